/*
 * Checks the specials and archetype data against the handler classes that carry out their choices,
 * inside the app as run by Robolectric. The first test loads every special group through
 * SpecialManager. Where a group's file has a handler, it checks that each row's effect and
 * requirement method exists on that handler, then looks for public handler methods of those shapes
 * that nothing reaches. The second test applies one choice per handler through
 * addSpecialChoiceItem, and the third activates one archetype per class file through
 * ArchetypeManager. Data3NamesTest also uses the static unnamed helper, its two exclusion sets and
 * its cached source scan.
 */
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
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.loaders.ArchetypesLoader;
import com.belsatro.pathbuilder.data.loaders.SpecialsLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * The raw special and archetype files: every special group opens and names only methods its
 * handlers have, a choice of each handler applies through SpecialManager as the Specials tab picks
 * it, and an archetype of each class file applies through ArchetypeManager.
 */
@RunWith(RobolectricTestRunner.class)
public class Data2SpecialsTest {

    /**
     * The parameter list an effect method must declare, in this exact order. A method whose
     * parameters differ in any type or position fails hasMethod and is not scanned by unnamed for
     * this shape.
     */
    private static final Class<?>[] EFFECT = {String.class, MainActivity.class, int.class, boolean.class, int.class, boolean.class};

    /**
     * Starts the app, makes a new character of the given class and calls setModeMainActivity(true,
     * 0). It then idles the main looper so that work posted by these calls runs before the test
     * reads any state. Every test here starts with "Fighter" and swaps classes later through
     * ClassManager.
     */
    private MainActivity start(String className) throws InterruptedException {
        MainActivity mainActivity = StartApp.start();
        mainActivity.getDataControl().setNewCharacter(className);
        mainActivity.setModeMainActivity(true, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return mainActivity;
    }

    /** Handler methods that are no choice of their own, so no row names them. */
    private static final Set<String> NOT_CHOICES = new HashSet<>(Arrays.asList(
            // "zenArcher" + the bow's name, UnchainedMonk.java
            "MiscSpecialMethods.zenArcherLongbow", "MiscSpecialMethods.zenArcherShortbow", "MiscSpecialMethods.zenArcherCompositeshortbow",
            // choices of the "Misc" group, which the code fills at run time and which has no data file
            "MiscSpecialMethods.classicDuelist", "MiscSpecialMethods.queensSword",
            // an empty stub, an unused variant of diminishedSpellcasting and a copy of the paladin archetype's method
            "Psychic.special", "Sorcerer.diminishedSpellcastingPerDay", "Kineticist.championCascade",
            // a placeholder that only shows a message, and a helper that grants an effective Disruptive
            "FeatEffectsMethodsGeneric.featNotIncluded", "FeatEffectsMethodsGeneric.qualifyDisruptive"));

    /** Choices whose name or book in the game is not settled yet: each still wants its row. */
    private static final Set<String> NO_ROW_YET = new HashSet<>(Arrays.asList(
            "Swashbuckler.falcataSwashbuckler",
            "AlchemistDiscoveryMethods.goblin",
            "AlternativeCapstoneMethods.antipaladin", "AlternativeCapstoneMethods.bard", "AlternativeCapstoneMethods.bloodrager",
            "AlternativeCapstoneMethods.cavalier", "AlternativeCapstoneMethods.druid", "AlternativeCapstoneMethods.gunslinger",
            "AlternativeCapstoneMethods.hunter", "AlternativeCapstoneMethods.magus", "AlternativeCapstoneMethods.medium",
            "AlternativeCapstoneMethods.mesmer", "AlternativeCapstoneMethods.ninja", "AlternativeCapstoneMethods.paladin",
            "AlternativeCapstoneMethods.samurai", "AlternativeCapstoneMethods.shaman", "AlternativeCapstoneMethods.shifter",
            "AlternativeCapstoneMethods.spiritualist", "AlternativeCapstoneMethods.summoner",
            "AlternativeCapstoneMethods.swashbuckler", "AlternativeCapstoneMethods.wizard",
            "FamiliarMethods.escapeArtist3", "FamiliarMethods.heal3", "FamiliarMethods.init2", "FamiliarMethods.intimidate3",
            "FamiliarMethods.linguistics3", "FamiliarMethods.stealth2",
            "KineticistElementMethods.aetherWater",
            "KineticistElementMethods.aetherWaterWood", "KineticistElementMethods.airFireVoidWater",
            "KineticistElementMethods.earthFireWater",
            "KineticistElementMethods.earthWater", "KineticistElementMethods.earthWood", "KineticistElementMethods.fireWater",
            "KineticistElementMethods.fireWood", "KineticistElementMethods.tengu", "KineticistElementMethods.voidWood",
            "MagusArcanaMethods.fetchling",
            "OccultistImplementsMethods.evocationSchool",
            "RogueTalentMethods.int11", "RogueTalentMethods.wis10",
            "UnchainedRogueTalentMethods.int11",
            "WitchHexMethods.goblin",
            "FeatRequirementMethodsGeneric.alignmentChaoticNeutral", "FeatRequirementMethodsGeneric.alignmentLawfulEvil",
            "FeatRequirementMethodsGeneric.amateurInvestigatorOrInspiration", "FeatRequirementMethodsGeneric.anyMetamagic",
            "FeatRequirementMethodsGeneric.arcaneStrikeOrDisruptive", "FeatRequirementMethodsGeneric.bab11Fighter8",
            "FeatRequirementMethodsGeneric.bab13Monk13", "FeatRequirementMethodsGeneric.bab3Fighter1",
            "FeatRequirementMethodsGeneric.bab3Monk1", "FeatRequirementMethodsGeneric.bab6Fighter4",
            "FeatRequirementMethodsGeneric.bab9OrMonk9", "FeatRequirementMethodsGeneric.baseFortSave2",
            "FeatRequirementMethodsGeneric.baseFortSave3", "FeatRequirementMethodsGeneric.baseFortSave4",
            "FeatRequirementMethodsGeneric.baseFortSave6", "FeatRequirementMethodsGeneric.baseFortSave7",
            "FeatRequirementMethodsGeneric.baseWillSave4", "FeatRequirementMethodsGeneric.channelEnergy2d6",
            "FeatRequirementMethodsGeneric.channelEnergy3d6", "FeatRequirementMethodsGeneric.channelEnergy7d6",
            "FeatRequirementMethodsGeneric.channelEnergy8d6", "FeatRequirementMethodsGeneric.channelSurge",
            "FeatRequirementMethodsGeneric.conDexWis13", "FeatRequirementMethodsGeneric.conDexWis15",
            "FeatRequirementMethodsGeneric.conWis13", "FeatRequirementMethodsGeneric.covenHexCovenTouched",
            "FeatRequirementMethodsGeneric.dualIdentityOrCharLevel5", "FeatRequirementMethodsGeneric.extraBloodHex",
            "FeatRequirementMethodsGeneric.fervorLayOnHands", "FeatRequirementMethodsGeneric.greatFortIronWill",
            "FeatRequirementMethodsGeneric.intWis13", "FeatRequirementMethodsGeneric.intimidatingProwessOrPersuasive",
            "FeatRequirementMethodsGeneric.ironWillMothersGift", "FeatRequirementMethodsGeneric.lucky",
            "FeatRequirementMethodsGeneric.noDruid", "FeatRequirementMethodsGeneric.noFavored",
            "FeatRequirementMethodsGeneric.shadowBlendingOrShadowCall", "FeatRequirementMethodsGeneric.twoPerformance",
            "FeatRequirementMethodsGeneric.twoStyleFeats"));

    /**
     * The method names that the app's Java code calls (beyond declaring them) or writes as a
     * string: those methods are reached without a data row.
     */
    private static Set<String> calledInCode() throws IOException {
        // Holds bare method names, so a name found anywhere in the sources excuses a same-named
        // method in every scanned class. Group 1 takes a lowercase identifier followed, after
        // optional whitespace, by "(" and preceded by a dot, whitespace, "(" or "!", which is the
        // form of a call. Group 3 takes a string literal shaped like an identifier, such as
        // "cleric", the form in which a method can be reached by reflection.
        Set<String> called = new HashSet<>();
        // Group 2 matches a declaration whose return type is void, boolean, Boolean, String or
        // int, such as "boolean check(", and is never added. The matcher tries the alternatives at
        // the return type's position first, so it consumes the whole declaration there, and the
        // declared name is not picked up afterwards by group 1 as a call.
        Pattern call = Pattern.compile("(?<=[.\\s(!])([a-z]\\w*)(?=\\s*\\()|\\b(?:void|boolean|Boolean|String|int)\\s+([a-z]\\w*)\\s*\\(|\"([A-Za-z_]\\w*)\"");
        // The relative path resolves against the working directory, so the scan reads the sources
        // under that directory's src/main/java. Try-with-resources closes the walk's directory
        // stream when the loop ends or throws.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            // The cast to Iterable lets a for-each loop consume the stream's iterator, and only
            // files whose path ends in .java are read.
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
                // Each file is read whole as UTF-8 and matched as one string, so a call whose "("
                // sits on the next line still matches, because \s covers line breaks.
                Matcher matcher = call.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                while (matcher.find()) {
                    if (matcher.group(1) != null) {
                        called.add(matcher.group(1));
                    } else if (matcher.group(3) != null) {
                        called.add(matcher.group(3));
                    }
                }
            }
        }
        return called;
    }

    /** The public methods of the class, of the given parameters, that no row, call or built name reaches. */
    static Set<String> unnamed(Class<?> type, Set<String> named, Class<?>... parameters) throws IOException {
        // The source scan runs on the first call only. Its result stays in the static calledInCode
        // field for every later call, including the feat checks of Data3NamesTest.
        if (calledInCode == null) {
            calledInCode = calledInCode();
        }
        // A TreeSet keeps the report sorted, so a failure message lists the names alphabetically.
        Set<String> left = new TreeSet<>();
        // getDeclaredMethods returns only the methods the class itself declares, so inherited
        // methods are not scanned. Results take the "SimpleName.method" form in which NOT_CHOICES
        // and NO_ROW_YET are written.
        for (Method method : type.getDeclaredMethods()) {
            String name = method.getName();
            // A method is reported only if it is public and its parameter types equal the given
            // ones exactly and in order. Its bare name must also be in neither the named set nor
            // the code scan, and its qualified name in neither exclusion set. For example, a
            // public Psychic.special is dropped by NOT_CHOICES whatever else holds.
            if (Modifier.isPublic(method.getModifiers()) && Arrays.equals(parameters, method.getParameterTypes())
                    && !named.contains(name) && !calledInCode.contains(name) && !NOT_CHOICES.contains(type.getSimpleName() + "." + name)
                    && !NO_ROW_YET.contains(type.getSimpleName() + "." + name)) {
                left.add(type.getSimpleName() + "." + name);
            }
        }
        return left;
    }

    /**
     * Null until the first call to unnamed fills it.
     */
    private static Set<String> calledInCode;

    /**
     * Tells whether any of the given classes has a public method with this name and exact
     * parameter list. getMethod also finds inherited public methods, unlike the declared-only scan
     * in unnamed. An empty set of types returns false.
     */
    private static boolean hasMethod(Set<Class<?>> types, String name, Class<?>... parameters) {
        for (Class<?> type : types) {
            try {
                type.getMethod(name, parameters);
                return true;
            } catch (NoSuchMethodException e) {
                // another handler of the file may have it
            }
        }
        return false;
    }

    /**
     * Reads every group that SpecialsLoader lists and checks each of its rows. It then requires
     * every handler method of effect or requirement shape to be named by a row, called in code or
     * excused, and checks the group keys that Oracle and Shaman build.
     */
    @Test
    public void everyGroupOpensAndNamesOnlyMethodsItsHandlerHas() throws Exception {
        MainActivity mainActivity = start("Fighter");
        // Maps a group name to the handler object that runs its methods. A group absent from this
        // map has no handler, so its rows get only the name and group checks.
        HashMap<String, InterfaceClassSpecials> handlers = mainActivity.getDataControl().staticData.hashMapSpecialMethodLocations;
        // Maps each group to the resource id of its data file. Two groups can share an id, as a
        // class's list and its VMC list do.
        HashMap<String, Integer> files = new SpecialsLoader().xmlResourceLocations;
        // A file read by several groups (a class's list and its VMC list) names methods of any of their handlers.
        Map<Integer, Set<Class<?>>> fileHandlers = new HashMap<>();
        for (String group : files.keySet()) {
            // computeIfAbsent gives every file an entry, even when none of its groups has a
            // handler. As a result, fileHandlers.get below never returns null for a listed group.
            fileHandlers.computeIfAbsent(files.get(group), file -> new HashSet<>());
            if (handlers.get(group) != null) {
                // Records the handler's runtime class. A file shared by two groups with two
                // handler classes collects both, so a row of that file may name a method of
                // either.
                fileHandlers.get(files.get(group)).add(handlers.get(group).getClass());
            }
        }
        Set<String> named = new HashSet<>();
        for (String group : files.keySet()) {
            // Each group is loaded through SpecialManager, the path the app itself uses, and a
            // group yielding an empty map fails.
            HashMap<String, ClassSpecialChoiceInformation> items = mainActivity.getSpecialManager().getClassSpecials(group);
            assertFalse(group + " has no choices", items.isEmpty());
            Set<Class<?>> groupHandlers = fileHandlers.get(files.get(group));
            for (Map.Entry<String, ClassSpecialChoiceInformation> item : items.entrySet()) {
                assertNotNull(group + " has a row without a Special name", item.getKey());
                // Each row must carry the group it was loaded under, even when another group reads
                // the same file.
                assertEquals(group, item.getValue().getItemGroup());
                // When the file has no handler there is nothing to check method names against, so
                // the row stops after its name and group checks.
                if (groupHandlers.isEmpty()) {
                    continue;
                }
                if (item.getValue().getEffectMethod() != null) {
                    // The effect method must exist with the EFFECT parameters on some handler of
                    // the same file. Its name then joins named for the scan of unreached methods
                    // below.
                    assertTrue(group + ": " + item.getValue().getEffectMethod(), hasMethod(groupHandlers, item.getValue().getEffectMethod(), EFFECT));
                    named.add(item.getValue().getEffectMethod());
                }
                if (item.getValue().getRequirementMethod() != null) {
                    // Requirement methods are looked up with (MainActivity, int) on the same
                    // handlers, and their names join named as well.
                    assertTrue(group + ": " + item.getValue().getRequirementMethod(),
                            hasMethod(groupHandlers, item.getValue().getRequirementMethod(), MainActivity.class, int.class));
                    named.add(item.getValue().getRequirementMethod());
                }
            }
        }
        // Every effect and requirement method of a handler is a choice that some row names.
        Set<String> unnamed = new TreeSet<>();
        // Copying the values into a HashSet means a handler object mapped by several groups is
        // scanned once. Each handler is scanned for both the effect shape and the requirement
        // shape.
        for (InterfaceClassSpecials handler : new HashSet<>(handlers.values())) {
            unnamed.addAll(unnamed(handler.getClass(), named, EFFECT));
            unnamed.addAll(unnamed(handler.getClass(), named, MainActivity.class, int.class));
        }
        // The message lists the "SimpleName.method" names still unreached. A method that is a real
        // choice stays here until some row names it; one that is no choice belongs in NOT_CHOICES,
        // and one awaiting its row in NO_ROW_YET.
        assertTrue("no row names " + unnamed, unnamed.isEmpty());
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
            {"Warpriest", "Warpriest Blessings", "War Blessing"},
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

    /**
     * For each PICKS row, this test puts the class in place, opens a slot holding the group's
     * items and adds the choice through SpecialManager. It requires that no toast appears and that
     * the choice is stored under the slot.
     */
    @Test
    public void aChoiceOfEachHandlerAppliesThroughSpecialManager() throws Exception {
        // One activity serves every pick; overwriteClasses swaps the class before each pick
        // instead of starting the app again.
        MainActivity mainActivity = start("Fighter");
        for (String[] pick : PICKS) {
            // Without a fourth entry, the slot is "Data2 " plus the group, for example "Data2
            // Familiars" for the Wizard row. The Shaman row gives "Spirit" instead, because that
            // is the slot its handler reads.
            String className = pick[0], group = pick[1], choice = pick[2], slot = pick.length > 3 ? pick[3] : "Data2 " + group;
            mainActivity.getClassManager().overwriteClasses(0, className, 1);
            // tempData holds the class outlines by name, and a class whose outline was not built
            // fails here with its name as the message.
            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            assertNotNull(className, classOutline);
            HashMap<String, ClassSpecialChoiceInformation> items = mainActivity.getSpecialManager().getClassSpecials(group);
            // The choice must have an effect method; otherwise adding it would not exercise its
            // handler.
            assertNotNull(group + " lacks " + choice, items.get(choice).getEffectMethod());
            // The slot is opened as a class opens one: an empty choice at the level and its item list.
            classOutline.getListClassSpecialChoices(0).put(slot, null);
            classOutline.gethashMapHashMapSpecialChoiceItems().put(slot, items);
            // Clearing recorded toasts first means the null check below sees only messages raised
            // by this pick.
            ShadowToast.reset();
            mainActivity.getSpecialManager().addSpecialChoiceItem(className, slot, choice, 0);
            // Idling the looper runs work that the add posted, so any toast it shows is recorded
            // before the check.
            shadowOf(Looper.getMainLooper()).idle();
            // Any toast counts as a refusal or an error from the choice's handler, so none may
            // appear; the message names the group and the choice.
            assertNull(group + ": " + choice, ShadowToast.getTextOfLatestToast());
            // The character's special choices map must now hold the chosen name under the slot
            // key.
            assertEquals(choice, mainActivity.getCharacterManager().getHashMapSpecialChoices().get(slot));
        }
    }

    /**
     * For each class with an archetype file, this test loads the class and checks that its special
     * methods are named. It then activates one archetype, checks the specials it places and
     * replaces, and deactivates it. It ends with the Cleric alternative capstone and three
     * capstone requirement checks.
     */
    @Test
    public void anArchetypeOfEachClassFileApplies() throws Exception {
        MainActivity mainActivity = start("Fighter");
        Set<String> unnamed = new TreeSet<>();
        for (String className : new ArchetypesLoader().xmlArchetypeResourceLocations.keySet()) {
            // Each key of the archetype loader is swapped into the same activity, with 20 as the
            // last argument instead of the 1 used for the picks.
            mainActivity.getClassManager().overwriteClasses(0, className, 20);
            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            assertNotNull(className, classOutline);
            // Every method of the class is a class special's or an archetype special's.
            Set<String> named = new HashSet<>();
            // named collects the method names of every default class special and of every special
            // of every archetype in the outline.
            for (ClassSpecialInformation special : classOutline.getDefaultClassSpecialSet().values()) {
                named.add(special.getMethodName());
            }
            for (ClassArchetypeInformation information : classOutline.getClassArchetypes().values()) {
                for (ClassArchetypeSpecialInformation special : information.getListArchetypeSpecials()) {
                    named.add(special.getMethodName());
                }
            }
            // Scans the outline's runtime class for public methods taking (String, MainActivity,
            // int, boolean). Missing names collect across all classes so that one report at the
            // end lists them all.
            unnamed.addAll(unnamed(classOutline.getClass(), named, String.class, MainActivity.class, int.class, boolean.class));
            String archetype = null;
            // Keeps the last name, in the map's iteration order, that is not the shared
            // "Alternative Capstone" entry, so which archetype is tested depends on that order.
            // The value stays null only if the class has no archetype of its own.
            for (String name : classOutline.getClassArchetypes().keySet()) {
                if (!name.equals("Alternative Capstone")) {
                    archetype = name;
                }
            }
            assertNotNull(className + " has no archetype from its file", archetype);
            ClassArchetypeInformation information = classOutline.getClassArchetypes().get(archetype);
            ShadowToast.reset();
            mainActivity.getArchetypeManager().activateArchetype(className, archetype, false);
            // Only toasts raised by this activation count, since the recorded toasts were reset
            // just before it.
            String toast = ShadowToast.getTextOfLatestToast();
            // A build note is the archetype's own message to the player, not a failure.
            assertTrue(className + ": " + archetype + ": " + toast, toast == null || toast.startsWith("Build note added"));
            // Each archetype special must now appear in the class's special list at its own level
            // position. Every default special it replaces must report that it has been replaced.
            for (ClassArchetypeSpecialInformation special : information.getListArchetypeSpecials()) {
                assertTrue(className + ": " + special.getArchetypeSpecialName(),
                        classOutline.getListClassSpecials(special.getSpecialLevelArrayPos()).contains(special.getArchetypeSpecialName()));
                for (String replaced : special.getSpecialsReplaced()) {
                    assertTrue(replaced, classOutline.getDefaultClassSpecialSet().get(replaced).hasSpecialBeenReplaced());
                }
            }
            // Deactivation runs before the next class replaces this one, so the removal path also
            // runs for every class, although nothing here checks its result.
            mainActivity.getArchetypeManager().deactivateArchetype(className, archetype, false);
        }
        // The message lists the unreached "SimpleName.method" names of the outline classes,
        // sorted.
        assertTrue("no archetype or class special names " + unnamed, unnamed.isEmpty());
        // A cleric has no capstone of its own, yet takes an alternative one such as Proxy.
        mainActivity.getClassManager().overwriteClasses(0, "Cleric", 20);
        // Unlike the picks, no slot is opened by hand here. The "Cleric Capstone" slot that Proxy
        // is added to must come from the class and the activated "Alternative Capstone" archetype.
        mainActivity.getArchetypeManager().activateArchetype("Cleric", "Alternative Capstone", false);
        ShadowToast.reset();
        mainActivity.getSpecialManager().addSpecialChoiceItem("Cleric", "Cleric Capstone", "Proxy", 19);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("Proxy", mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Cleric Capstone"));
        // The capstone checks pass for the class they name, and Deep Magics for a spontaneous caster.
        InterfaceClassSpecials capstones = mainActivity.getSpecialManager().getSpecialMethodClass("Alternative Capstones");
        // Each pair is a class and the capstone requirement method that must pass for it. For
        // {"Sorcerer", "knownSpells"}, the test swaps in Sorcerer, points the handler at it with
        // setClassName and invokes knownSpells(mainActivity, 19) by reflection; the Boolean result
        // must be true.
        for (String[] check : new String[][]{{"Cleric", "cleric"}, {"Mesmerist", "mesmer"}, {"Sorcerer", "knownSpells"}}) {
            mainActivity.getClassManager().overwriteClasses(0, check[0], 20);
            // The handler keeps the class name it checks, so it is set to each class before that
            // class's method is called.
            capstones.setClassName(check[0]);
            assertTrue(check[1], (Boolean) capstones.getClass().getMethod(check[1], MainActivity.class, int.class).invoke(capstones, mainActivity, 19));
        }
    }
}
