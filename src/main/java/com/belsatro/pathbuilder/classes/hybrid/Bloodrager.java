/*
 * Models one character class: its constructor sets fixed progressions and default spell tables,
 * and setMainActivity registers its class features. Each feature maps a display name to a
 * ClassSpecialInformation whose method-name argument matches one of the effect methods here. Every
 * effect method takes a special name, the main activity, a level index and an add flag. With the
 * flag true it changes shared character state such as skills, free feats, speed, armor, choice
 * maps or caster registration, and with it false it takes the same change back. addLevel and
 * removeLevel track taken levels and caster level, while several archetype methods replace the
 * spell tables and then refresh the spell buttons.
 */
package com.belsatro.pathbuilder.classes.hybrid;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classSpecials.BloodragerBloodlineMethods;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.StackingSpecialLocation;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.CombatModifierItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Level-indexed arrays inherited from ClassTemplate, such as classFreeFeats,
 * listClassSpecialTriggers and hashMapClassSpecialChoices, are zero-based here: crossblooded
 * offers its 1st and 4th level powers at indices 0 and 3.
 */
public class Bloodrager extends ClassTemplate {
	public Bloodrager() {
		babProgression = 1;
		className = "Bloodrager";
		fortProgressionSpeed = SAVES_PROGRESSION_FAST;
		arcaneCaster = true;
		spontaneousCaster = true;
		baseCaster = true;
		spellCastingStatRef = 5;
		spellList = 13;
		classHP = 10;
		// Called last so getSpellsPerDay and spellsKnown already hold the default tables before
		// any level or archetype is applied.
		setSpellsPerDay();
	}

	@Override
	public void setMainActivity(MainActivity ma) {
		mainActivity = ma;
		setClassFeatures();
		setArchetypes();
	}

	@Override
	public void addLevel(MainActivity ma, int level) {
		classLevelTaken[level] = true;
		totalClassLevels++;
		if (ma.getArchetypeManager().hasArchetypeByLevel(className, "Enlightened Bloodrager", level)) {
			// totalClassLevels was already incremented above, so 1 here means this is the first
			// class level and 4 below means the fourth.
			if (totalClassLevels == 1) {
				ma.getClassManager().addCasterClassToCasterHashMap(className);
			}
			ma.getClassManager().adjustCasterLevel(className, level, 1);
		} else if (baseCaster) {
			if (totalClassLevels == 4) {
				ma.getClassManager().addCasterClassToCasterHashMap(className);
			}
			if (totalClassLevels > 3) {
				ma.getClassManager().adjustCasterLevel(className, level, 1);
			}
		}
	}

	@Override
	public void removeLevel(MainActivity ma, int level) {
		if (ma.getArchetypeManager().hasArchetypeByLevel(className, "Enlightened Bloodrager", level)) {
			ma.getClassManager().adjustCasterLevel(className, level, -1);
		} else if (baseCaster && totalClassLevels > 3) {
			ma.getClassManager().adjustCasterLevel(className, level, -1);
		}
		classLevelTaken[level] = false;
		totalClassLevels--;
	}

	@Override
	public int[][] getSpellsPerDay() {
		if (arcaneCaster) {
			return spellsPerDay;
		}
		return new int[17][4];
	}

	public void setClassFeatures() {
		// Triggers are stored by zero-based level index, so "Greater Rage" sits at index 10 and
		// "Damage Reduction" at index 6.
		skillPointsPerLevel = 4;

		listClassSpecialTriggers[0].add("Rage");
		listClassSpecialTriggers[10].add("Greater Rage");
		listClassSpecialTriggers[6].add("Damage Reduction");

		// The first constructor argument follows the same zero-based levels as the triggers, and
		// the third, where it is not null, names an effect method of this class, for example
		// "classSkills".
		defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
		defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
		defaultClassSpecialSet.put("Fast Movement",
				new ClassSpecialInformation(0, true, "fastMovement", "#fast-movement"));
		defaultClassSpecialSet.put("Bloodrage",
				new ClassSpecialInformation(0, true, null, "#bloodrage"));
		defaultClassSpecialSet.put("Bloodline Bloodrager",
				new ClassSpecialInformation(0, false, "bloodline", null));
		defaultClassSpecialSet.put("Bloodrager Bloodline Power 1",
				new ClassSpecialInformation(0, false, null, null));
		defaultClassSpecialSet.put("Bloodrager Bloodline Power 2",
				new ClassSpecialInformation(0, false, null, null));
		defaultClassSpecialSet.put("Bloodrager Bloodline Power 3",
				new ClassSpecialInformation(0, false, null, null));
		defaultClassSpecialSet.put("Bloodrager Bloodline Power 4",
				new ClassSpecialInformation(0, false, null, null));
		defaultClassSpecialSet.put("Bloodrager Bloodline Power 5",
				new ClassSpecialInformation(0, false, null, null));
		defaultClassSpecialSet.put("Bloodrager Bloodline Power 6",
				new ClassSpecialInformation(0, false, null, null));
		defaultClassSpecialSet.put("Bloodrager Bloodline Bonus Feat 1",
				new ClassSpecialInformation(0, false, null, null));
		defaultClassSpecialSet.put("Bloodrager Bloodline Bonus Feat 2",
				new ClassSpecialInformation(0, false, null, null));
		defaultClassSpecialSet.put("Bloodrager Bloodline Bonus Feat 3",
				new ClassSpecialInformation(0, false, null, null));
		defaultClassSpecialSet.put("Bloodrager Bloodline Bonus Feat 4",
				new ClassSpecialInformation(0, false, null, null));
		defaultClassSpecialSet.put("Bloodrager Bloodline Bonus Feat 5",
				new ClassSpecialInformation(0, false, null, null));
		defaultClassSpecialSet.put("Bloodline Bonus Spell 1",
				new ClassSpecialInformation(0, false, null, null));
		defaultClassSpecialSet.put("Bloodline Bonus Spell 2",
				new ClassSpecialInformation(0, false, null, null));
		defaultClassSpecialSet.put("Bloodline Bonus Spell 3",
				new ClassSpecialInformation(0, false, null, null));
		defaultClassSpecialSet.put("Bloodline Bonus Spell 4",
				new ClassSpecialInformation(0, false, null, null));
		defaultClassSpecialSet.put("Uncanny Dodge", new ClassSpecialInformation(1, true, null, ""));
		defaultClassSpecialSet.put("Blood Sanctuary", new ClassSpecialInformation(2, true, null, ""));
		defaultClassSpecialSet.put("Blood Casting", new ClassSpecialInformation(3, true, null, ""));
		defaultClassSpecialSet.put("Eschew Materials", new ClassSpecialInformation(3, true,
				"eschewMaterials", ""));
		defaultClassSpecialSet.put("Spells", new ClassSpecialInformation(0, false, null, null));
		defaultClassSpecialSet.put("Improved Uncanny Dodge", new ClassSpecialInformation(4, true, null, ""));
		// The five Damage Reduction entries are separate keys at indices 6, 9, 12, 15 and 18, and
		// all of them route to damageReduction, which adds 1 for each entry applied.
		defaultClassSpecialSet.put("Damage Reduction 1/-",
				new ClassSpecialInformation(6, false, "damageReduction", ""));
		defaultClassSpecialSet.put("Damage Reduction 2/-",
				new ClassSpecialInformation(9, false, "damageReduction", ""));
		defaultClassSpecialSet.put("Damage Reduction 3/-",
				new ClassSpecialInformation(12, false, "damageReduction", ""));
		defaultClassSpecialSet.put("Damage Reduction 4/-",
				new ClassSpecialInformation(15, false, "damageReduction", ""));
		defaultClassSpecialSet.put("Damage Reduction 5/-",
				new ClassSpecialInformation(18, false, "damageReduction", ""));
		defaultClassSpecialSet.put("Greater Bloodrage", new ClassSpecialInformation(10, true, null, ""));
		defaultClassSpecialSet.put("Indomitable Will", new ClassSpecialInformation(13, true, null, ""));
		defaultClassSpecialSet.put("Tireless Bloodrage", new ClassSpecialInformation(16, true, null, ""));
		defaultClassSpecialSet.put("Mighty Bloodrage", new ClassSpecialInformation(19, true, null, ""));
	}

	public void classSkills(String specialName, MainActivity ma, int level, boolean toAdd) {
		// With the add flag it builds the thirteen-skill list and stores it for this class.
		// Without it the entry is removed and the field is set to a new empty list. The field
		// keeps the same list instance that is stored in the skills manager, and urbanBloodrager
		// later edits that instance in place. updateClassSkills runs in both branches so the
		// manager recomputes its skills after the map changes.
		ArrayList<String> classSkillsTemp;
		if (toAdd) {
			String[] cSkills = {Skills.ACROBATICS, Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C,
					Skills.HANDLE_ANIMAL, Skills.INTIMIDATE, Skills.KNOWLEDGE_ARCANA, Skills.PERCEPTION,
					Skills.RIDE, Skills.SPELLCRAFT, Skills.SURVIVAL, Skills.SWIM};
			classSkillsTemp = new ArrayList<String>();
			Collections.addAll(classSkillsTemp, cSkills);
			ma.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			ma.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkillsTemp);
		} else {
			classSkillsTemp = new ArrayList<String>();
			ma.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
		}
		classSkills = classSkillsTemp;
		ma.getSkillsManager().updateClassSkills();
	}

	public void proficiencies(String specialName, MainActivity ma, int level, boolean toAdd) {
		// Always writes to index 0, the first level, whatever level is passed, and removal takes
		// out the same five names.
		if (toAdd) {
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

	public void fastMovement(String specialName, MainActivity ma, int level, boolean toAdd) {
		// The speed item uses a fixed key, so a repeated add overwrites the single entry and one
		// remove clears it.
		if (toAdd) {
			ma.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Barbarian Fast Movement",
					new SpeedIncreaseItem(className, level, 10, new int[]{2}));
		} else {
			ma.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Barbarian Fast Movement");
		}
	}

	public void bloodline(String specialName, MainActivity ma, int level, boolean toAdd) {
		// Registers the special name in both apply lists of the bloodline helper. It also opens a
		// choice slot at this level whose value starts as null, and offers the full "Bloodrager
		// Bloodlines" set as options. Removal undoes all four steps under the same name.
		BloodragerBloodlineMethods bbm = (BloodragerBloodlineMethods) ma.getSpecialManager()
				.getSpecialMethodClass("Bloodrager Bloodlines");
		if (toAdd) {
			bbm.getListApplySpecials().add(specialName);
			bbm.getListApplyFeats().add(specialName);
			hashMapClassSpecialChoices[level].put(specialName, null);
			hashMapHashMapSpecialChoiceItems.put(specialName,
					ma.getSpecialManager().getClassSpecials("Bloodrager Bloodlines"));
		} else {
			bbm.getListApplySpecials().remove(specialName);
			bbm.getListApplyFeats().remove(specialName);
			hashMapClassSpecialChoices[level].remove(specialName);
			hashMapHashMapSpecialChoiceItems.remove(specialName);
		}
	}

    /**
     * Unlike proficiencies, this uses the level index it receives, so the free feat lands at
     * whichever level the feature was applied.
     */
    public void eschewMaterials(String specialName, MainActivity ma, int level, boolean toAdd) {
        if (toAdd) {
            classFreeFeats[level].add("Eschew Materials");
        } else {
            classFreeFeats[level].remove("Eschew Materials");
        }
    }

	public void damageReduction(String specialName, MainActivity ma, int level, boolean toAdd) {
		// A new ActionCommonValue is built per call. Adding contributes 1 to the shared "Damage
		// Reduction (Bloodrager)" value with a " " prefix and "/-" suffix, and removal passes -1
		// to take that step back.
		if (toAdd) {
			new ActionCommonValue(ma).addCommonValue(className, level, "Damage Reduction (Bloodrager)",
					" ", "/-",
					"http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classes/bloodrager.html#damage-reduction", 1);
		} else {
			new ActionCommonValue(ma).removeCommonValue(className, level,
					"Damage Reduction (Bloodrager)", -1);
		}
	}

	public void primalChoices(String specialName, MainActivity ma, int level, boolean toAdd) {
		// Adding creates five choices named after the special with a suffix of 1 to 5, each
		// holding the same two-option map of rage power or bloodline power. Removal also undoes
		// any choice that was moved to a Dragon Disciple bloodline location before it clears the
		// default slots.
		BloodragerBloodlineMethods bbm = (BloodragerBloodlineMethods) ma.getSpecialManager()
				.getSpecialMethodClass("Bloodrager Bloodlines");
		if (toAdd) {
			// one choice map is shared by all five primalist choices
			HashMap<String, ClassSpecialChoiceInformation> csciH = new HashMap<String, ClassSpecialChoiceInformation>();
			ClassSpecialChoiceInformation csci = new ClassSpecialChoiceInformation();
			csci.setItemGroup("Bloodrager Bloodlines");
			csci.setEffectMethod("primalistRagePower");
			// Both options get a selectable count of 99, so either can be picked at every one of
			// the five choices.
			csci.adjustTimesSelectable(99);
			csci.setSource("ACG");
			csci.setRef("http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classOptions/bloodrager.html#primalist-archetype");
			csciH.put("Select Rage Powers", csci);
			csci = new ClassSpecialChoiceInformation();
			csci.setItemGroup("Bloodrager Bloodlines");
			csci.setEffectMethod("primalistBloodlinePower");
			csci.adjustTimesSelectable(99);
			csci.setRef("http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classOptions/bloodrager.html#primalist-archetype");
			csci.setSource("ACG");
			csciH.put("Select Bloodline Power", csci);
			for (int i = 0; i < 5; i++) {
				// Choices land at indices 3, 7, 11, 15 and 19. For example, i = 2 gives index 11
				// and the name specialName + " 3".
				int temp = 3 + (i * 4);
				String choiceString = specialName + " " + Integer.toString(i + 1);
				hashMapClassSpecialChoices[temp].put(choiceString, null);
				hashMapHashMapSpecialChoiceItems.put(choiceString, csciH);
			}
			// The helper's APS map gets an entry under "Bloodline Bloodrager", and the removal
			// branch deletes the same key.
			bbm.getHashMapSpecialAPS().put("Bloodline Bloodrager", new int[]{0, -1, -1, -1, -1, -1});
		} else {
			boolean isDragonDisciple = false;
			// Dragon Disciple is detected only by its presence in the class map. In that case the
			// helper's draconic handling is undone first, and each primalist choice may also sit
			// at a relocated level.
			if (ma.getDataControl().tempData.getHashMapClasses().containsKey("Dragon Disciple")) {
				isDragonDisciple = true;
				bbm.draconicWithDragonDisciple(ma, false, true);
			}
			for (int i = 0; i < 5; i++) {
				int temp = 3 + (i * 4);
				String choiceString = specialName + " " + Integer.toString(i + 1);
				if (isDragonDisciple) {
					// Only entries 1 to 5 are read as breath[i + 1], so "Claws" is never looked up
					// here, and i = 0 checks "Draconic Resistance".
					String[] breath = {"Claws", "Draconic Resistance", "Breath Weapon", "Dragon Wings",
							"Dragon Form", "Power of Wyrms"};
					// the first primalist choice replaces the 4th level power
                    if (bbm.getHashMapSpecialLocations().containsKey(breath[i + 1])) {
                        StackingSpecialLocation ssl = bbm.getHashMapSpecialLocations()
                                .get(breath[i + 1]);
                        // Only locations recorded for this class are undone. The stored location
                        // AP is a class level, which is converted to a character-level slot. When
                        // that conversion returns -1, the deactivation is skipped, but the choice
                        // is still removed from that class-level index.
                        if (ssl.getClassName().equals("Bloodrager")) {
                            int classLevel = ssl.getLocationAP();
                            int level1 = ma.getCharacterManager()
                                    .getCharacterLevelArrayPosAtClassLevel(classLevel, className);
                            if (level1 > -1) {
                                ma.getSpecialManager().deactivateSpecialChoice(choiceString,
                                        className, level1, true);
                            }
                            hashMapClassSpecialChoices[classLevel].remove(choiceString);
                        }
                    }
				}
				// The default slot at index 3 + 4i is cleared in every case, whether or not a
				// relocated copy was also found.
				hashMapClassSpecialChoices[temp].remove(choiceString);
				hashMapHashMapSpecialChoiceItems.remove(choiceString);
			}
			bbm.getHashMapSpecialAPS().remove("Bloodline Bloodrager");
		}
	}

	public void bloodConduitContactSpecialist(String specialName, MainActivity ma, int level,
											  boolean toAdd) {
		// The same array feeds both calls. Arrays.asList returns a fixed-size view backed by
		// feats, and the helper receives the raw array along with the same add flag, so adding and
		// removing stay symmetric.
		String[] feats = {"Improved Bull Rush", "Improved Grapple", "Improved Reposition",
				"Improved Trip", "Improved Unarmed Strike"};
		List<String> ar = Arrays.asList(feats);
		ma.getClassSpecialManager().addBonusFeatWithNoRequirements(className, toAdd, level, -1, specialName,
				ar, true);
		((BloodragerBloodlineMethods) ma.getDataControl().staticData.hashMapSpecialMethodLocations
				.get("Bloodrager Bloodlines")).setExtraBonusFeats(toAdd, feats);
	}

	public void enlightenedBloodrager(String specialName, MainActivity ma, int level, boolean toAdd) {
		// The caster entry is dropped first in both branches, and each branch then re-adds it and
		// replays caster levels under its own rule. With six class levels, the enlightened branch
		// counts all six while the default branch counts only class levels 4 to 6, which gives 3.
		ma.getClassManager().getHashMapCasterClasses().remove(className);

		String[] feats = {"Expanded Arcana", "Nameless One", "Mask Focus", "Masked by Fear", "Masked Intent",
				"Ritual Mask"};
		((BloodragerBloodlineMethods) ma.getDataControl().staticData.hashMapSpecialMethodLocations
				.get("Bloodrager Bloodlines")).setExtraBonusFeats(toAdd, feats);

		if (toAdd) {
			hasCantrips = true;
			// The enlightened tables have 20 rows where the default tables have 17, and -1 marks a
			// column that is not yet available at that row. Column 0 of spellsKnown is filled
			// here, matching hasCantrips, whereas the default table keeps it at -1.
			spellsKnown = new int[20][5];
			spellsPerDay = new int[20][4];
			spellsPerDay[0] = new int[]{-1, -1, -1, -1};
			spellsPerDay[1] = new int[]{-1, -1, -1, -1};
			spellsPerDay[2] = new int[]{-1, -1, -1, -1};
			spellsPerDay[3] = new int[]{1, -1, -1, -1};
			spellsPerDay[4] = new int[]{1, -1, -1, -1};
			spellsPerDay[5] = new int[]{1, -1, -1, -1};
			spellsPerDay[6] = new int[]{1, 1, -1, -1};
			spellsPerDay[7] = new int[]{1, 1, -1, -1};
			spellsPerDay[8] = new int[]{2, 1, -1, -1};
			spellsPerDay[9] = new int[]{2, 1, 1, -1};
			spellsPerDay[10] = new int[]{2, 1, 1, -1};
			spellsPerDay[11] = new int[]{2, 2, 1, -1};
			spellsPerDay[12] = new int[]{3, 2, 1, 1};
			spellsPerDay[13] = new int[]{3, 2, 1, 1};
			spellsPerDay[14] = new int[]{3, 2, 2, 1};
			spellsPerDay[15] = new int[]{3, 3, 2, 1};
			spellsPerDay[16] = new int[]{4, 3, 2, 1};
			spellsPerDay[17] = new int[]{4, 3, 2, 2};
			spellsPerDay[18] = new int[]{4, 3, 3, 2};
			spellsPerDay[19] = new int[]{4, 4, 3, 2};
			spellsKnown[0] = new int[]{2, -1, -1, -1, -1};
			spellsKnown[1] = new int[]{3, -1, -1, -1, -1};
			spellsKnown[2] = new int[]{4, -1, -1, -1, -1};
			spellsKnown[3] = new int[]{4, 2, -1, -1, -1};
			spellsKnown[4] = new int[]{5, 3, -1, -1, -1};
			spellsKnown[5] = new int[]{5, 4, -1, -1, -1};
			spellsKnown[6] = new int[]{6, 4, 2, -1, -1};
			spellsKnown[7] = new int[]{6, 4, 3, -1, -1};
			spellsKnown[8] = new int[]{6, 5, 4, -1, -1};
			spellsKnown[9] = new int[]{6, 5, 4, 2, -1};
			spellsKnown[10] = new int[]{6, 5, 4, 3, -1};
			spellsKnown[11] = new int[]{6, 6, 5, 4, -1};
			spellsKnown[12] = new int[]{6, 6, 5, 4, 2};
			spellsKnown[13] = new int[]{6, 6, 5, 4, 3};
			spellsKnown[14] = new int[]{6, 6, 6, 5, 4};
			spellsKnown[15] = new int[]{6, 6, 6, 5, 4};
			spellsKnown[16] = new int[]{6, 6, 6, 5, 4};
			spellsKnown[17] = new int[]{6, 6, 6, 6, 5};
			spellsKnown[18] = new int[]{6, 6, 6, 6, 5};
			spellsKnown[19] = new int[]{6, 6, 6, 6, 5};
			ma.getClassManager().addCasterClassToCasterHashMap(className);
			// Every class level from index 0 adds one caster level at its character-level slot,
			// just as addLevel does under this archetype.
			for (int i = 0; i < totalClassLevels; i++) {
				int temp = ma.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(i, className);
				ma.getClassManager().adjustCasterLevel(className, temp, 1);
			}
		} else {
			hasCantrips = false;
			setSpellsPerDay();
			if (totalClassLevels >= 4) {
				ma.getClassManager().addCasterClassToCasterHashMap(className);
				// Starting at index 3 reproduces the default rule that casting begins at the
				// fourth class level. With fewer than four levels the class is left out of the
				// caster map.
				for (int i = 3; i < totalClassLevels; i++) {
					int temp = ma.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(i, className);
					ma.getClassManager().adjustCasterLevel(className, temp, 1);
				}
			}
		}
		// Refreshes the spell buttons after either branch so the screen reflects the swapped
		// tables.
		ma.guiUpdater.setSpellButtons(0);
	}

	public void bloodriderFeralMount(String specialName, MainActivity ma, int level, boolean toAdd) {
		// Adds an "Animal Companion" trigger at index 4 and an effective druid level entry under
		// "Bloodrider" with an adjustment of -4. Both steps take the same add flag, so removal
		// undoes both of them.
		if (toAdd) {
			listClassSpecialTriggers[4].add("Animal Companion");
		} else {
			listClassSpecialTriggers[4].remove("Animal Companion");
		}
		ma.getClassSpecialManager().addEffectiveDruidIncreaseItem(className, toAdd, "Bloodrider", -4);
	}

	public void crossblooded(String specialName, MainActivity ma, int level, boolean toAdd) {
		// Entries come in pairs by power level. Tier i offers the first (i + 1) * 2 names, so a
		// higher tier also lists every lower-level power. For example, tier 2 at index 7 offers
		// the six names for 1st, 4th and 8th level powers.
		String[] choiceNames = {"1st level power (Bloodrager Bloodline 1)", "1st level power (Bloodrager Bloodline 2)",
				"4th level power (Bloodrager Bloodline 1)", "4th level power (Bloodrager Bloodline 2)",
				"8th level power (Bloodrager Bloodline 1)", "8th level power (Bloodrager Bloodline 2)",
				"12th level power (Bloodrager Bloodline 1)", "12th level power (Bloodrager Bloodline 2)",
				"16th level power (Bloodrager Bloodline 1)", "16th level power (Bloodrager Bloodline 2)",
				"20th level power (Bloodrager Bloodline 1)", "20th level power (Bloodrager Bloodline 2)"};
		String[] selectNames = {"Select 1st level Bloodrager Power", "Select 4th level Bloodrager Power",
				"Select 8th level Bloodrager Power", "Select 12th level Bloodrager Power",
				"Select 16th level Bloodrager Power", "Select 20th level Bloodrager Power"};
		int[] levelsToChoose = {0, 3, 7, 11, 15, 19};
		HashMap<String, ClassSpecialChoiceInformation> csciH;
		ClassSpecialChoiceInformation csci;
		for (int i = 0; i < 6; i++) {
			if (toAdd) {
				// Each tier gets its own map, and each option gets a fresh
				// ClassSpecialChoiceInformation with the same description, selectable 99 times.
				csciH = new HashMap<String, ClassSpecialChoiceInformation>();
				for (int j = 0; j < (i + 1) * 2; j++) {
					csci = new ClassSpecialChoiceInformation();
					csci.setDescription(
							"At 1st, 4th, 8th, 12th, 16th, and 20th levels, a crossblooded rager gains one of the two new bloodline powers available to him at that level. He can instead select a lower-level bloodline power he did not choose in place of one of these high-level powers.");
					csci.setEffectMethod("crossblooded");
					csci.setRef(
							"http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classOptions/bloodrager.html#crossblooded-rager-archetype");
					csci.setSource("ACG");
					csci.setItemGroup("Bloodrager Bloodlines");
					csci.adjustTimesSelectable(99);
					csciH.put(choiceNames[j], csci);
				}
				hashMapClassSpecialChoices[levelsToChoose[i]].put(selectNames[i], null);
				hashMapHashMapSpecialChoiceItems.put(selectNames[i], csciH);
			} else {
				hashMapClassSpecialChoices[levelsToChoose[i]].remove(selectNames[i]);
				hashMapHashMapSpecialChoiceItems.remove(selectNames[i]);
			}
		}
		BloodragerBloodlineMethods bbm = (BloodragerBloodlineMethods) ma.getSpecialManager()
				.getSpecialMethodClass("Bloodrager Bloodlines");
		// Two bloodline slots open at the given level, each offering the full bloodline set.
		// Unlike bloodline, they are added only to the helper's apply-feats list and not to its
		// apply-specials list.
		String[] bloodlines = {"Crossblooded Rager Bloodline 1", "Crossblooded Rager Bloodline 2"};
		if (toAdd) {
			for (int i = 0; i < 2; i++) {
				bbm.getListApplyFeats().add(bloodlines[i]);
				hashMapClassSpecialChoices[level].put(bloodlines[i], null);
				hashMapHashMapSpecialChoiceItems.put(bloodlines[i],
						ma.getSpecialManager().getClassSpecials("Bloodrager Bloodlines"));
			}
		} else {
			for (int i = 0; i < 2; i++) {
				bbm.getListApplyFeats().remove(bloodlines[i]);
				hashMapClassSpecialChoices[level].remove(bloodlines[i]);
				hashMapHashMapSpecialChoiceItems.remove(bloodlines[i]);
			}
		}
	}

	public void metamagicRager(String specialName, MainActivity ma, int level, boolean toAdd) {
		// The whole metamagic list is handed to the bloodline helper as extra bonus feats. The
		// same call with the add flag false withdraws the list.
		String[] feats = {"Bouncing Spell", "Burning Spell", "Concussive Spell", "Dazing Spell",
				"Disruptive Spell", "Echoing Spell", "Ectoplasmic Spell", "Elemental Spell", "Empower Spell",
				"Enlarge Spell", "Extend Spell", "Flaring Spell", "Focused Spell", "Heighten Spell",
				"Intensified Spell", "Lingering Spell", "Maximize Spell", "Merciful Spell", "Persistent Spell",
				"Piercing Spell", "Quicken Spell", "Reach Spell", "Rime Spell", "Selective Spell",
				"Sickening Spell", "Silent Spell", "Still Spell", "Thanatopic Spell", "Threnodic Spell", "Thundering Spell",
				"Toppling Spell", "Widen Spell"};
		((BloodragerBloodlineMethods) ma.getDataControl().staticData.hashMapSpecialMethodLocations
				.get("Bloodrager Bloodlines")).setExtraBonusFeats(toAdd, feats);
	}

	public void steelbloodProficiency(String specialName, MainActivity ma, int level, boolean toAdd) {
		// Heavy armor is added at index 0, next to the proficiencies granted by proficiencies.
		if (toAdd) {
			classFreeFeats[0].add("Armor Proficiency, Heavy");
		} else {
			classFreeFeats[0].remove("Armor Proficiency, Heavy");
		}
	}

	public void steelbloodIndomitableStance(String specialName, MainActivity ma, int level, boolean toAdd) {
		// The combat item is stored under a fixed key, so it is replaced rather than duplicated on
		// a repeated add. The URL is put only when no "Armor Training" entry exists yet.
		if (toAdd) {
			ma.getDataControl().tempData.getHashMapCombatBonusItems().put("Steelblood Indomitable Stance",
					new CombatModifierItem(className, 0, 1, Constants.UNTYPED));
		} else {
			ma.getDataControl().tempData.getHashMapCombatBonusItems().remove("Steelblood Indomitable Stance");
		}
		if (toAdd) {
			if (!hashMapSpecialURLs.containsKey("Armor Training")) {
				hashMapSpecialURLs.put("Armor Training",
						"http://paizo.com/pathfinderRPG/prd/classes/fighter.html#armor-training");
			}
		} else {
			hashMapSpecialURLs.remove("Armor Training");
		}

		// The loop runs for i = 4, 8, 12 and 16, so armor training gains one step at each of those
		// four level indices.
		for (int i = 4; i < 19; i += 4) {
			addArmorTraining(toAdd, i, "Armor Training");
		}
	}

	private void addArmorTraining(boolean toAdd, int level, String abilityName) {
		// Reads the mainActivity field, so setMainActivity must already have run. Each call adds 1
		// to the "Armor Training" value shown with a " +" prefix, or removes that step with -1.
		if (toAdd) {
			new ActionCommonValue(mainActivity).addCommonValue(className, level,
					abilityName, " +", "",
					"http://paizo.com/pathfinderRPG/prd/classes/fighter.html#armor-training", 1);
		} else {
			new ActionCommonValue(mainActivity).removeCommonValue(className, level,
					abilityName, -1);
		}
	}

	public void untouchableRager(String specialName, MainActivity ma, int level, boolean toAdd) {
		// Adding turns off both caster flags, replaces spellsPerDay with an empty 17-by-4 table
		// and drops the caster entry. Removing restores the flags and default tables, then replays
		// the default caster rule across every class level taken.
		if (toAdd) {
			arcaneCaster = false;
			spontaneousCaster = false;
			spellsPerDay = new int[17][4];
			ma.getClassManager().getHashMapCasterClasses().remove(className);
		} else {
			arcaneCaster = true;
			spontaneousCaster = true;
			setSpellsPerDay();
			// Replays addLevel's default path. The map entry is added at index 3, and each index
			// above 2 adds one caster level, so five class levels give caster level 2.
			for (int i = 0; i < totalClassLevels; i++) {
				if (i == 3) {
					ma.getClassManager().addCasterClassToCasterHashMap(className);
				}
				if (i > 2) {
					int temp = ma.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(i, className);
					ma.getClassManager().adjustCasterLevel(className, temp, 1);
				}
			}
		}
		ma.guiUpdater.setSpellButtons(0);
	}

	public void bloodyKnuckledRowdy(String specialName, MainActivity ma, int level, boolean toAdd) {
		// A monk effective level of 1 is added at each of the 20 level indices. Removal uses a
		// single call that drops this class from monk effective levels, together with the free
		// feats and the style bonus feat slot at index 1.
		if (toAdd) {
			classFreeFeats[0].add("Improved Unarmed Strike");
			classFreeFeats[4].add("Combat Style Master");
			for (int i = 0; i < 20; i++) {
				ma.getClassManager().addEffectiveLevel(className, "Monk", i, 1);
			}
			hashMapBonusFeats[1].put("Bloody Knuckled Rowdy Feat", ma.getDataControl().getFeatLoader()
					.getCategoryList(FeatLoader.FEATLIST_STYLE));
		} else {
			classFreeFeats[0].remove("Improved Unarmed Strike");
			classFreeFeats[4].remove("Combat Style Master");
			ma.getClassManager().removeClassFromEffectiveLevels(className, "Monk");
			hashMapBonusFeats[1].remove("Bloody Knuckled Rowdy Feat");
		}
	}

	public void urbanBloodrager(String specialName, MainActivity ma, int level, boolean toAdd) {
		// Edits the classSkills list in place, which is the same instance that classSkills stored,
		// then puts it back and recomputes. This method therefore depends on classSkills having
		// filled the list first.
		if (toAdd) {
			classFreeFeats[0].remove("Shield Proficiency");
			classSkills.add(Skills.DIPLOMACY);
			classSkills.add(Skills.KNOWLEDGE_LOCAL);
			classSkills.add(Skills.LINGUISTICS);
			classSkills.add(Skills.PROFESSION_A);
			classSkills.add(Skills.PROFESSION_B);
			classSkills.remove(Skills.HANDLE_ANIMAL);
			classSkills.remove(Skills.KNOWLEDGE_NATURE);
			classSkills.remove(Skills.SURVIVAL);
		} else {
			classFreeFeats[0].add("Shield Proficiency");
			classSkills.remove(Skills.DIPLOMACY);
			classSkills.remove(Skills.KNOWLEDGE_LOCAL);
			classSkills.remove(Skills.LINGUISTICS);
			classSkills.remove(Skills.PROFESSION_A);
			classSkills.remove(Skills.PROFESSION_B);
			classSkills.add(Skills.HANDLE_ANIMAL);
			classSkills.add(Skills.SURVIVAL);
		}
		// The put runs in both branches, so the manager always holds the list as it stands after
		// this method's edits.
		ma.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		ma.getSkillsManager().updateClassSkills();
	}

	public void hagRiven(String specialName, MainActivity ma, int level, boolean toAdd) {
		// Five armor items use distinct keys at indices 6, 9, 12, 15 and 18, so all of them
		// coexist, each adding 1 to the Constants.NATURAL slot with an untyped bonus. Martial
		// proficiency is removed and Critical Focus is added at index 9, and removal reverses
		// both.
		if (toAdd) {
			classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
			classFreeFeats[9].add("Critical Focus");
			ma.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Hag Riven 1",
					new ArmorIncreaseItem(className, 6, Constants.NATURAL, 1, Constants.UNTYPED, "Hag Riven applied"));
			ma.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Hag Riven 2",
					new ArmorIncreaseItem(className, 9, Constants.NATURAL, 1, Constants.UNTYPED, "Hag Riven applied"));
			ma.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Hag Riven 3",
					new ArmorIncreaseItem(className, 12, Constants.NATURAL, 1, Constants.UNTYPED, "Hag Riven applied"));
			ma.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Hag Riven 4",
					new ArmorIncreaseItem(className, 15, Constants.NATURAL, 1, Constants.UNTYPED, "Hag Riven applied"));
			ma.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Hag Riven 5",
					new ArmorIncreaseItem(className, 18, Constants.NATURAL, 1, Constants.UNTYPED, "Hag Riven applied"));
		} else {
			classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
			classFreeFeats[9].remove("Critical Focus");
			ma.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Hag Riven 1");
			ma.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Hag Riven 2");
			ma.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Hag Riven 3");
			ma.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Hag Riven 4");
			ma.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Hag Riven 5");
		}
		// Refreshes the equipment text views so the changed armor values appear.
		ma.guiUpdater.setEquipmentTextViews(0);
	}

	public void idRager(String specialName, MainActivity ma, int level, boolean toAdd) {
		// The counter starts at 4 in both branches, so the loop names match between adding and
		// removing.
		int idRagerNumber = 4;
		if (toAdd) {
			List<String> featList = new ArrayList<String>();
			featList.add("Skill Focus");
			// "Id Rager 1" at index 0 and "Id Rager 2" at index 11 share one list instance.
			hashMapBonusFeats[0].put("Id Rager 1", featList);
			hashMapBonusFeats[11].put("Id Rager 2", featList);
			featList = new ArrayList<String>();
			featList.add("Lightning Reflexes");
			featList.add("Great Fortitude");
			featList.add("Iron Will");
			hashMapBonusFeats[3].put("Id Rager 3", featList);
			String[] feats = {"Combat Casting", "Empath", "Extra Rage", "Intuitive Spell", "Logical Spell",
					"Psychic Combatant", "Psychic Defender", "Psychic Healing", "Psychic Maestro",
					"Psychic Virtuoso", "Raging Concentration", "Spell Focus", "Spell Penetration"};
			featList = new ArrayList<String>();
			for (int i = 0; i < 13; i++) {
				featList.add(feats[i]);
			}
			// i takes the values 5, 8, 11, 14 and 17, which gives "Id Rager 4" to "Id Rager 8".
			// Index 11 therefore also holds "Id Rager 6", next to "Id Rager 2", and all five slots
			// share the thirteen-feat list.
			for (int i = 5; i < 20; i += 3) {
				String choiceString = "Id Rager " + Integer.toString(idRagerNumber);
				hashMapBonusFeats[i].put(choiceString, featList);
				idRagerNumber++;
			}
		} else {
			hashMapBonusFeats[0].remove("Id Rager 1");
			hashMapBonusFeats[11].remove("Id Rager 2");
			hashMapBonusFeats[3].remove("Id Rager 3");
			for (int i = 5; i < 20; i += 3) {
				String choiceString = "Id Rager " + Integer.toString(idRagerNumber);
				hashMapBonusFeats[i].remove(choiceString);
				idRagerNumber++;
			}
		}
	}

	public void bloodlineFamiliar(String specialName, MainActivity ma, int level, boolean toAdd) {
		// The whole effect is one ActionFamiliar.award call that receives the add flag and this
		// class name, so removal goes through the same call.
		ActionFamiliar.award("bloodragerbloodlineFamiliar", toAdd, ma, className, 0, true, null);
	}

	public void reducedSpellsKnown(String specialName, MainActivity ma, int level, boolean toAdd) {
		// Adding subtracts 1 from every entry above -1 in rows 0 to 16, so an entry of 2 becomes 1
		// and an entry of 0 becomes -1. Removing rebuilds the default tables through
		// setSpellsPerDay, which resets spellsPerDay as well as spellsKnown.
		if (toAdd) {
			for (int i = 0; i < 17; i++) {
				for (int j = 0; j < 5; j++) {
					if (spellsKnown[i][j] > -1) {
						spellsKnown[i][j]--;
					}
				}
			}
		} else {
			setSpellsPerDay();
		}
	}

	/**
	 * Rebuilds both tables with 17 rows from scratch; spellsPerDay has four columns and
	 * spellsKnown has five, with spellsKnown column 0 always -1. The constructor,
	 * reducedSpellsKnown, and the removal branches of enlightenedBloodrager and untouchableRager
	 * all use it to return to the default tables.
	 */
	private void setSpellsPerDay() {
		spellsPerDay = new int[17][4];
		spellsPerDay[0] = new int[]{1, -1, -1, -1};
		spellsPerDay[1] = new int[]{1, -1, -1, -1};
		spellsPerDay[2] = new int[]{1, -1, -1, -1};
		spellsPerDay[3] = new int[]{1, 1, -1, -1};
		spellsPerDay[4] = new int[]{1, 1, -1, -1};
		spellsPerDay[5] = new int[]{2, 1, -1, -1};
		spellsPerDay[6] = new int[]{2, 1, 1, -1};
		spellsPerDay[7] = new int[]{2, 1, 1, -1};
		spellsPerDay[8] = new int[]{2, 2, 1, -1};
		spellsPerDay[9] = new int[]{3, 2, 1, 1};
		spellsPerDay[10] = new int[]{3, 2, 1, 1};
		spellsPerDay[11] = new int[]{3, 2, 2, 1};
		spellsPerDay[12] = new int[]{3, 3, 2, 1};
		spellsPerDay[13] = new int[]{4, 3, 2, 1};
		spellsPerDay[14] = new int[]{4, 3, 2, 2};
		spellsPerDay[15] = new int[]{4, 3, 3, 2};
		spellsPerDay[16] = new int[]{4, 4, 3, 2};
		spellsKnown = new int[17][5];
		spellsKnown[0] = new int[]{-1, 2, -1, -1, -1};
		spellsKnown[1] = new int[]{-1, 3, -1, -1, -1};
		spellsKnown[2] = new int[]{-1, 4, -1, -1, -1};
		spellsKnown[3] = new int[]{-1, 4, 2, -1, -1};
		spellsKnown[4] = new int[]{-1, 4, 3, -1, -1};
		spellsKnown[5] = new int[]{-1, 5, 4, -1, -1};
		spellsKnown[6] = new int[]{-1, 5, 4, 2, -1};
		spellsKnown[7] = new int[]{-1, 5, 4, 3, -1};
		spellsKnown[8] = new int[]{-1, 6, 5, 4, -1};
		spellsKnown[9] = new int[]{-1, 6, 5, 4, 2};
		spellsKnown[10] = new int[]{-1, 6, 5, 4, 3};
		spellsKnown[11] = new int[]{-1, 6, 6, 5, 4};
		spellsKnown[12] = new int[]{-1, 6, 6, 5, 4};
		spellsKnown[13] = new int[]{-1, 6, 6, 5, 4};
		spellsKnown[14] = new int[]{-1, 6, 6, 6, 5};
		spellsKnown[15] = new int[]{-1, 6, 6, 6, 5};
		spellsKnown[16] = new int[]{-1, 6, 6, 6, 5};
	}
}
