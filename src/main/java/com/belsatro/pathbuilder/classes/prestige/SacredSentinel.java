/*
 * Defines a prestige class with full base attack (4 / 4.0 = 1.0), fast fortitude and will saves, a
 * slow reflex save, classHP 10 and two skill points per level. The entries in
 * defaultClassSpecialSet name two handlers, classSkills and renewedBonds. The class also holds
 * methods for skill bonuses, an initiative bonus and a trap-sense value. Each of these uses the
 * gainSpecial flag to choose between adding and removing.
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

public class SacredSentinel extends ClassTemplate {

    public SacredSentinel() {
        babProgression = 4 / 4.0;
        className = "Sacred Sentinel";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        classHP = 10;
        setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
        skillPointsPerLevel = 2;

        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Code of the Creator", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Strategic Protection", new ClassSpecialInformation(0, true, null, ""));
        // Apart from Class Skills, this is the only entry here with a handler; the rest carry
        // null.
        defaultClassSpecialSet.put("Renewed Bonds", new ClassSpecialInformation(1, true, "renewedBonds", null));
        defaultClassSpecialSet.put("Healing Touch", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Tempering Touch", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Uncanny Dodge", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Swift Shield Other", new ClassSpecialInformation(7, true, null, ""));
        defaultClassSpecialSet.put("Unyielding ", new ClassSpecialInformation(8, true, null, ""));
    }

    /**
     * On gain, puts a new seven-skill list in place of this class's entry in the skills manager's
     * map. On loss, removes the entry and leaves classSkills empty. updateClassSkills runs in both
     * cases.
     */
    public void classSkills(String currentSpecial, MainActivity mainActivity, int level, boolean gainSpecial) {
        classSkills = new ArrayList<>();
        if (gainSpecial) {
            String[] skills = new String[]{Skills.ACROBATICS, Skills.CLIMB, Skills.INTIMIDATE,
                    Skills.KNOWLEDGE_RELIGION, Skills.PERCEPTION, Skills.RIDE, Skills.SENSE_MOTIVE};
            Collections.addAll(classSkills, skills);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Passes gainSpecial straight through, so the class special manager chooses between adding and
     * removing. The item carries this class name, the label "Sacred Sentinel" and 0.
     */
    public void renewedBonds(String currentSpecial, MainActivity mainActivity, int level, boolean gainSpecial) {
        mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(className, gainSpecial, "Sacred Sentinel", 0);

    }

    public void masterExplorer(String currentSpecial, MainActivity mainActivity, int level, boolean gainSpecial) {
        // Gives skill items to Perception and Disable Device, filed under the label "Bardic
        // Knowledge". Removal looks up that same label, so gain and loss must pass the same
        // string.
        setOrUnsetSkillBonus("Bardic Knowledge", new String[]{Skills.PERCEPTION, Skills.DISABLE_DEVICE}, gainSpecial);
    }

    /**
     * Stores one untyped initiative item under the fixed key "Danger Sense", carrying this class
     * and level. Because the key is fixed, a repeated gain overwrites the item, and loss removes
     * it whatever level is passed.
     */
    public void vigilantCombatant(String currentSpecial, MainActivity mainActivity, int level, boolean gainSpecial) {
        if (gainSpecial) {
            mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Danger Sense", new InitiativeIncreaseItem(className, level, -1, Constants.UNTYPED));
        } else {
            mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Danger Sense");
        }
    }

    /**
     * Adds a "Trap Sense" value with a " +" prefix and an empty suffix for this class at
     * currentLevel. Loss removes it by the same class, level and label.
     */
    public void trapSense(String mainSpecial, MainActivity mainActivity, int currentLevel, boolean gainSpecial) {
        if (gainSpecial) {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.addCommonValue(className, currentLevel, "Trap Sense", " +", "", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#trap-sense-rogue", 1);
        } else {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.removeCommonValue(className, currentLevel, "Trap Sense", -1);
        }
    }

    /**
     * Uses the mainActivity field rather than a parameter, so that field must be non-null when
     * this runs. On gain, it first creates one item per skill (this class, 0, untyped, -1) and
     * then registers each under its skill and specialName. Two skills mean two items and two add
     * calls. Loss removes by skill and specialName only.
     */
    private void setOrUnsetSkillBonus(String specialName, String[] skills, boolean gainSpecial) {
        SkillsManager skillsManager = mainActivity.getSkillsManager();
        if (gainSpecial) {
            SkillIncreaseItem[] skillIncreaseItemArray = new SkillIncreaseItem[skills.length];
            for (int i = 0; i < skills.length; i++) {
                skillIncreaseItemArray[i] = new SkillIncreaseItem(className, 0, Constants.UNTYPED, -1);
            }
            for (int i = 0; i < skills.length; i++) {
                skillsManager.addSkillIncreaseItem(skills[i], skillIncreaseItemArray[i], specialName);
            }
        } else {
            for (int i = 0; i < skills.length; i++) {
                skillsManager.removeSkillIncreaseItem(skills[i], specialName);
            }
        }
    }
}
