/*
 * Supplies the Mystic Theurge prestige class, which advances two other casting classes at once and
 * tracks exactly which character levels it has raised. Each level change first undoes every
 * recorded caster-level increment, then updates the taken-level flags and the two progression
 * buttons, then reapplies the increments. Apply, remove, clear and casterProgressionChosen share
 * listPreviouslyAppliedCasterAPsForRemoval, so each removal undoes precisely the increments the
 * last apply made. Features are built only when setMainActivity is called, because the caster
 * methods read the stored mainActivity field.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Class with the Mystic Theurge specific information
 */
public class MysticTheurge extends ClassTemplate {

    /**
     * Class-level indices (0-based) at which a progressing caster gains a level; filled in
     * setClassFeatures.
     */
    private List<Integer> listCasterProgressionLevelAPs;
    /**
     * Character-level indices that received +1 in the latest apply, kept so removal can subtract
     * from the same slots.
     */
    private List<Integer> listPreviouslyAppliedCasterAPsForRemoval;

    // Makes the class
    public MysticTheurge() {

        super();

        babProgression = 0.5;
        className = "Mystic Theurge";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        classHP = 6;
        arcaneCaster = true;
        divineCaster = true;
        listCasterProgressionLevelAPs = new ArrayList<>();
        listPreviouslyAppliedCasterAPsForRemoval = new ArrayList<>();

    }

    // set main activity and features
    @Override
    public void setMainActivity(MainActivity input) {
        mainActivity = input;
        // Features are built here rather than in the constructor, so setMainActivity must run
        // before the class is used.
        setClassFeatures();
    }

    // when adding a level
    @Override
    public void addLevel(MainActivity mainActivity, int levelNumber) {

        // Previous increments are undone first, because the set of taken levels is about to change
        // and the increments must be recomputed from scratch.
        removeCasterProgression();

        // Finds the earliest taken character level before the new one is marked; with none taken
        // the result is 19. Example: levels 3 and 7 taken gives 3.
        int lowestLevel = 0;
        for (int i = 0; i < 20; i++) {

            if (classLevelTaken[i]) {
                lowestLevel = i;
                break;
            }
            if (i == 19) {
                lowestLevel = 19;
            }
        }

        // levelNumber is a 0-based character-level index into a 20-slot array.
        classLevelTaken[levelNumber] = true;
        totalClassLevels++;

        // The first level of the class gets both progression buttons, one for each of the two
        // classes it advances.
        if (totalClassLevels == 1) {

            mainActivity.guiUpdater.addCasterProgressionButton(levelNumber, 0);
            mainActivity.guiUpdater.addCasterProgressionButton(levelNumber, 1);
        }

        // the buttons always sit on the earliest level of this class
        if (totalClassLevels > (1) && levelNumber < lowestLevel) {

            // Example: levels 3 and 7 taken and level 1 added; lowestLevel is 3, so both buttons
            // move from 3 to 1.
            for (int i = 0; i < 2; i++) {

                mainActivity.guiUpdater.removeCasterProgressionButton(lowestLevel, i);
                mainActivity.guiUpdater.addCasterProgressionButton(levelNumber, i);
            }
        }

        applyCasterProgression();
    }

    // removing level
    @Override
    public void removeLevel(MainActivity mainActivity, int levelNumber) {

        removeCasterProgression();

        // The loop runs once per button index, 0 and 1.
        for (int x = 0; x < 2; x++) {

            if (totalClassLevels == 1) {

                mainActivity.guiUpdater.removeCasterProgressionButton(levelNumber, x);

                // With the class's last level removed, it no longer progresses any class; this
                // removal repeats harmlessly on the second pass.
                mainActivity.getCharacterManager().getHashMapProgressingClasses().remove(className);
            } else if (getClassLevelAtCharacterLevel(levelNumber) == 1) {

                mainActivity.guiUpdater.removeCasterProgressionButton(levelNumber, x);
                // The level being removed is still flagged as taken here, so the second taken slot
                // is the new earliest level. Example: taken 2, 5 and 9, removing 2 moves the
                // buttons to 5.
                int tempLevels = 0;
                for (int i = 0; i < 20; i++) {

                    if (classLevelTaken[i]) {
                        tempLevels++;
                    }

                    if (tempLevels == (2)) {

                        mainActivity.guiUpdater.addCasterProgressionButton(i, x);
                        break;
                    }
                }
            }
        }
        // Cleared only after the loop, because the button search above counts this level.
        classLevelTaken[levelNumber] = false;
        totalClassLevels--;

        applyCasterProgression();
    }

    // applying caster progression
    @Override
    public void applyCasterProgression() {

        // Does nothing until progressing classes have been chosen for this class.
        if (mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(className)) {

            // The stored value is cast through a raw List to List<String>; each element names a
            // class whose caster level is raised.
            for (String x : (List<String>) (List) mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className)) {

                // Reset for each target class, but the indices found below do not depend on the
                // target, so every pass records the same list.
                listPreviouslyAppliedCasterAPsForRemoval = new ArrayList<>();

                for (Integer i : listCasterProgressionLevelAPs) {

                    // Index i applies only once more than i class levels are taken; with 3 levels,
                    // i runs 0 to 2.
                    if (totalClassLevels > (i)) {

                        // The counter starts at -1 and becomes i at the (i+1)th taken slot, so n
                        // is that level's character index. Example: taken 4, 6 and 10 gives n = 4,
                        // 6 and 10, each raised by 1.
                        int classLevel = -1;
                        for (int n = 0; n < 20; n++) {

                            if (classLevelTaken[n]) {
                                classLevel++;
                            }

                            if (classLevel == (i)) {

                                mainActivity.getClassManager().adjustCasterLevel(x, n, 1);
                                listPreviouslyAppliedCasterAPsForRemoval.add(Integer.valueOf(n));
                                break;

                            }
                        }
                    }
                }

            }
        }

    }

    // removing caster progression
    @Override
    public void removeCasterProgression() {

        if (mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(className)) {

            for (String x : (List<String>) (List) mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className)) {

                // Subtracts 1 at every recorded index for every target, mirroring
                // applyCasterProgression; it relies on the list not having changed since the last
                // apply.
                for (Integer i : listPreviouslyAppliedCasterAPsForRemoval) {

                    mainActivity.getClassManager().adjustCasterLevel(x, i, -1);
                }

            }
        }
    }

    // clear caster progression
    @Override
    public void clearCasterProgression(String target) {

        if (mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(className)) {

            // Undoes the recorded increments for one target only, leaving the other progressing
            // class untouched.
            for (Integer i : listPreviouslyAppliedCasterAPsForRemoval) {

                mainActivity.getClassManager().adjustCasterLevel(target, i, -1);
            }
        }
    }

    // Special Method to adjust to caster progression when chosen rules
    @Override
    public void casterProgressionChosen(String caller) {

        // Same index search as applyCasterProgression, but for the single caller class, and it
        // replaces the recorded list with that class's indices.
        listPreviouslyAppliedCasterAPsForRemoval = new ArrayList<>();

        for (Integer i : listCasterProgressionLevelAPs) {

            if (totalClassLevels > (i)) {

                int classLevel = -1;
                for (int n = 0; n < 20; n++) {

                    if (classLevelTaken[n]) {
                        classLevel++;
                    }

                    if (classLevel == (i)) {

                        mainActivity.getClassManager().adjustCasterLevel(caller, n, 1);
                        listPreviouslyAppliedCasterAPsForRemoval.add(Integer.valueOf(n));
                        break;

                    }
                }
            }
        }
        for (int i = 0; i < 20; i++) {

            if (classLevelTaken[i]) {

                break;

            }
        }
    }

    // Builds the feature list
    public void setClassFeatures() {
        skillPointsPerLevel = 2;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        // Combined Spells entries sit at even class-level indices 0 through 8, each under a
        // distinct key.
        defaultClassSpecialSet.put("Combined Spells" + " (1st)", new ClassSpecialInformation(0, true, null, "#combined-spells"));
        defaultClassSpecialSet.put("Combined Spells" + " (2nd)", new ClassSpecialInformation(2, true, null, "#combined-spells"));
        defaultClassSpecialSet.put("Combined Spells" + " (3rd)", new ClassSpecialInformation(4, true, null, "#combined-spells"));
        defaultClassSpecialSet.put("Combined Spells" + " (4th)", new ClassSpecialInformation(6, true, null, "#combined-spells"));
        defaultClassSpecialSet.put("Combined Spells" + " (5th)", new ClassSpecialInformation(8, true, null, "#combined-spells"));
        defaultClassSpecialSet.put("Spell Synthesis", new ClassSpecialInformation(9, true, null, "#spell-synthesis"));

        // Indices 0 through 9, so each of the ten class levels advances casting.
        listCasterProgressionLevelAPs = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);

    }

    // class skills
    public void classSkills(String name, MainActivity mainActivity, int level, boolean active) {

        // This method creates a new list on both branches.
        if (active) {
            String[] array = new String[]{Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_RELIGION, Skills.SENSE_MOTIVE, Skills.SPELLCRAFT};
            classSkills = new ArrayList<>();
            Collections.addAll(classSkills, array);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            classSkills = new ArrayList<>();

            // Removing the entry, rather than storing an empty list, drops the class from the
            // skill map entirely.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        mainActivity.getSkillsManager().updateClassSkills();


    }
}
