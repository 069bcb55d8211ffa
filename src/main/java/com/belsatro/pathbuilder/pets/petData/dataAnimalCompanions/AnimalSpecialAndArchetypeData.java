/*
 * Builds the animal companion's selectable tricks, standard specials and companion archetypes, and
 * fills the lookup maps that the base class shares with the rest of the pet code. The constructor
 * loads the tricks, adding more depending on the owner's class levels, chosen archetypes and the
 * imp flag. The overrides of setSpecialData and setArchetypeData register each special and
 * archetype feature. Where a feature needs side effects, they also register a PetSpecialInterface
 * callback in hashMapEffects under the same name string the feature carries. Those callbacks take
 * an isPositive flag so that one callback both applies and reverts an effect.
 */
package com.belsatro.pathbuilder.pets.petData.dataAnimalCompanions;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeSpecialInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.loaders.SpecialsLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petData.PetSpecialInterface;
import com.belsatro.pathbuilder.pets.petData.PetSpecificDataInterface;

import java.util.ArrayList;
import java.util.Collections;

public class AnimalSpecialAndArchetypeData extends PetSpecificDataInterface {

    // Constructor
    public AnimalSpecialAndArchetypeData(MainActivity newMainActivity, PetControl newPetControl) {
        // The superclass constructor runs first, and setTrickData then reads the inherited
        // mainActivity and petControl, so the call order here cannot be swapped.
        super(newMainActivity, newPetControl);

        setTrickData();
    }

    // Sets up trick data
    private void setTrickData() {
        // Tricks come from named groups of the specials loader; each group is a map from trick
        // name to choice information, so later puts with an existing name replace the earlier
        // entry.
        SpecialsLoader specialsLoader = new SpecialsLoader();

        hashMapTricks = specialsLoader.getSpecials(mainActivity, "Animal Tricks");
        // This assumes the loaded "Animal Tricks" group contains an "Attack" entry; if it does
        // not, get returns null and this line throws. Raising the count to 2 lets Attack be chosen
        // twice.
        hashMapTricks.get("Attack").setTimesSelectable(2);
        // Hunter tricks are merged into the same map, so any hunter trick sharing a name with an
        // animal trick replaces it.
        if (addSkirmisherTricks())
            hashMapTricks.putAll(specialsLoader.getSpecials(mainActivity, "Ranger Hunter Tricks"));

        // Imp companions get three extra tricks built here instead of loaded. Alternate Form and
        // Spell-Like Ability are given a selection count of 99 so they can be taken repeatedly,
        // while Telepathy keeps whatever default count the choice object starts with.
        if (petControl.petFlags.isImpCompanion) {
            ClassSpecialChoiceInformation alternateForm = new ClassSpecialChoiceInformation();
            alternateForm.setDescription("An imp with this ability may choose one additional Tiny, " +
                    "Small, or Medium animal form as if using beast shape II.  Each time the imp " +
                    "selects this ability, it gains a new alternate form.");
            alternateForm.setRef("http://archivesofnethys.com/PrestigeClassesDisplay.aspx?ItemName=Diabolist");
            alternateForm.setSource("Princes of Darkness");
            alternateForm.setTimesSelectable(99);
            hashMapTricks.put("Alternate Form", alternateForm);

            ClassSpecialChoiceInformation spellLike = new ClassSpecialChoiceInformation();
            spellLike.setDescription("An imp companion might also choose any one of the following" +
                    " spells to add to its list of at-will spelllike abilities: bleed, deathwatch, " +
                    "detect evil, detect law, doom, ghost sound, mage hand, message, open/close, or " +
                    "prestidigitation. Alternatively, it may choose to add any one of the following " +
                    "spells to its list of 1/day spell-like abilities: curse water, floating disk, " +
                    "grease, hold portal, identify, silent image, unseen servant, or ventriloquism.");
            spellLike.setRef("http://archivesofnethys.com/PrestigeClassesDisplay.aspx?ItemName=Diabolist");
            spellLike.setSource("Princes of Darkness");
            spellLike.setTimesSelectable(99);
            hashMapTricks.put("Spell-Like Ability", spellLike);

            ClassSpecialChoiceInformation telepathy = new ClassSpecialChoiceInformation();
            telepathy.setDescription("The imp gains telepathy with a range of 50 feet, allowing " +
                    "it to communicate with any intelligent creature.");
            telepathy.setRef("http://archivesofnethys.com/PrestigeClassesDisplay.aspx?ItemName=Diabolist");
            telepathy.setSource("Princes of Darkness");
            hashMapTricks.put("Telepathy", telepathy);

        }

        // The scan covers every level position from 0 up to and including the pet's levelArrayPos,
        // so only Ranger levels taken by then count. For example, with levelArrayPos 3 and Ranger
        // first taken at position 1, the Falconer check runs once at position 1.
        for (int i = 0; i <= petControl.petFlags.levelArrayPos; i++) {
            if (petControl.getDataControl().getCharacterManager().getClassNameAtLevel(i)
                    .equals("Ranger")) {
                // Check for Falconer Ranger
                if (petControl.getDataControl().getCharacterManager().getHashMapChosenArchetypes()
                        .containsKey("Ranger") && petControl.getDataControl().getCharacterManager()
                        .getHashMapChosenArchetypes().get("Ranger").contains("Falconer")) {

                    ClassSpecialChoiceInformation roam = new ClassSpecialChoiceInformation();
                    roam.setItemGroup("Animal Tricks");
                    roam.setRef("http://www.d20pfsrd.com/classes/core-classes/ranger/archetypes" +
                            "/paizo---ranger-archetypes/falconer");
                    roam.setSource("UC");
                    roam.setDescription("The falconer can let his animal companion loose to roam " +
                            "and forage. He must let it roam for no more than a week. When the " +
                            "falconer lets it roam, it agrees to return to the place he let it" +
                            " loose within the time period he designates.");
                    // The requirements strings show the handling DC, and for Distract also the
                    // bird-only restriction, beside the trick.
                    roam.setRequirements("(DC 15)");
                    hashMapTricks.put("Roam", roam);

                    ClassSpecialChoiceInformation distract = new ClassSpecialChoiceInformation();
                    distract.setItemGroup("Animal Tricks");
                    distract.setRef("http://www.d20pfsrd.com/classes/core-classes/ranger/archetypes" +
                            "/paizo---ranger-archetypes/falconer");
                    distract.setSource("UC");
                    distract.setDescription("The animal companion flutters wildly around any enemy" +
                            " it would normally attack with the attack trick. It makes an attack " +
                            "roll against that enemy. On a hit, the enemy is shaken for 1 round.");
                    distract.setRequirements("(DC 20) Bird Only");
                    hashMapTricks.put("Distract", distract);

                }
                // The loop stops at the first Ranger level whether or not Falconer matched; the
                // archetype lookup does not depend on the level index, so checking further levels
                // could not change the result.
                break;
            }
        }
    }

    // Determines whether hunter tricks can be added
    private boolean addSkirmisherTricks() {
        for (int i = 0; i <= petControl.petFlags.levelArrayPos; i++) {
            if (petControl.getDataControl().getCharacterManager().getClassNameAtLevel(i)
                    .equals("Hunter")) {
                return true;
            }
        }

        return petControl.getDataControl().getCharacterManager().getHashMapChosenArchetypes()
                .containsKey("Inquisitor") && petControl.getDataControl().getCharacterManager()
                .getHashMapChosenArchetypes().get("Inquisitor").contains("Sacred Huntsmaster");
    }

    // Sets up special data
    @Override
    protected void setSpecialData() {
        // The first constructor argument is the level array position at which the special appears
        // (0, 2, 5, 8, 14 here), and the archetype features below use the same positions for the
        // specials they replace.
        hashMapStandardSpecials.put("Link", new ClassSpecialInformation(0, true, null, null));
        // Share Spells takes its display flag from the pet's shareSpells flag instead of a fixed
        // true, so whether it shows depends on that flag.
        hashMapStandardSpecials.put("Share Spells", new ClassSpecialInformation(0,
                petControl.petFlags.shareSpells, null, null));
        hashMapStandardSpecials.put("Evasion", new ClassSpecialInformation(2, true, null, null));
        hashMapStandardSpecials.put("Devotion", new ClassSpecialInformation(5, true, null, null));
        // The third argument, "Multiattack", matches the hashMapEffects key registered below; the
        // other standard specials pass null and have no effect callback.
        hashMapStandardSpecials.put("Multiattack", new ClassSpecialInformation(8, true,
                "Multiattack", null));
        hashMapStandardSpecials.put("Improved Evasion", new ClassSpecialInformation(14, true,
                null, null));
        // Feats and Class Skills are registered with a false flag and get no URL entries below.
        // They still exist in the map so archetype features such as Animal Feats and Animal Skills
        // can name them as replaced specials.
        hashMapStandardSpecials.put("Feats", new ClassSpecialInformation(0, false, null, null));
        hashMapStandardSpecials.put("Class Skills", new ClassSpecialInformation(0, false, null, null));

        // Reference URLs are stored in the pet's temp data under the same keys as the specials, so
        // lookups by special name find them.
        petControl.petTempData.getHashMapSpecialURLs().put("Link", "http://paizo.com/" +
                "pathfinderRPG/prd/coreRulebook/classes/druid.html#companions-link");
        petControl.petTempData.getHashMapSpecialURLs().put("Share Spells", "http://paizo.com/" +
                "pathfinderRPG/prd/coreRulebook/classes/druid.html#companions-share-spells");
        petControl.petTempData.getHashMapSpecialURLs().put("Evasion", "http://paizo.com/" +
                "pathfinderRPG/prd/coreRulebook/classes/druid.html#companions-evasion");
        petControl.petTempData.getHashMapSpecialURLs().put("Devotion", "http://paizo.com/" +
                "pathfinderRPG/prd/coreRulebook/classes/druid.html#companions-devotion");
        petControl.petTempData.getHashMapSpecialURLs().put("Multiattack", "http://paizo.com/" +
                "pathfinderRPG/prd/coreRulebook/classes/druid.html#companions-multiattack");
        petControl.petTempData.getHashMapSpecialURLs().put("Improved Evasion", "http://paizo.com/" +
                "pathfinderRPG/prd/coreRulebook/classes/druid.html#companions-improved-evasion");

        // The effect passes isPositive straight to addBonusFeat, so the same callback serves both
        // gaining and losing Multiattack.
        hashMapEffects.put("Multiattack", new PetSpecialInterface() {
            @Override
            public void execute(PetControl petControl, boolean isPositive) {
                addBonusFeat(isPositive, "Multiattack");
            }
        });

    }

    // Sets up Archetype Data
    @Override
    protected void setArchetypeData() {

        // Each archetype is a list of features built by getClassArchetypeSpecial. A feature names
        // the standard specials it replaces, and its level position matches theirs, so Totem Guide
        // swaps out Evasion, Devotion, Multiattack and Improved Evasion at positions 2, 5, 8 and
        // 14.
        ClassArchetypeInformation totemGuideArchetype = new ClassArchetypeInformation();
        totemGuideArchetype.setArchetypeName("Totem Guide");
        totemGuideArchetype.setSource("Animal Archive");
        totemGuideArchetype.setRef("http://www.d20pfsrd.com/classes/core-classes/druid/" +
                "animal-companions/animal-companion-archetypes/totem-guide-companion-archetype");
        totemGuideArchetype.addFeatureToList(getClassArchetypeSpecial("Spiritual Guidance", true, 2,
                new String[]{"Evasion"}, null));
        totemGuideArchetype.addFeatureToList(getClassArchetypeSpecial("Beast Speech", true, 5,
                new String[]{"Devotion"}, null));
        totemGuideArchetype.addFeatureToList(getClassArchetypeSpecial("Eldritch Claws", true, 8,
                new String[]{"Multiattack"}, "Eldritch Claws"));
        totemGuideArchetype.addFeatureToList(getClassArchetypeSpecial("Ghost Guardian", true, 14,
                new String[]{"Improved Evasion"}, null));

        // Registered under "Eldritch Claws", the method name given to that feature above, so the
        // feature's name string is what links it to this callback.
        hashMapEffects.put("Eldritch Claws", new PetSpecialInterface() {
            @Override
            public void execute(PetControl petControl, boolean isPositive) {
                addBonusFeat(isPositive, "Eldritch Claws");
            }
        });

        // Archetypes are keyed by their own name, so registering two archetypes with the same name
        // would leave only the later one.
        hashMapArchetypes.put(totemGuideArchetype.getArchetypeName(), totemGuideArchetype);

        ClassArchetypeInformation chargerArchetype = new ClassArchetypeInformation();
        chargerArchetype.setArchetypeName("Charger");
        chargerArchetype.setSource("Animal Archive");
        chargerArchetype.setArchetypeDescription("The mighty charger is a boon to heavily armored" +
                " and armed champions, bearing them and their ironmongery into battle without " +
                "hesitation.");
        chargerArchetype.setRef("http://www.d20pfsrd.com/classes/core-classes/druid/animal-companions" +
                "/animal-companion-archetypes/charger-companion-archetype");
        // Charger replaces the hidden Feats and Class Skills entries at position 0, and Mounted
        // Challenge takes the place of Share Spells.
        chargerArchetype.addFeatureToList(getClassArchetypeSpecial("Animal Feats", true, 0,
                new String[]{"Feats"}, null));
        chargerArchetype.addFeatureToList(getClassArchetypeSpecial("Animal Skills", true, 0,
                new String[]{"Class Skills"}, "Animal Skills"));
        chargerArchetype.addFeatureToList(getClassArchetypeSpecial("Mounted Challenge", true, 0,
                new String[]{"Share Spells"}, null));
        // Barding Training is the only feature in this method that replaces two specials at once,
        // both Evasion and the position-8 Multiattack, even though it is placed at position 2.
        chargerArchetype.addFeatureToList(getClassArchetypeSpecial("Barding Training", true, 2,
                new String[]{"Evasion", "Multiattack"}, "Barding Training"));
        chargerArchetype.addFeatureToList(getClassArchetypeSpecial("Indefatigable", true, 5,
                new String[]{"Devotion"}, null));
        chargerArchetype.addFeatureToList(getClassArchetypeSpecial("Stalwart Steed", true, 14,
                new String[]{"Improved Evasion"}, null));

        // The Animal Skills callback adds or removes Intimidate as an extra class skill according
        // to isPositive.
        hashMapEffects.put("Animal Skills", new PetSpecialInterface() {
            @Override
            public void execute(PetControl petControl, boolean isPositive) {
                addExtraClassSkills(isPositive, new String[]{Skills.INTIMIDATE});
            }
        });

        hashMapArchetypes.put(chargerArchetype.getArchetypeName(), chargerArchetype);

        ClassArchetypeInformation bodyguardArchetype = new ClassArchetypeInformation();
        bodyguardArchetype.setArchetypeName("Bodyguard");
        bodyguardArchetype.setArchetypeDescription("Some companions live lives of faithful devotion" +
                " and steady vigilance, standing watch through long hours and always ready to leap" +
                " into action to protect their master.");
        bodyguardArchetype.setSource("Animal Archive");
        bodyguardArchetype.setRef("http://www.d20pfsrd.com/classes/core-classes/druid/animal-companions" +
                "/animal-companion-archetypes/bodyguard-companion-archetype");
        // Bodyguard follows the same pattern, with Uncanny Dodge at position 8 taking the place of
        // Multiattack and no effect callbacks.
        bodyguardArchetype.addFeatureToList(getClassArchetypeSpecial("Animal Feats", true, 0,
                new String[]{"Feats"}, null));
        bodyguardArchetype.addFeatureToList(getClassArchetypeSpecial("Shared Vigilance", true, 0,
                new String[]{"Share Spells"}, null));
        bodyguardArchetype.addFeatureToList(getClassArchetypeSpecial("Tenacious Guardian", true, 2,
                new String[]{"Evasion"}, null));
        bodyguardArchetype.addFeatureToList(getClassArchetypeSpecial("Uncanny Dodge", true, 8,
                new String[]{"Multiattack"}, null));
        bodyguardArchetype.addFeatureToList(getClassArchetypeSpecial("Greater Tenacity", true, 14,
                new String[]{"Improved Evasion"}, null));

        hashMapArchetypes.put(bodyguardArchetype.getArchetypeName(), bodyguardArchetype);

        ClassArchetypeInformation racerArchetype = new ClassArchetypeInformation();
        racerArchetype.setArchetypeName("Racer");
        racerArchetype.setArchetypeDescription("Totem guides embody the wisdom and spirituality of " +
                "the natural world, providing guidance as well as aid in combat. Once a totem guide" +
                " is chosen, a character may replace the companion if it is slain but may not " +
                "choose a different kind of totem guide.");
        racerArchetype.setSource("Animal Archive");
        racerArchetype.setArchetypeDescription("Some companions have uncanny speed, providing their" +
                " masters with swift transport.");
        racerArchetype.setRef("http://www.d20pfsrd.com/classes/core-classes/druid/animal-companions" +
                "/animal-companion-archetypes/racer-companion-archetype");
        racerArchetype.addFeatureToList(getClassArchetypeSpecial("Animal Feats", true, 0,
                new String[]{"Feats"}, null));
        // Fast Movement replaces Share Spells and is the only Racer feature with a callback; Racer
        // has no features at positions 2, 8 or 14, so Evasion, Multiattack and Improved Evasion
        // stay.
        racerArchetype.addFeatureToList(getClassArchetypeSpecial("Fast Movement", true, 0,
                new String[]{"Share Spells"}, "Fast Movement"));
        racerArchetype.addFeatureToList(getClassArchetypeSpecial("Sprint", true, 5,
                new String[]{"Devotion"}, null));

        hashMapEffects.put("Fast Movement", new PetSpecialInterface() {
            @Override
            public void execute(PetControl petControl, boolean isPositive) {
                // The speed bonus is stored under the fixed key "Racer Fast Movement", so applying
                // it twice overwrites instead of stacking, and removal deletes exactly that entry.
                if (isPositive) {
                    petControl.petTempData.getHashMapSpeedIncreaseItems().put("Racer Fast Movement",
                            new SpeedIncreaseItem("Animal", 0, 10, new int[]{0, 1, 2, 3, 4}));
                } else {
                    petControl.petTempData.getHashMapSpeedIncreaseItems().remove("Racer Fast Movement");
                }

                // refreshInfo runs after both branches so the pet's displayed values are
                // recalculated whether the bonus was added or removed.
                petControl.refreshInfo();
            }
        });

        hashMapArchetypes.put(racerArchetype.getArchetypeName(), racerArchetype);


    }

    // Builds a classArchetypeSpecialObject
    private ClassArchetypeSpecialInformation getClassArchetypeSpecial(String newSpecialName,
                                                                      boolean newDisplay, int
                                                                            newSpecialLevelArrayPos,
                                                                      String[] newSpecialsReplaced
            , String newMethodName) {
        // Copies the fields into a new ClassArchetypeSpecialInformation. newMethodName may be null
        // when the feature has no callback; otherwise it must equal a key registered in
        // hashMapEffects.
        ClassArchetypeSpecialInformation specialInfo = new ClassArchetypeSpecialInformation();

        specialInfo.setArchetypeSpecialName(newSpecialName);
        specialInfo.setDisplay(newDisplay);
        specialInfo.setSpecialLevelArrayPos(newSpecialLevelArrayPos);

        ArrayList<String> list = new ArrayList<>();
        // The replaced-specials array is copied into a fresh ArrayList element by element. A null
        // array would make Collections.addAll throw; every caller in this class passes a non-null
        // array.
        Collections.addAll(list, newSpecialsReplaced);
        specialInfo.setSpecialsReplaced(list);

        specialInfo.setMethodName(newMethodName);

        return specialInfo;

    }

}
