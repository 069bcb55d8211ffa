/*
 * Applies and reverses a class archetype's effects on the character's class data held in the
 * activity's tempData. For each archetype special, the code marks the replaced and changed default
 * class specials, calls reflective hook methods on the class outline, moves special names in or
 * out of the per-level display lists, and keeps the special-name-to-URL map up to date.
 * activateArchetype and deactivateArchetype wrap these edits in the same order of steps: they take
 * down the free class feats, optionally clear the class's bonus feats and special choices, make
 * the edits, refresh specials and feats, optionally run the eligibility checks, and update the
 * GUI. onLoadActivateArchetype makes only the data edits, with none of the clearing, refresh or
 * GUI calls. All state is reached through the activity's managers.
 */
package com.belsatro.pathbuilder.managers;

import android.widget.Toast;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeSpecialInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ArchetypeManager {
	
	/**
	 * Entry point to the character manager, data control, feat and special managers and GUI
	 * updater; this class keeps no state of its own.
	 */
	private MainActivity mainActivity;

	public ArchetypeManager(MainActivity activity) {
		this.mainActivity = activity;
	}
	
	/**
	 * True only when all four hold: the class has a chosen-archetype entry, that entry contains
	 * archName, the class exists in tempData, and the class level at the given character level is
	 * above zero. For example, a chosen archetype still gives false at a character level where the
	 * class has 0 levels.
	 */
	public boolean hasArchetypeByLevel(String charClass, String archName, int level) {
		if(mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey(charClass)) {
			if(mainActivity.getCharacterManager().getHashMapChosenArchetypes().get(charClass).contains(archName)) {
				if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey(charClass)) {
					if(mainActivity.getDataControl().tempData.getHashMapClasses().get(charClass).getClassLevelAtCharacterLevel(level) > 0) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public void onLoadActivateArchetype(String charClass, String archName) {
    	// Nothing here checks for null, so charClass and archName must name existing entries, and
    	// every replaced or changed special name must exist in the class's default special set.
    	ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(charClass);
    	ClassArchetypeInformation archInfo = classOutline.getClassArchetypes().get(archName);
    	for(ClassArchetypeSpecialInformation archSpecInfo : archInfo.getListArchetypeSpecials()) {
    		for(String specialName : archSpecInfo.getSpecialsReplaced()) {
    			ClassSpecialInformation classSpecInfo = classOutline.getDefaultClassSpecialSet().get(specialName);
    			// The replaced special's own hook runs with isAddition false to undo its effect at
    			// its activation level, and its name is then taken off that level's display list.
    			classSpecInfo.setSpecialReplaced(true);
    			if(classSpecInfo.getMethodName() != null) {
    				archetypeMethodCall(charClass, specialName, classSpecInfo.getMethodName(), classSpecInfo.getClassLevelArrayPosActivated(), false);
    			}
    			if(classSpecInfo.getDisplay()) {
    				classOutline.getListClassSpecials(classSpecInfo.getClassLevelArrayPosActivated()).remove(specialName);
    			}
    		}
    		for(String specialName : archSpecInfo.getSpecialsChanged()) {
    			ClassSpecialInformation classSpecInfo = classOutline.getDefaultClassSpecialSet().get(specialName);
    			classSpecInfo.setSpecialChanged(true);
    		}
    		if(archSpecInfo.getMethodName() != null) {
				// The archetype special's hook runs with isAddition true at the archetype
				// special's own level slot.
				archetypeMethodCall(charClass, archSpecInfo.getArchetypeSpecialName(), archSpecInfo.getMethodName(), archSpecInfo.getSpecialLevelArrayPos(), true);
			}
			if(archSpecInfo.getDisplay()) {
				//Handles displaying the archetype special name if set to display
				classOutline.getListClassSpecials(archSpecInfo.getSpecialLevelArrayPos()).add(archSpecInfo.getArchetypeSpecialName());
				//Adds special to URL Map
				if(!classOutline.getHashMapSpecialURLs().containsKey(archSpecInfo.getArchetypeSpecialName())) { //only adds it if not already present
					// For example, a ref of R and an archetype name of "Two Weapon Warrior" give
					// "R#two-weapon-warrior", and a UM or UC source then makes it
					// "R#two-weapon-warrior-(archetype)".
					String url = archInfo.getRef() + "#" + archName.toLowerCase().replaceAll(" ", "-");
					//Add Archetype reference
					if(archInfo.getSource().equals("UM") || archInfo.getSource().equals("UC")) {
						url += "-(archetype)";
					}
					// The first archetype to register a special name keeps its URL.
					// deactivateArchetype removes the entry once no other chosen archetype displays it.
					classOutline.getHashMapSpecialURLs().put(archSpecInfo.getArchetypeSpecialName(), url);
				} 
			}
    	}
	}

	/**
	 * Free class feats are taken down before the edits and added back afterwards, so they are
	 * rebuilt against the changed specials. When the flag is set, the class's bonus feats and
	 * special choices are cleared first, and the eligibility checks run after the refresh.
	 */
	public void activateArchetype(String charClass, String archName, boolean automaticallyClearProgressionForAutomaticClasses) {
		if(automaticallyClearProgressionForAutomaticClasses) {
			mainActivity.getFeatsManager().deactivateAndClearAllClassBonusFeats(charClass);
	    	mainActivity.getSpecialManager().deactivateAndClearAllSpecialChoices(charClass);
		}
		// Paired with addFreeClassFeats(0) after the special edits below; the same argument is
		// used in both calls.
		mainActivity.getFeatsManager().deactivateFreeClassFeats(0);
		
    	ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(charClass);
    	ClassArchetypeInformation archInfo = classOutline.getClassArchetypes().get(archName);
    	// The same edit pass as onLoadActivateArchetype; the two loops must stay in step with each
    	// other and be the exact inverse of the loop in deactivateArchetype.
    	for(ClassArchetypeSpecialInformation archSpecInfo : archInfo.getListArchetypeSpecials()) {
    		for(String specialName : archSpecInfo.getSpecialsReplaced()) {
    			ClassSpecialInformation classSpecInfo = classOutline.getDefaultClassSpecialSet().get(specialName);
    			classSpecInfo.setSpecialReplaced(true);
    			if(classSpecInfo.getMethodName() != null) {
    				archetypeMethodCall(charClass, specialName, classSpecInfo.getMethodName(), classSpecInfo.getClassLevelArrayPosActivated(), false);
    			}
    			if(classSpecInfo.getDisplay()) {
    				classOutline.getListClassSpecials(classSpecInfo.getClassLevelArrayPosActivated()).remove(specialName);
    			}
    		}
    		for(String specialName : archSpecInfo.getSpecialsChanged()) {
    			ClassSpecialInformation classSpecInfo = classOutline.getDefaultClassSpecialSet().get(specialName);
    			classSpecInfo.setSpecialChanged(true);
    		}
    		if(archSpecInfo.getMethodName() != null) {
				archetypeMethodCall(charClass, archSpecInfo.getArchetypeSpecialName(), archSpecInfo.getMethodName(), archSpecInfo.getSpecialLevelArrayPos(), true);
			}
			if(archSpecInfo.getDisplay()) {
				//Handles displaying the archetype special name if set to display
				classOutline.getListClassSpecials(archSpecInfo.getSpecialLevelArrayPos()).add(archSpecInfo.getArchetypeSpecialName());
				//Adds special to URL Map
				if(!classOutline.getHashMapSpecialURLs().containsKey(archSpecInfo.getArchetypeSpecialName())) { //only adds it if not already present
					String url = archInfo.getRef() + "#" + archName.toLowerCase().replaceAll(" ", "-");
					//Add Archetype reference
					if(archInfo.getSource().equals("UM") || archInfo.getSource().equals("UC")) {
						url += "-(archetype)";
					}
					classOutline.getHashMapSpecialURLs().put(archSpecInfo.getArchetypeSpecialName(), url);
				} 
			}
    	}
    	//Refresh specials and bonus feats
		mainActivity.getSpecialManager().setSpecials();
    	mainActivity.getFeatsManager().setBonusFeatFrags();
    	mainActivity.getFeatsManager().addFreeClassFeats(0);
    	if(automaticallyClearProgressionForAutomaticClasses) {
        	// Runs only when the flag is set; otherwise feats and specials chosen earlier that no
        	// longer qualify are kept.
        	mainActivity.getClassManager().checkIfClassesAreStillEligible();
		
			//Remove feats that are now ineligible
			mainActivity.getFeatsManager().checkIfLaterFeatsAreStillEligible("Core Class", 0);
			
			//Remove class specials that are now ineligible
			mainActivity.getSpecialManager().checkIfChosenSpecialsAreStillEligible(0);
        }
		
		//Update gui elements
        mainActivity.guiUpdater.setEquipmentTextViews(0);
        // The GUI is updated last, after all the data changes are done.
        mainActivity.guiUpdater.setPetButtons(0);
	}

	/**
	 * Mirrors activateArchetype, except that here the free class feats are deactivated before the
	 * flagged clearing rather than after it.
	 */
	public void deactivateArchetype(String charClass, String archName, boolean automaticallyClearProgressionForAutomaticClasses) {
		mainActivity.getFeatsManager().deactivateFreeClassFeats(0); 
		if(automaticallyClearProgressionForAutomaticClasses) {
			mainActivity.getFeatsManager().deactivateAndClearAllClassBonusFeats(charClass);
	    	mainActivity.getSpecialManager().deactivateAndClearAllSpecialChoices(charClass);
		}
		
		ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(charClass);
    	ClassArchetypeInformation archInfo = classOutline.getClassArchetypes().get(archName);
    	for(ClassArchetypeSpecialInformation archSpecInfo : archInfo.getListArchetypeSpecials()) {
    		for(String specialName : archSpecInfo.getSpecialsReplaced()) {
    			ClassSpecialInformation classSpecInfo = classOutline.getDefaultClassSpecialSet().get(specialName);
    			// The replaced special is restored: its flag is cleared, its hook runs with
    			// isAddition true, and its name goes back on its activation-level display list.
    			classSpecInfo.setSpecialReplaced(false);
    			if(classSpecInfo.getMethodName() != null) {
    				archetypeMethodCall(charClass, specialName, classSpecInfo.getMethodName(), classSpecInfo.getClassLevelArrayPosActivated(), true);
    			}
    			if(classSpecInfo.getDisplay()) {
    				classOutline.getListClassSpecials(classSpecInfo.getClassLevelArrayPosActivated()).add(specialName);
    			}
    		}
    		for(String specialName : archSpecInfo.getSpecialsChanged()) {
    			ClassSpecialInformation classSpecInfo = classOutline.getDefaultClassSpecialSet().get(specialName);
    			classSpecInfo.setSpecialChanged(false);
    		}
    		if(archSpecInfo.getMethodName() != null) {
				// The archetype special's hook runs with isAddition false to undo what activation
				// added.
				archetypeMethodCall(charClass, archSpecInfo.getArchetypeSpecialName(), archSpecInfo.getMethodName(), archSpecInfo.getSpecialLevelArrayPos(), false);
			}
			if(archSpecInfo.getDisplay()) {
				//Remove name
				classOutline.getListClassSpecials(archSpecInfo.getSpecialLevelArrayPos()).remove(archSpecInfo.getArchetypeSpecialName());
				//Removes special from URL Map
				if(!otherChosenArchetypeDisplays(charClass, archName, archSpecInfo.getArchetypeSpecialName())) {
					classOutline.getHashMapSpecialURLs().remove(archSpecInfo.getArchetypeSpecialName());
				}
				
			}
    	}
    	//refresh specials and bonus feats
		mainActivity.getSpecialManager().setSpecials();
    	mainActivity.getFeatsManager().setBonusFeatFrags();
    	mainActivity.getFeatsManager().addFreeClassFeats(0);
    	if(automaticallyClearProgressionForAutomaticClasses) {
        	mainActivity.getClassManager().checkIfClassesAreStillEligible();
		
			//Remove feats that are now ineligible
			mainActivity.getFeatsManager().checkIfLaterFeatsAreStillEligible("Core Class", 0);
			
			//Remove class specials that are now ineligible
			mainActivity.getSpecialManager().checkIfChosenSpecialsAreStillEligible(0);
        }
		
		//Update gui elements
        mainActivity.guiUpdater.setEquipmentTextViews(0);
        mainActivity.guiUpdater.setPetButtons(0);
	}
	
	/**
	 * Goes through every archetype defined for the class, skips archName and any archetype that is
	 * not in the class's chosen set, and returns true at the first displayed special whose name
	 * equals specialName. Returns false when the class has no chosen-archetype entry at all.
	 */
	private boolean otherChosenArchetypeDisplays(String charClass, String archName, String specialName) {
		if(!mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey(charClass)) {
			return false;
		}
		ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(charClass);
		for(String otherName : classOutline.getClassArchetypes().keySet()) {
			if(otherName.equals(archName) || !mainActivity.getCharacterManager().getHashMapChosenArchetypes().get(charClass).contains(otherName)) {
				continue;
			}
			for(ClassArchetypeSpecialInformation other : classOutline.getClassArchetypes().get(otherName).getListArchetypeSpecials()) {
				if(other.getDisplay() && specialName.equals(other.getArchetypeSpecialName())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Looks up a public method named methodName with the parameter types (String, MainActivity,
	 * int, boolean) on the outline's runtime class and calls it. Each reflective failure prints a
	 * stack trace and shows a long toast, and the caller then carries on with the remaining
	 * specials.
	 */
	private void archetypeMethodCall(String charClass, String specialName, String methodName, int classLevel, boolean isAddition) {
		ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(charClass);
		try {
			Method method = classOutline.getClass().
					getMethod(methodName, String.class, MainActivity.class, int.class, boolean.class);
			// An exception thrown inside the hook itself arrives here wrapped in an
			// InvocationTargetException.
			method.invoke(classOutline, specialName, mainActivity, classLevel, isAddition);

		} catch (NoSuchMethodException e) { 
			e.printStackTrace();
			Toast.makeText(mainActivity, "No requirement method found for archetype for " + charClass,
					Toast.LENGTH_LONG).show();
		} catch (InvocationTargetException e) {
			Toast.makeText(mainActivity, "Invocation exception",
					Toast.LENGTH_LONG).show();
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			Toast.makeText(mainActivity, "Illegal access",
					Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
	
}
