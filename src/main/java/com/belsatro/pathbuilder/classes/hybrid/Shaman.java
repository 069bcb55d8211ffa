/*
 * Defines the Shaman class for the character builder. The constructor fixes its casting profile
 * and spell-slot table, and setMainActivity then fills the default feature set with the level
 * position and handler name of each feature. addLevel and removeLevel record which level positions
 * are taken and keep the class manager's caster level in step. Each handler and archetype method
 * takes the same four arguments and runs in the mode set by isClassAddingChoice, with the removal
 * branch undoing the add branch on the shared trigger lists, choice-slot maps, class-skill list
 * and free-feat lists. getHashMapSpecialChoiceItems serves the option maps those handlers stored
 * and builds maps for Extra feats on demand.
 */
package com.belsatro.pathbuilder.classes.hybrid;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classSpecials.ShamanSpiritMethods;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.TreeSet;

public class Shaman extends ClassTemplate {

    /**
     * Sets only fixed casting data and the spell table. The feature set and triggers for this
     * class are built later, in setMainActivity, so a freshly constructed instance has none of
     * them yet.
     */
    public Shaman() {
        babProgression = 0.75;
        className = "Shaman";
        willProgressionSpeed = SAVES_PROGRESSION_FAST;
        spellCastingStatRef = 4;
        divineCaster = true;
        baseCaster = true;
        hasCantrips = true;
        spellList = 14;
        knowsAllSpells = true;
        preparesSpells = true;
        // One entry per class level position: 3 cantrips at the first position and 4 at every
        // later one, twenty entries in all.
        cantripsPerDay = new int[]{3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4};
        // Fills spellsPerDay from the fixed table at the end of this class; none of the flags set
        // above feed into that table.
        setSpellsPerDay();
    }

    @Override
    public void setMainActivity(MainActivity mainActivity) {
        // The reference is stored first, and only then are the default features and archetypes
        // built, so the class has its features only after this call.
        this.mainActivity = mainActivity;
        setClassFeatures();
        setArchetypes();
    }

    @Override
    public void addLevel(MainActivity mainActivity, int classLevelPosition) {
        // The slot is marked before counting, so totalClassLevels matches the number of taken
        // slots as long as every add is paired with a remove at the same position.
        classLevelTaken[classLevelPosition] = true;
        totalClassLevels++;
        // The class is registered in the caster map only when its first level is taken, so a
        // second level does not register it again; every level then shifts caster level by +1 at
        // the given position.
        if (totalClassLevels == 1) {
            mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
        }
        mainActivity.getClassManager().adjustCasterLevel(className, classLevelPosition, 1);
    }

    @Override
    public void removeLevel(MainActivity mainActivity, int classLevelPosition) {
        // Mirrors addLevel: clears the slot, lowers the count and shifts caster level by -1 at the
        // same position.
        classLevelTaken[classLevelPosition] = false;
        totalClassLevels--;
        mainActivity.getClassManager().adjustCasterLevel(className, classLevelPosition, -1);
    }

    @Override
    public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(
            MainActivity mainActivity, String sourceSpecialName,
            int classSpecialSlot) {
        // Options stored by a handler win. Only names with no stored entry fall through to the
        // Extra handling, and any other unknown name gets a new empty map. Example: after hex()
        // ran for "Hex 1", this returns the Shaman Hexes map stored under that key.
        if (hashMapHashMapSpecialChoiceItems.containsKey(sourceSpecialName)) {
            return hashMapHashMapSpecialChoiceItems.get(sourceSpecialName);
        } else if (sourceSpecialName.contains("Extra")) {
            // "Extra Revelation" has to be tested before the general Extra branch because it also
            // contains "Extra". Its options are the union of the Oracle Ancestor and Oracle Time
            // specials, with a later entry replacing an earlier one that has the same key.
            if (sourceSpecialName.contains("Extra Revelation")) {
                HashMap<String, ClassSpecialChoiceInformation> returnMap = new HashMap<>();
                returnMap.putAll(mainActivity.getSpecialManager().getClassSpecials("Oracle Ancestor"));
                returnMap.putAll(mainActivity.getSpecialManager().getClassSpecials("Oracle Time"));
                return returnMap;
            } else {
                // Any other Extra name starts from the general Shaman hexes and adds the hexes of
                // the spirit chosen in the "Spirit" slot, looked up as "Shaman " plus that choice.
                // With no spirit chosen, only the general hexes remain.
                HashMap<String, ClassSpecialChoiceInformation> returnMap = new HashMap<>();
                returnMap.putAll(mainActivity.getSpecialManager().getClassSpecials("Shaman Hexes"));
                if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Spirit")) {
                    String spiritName = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Spirit");
                    returnMap.putAll(mainActivity.getSpecialManager().getClassSpecials("Shaman " + spiritName));
                }

                // Witch hexes are offered to Unsworn Shamans, or when Witch levels still grant an unreplaced hex
                boolean witchHex = false;
                // The nested checks make sure this class has an archetype entry before contains is
                // called on it.
                if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey(className))
                    if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get(className).contains("Unsworn Shaman"))
                        witchHex = true;
                if (!witchHex) {
                    // Turns the Shaman slot into a character level position so the Witch level at
                    // that same point in the build can be read.
                    int classLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classSpecialSlot,
                            className);
                    if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Witch")) {
                        ClassOutline witch = mainActivity.getDataControl().tempData.getHashMapClasses().get("Witch");
                        // Subtracting 1 gives a zero-based Witch level. A result of -1 means no
                        // Witch level at that point, and the whole Witch check below is skipped.
                        int witchLevel = witch.getClassLevelAtCharacterLevel(classLevel) - 1;
                        if (witchLevel > -1) {
                            if (!witch.getDefaultClassSpecialSet().get("Hex 1").hasSpecialBeenReplaced())
                                witchHex = true;
                            // Walks the Witch hexes gained by that level, one every two levels: i
                            // = 1, 3, 5 map to "Hex 2", "Hex 3", "Hex 4" through (i + 3) / 2.
                            // Example: zero-based Witch level 3 checks "Hex 1", then "Hex 2" at i
                            // = 1 and "Hex 3" at i = 3. One unreplaced hex is enough to stop.
                            for (int i = 1; i <= witchLevel; i = i + 2)
                                if (!witch.getDefaultClassSpecialSet().get("Hex " + Integer.toString((i + 3) / 2)).hasSpecialBeenReplaced()) {
                                    witchHex = true;
                                    break;
                                }
                        }
                    }
                }
                // Witch hexes go in last, so a Witch hex that shares a key with a Shaman hex
                // replaces it in the returned map.
                if (witchHex)
                    returnMap.putAll(mainActivity.getSpecialManager().getClassSpecials("Witch Hexes"));

                return returnMap;
            }
        } else
            return new HashMap<>();
    }

    /**
     * Populates the default features and the starting triggers; setMainActivity runs it.
     */
    public void setClassFeatures() {
        skillPointsPerLevel = 4;
        // Triggers are keyed by level position: "Hex" at 1, "Familiar" at 0 and "Wandering Hex" at
        // 5. The archetype methods below add to and remove from these same lists.
        listClassSpecialTriggers[1].add("Hex");
        listClassSpecialTriggers[0].add("Familiar");
        listClassSpecialTriggers[5].add("Wandering Hex");
        // Each entry gives the level position where the feature is gained, a flag, and the name of
        // the handler in this class that applies it ("classSkills", "hex", "spirit" and so on, or
        // null where this class has none), followed by a last string argument.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Spells", new ClassSpecialInformation(0, false, null, null));
        defaultClassSpecialSet.put("Familiar", new ClassSpecialInformation(0, true, "familiar", null));
        // Eight hex features at positions 1, 3, 7, 9, 11, 15, 17 and 19, all run through the same
        // hex handler.
        defaultClassSpecialSet.put("Hex 1", new ClassSpecialInformation(1, false, "hex", null));
        defaultClassSpecialSet.put("Hex 2", new ClassSpecialInformation(3, false, "hex", null));
        defaultClassSpecialSet.put("Hex 3", new ClassSpecialInformation(7, false, "hex", null));
        defaultClassSpecialSet.put("Hex 4", new ClassSpecialInformation(9, false, "hex", null));
        defaultClassSpecialSet.put("Hex 5", new ClassSpecialInformation(11, false, "hex", null));
        defaultClassSpecialSet.put("Hex 6", new ClassSpecialInformation(15, false, "hex", null));
        defaultClassSpecialSet.put("Hex 7", new ClassSpecialInformation(17, false, "hex", null));
        defaultClassSpecialSet.put("Hex 8", new ClassSpecialInformation(19, false, "hex", null));
        defaultClassSpecialSet.put("Spirit", new ClassSpecialInformation(0, false, "spirit", null));
        defaultClassSpecialSet.put("Spirit Animal", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Spirit Magic", new ClassSpecialInformation(0, true, null, ""));
        // Wandering Spirit at position 3 reuses the spirit handler, so it gets its own slot, keyed
        // by its source, with the full Shaman spirit list.
        defaultClassSpecialSet.put("Wandering Spirit", new ClassSpecialInformation(3, false, "spirit", null));
        // Both wandering hex features use wanderingHex, whose slots carry an empty option map.
        defaultClassSpecialSet.put("Wandering Hex 1", new ClassSpecialInformation(5, false, "wanderingHex", null));
        defaultClassSpecialSet.put("Wandering Hex 2", new ClassSpecialInformation(13, false, "wanderingHex", null));
        defaultClassSpecialSet.put("Manifestation", new ClassSpecialInformation(19, false, null, null));
    }

    public void classSkills(String source, MainActivity mainActivity,
                            int level,
                            boolean isClassAddingChoice) {
        // Adding replaces the whole list with the fifteen base skills. The map entry is removed
        // before the put, so the class ends up with exactly this list. Any archetype skill edits
        // made before this call are lost, because a new list replaces the old one.
        if (isClassAddingChoice) {
            String[] skills = {Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C,
                    Skills.DIPLOMACY, Skills.FLY, Skills.HANDLE_ANIMAL, Skills.HEAL,
                    Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_PLANES,
                    Skills.KNOWLEDGE_RELIGION, Skills.PROFESSION_A,
                    Skills.PROFESSION_B, Skills.RIDE, Skills.SPELLCRAFT,
                    Skills.SURVIVAL};
            classSkills = new ArrayList<>();
            Collections.addAll(classSkills, skills);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            // Removal leaves an empty list rather than null, so the archetype methods that edit
            // classSkills afterwards still have a list to work on.
            classSkills = new ArrayList<>();
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // Runs in both branches so the skill totals follow the change either way.
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void proficiencies(String source, MainActivity mainActivity,
                              int level,
                              boolean isClassAddingChoice) {
        // The three proficiency feats are granted at level position 0, and removal takes out the
        // same three strings.
        if (isClassAddingChoice) {
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Armor Proficiency, Light");
        } else {
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Armor Proficiency, Light");
        }
    }

    public void familiar(String source, MainActivity mainActivity,
                         int level, boolean isClassAddingChoice) {
        // Familiar handling, adding and removal alike, goes through ActionFamiliar.award with the
        // mode flag passed on unchanged.
        ActionFamiliar.award(className, isClassAddingChoice, mainActivity, className, level, true, null);
    }

    public void hex(String source, MainActivity mainActivity,
                    int level,
                    boolean isClassAddingChoice) {
        // The Hex trigger is added at this level on add and removed on removal.
        if (isClassAddingChoice) {
            // The trigger and the slot go at the level passed in, so a hex gained at position 7
            // adds its trigger at 7. The null value means nothing has been chosen yet. Regular hex
            // slots offer only the general Shaman hexes.
            listClassSpecialTriggers[level].add("Hex");
            hashMapClassSpecialChoices[level].put(source, null);
            hashMapHashMapSpecialChoiceItems.put(source, mainActivity.getSpecialManager().getClassSpecials("Shaman Hexes"));
        } else {
            listClassSpecialTriggers[level].remove("Hex");
            hashMapClassSpecialChoices[level].remove(source);
            hashMapHashMapSpecialChoiceItems.remove(source);
        }
    }

    public void spirit(String source, MainActivity mainActivity,
                       int level, boolean isClassAddingChoice) {
        if (isClassAddingChoice) {
            // Registers an empty choice under the source name and offers the Shaman spirit list
            // for it; removal drops both entries.
            hashMapClassSpecialChoices[level].put(source, null);
            hashMapHashMapSpecialChoiceItems.put(source, mainActivity.getSpecialManager().getClassSpecials("Shaman Spirits"));
        } else {
            hashMapClassSpecialChoices[level].remove(source);
            hashMapHashMapSpecialChoiceItems.remove(source);
        }
    }

    public void wanderingHex(String source, MainActivity mainActivity,
                             int level, boolean isClassAddingChoice) {
        // The empty map created here is what the slot offers. getHashMapSpecialChoiceItems returns
        // it unchanged, because a stored entry is checked before the Extra handling.
        HashMap<String, ClassSpecialChoiceInformation> returnMap = new HashMap<>();
        if (isClassAddingChoice) {
            hashMapClassSpecialChoices[level].put(source, null);
            hashMapHashMapSpecialChoiceItems.put(source, returnMap);
        } else {
            hashMapClassSpecialChoices[level].remove(source);
            hashMapHashMapSpecialChoiceItems.remove(source);
        }
    }

    public void possessedShaman(String source, MainActivity mainActivity,
                                int level, boolean isClassAddingChoice) {
        if (isClassAddingChoice) {
            // Posts a build message under the key "Possessed Shaman". Removal clears it by that
            // same key, so the two strings must match.
            new ActionBuildMessages(mainActivity).addBuildMessage("Possessed Shaman",
                    "Shared Skill is not currently implemented in Pathbuilder.", true);
        } else {
            new ActionBuildMessages(mainActivity).removeBuildMessage("Possessed Shaman");
        }
    }

    public void speakerForThePast(String source, MainActivity mainActivity,
                                  int level, boolean isClassAddingChoice) {
        if (isClassAddingChoice) {
            // Swaps the familiar trigger at position 0 for a Revelation trigger at position 3;
            // removal reverses the swap.
            listClassSpecialTriggers[0].remove("Familiar");
            listClassSpecialTriggers[3].add("Revelation");
        } else {
            listClassSpecialTriggers[0].add("Familiar");
            listClassSpecialTriggers[3].remove("Revelation");
        }
        String[] skillNames = {Skills.LINGUISTICS, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL,
                Skills.PERCEPTION, Skills.USE_MAGIC_DEVICE};
        // Edits the existing classSkills list in place. classSkills() makes it an ArrayList, so a
        // skill added twice, such as Knowledge History when Name-Keeper is also active, appears
        // twice, and each remove drops only one copy.
        for (String name : skillNames) {
            if (isClassAddingChoice)
                classSkills.add(name);
            else
                classSkills.remove(name);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
        // All five revelation slots share this one map object, so a change to its contents through
        // one slot shows in all five.
        HashMap<String, ClassSpecialChoiceInformation> returnMap = new HashMap<>();
        returnMap.putAll(mainActivity.getSpecialManager().getClassSpecials("Oracle Ancestor"));
        returnMap.putAll(mainActivity.getSpecialManager().getClassSpecials("Oracle Time"));
        // The revelation slots are "Revelation 1" to "Revelation 5" at positions 3, 5, 11, 13 and
        // 19.
        int[] levels = new int[]{3, 5, 11, 13, 19};
        for (int i = 0; i < 5; i++) {
            String name = "Revelation " + (i + 1);
            if (isClassAddingChoice) {
                hashMapClassSpecialChoices[levels[i]].put(name, null);
                hashMapHashMapSpecialChoiceItems.put(name, returnMap);
            } else {
                hashMapClassSpecialChoices[levels[i]].remove(name);
                hashMapHashMapSpecialChoiceItems.remove(name);
            }
        }
    }

    public void unswornShaman(String source, MainActivity mainActivity,
                              int level, boolean isClassAddingChoice) {
        if (isClassAddingChoice) {
            // Moves the hex trigger: "Wandering Hex" leaves position 5 and "Hex" is added at
            // position 0.
            listClassSpecialTriggers[5].remove("Wandering Hex");
            listClassSpecialTriggers[0].add("Hex");
            // The Wandering Spirit 1 slot sits at position 1. Its level set {1, 9, 17} is stored
            // in the ShamanSpiritMethods object found under "Shaman Spirits" in static data, which
            // lives outside this instance, so the removal branch has to delete it again.
            hashMapClassSpecialChoices[1].put("Wandering Spirit 1", null);
            hashMapHashMapSpecialChoiceItems.put("Wandering Spirit 1", mainActivity.getSpecialManager().getClassSpecials("Shaman Spirits"));
            TreeSet<Integer> levels = new TreeSet<>();
            levels.add(1);
            levels.add(9);
            levels.add(17);
            ((ShamanSpiritMethods) mainActivity.getDataControl().staticData.hashMapSpecialMethodLocations.get("Shaman Spirits")).getHashMapWanderingSpiritLevels().put("Wandering Spirit 1", levels);
            // The Wandering Spirit 2 slot sits at position 5, with the level set {5, 13, 19}
            // stored the same way.
            hashMapClassSpecialChoices[5].put("Wandering Spirit 2", null);
            hashMapHashMapSpecialChoiceItems.put("Wandering Spirit 2", mainActivity.getSpecialManager().getClassSpecials("Shaman Spirits"));
            TreeSet<Integer> levels2 = new TreeSet<>();
            levels2.add(5);
            levels2.add(13);
            levels2.add(19);
            ((ShamanSpiritMethods) mainActivity.getDataControl().staticData.hashMapSpecialMethodLocations.get("Shaman Spirits")).getHashMapWanderingSpiritLevels().put("Wandering Spirit 2", levels2);
            // Six "Minor Spirit" slots go at positions 0, 3, 7, 11, 15 and 19. Each gets its own
            // map of Shaman hexes plus Witch hexes, and a Witch entry replaces a Shaman one with
            // the same key.
            int[] hexSlots = new int[]{0, 3, 7, 11, 15, 19};
            for (int i = 0; i < 6; i++) {
                HashMap<String, ClassSpecialChoiceInformation> hexChoices = new HashMap<>();
                hexChoices.putAll(mainActivity.getSpecialManager().getClassSpecials("Shaman Hexes"));
                hexChoices.putAll(mainActivity.getSpecialManager().getClassSpecials("Witch Hexes"));
                String name = "Minor Spirit " + (i + 1);
                hashMapClassSpecialChoices[hexSlots[i]].put(name, null);
                hashMapHashMapSpecialChoiceItems.put(name, hexChoices);
            }

        } else {
            // Removal mirrors the add branch key by key. The names must match exactly, or the
            // entries stay in the maps.
            listClassSpecialTriggers[0].remove("Hex");
            listClassSpecialTriggers[5].add("Wandering Hex");
            hashMapClassSpecialChoices[1].remove("Wandering Spirit 1");
            hashMapHashMapSpecialChoiceItems.remove("Wandering Spirit 1");
            ((ShamanSpiritMethods) mainActivity.getDataControl().staticData.hashMapSpecialMethodLocations.get("Shaman Spirits")).getHashMapWanderingSpiritLevels().remove("Wandering Spirit 1");
            hashMapClassSpecialChoices[5].remove("Wandering Spirit 2");
            hashMapHashMapSpecialChoiceItems.remove("Wandering Spirit 2");
            ((ShamanSpiritMethods) mainActivity.getDataControl().staticData.hashMapSpecialMethodLocations.get("Shaman Spirits")).getHashMapWanderingSpiritLevels().remove("Wandering Spirit 2");
            int[] hexSlots = new int[]{0, 3, 7, 11, 15, 19};
            for (int i = 0; i < 6; i++) {
                String name = "Minor Spirit " + (i + 1);
                hashMapClassSpecialChoices[hexSlots[i]].remove(name);
                hashMapHashMapSpecialChoiceItems.remove(name);
            }
        }
    }

    public void visionary(String source, MainActivity mainActivity,
                          int level, boolean isClassAddingChoice) {
        if (isClassAddingChoice) {
            // Grants Diviner's Delving as a free feat at position 3.
            classFreeFeats[3].add("Diviner's Delving");
        } else {
            classFreeFeats[3].remove("Diviner's Delving");
        }
        if (isClassAddingChoice) {
            // Adds a wandering spirit slot at position 11 and stores its level set {11, 19} in the
            // shared spirit methods object; removal deletes both.
            hashMapClassSpecialChoices[11].put("Wandering Spirit (Visionary)", null);
            hashMapHashMapSpecialChoiceItems.put("Wandering Spirit (Visionary)", mainActivity.getSpecialManager().getClassSpecials("Shaman Spirits"));
            TreeSet<Integer> levels = new TreeSet<>();
            levels.add(11);
            levels.add(19);
            ((ShamanSpiritMethods) mainActivity.getDataControl().staticData.hashMapSpecialMethodLocations.get("Shaman Spirits")).getHashMapWanderingSpiritLevels().put("Wandering Spirit (Visionary)", levels);
        } else {
            hashMapClassSpecialChoices[11].remove("Wandering Spirit (Visionary)");
            hashMapHashMapSpecialChoiceItems.remove("Wandering Spirit (Visionary)");
            ((ShamanSpiritMethods) mainActivity.getDataControl().staticData.hashMapSpecialMethodLocations.get("Shaman Spirits")).getHashMapWanderingSpiritLevels().remove("Wandering Spirit (Visionary)");
        }
    }

    public void witchDoctor(String source, MainActivity mainActivity,
                            int level, boolean isClassAddingChoice) {
        if (isClassAddingChoice) {
            // Adds a Channel Energy trigger at position 3, then one common value adding 1d6 under
            // the same name at each of the nine odd positions from 3 to 19.
            listClassSpecialTriggers[3].add("Channel Energy");
        } else {
            listClassSpecialTriggers[3].remove("Channel Energy");
        }
        for (int i = 3; i < 20; i = i + 2)
            if (isClassAddingChoice) {
                new ActionCommonValue(mainActivity).addCommonValue(className, i, "Channel Energy (Witch Doctor)", " +",
                        "d6", "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric", 1);
            } else {
                // Removal runs through the same nine positions with -1, so the add and remove
                // positions must stay identical.
                new ActionCommonValue(mainActivity).removeCommonValue(className, i, "Channel Energy (Witch Doctor)", -1);
            }
    }

    public void spiritWarden(String source, MainActivity mainActivity,
                             int level, boolean isClassAddingChoice) {
        if (isClassAddingChoice) {
            // Trades Diplomacy and Handle Animal for Intimidate; removal gives both back and takes
            // Intimidate away.
            classSkills.add(Skills.INTIMIDATE);
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.HANDLE_ANIMAL);
        } else {
            classSkills.remove(Skills.INTIMIDATE);
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.HANDLE_ANIMAL);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
        // Channel Energy here starts at position 1, earlier than the Witch Doctor version at 3.
        if (isClassAddingChoice) {
            listClassSpecialTriggers[1].add("Channel Energy");
        } else {
            listClassSpecialTriggers[1].remove("Channel Energy");
        }
        if (isClassAddingChoice) {
            // Adds one d6 value at position 1, and the loop adds more at positions 2, 4, up to 18,
            // making ten entries under this name.
            new ActionCommonValue(mainActivity).addCommonValue(className, 1, "Channel Energy (Spirit Warden)", " +",
                    "d6", "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric", 1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, 1, "Channel Energy (Spirit Warden)", -1);
        }
        for (int i = 2; i < 20; i = i + 2)
            if (isClassAddingChoice) {
                new ActionCommonValue(mainActivity).addCommonValue(className, i, "Channel Energy (Spirit Warden)", " +",
                        "d6", "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric", 1);
            } else {
                new ActionCommonValue(mainActivity).removeCommonValue(className, i, "Channel Energy (Spirit Warden)", -1);
            }
    }

    public void nameKeeper(String source, MainActivity mainActivity,
                           int level, boolean isClassAddingChoice) {
        // Swaps three skills in and three out; removal reverses the swap, and the list is then
        // written back so the skill manager sees the edit.
        if (isClassAddingChoice) {
            classSkills.add(Skills.KNOWLEDGE_ENGINEERING);
            classSkills.add(Skills.KNOWLEDGE_HISTORY);
            classSkills.add(Skills.LINGUISTICS);
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
            classSkills.remove(Skills.KNOWLEDGE_PLANES);
            classSkills.remove(Skills.SURVIVAL);
        } else {
            classSkills.remove(Skills.KNOWLEDGE_ENGINEERING);
            classSkills.remove(Skills.KNOWLEDGE_HISTORY);
            classSkills.remove(Skills.LINGUISTICS);
            classSkills.add(Skills.KNOWLEDGE_NATURE);
            classSkills.add(Skills.KNOWLEDGE_PLANES);
            classSkills.add(Skills.SURVIVAL);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void deepShaman(String source, MainActivity mainActivity,
                           int level, boolean isClassAddingChoice) {
        // Adds or removes only Swim, then writes the list back and refreshes the class skills.
        if (isClassAddingChoice) {
            classSkills.add(Skills.SWIM);
        } else {
            classSkills.remove(Skills.SWIM);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void trueSilveredThrone(String source, MainActivity mainActivity,
                                   int level, boolean isClassAddingChoice) {
        // Adds nine class skills and grants Ritual Hex as a free feat at position 0; removal takes
        // out the same strings.
        if (isClassAddingChoice) {
            classSkills.add(Skills.LINGUISTICS);
            classSkills.add(Skills.SENSE_MOTIVE);
            classSkills.add(Skills.KNOWLEDGE_ARCANA);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.add(Skills.KNOWLEDGE_ENGINEERING);
            classSkills.add(Skills.KNOWLEDGE_GEOGRAPHY);
            classSkills.add(Skills.KNOWLEDGE_HISTORY);
            classSkills.add(Skills.KNOWLEDGE_LOCAL);
            classSkills.add(Skills.KNOWLEDGE_NOBILITY);
            classFreeFeats[0].add("Ritual Hex");
        } else {
            classSkills.remove(Skills.LINGUISTICS);
            classSkills.remove(Skills.SENSE_MOTIVE);
            classSkills.remove(Skills.KNOWLEDGE_ARCANA);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.remove(Skills.KNOWLEDGE_ENGINEERING);
            classSkills.remove(Skills.KNOWLEDGE_GEOGRAPHY);
            classSkills.remove(Skills.KNOWLEDGE_HISTORY);
            classSkills.remove(Skills.KNOWLEDGE_LOCAL);
            classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
            classFreeFeats[0].remove("Ritual Hex");
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void primalWarden(String source, MainActivity mainActivity,
                             int level, boolean isClassAddingChoice) {
        // Sets times selectable to 0 for four hexes in the Shaman Hexes map, so they cannot be
        // picked while the archetype is on. Removal sets each one to 1, not to whatever value it
        // had before. A name missing from that map would make get(name) return null and throw.
        String[] hexNames = {"Chant", "Evil Eye", "Misfortune", "Witch Hex"};
        if (isClassAddingChoice)
            for (String name : hexNames) {
                mainActivity.getSpecialManager().getClassSpecials("Shaman Hexes").get(name).setTimesSelectable(0);
            }
        else {
            for (String name : hexNames) {
                mainActivity.getSpecialManager().getClassSpecials("Shaman Hexes").get(name).setTimesSelectable(1);
            }
        }
    }

    private void setSpellsPerDay() {
        // The table has 20 rows, one per class level position, and nine columns. In each row, -1
        // fills the columns after the last count. A new column opens every second row: row 2 gets
        // column 1, row 4 gets column 2, and so on up to row 16, which gets column 8.
        spellsPerDay = new int[20][9];
        spellsPerDay[0] = new int[]{1, -1, -1, -1, -1, -1, -1, -1, -1};
        spellsPerDay[1] = new int[]{2, -1, -1, -1, -1, -1, -1, -1, -1};
        spellsPerDay[2] = new int[]{2, 1, -1, -1, -1, -1, -1, -1, -1};
        spellsPerDay[3] = new int[]{3, 2, -1, -1, -1, -1, -1, -1, -1};
        spellsPerDay[4] = new int[]{3, 2, 1, -1, -1, -1, -1, -1, -1};
        spellsPerDay[5] = new int[]{3, 3, 2, -1, -1, -1, -1, -1, -1};
        spellsPerDay[6] = new int[]{4, 3, 2, 1, -1, -1, -1, -1, -1};
        spellsPerDay[7] = new int[]{4, 3, 3, 2, -1, -1, -1, -1, -1};
        spellsPerDay[8] = new int[]{4, 4, 3, 2, 1, -1, -1, -1, -1};
        spellsPerDay[9] = new int[]{4, 4, 3, 3, 2, -1, -1, -1, -1};
        spellsPerDay[10] = new int[]{4, 4, 4, 3, 2, 1, -1, -1, -1};
        spellsPerDay[11] = new int[]{4, 4, 4, 3, 3, 2, -1, -1, -1};
        spellsPerDay[12] = new int[]{4, 4, 4, 4, 3, 2, 1, -1, -1};
        spellsPerDay[13] = new int[]{4, 4, 4, 4, 3, 3, 2, -1, -1};
        spellsPerDay[14] = new int[]{4, 4, 4, 4, 4, 3, 2, 1, -1};
        spellsPerDay[15] = new int[]{4, 4, 4, 4, 4, 3, 3, 2, -1};
        spellsPerDay[16] = new int[]{4, 4, 4, 4, 4, 4, 3, 2, 1};
        spellsPerDay[17] = new int[]{4, 4, 4, 4, 4, 4, 3, 3, 2};
        spellsPerDay[18] = new int[]{4, 4, 4, 4, 4, 4, 4, 3, 3};
        spellsPerDay[19] = new int[]{4, 4, 4, 4, 4, 4, 4, 4, 4};
    }
}
