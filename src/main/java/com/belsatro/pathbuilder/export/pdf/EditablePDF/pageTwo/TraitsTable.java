/*
 * Builds the two single-column trait tables for the second page of the editable character sheet
 * export. Each method asks a TraitsReport for trait names and writes a black header cell. It then
 * adds one underlined row per slot, up to a fixed row count from FontsAndHeights: a linked name
 * while traits remain, otherwise an empty editable field. Names past the row count are appended to
 * overflow lists in the shared ExportBundle, so every call adds them again.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.pageTwo;

import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.TraitsReport;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.MyCellField;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

import java.util.ArrayList;

public class TraitsTable extends PathTable {

    public TraitsTable(MainActivity mainActivity, ExportBundle exportBundle) {
        super(mainActivity, exportBundle);
    }

    public PdfPTable getRacialTraitsTable() {


        PdfPTable traitTable = new PdfPTable(1);

        TraitsReport traitsReport = new TraitsReport(mainActivity);
        ArrayList<String> listRacialTraits = traitsReport.getListRacialTraits();

        // Every racial trait row links to the same page: the URL of the character's current race,
        // as found in the race loader's map.
        String raceURL = mainActivity.getDataControl()
                .getRaceLoader().getHashMapRaces().get(mainActivity.getCharacterManager().getRace()).getActualURL();

        traitTable.addCell(cellElements.getBlackCell(
                new Paragraph("Racial Traits", fontsAndHeights.mediumWhite), FontsAndHeights.featRowHeight));

        // Add up to maximum number
        for (int i = 0; i < FontsAndHeights.numberOfRacialTraitRows; i++) {
            // Slots are filled in list order, and once the list runs out the remaining slots
            // become editable blanks. With two traits, slots 0 and 1 hold them and the first blank
            // field is named racialTraitRow2, so field names carry the slot index, not a count of
            // blanks.
            if (i < listRacialTraits.size()) {

                traitTable.addCell(cellElements.getUnderlinedLinkCell(fontsAndHeights.fontLinkedText,
                        listRacialTraits.get(i), raceURL, FontsAndHeights.featRowHeight));

            } else {
                // Empty editable row
                PdfPCell cell = cellElements.getUnderlinedCell(fontsAndHeights.mediumText, "",
                        FontsAndHeights.featRowHeight);
                cell.setCellEvent(new MyCellField("racialTraitRow" + Integer.toString(i),
                        "", fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
                traitTable.addCell(cell);
            }
        }

        // Add overflow to a list
        if (listRacialTraits.size() > FontsAndHeights.numberOfRacialTraitRows) {
            // Starting at the row count keeps the overflow disjoint from what the table shows:
            // with eight slots and ten traits, indices 8 and 9 go to the bundle.
            for (int i = FontsAndHeights.numberOfRacialTraitRows; i < listRacialTraits.size(); i++) {
                exportBundle.getListOverflowRacialTraits().add(listRacialTraits.get(i));
            }
        }


        return traitTable;
    }

    public PdfPTable getBackgroundTraitsTable() {

        PdfPTable traitTable = new PdfPTable(1);

        TraitsReport traitsReport = new TraitsReport(mainActivity);
        // Background traits depend on the level chosen for this export, taken from the bundle's
        // level array position.
        ArrayList<String> listBackgroundTraits = traitsReport.getListBackgroundTraits(exportBundle.getLevelArrayPos());

        traitTable.addCell(cellElements.getBlackCell(
                new Paragraph("Background Traits", fontsAndHeights.mediumWhite), FontsAndHeights.featRowHeight));

        // Add up to maximum number
        for (int i = 0; i < FontsAndHeights.numberOfBackgroundTraitRows; i++) {
            if (i < listBackgroundTraits.size()) {

                String traitName = listBackgroundTraits.get(i);
                String traitLink;

                // A trait name missing from the trait loader's map still gets a link, to a fixed
                // general traits page instead of a per-trait reference.
                if (mainActivity.getDataControl().getTraitLoader().getHashMapTraits().containsKey(traitName)) {
                    traitLink = mainActivity.getDataControl()
                            .getTraitLoader().getHashMapTraits().get(traitName).getRef();
                } else {
                    traitLink = "http://www.d20pfsrd.com/traits";
                }


                traitTable.addCell(cellElements.getUnderlinedLinkCell(fontsAndHeights.fontLinkedText,
                        listBackgroundTraits.get(i), traitLink, FontsAndHeights.featRowHeight));


            } else {
                // Empty editable row
                PdfPCell cell = cellElements.getUnderlinedCell(fontsAndHeights.mediumText, "",
                        FontsAndHeights.featRowHeight);
                // These field names use a different prefix from the racial rows, so the two
                // tables' editable fields get distinct names.
                cell.setCellEvent(new MyCellField("backgroundTraitRow" + Integer.toString(i),
                        "", fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
                traitTable.addCell(cell);
            }
        }

        // Add overflow to a list
        if (listBackgroundTraits.size() > FontsAndHeights.numberOfBackgroundTraitRows) {
            for (int i = FontsAndHeights.numberOfBackgroundTraitRows; i < listBackgroundTraits.size(); i++) {
                exportBundle.getListOverflowBackgroundTraits().add(listBackgroundTraits.get(i));
            }
        }


        return traitTable;
    }
}
