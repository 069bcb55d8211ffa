/*
 * Rebuilds a character's derived state after a saved build is read, and removes any saved
 * references that the loaded data no longer holds. loadCharacter first guards against a broken
 * load, then instantiates classes, archetypes and levels, then ability increases, race, skill
 * points, traits, VMC, alternative racial traits, ABP, specials, feats and BAB, and finally
 * re-checks eligibility. The order matters because later steps read the class and special data
 * that earlier ones create. Each removed name is collected, and if anything was removed a single
 * dialog lists the names.
 */
package com.belsatro.pathbuilder.actions;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAlternativeTraits;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceSelected;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.BackgroundTraitSelection;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActionLoadCharacter {
	/*
	 * Reloads character details after a build has been loaded
	 */

	public static void loadCharacter(MainActivity mainActivity) {

		// Collects every removed name across all checks; duplicates are allowed here and dropped
		// when the dialog is built.
		List<String> deletedItems = new ArrayList<String>();

		// Runs first so that, if the saved build is incomplete, every later step works on the
		// reset character and not on null class, race or alignment values.
		checkForNullLoad(mainActivity);

		/*
		 * Instantiates every class used in the character
		 */
		List<String> listClassNames = new ArrayList<String>();
		// Core Class is listed first because it is never a chosen class at any level but still has
		// to exist for the level, feat and ability increase steps below.
		listClassNames.add("Core Class");

		for (int i = 0; i < 20; i++) {

			String name = mainActivity.getCharacterManager().getClassNameAtLevel(i);

			// Keeps each class name once, so a build with Fighter at levels 0–9 and Wizard at
			// 10–19 instantiates Core Class, Fighter and Wizard.
			if (!listClassNames.contains(name)) {

				listClassNames.add(name);
			}
		}

		for (String className : listClassNames) {

			mainActivity.getClassManager().instantiateClass(className);
		}

		List<String> deletedClasses = new ArrayList<String>();
		List<String> deletedArchetypes = new ArrayList<String>();

		boolean anyDeletions = false;

		// Archetypes are checked only after instantiation, because both checks look the class up
		// in the temp data map.
		Iterator<String> keySet = mainActivity.getCharacterManager().getHashMapChosenArchetypes().keySet().iterator();

		while (keySet.hasNext()) {

			// Check if class still exists
			String className = keySet.next();
			
			if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey(className)) {

				Iterator<String> iterator = mainActivity.getCharacterManager().getHashMapChosenArchetypes().get(className)
						.iterator();

				while (iterator.hasNext()) {
					String sanitizedName = iterator.next();

					if (mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassArchetypes()
							.containsKey(sanitizedName)) {

						// Qinggong Monk is dropped from Unchained Monk builds
						if (className.equals("Unchained Monk")
								&& sanitizedName.equals("Qinggong Monk")) {

							deletedArchetypes.add(sanitizedName);
						} else {

							mainActivity.getArchetypeManager().onLoadActivateArchetype(className, sanitizedName);
						}
					} else {

						deletedArchetypes.add(sanitizedName);
					}
				}
			} else {

				deletedClasses.add(className);
			}

			// Removal from the class's archetype list happens after its iterator has finished, so
			// the list isn't changed while it is being walked.
			for (String str : deletedArchetypes) {

				deletedItems.add(str);
				mainActivity.getCharacterManager().getHashMapChosenArchetypes().get(className).remove(str);
				anyDeletions = true;
			}
		}

		// Classes are dropped from the archetype map only after the key set iteration ends;
		// removing them inside the loop would break that iterator.
		for (String str : deletedClasses) {

			mainActivity.getCharacterManager().getHashMapChosenArchetypes().remove(str);
		}

		// Adds one level of the chosen class and one of Core Class at each of the 20 positions,
		// after any archetypes have been activated.
		for (int i = 0; i < 20; i++) {

			String classNameAtLevel = mainActivity.getCharacterManager().getClassNameAtLevel(i);

			mainActivity.getClassManager().instantiateNewClassOrAddLevel(i, classNameAtLevel);
			mainActivity.getClassManager().instantiateNewClassOrAddLevel(i, "Core Class");
		}

		/*
		 * Ability increases at every fourth level
		 */
		for (int i = 0; i < 5; i++) {

			int initialChoice = mainActivity.getCharacterManager().getAbilityIncreaseChoice(i);

			// The level argument is 3 + i * 4, so i = 0..4 gives 3, 7, 11, 15 and 19, each a
			// fourth step through the 0–19 level range.
			mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(
					"Ability Increase " + Integer.toString(i),
					new AbilityIncreaseItem("Core Class", (2 + 1) + (i * 4), initialChoice, 1, Constants.UNTYPED));
		}

		mainActivity.getClassManager().dragonDiscipleCheck(true);
		new ActionRaceSelected(mainActivity).activateRace();
		// Race activation and free class feats follow the class levels above, since both are
		// applied on top of the instantiated classes.
		mainActivity.getFeatsManager().addFreeClassFeats(0);

		// Custom increases; the message is only touched when some are above 0
		boolean isNotZeroSkillPoint = false;

		for (int i = 0; i < mainActivity.getCharacterManager().getMaxLevel(); i++) {

			if (mainActivity.getCharacterManager().getCustomBonusSkillPoints()[i] > 0) {

				isNotZeroSkillPoint = true;
			}

			// Custom points are added onto the skills manager's bonus array, level by level up to
			// the maximum level; the loaded values are not replaced.
			mainActivity.getSkillsManager().getBonusSkillPoints()[i] += mainActivity.getCharacterManager()
					.getCustomBonusSkillPoints()[i];
		}

		if (isNotZeroSkillPoint) {

			// The containsKey check keeps an existing message under this key from being
			// overwritten.
			if (!mainActivity.getDataControl().tempData.getHashMapBuildMessages().containsKey("Custom Skill Points")) {

				mainActivity.getDataControl().tempData.getHashMapBuildMessages().put("Custom Skill Points",
						"Custom skill points added to build");
			}
		}

		// Set only after the custom bonus points have been added, so the initial totals include
		// them.
		mainActivity.getSkillsManager().setInitialSkillPoints();
		/*
		 * Class Activations Above
		 */

		List<String> deletedTraits = new ArrayList<String>();

		// Traits missing from the trait loader are only collected here; removing them inside this
		// loop would alter the key set being iterated.
		for (String traitName : mainActivity.getCharacterManager().getHashMapBackgroundTraits().keySet()) {

			if (mainActivity.getDataControl().getTraitLoader().getHashMapTraits().containsKey(traitName)) {

				BackgroundTraitSelection backgroundTraitSelection = mainActivity.getCharacterManager()
						.getHashMapBackgroundTraits().get(traitName);

				mainActivity.getTraitManager().setBackgroundTrait(true, backgroundTraitSelection.getClassName(),
						backgroundTraitSelection.getClassLevelAPSelected(), traitName);
			} else {

				deletedTraits.add(traitName);
			}
		}

		for (String str : deletedTraits) {

			deletedItems.add(str);
			mainActivity.getCharacterManager().getHashMapBackgroundTraits().remove(str);
			anyDeletions = true;
		}

		if (mainActivity.getCharacterManager().isVmcEnabled()) {

			// VMC is switched on only after classes and traits are in place, because toggling it
			// changes the Core Class bonus feat slots.
			new ActionVMC(mainActivity).toggleVMC(true);
		}

		// Loads any custom specials
		mainActivity.getSpecialManager().loadAllCustomSpecials();

		mainActivity.getTraitManager().activateALLTraits(true);

		// Reactivate the chosen alternative racial traits
		List<String> deletedAlternateTraits = new ArrayList<String>();
		String chosenRace = mainActivity.getCharacterManager().getRace();
		ActionRaceAlternativeTraits actionRacialAlternativeTraitManager = new ActionRaceAlternativeTraits(mainActivity);

		for (String pathfinderRace : mainActivity.getCharacterManager().getListActivatedAlternativeRacialTraits()) {

			// Each saved alternative trait is checked against the chosen race's traits in the race
			// loader; the ones it lacks are removed afterwards.
			if (mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(chosenRace)
					.getHashMapRacialAlternativeTraits().containsKey(pathfinderRace)) {

				actionRacialAlternativeTraitManager.activateDeactivateAlternativeTrait(pathfinderRace, true, true);
			} else {

				deletedAlternateTraits.add(pathfinderRace);
			}
		}

		for (String str : deletedAlternateTraits) {

			deletedItems.add(str);
			mainActivity.getCharacterManager().getListActivatedAlternativeRacialTraits().remove(str);
			anyDeletions = true;
		}

		new ActionCustomAbilityIncrease(mainActivity).addCustomAbilityIncreaseButtonsOnCreate();

		if (mainActivity.getCharacterManager().isAbpEnabled()) {

			new ActionABP(mainActivity).activateABP();
		}

		// Saved specials and feats are reactivated before BAB and the specials list are computed,
		// so those results include them.
		mainActivity.getSpecialManager().activateSelectedSpecialItemsOnLoad();

		mainActivity.getFeatsManager().activateFeatsOnLoad();

		mainActivity.getClassManager().setFavoredClassArray();

		new ActionCalculateBAB(mainActivity).calculateBAB();

		// Races & Classes activated & specials scanned above
		mainActivity.getSpecialManager().setSpecials();

		// Walks through all levels to deactivate feats if character no longer
		// meets feat pre-reqs
		mainActivity.getFeatsManager().checkIfLaterFeatsAreStillEligible("Core Class", 0);
		// Eligibility checks run last, starting from level 0, so choices whose prerequisites no
		// longer hold are cleared after everything else is active.
		mainActivity.getSpecialManager().checkIfChosenSpecialsAreStillEligible(0);

		mainActivity.getSpecialManager().checkAndClearNullSpecials();

		for (int i = 0; i < 20; i++) {

			// Verify if armor is legit still
			if (mainActivity.getCharacterManager().getHashMapArmorDefinitions()[i] != null) {

				// The keys are copied into a new list before iteration; the entries are removed
				// only after the walk ends.
				Iterator<Integer> iterator = new ArrayList<Integer>(
						mainActivity.getCharacterManager().getHashMapArmorDefinitions(i).keySet()).iterator();

				List<Integer> deleteArmor = new ArrayList<Integer>();

				while (iterator.hasNext()) {

					int key = iterator.next();
					ArmorDefinition armorDefinition = mainActivity.getCharacterManager().getHashMapArmorDefinitions(i)
							.get(key);

					if (!mainActivity.getDataControl().getArmorLoader().getHashMapArmorDetails()
							.containsKey(armorDefinition.getArmorName())) {
						deleteArmor.add(new Integer(key));
					}
				}

				for (Integer slot : deleteArmor) {
					// The message names the slot number, not the armor, e.g. "Armor Slot 2".
					deletedItems.add("Armor Slot " + Integer.toString(slot));
					mainActivity.getCharacterManager().getHashMapArmorDefinitions(i).remove(slot);
					anyDeletions = true;
				}
			}

			// Equipment names missing from the equipment loader are gathered first and removed
			// after the key walk for this level ends.
			if (mainActivity.getCharacterManager().getHashMapProfileEquipment()[i] != null) {

				Iterator<String> iterator = mainActivity.getCharacterManager().getHashMapProfileEquipment()[i].keySet()
						.iterator();

				List<String> deleteList = new ArrayList<String>();

				while (iterator.hasNext()) {

					String name = iterator.next();
					if (!mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment()
							.containsKey(name)) {

						deleteList.add(name);
					}
				}

				for (String str : deleteList) {

					deletedItems.add(str);
					mainActivity.getCharacterManager().getHashMapProfileEquipment()[i].remove(str);
					anyDeletions = true;
				}
			}
		}

		// Check if spell casting classes are still valid
		for (String baseSpellStat : mainActivity.getCharacterManager().getHashMapProgressingClasses().keySet()) {

			// For each spell stat key, class names no longer in the temp data are dropped from
			// that key's list of progressing classes.
			List<String> deleteList = new ArrayList<String>();

			for (String str : mainActivity.getCharacterManager().getHashMapProgressingClasses().get(baseSpellStat)) {

				if (!mainActivity.getDataControl().tempData.getHashMapClasses().containsKey(str)) {

					deleteList.add(str);
				}
			}

			for (String str : deleteList) {

				deletedItems.add("Spellcasting class " + str);
				mainActivity.getCharacterManager().getHashMapProgressingClasses().get(baseSpellStat).remove(str);
				anyDeletions = true;
			}
		}

		// Check if spells are still valid
		List<String> deleteItems = new ArrayList<String>();

		for (String spellName : mainActivity.getCharacterManager().getHashMapSpellsKnown().keySet()) {

			if (!mainActivity.getDataControl().getSpellLoader().getHashMapSpells().containsKey(spellName)) {

				deleteItems.add(spellName);
			}
		}

		for (String spellName : deleteItems) {

			deletedItems.add(spellName);
			mainActivity.getCharacterManager().getHashMapSpellsKnown().remove(spellName);
			anyDeletions = true;
		}

		// A fresh list, so the known-spell names already removed are not removed again from the
		// prepared spells map.
		deleteItems = new ArrayList<String>();

		for (String spellName : mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().keySet()) {

			if (!mainActivity.getDataControl().getSpellLoader().getHashMapSpells().containsKey(spellName)) {

				deleteItems.add(spellName);
			}
		}

		for (String spellName : deleteItems) {

			deletedItems.add(spellName);
			mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().remove(spellName);
			anyDeletions = true;
		}

		// The dialog appears only when at least one check removed something.
		if (anyDeletions) {

			showDeletedItemWarning(mainActivity, deletedItems);
		}

	}

	/**
	 * Treats the load as failed if any of the 20 class positions, the race or the alignment is
	 * null.
	 */
	private static void checkForNullLoad(MainActivity mainActivity) {

		boolean loadedCharacterNull = false;

		for (int i = 0; i < 20; i++) {

			if (mainActivity.getCharacterManager().getClassNameAtLevel(i) == null) {

				loadedCharacterNull = true;
			}
		}

		if (mainActivity.getCharacterManager().getRace() == null) {

			loadedCharacterNull = true;
		}

		if (mainActivity.getCharacterManager().getAlignment() == null) {

			loadedCharacterNull = true;
		}

		if (loadedCharacterNull) {

			// Replaces the broken build with a new Barbarian character and shows a toast;
			// loadCharacter then carries on with that new character.
			mainActivity.getDataControl().setNewCharacter("Barbarian");

			Toast.makeText(mainActivity, "Error loading character build.  If this problem persists submit a bug report",
					Toast.LENGTH_LONG).show();
		}
	}

	private static void showDeletedItemWarning(MainActivity mainActivity, List<String> deletedItems) {

		final Dialog dialog = new Dialog(mainActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_ok);

		TextView textView = (TextView) dialog.findViewById(R.id.dialog_info);

		// Keeps only the first occurrence of each name, in the order found, so a name removed by
		// more than one check is listed once.
		List<String> tempList = new ArrayList<String>();

		for (String str : deletedItems) {

			if (!tempList.contains(str)) {

				tempList.add(str);
			}
		}

		Iterator<String> iterator = tempList.iterator();

		String displayText = "The following items have been renamed and removed from your current build: ";

		while (iterator.hasNext()) {

			String str = iterator.next();
			// Each name is followed by "; ", so the text ends with a trailing separator.
			displayText += str + ";" + " ";
		}

		textView.setText(displayText);

		LinearLayout cancel = (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
		LinearLayout save = (LinearLayout) dialog.findViewById(R.id.dialog_ok);

		// Only the OK button is visible; both buttons just dismiss the dialog.
		cancel.setVisibility(View.GONE);

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		dialog.show();
	}

}
