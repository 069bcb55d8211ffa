/*
 * An abstract base that builds a companion's statistics sheet. refreshReport rebuilds the whole
 * sheet in a fixed order: the equipment report, the effective master level, the feat and special
 * lists, then HD, BAB, ability scores, saves, size, armor, combat maneuvers, speeds, initiative,
 * hit points and the template text. Subclasses supply the numbers for their kind of companion
 * through abstract setters and getters, and those setters write into the protected fields. Later
 * steps read values that earlier steps stored, so the order of the calls matters. Most getters
 * return the cached results until the next refresh.
 */
package com.belsatro.pathbuilder.pets.petReports;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataItems.CompanionAttackInformation;
import com.belsatro.pathbuilder.feats.effects.FeatEffectsInterface;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petReports.petSpecialMethods.PetSpecialMethods;
import com.belsatro.pathbuilder.pets.petReports.subreports.PetEvolutionPointReportInterface;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetAbilityScoreReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetArmorReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetCombatManeuverReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetEquipmentReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetHitPointsReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetInitiativeReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetReportFeats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public abstract class PetReport {
	
	//Report values with their defaults; subclasses set the rest when the report is refreshed.
	protected int HD;
	protected int BAB;
	protected int baseFort;
	protected int baseReflex;
	protected int baseWill;
	protected int fort;
	protected int reflex;
	protected int will;
	protected int size;
	/**
	 * The AC, CMD and other defaults are what the getters return before the first refresh.
	 */
	private int totalAC = 10;
	private int touchAC = 10;
	private int flatAC = 10;
	private String armorCalculation = "";
	private int cmbTotal = 0;
	private int cmdTotal = 10;
	protected int landSpeed = 0;
	protected String flySpeed = "";
	private int initiative = 0;
	private int totalHP = 0;
	protected String templateString = "";
	/**
	 * Set once at the start of each refresh, then passed to the ability score, armor and
	 * initiative subreports.
	 */
	protected int effectiveMasterLevel;
	
	//Lists of feats, specials and evolutions
	private ArrayList<String> listAllFeats = new ArrayList<String>();
	private ArrayList<String> listAwardedFeats = new ArrayList<String>();
	private ArrayList<String> listAllSpecials = new ArrayList<String>();
	private ArrayList<String> listAwardedSpecials = new ArrayList<String>();
	protected ArrayList<String> listAllEvolutions = new ArrayList<String>();
	
	//Profiency penalty
	private int armorProficiencyPenalty = 0;
	
	//Pet Reports
	protected PetArmorReport petArmorReport;
	/**
	 * These subreports are null until refreshReport first runs, so their getters return null
	 * before then.
	 */
	protected PetAbilityScoreReport petAbilityScoreReport;
	protected PetEquipmentReport petEquipmentReport;
	
	/**
	 * Only stores the control; nothing is computed until refreshReport is called.
	 */
	public PetReport(MainActivity activity, PetControl petControl) {
		this.petControl = petControl;
	}
	//control for Pet
	protected PetControl petControl;
	
	public void refreshReport(MainActivity activity) {
		// The equipment report is built first because the ability score, armor and maneuver
		// reports all take it.
		petEquipmentReport = new PetEquipmentReport(petControl);
		
		//Get the level to use for the report
		effectiveMasterLevel = getEffectiveMasterLevel();
		
		// The feat and special lists must exist before setACs, setCMBCMDs and setHitPoints, which
		// read listAllFeats or listAllSpecials.
		setListFeats();
		setListSpecials();
		
		// HD and BAB are set before the maneuver and hit point reports, which take them as plain
		// ints.
		setHD();
		setBAB();
		setAbilityScores();
		setSaves(activity);
		
		// The raw size field is set before setACs and setCMBCMDs, which pass it on.
		setSize();
		
		// Armor comes before maneuvers because PetCombatManeuverReport takes the new
		// petArmorReport.
		setACs();
		
		setCMBCMDs();
		
		setSpeeds();
		setInitiative();
		setHitPoints();
		setTemplateString();
	}
	
	private void setListFeats() {
		PetReportFeats petReportFeats = new PetReportFeats(petControl, this);
		// These are the feat report's own lists, taken by reference rather than copied.
		listAllFeats = petReportFeats.listAllFeats;
		listAwardedFeats = petReportFeats.listAwardedFeats;
	}
	
	private void setListSpecials() {
		//All Specials
		listAllSpecials = new ArrayList<String>();
		
		//All Awarded Specials
		listAwardedSpecials = getListPetSpecificSpecials();
		
		// A separate list that starts with the same entries as the awarded specials.
		listAllSpecials.addAll(listAwardedSpecials);

		//Sort lists
		Collections.sort(listAwardedSpecials);
		// Collections.sort works in place, so the list the subclass returned is reordered too. For
		// example, ["Scent", "Evasion"] becomes ["Evasion", "Scent"] in both lists.
		Collections.sort(listAllSpecials);
	}
	
	private void setAbilityScores() {
		petAbilityScoreReport = new PetAbilityScoreReport(petControl, effectiveMasterLevel, petEquipmentReport, this);
	}
	
	private void setACs() {
		petArmorReport = new PetArmorReport(petControl,
				getBaseNaturalArmor(),
				effectiveMasterLevel,
				petAbilityScoreReport,
				petEquipmentReport,
				size,
				listAllFeats,
				listAllSpecials);
		
		totalAC = petArmorReport.totalAC;
		flatAC = petArmorReport.flatAC;
		touchAC = petArmorReport.touchAC;
		armorCalculation = petArmorReport.getCalculation();
		
		//Get proficiency penalty and apply it if character is not proficient
		armorProficiencyPenalty = 0;
		// The penalty is reset to 0 on every refresh and is taken from the armor report only when
		// the pet is not proficient. This stops a penalty from an earlier refresh from carrying
		// over.
		if (petArmorReport.isCharacterProficient() == false) {
			armorProficiencyPenalty = petArmorReport.getArmorCheckPenalty();

		} 
	}
	
	private void setCMBCMDs() {
		PetCombatManeuverReport petCombatManeuverReport = new PetCombatManeuverReport(
				petControl,
				petAbilityScoreReport,
				petArmorReport,
				petEquipmentReport,
				listAllFeats,
				BAB,
				size,
				HD);
		
		cmbTotal = petCombatManeuverReport.cmbTotal;
		cmdTotal = petCombatManeuverReport.cmdTotal;
	}
	
	private void setInitiative() {
		PetInitiativeReport petInitiativeReport = new PetInitiativeReport(
				petControl,
				petAbilityScoreReport,
				effectiveMasterLevel);
		// Initiative depends only on the ability scores and the master level, not on feats or
		// armor.
		initiative = petInitiativeReport.initiative;
	}
	
	private void setHitPoints() {
		PetHitPointsReport petHitPointsReport = new PetHitPointsReport(
				petControl,
				HD,
				petAbilityScoreReport,
				listAllFeats);
		
		totalHP = petHitPointsReport.totalHP;
	}
	
	/********************************************************/
	/******************Getting values below ******************/
	/********************************************************/
	
	public int getHD() {
		return HD;
	}
	public int getBAB() {
		return BAB;
	}
	
	public int getBaseFort() {
		return baseFort;
	}
	public int getBaseReflex() {
		return baseReflex;
	}
	public int getBaseWill() {
		return baseWill;
	}
	public int getFort() {
		return fort;
	}
	public int getReflex() {
		return reflex;
	}
	public int getWill() {
		return will;
	}
	
	public int[] getAbilityScoresEquipped() {
		return petAbilityScoreReport.abilityScoresEquipped;
	}
	public int[] getAbilityScores() {
		return petAbilityScoreReport.abilityScores;
	}
	public int[] getAbilityScoreEquippedBonus() {
		return petAbilityScoreReport.abilityScoresEquippedBonuses;
	}
	
	/**
	 * The bump applies only to callers of getSize and getSizeString. setACs and setCMBCMDs pass
	 * the unbumped size field.
	 */
	public int getSize() {
		
		//Saurian champion level 10 or higher grows one size step
		if (petControl.petFlags.saurianChampionLevel >= 10) {
			// For example, a stored size of 2 with saurianChampionLevel 10 returns 3, which
			// getSizeString shows as "Large".
			return size + 1;
		}

		return size;
	}
	
	public String getSizeString() {
		int currentSize = getSize();
		
        // Size 2 has no case of its own, so it falls to "Medium" like any other value not listed,
        // such as 7 or -2.
        switch(currentSize) {
            case 1 :
                return "Small";
            case 0 :
                return "Tiny";
            case -1 :
                return "Diminutive";
            case 3 :
            	return "Large";
            case 4 :
            	return "Huge";
            case 5 :
            	return "Gargantuan";
            case 6 :
            	return "Colossal";
            default:
           
        return "Medium";
        }    
	}
	
	public int getTotalAC() {
		return totalAC;
	}
	public int getFlatAC() {
		return flatAC;
	}
	public int getTouchAC() {
		return touchAC;
	}
	public String getArmorCalculation() {
		return armorCalculation;
	}
	
	public int getCMBTotal() {
		return cmbTotal;
	}
	public int getCMDTotal() {
		return cmdTotal;
	}
	
	public int getSpeed() {
		return landSpeed;
	}
	public String getFlySpeed() {
		return flySpeed;
	}
	public int getInitiative() {
		return initiative;
	}
	
	public String getName() {
		// Name, animal type and archetype are read live from the pet definition, not cached by the
		// refresh.
		return petControl.getPetDefinition().getName();
	}
	
	public int getHitPoints() {
		return totalHP;
	}
	
	public ArrayList<String> getListAllFeats() {
		return listAllFeats;
	}
	public ArrayList<String> getListAwardedFeats() {
		return listAwardedFeats;
	}
	
	public ArrayList<String> getListAllSpecials() {
		return listAllSpecials;
	}
	
	public ArrayList<String> getListAwardedSpecials() {
		return listAwardedSpecials;
	}
	
	public PetArmorReport getPetArmorReport() {
		return petArmorReport;
	}
	
	public PetAbilityScoreReport getPetAbilityScoreReport() {
		return petAbilityScoreReport;
	}
	
	public PetEquipmentReport getPetEquipmentReport() {
		return petEquipmentReport;
	}
	
	public int getArmorProficiencyPenalty() {
		return armorProficiencyPenalty;
	}
	
	public String getAnimalType() {
		return petControl.getPetDefinition().getAnimalType();
	}
	
	public String getArchetype() {
		return petControl.getPetDefinition().getArchetype();
	}
	
	public String getTemplate() {
		return templateString;
	}
	
	public ArrayList<String> getListAllEvolutions() {
		return listAllEvolutions;
	}
	
	//Skill methods
	public boolean hasSkills() {
		return true;
	}
	public int getSkillRanks(String skillString) {
		// A skill missing from the definition's map reports 0 ranks.
		if (petControl.getPetDefinition().getHashMapSkillRanks().containsKey(skillString)) {
			return petControl.getPetDefinition().getHashMapSkillRanks().get(skillString);
		} else {
			return 0;
		}
	}
	/**
	 * The base class allows a minimum rank of 0 and no extra misc bonus. These methods are public,
	 * so subclasses can override them.
	 */
	public int getMimimumSkillRank(String skillString) {
		return 0;
	}
	public int getAdditionalMiscSkillBonus(String skillString) {
		return 0;
	}
	/**
	 * Returns the definition's own map, the same one getSkillRanks looks up.
	 */
	public HashMap<String, Integer> getHashMapSkillRanks() {
		return petControl.getPetDefinition().getHashMapSkillRanks();
	}
	
	//Methods
	public abstract void clearOldCompanionFeats(MainActivity activity);
	public abstract void activateSpecials(boolean activate);
	public abstract PetEvolutionPointReportInterface getPetEvolutionPointReport(PetReport petReport);
	public abstract void setNewPetDefinition();
	public abstract void load(MainActivity activity);
	public abstract void newCompanionSelected(MainActivity activity, String savedPetString);
	/**
	 * The protected abstract setters run only from refreshReport and must write the matching
	 * protected fields: size, BAB, the saves, HD, landSpeed/flySpeed and templateString.
	 */
	protected abstract void setSize();
	protected abstract void setBAB();
	public abstract int getBaseNaturalArmor();
	protected abstract void setSaves(MainActivity activity);
	protected abstract void setHD();
	protected abstract void setSpeeds();
	public abstract ArrayList<String> getListClassSkills();
	protected abstract void setTemplateString();
	public abstract void setDefaultWeaponDefinitions();
	public abstract int getHPDice();
	public abstract PetSpecialMethods getPetSpecialMethods();
	/**
	 * setListSpecials sorts the returned list in place and keeps it as the awarded specials.
	 */
	public abstract ArrayList<String> getListPetSpecificSpecials();

	public abstract int getSkillPointsPerLevel();
	public abstract int[] getBaseAbilityScores();
	public abstract int[] getFeatChoiceLevels();
	public abstract int[] getAbilityIncreaseLevels();
	/**
	 * Called once per refresh, and the result is cached in effectiveMasterLevel.
	 */
	public abstract int getEffectiveMasterLevel();
	public abstract FeatEffectsInterface getFeatEffectsInterface();
	public abstract boolean hasRacialSwimSpeed();
	public abstract boolean hasRacialClimbSpeed();
	public abstract ArrayList<CompanionAttackInformation> getListCompanionAttackInformation(PetReport petReport);
	
	/**
	 * The base class gives no fly maneuverability bonus. It is public and non-final, so a subclass
	 * can override it.
	 */
	public int getFlyManeuverabilityBonus() {
		return 0;
	}
	
}
