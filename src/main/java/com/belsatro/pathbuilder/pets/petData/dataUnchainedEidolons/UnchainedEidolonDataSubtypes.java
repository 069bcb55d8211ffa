/*
 * Loads eidolon subtypes from a raw XML resource into a map keyed by subtype name when the object
 * is constructed. parseXML tracks the current subtype and the current base-form name. Each
 * BaseForm tag creates two empty free-evolution lists, one under the plain name and one under the
 * name with a (small) suffix. The BaseFormFreeEvolutions tag that follows fills both lists with
 * the same items.
 */
package com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons;

import android.app.Activity;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonSubtype;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class UnchainedEidolonDataSubtypes {

    private HashMap<String, EidolonSubtype> hashMapSubtypes;

    public UnchainedEidolonDataSubtypes(Activity activity) {
        hashMapSubtypes = new HashMap<String, EidolonSubtype>();
        parseData(activity);
    }

    /**
     * The stream is opened before the try, so a missing resource throws out of the constructor
     * without being caught here, and the finally block can close the stream without a null check.
     * Parse and I/O errors are printed and leave a partly filled map.
     */
    private void parseData(Activity activity) {
        InputStream inputStream = activity.getResources().openRawResource(
                R.raw.data_unchained_eidolons_subtypes);
        try {
            XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
            xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            xmlPullParser.setInput(inputStream, null);
            parseXML(xmlPullParser);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException io) {
            io.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException io) {
                io.printStackTrace();
            }
        }
    }

    private void parseXML(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        int eventType = xmlPullParser.getEventType();
        EidolonSubtype eidolonSubtype = null;
        // This value carries over across Subtype tags and is never reset, so each subtype must
        // name its own BaseForm before listing free evolutions. Otherwise get finds no list in the
        // new subtype and throws NullPointerException.
        String baseForm = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String name;

            if (eventType == XmlPullParser.START_TAG) {
                name = xmlPullParser.getName();
                if (name.equals("Subtype")) {
                    eidolonSubtype = new EidolonSubtype();
                    String subtypeName = xmlPullParser.nextText();
                    hashMapSubtypes.put(subtypeName, eidolonSubtype);
                } else if (name.equals("BaseForm")) {
                    baseForm = xmlPullParser.nextText();
                    // Because fresh lists are put in, a repeated BaseForm name within one subtype
                    // discards the evolutions already gathered for it.
                    eidolonSubtype.getHashMapBaseFormFreeEvolutions().put(baseForm,
                            new ArrayList<String>());
                    eidolonSubtype.getHashMapBaseFormFreeEvolutions().put(baseForm + " (small)",
                            new ArrayList<String>());
                } else if (name.equals("BaseFormFreeEvolutions")) {
                    // For example, BaseForm Biped followed by the text A&B leaves [A, B] under
                    // both Biped and Biped (small). A second BaseFormFreeEvolutions tag for the
                    // same form appends to both lists.
                    String[] freeEvos = xmlPullParser.nextText().split("&");
                    for (String evo : freeEvos) {
                        eidolonSubtype.getHashMapBaseFormFreeEvolutions().get(baseForm).add(evo);
                        eidolonSubtype.getHashMapBaseFormFreeEvolutions().get(baseForm + " (small)")
                                .add(evo);
                    }
                } else if (name.equals("Source")) {
                    eidolonSubtype.setSource(xmlPullParser.nextText());
                }

            }
            eventType = xmlPullParser.next();
        }
    }


    /**
     * Returns the live map, not a copy.
     */
    public HashMap<String, EidolonSubtype> getHashMapSubtypes() {
        return hashMapSubtypes;
    }

}
