/*
 * Defines a spontaneous arcane hybrid class: fixed progression numbers and spell tables, plus a
 * table of named class features, each tied to a zero-based level index and optionally to a handler
 * method in this class. Every handler takes (key, mainActivity, level, add) and undoes with
 * add=false exactly what it does with add=true, writing into per-level arrays inherited from
 * ClassTemplate or into managers reached through MainActivity. The constructor can build the spell
 * tables on its own, but setMainActivity must run before any handler that goes through
 * setOrUnsetSkillBonus, because that helper reads the stored field rather than a parameter.
 * Several archetype handlers edit entries that proficiencies or classSkills created, so they
 * expect those to have been applied first.
 */
package com.belsatro.pathbuilder.classes.hybrid;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class Skald extends ClassTemplate {	
    
    /**
     * Sets only values that need no MainActivity. The spell tables can therefore be built here,
     * while feature setup waits for setMainActivity.
     */
    public Skald() {
        this.babProgression = 0.75;
        this.className = "Skald";
        this.fortProgressionSpeed = SAVES_PROGRESSION_FAST;
        this.willProgressionSpeed = SAVES_PROGRESSION_FAST;
        this.spellCastingStatRef = 5;
        
        this.arcaneCaster = true;
        this.spontaneousCaster = true;
        this.baseCaster = true;
        
        this.hasCantrips = true;
        
        this.spellList = 4;
        
        setSpellsPerDay();
    }
    
    /**
     * Stores the activity before building features, because setOrUnsetSkillBonus later reads this
     * field and not the argument each handler receives.
     */
    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        setClassFeatures();
        setArchetypes();
    }
    
    /**
     * level is a zero-based index into classLevelTaken. The class is registered as a caster only
     * when the running count reaches 1, ahead of the adjustment, so the entry exists before its
     * level changes. Taking indices 0 then 1 gives counts 1 (register, then +1) and 2 (+1 only).
     */
    @Override
    public void addLevel(MainActivity mainActivity, int level) {
        classLevelTaken[level] = true;
        totalClassLevels += 1;
        if (totalClassLevels == 1) {
            mainActivity.getClassManager().addCasterClassToCasterHashMap(this.className);
        }
        mainActivity.getClassManager().adjustCasterLevel(this.className, level, 1);
    }
    
    /**
     * Only lowers the count and the caster level by one; the caster registration made on the first
     * level stays in place even when the count returns to zero.
     */
    @Override
    public void removeLevel(MainActivity mainActivity, int level) {
        classLevelTaken[level] = false;
        totalClassLevels -= 1;
        mainActivity.getClassManager().adjustCasterLevel(this.className, level, -1);
    }
    
    /**
     * Lookup order matters: choice maps stored by handlers win first, so keys such as "Red Tongue
     * Talent 2" resolve there. Any other key containing "Extra Rogue Talent" falls back to the
     * "Rogue Talents" group, and anything else gets a new empty map, so that last branch never
     * yields null.
     */
    @Override
    public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(MainActivity mainActivity, String key, int level) {
        if (hashMapHashMapSpecialChoiceItems.containsKey(key)) {
            return hashMapHashMapSpecialChoiceItems.get(key);
        } else if (key.contains("Extra Rogue Talent")) {
            return mainActivity.getSpecialManager().getClassSpecials("Rogue Talents");
        } else {
            return new HashMap<String, ClassSpecialChoiceInformation>();
        }
    }
    
    /**
     * The first argument of each entry is a zero-based level index, so 2 means 3rd level. This
     * matches the battle scion text, which puts rage powers at 3rd level and every three levels
     * after. A non-null third argument matches the name of a handler method below taking (key,
     * mainActivity, level, add), so keep both spellings equal when renaming either.
     */
    public void setClassFeatures() {      
        
        // Four skill ranks per class level.
        skillPointsPerLevel = 4;
        
        // Triggers go into the per-level lists at indices 0, 1 and 2, the same indices the
        // matching features below use.
        listClassSpecialTriggers[0].add("Bardic Performance");
        listClassSpecialTriggers[1].add("Versatile Performance");
        listClassSpecialTriggers[2].add("Rage Power");
        
        // The arguments are the level index, a flag, the handler name (null means no handler runs)
        // and a reference fragment. Only entries with a handler name change character data.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Raging Song", new ClassSpecialInformation(0, true, null, "#raging-song"));
        defaultClassSpecialSet.put("Bardic Knowledge", new ClassSpecialInformation(0, true, "bardicKnowledge", ""));
        defaultClassSpecialSet.put("Spells", new ClassSpecialInformation(0, false, null, null));
        defaultClassSpecialSet.put("Scribe Scroll", new ClassSpecialInformation(0, true, "scribeScroll", ""));
        // The numeric suffixes keep the four map keys distinct. The handler receives that key and
        // uses it as the name of the choice slot, so each slot at indices 1, 6, 11 and 16 is
        // separate.
        defaultClassSpecialSet.put("Versatile Performance 1", new ClassSpecialInformation(1, false, "versatilePerformance", "#versatile-performance"));
        defaultClassSpecialSet.put("Versatile Performance 2", new ClassSpecialInformation(6, false, "versatilePerformance", "#versatile-performance"));
        defaultClassSpecialSet.put("Versatile Performance 3", new ClassSpecialInformation(11, false, "versatilePerformance", "#versatile-performance"));
        defaultClassSpecialSet.put("Versatile Performance 4", new ClassSpecialInformation(16, false, "versatilePerformance", "#versatile-performance"));
        
        defaultClassSpecialSet.put("Inspired Rage", new ClassSpecialInformation(0, true, null, "#inspired-rage"));
        defaultClassSpecialSet.put("Song of Marching", new ClassSpecialInformation(2, true, null, "#song-of-marching"));
        defaultClassSpecialSet.put("Song of Strength", new ClassSpecialInformation(5, true, null, "#song-of-strength"));
        defaultClassSpecialSet.put("Dirge of Doom", new ClassSpecialInformation(9, true, null, "#dirge-of-doom"));
        defaultClassSpecialSet.put("Song of the Fallen", new ClassSpecialInformation(13, true, null, "#song-of-the-fallen"));
        defaultClassSpecialSet.put("Well-Versed", new ClassSpecialInformation(1, true, null, "#well-versed"));
        // Six rage power slots, three indices apart, from index 2 up to 17. Each key becomes its
        // own choice slot through ragePower.
        defaultClassSpecialSet.put("Rage Power 1", new ClassSpecialInformation(2, false, "ragePower", null));
        defaultClassSpecialSet.put("Rage Power 2", new ClassSpecialInformation(5, false, "ragePower", null));
        defaultClassSpecialSet.put("Rage Power 3", new ClassSpecialInformation(8, false, "ragePower", null));
        defaultClassSpecialSet.put("Rage Power 4", new ClassSpecialInformation(11, false, "ragePower", null));
        defaultClassSpecialSet.put("Rage Power 5", new ClassSpecialInformation(14, false, "ragePower", null));
        defaultClassSpecialSet.put("Rage Power 6", new ClassSpecialInformation(17, false, "ragePower", null));
        
        defaultClassSpecialSet.put("Uncanny Dodge", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Spell Kenning", new ClassSpecialInformation(4, true, null, "#spell-kenning"));
        defaultClassSpecialSet.put("Lore Master", new ClassSpecialInformation(6, true, null, "#lore-master"));
        defaultClassSpecialSet.put("Improved Uncanny Dodge", new ClassSpecialInformation(7, true, null, ""));
        // Each of the three entries calls damageReduction once at its own index, adding 1 each
        // time. Reaching index 18 therefore runs it at 8, 13 and 18 for a total of 3.
        defaultClassSpecialSet.put("Damage Reduction 1/-", new ClassSpecialInformation(8, false, "damageReduction", ""));
        defaultClassSpecialSet.put("Damage Reduction 2/-", new ClassSpecialInformation(13, false, "damageReduction", ""));
        defaultClassSpecialSet.put("Damage Reduction 3/-", new ClassSpecialInformation(18, false, "damageReduction", ""));
        defaultClassSpecialSet.put("Master Skald", new ClassSpecialInformation(19, true, null, "#master-skald"));
    }
    
    /**
     * Builds a fresh list each time, so reapplying with add=true discards any in-place edits that
     * boldSchemer made to the previous list.
     */
    public void classSkills(String key, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            String skills[] = {Skills.ACROBATICS, Skills.APPRAISE, Skills.BLUFF, Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.DIPLOMACY, Skills.ESCAPE_ARTIST, Skills.HANDLE_ANIMAL, Skills.INTIMIDATE, Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS, Skills.PERCEPTION, Skills.PERFORM_A, Skills.PERFORM_B, Skills.PROFESSION_A, Skills.PROFESSION_B, Skills.RIDE, Skills.SENSE_MOTIVE, Skills.SPELLCRAFT, Skills.SWIM, Skills.USE_MAGIC_DEVICE};
            
            this.classSkills = new ArrayList<String>();
            Collections.addAll(this.classSkills, skills);
            
            // Removing before putting drops the old list from the manager's map, even though put
            // alone would replace it.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, this.classSkills);

        } else {
            // Removal leaves an empty list rather than null, so handlers that later edit
            // classSkills in place still have a list to work on.
            this.classSkills = new ArrayList<String>();
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);            
        }
        
        // The manager recomputes class skills from its map, so this call must follow the map
        // change in both branches.
        mainActivity.getSkillsManager().updateClassSkills();       
    }
    
    /**
     * Adds and removes the same five names at index 0. warDrummer and urbanSkald take two of these
     * out and put them back, so they rely on this having been applied.
     */
    public void proficiencies(String key, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
        }
    }
    
    /**
     * Gives all ten Knowledge skills one untyped item each under the group name "Bardic
     * Knowledge", which is also the name used to remove them.
     */
    public void bardicKnowledge(String key, MainActivity mainActivity, int level, boolean add) {
        String skills[] = {Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION};
        
        setOrUnsetSkillBonus("Bardic Knowledge", skills, add);        
    }
    
    /**
     * Each add raises one shared named value by 1 for the given level, and each remove passes -1
     * for that level. Stacking therefore comes from how many default entries have fired, not from
     * the key.
     */
    public void damageReduction(String key, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            new ActionCommonValue(mainActivity).addCommonValue(this.className, level, "Damage Reduction (Skald)", " ", "/-", "http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classes/skald.html", 1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(this.className, level, "Damage Reduction (Skald)", -1);
        }
    }
    
    /**
     * Opens a choice slot at the given level with no selection yet (null) and records the rage
     * power group as its options under the same key. getHashMapSpecialChoiceItems then serves that
     * key from its first branch.
     */
    public void ragePower(String key, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            hashMapClassSpecialChoices[level].put(key, null);
            hashMapHashMapSpecialChoiceItems.put(key, mainActivity.getSpecialManager().getClassSpecials("Barbarian Rage Powers"));
        } else {
            hashMapClassSpecialChoices[level].remove(key);
            hashMapHashMapSpecialChoiceItems.remove(key);
        }
    }
    
    /**
     * Same slot pattern as ragePower, but the options come from the versatile performance group.
     */
    public void versatilePerformance(String key, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            hashMapClassSpecialChoices[level].put(key, null);
            hashMapHashMapSpecialChoiceItems.put(key, mainActivity.getSpecialManager().getClassSpecials("Bard Versatile Performances"));
        } else {
            hashMapClassSpecialChoices[level].remove(key);
            hashMapHashMapSpecialChoiceItems.remove(key);
        }
    }
    
    /**
     * Uses the level it is given, which is index 0 for the default entry, instead of a fixed
     * index.
     */
    public void scribeScroll(String key, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            classFreeFeats[level].add("Scribe Scroll");
        } else {
            classFreeFeats[level].remove("Scribe Scroll");
        }
    }
    
    /**
     * Ignores the level argument and adds one effective Druid level at every one of the 20
     * indices. Removal subtracts one at each, so a single add and remove pair nets zero across the
     * table.
     */
    public void totemicSkald(String key, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            for (int i = 0; i < 20; i++) {
                mainActivity.getClassManager().addEffectiveLevel(className, "Druid", i, 1);
            }
        } else {
            for (int i = 0; i < 20; i++) {
                mainActivity.getClassManager().addEffectiveLevel(className, "Druid", i, -1);                
            }
        }
    }
    
    /**
     * Each skill gets its own SkillIncreaseItem instance. Removal needs only the skill and the
     * group name "Dragon Skald", not the items.
     */
    public void dragonSkald(String key, MainActivity mainActivity, int level, boolean add) {
        SkillIncreaseItem skillBonus1;
        SkillIncreaseItem skillBonus2;
        SkillsManager skillsManager = mainActivity.getSkillsManager();
        if (add) {
            skillBonus1 = new SkillIncreaseItem(className, level, Constants.UNTYPED, -1);
            skillBonus2 = new SkillIncreaseItem(className, level, Constants.UNTYPED, -1);
            skillsManager.addSkillIncreaseItem(Skills.PROFESSION_A, skillBonus1, "Dragon Skald");
            skillsManager.addSkillIncreaseItem(Skills.SWIM, skillBonus2, "Dragon Skald");
        } else {
            skillsManager.removeSkillIncreaseItem(Skills.PROFESSION_A, "Dragon Skald");
            skillsManager.removeSkillIncreaseItem(Skills.SWIM, "Dragon Skald");
        }
    }
    
    /**
     * Swaps the all-martial proficiency for greatclub only, adds two untyped skill items, and
     * grants feats at indices 5 and 6. The extra-information map records "Greatclub" against
     * Improved Critical for this class. The remove branch re-adds Martial(all) unconditionally, so
     * it expects proficiencies(add) to be in effect.
     */
    public void warDrummer(String key, MainActivity mainActivity, int level, boolean add) {
        SkillIncreaseItem skillBonus1;
        SkillIncreaseItem skillBonus2;
        SkillsManager skillsManager = mainActivity.getSkillsManager();
        if(add) {
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
            listClassAwardedWeaponProficiencies[0].add("Greatclub");
            skillBonus1 = new SkillIncreaseItem(className, level, Constants.UNTYPED, -1);
            skillBonus2 = new SkillIncreaseItem(className, level, Constants.UNTYPED, -1);
            skillsManager.addSkillIncreaseItem(Skills.INTIMIDATE, skillBonus1, "War Drummer");
            skillsManager.addSkillIncreaseItem(Skills.BLUFF, skillBonus2, "War Drummer");
            classFreeFeats[5].add("Improved Critical");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put("Improved Critical", "Greatclub");
            classFreeFeats[6].add("Craft Magic Arms and Armor");
        }else {
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
            listClassAwardedWeaponProficiencies[0].remove("Greatclub");
            skillsManager.removeSkillIncreaseItem(Skills.INTIMIDATE, "War Drummer");
            skillsManager.removeSkillIncreaseItem(Skills.BLUFF, "War Drummer");
            classFreeFeats[5].remove("Improved Critical");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Improved Critical");
            classFreeFeats[6].remove("Craft Magic Arms and Armor");
        }
    }
    
    /**
     * Edits the index-0 entry that proficiencies created, and its remove branch restores that
     * entry.
     */
    public void urbanSkald(String key, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            classFreeFeats[0].remove("Armor Proficiency, Medium");
        } else {
            classFreeFeats[0].add("Armor Proficiency, Medium");
        }
    }
    
    /**
     * Two free feats, one at index 0 and one at index 16, added and removed together.
     */
    public void spellWarrior(String key, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            classFreeFeats[0].add("Improved Counterspell");
            classFreeFeats[16].add("Parry Spell");
        } else {
            classFreeFeats[0].remove("Improved Counterspell");
            classFreeFeats[16].remove("Parry Spell");
        }
    }
    
    /**
     * The Intimidate bonus goes under the group "Battle Scion". An extra entry is also put into
     * the "Barbarian Rage Powers" group, the same group ragePower fetches options from, with 99 as
     * its selection limit and "battleScionFeat" stored as its effect method name.
     */
    public void battleScion(String key, MainActivity mainActivity, int level, boolean add) {
        String skills[] = {Skills.INTIMIDATE};
        
        setOrUnsetSkillBonus("Battle Scion",  skills, add);
        
        if (add) {
            ClassSpecialChoiceInformation specialChoiceInfo = new ClassSpecialChoiceInformation();
            specialChoiceInfo.setDescription("Whenever a battle scion would gain a rage power from the skald's rage power ability (at 3rd level and every 3 skald levels thereafter), she can instead choose to gain a combat feat or teamwork feat for which she meets the prerequisites.");
            specialChoiceInfo.setRef("http://www.d20pfsrd.com/classes/hybrid-classes/skald/archetypes/paizo---skald-archetypes/battle-scion-skald-archetype");
            specialChoiceInfo.setSource("Ultimate Intrigue");
            specialChoiceInfo.setTimesSelectable(99);
            specialChoiceInfo.setItemGroup("Barbarian Rage Powers");
            specialChoiceInfo.setEffectMethod("battleScionFeat");
            mainActivity.getSpecialManager().getClassSpecials("Barbarian Rage Powers").put("Battle Scion Feat", specialChoiceInfo);
            
        } else {
            mainActivity.getSpecialManager().getClassSpecials("Barbarian Rage Powers").remove("Battle Scion Feat");
        }
    }
    
    /**
     * Edits this.classSkills in place, so classSkills(add) must have built the list first. From
     * the 32 base skills, add gives 32 + 3 - 3 = 32. Nothing guards against a repeated add, which
     * would list the three new skills twice. Removal appends the Knowledge skills at the end, so
     * list order changes but membership returns to the original.
     */
    public void boldSchemer(String key, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            classSkills.add(Skills.DISABLE_DEVICE);
            classSkills.add(Skills.SLEIGHT_OF_HAND);
            classSkills.add(Skills.STEALTH);
            classSkills.remove(Skills.KNOWLEDGE_ARCANA);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.remove(Skills.KNOWLEDGE_PLANES);            
        } else {
            classSkills.remove(Skills.DISABLE_DEVICE);
            classSkills.remove(Skills.SLEIGHT_OF_HAND);
            classSkills.remove(Skills.STEALTH);
            classSkills.add(Skills.KNOWLEDGE_ARCANA);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.add(Skills.KNOWLEDGE_PLANES);            
        }
        // Re-puts the same list so the manager's map holds it even if an earlier remove dropped
        // the entry, then recomputes.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }
    
    /**
     * Two free feats at indices 0 and 6, removed by name.
     */
    public void warlord(String key, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            classFreeFeats[0].add("Intimidating Prowess");
            classFreeFeats[6].add("Leadership");
        } else {
            classFreeFeats[0].remove("Intimidating Prowess");
            classFreeFeats[6].remove("Leadership");
        }
    }
    
    /**
     * The key argument is overwritten. The loop runs i = 6, 11, 16 (21 stops it) and builds keys
     * "Red Tongue Talent 1" to "3" at those indices, each offering the "Rogue Talents" group. The
     * trigger is added once, at index 6 only.
     */
    public void redTongue(String key, MainActivity mainActivity, int level, boolean add) {
        int timesSelected = 1;
        int hashMapToAdjust;

        for (int i = 6; i < 20; i+=5) {
            hashMapToAdjust = i;
            key = "Red Tongue Talent " + Integer.toString(timesSelected);
            if (add) {
                hashMapClassSpecialChoices[hashMapToAdjust].put(key, null);
                hashMapHashMapSpecialChoiceItems.put(key, mainActivity.getSpecialManager().getClassSpecials("Rogue Talents"));
            } else {
                hashMapClassSpecialChoices[hashMapToAdjust].remove(key);
                hashMapHashMapSpecialChoiceItems.remove(key);
            }
            timesSelected += 1;
        }
        
        if (add) {
            listClassSpecialTriggers[6].add("Rogue Talent");
        } else {
            listClassSpecialTriggers[6].remove("Rogue Talent");
        }
    }
    
    /**
     * Stored under a fixed name in a HashMap, so a second add replaces the first item instead of
     * stacking, and a single remove clears it.
     */
    public void fatedChampion(String key, MainActivity mainActivity, int level, boolean add) {
        InitiativeIncreaseItem initIncreaseItem;
        if(add) {
            Log.w("hj", "adding init");
            initIncreaseItem = new InitiativeIncreaseItem(className, 0, -1, Constants.UNTYPED);            
            mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Fated Champion", initIncreaseItem);
        } else {
            mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Fated Champion");
        }
    }
    
    /**
     * Grants Endurance at index 0, then scans every loaded feat and collects the names whose
     * required-feat list contains "Endurance". The list becomes a bonus feat choice at index 5 and
     * may be empty. Endurance itself is not in it.
     */
    public void boaster(String key, MainActivity mainActivity, int level, boolean add) {
        if(add) {
            classFreeFeats[0].add("Endurance");
            ArrayList<String> featReq = new ArrayList<String>();
            FeatInformation feat;
            for (String tempKey : mainActivity.getDataControl().getFeatLoader().getHashMapFeats().keySet()) {
                feat = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(tempKey);
                if (feat.getListRequiredFeats().contains("Endurance")) {
                    featReq.add(tempKey);
                }
            }
            hashMapBonusFeats[5].put("Boaster Feat", featReq);
        }else {
            classFreeFeats[0].remove("Endurance");
            hashMapBonusFeats[5].remove("Boaster Feat");
        }
    }
    
    /**
     * Three skills get untyped items under one group name, so one remove call clears all three.
     */
    public void twilightSpeaker(String key, MainActivity mainActivity, int level, boolean add) {
        String skills[] = {Skills.SENSE_MOTIVE, Skills.DIPLOMACY, Skills.BLUFF};
        
        setOrUnsetSkillBonus("Twilight Speaker",  skills, add);
    }
    
    /**
     * The choice list holds every loaded feat that requires Endurance, followed by the three named
     * feats. One list instance is placed at indices 0, 5, 11 and 17, so editing it through any one
     * slot changes all four.
     */
    public void undyingWord(String key, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            ArrayList<String> featReq = new ArrayList<String>();
            FeatInformation feat;
            for (String tempKey : mainActivity.getDataControl().getFeatLoader().getHashMapFeats().keySet()) {
                feat = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(tempKey);
                if (feat.getListRequiredFeats().contains("Endurance")) {
                    featReq.add(tempKey);
                }
            }
            featReq.add("Endurance");
            featReq.add("Great Fortitude");
            featReq.add("Improved Great Fortitude");
            hashMapBonusFeats[0].put("Undying Word Feat 1", featReq);
            hashMapBonusFeats[5].put("Undying Word Feat 2", featReq);
            hashMapBonusFeats[11].put("Undying Word Feat 3", featReq);
            hashMapBonusFeats[17].put("Undying Word Feat 4", featReq);
            
            // The loop bound of 10 matches this array's length. A name absent from the group
            // yields null from HashMap.get, and it is stored as a null option.
            String rages[] = {"Clear Mind", "Energy Absorption", "Energy Resistance", "Flesh Wound", "Greater Energy Resistance", "Greater Guarded Life", "Guarded Life", "Increased Damage Reduction", "Internal Fortitude", "Superstition"};
            
            ClassSpecialChoiceInformation tempChoice;
            HashMap<String, ClassSpecialChoiceInformation> temp = new HashMap<String, ClassSpecialChoiceInformation>();
            for(int i = 0; i < 10; i++) {
                tempChoice = mainActivity.getSpecialManager().getClassSpecials("Barbarian Rage Powers").get(rages[i]);
                temp.put(rages[i], tempChoice);
            }
            // One filtered map is shared by the three slots at indices 4, 10 and 16. Removal
            // clears both the slot and its options for each key.
            hashMapClassSpecialChoices[4].put("Undying Word Power 1", null);
            hashMapHashMapSpecialChoiceItems.put("Undying Word Power 1", temp);
            hashMapClassSpecialChoices[10].put("Undying Word Power 2", null);
            hashMapHashMapSpecialChoiceItems.put("Undying Word Power 2", temp);
            hashMapClassSpecialChoices[16].put("Undying Word Power 3", null);
            hashMapHashMapSpecialChoiceItems.put("Undying Word Power 3", temp);
            
        } else {
            hashMapBonusFeats[0].remove("Undying Word Feat 1");
            hashMapBonusFeats[5].remove("Undying Word Feat 2");
            hashMapBonusFeats[11].remove("Undying Word Feat 3");
            hashMapBonusFeats[17].remove("Undying Word Feat 4");
            hashMapClassSpecialChoices[4].remove("Undying Word Power 1");
            hashMapHashMapSpecialChoiceItems.remove("Undying Word Power 1");
            hashMapClassSpecialChoices[10].remove("Undying Word Power 2");
            hashMapHashMapSpecialChoiceItems.remove("Undying Word Power 2");
            hashMapClassSpecialChoices[16].remove("Undying Word Power 3");
            hashMapHashMapSpecialChoiceItems.remove("Undying Word Power 3");
        }
    }
    
    /**
     * Reads the stored mainActivity field, so setMainActivity must have run first. Every skill
     * gets a fresh untyped item at level index 0. Removal looks up only by group name, so the item
     * objects need not be kept.
     */
    private void setOrUnsetSkillBonus(String bonusGroup, String skill[], boolean add) {
        SkillsManager skillsManager = mainActivity.getSkillsManager();
        if (add) {
            SkillIncreaseItem skillBonus[] = new SkillIncreaseItem[skill.length];
            for (int i = 0; i < skill.length; i++) {
                skillBonus[i] = new SkillIncreaseItem(className, 0, Constants.UNTYPED, -1);
            }
            for (int i = 0; i < skill.length; i++) {
                skillsManager.addSkillIncreaseItem(skill[i], skillBonus[i], bonusGroup);
            }
        } else {
            for (int i = 0; i < skill.length; i++) {
                skillsManager.removeSkillIncreaseItem(skill[i], bonusGroup);
            }
        }
    }
    
    /**
     * Rows are level indices 0 to 19. Each literal row replaces the row that new int[20][6]
     * allocated. -1 fills the columns a row has not reached yet. For example, row 3 is the first
     * in which the second column becomes positive.
     */
    private void setSpellsPerDay() {
        spellsPerDay = new int[20][6];
        spellsPerDay[0] = new int[] {1, -1, -1, -1, -1, -1};
        spellsPerDay[1] = new int[] {2, -1, -1, -1, -1, -1};
        spellsPerDay[2] = new int[] {3, -1, -1, -1, -1, -1};
        spellsPerDay[3] = new int[] {3, 1, -1, -1, -1, -1};
        spellsPerDay[4] = new int[] {4, 2, -1, -1, -1, -1};
        spellsPerDay[5] = new int[] {4, 3, -1, -1, -1, -1};
        spellsPerDay[6] = new int[] {4, 3, 1, -1, -1, -1};
        spellsPerDay[7] = new int[] {4, 4, 2, -1, -1, -1};
        spellsPerDay[8] = new int[] {5, 4, 3, -1, -1, -1};
        spellsPerDay[9] = new int[] {5, 4, 3, 1, -1, -1};
        spellsPerDay[10] = new int[] {5, 4, 4, 2, -1, -1};
        spellsPerDay[11] = new int[] {5, 5, 4, 3, -1, -1};
        spellsPerDay[12] = new int[] {5, 5, 4, 3, 1, -1};
        spellsPerDay[13] = new int[] {5, 5, 4, 4, 2, -1};
        spellsPerDay[14] = new int[] {5, 5, 5, 4, 3, -1};
        spellsPerDay[15] = new int[] {5, 5, 5, 4, 3, 1};
        spellsPerDay[16] = new int[] {5, 5, 5, 4, 4, 2};
        spellsPerDay[17] = new int[] {5, 5, 5, 5, 4, 3};
        spellsPerDay[18] = new int[] {5, 5, 5, 5, 5, 4};
        spellsPerDay[19] = new int[] {5, 5, 5, 5, 5, 5};
        
        // This table has one more column than spellsPerDay, and its columns open one position
        // further right. Row 3 opens the third column here, while spellsPerDay row 3 opens its
        // second.
        spellsKnown = new int[20][7];
        spellsKnown[0] = new int[] {4, 2, -1, -1, -1, -1, -1};
        spellsKnown[1] = new int[] {5, 3, -1, -1, -1, -1, -1};
        spellsKnown[2] = new int[] {6, 4, -1, -1, -1, -1, -1};
        spellsKnown[3] = new int[] {6, 4, 2, -1, -1, -1, -1};
        spellsKnown[4] = new int[] {6, 4, 3, -1, -1, -1, -1};
        spellsKnown[5] = new int[] {6, 4, 4, -1, -1, -1, -1};
        spellsKnown[6] = new int[] {6, 5, 4, 2, -1, -1, -1};
        spellsKnown[7] = new int[] {6, 5, 4, 3, -1, -1, -1};
        spellsKnown[8] = new int[] {6, 5, 4, 4, -1, -1, -1};
        spellsKnown[9] = new int[] {6, 5, 5, 4, 2, -1, -1};
        spellsKnown[10] = new int[] {6, 6, 5, 4, 3, -1, -1};
        spellsKnown[11] = new int[] {6, 6, 5, 4, 4, -1, -1};
        spellsKnown[12] = new int[] {6, 6, 5, 5, 4, 2, -1};
        spellsKnown[13] = new int[] {6, 6, 6, 5, 4, 3, -1};
        spellsKnown[14] = new int[] {6, 6, 6, 5, 4, 4, -1};
        spellsKnown[15] = new int[] {6, 6, 6, 5, 5, 4, 2};
        spellsKnown[16] = new int[] {6, 6, 6, 6, 5, 4, 3};
        spellsKnown[17] = new int[] {6, 6, 6, 6, 5, 4, 4};
        spellsKnown[18] = new int[] {6, 6, 6, 6, 5, 5, 4};
        spellsKnown[19] = new int[] {6, 6, 6, 6, 6, 5, 5};
    }
}
