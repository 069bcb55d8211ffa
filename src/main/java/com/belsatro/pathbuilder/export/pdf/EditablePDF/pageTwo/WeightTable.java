/*
 * Builds one table of carrying-capacity figures from a WeightLimitsReport computed for the
 * export's level. The table has five columns: label, value, narrow gap, label, value. PdfPTable
 * fills cells left to right and wraps after every fifth, so the calls must stay in this order,
 * with each row adding exactly five cells and spacer cells between the three rows. Each value cell
 * is a bordered cell carrying a MyCellField, so the figure appears as a named field prefilled from
 * the report.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.pageTwo;

import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.encumbrance.WeightLimitsReport;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.MyCellField;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

public class WeightTable extends PathTable {

    public WeightTable(MainActivity mainActivity, ExportBundle exportBundle) {
        super(mainActivity, exportBundle);
    }

    public PdfPTable getWeightTable() {

        // The report is built once per call and read for all six values; each is handed to its
        // field as the initial value.
        WeightLimitsReport weightLimitsReport = new WeightLimitsReport(mainActivity, exportBundle.getLevelArrayPos());

        // Label, value, gap, label, value
        PdfPTable mainPowerTable = new PdfPTable(new float[]{2f, 3f, 0.2f, 2f, 3f});


        mainPowerTable.addCell(cellElements.getBlackCell(new Paragraph("Light Load", fontsAndHeights.mediumWhite),
                FontsAndHeights.cellHeights));

        PdfPCell lightLoadCell = cellElements.getBorderedCell(0.5f, FontsAndHeights.cellHeights);
        // The field is attached as a cell event, so it is created when the table is laid out on
        // the page and takes this cell's position and size.
        lightLoadCell.setCellEvent(new MyCellField("lightLoad",
                weightLimitsReport.lightLoad, fontsAndHeights.fontRPDetail, FontsAndHeights.weightsFontSize));
        mainPowerTable.addCell(lightLoadCell);

        // This blank cell fills the narrow gap column, so the right-hand label lands in column
        // four.
        mainPowerTable.addCell(cellElements.getStandardCell(fontsAndHeights.mediumText, "", FontsAndHeights.cellHeights));

        mainPowerTable.addCell(cellElements.getBlackCell(new Paragraph("Lift Over Head", fontsAndHeights.mediumWhite),
                FontsAndHeights.cellHeights));

        PdfPCell liftOverHeadCell = cellElements.getBorderedCell(0.5f, FontsAndHeights.cellHeights);
        liftOverHeadCell.setCellEvent(new MyCellField("liftOverHead",
                weightLimitsReport.liftOverHead, fontsAndHeights.fontRPDetail, FontsAndHeights.weightsFontSize));
        mainPowerTable.addCell(liftOverHeadCell);


        // The spacer comes after a full row of five cells, so the Medium Load label that follows
        // starts a fresh row.
        mainPowerTable.addCell(cellElements.getBlankSpacerRowWithHeight(5, 9));

        mainPowerTable.addCell(cellElements.getBlackCell(new Paragraph("Medium Load", fontsAndHeights.mediumWhite),
                FontsAndHeights.cellHeights));

        PdfPCell mediumLoadCell = cellElements.getBorderedCell(0.5f, FontsAndHeights.cellHeights);
        mediumLoadCell.setCellEvent(new MyCellField("mediumLoad",
                weightLimitsReport.mediumLoad, fontsAndHeights.fontRPDetail, FontsAndHeights.weightsFontSize));
        mainPowerTable.addCell(mediumLoadCell);

        mainPowerTable.addCell(cellElements.getStandardCell(fontsAndHeights.mediumText, "", FontsAndHeights.cellHeights));

        mainPowerTable.addCell(cellElements.getBlackCell(new Paragraph("Lift Off Ground", fontsAndHeights.mediumWhite),
                FontsAndHeights.cellHeights));

        PdfPCell liftOffCell = cellElements.getBorderedCell(0.5f, FontsAndHeights.cellHeights);
        liftOffCell.setCellEvent(new MyCellField("liftOffGround",
                weightLimitsReport.liftOffGround, fontsAndHeights.fontRPDetail, FontsAndHeights.weightsFontSize));
        mainPowerTable.addCell(liftOffCell);

        mainPowerTable.addCell(cellElements.getBlankSpacerRowWithHeight(5, 9));

        mainPowerTable.addCell(cellElements.getBlackCell(new Paragraph("Heavy Load", fontsAndHeights.mediumWhite),
                FontsAndHeights.cellHeights));

        PdfPCell heavyLoadCell = cellElements.getBorderedCell(0.5f, FontsAndHeights.cellHeights);
        heavyLoadCell.setCellEvent(new MyCellField("heavyLoad",
                weightLimitsReport.heavyLoad, fontsAndHeights.fontRPDetail, FontsAndHeights.weightsFontSize));
        mainPowerTable.addCell(heavyLoadCell);

        mainPowerTable.addCell(cellElements.getStandardCell(fontsAndHeights.mediumText, "", FontsAndHeights.cellHeights));

        mainPowerTable.addCell(cellElements.getBlackCell(new Paragraph("Drag or Push", fontsAndHeights.mediumWhite),
                FontsAndHeights.cellHeights));

        PdfPCell dragOrPushCell = cellElements.getBorderedCell(0.5f, FontsAndHeights.cellHeights);
        dragOrPushCell.setCellEvent(new MyCellField("dragOrPush",
                weightLimitsReport.dragOrPush, fontsAndHeights.fontRPDetail, FontsAndHeights.weightsFontSize));
        // This fifth cell completes the last row. iText leaves out an unfinished final row, so
        // dropping any cell above would shift the values or lose them.
        mainPowerTable.addCell(dragOrPushCell);

        return mainPowerTable;
    }

}
