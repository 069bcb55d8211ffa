/*
 * Writes a PDF page that lists the current build's feats. addSFeats gets feat names for the level
 * position stored at construction, removes duplicates, and sorts them. For each name, addFeat adds
 * a spacer, a name row, requirements, a description and a source line from the loaded feat data.
 * Names with no entry in the feat map add no rows. The table closes with a license link cell.
 */
package com.belsatro.pathbuilder.export.pdf;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

import harmony.java.awt.Color;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PDFFeatInfo extends PathTable
{
	/**
	 * Read once from the bundle in the constructor and used for every feat lookup in addSFeats.
	 */
	private int levelArrayPos;

	private Font whiteText;
	private Font blackText;
	private Font whiteTextLarge;


	public PDFFeatInfo(MainActivity activity, ExportBundle bundle)
	{
		super(activity, bundle);

		levelArrayPos = bundle.getLevelArrayPos();

		whiteText = new Font(Font.BOLD);
		whiteText.setColor(255, 255, 255);

		whiteTextLarge = new Font(Font.BOLD);
		whiteTextLarge.setColor(255, 255, 255);
		whiteTextLarge.setSize(20);

		blackText = new Font(Font.BOLD);
		blackText.setColor(0, 0, 0);
		blackText.setSize(10);

	}



	//////////// lists out all saved feat details FOR CURRENT BUILD
	public void addSFeats(Document doc) throws DocumentException
	{
		doc.newPage();

		PdfPTable table = new PdfPTable(1);
		table.getDefaultCell().setBorder(0);


		table.setTotalWidth(PageSize.A4.getWidth() - (FontsAndHeights.marginSize * 2));
		table.setLockedWidth(true);
		PdfPCell cellFeatHeader = new PdfPCell(new Paragraph("FEATS", whiteText));
		cellFeatHeader.setBackgroundColor(new Color(0, 0, 0));
		cellFeatHeader.setPadding(5);
		table.addCell(cellFeatHeader);

		List<String> listFeats = mainActivity.getFeatsManager().getAllFeatsNameOnlyAsList(levelArrayPos);


		// remove duplicates
		Set<String> setFeats = new HashSet<String>();
		// The HashSet drops duplicate names but loses their order, which is why the list is sorted
		// afterwards.
		setFeats.addAll(listFeats);
		listFeats.clear();
		listFeats.addAll(setFeats);


		// Natural String order is case-sensitive, so "Zen Archery" sorts before "acrobatic".
		Collections.sort(listFeats);

		for(String name : listFeats)
		{
			addFeat(table, name);
		}

		// The closing license row uses the linked-text font and the standard cell heights from
		// fontsAndHeights.
		Font fontKey    = fontsAndHeights.fontLinkedText;

		table.addCell(cellElements.getStandardLinkCell(fontKey, "Open Game License and Copyright details available at: https://charsheet.example/legacy/license.html", "https://charsheet.example/legacy/license.html",fontsAndHeights.cellHeights));


		doc.add(table);

	}

	/**
	 * Returns the index of the first entry that the name precedes, ignoring case, or the list
	 * size. "Dodge" in ["Cleave", "Power Attack"] gives 1, and "Toughness" gives 2.
	 */
	private static int getSortedIndex(String name, List<String> listFeats)
	{
		for(int i = 0; i < listFeats.size(); i++)
		{
			int pos = name.toLowerCase().compareTo(listFeats.get(i).toLowerCase());
			if(pos < 0)
			{
				return i;
			}

		}
		return listFeats.size();//will be last
	}

	/**
	 * Appends a newline and newLine only when newLine is non-empty. ("A", "") gives "A", and ("A",
	 * "B") gives "A\nB".
	 */
	private String addIfNotEmpty(String target, String newLine)
	{

		if(newLine.length() > 0)
		{
			return target + "\n" + newLine;
		}
		return target;

	}


	private void addFeat(PdfPTable table, String name) throws DocumentException
	{
		// The lookup uses the exact name. A name missing from the map returns null and the feat is
		// skipped.
		FeatInformation featInformation = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(name);

		if(featInformation != null)
		{
			// An empty borderless padded cell gives the vertical gap before each feat.
			PdfPCell spacerCell = new PdfPCell();
			spacerCell.setBorder(0);
			spacerCell.setPadding(5);
			table.addCell(spacerCell);

			// The name is upper-cased and set off by top and bottom rules only.
			PdfPCell cellFeatName = new PdfPCell(new Paragraph(name.toUpperCase(), blackText));
			cellFeatName.setPaddingTop(2);
			cellFeatName.setPaddingBottom(5);
			cellFeatName.setBorderWidthTop(1);
			cellFeatName.setBorderWidthBottom(1);
			cellFeatName.setBorderWidthLeft(0);
			cellFeatName.setBorderWidthRight(0);
			table.addCell(cellFeatName);

			PdfPCell cellPrerequisites = new PdfPCell(new Paragraph("Requirements: " + featInformation.getPrerequisites(), blackText));
			cellPrerequisites.setBorder(0);
			cellPrerequisites.setPaddingTop(5);
			table.addCell(cellPrerequisites);

			PdfPCell cellDescription = new PdfPCell(new Paragraph(featInformation.getDescription(), blackText));
			cellDescription.setBorder(0);
			table.addCell(cellDescription);

			String source = mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(featInformation.getSource());

			PdfPCell cellSource = new PdfPCell(new Paragraph(source, blackText));
			cellSource.setBorder(0);
			cellSource.setPaddingBottom(10);
			table.addCell(cellSource);

		}

	}
}
