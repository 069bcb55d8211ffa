/*
 * Defines the Divine Scion prestige class. The constructor sets the attack progression, slow
 * Fortitude and Reflex saves, fast Will and the divine caster flag, and setClassFeatures registers
 * the specials with their indices and backing method names. Several of those methods offer a
 * choice rather than apply a fixed effect. They put the special's key with a null value into
 * hashMapClassSpecialChoices at the chosen level, and put the selectable options under the same
 * key into hashMapHashMapSpecialChoiceItems. Options come either from maps built here or from the
 * special manager's "Divine Scion Specializations" group.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class DivineScion extends PrestigeClassCasterTemplate {

    public DivineScion(){
        super();
        babProgression = 0.75;
        className = "Divine Scion";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        divineCaster = true;
        setClassFeatures();
    }

    public void setClassFeatures() {
        skillPointsPerLevel = 2;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0,false, "classSkills", null));
        // Proficiencies, Opposition Alignment and Domain Specialization pass false as the second
        // argument, as Class Skills does, while the remaining specials pass true.
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0,false, "proficiencies", ""));
        defaultClassSpecialSet.put("Opposition Alignment", new ClassSpecialInformation(0, false, "oppositionAlignment", ""));
        defaultClassSpecialSet.put("Domain Specialization", new ClassSpecialInformation(2, false, "domainSpecialization", ""));
        defaultClassSpecialSet.put("Divine Wrath", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Deific Defense", new ClassSpecialInformation(6, true, null, ""));
        defaultClassSpecialSet.put("Divine Awe", new ClassSpecialInformation(7, true, null, ""));
        defaultClassSpecialSet.put("True Scion", new ClassSpecialInformation(9, true, "trueScion", ""));
        listCasterProgressionLevelAPs = Arrays.asList(0,1,2,3,4,5,6,7,8,9);
    }

    public void classSkills(String chosenItem, MainActivity mainActivity, int chosenLevel, boolean add){
        classSkills = new ArrayList<>();
        if (add){
            String[] classSkillsArray = {Skills.DIPLOMACY, Skills.FLY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.PERCEPTION, Skills.PERFORM_A, Skills.PERFORM_B, Skills.PROFESSION_B, Skills.PROFESSION_A, Skills.SPELLCRAFT};
            Collections.addAll(classSkills, classSkillsArray);
            // Same pattern as the other prestige classes: remove then put, so a repeated add
            // replaces the list, and updateClassSkills runs after either branch.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else{
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void proficiencies(String chosenItem, MainActivity mainActivity, int chosenLevel, boolean add){
        // Walks indices 0 to 9 and adds one effective Fighter level for this class at each of
        // them. The removal loop passes -1 over the same ten indices, so an add followed by a
        // remove nets zero at every index.
        int index = 0;
        if (add){
            while (index < 10){
                mainActivity.getClassManager().addEffectiveLevel(className, "Fighter", index, 1);
                index++;
            }
        }
        else{
            while (index < 10){
                mainActivity.getClassManager().addEffectiveLevel(className, "Fighter", index, -1);
                index++;
            }
        }
    }

    public void oppositionAlignment(String key, MainActivity mainActivity, int chosenLevel, boolean enabled){
        // All nine alignment names become options, each with the same description and a selectable
        // count of 99.
        final String[] alignments = {"Lawful Good", "Lawful Neutral", "Lawful Evil", "Neutral Good", "Neutral", "Neutral Evil", "Chaotic Good", "Chaotic Neutral", "Chaotic Evil"};
        HashMap<String, ClassSpecialChoiceInformation> map = new HashMap<>();
        if (enabled){
            for (String alignment : alignments){
                ClassSpecialChoiceInformation csci = new ClassSpecialChoiceInformation();
                csci.setRef("http://www.d20pfsrd.com/classes/prestige-classes/other-paizo/c-d/divine-scion/");
                csci.setSource("CRB");
                csci.setTimesSelectable(99);
                csci.setDescription("A divine scion must pick one of the following alignment subtypes as her opposition alignment: chaotic, evil, good, or law. The opposition alignment she chooses must be one that she does not possess as part of her own alignment. She gains a +1 bonus on caster level checks made to overcome spell resistance of creatures with that alignment subtype.");
                map.put(alignment, csci);
            }
            // The choice slot at chosenLevel and the option map below share the same key, so both
            // are added together in this branch.
            hashMapClassSpecialChoices[chosenLevel].put(key, null);
            hashMapHashMapSpecialChoiceItems.put(key, map);
        } else{
            hashMapClassSpecialChoices[0].remove(key);
            hashMapHashMapSpecialChoiceItems.remove(key);
        }
    }

    public void domainSpecialization(String key, MainActivity mainActivity, int chosenLevel, boolean enabled){
        if (enabled){
            hashMapClassSpecialChoices[chosenLevel].put(key, null);
            // No options are built here. The choice offers whatever the special manager holds for
            // the "Divine Scion Specializations" group at the time of the call.
            hashMapHashMapSpecialChoiceItems.put(key, mainActivity.getSpecialManager().getClassSpecials("Divine Scion Specializations"));
        } else{
            // Removal indexes by chosenLevel, so the caller must pass the same level the choice
            // was registered at, or the slot stays behind.
            hashMapClassSpecialChoices[chosenLevel].remove(key);
            hashMapHashMapSpecialChoiceItems.remove(key);
        }
    }

    public void trueScion(String key, MainActivity mainActivity, int chosenLevel, boolean enabled){
        if (enabled){
            // Two options, Wisdom and Charisma, share the description and the "Divine Scion
            // Specializations" item group. They differ only in key and in the effect method name
            // each carries, increaseWisdom or increaseCharisma.
            HashMap<String, ClassSpecialChoiceInformation> map = new HashMap<>();
            ClassSpecialChoiceInformation csci1 = new ClassSpecialChoiceInformation();
            csci1.setRef("http://www.d20pfsrd.com/classes/prestige-classes/other-paizo/c-d/divine-scion/");
            csci1.setSource("CRB");
            csci1.setTimesSelectable(99);
            csci1.setItemGroup("Divine Scion Specializations");
            csci1.setEffectMethod("increaseWisdom");
            csci1.setDescription("Finally, she permanently increases her Wisdom or Charisma score (her choice) by +1.");
            map.put("Wisdom", csci1);
            ClassSpecialChoiceInformation csci2 = new ClassSpecialChoiceInformation();
            csci2.setRef("http://www.d20pfsrd.com/classes/prestige-classes/other-paizo/c-d/divine-scion/");
            csci2.setSource("CRB");
            csci2.setTimesSelectable(99);
            csci2.setItemGroup("Divine Scion Specializations");
            csci2.setEffectMethod("increaseCharisma");
            csci2.setDescription("Finally, she permanently increases her Wisdom or Charisma score (her choice) by +1.");
            map.put("Charisma", csci2);
            hashMapClassSpecialChoices[chosenLevel].put(key, null);
            hashMapHashMapSpecialChoiceItems.put(key, map);
        } else{
            hashMapClassSpecialChoices[chosenLevel].remove(key);
            hashMapHashMapSpecialChoiceItems.remove(key);
        }
    }

}
