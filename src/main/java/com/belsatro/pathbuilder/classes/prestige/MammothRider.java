/*
 * Defines the Mammoth Rider prestige class, with an attack progression of 1, a fast Fortitude save
 * and 12 hit points. The constructor fills the feature map, and three of its entries name methods
 * here: classSkills, steed and bornSurvivor. classSkills stores this class's skill list in the
 * SkillsManager map and refreshes it. steed passes its flag straight to the ClassSpecialManager.
 * bornSurvivor writes bonus-feat options into the inherited hashMapBonusFeats slots and removes
 * them again on withdrawal.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;

public class MammothRider extends ClassTemplate {

    public void setClassFeatures() {
        skillPointsPerLevel = 4;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Gigantic Steed", new ClassSpecialInformation(0, true, null, ""));
        // Steed and Born Survivor are the only entries that pair a method name with the flag set
        // to true. Every other true entry has a null method name and an empty anchor.
        defaultClassSpecialSet.put("Steed", new ClassSpecialInformation(0, true, "steed", ""));
        defaultClassSpecialSet.put("Wild Coercion", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Wild Empathy", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Born Survivor", new ClassSpecialInformation(1, true, "bornSurvivor", ""));
        defaultClassSpecialSet.put("Colossus Hunter", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Rapid Straddle", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Rugged Steed", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Mistrust of Magic", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Undaunted", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Valiant Devotion", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Hunter's Instinct", new ClassSpecialInformation(5, true, null, ""));
        defaultClassSpecialSet.put("Steed's Reach", new ClassSpecialInformation(6, true, null, ""));
        defaultClassSpecialSet.put("Combined Might", new ClassSpecialInformation(7, true, null, ""));
        defaultClassSpecialSet.put("Pulverizing Assault", new ClassSpecialInformation(8, true, null, ""));
        defaultClassSpecialSet.put("Mammoth Lord", new ClassSpecialInformation(9, true, null, ""));
    }

    public MammothRider(){
        babProgression = 1;
        className = "Mammoth Rider";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        classHP = 12;
        setClassFeatures();
    }

    public void classSkills(String specialNamePrefix, MainActivity activity, int classLevelNumber, boolean isAdded) {
        // A new list on each call means repeated adds never stack duplicate skills.
        classSkills = new ArrayList<>();
        if (isAdded) {

            String[] skillsToAdd = {Skills.HANDLE_ANIMAL, Skills.HEAL, Skills.INTIMIDATE, Skills.FLY, Skills.RIDE, Skills.SURVIVAL};
            Collections.addAll(classSkills, skillsToAdd);
            // After this pair of calls the map holds exactly this list under className, replacing
            // any earlier one.
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);

        } else {
            // Withdrawal drops the entry entirely, and the refresh below runs in both branches.
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        //refresh skill maintenance after changing class skills
        activity.getSkillsManager().updateClassSkills();
    }

    /**
     * One call serves both directions: isAdded is passed through rather than branched on here. The
     * label and the trailing 0 are fixed, so nothing depends on classLevelNumber.
     */
    public void steed(String specialNamePrefix, MainActivity activity, int classLevelNumber, boolean isAdded) {
        activity.getClassSpecialManager().addEffectiveDruidIncreaseItem(className, isAdded, "Mammoth Rider", 0);
    }

    /**
     * Offers a bonus feat pick from the six listed feats at the fixed bonus-feat indices 1 and 5,
     * whatever classLevelNumber is.
     */
    public void bornSurvivor(String specialNamePrefix, MainActivity activity, int classLevelNumber, boolean isAdded) {
        if (isAdded){
            // The six names are copied into one list, and that same list object is stored under
            // both keys below, so a change to either feat list shows up in the other.
            String[] bornSurvivorFeats = {"Great Fortitude", "Improved Great Fortitude", "Improved Iron Will", "Improved Lightning Reflexes", "Iron Will", "Lightning Reflexes"};
            ArrayList<String> listFeatsToSearch = new ArrayList<>();
            for (int i = 0; i < bornSurvivorFeats.length; i++){
                listFeatsToSearch.add(bornSurvivorFeats[i]);
            }
            // Both offers are written together and removed together, so they always appear and
            // disappear as a pair. Removal must use these same indices and keys, or the options
            // stay behind.
            hashMapBonusFeats[1].put("Born Survivor 1", listFeatsToSearch);
            hashMapBonusFeats[5].put("Born Survivor 2", listFeatsToSearch);
        } else {
            hashMapBonusFeats[1].remove("Born Survivor 1");
            hashMapBonusFeats[5].remove("Born Survivor 2");
        }
    }
}
