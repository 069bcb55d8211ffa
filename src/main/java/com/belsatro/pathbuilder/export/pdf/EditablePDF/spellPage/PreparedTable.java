/*
 * Builds the prepared-spells section of a spell page as one nested table per spell level. Each
 * table lists every prepared slot with its metamagic, school, duration, cast time, range and area,
 * save, spell resistance and DC. getPreparedSpellsTable works out how many standard plus bonus
 * slots a level has. getSpellPreparedAtSpellLevelTable fills that many rows, padding with blank
 * slots, and then adds one row for each bonus spell. The level table lives in the pdfPTable field,
 * which addCellsToSpellLevelTable writes into, so rows can only be added after the header method
 * has created it. Each named spell with loaded information is also recorded in the export bundle
 * for the later descriptions page.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.spellPage;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.spells.ActualPreparedSpellSlotsAtCasterLevelReport;
import com.belsatro.pathbuilder.characterReports.spells.SpellReport;
import com.belsatro.pathbuilder.data.dataItems.SpellInformation;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.data.dataholders.SpellSlot;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

import java.util.ArrayList;

public class PreparedTable extends PathTable {

	public PreparedTable(MainActivity mainActivity, ExportBundle exportBundle) {
		super(mainActivity, exportBundle);
	}

	/**
	 * Replaced on each call to getSpellPreparedAtSpellLevelTable and shared with the row helpers,
	 * so it always holds the level table currently being built.
	 */
	private PdfPTable pdfPTable;

	public PdfPTable getPreparedSpellsTable(String className, int levelArrayPos) {

		PdfPTable spellsPerDayTable = new PdfPTable(1);
		
		// Get Report for spell levels
		SpellReport spellReport = new SpellReport(mainActivity);

		//Process each spell level that can be prepared
		for (Integer spellLevel : spellReport.getPreparedSpellsPerDayReport(
				className, levelArrayPos, true).getListSpellLevels()) {

			// Get caster level for this class
			int classLevel = mainActivity.getClassManager().getHashMapCasterClasses().get(className)[levelArrayPos];
			
			// Get number of spells we can prepare for this spell level
			int maxNumberStandardSpellsPrepared = mainActivity.getSpellManager()
					.getStandardSpellsPerDayCaster(levelArrayPos, className, classLevel, spellLevel);
			
			// Every class except the Arcanist name gets bonus slots added. For example, 2 standard
			// slots and 1 bonus slot give a limit of 3 rows.
			int bonusSlots = 0;
			if (!className.equals("Arcanist")){

				bonusSlots = mainActivity.getSpellManager()
						.getBonusSpellsPerDayPreparedCaster(levelArrayPos, className, classLevel, spellLevel);
			}
			
			maxNumberStandardSpellsPrepared = maxNumberStandardSpellsPrepared + bonusSlots;
			
			// Get actual prepared spells for this spell level and class
			ActualPreparedSpellSlotsAtCasterLevelReport actualSpellReport =
					new ActualPreparedSpellSlotsAtCasterLevelReport(mainActivity, className, levelArrayPos, spellLevel);
			
			//Create table to show spell details
			if(maxNumberStandardSpellsPrepared > 0 || actualSpellReport.getHashMapSpellSlots().size() > 0) {
			
				// A level is shown when its slot limit is above zero or when it has any prepared
				// slot, so prepared spells still appear under a zero limit.
				PdfPTable spellTable = getSpellPreparedAtSpellLevelTable(className, 
						levelArrayPos, spellLevel, maxNumberStandardSpellsPrepared, actualSpellReport);
			
				spellsPerDayTable.addCell(cellElements.addNestTableCell(spellTable));
				
				// A blank spacer row separates consecutive spell-level tables.
				spellsPerDayTable.addCell(cellElements.getBlankSpacerRow(1));
			}
		}
		
		return spellsPerDayTable;
	}

	private PdfPTable getSpellPreparedAtSpellLevelTable(String className, int levelArrayPos, int spellLevel,
			int maxNumberStandardSpellsPrepared, ActualPreparedSpellSlotsAtCasterLevelReport actualSpellReport) {

		// Ten columns: the first two hold the spell name (or a Bonus label plus the name), and the
		// other eight hold the detail fields. The header row and every spell row must each add
		// cells totalling exactly ten columns.
		pdfPTable = new PdfPTable(new float[] { 1, 4, 3, 2, 3, 2, 3, 1.5f, .75f, .75f });

		PdfPCell cell;

		// Output table header
		cell = cellElements.getBlackCellGrayBorder(new Paragraph("Prepared " + "Spell Level " + Integer.toString(spellLevel),
				fontsAndHeights.mediumWhite), FontsAndHeights.featRowHeight);
		
		// Spanning two columns lets the title plus the eight labels fill all ten columns.
		cell.setColspan(2);
		
		pdfPTable.addCell(cell);

		cell = cellElements.getBlackCellGrayBorder(new Paragraph("Metamagic", fontsAndHeights.smallWhite),
				FontsAndHeights.featRowHeight);
		
		pdfPTable.addCell(cell);
		
		cell = cellElements.getBlackCellGrayBorder(new Paragraph("School", fontsAndHeights.smallWhite),
				FontsAndHeights.featRowHeight);
		
		pdfPTable.addCell(cell);
		
		cell = cellElements.getBlackCellGrayBorder(new Paragraph("Duration", fontsAndHeights.smallWhite),
				FontsAndHeights.featRowHeight);
		
		pdfPTable.addCell(cell);
		
		cell = cellElements.getBlackCellGrayBorder(new Paragraph("Cast time", fontsAndHeights.smallWhite),
				FontsAndHeights.featRowHeight);
		
		pdfPTable.addCell(cell);
		
		cell = cellElements.getBlackCellGrayBorder(new Paragraph("Range/Area", fontsAndHeights.smallWhite),
				FontsAndHeights.featRowHeight);
		
		pdfPTable.addCell(cell);
		
		cell = cellElements.getBlackCellGrayBorder(new Paragraph("Save", fontsAndHeights.smallWhite),
				FontsAndHeights.featRowHeight);
		
		pdfPTable.addCell(cell);
		
		cell = cellElements.getBlackCellGrayBorder(new Paragraph("SR", fontsAndHeights.smallWhite),
				FontsAndHeights.featRowHeight);
		
		pdfPTable.addCell(cell);
		
		cell = cellElements.getBlackCellGrayBorder(new Paragraph("DC", fontsAndHeights.smallWhite),
				FontsAndHeights.featRowHeight);
		
		pdfPTable.addCell(cell);
		
		// get standard prepared spell in 'i' position, or an empty slot
		for (int i = 0; i < maxNumberStandardSpellsPrepared; i++) {
			
			// Slots beyond the prepared names stay blank so the sheet has rows left to fill in.
			// For example, a limit of 3 with one prepared name prints that name and then two empty
			// rows. Names past the limit are not printed by this loop.
			String spellName = "";
			
			if (i < actualSpellReport.getListSpellNamesStandard().size()) {
				
				spellName = actualSpellReport.getListSpellNamesStandard().get(i);
			}
			
			addCellsToSpellLevelTable(actualSpellReport, spellName, spellLevel, levelArrayPos, className, false);
		}
	
		// render bonus spells.
		for (String spellName : actualSpellReport.getListSpellNamesBonus()) {
			
			// Each bonus spell gets one row after the standard rows, with no cap from the slot
			// limit.
			addCellsToSpellLevelTable(actualSpellReport, spellName, spellLevel, levelArrayPos, className, true);
		}

		return pdfPTable;
	}
	
	private void addCellsToSpellLevelTable(ActualPreparedSpellSlotsAtCasterLevelReport actualSpellReport,
			String spellName, int spellLevel, int levelArrayPos, String className, boolean bonusSlot){
		
		PdfPCell cell;
		
		//Set Defaults
		String linkURL = "http://www.d20pfsrd.com/magic/all-spells/";
		// Has no default because both branches below assign it.
		String metamagic;
		String sr = "";
		String school = "";
		String duration = "";
		String castTime = "";
		String range = "";
		String save = "";
		String dc = "";
		
		// An empty name marks a blank slot: it keeps the generic spell-index link and leaves every
		// detail cell empty.
		if(spellName.length() > 0){
		
			linkURL = mainActivity.getSpellManager().getSpellURL(spellName);
			
			SpellSlot spellSlot = actualSpellReport.getHashMapSpellSlots().get(spellName);
			
			metamagic = getMetamagic(spellSlot);
			
			// If the spell has no loaded information, only the name and metamagic are printed, and
			// the spell is not queued for the descriptions page.
			SpellInformation spellInformation = mainActivity.getDataControl().getSpellLoader().getHashMapSpells().get(spellName);
			
			if(spellInformation != null){
				
				school = spellInformation.school;
				duration = spellInformation.duration;
				castTime = spellInformation.castingTime;
				// Range and area are joined with a space, so an empty area leaves a trailing
				// space.
				range = spellInformation.range + " " + spellInformation.area;
				save = spellInformation.savingThrow;
				sr = spellInformation.sr;
				
				int spellDC = mainActivity.getSpellManager().getSpellDC(spellLevel, spellName, spellSlot, levelArrayPos, className, true);
				dc = Integer.toString(spellDC);
				
				// Queues the spell in the shared bundle, which SpellInfoTable later reads to build
				// the descriptions page.
				exportBundle.addSpellToListForDescriptions(spellName);
			}
		}
		else{
			
			metamagic = "";
		}
		
		// Add bonus label for bonus slots
		if (bonusSlot) {

			// A bonus row spends its first column on a grey label, so its name cell takes one
			// column. A standard row below gives the name both columns instead. Either way the row
			// reaches ten columns with the eight detail cells.
			cell = cellElements.getGreyCell(
					new Paragraph("Bonus", fontsAndHeights.mediumWhite),
					FontsAndHeights.featRowHeight);

			pdfPTable.addCell(cell);

			// Spell details
			cell = cellElements.getBorderedLinkCell(
					.5f, fontsAndHeights.fontLinkedText,
					spellName, linkURL,
					FontsAndHeights.cellHeights);

			pdfPTable.addCell(cell);

		} else {

			// Spell details
			cell = cellElements.getBorderedLinkCell(
					.5f, fontsAndHeights.fontLinkedText,
					spellName, linkURL,
					FontsAndHeights.cellHeights);

			cell.setColspan(2);

			pdfPTable.addCell(cell);
		}

		// Add to prepared spell level table
		pdfPTable.addCell(getTableCell(metamagic));
		// The detail cells, starting with metamagic just above, must stay in the same order as the
		// eight header labels.
		pdfPTable.addCell(getTableCell(school));
		pdfPTable.addCell(getTableCell(duration));
		pdfPTable.addCell(getTableCell(castTime));
		pdfPTable.addCell(getTableCell(range));
		pdfPTable.addCell(getTableCell(save));
		pdfPTable.addCell(getTableCell(sr));
		pdfPTable.addCell(getTableCell(dc));
	}
	
	private PdfPCell getTableCell(String text){
		
		// Every detail cell uses the same half-point border, the feat row height and the detail
		// font.
		PdfPCell cell = cellElements.getBorderedCell(.5f, FontsAndHeights.featRowHeight);
		cell.addElement(new Phrase(text, fontsAndHeights.fontRPDetail));
		
		return cell;
	}
	
	/**
	 * Joins the slot's metamagic names with ", ". For example, Extend and Silent give "Extend,
	 * Silent", and a null list gives an empty string.
	 */
	private String getMetamagic(SpellSlot spellSlot){
		
		ArrayList<String> list = spellSlot.getListMetamagic();
		
		String metamagic = "";
		
		if(list != null){
			
			int count = 0;
			for(String s : spellSlot.getListMetamagic()){
				
				metamagic = metamagic + s;
				
				count++;
				
				// Comparing the running count with the list size skips the separator after the
				// last item.
				if(count < spellSlot.getListMetamagic().size()){
				
					metamagic = metamagic + ", ";
				}
			}
		}
		
		return metamagic;
	}
}
