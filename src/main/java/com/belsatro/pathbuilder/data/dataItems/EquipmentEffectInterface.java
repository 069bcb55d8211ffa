/*
 * A single-method callback that takes an enabled flag, the MainActivity and an integer id.
 */
package com.belsatro.pathbuilder.data.dataItems;

import com.belsatro.pathbuilder.MainActivity;

public interface EquipmentEffectInterface {
	
	public void execute (boolean isEnabled, MainActivity a, int id);

}
