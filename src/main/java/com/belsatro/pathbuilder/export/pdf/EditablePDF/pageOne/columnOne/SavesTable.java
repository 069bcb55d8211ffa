/*
 * Builds the saving-throw block as iText tables: one header row of six labels and one row of boxes
 * each for Fortitude, Reflex and Will. Each box row reads four numbers from a save report built
 * for the export bundle's level position. It writes a precomputed total, then the parts that total
 * is summed from, with narrow "=" and "+" cells between the boxes. The methods use only the fields
 * inherited from PathTable plus two width constants, so they can be called in any order, and each
 * returns a new table.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.pageOne.columnOne;

import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.saves.SavesFortReport;
import com.belsatro.pathbuilder.characterReports.saves.SavesReflexReport;
import com.belsatro.pathbuilder.characterReports.saves.SavesWillReport;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.MyCellField;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

public class SavesTable extends PathTable {

    /**
     * Widths are relative, so a box column is two and a half times as wide as a sign column. A box
     * row has six boxes and five signs, 6 × 2.5 + 5 × 1 = 20 units, so each box takes 2.5 / 20 =
     * 12.5% of the row and each sign 5%.
     */
    private static final float FIRST_COLUMN = 2.5f;    // these are for the widths of the column of numbers
    private static final float OTHER_COLUMN = 1f;

    /**
     * The inherited mainActivity, exportBundle, cellElements and fontsAndHeights set up by
     * PathTable are what the table builders below read.
     */
    public SavesTable(MainActivity mainActivity, ExportBundle exportBundle) {
        super(mainActivity, exportBundle);
    }

    /**
     * Returns a one-row table of labels. Six equal widths of 3.5 give each label one sixth of the
     * width. The labels are added left to right in the same order as the box rows: total, base,
     * ability, magic, misc, temp.
     */
    public PdfPTable getSavesTableHeader() {
        PdfPTable table = new PdfPTable(new float[]{3.5f, 3.5f, 3.5f, 3.5f, 3.5f, 3.5f});     // column widths
        // Only cells built from the default cell take this zero border. The PdfPCell objects
        // passed to addCell below keep their own settings.
        table.getDefaultCell().setBorder(0);

        PdfPCell savesTotal = cellElements.getStandardCell(fontsAndHeights.smallText, "Total", FontsAndHeights.cellLabelHeights);
        // Bottom alignment pins each label to the lower edge of its fixed-height cell, whatever
        // the length of its text.
        savesTotal.setVerticalAlignment(Element.ALIGN_BOTTOM);
        savesTotal.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(savesTotal);

        PdfPCell baseSave = cellElements.getStandardCell(fontsAndHeights.smallText, "Base Save", FontsAndHeights.cellLabelHeights);
        baseSave.setVerticalAlignment(Element.ALIGN_BOTTOM);
        baseSave.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(baseSave);

        PdfPCell abilityMod = cellElements.getStandardCell(fontsAndHeights.smallText, "Ability Mod.", FontsAndHeights.cellLabelHeights);
        abilityMod.setVerticalAlignment(Element.ALIGN_BOTTOM);
        abilityMod.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(abilityMod);

        PdfPCell magicMod = cellElements.getStandardCell(fontsAndHeights.smallText, "Magic Mod.", FontsAndHeights.cellLabelHeights);
        magicMod.setVerticalAlignment(Element.ALIGN_BOTTOM);
        magicMod.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(magicMod);

        PdfPCell miscMod = cellElements.getStandardCell(fontsAndHeights.smallText, "Misc. Mod.", FontsAndHeights.cellLabelHeights);
        miscMod.setVerticalAlignment(Element.ALIGN_BOTTOM);
        miscMod.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(miscMod);

        PdfPCell tempMod = cellElements.getStandardCell(fontsAndHeights.smallText, "Temp. Mod.", FontsAndHeights.cellLabelHeights);
        tempMod.setVerticalAlignment(Element.ALIGN_BOTTOM);
        tempMod.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(tempMod);

        return table;
    }

    /**
     * Builds the Fortitude row from the report's base, ability, equipment and misc values. For
     * example, base 5, ability 3, equipment 1 and misc 0 produce boxes reading 9 = 5 + 3 + 1 + 0,
     * followed by an empty temp box.
     */
    public PdfPTable getFortitudeBoxes() {
        // The report is tied to the level position held by the export bundle, so the numbers come
        // from that level's state.
        SavesFortReport report = new SavesFortReport(mainActivity, exportBundle.getLevelArrayPos());

        int fortBase = report.getBaseFortBonus();
        int fortCon = report.getFortCon(true);
        int fortEquipBonus = report.getFortEquipBonus();
        int fortMiscBonus = report.getFortMisc();

        // The widths alternate box, sign, box and so on, giving 11 columns. Cells must be added in
        // the same alternating order, or boxes land in the narrow sign columns.
        PdfPTable table = new PdfPTable(new float[]{FIRST_COLUMN, OTHER_COLUMN, FIRST_COLUMN, OTHER_COLUMN, FIRST_COLUMN, OTHER_COLUMN, FIRST_COLUMN, OTHER_COLUMN, FIRST_COLUMN, OTHER_COLUMN, FIRST_COLUMN});     // column widths
        // As in the header, this zero border reaches only default-cell additions; each PdfPCell
        // added here sets its own look.
        table.getDefaultCell().setBorder(0);

        // Each box is a bordered cell whose content comes from the MyCellField cell event. The
        // event gets a field name, the initial text, a font and a size.
        PdfPCell totalCell = cellElements.getBorderedCell(1f, FontsAndHeights.cellHeights);
        // The total is summed here from the four report values and does not include the temp
        // value, which the report does not supply. Its field name "fortTotal" shares the "fort"
        // prefix used by every field in this row. The prefix keeps these names distinct from the
        // reflex and will rows built by the sibling methods.
        totalCell.setCellEvent(new MyCellField("fortTotal", Integer.toString(fortBase + fortCon + fortEquipBonus + fortMiscBonus),
                fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
        table.addCell(totalCell);

        // Sign cells are plain centred text in the narrow columns. They carry no cell event, so
        // they produce no named field.
        PdfPCell totalEquals = cellElements.getCentredCell(fontsAndHeights.mediumText, "=", FontsAndHeights.cellHeights);
        table.addCell(totalEquals);

        PdfPCell saveBase = cellElements.getBorderedCell(1f, FontsAndHeights.cellHeights);
        // Each component box gets its own named field, preset to the value that went into the
        // total.
        saveBase.setCellEvent(new MyCellField("fortBase", Integer.toString(fortBase), fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
        table.addCell(saveBase);

        PdfPCell saveBasePlus = cellElements.getCentredCell(fontsAndHeights.mediumText, "+", FontsAndHeights.cellHeights);
        table.addCell(saveBasePlus);

        PdfPCell saveAbility = cellElements.getBorderedCell(1f, FontsAndHeights.cellHeights);
        saveAbility.setCellEvent(new MyCellField("fortAbility", Integer.toString(fortCon), fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
        table.addCell(saveAbility);

        PdfPCell saveAbilityPlus = cellElements.getCentredCell(fontsAndHeights.mediumText, "+", FontsAndHeights.cellHeights);
        table.addCell(saveAbilityPlus);

        PdfPCell saveMagic = cellElements.getBorderedCell(1f, FontsAndHeights.cellHeights);
        saveMagic.setCellEvent(new MyCellField("fortMagic", Integer.toString(fortEquipBonus), fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
        table.addCell(saveMagic);

        PdfPCell saveMagicPlus = cellElements.getCentredCell(fontsAndHeights.mediumText, "+", FontsAndHeights.cellHeights);
        table.addCell(saveMagicPlus);

        PdfPCell saveMisc = cellElements.getBorderedCell(1f, FontsAndHeights.cellHeights);
        saveMisc.setCellEvent(new MyCellField("fortMisc", Integer.toString(fortMiscBonus), fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
        table.addCell(saveMisc);

        PdfPCell saveMiscPlus = cellElements.getCentredCell(fontsAndHeights.mediumText, "+", FontsAndHeights.cellHeights);
        table.addCell(saveMiscPlus);

        PdfPCell saveTemp = cellElements.getBorderedCell(1f, FontsAndHeights.cellHeights);
        // The temp box starts with empty text, matching its absence from the total computed above.
        saveTemp.setCellEvent(new MyCellField("fortTemp", "", fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
        table.addCell(saveTemp);

        table.addCell(saveTemp);

        return table;
    }

    /**
     * Builds the Reflex row with the same 11-column layout as the Fortitude row. The values come
     * from SavesReflexReport, and the ability part comes from getReflexDex(true).
     */
    public PdfPTable getReflexBoxes() {
        SavesReflexReport report = new SavesReflexReport(mainActivity, exportBundle.getLevelArrayPos());

        int reflexBase = report.getBaseReflexBonus();
        int reflexDex = report.getReflexDex(true);
        int reflexEquipBonus = report.getReflexEquipBonus();
        int reflexMiscBonus = report.getReflexMisc();

        // The same alternating box and sign widths as the other save rows, so the three rows line
        // up one under another.
        PdfPTable table = new PdfPTable(new float[]{FIRST_COLUMN, OTHER_COLUMN, FIRST_COLUMN, OTHER_COLUMN, FIRST_COLUMN, OTHER_COLUMN, FIRST_COLUMN, OTHER_COLUMN, FIRST_COLUMN, OTHER_COLUMN, FIRST_COLUMN});     // column widths
        table.getDefaultCell().setBorder(0);

        PdfPCell totalCell = cellElements.getBorderedCell(1f, FontsAndHeights.cellHeights);
        // The total is base + Dex part + equipment + misc. For example, 2 + 4 + 0 + 1 gives "7".
        // Temp is not included.
        totalCell.setCellEvent(new MyCellField("reflexTotal", Integer.toString(reflexBase + reflexDex + reflexEquipBonus + reflexMiscBonus),
                fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
        table.addCell(totalCell);

        PdfPCell totalEquals = cellElements.getCentredCell(fontsAndHeights.mediumText, "=", FontsAndHeights.cellHeights);
        table.addCell(totalEquals);

        PdfPCell saveBase = cellElements.getBorderedCell(1f, FontsAndHeights.cellHeights);
        // The "reflex" prefix on every field name keeps this row's fields apart from the fort and
        // will fields.
        saveBase.setCellEvent(new MyCellField("reflexBase", Integer.toString(reflexBase), fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
        table.addCell(saveBase);

        PdfPCell saveBasePlus = cellElements.getCentredCell(fontsAndHeights.mediumText, "+", FontsAndHeights.cellHeights);
        table.addCell(saveBasePlus);

        PdfPCell saveAbility = cellElements.getBorderedCell(1f, FontsAndHeights.cellHeights);
        saveAbility.setCellEvent(new MyCellField("reflexAbility", Integer.toString(reflexDex), fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
        table.addCell(saveAbility);

        PdfPCell saveAbilityPlus = cellElements.getCentredCell(fontsAndHeights.mediumText, "+", FontsAndHeights.cellHeights);
        table.addCell(saveAbilityPlus);

        PdfPCell saveMagic = cellElements.getBorderedCell(1f, FontsAndHeights.cellHeights);
        saveMagic.setCellEvent(new MyCellField("reflexMagic", Integer.toString(reflexEquipBonus), fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
        table.addCell(saveMagic);

        PdfPCell saveMagicPlus = cellElements.getCentredCell(fontsAndHeights.mediumText, "+", FontsAndHeights.cellHeights);
        table.addCell(saveMagicPlus);

        PdfPCell saveMisc = cellElements.getBorderedCell(1f, FontsAndHeights.cellHeights);
        saveMisc.setCellEvent(new MyCellField("reflexMisc", Integer.toString(reflexMiscBonus), fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
        table.addCell(saveMisc);

        PdfPCell saveMiscPlus = cellElements.getCentredCell(fontsAndHeights.mediumText, "+", FontsAndHeights.cellHeights);
        table.addCell(saveMiscPlus);

        PdfPCell saveTemp = cellElements.getBorderedCell(1f, FontsAndHeights.cellHeights);
        // As in the other rows, the temp box starts empty.
        saveTemp.setCellEvent(new MyCellField("reflexTemp", "", fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
        table.addCell(saveTemp);

        table.addCell(saveTemp);

        return table;
    }

    /**
     * Builds the Will row in the same shape as the other two. Its numbers come from
     * SavesWillReport, and the ability part comes from getWillWisdom(true).
     */
    public PdfPTable getWillBoxes() {
        SavesWillReport report = new SavesWillReport(mainActivity, exportBundle.getLevelArrayPos());

        int willBase = report.getBaseWillBonus();
        int willWis = report.getWillWisdom(true);
        int willEquipBonus = report.getWillEquipBonus();
        int willMiscBonus = report.getWillMisc();

        // The widths match the other box rows, so the columns align across Fortitude, Reflex and
        // Will.
        PdfPTable table = new PdfPTable(new float[]{FIRST_COLUMN, OTHER_COLUMN, FIRST_COLUMN, OTHER_COLUMN, FIRST_COLUMN, OTHER_COLUMN, FIRST_COLUMN, OTHER_COLUMN, FIRST_COLUMN, OTHER_COLUMN, FIRST_COLUMN});     // column widths
        table.getDefaultCell().setBorder(0);

        PdfPCell totalCell = cellElements.getBorderedCell(1f, FontsAndHeights.cellHeights);
        // The Will total is the sum of the four report values. For example, base 6, Wisdom part 2,
        // equipment 0 and misc 0 give "8". Temp is left out.
        totalCell.setCellEvent(new MyCellField("willTotal", Integer.toString(willBase + willWis + willEquipBonus + willMiscBonus),
                fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
        table.addCell(totalCell);

        PdfPCell totalEquals = cellElements.getCentredCell(fontsAndHeights.mediumText, "=", FontsAndHeights.cellHeights);
        table.addCell(totalEquals);

        PdfPCell saveBase = cellElements.getBorderedCell(1f, FontsAndHeights.cellHeights);
        // The field names use the "will" prefix, again separate from the other two rows.
        saveBase.setCellEvent(new MyCellField("willBase", Integer.toString(willBase), fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
        table.addCell(saveBase);

        PdfPCell saveBasePlus = cellElements.getCentredCell(fontsAndHeights.mediumText, "+", FontsAndHeights.cellHeights);
        table.addCell(saveBasePlus);

        PdfPCell saveAbility = cellElements.getBorderedCell(1f, FontsAndHeights.cellHeights);
        saveAbility.setCellEvent(new MyCellField("willAbility", Integer.toString(willWis), fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
        table.addCell(saveAbility);

        PdfPCell saveAbilityPlus = cellElements.getCentredCell(fontsAndHeights.mediumText, "+", FontsAndHeights.cellHeights);
        table.addCell(saveAbilityPlus);

        PdfPCell saveMagic = cellElements.getBorderedCell(1f, FontsAndHeights.cellHeights);
        saveMagic.setCellEvent(new MyCellField("willMagic", Integer.toString(willEquipBonus), fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
        table.addCell(saveMagic);

        PdfPCell saveMagicPlus = cellElements.getCentredCell(fontsAndHeights.mediumText, "+", FontsAndHeights.cellHeights);
        table.addCell(saveMagicPlus);

        PdfPCell saveMisc = cellElements.getBorderedCell(1f, FontsAndHeights.cellHeights);
        saveMisc.setCellEvent(new MyCellField("willMisc", Integer.toString(willMiscBonus), fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
        table.addCell(saveMisc);

        PdfPCell saveMiscPlus = cellElements.getCentredCell(fontsAndHeights.mediumText, "+", FontsAndHeights.cellHeights);
        table.addCell(saveMiscPlus);

        PdfPCell saveTemp = cellElements.getBorderedCell(1f, FontsAndHeights.cellHeights);
        // As in the other rows, the temp box starts empty.
        saveTemp.setCellEvent(new MyCellField("willTemp", "", fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
        table.addCell(saveTemp);

        table.addCell(saveTemp);

        return table;
    }

}
