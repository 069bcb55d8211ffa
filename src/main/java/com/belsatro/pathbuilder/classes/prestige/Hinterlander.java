/*
 * Defines a prestige caster class with babProgression 0.75, flagged as both arcane and divine,
 * with slow Fortitude and Reflex, fast Will, 10 hit points and 4 skill points per level. Specials
 * whose third argument names a method here use that method's enabled flag. True adds class skills,
 * proficiencies, favored-enemy choices, a speed item or a bonus-feat list, and false removes
 * exactly what true added. This state lands in MainActivity's skills manager, special manager and
 * tempData, or in this class's per-level arrays such as classFreeFeats and hashMapBonusFeats.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class Hinterlander extends PrestigeClassCasterTemplate {


    public Hinterlander() {
        babProgression = .75;
        className = "Hinterlander";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        arcaneCaster = true;
        divineCaster = true;
        classHP = 10;
        setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
        skillPointsPerLevel = 4;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        // Favored Enemy 1 and 2 share the favoredEnemy method at indices 0 and 7. Their distinct
        // names keep separate keys in the choice maps.
        defaultClassSpecialSet.put("Favored Enemy 1", new ClassSpecialInformation(0, false, "favoredEnemy", ""));
        defaultClassSpecialSet.put("Favored Enemy 2", new ClassSpecialInformation(7, false, "favoredEnemy", ""));
        defaultClassSpecialSet.put("Favored Terrain (Hinterland) +2", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Favored Terrain (Hinterland) +4", new ClassSpecialInformation(8, true, null, ""));
        // The three Hinterlander Feat entries use separate methods. Their feat lists grow from
        // five to nine to eleven names, each containing the previous one.
        defaultClassSpecialSet.put("Hinterlander Feat 1", new ClassSpecialInformation(0, false, "bonusFeatOne", ""));
        defaultClassSpecialSet.put("Hinterlander Feat 2", new ClassSpecialInformation(2, false, "bonusFeatTwo", ""));
        defaultClassSpecialSet.put("Hinterlander Feat 3", new ClassSpecialInformation(4, false, "bonusFeatThree", ""));
        defaultClassSpecialSet.put("Fast Movement", new ClassSpecialInformation(1, true, "fastMovement", ""));
        defaultClassSpecialSet.put("Hinterland Stride", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Chosen Kin", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Defended Hearth +2", new ClassSpecialInformation(5, true, null, ""));
        defaultClassSpecialSet.put("Defended Hearth +4", new ClassSpecialInformation(9, true, null, ""));
        defaultClassSpecialSet.put("Imbue Arrow", new ClassSpecialInformation(6, true, null, ""));
        defaultClassSpecialSet.put("Waymarker Travel", new ClassSpecialInformation(9, true, null, ""));

        // Holds every value from 1 to 9. Arrays.asList returns a fixed-size list, so elements
        // cannot be added or removed later.
        listCasterProgressionLevelAPs = Arrays.asList(1,2,3,4,5,6,7,8,9);

    }


    public void classSkills(String specialName, final MainActivity passedActivity, final int level, final boolean enabled){

        // The field is reset on every call. A disable leaves it empty and removes this class's
        // entry from the skills map, and updateClassSkills runs either way.
        classSkills = new ArrayList<>();
        if(enabled) {
            String[] arrayClassSkills = new String[]{Skills.CLIMB, Skills.ESCAPE_ARTIST, Skills.HANDLE_ANIMAL, Skills.HEAL, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_RELIGION, Skills.PERCEPTION, Skills.RIDE, Skills.SURVIVAL, Skills.STEALTH, Skills.SWIM};
            Collections.addAll(classSkills, arrayClassSkills);
            passedActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            passedActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        }else{
            passedActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        passedActivity.getSkillsManager().updateClassSkills();
    }

    public void proficiencies(String specialName, final MainActivity passedActivity, final int level, final boolean enabled){

        if(enabled) {
            // All six items go to index 0 whatever level is passed: four free feats and two weapon
            // proficiencies. The else branch removes the same six strings.
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            listClassAwardedWeaponProficiencies[0].add("Longbow");
            listClassAwardedWeaponProficiencies[0].add("Composite longbow");
        }else{
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            listClassAwardedWeaponProficiencies[0].remove("Longbow");
            listClassAwardedWeaponProficiencies[0].remove("Composite longbow");
        }
    }

    public void favoredEnemy(String specialName, final MainActivity passedActivity, final int level, final boolean enabled){

        if(enabled) {
            // Adds 2 to the common value labelled Maximum Favored Enemy Bonus at this level. The
            // disable branch passes -2 with the same class, level and label, so each enable should
            // be undone by exactly one disable.
            new ActionCommonValue(passedActivity).addCommonValue(className, level, "Maximum Favored Enemy Bonus: ", " +", "", "http://www.d20pfsrd.com/classes/core-classes/ranger", 2);
        }else{
            new ActionCommonValue(passedActivity).removeCommonValue(className, level, "Maximum Favored Enemy Bonus: ", -2);
        }
        if(enabled) {

            // Builds the selectable choices by looking up each of the six enemy types by name in
            // the Ranger Favored Enemies specials and storing it under that same name.
            HashMap<String, ClassSpecialChoiceInformation> hashMapSpecialChoices = new HashMap<>();
            String[] listFavoredEnemies = new String[]{"Aberration", "Construct", "Outsider (evil)", "Magical beast", "Monstrous Humanoid", "Undead"};
            for(int x=0; x<listFavoredEnemies.length; x++) {
                String choice = listFavoredEnemies[x];
                hashMapSpecialChoices.put(choice, passedActivity.getSpecialManager().getClassSpecials("Ranger Favored Enemies").get(choice));
            }
            // The special is registered at this level index with a null value, and its choice
            // items go into hashMapHashMapSpecialChoiceItems under the same specialName. Disabling
            // removes both keys.
            hashMapClassSpecialChoices[level].put(specialName, null);
            hashMapHashMapSpecialChoiceItems.put(specialName, hashMapSpecialChoices);
        }else{
            hashMapClassSpecialChoices[level].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }

    public void fastMovement(String specialName, final MainActivity passedActivity, final int level, final boolean enabled){

        if(enabled) {
            // Adds a speed increase of 10 under a fixed key, so a repeated enable replaces the
            // item rather than stacking to 20.
            passedActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Hinterlander Fast Movement", new SpeedIncreaseItem(className, level, 10, null));
        }else{
            passedActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Hinterlander Fast Movement");
        }
    }

    public void bonusFeatOne(String specialName, final MainActivity passedActivity, final int level, final boolean enabled) {
        if (enabled) {
            // Offers five ranged feats for this special. The loop copies them into a new
            // ArrayList, so each call stores a list of its own.
            String[] arrayFeats = new String[]{"Deadeye's Blessing", "Far Shot", "Focused Shot", "Point-Blank Shot", "Rapid Shot"};
            ArrayList<String> listChosenFeats = new ArrayList<>();
            for(int x=0; x<arrayFeats.length; x++){
                listChosenFeats.add(arrayFeats[x]);
            }
            // The list is keyed by specialName at this level index, and the name is also added to
            // listNoReqBonusFeatsBySpecialName. The else branch removes both.
            hashMapBonusFeats[level].put(specialName, listChosenFeats);
            listNoReqBonusFeatsBySpecialName.add(specialName);
        } else {
            hashMapBonusFeats[level].remove(specialName);
            listNoReqBonusFeatsBySpecialName.remove(specialName);
        }
    }

    public void bonusFeatTwo(String specialName, final MainActivity passedActivity, final int level, final boolean enabled) {
        if (enabled) {
            // The same five feats as bonusFeatOne plus four more, nine in all.
            String[] arrayFeats = new String[]{"Deadeye's Blessing", "Far Shot", "Focused Shot", "Point-Blank Shot", "Rapid Shot", "Improved Precise Shot", "Parting Shot", "Point-Blank Master", "Manyshot"};
            ArrayList<String> listChosenFeats = new ArrayList<>();
            for(int x=0; x<arrayFeats.length; x++){
                listChosenFeats.add(arrayFeats[x]);
            }
            hashMapBonusFeats[level].put(specialName, listChosenFeats);
            listNoReqBonusFeatsBySpecialName.add(specialName);
        } else {
            hashMapBonusFeats[level].remove(specialName);
            listNoReqBonusFeatsBySpecialName.remove(specialName);
        }
    }

    public void bonusFeatThree(String specialName, final MainActivity passedActivity, final int level, final boolean enabled) {
        if (enabled) {
            // The nine from bonusFeatTwo plus Pinpoint Targeting and Shot on the Run, eleven in
            // all.
            String[] arrayFeats = new String[]{"Deadeye's Blessing", "Far Shot", "Focused Shot", "Point-Blank Shot", "Rapid Shot", "Improved Precise Shot", "Parting Shot", "Point-Blank Master", "Manyshot", "Pinpoint Targeting", "Shot on the Run"};
            ArrayList<String> listChosenFeats = new ArrayList<>();
            for(int x=0; x<arrayFeats.length; x++){
                listChosenFeats.add(arrayFeats[x]);
            }
            hashMapBonusFeats[level].put(specialName, listChosenFeats);
            listNoReqBonusFeatsBySpecialName.add(specialName);
        } else {
            hashMapBonusFeats[level].remove(specialName);
            listNoReqBonusFeatsBySpecialName.remove(specialName);
        }
    }
}
