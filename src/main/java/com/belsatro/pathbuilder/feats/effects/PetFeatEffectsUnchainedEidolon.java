/*
 * Applies and reverses feat effects on a pet. Every method takes a flag, and most of them use it
 * to choose between adding and removing. Bonus effects are written to or removed from maps in
 * petControl.petTempData under the synchronization key. Feats that need a choice open a pet dialog
 * or weapon selector, and the chosen weapon is saved in the pet definition's feat extra-info map.
 * Effects a pet cannot take either do nothing or, when added, show a short toast through
 * notImplemented.
 */
package com.belsatro.pathbuilder.feats.effects;

import android.widget.Toast;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataFetchers.InterfaceWeaponSelector;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataholders.LevelDependentClassSkill;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.CombatModifierItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveDruidIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petActions.PetActionFeats;
import com.belsatro.pathbuilder.pets.petActions.PetActionSkills;
import com.belsatro.pathbuilder.pets.petActions.PetActionSpecials;
import com.belsatro.pathbuilder.pets.petData.PetWeaponSelector;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pet-side implementation of FeatEffectsInterface. Its only state is the two references passed in
 * at construction, so one instance can be reused for any number of add and remove calls on the
 * same pet.
 */
public class PetFeatEffectsUnchainedEidolon implements FeatEffectsInterface {

	/**
	 * Used for guiUpdater dialogs and refreshes, for the weapon selectors, and as the Context for
	 * the toast in notImplemented.
	 */
	private MainActivity mainActivity;
	/**
	 * Gives access to both stores this class edits: petTempData for bonus items and the pet
	 * definition for saved feat choices.
	 */
	private PetControl petControl;

	public PetFeatEffectsUnchainedEidolon(MainActivity mainActivity,
			PetControl petControl) {
		super();
		this.mainActivity = mainActivity;
		this.petControl = petControl;
	}

	/**
	 * One item is kept per key. Adding twice with the same key keeps only the second item, and
	 * removing a key that was never added leaves the map unchanged.
	 */
	@Override
	public void addSaveBonus(boolean addSave, String synchronizationKey, SaveIncreaseItem saveIncreaseItem) {
		if (addSave) {
			petControl.petTempData.getHashMapSaveIncreaseItems().put(synchronizationKey, saveIncreaseItem);
		} else {
			petControl.petTempData.getHashMapSaveIncreaseItems().remove(synchronizationKey);
		}
	}

	@Override
	public void addSkillBonus(boolean addSkill, String synchronizationKey, String skillName,
			String className, int classLevelAP, int levelReceived,
			int amount, String bonusType, boolean doubleAt10Ranks) {
		// A new PetActionSkills is built on each call around the same petControl, so no skill
		// state is held in this class.
		PetActionSkills petActionSkills = new PetActionSkills(petControl);
		if (addSkill) {
			// Only className, classLevelAP, bonusType and amount go into the item; levelReceived
			// is not passed on.
			SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem(
					className, classLevelAP, bonusType, amount);
			skillIncreaseItem.setDoubleAt10Ranks(doubleAt10Ranks);
			petActionSkills.addSkillIncreaseItem(skillName, skillIncreaseItem,
					synchronizationKey);
		} else {
			// Removal is looked up by skill name and key, so the caller must pass the same
			// skillName it used when adding.
			petActionSkills.removeSkillIncreaseItem(skillName, synchronizationKey);
		}		
	}

	@Override
	public void addInitiativeBonus(boolean addInitiative,
			String synchronizationKey, InitiativeIncreaseItem initiativeIncreaseItem) {
		if (addInitiative) {
			petControl.petTempData.getHashMapInitiativeIncreaseItems().put(synchronizationKey, initiativeIncreaseItem);
		} else {
			petControl.petTempData.getHashMapInitiativeIncreaseItems().remove(synchronizationKey);
		}
	}

	@Override
	public void addSpeedBonus(boolean addSpeedBonus, String synchronizationKey,
			SpeedIncreaseItem speedIncreaseItem) {
			if (addSpeedBonus) {
				petControl.petTempData.getHashMapSpeedIncreaseItems().put(synchronizationKey, speedIncreaseItem);
			} else {
				petControl.petTempData.getHashMapSpeedIncreaseItems().remove(synchronizationKey);
			}		
	}

	@Override
	public void addEffectiveFeat(boolean addEffectiveFeat,
			String synchronizationKey, EffectiveFeat effectiveFeat) {
		// Effective feats are tracked by feat name alone; the synchronization key is not used in
		// either branch.
		if (addEffectiveFeat) {
			petControl.petTempData.getListEffectiveFeats().add(effectiveFeat.featName);
		} else {
			petControl.petTempData.getListEffectiveFeats().remove(effectiveFeat.featName);
		}
		
	}

	@Override
	public void addAttackDamageBonus(boolean addBonus,
			String synchronizationKey, AttackDamageIncreaseItem attackDamageIncreaseItem) {
		if (addBonus) {
			petControl.petTempData.getHashMapAttackDamageIncreaseItems().put(synchronizationKey, attackDamageIncreaseItem);
		} else {
			petControl.petTempData.getHashMapAttackDamageIncreaseItems().remove(synchronizationKey);
		}
	}

	@Override
	public void addArmorIncreaseItem(boolean addBonus,
			String synchronizationKey, ArmorIncreaseItem armorIncreaseItem) {
		if (addBonus) {
			petControl.petTempData.getHashMapArmorIncreaseItems().put(synchronizationKey, armorIncreaseItem);
		} else {
			petControl.petTempData.getHashMapArmorIncreaseItems().remove(synchronizationKey);
		}		
	}

	@Override
	public void addSpecial(boolean setSpecial, String synchronizationKey,
			int levelObtained, int maxRanks, String featOrSpecialName,
			String specialDescription) {
		// Only the set flag, the name and the description are passed on; the key, levelObtained
		// and maxRanks are not used.
		PetActionSpecials petActionSpecials = new PetActionSpecials(petControl);
		petActionSpecials.addSpecial(setSpecial, featOrSpecialName, specialDescription);	
	}

	@Override
	public void addClassSkills(boolean setAsClassSkill,
			String synchronizationKey, String[] classesGrantedTo, int levelAcquired) {
		// An empty classesGrantedTo array leaves the map untouched.
		for (String classString : classesGrantedTo) {
			// The map key joins class name and level, for example "X" at level 5 gives "X5". The
			// synchronization key is kept inside the value but not in the key. Two grants of the
			// same class at the same level therefore share one entry, and removing either removes
			// it.
			String local_key = classString + Integer.toString(levelAcquired);
			if (setAsClassSkill) {
				petControl.petTempData.getHashMapLevelDependentClassSkills().put(
					local_key,
					new LevelDependentClassSkill(synchronizationKey, classString, levelAcquired));
			} else {
				petControl.petTempData.getHashMapLevelDependentClassSkills().remove(local_key);
			}			
		}
	}

	@Override
	public void addEffectiveRace(boolean setRace, String synchronizationKey,
			String replacedRace, String sizeInfoRace, int levelIncreasedTo) {
		// This feat cannot be applied to pets
		notImplemented(setRace);
	}

	@Override
	public void addSpecialTrigger(boolean setSpecialTrigger,
			String synchronizationKey, String specialName, int numberOfActions) {
		// This feat cannot be applied to pets
		notImplemented(setSpecialTrigger);
	}

	@Override
	public void addCombatDefenseItem(boolean addBonus,
			String synchronizationKey,
			CombatModifierItem combatModifierItem) {
		if (addBonus) {
			// Same put/remove pattern as the other bonus maps: one item per synchronization key,
			// replaced on a repeated add.
			petControl.petTempData.getHashMapCombatDefenseItems().put(synchronizationKey, combatModifierItem);
		} else {
			petControl.petTempData.getHashMapCombatDefenseItems().remove(synchronizationKey);
		}
	}

	@Override
	public void addEffectiveDruidIncreaseItem(boolean addBonus,
			String synchronizationKey,
			EffectiveDruidIncreaseItem effectiveDruidIncreaseItem, boolean setEffectiveDruid) {
		// This feat cannot be applied to pets
		notImplemented(addBonus);
	}

	@Override
	public void addWeaponProficiency(boolean addProficiency,
			String synchronizationKey, int levelObtained, String weaponName) {
		// This feat cannot be applied to pets
		notImplemented(addProficiency);
	}

	@Override
	public void additionalTraits(boolean addTraits, String synchronizationKey,
			int maxRanks, boolean redTextFeat) {
		// This feat cannot be applied to pets
		notImplemented(addTraits);
	}

	@Override
	public void cosmopolitan(boolean addBonus, String synchronizationKey, int maxRanks, int levelObtained,
			boolean redTextFeat) {
		// This feat cannot be applied to pets
		notImplemented(addBonus);
	}

	@Override
	public void ecletic(boolean addBonus, int numberOfBonusFeats) {
		// This feat cannot be applied to pets
		notImplemented(addBonus);	
	}

	@Override
	public void eldritchHeritage(boolean addBonus, String synchronizationKey,
			int levelObtained, int numberOfBonusFeats, boolean redTextFeat) {
		// This feat cannot be applied to pets
		notImplemented(addBonus);
	}

	@Override
	public void eldritchHeritageImproved(boolean addBonus,
			String synchronizationKey, int levelObtained, int numberOfExtraSlots,
			boolean redTextFeat) {
		// This feat cannot be applied to pets
		notImplemented(addBonus);
	}

	@Override
	public void eldritchHeritageGreater(boolean addBonus,
			String synchronizationKey, int levelObtained, int featSlot,
			boolean redTextFeat) {
		// This feat cannot be applied to pets
		notImplemented(addBonus);
	}

	@Override
	public void ironcladLogic(boolean addBonus, String synchronizationKey,
			int levelObtained) {
		// This feat cannot be applied to pets
		notImplemented(addBonus);
		
	}

	@Override
	public void skillFocus(boolean addBonus, String synchronizationKey,
			String skillName, int levelObtained, int maxRanks,
			boolean redTextFeat) {
		// A red-text feat opens the pet skill-focus dialog and adds no bonus yet. Otherwise the
		// skill saved under the synchronization key gets an untyped +3 with doubleAt10Ranks set,
		// recorded under the fixed key "Skill Focus". With no saved skill nothing is added.
		PetActionSkills petActionSkills = new PetActionSkills(petControl);
		if (addBonus) {
			if (redTextFeat) {
				mainActivity.guiUpdater.openPetSkillFocusDialog(synchronizationKey);
			} else {
				String skillToAddBonusTo = petControl.getPetDefinition().getHashMapFeatExtraInfo().get(synchronizationKey);
				if (skillToAddBonusTo != null) {
					// Class "Animal" with level 0 is passed whatever className the feat came from.
					SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem(
							"Animal",
							0,
							Constants.UNTYPED,
							3
							);
					skillIncreaseItem.setDoubleAt10Ranks(true);
					petActionSkills.addSkillIncreaseItem(
								skillToAddBonusTo, 
								skillIncreaseItem, 
								"Skill Focus"
								);
					
				}
			}
		} else {
			// The saved skill is read here, before it is cleared below. Reversing these two steps
			// would lose the skill name and leave the +3 in place.
			String skillToAddBonusTo = petControl.getPetDefinition().getHashMapFeatExtraInfo().get(synchronizationKey);
			if (skillToAddBonusTo != null) {
				petActionSkills.removeSkillIncreaseItem(skillToAddBonusTo, "Skill Focus");
			}
		}
		// The saved choice is dropped only when a red-text feat is removed. For other removals it
		// stays, so a later add restores the bonus without asking again.
		if (!addBonus) {
			if (redTextFeat) {
				petControl.getPetDefinition().getHashMapFeatExtraInfo().remove(synchronizationKey);
			}
		}
	}

	@Override
	public void elementalFocus(boolean addBonus, String synchronizationKey,
			int levelObtained, String spellTemplateName,
			int numberOfDice, boolean redTextFeat) {
		// This feat cannot be applied to pets
		notImplemented(addBonus);
	}

	@Override
	public void setFocusGreater(boolean addBonus,
			String synchronizationKey, int levelObtained, String shortInfo,
			String longInfo, int featSlot, boolean redTextFeat, boolean setFocus) {
		// This choice is stored under shortInfo, not the synchronization key, so feats sharing a
		// shortInfo share one choice. The dialog opens only on add, whenever the feat is red text or
		// no choice exists yet.
		if (addBonus && (redTextFeat || (petControl.getPetDefinition().getHashMapFeatExtraInfo().get(shortInfo) == null))) {
			mainActivity.guiUpdater.openPetDialogGreaterFocus(shortInfo, longInfo);
		}
		// On removal of a red-text feat the choice saved under shortInfo is cleared. On other
		// removals it is kept, so a later add skips the dialog.
		if ((redTextFeat) && (!addBonus)) {
			petControl.getPetDefinition().getHashMapFeatExtraInfo().remove(shortInfo);
		}
	}

	@Override
	public void spellFocus(boolean addBonus, String synchronizationKey,
			int levelObtained, String schoolOfSpell, int numberOfDice,
			boolean redTextFeat) {
		// This feat cannot be applied to pets
		notImplemented(addBonus);
	}


	@Override
	public void exoticWeaponProficiency(boolean addBonus, final String synchronizationKey, int levelObtained,
			String proficiencyName, int proficiencyType, final boolean redTextFeat) {
		// Nothing is done on add when the feat is not red text and a weapon is already saved under
		// the key. The earlier choice stands, and no selector opens.
		if (addBonus) {
				if (redTextFeat || (petControl.getPetDefinition().getHashMapFeatExtraInfo().get(synchronizationKey) == null)) {
				// Runs once the user picks a weapon, possibly long after this method returns. It
				// saves the weapon name under the key, ignores firstLine, refreshes the pet feat
				// and equipment views, and re-runs the red-text check so the new choice is taken
				// into account.
				InterfaceWeaponSelector interfaceWeaponSelector = new InterfaceWeaponSelector() {
					@Override
					public void setWeaponFocus(String weaponName, String firstLine) {
						petControl.getPetDefinition().getHashMapFeatExtraInfo().put(synchronizationKey, weaponName);
						mainActivity.guiUpdater.refreshPetFeats();
						mainActivity.guiUpdater.refreshPetEquipment();
						new PetActionFeats(mainActivity, petControl).checkAndRedTextFeats();
					}
				};
				// proficiencyName and proficiencyType are not used; the category is fixed by the
				// literal below.
				PetWeaponSelector petWeaponSelector =  new PetWeaponSelector(mainActivity, petControl);
				// 2 selects exotic weapons
				petWeaponSelector.getWeaponFromSpecificProficiency(
						2, 
						interfaceWeaponSelector
				);
			}
		}
		// A removal that is not red text keeps the saved weapon, matching the rule used for Skill
		// Focus.
		if (!addBonus) {
			if (redTextFeat) {
				petControl.getPetDefinition().getHashMapFeatExtraInfo().remove(synchronizationKey);
			}
		}	
	}

	@Override
	public void martialWeaponProficiency(boolean addBonus, final String synchronizationKey, int levelObtained,
			String proficiencyName, int proficiencyType, final boolean redTextFeat) {
		if (addBonus) {
			// Same flow as exoticWeaponProficiency, except for the category literal passed to the
			// selector.
			if (redTextFeat || (petControl.getPetDefinition().getHashMapFeatExtraInfo().get(synchronizationKey) == null)) {
				// Saves the chosen weapon under the synchronization key, then refreshes views and
				// re-runs the red-text check as in the exotic case.
				InterfaceWeaponSelector interfaceWeaponSelector = new InterfaceWeaponSelector() {
					@Override
					public void setWeaponFocus(String weaponName, String firstLine) {
						petControl.getPetDefinition().getHashMapFeatExtraInfo().put(synchronizationKey, weaponName);
						mainActivity.guiUpdater.refreshPetFeats();
						mainActivity.guiUpdater.refreshPetEquipment();
						new PetActionFeats(mainActivity, petControl).checkAndRedTextFeats();
					}
				};
				PetWeaponSelector petWeaponSelector =  new PetWeaponSelector(mainActivity, petControl);
				// 1 selects martial weapons
				petWeaponSelector.getWeaponFromSpecificProficiency(
						1, 
						interfaceWeaponSelector
				);
			}
		}
		// Only a red-text removal clears the saved weapon.
		if (!addBonus) {
			if (redTextFeat) {
				petControl.getPetDefinition().getHashMapFeatExtraInfo().remove(synchronizationKey);
			}
		}		
	}

	@Override
	public void customFeat(boolean addFeat, String synchronizationKey,
			int levelObtained, String customFeatName, int maxRanks,
			boolean redTextFeat) {
		// This feat cannot be applied to pets
		notImplemented(addFeat);
	}

	@Override
	public void multitalentedMastery(boolean addBonus, int skillRanksGained) {
		// This feat cannot be applied to pets
		notImplemented(addBonus);	
	}

	@Override
	public void humanSpirit(boolean addBonus) {
		// This feat cannot be applied to pets
		notImplemented(addBonus);
		
	}

	@Override
	public void fastLearner(boolean addBonus, int classSkillsIncrease) {
		// This feat cannot be applied to pets
		notImplemented(addBonus);	
	}

	@Override
	public void racialHeritage(boolean addBonus, String synchronizationKey,
			int levelObtained, String shortInfoReplaced, int maxRanks,
			boolean redTextFeat) {
		// This feat cannot be applied to pets
		notImplemented(addBonus);
	}

	/**
	 * Empty body: nothing is stored for the pet, and unlike notImplemented no toast is shown.
	 */
	@Override
	public void putSkillInCharacterHashMap(boolean addSkill, String skillName) {
	}

	/**
	 * Empty body, so adding shows no toast either.
	 */
	@Override
	public void boonCompanion(boolean addBonus) {
		// This feat cannot be applied to pets
	}

	@Override
	public void cunning(boolean addBonus, int skill_ranks_gained) {
		// This feat cannot be applied to pets
	}

	/**
	 * Empty body; none of the weapon or proficiency arguments are used.
	 */
	@Override
	public void martialFocus(boolean addBonus, int levelObtained,
			String martialWeaponName, String weaponFocusOrImprovedCritical, boolean redTextFeat, int martialProficiency) {
		// This feat cannot be applied to pets
	}

	@Override
	public void sensoryControl(boolean addBonus) {
		// This feat cannot be applied to pets
		notImplemented(addBonus);
	}

	@Override
	public void lostLegacy(boolean addBonus, String synchronizationKey, int levelObtained, int maxRanks) {
		// This feat cannot be applied to pets
		notImplemented(addBonus);
	}

	@Override
	public void accomplishedSneakAttacker(boolean addBonus, String synchronizationKey, int ranksOfSneakAttack) {
		// This feat cannot be applied to pets
		notImplemented(addBonus);
	}

	@Override
	public void ironboundMaster(boolean addBonus, int levelObtained) {
		// This feat cannot be applied to pets
		notImplemented(addBonus);		
	}

	@Override
	public void soullessGaze(boolean addBonus, int levelObtained, String synchronizationKey, String shortInfo, int maxRanks) {		
		// Shows the pet toast on add and does nothing on removal.
		notImplemented(addBonus);
	}

	@Override
	public void refreshSoullessGaze(boolean addBonus, String cachingKey) {
		// Same handling as soullessGaze; cachingKey is not used.
		notImplemented(addBonus);
		
	}

	@Override
	public void aberrantTumor(boolean addBonus, int levelObtained, String synchronizationKey, int ranks, boolean isApexTumor) {
		// This feat cannot be applied to pets
		notImplemented(addBonus);
	}

	@Override
	public void favoredPrestigeClass(boolean addBonus, String synchronizationKey, int levelObtained,
			String className, int providesLevels, boolean replace) {
		//This feat cannot be applied to pets
		notImplemented(addBonus);		
	}

	/**
	 * Empty body: calling it changes nothing and shows no message.
	 */
	@Override
	public void addSingleSpecialChoice(boolean addBonus,
			String synchronizationKey, int levelObtained, String choiceName,
			String choiceDescription, String specialActionCategory) {
		// This method should never be called for pets.
	}

	@Override
	public void discoveryImmortality(boolean addBonus, boolean isRedTextFeat) {
		// This feat cannot be applied to pets
		notImplemented(addBonus);
	}

	@Override
	public void prestigiousSpellcaster(boolean addBonus, int effectiveSpellcastingLevel) {
		// This feat cannot be applied to pets
		notImplemented(addBonus);
	}

	@Override
	public void addExtraSpecial(boolean addSpecial, 
			String synchronizationKey, 
			String featFocus, 
			int numberOfActions,
			String shortInfo,
			int maxRanks,
			boolean redTextFeat,
			String longInfo) {
		// This feat cannot be applied to pets
		notImplemented(addSpecial);
	}

	/**
	 * Empty body, whatever the values of addFeatOrEditor or numberOfExtraFeats.
	 */
	@Override
	public void addBonusFeatChoice( String synchronizationKey, boolean addFeatOrEditor, int levelObtained,
			int numberOfExtraFeats, 	String featGroupTypeName, ArrayList<String> featChoiceNames,
			boolean canBeUsedForRedTextFeats	) {
		// This method should never be called for pets.
	}

	@Override
	public void addSpecialChoice(
			String synchronizationKey, boolean addSpecial, int levelObtained, int numberOfChoices,
			String choiceName, String longInfo, String category,
			boolean hasExtraText, String extraText) {
		// This method should never be called for pets.
	}

	@Override
	public void addSpecialChoiceWithHashMap(
			String synchronizationKey, boolean addSpecial,
			int levelObtained, int maxRanks, String choiceName,
			HashMap<String, ClassSpecialChoiceInformation> dataHolderWithLongInfo,
			String category, boolean hasLongInfo, String longInfo) {
		// This method should never be called for pets.
		
	}

	/**
	 * Empty body, so no toast even when adding.
	 */
	@Override
	public void toughness(boolean addBonus, int levelObtained) {
		// This feat cannot be applied to pets
	}

	@Override
	public void sacredGeometry(boolean addBonus, int levelObtained, String shortInfo, String geometryName,
			boolean isAtLevel15) {
		// This feat cannot be applied to pets
		notImplemented(addBonus);
	}

	/**
	 * The choice is stored under shortInfo rather than the synchronization key. Every feat that
	 * passes the same shortInfo reads and overwrites one shared weapon choice.
	 */
	@Override
	public void setWeaponFocusOrImprovedCritical(boolean addBonus, final String synchronizationKey,
			int levelObtained, final String shortInfo, final boolean redTextFeat, final int proficiencyType) {
		if (addBonus) {
			// The selector opens when the feat is red text or when no weapon is saved under
			// shortInfo yet; otherwise the saved weapon is reused.
			if (redTextFeat || (petControl.getPetDefinition().getHashMapFeatExtraInfo().get(shortInfo) == null)) {
				InterfaceWeaponSelector interfaceWeaponSelector = new InterfaceWeaponSelector() {
					@Override
					public void setWeaponFocus(String weaponName, String firstLine) {
						// The picked weapon is saved under shortInfo, so the existence check above
						// sees it on the next add.
						petControl.getPetDefinition().getHashMapFeatExtraInfo().put(shortInfo, weaponName);
						mainActivity.guiUpdater.refreshPetFeats();
						mainActivity.guiUpdater.refreshPetEquipment();
						new PetActionFeats(mainActivity, petControl).checkAndRedTextFeats();					
					}
				};
				PetWeaponSelector petWeaponSelector = new PetWeaponSelector(mainActivity, petControl);	
				// proficiencyType is not passed here; the selector is asked with both flags false.
				petWeaponSelector.getWeaponFocus(interfaceWeaponSelector, false, false);
			}
		}
		// Only a red-text removal clears the shared choice under shortInfo. All feats using that
		// shortInfo lose it at once.
		if (!addBonus) {
			if (redTextFeat) {
				petControl.getPetDefinition().getHashMapFeatExtraInfo().remove(shortInfo);
			}
		}	
	}

	@Override
	public void kineticInvocation(boolean addBonus, int levelObtained, String synchronizationKey, String longInfo,
			boolean is1stLevelInvocation, int maxRanks) {
		// Shows the pet toast on add; none of the invocation arguments are used.
		notImplemented(addBonus);
		
	}

	@Override
	public void peerlessCourtier(boolean addBonus, int levelObtained, String synchronizationKey, String longInfo,
			boolean is1stLevelCourtSpell, int maxRanks) {
		// Same handling as kineticInvocation.
		notImplemented(addBonus);
	}
	
	/**
	 * Shared handler for unsupported effects. The toast appears only on add, so removing an
	 * unsupported feat is silent. Toast.show needs a thread with a Looper, normally the UI thread.
	 */
	private void notImplemented(boolean addBonus) {
		if (addBonus) {
			Toast.makeText(mainActivity, "Feat choice not implemented for pets", Toast.LENGTH_SHORT).show();
		}		
	}
}
