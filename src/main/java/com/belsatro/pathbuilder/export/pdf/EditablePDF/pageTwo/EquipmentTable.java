/*
 * Builds the equipment section of an editable PDF page as a three-cell outer table: a left column
 * listing items from the slotless and general gear categories, a narrow empty gap, and a right
 * column with one small table per worn body slot. The public method first loads the character's
 * equipment, grouped by slot for the exported level, into a shared map, and then builds the left
 * column followed by the right; both read that map. Each column is capped: the left by its
 * measured height against the maximum column size, the right by a running item count kept in a
 * field. Items that do not fit are added to the export bundle's overflow report instead of being
 * drawn. Leftover space becomes blank editable form fields, as extra item rows on the left and a
 * notes box on the right, so the page can be filled in by hand.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.pageTwo;

import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.equipment.EquipmentBySlot;
import com.belsatro.pathbuilder.characterReports.equipment.EquipmentReport;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.MyCellField;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

import java.util.Collections;
import java.util.HashMap;

public class EquipmentTable extends PathTable {

    /**
     * The EquipmentTable is a 3 column layout table that brings together other tables.
     * C1 will record Slotless Equipment
     * C2 is a blank
     * C3 will record Worn Equipment
     */


    private static float tableWidth = 125.0F;


    /**
     * Running count of rows used in the right column, shared by getEquipmentForSlot and
     * getEquipmentRow. An empty slot adds one and each listed item adds one; header rows are not
     * counted.
     */
    private int equippedCount = 0;
    private String[] slots = {"Head","Headband","Eyes","Shoulders","Neck","Chest","Body","Belt","Wrist","Hands","Feet", "Rings",
            "Slotless", "Rods", "Staves",
            "Adventuring Gear","Books etc", "Locks, Keys, Tools etc", "Religious Items, Games etc", "Clothing and Containers",
            "Alchemical", "Animal", "Potions", "Scrolls", "Wands"};
    /**
     * Worn slots in the order their tables appear from top to bottom in the right column.
     */
    private String[] slotsA = {"Head","Headband","Eyes","Shoulders","Neck","Chest","Body","Belt","Wrist","Hands","Feet", "Rings"};
    /**
     * Categories merged into the single left-hand list. Every name here and in slotsA must be a
     * key of the static slot-name map, because the lookup result is unboxed to an int and a
     * missing key would throw a NullPointerException.
     */
    private String[] slotlessEquipmentHeaders = {"Slotless", "Rods", "Staves",
            "Adventuring Gear","Books etc", "Locks, Keys, Tools etc", "Religious Items, Games etc", "Clothing and Containers",
            "Alchemical", "Animal", "Potions", "Scrolls", "Wands","Ammunition"
    };

    /**
     * Slot id to that slot's equipment. Assigned only by getColumnsThreeAndFour, so the private
     * column builders must not run before it.
     */
    private HashMap <Integer,EquipmentReport> hashMapEquipmentBySlot;

    public EquipmentTable(MainActivity mainActivity, ExportBundle exportBundle) {
        super(mainActivity, exportBundle);




    }

    public PdfPTable getColumnsThreeAndFour() {

        // Loaded before either column is built because both column builders look up slots in this
        // map.
        hashMapEquipmentBySlot = new EquipmentBySlot(mainActivity, exportBundle.getLevelArrayPos()).getEquipmentBySlot();

        // Widths are relative, so with a total of 21 each side column gets 10/21 of the width and
        // the gap gets 1/21.
        PdfPTable outerEquipmentTable = new PdfPTable(new float[] {10.0f, 1.0f, 10.0f});


        outerEquipmentTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        // The left column is built before the right, so slotless overflow items reach the overflow
        // report ahead of worn-slot overflow items.
        outerEquipmentTable.addCell(cellElements.addNestTableCell(getColumnLeft()));
        // An empty cell one row high that serves only as the blank middle column.
        outerEquipmentTable.addCell(cellElements.getStandardCell(fontsAndHeights.mediumText, "", fontsAndHeights.featRowHeight));
        outerEquipmentTable.addCell(cellElements.addNestTableCell(getColumnRight()));





        outerEquipmentTable.addCell(cellElements.getBlankPaddingRow(3));



        return outerEquipmentTable;

    }

    private PdfPTable getColumnLeft() {

        PdfPTable leftTable = new PdfPTable(1);
        leftTable.setTotalWidth(tableWidth);
        leftTable.setLockedWidth(true);


        // Items that no longer fit in the column go to the overflow report
        PdfPTable slotlessEquipmentTable = new PdfPTable(new float[]{7.5f, 1.6f, 1.0f});
        slotlessEquipmentTable.setTotalWidth(tableWidth);
        slotlessEquipmentTable.setLockedWidth(true);


        //header row
        slotlessEquipmentTable.addCell(cellElements.getBlackCell(new Paragraph("Equipment", fontsAndHeights.mediumWhite), fontsAndHeights.featRowHeight));
        slotlessEquipmentTable.addCell(cellElements.getBlackCell(new Paragraph("Qty.", fontsAndHeights.smallWhite), fontsAndHeights.featRowHeight));
        slotlessEquipmentTable.addCell(cellElements.getBlackCell(new Paragraph("lbs.", fontsAndHeights.smallWhite), fontsAndHeights.featRowHeight));



        // Measures the header alone so the first fit check in the loop below compares against a
        // real starting height.
        float tableHeights = slotlessEquipmentTable.calculateHeights(true);

        EquipmentReport slotlessEquipmentReport = new EquipmentReport();

        for (String s : slotlessEquipmentHeaders){

            // Each category's items are copied into one combined report, so the left column shows
            // a single list instead of one table per category.
            int i = mainActivity.getDataControl().staticData.hashMapSlotNames.get(s);
            if (hashMapEquipmentBySlot.containsKey(i)) {

                EquipmentReport slotEquipmentReport = hashMapEquipmentBySlot.get(i);



                for (String equipID : slotEquipmentReport.getListEquipmentNames()){
                    slotlessEquipmentReport.addEquipment(slotEquipmentReport.getHashMapEquipment().get(equipID), slotEquipmentReport.getHashMapEquipmentHolders().get(equipID));


                }


            }


        }

        // Sorts the combined IDs in natural, case-sensitive String order so the rows come out
        // alphabetically.
        Collections.sort(slotlessEquipmentReport.getListEquipmentNames());

        for (String equipID : slotlessEquipmentReport.getListEquipmentNames()){

            String placeholder = (slotlessEquipmentReport.getHashMapEquipment().get(equipID)).getRef();
            String qty = Integer.toString(slotlessEquipmentReport.getHashMapEquipmentHolders().get(equipID).getQuantity());

            // The check runs before a row is added, so the last row that passes can push the table
            // past maxColumnSize. After the first failure the height stops changing, so every
            // remaining item goes to overflow.
            if (tableHeights <= fontsAndHeights.maxColumnSize) {


                // The name cell is a link built from the equipment ID, with the item's reference
                // as its text.
                slotlessEquipmentTable.addCell(cellElements.getBorderedLinkCell(0.5f, fontsAndHeights.fontLinkedText, equipID, placeholder, fontsAndHeights.featRowHeight));
                PdfPCell field = cellElements.getBorderedCell(0.5f, fontsAndHeights.featRowHeight);
                field.addElement(new Phrase(qty, fontsAndHeights.fontRPDetail));
                slotlessEquipmentTable.addCell(field);

                PdfPCell weightField = cellElements.getBorderedCell(0.5f, fontsAndHeights.featRowHeight);
                // Weight is not filled in here; it is an empty editable field whose name is keyed
                // by the equipment ID.
                weightField.setCellEvent(new MyCellField("equipWt" + equipID, "", fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
                slotlessEquipmentTable.addCell(weightField);

                // Re-measured after each row so the next fit check uses the current height.
                tableHeights = slotlessEquipmentTable.calculateHeights(true);



            } else {

                exportBundle.getOverflowEquipmentReport().addEquipment (slotlessEquipmentReport.getHashMapEquipment().get(equipID), slotlessEquipmentReport.getHashMapEquipmentHolders().get(equipID));

            }




        }


        // Space left below the listed items. It goes negative if the last row overshot the limit.
        float leftTableHeight = fontsAndHeights.maxColumnSize - tableHeights;

        //Fill rest of column with blank rows
        int i = 0;
        // For example, with a limit of 300 and a row height of 10, a table 275 high leaves 25,
        // which floors to 2 blank rows. A negative remainder gives a negative count, so the loop
        // adds nothing.
        int rows = (int) Math.floor(leftTableHeight / fontsAndHeights.featRowHeight);
        while (i < rows) {

            PdfPCell contentsField = cellElements.getBorderedCell(0.5f, fontsAndHeights.featRowHeight);
            // Blank rows use the loop index in their field names, so each blank row gets distinct
            // field names.
            contentsField.setCellEvent(new MyCellField("equipContents" + Integer.toString(i), "", fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
            slotlessEquipmentTable.addCell(contentsField);

            PdfPCell qtyField = cellElements.getBorderedCell(0.5f, fontsAndHeights.featRowHeight);
            qtyField.setCellEvent(new MyCellField("equipQty" + Integer.toString(i), "", fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
            slotlessEquipmentTable.addCell(qtyField);


            PdfPCell weightField = cellElements.getBorderedCell(0.5f, fontsAndHeights.featRowHeight);
            weightField.setCellEvent(new MyCellField("equipWt" + Integer.toString(i), "", fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
            slotlessEquipmentTable.addCell(weightField);


            i++;
        }

        leftTable.addCell(cellElements.addNestTableCell(slotlessEquipmentTable));

        return leftTable;


    }

    private PdfPTable getColumnRight() {

        PdfPTable rightTable = new PdfPTable(1);
        rightTable.setTotalWidth(tableWidth);
        rightTable.setLockedWidth(true);



        for (int i = 0; i < slotsA.length; i++) {

            PdfPTable slotEquipmentTable = getEquipmentForSlot(slotsA[i]);

            rightTable.addCell(cellElements.addNestTableCell(slotEquipmentTable));
            // A spacer after each slot table separates the slot groups vertically.
            rightTable.addCell(cellElements.getBlankSpacerRow(1));


        }


        // Height after all slot tables are added; it decides whether a notes box fits.
        float rightTableHeight = rightTable.calculateHeights(true);

        // The notes box is added only when at least 10 units remain. For example, with a limit of
        // 300, a height of 250 gives a notes cell 50 high that fills the column to the limit,
        // while a height of 295 adds nothing.
        if (rightTableHeight < fontsAndHeights.maxColumnSize - 10) {

            //fill in play notes
            PdfPCell notesCell = cellElements.getBorderedCell(0.5f, fontsAndHeights.maxColumnSize - rightTableHeight);
            notesCell.setVerticalAlignment(Element.ALIGN_TOP);
            notesCell.addElement(new Phrase("Play Notes", fontsAndHeights.mediumText));
            notesCell.setCellEvent(new MyCellField("notes", "", fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
            rightTable.addCell(notesCell);

        }
        return rightTable;
    }


    /**
     * Returns the filled table when the map has an entry for the slot, otherwise a header with one
     * blank editable row.
     */
    private PdfPTable getEquipmentForSlot(String slotName) {

        int i = mainActivity.getDataControl().staticData.hashMapSlotNames.get(slotName);

        if (hashMapEquipmentBySlot.containsKey(i)) {

            return getEquipmentRow(slotName);

        }

        // An empty slot still takes one row for its blank entry, so it uses up one place in the
        // shared item limit.
        equippedCount = equippedCount + 1;

        return getBlankEquipmentHeaderSet(slotName);



    }

    private PdfPTable getEquipmentRow(String slotName) {

        int i = mainActivity.getDataControl().staticData.hashMapSlotNames.get(slotName);


        EquipmentReport rowEquipmentReport = hashMapEquipmentBySlot.get(i);

        PdfPTable equipmentRow = new PdfPTable(new float[]{8.0f, 1.0f, 1.0f});
        equipmentRow.setTotalWidth(tableWidth);
        equipmentRow.setLockedWidth(true);

        //header
        equipmentRow.addCell(cellElements.getBlackCell(new Paragraph(slotName, fontsAndHeights.mediumWhite), fontsAndHeights.featRowHeight));
        equipmentRow.addCell(cellElements.getBlackCell(new Paragraph("Qty.", fontsAndHeights.smallWhite), fontsAndHeights.featRowHeight));
        equipmentRow.addCell(cellElements.getBlackCell(new Paragraph("lbs.", fontsAndHeights.smallWhite), fontsAndHeights.featRowHeight));

        for (String equipID : rowEquipmentReport.getListEquipmentNames()){
            // The counter is pre-incremented before the comparison. A count of 26 becomes 27,
            // which is under 28, so the item is drawn; the next item makes it 28 and goes to
            // overflow. Overflowed items still raise the count, so every later slot also
            // overflows.
            if (++equippedCount < 28) {


                String placeholder = (rowEquipmentReport.getHashMapEquipment().get(equipID)).getRef();
                String qty = Integer.toString(rowEquipmentReport.getHashMapEquipmentHolders().get(equipID).getQuantity());

                // The link cell here uses cellHeights as its height, while the quantity and weight
                // cells use featRowHeight.
                equipmentRow.addCell(cellElements.getBorderedLinkCell(0.5f, fontsAndHeights.fontLinkedText, equipID, placeholder, fontsAndHeights.cellHeights));

                PdfPCell field = cellElements.getBorderedCell(0.5f, fontsAndHeights.featRowHeight);
                field.addElement(new Phrase(qty, fontsAndHeights.fontRPDetail));
                equipmentRow.addCell(field);

                PdfPCell weightField = cellElements.getBorderedCell(0.5f, fontsAndHeights.featRowHeight);
                weightField.setCellEvent(new MyCellField("equipWt" + equipID, "", fontsAndHeights.fontRPDetail,  fontsAndHeights.standardFontSize));
                equipmentRow.addCell(weightField);





            }  else {

                exportBundle.getOverflowEquipmentReport().addEquipment (rowEquipmentReport.getHashMapEquipment().get(equipID), rowEquipmentReport.getHashMapEquipmentHolders().get(equipID));

            }
        }






        return equipmentRow;

    }

    /**
     * Same header layout as getEquipmentRow, followed by a single editable row whose field names
     * are keyed by the slot name.
     */
    private PdfPTable getBlankEquipmentHeaderSet(String slotName) {

        PdfPTable equipmentRow = new PdfPTable(new float[]{8.0f, 1.0f, 1.0f});
        equipmentRow.setTotalWidth(tableWidth);
        equipmentRow.setLockedWidth(true);

        //header
        equipmentRow.addCell(cellElements.getBlackCell(new Paragraph(slotName, fontsAndHeights.mediumWhite), fontsAndHeights.featRowHeight));
        equipmentRow.addCell(cellElements.getBlackCell(new Paragraph("Qty.", fontsAndHeights.smallWhite), fontsAndHeights.featRowHeight));
        equipmentRow.addCell(cellElements.getBlackCell(new Paragraph("lbs.", fontsAndHeights.smallWhite), fontsAndHeights.featRowHeight));

        //blank row

        PdfPCell contentsField = cellElements.getBorderedCell(0.5f, fontsAndHeights.featRowHeight);
        contentsField.setCellEvent(new MyCellField("equipContents" + slotName, "", fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        equipmentRow.addCell(contentsField);


        PdfPCell qtyField = cellElements.getBorderedCell(0.5f, fontsAndHeights.featRowHeight);
        qtyField.setCellEvent(new MyCellField("equipQty" + slotName, "", fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        equipmentRow.addCell(qtyField);

        PdfPCell weightField = cellElements.getBorderedCell(0.5f, fontsAndHeights.featRowHeight);
        weightField.setCellEvent(new MyCellField("equipWt" + slotName, "", fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        equipmentRow.addCell(weightField);



        return equipmentRow;

    }
}
