/*
 * Defines the Loremaster prestige class, with half base attack progression, fast Will saves, and
 * the arcane and divine caster flags. The feature table routes Class Skills to classSkills, the
 * five Secret tiers to secret, and Lore to lore. secret places each tier's options into the choice
 * slot for its level, keyed by the entry's name. lore attaches an untyped item to every Knowledge
 * skill. As in the other classes, each handler reverses its change when add is false.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class Loremaster extends PrestigeClassCasterTemplate {
    public Loremaster() {
        // 1 / 2d gives 0.5; integer 1 / 2 would give 0.
        babProgression = 1 / 2d;
        className = "Loremaster";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        classHP = 6;
        arcaneCaster = true;
        divineCaster = true;
        setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
        skillPointsPerLevel = 4;

        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        // Secret tiers sit at 0, 2, 4, 6 and 8 and share one handler; their distinct names keep
        // each tier's entries apart in secret's maps.
        defaultClassSpecialSet.put("Secret 1", new ClassSpecialInformation(0, false, "secret", "#secret"));
        defaultClassSpecialSet.put("Secret 2", new ClassSpecialInformation(2, false, "secret", "#secret"));
        defaultClassSpecialSet.put("Secret 3", new ClassSpecialInformation(4, false, "secret", "#secret"));
        defaultClassSpecialSet.put("Secret 4", new ClassSpecialInformation(6, false, "secret", "#secret"));
        defaultClassSpecialSet.put("Secret 5", new ClassSpecialInformation(8, false, "secret", "#secret"));
        defaultClassSpecialSet.put("Lore", new ClassSpecialInformation(1, true, "lore", "#lore"));
        defaultClassSpecialSet.put("Bonus Language 1", new ClassSpecialInformation(3, true, null, "#bonus-languages-loremaster"));
        defaultClassSpecialSet.put("Bonus Language 2", new ClassSpecialInformation(7, true, null, "#bonus-languages-loremaster"));
        defaultClassSpecialSet.put("Greater Lore", new ClassSpecialInformation(5, true, null, "#greater-lore"));
        defaultClassSpecialSet.put("True Lore", new ClassSpecialInformation(9, true, null, "#true-lore"));

        // Ten entries, 0 through 9, one more than Living Monolith's list.
        listCasterProgressionLevelAPs = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
    }

    public void classSkills(String itemName, MainActivity mainActivity, int level, boolean add) {
        classSkills = new ArrayList<String>();
        if (add) {
            // Handle Animal is given as a literal string rather than a Skills constant.
            String[] classSkillsName = new String[]{Skills.APPRAISE, Skills.DIPLOMACY, "Handle Animal",
                    Skills.HEAL, Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING,
                    Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY,
                    Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY,
                    Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS,
                    Skills.PERFORM_A, Skills.PERFORM_B, Skills.SPELLCRAFT, Skills.USE_MAGIC_DEVICE};
            Collections.addAll(classSkills, classSkillsName);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Scans every skill name in the static skill table and acts only on names containing the
     * case-sensitive substring Knowledge. Each matching skill gets its own untyped item with value
     * -1 and level 0 rather than the level argument. Each item is tagged Loremaster Lore so
     * removal can find it on every such skill.
     */
    public void lore(String itemName, MainActivity mainActivity, int level, boolean add) {
        for (String skill : mainActivity.getDataControl().staticData.hashMapSkillInformation.keySet()) {
            if (skill.contains("Knowledge")) {
                if (add) {
                    SkillIncreaseItem tempSkillIncreaseItem = new SkillIncreaseItem(className, 0, Constants.UNTYPED, -1);
                    mainActivity.getSkillsManager().addSkillIncreaseItem(skill, tempSkillIncreaseItem, "Loremaster Lore");
                } else {
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(skill, "Loremaster Lore");
                }
            }
        }
    }

    /**
     * Builds one SkillIncreaseItem per skill before adding any, then adds each with itemName as
     * the source. Removal walks the same skills and drops entries by itemName. An empty skills
     * array does nothing on either path.
     */
    private void setOrUnsetSkillBonus(String itemName, String[] skills, boolean add) {
        SkillsManager skillsManager = mainActivity.getSkillsManager();
        if (add) {
            SkillIncreaseItem tempSkillIncreaseItem[] = new SkillIncreaseItem[skills.length];
            for (int i = 0; i < skills.length; i++) {
                tempSkillIncreaseItem[i] = new SkillIncreaseItem(className, 0, Constants.UNTYPED, -1);
            }

            for (int i = 0; i < skills.length; i++) {
                skillsManager.addSkillIncreaseItem(skills[i], tempSkillIncreaseItem[i], itemName);
            }
        } else {
            for (int i = 0; i < skills.length; i++) {
                skillsManager.removeSkillIncreaseItem(skills[i], itemName);
            }
        }
    }

    /**
     * Registers the tier under its own name in the choice slot at index level, so level must be a
     * valid index into hashMapClassSpecialChoices. The option list comes from the special
     * manager's Loremaster Secrets group. Removal clears both maps under the same itemName.
     */
    public void secret(String itemName, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            hashMapClassSpecialChoices[level].put(itemName, null);
            hashMapHashMapSpecialChoiceItems.put(itemName,mainActivity.getSpecialManager().getClassSpecials("Loremaster Secrets"));
        } else {
            hashMapClassSpecialChoices[level].remove(itemName);
            hashMapHashMapSpecialChoiceItems.remove(itemName);
        }
    }

}
