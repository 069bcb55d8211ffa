/*
 * Cross-checks names that the app's code uses as lookup keys against the loaded data, so a key
 * that would miss at run time fails here instead. One Robolectric test covers unchained eidolon
 * subtypes, race builder traits, background traits, familiar archetypes, animals, eidolon forms
 * and evolutions, races, equipment, spells, familiars, animal tricks and feats. Some name lists
 * are written out in the test; others are the keys of the effect and method maps of the classes
 * that act on them. Feat methods go through Data2SpecialsTest.unnamed and its exclusion sets, and
 * feat names used in code come from a regex scan of src/main/java.
 */
package com.belsatro.pathbuilder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeSpecialInformation;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;
import com.belsatro.pathbuilder.data.dataItems.RacialAlternativeTraitInformation;
import com.belsatro.pathbuilder.data.dataItems.RacialTraitInformation;
import com.belsatro.pathbuilder.data.dataItems.SpellInformation;
import com.belsatro.pathbuilder.data.dataholders.PetSelection;
import com.belsatro.pathbuilder.data.loaders.SpecialsLoader;
import com.belsatro.pathbuilder.feats.effects.FeatEffectsMethodsGeneric;
import com.belsatro.pathbuilder.feats.requirements.FeatRequirementMethodsGeneric;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petData.dataEidolons.EidolonDataBaseForms;
import com.belsatro.pathbuilder.pets.petData.dataEidolons.EidolonDataEvolutions;
import com.belsatro.pathbuilder.pets.petData.dataEidolons.EidolonEvolutionMethods;
import com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons.UnchainedEidolonDataEvolutions;
import com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons.UnchainedEidolonDataSubtypes;
import com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons.UnchainedEidolonEvolutionMethods;
import com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons.UnchainedEidolonSubtypeMethods;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonSubtype;
import com.belsatro.pathbuilder.races.RaceInterface;
import com.belsatro.pathbuilder.races.raceBuilder.RaceBuilderManager;
import com.belsatro.pathbuilder.races.raceBuilder.RaceBuilderRaceAdjuster;
import com.belsatro.pathbuilder.races.raceBuilder.RaceBuilderRaceTraitRequirements;
import com.belsatro.pathbuilder.traits.TraitDirectMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Every name the code looks up in the pet, race, race builder, background trait, equipment, spell and
 * feat data has its row, and every feat effect and requirement method is some feat's.
 */
@RunWith(RobolectricTestRunner.class)
public class Data3NamesTest {

    /**
     * Feats that the code looks up by name but whose facts (book, prerequisites) we don't have yet.
     * Adding a row for one means taking it out of this list.
     */
    private static final Set<String> FEATS_WITHOUT_ROW_YET = new HashSet<>(Arrays.asList("Blighted Critical", "Coven-Touched",
            "Aberrant Tumor", "Accursed Critical", "Ace Disarm", "Ace Trip", "Advanced Ranger Trap",
            "Aquadynamic Focus", "Banishing Critical", "Black Cat", "Blighted Critical Mastery",
            "Bolstered Resilience", "Broken Wing Gambit", "Burrowing Shot", "Creative Armorsmith",
            "Creative Weaponsmith", "Cushioning Armor", "Cut from the Air", "Cutting Humiliation",
            "Deadeye's Blessing", "Delayed Spell", "Detect Expertise", "Devastating Assault",
            "Difficult Swings", "Disarming Threat Deed", "Disciple of the Sword", "Disengaging Feint",
            "Disengaging Flourish", "Disengaging Shot", "Distance Thrower", "Dramatic Slam", "Empath",
            "Empty Quiver Style", "Expert Driver", "Fast Healer", "Fearsome Spell", "Finesse Shot",
            "Flaying Critical", "Flexible Shadow Jump", "Fortune Teller", "Gory Finish",
            "Greater Blighted Critical", "Greater Fortitude", "Greater Ironclad Reactions",
            "Greater Ray Shield", "Hamatulatsu", "Harrowed", "Impaling Critical", "Imposing Bearing",
            "Impressive Grit", "Improved Armor Focus", "Improved Charging Hurler",
            "Improved Impaling Critical", "Improved Shield Focus", "Indomitable Mount", "Intense Blows",
            "Ironclad Reactions", "Knocking Blows", "Liberating Shot", "Marksman's Utility", "Mask Focus",
            "Masked Intent", "Masked by Fear", "Nameless One", "Nerve-Racking Negotiator", "Overwatch Style",
            "Overwatch Tactician", "Overwatch Vortex", "Passing Trick", "Pesh Euphoria", "Pesh Healing",
            "Pesh Rejuvenation", "Pin Down", "Poised Bearing", "Psychic Combatant", "Psychic Defender",
            "Psychic Healing", "Psychic Maestro", "Quick Trapper", "Raging Concentration", "Ranged Disarm",
            "Ranged Feint", "Ranged Trip", "Rending Fury", "Retributive Kick", "Ricochet Toss", "Ritual Mask",
            "Secured Armor", "Siege Gunner", "Skilled Driver", "Smash from the Air", "Spellcut",
            "Spirit Ridden", "Steam Spell", "Targeted Blow", "Threatening Negotiator", "Trepanation",
            "Trick Shooter", "Unblinking Flame Feint", "Unblinking Flame Fist", "Unfolding Wind Rush",
            "Unfolding Wind Strike", "Untwisting Iron Skin", "Untwisting Iron Strength", "Warren Digger",
            "Weapon Material Mastery", "Weapon Style Mastery", "Weapon Trick", "Whirling Hold"));

    /**
     * A single test, so the app starts once. The first failed assert ends it, so later sections
     * run only when the earlier ones pass.
     */
    @Test
    public void everyNameTheCodeLooksUpHasARow() throws Exception {
        MainActivity mainActivity = StartApp.start();
        DataControl dataControl = mainActivity.getDataControl();

        // Unchained eidolon subtypes: activating one takes its first base form (NPE when missing).
        Map<String, EidolonSubtype> subtypes = new UnchainedEidolonDataSubtypes(mainActivity).getHashMapSubtypes();
        // The keys come from the effect map of UnchainedEidolonSubtypeMethods, so a subtype given
        // an effect there without matching data fails here.
        for (String subtype : new UnchainedEidolonSubtypeMethods(mainActivity, null).hashMapSubtypeEffects.keySet()) {
            assertNotNull(subtype, subtypes.get(subtype));
            assertFalse(subtype, subtypes.get(subtype).getListBaseFormsAvailableToSubtype().isEmpty());
        }

        // Race builder: the shared caps, the rising costs, the exporter's names and the adjusted traits.
        RaceBuilderManager raceBuilder = dataControl.getRaceBuilderManager(mainActivity);
        // Each of these names must be takable in the race builder, not merely present in its data.
        for (String name : new String[]{"Skill Bonus (Single skill +2)", "Spell-Like Ability, Lesser (L1)",
                "Spell-Like Ability, Greater (L3)", "Spell-Like Ability, At-Will (L0)", "Hatred (a)"}) {
            assertTrue(name, raceBuilder.isTraitTakable(name));
        }
        List<String> raceTraits = new ArrayList<>(Arrays.asList("Skill Bonus (Two skills +1)", "Spell-Like Ability, Lesser (L0)",
                "Spell-Like Ability, Lesser (L2)", "Spell-Like Ability, Greater (L4)", "Spell-Like Ability, At-Will (L1)",
                "Spell-Like Ability, At-Will (L2)", "Spell-Like Ability, At-Will (L3)", "Hatred (b)", "Improved Resistance",
                "Elemental Immunity", "Fast Healing", "Breath Weapon", "Fast", "Weapon Familiarity", "Static Bonus Feat", "Skill Training"));
        // The keys of the adjuster and of the requirement checker join the list, so any trait
        // either class acts on must be a race builder trait.
        raceTraits.addAll(new RaceBuilderRaceAdjuster().getHashMapRaceAdjustments().keySet());
        raceTraits.addAll(new RaceBuilderRaceTraitRequirements().getHashMapRequirementMethods().keySet());
        for (String name : raceTraits) {
            // Presence is checked by exact name in the builder loader's trait map, bracketed
            // variants such as "Hatred (b)" included.
            assertTrue(name, raceBuilder.getRaceBuilderLoader().getHashMapRaceBuilderTraits().containsKey(name));
        }

        // Background traits with effects in code or checked by name in the reports.
        List<String> traits = new ArrayList<>(new TraitDirectMethods().getHashMapTraitEffectInterfaces().keySet());
        // These names are added by hand because, as noted above, they are checked by name in
        // reports rather than through the effect map.
        traits.addAll(Arrays.asList("Adopted", "Arms Master", "Armor Expert", "Armor Master", "Serpent Runner (Armor)"));
        for (String name : traits) {
            assertTrue(name, dataControl.getTraitLoader().getHashMapTraits().containsKey(name));
        }

        // Familiar archetypes with effects: activating one flags each special it replaces (NPE when unknown).
        dataControl.setNewCharacter("Wizard");
        // The Wizard character gets its "Core Class" and "Wizard" classes set up, in that order,
        // before the familiar's PetControl is built.
        mainActivity.getClassManager().instantiateClass("Core Class");
        mainActivity.getClassManager().instantiateClass("Wizard");
        PetControl familiar = new PetControl(mainActivity, 0, new PetSelection("Familiar", "data3"));
        for (String name : new String[]{"Ambassador", "Animal Exemplar", "Decoy", "Egotist", "Emissary", "Infiltrator",
                "Mascot", "Mauler", "Pilferer", "Prankster", "Protector", "Sage", "Valet"}) {
            // Each named familiar archetype needs both an effect entry and archetype data. Every
            // special it replaces must be a key of the familiar's standard specials.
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
            // Animals are looked up by exact name in the class info loader's animal map.
            assertTrue(name, dataControl.getClassInfoLoader().getHashMapAnimalInfo().containsKey(name));
        }
        assertTrue(new EidolonDataBaseForms(mainActivity).getHashMapBaseForms().containsKey("Avian"));
        assertTrue(new EidolonDataEvolutions(mainActivity).getHashMapEvolutions().containsKey("Flight (Improved)"));
        assertTrue(new UnchainedEidolonDataEvolutions(mainActivity).getHashMapEvolutions().containsKey("Flight (Improved)"));
        for (String race : new String[]{"Dwarf", "Elf", "Gnome", "Half-Elf", "Half-Orc", "Halfling", "Human"}) {
            // Each of the seven core races must list "Languages" among its standard racial traits.
            assertTrue(race, dataControl.getRaceLoader().getHashMapRaces().get(race).getHashMapRacialTraitInformation().containsKey("Languages"));
        }

        // Races and equipment: the traits and items the code looks up by name.
        for (Map.Entry<String, RaceInterface> race : dataControl.getRaceLoader().getHashMapRaces().entrySet()) {
            RaceInterface r = race.getValue();
            // Every racial ability key must be either a standard trait or an alternative trait of
            // the same race.
            for (String ability : r.getHashMapRacialAbilities().keySet()) {
                assertTrue(race.getKey() + ": " + ability, r.getHashMapRacialTraitInformation().containsKey(ability)
                        || r.getHashMapRacialAlternativeTraits().containsKey(ability));
            }
            for (Map.Entry<String, RacialAlternativeTraitInformation> alt : r.getHashMapRacialAlternativeTraits().entrySet()) {
                // Replaced and changed traits are joined into one list, and each entry must be a
                // standard trait of the race; naming another alternative trait fails.
                List<String> touched = new ArrayList<>(alt.getValue().getListReplacedTraits());
                touched.addAll(alt.getValue().getListChangedTraits());
                for (String standard : touched) {
                    assertNotNull(race.getKey() + ": " + alt.getKey() + " -> " + standard, r.getHashMapRacialTraitInformation().get(standard));
                }
            }
        }
        // Each row is a race followed by trait names. For example, {"Half-Orc", "Orc Blood", "Orc
        // Ferocity"} gives two checks, and the Dwarf row gives seven.
        String[][] racialSpecials = {{"Dwarf", "Slow and Steady", "Darkvision", "Greed", "Hatred", "Defensive Training", "Stonecunning", "Weapon Familiarity"},
                {"Duergar", "Slow and Steady"}, {"Elf", "Low-Light Vision"}, {"Half-Elf", "Elf Blood"}, {"Half-Orc", "Orc Blood", "Orc Ferocity"},
                {"Gnome", "Gnome Magic"}, {"Kitsune", "Kitsune Magic"}, {"Tiefling", "Fiendish Sorcery"}, {"Ifrit", "Fire Affinity"},
                {"Undine", "Water Affinity"}, {"Sylph", "Air Affinity"}, {"Oread", "Earth Affinity"}, {"Wayang", "Shadow Magic"},
                {"Fetchling", "Shadow Blending"}, {"Drow", "Poison Use"}, {"Caligni", "See in Darkness"}};
        for (String[] row : racialSpecials) {
            for (int i = 1; i < row.length; i++) {
                RacialTraitInformation info = dataControl.getRaceLoader().getHashMapRaces().get(row[0]).getHashMapRacialTraitInformation().get(row[i]);
                assertNotNull(row[0] + ": " + row[i], info);
                // The trait must exist and have its show-in-specials flag set.
                assertTrue(row[0] + ": " + row[i], info.isShowInSpecials());
            }
        }
        for (String item : new String[]{"Bracers of Armor", "Boots of striding and springing", "Muleback cords", "Backpack, masterwork",
                "Gloves of Dueling", "Monk's robe", "Ring of Wizardry I", "Ring of Wizardry II", "Ring of Wizardry III", "Ring of Wizardry IV",
                "Sash of the war champion", "Stone of good luck", "Gunman's duster", "Irongrip Gauntlets", "Dervish Sikke (Perform)", "Dervish Sikke (Religion)",
                "Headband of vast intelligence +2", "Headband of vast intelligence +4", "Headband of vast intelligence +6",
                "Headband of mental prowess +2 (Int, Wis)", "Headband of mental prowess +4 (Int, Cha)", "Headband of mental prowess +6 (Int, Wis)",
                "Headband of Mental Superiority +2", "Headband of Mental Superiority +4", "Headband of Mental Superiority +6",
                "Ioun Stone (Scarlet and Blue Sphere)"}) {
            // Each defined-equipment key is looked up with the same literal prefix in front of the
            // item name, so the list itself holds only item names.
            assertTrue(item, dataControl.getEquipmentLoader().getHashMapDefinedEquipment().containsKey("xvidiv567" + item));
        }
        for (String weapon : new String[]{"Dagger", "Unarmed strike", "Light shield", "Heavy shield", "Bladed scarf", "Sawtooth sabre",
                "Battleaxe", "Heavy pick", "Warhammer", "Hand crossbow", "Rapier", "Shortsword", "Elven curve blade", "Dogslicer", "Horsechopper",
                "Halfling sling staff", "Blowgun", "Katana", "Wakizashi", "Estoc", "Falcata", "Cutlass", "Dire flail", "Light flail", "Heavy flail",
                "Punching dagger", "Spiked chain", "Spiked gauntlet", "Two-bladed sword", "Greatclub",
                "Sap", "Brass knuckles", "Dwarven Dorn Dergar", "Butchering axe", "Hooked axe", "Earth breaker", "Tonfa"}) {
            // Weapons are matched by exact name, including case, in the weapon details map.
            assertTrue(weapon, dataControl.getWeaponLoader().getHashMapWeaponDetails().containsKey(weapon));
        }
        for (String effect : new String[]{"Brawling", "Creeping", "Mind Buttressing", "Jousting", "Shadow", "Shadow, improved", "Shadow, greater",
                "Slick", "Slick, improved", "Slick, greater"}) {
            // Armor special abilities are keys of the armor effects map, including the improved
            // and greater variants written out in full.
            assertTrue(effect, dataControl.getArmorLoader().getHashMapArmorEffects().containsKey(effect));
        }
        for (String effect : new String[]{"Impact", "Adaptive", "Keen", "Distance"}) {
            // Weapon special abilities are keys of the weapon effects map.
            assertTrue(effect, dataControl.getWeaponLoader().getHashMapWeaponEffects().containsKey(effect));
        }
        assertTrue(dataControl.getArmorLoader().getHashMapArmorDetails().containsKey("Hide"));

        // Spells, familiars, tricks and evolutions: every name the code and data look up has its row.
        Map<String, SpellInformation> spells = dataControl.getSpellLoader().getHashMapSpells();
        List<String> namedSpells = new ArrayList<>(Arrays.asList("Detect Magic", "Detect Poison", "Detect Secret Doors", "Detect Undead"));
        // Category 22 must hold exactly six levels, each non-empty, and all of its spells join the
        // checked list.
        ArrayList<String>[] adeptList = dataControl.getSpellLoader().getCategoryList(22);
        assertTrue(adeptList.length == 6);
        for (int level = 0; level < adeptList.length; level++) {
            assertFalse("adept level " + level, adeptList[level].isEmpty());
            namedSpells.addAll(adeptList[level]);
        }
        // Categories 0 through 25 are added as well, so category 22's spells appear twice; the
        // repeats only run the same checks again.
        for (int category = 0; category <= 25; category++) {
            for (ArrayList<String> level : dataControl.getSpellLoader().getCategoryList(category)) {
                namedSpells.addAll(level);
            }
        }
        for (String name : namedSpells) {
            SpellInformation spell = spells.get(name);
            assertNotNull(name, spell);
            assertNotNull(name, spell.school);
            // Each spell needs a row, a school, and a source that is a key of the rulebook map;
            // the message shows the source.
            assertTrue(name + ": " + spell.source, dataControl.getHashMapRulebooks().containsKey(spell.source));
        }
        SpecialsLoader specialsLoader = new SpecialsLoader();
        Set<String> familiarNames = new HashSet<>(specialsLoader.getSpecials(mainActivity, "Familiars").keySet());
        // "Cat" joins the names from the Familiars group, and each name must be a familiar in the
        // familiar directory.
        familiarNames.add("Cat");
        for (String name : familiarNames) {
            assertTrue(name, dataControl.getFamiliarLoader().familiarDirectory.hashMapFamiliars.containsKey(name));
        }
        // Bat and Owl must also be among the regular familiars.
        assertTrue(dataControl.getFamiliarLoader().familiarDirectory.listRegular.containsAll(Arrays.asList("Bat", "Owl")));
        // Only the keys are read, so the value type is left as a wildcard.
        Map<String, ?> tricks = specialsLoader.getSpecials(mainActivity, "Animal Tricks");
        for (String name : new String[]{"Attack", "Come", "Defend", "Down", "Fetch", "Guard", "Heel", "Perform", "Seek", "Stay", "Track", "Work"}) {
            assertTrue(name, tricks.containsKey(name));
        }
        Set<String> chainedEvolutions = new EidolonDataEvolutions(mainActivity).getHashMapEvolutions().keySet();
        Set<String> unchainedEvolutions = new UnchainedEidolonDataEvolutions(mainActivity).getHashMapEvolutions().keySet();
        // These evolutions, plus every key of the chained effect map, must be found in both the
        // chained and the unchained data.
        List<String> namedEvolutions = new ArrayList<>(Arrays.asList("Basic Magic", "Magic Attacks", "Unnatural Aura", "Channel Resistance",
                "Energy Attacks", "Head", "Immunity", "Minor Magic", "Undead Appearance", "Weapon Training", "Damage Reduction", "Frightful Presence",
                "Major Magic", "Breath Weapon", "Dimension Door", "Incorporeal Form", "Lifesense", "No Breath", "Spell Resistance",
                "Skilled", "Climb", "Swim", "Limbs (Legs)", "Flight", "Flight (Improved)", "Ability Increase", "Huge", "Large"));
        namedEvolutions.addAll(new EidolonEvolutionMethods(mainActivity, null).getHashMapEvolutionEffects().keySet());
        for (String name : namedEvolutions) {
            for (Set<String> evolutions : Arrays.asList(chainedEvolutions, unchainedEvolutions)) {
                boolean found = evolutions.contains(name);
                // A name passes when it is a key, or when some key starts with the name followed
                // by " (". For example, "Immunity" passes on a key "Immunity (Acid)". The loop
                // visits every key even after a match.
                for (String evolution : evolutions) {
                    found |= evolution.startsWith(name + " (");
                }
                assertTrue(name, found);
            }
        }
        // The unchained effect keys plus this list must be exact keys of the unchained data, with
        // no prefix match, which is why "Immunity (Acid)" is written out in full.
        namedEvolutions = new ArrayList<>(new UnchainedEidolonEvolutionMethods(mainActivity, null).getHashMapEvolutionEffects().keySet());
        namedEvolutions.addAll(Arrays.asList("Blindsense", "Blindsight", "Burrow", "Constrict", "Energy Attacks (Fire)", "Flight (Perfect)", "Gills", "Grab",
                "Immunity (Acid)", "Immunity (Cold)", "Immunity (Electricity)", "Immunity (Fire)", "Resistance (Acid)", "Resistance (Cold)",
                "Resistance (Electricity)", "Resistance (Fire)", "Weapon Training (Simple)", "Weapon Training (Martial)"));
        for (String name : namedEvolutions) {
            assertTrue(name, unchainedEvolutions.contains(name));
        }

        // Feats: every effect and requirement method is a feat's, and the feats looked up by name are there.
        Map<String, FeatInformation> feats = dataControl.getFeatLoader().getHashMapFeats();
        Set<String> named = new HashSet<>();
        for (FeatInformation feat : feats.values()) {
            // Each feat's effect and requirement method name is added, null included for a feat
            // without one; a null in the set matches no method name.
            named.add(feat.getEffectMethod());
            named.add(feat.getRequirementMethod());
        }
        // Effect methods take (boolean, int, String, String, boolean, int) and requirement methods
        // a single String. The NOT_CHOICES and NO_ROW_YET sets of Data2SpecialsTest excuse methods
        // here too, as their FeatEffectsMethodsGeneric and FeatRequirementMethodsGeneric entries
        // show.
        Set<String> unnamed = Data2SpecialsTest.unnamed(FeatEffectsMethodsGeneric.class, named,
                boolean.class, int.class, String.class, String.class, boolean.class, int.class);
        unnamed.addAll(Data2SpecialsTest.unnamed(FeatRequirementMethodsGeneric.class, named, String.class));
        assertTrue("no feat names " + unnamed, unnamed.isEmpty());
        // The code names these feats directly, so they must be loaded.
        for (String name : new String[]{"Boon Companion", "Elemental Focus", "Greater Elemental Focus"}) {
            assertTrue(name, feats.containsKey(name));
        }
        // Every feat that the code looks up by name (hasFeat, free feats, arrays of feat names) has its row.
        Set<String> lookedUp = new TreeSet<>();
        // Group 1 takes the literal of hasFeat("X"), and group 2 the first literal of
        // hasFeatWithExtraInformation("X", ...). Group 3 takes the literal just before the closing
        // parenthesis of an addFreeFeat call, the lazy [^;]*? stopping at the first such literal
        // within the statement. Group 4 takes the brace body of a String[] whose name contains
        // "feat" or "Feat", such as bonusFeats = {"A", "B"}, with or without new String[].
        Pattern lookup = Pattern.compile("hasFeat\\(\"([^\"]+)\"\\)|hasFeatWithExtraInformation\\(\"([^\"]+)\"|addFreeFeat\\([^;]*?,\\s*\"([^\"]+)\"\\)"
                + "|String\\[\\]\\s*\\w*[Ff]eats?\\w*\\s*=\\s*(?:new String\\[\\]\\s*)?\\{([^}]*)\\}");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
                // A literal split over two lines with + is one name.
                String source = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replaceAll("\"\\s*\\+\\s*\"", "");
                // Split literals have already been joined, so "Greater " + "Fortitude" reaches the
                // pattern as "Greater Fortitude".
                Matcher matcher = lookup.matcher(source);
                while (matcher.find()) {
                    // Groups 1 to 3 hold at most one name each, and at most one of them is set for
                    // a given match.
                    for (int group = 1; group <= 3; group++) {
                        if (matcher.group(group) != null) {
                            lookedUp.add(matcher.group(group));
                        }
                    }
                    // Group 4 may list several names, so each quoted literal inside the braces is
                    // taken. For the other alternatives, the empty string yields no names.
                    Matcher name = Pattern.compile("\"([^\"]+)\"").matcher(matcher.group(4) == null ? "" : matcher.group(4));
                    while (name.find()) {
                        lookedUp.add(name.group(1));
                    }
                }
            }
        }
        // Names found in code, minus the loaded feats and minus the allowed list, must leave
        // nothing; the TreeSet keeps the report sorted.
        lookedUp.removeAll(feats.keySet());
        lookedUp.removeAll(FEATS_WITHOUT_ROW_YET);
        assertTrue("no row for the looked-up feats " + lookedUp, lookedUp.isEmpty());
    }
}
