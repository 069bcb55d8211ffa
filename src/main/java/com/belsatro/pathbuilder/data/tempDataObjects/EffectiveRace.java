/*
 * Treats the character as having a race once the granting class has reached a given class AP.
 */
package com.belsatro.pathbuilder.data.tempDataObjects;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassOutline;

public class EffectiveRace {

	public int classAPActivated;
	public String raceName;
	public String className;
	
	public EffectiveRace(String raceName, String className, int classLevel) {
		this.raceName = raceName;
		this.classAPActivated = classLevel;
		this.className = className;
	}
	
	public boolean hasRace(MainActivity mainActivity, String name, int characterArrayPos) {
		
		boolean returnBoolean = false;
		
		// Uses contains rather than equals, so any name that includes raceName as a substring
		// matches. The later checks mirror EffectiveFeat: an absent class gives false, and class
		// level minus 1 must reach classAPActivated.
		if(name.contains(this.raceName)) {
			//Check the character is a high enough level
			if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey(this.className)) {
			
				ClassOutline tempClass = mainActivity.getDataControl().tempData.getHashMapClasses().get(this.className);
				if((tempClass.getClassLevelAtCharacterLevel(characterArrayPos)-1)>=this.classAPActivated) {
					returnBoolean = true;
				}
			}
		}
		
		return returnBoolean;
		
	}
	
}
