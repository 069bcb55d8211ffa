/*
 * Defines the Stargazer prestige class, a caster that sets the arcane, divine and psychic flags
 * and lists every level index from 0 to 9 in listCasterProgressionLevelAPs. setClassFeatures
 * registers thirteen specials, and nine of them name one of the four handler methods below. Each
 * handler applies its effect when boughtThisLevel is true and undoes it when it is false.
 * mysteryMagicHex and siderealArcana open choice slots in the inherited per-level maps, keyed by
 * the special's name, with option lists fetched from the special manager.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class Stargazer extends PrestigeClassCasterTemplate{

    public Stargazer(){

        babProgression = 0.75;
        this.className = "Stargazer";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;

        arcaneCaster = true;
        divineCaster = true;
        psychicCaster = true;

        classHP = 6;

        setClassFeatures();

    }

    public void setClassFeatures() {

        skillPointsPerLevel = 4;

        defaultClassSpecialSet.put("Class Skills",new ClassSpecialInformation(0, false, "classSkills", null));

        defaultClassSpecialSet.put("Guiding Light",new ClassSpecialInformation(0, true, "guidingLight", ""));

        // The two hex slots, at indices 0 and 8, share the mysteryMagicHex handler. The special's
        // name becomes the slot key, so each slot keeps its own pick.
        defaultClassSpecialSet.put("Mystery Magic Hex 1",new ClassSpecialInformation(0, false, "mysteryMagicHex", ""));

        defaultClassSpecialSet.put("Mystery Magic Hex 2",new ClassSpecialInformation(8, false, "mysteryMagicHex", ""));

        defaultClassSpecialSet.put("Stars Domain",new ClassSpecialInformation(2, true, null, ""));

        defaultClassSpecialSet.put("Coat of Many Stars",new ClassSpecialInformation(4, true, null, ""));

        defaultClassSpecialSet.put("Star Chart",new ClassSpecialInformation(6, true, null, ""));

        defaultClassSpecialSet.put("Star's Dance",new ClassSpecialInformation(9, true, null, ""));

        // There are five Sidereal Arcana slots, at indices 1, 3, 5, 7 and 9, and siderealArcana
        // keys each one by its own name.
        defaultClassSpecialSet.put("Sidereal Arcana 1",new ClassSpecialInformation(1, false, "siderealArcana", ""));

        defaultClassSpecialSet.put("Sidereal Arcana 2",new ClassSpecialInformation(3, false, "siderealArcana", ""));

        defaultClassSpecialSet.put("Sidereal Arcana 3",new ClassSpecialInformation(5, false, "siderealArcana", ""));

        defaultClassSpecialSet.put("Sidereal Arcana 4",new ClassSpecialInformation(7, false, "siderealArcana", ""));

        defaultClassSpecialSet.put("Sidereal Arcana 5",new ClassSpecialInformation(9, false, "siderealArcana", ""));

        listCasterProgressionLevelAPs = Arrays.asList(0,1,2,3,4,5,6,7,8,9);

    }

    /**
     * Builds a new list on each call. On purchase the 19 listed skills replace this class's entry,
     * on removal the entry is dropped, and the manager recomputes class skills in both cases.
     */
    public void classSkills(String positionalTag, MainActivity mainActivity, int level, boolean boughtThisLevel) {
        classSkills = new ArrayList<String>();

        SkillsManager skillsManager = mainActivity.getSkillsManager();

        if(boughtThisLevel){

            String[] skillNames = new String[]{Skills.ACROBATICS,Skills.CLIMB,Skills.DIPLOMACY,Skills.KNOWLEDGE_ARCANA,
                    Skills.KNOWLEDGE_DUNGEONEERING,Skills.KNOWLEDGE_ENGINEERING,Skills.KNOWLEDGE_GEOGRAPHY,Skills.KNOWLEDGE_HISTORY,
                    Skills.KNOWLEDGE_LOCAL,Skills.KNOWLEDGE_NATURE,Skills.KNOWLEDGE_NOBILITY,Skills.KNOWLEDGE_PLANES,Skills.KNOWLEDGE_RELIGION,
                    Skills.PERCEPTION,Skills.PERFORM_A,Skills.PERFORM_B,Skills.SPELLCRAFT,Skills.SURVIVAL,Skills.SWIM};

            Collections.addAll(classSkills, skillNames);

            skillsManager.getHashMapClassesAndClassSkills().remove(className);
            skillsManager.getHashMapClassesAndClassSkills().put(className,classSkills);

        } else {

            skillsManager.getHashMapClassesAndClassSkills().remove(className);

        }

        skillsManager.updateClassSkills();

    }

    /**
     * Passes the flag through unchanged, so this one call both grants and withdraws the
     * "guidingLight" award.
     */
    public void guidingLight(String positionalTag, MainActivity mainActivity, int level, boolean boughtThisLevel) {

        ActionFamiliar.award("guidingLight", boughtThisLevel, mainActivity, className, level, true, null);
    }

    public void mysteryMagicHex(String mysteryTag, MainActivity mainActivity, int level, boolean boughtThisLevel) {

        // Merges the Witch Hexes and Shaman Heavens lists into one new map. When both lists share
        // a key, the Shaman Heavens entry wins because it is added second.
        HashMap<String,ClassSpecialChoiceInformation> hashMapClassSpecialChoiceInformation = new HashMap<String,ClassSpecialChoiceInformation>();
        hashMapClassSpecialChoiceInformation.putAll(mainActivity.getSpecialManager().getClassSpecials("Witch Hexes"));
        hashMapClassSpecialChoiceInformation.putAll(mainActivity.getSpecialManager().getClassSpecials("Shaman Heavens"));

        if(boughtThisLevel){

            // The slot key is the special's name, for example "Mystery Magic Hex 2" at index 8.
            // Removal needs the same name and level to clear both maps.
            hashMapClassSpecialChoices[level].put(mysteryTag,null);

            hashMapHashMapSpecialChoiceItems.put(mysteryTag,hashMapClassSpecialChoiceInformation);

        } else {

            hashMapClassSpecialChoices[level].remove(mysteryTag);

            hashMapHashMapSpecialChoiceItems.remove(mysteryTag);

        }

    }

    public void siderealArcana(String positionalTag, MainActivity mainActivity, int level, boolean boughtThisLevel) {

        if(boughtThisLevel){

            // Each of the five arcana slots stores its own copy of the reference to the "Stargazer
            // Sidereal Arcana" options under its positional tag.
            hashMapClassSpecialChoices[level].put(positionalTag,null);

            hashMapHashMapSpecialChoiceItems.put(positionalTag,
                    mainActivity.getSpecialManager().getClassSpecials("Stargazer Sidereal Arcana"));

        } else {

            hashMapClassSpecialChoices[level].remove(positionalTag);

            hashMapHashMapSpecialChoiceItems.remove(positionalTag);

        }

    }

}
