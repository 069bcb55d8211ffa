/*
 * Maps evolution names to callbacks that apply or undo that evolution's effect on a pet. The
 * constructor fills the map once. Callers fetch it through the getter, look up an evolution by its
 * exact name and call execute with the pet controller, the name, whether to add or remove it, and
 * whether the user triggered it. Most effects edit the controller's temporary data (armor items,
 * awarded feats, override names) or its pet definition. Resistances go through PetActionSpecials,
 * and Skilled goes through PetActionSkills or a selection dialog. Undoing an evolution means
 * calling the same callback again with toAdd false.
 */
package com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons;

import android.os.Bundle;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petActions.PetActionSkills;
import com.belsatro.pathbuilder.pets.petActions.PetActionSpecials;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonEvolutionInterface;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EvolutionSelection;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsUnchainedEidolon.PetDialogEvolutionSkilled;

import java.util.HashMap;

public class UnchainedEidolonEvolutionMethods {

    /**
     * Keyed by the exact evolution name. An effect is found only when the caller's string matches
     * one of the literals registered below, including case and parentheses.
     */
    private HashMap<String, EidolonEvolutionInterface> hashMapEvolutionEffects = new HashMap<>();

    /**
     * Needed by the Skilled callback, which checks the engine state and opens its choice dialog
     * through this activity.
     */
    private MainActivity mainActivity;
    /**
     * Stored here, but each callback acts on the PetControl passed to execute, whose parameter of
     * the same name hides this field inside the callback.
     */
    private PetControl petControl;

    public UnchainedEidolonEvolutionMethods(MainActivity mainActivity, PetControl petControl) {

        this.mainActivity = mainActivity;
        this.petControl = petControl;

        // Runs after both fields are set, so the Skilled callback can use mainActivity and the map
        // is complete before the constructor returns.
        setMutationEffects();
    }

    private void setMutationEffects(){

        hashMapEvolutionEffects.put("Improved Natural Armor", new EidolonEvolutionInterface() {
            @Override
            public void execute(PetControl petControl, String evolution, boolean toAdd, boolean userAction) {
                // Keyed by the evolution name, so a second add replaces the same +2 natural armor
                // item and a single remove takes it away.
                if (toAdd) {
                    petControl.petTempData.getHashMapArmorIncreaseItems().put(evolution,
                            new ArmorIncreaseItem("Eidolon", 0, "Natural", 2, "Untyped", "Improved Natural Armor added"));
                } else {
                    petControl.petTempData.getHashMapArmorIncreaseItems().remove(evolution);
                }

            }
        });

        hashMapEvolutionEffects.put("Resistance (Cold)", new EidolonEvolutionInterface() {
            @Override
            public void execute(PetControl petControl, String evolution, boolean toAdd, boolean userAction) {

                // The level is read on every call, so a remove rebuilds the entry text from the
                // current level, not from the level in force when it was added.
                int level = petControl.getPetReport().getEffectiveMasterLevel();

                int resistance = 5;

                // Tiers: below level 5 gives 5, levels 5 to 9 give 10, and level 10 and up gives
                // 10 + 5 = 15. For example, level 12 yields "Cold Resistance 15".
                if (level >= 5){
                    resistance = 10;
                }

                if (level >= 10){
                    resistance+=5;
                }

                String resistanceEntry = "Cold Resistance " + Integer.toString(resistance);
                // Add and remove both pass this same text, so the special is identified by its
                // wording; the terms URL constant goes with it.
                new PetActionSpecials(petControl).addSpecial(toAdd, resistanceEntry, UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });

        // This entry and the three resistance entries after it repeat the Cold tiers word for
        // word, and only the damage type in the text differs. A change to the tiers has to be made
        // in all five.
        hashMapEvolutionEffects.put("Resistance (Electricity)", new EidolonEvolutionInterface() {
            @Override
            public void execute(PetControl petControl, String evolution, boolean toAdd, boolean userAction) {

                int level = petControl.getPetReport().getEffectiveMasterLevel();

                int resistance = 5;

                if (level >= 5){
                    resistance = 10;
                }

                if (level >= 10){
                    resistance+=5;
                }

                String resistanceEntry = "Electricity Resistance " + Integer.toString(resistance);
                new PetActionSpecials(petControl).addSpecial(toAdd, resistanceEntry, UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });

        hashMapEvolutionEffects.put("Resistance (Acid)", new EidolonEvolutionInterface() {
            @Override
            public void execute(PetControl petControl, String evolution, boolean toAdd, boolean userAction) {

                int level = petControl.getPetReport().getEffectiveMasterLevel();

                int resistance = 5;

                if (level >= 5){
                    resistance = 10;
                }

                if (level >= 10){
                    resistance+=5;
                }

                String resistanceEntry = "Acid Resistance " + Integer.toString(resistance);
                new PetActionSpecials(petControl).addSpecial(toAdd, resistanceEntry, UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });

        hashMapEvolutionEffects.put("Resistance (Fire)", new EidolonEvolutionInterface() {
            @Override
            public void execute(PetControl petControl, String evolution, boolean toAdd, boolean userAction) {

                int level = petControl.getPetReport().getEffectiveMasterLevel();

                int resistance = 5;

                if (level >= 5){
                    resistance = 10;
                }

                if (level >= 10){
                    resistance+=5;
                }

                String resistanceEntry = "Fire Resistance " + Integer.toString(resistance);
                new PetActionSpecials(petControl).addSpecial(toAdd, resistanceEntry, UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });

        hashMapEvolutionEffects.put("Resistance (Sonic)", new EidolonEvolutionInterface() {
            @Override
            public void execute(PetControl petControl, String evolution, boolean toAdd, boolean userAction) {

                int level = petControl.getPetReport().getEffectiveMasterLevel();

                int resistance = 5;

                if (level >= 5){
                    resistance = 10;
                }

                if (level >= 10){
                    resistance+=5;
                }

                String resistanceEntry = "Sonic Resistance " + Integer.toString(resistance);
                new PetActionSpecials(petControl).addSpecial(toAdd, resistanceEntry, UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });


        hashMapEvolutionEffects.put("Skilled", new EidolonEvolutionInterface() {
            @Override
            public void execute(PetControl petControl, String evolution, boolean toAdd, boolean userAction) {

                if (toAdd) {

                    // reuse the stored skill choice unless the user is adding it now or none was chosen yet
                    if ((!userAction || !mainActivity.isEngineStarted()) && petControl.getPetDefinition().getHashMapEvolutions().get(evolution) != null) {

                        EvolutionSelection evolutionSelection = petControl.getPetDefinition().getHashMapEvolutions().get(evolution);
                        // Reapplies a racial +8 skill increase, using the extraInformation stored
                        // in the saved selection and tagging it with the evolution name so the
                        // remove branch can find it.
                        new PetActionSkills(petControl).addSkillIncreaseItem(evolutionSelection.extraInformation,
                                new SkillIncreaseItem("Pet", 0, Constants.RACIAL, 8), evolution);
                    } else {
                        // Reached when the user adds the evolution while the engine is running, or
                        // when no selection is stored yet. The dialog gets the evolution name
                        // under "ref" so it knows which selection to fill.
                        PetDialogEvolutionSkilled dialog = new PetDialogEvolutionSkilled();
                        Bundle bundle = new Bundle();
                        bundle.putString("ref", evolution);
                        dialog.setArguments(bundle);
                        mainActivity.openDialogFragment(dialog, "petDialogEvolutionSkilled");
                    }

                }else{

                    // Precondition: a selection for this evolution must exist in the definition,
                    // because its extraInformation picks the skill whose increase tagged with this
                    // evolution is removed.
                    EvolutionSelection evolutionSelection = petControl.getPetDefinition().getHashMapEvolutions().get(evolution);
                    new PetActionSkills(petControl).removeSkillIncreaseItem(evolutionSelection.extraInformation, evolution);

                }
            }
        });

        hashMapEvolutionEffects.put("Weapon Training (Simple)", new EidolonEvolutionInterface() {
            @Override
            public void execute(PetControl petControl, String evolution, boolean toAdd, boolean userAction) {
                if (toAdd){
                    // Add and remove use the same literal feat text, since the entry is matched by
                    // equality when it is removed.
                    petControl.petTempData.getListAwardedFeats().add("Weapon Proficiency, Simple");
                }else{
                    petControl.petTempData.getListAwardedFeats().remove("Weapon Proficiency, Simple");
                }
            }
        });

        hashMapEvolutionEffects.put("Weapon Training (Martial)", new EidolonEvolutionInterface() {
            @Override
            public void execute(PetControl petControl, String evolution, boolean toAdd, boolean userAction) {
                if (toAdd){
                    petControl.petTempData.getListAwardedFeats().add("Weapon Proficiency, Martial(all)");
                }else{
                    petControl.petTempData.getListAwardedFeats().remove("Weapon Proficiency, Martial(all)");
                }
            }
        });

        hashMapEvolutionEffects.put("Ability Increase", new EidolonEvolutionInterface() {
            @Override
            public void execute(PetControl petControl, String evolution, boolean toAdd, boolean userAction) {
                if (toAdd){

                    // Seeds the choice with 0 only when nothing is stored, so running add again
                    // keeps a value already stored under this evolution.
                    if (!petControl.getPetDefinition().getHashMapAbilityIncreases().containsKey(evolution)) {
                        petControl.getPetDefinition().getHashMapAbilityIncreases().put(evolution, 0);
                    }

                    // Puts the prompt text under the evolution key in the override names. Remove
                    // clears both this entry and the stored ability choice.
                    petControl.petTempData.getHashMapOverrideSpecialNames().put(evolution, "Select Ability Increase");
                }else{
                    petControl.getPetDefinition().getHashMapAbilityIncreases().remove(evolution);
                    petControl.petTempData.getHashMapOverrideSpecialNames().remove(evolution);
                }
            }
        });

        hashMapEvolutionEffects.put("Large", new EidolonEvolutionInterface() {
            @Override
            public void execute(PetControl petControl, String evolution, boolean toAdd, boolean userAction) {
                if (toAdd) {
                    // Keyed by the fixed text "Large Size" rather than the evolution name, so it
                    // is separate from the Huge entry: if both were added, a +2 item and a +3 item
                    // would exist side by side.
                    petControl.petTempData.getHashMapArmorIncreaseItems().put("Large Size",
                            new ArmorIncreaseItem("Eidolon", 0, Constants.NATURAL, 2, Constants.UNTYPED, "Large AC bonus"));
                } else {
                    petControl.petTempData.getHashMapArmorIncreaseItems().remove("Large Size");
                }
            }
        });

        hashMapEvolutionEffects.put("Huge", new EidolonEvolutionInterface() {
            @Override
            public void execute(PetControl petControl, String evolution, boolean toAdd, boolean userAction) {
                if (toAdd) {
                    petControl.petTempData.getHashMapArmorIncreaseItems().put("Huge Size",
                            new ArmorIncreaseItem("Eidolon", 0, Constants.NATURAL, 3, Constants.UNTYPED, "Huge AC bonus"));
                } else {
                    petControl.petTempData.getHashMapArmorIncreaseItems().remove("Huge Size");
                }
            }
        });

    }

    /**
     * Returns the live map, not a copy, so changes made by callers affect every later lookup.
     */
    public HashMap<String, EidolonEvolutionInterface> getHashMapEvolutionEffects() {
        return hashMapEvolutionEffects;
    }
}
