/*
 * Builds a printable stat block for the current pet and hands it to a PDF export dialog. The pet's
 * computed report, its saved definition and its catalog entry (looked up by animal type) are
 * combined into one ActiveDetails object. That object is then rendered to HTML by StatBlockParser.
 * The public export method stores these sources in fields, and the private helpers read those
 * fields, so the helpers only work once that method has assigned them. Natural attacks are written
 * before equipped weapons because the weapon step appends to the melee and ranged text the attack
 * step assigns.
 */
package com.belsatro.pathbuilder.pets.petExport;

import android.os.Bundle;
import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.Utils;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.CompanionAttackInformation;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.dataItems.FamiliarInformation;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;
import com.belsatro.pathbuilder.export.StatBlockParser.ActiveDetails;
import com.belsatro.pathbuilder.export.StatBlockParser.StatBlockParser;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.CompanionWeaponDefinition;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.PetDefinition;
import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.PetCompanionAttackReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetReportSkills;
import com.belsatro.pathbuilder.pets.petReports.subreports.petWeapons.PetWeaponReport;
import com.belsatro.pathbuilder.views.dialogs.DialogExportPdfNew;

public class PetStatBlockExportNew {

    /**
     * Shared state for one export run. These are assigned at the start of exportNewFamiliarPDF and
     * read by every helper below, so a new call overwrites whatever a previous export left here.
     */
    private PetControl petControl;
    private PetReport petReport;
    private PetDefinition petDefinition;
    private FamiliarInformation familiarInformation;

    /**
     * Collects every stat block field. It is created fresh per export and passed whole to
     * StatBlockParser.
     */
    private ActiveDetails activeDetails;

    /**
     * Fills activeDetails section by section, mostly copying catalog text and report numbers, then
     * merges list-based data (archetypes, specials, feats, skills, attacks, gear, speed). It
     * renders the HTML and opens the export dialog with it.
     */
    public void exportNewFamiliarPDF(MainActivity mainActivity) {

        petControl = mainActivity.dataControl.petControl;
        petDefinition = petControl.getPetDefinition();
        petReport = petControl.getPetReport();
        // The catalog entry is keyed by the pet's animal type, so the type, defenses, languages,
        // movement modes and similar text come from the creature's base entry rather than from the
        // pet's own data.
        familiarInformation = mainActivity.getDataControl().getFamiliarLoader().familiarDirectory.hashMapFamiliars.get(
                petDefinition.getAnimalType());

        if (petControl == null) {
            return;
        }

        activeDetails = new ActiveDetails();

        activeDetails.name = petDefinition.getName();

        // Archetypes are appended to the name in parentheses, comma separated, for example name
        // "Rex" with archetypes A and B becomes "Rex (A, B)". The separator is added only once
        // text exists, so there is no leading comma.
        if (!petDefinition.getListArchetypes().isEmpty()) {
            activeDetails.name += " (";
            String archetypeText = "";
            for (String archetype : petDefinition.getListArchetypes()) {
                if (archetypeText.length() > 0) archetypeText += ", ";
                archetypeText += archetype;
            }
            activeDetails.name += archetypeText + ")";
        }

        activeDetails.type = familiarInformation.type;
        activeDetails.subType = familiarInformation.subType;

        //Alignment
        if (familiarInformation.alignment != null) {
            activeDetails.alignment = familiarInformation.alignment;
        } else {
            // A catalog entry with no alignment falls back to the owning character's alignment.
            activeDetails.alignment = petControl.getDataControl().getCharacterManager().getAlignment();
        }

        activeDetails.size = petReport.getSize();
        activeDetails.init = petReport.getInitiative();
        activeDetails.perceptionMod = familiarInformation.perceptionMod;

        activeDetails.aura = familiarInformation.aura;
        activeDetails.ac = petReport.getTotalAC();
        activeDetails.acMods = familiarInformation.acMods;
        activeDetails.acFlat = petReport.getFlatAC();
        activeDetails.acTouch = petReport.getTouchAC();
        activeDetails.hp = petReport.getHitPoints();

        // The hit point modifiers carry their own leading space and parentheses so they can sit
        // directly after the hp value. The field is set to empty when absent, so the renderer
        // never sees a stale value.
        if (familiarInformation.hpMods != null) {
            activeDetails.hp_mods = " (" + familiarInformation.hpMods + ")";
        } else {
            activeDetails.hp_mods = "";
        }

        activeDetails.hd = familiarInformation.hd;

        activeDetails.fort = petReport.getFort();
        activeDetails.ref = petReport.getReflex();
        activeDetails.will = petReport.getWill();

        // Unlike hp_mods, saveMods is left untouched when the catalog has none, so it keeps
        // whatever ActiveDetails starts with.
        if (familiarInformation.saveMods != null) {
            activeDetails.saveMods = " (" + familiarInformation.saveMods + ")";
        }

        activeDetails.resist = familiarInformation.resist;
        activeDetails.dr = familiarInformation.dr;
        activeDetails.immune = familiarInformation.immune;

        int sr = familiarInformation.sr;
        //With a template, SR is at least the effective master level + 5
        if (petDefinition.getTemplateRef() > 0) {
            int potentialSR = petReport.getEffectiveMasterLevel() + 5;
            if (potentialSR > sr) {
               sr = potentialSR;
            }
        }
        activeDetails.sr = Integer.toString(sr);

        activeDetails.defensiveAbilities = familiarInformation.defensiveAbilities;
        activeDetails.weaknesses = familiarInformation.weaknesses;
        activeDetails.vulnerability = familiarInformation.vulnerability;
        activeDetails.speedMod = familiarInformation.speedMod;
        activeDetails.specialAbi = familiarInformation.specialAbi;
        activeDetails.specialAttacks = familiarInformation.specialAttacks;
        activeDetails.spellLikeAbilities = familiarInformation.spellLikeAbilities;
        activeDetails.sq = familiarInformation.sq;


        // One special can feed several sections, since each test below runs independently. Sense
        // keywords are matched case-insensitively and appended as " text;". "DR " and "Resist "
        // are matched case-sensitively and stripped of their prefix, so "DR 5/magic" adds
        // "5/magic" to the catalog DR. Any "Smite " text is copied whole into special attacks.
        for (String special : petReport.getListAllSpecials()) {
            Log.w(Constants.TAG, "SPECIAL: " + special);

            if ((special.toLowerCase().contains("darkvision") || special.toLowerCase().contains("low-light vision") || special.toLowerCase().contains("see in darkness") || special.toLowerCase().contains("blind"))) {
                activeDetails.senses += " " + special + ";";
            }

            if (special.contains("DR ")) {
                if (activeDetails.dr.length() > 0) activeDetails.dr += ", ";
                activeDetails.dr += special.replace("DR ", "");
            }

            if (special.contains("Resist ")) {
                if (activeDetails.resist.length() > 0) activeDetails.resist += ", ";
                activeDetails.resist += special.replace("Resist ", "");
            }

            if (special.contains("Smite ")) {
                if (activeDetails.specialAttacks.length() > 0) activeDetails.specialAttacks += ", ";
                activeDetails.specialAttacks += special;
            }

        }

        for (String feat : petReport.getListAllFeats()) {

            if (activeDetails.feats.length() > 0) activeDetails.feats += ", ";

            // Extra feat details are stored under the feat name joined directly to the animal
            // type. When an entry exists the feat prints as "Feat (detail)".
            String profileKey = feat + petControl.getPetDefinition().getAnimalType();

            if (petControl.petTempData.getHashMapFreeFeatExtraInformation().containsKey(profileKey)) {
                feat = feat + " (" +
                        petControl.petTempData.getHashMapFreeFeatExtraInformation().get(profileKey) + ")";
            }

            activeDetails.feats += feat;
        }

        for (String skill : mainActivity.getDataControl().staticData.hashMapSkillInformation.keySet()) {

            // A skill is listed only when the pet has ranks in it, except Stealth, Climb and Swim,
            // which are always printed with their totals.
            if (petReport.getSkillRanks(skill) > 0 || (
                            skill.equals(Skills.STEALTH) || skill.equals(Skills.CLIMB) || skill.equals(Skills.SWIM))) {
                if (activeDetails.skills.length() > 0) activeDetails.skills += ", ";
                activeDetails.skills += skill + Utils.getSymbolAndAmount(getSkillTotal(skill));
            }
        }

        activeDetails.perception = getSkillTotal(Skills.PERCEPTION);

        activeDetails.space = familiarInformation.space;
        activeDetails.reach = familiarInformation.reach;

        activeDetails.abilityScoreMods = familiarInformation.abilityScoreMods;
        activeDetails.abilityScores = petReport.getAbilityScores();
        activeDetails.bab = petReport.getBAB();

        activeDetails.cmb = Integer.toString(petReport.getCMBTotal());
        activeDetails.cmd = Integer.toString(petReport.getCMDTotal());

        activeDetails.languages = familiarInformation.languages;

        activeDetails.environment = familiarInformation.environment;
        activeDetails.organization = familiarInformation.organization;
        activeDetails.treasure = familiarInformation.treasure;
        activeDetails.source = familiarInformation.source;

        activeDetails.desc = "";

        activeDetails.descShort = familiarInformation.descShort;

        activeDetails.spellsKnown = familiarInformation.spellsKnown;
        activeDetails.spellsPrepared = familiarInformation.spellsPrepared;

        activeDetails.skillMods = familiarInformation.skillModsDisplay;

        // Order matters: the companion attack step assigns melee and ranged outright, and the
        // selected weapon step appends to them. Swapping the two calls would discard the equipped
        // weapons.
        addAnimalCompanionWeaponDetails();
        addSelectedWeaponDetails();

        setGear();

        setSpeed();


        // The HTML travels to the dialog as a fragment argument, together with the default output
        // file name.
        String html = StatBlockParser.getHTMLStatBlock(activeDetails);

        DialogExportPdfNew dialogExportPdfNew = new DialogExportPdfNew();
        Bundle b = new Bundle();

        b.putString("html", html);
        b.putString("fileName", "familiar.pdf");
        dialogExportPdfNew.setArguments(b);

        mainActivity.openDialogFragment(dialogExportPdfNew, "dialogExportPdfNew");

    }

    /**
     * Walks the report's attack strings by position. The same running index selects the matching
     * weapon definition from the definition map, the attack information, and the attack, damage
     * and critical strings from the report, so all these collections must share one ordering. Each
     * entry is filed under melee or ranged by its melee flag and ends with "; ".
     */
    private void addAnimalCompanionWeaponDetails() {

        PetCompanionAttackReport petCompanionAttackReport =
                new PetCompanionAttackReport(petControl, petReport);

        int companionWeaponReference = 0;

        String melee = "";
        String ranged = "";

        for (String companionWeapon : petCompanionAttackReport.getListAnimalAttackString()) {

            CompanionWeaponDefinition weaponDefinition =
                    petDefinition.getHashMapWeaponDefinitions().get(companionWeaponReference);
            CompanionAttackInformation companionInformation =
                    petCompanionAttackReport.getListCompanionAttacks().get(companionWeaponReference);


            String weaponName = "";

            // The attack count prefix appears only for counts above one, for example "2x ".
            if (companionInformation.getNumberOfAttacks() > 1) weaponName =
                    Integer.toString(companionInformation.getNumberOfAttacks()) + "x ";

            if (weaponDefinition.getMaterial() != null) {
                weaponName += weaponDefinition.getMaterial() + " ";
            }

            weaponName += companionInformation.getAttackType();

            // Enhancement bonus is stored offset by one: 1 means masterwork, and n above 1 prints
            // as +(n-1). For example, a stored 3 prints " +2", and 0 adds nothing.
            if (weaponDefinition.getEnhancementBonus() > 1) {
                weaponName += " +" + Integer.toString(weaponDefinition.getEnhancementBonus() - 1);
            } else if (weaponDefinition.getEnhancementBonus() == 1) {
                weaponName += " (" + "Masterwork" + ")";
            }

            for (String modifier : weaponDefinition.getListEffects()) {
                weaponName += " " + modifier;
            }

            weaponName += " " + petCompanionAttackReport.getAttackBonusString(companionWeaponReference) + " (" +
                    petCompanionAttackReport.getDamageString(companionWeaponReference) + " " +
                    petCompanionAttackReport.getCriticalString(companionWeaponReference) + ")";

            if (companionInformation.getExtraInfo() != null) {
                weaponName += " " + companionInformation.getExtraInfo();
            }

            if (companionInformation.isMelee()) {
                melee += weaponName + "; ";
            } else {
                ranged += weaponName + "; ";
            }

            companionWeaponReference++;
        }


        activeDetails.melee = melee;
        activeDetails.ranged = ranged;
    }

    /**
     * Scans the pet's seven weapon slots and skips empty ones. Each filled slot is formatted like
     * a natural attack, with its own PetWeaponReport supplying attack, damage and critical text.
     */
    private void addSelectedWeaponDetails() {

        String melee = "";
        String ranged = "";

        for (int weaponRef = 0; weaponRef < 7; weaponRef++) {
            WeaponDefinition weaponDefinition = petDefinition.getWeaponDefinitions()[weaponRef];

            if (weaponDefinition != null) {
                WeaponInformation weaponInformation =
                        petControl.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(
                                weaponDefinition.getWeaponName());

                PetWeaponReport petWeaponReport = new PetWeaponReport(petControl, petReport, weaponRef);

                String weaponName = "";

                // Flurry and Power Attack tags are added before the custom name check, so they
                // appear even when a custom name replaces the rest of the label.
                if (weaponDefinition.isFlurryOfBlows()) weaponName = "(Flurry) ";
                if (weaponDefinition.isPowerAttack()) weaponName += "(Power Attack) ";

                // A custom name replaces material, base name, enhancement, effects and hand
                // markers. Only the combat strings are still appended after it.
                if (weaponDefinition.getCustomName() != null) {
                    weaponName += weaponDefinition.getCustomName();
                } else {
                    if (weaponDefinition.getMaterial() != null) weaponName += weaponDefinition.getMaterial() + " ";

                    weaponName += weaponDefinition.getWeaponName();

                    if (weaponDefinition.getEnhancementBonus() > 1) {
                        weaponName += " +" + Integer.toString(weaponDefinition.getEnhancementBonus() - 1);
                    } else if (weaponDefinition.getEnhancementBonus() == 1) {
                        weaponName += " (" + "Masterwork" + ")";
                    }

                    for (String modifier : weaponDefinition.getListEffects()) {
                        weaponName += " " + modifier;
                    }

                    if (weaponDefinition.isOffHand()) weaponName += " (Offhand)";
                    if (weaponDefinition.isMainHand()) weaponName += " (Mainhand)";

                }
                weaponName += " " + petWeaponReport.getWeaponAttackString() + " (" +
                        petWeaponReport.getWeaponDamageString() + " " + petWeaponReport.getCriticalString() + ")";

                // Weapon categories 3, 4 and 5 from the loaded weapon data go to the ranged line.
                // Every other category is treated as melee.
                if (weaponInformation.getCategory() > 2 && weaponInformation.getCategory() < 6) {
                    ranged += weaponName + "; ";
                } else {
                    melee += weaponName + "; ";
                }

            }
        }

        // Appends rather than assigns, keeping the natural attacks written earlier.
        if (melee.length() > 0) activeDetails.melee += melee;
        if (ranged.length() > 0) activeDetails.ranged += ranged;


    }

    /**
     * Starts the gear text with the pet's armor, if any, then adds each equipment item that exists
     * in the loaded equipment catalog, comma separated.
     */
    private void setGear() {

        String tempGear = "";

        if (petDefinition.getArmorDefinition() != null) {
            ArmorDefinition armor = petDefinition.getArmorDefinition();

            tempGear = "";

            // A material of "None" is treated as no material, so the "Armor: " label is printed
            // only for armor with a real material.
            if (!armor.getMaterial().equals("None")) {
                tempGear = "Armor: " + armor.getMaterial() + " ";
            }

            tempGear += armor.getArmorName();

            // Same offset encoding as weapons: 1 is masterwork, 2 prints " +1", and so on.
            if (armor.getEnhancementBonus() == 1) {
                tempGear += " (" + "Masterwork" + ")";
            } else if (armor.getEnhancementBonus() > 1) {
                tempGear += " +" + Integer.toString(armor.getEnhancementBonus() - 1);
            }

            if (!armor.isWorn()) tempGear += " (Not worn)";

        }

        activeDetails.gear = tempGear;

        // Items missing from the equipment catalog are silently left out. A quantity above one
        // adds a prefix such as "3x ". The comma check keeps the list clean whether or not armor
        // text came first.
        for (String profileKey : petDefinition.getHashMapProfileEquipment().keySet()) {
            EquipmentInformation equipmentInformation =
                    petControl.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().get(profileKey);

            if (equipmentInformation != null) {
                String text = "";
                if (petDefinition.getHashMapProfileEquipment().get(profileKey).getQuantity() > 1) {
                    text += Integer.toString(petDefinition.getHashMapProfileEquipment().get(
                            profileKey).getQuantity()) + "x ";
                }

                text += equipmentInformation.getEquipmentName();

                if (activeDetails.gear.length() > 0) activeDetails.gear += ", ";

                activeDetails.gear += text;
            }
        }
    }

    /**
     * Starts from the report's land speed and adds each extra movement mode only when present. For
     * example, land 20 with climb 20 gives "20 ft. Climb: 20 ft.". Fly speed comes from the report
     * as text and is skipped when it reads "None".
     */
    private void setSpeed() {

        activeDetails.speed = Integer.toString(petReport.getSpeed()) + " ft.";
        if (!(petReport.getFlySpeed().equals("None"))) activeDetails.speed += " Fly: " + petReport.getFlySpeed();
        if (familiarInformation.burrow > 0)
            activeDetails.speed += " Burrow: " + Integer.toString(familiarInformation.burrow) + " ft.";
        if (familiarInformation.climb > 0)
            activeDetails.speed += " Climb: " + Integer.toString(familiarInformation.climb) + " ft.";
        if (familiarInformation.swim > 0)
            activeDetails.speed += " Swim: " + Integer.toString(familiarInformation.swim) + " ft.";
        if (familiarInformation.jet > 0)
            activeDetails.speed += " jet: " + Integer.toString(familiarInformation.jet) + " ft.";
    }

    /**
     * Gets the total bonus for a skill
     *
     * @param skill
     * @return Total skill number */
    private int getSkillTotal(String skill) {
        // Total is ranks + ability modifier + misc. For example, 2 ranks in a class skill with a
        // 14 in the relevant ability and no other bonuses gives 2 + 2 + 3 = 7.
        PetReportSkills petReportSkills = new PetReportSkills(petControl, petReport);
        int total;

        int armorMod;

        // The armor penalty is used only when the export flag asks for it. The "Creeping" armor
        // effect cancels it for Stealth alone.
        if (petControl.petFlags.applyCheckPenaltyOnExport) {
            armorMod = petReport.getArmorProficiencyPenalty();

            if (petDefinition.getArmorDefinition() != null) {
                if (skill.equals(Skills.STEALTH) && petDefinition.getArmorDefinition().getListEffects().contains(
                        "Creeping")) armorMod = 0;
            }
        } else {
            armorMod = 0;
        }


        int ranks = petReport.getSkillRanks(skill);

        int classSkillBonus = 0;

        // The +3 class skill bonus requires at least one rank.
        if (ranks > 0 && petReportSkills.listClassSkills.contains(skill)) classSkillBonus = 3;

        int statMod;
        int statRef = getSkillStatRef(skill);

        if (petControl.getDataControl().staticData.hashMapSkillInformation.containsKey(skill)) {
            statMod = getAbilityScoreBonus(petReport.getAbilityScoresEquipped()[statRef]);
        } else {
            statMod = 0;
        }

        //Intimidating prowess
        if (skill.equals(Skills.INTIMIDATE) && petReport.getListAllFeats().contains("Intimidating Prowess")) {
            // Intimidating Prowess adds the modifier of ability slot 0 on top of the skill's usual
            // ability.
            statMod += getAbilityScoreBonus(petReport.getAbilityScoresEquipped()[0]);
        }

        int misc = classSkillBonus + petReportSkills.getSkillMisc(skill, petReport.getPetEquipmentReport());

        // The armor penalty is subtracted only for skills keyed to ability slot 0 or 1.
        if (statRef == 0 || statRef == 1) {
            misc -= armorMod;
        }

        total = ranks + statMod + misc;

        return total;
    }

    /**
     * Returns the ability slot used by a skill. For a pet whose size value is below 1, Climb and
     * Swim switch to slot 1 instead of the skill's listed slot.
     */
    private int getSkillStatRef(String skill) {

        if (petControl.getPetReport().getSize() < 1) {
            if (skill.equals(Skills.CLIMB) || skill.equals(Skills.SWIM)) return 1;
        }
        return petControl.getDataControl().staticData.hashMapSkillInformation.get(
                skill).getRelevantStatRef();
    }


    /**
     * Gets the ability score bonus or penalty for an ability score
     * @param statTotal
     * @return a statMod (E.g. -1 for ability score of 9) */
    private int getAbilityScoreBonus(int statTotal) {
        // Rounding up (s-11)/2 gives the usual halves: 9 gives -1, 10 and 11 give 0, 12 gives 1,
        // and 14 gives ceil(1.5) = 2.
        return (int) (Math.ceil((double) (statTotal - 11) / 2));
    }
}
