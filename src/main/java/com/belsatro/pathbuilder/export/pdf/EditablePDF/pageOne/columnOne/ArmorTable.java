/*
 * Builds three iText tables for the armor class section of an editable PDF sheet: a row of value
 * boxes, a row of captions meant to go under them, and a row for touch and flat-footed AC. The box
 * methods read their numbers from a fresh ArmorClassReport for the bundle's level position and
 * turn each number into text. Each number goes into an empty bordered cell whose MyCellField event
 * carries a named, pre-filled form field. Fonts, heights and cell helpers come from inherited
 * fields, and nothing in this class keeps state between calls.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.pageOne.columnOne;

import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.armor.ArmorClassReport;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.CellElements;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.MyCellField;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

import harmony.java.awt.Color;

/**
 * Displays all the Armor Class and related info
 */

public class ArmorTable extends PathTable {

    /**
     * Only hands the activity and bundle to PathTable; the fields read below (mainActivity,
     * exportBundle, cellElements, fontsAndHeights) are inherited rather than set here.
     */
    public ArmorTable(MainActivity mainActivity, ExportBundle exportBundle) {
        super(mainActivity, exportBundle);
    }

    /**
     * Lays out one row of seventeen cells for seventeen relative widths: the black AC caption, a
     * spacer, the total box, the text "=10+", then the armor, shield, dex, size, natural,
     * deflection and misc boxes with a "+" cell between each pair, so boxes get 2.5 units and plus
     * signs 1.
     */
    public PdfPTable getArmorClassTableBoxes() {

        //get the numbers
        MainActivity activity = mainActivity;
        // The report is built for exportBundle.getLevelArrayPos(), so every box shows the values
        // for that level position; its fields are read as plain ints.
        ArmorClassReport armorClassReport = new ArmorClassReport(activity, exportBundle.getLevelArrayPos());
        // Each value becomes its decimal text once, because the form fields take strings; an armor
        // bonus of 5 becomes "5" and a dex bonus of -1 becomes "-1".
        String armorString = Integer.toString(armorClassReport.armor);
        String shieldString = Integer.toString(armorClassReport.shield);
        String dexString = Integer.toString(armorClassReport.dex);
        String sizeString = Integer.toString(armorClassReport.size);
        String naturalArmorString = Integer.toString(armorClassReport.natural);
        String deflectionString = Integer.toString(armorClassReport.deflection);
        String miscString = Integer.toString(armorClassReport.misc);
        String acString = Integer.toString(armorClassReport.armorClass);

        //Initialise table
        PdfPTable outerArmorClassTable = new PdfPTable(new float[]{4, 1, 4, 2.5f, 2.5f,
                1, 2.5f, 1, 2.5f, 1, 2.5f,
                1, 2.5f, 1, 2.5f, 1, 2.5f});
        outerArmorClassTable.getDefaultCell().setBorder(PdfPCell.NO_BORDER);

        //first info: Armor class.

        Paragraph acLabel = new Paragraph();
        acLabel.add(new Phrase("AC", fontsAndHeights.strongWhite));
        // The leading newline puts the smaller "Armor Class" on a second line under "AC" inside
        // the one black caption cell, and setNoWrap(false) lets the text wrap in its 4-unit
        // column.
        acLabel.add(new Phrase("\nArmor Class", fontsAndHeights.smallWhite));
        PdfPCell acLabelCell = new PdfPCell(acLabel);
        acLabelCell.setNoWrap(false);
        acLabelCell.setFixedHeight(fontsAndHeights.cellHeights);
        acLabelCell.setBackgroundColor(Color.BLACK);
        acLabelCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        acLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        outerArmorClassTable.addCell(acLabelCell);

        //spacer
        outerArmorClassTable.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "", fontsAndHeights.cellLabelHeights));

        //TOTAL
        PdfPCell totalArmorClassCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        // The bordered cell itself stays empty; the MyCellField set as its cell event carries the
        // field named acTotal, pre-filled with the report's total. Every field in this class uses
        // a distinct name.
        totalArmorClassCell.setCellEvent(
                new MyCellField("acTotal", acString, fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));

        outerArmorClassTable.addCell(totalArmorClassCell);

        // The printed "=10+" and the plus cells make the row read as total = 10 + armor + shield +
        // dex + size + natural + deflection + misc; this method does no addition itself, and the
        // total box shows the report's armorClass value.
        outerArmorClassTable.addCell(
                cellElements.getCentredCell(fontsAndHeights.mediumText, "=10+", fontsAndHeights.cellHeights));

        PdfPCell armorBonusCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);

        armorBonusCell.setCellEvent(
                new MyCellField("acArmor", armorString, fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        outerArmorClassTable.addCell(armorBonusCell);

        //and then plus symbol
        outerArmorClassTable.addCell(
                cellElements.getCentredCell(fontsAndHeights.mediumText, "+", fontsAndHeights.cellHeights));

        PdfPCell shieldCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        shieldCell.setCellEvent(
                new MyCellField("acShield", shieldString, fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        outerArmorClassTable.addCell(shieldCell);


        //and then plus symbol
        outerArmorClassTable.addCell(
                cellElements.getCentredCell(fontsAndHeights.mediumText, "+", fontsAndHeights.cellHeights));



        PdfPCell dexCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        dexCell.setCellEvent(
                new MyCellField("acDex", dexString, fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        outerArmorClassTable.addCell(dexCell);

        //and then plus symbol
        outerArmorClassTable.addCell(
                cellElements.getCentredCell(fontsAndHeights.mediumText, "+", fontsAndHeights.cellHeights));

        PdfPCell sizeCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        sizeCell.setCellEvent(
                new MyCellField("acSize", sizeString, fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        outerArmorClassTable.addCell(sizeCell);

        //and then plus symbol
        outerArmorClassTable.addCell(
                cellElements.getCentredCell(fontsAndHeights.mediumText, "+", fontsAndHeights.cellHeights));

        PdfPCell naturalCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        naturalCell.setCellEvent(
                new MyCellField("acNatural", naturalArmorString, fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        outerArmorClassTable.addCell(naturalCell);

        //and then plus symbol
        outerArmorClassTable.addCell(
                cellElements.getCentredCell(fontsAndHeights.mediumText, "+", fontsAndHeights.cellHeights));

        PdfPCell deflectionCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        deflectionCell.setCellEvent(
                new MyCellField("acDeflection", deflectionString, fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        outerArmorClassTable.addCell(deflectionCell);

        //and then plus symbol
        outerArmorClassTable.addCell(
                cellElements.getCentredCell(fontsAndHeights.mediumText, "+", fontsAndHeights.cellHeights));

        PdfPCell miscCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        miscCell.setCellEvent(
                new MyCellField("acMisc", miscString, fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        // The misc box fills the seventeenth width, so the row ends complete with no trailing plus
        // sign.
        outerArmorClassTable.addCell(miscCell);

        return outerArmorClassTable;

    }


    /**
     * Builds the caption row for the boxes: eleven cells for eleven relative widths. The first
     * four widths repeat the box table's 4, 1, 4 and 2.5, and each caption after that gets about
     * 3.5 units, roughly one 2.5 box plus its 1-unit plus sign, with the last two split 3.8 and
     * 3.2. The widths sum to 36 here and 35 in the box table, so the columns line up only
     * approximately.
     */
    public PdfPTable getArmorClassTableLabels() {


        PdfPTable outerArmorClassTable = new PdfPTable(new float[]{4, 1, 4, 2.5f, 3.5f, 3.5f, 3.5f, 3.5f, 3.5f, 3.8f, 3.2f});
        outerArmorClassTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);


        //spacers
        outerArmorClassTable.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "", fontsAndHeights.cellLabelHeights));
        // Two blank cells stand in the caption and spacer columns so that TOTAL lands in the third
        // column, over the same relative width as the total box.
        outerArmorClassTable.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "", fontsAndHeights.cellLabelHeights));

        //TOTAL
        PdfPCell totalLabelCell = cellElements.getStandardCell(fontsAndHeights.smallText, "TOTAL", fontsAndHeights.cellLabelHeights);
        totalLabelCell.setVerticalAlignment(Element.ALIGN_TOP);
        totalLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        outerArmorClassTable.addCell(totalLabelCell);

        // Blank cell in the "=10+" column; PdfPTable fills columns strictly in order, so without
        // it every later caption would shift one column left.
        outerArmorClassTable.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "", fontsAndHeights.cellLabelHeights));


        PdfPCell armorBonusLabelCell = cellElements.getStandardCell(fontsAndHeights.smallText, "Armor", fontsAndHeights.cellLabelHeights);
        armorBonusLabelCell.setVerticalAlignment(Element.ALIGN_TOP);
        armorBonusLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        outerArmorClassTable.addCell(armorBonusLabelCell);


        PdfPCell shieldLabelCell = cellElements.getStandardCell(fontsAndHeights.smallText, "Shield", fontsAndHeights.cellLabelHeights);
        shieldLabelCell.setVerticalAlignment(Element.ALIGN_TOP);
        shieldLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        outerArmorClassTable.addCell(shieldLabelCell);


        PdfPCell dexLabelCell = cellElements.getStandardCell(fontsAndHeights.smallText, "Dex.", fontsAndHeights.cellLabelHeights);
        dexLabelCell.setVerticalAlignment(Element.ALIGN_TOP);
        dexLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        outerArmorClassTable.addCell(dexLabelCell);

        PdfPCell sizeLabelCell = cellElements.getStandardCell(fontsAndHeights.smallText, "Size", fontsAndHeights.cellLabelHeights);
        sizeLabelCell.setVerticalAlignment(Element.ALIGN_TOP);
        sizeLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        outerArmorClassTable.addCell(sizeLabelCell);

        PdfPCell naturalLabelCell = cellElements.getStandardCell(fontsAndHeights.smallText, "Natural", fontsAndHeights.cellLabelHeights);
        naturalLabelCell.setVerticalAlignment(Element.ALIGN_TOP);
        naturalLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        outerArmorClassTable.addCell(naturalLabelCell);

        PdfPCell deflectionLabelCell = cellElements.getStandardCell(fontsAndHeights.smallText, "Deflect.", fontsAndHeights.cellLabelHeights);
        deflectionLabelCell.setVerticalAlignment(Element.ALIGN_TOP);
        deflectionLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        outerArmorClassTable.addCell(deflectionLabelCell);

        PdfPCell miscLabelCell = cellElements.getStandardCell(fontsAndHeights.smallText, "Misc.", fontsAndHeights.cellLabelHeights);
        miscLabelCell.setVerticalAlignment(Element.ALIGN_TOP);
        miscLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        outerArmorClassTable.addCell(miscLabelCell);


        return outerArmorClassTable;
    }


    /**
     * Builds one row of seven cells: black Touch AC caption, narrow gap, touch box, wider gap,
     * black Flat Footed AC caption, narrow gap, flat-footed box. The widths 5, 0.5, 3, 1, 5, 0.5,
     * 3 give both halves the same shape with a 1-unit break between them.
     */
    public PdfPTable getArmorClassTableTouchDR() {

        //get the numbers
        MainActivity activity = mainActivity;
        // A separate ArmorClassReport is built here rather than shared with
        // getArmorClassTableBoxes, so this table reads touch and flat-footed values from its own
        // report for the same level position.
        ArmorClassReport armorClassReport = new ArmorClassReport(activity, exportBundle.getLevelArrayPos());
        int touchAC=armorClassReport.touchArmorClass;
        int flatFootedAC=armorClassReport.flatArmorClass;

        //Initialise table
        PdfPTable outerArmorClassTable = new PdfPTable(new float[]{5, 0.5f, 3, 1,
                5, 0.5f, 3});
        outerArmorClassTable.getDefaultCell().setBorder(PdfPCell.NO_BORDER);

        //first info: Touch AC.

        Phrase touchACLabel = new Phrase("Touch AC", fontsAndHeights.mediumWhite);
        PdfPCell touchACLabelCell = new PdfPCell(touchACLabel);
        touchACLabelCell.setNoWrap(false);
        touchACLabelCell.setFixedHeight(fontsAndHeights.cellHeights);
        touchACLabelCell.setBackgroundColor(Color.BLACK);
        touchACLabelCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        touchACLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        outerArmorClassTable.addCell(touchACLabelCell);

        // Blank centred cells fill the gap columns; each must still be added so the following
        // cells land in the right columns.
        outerArmorClassTable.addCell(cellElements.getCentredCell(fontsAndHeights.mediumText, "",fontsAndHeights.cellHeights));

        PdfPCell touchACCell = cellElements.getBorderedCell(1,fontsAndHeights.cellHeights);
        // A touch AC of 12 becomes the field text "12" in the field named acTouch.
        touchACCell.setCellEvent(
                new MyCellField("acTouch", Integer.toString(touchAC), fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        outerArmorClassTable.addCell(touchACCell);

        outerArmorClassTable.addCell(cellElements.getCentredCell(fontsAndHeights.mediumText, "",fontsAndHeights.cellHeights));


        Phrase flatFootedACLabel = new Phrase("Flat Footed AC", fontsAndHeights.mediumWhite);
        PdfPCell flatFootedLabelCell = new PdfPCell(flatFootedACLabel);
        // This caption is a single Phrase with no subtitle; allowing wrap lets "Flat Footed AC"
        // break over lines if its 5-unit column is too narrow at the medium font.
        flatFootedLabelCell.setNoWrap(false);
        flatFootedLabelCell.setFixedHeight(fontsAndHeights.cellHeights);
        flatFootedLabelCell.setBackgroundColor(Color.BLACK);
        flatFootedLabelCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        flatFootedLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        outerArmorClassTable.addCell(flatFootedLabelCell);

        outerArmorClassTable.addCell(cellElements.getCentredCell(fontsAndHeights.mediumText, "",fontsAndHeights.cellHeights));

        PdfPCell flatFootedACCell = cellElements.getBorderedCell(1,fontsAndHeights.cellHeights);
        flatFootedACCell.setCellEvent(
                new MyCellField("acFlat", Integer.toString(flatFootedAC), fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        // The flat-footed box is the seventh cell for the seventh width, completing the single row
        // before the table is returned.
        outerArmorClassTable.addCell(flatFootedACCell);

        return outerArmorClassTable;

        }

}
