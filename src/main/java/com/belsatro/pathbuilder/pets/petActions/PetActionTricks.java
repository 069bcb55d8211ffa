/*
 * Assigns and clears a pet's tricks by slot while keeping the temp data's class special selection
 * counts in step. A trick leaving a slot has its count decremented when it is found in the trick
 * map, and a trick placed in a slot is incremented. The GUI trick list is refreshed after each
 * change. Tricks are resolved through the trick map of the pet-specific data.
 */
package com.belsatro.pathbuilder.pets.petActions;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petData.dataAnimalCompanions.AnimalSpecialAndArchetypeData;

public class PetActionTricks {

    private MainActivity mainActivity;
    private PetControl petControl;
    private AnimalSpecialAndArchetypeData animalSpecialAndArchetypeData;

    public PetActionTricks(MainActivity mainActivity, PetControl petControl) {
        this.mainActivity = mainActivity;
        this.petControl = petControl;
        // The pet-specific data must be an AnimalSpecialAndArchetypeData; any other type makes
        // this cast throw ClassCastException.
        this.animalSpecialAndArchetypeData = (AnimalSpecialAndArchetypeData) petControl.petSpecificDataInterface;



    }

    /**
     * The slot's previous trick, if known, is decremented before it is overwritten. Switching a
     * slot from trick A to trick B leaves A's count one lower and B's one higher.
     */
    public void activateTrick(String slotKey, String trickName, boolean clearOld) {
        //clear before applying, in case a new choice is made
        if(petControl.getPetDefinition().getHashMapTricks().containsKey(slotKey)) {
            String oldValue = petControl.getPetDefinition().getHashMapTricks().get(slotKey);
            if(animalSpecialAndArchetypeData.hashMapTricks.containsKey(oldValue)) {
                ClassSpecialChoiceInformation oldCSCI = animalSpecialAndArchetypeData.hashMapTricks.get(oldValue);
                petControl.petTempData.adjustTimesClassSpecialSelected(oldCSCI, -1);
            }
        }

        //activate the trick
        petControl.getPetDefinition().getHashMapTricks().put(slotKey, trickName);

        //add to class special count
        ClassSpecialChoiceInformation newCSCI = animalSpecialAndArchetypeData.hashMapTricks .get(trickName);
        petControl.petTempData.adjustTimesClassSpecialSelected(newCSCI, 1);


        mainActivity.guiUpdater.refreshPetTricks();
    }

    public void clearTrick(String slotkey) {

        // A slot with no trick, or with a trick missing from the trick map, changes no count; the
        // slot is removed either way.
        String trickName = petControl.getPetDefinition().getHashMapTricks().get(slotkey);
        if(trickName != null) {
            ClassSpecialChoiceInformation oldCSCI = animalSpecialAndArchetypeData.hashMapTricks.get(trickName);
            if(oldCSCI != null) {
                petControl.petTempData.adjustTimesClassSpecialSelected(oldCSCI, -1);
            }
        }
        petControl.getPetDefinition().getHashMapTricks().remove(slotkey);
        mainActivity.guiUpdater.refreshPetTricks();
    }

    /**
     * The slot key also serves as the bonus trick's entry in the UUID list, so it is removed from
     * that list even when the slot holds no trick.
     */
    public void removeBonusTrick(String slotKey) {
        if(petControl.getPetDefinition().getHashMapTricks().containsKey(slotKey)) {
            String trickName = petControl.getPetDefinition().getHashMapTricks().get(slotKey);
            ClassSpecialChoiceInformation oldCSCI = animalSpecialAndArchetypeData.hashMapTricks.get(trickName);
            if(oldCSCI != null) {
                petControl.petTempData.adjustTimesClassSpecialSelected(oldCSCI, -1);
            }
            //remove the trick
            petControl.getPetDefinition().getHashMapTricks().remove(slotKey);
        }

        //remove the UUID
        petControl.getPetDefinition().getListBonusTrickUUIDs().remove(slotKey);

        mainActivity.guiUpdater.refreshPetTricks();
    }

}
