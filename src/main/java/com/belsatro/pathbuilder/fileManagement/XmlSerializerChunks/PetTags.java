/*
 * Element-name constants for the pet XML that XmlPetWriteChunk writes. Each value becomes a tag
 * name in the output, so changing a value changes the format of that output. Several values are
 * shorter than their constant names or differ from them, so when reading output go by the value.
 */
package com.belsatro.pathbuilder.fileManagement.XmlSerializerChunks;

public class PetTags {
    /**
     * Holds the pet-selection index 0 to 19 from the outer loop of writePets, and is the first tag
     * of each pet record.
     */
    public static final String PET_LEVEL_AP = "petLevelAP";
    public static final String PET_REF = "petRef";
    public static final String PET_TRICK_REF = "petTrickRef";
    public static final String PET_TRICK_NAME = "petTrickName";
    public static final String PET_TRICK_UUID = "petTrickUUID";
    public static final String PET_EYE_FOR_TALENT = "petEyeForTalent";
    public static final String PET_ANIMAL_TYPE = "petAnimalType";
    public static final String PET_CARETAKER = "petCaretaker";
    /**
     * Written under the shorter value petDLA, not the constant's name.
     */
    public static final String PET_DRUID_LEVEL_ADJUSTMENT = "petDLA";
    public static final String PET_HP_BONUS = "petHPBonus";
    public static final String PET_SP_BONUS = "petSPBonus";
    public static final String PET_TEMPLATE_REF = "petTemplateRef";
    public static final String PET_BOON_COMPANION = "petBoonCompanion";
    public static final String PET_SELECTED_DEX_CON_INCREASE = "petDexCon";
    public static final String PET_BONDED_MOUNT = "petBondedMount";
    public static final String PET_ENLARGED = "petEnlarged";
    public static final String PET_PFS_hp = "petPFSHP";
    public static final String PET_NAME = "petName";
    public static final String PET_ARCHETYPE = "petArchetype";
    /**
     * Carries the archetype list joined with '&', and is written only when the list is non-empty.
     */
    public static final String PET_ARCHETYPE_LIST = "petArchetypeList";
    public static final String PET_FEAT_REF = "petFeatRef";
    public static final String PET_FEAT_CHOICE = "petFeatChoice";
    public static final String PET_FEAT_EXTRA_INFO = "petFeatExtraInfo";
    public static final String PET_ABILITY_INCREASE_REF = "petAbilityIncreaseRef";
    public static final String PET_ABILITY_INCREASE_CHOICE = "petAbilityIncreaseChoice";
    public static final String PET_SKILL_RANKS = "petSkillRanks";
    public static final String PET_SKILL_NAME = "petSkillName";
    public static final String PET_SPECIAL_CHOICE_NAME = "petSpecialChoiceName";
    public static final String PET_SPECIAL_CHOICE = "petSpecialChoice";
    /**
     * Used as a prefix: writePets appends the index, giving petHPRoll0 through petHPRoll19.
     */
    public static final String PET_HP_ROLL = "petHPRoll";
    public static final String PET_EQUIPMENT_REF = "petEquipemntRef";
    /**
     * Written only when the quantity exceeds 1.
     */
    public static final String PET_EQUIPMENT_QUANTITY = "petEquipmentQuantity";
    public static final String PET_EQUIPMENT_BOOL = "petEquipmentBool";
    public static final String PET_ARMOR_SAVABLE = "petArmorSavable";
    /**
     * Starts each companion weapon group, followed by its improved, power-attack, optional
     * material, enhancement, ability and effect tags.
     */
    public static final String COMPANION_WEAPON_SLOT = "companionWeaponSlot";
    public static final String COMPANION_WEAPON_IMPROVED = "companionWeaponImproved";
    public static final String COMPANION_WEAPON_POWER_ATTACK = "companionWeaponPowerAttack";
    public static final String COMPANION_WEAPON_MATERIAL = "companionWeaponMaterial";
    public static final String COMPANION_WEAPON_ENHANCEMENT = "companionWeaponEnhancement";
    public static final String COMPANION_WEAPON_ATTACK_ABILITY = "companionWeaponAttackAbility";
    public static final String COMPANION_WEAPON_DAMAGE_ABILITY = "companionWeaponDamageAbility";
    public static final String COMPANION_WEAPON_EFFECT = "companionWeaponEffect";
    public static final String PET_EIDOLON_SUBTYPE = "petEidolonSubtype";
    public static final String PET_EIDOLON_BASE_FORM = "petEidolonBaseForm";
    public static final String PET_EIDOLON_BONUS_EVOLUTION_POINTS = "petEidolonBonusEvolutionPoints";
    public static final String PET_EIDOLON_EVOLUTION_UUID = "petEidolonEvolutionUUID";
    public static final String PET_EIDOLON_EVOLUTION = "petEidolonEvolution";
    public static final String PET_EIDOLON_EVOLUTION_EXTRA_INFORMATION = "petEidolonEvolutionExtraInfo";
    /**
     * Holds the weapon-definition index 0 to 6 and precedes the elements written for that
     * definition.
     */
    public static final String PET_WEAPON_DEFINITION = "petWeaponDefinition";
    public static final String PET_TYPE = "petType";


}
