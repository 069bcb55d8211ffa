/*
 * Defines the Master Chymist prestige class, an extract caster whose feature map mixes descriptive
 * entries with three method-backed ones: classSkills, bombThrower and advancedMutagen. The
 * descriptive entries carry anchor fragments such as #mutate, and among the method-backed ones
 * only Bomb Thrower also has an anchor. classSkills updates the SkillsManager map and refreshes
 * it. bombThrower adds a value stacker to the activity's temporary data. advancedMutagen opens
 * choice slots, one per level, whose options come from the SpecialManager.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.CommonValueStacker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class MasterChymist extends PrestigeClassCasterTemplate {

    public void setClassFeatures() {
        skillPointsPerLevel = 2;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Bomb Thrower", new ClassSpecialInformation(0, true, "bombThrower", "#bomb-thrower"));
        defaultClassSpecialSet.put("Mutagenic Form", new ClassSpecialInformation(0, true, null, "#mutagenic-form"));
        defaultClassSpecialSet.put("Mutate 2/day", new ClassSpecialInformation(0, true, null, "#mutate"));
        // Mutate has one entry for each daily count, at indices 0, 4, 7 and 9, and all of them
        // share the #mutate anchor.
        defaultClassSpecialSet.put("Mutate 3/day", new ClassSpecialInformation(4, true, null, "#mutate"));
        defaultClassSpecialSet.put("Mutate 4/day", new ClassSpecialInformation(7, true, null, "#mutate"));
        defaultClassSpecialSet.put("Mutate 5/day", new ClassSpecialInformation(9, true, null, "#mutate"));
        defaultClassSpecialSet.put("Advanced Mutagen", new ClassSpecialInformation(1, true, null, "#advanced-mutagen"));
        // The five numbered Advanced Mutagen entries sit at indices 1, 3, 5, 7 and 9, one per
        // index, so each opens its own choice slot in advancedMutagen. The unnumbered Advanced
        // Mutagen entry above carries only the anchor and names no method.
        defaultClassSpecialSet.put("Advanced Mutagen 1", new ClassSpecialInformation(1, false, "advancedMutagen", null));
        defaultClassSpecialSet.put("Advanced Mutagen 2", new ClassSpecialInformation(3, false, "advancedMutagen", null));
        defaultClassSpecialSet.put("Advanced Mutagen 3", new ClassSpecialInformation(5, false, "advancedMutagen", null));
        defaultClassSpecialSet.put("Advanced Mutagen 4", new ClassSpecialInformation(7, false, "advancedMutagen", null));
        defaultClassSpecialSet.put("Advanced Mutagen 5", new ClassSpecialInformation(9, false, "advancedMutagen", null));
        defaultClassSpecialSet.put("Brutality +2", new ClassSpecialInformation(2, true, null, "#brutality"));
        defaultClassSpecialSet.put("Brutality +4", new ClassSpecialInformation(6, true, null, "#brutality"));
        defaultClassSpecialSet.put("Brutality +6", new ClassSpecialInformation(8, true, null, "#brutality"));
        // Seven indices in all; 0, 3 and 7 are absent, unlike the full 0 to 9 list in
        // MageoftheThirdEye.
        listCasterProgressionLevelAPs = Arrays.asList(1,2,4,5,6,8,9);
    }

    public MasterChymist(){
        babProgression = 1;
        className = "Master Chymist";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        extractCaster = true;
        classHP = 10;
        setClassFeatures();

    }

    public void classSkills(String specialNamePrefix, MainActivity activity, int classLevelNumber, boolean isAdded) {
        // A fresh list on every call keeps repeated adds from duplicating skills.
        classSkills = new ArrayList<>();
        if (isAdded) {

            String[] skillsToAdd = {Skills.ACROBATICS, Skills.CLIMB, Skills.ESCAPE_ARTIST, Skills.INTIMIDATE, Skills.KNOWLEDGE_DUNGEONEERING, Skills.SENSE_MOTIVE, Skills.STEALTH, Skills.SWIM};
            Collections.addAll(classSkills, skillsToAdd);
            // Remove-then-put leaves exactly this list under className, replacing any list from an
            // earlier call.
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);

        } else {
            // On withdrawal no list remains for the class, and the refresh below still runs in
            // both branches.
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        //refresh skill maintenance after changing class skills
        activity.getSkillsManager().updateClassSkills();
    }

    public void bombThrower(String specialNamePrefix, MainActivity activity, int classLevelNumber, boolean isAdded){
        if (isAdded){
            // Stored under a fixed key, so adding twice keeps a single stacker and removal needs
            // no level. The stacker is built from the Bomb label, the Alchemist class name and
            // this class's name.
            activity.getDataControl().tempData.getHashMapCommonValueStackers().put("Master Chymist Bomb", new CommonValueStacker("Bomb", "Alchemist", className));
        } else {
            activity.getDataControl().tempData.getHashMapCommonValueStackers().remove("Master Chymist Bomb");
        }
    }

    /**
     * Opens an empty choice slot (null until a mutagen is picked) at classLevelNumber, keyed by
     * specialNamePrefix, and stores the selectable mutagens under the same key. Removal must use
     * the same index and prefix, or both the slot and its options remain.
     */
    public void advancedMutagen(String specialNamePrefix, MainActivity activity, int classLevelNumber, boolean isAdded){
        if (isAdded){
            hashMapClassSpecialChoices[classLevelNumber].put(specialNamePrefix, null);
            // The option list is fetched from the SpecialManager on each add, using one fixed
            // lookup name shared by every Advanced Mutagen slot.
            hashMapHashMapSpecialChoiceItems.put(specialNamePrefix, activity.getSpecialManager().getClassSpecials("Master Chymist Advanced Mutagens"));
        } else {
            hashMapClassSpecialChoices[classLevelNumber].remove(specialNamePrefix);
            hashMapHashMapSpecialChoiceItems.remove(specialNamePrefix);
        }
    }
}
