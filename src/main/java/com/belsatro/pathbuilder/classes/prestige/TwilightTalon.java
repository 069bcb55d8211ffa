/*
 * Defines the Twilight Talon prestige class on the plain class template, so it sets no caster
 * flags and no caster progression list. setClassFeatures registers its specials, and those naming
 * a handler route gain and loss to the methods below. The handlers change class skills, add two
 * critical-hit free feats, step a shared Sneak Attack value and offer a pair of spell-like
 * abilities per Enhanced Tattoo rank. Each loss branch removes the entries its gain made, keyed by
 * className or the special's name.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class TwilightTalon extends ClassTemplate {

    public TwilightTalon() {
        babProgression = 0.75;
        className = "Twilight Talon";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
	    setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
        skillPointsPerLevel = 6;
	    defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        // Four Sneak Attack ranks at indexes 0, 3, 6 and 9 all use sneakAttack, so every rank
        // feeds the one Sneak Attack value.
        defaultClassSpecialSet.put("Sneak Attack 1", new ClassSpecialInformation(0, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 2", new ClassSpecialInformation(3, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 3", new ClassSpecialInformation(6, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 4", new ClassSpecialInformation(9, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Many Hats", new ClassSpecialInformation(0, true, null, ""));
        // The five indexes 1, 3, 5, 7 and 9 match the cases of the switch in enhancedTattoo.
        defaultClassSpecialSet.put("Enhanced Tattoo 1", new ClassSpecialInformation(1, false, "enhancedTattoo", ""));
        defaultClassSpecialSet.put("Enhanced Tattoo 2", new ClassSpecialInformation(3, false, "enhancedTattoo", ""));
        defaultClassSpecialSet.put("Enhanced Tattoo 3", new ClassSpecialInformation(5, false, "enhancedTattoo", ""));
        defaultClassSpecialSet.put("Enhanced Tattoo 4", new ClassSpecialInformation(7, false, "enhancedTattoo", ""));
        defaultClassSpecialSet.put("Enhanced Tattoo 5", new ClassSpecialInformation(9, false, "enhancedTattoo", ""));
        // Unlike the other informational entries, this one names a handler, which grants two free
        // feats at once.
        defaultClassSpecialSet.put("Resourceful Agent", new ClassSpecialInformation(4, true, "resourcefulAgent", ""));
        defaultClassSpecialSet.put("Eye for Detail", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Dead Drop", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Unassuming Presence", new ClassSpecialInformation(5, true, null, ""));
    }

    // Class Skills
    public void classSkills(String specialName, MainActivity activity, int level, boolean gain) {
        // A new list on each call; only the gain branch fills it with the 16 skills below.
        classSkills = new ArrayList<String>();
        if (gain) {
            String[] st = new String[]{
                    Skills.ACROBATICS, Skills.BLUFF,
                    Skills.DIPLOMACY, Skills.DISABLE_DEVICE,
                    Skills.DISGUISE, Skills.ESCAPE_ARTIST,
                    Skills.INTIMIDATE, Skills.KNOWLEDGE_GEOGRAPHY,
                    Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_RELIGION,
                    Skills.LINGUISTICS, Skills.PERCEPTION,
                    Skills.SENSE_MOTIVE, Skills.SLEIGHT_OF_HAND,
                    Skills.STEALTH, Skills.SURVIVAL};
            Collections.addAll(classSkills, st);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // Runs after either branch so the manager rebuilds class skills from the updated map.
        activity.getSkillsManager().updateClassSkills();
    }

    public void resourcefulAgent(String specialName, MainActivity activity, int level, boolean gain) {
        if (gain) {
            // Both feats come with the one gain, into slots 4 and 8 of classFreeFeats, and leave
            // together by name on loss.
            classFreeFeats[4].add("Critical Focus");
            classFreeFeats[8].add("Staggering Critical");
        } else {
            classFreeFeats[4].remove("Critical Focus");
            classFreeFeats[8].remove("Staggering Critical");
        }
    }

    public void sneakAttack(String specialName, MainActivity activity, int level, boolean gain) {
        if (gain) {
            // " +" and "d6" are passed as the text parts with an amount of 1; the loss call passes
            // -1 under the same class, level and Sneak Attack name.
            new ActionCommonValue(activity).addCommonValue(
                    className, level, "Sneak Attack", " +", "d6",
                    "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
        } else {
            new ActionCommonValue(activity).removeCommonValue(className, level, "Sneak Attack", -1);
        }
    }

    public void enhancedTattoo(String specialName, MainActivity activity, int level, boolean gain){
        if (gain) {

            HashMap<String, ClassSpecialChoiceInformation> itemsHashMap;
            String[] items;
            // The level picks which pair of spell-like abilities is offered; for example, level 5
            // yields SLA: Glibness and SLA: Secret Page.
            switch (level){
                case 3:
                    items = new String[]{"SLA: Alter Self", "SLA: Invisibility" };
                    break;
                case 5:
                    items = new String[]{"SLA: Glibness", "SLA: Secret Page" };
                    break;
                case 7:
                    items = new String[]{"SLA: Modify Memory", "SLA: Zone Of Silence" };
                    break;
                case 9:
                    items = new String[]{"SLA: Mislead", "SLA: Seeming" };
                break;
                // Any level without its own case, including 1, lands here, so items is always set
                // before the loop below.
                default:
                    // case 1
                    items = new String[]{"SLA: Disguise Self", "SLA: Undetectable Alignment" };
            }

            // Each name gets its own ClassSpecialChoiceInformation with the same description,
            // source and reference, so the two options differ only by their key.
            itemsHashMap = new HashMap<>();
            for (int i = 0; i < items.length; i++) {
                ClassSpecialChoiceInformation choice = new ClassSpecialChoiceInformation();
                String desc = "As a Twilight Talon gains levels, her Twilight Tattoo feat gains enhancements, allowing her to use certain spell-like abilities.";
                choice.setDescription(desc);
                choice.setSource("CRB");
                String u = "http://archivesofnethys.com/PrestigeClassesDisplay.aspx?ItemName=Twilight%20Talon";
                choice.setRef(u);
                itemsHashMap.put(items[i], choice);
            }
            // The null value marks the choice as still open. The options go under the same special
            // name, so Enhanced Tattoo 1 to 5 stay independent of one another.
            hashMapClassSpecialChoices[level].put(specialName, null);
            hashMapHashMapSpecialChoiceItems.put(specialName, itemsHashMap);

        } else {
            // Loss drops both the open choice at this level and its option list, for this special
            // only.
            hashMapClassSpecialChoices[level].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }
}
