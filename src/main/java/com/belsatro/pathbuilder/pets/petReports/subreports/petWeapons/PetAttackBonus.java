/*
 * Computes a pet's total attack bonus with one weapon. It sums base attack, two-weapon fighting
 * penalties, item and equipment bonuses, the chosen ability bonus, and enhancement, shield,
 * proficiency, focus and size modifiers, plus the weapon's custom attack. The helpers both return
 * numbers and append explanatory notes to the weapon report's note list. Where no contains check
 * guards a note, calling getAttackBonus again adds repeated notes. Weapon details come from the
 * data control's weapon loader. Several helpers build a fresh PetAttackUtilities or
 * PetEquipmentReport on each call.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.petWeapons;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.characterReports.attacks.calculations.NaturalWeaponUtilities;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetEquipmentReport;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomAttackIncrease;

import java.util.ArrayList;
import java.util.HashMap;

public class PetAttackBonus {
	private PetControl petControl;
	private PetReport petReport;
	private PetWeaponReport weaponReport;

	public PetAttackBonus(PetControl control,
			PetReport petReport, PetWeaponReport weaponReport) {
		petControl = control;
		this.petReport = petReport;
		this.weaponReport = weaponReport;
	}
	
	
	
	public int getAttackBonus(WeaponDefinition wep) {

		// A weapon missing from the loaded weapon details scores 0, without even base attack. This
		// check also means later lookups by the same name find an entry.
		if (!petControl.getDataControl().getWeaponLoader()
				.getHashMapWeaponDetails().containsKey(wep.getWeaponName())) {
			return 0;

		}

		String weaponName = wep.getWeaponName();

		WeaponInformation wi = petControl.getDataControl().getWeaponLoader()
				.getHashMapWeaponDetails().get(weaponName);
		boolean isShield = isShield(weaponName);
		int bab = petReport.getBAB();


		int totalAttackBonus = getTwoWeaponFightingPenalties(wep)
				+ getNonStatRelatedAttackBonus(weaponName)
				+ getStatAttack(wep);

		// A shield without Shield Master gets +1 per Bashing effect and no enhancement bonus here.
		// An enhancement of 3 adds 2, and an enhancement of exactly 1 adds 1 only for non-shields.
		if (isShield && !isShieldMaster(wep)) {
			for (String s : wep.getListEffects()) {
				if (s.equals("Bashing")) {
					totalAttackBonus += 1;
					if (!weaponReport.getListNotes().contains(
							"Bashing +1 enhancement applied"))
						weaponReport.getListNotes().add(
								"Bashing +1 enhancement applied");
				}
			}
		} else if (wep.getEnhancementBonus() > 1) {
			totalAttackBonus += wep.getEnhancementBonus() - 1;
		} else if (wep.getEnhancementBonus() == 1 && !isShield) {
			totalAttackBonus += 1;
		}
		
		int truNegAttack=0;
		
		// A worn tower shield costs -2, or -1 with Mobile Fortress, and Mobile Stronghold removes
		// the penalty.
		if(petControl.getPetDefinition().getArmorDefinition() != null){
			ArmorDefinition armorDefinition = petControl.getPetDefinition().getArmorDefinition();
			if(armorDefinition.getArmorName().equals("Tower shield")
					&& armorDefinition.isWorn()){
			if(!petReport.getListAllFeats().contains("Mobile Stronghold") ){
				if(petReport.getListAllFeats().contains("Mobile Fortress")){
					truNegAttack=-1;
					if(!weaponReport.getListNotes().contains("Tower shield -1 applied"))
						weaponReport.getListNotes().add("Tower shield -1 applied");
				}
				else{
					truNegAttack=-2;
					if(!weaponReport.getListNotes().contains("Tower shield -2 applied"))
				weaponReport.getListNotes().add("Tower shield -2 applied");
				}
				
			}
			}
		}
		totalAttackBonus += truNegAttack ;
		
		totalAttackBonus += getOversizedPenalty(wep)
				+ getProficiencyPenalty(wep) + getWeaponFocus(weaponName, wi)
				+ getGreaterWeaponFocus(weaponName, wi);

		// This note is added without checking for an existing copy, unlike the tower shield notes.
		if (petReport.getArmorProficiencyPenalty() > 0) {
			weaponReport.getListNotes().add(
					"Not proficient in armor, -"
							+ Integer.toString(petReport.getArmorProficiencyPenalty())
							+ " to attack rolls and checks.");
			totalAttackBonus -= petReport.getArmorProficiencyPenalty();
		}

		int sizeBonus = 0;

		// The index is size + 2, so size 0 adds +2 and size 3 adds -2; a size past the end of the
		// table adds nothing.
		final int[] SIZE_ATTACK_ADDITION = { 8, 4, 2, 1, 0, -1, -2, -4, -8 };
		if (petReport.getSize() + 2 < SIZE_ATTACK_ADDITION.length)
			sizeBonus = SIZE_ATTACK_ADDITION[petReport.getSize() + 2];

		if (sizeBonus > 0) {
			weaponReport.getListNotes().add(
					"Size +" + Integer.toString(sizeBonus) + " attack");
		} else if (sizeBonus < 0) {
			weaponReport.getListNotes()
					.add("Size " + Integer.toString(sizeBonus) + " attack");
		}

		totalAttackBonus += sizeBonus;
		// An unarmed strike gains +2 while the worn armor carries the Brawling effect.
		if (wep.getWeaponName().equals("Unarmed strike")
				&& petControl.getPetDefinition().getArmorDefinition() != null) {
			ArmorDefinition armor = petControl.getPetDefinition()
					.getArmorDefinition();
			if (armor.isWorn()
					&& armor.getListEffects().contains("Brawling"))
				totalAttackBonus += 2;
		}
		// With a worn shield or buckler, a weapon flagged for the finesse shield penalty loses the
		// armor proficiency penalty again, on top of the general deduction above.
		if (wep.isApplyFinesseShieldPenalty()
				&& petControl.getPetDefinition().getArmorDefinition() != null) {
			ArmorDefinition armor = petControl.getPetDefinition()
					.getArmorDefinition();
			if (armor.isWorn()
					&& (armor.getArmorName().contains("shield") || armor
							.getArmorName().contains("Buckler")))
				totalAttackBonus -= petReport.getArmorProficiencyPenalty();
		}
		// Base attack is added last, together with the weapon's custom attack value.
		return bab + (totalAttackBonus + wep.getCustomAttack());
	}
	
	
	
	private int getWeaponFocus(String weaponName, WeaponInformation wi) {
		// A weapon qualifies by exact name, through natural weapon matching when it is a natural
		// weapon, or by bow family. A match adds +1 and a note.
		ArrayList<String> list = new PetAttackUtilities(petControl, petReport).getListSpecificFocusWeapons("Weapon Focus");
		if (list.contains(weaponName)
				|| (wi.isNaturalWeapon() && new NaturalWeaponUtilities()
						.isNaturalWeaponInList(weaponName, list))
				|| isBowFocus(list, weaponName)) {
			weaponReport.getListNotes().add("Weapon Focus: +1 attack");
			return 1;
		}
		return 0;
	}

	/**
	 * Uses the same matching as getWeaponFocus against the Greater Weapon Focus list, so a weapon
	 * in both lists gets +2 in total.
	 */
	private int getGreaterWeaponFocus(String weaponName, WeaponInformation wi) {
		ArrayList<String> list = new PetAttackUtilities(petControl, petReport).getListSpecificFocusWeapons("Greater Weapon Focus");
		if (list.contains(weaponName)
				|| (wi.isNaturalWeapon() && new NaturalWeaponUtilities()
						.isNaturalWeaponInList(weaponName, list))
				|| isBowFocus(list, weaponName)) {
			weaponReport.getListNotes()
					.add("Greater Weapon Focus: +1 attack");
			return 1;
		}
		return 0;
	}

	private boolean isBowFocus(ArrayList<String> list, String weaponName) {
		// Matching is a case-insensitive substring test on both names, so a weapon named Composite
		// longbow matches a focus entry of Longbow.
		if (weaponName.toLowerCase().contains("longbow")) {
			for (String s : list) {
				if (s.toLowerCase().contains("longbow"))
					return true;
			}
		}
		if (weaponName.toLowerCase().contains("shortbow")) {
			for (String s : list) {
				if (s.toLowerCase().contains("shortbow"))
					return true;
			}
		}
		return false;
	}

	private int getProficiencyPenalty(WeaponDefinition wep) {
		String weaponName = wep.getWeaponName();
		// The -4 applies unless a check below clears it: general proficiency, awarded proficiency,
		// Martial(all) for a two-handed Katana, Bastard sword or Estoc, or Martial(all) for a
		// Sawtooth sabre in any grip.
		boolean profPenalty = true;
		int bonus = 0;
		PetAttackUtilities attUtil = new PetAttackUtilities(petControl, petReport);

		if (attUtil.isCharacterProficient(weaponName))
			profPenalty = false;

		if (wep.isAwardProficiency())
			profPenalty = false;

		if (weaponName.equals("Katana") || weaponName.equals("Bastard sword")
				|| weaponName.equals("Estoc")) {
			if (wep.isTwoHanded()
					&& petReport
							.getListAllFeats()
							.contains(
									"Weapon Proficiency, Martial(all)"))
				profPenalty = false;
		}
		
		if (weaponName.equals("Sawtooth sabre")) {
			if (petReport
					.getListAllFeats()
					.contains(
							"Weapon Proficiency, Martial(all)"))
				profPenalty = false;
		}

		if (profPenalty) {
			bonus = -4;
			weaponReport.getListNotes().add(
					"Not proficient: " + Integer.toString(bonus)
							+ " attack");
		}
		return bonus;
	}

	private int getOversizedPenalty(WeaponDefinition wep) {
		int i = 0;
		// Oversized weapons cost 2 unless Irongrip Gauntlets are worn; the value is negated on
		// return.
		if (wep.isOversized()) {
			i = 2;

			PetEquipmentReport eqReport = new PetEquipmentReport(
					petControl);
			if (eqReport.isWearingEquipment("Irongrip Gauntlets")) {
				weaponReport.getListNotes().add(
						"Irongrip Gauntlets bonus added");
				i = 0;
			}

			if (i < 0)
				i = 0;
			if (i > 0)
				weaponReport.getListNotes().add(
						"Oversized weapon: -" + Integer.toString(i)
								+ " attack");
		}
		return -i;
	}

	public int getNonStatRelatedAttackBonus(String weaponName) {
		int attackBonus = 0;
		int misc = 0;
		PetEquipmentReport equipmentReport = new PetEquipmentReport(
				petControl);
		boolean wearingGlovesOfDueling = equipmentReport
				.isWearingEquipment("Gloves of Dueling");

		// Master level 1 reads index 0 of each item's attack bonus array, so each array needs an
		// entry for every master level in use.
		int classAp = petControl.getPetReport().getEffectiveMasterLevel()
				- 1;

		if (!petControl.petTempData.getHashMapAttackDamageIncreaseItems().isEmpty()) {
			for (AttackDamageIncreaseItem item : petControl.petTempData
					.getHashMapAttackDamageIncreaseItems().values()) {
				if (item.getListEligibleWeapons().contains(weaponName)) {
					int bonus = item.getAttackBonusAtClassAP()[classAp];

					if (bonus != 0) {
						misc += bonus;
						if (!weaponReport.getListNotes().contains(
								"Bonus from " + item.getIncreaseName()))
							weaponReport.getListNotes().add(
									"Bonus from " + item.getIncreaseName());

						// Gloves of Dueling add +2 only through items named with Weapon Training
						// that already give this weapon a nonzero bonus.
						if (item.getIncreaseName().contains("Weapon Training")) {
							if (wearingGlovesOfDueling) {
								misc += 2;
								if (!weaponReport.getListNotes().contains(
										"Gloves of Dueling +2 bonus"))
									weaponReport.getListNotes().add(
											"Gloves of Dueling +2 bonus");
							}
						}
					}
				}
			}
		}

		HashMap<String, ArrayList<CustomAttackIncrease>> stackingBonuses = new HashMap<String,ArrayList<CustomAttackIncrease>>();
		for (CustomAttackIncrease item : equipmentReport
				.getListCustomAttackIncrease()) {
			// Equipment bonuses apply to the named weapon or to all weapons. Untyped ones all add,
			// and typed ones are grouped so only the best of each type counts below.
			if (item.getListEligibleWeapons().contains(weaponName) || item.getListEligibleWeapons().contains(Constants.ALL_WEAPONS)) {
				if(item.getBonusType().equals(Constants.UNTYPED)){
					misc += item.getAmount();
					if (!weaponReport.getListNotes().contains(item.getMessage()))
						weaponReport.getListNotes().add(item.getMessage());
				}
				else{
					if (!stackingBonuses.containsKey(item.getBonusType()))
						stackingBonuses.put(item.getBonusType(), new ArrayList<CustomAttackIncrease>());
					stackingBonuses.get(item.getBonusType()).add(item);
				}
			}
		}
		
		for(String s: stackingBonuses.keySet()){
			// Only the largest positive amount per bonus type counts, and its message becomes the
			// note; negative typed amounts contribute 0.
			int bestBonusAmount = 0;
			String bestMessage = "";
			for(CustomAttackIncrease ai : stackingBonuses.get(s)){
				if(ai.getAmount() > bestBonusAmount){
					bestBonusAmount = ai.getAmount();
					bestMessage = ai.getMessage();	
				}
			}
			if (bestBonusAmount > 0 && !weaponReport.getListNotes().contains(bestMessage))
				weaponReport.getListNotes().add(bestMessage);
			misc += bestBonusAmount;
		}

		return attackBonus + misc;
	}

	private int getTwoWeaponFightingPenalties(WeaponDefinition weap) {
		WeaponInformation weaponDetails = petControl.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weap.getWeaponName());
		int penalty = 0;
		PetAttackUtilities attacksUtil = new PetAttackUtilities(petControl, petReport);
		
		// The main hand starts at -6, or -4 when the off-hand is light or is a Sawtooth sabre with
		// Exotic proficiency in it. Two-Weapon Fighting adds 2 and Hand's Autonomy adds 1, so a
		// light off-hand with both feats ends at -1.
		if (weap.isMainHand()) {
			penalty = -4;
			if (weap.isOffHandIsLight() || (weap.getWeaponName().equals("Sawtooth sabre") && hasFeatWithSpecificExtraInfoByLevel("Weapon Proficiency, Exotic", "Sawtooth sabre"))) {
				penalty = -4;
			} else {
				penalty = -6;
			}

			if (petReport.getListAllFeats().contains("Two-Weapon Fighting"))
				penalty += 2;

			if (petReport.getListAllFeats().contains("Hand's Autonomy"))
				penalty += 1;

			weaponReport.getListNotes().add(
					"Two-weapon fighting: " + Integer.toString(penalty)
							+ " attack");
		} else if (weap.isOffHand() && !isShieldMaster(weap)) {
			// The off-hand takes -10 without Two-Weapon Fighting and -4 with it, then 2 less when
			// the weapon is light for dual wielding or is an exotic-proficient Sawtooth sabre. A
			// light weapon with the feat gives -2. Shields under Shield Master skip this branch.
			penalty = -4;
			if (!petReport.getListAllFeats().contains(
					"Two-Weapon Fighting"))
				penalty = -10;

			if (weaponDetails.isLightForDualWielding()) {
				penalty += 2;
			}else if (weap.getWeaponName().equals("Sawtooth sabre") && hasFeatWithSpecificExtraInfoByLevel("Weapon Proficiency, Exotic", "Sawtooth sabre")){
				penalty += 2;
			}


			weaponReport.getListNotes().add(
					"Two-weapon fighting: " + Integer.toString(penalty)
							+ " attack");
	
		}
		
		return penalty;
	}


	/**
	 * Besides the check, a true result appends a note every time, and getAttackBonus can call this
	 * twice for one weapon.
	 */
	private boolean isShieldMaster(WeaponDefinition weap) {
		if (isShield(weap.getWeaponName())) {
			if (petReport.getListAllFeats().contains("Shield Master")) {
				weaponReport.getListNotes().add("Shield Master applied");
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Only these exact names count as shields; any other name, including one containing Buckler,
	 * does not.
	 */
	private boolean isShield(String weaponName) {
		String[] shieldTypes = { "Klar", "Light shield", "Heavy shield",
				"Madu (leather/steel)", "Spiked heavy shield",
				"Spiked light shield" };
		for (int i = 0; i < shieldTypes.length; i++) {
			if (weaponName.equals(shieldTypes[i]))
				return true;
		}
		return false;
	}

	// maps the weapon's attack ability choice to an index in the equipped ability bonuses
	private int getStatAttack(WeaponDefinition wep) {
	
		int attack = 0;
		// Choices 2 and 4 read indices 4 and 2, the other choices read their own index, and any
		// unmatched choice adds 0.
		switch (wep.getAttackAbility()) {
		case 0:
			attack = petReport.getAbilityScoreEquippedBonus()[0];
			break;
		case 1:
			attack = petReport.getAbilityScoreEquippedBonus()[1];
			break;
		case 2:
			attack = petReport.getAbilityScoreEquippedBonus()[4];
			break;
		case 3:
			attack = petReport.getAbilityScoreEquippedBonus()[3];
			break;
		case 4:
			attack = petReport.getAbilityScoreEquippedBonus()[2];
			break;
		case 5:
			attack = petReport.getAbilityScoreEquippedBonus()[5];
			break;
		}
		return attack;
	}

	
	private boolean hasFeatWithSpecificExtraInfoByLevel(String name, String extraInfoCheck) {
		// Feat names and their extra info share map keys, so the name and the extra info must both
		// match under the same key.
		for(String i : petControl.getPetDefinition().getHashMapFeats().keySet()){
			if (petControl.getPetDefinition().getHashMapFeats().get(i).equals(name)){
				if(petControl.getPetDefinition().getHashMapFeatExtraInfo().containsKey(i)){
					if(petControl.getPetDefinition().getHashMapFeatExtraInfo().get(i).equals(extraInfoCheck)){
						return true;
					}
				}
			}
		}
		
		
		
		
		return false;
	}
}
