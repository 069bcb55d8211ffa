/*
 * Builds the specials column of page two: a black header and linked rows for each category, then
 * an "Other Specials" section for the General category, then empty editable rows until the table
 * reaches the maximum special column height. Specials that come after that height is reached go
 * into the bundle's overflow-specials map, keyed by display name, instead of the table.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.pageTwo;

import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.specials.ExportSpecialsAndLinks;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.data.dataholders.SpecialAndLinkList;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.MyCellField;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

import java.util.HashMap;

public class SpecialsTable extends PathTable {
    /**
     * Fixed absolute width in points; it must be set before any height is measured, because row
     * heights depend on the width.
     */
    private static float tableWidth = 125;


    public SpecialsTable(MainActivity mainActivity, ExportBundle bundle){
        super(mainActivity, bundle);
    }

    public PdfPTable getSpecialsTable(){
        ExportSpecialsAndLinks links = new ExportSpecialsAndLinks();
        HashMap<String,SpecialAndLinkList> listHashMap =
                links.getHashMapSpecialsAndLinkByCategories(mainActivity, exportBundle.getLevelArrayPos());
        SpecialAndLinkList generalSpecials = listHashMap.get("General");

        // General is taken out so the category loop skips it and it is printed last; the map must
        // hold a General entry, because its list is read below.
        listHashMap.remove("General");

        PdfPTable specialTable = new PdfPTable(1);
        specialTable.setTotalWidth(tableWidth);
        specialTable.setLockedWidth(true);

        // HashMap key order is not defined, so the category sections may appear in any order.
        for (String category : listHashMap.keySet()){
            specialTable.addCell(cellElements.getBlackCell(
                    new Paragraph(category,fontsAndHeights.mediumWhite),
                    FontsAndHeights.featRowHeight));
            SpecialAndLinkList specialAndLinkList = listHashMap.get(category);
            for (String special : specialAndLinkList.getListSpecials()){
                String specialLink = specialAndLinkList.getHashMapLinks().get(special);
                if (specialAndLinkList.getHashMapMultipleSelection().containsKey(special)) {
                    int multiple = specialAndLinkList.getHashMapMultipleSelection().get(special);
                    special = special + " (x" + Integer.toString(multiple) + ")";
                }
                // Height is checked before each row is added, so a row goes in whenever the table
                // is still under the limit, and the final height can pass the limit by less than
                // one row.
                if (specialTable.calculateHeights(true)<FontsAndHeights.maxSpecialColumnSize) {
                    specialTable.addCell(cellElements.getUnderlinedLinkCell(
                            fontsAndHeights.fontLinkedText,
                            special,
                            specialLink,
                            FontsAndHeights.featRowHeight));
                }
                else{
                    exportBundle.getListOverflowSpecials().put(special, specialLink);
                }
            }
        }
        specialTable.addCell(cellElements.getBlackCell(
                new Paragraph ("Other Specials",fontsAndHeights.mediumWhite),
                FontsAndHeights.featRowHeight));
        for (String special : generalSpecials.getListSpecials()) {
            if (specialTable.calculateHeights(true)<FontsAndHeights.maxSpecialColumnSize) {
                String link = generalSpecials.getHashMapLinks().get(special);
                specialTable.addCell(cellElements.getUnderlinedLinkCell(
                        fontsAndHeights.fontLinkedText,
                        special,
                        link,
                        FontsAndHeights.featRowHeight));
            }
            else{
                exportBundle.getListOverflowSpecials().put(special,
                        generalSpecials.getHashMapLinks().get(special));
            }
        }

        // After one measurement, the height is advanced by featRowHeight for each blank row
        // instead of being measured again; for example, at 100 with a limit of 130 and rows of 10,
        // three rows are added (110, 120, 130) and the loop stops. Field names here start at
        // specialRow0.
        float blockHeight = specialTable.calculateHeights(true);
        int rowCounter =0;
        while (blockHeight<FontsAndHeights.maxSpecialColumnSize){
            PdfPCell cell = cellElements.getUnderlinedCell(
                    fontsAndHeights.mediumText, "", FontsAndHeights.featRowHeight);
            cell.setCellEvent(new MyCellField(
                    "specialRow" + Integer.toString(rowCounter),
                    "",
                    fontsAndHeights.fontRPDetail,
                    FontsAndHeights.standardFontSize));
            specialTable.addCell(cell);
            blockHeight = blockHeight + FontsAndHeights.featRowHeight;
            rowCounter ++;
        }
        specialTable.addCell(cellElements.getBlankPaddingRow(1));


        return specialTable;

    }
}
