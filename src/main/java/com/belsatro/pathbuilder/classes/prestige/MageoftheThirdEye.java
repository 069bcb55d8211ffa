/*
 * Defines the Mage of the Third Eye prestige class as an arcane caster built on
 * PrestigeClassCasterTemplate. The constructor sets the progressions, the hit points and the
 * arcane flag, then fills the feature map. In that map only Class Skills names a method; every
 * other entry has a null method name and an empty anchor. classSkills updates the SkillsManager's
 * per-class skill map and refreshes it. corpulence adds or removes armor and speed items in the
 * activity's temporary data, keyed by fixed strings.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class MageoftheThirdEye extends PrestigeClassCasterTemplate {

    public void setClassFeatures() {
        skillPointsPerLevel = 2;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Mystic Pedagogue", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Third Eye", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Artificer's Touch", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Scholiast", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Arcane Architect", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Improved Third Eye", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Extradimensional Extension", new ClassSpecialInformation(5, true, null, ""));
        defaultClassSpecialSet.put("Call for Aid", new ClassSpecialInformation(7, true, null, ""));
        defaultClassSpecialSet.put("Greater Third Eye", new ClassSpecialInformation(9, true, null, ""));
        // Lists every level index from 0 to 9, ten in all, whereas MasterChymist below leaves out
        // 0, 3 and 7.
        listCasterProgressionLevelAPs = Arrays.asList(0,1,2,3,4,5,6,7,8,9);
    }

    public void classSkills(String specialNamePrefix, MainActivity activity, int classLevelNumber, boolean isAdded) {
        // Rebuilt on each call, so adding twice never duplicates skills in the list.
        classSkills = new ArrayList<>();
        if (isAdded) {

            String[] skillsToAdd = {Skills.DIPLOMACY, Skills.LINGUISTICS, Skills.SENSE_MOTIVE, Skills.USE_MAGIC_DEVICE};
            Collections.addAll(classSkills, skillsToAdd);
            // Remove-then-put leaves exactly this list stored under className.
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);

        } else {
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        //refresh skill maintenance after changing class skills
        activity.getSkillsManager().updateClassSkills();
    }

    public void corpulence(String specialNamePrefix, MainActivity activity, int classLevelNumber, boolean isAdded) {
        if (isAdded){
            // The two armor items and the speed item go under the fixed keys Corpulence 1,
            // Corpulence 2 and Corpulence, and the removal branch deletes exactly these keys.
            // Renaming a key on one side alone would leave an item behind. Because the keys do not
            // include the class name, any other source that uses the same keys would overwrite
            // these items or be removed along with them.
            activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Corpulence 1", new ArmorIncreaseItem(className, 2, Constants.NATURAL, 1, Constants.UNTYPED, "Corpulence applied"));
            activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Corpulence 2", new ArmorIncreaseItem(className, 6, Constants.NATURAL, 1, Constants.UNTYPED, "Corpulence applied"));
            activity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Corpulence", new SpeedIncreaseItem(className, 6, -10, null));
        } else {
            activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Corpulence 1");
            activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Corpulence 2");
            activity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Corpulence");
        }
    }

    public MageoftheThirdEye(){
        babProgression = 0.5;
        className = "Mage of the Third Eye";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        arcaneCaster = true;
        classHP = 6;
        setClassFeatures();
    }
}
