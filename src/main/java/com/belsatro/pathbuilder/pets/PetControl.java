/*
 * Builds and holds the state for one pet selection at a given level position. The constructor
 * fills the awarded feat list from PetFlags, then picks a type-specific data object by exact match
 * on the petType string. setPetReport picks a report class the same way, but any unmatched type
 * gets the animal companion report, while petSpecificDataInterface stays null for an unmatched
 * type. loadPet builds, loads and refreshes the report, then checks legitimacy and activates
 * feats. getPetReport instead creates the report lazily without loading it.
 */
package com.belsatro.pathbuilder.pets;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataFetchers.InterfaceWeaponSelector;
import com.belsatro.pathbuilder.data.dataholders.PetSelection;
import com.belsatro.pathbuilder.pets.petActions.PetActionCheckLegitimacy;
import com.belsatro.pathbuilder.pets.petActions.PetActionFeats;
import com.belsatro.pathbuilder.pets.petData.PetSpecificDataInterface;
import com.belsatro.pathbuilder.pets.petData.PetStaticData;
import com.belsatro.pathbuilder.pets.petData.PetTempData;
import com.belsatro.pathbuilder.pets.petData.dataAnimalCompanions.AnimalSpecialAndArchetypeData;
import com.belsatro.pathbuilder.pets.petData.dataEidolons.EidolonData;
import com.belsatro.pathbuilder.pets.petData.dataFamiliars.FamiliarSpecialData;
import com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons.UnchainedEidolonData;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.PetDefinition;
import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.pets.petReports.PetReportAnimalCompanion;
import com.belsatro.pathbuilder.pets.petReports.PetReportEidolon;
import com.belsatro.pathbuilder.pets.petReports.PetReportFamiliar;
import com.belsatro.pathbuilder.pets.petReports.PetReportUnchainedEidolon;

public class PetControl {
    public PetFlags petFlags;
    private MainActivity mainActivity;
    public PetStaticData petStaticData;
    private PetReport petReport;

    public PetTempData petTempData;
    public int levelArrayPos;
    public PetSelection petSelection;


    public InterfaceWeaponSelector interfaceWeaponSelector;
    public PetSpecificDataInterface petSpecificDataInterface;

    public PetControl(MainActivity mainActivity, int levelArrayPos, PetSelection petSelection) {
        this.levelArrayPos = levelArrayPos;
        this.mainActivity = mainActivity;
        this.petSelection = petSelection;
        this.petTempData = new PetTempData();
        this.petStaticData = new PetStaticData();
        // PetFlags must exist before the loop below reads its lists; it is handed this control
        // while petSpecificDataInterface is still null.
        this.petFlags = new PetFlags(this, levelArrayPos, petSelection);

        // Class-granted feats are copied first, then Endurance and light armor proficiency are
        // appended; names are added without checking for ones already in the list.
        for ( String featName : petFlags.listClassToPetAwardedFeats ) {
            petTempData.getListAwardedFeats().add(featName);
        }

        if (petFlags.awardEndurance) {
            petTempData.getListAwardedFeats().add("Endurance");

        }
        if ( petFlags.awardLightArmor) {
            petTempData.getListAwardedFeats().add("Armor Proficiency, Light");
        }
        // Only these four exact strings set petSpecificDataInterface; any other type leaves it
        // null.
        if ( petSelection.petType.equals("Animal Companion") ) {
            petSpecificDataInterface = new AnimalSpecialAndArchetypeData(mainActivity, this);
        } else if (petSelection.petType.equals("Unchained Eidolon") ) {
            petSpecificDataInterface = new UnchainedEidolonData(mainActivity, this);
        } else if ( petSelection.petType.equals("Chained Eidolon") ) {
            petSpecificDataInterface = new EidolonData(mainActivity, this);
        } else if ( petSelection.petType.equals("Familiar") ) {
            petSpecificDataInterface = new FamiliarSpecialData(mainActivity, this);
        }
    }

    /**
     * On the first call the report is created and returned without being loaded or refreshed;
     * every later call refreshes it before returning it.
     */
    public PetReport getPetReport() {
        if (petReport == null) {
            Log.w(Constants.TAG, "null PET REPORT" );
            setPetReport();
            Log.w(Constants.TAG, "returning PET REPORT" );
            return petReport;
        }
        petReport.refreshReport(mainActivity);
        return petReport;
    }

    /**
     * Returns the stored report as is, so it is null until loadPet or getPetReport has created
     * one, and it is never refreshed here.
     */
    public PetReport getInitialPetReport() {
        return this.petReport;
    }

    public PetDefinition getPetDefinition() {
        return mainActivity.getCharacterManager().getHashMapPetDefinitions().get(petFlags.petSelection.petRef);
    }

    /**
     * The report must exist before load, and is refreshed after loading so the legitimacy check
     * and feat activation see current values. Each call replaces any existing report with a new
     * one.
     */
    public void loadPet() {
        setPetReport();
        petReport.load(mainActivity);
        petReport.refreshReport(mainActivity);
        // Constructed only for what its constructor does; the object is not kept.
        new PetActionCheckLegitimacy(this);
        PetActionFeats petActionFeats = new PetActionFeats(mainActivity, this);
        petActionFeats.activateFeatsOnLoad();
    }

    /**
     * Reads the type through petFlags.petSelection rather than the petSelection field. The else
     * branch covers "Animal Companion" and any type not matched above.
     */
    private void setPetReport() {
        if (petFlags.petSelection.petType.equals("Unchained Eidolon")) {
            this.petReport = new PetReportUnchainedEidolon(mainActivity, this);
        } else if (petFlags.petSelection.petType.equals("Chained Eidolon")) {
            this.petReport = new PetReportEidolon(mainActivity, this);
        } else if (petFlags.petSelection.petType.equals("Familiar")) {
            this.petReport = new PetReportFamiliar(mainActivity, this);
        } else {
            this.petReport = new PetReportAnimalCompanion(mainActivity, this);
        }
    }

    public void refreshInfo() {
        mainActivity.guiUpdater.refreshAllPetFragmentsOnChange();
    }
    // Marks which of the seven pet pages are hidden for the current pet type
    public boolean[] getPetPageHidden() {
        // Index 3 is hidden for animal companions and familiars, index 4 for both eidolon kinds
        // and familiars. For example, a familiar gives true at 3 and 4 and false elsewhere, and an
        // unmatched type hides no page.
        boolean[] values = new boolean[7];
        if (petSelection.petType.equals("Animal Companion") ) {
            values[3] = true;
        } else if (petSelection.petType.equals("Unchained Eidolon") || petSelection.petType.equals("Chained Eidolon") ) {
            values[4] = true;
        } else if (petSelection.petType.equals("Familiar") ) {
            values[3] = true;
            values[4] = true;
        }
        return values;
    }
    public DataControl getDataControl() {
        return mainActivity.getDataControl();
    }

    public PetFlags getPetFlags() { return petFlags; }

}
