/*
 * Splits a class's archetypes into sorted name lists of those that can currently be taken and
 * those that cannot, at a given character level position. All the work happens in the constructor.
 * It checks each archetype for race, rulebook, prior selection and conflicts over class specials,
 * then files it into one of the lists or drops it. Archetypes whose rulebook is known but disabled
 * go into neither list.
 */
package com.belsatro.pathbuilder.characterReports;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;

public class ArchetypeAvailabilityReport {

	private ArrayList<String> listAvailableArchetypes;
	private ArrayList<String> listUnavailableArchetypes;

	/**
	 * className is looked up in the loaded class map, and that class's default specials decide
	 * whether an archetype's replaced or changed specials are still free.
	 */
	public ArchetypeAvailabilityReport(MainActivity mainActivity, String className, int levelArrayPosition) {
		listAvailableArchetypes = new ArrayList<>();
		listUnavailableArchetypes = new ArrayList<>();

		ClassOutline classOutlineMain = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
		ActionRaceMisc temp = new ActionRaceMisc(mainActivity);

		for (ClassArchetypeInformation currentArchetype : mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassArchetypes().values()) {

			// rightRace stays true unless the archetype's rulebook is disabled
			boolean rightRace = true;
			boolean valid = true;

			// An archetype with no race requirement passes this check.
			if (currentArchetype.getRace() != null) {
				if (!temp.hasEffectiveRace(currentArchetype.getRace(),
						levelArrayPosition)) {
					valid = false;
				}
			}

			if (mainActivity.getDataControl().getHashMapRulebooks().containsKey(currentArchetype.getSource())) {
				if(!mainActivity.getDataControl().getHashMapRulebooks().get(currentArchetype.getSource())){
					valid = false;
					rightRace = false;
				}
				
			} else {
				// A source missing from the rulebook map fails the archetype, but rightRace stays
				// true, so the archetype still lands in the unavailable list.
				Log.w(Constants.TAG, "not found archetype: " + currentArchetype.getArchetypeName());
				Log.w(Constants.TAG, "not found source: " + currentArchetype.getSource());
				valid = false;
			}

			if (valid) {
				// Archetypes the character has already chosen for this class are not offered
				// again.
				if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey(className)) {
					if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get(className).contains(currentArchetype.getArchetypeName())) {
						valid = false;
					}
				}

				// Every replaced or changed special must exist in the class's default set and must
				// not already be replaced or changed, so two archetypes touching the same special
				// exclude each other. Null entries are skipped.
				for (ClassArchetypeSpecialInformation currentCls : currentArchetype.getListArchetypeSpecials()) {
					for (String specialReplaced : currentCls.getSpecialsReplaced()) {
						if (specialReplaced != null) {
							if (!classOutlineMain.getDefaultClassSpecialSet().containsKey(specialReplaced)) {
								Log.w(Constants.TAG, "NOT FOUND: " + specialReplaced);
								valid = false;
							} else {
								if (mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getDefaultClassSpecialSet().get(specialReplaced).hasSpecialBeenReplaced() || mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getDefaultClassSpecialSet().get(specialReplaced).hasSpecialBeenChanged()) {
									valid = false;
								}
							}
						}
					}
					for (String specialReplaced : currentCls.getSpecialsChanged()) {
						if (specialReplaced != null) {
							if (!classOutlineMain.getDefaultClassSpecialSet().containsKey(specialReplaced)) {
								Log.w(Constants.TAG, "NOT FOUND: " + specialReplaced);
								valid = false;
							} else {
								if (mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getDefaultClassSpecialSet().get(specialReplaced).hasSpecialBeenReplaced() || mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getDefaultClassSpecialSet().get(specialReplaced).hasSpecialBeenChanged()) {
									valid = false;
								}
							}
						}
					}

				}
			}
			if (valid) {
				listAvailableArchetypes.add(currentArchetype.getArchetypeName());
			} else {
				if (rightRace) {
					listUnavailableArchetypes.add(currentArchetype.getArchetypeName());
				}
			}
		}
		Collections.sort(listAvailableArchetypes);
		Collections.sort(listUnavailableArchetypes);
	}

	/**
	 * Returns the list held by this report, not a copy.
	 */
	public ArrayList<String> getListAvailableArchetypes() {
		return listAvailableArchetypes;
	}

	public ArrayList<String> getListUnavailableArchetypes() {
		return listUnavailableArchetypes;
	}

	/**
	 * Available names come first, then unavailable ones. Each part is sorted on its own, so the
	 * joined list is not sorted as a whole, and a new list is built on each call.
	 */
	public ArrayList<String> getListAllArchetypes() {
		ArrayList<String> listAllArchetypes = new ArrayList<>();
		listAllArchetypes.addAll(listAvailableArchetypes);
		listAllArchetypes.addAll(listUnavailableArchetypes);
		return listAllArchetypes;
	}
}
