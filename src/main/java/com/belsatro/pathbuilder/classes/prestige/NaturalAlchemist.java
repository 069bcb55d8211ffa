/*
 * Supplies the Natural Alchemist prestige class: it sets progression and caster flags, then fills
 * a feature table whose entries name handler methods here. Each handler uses its active flag to
 * add or remove entries in shared stores under fixed or per-feature keys: class skills, common
 * values for bomb dice, effective feats, and choice slots. Those choice slots are filled from the
 * special manager's named lists. Adding and removing use the same keys, so a feature's effect can
 * be undone without touching other entries.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * Class with the Natural Alchemist specific information
 */
public class NaturalAlchemist extends PrestigeClassCasterTemplate {

    // Constructor
    public NaturalAlchemist() {

        babProgression = 0.5;
        className = "Natural Alchemist";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        arcaneCaster = true;
        // Marks the class as an extract caster as well as an arcane one.
        extractCaster = true;
        classHP = 6;

        setClassFeatures();
    }

    // building features for the class
    public void setClassFeatures() {

        skillPointsPerLevel = 2;

        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Healing Solution", new ClassSpecialInformation(0, true, null, ""));
        // The four discovery entries share the naturalDiscovery handler; their distinct names make
        // each one a separate choice slot at its own level.
        defaultClassSpecialSet.put("Natural Discovery" + " 1", new ClassSpecialInformation(1, false, "naturalDiscovery", ""));
        defaultClassSpecialSet.put("Natural Discovery" + " 2", new ClassSpecialInformation(3, false, "naturalDiscovery", ""));
        defaultClassSpecialSet.put("Natural Discovery" + " 3", new ClassSpecialInformation(5, false, "naturalDiscovery", ""));
        defaultClassSpecialSet.put("Natural Discovery" + " 4", new ClassSpecialInformation(7, false, "naturalDiscovery", ""));
        // Three Bomb entries at class-level indices 2, 5 and 8 each invoke bomb once.
        defaultClassSpecialSet.put("Bomb 1", new ClassSpecialInformation(2, false, "bomb", null));
        defaultClassSpecialSet.put("Bomb 2", new ClassSpecialInformation(5, false, "bomb", null));
        defaultClassSpecialSet.put("Bomb 3", new ClassSpecialInformation(8, false, "bomb", null));
        defaultClassSpecialSet.put("Curative Enhancement" + " 1", new ClassSpecialInformation(2, false, "curativeEnhancement", ""));
        defaultClassSpecialSet.put("Curative Enhancement" + " 2", new ClassSpecialInformation(4, false, "curativeEnhancement", ""));
        defaultClassSpecialSet.put("Curative Enhancement" + " 3", new ClassSpecialInformation(6, false, "curativeEnhancement", ""));
        defaultClassSpecialSet.put("Curative Enhancement" + " 4", new ClassSpecialInformation(8, false, "curativeEnhancement", ""));
        defaultClassSpecialSet.put("Eternal Youth", new ClassSpecialInformation(9, true, "eternalYouth", ""));

        // Indices 0 through 9, so each of the ten class levels advances casting.
        listCasterProgressionLevelAPs = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);

    }

    // classs skills
    public void classSkills(String name, MainActivity mainActivity, int level, boolean active) {

        // The list is rebuilt on every call and stored only when active.
        classSkills = new ArrayList<>();
        if (active) {

            String[] array = new String[]{Skills.HEAL, Skills.KNOWLEDGE_NATURE, Skills.SPELLCRAFT, Skills.SURVIVAL, Skills.USE_MAGIC_DEVICE};
            Collections.addAll(classSkills, array);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {

            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        mainActivity.getSkillsManager().updateClassSkills();
    }

    // adds bomb common value
    public void bomb(String name, MainActivity mainActivity, int level, boolean active) {

        if (active) {

            // Each active Bomb entry passes 1 and its removal passes -1, so add and remove calls
            // pair up by level.
            new ActionCommonValue(mainActivity).addCommonValue(className, level, "Bomb", " +", "d6", "http://paizo.com/pathfinderRPG/prd/advanced/baseClasses/alchemist.html#bomb", 1);
        } else {

            new ActionCommonValue(mainActivity).removeCommonValue(className, level, "Bomb", -1);
        }


    }

    // adds eternal youth effective feat
    public void eternalYouth(String name, MainActivity mainActivity, int level, boolean active) {

        if (active) {

            // Grants "Discovery: Immortality" as an effective feat stored under the key "Eternal
            // Youth", which the inactive branch removes.
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().put("Eternal Youth", new EffectiveFeat("Discovery: Immortality", className, level));
        } else {

            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Eternal Youth");
        }
    }

    // adds discovery choices
    public void naturalDiscovery(String name, MainActivity mainActivity, int level, boolean active) {

        if (active) {

            // Sixteen discovery names, matching the loop bound below; each is looked up by exact
            // name in the Alchemist Discoveries specials.
            String[] choiceNames = new String[]{"Bottled Ooze", "Combine Extracts", "Dilution", "Elixir of Life", "Enhance Potion", "Eternal Potion",
                    "Extend Potion", "Healing Touch", "Infusion", "Mummification", "Preserve Organs", "Sandstone Solution", "Spontaneous Healing",
                    "Bottled Elemental", "Capture Elemental", "Extra Curative Enhancement"};

            HashMap<String, ClassSpecialChoiceInformation> tempHash = new HashMap<>();

            for (int i = 0; i < 16; i++) {

                // The choice items are taken from the general Alchemist Discoveries list rather
                // than defined here.
                tempHash.put(choiceNames[i], mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").get(choiceNames[i]));
            }

            // The slot is keyed by feature name at this level index, with null meaning nothing
            // chosen yet.
            hashMapClassSpecialChoices[level].put(name, null);
            hashMapHashMapSpecialChoiceItems.put(name, tempHash);

        } else {

            hashMapClassSpecialChoices[level].remove(name);
            hashMapHashMapSpecialChoiceItems.remove(name);
        }

    }

    // adds curative enhancement choice automatically with choices
    public void curativeEnhancement(String name, MainActivity mainActivity, int level, boolean active) {

        if (active) {

            // Unlike naturalDiscovery, the whole "Natural Alchemist Curative Enhancements" map is
            // offered as the choice set.
            hashMapClassSpecialChoices[level].put(name, null);

            hashMapHashMapSpecialChoiceItems.put(name, mainActivity.getSpecialManager().getClassSpecials("Natural Alchemist Curative Enhancements"));
        } else {

            // Removes the same level slot and choice-item key that the active branch added.
            hashMapClassSpecialChoices[level].remove(name);
            hashMapHashMapSpecialChoiceItems.remove(name);
        }
    }
}
