/*
 * Describes a prestige class flagged as arcane, psychic and divine caster at once, built on
 * PrestigeClassCasterTemplate. The constructor sets progression values and hit points, then fills
 * defaultClassSpecialSet. classSkills and the four Esoteric Discovery entries name handlers in
 * this class. esotericDiscovery reads skill names from the skills manager and offers each one as a
 * choice, so that manager's skill map must be filled before the handler runs.
 * listCasterProgressionLevelAPs covers every level index from 0 to 9.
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

public class Ritualist extends PrestigeClassCasterTemplate {

    public Ritualist(){
        babProgression = .5;
        className = "Ritualist";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;

        arcaneCaster = true;
        psychicCaster = true;
        divineCaster = true;

        classHP = 6;

        setClassFeatures();

    }

    public void setClassFeatures(){

        skillPointsPerLevel = 2;

        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0,false,"classSkills", null));
        // Four numbered keys at indexes 0, 2, 5 and 8 share the esotericDiscovery handler. The
        // numbers keep them from replacing each other in the map.
        defaultClassSpecialSet.put("Esoteric Discovery 0", new ClassSpecialInformation(0,false,"esotericDiscovery", null));
        defaultClassSpecialSet.put("Esoteric Discovery 1", new ClassSpecialInformation(2,false,"esotericDiscovery", null));
        defaultClassSpecialSet.put("Esoteric Discovery 2", new ClassSpecialInformation(5,false,"esotericDiscovery", null));
        defaultClassSpecialSet.put("Esoteric Discovery 3", new ClassSpecialInformation(8,false,"esotericDiscovery", null));
        // The entries from here down are labels only, with a null handler and an empty string.
        defaultClassSpecialSet.put("Student of Mysteries", new ClassSpecialInformation(0,true,null, ""));
        defaultClassSpecialSet.put("Stabilize Ritual", new ClassSpecialInformation(1,true,null, ""));
        defaultClassSpecialSet.put("Occult Expertise", new ClassSpecialInformation(2,true,null, ""));
        defaultClassSpecialSet.put("Cautious Rituals", new ClassSpecialInformation(3,true,null, ""));
        defaultClassSpecialSet.put("Expedited Rituals", new ClassSpecialInformation(4,true,null, ""));
        defaultClassSpecialSet.put("Independent Rituals", new ClassSpecialInformation(6,true,null, ""));
        defaultClassSpecialSet.put("Focused Rituals", new ClassSpecialInformation(7,true,null, ""));
        defaultClassSpecialSet.put("Master of Mysteries", new ClassSpecialInformation(9,true,null, ""));

        // Every index from 0 to 9 is present, ten in all; the list from Arrays.asList is
        // fixed-size, so it cannot grow or shrink later.
        listCasterProgressionLevelAPs = Arrays.asList(0,1,2,3,4,5,6,7,8,9);

    }

    /**
     * Stores the fourteen skills below under className in the skills manager map on add, or drops
     * that entry otherwise, then has the manager recompute class skills.
     */
    public void classSkills(String stringCheckBox, MainActivity mainActivity, int level, boolean add){
        classSkills = new ArrayList<>();
        if (add) {

            String[] listSkills = {Skills.APPRAISE, Skills.KNOWLEDGE_ARCANA,
                    Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY,
                    Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY,
                    Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS, Skills.SPELLCRAFT, Skills.USE_MAGIC_DEVICE};

            Collections.addAll(classSkills, listSkills);

            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        }
        else        {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Items are stored per stringCheckBox, so each distinct key gets its own skill item map even
     * though all four entries share this handler.
     */
    public void esotericDiscovery(String stringCheckBox, MainActivity mainActivity, int level, boolean add) {

        if (add) {

            HashMap<String, ClassSpecialChoiceInformation> hashMapOfItemChoices = new HashMap<>();

            // one choice per skill
            for (String skillName : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {

                //choice information
                ClassSpecialChoiceInformation choiceInformation = new ClassSpecialChoiceInformation();
                // Every skill gets a separate object with the same ref, source and description; no
                // effect method or times-selectable value is set on these items.
                choiceInformation.setRef("https://aonprd.com/PrestigeClassesDisplay.aspx?ItemName=Ritualist");
                choiceInformation.setSource("CRB");
                choiceInformation.setDescription("At 1st level, 3rd level, and every 3 levels thereafter, a ritualist selects one skill. When using that skill to cast an occult ritual, the ritualist can take 10 on the skill check, but only once per skill during any given ritual. ");

                // Item names are exactly the skill map's keys. With an empty skill map, the item
                // map is empty, but the entry below is still recorded.
                hashMapOfItemChoices.put(skillName, choiceInformation);
            }

            // A null value at the level index means no skill is picked yet. False removes
            // both this entry and the item list.
            hashMapClassSpecialChoices[level].put(stringCheckBox, null);
            hashMapHashMapSpecialChoiceItems.put(stringCheckBox, hashMapOfItemChoices);
        } else {
            // Removing a key that is absent leaves both maps unchanged.
            hashMapClassSpecialChoices[level].remove(stringCheckBox);
            hashMapHashMapSpecialChoiceItems.remove(stringCheckBox);
        }

    }

}
