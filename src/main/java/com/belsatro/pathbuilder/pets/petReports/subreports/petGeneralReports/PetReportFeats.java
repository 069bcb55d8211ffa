/*
 * Builds a pet's feat lists once, at construction. It merges the feats from the pet definition
 * with the awarded and effective feats held in the pet's temporary data. It also counts how many
 * feat choices the pet has earned from its master's effective level and the report's feat choice
 * levels.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports;

import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petReports.PetReport;

import java.util.ArrayList;

public class PetReportFeats {
	private PetControl petControl;
	public ArrayList<String> listAllFeats = new ArrayList<String>();
	public ArrayList<String> listAwardedFeats = new ArrayList<String>();
	private PetReport petReport;

	public PetReportFeats(PetControl control, PetReport petReport) {
		petControl = control;
		this.petReport = petReport;
		setListFeats();
	}


	private void setListFeats() {
		for (String key : petControl.getPetDefinition().getHashMapFeats().keySet()) {
			listAllFeats.add(petControl.getPetDefinition().getHashMapFeats().get(key));
		}
		// Awarded feats go into both lists. Entries are not deduplicated, so a feat present in
		// several sources appears more than once in listAllFeats.
		for (String feat : petControl.petTempData.getListAwardedFeats()) {
		listAllFeats.add(feat);
		listAwardedFeats.add(feat);
		}
		for (String feat : petControl.petTempData.getListEffectiveFeats()) {
		listAllFeats.add(feat);
		}
	}
	
	
	public int getNumberOfFeats() {
		int feats = 0;
		int petLevel = petReport.getEffectiveMasterLevel();
		int[] predeterminedFeatLevels = petReport.getFeatChoiceLevels();
		// Counts every choice level at or below the effective master level; with choice levels {1,
		// 3, 5} and level 4 the result is 2.
		for (int i : predeterminedFeatLevels) {
			if (petLevel >= i)
				feats++;
		}

		return feats;
	}
}
