/*
 * Loads the eidolon base forms from a raw XML resource into a map keyed by form name, once, in the
 * constructor. parseData opens the stream and sets up a pull parser. parseXML then walks the start
 * tags and fills the form currently being built, and parseBaseAttack splits the packed attack text
 * into attack records. Callers read the finished map through getHashMapBaseForms, and nothing
 * reloads it afterwards.
 */
package com.belsatro.pathbuilder.pets.petData.dataEidolons;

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

public class EidolonDataBaseForms {


    /**
     * Maps form name to base form. It is filled only during construction, and a duplicate name in
     * the XML replaces the earlier entry.
     */
    private HashMap<String, EidolonBaseForm> hashMapBaseForms = new HashMap<>();


    /**
     * Constructor.
     *
     * @param mainActivity MainActivity of the application
     */
    public EidolonDataBaseForms(Activity mainActivity) {

        parseData(mainActivity);
    }

    private void parseData(Activity mainActivity) {
        // try-with-resources closes the raw stream whether or not parsing succeeds.
        try (InputStream inputStream = mainActivity.getResources().openRawResource(R.raw.data_eidolons_base_forms)) {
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
     * Parses the eidolon base form data file into hashMapBaseForms.
     *
     * @param parser Current XmlPullParser for this XML file
     * @throws XmlPullParserException
     * @throws IOException
     */
    private void parseXML(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Tags are handled by position rather than by nesting. A BaseForm tag starts a new form,
        // and every following field tag writes to that form until the next BaseForm tag. For
        // example, text Biped in BaseForm followed by 16 in Str sets index 0 of the Biped form's
        // ability array to 16.
        int eventType = parser.getEventType();
        EidolonBaseForm eidolonBaseForm = null;

        while (eventType != XmlPullParser.END_DOCUMENT) {
            String name;
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    // The BaseForm element's own text becomes the map key. The form is stored
                    // before its fields are filled, so the later setters change the entry that is
                    // already in the map.
                    if (name.equals("BaseForm")) {
                        eidolonBaseForm = new EidolonBaseForm();
                        String key = parser.nextText();
                        hashMapBaseForms.put(key, eidolonBaseForm);
                    } else if (name.equals("Size")) {
                        eidolonBaseForm.setSize(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("Speed")) {
                        eidolonBaseForm.setSpeed(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("Swim")) {
                        eidolonBaseForm.setSwim(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("Climb")) {
                        eidolonBaseForm.setClimb(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("AC")) {
                        eidolonBaseForm.setAcBonus(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("Fort")) {
                        eidolonBaseForm.setFortProgressionSpeed(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("Ref")) {
                        eidolonBaseForm.setReflexProgressionSpeed(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("Will")) {
                        eidolonBaseForm.setWillProgressionSpeed(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("Attacks")) {
                        parseBaseAttack(eidolonBaseForm, parser.nextText());
                    } else if (name.equals("Str")) {
                        // Ability indices 0 through 5 follow the order Str, Dex, Con, Int, Wis,
                        // Cha.
                        eidolonBaseForm.getBaseAbilityScores()[0] = Integer.parseInt(parser.nextText());
                    } else if (name.equals("Dex")) {
                        eidolonBaseForm.getBaseAbilityScores()[1] = Integer.parseInt(parser.nextText());
                    } else if (name.equals("Con")) {
                        eidolonBaseForm.getBaseAbilityScores()[2] = Integer.parseInt(parser.nextText());
                    } else if (name.equals("Int")) {
                        eidolonBaseForm.getBaseAbilityScores()[3] = Integer.parseInt(parser.nextText());
                    } else if (name.equals("Wis")) {
                        eidolonBaseForm.getBaseAbilityScores()[4] = Integer.parseInt(parser.nextText());
                    } else if (name.equals("Cha")) {
                        eidolonBaseForm.getBaseAbilityScores()[5] = Integer.parseInt(parser.nextText());
                    } else if (name.equals("FreeEvolutions")) {
                        // Free evolution names are joined with ampersands. String.split on empty
                        // text still yields one element, so an empty tag adds one empty name.
                        String[] splitEvolutions = parser.nextText().split("&");
                        for (String evolutionName : splitEvolutions) {
                            eidolonBaseForm.getListFreeEvolutions().add(evolutionName);
                        }
                    } else if (name.equals("Source")) {
                        eidolonBaseForm.setSource(parser.nextText());
                    }
                    break;
            }
            // nextText consumes the element text and leaves the parser on the end tag, so this
            // call moves on to the next event. Only START_TAG events are handled, and unknown tags
            // are skipped.
            eventType = parser.next();
        }
    }

    /**
     * Attacks are separated by an ampersand and their fields by a pound sign. Field 0 is the
     * integer attack bonus, 1 the damage text and 2 the crit text. When exactly six fields are
     * present, field 5 becomes extra info, and fields 3 and 4 are not read. For example "2£1d6£x2"
     * gives bonus 2, damage "1d6" and crit "x2". Each attack needs at least three fields.
     */
    private void parseBaseAttack(EidolonBaseForm eidolonBaseForm, String attacks) {
        String[] splitAttacks = attacks.split("&");
        String[] singleAttackData;
        for (String text : splitAttacks) {
            singleAttackData = text.split("£");
            int attackBonus = Integer.parseInt(singleAttackData[0]);
            String damageText = singleAttackData[1];
            String critText = singleAttackData[2];

            CompanionAttackInformation companionAttackInformation = new CompanionAttackInformation(
                    attackBonus, damageText, critText, 0, 1);

            if (singleAttackData.length == 6) {
                companionAttackInformation.setExtraInfo(singleAttackData[5]);

            }

            eidolonBaseForm.getListCompanionAttackInformations().add(companionAttackInformation);
        }
    }


    public HashMap<String, EidolonBaseForm> getHashMapBaseForms() {
        return hashMapBaseForms;
    }
}
