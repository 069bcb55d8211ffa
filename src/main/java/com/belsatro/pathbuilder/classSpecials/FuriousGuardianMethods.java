/*
 * Handles the furious guardian's special abilities, each granted or taken back according to add.
 * Free and bonus feats go through the class special manager. Speed and rage-power level stacking
 * go through keyed maps in temporary data. Skill items go through the skills manager.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataholders.SpecialLevelStacker;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

public class FuriousGuardianMethods implements InterfaceClassSpecials  {
	
	private String className;
	
	@Override
	public void setClassName(String name) {
		className = name;
	}
	
	/**
	 * Besides the free feat, this only rewrites an existing "Barbarian Fast Movement" entry and
	 * never creates one. On removal, the entry is replaced with one carrying the array {2} instead
	 * of null, so the key stays present either way.
	 */
	public void clothedInCivilization(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		context.getClassSpecialManager().addFreeFeat(className, add, clevel, pos, "Armor Proficiency, Heavy");
		if(add){
			if(context.getDataControl().tempData.getHashMapSpeedIncreaseItems().containsKey("Barbarian Fast Movement")){
				context.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Barbarian Fast Movement", new SpeedIncreaseItem(className, clevel, 10, null));
			}
		} else {
			if(context.getDataControl().tempData.getHashMapSpeedIncreaseItems().containsKey("Barbarian Fast Movement")){
				context.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Barbarian Fast Movement", new SpeedIncreaseItem(className, clevel, 10, new int[]{2}));
			}
		}
	}
	
	public void curiosity(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		String name = "Furious Guardian Curiosity";
		if(add){
			// Places one untyped item on diplomacy under a fixed label, which removal uses to find
			// it.
			SkillIncreaseItem item = new SkillIncreaseItem(className, clevel, Constants.UNTYPED, -1);
			context.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY, item, name);
		} else {
			context.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, name);
		}
	}
	
	public void deflectArrows(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		context.getClassSpecialManager().addFreeFeat(className, add, clevel, pos, "Deflect Arrows");
	}
	
	public void formalTraining(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		// counts as fighter levels for each of the ten class levels
		for(int i = 0; i < 10; i++){
			// Each iteration passes the loop index as the third argument with +1 or -1. A removal
			// therefore subtracts exactly what an add contributed, so the two calls must be
			// paired.
			if(add)
				context.getClassManager().addEffectiveLevel(className, "Fighter", i, 1);
			else
				context.getClassManager().addEffectiveLevel(className, "Fighter", i, -1);
		}
		// Also grants a bonus feat picked from the combat feat category list.
		context.getClassSpecialManager().addBonusFeat(className, add, clevel, pos, "Formal Training Bonus Feat", context.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
	}
	
	public void ragePower(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		if(add){
			// Two stackers, each with level 0, tie this class to both barbarian variants' rage
			// power list. Because the keys are fixed, repeated adds replace rather than
			// accumulate, and one remove clears both.
			context.getDataControl().tempData.getHashMapSpecialLevelStackers().put("Furious Guardian Rage Stack 1", new SpecialLevelStacker(className, 0, "Barbarian", "Barbarian Rage Powers"));
			context.getDataControl().tempData.getHashMapSpecialLevelStackers().put("Furious Guardian Rage Stack 2", new SpecialLevelStacker(className, 0, "Unchained Barbarian", "Barbarian Rage Powers"));
		} else {
			context.getDataControl().tempData.getHashMapSpecialLevelStackers().remove("Furious Guardian Rage Stack 1");
			context.getDataControl().tempData.getHashMapSpecialLevelStackers().remove("Furious Guardian Rage Stack 2");
		}
		// The choice key carries the level, e.g. level 4 gives "Furious Guardian Rage Power 4", so
		// each grant keeps a separate selection.
		context.getClassSpecialManager().addSpecialChoice(className, add, clevel, pos, "Furious Guardian Rage Power " + clevel, context.getSpecialManager().getClassSpecials("Barbarian Rage Powers"), "Select Rage Power", hasFocus, code);
	}
}
