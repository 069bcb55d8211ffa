/*
 * Computes the total attack bonus for one weapon at one level position, apArrayPos, which indexes
 * the per-level arrays and maps read through mainActivity. getAttackBonus starts from the base
 * attack for that position and keeps a running total fed by the private helpers (two-weapon
 * fighting, ability modifier, enhancement, oversize, proficiency, focus) and by many inline
 * weapon, feat and trait rules. It then adds the weapon's custom attack value. Along the way the
 * helpers append explanatory notes to the shared weaponReport note list, some checked for
 * duplicates first and some not. Helper report objects are mostly created fresh on each call; only
 * featReport is built once and reused.
 */
package com.belsatro.pathbuilder.characterReports.attacks.calculations;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.characterReports.SizeReport;
import com.belsatro.pathbuilder.characterReports.armor.calculations.ArmorCheckPenalty;
import com.belsatro.pathbuilder.characterReports.armor.calculations.ArmorProficiencyPenalty;
import com.belsatro.pathbuilder.characterReports.attacks.WeaponReport;
import com.belsatro.pathbuilder.characterReports.equipment.EquipmentLists;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.characterReports.specials.CommonValuesReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.BackgroundTraitSelection;
import com.belsatro.pathbuilder.data.dataholders.EquipmentHolder;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomAttackIncrease;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class AttackBonus {
	private MainActivity mainActivity;
	private WeaponReport weaponReport;
	/**
	 * Built once in the constructor from the data control and shared by every feat lookup in this
	 * class.
	 */
	private FeatReport featReport;

	/**
	 * weaponReport is kept, not copied, so every note added here lands in the caller's report.
	 */
	public AttackBonus(MainActivity mainActivity, WeaponReport weaponReport) {
		this.mainActivity = mainActivity;
		this.weaponReport = weaponReport;
		featReport=new FeatReport(mainActivity.getDataControl());
	}

	/**
	 * Returns 0 when the weapon name has no entry in the weapon details map, so the later lookups
	 * of wepDetail never see an unknown name. Despite its name, babPenalty is a signed running
	 * total of every modifier, bonuses included. The result is base attack plus that total plus
	 * the weapon's custom attack.
	 */
	public int getAttackBonus(WeaponDefinition wepDef, int apArrayPos){
		if(!mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().containsKey(wepDef.getWeaponName()))
			return 0;


		String wepName=wepDef.getWeaponName();
		WeaponInformation wepDetail=mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(wepName);
		boolean isShield=isShield(wepName); // true if the attack is a shield!
		int babPenalty=0; //Default.
		// The BAB array is indexed by level position, so apArrayPos must be a valid index into it.
		int baseAttack=mainActivity.getDataControl().tempData.getBAB()[apArrayPos];
		babPenalty=getTwoWeaponFightingPenalties(wepDef,apArrayPos);
		babPenalty+=getNonStatRelatedAttackBonus(wepName,apArrayPos);
		babPenalty+=getStatAttack(wepDef, apArrayPos);

		// A shield without Shield Master ignores its enhancement bonus and only gains +1 for each
		// "Bashing" entry in its effect list. The note is added once.
		if(isShield&&!isShieldMaster(wepDef,apArrayPos)){ //Shields without Shield Master only get the bashing enhancement
			for(String effect: wepDef.getListEffects()){
				if(effect.equals("Bashing")){
					babPenalty+=1;
					if(!weaponReport.getListNotes().contains("Bashing +1 enhancement applied"))
						weaponReport.getListNotes().add("Bashing +1 enhancement applied");
				}
			}
		}else{
			if(wepDef.getEnhancementBonus()>1){
				babPenalty=babPenalty+(wepDef.getEnhancementBonus()-1);
			}else if(wepDef.getEnhancementBonus()==1&&!isShield)
				babPenalty+=1;
		}

		//Tower shield penalty:
		if(mainActivity.getCharacterManager().getHashMapArmorDefinitions()[apArrayPos]!=null)
			for(ArmorDefinition armorDef:mainActivity.getCharacterManager().getHashMapArmorDefinitions(apArrayPos).values()){
				// Tower shield penalty starts at 2. It drops to 0 with Tower Shield Specialist or
				// Mobile Stronghold, or to 1 with Mobile Fortress, and Deft Shield then removes 1
				// more. It is only applied while positive: for example, Mobile Fortress plus Deft
				// Shield gives 0, so neither a penalty nor a note is added.
				if(armorDef.getArmorName().equals("Tower shield")&&armorDef.isWorn()){ //No penalty with Tower Shield Specialist or Mobile Stronghold.
					int twPenalty=2;
					if((new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Tower Shield Specialist",apArrayPos)) ||
							featReport.hasFeatByLevel(apArrayPos,null,"Mobile Stronghold")){
						twPenalty=0;
					}else if(featReport.hasFeatByLevel(apArrayPos,null,"Mobile Fortress")){
						twPenalty=1;
					}
					if(new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Deft Shield",apArrayPos))
						twPenalty-=1;
					if(twPenalty>0) {
						babPenalty = babPenalty - twPenalty;

						if (!weaponReport.getListNotes().contains("Tower shield penalty applied"))
							weaponReport.getListNotes().add("Tower shield penalty applied");
					}
				}
			}

		// getOversizedPenalty returns a negated value, so adding it lowers the total.
		babPenalty+=getOversizedPenalty(wepDef,apArrayPos);

		//Jotungrip applies a -2 penalty when wielding a category 2 weapon (excluding double weapons) in one hand
		if(new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Jotungrip",apArrayPos)){
			// Only a category 2 weapon held one-handed that is not a double weapon is affected.
			// isDouble treats more than one damage entry as double. This note is added without a
			// duplicate check.
			if(wepDetail.getCategory()==2&&!wepDef.isTwoHanded()&&!isDouble(wepDef)){
				babPenalty-=2;
				weaponReport.getListNotes().add("Jotungrip one-hand: -2 attack");
			}
		}


		// Returns 0 when proficient, otherwise a negative value between -4 and 0.
		babPenalty+=getProficiencyPenalty(wepDef,apArrayPos);



		if((wepName.equals("Longsword")||wepName.equals("Dueling sword"))&&mainActivity.getTraitManager().hasActiveTrait("Sword Scion",apArrayPos)){
			babPenalty+=1;
			if(!weaponReport.getListNotes().contains("Sword Scion applied"))
				weaponReport.getListNotes().add("Sword Scion applied");
		}

		// Matched case-insensitively, so any capitalisation of the name takes the -4.
		if(wepName.toLowerCase().equals("double crossbow")){
			babPenalty-=4;
			weaponReport.getListNotes().add("Double crossbow -4 applied");
		}

		//Firebug
		if(wepName.toLowerCase().equals("bomb")&&mainActivity.getTraitManager().hasActiveTrait("Firebug",apArrayPos)){
			babPenalty+=1;
			weaponReport.getListNotes().add("Firebug applied");
		}

		// Weapon Focus and Greater Weapon Focus are separate checks, each worth at most +1, so
		// together they add up to +2.
		babPenalty+=getWeaponFocus(wepName, wepDetail, apArrayPos); // beware of wep name not being found.
		babPenalty+=getGreaterWeaponFocus(wepName, wepDetail, apArrayPos);

		if(wepDef.getWeaponName().equals("Bomb")&&featReport.hasFeatByLevel(apArrayPos,null,"Throw Anything"))
			babPenalty+=1;

		// Only a positive armor proficiency penalty is subtracted and noted; zero leaves the total
		// unchanged.
		int armorProficiencyPenalty=new ArmorProficiencyPenalty(mainActivity,apArrayPos).getTotalProficiencyPenalty();
		if(armorProficiencyPenalty>0){
			weaponReport.getListNotes().add("Not proficient in armor, -"+Integer.toString(armorProficiencyPenalty)+" to attack rolls and checks.");
			babPenalty-=armorProficiencyPenalty;
		}

		int sizePenalty=new SizeReport(mainActivity.getDataControl(),apArrayPos).getSize(); //Size modifier relative to size 2.
		// Converts size to a modifier of 2 minus size. Size 1 gives +1, size 2 gives 0 and no
		// note, and size 3 gives -1.
		sizePenalty=(-sizePenalty)+2;
		if(sizePenalty>0)
			weaponReport.getListNotes().add("Size +"+Integer.toString(sizePenalty)+" attack");
		else if(sizePenalty<0)
			weaponReport.getListNotes().add("Size "+Integer.toString(sizePenalty)+" attack");

		babPenalty+=sizePenalty;


		// The +2 applies once even if several worn armors carry Brawling, because the loop breaks
		// at the first match.
		if(wepDef.getWeaponName().equals("Unarmed strike")){
			for(ArmorDefinition armorDefinition:mainActivity.getCharacterManager().getHashMapArmorDefinitions(apArrayPos).values()){
				if(armorDefinition.isWorn()&&armorDefinition.getListEffects().contains("Brawling")){
					babPenalty+=2;
					break;
				}
			}
		}

		//Some weapons have strength or dexterity requirements
		if(wepDef.getWeaponName().equals("Butchering axe")){
			// Ability index 0 is read as strength here, with a threshold of 17 when size is 1 and
			// 19 otherwise. For example, strength 18 passes at size 1 but takes -2 at any other
			// size.
			int strStat=new AbilityScoreReport(mainActivity.getDataControl(),apArrayPos,true).getAbilityTotal(0);
			boolean applyPenalty=false;
			if(new SizeReport(mainActivity.getDataControl(),apArrayPos).getSize()==1){
				if(strStat<17)
					applyPenalty=true;
			}else{
				if(strStat<19)
					applyPenalty=true;
			}

			if(applyPenalty){
				babPenalty-=2;
				weaponReport.getListNotes().add("Butchering axe low strength -2 penalty applied");
			}
		}else if(wepDef.getWeaponName().equals("Broken-back seax")){
			int strStat=new AbilityScoreReport(mainActivity.getDataControl(),apArrayPos,true).getAbilityTotal(0);
			if(strStat<15) {
				babPenalty -= 2;
				weaponReport.getListNotes().add("Broken-back seax low strength -2 penalty applied");
			}
		}else if(wepDef.getWeaponName().equals("Split-blade sword")){
			// Ability index 1 is read as dexterity for this check.
			int dexStat=new AbilityScoreReport(mainActivity.getDataControl(),apArrayPos,true).getAbilityTotal(1);
			if(dexStat<15) {
				babPenalty -= 2;
				weaponReport.getListNotes().add("Split-blade sword low dexterity -2 penalty applied");
			}

		}



		// For finesse shield penalties, each worn armor whose name contains "shield" or "Buckler"
		// has its ArmorCheckPenalty penalty field subtracted. The match is case-sensitive, so
		// "Tower shield" counts but a name with only "Shield" capitalised would not.
		if(wepDef.isApplyFinesseShieldPenalty()&&mainActivity.getCharacterManager().getHashMapArmorDefinitions()[apArrayPos]!=null){

			for(int key:mainActivity.getCharacterManager().getHashMapArmorDefinitions(apArrayPos).keySet()){
				ArmorDefinition theArmor=mainActivity.getCharacterManager().getHashMapArmorDefinitions(apArrayPos).get(key);
				if(theArmor.isWorn()&&(theArmor.getArmorName().contains("shield")||theArmor.getArmorName().contains("Buckler"))){
					babPenalty-=new ArmorCheckPenalty(mainActivity,apArrayPos,key).penalty;
				}
			}

		}

		// A flurry takes -2 only when the character has at least one Monk or Brawler class level
		// at this position.
		if(wepDef.isFlurryOfBlows()&&(hasOriginalMonk(apArrayPos)||hasBrawler(apArrayPos)))
			babPenalty-=2;

		if(wepName.equals("Crescent blade")){
			babPenalty-=2;
			weaponReport.getListNotes().add("Crescent blade penalty applied");
		}

		// The custom attack value is added after every rule, so it is never scaled or capped by
		// them.
		int customAttack=wepDef.getCustomAttack();
		return baseAttack+babPenalty+customAttack;
	}

	/**
	 * Checks, in order, an exact focus name, a natural weapon match, the bow families, kinetic
	 * blast and finally the fighter weapon specialist rule. The first match returns 1 with its
	 * note, so this never gives more than +1.
	 */
	private int getWeaponFocus(String wepName, WeaponInformation wepInfo, int apArrayPos){
		AttackUtilities utilities=new AttackUtilities(mainActivity);
		ArrayList<String> focusWeapons=utilities.getListSpecificFocusWeapons(apArrayPos,"Weapon Focus");

		if(focusWeapons.contains(wepName)||(wepInfo.isNaturalWeapon()&&new NaturalWeaponUtilities().isNaturalWeaponInList(wepName,focusWeapons))	){
			weaponReport.getListNotes().add("Weapon Focus: +1 attack");
			return 1;
		}else if(isBowFocus(focusWeapons,wepName)){
			weaponReport.getListNotes().add("Weapon Focus: +1 attack");
			return 1;
		}else if(isKineticBlastFocus(focusWeapons, wepName)){
			weaponReport.getListNotes().add("Weapon Focus: +1 attack");
			return 1;
		}else if(utilities.fighterWeaponSpecialistCheck(wepInfo,apArrayPos,"Weapon Focus")){
			weaponReport.getListNotes().add("Weapon Focus (Weapon Specialist): +1 attack");
			return 1;
		}else
			return 0;
	}

	/**
	 * Same matching as getWeaponFocus but against the "Greater Weapon Focus" list, with the
	 * name-based checks combined into one branch so they share a note.
	 */
	private int getGreaterWeaponFocus(String wepName, WeaponInformation wepInfo, int apArrayPos){
		AttackUtilities utilities=new AttackUtilities(mainActivity);
		ArrayList<String> focusWeapons=utilities.getListSpecificFocusWeapons(apArrayPos,"Greater Weapon Focus");

		if(focusWeapons.contains(wepName)||(wepInfo.isNaturalWeapon()&&new NaturalWeaponUtilities().isNaturalWeaponInList(wepName,focusWeapons))||isBowFocus(focusWeapons, wepName)
				||isKineticBlastFocus(focusWeapons,wepName)){
			weaponReport.getListNotes().add("Greater Weapon Focus: +1 attack");
			return 1;
		}else if(utilities.fighterWeaponSpecialistCheck(wepInfo,apArrayPos,"Greater Weapon Focus")){
			weaponReport.getListNotes().add("Greater Weapon Focus (Weapon Specialist): +1 attack");
			return 1;
		}else
			return 0;
	}

	/**
	 * Matches by case-insensitive substring within the same bow family. For example, an attack
	 * named "Composite longbow" matches a focus entry "Longbow", but a shortbow never matches a
	 * longbow focus.
	 */
	private boolean isBowFocus(ArrayList<String> listWeaponFocus, String currentAttackName){
		if(currentAttackName.toLowerCase().contains("longbow")){
			for(String weaponFocusName:listWeaponFocus){
				if(weaponFocusName.toLowerCase().contains("longbow")){
					return true;
				}
			}
		}
		if(currentAttackName.toLowerCase().contains("shortbow")){
			for(String weaponFocusName:listWeaponFocus){
				if(weaponFocusName.toLowerCase().contains("shortbow")){
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Any attack whose name contains "kinetic blast" matches any focus entry containing it,
	 * whatever the blast type.
	 */
	private boolean isKineticBlastFocus(ArrayList<String> listWeaponFocus, String currentAttackName){
		if(currentAttackName.toLowerCase().contains("kinetic blast")){
			for(String weaponFocusName:listWeaponFocus){
				if(weaponFocusName.toLowerCase().contains("kinetic blast")){
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * No penalty when the character is proficient or the weapon definition itself awards
	 * proficiency. Katana, Bastard sword and Estoc escape only when held two-handed with
	 * Martial(all). Sawtooth sabre escapes with Martial(all) in either grip.
	 */
	private int getProficiencyPenalty(WeaponDefinition wepDef, int apArrayPos){
		String wepName=wepDef.getWeaponName();

		int penalty=0;
		AttackUtilities utilities=new AttackUtilities(mainActivity);
		boolean isCharacterProficient=utilities.isCharacterProficient(wepName,apArrayPos);

		if(!isCharacterProficient&&!wepDef.isAwardProficiency()){
			boolean response=true;
			//Proficiency combination handling for katana:
			if(wepName.equals("Katana")||wepName.equals("Bastard sword")||wepName.equals("Estoc")){
				if(wepDef.isTwoHanded()&&featReport.hasFeatByLevel(apArrayPos,null,"Weapon Proficiency, Martial(all)"))
					response=false;
				else
					response=true;
			}

			if(wepName.equals("Sawtooth sabre")&&featReport.hasFeatByLevel(apArrayPos,null,"Weapon Proficiency, Martial(all)"))
				response=false;

			if(response){

				//Arms Master
				if(mainActivity.getCharacterManager().getHashMapBackgroundTraits().containsKey("Arms Master")){
					BackgroundTraitSelection bgTraitSelect=mainActivity.getCharacterManager().getHashMapBackgroundTraits().get("Arms Master");
					// Arms Master halves the penalty to -2 only from the level position at which
					// the trait's class level was taken; earlier positions still get -4.
					int classPos=mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(bgTraitSelect.getClassLevelAPSelected(),bgTraitSelect.getClassName());
					if(classPos<=apArrayPos){
						if(!weaponReport.getListNotes().contains("Arms Master applied"))
							weaponReport.getListNotes().add("Arms Master applied");
						penalty=-2;
					}else
						penalty=-4;
				}else
					penalty=-4;

				// Combat Competence adds the full Weapon Training total to the penalty when one of
				// the weapon's groups matches the chosen advanced training group, capped at 0. For
				// example, -4 with training 3 becomes -1, while training 5 becomes 0 rather than
				// +1.
				if((new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Combat Competence",apArrayPos))){
					String weaponGroup=mainActivity.getDataControl().tempData.getHashMapFighterAdvancedTraining().get("Combat Competence");
					WeaponInformation wepInfo=mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(wepName);
					boolean bonus=weaponGroup!=null&wepInfo!=null;
					if(bonus){
						for(String group:wepInfo.getWeaponGroup()){
							if(group.equals(weaponGroup)){
								penalty+=new CommonValuesReport(mainActivity.getDataControl()).getTotalCommonValue("Weapon Training",apArrayPos);
								if(penalty>0)//Can remove the total penalty but not make you better if your weapon training is superior.
									penalty=0;
								weaponReport.getListNotes().add("Combat Competence applied");
							}
						}
					}
				}
				// Added each time a penalty case is reached, without checking for an existing
				// note.
				weaponReport.getListNotes().add("Not proficient: "+Integer.toString(penalty)+" attack");
			}
		}


		return penalty;
	}

	/**
	 * Returns the penalty negated, so the result is 0 or negative. Category 2 weapons use Massive
	 * Weapons, Incredible Heft or the plain giant rule. Other categories use a smaller penalty
	 * unless the weapon is category 4 or 5 and the character has Goblin Gunslinger. All paths take
	 * Giant-Blooded and Irongrip Gauntlets into account.
	 */
	private int getOversizedPenalty(WeaponDefinition wepDef, int apArrayPos){
		WeaponInformation wepInfo =mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(wepDef.getWeaponName());
		int penalty=0; //Penalty for wielding an oversized weapon.

		if(wepDef.isOversized()){

			if(wepInfo.getCategory()==2){
				int increase=0;

				// Massive Weapons starts at 6, or 3 with Giant-Blooded, then loses 2 for Irongrip
				// Gauntlets. It loses 1 more for each barbarian level threshold reached, and a
				// result below 0 leaves the penalty at 0.
				if(new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Massive Weapons",apArrayPos)){
					if(mainActivity.getTraitManager().hasActiveTrait("Giant-Blooded",apArrayPos)){
						increase=3;
						weaponReport.getListNotes().add("Giant-Blooded bonus added");
					}else
						increase=6;

					if(new ActionEquipment(mainActivity).isWearingEquipment(mainActivity, apArrayPos, "Irongrip Gauntlets")){
						increase=increase-2;
						weaponReport.getListNotes().add("Irongrip Gauntlets bonus added");
					}

					ClassOutline classOutline=null;

					// If both are present, Unchained Barbarian replaces Barbarian because it is
					// checked second.
					if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Barbarian"))
						classOutline=mainActivity.getDataControl().tempData.getHashMapClasses().get("Barbarian");
					if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Unchained Barbarian"))
						classOutline=mainActivity.getDataControl().tempData.getHashMapClasses().get("Unchained Barbarian");
					if(classOutline!=null){
						// Class level is made zero-based before comparing with the thresholds. For
						// example, barbarian level 9 gives 8, which reaches 2, 5 and 8, so 6
						// becomes 3.
						int classLevel=classOutline.getClassLevelAtCharacterLevel(apArrayPos)-1;

						int[] levelsToLowerDR={2,5,8,11,14,17};
						for(int levelPos=0;levelPos<levelsToLowerDR.length;levelPos++){
							if(classLevel>=levelsToLowerDR[levelPos]){
								increase=increase-1;
							}
						}

					}

					if(increase>=0)
						penalty=increase;

					if(penalty>0)
						weaponReport.getListNotes().add("Massive Weapons: -"+Integer.toString(penalty)+" attack");

				}else if(new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Incredible Heft",apArrayPos)){
					if(mainActivity.getTraitManager().hasActiveTrait("Giant-Blooded",apArrayPos)){
						increase=2;
						weaponReport.getListNotes().add("Giant-Blooded bonus added");
					}else
						increase=4;

					if(new ActionEquipment(mainActivity).isWearingEquipment(mainActivity, apArrayPos, "Irongrip Gauntlets")){
						increase=increase-2;
						weaponReport.getListNotes().add("Irongrip Gauntlets bonus added");
					}


					// The Fighter class entry is used without a containsKey check, unlike the
					// barbarian branch.
					ClassOutline classOutline=mainActivity.getDataControl().tempData.getHashMapClasses().get("Fighter");
					int classLevel=classOutline.getClassLevelAtCharacterLevel(apArrayPos)-1;

					int[] levelsToLowerDR={2,6,10,14};
					for(int levelPos=0;levelPos<levelsToLowerDR.length;levelPos++){
						if(classLevel>=levelsToLowerDR[levelPos]){
							increase=increase-1;
						}
					}

					if(increase>=0)
						penalty=increase;

					if(penalty>0)
						weaponReport.getListNotes().add("Incredible Heft: -"+Integer.toString(penalty)+" attack");

				}else{
					if(mainActivity.getTraitManager().hasActiveTrait("Giant-Blooded",apArrayPos)){
						increase=2;
						weaponReport.getListNotes().add("Giant-Blooded bonus added");
					}else
						increase=4;

					if(new ActionEquipment(mainActivity).isWearingEquipment(mainActivity, apArrayPos, "Irongrip Gauntlets")){
						increase=increase-2;
						weaponReport.getListNotes().add("Irongrip Gauntlets bonus added");
					}

					// Without either special, the penalty is 4, or 2 with Giant-Blooded, minus 2
					// for Irongrip. Giant-Blooded plus Irongrip therefore gives 0 and no note.
					penalty=increase;

					if(penalty>0)
						weaponReport.getListNotes().add("Giant/Oversized weapon: -"+Integer.toString(penalty)+" attack");
				}

			}else if((wepInfo.getCategory()!=4&&wepInfo.getCategory()!=5)||!featReport.hasFeatByLevel(apArrayPos,null,"Goblin Gunslinger")){
				if(mainActivity.getTraitManager().hasActiveTrait("Giant-Blooded",apArrayPos)){
					penalty=1;
					weaponReport.getListNotes().add("Giant-Blooded bonus added");
				}else
					penalty=2;

				if(new ActionEquipment(mainActivity).isWearingEquipment(mainActivity, apArrayPos, "Irongrip Gauntlets")){
					penalty=penalty-2;
					weaponReport.getListNotes().add("Irongrip Gauntlets bonus added");
				}

				if(penalty<0)
					penalty=0;

				if(penalty>0)
					weaponReport.getListNotes().add("Oversized weapon: -"+Integer.toString(penalty)+" attack");
			}else
				weaponReport.getListNotes().add("Goblin Gunslinger applied");
		}
		return -penalty;
	}

	/**
	 * Sums attack bonuses that do not depend on ability scores: weapon training, class-based
	 * increase items, equipment custom increases, Gnome Weapon Focus, and two bonuses delegated to
	 * AttackUtilities. It is also public for callers outside getAttackBonus.
	 */
	public int getNonStatRelatedAttackBonus(String weaponName, int apArrayPos){
		//Bonuses such as weapon training, damage increase items, gloves of dueling and equipment attack increases
		//Get gloves of dueling:
		boolean hasGlovesOfDueling=false;

		// Gloves of Dueling count when any profile equipment entry resolves to a defined item with
		// that name and is worn.
		for(String equipmentName:mainActivity.getCharacterManager().getHashMapProfileEquipment(apArrayPos).keySet()){
			EquipmentInformation equipmentInformation=mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().get(equipmentName);
			if(equipmentInformation!=null&&equipmentInformation.getEquipmentName().equals("Gloves of Dueling")){
				EquipmentHolder equipmentHolder=mainActivity.getCharacterManager().getHashMapProfileEquipment(apArrayPos).get(equipmentName);
				if(equipmentHolder.isWorn())
					hasGlovesOfDueling=true;
			}
		}

		int nonStatAttack=0;

		if(!mainActivity.getDataControl().tempData.getHashMapWeaponGroups().isEmpty()){ //Weapon groups are checked in level order, so the keys are sorted first.

			//Check weapon training:
			int weaponTraining=new CommonValuesReport(mainActivity.getDataControl()).getTotalCommonValue("Weapon Training",apArrayPos);
			// Weapon training only applies when the current Weapon Training total is positive.
			if(weaponTraining>0){
				ArrayList<Integer> listWepGroupAP=new ArrayList<>();
				for(int wepGroupLevel:mainActivity.getDataControl().tempData.getHashMapWeaponGroups().keySet())
					listWepGroupAP.add(new Integer(wepGroupLevel));
				Collections.sort(listWepGroupAP);

				for(Integer wepTrainingLevel:listWepGroupAP){
					// Only groups chosen at or before this level position count.
					if(wepTrainingLevel<=apArrayPos){
						String wepGroupType=mainActivity.getDataControl().tempData.getHashMapWeaponGroups().get(wepTrainingLevel);

						if(mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().containsKey(weaponName)){
							WeaponInformation wepInfo=mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName);


							boolean trained=false;
							for(String group:wepInfo.getWeaponGroup()){
								if(group.equals(wepGroupType)){
									int calculation=new CommonValuesReport(mainActivity.getDataControl()).getTotalCommonValue("Weapon Training",wepTrainingLevel);

									// Bonus is the current training total minus the total at the
									// position the group was chosen, plus 1, so earlier-chosen
									// groups score higher. For example, a current total of 3 with
									// a group chosen when the total was 1 gives 3 - 1 + 1 = 3.
									// Gloves of Dueling add 2 more.
									nonStatAttack+=(weaponTraining-calculation)+1;
									if(hasGlovesOfDueling){
										nonStatAttack+=2;
										if(!weaponReport.getListNotes().contains("Gloves of Dueling +2 bonus"))
										weaponReport.getListNotes().add("Gloves of Dueling +2 bonus");
									}
									trained=true;
								}
							}

							// Stops at the earliest matching group, so a weapon in several trained
							// groups gets only the bonus from the first.
							if(trained)
								break;
						}
					}
				}
			}
		}

		//Expert hunter:
		if(!mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().isEmpty()){
			// Each increase item whose eligible list contains the weapon adds its bonus for the
			// owning class's zero-based level. A value of -1 means no levels in that class yet, so
			// the item is skipped.
			for(AttackDamageIncreaseItem adi: mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().values()){
				if(adi.getListEligibleWeapons().contains(weaponName)){
					int classPosAtCurrentCharacterLevel=mainActivity.getDataControl().tempData.getHashMapClasses().get(adi.getClassName()).getClassLevelAtCharacterLevel(apArrayPos);
					classPosAtCurrentCharacterLevel-=1; //Switch to zero based counting
					if(classPosAtCurrentCharacterLevel>-1){
						int bonus=adi.getAttackBonusAtClassAP()[classPosAtCurrentCharacterLevel];

						if(bonus!=0){
							nonStatAttack+=bonus;
							if(!weaponReport.getListNotes().contains("Bonus from "+adi.getIncreaseName()))
								weaponReport.getListNotes().add("Bonus from "+adi.getIncreaseName());

							// Gloves of Dueling also add 2 to increase items whose name contains
							// "Weapon Training", so they may apply here as well as in the group
							// loop.
							if (adi.getIncreaseName().contains("Weapon Training") && hasGlovesOfDueling) {
								nonStatAttack += 2;
								if (!weaponReport.getListNotes().contains("Gloves of Dueling +2 bonus"))
									weaponReport.getListNotes().add("Gloves of Dueling +2 bonus");
							}
						}

					}
				}
			}
		}

		//Typed Bonus Attack handling.
		HashMap<String, ArrayList<CustomAttackIncrease>> hashMapTypedBonuses=new HashMap<>();

		// Untyped custom increases all stack. Typed ones are grouped by bonus type so that only
		// the largest of each type counts below. An entry is eligible when its list names the
		// weapon or holds the ALL_WEAPONS constant.
		for(CustomAttackIncrease caDam: new EquipmentLists(mainActivity.getDataControl(),apArrayPos).getListCustomAttackIncrease()){
			if(caDam.getListEligibleWeapons().contains(weaponName)||caDam.getListEligibleWeapons().contains(Constants.ALL_WEAPONS)){
				if(caDam.getBonusType().equals(Constants.UNTYPED)){
					nonStatAttack+=caDam.getAmount();
					if(!weaponReport.getListNotes().contains(caDam.getMessage()))
						weaponReport.getListNotes().add(caDam.getMessage());
				}else{
					if(!hashMapTypedBonuses.containsKey(caDam.getBonusType()))
						hashMapTypedBonuses.put(caDam.getBonusType(),new ArrayList<CustomAttackIncrease>());
					hashMapTypedBonuses.get(caDam.getBonusType()).add(caDam);
				}

			}
		}

		// Per type, only the highest positive amount counts. For example, luck bonuses of +1 and
		// +2 give +2, plus 1 more with Fate's Favored. Amounts of 0 or less never replace the
		// starting value of 0.
		for(String typedBonus:hashMapTypedBonuses.keySet()){
			int bestBonus=0;
			String message="";
			for(CustomAttackIncrease cdi:hashMapTypedBonuses.get(typedBonus)){
				if(cdi.getAmount()>bestBonus){
					bestBonus=cdi.getAmount();
					message=cdi.getMessage();
				}
			}
			if(!weaponReport.getListNotes().contains(message))
				weaponReport.getListNotes().add(message);
			nonStatAttack+=bestBonus;

			if(typedBonus.equals(Constants.LUCK))
				if(mainActivity.getTraitManager().hasActiveTrait("Fate's Favored",apArrayPos))
					nonStatAttack+=1;
		}

		// Any weapon whose name contains "gnome" in any case qualifies.
		if(weaponName.toLowerCase().contains("gnome")&&featReport.hasFeatByLevel(apArrayPos,null,"Gnome Weapon Focus")){
			nonStatAttack+=1;
			weaponReport.getListNotes().add("Gnome Weapon Focus applied");
		}

		WeaponInformation wepInfo=mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName);
		AttackUtilities utilities=new AttackUtilities(mainActivity);
		nonStatAttack+=utilities.getViciousAimBonus(wepInfo,apArrayPos,weaponReport);
		nonStatAttack+=utilities.getWarpriestArsenalChaplainWeaponTrainingBonus(weaponName,wepInfo,apArrayPos,weaponReport);



		return nonStatAttack;

	}



	/**
	 * Main-hand attacks start at -6, or -5 with Serpent Runner, then gain from a light off hand,
	 * Two-Weapon Fighting or a flurry, Hand's Autonomy and the Balance specials. For example,
	 * Two-Weapon Fighting with a light off hand gives -6 + 2 + 2 = -2. A weapon that is neither
	 * main nor off hand returns 0.
	 */
	private int getTwoWeaponFightingPenalties(WeaponDefinition wepDef, int apArrayPos){
		WeaponInformation wepInfo=mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(wepDef.getWeaponName());


		int penalty=0;

		AttackUtilities utilities=new AttackUtilities(mainActivity);

		if(wepDef.isMainHand()){
			if(mainActivity.getTraitManager().hasActiveTrait("Serpent Runner (Two-Weapon Fighting)",apArrayPos))
				penalty=-5;
			else
				penalty=-6;

			if(wepDef.isOffHandIsLight()||(wepDef.getWeaponName().equals("Sawtooth sabre")&&
					featReport.hasFeatWithSpecificExtraInfoByLevel(apArrayPos,"Weapon Proficiency, Exotic","Sawtooth sabre")))
				penalty+=2;

			if(featReport.hasFeatByLevel(apArrayPos,null,"Two-Weapon Fighting")||utilities.flurryCheck(wepDef,apArrayPos))
				penalty+=2;

			if(featReport.hasFeatByLevel(apArrayPos,null,"Hand's Autonomy"))
				penalty++;

			if(new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Improved Balance",apArrayPos)) {
				weaponReport.getListNotes().add("Improved Balance bonus added");
				// Improved Balance adds 1 when the off hand is light and 2 otherwise, so both
				// cases end with the same combined gain.
				if(wepDef.isOffHandIsLight())
					penalty += 1;
				else
					penalty += 2;
			}

			if(new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Perfect Balance",apArrayPos)){
				if(wepInfo.isLightForDualWielding()) {
					penalty += 1;
					weaponReport.getListNotes().add("Perfect Balance bonus added");
				}
			}



			weaponReport.getListNotes().add("Two-weapon fighting: "+Integer.toString(penalty)+" attack");



		}else if(wepDef.isOffHand()){
			// An off-hand shield with Shield Master takes no two-weapon penalty at all.
			if(!isShieldMaster(wepDef,apArrayPos)) {

				//Two-Weapon Fighting (or a flurry) reduces the off-hand penalty from -10 to -4
				if (featReport.hasFeatByLevel(apArrayPos, null, "Two-Weapon Fighting")||utilities.flurryCheck(wepDef,apArrayPos))
					penalty = -4;
				else
					penalty = -10;

				// Off-hand base is -10, or -4 with Two-Weapon Fighting or a flurry. It gains 2 for
				// a light weapon, Effortless Dual-Wielding, a hand crossbow, or a Sawtooth sabre
				// with exotic proficiency. For example, -4 with a light weapon becomes -2.
				if (wepInfo.isLightForDualWielding() || effortlessDualWielding(wepInfo,apArrayPos)|| wepDef.getWeaponName().equals("Hand crossbow")||
						(wepDef.getWeaponName().equals("Sawtooth sabre")&&featReport.hasFeatWithSpecificExtraInfoByLevel(apArrayPos,"Weapon Proficiency, Exotic","Sawtooth sabre")))
					penalty += 2;

				if(new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Improved Balance",apArrayPos)) {
					weaponReport.getListNotes().add("Improved Balance bonus added");
					// Improved Balance gives 1 for a light weapon, 2 for a category 1 weapon, and
					// nothing for other categories.
					if(wepInfo.isLightForDualWielding())
						penalty += 1;
					else if(wepInfo.getCategory()==1) //One handed weapon:
						penalty += 2;
				}

				if(new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Perfect Balance",apArrayPos))
					if(wepInfo.isLightForDualWielding()){
						weaponReport.getListNotes().add("Perfect Balance bonus added");
						penalty += 1;
					}

				weaponReport.getListNotes().add("Two-weapon fighting: "+Integer.toString(penalty)+" attack");
			}
		}
		return penalty;
	}

	/**
	 * True only with the Effortless Dual-Wielding special, a group chosen for it in advanced
	 * training, and a category 1 weapon belonging to that group.
	 */
	private boolean effortlessDualWielding(WeaponInformation weaponInformation, int apArrayPos) {
		if(new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Effortless Dual-Wielding",apArrayPos)){
			String weaponGroup=mainActivity.getDataControl().tempData.getHashMapFighterAdvancedTraining().get("Effortless Dual-Wielding");
			if(weaponGroup!=null){
				for(String group:weaponInformation.getWeaponGroup()){
					if(weaponGroup.equals(group)&&weaponInformation.getCategory()==1) //Must be one-handed weapon
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * Adds the "Shield Master applied" note every time it returns true, without a duplicate check.
	 * getAttackBonus can reach it twice for one off-hand shield.
	 */
	private boolean isShieldMaster(WeaponDefinition wepDef, int apArrayPos) {
		if(isShield(wepDef.getWeaponName())) {
			if (featReport.hasFeatByLevel(apArrayPos, null, "Shield Master")) {
				weaponReport.getListNotes().add("Shield Master applied");
				return true;
			}else
				return false;
		}else
			return false;

	}

	/**
	 * Exact, case-sensitive name match against a fixed list; Tower shield is not a shield attack
	 * here.
	 */
	private boolean isShield(String wepName){
		String[] listShields={"Klar","Light shield","Heavy shield","Madu (leather/steel)","Spiked heavy shield","Spiked light shield"};

		for(String shield:listShields){
			if(wepName.equals(shield))
				return true;
		}
		return false;
	}

	/**
	 * Attack ability codes 0, 1, 3 and 5 read the ability with the same index. Any code outside 0
	 * to 5 gives a bonus of 0.
	 */
	private int getStatAttack(WeaponDefinition wepDef,int apArrayPos){
		int relevantStat=wepDef.getAttackAbility();


		int bonus=0;

		//Attack ability 2 and 4 map to ability scores 4 and 2.
		switch(relevantStat){
			case 0:
				bonus=new AbilityScoreReport(mainActivity.getDataControl(),apArrayPos,true).getAbilityBonus(0);
				break;
			case 1:
				bonus=new AbilityScoreReport(mainActivity.getDataControl(),apArrayPos,true).getAbilityBonus(1);
				break;
			case 2:
				bonus=new AbilityScoreReport(mainActivity.getDataControl(),apArrayPos,true).getAbilityBonus(4);
				break;
			case 3:
				bonus=new AbilityScoreReport(mainActivity.getDataControl(),apArrayPos,true).getAbilityBonus(3);
				break;
			case 4:
				bonus=new AbilityScoreReport(mainActivity.getDataControl(),apArrayPos,true).getAbilityBonus(2);
				break;
			case 5:
				bonus=new AbilityScoreReport(mainActivity.getDataControl(),apArrayPos,true).getAbilityBonus(5);
				break;
		}
		return bonus;

	}

	/**
	 * A weapon counts as double when its damage array has more than one entry.
	 */
	private boolean isDouble(WeaponDefinition wepDef){
		boolean isDouble=false;

		WeaponInformation wepInformation =mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(wepDef.getWeaponName());

		if(wepInformation.getDamage().length>1)
			isDouble=true;

		return isDouble;

	}

	//Check if the character has the original Monk.
	private boolean hasOriginalMonk(int apArrayPos){
		// Class level at this position is made zero-based, so any value above -1 means at least
		// one Monk level.
		if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Monk"))
			if(mainActivity.getDataControl().tempData.getHashMapClasses().get("Monk").getClassLevelAtCharacterLevel(apArrayPos)-1>-1)
				return true;

		return false;
	}

	//Check if the character has the Brawler
	private boolean hasBrawler(int apArrayPos){
		// Same test as hasOriginalMonk, applied to the Brawler class entry.
		if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Brawler"))
			if(mainActivity.getDataControl().tempData.getHashMapClasses().get("Brawler").getClassLevelAtCharacterLevel(apArrayPos)-1>-1)
				return true;

		return false;
	}



}
