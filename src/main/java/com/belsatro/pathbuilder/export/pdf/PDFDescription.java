/*
 * Adds one PDF page holding the build description and notes as a single-column table. The table
 * holds a black "Description" header, the description text, a spacer, and a black "Notes" header.
 * These are followed by one borderless cell per user build note and one per build message, with
 * "No build notes." when both are empty. The fonts are made in the constructor, while mainActivity
 * and cellElements come from PathTable.
 */
package com.belsatro.pathbuilder.export.pdf;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

import harmony.java.awt.Color;

import java.util.Collection;

public class PDFDescription extends PathTable
{
	/**
	 * whiteText is bold white at default size, for headers on black cells. blackText is bold black
	 * at size 10, for body cells.
	 */
	private Font whiteText;
	private Font blackText;
	private Font whiteTextLarge;

	public PDFDescription(MainActivity activity, ExportBundle bundle)
	{
		super(activity, bundle);
		whiteText = new Font(Font.BOLD);
		whiteText.setColor(255, 255, 255);

		whiteTextLarge = new Font(Font.BOLD);
		whiteTextLarge.setColor(255, 255, 255);
		whiteTextLarge.setSize(20);

		blackText = new Font(Font.BOLD);
		blackText.setColor(0, 0, 0);
		blackText.setSize(10);

	}


	public void addDescription(Document doc) throws DocumentException
	{
		// Starts a fresh page so this section always begins at the top.
		doc.newPage();

		PdfPTable descriptionTable = new PdfPTable(1);
		descriptionTable.getDefaultCell().setBorder(0);

		// The width is the A4 width minus the margin on both sides, locked so the table keeps it.
		descriptionTable.setTotalWidth(PageSize.A4.getWidth() - (FontsAndHeights.marginSize * 2));
		descriptionTable.setLockedWidth(true);

		PdfPCell cell = new PdfPCell(new Paragraph("Description", whiteText));
		cell.setBackgroundColor(new Color(0, 0, 0));
		cell.setPadding(5);
		descriptionTable.addCell(cell);

		PdfPCell cellDescription = cellElements.getBorderlessCell();
		Phrase   description     = new Phrase(mainActivity.getCharacterManager().getBuildDescription(), blackText);

		cellDescription.addElement(description);

		descriptionTable.addCell(cellDescription);

		// A blank spacer row separates the description from the notes section.
		descriptionTable.addCell(cellElements.getBlankSpacerRowWithHeight(1, 10));


		PdfPCell cellNotes = new PdfPCell(new Paragraph("Notes", whiteText));
		cellNotes.setBackgroundColor(new Color(0, 0, 0));
		cellNotes.setPadding(5);
		descriptionTable.addCell(cellNotes);

		for(String userBuildNote : mainActivity.getCharacterManager().getListUserBuildNotes())
		{
			PdfPCell cellNote = cellElements.getBorderlessCell();
			Phrase   note     = new Phrase(userBuildNote, blackText);
			cellNote.addElement(note);
			descriptionTable.addCell(cellNote);
		}

		// Messages are the map's values, so their order is whatever values() yields, not the
		// insertion order of the notes above.
		Collection<String> messageList = mainActivity.getDataControl().tempData.getHashMapBuildMessages().values();

		for(String message : messageList)
		{
			PdfPCell cellMessage = cellElements.getBorderlessCell();
			Phrase   note        = new Phrase(message, blackText);
			cellMessage.addElement(note);
			descriptionTable.addCell(cellMessage);
		}

		// The placeholder appears only when both the user notes and the build messages are empty.
		if(mainActivity.getCharacterManager().getListUserBuildNotes().size() == 0 && mainActivity.getDataControl().tempData.getHashMapBuildMessages().size() == 0)
		{
			PdfPCell cellNobuildNotes = cellElements.getBorderlessCell();
			Phrase   note             = new Phrase("No build notes.", blackText);
			cellNobuildNotes.addElement(note);
			descriptionTable.addCell(cellNobuildNotes);
		}

		doc.add(descriptionTable);

	}
}
