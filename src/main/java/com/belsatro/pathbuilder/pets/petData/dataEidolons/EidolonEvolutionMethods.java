/*
 * Maps evolution names to the code that applies or removes each evolution's effect on a pet. Each
 * entry's execute receives a PetControl, the effect key, a set flag (true to apply, false to undo)
 * and loadedCheck. It writes to the pet's temporary data, its definition or its specials, and the
 * Skilled entry may instead open a dialog so the user can choose a skill. The map is built once in
 * the constructor and read through getHashMapEvolutionEffects.
 */
package com.belsatro.pathbuilder.pets.petData.dataEidolons;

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

public class EidolonEvolutionMethods {


    /**
     * Maps evolution name to its effect. Each anonymous effect uses its petControl parameter
     * rather than the field, so it acts on whichever pet it is called with.
     */
    private HashMap<String, EidolonEvolutionInterface> hashMapEvolutionEffects = new HashMap<>();
    private MainActivity mainActivity;
    private PetControl petControl;

    public EidolonEvolutionMethods(MainActivity mainActivity, PetControl petControl) {
        this.mainActivity = mainActivity;
        this.petControl = petControl;

        setMutationEffects();
    }


    private void setMutationEffects() {

        // Stores a +2 untyped natural armor item under the effect string. Unsetting with the same
        // string removes it, and setting the same string twice replaces the item rather than
        // stacking it.
        hashMapEvolutionEffects.put("Improved Natural Armor", new EidolonEvolutionInterface() {
            @Override
            public void execute(PetControl petControl,
                                String effect, boolean set, boolean loadedCheck) {
                if (set) {
                    petControl.petTempData.getHashMapArmorIncreaseItems().put(
                            effect,
                            new ArmorIncreaseItem("Eidolon", 0,
                                    "Natural", 2, "Untyped",
                                    "Improved Natural Armor added"));

                } else {
                    petControl.petTempData.getHashMapArmorIncreaseItems().remove(effect);
                }
            }
        });

        // All five resistance effects repeat the same level calculation and differ only in the
        // energy name.
        hashMapEvolutionEffects.put("Resistance (Cold)", new EidolonEvolutionInterface() {
            @Override
            public void execute(PetControl petControl,
                                String effect, boolean set, boolean loadedCheck) {

                // Resistance grows with the master's effective level: below 5 it is 5, from 5 to 9
                // it is 10, and from 10 up it is 15. For example, at level 7 the base becomes 10
                // and the greater value 15, but the adjusted value stays 10, giving "Cold
                // Resistance 10".
                int effectiveMasterLevel = petControl.getPetReport().getEffectiveMasterLevel();
                int EIDOLON_LEVEL_1 = 5;
                int EIDOLON_LEVEL_2 = 10;
                int RESIST_ENERGY_BASE = 5;
                if (effectiveMasterLevel >= EIDOLON_LEVEL_1) {
                    RESIST_ENERGY_BASE = 10;
                }
                int RESIST_ENERGY_GREATER = RESIST_ENERGY_BASE + 5;
                int RESIST_ENERGY_ADJUSTED = RESIST_ENERGY_BASE;

                if (effectiveMasterLevel >= EIDOLON_LEVEL_2) {
                    RESIST_ENERGY_ADJUSTED = RESIST_ENERGY_GREATER;
                }

                String resistanceSpell = "Cold Resistance " + Integer.toString(RESIST_ENERGY_ADJUSTED);
                // The special's name is rebuilt from the current level on every call, both when
                // adding and when removing.
                new PetActionSpecials(petControl).addSpecial(set, resistanceSpell, EidolonTerms.URL);
            }
        });

        hashMapEvolutionEffects.put("Resistance (Electricity)", new EidolonEvolutionInterface() {
            @Override
            public void execute(PetControl petControl,
                                String effect, boolean set, boolean loadedCheck) {
                // Uses the same thresholds as cold: at level 12 this yields "Electricity
                // Resistance 15".
                int effectiveMasterLevel = petControl.getPetReport().getEffectiveMasterLevel();
                int EIDOLON_LEVEL_1 = 5;
                int EIDOLON_LEVEL_2 = 10;
                int RESIST_ENERGY_BASE = 5;
                if (effectiveMasterLevel >= EIDOLON_LEVEL_1) {
                    RESIST_ENERGY_BASE = 10;
                }
                int RESIST_ENERGY_GREATER = RESIST_ENERGY_BASE + 5;
                int RESIST_ENERGY_ADJUSTED = RESIST_ENERGY_BASE;

                if (effectiveMasterLevel >= EIDOLON_LEVEL_2) {
                    RESIST_ENERGY_ADJUSTED = RESIST_ENERGY_GREATER;
                }

                String resistanceSpell = "Electricity Resistance " + Integer.toString(RESIST_ENERGY_ADJUSTED);
                new PetActionSpecials(petControl).addSpecial(set, resistanceSpell, EidolonTerms.URL);
            }
        });

        hashMapEvolutionEffects.put("Resistance (Acid)", new EidolonEvolutionInterface() {
            @Override
            public void execute(PetControl petControl,
                                String effect, boolean set, boolean loadedCheck) {
                // Same thresholds: at level 3 this yields "Acid Resistance 5".
                int effectiveMasterLevel = petControl.getPetReport().getEffectiveMasterLevel();
                int EIDOLON_LEVEL_1 = 5;
                int EIDOLON_LEVEL_2 = 10;
                int RESIST_ENERGY_BASE = 5;
                if (effectiveMasterLevel >= EIDOLON_LEVEL_1) {
                    RESIST_ENERGY_BASE = 10;
                }
                int RESIST_ENERGY_GREATER = RESIST_ENERGY_BASE + 5;
                int RESIST_ENERGY_ADJUSTED = RESIST_ENERGY_BASE;

                if (effectiveMasterLevel >= EIDOLON_LEVEL_2) {
                    RESIST_ENERGY_ADJUSTED = RESIST_ENERGY_GREATER;
                }

                String resistanceSpell = "Acid Resistance " + Integer.toString(RESIST_ENERGY_ADJUSTED);
                new PetActionSpecials(petControl).addSpecial(set, resistanceSpell, EidolonTerms.URL);
            }
        });

        hashMapEvolutionEffects.put("Resistance (Fire)", new EidolonEvolutionInterface() {
            @Override
            public void execute(PetControl petControl,
                                String effect, boolean set, boolean loadedCheck) {
                // Same thresholds: at level 5 this yields "Fire Resistance 10".
                int effectiveMasterLevel = petControl.getPetReport().getEffectiveMasterLevel();
                int EIDOLON_LEVEL_1 = 5;
                int EIDOLON_LEVEL_2 = 10;
                int RESIST_ENERGY_BASE = 5;
                if (effectiveMasterLevel >= EIDOLON_LEVEL_1) {
                    RESIST_ENERGY_BASE = 10;
                }
                int RESIST_ENERGY_GREATER = RESIST_ENERGY_BASE + 5;
                int RESIST_ENERGY_ADJUSTED = RESIST_ENERGY_BASE;

                if (effectiveMasterLevel >= EIDOLON_LEVEL_2) {
                    RESIST_ENERGY_ADJUSTED = RESIST_ENERGY_GREATER;
                }

                String resistanceSpell = "Fire Resistance " + Integer.toString(RESIST_ENERGY_ADJUSTED);
                new PetActionSpecials(petControl).addSpecial(set, resistanceSpell, EidolonTerms.URL);
            }
        });

        hashMapEvolutionEffects.put("Resistance (Sonic)", new EidolonEvolutionInterface() {
            @Override
            public void execute(PetControl petControl,
                                String effect, boolean set, boolean loadedCheck) {
                // Same thresholds: at level 10 this yields "Sonic Resistance 15".
                int effectiveMasterLevel = petControl.getPetReport().getEffectiveMasterLevel();
                int EIDOLON_LEVEL_1 = 5;
                int EIDOLON_LEVEL_2 = 10;
                int RESIST_ENERGY_BASE = 5;
                if (effectiveMasterLevel >= EIDOLON_LEVEL_1) {
                    RESIST_ENERGY_BASE = 10;
                }
                int RESIST_ENERGY_GREATER = RESIST_ENERGY_BASE + 5;
                int RESIST_ENERGY_ADJUSTED = RESIST_ENERGY_BASE;

                if (effectiveMasterLevel >= EIDOLON_LEVEL_2) {
                    RESIST_ENERGY_ADJUSTED = RESIST_ENERGY_GREATER;
                }

                String resistanceSpell = "Sonic Resistance " + Integer.toString(RESIST_ENERGY_ADJUSTED);
                new PetActionSpecials(petControl).addSpecial(set, resistanceSpell, EidolonTerms.URL);

            }
        });

        hashMapEvolutionEffects.put("Skilled", new EidolonEvolutionInterface() {
            @Override
            public void execute(PetControl petControl,
                                String effect, boolean set, boolean loadedCheck) {

                // On set, a dialog asks for the skill in two cases: when loadedCheck is true and
                // the engine has started, or when the pet definition has no stored selection for
                // this effect yet. Otherwise the stored selection is reapplied directly.
                if (set) {


                    if ((loadedCheck && mainActivity.isEngineStarted()) ||
                            (petControl.getPetDefinition().getHashMapEvolutions().get(effect) == null)) {

                        PetDialogEvolutionSkilled petDialogEvolutionSkilled = new PetDialogEvolutionSkilled();

                        // Only the effect key is passed to the dialog, under the "ref" argument.
                        Bundle args = new Bundle();
                        args.putString("ref", effect);
                        petDialogEvolutionSkilled.setArguments(args);
                        mainActivity.openDialogFragment(petDialogEvolutionSkilled,
                                "petDialogEvolutionSkilled");
                    } else {
                        EvolutionSelection evolutionSelection = petControl.
                                getPetDefinition().getHashMapEvolutions().get(effect);

                        // Reapplies the previously chosen skill, held in the selection's
                        // extraInformation, as a Constants.RACIAL increase of 8 keyed by the
                        // effect.
                        new PetActionSkills(petControl).addSkillIncreaseItem(
                                evolutionSelection.extraInformation, new SkillIncreaseItem("Pet",
                                        0, Constants.RACIAL, 8), effect);
                    }

                } else {
                    // Removal reads the stored selection, so the definition must still hold an
                    // entry for this effect when unset is called.
                    EvolutionSelection evolutionSelection = petControl.
                            getPetDefinition().getHashMapEvolutions().get(effect);
                    new PetActionSkills(petControl).removeSkillIncreaseItem(
                            evolutionSelection.extraInformation, effect);
                }
            }
        });

        hashMapEvolutionEffects.put("Weapon Training (Simple)", new EidolonEvolutionInterface() {
            @Override
            public void execute(PetControl petControl,
                                String effect, boolean set, boolean loadedCheck) {
                if (set) {
                    // Grants simple weapon proficiency as an awarded feat. The martial entry below
                    // works the same way.
                    petControl.petTempData.getListAwardedFeats().add("Weapon Proficiency, Simple");
                } else {
                    petControl.petTempData.getListAwardedFeats().remove("Weapon Proficiency, Simple");
                }
            }
        });

        hashMapEvolutionEffects.put("Weapon Training (Martial)", new EidolonEvolutionInterface() {
            @Override
            public void execute(PetControl petControl,
                                String effect, boolean set, boolean loadedCheck) {
                if (set) {
                    petControl.petTempData.getListAwardedFeats().add("Weapon Proficiency, Martial(all)");
                } else {
                    petControl.petTempData.getListAwardedFeats().remove("Weapon Proficiency, Martial(all)");
                }
            }
        });

        hashMapEvolutionEffects.put("Ability Increase", new EidolonEvolutionInterface() {
            @Override
            public void execute(PetControl petControl,
                                String effect, boolean set, boolean loadedCheck) {

                if (set) {
                    // Seeds the increase with 0 only when it is absent, so a value already chosen
                    // for this effect is kept.
                    if (!petControl.getPetDefinition().getHashMapAbilityIncreases().containsKey(effect)) {
                        petControl.getPetDefinition().getHashMapAbilityIncreases().put(effect, 0);
                    }
                    // Replaces this special's displayed name with a prompt. Unset removes both the
                    // increase and the override.
                    petControl.petTempData.getHashMapOverrideSpecialNames().put(effect, "Select Ability Increase");
                } else {
                    petControl.getPetDefinition().getHashMapAbilityIncreases().remove(effect);
                    petControl.petTempData.getHashMapOverrideSpecialNames().remove(effect);
                }
            }
        });

        hashMapEvolutionEffects.put("Large", new EidolonEvolutionInterface() {
            @Override
            public void execute(PetControl petControl,
                                String effect, boolean set, boolean loadedCheck) {
                // Size evolutions use fixed keys, so repeated sets do not stack. Large adds a +2
                // natural untyped item and Huge a +3 one, and both can be present together because
                // their keys differ.
                if (set) {
                    petControl.petTempData.getHashMapArmorIncreaseItems().put("Large Size",
                            new ArmorIncreaseItem("Eidolon", 0,
                                    Constants.NATURAL, 2, Constants.UNTYPED,
                                    "Large AC bonus"));
                } else {
                    petControl.petTempData.getHashMapArmorIncreaseItems().remove("Large Size");
                }
            }
        });

        hashMapEvolutionEffects.put("Huge", new EidolonEvolutionInterface() {
            @Override
            public void execute(PetControl petControl,
                                String effect, boolean set, boolean loadedCheck) {
                if (set) {
                    petControl.petTempData.getHashMapArmorIncreaseItems().put("Huge Size",
                            new ArmorIncreaseItem("Eidolon", 0,
                                    Constants.NATURAL, 3, Constants.UNTYPED,
                                    "Huge AC bonus"));
                } else {
                    petControl.petTempData.getHashMapArmorIncreaseItems().remove("Huge Size");
                }
            }
        });


    }


    /**
     * Returns the field itself, so callers share and can change the live map.
     */
    public HashMap<String, EidolonEvolutionInterface> getHashMapEvolutionEffects() {
        return hashMapEvolutionEffects;
    }

}
