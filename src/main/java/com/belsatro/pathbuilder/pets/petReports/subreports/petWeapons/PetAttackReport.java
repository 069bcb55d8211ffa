/*
 * Builds the attack-bonus text for one pet weapon, such as "+13/+8/+3", once, in the constructor,
 * and stores it in attackString. getAttackString finds the weapon definition by index and its
 * details by weapon name, then gets a base bonus from PetAttackBonus. It adds iterative attacks at
 * -5, -10 and -15 according to BAB, off-hand status and two-weapon feats. Every bonus includes any
 * Power Attack penalty, which is noted once on the shared weaponReport.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.petWeapons;

import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petReports.PetReport;

public class PetAttackReport 
{
	private PetControl petControl;
	private PetReport petReport;
	private PetWeaponReport weaponReport;
	public String attackString = "";
	public PetAttackReport (PetControl petControl, PetReport petReport, int weaponNumber, PetWeaponReport weaponReport) 
	{
		this.petControl = petControl;
		this.petReport = petReport;
		this.weaponReport = weaponReport;
		// The fields must be set before this call, because getAttackString reads all three.
		attackString = getAttackString(weaponNumber);
	}
	
	private String getAttackString(int weaponNumber)
	{
		String attackString = "";
		WeaponDefinition weapon = this.petControl.getPetDefinition().getWeaponDefinitions()[weaponNumber];
		WeaponInformation weaponDetail = petControl.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weapon.getWeaponName());
		PetAttackBonus attackBonusClass = new PetAttackBonus(petControl, petReport, weaponReport);
		int attackBonus = attackBonusClass.getAttackBonus(weapon);
		int bab = petReport.getBAB();
		if (weapon.isSecondary())
		{
			// Secondary attacks get a single bonus at -5, or -2 with Multiattack; for example, a
			// base of 8 gives "+3", or "+6" with the feat.
			int multiAttack = 5;
			if (petReport.getListAllFeats().contains("Multiattack"))
			{
				multiAttack = 2;
				weaponReport.getListNotes().add("Multiattack applied");
			}
			return getSymbol(attackBonus - multiAttack
					+ getPowerAttackPenalty(weapon, true, bab));
		} else
		{
			attackString = getSymbol(attackBonus
					+ getPowerAttackPenalty(weapon, true, bab));
			// A weapon whose first damage entry is "-1", or a natural weapon, gets only the first
			// bonus.
			if (weaponDetail.getDamage()[0].equals("-1") || weaponDetail.isNaturalWeapon())
			{
				return attackString;
			} 
			// The iterative attacks pass main=false, so Furious Focus never cancels their penalty.
			// With BAB 11 and base 13, a main-hand weapon without Power Attack gives "+13/+8/+3".
			if (getsSecondAttack(bab, weapon))
			{
				attackString += "/"
						+ getSymbol((attackBonus - 5 
								+ getPowerAttackPenalty(weapon, false, bab)));
			}
			if (getsThirdAttack(bab, weapon))
			{
				attackString += "/"
						+ getSymbol((attackBonus - 10 
								+ getPowerAttackPenalty(weapon, false, bab)));
			}
			// A fourth attack needs BAB 16 or more and is never given to the off hand; no feat is
			// checked.
			if (bab > 15)
			{
				if (!weapon.isOffHand())
				{
					attackString += "/"
							+ getSymbol((attackBonus - 15 
									+ getPowerAttackPenalty(weapon, false, bab)));
				}
			}
		}
		return attackString;
	}



	/**
	 * A second attack needs BAB above 5; the off hand also needs Improved Two-Weapon Fighting.
	 */
	private boolean getsSecondAttack(int bab, WeaponDefinition weapon)
	{
		boolean getsSecondAttack = false;
		if (bab > 5)
		{
			if (weapon.isOffHand())
			{
				if (petReport.getListAllFeats().contains("Improved Two-Weapon Fighting"))
				{
					getsSecondAttack = true;
				}
			} else
			{
				getsSecondAttack = true;
			}
		}
		return getsSecondAttack;
	}
	
	/**
	 * A third attack needs BAB above 10; the off hand also needs Greater Two-Weapon Fighting.
	 */
	private boolean getsThirdAttack(int bab, WeaponDefinition weapon)
	{
		boolean getsSecondAttack = false;
		if (bab > 10)
		{
			if (weapon.isOffHand())
			{
				if (petReport.getListAllFeats().contains("Greater Two-Weapon Fighting"))
				{
					getsSecondAttack = true;
				}
			} else
			{
				getsSecondAttack = true;
			}
		}
		return getsSecondAttack;
	}
	
	private String getSymbol(int attackNumber)
	{
		String symbol = "";
		// Zero counts as non-negative, so 0 prints "+0" and -2 prints "-2".
		if (attackNumber > -1)
		{
			symbol = "+" + Integer.toString(attackNumber);
		} else
		{
			symbol = Integer.toString(attackNumber);
		}
		return symbol;
	}
	
	private int getPowerAttackPenalty(WeaponDefinition weapon, boolean main,
			int bab)
	{
		int penalty = 0;
		if (weapon.isPowerAttack()) {
			if (main && weapon.isTwoHanded()
					&& petReport.getListAllFeats().contains(
							"Furious Focus")) {
				penalty = 0;
			} else {
				// bab / 4 is already integer division, so BAB 7 gives -2 and BAB 8 gives -3.
				penalty = 0 - ((int) Math.floor(bab / 4) + 1);
				// This method runs once for each attack in the string, so the check keeps the note
				// from being added more than once.
				if (!weaponReport.getListNotes().contains(
						"Power Attack: "
								+ Integer.toString(penalty)
								+ " attack"))
					weaponReport.getListNotes().add(
							"Power Attack: "
									+ Integer.toString(penalty)
									+ " attack");
			}
		}
		return penalty;
	}
}
