/*
 * Lays out the bottom band of the second sheet page as one row of five columns: the weight, money
 * and experience tables, separated by narrow empty cells.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.pageTwo;

import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

public class BottomInfoTable extends PathTable {
    public BottomInfoTable(MainActivity mainActivity, ExportBundle exportBundle) {
        super(mainActivity, exportBundle);
    }

    public PdfPTable getBottomInfoTable(){
        // Widths 10, 1, 10, 1, 10 give each content column ten of 32 parts and each gap one, with
        // the row locked to the A4 width minus both margins.
        PdfPTable bottomTable = new PdfPTable(new float[] {10, 1, 10, 1, 10});
        final float pageWidth = PageSize.A4.getWidth();
        bottomTable.setTotalWidth(pageWidth - fontsAndHeights.marginSize * 2);
        bottomTable.setLockedWidth(true);
        PdfPCell nestedCell = cellElements.addNestTableCell(new WeightTable(mainActivity, exportBundle)
                                                                                            .getWeightTable());
        bottomTable.addCell(nestedCell);
        bottomTable.addCell(cellElements.getStandardCell(fontsAndHeights.mediumText, "", fontsAndHeights.cellHeights));
        // The money table is passed to addCell directly, while the other two are wrapped with
        // addNestTableCell first.
        bottomTable.addCell(new MoneyTable(mainActivity, exportBundle).getMoneyTable());
        bottomTable.addCell(cellElements.getStandardCell(fontsAndHeights.mediumText, "", fontsAndHeights.cellHeights));
        nestedCell = cellElements.addNestTableCell(new ExperienceTable(mainActivity, exportBundle).getExperienceTable());
        bottomTable.addCell(nestedCell);
        return bottomTable;
    }


}
