/*
 * Applies the effects of Divine Scion specializations to a character through the shared
 * MainActivity. Every public effect method takes the same six parameters. Skill options add a +4
 * sacred class skill bonus through the class special manager. Combat, armor, save and ability
 * options put an item into a temp-data map when isClassSpecial is true and remove it by the same
 * key when it is false. The knowledge option offers a choice list whose options name
 * knowledgeSkillSelected as their effect method, and that method reads the pick back from the
 * character manager. setClassName must run before any effect method, because each one records
 * className as the source of the bonus.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.CombatModifierItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;

import java.util.HashMap;

/**
 * Every effect method has the same signature, so any of them can be invoked through a stored
 * method name such as the one set in knowledge. chosenOption and remember are read only by
 * knowledge and knowledgeSkillSelected.
 */
public class DivineScionMethods implements InterfaceClassSpecials {
	/**
	 * Owning class name written into every bonus and item this object creates; it stays null until
	 * setClassName is called.
	 */
	private String className;

	/**
	 * Holds no state at construction, so setClassName has to follow before any effect method runs.
	 */
	public DivineScionMethods() {
	}

	@Override
	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * Like the other single-skill methods, it passes a fixed +4 sacred bonus to one skill under
	 * the label "Divine Scion Specialization". It ignores isClassSpecial here and simply hands it
	 * on, along with both level values, to addClassSkillBonus.
	 */
	public void fly(String chosenOption, MainActivity activity,
			int classLevel, boolean isClassSpecial, int level, boolean remember) {
		activity.getClassSpecialManager().addClassSkillBonus(className, isClassSpecial,
				classLevel, level, Skills.FLY, 4, "Divine Scion Specialization",
				Constants.SACRED);

	}

	public void handleAnimal(String chosenOption, MainActivity activity,
			int classLevel, boolean isClassSpecial, int level, boolean remember) {
		activity.getClassSpecialManager().addClassSkillBonus(className, isClassSpecial,
				classLevel, level, Skills.HANDLE_ANIMAL, 4,
				"Divine Scion Specialization", Constants.SACRED);
	}

	/**
	 * Craft is held in two skill slots, so two separate calls give each slot its own +4 bonus.
	 */
	public void craft(String chosenOption, MainActivity activity, int classLevel,
			boolean isClassSpecial, int level, boolean remember) {
		activity.getClassSpecialManager().addClassSkillBonus(className, isClassSpecial,
				classLevel, level, Skills.CRAFT_A, 4,
				"Divine Scion Specialization", Constants.SACRED);
		activity.getClassSpecialManager().addClassSkillBonus(className, isClassSpecial,
				classLevel, level, Skills.CRAFT_B, 4,
				"Divine Scion Specialization", Constants.SACRED);
	}

	public void diplomacy(String chosenOption, MainActivity activity,
			int classLevel, boolean isClassSpecial, int level, boolean remember) {
		activity.getClassSpecialManager().addClassSkillBonus(className, isClassSpecial,
				classLevel, level, Skills.DIPLOMACY, 4,
				"Divine Scion Specialization", Constants.SACRED);
	}

	public void perception(String chosenOption, MainActivity activity,
			int classLevel, boolean isClassSpecial, int level, boolean remember) {
		activity.getClassSpecialManager().addClassSkillBonus(className, isClassSpecial,
				classLevel, level, Skills.PERCEPTION, 4,
				"Divine Scion Specialization", Constants.SACRED);
	}

	public void intimidate(String chosenOption, MainActivity activity,
			int classLevel, boolean isClassSpecial, int level, boolean remember) {
		activity.getClassSpecialManager().addClassSkillBonus(className, isClassSpecial,
				classLevel, level, Skills.INTIMIDATE, 4,
				"Divine Scion Specialization", Constants.SACRED);
	}

	public void survival(String chosenOption, MainActivity activity,
			int classLevel, boolean isClassSpecial, int level, boolean remember) {
		activity.getClassSpecialManager().addClassSkillBonus(className, isClassSpecial,
				classLevel, level, Skills.SURVIVAL, 4,
				"Divine Scion Specialization", Constants.SACRED);
	}

	public void acrobatics(String chosenOption, MainActivity activity,
			int classLevel, boolean isClassSpecial, int level, boolean remember) {
		activity.getClassSpecialManager().addClassSkillBonus(className, isClassSpecial,
				classLevel, level, Skills.ACROBATICS, 4,
				"Divine Scion Specialization", Constants.SACRED);
	}

	public void heal(String chosenOption, MainActivity activity, int classLevel,
			boolean isClassSpecial, int level, boolean remember) {
		activity.getClassSpecialManager().addClassSkillBonus(className, isClassSpecial,
				classLevel, level, Skills.HEAL, 4,
				"Divine Scion Specialization", Constants.SACRED);
	}

	public void knowledge(String chosenOption, MainActivity activity,
			int classLevel, boolean isClassSpecial, int level, boolean remember) {
		// This option requires the user to pick a knowledge skill,
		// then receive a bonus.

		HashMap<String, ClassSpecialChoiceInformation> options = new HashMap<String, ClassSpecialChoiceInformation>();

		// Every knowledge skill known to the skills manager becomes a choice, keyed by its skill
		// name. The chosen key is later read back in knowledgeSkillSelected.
		for (String skill : activity.getSkillsManager().getHashMapSkillInformation()
				.keySet()) {
			// The filter is a case-sensitive substring test, so only skill names that contain
			// "Knowledge" become options; if none do, options stays empty and is still passed on.
			if (!skill.contains("Knowledge")) {
				continue;
			}
			ClassSpecialChoiceInformation specialInformation = new ClassSpecialChoiceInformation();

			specialInformation.setRef("http://www.d20pfsrd.com/classes/npc-classes/expert");
			specialInformation.setSource("CRB");
			// A limit of 99 lets the same knowledge skill be picked again on later selections.
			specialInformation.setTimesSelectable(99);
			specialInformation.setItemGroup("Divine Scion Specializations");
			// Names the method in this class that applies the chosen option, tying the choice list
			// to knowledgeSkillSelected below.
			specialInformation.setEffectMethod("knowledgeSkillSelected");
			specialInformation.setDescription("Select a knowledge skill.");
			options.put(skill, specialInformation);
		}

		// Hands the whole option map to the manager together with the incoming remember flag and
		// chosenOption, so selection and recall are handled there rather than here.
		activity.getClassSpecialManager().addSpecialChoice(className, isClassSpecial,
				classLevel, level, "Select Specialist Knowledge Skill", options, null,
				remember, chosenOption);
	}

	/**
	 * Applies the knowledge pick. chosenOption is used as a key into the character's special
	 * choices, and the stored value is taken as the skill name for a +4 sacred bonus. If the key
	 * is absent, no bonus is added.
	 */
	public void knowledgeSkillSelected(String chosenOption, MainActivity activity,
			int classLevel, boolean isClassSpecial, int level, boolean remember) {
		if (activity.getCharacterManager().getHashMapSpecialChoices()
				.containsKey(chosenOption)) {
			String skill = activity.getCharacterManager().getHashMapSpecialChoices()
					.get(chosenOption);
			activity.getClassSpecialManager().addClassSkillBonus(className, isClassSpecial,
					classLevel, level, skill, 4, "Divine Scion Specialization",
					Constants.SACRED);
		}
	}

	public void escapeArtist(String chosenOption, MainActivity activity,
			int classLevel, boolean isClassSpecial, int level, boolean remember) {
		activity.getClassSpecialManager().addClassSkillBonus(className, isClassSpecial,
				classLevel, level, Skills.ESCAPE_ARTIST, 4,
				"Divine Scion Specialization", Constants.SACRED);
	}

	public void bluff(String chosenOption, MainActivity activity, int classLevel,
			boolean isClassSpecial, int level, boolean remember) {
		activity.getClassSpecialManager().addClassSkillBonus(className, isClassSpecial,
				classLevel, level, Skills.BLUFF, 4, "Divine Scion Specialization",
				Constants.SACRED);
	}

	public void spellcraft(String chosenOption, MainActivity activity,
			int classLevel, boolean isClassSpecial, int level, boolean remember) {
		activity.getClassSpecialManager().addClassSkillBonus(className, isClassSpecial,
				classLevel, level, Skills.SPELLCRAFT, 4,
				"Divine Scion Specialization", Constants.SACRED);
	}

	public void linguistics(String chosenOption, MainActivity activity,
			int classLevel, boolean isClassSpecial, int level, boolean remember) {
		activity.getClassSpecialManager().addClassSkillBonus(className, isClassSpecial,
				classLevel, level, Skills.LINGUISTICS, 4,
				"Divine Scion Specialization", Constants.SACRED);
	}

	public void stealth(String chosenOption, MainActivity activity, int classLevel,
			boolean isClassSpecial, int level, boolean remember) {
		activity.getClassSpecialManager().addClassSkillBonus(className, isClassSpecial,
				classLevel, level, Skills.STEALTH, 4,
				"Divine Scion Specialization", Constants.SACRED);
	}

	/**
	 * Adds a 1-point sacred armor item when isClassSpecial is true and removes it otherwise. The
	 * equipment fragment is rebuilt in both cases so that armor figures reflect the change.
	 */
	public void protection(String chosenOption, MainActivity activity,
			int classLevel, boolean isClassSpecial, int level, boolean remember) {
		if (isClassSpecial) {
			// Because the map key is fixed, selecting this again replaces the earlier item instead
			// of stacking a second one.
			activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put(
					"Divine Scion Specialization",
					new ArmorIncreaseItem(className, classLevel, Constants.ARMOR, 1,
							Constants.SACRED, "Protection applied"));
		} else {
			activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove(
					"Divine Scion Specialization");
		}
		new ActionEquipment(activity).setEquipmentFragment(level);
	}

	/**
	 * Stores a sacred combat modifier of 4 under the shared specialization key when isClassSpecial
	 * is true and deletes it otherwise.
	 */
	public void strength(String chosenOption, MainActivity activity, int classLevel,
			boolean isClassSpecial, int level, boolean remember) {
		if (isClassSpecial) {
			activity.getDataControl().tempData.getHashMapCombatBonusItems().put(
					"Divine Scion Specialization",
					new CombatModifierItem(className, classLevel, 4, Constants.SACRED));
		} else {
			activity.getDataControl().tempData.getHashMapCombatBonusItems().remove(
					"Divine Scion Specialization");
		}
	}

	/**
	 * Builds a damage item worth +1 at each of the 20 array positions, eligible for every weapon
	 * the loader knows, and stores or removes it by the shared key.
	 */
	public void war(String chosenOption, MainActivity activity, int classLevel,
			boolean isClassSpecial, int level, boolean remember) {
		if (isClassSpecial) {
			AttackDamageIncreaseItem damageItem = new AttackDamageIncreaseItem(className,
					"Divine Scion Specialization");
			// All 20 entries are set to 1, so the bonus is the same at every position in the
			// array.
			int[] damageArray = new int[20];

			for (int index = 0; index < damageArray.length; index++) {
				damageArray[index] = 1;
			}
			damageItem.setDamageBonusAtClassAP(damageArray);

			// The eligible list is a snapshot of the weapon keys present when this runs; weapons
			// added to the loader afterwards are not included.
			for (String weapon : activity.getDataControl().getWeaponLoader()
					.getHashMapWeaponDetails().keySet()) {
				damageItem.getListEligibleWeapons().add(weapon);
			}

			activity.getDataControl().tempData.getHashMapDamageIncreaseItems().put(
					"Divine Scion Specialization", damageItem);
		} else {
			activity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove(
					"Divine Scion Specialization");
		}
	}

	/**
	 * The three save methods differ only in which of the three flags is true, third here. All
	 * three store a sacred value of 2 under the same key in the same map, so a later pick of
	 * fortitude or reflex replaces this one rather than adding to it.
	 */
	public void will(String chosenOption, MainActivity activity, int classLevel,
			boolean isClassSpecial, int level, boolean remember) {
		if (isClassSpecial) {
			activity.getDataControl().tempData.getHashMapSaveIncreaseItems().put(
					"Divine Scion Specialization",
					new SaveIncreaseItem(className, classLevel, false, false, true,
							Constants.SACRED, 2, -1));
		} else {
			activity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove(
					"Divine Scion Specialization");
		}
	}

	/**
	 * Sets the first flag, so it takes the slot of any will or reflex item already stored under
	 * the shared key.
	 */
	public void fortitude(String chosenOption, MainActivity activity,
			int classLevel, boolean isClassSpecial, int level, boolean remember) {
		if (isClassSpecial) {
			activity.getDataControl().tempData.getHashMapSaveIncreaseItems().put(
					"Divine Scion Specialization",
					new SaveIncreaseItem(className, classLevel, true, false, false,
							Constants.SACRED, 2, -1));
		} else {
			activity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove(
					"Divine Scion Specialization");
		}
	}

	/**
	 * Sets the second flag and also uses the shared save key, so only one of the three save items
	 * is present at a time.
	 */
	public void reflex(String chosenOption, MainActivity activity, int classLevel,
			boolean isClassSpecial, int level, boolean remember) {
		if (isClassSpecial) {
			activity.getDataControl().tempData.getHashMapSaveIncreaseItems().put(
					"Divine Scion Specialization",
					new SaveIncreaseItem(className, classLevel, false, true, false,
							Constants.SACRED, 2, -1));
		} else {
			activity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove(
					"Divine Scion Specialization");
		}
	}

	/**
	 * Stores an untyped ability item with 4 as its first value and 1 as its second, under the key
	 * "True Scion". increaseCharisma uses the same key, so the most recent of the two replaces the
	 * other. Calling either one with isClassSpecial false removes whichever is present.
	 */
	public void increaseWisdom(String chosenOption, MainActivity activity,
			int classLevel, boolean isClassSpecial, int level, boolean remember) {
		if (isClassSpecial) {
			activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(
					"True Scion",
					new AbilityIncreaseItem(className, classLevel, 4, 1,
							Constants.UNTYPED));
		} else {
			activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(
					"True Scion");
		}
	}

	/**
	 * Same as increaseWisdom except that the first value is 5. It shares the "True Scion" key, so
	 * removal here also clears an item that increaseWisdom stored.
	 */
	public void increaseCharisma(String chosenOption, MainActivity activity,
			int classLevel, boolean isClassSpecial, int level, boolean remember) {
		if (isClassSpecial) {
			activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(
					"True Scion",
					new AbilityIncreaseItem(className, classLevel, 5, 1,
							Constants.UNTYPED));
		} else {
			activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove(
					"True Scion");
		}
	}

}
