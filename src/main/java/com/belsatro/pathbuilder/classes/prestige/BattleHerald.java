/*
 * Defines the Battle Herald prestige class: a base attack rate of 1, fast Fortitude and Will with
 * slow Reflex, 10 hit points and four skill points per level. setClassFeatures registers its
 * specials by display name. Entries that name a method (classSkills, inspiringCommand,
 * teamworkFeat) are applied or undone by that method according to isItemActive. inspiringCommand
 * and teamworkFeat both use the special's name as the map key and the level argument as the array
 * index, so a removal must repeat the same name and level as the matching add.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import java.util.ArrayList;
import java.util.Collections;

public class BattleHerald extends ClassTemplate {


    public BattleHerald() {
        babProgression = 1;
        className = "Battle Herald";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        classHP = 10;
        // Runs after the fields above are assigned, so the specials see the final className.
        setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
        //Sets the # of skill points per level
        skillPointsPerLevel = 4;
        //Sets the Class's special set list list
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        // The +1 to +4 entries at 0, 3, 6 and 9 name no method. The separately named Inspiring
        // Command 1 to 5 entries at 0, 2, 4, 6 and 8 each name inspiringCommand.
        defaultClassSpecialSet.put("Inspiring Command +1", new ClassSpecialInformation(0, true, null, "#inspiring-command"));
        defaultClassSpecialSet.put("Inspiring Command +2", new ClassSpecialInformation(3, true, null, "#inspiring-command"));
        defaultClassSpecialSet.put("Inspiring Command +3", new ClassSpecialInformation(6, true, null, "#inspiring-command"));
        defaultClassSpecialSet.put("Inspiring Command +4", new ClassSpecialInformation(9, true, null, "#inspiring-command"));
        defaultClassSpecialSet.put("Inspiring Command 1", new ClassSpecialInformation(0, false, "inspiringCommand", null));
        defaultClassSpecialSet.put("Inspiring Command 2", new ClassSpecialInformation(2, false, "inspiringCommand", null));
        defaultClassSpecialSet.put("Inspiring Command 3", new ClassSpecialInformation(4, false, "inspiringCommand", null));
        defaultClassSpecialSet.put("Inspiring Command 4", new ClassSpecialInformation(6, false, "inspiringCommand", null));
        defaultClassSpecialSet.put("Inspiring Command 5", new ClassSpecialInformation(8, false, "inspiringCommand", null));
        defaultClassSpecialSet.put("Improved Leadership", new ClassSpecialInformation(0, true, null, "#improved-leadership"));
        defaultClassSpecialSet.put("Voice of Authority", new ClassSpecialInformation(0, true, null, "#voice-of-authority"));
        defaultClassSpecialSet.put("Easy March", new ClassSpecialInformation(1, true, null, "#easy-march"));
        defaultClassSpecialSet.put("Inspire Greatness", new ClassSpecialInformation(3, true, null, "#inspire-greatness"));
        defaultClassSpecialSet.put("Banner", new ClassSpecialInformation(4, true, null, "#banner" ));
        // The only entry that leads to a bonus feat, handled by teamworkFeat.
        defaultClassSpecialSet.put("BH Teamwork Feat", new ClassSpecialInformation(5, false, "teamworkFeat", null));
        defaultClassSpecialSet.put("Demanding Challenge", new ClassSpecialInformation(6, true, null, "#demanding-challenge"));
        defaultClassSpecialSet.put("Persistent Commands", new ClassSpecialInformation(7, true, null, "#persistent-commands"));
        defaultClassSpecialSet.put("Inspire Last Stand", new ClassSpecialInformation(8, true, null, "#inspire-last-stand"));
        defaultClassSpecialSet.put("Complex Commands", new ClassSpecialInformation(9, true, null, "#complex-commands"));
    }

    //Class Special Name (also used to configure the ClassSpecialInformation)
    public void classSkills(String specialName, MainActivity activity, int level, boolean isItemActive) {
        //Resets the Array
        classSkills = new ArrayList<>();
        // Same reset-then-branch pattern as the other classes. The field is emptied first, and
        // updateClassSkills runs after either branch.
        if( isItemActive ) {
            //Adds class skills to the classSkills array
            String[] tempClassSkillArray = new String[]{Skills.BLUFF, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C,
                    Skills.DIPLOMACY, Skills.HANDLE_ANIMAL, Skills.HEAL, Skills.INTIMIDATE, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_HISTORY,
                    Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NOBILITY, Skills.PERCEPTION, Skills.PROFESSION_A, Skills.PROFESSION_B,
                    Skills.RIDE, Skills.SENSE_MOTIVE};

            // Copies the seventeen skill constants, in order, into the new list.
            Collections.addAll(classSkills, tempClassSkillArray);
            //Removes the class from the hashmap
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            //Re-adds the class to the hashmap
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            //Removes the class from the hashmap
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        //Updates the class skills
        activity.getSkillsManager().updateClassSkills();
    }

    //Class Special Name (also used to configure the ClassSpecialInformation)
    public void inspiringCommand(String specialName, MainActivity activity, int level, boolean isItemActive) {
        // The special's own name is the key in both maps, so the five numbered Inspiring Command
        // entries keep separate selections even though each gets the same list fetched from the
        // special manager. The level argument picks the slot in hashMapClassSpecialChoices and
        // must fall within that array.
        if( isItemActive ) {
            //Sets the hashmap/special to a special list
            hashMapClassSpecialChoices[level].put(specialName, null);
            hashMapHashMapSpecialChoiceItems.put(specialName, activity.getSpecialManager().getClassSpecials("Battle Herald Commands"));
        } else {
            //Removes the special and its choice list
            hashMapClassSpecialChoices[level].remove(specialName);
            // Only clears an entry made with the same name and level, since a different level
            // indexes a different map.
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }

    //Class Special Name (also used to configure the item)
    public void teamworkFeat(String specialName, MainActivity activity, int level, boolean isItemActive) {
        // Stores, under the special's name at this level, the list the feat loader returns for its
        // teamwork category. The else branch removes it by the same key.
        if( isItemActive ) {
            //Sets the hashmap to the teamwork feat list (feat category 3)
            hashMapBonusFeats[level].put(specialName, activity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
        } else {
            //Removes the bonus feat list
            hashMapBonusFeats[level].remove(specialName);
        }
    }

}
