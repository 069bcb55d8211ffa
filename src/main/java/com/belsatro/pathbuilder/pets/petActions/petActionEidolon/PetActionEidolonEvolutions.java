/*
 * Applies and withdraws eidolon evolutions on a pet, keeping the stored entries in step with their
 * rule effects and skill bonuses. Player choices live in the pet definition's evolution map, and
 * evolutions granted automatically go to the pet's temporary awarded-evolution tracker; both are
 * keyed by an action key the caller supplies. Every rule change goes through activateEvolution,
 * which runs the effect registered under the evolution's name, if there is one. When a single
 * choice is cleared or replaced, a Skilled choice removes its tagged skill increase instead of
 * running an effect, and the pet is refreshed afterwards.
 */
package com.belsatro.pathbuilder.pets.petActions.petActionEidolon;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petActions.PetActionSkills;
import com.belsatro.pathbuilder.pets.petData.dataEidolons.EidolonEvolutionMethods;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonEvolutionInterface;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EvolutionSelection;

public class PetActionEidolonEvolutions {

    private MainActivity mainActivity;
    private PetControl petControl;

    public PetActionEidolonEvolutions(MainActivity mainActivity, PetControl petControl) {
        this.mainActivity = mainActivity;
        this.petControl = petControl;
    }

    public void clearEvolutionChoice(String evolutionActionKey) {
        // If the key is absent, nothing is removed but the pet is still refreshed. For a Skilled
        // choice, the skill increase tagged with this key is removed only once a skill has been
        // recorded in extraInformation. Any other evolution has its effect undone with isSelection
        // false before its entry is deleted.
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

            // The old choice under this key is undone before it is overwritten. A Skilled choice
            // with a recorded skill loses its tagged skill increase, and any other evolution has
            // its effect run in reverse with isSelection true, the same flag used when this method
            // applied it.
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
        // put replaces any old entry under the same key. The new choice starts with empty
        // extraInformation, so a new Skilled choice holds no skill yet, and a later clear skips
        // the skill removal until one is recorded.
        petControl.getPetDefinition().getHashMapEvolutions().put(evolutionActionKey, new EvolutionSelection(newEvolution, ""));
        //Activate the new rule
        activateEvolution(true, evolutionActionKey, newEvolution, true);
        petControl.refreshInfo();
    }

    /**
     * Builds a fresh table of evolution effects, looks up the evolution by name and runs the match
     * with the given direction, key and selection flag. A name with no registered effect is a
     * no-op, so storing such a choice only records it.
     */
    private void activateEvolution(boolean activate, String evolutionActionKey, String newEvolution, boolean isSelection) {
        EidolonEvolutionMethods eidolonEvolutionMethods = new EidolonEvolutionMethods(mainActivity, petControl);
        if (eidolonEvolutionMethods.getHashMapEvolutionEffects().containsKey(newEvolution)) {
            EidolonEvolutionInterface eidolonEvolutionInterface = eidolonEvolutionMethods.getHashMapEvolutionEffects().get(newEvolution);
            eidolonEvolutionInterface.execute(petControl, evolutionActionKey, activate, isSelection);
        }
    }

    /**
     * Undoes the effect of each stored choice with isSelection false, then empties both the choice
     * map and the bonus evolution id list. Skilled choices go through the same effect lookup here
     * rather than through skill removal. No refresh happens here; setNewBaseForm refreshes after
     * its later steps.
     */
    public void clearAndDeactivateAllSelectedMutations() {
        for (String nextEvolution : petControl.getPetDefinition().getHashMapEvolutions().keySet()) {
            activateEvolution(false, nextEvolution, petControl.getPetDefinition().getHashMapEvolutions().get(nextEvolution).evolution, false);
        }
        petControl.getPetDefinition().getHashMapEvolutions().clear();
        petControl.getPetDefinition().getListBonusEvolutionUUIDs().clear();
    }

    /**
     * When activating, the tracker entry is written before the effect runs. When deactivating, the
     * effect is undone before the entry is removed. Either way the entry exists while the effect
     * runs, and awards always pass isSelection false.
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
     * Stores the skill type as the award's extraInformation and adds a skill increase item tagged
     * with the award key. Removing by the same skill type and key later takes back exactly this
     * bonus. No evolution effect is run here.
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
     * Runs every stored choice's effect in the activate direction with isSelection false, walking
     * the evolution map of the petControl passed in. The tracker is not touched.
     */
    public void activateAllEvolutionsOnLoad (PetControl petControl) {
        for (String nextEvolution : petControl.getPetDefinition().getHashMapEvolutions().keySet()) {
            activateEvolution(true, nextEvolution, petControl.getPetDefinition().getHashMapEvolutions().get(nextEvolution).evolution, false);
        }
    }
}
