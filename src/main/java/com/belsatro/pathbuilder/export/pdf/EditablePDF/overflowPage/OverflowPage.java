/*
 * Adds an extra PDF page listing the feats, specials, traits and equipment held in the export
 * bundle's overflow collections, and only when at least one of them has entries.
 * addOverflowPageIfRequired runs the check, starts a new page and lays out one seven-column row
 * that alternates four content columns with narrow spacer columns. Each content column is a nested
 * table built by one of the four getters. Each getter adds a black header cell, then one linked
 * row per bundle entry, then a blank spacer row. The fonts, cell helpers, activity and bundle used
 * throughout are inherited from PathTable.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.overflowPage;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.equipment.EquipmentReport;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;
import com.belsatro.pathbuilder.races.RaceInterface;

public class OverflowPage extends PathTable {

    public OverflowPage(MainActivity mainActivity, ExportBundle exportBundle) {
        super(mainActivity, exportBundle);
    }

    public void addOverflowPageIfRequired(Document document) throws DocumentException {
        if (checkOverflowNeeded()) {

            // Widths are relative, so the 41.5 total gives each content column 10/41.5 (about 24%)
            // and each spacer 0.5/41.5 (about 1.2%) of the table width.
            float[] columnWidths = {10f, 0.5f, 10f, 0.5f, 10f, 0.5f, 10f};
            // The new page is started only inside the check, so an export with nothing left over
            // gets no extra page.
            document.newPage();
            PdfPTable table = new PdfPTable(columnWidths);
            table.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
            // Width is the A4 page width minus the margin on both sides. Locking the width makes
            // the table use this absolute value instead of a percentage of the page.
            table.setTotalWidth(PageSize.A4.getWidth() - (fontsAndHeights.marginSize * 2));
            table.setLockedWidth(true);
            // The seven cells added below fill exactly one row of the seven-column table. Adding
            // or removing a section means changing columnWidths to match.
            table.addCell(cellElements.addNestTableCell(getFeatsOverFlow())); //feats
            table.addCell(cellElements.getSpacerCell());
            table.addCell(cellElements.addNestTableCell(getSpecialsOverFlow())); // specials
            table.addCell(cellElements.getSpacerCell());
            table.addCell(cellElements.addNestTableCell(getTraitsOverFlow()));//trait
            table.addCell(cellElements.getSpacerCell());
            table.addCell(cellElements.addNestTableCell(getEquipmentOverflow())); //stuff n loot
            document.add(table);
        }
    }

    public PdfPTable getFeatsOverFlow(){
        PdfPTable table = new PdfPTable(1);
        table.addCell(cellElements.getBlackCell(new Paragraph("Extra Feats", fontsAndHeights.mediumWhite), FontsAndHeights.featRowHeight));
        // The map goes from feat name to link, and rows follow the map's key order with no
        // sorting. The link is fetched with a second lookup by the same key.
        for (String featName : exportBundle.getListOverflowFeats().keySet()){
            String link = exportBundle.getListOverflowFeats().get(featName);
            table.addCell(cellElements.getUnderlinedLinkCell(fontsAndHeights.fontLinkedText, featName, link, FontsAndHeights.featRowHeight));
        }
        table.addCell(cellElements.getBlankSpacerRow(1));
        return table;
    }

    public PdfPTable getSpecialsOverFlow(){
        PdfPTable table = new PdfPTable(1);
        table.addCell(cellElements.getBlackCell(new Paragraph("Extra Specials", fontsAndHeights.mediumWhite), FontsAndHeights.featRowHeight));
        // Same layout as the feats column, reading the specials map from name to link.
        for (String featName : exportBundle.getListOverflowSpecials().keySet()){
            String link = exportBundle.getListOverflowSpecials().get(featName);
            table.addCell(cellElements.getUnderlinedLinkCell(fontsAndHeights.fontLinkedText, featName, link, FontsAndHeights.featRowHeight));
        }
        table.addCell(cellElements.getBlankSpacerRow(1));
        return table;
    }

    public PdfPTable getTraitsOverFlow() {
        PdfPTable table = new PdfPTable(1);
        table.addCell(cellElements.getBlackCell(new Paragraph("Extra Traits", fontsAndHeights.mediumWhite), FontsAndHeights.featRowHeight));
        String name, link;
        // A background trait known to the trait loader links to that trait's ref. Any unknown name
        // falls back to a fixed general traits page.
        for (String trait:exportBundle.getListOverflowBackgroundTraits()){
            name = trait;
            if (mainActivity.getDataControl().getTraitLoader().getHashMapTraits().containsKey(trait)){
                link = mainActivity.getDataControl().getTraitLoader().getHashMapTraits().get(trait).getRef();
            }
            else {
                link = "http://www.d20pfsrd.com/traits";
            }
            table.addCell(cellElements.getUnderlinedLinkCell(fontsAndHeights.fontLinkedText, name, link, FontsAndHeights.featRowHeight));
        }
        // Every racial trait row links to the same page, the URL of the race looked up by the
        // character's current race name.
        RaceInterface chosenRace = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(mainActivity.getCharacterManager().getRace());
        String raceLink = chosenRace.getActualURL();
        for (String racialTrait:exportBundle.getListOverflowRacialTraits()){
            table.addCell(cellElements.getUnderlinedLinkCell(fontsAndHeights.fontLinkedText, racialTrait, raceLink, FontsAndHeights.featRowHeight));
        }
        table.addCell(cellElements.getBlankSpacerRow(1));
        return table;
    }

    public PdfPTable getEquipmentOverflow(){
        PdfPTable tableEquipment;
        // Three columns in an 8:1:1 ratio, under the headers Equipment, Qty. and lbs.
        float[] columnWidths = {8f,1f,1f};
        tableEquipment = new PdfPTable(columnWidths);
        tableEquipment.addCell(cellElements.getBlackCell(new Paragraph("Equipment", fontsAndHeights.mediumWhite), FontsAndHeights.featRowHeight));
        tableEquipment.addCell(cellElements.getBlackCell(new Paragraph("Qty.", fontsAndHeights.smallWhite), FontsAndHeights.featRowHeight));
        tableEquipment.addCell(cellElements.getBlackCell(new Paragraph("lbs.", fontsAndHeights.smallWhite), FontsAndHeights.featRowHeight));
        EquipmentReport equipmentReport = exportBundle.getOverflowEquipmentReport();
        // Each name is used as the key into both the equipment map (for the link) and the holder
        // map (for the quantity), so every name listed must exist in both. The third cell of each
        // row, under lbs., is added empty.
        for (String name:equipmentReport.getListEquipmentNames()){
            String link = equipmentReport.getHashMapEquipment().get(name).getRef();
            String eqQuantity = Integer.toString(equipmentReport.getHashMapEquipmentHolders().get(name).getQuantity());
            tableEquipment.addCell(cellElements.getBorderedLinkCell(0.5f, fontsAndHeights.fontLinkedText, name, link, FontsAndHeights.cellHeights));
            PdfPCell cellQty = cellElements.getBorderedCell(0.5f,FontsAndHeights.featRowHeight);
            cellQty.addElement(new Phrase(eqQuantity, fontsAndHeights.fontRPDetail));
            tableEquipment.addCell(cellQty);
            tableEquipment.addCell(cellElements.getBorderedCell(0.5f,FontsAndHeights.featRowHeight));
        }
        // The argument 3 matches this table's column count, as the one-column tables pass 1.
        tableEquipment.addCell(cellElements.getBlankSpacerRow(3));
        return tableEquipment;
    }

    /**
     * True when any of the five overflow collections is non-empty. When all five are empty no page
     * is added.
     */
    private boolean checkOverflowNeeded(){
        if (exportBundle.getOverflowEquipmentReport().getListEquipmentNames().size() > 0
                || exportBundle.getListOverflowFeats().size() > 0
                || exportBundle.getListOverflowSpecials().size() > 0
                || exportBundle.getListOverflowBackgroundTraits().size() > 0
                || exportBundle.getListOverflowRacialTraits().size() > 0) {
            return true;
        }
        return false;
    }
}
