/*
 * Builds a two-row iText table for one class and character level from the castable spells-per-day
 * report. The first row holds a "Spell Level" label and then one header cell per spell level in
 * the report. The second row holds an "adjusted" label and then the per-day count for each of
 * those levels, in the same order.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.spellPage;

import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.spells.CastableSpellsPerDayReport;
import com.belsatro.pathbuilder.characterReports.spells.SpellReport;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

import java.util.ArrayList;

public class SpellsPerDayTable extends PathTable {

    public SpellsPerDayTable(MainActivity mainActivity, ExportBundle exportBundle) {
        super(mainActivity, exportBundle);
    }

    public PdfPTable getSpellsPerDayTable(String className, int charLevel) {
        SpellReport spellReport = new SpellReport(mainActivity);
        CastableSpellsPerDayReport castableSpellsPerDayReport = spellReport.getCastableSpellsPerDayReport(className, charLevel, true);
        ArrayList<Integer> listSpellLevels = castableSpellsPerDayReport.getListSpellLevels();
        // There is one label column plus one column per spell level, so an empty level list gives
        // a single-column table.
        int tableCols = listSpellLevels.size() + 1;

        float[] spellsPerDayWidths = new float[tableCols];
        // Widths are relative: with three spell levels they are 5,1,1,1 (sum 8), so on the
        // 400-point table the label column gets 250 points and each level column 50.
        spellsPerDayWidths[0] = 5;
        for (int i = 1; i < tableCols; i++) {
            spellsPerDayWidths[i] = 1;
        }
        PdfPTable table = new PdfPTable(spellsPerDayWidths);
        table.getDefaultCell().setBorder(0);
        table.setTotalWidth(400);
        // Locking the width makes iText use the 400-point total instead of a percentage of the
        // page width.
        table.setLockedWidth(true);
        // Alignment value 0 is iText's left alignment.
        table.setHorizontalAlignment(0);

        table.addCell(cellElements.getBlackCellGrayBorder(new Paragraph("Spell Level", fontsAndHeights.mediumWhite), fontsAndHeights.cellHeights));

        for (int spellSlotLevel : listSpellLevels) {
            table.addCell(cellElements.getBlackCellGrayBorder(new Paragraph(Integer.toString(spellSlotLevel), fontsAndHeights.mediumWhite), fontsAndHeights.cellHeights));
        }

        table.addCell(cellElements.getBlackCellGrayBorder(new Paragraph("Spells per day (adjusted)", fontsAndHeights.mediumWhite), fontsAndHeights.cellHeights));

        // The count cells are added in the same list order as the header loop, so each count sits
        // under its own level number.
        for (int spellSlotLevel : listSpellLevels) {
            String spellPerDayCount = castableSpellsPerDayReport.getCastableSpellsPerDayAtSpellLevelString(spellSlotLevel);
            table.addCell(cellElements.getCentredBorderedCell(1, fontsAndHeights.featRowHeight, spellPerDayCount));
        }

        return table;
    }
}
