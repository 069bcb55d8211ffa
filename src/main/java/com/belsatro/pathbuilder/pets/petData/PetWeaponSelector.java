package com.belsatro.pathbuilder.pets.petData;

import android.os.Bundle;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataFetchers.InterfaceWeaponSelector;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialogWeapon;

/**
 * Opens the pet weapon dialog with filter arguments. The choice goes back through the callback
 * stored on petControl.
 */
public class PetWeaponSelector {

    private MainActivity mainActivity;
    private PetControl petControl;

    public PetWeaponSelector(MainActivity mainActivity, PetControl petControl) {
        this.petControl = petControl;
        this.mainActivity = mainActivity;
    }

    /**
     * Opens the pet weapon dialog, with the chosen weapon going to the given callback
     * @param weaponFocus      the callback receiving the chosen weapon
     * @param allWeapons       whether all weapons are offered
     * @param finesseableOnly  only weapons that can be finessed
     */
    public void getWeaponFocus(InterfaceWeaponSelector weaponFocus, boolean allWeapons, boolean finesseableOnly) {
        // The callback is kept on petControl because the dialog only receives the bundle. A second
        // call before the first dialog ends replaces the earlier callback.
        petControl.interfaceWeaponSelector = weaponFocus;
        PetDialogWeapon petDialogWeapon = new PetDialogWeapon();
        Bundle bundle = new Bundle();
        bundle.putBoolean("allWeapons", allWeapons);
        // Bundle keys must match the dialog's own names exactly. This key is spelled
        // finessableOnly, which differs from the parameter name.
        bundle.putBoolean("finessableOnly", finesseableOnly);
        bundle.putIntArray("proficiencies", null);
        bundle.putIntArray("specificCategories", null);
        petDialogWeapon.setArguments(bundle);
        // All four openers use the same fragment tag.
        mainActivity.openDialogFragment(petDialogWeapon, "petDialogWeapon");
    }

    /**
     * Opens the pet weapon dialog limited to a single proficiency
     *
     * @param proficiencyRequired a required weapon proficiency
     * @param weaponFocus the callback receiving the chosen weapon
     */
    public void getWeaponFromSpecificProficiency(int proficiencyRequired, InterfaceWeaponSelector weaponFocus) {
        petControl.interfaceWeaponSelector = weaponFocus;
        PetDialogWeapon petDialogWeapon = new PetDialogWeapon();
        Bundle bundle = new Bundle();
        bundle.putBoolean("allWeapons", false);
        bundle.putBoolean("finessableOnly", false);
        // A single proficiency is wrapped in a one-element array, so it travels under the same key
        // as the multiple-proficiency case.
        bundle.putIntArray("proficiencies", new int[]{proficiencyRequired});
        bundle.putIntArray("specificCategories", null);
        petDialogWeapon.setArguments(bundle);
        mainActivity.openDialogFragment(petDialogWeapon, "petDialogWeapon");
    }

    /**
     * Opens the pet weapon dialog limited to the given proficiencies
     * @param proficienciesRequired   a list of required weapon proficiencies
     * @param weaponFocus             the callback receiving the chosen weapon
     */
    public void getWeaponFromMultipleProficienices(int[] proficienciesRequired, InterfaceWeaponSelector weaponFocus) {
        petControl.interfaceWeaponSelector = weaponFocus;
        PetDialogWeapon petDialogWeapon = new PetDialogWeapon();
        Bundle bundle = new Bundle();
        bundle.putBoolean("allWeapons", false);
        bundle.putBoolean("finessableOnly", false);
        bundle.putIntArray("proficiencies", proficienciesRequired);
        bundle.putIntArray("specificCategories", null);
        petDialogWeapon.setArguments(bundle);
        mainActivity.openDialogFragment(petDialogWeapon, "petDialogWeapon");
    }

    /**
     * Opens the pet weapon dialog limited to the given categories
     * @param alternateCategories   a list of required weapon categories
     * @param weaponFocus           the callback receiving the chosen weapon
     */
    public void getWeaponsFromSpecificCategories(int[] alternateCategories, InterfaceWeaponSelector weaponFocus) {
        petControl.interfaceWeaponSelector = weaponFocus;
        PetDialogWeapon petDialogWeapon = new PetDialogWeapon();
        Bundle bundle = new Bundle();
        // Unlike the proficiency openers, this one sets allWeapons to true, together with the
        // category array.
        bundle.putBoolean("allWeapons", true);
        bundle.putBoolean("finessableOnly", false);
        bundle.putIntArray("proficiencies", null);
        bundle.putIntArray("specificCategories", alternateCategories);
        petDialogWeapon.setArguments(bundle);
        mainActivity.openDialogFragment(petDialogWeapon, "petDialogWeapon");
    }
}
