/*
 * Defines a divine prestige caster class with babProgression 1.0, fast Fortitude, slow Reflex and
 * Will, and 10 hit points and 2 skill points per level. Most specials carry a #-prefixed anchor
 * string and no method name. The four that do name a method are handled here: true adds class
 * skills or free feats, and false removes the same items. Class skills go to MainActivity's skills
 * manager, while proficiency and Channel Smite feats go into this class's classFreeFeats array.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class HolyVindicator extends PrestigeClassCasterTemplate {


    public HolyVindicator() {
        babProgression = 1.0;
        className = "Holy Vindicator";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        divineCaster = true;
        classHP = 10;
        setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
        skillPointsPerLevel = 2;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Channel Energy", new ClassSpecialInformation(0, false, "channelEnergy", null));
        defaultClassSpecialSet.put("Vindicator's Shield", new ClassSpecialInformation(0, true, null, "#vindicator's-shield"));
        defaultClassSpecialSet.put("Stigmata", new ClassSpecialInformation(1, true, null, "#stigmata"));
        // Faith Healing appears twice, at indices 2 and 7, under different keys. Both entries
        // therefore coexist in defaultClassSpecialSet even though they share the #faith-healing
        // anchor.
        defaultClassSpecialSet.put("Faith Healing (empower)", new ClassSpecialInformation(2, true, null, "#faith-healing"));
        defaultClassSpecialSet.put("Divine Wrath", new ClassSpecialInformation(3, true, null, "#divine-wrath"));
        defaultClassSpecialSet.put("Bloodfire", new ClassSpecialInformation(4, true, null, "#bloodfire"));
        // Bloodfire and Channel Smite both sit at index 4. Channel Smite names a method and has a
        // null fourth argument instead of an anchor.
        defaultClassSpecialSet.put("Channel Smite", new ClassSpecialInformation(4, false, "channelSmite", null));
        defaultClassSpecialSet.put("Versatile Channel", new ClassSpecialInformation(5, true, null, "#versatile-channel"));
        defaultClassSpecialSet.put("Divine Judgement", new ClassSpecialInformation(6, true, null, "#divine-judgement"));
        defaultClassSpecialSet.put("Faith Healing (maximise)", new ClassSpecialInformation(7, true, null, "#faith-healing"));
        defaultClassSpecialSet.put("Bloodrain", new ClassSpecialInformation(8, true, null, "#bloodrain"));
        defaultClassSpecialSet.put("Divine Retribution", new ClassSpecialInformation(9, true, null, "#divine-retribution"));

        // Omits 4 and 8, so seven of the nine values appear, unlike Hinterlander's full 1 to 9.
        // Arrays.asList makes this a fixed-size list.
        listCasterProgressionLevelAPs = Arrays.asList(1, 2, 3, 5, 6, 7, 9);

    }


    public void classSkills(String specialName, final MainActivity passedActivity, final int level, final boolean enabled){

        // The field is reset on every call, so a disable leaves an empty list. The put replaces
        // any previous list under className, and updateClassSkills runs in both branches.
        classSkills = new ArrayList<>();
        if(enabled) {
            String[] arrayClassSkills = new String[]{Skills.CLIMB, Skills.HEAL, Skills.INTIMIDATE, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.RIDE, Skills.SENSE_MOTIVE, Skills.SPELLCRAFT, Skills.SWIM};
            Collections.addAll(classSkills, arrayClassSkills);
            passedActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            passedActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        }else{
            passedActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        passedActivity.getSkillsManager().updateClassSkills();
    }

    public void proficiencies(String specialName, final MainActivity passedActivity, final int level, final boolean enabled){

        if(enabled) {
            // All six proficiency feats go to index 0 whatever level is passed, and the disable
            // branch removes the same six strings.
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
        }else{
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
        }
    }

    public void channelSmite(String specialName, final MainActivity passedActivity, final int level, final boolean enabled){

        if(enabled) {
            // Unlike the proficiencies, Channel Smite is filed under the level argument. Enable
            // and disable must therefore receive the same level to touch the same slot.
            classFreeFeats[level].add("Channel Smite");
        }else{
            classFreeFeats[level].remove("Channel Smite");
        }
    }

    /**
     * Enabling or disabling leaves every field unchanged, although the Channel Energy entry in
     * setClassFeatures still names this method.
     */
    public void channelEnergy(String specialName, final MainActivity passedActivity, final int level, final boolean enabled){


    }
}
