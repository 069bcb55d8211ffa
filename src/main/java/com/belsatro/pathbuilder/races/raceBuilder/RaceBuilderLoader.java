/*
 * Loads race-builder trait definitions from a raw XML resource into a map keyed by RacialTrait
 * text and into nine lists of names by category. loadRaceBuilderTraits opens the resource, sets up
 * a pull parser without namespace processing and runs parseFeatXML. That method walks the events
 * once: a Row start creates a trait, child tags fill it, and a Row end stores it. Parse and IO
 * errors are printed and end the load, keeping whatever was already added. Loading again appends
 * the names to the category lists a second time.
 */
package com.belsatro.pathbuilder.races.raceBuilder;

import android.app.Activity;

import com.belsatro.pathbuilder.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class RaceBuilderLoader {

    private HashMap<String, RaceBuilderTrait> hashMapRaceBuilderTraits;
    /**
     * Nine lists indexed by the Category value; a value outside 0–8 throws
     * ArrayIndexOutOfBoundsException, which the catch blocks below do not handle.
     */
    private ArrayList<String>[] listRacebuilderTraitsByCategory;

    public RaceBuilderLoader() {
        listRacebuilderTraitsByCategory = new ArrayList[9];

        for (int i = 0; i < 9; i++){
            listRacebuilderTraitsByCategory[i] = new ArrayList<>();
        }
        hashMapRaceBuilderTraits = new HashMap<>();

    }

    public HashMap<String, RaceBuilderTrait> getHashMapRaceBuilderTraits() {
        return hashMapRaceBuilderTraits;
    }

    /**
     * Returns the live list; index must be 0–8.
     */
    public ArrayList<String> getCategoryList(int index) {
        return listRacebuilderTraitsByCategory[index];
    }

    public void loadRaceBuilderTraits(Activity activity){
        // try-with-resources closes the stream whether parsing succeeds or throws.
        try (InputStream in_s = activity.getResources().openRawResource(R.raw.race_builder_traits)) {
            XmlPullParserFactory pullParserFactory;
            pullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = pullParserFactory.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);

            // A null encoding lets the parser detect it from the input.
            parser.setInput(in_s, null);

            parseFeatXML(parser);


        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    private void parseFeatXML(XmlPullParser parser) throws XmlPullParserException, IOException{

        int parserEvent = parser.getEventType();
        // key and trait carry over between events, so within a Row the RacialTrait tag must come
        // before Category, and each Row must open before its field tags.
        String key = null;
        RaceBuilderTrait trait = null;

        while (parserEvent != XmlPullParser.END_DOCUMENT) {
            String tag;
            switch (parserEvent){
                case XmlPullParser.START_TAG:

                    tag = parser.getName();

                    if (tag.equals("Row")){
                        trait = new RaceBuilderTrait();
                    } else if (tag.equals("RacialTrait")){
                        // nextText reads the element's text and moves the parser to its end tag.
                        key = parser.nextText();
                    } else if (tag.equals("Category")){
                        int category = Integer.parseInt(parser.nextText());
                        // The name enters the category list as soon as Category is read, before
                        // the Row is stored.
                        listRacebuilderTraitsByCategory[category].add(key);
                        trait.setCategory(category);
                    } else if (tag.equals("PowerLevel")){
                        trait.setPowerLevel(Integer.parseInt(parser.nextText()));
                    } else if (tag.equals("RP")) {
                        trait.setRacePoints(Integer.parseInt(parser.nextText()));
                    } else if (tag.equals("Type")) {
                        // "&" separates several required types, giving one array entry each.
                        String[] array = parser.nextText().split("&");
                        trait.setListTypesRequired(array);
                    } else if (tag.equals("Description")){
                        String description = parser.nextText();
                        trait.setDescription(description);
                    } else if (tag.equals("MaxTakable")){
                        trait.setMaxTakable(Integer.parseInt(parser.nextText()));
                    } else if (tag.equals("AddMethod")){
                        trait.setAddMethod(Integer.parseInt(parser.nextText()));
                    }

                    break;

                case XmlPullParser.END_TAG:
                    tag = parser.getName();
                    if (tag.equals("Row")){
                        // A repeated key replaces the earlier trait in the map, while the category
                        // lists keep both names.
                        hashMapRaceBuilderTraits.put(key, trait);
                    }

                    break;
                default:
                    break;
            }

            parserEvent = parser.next();
        }


    }
}
