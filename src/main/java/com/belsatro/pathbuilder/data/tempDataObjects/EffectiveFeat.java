/*
 * Treats a feat as held once the granting class has reached a given class AP.
 */
package com.belsatro.pathbuilder.data.tempDataObjects;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.classes.ClassOutline;

public class EffectiveFeat {
	
	private int classAPActivated;
	public String featName;
	private String className;
	
	public EffectiveFeat(String name, String className, int classLevel) {
		this.featName = name;
		this.classAPActivated = classLevel;
		this.className = className;
	}
	
	public boolean hasFeat(DataControl dataControl, String name, int characterArrayPos) {
		
		boolean returnBoolean = false;
		
		// Needs an exact name match, then the class in the map, then class level minus 1 at least
		// classAPActivated. For example, class level 4 with AP 3 passes, and an absent class
		// returns false.
		if(name.equals(this.featName)) {
			//Check the character is a high enough level
			if(dataControl.tempData.getHashMapClasses().containsKey(this.className)) {
			
				ClassOutline tempClass = dataControl.tempData.getHashMapClasses().get(this.className);
				if((tempClass.getClassLevelAtCharacterLevel(characterArrayPos)-1)>=this.classAPActivated) {
					returnBoolean = true;
				}
			}
		}
		
		return returnBoolean;
	}
	
	
}
