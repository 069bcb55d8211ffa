/*
 * Builds a one-column PDF table with two labelled editable fields for the exported level: current
 * experience points and the experience needed for the next level. The next-level value is always
 * pre-filled. The current value is pre-filled only when the level derived from the character's
 * current experience matches the exported level; otherwise that field starts empty for manual
 * entry.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.pageTwo;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.ExperienceReport;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.MyCellField;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

public class ExperienceTable extends PathTable {

    public ExperienceTable(MainActivity mainActivity, ExportBundle exportBundle) {
        super(mainActivity, exportBundle);
    }

    public PdfPTable getExperienceTable() {

        ExperienceReport experienceReport = new ExperienceReport(mainActivity);

        // Next-level experience is formatted for the exported level, not for the level implied by
        // current experience, so it is filled in for any exported level.
        String nextLevelXP = experienceReport.getFormattedExperienceNextLevel(exportBundle.getLevelArrayPos());

        // Stays empty unless the level check below passes, which leaves the form field blank.
        String currentXPScript = "";

        // current experience is only shown when exporting the level the character is currently at
        if (experienceReport.getLevelArrayPosBasedOnCurrentXP() == exportBundle.getLevelArrayPos()) {

            currentXPScript = experienceReport.getFormattedCurrentExperience(false);

        }

        PdfPTable experienceTable = new PdfPTable(1);
        // Default cells have no border, so only the explicitly bordered field cells show boxes.
        experienceTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        //current experience header
        experienceTable.addCell(cellElements.getBlackCell(new Paragraph("Experience Points", fontsAndHeights.strongWhite), fontsAndHeights.cellHeights));
        PdfPCell experienceField = cellElements.getBorderedCell(1.0f, fontsAndHeights.cellHeights);
        // The field named "experience" starts with currentXPScript as its initial value and can
        // still be edited in the PDF.
        experienceField.setCellEvent(new MyCellField("experience", currentXPScript, fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        experienceTable.addCell(experienceField);

        //next level header
        experienceTable.addCell(cellElements.getBlackCell(new Paragraph("Next Level", fontsAndHeights.strongWhite), fontsAndHeights.cellHeights));
        PdfPCell nextLevelField = cellElements.getBorderedCell(1.0f, fontsAndHeights.cellHeights);
        // The field named "experienceNext" is pre-filled with the formatted next-level value
        // computed above.
        nextLevelField.setCellEvent(new MyCellField("experienceNext", nextLevelXP, fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        experienceTable.addCell(nextLevelField);



        return experienceTable;

    }
}
