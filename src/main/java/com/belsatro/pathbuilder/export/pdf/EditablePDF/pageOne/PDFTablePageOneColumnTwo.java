/*
 * Builds the second column of the first sheet page as a borderless one-column table. From top to
 * bottom it holds a black Movement header, a spacer, the movement table, the skills table, and a
 * block for conditional modifiers and languages. Nested tables are wrapped by the private
 * addNestTableCell. The two conditional-modifier lines are attached as named fields through
 * MyCellField cell events. The language line comes from the character's language map, filtered by
 * the export's level position, with dialect placeholders swapped for the chosen dialect names.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.pageOne;

import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.MyCellField;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.pageOne.columnTwo.MovementTable;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.pageOne.columnTwo.SkillsTable;

import harmony.java.awt.Color;

import java.util.ArrayList;
import java.util.Collections;

public class PDFTablePageOneColumnTwo extends PathTable {

    public PDFTablePageOneColumnTwo(MainActivity mainActivity, ExportBundle exportBundle) {
        super(mainActivity, exportBundle);
    }

    public PdfPTable getColumnTwo(){
        PdfPTable columnTwo = new PdfPTable(1);
        columnTwo.getDefaultCell().setBorder(PdfPCell.NO_BORDER);

        Paragraph movementHeader = new Paragraph();
        movementHeader.add(new Phrase("Movement", fontsAndHeights.strongWhite));
        PdfPCell movementHeaderCell = new PdfPCell(movementHeader);
        // The header has a fixed height of cellHeights, a black background, and text centred both
        // vertically and horizontally.
        movementHeaderCell.setNoWrap(false);
        movementHeaderCell.setFixedHeight(FontsAndHeights.cellHeights);
        movementHeaderCell.setBackgroundColor(Color.BLACK);
        movementHeaderCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        movementHeaderCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        columnTwo.addCell(movementHeaderCell);

        columnTwo.addCell(cellElements.getBlankSpacerRow(1));
        MovementTable movementTable = new MovementTable(mainActivity, exportBundle);
        columnTwo.addCell(addNestTableCell(movementTable.getMovementTable()));

        SkillsTable skillsTable = new SkillsTable(mainActivity, exportBundle);
        columnTwo.addCell(addNestTableCell(skillsTable.getSkillTable()));

        columnTwo.addCell(addNestTableCell(getModsAndLanguagesTable()));

        return columnTwo;
    }

    /**
     * Zero padding and zero border width let the nested table sit flush with the column's edges.
     */
    private PdfPCell addNestTableCell(PdfPTable table){
        PdfPCell cell = new PdfPCell(table);
        cell.setPadding(0);
        cell.setBorderWidth(0);
        return cell;
    }

    private PdfPTable getModsAndLanguagesTable(){
        PdfPTable table = new PdfPTable(1);

        // The default is empty, so the first conditional field starts blank unless the bundle says
        // armor check penalties apply to skills.
        String armorCClabel = "";
        if (exportBundle.isApplySkillCheckPenalty()) {
            armorCClabel = "Armor check penalties applied to skills.";
        }


        table.addCell(cellElements.getStandardCell(fontsAndHeights.largeBlack, "Conditional Modifiers", FontsAndHeights.skillRowHeight));
        // The cell is created with empty text. The content comes from the MyCellField event, which
        // is given the field name conditional1, armorCClabel as its value, and the detail font and
        // size.
        PdfPCell detailCell = cellElements.getUnderlinedCell(fontsAndHeights.mediumText, "", FontsAndHeights.cellHeights);
        detailCell.setCellEvent(new MyCellField("conditional1", armorCClabel, fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        table.addCell(detailCell);

        // The second line follows the same pattern under the name conditional2, always starting
        // empty.
        detailCell = cellElements.getUnderlinedCell(fontsAndHeights.mediumText, "", FontsAndHeights.cellHeights);
        detailCell.setCellEvent(new MyCellField("conditional2", "", fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        table.addCell(detailCell);

        table.addCell(cellElements.getStandardCell(fontsAndHeights.largeBlack, "Languages", FontsAndHeights.skillRowHeight));

        String languageList = getLanguagesAsString();
        // An expandable, wrapping cell lets a long language list run onto further lines.
        table.addCell(cellElements.getBorderedlessCellExpandableWithWrap(fontsAndHeights.largeBlack, languageList));
        table.addCell(cellElements.getBlankSpacerRow(1));

        return table;
    }

    private String getLanguagesAsString(){
        ArrayList<String> languages = new ArrayList<>();
        int levelArray = exportBundle.getLevelArrayPos();
        for (String language : mainActivity.getCharacterManager().getHashMapLanguages().keySet()){
            // Only entries whose map value is at most the export's level position are kept. For
            // example, a value of 3 is skipped when the position is 2.
            if (mainActivity.getCharacterManager().getHashMapLanguages().get(language) <= levelArray) {
                // The keys "Dialect 0" to "Dialect 5" are placeholders for slots 0 to 5 of
                // getDialects(). A null slot drops the entry, and any other key is added as
                // written.
                if (language.equals("Dialect 0")) {
                    if (mainActivity.getCharacterManager().getDialects()[0] != null) {
                        languages.add(mainActivity.getCharacterManager().getDialects()[0]);
                    }
                } else if (language.equals("Dialect 1")) {
                    if (mainActivity.getCharacterManager().getDialects()[1] != null) {
                        languages.add(mainActivity.getCharacterManager().getDialects()[1]);
                    }
                } else if (language.equals("Dialect 2")) {
                    if (mainActivity.getCharacterManager().getDialects()[2] != null) {
                        languages.add(mainActivity.getCharacterManager().getDialects()[2]);
                    }
                } else if (language.equals("Dialect 3")) {
                    if (mainActivity.getCharacterManager().getDialects()[3] != null) {
                        languages.add(mainActivity.getCharacterManager().getDialects()[3]);
                    }
                } else if (language.equals("Dialect 4")) {
                    if (mainActivity.getCharacterManager().getDialects()[4] != null) {
                        languages.add(mainActivity.getCharacterManager().getDialects()[4]);
                    }
                } else if (language.equals("Dialect 5")) {
                    if (mainActivity.getCharacterManager().getDialects()[5] != null) {
                        languages.add(mainActivity.getCharacterManager().getDialects()[5]);
                    }
                } else {
                    languages.add(language);
                }
            }
        }
        // Sorting by natural String order, which is case-sensitive, makes the output independent
        // of the map's iteration order.
        Collections.sort(languages);
        String languageList = "";
        // The counter puts ", " after every entry except the last. For example, [Common, Elven]
        // gives "Common, Elven", and an empty list gives "".
        int langCounter = 1;
        for (String language : languages){
            languageList += language;
            if (langCounter < languages.size()){
                languageList += ", ";
            }
            langCounter++;
        }
        return languageList;
    }
}
