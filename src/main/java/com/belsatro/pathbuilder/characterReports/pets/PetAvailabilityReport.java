/*
 * Decides which companion types a character has at one level position and, for each type it lacks,
 * removes that type's stored pet selections and definitions. The constructor runs all four checks
 * at once, so building an instance both reports and changes character data. Each check either sets
 * its public flag to true or calls deleteAndClearPetType with its own type label. The flags start
 * false and are only ever set to true.
 */
package com.belsatro.pathbuilder.characterReports.pets;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCompanion;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classes.CoreClass;
import com.belsatro.pathbuilder.data.dataholders.PetSelection;

import java.io.Serializable;
import java.util.ArrayList;

public class PetAvailabilityReport implements Serializable {
	public boolean hasAnimalCompanion;
	public boolean hasUnchainedEidolon;
	public boolean hasEidolon;
	public boolean hasFamiliar;
	private MainActivity mainActivity;
	/**
	 * Level position used for every class, archetype and pet-selection lookup; removals only touch
	 * the selection list for this position.
	 */
	private int levelArrayPos;

	public PetAvailabilityReport(MainActivity mainActivity, int levelArrayPos) {
		this.mainActivity = mainActivity;
		this.levelArrayPos = levelArrayPos;
		checkAnimalCompanion();
		checkUnchainedEidolon();
		checkEidolon();
		checkFamiliar();
	}

	private void checkAnimalCompanion() {
		ActionCompanion actionCompanion = new ActionCompanion(mainActivity.getDataControl());
		// Any positive effective druid level from ActionCompanion grants a companion; zero or less
		// removes the stored Animal Companion selections.
		if (actionCompanion.getEffectiveDruidLevel(levelArrayPos)>0) {
			hasAnimalCompanion=true;
		}else{
			deleteAndClearPetType("Animal Companion");
		}
	}

	private void checkUnchainedEidolon() {
		//determine if you have an unchained eidolon
		if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Unchained Summoner")){
			if (mainActivity.getDataControl().tempData.getHashMapClasses().get("Unchained Summoner").getClassLevelAtCharacterLevel(levelArrayPos)>0) {
				hasUnchainedEidolon=true;
			}
		}
		// Either Druid archetype counts only when it is held at this level and Druid has at least
		// one class level by then. Any one of the three sources is enough to keep the unchained
		// eidolon.
		if (mainActivity.getArchetypeManager().hasArchetypeByLevel("Druid", "Planar Extremist", levelArrayPos)) {
			if (mainActivity.getDataControl().tempData.getHashMapClasses().get("Druid").getClassLevelAtCharacterLevel(levelArrayPos)>0) {
				hasUnchainedEidolon=true;
			}
		}
		if (mainActivity.getArchetypeManager().hasArchetypeByLevel("Druid", "Elemental Ally", levelArrayPos)) {
			if (mainActivity.getDataControl().tempData.getHashMapClasses().get("Druid").getClassLevelAtCharacterLevel(levelArrayPos)>0) {
				hasUnchainedEidolon=true;
			}
		}
		if (!hasUnchainedEidolon) {
			deleteAndClearPetType("Unchained Eidolon");
		}
	}

	private void checkEidolon() {
		//determine if you have eidolon
		if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Summoner")){
			if (mainActivity.getDataControl().tempData.getHashMapClasses().get("Summoner").getClassLevelAtCharacterLevel(levelArrayPos)>0) {
				hasEidolon=true;
			}
		}
		// The core-class special list at index 6 is read only once levelArrayPos is 6 or more; an
		// "Eidolon" entry there grants one even with no Summoner levels.
		if (levelArrayPos>=6) {
			if (((CoreClass)mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class")).getListClassSpecials(6).contains("Eidolon")) {
				hasEidolon=true;
			}
		}
		if (!hasEidolon) {
			deleteAndClearPetType("Chained Eidolon");
		}
	}

	private void checkFamiliar() {
		if (ActionFamiliar.getFamiliarLevel(mainActivity.getDataControl(), levelArrayPos)>0) {
			hasFamiliar=true;
		}else{
			deleteAndClearPetType("Familiar");
		}
	}
	
	private void deleteAndClearPetType(String petType){
		// Matches are gathered first and removed in a second loop, because removing from the list
		// while the for-each walks it would throw ConcurrentModificationException. Each removed
		// selection's petRef is also dropped from the definition map, so no definition outlives
		// its selection.
		ArrayList<PetSelection> listDeletePetSelections=new ArrayList<PetSelection>();
		for (PetSelection petSelection : mainActivity.getCharacterManager().getListPetSelections(levelArrayPos)) {
			if (petSelection.petType.equals(petType)) {
				listDeletePetSelections.add(petSelection);
			}
		}
		for (PetSelection petSelection : listDeletePetSelections) {
			mainActivity.getCharacterManager().getListPetSelections(levelArrayPos).remove(petSelection);
			mainActivity.getCharacterManager().getHashMapPetDefinitions().remove(petSelection.petRef);
		}
	}
}
