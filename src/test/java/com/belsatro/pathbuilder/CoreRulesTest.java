/*
 * Checks rule arithmetic the character reports depend on, using the real data loaded by
 * CoreDataLoadTest.startApp. It covers base save tables by progression, how typed and untyped
 * skill bonuses combine, carrying capacity beyond the strength table, fractional BAB with a
 * warpriest, and archetypes undoing their effects. Each test builds a new character through
 * setNewCharacter, resetDatasets and ActionLoadCharacter.loadCharacter, in that order, before
 * changing it.
 */
package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import com.belsatro.pathbuilder.actions.ActionCalculateBAB;
import com.belsatro.pathbuilder.actions.ActionLoadCharacter;
import com.belsatro.pathbuilder.characterReports.encumbrance.utilities.EncumbranceDataLoader;
import com.belsatro.pathbuilder.characterReports.saves.SaveInformation;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.EncumbranceInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The rule tables and bonus types that the reports rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void baseSavesFollowEachProgression() {
        // SaveInformation is built with null here; the save tables are looked up by level index
        // and progression alone.
        SaveInformation saves = new SaveInformation(null);
        // slow: level 1 and level 20
        assertEquals(0, saves.getTotalSaveBonusForClassLevel(0, 0));
        // Level index 19 is 20th level: the slow table gives 6, the fast table below gives 12.
        assertEquals(6, saves.getTotalSaveBonusForClassLevel(19, 0));
        // fast
        assertEquals(2, saves.getTotalSaveBonusForClassLevel(0, 1));
        assertEquals(12, saves.getTotalSaveBonusForClassLevel(19, 1));
        // prestige slow and fast (3, and any speed without its own table), 10 levels, kept at level 10
        assertEquals(1, saves.getTotalSaveBonusForClassLevel(1, 2));
        // Index 15 is past the ten prestige levels, so it reads the 10th-level value of 3, as
        // index 12 does with speed 3 below.
        assertEquals(3, saves.getTotalSaveBonusForClassLevel(15, 2));
        assertEquals(1, saves.getTotalSaveBonusForClassLevel(0, 3));
        assertEquals(5, saves.getTotalSaveBonusForClassLevel(9, 3));
        assertEquals(5, saves.getTotalSaveBonusForClassLevel(12, 3));
        // technomancer
        assertEquals(2, saves.getTotalSaveBonusForClassLevel(0, 4));
        assertEquals(7, saves.getTotalSaveBonusForClassLevel(14, 4));
    }

    @Test
    public void typedBonusesKeepTheHighestAndUntypedOnesStack() throws InterruptedException {
        MainActivity activity = CoreDataLoadTest.startApp();
        activity.getDataControl().setNewCharacter("Barbarian");
        activity.getDataControl().resetDatasets();
        ActionLoadCharacter.loadCharacter(activity);
        // The existing Stealth bonus is taken as a baseline, so only the added items are measured.
        int before = activity.getSkillsManager().getSkillIncreaseBonus(Skills.STEALTH, 0);

        // Each item gets its own last argument, from a to e, so all five are kept side by side.
        activity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH, new SkillIncreaseItem("Core Class", 0, Constants.COMPETENCE, 2), "a");
        activity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH, new SkillIncreaseItem("Core Class", 0, Constants.COMPETENCE, 3), "b");
        activity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH, new SkillIncreaseItem("Core Class", 0, Constants.LUCK, 1), "c");
        activity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH, new SkillIncreaseItem("Core Class", 0, Constants.UNTYPED, 1), "d");
        activity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH, new SkillIncreaseItem("Core Class", 0, Constants.UNTYPED, 1), "e");

        // Competence 2 and 3 keep only the 3, luck adds 1, and both untyped 1s stack to 2, so the
        // total rises by 6.
        assertEquals(before + 3 + 1 + 2, activity.getSkillsManager().getSkillIncreaseBonus(Skills.STEALTH, 0));
    }

    @Test
    public void carryingCapacityGrowsFourfoldEveryTenStrengthBeyondTheTable() throws InterruptedException {
        MainActivity activity = CoreDataLoadTest.startApp();
        EncumbranceDataLoader loader = new EncumbranceDataLoader(activity);
        loader.loadEncumbranceData();

        EncumbranceInformation ten = loader.getEncumbranceData(10);
        // At strength 10 the light load ends at 33, the medium load starts one pound higher at 34,
        // and the heavy load tops out at 100.
        assertEquals(33, ten.getLightLoad());
        assertEquals(34, ten.getMediumMin());
        assertEquals(100, ten.getHeavyMax());
        EncumbranceInformation thirtyFive = loader.getEncumbranceData(35);
        // Strength 35 is ten above 25, so each limit is four times the strength-25 value.
        assertEquals(4 * loader.getEncumbranceData(25).getHeavyMax(), thirtyFive.getHeavyMax());
        assertEquals(4 * loader.getEncumbranceData(25).getLightLoad(), thirtyFive.getLightLoad());
        // Strength 0 carries nothing.
        assertEquals(0, loader.getEncumbranceData(0).getHeavyMax());
    }

    /** Fractional BAB: warpriest levels count in full for the warpriest BAB only, beside a fighter level. */
    @Test
    public void fractionalBabCountsWarpriestLevelsInFullForTheWarpriestBabOnly() throws InterruptedException {
        MainActivity activity = CoreDataLoadTest.startApp();
        activity.getDataControl().setNewCharacter("Warpriest");
        // Level index 4 is switched to Fighter, so that level has four warpriest levels and one
        // fighter level behind it.
        activity.getCharacterManager().setClassNameAtLevel(4, "Fighter");
        activity.getDataControl().resetDatasets();
        ActionLoadCharacter.loadCharacter(activity);
        activity.getDataControl().setFractionalBAB(true);
        // BAB is computed after the flag is set, so the arrays below are read in fractional mode.
        new ActionCalculateBAB(activity).calculateBAB();

        assertEquals(4, activity.getDataControl().tempData.getBAB()[4]);
        assertEquals(4, activity.getDataControl().tempData.getEffectiveBAB()[4]);
        // The warpriest BAB counts the four warpriest levels in full plus the fighter's 1, giving
        // 5, while the plain and effective BAB both stay at 4.
        assertEquals(5, activity.getDataControl().tempData.getWarpriestEffectiveBAB()[4]);
    }

    /** Taking War Exemplar off an Omdura gives back the caster level of every Omdura level. */
    @Test
    public void removingWarExemplarGivesAnOmduraBackEveryCasterLevel() throws InterruptedException {
        MainActivity activity = CoreDataLoadTest.startApp();
        activity.getDataControl().setNewCharacter("Omdura");
        activity.getDataControl().resetDatasets();
        ActionLoadCharacter.loadCharacter(activity);
        // The clone keeps a snapshot. Comparing against the live array itself would pass even if
        // the archetype changed it in place.
        int[] casterLevels = activity.getClassManager().getHashMapCasterClasses().get("Omdura").clone();
        activity.getArchetypeManager().activateArchetype("Omdura", "War Exemplar", false);
        activity.getArchetypeManager().deactivateArchetype("Omdura", "War Exemplar", false);
        // Arrays are compared through toString because array equals compares identity, not
        // contents.
        assertEquals(Arrays.toString(casterLevels), Arrays.toString(activity.getClassManager().getHashMapCasterClasses().get("Omdura")));
    }

    /** Primal Hunter gives a barbarian Exceptional Pull at 1st level, and taking it off takes the feat back. */
    @Test
    public void primalHunterGrantsExceptionalPullUntilItIsTakenOff() throws InterruptedException {
        MainActivity activity = CoreDataLoadTest.startApp();
        // Both barbarian variants must behave alike, each on a fresh character.
        for (String className : new String[]{"Barbarian", "Unchained Barbarian"}) {
            activity.getDataControl().setNewCharacter(className);
            activity.getDataControl().resetDatasets();
            ActionLoadCharacter.loadCharacter(activity);
            activity.getArchetypeManager().activateArchetype(className, "Primal Hunter", false);
            // Level index 0 is 1st level, where the archetype's free feat must appear and then
            // vanish when it is taken off.
            assertTrue(className, activity.getFeatsManager().getAllFreeFeatsAtLevel(0).contains("Exceptional Pull"));
            activity.getArchetypeManager().deactivateArchetype(className, "Primal Hunter", false);
            assertFalse(className, activity.getFeatsManager().getAllFreeFeatsAtLevel(0).contains("Exceptional Pull"));
        }
    }

    /** Underground Chemist offers its discoveries in the later talent slots also when another archetype takes the 5th. */
    @Test
    public void undergroundChemistOffersDiscoveriesWhenAnotherArchetypeTakesATalent() throws InterruptedException {
        MainActivity activity = CoreDataLoadTest.startApp();
        for (String className : new String[]{"Rogue", "Unchained Rogue"}) {
            activity.getDataControl().setNewCharacter(className);
            activity.getDataControl().resetDatasets();
            ActionLoadCharacter.loadCharacter(activity);
            // Master of Disguise is activated first so that it takes a talent before Underground
            // Chemist is added.
            activity.getArchetypeManager().activateArchetype(className, "Master of Disguise", false);
            activity.getArchetypeManager().activateArchetype(className, "Underground Chemist", false);
            ClassOutline rogue = activity.getDataControl().tempData.getHashMapClasses().get(className);
            // The sixth talent slot, looked up at level index 11, must still offer Dilution.
            assertTrue(className, rogue.getHashMapSpecialChoiceItems(activity, className + " Talent 6", 11).containsKey("Dilution"));
        }
    }
}
