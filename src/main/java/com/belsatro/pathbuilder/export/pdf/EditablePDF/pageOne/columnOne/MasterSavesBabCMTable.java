package com.belsatro.pathbuilder.export.pdf.EditablePDF.pageOne.columnOne;

import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

import harmony.java.awt.Color;

/**
 * Merges the saves, BaB and combat maneuver tables into a single table.
 */
public class MasterSavesBabCMTable extends PathTable {

    public MasterSavesBabCMTable(MainActivity mainActivity,
                                 ExportBundle exportBundle) {
        super(mainActivity, exportBundle);
    }

    /**
     * Builds the saves, BaB and CM section from the nested tables.
     *
     * @return The saves, BaB and CM section.
     */
    public PdfPTable getMasterSavesBabCMTable() {

        // Saves and BaB/CM tables.
        SavesTable savesTable = new SavesTable(mainActivity, exportBundle);
        BABCMTable babcmTable = new BABCMTable(mainActivity, exportBundle);

        // A 3-column table: label, spacer, nested content.
        PdfPTable masterSavesTable = new PdfPTable(new float[]{5, 0.5f, 15});
        // The widths above are relative: of a total of 20.5, the label column gets 5/20.5 (about
        // 24%), the spacer about 2.4%, and the nested content about 73%.
        masterSavesTable.getDefaultCell().setBorder(0);

        // Create an empty space cell - targeting the subtitle labels.
        masterSavesTable.addCell(cellElements.getStandardCell
                (fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));
        // Cells fill the table left to right and wrap after every third, so these two empty cells
        // occupy the label and spacer columns and the saves header lands in the wide third column.
        // Adding or removing a single cell anywhere below shifts every later cell into the wrong
        // column.
        masterSavesTable.addCell(cellElements.getStandardCell
                (fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));
        // Add the saves header row.
        masterSavesTable.addCell(savesTable.getSavesTableHeader());

        // Fortitude label cell.
        Paragraph fortitudeParagraph = new Paragraph();
        fortitudeParagraph.add(new Phrase("Fortitude", fontsAndHeights.strongWhite));
        // The leading newline puts the ability name on a second, smaller line under the save name.
        fortitudeParagraph.add(new Phrase("\nConstitution", fontsAndHeights.smallWhite));
        PdfPCell fortitudeCell = new PdfPCell(fortitudeParagraph);
        fortitudeCell.setNoWrap(false);
        // Every label cell uses this same fixed height, so the label rows line up with their
        // boxes. A two-line label must fit inside it because the cell will not grow.
        fortitudeCell.setFixedHeight(FontsAndHeights.cellHeights);
        fortitudeCell.setBackgroundColor(Color.BLACK);
        fortitudeCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        fortitudeCell.setHorizontalAlignment(Element.ALIGN_CENTER);

        // Label, empty spacer and nested boxes make up one full row of three cells.
        masterSavesTable.addCell(fortitudeCell);
        // Create an empty space cell - targeting the subtitle labels.
        masterSavesTable.addCell(cellElements.getStandardCell
                (fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));

        // The nested boxes table takes the whole third column of this row.
        masterSavesTable.addCell(
                cellElements.addNestTableCell(savesTable.getFortitudeBoxes()));
        // Small gap before the Reflex section.
        masterSavesTable.addCell(cellElements.getBlankSpacerRow(3));

        // Reflex label cell.
        Paragraph reflexParagraph = new Paragraph();
        reflexParagraph.add(new Phrase("Reflex", fontsAndHeights.strongWhite));
        reflexParagraph.add(new Phrase("\nDexterity", fontsAndHeights.smallWhite));
        PdfPCell reflexCell = new PdfPCell(reflexParagraph);
        reflexCell.setNoWrap(false);
        reflexCell.setFixedHeight(FontsAndHeights.cellHeights);
        reflexCell.setBackgroundColor(Color.BLACK);
        reflexCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        reflexCell.setHorizontalAlignment(Element.ALIGN_CENTER);

        masterSavesTable.addCell(reflexCell);
        // Create an empty space cell - targeting the subtitle labels.
        masterSavesTable.addCell(cellElements.getStandardCell
                (fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));

        masterSavesTable.addCell(
                cellElements.addNestTableCell(savesTable.getReflexBoxes()));
        // Small gap before the Will section.
        masterSavesTable.addCell(cellElements.getBlankSpacerRow(3));

        // Will label cell.
        Paragraph willParagraph = new Paragraph();
        willParagraph.add(new Phrase("Will", fontsAndHeights.strongWhite));
        willParagraph.add(new Phrase("\nWisdom", fontsAndHeights.smallWhite));
        PdfPCell willCell = new PdfPCell(willParagraph);
        willCell.setNoWrap(false);
        willCell.setFixedHeight(FontsAndHeights.cellHeights);
        willCell.setBackgroundColor(Color.BLACK);
        willCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        willCell.setHorizontalAlignment(Element.ALIGN_CENTER);

        masterSavesTable.addCell(willCell);
        // Create an empty space cell - targeting the subtitle labels.
        masterSavesTable.addCell(cellElements.getStandardCell
                (fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));

        masterSavesTable.addCell(
                cellElements.addNestTableCell(savesTable.getWillBoxes()));

        // 2 line gap of cells before the BaB section.
        masterSavesTable.addCell(cellElements.getBlankSpacerRow(3));
        // Two spacer rows in a row leave a larger gap between the saves block and the BaB block
        // than the gaps between individual saves.
        masterSavesTable.addCell(cellElements.getBlankSpacerRow(3));

        // BaB label cell.
        Paragraph babParagraph = new Paragraph();
        babParagraph.add(new Phrase("B.A.B.", fontsAndHeights.strongWhite));
        PdfPCell babCell = new PdfPCell(babParagraph);
        babCell.setNoWrap(false);
        babCell.setFixedHeight(FontsAndHeights.cellHeights);
        babCell.setBackgroundColor(Color.BLACK);
        babCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        babCell.setHorizontalAlignment(Element.ALIGN_CENTER);

        masterSavesTable.addCell(babCell);

        // Create an empty space cell - targeting the subtitle labels.
        masterSavesTable.addCell(cellElements.getStandardCell
                (fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));

        // The BaB row follows the same label, spacer and nested-table order as the saves rows.
        masterSavesTable.addCell(
                cellElements.addNestTableCell(babcmTable.getBABTable()));

        // Small gap before the CMB section.
        masterSavesTable.addCell(cellElements.getBlankSpacerRow(3));

        // CMB label cell, built the same way as the BaB label but followed by an extra header row.
        Paragraph cmbParagraph = new Paragraph();
        cmbParagraph.add(new Phrase("CMB", fontsAndHeights.strongWhite));
        PdfPCell cmbCell = new PdfPCell(cmbParagraph);
        cmbCell.setNoWrap(false);
        cmbCell.setFixedHeight(FontsAndHeights.cellHeights);
        cmbCell.setBackgroundColor(Color.BLACK);
        cmbCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cmbCell.setHorizontalAlignment(Element.ALIGN_CENTER);

        masterSavesTable.addCell(cmbCell);
        // Create an empty space cell - targeting the subtitle labels.
        masterSavesTable.addCell(cellElements.getStandardCell
                (fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));

        // The CMB boxes complete this row. The headers come next as a separate row, so they need
        // their own two leading empty cells.
        masterSavesTable.addCell(
                cellElements.addNestTableCell(babcmTable.getCMBTableBoxes()));

        // Empty cells under the CMB label and spacer columns.
        masterSavesTable.addCell(cellElements.getStandardCell
                (fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));
        masterSavesTable.addCell(cellElements.getStandardCell
                (fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));

        // Header labels under the CMB boxes.
        masterSavesTable.addCell(
                cellElements.addNestTableCell(babcmTable.getCMBTableHeaders()));

        // CMD label cell.
        Paragraph cmdParagraph = new Paragraph();
        cmdParagraph.add(new Phrase("CMD", fontsAndHeights.strongWhite));
        PdfPCell cmdCell = new PdfPCell(cmdParagraph);
        cmdCell.setNoWrap(false);
        cmdCell.setFixedHeight(FontsAndHeights.cellHeights);
        cmdCell.setBackgroundColor(Color.BLACK);
        cmdCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cmdCell.setHorizontalAlignment(Element.ALIGN_CENTER);

        masterSavesTable.addCell(cmdCell);

        // Create an empty space cell - targeting the box labels.
        masterSavesTable.addCell(cellElements.getStandardCell
                (fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));

        // The CMD rows mirror the CMB rows: boxes first, then a row of headers that is padded on
        // the left.
        masterSavesTable.addCell(
                cellElements.addNestTableCell(babcmTable.getCMDTableBoxes()));

        // Empty cells under the CMD label and spacer columns.
        masterSavesTable.addCell(cellElements.getStandardCell
                (fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));
        masterSavesTable.addCell(cellElements.getStandardCell
                (fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));

        // Header labels under the CMD boxes.
        masterSavesTable.addCell(
                cellElements.addNestTableCell(babcmTable.getCMDTableHeaders()));

        // The table holds only complete rows of three, so it can be nested in the page column as
        // one block.
        return masterSavesTable;

    }

}
