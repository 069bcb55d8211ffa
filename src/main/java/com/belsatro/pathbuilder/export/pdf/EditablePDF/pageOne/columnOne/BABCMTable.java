/*
 * Builds the small iText tables that show base attack bonus, combat maneuver bonus (CMB) and
 * combat maneuver defense (CMD) for the level chosen in the export bundle. Each getter makes a
 * fresh one-row PdfPTable on every call. Value boxes are bordered cells whose content comes from a
 * MyCellField cell event, given a fixed name such as "cmbStr" and the number as text. Separate
 * header tables hold the matching labels in the same left-to-right order, so callers place each
 * header table next to its box table. No state is kept between calls beyond the helpers inherited
 * from PathTable.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.pageOne.columnOne;

import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.combatManeuvers.CombatManeuverBonus;
import com.belsatro.pathbuilder.characterReports.combatManeuvers.CombatManeuverDefense;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.CellElements;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.MyCellField;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

/**
 * mainActivity, exportBundle, cellElements and fontsAndHeights are used below but not declared in
 * this class, so they come from PathTable.
 */
public class BABCMTable extends PathTable {
  /**
   * Both arguments go straight to PathTable; every getter re-reads the level position from
   * exportBundle, so the bundle's level when a getter is called decides the values.
   */
  public BABCMTable(MainActivity mainActivity, ExportBundle exportBundle) {
    super(mainActivity, exportBundle);
  }

  /**
   * Lays out nine cells in one row: BAB box, spacer, black "Spell Resistance" label, spacer,
   * resistance box, spacer, black "Energy Resistance" label, spacer, resistance box.
   */
  public PdfPTable getBABTable() {
    int[] babArray = mainActivity.getDataControl().tempData.getBAB();
    int levelArrayPos = exportBundle.getLevelArrayPos();
    // levelArrayPos indexes the BAB array directly, so it must lie within the array or an
    // ArrayIndexOutOfBoundsException is thrown; e.g. position 4 picks the fifth entry.
    int bab = babArray[levelArrayPos];
    // Widths are relative: 2 for boxes, 4 for labels, 1 and 0.5 for spacers. Nine widths match the
    // nine cells added, so adding or removing a cell needs a matching change here to keep a single
    // full row.
    float[] columnWidths = {2, 1, 4, 0.5f, 2, 1, 4, 0.5f, 2};
    PdfPTable tableCMD = new PdfPTable(columnWidths);
    tableCMD.getDefaultCell().setBorder(Rectangle.NO_BORDER);
    PdfPCell cellBAB = cellElements.getBorderedCell(1, FontsAndHeights.cellHeights);
    // The BAB value reaches the page only through this cell event under the name "bab"; the cell
    // itself is added without text.
    cellBAB.setCellEvent(new MyCellField("bab", Integer.toString(bab), fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
    tableCMD.addCell(cellBAB);
    // Blank spacer cells keep the labels and boxes in their intended columns.
    tableCMD.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "", FontsAndHeights.cellHeights));

    Paragraph p = new Paragraph("Spell Resistance", fontsAndHeights.mediumWhite);
    tableCMD.addCell(cellElements.getBlackCell(p, FontsAndHeights.cellHeights));

    tableCMD.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "", FontsAndHeights.cellHeights));

    PdfPCell cellSR = cellElements.getBorderedCell(1, FontsAndHeights.cellHeights);
    // The resistance fields get empty text, so they start blank rather than showing a computed
    // number.
    cellSR.setCellEvent(new MyCellField("spellResistance", "", fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
    tableCMD.addCell(cellSR);

    tableCMD.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "", FontsAndHeights.cellHeights));

    p = new Paragraph("Energy Resistance", fontsAndHeights.mediumWhite);
    tableCMD.addCell(cellElements.getBlackCell(p, FontsAndHeights.cellHeights));

    tableCMD.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "", FontsAndHeights.cellHeights));

    PdfPCell cellER = cellElements.getBorderedCell(1, FontsAndHeights.cellHeights);
    cellER.setCellEvent(new MyCellField("energyResistance", "", fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
    tableCMD.addCell(cellER);
    return tableCMD;
  }

  /**
   * Builds nine cells: total box, "=", then BAB, Strength, size and misc boxes separated by "+"
   * cells, matching the order of getCMBTableHeaders.
   */
  public PdfPTable getCMBTableBoxes() {
    //<editor-fold desc="Variable Declaration">
    int levelArrayPos = exportBundle.getLevelArrayPos();
    // A new CombatManeuverBonus is built for the current level on every call.
    CombatManeuverBonus combatManeuverBonus = new CombatManeuverBonus(
        mainActivity, levelArrayPos);
    int CMBTotal, CMBBab, CMBstr, CMBsize, CMBmisc;
    CMBBab = combatManeuverBonus.getCMBBab();
    CMBstr = combatManeuverBonus.getCMBStat();
    CMBsize = combatManeuverBonus.getCombatManeuverSize();
    CMBmisc = combatManeuverBonus.getCombatManeuverMisc();
    //</editor-fold>
    //<editor-fold desc="Cell Setup">
    float[] columnWidths = {2.5f, 1, 2.5f, 1, 2.5f, 1, 2.5f, 1, 2.5f};
    PdfPTable tableCombatManeuverBonus = new PdfPTable(columnWidths);
    tableCombatManeuverBonus.getDefaultCell().setBorder(Rectangle.NO_BORDER);

    // The total is summed here from the four parts, e.g. BAB 3, Str 2, size -1, misc 0 gives 4, so
    // it always equals what the four boxes show.
    CMBTotal = CMBBab + CMBstr + CMBsize + CMBmisc;
    PdfPCell cellCMBTotal = cellElements.getBorderedCell(1, FontsAndHeights.cellHeights);
    cellCMBTotal.setCellEvent(new MyCellField("cmbTotal", Integer.toString(CMBTotal), fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
    tableCombatManeuverBonus.addCell(cellCMBTotal);

    // Sign cells use cellLabelHeights while value boxes use cellHeights.
    tableCombatManeuverBonus.addCell(
        cellElements.getCentredCell(fontsAndHeights.mediumText, "=", FontsAndHeights.cellLabelHeights));

    PdfPCell cellCMBtempBab = cellElements.getBorderedCell(1, FontsAndHeights.cellHeights);
    cellCMBtempBab.setCellEvent(new MyCellField("cmbBab", Integer.toString(CMBBab), fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
    tableCombatManeuverBonus.addCell(cellCMBtempBab);

    tableCombatManeuverBonus.addCell(
        cellElements.getCentredCell(fontsAndHeights.mediumText, "+", FontsAndHeights.cellLabelHeights));

    PdfPCell cellCMBStr = cellElements.getBorderedCell(1, FontsAndHeights.cellHeights);
    cellCMBStr.setCellEvent(new MyCellField("cmbStr", Integer.toString(CMBstr), fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
    tableCombatManeuverBonus.addCell(cellCMBStr);

    tableCombatManeuverBonus.addCell(
        cellElements.getCentredCell(fontsAndHeights.mediumText, "+", FontsAndHeights.cellLabelHeights));

    PdfPCell cellAbiPlusProfBonus = cellElements.getBorderedCell(1, FontsAndHeights.cellHeights);
    // This cell carries the size part under the name "cmbSize", the fourth box in the row.
    cellAbiPlusProfBonus.setCellEvent(new MyCellField("cmbSize", Integer.toString(CMBsize), fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
    tableCombatManeuverBonus.addCell(cellAbiPlusProfBonus);

    tableCombatManeuverBonus.addCell(
        cellElements.getCentredCell(fontsAndHeights.mediumText, "+", FontsAndHeights.cellLabelHeights));

    PdfPCell cellCMBMisc = cellElements.getBorderedCell(1, FontsAndHeights.cellHeights);
    cellCMBMisc.setCellEvent(new MyCellField("cmbMisc", Integer.toString(CMBmisc), fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
    tableCombatManeuverBonus.addCell(cellCMBMisc);

    //</editor-fold>
    return tableCombatManeuverBonus;
  }

  /**
   * Header row for the CMB boxes: five labels in the same order as the value boxes.
   */
  public PdfPTable getCMBTableHeaders() {
    // Equal widths give each label a fifth of the table width.
    float[] columnWidths = {3.5f, 3.5f, 3.5f, 3.5f, 3.5f};
    PdfPTable tableCombatManeuverBonus = new PdfPTable(columnWidths);
    tableCombatManeuverBonus.getDefaultCell().setBorder(Rectangle.NO_BORDER);

    PdfPCell totalLabelCell = cellElements.getStandardCell(fontsAndHeights.smallText, "Total", FontsAndHeights.cellLabelHeights);
    // Labels sit at the top and centre of their cells, as in getCMDTableHeaders.
    totalLabelCell.setVerticalAlignment(Element.ALIGN_TOP);
    totalLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
    tableCombatManeuverBonus.addCell(totalLabelCell);
    PdfPCell babLabelCell = cellElements.getStandardCell(fontsAndHeights.smallText, "BAB", FontsAndHeights.cellLabelHeights);
    babLabelCell.setVerticalAlignment(Element.ALIGN_TOP);
    babLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
    tableCombatManeuverBonus.addCell(babLabelCell);
    PdfPCell strengthLabelCell = cellElements.getStandardCell(fontsAndHeights.smallText, "Strength Mod.", FontsAndHeights.cellLabelHeights);
    strengthLabelCell.setVerticalAlignment(Element.ALIGN_TOP);
    strengthLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
    tableCombatManeuverBonus.addCell(strengthLabelCell);
    PdfPCell sizeLabelCell = cellElements.getStandardCell(fontsAndHeights.smallText, "Size Mod.", FontsAndHeights.cellLabelHeights);
    sizeLabelCell.setVerticalAlignment(Element.ALIGN_TOP);
    sizeLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
    tableCombatManeuverBonus.addCell(sizeLabelCell);
    PdfPCell miscLabelCell = cellElements.getStandardCell(fontsAndHeights.smallText, "Misc. Mod.", FontsAndHeights.cellLabelHeights);
    miscLabelCell.setVerticalAlignment(Element.ALIGN_TOP);
    miscLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
    tableCombatManeuverBonus.addCell(miscLabelCell);
    return tableCombatManeuverBonus;
  }

  /**
   * Builds eleven cells: total box, "=10+", then BAB, Strength, Dex, size and misc boxes separated
   * by "+" cells.
   */
  public PdfPTable getCMDTableBoxes() {
    //Variable Declaration
    int levelArrayPos = exportBundle.getLevelArrayPos();
    // A new CombatManeuverDefense is built for the current level on every call.
    CombatManeuverDefense combatManeuverDefense = new CombatManeuverDefense(
        mainActivity, levelArrayPos);
    int cmdBab, cmdStr, cmdDex, cmdMisc, cmdSize;
    cmdBab = combatManeuverDefense.getCombatManeuverDefenseBab();
    cmdStr = combatManeuverDefense.getCombatManeuverDefenseStr();
    cmdDex = combatManeuverDefense.getCombatManeuverDefenseDex();
    cmdMisc = combatManeuverDefense.getCombatManeuverDefenseMisc();
    // Size is read after misc here, but the row below places the size box before the misc box,
    // matching the header order.
    cmdSize = combatManeuverDefense.getCombatManeuverDefenseSize();

    //Cell Creation
    float[] columnWidths = {2.5f, 2, 2.5f, 1, 2.5f, 1, 2.5f, 1, 2.5f, 1, 2.5f};
    PdfPTable tableCombatManeuverDefense = new PdfPTable(columnWidths);
    tableCombatManeuverDefense.getDefaultCell().setBorder(Rectangle.NO_BORDER);

    PdfPCell cellCMDTotal = cellElements.getBorderedCell(1, FontsAndHeights.cellHeights);
    // The total comes from getCombatManeuverDefenseTotal rather than being summed from the five
    // parts read above, so it shows whatever CombatManeuverDefense computes.
    cellCMDTotal.setCellEvent(new MyCellField("cmdTotal", Integer.toString(combatManeuverDefense.getCombatManeuverDefenseTotal()), fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
    tableCombatManeuverDefense.addCell(cellCMDTotal);

    tableCombatManeuverDefense.addCell(
        cellElements.getCentredCell(fontsAndHeights.mediumText, "=10+", FontsAndHeights.cellLabelHeights));

    PdfPCell cellCMDtempBab = cellElements.getBorderedCell(1, FontsAndHeights.cellHeights);
    cellCMDtempBab.setCellEvent(new MyCellField("cmdBab", Integer.toString(cmdBab), fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
    tableCombatManeuverDefense.addCell(cellCMDtempBab);

    tableCombatManeuverDefense.addCell(
        cellElements.getCentredCell(fontsAndHeights.mediumText, "+", FontsAndHeights.cellLabelHeights));

    PdfPCell cellCMDStr = cellElements.getBorderedCell(1, FontsAndHeights.cellHeights);
    cellCMDStr.setCellEvent(new MyCellField("cmdStr", Integer.toString(cmdStr), fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
    tableCombatManeuverDefense.addCell(cellCMDStr);

    tableCombatManeuverDefense.addCell(
        cellElements.getCentredCell(fontsAndHeights.mediumText, "+", FontsAndHeights.cellLabelHeights));

    PdfPCell cellCMDDex = cellElements.getBorderedCell(1, FontsAndHeights.cellHeights);
    cellCMDDex.setCellEvent(new MyCellField("cmdDex", Integer.toString(cmdDex), fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
    tableCombatManeuverDefense.addCell(cellCMDDex);

    tableCombatManeuverDefense.addCell(
        cellElements.getCentredCell(fontsAndHeights.mediumText, "+", FontsAndHeights.cellLabelHeights));

    PdfPCell cellCMDSize = cellElements.getBorderedCell(1, FontsAndHeights.cellHeights);
    cellCMDSize.setCellEvent(new MyCellField("cmdSize", Integer.toString(cmdSize), fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
    tableCombatManeuverDefense.addCell(cellCMDSize);

    tableCombatManeuverDefense.addCell(
        cellElements.getCentredCell(fontsAndHeights.mediumText, "+", FontsAndHeights.cellLabelHeights));

    // The misc box is the eleventh and last cell, completing the row.
    PdfPCell cellCMDMisc = cellElements.getBorderedCell(1, FontsAndHeights.cellHeights);
    cellCMDMisc.setCellEvent(new MyCellField("cmdMisc", Integer.toString(cmdMisc), fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
    tableCombatManeuverDefense.addCell(cellCMDMisc);

    return tableCombatManeuverDefense;
  }

  /**
   * Header row for the CMD boxes: six equal-width labels in the same order as the value boxes.
   */
  public PdfPTable getCMDTableHeaders() {
    float[] columnWidths = {3, 3, 3, 3, 3, 3};
    PdfPTable tableCombatManeuverDefense = new PdfPTable(columnWidths);
    tableCombatManeuverDefense.getDefaultCell().setBorder(Rectangle.NO_BORDER);


    PdfPCell totalLabelCell = cellElements.getStandardCell(fontsAndHeights.smallText, "Total", FontsAndHeights.cellLabelHeights);
    totalLabelCell.setVerticalAlignment(Element.ALIGN_TOP);
    totalLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
    tableCombatManeuverDefense.addCell(totalLabelCell);
    PdfPCell babLabelCell = cellElements.getStandardCell(fontsAndHeights.smallText, "BAB", FontsAndHeights.cellLabelHeights);
    babLabelCell.setVerticalAlignment(Element.ALIGN_TOP);
    babLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
    tableCombatManeuverDefense.addCell(babLabelCell);
    PdfPCell strengthLabelCell = cellElements.getStandardCell(fontsAndHeights.smallText, "Strength Mod.", FontsAndHeights.cellLabelHeights);
    strengthLabelCell.setVerticalAlignment(Element.ALIGN_TOP);
    strengthLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
    tableCombatManeuverDefense.addCell(strengthLabelCell);
    PdfPCell dexLabelCell = cellElements.getStandardCell(fontsAndHeights.smallText, "Dex Mod.", FontsAndHeights.cellLabelHeights);
    dexLabelCell.setVerticalAlignment(Element.ALIGN_TOP);
    dexLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
    tableCombatManeuverDefense.addCell(dexLabelCell);
    // The label text reads "Size. Mod." here, while the CMB header uses "Size Mod.".
    PdfPCell sizeLabelCell = cellElements.getStandardCell(fontsAndHeights.smallText, "Size. Mod.", FontsAndHeights.cellLabelHeights);
    sizeLabelCell.setVerticalAlignment(Element.ALIGN_TOP);
    sizeLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
    tableCombatManeuverDefense.addCell(sizeLabelCell);
    PdfPCell miscLabelCell = cellElements.getStandardCell(fontsAndHeights.smallText, "Misc. Mod.", FontsAndHeights.cellLabelHeights);
    miscLabelCell.setVerticalAlignment(Element.ALIGN_TOP);
    miscLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
    tableCombatManeuverDefense.addCell(miscLabelCell);

    return tableCombatManeuverDefense;
  }


}
