/*
 * Answers feat questions for pet weapons. getListSpecificFocusWeapons collects the weapon names
 * attached to the pet's feats of one type; PetCriticalReport uses it for Improved Critical.
 * isCharacterProficient checks four things in order: natural weapons, the weapon's proficiency
 * code against the report's feat list, name-specific proficiency feats on the pet, and the
 * master's feats kept in petControl.petFlags.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.petWeapons;

import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petReports.PetReport;

import java.util.ArrayList;

public class PetAttackUtilities 
{
	private PetControl petControl;
	private PetReport petReport;
	
	public PetAttackUtilities (PetControl petControl, PetReport petReport)
	{
		this.petControl = petControl;
		this.petReport = petReport;
	}

	/***
	 * 
	 * @param focusType Feat type to match, e.g. "Improved Critical"
	 */
	
	public ArrayList<String> getListSpecificFocusWeapons(String focusType)
	{
		// The feat map goes from feat entry to feat type, and the extra-info map uses the same
		// keys. Entries without extra info are skipped, duplicates are kept, and the list is empty
		// when nothing matches.
		ArrayList<String> listSpecificFocus = new ArrayList<String>();
		for (String feat : petControl.getPetDefinition().getHashMapFeats().keySet())
		{
			if (petControl.getPetDefinition().getHashMapFeats().get(feat).equals(focusType))
			{
				if (petControl.getPetDefinition().getHashMapFeatExtraInfo().containsKey(feat))
				{
					listSpecificFocus.add(petControl.getPetDefinition().getHashMapFeatExtraInfo().get(feat));
				}
			}
		}
		return listSpecificFocus;
	}
	
	public boolean isCharacterProficient(String weaponName)
	{
		WeaponInformation weaponDetail = this.petControl.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName);
		if (weaponDetail.isNaturalWeapon())
		{
			return true;
		} else
		{
			boolean proficient = false;
			// Code -1 needs no feat, code 0 needs the simple group feat, and code 1 needs the
			// martial group feat. Any other code, or a missing group feat, falls through to the
			// name checks below.
			switch (weaponDetail.getProficiency())
			{
			case -1:
				return true;
			case 0:
				if (this.petReport.getListAllFeats().contains("Weapon Proficiency, Simple"))
				{
					return true;
				}
				break;
			case 1:
				if (this.petReport.getListAllFeats().contains("Weapon Proficiency, Martial(all)"))
				{
					return true;
				}
				break;
			}
			// Now we check specific stuff - see if we can find the weapon by name....
			for (String feat : petControl.getPetDefinition().getHashMapFeats().keySet())
			{
				// Only Exotic or Martial proficiency feats count. They match if their extra info
				// equals the weapon name, or if it is "Firearms" and the weapon's category is 4 or
				// 5.
				String featType = petControl.getPetDefinition().getHashMapFeats().get(feat);
				if (featType.equals("Weapon Proficiency, Exotic") || featType.equals("Weapon Proficiency, Martial"))
				{
					if (petControl.getPetDefinition().getHashMapFeatExtraInfo().containsKey(feat))
					{
						String extraInfo = petControl.getPetDefinition().getHashMapFeatExtraInfo().get(feat);
						if (extraInfo != null)
						// If there is no specific extra info we can't do anything...
						{
							if (extraInfo.equals(weaponName))
							{
								proficient = true;
							} else
							{
								if (extraInfo.equals("Firearms"))
								{
									if (weaponDetail.getCategory() == 4
											|| weaponDetail.getCategory() == 5)
									{
										proficient = true;
									}
								}
							}
						}
					}
				}
			}
			// Now we have a go at the Masters
			if (petControl.petFlags.hashMapMasterFeats != null)
			{
				// This map is keyed by feat type itself, so it holds at most one extra-info value
				// per type. When the map is null, this step is skipped.
				for (String feat : petControl.petFlags.hashMapMasterFeats.keySet())
				{
					if (feat.equals("Weapon Proficiency, Exotic") || feat.equals("Weapon Proficiency, Martial"))
					{
						String extraInfo = petControl.petFlags.hashMapMasterFeats.get(feat);
						if (extraInfo != null)
							// If there is no specific extra info we can't do anything...
						{
							if (extraInfo.equals(weaponName))
							{
								proficient = true;
							} else
							{
								if (extraInfo.equals("Firearms"))
								{
									if (weaponDetail.getCategory() == 4
											|| weaponDetail.getCategory() == 5)
									{
										proficient = true;
									}
								}
							}
						}
					}
				}
			}
			// None of the loops break early: proficient only ever changes from false to true, and
			// it stays false when no feat matches.
			return proficient;
		}
	}
	
}
