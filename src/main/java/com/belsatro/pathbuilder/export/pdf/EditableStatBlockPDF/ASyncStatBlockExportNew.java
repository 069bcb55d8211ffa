/*
 * Builds a character stat block PDF on a background thread and then offers it to an outside viewer
 * app. The constructor copies export options from the bundle. onPreExecute shows a progress
 * dialog, doInBackground runs createPDF, and onPostExecute dismisses the dialog. createPDF calls
 * the add methods in a fixed sequence; each one reads character data through the activity and
 * writes text into one shared StatBlockInfo, which EditableStatBlock then writes to the document.
 * Optional spellbook, companion, feat and description sections are appended after that, and the
 * viewer is launched only when no caught error cut the writing short.
 */
package com.belsatro.pathbuilder.export.pdf.EditableStatBlockPDF;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.pdf.PdfWriter;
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
import com.belsatro.pathbuilder.data.dataholders.PetSelection;
import com.belsatro.pathbuilder.data.dataholders.SpellSlot;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.CellElements;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.spellPage.SpellBookNew;
import com.belsatro.pathbuilder.export.pdf.PDFDescription;
import com.belsatro.pathbuilder.export.pdf.PDFFeatInfo;
import com.belsatro.pathbuilder.pets.petExport.PetStatBlockExport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * An AsyncTask with no parameters, progress values or result: progress is used only as a signal to
 * show the out-of-memory toast on the UI thread, and the real output is the PDF file written to
 * the app's files directory.
 */
public class ASyncStatBlockExportNew extends AsyncTask<Void, Void, Void> {

    /**
     * Accumulator for every stat block field; it is created fresh in createPDF and filled by the
     * add methods before EditableStatBlock reads it, so those methods must run before the export
     * call.
     */
    private StatBlockInfo statBlockInfo;
    /**
     * Held weakly so a running export does not keep a closed activity alive; every use must allow
     * for get() returning null once the activity is collected.
     */
    private WeakReference<MainActivity> weakActivity;
    /**
     * Index into per-level arrays such as the BAB array and each caster's class-level array; all
     * reports in this class are computed at this one level.
     */
    private int levelArrayPos;
    private boolean includeSpells, includeCompanion;
    /**
     * Up to three headband skill names, with null in unused slots; passed to every SkillReport and
     * also listed directly in addStatistics.
     */
    private String[] headbandSkill;
    private ProgressDialog progressDialog;
    private Font bold, blackText, blueLinkText;
    /**
     * Shared between addTopSummary, which computes Perception with it, and addStatistics, which
     * overwrites it for each skill; it holds no state that one method needs from the other.
     */
    private SkillReport skillReport;
    /**
     * Kept whole because createPDF reads further flags from it (feats, description, file name)
     * that the constructor does not copy into fields.
     */
    private ExportBundle exportBundle;

    /**
     * Only stores options; no character data is read until doInBackground, so the bundle's values
     * at construction time decide what gets exported.
     */
    public ASyncStatBlockExportNew(MainActivity activity, ExportBundle exportBundle) {
        weakActivity = new WeakReference<>(activity);
        this.levelArrayPos = exportBundle.getLevelArrayPos();
        this.includeSpells = exportBundle.isIncludeSpells();
        this.includeCompanion = exportBundle.isIncludeCompanion();
        this.headbandSkill = exportBundle.getHeadbandSkill();
        this.exportBundle = exportBundle;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Indeterminate and cancelable. Cancelling only closes the dialog, since no cancel
        // listener is attached, so the export keeps running in the background.
        progressDialog = ProgressDialog.show(weakActivity.get(), "Exporting....",  null, true, true);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs on the UI thread once createPDF returns, whether the PDF was written or an error
        // was caught, because createPDF handles its own exceptions.
        super.onPostExecute(aVoid);
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            // the window the dialog was attached to is already gone
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // All file and PDF work runs here, off the UI thread; the viewer is started from this
        // thread at the end of createPDF.
        createPDF();
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
        // weakActivity.get() may be null here if the activity has gone; the toast is built with
        // whatever it returns.
        Toast outOfMemory = Toast.makeText(weakActivity.get(), "Not enough memory available in your device to generate the PDF.  Sorry!",
                Toast.LENGTH_LONG);
        outOfMemory.show();
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private void createPDF() {

        MainActivity activity = weakActivity.get();
        // Exits without creating a file when the activity is already collected or marked
        // destroyed, because every report below needs it.
        if (activity == null || activity.destroyed) return;

        final Document document = new Document();

        // The fonts are registered with FontFactory before anything is written, so later lookups
        // by font name can resolve these asset files.
        FontFactory.register("assets/fonts/VTCGoblinHand.ttf");
        FontFactory.register("assets/fonts/DroidSans.ttf");
        FontFactory.register("assets/fonts/DroidSans-Bold.ttf");
        FontsAndHeights fontsAndHeights = new FontsAndHeights(activity);
        // Built with the same fontsAndHeights but never stored; only its construction is needed
        // here.
        new CellElements(fontsAndHeights);

        try {

            // The output file name comes from the bundle, and the same path is rebuilt after the
            // try block so the viewer opens the file just written.
            String path = weakActivity.get().getFilesDir().getPath() + File.separator + exportBundle.getFileName();
            File file = new File(path);

            // The writer has to be attached to the document before open(), or nothing added later
            // would reach the file.
            PdfWriter.getInstance(document, new FileOutputStream(file));
            document.open();

            // A new StatBlockInfo is made for each run, so values from an earlier export can't
            // leak into this one.
            statBlockInfo = new StatBlockInfo();
            statBlockInfo.nameTitle = activity.getCharacterManager().getCharName();

            // Order matters for two reasons: addOffense also fills the caster map through
            // addSpellsIfAvailable, and all of these must finish before EditableStatBlock reads
            // statBlockInfo.
            addTopSummary(activity);
            addDefense(activity);
            addOffense(activity);
            addStatistics(activity);
            addSpecialAbilities(activity);
            addEquipment(activity);
            addDescription(activity);

            // The stat block pages are written first; every optional section below is appended
            // after them in the order the code runs.
            EditableStatBlock editableStatBlock = new EditableStatBlock(statBlockInfo);
            editableStatBlock.exportEditablePDF(document);

            // This reads the flag from the bundle, although the constructor also copied it into
            // includeSpells; both come from the same bundle value.
            if (exportBundle.isIncludeSpells()) {
                SpellBookNew spellBook = new SpellBookNew(activity, exportBundle);
                spellBook.addSpellbook(document);
            }

            if (includeCompanion) {
                ArrayList<PetSelection> petSelectionArrayList = activity.getCharacterManager().getListPetSelections(exportBundle.getLevelArrayPos());
                for (PetSelection petSelection : petSelectionArrayList) {
                    // setPetControl swaps the pet control shared through DataControl to this
                    // selection, and PetStatBlockExport reads that shared object, so the set must
                    // come right before each export.
                    activity.getDataControl().setPetControl(levelArrayPos, petSelection);

                    PetStatBlockExport petStatBlockExport = new PetStatBlockExport(activity.getDataControl().petControl);
                    petStatBlockExport.exportPet(document);
                }
            }

            if (exportBundle.isIncludeFeats()) {
                PDFFeatInfo pdfFeatInfo = new PDFFeatInfo(activity, exportBundle);
                pdfFeatInfo.addSFeats(document);
            }

            if (exportBundle.isIncludeDescription()) {
                PDFDescription pdfDescription = new PDFDescription(activity, exportBundle);
                pdfDescription.addDescription(document);
            }

        } catch (DocumentException de) {
            Log.e("PDFCreator", "DocumentException:" + de);
            return;
        } catch (IOException e) {
            Log.e("PDFCreator", "ioException:" + e);
            return;
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is an Error, not an Exception, so it gets its own catch;
            // publishProgress moves the toast to the UI thread.
            publishProgress();
            return;
        } finally {
            document.close();
        }
        //----open the PDF in a viewer
        String path = weakActivity.get().getFilesDir().getPath() + File.separator + exportBundle.getFileName();
        File file = new File(path);

        Intent target = new Intent(Intent.ACTION_VIEW);
        // The file sits in private app storage, so it is shared through a FileProvider whose
        // authority is the package name plus ".provider"; that authority must match the provider
        // declared for the app.
        target.setDataAndType(FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() +
                ".provider", file),"application/pdf");
        // setFlags replaces any flags first, and the permission flags are added after, so all
        // three end up set on the intent.
        target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        target.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // A chooser is used so the user picks the PDF app; if none exists the exception below is
        // swallowed and the file simply stays on disk.
        Intent intent = Intent.createChooser(target, "Open File");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app available to open the PDF
        }
    }
    @SuppressWarnings("StringBufferReplaceableByString")
    private void addTopSummary (MainActivity activity) {

        // The alignment comes first, then a space, then the size text, e.g. "Neutral " plus
        // "Medium".
        String alignmentSize = activity.getCharacterManager().getAlignment() + " ";
        SizeReport sizeReport = new SizeReport(activity.getDataControl(), levelArrayPos);
        alignmentSize = alignmentSize + sizeReport.getSizeString();

        String raceLevelText = activity.getCharacterManager().getRace() + " ";
        // The classes come from a HashMap's values, so their order in the text follows the map's
        // iteration and not the order in which levels were taken.
        for (ClassOutline classOutline : activity.getDataControl().tempData.getHashMapClasses().values()) {
            // Classes with no levels at this position are skipped, and so is the entry named "Core
            // Class". Each listed class adds "Name N; ", so a character with Human, Fighter 3 and
            // Wizard 2 reads "Human Fighter 3; Wizard 2; ".
            if (classOutline.getClassLevelAtCharacterLevel(levelArrayPos) > 0 &&
                    !classOutline.getClassName().equals("Core Class")) {
                raceLevelText = raceLevelText + classOutline.getClassName() + " " +
                        Integer.toString(classOutline.getClassLevelAtCharacterLevel(levelArrayPos)) + "; ";
            }
        }
        if (activity.getCharacterManager().isVmcEnabled()){
            // The VMC note is appended after the trailing "; " of the last class, with its own
            // leading space.
            raceLevelText = raceLevelText + " (VMC " + activity.getCharacterManager().getVMC() + ")";
        }

        InitiativeReport initiativeReport = new InitiativeReport(activity, levelArrayPos);
        String init = Integer.toString(initiativeReport.getInitiativeTotal());

        String senses = "";

        // Each vision special found at this level adds " Name; ", and a new SpecialsReport is
        // built for each check.
        if (new SpecialsReport(activity.getDataControl()).hasSpecialByLevel("Darkvision", levelArrayPos)) {
            senses = senses + " Darkvision; ";
        }
        if (new SpecialsReport(activity.getDataControl()).hasSpecialByLevel("Low-light vision", levelArrayPos)) {
            senses = senses + " Low-light vision; ";
        }
        if (new SpecialsReport(activity.getDataControl()).hasSpecialByLevel("See in Darkness",
                levelArrayPos)) {
            senses = senses + " See in Darkness; ";
        }
        // Perception is always appended, even when no vision special matched, e.g. " Darkvision;
        // Perception: +7".
        skillReport = new SkillReport(activity, Skills.PERCEPTION, levelArrayPos, headbandSkill, true);
        senses = senses + " Perception: +" + Integer.toString(skillReport.getTotal());

        statBlockInfo.alignmentSize = alignmentSize;
        statBlockInfo.raceLevels = raceLevelText;
        statBlockInfo.init = init;
        statBlockInfo.senses = senses;
    }

    /**
     * Copies armor class, hit points, damage reduction and the three save totals as strings into
     * statBlockInfo.
     */
    private void addDefense(MainActivity activity) {

        // This reads the level from the bundle instead of the field, but both hold the same value
        // taken in the constructor.
        ArmorClassReport armorClassReport = new ArmorClassReport(activity, exportBundle.getLevelArrayPos());
        statBlockInfo.ac = Integer.toString(armorClassReport.armorClass);
        statBlockInfo.acTouch =  Integer.toString(armorClassReport.touchArmorClass);
        statBlockInfo.acFlat =  Integer.toString(armorClassReport.flatArmorClass);
        statBlockInfo.acCalcs =  armorClassReport.armorCalculations;

        // The true argument and the level are passed straight through to HitPointsReport; this
        // method does not change the result.
        statBlockInfo.hitPoints = Integer.toString(new HitPointsReport(activity).getActualHP(true, levelArrayPos));

        DamageReductionReport damageReductionReport =
                new DamageReductionReport(activity, levelArrayPos);
        int damageReduction = damageReductionReport.damageReduction;
        // A reduction of 0 or less leaves the StatBlockInfo field as it was; a value of 5 is
        // written as "5/-".
        if (damageReduction > 0) {
            statBlockInfo.damageReduction = Integer.toString(damageReduction) + "/-";
        }

        int fort = new SavesFortReport(activity, levelArrayPos).calculateFortTotal();
        int reflex = new SavesReflexReport(activity, levelArrayPos).calculateReflexTotal();
        int will = new SavesWillReport(activity, levelArrayPos).calculateWillTotal();
        statBlockInfo.fort = Integer.toString(fort);
        statBlockInfo.reflex = Integer.toString(reflex);
        statBlockInfo.will = Integer.toString(will);

    }

    @SuppressWarnings({"ConstantConditions", "StringBufferMayBeStringBuilder", "StringBufferReplaceableByString"})
    private void addOffense(MainActivity activity) {

        String melee = "";
        String ranged = "";

        boolean meleeWeapon = false;
        boolean rangedWeapon = false;

        HashMap<Integer, WeaponDefinition> hashMapWeaponDefinition =
                activity.getCharacterManager().getHashMapWeaponDefinitions(levelArrayPos);
        // Keys are weapon definition ids, and each one gets its own WeaponReport for the attack,
        // damage and critical text.
        for (int id : hashMapWeaponDefinition.keySet()) {

            WeaponReport weaponReport = new WeaponReport(activity, id);
            WeaponDefinition tempWeapon =
                    activity.getCharacterManager().getHashMapWeaponDefinitions(levelArrayPos).get(id);
            // The weapon's loader entry is looked up by weapon name; its category later decides
            // the list (melee or ranged) and the power-attack label.
            WeaponInformation weaponInformation = activity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(tempWeapon.getWeaponName());

            String weaponFullName = "";

            // The prefixes come before the name, in this order: the flurry marker, then the power
            // attack or deadly aim label.
            if (tempWeapon.isFlurryOfBlows()) {
                weaponFullName = weaponFullName + "(Flurry) ";
            }
            if (tempWeapon.isPowerAttack()) {
                weaponFullName = weaponFullName + getPowerAttackContext(activity, tempWeapon, levelArrayPos);
            }
            // A custom name replaces the whole built-up description, so material, enhancement,
            // effects and hand markers are shown only for weapons with no custom name.
            if (tempWeapon.getCustomName() != null) {
                weaponFullName = weaponFullName + tempWeapon.getCustomName();
            }
            else {
                if (tempWeapon.getMaterial() != null) {
                    weaponFullName = weaponFullName + tempWeapon.getMaterial() + " ";
                }
                weaponFullName = weaponFullName + tempWeapon.getWeaponName();

                // The stored bonus is shown reduced by one, so a stored 3 prints " +2"; a stored 1
                // prints "(Masterwork)" and 0 adds nothing.
                if (tempWeapon.getEnhancementBonus() > 1) {
                    weaponFullName = weaponFullName + " +" + Integer.toString(tempWeapon.getEnhancementBonus() - 1);
                }
                else if (tempWeapon.getEnhancementBonus() == 1) {
                    weaponFullName = weaponFullName + " (Masterwork)";
                }
                for (String effect : tempWeapon.getListEffects()) {
                    weaponFullName = weaponFullName + " " + effect;
                }
                if (tempWeapon.isOffHand()) {
                    weaponFullName = weaponFullName + " (Offhand)";
                }
                if (tempWeapon.isMainHand()) {
                    weaponFullName = weaponFullName + " (Mainhand)";
                }
            }
            // The attack text follows the name, and the damage and critical text go inside
            // parentheses after it.
            weaponFullName =  weaponFullName + " " + weaponReport.getWeaponAttackString(levelArrayPos)
                    + " (" + weaponReport.getWeaponDamageString(levelArrayPos) + " "
                    + weaponReport.getCriticalString(levelArrayPos) + ")";

            // Categories above 2 go to the ranged line; every other category goes to the melee
            // line.
            if (weaponInformation.getCategory() > 2) {
                rangedWeapon = true;
                // Every entry ends with "; ", including the last one on each line.
                ranged = ranged + weaponFullName + "; ";
            }
            else {
                meleeWeapon = true;
                melee = melee + weaponFullName + "; ";
            }
        }

        // A line with no weapon gets "none", so the stat block never shows an empty melee or
        // ranged field.
        if (!meleeWeapon) melee = melee + "none";
        if (!rangedWeapon) ranged = ranged + "none";

        MovementReport movementReport = new MovementReport(activity, levelArrayPos);
        // Speed is the base speed after armor, with " ft." added, e.g. 20 becomes "20 ft.".
        statBlockInfo.speed = Integer.toString(movementReport.getBaseSpeedWithArmor()) + " ft.";
        statBlockInfo.melee = melee;
        statBlockInfo.ranged = ranged;

        // Caster data is collected here, so it is filled in whenever offense is, before
        // EditableStatBlock runs.
        addSpellsIfAvailable (activity);
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    private String getPowerAttackContext(MainActivity activity, WeaponDefinition weaponDefinition,
                                         int character_level) {

        WeaponInformation weaponInformation = activity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponDefinition.getWeaponName());

        String powerAttackRef = "(Power Attack) ";
        String deadlyAimRef = "(Deadly Aim) ";

        // The feat is checked at the level passed in, with null as the second argument of
        // hasFeatByLevel.
        boolean hasPowerAttack = new FeatReport(activity.getDataControl())
                .hasFeatByLevel(character_level, null, "Power Attack");

        if (hasPowerAttack){
            if (weaponInformation.getCategory() < 3 || weaponInformation.getCategory() > 5) {
                return powerAttackRef;
            }
            else {
                return deadlyAimRef;
            }
        }
        else {
            return deadlyAimRef;
        }
    }

    /**
     * Fills ability scores, base attack, CMB, CMD, the feat-to-URL map and the sorted skills text.
     */
    private void addStatistics (MainActivity activity) {
        AbilityScoreReport abilityScoreReport = new AbilityScoreReport(activity.getDataControl(),
                levelArrayPos, true);

        // The six ability totals are copied by index 0 to 5 into the matching slots of
        // statBlockInfo.abilityScores.
        for (int i = 0; i < 6; i++) {
            statBlockInfo.abilityScores[i] = abilityScoreReport.getAbilityTotal(i);
        }

        CombatManeuverBonus cmbReport = new CombatManeuverBonus(activity, levelArrayPos);
        CombatManeuverDefense cmdReport = new CombatManeuverDefense(activity, levelArrayPos);

        // BAB is read from the temp data array at this level and always gets a leading " +", e.g.
        // 4 becomes " +4".
        statBlockInfo.baseAttack = " " + "+" +
                Integer.toString(activity.getDataControl().tempData.getBAB()[levelArrayPos]);
        statBlockInfo.cmb = Integer.toString(cmbReport.getCombatManeuverBonusTotal());
        statBlockInfo.cmd = Integer.toString(cmdReport.getCombatManeuverDefenseTotal());

        List<String> listFullFeats = activity.getFeatsManager().getAllFeatsWithExtraDetailAsList(levelArrayPos);
        for (String fullFeatName: listFullFeats) {
            // Only the text before the first colon is used to find the URL, while the full string
            // stays as the map key, so "Weapon Focus: Longsword" is linked by "Weapon Focus".
            String[] splitFeatName = fullFeatName.split(":");
            ActionBrowser actionBrowser = new ActionBrowser(activity, activity.getDataControl());
            String url = actionBrowser.getFeatURL(splitFeatName[0]);
            // Keys are the full feat strings, so an exact repeated string keeps a single map
            // entry.
            statBlockInfo.hashMapFeatsWithLinks.put(fullFeatName, url);
        }

        //----------------------------------    SKILLS
        ArrayList<String> listSkills = new ArrayList<>();
        for (String skillName : activity.getCharacterManager().getHashMapSkills().keySet()) {
            skillReport = new SkillReport(activity, skillName, levelArrayPos,
                    headbandSkill, true);
            // Only skills with ranks are listed, each as "Name +Total; ".
            if (skillReport.getRanks() > 0) {
                String add = skillName + " " + "+" + Integer.toString(skillReport.getTotal()) + "; ";
                listSkills.add(add);
            }
        }

        // There are up to three headband slots, and empty ones are null. The bonus is
        // levelArrayPos + 1, so position 4 gives "+5; ".
        for (int i = 0; i < 3; i++) {
            // A headband skill is listed here only when it is not a key in the character's skill
            // map, so it does not duplicate a skill from the loop above.
            if (headbandSkill[i] != null && !activity.getCharacterManager().getHashMapSkills().containsKey(headbandSkill[i])) {
                String add = headbandSkill[i] + " +" + Integer.toString(levelArrayPos + 1) + "; ";
                listSkills.add(add);
            }
        }

        // Each entry starts with the skill name, so this sort puts the ranked skills and headband
        // skills together in alphabetical order.
        Collections.sort(listSkills);

        for (String details: listSkills) {
            // The entries are appended to the current value of statBlockInfo.skills, with no
            // separator beyond each entry's own "; ".
            statBlockInfo.skills = statBlockInfo.skills + details;
        }
    }


    /**
     * Special abilities are filled in by category in one call; the categories and links come from
     * ExportSpecialsAndLinks.
     */
    private void addSpecialAbilities (MainActivity activity) {
        ExportSpecialsAndLinks specialsAndLinks = new ExportSpecialsAndLinks();
        statBlockInfo.hashMapSpecialsAndLinkLists = specialsAndLinks.getHashMapSpecialsAndLinkByCategories
                (activity, exportBundle.getLevelArrayPos());
    }

    @SuppressWarnings("ConstantConditions")
    private void addEquipment (MainActivity activity) {
        String url = "";
        for (String equipment : activity.getDataControl().getCharacterManager().getHashMapProfileEquipment(levelArrayPos).keySet()) {

            EquipmentInformation equipmentInformation = activity.getDataControl().getEquipmentLoader().
                    getHashMapDefinedEquipment().get(equipment);

            // Items the equipment loader does not define are skipped entirely and never appear in
            // the export.
            if (equipmentInformation != null) {
                EquipmentHolder equipmentHolder =
                        activity.getDataControl().getCharacterManager().getHashMapProfileEquipment(levelArrayPos).get(equipment);
                url = equipmentInformation.getRef();
                // Any reference without "www" is swapped for one fixed magic-items page, so every
                // listed item has a link.
                if (!url.contains("www")) {
                    url = "http://www.d20pfsrd.com/magic-items/";
                }
                int quantity = equipmentHolder.getQuantity();
                String quantityText = "";
                // A count above one is shown as a prefix: quantity 3 gives "3x Rope", while 1 or
                // less shows the bare name.
                if (quantity > 1) {
                    quantityText = Integer.toString(equipmentHolder.getQuantity()) + "x ";
                }
                String equipmentName = quantityText + equipmentInformation.getEquipmentName();

                // The map is keyed by display name, so two items that produce the same text keep
                // only the last URL written.
                statBlockInfo.hashMapEquipmentWithLinks.put(equipmentName, url);
            }
        }
    }

    private void addDescription (MainActivity activity) {
        // The build description is copied as it is, with no formatting applied here.
        statBlockInfo.description = activity.getCharacterManager().getBuildDescription();
    }

    /**
     * For each caster class with levels at this position, builds a StatBlockInfoCaster holding
     * caster level, concentration, per-day labels and spells by spell level, and stores it by
     * class name. Spontaneous casters list known spells, while prepared casters, including
     * Arcanist, list the spells in prepared slots.
     */
    private void addSpellsIfAvailable (MainActivity activity) {

        for (String tempClass : activity.getClassManager().getHashMapCasterClasses().keySet()) {
            StatBlockInfoCaster caster = new StatBlockInfoCaster();

            int[] spellCasterClassArray = activity.getClassManager().getHashMapCasterClasses().get(tempClass);
            // The caster map holds one class level per character level, read at this position; a
            // value of 0 means no spells and no caster entry.
            int spellCasterClassLevel = spellCasterClassArray[levelArrayPos];

            SpellReport spellReport = new SpellReport(activity);
            // The per-day counts are computed once per class and shared by both branches for the
            // level labels.
            CastableSpellsPerDayReport totalCastableSpellsPerDayreport =
                    spellReport.getCastableSpellsPerDayReport(tempClass, levelArrayPos, true);

            ClassOutline classOutline = activity.getDataControl().tempData.getHashMapClasses().get(tempClass);

            // A class missing from temp data, or with no levels here, gets no entry in
            // hashMapCasters.
            if (activity.getDataControl().tempData.getHashMapClasses().containsKey(tempClass)) {
                if (spellCasterClassLevel > 0) {
                    int casterLevel = activity.getSpellManager().getCasterLevel(tempClass, this.levelArrayPos);
                    int concentration = activity.getSpellManager().getConcentrationScore(tempClass, this.levelArrayPos);

                    // The result reads like "(CL 5; concentration +8)".
                    caster.casterLevelConcentration = "(CL " + Integer.toString(casterLevel) + "; " +
                            "concentration +" + Integer.toString(concentration) + ")";

                    // Arcanist is sent to the prepared branch even when its class outline marks it
                    // as spontaneous.
                    if (classOutline.isSpontaneousCaster() && !tempClass.equals("Arcanist")) {
                        caster.spontaneous = true;
                        SpellReport knownSpellReport = new SpellReport(activity);

                        ArrayList<Integer> listSpellLevels =
                                knownSpellReport.getKnownSpellsPerDayReport(tempClass, levelArrayPos).getListSpellLevels();
                        // The spell levels are sorted from highest to lowest, so [0, 1, 2] becomes
                        // [2, 1, 0].
                        Collections.sort(listSpellLevels, Collections.reverseOrder());

                        for (int spellLevelNumber : listSpellLevels) {
                            caster.hashMapPerDayStrings.put(spellLevelNumber,  getAppropriateEndingSpon(spellLevelNumber,
                                    totalCastableSpellsPerDayreport.getCastableSpellsPerDayAtSpellLevel(spellLevelNumber)));

                            //add known spells at this level to list
                            ActualKnownSpellsAtCasterLevelReport actualKnownSpellsAtCasterLevelReport =
                                    new ActualKnownSpellsAtCasterLevelReport(activity, tempClass,
                                            levelArrayPos, spellLevelNumber);

                            for (String spellName : actualKnownSpellsAtCasterLevelReport.getListAllSpellsKnown()) {
                                // Empty names are skipped, and so are names missing from the spell
                                // loader, so neither gets a DC or a link.
                                if (spellName.length() > 0) {
                                    String url = activity.getSpellManager().getSpellURL(spellName);
                                    SpellInformation spellInfo = activity.getDataControl().getSpellLoader().
                                            getHashMapSpells().get(spellName);
                                    if (spellInfo != null) {
                                        // Known spells have no slot, so null and false are passed;
                                        // prepared spells below pass their slot and true.
                                        int spellDC = activity.getSpellManager().getSpellDC(spellLevelNumber,
                                                spellName, null, levelArrayPos, tempClass, false);
                                        String spellDcText = " (DC " + Integer.toString(spellDC) + ")";
                                        caster.addSpell(spellLevelNumber, spellName, url, spellDcText);
                                    }
                                }
                            }
                        }
                    }
                    else {
                        ArrayList<Integer> listSpellLevels =
                                new SpellReport(activity).getPreparedSpellsPerDayReport(tempClass,
                                        levelArrayPos, true).getListSpellLevels();
                        Collections.sort(listSpellLevels, Collections.reverseOrder());

                        for (int spellLevelNumber : listSpellLevels) {
                            caster.hashMapPerDayStrings.put(spellLevelNumber,  getAppropriateEndingSpon(spellLevelNumber,
                                    totalCastableSpellsPerDayreport.getCastableSpellsPerDayAtSpellLevel(spellLevelNumber)));

                            //add spell slots per day at this level to list
                            ActualPreparedSpellSlotsAtCasterLevelReport preparedSpells =
                                    new ActualPreparedSpellSlotsAtCasterLevelReport(activity, tempClass,
                                            levelArrayPos, spellLevelNumber);
                            ArrayList<String> listSpellSlotsPerDay = preparedSpells.getListAllSpellNames();

                            for (String spellName : listSpellSlotsPerDay) {
                                if (spellName.length() > 0) {
                                    String url = activity.getSpellManager().getSpellURL(spellName);
                                    SpellInformation spellInfo = activity.getDataControl().getSpellLoader().
                                            getHashMapSpells().get(spellName);
                                    if (spellInfo != null) {
                                        // The slot is looked up by spell name, so two slots with
                                        // the same spell at one level share a single map entry
                                        // here.
                                        SpellSlot spellSlot = preparedSpells.getHashMapSpellSlots().get(spellName);
                                        int spellDC = activity.getSpellManager().getSpellDC(spellLevelNumber,
                                                spellName, spellSlot, levelArrayPos, tempClass, true);
                                        String spellDcText = " (DC " + Integer.toString(spellDC) + ")";
                                        caster.addSpell(spellLevelNumber, spellName, url, spellDcText);
                                    }
                                }
                            }
                        }
                    }
                    // The caster is stored only after all its spell levels are filled; a second
                    // class with the same name would replace the first.
                    statBlockInfo.hashMapCasters.put(tempClass, caster);
                    }
                }
            }
        }

    /**
     * Builds the per-day label for a spell level. Level 0 always reads "0th (at will)- " whatever
     * the count, levels 1 to 3 use their own suffixes, and every other level uses "th", so level 4
     * with 5 per day gives "4th (5/day)- ".
     */
    private String getAppropriateEndingSpon(int spellLevel, int spellsPerDay) {
        switch (spellLevel) {
            case 0:  return "0th (at will)- ";
            case 1: return "1st (" + Integer.toString(spellsPerDay) + "/day)- ";
            case 2: return "2nd (" + Integer.toString(spellsPerDay) + "/day)- ";
            case 3: return "3rd (" + Integer.toString(spellsPerDay) + "/day)- ";
            default: return Integer.toString(spellLevel) + "th" + " (" + Integer.toString(spellsPerDay) + "/day)- ";
        }
    }


}
