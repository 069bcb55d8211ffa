package com.belsatro.pathbuilder.export.pdf.EditablePDF.spellPage;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataItems.SpellInformation;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

import java.util.Collections;

public class SpellInfoTable extends PathTable{

	public SpellInfoTable(MainActivity mainActivity, ExportBundle exportBundle) {
		
		super(mainActivity, exportBundle);
	}
	
	/**
	 * Created in addSpellInformation and filled by addSpell, so addSpell must only run after it
	 * exists.
	 */
	private PdfPTable pdfPTable;

	public void addSpellInformation(Document document) throws DocumentException {

		if(!exportBundle.getListSpellsForDescriptionList().isEmpty()){
			
			// Sorts the bundle's own list in place by natural string order, so the order in which
			// the spell pages added names does not matter.
			Collections.sort(exportBundle.getListSpellsForDescriptionList());
			
			document.newPage();
			
			pdfPTable = new PdfPTable(1);
			pdfPTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
			pdfPTable.setTotalWidth(PageSize.A4.getWidth() - (2 * FontsAndHeights.marginSize));
			pdfPTable.setLockedWidth(true);
			
			//Title
			PdfPCell titleCell = new PdfPCell(new Paragraph("Spell Descriptions (A-Z)", fontsAndHeights.hugeBlack));
			titleCell.setBorderWidth(0f);
			titleCell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			pdfPTable.addCell(titleCell);
			
			for(String spellName : exportBundle.getListSpellsForDescriptionList()){
			
				addSpell(spellName);
			}
			
			// A closing link cell to the license details follows the last spell.
			PdfPCell cell = cellElements.getStandardLinkCell(fontsAndHeights.fontLinkedText, "Open Game License and Copyright details available at: "
					+ "https://sheetmaker.example/legacy/license.html", "https://sheetmaker.example/legacy/license.html", FontsAndHeights.cellHeights);
			
			pdfPTable.addCell(cell);
			
			document.add(pdfPTable);
		}
	}
	
	private void addSpell(String spellName) throws DocumentException{
		
		SpellInformation spellInformation = mainActivity.getDataControl().getSpellLoader().getHashMapSpells().get(spellName);

		// Names with no loaded information are skipped and get no entry.
		if(spellInformation != null){
		
			// The padded, borderless spacer separates one entry from the next.
			PdfPCell spacerCell = new PdfPCell();
			spacerCell.setBorder(Rectangle.NO_BORDER);
			spacerCell.setPadding(5);
			pdfPTable.addCell(spacerCell);
			
			PdfPCell titleCell = new PdfPCell(new Paragraph(spellName.toUpperCase(), fontsAndHeights.strongBlack));
			titleCell.setPaddingTop(2);
			titleCell.setPaddingBottom(5);
			// Only the top and bottom borders are drawn, giving a rule above and below each title.
			titleCell.setBorderWidthTop(1f);
			titleCell.setBorderWidthBottom(1f);
			titleCell.setBorderWidthLeft(0f);
			titleCell.setBorderWidthRight(0f);
			pdfPTable.addCell(titleCell);
			
			PdfPCell detailCell = new PdfPCell(new Paragraph(spellInformation.getSpellDetail(), fontsAndHeights.fontSpellbook));
			detailCell.setBorder(Rectangle.NO_BORDER);
			detailCell.setPaddingTop(5);
			pdfPTable.addCell(detailCell);
			
			PdfPCell cell = new PdfPCell(new Paragraph(spellInformation.description, fontsAndHeights.fontSpellbook));
			cell.setBorder(Rectangle.NO_BORDER);
			pdfPTable.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(spellInformation.source), fontsAndHeights.fontSpellbook));
			cell.setBorder(Rectangle.NO_BORDER);
			cell.setPaddingBottom(10);
			pdfPTable.addCell(cell);
		}
	}
	
	/**
	 * Appends the value on a new line only when it is non-empty. For example, "Range" with ""
	 * returns "Range" unchanged, and "Range" with "Close" returns "Range\nClose".
	 */
	private String addIfNotEmpty(String detail, String value){
		
		if(value.length() > 0){
			
			detail += "\n" + value;
		}
		
		return detail;
	}
}
