/*
 * Defines the Crimson Templar prestige class. The constructor sets base attack, save speeds and
 * hit points, then setClassFeatures fills defaultClassSpecialSet with named features. Each entry
 * whose third argument is non-null names one of the methods below. All of those methods share the
 * signature (feature, mainActivity, index, add) and apply a feature when add is true or undo it
 * when add is false. Their changes go either into managers reached through mainActivity or into
 * inherited per-slot collections.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import java.util.ArrayList;

public class CrimsonTemplar extends ClassTemplate {
	
	
	public CrimsonTemplar() {
		
		super();

		this.babProgression = 1;
		className = "Crimson Templar";
		fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		this.classHP = 10;
		
		// setClassFeatures runs after className is assigned, because the feature methods key
		// shared maps and common values by className.
		setClassFeatures();

	}
	
	public void setClassFeatures()
	{
		this.skillPointsPerLevel = 2;
		
		defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0,false,"classSkills",null));
		// Entries that share a method name differ only in key and first argument. For example,
		// sneakAttack is registered at 1, 4 and 7, so that method is reached through three
		// separate keys.
		defaultClassSpecialSet.put("Sneak Attack 1", new ClassSpecialInformation(1,false,"sneakAttack",null));
		defaultClassSpecialSet.put("Sneak Attack 2", new ClassSpecialInformation(4,false,"sneakAttack",null));
		defaultClassSpecialSet.put("Sneak Attack 3", new ClassSpecialInformation(7,false,"sneakAttack",null));
		defaultClassSpecialSet.put("Crimson Templar Feat 1", new ClassSpecialInformation(2,false,"bonusFeat",null));
		defaultClassSpecialSet.put("Crimson Templar Feat 2", new ClassSpecialInformation(5,false,"bonusFeat",null));
		defaultClassSpecialSet.put("Crimson Templar Feat 3", new ClassSpecialInformation(8,false,"bonusFeat",null));
		defaultClassSpecialSet.put("Fiendish Studies 1",new ClassSpecialInformation(0,false,"fiendishStudies",null));
		defaultClassSpecialSet.put("Fiendish Studies 2",new ClassSpecialInformation(4,false,"fiendishStudies",null));
		defaultClassSpecialSet.put("Fiendish Studies 3",new ClassSpecialInformation(9,false,"fiendishStudies",null));

		// Obedience is the only entry here with true as its second argument that still names a
		// method; the other true entries pass null and have no handler in this class.
		defaultClassSpecialSet.put("Obedience", new ClassSpecialInformation(0,true,"obedience",""));
		defaultClassSpecialSet.put("Shield of Wings", new ClassSpecialInformation(0,true,null,""));
		defaultClassSpecialSet.put("Ruthlessness ", new ClassSpecialInformation(1,true,null,""));
		defaultClassSpecialSet.put("Heavenly Fire", new ClassSpecialInformation(3,true,null,""));
		defaultClassSpecialSet.put("Immolate", new ClassSpecialInformation(6,true,null,""));
	}
	
	public void classSkills(String feature, MainActivity mainActivity, int index, boolean add)
	{
		// The field is replaced with a new list even when removing, so the removal branch leaves
		// it empty.
		classSkills = new ArrayList<String>();
		if (add)
		{
			classSkills.add(Skills.BLUFF);
			classSkills.add(Skills.DISGUISE);
			classSkills.add(Skills.FLY);
			classSkills.add(Skills.HEAL);
			classSkills.add(Skills.INTIMIDATE);
			classSkills.add(Skills.KNOWLEDGE_PLANES);
			classSkills.add(Skills.KNOWLEDGE_RELIGION);
			classSkills.add(Skills.PERCEPTION);
			classSkills.add(Skills.SENSE_MOTIVE);
			classSkills.add(Skills.SURVIVAL);
			
			// Removing before putting means a repeated add replaces any earlier list stored under
			// this class name.
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		}
		else
		{
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);			
		}
		// Runs in both branches, after the map has been changed.
		mainActivity.getSkillsManager().updateClassSkills();
	}
	
	public void fiendishStudies(String feature, MainActivity mainActivity, int index, boolean add)
	{
		if (add)
		{
			// Adds with a step of 2, and the removal branch passes -2, so each grant is undone by
			// its own matching amount.
			new ActionCommonValue(mainActivity).addCommonValue(className, index, "Fiendish Studies", " +", "", "http://archivesofnethys.com/PrestigeClassesDisplay.aspx?ItemName=Crimson%20Templar", 2);
		}
		else
		{
			new ActionCommonValue(mainActivity).removeCommonValue(className, index, "Fiendish Studies", -2);
		}
	}
	
	public void sneakAttack(String feature, MainActivity mainActivity, int index, boolean add)
	{
		if (add)
		{
			// Same pattern with a step of 1, a " +" prefix and a "d6" suffix; removal passes -1.
			new ActionCommonValue(mainActivity).addCommonValue(className, index, "Sneak Attack", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
		}
		else
		{
			new ActionCommonValue(mainActivity).removeCommonValue(className, index, "Sneak Attack", -1);			
		}
	}
	
	public void obedience(String feature, MainActivity mainActivity, int index, boolean add)
	{
		if (add)
		{
			// Always uses slot 0 of classFreeFeats, whatever index is passed.
			classFreeFeats[0].add("Deific Obedience");
		}
		else
		{
			classFreeFeats[0].remove("Deific Obedience");			
		}
	}
	
	public void bonusFeat(String feature, MainActivity mainActivity, int index, boolean add)
	{
		if (add)
		{
			// Stores the feat category list from FeatLoader under the feature's own key. The three
			// bonus feats therefore occupy separate keys, and removal by key undoes only one of
			// them.
			hashMapBonusFeats[index].put(feature, mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
		}
		else
		{
			hashMapBonusFeats[index].remove(feature);
		}
	}

}
