/*
 * Collects effects of one kind from the equipment a character wears at one level, cast to the
 * interface type that kind uses. Each public getter passes a trait reference code to
 * getRelevantEquipment. That method walks the profile equipment, keeps worn items that have a
 * definition, and gathers each effect whose trait reference equals the code. The skill getter also
 * adds fixed competence bonuses derived from worn armor's special effects and material. Nothing is
 * cached, so each call rescans current character data.
 */
package com.belsatro.pathbuilder.characterReports.equipment;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomAbilityIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomArmorIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomAttackIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomCombatBonusIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomCombatDefenseIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomDamageIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomInitiativeIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomInterface;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomSaveBonus;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomSizeChange;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomSkillBonus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public class EquipmentLists {
    private DataControl dataControl;
    private int levelArrayPos;
    /**
     * These codes are compared with each effect's getTraitReference. The getters cast every match
     * to one interface, so an effect tagged with a code must implement that code's interface, or
     * the cast throws ClassCastException.
     */
    private static int SAVE_BONUS = 2;
    private static int SKILL_BONUS = 3;
    private static int ABILITY_BONUS = 4;
    private static int ADD_SPECIALS = 5;
    private static int CHANGE_SKILL_ATTRIBUTE;
    private static int ADD_CLASS_SKILL = 1;
    private static int INITIATIVE_BONUS = 6;
    private static int ATTACK_INCREASE = 7;
    private static int DAMAGE_INCREASE = 8;
    private static int ARMOR_INCREASE = 9;
    private static int CMD_INCREASE = 10;
    private static int CMB_INCREASE = 11;
    private static int SIZE_CHANGE = 12;

    public EquipmentLists (DataControl dataControl, int levelArrayPos) {
        this.dataControl = dataControl;
        this.levelArrayPos = levelArrayPos;
    }
    /**
     * Matches code 2 and casts each effect to CustomSaveBonus.
     */
    public ArrayList<CustomSaveBonus> getListCustomSaveBonuse () {
        ArrayList<CustomSaveBonus> listSaves = new ArrayList<>();
        ArrayList<CustomInterface> listEffects = getRelevantEquipment(SAVE_BONUS);
        for (CustomInterface customInterface : listEffects) {
            listSaves.add((CustomSaveBonus) customInterface);
        }
        return listSaves;
    }
    public ArrayList<CustomSkillBonus> getListCustomSkillBonus () {
        ArrayList<CustomSkillBonus> listCustomSkillBonus = new ArrayList<>();
        // get skill affects from normal equipment
        ArrayList<CustomInterface> listEffects = getRelevantEquipment(SKILL_BONUS);
        for (CustomInterface customInterface : listEffects) {
            listCustomSkillBonus.add((CustomSkillBonus) customInterface);
        }
        // get skill affects from special armor affects
        ArrayList<ArmorDefinition> listArmorDefinitions = new ArrayList<ArmorDefinition>(dataControl.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).values());
        for (ArmorDefinition armorDefinition : listArmorDefinitions) {
            if (armorDefinition.isWorn()) {
                // Each check is independent and uses exact string matches. An armor listing both
                // "Shadow" and "Shadow, improved" therefore adds +5 and +10 Stealth as two
                // separate entries.
                if (armorDefinition.getListEffects().contains("Jousting"))
                    listCustomSkillBonus.add(new CustomSkillBonus("jousting", -1, Skills.RIDE, 5, Constants.COMPETENCE));
                if (armorDefinition.getListEffects().contains("Shadow"))
                    listCustomSkillBonus.add(new CustomSkillBonus("shadow", -1, Skills.STEALTH, 5, Constants.COMPETENCE));
                if (armorDefinition.getListEffects().contains("Shadow, improved"))
                    listCustomSkillBonus.add(new CustomSkillBonus("improved shadow", -1, Skills.STEALTH, 10, Constants.COMPETENCE));
                if (armorDefinition.getListEffects().contains("Shadow, greater"))
                    listCustomSkillBonus.add(new CustomSkillBonus("greater shadow", -1, Skills.STEALTH, 15, Constants.COMPETENCE));
                if (armorDefinition.getListEffects().contains("Slick"))
                    listCustomSkillBonus.add(new CustomSkillBonus("slick", -1, Skills.ESCAPE_ARTIST, 5, Constants.COMPETENCE));
                if (armorDefinition.getListEffects().contains("Slick, improved"))
                    listCustomSkillBonus.add(new CustomSkillBonus("improved slick", -1, Skills.ESCAPE_ARTIST, 10, Constants.COMPETENCE));
                if (armorDefinition.getListEffects().contains("Slick, greater"))
                    listCustomSkillBonus.add(new CustomSkillBonus("greater slick", -1, Skills.ESCAPE_ARTIST, 15, Constants.COMPETENCE));
                // Depends only on the material, so worn Griffon Mane armor adds +2 Fly even with
                // no special effects.
                if (armorDefinition.getMaterial().equals("Griffon Mane"))
                    listCustomSkillBonus.add(new CustomSkillBonus("griffon", -1, Skills.FLY, 2, Constants.COMPETENCE));
            }
        }
        // Equipment effects come first, followed by the armor-derived bonuses.
        return listCustomSkillBonus;
    }
    public ArrayList<CustomAbilityIncrease> getListCustomAbilityIncrease()
    {
        ArrayList<CustomAbilityIncrease> listAbilityIncrease = new ArrayList<>();
        // Same pattern as the other getters: effects with code 4 are cast to
        // CustomAbilityIncrease.
        ArrayList<CustomInterface> listEffects = getRelevantEquipment(ABILITY_BONUS);
        for (CustomInterface customInterface : listEffects)
        {
            listAbilityIncrease.add((CustomAbilityIncrease) customInterface);
        }
        return listAbilityIncrease;
    }
    public ArrayList<CustomInitiativeIncrease> getListCustomInitiativeIncrease ()
    {
        ArrayList<CustomInitiativeIncrease> listInitiativeIncrease = new ArrayList<>();
        // Code 6 is cast to CustomInitiativeIncrease.
        ArrayList<CustomInterface> listEffects = getRelevantEquipment(INITIATIVE_BONUS);
        for (CustomInterface customInterface : listEffects)
        {
            listInitiativeIncrease.add((CustomInitiativeIncrease) customInterface);
        }
        return listInitiativeIncrease;
    }
    public ArrayList<CustomAttackIncrease> getListCustomAttackIncrease ()
    {
        ArrayList<CustomAttackIncrease> listAttackIncrease = new ArrayList<>();
        // Codes 7 through 12 feed the attack, damage, armor, CMD, CMB and size-change getters in
        // the same way.
        ArrayList<CustomInterface> listEffects = getRelevantEquipment(ATTACK_INCREASE);
        for (CustomInterface customInterface : listEffects)
        {
            listAttackIncrease.add((CustomAttackIncrease) customInterface);
        }
        return listAttackIncrease;
    }
    public ArrayList<CustomDamageIncrease> getListCustomDamageIncrease ()
    {
        ArrayList<CustomDamageIncrease> listDamageIncrease = new ArrayList<>();
        ArrayList<CustomInterface> listEffects = getRelevantEquipment(DAMAGE_INCREASE);
        for (CustomInterface customInterface : listEffects) {
            listDamageIncrease.add((CustomDamageIncrease) customInterface);
        }
        return listDamageIncrease;
    }
    public ArrayList<CustomArmorIncrease> getListCustomArmorIncrease ()
    {
        ArrayList<CustomArmorIncrease> listArmorIncrease = new ArrayList<>();
        ArrayList<CustomInterface> listEffects = getRelevantEquipment(ARMOR_INCREASE);
        for (CustomInterface customInterface : listEffects)
        {
            listArmorIncrease.add((CustomArmorIncrease) customInterface);
        }
        return listArmorIncrease;
    }
    public ArrayList<CustomCombatDefenseIncrease> getListCustomCombatDefenseIncrease ()
    {
        ArrayList<CustomCombatDefenseIncrease> listDefenseIncrease = new ArrayList<>();
        ArrayList<CustomInterface> listEffects = getRelevantEquipment(CMD_INCREASE);
        for (CustomInterface customInterface : listEffects)
        {
            listDefenseIncrease.add((CustomCombatDefenseIncrease) customInterface);
        }
        return listDefenseIncrease;
    }
    public ArrayList<CustomCombatBonusIncrease> getListCustomCombatBonusIncrease ()
    {
        ArrayList<CustomCombatBonusIncrease> listCombatBonusIncrease = new ArrayList<>();
        ArrayList<CustomInterface> listEffects = getRelevantEquipment(CMB_INCREASE);
        for (CustomInterface customInterface : listEffects)
        {
            listCombatBonusIncrease.add((CustomCombatBonusIncrease) customInterface);
        }
        return listCombatBonusIncrease;
    }
    public ArrayList<CustomSizeChange> getListCustomSizeChange ()
    {
        ArrayList<CustomSizeChange> listSizeChange = new ArrayList<>();
        // Returns an empty list when no worn item has a size-change effect.
        ArrayList<CustomInterface> listEffects = getRelevantEquipment(SIZE_CHANGE);
        for (CustomInterface customInterface : listEffects)
        {
            listSizeChange.add((CustomSizeChange) customInterface);
        }
        return listSizeChange;
    }
    private ArrayList<CustomInterface> getRelevantEquipment (int traitReference)
    {
        ArrayList<CustomInterface> listCustomEffects = new ArrayList<>();
        // Result order follows the iteration order of this key set.
        Set<String> equipmentList = dataControl.getCharacterManager().getHashMapProfileEquipment(levelArrayPos).keySet();
        for (String equipmentName : equipmentList)
        {
            // Every name comes from this same map's key set, so the holder lookup finds an entry.
            boolean wornItem = dataControl.getCharacterManager().getHashMapProfileEquipment(levelArrayPos).get(equipmentName).isWorn();
            if (wornItem)
            {
                // A worn item with no definition yields null and adds nothing.
                EquipmentInformation equipment = dataControl.getEquipmentLoader().getHashMapDefinedEquipment().get(equipmentName);
                if (equipment != null)
                {
                    // Scans every effect of the item, so one item can add several effects of the
                    // same kind.
                    Collection<CustomInterface> listEffects = equipment.getHashMapEquipmentEffects().values();
                    for (CustomInterface customInterface : listEffects)
                    {
                        if (customInterface.getTraitReference() == traitReference)
                            listCustomEffects.add(customInterface);
                    }
                }
            }
        }
        return listCustomEffects;
    }
}
