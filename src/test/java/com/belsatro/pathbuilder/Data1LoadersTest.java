/*
 * Checks the data files loaded at start against the code that consumes them, each test starting
 * the app through StartApp.start. Every class row must instantiate a class in the package its
 * category names, and the row count must match the class source files. Feats must be takable, and
 * any named effect method must exist. Weapons, armor and equipment must carry the names the code
 * looks up and complete stats. Familiar, animal and eidolon data must be choosable, and every race
 * must list its traits, with each alternative replacing only traits the race has.
 */
package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belsatro.pathbuilder.characterReports.encumbrance.utilities.EncumbranceDataLoader;
import com.belsatro.pathbuilder.characterReports.snapshot.CharacterSnapshopReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.ClassInformation;
import com.belsatro.pathbuilder.data.dataItems.CompanionInfornation;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.feats.effects.FeatEffectsMethodsGeneric;
import com.belsatro.pathbuilder.feats.requirements.EligibleFeatLists;
import com.belsatro.pathbuilder.pets.petData.dataEidolons.EidolonDataBaseForms;
import com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons.UnchainedEidolonDataBaseForms;
import com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons.UnchainedEidolonDataSubtypes;
import com.belsatro.pathbuilder.races.RaceInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

/**
 * The raw data files as the app loads them at start: every class file has a row that
 * instantiates it, feats can be taken, gear and pets can be chosen, races carry their traits.
 */
@RunWith(RobolectricTestRunner.class)
public class Data1LoadersTest {

    @Test
    public void everyJavaClassHasARowThatInstantiatesIt() throws Exception {
        MainActivity mainActivity = StartApp.start();
        Map<String, ClassInformation> info = mainActivity.getDataControl().getClassInfoLoader().getHashMapClassInfo();
        // A row's category is an index into this array, from 0 for core to 7 for npc, and must
        // match the last segment of the class's package name.
        String[] packages = {"core", "base", "prestige", "hybrid", "alternate", "unchained", "occult", "npc"};
        int prestige = 0;
        for (Map.Entry<String, ClassInformation> row : info.entrySet()) {
            mainActivity.getClassManager().instantiateClass(row.getKey());
            ClassOutline outline = mainActivity.getDataControl().tempData.getHashMapClasses().get(row.getKey());
            assertNotNull(row.getKey() + " did not instantiate", outline);
            // The regular expression strips everything up to the last dot, leaving only the final
            // package segment to compare.
            assertEquals(packages[row.getValue().getCategory()], outline.getClass().getPackage().getName().replaceAll(".*\\.", ""));
            assertTrue(row.getKey(), mainActivity.getDataControl().getHashMapRulebooks().containsKey(row.getValue().getSource()));
            if (row.getValue().getCategory() == 2) prestige++;
        }
        // The path is relative to the working directory, and the file count across the eight
        // packages must equal the number of rows.
        File dir = new File("src/main/java/com/belsatro/pathbuilder/classes");
        int files = 0;
        for (String pkg : packages) {
            files += new File(dir, pkg).list().length;
        }
        assertEquals(files, info.size());
        // Category 2 is the prestige package, and exactly 112 rows must fall in it.
        assertEquals(112, prestige);
        // Core Class is instantiated directly by the code and has no data row of its own.
        assertFalse(info.containsKey("Core Class"));
    }

    @Test
    public void featsCanBeTakenAndNameRealMethods() throws Exception {
        MainActivity mainActivity = StartApp.start();
        mainActivity.getDataControl().setNewCharacter("Fighter");
        // Core Class and Fighter are instantiated before the feat checks, so the eligibility
        // snapshot below has a built character.
        mainActivity.getClassManager().instantiateClass("Core Class");
        mainActivity.getClassManager().instantiateClass("Fighter");
        for (Map.Entry<String, FeatInformation> feat : mainActivity.getDataControl().getFeatLoader().getHashMapFeats().entrySet()) {
            assertNotNull(feat.getKey(), feat.getValue().getCategories());
            // the code seeds this one, in no list
            assertTrue(feat.getKey(), feat.getValue().getMaxTakable() > 0 || feat.getKey().equals("Weapon Proficiency, Martial(all)"));
            if (feat.getValue().getEffectMethod() != null) {
                // getMethod throws NoSuchMethodException, failing the test, if the named effect
                // method lacks this exact parameter list.
                FeatEffectsMethodsGeneric.class.getMethod(feat.getValue().getEffectMethod(),
                        boolean.class, int.class, String.class, String.class, boolean.class, int.class);
            }
        }
        for (String name : new String[]{"Endurance", "Extra Inspiration", "Extra Panache", "Great Fortitude", "Armor Proficiency, Light"}) {
            assertTrue(name, mainActivity.getDataControl().getFeatLoader().getHashMapFeats().containsKey(name));
        }
        // The candidate feats are checked against a snapshot at level index 0. The first two must
        // parse as eligible, and the last two must be listed as ineligible.
        EligibleFeatLists lists = new EligibleFeatLists(mainActivity, mainActivity.getDataControl(),
                new CharacterSnapshopReport(mainActivity, 0).getCharacterSnapshot(), "",
                Arrays.asList("Toughness", "Iron Will", "Greater Weapon Focus", "Improved Critical"), "", false);
        assertTrue(lists.getListParsedFeats().containsAll(Arrays.asList("Toughness", "Iron Will")));
        assertTrue(lists.getListIneligible().containsAll(Arrays.asList("Greater Weapon Focus", "Improved Critical")));
    }

    @Test
    public void gearHasTheNamesCodeUsesAndFullStats() throws Exception {
        MainActivity mainActivity = StartApp.start();
        Map<String, WeaponInformation> weapons = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails();
        // These are the weapon names the code looks up directly, so each must exist exactly as
        // spelled.
        for (String name : new String[]{"Dagger", "Unarmed strike", "Light shield", "Heavy shield", "Bladed scarf", "Sawtooth sabre", "Whip", "Longbow"}) {
            assertTrue(name, weapons.containsKey(name));
        }
        for (Map.Entry<String, WeaponInformation> weapon : weapons.entrySet()) {
            assertNotNull(weapon.getKey(), weapon.getValue().getDamage());
            assertNotNull(weapon.getKey(), weapon.getValue().getCritRange());
            assertNotNull(weapon.getKey(), weapon.getValue().getCritMultiplier());
        }
        // Crit range index 0 is the low end, so a 19 to 20 dagger reads 19.
        assertEquals("19-20/x2 dagger", 19, weapons.get("Dagger").getCritRange()[0]);
        // Full plate must be in armor category 2.
        assertEquals(2, mainActivity.getDataControl().getArmorLoader().getHashMapArmorDetails().get("Full plate").getArmorCategory());
        assertTrue(mainActivity.getDataControl().getArmorLoader().getHashMapArmorDetails().containsKey("Tower shield"));
        EquipmentInformation cloak = mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment()
                .get("xvidiv567Cloak of resistance +1");
        assertEquals(1, cloak.getHashMapEquipmentEffects().size());
        assertTrue(mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().containsKey("xvidiv567Muleback cords"));

        EncumbranceDataLoader encumbrance = new EncumbranceDataLoader(mainActivity);
        encumbrance.loadEncumbranceData();
        assertEquals(100, encumbrance.getEncumbranceData(10).getHeavyMax());
        assertEquals(33, encumbrance.getEncumbranceData(10).getLightLoad());
        // Strength 29 is the top of the table, with a heavy load of 1400.
        assertEquals(1400, encumbrance.getEncumbranceData(29).getHeavyMax());
    }

    @Test
    public void familiarsAnimalsAndEidolonFormsCanBeChosen() throws Exception {
        MainActivity mainActivity = StartApp.start();
        assertNotNull(mainActivity.getDataControl().getFamiliarLoader().familiarDirectory);
        assertTrue(mainActivity.getDataControl().getFamiliarLoader().familiarDirectory.listRegular.contains("Cat"));
        assertFalse(mainActivity.getDataControl().getFamiliarLoader().familiarDirectory.listImproved.isEmpty());
        // Cat must have two attacks, and the wolf below one normal and one improved attack,
        // improving at level 7.
        assertEquals(2, mainActivity.getDataControl().getFamiliarLoader().familiarDirectory.hashMapFamiliars.get("Cat").listCompanionAttacks.size());

        CompanionInfornation wolf = mainActivity.getDataControl().getClassInfoLoader().getHashMapAnimalInfo().get("Wolf");
        assertEquals(1, wolf.getListCompanionAttackInformations().size());
        assertEquals(1, wolf.getListImprovedCompanionAttackInformations().size());
        assertEquals(7, wolf.getLevelOfIncrease());

        // The biped base form's first attack entry has two attacks.
        assertEquals(2, new EidolonDataBaseForms(mainActivity).getHashMapBaseForms().get("Biped").getListCompanionAttackInformations().get(0).getNumberOfAttacks());
        UnchainedEidolonDataBaseForms forms = new UnchainedEidolonDataBaseForms(mainActivity);
        // Every base form named in a subtype's free evolutions must exist among the unchained base
        // forms, or choosing it would find nothing.
        for (String subtype : new UnchainedEidolonDataSubtypes(mainActivity).getHashMapSubtypes().keySet()) {
            for (String form : new UnchainedEidolonDataSubtypes(mainActivity).getHashMapSubtypes().get(subtype).getHashMapBaseFormFreeEvolutions().keySet()) {
                assertTrue(subtype + " " + form, forms.getHashMapBaseForms().containsKey(form));
            }
        }
    }

    @Test
    public void everyRaceHasTraitsAndAlternativesReplaceRealOnes() throws Exception {
        MainActivity mainActivity = StartApp.start();
        for (Map.Entry<String, RaceInterface> race : mainActivity.getDataControl().getRaceLoader().getHashMapRaces().entrySet()) {
            // Every race must carry an Ability Bonus trait.
            assertTrue(race.getKey(), race.getValue().getHashMapRacialTraitInformation().containsKey("Ability Bonus"));
            for (String alternative : race.getValue().getHashMapRacialAlternativeTraits().keySet()) {
                // Each trait an alternative replaces must be one the race actually has, so
                // activating the alternative removes something real.
                for (String replaced : race.getValue().getHashMapRacialAlternativeTraits().get(alternative).getListReplacedTraits()) {
                    assertTrue(alternative, race.getValue().getHashMapRacialTraitInformation().containsKey(replaced));
                }
            }
        }
        // The trait loader must hold Adopted.
        assertTrue(mainActivity.getDataControl().getTraitLoader().getHashMapTraits().containsKey("Adopted"));
    }
}
