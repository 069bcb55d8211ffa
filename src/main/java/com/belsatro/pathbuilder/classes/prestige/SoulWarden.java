/*
 * Defines the Soul Warden prestige class on PrestigeClassCasterTemplate, flagged as an arcane,
 * divine and psychic caster at once. The constructor sets progressions and those flags, then calls
 * setClassFeatures. That method registers specials, appends Channel Energy to the first
 * listClassSpecialTriggers slot and sets the caster progression list. classSkills and bonusFeat
 * are reached through method-backed entries. channelEnergy has the same (sourceSpecialName, main,
 * classLevel, enable) shape, and each of these methods undoes its effect when enable is false.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class SoulWarden extends PrestigeClassCasterTemplate{


    public SoulWarden() {
        this.babProgression = 0.5;
        this.className = "Soul Warden";
        this.fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        this.reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        this.willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        this.arcaneCaster = true;
        this.divineCaster = true;
        this.psychicCaster = true;
        setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
        this.skillPointsPerLevel = 2;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Channel Damage", new ClassSpecialInformation(0, true, null, null));
        // This appends to listClassSpecialTriggers[0] rather than to defaultClassSpecialSet. The
        // slot must already hold a list, since this code only adds to it.
        listClassSpecialTriggers[0].add("Channel Energy");
        defaultClassSpecialSet.put("Focus Item", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Corpse Whisperer", new ClassSpecialInformation(1, true, null, ""));
        // The three bonus feat entries share the bonusFeat method but have distinct keys.
        // bonusFeat receives each key as sourceSpecialName and uses it as its map key.
        defaultClassSpecialSet.put("Soul Warden Bonus Feat 1", new ClassSpecialInformation(2, false, "bonusFeat", ""));
        defaultClassSpecialSet.put("Soul Warden Bonus Feat 2", new ClassSpecialInformation(5, false, "bonusFeat", ""));
        defaultClassSpecialSet.put("Soul Warden Bonus Feat 3", new ClassSpecialInformation(8, false, "bonusFeat", ""));
        defaultClassSpecialSet.put("Harvest", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Undead Imposition", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Negative Energy Ward", new ClassSpecialInformation(6, true, null, ""));
        defaultClassSpecialSet.put("Necrotic Resistance", new ClassSpecialInformation(7, true, null, ""));
        defaultClassSpecialSet.put("Life Shell", new ClassSpecialInformation(9, true, null, ""));

        // Ten entries, 0 through 9. As a fixed-size Arrays.asList list, it throws
        // UnsupportedOperationException if anything is later added or removed.
        listCasterProgressionLevelAPs = Arrays.asList(0,1,2,3,4,5,6,7,8,9);
    }

    public void classSkills(String sourceSpecialName, MainActivity main, int classLevel, boolean enable){
        // Rebuilt on each call so a list stored by a previous enable is not altered.
        classSkills = new ArrayList<>();
        if (enable) {
            String[] skillArray = {Skills.FLY, Skills.HEAL, Skills.PERCEPTION, Skills.SENSE_MOTIVE, Skills.SPELLCRAFT, Skills.USE_MAGIC_DEVICE};
            Collections.addAll(classSkills, skillArray);
            main.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            main.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            main.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // Runs after both branches so class-skill state is recomputed from the updated map.
        main.getSkillsManager().updateClassSkills();
    }
    public void channelEnergy(String sourceSpecialName, MainActivity main, int classLevel, boolean enable){
        if(enable){
            // The value is stored under the name "Channel Energy (Stacking)", and disable removes
            // it by that same name with the same className and classLevel.
            new ActionCommonValue(main).addCommonValue(className, classLevel, "Channel Energy (Stacking)", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric", 1);
        }else{
            new ActionCommonValue(main).removeCommonValue(className, classLevel, "Channel Energy (Stacking)", -1);
        }
    }

    public void bonusFeat(String sourceSpecialName, MainActivity main, int classLevel, boolean enable){
        if(enable){
            String[] stringArray = {"Channel Smite", "Ectoplasmic Spell", "Greater Channel Smite", "Quick Channel", "Threnodic Spell", "Turn Undead", "Undead Master"};
            ArrayList<String> stringList = new ArrayList<>();

            // The loop bound 7 equals the array's length. A name added to the array without
            // raising the bound would be left out of the list.
            for(int i= 0; i < 7; i++){
                stringList.add(stringArray[i]);
            }
            // The list is stored in the classLevel slot, keyed by sourceSpecialName, so Bonus Feat
            // 1, 2 and 3 each keep their own list and disabling one leaves the others. A
            // classLevel outside hashMapBonusFeats' bounds throws ArrayIndexOutOfBoundsException.
            hashMapBonusFeats[classLevel].put(sourceSpecialName, stringList);
        }else{
            hashMapBonusFeats[classLevel].remove(sourceSpecialName);
        }
    }
}
