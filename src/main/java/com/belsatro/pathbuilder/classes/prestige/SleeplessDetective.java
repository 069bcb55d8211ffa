/*
 * Defines the Sleepless Detective prestige class on ClassTemplate. The constructor sets attack and
 * save progressions, then calls setClassFeatures to register named specials. Method-backed
 * specials (Class Skills and the four Sneak Attack entries) reach methods of the
 * (sourceSpecialName, main, classLevel, enable) shape, which apply an effect when enable is true
 * and undo it otherwise. classSkills edits the skills manager's class-skill map. sneakAttack and
 * excellentAid add or remove values through ActionCommonValue, and exceptionallyLucky edits the
 * temporary save-bonus map.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;

import java.util.ArrayList;
import java.util.Collections;

public class SleeplessDetective extends ClassTemplate{


    public SleeplessDetective() {
        // The 4.0 makes this floating-point division, giving 0.75. Written as 3 / 4, it would be
        // integer division and store 0.
        this.babProgression = 3 / 4.0;
        this.className = "Sleepless Detective";
        this.fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        this.reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        this.willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
        this.skillPointsPerLevel = 4;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        // All four Sneak Attack entries name the same sneakAttack method, with first arguments 0,
        // 3, 6 and 9. That method does not read sourceSpecialName, so each enabled entry makes its
        // own Sneak Attack call using the classLevel it is given.
        defaultClassSpecialSet.put("Sneak Attack 1", new ClassSpecialInformation(0, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 2", new ClassSpecialInformation(3, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 3", new ClassSpecialInformation(6, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 4", new ClassSpecialInformation(9, false, "sneakAttack", null));
        // The remaining entries pass true, a null method name and an empty fourth argument, so
        // none of them routes to a method here.
        defaultClassSpecialSet.put("Canny Sleuth", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Forensic Thaumaturgy", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Follow Clues", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Deductive Examination", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Eye for Detail", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Hematomancy", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Thoughtful Reexamining", new ClassSpecialInformation(5, true, null, ""));
        defaultClassSpecialSet.put("Discern Lies", new ClassSpecialInformation(6, true, null, ""));
        defaultClassSpecialSet.put("Predictive Riposte", new ClassSpecialInformation(7, true, null, ""));
        defaultClassSpecialSet.put("Pierce Deception", new ClassSpecialInformation(8, true, null, ""));
        defaultClassSpecialSet.put("Reconstruction", new ClassSpecialInformation(9, true, null, ""));
    }

    public void classSkills(String sourceSpecialName, MainActivity main, int classLevel, boolean enable){
        // A new list on every call keeps the list stored by an earlier enable separate from this
        // one.
        classSkills = new ArrayList<>();
        if (enable) {
            String[] skillArray = {Skills.BLUFF, Skills.DIPLOMACY, Skills.DISABLE_DEVICE, Skills.DISGUISE, Skills.HEAL, Skills.INTIMIDATE, Skills.KNOWLEDGE_LOCAL, Skills.PERCEPTION, Skills.SENSE_MOTIVE};
            Collections.addAll(classSkills, skillArray);
            // Keyed by className, so enabling again leaves exactly one class-skill list for this
            // class in the shared map.
            main.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            main.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            main.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // Runs after both enable and disable so the skills manager rebuilds class-skill state from
        // the map either way.
        main.getSkillsManager().updateClassSkills();
    }
    public void exceptionallyLucky(String sourceSpecialName, MainActivity main, int classLevel, boolean enable) {
        if (enable) {
            // The two save items use separate keys so both sit in the map together. Sharing one
            // key would let the second put replace the first.
            main.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Exceptionally Lucky 1", new SaveIncreaseItem(className, 1, true, true, true, Constants.RACIAL, 2, -1));
            main.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Exceptionally Lucky 2", new SaveIncreaseItem(className, 3, true, true, true, Constants.RACIAL, 3, -1));
        } else {
            // Both keys are removed together, so disabling never leaves half of the bonus behind.
            main.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Exceptionally Lucky 1");
            main.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Exceptionally Lucky 2");
        }
    }
    public void excellentAid(String sourceSpecialName, MainActivity main, int classLevel, boolean enable) {
        if (enable) {
            // Disable calls removeCommonValue with the same className, classLevel and "Excellent
            // Aid" name that this add uses.
            new ActionCommonValue(main).addCommonValue(className, classLevel, "Excellent Aid", " +", "", "http://archivesofnethys.com/PrestigeClassesDisplay.aspx?ItemName=Halfling%20Opportunist", 1);
        } else {
            new ActionCommonValue(main).removeCommonValue(className, classLevel, "Excellent Aid", -1);
        }
    }

    public void sneakAttack(String sourceSpecialName, MainActivity main, int classLevel, boolean enable){
        if(enable){
            // Adds a "Sneak Attack" value with a "d6" suffix. Disable removes it by the same
            // className, classLevel and name.
            new ActionCommonValue(main).addCommonValue(className, classLevel, "Sneak Attack", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
        }else{
            new ActionCommonValue(main).removeCommonValue(className, classLevel, "Sneak Attack", -1);
        }
    }
}
