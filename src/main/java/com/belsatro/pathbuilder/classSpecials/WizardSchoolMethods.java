/*
 * Applies and reverts the class features that each wizard arcane school grants to the character
 * being built. Every public school method takes the chosen school's tag, the activity that owns
 * the managers, a class level, an add-or-remove flag, a character-level position and a level-up
 * flag, and passes records on to the class-special, skill and character managers or into the
 * temporary data maps. The flag goes straight through to each call, so one method both grants and
 * withdraws a school. Several schools register a choice whose effect-method string matches one of
 * the enhancement methods further down; those methods read the stored selection and write ability
 * boosts. className, set through setClassName, is stamped on every record and must be set before
 * any school method runs.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Holds no state except className; each method reads and writes the current character only through
 * the MainActivity it receives, so results depend on that activity's managers at the moment of the
 * call.
 */
public class WizardSchoolMethods implements InterfaceClassSpecials {


	/**
	 * Class name stamped on every special, choice, skill and ability record created here, and
	 * compared with "Wizard" in necromancy; it stays null until setClassName runs, so necromancy
	 * would throw on that comparison if called first.
	 */
	private String className;
	
	/**
	 * Finds the reference string for the school the user picked. The selection stored under
	 * specName in the character's special-choice map becomes the key into the special manager's
	 * "Wizard Major Schools" entries, and that entry's ref is returned. The choice must already be
	 * recorded under specName and must name an existing entry before any special that uses this
	 * helper is added.
	 */
	private String getURLString(MainActivity ma, String specName){
		String selectedItem = ma.getCharacterManager().getHashMapSpecialChoices().get(specName);
		return ma.getSpecialManager().getClassSpecials("Wizard Major Schools").get(selectedItem).getRef();
	}
	
	/**
	 * Registers the two opposition-school selections that each standard specialist school uses.
	 * Both selections offer the same eight keys. The level passed is the caller's class level, not
	 * a fixed index, so they are placed at the level where the school itself was taken. isAdding
	 * is passed straight through, so the same two labels serve for adding and for removing.
	 */
	private void addTwoStandardOppositionChoices(String specName, MainActivity ma, int lvl,
			boolean isAdding, int position, boolean onLevelUp) {
		// Keys of the option map handed to both selections below.
		String[] choices = {"Abjuration", "Conjuration", "Divination",
				"Enchantment", "Evocation", "Illusion", "Necromancy", "Transmutation"};
		HashMap<String, ClassSpecialChoiceInformation> params = new HashMap<String, ClassSpecialChoiceInformation>();
		// Each key gets its own info object even though every field is identical, so no two map
		// values are the same instance.
		for(String keyName : choices) {
			ClassSpecialChoiceInformation csci = new ClassSpecialChoiceInformation();
			csci.setDescription("A wizard that chooses to specialize in one school of magic must select two other " +
					"schools as his opposition schools, representing knowledge sacrificed in one area of arcane lore " +
					"to gain mastery in another. A wizard who prepares spells from his opposition schools must use " +
					"two spell slots of that level to prepare the spell. For example, a wizard with evocation as an " +
					"opposition school must expend two of his available 3rd-level spell slots to prepare a fireball. " +
					"In addition, a specialist takes a \u20134 penalty on any skill checks made when crafting a magic item " +
					"that has a spell from one of his opposition schools as a prerequisite.");
			csci.setRef("http://www.d20pfsrd.com/classes/core-classes/wizard");
			csci.setItemGroup("Opposition Schools");
			csci.setSource("CRB");
			params.put(keyName, csci);
		}
		// The two selections differ only in their label and receive the same params map instance.
		// The null argument is where the enhancement choices further down pass a prompt string,
		// and specName goes in the last slot, where those choices pass null.
		ma.getClassSpecialManager().addSpecialChoice(className, isAdding, lvl, 
				position, "Select Opposition School 1",
				params, null, onLevelUp, specName);
		ma.getClassSpecialManager().addSpecialChoice(className, isAdding, lvl, 
				position, "Select Opposition School 2",
				params, null, onLevelUp, specName);
	}
	

	/**
	 * Abjuration grants the opposition picks, then specials at fixed class-level indices where 0
	 * is the first class level and 19 the twentieth, the scale the level-20 enhancement choices
	 * below use. Resistance 5 and Protective Ward start at 0, Energy Absorption at 5, Resistance
	 * 10 at 10 and Energy Immunity at 19.
	 */
	public void abjuration(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		
		// Each special fetches its reference through getURLString, so every one of these calls
		// repeats the lookup of the chosen school's entry. The level argument is a fixed index
		// rather than classLvl, while the caller's levelArrayPos is passed unchanged.
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Resistance 5", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,10, 
				levelArrayPos, "Resistance 10", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,19, 
				levelArrayPos, "Energy Immunity", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Protective Ward", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 5, 
				levelArrayPos, "Energy Absorption", getURLString(ma,specName));
	}

	/**
	 * Reuses abjuration's resistance ladder at indices 0, 10 and 19, with Unstable Bonds at 0 and
	 * Aura of Banishment at 7 in place of the other two specials.
	 */
	public void banishment(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Resistance 5", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,10, 
				levelArrayPos, "Resistance 10", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,19, 
				levelArrayPos, "Energy Immunity", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Unstable Bonds", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7, 
				levelArrayPos, "Aura of Banishment", getURLString(ma,specName));
	}

	/**
	 * Also reuses the resistance ladder and adds a free feat. Improved Counterspell is granted
	 * through addFreeFeat at index 5, the same index as the Counterspell Mastery special, so both
	 * arrive at the same class level.
	 */
	public void counterspell(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Resistance 5", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,10, 
				levelArrayPos, "Resistance 10", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,19, 
				levelArrayPos, "Energy Immunity", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Disruption", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 5, 
				levelArrayPos, "Counterspell Mastery", getURLString(ma,specName));
		ma.getClassSpecialManager().addFreeFeat(className, isAdding, 5, 
				levelArrayPos, "Improved Counterspell");
	}

	/**
	 * Two specials at index 0 and one at index 7, the eighth class level; conjuration, creation,
	 * extradimension and teleportation all follow this three-special shape after the opposition
	 * picks.
	 */
	public void conjuration(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Summoner's Charm", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Acid Dart", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7, 
				levelArrayPos, "Dimensional Steps", getURLString(ma,specName));
	}

	/**
	 * Shares Summoner's Charm with conjuration, infernalBinder and teleportation; differs only in
	 * the second and third specials.
	 */
	public void creation(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Summoner's Charm", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Create Gear", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7, 
				levelArrayPos, "Creator’s Will", getURLString(ma,specName));
	}

	/**
	 * Shares Acid Dart and Dimensional Steps with conjuration, swapping only the first special.
	 */
	public void extradimension(String specName, MainActivity ma, int classLvl,
			boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Reshape Space", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Acid Dart", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7, 
				levelArrayPos, "Dimensional Steps", getURLString(ma,specName));
	}

	/**
	 * Grants four specials, a flat untyped +3 Knowledge (planes) bonus from index 0, and the
	 * Improved Familiar free feat at index 6, the same index as the Imp Familiar special.
	 */
	public void infernalBinder(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Summoner's Charm", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Planar Knowledge", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Assume Control", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 6, 
				levelArrayPos, "Imp Familiar", getURLString(ma,specName));
		// Unlike the air and water skill bonuses, which pass 0 as position and an enhancement
		// type, this one carries levelArrayPos and is untyped; the label "Infernal Binder"
		// identifies the entry.
		ma.getClassSpecialManager().addClassSkillBonus(className, isAdding, 
				0, levelArrayPos, Skills.KNOWLEDGE_PLANES, 3, "Infernal Binder", Constants.UNTYPED);
		ma.getClassSpecialManager().addFreeFeat(className, isAdding, 6, 
				levelArrayPos, "Improved Familiar");
	}

	/**
	 * Same shape as conjuration, with Shift as its second special at index 0.
	 */
	public void teleportation(String specName, MainActivity ma, int classLvl,
			boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Summoner's Charm", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Shift", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7, 
				levelArrayPos, "Dimensional Steps", getURLString(ma,specName));
	}

	/**
	 * Divination, foresight and scryer all register the Forewarned initiative item under the
	 * single key "Divination School Forewarned". A map holds one value per key, so at most one
	 * such item exists, and removal through any of the three methods deletes it.
	 */
	public void divination(String specName, MainActivity ma, int classLvl,
			boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		// The item records the caller's classLvl rather than a fixed index; removal needs only the
		// key, so it does not depend on which method stored the item.
		if(isAdding)
			ma.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put(
					"Divination School Forewarned", new InitiativeIncreaseItem(className, 
							classLvl, -1, Constants.UNTYPED));
		else
			ma.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove(
					"Divination School Forewarned");
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Forewarned", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Diviner's Fortune", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7, 
				levelArrayPos, "Scrying Adept", getURLString(ma,specName));
	}

	/**
	 * Same Forewarned initiative handling as divination; only the second and third specials,
	 * Prescience and Foretell, differ.
	 */
	public void foresight(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		if(isAdding)
			ma.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put(
					"Divination School Forewarned", new InitiativeIncreaseItem(className, 
							classLvl, -1, Constants.UNTYPED));
		else
			ma.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove(
					"Divination School Forewarned");
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Forewarned", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Prescience", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7, 
				levelArrayPos, "Foretell", getURLString(ma,specName));
	}

	/**
	 * The one divination variant here that adds no initiative item; it shares Diviner's Fortune
	 * with divination.
	 */
	public void prophecy(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Inspiring Prediction", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Diviner's Fortune", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				 levelArrayPos, "In Accordance with the Prophecy", getURLString(ma,specName));
	}

	/**
	 * Same Forewarned initiative entry and Scrying Adept as divination, with Send Senses as the
	 * second special.
	 */
	public void scryer(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		if(isAdding)
			ma.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put(
					"Divination School Forewarned", new InitiativeIncreaseItem(className, 
							classLvl, -1, Constants.UNTYPED));
		else
			ma.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove(
					"Divination School Forewarned");
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Forewarned", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Send Senses", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Scrying Adept", getURLString(ma,specName));
	}

	/**
	 * Enchantment and manipulator both grant a scaling enhancement bonus to Bluff, Diplomacy and
	 * Intimidate before their specials.
	 */
	public void enchantment(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		// First step of the ladder: +2 from index 0.
		addEnchantmentSkillBonus(ma, isAdding, 0, 2);
		// The loop adds the later steps. i runs 4, 9, 14, 19 while count runs 1 to 4, and the
		// bonus is count + 2, so +3 at index 4, +4 at 9, +5 at 14 and +6 at 19. Each step gets its
		// own key, because the key includes the level, so later steps sit beside earlier ones.
		int count = 1;
		for(int i = 4; i < 20; i += 5){
			addEnchantmentSkillBonus(ma, isAdding, i, count + 2);
			count += 1;
		}
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Enchanting Smile", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Dazing Touch", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7, 
				levelArrayPos, "Aura of Despair", getURLString(ma,specName));
	}

	/**
	 * Shares Dazing Touch with enchantment but adds no skill ladder, only specials.
	 */
	public void controller(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Force of Will", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Dazing Touch", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Irresistible Demand", getURLString(ma,specName));
				
	}

	/**
	 * Repeats enchantment's skill ladder with the same levels, bonuses and item keys, so the two
	 * schools write to identical entries.
	 */
	public void manipulator(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		addEnchantmentSkillBonus(ma, isAdding, 0, 2);
		int count = 1;
		for(int i = 4; i < 20; i += 5){
			addEnchantmentSkillBonus(ma, isAdding, i, count + 2);
			count += 1;
		}
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Enchanting Smile", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Beguiling Touch", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Shape Emotions", getURLString(ma,specName));
	}
	
	/**
	 * Adds or removes one enhancement-typed step for Bluff, Diplomacy and Intimidate at
	 * class-level index lvl. Each key is a fixed per-skill prefix with lvl appended as text: lvl 4
	 * gives "Wizard Enchantment 14" for Bluff and "Wizard Enchantment 24" for Diplomacy, and lvl
	 * 14 gives "Wizard Enchantment 114" for Bluff. Removal rebuilds the same strings, so it must
	 * receive the lvl used when adding.
	 */
	private void addEnchantmentSkillBonus(MainActivity ma, boolean isAdding, int lvl, int bonus){
		if(isAdding){
			// A new SkillIncreaseItem is built for each skill, so the three skills never share one
			// object.
			ma.getSkillsManager().addSkillIncreaseItem(Skills.BLUFF, new SkillIncreaseItem(className,
					lvl, Constants.ENHANCEMENT, bonus), "Wizard Enchantment 1" + Integer.toString(lvl));
			ma.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY, new SkillIncreaseItem(className,
					lvl, Constants.ENHANCEMENT, bonus), "Wizard Enchantment 2" +Integer.toString(lvl));
			ma.getSkillsManager().addSkillIncreaseItem(Skills.INTIMIDATE, new SkillIncreaseItem(className,
					lvl, Constants.ENHANCEMENT, bonus), "Wizard Enchantment 3" + Integer.toString(lvl));
		}else{
			// Removal needs only the skill and the key; the bonus value is not consulted.
			ma.getSkillsManager().removeSkillIncreaseItem(Skills.BLUFF, 
					"Wizard Enchantment 1" + Integer.toString(lvl));
			ma.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, 
					"Wizard Enchantment 2" + Integer.toString(lvl));
			ma.getSkillsManager().removeSkillIncreaseItem(Skills.INTIMIDATE, 
					"Wizard Enchantment 3" + Integer.toString(lvl));
		}
	}

	/**
	 * Intense Spells is shared with admixture and Elemental Wall with generation; Force Missile is
	 * unique to this school.
	 */
	public void evocation(String specName, MainActivity ma, int classLvl,
			boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Intense Spells", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Force Missile", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Elemental Wall", getURLString(ma,specName));
	}

	/**
	 * Same shape as evocation, with Versatile Evocation and Elemental Manipulation as the second
	 * and third specials.
	 */
	public void admixture(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Intense Spells", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Versatile Evocation", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Elemental Manipulation", getURLString(ma,specName));
	}

	/**
	 * Grants Lingering Evocations in place of Intense Spells, and keeps Elemental Wall at index 7.
	 */
	public void generation(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Lingering Evocations", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Wind Servant", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Elemental Wall", getURLString(ma,specName));
	}

	/**
	 * Extended Illusions at index 0 is common to every illusion variant here: illusion,
	 * mageOfTheVeil, phantasm and shadow.
	 */
	public void illusion(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Extended Illusions", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Blinding Ray", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Invisibility Field", getURLString(ma,specName));
	}

	/**
	 * Besides its specials, makes Bluff, Disguise and Stealth class skills from index 0.
	 */
	public void mageOfTheVeil(String specName, MainActivity ma, int classLvl,
			boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		String[]skills = {Skills.BLUFF, Skills.DISGUISE, Skills.STEALTH};
		// The same three-skill array with isAdding false is what reverses this, so the skills must
		// match between the two calls.
		ma.getClassSpecialManager().addClassSkills(className, isAdding, skills, 0);
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Extended Illusions", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Face in the Crowd", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Master of the Veil", getURLString(ma,specName));
	}

	/**
	 * Extended Illusions plus Terror at index 0 and Bedeviling Aura at index 7.
	 */
	public void phantasm(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Extended Illusions", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Terror", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Bedeviling Aura", getURLString(ma,specName));
	}

	/**
	 * Extended Illusions plus Binding Darkness at index 0 and Shadow Step at index 7.
	 */
	public void shadow(String specName, MainActivity ma, int classLvl,
			boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Extended Illusions", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Binding Darkness", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Shadow Step", getURLString(ma,specName));
	}

	/**
	 * Adds to the usual specials a bonus-feat list whose first option depends on the Wizard
	 * archetype, a Channel Energy special, and a Channel Energy trigger written into the class
	 * outline.
	 */
	public void necromancy(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Power over Undead", getURLString(ma,specName));
		// The first option becomes Improved Channel only when className is exactly "Wizard" and
		// the archetypes chosen for "Wizard" include "Undead Master"; any other class name, or a
		// wizard without that archetype, keeps Command Undead. containsKey is checked first so
		// that contains is never called on a missing entry.
		boolean isChannelFeat=false;
		if(className.equals("Wizard")){
			if(ma.getCharacterManager().getHashMapChosenArchetypes().containsKey("Wizard") && 
				ma.getCharacterManager().getHashMapChosenArchetypes().get("Wizard").contains("Undead Master"))
				isChannelFeat=true;
		}
		String[] bonusFeatArray = {(isChannelFeat ? "Improved Channel" : "Command Undead"), "Turn Undead"};
		// Arrays.asList returns a fixed-size list, so copying it into a new ArrayList gives the
		// manager a resizable list with the two feat names in order.
		ArrayList<String> bonusFeats = new ArrayList<String>(Arrays.asList(bonusFeatArray));
		// The bonus feat is granted at index 0 with specName as its label, so the same tag
		// identifies it when isAdding is false.
		ma.getClassSpecialManager().addBonusFeat(className, isAdding, 0, levelArrayPos, specName, bonusFeats);
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Channel Energy (Necromancy)", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Grave Touch", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Life Sight", getURLString(ma,specName));
		// register Channel Energy as a special trigger at the first class level
		ClassOutline co = (ma.getDataControl().tempData.getHashMapClasses().get(className));
		// co is this class's outline from the temporary class map. Trigger slot 0 is created on
		// demand before the first add, because getListSpecialTriggers(0) can return null. Removal
		// uses List.remove(Object), which deletes one occurrence of "Channel Energy", and relies
		// on the list created by an earlier add.
		if (isAdding){
			if(co.getListSpecialTriggers(0) == null)
				co.getAllTriggers()[0] = new ArrayList<String>();
			co.getListSpecialTriggers(0).add("Channel Energy");
		}else
			co.getListSpecialTriggers(0).remove("Channel Energy");
	}

	/**
	 * Shares Life Sight with necromancy and undead but grants no bonus feats and writes no
	 * trigger.
	 */
	public void life(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Healing Grace", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Share Essence", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Life Sight", getURLString(ma,specName));
	}

	/**
	 * Same as necromancy except that the first bonus-feat option is fixed to Command Undead with
	 * no archetype check, and Bolster replaces Grave Touch.
	 */
	public void undead(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Power over Undead", getURLString(ma,specName));
		String[] bonusFeatArray = {"Command Undead", "Turn Undead"};
		ArrayList<String> bonusFeats = new ArrayList<String>(Arrays.asList(bonusFeatArray));
		// The label is specName here as in necromancy, so the two schools' bonus-feat entries
		// share a tag only when their specName is the same.
		ma.getClassSpecialManager().addBonusFeat(className, isAdding, 0, levelArrayPos, specName, bonusFeats);
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Channel Energy (Necromancy)", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 0,
				levelArrayPos, "Bolster", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Life Sight", getURLString(ma,specName));
		// register Channel Energy as a special trigger at the first class level
		ClassOutline co = (ma.getDataControl().tempData.getHashMapClasses().get(className));
		// Same on-demand creation of trigger slot 0 as necromancy; the added and removed strings
		// must match exactly for removal to find the entry.
		if (isAdding){
			if(co.getListSpecialTriggers(0) == null)
				co.getAllTriggers()[0] = new ArrayList<String>();
			co.getListSpecialTriggers(0).add("Channel Energy");
		}else
			co.getListSpecialTriggers(0).remove("Channel Energy");
	}

	/**
	 * Beyond its specials, registers two ability-score choices: one at the first class level whose
	 * effect method is transmutationEnhancement, and one at index 19 whose effect method is
	 * transmutationEnhancementLevel20.
	 */
	public void transmutation(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Physical Enhancement", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0,
				levelArrayPos, "Telekinetic Fist", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Change Shape", getURLString(ma,specName));
		
		// All three keys map to one shared info object, so the options differ only by key;
		// transmutationEnhancement later turns the stored key into an ability index.
		HashMap<String, ClassSpecialChoiceInformation> params = new HashMap<String, ClassSpecialChoiceInformation>();
		ClassSpecialChoiceInformation choiceInfo = new ClassSpecialChoiceInformation();
		choiceInfo.setTimesSelectable(99);
		choiceInfo.setDescription("You gain a +1 enhancement bonus to one physical ability score " +
				"(Strength, Dexterity, or Constitution). This bonus increases by +1 for every " +
				"five wizard levels you possess to a maximum of +5 at 20th level. You can change " +
				"this bonus to a new ability score when you prepare spells. At 20th level, this " +
				"bonus applies to two physical ability scores of your choice.");
		choiceInfo.setItemGroup("Wizard Major Schools");
		// This string matches the name of the transmutationEnhancement method below, which adds or
		// removes the five-step boost ladder.
		choiceInfo.setEffectMethod("transmutationEnhancement");
		choiceInfo.setSource("CRB");
		choiceInfo.setRef("http://www.d20pfsrd.com/classes/core-classes/wizard/arcane-schools/paizo---arcane-schools/classic-arcane-schools/transmutation");
		params.put("Constitution", choiceInfo);
		params.put("Dexterity", choiceInfo);
		params.put("Strength", choiceInfo);
		
		// The position comes from the character manager for class-level index 0 rather than from
		// levelArrayPos, so the choice sits at the character level where this class's first level
		// was taken.
		int levelAdded = ma.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(0, className);
		// Unlike the opposition selections, this passes a prompt string and leaves the last
		// argument null.
		ma.getClassSpecialManager().addSpecialChoice(className, isAdding, 0, levelAdded, 
				"Transmutation Enhancement 1", params, 
				"Select Transmutation Enhancement", onLevelUp, null);
		
		// A second info object is needed because its effect method differs; sharing choiceInfo
		// would make both choices run the same method.
		HashMap<String, ClassSpecialChoiceInformation> params2 = new HashMap<String, ClassSpecialChoiceInformation>();
		ClassSpecialChoiceInformation choiceInfo2 = new ClassSpecialChoiceInformation();
		choiceInfo2.setTimesSelectable(99);
		choiceInfo2.setDescription("You gain a +1 enhancement bonus to one physical ability score " +
				"(Strength, Dexterity, or Constitution). This bonus increases by +1 for every " +
				"five wizard levels you possess to a maximum of +5 at 20th level. You can change " +
				"this bonus to a new ability score when you prepare spells. At 20th level, this " +
				"bonus applies to two physical ability scores of your choice.");
		choiceInfo2.setItemGroup("Wizard Major Schools");
		choiceInfo2.setEffectMethod("transmutationEnhancementLevel20");
		choiceInfo2.setSource("CRB");
		choiceInfo2.setRef("http://www.d20pfsrd.com/classes/core-classes/wizard/arcane-schools/paizo---arcane-schools/classic-arcane-schools/transmutation");
		params2.put("Constitution", choiceInfo2);
		params2.put("Dexterity", choiceInfo2);
		params2.put("Strength", choiceInfo2);
		
		// Index 19 is converted the same way, placing the second choice at the character level of
		// the twentieth class level.
		int levelAdded2 = ma.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(19, className);
		ma.getClassSpecialManager().addSpecialChoice(className, isAdding, 19, levelAdded2, 
				"Transmutation Enhancement 2", params2, 
				"Select Second Transmutation Enhancement", onLevelUp, null);
		
	}
	
	/**
	 * Registers the same two choices as transmutation, with identical labels, keys and effect
	 * methods, so enhancement, transmutation and shapechange all lead to the same ability-boost
	 * keys.
	 */
	public void enhancement(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Physical Enhancement", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0,
				levelArrayPos, "Augment", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Perfection of Self", getURLString(ma,specName));
		
		// Same single shared info object for all three ability keys as in transmutation.
		HashMap<String, ClassSpecialChoiceInformation> params = new HashMap<String, ClassSpecialChoiceInformation>();
		ClassSpecialChoiceInformation choiceInfo = new ClassSpecialChoiceInformation();
		choiceInfo.setTimesSelectable(99);
		choiceInfo.setDescription("You gain a +1 enhancement bonus to one physical ability score " +
				"(Strength, Dexterity, or Constitution). This bonus increases by +1 for every " +
				"five wizard levels you possess to a maximum of +5 at 20th level. You can change " +
				"this bonus to a new ability score when you prepare spells. At 20th level, this " +
				"bonus applies to two physical ability scores of your choice.");
		choiceInfo.setItemGroup("Wizard Major Schools");
		choiceInfo.setEffectMethod("transmutationEnhancement");
		choiceInfo.setSource("CRB");
		choiceInfo.setRef("http://www.d20pfsrd.com/classes/core-classes/wizard/arcane-schools/paizo---arcane-schools/classic-arcane-schools/transmutation");
		params.put("Constitution", choiceInfo);
		params.put("Dexterity", choiceInfo);
		params.put("Strength", choiceInfo);
		
		// Placed at the character level of this class's first level, exactly as in transmutation.
		int levelAdded = ma.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(0, className);
		ma.getClassSpecialManager().addSpecialChoice(className, isAdding, 0, levelAdded, 
				"Transmutation Enhancement 1", params, 
				"Select Transmutation Enhancement", onLevelUp, null);
		
		HashMap<String, ClassSpecialChoiceInformation> params2 = new HashMap<String, ClassSpecialChoiceInformation>();
		ClassSpecialChoiceInformation choiceInfo2 = new ClassSpecialChoiceInformation();
		choiceInfo2.setTimesSelectable(99);
		choiceInfo2.setDescription("You gain a +1 enhancement bonus to one physical ability score " +
				"(Strength, Dexterity, or Constitution). This bonus increases by +1 for every " +
				"five wizard levels you possess to a maximum of +5 at 20th level. You can change " +
				"this bonus to a new ability score when you prepare spells. At 20th level, this " +
				"bonus applies to two physical ability scores of your choice.");
		choiceInfo2.setItemGroup("Wizard Major Schools");
		choiceInfo2.setEffectMethod("transmutationEnhancementLevel20");
		choiceInfo2.setSource("CRB");
		choiceInfo2.setRef("http://www.d20pfsrd.com/classes/core-classes/wizard/arcane-schools/paizo---arcane-schools/classic-arcane-schools/transmutation");
		params2.put("Constitution", choiceInfo2);
		params2.put("Dexterity", choiceInfo2);
		params2.put("Strength", choiceInfo2);
		
		// Second choice at the character level of class-level index 19, pointing at the level-20
		// effect method.
		int levelAdded2 = ma.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(19, className);
		ma.getClassSpecialManager().addSpecialChoice(className, isAdding, 19, levelAdded2, 
				"Transmutation Enhancement 2", params2, 
				"Select Second Transmutation Enhancement", onLevelUp, null);
		
	}

	/**
	 * A third copy of the transmutation enhancement choices; only the Battleshaping special
	 * differs from transmutation.
	 */
	public void shapechange(String specName, MainActivity ma, int classLvl,
			boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		addTwoStandardOppositionChoices(specName, ma, classLvl, isAdding, levelArrayPos, onLevelUp);
		
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Physical Enhancement", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0,
				levelArrayPos, "Battleshaping", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Change Shape", getURLString(ma,specName));
		
		// The choice info and keys match transmutation's, so the user's pick drives the same
		// transmutationEnhancement method.
		HashMap<String, ClassSpecialChoiceInformation> params = new HashMap<String, ClassSpecialChoiceInformation>();
		ClassSpecialChoiceInformation choiceInfo = new ClassSpecialChoiceInformation();
		choiceInfo.setTimesSelectable(99);
		choiceInfo.setDescription("You gain a +1 enhancement bonus to one physical ability score (Strength, Dexterity, " +
				"or Constitution). This bonus increases by +1 for every five wizard levels you possess to a maximum of " +
				"+5 at 20th level. You can change this bonus to a new ability score when you prepare spells. At 20th " +
				"level, this bonus applies to two physical ability scores of your choice.");
		choiceInfo.setItemGroup("Wizard Major Schools");
		choiceInfo.setEffectMethod("transmutationEnhancement");
		choiceInfo.setSource("CRB");
		choiceInfo.setRef("http://www.d20pfsrd.com/classes/core-classes/wizard/arcane-schools/paizo---arcane-schools/classic-arcane-schools/transmutation");
		params.put("Constitution", choiceInfo);
		params.put("Dexterity", choiceInfo);
		params.put("Strength", choiceInfo);
		
		// First enhancement choice at the character level of this class's first level.
		int levelAdded = ma.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(0, className);
		ma.getClassSpecialManager().addSpecialChoice(className, isAdding, 0, levelAdded, 
				"Transmutation Enhancement 1", params, 
				"Select Transmutation Enhancement", onLevelUp, null);
		
		HashMap<String, ClassSpecialChoiceInformation> params2 = new HashMap<String, ClassSpecialChoiceInformation>();
		ClassSpecialChoiceInformation choiceInfo2 = new ClassSpecialChoiceInformation();
		choiceInfo2.setTimesSelectable(99);
		choiceInfo2.setDescription("You gain a +1 enhancement bonus to one physical ability score (Strength, Dexterity, " +
				"or Constitution). This bonus increases by +1 for every five wizard levels you possess to a maximum of " +
				"+5 at 20th level. You can change this bonus to a new ability score when you prepare spells. At 20th " +
				"level, this bonus applies to two physical ability scores of your choice.");
		choiceInfo2.setItemGroup("Wizard Major Schools");
		choiceInfo2.setEffectMethod("transmutationEnhancementLevel20");
		choiceInfo2.setSource("CRB");
		choiceInfo2.setRef("http://www.d20pfsrd.com/classes/core-classes/wizard/arcane-schools/paizo---arcane-schools/classic-arcane-schools/transmutation");
		params2.put("Constitution", choiceInfo2);
		params2.put("Dexterity", choiceInfo2);
		params2.put("Strength", choiceInfo2);
		
		// Second enhancement choice at the character level of class-level index 19.
		int levelAdded2 = ma.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(19, className);
		ma.getClassSpecialManager().addSpecialChoice(className, isAdding, 19, levelAdded2, 
				"Transmutation Enhancement 2", params2, 
				"Select Second Transmutation Enhancement", onLevelUp, null);
		
	}

	/**
	 * Universalist and arcaneCrafter register no opposition schools, only specials and, for
	 * arcaneCrafter, a bonus feat.
	 */
	public void universalist(String specName, MainActivity ma, int classLvl,
			boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Hand of the Apprentice", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Metamagic Mastery", getURLString(ma,specName));
	}

	public void arcaneCrafter(String specName, MainActivity ma, int classLvl,
			boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		// The bonus-feat list is the feat loader's category 2, granted at index 2 under the label
		// "Arcane Crafter Bonus Feat".
		ArrayList<String> featNameList = ma.getDataControl().getFeatLoader().getCategoryList(2);

		ma.getClassSpecialManager().addBonusFeat(className, isAdding, 2, 
				levelArrayPos, "Arcane Crafter Bonus Feat", featNameList);
		// Metacharge at index 0 and Metamagic Mastery at index 7, the latter shared with
		// universalist.
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Metacharge", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Metamagic Mastery", getURLString(ma,specName));
	}

	/**
	 * The elemental schools air, earth, fire, water, metal and wood record their opposition
	 * element as a fixed special with a literal reference instead of a selection, so the user
	 * makes no choice for it.
	 */
	public void air(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		// This special's reference is a literal string rather than getURLString, so it does not
		// depend on the recorded school choice.
		ma.getClassSpecialManager().addSpecial(className, isAdding, 0, levelArrayPos, 
				"Opposition School: Earth", "http://www.d20pfsrd.com/classes/core-classes/wizard/" +
						"arcane-schools/paizo---arcane-schools/elemental-arcane-schools");
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Air Supremacy", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Lightning Flash", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Cyclone", getURLString(ma,specName));
		// The Fly bonus steps up at indices 0, 4, 9, 14 and 19 to +2, +3, +4, +5 and +6, each a
		// separate enhancement-typed entry with its own label; position 0 is passed instead of
		// levelArrayPos.
		ma.getClassSpecialManager().addClassSkillBonus(className,
				isAdding, 0, 0, Skills.FLY, 2, "Air School 1", Constants.ENHANCEMENT);
		ma.getClassSpecialManager().addClassSkillBonus(className,
				isAdding, 4, 0, Skills.FLY, 3, "Air School 2", Constants.ENHANCEMENT);
		ma.getClassSpecialManager().addClassSkillBonus(className,
				isAdding, 9, 0, Skills.FLY, 4, "Air School 3", Constants.ENHANCEMENT);
		ma.getClassSpecialManager().addClassSkillBonus(className,
				isAdding, 14, 0, Skills.FLY, 5, "Air School 4", Constants.ENHANCEMENT);
		ma.getClassSpecialManager().addClassSkillBonus(className,
				isAdding, 19, 0, Skills.FLY, 6, "Air School 5", Constants.ENHANCEMENT);
	}

	/**
	 * Same fixed-opposition pattern as air, without a skill ladder.
	 */
	public void earth(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		ma.getClassSpecialManager().addSpecial(className, isAdding, 0, levelArrayPos, 
				"Opposition School: wood", "http://www.d20pfsrd.com/classes/core-classes/wizard/" +
						"arcane-schools/paizo---arcane-schools/elemental-arcane-schools");
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Earth Supremacy", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Acid Cloud", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Earth Glide", getURLString(ma,specName));
	}

	/**
	 * Aether asks for one opposition element out of four, then grants a Sleight of Hand bonus
	 * ladder written directly through the skills manager.
	 */
	public void aether(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		String[] choices = {"Air", "Earth", "Fire", "Water"};
		HashMap<String, ClassSpecialChoiceInformation> params = new HashMap<String, ClassSpecialChoiceInformation>();
		for(String keyName : choices){
			ClassSpecialChoiceInformation csci = new ClassSpecialChoiceInformation();
			csci.setDescription("Unlike a normal arcane school, the aether elemental school " +
					"requires the wizard to select a single element as his opposition school");
			csci.setRef("http://www.d20pfsrd.com/classes/core-classes/wizard");
			csci.setItemGroup("Opposition Schools");
			csci.setSource("CRB");
			params.put(keyName, csci);
		}
		// The selection uses classLvl, so it appears at the level where the school was taken.
		ma.getClassSpecialManager().addSpecialChoice(className, isAdding, classLvl, 
				levelArrayPos, "Select Opposition School 1",
				params, null, onLevelUp, specName);
		
		ma.getClassSpecialManager().addSpecial(className, isAdding, 0, levelArrayPos, 
				"Aether Supremacy", getURLString(ma,specName));
		
		// levelParam holds the class-level indices of the ladder. Iteration i uses levelParam[i]
		// and bonus 2*(i+1), giving +2 at 0, +4 at 4, +6 at 9, +8 at 14 and +10 at 19 under keys
		// "Aether 0" to "Aether 4". Removal rebuilds the same keys from i, so the loop bound and
		// naming serve both branches.
		int[] levelParam = {0, 4, 9, 14, 19};
		String name;
		for (int i = 0; i < 5; i++){
			name = "Aether " + Integer.toString(i);
			if(isAdding){
				SkillIncreaseItem skillIncWiz = new SkillIncreaseItem(className, 
						levelParam[i], Constants.ENHANCEMENT, 2* (i+1));
				ma.getSkillsManager().addSkillIncreaseItem(Skills.SLEIGHT_OF_HAND, skillIncWiz, name);
			}else
				ma.getSkillsManager().removeSkillIncreaseItem(Skills.SLEIGHT_OF_HAND, name);
		}
		ma.getClassSpecialManager().addSpecial(className, isAdding, 0, levelArrayPos, 
				"Telekinetic Protection", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Receptive Vibrations", getURLString(ma,specName));
	}

	/**
	 * Same fixed-opposition pattern as air, with three fire specials and no skill ladder.
	 */
	public void fire(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		ma.getClassSpecialManager().addSpecial(className, isAdding, 0, levelArrayPos, 
				"Opposition School: Water", "http://www.d20pfsrd.com/classes/core-classes/wizard/" +
						"arcane-schools/paizo---arcane-schools/elemental-arcane-schools");
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Fire Supremacy", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Fire Jet", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Dancing Flame", getURLString(ma,specName));
	}

	/**
	 * Fixed opposition special plus a Swim ladder that mirrors air's Fly ladder.
	 */
	public void water(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		ma.getClassSpecialManager().addSpecial(className, isAdding, 0, levelArrayPos, 
				"Opposition School: earth", "http://www.d20pfsrd.com/classes/core-classes/wizard/" +
						"arcane-schools/paizo---arcane-schools/elemental-arcane-schools");
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Water Supremacy", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Cold Blast", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Wave", getURLString(ma,specName));
		// Swim bonus of +2, +3, +4, +5 and +6 at indices 0, 4, 9, 14 and 19, labelled Water School
		// 1 to 5, enhancement-typed and at position 0.
		ma.getClassSpecialManager().addClassSkillBonus(className,
				isAdding, 0, 0, Skills.SWIM, 2, "Water School 1", Constants.ENHANCEMENT);
		ma.getClassSpecialManager().addClassSkillBonus(className,
				isAdding, 4, 0, Skills.SWIM, 3, "Water School 2", Constants.ENHANCEMENT);
		ma.getClassSpecialManager().addClassSkillBonus(className,
				isAdding, 9, 0, Skills.SWIM, 4, "Water School 3", Constants.ENHANCEMENT);
		ma.getClassSpecialManager().addClassSkillBonus(className,
				isAdding, 14, 0, Skills.SWIM, 5, "Water School 4", Constants.ENHANCEMENT);
		ma.getClassSpecialManager().addClassSkillBonus(className,
				isAdding, 19, 0, Skills.SWIM, 6, "Water School 5", Constants.ENHANCEMENT);
	}

	/**
	 * Fixed opposition special plus four specials, three at index 0 and Shrapnel Burst at 7.
	 */
	public void metal(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		ma.getClassSpecialManager().addSpecial(className, isAdding, 0, levelArrayPos, 
				"Opposition School: Fire", "http://www.d20pfsrd.com/classes/core-classes/wizard/" +
						"arcane-schools/paizo---arcane-schools/elemental-arcane-schools");
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Metal Magic", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Metal Rending", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Iron Skin", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Shrapnel Burst", getURLString(ma,specName));
	}

	/**
	 * Void offers one opposition element out of four, like aether, then four specials.
	 */
	public void voidSchool(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		String[] choices = {"Air", "Earth", "Fire", "Water"};
		HashMap<String, ClassSpecialChoiceInformation> params = new HashMap<String, ClassSpecialChoiceInformation>();
		for(String keyName : choices){
			ClassSpecialChoiceInformation csci = new ClassSpecialChoiceInformation();
			csci.setDescription("Unlike a normal arcane school, the void elemental school " +
					"requires the wizard to select a single element (air, earth, fire, or water) as his opposition school. " +
					"A wizard must expend two spell slots to prepare a spell from his opposed elemental school as normal. " +
					"He does not need to select a second opposition school.");
			csci.setRef("http://www.d20pfsrd.com/classes/core-classes/wizard/arcane-schools/" +
					"paizo---arcane-schools/elemental-arcane-schools/void-elemental-school");
			csci.setSource("Dragon Empires Primer");
			params.put(keyName, csci);
		}
		// As in aether, the selection uses classLvl and specName.
		ma.getClassSpecialManager().addSpecialChoice(className, isAdding, classLvl, 
				levelArrayPos, "Select Opposition School",
				params, null, onLevelUp, specName);
		
		ma.getClassSpecialManager().addSpecial(className, isAdding, 0, levelArrayPos, 
				"Void Magic", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Void Awareness", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Reveal Weakness", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Aura of Prescience", getURLString(ma,specName));

	}

	/**
	 * Wood follows the transmutation pattern with its own labels: Constitution, Dexterity and
	 * Wisdom options whose effect methods are flexibleEnhancement and flexibleEnhancementLevel20,
	 * at class-level indices 0 and 19.
	 */
	public void wood(String specName, MainActivity ma, int classLvl, boolean isAdding, int levelArrayPos, boolean onLevelUp) {
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, levelArrayPos,
				"Opposition School: Metal", "http://www.d20pfsrd.com/classes/core-classes/wizard/" +
						"arcane-schools/paizo---arcane-schools/elemental-arcane-schools");
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Wood Magic", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 0,
				levelArrayPos, "Flexible Enhancement", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding,0, 
				levelArrayPos, "Splintered Spear", getURLString(ma,specName));
		ma.getClassSpecialManager().addSpecial(className, isAdding, 7,
				levelArrayPos, "Cooperative Defense", getURLString(ma,specName));

		
		// One shared info object for the three ability keys; its effect-method string matches the
		// flexibleEnhancement method below.
		HashMap<String, ClassSpecialChoiceInformation> params = new HashMap<String, ClassSpecialChoiceInformation>();
		ClassSpecialChoiceInformation choiceInfo = new ClassSpecialChoiceInformation();
		choiceInfo.setTimesSelectable(99);
		choiceInfo.setDescription("A master of the wood element is able to bend like bamboo when stressed and snap back " +
				"into place. You gain a +1 enhancement bonus to your Dexterity, Constitution, or Wisdom ability score. " +
				"This bonus increases by +1 for every five Wizard levels you possess to a maximum of +5 at 20th level. " +
				"You can change this bonus to a new ability score when you prepare spells. At 20th level, this bonus " +
				"applies to two of these ability scores of your choice.");
		choiceInfo.setItemGroup("Wizard Major Schools");
		choiceInfo.setEffectMethod("flexibleEnhancement");
		choiceInfo.setSource("UM");
		choiceInfo.setRef("http://www.d20pfsrd.com/classes/core-classes/wizard/arcane-schools/paizo---arcane-schools/elemental-arcane-schools/wood");
		params.put("Constitution", choiceInfo);
		params.put("Dexterity", choiceInfo);
		params.put("Wisdom", choiceInfo);
		
		// Placed at the character level of this class's first level, as in the transmutation
		// choices.
		int levelAdded = ma.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(0, className);
		ma.getClassSpecialManager().addSpecialChoice(className, isAdding, 0, levelAdded, 
				"Flexible Enhancement 1", params, 
				"Select Flexible Enhancement", onLevelUp, null);
		
		// Separate info object so the second choice can name the level-20 effect method.
		HashMap<String, ClassSpecialChoiceInformation> params2 = new HashMap<String, ClassSpecialChoiceInformation>();
		ClassSpecialChoiceInformation choiceInfo2 = new ClassSpecialChoiceInformation();
		choiceInfo2.setTimesSelectable(99);
		choiceInfo2.setDescription("A master of the wood element is able to bend like bamboo when stressed and snap back " +
				"into place. You gain a +1 enhancement bonus to your Dexterity, Constitution, or Wisdom ability score. " +
				"This bonus increases by +1 for every five Wizard levels you possess to a maximum of +5 at 20th level. " +
				"You can change this bonus to a new ability score when you prepare spells. At 20th level, this bonus " +
				"applies to two of these ability scores of your choice.");
		choiceInfo2.setItemGroup("Wizard Major Schools");
		choiceInfo2.setEffectMethod("flexibleEnhancementLevel20");
		choiceInfo2.setSource("UM");
		choiceInfo2.setRef("http://www.d20pfsrd.com/classes/core-classes/wizard/arcane-schools/paizo---arcane-schools/elemental-arcane-schools/wood");
		params2.put("Constitution", choiceInfo2);
		params2.put("Dexterity", choiceInfo2);
		params2.put("Wisdom", choiceInfo2);
		
		// Second choice at the character level of class-level index 19.
		int levelAdded2 = ma.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(19, className);
		ma.getClassSpecialManager().addSpecialChoice(className, isAdding, 19, levelAdded2, 
				"Flexible Enhancement 2", params2, 
				"Select Second Flexible Enhancement", onLevelUp, null);
	}
	
	/**
	 * Effect method for the first Flexible Enhancement choice. It reads the key stored under
	 * abilityIncTag and maps it to an ability index in two steps: Constitution gives 2, Wisdom
	 * gives 4, anything else keeps 1. For Wisdom, the first line yields 1 and the second replaces
	 * it with 4. The choice must already be stored, since equals is called on it.
	 */
	public void flexibleEnhancement(String abilityIncTag, MainActivity ma, 
			int level, boolean isAdding, int charLvl, boolean onLevelUp){
		String choice = ma.getCharacterManager().getHashMapSpecialChoices().get(abilityIncTag);
		int abilityNum = choice.equals("Constitution") ? 2 : 1;
		abilityNum = choice.equals("Wisdom") ? 4 : abilityNum;
		
		// Adding writes five entries at indices 0, 4, 9, 14 and 19 with bonuses +1 to +5 under
		// fixed keys. put replaces any entry with the same key, so running again with a new choice
		// moves the whole ladder to the new ability rather than adding a second ladder. Removing
		// deletes the same five keys.
		if(isAdding){
			AbilityIncreaseItem tempAbilityBoost = new AbilityIncreaseItem(className, 
					0, abilityNum, 1, Constants.ENHANCEMENT);
			ma.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Flexible Enhancement 1", tempAbilityBoost);
			tempAbilityBoost = new AbilityIncreaseItem(className, 
					4, abilityNum, 2, Constants.ENHANCEMENT);
			ma.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Flexible Enhancement 2", tempAbilityBoost);
			tempAbilityBoost = new AbilityIncreaseItem(className, 
					9, abilityNum, 3, Constants.ENHANCEMENT);
			ma.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Flexible Enhancement 3", tempAbilityBoost);
			tempAbilityBoost = new AbilityIncreaseItem(className, 
					14, abilityNum, 4, Constants.ENHANCEMENT);
			ma.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Flexible Enhancement 4", tempAbilityBoost);
			tempAbilityBoost = new AbilityIncreaseItem(className, 
					19, abilityNum, 5, Constants.ENHANCEMENT);
			ma.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Flexible Enhancement 5", tempAbilityBoost);
		}else{
			ma.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Flexible Enhancement 1");
			ma.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Flexible Enhancement 2");
			ma.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Flexible Enhancement 3");
			ma.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Flexible Enhancement 4");
			ma.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Flexible Enhancement 5");
		}
		
		// onStatChanged(0) runs after either branch, so a stat refresh follows every change to the
		// ability map.
		ActionAbilities aa = new ActionAbilities(ma);
		aa.onStatChanged(0);
	}
	
	/**
	 * Level-20 counterpart with the same choice-to-index mapping. It writes a single +5 entry at
	 * index 19 under its own key, which sits beside the five ladder keys rather than replacing any
	 * of them.
	 */
	public void flexibleEnhancementLevel20(String abilityIncTag, MainActivity ma, 
			int level, boolean isAdding, int charLvl, boolean onLevelUp){
		String choice = ma.getCharacterManager().getHashMapSpecialChoices().get(abilityIncTag);
		int abilityNum20 = choice.equals("Constitution") ? 2 : 1;
		abilityNum20 = choice.equals("Wisdom") ? 4 : abilityNum20;
		if(isAdding){
			AbilityIncreaseItem tempAbilityBoost20 = new AbilityIncreaseItem(className, 
					19, abilityNum20, 5, Constants.ENHANCEMENT);
			ma.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Flexible Enhancement Level 20", tempAbilityBoost20);
		}else{
			ma.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Flexible Enhancement Level 20");
		}
		
		ActionAbilities aa = new ActionAbilities(ma);
		// Same refresh after both add and remove as in flexibleEnhancement.
		aa.onStatChanged(0);
	}
	
	/**
	 * Effect method for the first transmutation choice. Mapping: Constitution gives 2, Dexterity
	 * 1, and anything else, Strength included, 0. For Dexterity, the first line yields 0 and the
	 * second replaces it with 1. The choice must already be stored under abilityIncTag.
	 */
	public void transmutationEnhancement(String abilityIncTag, MainActivity ma, 
			int level, boolean isAdding, int charLvl, boolean onLevelUp){
		String choice = ma.getCharacterManager().getHashMapSpecialChoices().get(abilityIncTag);
		int abilityNum = choice.equals("Constitution") ? 2 : 0;
		abilityNum = choice.equals("Dexterity") ? 1 : abilityNum;
		
		// Five entries at indices 0, 4, 9, 14 and 19 with bonuses +1 to +5. The keys are fixed, so
		// transmutation, enhancement and shapechange all write and remove the same five entries,
		// and a later pick replaces an earlier one.
		if(isAdding){
			AbilityIncreaseItem tempAbilityBoost = new AbilityIncreaseItem(className, 
					0, abilityNum, 1, Constants.ENHANCEMENT);
			ma.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Transmutation Enhancement 1", tempAbilityBoost);
			tempAbilityBoost = new AbilityIncreaseItem(className, 
					4, abilityNum, 2, Constants.ENHANCEMENT);
			ma.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Transmutation Enhancement 2", tempAbilityBoost);
			tempAbilityBoost = new AbilityIncreaseItem(className, 
					9, abilityNum, 3, Constants.ENHANCEMENT);
			ma.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Transmutation Enhancement 3", tempAbilityBoost);
			tempAbilityBoost = new AbilityIncreaseItem(className, 
					14, abilityNum, 4, Constants.ENHANCEMENT);
			ma.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Transmutation Enhancement 4", tempAbilityBoost);
			tempAbilityBoost = new AbilityIncreaseItem(className, 
					19, abilityNum, 5, Constants.ENHANCEMENT);
			ma.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Transmutation Enhancement 5", tempAbilityBoost);
		}else{
			ma.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Transmutation Enhancement 1");
			ma.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Transmutation Enhancement 2");
			ma.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Transmutation Enhancement 3");
			ma.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Transmutation Enhancement 4");
			ma.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Transmutation Enhancement 5");
		}
		
		// Refresh runs on both branches, after the map has been updated.
		ActionAbilities aa = new ActionAbilities(ma);
		aa.onStatChanged(0);
	}
	
	/**
	 * Level-20 counterpart: same Strength 0, Dexterity 1, Constitution 2 mapping, with one +5
	 * entry at index 19 under its own key.
	 */
	public void transmutationEnhancementLevel20(String abilityIncTag, MainActivity ma, 
			int level, boolean isAdding, int charLvl, boolean onLevelUp){
		String choice = ma.getCharacterManager().getHashMapSpecialChoices().get(abilityIncTag);
		int abilityNum20 = choice.equals("Constitution") ? 2 : 0;
		abilityNum20 = choice.equals("Dexterity") ? 1 : abilityNum20;
		if(isAdding){
			AbilityIncreaseItem tempAbilityBoost20 = new AbilityIncreaseItem(className, 
					19, abilityNum20, 5, Constants.ENHANCEMENT);
			ma.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Transmutation Enhancement Level 20", tempAbilityBoost20);
		}else{
			ma.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Transmutation Enhancement Level 20");
		}
		
		ActionAbilities aa = new ActionAbilities(ma);
		aa.onStatChanged(0);
	}
	
	/**
	 * Makes the single skill chosen under specName a class skill from the given level and attaches
	 * an untyped skill item tagged with specName. className2 holds that chosen skill name in a
	 * one-element array, because addClassSkills and setOrUnsetSkillBonus take arrays.
	 */
	public void scrollScholarSkill(String specName, MainActivity ma, int level, 
			boolean isAdding, int position, boolean onLevelUp){
		String[] className2 = {ma.getCharacterManager().getHashMapSpecialChoices().get(specName)};
		ma.getClassSpecialManager().addClassSkills(className, isAdding, className2, level);
		setOrUnsetSkillBonus(ma, specName, className2, isAdding, level);
	}
	

	/**
	 * For each name in className2, either adds an untyped SkillIncreaseItem with value -1 at the
	 * given level under the shared tag, or removes that name's item by the tag. An empty array
	 * does nothing. Items are built in a first loop and registered in a second; removal needs only
	 * the name and the tag.
	 */
	private void setOrUnsetSkillBonus(MainActivity ma, String tag, String[] className2, boolean isAdding,
			int level){
		SkillsManager sm = ma.getSkillsManager();
		
		if(isAdding){
			SkillIncreaseItem[] classItems = new SkillIncreaseItem[className2.length];
			for(int i = 0; i < className2.length; i++){
				classItems[i] = new SkillIncreaseItem(className, level, Constants.UNTYPED, -1);
			}
			
			for(int j = 0; j < className2.length; j++)
				sm.addSkillIncreaseItem(className2[j], classItems[j], tag);
		}else{
			for(int k = 0; k < className2.length; k++)
				sm.removeSkillIncreaseItem(className2[k], tag);
		}
	}

	/**
	 * Must run before any school or enhancement method, since each record created here takes
	 * className at the time of the call.
	 */
	@Override
	public void setClassName(String className) {
		this.className = className;
		
	}
}
