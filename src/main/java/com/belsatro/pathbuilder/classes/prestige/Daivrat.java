/*
 * Defines the Daivrat prestige caster, which is flagged as arcane, divine and psychic at once. The
 * constructor sets attack, saves and hit points before setClassFeatures registers the features and
 * a nine-entry caster progression list. Two features have handlers here. classSkills writes this
 * class's skill list into the skills manager, and elementalFocus builds a choice of seven elements
 * in choice slot 0. Both methods reverse their work when add is false by removing the same keys
 * they inserted.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class Daivrat extends PrestigeClassCasterTemplate {
	
	public Daivrat() {
		super();
		
		this.babProgression = 0.5;
		className = "Daivrat";
		fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		this.arcaneCaster = true;
		this.divineCaster = true;
		this.psychicCaster = true;
		this.classHP = 6;
	
		setClassFeatures();
	
	}
	
	public void setClassFeatures()
	{
		this.skillPointsPerLevel = 2;
		
		defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0,false,"classSkills",null));
		
		// Only this entry and Class Skills name a handler; the rest pass null as the method name.
		defaultClassSpecialSet.put("Daivrat Elemental Focus", new ClassSpecialInformation(0,false,"elementalFocus",""));
		defaultClassSpecialSet.put("Genie-Tongue", new ClassSpecialInformation(0,true,null,""));
		defaultClassSpecialSet.put("Spell-Fetch", new ClassSpecialInformation(0,true,null,""));
		defaultClassSpecialSet.put("Genie's Friend",  new ClassSpecialInformation(2,true,null,""));
		defaultClassSpecialSet.put("Elemental Attunement", new ClassSpecialInformation(3,true,null,""));
		defaultClassSpecialSet.put("Zhyen Familiar", new ClassSpecialInformation(5,true,null,""));
		defaultClassSpecialSet.put("Greater Elemental Focus", new ClassSpecialInformation(6,true,null,""));
		defaultClassSpecialSet.put("Genie-kin", new ClassSpecialInformation(9,true,null,""));

		// Nine entries, starting at 1 rather than 0.
		this.listCasterProgressionLevelAPs = Arrays.asList(1,2,3,4,5,6,7,8,9);
	}
	
	public void classSkills(String feature, MainActivity mainActivity, int index, boolean add)
	{
		// Reset on every call, so after removal the field is an empty list.
		classSkills = new ArrayList<String>();
		if (add)
		{
			classSkills.add(Skills.APPRAISE);
			classSkills.add(Skills.BLUFF);
			classSkills.add(Skills.CRAFT_A);
			classSkills.add(Skills.CRAFT_B);
			classSkills.add(Skills.CRAFT_C);
			classSkills.add(Skills.DIPLOMACY);
			classSkills.add(Skills.KNOWLEDGE_ARCANA);
			classSkills.add(Skills.KNOWLEDGE_PLANES);
			classSkills.add(Skills.LINGUISTICS);
			classSkills.add(Skills.SPELLCRAFT);
			classSkills.add(Skills.USE_MAGIC_DEVICE);

			// Removing first means a repeated add replaces the earlier list instead of leaving a
			// stale one.
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		}
		else
		{
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);			
		}
		mainActivity.getSkillsManager().updateClassSkills();
	}
	
	public void elementalFocus(String feature,MainActivity mainActivity, int index, boolean add)
	{
		// Seven options. The loop adds one map entry per element, so a duplicate name here would
		// collapse into a single key.
		String[] elements = {"Acid", "Air", "Cold", "Earth", "Electricity", "Fire", "Water"};

		if (add)
		{	
			// A fresh map is built on each add call, so options from an earlier add are not
			// reused.
			HashMap<String, ClassSpecialChoiceInformation> hashMapSpecialChoiceItems = new HashMap<String, ClassSpecialChoiceInformation>();
			// The bound is the length of elements.
			for (int i = 0; i < elements.length; i++)
			{
				String element = elements[i]; 
				// Each element gets its own info object, although all seven carry the same
				// reference, source and description text.
				ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
				classSpecialChoiceInformation.setRef("https://sites.google.com/site/pathfinderogc/classes/prestige-classes/other-paizo/c-d/daivrat");
				classSpecialChoiceInformation.setSource("Qadira");
				
				classSpecialChoiceInformation.setDescription("At 1st level, the daivrat gains a measure of connection with elemental powers. " +
					"Choose one of the following descriptors: acid, air, cold, earth, electricity, fire, or water. " +
					"When casting spells of the chosen descriptor, the daivrat is considered to possess the Spell Focus feat for that spell. " +
					"Only one Spell Focus or Greater Spell Focus applies to the casting of a spell.");
				
				hashMapSpecialChoiceItems.put(element, classSpecialChoiceInformation);
			}	
			// Registered in slot 0 regardless of index. Null is stored as the choice, and the
			// seven options are kept under the same feature key.
			hashMapClassSpecialChoices[0].put(feature,null);
			hashMapHashMapSpecialChoiceItems.put(feature, hashMapSpecialChoiceItems);
		}
		else
		{
			// Removal deletes both entries keyed by feature, mirroring the add branch.
			hashMapClassSpecialChoices[0].remove(feature);
			hashMapHashMapSpecialChoiceItems.remove(feature);
		}		
	}
	
	private void setOrUnsetSkillBonus(String feature, String[] skills, boolean add)
	{
		SkillsManager skillsManager = mainActivity.getSkillsManager();
		
		if (add)
		{
			SkillIncreaseItem[] items = new SkillIncreaseItem[skills.length];
			
			for (int i = 0; i < skills.length; i++)
			{
				items[i] = new SkillIncreaseItem(className, 0,Constants.UNTYPED,-1);
			}
			
			for (int i = 0; i < skills.length; i++)
			{
				 skillsManager.addSkillIncreaseItem(skills[i], items[i], feature);
			}
		}
		else
		{

			for (int i = 0; i < skills.length; i++)
			{
				skillsManager.removeSkillIncreaseItem(skills[i], feature);
			}			
		}
	}

}
