/*
 * Defines a prestige class by setting its base attack and save progressions and its skill points,
 * then registering its specials in defaultClassSpecialSet. Where a special's third constructor
 * argument is non-null, it equals the name of one of the handler methods below. Every handler
 * shares the signature (special name, activity, level, set flag): it applies its effect when the
 * flag is true and undoes it when the flag is false. Effects go to shared state reached through
 * the activity: the skills manager's class-skill map and skill bonuses, the temporary initiative
 * map, and common values added through ActionCommonValue. Bardic Knowledge and Master Explorer
 * both go through setOrUnsetSkillBonus.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Collections;

public class DarkDelver extends ClassTemplate {
    public DarkDelver() {
        babProgression = 0.75;
        className = "Dark Delver";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
        skillPointsPerLevel = 8;

        // Class Skills and the three Trap Sense entries pass false with a null fourth argument,
        // and every other entry passes true with an empty string. The three Trap Sense rows share
        // one handler and differ only in name and first argument (1, 4, 7).
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills",null));
        defaultClassSpecialSet.put("Bardic Knowledge", new ClassSpecialInformation(0, true, "bardicKnowledge", ""));
        defaultClassSpecialSet.put("Master Explorer", new ClassSpecialInformation(0, true, "masterExplorer", ""));
        defaultClassSpecialSet.put("Surefooted", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Trap Sense +1", new ClassSpecialInformation(1, false, "trapSense", null));
        defaultClassSpecialSet.put("Trap Sense +2", new ClassSpecialInformation(4, false, "trapSense", null));
        defaultClassSpecialSet.put("Trap Sense +3", new ClassSpecialInformation(7, false, "trapSense", null));
        defaultClassSpecialSet.put("Thrilling Escape", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Guardbreaker", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Resourceful Disabler", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Vigilant Combatant", new ClassSpecialInformation(3, true, "vigilantCombatant", ""));
        defaultClassSpecialSet.put("Left for Dead", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Fortunate Soul", new ClassSpecialInformation(5, true, null, ""));
        defaultClassSpecialSet.put("True Seeing", new ClassSpecialInformation(8, true, null, ""));
        defaultClassSpecialSet.put("Nick of Time", new ClassSpecialInformation(9, true, null, ""));
    }

    @SuppressWarnings("unused")
    public void classSkills(String specialName, MainActivity main, int level, boolean setting) {
        // The field gets a fresh list on every call, so after an unset call it is an empty list
        // even though no map entry holds it.
        classSkills = new ArrayList<>();
        if (setting) {
            String skills[] = {Skills.ACROBATICS, Skills.APPRAISE, Skills.BLUFF, Skills.CLIMB,
                    Skills.DIPLOMACY, Skills.DISABLE_DEVICE, Skills.ESCAPE_ARTIST, Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING,
                    Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE,
                    Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS, Skills.PERCEPTION,
                    Skills.SENSE_MOTIVE, Skills.SLEIGHT_OF_HAND, Skills.STEALTH, Skills.SURVIVAL,
                    Skills.SWIM, Skills.USE_MAGIC_DEVICE};
            Collections.addAll(classSkills, skills);
            // Drops any earlier entry under className before storing the new list, so a repeated
            // set call leaves only the latest list under this class name.
            main.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            main.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        }else{
            main.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // Runs after either branch so the manager recomputes class skills from the updated map,
        // whether this class was added or removed.
        main.getSkillsManager().updateClassSkills();
    }

    @SuppressWarnings("unused")
    public void bardicKnowledge(String specialName, MainActivity main, int level, boolean setting) {
        // Each of these ten Knowledge skills gets its own bonus item, registered under the special
        // name.
        String skillNames[] = {Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY,
                Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION};
        setOrUnsetSkillBonus("Bardic Knowledge", skillNames, setting);
    }

    @SuppressWarnings("unused")
    public void masterExplorer(String specialName, MainActivity main, int level, boolean setting) {
        String skillNames[] = {Skills.PERCEPTION, Skills.DISABLE_DEVICE};
        setOrUnsetSkillBonus("Master Explorer", skillNames, setting);
    }

    @SuppressWarnings("unused")
    public void vigilantCombatant(String specialName, MainActivity main, int level, boolean setting) {
        if (setting) {
            // The item is stored under a fixed key and carries className and the level passed in.
            // A second set call puts under the same key, and unsetting needs only that key.
            main.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Danger Sense", new InitiativeIncreaseItem(className, level, -1, Constants.UNTYPED));
        }else{
            main.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Danger Sense");
        }
    }

    @SuppressWarnings("unused")
    public void trapSense(String specialName, MainActivity main, int level, boolean setting) {
        if (setting) {
            // All three Trap Sense specials call this with the same name, suffix and final
            // argument 1. Unsetting passes the same name with -1.
            new ActionCommonValue(main).addCommonValue(className, level, "Trap Sense", " +", "", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#trap-sense-rogue", 1);
        }else{
            new ActionCommonValue(main).removeCommonValue(className, level, "Trap Sense", -1);
        }
    }

    private void setOrUnsetSkillBonus(@SuppressWarnings("SameParameterValue") String specialName, String[] skillNames, boolean setting){
        // Reads the skills manager through the inherited mainActivity field rather than a
        // passed-in activity, so that field must already be set when a special is toggled.
        SkillsManager skillManager = mainActivity.getSkillsManager();
        if(setting){
            // The first pass builds a separate SkillIncreaseItem per skill, each with className,
            // 0, UNTYPED and -1. For example, Master Explorer gets two items, one for Perception
            // and one for Disable Device.
            SkillIncreaseItem[] skillIncreaseItems = new SkillIncreaseItem[skillNames.length];
            int counter = 0;
            while (counter < skillNames.length){
                skillIncreaseItems[counter] = new SkillIncreaseItem(className, 0, Constants.UNTYPED, -1);
                counter++;
            }
            counter = 0;
            // The second pass registers each item under its skill and the special name. Removal
            // later finds it by that same skill and name pair.
            while (counter < skillNames.length){
                String skill = skillNames[counter];
                skillManager.addSkillIncreaseItem(skill, skillIncreaseItems[counter], specialName);
                counter++;
            }
        }else{
            int counter = 0;
            while (counter < skillNames.length){
                // Unsetting needs no item objects, only the same skill list and special name that
                // were used when setting.
                skillManager.removeSkillIncreaseItem(skillNames[counter], specialName);
                counter++;
            }
        }
    }
}
