package com.belsatro.pathbuilder;

/**
 * Shared names and rule tables. The bonus types are HashMap keys and are written into saves and
 * custom data files, so their spelling must not change.
 */
public class Constants {

	public static final String TAG = "CharacterBuilder";

	// name of the file in filesDir that holds the build while the activity is recreated
	public static final String TEMP_SAVE_FILENAME = "temp_saved_state.xml";

	// bonus types: untyped bonuses stack, of any other type only the highest counts
	public static final String UNTYPED = "Untyped";
	public static final String RACIAL = "Racial";
	public static final String ENHANCEMENT = "Enhancement";
	public static final String INSIGHT = "Insight";
	public static final String SACRED = "Sacred";
	public static final String PROFANE = "Profane";
	public static final String LUCK = "Luck";
	public static final String MORALE = "Morale";
	public static final String COMPETENCE = "Competence";
	public static final String TRAIT = "Trait";
	public static final String RESISTANCE = "Resistance";
	public static final String CIRCUMSTANCE = "Circumstance";
	public static final String SIZE = "Size";
	public static final String ALCHEMICAL = "Alchemical";

	// armor class components
	public static final String ARMOR = "Armor";
	public static final String SHIELD = "Shield";
	public static final String NATURAL = "Natural";
	public static final String DODGE = "Dodge";
	public static final String DEFLECTION = "Deflection";

	// placed in a list of eligible weapons: the bonus applies to every weapon
	public static final String ALL_WEAPONS = "All Weapons";

	// index = size + 2 (size -2 Fine ... 0 Tiny ... 2 Medium ... 6 Colossal)
	public static final String[] SIZES = {"Fine", "Diminutive", "Tiny", "Small", "Medium", "Large", "Huge", "Gargantuan", "Colossal"};

	// base save bonus by class level array position (0 = level 1)
	public static final int[] SAVES_SLOW = {0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6};
	public static final int[] SAVES_FAST = {2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 12};
	public static final int[] SAVES_PRESTIGE_SLOW = {0, 1, 1, 1, 2, 2, 2, 3, 3, 3};
	public static final int[] SAVES_PRESTIFE_FAST = {1, 1, 2, 2, 3, 3, 4, 4, 5, 5};
	// the technomancer's Will save follows the base classes' good progression
	public static final int[] SAVES_PRESTIFE_TECHNOMANCER = {2, 3, 3, 4, 4, 5, 5, 6, 6, 7};
}
