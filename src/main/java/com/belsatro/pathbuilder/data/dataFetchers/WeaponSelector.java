package com.belsatro.pathbuilder.data.dataFetchers;

import android.os.Bundle;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.views.dialogs.DialogWeapon;

//Selects a weapon this class takes an interface, and a series of variables that are passed to the weapon dialog
//as arguments. The class name and the level array position of the class are passed along with the selection options
public class WeaponSelector
{
    private MainActivity mainActivity;
    /**
     * Only one callback is held. Every get method overwrites it, so the latest request replaces
     * any earlier one.
     */
    private InterfaceWeaponSelector interfaceWeaponSelector;

    public WeaponSelector(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    //Used to select a weapon, optionally from all weapons and optionally finessable only
    public void getWeaponFocus(InterfaceWeaponSelector interfaceWeaponSelector, boolean allWeapons, String className, int levelArrayPos,
                               boolean finessableOnly)
    {
        // Stored before the dialog is shown so the getter already returns this request's callback.
        this.interfaceWeaponSelector = interfaceWeaponSelector;

        DialogWeapon dialog = new DialogWeapon();
        Bundle b = new Bundle();
        b.putString("className", className);
        b.putInt("levelArrayPos", levelArrayPos);
        b.putBoolean("allWeapons", allWeapons);
        b.putBoolean("finessableOnly", finessableOnly);
        // All six keys are written by every method, with unused arrays put as null, so the dialog
        // arguments always have the same set of keys.
        b.putIntArray("proficiencies", null);
        b.putIntArray("specificCategories", null);
        dialog.setArguments(b);
        dialog.show(mainActivity.getSupportFragmentManager(), "Select");
    }

    //Used to select a weapon from a specific proficiency
    public void getWeaponFromSpecificProficiency(int proficiency, InterfaceWeaponSelector interfaceWeaponSelector,
                                                 String className, int levelArrayPos)
    {
        this.interfaceWeaponSelector = interfaceWeaponSelector;

        DialogWeapon dialog = new DialogWeapon();
        Bundle b = new Bundle();
        b.putString("className", className);
        b.putInt("levelArrayPos", levelArrayPos);
        b.putBoolean("allWeapons", false);
        b.putBoolean("finessableOnly", false);
        // A single proficiency is wrapped in a one-element array so it goes under the same key as
        // the multiple-proficiency case.
        b.putIntArray("proficiencies", new int[]{proficiency});
        b.putIntArray("specificCategories", null);
        dialog.setArguments(b);
        dialog.show(mainActivity.getSupportFragmentManager(), "Select");
    }

    //Used to select a weapon from multiple proficiencies
    public void getWeaponFromMultipleProficienices(int[] proficiencies, InterfaceWeaponSelector interfaceWeaponSelector, String className,
                                                   int levelArrayPos)
    {
        this.interfaceWeaponSelector = interfaceWeaponSelector;

        DialogWeapon dialog = new DialogWeapon();
        Bundle b = new Bundle();
        b.putString("className", className);
        b.putInt("levelArrayPos", levelArrayPos);
        b.putBoolean("allWeapons", false);
        b.putBoolean("finessableOnly", false);
        // The caller's array is put in the Bundle as given; a null or empty array is passed on
        // unchecked.
        b.putIntArray("proficiencies", proficiencies);
        b.putIntArray("specificCategories", null);
        dialog.setArguments(b);
        dialog.show(mainActivity.getSupportFragmentManager(), "Select");
    }

    //Used to select a weapon from specific categories of weapons
    public void getWeaponsFromSpecificCategories(int[] specificCategories,
                                                 InterfaceWeaponSelector interfaceWeaponSelector, String className, int levelArrayPos)
    {
        this.interfaceWeaponSelector = interfaceWeaponSelector;

        DialogWeapon dialog = new DialogWeapon();
        Bundle b = new Bundle();
        b.putString("className", className);
        b.putInt("levelArrayPos", levelArrayPos);
        // allWeapons is true here, unlike the proficiency methods, and the category array is the
        // only list passed.
        b.putBoolean("allWeapons", true);
        b.putBoolean("finessableOnly", false);
        b.putIntArray("proficiencies", null);
        b.putIntArray("specificCategories", specificCategories);
        dialog.setArguments(b);
        dialog.show(mainActivity.getSupportFragmentManager(), "Select");
    }

    //Used to select a finessable weapon from weapon categories 0 to 5
    public void getFinessableWeapon(InterfaceWeaponSelector interfaceWeaponSelector, String className, int levelArrayPos)
    {
        this.interfaceWeaponSelector = interfaceWeaponSelector;

        DialogWeapon dialog = new DialogWeapon();
        Bundle b = new Bundle();
        b.putString("className", className);
        b.putInt("levelArrayPos", levelArrayPos);
        b.putBoolean("allWeapons", true);
        b.putBoolean("finessableOnly", true);
        b.putIntArray("proficiencies", null);
        // Categories 0 to 5 are fixed here and combined with finessableOnly; callers cannot choose
        // other categories.
        b.putIntArray("specificCategories", new int[]{0, 1, 2, 3, 4, 5});
        dialog.setArguments(b);
        dialog.show(mainActivity.getSupportFragmentManager(), "Select");
    }

    /**
     * Returns null until one of the get methods has been called.
     */
    public InterfaceWeaponSelector getInterfaceWeaponSelector()
    {
        return interfaceWeaponSelector;
    }

}
