package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * Caster prestige class flagged as arcane, divine and psychic at once. Feature levels are
 * zero-based, as the Peerless Dancer slots show: index 1 is level 2.
 */
public class AshavicDancer extends PrestigeClassCasterTemplate {

    public AshavicDancer() {
        babProgression = .75;
        className = "Ashavic Dancer";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        arcaneCaster = true;
        divineCaster = true;
        psychicCaster = true;
        setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
        //Sets the number of skill points per level
        skillPointsPerLevel = 4;
        //Sets the Class's special set list list
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Ashavic Performance", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Deathwaking Dance", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Untethering Steps", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Soothing Performance", new ClassSpecialInformation(5, true, null, ""));
        defaultClassSpecialSet.put("Exorcist's Waltz", new ClassSpecialInformation(6, true, null, ""));
        defaultClassSpecialSet.put("True Spark's Guidance", new ClassSpecialInformation(9, true, null, ""));
        defaultClassSpecialSet.put("Ashavic Rites", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Peerless Dancer", new ClassSpecialInformation(1, false, "peerlessDancer", ""));
        defaultClassSpecialSet.put("Ghostly Grace", new ClassSpecialInformation(3, true, null, ""));

        //Programmatically sets the levels that an extra caster level is awarded (all levels)
        listCasterProgressionLevelAPs = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9);
    }

    //Class Special Name (also used to configure the ClassSpecialInformation)
    public void classSkills(String specialName, MainActivity activity, int level, boolean isItemActive) {
        //Resets the Array
        classSkills = new ArrayList<>();

        // A new list is built on each call, so a list the skills manager already holds is never
        // altered. updateClassSkills runs after both branches so that removal is also picked up.
        if( isItemActive ) {
            //Adds class skills to the classSkills array
            String[] tempClassSkillArray = new String[]{Skills.ACROBATICS, Skills.DIPLOMACY, Skills.FLY,
                    Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.PERCEPTION,
                    Skills.PERFORM_A, Skills.SENSE_MOTIVE, Skills.SURVIVAL, Skills.SPELLCRAFT};

            // The map keeps a reference to this list, not a copy.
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
    public void peerlessDancer(String specialName, MainActivity activity, int level, boolean isItemActive) {
        // Each choice slot is registered under one key in two maps. hashMapClassSpecialChoices
        // holds it at a level index, and hashMapHashMapSpecialChoiceItems holds its option list.
        // The else branch must remove all four keys from both maps at the same indices. The first
        // slot draws from the bard versatile performance list, not the skill map built below.
        if( isItemActive ) {
            //Level 2
            hashMapClassSpecialChoices[1].put("Peerless Dancer 1", null);
            //Sets the hashmap to a special list
            hashMapHashMapSpecialChoiceItems.put("Peerless Dancer 1", activity.getSpecialManager().getClassSpecials("Bard Versatile Performances"));

            //Creates the list of items for selection
            HashMap<String, ClassSpecialChoiceInformation> tempHashMap = new HashMap<>();
            //Array of skills
            String[] tempArray = {"Bluff", "Diplomacy", "Intimidate", "Sense Motive"};

            // One entry per skill, keyed by skill name, so a repeated name would overwrite the
            // earlier entry. Each skill gets its own info object carrying the same text.
            for (String s : tempArray) {
                ClassSpecialChoiceInformation tempSpecialInfo = new ClassSpecialChoiceInformation();
                tempSpecialInfo.setDescription("At 6th level, an Ashavic dancer chooses one of the following skills and adds it to the list of skills that are associated with Perform (dance) for the purpose of versatile performance: Bluff, Diplomacy, Intimidate, or Sense Motive." +
                        " He chooses a second skill at 8th level and a third skill at 10th level.");
                tempSpecialInfo.setSource("CRB");
                tempSpecialInfo.setRef("https://sites.google.com/site/pathfinderogc/classes/prestige-classes/other-paizo/a-b/ashavic-dancer");
                tempHashMap.put(s, tempSpecialInfo);
            }
            //Adds the skill choices for later levels
            //Level 6
            hashMapClassSpecialChoices[5].put("Peerless Dancer 2", null);
            // The same tempHashMap instance backs slots 2, 3 and 4. A change to one slot's options
            // changes all three.
            hashMapHashMapSpecialChoiceItems.put("Peerless Dancer 2", tempHashMap);
            //Level 8
            hashMapClassSpecialChoices[7].put("Peerless Dancer 3", null);
            hashMapHashMapSpecialChoiceItems.put("Peerless Dancer 3", tempHashMap);
            //Level 10
            hashMapClassSpecialChoices[9].put("Peerless Dancer 4", null);
            // Index 9 is 10th level, so hashMapClassSpecialChoices must hold at least ten entries.
            hashMapHashMapSpecialChoiceItems.put("Peerless Dancer 4", tempHashMap);
        } else {
            //Level 2
            hashMapClassSpecialChoices[1].remove("Peerless Dancer 1");
            //Removes the special choice items
            hashMapHashMapSpecialChoiceItems.remove("Peerless Dancer 1");
            //Level 6
            hashMapClassSpecialChoices[5].remove("Peerless Dancer 2");
            //Removes the special choice items
            hashMapHashMapSpecialChoiceItems.remove("Peerless Dancer 2");
            //Level 8
            hashMapClassSpecialChoices[7].remove("Peerless Dancer 3");
            //Removes the special choice items
            hashMapHashMapSpecialChoiceItems.remove("Peerless Dancer 3");
            //Level 10
            hashMapClassSpecialChoices[9].remove("Peerless Dancer 4");
            //Removes the special choice items
            hashMapHashMapSpecialChoiceItems.remove("Peerless Dancer 4");
        }
    }
}
