/*
 * Maps special-choice keys to handlers that change pet state. The one handler here, under
 * "eidolonClassSkillChoice", adds or removes a level-dependent class skill for the chosen skill
 * and then refreshes the pet skills shown on screen.
 */
package com.belsatro.pathbuilder.pets.petReports.petSpecialMethods;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataholders.LevelDependentClassSkill;
import com.belsatro.pathbuilder.pets.PetControl;

import java.util.HashMap;

public class PetSpecialMethodsEidlonFamiliar implements PetSpecialMethods {

    private HashMap<String, PetSpecialItemMethod> hashMapSpecialMethods = new HashMap<>();
    public PetSpecialMethodsEidlonFamiliar(MainActivity mainActivity) {
        setMethods(mainActivity);
    }

    @Override
    public HashMap<String, PetSpecialItemMethod> getHashMapSpecialMethods() {
        return hashMapSpecialMethods;
    }
    private void setMethods(MainActivity mainActivity){
        hashMapSpecialMethods.put("eidolonClassSkillChoice", new PetSpecialItemMethod() {
            @Override
            public void execute(PetControl petControl, boolean select, String key) {
                // The skill name is read from the definition's special choices by the same key
                // that names the temp-data entry, so selecting again replaces the entry and
                // clearing removes exactly that one.
                String chosenSkill = petControl.getPetDefinition().getHashMapSpecialChoices().get(key);
                if(select){
                    // The new entry is built from "Pet", the chosen skill name and 0.
                    petControl.petTempData.getHashMapLevelDependentClassSkills().put(key,new LevelDependentClassSkill("Pet",chosenSkill,0));
                }else{
                    petControl.petTempData.getHashMapLevelDependentClassSkills().remove(key);
                }
                mainActivity.guiUpdater.refreshPetSkills();
            }
        });
    }
}
