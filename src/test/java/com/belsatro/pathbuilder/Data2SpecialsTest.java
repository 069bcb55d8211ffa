package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belsatro.pathbuilder.classSpecials.InterfaceClassSpecials;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeSpecialInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.loaders.ArchetypesLoader;
import com.belsatro.pathbuilder.data.loaders.SpecialsLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * The raw special and archetype files: every special group opens and names only methods its
 * handler has, a choice of each handler applies through SpecialManager as the Specials tab picks
 * it, and an archetype of each class file applies through ArchetypeManager.
 */
@RunWith(RobolectricTestRunner.class)
public class Data2SpecialsTest {

    private static final Class<?>[] EFFECT = {String.class, MainActivity.class, int.class, boolean.class, int.class, boolean.class};

    private MainActivity start(String className) throws InterruptedException {
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 600 && mainActivity.getDataControl() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("data did not load", mainActivity.getDataControl());
        mainActivity.getDataControl().setNewCharacter(className);
        mainActivity.setModeMainActivity(true, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return mainActivity;
    }

    @Test
    public void everyGroupOpensAndNamesOnlyMethodsItsHandlerHas() throws Exception {
        MainActivity mainActivity = start("Fighter");
        HashMap<String, InterfaceClassSpecials> handlers = mainActivity.getDataControl().staticData.hashMapSpecialMethodLocations;
        for (String group : new SpecialsLoader().xmlResourceLocations.keySet()) {
            HashMap<String, ClassSpecialChoiceInformation> items = mainActivity.getSpecialManager().getClassSpecials(group);
            assertFalse(group + " has no choices", items.isEmpty());
            InterfaceClassSpecials handler = handlers.get(group);
            for (Map.Entry<String, ClassSpecialChoiceInformation> item : items.entrySet()) {
                assertNotNull(group + " has a row without a Special name", item.getKey());
                assertEquals(group, item.getValue().getItemGroup());
                if (handler == null) {
                    continue;
                }
                if (item.getValue().getEffectMethod() != null) {
                    handler.getClass().getMethod(item.getValue().getEffectMethod(), EFFECT);
                }
                if (item.getValue().getRequirementMethod() != null) {
                    handler.getClass().getMethod(item.getValue().getRequirementMethod(), MainActivity.class, int.class);
                }
            }
        }
        // Oracle and Shaman build the next group's key from the chosen name.
        for (String mystery : mainActivity.getSpecialManager().getClassSpecials("Oracle Mysteries").keySet()) {
            assertTrue(mystery, new SpecialsLoader().xmlResourceLocations.containsKey("Oracle " + mystery));
        }
        for (String spirit : mainActivity.getSpecialManager().getClassSpecials("Shaman Spirits").keySet()) {
            assertTrue(spirit, new SpecialsLoader().xmlResourceLocations.containsKey("Shaman " + spirit));
        }
    }

    /** class, group, choice[, slot the class opens when the handler reads it]: one group of each handler. */
    private static final String[][] PICKS = {
            {"Wizard", "Familiars", "Cat"},
            {"Rogue", "Rogue Talents", "Finesse Rogue"},
            {"Cleric", "Cleric Domains", "Artifice"},
            {"Ranger", "Ranger Combat Styles", "Archery"},
            {"Alchemist", "Alchemist Discoveries", "Chameleon"},
            {"Wizard", "Wizard Major Schools", "Evocation"},
            {"Cavalier", "Cavalier Orders", "Order of the Lion"},
            {"Magus", "Magus Arcana", "Disruptive"},
            {"Bloodrager", "Bloodrager Bloodlines", "Draconic"},
            {"Investigator", "Investigator Talents", "Unbalancing Trick"},
            {"Warpriest", "Warpriest Blessings", "War"},
            {"Shaman", "Shaman Spirits", "Battle", "Spirit"},
            {"Witch", "Witch Hexes", "Cauldron"},
            {"Slayer", "Slayer Talents", "Trapfinding"},
            {"Ninja", "Ninja Tricks", "Deflect Arrows"},
            {"Oracle", "Oracle Curses", "Wasting"},
            {"Oracle", "Oracle Bonded Spirits", "Battle"},
            {"Sorcerer", "Sorcerer Bloodlines", "Arcane"},
            {"Master Chymist", "Master Chymist Advanced Mutagens", "Night Vision"},
            {"Loremaster", "Loremaster Secrets", "Dodge Trick"},
            {"Druid", "Druid Domains", "Arctic"},
            {"Fighter", "Fighter Weapon Groups", "Axes"},
            {"Unchained Rogue", "Unchained Rogue Talents", "Surprise Follow Through"},
            {"Unchained Barbarian", "Unchained Barbarian Rage Powers", "Swift Foot"},
            {"Kineticist", "Kineticist Wild Talents", "Eyes of the Void"},
            {"Medium", "Medium Spirits", "Archmage"},
            {"Occultist", "Occultist Implements", "Abjuration"},
            {"Occultist", "Haunt Collector Spirits", "Champion"},
            {"Psychic", "Psychic Psychic Disciplines", "Faith"},
            {"Vigilante", "Vigilante Social Talents", "Social Grace"},
            {"Unchained Monk", "Unchained Monk Ki Powers", "Master of Riddles"},
            {"Monk", "Qinggong Powers", "Barkskin", "Qinggong Choice 1"},
            {"Monk", "Invested Regent Powers", "Regal Bearing", "Invested Regent Choice 1"},
            {"Fighter", "Fighter Advanced Armor Training", "Armored Sprint"},
            {"Fighter", "VMC Wizard Schools", "Evocation"},
            {"Fighter", "VMC Sorcerer Bloodlines", "Arcane"},
            {"Fighter", "VMC Oracle Curses", "Wasting"},
            {"Stargazer", "Stargazer Sidereal Arcana", "The Bridge"},
            {"Sorcerer", "Eldritch Heritage Sorcerer Bloodlines", "Arcane"},
            {"Hellknight", "Hellknight Assiduous Gazes", "Vigilance"},
            {"Furious Guardian", "Furious Guardian Dedications", "Clothed in Civilization"},
            {"Pain Taster", "Pain Taster Disciplines", "Acuity"},
            {"Fighter", "Human Extra Hearts", "Heart Fields"},
            {"Noble Scion", "Noble Scion Studies", "Dilettante Warrior"},
            {"Envoy of Balance", "Envoy Endowments", "Spiritual Equilibrium"},
            {"Divine Scion", "Divine Scion Specializations", "Fly"},
            {"Rose Warden", "Rose Warden Insurgent Techniques", "Rogue Talent"},
            {"Field Agent", "Field Agent Trainings", "Eidetic Memory"},
            {"Guild Agent", "Guild Agent Secrets", "Bonus Feat"},
            {"Samurai", "Warrior Poet Flourishes", "Blooming"},
            {"Fighter", "Alternative Capstones", "Old Dog"},
            {"Omdura", "Omdura Invocations", "Omdura Divine Touch Positive"},
    };

    @Test
    public void aChoiceOfEachHandlerAppliesThroughSpecialManager() throws Exception {
        MainActivity mainActivity = start("Fighter");
        for (String[] pick : PICKS) {
            String className = pick[0], group = pick[1], choice = pick[2], slot = pick.length > 3 ? pick[3] : "Data2 " + group;
            mainActivity.getClassManager().overwriteClasses(0, className, 1);
            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            assertNotNull(className, classOutline);
            HashMap<String, ClassSpecialChoiceInformation> items = mainActivity.getSpecialManager().getClassSpecials(group);
            assertNotNull(group + " lacks " + choice, items.get(choice).getEffectMethod());
            // The slot is opened as a class opens one: an empty choice at the level and its item list.
            classOutline.getListClassSpecialChoices(0).put(slot, null);
            classOutline.gethashMapHashMapSpecialChoiceItems().put(slot, items);
            ShadowToast.reset();
            mainActivity.getSpecialManager().addSpecialChoiceItem(className, slot, choice, 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(group + ": " + choice, ShadowToast.getTextOfLatestToast());
            assertEquals(choice, mainActivity.getCharacterManager().getHashMapSpecialChoices().get(slot));
        }
    }

    @Test
    public void anArchetypeOfEachClassFileApplies() throws Exception {
        MainActivity mainActivity = start("Fighter");
        for (String className : new ArchetypesLoader().xmlArchetypeResourceLocations.keySet()) {
            mainActivity.getClassManager().overwriteClasses(0, className, 20);
            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            assertNotNull(className, classOutline);
            String archetype = null;
            for (String name : classOutline.getClassArchetypes().keySet()) {
                if (!name.equals("Alternative Capstone")) {
                    archetype = name;
                }
            }
            assertNotNull(className + " has no archetype from its file", archetype);
            ClassArchetypeInformation information = classOutline.getClassArchetypes().get(archetype);
            ShadowToast.reset();
            mainActivity.getArchetypeManager().activateArchetype(className, archetype, false);
            String toast = ShadowToast.getTextOfLatestToast();
            // A build note is the archetype's own message to the player, not a failure.
            assertTrue(className + ": " + archetype + ": " + toast, toast == null || toast.startsWith("Build note added"));
            for (ClassArchetypeSpecialInformation special : information.getListArchetypeSpecials()) {
                assertTrue(className + ": " + special.getArchetypeSpecialName(),
                        classOutline.getListClassSpecials(special.getSpecialLevelArrayPos()).contains(special.getArchetypeSpecialName()));
                for (String replaced : special.getSpecialsReplaced()) {
                    assertTrue(replaced, classOutline.getDefaultClassSpecialSet().get(replaced).hasSpecialBeenReplaced());
                }
            }
            mainActivity.getArchetypeManager().deactivateArchetype(className, archetype, false);
        }
    }
}
