/*
 * Defines the Planes Walker prestige class on top of PrestigeClassCasterTemplate. The constructor
 * sets progression values, and setClassFeatures registers the specials and fills
 * listCasterProgressionLevelAPs with level indices. Planar Guide is registered at indices 0, 3, 6
 * and 9. Each time, planarGuide opens a choice slot, builds three options and stores them in
 * hashMapHashMapSpecialChoiceItems, and the overridden getHashMapSpecialChoiceItems reads them
 * back by the same item key.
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

public class PlanesWalker extends PrestigeClassCasterTemplate {

    /**
     * The base constructor runs first, and setClassFeatures is called last. classHP is not
     * assigned here, so it keeps whatever value the base template gives it.
     */
    public PlanesWalker() {
        super();
        super.babProgression = 0.75;
        super.className = "Planes Walker";
        super.fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        super.reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        super.willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        setClassFeatures();
    }

    /**
     * Returns the options planarGuide stored for item, or a new empty map when nothing is stored,
     * so an unknown item gives an empty map rather than null. The activity and level arguments are
     * not used.
     */
    @Override
    public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(MainActivity activity, String item, int level) {
        if (hashMapHashMapSpecialChoiceItems.containsKey(item)) {
            return hashMapHashMapSpecialChoiceItems.get(item);
        }
        return new HashMap<>();
    }

    /**
     * The four Planar Guide entries share one handler at indices 0, 3, 6 and 9. The list at the
     * end covers seven of the ten indices from 0 to 9 and leaves out 0, 4 and 8.
     */
    public void setClassFeatures() {
        super.skillPointsPerLevel = 4;
        super.defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        super.defaultClassSpecialSet.put("Counter-Summons", new ClassSpecialInformation(0, true, null, ""));
        super.defaultClassSpecialSet.put("Planar Guide 1", new ClassSpecialInformation(0, false, "planarGuide", ""));
        super.defaultClassSpecialSet.put("Planar Guide 2", new ClassSpecialInformation(3, false, "planarGuide", ""));
        super.defaultClassSpecialSet.put("Planar Guide 3", new ClassSpecialInformation(6, false, "planarGuide", ""));
        super.defaultClassSpecialSet.put("Planar Guide 4", new ClassSpecialInformation(9, false, "planarGuide", ""));
        super.defaultClassSpecialSet.put("Planar Channel", new ClassSpecialInformation(1, true, null, ""));
        super.defaultClassSpecialSet.put("Eradication ", new ClassSpecialInformation(2, true, null, ""));
        super.defaultClassSpecialSet.put("Counterport", new ClassSpecialInformation(3, true, null, ""));
        super.defaultClassSpecialSet.put("Planar Scourge", new ClassSpecialInformation(4, true, null, ""));
        super.defaultClassSpecialSet.put("Improved Counterport", new ClassSpecialInformation(6, true, null, ""));
        super.defaultClassSpecialSet.put("Planar Purge", new ClassSpecialInformation(7, true, null, ""));
        super.defaultClassSpecialSet.put("Greater Counterport", new ClassSpecialInformation(9, true, null, ""));
        super.listCasterProgressionLevelAPs = Arrays.asList(1,2,3,5,6,7,9);
    }

    /**
     * Swaps the new list for className into the skills manager's map, then calls updateClassSkills
     * so it works from the changed map. Removal drops the map entry only.
     */
    public void classSkills(String item, MainActivity activity, int level, boolean isAdd) {
        super.classSkills = new ArrayList<>();
        if (isAdd) {
            String[] string = {Skills.INTIMIDATE, Skills.KNOWLEDGE_ARCANA,
                    Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.SENSE_MOTIVE, Skills.SPELLCRAFT};
            Collections.addAll(super.classSkills, string);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(super.className);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(super.className, super.classSkills);
        } else {
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(super.className);
        }
        activity.getSkillsManager().updateClassSkills();
    }

    /**
     * Each Planar Guide entry calls this with its own item, so each gets its own slot and its own
     * map of three options: "Favored Terrain", "Favored Enemy" and "Terrain Mastery". Removing one
     * clears only its own key from both maps.
     */
    public void planarGuide(String item, MainActivity activity, int level, boolean isAdd) {
        if (isAdd) {
            HashMap<String, ClassSpecialChoiceInformation> choiceItems = new HashMap<>();
            // Each option comes from a fresh helper call, so setting the description or effect
            // method on one leaves the others unchanged.
            ClassSpecialChoiceInformation terrain = getClassSpecialChoiceInformation();
            terrain.setDescription("Choose one plane other than the Material Plane as favored terrain (as the ranger class feature).");
            terrain.setEffectMethod("planesWalkerTerrain");
            choiceItems.put("Favored Terrain", terrain);

            ClassSpecialChoiceInformation enemy = getClassSpecialChoiceInformation();
            enemy.setDescription("Choose one outsider subtype as a favored enemy (as the ranger class feature).");
            enemy.setEffectMethod("planesWalkerEnemy");
            choiceItems.put("Favored Enemy", enemy);

            ClassSpecialChoiceInformation mastery = getClassSpecialChoiceInformation();
            mastery.setDescription("Choose one plane to gain terrain mastery (as the horizon walker class feature.) A Planes walker must have the appropriate plane as a favored terrain before gaining terrain mastery with it.");
            mastery.setEffectMethod("planesWalkerMastery");
            choiceItems.put("Terrain Mastery", mastery);
            // Registers the slot at this level with a null value, and stores the options under the
            // same item key that getHashMapSpecialChoiceItems looks up.
            super.hashMapClassSpecialChoices[level].put(item, null);
            super.hashMapHashMapSpecialChoiceItems.put(item, choiceItems);
        } else {
            super.hashMapClassSpecialChoices[level].remove(item);
            super.hashMapHashMapSpecialChoiceItems.remove(item);
        }
    }

    /**
     * Gives each new option the shared source, reference, times-selectable value and "Misc" item
     * group. Callers then set only the description and the effect method.
     */
    private ClassSpecialChoiceInformation getClassSpecialChoiceInformation() {
        ClassSpecialChoiceInformation information = new ClassSpecialChoiceInformation();
        information.setSource("Paths of Prestige");
        information.setRef("http://www.d20pfsrd.com/classes/prestige-classes/other-paizo/n-r/planes-walker/");
        information.setTimesSelectable(99);
        information.setItemGroup("Misc");
        return information;
    }

}
