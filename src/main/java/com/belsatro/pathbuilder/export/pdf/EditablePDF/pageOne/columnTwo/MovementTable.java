/*
 * Builds the movement block of a PDF character sheet as nested iText tables: a wide left column of
 * speed fields with their labels beneath, and a narrow right column with a tall
 * temporary-modifiers field. getMovementTable is the entry point. It calls the private builders
 * and wraps each sub-table through cellElements.addNestTableCell. Every field is a bordered cell
 * given a MyCellField cell event with a field name and initial text. Only base speed and armor
 * speed are prefilled, from a MovementReport for the bundle's level position; fly, swim, climb,
 * burrow and temp mods start empty. Uses cellElements, fontsAndHeights, mainActivity and
 * exportBundle from PathTable.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.pageOne.columnTwo;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.MovementReport;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.MyCellField;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

/**
 * The class declares no fields of its own, so each call to getMovementTable builds new tables and
 * a new MovementReport.
 */
public class MovementTable extends PathTable {
    public MovementTable(MainActivity mainActivity, ExportBundle exportBundle) {
        super(mainActivity, exportBundle);
    }

    /**
     * Widths 5:1 give the speed column five sixths of the width and the temp-mods box one sixth.
     */
    public PdfPTable getMovementTable() {
        float[] widths;
        widths = new float[]{5f, 1f};
        PdfPTable table = new PdfPTable(widths);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.addCell(cellElements.addNestTableCell(getTableSpeedSubLeft()));
        table.addCell(cellElements.addNestTableCell(getTempModsBox()));
        return table;
    }

    /**
     * Rows are added in this order so each label row sits directly under the field row it names:
     * base speeds, their labels, lower speeds, their labels.
     */
    private PdfPTable getTableSpeedSubLeft() {
        PdfPTable table = new PdfPTable(1);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.addCell(cellElements.addNestTableCell(getTableBaseSpeed()));
        table.addCell(cellElements.addNestTableCell(getTableBaseSpeedLabels()));
        table.addCell(cellElements.addNestTableCell(getTableLowerSpeeds()));
        table.addCell(cellElements.addNestTableCell(getTableLowerSpeedsLabels()));
        return table;
    }

    /**
     * The widths 7, 7 and 5 sum to 19, like the field row's 6, 1, 6, 1, 4 and 1. Each label
     * therefore spans one field plus its spacer (6+1, 6+1, 4+1) and stays aligned with it.
     */
    private PdfPTable getTableBaseSpeedLabels() {
        float[] widths;
        widths = new float[]{7f, 7f, 5f};
        PdfPTable table = new PdfPTable(widths);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.addCell(
            cellElements.getStandardCell(fontsAndHeights.smallText, "Base Speed", FontsAndHeights.cellLabelHeights));
        table.addCell(
            cellElements.getStandardCell(fontsAndHeights.smallText, "Armor Speed", FontsAndHeights.cellLabelHeights));
        table.addCell(
            cellElements.getStandardCell(fontsAndHeights.smallText, "Burrow", FontsAndHeights.cellLabelHeights));
        return table;
    }

    /**
     * Uses the same six widths as getTableBaseSpeed, so the fly, swim and climb fields line up
     * under base speed, armor speed and burrow. Each field is followed by a narrow blank spacer
     * cell.
     */
    private PdfPTable getTableLowerSpeeds() {
        float[] widths;
        widths = new float[]{6f, 1f, 6f, 1f, 4f, 1f};
        PdfPTable table = new PdfPTable(widths);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        PdfPCell measureCell = cellElements.getBorderedCell(1, FontsAndHeights.cellHeights);
        measureCell.setCellEvent(new MyCellField("flySpeed", "", fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        table.addCell(measureCell);
        table.addCell(
            cellElements.getStandardCell(fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));
        measureCell = cellElements.getBorderedCell(1, FontsAndHeights.cellHeights);
        measureCell.setCellEvent(new MyCellField("swimSpeed", "", fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        table.addCell(measureCell);
        table.addCell(
            cellElements.getStandardCell(fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));
        measureCell = cellElements.getBorderedCell(1, FontsAndHeights.cellHeights);
        measureCell.setCellEvent(new MyCellField("climbSpeed", "", fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        table.addCell(measureCell);
        table.addCell(
            cellElements.getStandardCell(fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));
        return table;
    }

    /**
     * Widths 2 and 5 together cover the fly field and its spacer (7), so "Fly" and
     * "Maneuverability" share that column. "Swim" takes 7 and "Climb" takes 5, matching the other
     * two field-plus-spacer pairs.
     */
    private PdfPTable getTableLowerSpeedsLabels() {
        float[] widths;
        widths = new float[]{2f, 5f, 7f, 5f};
        PdfPTable table = new PdfPTable(widths);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Fly", FontsAndHeights.cellLabelHeights));
        table.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Maneuverability", FontsAndHeights.cellLabelHeights));
        table.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Swim", FontsAndHeights.cellLabelHeights));
        table.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Climb", FontsAndHeights.cellLabelHeights));
        return table;
    }

    /**
     * The report is built for the exported level position, so the speeds reflect that level and
     * not some other state.
     */
    private PdfPTable getTableBaseSpeed() {
        MovementReport movementReport = new MovementReport(mainActivity, exportBundle.getLevelArrayPos());
        int basespeedArmor = movementReport.getBaseSpeedWithArmor();
        int basespeed = movementReport.getBaseSpeed();
        float[] widths;
        widths = new float[]{6f, 1f, 6f, 1f, 4f, 1f};
        PdfPTable table = new PdfPTable(widths);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        PdfPCell measureCell = cellElements.getBorderedCell(1, FontsAndHeights.cellHeights);
        // The text shows feet and 5-ft squares; for example, 30 becomes "30 ft. 6 sq.". Integer
        // division truncates, so 32 would show 6 sq.
        String text = Integer.toString(basespeed) + " ft. ";
        text = text + Integer.toString(basespeed / 5) + " sq.";
        measureCell.setCellEvent(new MyCellField("baseSpeed", text, fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        table.addCell(measureCell);
        table.addCell(
            cellElements.getStandardCell(fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));
        measureCell = cellElements.getBorderedCell(1, FontsAndHeights.cellHeights);
        // Armor speed uses the same format, from getBaseSpeedWithArmor; for example, 20 becomes
        // "20 ft. 4 sq.".
        text = Integer.toString(basespeedArmor) + " ft. ";
        text = text + Integer.toString(basespeedArmor / 5) + " sq.";
        measureCell.setCellEvent(new MyCellField("speedArmor", text, fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        table.addCell(measureCell);
        table.addCell(
            cellElements.getStandardCell(fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));
        measureCell = cellElements.getBorderedCell(1, FontsAndHeights.cellHeights);
        // Burrow is not computed here and starts blank for the user to fill in.
        measureCell.setCellEvent(new MyCellField("burrowSpeed", "", fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        table.addCell(measureCell);
        table.addCell(
            cellElements.getStandardCell(fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));
        return table;
    }

    /**
     * The box height is two field rows plus one label row, and its own label adds one more label
     * row. The right column's total height, 2×cellHeights + 2×cellLabelHeights, then equals the
     * left column's two field rows and two label rows.
     */
    private PdfPTable getTempModsBox() {
        PdfPTable fakeBox = new PdfPTable(1);
        fakeBox.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        PdfPCell measureCell = cellElements.
            getBorderedCell(1,
                FontsAndHeights.cellHeights * 2 + FontsAndHeights.cellLabelHeights);
        measureCell
            .setCellEvent(new MyCellField("tempMods", "", fontsAndHeights.fontRPDetail,
                fontsAndHeights.standardFontSize));
        fakeBox.addCell(measureCell);
        fakeBox.addCell(
            cellElements.getStandardCell(fontsAndHeights.smallText, "Temp. Mods", FontsAndHeights.cellLabelHeights));
        return fakeBox;
    }
}
