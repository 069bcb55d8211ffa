/*
 * Builds the statistics of a familiar pet from its familiar data entry, which is looked up by the
 * pet definition's animal type, and from values copied off the master into petControl.petFlags.
 * The overridden setters fill the inherited stat fields, and getEffectiveMasterLevel drives hit
 * dice, spell resistance, ability scores, natural armor, feat count and which specials are active.
 * load and newCompanionSelected change shared state in a set order: awarded feats, special-text
 * links, armor items and default skill ranks in petControl.petTempData, plus the pet definition's
 * maps. When switching type, everything tied to the old type is removed before the new type is
 * set, because those removals look the type up again.
 */
package com.belsatro.pathbuilder.pets.petReports;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataItems.CompanionAttackInformation;
import com.belsatro.pathbuilder.data.dataItems.FamiliarInformation;
import com.belsatro.pathbuilder.data.dataholders.SkillWrapper;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.feats.effects.FeatEffectsInterface;
import com.belsatro.pathbuilder.feats.effects.PetFeatEffectsAnimalCompanion;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petActions.PetActionFeats;
import com.belsatro.pathbuilder.pets.petActions.PetActionSpecials;
import com.belsatro.pathbuilder.pets.petActions.petActionsAnimal.PetActionArchetypes;
import com.belsatro.pathbuilder.pets.petData.dataFamiliars.FamiliarSpecialData;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.CompanionWeaponDefinition;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.PetDefinition;
import com.belsatro.pathbuilder.pets.petReports.petSpecialMethods.PetSpecialItemMethod;
import com.belsatro.pathbuilder.pets.petReports.petSpecialMethods.PetSpecialMethods;
import com.belsatro.pathbuilder.pets.petReports.petSpecialMethods.PetSpecialMethodsEidlonFamiliar;
import com.belsatro.pathbuilder.pets.petReports.subreports.PetEvolutionPointReportInterface;
import com.belsatro.pathbuilder.pets.petReports.subreports.familiarReports.PetFamiliarEvolutionPointReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.familiarReports.PetSpeedReportFamiliar;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetSavesBonusReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PetReportFamiliar extends PetReport{

	private PetSpecialMethodsEidlonFamiliar petSpecialMethodsEidlonFamiliar;
	private PetFeatEffectsAnimalCompanion petFeatEffectsAnimalCompanion;
	
	/**
	 * Both helpers are created once here and handed out by getPetSpecialMethods and
	 * getFeatEffectsInterface, so callers always share the same instances.
	 */
	public PetReportFamiliar(MainActivity v, PetControl c) {
		super(v, c);
		petSpecialMethodsEidlonFamiliar = new PetSpecialMethodsEidlonFamiliar(v);
		petFeatEffectsAnimalCompanion = new PetFeatEffectsAnimalCompanion(v, c);
	}
	
	/**
	 * A familiar's hit dice equal its effective master level, so HD changes with the master's
	 * level, boon companion and druid adjustment.
	 */
	@Override
	protected void setHD() {
		HD =  getEffectiveMasterLevel();
	}

	@Override
	protected void setBAB() {
		BAB = petControl.petFlags.masterBAB;
	}

	/**
	 * Base saves start at 2, 2 and 0 and each rises to the master's base save when that is higher;
	 * modifiers are then added on top. The ability bonus indices follow the order used in
	 * getBaseAbilityScores: Con (2) for Fort, Dex (1) for Reflex and Wis (4) for Will. Only Reflex
	 * also takes asavirReflexBonus.
	 */
	@Override
	protected void setSaves(MainActivity v) {
		PetSavesBonusReport petSavesBonusReport = new PetSavesBonusReport(petControl, petAbilityScoreReport);
		int effectiveHD = HD;
		baseFort =2;
		baseReflex = 2;
		baseWill = 0;
		
		if (petControl.petFlags.masterBaseFort > baseFort) baseFort = petControl.petFlags.masterBaseFort;
		if (petControl.petFlags.masterBaseReflex > baseReflex) baseReflex = petControl.petFlags.masterBaseReflex;
		if (petControl.petFlags.masterBaseWill > baseWill) baseWill = petControl.petFlags.masterBaseWill;
		
		fort = baseFort;		fort+=petAbilityScoreReport.abilityScoresEquippedBonuses[2];
		fort += petSavesBonusReport.savesBonus[0];	
		fort += petEquipmentReport.getSaveEquipBonus()[0];
		
		reflex = baseReflex;		reflex+=petAbilityScoreReport.abilityScoresEquippedBonuses[1];
		reflex += petSavesBonusReport.savesBonus[1];
		reflex += petEquipmentReport.getSaveEquipBonus()[1];
		reflex +=petControl.petFlags.asavirReflexBonus;
		
		will = baseWill;	will+=petAbilityScoreReport.abilityScoresEquippedBonuses[4];
		will+=petSavesBonusReport.savesBonus[2];
		will += petEquipmentReport.getSaveEquipBonus()[2];
	}

	/**
	 * The final size is the familiar entry's size plus 1 when the definition is enlarged. The
	 * earlier assignment of 2 is always overwritten.
	 */
	@Override
	protected void setSize() {
		size = 2;
		int templateSize = 0;
		if (!petControl.getPetDefinition().isEnlarged()) templateSize = 0;
		else templateSize = 1;
		size = getFamiliarInformation().size + templateSize;
	}

	/**
	 * The speed sub-report reads the inherited effectiveMasterLevel field rather than calling
	 * getEffectiveMasterLevel, so that field must already be set before this runs.
	 */
	@Override
	protected void setSpeeds() {
	
		PetSpeedReportFamiliar petSpeedReportFamiliar = new PetSpeedReportFamiliar(petControl, effectiveMasterLevel, petEquipmentReport);
		landSpeed = petSpeedReportFamiliar.landSpeed;
		flySpeed = petSpeedReportFamiliar.flySpeed;
		
	}

	/**
	 * Template refs 1 to 4 map to the four named templates; 0 and any unknown ref keep "No
	 * template". getTemplateSpecials and getTemplateURL use the same numbering.
	 */
	@Override
	protected void setTemplateString() {
		templateString = "No template";
		
		int tref = petControl.getPetDefinition().getTemplateRef();
		switch(tref){
		case 0:{
			
			break;
		}
		case 1:{
			templateString = "Template: Celestial";
			break;
		}
		case 2:{
			templateString = "Template: Entropic";
			break;
		}
		case 3:{
			templateString = "Template: Fiendish";
			break;
		}
		case 4:{
			templateString = "Template: Resolute";
			break;
		}
		}
			
	}

	/**
	 * Class skills depend only on the familiar's creature type; a type missing from the static
	 * table yields an empty list.
	 */
	@Override
	public ArrayList<String> getListClassSkills() {
		ArrayList<String> listClassSkills = new ArrayList<String>();
		
		FamiliarInformation fi = getFamiliarInformation();
		
		if (Skills.HASHMAP_FAMILIAR_TYPE_CLASS_SKILLS.containsKey(fi.type)){
			
			String[] skillArr = Skills.HASHMAP_FAMILIAR_TYPE_CLASS_SKILLS.get(fi.type);
			
			for (int i = 0;i<skillArr.length;i++){
				listClassSkills.add(skillArr[i]);
			}
			
		}
		
		return listClassSkills;
		
	}

	/**
	 * Collects the special lines shown for the familiar. Each comma-separated item from the
	 * entry's text fields is also recorded in the special-URL map, keyed by its exact displayed
	 * text, so the entry's link can be found later.
	 */
	@Override
	public ArrayList<String> getListPetSpecificSpecials() {
		ArrayList<String> petSpecificSpecials = new ArrayList<String>();
		int masterLevel = getEffectiveMasterLevel();
		
	
		
		FamiliarInformation fi = getFamiliarInformation();
		
		String[] specials = new String[]{fi.senses, fi.aura, fi.defensiveAbilities, fi.resist, fi.dr, fi.weaknesses, fi.vulnerability, fi.specialAttacks};
		
		//Spell Resistance
			int srColumn = 0;
			if (masterLevel >= 11) srColumn = masterLevel+5;
			if (fi.sr > srColumn) srColumn = fi.sr;
		if (srColumn >0)	petSpecificSpecials.add("Spell Resistance: " + Integer.toString(srColumn));
				
					
		for (int i=0;i < specials.length;i++){
			String s = specials[i];
			// Empty fields are skipped, so a blank field adds no entries; items must be separated
			// by a comma and a space to split.
			if (s.length() > 0){
				String[] specArr = s.split(", ");
				for (int j=0;j<specArr.length;j++){
					petSpecificSpecials.add(specArr[j]);
					petControl.petTempData.getHashMapSpecialURLs().put(specArr[j],fi.url);
				}
				
			}
		}
		
		// Immunities get an "Immune: " prefix, and the URL map is keyed by the prefixed text to
		// match what is displayed.
		if (fi.immune.length() > 0){
			String[] specArr = fi.immune.split(", ");
			for (int i = 0;i<specArr.length;i++){
				String item = "Immune: " + specArr[i];
				petSpecificSpecials.add(item);
				petControl.petTempData.getHashMapSpecialURLs().put(item,fi.url);
			}
		}
		
		
		petSpecificSpecials.addAll(petControl.petSpecificDataInterface.getListStandardAndArchetypeSpecials(masterLevel));
		petSpecificSpecials.addAll(getTemplateSpecials(masterLevel));
		
		
		return petSpecificSpecials;
	}

	@Override
	public boolean hasRacialClimbSpeed() {
		
		FamiliarInformation fi = getFamiliarInformation();
		if (fi.climb > 0) return true;
		else return false;
		
	}

	@Override
	public boolean hasRacialSwimSpeed() {
		
		FamiliarInformation fi = getFamiliarInformation();
		if (fi.swim > 0) return true;
		else return false;
		
	}

	/**
	 * Imp companions take their own stored master level plus the druid adjustment, capped at 20,
	 * and skip all other rules here.
	 */
	@Override
	public int getEffectiveMasterLevel() {
		
		if (petControl.petFlags.isImpCompanion) {
			int masterLevel = petControl.petFlags.impCompanionMasterLevel + petControl.getPetDefinition().getDruidLevelAdjustment();
			if (masterLevel>20) masterLevel = 20;
			return masterLevel;
		}
		
		int effectiveMasterlevel = petControl.petFlags.baseEffectiveLevel;
		int masterLevel = petControl.petFlags.levelArrayPos;
		
		// Boon companion adds 4 before the cap. For example, baseEffectiveLevel 3 and
		// levelArrayPos 5 give 7, which the next line caps to 6.
		if (petControl.getPetDefinition().isBoonCompanion()) effectiveMasterlevel = effectiveMasterlevel+ 4;
		// The pre-increment makes the cap levelArrayPos + 1 (the array position plus one) and only
		// changes the local copy.
		if (effectiveMasterlevel>++masterLevel) effectiveMasterlevel = masterLevel;
		// The druid adjustment is applied after the cap, and the result is then clamped to 0..20.
		effectiveMasterlevel = effectiveMasterlevel + petControl.getPetDefinition().getDruidLevelAdjustment();
		if (effectiveMasterlevel>20) effectiveMasterlevel = 20;
		if (effectiveMasterlevel<0) effectiveMasterlevel = 0;
		Log.w(Constants.TAG, "returning master leveL 2 " + Integer.toString(effectiveMasterlevel));
		return effectiveMasterlevel;
		
	}

	/**
	 * Scores are stored in the order Str, Dex, Con, Int, Wis, Cha, and each rule below edits an
	 * index in that order.
	 */
	@Override
	public int[] getBaseAbilityScores() {
		FamiliarInformation fi = getFamiliarInformation();
		
		int[] abilityScores = new int[6];
		int hitDice = getEffectiveMasterLevel();
	abilityScores[0] = fi.abiStr;
	abilityScores[1] = fi.abiDex;
	abilityScores[2] = fi.abiCon;
	abilityScores[3] = fi.abiInt;
	abilityScores[4] = fi.abiWis;
	abilityScores[5] = fi.abiCha;
	//INT & CHA
	if (!petControl.petSpecificDataInterface.hashMapStandardSpecials.get("Intelligence Advancement").hasSpecialBeenReplaced()){
		int newInt = (int) Math.ceil((double)hitDice/2) + 5;
		if (newInt > abilityScores[3]) abilityScores[3] = newInt;
		
	}
	else{
	
		// Ambassador puts the same ceil(HD/2) + 5 floor on Cha and keeps Int at 6 or more.
		if (petControl.getPetDefinition().getListArchetypes().contains("Ambassador")){
			int newCha = (int) Math.ceil((double)hitDice/2) + 5;
			if (newCha > abilityScores[5]) abilityScores[5] = newCha;
			if (abilityScores[3] < 6) abilityScores[3] = 6;
		}
		
		// Mauler adds 1 Str for each odd level from 3 to 19 reached; HD 10 reaches 3, 5, 7 and 9,
		// so it adds 4.
		if (petControl.getPetDefinition().getListArchetypes().contains("Mauler")){
			int[] maulerLevels = new int[]{3,5,7,9,11,13,15,17,19};
			int strBonus = 0;
			for (int i = 0; i<maulerLevels.length;i++){
				if (hitDice >= maulerLevels[i]) strBonus++;
			}
			abilityScores[0] =abilityScores[0] + strBonus; 
			
		if (abilityScores[3] < 6) abilityScores[3] = 6;
		}
		
		// Sage uses a steeper Int floor of HD + 5, so HD 7 gives at least 12.
		if (petControl.getPetDefinition().getListArchetypes().contains("Sage")){
				int newInt = hitDice + 5;
				if (newInt > abilityScores[3]) abilityScores[3] = newInt;
			}
		
		
	}
	
	//EYE FOR TALENT, SHAMAN ENHANCEMENT
	if (petControl.petFlags.eyeForTalent || petControl.petFlags.shamanEnhancement){
				// Either flag adds 2 to the single ability index stored in the pet definition, so
				// that index must be within 0..5.
				abilityScores[petControl.getPetDefinition().getEyeForTalent()] +=2;
			}
	
	// The arch familiar bonus of +5 Int comes after every floor above, so it stacks on the raised
	// value.
	if (petControl.petFlags.archFamiliar) abilityScores[3] = abilityScores[3]+5;
	
		
		return abilityScores;
	}

	/**
	 * Natural armor is floor(HD/2) + the entry's natural value + 1. Sage first halves HD (at least
	 * 1), so HD 7 becomes 3 and gives 1 + natural + 1. Iceplant adds 2 at the end.
	 */
	@Override
	public int getBaseNaturalArmor() {
		int hitDice = getEffectiveMasterLevel();
		
		if (petControl.getPetDefinition().getListArchetypes().contains("Sage")){
			hitDice = (int) Math.floor((double)hitDice/2);
			if (hitDice < 1) hitDice = 1;
		}
		
		FamiliarInformation fi = getFamiliarInformation();
		 int rNatArmor =  (int) Math.floor((double)hitDice/2) + fi.natural +1;
		if (petControl.petFlags.iceplant) rNatArmor = rNatArmor + 2;
		return rNatArmor;
	}

	/**
	 * An empty array means familiars get no feat choices from this level schedule; their feat
	 * count comes from getNumberOfFeats.
	 */
	@Override
	public int[] getFeatChoiceLevels() {
		return new int[0];
	}

	/**
	 * Hit points are the master's HP halved and rounded down, or quartered for Figment; for
	 * example, 45 gives 22, or 11 for Figment.
	 */
	@Override
	public int getHitPoints() {
		int hitpoints = 0;
		int divisor = 2;
		
		if (petControl.getPetDefinition().getListArchetypes().contains("Figment")) divisor = 4;
		
		hitpoints = (int) Math.floor((double)petControl.petFlags.masterHP/divisor);
		
		return hitpoints;
	}

	/**
	 * Only the Sage archetype gives the familiar skills of its own, and getSkillPointsPerLevel
	 * gives it 2 points a level; every other familiar reports none.
	 */
	@Override
	public boolean hasSkills() {
		boolean hs = false;
		if (petControl.getPetDefinition().getListArchetypes().contains("Sage")) hs = true;
		return hs;
	}

	@Override
	public int getSkillPointsPerLevel() {
		int skillpoints = 0;
		
		if (petControl.getPetDefinition().getListArchetypes().contains("Sage")) skillpoints +=2;
		
		return skillpoints;
	}

	/**
	 * An empty array means no ability score increases at levels for familiars.
	 */
	@Override
	public int[] getAbilityIncreaseLevels() {
		return new int[0];
	}

	@Override
	public PetSpecialMethods getPetSpecialMethods() {
		
		return petSpecialMethodsEidlonFamiliar;
	
	}

	@Override
	public FeatEffectsInterface getFeatEffectsInterface() {
		
		return petFeatEffectsAnimalCompanion;
		
	}

	/**
	 * The raw cast turns the familiar entry's attack list into the expected element type; the list
	 * is returned as held by the entry.
	 */
	@Override
	public ArrayList<CompanionAttackInformation> getListCompanionAttackInformation(
			PetReport pr) {
		
		
		return (ArrayList) getFamiliarInformation().listCompanionAttacks;
	}

	@Override
	public PetEvolutionPointReportInterface getPetEvolutionPointReport(PetReport pr) {
		
		return new PetFamiliarEvolutionPointReport(pr);
	}

	/**
	 * First toggles the definition's single named archetype, unless it is "No archetype". It then
	 * runs the effect of each standard special that is not replaced, has an effect entry and is
	 * unlocked.
	 */
	@Override
	public void activateSpecials(boolean activate) {
		
		
		if (!petControl.getPetDefinition().getArchetype().equals("No archetype")){
			String archetypeName = petControl.getPetDefinition().getArchetype();
			PetActionArchetypes petActionArchetypes = new PetActionArchetypes(petControl);
			petActionArchetypes.activateDeactivateArchetype(archetypeName, activate);
		}
		
		// classLevel is zero-based to match getClassLevelArrayPosActivated. For example, effective
		// level 5 gives 4, so a special unlocked at position 6 stays inactive.
		int classLevel = getEffectiveMasterLevel() -1;
		FamiliarSpecialData familiarSpecialData = (FamiliarSpecialData) petControl.petSpecificDataInterface;
		
		Iterator<String> it = familiarSpecialData.hashMapStandardSpecials.keySet().iterator();
		while (it.hasNext()){
			String specialName = it.next();
			ClassSpecialInformation csi = familiarSpecialData.hashMapStandardSpecials.get(specialName);
			boolean activatable = true;
			
			if (!csi.hasSpecialBeenReplaced() && familiarSpecialData.hashMapEffects.containsKey(specialName)) {
				if (classLevel < csi.getClassLevelArrayPosActivated()) activatable = false;
				if (activatable) familiarSpecialData.hashMapEffects.get(specialName).execute(petControl, activate);
					
				
		
			}
				
		}//end while
		
	}

	/**
	 * The definition must exist before anything reads getPetDefinition, so setNewPetDefinition
	 * runs first. Free feats, skill ranks, armor and specials follow, then every listed archetype
	 * is activated.
	 */
	@Override
	public void load(MainActivity v) {
		
		setNewPetDefinition();
		setNewCompanionFreeFeats(v);
		setDefaultSkillRanks();
		addRemoveRandomArmor(true);
		petControl.getPetReport().activateSpecials(true);
		PetActionArchetypes pa = new PetActionArchetypes(petControl);
		
		Iterator<String> it = petControl.getPetDefinition().getListArchetypes().iterator();
		while (it.hasNext()){
			String type = it.next();
			pa.activateDeactivateArchetype(type, true);
		}
		
		FamiliarInformation fi = getFamiliarInformation();
		//check for improved familiar
		if (fi.improved){
			petControl.petSpecificDataInterface.hashMapStandardSpecials.get("Speak With Animals").setSpecialReplaced(true);
			if (fi.type.toLowerCase().equals("outsider")){
				setOutsiderExtraSkills(true);
			}
		}
		//activate specials choices
		PetActionSpecials pas = new PetActionSpecials(petControl);
		// Saved special choices are applied after the archetypes and outsider choices are
		// registered, so they can find their choice lists.
		pas.activateSpecialChoicesOnLoad();
		
		
		// This runs last so its replacements win over any reset done earlier in the load.
		checkFeatFamiliarBondWithoutImproved();
	}

	/**
	 * Everything tied to the old type is undone while the animal type is still the old value,
	 * because the feat keys, armor lookup and entry lookup all use the current type. Only then is
	 * the new type set and rebuilt.
	 */
	@Override
	public void newCompanionSelected(MainActivity v, String newType) {
		
	clearOldCompanionFeats(v);
	addRemoveRandomArmor(false);
	setOutsiderExtraSkills(false);
	PetActionArchetypes ar = new PetActionArchetypes(petControl);
	ar.activateDeactivateAllArchetypes(false);
	petControl.getPetDefinition().getListArchetypes().clear();
	petControl.petSpecificDataInterface.hashMapStandardSpecials.get("Speak With Animals").setSpecialReplaced(false);
	petControl.getPetDefinition().setAnimalType(newType);
	setDefaultWeaponDefinitions();
	setNewCompanionFreeFeats(v);
	FamiliarInformation fi = getFamiliarInformation();
	// Improved familiars are reset to template 0 and lose Speak With Animals again, since the
	// earlier line cleared that replacement for every type.
	if (fi.improved){
	petControl.getPetDefinition().setTemplateRef(0);
		petControl.petSpecificDataInterface.hashMapStandardSpecials.get("Speak With Animals").setSpecialReplaced(true);	
	}
	setDefaultSkillRanks();
	if (fi.type.toLowerCase().equals("outsider")){
		setOutsiderExtraSkills(true);
	}
	addRemoveRandomArmor(true);
	//check red text feats
	PetActionFeats pa = new PetActionFeats(v, petControl);
	pa.checkAndRedTextFeats();
	
	// The refresh happens before the familiar-bond check, so that check's replacements are applied
	// after the refresh.
	petControl.refreshInfo();
	
	checkFeatFamiliarBondWithoutImproved();

	}
	
	/**
	 * When the master has the familiar-bond flag, the five listed standard specials are marked
	 * replaced; all five keys must exist in the standard specials map.
	 */
	private void checkFeatFamiliarBondWithoutImproved(){
		if (petControl.petFlags.featFamiliarBondWithoutImproved){
			petControl.petSpecificDataInterface.hashMapStandardSpecials.get("Deliver Touch Spells").setSpecialReplaced(true);
			petControl.petSpecificDataInterface.hashMapStandardSpecials.get("Scry on Familiar").setSpecialReplaced(true);
			petControl.petSpecificDataInterface.hashMapStandardSpecials.get("Speak With Animals").setSpecialReplaced(true);
			petControl.petSpecificDataInterface.hashMapStandardSpecials.get("Spell Resistance").setSpecialReplaced(true);
			petControl.petSpecificDataInterface.hashMapStandardSpecials.get("Share Spells").setSpecialReplaced(true);
		}
	}
	
	/**
	 * When activated, one choice entry is built per skill in the static skill data, all pointing
	 * to the eidolonClassSkillChoice effect. The same map is registered under all four outsider
	 * choice names.
	 */
	private void setOutsiderExtraSkills(boolean activate){
		
		if (activate){
			
			HashMap<String, ClassSpecialChoiceInformation> choiceList = new HashMap<String, ClassSpecialChoiceInformation>();
			
			Iterator<String> it = petControl.getDataControl().staticData.hashMapSkillInformation.keySet().iterator();
			while (it.hasNext()){
				ClassSpecialChoiceInformation csci = new ClassSpecialChoiceInformation();
				csci.setRef("https://www.d20pfsrd.com/bestiary/rules-for-monsters/Creature-types/#TOC-Outsider");
				csci.setSource("CRB");
				csci.setDescription("Due to their varied nature, outsiders also receive 4 additional class skills determined by the creature\u2019s theme.");
				csci.setItemGroup("Eidolon Specials");
				csci.setEffectMethod("eidolonClassSkillChoice");
				
				choiceList.put(it.next(), csci);
			}
			
			petControl.petSpecificDataInterface.getHashMapAllSpecialsChoices().put("Outsider Class Skill Choice 1", choiceList );
			petControl.petSpecificDataInterface.getHashMapAllSpecialsChoices().put("Outsider Class Skill Choice 2", choiceList );
			petControl.petSpecificDataInterface.getHashMapAllSpecialsChoices().put("Outsider Class Skill Choice 3", choiceList );
			petControl.petSpecificDataInterface.getHashMapAllSpecialsChoices().put("Outsider Class Skill Choice 4", choiceList );
			//set previous choices
			FamiliarInformation fi = getFamiliarInformation();
			// Stored skills are separated by "&". Up to four are restored in order, and only into
			// slots the definition has not already filled, so an earlier user choice is not
			// overwritten.
			if (fi.extraClassSkills.length() > 0){
				String[] skills = fi.extraClassSkills.split("&");
				for (int i = 0;i<4;i++){
					if (i < skills.length){
						String specName = "Outsider Class Skill Choice " + Integer.toString(i+1);
						if (!petControl.getPetDefinition().getHashMapSpecialChoices().containsKey(specName)){
							if (skills[i] != null){
								petControl.getPetDefinition().getHashMapSpecialChoices().put(specName, skills[i]);
								PetSpecialItemMethod pm = petControl.getPetReport().getPetSpecialMethods().getHashMapSpecialMethods().get("eidolonClassSkillChoice");
								// The effect is run for each restored choice so the skill becomes
								// a class skill straight away, not just recorded.
								pm.execute(petControl, true, specName);
							}
						}
					}
				}
			}
		}
		else{// remove selections and effects
		
			// On removal, effects are reversed first while the choices are still recorded; then
			// both the selections and the offered choice lists drop all four keys.
			for (int i = 0;i<4;i++){
				String specName = "Outsider Class Skill Choice " + Integer.toString(i+1);
				//if is selected
				if (petControl.getPetDefinition().getHashMapSpecialChoices().containsKey(specName)){
					
					petControl.getPetReport().getPetSpecialMethods().getHashMapSpecialMethods().get("eidolonClassSkillChoice").execute(petControl, false, specName);
					
				}
				
			}
			
			//remove special choice from defaults
			petControl.getPetDefinition().getHashMapSpecialChoices().remove("Outsider Class Skill Choice 1");
			petControl.getPetDefinition().getHashMapSpecialChoices().remove("Outsider Class Skill Choice 2");
			petControl.getPetDefinition().getHashMapSpecialChoices().remove("Outsider Class Skill Choice 3");
			petControl.getPetDefinition().getHashMapSpecialChoices().remove("Outsider Class Skill Choice 4");
			
			petControl.petSpecificDataInterface.getHashMapAllSpecialsChoices().remove("Outsider Class Skill Choice 1");
			petControl.petSpecificDataInterface.getHashMapAllSpecialsChoices().remove("Outsider Class Skill Choice 2");
			petControl.petSpecificDataInterface.getHashMapAllSpecialsChoices().remove("Outsider Class Skill Choice 3");
			petControl.petSpecificDataInterface.getHashMapAllSpecialsChoices().remove("Outsider Class Skill Choice 4");
					
		}
		
	}
	
	
	@Override
	public void clearOldCompanionFeats(MainActivity v) {
		activateDeactivateFreeFeatsOnAnimalSelection(v, false);
		
	}
	
	private void setNewCompanionFreeFeats(MainActivity v){
		activateDeactivateFreeFeatsOnAnimalSelection(v,true);
	}

	/**
	 * Each master feat is awarded or withdrawn. Its extra info is stored under the feat name
	 * followed by the animal type, so removal has to run while the same type is set.
	 */
	private void activateDeactivateFreeFeatsOnAnimalSelection(MainActivity v, boolean activate){
				
				FamiliarInformation fi = getFamiliarInformation();
				PetActionFeats pa = new PetActionFeats(v, petControl);
			
				Iterator<String> it = petControl.petFlags.hashMapMasterFeats.keySet().iterator();
				while (it.hasNext()){
					String featName = it.next();
					String featExtraInfo = petControl.petFlags.hashMapMasterFeats.get(featName);
					String featSuffix = featName + petControl.getPetDefinition().getAnimalType();
					
					if (activate){
						if (featExtraInfo != null) {
							petControl.getPetDefinition().getHashMapFeatExtraInfo().put(featSuffix, featExtraInfo);
							}
					    // activateDeactivateFreeFeats is called once per feat after each list
					    // change, so the awarded list is re-applied each time it grows or shrinks.
					    petControl.petTempData.getListAwardedFeats().add(featName);
						pa.activateDeactivateFreeFeats(true, effectiveMasterLevel );
					}
					else{
						pa.activateDeactivateFreeFeats(false, effectiveMasterLevel );
						petControl.getPetDefinition().getHashMapFeatExtraInfo().remove(featSuffix);
						petControl.petTempData.getListAwardedFeats().remove(featName);
					}
					
					
				}//end iterate master feats list
				
			
				//check FamiliarInformation fi for extra feats requiring additional information
				if (fi.feats.length() > 0){
					// Entries are separated by "&". For example, "Skill Focus (Perception)" gives
					// the name "Skill Focus" and the extra info "Perception". Parse errors for one
					// entry are printed and the loop moves on.
					String[] specialArr = fi.feats.split("&");
					
					for (int i = 0;i<specialArr.length;i++){
						String featName = specialArr[i].split(" \\(")[0];
							try{
								String featSuffix = featName + petControl.getPetDefinition().getAnimalType();
								if (activate){
										
										if (specialArr[i].contains("(")){
											String featExtraInfo = specialArr[i].split("\\(")[1].split("\\)")[0];
											petControl.getPetDefinition().getHashMapFeatExtraInfo().put(featSuffix, featExtraInfo);
										}
										petControl.petTempData.getListAwardedFeats().add(featName);
										pa.activateDeactivateFreeFeats(true, effectiveMasterLevel );
										
										
									}
									else{//deactivate
										pa.activateDeactivateFreeFeats(false, effectiveMasterLevel );
										petControl.getPetDefinition().getHashMapFeatExtraInfo().remove(featSuffix);
										petControl.petTempData.getListAwardedFeats().remove(featName);
									}
							}//try
							catch(NullPointerException npe){
								npe.printStackTrace();
							}
							catch(ArrayIndexOutOfBoundsException aioob){
								aioob.printStackTrace();
							}
					
					}//end for
					
				}//end additional info on feats
			
				//add weapon feats for outsiders
				if (fi.type.toLowerCase().equals("outsider")){
					
					if (activate){
					petControl.petTempData.getListAwardedFeats().add("Weapon Proficiency, Martial(all)");
					petControl.petTempData.getListAwardedFeats().add("Weapon Proficiency, Simple");
					}
					else{
						petControl.petTempData.getListAwardedFeats().remove("Weapon Proficiency, Martial(all)");
						petControl.petTempData.getListAwardedFeats().remove("Weapon Proficiency, Simple");
					}
				}
				
				
			}

	/**
	 * A definition is created only when none exists for this pet ref. It defaults to "Cat", and
	 * its boon companion flag is set from the master's feats only at creation.
	 */
	@Override
	public void setNewPetDefinition() {
	
		
		if (petControl.getDataControl().getCharacterManager().getHashMapPetDefinitions().get(petControl.petFlags.petSelection.petRef) == null){
			PetDefinition pd = new PetDefinition();
			pd.setAnimalType("Cat");
			petControl.getDataControl().getCharacterManager().getHashMapPetDefinitions().put(petControl.petFlags.petSelection.petRef, pd);
			setDefaultWeaponDefinitions();
			
			//set boon companion
			if (petControl.petFlags.hasBoonCompanionFeats){
				petControl.getPetDefinition().setBoonCompanion(true);
			}
			else  petControl.getPetDefinition().setBoonCompanion(false);
			
		}
		
	}
	
	/**
	 * Only these three animal types get a bonus armor item, and all use the key "Familiar
	 * Deflection". Removal looks at the current type, so it must run before the type changes.
	 */
	private void addRemoveRandomArmor(boolean addArmor){
		String animalType = petControl.getPetDefinition().getAnimalType();
		
		if (animalType.equals("Smokeshade") || animalType.equals("Small Aether Elemental")){
			if (addArmor){
				petControl.petTempData.getHashMapArmorIncreaseItems().put("Familiar Deflection", new ArmorIncreaseItem("Pet", 0, Constants.DEFLECTION, 1, Constants.UNTYPED, "Familiar armor added"));
			}
			else{
				petControl.petTempData.getHashMapArmorIncreaseItems().remove("Familiar Deflection");
			}
		}
		
		if (animalType.equals("Tripurasura")){
			if (addArmor){
				petControl.petTempData.getHashMapArmorIncreaseItems().put("Familiar Deflection", new ArmorIncreaseItem("Pet", 0, Constants.INSIGHT, 1, Constants.UNTYPED, "Familiar armor added"));
			}
			else{
				petControl.petTempData.getHashMapArmorIncreaseItems().remove("Familiar Deflection");
			}
		}
		
		
		
	}
	
	/**
	 * Default ranks are reloaded from scratch each time. Entries look like "Stealth +4" separated
	 * by "&". Any malformed entry stops the parse, and the ranks read before it are kept.
	 */
	private void setDefaultSkillRanks(){
		FamiliarInformation fi = getFamiliarInformation();
		
		petControl.petTempData.getHashMapFamiliarkillRanks().clear();
		
		if (fi.skillRanks.length() > 0){
			String[] ranksArr;
			try{
			ranksArr = fi.skillRanks.split("&");
			for ( int i = 0;i<ranksArr.length;i++){
				String skillName = ranksArr[i].split(" \\+")[0];
				int ranks = Integer.parseInt(ranksArr[i].split(" \\+")[1]);
				petControl.petTempData.getHashMapFamiliarkillRanks().put(skillName, ranks);
			}	
			}
			catch(Exception psse){
				psse.printStackTrace();
			}
			
		}
		
	}

	
	/**
	 * One weapon definition is rebuilt for each attack in the entry, keyed 0, 1, 2 and so on in
	 * list order, so the keys line up with the attack list.
	 */
	@Override
	public void setDefaultWeaponDefinitions() {
		petControl.getPetDefinition().getHashMapWeaponDefinitions().clear();
	
		FamiliarInformation fi = getFamiliarInformation();
		
		
		
		int counter = 0;
		
		Iterator<CompanionAttackInformation> it = fi.listCompanionAttacks.iterator();
		while (it.hasNext()){
			CompanionAttackInformation cai = it.next();
			
			
			
			CompanionWeaponDefinition cwd = new CompanionWeaponDefinition();
			cwd.setAttackAbility(0);
			
			// Melee attacks use ability 1 when the entry's size is below 1 or its feats mention
			// weapon finesse, and ability 0 otherwise; ranged attacks always use 1.
			if (cai.isMelee()){
				if (fi.size < 1 || fi.feats.toLowerCase().contains("weapon finesse")){
				cwd.setAttackAbility(1);
				}
			}
			else{//ranged dex based
				cwd.setAttackAbility(1);
			}
			
			cwd.setDamageAbility(cai.getStrengthToApply() );
			
			// An attack whose primarySecondary value is 1 has its damage ability overridden with
			// 1, whatever getStrengthToApply returned.
			if (cai.getPrimarySecondary() == 1) cwd.setDamageAbility(1);
			
			petControl.getPetDefinition().getHashMapWeaponDefinitions().put(counter, cwd);
			counter++;
		}
		
	}
	
	/**
	 * One feat is counted for each threshold in the list the master has reached; for example,
	 * level 9 reaches 1, 2, 5 and 8, giving 4 feats.
	 */
	public int getNumberOfFeats(){
		
		int masterLevel = petControl.getPetReport().getEffectiveMasterLevel();
		int[] masterLevelArray = new int[]{1,2,5,8,10,13,16,18};
		int featCount = 0;
		
		for (int i = 0;i<masterLevelArray.length;i++){
		
			
			if (masterLevel >= masterLevelArray[i] ) featCount++;
		
		
		}
		
		return featCount;
		
	}
	
	
	/**
	 * Any template adds Darkvision and SR of master level + 5. The resistance and DR lines depend
	 * on level: below 5 gives resist 5, 5 to 12 gives DR 5 and resist 10, and 13 or more gives DR
	 * 10 and resist 15. Each line is linked to the template's reference page.
	 */
	private ArrayList<String> getTemplateSpecials(int masterLevel){
		int templateRef = petControl.getPetDefinition().getTemplateRef();
		ArrayList<String> templateList = new ArrayList<String>();
		
		if (templateRef > 0){
			templateList.add("Darkvision");
			petControl.petTempData.getHashMapSpecialURLs().put("Darkvision", getTemplateURL(templateRef));
			int ref = masterLevel + 5;
			templateList.add("Spell Resistance: " + Integer.toString(ref));
			petControl.petTempData.getHashMapSpecialURLs().put("Spell Resistance: " + Integer.toString(ref), getTemplateURL(templateRef));
			switch(templateRef){
			case 1:{ //celestial
				templateList.add("Smite Evil");
				petControl.petTempData.getHashMapSpecialURLs().put("Smite Evil", getTemplateURL(templateRef));
				if (masterLevel < 5){
					templateList.add("Resist cold, acid, electricity 5");
					petControl.petTempData.getHashMapSpecialURLs().put("Resist cold, acid, electricity 5", getTemplateURL(templateRef));
				}
				else if (masterLevel <13){
					templateList.add("DR 5/evil");
					petControl.petTempData.getHashMapSpecialURLs().put("DR 5/evil", getTemplateURL(templateRef));
					templateList.add("Resist cold, acid, electricity 10");
					petControl.petTempData.getHashMapSpecialURLs().put("Resist cold, acid, electricity 10", getTemplateURL(templateRef));
				}
				else{
					templateList.add("DR 10/evil");
					petControl.petTempData.getHashMapSpecialURLs().put("DR 10/evil", getTemplateURL(templateRef));
					templateList.add("Resist cold, acid, electricity 15");
					petControl.petTempData.getHashMapSpecialURLs().put("Resist cold, acid, electricity 15", getTemplateURL(templateRef));
				}
				break;
			}
			case 2:{ //entropic
				templateList.add("Smite Law");
				petControl.petTempData.getHashMapSpecialURLs().put("Smite Law", getTemplateURL(templateRef));
				if (masterLevel < 5){
					templateList.add("Resist acid, fire 5");
					petControl.petTempData.getHashMapSpecialURLs().put("Resist acid, fire 5", getTemplateURL(templateRef));
				}
				else if (masterLevel <13){
					templateList.add("DR 5/lawful");
					petControl.petTempData.getHashMapSpecialURLs().put("DR 5/lawful", getTemplateURL(templateRef));
					templateList.add("Resist acid, fire 10");
					petControl.petTempData.getHashMapSpecialURLs().put("Resist acid, fire 10", getTemplateURL(templateRef));
				}
				else{
					templateList.add("DR 10/lawful");
					petControl.petTempData.getHashMapSpecialURLs().put("DR 10/lawful", getTemplateURL(templateRef));
					templateList.add("Resist acid, fire 15");
					petControl.petTempData.getHashMapSpecialURLs().put("Resist acid, fire 15", getTemplateURL(templateRef));
				}
				break;
			}
			case 3:{ //fiendish
				templateList.add("Smite Good");
				petControl.petTempData.getHashMapSpecialURLs().put("Smite Good", getTemplateURL(templateRef));
				if (masterLevel < 5){
					templateList.add("Resist cold, fire 5");
					petControl.petTempData.getHashMapSpecialURLs().put("Resist cold, fire 5", getTemplateURL(templateRef));
				}
				else if (masterLevel <13){
					templateList.add("DR 5/good");
					petControl.petTempData.getHashMapSpecialURLs().put("DR 5/good", getTemplateURL(templateRef));
					templateList.add("Resist cold, fire 10");
					petControl.petTempData.getHashMapSpecialURLs().put("Resist cold, fire 10", getTemplateURL(templateRef));
				}
				else{
					templateList.add("DR 10/good");
					petControl.petTempData.getHashMapSpecialURLs().put("DR 10/good", getTemplateURL(templateRef));
					templateList.add("Resist cold, fire 15");
					petControl.petTempData.getHashMapSpecialURLs().put("Resist cold, fire 15", getTemplateURL(templateRef));
				}
				break;
			}
			case 4:{ //resolute
				templateList.add("Smite Chaos");
				petControl.petTempData.getHashMapSpecialURLs().put("Smite Chaos", getTemplateURL(templateRef));
				if (masterLevel < 5){
					templateList.add("Resist cold, acid, fire 5");
					petControl.petTempData.getHashMapSpecialURLs().put("Resist cold, acid, fire 5", getTemplateURL(templateRef));
				}
				else if (masterLevel <13){
					templateList.add("DR 5/chaotic");
					petControl.petTempData.getHashMapSpecialURLs().put("DR 5/chaotic", getTemplateURL(templateRef));
					templateList.add("Resist cold, acid, fire 10");
					petControl.petTempData.getHashMapSpecialURLs().put("Resist cold, acid, fire 10", getTemplateURL(templateRef));
				}
				else{
					templateList.add("DR 10/chaotic");
					petControl.petTempData.getHashMapSpecialURLs().put("DR 10/chaotic", getTemplateURL(templateRef));
					templateList.add("Resist cold, acid, fire 15");
					petControl.petTempData.getHashMapSpecialURLs().put("Resist cold, acid, fire 15", getTemplateURL(templateRef));
				}
				break;
			}
			}//end switch
			
			
			
		}
		
		return templateList;
	}
	
	/**
	 * Template refs 1 to 4 each return their own reference page; ref 0 and any unknown ref fall
	 * back to the site's root page.
	 */
	private String getTemplateURL(int templateRef){
		switch(templateRef){
		case 0:{
			return "http://www.d20pfsrd.com/";
			
		}
		case 1:{
			return "http://www.d20pfsrd.com/bestiary/monster-listings/templates/celestial-creature-cr-special";
			
		}
		case 2:{
			return "http://www.d20pfsrd.com/bestiary/monster-listings/templates/simple-template-entropic-cr-0-or-1-1";
			
		}
		case 3:{
			return "http://www.d20pfsrd.com/bestiary/monster-listings/templates/fiendish";
			
		}
		case 4:{
			return "http://www.d20pfsrd.com/bestiary/monster-listings/templates/resolute-cr-0-or-1";
			
		}
		}
		return "http://www.d20pfsrd.com/";
		
	}

	
	/**
	 * The animal type must be a key in the familiar directory. Otherwise the lookup yields null
	 * and every caller that reads fields from the result fails.
	 */
	public FamiliarInformation getFamiliarInformation(){
		return petControl.getDataControl().getFamiliarLoader().familiarDirectory.hashMapFamiliars.get(petControl.getPetDefinition().getAnimalType());
	}

	/**
	 * Total ranks are the minimum rank plus any ranks stored in the pet definition for that skill.
	 */
	@Override
	public int getSkillRanks(String skillName) {
		
		int skillRanks = getMimimumSkillRank(skillName);
		
		if (petControl.getPetDefinition().getHashMapSkillRanks().containsKey(skillName)) skillRanks+= petControl.getPetDefinition().getHashMapSkillRanks().get(skillName);
		
		return skillRanks;
	}

	/**
	 * The minimum is the familiar's default rank, raised to the master's ranks in that skill while
	 * Share Skills is not replaced. For example, default 4 and master 6 give 6.
	 */
	@Override
	public int getMimimumSkillRank(String skillName) {
		
		int mimimumRank = 0;
		

		if (petControl.petTempData.getHashMapFamiliarkillRanks().containsKey(skillName)){
		
			mimimumRank = petControl.petTempData.getHashMapFamiliarkillRanks().get(skillName);
		}
		
		if (!petControl.petSpecificDataInterface.hashMapStandardSpecials.get("Share Skills").hasSpecialBeenReplaced()){
			if (petControl.getDataControl().getCharacterManager().getHashMapSkills().containsKey(skillName)){
				SkillWrapper sw = petControl.getDataControl().getCharacterManager().getHashMapSkills().get(skillName);
				int masterRanks = sw.getSkillRanks(petControl.getDataControl(), petControl.levelArrayPos);
				if (masterRanks > mimimumRank) mimimumRank = masterRanks;
			}
		}
		
		return mimimumRank;
	}

	/**
	 * The bonus applies only to familiars with a fly speed; a maneuverability word not in the list
	 * gives 0.
	 */
	@Override
	public int getFlyManeuverabilityBonus() {
		int bonus = 0;
		
		FamiliarInformation fi = getFamiliarInformation();
		
		if (fi.fly > 0){
			
		
			if (fi.maneuverability.toLowerCase().equals("perfect")) bonus = 8;
			else if (fi.maneuverability.toLowerCase().equals("good")) bonus = 4;
			else if (fi.maneuverability.toLowerCase().equals("average")) bonus = 0;
			else if (fi.maneuverability.toLowerCase().equals("poor")) bonus = -4;
			else if (fi.maneuverability.toLowerCase().equals("clumsy")) bonus = -8;
		
		}
		return bonus;
	}

	/**
	 * The first entry whose name matches, ignoring case, returns its number. If that number fails
	 * to parse, the loop keeps going, and if nothing matches the result is 0.
	 */
	@Override
	public int getAdditionalMiscSkillBonus(String skillName) {
		int bonus = 0;
		FamiliarInformation fi = getFamiliarInformation();
		
		if (fi.skillMods.length() > 0){
			String[] skillArr = fi.skillMods.split("&");
		
			for (int i = 0;i<skillArr.length;i++){
			
				String bonusSkillName = skillArr[i].split(" \\+")[0];
				if (skillName.toLowerCase().equals(bonusSkillName.toLowerCase())){
					try{
						return Integer.parseInt(skillArr[i].split(" \\+")[1]);
					}
					catch(NumberFormatException nfe){
						nfe.printStackTrace();
					}
				}
			}
		
		
		}
		
		return bonus;
	}

	/**
	 * Familiars always report a fixed hit die size of 8.
	 */
	@Override
	public int getHPDice() {
		
		return 8;
	}


}
