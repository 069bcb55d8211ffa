/*
 * Builds an editable PDF stat block for a pet from its definition and its computed report, both
 * taken from the shared PetControl. The constructor caches the definition, the report and an
 * equipment report. exportPet then fills a StatBlockInfo row by row and hands it to
 * EditableStatBlock, which writes it into the supplied document. Along the way it calls helpers
 * for skill totals, feat links, companion attacks, eidolon weapons and evolutions. The eidolon
 * weapon helper appends to the melee text that the companion attack helper has just set, so the
 * two must run in that order.
 */
package com.belsatro.pathbuilder.pets.petExport;

import android.util.Log;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.CompanionAttackInformation;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.SpecialAndLinkList;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;
import com.belsatro.pathbuilder.export.pdf.EditableStatBlockPDF.EditableStatBlock;
import com.belsatro.pathbuilder.export.pdf.EditableStatBlockPDF.StatBlockInfo;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.CompanionWeaponDefinition;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EvolutionSelection;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.PetDefinition;
import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.PetCompanionAttackReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetEquipmentReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetReportSkills;
import com.belsatro.pathbuilder.pets.petReports.subreports.petWeapons.PetWeaponReport;

/**
 * Every export reads the definition and report references captured at construction, so a new
 * instance is needed if PetControl later hands out different objects.
 */
public class PetStatBlockExport
{
    // Vars
    private PetControl petControl;
    private PetDefinition petDefinition;
    private PetReport petReport;
    private PetEquipmentReport petEquipmentReport;

    /**
     * The equipment report is built once here and reused by every getSkillBonus call during later
     * exports.
     */
    public PetStatBlockExport(PetControl mainPetControl)
    {
        petControl = mainPetControl;
        petDefinition = mainPetControl.getPetDefinition();
        petReport = mainPetControl.getPetReport();
        petEquipmentReport = new PetEquipmentReport(petControl);
    }

    /**
     * Rows are filled first and the PDF is written only by the final EditableStatBlock call, so a
     * DocumentException surfaces after all the text has been assembled.
     */
    public void exportPet(Document pdfExportDocument) throws DocumentException
    {
        // Figure out some text values and then call create stat block
        String bonusTypeText = " animal (" + petDefinition.getAnimalType() + ")";

        // Pet type matching is exact and case-sensitive, and any other type keeps the animal
        // wording; a chained eidolon with base form F gets " eidolon (F)".
        if (petControl.petFlags.petSelection.petType.equals("Unchained Eidolon"))
        {
            bonusTypeText = " unchained eidolon (" + petDefinition.getSubtype() + " " + petDefinition.getBaseForm() + ")";
        }
        else if (petControl.petFlags.petSelection.petType.equals("Chained Eidolon"))
        {
            bonusTypeText = " eidolon (" + petDefinition.getBaseForm() + ")";
        }

        // Now we can start constructing the Stat block
        StatBlockInfo petStatBlock = new StatBlockInfo();

        // Row 0 - Name
        petStatBlock.nameTitle = petDefinition.getName();

        // Row 1
        petStatBlock.raceLevels = "HD: " + Integer.toString(petReport.getHD());
        // bonusTypeText begins with a space, which separates it from the size string.
        petStatBlock.alignmentSize = petReport.getSizeString() + bonusTypeText;
        petStatBlock.init = Integer.toString(petReport.getInitiative());

        // Only specials whose lowercased text contains one of the four vision keywords go into
        // senses, each followed by ";"; the match is by substring, so longer names containing a
        // keyword also qualify.
        for (String s : petReport.getListAllSpecials())
        {
            // Every special is logged at warning level, whether or not it is added to senses.
            Log.w(Constants.TAG, "SPECIAL: " + s);
            if (s.toLowerCase().contains("darkvision") || s.toLowerCase().contains("low-light vision") || s.toLowerCase().contains("see in darkness") ||
                    s.toLowerCase().contains("blind"))
            {
                // Then we should add it
                petStatBlock.senses += " " + s + ";";
            }
        }

        int perceptionBonus = getSkillBonus(Skills.PERCEPTION);
        // The plus sign is added by hand and a negative number brings its own minus, so 5 gives "
        // Perception: +5", 0 gives "+0" and -2 gives "-2".
        petStatBlock.senses += " Perception: " + (perceptionBonus < 0 ? "" : "+") + Integer.toString(perceptionBonus);

        // Row 2
        petStatBlock.ac = Integer.toString(petReport.getTotalAC());
        petStatBlock.acTouch = Integer.toString(petReport.getTouchAC());
        petStatBlock.acFlat = Integer.toString(petReport.getFlatAC());
        // The armor breakdown is wrapped in parentheses with a leading space, so it can follow the
        // AC figures directly.
        petStatBlock.acCalcs = " (" + petReport.getArmorCalculation() + ")";

        // Row 3 HP FORT ref will
        petStatBlock.hitPoints = Integer.toString(petReport.getHitPoints());
        petStatBlock.fort = Integer.toString(petReport.getFort());
        petStatBlock.reflex = Integer.toString(petReport.getReflex());
        petStatBlock.will = Integer.toString(petReport.getWill());

        // Row 4 Speed
        petStatBlock.speed = Integer.toString(petReport.getSpeed()) + " ft.";

        // Check if we have any flying capability
        if (!petReport.getFlySpeed().equals("None"))
        {
            // The fly text is appended only when the report's fly speed is anything other than the
            // exact string "None".
            petStatBlock.speed += " Fly: " + petReport.getFlySpeed();
        }

        // Row 5 - Melee _ need to fit it all in 1 label. and if its an eidolon it might be big

        addAnimalCompanionWeaponDetails(petStatBlock);

        // Check if we are an eidolon and do the additional melee calculations
        if (petControl.petFlags.petSelection.petType.equals("Unchained Eidolon") ||
                petControl.petFlags.petSelection.petType.equals("Chained Eidolon"))
        {
            // were an eidolon add all those weapons
            addEidolonWeaponDetails(petStatBlock);
        }

        // Row 6 ability scores
        for (int i = 0; i < 6; i++)
        {
            // The six equipped scores are copied in the report's index order, which is the same
            // order getSkillBonus indexes into.
            petStatBlock.abilityScores[i] = petReport.getAbilityScoresEquipped()[i];
        }

        // Row 7 - Base Atk CMB cmd
        petStatBlock.baseAttack = " +" + Integer.toString(petReport.getBAB());
        // Base attack is always written with " +", even for a negative value, while CMB and CMD
        // are written as bare numbers.
        petStatBlock.cmb = Integer.toString(petReport.getCMBTotal());
        petStatBlock.cmd = Integer.toString(petReport.getCMDTotal());

        // Row 9 - Feats
        for (String feat : petReport.getListAllFeats())
        {
            // The map key is the full feat text, but the link lookup uses only the part before the
            // first colon, so "Weapon Focus: bite" is looked up as "Weapon Focus". Text with no
            // colon is used whole.
            String ref = getFeatURL(feat.split(":")[0]);
            // Because the feats go into a hash map, duplicate feat strings collapse into one
            // entry.
            petStatBlock.hashMapFeatsWithLinks.put(feat, ref);
        }

        // Row 10 - skills
        for (String skill : petReport.getHashMapSkillRanks().keySet())
        {
            // Only skills that have an entry in the rank map are listed. Each total is recomputed
            // through getSkillBonus, which builds a fresh PetReportSkills on every call.
            int skillBonus = getSkillBonus(skill);
            // Skills are written as "Name +N; " or "Name -N; ", and every entry, including the
            // last, ends with "; ".
            petStatBlock.skills += skill + (skillBonus < 0 ? " " : " +") + Integer.toString(skillBonus) + "; ";
        }

        // Row 11 - Special Abilities and tricks
        SpecialAndLinkList specialList = new SpecialAndLinkList();
        for (String s : petReport.getListAllSpecials())
        {
            // Report specials and awarded specials share the same link map, and any special
            // without an entry gets the default companion page.
            String link = petControl.petTempData.getHashMapSpecialURLs().get(s);
            // Make sure we have a link.  This might not be the correct link
            if (link == null)
            {
                link = "http://www.d20pfsrd.com/classes/core-classes/druid/animal-companions";
            }

            specialList.addSpecialAndLink(s, link);
        }
        for (String s : petControl.petTempData.getListAwardedSpecials())
        {
            String link = petControl.petTempData.getHashMapSpecialURLs().get(s);
            if (link == null)
            {
                link = "http://www.d20pfsrd.com/classes/core-classes/druid/animal-companions";
            }

            specialList.addSpecialAndLink(s, link);
        }
        // Both loops fill the same list, so report specials and awarded specials appear together
        // under "General", report ones first.
        petStatBlock.hashMapSpecialsAndLinkLists.put("General", specialList);

        // The Tricks section exists only when at least one trick is stored; the trick text comes
        // from the map values, and every trick gets the same link.
        if (!petDefinition.getHashMapTricks().isEmpty())
        {
            SpecialAndLinkList trickList = new SpecialAndLinkList();
            for (String s : petDefinition.getHashMapTricks().values())
            {
                trickList.addSpecialAndLink(s, "http://www.d20pfsrd.com/skills/handle-animal");
            }
            petStatBlock.hashMapSpecialsAndLinkLists.put("Tricks", trickList);
        }

        // This helper runs for every pet type and adds an "Evolutions" section only when there is
        // at least one evolution.
        addEidolonEvolutions(petStatBlock);

        // armorText stays empty unless an armor definition exists, and it is only used inside the
        // matching null check below.
        String armorText = "";
        // Row 12 - equipment armor
        if (petDefinition.getArmorDefinition() != null)
        {
            ArmorDefinition armor = petDefinition.getArmorDefinition();

            // The "Armor: " prefix appears only when a material other than "None" is set;
            // otherwise the text starts with the armor name.
            if (!armor.getMaterial().equals("None"))
            {
                armorText += "Armor: " + armor.getMaterial() + " ";
            }

            armorText += armor.getArmorName();

            // An enhancement value of 1 means masterwork, and n above 1 is shown as +(n-1), so 3
            // prints " +2". Zero adds nothing.
            if (armor.getEnhancementBonus() == 1)
            {
                armorText += " (Masterwork)";
            }
            else if (armor.getEnhancementBonus() > 1)
            {
                armorText += " +" + Integer.toString(armor.getEnhancementBonus() - 1);
            }
            if (!armor.isWorn())
            {
                // The not-worn marker comes last, after the enhancement text.
                armorText += " (Not worn)";
            }
        }

        // The equipment map is cleared before filling, then armor goes in first, followed by gear.
        petStatBlock.hashMapEquipmentWithLinks.clear();
        if (petDefinition.getArmorDefinition() != null)
        {
            petStatBlock.hashMapEquipmentWithLinks.put(armorText, "http://www.d20pfsrd.com/equipment---final/armor");
        }

        // Row 13 - gear
        for (String item : petDefinition.getHashMapProfileEquipment().keySet())
        {
            // Profile items that the equipment loader does not define are skipped with no entry.
            EquipmentInformation eInfo = petControl.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().get(item);
            if (eInfo != null)
            {
                String ref = eInfo.getRef();
                String name = "";
                // The quantity prefix appears only for quantities above 1, so a quantity of 3
                // gives "3x " plus the name.
                if (petDefinition.getHashMapProfileEquipment().get(item).getQuantity() > 1)
                {
                    name += (petDefinition.getHashMapProfileEquipment().get(item).getQuantity() + "x ");
                }
                name += eInfo.getEquipmentName();

                // The map is keyed by display text, so two items that produce the same name and
                // quantity collapse into one link.
                petStatBlock.hashMapEquipmentWithLinks.put(name, ref);
            }
        }

        // Create the editable statblock
        EditableStatBlock editableStatBlock = new EditableStatBlock(petStatBlock);
        // The stat block is complete at this point; this call is what writes it into the caller's
        // document.
        editableStatBlock.exportEditablePDF(pdfExportDocument);
    }

    /**
     * Returns ranks + ability modifier + miscellaneous + class-skill bonus. For example, 4 ranks
     * in a class skill with a score of 14 (modifier 2) and misc 1 gives 4 + 2 + 1 + 3 = 10.
     */
    private int getSkillBonus(String skillName)
    {
        PetReportSkills petReportSkills = new PetReportSkills(petControl, petReport);
        int ap = 0;
        // The armor penalty applies only when the export flag asks for it; otherwise ap stays 0.
        if (petControl.petFlags.applyCheckPenaltyOnExport)
        {
            ap = petReport.getArmorProficiencyPenalty();
            // But if we are stealth, if we have creeping, then remove the ap.
            if (petDefinition.getArmorDefinition() != null)
            {
                // Stealth with armor carrying the "Creeping" effect drops the penalty, even when
                // the flag is set.
                if (skillName.equals(Skills.STEALTH) && petDefinition.getArmorDefinition().getListEffects().contains("Creeping"))
                {
                    ap = 0;
                }
            }
        }

        int skillPoints = 0;

        if (petReport.getHashMapSkillRanks().containsKey(skillName))
            skillPoints = petReport.getHashMapSkillRanks().get(skillName);

        // The +3 applies only when the skill has at least one rank and is in the pet's class skill
        // list.
        int classSkillBonus = skillPoints > 0 && petReportSkills.listClassSkills.contains(skillName) ? 3 : 0;

        // Get the modifier for the ability
        int statBonus = 0;
        // First we have to find out what the skill is based on
        int ref = petControl.getDataControl().staticData.hashMapSkillInformation.get(skillName).getRelevantStatRef();


        // Only use the stat if the skill is defined
        if (petControl.getDataControl().staticData.hashMapSkillInformation.containsKey(skillName))
            statBonus = getAbilityScoreBonus(petReport.getAbilityScoresEquipped()[ref]);

        // Now check if were intim and have intimidating prowess
        if (skillName.equals(Skills.INTIMIDATE))
            if (petReport.getListAllFeats().contains("Intimidating Prowess"))
                statBonus += getAbilityScoreBonus(petReport.getAbilityScoresEquipped()[0]);

        // misc comes from PetReportSkills using the cached equipment report, so equipment bonuses
        // are included here.
        int misc = petReportSkills.getSkillMisc(skillName, petEquipmentReport);

        // ap is subtracted only for skills whose relevant stat index is 0 or 1; skills keyed to
        // the other four scores ignore it.
        if (ref == 0 || ref == 1)
            misc -= ap;

        return skillPoints + statBonus + misc + classSkillBonus;
    }

    // Method for calculating ability scores
    private int getAbilityScoreBonus(int abilityScore)
    {
        // ceil((score - 11) / 2) gives the usual modifier: 14 gives ceil(1.5) = 2, 10 gives
        // ceil(-0.5) = 0, and 8 gives ceil(-1.5) = -1.
        return (int) Math.ceil((abilityScore - 11.0) / 2.0);
    }

    private String getFeatURL(String featName)
    {
        // First check to see if it exists in our feat Map, and contains a valid URL
        if (petControl.getDataControl().getFeatLoader().getHashMapFeats().containsKey(featName))
        {
            FeatInformation fInfo = petControl.getDataControl().getFeatLoader().getHashMapFeats().get(featName);

            if (fInfo.getURL() != null && fInfo.getURL().length() > 0)
            {
                if (fInfo.getURL().contains("http://www."))
                    return fInfo.getURL();
            }
        }

        // If that cant find a URL then return the archives of nethys lookup
        return "http://archivesofnethys.com/FeatDisplay.aspx?ItemName=" + featName;
    }

    /**
     * The index i walks the attack strings, the weapon definition map (keyed by integer) and the
     * companion attack list in step, so all three must line up entry for entry. The result
     * replaces any melee text already set.
     */
    private void addAnimalCompanionWeaponDetails(StatBlockInfo petStatBlock)
    {
        // Create our AttackReport
        PetCompanionAttackReport report = new PetCompanionAttackReport(petControl, petReport);

        int i = 0;
        String meleeAttacks = "";
        // The loop runs once per attack string, but each entry is built from the other two
        // collections and the report's indexed strings.
        for (String s : report.getListAnimalAttackString())
        {
            CompanionWeaponDefinition weaponDef = petDefinition.getHashMapWeaponDefinitions().get(i);
            CompanionAttackInformation companionAttackInfo = report.getListCompanionAttacks().get(i);

            // So attack count
            String melee = "";
            // A count prefix such as "2x " appears only when there is more than one attack.
            if (companionAttackInfo.getNumberOfAttacks() > 1)
            {
                melee += Integer.toString(companionAttackInfo.getNumberOfAttacks()) + "x ";
            }

            // Next add the material if we have it defined
            if (weaponDef.getMaterial() != null)
            {
                melee += weaponDef.getMaterial() + " ";
            }

            // Then attack name
            melee += companionAttackInfo.getAttackType();

            // Then any enhancements
            if (weaponDef.getEnhancementBonus() > 1)
            {
                // Enhancement uses the same scheme as armor: 1 means masterwork and n above 1
                // means +(n-1).
                melee += " +" + Integer.toString(weaponDef.getEnhancementBonus() - 1);
            }
            else if (weaponDef.getEnhancementBonus() == 1)
            {
                melee += " (Masterwork)";
            }

            // Then any special effects
            for (String s1 : weaponDef.getListEffects())
            {
                melee += " " + s1;
            }

            // The attack bonus, then damage and critical text inside parentheses, all come from
            // the report for the same index i.
            melee += " " + report.getAttackBonusString(i);

            melee += " (" + report.getDamageString(i);

            melee += " " + report.getCriticalString(i) + ")";

            // Then any extra information
            if (companionAttackInfo.getExtraInfo() != null)
            {
                melee += " " + companionAttackInfo.getExtraInfo();
            }

            // Now add it to the running list
            meleeAttacks += melee + "; ";
            // i advances once per attack, keeping the three sources aligned.
            i++;
        }

        // Now set it in the stat block
        petStatBlock.melee = meleeAttacks;
    }

    /**
     * Scans weapon slots 0 to 6 and skips empty slots. Each weapon is sorted into the melee or
     * ranged text by its loaded category.
     */
    private void addEidolonWeaponDetails(StatBlockInfo petStatBlock)
    {
        String meleeAttacks = "";
        String rangedAttacks = "";
        boolean hasMelee = false;
        boolean hasRanged = false;

        for (int i = 0; i < 7; i++)
        {
            WeaponDefinition wD = petDefinition.getWeaponDefinitions()[i];

            // first check if defined
            if (wD != null)
            {
                // If it is lets get our data
                WeaponInformation wInfo = petControl.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(wD.getWeaponName());
                // The weapon report is built per slot index, so attack, damage and critical text
                // match the slot being described.
                PetWeaponReport weaponReport = new PetWeaponReport(petControl, petReport, i);
                String attackName = "";
                // Next add any flurry information
                if (wD.isFlurryOfBlows())
                {
                    attackName += "(Flurry) ";
                }

                // Then add power attack information
                if (wD.isPowerAttack())
                {
                    attackName += "(Power Attack) ";
                }

                // Now we can actually add the name.  So if this was a custom name then we want to use that as the bage instead
                if (wD.getCustomName() != null)
                {
                    // A custom name replaces the material, enhancement, effects and hand markers,
                    // but the flurry and power attack prefixes are kept.
                    attackName += wD.getCustomName();
                }
                else
                {
                    // Now we can add our material if we have it set
                    if (wD.getMaterial() != null)
                    {
                        attackName += wD.getMaterial() + " ";
                    }

                    attackName += wD.getWeaponName();

                    if (wD.getEnhancementBonus() > 1)
                    {
                        attackName += " +" + Integer.toString(wD.getEnhancementBonus() - 1);
                    }
                    else if (wD.getEnhancementBonus() == 1)
                    {
                        attackName += " (Masterwork)";
                    }
                    // So add our special enhancement list
                    for (String s : wD.getListEffects())
                    {
                        attackName += " " + s;
                    }
                    // Finally lets test if we were Offhand
                    if (wD.isOffHand())
                    {
                        attackName += " (Offhand)";
                    }
                    // or main hand
                    if (wD.isMainHand())
                    {
                        attackName += " (Mainhand)";
                    }
                }

                // The bracketed suffix is added for both custom and built names.
                attackName += " [Attack: " + weaponReport.getWeaponAttackString();
                attackName += " Damage: " + weaponReport.getWeaponDamageString();

                attackName += " " + weaponReport.getCriticalString() + "]";

                // Now we can add our complete total to our listing
                if (wInfo.getCategory() > 2 && (wInfo.getCategory() < 6))
                {
                    // then the weapon is ranged so we need to put it in our ranged list
                    rangedAttacks += attackName + "; ";
                    // Categories 3, 4 and 5 go to the ranged list; every other category goes to
                    // melee.
                    hasRanged = true;
                }
                else
                {
                    meleeAttacks += attackName + "; ";
                    hasMelee = true;
                }
            }
        }

        // If no eidolon weapon is melee, "none" is still appended after any companion attacks
        // already in the melee text.
        if (!hasMelee)
        {
            meleeAttacks += "none";
        }
        if (!hasRanged)
        {
            rangedAttacks += "none";
        }

        // Now set everything as needed
        petStatBlock.melee += meleeAttacks;
        // Unlike melee, ranged is overwritten here; for non-eidolons it keeps whatever default
        // StatBlockInfo gives it.
        petStatBlock.ranged = rangedAttacks;
    }

    private void addEidolonEvolutions(StatBlockInfo petStatBlock)
    {
        // The evolutions section is created if either the chosen or the awarded evolutions are
        // non-empty.
        if (!petDefinition.getHashMapEvolutions().isEmpty() || !petControl.petTempData.getHashMapAwardedEvolutions().isEmpty())
        {
            SpecialAndLinkList evoList = new SpecialAndLinkList();
            for (EvolutionSelection evo : petDefinition.getHashMapEvolutions().values())
            {
                String evolutionText = evo.evolution;
                // Extra information is appended in parentheses only when it is non-empty, so an
                // evolution E with extra X reads "E (X)".
                if (evo.extraInformation.length() > 0)
                    evolutionText += " (" + evo.extraInformation + ")";

                evoList.addSpecialAndLink(evolutionText, "http://www.d20pfsrd.com/classes/unchained-classes/summoner-unchained/eidolons-unchained/");
            }

            // Awarded evolutions are listed after the chosen ones and get the same link.
            for (EvolutionSelection evo : petControl.petTempData.getHashMapAwardedEvolutions().values())
            {
                String evolutionText = evo.evolution;
                if (evo.extraInformation.length() > 0)
                    evolutionText += " (" + evo.extraInformation + ")";

                evoList.addSpecialAndLink(evolutionText, "http://www.d20pfsrd.com/classes/unchained-classes/summoner-unchained/eidolons-unchained/");
            }

            petStatBlock.hashMapSpecialsAndLinkLists.put("Evolutions", evoList);
        }
    }
}
