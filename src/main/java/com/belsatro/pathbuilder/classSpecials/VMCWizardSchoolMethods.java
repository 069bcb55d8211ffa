/*
 * Applies and withdraws the character effects of each wizard-school pick in the "VMC Wizard
 * Schools" group. Every public school method takes the same six parameters and treats activate as
 * a switch. With true, it registers specials, feats, class skills, skill and initiative bonuses
 * and follow-up choices through managers reached from MainActivity. With false, it makes the same
 * calls or removes the same map keys, so those entries are dropped. Reference strings for specials
 * come from getURLString, which reads the pick stored for specialType. setClassName must run
 * first, because every registration is owned by className.
 */
package com.belsatro.pathbuilder.classSpecials;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Holds no state besides className. All effects live in the managers and tempData maps reached
 * through the MainActivity passed to each call, so any instance with the matching className can
 * undo what another applied.
 */
public class VMCWizardSchoolMethods implements InterfaceClassSpecials {

    /**
     * Owner name passed to every manager call and item constructor here. necromancy and undead
     * also use it as the key into the tempData class map. It stays null until setClassName runs.
     */
    private String className;

	/**
	 * Must be called before any school method, since each one reads className when it builds
	 * entries.
	 */
	@Override
	public void setClassName(String className) {
		this.className = className;		
	}
	
	/**
	 * Finds the reference string for a school's specials in two lookups. First, the character's
	 * stored pick for specialType names an entry. Then that entry is read from the "VMC Wizard
	 * Schools" group. Precondition: a pick must be stored for specialType and must exist in that
	 * group; otherwise info is null and getRef throws NullPointerException. Each call repeats both
	 * lookups, with nothing cached.
	 */
	private String getURLString(MainActivity mainActivity, String specialType){
		String type = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialType);
		ClassSpecialChoiceInformation info = mainActivity.getSpecialManager().getClassSpecials("VMC Wizard Schools").get(type);
		return info.getRef();
	}
	
	/**
	 * Both addSpecial calls carry the same activate flag, so a call with true registers both
	 * specials and a later call with false withdraws them. The integer after activate is 6 for the
	 * first special and 18 for the second. classLevel is passed through unchanged, and lap and
	 * isDynamic are not read.
	 */
	public void abjuration(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
		// getURLString runs once per addSpecial call, so both specials receive the reference of
		// the same stored pick.
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Protective Ward", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Energy Absorption", getURLString(mainActivity, specialType)); 
	}
	
	/**
	 * Same two-special shape as abjuration, with different names and the same 6 and 18.
	 */
	public void banishment(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Unstable Bonds", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Aura of Banishment", getURLString(mainActivity, specialType)); 
	}
	
	/**
	 * Alongside the two specials, grants a free feat through addFreeFeat with the same integer 18
	 * as the second special. The deactivating call passes identical arguments except for activate.
	 */
	public void counterspell(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Disruption", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Counterspell Mastery", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addFreeFeat(className, activate, 18, classLevel, "Improved Counterspell");
	}
	
	/**
	 * Three specials, two under 6 and one under 18. "Acid Dart" and "Dimensional Steps" are also
	 * sent by extradimension, so the manager receives identical names from different school
	 * methods.
	 */
	public void conjuration(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Summoner's Charm", getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Acid Dart", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Dimensional Steps", getURLString(mainActivity, specialType)); 
	}
	
	/**
	 * Same shape as conjuration; only the second and third special names differ.
	 */
	public void creation(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Summoner's Charm", getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Create Gear", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Creator’s Will", getURLString(mainActivity, specialType)); 
	}
	
	/**
	 * Shares "Acid Dart" and "Dimensional Steps" with conjuration but opens with "Reshape Space"
	 * instead of "Summoner's Charm".
	 */
	public void extradimension(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Reshape Space", getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Acid Dart", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Dimensional Steps", getURLString(mainActivity, specialType)); 
	}
	
	/**
	 * Registers four specials, then a Knowledge (planes) bonus and a free feat. The feat uses the
	 * same integer 18 as "Imp Familiar".
	 */
	public void infernalBinder(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Summoner's Charm", getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Planar Knowledge", getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Assume Control", getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Imp Familiar", getURLString(mainActivity, specialType));
        // Adds a +3 untyped bonus to the KNOWLEDGE_PLANES skill, labelled "Infernal Binder". The
        // label identifies this bonus, so the call with activate false reuses it.
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, activate, 6, classLevel, Skills.KNOWLEDGE_PLANES, 3, "Infernal Binder", Constants.UNTYPED);
        mainActivity.getClassSpecialManager().addFreeFeat(className, activate, 18, classLevel, "Improved Familiar");
	}
	
	/**
	 * "Summoner's Charm" and "Dimensional Steps" also appear in other school methods; "Shift" is
	 * the only name unique to this one.
	 */
	public void teleportation(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Summoner's Charm", getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Shift", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Dimensional Steps", getURLString(mainActivity, specialType)); 
	}
	
	/**
	 * Besides the specials, changes initiative directly. On activate, an InitiativeIncreaseItem
	 * owned by className and carrying lap is put under "Divination School Forewarned"; on
	 * deactivate, that key is removed. foresight and scryer use the same key, so at most one such
	 * item exists, and deactivating any of the three removes it, whichever put it there.
	 */
	public void divination(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
		// HashMap.put replaces an existing entry under this key, so activating twice leaves one
		// item built with the latest lap.
		if(activate)
			mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Divination School Forewarned", 
					new InitiativeIncreaseItem(className, lap, -1, Constants.UNTYPED));
		else
			mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Divination School Forewarned");
			
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Forewarned", getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Diviner's Fortune", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Scrying Adept", getURLString(mainActivity, specialType)); 
	}
	
	/**
	 * Differs from divination only in the second and third special names. The initiative step is
	 * the same code with the same key.
	 */
	public void foresight(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
		// The same key as divination's item, so this put replaces whatever that method stored.
		if(activate)
			mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Divination School Forewarned", 
					new InitiativeIncreaseItem(className, lap, -1, Constants.UNTYPED));
		else
			mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Divination School Forewarned");
		
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Forewarned", getURLString(mainActivity, specialType)); 
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Prescience", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Foretell", getURLString(mainActivity, specialType)); 
	}
	
	/**
	 * Same initiative handling as divination and foresight, followed by "Send Senses" and "Scrying
	 * Adept".
	 */
	public void scryer(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
		// A removal here clears the entry even if divination or foresight was the one that put it.
		if(activate)
			mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Divination School Forewarned", 
					new InitiativeIncreaseItem(className, lap, -1, Constants.UNTYPED));
		else
			mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Divination School Forewarned");
		
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Forewarned", getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Send Senses", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Scrying Adept", getURLString(mainActivity, specialType)); 
	}
	
	/**
	 * Skill bonuses come first, in three calls whose candidate values 6, 11 and 16 carry bonuses
	 * 2, 3 and 4. Each call registers one entry on each of Bluff, Diplomacy and Intimidate, so
	 * activation creates nine entries, each under its own key.
	 */
	public void enchantment(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
		addEnchantmentSkillBonus(mainActivity, activate, 6, 2); 
		addEnchantmentSkillBonus(mainActivity, activate, 11, 3); 
		addEnchantmentSkillBonus(mainActivity, activate, 16, 4); 
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Enchanting Smile", getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Dazing Touch", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Aura of Despair", getURLString(mainActivity, specialType)); 
	}
	
	/**
	 * Unlike enchantment and manipulator, adds no skill bonuses; only the three specials.
	 */
	public void controller(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Force of Will", getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Dazing Touch", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Irresistible Demand", getURLString(mainActivity, specialType)); 
	}
	
	/**
	 * Builds the same nine skill keys as enchantment. The removal calls in either method name
	 * those keys, so deactivating one removes entries stored under them by the other.
	 */
	public void manipulator(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
		addEnchantmentSkillBonus(mainActivity, activate, 6, 2); 
		addEnchantmentSkillBonus(mainActivity, activate, 11, 3); 
		addEnchantmentSkillBonus(mainActivity, activate, 16, 4); 
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Enchanting Smile", getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Beguiling Touch", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Shape Emotions", getURLString(mainActivity, specialType)); 
	}
	
	/**
	 * Registers or removes one enhancement bonus on each of Bluff, Diplomacy and Intimidate for a
	 * given candidate. Keys join a fixed prefix and the decimal candidate: candidate 11 gives
	 * "Wizard Enchantment 111", "Wizard Enchantment 211" and "Wizard Enchantment 311". The removal
	 * branch rebuilds the same strings, so an entry is found only when candidate matches the value
	 * used on activation.
	 */
	private void addEnchantmentSkillBonus(MainActivity mainActivity, boolean activate, int candidate, int bonus)
	{
        if(activate) {
            // candidate is also the second SkillIncreaseItem argument, and bonus is its value,
            // typed ENHANCEMENT and owned by className.
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.BLUFF, new SkillIncreaseItem(className, candidate,
                    Constants.ENHANCEMENT, bonus), "Wizard Enchantment 1" + Integer.toString(candidate));
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY, new SkillIncreaseItem(className, candidate,
                    Constants.ENHANCEMENT, bonus), "Wizard Enchantment 2" + Integer.toString(candidate));
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.INTIMIDATE, new SkillIncreaseItem(className, candidate,
                    Constants.ENHANCEMENT, bonus), "Wizard Enchantment 3" + Integer.toString(candidate));
        }
        else {
            // Removal needs only the skill and the key; bonus is not used on this path.
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.BLUFF, "Wizard Enchantment 1" +
                    Integer.toString(candidate));
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Wizard Enchantment 2" +
                    Integer.toString(candidate));
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.INTIMIDATE, "Wizard Enchantment 3" +
                    Integer.toString(candidate));
        }
	}
	
	/**
	 * Three specials and nothing else. "Intense Spells" is also sent by admixture, and "Elemental
	 * Wall" by generation.
	 */
	public void evocation(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Intense Spells", getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Force Missile", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Elemental Wall", getURLString(mainActivity, specialType)); 
	}
	
	/**
	 * Same shape as evocation, sharing "Intense Spells" but with its own second and third
	 * specials.
	 */
	public void admixture(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Intense Spells", getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Versatile Evocation", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Elemental Manipulation", getURLString(mainActivity, specialType)); 
	}
	
	/**
	 * Registers "Elemental Wall" under 18, the same name and integer evocation uses.
	 */
	public void generation(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Lingering Evocations", getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Wind Servant", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Elemental Wall", getURLString(mainActivity, specialType)); 
	}
	
	/**
	 * Three specials. "Extended Illusions" is also the first special of mageOfTheVeil, phantasm
	 * and shadow.
	 */
	public void illusion(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Extended Illusions", getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Blinding Ray", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Invisibility Field", getURLString(mainActivity, specialType)); 
	}
	
	/**
	 * Before its specials, makes Bluff, Disguise and Stealth class skills through addClassSkills
	 * with the integer 6. The same call with activate false withdraws them.
	 */
	public void mageOfTheVeil(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
		// A new array is built on each call and handed to addClassSkills for activation and
		// removal alike.
		String[] skills = {Skills.BLUFF, Skills.DISGUISE, Skills.STEALTH};
		mainActivity.getClassSpecialManager().addClassSkills(className, activate, skills,
                6);
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Extended Illusions", getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Face in the Crowd", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Master of the Veil", getURLString(mainActivity, specialType)); 
	}
	
	/**
	 * Same shape as illusion, with "Terror" and "Bedeviling Aura" as its own specials.
	 */
	public void phantasm(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Extended Illusions", getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Terror", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Bedeviling Aura", getURLString(mainActivity, specialType)); 
	}
	
	/**
	 * Same shape as illusion, with "Binding Darkness" and "Shadow Step" as its own specials.
	 */
	public void shadow(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Extended Illusions", getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Binding Darkness", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Shadow Step", getURLString(mainActivity, specialType)); 
	}
	
	/**
	 * Registers the specials and a bonus feat choice named by specialType that is limited to
	 * Command Undead or Turn Undead. It also adds or removes a "Channel Energy" trigger in the
	 * class outline's trigger list at index 6. undead repeats this with "Bolster" in place of
	 * "Grave Touch".
	 */
	public void necromancy(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Power over Undead", getURLString(mainActivity, specialType));
		// The two option names become a new, mutable ArrayList on each call, passed as the allowed
		// choices for the bonus feat.
		String[] options = {"Command Undead", "Turn Undead"};
		ArrayList<String> tempClasses = new ArrayList<String>(Arrays.asList(options));
        mainActivity.getClassSpecialManager().addBonusFeat(className, activate, 6, classLevel, specialType, 
                tempClasses);
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Channel Energy (Necromancy)", getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Grave Touch", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Life Sight", getURLString(mainActivity, specialType));
		// Looks up the outline by className in tempData. It must be present, since both branches
		// below dereference it.
		ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className); 
		if(activate)
		{
			// The list at index 6 may be null. It is created through the array from getAllTriggers
			// so that the add below has a list to write into; this relies on
			// getListSpecialTriggers(6) reading that same slot.
			if(classOutline.getListSpecialTriggers(6) == null)
				classOutline.getAllTriggers()[6] = new ArrayList<String>();
			// List.add appends even when "Channel Energy" is already present, and
			// List.remove(Object) in the other branch drops only the first match. Activations and
			// deactivations therefore pair one to one. The removal branch expects the list to
			// exist already, which holds only after an activation has created it.
			classOutline.getListSpecialTriggers(6).add("Channel Energy");			
		}
		else
			classOutline.getListSpecialTriggers(6).remove("Channel Energy");
			
	}
	
	/**
	 * No bonus feat and no trigger, unlike necromancy and undead; just three specials, sharing
	 * "Life Sight" under 18.
	 */
	public void life(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Healing Grace", getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Share Essence", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Life Sight", getURLString(mainActivity, specialType)); 
	}
	
	/**
	 * Same steps as necromancy, in the same order, including the trigger at index 6; only
	 * "Bolster" differs.
	 */
	public void undead(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Power over Undead", getURLString(mainActivity, specialType));
		String[] options = {"Command Undead", "Turn Undead"};
		ArrayList<String> tempClasses = new ArrayList<String>(Arrays.asList(options));
		mainActivity.getClassSpecialManager().addBonusFeat(className, activate, 6, classLevel, specialType,
                tempClasses);
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Channel Energy (Necromancy)", getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Bolster", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Life Sight", getURLString(mainActivity, specialType));
		// Same outline lookup as necromancy, with the same requirement that className is present
		// in the map.
		ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className); 
		if(activate)
		{
			if(classOutline.getListSpecialTriggers(6) == null)
				classOutline.getAllTriggers()[6] = new ArrayList<String>();
			classOutline.getListSpecialTriggers(6).add("Channel Energy");			
		}
		else
			classOutline.getListSpecialTriggers(6).remove("Channel Energy");
	}
	
	/**
	 * Registers three specials, then an ability choice named "Transmutation Enhancement 1" that
	 * offers Constitution, Dexterity or Strength. Both integer arguments to addSpecialChoice are
	 * given as 6.
	 */
	public void transmutation(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
		// Writes a warning-level log entry with the activate flag and classLevel on every call,
		// whether activating or removing.
		Log.w(Constants.TAG, "transmutation called, activate is " + activate + " lap is " + classLevel);
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Physical Enhancement", getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Telekinetic Fist", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Change Shape", getURLString(mainActivity, specialType));
		// Maps each offered ability name to its choice details. All three keys point to the single
		// tempInfo built below, so any change to it shows under every key.
		HashMap<String, ClassSpecialChoiceInformation> transmutationChoices = new HashMap<String, ClassSpecialChoiceInformation>();
		ClassSpecialChoiceInformation tempInfo = new ClassSpecialChoiceInformation();
		// The shared details allow 99 selections.
		tempInfo.setTimesSelectable(99);
		tempInfo.setDescription("You gain a +1 enhancement bonus to one physical ability score (Strength, Dexterity, " +
            "or Constitution). This bonus increases by +1 for every five wizard levels you possess to a maximum of " +
            "+5 at 20th level. You can change this bonus to a new ability score when you prepare spells. At 20th " +
            "level, this bonus applies to two physical ability scores of your choice.");
		tempInfo.setItemGroup("VMC Wizard Schools");
		// This effect method name matches transmutationEnhancement in this class, which turns the
		// picked ability into ability increase items.
		tempInfo.setEffectMethod("transmutationEnhancement");
		tempInfo.setSource("CRB");
		tempInfo.setRef("http://www.d20pfsrd.com/classes/core-classes/wizard/arcane-schools/paizo---arcane-schools/classic-arcane-schools/transmutation");
		// Insertion order has no effect on a HashMap; the three names are plain keys.
		transmutationChoices.put("Constitution", tempInfo);
		transmutationChoices.put("Dexterity", tempInfo);
		transmutationChoices.put("Strength", tempInfo);
        // Passes a title and a null final argument. voidSchool instead passes a null title and
        // specialType last.
        mainActivity.getClassSpecialManager().addSpecialChoice(className, activate, 6, 6, "Transmutation Enhancement 1",
                transmutationChoices, "Select Transmutation Enhancement", isDynamic, null);
	}

	/**
	 * Builds the same choice map and details as transmutation, but with its own specials and with
	 * levelPos as the second integer to addSpecialChoice.
	 */
	public void enhancement(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Physical Enhancement", getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Augment", getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Perfection of Self", getURLString(mainActivity, specialType));
		HashMap<String, ClassSpecialChoiceInformation> transmutationChoices = new HashMap<String, ClassSpecialChoiceInformation>();
		ClassSpecialChoiceInformation tempInfo = new ClassSpecialChoiceInformation();
		tempInfo.setTimesSelectable(99);
		tempInfo.setDescription("You gain a +1 enhancement bonus to one physical ability score (Strength, Dexterity, " +
                "or Constitution). This bonus increases by +1 for every five wizard levels you possess to a maximum of " +
                "+5 at 20th level. You can change this bonus to a new ability score when you prepare spells. At 20th " +
                "level, this bonus applies to two physical ability scores of your choice.");
		tempInfo.setItemGroup("VMC Wizard Schools");
		tempInfo.setEffectMethod("transmutationEnhancement");
		tempInfo.setSource("CRB");
		tempInfo.setRef("http://www.d20pfsrd.com/classes/core-classes/wizard/arcane-schools/paizo---arcane-schools/classic-arcane-schools/transmutation");
		transmutationChoices.put("Constitution", tempInfo);
		transmutationChoices.put("Dexterity", tempInfo);
		transmutationChoices.put("Strength", tempInfo);
        // levelPos is the position the character manager reports for class level 0 of className.
        // It is queried fresh on each call, for activation and removal alike.
        int levelPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(0, className);
        // The choice name and map contents match transmutation's, so the same follow-up key and
        // effect method are reached from either school.
        mainActivity.getClassSpecialManager().addSpecialChoice(className, activate, 6, levelPos,
                "Transmutation Enhancement 1", transmutationChoices, "Select Transmutation Enhancement", isDynamic,
                null);
	}

	/**
	 * Repeats enhancement's choice setup, including the levelPos lookup, with "Battleshaping" and
	 * "Change Shape" as its specials.
	 */
	public void shapechange(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Physical Enhancement",
                getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Battleshaping",
                getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Change Shape",
                getURLString(mainActivity, specialType));
		// Rebuilt on every call, so the map passed on activation and the one passed on removal are
		// different objects with equal content.
		HashMap<String, ClassSpecialChoiceInformation> transmutationChoices = new HashMap<String, ClassSpecialChoiceInformation>();
		ClassSpecialChoiceInformation tempInfo = new ClassSpecialChoiceInformation();
		tempInfo.setTimesSelectable(99);
		tempInfo.setDescription("You gain a +1 enhancement bonus to one physical ability score (Strength, Dexterity, " +
                "or Constitution). This bonus increases by +1 for every five wizard levels you possess to a maximum of " +
                "+5 at 20th level. You can change this bonus to a new ability score when you prepare spells. At 20th " +
                "level, this bonus applies to two physical ability scores of your choice.");
		tempInfo.setItemGroup("VMC Wizard Schools");
		tempInfo.setEffectMethod("transmutationEnhancement");
		tempInfo.setSource("CRB");
		tempInfo.setRef("http://www.d20pfsrd.com/classes/core-classes/wizard/arcane-schools/paizo---arcane-schools/classic-arcane-schools/transmutation");
		transmutationChoices.put("Constitution", tempInfo);
		transmutationChoices.put("Dexterity", tempInfo);
		transmutationChoices.put("Strength", tempInfo);
        // Same lookup as enhancement, giving the position for class level 0 of className.
        int levelPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(0, className);
        mainActivity.getClassSpecialManager().addSpecialChoice(className, activate, 6, levelPos,
                "Transmutation Enhancement 1", transmutationChoices, "Select Transmutation Enhancement",
                isDynamic, null);
	}

	/**
	 * Only two specials, under 6 and 18, with no choices, feats or bonuses.
	 */
	public void universalist(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Hand of the Apprentice",
                getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Metamagic Mastery",
                getURLString(mainActivity, specialType));
	}
	
	/**
	 * Grants a bonus feat restricted to the category list the feat loader returns for 2. The
	 * integer 2 is passed where the specials use 6 and 18. Then two specials follow, including
	 * "Metamagic Mastery", which universalist also sends.
	 */
	public void arcaneCrafter(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, 
            boolean isDynamic)
	{
        // Fetched on every call, so removal receives a freshly built list rather than the one used
        // on activation.
        ArrayList<String> categories = mainActivity.getDataControl().getFeatLoader().getCategoryList(2);
        mainActivity.getClassSpecialManager().addBonusFeat(className, activate, 2, classLevel, "Arcane Crafter Bonus Feat", categories);
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Metacharge",
                getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Metamagic Mastery",
                getURLString(mainActivity, specialType));
	}
	
	/**
	 * Registers an opposition-school special with a fixed reference string instead of
	 * getURLString, then three school specials. It ends with three Fly enhancement bonuses of 2, 3
	 * and 4, paired with the integers 6, 11 and 16.
	 */
	public void air(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
        // This reference string is fixed, so this special works even without a stored pick; the
        // later getURLString calls still need one.
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Opposition School: Earth",
                "http://www.d20pfsrd.com/classes/core-classes/wizard/arcane-schools/paizo---arcane-schools/elemental-arcane-schools");
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Air Supremacy",
                getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Lightning Flash",
                getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Cyclone",
                getURLString(mainActivity, specialType));
        // Each tier has its own label, "Air School 1" to "Air School 3", so the three bonuses are
        // separate entries, and each is withdrawn by its own call when activate is false.
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, activate, 6, 6, Skills.FLY, 2,
                "Air School 1", Constants.ENHANCEMENT);
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, activate, 11, 11, Skills.FLY, 3,
                "Air School 2", Constants.ENHANCEMENT);
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, activate, 16, 16, Skills.FLY, 4,
                "Air School 3", Constants.ENHANCEMENT);

	}
	
	/**
	 * Opposition special plus three school specials; unlike air and water, it adds no skill bonus.
	 */
	public void earth(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Opposition School: Air",
                "http://www.d20pfsrd.com/classes/core-classes/wizard/arcane-schools/paizo---arcane-schools/elemental-arcane-schools");
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Earth Supremacy",
                getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Acid Cloud",
                getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Earth Glide",
                getURLString(mainActivity, specialType));
	}
	
	/**
	 * Same shape as earth, with Water as the opposition special and "Fire Supremacy", "Fire Jet"
	 * and "Dancing Flame" as its own specials.
	 */
	public void fire(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Opposition School: Water",
                "http://www.d20pfsrd.com/classes/core-classes/wizard/arcane-schools/paizo---arcane-schools/elemental-arcane-schools");
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Fire Supremacy",
                getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Fire Jet",
                getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Dancing Flame",
                getURLString(mainActivity, specialType));
	}

	/**
	 * Same shape as air, with Fire as the opposition special and Swim bonuses labelled "Water
	 * School 1" to "Water School 3".
	 */
	public void water(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Opposition School: Fire",
                "http://www.d20pfsrd.com/classes/core-classes/wizard/arcane-schools/paizo---arcane-schools/elemental-arcane-schools");
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Water Supremacy",
                getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Cold Blast",
                getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Wave", getURLString(mainActivity, specialType));
        // Values 2, 3 and 4 are paired with 6, 11 and 16, each pair given twice, exactly as in
        // air.
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, activate, 6, 6, Skills.SWIM, 2,
                "Water School 1", Constants.ENHANCEMENT);
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, activate, 11, 11, Skills.SWIM, 3,
                "Water School 2", Constants.ENHANCEMENT);
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, activate, 16, 16, Skills.SWIM, 4,
                "Water School 3", Constants.ENHANCEMENT);
	}
	
	/**
	 * Opposition special plus four school specials; all but "Shrapnel Burst" are under 6.
	 */
	public void metal(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Opposition School: Fire",
                "http://www.d20pfsrd.com/classes/core-classes/wizard/arcane-schools/paizo---arcane-schools/elemental-arcane-schools");
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Metal Magic",
                getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Metal Rending",
                getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Iron Skin",
                getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Shrapnel Burst",
                getURLString(mainActivity, specialType));
	}
	
	/**
	 * Instead of a fixed opposition special, offers a choice of one element as the opposition
	 * school, then registers four specials.
	 */
	public void voidSchool(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
		// Each element name becomes a key in the choice map, giving four options.
		String[] elements = {"Air", "Earth", "Fire", "Water"};
		HashMap<String, ClassSpecialChoiceInformation> voidChoices = new HashMap<String, ClassSpecialChoiceInformation>();

		for(String x : elements) {
            // Each element gets its own new details object, unlike the single shared object in
            // transmutation. Times selectable, item group and effect method are not set here.
            ClassSpecialChoiceInformation tempInfo = new ClassSpecialChoiceInformation();
            tempInfo.setDescription("Unlike a normal arcane school, the void elemental school requires the wizard to " +
                    "select a single element (air, earth, fire, or water) as his opposition school. A wizard must " +
                    "expend two spell slots to prepare a spell from his opposed elemental school as normal. He does " +
                    "not need to select a second opposition school.");
            tempInfo.setRef("http://www.d20pfsrd.com/classes/core-classes/wizard/arcane-schools/paizo---arcane-schools/elemental-arcane-schools/void-elemental-school");
            tempInfo.setSource("Dragon Empires Primer");
            voidChoices.put(x, tempInfo);
        }
        // Uses lap and classLevel as its two integers, a null title, and specialType as the final
        // argument, the reverse of the ability choices that pass a title and null.
        mainActivity.getClassSpecialManager().addSpecialChoice(className, activate, lap, classLevel, "Select Opposition School",
                voidChoices, null, isDynamic, specialType);
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Void Magic",
                getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Void Awareness",
                getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Reveal Weakness",
                getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Aura of Prescience",
                getURLString(mainActivity, specialType));
	}
	
	/**
	 * Registers the opposition special and four school specials, then an ability choice named
	 * "Flexible Enhancement 1" that offers Constitution, Dexterity or Wisdom.
	 */
	public void wood(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel, boolean isDynamic)
	{
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Opposition School: Fire",
                "http://www.d20pfsrd.com/classes/core-classes/wizard/arcane-schools/paizo---arcane-schools/elemental-arcane-schools");
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Wood Magic",
                getURLString(mainActivity, specialType));
        mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Flexible Enhancement",
                getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 6, classLevel, "Splintered Spear",
                getURLString(mainActivity, specialType));
		mainActivity.getClassSpecialManager().addSpecial(className, activate, 18, classLevel, "Cooperative Defense",
                getURLString(mainActivity, specialType));
		
		// One details object is shared by all three keys, as in transmutation.
		HashMap<String, ClassSpecialChoiceInformation> transmutationChoices = new HashMap<String, ClassSpecialChoiceInformation>();
		ClassSpecialChoiceInformation tempInfo = new ClassSpecialChoiceInformation();
		tempInfo.setTimesSelectable(99);
		tempInfo.setDescription("A master of the wood element is able to bend like bamboo when stressed and snap " +
                "back into place. You gain a +1 enhancement bonus to your Dexterity, Constitution, or Wisdom ability " +
                "score. This bonus increases by +1 for every five Wizard levels you possess to a maximum of +5 at 20th " +
                "level. You can change this bonus to a new ability score when you prepare spells. At 20th level, this " +
                "bonus applies to two of these ability scores of your choice.");
		tempInfo.setItemGroup("VMC Wizard Schools");
		// Names flexibleEnhancement in this class as the method that converts the picked ability
		// into increase items.
		tempInfo.setEffectMethod("flexibleEnhancement");
		tempInfo.setSource("UM");
		tempInfo.setRef("http://www.d20pfsrd.com/classes/core-classes/wizard/arcane-schools/paizo---arcane-schools/elemental-arcane-schools/wood");
		transmutationChoices.put("Constitution", tempInfo);
		transmutationChoices.put("Dexterity", tempInfo);
		transmutationChoices.put("Wisdom", tempInfo);
        // Same levelPos lookup as enhancement, for class level 0 of className.
        int levelPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(0, className);
        mainActivity.getClassSpecialManager().addSpecialChoice(className, activate, 6, levelPos, "Flexible Enhancement 1",
                transmutationChoices, "Select Flexible Enhancement", isDynamic, null);
	}	
	
	/**
	 * Applies or removes the ability bonus for the pick stored under specialType. A pick must be
	 * stored, since option.equals throws NullPointerException on null.
	 */
	public void flexibleEnhancement(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel,
            boolean isDynamic)
	{
		// Read on every call, including removal, so the null precondition holds for deactivation
		// too.
		String option = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialType);
		// Any option other than Constitution or Wisdom, Dexterity included, keeps index 1. For
		// example, "Wisdom" gives 4, so activation stores three items at index 4 with values 1, 2
		// and 3.
		int whichStat = 1; //Dex
		if(option.equals("Constitution"))
			whichStat = 2;
		if(option.equals("Wisdom"))
			whichStat = 4;
		// Three tiers are added: +1 at 6, +2 at 11 and +3 at 16, each under its own key. put
		// overwrites an earlier entry with the same key. Removal uses the same three keys whatever
		// stat was chosen, so switching stat is a deactivate followed by an activate.
		if(activate)
		{
			// The item for 6 carries value 1, for 11 value 2, and for 16 value 3, all typed
			// ENHANCEMENT and owned by className.
			mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Flexible Enhancement 1",
                    new AbilityIncreaseItem(className, 6, whichStat, 1, Constants.ENHANCEMENT));
			mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Flexible Enhancement 2", 
					new AbilityIncreaseItem(className, 11, whichStat, 2, Constants.ENHANCEMENT));
			mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Flexible Enhancement 3", 
					new AbilityIncreaseItem(className, 16, whichStat, 3, Constants.ENHANCEMENT));
		}
		else
		{
			mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Flexible Enhancement 1");
			mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Flexible Enhancement 2");
			mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Flexible Enhancement 3");			
		}
		// Runs after either branch, so derived values are recomputed whether items were just added
		// or removed.
		ActionAbilities aa = new ActionAbilities(mainActivity);
		aa.onStatChanged(0);
	}		
	
	/**
	 * Same steps as flexibleEnhancement, with different stat indexes and keys. Its keys
	 * "Transmutation Enhancement 1" to "3" differ from the "Flexible Enhancement" keys, so both
	 * sets can be present at once.
	 */
	public void transmutationEnhancement(String specialType, MainActivity mainActivity, int lap, boolean activate,
                                         int classLevel, boolean isDynamic)
	{
		// A stored pick is required here too; a null option throws NullPointerException at the
		// first equals.
		String option = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialType);
		// "Constitution" becomes 2 and "Dexterity" becomes 1. "Strength" or any unrecognised
		// option stays 0.
		int whichStat = 0; //Str
		if(option.equals("Constitution"))
			whichStat = 2;
		if(option.equals("Dexterity"))
			whichStat = 1;
		// Because put replaces an entry under an existing key, activating again with a new pick
		// swaps the ability index on all three items instead of adding more.
		if(activate)
		{
			mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Transmutation Enhancement 1",
					new AbilityIncreaseItem(className, 6, whichStat, 1, Constants.ENHANCEMENT));
			mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Transmutation Enhancement 2", 
					new AbilityIncreaseItem(className, 11, whichStat, 2, Constants.ENHANCEMENT));
			mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Transmutation Enhancement 3", 
					new AbilityIncreaseItem(className, 16, whichStat, 3, Constants.ENHANCEMENT));
		}
		else
		{
			// Removal uses fixed keys, so which ability had been picked does not matter on this
			// path.
			mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Transmutation Enhancement 1");
			mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Transmutation Enhancement 2");
			mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Transmutation Enhancement 3");			
		}
		// A new ActionAbilities is created on every call, and onStatChanged runs on both branches.
		ActionAbilities aa = new ActionAbilities(mainActivity);
		aa.onStatChanged(0);
	}	
	
	public void transmutationEnhancementLevel20(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel,
            boolean isDynamic){}
	
	public void flexibleEnhancementLevel20(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel,
            boolean isDynamic){}

	public void scrollScholarSkill(String specialType, MainActivity mainActivity, int lap, boolean activate, int classLevel,
            boolean isDynamic){}
}
