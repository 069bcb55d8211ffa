/*
 * Applies and reverses the effects of the slayer's class specials on the character held by
 * MainActivity, and supplies boolean checks that gate some of them on race or ability totals. Each
 * effect method takes an add flag and hands it to a manager (class special, feats, skills or
 * common value), so the same call both grants and withdraws. The combat style methods share state.
 * A style method fills three tier lists of feat names and then rebuilds the bonus-feat choices.
 * rangerCombatStyle1 to 3 record where each tier was granted, so that a later style change can
 * clear and refill those slots. setClassName has to run before the effect methods, because most of
 * them tag their changes with that class name.
 */
package com.belsatro.pathbuilder.classSpecials;

import android.widget.Toast;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataFetchers.InterfaceWeaponSelector;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataholders.SpecialLocationDetailHolder;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class keeps state between calls, so the same instance has to see both the tier calls and the
 * style calls for the recorded locations and feat lists to line up.
 */
public class SlayerTalentMethods implements InterfaceClassSpecials {
    /**
     * Maps the labels "Slayer Combat Style 1", "2" and "3" to where that tier was granted: class
     * name, class level, level array position and choice title. An entry exists only while its
     * tier is added; rangerCombatStyle1 to 3 put and remove entries, and addBonusFeatChoiceOne
     * reads them to reach slots that were granted earlier.
     */
    private HashMap<String, SpecialLocationDetailHolder> hashMapLocations = new HashMap<String, SpecialLocationDetailHolder>();
    /**
     * Feat names for the first tier of the current combat style; featArray5 holds the extra
     * second-tier names and featArray9 the extra third-tier names. All three start empty, so a
     * tier built before any style method runs gets an empty list, and every style method replaces
     * all three.
     */
    private String[] featArray = new String[0];
    private String[] featArray5 = new String[0];
    private String[] featArray9 = new String[0];
    /**
     * Set through setClassName and passed as the owner of nearly every change this class makes.
     */
    private String className;
    private String favoredWeapon;

    public boolean gracefulAthlete(MainActivity mainActivity, int classLevel) {
        // Reads the stored base value at ability index 1, before any bonuses the report would add.
        int adventurerDexBase = mainActivity.getCharacterManager().getStatBase(1);
        AbilityScoreReport report = new AbilityScoreReport(mainActivity.getDataControl(), 0, false);
        // The report is built at level array position 0, and the result is true only when its
        // total at index 1 is strictly higher than the base; a base of 14 with a total of 14 gives
        // false, and a total of 16 gives true.
        int correctDexTotal = report.getAbilityTotal(1);
        return correctDexTotal > adventurerDexBase;
    }


    public boolean samsaran(MainActivity mainActivity, int classLevel) {
        // Converts the class level to a position in the character's level array, so the race is
        // checked as of that level and not only as of the current one.
        int characterLevelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(
                classLevel, className);
        ActionRaceMisc actionRaceMisc = new ActionRaceMisc(mainActivity);
        if (actionRaceMisc.hasEffectiveRace("Samsaran",characterLevelArrayPos)) {
            return true;
        }
        return false;
    }

    public boolean samsaranInt11(MainActivity mainActivity, int classLevel) {
        int characterLevelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(
                classLevel, className);
        ActionRaceMisc actionRaceMisc = new ActionRaceMisc(mainActivity);
        if (actionRaceMisc.hasEffectiveRace("Samsaran", characterLevelArrayPos)) {
            // The report uses the same level array position as the race check, so the total
            // reflects the character at that level. The value at index 3 has to exceed 10: a total
            // of 11 passes and a total of 10 does not.
            AbilityScoreReport report = new AbilityScoreReport(mainActivity.getDataControl(), characterLevelArrayPos, true);
            int correctIntTotal = report.getAbilityTotal(3);
            return correctIntTotal > 10;
        }
        // A character without the race fails here even if the ability total would pass.
        return false;
    }

    /**
     * Same level-based race check as samsaran, made for Catfolk.
     */
    public boolean catfolk(MainActivity mainActivity, int classLevel) {
        int characterLevelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(
                classLevel, className);
        ActionRaceMisc actionRaceMisc = new ActionRaceMisc(mainActivity);
        if (actionRaceMisc.hasEffectiveRace("Catfolk", characterLevelArrayPos)) {
            return true;
        }
        return false;
    }


    /**
     * Overload of the check above with the effect signature; it grants the named feat as a free
     * feat at this class level, or withdraws it when add is false.
     */
    public void gracefulAthlete(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, classLevelAP, charLevelArrayPos,"Graceful Athlete");
    }

    public void foilScrutiny(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        // Two separate bonuses of 2, each under its own label, so a call with add false can find
        // and undo each of them by label.
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, add, classLevelAP, charLevelArrayPos, Skills.BLUFF, 2, "Foil Scrutiny 1", Constants.UNTYPED);
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, add, classLevelAP, charLevelArrayPos, Skills.DISGUISE, 2, "Foil Scrutiny 2", Constants.UNTYPED);
    }

    public void nimbleClimberCatfolk(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        // A single untyped bonus of 4, keyed by its own label for removal.
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, add, classLevelAP, charLevelArrayPos, Skills.CLIMB, 4, "Nimble Climber Catfolk", Constants.UNTYPED);
    }

    public void rogueTalent(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        // The choice title is appended so that each instance of the talent gets its own special
        // choice label; choiceTitle "2" yields "Slayer Rogue Talent 2".
        String rogueTalentTitleMod = "Slayer Rogue Talent " + choiceTitle;

        // Only these 19 rogue talents are offered. Each one is looked up by exact title in the
        // "Rogue Talents" specials, and because put accepts null, a title missing there is stored
        // with a null value rather than skipped.
        String[] sourceTitles = new String[]{"Bleeding Attack", "Camouflage", "Combat Trick", "Fast Stealth", "Finesse Rogue", "Firearm Training", "Grit", "Hard to Fool", "Lasting Poison", "Powerful Sneak", "Rogue Crawl", "Slow Reactions", "Snap Shot", "Sniper's Eye", "Surprise Attack", "Swift Poison", "Terrain Mastery", "Trap Spotter", "Weapon Training"};
        HashMap<String, ClassSpecialChoiceInformation> hashMapChoices = new HashMap<String, ClassSpecialChoiceInformation>();
        for (int i = 0; i < sourceTitles.length; i++) {
            String choice = sourceTitles[i];
            hashMapChoices.put(choice, mainActivity.getSpecialManager().getClassSpecials("Rogue Talents").get(choice));
        }
        // One more option, taken from the advanced talent set instead of the basic one.
        hashMapChoices.put("Unwitting Ally",mainActivity.getSpecialManager().getClassSpecials("Rogue Advanced Talents").get("Unwitting Ally"));

        // The shared display title "Slayer Rogue Talent" is passed separately from the
        // per-instance label built above.
        mainActivity.getClassSpecialManager().addSpecialChoice(className, add, classLevelAP, charLevelArrayPos, rogueTalentTitleMod, hashMapChoices, "Slayer Rogue Talent", override, choiceTitle);
    }

    public void trapfinding(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        // Makes the skill a class skill at this class level; with add false the same call
        // withdraws it.
        mainActivity.getClassSpecialManager().addClassSkills(className, add, new String[]{Skills.DISABLE_DEVICE}, classLevelAP);
        // Expects the class map to hold an entry under "Slayer". The containsKey check adds the
        // reference link only when it is absent and leaves an existing one untouched.
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Slayer");
        if (!classOutline.getHashMapSpecialURLs().containsKey("Trap Sense")) {
            classOutline.getHashMapSpecialURLs().put("Trap Sense", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#trap-sense-rogue");
        }
        // Trap Sense steps up at each class level listed here. count is how many steps the class
        // level has already reached, and correctJ is the first step still ahead. For example,
        // classLevelAP 6 gives count 2 (steps 2 and 5) and correctJ 8. If no step is ahead,
        // correctJ is 20, so no later step is added.
        int[] iArray = new int[]{2, 5, 8, 11, 14, 17};
        // count starts at 0 for a class level below the first step, and correctJ stays 20 when the
        // loop runs to its end without a break.
        int count = 0;
        int correctJ = 20;
        for (int i = 0; i < iArray.length; i++) {
            int j = iArray[i];
            if (classLevelAP >= j) {
                count++;
            } else {
                correctJ = j;
                break;
            }
        }
        // The amount reached so far is registered at the class level itself: classLevelAP 9 gives
        // count 3, so 3 is added at level 9. Removal passes the negated count, taking back the
        // same amount at the same level.
        if (add) {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.addCommonValue(className, classLevelAP, "Trap Sense", " +", "", "http://www.d20pfsrd.com/classes/hybrid-classes/slayer/", count);

        } else {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.removeCommonValue(className, classLevelAP, "Trap Sense", -count);
        }
        // Each later step adds 1 at correctJ, correctJ + 3 and so on while below 20; from correctJ
        // 8 that means levels 8, 11, 14 and 17. At classLevelAP 1, count is 0 and correctJ is 2,
        // so every step from 2 to 17 is added here. At classLevelAP 17 or more, correctJ is 20 and
        // the loop does not run.
        for (int i = correctJ; i < 20; i = i + 3) {
            if (add) {
                ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
                actionCommonValue.addCommonValue(className, i, "Trap Sense", " +", "d6", "http://www.d20pfsrd.com/classes/hybrid-classes/slayer/", 1);
            } else {
                ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
                actionCommonValue.removeCommonValue(className, i, "Trap Sense", -1);
            }
        }
        // Records the Trapfinding special itself, with its reference, at this class level and
        // level array position.
        mainActivity.getClassSpecialManager().addSpecial(className, add, classLevelAP, charLevelArrayPos, "Trapfinding", "http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classes/slayer.html#trapfinding");
        SkillsManager skillsManager = mainActivity.getSkillsManager();
        if (add) {
            // The item is stored under the label "Slayer Trapfinding", and removal looks it up by
            // that same label, so both branches must use the same text.
            SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem(className, classLevelAP, Constants.UNTYPED, -1);
            skillsManager.addSkillIncreaseItem(Skills.DISABLE_DEVICE, skillIncreaseItem, "Slayer Trapfinding");
        } else {
            skillsManager.removeSkillIncreaseItem(Skills.DISABLE_DEVICE, "Slayer Trapfinding");
        }
    }


    public void rogueAdvancedTalents(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        // Same pattern as rogueTalent: the label carries choiceTitle, so each instance of the
        // advanced talent is a separate choice.
        String rogueAdvTalentTitleMod = "Slayer Rogue Advanced Talent " + choiceTitle;

        // Seven advanced talents come from "Rogue Advanced Talents", and Evasion is added from
        // "Ninja Master Tricks". A title missing from its source is stored with a null value.
        String sourceTitles[] = new String[]{"Deadly Sneak", "Feat", "Hunter's Surprise", "Knock-Out Blow", "Master of Disguise", "Opportunist", "Stealthy Sniper"};
        HashMap<String, ClassSpecialChoiceInformation> hashSpecialChoices = new HashMap<String, ClassSpecialChoiceInformation>();
        for (int i = 0; i < sourceTitles.length; i++) {
            String choice = sourceTitles[i];
            hashSpecialChoices.put(choice, mainActivity.getSpecialManager().getClassSpecials("Rogue Advanced Talents").get(choice));
        }
        hashSpecialChoices.put("Evasion", mainActivity.getSpecialManager().getClassSpecials("Ninja Master Tricks").get("Evasion"));

        // The display title shown for this choice differs from the label built above, which stays
        // unique per instance.
        mainActivity.getClassSpecialManager().addSpecialChoice(className, add, classLevelAP, charLevelArrayPos, rogueAdvTalentTitleMod, hashSpecialChoices, "Select Advanced Rogue Talent", override, choiceTitle);
    }

    /**
     * Every combat style method follows this shape. It overwrites the three tier arrays with its
     * own feat names and then rebuilds the bonus-feat choices through addBonusFeatChoiceOne. The
     * arrays stay set after the call, so rangerCombatStyle2 and 3 later use whichever style ran
     * last. For archery, tier 1 offers 5 feats, tier 2 offers 10 and tier 3 offers 12.
     */
    public void archery(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        featArray = new String[]{"Far Shot", "Focused Shot", "Point-Blank Shot", "Precise Shot", "Rapid Shot"};
        featArray5 = new String[]{"Crossbow Mastery", "Improved Precise Shot", "Parting Shot", "Point-Blank Master", "Manyshot"};
        featArray9 = new String[]{"Pinpoint Targeting", "Shot on the Run"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    /**
     * With 4, 2 and 2 names, tier 1 offers 4 feats, tier 2 offers 6 and tier 3 offers 8.
     */
    public void crossbow(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        featArray = new String[]{"Deadly Aim", "Focused Shot", "Precise Shot", "Rapid Reload"};
        featArray5 = new String[]{"Crossbow Mastery", "Improved Precise Shot"};
        featArray9 = new String[]{"Pinpoint Targeting", "Shot on the Run"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    public void mountedCombat(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        featArray = new String[]{"Mounted Combat", "Mounted Archery", "Ride-By Attack", "Trick Riding"};
        featArray5 = new String[]{"Mounted Shield", "Spirited Charge"};
        featArray9 = new String[]{"Mounted Skirmisher", "Unseat"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    /**
     * The names are plain strings, and a feat that appears in several styles is matched only by
     * its exact text, so spelling must agree with the feat data.
     */
    public void naturalWeapon(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        featArray = new String[]{"Aspect of the Beast", "Improved Natural Attack", "Rending Claws", "Weapon Focus"};
        featArray5 = new String[]{"Eldritch Claws", "Vital Strike"};
        featArray9 = new String[]{"Multiattack", "Improved Vital Strike"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    public void thrownWeapon(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        featArray = new String[]{"Distance Thrower", "Precise Shot", "Quick Draw", "Two-Weapon Fighting"};
        featArray5 = new String[]{"Close-Quarters Thrower", "False Opening"};
        featArray9 = new String[]{"Pinpoint Targeting", "Shot on the Run"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    /**
     * Switching from another style to this one replaces every tier list, including tiers already
     * granted, through the refill step in addBonusFeatChoiceOne.
     */
    public void twoHandedWeapon(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        featArray = new String[]{"Cleave", "Power Attack", "Pushing Assault", "Shield of Swings"};
        featArray5 = new String[]{"Furious Focus", "Great Cleave"};
        featArray9 = new String[]{"Dreadful Carnage", "Improved Sunder"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    public void twoWeaponCombat(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        featArray = new String[]{"Double Slice", "Improved Shield Bash", "Quick Draw", "Two-Weapon Fighting"};
        featArray5 = new String[]{"Improved Two-Weapon Fighting", "Two-Weapon Defense"};
        featArray9 = new String[]{"Greater Two-Weapon Fighting", "Two-Weapon Rend"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    public void weaponAndShield(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        featArray = new String[]{"Improved Shield Bash", "Shield Focus", "Shield Slam", "Two-Weapon Fighting"};
        featArray5 = new String[]{"Saving Shield", "Shield Master"};
        featArray9 = new String[]{"Bashing Finish", "Greater Shield Focus"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    public void underhanded(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        featArray = new String[]{"Combat Expertise", "Dodge", "Improved Dirty Trick", "Improved Steal"};
        featArray5 = new String[]{"Greater Dirty Trick", "Greater Steal"};
        featArray9 = new String[]{"Quick Dirty Trick", "Quick Steal"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    public void deceptive(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        featArray = new String[]{"Disengaging Feint", "Improved Feint", "Ranged Feint", "Two-Weapon Feint"};
        featArray5 = new String[]{"Greater Feint", "Misdirection Tactics"};
        featArray9 = new String[]{"Disengaging Shot", "Passing Trick"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    public void menacing(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        featArray = new String[]{"Dazzling Display", "Enforcer", "Gory Finish", "Intimidating Prowess"};
        featArray5 = new String[]{"Martial Dominance", "Shatter Defenses"};
        featArray9 = new String[]{"Dreadful Carnage", "Improved Critical"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    public void assassination(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        //Double Slice, Weapon Proficiency, Exotic, Two-Weapon Feint, Two-Weapon Fighting, Improved Two-Weapon Feint, Two-Weapon Defense, Greater Two-Weapon Fighting, and Two-Weapon Rend
        featArray = new String[]{"Double Slice", "Weapon Proficiency, Exotic", "Two-Weapon Feint", "Two-Weapon Fighting"};
        featArray5 = new String[]{"Improved Two-Weapon Feint", "Two-Weapon Defense"};
        featArray9 = new String[]{"Greater Two-Weapon Fighting", "Two-Weapon Rend"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    public void piracy(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        featArray = new String[]{"Agile Maneuvers", "Improved Dirty Trick", "Improved Feint", "Weapon Finesse"};
        featArray5 = new String[]{"Greater Feint", "Quick Dirty Trick"};
        featArray9 = new String[]{"Critical Focus", "Disengaging Flourish"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    public void hunting(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        featArray = new String[]{"Deadly Aim", "Far Shot", "Point-Blank Shot", "Precise Shot"};
        featArray5 = new String[]{"Clustered Shots", "Snap Shot"};
        featArray9 = new String[]{"Improved Snap Shot", "Pinpoint Targeting"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    public void freedom(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        featArray = new String[]{"Catch Off-Guard", "Combat Expertise", "Combat Reflexes", "Weapon Finesse"};
        featArray5 = new String[]{"Improved Disarm", "Lunge"};
        featArray9 = new String[]{"Disarming Strike", "Improved Critical"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    public void trickery(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        // "Weapon Proficiency, Exotic" is a single feat name with a comma inside it, passed whole
        // and not split.
        featArray = new String[]{"Combat Reflexes", "Weapon Proficiency, Exotic", "Weapon Finesse", "Whip Mastery"};
        featArray5 = new String[]{"Improved Trip", "Improved Whip Mastery"};
        featArray9 = new String[]{"Greater Trip", "Greater Whip Mastery"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    public void travel(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        //ranged
        featArray = new String[]{"Quick Draw", "Point-Blank Shot", "Rapid Shot", "Weapon Finesse"};
        featArray5 = new String[]{"Distance Thrower", "Opening Volley"};
        featArray9 = new String[]{"Close-Quarters Thrower", "Shot on the Run"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    public void battle(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        featArray = new String[]{"Cleave", "Improved Bull Rush", "Power Attack", "Shield of Swings"};
        featArray5 = new String[]{"Cleaving Finish", "Vital Strike"};
        featArray9 = new String[]{"Death or Glory", "Improved Vital Strike"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    public void nature(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        featArray = new String[]{"Deadly Aim", "Distance Thrower", "Point-Blank Shot", "Two-Handed Thrower"};
        featArray5 = new String[]{"Lunge", "Precise Shot"};
        featArray9 = new String[]{"Impaling Critical", "Strike Back"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    public void justice(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        featArray = new String[]{"Bodyguard", "Improved Shield Bash", "Step Up", "Two-Weapon Fighting"};
        featArray5 = new String[]{"In Harm's Way", "Shield Slam"};
        featArray9 = new String[]{"Bashing Finish", "Shield Master"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    public void knowledge(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        featArray = new String[]{"Improved Grapple", "Improved Unarmed Strike", "Monastic Legacy", "Two-Weapon Fighting"};
        featArray5 = new String[]{"Improved Trip", "Spring Attack"};
        featArray9 = new String[]{"Ki Throw", "Stunning Fist"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    public void competition(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        featArray = new String[]{"Charging Hurler", "Deadly Aim", "Improved Grapple", "Opening Volley"};
        featArray5 = new String[]{"Improved Charging Hurler", "Greater Grapple"};
        featArray9 = new String[]{"Pinning Knockout", "Shot on the Run"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    public void madness(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        featArray = new String[]{"Cleave", "Furious Focus", "Power Attack", "Pushing Assault"};
        featArray5 = new String[]{"Bloody Assault", "Vital Strike"};
        featArray9 = new String[]{"Dreadful Carnage", "Improved Vital Strike"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    public void murder(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        featArray = new String[]{"Blind-Fight", "Quick Draw", "Wave Strike", "Weapon Finesse"};
        featArray5 = new String[]{"Improved Critical", "Improved Feint"};
        featArray9 = new String[]{"Deadly Finish", "Greater Blind-Fight"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    public void healing(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        featArray = new String[]{"Improved Initiative", "Mobility", "Nimble Moves", "Sidestep"};
        featArray5 = new String[]{"Whirlwind Attack", "Wind Stance"};
        featArray9 = new String[]{"Lightning Stance", "Spring Attack"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    public void protection(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        featArray = new String[]{"Bludgeoner", "Improved Sunder", "Power Attack", "Shield Focus"};
        featArray5 = new String[]{"Felling Smash", "Greater Sunder"};
        featArray9 = new String[]{"Greater Shield Focus", "Sundering Strike"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    public void pain(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        featArray = new String[]{"Agile Maneuvers", "Disruptive", "Weapon Proficiency, Exotic", "Weapon Finesse"};
        featArray5 = new String[]{"Bloody Assault", "Improved Trip"};
        featArray9 = new String[]{"Bleeding Critical", "Pin Down"};
        addBonusFeatChoiceOne(mainActivity, choiceTitle, classLevelAP, add, charLevelArrayPos, override);
    }

    private void addBonusFeatChoiceOne(MainActivity mainActivity, String choiceTitle, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        // Old picks are cleared only once the engine has started, and never during the starting
        // load. For each tier with a recorded location, the bonus-feat choice at that class and
        // level is deactivated and cleared, so a feat picked under the previous style does not
        // carry over to the new lists.
        if (mainActivity.isEngineStarted()) {
            if (hashMapLocations.containsKey("Slayer Combat Style 1")) {
                //deactivate any prior bonus feat.
                SpecialLocationDetailHolder specialLocationDetailHolder = hashMapLocations.get("Slayer Combat Style 1");
                mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice(specialLocationDetailHolder.getClassName(),
                        specialLocationDetailHolder.getClassLevelAP(), "Slayer Combat Style 1");

            }
            if (hashMapLocations.containsKey("Slayer Combat Style 2")) {
                //deactivate any prior bonus feat.
                SpecialLocationDetailHolder specialLocationDetailHolder = hashMapLocations.get("Slayer Combat Style 2");
                mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice(specialLocationDetailHolder.getClassName(),
                        specialLocationDetailHolder.getClassLevelAP(), "Slayer Combat Style 2");

            }
            if (hashMapLocations.containsKey("Slayer Combat Style 3")) {
                //deactivate any prior bonus feat.
                SpecialLocationDetailHolder specialLocationDetailHolder = hashMapLocations.get("Slayer Combat Style 3");
                mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice(specialLocationDetailHolder.getClassName(),
                        specialLocationDetailHolder.getClassLevelAP(), "Slayer Combat Style 3");
            }
        }

        // Tier 1 gets its list from featArray alone and is registered through the class special
        // manager at the caller's class level, so it follows the add flag.
        List<String> listFeatsManager = new ArrayList<String>();
        for (String featName : featArray) {
            listFeatsManager.add(featName);
        }
        mainActivity.getClassSpecialManager().addBonusFeatWithNoRequirements(className, add, classLevelAP, charLevelArrayPos, "Slayer Combat Style 1", listFeatsManager, override);

        // Tier 2 was granted earlier at its own level, so its list is replaced directly in the
        // class outline's bonus-feat map at the recorded class and level, instead of going through
        // addBonusFeatWithNoRequirements. put overwrites the old list under the same key. The list
        // joins tiers 1 and 2, giving 10 names for archery.
        if (hashMapLocations.containsKey("Slayer Combat Style 2")) {
            List<String> listFeatsManager2 = new ArrayList<String>();
            for (String featName : featArray) {
                listFeatsManager2.add(featName);
            }
            for (String featName : featArray5) {
                listFeatsManager2.add(featName);
            }
            SpecialLocationDetailHolder specialLocationDetailHolder = hashMapLocations.get("Slayer Combat Style 2");
            ClassOutline c = mainActivity.getDataControl().tempData.getHashMapClasses().get(specialLocationDetailHolder.getClassName());
            HashMap<String, List<String>> hashListFeats = c.getHashMapBonusFeats(specialLocationDetailHolder.getClassLevelAP());
            hashListFeats.put("Slayer Combat Style 2", listFeatsManager2);

        }

        // Same refill for tier 3, built from all three arrays, giving 12 names for archery.
        if (hashMapLocations.containsKey("Slayer Combat Style 3")) {
            List<String> listFeatsManager3 = new ArrayList<String>();
            for (String featName : featArray) {
                listFeatsManager3.add(featName);
            }
            for (String featName : featArray5) {
                listFeatsManager3.add(featName);
            }
            for (String featName : featArray9) {
                listFeatsManager3.add(featName);
            }
            SpecialLocationDetailHolder specialLocationDetailHolder = hashMapLocations.get("Slayer Combat Style 3");
            ClassOutline c = mainActivity.getDataControl().tempData.getHashMapClasses().get(specialLocationDetailHolder.getClassName());
            HashMap<String, List<String>> hashListFeats = c.getHashMapBonusFeats(specialLocationDetailHolder.getClassLevelAP());
            hashListFeats.put("Slayer Combat Style 3", listFeatsManager3);
        }
    }

    public void rangerCombatStyle1(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        // On removal, the choices of the higher tiers are deactivated first, using their recorded
        // choice name, class and level array position, because their feat lists depend on the
        // style chosen in this tier.
        if (!add) {
            if (hashMapLocations.containsKey("Slayer Combat Style 2")) {
                SpecialLocationDetailHolder specialLocationDetailHolder = hashMapLocations.get("Slayer Combat Style 2");
                mainActivity.getSpecialManager().deactivateSpecialChoice(specialLocationDetailHolder.getSpecialChoiceName(),specialLocationDetailHolder.getClassName(), specialLocationDetailHolder.getLevelArrayPos(), true);
            }
            if (hashMapLocations.containsKey("Slayer Combat Style 3")) {
                SpecialLocationDetailHolder specialLocationDetailHolder = hashMapLocations.get("Slayer Combat Style 3");
                mainActivity.getSpecialManager().deactivateSpecialChoice(specialLocationDetailHolder.getSpecialChoiceName(),specialLocationDetailHolder.getClassName(), specialLocationDetailHolder.getLevelArrayPos(), true);
            }
        }

        // Offers every entry of the "Slayer Combat Styles" specials, under the same label that the
        // location map uses for tier 1.
        HashMap<String, ClassSpecialChoiceInformation> hashChoices = mainActivity.getSpecialManager().getClassSpecials("Slayer Combat Styles");
        mainActivity.getClassSpecialManager().addSpecialChoice(className, add, classLevelAP, charLevelArrayPos, "Slayer Combat Style 1", hashChoices, "Select Combat Style", override, choiceTitle);
        // Recording this tier's location lets addBonusFeatChoiceOne clear its old pick on the next
        // style change; on removal the record is dropped.
        if (add) {
            SpecialLocationDetailHolder specialLocationDetailHolder = new SpecialLocationDetailHolder();
            specialLocationDetailHolder.setClassLevelAP(classLevelAP);
            specialLocationDetailHolder.setClassName(className);
            specialLocationDetailHolder.setLevelArrayPos(charLevelArrayPos);
            specialLocationDetailHolder.setSpecialChoiceName(choiceTitle);
            hashMapLocations.put("Slayer Combat Style 1", specialLocationDetailHolder);
        } else {
            hashMapLocations.remove("Slayer Combat Style 1");
        }

    }

    public void rangerCombatStyle2(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {

        // The record lets a later style change refill this tier's list at this class level without
        // calling this method again.
        if (add) {
            SpecialLocationDetailHolder specialLocationDetailHolder = new SpecialLocationDetailHolder();
            specialLocationDetailHolder.setClassLevelAP(classLevelAP);
            specialLocationDetailHolder.setClassName(className);
            specialLocationDetailHolder.setLevelArrayPos(charLevelArrayPos);
            specialLocationDetailHolder.setSpecialChoiceName(choiceTitle);
            hashMapLocations.put("Slayer Combat Style 2", specialLocationDetailHolder);
        } else {
            hashMapLocations.remove("Slayer Combat Style 2");
        }
        List<String> listFeatsManager = new ArrayList<String>();
        // The list is filled only on add, so removal passes an empty list. On add it uses the tier
        // arrays left by the last style method, or empty ones if no style method has run yet.
        if (add) {
            for (String featName : featArray) {
                listFeatsManager.add(featName);
            }
            for (String featName : featArray5) {
                listFeatsManager.add(featName);
            }
        }
        mainActivity.getClassSpecialManager().addBonusFeatWithNoRequirements(className, add, classLevelAP, charLevelArrayPos, "Slayer Combat Style 2", listFeatsManager, override);
    }

    public void rangerCombatStyle3(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        if (add) {
            SpecialLocationDetailHolder specialLocationDetailHolder = new SpecialLocationDetailHolder();
            specialLocationDetailHolder.setClassLevelAP(classLevelAP);
            specialLocationDetailHolder.setClassName(className);
            specialLocationDetailHolder.setLevelArrayPos(charLevelArrayPos);
            specialLocationDetailHolder.setSpecialChoiceName(choiceTitle);
            hashMapLocations.put("Slayer Combat Style 3", specialLocationDetailHolder);
        } else {
            hashMapLocations.remove("Slayer Combat Style 3");
        }
        // Unlike tier 2, the list here is built on removal too; tier 3 offers the names of all
        // three tiers.
        List<String> listFeatsManager = new ArrayList<String>();
        for (String featName : featArray) {
            listFeatsManager.add(featName);
        }
        for (String featName : featArray5) {
            listFeatsManager.add(featName);
        }
        for (String featName : featArray9) {
            listFeatsManager.add(featName);
        }
        mainActivity.getClassSpecialManager().addBonusFeatWithNoRequirements(className, add, classLevelAP, charLevelArrayPos, "Slayer Combat Style 3", listFeatsManager, override);

    }

    public void greaterSpiritSense(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        // Grants the feat free at this class level, or withdraws it when add is false; the next
        // two methods work the same way with their own feats.
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, classLevelAP, charLevelArrayPos,"Greater Blind-Fight");
    }

    public void improvedSpiritSense(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, classLevelAP, charLevelArrayPos,"Improved Blind-Fight");
    }

    public void armoredMarauder(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, classLevelAP, charLevelArrayPos,"Armor Proficiency, Heavy");
    }


    /**
     * Follows one of three paths. On the starting load with add, it shows a message and opens the
     * weapon selector. On the starting load without add, it removes the stored weapon from the
     * class's awarded proficiencies at index 0. Outside the starting load with add, it re-adds the
     * stored weapon. Removal outside the starting load changes nothing.
     */
    public void favoredWeapon(final String specialName, final MainActivity mainActivity, final int classLevelAP, final boolean add, final int levelArrayPos, final boolean isStartingLoad) {
        if (isStartingLoad) {
            if (add) {
                // The message explains the selector that opens next, since nothing else on screen
                // does.
                Toast.makeText(mainActivity, "Choose a weapon to match your deity's favored weapon.", Toast.LENGTH_LONG).show();

                InterfaceWeaponSelector interfaceWeaponSelector = new InterfaceWeaponSelector() {
                    @Override
                    public void setWeaponFocus(String selectedWeapon, String weaponGroup) {
                        // This class name comes from the level array position and not from the
                        // field, and it picks which class outline is changed.
                        String className = mainActivity.getCharacterManager().getClassNameAtLevel(levelArrayPos);
                        // A weapon picked earlier under this special is removed first, so changing
                        // the pick swaps proficiencies instead of adding to them.
                        if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(specialName)) {
                            String previousChoice = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
                            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
                            classOutline.getClassAwardedWeaponProficiencies(0).remove(previousChoice);
                        }
                        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
                        classOutline.getClassAwardedWeaponProficiencies(0).add(selectedWeapon);
                        // The pick is stored under the special's name, where the other two paths
                        // read it, and setSpecials refreshes the specials after the change.
                        mainActivity.getCharacterManager().getHashMapSpecialChoices().put(specialName, selectedWeapon);
                        mainActivity.getSpecialManager().setSpecials();
                    }
                };
                // The selector calls setWeaponFocus back with the pick, and nothing changes until
                // that callback runs.
                mainActivity.getWeaponSelector().getWeaponFocus(interfaceWeaponSelector, true, className, levelArrayPos, false);

            } else {
                // Removes whatever weapon is stored under the special's name.
                String previousChoice = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
                ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
                classOutline.getClassAwardedWeaponProficiencies(0).remove(previousChoice);
            }
        } else {
            if (add) {
                String specialChoice = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
                ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
                // The contains check keeps a repeated load from adding the same weapon twice.
                if (!classOutline.getClassAwardedWeaponProficiencies(0).contains(specialChoice)) {
                    classOutline.getClassAwardedWeaponProficiencies(0).add(specialChoice);
                }
            }
        }
    }

    public void unbalancingTrick(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, classLevelAP, charLevelArrayPos,"Improved Trip");
    }

    public void sticksAndStones(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, classLevelAP, charLevelArrayPos,"Catch Off-Guard");
    }

    public void butterflyBladeFeat(String choiceTitle, MainActivity mainActivity, int classLevelAP, boolean add, int charLevelArrayPos, boolean override) {
        // This local array shadows the featArray field, so the method leaves the combat style
        // tiers unchanged.
        String[] featArray = new String[]{"Cutting Humiliation", "Enforcer", "Intimidating Prowess","Nerve-Racking Negotiator","Threatening Negotiator"};
        ArrayList<String> listFeats = new ArrayList<String>();
        for (int i = 0; i < featArray.length; i++) {
            String feat = featArray[i];
            listFeats.add(feat);
        }
        // The label ends with choiceTitle; "Butterfly Blade Feat" plus "1" gives "Butterfly Blade
        // Feat1". Each instance therefore gets its own slot, and removal must pass the same title.
        mainActivity.getClassSpecialManager().addBonusFeatWithNoRequirements(className, add, classLevelAP, charLevelArrayPos, "Butterfly Blade Feat"+choiceTitle, listFeats, override);
    }

    @Override
    public void setClassName(String className) {
        // The effect methods read this value when they run, so it has to be set before any of them
        // is called.
        this.className = className;
    }

}
