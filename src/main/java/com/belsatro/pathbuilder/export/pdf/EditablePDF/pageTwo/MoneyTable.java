/*
 * Builds a two-column coin block for page two, with a label and an editable form field for each of
 * platinum, gold, silver and copper, in that order from top to bottom. The field values are
 * pre-filled from the character manager's per-level coin arrays at the bundle's level position.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.pageTwo;

import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.MyCellField;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

public class MoneyTable extends PathTable {


    public MoneyTable(MainActivity mainActivity, ExportBundle bundle) {
        super(mainActivity,bundle);
    }

    public PdfPTable getMoneyTable(){
        // Each coin array is indexed by the bundle's level position, so that index must be valid
        // for every array; a stored 25 becomes the field text "25".
        String copperValue = Integer.toString(mainActivity.getCharacterManager().getMoneyCopper()[exportBundle.getLevelArrayPos()]);
        String silverValue = Integer.toString((mainActivity.getCharacterManager().getMoneySilver()[exportBundle.getLevelArrayPos()]));
        String goldValue = Integer.toString(mainActivity.getCharacterManager().getMoneyGold()[exportBundle.getLevelArrayPos()]);
        String platinumValue = Integer.toString(mainActivity.getCharacterManager().getMoneyPlatinum()[exportBundle.getLevelArrayPos()]);

        // Label and field columns split 1:5, so labels take a sixth of the table width; every
        // label cell is followed by its field cell, so each row fills both columns.
        PdfPTable moneyTable = new PdfPTable(new float[]{1f,5f});
        moneyTable.addCell(cellElements.getCentredCell(
                fontsAndHeights.mediumText,
                "PP",
                FontsAndHeights.cellHeights));
        // The visible cell text is empty; the value is passed only to the MyCellField cell event
        // attached below, under the field name "PP", with the detail font at the weights font
        // size.
        PdfPCell cell = cellElements.getStandardCell(fontsAndHeights.mediumText, "", FontsAndHeights.cellHeights);
        cell.setCellEvent(new MyCellField("PP", platinumValue, fontsAndHeights.fontRPDetail, FontsAndHeights.weightsFontSize));
        moneyTable.addCell(cell);
        moneyTable.addCell(cellElements.getCentredCell(
                fontsAndHeights.mediumText,
                "GP",
                FontsAndHeights.cellHeights));
        // The same label-then-field pattern repeats for gold, silver and copper, reusing the cell
        // variable for each new cell.
        cell = cellElements.getStandardCell(fontsAndHeights.mediumText, "", FontsAndHeights.cellHeights);
        cell.setCellEvent(new MyCellField("GP", goldValue, fontsAndHeights.fontRPDetail, FontsAndHeights.weightsFontSize));
        moneyTable.addCell(cell);
        moneyTable.addCell(cellElements.getCentredCell(
                fontsAndHeights.mediumText,
                "SP",
                FontsAndHeights.cellHeights));
        cell = cellElements.getStandardCell(fontsAndHeights.mediumText, "", FontsAndHeights.cellHeights);
        cell.setCellEvent(new MyCellField("SP", silverValue, fontsAndHeights.fontRPDetail, FontsAndHeights.weightsFontSize));
        moneyTable.addCell(cell);
        moneyTable.addCell(cellElements.getCentredCell(
                fontsAndHeights.mediumText,
                "CP",
                FontsAndHeights.cellHeights));
        cell = cellElements.getStandardCell(fontsAndHeights.mediumText, "", FontsAndHeights.cellHeights);
        cell.setCellEvent(new MyCellField("CP", copperValue, fontsAndHeights.fontRPDetail, FontsAndHeights.weightsFontSize));
        moneyTable.addCell(cell);

        return moneyTable;

    }
}
