/*
 * Defines the Darechaser prestige class, with full base attack, fast Fortitude and Reflex, slow
 * Will and ten hit points. setClassFeatures registers five Adrenaline Rush entries and five
 * Adrenaline Deed entries, and routes each entry by name to a handler method. adrenalineRush
 * adjusts a common value through ActionCommonValue. adrenalineDeed opens a choice slot whose
 * options come from the special manager, and classSkills manages the class skill list. Each
 * handler undoes its own additions when add is false.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;

public class Darechaser extends ClassTemplate {
	
	public Darechaser(){
		
		super();
		
		this.babProgression = 1;
		className = "Darechaser";
		fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		this.classHP = 10;
		
		setClassFeatures();
	}
	
	public void setClassFeatures()
	{
		this.skillPointsPerLevel = 4;
		
		defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0,false,"classSkills",null));
		// Rush entries sit at 0, 2, 4, 6 and 8, and Deed entries sit at 1, 3, 5, 7 and 9, so the
		// two sets never share a first argument.
		defaultClassSpecialSet.put("Adrenaline Rush 1", new ClassSpecialInformation(0,false,"adrenalineRush",""));
		defaultClassSpecialSet.put("Adrenaline Rush 2", new ClassSpecialInformation(2,false,"adrenalineRush",""));
		defaultClassSpecialSet.put("Adrenaline Rush 3", new ClassSpecialInformation(4,false,"adrenalineRush",""));
		defaultClassSpecialSet.put("Adrenaline Rush 4", new ClassSpecialInformation(6,false,"adrenalineRush",""));
		defaultClassSpecialSet.put("Adrenaline Rush 5", new ClassSpecialInformation(8,false,"adrenalineRush",""));
		defaultClassSpecialSet.put("Dare", new ClassSpecialInformation(0,true,null,""));
		defaultClassSpecialSet.put("Record Breaker", new ClassSpecialInformation(9,true,null,""));
	
		defaultClassSpecialSet.put("Adrenaline Deed 1", new ClassSpecialInformation(1,true,"adrenalineDeed",""));
		defaultClassSpecialSet.put("Adrenaline Deed 2", new ClassSpecialInformation(3,true,"adrenalineDeed",""));
		defaultClassSpecialSet.put("Adrenaline Deed 3", new ClassSpecialInformation(5,true,"adrenalineDeed",""));
		defaultClassSpecialSet.put("Adrenaline Deed 4", new ClassSpecialInformation(7,true,"adrenalineDeed",""));
		defaultClassSpecialSet.put("Adrenaline Deed 5", new ClassSpecialInformation(9,true,"adrenalineDeed",""));

	}
	
	public void classSkills(String feature, MainActivity mainActivity, int index, boolean add)
	{
		// Replaced on every call, including removal, which leaves the field empty.
		classSkills = new ArrayList<String>();
		if (add)
		{
			classSkills.add(Skills.ACROBATICS);
			classSkills.add(Skills.CLIMB);
			classSkills.add(Skills.ESCAPE_ARTIST);
			classSkills.add(Skills.HANDLE_ANIMAL);
			classSkills.add(Skills.PERCEPTION);
			classSkills.add(Skills.PERFORM_A);
			classSkills.add(Skills.PERFORM_B);
			classSkills.add(Skills.RIDE);
			classSkills.add(Skills.SENSE_MOTIVE);
			classSkills.add(Skills.SWIM);

			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		}
		else
		{
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);			
		}
		// Called in both branches, after the map has changed.
		mainActivity.getSkillsManager().updateClassSkills();
	}
	
	public void adrenalineRush(String feature, MainActivity mainActivity, int index, boolean add)
	{
		if (add)
		{
			// Each call adds 1 to the "Adrenaline Rush" value for this class and index. Removal
			// passes -1, so each of the five grants is undone by its own call.
			new ActionCommonValue(mainActivity).addCommonValue(className, index, "Adrenaline Rush", " +", "", "http://www.d20pfsrd.com/classes/prestige-classes/other-paizo/c-d/darechaser/", 1);
		}
		else
		{
			new ActionCommonValue(mainActivity).removeCommonValue(className, index, "Adrenaline Rush",-1);
		}
	}

	public void adrenalineDeed(String feature, MainActivity mainActivity, int index, boolean add)
	{
		
		if (add)
		{
			// The slot is the index passed in, and the choice is stored as null. The options come
			// from the "Darechaser Adrenaline Deeds" specials, and every deed key receives that
			// same lookup.
			hashMapClassSpecialChoices[index].put(feature, null);
			hashMapHashMapSpecialChoiceItems.put(feature, mainActivity.getSpecialManager().getClassSpecials("Darechaser Adrenaline Deeds"));
			
		}
		else
		{
			// Removal clears both the slot entry and the options map under the same feature key.
			hashMapClassSpecialChoices[index].remove(feature);
			hashMapHashMapSpecialChoiceItems.remove(feature);
		}
	}

}
