package com.belsatro.pathbuilder.pets.petActions.petActionsUnchainedEidolon;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons.UnchainedEidolonData;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonSubtype;

/**
 * Swaps an unchained eidolon's subtype and applies the subtype's level-gated effects.
 */
public class PetActionUnchainedEidolonSubtype {

    private MainActivity mainActivity;
    private PetControl petControl;
    private UnchainedEidolonData unchainedEidolonData;
    /**
     * Captured once, in the constructor. A level change after construction is not seen by this
     * instance.
     */
    private int effeciveSummonerLevel;

    public PetActionUnchainedEidolonSubtype(MainActivity mainActivity, PetControl petControl) {
        this.mainActivity = mainActivity;
        this.petControl = petControl;
        unchainedEidolonData = ((UnchainedEidolonData)petControl.petSpecificDataInterface);
        effeciveSummonerLevel = petControl.getPetReport().getEffectiveMasterLevel();
    }

    /**
     * deactivateSubtype reads the subtype from the definition, so it must run before setSubtype.
     */
    public void setSubtype(String newSubtypeKey) {
        //Clear and deactivate all the mutations before changing subtype.
        PetActionUnchainedEidolonEvolutions petActionUnchainedEidolonEvolutions = new PetActionUnchainedEidolonEvolutions(mainActivity, petControl);
        petActionUnchainedEidolonEvolutions.clearAndDeactivateAllSelectedMutations();

        //De-activate current subtype
        deactivateSubtype();

        //Set new subtype.
        petControl.getPetDefinition().setSubtype(newSubtypeKey);

        //Activate new subtype.
        activateSubtype();
        petControl.refreshInfo();
    }

    //Activating a subtype sets the first available base form but does not activate its evolutions.
    public void activateSubtype() {
        String subtypeKey = petControl.getPetDefinition().getSubtype();
        EidolonSubtype eidolonSubtype = unchainedEidolonData.unchainedEidolonDataSubtypes.getHashMapSubtypes().get(subtypeKey);
        // The first listed base form becomes current. An empty list throws here. The base form's
        // free evolutions are not awarded, so activateBaseForm has to be called separately.
        String baseFormKey = eidolonSubtype.getListBaseFormsAvailableToSubtype().get(0);
        petControl.getPetDefinition().setBaseForm(baseFormKey);

        //Subtype effects are keyed by the summoner level they become available at.
        if(unchainedEidolonData.unchainedEidolonSubtypeMethods.hashMapSubtypeEffects.containsKey(subtypeKey)) {
            //Look through all the level's items and see if we have one that we need to enact.
            for(Integer effectLevel : unchainedEidolonData.unchainedEidolonSubtypeMethods.hashMapSubtypeEffects.get(subtypeKey).keySet()) {
                // The check is inclusive. For example, a level 5 summoner with effects at levels
                // 1, 5 and 7 runs the effects at 1 and 5.
                if(effeciveSummonerLevel >= effectLevel) {
                    //Ok we are high enough to activate this level.
                    unchainedEidolonData.unchainedEidolonSubtypeMethods.hashMapSubtypeEffects.get(subtypeKey).get(effectLevel).execute(petControl,true);
                }
            }
        }

        //Reset the default weapon definitions.
        petControl.getPetReport().setDefaultWeaponDefinitions();
    }

    public void deactivateSubtype() {
        String subtypeKey = petControl.getPetDefinition().getSubtype();

        //Subtype effects are keyed by the summoner level they become available at.
        if(unchainedEidolonData.unchainedEidolonSubtypeMethods.hashMapSubtypeEffects.containsKey(subtypeKey)) {
            //Look through all the level's items and see if we have one that we need to deactivate.
            for(Integer effectLevel : unchainedEidolonData.unchainedEidolonSubtypeMethods.hashMapSubtypeEffects.get(subtypeKey).keySet()) {
                // Uses the same level test as activation. It undoes exactly the effects that were
                // applied only while the level is unchanged.
                if(effeciveSummonerLevel >= effectLevel) {
                    //This level was active, so undo it.
                    unchainedEidolonData.unchainedEidolonSubtypeMethods.hashMapSubtypeEffects.get(subtypeKey).get(effectLevel).execute(petControl,false);
                }
            }
        }
    }

    /**
     * Unlike activateSubtype, this keeps the stored base form and leaves the weapon definitions as
     * they are.
     */
    public void activateSubtypeOnLoad() {
        String subtypeKey = petControl.getPetDefinition().getSubtype();

        //Subtype effects are keyed by the summoner level they become available at.
        if(unchainedEidolonData.unchainedEidolonSubtypeMethods.hashMapSubtypeEffects.containsKey(subtypeKey)) {
            //Look through all the level's items and see if we have one that we need to enact.
            for(Integer effectLevel : unchainedEidolonData.unchainedEidolonSubtypeMethods.hashMapSubtypeEffects.get(subtypeKey).keySet()) {
                if(effeciveSummonerLevel >= effectLevel) {
                    //Ok we are high enough to activate this level.
                    unchainedEidolonData.unchainedEidolonSubtypeMethods.hashMapSubtypeEffects.get(subtypeKey).get(effectLevel).execute(petControl,true);
                }
            }
        }
    }

}
