/*
 * Abstract base holding per-pet-type rule data, all in maps keyed by strings: archetypes, standard
 * specials, effect callbacks, tricks, and special choices grouped by special name. The constructor
 * creates every map and stores the activity and PetControl, then calls setSpecialData and
 * setArchetypeData, which subclasses implement to fill the maps.
 * getListStandardAndArchetypeSpecials reads these maps together with the pet's chosen archetype
 * from PetControl. It also writes archetype references into the pet's temp data. The protected
 * helpers add or remove awarded feats and extra class skills in that same temp data.
 */
package com.belsatro.pathbuilder.pets.petData;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeSpecialInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.pets.PetControl;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class PetSpecificDataInterface {

    protected MainActivity mainActivity;
    protected PetControl petControl;
    public static final String ARCHETYPE_NONE = "No archetype";

    public HashMap<String, ClassArchetypeInformation> hashMapArchetypes;
    public HashMap<String, ClassSpecialInformation> hashMapStandardSpecials;
    public HashMap<String, PetSpecialInterface> hashMapEffects;
    public HashMap<String, ClassSpecialChoiceInformation> hashMapTricks;
    //special choices, keyed by special name
    protected HashMap<String, HashMap<String, ClassSpecialChoiceInformation>> hashMapAllSpecialChoices;

    public PetSpecificDataInterface(MainActivity mainActivity, PetControl petControl) {
        this.hashMapArchetypes = new HashMap<>();
        this.hashMapStandardSpecials = new HashMap<>();
        this.hashMapEffects = new HashMap<>();
        this.hashMapTricks = new HashMap<>();
        this.hashMapAllSpecialChoices = new HashMap<>();

        this.petControl = petControl;
        this.mainActivity = mainActivity;

        // The setters run inside the superclass constructor, before any subclass field
        // initialisers run, so they can rely only on the maps created above and the two stored
        // references.
        setSpecialData();
        setArchetypeData();
    }

    protected abstract void setSpecialData();
    protected abstract void setArchetypeData();

    /**
     * Gets a list of all activated standard and archetype special names.
     *
     * @param level  the level; one is subtracted to get the array position checked against activation
     * @return the list of names meeting correct criteria, empty if none
     */
    public ArrayList<String> getListStandardAndArchetypeSpecials(int level) {
        ArrayList<String> listSpecials = new ArrayList<>();
        // Levels start at 1 while activation positions start at 0. For example, level 5 gives
        // position 4, which includes a special activated at position 4 but not one activated at
        // position 5.
        int classArrayPos = level - 1;

        //standard specials
        for (String classSpecialNames : hashMapStandardSpecials.keySet()) {
            // A standard special is listed only if it has not been replaced, its activation
            // position has been reached and it is marked for display.
            if (!hashMapStandardSpecials.get(classSpecialNames).hasSpecialBeenReplaced()) {
                if (classArrayPos >= hashMapStandardSpecials.get(classSpecialNames).getClassLevelArrayPosActivated()) {
                    if (hashMapStandardSpecials.get(classSpecialNames).getDisplay()) {
                        listSpecials.add(classSpecialNames);
                    }
                }
            }
        }

        //Get archetype specials based off of the pet's archetype
        if (!petControl.getPetDefinition().getArchetype().equals(ARCHETYPE_NONE)) {
            ClassArchetypeInformation archetypeInformation = hashMapArchetypes.get(petControl.getPetDefinition().getArchetype());
            for (ClassArchetypeSpecialInformation archetypeSpecialInformation : archetypeInformation.getListArchetypeSpecials()) {
                if (archetypeSpecialInformation.getDisplay()) {
                    if (classArrayPos >= archetypeSpecialInformation.getSpecialLevelArrayPos()) {
                        listSpecials.add(archetypeSpecialInformation.getArchetypeSpecialName());
                        // Each listed archetype special is also mapped to its archetype's
                        // reference in the temp data, overwriting any earlier entry of that name;
                        // standard specials get no entry here.
                        petControl.petTempData.getHashMapSpecialURLs().put(archetypeSpecialInformation.getArchetypeSpecialName(), archetypeInformation.getRef());
                    }
                }
            }
        }

        return listSpecials;
    }

    /**
     * Returns hash map of specific choices for special key names.
     *
     * @return the hash map created in setup for the pet
     */
    public HashMap<String, HashMap<String, ClassSpecialChoiceInformation>> getHashMapAllSpecialsChoices() {
        return this.hashMapAllSpecialChoices;
    }

    //--------------------------------------------

    protected void addBonusFeat(boolean addBonusFeat, String bonusFeatReference) {
        if (addBonusFeat) {
            petControl.petTempData.getListAwardedFeats().add(bonusFeatReference);
        } else {
            petControl.petTempData.getListAwardedFeats().remove(bonusFeatReference);
        }
    }

    /**
     * Uses the same add/remove pairing as addBonusFeat, once for each reference in the array.
     */
    protected void addExtraClassSkills(boolean addBonusClassSkill, String[] skillReference) {
        if (addBonusClassSkill) {
            for (String single : skillReference) {
                petControl.petTempData.getListExtraClassSkills().add(single);
            }
        } else {
            for (String single : skillReference) {
                petControl.petTempData.getListExtraClassSkills().remove(single);
            }
        }
    }
}
