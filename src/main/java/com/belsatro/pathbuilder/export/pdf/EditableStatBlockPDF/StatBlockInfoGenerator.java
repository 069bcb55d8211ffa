/*
 * Builds a StatBlockInfo record of display strings and link maps for one character at one level
 * index, taking every figure from report classes and managers reached through MainActivity.
 * getStatBlockInfo copies the export options from the ExportBundle into fields, creates a new
 * StatBlockInfo, then fills it section by section: top summary, defense, offense (which also
 * gathers spells), statistics, special abilities, equipment and description. Each add method reads
 * levelArrayPos, headbandSkill and mainActivity from fields rather than parameters, so those
 * fields must be set before any of them runs. A helper also turns a feat name into an underlined,
 * hyperlinked PDF Chunk.
 */
package com.belsatro.pathbuilder.export.pdf.EditableStatBlockPDF;

import com.lowagie.text.Chunk;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfAction;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionBrowser;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.characterReports.DamageReductionReport;
import com.belsatro.pathbuilder.characterReports.HitPointsReport;
import com.belsatro.pathbuilder.characterReports.InitiativeReport;
import com.belsatro.pathbuilder.characterReports.MovementReport;
import com.belsatro.pathbuilder.characterReports.SizeReport;
import com.belsatro.pathbuilder.characterReports.SkillReport;
import com.belsatro.pathbuilder.characterReports.armor.ArmorClassReport;
import com.belsatro.pathbuilder.characterReports.attacks.WeaponReport;
import com.belsatro.pathbuilder.characterReports.combatManeuvers.CombatManeuverBonus;
import com.belsatro.pathbuilder.characterReports.combatManeuvers.CombatManeuverDefense;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.characterReports.saves.SavesFortReport;
import com.belsatro.pathbuilder.characterReports.saves.SavesReflexReport;
import com.belsatro.pathbuilder.characterReports.saves.SavesWillReport;
import com.belsatro.pathbuilder.characterReports.specials.ExportSpecialsAndLinks;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.characterReports.spells.ActualKnownSpellsAtCasterLevelReport;
import com.belsatro.pathbuilder.characterReports.spells.ActualPreparedSpellSlotsAtCasterLevelReport;
import com.belsatro.pathbuilder.characterReports.spells.CastableSpellsPerDayReport;
import com.belsatro.pathbuilder.characterReports.spells.SpellReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.dataItems.SpellInformation;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.dataholders.EquipmentHolder;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.data.dataholders.SpellSlot;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds per-call state, so one instance serves one export at a time; each getStatBlockInfo call
 * overwrites every field it uses.
 */
public class StatBlockInfoGenerator {

    private MainActivity mainActivity;
    /**
     * Index into per-level arrays such as the BAB array and the caster class level arrays;
     * addStatistics also uses levelArrayPos + 1 as the headband skill bonus.
     */
    private int levelArrayPos;
    private boolean includeSpells;
    private boolean includeCompanion;
    /**
     * Read at indexes 0 to 2 in addStatistics, so it must hold at least three entries; null
     * entries are skipped there.
     */
    private String[] headbandSkill;
    private Font bold;
    private Font blackText;
    private Font blueLinkText;
    /**
     * Reused: set to the Perception report in addTopSummary, then replaced by each skill's report
     * in addStatistics.
     */
    private SkillReport skillReport;
    /**
     * The result under construction; every add method writes into this object.
     */
    private StatBlockInfo statBlockInfo;
    private ExportBundle exportBundle;

    public StatBlockInfoGenerator() {
    }

    /**
     * Entry point: the add calls below rely on the fields set first, and their order only decides
     * which section is filled first, since each writes separate StatBlockInfo fields.
     */
    public StatBlockInfo getStatBlockInfo(MainActivity mainActivity, ExportBundle exportBundle) {
        this.mainActivity = mainActivity;

        this.levelArrayPos = exportBundle.getLevelArrayPos();
        this.includeSpells = exportBundle.isIncludeSpells();
        this.includeCompanion = exportBundle.isIncludeCompanion();
        this.headbandSkill = exportBundle.getHeadbandSkill();
        this.exportBundle = exportBundle;

        // A fresh object per call, so a StatBlockInfo returned earlier is not changed by a later
        // export.
        statBlockInfo = new StatBlockInfo();

        statBlockInfo.nameTitle = mainActivity.getCharacterManager().getCharName();

        addTopSummary();
        addDefense();
        addOffense();
        addStatistics();
        addSpecialAbilities();
        addEquipment();
        addDescription();

        return statBlockInfo;
    }

    private void addTopSummary() {
        // Mini-Stats Right
        String alignmentSize = mainActivity.getCharacterManager().getAlignment() + " ";
        // Joins alignment and size with one space, for example an alignment "LN" and size "Medium"
        // give "LN Medium".
        alignmentSize += new SizeReport(mainActivity.getDataControl(), levelArrayPos).getSizeString();

        String raceLevels = mainActivity.getCharacterManager().getRace() + " ";

        // Lists each class with a level above zero at this index, skipping the one named "Core
        // Class"; a level-5 class "Wizard" after race "Elf" yields "Elf Wizard 5; ", so the text
        // keeps a trailing separator.
        for (ClassOutline classOutline : mainActivity.getDataControl().tempData.getHashMapClasses().values()) {
            if (classOutline.getClassLevelAtCharacterLevel(levelArrayPos) > 0) {
                if (!classOutline.getClassName().equals("Core Class"))
                    raceLevels += classOutline.getClassName() + " " + Integer.toString(classOutline.getClassLevelAtCharacterLevel(levelArrayPos)) + "; ";
            }
        }

        // The VMC text is appended after that trailing "; ", inside parentheses.
        if (mainActivity.getCharacterManager().isVmcEnabled()) {
            raceLevels += " (VMC " + mainActivity.getCharacterManager().getVMC() + ")";
        }

        String init = Integer.toString(new InitiativeReport(mainActivity, levelArrayPos).getInitiativeTotal());

        String senses = "";
        // Each of the three vision specials is checked on its own and adds " Name; " when present,
        // so any mix of them can appear.
        if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Darkvision", levelArrayPos)) {
            senses += " Darkvision; ";
        }
        if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Low-light vision", levelArrayPos)) {
            senses += " Low-light vision; ";
        }
        if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("See in Darkness", levelArrayPos)) {
            senses += " See in Darkness; ";
        }

        skillReport = new SkillReport(mainActivity, Skills.PERCEPTION, levelArrayPos, headbandSkill, true);
        // Perception is always appended, even when no vision special matched, so senses is never
        // empty.
        senses += " Perception: +" + Integer.toString(skillReport.getTotal());

        statBlockInfo.alignmentSize = alignmentSize;
        statBlockInfo.raceLevels = raceLevels;
        statBlockInfo.init = init;
        statBlockInfo.senses = senses;
    }

    private void addDefense() {
        // Whole, touch and flat-footed AC are read as separate fields of one report, and the
        // breakdown text is passed through unchanged.
        ArmorClassReport acReport = new ArmorClassReport(mainActivity, exportBundle.getLevelArrayPos());
        statBlockInfo.ac = Integer.toString(acReport.armorClass);
        statBlockInfo.acTouch = Integer.toString(acReport.touchArmorClass);
        statBlockInfo.acFlat = Integer.toString(acReport.flatArmorClass);
        statBlockInfo.acCalcs = acReport.armorCalculations;

        // hit points
        HitPointsReport hpReport = new HitPointsReport(mainActivity);
        int hp = hpReport.getActualHP(true, levelArrayPos);
        statBlockInfo.hitPoints = Integer.toString(hp);

        // Damage Reduction
        int damageReduction = new DamageReductionReport(mainActivity, levelArrayPos).damageReduction;
        // Only positive reduction is written, as for example 5 giving "5/-"; otherwise
        // damageReduction keeps whatever StatBlockInfo starts with.
        if (damageReduction > 0) {
            statBlockInfo.damageReduction = Integer.toString(damageReduction) + "/-";
        }

        // Saving Throws
        int fort = new SavesFortReport(mainActivity, levelArrayPos).calculateFortTotal();
        int reflex = new SavesReflexReport(mainActivity, levelArrayPos).calculateReflexTotal();
        int will = new SavesWillReport(mainActivity, levelArrayPos).calculateWillTotal();

        statBlockInfo.fort = Integer.toString(fort);
        statBlockInfo.reflex = Integer.toString(reflex);
        statBlockInfo.will = Integer.toString(will);
    }


    private void addOffense() {
        String melee = "";
        String range = "";

        // Walks the weapon definitions for this level; each key is both the map key and the id
        // handed to WeaponReport.
        for (int keyInt: mainActivity.getCharacterManager().getHashMapWeaponDefinitions(levelArrayPos).keySet()) {
            WeaponReport weaponReport = new WeaponReport(mainActivity, keyInt);
            WeaponDefinition weaponDefinition = mainActivity.getCharacterManager().getHashMapWeaponDefinitions(levelArrayPos).get(keyInt);
            // The weapon details are looked up by base weapon name, and the category check below
            // needs a non-null result for every defined weapon.
            WeaponInformation thisWeapon = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponDefinition.getWeaponName());

            String weaponAttackTextBuilt = "";

            // A custom name, when set, replaces the base weapon name in the line.
            if (weaponDefinition.getCustomName() != null) {
                weaponAttackTextBuilt += weaponDefinition.getCustomName();
            } else {
                weaponAttackTextBuilt += weaponDefinition.getWeaponName();
            }
            weaponAttackTextBuilt += " " + weaponReport.getWeaponAttackString(levelArrayPos);
            // Produces "Name attack (damage critical)", for example a name, "+7", "1d8+3" and
            // "19-20/x2" give "Name +7 (1d8+3 19-20/x2)".
            weaponAttackTextBuilt += " (" + weaponReport.getWeaponDamageString(levelArrayPos) + " " + weaponReport.getCriticalStringStatBlock(levelArrayPos) + ")";

            // Categories above 2 go to the ranged list and all others to melee; each entry ends in
            // ", ", so both strings keep a trailing separator.
            if (thisWeapon.getCategory() > 2) {
                range += weaponAttackTextBuilt + ", ";
            } else {
                melee += weaponAttackTextBuilt + ", ";
            }
        }

        MovementReport movementReport = new MovementReport(mainActivity, levelArrayPos);

        // Uses the base speed adjusted for armor, shown in feet.
        statBlockInfo.speed = Integer.toString(movementReport.getBaseSpeedWithArmor()) + " ft.";
        statBlockInfo.melee = melee;
        statBlockInfo.ranged = range;

        // Spells
        addSpellsIfAvailable();
    }

    /**
     * Returns "(Deadly Aim) " when the Power Attack feat is absent at this level or the weapon
     * category is 3 to 5, and "(Power Attack) " only when the feat is present and the category is
     * outside that range.
     */
    private String getPowerAttackContext(WeaponDefinition weaponDefinition, int levelArrayPos) {
        WeaponInformation thisWeapon = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponDefinition.getWeaponName());
        String powerAttack = "(Power Attack) ";

        FeatReport featReportMain = new FeatReport(mainActivity.getDataControl());

        // The feat check comes first, so without Power Attack the weapon category is never
        // consulted.
        if (!featReportMain.hasFeatByLevel(levelArrayPos, null, "Power Attack")) {
            powerAttack = "(Deadly Aim) ";
        } else {
            if (thisWeapon.getCategory() >= 3 && thisWeapon.getCategory() <= 5) {
                powerAttack = "(Deadly Aim) ";
            } else {
                powerAttack = "(Power Attack) ";
            }
        }

        return powerAttack;
    }

    /**
     * Builds the per-day label for one spell level: level 0 ignores spellSlots and reads "0th (at
     * will)- ", levels 1 to 3 get their own suffixes, and others get "th", so level 4 with 3 slots
     * gives "4th (3/day)- ".
     */
    private String getAppropriateEndingSpon(int spellCasterLevel, int spellSlots) {
        String ending = "";

        // Used for both spontaneous and prepared casters despite the name.
        switch (spellCasterLevel) {
            case 0:
                ending += "0th (at will)- ";
                break;
            case 1:
                ending += "1st" + " (" + Integer.toString(spellSlots) + "/day)- ";
                break;
            case 2:
                ending += "2nd" + " (" + Integer.toString(spellSlots) + "/day)- ";
                break;
            case 3:
                ending += "3rd" + " (" + Integer.toString(spellSlots) + "/day)- ";
                break;
            default:
                ending += Integer.toString(spellCasterLevel) + "th" + " (" + Integer.toString(spellSlots) + "/day)- ";
        }
        return ending;
    }

    private void addStatistics() {
        AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(), levelArrayPos, true);

        // Statistics (Ability Scores)
        for (int i = 0; i < 6; i++) {
            statBlockInfo.abilityScores[i] = abilityScoreReport.getAbilityTotal(i);
        }
        // BAB
        CombatManeuverBonus cmbReport = new CombatManeuverBonus(mainActivity, levelArrayPos);
        CombatManeuverDefense cmdReport = new CombatManeuverDefense(mainActivity, levelArrayPos);

        // BAB is read straight from the per-level array and always prefixed with " +".
        statBlockInfo.baseAttack = " +" + Integer.toString(mainActivity.getDataControl().tempData.getBAB()[levelArrayPos]);
        statBlockInfo.cmb = Integer.toString(cmbReport.getCombatManeuverBonusTotal());
        statBlockInfo.cmd = Integer.toString(cmdReport.getCombatManeuverDefenseTotal());

        List<String> allFeatsAlphabetizedList = mainActivity.getFeatsManager().getAllFeatsWithExtraDetailAsList(levelArrayPos);
        for (String featName : allFeatsAlphabetizedList) {
            // The link is looked up by the text before the first colon, so "Weapon Focus:
            // Longsword" links the "Weapon Focus" page, while the map key keeps the full string.
            String featLink = new ActionBrowser(mainActivity, mainActivity.getDataControl()).getFeatURL(featName.split(":")[0]);
            statBlockInfo.hashMapFeatsWithLinks.put(featName, featLink);
        }

        // Skills
        // Sort Skills
        ArrayList<String> skillsHigherThanZero = new ArrayList<>();
        // Only skills with at least one rank are listed; the total used includes the headband
        // skill choices.
        for (String skillName : mainActivity.getCharacterManager().getHashMapSkills().keySet()) {
            skillReport = new SkillReport(mainActivity, skillName, levelArrayPos, headbandSkill, true);
            if (skillReport.getRanks() > 0) {
                skillsHigherThanZero.add(skillName + " +" + Integer.toString(skillReport.getTotal()) + "; ");
            }
        }
        // Is headband skill?
        for (int i = 0; i < 3; i++) {
            // A headband skill absent from the character's skill map is still listed, with a bonus
            // equal to levelArrayPos + 1, for example index 4 gives "+5".
            if (headbandSkill[i] != null && !mainActivity.getCharacterManager().getHashMapSkills().containsKey(headbandSkill[i])) {
                skillsHigherThanZero.add(headbandSkill[i] + " +" + Integer.toString(levelArrayPos + 1) + "; ");
            }
        }

        // Sorting the finished "Name +N; " strings orders the skills by name, since every entry
        // begins with its skill name.
        Collections.sort(skillsHigherThanZero);

        for (String skillLineItem : skillsHigherThanZero) {
            // Concatenates onto the existing skills value, so each entry keeps its own "; "
            // separator.
            statBlockInfo.skills += skillLineItem;
        }
    }

    private void addSpecialAbilities() {
        // Delegates the whole section; the map of specials and link lists is stored as returned.
        statBlockInfo.hashMapSpecialsAndLinkLists = new ExportSpecialsAndLinks().getHashMapSpecialsAndLinkByCategories(mainActivity, exportBundle.getLevelArrayPos());
    }

    private void addEquipment() {
        // Walks the profile equipment for this level, keyed by equipment name.
        for (String equipmentName : mainActivity.getDataControl().getCharacterManager().getHashMapProfileEquipment(levelArrayPos).keySet()) {
            EquipmentInformation equipmentInfo = mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().get(equipmentName);
            // Items with no loaded definition are left out of the stat block.
            if (equipmentInfo != null) {
                EquipmentHolder equipmentHolder = mainActivity.getDataControl().getCharacterManager().getHashMapProfileEquipment(levelArrayPos).get(equipmentName);
                String itemRef = equipmentInfo.getRef();
                // A reference without "www" is replaced by a general magic items link, so every
                // listed item carries a link.
                if (!itemRef.contains("www")) {
                    itemRef = "http://www.d20pfsrd.com/magic-items/";
                }

                String actualEquipmentName = "";
                // A quantity above 1 adds a prefix, for example 3 gives "3x Rope"; a single item
                // shows its name only.
                if (equipmentHolder.getQuantity() > 1) {
                    actualEquipmentName = Integer.toString(equipmentHolder.getQuantity()) + "x ";
                }
                actualEquipmentName += equipmentInfo.getEquipmentName();
                // The display name is the map key, so a later item with the same display name
                // replaces the earlier link.
                statBlockInfo.hashMapEquipmentWithLinks.put(actualEquipmentName, itemRef);
            }
        }
    }

    private void addDescription() {
        statBlockInfo.description = mainActivity.getCharacterManager().getBuildDescription();
    }

    private void addSpellsIfAvailable() {
        // Only caster classes are visited here.

        for (String classNameSpell : mainActivity.getClassManager().getHashMapCasterClasses().keySet()) {
            StatBlockInfoCaster statBlockInfoCaster = new StatBlockInfoCaster();

            // The caster class map holds one level per level index; this reads the level at the
            // exported index.
            int classLevel = mainActivity.getClassManager().getHashMapCasterClasses().get(classNameSpell)[levelArrayPos];
            // The per-day report is built before the checks below and shared by both branches for
            // the slot counts.
            CastableSpellsPerDayReport perDayCasts = new SpellReport(mainActivity).getCastableSpellsPerDayReport(classNameSpell, levelArrayPos, true);
            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(classNameSpell);

            if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey(classNameSpell)) {
                if (classLevel > 0) {
                    // Formats caster level and concentration, for example 5 and 8 give "(CL 5;
                    // concentration +8)".
                    statBlockInfoCaster.casterLevelConcentration = "(CL " + Integer.toString(mainActivity.getSpellManager().getCasterLevel(classNameSpell, levelArrayPos)) + "; concentration +" + Integer.toString(mainActivity.getSpellManager().getConcentrationScore(classNameSpell, levelArrayPos)) + ")";

                    // Is it spontaneous?
                    if (classOutline.isSpontaneousCaster() && !classNameSpell.equals("Arcanist")) {
                        statBlockInfoCaster.spontaneous = true;
                        ArrayList<Integer> allCastableSpellLevels = new SpellReport(mainActivity).getKnownSpellsPerDayReport(classNameSpell, levelArrayPos).getListSpellLevels();
                        // Spell levels are sorted highest first, so the block lists the top level
                        // before lower ones.
                        Collections.sort(allCastableSpellLevels, Collections.reverseOrder());

                        for (int spellLevel : allCastableSpellLevels) {
                            statBlockInfoCaster.hashMapPerDayStrings.put(spellLevel, getAppropriateEndingSpon(spellLevel, perDayCasts.getCastableSpellsPerDayAtSpellLevel(spellLevel)));
                            ActualKnownSpellsAtCasterLevelReport spellsKnownReport = new ActualKnownSpellsAtCasterLevelReport(mainActivity, classNameSpell, levelArrayPos, spellLevel);
                            ArrayList<String> spellList = spellsKnownReport.getListAllSpellsKnown();
                            for (String spellName : spellList) {
                                // Empty names and names with no loaded spell definition are
                                // skipped, so only defined spells get a line.
                                if (spellName.length() > 0) {
                                    String spellLink = mainActivity.getSpellManager().getSpellURL(spellName);
                                    SpellInformation spellInformation = mainActivity.getDataControl().getSpellLoader().getHashMapSpells().get(spellName);
                                    if (spellInformation != null) {
                                        // The DC is computed with no spell slot and the final flag
                                        // false, as known spells have no prepared slot.
                                        statBlockInfoCaster.addSpell(spellLevel, spellName, spellLink, " (DC " + Integer.toString(mainActivity.getSpellManager().getSpellDC(spellLevel, spellName, null, levelArrayPos, classNameSpell, false)) + ")");
                                    }
                                }
                            }
                        }
                    } else {
                        // Prepared casters list the spell levels of the prepared slot report
                        // instead of known spells.
                        ArrayList<Integer> allCastableSpellLevels = new SpellReport(mainActivity).getPreparedSpellsPerDayReport(classNameSpell, levelArrayPos, true).getListSpellLevels();
                        Collections.sort(allCastableSpellLevels, Collections.reverseOrder());

                        for (int spellLevel : allCastableSpellLevels) {
                            statBlockInfoCaster.hashMapPerDayStrings.put(spellLevel, getAppropriateEndingSpon(spellLevel, perDayCasts.getCastableSpellsPerDayAtSpellLevel(spellLevel)));
                            ActualPreparedSpellSlotsAtCasterLevelReport preparedSpellsCasterLevel = new ActualPreparedSpellSlotsAtCasterLevelReport(mainActivity, classNameSpell, levelArrayPos, spellLevel);
                            ArrayList<String> spellList = preparedSpellsCasterLevel.getListAllSpellNames();
                            for (String spellName : spellList) {
                                if (spellName.length() > 0) {
                                    String spellLink = mainActivity.getSpellManager().getSpellURL(spellName);
                                    SpellInformation spellInformation = mainActivity.getDataControl().getSpellLoader().getHashMapSpells().get(spellName);
                                    if (spellInformation != null) {
                                        // The DC uses the prepared slot for this spell name, with
                                        // the final flag true.
                                        SpellSlot currentSpellSlot = preparedSpellsCasterLevel.getHashMapSpellSlots().get(spellName);
                                        statBlockInfoCaster.addSpell(spellLevel, spellName, spellLink, " (DC " + Integer.toString(mainActivity.getSpellManager().getSpellDC(spellLevel, spellName, currentSpellSlot, levelArrayPos, classNameSpell, true)) + ")");
                                    }
                                }
                            }
                        }
                    }
                    statBlockInfo.hashMapCasters.put(classNameSpell, statBlockInfoCaster);
                }
            }
        }
    }

    /**
     * Builds a feat entry as an underlined link followed by a "; " separator, using the same
     * text-before-colon rule as addStatistics for the URL.
     */
    private void addFeatChunkWithLink(Paragraph paragraph, String featName) {
        String featLink = new ActionBrowser(mainActivity, mainActivity.getDataControl()).getFeatURL(featName.split(":")[0]);
        Chunk regChunk = new Chunk(featName, blueLinkText);
        // Underline thickness 1 placed 1 unit below the baseline.
        regChunk.setUnderline(1f, -1f);
        try {
            // If the URL cannot be parsed, the stack trace is printed and the chunk is still
            // added, without a link action.
            regChunk.setAction(new PdfAction(new URL(featLink)));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        paragraph.add(regChunk);
        // The separator chunk has no font of its own, so it is not styled as a link.
        paragraph.add(new Chunk("; "));
    }
}
