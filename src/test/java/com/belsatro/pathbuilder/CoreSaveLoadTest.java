/*
 * Round-trips a character through the build file. A new Barbarian is loaded into the rules engine,
 * and fillCharacter sets nearly every saved field to a distinct value. The character is then saved
 * the way autoSave does it and loaded back with FileLoader.loadCharacter. Spot checks cover
 * identity, stats, gear, spells, pets and options. The loaded character is then written to a
 * second file whose text must equal the first, which catches any field lost or altered in the
 * trip. A last test checks how a class level maps to a character level.
 */
package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belsatro.pathbuilder.actions.ActionLoadCharacter;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.BackgroundTraitSelection;
import com.belsatro.pathbuilder.data.dataholders.EquipmentHolder;
import com.belsatro.pathbuilder.data.dataholders.PetSelection;
import com.belsatro.pathbuilder.data.dataholders.SkillWrapper;
import com.belsatro.pathbuilder.data.dataholders.SpellBonus;
import com.belsatro.pathbuilder.data.dataholders.SpellKnown;
import com.belsatro.pathbuilder.data.dataholders.SpellSlot;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;
import com.belsatro.pathbuilder.fileManagement.CharacterSaver;
import com.belsatro.pathbuilder.fileManagement.FileLoader;
import com.belsatro.pathbuilder.managers.CharacterManager;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.CompanionWeaponDefinition;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EvolutionSelection;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.PetDefinition;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomSkillBonus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

/**
 * The save/load job: a character saved the way MainActivity.autoSave saves it comes back from
 * FileLoader.loadCharacter with every field the build file carries.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreSaveLoadTest {

    /**
     * Starts the app and waits for AsyncDataControlLoader to hand over the DataControl, then makes
     * a new Barbarian as the class start dialog does and loads it into the rules engine.
     */
    private MainActivity startWithNewCharacter() throws InterruptedException {
        // Starts the app and polls the main looper, as CoreDataLoadTest does, but gives up after
        // 60 seconds.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long deadline = System.currentTimeMillis() + 60000;
        while (activity.dataControl == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("data never loaded", activity.dataControl);
        activity.getDataControl().setNewCharacter("Barbarian");
        // What setModeMainActivity(true, ...) does to the character before it builds the screens.
        activity.getDataControl().resetDatasets();
        // Loading into the rules engine before any edits means fillCharacter works on a fully
        // built character.
        ActionLoadCharacter.loadCharacter(activity);
        return activity;
    }

    /**
     * Fields get values unlike their defaults and unlike each other, so a dropped or swapped field
     * shows up in the resave comparison.
     */
    private void fillCharacter(MainActivity activity) {
        DataControl dataControl = activity.getDataControl();
        CharacterManager cm = dataControl.getCharacterManager();
        // The feat is the alphabetically first name, so the choice does not depend on hash map
        // iteration order.
        String feat = new TreeSet<>(dataControl.getFeatLoader().getHashMapFeats().keySet()).first();

        cm.setCharName("Kara Stonefist");
        cm.setAlignment("Chaotic Good");
        cm.setBuildDescription("A test build");
        cm.getListUserBuildNotes().add("note one");
        cm.setDeity("Gorum");
        cm.setAge("27");
        cm.setHomeland("Realm of the Mammoth Lords");
        cm.setHeight("6'1\"");
        cm.setWeight("190 lbs");
        cm.setHair("Red");
        cm.setEyes("Green");
        cm.setGender("Female");
        cm.setAgeSelection(2);
        cm.setPortraitFilename("coreAportrait");
        cm.setCurrentXP(12345);
        cm.setXpProgressionSpeed(1);
        cm.setBonusHP(3);
        cm.setRacialBonus(4);
        for (int stat = 0; stat < 6; stat++) {
            // Stats run 8 to 13, so stat 5 reads back as 13.
            cm.setStatBase(stat, 8 + stat);
        }
        for (int increase = 0; increase < 5; increase++) {
            // Ability increase choice i is set to i, so choice 4 reads back as 4.
            cm.setAbilityIncreaseChoices(increase, increase);
        }
        for (int level = 0; level < 20; level++) {
            cm.setFavoredClassPoint(level, level % 3);
            // HP at level index i is i + 1, so index 19 reads back as 20. Favored class points
            // cycle 0, 1, 2 and bonus skill points alternate 0, 1.
            cm.getSelectedHP()[level] = level + 1;
            cm.getCustomBonusSkillPoints()[level] = level % 2;
        }
        // Both money arrays hold twenty levels. Only the first and sixth gold entries and the last
        // copper entry are nonzero, so stored positions are checked along with values.
        int[] gold = new int[20];
        gold[0] = 150;
        gold[5] = 3000;
        cm.setMoneyGold(gold);
        int[] copper = new int[20];
        copper[19] = 7;
        cm.setMoneyCopper(copper);

        cm.addArchetype("Barbarian", "Alternative Capstone");
        cm.addFeat("Barbarian", 1, feat, "Barbarian Bonus Feat");
        cm.addFeatInfo("Barbarian", 1, "Greataxe", "Barbarian Bonus Feat");
        cm.getHashMapFreeFeatExtraInformation("Barbarian").put(feat, "Longsword");
        cm.getHashMapSpecialChoices().put("coreA Rage Power", "Superstition");
        cm.getHashMapProgressingClasses().put("Eldritch Knight", new ArrayList<>(Arrays.asList("Wizard")));
        cm.addCustomBonusFeatChoice(2, "Custom Bonus Feat 1");
        cm.addCustomAbilityIncreaseChoice(3, "Custom Ability Increase 1");
        cm.getHashMapCustomSpecialChoices().put(4, new ArrayList<>(Arrays.asList("Custom Special 1")));

        SkillWrapper climb = new SkillWrapper(Skills.CLIMB);
        climb.adjustPointsAllocated(0, 1);
        climb.adjustPointsAllocated(3, 2);
        cm.getHashMapSkills().put(Skills.CLIMB, climb);
        cm.getHashMapTraitInterfaces().put("trait1", new CustomSkillBonus("trait1", 0, Skills.CLIMB, 2, "Trait"));
        cm.getHashMapBackgroundTraits().put("Reactionary", new BackgroundTraitSelection("Core Class", 0, true));
        // The race's alternative traits are sorted and only the first is activated. If the race
        // has none, the loop adds nothing.
        for (String trait : new TreeSet<>(dataControl.getRaceLoader().getHashMapRaces().get(cm.getRace())
                .getHashMapRacialAlternativeTraits().keySet())) {
            cm.getListActivatedAlternativeRacialTraits().add(trait);
            break;
        }

        EquipmentHolder rope = new EquipmentHolder();
        rope.setQuantity(3);
        rope.setWorn(true);
        cm.getHashMapProfileEquipment(0).put("xvidiv567Rope", rope);
        WeaponDefinition dagger = new WeaponDefinition();
        dagger.setWeaponName("Dagger");
        dagger.setEnhancementBonus(1);
        dagger.setOffHand(true);
        dagger.setAwardProficiency(true);
        dagger.setMaterial("Cold iron");
        dagger.getListEffects().add("Keen");
        dagger.setBigDecimalCost(new BigDecimal("302"));
        cm.getHashMapWeaponDefinitions(0).put(0, dagger);
        ArmorDefinition armor = new ArmorDefinition();
        // The armor is filled through extractSavable from an ampersand-separated string rather
        // than through setters, and only its cost is set afterwards.
        armor.extractSavable("1&true&Mithral&Chain shirt&");
        armor.setBigDecimalCost(new BigDecimal("1100"));
        // The armor goes on profile 2 while the other gear is on profile 0, so saving must keep
        // each profile apart.
        cm.getHashMapArmorDefinitions(2).put(0, armor);

        cm.getHashMapSpellsKnown().put("Magic Missile", new ArrayList<>(Arrays.asList(
                new SpellKnown("Magic Missile", 1, "Barbarian", 1, false))));
        cm.getHashMapHashMapSpellsPrepared().put("Shield", new ArrayList<>(Arrays.asList(
                new SpellSlot("Shield", "Barbarian", 2, new ArrayList<>(Arrays.asList("Extend Spell")), true, 1))));
        // Bonus known and bonus prepared slots use different level keys, 5 and 6, so one cannot be
        // read back as the other.
        cm.getHashMapHashMapBonusKnownSpellSlots().put(5, new ArrayList<>(Arrays.asList(new SpellBonus("Barbarian", 2, 1))));
        cm.getHashMapHashMapBonusPreparedSpellSlots().put(6, new ArrayList<>(Arrays.asList(new SpellBonus("Barbarian", 3, 2))));

        cm.setVmcEnabled(true);
        cm.setVMC("Cleric");
        cm.setAbpEnabled(true);
        cm.setAbpArray(new int[]{1, 0, 2, 0, 1, 0, 0, 3});
        cm.getHashMapLanguages().put("Giant", 0);
        cm.getDialects()[2] = "Hill Giant";

        PetDefinition pet = new PetDefinition();
        pet.setName("Biter");
        pet.setAnimalType("Wolf");
        pet.getHashMapFeats().put("Pet Feat 1", feat);
        pet.getHashMapSkillRanks().put(Skills.PERCEPTION, 2);
        pet.getCompanionHP()[3] = 5;
        pet.getHashMapProfileEquipment().put("xvidiv567Collar", new EquipmentHolder());
        pet.getHashMapTricks().put("Trick 1", "Attack");
        CompanionWeaponDefinition bite = new CompanionWeaponDefinition();
        bite.setEnhancementBonus(1);
        pet.getHashMapWeaponDefinitions().put(0, bite);
        pet.getHashMapEvolutions().put("evo-1", new EvolutionSelection("Bite", "none"));
        WeaponDefinition petWeapon = new WeaponDefinition();
        petWeapon.setWeaponName("Dagger");
        petWeapon.setBigDecimalCost(new BigDecimal("2"));
        pet.getWeaponDefinitions()[1] = petWeapon;
        // The selection at level index 3 refers to the pet by the same key its definition is
        // stored under on the next line.
        cm.getListPetSelections(3).add(new PetSelection("Animal Companion", "pet-ref-1"));
        cm.getHashMapPetDefinitions().put("pet-ref-1", pet);
    }

    @Test
    public void savedCharacterLoadsBackUnchanged() throws Exception {
        MainActivity activity = startWithNewCharacter();
        fillCharacter(activity);
        // Creates an empty image file under the portrait name set earlier. createNewFile returns
        // false if the file already exists, which fails the test.
        assertTrue(new File(activity.getFilesDir(), "coreAportrait.jpg").createNewFile());

        // MainActivity.autoSave: a character without a file name gets a new one.
        activity.getDataControl().getFileLoader().saveCharacter(activity,
                activity.getCharacterManager().getFileName() == null, false);
        String fileName = activity.getCharacterManager().getFileName();
        assertNotNull(fileName);
        // The saved text is kept for the byte-for-byte comparison at the end.
        String saved = FileLoader.getStringFromFile(activity.getFilesDir() + "/" + fileName);
        // Saving records which rulebooks the character uses, so this list must not be empty
        // afterwards.
        assertFalse(activity.getCharacterManager().getListUsedRulebooks().isEmpty());

        activity.getDataControl().getFileLoader().loadCharacter(activity, fileName, false);
        // Read after the load, so every check sees what came back from the file.
        CharacterManager loaded = activity.getCharacterManager();

        assertEquals(fileName, loaded.getFileName());
        assertEquals("Kara Stonefist", loaded.getCharName());
        // Race is never set, so Human is the race setNewCharacter gives a new character, restored
        // from the file.
        assertEquals("Human", loaded.getRace());
        assertEquals("Chaotic Good", loaded.getAlignment());
        // The last level index still names Barbarian, so all twenty class levels survived.
        assertEquals("Barbarian", loaded.getClassNameAtLevel(19));
        assertEquals(13, loaded.getStatBase(5));
        assertEquals(4, loaded.getAbilityIncreaseChoice(4));
        assertEquals(3000, loaded.getMoneyGold()[5]);
        assertEquals(20, loaded.getSelectedHP()[19]);
        assertEquals("coreAportrait", loaded.getPortraitFilename());
        assertEquals(Arrays.asList("Alternative Capstone"), loaded.getHashMapChosenArchetypes().get("Barbarian"));
        assertEquals("Greataxe", loaded.getFeatExtraInfo("Barbarian", 1, "Barbarian Bonus Feat"));
        // The trait map holds a general interface type, so the cast is needed to read the bonus
        // amount.
        assertEquals(2, ((CustomSkillBonus) loaded.getHashMapTraitInterfaces().get("trait1")).getAmount());
        assertEquals(3, loaded.getHashMapProfileEquipment(0).get("xvidiv567Rope").getQuantity());
        WeaponDefinition dagger = loaded.getHashMapWeaponDefinitions(0).get(0);
        assertTrue(dagger.isOffHand());
        assertTrue(dagger.isAwardProficiency());
        assertEquals(new BigDecimal("302"), dagger.getBigDecimalCost());
        assertEquals(Arrays.asList("Keen"), dagger.getListEffects());
        assertEquals(new BigDecimal("1100"), loaded.getHashMapArmorDefinitions(2).get(0).getBigDecimalCost());
        // The pet's weapon cost stays with the pet and the rest of the pet still loads.
        PetDefinition pet = loaded.getHashMapPetDefinitions().get("pet-ref-1");
        assertEquals(new BigDecimal("2"), pet.getWeaponDefinitions()[1].getBigDecimalCost());
        assertEquals("none", pet.getHashMapEvolutions().get("evo-1").extraInformation);
        assertEquals("Hill Giant", loaded.getDialects()[2]);
        assertEquals("Cleric", loaded.getVMC());

        // Every field the file carries came back: writing the loaded character gives the same file.
        new CharacterSaver().saveCharacterFile(activity, activity.getDataControl(), "coreA-resaved.xml");
        assertEquals(saved, FileLoader.getStringFromFile(activity.getFilesDir() + "/coreA-resaved.xml"));
    }

    @Test
    public void characterLevelOfAClassLevelFollowsTheClassesTaken() {
        CharacterManager cm = new CharacterManager();
        for (int level = 0; level < 20; level++) {
            cm.setClassNameAtLevel(level, level % 2 == 0 ? "Fighter" : "Rogue");
        }
        // Fighter sits on even level indices and Rogue on odd ones, but index 5 is turned into a
        // Wizard level.
        cm.setClassNameAtLevel(5, "Wizard");

        assertEquals(0, cm.getCharacterLevelArrayPosAtClassLevel(0, "Fighter"));
        // Rogue's levels sit at indices 1, 3 and 7, since 5 is now Wizard, so its third class
        // level is index 7.
        assertEquals(7, cm.getCharacterLevelArrayPosAtClassLevel(2, "Rogue"));
        assertEquals(5, cm.getCharacterLevelArrayPosAtClassLevel(0, "Wizard"));
        // Wizard has only one level, so its second class level does not exist and reads as -1, as
        // does any level of a class never taken.
        assertEquals(-1, cm.getCharacterLevelArrayPosAtClassLevel(1, "Wizard"));
        assertEquals(-1, cm.getCharacterLevelArrayPosAtClassLevel(0, "Monk"));
        // Core Class maps a class level to the same character level index, 11 to 11.
        assertEquals(11, cm.getCharacterLevelArrayPosAtClassLevel(11, "Core Class"));
    }
}
