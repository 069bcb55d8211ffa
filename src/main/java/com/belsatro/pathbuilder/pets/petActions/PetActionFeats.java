/*
 * Applies and removes a pet's feats and their effects. Each FeatInformation in the shared feat
 * loader carries a companion times-taken counter, which every select, remove, load and free-feat
 * path moves by one. It may also carry an effect method name, which activateFeat and
 * deactivateFeat resolve by reflection on FeatEffectsMethodsGeneric and invoke with turnOn true or
 * false. After changes, pet info is refreshed and checkAndRedTextFeats flags slots whose feat is
 * not available.
 */
package com.belsatro.pathbuilder.pets.petActions;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.snapshot.CharacterSnapshot;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;
import com.belsatro.pathbuilder.feats.effects.FeatEffectsMethodsGeneric;
import com.belsatro.pathbuilder.feats.requirements.FeatAvailabilityChecker;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petReports.PetSnapshopReport;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PetActionFeats {

    private MainActivity mainActivity;
    private PetControl petControl;

    private FeatEffectsMethodsGeneric featEffectsMethodsGeneric;

    public PetActionFeats(MainActivity mainActivity, PetControl petControl) {
        this.mainActivity = mainActivity;
        this.petControl = petControl;

        // The effect helper is bound to the pet report's feat effects interface, so reflected
        // effect methods act on this pet's report.
        this.featEffectsMethodsGeneric = new FeatEffectsMethodsGeneric(mainActivity, petControl.getPetReport().getFeatEffectsInterface());
    }

    /**
     * Does nothing when the feat name is unknown to the loader or the feat has no effect method,
     * which deactivateFeat itself requires. activateFeatIfMethodExists guards activateFeat the
     * same way.
     */
    public void deactivateFeatIfMethodExists(int masterLevel, String featname, String alternatekey, boolean viewTargetSpecific) {
        FeatInformation featInformation = petControl.getDataControl().getFeatLoader().getHashMapFeats().get(featname);
        if(featInformation != null) {
            if (featInformation.getEffectMethod() != null) {
                deactivateFeat(masterLevel, featname, alternatekey, viewTargetSpecific);
            }
        }
    }


    /**
     * Runs the feat's effect method with turnOn false and the source fixed to "Pet", passing
     * masterLevel both as the level and as the trailing new-level argument.
     */
    public void deactivateFeat(int masterLevel, String featname, String alternatekey, boolean viewTargetSpecific) {
        String method = petControl.getDataControl().getFeatLoader().getHashMapFeats().get(featname).getEffectMethod();
        String source = "Pet";
        boolean turnOn = false;
        int newLevel = masterLevel;
        try {
            // The effect method must be public on FeatEffectsMethodsGeneric with exactly the
            // parameters (boolean, int, String, String, boolean, int). A missing name or any
            // exception thrown inside the effect is only printed, and the caller continues.
            Method myMethod = FeatEffectsMethodsGeneric.class.getMethod(method, new Class[]{boolean.class, int.class, String.class, String.class, boolean.class, int.class});
            myMethod.invoke(featEffectsMethodsGeneric, new Object[]{turnOn, masterLevel, source, alternatekey, viewTargetSpecific, newLevel});
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void activateFeatIfMethodExists(int masterLevel, String featname, String source, String alternatekey, boolean viewTargetSpecific){
        FeatInformation featInformation = petControl.getDataControl().getFeatLoader().getHashMapFeats().get(featname);
        if(featInformation != null) {
            if (featInformation.getEffectMethod() != null) {
                activateFeat(masterLevel, featname, source, alternatekey, viewTargetSpecific);
            }
        }
    }

    /**
     * Same reflective call as deactivateFeat, but with turnOn true and the caller's source.
     * Callers pass the slot key as the alternate key, or for free feats the feat name plus the
     * animal type.
     */
    public void activateFeat(int masterLevel, String featname, String source, String alternatekey, boolean viewTargetSpecific){
        String method = petControl.getDataControl().getFeatLoader().getHashMapFeats().get(featname).getEffectMethod();
        boolean turnOn = true;
        int newLevel = masterLevel;
        try {
            Method myMethod = FeatEffectsMethodsGeneric.class.getMethod(method, new Class[]{boolean.class, int.class, String.class, String.class, boolean.class, int.class});
            myMethod.invoke(featEffectsMethodsGeneric, new Object[]{turnOn, masterLevel, source, alternatekey, viewTargetSpecific, newLevel});
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * For each feat slot, a feat known to the loader that fails FeatAvailabilityChecker gets its
     * prerequisites shown as red text. Available feats and feats unknown to the loader have their
     * red text cleared. A fresh PetSnapshopReport is built for each known feat, so the check uses
     * the pet's current state.
     */
    public void checkAndRedTextFeats() {
        //check red text exists

        for(String slotKey : petControl.getPetDefinition().getHashMapFeats().keySet()) {
            String featname = petControl.getPetDefinition().getHashMapFeats().get(slotKey);
            FeatInformation featInformation = petControl.getDataControl().getFeatLoader().getHashMapFeats().get(featname);
            if(featInformation != null) {

                PetSnapshopReport petSnapshopReport = new PetSnapshopReport(petControl, petControl.getPetReport());
                CharacterSnapshot characterSnapshot = petSnapshopReport.getCharacterSnapshot();
                FeatAvailabilityChecker featAvailabilityChecker = new FeatAvailabilityChecker(mainActivity, petControl.getDataControl(), characterSnapshot, "", "");
                if (!featAvailabilityChecker.isFeatAvailable(featname, false, true)) {
                    //feat availability problem
                    mainActivity.guiUpdater.setPetRedTextFeats(slotKey, featInformation.getPrerequisites());
                }
                else {
                    clearRedText(slotKey);
                }
            }
            else {
                clearRedText(slotKey);
            }

        }
    }

    public void clearRedText(String slotKey) {
        mainActivity.guiUpdater.clearPetRedText(slotKey);
    }

    /**
     * Replaces the feat in a slot. The old feat, if any, is removed first, so its effect is turned
     * off and its count drops before the new feat is stored, counted and activated with
     * viewTargetSpecific true. Example: switching a slot from feat A to feat B leaves A's
     * companion count one lower and B's one higher.
     */
    public void featSelected(int masterLevel, String selectedItem, String slotKey) {
        //change the name and update the hashmap
        clearRedText(slotKey);

        if(petControl.getPetDefinition().getHashMapFeats().get(slotKey) != null) {
            removeFeat(slotKey);    //deselect the current feat
        }

        petControl.getPetDefinition().getHashMapFeats().put(slotKey, selectedItem);

        FeatInformation featInformation = petControl.getDataControl().getFeatLoader().getHashMapFeats().get(selectedItem);
        featInformation.adjustTimesTakenCompanion(1);

        //do the specific method if there is one
        if(featInformation.getEffectMethod() != null) {
            activateFeat(masterLevel, selectedItem, "Pet", slotKey, true);
        }

        petControl.refreshInfo();
        checkAndRedTextFeats();
    }

    /**
     * Turns off the slot's feat effect at level 0, drops the slot from the feat map and the
     * extra-info map, and lowers the feat's companion count. The slot must hold a feat known to
     * the loader.
     */
    public void removeFeat(String slotkey) {
        String featname = petControl.getPetDefinition().getHashMapFeats().get(slotkey);
        FeatInformation featInformation = petControl.getDataControl().getFeatLoader().getHashMapFeats().get(featname);

        //do the specific method if there is one
        if(featInformation.getEffectMethod() != null) {
            Log.w(Constants.TAG, "deactivating " + featname + " specname " + slotkey);
            deactivateFeat(0, featname, slotkey, true);
        }

        petControl.getPetDefinition().getHashMapFeats().remove(slotkey);
        petControl.getPetDefinition().getHashMapFeatExtraInfo().remove(slotkey);

        FeatInformation featInformationToRemove = petControl.getDataControl().getFeatLoader().getHashMapFeats().get(featname);
        featInformationToRemove.adjustTimesTakenCompanion(-1);
    }

    /**
     * Unlike featSelected, this does not re-run checkAndRedTextFeats; only the cleared slot's red
     * text is removed before the refresh.
     */
    public void clearFeatChoice(String slotKey) {
        clearRedText(slotKey);
        removeFeat(slotKey);
        petControl.refreshInfo();
    }


    /**
     * Rebuilds state from saved data. Every loader feat's companion count is reset first, so each
     * slotted feat then counts once. Slotted feats are activated without view-specific targeting,
     * free feats are added, and red text is recomputed.
     */
    public void activateFeatsOnLoad() {

        for(FeatInformation featInformation : petControl.getDataControl().getFeatLoader().getHashMapFeats().values()) {
            //reset the companion times taken counts
            featInformation.resetTimesTakenCompanion();
        }

        String featname;

        // Every activation here gets one less than the report's effective master level; for
        // example, an effective level of 5 passes 4.
        int masterLevel = petControl.getPetReport().getEffectiveMasterLevel() - 1;
        FeatInformation featInformation;
        for(String slotKey : petControl.getPetDefinition().getHashMapFeats().keySet()) {
            featname = petControl.getPetDefinition().getHashMapFeats().get(slotKey);

            featInformation = petControl.getDataControl().getFeatLoader().getHashMapFeats().get(featname);
            featInformation.adjustTimesTakenCompanion(1);
            //do the specific method if there is one
            if(featInformation.getEffectMethod() != null) {
                activateFeat(masterLevel, featname, "Pet", slotKey, false);
            }
        }

        activateDeactivateFreeFeats(true, masterLevel);

        checkAndRedTextFeats();
    }

    /**
     * Adds (add true) or removes each feat in the temp data's awarded list. Its companion count
     * moves by one, and any effect is turned on or off under the alternate key made of the feat
     * name plus the animal type. A feat name missing from the loader raises NullPointerException,
     * which is caught per feat so the remaining feats are still processed.
     */
    public void activateDeactivateFreeFeats(boolean add, int masterLevel) {

        FeatInformation featInformation;
        for(String featname : petControl.petTempData.getListAwardedFeats()) {
            try {
                if (add) {//add feats to DB
                    featInformation = petControl.getDataControl().getFeatLoader().getHashMapFeats().get(featname);
                    featInformation.adjustTimesTakenCompanion(1);
                    //do the specific method if there is one
                    if (featInformation.getEffectMethod() != null) {
                        activateFeat(masterLevel, featname, "Pet", featname + petControl.getPetDefinition().getAnimalType(), false);
                    }
                } else {
                    //remove the feats from DB
                    featInformation = petControl.getDataControl().getFeatLoader().getHashMapFeats().get(featname);
                    featInformation.adjustTimesTakenCompanion(-1);
                    //do the specific method if there is one
                    if (featInformation.getEffectMethod() != null) {
                        deactivateFeat(masterLevel, featname, featname + petControl.getPetDefinition().getAnimalType(), false);
                    }
                }
            }
            catch(NullPointerException n) {
                //feats that are not found are skipped
                n.printStackTrace();
            }
        }
    }


}
