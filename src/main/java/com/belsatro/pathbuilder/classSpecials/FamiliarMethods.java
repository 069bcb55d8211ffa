/*
 * Applies and undoes the bonuses a familiar grants to its master. Each public method takes the
 * same six arguments and is driven by the add flag: true records a bonus, and false takes it back
 * out, so every add must be paired with a remove using the same arguments. Skill bonuses go
 * through the class special manager. Save, initiative and armor bonuses are placed directly into
 * keyed maps in the temporary character data, and hit points are adjusted by position.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;

public class FamiliarMethods implements InterfaceClassSpecials {
	
	/**
	 * Source class name stamped on every bonus item. It is set through setClassName and read by
	 * every effect method, so it must be assigned before any of them run.
	 */
	private String className;
	
	@Override
	public void setClassName(String name) {
		className = name;
	}
	
	
	/**
	 * The award key joins code, class name and the word familiar, e.g. code "7" with class
	 * "Wizard" gives "7Wizardfamiliar". After the award or removal, the pet buttons are refreshed
	 * at pos so the screen shows the change.
	 */
	public void familiar(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		ActionFamiliar.award(code + className + "familiar", add, context, className, clevel, hasFocus, code);
		context.guiUpdater.setPetButtons(pos);
	}
	
	/**
	 * Fort2, reflex2 and will2 all store under the single key "Familiar" and differ only in which
	 * of the three save flags is true. So at most one of them is held at a time: adding one
	 * replaces whichever was stored, and removing any of them deletes that shared entry.
	 */
	public void reflex2(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		if(add)
			context.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Familiar", new SaveIncreaseItem(className, clevel, false, true, false, Constants.UNTYPED, 2, -1));
		else
			context.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Familiar");
	}
	
	/**
	 * Uses the same shared "Familiar" save key as reflex2, with only the third save flag set and a
	 * flat untyped 2.
	 */
	public void will2(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		if(add)
			context.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Familiar", new SaveIncreaseItem(className, clevel, false, false, true, Constants.UNTYPED, 2, -1));
		else
			context.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Familiar");
	}
	
	/**
	 * Skill bonuses use the shared helper with the skill constant, an amount of 3 and the source
	 * label "Familiar"; the same call with add false undoes it.
	 */
	public void survival3(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		context.getClassSpecialManager().addClassSkillBonus(className, add, clevel, pos, Skills.SURVIVAL, 3, "Familiar", Constants.UNTYPED);
	}
	
	public void linguistics3(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		context.getClassSpecialManager().addClassSkillBonus(className, add, clevel, pos, Skills.LINGUISTICS, 3, "Familiar", Constants.UNTYPED);
	}
	
	public void intimidate3(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		context.getClassSpecialManager().addClassSkillBonus(className, add, clevel, pos, Skills.INTIMIDATE, 3, "Familiar", Constants.UNTYPED);
	}
	
	public void stealth3(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		context.getClassSpecialManager().addClassSkillBonus(className, add, clevel, pos, Skills.STEALTH, 3, "Familiar", Constants.UNTYPED);
	}
	
	/**
	 * Same as stealth3 but with an amount of 2 instead of 3.
	 */
	public void stealth2(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		context.getClassSpecialManager().addClassSkillBonus(className, add, clevel, pos, Skills.STEALTH, 2, "Familiar", Constants.UNTYPED);
	}
	
	public void appraise3(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		context.getClassSpecialManager().addClassSkillBonus(className, add, clevel, pos, Skills.APPRAISE, 3, "Familiar", Constants.UNTYPED);
	}
	
	/**
	 * Init2 and init4 share the "Familiar" key in the initiative map, so only one of the two can
	 * be stored. The later add replaces the earlier one, and either remove deletes it.
	 */
	public void init2(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		if(add)
			context.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Familiar", new InitiativeIncreaseItem(className, clevel, 2, Constants.UNTYPED));
		else
			context.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Familiar");
	}
	
	public void init4(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		if(add)
			context.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Familiar", new InitiativeIncreaseItem(className, clevel, 4, Constants.UNTYPED));
		else
			context.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Familiar");
	}
	
	public void swim3(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		context.getClassSpecialManager().addClassSkillBonus(className, add, clevel, pos, Skills.SWIM, 3, "Familiar", Constants.UNTYPED);
	}
	
	public void climb3(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		context.getClassSpecialManager().addClassSkillBonus(className, add, clevel, pos, Skills.CLIMB, 3, "Familiar", Constants.UNTYPED);
	}
	
	public void sleight3(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		context.getClassSpecialManager().addClassSkillBonus(className, add, clevel, pos, Skills.SLEIGHT_OF_HAND, 3, "Familiar", Constants.UNTYPED);
	}
	
	public void fly3(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		context.getClassSpecialManager().addClassSkillBonus(className, add, clevel, pos, Skills.FLY, 3, "Familiar", Constants.UNTYPED);
	}
	
	/**
	 * Hit points are not keyed: add raises the bonus at pos by 3 and remove lowers it by 3. The
	 * value stays right only if each add is matched by exactly one remove at the same pos.
	 */
	public void hp3(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		if(add)
			context.getDataControl().tempData.adjustBonusHP(pos, 3);
		else
			context.getDataControl().tempData.adjustBonusHP(pos, -3);
	}
	
	public void diplomacy3(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		context.getClassSpecialManager().addClassSkillBonus(className, add, clevel, pos, Skills.DIPLOMACY, 3, "Familiar", Constants.UNTYPED);
	}
	
	/**
	 * Uses its own key "Familiar Natural AC" in the armor map, so this bonus can coexist with a
	 * save or initiative bonus from the familiar.
	 */
	public void naturalAC1(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		if(add)
			context.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Familiar Natural AC", new ArmorIncreaseItem(className, clevel, Constants.NATURAL, 1, Constants.UNTYPED, "Familiar AC bonus applied"));
		else 
			context.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Familiar Natural AC");
		// Refreshes the equipment text views after either branch so the armor total on screen
		// reflects the change.
		context.guiUpdater.setEquipmentTextViews(0);
	}
	
	/**
	 * Shares the "Familiar" save key with reflex2 and will2, here with only the first save flag
	 * set.
	 */
	public void fort2(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		if(add)
			context.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Familiar", new SaveIncreaseItem(className, clevel, true, false, false, Constants.UNTYPED, 2, -1));
		else
			context.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Familiar");
	}
	
	public void bluff3(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		context.getClassSpecialManager().addClassSkillBonus(className, add, clevel, pos, Skills.BLUFF, 3, "Familiar", Constants.UNTYPED);
	}
	
	public void acrobatics3(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		context.getClassSpecialManager().addClassSkillBonus(className, add, clevel, pos, Skills.ACROBATICS, 3, "Familiar", Constants.UNTYPED);
	}
	
	public void escapeArtist3(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		context.getClassSpecialManager().addClassSkillBonus(className, add, clevel, pos, Skills.ESCAPE_ARTIST, 3, "Familiar", Constants.UNTYPED);
	}
	
	public void heal3(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		context.getClassSpecialManager().addClassSkillBonus(className, add, clevel, pos, Skills.HEAL, 3, "Familiar", Constants.UNTYPED);
	}
	
	/**
	 * Applies the same +3 to both perform skill slots, so adding or removing always affects the
	 * two together.
	 */
	public void perform3(String code, MainActivity context, int clevel, boolean add, int pos, boolean hasFocus){
		context.getClassSpecialManager().addClassSkillBonus(className, add, clevel, pos, Skills.PERFORM_A, 3, "Familiar", Constants.UNTYPED);
		context.getClassSpecialManager().addClassSkillBonus(className, add, clevel, pos, Skills.PERFORM_B, 3, "Familiar", Constants.UNTYPED);
	}
}
