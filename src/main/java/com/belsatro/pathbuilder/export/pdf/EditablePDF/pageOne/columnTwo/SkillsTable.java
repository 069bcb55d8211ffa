/*
 * Builds the skills section of an editable PDF character sheet as one single-column table: a black
 * "SKILLS" title, a row of column labels, one nested row per skill from the skills manager, and a
 * legend line. Each skill row holds a class-skill box, the skill name, and four fillable form
 * fields (total, ability bonus, ranks, misc) joined by "=" and "+" labels. The field values come
 * from a SkillReport built with the bundle's level position and headband skills. Row shading
 * alternates through a toggle kept on the instance, and nothing resets it between calls to
 * getSkillTable.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.pageOne.columnTwo;

import androidx.core.content.ContextCompat;

import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.characterReports.SkillReport;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.CellElements;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.MyCellField;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

import harmony.java.awt.Color;

import java.util.ArrayList;

public class SkillsTable extends PathTable {
    /**
     * Indexed by SkillReport.getAbilityRef(), so ref 0 is STR and ref 1 is DEX; a ref outside 0 to
     * 5 throws when the row label is built.
     */
    private String[] abilities = {"STR", "DEX", "CON", "INT", "WIS", "CHA"};
    /**
     * Colour ints resolved once from resources in the constructor and passed as the background of
     * every cell in a row.
     */
    private int grey1, grey2;
    /**
     * Starts false, so the first row gets grey1, the second grey2, the third grey1 again, and so
     * on.
     */
    private boolean colorToggle;

    public SkillsTable(MainActivity mainActivity, ExportBundle exportBundle) {
        super(mainActivity, exportBundle);

        grey1 = ContextCompat.getColor(mainActivity, R.color.white_text);
        grey2 = ContextCompat.getColor(mainActivity, R.color.skill_grey_one);
    }

    public PdfPTable getSkillTable() {
        PdfPTable table = new PdfPTable(1);

        // Same nine widths as each skill row, so the labels sit over the matching row columns:
        // box, name, total, ability label, ability bonus, "+", ranks, "+", misc; blank labels
        // cover the box and symbol columns.
        float[] widths = new float[]{1.5f, 20f, 3f, 4f, 3f, 1f, 3f, 1f, 3f};
        PdfPTable skillNest = new PdfPTable(widths);
        skillNest.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));
        skillNest.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Skill Names", FontsAndHeights.cellLabelHeights));
        skillNest.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Total Bonus", FontsAndHeights.cellLabelHeights));
        skillNest.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));
        skillNest.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Ability Mod.", FontsAndHeights.cellLabelHeights));
        skillNest.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));
        skillNest.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Ranks", FontsAndHeights.cellLabelHeights));
        skillNest.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "", FontsAndHeights.cellLabelHeights));
        skillNest.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Misc Mod.", FontsAndHeights.cellLabelHeights));

        Paragraph titlePara = new Paragraph();
        titlePara.add(new Phrase("SKILLS", fontsAndHeights.strongWhite));
        PdfPCell titleCell = new PdfPCell(titlePara);
        titleCell.setNoWrap(false);
        titleCell.setFixedHeight(FontsAndHeights.cellHeights);
        titleCell.setBackgroundColor(Color.BLACK);
        titleCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        titleCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(titleCell);
        // The header row is its own nested table, added as a single cell of the outer one-column
        // table, the same way each skill row is added below.
        table.addCell(cellElements.addNestTableCell(skillNest));

        // One nested row is added per returned skill, in list order.
        ArrayList<String>skillList = mainActivity.getSkillsManager().getListAllSkills(true);
        for(int i =0; i < skillList.size(); i++) {
            String skillString = skillList.get(i);
            table.addCell(cellElements.addNestTableCell(getSkillRow(skillString)));
        }

        // Legend for the "x" drawn by getCheckBox and the "*" appended to names of trained-only
        // skills in getSkillRow.
        table.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, " X Class Skill   *Trained Only", FontsAndHeights.cellLabelHeights));

        return table;
    }

    private PdfPTable getSkillRow(String skillString){
        int levelPos = exportBundle.getLevelArrayPos();
        String[] headbandSkill = exportBundle.getHeadbandSkill();
        SkillReport skillReport = new SkillReport(mainActivity, skillString, levelPos, headbandSkill, true);
        // Armor check penalty applies only when the bundle enables it and the skill uses STR or
        // DEX (refs 0 and 1); for example, mods of 2 with a penalty of 3 give a Misc value of -1.
        if(exportBundle.isApplySkillCheckPenalty() && (skillReport.getAbilityRef() == 0 || skillReport.getAbilityRef() == 1)){
            int newModifier = skillReport.getMods() - mainActivity.getSkillsManager().getArmorCheckPenaltyForSkill(skillString, exportBundle.getLevelArrayPos());
            skillReport.setMods(newModifier);
        }
        // These stay empty for trained-only skills without ranks, so their form fields render
        // blank.
        String totalStr = "", bonusStr = "", rankStr = "", modStr = "";
        // alternate the row shading
        int shade = grey1;
        if(colorToggle == true){
            colorToggle = false;
            shade = grey2;
        } else {
            colorToggle = true;
        }

        float[] widths = new float[]{1.5f, 20f, 3f, 4f, 3f, 1f, 3f, 1f, 3f};
        PdfPTable skillNest = new PdfPTable(widths);

        String displayName = skillString;
        // A skill that cannot be used untrained and has zero or fewer ranks gets a "*" and no
        // numbers; any other skill has all four values filled.
        if(!skillReport.isUseUntrained() && skillReport.getRanks() <= 0){
            displayName += "*";
        } else {
            totalStr = Integer.toString(skillReport.getTotal());
            bonusStr = Integer.toString(skillReport.getAbilityBonus());
            rankStr = Integer.toString(skillReport.getRanks());
            modStr = Integer.toString(skillReport.getMods());
        }

        skillNest.addCell(getCheckBox(shade, skillReport.isClassSkill()));
        skillNest.addCell(cellElements.getShadedCell(fontsAndHeights.largeBlack, displayName, FontsAndHeights.skillRowHeight, shade));
        PdfPCell cell = cellElements.getUnderlinedShadedCell(fontsAndHeights.largeBlack, "", FontsAndHeights.skillRowHeight, shade);
        // Each field name is the skill name plus a suffix (Total, Ability, Ranks, Misc), so two
        // skills with the same name would produce clashing field names.
        cell.setCellEvent(new MyCellField(skillString + "Total", totalStr, fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
        skillNest.addCell(cell);
        // The ability abbreviation is prefixed with "=" so the row reads total = ability bonus +
        // ranks + misc.
        skillNest.addCell(cellElements.getShadedCell(fontsAndHeights.largeBlack, "=" + abilities[skillReport.getAbilityRef()], FontsAndHeights.skillRowHeight, shade));
        cell = cellElements.getUnderlinedShadedCell(fontsAndHeights.largeBlack, "", FontsAndHeights.skillRowHeight, shade);
        cell.setCellEvent(new MyCellField(skillString + "Ability", bonusStr, fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
        skillNest.addCell(cell);
        skillNest.addCell(cellElements.getShadedCell(fontsAndHeights.largeBlack, "+", FontsAndHeights.skillRowHeight, shade));
        cell = cellElements.getUnderlinedShadedCell(fontsAndHeights.largeBlack, "", FontsAndHeights.skillRowHeight, shade);
        cell.setCellEvent(new MyCellField(skillString + "Ranks", rankStr, fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
        skillNest.addCell(cell);
        skillNest.addCell(cellElements.getShadedCell(fontsAndHeights.largeBlack, "+", FontsAndHeights.skillRowHeight, shade));
        cell = cellElements.getUnderlinedShadedCell(fontsAndHeights.largeBlack, "", FontsAndHeights.skillRowHeight, shade);
        cell.setCellEvent(new MyCellField(skillString + "Misc", modStr, fontsAndHeights.fontRPDetail, FontsAndHeights.standardFontSize));
        skillNest.addCell(cell);

        return skillNest;
    }

    /**
     * Returns a shaded cell holding a small bordered one-cell table, marked "x" when the skill is
     * a class skill.
     */
    private PdfPCell getCheckBox(int shade, boolean checked){
        String x = "";
        if(checked)
            x = "x";

        PdfPCell boxCell = cellElements.getShadedCell(fontsAndHeights.smallText, "", FontsAndHeights.skillRowHeight, shade );
        boxCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        PdfPTable checkTable = new PdfPTable(1);
        PdfPCell xCell = new PdfPCell(new Phrase(x, fontsAndHeights.smallText));
        // The fixed 5pt height and zero padding keep the box smaller than the row height, and the
        // middle alignments centre the box and its mark.
        xCell.setFixedHeight(5f);
        xCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        xCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        xCell.setPadding(0);
        xCell.setBorderWidth(.5f);
        xCell.setBorderColor(Color.BLACK);
        checkTable.addCell(xCell);
        boxCell.addElement(checkTable);

        return boxCell;
    }
}
