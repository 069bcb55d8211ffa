/*
 * Defines a prestige spellcasting class flagged as arcane, divine and psychic, with features
 * listed by name and level index in setClassFeatures. Entries that carry a method name drive the
 * methods below, each taking the same four arguments and branching on addName. classSkills updates
 * the skills manager, and proficiencies adds a free feat at level 0. favoredWeapon, hellknightType
 * and assiduousGaze each register a choice by putting a null pick in hashMapClassSpecialChoices
 * and the offered options in hashMapHashMapSpecialChoiceItems under the same name. The first two
 * build their option objects here, and assiduousGaze reads its options from the special manager.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class HellknightSignifier extends PrestigeClassCasterTemplate {
    public HellknightSignifier() {
        super();
        babProgression = 3
                / 4.0;
        className = "Hellknight Signifier";

        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        arcaneCaster = true;
        divineCaster = true;
        psychicCaster = true;
        classHP = 8;
        setClassFeatures();
    }

    public void setClassFeatures() {
        skillPointsPerLevel = 2;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        // This entry's name differs from its method: it runs favoredWeapon.
        defaultClassSpecialSet.put("Hellknight Signifier Order", new ClassSpecialInformation(0, false, "favoredWeapon", null));
        defaultClassSpecialSet.put("Hellknight Type", new ClassSpecialInformation(0, false, "hellknightType", null));

        defaultClassSpecialSet.put("Aura of Law", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Catechesis", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Signifier Mask", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Arcane Armor Expertise", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Signifier Armor Training", new ClassSpecialInformation(2, true, null, ""));

        // Two gaze choices sit at level indexes 3 and 6, each under its own name, so the second
        // does not replace the first.
        defaultClassSpecialSet.put("Assiduous Gaze 1", new ClassSpecialInformation(3, false, "assiduousGaze", null));
        defaultClassSpecialSet.put("Assiduous Gaze 2", new ClassSpecialInformation(6, false, "assiduousGaze", null));

        defaultClassSpecialSet.put("Discern Lies", new ClassSpecialInformation(5, true, null, ""));
        defaultClassSpecialSet.put("Infernal Resilience", new ClassSpecialInformation(8, true, null, ""));
        defaultClassSpecialSet.put("Diabolic Harbinger", new ClassSpecialInformation(9, true, null, ""));
        // Every level index from 0 to 9 is listed.
        listCasterProgressionLevelAPs = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
    }

    public void classSkills(String specialName, MainActivity mainActivity, int level, boolean addName) {
        // The list is rebuilt on every call, and updateClassSkills runs after either branch so the
        // manager works from the changed map.
        classSkills = new ArrayList<>();
        if (addName) {
            String[] arrayOfCustomClassSkill = {Skills.CLIMB, Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_NOBILITY, Skills.LINGUISTICS, Skills.RIDE, Skills.SENSE_MOTIVE, Skills.SPELLCRAFT, Skills.SWIM};
            Collections.addAll(classSkills, arrayOfCustomClassSkill);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void proficiencies(String specialName, MainActivity mainActivity, int level, boolean addName) {
        if (addName) {
            // The feat goes into the level-0 slot of classFreeFeats whatever level is passed, and
            // removal takes it from that same slot.
            classFreeFeats[0].add("Armor Proficiency, Heavy");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
        }
    }

    public void favoredWeapon(String specialName, MainActivity mainActivity, int level, boolean addName) {
        if (addName) {
            // Only one option, Order Favored Weapon, is offered. Its description tells the user to
            // pick the weapon from printed material, since none is listed in the code.
            ClassSpecialChoiceInformation ch = new ClassSpecialChoiceInformation();
            ch.setDescription("Orders and their favored weapons are not included in the Open Game License.  Choose a favored weapon according to your alignment and deity from printed source material and select it here");
            ch.setSource("Adventurer's Guide");
            ch.setRef("http://paizo.com/pathfinderRPG/prd/coreRulebook/classes/cleric.html#cleric");
            ch.setItemGroup("Cleric Domains");
            ch.setEffectMethod("favoredWeapon");
            ch.adjustTimesSelectable(999);

            HashMap<String, ClassSpecialChoiceInformation> hashMapSelection = new HashMap<>();
            hashMapSelection.put("Order Favored Weapon", ch);

            // Besides the choice, the special name is registered as a direct method holder
            // pointing at favoredWeapon with the group Cleric Domains, the same group set on the
            // option above.
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put(specialName, new DirectMethodHolder("favoredWeapon", "Cleric Domains"));

            // The choice sits at level index 0 whatever the level argument is, matching the
            // entry's own level of 0.
            hashMapClassSpecialChoices[0].put(specialName, null);
            hashMapHashMapSpecialChoiceItems.put(specialName, hashMapSelection);
        } else {
            // Removal clears all three places written on add, each keyed by the special name.
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove(specialName);
            hashMapClassSpecialChoices[0].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }

    public void hellknightType(String specialName, MainActivity mainActivity, int level, boolean addName) {
        if (addName) {
            // Two options are built: Warrior Priest with effect method warriorPriest, and Arcane
            // Expert with effect method arcaneExpert. Both go into one map offered under this
            // special name.
            ClassSpecialChoiceInformation chInformation1 = new ClassSpecialChoiceInformation();
            chInformation1.setDescription("If a Hellknight Signifer has the Warrior Priest feat, his class level stacks with other divine spellcasting classes for determining the effects of those classes’ domain powers, inquisitions, and mysteries. This doesn’t grant any new powers or abilities. In addition, a Hellknight signifer with the Warrior Priest feat gains Alignment Channel (chaos) as a bonus feat, and treats his Hellknight signifer levels as cleric levels when determining the amount of damage healed or dealt and saving throw DCs of his channeled energy.");
            chInformation1.setSource("Adventurer's Guide");
            chInformation1.setRef("http://www.archivesofnethys.com/PrestigeClassesDisplay.aspx?ItemName=Hellknight%20Signifer");
            chInformation1.setItemGroup("Hellknight Assiduous Gazes");
            chInformation1.setEffectMethod("warriorPriest");
            chInformation1.adjustTimesSelectable(999);

            HashMap<String, ClassSpecialChoiceInformation> hashMapSelection = new HashMap<>();
            hashMapSelection.put("Warrior Priest", chInformation1);

            ClassSpecialChoiceInformation chInformation2 = new ClassSpecialChoiceInformation();
            chInformation2.setDescription("At 2nd level, if a Hellknight signifer has the Arcane Armor Training feat, he gains Arcane Armor Mastery as a bonus feat. At 5th level, the action required to use this feat changes from a swift action to a free action.");
            chInformation2.setSource("Adventurer's Guide");
            chInformation2.setRef("http://www.archivesofnethys.com/PrestigeClassesDisplay.aspx?ItemName=Hellknight%20Signifer");
            chInformation2.setItemGroup("Hellknight Assiduous Gazes");
            chInformation2.setEffectMethod("arcaneExpert");
            chInformation2.adjustTimesSelectable(999);
            hashMapSelection.put("Arcane Expert", chInformation2);

            // Unlike favoredWeapon, the choice is stored at the passed level, and no direct method
            // holder is registered on add.
            hashMapClassSpecialChoices[level].put(specialName, null);
            hashMapHashMapSpecialChoiceItems.put(specialName, hashMapSelection);
        } else {
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove(specialName);
            hashMapClassSpecialChoices[level].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }

    public void assiduousGaze(String specialName, MainActivity mainActivity, int level, boolean addName) {
        if (addName) {
            hashMapClassSpecialChoices[level].put(specialName, null);
            // Options come from the special manager's Hellknight Assiduous Gazes group, the same
            // group name set on the two hellknightType options.
            hashMapHashMapSpecialChoiceItems.put(specialName, mainActivity.getSpecialManager().getClassSpecials("Hellknight Assiduous Gazes"));
        } else {
            hashMapClassSpecialChoices[level].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }

    public void diverseTraining(String specialName, MainActivity mainActivity, int level, boolean addName) {
        // adjust is +1 on add and -1 on removal, and the same value is passed to every call in the
        // loop below.
        int adjust = 1;
        if (!addName) {
            adjust = -1;
        }
        // Runs for indexes 0 through 19, twenty calls in all, ignoring the level argument, so the
        // Fighter adjustment is made at each of those indexes rather than at one level.
        for (int idx = 0; idx < 20; idx++) {
            mainActivity.getClassManager().addEffectiveLevel(className, "Fighter", idx, adjust);
        }
    }
}
