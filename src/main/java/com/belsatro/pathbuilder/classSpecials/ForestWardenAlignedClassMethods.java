/*
 * Applies the forest warden's aligned-class choice. It reads the class name picked under this code
 * and hands it, with pos and add, to the Forest Warden entry's alignClass.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.prestige.ForestWarden;

public class ForestWardenAlignedClassMethods implements InterfaceClassSpecials {
	
	private String className;

	public void setClassName(String name) {
		className = name;
	}
	
	public void alignedClass(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus) {
		// Nothing is done without a recorded choice or without a Forest Warden class entry.
		if(context.getCharacterManager().getHashMapSpecialChoices().containsKey(code)){
			String className = context.getCharacterManager().getHashMapSpecialChoices().get(code);
			if(context.getDataControl().tempData.getHashMapClasses().containsKey("Forest Warden")){
				((ForestWarden) context.getDataControl().tempData.getHashMapClasses().get("Forest Warden")).alignClass(className, context, pos, add);
			}
		}
	}
}
