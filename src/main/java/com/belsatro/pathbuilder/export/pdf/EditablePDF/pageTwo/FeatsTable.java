/*
 * Builds the one-column feats block for page two: a black "Feats" header, one linked, underlined
 * row per feat, then empty editable rows up to a fixed row count, then a padding row. Feats beyond
 * that count are not drawn; they are recorded in the export bundle's overflow-feats map, keyed by
 * their display name, so that a later step can read them.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.pageTwo;

import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.feats.ExportFeatsAndLinks;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.data.dataholders.FeatsAndLinkList;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.MyCellField;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

public class FeatsTable extends PathTable {
    public FeatsTable(MainActivity mainActivity, ExportBundle bundle) {
        super(mainActivity,bundle);
    }

    public PdfPTable getFeatsTable(){
        PdfPTable bigFeatTable = new PdfPTable(1);

        FeatsAndLinkList featsAndLinkList =
                new ExportFeatsAndLinks(mainActivity, exportBundle.getLevelArrayPos()).getFeatsAndLinkList();
        bigFeatTable.addCell(cellElements.getBlackCell(
                new Paragraph ("Feats", fontsAndHeights.mediumWhite),
                FontsAndHeights.featRowHeight));

        // Feats and racial traits are stacked in column one, so the feat row budget is the
        // equipment row count minus the racial-trait rows and one more; for example, 30 and 8
        // would give 21 feat rows.
        int numberOfFeatRows = FontsAndHeights.numberOfEquipmentRows-
                FontsAndHeights.numberOfRacialTraitRows - 1;

        int rowCounter = 0;
        for (String feat : featsAndLinkList.getListFeats()) {
            String featLink = featsAndLinkList.getHashMapLinks().get(feat);
            // A feat chosen more than once is shown with its count, so "X" taken twice becomes "X
            // (x2)", and that suffixed name is also the key used in the overflow map.
            if (featsAndLinkList.getHashMapMultipleSelection().containsKey(feat)) {
                int multiple = featsAndLinkList.getHashMapMultipleSelection().get(feat);
                feat = feat + " (x" + Integer.toString(multiple) + ")";
            }
            if (rowCounter < numberOfFeatRows) {
                bigFeatTable.addCell(cellElements.getUnderlinedLinkCell(
                        fontsAndHeights.fontLinkedText,
                        feat,
                        featLink,
                        FontsAndHeights.featRowHeight));
            }
            else{
                exportBundle.getListOverflowFeats().put(feat, featLink);
            }
            rowCounter++;
        }
        // rowCounter carries on from the number of feats, so with 5 feats the blank fields are
        // named featRow5 onward, which keeps the field names distinct within the table.
        while (rowCounter < numberOfFeatRows){
            PdfPCell cell = cellElements.getUnderlinedCell(
                    fontsAndHeights.mediumText, "", FontsAndHeights.featRowHeight);
            cell.setCellEvent(new MyCellField(
                    "featRow" + Integer.toString(rowCounter),
                    "",
                    fontsAndHeights.fontRPDetail,
                    FontsAndHeights.standardFontSize));
            bigFeatTable.addCell(cell);
            rowCounter++;
        }
        bigFeatTable.addCell(cellElements.getBlankPaddingRow(1));

        return bigFeatTable;
    }
}
