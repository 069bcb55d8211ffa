/*
 * Defines the Souldrinker prestige caster class: the constructor sets base attack, saves, caster
 * kinds and hit points, then setClassFeatures registers the class specials by name. Each special
 * has a level and, for some, the name of one of this class's handler methods. Every handler takes
 * (specialName, mainActivity, level, add) and undoes its own work when add is false. The
 * class-skill handler rewrites this class's entry in the skills manager, the patron and
 * favored-weapon handlers publish choice lists through hashMapClassSpecialChoices and
 * hashMapHashMapSpecialChoiceItems, and the familiar handler records an effective feat and then
 * hands off to ActionFamiliar.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class Souldrinker extends PrestigeClassCasterTemplate {

	public Souldrinker() {
		super();

		babProgression = 0.5;
		className = "Souldrinker";
		fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
		willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;

		arcaneCaster = true;
		divineCaster = true;
		psychicCaster = true;
		classHP = 6;

		setClassFeatures();

	}

	public void setClassFeatures() {
		skillPointsPerLevel = 2;

		// The first argument is a zero-based class level, matching the patron text that says 1st
		// level while its entry uses 0; the third, where set, names a handler method of this
		// class.
		defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
		defaultClassSpecialSet.put("Patron Favored Weapon", new ClassSpecialInformation(0, false, "favoredWeapon", ""));
		defaultClassSpecialSet.put("Cacodaemon Familiar", new ClassSpecialInformation(0, true, "familiar", ""));
		defaultClassSpecialSet.put("Apocalyptic Vow", new ClassSpecialInformation(0, false, "daemonicPatron", ""));
		defaultClassSpecialSet.put("Obedience", new ClassSpecialInformation(0, true, null, ""));
		defaultClassSpecialSet.put("Enervation", new ClassSpecialInformation(1, true, null, ""));
		defaultClassSpecialSet.put("Soul Pool", new ClassSpecialInformation(1, true, null, ""));
		defaultClassSpecialSet.put("Daemonic Boon 1", new ClassSpecialInformation(2, true, null, ""));
		defaultClassSpecialSet.put("Daemonic Boon 2", new ClassSpecialInformation(5, true, null, ""));
		defaultClassSpecialSet.put("Daemonic Boon 3", new ClassSpecialInformation(8, true, null, ""));
		defaultClassSpecialSet.put("Lesser Oblivion", new ClassSpecialInformation(3, true, null, ""));
		defaultClassSpecialSet.put("Oblivion", new ClassSpecialInformation(6, true, null, ""));
		defaultClassSpecialSet.put("Greater Oblivion", new ClassSpecialInformation(9, true, null, ""));

		listCasterProgressionLevelAPs = Arrays.asList(1, 2, 3, 4, 6, 7, 8, 9);

	}

	@Override
	public void classSkills(String specialName, MainActivity mainActivity, int level, boolean add) {
		// A fresh list is built on every call, so the list stored for this class is never one
		// filled by an earlier call.
		classSkills = new ArrayList<String>();

		if (add) {
			String[] modifiableSkills = { 
					Skills.BLUFF, Skills.DIPLOMACY, Skills.INTIMIDATE, Skills.KNOWLEDGE_ARCANA,
					Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, 
					Skills.SENSE_MOTIVE, Skills.SPELLCRAFT };

			Collections.addAll(classSkills, modifiableSkills);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
		} else {
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);

		}
		// Runs after both adding and removing, so the skills manager recalculates from the map in
		// either case.
		mainActivity.getSkillsManager().updateClassSkills();

	}

	public void daemonicPatron(String specialName, MainActivity mainActivity, int level,
			boolean add) {
		if (add) {
			String[] horseMen = { "The Horseman of War", "The Horseman of Death", "The Horseman of Famine",
					"The Horseman of Perstilence" };
			
			String[] effectMethods = {"horsemanWar", "horsemanDeath", "horsemanFamine", "horsemanPestilence"};
			
			HashMap<String, ClassSpecialChoiceInformation> hashMapPatrons = new HashMap<>();

			// The two arrays are read by the same index and must stay the same length and order;
			// for example index 1 pairs "The Horseman of Death" with the effect method
			// "horsemanDeath", and each of the four choices gets the same description.
			for (int i = 0; i < 4; i++) {
				ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
				info.setDescription(
						"At 1st level, a souldrinker must choose one of the Four Horsemen to serve as her patron. Once made, this choice cannot be changed.");
				info.setSource("CRB");
				info.setRef("http://archivesofnethys.com/PrestigeClassesDisplay.aspx?ItemName=Souldrinker");
				info.setItemGroup("Misc");
				info.setEffectMethod(effectMethods[i]);
				hashMapPatrons.put(horseMen[i], info);
			}
			// The choice is stored at the special's own level index with a null value, and the
			// available patrons go under the same specialName, so removal has to clear both maps.
			hashMapClassSpecialChoices[level].put(specialName, null);
			hashMapHashMapSpecialChoiceItems.put(specialName, hashMapPatrons);

		} else {
			hashMapClassSpecialChoices[level].remove(specialName);
			hashMapHashMapSpecialChoiceItems.remove(specialName);
		}
	}

	public void familiar(String specialName, MainActivity mainActivity, int level, boolean add) {

		if (add) {
			// The feat is keyed by className, so this class holds at most one entry here, and
			// removal deletes it by that same key.
			mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().put(className,
					new EffectiveFeat("Improved Familiar", className, 0));
		} else {
			mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove(className);
		}
		// This is called when adding and when removing, and add tells award which one
		// to do.
		ActionFamiliar.award(className, add, mainActivity, className, level, true, null);
	}
	
	/**
	 * Unlike daemonicPatron, this handler always uses level index 0 whatever level is passed in,
	 * and it also registers a direct special method under the special's name.
	 */
	public void favoredWeapon(String specialName, MainActivity mainActivity, int level,
			boolean add) {
		
		if(add) {
			
			ClassSpecialChoiceInformation csci = new ClassSpecialChoiceInformation();
			csci.setDescription("Deities and their favored weapons are not included in the Open Game License. "
					+ " Choose a favored weapon according to your alignment and deity from printed source material and select it here");
			csci.setSource("ACG");
			csci.setRef("http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classes/warpriest.html#class-features");
			csci.setItemGroup("Warpriest Blessings");
			csci.setEffectMethod("favoredWeapon");
			csci.adjustTimesSelectable(999);
			
			HashMap<String, ClassSpecialChoiceInformation> hashMapSpecials = new HashMap<>();
			hashMapSpecials.put("Set Favored Weapon", csci);
			
			// The holder names the same "favoredWeapon" method and item group that the choice
			// entry uses.
			mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put(specialName, new DirectMethodHolder("favoredWeapon", "Warpriest Blessings"));
			hashMapClassSpecialChoices[0].put(specialName, null);
			hashMapHashMapSpecialChoiceItems.put(specialName, hashMapSpecials);
			
		} else {
			
			mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove(specialName);
			// Removal clears index 0 to match the add branch; clearing the passed-in level instead
			// would leave the entry behind.
			hashMapClassSpecialChoices[0].remove(specialName);
			hashMapHashMapSpecialChoiceItems.remove(specialName);
		}
		
	}

}
