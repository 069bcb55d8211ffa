/*
 * Defines the Skyseeker prestige class, a divine caster built on PrestigeClassCasterTemplate. The
 * constructor sets attack, save and hit-point values and the divineCaster flag, then calls
 * setClassFeatures to register specials and the caster progression list. The two method-backed
 * specials, Class Skills and Proficiencies, reach classSkills and proficiencies, which take
 * (sourceSpecialName, main, classLevel, enable). classSkills edits the skills manager's
 * class-skill map, proficiencies edits classFreeFeats slots, and corpulence edits the temporary
 * armor and speed maps. Each disable branch removes exactly what its enable branch added.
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

public class Skyseeker extends PrestigeClassCasterTemplate {


    public Skyseeker() {
        this.babProgression = 1;
        this.className = "Skyseeker";
        this.fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        this.reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        this.willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        this.divineCaster = true;
        this.classHP = 10;
        setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
        this.skillPointsPerLevel = 4;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        // Like Class Skills, this entry passes false and a null fourth argument, and it names its
        // method, proficiencies.
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Ancestral Weapon", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Citadel Keeper", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Rune-Carved Armor", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Commune", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Darkvision", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Runes of Resistance", new ClassSpecialInformation(5, true, null, ""));
        defaultClassSpecialSet.put("Paths of the Ancients", new ClassSpecialInformation(7, true, null, ""));
        defaultClassSpecialSet.put("Stalwart", new ClassSpecialInformation(8, true, null, ""));
        defaultClassSpecialSet.put("Call to Arms", new ClassSpecialInformation(9, true, null, ""));
        // Arrays.asList returns a fixed-size list, so any later add or remove on
        // listCasterProgressionLevelAPs would throw UnsupportedOperationException. Its seven
        // entries skip 0, 4 and 8.
        listCasterProgressionLevelAPs = Arrays.asList(1, 2, 3, 5, 6, 7, 9);
    }

    public void classSkills(String sourceSpecialName, MainActivity main, int classLevel, boolean enable){
        // The list is rebuilt on each call, so the list stored by an earlier enable is left
        // untouched when the map entry is replaced.
        classSkills = new ArrayList<>();

        if (enable) {
            String[] skillArray = {Skills.CLIMB, Skills.INTIMIDATE, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_GEOGRAPHY, Skills.PERCEPTION, Skills.STEALTH, Skills.SURVIVAL, Skills.SWIM};
            Collections.addAll(classSkills, skillArray);
            // Keyed by className, so this class owns one entry in the shared map, and the disable
            // branch removes only that entry.
            main.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            main.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            main.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // Called after either branch so the skills manager recomputes class-skill state from the
        // updated map.
        main.getSkillsManager().updateClassSkills();
    }
    /**
     * Grants proficiency feats by adding their names to classFreeFeats. The heavy armor feat goes
     * into slot 3 and every other name into slot 0.
     */
    public void proficiencies(String sourceSpecialName, MainActivity main, int classLevel, boolean enable){
        if(enable){
            classFreeFeats[3].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Tower Shield Proficiency");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
        }else{
            // Each removal targets the same slot its name was added to. Removing a name from a
            // different slot would leave the granted copy in place.
            classFreeFeats[3].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Tower Shield Proficiency");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");

        }
    }

    public void corpulence(String sourceSpecialName, MainActivity main, int classLevel, boolean enable) {
        if (enable) {
            // The two armor items need distinct keys, Corpulence 1 and Corpulence 2. If they
            // shared a key, the second put would replace the first.
            main.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Corpulence 1", new ArmorIncreaseItem(className, 2, Constants.NATURAL, 1, Constants.UNTYPED, "Corpulence applied"));
            main.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Corpulence 2", new ArmorIncreaseItem(className, 6, Constants.NATURAL, 1, Constants.UNTYPED, "Corpulence applied"));
            // The speed item lives in a separate map, so its plain key "Corpulence" does not clash
            // with the armor keys.
            main.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Corpulence", new SpeedIncreaseItem(className, 6, -10, null));
        } else {
            // Disable removes all three keys, matching the three puts above.
            main.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Corpulence 1");
            main.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Corpulence 2");
            main.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Corpulence");
        }
    }

}
