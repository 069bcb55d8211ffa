/*
 * Gathers the effects of every worn piece of pet equipment and folds them into bonus totals, all
 * in the constructor. Effects are sorted into lists by kind. Save, skill, ability, initiative and
 * defense bonuses are then summed with one stacking rule: untyped bonuses all add, and within each
 * bonus type only the highest amount counts. Before the skill totals are built, the worn armor's
 * special abilities and material add competence skill bonuses of their own. Attack, damage and
 * armor effects are kept as raw lists for other reports to read.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.EquipmentHolder;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomAbilityIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomArmorIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomAttackIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomCombatDefenseIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomDamageIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomInitiativeIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomInterface;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomSaveBonus;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomSkillBonus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PetEquipmentReport {
	/**
	 * Save bonuses use indices 0-2 and stat bonuses 0-5. The getters return these arrays
	 * themselves, so callers share them.
	 */
	private int[] saveEquipBonus = new int[3],statEquipBonus = new int [6];
	private List<String> listChangeNotes = new ArrayList<String>();
	private int initativeEquipBonus=0, cmbEquipBonus=0, cmdEquipBonus=0;
	private HashMap<String,Integer> hashMapSkillEquipBonus = new HashMap<String,Integer>();
	private ArrayList<CustomAbilityIncrease> listCustomAbilityIncrease = new ArrayList<CustomAbilityIncrease>();
	private ArrayList<CustomSaveBonus> listCustomSaveBonus = new ArrayList<CustomSaveBonus>();
	private ArrayList<CustomSkillBonus> listCustomSkillBonus = new ArrayList<CustomSkillBonus>();
	private ArrayList<CustomInitiativeIncrease> listCustomInitiativeIncrease = new ArrayList<CustomInitiativeIncrease>();
	private ArrayList<CustomCombatDefenseIncrease> listCustomCombatDefenseIncrease = new ArrayList<CustomCombatDefenseIncrease>();
	private ArrayList<CustomAttackIncrease> listCustomAttackIncrease = new ArrayList<CustomAttackIncrease>();
	private ArrayList<CustomDamageIncrease> listCustomDamageIncrease = new ArrayList<CustomDamageIncrease>();
	private ArrayList<CustomArmorIncrease> listCustomArmorIncrease = new ArrayList<CustomArmorIncrease>();
	private PetControl petControl;
	public PetEquipmentReport(PetControl petControl) {
		this.petControl = petControl;
		for(String key : petControl.getPetDefinition().getHashMapProfileEquipment().keySet()) {
			if(petControl.getPetDefinition().getHashMapProfileEquipment().get(key).isWorn()) {
				// Equipment is matched by its profile key against the defined equipment table. A
				// worn key with no definition adds nothing.
				EquipmentInformation tempItem = petControl.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().get(key);
				if(tempItem!=null) {
					for(CustomInterface item : tempItem.getHashMapEquipmentEffects().values()) {
						// The trait reference code picks the list, and the effect is cast to that
						// list's interface. Codes not listed here are ignored.
						switch (item.getTraitReference()) {
						case 2: 
							listCustomSaveBonus.add((CustomSaveBonus) item);
							break;
						case 3: 
							listCustomSkillBonus.add((CustomSkillBonus) item);
							break;
						case 4: 
							listCustomAbilityIncrease.add((CustomAbilityIncrease) item);
							break;
						case 6: 
							listCustomInitiativeIncrease.add((CustomInitiativeIncrease) item);
							break;
						case 7: 
							listCustomAttackIncrease.add((CustomAttackIncrease) item);
							break;
						case 8: 
							listCustomDamageIncrease.add((CustomDamageIncrease) item);
							break;
						case 9: 
							listCustomArmorIncrease.add((CustomArmorIncrease) item);
							break;
						case 10: 
							listCustomCombatDefenseIncrease.add((CustomCombatDefenseIncrease) item);
							break;
						default: 
							break;
						}
					}
				}
			}
		}
		// Groups typed save bonuses by save index, then by bonus type, so that the highest per
		// group can be picked below.
		HashMap<Integer, HashMap<String, ArrayList<CustomSaveBonus>>> tempHash = new HashMap<Integer, HashMap<String,ArrayList<CustomSaveBonus>>>();  
		for(CustomSaveBonus item: listCustomSaveBonus) {
			if(item.getBonusType().equals(Constants.UNTYPED)) {
				// An untyped bonus with a save reference below 3 goes to that one save; any other
				// reference adds it to all three.
				if(item.getSaveRef()<3) {
					saveEquipBonus[item.getSaveRef()]+=item.getAmount();
				}else {
					for(int i = 0; i<3;i++) {
						saveEquipBonus[i]+=item.getAmount();	
					}
				}
			}else {
				// A typed bonus with reference 3 is filed under each of the three saves, so it
				// competes with same-type bonuses on every save.
				if(item.getSaveRef()==3) {
					for(int i = 0; i<3;i++) {						
						if(!tempHash.containsKey(i)) {
							tempHash.put(i, new HashMap<String, ArrayList<CustomSaveBonus>>());
						}
						if(!tempHash.get(i).containsKey(item.getBonusType())) {
							tempHash.get(i).put(item.getBonusType(), new ArrayList<CustomSaveBonus>());
						}
						tempHash.get(i).get(item.getBonusType()).add(item);
					}
				}else {
					if(!tempHash.containsKey(item.getSaveRef())) {
						tempHash.put(item.getSaveRef(), new HashMap<String, ArrayList<CustomSaveBonus>>());
					}
					if(!tempHash.get(item.getSaveRef()).containsKey(item.getBonusType())) {
						tempHash.get(item.getSaveRef()).put(item.getBonusType(), new ArrayList<CustomSaveBonus>());
					}
					tempHash.get(item.getSaveRef()).get(item.getBonusType()).add(item);
				}
			}
		}
		// Takes the highest amount in each save and type group. The search starts at 0, so typed
		// penalties are dropped: +1 and +2 resistance on all saves give +2 to each.
		for(int key : tempHash.keySet()) {
			for(String key2 : tempHash.get(key).keySet()) {
				int amount = 0;
				for(CustomSaveBonus item: tempHash.get(key).get(key2)) {
					if(item.getAmount()>amount) {
						amount = item.getAmount();
					}
				}
				saveEquipBonus[key]+=amount;	
			}
		}
		// Armor abilities become competence skill bonuses before the skill totals are built.
		// Because they share a type, they don't stack: Shadow with Shadow, improved yields Stealth
		// +10, not +15.
		ArmorDefinition armorDefinition = petControl.getPetDefinition().getArmorDefinition();
		if(armorDefinition!=null) {
			if(armorDefinition.isWorn()) {
				if(armorDefinition.getListEffects().contains("Jousting")) {
					listCustomSkillBonus.add(new CustomSkillBonus("jousting", -1, Skills.RIDE,5,Constants.COMPETENCE));
				}
				if(armorDefinition.getListEffects().contains("Shadow")) {
					listCustomSkillBonus.add(new CustomSkillBonus("shadow", -1, Skills.STEALTH,5,Constants.COMPETENCE));
				}
				if(armorDefinition.getListEffects().contains("Shadow, improved")) {
					listCustomSkillBonus.add(new CustomSkillBonus("improved shadow", -1, Skills.STEALTH,10,Constants.COMPETENCE));
				}
				if(armorDefinition.getListEffects().contains("Shadow, greater")) {
					listCustomSkillBonus.add(new CustomSkillBonus("greater shadow", -1, Skills.STEALTH,15,Constants.COMPETENCE));
				}
				if(armorDefinition.getListEffects().contains("Slick")) {
					listCustomSkillBonus.add(new CustomSkillBonus("slick", -1, Skills.ESCAPE_ARTIST,5,Constants.COMPETENCE));
				}
				if(armorDefinition.getListEffects().contains("Slick, improved")) {
					listCustomSkillBonus.add(new CustomSkillBonus("improved slick", -1, Skills.ESCAPE_ARTIST,10,Constants.COMPETENCE));
				}
				if(armorDefinition.getListEffects().contains("Slick, greater")) {
					listCustomSkillBonus.add(new CustomSkillBonus("greater slick", -1, Skills.ESCAPE_ARTIST,15,Constants.COMPETENCE));
				}
				if(armorDefinition.getMaterial().equals("Griffon Mane")) {
					listCustomSkillBonus.add(new CustomSkillBonus("griffon", -1, Skills.FLY,2,Constants.COMPETENCE));
				}
				
			}
		}
		HashMap<String, HashMap<String, ArrayList<CustomSkillBonus>>> tempHash2 = new HashMap<String, HashMap<String,ArrayList<CustomSkillBonus>>>();  
		for(CustomSkillBonus item: listCustomSkillBonus) {
			// Every named skill gets a starting entry of 0, so the typed pass below can read it
			// for skills that only have typed bonuses.
			if(!hashMapSkillEquipBonus.containsKey(item.getSkillName())) {
				hashMapSkillEquipBonus.put(item.getSkillName(), 0);
			}
			if(item.getBonusType().equals(Constants.UNTYPED)) {
				int temp = hashMapSkillEquipBonus.get(item.getSkillName());
				temp += item.getAmount();
				hashMapSkillEquipBonus.put(item.getSkillName(), temp);
			}else {
				if(!tempHash2.containsKey(item.getSkillName())) {
					tempHash2.put(item.getSkillName(), new HashMap<String, ArrayList<CustomSkillBonus>>());
				}
				if(!tempHash2.get(item.getSkillName()).containsKey(item.getBonusType())) {
					tempHash2.get(item.getSkillName()).put(item.getBonusType(), new ArrayList<CustomSkillBonus>());
				}
				tempHash2.get(item.getSkillName()).get(item.getBonusType()).add(item);
			}
		}
		// Adds the highest amount of each bonus type to that skill's running total.
		for(String key : tempHash2.keySet()) {
			for(String key2 : tempHash2.get(key).keySet()) {
				int amount = 0;
				for(CustomSkillBonus item: tempHash2.get(key).get(key2)) {
					if(item.getAmount()>amount) {
						amount = item.getAmount();
					}
				}
				int temp = hashMapSkillEquipBonus.get(key);
				temp += amount;
				hashMapSkillEquipBonus.put(key, temp);
			}
		}
		HashMap<Integer, HashMap<String, ArrayList<CustomAbilityIncrease>>> tempHash3 = new HashMap<Integer, HashMap<String,ArrayList<CustomAbilityIncrease>>>();  
		for(CustomAbilityIncrease item: listCustomAbilityIncrease) {
			if(item.getBonusType().equals(Constants.UNTYPED)) {
				// The stat reference is used directly as the array index.
				statEquipBonus[item.getStatRef()]+=item.getAmount();
			}else {
				if(!tempHash3.containsKey(item.getStatRef())) {
					tempHash3.put(item.getStatRef(), new HashMap<String, ArrayList<CustomAbilityIncrease>>());
				}
				if(!tempHash3.get(item.getStatRef()).containsKey(item.getBonusType())) {
					tempHash3.get(item.getStatRef()).put(item.getBonusType(), new ArrayList<CustomAbilityIncrease>());
				}
				tempHash3.get(item.getStatRef()).get(item.getBonusType()).add(item);
			}
		}
		// Same highest-per-type rule for ability bonuses; typed penalties are dropped because the
		// search starts at 0.
		for(int key : tempHash3.keySet()) {
			for(String key2 : tempHash3.get(key).keySet()) {
				int amount = 0;
				for(CustomAbilityIncrease item: tempHash3.get(key).get(key2)) {
					if(item.getAmount()>amount) {
						amount = item.getAmount();
					}
				}
				statEquipBonus[key]+=amount;
			}
		}
		HashMap<String, ArrayList<CustomInitiativeIncrease>> tempHash4 = new HashMap<String, ArrayList<CustomInitiativeIncrease>>();  
		// Initiative uses the same rule: untyped amounts add, and typed ones are grouped so that
		// only the best of each type counts.
		for(CustomInitiativeIncrease item: listCustomInitiativeIncrease) {
			if(item.getBonusType().equals(Constants.UNTYPED)) {
				initativeEquipBonus+=item.getAmount();
			}else {
				if(!tempHash4.containsKey(item.getBonusType())) {
					tempHash4.put(item.getBonusType(), new ArrayList<CustomInitiativeIncrease>());
				}
				tempHash4.get(item.getBonusType()).add(item);
			}
		}
		for(String key : tempHash4.keySet()) {
			int amount = 0;
			for(CustomInitiativeIncrease item: tempHash4.get(key)) {
				if(item.getAmount()>amount) {
					amount = item.getAmount();
				}
			}
			initativeEquipBonus+=amount;
		}
		HashMap<String, ArrayList<CustomCombatDefenseIncrease>> tempHash5 = new HashMap<String, ArrayList<CustomCombatDefenseIncrease>>();  
		// Combat defense bonuses follow the same untyped-sum, typed-maximum rule.
		for(CustomCombatDefenseIncrease item: listCustomCombatDefenseIncrease) {
			if(item.getBonusType().equals(Constants.UNTYPED)) {
				cmdEquipBonus+=item.getAmount();
			}else {
				if(!tempHash5.containsKey(item.getBonusType())) {
					tempHash5.put(item.getBonusType(), new ArrayList<CustomCombatDefenseIncrease>());
				}
				tempHash5.get(item.getBonusType()).add(item);
			}
		}
		for(String key : tempHash5.keySet()) {
			int amount = 0;
			for(CustomCombatDefenseIncrease item: tempHash5.get(key)) {
				if(item.getAmount()>amount) {
					amount = item.getAmount();
				}
			}
			cmdEquipBonus+=amount;
		}	

	}

	public int[] getSaveEquipBonus() {
		return saveEquipBonus;
	}

	public int[] getStatEquipBonus() {
		return statEquipBonus;
	}

	public List<String> getListChangeNotes() {
		return listChangeNotes;
	}

	public int getInitativeEquipBonus() {
		return initativeEquipBonus;
	}

	public int getCmbEquipBonus() {
		return cmbEquipBonus;
	}

	public int getCmdEquipBonus() {
		return cmdEquipBonus;
	}

	public ArrayList<CustomArmorIncrease> getListCustomArmorIncreaseItems() {
		return listCustomArmorIncrease;
	}

	public HashMap<String, Integer> getHashMapSkillEquipBonus() {
		return hashMapSkillEquipBonus;
	}
	/**
	 * Returns true only if the named item is in the pet's equipment profile and marked worn; an
	 * unknown name gives false.
	 */
	public boolean isWearingEquipment(String nameEquipment) {
		for(String key : petControl.getPetDefinition().getHashMapProfileEquipment().keySet()) {
			if(key.equals(nameEquipment) && petControl.getPetDefinition().getHashMapProfileEquipment().get(key).isWorn()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returned unprocessed; stacking for attack and damage effects is left to whoever reads these
	 * lists.
	 */
	public ArrayList<CustomAttackIncrease> getListCustomAttackIncrease() {
		return listCustomAttackIncrease;
	}

	public ArrayList<CustomDamageIncrease> getListCustomDamageIncrease() {
		return listCustomDamageIncrease;
	}

}
