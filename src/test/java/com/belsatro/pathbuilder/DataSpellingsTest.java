/*
 * Robolectric tests that start the app through CoreDataLoadTest.startApp, make a new character of
 * a given class and then check that a name looked up under one spelling reaches data stored under
 * another. The four cases are a race trait's skill bonus, a discovery's follow-on choice, the
 * build search's archetype lists and a race's weapon familiarity. Every test goes through the
 * private start helper, which sets the new character before switching the activity's mode and then
 * drains the main looper.
 */
package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAlternativeTraits;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceSelected;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Names read under another spelling than they are stored under, on the data's jobs. */
@RunWith(RobolectricTestRunner.class)
public class DataSpellingsTest {

    private MainActivity start(String className) throws InterruptedException {
        MainActivity activity = CoreDataLoadTest.startApp();
        activity.getDataControl().setNewCharacter(className);
        activity.setModeMainActivity(true, 0);
        // Draining the main looper runs whatever the mode switch posted, so each test reads the
        // managers after that work has finished rather than part-way through it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The Strix's Frightening trait gives its +2 to Intimidate and takes it back. */
    @Test
    public void strixFrighteningReachesIntimidate() throws Exception {
        MainActivity activity = start("Fighter");
        new ActionRaceSelected(activity).newRaceChosen("Strix");
        // The baseline is read after Strix is chosen, so it already holds the race's own bonuses
        // and the asserts check only the +2 change.
        int before = activity.getSkillsManager().getSkillIncreaseBonus(Skills.INTIMIDATE, 0);

        ActionRaceAlternativeTraits traits = new ActionRaceAlternativeTraits(activity);
        traits.activateDeactivateAlternativeTrait("Frightening", true, false);
        assertEquals(before + 2, activity.getSkillsManager().getSkillIncreaseBonus(Skills.INTIMIDATE, 0));
        // Deactivating must return the bonus exactly to the baseline, so a bonus that is added but
        // never taken back fails here.
        traits.activateDeactivateAlternativeTrait("Frightening", false, false);
        assertEquals(before, activity.getSkillsManager().getSkillIncreaseBonus(Skills.INTIMIDATE, 0));
    }

    /** Picking Extra Curative Enhancement, as the Natural Alchemist names the discovery, opens a choice of the Natural Alchemist's curative enhancements. */
    @Test
    public void extraCurativeDiscoveryOffersTheCurativeEnhancements() throws Exception {
        MainActivity activity = start("Alchemist");
        ClassOutline alchemist = activity.getDataControl().tempData.getHashMapClasses().get("Alchemist");
        String slot = "Test Discovery";
        // The slot is registered at level index 0 with no pick, and the next line gives it the
        // whole Alchemist Discoveries list, so addSpecialChoiceItem has a slot to put the
        // discovery in.
        alchemist.getListClassSpecialChoices(0).put(slot, null);
        alchemist.gethashMapHashMapSpecialChoiceItems().put(slot, activity.getSpecialManager().getClassSpecials("Alchemist Discoveries"));

        activity.getSpecialManager().addSpecialChoiceItem("Alchemist", slot, "Extra Curative Enhancement", 0);

        HashMap<String, ClassSpecialChoiceInformation> offered = null;
        for (Map.Entry<String, HashMap<String, ClassSpecialChoiceInformation>> choice : alchemist.gethashMapHashMapSpecialChoiceItems().entrySet()) {
            // The opened choice is found by the end of its key, because the test does not build
            // the full key; if several keys match, the last one iterated wins, and if none match,
            // offered stays null and the next assert fails.
            if (choice.getKey().endsWith("extra Curative")) {
                offered = choice.getValue();
            }
        }
        assertNotNull("no curative choice opened", offered);
        assertFalse(offered.isEmpty());
        // Comparing key sets ignores order but needs every curative enhancement to be offered and
        // nothing else.
        assertEquals(activity.getSpecialManager().getClassSpecials("Natural Alchemist Curative Enhancements").keySet(), offered.keySet());
    }

    /** The build search offers archetypes for every class it lists that has an archetype file. */
    @Test
    public void buildSearchOffersArchetypesOfNinjaShifterAndOmdura() throws Exception {
        MainActivity activity = start("Fighter");
        HashMap<String, List<String>> archetypes = activity.getDataControl().getArchetypeNameLoader().getHashMapClassArchetypes(activity);
        for (String className : new String[]{"Ninja", "Shifter", "Omdura"}) {
            // Each listed class must both appear in the map and have a non-empty list, so a class
            // mapped to an empty list also fails.
            assertTrue(className, archetypes.containsKey(className));
            assertFalse(className, archetypes.get(className).isEmpty());
        }
    }

    /** A Drow's weapon familiarity makes it proficient with the Shortsword, as the weapon data spells it. */
    @Test
    public void drowWeaponFamiliarityGivesTheShortsword() throws Exception {
        MainActivity activity = start("Wizard");
        new ActionRaceSelected(activity).newRaceChosen("Drow");
        // The race's weapon proficiencies are read from the "Core Class" entry at level index 0,
        // not from the Wizard class.
        List<String> proficiencies = activity.getDataControl().tempData.getHashMapClasses().get("Core Class").getClassAwardedWeaponProficiencies(0);
        assertTrue(proficiencies.contains("Shortsword"));
        // Shortbow must be absent, so the familiarity grants the sword alone and not the whole
        // family of short weapons.
        assertFalse(proficiencies.contains("Shortbow"));
    }
}
