/*
 * Builds the ability-score block of an editable PDF export as a nine-column table. getAbilityTable
 * first reads each ability's total and equipment bonus from an AbilityScoreReport for the bundle's
 * level, turning them into score and modifier strings. It then adds a header row, and for each
 * ability a black label cell plus four bordered cells whose named MyCellField events carry those
 * strings. It relies on mainActivity, exportBundle, cellElements and fontsAndHeights, which this
 * class uses but does not declare.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.pageOne.columnOne;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.MyCellField;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

import harmony.java.awt.Color;

public class AbilitiesTable extends PathTable {


    public AbilitiesTable(MainActivity activity, ExportBundle bundle){
        super(activity,bundle);
    }

    public PdfPTable getAbilityTable(){
        String[] str = new String[]{"STR","DEX","CON","INT","WIS","CHA"};
        String[] longStr = new String[]{"Strength","Dexterity","Constitution","Intelligence","Wisdom","Charisma"};
        String[] scores = new String[]{"","","","","",""};
        String[] modifier = new String[]{"","","","","",""};
        // Unlike scores and modifier, these entries stay null for any ability whose equipment
        // bonus is zero.
        String[] tempScores = new String[6];
        String[] modifierTemp = new String[6];

        DataControl dataControl = mainActivity.getDataControl();
        int levelPos = exportBundle.getLevelArrayPos();
        AbilityScoreReport abilityScoreReport = new AbilityScoreReport(dataControl,levelPos, false);

        // The loop index goes to the report and also labels the row through str and longStr, so
        // the report's ability order must match STR, DEX, CON, INT, WIS, CHA.
        for(int w=0;w<6;w++){
            int total= abilityScoreReport.getAbilityTotal(w);
            int tempScore = abilityScoreReport.getAbilityEquipmentBonus(w);
            scores[w]= Integer.toString(total);
            // equals floor((score - 10) / 2)
            int modi = (int)Math.ceil((total-11.0)/2.0);
            // Zero and positive values get a leading "+", so 10 shows "+0", while negative values
            // already carry their minus sign.
            modifier[w]=((modi>-1)?"+":"")+Integer.toString(modi);
            // temp values are only filled in when equipment changes the score
            if((total+tempScore)!=total){
                tempScores[w]=Integer.toString(total+tempScore);
                int modiTemp = (int)Math.ceil(((total+tempScore)-11.0)/2.0);
                modifierTemp[w]=((modiTemp>-1)?"+":"")+Integer.toString(modiTemp);
            }
        }


        // Widths are relative: a wider label column, then four data columns of 1.0 separated by
        // narrow 0.2 spacer columns.
        PdfPTable table = new PdfPTable(new float[] {1.5f,0.2f,1.0f,0.2f,1.0f,0.2f,1.0f,0.2f,1.0f});

        // These nine header cells fill exactly one row; the labels use a fixed 10.0f height while
        // the spacers use cellLabelHeights.
        table.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Ability Name", 10.0f));
        table.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));
        table.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Score", 10.0f));
        table.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));
        table.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Mod.", 10.0f));
        table.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));
        table.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Temp. Score", 10.0f));
        table.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));
        table.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Temp. Mod.", 10.0f));


        for(int z=0; z < 6; z++){
            // The bold abbreviation sits above the full ability name on a second line, both in
            // white so they show on the black background.
            Paragraph p = new Paragraph();
            p.add(new Phrase(str[z], fontsAndHeights.strongWhite));
            p.add(new Phrase("\n" + longStr[z], fontsAndHeights.smallWhite));

            // ability label cell
            PdfPCell cell = new PdfPCell(p);
            cell.setNoWrap(false);
            cell.setFixedHeight(FontsAndHeights.cellHeights);
            cell.setBackgroundColor(Color.BLACK);
            cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            table.addCell(cell);

            table.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "", FontsAndHeights.cellHeights));

            PdfPCell scoreCell = cellElements.getBorderedCell(1f,FontsAndHeights.cellHeights);
            // The row index is appended to each field name, giving abilityBase0 through
            // abilityBase5, so every ability gets its own field.
            scoreCell.setCellEvent(new MyCellField("abilityBase"+Integer.toString(z),scores[z], fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
            table.addCell(scoreCell);

            table.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "", FontsAndHeights.cellHeights));

            PdfPCell modCell = cellElements.getBorderedCell(1f,FontsAndHeights.cellHeights);
            modCell.setCellEvent(new MyCellField("abilityMod"+Integer.toString(z),modifier[z], fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
            table.addCell(modCell);


            table.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "", FontsAndHeights.cellHeights));

            PdfPCell tempCell = cellElements.getBorderedCell(1f,FontsAndHeights.cellHeights);
            tempCell.setCellEvent(new MyCellField("abilityTemp"+Integer.toString(z),tempScores[z], fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
            table.addCell(tempCell);

            table.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "", FontsAndHeights.cellHeights));

            PdfPCell tempModCell = cellElements.getBorderedCell(1f,FontsAndHeights.cellHeights);
            tempModCell.setCellEvent(new MyCellField("abilityTempMod"+Integer.toString(z),modifierTemp[z], fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
            table.addCell(tempModCell);


            // Each ability row adds exactly nine cells, and the spacer row is given the same
            // column count of 9.
            table.addCell(cellElements.getBlankSpacerRow(9));
        }

        return table;
    }
}
