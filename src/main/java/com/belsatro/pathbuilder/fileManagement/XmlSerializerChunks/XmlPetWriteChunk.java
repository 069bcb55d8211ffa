/*
 * Serializes each non-null pet selection held by the CharacterManager into a flat stream of XML
 * elements, one record after another with no wrapping element. For each selection it first writes
 * the level index and references. It then looks up the pet's definition by reference and writes
 * its scalar settings, its keyed choices as name/value tag pairs, twenty HP rolls, equipment,
 * tricks, armor, companion weapons and eidolon data. Last come up to seven weapon definitions,
 * which are handed to XmlWeaponDefinitionWriteChunk. Tag names come from PetTags.
 */
package com.belsatro.pathbuilder.fileManagement.XmlSerializerChunks;

import android.text.TextUtils;

import com.belsatro.pathbuilder.data.dataholders.EquipmentHolder;
import com.belsatro.pathbuilder.data.dataholders.PetSelection;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;
import com.belsatro.pathbuilder.managers.CharacterManager;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.CompanionWeaponDefinition;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EvolutionSelection;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.PetDefinition;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public class XmlPetWriteChunk {
    /**
     * Each non-null selection's petRef must have an entry in getHashMapPetDefinitions, because its
     * definition is dereferenced directly. An IOException from the serializer stops the method and
     * leaves the records written so far in the output.
     */
    public void writePets(XmlSerializer xmlSerializer, CharacterManager characterManager) throws IOException {

        //-------------------pets----------
        for (int i = 0; i < 20; i++) {
            // Selections are gathered from index 0 through 19 and each list must be non-null; null
            // entries inside a list are skipped.
            for (PetSelection item : characterManager.getListPetSelections(i)) {
                if (item == null) {
                    continue;
                }

                // The index i opens each record, so two selections under index 3 give two records,
                // each starting with petLevelAP 3.
                writeText(xmlSerializer, PetTags.PET_LEVEL_AP, Integer.toString(i));
                writeText(xmlSerializer, PetTags.PET_REF, item.petRef);
                writeText(xmlSerializer, PetTags.PET_TYPE, item.petType);

                PetDefinition petDefinition = characterManager.getHashMapPetDefinitions().get(item.petRef);
                writeText(xmlSerializer, PetTags.PET_ANIMAL_TYPE, petDefinition.getAnimalType());
                writeText(xmlSerializer, PetTags.PET_EYE_FOR_TALENT, Integer.toString(petDefinition.getEyeForTalent()));
                writeText(xmlSerializer, PetTags.PET_CARETAKER, Integer.toString(petDefinition.getCaretaker()));

                // Each special choice becomes a name tag followed by its value tag; maps like this
                // one go out in their key-set order.
                for (String specialChoice : petDefinition.getHashMapSpecialChoices().keySet()) {
                    writeText(xmlSerializer, PetTags.PET_SPECIAL_CHOICE_NAME, specialChoice);
                    writeText(xmlSerializer, PetTags.PET_SPECIAL_CHOICE, petDefinition.getHashMapSpecialChoices().get(specialChoice));
                }

                writeText(xmlSerializer, PetTags.PET_DRUID_LEVEL_ADJUSTMENT, Integer.toString(petDefinition.getDruidLevelAdjustment()));
                writeText(xmlSerializer, PetTags.PET_HP_BONUS, Integer.toString(petDefinition.getHPBonus()));
                writeText(xmlSerializer, PetTags.PET_SP_BONUS, Integer.toString(petDefinition.getSPBonus()));
                writeText(xmlSerializer, PetTags.PET_TEMPLATE_REF, Integer.toString(petDefinition.getTemplateRef()));
                // Flags go out as "true" or "false" text through Boolean.toString.
                writeText(xmlSerializer, PetTags.PET_BOON_COMPANION, Boolean.toString(petDefinition.isBoonCompanion()));
                writeText(xmlSerializer, PetTags.PET_SELECTED_DEX_CON_INCREASE, Boolean.toString(petDefinition.isSelectDexConIncrease()));
                writeText(xmlSerializer, PetTags.PET_BONDED_MOUNT, Boolean.toString(petDefinition.isBondedMount()));
                writeText(xmlSerializer, PetTags.PET_ENLARGED, Boolean.toString(petDefinition.isEnlarged()));
                writeText(xmlSerializer, PetTags.PET_PFS_hp, Boolean.toString(petDefinition.isPfsHP()));

                for (String feat : petDefinition.getHashMapFeats().keySet()) {
                    writeText(xmlSerializer, PetTags.PET_FEAT_REF, feat);
                    writeText(xmlSerializer, PetTags.PET_FEAT_CHOICE, petDefinition.getHashMapFeats().get(feat));
                    // The extra-info tag appears only for feats that have an entry, and then
                    // directly after that feat's choice tag.
                    if (petDefinition.getHashMapFeatExtraInfo().containsKey(feat)) {
                        writeText(xmlSerializer, PetTags.PET_FEAT_EXTRA_INFO, petDefinition.getHashMapFeatExtraInfo().get(feat));
                    }
                }

                for (String choice : petDefinition.getHashMapAbilityIncreases().keySet()) {
                    writeText(xmlSerializer, PetTags.PET_ABILITY_INCREASE_REF, choice);
                    // Ability increases and skill ranks are written as decimal text after their
                    // name tags; a null value in either map fails when it is unboxed.
                    writeText(xmlSerializer, PetTags.PET_ABILITY_INCREASE_CHOICE, Integer.toString(petDefinition.getHashMapAbilityIncreases().get(choice)));
                }

                for (String choice : petDefinition.getHashMapSkillRanks().keySet()) {
                    writeText(xmlSerializer, PetTags.PET_SKILL_NAME, choice);
                    writeText(xmlSerializer, PetTags.PET_SKILL_RANKS, Integer.toString(petDefinition.getHashMapSkillRanks().get(choice)));

                }

                writeText(xmlSerializer, PetTags.PET_NAME, petDefinition.getName());
                writeText(xmlSerializer, PetTags.PET_ARCHETYPE, petDefinition.getArchetype());
                // The archetype list is joined with '&', so ["A","B"] becomes "A&B"; an empty list
                // writes no element at all.
                if (!petDefinition.getListArchetypes().isEmpty()) {
                    writeText(xmlSerializer, PetTags.PET_ARCHETYPE_LIST, TextUtils.join("&", petDefinition.getListArchetypes()));
                }

                // Exactly twenty roll elements are written, named petHPRoll0 to petHPRoll19, so
                // getCompanionHP must have at least twenty entries or an
                // ArrayIndexOutOfBoundsException ends serialization.
                for (int k = 0; k < 20; k++) {
                    writeText(xmlSerializer, PetTags.PET_HP_ROLL + Integer.toString(k), Integer.toString(petDefinition.getCompanionHP()[k]));

                }

                for (String equipemntReference : petDefinition.getHashMapProfileEquipment().keySet()) {
                    // Null keys are skipped; each remaining reference must map to a holder, from
                    // which the quantity and worn flag are read.
                    if (equipemntReference != null) {
                        writeText(xmlSerializer, PetTags.PET_EQUIPMENT_REF, equipemntReference);
                        // The quantity is written only above 1, so a quantity of 1 or less leaves
                        // no quantity tag.
                        if (petDefinition.getHashMapProfileEquipment().get(equipemntReference).getQuantity() > 1) {
                            writeText(xmlSerializer, PetTags.PET_EQUIPMENT_QUANTITY, Integer.toString(petDefinition.getHashMapProfileEquipment().get(equipemntReference).getQuantity()));
                        }
                        writeText(xmlSerializer, PetTags.PET_EQUIPMENT_BOOL, Boolean.toString(petDefinition.getHashMapProfileEquipment().get(equipemntReference).isWorn()));
                    }
                }

                // Tricks go out by reference with their names, then the bonus trick UUIDs follow,
                // one per tag.
                for (String trick : petDefinition.getHashMapTricks().keySet()) {
                    writeText(xmlSerializer, PetTags.PET_TRICK_REF, trick);
                    writeText(xmlSerializer, PetTags.PET_TRICK_NAME, petDefinition.getHashMapTricks().get(trick));
                }

                for (String trick : petDefinition.getListBonusTrickUUIDs()) {
                    writeText(xmlSerializer, PetTags.PET_TRICK_UUID, trick);
                }

                // Armor is written only when a definition exists, as its savable string.
                if (petDefinition.getArmorDefinition() != null) {
                    writeText(xmlSerializer, PetTags.PET_ARMOR_SAVABLE, petDefinition.getArmorDefinition().getSavable());
                }

                // Each companion weapon opens with its slot number; the material tag appears only
                // when a material is set, and effects follow, one per tag.
                for (Integer weaponSlot : petDefinition.getHashMapWeaponDefinitions().keySet()) {
                    writeText(xmlSerializer, PetTags.COMPANION_WEAPON_SLOT, Integer.toString(weaponSlot));
                    CompanionWeaponDefinition companionWeaponDefinition = petDefinition.getHashMapWeaponDefinitions().get(weaponSlot);
                    writeText(xmlSerializer, PetTags.COMPANION_WEAPON_IMPROVED, Boolean.toString(companionWeaponDefinition.isImproved()));
                    writeText(xmlSerializer, PetTags.COMPANION_WEAPON_POWER_ATTACK, Boolean.toString(companionWeaponDefinition.isPowerAttack()));
                    if (companionWeaponDefinition.getMaterial() != null) {
                        writeText(xmlSerializer, PetTags.COMPANION_WEAPON_MATERIAL, companionWeaponDefinition.getMaterial());
                    }
                    writeText(xmlSerializer, PetTags.COMPANION_WEAPON_ENHANCEMENT, Integer.toString(companionWeaponDefinition.getEnhancementBonus()));
                    writeText(xmlSerializer, PetTags.COMPANION_WEAPON_ATTACK_ABILITY, Integer.toString(companionWeaponDefinition.getAttackAbility()));
                    writeText(xmlSerializer, PetTags.COMPANION_WEAPON_DAMAGE_ABILITY, Integer.toString(companionWeaponDefinition.getDamageAbility()));

                    for (String effect : companionWeaponDefinition.getListEffects()) {
                        writeText(xmlSerializer, PetTags.COMPANION_WEAPON_EFFECT, effect);
                    }
                }

                // Eidolon subtype, base form and bonus points are written into every record,
                // whatever the pet type.
                writeText(xmlSerializer, PetTags.PET_EIDOLON_SUBTYPE, petDefinition.getSubtype());
                writeText(xmlSerializer, PetTags.PET_EIDOLON_BASE_FORM, petDefinition.getBaseForm());
                writeText(xmlSerializer, PetTags.PET_EIDOLON_BONUS_EVOLUTION_POINTS, Integer.toString(petDefinition.getBonusEvolutionPoints()));

                // Each evolution writes its UUID, evolution and extra information as three
                // consecutive tags.
                for (String uuid : petDefinition.getHashMapEvolutions().keySet()) {
                    EvolutionSelection selection = petDefinition.getHashMapEvolutions().get(uuid);
                    writeText(xmlSerializer, PetTags.PET_EIDOLON_EVOLUTION_UUID, uuid);
                    writeText(xmlSerializer, PetTags.PET_EIDOLON_EVOLUTION, selection.evolution);
                    writeText(xmlSerializer, PetTags.PET_EIDOLON_EVOLUTION_EXTRA_INFORMATION, selection.extraInformation);
                }

                // One writer instance is reused for every weapon definition of this pet.
                XmlWeaponDefinitionWriteChunk xmlWeaponDefinitionWriteChunk = new XmlWeaponDefinitionWriteChunk();
                // Slots 0 through 6 are checked, so getWeaponDefinitions must have at least seven
                // entries; empty slots write nothing.
                for (int k = 0; k < 7; k++) {
                    if (petDefinition.getWeaponDefinitions()[k] != null) {
                        WeaponDefinition weaponDefinition = petDefinition.getWeaponDefinitions()[k];
                        // The slot index precedes the definition's own elements, and "PET" is
                        // passed through to the weapon writer.
                        writeText(xmlSerializer, PetTags.PET_WEAPON_DEFINITION, Integer.toString(k));
                        xmlWeaponDefinitionWriteChunk.writeWeaponDefinition(xmlSerializer, weaponDefinition, "PET");
                    }
                }
            }
        }

    }

    /**
     * Writes one element with no namespace wrapping content as text, in the same way as the
     * equipment chunk's writeText.
     */
    private void writeText(XmlSerializer xmlSerializer, String title, String content) throws IOException {

        xmlSerializer.startTag("", title);
        xmlSerializer.text(content);
        xmlSerializer.endTag("", title);
    }

}
