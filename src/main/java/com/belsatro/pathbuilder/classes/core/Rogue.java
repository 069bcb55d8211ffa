/*
 * Builds the Rogue class for the character builder as a ClassTemplate subclass. The constructor
 * fixes base values and fills defaultClassSpecialSet with the standard features, each tagged with
 * the name of a handler method below. Handlers take a choice name, the activity, a level index and
 * an enable flag. They generally pair an enable branch with a disable branch that takes back what
 * it added, writing into managers reached through MainActivity and into inherited per-level
 * arrays. Shared state includes the classSkills list and hashMapHashMapSpecialChoiceItems, which
 * maps a slot name such as "Rogue Talent 3" to the items it offers. Archetype handlers extend
 * those slot maps, so the slots must be registered before those edits land.
 */
package com.belsatro.pathbuilder.classes.core;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.CommonValue;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Inherited per-level arrays (classFreeFeats, listClassAwardedWeaponProficiencies,
 * listClassSpecials, hashMapClassSpecialChoices) are indexed the same way as the level argument
 * the handlers receive. Many handlers write to fixed indices rather than to that argument.
 */
public class Rogue extends ClassTemplate {

	/**
	 * Values are set before setClassFeatures runs, so the feature table is built on a fully
	 * initialised template. skillPointsPerLevel is set inside setClassFeatures to 8. That is the
	 * value the archetype handlers restore when they are disabled.
	 */
	public Rogue() {
		super();
		this.babProgression = 0.75;
		this.className = "Rogue";
        this.reflexProgressionSpeed = SAVES_PROGRESSION_FAST;
		setClassFeatures();
	}

	/**
	 * Marks the slot at position as taken and counts it. The class manager is only involved when
	 * baseCaster is true, which eldritchScoundrel switches on: the first level registers the class
	 * as a caster, then each level adds one caster level at this position. Example: with
	 * baseCaster true and no levels taken, one call raises totalClassLevels to 1, registers the
	 * class, then adjusts by +1.
	 */
	@Override
    public void addLevel(MainActivity mainActivity, int position) {
		classLevelTaken[position] = true;
		totalClassLevels++;
        if (baseCaster) {
            // The check follows the increment, so registration fires on the call that brings the
            // count to one.
            if (totalClassLevels == 1) {
                mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
            }
            mainActivity.getClassManager().adjustCasterLevel(className, position, 1);
        }
	}

	/**
	 * Runs addLevel's steps in reverse. The caster level at this position is taken back first,
	 * then the slot is cleared and the count drops.
	 */
	@Override
    public void removeLevel(MainActivity mainActivity, int position) {
        if (baseCaster) {
            mainActivity.getClassManager().adjustCasterLevel(className, position, -1);
        }
		classLevelTaken[position] = false;
		totalClassLevels--;
	}

	/**
	 * Stores the activity before the inherited setArchetypes runs. This field, not a parameter, is
	 * what addSpecialBonusTalentItem and setOrUnsetSkillBonus read, so this call has to precede
	 * any handler that reaches them.
	 */
	@Override
    public void setMainActivity(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		setArchetypes();
	}

	/**
	 * A slot registered by a talent handler returns its stored map directly. The fallback branches
	 * below build a map only for names that were never registered.
	 */
	@Override
    public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(MainActivity mainActivity, String specialName, int level) {
        if (hashMapHashMapSpecialChoiceItems.containsKey(specialName)) {
            return hashMapHashMapSpecialChoiceItems.get(specialName);
        }
		// Any name containing "Extra" gets a freshly built map on every call, so nothing added to
		// it persists between calls. Groups are merged in order, and a later group overwrites an
		// earlier entry with the same key. Example: level 9 passes level > 8 and adds the advanced
		// talents; level 8 does not.
		if (specialName.contains("Extra")) {
			HashMap<String, ClassSpecialChoiceInformation> hashmapRogueTalents = new HashMap<String, ClassSpecialChoiceInformation>();
			hashmapRogueTalents.putAll(mainActivity.getSpecialManager().getClassSpecials("Rogue Talents"));
			if (level > 8) {
				hashmapRogueTalents.putAll(mainActivity.getSpecialManager().getClassSpecials("Rogue Advanced Talents"));
			}
            // The containsKey test comes first so that contains is only called on an archetype
            // entry that exists. When "Sylvan Trickster" is chosen, Extra choices also offer every
            // Witch Hex, matching what sylvanTrickster does for the numbered slots.
            if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Rogue")
                    && mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Rogue").contains("Sylvan Trickster")) {
                hashmapRogueTalents.putAll(mainActivity.getSpecialManager().getClassSpecials("Witch Hexes"));
            }
            return hashmapRogueTalents;
		} else {
			// Other unregistered names yield an empty map rather than null, so callers can iterate
			// the result without a null check.
			return new HashMap<String, ClassSpecialChoiceInformation>();
		}
	}

    /**
     * Keys must stay unique because put replaces an entry with the same key, which is why repeated
     * features carry a number. The third argument matches the name of a handler method in this
     * class, or is null for features that carry only a reference anchor in the fourth argument.
     */
    public void setClassFeatures() {
        skillPointsPerLevel = 8;
		// Puts "Rogue Talent" in the trigger list at index 1. escapologist adds "Trapfinding" to
		// the list at index 0 in the same way.
		listClassSpecialTriggers[1].add("Rogue Talent");
		defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
		defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        // Ten Sneak Attack entries whose first argument steps by two, from 0 to 18. Each one goes
        // through sneakAttack, which calls addCommonValue with an amount of 1 on the one shared
        // "Sneak Attack" value.
        defaultClassSpecialSet.put("Sneak Attack 1",
        		new ClassSpecialInformation(0, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 2",
        		new ClassSpecialInformation(2, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 3",
        		new ClassSpecialInformation(4, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 4",
        		new ClassSpecialInformation(6, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 5",
        		new ClassSpecialInformation(8, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 6",
        		new ClassSpecialInformation(10, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 7",
        		new ClassSpecialInformation(12, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 8",
        		new ClassSpecialInformation(14, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 9",
        		new ClassSpecialInformation(16, false, "sneakAttack", null));
        defaultClassSpecialSet.put("Sneak Attack 10",
        		new ClassSpecialInformation(18, false, "sneakAttack", null));
		defaultClassSpecialSet.put("Uncanny Dodge",
        		new ClassSpecialInformation(3, true, null, "#uncanny-dodge-rogue"));
		defaultClassSpecialSet.put("Trapfinding",
        		new ClassSpecialInformation(0, true, "trapfinding", "#trapfinding"));
		defaultClassSpecialSet.put("Evasion",
        		new ClassSpecialInformation(1, true, null, "#evasion-rogue"));
		// Six Trap Sense entries whose first argument steps by three: 2, 5, 8, 11, 14, 17. Each
		// goes through trapSense.
		defaultClassSpecialSet.put("Trap Sense +1",
        		new ClassSpecialInformation(2, false, "trapSense", null));
		defaultClassSpecialSet.put("Trap Sense +2",
        		new ClassSpecialInformation(5, false, "trapSense", null));
		defaultClassSpecialSet.put("Trap Sense +3",
        		new ClassSpecialInformation(8, false, "trapSense", null));
		defaultClassSpecialSet.put("Trap Sense +4",
        		new ClassSpecialInformation(11, false, "trapSense", null));
		defaultClassSpecialSet.put("Trap Sense +5",
        		new ClassSpecialInformation(14, false, "trapSense", null));
		defaultClassSpecialSet.put("Trap Sense +6",
        		new ClassSpecialInformation(17, false, "trapSense", null));
		defaultClassSpecialSet.put("Improved Uncanny Dodge",
        		new ClassSpecialInformation(7, true, null, "#improved-uncanny-dodge-rogue"));
		// Talents 1 to 4 go through rogueTalent, and 5 to 10 through rogueAdvancedTalent.
		// addSpecialBonusTalentItem, which only visits keys 5 to 10, therefore reaches only the
		// slots whose maps merge in the advanced talents.
		defaultClassSpecialSet.put("Rogue Talent 1",
        		new ClassSpecialInformation(1, false, "rogueTalent", null));
		defaultClassSpecialSet.put("Rogue Talent 2",
        		new ClassSpecialInformation(3, false, "rogueTalent", null));
		defaultClassSpecialSet.put("Rogue Talent 3",
        		new ClassSpecialInformation(5, false, "rogueTalent", null));
        defaultClassSpecialSet.put("Rogue Talent 4",
                new ClassSpecialInformation(7, false, "rogueTalent", null));
        defaultClassSpecialSet.put("Rogue Talent 5",
                new ClassSpecialInformation(9, false, "rogueAdvancedTalent", null));
        defaultClassSpecialSet.put("Rogue Talent 6",
                new ClassSpecialInformation(11, false, "rogueAdvancedTalent", null));
        defaultClassSpecialSet.put("Rogue Talent 7",
                new ClassSpecialInformation(13, false, "rogueAdvancedTalent", null));
        defaultClassSpecialSet.put("Rogue Talent 8",
                new ClassSpecialInformation(15, false, "rogueAdvancedTalent", null));
        defaultClassSpecialSet.put("Rogue Talent 9",
                new ClassSpecialInformation(17, false, "rogueAdvancedTalent", null));
        defaultClassSpecialSet.put("Rogue Talent 10",
                new ClassSpecialInformation(19, false, "rogueAdvancedTalent", null));
		defaultClassSpecialSet.put("Advanced Talents",
        		new ClassSpecialInformation(9, true, null, "#advanced-talents"));
		defaultClassSpecialSet.put("Master Strike",
        		new ClassSpecialInformation(19, true, null, "#master-strike"));
	}

	@Override
	public HashMap<String, ClassArchetypeInformation> getClassArchetypes() {
		// Returns the inherited classArchetypes field itself.
		return classArchetypes;
	}

	/**
	 * Builds a new base class-skill list on every call, in both branches. It then replaces this
	 * class's entry in the skills manager and asks the manager to recompute. Because a new list is
	 * assigned, archetype edits made to the previous list are not carried over. With enable false,
	 * the field is left as an empty list and the class has no entry in the manager.
	 */
	public void classSkills(String specialChoice, MainActivity mainActivity, int level, boolean enable) {
        classSkills = new ArrayList<>();
        if (enable) {
            String[] temp = {Skills.ACROBATICS, Skills.APPRAISE, Skills.BLUFF,
                    Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C,
                    Skills.DIPLOMACY, Skills.DISABLE_DEVICE, Skills.DISGUISE,
                    Skills.ESCAPE_ARTIST, Skills.INTIMIDATE, Skills.KNOWLEDGE_DUNGEONEERING,
                    Skills.KNOWLEDGE_LOCAL, Skills.LINGUISTICS, Skills.PERCEPTION,
                    Skills.PERFORM_A, Skills.PERFORM_B, Skills.PROFESSION_A,
                    Skills.PROFESSION_B, Skills.SENSE_MOTIVE, Skills.SLEIGHT_OF_HAND,
                    Skills.STEALTH, Skills.SWIM, Skills.USE_MAGIC_DEVICE};
            // The array is appended in order. The three Craft, two Perform and two Profession
            // constants are separate entries.
            Collections.addAll(classSkills, temp);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // Runs in both branches, so a removal is recomputed just like an addition.
        mainActivity.getSkillsManager().updateClassSkills();
	}

	/**
	 * Grants two free feats and six weapon proficiencies at index 0. Disable removes the same
	 * eight names by value, so their order does not matter. skulkingSlayer, makeshiftScrapper and
	 * toxicTalon add and remove names in the same index-0 weapon list, so the spelling here must
	 * match theirs exactly.
	 */
	public void proficiencies(String specialChoice, MainActivity mainActivity, int level, boolean enable) {
        if (enable) {
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            listClassAwardedWeaponProficiencies[0].add("Hand crossbow");
            listClassAwardedWeaponProficiencies[0].add("Rapier");
            listClassAwardedWeaponProficiencies[0].add("Sap");
            listClassAwardedWeaponProficiencies[0].add("Shortbow");
            listClassAwardedWeaponProficiencies[0].add("Composite shortbow");
            listClassAwardedWeaponProficiencies[0].add("Shortsword");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            listClassAwardedWeaponProficiencies[0].remove("Hand crossbow");
            listClassAwardedWeaponProficiencies[0].remove("Rapier");
            listClassAwardedWeaponProficiencies[0].remove("Sap");
            listClassAwardedWeaponProficiencies[0].remove("Shortbow");
            listClassAwardedWeaponProficiencies[0].remove("Shortsword");
            listClassAwardedWeaponProficiencies[0].remove("Composite shortbow");

        }
    }

	/**
	 * Registers the slot name at this level with a null value, as every slot in this file is
	 * registered. It also maps the slot name to whatever the special manager returns for "Rogue
	 * Talents", which becomes the item map this slot offers. Disable drops both entries, so later
	 * lookups of this slot fall back to getHashMapSpecialChoiceItems' other branches.
	 */
	public void rogueTalent(String specialChoice, MainActivity mainActivity, int level, boolean enable) {
        if (enable) {
            hashMapClassSpecialChoices[level].put(specialChoice, null);
            hashMapHashMapSpecialChoiceItems.put(specialChoice, mainActivity.getSpecialManager().getClassSpecials("Rogue Talents"));
        } else {
            hashMapClassSpecialChoices[level].remove(specialChoice);
            hashMapHashMapSpecialChoiceItems.remove(specialChoice);
        }
    }

	/**
	 * Like rogueTalent, but builds a new map that merges the basic and advanced groups, with
	 * advanced entries overwriting any basic entry of the same key. The map is new, so items the
	 * archetype helpers add to this slot later stay in this slot. Groups changed after this call,
	 * such as the eldritch talents eldritchRaider adds, are not picked up by it.
	 */
	public void rogueAdvancedTalent(String specialChoice, MainActivity mainActivity, int level, boolean enable) {
        if (enable) {
            HashMap<String, ClassSpecialChoiceInformation> temp = new HashMap<>();
            temp.putAll(mainActivity.getSpecialManager().getClassSpecials("Rogue Talents"));
            temp.putAll(mainActivity.getSpecialManager().getClassSpecials("Rogue Advanced Talents"));
            hashMapClassSpecialChoices[level].put(specialChoice, null);
            hashMapHashMapSpecialChoiceItems.put(specialChoice, temp);
        } else {
            hashMapClassSpecialChoices[level].remove(specialChoice);
            hashMapHashMapSpecialChoiceItems.remove(specialChoice);
        }
    }

	/**
	 * Adds to or takes from this class's "Sneak Attack" common value at the given level, displayed
	 * with a " +" prefix and a "d6" suffix. setClassFeatures routes ten entries here. carnivalist
	 * and snareSetter call it directly with their own levels, passing their enable flag through.
	 * knifeMaster later edits the suffix of the value created here.
	 */
	public void sneakAttack(String specialChoice, MainActivity mainActivity, int level, boolean enable) {
		if (enable) {
            new ActionCommonValue(mainActivity).addCommonValue(className, level, "Sneak Attack",
                    " +", "d6",
                    "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
		} else {
            // Removal is keyed by class and name at this level and passes -1 where the add passed
            // 1.
            new ActionCommonValue(mainActivity).removeCommonValue(className, level, "Sneak Attack", -1);
		}
	}

	/**
	 * Same pattern as sneakAttack for "Trap Sense", with an empty suffix.
	 */
	public void trapSense(String specialChoice, MainActivity mainActivity, int level, boolean enable) {
		if (enable) {
            new ActionCommonValue(mainActivity).addCommonValue(className, level, "Trap Sense",
                    " +", "",
                    "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#trap-sense-rogue", 1);
		} else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, level, "Trap Sense", -1);
		}
	}

	// STANDARD SPECIALS
	public void trapfinding(String specialChoice, MainActivity mainActivity, int level, boolean enable) {
		// The item is filed on Disable Device under the key "Rogue Trapfinding"; that key is all
		// the disable branch needs to find it.
		if (enable) {
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DISABLE_DEVICE,
                    new SkillIncreaseItem(className, level, Constants.UNTYPED, -1), "Rogue Trapfinding");
		} else {
			mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DISABLE_DEVICE, "Rogue Trapfinding");
		}
	}
	
	// ALTERNATE FEATURES
	public void knifeMaster(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
        // Only edits the Sneak Attack value that sneakAttack created. If this class has no common
        // values, or none named "Sneak Attack", it returns with no effect, so the die change
        // applies only when those entries already exist.
        if (!mainActivity.getDataControl().tempData.getHashMapHashMapCommonValues().containsKey(className) ||
                !((HashMap) mainActivity.getDataControl().tempData.getHashMapHashMapCommonValues().get(className)).
                        containsKey("Sneak Attack")) {
			return;
		}
		// Enable switches the stored suffix from d6 to d8, and disable sets it back to d6,
		// matching the suffix sneakAttack uses.
		if (enable) {
            ((CommonValue) ((HashMap) mainActivity.getDataControl().tempData.getHashMapHashMapCommonValues().get(className)).
                    get("Sneak Attack")).setSuffix("d8");
		} else {
            ((CommonValue) ((HashMap) mainActivity.getDataControl().tempData.getHashMapHashMapCommonValues().get(className)).
                    get("Sneak Attack")).setSuffix("d6");
		}
	}

	/**
	 * Grants Rumormonger at index 2 of listClassSpecials and raises its times-selected count in
	 * "Rogue Advanced Talents" by one. Disable lowers the count by one, so an enable and disable
	 * pair leaves it unchanged. The special lists are refreshed only when the class has more than
	 * two levels: with two levels the data changes but setSpecials is not called.
	 */
	public void charlatanGrandHoax(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		if (enable) {
			listClassSpecials[2].add("Rumormonger");
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Rogue Advanced Talents", "Rumormonger", 1);
		} else {
			listClassSpecials[2].remove("Rumormonger");
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Rogue Advanced Talents", "Rumormonger", -1);
		}
		if (totalClassLevels > 2) {
            mainActivity.getSpecialManager().setSpecials();
		}
	}
	
	/**
	 * Stores one sacred save item in the temp data save map under "Divine Purpose". A put replaces
	 * any earlier item with that key, and disable removes it by the same key.
	 */
	public void sanctifiedRogueDivinePurpose(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		if (enable) {
            SaveIncreaseItem temp = new SaveIncreaseItem(className, level, true, false, true, Constants.SACRED, 1, -1);
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Divine Purpose", temp);
		} else {
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Divine Purpose");
		}
	}
	
	/**
	 * The loop runs for i = 2, 5, 8, 11, 14, 17, six passes, adding morale bonuses 1 through 6 to
	 * Bluff and Diplomacy. Keys are "Rake 1" or "Rake 2" with i appended directly: i = 2 gives
	 * "Rake 12" and "Rake 22", and i = 11 gives "Rake 111" and "Rake 211". Disable rebuilds the
	 * same keys. bonus only advances in the enable branch, the only branch that reads it.
	 */
	public void rakesSmile(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		int bonus = 1;
		for (int i = 2; i < 20; i+=3) {
			if (enable) {
                mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.BLUFF,
                        new SkillIncreaseItem(className, i, Constants.MORALE, bonus), "Rake 1" + Integer.toString(i));
                mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY,
                        new SkillIncreaseItem(className, i, Constants.MORALE, bonus), "Rake 2" + Integer.toString(i));
				bonus++;
			} else {
                mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.BLUFF, "Rake 1" + Integer.toString(i));
                mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Rake 2" + Integer.toString(i));
			}
		}
	}
	
	/**
	 * Does three things. It registers a direct-method choice, "Select Swashbuckler Weapon
	 * Proficiency", at index 0, whose only item names the swashbucklerWeapon effect and has its
	 * selectable count raised by 99. It adds six morale bonuses to Acrobatics. It lets "Combat
	 * Trick" be selected once more. Disable removes the three registrations, drops the bonuses and
	 * lowers Combat Trick by one.
	 */
	public void swashbucklerMartialTraining(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		int[] levels = {2, 5, 8, 11, 14, 17};
		int bonus = 1;
		if (enable) {
			ClassSpecialChoiceInformation temp = new ClassSpecialChoiceInformation();
			temp.setDescription("Select your Swashbuckler martial weapon.");
			temp.setSource("APG");
			temp.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/coreClasses/rogue.html#swashbuckler");
			temp.setItemGroup("Rogue Talents");
			temp.setEffectMethod("swashbucklerWeapon");
			temp.adjustTimesSelectable(99);
			HashMap<String, ClassSpecialChoiceInformation> bonusTalentList = new HashMap<String, ClassSpecialChoiceInformation>();
			bonusTalentList.put("Swashbuckler Weapon", temp);
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put("Select Swashbuckler Weapon Proficiency", new DirectMethodHolder("swashbucklerWeapon", "Rogue Talents"));
			hashMapClassSpecialChoices[0].put("Select Swashbuckler Weapon Proficiency", null);
			hashMapHashMapSpecialChoiceItems.put("Select Swashbuckler Weapon Proficiency", bonusTalentList);
		} else {
			hashMapClassSpecialChoices[0].remove("Select Swashbuckler Weapon Proficiency");
			hashMapHashMapSpecialChoiceItems.remove("Select Swashbuckler Weapon Proficiency");
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove("Select Swashbuckler Weapon Proficiency");
		}
		// These are the levels of rakesSmile's loop, written as an array. Keys are "Swashbuckler"
		// plus the level with no space; for example, "Swashbuckler14" carries bonus 5.
		for (int i : levels) {
			if (enable) {
                mainActivity.getSkillsManager().addSkillIncreaseItem("Acrobatics",
                        new SkillIncreaseItem(className, i, Constants.MORALE, bonus), "Swashbuckler" + Integer.toString(i));
				bonus++;
			} else {
                mainActivity.getSkillsManager().removeSkillIncreaseItem("Acrobatics", "Swashbuckler" + Integer.toString(i));
			}
		}
		if (enable) {
			// Combat Trick is fetched from the group without a check, so that entry has to exist
			// in "Rogue Talents" when this runs.
			mainActivity.getSpecialManager().getClassSpecials("Rogue Talents").get("Combat Trick").adjustTimesSelectable(1);
		} else {
			mainActivity.getSpecialManager().getClassSpecials("Rogue Talents").get("Combat Trick").adjustTimesSelectable(-1);
		}
	}
	
	/**
	 * Offers ten named alchemist discoveries as extra items in the advanced talent slots through
	 * the private helpers below. Removal needs only the names.
	 */
	public void undergroundChemistDiscovery(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		String[] bonusTalents = {"Concentrate Poison", "Dilution", "Enhance Potion", "Extend Potion", "Mummification", 
				"Nauseating Flesh", "Poison Conversion", "Preserve Organs", "Spontaneous Healing", "Sticky Poison"};
		
		if (enable) {
			for (String s : bonusTalents) {
				addSpecialBonusTalentItem("Alchemist Discoveries", s); 
			}
		} else {
			for (String s : bonusTalents) {
				removeSpecialBonusTalentItem(s); 
			}
		}
	}
	
	/**
	 * Offers the choice in the maps of "Rogue Talent 5" through "Rogue Talent 10", skipping any
	 * key not registered, such as a talent an archetype replaced. The same info object is shared
	 * by all the maps. Uses the mainActivity field.
	 */
	private void addSpecialBonusTalentItem(String specialGroupName, String choiceName) {
		// The choice is looked up once, before the loop. If the group has no such name, get
		// returns null and null is what every slot stores.
		ClassSpecialChoiceInformation temp = mainActivity.getSpecialManager().getClassSpecials(specialGroupName).get(choiceName);
		for (int i = 5; i <= 10; i++) {
			String key = "Rogue Talent " + Integer.toString(i);
			if (hashMapHashMapSpecialChoiceItems.containsKey(key)) {
				hashMapHashMapSpecialChoiceItems.get(key).put(choiceName, temp);
			}
		}
	}
	
	/**
	 * Counterpart of addSpecialBonusTalentItem with the same key check.
	 */
	private void removeSpecialBonusTalentItem(String choiceName) {
		for (int i = 5; i <= 10; i++) {
			String key = "Rogue Talent " + Integer.toString(i);
			if (hashMapHashMapSpecialChoiceItems.containsKey(key)) {
				hashMapHashMapSpecialChoiceItems.get(key).remove(choiceName) ;
			}
		}
	}
	
	/**
	 * Swaps Knowledge (dungeoneering) for Knowledge (history) and Knowledge (nobility) in the
	 * shared classSkills list. The list is then put back under this class and the manager
	 * recomputes, in both branches, so the manager's view follows each edit.
	 */
	public void deadlyCourtesan(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		if (enable) {
			// classSkills is the ArrayList built in classSkills(), so add appends even when the
			// skill is already present and remove drops only the first match. An enable followed
			// by a disable leaves the same membership.
			classSkills.add(Skills.KNOWLEDGE_HISTORY);
			classSkills.add(Skills.KNOWLEDGE_NOBILITY);
			classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
		} else {
			classSkills.remove(Skills.KNOWLEDGE_HISTORY);
			classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
			classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
		}
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
	}
	
	/**
	 * Lowers skill points to 6, swaps four class skills for three arcane ones, and adds six
	 * untyped Use Magic Device items named "Eldritch Intuition n" for n = 2, 5, 8, 11, 14, 17. It
	 * also inserts two new choices into the "Rogue Advanced Talents" group. Disable restores 8
	 * skill points and the original skills, and removes everything else by name.
	 */
	public void eldritchRaider(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		if (enable) {
			skillPointsPerLevel = 6;
			
			classSkills.add(Skills.KNOWLEDGE_HISTORY);
			classSkills.add(Skills.KNOWLEDGE_ARCANA);
			classSkills.add(Skills.SPELLCRAFT);
			classSkills.remove(Skills.DISGUISE);
			classSkills.remove(Skills.PERFORM_A);
			classSkills.remove(Skills.PERFORM_B);
			classSkills.remove(Skills.SLEIGHT_OF_HAND);
			
			for (int i = 2; i < 20; i+=3) {
				String name = "Eldritch Intuition " + Integer.toString(i);
				SkillIncreaseItem tempItem = new SkillIncreaseItem(className, i, Constants.UNTYPED, 1);
                mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.USE_MAGIC_DEVICE, tempItem, name);
			}
			
			// Both talents go into the same group in the same call. Major Eldritch Magic lists
			// Minor Eldritch Magic among its required specials, along with Major Magic and Minor
			// Magic.
			ClassSpecialChoiceInformation tempChoiceInfo = new ClassSpecialChoiceInformation();
			tempChoiceInfo.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/uncommonRaces/gillmen.html");
			tempChoiceInfo.setSource("ARG");
			tempChoiceInfo.setDescription("The eldritch raider gains the ability to cast a 3rd-level spell " +
					"from the sorcerer/wizard spell list two times per day as a spell-like ability. The caster " +
					"level for this ability is equal to her rogue level. The save DC for this spell is 13 + her " +
					"Intelligence modifier. The eldritch raider must have an Intelligence of at least 13 to select " +
					"this talent. ");
			tempChoiceInfo.setRequirements("major magic, minor eldritch magic, and minor magic rogue talents");
			tempChoiceInfo.addRequiredSpecial("Major Magic");
			tempChoiceInfo.addRequiredSpecial("Minor Magic");
			tempChoiceInfo.addRequiredSpecial("Minor Eldritch Magic");
			
			ClassSpecialChoiceInformation tempChoiceInfo2 = new ClassSpecialChoiceInformation();
			tempChoiceInfo2.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/uncommonRaces/gillmen.html");
			tempChoiceInfo2.setSource("ARG");
			tempChoiceInfo2.setDescription("The eldritch raider gains the ability to cast a 2nd-level spell " +
					"from the sorcerer/wizard spell list two times per day as a spell-like ability. The caster " +
					"level for this ability is equal to her rogue level. The save DC for this spell is 12 + her " +
					"Intelligence modifier. The eldritch raider must have an Intelligence of at least 12 to select " +
					"this talent. ");
			tempChoiceInfo2.setRequirements("major magic and minor magic rogue talents");
			tempChoiceInfo2.addRequiredSpecial("Major Magic");
			tempChoiceInfo2.addRequiredSpecial("Minor Magic");
			
			// These puts go into the group map the special manager returns. Maps already merged
			// from that group by rogueAdvancedTalent are separate HashMaps and do not gain these
			// entries.
			mainActivity.getSpecialManager().getClassSpecials("Rogue Advanced Talents").put("Major Eldritch Magic", tempChoiceInfo);
			mainActivity.getSpecialManager().getClassSpecials("Rogue Advanced Talents").put("Minor Eldritch Magic", tempChoiceInfo2);
			
		} else {
			skillPointsPerLevel = 8;
			
			classSkills.remove(Skills.KNOWLEDGE_HISTORY);
			classSkills.remove(Skills.KNOWLEDGE_ARCANA);
			classSkills.remove(Skills.SPELLCRAFT);
			classSkills.add(Skills.DISGUISE);
			classSkills.add(Skills.PERFORM_A);
			classSkills.add(Skills.PERFORM_B);
			classSkills.add(Skills.SLEIGHT_OF_HAND);
			
			for (int i = 2; i < 20; i+=3) {
				String name = "Eldritch Intuition " + Integer.toString(i);
                mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.USE_MAGIC_DEVICE, name);
			}
			
			mainActivity.getSpecialManager().getClassSpecials("Rogue Advanced Talents").remove("Major Eldritch Magic");
			mainActivity.getSpecialManager().getClassSpecials("Rogue Advanced Talents").remove("Minor Eldritch Magic");
			
		}
		// Skills are refreshed after the skill-point change, then the edited class-skill list is
		// put back and class skills are recomputed.
		mainActivity.getSkillsManager().refreshSkills();
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
	}
	
	/**
	 * Grants Improved Steal at index 3 and Greater Steal at index 7 as free feats.
	 */
	public void filcher(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		if (enable) {
			classFreeFeats[3].add("Improved Steal");
			classFreeFeats[7].add("Greater Steal");
		} else {
			classFreeFeats[3].remove("Improved Steal");
			classFreeFeats[7].remove("Greater Steal");
		}
	}
	
	/**
	 * Lowers skill points to 6 and drops Disable Device, Linguistics and Sleight of Hand. In the
	 * index-0 weapon list it trades Hand crossbow and Rapier for Greatclub and Whip. Disable
	 * reverses each step, then both branches refresh and re-put the class skills.
	 */
	public void skulkingSlayer(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		if (enable) {
			skillPointsPerLevel = 6;
			
			classSkills.remove(Skills.DISABLE_DEVICE);
			classSkills.remove(Skills.LINGUISTICS);
			classSkills.remove(Skills.SLEIGHT_OF_HAND);
			
			listClassAwardedWeaponProficiencies[0].remove("Hand crossbow");
			listClassAwardedWeaponProficiencies[0].remove("Rapier");
			
			listClassAwardedWeaponProficiencies[0].add("Greatclub");
			listClassAwardedWeaponProficiencies[0].add("Whip");
			
		} else {
			skillPointsPerLevel = 8;
			
			classSkills.add(Skills.DISABLE_DEVICE);
			classSkills.add(Skills.LINGUISTICS);
			classSkills.add(Skills.SLEIGHT_OF_HAND);
			
			listClassAwardedWeaponProficiencies[0].add("Hand crossbow");
			listClassAwardedWeaponProficiencies[0].add("Rapier");
			
			listClassAwardedWeaponProficiencies[0].remove("Greatclub");
			listClassAwardedWeaponProficiencies[0].remove("Whip");
			
		}
		
		mainActivity.getSkillsManager().refreshSkills();
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
	}
	
	/**
	 * Trades Disguise and Knowledge (dungeoneering) for Knowledge (nature) and Survival in the
	 * class-skill list, then re-puts the list and recomputes.
	 */
	public void swordmaster(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		if (enable) {
			
			classSkills.add(Skills.KNOWLEDGE_NATURE);
			classSkills.add(Skills.SURVIVAL);
			classSkills.remove(Skills.DISGUISE);
			classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
			
		} else {
			
			classSkills.remove(Skills.KNOWLEDGE_NATURE);
			classSkills.remove(Skills.SURVIVAL);
			classSkills.add(Skills.DISGUISE);
			classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
			
		}
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
	}
	
	/**
	 * Adds Handle Animal, then makes five more sneakAttack calls at levels 1, 5, 9, 13 and 17
	 * under its own entry names, on the same Sneak Attack value the defaults use. The flag is
	 * passed to ActionFamiliar.award with the "carnivalist" key, so the same call grants or takes
	 * back that entry.
	 */
	public void carnivalist(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		if (enable) {
			
			classSkills.add(Skills.HANDLE_ANIMAL);
			
		} else {
			
			classSkills.remove(Skills.HANDLE_ANIMAL);
			
		}
		
		sneakAttack("Sneak Attack 1", mainActivity, 1, enable);
		sneakAttack("Sneak Attack 2", mainActivity, 5, enable);
		sneakAttack("Sneak Attack 3", mainActivity, 9, enable);
		sneakAttack("Sneak Attack 4", mainActivity, 13, enable);
		sneakAttack("Sneak Attack 5", mainActivity, 17, enable);

		ActionFamiliar.award("carnivalist", enable, mainActivity, className, 0, true, null);

        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
	}
	
	public void liberator(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
        // Untyped bonus on Escape Artist under the name "Liberator". Catch Off-Guard is granted as
        // a free feat at index 3.
        setOrUnsetSkillBonus("Liberator", new String[]{Skills.ESCAPE_ARTIST}, enable);
		if (enable) {
			classFreeFeats[3].add("Catch Off-Guard");
		} else {
			classFreeFeats[3].remove("Catch Off-Guard");
		}
	}

	/**
	 * Enable removes all six weapon names proficiencies() grants, and disable adds the same six
	 * back. The second block grants Catch Off-Guard and Throw Anything at index 0 and Improvised
	 * Weapon Mastery at index 11.
	 */
	public void makeshiftScrapper(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		if (enable) {
			listClassAwardedWeaponProficiencies[0].remove("Hand crossbow");
			listClassAwardedWeaponProficiencies[0].remove("Rapier");
			listClassAwardedWeaponProficiencies[0].remove("Sap");
			listClassAwardedWeaponProficiencies[0].remove("Shortbow");
			listClassAwardedWeaponProficiencies[0].remove("Shortsword");
			listClassAwardedWeaponProficiencies[0].remove("Composite shortbow");
		} else {
			listClassAwardedWeaponProficiencies[0].add("Hand crossbow");
			listClassAwardedWeaponProficiencies[0].add("Rapier");
			listClassAwardedWeaponProficiencies[0].add("Sap");
			listClassAwardedWeaponProficiencies[0].add("Shortbow");
			listClassAwardedWeaponProficiencies[0].add("Composite shortbow");
			listClassAwardedWeaponProficiencies[0].add("Shortsword");
		}
		if (enable) {
			classFreeFeats[0].add("Catch Off-Guard");
			classFreeFeats[0].add("Throw Anything");
			classFreeFeats[11].add("Improvised Weapon Mastery");
		} else {
			classFreeFeats[0].remove("Catch Off-Guard");
			classFreeFeats[0].remove("Throw Anything");
			classFreeFeats[11].remove("Improvised Weapon Mastery");
		}
	}
	
	public void riverRat(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
        // Untyped Swim bonus under "River Rat", plus a swap of Knowledge (dungeoneering) for
        // Knowledge (nature).
        setOrUnsetSkillBonus("River Rat", new String[]{Skills.SWIM}, enable);
		if (enable) {
			classSkills.add(Skills.KNOWLEDGE_NATURE);
			classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
		} else {
			classSkills.remove(Skills.KNOWLEDGE_NATURE);
			classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
		}
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
	}
	
	public void consigliere(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
        setOrUnsetSkillBonus("River Rat", new String[]{Skills.SWIM}, enable);
		// Besides the skill swap and Persuasive at index 0, this grants Charmer at index 1 and
		// counts it as selected once in Rogue Talents. It also offers a "Consigliere Teamwork
		// Feat" item in every registered talent slot, with the consigliereTeamworkFeat effect and
		// 99 selections. Disable removes each piece by the same names.
		if (enable) {
			classSkills.add(Skills.KNOWLEDGE_NOBILITY);
			classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
			classFreeFeats[0].add("Persuasive");
			listClassSpecials[1].add("Charmer");
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Rogue Talents", "Charmer", 1);
			// Gain Teamwork Feat instead of Rogue Talent
			ClassSpecialChoiceInformation temp = new ClassSpecialChoiceInformation();
			temp.setEffectMethod("consigliereTeamworkFeat");
			temp.setItemGroup("Rogue Talents");
			temp.setDescription("Starting at 4th level, a consigliere can choose to gain a single teamwork " +
					"feat instead of a single rogue talent. Starting at 12th level, the consigliere can choose " +
					"to gain teamwork feats instead of rogue talents as many times as he chooses.");
			temp.setRef("http://www.d20pfsrd.com/classes/core-classes/rogue/archetypes/paizo---rogue-archetypes/consigliere-rogue-archetype");
			temp.setSource("Ultimate Intrigue");
			temp.setTimesSelectable(99);
			addSpecialChoiceItem("Consigliere Teamwork Feat", temp);
		} else {
			classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
			classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
			classFreeFeats[0].remove("Persuasive");
			listClassSpecials[1].remove("Charmer");
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Rogue Talents", "Charmer", -1);
			removeSpecialChoiceItem("Consigliere Teamwork Feat");
		}
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
	}
	
	/**
	 * Skips any "Rogue Talent" key not registered yet, as addSpecialBonusTalentItem does, so it is
	 * safe before all ten talent slots exist. Keys run from 1 to 10, and one info object is shared
	 * by every map.
	 */
	private void addSpecialChoiceItem(String choiceName, ClassSpecialChoiceInformation choiceInfo) {
		for (int i = 1; i < 11; i++) {
			String key = "Rogue Talent " + Integer.toString(i);
			if (hashMapHashMapSpecialChoiceItems.containsKey(key)) {
				hashMapHashMapSpecialChoiceItems.get(key).put(choiceName, choiceInfo);
			}
		}
	}
	
	/**
	 * Counterpart of addSpecialChoiceItem over keys 1 to 10. Removing a name that a slot's HashMap
	 * does not hold leaves that map unchanged.
	 */
	private void removeSpecialChoiceItem(String choiceName) {
		for (int i = 1; i < 11; i++) {
			String key = "Rogue Talent " + Integer.toString(i);
			if (hashMapHashMapSpecialChoiceItems.containsKey(key)) {
				hashMapHashMapSpecialChoiceItems.get(key).remove(choiceName);
			}
		}
	}
	
	/**
	 * Grants Shadow Strike and the Blind-Fight feat chain at indices 0, 1, 7 and 13. Evasion is
	 * offered in every registered talent slot; its item sets only a description, a reference and a
	 * source, with no item group or effect method.
	 */
	public void darkLurker(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		if (enable) {
			classFreeFeats[0].add("Shadow Strike");
			classFreeFeats[1].add("Blind-Fight");
			classFreeFeats[7].add("Improved Blind-Fight");
			classFreeFeats[13].add("Greater Blind-Fight");

			ClassSpecialChoiceInformation temp = new ClassSpecialChoiceInformation();
			temp.setDescription("The dark lurker can take evasion as a rogue talent");
			temp.setRef("http://www.d20pfsrd.com/classes/core-classes/rogue/archetypes/paizo---rogue-archetypes/dark-lurker-rogue-archetype");
			temp.setSource("Heroes of the Streets");
			addSpecialChoiceItem("Evasion", temp);
		} else {
			classFreeFeats[0].remove("Shadow Strike");
			classFreeFeats[1].remove("Blind-Fight");
			classFreeFeats[7].remove("Improved Blind-Fight");
			classFreeFeats[13].remove("Greater Blind-Fight");
			removeSpecialChoiceItem("Evasion");
		}
	}
	
	public void smuggler(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
        // Untyped Sleight of Hand bonus under the name "Smuggler".
        setOrUnsetSkillBonus("Smuggler", new String[]{Skills.SLEIGHT_OF_HAND}, enable);
	}

	public void escapologist(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
        // One bonus name, "Escapologist", is filed on both Disable Device and Escape Artist.
        // Trapfinding is added to the trigger list at index 0.
        setOrUnsetSkillBonus("Escapologist", new String[]{Skills.DISABLE_DEVICE, Skills.ESCAPE_ARTIST}, enable);
		if (enable) {
			listClassSpecialTriggers[0].add("Trapfinding");
		} else {
			listClassSpecialTriggers[0].remove("Trapfinding");
		}
	}

	public void heister(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		// Grants Stealthy as a free feat at index 3.
		if (enable) {
			classFreeFeats[3].add("Stealthy");
		} else {
			classFreeFeats[3].remove("Stealthy");
		}
	}

	public void masterOfDisguise(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
        // Untyped Disguise bonus under the name "Master of Disguise".
        setOrUnsetSkillBonus("Master of Disguise", new String[]{Skills.DISGUISE}, enable);
	}
	
	/**
	 * Adds thirteen class skills: five named ones plus the eight knowledge skills in the array.
	 * Each current class skill is then offered as a "Refined Education Choice" item through one
	 * shared info object with the skillBonusHalfLevel effect. Combat Trick, Minor Magic and Major
	 * Magic are raised to 99 selections. Skill Focus and every Vigilante Social Talent except
	 * Social Grace are offered in each registered talent slot.
	 */
	public void phantomThief(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		String[] knowledgeSkills = {Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY,
				Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY,
				Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION};
		if (enable) {
			
			classSkills.add(Skills.HANDLE_ANIMAL);
			classSkills.add(Skills.HEAL);
			classSkills.add(Skills.RIDE);
			classSkills.add(Skills.SPELLCRAFT);
			classSkills.add(Skills.SURVIVAL);
			for (int i = 0; i < 8; i++) {
				String skillName = knowledgeSkills[i];
				classSkills.add(skillName);
			}
			ClassSpecialChoiceInformation temp = new ClassSpecialChoiceInformation();
			temp.setItemGroup("Rogue Talents");
			temp.setRef("http://www.d20pfsrd.com/classes/core-classes/rogue/archetypes/paizo---rogue-archetypes/phantom-thief-rogue-archetype");
			temp.setTimesSelectable(99);
			temp.setSource("Ultimate Intrigue");
			temp.setDescription("She selects one of her rogue class skills and adds half her rogue level on all skill checks using that skill");
			temp.setEffectMethod("skillBonusHalfLevel");
			HashMap<String, ClassSpecialChoiceInformation> bonusTalents = new HashMap<String, ClassSpecialChoiceInformation>();
			// The item map is built from classSkills as it stands now, after the additions above,
			// so skills added to the list later are not offered.
			for (String choiceName : classSkills) {
				bonusTalents.put(choiceName, temp);
			}
			// i numbers the slots 1 to 10 while j walks the even indices: j = 0 holds choice 1 and
			// j = 18 holds choice 10. All ten slots point to the same bonusTalents map.
			int i = 1;
			for (int j = 0; j < 20; j+=2) {
				hashMapClassSpecialChoices[j].put("Refined Education Choice " + Integer.toString(i), null);
				hashMapHashMapSpecialChoiceItems.put("Refined Education Choice " + Integer.toString(i), bonusTalents);
				i++;
			}
			mainActivity.getSpecialManager().getClassSpecials("Rogue Talents").get("Combat Trick").setTimesSelectable(99);
			mainActivity.getSpecialManager().getClassSpecials("Rogue Talents").get("Minor Magic").setTimesSelectable(99);
			mainActivity.getSpecialManager().getClassSpecials("Rogue Talents").get("Major Magic").setTimesSelectable(99);
			// Add Skill Focus Feat as Item to Talents
			ClassSpecialChoiceInformation temp2 = new ClassSpecialChoiceInformation();
			temp2.setItemGroup("Rogue Talents");
			temp2.setRef("http://www.d20pfsrd.com/classes/core-classes/rogue/archetypes/paizo---rogue-archetypes/phantom-thief-rogue-archetype");
			temp2.setTimesSelectable(99);
			temp2.setSource("Ultimate Intrigue");
			temp2.setDescription("She can select the Skill Focus feat as a rogue talent, also as many times as she likes.");
			temp2.setEffectMethod("awardSkillFocus");
			addSpecialChoiceItem("Skill Focus", temp2);
			// Add Vigilante Choices to Talents
			HashMap<String, ClassSpecialChoiceInformation> hashmapVigilanteTalents = mainActivity.getSpecialManager().getClassSpecials("Vigilante Social Talents");
			for (String key : hashmapVigilanteTalents.keySet()) {
				if (! key.equals("Social Grace")) {
					addSpecialChoiceItem(key, mainActivity.getSpecialManager().getClassSpecials("Vigilante Social Talents").get(key));
				}
			}
		} else {
			
			classSkills.remove(Skills.HANDLE_ANIMAL);
			classSkills.remove(Skills.HEAL);
			classSkills.remove(Skills.RIDE);
			classSkills.remove(Skills.SPELLCRAFT);
			classSkills.remove(Skills.SURVIVAL);
			for (int i = 0; i < 8; i++) {
				String skillName = knowledgeSkills[i];
				classSkills.remove(skillName);
			}
			int i = 1;
			for (int j = 0; j < 20; j+=2) {
				hashMapClassSpecialChoices[j].remove("Refined Education Choice " + Integer.toString(i));
				hashMapHashMapSpecialChoiceItems.remove("Refined Education Choice " + Integer.toString(i));
				i++;
			}
			mainActivity.getSpecialManager().getClassSpecials("Rogue Talents").get("Combat Trick").setTimesSelectable(1);
			mainActivity.getSpecialManager().getClassSpecials("Rogue Talents").get("Minor Magic").setTimesSelectable(1);
			mainActivity.getSpecialManager().getClassSpecials("Rogue Talents").get("Major Magic").setTimesSelectable(1);
			// Remove Skill Focus Feat from Talents
			removeSpecialChoiceItem("Skill Focus");
			// Remove Vigilante Talents from Rogue Talents
			HashMap<String, ClassSpecialChoiceInformation> hashmapVigilanteTalents = mainActivity.getSpecialManager().getClassSpecials("Vigilante Social Talents");
			// Removal covers every key in the group, including Social Grace, which enable skipped.
			// Removing it from a slot that lacks it has no effect.
			for (String key : hashmapVigilanteTalents.keySet()) {
				removeSpecialChoiceItem(key);
			}
		}
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
	}
	
	public void shadowRebel(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		// Six class skill bonuses to Knowledge (nobility), at i = 2, 5, 8, 11, 14, 17, each named
		// "Shadow Rebel " plus i. The enable flag is passed straight to the class special manager,
		// so the same loop serves both directions.
		int counter = 0;
		for (int i = 2; i < 20; i+=3) {
			mainActivity.getClassSpecialManager().addClassSkillBonus(className, enable, i, counter,
					Skills.KNOWLEDGE_NOBILITY, 1, "Shadow Rebel " + Integer.toString(i), Constants.UNTYPED);
		}
	}
	
	/**
	 * Untyped bonus on Bluff and Sleight of Hand, three steal feats at indices 1, 5 and 7, and
	 * three luck save items. The save items sit at levels 2, 8 and 14 with arguments 1, 2 and 3,
	 * keyed "Sharper 1" to "Sharper 3" so disable can remove them.
	 */
	public void sharper(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
        setOrUnsetSkillBonus("Sharper", new String[]{Skills.BLUFF, Skills.SLEIGHT_OF_HAND}, enable);
		if (enable) {
			classFreeFeats[1].add("Improved Steal");
			classFreeFeats[5].add("Greater Steal");
			classFreeFeats[7].add("Quick Steal");
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Sharper 1", new SaveIncreaseItem(className, 2, true, true, true, Constants.LUCK, 1, -1));
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Sharper 2", new SaveIncreaseItem(className, 8, true, true, true, Constants.LUCK, 2, -1));
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Sharper 3", new SaveIncreaseItem(className, 14, true, true, true, Constants.LUCK, 3, -1));
		} else {
			classFreeFeats[1].remove("Improved Steal");
			classFreeFeats[5].remove("Greater Steal");
			classFreeFeats[7].remove("Quick Steal");
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Sharper 1");
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Sharper 2");
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Sharper 3");
		}
	}
	
	/**
	 * Offers seven Investigator Talents, fetched by name from that group, in every registered
	 * talent slot. Disable removes them by the same names.
	 */
	public void snoop(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		String[] talentNameList = {"Eidetic Recollection", "Empathy", "Hidden Agendas", "Inspired Alertness",
				"Inspired Intimidator", "Item Lore", "Underworld Inspiration"};
		if (enable) {
			for (String s : talentNameList) {
				addSpecialChoiceItem(s, mainActivity.getSpecialManager().getClassSpecials("Investigator Talents").get(s));
			}
		} else {
			for (String s : talentNameList) {
				removeSpecialChoiceItem(s);
			}
		}
	}
	
	/**
	 * One untyped initiative item, at level index 0, stored under "Waylayer" in the temp data;
	 * disable removes it by that key.
	 */
	public void waylayer(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		if (enable) {
            mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Waylayer", new InitiativeIncreaseItem(className, 0, -1, Constants.UNTYPED));
		} else {
            mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Waylayer");
		}
	}
	
	/**
	 * The skill loop at i = 2, 5, 8, 11, 14, 17 adds six items of 1 each to Bluff, Profession A
	 * and Sense Motive, 18 items in all, passing the same key "Swindler i" for all three skills in
	 * a pass. The save loop at i = 3, 7, 11, 15, 19 adds five save items keyed "Swindler 3" to
	 * "Swindler 19". Disable walks both loops again to rebuild every key.
	 */
	public void swindler(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		String[] skillNames = {Skills.BLUFF, Skills.PROFESSION_A, Skills.SENSE_MOTIVE};
		if (enable) {
			for (int i = 2; i < 20; i+=3) {
				for (int j = 0; j < 3; j++) {
					String skillName = skillNames[j];
					SkillIncreaseItem tempItem = new SkillIncreaseItem(className, i, Constants.UNTYPED, 1);
                    mainActivity.getSkillsManager().addSkillIncreaseItem(skillName, tempItem, "Swindler " + Integer.toString(i));
				}
			}
			for (int i = 3; i < 20; i+=4) {
                mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Swindler " + Integer.toString(i), new SaveIncreaseItem(className, i, false, false, true, Constants.UNTYPED, 1, -1));
			}
		} else {
			for (int i = 2; i < 20; i+=3) {
				for (int j = 0; j < 3; j++) {
					String skillName = skillNames[j];
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(skillName, "Swindler " + Integer.toString(i));
				}
			}
			for (int i = 3; i < 20; i+=4) {
                mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Swindler " + Integer.toString(i));
			}
		}
	}
	
	public void vexingDodger(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		// Grants Improved Dirty Trick as a free feat at index 1.
		if (enable) {
			classFreeFeats[1].add("Improved Dirty Trick");
		} else {
			classFreeFeats[1].remove("Improved Dirty Trick");
		}
	}
	
	/**
	 * Grants Learn Ranger Trap at index 0 and offers "Extra Ranger Trap" (rangerTrap effect, 99
	 * selections, Misc group) in slots 1 to 10. It also makes four more sneakAttack calls at
	 * levels 4, 8, 12 and 16. Each slot map is fetched directly, so all ten "Rogue Talent" slots
	 * must be registered before this runs.
	 */
	public void snareSetter(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		if (enable) {
			classFreeFeats[0].add("Learn Ranger Trap");
			ClassSpecialChoiceInformation classSpecialChoiceInfo = new ClassSpecialChoiceInformation();
			classSpecialChoiceInfo.setRef("http://www.d20pfsrd.com/races/other-races/featured-races/arg-kobold/snare-setter");
			classSpecialChoiceInfo.setSource("Kobolds of Golarion");
			classSpecialChoiceInfo.setDescription("Whenever the snare setter could learn a new rogue trick, he may instead learn a new ranger trap.");
			classSpecialChoiceInfo.setTimesSelectable(99);
			classSpecialChoiceInfo.setItemGroup("Misc");
			classSpecialChoiceInfo.setEffectMethod("rangerTrap");
			for (int i = 1; i < 11; i++) {
				hashMapHashMapSpecialChoiceItems.get("Rogue Talent " + Integer.toString(i)).put("Extra Ranger Trap", classSpecialChoiceInfo);
			}

		} else {
			classFreeFeats[0].remove("Learn Ranger Trap");
			for (int i = 1; i < 11; i++) {
				hashMapHashMapSpecialChoiceItems.get("Rogue Talent " + Integer.toString(i)).remove("Extra Ranger Trap");
			}
		}
		sneakAttack("Sneak Attack 1", mainActivity, 4, enable);
		sneakAttack("Sneak Attack 2", mainActivity, 8, enable);
		sneakAttack("Sneak Attack 3", mainActivity, 12, enable);
		sneakAttack("Sneak Attack 4", mainActivity, 16, enable);

	}
	
	public void agitator(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		// Grants Leadership as a free feat at index 11.
		if (enable) {
			classFreeFeats[11].add("Leadership");
		} else {
			classFreeFeats[11].remove("Leadership");
		}
	}
	
	public void shadowScion(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		// Grants Shadow Strike as a free feat at index 1.
		if (enable) {
			classFreeFeats[1].add("Shadow Strike");
		} else {
			classFreeFeats[1].remove("Shadow Strike");
		}
	}
	
	public void toxicTalon(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		// Trades Hand crossbow for Blowgun in the index-0 weapon list that proficiencies() fills.
		if (enable) {
			listClassAwardedWeaponProficiencies[0].remove("Hand crossbow");
			listClassAwardedWeaponProficiencies[0].add("Blowgun");
		} else {
			listClassAwardedWeaponProficiencies[0].add("Hand crossbow");
			listClassAwardedWeaponProficiencies[0].remove("Blowgun");
		}
	}
	
	public void desertRaider(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		// Trades Knowledge (dungeoneering) and Swim for Knowledge (geography) and Survival, then
		// re-puts the class-skill list and recomputes.
		if (enable) {
			classSkills.add(Skills.KNOWLEDGE_GEOGRAPHY);
			classSkills.add(Skills.SURVIVAL);
			classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
			classSkills.remove(Skills.SWIM);
		} else {
			classSkills.remove(Skills.KNOWLEDGE_GEOGRAPHY);
			classSkills.remove(Skills.SURVIVAL);
			classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
			classSkills.add(Skills.SWIM);
		}
		
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
	}
	
	public void slySaboteur(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		// Trades Knowledge (dungeoneering) for Survival, then re-puts the class-skill list and
		// recomputes.
		if (enable) {
			classSkills.add(Skills.SURVIVAL);
			classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
		} else {
			classSkills.remove(Skills.SURVIVAL);
			classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
		}
		
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
	}
	
	public void dreamthief(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		// Adds Knowledge (arcana) and Knowledge (planes) as class skills and grants Lucid Dreamer
		// as a free feat at index 2.
		if (enable) {
			classSkills.add(Skills.KNOWLEDGE_ARCANA);
			classSkills.add(Skills.KNOWLEDGE_PLANES);
			
			classFreeFeats[2].add("Lucid Dreamer");
		} else {
			classSkills.remove(Skills.KNOWLEDGE_ARCANA);
			classSkills.remove(Skills.KNOWLEDGE_PLANES);
			
			classFreeFeats[2].remove("Lucid Dreamer");
		}
		
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
	}
	
	public void constructSaboteur(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		// Trades Knowledge (dungeoneering) and Knowledge (local) for Knowledge (arcana) and
		// Knowledge (engineering), and grants Arcane Strike at index 0.
		if (enable) {
			classSkills.add(Skills.KNOWLEDGE_ARCANA);
			classSkills.add(Skills.KNOWLEDGE_ENGINEERING);
			classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
			classSkills.remove(Skills.KNOWLEDGE_LOCAL);
			
			classFreeFeats[0].add("Arcane Strike");
		} else {
			classSkills.remove(Skills.KNOWLEDGE_ARCANA);
			classSkills.remove(Skills.KNOWLEDGE_ENGINEERING);
			classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
			classSkills.add(Skills.KNOWLEDGE_LOCAL);
			
			classFreeFeats[0].remove("Arcane Strike");
		}
		
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
	}
	
	public void sylvanTrickster(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
        Log.w(Constants.TAG, "CALLING");

		// Swaps Knowledge (dungeoneering) for Knowledge (nature) and merges every Witch Hex into
		// each of the ten talent slot maps, which are fetched without a key check, so all ten must
		// be registered. getHashMapSpecialChoiceItems gives the Extra maps the same hexes when
		// this archetype is chosen.
		if (enable) {
			classSkills.add(Skills.KNOWLEDGE_NATURE);
			classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
			for (int i = 1; i < 11; i++) {
                String choiceName = "Rogue Talent " + i;
				hashMapHashMapSpecialChoiceItems.get(choiceName).putAll(mainActivity.getSpecialManager().getClassSpecials("Witch Hexes"));
			}
		} else {
			classSkills.remove(Skills.KNOWLEDGE_NATURE);
			classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
			for (int i = 1; i < 11; i++) {
                String choiceName = "Rogue Talent " + i;
				// Removal is by name. A slot entry that shares a name with a hex was already
				// overwritten by putAll on enable, and it goes too.
				for (String s : mainActivity.getSpecialManager().getClassSpecials("Witch Hexes").keySet()) {
					hashMapHashMapSpecialChoiceItems.get(choiceName).remove(s);
				}
			}
		}
		
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
	}
	
	public void feyPrankster(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		// Grants Improved Dirty Trick at index 1 and Greater Dirty Trick at index 5.
		if (enable) {
			classFreeFeats[1].add("Improved Dirty Trick");
			classFreeFeats[5].add("Greater Dirty Trick");
		} else {
			classFreeFeats[1].remove("Improved Dirty Trick");
			classFreeFeats[5].remove("Greater Dirty Trick");
		}
	}
	
	public void tidalTrickster(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		// Two untyped items, on Bluff and on Swim, under separate keys so each can be removed on
		// its own. A class skill bonus to Swim at index 0, named "Tidal Trickster 2", follows, and
		// the flag is passed through so that one call serves both directions.
		SkillsManager tempSkillsManager = mainActivity.getSkillsManager();
		if (enable) {
			SkillIncreaseItem tempItem = new SkillIncreaseItem(className, 0, Constants.UNTYPED, -1);
			tempSkillsManager.addSkillIncreaseItem(Skills.BLUFF, tempItem, "tidal trickster");
			SkillIncreaseItem tempItem2 = new SkillIncreaseItem(className, 0, Constants.UNTYPED, -1);
			tempSkillsManager.addSkillIncreaseItem(Skills.SWIM, tempItem2, "tidal trickster 1");
		} else {
			tempSkillsManager.removeSkillIncreaseItem(Skills.BLUFF, "tidal trickster");
			tempSkillsManager.removeSkillIncreaseItem(Skills.SWIM, "tidal trickster 1");
		}
		mainActivity.getClassSpecialManager().addClassSkillBonus(className, enable, 0, 0, Skills.SWIM, 3, "Tidal Trickster 2", Constants.UNTYPED);
	}
	
	public void discetionSpecialist(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
        // One bonus name is filed on Bluff, Intimidate and Diplomacy; removal needs only that name
        // and the three skills.
        setOrUnsetSkillBonus("Discretion Specialist", new String[]{Skills.BLUFF, Skills.INTIMIDATE, Skills.DIPLOMACY}, enable);
	}
	
	/**
	 * Turns the class into a prepared arcane caster. It lowers skill points to 4, trades Diplomacy
	 * and Disguise for Knowledge (arcana) and Spellcraft, removes light armor proficiency, and
	 * sets the caster flags and spell tables. addLevel only adjusts caster levels while baseCaster
	 * is true, so levels taken before this runs have to be counted here. Disable clears the flags
	 * and tables, restores the skills, the feat and 8 skill points, and drops the class from the
	 * caster map.
	 */
	public void eldritchScoundrel(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		if (enable) {
			skillPointsPerLevel = 4;

			classSkills.add(Skills.KNOWLEDGE_ARCANA);
			classSkills.add(Skills.SPELLCRAFT);
			classSkills.remove(Skills.DIPLOMACY);
			classSkills.remove(Skills.DISGUISE);

			classFreeFeats[0].remove("Armor Proficiency, Light");

            arcaneCaster = true;
            baseCaster = true;
            hasCantrips = true;
            spellList = 0;
            preparesSpells = true;
            spellCastingStatRef = 3;

            // cantripsPerDay has twenty entries and spellsPerDay twenty rows of six values, the
            // same count as the twenty level indices used elsewhere.
            cantripsPerDay = new int[] {3, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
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

            mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
			// Credit caster levels for the rogue levels already taken
			for (int i = 0; i < totalClassLevels; i++) {
				// Each class level index i is mapped to the character level position where that
				// rogue level sits. Example: with three rogue levels, i runs 0, 1, 2 and three
				// positions are each credited one caster level.
				int tempPosition = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(i, className);
                mainActivity.getClassManager().adjustCasterLevel(className, tempPosition, 1);
			}

		} else {

			skillPointsPerLevel = 8;

			classSkills.remove(Skills.KNOWLEDGE_ARCANA);
			classSkills.remove(Skills.SPELLCRAFT);
			classSkills.add(Skills.DIPLOMACY);
			classSkills.add(Skills.DISGUISE);

			classFreeFeats[0].add("Armor Proficiency, Light");

            arcaneCaster = false;
            baseCaster = false;
            hasCantrips = false;
            spellList = -1;
            preparesSpells = false;

            cantripsPerDay = null;
            spellsPerDay = null;
            spellCastingStatRef = -1;
            // Disable removes the class from the caster map directly rather than subtracting
            // caster levels position by position.
            mainActivity.getClassManager().getHashMapCasterClasses().remove(className);

		}
		
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
		// Both GUI refreshes run after either branch, so spell buttons and skill views follow the
		// new caster and skill state.
		mainActivity.guiUpdater.setSpellButtons(0);
		mainActivity.guiUpdater.refreshAllSkillFragments(0);
	}

	public void gunSmuggler(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		// Grants the exotic proficiency feat at index 0 and records "Firearms" as its extra
		// information in the character manager's per-class map. The entry is keyed by the feat
		// name, so disable can remove both.
		if (enable) {
			classFreeFeats[0].add("Weapon Proficiency, Exotic");
			mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className)
					.put("Weapon Proficiency, Exotic", "Firearms");
		} else {
			classFreeFeats[0].remove("Weapon Proficiency, Exotic");
			mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className)
					.remove("Weapon Proficiency, Exotic");
		}
	}

	public void needler(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		// Two class skill bonuses to Sleight of Hand, at indices 1 and 7, named "Needler 1" and
		// "Needler 2". The flag is passed through, so the same two calls add or remove them.
		mainActivity.getClassSpecialManager()
				.addClassSkillBonus(className, enable, 1, 1, Skills.SLEIGHT_OF_HAND, 2,
						"Needler 1", Constants.UNTYPED);
		mainActivity.getClassSpecialManager()
				.addClassSkillBonus(className, enable, 7, 1, Skills.SLEIGHT_OF_HAND, 2,
						"Needler 2", Constants.UNTYPED);
	}

	public void swampPoisoner(String alternateFeature, MainActivity mainActivity, int level, boolean enable) {
		// Untyped Escape Artist bonus under the name "Swamp Poisoner".
		setOrUnsetSkillBonus("Swamp Poisoner", new String[]{Skills.ESCAPE_ARTIST}, enable);
	}

	// Adds or removes an untyped skill bonus under the given name for each listed skill
	private void setOrUnsetSkillBonus(String bonusName, String[] skillName, boolean bonusTrueElseRemove) {
		// Reads the mainActivity field, not a parameter, so setMainActivity must have run first.
		// Each item gets 0 where rakesSmile passes its level, and all skills share one bonus name,
		// which is the only key removal needs. An empty skill array adds or removes nothing.
		SkillsManager tempSkillsManager = mainActivity.getSkillsManager();
		if (bonusTrueElseRemove) {
			SkillIncreaseItem[] tempItem = new SkillIncreaseItem[skillName.length];
			for (int i = 0; i < skillName.length; i++) {
				tempItem[i] = new SkillIncreaseItem(className, 0, Constants.UNTYPED, -1);
			}
			for (int i = 0; i < skillName.length; i++) {
				tempSkillsManager.addSkillIncreaseItem(skillName[i], tempItem[i], bonusName);
			}
		} else {
			for (int i = 0; i < skillName.length; i++) {
				tempSkillsManager.removeSkillIncreaseItem(skillName[i], bonusName);
			}
		}
	}
}
