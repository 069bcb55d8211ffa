/*
 * Runs the real start-up through Robolectric and checks the loaded data, build reloading and saved
 * app options. The startApp helper builds MainActivity and pumps the main looper until the
 * background load sets the activity's dataControl. The other tests, and CoreRulesTest, start from
 * it. The first test samples one known entry per loader and cross-checks the rulebook and skill
 * tables. The second runs the reset-then-load pair twice and checks that a feat's taken count does
 * not grow. The third saves preferences and rebuilds a DataControl from the same activity to read
 * them back.
 */
package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belsatro.pathbuilder.actions.ActionLoadCharacter;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Start-up: MainActivity loads DataControl from the app's data through AsyncDataControlLoader, and
 * the options and rulebooks it holds outlive the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreDataLoadTest {

    /**
     * Waits up to 120 seconds. Each pass idles the main looper so a result posted by the
     * background loader gets delivered, then sleeps so that loader can make progress.
     */
    static MainActivity startApp() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long deadline = System.currentTimeMillis() + 120000;
        while (activity.dataControl == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // On timeout this fails with a clear message instead of a later null pointer.
        assertNotNull("data never loaded", activity.dataControl);
        return activity;
    }

    @Test
    public void startLoadsEveryDataSetTheScreensRead() throws InterruptedException {
        DataControl dataControl = startApp().getDataControl();

        // One known key per loader shows each data set was parsed and stored under its display
        // name.
        assertTrue(dataControl.getClassInfoLoader().getHashMapClassInfo().containsKey("Barbarian"));
        assertTrue(dataControl.getFeatLoader().getHashMapFeats().containsKey("Power Attack"));
        assertTrue(dataControl.getWeaponLoader().getHashMapWeaponDetails().containsKey("Dagger"));
        assertTrue(dataControl.getRaceLoader().getHashMapRaces().containsKey("Human"));
        assertNotNull(dataControl.getFamiliarLoader().familiarDirectory);
        // the feat lists mark the feats of the popularity data
        assertTrue(dataControl.getHashMapFeatMetadata().containsKey("Power Attack"));
        // these books are unboxed without a check, and so is every book of the drop-downs
        for (String book : new String[]{"CRB", "PU", "ACG", "APG", "UC", "UM", "B1"}) {
            assertTrue(book, dataControl.getHashMapRulebooks().get(book));
        }
        // Every rulebook abbreviation the drop-downs offer must have an entry in the rulebook map,
        // or reading it would yield null.
        for (String book : dataControl.getHashMapDropDownRulebookAbbrieviation().values()) {
            assertNotNull(book, dataControl.getHashMapRulebooks().get(book));
        }
        // the skill names offered by the screens are the keys of the skill rules
        assertEquals(41, dataControl.getSkillsArray().length);
        // Each of the 41 skill names must be a key of the static skill rules, so a screen's lookup
        // by name always finds its rule.
        for (String skill : dataControl.getSkillsArray()) {
            assertTrue(skill, dataControl.staticData.hashMapSkillInformation.containsKey(skill));
        }
    }

    @Test
    public void reloadingABuildCountsEachChosenFeatOnce() throws InterruptedException {
        MainActivity activity = startApp();
        // Starts a fresh Barbarian and takes Blind-Fight at level index 0 under the Core Class
        // slot.
        activity.getDataControl().setNewCharacter("Barbarian");
        activity.getCharacterManager().addFeat("Core Class", 0, "Blind-Fight", "Feat 1");

        // MainActivity.setModeMainActivity and loadInterface reload a build this way
        for (int i = 0; i < 2; i++) {
            // Each pass clears the datasets and then loads the character again. If counts piled up
            // across reloads, the taken count would read 2 or more after two passes.
            activity.getDataControl().resetDatasets();
            ActionLoadCharacter.loadCharacter(activity);
        }

        FeatInformation feat = activity.getDataControl().getFeatLoader().getHashMapFeats().get("Blind-Fight");
        assertEquals(1, feat.getTimesTaken());
    }

    @Test
    public void optionsAndRulebooksOutliveTheActivity() throws InterruptedException {
        MainActivity activity = startApp();
        DataControl dataControl = activity.getDataControl();
        // the options dialog writes and reads this one setting under two names
        dataControl.setSendEmailWithBuild(true);
        assertTrue(dataControl.getSendEmail());
        dataControl.setAutoSave(false);
        dataControl.getHashMapRulebooks().put("UM", false);
        // The vote count is read back after the adjustment and compared with whatever it became,
        // so the starting value does not matter.
        dataControl.adjustVotes(-1);
        int votes = dataControl.getVotes();
        // Writes the options to storage. The DataControl built next reads them back from the same
        // activity, so every check below goes through persisted state.
        dataControl.saveAppPreferences(activity);

        DataControl reloaded = new DataControl(activity);
        assertTrue(reloaded.getSendEmail());
        assertFalse(reloaded.isAutoSave());
        assertFalse(reloaded.getHashMapRulebooks().get("UM"));
        // APG was not touched, so it must still read true; saving changed only the book that was
        // switched off.
        assertTrue(reloaded.getHashMapRulebooks().get("APG"));
        assertEquals(votes, reloaded.getVotes());
    }
}
