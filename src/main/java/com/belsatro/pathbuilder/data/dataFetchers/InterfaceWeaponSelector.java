/*
 * Callback receiving a chosen weapon's name and proficiency as strings.
 */
package com.belsatro.pathbuilder.data.dataFetchers;

public interface InterfaceWeaponSelector {
    public void setWeaponFocus(String name, String proficiency);
}
