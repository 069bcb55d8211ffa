/*
 * Builds lookup tables of armor data by parsing XML with an XmlPullParser: armor stats keyed by
 * armor name, and magic effects keyed by effect name with the armor categories they apply to.
 * loadAllArmorData reads the optional custom_armor.xml from internal storage first and then the
 * bundled armor resource, both through parseXML into the same map, and finally the effects
 * resource. The constructor also prepares fixed proficiency labels and a nested table of empty
 * name lists per proficiency and category, which getWeapons reads. Parse and I/O errors are
 * printed, and whatever was filled in before the error is kept.
 */
package com.belsatro.pathbuilder.data.loaders;

import android.app.Activity;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ArmorLoader {

    /**
     * Maps armor name to its stats. Each load call replaces this with a new map, so maps handed
     * out earlier by the getter keep their old contents.
     */
    private HashMap<String, ArmorInformation> hashMapArmorDetails;
    /**
     * Maps a proficiency code to its display label: -1 means none, and 0 to 4 are the known kinds.
     */
    private HashMap<Integer, String> hashMapWeaponProficiencies;
    /**
     * Keys -1 to 3 each hold categories 0 to 5, and every one of these starts as an empty list.
     */
    private HashMap<Integer, HashMap<Integer, ArrayList>> hashMapProficiencesAndCategories; //proficiencyType, Category, [weapon names]
    private HashMap<String, int[]> hashMapArmorEffects; //hashmap of [Effect: Categories]

    public ArmorLoader() {
        hashMapArmorDetails = new HashMap<String, ArmorInformation>();
        hashMapWeaponProficiencies = new HashMap<Integer, String>();
        hashMapProficiencesAndCategories = new HashMap<Integer, HashMap<Integer, ArrayList>>();
        hashMapArmorEffects = new HashMap<String, int[]>();

        //Populating the proficiency hashMap
        hashMapWeaponProficiencies.put(-1, "No proficiency");
        hashMapWeaponProficiencies.put(0, "Armor Proficiency, Light");
        hashMapWeaponProficiencies.put(1, "Armor Proficiency, Medium");
        hashMapWeaponProficiencies.put(2, "Armor Proficiency, Heavy");
        hashMapWeaponProficiencies.put(3, "Shield Proficiency");
        hashMapWeaponProficiencies.put(4, "Tower Shield Proficiency");

        //Initialising all hashMaps
        //No Proficiency
        hashMapProficiencesAndCategories.put(-1, new HashMap<Integer, ArrayList>());
        for (int i = 0; i < 6; i++) {
            hashMapProficiencesAndCategories.get(-1).put(i, new ArrayList<String>());
        }
        //Known Proficiencies
        for (int i = 0; i < 4; i++) {
            // Proficiency codes 0 to 3 get the same six empty category lists as the -1 entry. Code
            // 4 has a label but no entry here, so getWeapons only accepts codes -1 to 3.
            hashMapProficiencesAndCategories.put(i, new HashMap<Integer, ArrayList>());

            for (int j = 0; j < 6; j++) {
                hashMapProficiencesAndCategories.get(i).put(j, new ArrayList<String>());
            }
        }
    }

    /**
     * Custom entries go in first and built-in entries second, so when both define the same armor
     * name the built-in one overwrites the custom one in the map.
     */
    public void loadAllArmorData(Activity activity) {
        hashMapArmorDetails = new HashMap<String, ArmorInformation>();

        loadCustomData(activity);
        loadData(activity);
        loadArmorEffectData(activity);

    }

    /**
     * Rebuilds the armor map from custom_armor.xml alone and leaves the effects map as it was.
     */
    public void loadOnlyCustomArmorData(Activity activity) {
        hashMapArmorDetails = new HashMap<String, ArmorInformation>();

        loadCustomData(activity);
    }


    /**
     * Reads the bundled armor resource and marks every entry it stores as non-custom.
     */
    private void loadData(Activity activity) {

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            InputStream in = activity.getResources().openRawResource(R.raw.data_armor);
            try {
                parser.setInput(in, null);
                parseXML(parser, false);
            } finally {
                // Closing in finally releases the resource stream even when parsing throws.
                in.close();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one ArmorInformation per Armor element and takes the armor name from that element's
     * own text. Each later field tag sets a value on the current object, and the object is put
     * into the map only when its Category tag is seen, so an armor with no Category is never
     * stored. Numbers go through parseInt or parseDouble, and their NumberFormatException is not
     * caught by the loaders' catch blocks.
     */
    private void parseXML(XmlPullParser parser, boolean custom) throws XmlPullParserException, IOException {
        int eventType = parser.getEventType();
        String name = null;
        ArmorInformation armorInformation = null;
        String armorName = null;

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    if (name.equals("Armor")) {
                        // nextText leaves the parser on the matching end tag, so the next() at the
                        // bottom of the loop moves past it.
                        armorName = parser.nextText();
                        armorInformation = new ArmorInformation();
                        armorInformation.setCustom(custom);
                    } else if (name.equals("Bonus")) {
                        armorInformation.setArmorBonus(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("MaxDex")) {
                        armorInformation.setMaxDex(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("CheckPenalty")) {
                        armorInformation.setCheckPenalty(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("Arcane_Spell")) {
                        armorInformation.setArcaneSpell(Double.parseDouble(parser.nextText()));
                    } else if (name.equals("Speed_30ft")) {
                        armorInformation.setSpeed(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("Weight1")) {
                        armorInformation.setWeight(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("Category")) {
                        armorInformation.setArmorCategory(Integer.parseInt(parser.nextText()));
                        // The map holds this same object, so any field tags after Category still
                        // change the stored entry until the next Armor tag starts a new object.
                        hashMapArmorDetails.put(armorName, armorInformation);
                    }
                    break;

                case XmlPullParser.END_TAG:
                    break;
            }
            eventType = parser.next();
        }
    }

    /**
     * Starts with an empty effects map on each call, then fills it from the bundled magic
     * resource.
     */
    private void loadArmorEffectData(Activity activity) {

        hashMapArmorEffects = new HashMap<String, int[]>();
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            InputStream in = activity.getResources().openRawResource(R.raw.data_armor_magic);
            try {
                parser.setInput(in, null);
                parseWeaponEffectXML(parser);
            } finally {
                in.close();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs each Categories value with the most recent Effect text, so an Effect must come before
     * its Categories.
     */
    private void parseWeaponEffectXML(XmlPullParser parser) throws XmlPullParserException, IOException {
        int eventType = parser.getEventType();
        String effect = null;

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if (name.equals("Effect")) {
                        effect = parser.nextText();
                    } else if (name.equals("Categories")) {
                        String curString = parser.nextText();
                        // Splits on & and parses each part, so "0&2&3" becomes {0, 2, 3}. A later
                        // Categories for the same effect name replaces the earlier array.
                        String[] categories = curString.split("&");
                        int[] categoriesInts = new int[categories.length];
                        for (int i = 0; i < categories.length; i++) {
                            categoriesInts[i] = Integer.parseInt(categories[i]);
                        }

                        hashMapArmorEffects.put(effect, categoriesInts);

                    }
                    break;

                case XmlPullParser.END_TAG:
                    break;
            }
            eventType = parser.next();

        }
    }

    private void loadCustomData(Activity activity) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            // With no custom file in internal storage nothing is parsed, and the armor map stays
            // as the caller set it.
            if (activity.getFileStreamPath("custom_armor.xml").exists()) {
                FileInputStream inf = activity.openFileInput("custom_armor.xml");

                try {
                    parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                    parser.setInput(inf, null);
                    // Passing true marks every armor read here as custom.
                    parseXML(parser, true);
                } finally {
                    inf.close();
                }
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public HashMap<String, ArmorInformation> getHashMapArmorDetails() {
        return hashMapArmorDetails;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in later calls.
     * proficiencyType must be -1 to 3 and weaponCategory 0 to 5.
     */
    public ArrayList<String> getWeapons(int proficiencyType, int weaponCategory) {
        return hashMapProficiencesAndCategories.get(proficiencyType).get(weaponCategory);
    }

    public HashMap<String, int[]> getHashMapArmorEffects() {
        return hashMapArmorEffects;
    }
}
