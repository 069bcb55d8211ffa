/*
 * Applies the effects of class specials to the character data reached through MainActivity, and
 * reverses them. Each public feature method takes the same six arguments: activate true adds the
 * effect and false removes it. The spirit methods first call addSpiritHexes, which updates the hex
 * option lists of the Shaman, Summoner or Wizard outline. They then call addSpiritSpecials, which
 * places the spirit's three abilities at fixed class positions or at wandering positions.
 * addSpecial also runs any extra behaviour stored in hashMapSpecialMethods, so a spirit method
 * must register its callbacks before that call. The other methods grant free or bonus feats,
 * change skill stats or add skill bonuses, and all of them depend on className having been set
 * first.
 */
package com.belsatro.pathbuilder.classSpecials;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.core.Wizard;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataFetchers.InterfaceWeaponSelector;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataItems.SkillInformation;
import com.belsatro.pathbuilder.data.dataholders.MethodInterface;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveDruidIncreaseItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Holds the shared per-instance state used by every feature method: the class name, the wandering
 * spirit positions and the temporary ability callbacks. A deactivating call must use the same
 * arguments as the activating one so the entries it added are found and removed again.
 */
public class ShamanSpiritMethods implements InterfaceClassSpecials {
    /**
     * Maps a spirit choice key to the class level positions of its three abilities. The TreeSet
     * keeps them in ascending order, and addSpiritSpecials depends on that order to pair each
     * position with the spirit, greater and true ability in turn.
     */
    private HashMap<String, TreeSet<Integer>> hashMapWanderingSpiritLevels;
    /**
     * Name of the class this instance serves, assigned through setClassName. Every outline lookup
     * and manager call here is keyed by it, so a null value makes those lookups fail.
     */
    private String className;
    /**
     * Extra behaviour for an ability, keyed by its plain name such as "Strength of the Beast".
     * Spirit methods put entries here just before addSpiritSpecials runs, and on deactivation they
     * remove them afterwards, so addSpecial can find them in both directions.
     */
    private HashMap<String, MethodInterface> hashMapSpecialMethods;

    /**
     * Only the "Wandering Spirit" key is filled, with positions 3, 11 and 19. Any other
     * non-"Spirit" choice passed to addSpiritSpecials has no entry in this map.
     */
    public ShamanSpiritMethods() {
        hashMapWanderingSpiritLevels = new HashMap<>();
        hashMapSpecialMethods = new HashMap<>();

        getHashMapWanderingSpiritLevels().put("Wandering Spirit", new TreeSet
                <Integer>());
        getHashMapWanderingSpiritLevels().get("Wandering Spirit").add(3);
        getHashMapWanderingSpiritLevels().get("Wandering Spirit").add(11);
        getHashMapWanderingSpiritLevels().get("Wandering Spirit").add(19);

    }


    /**
     * Grants one fixed feat through the class special manager at the given positions. Deactivation
     * passes the same positions so the same grant is withdrawn.
     */
    public void fetish(String choice, MainActivity mainActivity, int
            classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, activate,
                classLevelArrayPos, otherArrayPos, "Craft Wondrous Item");
    }

    /**
     * Offers a bonus feat chosen from a fixed list of 32 feat names. The current choice is passed
     * on so the manager can keep or clear the selection that was already made.
     */
    public void secret(String choice, MainActivity mainActivity, int
            classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        List<String> feats = Arrays.asList("Bouncing Spell",
                "Burning Spell",
                "Concussive Spell",
                "Dazing Spell",
                "Disruptive Spell",
                "Echoing Spell",
                "Ectoplasmic Spell",
                "Elemental Spell",
                "Empower Spell",
                "Enlarge Spell",
                "Extend Spell",
                "Flaring Spell",
                "Focused Spell",
                "Heighten Spell",
                "Intensified Spell",
                "Lingering Spell",
                "Maximize Spell",
                "Merciful Spell",
                "Persistent Spell",
                "Piercing Spell",
                "Quicken Spell",
                "Reach Spell",
                "Rime Spell",
                "Selective Spell",
                "Sickening Spell",
                "Silent Spell",
                "Still Spell",
                "Thanatopic Spell",
                "Threnodic Spell",
                "Thundering Spell",
                "Toppling Spell",
                "Widen Spell");
        mainActivity.getClassSpecialManager().addBonusFeat(className, activate,
                classLevelArrayPos, otherArrayPos, choice, feats);
    }
    /**
     * Builds a choice list from 16 named hexes, each looked up in the "Witch Hexes" specials
     * table, and hands it to the class special manager under the choice key "Shaman Witch Hex".
     */
    public void witchHex(String choice, MainActivity mainActivity, int
            classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        HashMap<String, ClassSpecialChoiceInformation> hashMapHexChoices = new
                HashMap<>();
        String[] witchHexes = {"Beast of Ill Omen",
        "Blight", "Cauldron", "Child-Scent", "Coven", "Disguise",
                "Feral Speech", "Flight", "Nails", "Poison Steep",
                "Prehensile Hair", "Scar", "Slumber", "Swamp Hag", "Unnerve Beasts",
                "Water Lung"};
        String hexName;
        for (int i = 0; i < 16; i++) {
            hexName = witchHexes[i];
            // A name that is not in the "Witch Hexes" table is still put into the map, with a null
            // value.
            hashMapHexChoices.put(hexName, mainActivity.getSpecialManager().getClassSpecials
                    ("Witch Hexes").get(hexName));
        }
        // choiceFlag and choice are passed through unchanged, so this method leaves the decision
        // to the manager on whether to show the selection prompt.
        mainActivity.getClassSpecialManager().addSpecialChoice(className,
                activate, classLevelArrayPos, otherArrayPos, "Select Witch Hex",
                hashMapHexChoices, "Shaman Witch Hex", choiceFlag, choice);
    }
    /**
     * Shows the plain spirit pattern: set up the hexes from this spirit's table, then add its
     * three abilities, with no extra callbacks registered.
     */
    public void ancestors(String choice, MainActivity mainActivity, int
            classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        addSpiritHexes(choice, mainActivity, activate, mainActivity
                .getSpecialManager().getClassSpecials("Shaman Ancestors"), classLevelArrayPos);
        addSpiritSpecials(activate, choice, mainActivity, "Ancestor's Council"
                , "Ancestral Weapon", "Ancestral Guardian");


    }
    /**
     * Registers two callbacks before addSpiritSpecials so addSpecial can run them while the
     * abilities are added. On deactivation they are removed only after addSpiritSpecials has run
     * them with activate false.
     */
    public void mammoth(String choice, MainActivity mainActivity, int
            classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        addSpiritHexes(choice, mainActivity, activate, mainActivity
                .getSpecialManager().getClassSpecials("Shaman Mammoth"), classLevelArrayPos);
        hashMapSpecialMethods.put("Strength of the Beast", new MethodInterface() {
            @Override
            public void executeMethod(MainActivity mainActivity, boolean activate, int classLevelArrayPos, String className, int otherArrayPos, String choiceName) {
                if (activate) {
                    // The four entries start at classLevelArrayPos, +4, +8 and +12, and the fourth
                    // arguments are 2, 4, 6 and 8. For example, a start at 7 gives entries at 7,
                    // 11, 15 and 19. The fixed keys mean that a second activation overwrites the
                    // entries rather than adding more.
                    mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Shaman Mammoth 1", new AbilityIncreaseItem(className, classLevelArrayPos, 0, 2, Constants.ENHANCEMENT));
                    mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Shaman Mammoth 2", new AbilityIncreaseItem(className, classLevelArrayPos + 4, 0, 4, Constants.ENHANCEMENT));
                    mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Shaman Mammoth 3", new AbilityIncreaseItem(className, classLevelArrayPos + 8, 0, 6, Constants.ENHANCEMENT));
                    mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Shaman Mammoth 4", new AbilityIncreaseItem(className, classLevelArrayPos + 12, 0, 8, Constants.ENHANCEMENT));
                } else {
                    mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Shaman Mammoth 1");
                    mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Shaman Mammoth 2");
                    mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Shaman Mammoth 3");
                    mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Shaman Mammoth 4");
                }
                // Recalculates the stats after the increase entries change, in both directions, so
                // the displayed values pick up the added or removed entries.
                ActionAbilities actionAbilities = new ActionAbilities(mainActivity);
                actionAbilities.onStatChanged(0);
            }
        });
        hashMapSpecialMethods.put("Megafauna Companion", new MethodInterface() {
            @Override
            public void executeMethod(MainActivity mainActivity, boolean activate, int classLevelArrayPos, String className, int otherArrayPos, String choiceName) {
                // Gives a companion by adding an "Animal Companion" trigger at the ability's level
                // and an effective-druid entry whose minimum class level is that same position.
                ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
                if (activate) {
                    // The triggers slot for a level can be null, so a list is created before the
                    // trigger is added. On removal the list is used directly, so it must exist
                    // from the earlier activation.
                    if (classOutline.getAllTriggers()[classLevelArrayPos] == null) {
                        classOutline.getAllTriggers()[classLevelArrayPos] = new ArrayList<>();
                    }
                    classOutline.getAllTriggers()[classLevelArrayPos].add("Animal Companion");
                    EffectiveDruidIncreaseItem effectiveDruidIncreaseItem = new EffectiveDruidIncreaseItem(className, 0);
                    effectiveDruidIncreaseItem.setMinClassLevel(classLevelArrayPos);
                    // The fixed key holds only one mammoth companion entry. Nature uses a
                    // different key, so the two entries do not overwrite each other.
                    mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().put("Shaman Mammoth Companion", effectiveDruidIncreaseItem);
                } else {
                    classOutline.getAllTriggers()[classLevelArrayPos].remove("Animal Companion");
                    mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().remove("Shaman Mammoth Companion");
                }
                // Refreshes the pet buttons so the companion change shows up in the interface.
                mainActivity.guiUpdater.setPetButtons(0);
            }
        });
        addSpiritSpecials(activate, choice, mainActivity, "Powerful Smash",
                "Strength of the Beast", "Megafauna Companion");
        if (!activate) {
            hashMapSpecialMethods.remove("Strength of the Beast");
            hashMapSpecialMethods.remove("Megafauna Companion");
        }

    }
    public void slums(String choice, MainActivity mainActivity, int
            classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        addSpiritHexes(choice, mainActivity, activate, mainActivity
                .getSpecialManager().getClassSpecials("Shaman Slums"), classLevelArrayPos);
        addSpiritSpecials(activate, choice, mainActivity, "Doors to Everywhere",
                "City's Shroud", "Paragon of the City");
    }
    public void tribe(String choice, MainActivity mainActivity, int
            classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        addSpiritHexes(choice, mainActivity, activate, mainActivity
                .getSpecialManager().getClassSpecials("Shaman Tribe"), classLevelArrayPos);
        // The inner method ignores its own level parameter and uses the classLevelArrayPos
        // captured from tribe's own call. That variable is effectively final, so the captured
        // value is the one given when the callback was registered.
        hashMapSpecialMethods.put("Tribal Cooperation", new MethodInterface() {
            @Override
            public void executeMethod(MainActivity mainActivity, boolean activate, int specialLevelArrayPos, String className, int otherArrayPos, String choiceName) {
                // uses the level of the spirit choice, not the level of the special
                mainActivity.getClassSpecialManager().addBonusFeat(className,
                        activate, classLevelArrayPos, otherArrayPos,
                        "Shaman Tribal Cooperation",
                        mainActivity.getDataControl().getFeatLoader()
                                .getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
            }
        });
        addSpiritSpecials(activate, choice, mainActivity, "Tribal Cooperation",
                "Tribal Bond", "Guardian of the Tribe");
        // Removed only after addSpiritSpecials has run the callback with activate false, so the
        // bonus feat choice is withdrawn first.
        if (!activate)
            hashMapSpecialMethods.remove("Tribal Cooperation");
    }
    public void frost(String choice, MainActivity mainActivity, int
            classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        addSpiritHexes(choice, mainActivity, activate, mainActivity
                .getSpecialManager().getClassSpecials("Shaman Frost"), classLevelArrayPos);
        addSpiritSpecials(activate, choice, mainActivity, "Ice Splinter",
                "Frigid Blast", "Guardian of the North");

    }
    /**
     * Same pattern as fetish, with a different fixed feat.
     */
    public void wildsAttuned(String choice, MainActivity mainActivity, int
            classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, activate,
                classLevelArrayPos, otherArrayPos, "Animal Affinity");
    }
    public void battle(String choice, MainActivity mainActivity, int
            classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        addSpiritHexes(choice, mainActivity, activate, mainActivity
                .getSpecialManager().getClassSpecials("Shaman Battle"), classLevelArrayPos);
        addSpiritSpecials(activate, choice, mainActivity, "Battle Spirit",
                "Enemies' Bane", "Paragon of Battle");
    }
    public void bones(String choice, MainActivity mainActivity, int
            classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        addSpiritHexes(choice, mainActivity, activate, mainActivity
                .getSpecialManager().getClassSpecials("Shaman Bones"), classLevelArrayPos);
        addSpiritSpecials(activate, choice, mainActivity, "Touch of the Grave",
                "Shard Soul", "Shedding Form");
    }
    public void flame(String choice, MainActivity mainActivity, int
            classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        addSpiritHexes(choice, mainActivity, activate, mainActivity
                .getSpecialManager().getClassSpecials("Shaman Flame"), classLevelArrayPos);
        addSpiritSpecials(activate, choice, mainActivity, "Touch of Flames",
                "Fiery Soul", "Elemental Form");
    }
    public void heavens(String choice, MainActivity mainActivity, int
            classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        addSpiritHexes(choice, mainActivity, activate, mainActivity
                .getSpecialManager().getClassSpecials("Shaman Heavens"), classLevelArrayPos);
        addSpiritSpecials(activate, choice, mainActivity, "Stardust", "Void " +
                "Adaptation", "Phantasmagoric Display");
    }
    /**
     * Adds a spirit that also grants an extra-die channel value. A "Channel Energy" trigger is
     * placed at the spirit's level, d6 dice are added that grow every second level, and then the
     * spirit abilities are added.
     */
    public void life(String choice, MainActivity mainActivity, int
            classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        int i;
        addSpiritHexes(choice, mainActivity, activate, mainActivity
                .getSpecialManager().getClassSpecials("Shaman Life"), classLevelArrayPos);
        String channelName;
        int gain;
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        if (activate) {
            // Creates the trigger list for this level when it is missing. Deactivation removes
            // from the list without checking, so it relies on the activating call having run
            // first.
            if (classOutline.getListSpecialTriggers(classLevelArrayPos) == null) {
                classOutline.getAllTriggers()[classLevelArrayPos] = new ArrayList<>();
            }
            classOutline.getListSpecialTriggers(classLevelArrayPos).add("Channel Energy");
        } else {
            classOutline.getListSpecialTriggers(classLevelArrayPos).remove("Channel Energy");
        }
        channelName = "Channel Energy (" + className + ")";
        // Counts the even positions from 0 to classLevelArrayPos, so the value at the starting
        // level matches a track that began at 0. For example, position 3 gives floor(1.5)+1 = 2
        // (positions 0 and 2), and position 4 gives 3 (positions 0, 2 and 4).
        gain = (int) Math.floor(classLevelArrayPos / 2.0) + 1;
        // Sets the next even position after classLevelArrayPos as the start of the loop. Position
        // 4 gives 6 and position 3 gives 4, so no even position is counted twice.
        if (classLevelArrayPos % 2 == 0) {
            i = classLevelArrayPos + 2;
        } else {
            i = classLevelArrayPos + 1;
        }
        if (activate) {
            new ActionCommonValue(mainActivity).addCommonValue(className, classLevelArrayPos, channelName,
                    " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/cleric" +
                            ".html#channel-energy-cleric", gain);
        } else {
            // Removal passes the negated amount at the same position, which undoes the exact gain
            // added at activation.
            new ActionCommonValue(mainActivity).removeCommonValue(className, classLevelArrayPos, channelName, -gain);
        }
        // Adds one die at each later even position below 20. From position 0 that means 2, 4 and
        // on to 18, which is nine more dice, for a total of 10.
        for (; i < 20; i += 2) {
            if (activate) {
                new ActionCommonValue(mainActivity).addCommonValue(className, i, channelName, " +", "d6"
                        , "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy" +
                        "-cleric", 1);
            } else {
                new ActionCommonValue(mainActivity).removeCommonValue(className, i, channelName, -1);
            }
        }
        addSpiritSpecials(activate, choice, mainActivity, "Channel", "Healer's Touch", "Quick Healing");

    }
    /**
     * Follows the same channel logic as life. It differs only in the spirit table it reads and in
     * its true ability name.
     */
    public void restoration(String choice, MainActivity mainActivity, int
            classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        int i;
        addSpiritHexes(choice, mainActivity, activate, mainActivity
                .getSpecialManager().getClassSpecials("Shaman Restoration"), classLevelArrayPos);

        String channelName;
        int gain;
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        if (activate) {
            if (classOutline.getListSpecialTriggers(classLevelArrayPos) == null) {
                classOutline.getAllTriggers()[classLevelArrayPos] = new ArrayList<>();
            }
            classOutline.getListSpecialTriggers(classLevelArrayPos).add("Channel Energy");
        } else {
            classOutline.getListSpecialTriggers(classLevelArrayPos).remove("Channel Energy");
        }
        channelName = "Channel Energy (" + className + ")";
        gain = (int) Math.floor(classLevelArrayPos / 2.0) + 1;
        if (classLevelArrayPos % 2 == 0) {
            i = classLevelArrayPos + 2;
        } else {
            i = classLevelArrayPos + 1;
        }
        if (activate) {
            new ActionCommonValue(mainActivity).addCommonValue(className, classLevelArrayPos, channelName
                    , " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/cleric" +
                            ".html#channel-energy-cleric", gain);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, classLevelArrayPos, channelName, -gain);
        }
        for (; i < 20; i += 2) {
            if (activate) {
                new ActionCommonValue(mainActivity).addCommonValue(className, i, channelName, " +", "d6"
                        , "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy" +
                        "-cleric", 1);
            } else {
                new ActionCommonValue(mainActivity).removeCommonValue(className, i, channelName, -1);
            }
        }
        addSpiritSpecials(activate, choice, mainActivity, "Channel", "Healer's Touch", "Spirit of Life");
    }
    public void lore(String choice, MainActivity mainActivity, int
            classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        addSpiritHexes(choice, mainActivity, activate, mainActivity
                .getSpecialManager().getClassSpecials("Shaman Lore"), classLevelArrayPos);

        addSpiritSpecials(activate, choice, mainActivity, "Monstrous Insight", "Automatic Writing", "Perfect " +
                "Knowledge");
    }
    public void nature(String choice, MainActivity mainActivity, int
            classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        addSpiritHexes(choice, mainActivity, activate, mainActivity
                .getSpecialManager().getClassSpecials("Shaman Nature"), classLevelArrayPos);
        // Registers the companion callback under "Companion Animal", the true ability of this
        // spirit, so it runs when that ability is added or removed. Its effective-druid key
        // differs from the mammoth key.
        hashMapSpecialMethods.put("Companion Animal", new MethodInterface() {
            @Override
            public void executeMethod(MainActivity mainActivity, boolean activate, int classLevelArrayPos, String className, int otherArrayPos, String choiceName) {
                ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
                if (activate) {
                    if (classOutline.getAllTriggers()[classLevelArrayPos] == null) {
                        classOutline.getAllTriggers()[classLevelArrayPos] = new ArrayList<>();
                    }
                    classOutline.getAllTriggers()[classLevelArrayPos].add("Animal Companion");
                    EffectiveDruidIncreaseItem effectiveDruidIncreaseItem = new EffectiveDruidIncreaseItem(className, 0);
                    effectiveDruidIncreaseItem.setMinClassLevel(classLevelArrayPos);
                    mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().put("Shaman Nature Companion", effectiveDruidIncreaseItem);
                } else {
                    classOutline.getAllTriggers()[classLevelArrayPos].remove("Animal Companion");
                    mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().remove("Shaman Nature Companion");
                }
                mainActivity.guiUpdater.setPetButtons(0);
            }
        });

        addSpiritSpecials(activate, choice, mainActivity, "Storm Burst", "Spirit of Nature", "Companion Animal");
        // Removed after addSpiritSpecials so the callback can undo the trigger and the companion
        // entry first.
        if (!activate)
            hashMapSpecialMethods.remove("Companion Animal");

    }
    /**
     * Stone, flame, waves and wind all pass "Elemental Form" as the true ability. Each adds it
     * under its own spirit reference.
     */
    public void stone(String choice, MainActivity mainActivity, int
            classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        addSpiritHexes(choice, mainActivity, activate, mainActivity
                .getSpecialManager().getClassSpecials("Shaman Stone"), classLevelArrayPos);
        addSpiritSpecials(activate, choice, mainActivity, "Touch of Acid", "Body of Earth", "Elemental Form");
    }
    public void waves(String choice, MainActivity mainActivity, int
            classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        addSpiritHexes(choice, mainActivity, activate, mainActivity
                .getSpecialManager().getClassSpecials("Shaman Waves"), classLevelArrayPos);
        addSpiritSpecials(activate, choice, mainActivity, "Wave Strike", "Fluid Mastery", "Elemental Form");

    }
    public void wind(String choice, MainActivity mainActivity, int
            classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        addSpiritHexes(choice, mainActivity, activate, mainActivity
                .getSpecialManager().getClassSpecials("Shaman Wind"), classLevelArrayPos);
        addSpiritSpecials(activate, choice, mainActivity, "Shocking Touch", "Spark Soul", "Elemental Form");
    }
    public void wood(String choice, MainActivity mainActivity, int
            classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        addSpiritHexes(choice, mainActivity, activate, mainActivity
                .getSpecialManager().getClassSpecials("Shaman Wood"), classLevelArrayPos);
        addSpiritSpecials(activate, choice, mainActivity, "Tree Limb", "Bloody Roots", "Tree Form");
    }
    public void darkTapestry(String choice, MainActivity mainActivity, int
            classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        addSpiritHexes(choice, mainActivity, activate, mainActivity
                .getSpecialManager().getClassSpecials("Shaman Dark Tapestry"), classLevelArrayPos);
        addSpiritSpecials(activate, choice, mainActivity, "Touch of the Void", "Horrific Glimpse", "Unbound Form");
    }
    /**
     * Adds this spirit's hexes to, or removes them from, the option lists of every hex slot the
     * class has. Any hex already chosen in a slot is deactivated first, while the engine runs, so
     * no selection is left pointing at options that are changing.
     */
    private void addSpiritHexes(String choice, MainActivity mainActivity, boolean activate, HashMap<String,
            ClassSpecialChoiceInformation> hashMapHexChoices, int classLevelArrayPos) {
        mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel
                (classLevelArrayPos, className);
        // Existing extra hex choices are cleared only while the engine is running.
        if (mainActivity.isEngineStarted()) {
            // keep the class name across clearing the extra hex choices
            String tempClass = className;
            mainActivity.getSpecialManager().deactivateAndClearExtraSpecialChoices("Extra Hex");
            className = tempClass;
        }
        // Looked up after className has been restored, so the outline belongs to the class this
        // instance serves.
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        String hexName;
        // The Shaman branch handles up to three groups of slots. It covers the eight regular
        // hexes, only when the choice is the base "Spirit", then two wandering hexes for any
        // choice, then six minor spirits for one archetype.
        if (className.equals("Shaman")) {
            if (choice.equals("Spirit")) {
                // The array holds the class levels of Hex 1 to Hex 8, read as spiritLevels[i - 1]
                // while i runs from 1 to 8. It is used to find the character level of a chosen hex
                // when that hex is deactivated.
                int[] spiritLevels = {1, 3, 7, 9, 11, 15, 17, 19};
                for (int i = 1; i < 9; i++) {
                    hexName = "Hex " + Integer.toString(i);
                    // Slots whose default special has been replaced are skipped entirely, so their
                    // option lists stay unchanged.
                    if (!classOutline.getDefaultClassSpecialSet().get(hexName).hasSpecialBeenReplaced()) {
                        // Deactivates a hex only when it has a recorded choice and the engine is
                        // running. The class level is converted to the character level first,
                        // because deactivation works on character levels.
                        if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(hexName) && mainActivity.isEngineStarted()) {
                            int levelToLookAt = spiritLevels[i - 1];
                            int levelArrayPosHex = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(
                                    levelToLookAt, className);
                            Log.w(Constants.TAG, "deactivating " + hexName + " at hexlevelap " + levelArrayPosHex);
                            mainActivity.getSpecialManager().deactivateSpecialChoice(hexName, className, levelArrayPosHex, true);
                        }
                        // On activation all of the spirit's hex entries are merged in. On
                        // deactivation each of them is removed by key, so entries from other
                        // spirits stay.
                        if (activate) {
                            classOutline.gethashMapHashMapSpecialChoiceItems().get(hexName).putAll(hashMapHexChoices);
                        } else {
                            for (String hexChoiceName : hashMapHexChoices.keySet())
                                classOutline.gethashMapHashMapSpecialChoiceItems().get(hexName).remove(hexChoiceName);
                        }
                    }
                }
            }
            // These run for wandering choices as well as the base spirit. The two slots sit at
            // class levels 5 and 13.
            int[] spiritLevels = {5, 13};
            for (int i = 1; i < 3; i++) {
                hexName = "Wandering Hex " + Integer.toString(i);
                if (!classOutline.getDefaultClassSpecialSet().get(hexName).hasSpecialBeenReplaced()) {
                    if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(hexName) && mainActivity.isEngineStarted()) {
                        int levelToLookAt = spiritLevels[i - 1];
                        int levelArrayPosHex = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(
                                levelToLookAt, className);
                        mainActivity.getSpecialManager().deactivateSpecialChoice(hexName, className, levelArrayPosHex, true);
                    }
                    if (activate) {
                        classOutline.gethashMapHashMapSpecialChoiceItems().get(hexName).putAll(hashMapHexChoices);
                    } else {
                        for (String hexChoiceName : hashMapHexChoices.keySet())
                            classOutline.gethashMapHashMapSpecialChoiceItems().get(hexName).remove(hexChoiceName);
                    }
                }
            }
            // Applies only when the archetype list for this class contains "Unsworn Shaman". The
            // six minor spirit slots sit at 0, 3, 7, 11, 15 and 19, and their choices are
            // deactivated without checking for replacement.
            if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey(className) &&
                    mainActivity.getCharacterManager().getHashMapChosenArchetypes().get(className).contains("Unsworn Shaman")) {
                spiritLevels = new int[] {0, 3, 7, 11, 15, 19};
                for (int i = 0; i < 6; i++) {
                    hexName = "Minor Spirit " + (i+1);
                    if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(hexName) &&
                            mainActivity.isEngineStarted()) {
                        int levelToLookAt = spiritLevels[i];
                        int levelArrayPosHex = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(
                                levelToLookAt, className);
                        mainActivity.getSpecialManager().deactivateSpecialChoice(hexName, className, levelArrayPosHex, true);

                    }
                    // Only slots at or above the spirit's own position are changed. For example, a
                    // spirit taken at 7 updates Minor Spirit 3 to 6 (7, 11, 15 and 19) and leaves
                    // 1 and 2 alone.
                    if (spiritLevels[i] >= classLevelArrayPos) {
                        if (activate) {
                            classOutline.gethashMapHashMapSpecialChoiceItems().get(hexName).putAll(hashMapHexChoices);
                        } else if (classOutline.gethashMapHashMapSpecialChoiceItems().containsKey(hexName)) {
                            for (String hexChoiceName : hashMapHexChoices.keySet())
                                classOutline.gethashMapHashMapSpecialChoiceItems().get(hexName).remove(hexChoiceName);
                        }
                    }
                }
            }
        } else if (className.equals("Summoner")) {
            // Summoner hex slots 1 to 4 sit at class levels 5, 7, 9 and 15. They have no
            // replacement check and are updated whatever the choice is.
            int[] spiritLevels = {5, 7, 9, 15};
            for (int i = 1; i < 5; i++) {
                hexName = "Summoner Hex " + Integer.toString(i);
                if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(hexName) && mainActivity.isEngineStarted()) {
                    int levelToLookAt = spiritLevels[i - 1];
                    int levelArrayPosHex = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(
                            levelToLookAt, className);
                    mainActivity.getSpecialManager().deactivateSpecialChoice(hexName, className, levelArrayPosHex, true);
                }
                if (activate) {
                    classOutline.gethashMapHashMapSpecialChoiceItems().get(hexName).putAll(hashMapHexChoices);
                } else {
                    for (String hexChoiceName : hashMapHexChoices.keySet())
                        classOutline.gethashMapHashMapSpecialChoiceItems().get(hexName).remove(hexChoiceName);
                }
            }
        } else if (className.equals("Wizard")) {
            // The Wizard slot levels come from 5 * i - 1: 4, 9 and 14 for slots 1 to 3.
            for (int i = 1; i < 4; i++) {
                hexName = "Wizard Hex " + Integer.toString(i);
                if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(hexName) && mainActivity.isEngineStarted()) {
                    int levelToLookAt = 5 * i - 1;
                    int levelArrayPosHex = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(
                            levelToLookAt, className);
                    mainActivity.getSpecialManager().deactivateSpecialChoice(hexName, className, levelArrayPosHex, true);
                }
                if (activate) {
                    classOutline.gethashMapHashMapSpecialChoiceItems().get(hexName).putAll(hashMapHexChoices);
                } else {
                    for (String hexChoiceName : hashMapHexChoices.keySet())
                        classOutline.gethashMapHashMapSpecialChoiceItems().get(hexName).remove(hexChoiceName);
                }
            }
        }
    }
    /**
     * Finds the spirit picked under the choice key and its reference entry in "Shaman Spirits",
     * then adds or removes the spirit, greater and true abilities, each labelled with a prefix for
     * display. The specials view is refreshed at the end.
     */
    private void addSpiritSpecials(Boolean activate, String choice, MainActivity mainActivity, String
            spiritAbility, String spiritGreaterAbility, String spiritTrueAbility) {
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        // Reads the stored spirit name for this choice key. That name must exist in the "Shaman
        // Spirits" table, or the reference lookup fails.
        String spiritName = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(choice);
        String ref = mainActivity.getSpecialManager().getClassSpecials("Shaman Spirits").get(spiritName).getRef();
        String[] showNames = {"Spirit Ability: " + spiritAbility, "Greater Spirit Ability: " + spiritGreaterAbility,
                "True Spirit Ability: " + spiritTrueAbility};
        String[] trueNames = {spiritAbility, spiritGreaterAbility, spiritTrueAbility};
        // The base spirit, when its default special has not been replaced, uses fixed positions 0,
        // 7 and 15. Otherwise the positions come from the wandering map.
        if (choice.equals("Spirit") && !classOutline.getDefaultClassSpecialSet().get("Spirit").hasSpecialBeenReplaced()) {
            addSpecial(mainActivity, activate, 0, showNames[0], ref, trueNames[0]);
            addSpecial(mainActivity, activate, 7, showNames[1], ref, trueNames[1]);
            addSpecial(mainActivity, activate, 15, showNames[2], ref, trueNames[2]);
        } else {
            int i = 0;
            // Walks the ascending TreeSet, pairing 3 with the spirit ability, 11 with the greater
            // ability and 19 with the true ability. The choice must be a key of the wandering map.
            for (int classLevelArrayPos : hashMapWanderingSpiritLevels.get(choice)) {
                addSpecial(mainActivity, activate, classLevelArrayPos, showNames[i], ref, trueNames[i]);
                i++;
            }
        }
        // Runs after all three additions or removals, so the list is rebuilt once.
        mainActivity.getSpecialManager().setSpecials();
    }
    /**
     * Converts the class position to a character level position and adds or removes the special
     * there. It then runs the callback registered under the plain ability name, passing the
     * prefixed display name as the choice name.
     */
    private void addSpecial(MainActivity mainActivity, boolean activate, int classLevelArrayPos, String showName, String ref, String trueName) {
        int levelArrayPoscharacter = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevelArrayPos, className);
        mainActivity.getClassSpecialManager().addSpecial(className, activate, classLevelArrayPos, levelArrayPoscharacter, showName, ref);
        // Abilities with no registered callback get only the special entry.
        if (hashMapSpecialMethods.containsKey(trueName)) {
            hashMapSpecialMethods.get(trueName).executeMethod(mainActivity, activate, classLevelArrayPos, className, levelArrayPoscharacter, showName);
        }
    }

    /**
     * Visits every skill and, for each one whose relevant stat reference is 3, asks the manager to
     * change it to 4 at this level. Deactivation makes the same calls with activate false.
     */
    public void wisdomOfTheAges(String choice, MainActivity mainActivity, int
            classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        Iterator<String> iterator = mainActivity.getSkillsManager().getHashMapSkillInformation().keySet().iterator();
        String skillName;
        while (iterator.hasNext()) {
            skillName = iterator.next();
            // Skills with any other stat reference are left untouched.
            if (mainActivity.getSkillsManager().getHashMapSkillInformation().get(skillName).getRelevantStatRef() == 3)
                mainActivity.getClassSpecialManager().changeRelevantSkillStat(className, activate, classLevelArrayPos,
                        otherArrayPos, skillName, 4);
        }
    }

    /**
     * Adds or removes two fixed free class feats at positions 7 and 15. When choiceFlag is set, a
     * weapon is picked first and recorded for both feats.
     */
    public void battleMaster(final String choice, final MainActivity mainActivity, final
    int classLevelArrayPos, boolean activate, final int otherArrayPos, boolean choiceFlag) {
        Log.w(Constants.TAG, "battlemaster called activate is " + activate);
        final ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        // The class free feats are deactivated before the lists change and added again afterwards,
        // so the feats shown match the updated lists.
        mainActivity.getFeatsManager().deactivateFreeClassFeats(0);
        if (activate) {
            if (choiceFlag) {
                // The feats are added only inside the selector callback, after a weapon has been
                // chosen. The weapon name is stored as extra information for both feats before the
                // free class feats are added again.
                mainActivity.getWeaponSelector().getWeaponFocus(
                        new InterfaceWeaponSelector() {
                            @Override
                            public void setWeaponFocus(String weaponName, String weaponType) {
                                classOutline.getClassFreeFeats(7).add("Weapon Specialization");
                                classOutline.getClassFreeFeats(15).add("Greater Weapon Focus");
                                mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put("Weapon Specialization", weaponName);
                                mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put("Greater Weapon Focus", weaponName);
                                mainActivity.getFeatsManager().addFreeClassFeats(0);
                            }
                        }, false, className, otherArrayPos, false);
            } else {
                // Without choiceFlag the feats are added with no weapon prompt and no extra
                // information written.
                classOutline.getClassFreeFeats(7).add("Weapon Specialization");
                classOutline.getClassFreeFeats(15).add("Greater Weapon Focus");
                mainActivity.getFeatsManager().addFreeClassFeats(0);

            }
        } else {
            // The stored weapon names are removed only when choiceFlag is set, which matches the
            // case in which activation wrote them.
            if (choiceFlag) {
                mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Weapon Specialization");
                mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Greater Weapon Focus");
            }
            Log.w(Constants.TAG, "REMOVING THE FREE FEATS");
            classOutline.getClassFreeFeats(7).remove("Weapon Specialization");
            classOutline.getClassFreeFeats(15).remove("Greater Weapon Focus");


            // Adds the free class feats again after the two removals so the remaining feats are
            // applied.
            mainActivity.getFeatsManager().addFreeClassFeats(0);

        }

    }

    /**
     * Grants two fixed free feats, each with its own fixed value, 6 and 10. Deactivation repeats
     * the same calls with activate false.
     */
    public void thunderFoot(String choice, MainActivity mainActivity, int
            classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(className,
                classLevelArrayPos, "Improved Overrun", 6, activate, otherArrayPos);
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(className,
                classLevelArrayPos, "Greater Overrun", 10, activate, otherArrayPos);
    }

    /**
     * Same pattern as thunderFoot, with two other feats and the values 4 and 9.
     */
    public void cinderDance(String choice, MainActivity mainActivity, int classLevelArrayPos,
                            boolean activate, int otherArrayPos, boolean choiceFlag) {
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(className,
                classLevelArrayPos, "Nimble Moves", 4, activate, otherArrayPos);
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(className,
                classLevelArrayPos, "Acrobatic Steps", 9, activate, otherArrayPos);
    }

    /**
     * Uses the same skill stat change as wisdomOfTheAges, changing reference 3 to 4 for every
     * matching skill.
     */
    public void benefitOfWisdom(String choice, MainActivity mainActivity, int classLevelArrayPos,
                    boolean activate, int otherArrayPos, boolean choiceFlag) {
        Iterator<String> iterator = mainActivity.getSkillsManager().getHashMapSkillInformation().keySet().iterator();
        String skillName;
        while (iterator.hasNext()) {
            skillName = iterator.next();
            if (mainActivity.getSkillsManager().getHashMapSkillInformation().get(skillName).getRelevantStatRef() == 3)
                mainActivity.getClassSpecialManager().changeRelevantSkillStat(className, activate, classLevelArrayPos, otherArrayPos, skillName, 4);
        }
    }

    /**
     * Same pattern as thunderFoot, with two trip feats and the values 4 and 9.
     */
    public void stoneStability(String choice, MainActivity mainActivity, int classLevelArrayPos,
                               boolean activate, int otherArrayPos, boolean choiceFlag) {
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(className,
                classLevelArrayPos, "Improved Trip", 4, activate, otherArrayPos);
        mainActivity.getClassSpecialManager().addFreeFeatWithSetLevels(className,
                classLevelArrayPos, "Greater Trip", 9, activate, otherArrayPos);
    }

    /**
     * Grants one fixed feat as a free feat at the given positions.
     */
    public void intimidatingDisplay(String choice, MainActivity mainActivity,
                                    int classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, activate, classLevelArrayPos, otherArrayPos, "Dazzling Display");
    }

    /**
     * Adds a Swim class skill bonus of the racial type, named "Deep Heart", using fixed numeric
     * arguments.
     */
    public void deepHeart(String choice, MainActivity mainActivity,
                          int classLevelArrayPos, boolean activate, int otherArrayPos, boolean choiceFlag) {
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, activate, 2, 2, Skills.SWIM, 8, "Deep Heart", Constants.RACIAL);
    }
    /**
     * Returns the live map rather than a copy, so callers that change it change this instance's
     * state.
     */
    public HashMap<String, TreeSet<Integer>> getHashMapWanderingSpiritLevels() {
        return hashMapWanderingSpiritLevels;
    }
    /**
     * Builds a reference address from the spirit stored under the choice key. For one particular
     * source tag it appends the lowercased spirit name as an anchor; any other source gets a
     * general base address.
     */
    private String getURLString(MainActivity mainActivity, String choice)
    {
        String url = "";
        String spiritName = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(choice);
        String source = mainActivity.getSpecialManager().getClassSpecials("Shaman Spirits")
                .get(spiritName).getSource();
        if (source.equals("ACG"))
            url = "http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classes/shaman.html#" +
                    spiritName.toLowerCase();
        else
            url = "http://paizo.com/pathfinderRPG/prd/";
        return url;
    }

    /**
     * Offers a wizard bonus feat at this level from two feat categories plus "Spell Mastery". The
     * list is stored in the Wizard outline's bonus feat map for this position.
     */
    public void wizardBonusFeat(String choice, MainActivity mainActivity, int classLevelArrayPos,
                        boolean activate, int otherArrayPos, boolean choiceFlag) {
        // Putting the position in the key lets each level keep its own entry, for example "Wizard
        // Bonus Feat Level 4".
        String nameID = "Wizard Bonus Feat Level " + classLevelArrayPos;
        Wizard wizard = (Wizard) mainActivity.getDataControl().tempData.getHashMapClasses().get("Wizard");
        if (activate) {
            List<String> list = new ArrayList<>();
            list.addAll(mainActivity.getDataControl().getFeatLoader()
                    .getCategoryList(2));
            list.addAll(mainActivity.getDataControl().getFeatLoader()
                    .getCategoryList(8));
            list.add("Spell Mastery");
            wizard.getHashMapBonusFeats(classLevelArrayPos).put(nameID, list);
        } else {
            // Any feat already chosen is cleared before its option list is removed, so no
            // selection refers to a list that no longer exists.
            mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice(className, classLevelArrayPos, nameID);
            wizard.getHashMapBonusFeats(classLevelArrayPos).remove(nameID);
        }
        // Refreshes the bonus feat views after either change.
        mainActivity.getFeatsManager().setBonusFeatFrags();
    }


    /**
     * Must be called before any feature method, because every lookup and grant in this class uses
     * className.
     */
    @Override
    public void setClassName(String className) {
        this.className = className;
    }
}
