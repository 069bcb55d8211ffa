/*
 * Decides whether a character may take a named class at one zero-based level position. The
 * constructor fixes that position and builds a feat report and a map of common values for it.
 * abstractClassRequirementCheck first applies the data-driven prerequisites from the class's
 * ClassInformation: category, character level, BAB, feats, specials and spell levels. It then runs
 * a class-specific public method, found by reflection from the name in getRequirementsMethod.
 * Those methods share the helpers checkSpellLevel, checkAnySpellLevel and findCommonValue, which
 * scan caster tables and the precomputed common values.
 */
package com.belsatro.pathbuilder.classfunctions;

import android.widget.Toast;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.characterReports.attacks.calculations.AttackUtilities;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.characterReports.specials.CommonValuesReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.ClassInformation;
import com.belsatro.pathbuilder.data.dataholders.FeatSelection;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassRequirementMethods {

    /**
     * Shared by the standard feat checks and every class-specific method, so all of them read
     * feats through the same report.
     */
    private FeatReport featReport;
    /**
     * Built once in the constructor for levelArrayPos, so findCommonValue always answers for that
     * position, whatever level a caller passes.
     */
    private HashMap<String, Integer> hashMapCommonValues;
    /**
     * Zero-based position in the level array: 0 is character level 1.
     */
    private int levelArrayPos;

    /**
     * Both reports are built from the same DataControl. The common values are computed here, so a
     * new instance is needed whenever the level position changes.
     */
    public ClassRequirementMethods(DataControl dataControl, int levelArrayPos) {
        this.levelArrayPos = levelArrayPos;
        this.featReport = new FeatReport(dataControl);
        this.hashMapCommonValues = new CommonValuesReport(dataControl).
                getHashMapAllCommonValues(levelArrayPos);
    }

    /**
     * Returns false at the first failed prerequisite and true only if every applicable check and
     * the custom method pass. Most checks read state at levelArrayPos - 1, the level before the
     * one being taken.
     */
    public boolean abstractClassRequirementCheck(MainActivity mainActivity, String className) {
        HashMap<String, ClassInformation> hashMapClassInformation =
                mainActivity.getDataControl().getClassInfoLoader().getHashMapClassInfo();
        // The className must be a key in the class-info map; the next line dereferences the
        // result.
        ClassInformation classInformation = hashMapClassInformation.get(className);

        // Category 2 classes cannot be taken on the first level.
        if (classInformation.getCategory() == 2 &&
        levelArrayPos == 0)
            return false;

        // At which level is this character?
        int level = levelArrayPos + 1;

        // A required level of -1 means no standard prerequisites, so such classes skip every check
        // up to the custom method.
        if (classInformation.getReqLevel() > -1) {
            if (level < classInformation.getReqLevel()) return false;

            // Check whether BAB requirement is met.
            if (classInformation.getReqBAB() > -1) {
                // Fails only when both the plain and the effective BAB at the previous position
                // are below the requirement. For example, BAB 4 with effective BAB 5 passes a
                // requirement of 5.
                if (mainActivity.getDataControl().
                        tempData.getBAB()[levelArrayPos - 1] <
                        classInformation.getReqBAB() &&
                        mainActivity.getDataControl().
                                tempData.getEffectiveBAB()[levelArrayPos - 1] <
                                classInformation.getReqBAB()) {
                    return false;
                }
            }

            ////// Check whether the feats prerequisites are all met //////
            for (String requiredFeat : classInformation.getRequiredFeats()) {
                // Feats are looked up one position back, so a feat gained at the level being taken
                // does not satisfy the class.
                if (!featReport.hasFeatByLevel(levelArrayPos - 1, null, requiredFeat))
                    return false;
            }

            ////// Check whether the required specials are met //////
            for (String requiredSpecial : classInformation.getRequiredSpecials()) {
                if (!new SpecialsReport(mainActivity.getDataControl())
                        .hasSpecialByLevel(requiredSpecial, levelArrayPos - 1))
                    return false;
            }

            // Arcane spell level
            if (classInformation.getReqArcaneSpellLevel() > -1) {
                // The arcane check rejects first level outright. checkSpellLevel also returns
                // false for position 0.
                if (levelArrayPos == 0) return false;
                // Type code 0 selects arcane casters; the divine and extract checks below use 1
                // and 2.
                if (!checkSpellLevel(mainActivity, levelArrayPos,
                        0, classInformation.getReqArcaneSpellLevel())) {
                    return false;
                }
            }

            // Divine spell level
            if (classInformation.getReqDivineSpellLevel() > -1) {
                if (!checkSpellLevel(mainActivity, levelArrayPos,
                        1, classInformation.getReqDivineSpellLevel())) {
                    return false;
                }
            }

            // Extract spell level
            if (classInformation.getReqExtractSpellLevel() > -1) {
                if (!checkSpellLevel(mainActivity, levelArrayPos,
                        2, classInformation.getReqExtractSpellLevel())) {
                    return false;
                }
            }

            // Any spell level
            if (classInformation.getReqAnySpellLevel() > -1) {
                // Any spell level accepts arcane, divine or psychic casting, but not extracts.
                if (!checkAnySpellLevel(mainActivity, levelArrayPos,
                        classInformation.getReqAnySpellLevel())) {
                    return false;
                }
            }
        }

        // If all of the standard prerequisites are met, run the class's custom requirements method, if any.
        return classInformation.getRequirementsMethod() == null ||
                classRequirementsMet(className, classInformation,
                        mainActivity, levelArrayPos);
    }

    /**
     * Any reflection failure leaves classEligible false, so a misnamed or failing method makes the
     * class unavailable and shows a toast.
     */
    private boolean classRequirementsMet(String className, ClassInformation classInformation,
                                         MainActivity mainActivity, int level) {

        String requirementsString = classInformation.getRequirementsMethod();
        boolean classEligible = false;

        try {
            // getMethod only finds public methods with exactly (MainActivity, int) parameters, so
            // every class-specific method must keep that signature and a name matching the data.
            // The method is invoked on this instance, so it sees this object's featReport and
            // common values.
            classEligible = (Boolean) ClassRequirementMethods.class.getMethod(
                    requirementsString, MainActivity.class, int.class)
                    .invoke(this, mainActivity, level);
        } catch (NoSuchMethodException nsme) {
            // Reached when the data names a method that does not exist here.
            nsme.printStackTrace();
            Toast.makeText(mainActivity,
                    "Requirement method not found for " +
                            className, Toast.LENGTH_LONG).show();
        } catch (InvocationTargetException ite) {
            // Wraps any exception thrown inside the invoked requirement method.
            Toast.makeText(mainActivity, "Invocation exception",
                    Toast.LENGTH_LONG).show();
            ite.printStackTrace();
        } catch (IllegalAccessException iae) {
            Toast.makeText(mainActivity, "Illegal access", Toast.LENGTH_LONG).show();
            iae.printStackTrace();
        }

        return classEligible;
    }

    ////////////////////// CLASS REQUIREMENTS METHODS /////////////////////
    public boolean rogue(MainActivity mainActivity, int level) {
        // Eligible when the class map has no Ninja entry, or its total level is 0 or less. ninja
        // mirrors this for Rogue, so the two classes exclude each other; cavalier and samurai do
        // the same.
        return !mainActivity.getDataControl().tempData.getHashMapClasses()
                .containsKey("Ninja") ||
                    mainActivity.getDataControl().tempData.getHashMapClasses()
                            .get("Ninja").getTotalClassLevel() <= 0;
    }

    public boolean cavalier(MainActivity mainActivity, int level) {
        // Same rule as rogue, applied to Samurai.
        return !mainActivity.getDataControl().tempData.getHashMapClasses()
                .containsKey("Samurai") ||
                    mainActivity.getDataControl().tempData.getHashMapClasses()
                            .get("Samurai").getTotalClassLevel() <= 0;
    }

    public boolean ninja(MainActivity mainActivity, int level) {
        // Mirror of rogue: blocks Ninja once the character has Rogue levels.
        return !mainActivity.getDataControl().tempData.getHashMapClasses()
                .containsKey("Rogue") ||
                    mainActivity.getDataControl().tempData.getHashMapClasses()
                            .get("Rogue").getTotalClassLevel() <= 0;
    }

    public boolean samurai(MainActivity mainActivity, int level) {
        // Mirror of cavalier: blocks Samurai once the character has Cavalier levels.
        return !mainActivity.getDataControl().tempData.getHashMapClasses()
                .containsKey("Cavalier") ||
                    mainActivity.getDataControl().tempData.getHashMapClasses()
                            .get("Cavalier").getTotalClassLevel() <= 0;
    }

    /**
     * Either the Kinetic Blast special or psychic casting at this position is enough.
     */
    public boolean esotericKnight(MainActivity mainActivity, int level) {
        if (new SpecialsReport(mainActivity.getDataControl())
                .hasSpecialByLevel("Kinetic Blast", level)) {
            return true;
        }
        if (mainActivity.getClassManager().hasPsychicCasterByLevel(level)) {
            return true;
        }
        return false;
    }

    public boolean arcaneArcher(MainActivity mainActivity, int level) {
        // Needs Weapon Focus with one of four bow choices, matched by extra info, plus an arcane
        // caster level above 0.
        return ((featReport.hasFeatWithSpecificExtraInfoByLevel(level,
                "Weapon Focus", "Longbow") ||
                featReport.hasFeatWithSpecificExtraInfoByLevel(level,
                        "Weapon Focus", "Shortbow") ||
                featReport.hasFeatWithSpecificExtraInfoByLevel(level,
                        "Weapon Focus", "Composite shortbow") ||
                        featReport.hasFeatWithSpecificExtraInfoByLevel(level,
                                "Weapon Focus", "Composite longbow")) &&
                        mainActivity.getClassManager().getHighestArcaneCasterLevelByLevel(level) > 0);
    }

    public boolean deadeyeDevotee(MainActivity mainActivity, int level) {
        // Like arcaneArcher, but only longbow choices count and divine casting is needed.
        return ((featReport.hasFeatWithSpecificExtraInfoByLevel(level,
                "Weapon Focus", "Longbow") ||
                featReport.hasFeatWithSpecificExtraInfoByLevel(level,
                        "Weapon Focus", "Composite longbow")) &&
                mainActivity.getClassManager().getHighestDivineCasterLevelByLevel(level) > 0);
    }

    public boolean arcaneTrickster(MainActivity mainActivity, int level) {
        // findCommonValue uses the constructor's position, so the level argument has no effect
        // here.
        if (findCommonValue("Sneak Attack", 2)) return true;
        return false;
    }

    public boolean lionBlade(MainActivity mainActivity, int level) {
        // Same sneak attack test as arcaneTrickster.
        if (findCommonValue("Sneak Attack", 2)) return true;
        return false;
    }

    /**
     * Eligible through a spontaneous arcane base-caster class with caster levels, or through the
     * Scaled Disciple feat with a spontaneous divine base caster.
     */
    public boolean dragonDisciple(MainActivity mainActivity, int level) {
        ArrayList<String> classesOnList = new ArrayList<>();

        // This loop builds an ArrayList composed of every class that the
        // character has below the specified level.
        for (int i = 0; i < level; i++) {
            // Collects each distinct class held at positions 0 to level - 1. For example,
            // Sorcerer, Sorcerer, Fighter gives two entries.
            String className = mainActivity.getCharacterManager().
                    getClassNameAtLevel(i);
            if (!classesOnList.contains(className)) {
                classesOnList.add(className);
            }
        }

        for (String className : classesOnList) {
            // Each listed name is expected in the class map, since its flags are read without a
            // null check.
            ClassOutline classOutline = mainActivity.getDataControl().
                    tempData.getHashMapClasses().get(className);

            if (classOutline.isArcaneCaster() && classOutline.isSpontaneousCaster() &&
                    classOutline.isBaseCaster()) {
                // Reads the caster-level entry at index level itself, while checkSpellLevel reads
                // index level - 1.
                if (mainActivity.getClassManager().getHashMapCasterClasses()
                        .get(className)[level] > 0) {
                    if (className.equals("Sorcerer") ||
                            className.equals("Bloodrager")) {
                        // Sorcerer and Bloodrager qualify only if "Draconic" is among all special
                        // choices of the character. Otherwise the loop tries the next class.
                        if (mainActivity.getCharacterManager().getHashMapSpecialChoices()
                                .values().contains("Draconic"))
                            return true;
                        continue;
                    }
                    return true;
                }
            } else if (featReport.hasFeatByLevel(level, null, "Scaled Disciple")) {
                if (classOutline.isDivineCaster() &&
                        classOutline.isSpontaneousCaster() &&
                        classOutline.isBaseCaster()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Needs 3rd-level arcane, divine or psychic spells, Skill Focus, and more than two category 2
     * feats counted from class feat selections and free feats.
     */
    public boolean loremaster(MainActivity mainActivity, int level) {
        // Must have access to 3rd level arcane, divine or psychic spells.
        boolean validSpellLevel = checkSpellLevel(mainActivity, level,
                0, 3) ||
                checkSpellLevel(mainActivity, level,
                        1, 3) ||
                checkSpellLevel(mainActivity, level,
                        6, 3);
        if (!validSpellLevel) return false;

        // Skill Focus is checked without extra info, so any variant appears to count.
        if (featReport.hasFeatByLevel(level,
                null, "Skill Focus")) {
            // One counter runs across both loops. For example, two matching class selections and
            // one matching free feat reach 3, which passes.
            int loreFeats = 0;
            // Count the category 2 feats among the feat selections of each class,
            // but only those taken prior to the current level.
            for (String className : mainActivity.getCharacterManager().
                    getHashMapHashMapHashMapFeatSelections().keySet()) {
                for (int featLevel : mainActivity.getCharacterManager().
                        getHashMapHashMapHashMapFeatSelections().get(className).keySet()) {
                    // Converts the class level of each selection into a character array position,
                    // so only feats taken before this position are counted.
                    if (mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(
                            featLevel, className) < level) {
                        for (String featKey : mainActivity.getCharacterManager()
                                .getHashMapHashMapHashMapFeatSelections()
                                .get(className).get(featLevel).keySet()) {
                            FeatSelection featSelection = mainActivity.getCharacterManager()
                                    .getHashMapHashMapHashMapFeatSelections()
                                    .get(className).get(featLevel).get(featKey);
                            if (mainActivity.getDataControl().getFeatLoader()
                                    .getCategoryList(2).
                                    contains(featSelection.getFeatName())) {
                                loreFeats++;
                                // The break only leaves the innermost loop. Outer loops keep
                                // running, but the count is already past the threshold.
                                if (loreFeats > 2) break;
                            }
                        }
                    }
                }
            }

            // Check the free feats.
            for (int i = 0; i < level; i++) {
                HashMap<String, List<String>> hashMapFreeFeats =
                        mainActivity.getFeatsManager().getHashMapFreeFeatList(i);
                for (String key : hashMapFreeFeats.keySet()) {
                    for (String name : hashMapFreeFeats.get(key)) {
                        if (mainActivity.getDataControl().getFeatLoader()
                                .getCategoryList(2).
                                contains(name)) {
                            loreFeats++;
                            if (loreFeats > 2) break;
                        }
                    }
                }
            }
            // Needs at least three category 2 feats.
            if (loreFeats > 2) return true;
        }
        return false;
    }

    public boolean holyVindicator(MainActivity mainActivity, int level) {
        // Channel Energy is matched by containment and checked one position earlier than the two
        // channel feats, either of which is enough.
        if (mainActivity.getSpecialManager().hasSpecialByLevelUsingContains(
                "Channel Energy", level - 1) &&
                (featReport.hasFeatByLevel(level,
                null, "Alignment Channel") ||
                featReport.hasFeatByLevel(level,
                        null, "Elemental Channel"))) {
            return true;
        }
        return false;
    }

    public boolean masterChymist(MainActivity mainActivity, int level) {
        // Either mutagen special qualifies.
        if (new SpecialsReport(mainActivity.getDataControl())
                .hasSpecialByLevel("Feral Mutagen", level)) return true;
        if (new SpecialsReport(mainActivity.getDataControl())
                .hasSpecialByLevel("Infuse Mutagen", level)) return true;
        return false;
    }

    public boolean hellknightSignifier(MainActivity mainActivity, int level) {
        // Either feat qualifies.
        if (featReport.hasFeatByLevel(level,
                null, "Arcane Armor Training")) {
            return true;
        }
        if (featReport.hasFeatByLevel(level,
                null, "Warrior Priest")) {
            return true;
        }
        return false;
    }

    public boolean nobleScion(MainActivity mainActivity, int level) {
        // Any of the five Noble Scion feats, or Skill Focus, satisfies this.
        if (featReport.hasFeatByLevel(level,
                null, "Noble Scion of Lore")) {
            return true;
        }
        if (featReport.hasFeatByLevel(level,
                null, "Noble Scion of Magic")) {
            return true;
        }
        if (featReport.hasFeatByLevel(level,
                null, "Noble Scion of Peace")) {
            return true;
        }
        if (featReport.hasFeatByLevel(level,
                null, "Noble Scion of War")) {
            return true;
        }
        if (featReport.hasFeatByLevel(level,
                null, "Noble Scion of the Arts")) {
            return true;
        }
        if (featReport.hasFeatByLevel(level,
                null, "Skill Focus")) {
            return true;
        }
        return false;
    }

    public boolean envoyBalance(MainActivity mainActivity, int level) {
        // Any one of these three feats satisfies this.
        if (featReport.hasFeatByLevel(level,
                null, "Augment Summoning")) {
            return true;
        }
        if (featReport.hasFeatByLevel(level,
                null, "Improved Counterspell")) {
            return true;
        }
        if (featReport.hasFeatByLevel(level,
                null, "Versatile Channeler")) {
            return true;
        }
        return false;
    }

    public boolean halflingOpportunist(MainActivity mainActivity, int level) {
        // Uses the effective race at this position, through ActionRaceMisc.
        if (new ActionRaceMisc(mainActivity)
                .hasEffectiveRace("Halfling", level)) {
            return true;
        }
        return false;
    }

    public boolean brewkeeper(MainActivity mainActivity, int level) {
        // Accepts level 2 arcane, divine or psychic spells, then falls back to level 2 extracts.
        if (checkAnySpellLevel(mainActivity, level, 2)) return true;
        if (checkSpellLevel(mainActivity, level,
                2, 2)) return true;
        return false;
    }

    public boolean pitfighter(MainActivity mainActivity, int level) {
        // Either the Rage special or the Orc Ferocity special qualifies.
        if (new SpecialsReport(mainActivity.getDataControl())
                .hasSpecialByLevel("Rage", level)) return true;
        if (new SpecialsReport(mainActivity.getDataControl())
                .hasSpecialByLevel("Orc Ferocity", level)) return true;
        return false;
    }

    public boolean brightnessSeeker(MainActivity mainActivity, int level) {
        if (new ActionRaceMisc(mainActivity)
                .hasEffectiveRace("Elf", level)) {
            return true;
        }
        return false;
    }

    public boolean inheritorsCrusader(MainActivity mainActivity, int level) {
        // Unlike holyVindicator, Channel Energy is checked at the passed level itself.
        if (mainActivity.getSpecialManager().hasSpecialByLevelUsingContains(
                "Channel Energy", level)) {
            return true;
        }
        return false;
    }

    public boolean groupLeader(MainActivity mainActivity, int level) {
        // Combines the sneak attack common value with a category-based feat count from the feat
        // report.
        return (findCommonValue("Sneak Attack", 2) &&
        featReport.hasNumberFeatsFromCategory(level, 3, 2));
    }

    public boolean skyseeker(MainActivity mainActivity, int level) {
        // The Dwarf effective race or the Adopted special qualifies.
        if (new ActionRaceMisc(mainActivity)
                .hasEffectiveRace("Dwarf", level)) {
            return true;
        }
        if (new SpecialsReport(mainActivity.getDataControl())
                .hasSpecialByLevel("Adopted", level)) {
            return true;
        }
        return false;
    }

    public boolean guildAgent(MainActivity mainActivity, int level) {
        // Eligible when the character is proficient with the whip at this position.
        if (new AttackUtilities(mainActivity)
                .isCharacterProficient("Whip", level)) {
            return true;
        }
        return false;
    }

    public boolean naturalAlchemist(MainActivity mainActivity, int level) {
        // Uses the field rather than the parameter. When called through classRequirementsMet the
        // two are equal.
        if (checkSpellLevel(mainActivity, levelArrayPos,
                0, 2)) {
            return true;
        }
        if (checkSpellLevel(mainActivity, levelArrayPos,
                2, 2)) {
            return true;
        }
        return false;
    }
    ///////////////////// END CLASS REQUIREMENT METHODS ////////////////////


    ///////////////////// HELPER METHODS /////////////////////
    // Checks arcane (0), divine (1) and psychic (6) casters.
    private boolean checkAnySpellLevel(MainActivity mainActivity, int level,
                                       int requiredSpellLevel) {
        // Tries arcane, then divine, then psychic, and stops at the first match.
        if (checkSpellLevel(mainActivity, level, 0, requiredSpellLevel)) {
            return true;
        }
        if (checkSpellLevel(mainActivity, level, 1, requiredSpellLevel)) {
            return true;
        }
        if (checkSpellLevel(mainActivity, level, 6, requiredSpellLevel)) {
            return true;
        }
        return false;
    }

    // type: 0 arcane, 1 divine, 2 extract, 6 psychic.
    private boolean checkSpellLevel(MainActivity mainActivity, int level, int type,
                                int requiredSpellLevel) {
        // Position 0 always fails, because caster levels are read at index level - 1.
        if (level > 0) {
            for (String className : mainActivity.getClassManager()
                        .getHashMapCasterClasses().keySet()) {
                // Every caster class key must also exist in the class map, since its flags are
                // read directly.
                ClassOutline classOutline = mainActivity.getDataControl().tempData
                        .getHashMapClasses().get(className);

                // Unknown type codes match no class, so the method returns false.
                if ((type == 0 && classOutline.isArcaneCaster()) ||
                        (type == 1 && classOutline.isDivineCaster()) ||
                        (type == 2 && classOutline.isExtractCaster()) ||
                        (type == 6 && classOutline.isPsychicCaster()) ) {
                    // Subtracts 1 to turn a caster level into a zero-based row of the
                    // spells-per-day table. A caster level of 0 gives -1 and is skipped.
                    int classLevel = mainActivity.getClassManager()
                            .getHashMapCasterClasses().get(className)[level - 1] - 1;
                    if (classLevel > -1) {
                        // The column is requiredSpellLevel - 1, so the required level must be at
                        // least 1. For example, caster level 5 and spell level 3 read row 4,
                        // column 2. Any value above -1 there counts as access to that spell level.
                        if (classOutline.getSpellsPerDay()[classLevel][requiredSpellLevel - 1] > -1) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Matches keys by substring, so any common value whose name contains nameString counts. One
     * key at or above the threshold is enough, for example a value of 2 against a requirement of
     * 2.
     */
    private boolean findCommonValue(String nameString, int requiredIntValue) {
        for (String key : hashMapCommonValues.keySet()) {
            if (key.contains(nameString)) {
                if (hashMapCommonValues.get(key) >= requiredIntValue) {
                    return true;
                }
            }
        }
        return false;
    }
    ///////////////////// END HELPER METHODS /////////////////////
}
