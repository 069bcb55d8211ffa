/*
 * Builds the stacked block of an editable PDF character sheet that holds hit points, initiative,
 * damage reduction and two named pools. getHPInitDRTable is the entry point: it builds each
 * private sub-table and nests it as one cell of a one-column outer table, with spacer rows between
 * the later blocks. Each sub-table pairs a black white-text heading cell with bordered cells. Each
 * bordered cell gets a MyCellField cell event holding a field name, starting text, font and size.
 * Starting values come from report classes queried with the level position held by exportBundle.
 * The mainActivity, exportBundle, cellElements and fontsAndHeights members all come from
 * PathTable.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.pageOne.columnOne;

import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.DamageReductionReport;
import com.belsatro.pathbuilder.characterReports.HitPointsReport;
import com.belsatro.pathbuilder.characterReports.InitiativeReport;
import com.belsatro.pathbuilder.characterReports.specials.ExportSpecialPools;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.MyCellField;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

import harmony.java.awt.Color;

public class HPInitDRTable extends PathTable {

    public HPInitDRTable(MainActivity mainActivity,
                         ExportBundle exportBundle) {
        super(mainActivity, exportBundle);
    }

    /**
     * Returns a borderless single-column table in this order: HP, initiative, DR, spacer, first
     * pool, spacer, second pool, padding row. The pool-name array must hold at least two entries,
     * or the index access on pools[1] throws ArrayIndexOutOfBoundsException.
     */
    public PdfPTable getHPInitDRTable() {
        PdfPTable superTable = new PdfPTable(1);
        // Only cells added through the default cell pick up this setting, so those draw no border
        // around the nested blocks.
        superTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        PdfPTable hpNest = getHPTable();
        superTable.addCell(cellElements.addNestTableCell(hpNest));
        PdfPTable initNest = getInitTable();
        superTable.addCell(cellElements.addNestTableCell(initNest));
        PdfPTable drNest = getDRTable();
        superTable.addCell(cellElements.addNestTableCell(drNest));
        superTable.addCell(cellElements.getBlankSpacerRow(1));
        ExportSpecialPools specialPools = new ExportSpecialPools(mainActivity);
        // The first two names serve as both the heading text and the field name of each pool
        // table.
        String[] pools = specialPools.getSpecialPoolNames(exportBundle.getLevelArrayPos());
        PdfPTable poolOne = getPoolTable(pools[0]);
        superTable.addCell(cellElements.addNestTableCell(poolOne));
        superTable.addCell(cellElements.getBlankSpacerRow(1));
        PdfPTable poolTwo = getPoolTable(pools[1]);
        superTable.addCell(cellElements.addNestTableCell(poolTwo));
        superTable.addCell(cellElements.getBlankPaddingRow(1));
        return superTable;
    }

    /**
     * Five relative column widths 6,1,6,1,10: heading, gap, total field, gap, nonlethal field.
     * Cells fill rows left to right, so each row must supply exactly five columns' worth of cells
     * (a colspan of 5 counts as five), or every later cell shifts into the wrong column.
     */
    private PdfPTable getHPTable(){
        // The computed value is only written as starting text of the hitPoints field, so the
        // reader can still overwrite it in the PDF.
        int hp = new HitPointsReport(mainActivity).getActualHP(true,
                exportBundle.getLevelArrayPos());
        PdfPTable hpTable = new PdfPTable(new float[]{6,1,6,1,10});
        hpTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        Paragraph block1 = new Paragraph();
        block1.add(new Phrase("HP", fontsAndHeights.strongWhite));
        block1.add(new Phrase("\nHit Points", fontsAndHeights.smallWhite));
        PdfPCell cell = new PdfPCell(block1);
        cell.setNoWrap(false);
        cell.setFixedHeight(FontsAndHeights.cellHeights);
        cell.setBackgroundColor(Color.BLACK);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        hpTable.addCell(cell);
        hpTable.addCell(cellElements.getStandardCell(fontsAndHeights.smallText,"",FontsAndHeights.cellHeights));
        cell = cellElements.getBorderedCell(1,FontsAndHeights.cellHeights);
        MyCellField cf = new MyCellField("hitPoints", Integer.toString(hp),
                fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize);
        cell.setCellEvent(cf);
        hpTable.addCell(cell);
        hpTable.addCell(cellElements.getStandardCell(fontsAndHeights.smallText,"",FontsAndHeights.cellHeights));
        cell = cellElements.getBorderedCell(1,FontsAndHeights.cellHeights);
        // Nonlethal damage starts empty for the player to fill in.
        cf = new MyCellField("nonLethal", "", fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize);
        cell.setCellEvent(cf);
        hpTable.addCell(cell);

        // Label row: the two blank cells sit under the heading and the first gap, which places
        // "Total" under the hit points field and, after one more blank, "nonlethal Damage" under
        // the nonlethal field.
        hpTable.addCell(cellElements.getStandardCell(fontsAndHeights.smallText,"",FontsAndHeights.cellLabelHeights));
        hpTable.addCell(cellElements.getStandardCell(fontsAndHeights.smallText,"",FontsAndHeights.cellLabelHeights));
        cell =  cellElements.getStandardCell(fontsAndHeights.smallText,
                "Total",FontsAndHeights.cellLabelHeights);
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        hpTable.addCell(cell);
        hpTable.addCell(cellElements.getStandardCell(fontsAndHeights.smallText,"",FontsAndHeights.cellLabelHeights));
        cell = cellElements.getStandardCell(fontsAndHeights.smallText,
                "nonlethal Damage", FontsAndHeights.cellLabelHeights);
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        hpTable.addCell(cell);

        cell = cellElements.getBorderedCell(1,FontsAndHeights.cellHeights);
        cell.setColspan(5);
        // Replaces the cellHeights given to getBorderedCell a line above, so the wounds box gets
        // its own fixed height of 23.
        cell.setFixedHeight(23);
        // The wounds field starts empty; it spans the full width of the table.
        cf = new MyCellField("wounds", "", fontsAndHeights.fontRPDetail,
                FontsAndHeights.standardFontSize);
        cell.setCellEvent(cf);
        hpTable.addCell(cell);
        cell = cellElements.getStandardCell(fontsAndHeights.smallText,
                "Wounds / Current HP",FontsAndHeights.cellLabelHeights);
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setColspan(5);
        hpTable.addCell(cell);
        return hpTable;
    }

    /**
     * Seven relative widths 6,1,3,1,3,1,3 lay out heading, gap, total, " = ", Dex modifier, " + ",
     * misc modifier, so the row reads as total = dex + misc. The table writes each of the three
     * values as reported and does no arithmetic itself.
     */
    private PdfPTable getInitTable() {
        InitiativeReport initRep = new InitiativeReport(mainActivity,
                exportBundle.getLevelArrayPos());
        PdfPTable initTable = new PdfPTable(new float[]{6,1,3,1,3,1,3});
        initTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        Phrase block1 = new Phrase("Initative", fontsAndHeights.mediumWhite);
        PdfPCell cell = new PdfPCell(block1);
        cell.setNoWrap(false);
        cell.setFixedHeight(FontsAndHeights.cellHeights);
        cell.setBackgroundColor(Color.BLACK);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        initTable.addCell(cell);
        initTable.addCell(cellElements.getStandardCell(fontsAndHeights.smallText,"",FontsAndHeights.cellHeights));
        cell = cellElements.getBorderedCell(1,FontsAndHeights.cellHeights);
        // Total, Dex and misc come from three separate InitiativeReport getters on the same
        // report, built once for the export's level position.
        MyCellField cf = new MyCellField("initTotal",
                Integer.toString(initRep.getInitiativeTotal()),
                fontsAndHeights.fontRPDetail,
                FontsAndHeights.standardFontSize);
        cell.setCellEvent(cf);
        initTable.addCell(cell);
        initTable.addCell(cellElements.getCentredCell(fontsAndHeights.mediumText,
                " = ", FontsAndHeights.cellHeights));
        cell = cellElements.getBorderedCell(1,FontsAndHeights.cellHeights);
        cf = new MyCellField("initDexMod",
                Integer.toString(initRep.getInitiativeDex()),
                fontsAndHeights.fontRPDetail,
                FontsAndHeights.standardFontSize);
        cell.setCellEvent(cf);
        initTable.addCell(cell);
        initTable.addCell(cellElements.getCentredCell(fontsAndHeights.mediumText,
                " + ",FontsAndHeights.cellHeights));
        cell = cellElements.getBorderedCell(1,FontsAndHeights.cellHeights);
        cf = new MyCellField("initMisc",
                Integer.toString(initRep.getInitiativeMisc()),
                fontsAndHeights.fontRPDetail,
                FontsAndHeights.standardFontSize);
        cell.setCellEvent(cf);

        initTable.addCell(cell);
        // Second row of seven cells: blanks under the heading and the gap, then TOTAL, a blank
        // under " = ", Dex Mod, a blank under " + ", and Misc. Mod. This keeps each label under
        // its field.
        initTable.addCell(cellElements.getStandardCell(fontsAndHeights.smallText,"",FontsAndHeights.cellLabelHeights));
        initTable.addCell(cellElements.getStandardCell(fontsAndHeights.smallText,"",FontsAndHeights.cellLabelHeights));
        cell = cellElements.getStandardCell(fontsAndHeights.smallText,
                "TOTAL",FontsAndHeights.cellLabelHeights);
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        initTable.addCell(cell);
        initTable.addCell(cellElements.getStandardCell(fontsAndHeights.smallText,"",FontsAndHeights.cellLabelHeights));
        cell = cellElements.getStandardCell(fontsAndHeights.smallText,
                "Dex Mod",FontsAndHeights.cellLabelHeights);
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        initTable.addCell(cell);
        initTable.addCell(cellElements.getStandardCell(fontsAndHeights.smallText,"",FontsAndHeights.cellLabelHeights));
        cell = cellElements.getStandardCell(fontsAndHeights.smallText,
                "Misc. Mod",FontsAndHeights.cellLabelHeights);
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        initTable.addCell(cell);

        return initTable;
    }

    /**
     * Three relative widths 6,1,11: heading, gap, and one wide field. getPoolTable uses the same
     * layout.
     */
    private PdfPTable getDRTable() {

        DamageReductionReport drRep = new DamageReductionReport(mainActivity,
                exportBundle.getLevelArrayPos());
        // A value of zero or less leaves the field empty; a positive value such as 5 becomes
        // "5/-".
        String dr = drRep.damageReduction > 0 ?
                Integer.toString(drRep.damageReduction) + "/-" :
                "";
        PdfPTable drTable = new PdfPTable(new float[]{6,1,11});
        drTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        drTable.addCell(cellElements.getBlackCell(new Paragraph("Damage Reduction",
                fontsAndHeights.mediumWhite), FontsAndHeights.cellHeights));
        drTable.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "",
                FontsAndHeights.cellHeights));
        PdfPCell cell = cellElements.getBorderedCell(1, FontsAndHeights.cellHeights);
        MyCellField cf = new MyCellField("damageReduction", dr,
                fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize);
        cell.setCellEvent(cf);
        drTable.addCell(cell);

        return drTable;
    }

    /**
     * Builds one pool row whose name is both the heading text and the name of its field. The field
     * starts empty, since no pool value is looked up here.
     */
    private PdfPTable getPoolTable(String name) {
        PdfPTable poolTable = new PdfPTable(new float[]{6,1,11});
        poolTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        poolTable.addCell(cellElements.getBlackCell(new Paragraph(name,
                fontsAndHeights.mediumWhite), FontsAndHeights.cellHeights));
        poolTable.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "",
                FontsAndHeights.cellHeights));
        PdfPCell cell = cellElements.getBorderedCell(1, FontsAndHeights.cellHeights);
        MyCellField cf = new MyCellField(name, "",
                fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize);
        cell.setCellEvent(cf);
        poolTable.addCell(cell);

        return poolTable;
    }


}
