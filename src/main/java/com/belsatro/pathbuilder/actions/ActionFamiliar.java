/*
 * Records or withdraws a class's familiar and turns the recorded familiars into one familiar
 * level. award registers the choice with the class special manager, then, when rewarding, adds a
 * FAMILIAR trigger to the class at that level and stores an EffectiveFamiliar under familiarKey in
 * the shared temp data; when not rewarding it removes both. getFamiliarLevel reads that same map:
 * for each class that granted a familiar it takes the class level reached at the given character
 * level, and it sums those levels across classes.
 */
package com.belsatro.pathbuilder.actions;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.EffectiveFamiliar;

import java.util.HashMap;

public class ActionFamiliar {

	public static final String FAMILIAR = "Familiar";

	public static void award(String familiarKey, boolean reward, MainActivity mainActivity, String currentClassString,
			int levelAwardedAt, boolean skipMessage, String familiarTag) {

		// The special manager wants the character level array position, so the class level is
		// converted for this class before the choice is registered.
		int charLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(levelAwardedAt, currentClassString);

		mainActivity.getClassSpecialManager().addSpecialChoice(currentClassString, reward, levelAwardedAt, charLevel,
				FAMILIAR, mainActivity.getSpecialManager().getClassSpecials("Familiars"), null, skipMessage, familiarTag);

		ClassOutline singleClass = mainActivity.dataControl.tempData.getHashMapClasses().get(currentClassString);

		// If the class is not in the temp data, the special choice above stays registered but no
		// trigger or familiar entry is recorded.
		if (singleClass == null) {

			return;
		}
		
		if (reward) {

			singleClass.getListSpecialTriggers(levelAwardedAt).add(ActionFamiliar.FAMILIAR);

			mainActivity.dataControl.tempData.getHashMapEffectiveFamiliarIncreaseItems().put(familiarKey,
					new EffectiveFamiliar(currentClassString, levelAwardedAt));
		} else {

			singleClass.getListSpecialTriggers(levelAwardedAt).remove(ActionFamiliar.FAMILIAR);
			mainActivity.dataControl.tempData.getHashMapEffectiveFamiliarIncreaseItems().remove(familiarKey);
		}

	}

	public static int getFamiliarLevel(DataControl dataControl, int level) {

		if (dataControl.tempData.getHashMapEffectiveFamiliarIncreaseItems().isEmpty()) {

			return 0;
		} else {

			int familiarLevel = 0;

			// One entry per class name, so several familiar grants from the same class add that
			// class's level only once, keeping the larger zero-based level.
			HashMap<String, Integer> classLevelMap = new HashMap<String, Integer>();

			for (EffectiveFamiliar effectiveFamiliar : dataControl.tempData
					.getHashMapEffectiveFamiliarIncreaseItems().values()) {

				ClassOutline foundClass = dataControl.tempData.getHashMapClasses()
						.get(effectiveFamiliar.className);

				if (foundClass != null) {

					// Zero-based class level; only counts once the familiar's starting level is reached
					int classLevelAt = foundClass.getClassLevelAtCharacterLevel(level) - 1;

					// Example: with classLevelAPStarting 0, a class at level 3 gives classLevelAt
					// 2 and is counted; with classLevelAPStarting 4 it is skipped.
					if (classLevelAt >= effectiveFamiliar.classLevelAPStarting) {

						if (classLevelMap.containsKey(effectiveFamiliar.className)) {

							int highestLevelAt = classLevelMap.get(effectiveFamiliar.className);

							if (highestLevelAt > classLevelAt) {

								classLevelAt = highestLevelAt;
							}
						}

						classLevelMap.put(effectiveFamiliar.className, classLevelAt);
					}
				}
			}

			for (Integer classLevel : classLevelMap.values()) {

				// Adds one back to each zero-based level; a class at level 3 (stored 2) and
				// another at level 2 (stored 1) give 3 + 2 = 5.
				familiarLevel += (classLevel + 1);
			}

			return familiarLevel;
		}
	}
}
