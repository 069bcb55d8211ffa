/*
 * Maps Cleric domain, subdomain and Inquisitor inquisition choices to the class specials they
 * grant, using one public method per choice with the same parameters: choice key, host activity,
 * level, an add or remove flag, class index and a spell flag. Most of these methods call
 * assignSpecial once per power, passing a level offset on a 0 to 19 scale, the power name, the
 * reference that getURLString finds and a domain label. Some also add class skills, free feats or
 * temporary bonus items directly. Powers with side effects first register a MethodInterface in
 * hashMapSpecialMethods under the power's name, and on removal drop it only after the
 * assignSpecial calls, so assignSpecial can run the effect at whatever level it settles on.
 * assignSpecial moves that level for the "VMC Cleric Domain" choice, per-choice penalties and
 * minimums, the Separatist archetype and a domain shared by Cleric and Inquisitor, and records
 * shared placements in specialLocation so that removal undoes the same spot.
 */
package com.belsatro.pathbuilder.classSpecials;

import android.util.Log;
import android.widget.Toast;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataFetchers.InterfaceWeaponSelector;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataholders.MethodInterface;
import com.belsatro.pathbuilder.data.dataholders.StackingSpecialLocation;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveDruidIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClericDomainMethods implements InterfaceClassSpecials {
	/**
	 * Set by setClassName. assignSpecial compares it with "Cleric" and "Inquisitor" to decide
	 * stacking, and every direct skill, feat and item grant uses it, so it must be set before any
	 * domain method runs.
	 */
	private String className;
	/**
	 * Maps each power name to the class and level it was placed on when a shared Cleric/Inquisitor
	 * power was added. The removal pass reads this back instead of recomputing the placement, then
	 * deletes the entry.
	 */
	private HashMap<String, StackingSpecialLocation> specialLocation = new HashMap<>();
	/**
	 * Level offsets per choice key, added to a power's level in assignSpecial. An entry of 2 moves
	 * a power at offset 7 to 9, and an entry of 1 pushes offset 19 to 20, which assignSpecial then
	 * drops.
	 */
	private HashMap<String, Integer> hashMapClassLevelPenalties = new HashMap<>();
	/**
	 * Side effects keyed by power name. A key must equal the specialName string given to
	 * assignSpecial character for character, because that lookup is the only thing that triggers
	 * the effect.
	 */
	private HashMap<String, MethodInterface> hashMapSpecialMethods = new HashMap<>();
	/**
	 * Choice keys for which assignSpecial grants only the offset-0 power and ignores every call
	 * with a higher offset.
	 */
	private List<String> listApplyOnly1stLevelPower = new ArrayList<>();
	/**
	 * Floor level per choice key. assignSpecial raises any lower computed level to this value, so
	 * with an entry of 4 an offset-0 power is granted at 4 and an offset-7 power stays at 7.
	 */
	public HashMap<String, Integer> hashMapMinimumLevelPowers = new HashMap<>();

	/**
	 * Finds the reference in two lookups: the character's stored selection for choiceName, then
	 * that selection's entry in the "Cleric Domains" catalog. Inquisition choices use the same
	 * catalog. A selection missing from the catalog leaves choice null, and the getRef call then
	 * throws.
	 */
	private String getURLString(final MainActivity mainActivity,
			String choiceName) {
		final String selection = mainActivity.getCharacterManager()
				.getHashMapSpecialChoices().get(choiceName);
		ClassSpecialChoiceInformation choice = mainActivity.getSpecialManager()
				.getClassSpecials("Cleric Domains").get(selection);
		return choice.getRef();
	}

	/**
	 * Grants Righteous Awe at offset 0 and Dismissive Touch at offset 7. Neither name has an
	 * effect registered, so assignSpecial only records the two specials.
	 */
	public void banishment(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Righteous Awe",
				getURLString(mainActivity, choiceName), "Banishment Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Dismissive Touch",
				getURLString(mainActivity, choiceName), "Banishment Inquisition");
	}

	/**
	 * Registers the "Mount" effect before Mount (offset 0) and Faithful Steed (offset 7) are
	 * granted. It is removed only after both removal calls, so the effect still runs with add
	 * false while Mount is being undone.
	 */
	public void chivalry(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Mount",
					new MethodInterface() {
						@Override
						public void executeMethod(MainActivity mainActivity,
								boolean add, int classLevel, String className,
								int classIndex, String choiceName) {
							// Here classLevel is the level assignSpecial chose, not the outer
							// parameter it shadows. It becomes the minimum class level of an
							// effective druid item with offset 0, stored under "Chivalry
							// Inquisition", and the remove branch deletes that key.
							if (add) {
								EffectiveDruidIncreaseItem increaseItem = new EffectiveDruidIncreaseItem(className, 0);
								increaseItem.setMinClassLevel(classLevel);
								mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().put("Chivalry Inquisition", increaseItem);
							} else {
								mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().remove("Chivalry Inquisition");
							}
							// setPetButtons(0) runs on both branches, so the pet controls are
							// rebuilt after the item map changes either way.
							mainActivity.guiUpdater.setPetButtons(0);
						}
					});
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex, "Mount",
				getURLString(mainActivity, choiceName), "Chivalry Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Faithful Steed",
				getURLString(mainActivity, choiceName), "Chivalry Inquisition");
		if (!add) {
			hashMapSpecialMethods.remove("Mount");
		}
	}

	/**
	 * Thief's Soul at offset 7 carries an effect that awards three steal feats at the level
	 * assignSpecial chooses; for a Separatist cleric's "Cleric Domain 2" that is 9. The map key
	 * and the special name use the same typographic apostrophe, and a mismatch in either string
	 * would stop the lookup.
	 */
	public void crimeInquisition(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Thief’s Soul",
					new MethodInterface() {
						@Override
						public void executeMethod(MainActivity mainActivity,
								boolean add, int classLevel, String className,
								int classIndex, String choiceName) {
							// The add flag reaches all three feat calls unchanged, so removing the
							// power withdraws all three feats at the same level they were given.
							mainActivity.getClassSpecialManager().addFreeFeat(className, add, classLevel, classIndex, "Improved Steal");
							mainActivity.getClassSpecialManager().addFreeFeat(className, add, classLevel, classIndex, "Greater Steal");
							mainActivity.getClassSpecialManager().addFreeFeat(className, add, classLevel, classIndex, "Quick Steal");
						}
					});
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Criminal Minds",
				getURLString(mainActivity, choiceName), "Crime Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Thief’s Soul",
				getURLString(mainActivity, choiceName), "Crime Inquisition");
		if (!add) {
			hashMapSpecialMethods.remove("Thief’s Soul");
		}
	}

	/**
	 * Fear the Flames at offset 0 and Collector of Souls at offset 7. Under the "VMC Cleric
	 * Domain" choice these land at 2 and 15 on "Core Class" instead.
	 */
	public void damnation(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Fear the Flames",
				getURLString(mainActivity, choiceName), "Damnation Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Collector of Souls",
				getURLString(mainActivity, choiceName), "Damnation Inquisition");
	}

	/**
	 * Touch of Silence at offset 0 and Excommunicate at offset 7. With a penalty entry of 3 for
	 * the choice key, they land at 3 and 10.
	 */
	public void excommunication(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Silence", getURLString(mainActivity, choiceName),
				"Excommunication Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Excommunicate", getURLString(mainActivity, choiceName),
				"Excommunication Inquisition");
	}

	/**
	 * Disrupt Animation at offset 0 and Unravel Animation at offset 7. If the choice key is in
	 * listApplyOnly1stLevelPower, the offset-7 call does nothing and only Disrupt Animation is
	 * granted.
	 */
	public void finalRest(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Disrupt Animation",
				getURLString(mainActivity, choiceName), "Final Rest Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Unravel Animation",
				getURLString(mainActivity, choiceName), "Final Rest Inquisition");
	}

	/**
	 * Three tiers at offsets 0, 3 and 9. Under the "VMC Cleric Domain" choice, Beast Ride and Body
	 * Snatch both land at 15, because every nonzero offset is forced to that level.
	 */
	public void possession(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Self-Control",
				getURLString(mainActivity, choiceName), "Possession Inquisition");
		assignSpecial(choiceName, mainActivity, add, 3, classIndex,
				"Beast Ride", getURLString(mainActivity, choiceName),
				"Possession Inquisition");
		assignSpecial(choiceName, mainActivity, add, 9, classIndex,
				"Body Snatch", getURLString(mainActivity, choiceName),
				"Possession Inquisition");
	}

	/**
	 * Focused Search at offset 0 and Locate Focus at offset 7. A minimum entry of 5 for the choice
	 * key would lift Focused Search to 5 and leave Locate Focus at 7.
	 */
	public void recovery(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Focused Search",
				getURLString(mainActivity, choiceName), "Recovery Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Locate Focus",
				getURLString(mainActivity, choiceName), "Recovery Inquisition");
	}

	/**
	 * Only Patient Sensibility, the offset-0 power, has an effect. Redeemer's Mercy at 3 and
	 * Second Chance at 7 are plain specials, and the effect stays in the map until all three
	 * removal calls have run.
	 */
	public void redemptionInquisition(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Patient Sensibility",
					new MethodInterface() {
						@Override
						public void executeMethod(MainActivity mainActivity,
								boolean add, int classLevel, String className,
								int classIndex, String choiceName) {
							// Each call passes 2, the untyped constant and "Redemption
							// Inquisition" as the source, at the level assignSpecial picked for
							// Patient Sensibility. The same add flag undoes all three on removal.
							mainActivity.getClassSpecialManager().addClassSkillBonus(className, add, classLevel, classIndex, Skills.DIPLOMACY, 2, "Redemption Inquisition", Constants.UNTYPED);
							mainActivity.getClassSpecialManager().addClassSkillBonus(className, add, classLevel, classIndex, Skills.PERCEPTION, 2, "Redemption Inquisition", Constants.UNTYPED);
							mainActivity.getClassSpecialManager().addClassSkillBonus(className, add, classLevel, classIndex, Skills.SENSE_MOTIVE, 2, "Redemption Inquisition", Constants.UNTYPED);
						}
					});
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Patient Sensibility",
				getURLString(mainActivity, choiceName),
				"Redemption Inquisition");
		assignSpecial(choiceName, mainActivity, add, 3, classIndex,
				"Redeemer’s Mercy",
				getURLString(mainActivity, choiceName),
				"Redemption Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Second Chance", getURLString(mainActivity, choiceName),
				"Redemption Inquisition");
		if (!add) {
			hashMapSpecialMethods.remove("Patient Sensibility");
		}
	}

	/**
	 * Inspired Rhetoric at offset 0 carries an effect covering three skills. Blessed Correction at
	 * 3 and Awaken Discontent at 7 have none, so only the first grant changes skills.
	 */
	public void reformation(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Inspired Rhetoric",
					new MethodInterface() {
						@Override
						public void executeMethod(MainActivity mainActivity,
								boolean add, int classLevel, String className,
								int classIndex, String choiceName) {
							// Skills.PERFORM_A becomes a class skill in the same effect that then
							// passes 4 to changeRelevantSkillStat for it, for Diplomacy and for
							// Intimidate. All four calls follow one add flag and one level.
							mainActivity.getClassSpecialManager().addClassSkills(className, add, new String[] { Skills.PERFORM_A }, classLevel);
							mainActivity.getClassSpecialManager().changeRelevantSkillStat(className, add, classLevel, classIndex, Skills.DIPLOMACY, 4);
							mainActivity.getClassSpecialManager().changeRelevantSkillStat(className, add, classLevel, classIndex, Skills.INTIMIDATE, 4);
							mainActivity.getClassSpecialManager().changeRelevantSkillStat(className, add, classLevel, classIndex, Skills.PERFORM_A, 4);
						}
					});
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Inspired Rhetoric",
				getURLString(mainActivity, choiceName), "Reformation Inquisition");
		assignSpecial(choiceName, mainActivity, add, 3, classIndex,
				"Blessed Correction",
				getURLString(mainActivity, choiceName), "Reformation Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Awaken Discontent",
				getURLString(mainActivity, choiceName), "Reformation Inquisition");
		if (!add) {
			hashMapSpecialMethods.remove("Inspired Rhetoric");
		}
	}

	/**
	 * Mend the Broken at offset 0 and Cleanse Impurity at offset 7. For a Separatist cleric's
	 * "Cleric Domain 2" the second moves to 9 and the first stays at 0, because the shift skips
	 * offset 0.
	 */
	public void restorationInquisition(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Mend the Broken", getURLString(mainActivity, choiceName),
				"Restoration Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Cleanse Impurity", getURLString(mainActivity, choiceName),
				"Restoration Inquisition");
	}

	/**
	 * Burn Shroud at offset 0 and Reveal Form at offset 7. For Cleric-side stacking, an
	 * "Inquisitor Domain" choice must equal the label "Revelation Inquisition".
	 */
	public void revelationInquisition(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Burn Shroud",
				getURLString(mainActivity, choiceName), "Revelation Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Reveal Form",
				getURLString(mainActivity, choiceName), "Revelation Inquisition");
	}

	/**
	 * Detect Secrets at offset 0 and Closed Book at offset 7. Both calls share one choice key, so
	 * a penalty on that key moves both by the same amount.
	 */
	public void secretsInquisition(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Detect Secrets", getURLString(mainActivity, choiceName),
				"Secrets Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Closed Book",
				getURLString(mainActivity, choiceName), "Secrets Inquisition");
	}

	/**
	 * Sin Sense at offset 0 and Indulge at offset 7. Both references come from the same selected
	 * catalog entry, so the two powers point to one ref.
	 */
	public void sinInquisition(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Sin Sense", getURLString(mainActivity, choiceName),
				"Sin Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex, "Indulge",
				getURLString(mainActivity, choiceName), "Sin Inquisition");
	}

	/**
	 * Back to the Grave at offset 0 and Hallowed Rite at offset 7. getURLString runs once per
	 * power, repeating both map lookups each time.
	 */
	public void trueDeath(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Back to the Grave",
				getURLString(mainActivity, choiceName),
				"True Death Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Hallowed Rite",
				getURLString(mainActivity, choiceName),
				"True Death Inquisition");
	}

	/**
	 * Lightning Arc at offset 0, then energy tiers at 5, 11 and 19. With the Separatist shift the
	 * tiers become 7, 13 and 21, and the last is capped to 19.
	 */
	public void air(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Lightning Arc", getURLString(mainActivity, choiceName), "Air");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Electricity Resistance 10",
				getURLString(mainActivity, choiceName), "Air");
		assignSpecial(choiceName, mainActivity, add, 11, classIndex,
				"Electricity Resistance 20",
				getURLString(mainActivity, choiceName), "Air");
		assignSpecial(choiceName, mainActivity, add, 19, classIndex,
				"Electricity Immunity",
				getURLString(mainActivity, choiceName), "Air");
	}

	/**
	 * Lightning Arc at offset 0, Thundercloud at 7 and Electricity Immunity at 19. A penalty of 1
	 * on this choice puts the immunity at 20, which assignSpecial drops.
	 */
	public void cloud(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Lightning Arc",
				getURLString(mainActivity, choiceName), "Air (Cloud)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Thundercloud ",
				getURLString(mainActivity, choiceName), "Air (Cloud)");
		assignSpecial(choiceName, mainActivity, add, 19, classIndex,
				"Electricity Immunity",
				getURLString(mainActivity, choiceName), "Air (Cloud)");
	}

	/**
	 * Wind Blast takes the offset-0 slot. The three electricity tiers at 5, 11 and 19 match the
	 * base elemental pattern but carry the "Air (Wind)" label for stacking.
	 */
	public void wind(String choiceName, MainActivity mainActivity,
			int classLevel, boolean add, int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Wind Blast", getURLString(mainActivity, choiceName),
				"Air (Wind)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Electricity Resistance 10",
				getURLString(mainActivity, choiceName), "Air (Wind)");
		assignSpecial(choiceName, mainActivity, add, 11, classIndex,
				"Electricity Resistance 20",
				getURLString(mainActivity, choiceName), "Air (Wind)");
		assignSpecial(choiceName, mainActivity, add, 19, classIndex,
				"Electricity Immunity",
				getURLString(mainActivity, choiceName), "Air (Wind)");
	}

	/**
	 * Two grants only: Wind Blast at offset 0 and Lightning Rod at offset 5. Under the "VMC Cleric
	 * Domain" choice they land at 2 and 15.
	 */
	public void lightning(String choiceName, MainActivity mainActivity,
			int classLevel, boolean add, int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Wind Blast", getURLString(mainActivity, choiceName),
				"Air (Lightning)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Lightning Rod", getURLString(mainActivity, choiceName),
				"Air (Lightning)");
	}

	/**
	 * The "Animal Companion" effect stores an effective druid item with offset -3 under "Animal
	 * Domain". Its minimum class level is the level assignSpecial chose for the companion at
	 * offset 3, so with a Separatist second domain that is 5.
	 */
	public void animal(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Animal Companion",
					new MethodInterface() {
						@Override
						public void executeMethod(MainActivity mainActivity,
								boolean add, int classLevel, String className,
								int classIndex, String choiceName) {
							if (add) {
								EffectiveDruidIncreaseItem increaseItem = new EffectiveDruidIncreaseItem(className, -3);
								increaseItem.setMinClassLevel(classLevel);
								mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().put("Animal Domain", increaseItem);
							} else {
								mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().remove("Animal Domain");
							}
							mainActivity.guiUpdater
							.setPetButtons(0);
						}
					});
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Speak with Animals",
				getURLString(mainActivity, choiceName), "Animal");
		assignSpecial(choiceName, mainActivity, add, 3, classIndex,
				"Animal Companion",
				getURLString(mainActivity, choiceName), "Animal");
		// This class-skill grant uses the raw classLevel passed in, so assignSpecial's shifts,
		// stacking and VMC handling do not affect it.
		String[] skills = { Skills.KNOWLEDGE_NATURE };
		mainActivity.getClassSpecialManager().addClassSkills(className,
				add, skills, classLevel);
		if (!add) {
			hashMapSpecialMethods.remove("Animal Companion");
		}
	}

	/**
	 * Both effects registered here use the outer classLevelArrayPos captured by the closure, not
	 * the level assignSpecial passes to executeMethod. A shifted companion therefore still gets a
	 * minimum class level equal to the caller's value.
	 */
	public void feather(final String choiceName, final MainActivity mainActivity,
			final int classLevelArrayPos, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Animal Companion",
					new MethodInterface() {
						@Override
						public void executeMethod(MainActivity mainActivity,
								boolean add, int classLevel, String className,
								int classIndex, String choiceName) {
							if (add) {
								EffectiveDruidIncreaseItem increaseItem = new EffectiveDruidIncreaseItem(className, -3);
								increaseItem.setMinClassLevel(classLevelArrayPos);
								mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().put("Animal Domain", increaseItem);
							} else {
								mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().remove("Animal Domain");
							}
							mainActivity.guiUpdater
							.setPetButtons(0);
						}
					});
			hashMapSpecialMethods.put("Eyes of the Hawk",
					new MethodInterface() {
						@Override
						public void executeMethod(MainActivity mainActivity,
								boolean add, int classLevel, String className,
								int classIndex, String choiceName) {
							// Passes -1 for the amount, "Eyes of the Hawk" as the source and the
							// untyped constant, all at the captured outer level.
							mainActivity.getClassSpecialManager().addClassSkillBonus(className, add, classLevelArrayPos, classIndex, Skills.PERCEPTION, -1, "Eyes of the Hawk", Constants.UNTYPED);
						}
					});
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Eyes of the Hawk",
				getURLString(mainActivity, choiceName),
				"Animal (Feather)");
		assignSpecial(choiceName, mainActivity, add, 3, classIndex,
				"Animal Companion",
				getURLString(mainActivity, choiceName),
				"Animal (Feather)");
		// Knowledge (Nature) and Fly become class skills directly at classLevelArrayPos, outside
		// assignSpecial.
		String[] skills = { Skills.KNOWLEDGE_NATURE, Skills.FLY };
		mainActivity.getClassSpecialManager().addClassSkills(className,
				add, skills, classLevelArrayPos);
		if (!add) {
			hashMapSpecialMethods.remove("Animal Companion");
		}
	}

	/**
	 * Predator's Grace at offset 0 and the -3 companion at offset 3. The item key "Animal Domain"
	 * is the one the animal and feather methods also use, so only one such item exists at a time
	 * and removing any of them clears it.
	 */
	public void fur(final String choiceName, final MainActivity mainActivity,
			final int classLevelArrayPos, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Animal Companion",
					new MethodInterface() {
						@Override
						public void executeMethod(MainActivity mainActivity,
								boolean add, int classLevel, String className,
								int classIndex, String choiceName) {
							if (add) {
								EffectiveDruidIncreaseItem increaseItem = new EffectiveDruidIncreaseItem(className, -3);
								increaseItem.setMinClassLevel(classLevelArrayPos);
								mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().put("Animal Domain", increaseItem);
							} else {
								mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().remove("Animal Domain");
							}
							mainActivity.guiUpdater
							.setPetButtons(0);
						}
					});
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Predator’s Grace",
				getURLString(mainActivity, choiceName),
				"Animal (Fur)");
		assignSpecial(choiceName, mainActivity, add, 3, classIndex,
				"Animal Companion",
				getURLString(mainActivity, choiceName),
				"Animal (Fur)");
		// Grants only Knowledge (Nature) as a class skill, at the raw classLevelArrayPos.
		String[] skills = { Skills.KNOWLEDGE_NATURE };
		mainActivity.getClassSpecialManager().addClassSkills(className,
				add, skills, classLevelArrayPos);
		if (!add) {
			hashMapSpecialMethods.remove("Animal Companion");
		}
	}

	/**
	 * Artificer's Touch at offset 0 and Dancing Weapons at offset 7. When stacking is active,
	 * specialLocation is keyed by power name, so each shared name keeps one recorded placement.
	 */
	public void artifice(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Artificer's Touch", getURLString(mainActivity, choiceName),
				"Artifice");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Dancing Weapons", getURLString(mainActivity, choiceName),
				"Artifice");
	}

	/**
	 * Artificer's Touch at offset 0 and Animate Servant at offset 7, labelled "Artifice
	 * (Construct)" for the shared-domain comparison.
	 */
	public void construct(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Artificer's Touch",
			getURLString(mainActivity, choiceName),
				"Artifice (Construct)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Animate Servant",
				getURLString(mainActivity, choiceName),
				"Artifice (Construct)");
	}

	/**
	 * Artificer's Touch at offset 0 and Aura of Efficiency at offset 7. With a minimum of 8 on the
	 * choice key, the aura moves from 7 to 8.
	 */
	public void industry(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Artificer's Touch",
				getURLString(mainActivity, choiceName),
				"Artifice (Industry)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Aura of Efficiency",
				getURLString(mainActivity, choiceName),
				"Artifice (Industry)");
	}

	/**
	 * Artificer's Touch at offset 0 and Aura of Repetition at offset 7. With a penalty of -2 the
	 * aura lands at 5, while the touch would go to -2 before any minimum applies.
	 */
	public void toil(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Artificer's Touch", getURLString(mainActivity, choiceName),
				"Artifice (Toil)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Aura of Repetition",
				getURLString(mainActivity, choiceName),
				"Artifice (Toil)");
	}

	/**
	 * Artificer's Touch at offset 0 and Supernatural Trap at offset 7. Only the label "Artifice
	 * (Trap)" distinguishes it from its siblings in the stacking check.
	 */
	public void trap(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Artificer's Touch", getURLString(mainActivity, choiceName),
				"Artifice (Trap)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Supernatural Trap",
				getURLString(mainActivity, choiceName),
				"Artifice (Trap)");
	}

	/**
	 * Touch of Chaos at offset 0 and Chaos Blade at offset 7. Chaos Blade recurs in most Chaos
	 * subdomains, and each call passes its own label.
	 */
	public void chaos(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Chaos",
				getURLString(mainActivity, choiceName), "Chaos");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Chaos Blade",
				getURLString(mainActivity, choiceName), "Chaos");
	}

	/**
	 * Elysium's Call at offset 0 and Chaos Blade at offset 7. The same power pair appears in
	 * azataGood with the label "Good (Azata)".
	 */
	public void azataChaos(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Elysium’s Call",
				getURLString(mainActivity, choiceName),
				"Chaos (Azata)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Chaos Blade",
				getURLString(mainActivity, choiceName),
				"Chaos (Azata)");
	}

	/**
	 * Faith-Stealing Strike at offset 0 and Chaos Blade at offset 7. demodandEvil grants the same
	 * strike under an Evil label.
	 */
	public void demodand(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Faith-Stealing Strike",
				getURLString(mainActivity, choiceName),
				"Chaos (Demodand)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Chaos Blade",
				getURLString(mainActivity, choiceName),
				"Chaos (Demodand)");
	}

	/**
	 * Fury of the Abyss at offset 0 and Chaos Blade at offset 7. Under the VMC choice they land at
	 * 2 and 15 on "Core Class".
	 */
	public void demonChaos(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Fury of the Abyss",
				getURLString(mainActivity, choiceName), "Chaos (Demon)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Chaos Blade",
				getURLString(mainActivity, choiceName), "Chaos (Demon)");
	}

	/**
	 * Touch of Chaos at offset 0 and Hasten the End at offset 7. A Separatist second domain places
	 * the latter at 9.
	 */
	public void entropy(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Chaos",
				getURLString(mainActivity, choiceName),
				"Chaos (Entropy)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Hasten the End",
				getURLString(mainActivity, choiceName),
				"Chaos (Entropy)");
	}

	/**
	 * Aura of Chaos at offset 0 and Chaos Blade at offset 7, labelled "Chaos (Protean)".
	 */
	public void protean(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Aura of Chaos",
				getURLString(mainActivity, choiceName),
				"Chaos (Protean)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Chaos Blade",
				getURLString(mainActivity, choiceName),
				"Chaos (Protean)");
	}

	/**
	 * Touch of Chaos at offset 0 and Intense Celebration at offset 7. A listApplyOnly1stLevelPower
	 * entry leaves only the touch.
	 */
	public void revelry(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Chaos",
				getURLString(mainActivity, choiceName),
				"Chaos (Revelry)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Intense Celebration",
				getURLString(mainActivity, choiceName),
				"Chaos (Revelry)");
	}

	/**
	 * Touch of Chaos at offset 0 and Aura of Bedlam at offset 7. A penalty of 12 pushes the aura
	 * to 19 and a penalty of 13 drops it.
	 */
	public void riot(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Chaos",
				getURLString(mainActivity, choiceName), "Chaos (Riot)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Aura of Bedlam",
				getURLString(mainActivity, choiceName), "Chaos (Riot)");
	}

	/**
	 * Touch of Chaos at offset 0 and Unexpected Whimsy at offset 7, labelled "Chaos (Whimsy)".
	 */
	public void whimsy(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Chaos",
				getURLString(mainActivity, choiceName),
				"Chaos (Whimsy)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Unexpected Whimsy",
				getURLString(mainActivity, choiceName),
				"Chaos (Whimsy)");
	}

	/**
	 * Dazing Touch at offset 0 and Charming Smile at offset 7. Charming Smile is shared with the
	 * love subdomain.
	 */
	public void charm(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Dazing Touch", getURLString(mainActivity, choiceName),
				"Charm");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Charming Smile",
				getURLString(mainActivity, choiceName), "Charm");
	}

	/**
	 * Adoration at offset 0 and Charming Smile at offset 7. With a minimum of 3, Adoration moves
	 * to 3.
	 */
	public void love(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Adoration", getURLString(mainActivity, choiceName),
				"Charm (Love)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Charming Smile",
				getURLString(mainActivity, choiceName),
				"Charm (Love)");
	}

	/**
	 * Dazing Touch at offset 0 and Anything to Please at offset 7, labelled "Charm (Lust)".
	 */
	public void lust(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Dazing Touch", getURLString(mainActivity, choiceName),
				"Charm (Lust)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Anything to Please",
				getURLString(mainActivity, choiceName), "Charm (Lust)");
	}

	/**
	 * Calming Touch at offset 0 and Unity at offset 7. Under the VMC choice they land at 2 and 15.
	 */
	public void community(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Calming Touch", getURLString(mainActivity, choiceName),
				"Community");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex, "Unity",
				getURLString(mainActivity, choiceName), "Community");
	}

	/**
	 * Synergistic Touch at offset 0 and Unity at offset 7, labelled "Community (Cooperation)".
	 */
	public void cooperation(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Synergistic Touch",
				getURLString(mainActivity, choiceName),
				"Community (Cooperation)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex, "Unity",
				getURLString(mainActivity, choiceName),
				"Community (Cooperation)");
	}

	/**
	 * Calming Touch at offset 0 and Teaching Moment at offset 7. educationKnowledge grants the
	 * same Teaching Moment under a Knowledge label.
	 */
	public void education(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Calming Touch",
				getURLString(mainActivity, choiceName),
				"Community (Education)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Teaching Moment",
				getURLString(mainActivity, choiceName),
				"Community (Education)");
	}

	/**
	 * Binding Ties at offset 0 and Unity at offset 7. A Separatist second domain moves Unity to 9.
	 */
	public void family(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Binding Ties",
				getURLString(mainActivity, choiceName),
				"Community (Family)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex, "Unity",
				getURLString(mainActivity, choiceName),
				"Community (Family)");
	}

	/**
	 * Calming Touch at offset 0 and Guarded Hearth at offset 7, labelled "Community (Home)".
	 */
	public void home(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Calming Touch",
				getURLString(mainActivity, choiceName),
				"Community (Home)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Guarded Hearth",
				getURLString(mainActivity, choiceName),
				"Community (Home)");
	}

	/**
	 * The Touch of Darkness effect awards Blind-Fight as a free feat at the level assignSpecial
	 * chose for the offset-0 power. Eyes of Darkness at offset 7 has no effect.
	 */
	public void darkness(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Touch of Darkness",
					new MethodInterface() {
						@Override
						public void executeMethod(MainActivity mainActivity,
								boolean add, int classLevel, String className,
								int classIndex, String choiceName) {
							mainActivity.getClassSpecialManager().addFreeFeat(className, add, classLevel, classIndex, "Blind-Fight");

						}
					});
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Darkness",
				getURLString(mainActivity, choiceName), "Darkness");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Eyes of Darkness",
				getURLString(mainActivity, choiceName), "Darkness");
		if (!add) {
			hashMapSpecialMethods.remove("Touch of Darkness");
		}
	}

	/**
	 * Registers the same Blind-Fight effect under the same "Touch of Darkness" key as darkness and
	 * moon. The entry is replaced on each add and removed after this method's removal calls.
	 */
	public void loss(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Touch of Darkness",
					new MethodInterface() {
						@Override
						public void executeMethod(MainActivity mainActivity,
								boolean add, int classLevel, String className,
								int classIndex, String choiceName) {
							mainActivity.getClassSpecialManager().addFreeFeat(className, add, classLevel, classIndex, "Blind-Fight");
						}
					});
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Darkness", getURLString(mainActivity, choiceName),
				"Darkness (Loss)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Aura of Forgetfulness",
				getURLString(mainActivity, choiceName),
				"Darkness (Loss)");
		if (!add) {
			hashMapSpecialMethods.remove("Touch of Darkness");
		}
	}

	/**
	 * Touch of Darkness, with its Blind-Fight effect, at offset 0 and Moonfire at offset 7. Under
	 * the VMC choice the feat call gets level 2 and "Core Class".
	 */
	public void moon(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Touch of Darkness",
					new MethodInterface() {
						@Override
						public void executeMethod(MainActivity mainActivity,
								boolean add, int classLevel, String className,
								int classIndex, String choiceName) {
							mainActivity.getClassSpecialManager().addFreeFeat(className, add, classLevel, classIndex, "Blind-Fight");
						}
					});
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Darkness", getURLString(mainActivity, choiceName),
				"Darkness (Moon)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Moonfire", getURLString(mainActivity, choiceName),
				"Darkness (Moon)");
		if (!add) {
			hashMapSpecialMethods.remove("Touch of Darkness");
		}
	}

	/**
	 * Night Hunter at offset 0 and Eyes of Darkness at offset 7. No effect is registered, so no
	 * Blind-Fight feat comes from this subdomain.
	 */
	public void night(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Night Hunter", getURLString(mainActivity, choiceName),
				"Darkness (Night)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Eyes of Darkness",
				getURLString(mainActivity, choiceName),
				"Darkness (Night)");
	}

	/**
	 * Bleeding Touch at offset 0 and Death's Embrace at offset 7. Death's Embrace here uses a
	 * plain apostrophe, unlike the curly one in undead's Death’s Kiss.
	 */
	public void death(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Bleeding Touch",
				getURLString(mainActivity, choiceName), "Death");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Death's Embrace",
				getURLString(mainActivity, choiceName), "Death");
	}

	/**
	 * Bleeding Touch at offset 0 and Killing Blow at offset 7, labelled "Death (Murder)".
	 */
	public void murder(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Bleeding Touch",
				getURLString(mainActivity, choiceName),
				"Death (Murder)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Killing Blow",
				getURLString(mainActivity, choiceName),
				"Death (Murder)");
	}

	/**
	 * Bleeding Touch at offset 0 and Touch of Virulence at offset 7. plagueEvil grants the same
	 * virulence power, at offset 0 instead.
	 */
	public void plague(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Bleeding Touch",
				getURLString(mainActivity, choiceName),
				"Death (Plague)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Touch of Virulence",
				getURLString(mainActivity, choiceName),
				"Death (Plague)");
	}

	/**
	 * Bleeding Touch at offset 0 and Spirit Touch at offset 7. psychopompRepose grants Spirit
	 * Touch at offset 5.
	 */
	public void psychopomp(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Bleeding Touch",
				getURLString(mainActivity, choiceName),
				"Death (Psychopomp)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Spirit Touch",
				getURLString(mainActivity, choiceName),
				"Death (Psychopomp)");
	}

	/**
	 * Death’s Kiss at offset 0 and Death's Embrace at offset 7. A penalty of 1 puts them at 1 and
	 * 8.
	 */
	public void undead(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Death’s Kiss", getURLString(mainActivity, choiceName),
				"Death (Undead)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Death's Embrace",
				getURLString(mainActivity, choiceName), "Death (Undead)");
	}

	/**
	 * Destructive Smite at offset 0 and Destructive Aura at offset 7. Most Destruction subdomains
	 * repeat the smite.
	 */
	public void destruction(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Destructive Smite",
				getURLString(mainActivity, choiceName), "Destruction");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Destructive Aura",
				getURLString(mainActivity, choiceName), "Destruction");
	}

	/**
	 * Destructive Smite at offset 0 and Deadly Weather at offset 7, labelled "Destruction
	 * (Catastrophe)".
	 */
	public void catastrophe(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Destructive Smite",
				getURLString(mainActivity, choiceName),
				"Destruction (Catastrophe)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Deadly Weather",
				getURLString(mainActivity, choiceName),
				"Destruction (Catastrophe)");
	}

	/**
	 * Destructive Smite at offset 0 and Hateful Aura at offset 7. With a Separatist second domain
	 * the aura lands at 9.
	 */
	public void hatred(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Destructive Smite",
				getURLString(mainActivity, choiceName),
				"Destruction (Hatred)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Hateful Aura",
				getURLString(mainActivity, choiceName),
				"Destruction (Hatred)");
	}

	/**
	 * Rage at offset 7 carries an effect that offers two rage-power choices at fixed levels 11 and
	 * 15, whatever level assignSpecial gave Rage itself.
	 */
	public void rage(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Rage",
					new MethodInterface() {
						@Override
						public void executeMethod(MainActivity mainActivity,
								boolean add, int classLevel, String className,
								int classIndex, String choiceName) {
							// Keeps only catalog entries whose minimum class level is 0, so powers
							// with a level requirement are never offered. The map is rebuilt on
							// every call, including removal.
							HashMap<String, ClassSpecialChoiceInformation> hashMapPowers = new HashMap<>();
							for (String name : mainActivity.getSpecialManager().getClassSpecials("Barbarian Rage Powers").keySet()) {
								ClassSpecialChoiceInformation rageInfo = mainActivity.getSpecialManager().getClassSpecials("Barbarian Rage Powers").get(name);
								if (rageInfo.getMinClassLevel() == 0) {
									hashMapPowers.put(name, rageInfo);
								}
							}
							// Both slots get the same filtered map and add flag, with class index
							// 0. With add false both choice slots are withdrawn.
							mainActivity.getClassSpecialManager().addSpecialChoice(className, add, 11, 0, "Rage Domain 1",
									hashMapPowers, "Select Rage Power", true, null);
							mainActivity.getClassSpecialManager().addSpecialChoice(className, add, 15, 0, "Rage Domain 2",
									hashMapPowers, "Select Rage Power", true, null);
						}
					});
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Destructive Smite",
				getURLString(mainActivity, choiceName),
				"Destruction (Rage)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex, "Rage",
				getURLString(mainActivity, choiceName),
				"Destruction (Rage)");
		if (!add) {
			hashMapSpecialMethods.remove("Rage");
		}
	}

	/**
	 * Painful Smite at offset 0 and Destructive Aura at offset 7, labelled "Destruction
	 * (Torture)".
	 */
	public void tortureDestruction(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Painful Smite",
				getURLString(mainActivity, choiceName),
				"Destruction (Torture)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Destructive Aura",
				getURLString(mainActivity, choiceName),
				"Destruction (Torture)");
	}

	/**
	 * Acid Dart at offset 0, then acid tiers at 5, 11 and 19. Under the VMC choice the three tiers
	 * all land at 15.
	 */
	public void earth(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Acid Dart", getURLString(mainActivity, choiceName),
				"Earth");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Acid Resistance 10",
				getURLString(mainActivity, choiceName), "Earth");
		assignSpecial(choiceName, mainActivity, add, 11, classIndex,
				"Acid Resistance 20",
				getURLString(mainActivity, choiceName), "Earth");
		assignSpecial(choiceName, mainActivity, add, 19, classIndex,
				"Acid Immunity",
				getURLString(mainActivity, choiceName), "Earth");
	}

	/**
	 * Acid Dart at offset 0 and Tunnel Runner at offset 7. There are no resistance tiers in this
	 * subdomain.
	 */
	public void caves(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Acid Dart",
				getURLString(mainActivity, choiceName),
				"Earth (Caves)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Tunnel Runner",
				getURLString(mainActivity, choiceName),
				"Earth (Caves)");
	}

	/**
	 * Metal Fist replaces Acid Dart. The tiers at 5, 11 and 19 become 7, 13 and 19 for a
	 * Separatist second domain.
	 */
	public void metal(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Metal Fist",
				getURLString(mainActivity, choiceName),
				"Earth (Metal)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Acid Resistance 10",
				getURLString(mainActivity, choiceName),
				"Earth (Metal)");
		assignSpecial(choiceName, mainActivity, add, 11, classIndex,
				"Acid Resistance 20",
				getURLString(mainActivity, choiceName),
				"Earth (Metal)");
		assignSpecial(choiceName, mainActivity, add, 19, classIndex,
				"Acid Immunity",
				getURLString(mainActivity, choiceName),
				"Earth (Metal)");
	}

	/**
	 * Radiating Touch at offset 0 and acid tiers at 5, 11 and 19. A penalty of 1 pushes Acid
	 * Immunity to 20, which is dropped.
	 */
	public void radiation(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Radiating Touch",
				getURLString(mainActivity, choiceName),
				"Earth (Radiation)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Acid Resistance 10",
				getURLString(mainActivity, choiceName),
				"Earth (Radiation)");
		assignSpecial(choiceName, mainActivity, add, 11, classIndex,
				"Acid Resistance 20",
				getURLString(mainActivity, choiceName),
				"Earth (Radiation)");
		assignSpecial(choiceName, mainActivity, add, 19, classIndex,
				"Acid Immunity",
				getURLString(mainActivity, choiceName),
				"Earth (Radiation)");
	}

	/**
	 * Touch of Evil at offset 0 and Scythe of Evil at offset 7. The scythe recurs in several Evil
	 * subdomains.
	 */
	public void evil(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Evil", getURLString(mainActivity, choiceName),
				"Evil");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Scythe of Evil",
				getURLString(mainActivity, choiceName), "Evil");
	}

	/**
	 * Consume the Enemy at offset 0 and Scythe of Evil at offset 7. The label passed is "Evil
	 * (Cannibalism)", which is what a stacking comparison must match.
	 */
	public void cannabilism(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Consume the Enemy",
				getURLString(mainActivity, choiceName),
				"Evil (Cannibalism)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Scythe of Evil",
				getURLString(mainActivity, choiceName),
				"Evil (Cannibalism)");
	}

	/**
	 * Touch of Evil at offset 0 and Spark Malfeasance at offset 7, labelled "Evil (Corruption)".
	 */
	public void corruption(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Evil",
				getURLString(mainActivity, choiceName),
				"Evil (Corruption)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Spark Malfeasance",
				getURLString(mainActivity, choiceName),
				"Evil (Corruption)");
	}

	/**
	 * Touch of Evil at offset 0 and Whispering Evil at offset 7. Under the VMC choice they land at
	 * 2 and 15.
	 */
	public void daemon(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Evil", getURLString(mainActivity, choiceName),
				"Evil (Daemon)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Whispering Evil",
				getURLString(mainActivity, choiceName),
				"Evil (Daemon)");
	}

	/**
	 * Faith-Stealing Strike at offset 0 and Scythe of Evil at offset 7, labelled "Evil
	 * (Demodand)".
	 */
	public void demodandEvil(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Faith-Stealing Strike",
				getURLString(mainActivity, choiceName),
				"Evil (Demodand)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Scythe of Evil",
				getURLString(mainActivity, choiceName),
				"Evil (Demodand)");
	}

	/**
	 * Fury of the Abyss at offset 0 and Scythe of Evil at offset 7. demonChaos grants the same
	 * fury under a Chaos label.
	 */
	public void demonEvil(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Fury of the Abyss",
				getURLString(mainActivity, choiceName),
				"Evil (Demon)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Scythe of Evil",
				getURLString(mainActivity, choiceName),
				"Evil (Demon)");
	}

	/**
	 * Hell’s Corruption at offset 0 and Scythe of Evil at offset 7. devilLaw pairs the same
	 * corruption with Staff of Order.
	 */
	public void devilEvil(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Hell’s Corruption",
				getURLString(mainActivity, choiceName), "Evil (Devil)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Scythe of Evil",
				getURLString(mainActivity, choiceName), "Evil (Devil)");
	}

	/**
	 * Touch of Evil at offset 0 and Feed on Fear at offset 7. A minimum of 10 moves the latter to
	 * 10.
	 */
	public void fear(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Evil", getURLString(mainActivity, choiceName),
				"Evil (Fear)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Feed on Fear",
				getURLString(mainActivity, choiceName), "Evil (Fear)");
	}

	/**
	 * Touch of Evil at offset 0 and Pain Is Power at offset 7. kytonLaw grants the same second
	 * power.
	 */
	public void kyton(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Evil",
				getURLString(mainActivity, choiceName), "Evil (Kyton)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Pain Is Power",
				getURLString(mainActivity, choiceName), "Evil (Kyton)");
	}

	/**
	 * Touch of Virulence at offset 0 and Scythe of Evil at offset 7, labelled "Evil (Plague)".
	 */
	public void plagueEvil(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Virulence",
				getURLString(mainActivity, choiceName),
				"Evil (Plague)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Scythe of Evil",
				getURLString(mainActivity, choiceName),
				"Evil (Plague)");
	}

	/**
	 * Fire Bolt at offset 0 and fire tiers at 5, 11 and 19, which become 7, 13 and 19 with the
	 * Separatist shift.
	 */
	public void fire(String choiceName, final MainActivity mainActivity,
			int classLevel, boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Fire Bolt", getURLString(mainActivity, choiceName),
				"Fire");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Fire Resistance 10",
				getURLString(mainActivity, choiceName), "Fire");
		assignSpecial(choiceName, mainActivity, add, 11, classIndex,
				"Fire Resistance 20",
				getURLString(mainActivity, choiceName), "Fire");
		assignSpecial(choiceName, mainActivity, add, 19, classIndex,
				"Fire Immunity",
				getURLString(mainActivity, choiceName), "Fire");
	}

	/**
	 * Call Fire at offset 0 and the fire tiers at 5, 11 and 19, labelled "Fire (Arson)".
	 */
	public void arson(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Call Fire",
				getURLString(mainActivity, choiceName),
				"Fire (Arson)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Fire Resistance 10",
				getURLString(mainActivity, choiceName),
				"Fire (Arson)");
		assignSpecial(choiceName, mainActivity, add, 11, classIndex,
				"Fire Resistance 20",
				getURLString(mainActivity, choiceName),
				"Fire (Arson)");
		assignSpecial(choiceName, mainActivity, add, 19, classIndex,
				"Fire Immunity",
				getURLString(mainActivity, choiceName),
				"Fire (Arson)");
	}

	/**
	 * Fire Bolt at offset 0 and Wall of Ashes at offset 7. There are no resistance tiers.
	 */
	public void ash(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Fire Bolt", getURLString(mainActivity, choiceName),
				"Fire (Ash)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Wall of Ashes",
				getURLString(mainActivity, choiceName), "Fire (Ash)");
	}

	/**
	 * Cloud of Smoke at offset 0 and the fire tiers at 5, 11 and 19. Under the VMC choice the
	 * three tiers all land at 15.
	 */
	public void smoke(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Cloud of Smoke",
				getURLString(mainActivity, choiceName),
				"Fire (Smoke)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Fire Resistance 10",
				getURLString(mainActivity, choiceName),
				"Fire (Smoke)");
		assignSpecial(choiceName, mainActivity, add, 11, classIndex,
				"Fire Resistance 20",
				getURLString(mainActivity, choiceName),
				"Fire (Smoke)");
		assignSpecial(choiceName, mainActivity, add, 19, classIndex,
				"Fire Immunity",
				getURLString(mainActivity, choiceName),
				"Fire (Smoke)");
	}

	/**
	 * Touch of Glory at offset 0 and Divine Presence at offset 7. Divine Presence is shared with
	 * honor.
	 */
	public void glory(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Glory",
				getURLString(mainActivity, choiceName), "Glory");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Divine Presence",
				getURLString(mainActivity, choiceName), "Glory");
	}

	/**
	 * Touch of Glory at offset 0 and Aura of Heroism at offset 7, labelled "Glory (Heroism)".
	 */
	public void heroism(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Glory",
				getURLString(mainActivity, choiceName),
				"Glory (Heroism)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Aura of Heroism",
				getURLString(mainActivity, choiceName),
				"Glory (Heroism)");
	}

	/**
	 * Honor Bound at offset 0 and Divine Presence at offset 7. A penalty of 2 puts them at 2 and
	 * 9.
	 */
	public void honor(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Honor Bound", getURLString(mainActivity, choiceName),
				"Glory (Honor)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Divine Presence",
				getURLString(mainActivity, choiceName), "Glory (Honor)");
	}

	/**
	 * Touch of Good at offset 0 and Holy Lance at offset 7. Holy Lance recurs in azataGood and
	 * friendship.
	 */
	public void good(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Good", getURLString(mainActivity, choiceName),
				"Good");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Holy Lance",
				getURLString(mainActivity, choiceName), "Good");
	}

	/**
	 * Touch of Good at offset 0 and Aura of Menace at offset 7. archonLaw grants the same aura.
	 */
	public void archon(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Good",
				getURLString(mainActivity, choiceName),
				"Good (Archon)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Aura of Menace",
				getURLString(mainActivity, choiceName),
				"Good (Archon)");
	}

	/**
	 * Touch of Good at offset 0 and Protective Aura at offset 7, labelled "Good (Agathion)".
	 */
	public void agathion(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Good",
				getURLString(mainActivity, choiceName),
				"Good (Agathion)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Protective Aura",
				getURLString(mainActivity, choiceName),
				"Good (Agathion)");
	}

	/**
	 * Elysium’s Call at offset 0 and Holy Lance at offset 7. A Separatist second domain puts the
	 * lance at 9.
	 */
	public void azataGood(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Elysium’s Call",
				getURLString(mainActivity, choiceName),
				"Good (Azata)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Holy Lance",
				getURLString(mainActivity, choiceName),
				"Good (Azata)");
	}

	/**
	 * Powerful Bond at offset 0 and Holy Lance at offset 7, labelled "Good (Friendship)".
	 */
	public void friendship(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Powerful Bond",
				getURLString(mainActivity, choiceName),
				"Good (Friendship)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Holy Lance",
				getURLString(mainActivity, choiceName),
				"Good (Friendship)");
	}

	/**
	 * Touch of Good at offset 0 and Aura of Sanctification at offset 7. This label differs from
	 * the inquisition method redemptionInquisition.
	 */
	public void redemption(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Good",
				getURLString(mainActivity, choiceName),
				"Good (Redemption)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Aura of Sanctification",
				getURLString(mainActivity, choiceName), "Good (Redemption)");
	}

	/**
	 * Rebuke Death at offset 0 and Healer's Blessing at offset 5. Under the VMC choice they land
	 * at 2 and 15.
	 */
	public void healing(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Rebuke Death",
				getURLString(mainActivity, choiceName), "Healing");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Healer's Blessing",
				getURLString(mainActivity, choiceName), "Healing");
	}

	/**
	 * Blessed Surgery at offset 0 and Healer's Blessing at offset 5, labelled "Healing
	 * (Medicine)".
	 */
	public void medicine(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Blessed Surgery",
				getURLString(mainActivity, choiceName), "Healing (Medicine)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Healer's Blessing",
				getURLString(mainActivity, choiceName), "Healing (Medicine)");
	}

	/**
	 * Restorative Touch at offset 0 and Healer's Blessing at offset 5. A Separatist second domain
	 * moves the blessing to 7.
	 */
	public void restoration(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Restorative Touch",
				getURLString(mainActivity, choiceName),
				"Healing (Restoration)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Healer's Blessing",
				getURLString(mainActivity, choiceName),
				"Healing (Restoration)");
	}

	/**
	 * Rebuke Death at offset 0 and Gift of Life at offset 7. Unlike most Healing subdomains, there
	 * is no blessing at 5.
	 */
	public void resurrection(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Rebuke Death",
				getURLString(mainActivity, choiceName),
				"Healing (Resurrection)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Gift of Life",
				getURLString(mainActivity, choiceName),
				"Healing (Resurrection)");
	}

	/**
	 * Makes all ten Knowledge skills class skills at the raw classLevel before granting Lore
	 * Keeper at offset 0 and Remote Viewing at offset 5. The same add flag removes all ten.
	 */
	public void knowledge(String choiceName, MainActivity mainActivity,
			int classLevel, boolean add, final int classIndex, boolean awardedThroughSpell) {
		String[] skills = { Skills.KNOWLEDGE_ARCANA,
				Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING,
				Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY,
				Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE,
				Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES,
				Skills.KNOWLEDGE_RELIGION };
		mainActivity.getClassSpecialManager().addClassSkills(className,
				add, skills, classLevel);
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Lore Keeper", getURLString(mainActivity, choiceName),
				"Knowledge");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Remote Viewing",
				getURLString(mainActivity, choiceName), "Knowledge");
	}

	/**
	 * Uses the same ten-skill list as knowledge, then grants Lore Keeper at offset 0 and Void Form
	 * at offset 5.
	 */
	public void aeon(String choiceName, MainActivity mainActivity,
			int classLevel, boolean add, final int classIndex, boolean awardedThroughSpell) {
		String[] skills = { Skills.KNOWLEDGE_ARCANA,
				Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING,
				Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY,
				Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE,
				Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES,
				Skills.KNOWLEDGE_RELIGION };
		mainActivity.getClassSpecialManager().addClassSkills(className,
				add, skills, classLevel);
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Lore Keeper",
				getURLString(mainActivity, choiceName),
				"Knowledge (Aeon)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Void Form",
				getURLString(mainActivity, choiceName),
				"Knowledge (Aeon)");
	}

	/**
	 * Same ten Knowledge class skills, then Lore Keeper at offset 0 and Teaching Moment at offset
	 * 7. Teaching Moment is also granted by the education method under a Community label.
	 */
	public void educationKnowledge(String choiceName,
			MainActivity mainActivity, int classLevel, boolean add, final int classIndex, boolean awardedThroughSpell) {
		String[] skills = { Skills.KNOWLEDGE_ARCANA,
				Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING,
				Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY,
				Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE,
				Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES,
				Skills.KNOWLEDGE_RELIGION };
		mainActivity.getClassSpecialManager().addClassSkills(className,
				add, skills, classLevel);
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Lore Keeper",
				getURLString(mainActivity, choiceName),
				"Knowledge (Education)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Teaching Moment",
				getURLString(mainActivity, choiceName),
				"Knowledge (Education)");
	}

	/**
	 * Same ten Knowledge class skills, then Deep Cover at offset 0 and Remote Viewing at offset 5.
	 * espionageTrickery also grants Deep Cover.
	 */
	public void espionage(String choiceName, MainActivity mainActivity,
			int classLevel, boolean add, final int classIndex, boolean awardedThroughSpell) {
		String[] skills = { Skills.KNOWLEDGE_ARCANA,
				Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING,
				Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY,
				Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE,
				Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES,
				Skills.KNOWLEDGE_RELIGION };
		mainActivity.getClassSpecialManager().addClassSkills(className,
				add, skills, classLevel);
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Deep Cover",
				getURLString(mainActivity, choiceName),
				"Knowledge (Espionage)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Remote Viewing",
				getURLString(mainActivity, choiceName),
				"Knowledge (Espionage)");
	}

	/**
	 * Same ten Knowledge class skills, then Recall at offset 0 and Remote Viewing at offset 5. The
	 * skill grant bypasses any penalty set for this choice.
	 */
	public void memory(String choiceName, MainActivity mainActivity,
			int classLevel, boolean add, final int classIndex, boolean awardedThroughSpell) {
		String[] skills = { Skills.KNOWLEDGE_ARCANA,
				Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING,
				Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY,
				Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE,
				Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES,
				Skills.KNOWLEDGE_RELIGION };
		mainActivity.getClassSpecialManager().addClassSkills(className,
				add, skills, classLevel);
		assignSpecial(choiceName, mainActivity, add, 0, classIndex, "Recall",
				getURLString(mainActivity, choiceName),
				"Knowledge (Memory)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Remote Viewing",
				getURLString(mainActivity, choiceName),
				"Knowledge (Memory)");
	}

	/**
	 * Same ten Knowledge class skills, then Lore Keeper at offset 0 and Read Minds at offset 7.
	 */
	public void thought(String choiceName, MainActivity mainActivity,
			int classLevel, boolean add, final int classIndex, boolean awardedThroughSpell) {
		String[] skills = { Skills.KNOWLEDGE_ARCANA,
				Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING,
				Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY,
				Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE,
				Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES,
				Skills.KNOWLEDGE_RELIGION };
		mainActivity.getClassSpecialManager().addClassSkills(className,
				add, skills, classLevel);
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Lore Keeper",
				getURLString(mainActivity, choiceName),
				"Knowledge (Thought)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Read Minds",
				getURLString(mainActivity, choiceName),
				"Knowledge (Thought)");
	}

	/**
	 * Touch of Law at offset 0 and Staff of Order at offset 7. Staff of Order recurs in most Law
	 * subdomains.
	 */
	public void law(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Law",
				getURLString(mainActivity, choiceName), "Law");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Staff of Order",
				getURLString(mainActivity, choiceName), "Law");
	}

	/**
	 * Touch of Law at offset 0 and Aura of Menace at offset 7, labelled "Law (Archon)".
	 */
	public void archonLaw(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Law",
				getURLString(mainActivity, choiceName),
				"Law (Archon)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Aura of Menace",
				getURLString(mainActivity, choiceName),
				"Law (Archon)");
	}

	/**
	 * Hell’s Corruption at offset 0 and Staff of Order at offset 7. Under the VMC choice they land
	 * at 2 and 15.
	 */
	public void devilLaw(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Hell’s Corruption",
				getURLString(mainActivity, choiceName),
				"Law (Devil)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Staff of Order",
				getURLString(mainActivity, choiceName),
				"Law (Devil)");
	}

	/**
	 * Command at offset 0 and Staff of Order at offset 7, labelled "Law (Inevitable)".
	 */
	public void inevitable(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Command",
				getURLString(mainActivity, choiceName),
				"Law (Inevitable)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Staff of Order",
				getURLString(mainActivity, choiceName),
				"Law (Inevitable)");
	}

	/**
	 * Chastisement at offset 0 and Staff of Order at offset 7. A Separatist second domain moves
	 * the staff to 9.
	 */
	public void judgement(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Chastisement",
				getURLString(mainActivity, choiceName),
				"Law (Judgement)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Staff of Order",
				getURLString(mainActivity, choiceName),
				"Law (Judgement)");
	}

	/**
	 * Touch of Law at offset 0 and Pain Is Power at offset 7, labelled "Law (Kyton)".
	 */
	public void kytonLaw(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Law",
				getURLString(mainActivity, choiceName), "Law (Kyton)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Pain Is Power",
				getURLString(mainActivity, choiceName), "Law (Kyton)");
	}

	/**
	 * Prohibition at offset 0 and Staff of Order at offset 7. The legislation method grants
	 * Prohibition under a Rune label.
	 */
	public void legislationLaw(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Prohibition",
				getURLString(mainActivity, choiceName),
				"Law (Legislation)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Staff of Order",
				getURLString(mainActivity, choiceName),
				"Law (Legislation)");
	}

	/**
	 * Touch of Loyalty at offset 0 and Staff of Order at offset 7, labelled "Law (Loyalty)".
	 */
	public void loyalty(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Loyalty",
				getURLString(mainActivity, choiceName),
				"Law (Loyalty)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Staff of Order",
				getURLString(mainActivity, choiceName),
				"Law (Loyalty)");
	}

	/**
	 * Touch of Law at offset 0 and Master's Yoke at offset 7. A penalty of 3 puts them at 3 and
	 * 10.
	 */
	public void slavery(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Law",
				getURLString(mainActivity, choiceName),
				"Law (Slavery)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Master's Yoke",
				getURLString(mainActivity, choiceName),
				"Law (Slavery)");
	}

	/**
	 * Touch of Law at offset 0 and Tyrannical Strike at offset 7, labelled "Law (Tyranny)".
	 */
	public void tyranny(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Law",
				getURLString(mainActivity, choiceName),
				"Law (Tyranny)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Tyrannical Strike",
				getURLString(mainActivity, choiceName),
				"Law (Tyranny)");
	}

	/**
	 * The first power is also named Liberation, granted at offset 0, with Freedom's Call at offset
	 * 7.
	 */
	public void liberation(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Liberation",
				getURLString(mainActivity, choiceName),
				"Liberation");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Freedom's Call",
				getURLString(mainActivity, choiceName),
				"Liberation");
	}

	/**
	 * Liberty’s Blessing at offset 0 and Freedom's Call at offset 7, labelled "Liberation
	 * (Freedom)".
	 */
	public void freedom(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Liberty’s Blessing",
				getURLString(mainActivity, choiceName),
				"Liberation (Freedom)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Freedom's Call",
				getURLString(mainActivity, choiceName),
				"Liberation (Freedom)");
	}

	/**
	 * Liberation at offset 0 and Powerful Persuader at offset 7. Under the VMC choice they land at
	 * 2 and 15.
	 */
	public void revolution(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Liberation",
				getURLString(mainActivity, choiceName),
				"Liberation (Revolution)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Powerful Persuader",
				getURLString(mainActivity, choiceName),
				"Liberation (Revolution)");
	}

	/**
	 * Bit of Luck at offset 0 and Good Fortune at offset 5. A Separatist second domain moves Good
	 * Fortune to 7.
	 */
	public void luck(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Bit of Luck", getURLString(mainActivity, choiceName),
				"Luck");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Good Fortune",
				getURLString(mainActivity, choiceName), "Luck");
	}

	/**
	 * Malign Eye at offset 0 and Good Fortune at offset 5, labelled "Luck (Curse)".
	 */
	public void curse(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Malign Eye",
				getURLString(mainActivity, choiceName),
				"Luck (Curse)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Good Fortune",
				getURLString(mainActivity, choiceName),
				"Luck (Curse)");
	}

	/**
	 * Bit of Luck at offset 0 and Tugging Strands at offset 5, labelled "Luck (Fate)".
	 */
	public void fateLuck(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Bit of Luck",
				getURLString(mainActivity, choiceName),
				"Luck (Fate)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Tugging Strands",
				getURLString(mainActivity, choiceName),
				"Luck (Fate)");
	}

	/**
	 * Bit of Luck at offset 0 and "Haze of Daydreams " at offset 5. The name is passed with its
	 * trailing space as it stands.
	 */
	public void imagination(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Bit of Luck",
				getURLString(mainActivity, choiceName),
				"Luck (Imagination)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Haze of Daydreams ",
				getURLString(mainActivity, choiceName),
				"Luck (Imagination)");
	}

	/**
	 * Vision of Madness at offset 0 and Aura of Madness at offset 7. The aura recurs in both
	 * Madness subdomains.
	 */
	public void madness(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Vision of Madness",
				getURLString(mainActivity, choiceName), "Madness");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Aura of Madness",
				getURLString(mainActivity, choiceName), "Madness");
	}

	/**
	 * Insane Focus at offset 0 and Aura of Madness at offset 7. A minimum of 2 moves Insane Focus
	 * to 2.
	 */
	public void insanity(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Insane Focus",
				getURLString(mainActivity, choiceName),
				"Madness (Insanity)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Aura of Madness",
				getURLString(mainActivity, choiceName),
				"Madness (Insanity)");
	}

	/**
	 * Fearful Touch at offset 0 and Aura of Madness at offset 7, labelled "Madness (Nightmare)".
	 */
	public void nightmare(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Fearful Touch",
				getURLString(mainActivity, choiceName),
				"Madness (Nightmare)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Aura of Madness",
				getURLString(mainActivity, choiceName),
				"Madness (Nightmare)");
	}

	/**
	 * Hand of the Acolyte at offset 0 and Dispelling Touch at offset 7. Dispelling Touch recurs in
	 * arcane and divine.
	 */
	public void magic(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Hand of the Acolyte",
				getURLString(mainActivity, choiceName), "Magic");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Dispelling Touch",
				getURLString(mainActivity, choiceName), "Magic");
	}

	/**
	 * Arcane Beacon at offset 0 and Dispelling Touch at offset 7, labelled "Magic (Arcane)".
	 */
	public void arcane(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Arcane Beacon",
				getURLString(mainActivity, choiceName),
				"Magic (Arcane)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Dispelling Touch",
				getURLString(mainActivity, choiceName),
				"Magic (Arcane)");
	}

	/**
	 * Divine Vessel at offset 0 and Dispelling Touch at offset 7. Under the VMC choice they land
	 * at 2 and 15.
	 */
	public void divine(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Divine Vessel",
				getURLString(mainActivity, choiceName),
				"Magic (Divine)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Dispelling Touch",
				getURLString(mainActivity, choiceName),
				"Magic (Divine)");
	}

	/**
	 * Inspiring Word at offset 0 and the Leadership special at offset 7, plus a Leadership free
	 * feat granted directly.
	 */
	public void nobility(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Inspiring Word",
				getURLString(mainActivity, choiceName), "Nobility");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Leadership",
				getURLString(mainActivity, choiceName), "Nobility");
		// The free feat is given at a fixed level 7 outside assignSpecial, so the Separatist
		// shift, penalties, stacking and VMC placement that can move the Leadership special do not
		// move the feat.
		mainActivity.getClassSpecialManager().addFreeFeat(className, add, 7, classIndex, "Leadership");
	}

	/**
	 * Noble Visage at offset 0 and Leadership at offset 7. The direct free-feat call below also
	 * uses fixed level 7.
	 */
	public void aristocracy(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Noble Visage",
				getURLString(mainActivity, choiceName),
				"Nobility (Aristocracy)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Leadership",
				getURLString(mainActivity, choiceName),
				"Nobility (Aristocracy)");
		// Same fixed-level Leadership feat as in nobility, so the feat and the special can end up
		// at different levels when assignSpecial shifts the latter.
		mainActivity.getClassSpecialManager().addFreeFeat(className, add, 7, classIndex, "Leadership");
	}

	/**
	 * Inspiring Command at offset 0 and Leadership at offset 7, labelled "Nobility (Leadership)".
	 */
	public void leadership(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Inspiring Command",
				getURLString(mainActivity, choiceName),
				"Nobility (Leadership)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Leadership",
				getURLString(mainActivity, choiceName),
				"Nobility (Leadership)");
		// The Leadership feat is granted at level 7 directly; with a Separatist second domain the
		// special moves to 9 but the feat stays at 7.
		mainActivity.getClassSpecialManager().addFreeFeat(className, add, 7, classIndex, "Leadership");
	}

	/**
	 * Inspiring Word at offset 0 and Sacrificial Bond at offset 7. Unlike the other Nobility
	 * methods, no Leadership feat is granted.
	 */
	public void martyr(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Inspiring Word",
				getURLString(mainActivity, choiceName),
				"Nobility (Martyr)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Sacrificial Bond",
				getURLString(mainActivity, choiceName),
				"Nobility (Martyr)");
	}

	/**
	 * Wooden Fist at offset 0 and Bramble Armor at offset 5. Bramble Armor recurs in most Plant
	 * subdomains.
	 */
	public void plant(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Wooden Fist", getURLString(mainActivity, choiceName),
				"Plant");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Bramble Armor",
				getURLString(mainActivity, choiceName), "Plant");
	}

	/**
	 * Wooden Fist at offset 0 and Aura of Decay at offset 7, labelled "Plant (Decay)".
	 */
	public void decay(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Wooden Fist",
				getURLString(mainActivity, choiceName),
				"Plant (Decay)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Aura of Decay",
				getURLString(mainActivity, choiceName),
				"Plant (Decay)");
	}

	/**
	 * Enlarge at offset 0 and Bramble Armor at offset 5. Under the VMC choice they land at 2 and
	 * 15.
	 */
	public void growth(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Enlarge", getURLString(mainActivity, choiceName),
				"Plant (Growth)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Bramble Armor",
				getURLString(mainActivity, choiceName),
				"Plant (Growth)");
	}

	/**
	 * Leshy Caller at offset 0 and Bramble Armor at offset 5, labelled "Plant (Leshy)".
	 */
	public void leshy(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Leshy Caller",
				getURLString(mainActivity, choiceName),
				"Plant (Leshy)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Bramble Armor",
				getURLString(mainActivity, choiceName),
				"Plant (Leshy)");
	}

	/**
	 * Cruel Thicket at offset 0 and Bramble Armor at offset 5. A penalty of 1 puts them at 1 and
	 * 6.
	 */
	public void thorns(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Cruel Thicket",
				getURLString(mainActivity, choiceName),
				"Plant (Thorns)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Bramble Armor",
				getURLString(mainActivity, choiceName),
				"Plant (Thorns)");
	}

	/**
	 * The Resistant Touch effect, run once for the offset-0 power, writes five save items at fixed
	 * levels. The level assignSpecial passes does not change them.
	 */
	public void protection(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Resistant Touch",
					new MethodInterface() {
						@Override
						public void executeMethod(MainActivity mainActivity,
								boolean add, int classLevel, String className,
								int classIndex, String choiceName) {
							// Five steps at levels 0, 4, 9, 14 and 19, each passing i + 1 with its
							// level. So the item at level 0 gets 1, at 9 gets 3 and at 19 gets 5.
							// Every listed level is below 20, so all five pass the check.
							int[] eLevels = { 0, 4, 9, 14, 19 };
							for (int i = 0; i < 5; i++) {
								// The "Protection_" keys are the same in all five
								// Protection-family methods, so only one set of these items exists
								// at a time, and removing through any of them clears it.
								final String KEY = "Protection_" + i;
								int level = eLevels[i];
								if (level < 20) {
									if (add) {
										SaveIncreaseItem saveItem = new SaveIncreaseItem(
												className, level, true, true,
												true, Constants.RESISTANCE, i + 1, -1);
										mainActivity
												.getDataControl().tempData.getHashMapSaveIncreaseItems()
												.put(KEY, saveItem);
									} else {
										mainActivity
												.getDataControl().tempData.getHashMapSaveIncreaseItems()
												.remove(KEY);
									}
								}
							}
						}
					});
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Resistant Touch",
				getURLString(mainActivity, choiceName),
				"Protection");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Aura of Protection",
				getURLString(mainActivity, choiceName),
				"Protection");
		if (!add) {
			hashMapSpecialMethods.remove("Resistant Touch");
		}
	}

	/**
	 * Registers the same five-step save effect as protection, under the name "Deflection Aura",
	 * which is the offset-0 power here. The effect stays registered until after Aura of Protection
	 * at 7 is removed.
	 */
	public void defense(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Deflection Aura",
					new MethodInterface() {
						@Override
						public void executeMethod(MainActivity mainActivity,
								boolean add, int classLevel, String className,
								int classIndex, String choiceName) {
							int[] eLevels = { 0, 4, 9, 14, 19 };
							for (int i = 0; i < 5; i++) {
								final String KEY = "Protection_" + i;
								int level = eLevels[i];
								if (level < 20) {
									if (add) {
										SaveIncreaseItem saveItem = new SaveIncreaseItem(
												className, level, true, true,
												true, Constants.RESISTANCE, i + 1, -1);
										mainActivity
												.getDataControl().tempData.getHashMapSaveIncreaseItems()
												.put(KEY, saveItem);
									} else {
										mainActivity
												.getDataControl().tempData.getHashMapSaveIncreaseItems()
												.remove(KEY);
									}
								}
							}
						}
					});
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Deflection Aura",
				getURLString(mainActivity, choiceName),
				"Protection (Defense)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Aura of Protection",
				getURLString(mainActivity, choiceName),
				"Protection (Defense)");
		if (!add) {
			hashMapSpecialMethods.remove("Deflection Aura");
		}
	}

	/**
	 * Sheltering Walls at offset 0 carries the five-step save effect, keyed "Protection_0" to
	 * "Protection_4". Aura of Protection at offset 7 carries none.
	 */
	public void fortifications(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Sheltering Walls",
					new MethodInterface() {
						@Override
						public void executeMethod(MainActivity mainActivity,
								boolean add, int classLevel, String className,
								int classIndex, String choiceName) {
							int[] eLevels = { 0, 4, 9, 14, 19 };
							for (int i = 0; i < 5; i++) {
								final String KEY = "Protection_" + i;
								int level = eLevels[i];
								if (level < 20) {
									if (add) {
										SaveIncreaseItem saveItem = new SaveIncreaseItem(
												className, level, true, true,
												true, Constants.RESISTANCE, i + 1, -1);
										mainActivity
												.getDataControl().tempData.getHashMapSaveIncreaseItems()
												.put(KEY, saveItem);
									} else {
										mainActivity
												.getDataControl().tempData.getHashMapSaveIncreaseItems()
												.remove(KEY);
									}
								}
							}
						}
					});
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Sheltering Walls",
				getURLString(mainActivity, choiceName),
				"Protection (Fortifications)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Aura of Protection",
				getURLString(mainActivity, choiceName),
				"Protection (Fortifications)");
		if (!add) {
			hashMapSpecialMethods.remove("Sheltering Walls");
		}
	}

	/**
	 * Resistant Touch again carries the five-step save effect. Purifying Touch at offset 7
	 * replaces the Aura of Protection used by the siblings.
	 */
	public void purity(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Resistant Touch",
					new MethodInterface() {
						@Override
						public void executeMethod(MainActivity mainActivity,
								boolean add, int classLevel, String className,
								int classIndex, String choiceName) {
							int[] eLevels = { 0, 4, 9, 14, 19 };
							for (int i = 0; i < 5; i++) {
								final String KEY = "Protection_" + i;
								int level = eLevels[i];
								if (level < 20) {
									if (add) {
										SaveIncreaseItem saveItem = new SaveIncreaseItem(
												className, level, true, true,
												true, Constants.RESISTANCE, i + 1, -1);
										mainActivity
												.getDataControl().tempData.getHashMapSaveIncreaseItems()
												.put(KEY, saveItem);
									} else {
										mainActivity
												.getDataControl().tempData.getHashMapSaveIncreaseItems()
												.remove(KEY);
									}
								}
							}
						}
					});
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Resistant Touch",
				getURLString(mainActivity, choiceName),
				"Protection (Purity)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Purifying Touch",
				getURLString(mainActivity, choiceName),
				"Protection (Purity)");
		if (!add) {
			hashMapSpecialMethods.remove("Resistant Touch");
		}
	}

	/**
	 * Taboo at offset 0 carries the five-step save effect. Under the VMC choice it runs with "Core
	 * Class" as the class name, so the save items are built for that class.
	 */
	public void solitude(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Taboo", new MethodInterface() {
				@Override
				public void executeMethod(MainActivity mainActivity,
						boolean add, int classLevel, String className,
						int classIndex, String choiceName) {
					int[] eLevels = { 0, 4, 9, 14, 19 };
					for (int i = 0; i < 5; i++) {
						final String KEY = "Protection_" + i;
						int level = eLevels[i];
						if (level < 20) {
							if (add) {
								SaveIncreaseItem saveItem = new SaveIncreaseItem(
										className, level, true, true, true,
										Constants.RESISTANCE, i + 1, -1);
								mainActivity
										.getDataControl().tempData.getHashMapSaveIncreaseItems()
										.put(KEY, saveItem);
							} else {
								mainActivity
										.getDataControl().tempData.getHashMapSaveIncreaseItems()
										.remove(KEY);
							}
						}
					}
				}
			});
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex, "Taboo",
				getURLString(mainActivity, choiceName),
				"Protection (Solitude)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Aura of Protection",
				getURLString(mainActivity, choiceName),
				"Protection (Solitude)");
		if (!add) {
			hashMapSpecialMethods.remove("Taboo");
		}
	}

	/**
	 * Gentle Rest at offset 0 and Ward Against Death at offset 7. The ward recurs in souls.
	 */
	public void repose(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Gentle Rest",
				getURLString(mainActivity, choiceName), "Repose");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Ward Against Death",
				getURLString(mainActivity, choiceName), "Repose");
	}

	/**
	 * Gentle Rest at offset 0 and Speak With Dead at offset 7, labelled "Repose (Ancestors)".
	 */
	public void ancestors(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Gentle Rest",
				getURLString(mainActivity, choiceName),
				"Repose (Ancestors)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Speak With Dead",
				getURLString(mainActivity, choiceName),
				"Repose (Ancestors)");
	}

	/**
	 * Touch the Spirit World at offset 0 and Ward Against Death at offset 7. A Separatist second
	 * domain moves the ward to 9.
	 */
	public void souls(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch the Spirit World",
				getURLString(mainActivity, choiceName),
				"Repose (Souls)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Ward Against Death",
				getURLString(mainActivity, choiceName),
				"Repose (Souls)");
	}

	/**
	 * Gentle Rest at offset 0 and Spirit Touch at offset 5. The psychopomp method grants Spirit
	 * Touch at offset 7.
	 */
	public void psychopompRepose(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Gentle Rest",
				getURLString(mainActivity, choiceName),
				"Repose (Psychopomp)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Spirit Touch",
				getURLString(mainActivity, choiceName),
				"Repose (Psychopomp)");
	}

	/**
	 * Grants Scribe Scroll as a free feat at the raw classLevel, then Blast Rune at offset 0 and
	 * Spell Rune at offset 7. The feat is outside assignSpecial and ignores its level adjustments.
	 */
	public void rune(String choiceName, MainActivity mainActivity,
			int classLevel, boolean add, final int classIndex, boolean awardedThroughSpell) {
		mainActivity.getClassSpecialManager().addFreeFeat(className, add, classLevel, classIndex, "Scribe Scroll");
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Blast Rune", getURLString(mainActivity, choiceName),
				"Rune");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Spell Rune",
				getURLString(mainActivity, choiceName), "Rune");
	}

	/**
	 * Same Scribe Scroll feat, then Blast Rune at offset 0 and Rune Shift at offset 5.
	 */
	public void language(String choiceName, MainActivity mainActivity,
			int classLevel, boolean add, final int classIndex, boolean awardedThroughSpell) {
		mainActivity.getClassSpecialManager().addFreeFeat(className, add, classLevel, classIndex, "Scribe Scroll");
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Blast Rune", getURLString(mainActivity, choiceName),
				"Rune (Language)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Rune Shift",
				getURLString(mainActivity, choiceName), "Rune (Language)");
	}

	/**
	 * Scribe Scroll feat, then Prohibition at offset 0 and Spell Rune at offset 7, labelled "Rune
	 * (Legislation)".
	 */
	public void legislation(String choiceName, MainActivity mainActivity,
			int classLevel, boolean add, final int classIndex, boolean awardedThroughSpell) {
		mainActivity.getClassSpecialManager().addFreeFeat(className, add, classLevel, classIndex, "Scribe Scroll");
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Prohibition",
				getURLString(mainActivity, choiceName),
				"Rune (Legislation)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Spell Rune",
				getURLString(mainActivity, choiceName),
				"Rune (Legislation)");
	}

	/**
	 * Scribe Scroll feat, then Blast Rune at offset 0 and Warding Rune at offset 5. Under the VMC
	 * choice the runes land at 2 and 15, but the feat stays at classLevel.
	 */
	public void wards(String choiceName, MainActivity mainActivity,
			int classLevel, boolean add, final int classIndex, boolean awardedThroughSpell) {
		mainActivity.getClassSpecialManager().addFreeFeat(className, add, classLevel, classIndex, "Scribe Scroll");
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Blast Rune", getURLString(mainActivity, choiceName),
				"Rune (Wards)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Warding Rune",
				getURLString(mainActivity, choiceName), "Rune (Wards)");
	}

	/**
	 * The Serpent Companion effect stores an effective druid item with offset -2 under the shared
	 * "Animal Domain" key, with its minimum class level taken from the captured classLevelArrayPos
	 * rather than the level assignSpecial passes.
	 */
	public void scalykind(final String choiceName,
			final MainActivity mainActivity, final int classLevelArrayPos,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Serpent Companion",
					new MethodInterface() {
						@Override
						public void executeMethod(MainActivity mainActivity,
								boolean add, int classLevel, String className,
								int classIndex, String choiceName) {
							if (add) {
								EffectiveDruidIncreaseItem increaseItem = new EffectiveDruidIncreaseItem(className, -2);
								increaseItem.setMinClassLevel(classLevelArrayPos);
								mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().put("Animal Domain", increaseItem);
							} else {
								mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().remove("Animal Domain");
							}
							mainActivity.guiUpdater
							.setPetButtons(0);
						}
					});
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Venomous Stare",
				getURLString(mainActivity, choiceName), "Scalykind");
		assignSpecial(choiceName, mainActivity, add, 3, classIndex,
				"Serpent Companion",
				getURLString(mainActivity, choiceName), "Scalykind");
		if (!add) {
			hashMapSpecialMethods.remove("Serpent Companion");
		}
	}

	/**
	 * Venomous Stare at offset 0 and Dragonbreath at offset 3. No companion effect is registered
	 * here.
	 */
	public void dragon(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Venomous Stare",
				getURLString(mainActivity, choiceName),
				"Scalykind (Dragon)");
		assignSpecial(choiceName, mainActivity, add, 3, classIndex,
				"Dragonbreath",
				getURLString(mainActivity, choiceName),
				"Scalykind (Dragon)");
	}

	/**
	 * The Dinosaur Companion effect writes the same -2 druid item under "Animal Domain" as
	 * scalykind and venom. Adding any of them replaces the stored item, and removing any of them
	 * deletes it.
	 */
	public void saurian(final String choiceName, final MainActivity mainActivity,
			final int classLevelArrayPos, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Dinosaur Companion",
					new MethodInterface() {
						@Override
						public void executeMethod(MainActivity mainActivity,
								boolean add, int classLevel, String className,
								int classIndex, String choiceName) {
							if (add) {
								EffectiveDruidIncreaseItem increaseItem = new EffectiveDruidIncreaseItem(className, -2);
								increaseItem.setMinClassLevel(classLevelArrayPos);
								mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().put("Animal Domain", increaseItem);
							} else {
								mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().remove("Animal Domain");
							}
							mainActivity.guiUpdater.setPetButtons(0);
						}
					});
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Venomous Stare",
				getURLString(mainActivity, choiceName),
				"Scalykind (Saurian)");
		assignSpecial(choiceName, mainActivity, add, 3, classIndex,
				"Dinosaur Companion",
				getURLString(mainActivity, choiceName),
				"Scalykind (Saurian)");
		if (!add) {
			hashMapSpecialMethods.remove("Dinosaur Companion");
		}
	}

	/**
	 * Venomous Saliva at offset 0 and Serpent Companion at offset 3, with the -2 companion item.
	 * The minimum class level comes from the captured classLevelArrayPos.
	 */
	public void venom(final String choiceName, final MainActivity mainActivity,
			final int classLevelArrayPos, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Serpent Companion",
					new MethodInterface() {
						@Override
						public void executeMethod(MainActivity mainActivity,
								boolean add, int classLevel, String className,
								int classIndex, String choiceName) {
							if (add) {
								EffectiveDruidIncreaseItem increaseItem = new EffectiveDruidIncreaseItem(className, -2);
								increaseItem.setMinClassLevel(classLevelArrayPos);
								mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().put("Animal Domain", increaseItem);
							} else {
								mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().remove("Animal Domain");
							}
							mainActivity.guiUpdater.setPetButtons(0);
						}
					});
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Venomous Saliva",
				getURLString(mainActivity, choiceName),
				"Scalykind (Venom)");
		assignSpecial(choiceName, mainActivity, add, 3, classIndex,
				"Serpent Companion",
				getURLString(mainActivity, choiceName),
				"Scalykind (Venom)");
		if (!add) {
			hashMapSpecialMethods.remove("Serpent Companion");
		}
	}

	/**
	 * Strength Surge at offset 0 and Might of the Gods at offset 7. Might of the Gods recurs in
	 * most Strength subdomains.
	 */
	public void strength(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Strength Surge",
				getURLString(mainActivity, choiceName), "Strength");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Might of the Gods",
				getURLString(mainActivity, choiceName), "Strength");
	}

	/**
	 * Athletic Exploit at offset 0 and Might of the Gods at offset 7, labelled "Strength
	 * (Competition)".
	 */
	public void competition(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Athletic Exploit",
				getURLString(mainActivity, choiceName),
				"Strength (Competition)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Might of the Gods",
				getURLString(mainActivity, choiceName),
				"Strength (Competition)");
	}

	/**
	 * Ferocious Strike at offset 0 and Might of the Gods at offset 7. Under the VMC choice they
	 * land at 2 and 15.
	 */
	public void ferocity(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Ferocious Strike",
				getURLString(mainActivity, choiceName),
				"Strength (Ferocity)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Might of the Gods",
				getURLString(mainActivity, choiceName),
				"Strength (Ferocity)");
	}

	/**
	 * Wooden Fist at offset 0 and Might of the Gods at offset 7. The plant methods also grant
	 * Wooden Fist, under Plant labels.
	 */
	public void fist(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Wooden Fist", getURLString(mainActivity, choiceName),
				"Strength (Fist)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Might of the Gods",
				getURLString(mainActivity, choiceName),
				"Strength (Fist)");
	}

	/**
	 * Strength Surge at offset 0 and Bestow Resolve at offset 7. A Separatist second domain moves
	 * the latter to 9.
	 */
	public void resolve(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Strength Surge",
				getURLString(mainActivity, choiceName),
				"Strength (Resolve)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Bestow Resolve",
				getURLString(mainActivity, choiceName),
				"Strength (Resolve)");
	}

	/**
	 * Sun's Blessing at offset 0 and Nimbus of Light at offset 7. The nimbus recurs in light and
	 * revelation.
	 */
	public void sun(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Sun's Blessing", getURLString(mainActivity, choiceName),
				"Sun");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Nimbus of Light",
				getURLString(mainActivity, choiceName), "Sun");
	}

	/**
	 * Sun's Blessing at offset 0 and Day’s Resurgence at offset 7, labelled "Sun (Day)".
	 */
	public void day(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Sun's Blessing",
				getURLString(mainActivity, choiceName), "Sun (Day)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Day’s Resurgence",
				getURLString(mainActivity, choiceName), "Sun (Day)");
	}

	/**
	 * Blinding Flash at offset 0 and Nimbus of Light at offset 7. A penalty of 2 puts them at 2
	 * and 9.
	 */
	public void light(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Blinding Flash", getURLString(mainActivity, choiceName),
				"Sun (Light)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Nimbus of Light",
				getURLString(mainActivity, choiceName), "Sun (Light)");
	}

	/**
	 * The Guided Eyes effect makes Perception a class skill at the level assignSpecial chose for
	 * the offset-0 power. It is removed from the map only after Nimbus of Light at 7 is undone.
	 */
	public void revelation(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Guided Eyes",
					new MethodInterface() {
						@Override
						public void executeMethod(MainActivity mainActivity,
								boolean add, int classLevel, String className,
								int classIndex, String choiceName) {
							mainActivity.getClassSpecialManager().addClassSkills(className, add, new String[] {Skills.PERCEPTION}, classLevel);
						}
					});
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Guided Eyes",
				getURLString(mainActivity, choiceName),
				"Sun (Revelation)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Nimbus of Light",
				getURLString(mainActivity, choiceName),
				"Sun (Revelation)");
		if (!add) {
			hashMapSpecialMethods.remove("Guided Eyes");
		}
	}

	/**
	 * Puts a speed item with value 10 at the raw classLevel under "Travel Domain" directly, before
	 * the powers. exploration and trade use the same key, so they replace one another's entry.
	 */
	public void travel(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Travel Domain", new SpeedIncreaseItem(className, classLevel, 10, null));
		} else {
			mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Travel Domain");
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Agile Feet",
				getURLString(mainActivity, choiceName), "Travel");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Dimensional Hop",
				getURLString(mainActivity, choiceName), "Travel");
	}

	/**
	 * Same direct speed item under "Travel Domain", then Door Sight at offset 0 and Dimensional
	 * Hop at offset 7.
	 */
	public void exploration(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Travel Domain", new SpeedIncreaseItem(className, classLevel, 10, null));
		} else {
			mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Travel Domain");
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Door Sight",
				getURLString(mainActivity, choiceName),
				"Travel (Exploration)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Dimensional Hop",
				getURLString(mainActivity, choiceName),
				"Travel (Exploration)");
	}

	/**
	 * Same speed item, then Silver-Tongued Haggler at offset 0 and Dimensional Hop at offset 7.
	 * The speed item is not moved by any penalty or shift.
	 */
	public void trade(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Travel Domain", new SpeedIncreaseItem(className, classLevel, 10, null));
		} else {
			mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Travel Domain");
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Silver-Tongued Haggler",
				getURLString(mainActivity, choiceName),
				"Travel (Trade)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Dimensional Hop",
				getURLString(mainActivity, choiceName),
				"Travel (Trade)");
	}

	/**
	 * Makes Bluff, Disguise and Stealth class skills at the raw classLevel, then grants Copycat at
	 * offset 0 and Master's Illusion at offset 7.
	 */
	public void trickery(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		String[] skills = { Skills.BLUFF, Skills.DISGUISE,
				Skills.STEALTH };
		mainActivity.getClassSpecialManager().addClassSkills(className,
				add, skills, classLevel);
		assignSpecial(choiceName, mainActivity, add, 0, classIndex, "Copycat",
				getURLString(mainActivity, choiceName), "Trickery");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Master's Illusion",
				getURLString(mainActivity, choiceName), "Trickery");
	}

	/**
	 * Same three class skills, then Chameleon Aspect at offset 0 and Master's Illusion at offset
	 * 7.
	 */
	public void ambush(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		String[] skills = { Skills.BLUFF, Skills.DISGUISE,
				Skills.STEALTH };
		mainActivity.getClassSpecialManager().addClassSkills(className,
				add, skills, classLevel);
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Chameleon Aspect",
				getURLString(mainActivity, choiceName),
				"Trickery (Ambush)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Master's Illusion",
				getURLString(mainActivity, choiceName),
				"Trickery (Ambush)");
	}

	/**
	 * Same three class skills, then Sudden Shift at offset 0 and Master's Illusion at offset 7,
	 * labelled "Trickery (Deception)".
	 */
	public void deception(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		String[] skills = { Skills.BLUFF, Skills.DISGUISE,
				Skills.STEALTH };
		mainActivity.getClassSpecialManager().addClassSkills(className,
				add, skills, classLevel);
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Sudden Shift", getURLString(mainActivity, choiceName),
				"Trickery (Deception)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Master's Illusion",
				getURLString(mainActivity, choiceName),
				"Trickery (Deception)");
	}

	/**
	 * Same three class skills, then Deep Cover at offset 0 and Master's Illusion at offset 7.
	 * Under the VMC choice the powers move to "Core Class" but the skills stay on className.
	 */
	public void espionageTrickery(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		String[] skills = { Skills.BLUFF, Skills.DISGUISE,
				Skills.STEALTH };
		mainActivity.getClassSpecialManager().addClassSkills(className,
				add, skills, classLevel);
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Deep Cover",
				getURLString(mainActivity, choiceName),
				"Trickery (Espionage)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Master's Illusion",
				getURLString(mainActivity, choiceName),
				"Trickery (Espionage)");
	}

	/**
	 * Same three class skills, then More for Me at offset 0 and Master's Illusion at offset 7.
	 */
	public void greed(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		String[] skills = { Skills.BLUFF, Skills.DISGUISE,
				Skills.STEALTH };
		mainActivity.getClassSpecialManager().addClassSkills(className,
				add, skills, classLevel);
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"More for Me",
				getURLString(mainActivity, choiceName),
				"Trickery (Greed)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Master's Illusion",
				getURLString(mainActivity, choiceName),
				"Trickery (Greed)");
	}

	/**
	 * Same three class skills, then Fool's Privilege at offset 0 and Master's Illusion at offset
	 * 7, labelled "Trickery (Innuendo)".
	 */
	public void innuendo(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		String[] skills = { Skills.BLUFF, Skills.DISGUISE,
				Skills.STEALTH };
		mainActivity.getClassSpecialManager().addClassSkills(className,
				add, skills, classLevel);
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Fool's Privilege",
				getURLString(mainActivity, choiceName),
				"Trickery (Innuendo)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Master's Illusion",
				getURLString(mainActivity, choiceName),
				"Trickery (Innuendo)");
	}

	/**
	 * Same three class skills, then Copycat at offset 0 and Thief of the Gods at offset 7 in place
	 * of Master's Illusion.
	 */
	public void thievery(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		String[] skills = { Skills.BLUFF, Skills.DISGUISE,
				Skills.STEALTH };
		mainActivity.getClassSpecialManager().addClassSkills(className,
				add, skills, classLevel);
		assignSpecial(choiceName, mainActivity, add, 0, classIndex, "Copycat",
				getURLString(mainActivity, choiceName),
				"Trickery (Thievery)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Thief of the Gods",
				getURLString(mainActivity, choiceName),
				"Trickery (Thievery)");
	}

	/**
	 * Guarded Mind at offset 0 and Part the Veil at offset 7. Guarded Mind recurs in isolation and
	 * stars.
	 */
	public void voidDomain(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Guarded Mind",
				getURLString(mainActivity, choiceName), "Void");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Part the Veil",
				getURLString(mainActivity, choiceName), "Void");
	}

	/**
	 * It Came from Beyond at offset 0 and Part the Veil at offset 7, labelled "Void (Dark
	 * Tapestry)".
	 */
	public void darkTapestry(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"It Came from Beyond",
				getURLString(mainActivity, choiceName),
				"Void (Dark Tapestry)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Part the Veil",
				getURLString(mainActivity, choiceName),
				"Void (Dark Tapestry)");
	}

	/**
	 * Guarded Mind at offset 0 and Aura of Isolation at offset 7. A Separatist second domain moves
	 * the aura to 9.
	 */
	public void isolation(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Guarded Mind",
				getURLString(mainActivity, choiceName),
				"Void (Isolation)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Aura of Isolation",
				getURLString(mainActivity, choiceName),
				"Void (Isolation)");
	}

	/**
	 * Guarded Mind at offset 0 and The Stars Are Right at offset 7. Under the VMC choice they land
	 * at 2 and 15.
	 */
	public void stars(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Guarded Mind", getURLString(mainActivity, choiceName),
				"Void (Stars)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"The Stars Are Right",
				getURLString(mainActivity, choiceName), "Void (Stars)");
	}

	/**
	 * Battle Rage at offset 0 and Weapon Master at offset 7. Weapon Master recurs in duels and
	 * tacticsWar.
	 */
	public void war(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Battle Rage", getURLString(mainActivity, choiceName),
				"War");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Weapon Master",
				getURLString(mainActivity, choiceName), "War");
	}

	/**
	 * Battle Rage at offset 0 and Wounding Blade at offset 7, labelled "War (Blood)".
	 */
	public void blood(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Battle Rage",
				getURLString(mainActivity, choiceName),
				"War (Blood)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Wounding Blade",
				getURLString(mainActivity, choiceName),
				"War (Blood)");
	}

	/**
	 * Divine Challenge at offset 0 and Weapon Master at offset 7. A penalty of 1 puts them at 1
	 * and 8.
	 */
	public void duels(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Divine Challenge",
				getURLString(mainActivity, choiceName),
				"War (Duels)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Weapon Master",
				getURLString(mainActivity, choiceName),
				"War (Duels)");
	}

	/**
	 * Seize the Initiative at offset 0 and Weapon Master at offset 7, labelled "War (Tactics)".
	 */
	public void tacticsWar(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Seize the Initiative",
				getURLString(mainActivity, choiceName),
				"War (Tactics)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Weapon Master",
				getURLString(mainActivity, choiceName),
				"War (Tactics)");
	}

	/**
	 * Icicle at offset 0 and cold tiers at 5, 11 and 19. With the Separatist shift the tiers
	 * become 7, 13 and 19 after the cap.
	 */
	public void water(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Icicle", getURLString(mainActivity, choiceName),
				"Water");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Cold Resistance 10",
				getURLString(mainActivity, choiceName), "Water");
		assignSpecial(choiceName, mainActivity, add, 11, classIndex,
				"Cold Resistance 20",
				getURLString(mainActivity, choiceName), "Water");
		assignSpecial(choiceName, mainActivity, add, 19, classIndex,
				"Cold Immunity",
				getURLString(mainActivity, choiceName), "Water");
	}

	/**
	 * Icicle at offset 0 and Sift at offset 5. There are no resistance tiers.
	 */
	public void flotsam(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Icicle",
				getURLString(mainActivity, choiceName),
				"Water (Flotsam)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex, "Sift",
				getURLString(mainActivity, choiceName),
				"Water (Flotsam)");
	}

	/**
	 * Go with the Flow at offset 0 and the cold tiers at 5, 11 and 19. Under the VMC choice all
	 * three tiers land at 15.
	 */
	public void flowing(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Go with the Flow",
				getURLString(mainActivity, choiceName),
				"Water (Flowing)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Cold Resistance 10",
				getURLString(mainActivity, choiceName),
				"Water (Flowing)");
		assignSpecial(choiceName, mainActivity, add, 11, classIndex,
				"Cold Resistance 20",
				getURLString(mainActivity, choiceName),
				"Water (Flowing)");
		assignSpecial(choiceName, mainActivity, add, 19, classIndex,
				"Cold Immunity",
				getURLString(mainActivity, choiceName),
				"Water (Flowing)");
	}

	/**
	 * Icicle at offset 0 and Body of Ice at offset 7, labelled "Water (Ice)".
	 */
	public void ice(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Icicle", getURLString(mainActivity, choiceName),
				"Water (Ice)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Body of Ice",
				getURLString(mainActivity, choiceName), "Water (Ice)");
	}

	/**
	 * Surge at offset 0 and the cold tiers at 5, 11 and 19. A penalty of 1 drops Cold Immunity by
	 * pushing it to 20.
	 */
	public void oceans(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex, "Surge",
				getURLString(mainActivity, choiceName),
				"Water (Oceans)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Cold Resistance 10",
				getURLString(mainActivity, choiceName),
				"Water (Oceans)");
		assignSpecial(choiceName, mainActivity, add, 11, classIndex,
				"Cold Resistance 20",
				getURLString(mainActivity, choiceName),
				"Water (Oceans)");
		assignSpecial(choiceName, mainActivity, add, 19, classIndex,
				"Cold Immunity",
				getURLString(mainActivity, choiceName),
				"Water (Oceans)");
	}

	/**
	 * Current Flow at offset 0 and the cold tiers at 5, 11 and 19, labelled "Water (Rivers)".
	 */
	public void rivers(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Current Flow",
				getURLString(mainActivity, choiceName),
				"Water (Rivers)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Cold Resistance 10",
				getURLString(mainActivity, choiceName),
				"Water (Rivers)");
		assignSpecial(choiceName, mainActivity, add, 11, classIndex,
				"Cold Resistance 20",
				getURLString(mainActivity, choiceName),
				"Water (Rivers)");
		assignSpecial(choiceName, mainActivity, add, 19, classIndex,
				"Cold Immunity",
				getURLString(mainActivity, choiceName),
				"Water (Rivers)");
	}

	/**
	 * Storm Burst at offset 0 and Lightning Lord at offset 7. Lightning Lord is shared with
	 * seasons.
	 */
	public void weather(String choiceName, MainActivity mainActivity,
			int classLevel, boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Storm Burst", getURLString(mainActivity, choiceName),
				"Weather");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Lightning Lord",
				getURLString(mainActivity, choiceName), "Weather");
	}

	/**
	 * Untouched by the Seasons at offset 0 and Lightning Lord at offset 7. A minimum of 9 moves
	 * the latter to 9.
	 */
	public void seasons(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Untouched by the Seasons",
				getURLString(mainActivity, choiceName),
				"Weather (Seasons)");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Lightning Lord",
				getURLString(mainActivity, choiceName),
				"Weather (Seasons)");
	}

	/**
	 * Storm Burst at offset 0 and Gale Aura at offset 5, labelled "Weather (Storms)".
	 */
	public void storms(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Storm Burst",
				getURLString(mainActivity, choiceName),
				"Weather (Storms)");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Gale Aura",
				getURLString(mainActivity, choiceName),
				"Weather (Storms)");
	}

	/**
	 * The Familiar effect passes the captured outer classLevelArrayPos and awardedThroughSpell to
	 * ActionFamiliar.award with "verminDomain". awardedThroughSpell is declared final here so the
	 * closure can read it.
	 */
	public void vermin(final String choiceName, final MainActivity mainActivity,
			final int classLevelArrayPos, final boolean add, final int classIndex, final boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Familiar", new MethodInterface() {
				@Override
				public void executeMethod(MainActivity mainActivity,
						boolean add, int classLevel,
						String className, int classIndex, String choiceName) {
					ActionFamiliar.award("verminDomain", add, mainActivity, className,
							classLevelArrayPos, awardedThroughSpell, choiceName);
					// Refreshes pet buttons using the classIndex that assignSpecial forwards,
					// unlike the companion effects, which pass 0.
					mainActivity.guiUpdater
							.setPetButtons(classIndex);
				}
			});
		}
		// Familiar and Vermin Friend are both at offset 0, so both apply even when the choice is
		// limited to first-level powers, and under the VMC choice both land at 2. Tremorsense
		// follows at offset 5.
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Familiar", getURLString(mainActivity, choiceName),
				"Vermin");
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Vermin Friend",
				getURLString(mainActivity, choiceName), "Vermin");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Tremorsense",
				getURLString(mainActivity, choiceName), "Vermin");
		if (!add) {
			hashMapSpecialMethods.remove("Familiar");
		}
	}

	/**
	 * Three grants at offsets 0, 3 and 7. Under the VMC choice Remembrance and "Surefooted " both
	 * land at 15.
	 */
	public void ruins(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Ruin Touch",
				getURLString(mainActivity, choiceName), "Ruins");
		assignSpecial(choiceName, mainActivity, add, 3, classIndex,
				"Remembrance",
				getURLString(mainActivity, choiceName), "Ruins");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Surefooted ",
				getURLString(mainActivity, choiceName), "Ruins");
	}

	/**
	 * Divine Anger at offset 5 carries an effect that adds or removes "Rage" in the class
	 * outline's special-trigger list at the level assignSpecial chose, e.g. 7 with the Separatist
	 * shift.
	 */
	public void anger(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Divine Anger",
					new MethodInterface() {
						@Override
						public void executeMethod(MainActivity mainActivity,
								boolean add, int classLevel, String className,
								int classIndex, String choiceName) {
							if (add) {
								// The outline is looked up by the class name the effect receives,
								// which assignSpecial gives as this.className in the normal branch
								// and as "Core Class" in the VMC branch.
								mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getListSpecialTriggers(classLevel).add("Rage");
							} else {
								mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getListSpecialTriggers(classLevel).remove("Rage");
							}
						}
					});
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Hateful Retort",
				getURLString(mainActivity, choiceName),
				"Anger Inquisition");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Divine Anger",
				getURLString(mainActivity, choiceName),
				"Anger Inquisition");
		if (!add) {
			hashMapSpecialMethods.remove("Divine Anger");
		}
	}

	/**
	 * Grants Gunsmithing and exotic weapon proficiency with the extra info "Firearms" as free
	 * feats at the raw classLevel. No assignSpecial call is made, so none of its adjustments apply
	 * and specialLocation is untouched.
	 */
	public void blackPowder(String choiceName, MainActivity mainActivity,
			int classLevel, boolean add, final int classIndex, boolean awardedThroughSpell) {
		mainActivity.getClassSpecialManager().addFreeFeat(className, add, classLevel, classIndex, "Gunsmithing");
		mainActivity.getClassSpecialManager().addFreeFeatWithExtraInfo(className, add, classLevel, classIndex, "Weapon Proficiency, Exotic", "Firearms");
	}

	/**
	 * Charm of Wisdom at offset 0 carries an effect that passes 4 to changeRelevantSkillStat for
	 * Bluff, Diplomacy and Intimidate. Swaying Word at offset 7 has none.
	 */
	public void conversion(String choiceName, MainActivity mainActivity,
			int classLevel, boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Charm of Wisdom",
					new MethodInterface() {
						@Override
						public void executeMethod(MainActivity mainActivity,
								boolean add, int classLevel, String className,
								int classIndex, String choiceName) {
							mainActivity.getClassSpecialManager().changeRelevantSkillStat(className, add, classLevel, classIndex, Skills.BLUFF, 4);
							mainActivity.getClassSpecialManager().changeRelevantSkillStat(className, add, classLevel, classIndex, Skills.DIPLOMACY, 4);
							mainActivity.getClassSpecialManager().changeRelevantSkillStat(className, add, classLevel, classIndex, Skills.INTIMIDATE, 4);
						}
					});
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Charm of Wisdom",
				getURLString(mainActivity, choiceName),
				"Conversion Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Swaying Word",
				getURLString(mainActivity, choiceName),
				"Conversion Inquisition");
		if (!add) {
			hashMapSpecialMethods.remove("Charm of Wisdom");
		}
	}

	/**
	 * "Augury " is passed with its trailing space at offset 0, and Agent of Fate at offset 7.
	 */
	public void fate(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Augury ", getURLString(mainActivity, choiceName),
				"Fate Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Agent of Fate",
				getURLString(mainActivity, choiceName),
				"Fate Inquisition");
	}

	/**
	 * Fire of Belief at offset 0 and Fervent Action at offset 7, labelled "Fervor Inquisition".
	 */
	public void fervor(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Fire of Belief",
				getURLString(mainActivity, choiceName),
				"Fervor Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Fervent Action",
				getURLString(mainActivity, choiceName),
				"Fervor Inquisition");
	}

	/**
	 * Righteous Infiltration at offset 0 passes 4 to changeRelevantSkillStat for Bluff and
	 * Intimidate. Blessed Infiltration at 3 and Word of Anathema at 7 are plain specials.
	 */
	public void heresy(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Righteous Infiltration",
					new MethodInterface() {
						@Override
						public void executeMethod(MainActivity mainActivity,
								boolean add, int classLevel, String className,
								int classIndex, String choiceName) {
							mainActivity.getClassSpecialManager().changeRelevantSkillStat(className, add, classLevel, classIndex, Skills.BLUFF, 4);
							mainActivity.getClassSpecialManager().changeRelevantSkillStat(className, add, classLevel, classIndex, Skills.INTIMIDATE, 4);
						}
					});
		}
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Righteous Infiltration",
				getURLString(mainActivity, choiceName),
				"Heresy Inquisition");
		assignSpecial(choiceName, mainActivity, add, 3, classIndex,
				"Blessed Infiltration",
				getURLString(mainActivity, choiceName),
				"Heresy Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Word of Anathema",
				getURLString(mainActivity, choiceName),
				"Heresy Inquisition");
		if (!add) {
			hashMapSpecialMethods.remove("Righteous Infiltration");
		}
	}

	/**
	 * Illuminating Touch at offset 0 and Aura of Enlightenment at offset 7. Under the VMC choice
	 * they land at 2 and 15.
	 */
	public void illumination(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Illuminating Touch",
				getURLString(mainActivity, choiceName),
				"Illumination Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Aura of Enlightenment",
				getURLString(mainActivity, choiceName),
				"Illumination Inquisition");
	}

	/**
	 * Caging Strike at offset 0 and Divine Prison at offset 7, labelled "Imprisonment
	 * Inquisition".
	 */
	public void imprisonment(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Caging Strike",
				getURLString(mainActivity, choiceName),
				"Imprisonment Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Divine Prison",
				getURLString(mainActivity, choiceName),
				"Imprisonment Inquisition");
	}

	/**
	 * Judicious Force at offset 0 and Chains of Justice at offset 5. A Separatist second domain
	 * moves the chains to 7.
	 */
	public void justice(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Judicious Force",
				getURLString(mainActivity, choiceName),
				"Justice Inquisition");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Chains of Justice",
				getURLString(mainActivity, choiceName),
				"Justice Inquisition");
	}

	/**
	 * Life Anchor at offset 0 and Stare of Oblivion at offset 7, labelled "Oblivion Inquisition".
	 */
	public void oblivion(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Life Anchor",
				getURLString(mainActivity, choiceName),
				"Oblivion Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Stare of Oblivion",
				getURLString(mainActivity, choiceName),
				"Oblivion Inquisition");
	}

	/**
	 * Mantle against Chaos at offset 0 and Commanding Order at offset 7. A penalty of 2 puts them
	 * at 2 and 9.
	 */
	public void order(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Mantle against Chaos",
				getURLString(mainActivity, choiceName), "Order Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Commanding Order",
				getURLString(mainActivity, choiceName), "Order Inquisition");
	}

	/**
	 * Grants Step Up as a free feat at the raw classLevel, then Relentless Footing at offset 0 and
	 * Inner Strength at offset 5.
	 */
	public void persistence(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		mainActivity.getClassSpecialManager().addFreeFeat(className, add, classLevel, classIndex, "Step Up");
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Relentless Footing",
				getURLString(mainActivity, choiceName),
				"Persistence Inquisition");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Inner Strength",
				getURLString(mainActivity, choiceName),
				"Persistence Inquisition");
	}

	/**
	 * Only grants Disruptive as a free feat at the raw classLevel. No special is recorded through
	 * assignSpecial.
	 */
	public void spellkiller(String choiceName, MainActivity mainActivity,
			int classLevel, boolean add, final int classIndex, boolean awardedThroughSpell) {
		mainActivity.getClassSpecialManager().addFreeFeat(className, add, classLevel, classIndex, "Disruptive");
	}

	/**
	 * Inquisitor’s Direction at offset 0 and Grant the Initiative at offset 7, labelled "Tactics
	 * Inquisition".
	 */
	public void tactics(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Inquisitor’s Direction",
				getURLString(mainActivity, choiceName), "Tactics Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Grant the Initiative", getURLString(mainActivity, choiceName),
				"Tactics Inquisition");
	}

	/**
	 * Two powers at offset 0 and Critical Precision at 7, with an untyped Intimidate bonus of 2
	 * applied directly between them at the raw classLevel. With a listApplyOnly1stLevelPower
	 * entry, both offset-0 powers and the bonus still apply.
	 */
	public void torture(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Torturer’s Presence",
				getURLString(mainActivity, choiceName),
				"Torture Inquisition");
		mainActivity.getClassSpecialManager().addClassSkillBonus(className, add, classLevel, classIndex, Skills.INTIMIDATE, 2, "Torture Inquisition", Constants.UNTYPED);
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Torturer’s Touch",
				getURLString(mainActivity, choiceName),
				"Torture Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Critical Precision",
				getURLString(mainActivity, choiceName),
				"Torture Inquisition");
	}

	/**
	 * Justice’s True Path at offset 0 and Grasp of Honesty at offset 5, labelled "Truth
	 * Inquisition".
	 */
	public void truth(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Justice’s True Path",
				getURLString(mainActivity, choiceName),
				"Truth Inquisition");
		assignSpecial(choiceName, mainActivity, add, 5, classIndex,
				"Grasp of Honesty",
				getURLString(mainActivity, choiceName),
				"Truth Inquisition");
	}

	/**
	 * Touch of Resolve at offset 0 and Fearless at offset 7. Under the VMC choice they land at 2
	 * and 15.
	 */
	public void valor(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Touch of Resolve",
				getURLString(mainActivity, choiceName),
				"Valor Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Fearless",
				getURLString(mainActivity, choiceName),
				"Valor Inquisition");
	}

	/**
	 * Divine Retribution at offset 0 and Final Vengeance at offset 7. A Separatist second domain
	 * moves the latter to 9.
	 */
	public void vengeance(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Divine Retribution",
				getURLString(mainActivity, choiceName),
				"Vengeance Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Final Vengeance",
				getURLString(mainActivity, choiceName),
				"Vengeance Inquisition");
	}

	/**
	 * Zealous Surge at offset 0 and Scourge of the Enemy at offset 7, labelled "Zeal Inquisition".
	 */
	public void zeal(final String choiceName, final MainActivity mainActivity,
			final int classLevel, final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Zealous Surge", getURLString(mainActivity, choiceName),
				"Zeal Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Scourge of the Enemy",
				getURLString(mainActivity, choiceName), "Zeal Inquisition");
	}

	/**
	 * Adds "Sleight of Hand" as a class skill at fixed level 0 through a string literal rather
	 * than a Skills constant, then three powers at offsets 0, 3 and 7.
	 */
	public void clandestine(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		mainActivity.getClassSpecialManager().addClassSkills(className, add, new String[] { "Sleight of Hand" }, 0);
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Disappear", getURLString(mainActivity, choiceName),
				"Clandestine Inquisition");
		assignSpecial(choiceName, mainActivity, add, 3, classIndex,
				"Blessed Secrecy",
				getURLString(mainActivity, choiceName),
				"Clandestine Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Delayed Spells",
				getURLString(mainActivity, choiceName),
				"Clandestine Inquisition");
	}

	/**
	 * Chosen Victim at offset 0 and Executioner’s Strike at offset 7. A penalty of 1 puts them at
	 * 1 and 8.
	 */
	public void execution(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Chosen Victim", getURLString(mainActivity, choiceName),
				"Execution Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Executioner’s Strike",
				getURLString(mainActivity, choiceName),
				"Execution Inquisition");
	}

	/**
	 * Labyrinthine Words at offset 0 and Heart's Desire at offset 7, labelled "Politics
	 * Inquisition".
	 */
	public void politics(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Labyrinthine Words",
				getURLString(mainActivity, choiceName),
				"Politics Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Heart's Desire",
				getURLString(mainActivity, choiceName),
				"Politics Inquisition");
	}

	/**
	 * Rebel Leader at offset 7 carries an effect granting the Leadership free feat at that power's
	 * chosen level, unlike the nobility methods, whose feat is fixed at 7. Stealth becomes a class
	 * skill at level 0 by literal name.
	 */
	public void sedition(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		if (add) {
			hashMapSpecialMethods.put("Rebel Leader",
					new MethodInterface() {
						@Override
						public void executeMethod(MainActivity mainActivity,
								boolean add, int classLevel, String className,
								int classIndex, String choiceName) {
							mainActivity.getClassSpecialManager().addFreeFeat(className, add, classLevel, classIndex, "Leadership");
						}
					});
		}
		mainActivity.getClassSpecialManager().addClassSkills(className, add, new String[] { "Stealth" }, 0);
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Undermine Authority",
				getURLString(mainActivity, choiceName),
				"Sedition Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Rebel Leader",
				getURLString(mainActivity, choiceName),
				"Sedition Inquisition");
		if (!add) {
			hashMapSpecialMethods.remove("Rebel Leader");
		}
	}

	/**
	 * Disarming Flirtation at offset 0 and Inspire Devotion at offset 7. Under the VMC choice they
	 * land at 2 and 15.
	 */
	public void seduction(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int classIndex, boolean awardedThroughSpell) {
		assignSpecial(choiceName, mainActivity, add, 0, classIndex,
				"Disarming Flirtation",
				getURLString(mainActivity, choiceName),
				"Seduction Inquisition");
		assignSpecial(choiceName, mainActivity, add, 7, classIndex,
				"Inspire Devotion",
				getURLString(mainActivity, choiceName),
				"Seduction Inquisition");
	}

	/**
	 * Assigns a single domain power. The level may be moved up for the
	 * Separatist archetype, shifted by hashMapClassLevelPenalties, raised to
	 * hashMapMinimumLevelPowers, or placed on the other class when a Cleric
	 * and an Inquisitor share the same domain.
	 * 
	 * @param choiceName The key of the domain choice in the mainActivity
	 * characterManager.
	 * @param mainActivity The mainActivity object.
	 * @param add Boolean for whether there is an increase, or a decrease.
	 * @param classLevel The level at which the specific special was called.
	 * @param classIndex The index value of the line that provoked this call.
	 * @param specialName The name to use on the special ability.
	 * @param url The URL ref of the special ability.
	 * @param domainName The name of the domain the power belongs to.
	 */
	private void assignSpecial(final String choiceName,
			final MainActivity mainActivity, final boolean add,
			final int classLevel, final int classIndex, final String specialName, final String url, String domainName) {
		// The VMC choice ignores stacking, penalties, minimums and the first-level-only list.
		// Offset 0 is forced to 2 and every other offset to 15, so Air's tiers at 5, 11 and 19 all
		// land at 15 on "Core Class".
		if (choiceName.equals("VMC Cleric Domain")) {
			Log.w(Constants.TAG, "VMC CLERIC ASSIGNING");
			int forcedClassLevel;
			if (classLevel == 0) {
				forcedClassLevel = 2;
			} else {
				forcedClassLevel = 15;
			}
			mainActivity.getClassSpecialManager().addSpecial("Core Class", add, forcedClassLevel, classIndex, specialName, url);
			// The effect runs with "Core Class" and the forced level, so its items attach to the
			// same class as the special.
			if (hashMapSpecialMethods.containsKey(specialName)) {
				hashMapSpecialMethods.get(specialName).executeMethod(
						mainActivity, add, forcedClassLevel, "Core Class",
						classIndex, choiceName);
			}
		} else if (classLevel > 0 && listApplyOnly1stLevelPower.contains(choiceName)) {
			// only the 1st level power is applied for these choices
		} else {
			// classReference starts as this instance's class and changes only when a stacked
			// placement names the other class.
			String classReference = this.className;
			String revealerClassName = "Cleric";
			int effectiveClassLevel = classLevel;
			// The Separatist shift applies to nonzero offsets of "Cleric Domain 2" only, adding 2
			// and capping at 19: 7 becomes 9, 11 becomes 13, and 19 becomes 21 and is capped to
			// 19.
			if (classLevel != 0 && choiceName.equals("Cleric Domain 2") && mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Cleric") && mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Cleric").contains("Separatist")) {
				effectiveClassLevel = classLevel + 2;
				if (effectiveClassLevel >= 20) {
					effectiveClassLevel = 19;
				}
			}
			boolean stackingSpecials = false;
			// For Cleric, stacking needs an "Inquisitor Domain" choice whose stored value equals
			// domainName exactly, e.g. both "Chaos (Azata)". The Inquisitor then becomes the class
			// whose levels combine with Cleric levels.
			if (this.className.equals("Cleric")) {
				stackingSpecials = true;
				if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Inquisitor Domain")) {
					stackingSpecials = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Inquisitor Domain").equals(domainName);
					if (stackingSpecials) {
						revealerClassName = "Inquisitor";
					} else {
						revealerClassName = null;
					}
				} else {
					stackingSpecials = false;
					revealerClassName = null;
				}
			} else if (this.className.equals("Inquisitor")) {
				stackingSpecials = false;
				// For Inquisitor, either Cleric domain slot matching domainName turns stacking on
				// with Cleric as the combining class. Any other class name never stacks.
				if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Cleric Domain 1")) {
					if (mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Cleric Domain 1").equals(domainName)) {
						stackingSpecials = true;
						revealerClassName = "Cleric";
					}
				}
				if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Cleric Domain 2")) {
					if (mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Cleric Domain 2").equals(domainName)) {
						stackingSpecials = true;
						revealerClassName = "Cleric";
					}
				}
			} else {
				stackingSpecials = false;
				revealerClassName = null;
			}
			// The penalty is applied after the Separatist shift, so the two add: offset 7 with the
			// shift and a penalty of 1 gives 10.
			if (hashMapClassLevelPenalties.containsKey(choiceName)) {
				effectiveClassLevel = effectiveClassLevel
						+ hashMapClassLevelPenalties.get(choiceName);
			}
			// A stacked placement comes from the raw classLevel and replaces effectiveClassLevel,
			// so the Separatist shift and penalty above do not reach it. The minimum below still
			// applies.
			if (stackingSpecials) {
				if (add) {
					StackingSpecialLocation stack = getClassAndLocation(
							mainActivity, classLevel, this.className,
							revealerClassName);
					specialLocation.put(specialName, stack);
					classReference = stack.getClassName();
					effectiveClassLevel = stack.getLocationAP();
				} else {
					// On removal, a power with no recorded placement falls through with the
					// unstacked level and class computed above.
					if (specialLocation.containsKey(specialName)) {
						StackingSpecialLocation stack = specialLocation
								.get(specialName);
						classReference = stack.getClassName();
						effectiveClassLevel = stack.getLocationAP();
						specialLocation.remove(specialName);
					}
				}
			}
			// The minimum is applied last, after stacking, so it can also raise a stacked
			// placement.
			if (hashMapMinimumLevelPowers.containsKey(choiceName)) {
				if (effectiveClassLevel < hashMapMinimumLevelPowers.get(choiceName)) {
					effectiveClassLevel = hashMapMinimumLevelPowers.get(choiceName);
				}
			}
			// Levels of 20 or more are dropped on both add and remove, so an add and a remove for
			// the same power always agree on whether anything was granted.
			if (effectiveClassLevel < 20) {
				mainActivity.getClassSpecialManager().addSpecial(
						classReference, add, effectiveClassLevel, classIndex, specialName, url);
				if (hashMapSpecialMethods.containsKey(specialName)) {
					// The effect gets this.className even when classReference names the other
					// class, so side effects are built for the originating class at the stacked
					// level.
					hashMapSpecialMethods.get(specialName).executeMethod(
							mainActivity, add, effectiveClassLevel,
							this.className, classIndex, choiceName);
				}
			}
		}
	}

	/**
	 * Places a shared power on whichever class holds that position in the merged sequence of both
	 * classes' character levels, and returns its index within that class's own levels. Example:
	 * origin Inquisitor, revealer Cleric, character levels C, C, I, C, I. classLevel 3 picks the C
	 * at position 3; one earlier entry is not C, so the result is level 2 of Cleric. classLevel 7
	 * exceeds the five merged levels, so the result is 7 minus the three Cleric levels, level 4 of
	 * Inquisitor.
	 */
	private StackingSpecialLocation getClassAndLocation(MainActivity mainActivity, int classLevel, String originClassName, String revealerClassName) {
		List<String> stackingLevelClassNames = new ArrayList<>();
		int revealerLevels = 0;
		// Scans all 20 character levels in order, keeping only those that belong to either class.
		// Levels of any third class are skipped and do not count toward the position.
		for (int i = 0; i < 20; i++) {
			String locationClassName = mainActivity.getCharacterManager().getClassNameAtLevel(i);
			if (locationClassName.equals(revealerClassName)) {
				revealerLevels++;
				stackingLevelClassNames.add(locationClassName);
			} else if (locationClassName.equals(originClassName)) {
				stackingLevelClassNames.add(locationClassName);
			}
		}
		
		if (classLevel < stackingLevelClassNames.size()) {
			String levelClassName = stackingLevelClassNames.get(classLevel);
			int levelCount = classLevel;
			// Counts the entries up to and including classLevel that belong to the other class and
			// subtracts them, turning a merged position into a position among levelClassName's
			// levels.
			for (int j = 0; j <= classLevel; j++) {
				if (!stackingLevelClassNames.get(j).equals(levelClassName)) {
					levelCount -= 1;
				}
			}
			return new StackingSpecialLocation(levelCount, levelClassName);
		} else {
			// Beyond the merged levels, the power goes to the origin class, with the revealer's
			// level count subtracted from the offset.
			return new StackingSpecialLocation(classLevel - revealerLevels, originClassName);
		}
	}
	
	
	/**
	 * When awarded, adding opens a weapon picker and removing withdraws the stored pick. When not
	 * awarded, adding only replays a stored pick while the engine is not started. Each path also
	 * keeps the Improved Unarmed Strike free feat in step with an "Unarmed strike" pick.
	 */
	public void favoredWeapon(final String choiceName,
			final MainActivity mainActivity, final int classLevel,
			final boolean add, final int levelIndex, boolean awarded) {
		if (awarded) {
			if (add) {
				Toast.makeText(mainActivity, "Choose a weapon to match your deity's favored weapon.", Toast.LENGTH_LONG).show();
				// Runs once the user picks a weapon. It replaces any earlier pick stored under
				// choiceName, so choosing again swaps the proficiency instead of piling up
				// entries.
				InterfaceWeaponSelector interfaceWeaponSelector = new InterfaceWeaponSelector() {
					@Override
					public void setWeaponFocus(String weaponEntry, String idValue) {
						// The class receiving the proficiency is the one at levelIndex, not this
						// instance's className.
						String classNameAtLevel = mainActivity.getCharacterManager().getClassNameAtLevel(levelIndex);
						if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(choiceName)) {
							String previousChoice = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(choiceName);
							// Removes the old proficiency before adding the new one. If the old
							// pick was "Unarmed strike", its feat is removed between deactivating
							// and re-adding the free class feats, so the active set is rebuilt
							// without it.
							mainActivity.getDataControl().tempData.getHashMapClasses().get(classNameAtLevel).getClassAwardedWeaponProficiencies(0).remove(previousChoice);
							if (previousChoice.equals("Unarmed strike")) {
								mainActivity.getFeatsManager().deactivateFreeClassFeats(0);
								mainActivity.getDataControl().tempData.getHashMapClasses().get(classNameAtLevel).getClassFreeFeats(0).remove("Improved Unarmed Strike");
								mainActivity.getFeatsManager().addFreeClassFeats(0);
							}
						}
						
						// Stores the new pick under choiceName so a later change or removal can
						// find it, then grants Improved Unarmed Strike the same bracketed way if
						// needed.
						mainActivity.getDataControl().tempData.getHashMapClasses().get(classNameAtLevel).getClassAwardedWeaponProficiencies(0).add(weaponEntry);
						mainActivity.getCharacterManager().getHashMapSpecialChoices().put(choiceName, weaponEntry);
						if (weaponEntry.equals("Unarmed strike")) {
							mainActivity.getFeatsManager().deactivateFreeClassFeats(0);
							mainActivity.getDataControl().tempData.getHashMapClasses().get(classNameAtLevel).getClassFreeFeats(0).add("Improved Unarmed Strike");
							mainActivity.getFeatsManager().addFreeClassFeats(0);
						}
						// Refreshes the specials after the choice map and proficiency lists have
						// changed.
						mainActivity.getSpecialManager().setSpecials();
					}
				};
				// Opens the selector with proficiency categories -1, 0, 1 and 2, plus className
				// and levelIndex. The callback above does the granting.
				mainActivity.getWeaponSelector()
						.getWeaponFromMultipleProficienices(new int[]{-1, 0, 1, 2}, interfaceWeaponSelector, className, levelIndex);
			} else {
				// Removal works on this instance's className and the stored pick. If nothing was
				// picked, the map returns null and the branch does nothing.
				String currentWeaponSelection = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(choiceName);
				if (currentWeaponSelection != null) {
					if (currentWeaponSelection.equals("Unarmed strike")) {
						mainActivity.getFeatsManager().deactivateFreeClassFeats(0);
						mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassFreeFeats(0).remove("Improved Unarmed Strike");
						mainActivity.getFeatsManager().addFreeClassFeats(0);
					}
					mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassAwardedWeaponProficiencies(0).remove(currentWeaponSelection);
				}
			}
		} else if (add) {
			// Not awarded: re-adds the stored pick to the class's proficiencies only if it is
			// absent, so repeated calls before the engine starts leave one copy.
			if (!mainActivity.isEngineStarted()) {
				String weaponSelection = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(choiceName);
				ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
				if (!classOutline.getClassAwardedWeaponProficiencies(0).contains(weaponSelection)) {
					classOutline.getClassAwardedWeaponProficiencies(0).add(weaponSelection);
				}
				// Re-adds Improved Unarmed Strike between deactivating and re-adding the free
				// class feats, matching the awarded path.
				if (weaponSelection.equals("Unarmed strike")) {
					mainActivity.getFeatsManager().deactivateFreeClassFeats(0);
					mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassFreeFeats(0).add("Improved Unarmed Strike");
					mainActivity.getFeatsManager().addFreeClassFeats(0);
				}
			}
		}
	}
	
	/**
	 * The stored choice value is the skill name. It becomes a class skill at classLevel and also
	 * gets a skill increase item keyed by choiceName, so removal finds it by the same key.
	 */
	public void scrollScholarSkill(String choiceName,
			MainActivity mainActivity, int classLevel, boolean add,
			int levelIndex, boolean awardedThroughSpell) {
		String skill = mainActivity.getCharacterManager()
				.getHashMapSpecialChoices().get(choiceName);
		mainActivity.getClassSpecialManager().addClassSkills(className,
				add, new String[] { skill }, classLevel);
		setOrUnsetSkillBonus(mainActivity, choiceName,
				new String[] { skill }, add, classLevel);
	}

	/**
	 * On add, builds one increase item per skill, each for this class at classLevel with the
	 * untyped constant and -1, then registers them under choiceName. On remove, deletes the entry
	 * for choiceName from each skill. An empty array does nothing either way.
	 */
	private void setOrUnsetSkillBonus(MainActivity mainActivity,
			String choiceName, String[] skillNames, boolean add, int classLevel) {
		SkillsManager skillsManager = mainActivity.getSkillsManager();
		if (add) {
			SkillIncreaseItem[] skillIncreaseItems = new SkillIncreaseItem[skillNames.length];
			for (int i = 0; i < skillNames.length; i++) {
				skillIncreaseItems[i] = new SkillIncreaseItem(className,
						classLevel, Constants.UNTYPED, -1);
			}
			for (int x = 0; x < skillNames.length; x++) {
				skillsManager.addSkillIncreaseItem(skillNames[x],
						skillIncreaseItems[x], choiceName);
			}
		} else {
			for (int x = 0; x < skillNames.length; x++) {
				skillsManager.removeSkillIncreaseItem(skillNames[x],
						choiceName);
			}
		}
	}

	/**
	 * Must be called before any domain method, since assignSpecial calls this.className.equals and
	 * every direct grant passes this name.
	 */
	@Override
	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * Returns the live map, so entries callers put here are read by assignSpecial on its next
	 * call.
	 */
	public HashMap<String, Integer> getHashMapClassLevelPenalties() {
		return hashMapClassLevelPenalties;
	}

	/**
	 * Returns the live list, so callers add choice keys here to limit those choices to their
	 * offset-0 powers.
	 */
	public List<String> getListApplyOnly1stLevelPower() {
		return listApplyOnly1stLevelPower;
	}


}
