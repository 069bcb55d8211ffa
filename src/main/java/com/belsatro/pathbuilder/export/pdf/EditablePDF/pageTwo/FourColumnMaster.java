/*
 * Lays out the middle band of page two as nested borderless tables. The left half puts feats over
 * racial traits beside specials over background traits, a thin gap follows, and the right half is
 * filled by the equipment table's columns three and four. Each nested table is built fresh from
 * the same activity and bundle, and building the feats and specials tables is what fills the
 * bundle's overflow maps.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.pageTwo;

import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.CellElements;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;

public class FourColumnMaster {

    private MainActivity mainActivity;
    private ExportBundle exportBundle;
    private FontsAndHeights fontsAndHeights;
    private CellElements cellElements;

    public FourColumnMaster(MainActivity mainActivity, ExportBundle bundle){
        this.mainActivity = mainActivity;
        this.exportBundle = bundle;

        fontsAndHeights = new FontsAndHeights(mainActivity);
        cellElements = new CellElements(fontsAndHeights);
    }

    public PdfPTable getFourColumnMasterTable() {
        // Widths are relative, so each half gets 10/20.5 (about 48.8%) of the locked total width
        // and the gap gets the rest. iText leaves out a row that is not completely filled, so each
        // table here adds as many cells per row as it has columns and ends with a padding or
        // spacer row given that column count.
        PdfPTable fourColumnMaster = new PdfPTable(new float[]{10, 0.5f, 10});
        fourColumnMaster.getDefaultCell().setBorder(PdfPCell.NO_BORDER);//make cells invisible
        // Total width is the A4 width less one margin on each side; locking it makes iText use
        // this absolute width instead of a percentage of the page.
        fourColumnMaster.setTotalWidth(PageSize.A4.getWidth() - (FontsAndHeights.marginSize * 2));
        fourColumnMaster.setLockedWidth(true);

        fourColumnMaster.addCell(cellElements.addNestTableCell(getColumnOneAndTwo()));
        fourColumnMaster.addCell(cellElements.getStandardCell(fontsAndHeights.mediumText, "",  FontsAndHeights.cellHeights));
        fourColumnMaster.addCell(cellElements.addNestTableCell(
                new EquipmentTable(mainActivity,exportBundle).getColumnsThreeAndFour())
        );
fourColumnMaster.addCell(cellElements.getBlankPaddingRow(3));
        return fourColumnMaster;
    }

    /**
     * Nests column one, a 1-part spacer and column two in a 10:1:10 split, followed by a
     * three-column spacer row.
     */
    public PdfPTable getColumnOneAndTwo(){
        PdfPTable columnOneAndTwoMaster = new PdfPTable(
                new float[]{10, 1, 10}
        );
        columnOneAndTwoMaster.getDefaultCell().setBorder(PdfPCell.NO_BORDER);//make cells invisible
        columnOneAndTwoMaster.addCell(cellElements.addNestTableCell(getColumnOne()));
        columnOneAndTwoMaster.addCell(cellElements.getSpacerCell());
        columnOneAndTwoMaster.addCell(cellElements.addNestTableCell(getColumnTwo()));
        columnOneAndTwoMaster.addCell(cellElements.getBlankSpacerRow(3));


        return columnOneAndTwoMaster;
    }

    private PdfPTable getColumnOne(){
        PdfPTable columnOneMaster = new PdfPTable(1);
        columnOneMaster.getDefaultCell().setBorder(PdfPCell.NO_BORDER);//make cells invisible
        columnOneMaster.addCell(cellElements.addNestTableCell(new FeatsTable(mainActivity, exportBundle).getFeatsTable()));
        columnOneMaster.addCell(cellElements.getBlankPaddingRow(1));
        columnOneMaster.addCell(cellElements.addNestTableCell(new TraitsTable(mainActivity, exportBundle).getRacialTraitsTable()));
        columnOneMaster.addCell(cellElements.getBlankSpacerRow(1));
        return columnOneMaster;
    }

    private PdfPTable getColumnTwo(){
        PdfPTable columnTwoMaster = new PdfPTable(1);
        columnTwoMaster.getDefaultCell().setBorder(PdfPCell.NO_BORDER);//make cells invisible
        columnTwoMaster.addCell(cellElements.addNestTableCell(new SpecialsTable(mainActivity, exportBundle).getSpecialsTable()));
        columnTwoMaster.addCell(cellElements.getBlankPaddingRow(1));
        columnTwoMaster.addCell(cellElements.addNestTableCell(new TraitsTable(mainActivity,exportBundle).getBackgroundTraitsTable()));
        columnTwoMaster.addCell(cellElements.getBlankSpacerRow(1));
        return  columnTwoMaster;
    }
}
