/*
 * Builds a one-page stat-block section of a PDF from a StatBlockInfo, as a single-column OpenPDF
 * table whose rows are a title bar, section headers, spacers and nested tables. exportEditablePDF
 * creates the shared table field, then calls the section builders in a fixed order (summary,
 * defense, offense with spells, statistics, special abilities, optional description); each appends
 * rows to that field, and the finished table is added to the document at the end. Short values go
 * into empty fixed-height cells that carry a MyCellField cell event holding a field name, the
 * value and the font. Feats, specials, equipment and spells are written as blue anchors whose
 * references come from lookup maps in StatBlockInfo.
 */
package com.belsatro.pathbuilder.export.pdf.EditableStatBlockPDF;

import com.lowagie.text.Anchor;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.data.dataholders.SpecialAndLinkList;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.MyCellField;

import harmony.java.awt.Color;

public class EditableStatBlock {

    /**
     * Shared builder that every add* method appends to; it is replaced on each exportEditablePDF
     * call, so the section methods only work after that method has created it.
     */
    private PdfPTable pdfPTable;

    private StatBlockInfo statBlockInfo;

    /**
     * Fixed height in points for label and value cells, sized to hold the 8-point fonts on one
     * line.
     */
    private float rowHeight = 12;
    /**
     * Passed to each MyCellField so the value text uses the same 8-point size as the surrounding
     * fonts.
     */
    private float standardFontSize = 8;

    /**
     * All four fonts are built once in the constructor and reused for every cell.
     */
    private Font blackText;
    private Font bold;
    private Font blueLinkText;
    private Font whiteText;

    public EditableStatBlock(StatBlockInfo statBlockInfo) {
        this.statBlockInfo = statBlockInfo;
        // The third argument embeds DroidSans in the PDF, and Identity-H is the Unicode horizontal
        // encoding.
        blackText = FontFactory.getFont("DroidSans", "Identity-H", true, 8);
        blackText.setColor(0, 0, 0);
        bold = FontFactory.getFont("DroidSans-Bold", "Identity-H", true, 8);
        bold.setColor(0, 0, 0);
        blueLinkText = FontFactory.getFont("DroidSans", "Identity-H", true, 8);
        // Dark blue marks the anchored names in the feats, specials, equipment and spell lists.
        blueLinkText.setColor(11, 0, 128);
        // Larger white bold text, drawn on the black title bar created in exportEditablePDF.
        whiteText = FontFactory.getFont("DroidSans-Bold", "Identity-H", true, 10);
        whiteText.setColor(255, 255, 255);
    }

    public void exportEditablePDF(Document document) throws DocumentException {
        // Starts the stat block on a fresh page so it doesn't continue from whatever was written
        // before.
        document.newPage();

        pdfPTable = new PdfPTable(1);
        // A4 is 595 points wide, so the table is fixed at about 535 points; locking the width
        // makes that total apply instead of a percentage of the page.
        pdfPTable.setTotalWidth(PageSize.A4.getWidth() - 60);
        pdfPTable.setLockedWidth(true);
        pdfPTable.getDefaultCell().setBorder(0);

        // The name is upper-cased for the title bar, and the paragraph puts the cell in text mode.
        PdfPCell title = new PdfPCell(new Paragraph(statBlockInfo.nameTitle.toUpperCase(),
                whiteText));
                // 16 points gives the 10-point title room to sit centred in the black bar.
                title.setFixedHeight(16);
        title.setVerticalAlignment(Element.ALIGN_MIDDLE);
        title.setBackgroundColor(new Color(0,0,0));
        pdfPTable.addCell(title);

        //Pathfinder Header

        addTopSummary();
        pdfPTable.addCell(getSpacerCell());

        addDefense();
        pdfPTable.addCell(getSpacerCell());

        addOffense();
        pdfPTable.addCell(getSpacerCell());

        addStatistics();
        pdfPTable.addCell(getSpacerCell());

        addSpecialAbilities();
        pdfPTable.addCell(getSpacerCell());

        // The description section is skipped when the string is empty; the field must be non-null,
        // because length() is called on it.
        if(statBlockInfo.description.length() > 0) {
            addDescription();
        }

        pdfPTable.setHorizontalAlignment(Element.ALIGN_LEFT);

        // Nothing reaches the document until this call, so every section must be appended to
        // pdfPTable first.
        document.add(pdfPTable);
    }

    /**
     * An empty row 5 points high, used to separate headers and sections.
     */
    private PdfPCell getSpacerCell() {

        PdfPCell spacer = getExpandableCell();
        spacer.setFixedHeight(5);

        return spacer;
    }

    /**
     * Adds the race/levels line, the alignment/size line, and a nested row with the Init and
     * Senses fields.
     */
    private void addTopSummary() {

        PdfPCell classes = new PdfPCell(new Paragraph(statBlockInfo.raceLevels, bold));
        classes.setBorder(0);
        classes.setPaddingTop(5);
        classes.setPaddingLeft(3);
        pdfPTable.addCell(classes);

        PdfPCell alignment = new PdfPCell(new Paragraph(statBlockInfo.alignmentSize, blackText));
        alignment.setBorder(0);
        alignment.setPaddingLeft(3);
        pdfPTable.addCell(alignment);

        // Relative widths summing to 30.5. At 535 points that gives about 26 for "Init:", 18 for
        // the init value, 35 for "Senses:" and 456 for the senses value.
        PdfPTable initSpecialTable = new PdfPTable(new float[]{1.5f, 1f, 2f, 26f});
        initSpecialTable.addCell(getStandardCell(bold, "Init:", rowHeight));
        // The cell is left empty; its value is supplied only through the MyCellField event set on
        // it.
        PdfPCell initValuePDF = getCellForEdits(rowHeight);
        initValuePDF.setCellEvent(new MyCellField("init", statBlockInfo.init, blackText,
                standardFontSize));
        initSpecialTable.addCell(initValuePDF);
        initSpecialTable.addCell(getStandardCell(bold, "Senses:", rowHeight));
        PdfPCell sensesValuePDF = getCellForEdits(rowHeight);
        sensesValuePDF.setCellEvent(new MyCellField("senses", statBlockInfo.senses, blackText,
                standardFontSize));
        initSpecialTable.addCell(sensesValuePDF);

        // Wrapping the inner table in a cell lets this row have its own column widths inside the
        // single-column outer table.
        pdfPTable.addCell(addNestTableCell(initSpecialTable));
    }

    /**
     * The header has rules above and below only, and a spacer follows it. Then come nested rows
     * for AC, Touch and Flat-Footed, HP, optional DR, and the three saves.
     */
    private void addDefense() {
        PdfPCell defenseText = new PdfPCell(new Paragraph("DEFENSE", bold));
        defenseText.setPaddingBottom(5);
        defenseText.setBorderWidthTop(1);
        defenseText.setBorderWidthBottom(1);
        defenseText.setBorderWidthLeft(0);
        defenseText.setBorderWidthRight(0);
        pdfPTable.addCell(defenseText);
        pdfPTable.addCell(getSpacerCell());

        // Six columns give a label and a value for each of AC, Touch and Flat-Footed. The last
        // value column takes the remaining width.
        PdfPTable acTable = new PdfPTable(new float[]{2f, 1.5f, 2.5f, 1.5f, 4f, 26f});
        acTable.addCell(getStandardCell(bold, "AC:", rowHeight));
        PdfPCell acValuePDF = getCellForEdits(rowHeight);
        acValuePDF.setCellEvent(new MyCellField("ac", statBlockInfo.ac, blackText,
                standardFontSize));
        acTable.addCell(acValuePDF);
        acTable.addCell(getStandardCell(bold, "Touch:", rowHeight));
        PdfPCell acTouchValuePDF = getCellForEdits(rowHeight);
        acTouchValuePDF.setCellEvent(new MyCellField("touch", statBlockInfo.acTouch, blackText,
                standardFontSize));
        acTable.addCell(acTouchValuePDF);
        acTable.addCell(getStandardCell(bold, "Flat-Footed:", rowHeight));
        PdfPCell acFlatValuePDF = getCellForEdits(rowHeight);
        acFlatValuePDF.setCellEvent(new MyCellField("flatFooted", statBlockInfo.acFlat, blackText,
                standardFontSize));
        acTable.addCell(acFlatValuePDF);
        pdfPTable.addCell(addNestTableCell(acTable));

        // A narrow label column and a wide value column; the same 1.25:22 split is used for the DR
        // row below.
        PdfPTable hpTable = new PdfPTable(new float[]{1.25f, 22f});
        hpTable.addCell(getStandardCell(bold, "HP:", rowHeight));
        PdfPCell hpValuePDF = getCellForEdits(rowHeight);
        hpValuePDF.setCellEvent(new MyCellField("hp", statBlockInfo.hitPoints, blackText,
                standardFontSize));
        hpTable.addCell(hpValuePDF);
        pdfPTable.addCell(addNestTableCell(hpTable));

        // The DR row is added only when the text is non-empty; a null value would throw here.
        if (statBlockInfo.damageReduction.length() > 0) {
            PdfPTable drTable = new PdfPTable(new float[]{1.25f, 22f});
            drTable.addCell(getStandardCell(bold, "DR:", rowHeight));
            PdfPCell drValuePDF = getCellForEdits(rowHeight);
            drValuePDF.setCellEvent(new MyCellField("dr", statBlockInfo.damageReduction,
                    blackText, standardFontSize));
            drTable.addCell(drValuePDF);
            pdfPTable.addCell(addNestTableCell(drTable));
        }

        // Label and value pairs for Fort, Ref and Will, with the trailing Will value given the
        // spare width.
        PdfPTable saveTable = new PdfPTable(new float[]{2f, 2f, 2f, 2f, 2f, 28f});
        saveTable.addCell(getStandardCell(bold, "Fort:", rowHeight));
        PdfPCell saveFortValuePDF = getCellForEdits(rowHeight);
        saveFortValuePDF.setCellEvent(new MyCellField("fort", statBlockInfo.fort, blackText,
                standardFontSize));
        saveTable.addCell(saveFortValuePDF);
        saveTable.addCell(getStandardCell(bold, "Ref:", rowHeight));
        PdfPCell saveRefValuePDF = getCellForEdits(rowHeight);
        saveRefValuePDF.setCellEvent(new MyCellField("reflex", statBlockInfo.reflex, blackText,
                standardFontSize));
        saveTable.addCell(saveRefValuePDF);
        saveTable.addCell(getStandardCell(bold, "Will:", rowHeight));
        PdfPCell saveWillValuePDF = getCellForEdits(rowHeight);
        saveWillValuePDF.setCellEvent(new MyCellField("will", statBlockInfo.will, blackText,
                standardFontSize));
        saveTable.addCell(saveWillValuePDF);
        pdfPTable.addCell(addNestTableCell(saveTable));
    }

    /**
     * Writes the OFFENSE header and spacer, then single-field rows for Speed, Melee and Ranged,
     * each split 2:22.
     */
    private void addOffense() {
        PdfPCell defenseText = new PdfPCell(new Paragraph("OFFENSE", bold));
        defenseText.setPaddingBottom(5);
        defenseText.setBorderWidthTop(1);
        defenseText.setBorderWidthBottom(1);
        defenseText.setBorderWidthLeft(0);
        defenseText.setBorderWidthRight(0);
        pdfPTable.addCell(defenseText);
        pdfPTable.addCell(getSpacerCell());

        PdfPTable speedTable = new PdfPTable(new float[]{2f, 22f});
        speedTable.addCell(getStandardCell(bold, "Speed:", rowHeight));
        PdfPCell speedPDF = getCellForEdits(rowHeight);
        speedPDF.setCellEvent(new MyCellField("speed", statBlockInfo.speed, blackText,
                standardFontSize));
        speedTable.addCell(speedPDF);
        pdfPTable.addCell(addNestTableCell(speedTable));

        PdfPTable meleeTable = new PdfPTable(new float[]{2f, 22f});
        meleeTable.addCell(getStandardCell(bold, "Melee:", rowHeight));
        PdfPCell meleePDF = getCellForEdits(rowHeight);
        meleePDF.setCellEvent(new MyCellField("Melee", statBlockInfo.melee, blackText,
                standardFontSize));
        meleeTable.addCell(meleePDF);
        pdfPTable.addCell(addNestTableCell(meleeTable));

        PdfPTable rangedTable = new PdfPTable(new float[]{2f, 22f});
        rangedTable.addCell(getStandardCell(bold, "Ranged:", rowHeight));
        PdfPCell rangedPDF = getCellForEdits(rowHeight);
        rangedPDF.setCellEvent(new MyCellField("ranged", statBlockInfo.ranged, blackText,
                standardFontSize));
        rangedTable.addCell(rangedPDF);
        pdfPTable.addCell(addNestTableCell(rangedTable));

        // Spell lines are appended inside the offense section, before exportEditablePDF adds the
        // spacer that ends it.
        addSpellsIfAvailable();
    }

    /**
     * Writes the STATISTICS header, then the six ability scores with modifiers, then Base
     * Atk/CMB/CMD, then a wrapping skills row.
     */
    private void addStatistics() {
        PdfPCell defenseText = new PdfPCell(new Paragraph("STATISTICS", bold));
        defenseText.setPaddingBottom(5);
        defenseText.setBorderWidthTop(1);
        defenseText.setBorderWidthBottom(1);
        defenseText.setBorderWidthLeft(0);
        defenseText.setBorderWidthRight(0);
        pdfPTable.addCell(defenseText);
        pdfPTable.addCell(getSpacerCell());

        // Twelve columns hold six label/value pairs; the final value column is wider so it fills
        // the row.
        PdfPTable abilityTable = new PdfPTable(new float[]{0.6f,1.1f,0.6f,1.1f,0.6f,1.1f,0.6f,
                1.1f,0.6f,1.1f,0.6f,8f});
        String[] abilities = new String[]{"Str", "Dex", "Con", "Int", "Wis", "Cha"};
        // abilityScores must hold at least six entries, in the same Str to Cha order as the
        // labels.
        for (int i = 0 ; i < 6 ; i++) {
            abilityTable.addCell(getStandardCell(bold, abilities[i], rowHeight));
            // ceil((score - 11) / 2) gives the same result as floor((score - 10) / 2). For
            // example, 15 gives ceil(2.0) = 2, 14 gives ceil(1.5) = 2, 9 gives ceil(-1.0) = -1 and
            // 8 gives ceil(-1.5) = -1.
            int mod = (int) Math.ceil(((statBlockInfo.abilityScores[i]-11.0)/2.0));
            String modifier = "";
            // Zero and positive modifiers get an explicit "+", so a score of 10 shows "+0";
            // negative values already carry "-" from toString.
            if(mod > -1) {
                modifier = "+";
            }
            // Produces text such as "14 (+2)" or "8 (-1)".
            String abilityScore = Integer.toString(statBlockInfo.abilityScores[i]) + " (" +
                    modifier + Integer.toString(mod) + ")";
            PdfPCell abilityPDF = getCellForEdits(rowHeight);
            // The ability label itself, such as "Str", is used as the field name.
            abilityPDF.setCellEvent(new MyCellField(abilities[i], abilityScore, blackText,
                    standardFontSize));
            abilityTable.addCell(abilityPDF);
        }
        pdfPTable.addCell(addNestTableCell(abilityTable));

        // Three label/value pairs for Base Atk, CMB and CMD, with a wide empty tail column.
        PdfPTable babTable = new PdfPTable(new float[]{2.1f,1.5f,1.4f,1.5f,1.5f,18f});
        babTable.addCell(getStandardCell(bold, "Base Atk:", rowHeight));
        PdfPCell babPDF = getCellForEdits(rowHeight);
        babPDF.setCellEvent(new MyCellField("bab", statBlockInfo.baseAttack, blackText,
                standardFontSize));
        babTable.addCell(babPDF);
        babTable.addCell(getStandardCell(bold, "CMB", rowHeight));
        PdfPCell cmbPDF = getCellForEdits(rowHeight);
        cmbPDF.setCellEvent(new MyCellField("cmb", statBlockInfo.cmb, blackText, standardFontSize));
        babTable.addCell(cmbPDF);
        babTable.addCell(getStandardCell(bold, "CMD", rowHeight));
        PdfPCell cmdPDF = getCellForEdits(rowHeight);
        cmdPDF.setCellEvent(new MyCellField("cmd", statBlockInfo.cmd, blackText, standardFontSize));
        babTable.addCell(cmdPDF);
        pdfPTable.addCell(addNestTableCell(babTable));

        // The skills go in expandable cells, not fixed-height edit cells, so a long list can wrap
        // over several lines.
        PdfPTable skillTable = new PdfPTable(new float[]{2.5f, 20f});
        PdfPCell skillHeader = getExpandableCell();
        skillHeader.addElement(new Phrase("Skills:", bold));
        skillTable.addCell(skillHeader);
        PdfPCell skillsPDF = getExpandableCell();
        skillsPDF.addElement(new Phrase(statBlockInfo.skills, blackText));
        skillTable.addCell(skillsPDF);
        pdfPTable.addCell(addNestTableCell(skillTable));
    }

    /**
     * Builds three two-column rows (feats, specials, equipment) as lists of linked names, each
     * followed by "; ", including the last one.
     */
    private void addSpecialAbilities() {
        PdfPCell defenseText = new PdfPCell(new Paragraph("SPECIAL ABILITIES", bold));
        defenseText.setPaddingBottom(5);
        defenseText.setBorderWidthTop(1);
        defenseText.setBorderWidthBottom(1);
        defenseText.setBorderWidthLeft(0);
        defenseText.setBorderWidthRight(0);
        pdfPTable.addCell(defenseText);

        PdfPTable abilityTable = new PdfPTable(new float[]{2.5f, 20f});
        PdfPCell featsHeader = getExpandableCell();
        featsHeader.addElement(new Phrase("Feats:", bold));
        abilityTable.addCell(featsHeader);
        PdfPCell featsPDF = getExpandableCell();
        Paragraph internalPara = new Paragraph("", blackText);
        // Any feat whose text contains "Proficiency" is left out; the rest keep the order returned
        // by getListFeatsOrganised.
        for(String value : statBlockInfo.getListFeatsOrganised()) {
            if(!value.contains("Proficiency")) {
                // The link target is looked up by the exact feat string shown.
                String href = statBlockInfo.hashMapFeatsWithLinks.get(value);
                Anchor linkedItem = new Anchor(value, blueLinkText);
                linkedItem.setReference(href);
                internalPara.add(linkedItem);
                internalPara.add(new Phrase("; ", blackText));
            }
        }
        featsPDF.addElement(internalPara);

        abilityTable.addCell(featsPDF);
        pdfPTable.addCell(addNestTableCell(abilityTable));

        PdfPTable specialsTable = new PdfPTable(new float[]{2.5f, 20f});
        PdfPCell classHeader = getExpandableCell();
        classHeader.addElement(new Phrase("Specials:", bold));
        specialsTable.addCell(classHeader);
        PdfPCell classPDF = getExpandableCell();
        Paragraph internalParaSpec = new Paragraph("", blackText);
        // The "General" entry must be present; if it is absent the loop below throws on a null
        // list.
        SpecialAndLinkList listOfSmallLists = statBlockInfo.hashMapSpecialsAndLinkLists.get(
                "General");
        // After this removal the loop below lists only the other groups, but the entry is also
        // gone from statBlockInfo for any later use.
        statBlockInfo.hashMapSpecialsAndLinkLists.remove("General"); //So we don't print it twice.
        for(String key : listOfSmallLists.getListSpecials()) {
            String href = listOfSmallLists.getHashMapLinks().get(key);
            Anchor linkedItem = new Anchor(key, blueLinkText);
            linkedItem.setReference(href);
            internalParaSpec.add(linkedItem);
            internalParaSpec.add(new Phrase("; ", blackText));
        }
        // Each remaining group is written as "Name: " followed by its linked specials, in the
        // map's key iteration order.
        for(String classExtra : statBlockInfo.hashMapSpecialsAndLinkLists.keySet()) {
            internalParaSpec.add(new Phrase(classExtra + ": ", blackText));
            for(String key : statBlockInfo.hashMapSpecialsAndLinkLists.get(classExtra)
                    .getListSpecials()) {
                String href = statBlockInfo.hashMapSpecialsAndLinkLists.get(classExtra)
                        .getHashMapLinks().get(key);
                Anchor linkedItem = new Anchor(key, blueLinkText);
                linkedItem.setReference(href);
                internalParaSpec.add(linkedItem);
                internalParaSpec.add(new Phrase("; ", blackText));
            }
        }
        classPDF.addElement(internalParaSpec);
        specialsTable.addCell(classPDF);
        pdfPTable.addCell(addNestTableCell(specialsTable));

        PdfPTable equipTable = new PdfPTable(new float[]{2.5f, 20f});
        PdfPCell equipHeader = getExpandableCell();
        equipHeader.addElement(new Phrase("Equipment:", bold));
        equipTable.addCell(equipHeader);
        PdfPCell equipPDF = getExpandableCell();
        Paragraph internalParaEquip = new Paragraph("", blackText);
        // Equipment names keep the order of getListEquipmentOrganised, and each is linked through
        // hashMapEquipmentWithLinks.
        for(String value : statBlockInfo.getListEquipmentOrganised()) {
            String href = statBlockInfo.hashMapEquipmentWithLinks.get(value);

            Anchor linkedItem = new Anchor(value, blueLinkText);
            linkedItem.setReference(href);
            internalParaEquip.add(linkedItem);
            internalParaEquip.add(new Phrase("; ", blackText));
        }
        equipPDF.addElement(internalParaEquip);

        equipTable.addCell(equipPDF);
        pdfPTable.addCell(addNestTableCell(equipTable));
    }

    /**
     * Adds the DESCRIPTION header and one expandable cell with the free text; it is called only
     * when the description is non-empty.
     */
    private void addDescription() {
        PdfPCell defenseText = new PdfPCell(new Paragraph("DESCRIPTION", bold));
        defenseText.setPaddingBottom(5);
        defenseText.setBorderWidthTop(1);
        defenseText.setBorderWidthBottom(1);
        defenseText.setBorderWidthLeft(0);
        defenseText.setBorderWidthRight(0);
        pdfPTable.addCell(defenseText);

        PdfPCell descriptionPDF = getExpandableCell();
        descriptionPDF.addElement(new Phrase(statBlockInfo.description, blackText));
        pdfPTable.addCell(descriptionPDF);
    }

    /**
     * For each caster entry, adds a bold heading line, then one indented line per spell level that
     * has at least one spell.
     */
    private void addSpellsIfAvailable() {
        for(String classCasterName : statBlockInfo.hashMapCasters.keySet()) {
            StatBlockInfoCaster casterInfo = statBlockInfo.hashMapCasters.get(classCasterName);
            Paragraph topLine = new Paragraph("", blackText);
            // Spontaneous casters are labelled "spells known" and all others "spells prepared".
            if(casterInfo.spontaneous) {
                topLine.add(new Phrase(classCasterName + " spells known ", bold));
            }
            else {
                topLine.add(new Phrase(classCasterName + " spells prepared ", bold));
            }
            // Added as a Chunk with no font argument, so the caster level and concentration text
            // doesn't take the bold heading font.
            topLine.add(new Chunk(casterInfo.casterLevelConcentration));

            PdfPCell topLineCell = new PdfPCell(topLine);
            topLineCell.setBorder(0);
            topLineCell.setPaddingLeft(3);
            pdfPTable.addCell(topLineCell);

            for(int spellLevel : casterInfo.getListSpellLevelsSorted()) {
                Paragraph spellLevelLine = new Paragraph("", blackText);
                spellLevelLine.setLeading(80);
                spellLevelLine.add(new Phrase(casterInfo.hashMapPerDayStrings.get(spellLevel), bold));
                // Tracks whether the level has any spells; a level with a per-day string but no
                // spells produces no row.
                boolean spellFound = false;
                for (String spellName : casterInfo.getListSpellsAtSpellLevel(spellLevel)) {
                    // Both the link map and the DC map must have an entry for this spell level, or
                    // the lookup throws.
                    String href = casterInfo.hashMapSpellsWithLinks.get(spellLevel).get(spellName);
                    String dc = casterInfo.hashMapSpellsWithDCs.get(spellLevel).get(spellName);

                    // The anchor text is the spell name followed by its DC string, separated by a
                    // space.
                    Anchor linkedItem = new Anchor(spellName + " " + dc, blueLinkText);
                    linkedItem.setReference(href);
                    spellLevelLine.add(linkedItem);
                    spellLevelLine.add(new Phrase(", ", blackText));
                    spellFound = true;
                }
                if(spellFound) {
                    PdfPCell lineOfSpells = new PdfPCell(spellLevelLine);
                    // Setting both indents to 20 keeps wrapped lines aligned under the first line
                    // of the spell list.
                    lineOfSpells.setIndent(20);
                    lineOfSpells.setFollowingIndent(20);
                    lineOfSpells.setBorder(0);
                    lineOfSpells.setPaddingBottom(5);
                    pdfPTable.addCell(lineOfSpells);
                }
            }
        }
    }

    /**
     * Zero padding and border let the nested table sit flush inside the outer column.
     */
    public PdfPCell addNestTableCell(PdfPTable toNest) {
        PdfPCell cell = new PdfPCell(toNest);
        cell.setPadding(0f);
        cell.setBorderWidth(0f);
        return cell;
    }

    /**
     * A label cell with fixed height, vertical centring, left padding of 3, and no borders.
     */
    public PdfPCell getStandardCell(Font font, String text, float height) {
        PdfPCell cell = new PdfPCell(new Paragraph(text, font));
        cell.setNoWrap(false);
        cell.setFixedHeight(height);
        // Using the ascender measures vertical placement from the glyph tops, which keeps short
        // labels centred in the 12-point row.
        cell.setUseAscender(true);
        cell.setPaddingLeft(3);
        cell.setPaddingTop(0f);
        cell.setPaddingBottom(0f);
        cell.setPaddingRight(0f);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBorderWidthLeft(0f);
        cell.setBorderWidthRight(0f);
        cell.setBorderWidthBottom(0f);
        cell.setBorderWidthTop(0f);
        return cell;
    }

    /**
     * An empty, borderless fixed-height cell. Its visible content comes only from the cell event
     * the caller attaches.
     */
    public PdfPCell getCellForEdits(float height) {
        PdfPCell cell = new PdfPCell();
        cell.setNoWrap(false);
        cell.setFixedHeight(height);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setBorderWidthLeft(0f);
        cell.setBorderWidthRight(0f);
        cell.setBorderWidthBottom(0f);
        cell.setBorderWidthTop(0f);
        return cell;
    }

    /**
     * A borderless cell without a fixed height, so it grows to fit whatever elements are added;
     * content is placed at the top.
     */
    public PdfPCell getExpandableCell() {
        PdfPCell cell = new PdfPCell();
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setNoWrap(false);
        cell.setPaddingBottom(3);
        cell.setPaddingLeft(3);
        cell.setBorderWidthLeft(0);
        cell.setBorderWidthRight(0);
        cell.setBorderWidthBottom(0);
        cell.setBorderWidthTop(0);
        return cell;
    }
}
