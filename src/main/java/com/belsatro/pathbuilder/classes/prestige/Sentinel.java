/*
 * Defines the Sentinel prestige class: full attack progression, a fast Fortitude save and 10 hit
 * points. setClassFeatures maps each special to a level, and named entries route to the handlers
 * below: class skills, proficiencies, symbolic weapon, bonus feats, initiative bonus and
 * Leadership. Each handler adds its effects when the flag is true and removes the same keys when
 * it is false. Several handlers write into tables owned by the activity's managers: the skill map,
 * the effective-level table, the direct-method map and the initiative items. An add and its remove
 * must therefore be paired to keep those shared tables consistent.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class Sentinel extends ClassTemplate {

	public Sentinel() {
		this.babProgression = 1;
		this.className = "Sentinel";
		this.fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
		this.reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		this.willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		this.classHP = 10;
		setClassFeatures();
	}
	
	public void setClassFeatures() {
		this.skillPointsPerLevel = 2;
		
    	defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
		defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
		defaultClassSpecialSet.put("Obedience", new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Symbolic Weapon", new ClassSpecialInformation(0, false, "symbolicWeapon", ""));
		// Bonus feats come at levels 1 and 6. The two distinct names keep their feat lists in
		// separate entries of hashMapBonusFeats.
		defaultClassSpecialSet.put("Sentinel Bonus Feat 1", new ClassSpecialInformation(1, false, "bonusFeat", ""));
		defaultClassSpecialSet.put("Sentinel Bonus Feat 2", new ClassSpecialInformation(6, false, "bonusFeat", ""));
		defaultClassSpecialSet.put("Divine Boon 1", new ClassSpecialInformation(2, true, null, ""));
		defaultClassSpecialSet.put("Divine Boon 2", new ClassSpecialInformation(5, true, null, ""));
		defaultClassSpecialSet.put("Divine Boon 3", new ClassSpecialInformation(8, true, null, ""));
		// Registered at level 3, but its handler writes both initiative entries in one call.
		defaultClassSpecialSet.put("Divine Quickness", new ClassSpecialInformation(3, true, "divineQuickness", ""));
		defaultClassSpecialSet.put("Aligned Strike", new ClassSpecialInformation(4, true, null, ""));
		defaultClassSpecialSet.put("Stalwart ", new ClassSpecialInformation(4, true, null, ""));
		defaultClassSpecialSet.put("Practiced Combatant", new ClassSpecialInformation(6, true, null, ""));
		// This special uses the handler named greaterLeadership, which grants the Leadership feat
		// at the level passed in.
		defaultClassSpecialSet.put("Righteous Leader", new ClassSpecialInformation(7, true, "greaterLeadership", ""));
		defaultClassSpecialSet.put("Unstoppable Warrior", new ClassSpecialInformation(9, true, null, ""));
	}
	
	public void classSkills(String specialName, MainActivity mContext, int classLevel, boolean addSpecial) {
		this.classSkills = new ArrayList<String>();
		if (addSpecial) {
			String[] sk = new String[]{Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.HANDLE_ANIMAL, 
					Skills.INTIMIDATE, Skills.KNOWLEDGE_RELIGION, Skills.PERCEPTION, Skills.PROFESSION_A, Skills.PROFESSION_B, 
					Skills.RIDE, Skills.SURVIVAL, Skills.SWIM};
			Collections.addAll(classSkills, sk);
			
			// The class skill list is rebuilt on every call. A removal only drops this class's
			// entry, and updateClassSkills runs afterwards in both branches.
			mContext.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
			mContext.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, classSkills);
		} else {
			mContext.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
		}
		mContext.getSkillsManager().updateClassSkills();
	}
	
	public void proficiencies(String specialName, MainActivity mContext, int classLevel, boolean addSpecial) {
		if (addSpecial) {
			// All six proficiency feats go into slot 0 regardless of classLevel, and the remove
			// branch takes out the same six strings.
			classFreeFeats[0].add("Armor Proficiency, Heavy");
			classFreeFeats[0].add("Armor Proficiency, Medium");
			classFreeFeats[0].add("Armor Proficiency, Light");
			
			classFreeFeats[0].add("Shield Proficiency");
			
			classFreeFeats[0].add("Weapon Proficiency, Simple");
			classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
		} else {
			classFreeFeats[0].remove("Armor Proficiency, Heavy");
			classFreeFeats[0].remove("Armor Proficiency, Medium");
			classFreeFeats[0].remove("Armor Proficiency, Light");
			
			classFreeFeats[0].remove("Shield Proficiency");
			
			classFreeFeats[0].remove("Weapon Proficiency, Simple");
			classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
		}
	}
	
	public void symbolicWeapon(String specialName, MainActivity mContext, int classLevel, boolean addSpecial) {
		// Ten calls, indexes 0 to 9, add 1 Fighter effective level at each Sentinel level on add
		// and subtract 1 on remove. A second add without a remove in between would therefore count
		// twice.
		for (int i = 0; i < 10; i++) {
			if (addSpecial) {
				mContext.getClassManager().addEffectiveLevel(className, "Fighter", i, 1);
			} else {
				mContext.getClassManager().addEffectiveLevel(className, "Fighter", i, -1);
			}
		}
		if (addSpecial) {
			// The choice entry describes the favored-weapon pick as free text.
			// adjustTimesSelectable(999) lets it be chosen repeatedly, and its effect method
			// points back to this handler.
			ClassSpecialChoiceInformation tempHolder = new ClassSpecialChoiceInformation();
			
			tempHolder.setDescription("Deities and their favored weapons are not included in the Open Game License.  " +
	        		"Choose a favored weapon according to your alignment and deity from printed source material and select it here");
			tempHolder.setSource("CRB");
			tempHolder.setRef("http://paizo.com/pathfinderRPG/prd/coreRulebook/classes/cleric.html#cleric");
			tempHolder.setItemGroup("Misc");
			tempHolder.setEffectMethod("symbolicWeapon");
			tempHolder.adjustTimesSelectable(999);
			
			HashMap<String, ClassSpecialChoiceInformation> tempHashMap = new HashMap<String, ClassSpecialChoiceInformation>();
			tempHashMap.put("Symbolic Weapon", tempHolder);
	        
			// Registers this special as a direct method under its own name. It then opens a
			// level-0 choice slot with a null selection, whose options are the single-entry map
			// built above.
			mContext.getSpecialManager().getHashMapDirectSpecialMethods().put(specialName, new DirectMethodHolder("symbolicWeapon", "Misc"));
	        this.hashMapClassSpecialChoices[0].put(specialName, null);
	        this.hashMapHashMapSpecialChoiceItems.put(specialName, tempHashMap);
		} else {
			mContext.getSpecialManager().getHashMapDirectSpecialMethods().remove(specialName);
			this.hashMapClassSpecialChoices[0].remove(specialName);
			this.hashMapHashMapSpecialChoiceItems.remove(specialName);
		}
	}
	
	public void bonusFeat(String specialName, MainActivity mContext, int classLevel, boolean addSpecial) {
		if (addSpecial) {
			// Each bonus feat slot offers the feat loader's FEATLIST_COMAT category list, stored
			// at the class level where the special is gained.
			this.hashMapBonusFeats[classLevel].put(specialName, mContext.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
		} else {
			this.hashMapBonusFeats[classLevel].remove(specialName);
		}
	}
	
	public void divineQuickness(String specialName, MainActivity mContext, int classLevel, boolean addSpecial) {
		if (addSpecial) {
			// The keys are fixed rather than built from specialName. Adding twice overwrites the
			// same two entries, and one removal clears both. Both entries carry the Sentinel class
			// name and the SACRED bonus type.
			mContext.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Divine Quickness 1", new InitiativeIncreaseItem(this.className, 3, 2, Constants.SACRED));
			mContext.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Divine Quickness 2", new InitiativeIncreaseItem(this.className, 7, 4, Constants.SACRED));
		} else {
			mContext.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Divine Quickness 1");
			mContext.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Divine Quickness 2");
		}
	}
	
	public void greaterLeadership(String specialName, MainActivity mContext, int classLevel, boolean addSpecial) {
		if (addSpecial) {
			// Leadership goes into the free feats at the classLevel passed in, here level 7.
			classFreeFeats[classLevel].add("Leadership");
		} else {
			classFreeFeats[classLevel].remove("Leadership");
		}
	}

}
