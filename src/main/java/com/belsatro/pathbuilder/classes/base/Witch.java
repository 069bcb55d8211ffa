/*
 * Defines the Witch class for the character builder. The constructor fixes the casting stats and
 * the prepared spell table. setMainActivity registers the class specials, whose effect names match
 * handler methods below such as classSkills, hex and familiar. Every handler takes a gained flag:
 * true applies the effect and false undoes it. The handlers share the inherited classSkills list,
 * the per-level arrays of triggers, choices, free feats and weapon proficiencies, and
 * hashMapHashMapSpecialChoiceItems, which is keyed by special name and read back through
 * getHashMapSpecialChoiceItems. The archetype handlers that edit "Hex N" option maps expect hex to
 * have created those maps already.
 */
package com.belsatro.pathbuilder.classes.base;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Everything here works on fields inherited from ClassTemplate, so the arrays indexed by
 * characterLevelIndex (triggers, choices, free feats) must hold at least 20 slots, since indexes
 * up to 19 are written directly.
 */
public class Witch extends ClassTemplate {

    /**
     * Only fixed values are set here; nothing touches MainActivity, so specials and archetypes
     * stay empty until setMainActivity runs.
     */
    public Witch() {
        this.babProgression = .5;
        this.className = "Witch";
        this.willProgressionSpeed = SAVES_PROGRESSION_FAST;
        this.spellCastingStatRef = 3;
        this.arcaneCaster = true;
        this.baseCaster = true;
        this.classHP = 6;
        this.hasCantrips = true;
        this.spellList = 8;
        this.preparesSpells = true;
        // One entry per class level index 0 to 19: three at the first level, then four from the
        // second level on. diminishedSpellcasting restores this same row when it is lost.
        this.cantripsPerDay = new int[] {3,4,4,4,4,4,4,4,4,4,4,4,4,4,4,4,4,4,4,4};
        // Builds the prepared table that diminishedSpellcasting later decrements and that
        // leyLineGuardian replaces, so it must run before any archetype handler.
        setSpellsPerDay();
    }

    /**
     * The activity is stored before the features are built because handlers and lookups reach
     * managers through it.
     */
    @Override
    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        // setClassFeatures fills defaultClassSpecialSet first, so setArchetypes runs after the
        // base specials exist. The archetype handlers check those "Hex N" entries with
        // hasSpecialBeenReplaced.
        setClassFeatures();
        setArchetypes();
    }

    /**
     * Marks the character level slot as taken and counts it, then shifts this class's caster level
     * by one at that slot through the class manager.
     */
    @Override
    public void addLevel(MainActivity mainActivity, int characterLevelIndex) {
        classLevelTaken[characterLevelIndex] = true;
        totalClassLevels ++;
        // The class is registered as a caster only when the count goes from zero to one, so a
        // second witch level does not register it again.
        if (totalClassLevels == 1) {
            mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
        }
        mainActivity.getClassManager().adjustCasterLevel(className,characterLevelIndex, 1);
    }

    /**
     * Mirrors addLevel but leaves the caster registration in the class manager as it is; only the
     * caster level at that slot is lowered by one.
     */
    @Override
    public void removeLevel(MainActivity mainActivity, int characterLevelIndex) {
        classLevelTaken[characterLevelIndex] = false;
        totalClassLevels --;
        mainActivity.getClassManager().adjustCasterLevel(className,characterLevelIndex, -1);
    }

    /**
     * Returns the option map for a special choice name. Maps prepared by handlers such as patron,
     * hex or the archetypes are returned as stored. Other names are built on each call and are not
     * cached: "Extra" choices get hex or rogue talent options, and any other unknown name gets an
     * empty map.
     */
    @Override
    public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(MainActivity mainActivity, String specialChoice, int characterLevel) {
        // A stored entry always wins, so an "Extra" name that a handler has registered never
        // reaches the building branch below.
        if (hashMapHashMapSpecialChoiceItems.containsKey(specialChoice)) {
            return hashMapHashMapSpecialChoiceItems.get(specialChoice);
        } else {
            HashMap<String, ClassSpecialChoiceInformation> returnHashMap = new HashMap<>();
            if (specialChoice.contains("Extra")) {
                // This branch returns the special manager's map for rogue talents directly rather
                // than a copy in returnHashMap, so callers receive that same object.
                if (specialChoice.contains("Extra Rogue Talent")) {
                    return mainActivity.getSpecialManager().getClassSpecials("Rogue Talents");
                } else {
                    //add all base witch hexes
                    returnHashMap.putAll(mainActivity.getSpecialManager().getClassSpecials("Witch Hexes"));

                    //character level position at this witch level
                    int dataClassLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(characterLevel, className);
                    //if the character also has shaman levels, find shaman level at that point
                    if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Shaman")) {
                        // The character level is first turned into a data array position for this
                        // witch level; the shaman's own class level is then read at that same
                        // position.
                        ClassOutline shaman = mainActivity.getDataControl().tempData.getHashMapClasses().get("Shaman");
                        // The minus one turns the level count into a zero-based level, so no
                        // shaman levels gives -1 and skips the block. For example, three shaman
                        // levels give 2.
                        int shamanClassLevel = shaman.getClassLevelAtCharacterLevel(dataClassLevel) - 1;
                        //if shaman witch has levels
                        if (shamanClassLevel >= 0) {
                            // Index 0 is never read because the loop starts at 1; entries 1 to 8
                            // are compared with the zero-based shaman level. With shamanClassLevel
                            // 2, i = 1 passes (1 <= 2) and i = 2 fails (3 <= 2), so only "Hex 1"
                            // is tested.
                            int[] shamanHexCLvl = new int[] {-1,1,3,7,9,11,15,17,19};
                            //loop through each hex level
                            for (int i = 1; i < 9; i++) {
                                //if falls within shaman hex levels
                                if (shamanHexCLvl[i] <= shamanClassLevel) {
                                    //check if hex has been replaced
                                    String testString = "Hex " + Integer.toString(i);
                                    // The first unreplaced shaman hex slot in reach is enough:
                                    // shaman hexes and the chosen spirit's hexes are added, and
                                    // the method returns at once. Replaced slots let the loop move
                                    // on to the next one.
                                    if (!shaman.getDefaultClassSpecialSet().get(testString).hasSpecialBeenReplaced()) {
                                        //if not replaced add Shaman hex items
                                        returnHashMap.putAll(mainActivity.getSpecialManager().getClassSpecials("Shaman Hexes"));
                                        //get Spirit and add spirit hex items
                                        if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Spirit")) {
                                            String spirit = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Spirit");
                                            returnHashMap.putAll(mainActivity.getSpecialManager().getClassSpecials("Shaman " + spirit));
                                        }
                                        return returnHashMap;
                                    }
                                } else {
                                    // The table rises in order, so once one slot is above the
                                    // shaman level every later slot is too, and the loop can stop.
                                    break;
                                }
                            }

                        }
                    }
                }
            }
            // Reached for non-"Extra" names, and for "Extra" names when no shaman slot qualified;
            // the latter then hold only the base witch hexes.
            return returnHashMap;
        }
    }

    /**
     * Populates the base specials. The third constructor argument names a handler in this class
     * (classSkills, proficiencies, patron, hex, familiar), and a null there means the entry has no
     * handler.
     */
    public void setClassFeatures() {
        this.skillPointsPerLevel = 2;
        // Both triggers go into slot 0; whiteHairedWitch later removes "Hex" from this same slot
        // and adds it back on loss.
        this.listClassSpecialTriggers[0].add("Hex");
        this.listClassSpecialTriggers[0].add("Familiar");

        this.defaultClassSpecialSet.put("Class Skills",new ClassSpecialInformation(0,false,"classSkills",null));
        this.defaultClassSpecialSet.put("Proficiencies",new ClassSpecialInformation(0,false,"proficiencies",null));
        this.defaultClassSpecialSet.put("Patron",new ClassSpecialInformation(0,false,"patron",null));
        this.defaultClassSpecialSet.put("Spells",new ClassSpecialInformation(0,false,null,null));
        this.defaultClassSpecialSet.put("Cantrips",new ClassSpecialInformation(0,false,null,null));
        // Hex 1 and Hex 2 take first values 0 and 1, then the values rise by two up to 19 for Hex
        // 11. The archetype loops over "Hex 1" to "Hex 11" rely on exactly these eleven keys.
        this.defaultClassSpecialSet.put("Hex 1", new ClassSpecialInformation(0,false,"hex",null));
        this.defaultClassSpecialSet.put("Hex 2", new ClassSpecialInformation(1,false,"hex",null));
        this.defaultClassSpecialSet.put("Hex 3", new ClassSpecialInformation(3,false,"hex",null));
        this.defaultClassSpecialSet.put("Hex 4", new ClassSpecialInformation(5,false,"hex",null));
        this.defaultClassSpecialSet.put("Hex 5", new ClassSpecialInformation(7,false,"hex",null));
        this.defaultClassSpecialSet.put("Hex 6", new ClassSpecialInformation(9,false,"hex",null));
        this.defaultClassSpecialSet.put("Hex 7", new ClassSpecialInformation(11,false,"hex",null));
        this.defaultClassSpecialSet.put("Hex 8", new ClassSpecialInformation(13,false,"hex",null));
        this.defaultClassSpecialSet.put("Hex 9", new ClassSpecialInformation(15,false,"hex",null));
        this.defaultClassSpecialSet.put("Hex 10", new ClassSpecialInformation(17,false,"hex",null));
        this.defaultClassSpecialSet.put("Hex 11", new ClassSpecialInformation(19,false,"hex",null));
        // The familiar entry is the one base special other than Major Hex and Grand Hex whose
        // second argument is true. It is also the only one here with a reference string.
        this.defaultClassSpecialSet.put("Witch's Familiar",new ClassSpecialInformation(0,true,"familiar","#witch's-familiar"));
        this.defaultClassSpecialSet.put("Patron Spells 1",new ClassSpecialInformation(1,false,null,null));
        this.defaultClassSpecialSet.put("Patron Spells 2",new ClassSpecialInformation(3,false,null,null));
        this.defaultClassSpecialSet.put("Patron Spells 3",new ClassSpecialInformation(5,false,null,null));
        this.defaultClassSpecialSet.put("Patron Spells 4",new ClassSpecialInformation(7,false,null,null));
        this.defaultClassSpecialSet.put("Patron Spells 5",new ClassSpecialInformation(9,false,null,null));
        this.defaultClassSpecialSet.put("Patron Spells 6",new ClassSpecialInformation(11,false,null,null));
        this.defaultClassSpecialSet.put("Patron Spells 7",new ClassSpecialInformation(13,false,null,null));
        this.defaultClassSpecialSet.put("Patron Spells 8",new ClassSpecialInformation(15,false,null,null));
        this.defaultClassSpecialSet.put("Patron Spells 9",new ClassSpecialInformation(17,false,null,null));
        // Major Hex and Grand Hex take first values 9 and 17, matching Hex 6 and Hex 10, but have
        // no handler.
        this.defaultClassSpecialSet.put("Major Hex",new ClassSpecialInformation(9,true,null, null));
        this.defaultClassSpecialSet.put("Grand Hex",new ClassSpecialInformation(17,true,null, null));
        
    }

    /**
     * On gain the class skill list is rebuilt from the fixed base set, and the skills manager's
     * entry for this class is replaced. Archetype handlers later edit this same list object, so
     * this must run before them.
     */
    public void classSkills(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained) {
        if (gained) {
            String[] freeClassSkills = new String[] {Skills.CRAFT_A,Skills.CRAFT_B,Skills.CRAFT_C,Skills.FLY,Skills.HEAL,Skills.INTIMIDATE,Skills.KNOWLEDGE_ARCANA,Skills.KNOWLEDGE_HISTORY,Skills.KNOWLEDGE_NATURE,Skills.KNOWLEDGE_PLANES,Skills.PROFESSION_A,Skills.PROFESSION_B,Skills.SPELLCRAFT,Skills.USE_MAGIC_DEVICE};
            classSkills = new ArrayList<>();
            Collections.addAll(classSkills, freeClassSkills);
            // Removing before putting keeps the manager's map at one entry for this class name and
            // points it at the new list.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        } else {
            // Loss swaps in a new empty list, so archetype skill edits made afterwards apply to
            // that empty list, not the old one.
            this.classSkills = new ArrayList<>();
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        //refresh class/base skills in skills manager
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds or removes the free feat name in slot 0. List remove drops one matching entry, so gain
     * and loss calls must pair up.
     */
    public void proficiencies(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained) {
        if (gained) {
            classFreeFeats[0].add("Weapon Proficiency, Simple");
        } else {
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
        }
    }

    /**
     * A null value under the special's name marks a pending choice at that level. The option map
     * stored under the same name is what getHashMapSpecialChoiceItems returns for it.
     */
    public void patron(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained){
        //set up the witch patron choices
        HashMap<String,ClassSpecialChoiceInformation> patronItems = new HashMap<>();
        // The options are copied into a fresh map, so later edits to this patron's options do not
        // change the special manager's shared map.
        patronItems.putAll(mainActivity.getSpecialManager().getClassSpecials("Witch Patrons"));
        if (gained) {
            this.hashMapClassSpecialChoices[characterLevelIndex].put(name,null);
            this.hashMapHashMapSpecialChoiceItems.put(name,patronItems);
        } else {
            this.hashMapClassSpecialChoices[characterLevelIndex].remove(name);
            this.hashMapHashMapSpecialChoiceItems.remove(name);
        }
    }

    /**
     * Each hex gets its own copy of the witch hex list under its own name. That is why
     * mountainWitch, veneficusWitch and the others can add extra options to one "Hex N" map
     * without affecting the special manager's map.
     */
    public void hex(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained){
        //set up the witch hex choices
        HashMap<String,ClassSpecialChoiceInformation> hexItems = new HashMap<>();
        hexItems.putAll(mainActivity.getSpecialManager().getClassSpecials("Witch Hexes"));
        if (gained) {
            this.hashMapClassSpecialChoices[characterLevelIndex].put(name,null);
            this.hashMapHashMapSpecialChoiceItems.put(name ,hexItems);
        } else {
            this.hashMapClassSpecialChoices[characterLevelIndex].remove(name);
            this.hashMapHashMapSpecialChoiceItems.remove(name);
        }
    }

    /**
     * All familiar handling is delegated, passing the class name both as owner and as source,
     * along with the level slot and the gained flag.
     */
    public void familiar(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained) {
        ActionFamiliar.award(className, gained, mainActivity, className,characterLevelIndex, true, null);
    }

    /**
     * Adds a Channel Energy trigger and common value for the witch, and offers an extra "Channel
     * Energy" option in each active hex slot from Hex 2 on. Loss removes the trigger, the value
     * and the option again.
     */
    public void hexChanneler(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained) {
        if (gained) {
            this.listClassSpecialTriggers[1].add("Channel Energy");
        } else {
            this.listClassSpecialTriggers[1].remove("Channel Energy");
        }
        if (gained) {
            new ActionCommonValue(mainActivity).addCommonValue(className, 1, "Channel Energy (Witch)", " +", "d6","http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric",1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className,1,"Channel Energy (Witch)",-1);
        }
        //offer channel energy as a choice for each later hex
        for (int i = 2; i < 12; i ++) {
            //check if class special is still active
            String mysteryName = "Hex " + i;
            // Hex 1 is left out because the loop starts at 2. Replaced hex slots are skipped both
            // when adding and when removing, so the replaced state should not change between the
            // two calls.
            if (!defaultClassSpecialSet.get(mysteryName).hasSpecialBeenReplaced()) {
                if (gained) {
                    ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
                    classSpecialChoiceInformation.setDescription("Every time the hex channeler is able to learn a new hex (including major or grand hexes, but not hexes gained through the Extra Hex feat), she can instead increase her channel energy amount by 1d6.");
                    classSpecialChoiceInformation.setItemGroup("Witch Hexes");
                    classSpecialChoiceInformation.setSource("ACG");
                    classSpecialChoiceInformation.setRef("http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classOptions/witch.html#hex-channeler-archetype");
                    // A fresh option object is created for each hex, and it is raised so it can be
                    // picked up to 99 more times. Its effect method is named "hexChannelEnergy".
                    classSpecialChoiceInformation.adjustTimesSelectable(99);
                    classSpecialChoiceInformation.setEffectMethod("hexChannelEnergy");
                    hashMapHashMapSpecialChoiceItems.get(mysteryName).put("Channel Energy",classSpecialChoiceInformation);
                } else {
                    hashMapHashMapSpecialChoiceItems.get(mysteryName).remove("Channel Energy");
                }
            }
        }
    }

    /**
     * Adds the shaman stone hexes to each active Hex 1 to Hex 11 map, or removes them again by
     * key.
     */
    public void mountainWitch(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained) {
        //add stone spirit hexes to each hex choice
        for (int i = 1; i < 12; i ++) {
            //check if class special is still active
            String mysteryName = "Hex " + i;
            if (!defaultClassSpecialSet.get(mysteryName).hasSpecialBeenReplaced()) {
                if (gained) {
                    hashMapHashMapSpecialChoiceItems.get(mysteryName).putAll(mainActivity.getSpecialManager().getClassSpecials("Shaman Stone"));
                } else {
                    // Removal looks up the stone list again and removes each of its keys. A witch
                    // hex that shares a key with a stone hex is removed as well.
                    HashMap<String,ClassSpecialChoiceInformation> stones = mainActivity.getSpecialManager().getClassSpecials("Shaman Stone");
                    for (String stone : stones.keySet()) {
                        hashMapHashMapSpecialChoiceItems.get(mysteryName).remove(stone);
                    }
                }
            }
        }
    }

    /**
     * Swaps Heal for Sense Motive in the class skill list. ArrayList add does not check for an
     * entry already present and remove drops only one match, so each gain must be paired with one
     * loss to return to the base list.
     */
    public void dreamweaver(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained) {
        if (gained) {
            classSkills.add(Skills.SENSE_MOTIVE);
            classSkills.remove(Skills.HEAL);
        } else {
            classSkills.remove(Skills.SENSE_MOTIVE);
            classSkills.add(Skills.HEAL);
        }
        //refresh class/base skills in skills manager
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds three skills on gain and removes them on loss, then puts the same list object back in
     * the skills manager so the refresh sees the edited list.
     */
    public void jinxWitch(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained) {
        if (gained) {
            classSkills.add(Skills.BLUFF);
            classSkills.add(Skills.DISGUISE);
            classSkills.add(Skills.SENSE_MOTIVE);
        } else {
            classSkills.remove(Skills.BLUFF);
            classSkills.remove(Skills.DISGUISE);
            classSkills.remove(Skills.SENSE_MOTIVE);
        }
        //refresh class/base skills in skills manager
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Trades two knowledge skills for Bluff and Knowledge (local). Loss appends the removed skills
     * back at the end of the list, so order can differ from the base list.
     */
    public void alleyWitch(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained) {
        if (gained) {
            classSkills.add(Skills.BLUFF);
            classSkills.add(Skills.KNOWLEDGE_LOCAL);
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
            classSkills.remove(Skills.KNOWLEDGE_PLANES);
        } else {
            classSkills.remove(Skills.BLUFF);
            classSkills.remove(Skills.KNOWLEDGE_LOCAL);
            classSkills.add(Skills.KNOWLEDGE_NATURE);
            classSkills.add(Skills.KNOWLEDGE_PLANES);
        }
        //refresh class/base skills in skills manager
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds both perform skill slots as class skills, or removes them, then refreshes the manager.
     */
    public void rhetorician(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained) {
        if (gained) {
            classSkills.add(Skills.PERFORM_A);
            classSkills.add(Skills.PERFORM_B);
        } else {
            classSkills.remove(Skills.PERFORM_A);
            classSkills.remove(Skills.PERFORM_B);
        }
        //refresh class/base skills in skills manager
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * The free feat goes in slot 1 rather than slot 0, the slot used by proficiencies.
     */
    public void cartomancer(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained) {
        if (gained) {
            classFreeFeats[1].add("Deadly Dealer");
        } else {
            classFreeFeats[1].remove("Deadly Dealer");
        }
    }

    /**
     * Same slot-1 free feat pattern as cartomancer, with a different feat name.
     */
    public void medium(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained) {
        if (gained) {
            classFreeFeats[1].add("Ectoplasmic Spell");
        } else {
            classFreeFeats[1].remove("Ectoplasmic Spell");
        }
    }

    /**
     * Offers selected alchemist discoveries as options in each active hex slot. The deeper entries
     * are offered only from later hex slots.
     */
    public void veneficusWitch(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained) {
        //add poison discoveries to each hex choice
        for (int i = 1; i < 12; i ++) {
            //check if class special is still active
            String mysteryName = "Hex " + i;
            if (!defaultClassSpecialSet.get(mysteryName).hasSpecialBeenReplaced()) {
                if (gained) {
                    hashMapHashMapSpecialChoiceItems.get(mysteryName).put("Concentrate Poison",mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").get("Concentrate Poison"));
                    hashMapHashMapSpecialChoiceItems.get(mysteryName).put("Poison Conversion",mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").get("Poison Conversion"));
                    hashMapHashMapSpecialChoiceItems.get(mysteryName).put("Sticky Poison",mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").get("Sticky Poison"));
                    // Hex 6 to Hex 11 also receive the two mid-tier discoveries. For example, "Hex
                    // 6" holds five added entries and "Hex 10" six, since only Hex 10 and Hex 11
                    // pass i > 9 for Poison Touch.
                    if (i > 5) {
                        hashMapHashMapSpecialChoiceItems.get(mysteryName).put("Malignant Poison",mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").get("Malignant Poison"));
                        hashMapHashMapSpecialChoiceItems.get(mysteryName).put("Nauseating Flesh",mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").get("Nauseating Flesh"));
                        if (i > 9) {
                            hashMapHashMapSpecialChoiceItems.get(mysteryName).put("Poison Touch",mainActivity.getSpecialManager().getClassSpecials("Alchemist Grand Discoveries").get("Poison Touch"));
                        }
                    }
                } else {
                    hashMapHashMapSpecialChoiceItems.get(mysteryName).remove("Concentrate Poison");
                    hashMapHashMapSpecialChoiceItems.get(mysteryName).remove("Poison Conversion");
                    hashMapHashMapSpecialChoiceItems.get(mysteryName).remove("Sticky Poison");
                    if (i > 5) {
                        hashMapHashMapSpecialChoiceItems.get(mysteryName).remove("Malignant Poison");
                        hashMapHashMapSpecialChoiceItems.get(mysteryName).remove("Nauseating Flesh");
                        if (i > 9) {
                            hashMapHashMapSpecialChoiceItems.get(mysteryName).remove("Poison Touch");
                        }
                    }
                }
            }
        }
    }

    /**
     * Trades the base hex trigger for rogue talents: six talent choices at slots 9, 11, 13, 15, 17
     * and 19. The first four draw from a limited rogue talent list, the last two from advanced
     * talents.
     */
    public void whiteHairedWitch(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained) {
        if (gained) {
            // Removing "Hex" from slot 0 undoes the trigger that setClassFeatures added, and loss
            // adds it back at the end of that list.
            this.listClassSpecialTriggers[0].remove("Hex");
            this.listClassSpecialTriggers[9].add("Rogue Talent");
            this.hashMapClassSpecialChoices[9].put("White-Haired Witch Talent 1",null);
            this.hashMapClassSpecialChoices[11].put("White-Haired Witch Talent 2",null);
            this.hashMapClassSpecialChoices[13].put("White-Haired Witch Talent 3",null);
            this.hashMapClassSpecialChoices[15].put("White-Haired Witch Talent 4",null);
            this.hashMapClassSpecialChoices[17].put("White-Haired Witch Talent 5",null);
            this.hashMapClassSpecialChoices[19].put("White-Haired Witch Talent 6",null);
            String[] talents = new String[] {"Assault Leader","Combat Trick","Finesse Rogue","Major Magic","Minor Magic","Positioning Attack","Resiliency","Surprise Attack","Weapon Training"};
            HashMap<String,ClassSpecialChoiceInformation> talentHashMap = new HashMap<>();
            for (String talent : talents) {
                talentHashMap.put(talent,mainActivity.getSpecialManager().getClassSpecials("Rogue Talents").get(talent));
            }
            // The same map object is stored under all four talent names, so a change to one
            // talent's options shows in all four.
            this.hashMapHashMapSpecialChoiceItems.put("White-Haired Witch Talent 1",talentHashMap);
            this.hashMapHashMapSpecialChoiceItems.put("White-Haired Witch Talent 2",talentHashMap);
            this.hashMapHashMapSpecialChoiceItems.put("White-Haired Witch Talent 3",talentHashMap);
            this.hashMapHashMapSpecialChoiceItems.put("White-Haired Witch Talent 4",talentHashMap);
            String[] advancedTalents = new String[] {"Another Day","Defensive Roll","Improved Evasion","Opportunist","Redirect Attack","Slippery Mind","Thoughtful Reexamining"};
            HashMap<String,ClassSpecialChoiceInformation> advancedTalentHashMap = new HashMap<>();
            for (String talent : advancedTalents) {
                advancedTalentHashMap.put(talent,mainActivity.getSpecialManager().getClassSpecials("Rogue Advanced Talents").get(talent));
            }
            // Talents 5 and 6 likewise share one advanced talent map.
            this.hashMapHashMapSpecialChoiceItems.put("White-Haired Witch Talent 5",advancedTalentHashMap);
            this.hashMapHashMapSpecialChoiceItems.put("White-Haired Witch Talent 6",advancedTalentHashMap);
        } else {
            this.listClassSpecialTriggers[0].add("Hex");
            this.listClassSpecialTriggers[9].remove("Rogue Talent");
            this.hashMapClassSpecialChoices[9].remove("White-Haired Witch Talent 1");
            this.hashMapClassSpecialChoices[11].remove("White-Haired Witch Talent 2");
            this.hashMapClassSpecialChoices[13].remove("White-Haired Witch Talent 3");
            this.hashMapClassSpecialChoices[15].remove("White-Haired Witch Talent 4");
            this.hashMapClassSpecialChoices[17].remove("White-Haired Witch Talent 5");
            this.hashMapClassSpecialChoices[19].remove("White-Haired Witch Talent 6");
            this.hashMapHashMapSpecialChoiceItems.remove("White-Haired Witch Talent 1");
            this.hashMapHashMapSpecialChoiceItems.remove("White-Haired Witch Talent 2");
            this.hashMapHashMapSpecialChoiceItems.remove("White-Haired Witch Talent 3");
            this.hashMapHashMapSpecialChoiceItems.remove("White-Haired Witch Talent 4");
            this.hashMapHashMapSpecialChoiceItems.remove("White-Haired Witch Talent 5");
            this.hashMapHashMapSpecialChoiceItems.remove("White-Haired Witch Talent 6");
        }
    }

    /**
     * Turns the witch into a spontaneous caster with new per-day and known tables, each with one
     * row per class level index. Loss rebuilds the prepared table and clears the known table.
     */
    public void leyLineGuardian(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained) {
        if (gained) {
            this.spontaneousCaster = true;
            this.preparesSpells = false;
            this.spellsPerDay = new int[20][9];
            this.spellsPerDay[0] = new int[] {3,-1,-1,-1,-1,-1,-1,-1,-1};
            this.spellsPerDay[1] = new int[] {4,-1,-1,-1,-1,-1,-1,-1,-1};
            this.spellsPerDay[2] = new int[] {5,-1,-1,-1,-1,-1,-1,-1,-1};
            this.spellsPerDay[3] = new int[] {6,3,-1,-1,-1,-1,-1,-1,-1};
            this.spellsPerDay[4] = new int[] {6,4,-1,-1,-1,-1,-1,-1,-1};
            this.spellsPerDay[5] = new int[] {6,5,3,-1,-1,-1,-1,-1,-1};
            this.spellsPerDay[6] = new int[] {6,6,4,-1,-1,-1,-1,-1,-1};
            this.spellsPerDay[7] = new int[] {6,6,5,3,-1,-1,-1,-1,-1};
            this.spellsPerDay[8] = new int[] {6,6,6,4,-1,-1,-1,-1,-1};
            this.spellsPerDay[9] = new int[] {6,6,6,5,3,-1,-1,-1,-1};
            this.spellsPerDay[10] = new int[] {6,6,6,6,4,-1,-1,-1,-1};
            this.spellsPerDay[11] = new int[] {6,6,6,6,5,3,-1,-1,-1};
            this.spellsPerDay[12] = new int[] {6,6,6,6,6,4,-1,-1,-1};
            this.spellsPerDay[13] = new int[] {6,6,6,6,6,5,3,-1,-1};
            this.spellsPerDay[14] = new int[] {6,6,6,6,6,6,4,-1,-1};
            this.spellsPerDay[15] = new int[] {6,6,6,6,6,6,5,3,-1};
            this.spellsPerDay[16] = new int[] {6,6,6,6,6,6,6,4,-1};
            this.spellsPerDay[17] = new int[] {6,6,6,6,6,6,6,5,3};
            this.spellsPerDay[18] = new int[] {6,6,6,6,6,6,6,6,4};
            this.spellsPerDay[19] = new int[] {6,6,6,6,6,6,6,6,6};
            // Rows here have ten columns, while the per-day rows have nine.
            this.spellsKnown = new int[20][10];
            this.spellsKnown[0] = new int[] {4,2,-1,-1,-1,-1,-1,-1,-1,-1};
            this.spellsKnown[1] = new int[] {5,2,-1,-1,-1,-1,-1,-1,-1,-1};
            this.spellsKnown[2] = new int[] {5,3,-1,-1,-1,-1,-1,-1,-1,-1};
            this.spellsKnown[3] = new int[] {6,3,1,-1,-1,-1,-1,-1,-1,-1};
            this.spellsKnown[4] = new int[] {6,4,2,-1,-1,-1,-1,-1,-1,-1};
            this.spellsKnown[5] = new int[] {7,4,2,1,-1,-1,-1,-1,-1,-1};
            this.spellsKnown[6] = new int[] {7,5,3,2,-1,-1,-1,-1,-1,-1};
            this.spellsKnown[7] = new int[] {8,5,3,2,1,-1,-1,-1,-1,-1};
            this.spellsKnown[8] = new int[] {8,5,4,3,2,-1,-1,-1,-1,-1};
            this.spellsKnown[9] = new int[] {9,5,4,3,2,1,-1,-1,-1,-1};
            this.spellsKnown[10] = new int[] {9,5,5,4,3,2,-1,-1,-1,-1};
            this.spellsKnown[11] = new int[] {9,5,5,4,3,2,1,-1,-1,-1};
            this.spellsKnown[12] = new int[] {9,5,5,4,4,3,2,-1,-1,-1};
            this.spellsKnown[13] = new int[] {9,5,5,4,4,3,2,1,-1,-1};
            this.spellsKnown[14] = new int[] {9,5,5,4,4,4,3,2,-1,-1};
            this.spellsKnown[15] = new int[] {9,5,5,4,4,4,3,2,1,-1};
            this.spellsKnown[16] = new int[] {9,5,5,4,4,4,3,3,2,-1};
            this.spellsKnown[17] = new int[] {9,5,5,4,4,4,3,3,2,1};
            this.spellsKnown[18] = new int[] {9,5,5,4,4,4,3,3,3,2};
            this.spellsKnown[19] = new int[] {9,5,5,4,4,4,3,3,3,3};
        } else {
            // Loss rebuilds the prepared table only; cantripsPerDay is not changed here, and any
            // decrement from diminishedSpellcasting is lost with the old table.
            setSpellsPerDay();
            this.spontaneousCaster = false;
            this.preparesSpells = true;
            this.spellsKnown = null;
        }
        // The spell buttons are refreshed after either branch so the GUI matches the new caster
        // type.
        mainActivity.guiUpdater.setSpellButtons(0);
    }

    /**
     * Registers an element choice and a blast choice at slot 0, plus the kinetic blast trigger,
     * and five infusion choices spread across the levels.
     */
    public void havocker(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained) {
        if (gained) {
            hashMapClassSpecialChoices[0].put("Havocker Element",null);
            hashMapHashMapSpecialChoiceItems.put("Havocker Element", mainActivity.getSpecialManager().getClassSpecials("Havocker Elements"));
            hashMapClassSpecialChoices[0].put("Havocker Blast",null);
            hashMapHashMapSpecialChoiceItems.put("Havocker Blast", mainActivity.getSpecialManager().getClassSpecials("Havocker Blasts"));
            listClassSpecialTriggers[0].add("Kinetic Blast");
            int counter = 1;
            // i takes 1, 5, 9, 13 and 17 while counter takes 1 to 5, so "Havocker Infusion 3" sits
            // at slot 9. The removal loop repeats the same steps so the names line up.
            for (int i = 1; i < 20; i = i + 4) {
                String specialName = "Havocker Infusion " + Integer.toString(counter);
                this.hashMapClassSpecialChoices[i].put(specialName,null);
                hashMapHashMapSpecialChoiceItems.put(specialName, mainActivity.getSpecialManager().getClassSpecials("Kineticist Infusions"));
                counter++;
            }
        } else {
            listClassSpecialTriggers[0].remove("Kinetic Blast");
            hashMapClassSpecialChoices[0].remove("Havocker Element");
            hashMapHashMapSpecialChoiceItems.remove("Havocker Element");
            hashMapClassSpecialChoices[0].remove("Havocker Blast");
            hashMapHashMapSpecialChoiceItems.remove("Havocker Blast");
            int counter = 1;
            for (int i = 1; i < 20; i = i + 4) {
                String specialName = "Havocker Infusion " + Integer.toString(counter);
                hashMapClassSpecialChoices[i].remove(specialName);
                hashMapHashMapSpecialChoiceItems.remove(specialName);
                counter++;
            }
        }
    }

    public void tatterdemalion(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained){
        for (String weapon : mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet()) {
            // This is a case-insensitive test, so any weapon name containing "bola" or "whip", or
            // the word "net", is added or removed.
            if (weapon.toLowerCase().contains("bola") || weapon.toLowerCase().contains("whip") || weapon.toLowerCase().matches(".*\\bnet\\b.*")) {
                if (gained) {
                    // Proficiencies go into slot 0 for every matching name in the loaded weapon
                    // details, so loss depends on the same weapon list still being loaded.
                    listClassAwardedWeaponProficiencies[0].add(weapon);
                } else {
                    listClassAwardedWeaponProficiencies[0].remove(weapon);
                }
            }
        }
    }

    /**
     * All of this archetype's handling here is the reduced spellcasting.
     */
    public void witchWatcher(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained){
        diminishedSpellcasting(mainActivity,gained);
    }

    /**
     * Swaps Heal and Fly for Survival and Swim, then replaces the manager's entry for this class
     * with the edited list.
     */
    public void floodWalker(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained) {
        if (gained) {
            classSkills.add(Skills.SURVIVAL);
            classSkills.add(Skills.SWIM);
            classSkills.remove(Skills.HEAL);
            classSkills.remove(Skills.FLY);
        } else {
            classSkills.remove(Skills.SURVIVAL);
            classSkills.remove(Skills.SWIM);
            classSkills.add(Skills.HEAL);
            classSkills.add(Skills.FLY);
        }
        //store class skills in skills manager
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds or removes Diplomacy and Sense Motive. Jinx witch and dreamweaver also touch Sense
     * Motive, and since ArrayList remove drops a single entry, overlapping archetypes each take
     * out one of the added copies.
     */
    public void vellemancer(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained) {
        if (gained) {
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.SENSE_MOTIVE);
        } else {
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.SENSE_MOTIVE);
        }
        //store class skills in skills manager
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Registers a season choice at the level slot where the special was gained, with the season
     * list as its options. Loss must use the same characterLevelIndex to find it.
     */
    public void seasonWitch(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained){
        if (gained) {
            //add season choice
            this.hashMapClassSpecialChoices[characterLevelIndex].put("Season Witch",null);
            this.hashMapHashMapSpecialChoiceItems.put("Season Witch", mainActivity.getSpecialManager().getClassSpecials("Season Witch Seasons"));
        } else {
            //remove season choice
            this.hashMapClassSpecialChoices[characterLevelIndex].remove("Season Witch");
            this.hashMapHashMapSpecialChoiceItems.remove("Season Witch");
        }
    }

    /**
     * Stores three ability increase entries under fixed names in the shared temp data, owned by
     * this class. A second gain overwrites them rather than adding more.
     */
    public void hagbound(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained) {
        if (gained) {
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Hagbound 1",new AbilityIncreaseItem(className,1,0,2, Constants.SIZE));
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Hagbound 2",new AbilityIncreaseItem(className,7,0,4, Constants.SIZE));
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Hagbound 3",new AbilityIncreaseItem(className,13,0,6, Constants.SIZE));
        } else {
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Hagbound 1");
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Hagbound 2");
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Hagbound 3");
        }
        // Stats are recalculated after either branch so the added or removed increases take
        // effect.
        new ActionAbilities(mainActivity).onStatChanged(0);
    }

    /**
     * Switches the spellcasting reference between 5 and the constructor's value, and raises or
     * lowers the Charm hex's selected count by one in the special manager.
     */
    public void seducer(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained) {
        if (gained) {
            //set Spellcasting ability
            this.spellCastingStatRef = 5;
            //adjust times the charm hex counts as selected
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Witch Hexes","Charm",1);
        } else {
            //set Spellcasting ability
            this.spellCastingStatRef = 3;
            //undo the charm hex adjustment
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Witch Hexes","Charm",-1);
        }
    }

    /**
     * The free feat goes into slot 5.
     */
    public void demonSworn(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained){
        if (gained) {
            classFreeFeats[5].add("Improved Familiar");
        } else {
            classFreeFeats[5].remove("Improved Familiar");
        }
    }

    /**
     * Adds the shaman wave hexes to all eleven hex maps. Unlike the other hex handlers, replaced
     * hex slots are not skipped, so every "Hex N" map must exist.
     */
    public void coralWitch(String name, MainActivity mainActivity, int characterLevelIndex, boolean gained){
        if (gained) {
            for (int i = 1; i <= 11; i ++) {
                String hex = "Hex " + i;
                hashMapHashMapSpecialChoiceItems.get(hex).putAll(mainActivity.getSpecialManager().getClassSpecials("Shaman Waves"));
            }
        } else {
            for (int i = 1; i <= 11; i ++) {
                String hex = "Hex " + i;
                HashMap<String,ClassSpecialChoiceInformation> waves = mainActivity.getSpecialManager().getClassSpecials("Shaman Waves");
                for (String wave : waves.keySet()) {
                    hashMapHashMapSpecialChoiceItems.get(hex).remove(wave);
                }
            }
        }
    }

    /**
     * On gain lowers cantrips and every usable per-day entry by one in whichever table is current.
     * On loss restores both prepared defaults.
     */
    private void diminishedSpellcasting(MainActivity mainActivity, boolean gained) {
        if (gained) {
            this.cantripsPerDay = new int[] {2,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3};
            for (int i = 0; i < 20; i++) {
                for (int j = 0; j < 9; j++){
                    // Entries of -1 are skipped by the > -1 test, but a 0 would drop to -1. For
                    // example, the prepared row {2,1,...} at slot 2 becomes {1,0,...}. Every gain
                    // call lowers the table again, so gain and loss must alternate.
                    if (spellsPerDay[i][j] > -1) {
                        spellsPerDay[i][j] --;
                    }
                }
            }
        } else {
            // Loss rebuilds the prepared witch table, which drops the decrements and any table set
            // by leyLineGuardian. The cantrip row set here matches the constructor's row.
            this.cantripsPerDay = new int[] {3,4,4,4,4,4,4,4,4,4,4,4,4,4,4,4,4,4,4,4};
            setSpellsPerDay();
        }
        mainActivity.guiUpdater.setSpellButtons(0);
    }

    /**
     * Rebuilds a fresh prepared table of 20 rows by 9 columns and replaces any table set earlier,
     * including one decremented or set by an archetype.
     */
    private void setSpellsPerDay() {
        this.spellsPerDay = new int[20][9];
        this.spellsPerDay[0] = new int[] {1,-1,-1,-1,-1,-1,-1,-1,-1};
        this.spellsPerDay[1] = new int[] {2,-1,-1,-1,-1,-1,-1,-1,-1};
        this.spellsPerDay[2] = new int[] {2,1,-1,-1,-1,-1,-1,-1,-1};
        this.spellsPerDay[3] = new int[] {3,2,-1,-1,-1,-1,-1,-1,-1};
        this.spellsPerDay[4] = new int[] {3,2,1,-1,-1,-1,-1,-1,-1};
        this.spellsPerDay[5] = new int[] {3,3,2,-1,-1,-1,-1,-1,-1};
        this.spellsPerDay[6] = new int[] {4,3,2,1,-1,-1,-1,-1,-1};
        this.spellsPerDay[7] = new int[] {4,3,3,2,-1,-1,-1,-1,-1};
        this.spellsPerDay[8] = new int[] {4,4,3,2,1,-1,-1,-1,-1};
        this.spellsPerDay[9] = new int[] {4,4,3,3,2,-1,-1,-1,-1};
        this.spellsPerDay[10] = new int[] {4,4,4,3,2,1,-1,-1,-1};
        this.spellsPerDay[11] = new int[] {4,4,4,3,3,2,-1,-1,-1};
        this.spellsPerDay[12] = new int[] {4,4,4,4,3,2,1,-1,-1};
        this.spellsPerDay[13] = new int[] {4,4,4,4,3,3,2,-1,-1};
        this.spellsPerDay[14] = new int[] {4,4,4,4,4,3,2,1,-1};
        this.spellsPerDay[15] = new int[] {4,4,4,4,4,3,3,2,-1};
        this.spellsPerDay[16] = new int[] {4,4,4,4,4,4,3,2,1};
        this.spellsPerDay[17] = new int[] {4,4,4,4,4,4,3,3,2};
        this.spellsPerDay[18] = new int[] {4,4,4,4,4,4,4,3,3};
        this.spellsPerDay[19] = new int[] {4,4,4,4,4,4,4,4,4};
    }
}
