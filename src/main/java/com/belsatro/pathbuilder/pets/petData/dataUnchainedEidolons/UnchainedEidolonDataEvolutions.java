/*
 * Loads the unchained eidolon evolution table from a raw XML resource into a map keyed by
 * evolution name when the object is constructed. parseData sets up a pull parser with namespace
 * processing turned off and hands it to parseXML. parseXML starts a new
 * EidolonEvolutionInformation at each Evolution tag and fills it from the tags that follow,
 * reading requirement lists from &-separated text. Callers read the result through
 * getHashMapEvolutions.
 */
package com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons;

import android.app.Activity;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonEvolutionInformation;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class UnchainedEidolonDataEvolutions {

    private HashMap<String, EidolonEvolutionInformation> hashMapEvolutions;

    public UnchainedEidolonDataEvolutions(Activity activity) {
        hashMapEvolutions = new HashMap<String, EidolonEvolutionInformation>();
        parseData(activity);
    }

    /**
     * XML and I/O errors are printed, and the map keeps the evolutions parsed up to that point. A
     * non-numeric value in a numeric tag throws NumberFormatException out of the constructor.
     * Whenever the stream was opened, it is closed in the finally block.
     */
    private void parseData(Activity activity) {
        InputStream inputStream = null;
        try {
            XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
            xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            inputStream = activity.getResources().openRawResource(
                    R.raw.data_unchained_eidolons_evolutions);
            xmlPullParser.setInput(inputStream, null);
            parseXML(xmlPullParser);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException io) {
            io.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
        }
    }

    /**
     * Each field tag applies to the latest Evolution, so a field that comes before the first
     * Evolution tag hits a null record and throws NullPointerException. A repeated evolution name
     * replaces the earlier record.
     */
    private void parseXML(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        int eventType = xmlPullParser.getEventType();
        EidolonEvolutionInformation eidolonEvolutionInformation = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String name;

            if (eventType == XmlPullParser.START_TAG) {
                name = xmlPullParser.getName();
                if (name.equals("Evolution")) {
                    eidolonEvolutionInformation = new EidolonEvolutionInformation();
                    // Despite the variable name, this holds the evolution's name, which is also
                    // its map key.
                    String baseFormName = xmlPullParser.nextText();
                    hashMapEvolutions.put(baseFormName, eidolonEvolutionInformation);
                } else if (name.equals("Description")) {
                    eidolonEvolutionInformation.setDescription(xmlPullParser.nextText());
                } else if (name.equals("TimesSelectable")) {
                    eidolonEvolutionInformation.setTimesSelectable(Integer.parseInt(xmlPullParser.nextText()));
                } else if (name.equals("Cost")) {
                    eidolonEvolutionInformation.setCost(Integer.parseInt(xmlPullParser.nextText()));
                } else if (name.equals("ReqLevel")) {
                    eidolonEvolutionInformation.setRequiredLevel(Integer.parseInt(xmlPullParser.nextText()));
                } else if (name.equals("ReqBaseSize")) {
                    eidolonEvolutionInformation.setRequiredBaseSize(Integer.parseInt(xmlPullParser.nextText()));
                } else if (name.equals("Category")) {
                    eidolonEvolutionInformation.setCategory(Integer.parseInt(xmlPullParser.nextText()));
                } else if (name.equals("ReqForms")) {
                    // Each &-separated item is appended, so A&B adds two required forms. A
                    // repeated ReqForms tag appends to the list rather than replacing it. An empty
                    // tag adds one empty string, because splitting empty text yields a single
                    // empty element.
                    String[] reqForms = xmlPullParser.nextText().split("&");
                    for (String reqForm : reqForms) {
                        eidolonEvolutionInformation.getListRequiredForms().add(reqForm);
                    }
                } else if (name.equals("ReqSubtypes")) {
                    // Follows the same split-and-append rule as ReqForms, including the single
                    // empty string an empty tag produces.
                    String[] reqSubtypes = xmlPullParser.nextText().split("&");
                    for (String reqSubtype : reqSubtypes) {
                        eidolonEvolutionInformation.getListRequiredSubtypes().add(reqSubtype);
                    }
                } else if (name.equals("ReqEvolutions")) {
                    // Follows the same split-and-append rule again, this time for required
                    // evolutions.
                    String[] reqEvolutions = xmlPullParser.nextText().split("&");
                    for (String reqEvo : reqEvolutions) {
                        eidolonEvolutionInformation.getListRequiredEvolutions().add(reqEvo);
                    }
                } else if (name.equals("Source")) {
                    eidolonEvolutionInformation.setSource(xmlPullParser.nextText());
                }

            }
            eventType = xmlPullParser.next();
        }
    }

    /**
     * Returns the live map, so any change a caller makes alters the loaded data.
     */
    public HashMap<String, EidolonEvolutionInformation> getHashMapEvolutions() {
        return hashMapEvolutions;
    }
}
