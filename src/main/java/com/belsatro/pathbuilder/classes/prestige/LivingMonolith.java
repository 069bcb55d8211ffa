/*
 * Defines the Living Monolith prestige class. The constructor sets progressions, the hit-point
 * value and caster flags, then registers class features and the caster-progression list. Handlers
 * named in the feature entries update shared state when add is true and undo it when false.
 * classSkills replaces this class's entry in the skills manager, soulStone offers a two-option
 * choice, and agelessStone records an effective feat. The choice built by soulStone is stored in
 * two maps that are added to and removed from together under the key Soul Stone.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class LivingMonolith extends PrestigeClassCasterTemplate {
    public LivingMonolith() {
        // 3 / 4d evaluates to 0.75; without the d, integer division would yield 0.
        babProgression = 3 / 4d;
        className = "Living Monolith";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        // All three caster flags are set, unlike Loremaster, which sets only arcane and divine.
        arcaneCaster = true;
        divineCaster = true;
        psychicCaster = true;
        classHP = 8;
        setClassFeatures();
    }


    @Override
    public void setClassFeatures() {
        skillPointsPerLevel = 2;

        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Soul Stone", new ClassSpecialInformation(0, true, "soulStone", ""));
        defaultClassSpecialSet.put("Stone Blood", new ClassSpecialInformation(1, true, null, ""));
        // The three Fortified flesh tiers carry their DR and percentage in the entry name and have
        // no handler, so nothing is applied to the character for them here.
        defaultClassSpecialSet.put("Fortified flesh (DR 1/-, 10%)", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Fortified flesh (DR 2/-, 20%)", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Fortified flesh (DR 3/-, 30%)", new ClassSpecialInformation(7, true, null, ""));
        defaultClassSpecialSet.put("Stability", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Tombsight", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Greater Ka Stone", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Attunement to Stone", new ClassSpecialInformation(5, true, null, ""));
        defaultClassSpecialSet.put("Summon Sphinx", new ClassSpecialInformation(6, true, null, ""));
        defaultClassSpecialSet.put("Communion with Stone", new ClassSpecialInformation(7, true, null, ""));
        defaultClassSpecialSet.put("Assumption of Stone", new ClassSpecialInformation(8, true, null, ""));
        defaultClassSpecialSet.put("Ageless Stone", new ClassSpecialInformation(9, true, "agelessStone", ""));
        defaultClassSpecialSet.put("Judgment of the Monolith", new ClassSpecialInformation(9, true, null, ""));
        defaultClassSpecialSet.put("Master Ka Stone", new ClassSpecialInformation(9, true, null, ""));

        // Nine entries, 1 through 9; Loremaster's list starts at 0 instead and has ten.
        listCasterProgressionLevelAPs = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9);
    }

    /**
     * A fresh list is built on each call and the map entry under className is removed, then
     * re-added when add is true. updateClassSkills refreshes the skills manager on both add and
     * remove.
     */
    public void classSkills(String itemName, MainActivity mainActivity, int level, boolean add) {
        classSkills = new ArrayList<String>();
        if (add) {
            String[] classSkillsName = new String[]{Skills.ACROBATICS, Skills.CLIMB, Skills.INTIMIDATE, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS, Skills.PERCEPTION, Skills.SENSE_MOTIVE};
            Collections.addAll(classSkills, classSkillsName);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Builds a map of two options, Ib Stone and Ka Stone, which share the same ref, source and
     * item group. Only Ka Stone sets an effect method (kaStone). Choosing Ib Stone therefore
     * applies no effect, and its description's bracketed note asks the user to set caster
     * progression by hand.
     */
    public void soulStone(String itemName, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            HashMap<String,ClassSpecialChoiceInformation> itemGroup = new HashMap<String, ClassSpecialChoiceInformation>();

            ClassSpecialChoiceInformation choice1 = new ClassSpecialChoiceInformation();
            choice1.setRef("http://archivesofnethys.com/PrestigeClassesDisplay.aspx?ItemName=Living%20Monolith");
            choice1.setSource("People of the Sands");
            choice1.setItemGroup("Misc");
            String description = "Starting at 2nd level, a living monolith with an ib stone gains new spells per day as " +
                    "if he had also gained a level in a spellcasting class he belonged to before adding the " +
                    "prestige class. He does not, however, gain other benefits a character of that class would have " +
                    "gained, except for additional spells per day, spells known (if he is a spontaneous spellcaster), " +
                    "and an increased effective level of spellcasting. If a character had more than one spellcasting " +
                    "class before becoming a living monolith, he must decide to which class he adds the new level for " +
                    "the purpose of determining spells per day. Once made, this choice cannot be changed. A living " +
                    "monolith with an ib stone does not gain the greater ka stone and master ka stone abilities. " +
                    "[PATHBUILDER - set your caster class progression as normal]";
            choice1.setDescription(description);
            itemGroup.put("Ib Stone",choice1);

            ClassSpecialChoiceInformation choice2 = new ClassSpecialChoiceInformation();
            choice2.setRef("http://archivesofnethys.com/PrestigeClassesDisplay.aspx?ItemName=Living%20Monolith");
            choice2.setSource("People of the Sands");
            choice2.setItemGroup("Misc");
            choice2.setDescription("A living monolith with a ka stone gains Toughness as bonus feat. In addition, when a living monolith uses his ka stone to increase his size, his base attack bonus from his living monolith class levels is equal to his living monolith level.");
            choice2.setEffectMethod("kaStone");
            itemGroup.put("Ka Stone",choice2);

            // Slot 0 is fixed here and matches the 0 in the Soul Stone feature entry; the level
            // argument is not used. The slot's value starts as null, and the options themselves go
            // under the same Soul Stone key in the second map.
            hashMapClassSpecialChoices[0].put("Soul Stone", null);
            hashMapHashMapSpecialChoiceItems.put("Soul Stone", itemGroup);
        } else {
            // Both maps are cleared under the same key, so neither is left holding a Soul Stone
            // entry without the other.
            hashMapClassSpecialChoices[0].remove("Soul Stone");
            hashMapHashMapSpecialChoiceItems.remove("Soul Stone");
        }
    }

    /**
     * Records the Ageless Stone feature as an effective feat named Discovery: Immortality. It is
     * keyed by Ageless Stone so removal drops just that entry.
     */
    public void agelessStone(String itemName, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().put("Ageless Stone", new EffectiveFeat("Discovery: Immortality", className, level));
        } else {
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Ageless Stone");
        }
    }
}
