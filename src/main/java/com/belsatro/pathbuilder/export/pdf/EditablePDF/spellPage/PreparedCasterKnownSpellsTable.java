/*
 * Builds the known-spells list for a prepared caster as a two-column PDF table. It makes one row
 * for each spell level from 0 to 9 that has at least one known spell. Each row pairs a black level
 * label with a wrapping cell of spell names, and each name links to the address the spell manager
 * gives for it. The level index comes from the shared export bundle.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.spellPage;

import com.lowagie.text.Chunk;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfAction;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.spells.ActualKnownSpellsAtCasterLevelReport;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Creates the table for the known spells for spell preparer casters.
 */
public class PreparedCasterKnownSpellsTable extends PathTable {

	public PreparedCasterKnownSpellsTable(MainActivity mainActivity, ExportBundle exportBundle) {
		super(mainActivity, exportBundle);
	}
	
	public PdfPTable getPreparedCasterKnownSpellsTable(String className){
	
		// The 1:10 column widths keep the label column narrow. Each row adds exactly two cells, so
		// the rows stay aligned.
		PdfPTable knownSpellsTable = new PdfPTable(new float[]{1,10});
		int mainArrayPos = exportBundle.getLevelArrayPos();
		
		for(int spellLevel = 0; spellLevel < 10; spellLevel++){
			
			ActualKnownSpellsAtCasterLevelReport knownSpellsReport = 
					new ActualKnownSpellsAtCasterLevelReport(mainActivity, className, mainArrayPos, spellLevel);
			// Levels with no known spells add no cells, so they leave no empty row behind.
			if(knownSpellsReport.getHashMapSpellKnown().size() > 0){
				
				knownSpellsTable.addCell(cellElements.getBlackCell(new Paragraph(
						"Spell Level " + Integer.toString(spellLevel), fontsAndHeights.mediumWhite), 
						FontsAndHeights.cellHeights));

				ArrayList<String> list = knownSpellsReport.getListAllSpellsKnown();
				
				PdfPCell cell = cellElements.getBorderedCellExpandable(1, FontsAndHeights.cellHeights);
				
				cell.setNoWrap(false);
				
				Paragraph paragraph = new Paragraph("", fontsAndHeights.fontLinkedText);
				
				for(String spellName : list){
					String spellURL = mainActivity.getSpellManager().getSpellURL(spellName);

					try {

						Chunk c = new Chunk(spellName, fontsAndHeights.fontLinkedText);
						// If building the URL throws, the catch below drops that name and its "; "
						// separator, and the other names still render.
						c.setAction(new PdfAction(new URL(spellURL)));
						
						paragraph.add(c);
						
						// Every name, the last one included, is followed by "; ".
						paragraph.add("; ");

					} catch (IOException e) {

						e.printStackTrace();
					}					
				}
				
				cell.addElement(paragraph);
				
				knownSpellsTable.addCell(cell);
			}
		}
		
		return knownSpellsTable;
	}
}
