/*
 * Answers weapon questions for a character at a given character level, using the character, feat,
 * archetype and class data reached through the MainActivity held at construction. Several checks
 * walk the same nested feat-selection map (class name, class level, slot position). They keep only
 * selections whose character-level position is at or below the requested level, then add free
 * feats found level by level. Proficiency, flurry and specialist checks return a boolean on the
 * first match. The bonus methods return an int and append a note to the WeaponReport at most once.
 * NaturalWeaponUtilities maps sized natural attacks to their category for focus and proficiency
 * matching.
 */
package com.belsatro.pathbuilder.characterReports.attacks.calculations;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.attacks.WeaponReport;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.dataholders.FeatSelection;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttackUtilities {

    /**
     * Source of every manager and data lookup; it is the only field, so each result follows
     * whatever character data it reaches at call time.
     */
    private MainActivity mainActivity;

    public AttackUtilities(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }

    /**
     * Collects the extra-info strings recorded for each copy of featName taken at or below level,
     * first from chosen feats, then from class free feats. The list is empty when nothing matches
     * and may hold the same name more than once.
     */
    public ArrayList<String> getListSpecificFocusWeapons(int level, String featName){

        ArrayList<String> listWeapons = new ArrayList<>();

        // The map nests class name to class level to slot position to FeatSelection.
        for (String className: mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().keySet()){

            for (int classLevel: mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).keySet()){

                // Skips selections whose character-level position lies above level; the <= makes
                // level inclusive.
                if (mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className) <= level){

                    for (String position: mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevel).keySet()){

                        if (mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevel).get(position).getFeatName().equals(featName)){

                            String weaponName = mainActivity.getCharacterManager().getFeatExtraInfo(className, classLevel, position);

                            // Selections with no recorded extra info yield null and are left out.
                            if (weaponName != null){

                                listWeapons.add(weaponName);
                            }
                        }
                    }
                }
            }
        }

        // Inclusive loop over character levels 0..level; each step looks at the class taken at
        // that level.
        for (int loop = 0; loop <= level; loop++){

            String className = mainActivity.getCharacterManager().getClassNameAtLevel(loop);
            // The class level is turned into a zero-based index by subtracting one before asking
            // for that level's free feats.
            int classLevelVal = mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassLevelAtCharacterLevel(loop) - 1;

            for (String classFeat:mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassFreeFeats(classLevelVal)){

                if (classFeat.equals(featName)){

                    // Free-feat extra info is keyed only by class and feat name, so a feat granted
                    // at several levels adds the same value each time.
                    if(mainActivity.getCharacterManager().getFreeFeatExtraInfo(className, featName) != null){

                        listWeapons.add(mainActivity.getCharacterManager().getFreeFeatExtraInfo(className, featName));
                    }
                }
            }
        }
        return listWeapons;
    }

    /**
     * Tries sources in a fixed order and returns true at the first hit: natural weapon, the
     * weapon's proficiency code, chosen Martial/Exotic feats, free Martial/Exotic feats, class or
     * archetype grants per level, then Core Class grants. weaponName must be a key of the weapon
     * details map, since the looked-up entry is used at once.
     */
    public boolean isCharacterProficient(String weaponName, int level) {

        FeatReport featReport = new FeatReport(mainActivity.getDataControl());
        WeaponInformation wI = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName);

        //Check for natural
        if (wI.isNaturalWeapon()) {

            return true;
        }

        // Codes other than -1, 0 and 1 skip the switch; a failed simple or martial check breaks
        // out, so the feat and class sources below still get a chance.
        switch (wI.getProficiency()) {

            //No proficiency required
            case -1:

                return true;

            //Check for simple
            case 0:

                if (featReport.hasFeatByLevel(level, null, "Weapon Proficiency, Simple")) {

                    return true;
                }

                break;

            //Check for martial
            case 1:

                if (featReport.hasFeatByLevel(level, null, "Weapon Proficiency, Martial(all)")) {

                    return true;
                }
                break;

        }

        //Feats - Weapon Proficiency(Martial or Exotic chosen)
        for (String className: mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().keySet()){

            for (int classLevel: mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).keySet()){

                // Same level filter as getListSpecificFocusWeapons: only feats taken at or below
                // level count.
                if (mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className) <= level){

                    for (String position: mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevel).keySet()){

                        FeatSelection featSelection = mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevel).get(position);

                        // Only the two single-weapon proficiency feats are examined; their extra
                        // info names the chosen weapon, or "Firearms" as a blanket choice.
                        if (featSelection.getFeatName().equals("Weapon Proficiency, Exotic") || featSelection.getFeatName().equals("Weapon Proficiency, Martial")){

                            String featWeaponName = mainActivity.getCharacterManager().getFeatExtraInfo(className, classLevel, position);

                            if (featWeaponName != null) {

                                if (featWeaponName.equals(weaponName)) {

                                    return true;

                                } else if (featWeaponName.equals("Firearms")) {

                                    // A "Firearms" choice covers any weapon in the firearm
                                    // categories, whatever its name.
                                    int weaponCategory = wI.getCategory();

                                    //firearm categories
                                    if (weaponCategory == 4 || weaponCategory == 5) {

                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        //Feats - Weapon Proficiency(Martial or Exotic chosen - free)
        for (int i = 0; i <= level; i++){

            // Free feats come per character level as a map from a key to feat names; the same key
            // then selects the extra-info map holding the chosen weapon.
            HashMap<String, List<String>> freeFeatList = mainActivity.getFeatsManager().getHashMapFreeFeatList(i);

            for (String key:freeFeatList.keySet()){

                for (String featName:freeFeatList.get(key)){

                    if (featName.equals("Weapon Proficiency, Exotic") || featName.equals("Weapon Proficiency, Martial")){

                        String featWeaponName = mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(key).get(featName);

                        if (featWeaponName != null) {

                            if (featWeaponName.equals(weaponName)) {

                                return true;

                            } else if (featWeaponName.equals("Firearms")) {

                                int weaponCategory = wI.getCategory();

                                //firearm categories
                                if (weaponCategory == 4 || weaponCategory == 5) {

                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }


        //Class/Archetype Weapon Proficiencies
        NaturalWeaponUtilities naturalWeaponUtilities = new NaturalWeaponUtilities();

        for (int loop = 0; loop <= level; loop++){

            String className = mainActivity.getCharacterManager().getClassNameAtLevel(loop);
            // Per-level class grants use that level's class and its zero-based class level, the
            // same index scheme as getListSpecificFocusWeapons.
            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            int classLevel = classOutline.getClassLevelAtCharacterLevel(loop) - 1;

            // A null list means the class grants no weapons at that class level.
            if (classOutline.getClassAwardedWeaponProficiencies(classLevel) != null){

                for (String proficiency:classOutline.getClassAwardedWeaponProficiencies(classLevel)){

                    if (proficiency != null){

                        if (proficiency.equals(weaponName)){

                            return true;

                        } else if (wI.isNaturalWeapon()){

                            // For natural weapons a grant can name a category, e.g. weaponName
                            // "Bite (1d6)" matches proficiency "Natural (Bite)".
                            if (naturalWeaponUtilities.isWeaponForFocus(weaponName, proficiency)){

                                return true;
                            }

                        } else if (weaponName.toLowerCase().contains("longbow")){

                            // Bow names match by case-insensitive substring, so a weapon named
                            // "Composite Longbow" counts under a grant "Longbow"; each branch
                            // tests only its own word, so a longbow grant does not cover a
                            // shortbow.
                            if (proficiency.toLowerCase().contains("longbow")){

                                return true;
                            }

                        } else if (weaponName.toLowerCase().contains("shortbow")){

                            if (proficiency.toLowerCase().contains("shortbow")){

                                return true;
                            }
                        }
                    }
                }
            }
        }


        //Core Class Weapon Proficiencies
        for (int loop = 0; loop <= level; loop++){

            // Core Class grants are indexed by loop itself, not by a class level minus one, and
            // have no bow substring matching; a "Core Class" entry must exist in the classes map.
            if (mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getClassAwardedWeaponProficiencies(loop) != null){

                for (String proficiency:mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getClassAwardedWeaponProficiencies(loop)){

                    if (proficiency != null) {

                        if (proficiency.equals(weaponName)) {

                            return true;
                        } else if (wI.isNaturalWeapon()) {

                            if (naturalWeaponUtilities.isWeaponForFocus(weaponName, proficiency)) {

                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * True when the weapon is marked for flurry and either a Brawler class level of at least 2
     * allows the Close or Monk group, or a Monk class level of at least 1 allows the Monk group.
     * When a class branch is reached, the weapon's name must be in the weapon details map.
     */
    public boolean flurryCheck(WeaponDefinition weaponDefinition, int level){

        if (weaponDefinition.isFlurryOfBlows()) {

            if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Brawler")) {

                // Subtracting one and testing >= 1 means class level 2 or more; a class level of 1
                // gives 0 and fails.
                if (mainActivity.getDataControl().tempData.getHashMapClasses().get("Brawler").getClassLevelAtCharacterLevel(level) - 1 >= 1) {

                    String[] weaponGroup = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponDefinition.getWeaponName()).getWeaponGroup();

                    for (String specificWeaponGroup : weaponGroup) {

                        if (specificWeaponGroup.equals("Close") || specificWeaponGroup.equals("Monk")) {

                            return true;
                        }
                    }
                }
            }

            if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Monk")){

                // Here the test passes at class level 1 or more, one lower than the Brawler
                // threshold.
                if (mainActivity.getDataControl().tempData.getHashMapClasses().get("Monk").getClassLevelAtCharacterLevel(level) - 1 >= 0){

                    String[] weaponGroups = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponDefinition.getWeaponName()).getWeaponGroup();

                    for (String weaponGroup : weaponGroups) {

                        if (weaponGroup.equals("Monk")) {

                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Same shape as the Monk branch of flurryCheck but for Unchained Monk, comparing the class
     * level itself with 1.
     */
    public boolean unchainedFlurryCheck(WeaponDefinition weaponDefinition, int level){

        if (weaponDefinition.isFlurryOfBlows()){

            if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Unchained Monk")){

                if (mainActivity.getDataControl().tempData.getHashMapClasses().get("Unchained Monk").getClassLevelAtCharacterLevel(level) >= 1 ){

                    String[] weaponGroups = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponDefinition.getWeaponName()).getWeaponGroup();

                    for (String weaponGroup: weaponGroups){

                        if (weaponGroup.equals("Monk")){

                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * True when featName is in the specialist feat table, level has reached the level stored for
     * it, and the Weapon Specialist advanced-training group matches one of the weapon's groups.
     * Any missing link returns false.
     */
    public boolean fighterWeaponSpecialistCheck(WeaponInformation weaponInformation, int level, String featName){

        if (mainActivity.getDataControl().tempData.getHashMapWeaponSpecialistFeatNames().containsKey(featName)){

            // The table value is a minimum level; a level equal to it passes.
            if (level >= mainActivity.getDataControl().tempData.getHashMapWeaponSpecialistFeatNames().get(featName)){

                if (mainActivity.getDataControl().tempData.getHashMapFighterAdvancedTraining().containsKey("Weapon Specialist")){

                    String specialism = mainActivity.getDataControl().tempData.getHashMapFighterAdvancedTraining().get("Weapon Specialist");

                    for (String group:weaponInformation.getWeaponGroup()){

                        if (group.equals(specialism)){

                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns the Vicious Aim bonus for ranged or firearm weapons when a Ranger class exists,
     * otherwise 0, and records a note on the report once.
     */
    public int getViciousAimBonus(WeaponInformation weaponInformation, int level, WeaponReport weaponReport){

        SpecialsReport specialsReport = new SpecialsReport(mainActivity.getDataControl());

        if (specialsReport.hasSpecialByLevel("Vicious Aim", level)){

            //ranged and firearm categories
            if (weaponInformation.getCategory() == 3 || weaponInformation.getCategory() == 4 || weaponInformation.getCategory() == 5){

                if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Ranger")){

                    int classLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Ranger").getClassLevelAtCharacterLevel(level);

                    // Each threshold reached adds 2 and the sum is halved, so the bonus is the
                    // count of thresholds met: class level 10 passes 1, 5 and 10, giving 6, then
                    // 3; class level 0 gives 0.
                    int[] damageThresholds = new int[] {1, 5, 10, 15, 20};
                    int bonus = 0;

                    for (int i = 0; i < 5; i++){

                        if (classLevel >= damageThresholds[i]){

                            bonus = bonus + 2;
                        }
                    }

                    bonus = (int)Math.floor((double) bonus / 2);

                    // The contains check keeps the note from being added again when the same
                    // report passes through here more than once.
                    if (!weaponReport.getListNotes().contains("Vicious Aim applied.")){

                        weaponReport.getListNotes().add("Vicious Aim applied.");
                    }

                    return bonus;
                }
            }
        }

        return 0;
    }

    /**
     * For an Arsenal Chaplain Warpriest, returns 1 per Warpriest class-level threshold reached in
     * 5, 9, 13, 17 when the weapon matches a Weapon Focus choice directly, by natural category, or
     * through the Weapon Specialist group; otherwise 0.
     */
    public int getWarpriestArsenalChaplainWeaponTrainingBonus(String weaponName, WeaponInformation weaponInformation, int level, WeaponReport weaponReport){

        NaturalWeaponUtilities naturalWeaponUtilities = new NaturalWeaponUtilities();

        if (mainActivity.getArchetypeManager().hasArchetypeByLevel("Warpriest","Arsenal Chaplain", level)){

            int classLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Warpriest").getClassLevelAtCharacterLevel(level);

            for (String focusWeaponName:getListSpecificFocusWeapons(level, "Weapon Focus")){

                // fighterWeaponSpecialistCheck ignores focusWeaponName, so it applies only when at
                // least one Weapon Focus choice exists, and then the first pass already returns.
                if (weaponName.equals(focusWeaponName) || naturalWeaponUtilities.isWeaponForFocus(weaponName, focusWeaponName) || fighterWeaponSpecialistCheck(weaponInformation, level, "Weapon Focus")){

                    int bonus = 0;

                    // Example: class level 10 passes 5 and 9 for a bonus of 2; class level 4 gives
                    // 0 and no note.
                    int[] thresholds = new int[] {5,9,13,17};

                    for (int i = 0; i < 4; i++){

                        if (classLevel >= thresholds[i]){

                            bonus++;
                        }
                    }

                    // The note is written only for a nonzero bonus, and only once per report.
                    if ((bonus > 0) && !weaponReport.getListNotes().contains("Warpriest Weapon Training added")){

                        weaponReport.getListNotes().add("Warpriest Weapon Training added");
                    }

                    return bonus;
                }
            }
        }

        return 0;
    }
}
