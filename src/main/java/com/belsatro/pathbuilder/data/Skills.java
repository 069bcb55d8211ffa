/*
 * Defines every skill name as a string constant, and a static table from a familiar's creature
 * type to the skills that count as class skills for it. The table is a HashMap filled once by the
 * static initializer when the class loads, so any lookup after that sees all thirteen creature
 * types.
 */
package com.belsatro.pathbuilder.data;

import java.util.HashMap;

/**
 * Skill names. They are the keys of the skill maps and are written into saves, so they equal the
 * entries of R.array.skills.
 */
public class Skills {

	public static final String ACROBATICS = "Acrobatics";
	public static final String APPRAISE = "Appraise";
	public static final String ARTISTRY = "Artistry";
	public static final String BLUFF = "Bluff";
	public static final String CLIMB = "Climb";
	/**
	 * Craft has three lettered slots, and Perform and Profession have two each; every slot has its
	 * own constant and its own key.
	 */
	public static final String CRAFT_A = "Craft (a)";
	public static final String CRAFT_B = "Craft (b)";
	public static final String CRAFT_C = "Craft (c)";
	public static final String DIPLOMACY = "Diplomacy";
	public static final String DISABLE_DEVICE = "Disable Device";
	public static final String DISGUISE = "Disguise";
	public static final String ESCAPE_ARTIST = "Escape Artist";
	public static final String FLY = "Fly";
	public static final String HANDLE_ANIMAL = "Handle Animal";
	public static final String HEAL = "Heal";
	public static final String INTIMIDATE = "Intimidate";
	public static final String KNOWLEDGE_ARCANA = "Knowledge (Arcana)";
	public static final String KNOWLEDGE_DUNGEONEERING = "Knowledge (Dungeoneering)";
	public static final String KNOWLEDGE_ENGINEERING = "Knowledge (Engineering)";
	public static final String KNOWLEDGE_GEOGRAPHY = "Knowledge (Geography)";
	public static final String KNOWLEDGE_HISTORY = "Knowledge (History)";
	public static final String KNOWLEDGE_LOCAL = "Knowledge (Local)";
	public static final String KNOWLEDGE_NATURE = "Knowledge (Nature)";
	public static final String KNOWLEDGE_NOBILITY = "Knowledge (Nobility)";
	public static final String KNOWLEDGE_PLANES = "Knowledge (Planes)";
	public static final String KNOWLEDGE_RELIGION = "Knowledge (Religion)";
	public static final String LINGUISTICS = "Linguistics";
	public static final String LORE = "Lore";
	public static final String PERCEPTION = "Perception";
	public static final String PERFORM_A = "Perform (a)";
	public static final String PERFORM_B = "Perform (b)";
	public static final String PROFESSION_A = "Profession (a)";
	public static final String PROFESSION_B = "Profession (b)";
	public static final String RIDE = "Ride";
	public static final String SENSE_MOTIVE = "Sense Motive";
	public static final String SLEIGHT_OF_HAND = "Sleight of Hand";
	public static final String SPELLCRAFT = "Spellcraft";
	public static final String STEALTH = "Stealth";
	public static final String SURVIVAL = "Survival";
	public static final String SWIM = "Swim";
	public static final String USE_MAGIC_DEVICE = "Use Magic Device";

	// familiar type (FamiliarInformation.type) -> the class skills of that creature type
	public static final HashMap<String, String[]> HASHMAP_FAMILIAR_TYPE_CLASS_SKILLS = new HashMap<String, String[]>();

	static {
		// The map hands out the stored arrays themselves, so writing into a returned array changes
		// the class skills for every later lookup of that type. Animal and Magical Beast hold
		// equal lists in separate arrays, so a change to one leaves the other as it is.
		HASHMAP_FAMILIAR_TYPE_CLASS_SKILLS.put("Animal", new String[]{ACROBATICS, CLIMB, FLY, PERCEPTION, STEALTH, SWIM});
		HASHMAP_FAMILIAR_TYPE_CLASS_SKILLS.put("Magical Beast", new String[]{ACROBATICS, CLIMB, FLY, PERCEPTION, STEALTH, SWIM});
		HASHMAP_FAMILIAR_TYPE_CLASS_SKILLS.put("Aberration", new String[]{ACROBATICS, CLIMB, ESCAPE_ARTIST, FLY, INTIMIDATE, PERCEPTION, SPELLCRAFT, STEALTH, SURVIVAL, SWIM});
		// An empty array rather than no entry: get("Construct") returns a zero-length array, while
		// a type missing from the table returns null, so a caller has to handle both cases.
		HASHMAP_FAMILIAR_TYPE_CLASS_SKILLS.put("Construct", new String[]{});
		// Only the first lettered slot counts here (CRAFT_A, never CRAFT_B or CRAFT_C), and the
		// lists below use only PERFORM_A and PROFESSION_A in the same way.
		HASHMAP_FAMILIAR_TYPE_CLASS_SKILLS.put("Dragon", new String[]{APPRAISE, BLUFF, CLIMB, CRAFT_A, DIPLOMACY, FLY, HEAL, INTIMIDATE, KNOWLEDGE_ARCANA, KNOWLEDGE_DUNGEONEERING, KNOWLEDGE_ENGINEERING, KNOWLEDGE_GEOGRAPHY, KNOWLEDGE_HISTORY, KNOWLEDGE_LOCAL, KNOWLEDGE_NATURE, KNOWLEDGE_NOBILITY, KNOWLEDGE_PLANES, KNOWLEDGE_RELIGION, LINGUISTICS, PERCEPTION, SENSE_MOTIVE, SPELLCRAFT, STEALTH, SURVIVAL, SWIM, USE_MAGIC_DEVICE});
		HASHMAP_FAMILIAR_TYPE_CLASS_SKILLS.put("Fey", new String[]{ACROBATICS, BLUFF, CLIMB, CRAFT_A, DIPLOMACY, DISGUISE, ESCAPE_ARTIST, FLY, KNOWLEDGE_GEOGRAPHY, KNOWLEDGE_LOCAL, KNOWLEDGE_NATURE, PERCEPTION, PERFORM_A, SENSE_MOTIVE, SLEIGHT_OF_HAND, STEALTH, SWIM, USE_MAGIC_DEVICE});
		HASHMAP_FAMILIAR_TYPE_CLASS_SKILLS.put("Humanoid", new String[]{CLIMB, CRAFT_A, HANDLE_ANIMAL, HEAL, PROFESSION_A, RIDE, SURVIVAL});
		HASHMAP_FAMILIAR_TYPE_CLASS_SKILLS.put("Monstrous Humanoid", new String[]{CLIMB, CRAFT_A, FLY, INTIMIDATE, PERCEPTION, RIDE, STEALTH, SURVIVAL, SWIM});
		// Ooze and Vermin, like Construct, map to empty arrays, so these types have no class
		// skills at all rather than an unknown set.
		HASHMAP_FAMILIAR_TYPE_CLASS_SKILLS.put("Ooze", new String[]{});
		HASHMAP_FAMILIAR_TYPE_CLASS_SKILLS.put("Outsider", new String[]{BLUFF, CRAFT_A, KNOWLEDGE_PLANES, PERCEPTION, SENSE_MOTIVE, STEALTH});
		HASHMAP_FAMILIAR_TYPE_CLASS_SKILLS.put("Plant", new String[]{PERCEPTION, STEALTH});
		HASHMAP_FAMILIAR_TYPE_CLASS_SKILLS.put("Undead", new String[]{CLIMB, DISGUISE, FLY, INTIMIDATE, KNOWLEDGE_ARCANA, KNOWLEDGE_RELIGION, PERCEPTION, SENSE_MOTIVE, SPELLCRAFT, STEALTH});
		HASHMAP_FAMILIAR_TYPE_CLASS_SKILLS.put("Vermin", new String[]{});
	}
}
