/*
 * Loads the unchained eidolon base forms from a raw XML resource into a map keyed by name when the
 * object is constructed. parseData opens the resource and passes a pull parser with namespace
 * processing turned off to parseXML. parseXML walks the document tag by tag and fills the current
 * EidolonBaseForm, and the packed text of each Attacks tag is split into attack records by
 * parseBaseAttack. Callers read the finished map through getHashMapBaseForms.
 */
package com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons;

import android.app.Activity;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.CompanionAttackInformation;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonBaseForm;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class UnchainedEidolonDataBaseForms {

    /**
     * The key is the text of the BaseForm tag, and a repeated name replaces the earlier form.
     */
    private HashMap<String, EidolonBaseForm> hashMapBaseForms;

    public UnchainedEidolonDataBaseForms(Activity activity) {
        hashMapBaseForms = new HashMap<String, EidolonBaseForm>();
        parseData(activity);
    }

    /**
     * XML and I/O errors are printed and swallowed, so the map keeps whatever forms were parsed
     * before the failure. Other runtime errors, such as a non-numeric value, propagate out of the
     * constructor. Once the stream has been opened, the finally block closes it on every path.
     */
    private void parseData(Activity activity) {
        InputStream inputStream = null;
        try {
            XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
            xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            inputStream = activity.getResources().openRawResource(
                    R.raw.data_unchained_eidolons_base_forms);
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
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The loop does not track nesting. Each field tag writes into the most recently started form,
     * so a BaseForm tag must come before its fields; otherwise baseForm is still null and the call
     * throws NullPointerException. nextText reads the element's text and leaves the parser on its
     * end tag, and next then moves on. Unrecognised tags are skipped.
     */
    private void parseXML(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        int eventType = xmlPullParser.getEventType();
        EidolonBaseForm baseForm = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String name;

            if (eventType == XmlPullParser.START_TAG) {
                name = xmlPullParser.getName();
                if (name.equals("BaseForm")) {
                    baseForm = new EidolonBaseForm();
                    String baseFormName = xmlPullParser.nextText();
                    hashMapBaseForms.put(baseFormName, baseForm);
                } else if (name.equals("Size")) {
                    baseForm.setSize(Integer.parseInt(xmlPullParser.nextText()));
                } else if (name.equals("Speed")) {
                    baseForm.setSpeed(Integer.parseInt(xmlPullParser.nextText()));
                } else if (name.equals("Swim")) {
                    baseForm.setSwim(Integer.parseInt(xmlPullParser.nextText()));
                } else if (name.equals("Climb")) {
                    baseForm.setClimb(Integer.parseInt(xmlPullParser.nextText()));
                } else if (name.equals("AC")) {
                    baseForm.setAcBonus(Integer.parseInt(xmlPullParser.nextText()));
                } else if (name.equals("Fort")) {
                    baseForm.setFortProgressionSpeed(Integer.parseInt(xmlPullParser.nextText()));
                } else if (name.equals("Ref")) {
                    baseForm.setReflexProgressionSpeed(Integer.parseInt(xmlPullParser.nextText()));
                } else if (name.equals("Will")) {
                    baseForm.setWillProgressionSpeed(Integer.parseInt(xmlPullParser.nextText()));
                } else if (name.equals("Attacks")) {
                    parseBaseAttack(baseForm, xmlPullParser.nextText());
                } else if (name.equals("Str")) {
                    // Ability scores go into fixed array slots: Str 0, Dex 1, Con 2, Int 3, Wis 4,
                    // Cha 5.
                    baseForm.getBaseAbilityScores()[0] = Integer.parseInt(xmlPullParser.nextText());
                } else if (name.equals("Dex")) {
                    baseForm.getBaseAbilityScores()[1] = Integer.parseInt(xmlPullParser.nextText());
                } else if (name.equals("Con")) {
                    baseForm.getBaseAbilityScores()[2] = Integer.parseInt(xmlPullParser.nextText());
                } else if (name.equals("Int")) {
                    baseForm.getBaseAbilityScores()[3] = Integer.parseInt(xmlPullParser.nextText());
                } else if (name.equals("Wis")) {
                    baseForm.getBaseAbilityScores()[4] = Integer.parseInt(xmlPullParser.nextText());
                } else if (name.equals("Cha")) {
                    baseForm.getBaseAbilityScores()[5] = Integer.parseInt(xmlPullParser.nextText());
                }

            }
            eventType = xmlPullParser.next();
        }
    }

    /**
     * Attacks are separated by & and the fields within each attack by £. Field 0 is an integer,
     * field 1 the name and field 2 the damage text; field 5 is stored as extra info only when
     * there are exactly six fields, and fields 3 and 4 are not read here. For example, 1£Bite£1d6
     * yields one attack (1, Bite, 1d6), while an attack with fewer than three fields throws
     * ArrayIndexOutOfBoundsException.
     */
    private void parseBaseAttack(EidolonBaseForm baseForm, String attacksString) {
        String[] attacks = attacksString.split("&");

        for (String attack : attacks) {
            String[] data = attack.split("£");
            int baseAtk = Integer.parseInt(data[0]);
            String attName = data[1];
            String damageString = data[2];
            // For every base-form attack the last two constructor arguments are fixed at 0 and 1.
            CompanionAttackInformation companionAttackInformation =
                    new CompanionAttackInformation(baseAtk, attName, damageString, 0, 1);
            if (data.length == 6) {
                companionAttackInformation.setExtraInfo(data[5]);
            }
            baseForm.getListCompanionAttackInformations().add(companionAttackInformation);
        }
    }

    /**
     * Returns the live map, not a copy, so any change a caller makes alters the loaded data.
     */
    public HashMap<String, EidolonBaseForm> getHashMapBaseForms() {
        return hashMapBaseForms;
    }
}
