/*
 * The contract each variant multiclass implements: apply or withdraw its features on the
 * character.
 */
package com.belsatro.pathbuilder.classes.variantMultiClasses;

import com.belsatro.pathbuilder.MainActivity;

public interface VMCInterface {

	public abstract void activateVMC(MainActivity mainActivity, boolean active);
}
