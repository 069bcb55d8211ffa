package com.belsatro.pathbuilder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.PetSelection;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petData.dataEidolons.EidolonDataBaseForms;
import com.belsatro.pathbuilder.pets.petData.dataEidolons.EidolonDataEvolutions;
import com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons.UnchainedEidolonDataEvolutions;
import com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons.UnchainedEidolonDataSubtypes;
import com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons.UnchainedEidolonSubtypeMethods;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonSubtype;
import com.belsatro.pathbuilder.races.raceBuilder.RaceBuilderManager;
import com.belsatro.pathbuilder.races.raceBuilder.RaceBuilderRaceAdjuster;
import com.belsatro.pathbuilder.races.raceBuilder.RaceBuilderRaceTraitRequirements;
import com.belsatro.pathbuilder.traits.TraitDirectMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Every name the code looks up in the pet, race builder and background trait data has its row.
 */
@RunWith(RobolectricTestRunner.class)
public class Data3NamesTest {

    @Test
    public void everyNameTheCodeLooksUpHasARow() throws Exception {
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 600 && mainActivity.getDataControl() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        DataControl dataControl = mainActivity.getDataControl();

        // Unchained eidolon subtypes: activating one takes its first base form (NPE when missing).
        Map<String, EidolonSubtype> subtypes = new UnchainedEidolonDataSubtypes(mainActivity).getHashMapSubtypes();
        for (String subtype : new UnchainedEidolonSubtypeMethods(mainActivity, null).hashMapSubtypeEffects.keySet()) {
            assertNotNull(subtype, subtypes.get(subtype));
            assertFalse(subtype, subtypes.get(subtype).getListBaseFormsAvailableToSubtype().isEmpty());
        }

        // Race builder: the shared caps, the rising costs, the exporter's names and the adjusted traits.
        RaceBuilderManager raceBuilder = dataControl.getRaceBuilderManager(mainActivity);
        for (String name : new String[]{"Skill Bonus (Single skill +2)", "Spell-Like Ability, Lesser (L1)",
                "Spell-Like Ability, Greater (L3)", "Spell-Like Ability, At-Will (L0)", "Hatred (a)"}) {
            assertTrue(name, raceBuilder.isTraitTakable(name));
        }
        List<String> raceTraits = new ArrayList<>(Arrays.asList("Skill Bonus (Two skills +1)", "Spell-Like Ability, Lesser (L0)",
                "Spell-Like Ability, Lesser (L2)", "Spell-Like Ability, Greater (L4)", "Spell-Like Ability, At-Will (L1)",
                "Spell-Like Ability, At-Will (L2)", "Spell-Like Ability, At-Will (L3)", "Hatred (b)", "Improved Resistance",
                "Elemental Immunity", "Fast Healing", "Breath Weapon", "Fast", "Weapon Familiarity", "Static Bonus Feat", "Skill Training"));
        raceTraits.addAll(new RaceBuilderRaceAdjuster().getHashMapRaceAdjustments().keySet());
        raceTraits.addAll(new RaceBuilderRaceTraitRequirements().getHashMapRequirementMethods().keySet());
        for (String name : raceTraits) {
            assertTrue(name, raceBuilder.getRaceBuilderLoader().getHashMapRaceBuilderTraits().containsKey(name));
        }

        // Background traits with effects in code or checked by name in the reports.
        List<String> traits = new ArrayList<>(new TraitDirectMethods().getHashMapTraitEffectInterfaces().keySet());
        traits.addAll(Arrays.asList("Adopted", "Arms Master", "Armor Expert", "Armor Master", "Serpent Runner (Armor)"));
        for (String name : traits) {
            assertTrue(name, dataControl.getTraitLoader().getHashMapTraits().containsKey(name));
        }

        // Familiar archetypes with effects: activating one flags each special it replaces (NPE when unknown).
        dataControl.setNewCharacter("Wizard");
        mainActivity.getClassManager().instantiateClass("Core Class");
        mainActivity.getClassManager().instantiateClass("Wizard");
        PetControl familiar = new PetControl(mainActivity, 0, new PetSelection("Familiar", "data3"));
        for (String name : new String[]{"Ambassador", "Animal Exemplar", "Decoy", "Egotist", "Emissary", "Infiltrator",
                "Mascot", "Mauler", "Pilferer", "Prankster", "Protector", "Sage", "Valet"}) {
            assertTrue(name, familiar.petSpecificDataInterface.hashMapEffects.containsKey(name));
            ClassArchetypeInformation archetype = familiar.petSpecificDataInterface.hashMapArchetypes.get(name);
            assertNotNull(name, archetype);
            for (ClassArchetypeSpecialInformation special : archetype.getListArchetypeSpecials()) {
                for (String replaced : special.getSpecialsReplaced()) {
                    assertTrue(name + ": " + replaced, familiar.petSpecificDataInterface.hashMapStandardSpecials.containsKey(replaced));
                }
            }
        }

        // Animals, base forms, evolutions and race traits compared by name in the reports and dialogs.
        for (String name : new String[]{"Skaveling", "Raven, Giant"}) {
            assertTrue(name, dataControl.getClassInfoLoader().getHashMapAnimalInfo().containsKey(name));
        }
        assertTrue(new EidolonDataBaseForms(mainActivity).getHashMapBaseForms().containsKey("Avian"));
        assertTrue(new EidolonDataEvolutions(mainActivity).getHashMapEvolutions().containsKey("Flight (Improved)"));
        assertTrue(new UnchainedEidolonDataEvolutions(mainActivity).getHashMapEvolutions().containsKey("Flight (Improved)"));
        for (String race : new String[]{"Dwarf", "Elf", "Gnome", "Half-Elf", "Half-Orc", "Halfling", "Human"}) {
            assertTrue(race, dataControl.getRaceLoader().getHashMapRaces().get(race).getHashMapRacialTraitInformation().containsKey("Languages"));
        }
    }
}
