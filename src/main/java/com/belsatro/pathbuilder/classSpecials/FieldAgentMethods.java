/*
 * Carries out the field agent's special abilities. Most methods push skill increase items through
 * the skills manager, open a selection list through the class special manager, or flip a flag on
 * class or skill data; each is undone when add is false. Skill specialization works in two steps:
 * skillSpecialization offers every known skill as a choice, and each entry names
 * skillSpecializationChosen as its effect method, which reads the stored pick back and grants it.
 * The private helper setOrUnsetSkillBonus is shared by the knowledge ability and the
 * specialization.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.prestige.FieldAgent;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.HashMap;
import java.util.Set;

public class FieldAgentMethods implements InterfaceClassSpecials {

	private String className;
	
	
	public void setClassName(String name) {
		className = name;
	}
	
	
	public void eideticMemory(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		String[] knowledge = {Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY, 
				Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, 
				Skills.KNOWLEDGE_RELIGION};
		// all knowledge skills become usable untrained
		if(add){
			// The untrained flag lives in static skill information, so removal sets it to false
			// unconditionally rather than restoring an earlier value.
			for(int i = 0; i < knowledge.length; i++)
				context.getDataControl().staticData.hashMapSkillInformation.get(knowledge[i]).setUntrained(true);
		} else {
			for(int i = 0; i < knowledge.length; i++)
				context.getDataControl().staticData.hashMapSkillInformation.get(knowledge[i]).setUntrained(false);
		}
		// All ten knowledge skills also get a skill increase item under the one label "Eidetic
		// Memory", which removal uses to find them.
		setOrUnsetSkillBonus(context, "Eidetic Memory", knowledge, add);
	}
	
	/**
	 * Precondition: the class entry stored under className must be a FieldAgent, as it is cast
	 * before setCaster is called.
	 */
	public void greaterCasting(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		((FieldAgent) context.getDataControl().tempData.getHashMapClasses().get(className)).setCaster(add, clevel);
	}
	
	public void rogueTalent(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		// The level is part of the key, e.g. code "R" at level 3 gives "R3rogue talent", so each
		// level where this is granted keeps its own selection.
		String code2 = code + clevel + "rogue talent";
		HashMap<String, ClassSpecialChoiceInformation> map = context.getSpecialManager().getClassSpecials("Rogue Talents");
		context.getClassSpecialManager().addSpecialChoice(className, add, clevel, pos, code2, map, "Select Rogue Talent", hasFocus, code);
	}
	
	public void skillSpecialization(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		HashMap<String, ClassSpecialChoiceInformation> skillStuff = new HashMap<String, ClassSpecialChoiceInformation>();
		Set<String> skills = context.getDataControl().staticData.hashMapSkillInformation.keySet();
		// Each skill gets a fresh choice entry with identical text. The effect method name ties
		// the pick to skillSpecializationChosen below.
		for(String test: skills){
			ClassSpecialChoiceInformation data = new ClassSpecialChoiceInformation();
			data.setDescription("The field agent can select any skill to become a class skill for her. In addition, she gains a bonus on checks with the chosen skill equal to half her class level. This training can be selected more than once, applying to a different skill each time it is taken.");
			data.setSource("Pathfinder Society Primer");
			data.setRef("https://sites.google.com/site/pathfinderogc/classes/prestige-classes/other-paizo/e-h/field-agent");
			data.setItemGroup("Field Agent Trainings");
			data.setEffectMethod("skillSpecializationChosen");
			skillStuff.put(test, data);
		}
		String code2 = code + "Select Skill";
		context.getClassSpecialManager().addSpecialChoice(className, add, clevel, pos, code2, skillStuff, "Select Skill", hasFocus, code);
	}
	
	public void skillSpecializationChosen(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus) {
		// Reads the skill picked for this code. If nothing has been picked yet, the lookup gives
		// null and the method does nothing.
		String skill = context.getCharacterManager().getHashMapSpecialChoices().get(code);
		if(skill != null){
			String[] selection = new String[1];
			selection[0] = skill;
			context.getClassSpecialManager().addClassSkills(className, add, selection, clevel);
			// The label includes the skill name, so specializations taken for different skills are
			// stored and removed separately.
			setOrUnsetSkillBonus(context, "Skill Specialization " + skill, selection, add);
		}		
	}
	
	public void sneakAttack(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		if(add){
			// Sneak attack is kept as a shared common value. Add passes a count of 1 with a d6
			// suffix; removal passes -1 at this level.
			ActionCommonValue action = new ActionCommonValue(context);		
			action.addCommonValue(className, clevel, "Sneak Attack", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
		} else {
			ActionCommonValue action = new ActionCommonValue(context);		
			action.removeCommonValue(className, clevel, "Sneak Attack", -1);
		}
		// Specials are rebuilt after both branches so the displayed sneak attack stays current.
		context.getSpecialManager().setSpecials();
	}
	
	public void trapfinding(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		String name = "Field Agent Trapfinding";
		if(add){
			// Adds one item to disable device under a fixed label, which is also the handle
			// removal uses.
			SkillIncreaseItem item = new SkillIncreaseItem(className, clevel, Constants.UNTYPED, -1);
			context.getSkillsManager().addSkillIncreaseItem(Skills.DISABLE_DEVICE, item, name);
		} else {
			context.getSkillsManager().removeSkillIncreaseItem(Skills.DISABLE_DEVICE, name);
		}
	}
	
	/**
	 * Adds or removes one untyped skill increase item per entry in selection, all under the same
	 * name. Items are created with level 0 rather than the class level.
	 */
	private void setOrUnsetSkillBonus(MainActivity context, String name, String[] selection, boolean add){
		SkillsManager manager = context.getSkillsManager();
		if(add){
			SkillIncreaseItem[] skillItems = new SkillIncreaseItem[selection.length];
			for(int i = 0; i < selection.length; i++)
				skillItems[i] = new SkillIncreaseItem(className, 0, Constants.UNTYPED, -1);
			for(int i = 0; i < selection.length; i++)
				manager.addSkillIncreaseItem(selection[i], skillItems[i], name);
		} else {
			for(int i = 0; i < selection.length; i++)
				manager.removeSkillIncreaseItem(selection[i], name);
		}
	}
}
