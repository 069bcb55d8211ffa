/*
 * Builds the first column of the first sheet page as a borderless one-column table. From top to
 * bottom it stacks the abilities table beside the HP/initiative/DR table, three armor class rows,
 * the saves/BAB/CM block, and five weapon blocks, with spacer rows between sections and a padding
 * row at the end. Each section comes from its own table class, built from the same MainActivity
 * and ExportBundle and nested through cellElements.addNestTableCell.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.pageOne;

import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.pageOne.columnOne.AbilitiesTable;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.pageOne.columnOne.ArmorTable;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.pageOne.columnOne.HPInitDRTable;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.pageOne.columnOne.MasterSavesBabCMTable;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.pageOne.columnOne.WeaponTable;

public class PDFTablePsgeOneColumnOne extends PathTable {

    public PDFTablePsgeOneColumnOne(MainActivity mainActivity, ExportBundle exportBundle) {
        super(mainActivity, exportBundle);
    }

    public PdfPTable getColumnOne(){
        PdfPTable columnOne = new PdfPTable(1);
        columnOne.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        // Three columns in a 2:0.1:2 ratio put the two side tables apart, with the thin middle
        // column as a gap.
        PdfPTable tableAbility = new PdfPTable(new float[]{2f,0.1f,2f});
        tableAbility.getDefaultCell().setBorder(PdfPCell.NO_BORDER);

        AbilitiesTable abilitiesTable = new AbilitiesTable(mainActivity, exportBundle);
        tableAbility.addCell(cellElements.addNestTableCell(abilitiesTable.getAbilityTable()));//side 1 ability

        // The blank cell fills the thin middle column, so this row holds exactly three cells.
        tableAbility.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "", FontsAndHeights.cellHeights)); //Throw in blank cell for spacing

        HPInitDRTable hpInitDRTable = new HPInitDRTable(mainActivity, exportBundle);
        tableAbility.addCell(cellElements.addNestTableCell(hpInitDRTable.getHPInitDRTable()));//side 2&3 hpinit

        columnOne.addCell(cellElements.addNestTableCell(tableAbility));
        columnOne.addCell(cellElements.getBlankSpacerRow(1)); //spacer

        ArmorTable armorTable = new ArmorTable(mainActivity, exportBundle);
        // The armor class data is split into three nested tables added as separate rows in a fixed
        // order: boxes, then labels, then touch/DR.
        columnOne.addCell(cellElements.addNestTableCell(armorTable.getArmorClassTableBoxes())); //main line 4
        columnOne.addCell(cellElements.addNestTableCell(armorTable.getArmorClassTableLabels())); //lables line 5
        columnOne.addCell(cellElements.addNestTableCell(armorTable.getArmorClassTableTouchDR())); //touch line 6

        columnOne.addCell(cellElements.getBlankSpacerRow(1)); //spacer

        MasterSavesBabCMTable masterTable = new MasterSavesBabCMTable(mainActivity, exportBundle);
        columnOne.addCell(cellElements.addNestTableCell(masterTable.getMasterSavesBabCMTable()));

        columnOne.addCell(cellElements.getBlankSpacerRow(1)); //spacer

        WeaponTable weaponTable= new WeaponTable(mainActivity, exportBundle);
        // There are always five weapon slots, keys 0 to 4. A slot gets a filled table only when
        // the weapon-definition map exists at the export's level position and contains that key.
        // Otherwise it gets a blank weapon form.
        for (int i = 0; i < 5; i++){
            if (mainActivity.getCharacterManager().getHashMapWeaponDefinitions()[exportBundle.getLevelArrayPos()] != null && mainActivity.getCharacterManager().getHashMapWeaponDefinitions()[exportBundle.getLevelArrayPos()].containsKey(i)) {
                columnOne.addCell(cellElements.addNestTableCell(weaponTable.getWeaponTable(i)));
            } else {
                columnOne.addCell(cellElements.addNestTableCell(weaponTable.getBlankWeaponTable(i)));
            }
            // Spacers go only between slots, so five slots get four spacers. The last slot is
            // followed by the padding row instead.
            if (i < 4) {
                columnOne.addCell(cellElements.getBlankSpacerRow(1)); //spacer
            }
        }

        columnOne.addCell(cellElements.getBlankPaddingRow(1)); //padding

        return columnOne;
    }
}
