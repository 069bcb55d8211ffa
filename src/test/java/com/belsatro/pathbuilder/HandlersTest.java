/*
 * Exercises special-ability handlers on freshly built characters. newCharacter starts the app,
 * sets a class per level, reloads by entering main-activity mode and idles the looper. Each test
 * then picks a special through SpecialManager or calls a handler method directly, and checks the
 * resulting speed, feat choices, class fields or damage. Several tests then replace the pick in
 * the same slot to check that the earlier effect is removed. Position arguments are zero-based
 * level indices, so position 6 is character level 7. Handlers are fetched from SpecialManager by
 * name, and the tests set the class name on them before calling them.
 */
package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belsatro.pathbuilder.characterReports.MovementReport;
import com.belsatro.pathbuilder.characterReports.attacks.DamageReport;
import com.belsatro.pathbuilder.characterReports.attacks.WeaponReport;
import com.belsatro.pathbuilder.classSpecials.ArcanistExploitMethods;
import com.belsatro.pathbuilder.classSpecials.BarbarianRageMethods;
import com.belsatro.pathbuilder.classSpecials.DivineScionMethods;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.hybrid.Arcanist;
import com.belsatro.pathbuilder.classes.prestige.DawnAnchorite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Picks specials of the special handlers on a new character, the way the specials dialog does
 * (SpecialManager.addSpecialChoiceItem) or by the handler's own method, and checks the effect the
 * pick must have.
 */
@RunWith(RobolectricTestRunner.class)
public class HandlersTest {

    /**
     * Starts the app, waits for the data to load and opens a new character whose levels are in
     * the given classes, one name per level from the first; the first name fills the rest.
     */
    private MainActivity newCharacter(String... classNames) throws InterruptedException {
        // StartApp.start returns once the data has loaded, so setNewCharacter can look up class
        // data.
        MainActivity mainActivity = StartApp.start();
        mainActivity.getDataControl().setNewCharacter(classNames[0]);
        // Index 0 is set by setNewCharacter, so the loop starts at 1. With a single name, every
        // level keeps that class.
        for (int i = 1; i < classNames.length; i++) {
            mainActivity.getCharacterManager().setClassNameAtLevel(i, classNames[i]);
        }
        // Entering main-activity mode at index 0 resets the datasets and loads the character, so
        // the class list set above takes effect.
        mainActivity.setModeMainActivity(true, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return mainActivity;
    }

    private ClassOutline getClass(MainActivity mainActivity, String className) {
        // Returns null for a class name missing from the loaded map, and callers cast the result
        // to the concrete class.
        return mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
    }

    @Test
    public void rageSwiftFootRaisesSpeedAndNightVisionNeedsLowLightVision() throws Exception {
        MainActivity mainActivity = newCharacter("Barbarian");
        // Speed is read at index 1, the same index at which Swift Foot is picked.
        int speedBefore = new MovementReport(mainActivity, 1).getBaseSpeed();

        mainActivity.getSpecialManager().addSpecialChoiceItem("Barbarian", "Rage Power 1", "Swift Foot", 1);
        // Swift Foot adds exactly 5 to base speed; for example, 30 becomes 35.
        assertEquals(speedBefore + 5, new MovementReport(mainActivity, 1).getBaseSpeed());

        // Night Vision asks for low-light vision, which the Low-Light Vision power grants.
        BarbarianRageMethods rageMethods = (BarbarianRageMethods) mainActivity.getSpecialManager()
                .getSpecialMethodClass("Barbarian Rage Powers");
        rageMethods.setClassName("Barbarian");
        // Checked at index 3 before Low-Light Vision is picked there, so the requirement must
        // fail.
        assertFalse(rageMethods.nightVision(mainActivity, 3));
        mainActivity.getSpecialManager().addSpecialChoiceItem("Barbarian", "Rage Power 2", "Low-Light Vision", 3);
        rageMethods.setClassName("Barbarian");
        assertTrue(rageMethods.nightVision(mainActivity, 3));

        // Picking another power in the slot takes the speed bonus away again.
        mainActivity.getSpecialManager().addSpecialChoiceItem("Barbarian", "Rage Power 1", "Scent", 1);
        // Equal to the original speed, which shows the Swift Foot bonus is removed when the slot
        // changes.
        assertEquals(speedBefore, new MovementReport(mainActivity, 1).getBaseSpeed());
    }

    @Test
    public void bardMasterpieceOpensBardicMasterpieceChoice() throws Exception {
        MainActivity mainActivity = newCharacter("Bard");

        // Picking Masterpiece registers a bonus-feat choice keyed by slot name plus pick name. Its
        // options must equal the feat loader's category 14 list.
        mainActivity.getSpecialManager().addSpecialChoiceItem("Bard", "Versatile Performance 1", "Masterpiece", 1);
        List<String> choices = getClass(mainActivity, "Bard").getHashMapBonusFeats(1)
                .get("Versatile Performance 1 Masterpiece");
        assertEquals(mainActivity.getDataControl().getFeatLoader().getCategoryList(14), choices);

        mainActivity.getSpecialManager().addSpecialChoiceItem("Bard", "Versatile Performance 1", "Perform (Sing)", 1);
        // Replacing the pick removes the key itself, not just its options.
        assertFalse(getClass(mainActivity, "Bard").getHashMapBonusFeats(1).containsKey("Versatile Performance 1 Masterpiece"));
    }

    @Test
    public void bladeAdeptStudentOfTheBladeOffersItsThreeFeats() throws Exception {
        MainActivity mainActivity = newCharacter("Arcanist");
        Arcanist arcanist = (Arcanist) getClass(mainActivity, "Arcanist");
        // Called with true at index 0 before any exploit from the Blade Adept set is picked.
        arcanist.adeptExploits("Blade Adept Exploits", mainActivity, 0, true);

        mainActivity.getSpecialManager().addSpecialChoiceItem("Arcanist", "Arcanist Exploit 1", "Student of the Blade", 0);
        // The list must hold exactly these three feats, in this order.
        assertEquals(Arrays.asList("Arcane Strike", "Weapon Finesse", "Weapon Focus"),
                arcanist.getHashMapBonusFeats(0).get("Arcanist Exploit 1 Student of the Blade"));

        // Weapon Specialization can be picked only once the character has Weapon Focus.
        ArcanistExploitMethods exploitMethods = (ArcanistExploitMethods) mainActivity.getSpecialManager()
                .getSpecialMethodClass("Arcanist Exploits");
        exploitMethods.setClassName("Arcanist");
        // Checked at index 4 before the character has any Weapon Focus.
        assertFalse(exploitMethods.requireWeaponFocus(mainActivity, 4));
        // The free Weapon Focus is given at index 2, below the checked index 4, so the second
        // check passes.
        mainActivity.getClassSpecialManager().addFreeFeat("Arcanist", true, 2, 2, "Weapon Focus");
        assertTrue(exploitMethods.requireWeaponFocus(mainActivity, 4));
    }

    @Test
    public void dawnAnchoriteFocusedChannelEnergySetsAndClearsItsStart() throws Exception {
        // Five Cleric levels at indices 0 to 4, then Dawn Anchorite at indices 5 to 7.
        MainActivity mainActivity = newCharacter("Cleric", "Cleric", "Cleric", "Cleric", "Cleric",
                "Dawn Anchorite", "Dawn Anchorite", "Dawn Anchorite");
        DawnAnchorite dawnAnchorite = (DawnAnchorite) getClass(mainActivity, "Dawn Anchorite");

        // Credence 1 is at dawn anchorite level 2, character level 7 (position 6).
        mainActivity.getSpecialManager().addSpecialChoiceItem("Dawn Anchorite", "Credence 1", "Focused Class Feature", 6);
        // The nested slot is named by joining the credence slot and its pick.
        mainActivity.getSpecialManager().addSpecialChoiceItem("Dawn Anchorite", "Credence 1 Focused Class Feature",
                "Channel Energy", 6);
        assertEquals(1, dawnAnchorite.channelEnergyStart);
        assertEquals(99, dawnAnchorite.sacredWeaponStart);

        // Another credence in the slot drops the focused class feature with it.
        mainActivity.getSpecialManager().addSpecialChoiceItem("Dawn Anchorite", "Credence 1", "Solar Defense", 6);
        // channelEnergyStart goes back to 99, the same value the untouched sacredWeaponStart
        // holds.
        assertEquals(99, dawnAnchorite.channelEnergyStart);
    }

    @Test
    public void divineScionWarSpecializationAddsOneDamage() throws Exception {
        // Six Cleric levels, then Divine Scion at index 6, the level the damage checks use.
        MainActivity mainActivity = newCharacter("Cleric", "Cleric", "Cleric", "Cleric", "Cleric", "Cleric", "Divine Scion");
        // One report object for weapon 0 is queried before and after, so the War call is the only
        // difference.
        DamageReport damageReport = new DamageReport(mainActivity, 0, 6, new WeaponReport(mainActivity, 0));
        int damageBefore = damageReport.getNonStatRelatedDamageBonus("Dagger", 6);

        DivineScionMethods scionMethods = (DivineScionMethods) mainActivity.getSpecialManager()
                .getSpecialMethodClass("Divine Scion Specializations");
        scionMethods.setClassName("Divine Scion");
        // Calls the handler's War method directly, not through addSpecialChoiceItem.
        scionMethods.war("War", mainActivity, 0, true, 6, false);
        assertEquals(damageBefore + 1, damageReport.getNonStatRelatedDamageBonus("Dagger", 6));
    }

    @Test
    public void crossbloodedSorcererKeepsAFeatTheOtherBloodlineStillGrants() throws Exception {
        MainActivity mainActivity = newCharacter("Sorcerer");
        // The archetype is added to the character and then activated before its bloodline slots
        // are picked.
        mainActivity.getCharacterManager().addArchetype("Sorcerer", "Crossblooded");
        mainActivity.getArchetypeManager().activateArchetype("Sorcerer", "Crossblooded", true);
        // Aberrant and Phoenix both offer Iron Will; Accursed does not.
        mainActivity.getSpecialManager().addSpecialChoiceItem("Sorcerer", "Crossblooded Bloodline 1", "Aberrant", 2);
        mainActivity.getSpecialManager().addSpecialChoiceItem("Sorcerer", "Crossblooded Bloodline 2", "Phoenix", 2);
        // Iron Will is chosen in the index 6 bonus feat slot while both bloodlines offer it.
        mainActivity.getFeatsManager().featSelected("Sorcerer", 6, 6, "Iron Will", "Bloodline Bonus Feat 1");

        // With Aberrant still in slot 1, Iron Will stays offered after the swap, so the slot keeps
        // both the option and the chosen feat.
        mainActivity.getSpecialManager().addSpecialChoiceItem("Sorcerer", "Crossblooded Bloodline 2", "Accursed", 2);
        List<String> feats = getClass(mainActivity, "Sorcerer").getHashMapBonusFeats(6).get("Bloodline Bonus Feat 1");
        assertTrue(feats.contains("Iron Will"));
        // Dodge must not be among the offered feats after the swap.
        assertFalse(feats.contains("Dodge"));
        assertEquals("Iron Will", mainActivity.getCharacterManager().getFeat("Sorcerer", 6, "Bloodline Bonus Feat 1"));
    }

    @Test
    public void crossbloodedRagerKeepsAFeatTheOtherBloodlineStillGrants() throws Exception {
        MainActivity mainActivity = newCharacter("Bloodrager");
        mainActivity.getCharacterManager().addArchetype("Bloodrager", "Crossblooded Rager");
        mainActivity.getArchetypeManager().activateArchetype("Bloodrager", "Crossblooded Rager", true);
        // Aberrant and Arcane both offer Iron Will; Abyssal does not.
        mainActivity.getSpecialManager().addSpecialChoiceItem("Bloodrager", "Crossblooded Rager Bloodline 1", "Aberrant", 0);
        mainActivity.getSpecialManager().addSpecialChoiceItem("Bloodrager", "Crossblooded Rager Bloodline 2", "Arcane", 0);
        // Iron Will is chosen in the index 5 bonus feat slot while both bloodlines, picked at
        // index 0, offer it.
        mainActivity.getFeatsManager().featSelected("Bloodrager", 5, 5, "Iron Will", "Bloodrager Bloodline Bonus Feat 1");

        // Aberrant still offers Iron Will after the second bloodline becomes Abyssal, so the
        // choice must survive.
        mainActivity.getSpecialManager().addSpecialChoiceItem("Bloodrager", "Crossblooded Rager Bloodline 2", "Abyssal", 0);
        List<String> feats = getClass(mainActivity, "Bloodrager").getHashMapBonusFeats(5).get("Bloodrager Bloodline Bonus Feat 1");
        assertTrue(feats.contains("Iron Will"));
        // Quick Draw must not be among the offered feats after the swap.
        assertFalse(feats.contains("Quick Draw"));
        assertEquals("Iron Will", mainActivity.getCharacterManager().getFeat("Bloodrager", 5, "Bloodrager Bloodline Bonus Feat 1"));
    }
}
