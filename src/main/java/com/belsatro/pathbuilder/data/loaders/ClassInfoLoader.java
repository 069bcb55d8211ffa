/*
 * Loads class data and animal-companion data from two bundled XML resources into maps keyed by
 * name, and also keeps per-category lists of class names. loadClassInfo reuses one parser for both
 * resources. parseClassXML builds a ClassInformation per Row, and at the Row's end tag it stores
 * the object and files the name under its category with addToCategoryList. parseAnimalXML does the
 * same for CompanionInfornation objects and hands packed attack strings to parseBaseAttack and
 * parseLevelAttack. The maps and lists start empty in the constructor and are only ever added to
 * afterward.
 */
package com.belsatro.pathbuilder.data.loaders;

import android.app.Activity;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.ClassInformation;
import com.belsatro.pathbuilder.data.dataItems.CompanionAttackInformation;
import com.belsatro.pathbuilder.data.dataItems.CompanionInfornation;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ClassInfoLoader {

    /**
     * Maps class name to its parsed data; a later Row with the same name overwrites the earlier
     * one.
     */
    private HashMap<String, ClassInformation> hashMapClassInfo;
    private HashMap<String, CompanionInfornation> hashMapAnimalInfo;

    /**
     * One list per category code 0 to 7, in the order declared here. addToCategoryList and
     * getCategoryList use the same code-to-list mapping.
     */
    private ArrayList<String> listCoreClasses;
    private ArrayList<String> listBaseClasses;
    private ArrayList<String> listPrestigeClasses;
    private ArrayList<String> listHybridClasses;
    private ArrayList<String> listAlternativeClasses;
    private ArrayList<String> listUnchainedClasses;
    private ArrayList<String> listOccultClasses;
    private ArrayList<String> listNPCClasses;

    /**
     * Maps a category code to its list, so 2 gives the prestige list, and any code outside 0 to 7
     * returns null. The list itself is returned, so callers see later additions.
     */
    public ArrayList<String> getCategoryList(int type) {
        ArrayList<String> listResult = null;
        switch (type) {
            case 0:
                listResult = listCoreClasses;
                break;
            case 1:
                listResult = listBaseClasses;
                break;
            case 2:
                listResult = listPrestigeClasses;
                break;
            case 3:
                listResult = listHybridClasses;
                break;
            case 4:
                listResult = listAlternativeClasses;
                break;
            case 5:
                listResult = listUnchainedClasses;
                break;
            case 6:
                listResult = listOccultClasses;
                break;
            case 7:
                listResult = listNPCClasses;
        }

        return listResult;
    }

    /**
     * Every collection starts empty, so the getters return empty data rather than null before
     * loadClassInfo runs.
     */
    public ClassInfoLoader() {
        hashMapClassInfo = new HashMap<String, ClassInformation>();
        hashMapAnimalInfo = new HashMap<String, CompanionInfornation>();
        listCoreClasses = new ArrayList<String>();
        listBaseClasses = new ArrayList<String>();
        listPrestigeClasses = new ArrayList<String>();
        listHybridClasses = new ArrayList<String>();
        listAlternativeClasses = new ArrayList<String>();
        listUnchainedClasses = new ArrayList<String>();
        listOccultClasses = new ArrayList<String>();
        listNPCClasses = new ArrayList<String>();
    }

    /**
     * Classes are parsed before animals, and both share one try block, so an error in the class
     * resource skips the animal resource. Nothing is cleared first, so calling this again adds to
     * earlier results: names are put into the maps again and appended to the category lists again.
     */
    public void loadClassInfo(Activity activity) {

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            InputStream classStream = activity.getResources().openRawResource(R.raw.data_classes);
            try {
                parser.setInput(classStream, null);
                parseClassXML(parser);
            } finally {
                // Closed in finally so the stream is released even when parsing throws.
                classStream.close();
            }

            InputStream animalStream = activity.getResources().openRawResource(R.raw.data_animals);
            try {
                parser.setInput(animalStream, null);
                parseAnimalXML(parser);
            } finally {
                animalStream.close();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Collects the fields of the current Row between its start and end tags and stores the result
     * at the end tag. Each Row needs its own Classname, because className is only replaced when
     * that tag appears.
     */
    private void parseClassXML(XmlPullParser parser) throws XmlPullParserException, IOException {
        int eventType = parser.getEventType();
        String name = null;
        ClassInformation classInformation = null;
        String className = null;

        while (eventType != XmlPullParser.END_DOCUMENT) {

            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    if (name.equals("Row")) {
                        // A fresh object per Row keeps fields from the previous class out of this
                        // one.
                        classInformation = new ClassInformation();
                    } else if (name.equals("Classname")) {
                        className = parser.nextText();
                    } else if (name.equals("Category")) {
                        // This category code, 0 to 7, later picks the list in addToCategoryList.
                        classInformation.setCategory(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("Requirements")) {
                        classInformation.setRequirements(parser.nextText());
                    } else if (name.equals("Method")) {
                        classInformation.setRequirementsMethod(parser.nextText());
                    } else if (name.equals("Description")) {
                        classInformation.setDescription(parser.nextText());
                    } else if (name.equals("Source")) {
                        classInformation.setSource(parser.nextText());
                    } else if (name.equals("PackPrestige")) {
                        classInformation.setPrestigePack(Boolean.parseBoolean(parser.nextText()));
                    } else if (name.equals("RequiredLevel")) {
                        classInformation.setReqLevel(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("RequiredBAB")) {
                        classInformation.setReqBAB(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("RequiredFeats")) {
                        String curString = parser.nextText();
                        // Several feats share one element and are split on &, so "Dodge&Mobility"
                        // adds two entries. Empty text still adds one empty string, because split
                        // returns a one-element array.
                        String[] feats = curString.split("&");
                        for (String feat : feats) {
                            classInformation.getRequiredFeats().add(feat);
                        }
                    } else if (name.equals("RequiredSpecials")) {
                        String curString = parser.nextText();
                        // Uses the same & splitting as the feats and adds to the special
                        // requirements list.
                        String[] skills = curString.split("&");
                        for (String skill : skills) {
                            classInformation.getRequiredSpecials().add(skill);
                        }
                    } else if (name.equals("RequiredArcaneSpellLevel")) {
                        classInformation.setReqArcaneSpellLevel(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("RequiredDivineSpellLevel")) {
                        classInformation.setReqDivineSpellLevel(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("RequiredExtractSpellLevel")) {
                        classInformation.setReqExtractSpellLevel(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("RequiredAnySpellLevel")) {
                        classInformation.setReqAnySpellLevel(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("Ref")) {
                        classInformation.setRef(parser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Only the closing Row commits the class, after all its field tags have been
                    // read.
                    name = parser.getName();
                    if (name.equals("Row")) {
                        hashMapClassInfo.put(className, classInformation);
                        addToCategoryList(className, classInformation.getCategory());
                    }
                    break;
            }
            eventType = parser.next();
        }

    }

    /**
     * Appends the name to the list for its code. Codes outside 0 to 7 match no case, so such a
     * class is still in hashMapClassInfo but in no category list.
     */
    private void addToCategoryList(String className, int category) {

        switch (category) {
            case 0:
                listCoreClasses.add(className);
                break;
            case 1:
                listBaseClasses.add(className);
                break;
            case 2:
                listPrestigeClasses.add(className);
                break;
            case 3:
                listHybridClasses.add(className);
                break;
            case 4:
                listAlternativeClasses.add(className);
                break;
            case 5:
                listUnchainedClasses.add(className);
                break;
            case 6:
                listOccultClasses.add(className);
                break;
            case 7:
                listNPCClasses.add(className);
        }

    }

    /**
     * Uses the same Row-based scheme as parseClassXML, keyed by the name tag's text and committed
     * at the Row end tag. The six stat tags fill fixed slots 0 to 5 (str, dex, con, int, wis, cha)
     * of the base stat array, and the level tags fill the same slots of the per-level increase
     * array.
     */
    private void parseAnimalXML(XmlPullParser parser) throws XmlPullParserException, IOException {
        int eventType = parser.getEventType();
        String name = null;
        CompanionInfornation companionInfornation = null;
        String animalName = null;

        while (eventType != XmlPullParser.END_DOCUMENT) {

            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    if (name.equals("Row")) {
                        companionInfornation = new CompanionInfornation();
                    } else if (name.equals("name")) {
                        animalName = parser.nextText();
                    } else if (name.equals("source")) {
                        companionInfornation.setSource(parser.nextText());
                    } else if (name.equals("ref")) {
                        companionInfornation.setRef(parser.nextText());
                    } else if (name.equals("size")) {
                        companionInfornation.setBaseSize(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("speed")) {
                        companionInfornation.setBaseSpeed(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("flySpeed")) {
                        companionInfornation.setFlySpeed(parser.nextText());
                    } else if (name.equals("baseAC")) {
                        companionInfornation.setBaseNaturalAC(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("baseAttacks")) {
                        companionInfornation.setBaseAttacks(parser.nextText());
                    } else if (name.equals("str")) {
                        // Writes straight into the array the getter returns, with index 0 for str.
                        companionInfornation.getBaseStats()[0] = Integer.parseInt(parser.nextText());
                    } else if (name.equals("dex")) {
                        companionInfornation.getBaseStats()[1] = Integer.parseInt(parser.nextText());
                    } else if (name.equals("con")) {
                        companionInfornation.getBaseStats()[2] = Integer.parseInt(parser.nextText());
                    } else if (name.equals("int")) {
                        companionInfornation.getBaseStats()[3] = Integer.parseInt(parser.nextText());
                    } else if (name.equals("wis")) {
                        companionInfornation.getBaseStats()[4] = Integer.parseInt(parser.nextText());
                    } else if (name.equals("cha")) {
                        companionInfornation.getBaseStats()[5] = Integer.parseInt(parser.nextText());
                    } else if (name.equals("baseSpecialAttacks")) {
                        companionInfornation.setBaseSpecialAttacks(parser.nextText());
                    } else if (name.equals("baseSpecialQualities")) {
                        companionInfornation.setBaseSpecialQualities(parser.nextText());
                    } else if (name.equals("levelOfIncrease")) {
                        companionInfornation.setLevelOfIncrease(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("levelSize")) {
                        companionInfornation.setLevelSize(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("levelNaturalAC")) {
                        companionInfornation.setLevelNaturalAC(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("levelSpeed")) {
                        companionInfornation.setLevelSpeed(Integer.parseInt(parser.nextText()));
                    } else if (name.equals("levelFly")) {
                        companionInfornation.setLevelFly(parser.nextText());
                    } else if (name.equals("levelAttacks")) {
                        companionInfornation.setLevelAttacks(parser.nextText());
                    } else if (name.equals("baseAttacksParsed")) {

                        // Packed attack text becomes CompanionAttackInformation objects in the
                        // base attack list.
                        parseBaseAttack(animalName, companionInfornation, parser.nextText());
                    } else if (name.equals("levelAttacksParsed")) {
                        // Uses the same packed format, for the attacks gained at the level
                        // increase.
                        parseLevelAttack(animalName, companionInfornation, parser.nextText());
                    } else if (name.equals("levelStr")) {
                        companionInfornation.getLevelStatIncreases()[0] = Integer.parseInt(parser.nextText());
                    } else if (name.equals("levelDex")) {
                        companionInfornation.getLevelStatIncreases()[1] = Integer.parseInt(parser.nextText());
                    } else if (name.equals("levelCon")) {
                        companionInfornation.getLevelStatIncreases()[2] = Integer.parseInt(parser.nextText());
                    } else if (name.equals("levelInt")) {
                        companionInfornation.getLevelStatIncreases()[3] = Integer.parseInt(parser.nextText());
                    } else if (name.equals("levelWis")) {
                        companionInfornation.getLevelStatIncreases()[4] = Integer.parseInt(parser.nextText());
                    } else if (name.equals("levelCha")) {
                        companionInfornation.getLevelStatIncreases()[5] = Integer.parseInt(parser.nextText());
                    } else if (name.equals("levelSpecialAttacks")) {
                        companionInfornation.setLevelSpecialAttacks(parser.nextText());
                    } else if (name.equals("levelSpecialQualities")) {
                        companionInfornation.setLevelSpecialQualities(parser.nextText());
                    } else if (name.equals("addClimbBonus")) {
                        // Only the tag's presence matters; its text is never read.
                        companionInfornation.setClimbBonus(true);
                    } else if (name.equals("addSwimBonus")) {
                        companionInfornation.setSwimBonus(true);
                    }

                    break;
                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    if (name.equals("Row")) {
                        // animalName is kept across Rows, so each Row needs its own name tag.
                        hashMapAnimalInfo.put(animalName, companionInfornation);
                    }
                    break;
            }
            eventType = parser.next();
        }
    }

    /**
     * Attacks are separated by &, and the fields within an attack by £, in the order bonus, name,
     * damage, threat, multiplier, then optional extra text. For example "5£bite£1d6£20£2" gives
     * bonus 5, name bite, damage 1d6, threat 20, multiplier 2 and no extra info. Fewer than five
     * fields throws ArrayIndexOutOfBoundsException, and a non-numeric bonus, threat or multiplier
     * throws NumberFormatException.
     */
    @SuppressWarnings("ConstantConditions")
    private void parseBaseAttack(String animalName, CompanionInfornation companionInfornation, String curString) {

        String[] curAttacks = curString.split("&");

        for (String curAttack : curAttacks) {

            String[] stats = curAttack.split("£");
            int bonus = Integer.parseInt(stats[0]);
            String name = stats[1];
            String damage = stats[2];
            int threat = Integer.parseInt(stats[3]);
            int multiplier = Integer.parseInt(stats[4]);
            CompanionAttackInformation info = new CompanionAttackInformation(bonus, name, damage, threat, multiplier);
            // The sixth field is used only when exactly six are present; with seven or more, the
            // extra text is skipped.
            if (stats.length == 6) {
                info.setExtraInfo(stats[5]);
            }

            companionInfornation.getListCompanionAttackInformations().add(info);
        }
    }

    /**
     * Parses the same & and £ format as parseBaseAttack but adds the results to the improved
     * attack list instead of the base one.
     */
    @SuppressWarnings("ConstantConditions")
    private void parseLevelAttack(String animalName, CompanionInfornation companionInfornation, String curString) {
        String[] curAttacks = curString.split("&");

        for (String curAttack : curAttacks) {

            String[] stats = curAttack.split("£");
            int bonus = Integer.parseInt(stats[0]);
            String name = stats[1];
            String damage = stats[2];
            int threat = Integer.parseInt(stats[3]);
            int multiplier = Integer.parseInt(stats[4]);
            CompanionAttackInformation info = new CompanionAttackInformation(bonus, name, damage, threat, multiplier);
            if (stats.length == 6) {
                info.setExtraInfo(stats[5]);
            }

            companionInfornation.getListImprovedCompanionAttackInformations().add(info);
        }
    }

    /**
     * Returns the live map, so later loads show through references already handed out.
     */
    public HashMap<String, ClassInformation> getHashMapClassInfo() {
        return hashMapClassInfo;
    }

    public HashMap<String, CompanionInfornation> getHashMapAnimalInfo() {
        return hashMapAnimalInfo;
    }
}
