/*
 * Encodes a class's combination of caster types as one integer reference and tests whether a class
 * matches a given reference.
 */
package com.belsatro.pathbuilder.characterReports;

import com.belsatro.pathbuilder.classes.ClassOutline;

public class ClassProgressionReport {
	
	/**
	 * Checks combinations in a fixed order, so the first match wins. All four flags give 5, arcane
	 * with extracts gives 6, divine with arcane and psychic gives 4, divine with arcane gives 3,
	 * and then single flags are checked. Psychic alone also gives 6, and no flag gives -1.
	 */
	public int getMagicRef(ClassOutline classOutline){
		boolean arcane = classOutline.isArcaneCaster();
		boolean divine = classOutline.isDivineCaster();
		boolean extracts = classOutline.isExtractCaster();
		boolean psychic = classOutline.isPsychicCaster();
		
		if(divine && arcane && psychic && extracts){
			return 5;
		} else if(arcane && extracts){
			return 6;
		} else if(divine && arcane && psychic){
			return 4;
		} else if(divine && arcane) {
			return 3;
		} else if(divine){
			return 1;
		} else if(extracts){
			return 2;
		} else if(arcane){
			return 0;
		} else if(psychic){
			return 6;
		} 
		
		return -1;
	}

	/**
	 * Returns true when any caster flag of the class is accepted by its matching reference check.
	 * Reference 6 passes the arcane, extract and psychic checks, while -1 passes none.
	 */
	public boolean correctMagicType(ClassOutline classOutline,int magicRef){
	
		if(classOutline.isArcaneCaster() && magicRefArcane(magicRef)){
			return true;
		} else if(classOutline.isDivineCaster() && magicRefDivine(magicRef)){
			return true;
		} else if(classOutline.isExtractCaster() && magicRefExtract(magicRef)) {
			return true;
		} else if (classOutline.isPsychicCaster() && magicRefPsychic(magicRef)){
			return true;
		}
		return false;
	}

	private boolean magicRefArcane(int magicRef){
		if(magicRef == 0 || magicRef == 3 || magicRef == 4 || magicRef == 5 || magicRef == 6){
			return true;
		}
		return false;
				
	}
	
	private boolean magicRefDivine(int magicRef){
		if(magicRef == 1 || magicRef == 3 || magicRef == 4 || magicRef == 5){
			return true;
		}
		return false;
				
	}
	
	private boolean magicRefExtract(int magicRef){
		if(magicRef == 2 || magicRef == 5 || magicRef == 6){
			return true;
		}
		return false;
	}
	
	private boolean magicRefPsychic(int magicRef){
		if(magicRef == 4 || magicRef == 5 || magicRef == 6){
			return true;
		}
		return false;
	}
	
}
