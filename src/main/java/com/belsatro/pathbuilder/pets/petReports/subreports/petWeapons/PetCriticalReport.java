/*
 * Builds the critical text for one pet weapon, such as "19-20/x2" or "20/x3", in the constructor
 * and stores it in criticalString. Weapon details are found by name. The off-hand end of a double
 * weapon reads the second entry of the range and multiplier arrays when that entry exists.
 * getCritRange doubles the threat range for Keen or Improved Critical and records a note on the
 * shared weaponReport.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.petWeapons;

import com.belsatro.pathbuilder.characterReports.attacks.calculations.NaturalWeaponUtilities;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petReports.PetReport;

import java.util.ArrayList;

public class PetCriticalReport 
{
	private PetControl petControl;
	private PetReport petReport;
	private PetWeaponReport weaponReport;
	public String criticalString = "";
	
	public PetCriticalReport(PetControl petControl, PetReport petReport, int weaponNumber, PetWeaponReport weaponReport)
	{
		this.petControl = petControl;
		this.petReport = petReport;
		this.weaponReport = weaponReport;
		criticalString = getCriticalString(weaponNumber);
	}
	
	private String getCriticalString(int weaponNumber)
	{
		String criticalString = "";
		WeaponDefinition weapon = this.petControl.getPetDefinition().getWeaponDefinitions()[weaponNumber];
		WeaponInformation weaponDetail = petControl.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weapon.getWeaponName());
		// A first multiplier of -1 produces "Special", with no range at all.
		if (weaponDetail.getCritMultiplier()[0] == -1)
		{
			criticalString = "Special";
		} else
		{
			int weaponPosition = 0;
			// isDouble holds when the damage array has more than one entry. The array length is
			// checked so that a double weapon with only one listed range still uses index 0.
			if (isDouble(weapon) && weapon.isOffHand())
			{
				if (weaponDetail.getCritRange().length > 1)
				{
					weaponPosition = 1;
				}
			}
			int critRange = getCritRange(weapon,
					weaponDetail.getCritRange()[weaponPosition]);
			if (critRange < 20)
			{
				criticalString = Integer.toString(critRange) + "-20/";
			} else
			{
				criticalString = "20/";
			}
			// The index is reset because the multiplier array's length is checked on its own.
			weaponPosition = 0;
			if (isDouble(weapon) && weapon.isOffHand())
			{
				if (weaponDetail.getCritMultiplier().length > 1)
				{
					weaponPosition = 1;
				}
			}
			criticalString += "x"
					+ Integer
							.toString((weaponDetail.getCritMultiplier()[weaponPosition]));
		}
		return criticalString;
	}
	
	/**
	 * currentRange holds the low end of the threat range. A weapon with
	 * no details is treated as 20.
	 */
	private int getCritRange(WeaponDefinition weapon, int currentRange)
	{
		int critRange = currentRange;
		WeaponInformation weaponDetail = this.petControl.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weapon.getWeaponName());
		if (weaponDetail == null)
		{
			return 20;
		}
		ArrayList<String> listSpecificFocus = new PetAttackUtilities(petControl, petReport).getListSpecificFocusWeapons("Improved Critical");		
		if (weapon.getListEffects().contains("Keen") || listSpecificFocus.contains(weapon.getWeaponName()))
		{
			// The range doubles from the low end: 19 gives 21 - 2*2 = 17, so "17-20"; 20 gives 19.
			// Keen and Improved Critical together still double the range only once.
			critRange = 21 - ((21 - currentRange) * 2);
			this.weaponReport.getListNotes().add("Critical threat doubled");
		} else
		{
			// A natural weapon that neither Keen nor an exact name matches can still qualify if
			// NaturalWeaponUtilities finds its name in the focus list.
			if (weaponDetail.isNaturalWeapon())
			{
				NaturalWeaponUtilities natUtility = new NaturalWeaponUtilities();
				if (natUtility.isNaturalWeaponInList(weapon.getWeaponName(), listSpecificFocus))
				{
					critRange = 21 - ((21 - currentRange) * 2);
					this.weaponReport.getListNotes().add("Critical threat doubled");
				}
			}
		}
		return critRange;
	}
	
	private boolean isDouble(WeaponDefinition weapon)
	{
		boolean isDouble = false;
		WeaponInformation weaponDetail = this.petControl.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weapon.getWeaponName());
		if (weaponDetail.getDamage().length > 1)
		{
			isDouble = true;
		}
		return isDouble;
	}
}
