/*
 * Prunes a loaded pet's saved selections that the current data no longer defines. The constructor
 * runs the equipment check and then the feat check, so creating an instance does all the work.
 * Armor is dropped when its name is missing from the armor loader. Profile equipment entries are
 * dropped when their key is missing from the defined equipment. Feats are dropped when their feat
 * name is missing from the feat loader.
 */
package com.belsatro.pathbuilder.pets.petActions;

import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.pets.PetControl;

import java.util.ArrayList;
import java.util.List;

public class PetActionCheckLegitimacy {

    private PetControl petControl;

    public PetActionCheckLegitimacy(PetControl petControl) {
        this.petControl = petControl;

        checkEquipment();
        checkFeats();
    }

    private void checkEquipment() {

        //remove armor if no longer in the pool
        if(petControl.getPetDefinition().getArmorDefinition() != null) {
            ArmorDefinition armorDefinition = petControl.getPetDefinition().getArmorDefinition();
            if(!petControl.getDataControl().getArmorLoader().getHashMapArmorDetails().containsKey(armorDefinition.getArmorName())) {
                //zero out the equipped armor
                petControl.getPetDefinition().setArmorDefinition(null);
            }
        }


        if(petControl.getPetDefinition().getHashMapProfileEquipment() != null) {
            // Keys are gathered first and removed after the loop, because removing from the map
            // while iterating its key set would throw ConcurrentModificationException.
            List<String> listHolder = new ArrayList<>();
            for(String slot : petControl.getPetDefinition().getHashMapProfileEquipment().keySet()) {
                if(!petControl.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().containsKey(slot)) {
                    //if the equipment is no longer in the DB, remove it
                    listHolder.add(slot);
                }
            }
            for(String key : listHolder) {
                petControl.getPetDefinition().getHashMapProfileEquipment().remove(key);
            }
        }
    }


    private void checkFeats() {
        ArrayList<String> listHolder = new ArrayList<>();
        // The pet's feat map runs from slot key to feat name, so the value is checked against the
        // loader while the slot key is what gets removed.
        for(String key : petControl.getPetDefinition().getHashMapFeats().keySet()) {
            String value = petControl.getPetDefinition().getHashMapFeats().get(key);

            if(!petControl.getDataControl().getFeatLoader().getHashMapFeats().containsKey(value)) {
                listHolder.add(key);
            }
        }
        for(String key : listHolder) {
            petControl.getPetDefinition().getHashMapFeats().remove(key);
        }
    }
}
