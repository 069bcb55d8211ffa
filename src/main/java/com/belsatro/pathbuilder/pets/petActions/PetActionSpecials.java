/*
 * Applies a pet's special ability choices and records the temporary bonuses their effects produce.
 * A choice is looked up in the pet-specific data by special name, then by option. Its effect
 * method name is dispatched through the report's special methods map with turnOn true or false.
 * The bonus helpers record awarded specials, damage reduction and class skill bonuses in the pet
 * temp data. Loading and deactivate-all walk every defined special and act only on those the pet
 * has chosen.
 */
package com.belsatro.pathbuilder.pets.petActions;

import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataholders.DamageReductionItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.pets.PetControl;

public class PetActionSpecials {

    private PetControl petControl;

    public PetActionSpecials(PetControl petControl) {
        this.petControl = petControl;
    }

    /**
     * The previous option's effect is switched off before the new option is stored and switched
     * on, so reselecting the same option runs it off, then on. Both the special name and the
     * options must exist in the pet-specific data.
     */
    public void newSpecialSelected(String specialName, String newOption) {

        if(petControl.getPetDefinition().getHashMapSpecialChoices().containsKey(specialName)) {
            //clear the previous effect

            String oldSelected = petControl.getPetDefinition().getHashMapSpecialChoices().get(specialName);
            ClassSpecialChoiceInformation oldCSCI = petControl.petSpecificDataInterface.getHashMapAllSpecialsChoices().get(specialName).get(oldSelected);

            if(oldCSCI.getEffectMethod() != null) {
                activateSpecialChoice(specialName, false, oldCSCI);
            }
        }
        petControl.getPetDefinition().getHashMapSpecialChoices().put(specialName, newOption);
        ClassSpecialChoiceInformation CSCI = petControl.petSpecificDataInterface.getHashMapAllSpecialsChoices().get(specialName).get(newOption);
        if(CSCI.getEffectMethod() != null) {
            activateSpecialChoice(specialName, true, CSCI);
        }
        petControl.refreshInfo();
    }

    private void activateSpecialChoice(String specialName, boolean turnOn, ClassSpecialChoiceInformation CSCI) {
        // Effect names absent from the special methods map are skipped. The handler receives this
        // pet, the on/off flag and the special name.
        if(petControl.getPetReport().getPetSpecialMethods().getHashMapSpecialMethods().containsKey(CSCI.getEffectMethod())) {
            petControl.getPetReport().getPetSpecialMethods().getHashMapSpecialMethods().get(CSCI.getEffectMethod()).execute(petControl, turnOn, specialName);

        }
    }

    /**
     * Adding and removing must use the same special name, which keys both the awarded list and the
     * URL map.
     */
    public void addSpecial(boolean add, String special, String url) {
        if(add) {
            petControl.petTempData.getListAwardedSpecials().add(special);
            petControl.petTempData.getHashMapSpecialURLs().put(special, url);
        }
        else {
            petControl.petTempData.getListAwardedSpecials().remove(special);
            petControl.petTempData.getHashMapSpecialURLs().remove(special);
        }
    }

    /**
     * Entries are keyed by UUID, so adding with an existing UUID replaces its amount and source,
     * and removal needs that same UUID.
     */
    public void addDamageReduction(boolean add, String UUIDstring, int amount, String source) {
        if(add) {
            petControl.petTempData.getHashMapDamageReductionItems().put(UUIDstring, new DamageReductionItem(amount, source));
        }
        else {
            petControl.petTempData.getHashMapDamageReductionItems().remove(UUIDstring);
        }
    }


    //add class skill bonus, holds a skill that will eventually become a class skill
    public void addClassSkillBonus(boolean add, String alternate, int bonusAmount, String UUIDString, String chosenSkill) {
        // The bonus is stored as a SkillIncreaseItem with source "Pet" and 0 as its second
        // argument, under the alternate key and UUID. Removal uses the same pair.
        if(add) {
            PetActionSkills petActionSkills = new PetActionSkills(petControl);
            petActionSkills.addSkillIncreaseItem(alternate, new SkillIncreaseItem("Pet", 0, chosenSkill, bonusAmount), UUIDString);
        }
        else {
            PetActionSkills petActionSkills = new PetActionSkills(petControl);
            petActionSkills.removeSkillIncreaseItem(alternate, UUIDString);
        }
    }

    public void activateSpecialChoicesOnLoad() {
        for(String specialName : petControl.petSpecificDataInterface.getHashMapAllSpecialsChoices().keySet()) {
            if(petControl.getPetDefinition().getHashMapSpecialChoices().containsKey(specialName)) {
                String chosenOption = petControl.getPetDefinition().getHashMapSpecialChoices().get(specialName);
                ClassSpecialChoiceInformation CSCI = petControl.petSpecificDataInterface.getHashMapAllSpecialsChoices().get(specialName).get(chosenOption);
                if(CSCI.getEffectMethod() != null) {
                    activateSpecialChoice(specialName, true, CSCI);
                }
            }
        }
    }

    public void deactivateAllSpecialChoice() {
        for(String specialName : petControl.petSpecificDataInterface.getHashMapAllSpecialsChoices().keySet()) {
            if(petControl.getPetDefinition().getHashMapSpecialChoices().containsKey(specialName)) {
                String chosenOption = petControl.getPetDefinition().getHashMapSpecialChoices().get(specialName);
                ClassSpecialChoiceInformation CSCI = petControl.petSpecificDataInterface.getHashMapAllSpecialsChoices().get(specialName).get(chosenOption);
                if(CSCI.getEffectMethod() != null) {
                    activateSpecialChoice(specialName, false, CSCI);
                }
            }
        }
    }
}
