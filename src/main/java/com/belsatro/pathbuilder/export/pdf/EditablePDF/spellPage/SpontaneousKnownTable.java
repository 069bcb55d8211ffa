/*
 * Builds the known-spells section for a spontaneous caster as a one-column outer table of nested
 * tables, one nested table per spell level. Each nested table has a header row, one row per
 * allowed known-spell slot filled from the report's standard names, and then one row per bonus
 * spell. The field pdfPTable is shared between methods: getSpellPreparedAtSpellLevelTable assigns
 * a fresh table to it, and addCellsToSpellLevelTable appends into whatever it currently holds.
 * That is why the add method must only run after that assignment. Any spell whose details are
 * found is also queued in the export bundle for the descriptions section.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.spellPage;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.spells.ActualKnownSpellsAtCasterLevelReport;
import com.belsatro.pathbuilder.characterReports.spells.SpellReport;
import com.belsatro.pathbuilder.characterReports.spells.SpontaneousCasterKnownSpellsPerSpellLevelReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.SpellInformation;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.data.dataholders.SpellKnown;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

import java.util.ArrayList;
import java.util.HashMap;

public class SpontaneousKnownTable extends PathTable {

    // Member variables
    private PdfPTable pdfPTable;

    public SpontaneousKnownTable(MainActivity mainActivity, ExportBundle exportBundle) {
        super(mainActivity, exportBundle);
    }

    public PdfPTable getSpontaneousTable(String className, int charLevel) {
        @SuppressWarnings("unchecked")
        HashMap<String, int[]> hashMapCasters = mainActivity.getClassManager().getHashMapCasterClasses();
        int addedSpells = hashMapCasters.get(className)[charLevel];
        // get the hashmap of class outlines
        @SuppressWarnings("unchecked")
        HashMap<String, ClassOutline> hashMapClassOutlines = mainActivity.getDataControl().tempData.getHashMapClasses();
        ClassOutline classOutline = hashMapClassOutlines.get(className);

        PdfPTable mainTable = new PdfPTable(1);

        SpellReport spellReport = new SpellReport(mainActivity);
        SpontaneousCasterKnownSpellsPerSpellLevelReport spontaneousCasterKnownSpellsPerSpellLevelReportData = spellReport.getKnownSpellsPerDayReport(className, charLevel);
        ArrayList<Integer> listSpellLevels = spontaneousCasterKnownSpellsPerSpellLevelReportData.getListSpellLevels();
        for(int spellLevel : listSpellLevels) {
            // The count is unboxed from the map, so a spell level missing from the map throws a
            // NullPointerException here.
            int knownSpells = spontaneousCasterKnownSpellsPerSpellLevelReportData.getHashMapSpellsPerDayKnown().get(spellLevel);
            ActualKnownSpellsAtCasterLevelReport data = new ActualKnownSpellsAtCasterLevelReport(mainActivity, className, charLevel, spellLevel);

            // A level also shows when its allowance is 0 but spells are recorded. For example,
            // allowance 0 with one bonus spell gives a header plus just the bonus row.
            if(knownSpells > 0 || data.getHashMapSpellKnown().size() > 0) {

                mainTable.addCell(cellElements.addNestTableCell(this.getSpellPreparedAtSpellLevelTable(className, charLevel, spellLevel, knownSpells, data)));
                // A spacer row follows each nested table so that the spell levels do not touch.
                mainTable.addCell(cellElements.getBlankSpacerRow(1));

            }
        }


        return mainTable;
    }

    private PdfPTable getSpellPreparedAtSpellLevelTable(String className, int charLevel, int spellLevel, int knownSpells, ActualKnownSpellsAtCasterLevelReport data1) {
        // There are nine relative columns. The header's two-column title plus seven labels fill
        // exactly one row, and each spell row also adds up to nine columns.
        float[] spellWidths = {1f, 4f, 2f, 3f, 2f, 3f, 1.5f, .75f, .75f};
        // Reassigning the shared field here is what directs the later addCellsToSpellLevelTable
        // calls into this level's table.
        pdfPTable = new PdfPTable(spellWidths);

        PdfPCell spellLevelHeader = cellElements.getBlackCellGrayBorder(new Paragraph("Known Spell Level " + Integer.toString(spellLevel), fontsAndHeights.mediumWhite), fontsAndHeights.featRowHeight);
        spellLevelHeader.setColspan(2);
        pdfPTable.addCell(spellLevelHeader);
        PdfPCell schoolCell = cellElements.getBlackCellGrayBorder(new Paragraph("School", fontsAndHeights.mediumWhite), fontsAndHeights.featRowHeight);
        pdfPTable.addCell(schoolCell);
        PdfPCell durationCell = cellElements.getBlackCellGrayBorder(new Paragraph("Duration", fontsAndHeights.mediumWhite), fontsAndHeights.featRowHeight);
        pdfPTable.addCell(durationCell);
        PdfPCell castCell = cellElements.getBlackCellGrayBorder(new Paragraph("Cast time", fontsAndHeights.mediumWhite), fontsAndHeights.featRowHeight);
        pdfPTable.addCell(castCell);
        PdfPCell rangeCell = cellElements.getBlackCellGrayBorder(new Paragraph("Range/Area", fontsAndHeights.mediumWhite), fontsAndHeights.featRowHeight);
        pdfPTable.addCell(rangeCell);
        PdfPCell saveThrowCell = cellElements.getBlackCellGrayBorder(new Paragraph("Save", fontsAndHeights.mediumWhite), fontsAndHeights.featRowHeight);
        pdfPTable.addCell(saveThrowCell);
        PdfPCell srCell = cellElements.getBlackCellGrayBorder(new Paragraph("SR", fontsAndHeights.mediumWhite), fontsAndHeights.featRowHeight);
        pdfPTable.addCell(srCell);
        PdfPCell dcCell = cellElements.getBlackCellGrayBorder(new Paragraph("DC", fontsAndHeights.mediumWhite), fontsAndHeights.featRowHeight);
        pdfPTable.addCell(dcCell);

        // spells
        for (int i = 0; i < knownSpells; i++) {
            String text = "";
            // fill the slot with a known spell if there is one, otherwise leave it blank
            if (i < data1.getListSpellNamesStandard().size()) {
                text = data1.getListSpellNamesStandard().get(i);
            }
            addCellsToSpellLevelTable(data1, text, spellLevel, charLevel, className, false);
        }


        // add bonus spells
        if (data1.getListSpellNamesBonus().size() > 0) {

            // Bonus rows are appended after the standard slots and are not limited by the
            // allowance.
            for (String spellName : data1.getListSpellNamesBonus()) {
                addCellsToSpellLevelTable(data1, spellName, spellLevel, charLevel, className, true);
            }

        }

        return pdfPTable;
}

    /**
     * Appends one full nine-column row to pdfPTable. A bonus row uses a "Bonus" label cell plus a
     * name cell, and a standard row uses one name cell spanning two columns; seven detail cells
     * follow in both cases.
     */
    private void addCellsToSpellLevelTable(ActualKnownSpellsAtCasterLevelReport data, String text, int spellLevel, int charLevel, String className, boolean bonusSpells) {
        // external link
        String externalLink;
        // An empty name, meaning an unfilled slot, gets a fixed general spell-list link instead of
        // a per-spell one.
        if (text.length() > 0) {
            externalLink = mainActivity.getSpellManager().getSpellURL(text);
        } else {
            externalLink = "http://www.d20pfsrd.com/magic/all-spells/";
        }
        String schoolText;
        String saveThrowText;
        String duration;
        String castingTime;
        String range, srText, dcText;
        if (text.length() > 0) {
            SpellKnown spellKnown = data.getHashMapSpellKnown().get(text);
            // Details are looked up by spell name. An unknown name still prints its linked name
            // but leaves every detail column empty and is not queued for descriptions.
            SpellInformation spellInfo = mainActivity.getDataControl().getSpellLoader().getHashMapSpells().get(text);
            if (spellInfo != null) {
                schoolText = spellInfo.school;
                duration = spellInfo.duration;
                castingTime = spellInfo.castingTime;
                // Range and area are joined with a space, so an empty area leaves a trailing
                // space.
                range = spellInfo.range + " " + spellInfo.area;
                saveThrowText = spellInfo.savingThrow;
                srText = spellInfo.sr;
                // The DC is derived from spell level, spell name, character level and class name,
                // with the fixed null and false arguments passed straight through.
                int dc = mainActivity.getSpellManager().getSpellDC(spellLevel, text, null, charLevel, className, false);
                dcText = Integer.toString(dc);
                exportBundle.addSpellToListForDescriptions(text);
            } else {
                schoolText = "";
                duration = "";
                castingTime = "";
                range = "";
                saveThrowText = "";
                srText = "";
                dcText = "";
            }
        } else {
            schoolText = "";
            duration = "";
            castingTime = "";
            range = "";
            saveThrowText = "";
            srText = "";
            dcText = "";
        }
        if (bonusSpells) {
            PdfPCell bonusCell = cellElements.getGreyCell(new Paragraph("Bonus", fontsAndHeights.mediumWhite), fontsAndHeights.featRowHeight);
            pdfPTable.addCell(bonusCell);
            PdfPCell bonusSpellCell = cellElements.getBorderedLinkCell(.5f, fontsAndHeights.fontLinkedText, text, externalLink, fontsAndHeights.cellHeights);
            pdfPTable.addCell(bonusSpellCell);

        } else {
            PdfPCell spellCell = cellElements.getBorderedLinkCell(.5f, fontsAndHeights.fontLinkedText, text, externalLink, fontsAndHeights.cellHeights);
            spellCell.setColspan(2);
            pdfPTable.addCell(spellCell);
        }
        PdfPCell schoolTableCell = getTableCell(schoolText);
        pdfPTable.addCell(schoolTableCell);
        PdfPCell durationTableCell = getTableCell(duration);
        pdfPTable.addCell(durationTableCell);
        PdfPCell castingTimeTableCell = getTableCell(castingTime);
        pdfPTable.addCell(castingTimeTableCell);
        PdfPCell rangeTableCell = getTableCell(range);
        pdfPTable.addCell(rangeTableCell);
        PdfPCell saveThrowTableCell = getTableCell(saveThrowText);
        pdfPTable.addCell(saveThrowTableCell);
        PdfPCell srTableCell = getTableCell(srText);
        pdfPTable.addCell(srTableCell);
        PdfPCell dcTableCell = getTableCell(dcText);
        pdfPTable.addCell(dcTableCell);
    }

    /**
     * Creates a bordered detail cell at the feat row height; the text is added with addElement in
     * the small detail font.
     */
    private PdfPCell getTableCell(String cellContent) {
        PdfPCell tableCell = cellElements.getBorderedCell(.5f, fontsAndHeights.featRowHeight);
        tableCell.addElement(new Phrase(cellContent, fontsAndHeights.fontRPDetail));
        return tableCell;
    }
}
