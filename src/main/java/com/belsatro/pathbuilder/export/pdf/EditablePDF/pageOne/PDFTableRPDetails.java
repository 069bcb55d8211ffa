/*
 * Builds the role-play details block of the first sheet page as three stacked iText tables. The
 * first holds name, alignment and player; the second holds class level, deity, homeland and
 * campaign; the third holds race, size, gender, age, height, weight, hair and eyes. Each sub-table
 * fills one row of underlined input cells with thin spacer columns between them, then a row of
 * small captions in the same column order, so each caption lines up under its field. Values come
 * from the character manager, the data control and the export bundle's level position. Each input
 * cell gets a MyCellField event carrying a key, a starting value and the shared text size.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.pageOne;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.SizeReport;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.MyCellField;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;
import com.belsatro.pathbuilder.managers.CharacterManager;

import java.util.Iterator;

/**
 * Relies on mainActivity, exportBundle, cellElements and fontsAndHeights inherited from PathTable,
 * which the super constructor sets up from the two arguments.
 */
public class PDFTableRPDetails extends PathTable {

    /**
     * Text size handed to every MyCellField in this class; being static and not final, it is
     * shared by all instances, and a change to it affects every later export.
     */
    private static float sizeInputText = 8f;

    public PDFTableRPDetails(MainActivity main, ExportBundle expBundle){
        super (main, expBundle);
    }

    //Brings all the table elements of the role-play details together
    public PdfPTable getTableRP() {
        // A single column makes the three sub-tables stack top to bottom in the order they are
        // added: name, then level, then race.
        PdfPTable mainTableRp = new PdfPTable(1);
        mainTableRp.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        PdfPCell tableNameCell = new PdfPCell(addTableName());
        // Zero padding and zero border width on each wrapper cell keep the sub-tables flush, so
        // their underlines and captions line up edge to edge.
        tableNameCell.setPadding(0);
        tableNameCell.setBorderWidth(0);
        mainTableRp.addCell(tableNameCell);


        PdfPCell tableLevelCell = new PdfPCell(addTableLevel());
        tableLevelCell.setPadding(0);
        tableLevelCell.setBorderWidth(0);
        mainTableRp.addCell(tableLevelCell);

        PdfPCell tableRaceCell = new PdfPCell(addTableRace());
        tableRaceCell.setPadding(0);
        tableRaceCell.setBorderWidth(0);
        mainTableRp.addCell(tableRaceCell);

        return mainTableRp;
    }



    //Makes the Name portion of the table
    private PdfPTable addTableName() {
        CharacterManager characterManager = mainActivity.getCharacterManager();

        // a table for the details at the right part
        //Character name, alignment and player name
        float[] widthsRPname = {4, 0.1f, 1, 0.1f, 3};
        // Relative widths 4:0.1:1:0.1:3 sum to 8.2, so the name field takes about 49% of the row,
        // alignment about 12% and player about 37%, with the 0.1 columns acting as gaps.
        PdfPTable tableName = new PdfPTable(widthsRPname);

        //Add in character name
        PdfPCell nameFieldCell = cellElements.getUnderlinedCell(fontsAndHeights.fontRPDetail, "", FontsAndHeights.cellHeights);
        // The underlined cell is created with empty text; the actual value goes to the MyCellField
        // event instead, under the key "charName".
        nameFieldCell.setCellEvent(new MyCellField("charName", characterManager.getCharName(), fontsAndHeights.fontRPDetail, sizeInputText));
        tableName.addCell(nameFieldCell);

        tableName.addCell(cellElements.getSpacerCell());

        //Add in alignment
        PdfPCell alignmentFieldCell = cellElements.getUnderlinedCell(fontsAndHeights.fontRPDetail, "", FontsAndHeights.cellHeights);
        alignmentFieldCell.setCellEvent(new MyCellField("aligment", characterManager.getAlignment(), fontsAndHeights.fontRPDetail, sizeInputText));
        tableName.addCell(alignmentFieldCell);

        tableName.addCell(cellElements.getSpacerCell());

        //Add in player name
        PdfPCell playerNameFieldCell = cellElements.getUnderlinedCell(fontsAndHeights.fontRPDetail, "", FontsAndHeights.cellHeights);
        // Player has no source value here, so this field starts empty.
        playerNameFieldCell.setCellEvent(new MyCellField("player", "", fontsAndHeights.fontRPDetail, sizeInputText));
        tableName.addCell(playerNameFieldCell);


        //Add in labels
        //Character name
        tableName.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Character Name", FontsAndHeights.cellLabelHeights));

        // With five columns, the first five cells filled the field row, and the caption cells wrap
        // into a second row. The caption row must keep the same count and order of cells, or the
        // captions shift under the wrong fields.
        tableName.addCell(cellElements.getSpacerCell());

        //Add in alignment label
        tableName.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Alignment", FontsAndHeights.cellLabelHeights));

        tableName.addCell(cellElements.getSpacerCell());

        //Add in player label
        tableName.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Player", FontsAndHeights.cellLabelHeights));



        return tableName;
    }

    //Makes the Level portion of the table
    private PdfPTable addTableLevel() {
        CharacterManager characterManager = mainActivity.getCharacterManager();

        float[] widthsRPlevel = {5, 0.1f, 1, 0.1f, 2, 0.1f, 2};
        // Seven columns hold four fields and three spacers. The 5:1:2:2 split gives the class
        // level text the widest slot, since it can list several classes.
        PdfPTable tableLevel = new PdfPTable(widthsRPlevel);

        //Add in field values
        PdfPCell classLevelField = cellElements.getUnderlinedCell(fontsAndHeights.fontRPDetail, "", FontsAndHeights.cellHeights);
        // The class text may run to 53 characters because of the truncation in getClassString.
        String classLev = getClassString();
        classLevelField.setCellEvent(new MyCellField("charLevel", classLev, fontsAndHeights.fontRPDetail, sizeInputText));
        tableLevel.addCell(classLevelField);

        tableLevel.addCell(cellElements.getSpacerCell());

        //Add in deity
        PdfPCell deityField = cellElements.getUnderlinedCell(fontsAndHeights.fontRPDetail, "", FontsAndHeights.cellHeights);
        deityField.setCellEvent(new MyCellField("deity", characterManager.getDeity(), fontsAndHeights.fontRPDetail, sizeInputText));
        tableLevel.addCell(deityField);

        tableLevel.addCell(cellElements.getSpacerCell());

        //Add in homeland
        PdfPCell homelandField = cellElements.getUnderlinedCell(fontsAndHeights.fontRPDetail, "", FontsAndHeights.cellHeights);
        homelandField.setCellEvent(new MyCellField("homeland", characterManager.getHomeland(), fontsAndHeights.fontRPDetail, sizeInputText));
        tableLevel.addCell(homelandField);

        tableLevel.addCell(cellElements.getSpacerCell());

        //Add in campaign
        PdfPCell campaignField = cellElements.getUnderlinedCell(fontsAndHeights.fontRPDetail, "", FontsAndHeights.cellHeights);
        // Campaign, like player, has no source value and starts empty.
        campaignField.setCellEvent(new MyCellField("campaign", "", fontsAndHeights.fontRPDetail, sizeInputText));
        tableLevel.addCell(campaignField);


        //Add in labels
        //Character level
        tableLevel.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Character Level", FontsAndHeights.cellLabelHeights));

        tableLevel.addCell(cellElements.getSpacerCell());

        //Add in deity label
        tableLevel.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Deity", FontsAndHeights.cellLabelHeights));

        tableLevel.addCell(cellElements.getSpacerCell());

        //Add in homeland label
        tableLevel.addCell(cellElements.getStandardCell(fontsAndHeights.smallText,"Homeland", FontsAndHeights.cellLabelHeights));

        tableLevel.addCell(cellElements.getSpacerCell());

        //Add in campaign label
        tableLevel.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Campaign", FontsAndHeights.cellLabelHeights));

        return tableLevel;
    }

    //Makes the Race portion of the table
    private PdfPTable addTableRace() {

        CharacterManager characterManager = mainActivity.getCharacterManager();

        float[] widthsRPrace = {3, 0.1f, 1, 0.1f, 1.5f, 0.1f, 2, 0.1f, 1, 0.1f, 1, 0.1f, 1, 0.1f, 1};
        // Fifteen columns hold eight fields alternating with seven 0.1 spacers, so both the field
        // row and the caption row need exactly fifteen cells.
        PdfPTable tableRace = new PdfPTable(widthsRPrace);

        //Add in race
        PdfPCell raceField = cellElements.getUnderlinedCell(fontsAndHeights.fontRPDetail, "", FontsAndHeights.cellHeights);
        raceField.setCellEvent(new MyCellField("race", characterManager.getRace(), fontsAndHeights.fontRPDetail, sizeInputText));
        tableRace.addCell(raceField);

        tableRace.addCell(cellElements.getSpacerCell());

        //Add in size
        PdfPCell sizeField = cellElements.getUnderlinedCell(fontsAndHeights.fontRPDetail, "", FontsAndHeights.cellHeights);
        // Size is computed by SizeReport from the data control at the exported level position, not
        // read from the character manager.
        sizeField.setCellEvent(new MyCellField("size", new SizeReport(mainActivity.getDataControl(), exportBundle.getLevelArrayPos()).getSizeString(), fontsAndHeights.fontRPDetail, sizeInputText));
        tableRace.addCell(sizeField);

        tableRace.addCell(cellElements.getSpacerCell());

        //Add in gender
        PdfPCell genderField = cellElements.getUnderlinedCell(fontsAndHeights.fontRPDetail, "", FontsAndHeights.cellHeights);
        genderField.setCellEvent(new MyCellField("gender", characterManager.getGender(), fontsAndHeights.fontRPDetail, sizeInputText));
        tableRace.addCell(genderField);

        tableRace.addCell(cellElements.getSpacerCell());

        //Add in age
        PdfPCell ageField = cellElements.getUnderlinedCell(fontsAndHeights.fontRPDetail, "", FontsAndHeights.cellHeights);
        // The age value and its category suffix are concatenated; for example, age 25 with age
        // selection 1 gives "25 (Young)".
        ageField.setCellEvent(new MyCellField("age", characterManager.getAge() + getAgeCategory(), fontsAndHeights.fontRPDetail, sizeInputText));
        tableRace.addCell(ageField);

        tableRace.addCell(cellElements.getSpacerCell());

        //Add in height
        PdfPCell heightField = cellElements.getUnderlinedCell(fontsAndHeights.fontRPDetail, "", FontsAndHeights.cellHeights);
        heightField.setCellEvent(new MyCellField("height", characterManager.getHeight(), fontsAndHeights.fontRPDetail, sizeInputText));
        tableRace.addCell(heightField);

        tableRace.addCell(cellElements.getSpacerCell());

        //Add in weight
        PdfPCell weightField = cellElements.getUnderlinedCell(fontsAndHeights.fontRPDetail, "", FontsAndHeights.cellHeights);
        weightField.setCellEvent(new MyCellField("weight", characterManager.getWeight(), fontsAndHeights.fontRPDetail, sizeInputText));
        tableRace.addCell(weightField);

        tableRace.addCell(cellElements.getSpacerCell());

        //Add in hair
        PdfPCell hairField = cellElements.getUnderlinedCell(fontsAndHeights.fontRPDetail, "", FontsAndHeights.cellHeights);
        hairField.setCellEvent(new MyCellField("hair", characterManager.getHair(), fontsAndHeights.fontRPDetail, sizeInputText));
        tableRace.addCell(hairField);

        tableRace.addCell(cellElements.getSpacerCell());

        //Add in eyes
        PdfPCell eyesField = cellElements.getUnderlinedCell(fontsAndHeights.fontRPDetail, "", FontsAndHeights.cellHeights);
        eyesField.setCellEvent(new MyCellField("eyes", characterManager.getEyes(), fontsAndHeights.fontRPDetail, sizeInputText));
        tableRace.addCell(eyesField);



        //LABELS
        //Add in race label
        tableRace.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Race", FontsAndHeights.cellLabelHeights));

        tableRace.addCell(cellElements.getSpacerCell());

        //Add in size label
        tableRace.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Size", FontsAndHeights.cellLabelHeights));

        tableRace.addCell(cellElements.getSpacerCell());

        //Add in gender label
        tableRace.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Gender", FontsAndHeights.cellLabelHeights));

        tableRace.addCell(cellElements.getSpacerCell());

        //Add in age label
        tableRace.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Age", FontsAndHeights.cellLabelHeights));

        tableRace.addCell(cellElements.getSpacerCell());

        //Add in height label
        tableRace.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Height", FontsAndHeights.cellLabelHeights));

        tableRace.addCell(cellElements.getSpacerCell());

        //Add in weight label
        tableRace.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Weight", FontsAndHeights.cellLabelHeights));

        tableRace.addCell(cellElements.getSpacerCell());

        //Add in hair label
        tableRace.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Hair", FontsAndHeights.cellLabelHeights));

        tableRace.addCell(cellElements.getSpacerCell());

        //Add in eyes label
        tableRace.addCell(cellElements.getStandardCell(fontsAndHeights.smallText, "Eyes", FontsAndHeights.cellLabelHeights));

        return tableRace;
    }

    private String getClassString() {
        // Walks the class keys of the temp data's class map in that map's iteration order, so the
        // classes appear in the text in that same order.
        Iterator<String> keysUnArchClasses = mainActivity.getDataControl().tempData.getHashMapClasses().keySet().iterator();
        String classString = "";
        while (keysUnArchClasses.hasNext()) {
            String key = keysUnArchClasses.next();
            // The "Core Class" entry never contributes to the text.
            if (!key.equals("Core Class")) {
                // Reads the level in this class at the exported character level; classes at level
                // 0 or below at that point are left out.
                int levelTemp = mainActivity.getDataControl().tempData.getHashMapClasses().get(key).getClassLevelAtCharacterLevel(exportBundle.getLevelArrayPos());
                if (levelTemp > 0) {
                    String archetype = "";
                    if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey(key)) {
                        // The chosen archetype names for this class are joined with "/ ". The
                        // counter compared against the collection's size keeps a separator off the
                        // end, so archetypes A and B give "A/ B".
                        Iterator<String> arch = mainActivity.getCharacterManager().getHashMapChosenArchetypes().get(key).iterator();
                        int i = 0;
                        while (arch.hasNext()) {
                            archetype = archetype + arch.next();
                            i++;
                            if (i < mainActivity.getCharacterManager().getHashMapChosenArchetypes().get(key).size()) {
                                archetype = archetype + "/ ";
                            }
                        }
                    }
                    // When archetypes exist, they replace the class name; otherwise the class key
                    // itself is shown.
                    if (archetype.length() != 0) {
                        classString += archetype;
                    }else{
                        classString+=key;
                    }
                // Each class entry ends with its level and a trailing space; for example, Fighter
                // at level 3 gives "Fighter (3) ".
                classString += " (" + Integer.toString(levelTemp) + ") ";
                }
            }
        }
        // The VMC text is appended once after all classes, even when no class entry was added.
        if (mainActivity.getCharacterManager().isVmcEnabled()) {
            classString += " (VMC " + mainActivity.getCharacterManager().getVMC() + ")";
        }
        // A string of 51 or more characters is cut to its first 50 and given "...", so the result
        // is at most 53 characters; a 50-character string is left unchanged.
        if(classString.length()>50){
            classString = classString.substring(0,50) + "...";
        }
        return classString;
    }

    //Adds in age category of character
    private String getAgeCategory() {
        // Every switch branch assigns a value, so the empty starting value is always replaced.
        String ageCategory = "";
        // ageSelection: 1 = young, 2 = middle age, 3 = old, 4 = venerable, anything else = adult
        switch (mainActivity.getCharacterManager().getAgeSelection()) {
            // Placing default first does not change matching, because Java checks every case label
            // before it falls back to default.
            default:
                ageCategory = " (Adult)";
                break;
            case 1:
                ageCategory = " (Young)";
                break;
            case 2:
                ageCategory = " (Middle Age)";
                break;
            case 3:
                ageCategory = " (Old)";
                break;
            case 4:
                ageCategory = " (Venerable)";
                break;
        }
        return ageCategory;
    }
}
