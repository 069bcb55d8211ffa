/*
 * Lays out a fillable spell-use tracker for a spontaneous caster in a 13-column grid. The per-day
 * counts come from the castable spells-per-day report at the export bundle's level position. Each
 * box is a PDF form field attached through a cell event, so the exported sheet can be filled in.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.spellPage;

import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.spells.CastableSpellsPerDayReport;
import com.belsatro.pathbuilder.characterReports.spells.SpellReport;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.MyCellField;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

import java.util.ArrayList;

public class SpontaneousSpellsTable extends PathTable {

    @SuppressWarnings({"UnusedDeclaration"})
    public SpontaneousSpellsTable(MainActivity mainActivity, ExportBundle exportBundle) {
        super(mainActivity, exportBundle);
    }

    public PdfPTable getSpontaneousSpellsTable(String className) {
        // This array position is passed to the report in place of a character level.
        int level = exportBundle.getLevelArrayPos();
        SpellReport spellReport = new SpellReport(mainActivity);
        CastableSpellsPerDayReport castableSpellsPerDayReportData = spellReport.getCastableSpellsPerDayReport(className, level, true);
        ArrayList<Integer> listSpellLevels = castableSpellsPerDayReportData.getListSpellLevels();

        PdfPTable spellsTable = new PdfPTable(13);
               /*
          Title across the first row, then one row per spell level: a black level cell with a grey border,
          a fillable box for each spell per day and a blank cell filling the rest of the row.
        */
        spellsTable.getDefaultCell().setBorder(0);
        PdfPCell name = cellElements.getStandardCell(fontsAndHeights.largeBlack, "Spontaneous Caster Spell Use Tracker", fontsAndHeights.cellHeights);
        name.setColspan(13);
        spellsTable.addCell(name);
        for (int spellLevel : listSpellLevels) {
            // Level-0 spells get no tracker row, and neither do levels with no daily uses.
            if (spellLevel != 0) {
                int spellsPerDay = castableSpellsPerDayReportData.getCastableSpellsPerDayAtSpellLevel(spellLevel);
                if(spellsPerDay > 0) {
                    spellsTable.addCell(cellElements.getBlackCellGrayBorder(new Paragraph("Level " + Integer.toString(spellLevel), fontsAndHeights.mediumWhite), fontsAndHeights.cellHeights));
                    // The level label takes one of the 13 columns, so the boxes and filler share
                    // the other 12. For example, 5 per day leaves a filler spanning 7; per-day
                    // counts up to 12 keep the row at 13 columns.
                    int blankCells = 12 - spellsPerDay;
                    for (int j = 0; j < spellsPerDay; j++) {
                        PdfPCell cell = cellElements.getBorderedCell(.5f, fontsAndHeights.cellHeights);
                        // Field names combine level and slot index, so level 3 slot 0 becomes
                        // "3box0", which is unique within this table.
                        String spellSlotName = Integer.toString(spellLevel) + "box" + Integer.toString(j);
                        cell.setCellEvent(new MyCellField(spellSlotName, "", fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
                        spellsTable.addCell(cell);

                    }
                    PdfPCell blankCell = cellElements.getBorderlessCell();
                    blankCell.setColspan(blankCells);
                    spellsTable.addCell(blankCell);
                }
            }
        }

        return spellsTable;
    }
}
