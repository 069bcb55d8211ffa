/*
 * Finds whether the character wears named headband items in an equipment profile and maps them to
 * a count of free skills, 3, 2 or 1. Worn items are resolved through the defined-equipment table,
 * and their names are compared case-insensitively with fixed name lists. The tier tables are
 * written out separately in each method, so a name change must be made in every list.
 */
package com.belsatro.pathbuilder.actions;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;

import java.util.Iterator;

public class ActionEquipment {
	private MainActivity mainActivity;

	public ActionEquipment(MainActivity mainActivity) {
		this.mainActivity = mainActivity;

	}

	/**
	 * Tiers are checked from highest to lowest, so wearing both a +6 and a +2 item returns 3; no
	 * match returns 0.
	 */
	public int getFreeHeadBandSkills(int iProfile) {
		String bonus3[] = { 
				"Headband of aerial agility +6 (Int)",
				"Headband of mental prowess +6 (Int, Wis)",
				"Headband of mental prowess +6 (Int, Cha)",
				"Headband of vast intelligence +6", "Shifter's headband +6 (Int)",
				"Headband of Mental Superiority +6" };

		String bonus2[] = { "Headband of aerial agility +4 (Int)",
				"Headband of mental prowess +4 (Int, Wis)",
				"Headband of mental prowess +4 (Int, Cha)",
				"Headband of vast intelligence +4", "Shifter's headband +4 (Int)",
				"Headband of Mental Superiority +4" };

		// This tier also holds entries with no bonus in the name, plus one ioun stone, each
		// counted as 1.
		String bonus1[] = { "Headband of aerial agility +2 (Int)",
				"Headband of mental prowess +2 (Int, Wis)",
				"Headband of mental prowess +2 (Int, Cha)",
				"Headband of mental resilience",
				"Headband of ponderous recollection",
				"Headband of vast intelligence +2", "Shifter's headband +2 (Int)",
				"Headband of Mental Superiority +2",
				"Ioun Stone (Scarlet and Blue Sphere)" };

		for (String itemName : bonus3) {
			if (isWearingEquipment(mainActivity, iProfile, itemName))
				return 3;
		}

		for (String itemName : bonus2) {
			if (isWearingEquipment(mainActivity, iProfile, itemName))
				return 2;
		}

		for (String itemName : bonus1) {
			if (isWearingEquipment(mainActivity, iProfile, itemName))
				return 1;
		}

		return 0; // default

	}

	public boolean hasFreeSkillRanksItemThreeSkills(int iProfile) {
		String[] itemNames = { "Headband of aerial agility +6 (Int)",
				"Headband of mental prowess +6 (Int, Wis)",
				"Headband of mental prowess +6 (Int, Cha)",
				"Headband of vast intelligence +6", "Shifter's headband +6 (Int)",
				"Headband of Mental Superiority +6" };

		// The fixed count 6 must match the array length; adding a name needs the bound raised too.
		for (int i = 0; i < 6; i++) {
			String itemName = itemNames[i];
			if (isWearingEquipment(mainActivity, iProfile, itemName))
				return true;
		}
		return false;

	}

	public boolean hasFreeSkillRanksItemTwoSkills(int iProfile) {
		String[] itemNames = { "Headband of aerial agility +4 (Int)",
				"Headband of mental prowess +4 (Int, Wis)",
				"Headband of mental prowess +4 (Int, Cha)",
				"Headband of vast intelligence +4", "Shifter's headband +4 (Int)",
				"Headband of Mental Superiority +4" };

		for (int i = 0; i < 6; i++) {
			String itemName = itemNames[i];
			if (isWearingEquipment(mainActivity, iProfile, itemName))
				return true;
		}

		return false;

	}

	public boolean hasFreeSkillRanksItemOneSkill(int iProfile) {
		String[] itemNames = { "Headband of aerial agility +2 (Int)",
				"Headband of mental prowess +2 (Int, Wis)",
				"Headband of mental prowess +2 (Int, Cha)",
				"Headband of mental resilience",
				"Headband of ponderous recollection",
				"Headband of vast intelligence +2", "Shifter's headband +2 (Int)",
				"Headband of Mental Superiority +2"};

		// The bound 8 matches this array's length.
		for (int i = 0; i < 8; i++) {
			String itemName = itemNames[i];
			if (isWearingEquipment(mainActivity, iProfile, itemName))
				return true;
		}
		return false;

	}

	/**
	 * A null slot for the profile returns false. iProfile must be a valid index into the profile
	 * array. Worn items whose reference is not in the defined-equipment table are skipped, and
	 * names are lower-cased on both sides before comparing.
	 */
	public boolean isWearingEquipment(MainActivity mainActivity, int iProfile,
			String equipmentItem) {
		if (mainActivity.getCharacterManager().getHashMapProfileEquipment()[iProfile] != null) {

			Iterator it = mainActivity.getCharacterManager()
					.getHashMapProfileEquipment(iProfile).keySet().iterator();
			while (it.hasNext()) {
				String itemRef = (String) it.next();

				if (mainActivity.getCharacterManager()
						.getHashMapProfileEquipment(iProfile).get(itemRef).isWorn()) {
					EquipmentInformation temp = mainActivity
							.getDataControl().getEquipmentLoader()
							.getHashMapDefinedEquipment().get(itemRef);
					if (temp != null) {
						String name = temp.getEquipmentName();
						if (name.toLowerCase().equals(equipmentItem.toLowerCase())) {
							return true;
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * Passes the index on to guiUpdater to refresh the equipment text views.
	 */
	public void setEquipmentFragment(int iEquipmentIndex) {
		mainActivity.guiUpdater.setEquipmentTextViews(iEquipmentIndex);

	}

}
