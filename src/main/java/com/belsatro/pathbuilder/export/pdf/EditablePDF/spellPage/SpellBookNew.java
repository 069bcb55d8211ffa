/*
 * Writes one spell-book page for each caster class the character has levels in, then appends the
 * shared spell-descriptions pages. Each page stacks a title, a spells-per-day table and the tables
 * that fit the class's casting style into one page-width, single-column table. A class named
 * Arcanist that reports itself spontaneous takes the spontaneous slot table, but gets the
 * prepared-caster tables in place of the spontaneous known list. Descriptions come last because
 * the prepared tables add spells to the export bundle's list while they are built.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.spellPage;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

import java.util.Set;

public class SpellBookNew extends PathTable{

	public SpellBookNew(MainActivity mainActivity, ExportBundle exportBundle) {
		super(mainActivity, exportBundle);
	}
	
	public void addSpellbook(Document document) throws DocumentException {
		
		// Process each class to see if it is a spell caster and get caster level
		Set<String> hashMapCasters = mainActivity.getClassManager().getHashMapCasterClasses().keySet();
		
		for (String className : hashMapCasters) {
			
			ClassOutline tempClass = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
			// The caster-class map holds an array of levels for each class, indexed by the export
			// bundle's level array position.
			int level = mainActivity.getClassManager().getHashMapCasterClasses().get(className)[exportBundle.getLevelArrayPos()];
			
			// Check to see if it is a class taken and there is a caster level
			if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey(className) && level > 0) {
			
				// Each class starts on a fresh page.
				document.newPage();
				
				// Define table
				PdfPTable spellPageTable = new PdfPTable(1);
				spellPageTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
				// The table width is fixed to the A4 page width minus both margins, and locking it
				// makes the nested tables lay out against that width.
				spellPageTable.setTotalWidth(PageSize.A4.getWidth() - (2 * FontsAndHeights.marginSize));
				spellPageTable.setLockedWidth(true);
				
				PdfPCell titleCell = new PdfPCell(new Paragraph(className + " Spell Book", fontsAndHeights.hugeBlack));
				titleCell.setBorderWidth(0f);
				titleCell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
				spellPageTable.addCell(titleCell);
				
				spellPageTable.addCell(cellElements.getBlankSpacerRowWithHeight(1, 20));
				
				SpellsPerDayTable spellsPerDayTable = new SpellsPerDayTable(mainActivity, exportBundle);
				
				PdfPTable pdfPTable = spellsPerDayTable.getSpellsPerDayTable(className, exportBundle.getLevelArrayPos());
				
				spellPageTable.addCell(cellElements.addNestTableCell(pdfPTable));
				
				spellPageTable.addCell(cellElements.getBlankSpacerRowWithHeight(1, 20));
				
				if(tempClass.isSpontaneousCaster()){
					
					SpontaneousSpellsTable spontaneousSpellsTable = new SpontaneousSpellsTable(mainActivity, exportBundle);
					
					pdfPTable = spontaneousSpellsTable.getSpontaneousSpellsTable(className);
					
					spellPageTable.addCell(cellElements.addNestTableCell(pdfPTable));
					
					spellPageTable.addCell(cellElements.getBlankSpacerRowWithHeight(1, 20));
				}
				
				// Spontaneous casters other than Arcanist list their known spells in the
				// spontaneous layout.
				if(tempClass.isSpontaneousCaster() && !className.equals("Arcanist")){
					
					PdfPCell cell = new PdfPCell(new Paragraph("Known Spells", fontsAndHeights.largeBlack));
					cell.setBorderWidth(0f);
					cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
					spellPageTable.addCell(cell);
					
					SpontaneousKnownTable knownTable = new SpontaneousKnownTable(mainActivity, exportBundle);
					
					pdfPTable = knownTable.getSpontaneousTable(className, exportBundle.getLevelArrayPos());
					
					spellPageTable.addCell(cellElements.addNestTableCell(pdfPTable));
					
					spellPageTable.addCell(cellElements.getBlankSpacerRowWithHeight(1, 20));
				}
				
				// Prepared casters, and Arcanist, get the prepared slot tables. The known-spells
				// list below is added only when the class does not know all spells.
				if(!tempClass.isSpontaneousCaster() || className.equals("Arcanist")){
				
					PdfPCell cell = new PdfPCell(new Paragraph("Prepared Spells", fontsAndHeights.largeBlack));
					cell.setBorderWidth(0f);
					cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
					spellPageTable.addCell(cell);
					
					PreparedTable preparedTable = new PreparedTable(mainActivity, exportBundle);
					
					pdfPTable = preparedTable.getPreparedSpellsTable(className, exportBundle.getLevelArrayPos());
					
					spellPageTable.addCell(cellElements.addNestTableCell(pdfPTable));
					
					spellPageTable.addCell(cellElements.getBlankSpacerRowWithHeight(1, 20));
					
					if(!tempClass.knowsAllSpells()){

						cell = new PdfPCell(new Paragraph("Known Spells", fontsAndHeights.largeBlack));
						cell.setBorderWidth(0f);
						cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
						spellPageTable.addCell(cell);
						
						PreparedCasterKnownSpellsTable preparedCasterKnownSpellsTable = new PreparedCasterKnownSpellsTable(mainActivity, exportBundle);
						
						pdfPTable = preparedCasterKnownSpellsTable.getPreparedCasterKnownSpellsTable(className);
						
						spellPageTable.addCell(cellElements.addNestTableCell(pdfPTable));
					}
				}
				
				// The class page is written to the document only after all its sections have been
				// stacked.
				document.add(spellPageTable);
			}
		}
		
		// Runs once, after every class, so the descriptions cover spells collected from all class
		// pages.
		SpellInfoTable spellInfoTable = new SpellInfoTable(mainActivity, exportBundle);
		
		spellInfoTable.addSpellInformation(document);
	}
}
