/*
 * Loads the evolution catalogue from a raw XML resource into a map keyed by evolution name during
 * construction. parseData sets up the pull parser, and parseXML fills each evolution's cost,
 * selection limit, prerequisites, category and source. Callers read the result through
 * getHashMapEvolutions.
 */
package com.belsatro.pathbuilder.pets.petData.dataEidolons;

import android.app.Activity;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonEvolutionInformation;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class EidolonDataEvolutions {


    /**
     * Maps evolution name to its information. A later duplicate of a name replaces the earlier
     * one.
     */
    private HashMap<String, EidolonEvolutionInformation> hashMapEvolutions = new HashMap<>();


    /**
     * Constructor.
     *
     * @param mainActivity MainActivity of the application
     */
    public EidolonDataEvolutions(Activity mainActivity) {

        parseData(mainActivity);
    }

    private void parseData(Activity mainActivity) {
        try (InputStream inputStream = mainActivity.getResources().openRawResource(R.raw.data_eidolons_evolutions)) {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // Read file with XML data, passing it to the parseXML method to handle.
            parser.setInput(inputStream, null);
            parseXML(parser);

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses the eidolon evolutions data file into hashMapEvolutions.
     *
     * @param parser Current XmlPullParser for this XML file
     * @throws XmlPullParserException
     * @throws IOException
     */
    private void parseXML(XmlPullParser parser) throws XmlPullParserException, IOException {
        // An Evolution tag starts a new record, and each later field tag writes into that record
        // until the next Evolution tag. The Evolution element's text is the key. Other event types
        // and unknown tags are skipped.
        int eventType = parser.getEventType();
        EidolonEvolutionInformation eidolonEvolutionInformation = null;

        while (eventType != XmlPullParser.END_DOCUMENT) {
            String name;
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    name = parser.getName();

                    if (name.equals("Evolution")) {
                        eidolonEvolutionInformation = new EidolonEvolutionInformation();
                        // The record is placed in the map before its fields arrive, so the setters
                        // below update the stored entry directly.
                        String key = parser.nextText();
                        hashMapEvolutions.put(key, eidolonEvolutionInformation);
                    } else if (name.equals("Description")) {
                        eidolonEvolutionInformation.setDescription(parser.nextText());
                    } else if (name.equals("TimesSelectable")) {
                        // Numeric fields go through Integer.parseInt, which throws
                        // NumberFormatException on non-numeric text. That exception is not among
                        // those caught in parseData.
                        eidolonEvolutionInformation.setTimesSelectable(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("Cost")) {
                        eidolonEvolutionInformation.setCost(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("ReqLevel")) {
                        eidolonEvolutionInformation.setRequiredLevel(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("ReqBaseSize")) {
                        eidolonEvolutionInformation.setRequiredBaseSize(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("ReqForms")) {
                        // Prerequisite lists are ampersand-separated: for example, text A&B adds
                        // two required forms, A and B. Each tag appends to its list, so repeated
                        // tags accumulate.
                        String[] formNames = parser.nextText().split("&");
                        for (String formName : formNames) {
                            eidolonEvolutionInformation.getListRequiredForms().add(formName);
                        }
                    } else if (name.equals("ReqSubtypes")) {
                        String[] subtypeNames = parser.nextText().split("&");
                        for (String subtypeName : subtypeNames) {
                            eidolonEvolutionInformation.getListRequiredSubtypes().add(subtypeName);
                        }
                    } else if (name.equals("ReqEvolutions")) {
                        String[] evolutionNames = parser.nextText().split("&");
                        for (String evolutionName : evolutionNames) {
                            eidolonEvolutionInformation.getListRequiredEvolutions().add(evolutionName);
                        }
                    } else if (name.equals("Category")) {
                        eidolonEvolutionInformation.setCategory(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("Source")) {
                        eidolonEvolutionInformation.setSource(parser.nextText());
                    }
                    break;
            }
            // Advances past the end tag that nextText left the parser on, to the next event.
            eventType = parser.next();
        }
    }


    public HashMap<String, EidolonEvolutionInformation> getHashMapEvolutions() {
        return hashMapEvolutions;
    }
}
