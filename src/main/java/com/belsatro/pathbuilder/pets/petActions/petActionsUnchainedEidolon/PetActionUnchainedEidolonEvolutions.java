/*
 * Applies and withdraws unchained eidolon evolutions on a pet, using the unchained table of
 * evolution effects. Player choices are kept in the pet definition's evolution map, and
 * automatically granted evolutions go to the pet's temporary awarded-evolution tracker; both are
 * keyed by an action key the caller supplies. Every rule change passes through activateEvolution,
 * which runs the effect registered under the evolution's name, if there is one. Clearing or
 * replacing a Skilled choice removes its tagged skill increase instead of running an effect, and
 * those single-choice changes end by refreshing the pet.
 */
package com.belsatro.pathbuilder.pets.petActions.petActionsUnchainedEidolon;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petActions.PetActionSkills;
import com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons.UnchainedEidolonEvolutionMethods;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonEvolutionInterface;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EvolutionSelection;

public class PetActionUnchainedEidolonEvolutions {

    private MainActivity mainActivity;
    private PetControl petControl;

    public PetActionUnchainedEidolonEvolutions(MainActivity mainActivity, PetControl petControl) {
        this.mainActivity = mainActivity;
        this.petControl = petControl;
    }

    public void clearEvolutionChoice(String evolutionActionKey) {
        // An absent key leaves the map alone but still refreshes the pet. A Skilled entry drops
        // its tagged skill increase only if a skill was recorded in extraInformation. Any other
        // evolution has its effect undone with isSelection false, and the entry is deleted
        // afterwards.
        if(petControl.getPetDefinition().getHashMapEvolutions().containsKey(evolutionActionKey) == true) {
            EvolutionSelection thisEvolutionSelection = petControl.getPetDefinition().getHashMapEvolutions().get(evolutionActionKey);

            if (thisEvolutionSelection.evolution.equals("Skilled")) {
                if (thisEvolutionSelection.extraInformation.length() > 0) {
                    PetActionSkills petActionSkills = new PetActionSkills(petControl);
                    petActionSkills.removeSkillIncreaseItem(thisEvolutionSelection.extraInformation, evolutionActionKey);
                }
            } else {
                //De-activate the specific rule of the cleared evolution
                activateEvolution(false, evolutionActionKey, thisEvolutionSelection.evolution, false);
            }

            petControl.getPetDefinition().getHashMapEvolutions().remove(evolutionActionKey);
        }
        petControl.refreshInfo();
    }

    public void newEvolutionSelected(String evolutionActionKey, String newEvolution) {
        //Do this to clear out skilled or what ever else is in the key
        if(petControl.getPetDefinition().getHashMapEvolutions().containsKey(evolutionActionKey) == true) {
            EvolutionSelection thisEvolutionSelection = petControl.getPetDefinition().getHashMapEvolutions().get(evolutionActionKey);

            // The previous choice is undone before being overwritten. A Skilled entry with a
            // recorded skill loses its tagged skill increase, and any other evolution runs its
            // effect in reverse with isSelection true, matching the flag this method uses when
            // applying a choice.
            if (thisEvolutionSelection.evolution.equals("Skilled")) {
                if (thisEvolutionSelection.extraInformation.length() > 0) {
                    PetActionSkills petActionSkills = new PetActionSkills(petControl);
                    petActionSkills.removeSkillIncreaseItem(thisEvolutionSelection.extraInformation, evolutionActionKey);
                }
            } else {
                //De-activate the specific rule when changing evolution choices
                activateEvolution(false, evolutionActionKey, thisEvolutionSelection.evolution, true);
            }
        }
        // put replaces the old entry under this key. The new entry carries empty extraInformation,
        // so a fresh Skilled choice holds no skill, and clearing it skips skill removal until one
        // is recorded.
        petControl.getPetDefinition().getHashMapEvolutions().put(evolutionActionKey, new EvolutionSelection(newEvolution, ""));
        //Activate the new rule
        activateEvolution(true, evolutionActionKey, newEvolution, true);
        petControl.refreshInfo();
    }

    /**
     * Creates a new unchained effect table on each call, looks the evolution up by name and runs
     * it with the given direction, key and selection flag. Evolutions with no registered effect do
     * nothing here, so choosing one only records it.
     */
    private void activateEvolution(boolean activate, String evolutionActionKey, String newEvolution, boolean isSelection) {
        UnchainedEidolonEvolutionMethods eidolonEvolutionMethods = new UnchainedEidolonEvolutionMethods(mainActivity, petControl);
        if (eidolonEvolutionMethods.getHashMapEvolutionEffects().containsKey(newEvolution)) {
            EidolonEvolutionInterface eidolonEvolutionInterface = eidolonEvolutionMethods.getHashMapEvolutionEffects().get(newEvolution);
            eidolonEvolutionInterface.execute(petControl, evolutionActionKey, activate, isSelection);
        }
    }

    /**
     * Undoes each stored choice's effect with isSelection false, then empties the choice map and
     * the bonus evolution id list. Skilled entries go through the effect lookup here, not through
     * skill removal, and no refresh is done; setNewBaseForm and setSubtype refresh once their
     * later steps finish.
     */
    public void clearAndDeactivateAllSelectedMutations() {
        for (String nextEvolution : petControl.getPetDefinition().getHashMapEvolutions().keySet()) {
            activateEvolution(false, nextEvolution, petControl.getPetDefinition().getHashMapEvolutions().get(nextEvolution).evolution, false);
        }
        petControl.getPetDefinition().getHashMapEvolutions().clear();
        petControl.getPetDefinition().getListBonusEvolutionUUIDs().clear();
    }

    /**
     * On activation the tracker entry is written before the effect runs; on deactivation the
     * effect is undone before the entry is removed. The entry therefore exists during the effect
     * in both directions, and awards always pass isSelection false.
     */
    public void awardSpecificEvolution(boolean activate, String awardedEvolutionKey, String newEvolution) {
        //Here we add to the temp tracker not the petDefinition.
        if (activate) {
            petControl.petTempData.getHashMapAwardedEvolutions().put(awardedEvolutionKey, new EvolutionSelection(newEvolution, ""));
            activateEvolution(true, awardedEvolutionKey, newEvolution, false);
        } else {
            activateEvolution(false, awardedEvolutionKey, newEvolution, false);
            petControl.petTempData.getHashMapAwardedEvolutions().remove(awardedEvolutionKey);
        }
    }

    /**
     * The chosen skill type is kept as the award's extraInformation, and a skill increase item is
     * added under the award key. Removing by the same skill type and key later takes back only
     * this bonus. No evolution effect runs in either direction.
     */
    public void awardSpecificSkilledEvolution(boolean activate, String awardedEvolutionKey, String newEvolution, String typeOfSkill) {
        //Here we add to the pet's temp tracker not the actual petDefinition.
        if(activate) {
            petControl.petTempData.getHashMapAwardedEvolutions().put(awardedEvolutionKey, new EvolutionSelection(newEvolution, typeOfSkill));
            //Add an easy to remove item to the skill increase tracker.
            PetActionSkills petActionSkills = new PetActionSkills(petControl);
            petActionSkills.addSkillIncreaseItem(typeOfSkill, new SkillIncreaseItem("Eidolon", 0, Constants.RACIAL, 8), awardedEvolutionKey);
        } else {
            petControl.petTempData.getHashMapAwardedEvolutions().remove(awardedEvolutionKey);
            //Remove the item from the skill increase tracker.
            PetActionSkills petActionSkills = new PetActionSkills(petControl);
            petActionSkills.removeSkillIncreaseItem(typeOfSkill, awardedEvolutionKey);
        }
    }

    /**
     * Reapplies each stored choice's effect from the map of the petControl passed in. Here
     * isSelection is true, the same flag newEvolutionSelected uses, while awards and clears pass
     * false.
     */
    public void activateAllEvolutionsOnLoad (PetControl petControl) {
        for (String nextEvolution : petControl.getPetDefinition().getHashMapEvolutions().keySet()) {
            activateEvolution(true, nextEvolution, petControl.getPetDefinition().getHashMapEvolutions().get(nextEvolution).evolution, true);
        }
    }

}
