/*
 * Builds the armor section of the second sheet page as a seven-column PdfPTable: a black header
 * row, one row for each of slots 0 to 4, a totals row and a spacer row. getArmorTable drives the
 * layout. For each slot it calls either addArmorDetails, which fills named cells from the
 * character's armor definition, the loader's armor details and the penalty, failure and weight
 * calculators, or adddBlankArmorDetailRow, which writes the same cell names with empty text. The
 * four total fields are shared state: addArmorDetails adds to them and the totals row reads them,
 * so the totals row must be built after the slot rows.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.pageTwo;

import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.armor.calculations.ArcaneFailureForSlot;
import com.belsatro.pathbuilder.characterReports.armor.calculations.ArmorCheckPenalty;
import com.belsatro.pathbuilder.characterReports.encumbrance.ArmorWeightReport;
import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.MyCellField;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ArmorEquipmentTable extends PathTable {
    /**
     * Running sums over the filled slots, starting at Java's default of zero; each is increased
     * only in addArmorDetails and read once when the totals row is written.
     */
    private int totalWeight, totalBonus, totalCheckPenalty, totalSpellFailure;

    public ArmorEquipmentTable(MainActivity mainActivity, ExportBundle exportBundle) {
        super(mainActivity, exportBundle);
    }

    /**
     * Returns the finished table; cells are added left to right, so every row must add exactly
     * seven cells or later rows shift columns.
     */
    public PdfPTable getArmorTable(){
        // Relative widths: the name column gets 3 of 10 parts, properties 2, and the five numeric
        // columns 1 each.
        PdfPTable armorTable = new PdfPTable(new float[] {3, 1, 1, 1, 1, 1, 2});
        PdfPCell eTableCell = armorTable.getDefaultCell();
        eTableCell.setBorder(Rectangle.NO_BORDER);
        final float pageWidth = PageSize.A4.getWidth();
        // Locked to the A4 width minus a margin on each side, so the table keeps this size
        // whatever the cell content.
        armorTable.setTotalWidth(pageWidth - fontsAndHeights.marginSize * 2);
        armorTable.setLockedWidth(true);
        armorTable.addCell(cellElements.getBlackCell(new Paragraph("Armor Item", fontsAndHeights.strongWhite), fontsAndHeights.cellHeights));
        armorTable.addCell(cellElements.getBlackCell(new Paragraph("Bonus", fontsAndHeights.mediumWhite), fontsAndHeights.cellHeights));
        armorTable.addCell(cellElements.getBlackCell(new Paragraph("Type", fontsAndHeights.mediumWhite), fontsAndHeights.cellHeights));
        armorTable.addCell(cellElements.getBlackCell(new Paragraph("Check Penalty", fontsAndHeights.mediumWhite), fontsAndHeights.cellHeights));
        armorTable.addCell(cellElements.getBlackCell(new Paragraph("Spell Failure", fontsAndHeights.mediumWhite), fontsAndHeights.cellHeights));
        armorTable.addCell(cellElements.getBlackCell(new Paragraph("Weight", fontsAndHeights.mediumWhite), fontsAndHeights.cellHeights));
        armorTable.addCell(cellElements.getBlackCell(new Paragraph("Properties", fontsAndHeights.mediumWhite), fontsAndHeights.cellHeights));
        // Loadout for the exported level, keyed by slot number; slots are the map keys, not
        // positions in a list.
        HashMap<Integer, ArmorDefinition> armorLoadOuts = mainActivity.getCharacterManager()
                                                            .getHashMapArmorDefinitions(exportBundle.getLevelArrayPos());
        List<Integer> listSlotsStored = new ArrayList();
        for(Integer slotOccupied: armorLoadOuts.keySet()){
            listSlotsStored.add(slotOccupied);
        }
        Collections.sort(listSlotsStored);
        // Exactly five rows are always emitted, for slots 0 to 4; a missing slot gets a blank row,
        // and a key outside that range is not shown. Example: keys {0, 2} give detail rows for 0
        // and 2 and blank rows for 1, 3 and 4.
        for(int i = 0; i < 5; i++){
            if(listSlotsStored.contains(i)){
                addArmorDetails(i, armorTable);
            }else{
                adddBlankArmorDetailRow(armorTable, i);
            }
        }
            //Totals row
        armorTable.addCell(cellElements.getBlackCell(new Paragraph("Totals", fontsAndHeights.strongWhite), fontsAndHeights.cellHeights));
            //Total Bonus
        PdfPCell tempCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        // Totals follow the header's column order; the Type and Properties columns get plain
        // bordered cells with no field, since nothing is summed there.
        tempCell.setCellEvent(new MyCellField("armorTotalBonus", Integer.toString(totalBonus),
                fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        armorTable.addCell(tempCell);
            //Type Row
        armorTable.addCell(cellElements.getBorderedCell(1, fontsAndHeights.cellHeights));
            //Check Penalty
        tempCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        tempCell.setCellEvent(new MyCellField("armorTotalPenalty", Integer.toString(totalCheckPenalty),
                fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        armorTable.addCell(tempCell);
            //Spell Failure
        tempCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        // Failure percentages are simply added, so two slots at 20 and 15 show 35% here.
        tempCell.setCellEvent(new MyCellField("armorTotalFailure", Integer.toString(totalSpellFailure) + "%",
                fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        armorTable.addCell(tempCell);
            //Weight
        tempCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        tempCell.setCellEvent(new MyCellField("armorTotalWeight", Integer.toString(totalWeight) + " lbs.",
                fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        armorTable.addCell(tempCell);
            //Property
        armorTable.addCell(cellElements.getBorderedCell(1, fontsAndHeights.cellHeights));
            //Spacer row
        armorTable.addCell(cellElements.getBlankSpacerRow(7));
        // Returned after the spacer row, which fills one full seven-column row below the totals.
        return armorTable;
    }

    /**
     * Writes the seven cells for one occupied slot and adds its bonus, penalty, failure and weight
     * to the totals. The slot must exist in the loadout map and its armor name must be a key of
     * the loader's details map, otherwise aDef or aInfo is null and the first call on it throws.
     */
    private void addArmorDetails(int slotNumber, PdfPTable armorTable){
        int levelPos = exportBundle.getLevelArrayPos();
        ArmorDefinition aDef = mainActivity.getCharacterManager()
                                        .getHashMapArmorDefinitions(levelPos).get(slotNumber);
        ArmorInformation aInfo = mainActivity.getDataControl().getArmorLoader()
                                        .getHashMapArmorDetails().get(aDef.getArmorName());
            //Name and material
        String aString = "";
        // Material is prefixed unless it is the literal "None".
        if(!aDef.getMaterial().equals("None")){
            aString += aDef.getMaterial() + " ";
        }
        aString += aDef.getArmorName();
        //Double check for Masterwork or enhancement bonus
        if(aDef.getEnhancementBonus() == 1){
            aString += " (Masterwork)";
        }else if(aDef.getEnhancementBonus() > 1){
            // Enhancement above 1 is shown minus one, since 1 stands for masterwork: a value of 3
            // appends " +2".
            aString += " +" + Integer.toString(aDef.getEnhancementBonus() - 1);
        }
        if(!aDef.isWorn()){
            aString += " (Not worn)";
        }
        // Names longer than 29 characters are cut to 29 and given "...", so the cell text is at
        // most 32 characters; a 40-character name keeps its first 29.
        if(aString.length() > 29){
            aString = aString.substring(0,29) + "...";
        }
        PdfPCell tempCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        // Field names append the slot number, such as armorItem2, so each row's cells are named
        // apart and match the names the blank row uses.
        tempCell.setCellEvent(new MyCellField("armorItem" + Integer.toString(slotNumber), aString,
                fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        armorTable.addCell(tempCell);
            //Bonus
        int bonus = aInfo.getArmorBonus();
        // The same minus-one rule adds enhancement to the base armor bonus: base 4 with
        // enhancement 3 gives 6, while masterwork (1) adds nothing.
        if(aDef.getEnhancementBonus() > 1){
            bonus += aDef.getEnhancementBonus() - 1;
        }
        totalBonus += bonus;
        tempCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        tempCell.setCellEvent(new MyCellField("armorBonus" + Integer.toString(slotNumber),
                Integer.toString(bonus), fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        armorTable.addCell(tempCell);
            //Type
        String type = "Armor";
        // Categories 3 and 4 read as Shield, 5 as Bracer, and every other value, including unknown
        // ones, as Armor.
        if(aInfo.getArmorCategory() == 3 || aInfo.getArmorCategory() == 4){
            type = "Shield";
        }else if(aInfo.getArmorCategory() == 5){
            type = "Bracer";
        }
        tempCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        tempCell.setCellEvent(new MyCellField("armorType" + Integer.toString(slotNumber),
                type, fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        armorTable.addCell(tempCell);
            //Check Penalty
        ArmorCheckPenalty aPenalty = new ArmorCheckPenalty(mainActivity, levelPos, slotNumber);
        // The calculator's penalty is negated for display and for the total, so a value of 2
        // prints as -2 and lowers the total by 2.
        int penalty = 0 - aPenalty.penalty;
        totalCheckPenalty += penalty;
        tempCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        tempCell.setCellEvent(new MyCellField("armorPenalty" + Integer.toString(slotNumber),
                Integer.toString(penalty), fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        armorTable.addCell(tempCell);
            //Spell Failure
        ArcaneFailureForSlot arcaneFailureForSlot = new ArcaneFailureForSlot(mainActivity, levelPos, slotNumber);
        int aFailAmount = arcaneFailureForSlot.getArcaneFailureAmount();
        totalSpellFailure += aFailAmount;
        tempCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        tempCell.setCellEvent(new MyCellField("armorFailure" + Integer.toString(slotNumber),
                Integer.toString(aFailAmount) + "%", fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        armorTable.addCell(tempCell);
            //Weight
        ArmorWeightReport aReport = new ArmorWeightReport(mainActivity, levelPos, slotNumber);
        int weight = aReport.getArmorWeight();
        // Weight from the per-slot report is summed as a whole number and shown with " lbs."
        // appended.
        totalWeight += weight;
        tempCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        tempCell.setCellEvent(new MyCellField("armorWeight" + Integer.toString(slotNumber),
                Integer.toString(weight) + " lbs.", fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        armorTable.addCell(tempCell);
            //Properties
        String properties = "";
        // Effects are joined with a space after each, leaving a trailing space; an empty list
        // gives an empty cell.
        for(String tString: aDef.getListEffects()){
            properties += tString + " ";
        }
        tempCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        tempCell.setCellEvent(new MyCellField("armorProperties" + Integer.toString(slotNumber),
                properties, fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        armorTable.addCell(tempCell);
    }

    /**
     * Writes the same seven field names as addArmorDetails for an empty slot, each with empty
     * text, and leaves the totals untouched.
     */
    private void adddBlankArmorDetailRow(PdfPTable armorTable, int slotNumber){
        PdfPCell tempCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        tempCell.setCellEvent(new MyCellField("armorItem" + Integer.toString(slotNumber), "",
                fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        armorTable.addCell(tempCell);
            //Bonus
        tempCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        tempCell.setCellEvent(new MyCellField("armorBonus" + Integer.toString(slotNumber), "",
                fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        armorTable.addCell(tempCell);
            //Type
        tempCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        tempCell.setCellEvent(new MyCellField("armorType" + Integer.toString(slotNumber), "",
                fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        armorTable.addCell(tempCell);
            //Check Penalty
        tempCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        tempCell.setCellEvent(new MyCellField("armorPenalty" + Integer.toString(slotNumber), "",
                fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        armorTable.addCell(tempCell);
            //Spell Failure
        tempCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        tempCell.setCellEvent(new MyCellField("armorFailure" + Integer.toString(slotNumber), "",
                fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        armorTable.addCell(tempCell);
            //Weight
        tempCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        tempCell.setCellEvent(new MyCellField("armorWeight" + Integer.toString(slotNumber), "",
                fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        armorTable.addCell(tempCell);
            //Properties
        tempCell = cellElements.getBorderedCell(1, fontsAndHeights.cellHeights);
        tempCell.setCellEvent(new MyCellField("armorProperties" + Integer.toString(slotNumber), "",
                fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
        armorTable.addCell(tempCell);
    }
}
