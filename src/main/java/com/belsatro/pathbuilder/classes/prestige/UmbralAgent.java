/*
 * Defines the Umbral Agent prestige class as an arcane, divine and psychic caster template with
 * fast Fortitude and Will saves. Most specials only carry information. The class skills handler
 * also grants a spiked chain proficiency and the Tenebrous Spell free feat. umbralCourtier adds
 * competence skill bonuses through setOrUnsetSkillBonus. Each handler is run with the gain flag,
 * and its loss branch reverses the entries its gain branch made.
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

public class UmbralAgent extends PrestigeClassCasterTemplate {

    public UmbralAgent() {
        className = "Umbral Agent";
        babProgression = 0.75;
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        arcaneCaster = true;
        divineCaster = true;
        psychicCaster = true;
	    setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
	    skillPointsPerLevel = 4;
	    defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Blessings of Darkness", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Tenebrous Magic", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Umbral Courtier", new ClassSpecialInformation(0, true, "umbralCourtier", ""));
        defaultClassSpecialSet.put("Darkvision", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Shadow Chains", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Shadow Jump", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Unnerving Gaze", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Grasping Darkness", new ClassSpecialInformation(5, true, null, ""));
        defaultClassSpecialSet.put("Crushing Umbra", new ClassSpecialInformation(9, true, null, ""));
	    listCasterProgressionLevelAPs = Arrays.asList(1, 2, 3, 5, 6, 7, 9);
    }

    public void classSkills(String specialName, MainActivity activity, int level, boolean gain) {
        classSkills = new ArrayList<>();
        if (gain) {
            String[] st = new String[]{
                    Skills.BLUFF, Skills.INTIMIDATE,
                    Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_RELIGION,
                    Skills.PERCEPTION, Skills.SENSE_MOTIVE,
                    Skills.STEALTH};
            Collections.addAll(classSkills, st);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);

            // Tied to the Class Skills special, so the proficiency and the free feat come and go
            // with the class itself; both use index 0.
            listClassAwardedWeaponProficiencies[0].add("Spiked chain");
            classFreeFeats[0].add("Tenebrous Spell"); // static free feat
        } else {
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            classFreeFeats[0].remove("Tenebrous Spell"); // static free feat
            // Removal runs in the reverse order of the gain and matches each entry by name in its
            // list.
            listClassAwardedWeaponProficiencies[0].remove("Spiked chain");
        }
        activity.getSkillsManager().updateClassSkills();
    }

    /**
     * Bluff, Diplomacy and Knowledge (Nobility) each get one bonus registered under the name
     * Umbral Courtier, which is also the name the loss branch removes by.
     */
    public void umbralCourtier(String specialName, MainActivity activity, int level, boolean gain) {
        // Add direct skill bonus.
        setOrUnsetSkillBonus("Umbral Courtier", new String[]{Skills.BLUFF, Skills.DIPLOMACY, Skills.KNOWLEDGE_NOBILITY}, gain);
    }

    public void mysticTattoo(String specialName, MainActivity activity, int level, boolean gain){
        if (gain) {
            hashMapClassSpecialChoices[level].put(specialName, null);
            hashMapHashMapSpecialChoiceItems.put(specialName, activity.getSpecialManager().getClassSpecials("Tattooed Mystic Tattoos"));
        } else {
            hashMapClassSpecialChoices[level].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }

    private void setOrUnsetSkillBonus(String special, String[] skillNames, boolean gain) {
        // Reads the inherited mainActivity field rather than a passed activity, so that field must
        // be set before any gain or loss reaches here.
        SkillsManager skillsManager = mainActivity.getSkillsManager();
        if (gain) {
            // One SkillIncreaseItem per skill, each built from className, 0, the competence type
            // and -1; the three Umbral Courtier skills give three items.
            SkillIncreaseItem[] tempSkillIncreaseItems = new SkillIncreaseItem[skillNames.length];
            for (int i = 0; i < skillNames.length; i++) {
                tempSkillIncreaseItems[i] = new SkillIncreaseItem(className, 0, Constants.COMPETENCE, -1);
            }
            // Each item is added under its skill name together with the special's name, so the
            // loss branch needs only those two to reach it.
            for (int i = 0; i < skillNames.length; i++) {
                skillsManager.addSkillIncreaseItem(skillNames[i], tempSkillIncreaseItems[i], special);
            }
        } else {
            // The loss branch builds no items and removes by skill name and special name alone.
            for (int i = 0; i < skillNames.length; i++) {
                skillsManager.removeSkillIncreaseItem(skillNames[i], special);
            }
        }
    }

}
