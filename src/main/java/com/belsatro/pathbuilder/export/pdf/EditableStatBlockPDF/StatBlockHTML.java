/*
 * Builds a standalone HTML stat block from a StatBlockInfo, and also offers helpers for
 * com.lowagie PDF table cells. getHTML joins a style header with summary, defense, offense and
 * statistics sections. Each section reads the shared StatBlockInfo fields and returns a string
 * fragment. Offense adds one paragraph per caster through addSpellsIfAvailable. Statistics removes
 * the "General" specials entry, so a call changes the info object. The cell helpers and
 * addDescription work on PDF tables and fonts, not on the HTML string.
 */
package com.belsatro.pathbuilder.export.pdf.EditableStatBlockPDF;

import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.Utils;
import com.belsatro.pathbuilder.data.dataholders.SpecialAndLinkList;

public class StatBlockHTML
{
	private PdfPTable pdfPTable;
	private Font bold;
	private Font whiteText;
	private Font blackText;
	private Font blueLinkText;
	private float rowHeight = 12;
	private float standardFontSize = 8;
	
	private StatBlockInfo statBlockInfo;
	
	public StatBlockHTML(StatBlockInfo statBlockInfo) 
	{
		this.statBlockInfo = statBlockInfo;
	}
	
	/**
	 * Section order fixes the page layout, and getStatistics runs last. It removes the General
	 * entry from the caller's specials map.
	 */
	public String getHTML()
	{
		String html = "";
		
		html += getHeader();
		html += getTopSummary();
		html += getDefense();
		html += getOffense();
		html += getStatistics();
		
		return html;
	}
	
	/**
	 * Writes three paragraphs: the upper-cased name in the black title bar, alignment and size
	 * followed by race and levels, then initiative and senses. Fields go in as given, so any sign
	 * or punctuation must already be part of them.
	 */
	private String getTopSummary()
	{
		String html = "";
		//name and title line
		html += "<p class=\"stat-block-title\"><b>" + statBlockInfo.nameTitle.toUpperCase() + "</b></p>";
		//race levels line
		html += "<p class=\"stat-block-1\">" + statBlockInfo.alignmentSize + " " + statBlockInfo.raceLevels + "</p>";
		//init and senses line
		html += "<p class=\"stat-block-1\"><b>Init</b> " + statBlockInfo.init + "; <b>Senses</b> " + statBlockInfo.senses + "</p>";
		
		return html;
	}
	
	private String getDefense()
	{
		String html = "";
		//defense header block
		html += "<p class=\"stat-block-breaker\">Defense</p>";
		//AC, hit points and saves
		html += "<p class=\"stat-block-1\"><b>AC</b> " + statBlockInfo.ac + ", touch " + statBlockInfo.acTouch + ", flat-footed " + statBlockInfo.acFlat + "</p>";
		html += "<p class=\"stat-block-1\"><b>hp</b> " + statBlockInfo.hitPoints + "</p>";
		html += "<p class=\"stat-block-1\"><b>Fort</b> " + statBlockInfo.fort + ", <b>Ref</b> " + statBlockInfo.reflex + ", <b>Will</b> " + statBlockInfo.will + "</p>";
		
		// DR gets a line only when the field is non-empty. It defaults to an empty string, so it
		// shows only once it has been set.
		if (statBlockInfo.damageReduction.length() > 0)
		{
			html += "<p class=\"stat-block-1\"><b>DR</b> " + statBlockInfo.damageReduction + "</p>";
		}
		
		return html;
	}	
	
	private String getOffense()
	{
		String html = "";
		//offense block 
		html += "<p class=\"stat-block-breaker\">Offense</p>";
		
		//speed block
		html += "<p class=\"stat-block-1\"><b>Speed</b> " + statBlockInfo.speed + "</p>";
		
		// Melee and ranged lines are left out when empty, while speed is always printed.
		if (statBlockInfo.melee.length() > 0)
		{
			html += "<p class=\"stat-block-1\"><b>Melee</b> " + statBlockInfo.melee + "</p>";
		}
		if (statBlockInfo.ranged.length() > 0)
		{
			html += "<p class=\"stat-block-1\"><b>Ranged</b> " + statBlockInfo.ranged + "</p>";
		}
		
		// This adds nothing when no caster lists a spell.
		html += addSpellsIfAvailable();
		
		return html;
	}
	
	private String getStatistics()
	{
		String html = "";
		// Ability scores are read by fixed index, so abilityScores must hold six entries in
		// Str-to-Cha order. cmb must be an integer string such as "-1" or "3", because
		// Integer.parseInt throws NumberFormatException on an empty or non-numeric value.
		html += "<p class=\"stat-block-breaker\">Statistics</p>";
		
		//abilityscores
		html += "<p class=\"stat-block-1\"><b>Str</b> " + statBlockInfo.abilityScores[0] + ", <b>Dex</b> " + statBlockInfo.abilityScores[1] + ", <b>Con</b> " + statBlockInfo.abilityScores[2] + 
				   ", <b>Int</b> " + statBlockInfo.abilityScores[3] + ", <b>Wis</b> " + statBlockInfo.abilityScores[4] + ", <b>Cha</b> " + statBlockInfo.abilityScores[5] + "</p>";
		// baseAttack carries its own " +"; the CMB gets its sign here, so -1 reads "-1".
		html += "<p class=\"stat-block-1\"><b>Base Atk</b>" + statBlockInfo.baseAttack + "; <b>CMB</b>" + Utils.getSymbolAndAmount(Integer.parseInt(statBlockInfo.cmb)) + "; <b>CMD</b> " + statBlockInfo.cmd + "</p>";
		//feats
		html += "<p class=\"stat-block-1\"><b>Feats</b> ";
		
		// Feats arrive sorted by name, and any name containing "Proficiency" is skipped. Each kept
		// feat becomes a link to its mapped URL followed by "; ", the last one included. For
		// example, Dodge and Armor Proficiency (Light) yield only a Dodge link.
		for (String feat : statBlockInfo.getListFeatsOrganised())
		{
			if (!feat.contains("Proficiency"))
			{
				String featLink = "<a href=\"" + statBlockInfo.hashMapFeatsWithLinks.get(feat) + "\">" + feat + "</a>; ";
				html += featLink;
			}
		}
		
		html += "</p>";
		
		//specials
		html += "<p class=\"stat-block-1\"><b>SQ</b> ";
		// The General specials are printed first with no label. A General entry must exist, since
		// its list is used without a null check.
		SpecialAndLinkList list = statBlockInfo.hashMapSpecialsAndLinkLists.get("General");
		// Removing the entry stops the category loop below from printing General again under a
		// heading.
		statBlockInfo.hashMapSpecialsAndLinkLists.remove("General");
		for (String special : list.getListSpecials())
		{
			String specialLink = "<a href=\"" + list.getHashMapLinks().get(special) + "\">" + special + "</a>; ";
			html += specialLink;
		}
		

		// Each remaining category prints as a bold label followed by its linked specials, in
		// HashMap key order, which is not sorted.
		for(String key : statBlockInfo.hashMapSpecialsAndLinkLists.keySet())
		{
			html += "<b>" + key + ":</b> ";
			
			for(String specialName : statBlockInfo.hashMapSpecialsAndLinkLists.get(key).getListSpecials())
			{
				String link = "<a href=\"" + statBlockInfo.hashMapSpecialsAndLinkLists.get(key).getHashMapLinks().get(specialName) + "\">" + specialName + "</a>; ";
				html += link;
			}	
		}
		
		html += "</p>";
		
		//skills
		html += "<p class=\"stat-block-1\"><b>Skills</b> " + statBlockInfo.skills + "</p>";
		
		//equipment
		html += "</p><p class=\"stat-block-1\"><b>Equipment</b> ";
		
		// Equipment uses the same link pattern as feats, sorted by name, with nothing filtered
		// out.
		for (String equipment : statBlockInfo.getListEquipmentOrganised())
		{
			String equipmentLink = "<a href=\"" + statBlockInfo.hashMapEquipmentWithLinks.get(equipment) + "\">" + equipment + "</a>; ";
			html += equipmentLink;
		}
		
		html += "</p>";
		
		return html;	
	}
	
	/**
	 * Adds a DESCRIPTION row with top and bottom borders, then an expandable row holding the
	 * description text. Both go into the pdfPTable field, so that field and the bold and blackText
	 * fonts must be set first.
	 */
	private void addDescription()
	{
		//description header
		PdfPCell descriptionHeader = new PdfPCell(new Paragraph("DESCRIPTION", bold));
		descriptionHeader.setPaddingBottom(5);
		descriptionHeader.setBorderWidthTop(1);
		descriptionHeader.setBorderWidthBottom(1);
		descriptionHeader.setBorderWidthLeft(0);
		descriptionHeader.setBorderWidthRight(0);
		pdfPTable.addCell(descriptionHeader);

		//description block			
		PdfPCell description = getExpandableCell();
		
		description.addElement(new Phrase(statBlockInfo.description, blackText));
		
		pdfPTable.addCell(description);
	}
	
	/**
	 * Writes one paragraph per caster, headed "spells known" for spontaneous casters and "spells
	 * prepared" otherwise. Each spell level then gets an indented div with its per-day string and
	 * the linked spells, each followed by its DC.
	 */
	private String addSpellsIfAvailable()
	{
		String html = "";
		
		boolean foundSpells = false;

		for (String casterName : statBlockInfo.hashMapCasters.keySet())
		{
			StatBlockInfoCaster caster = statBlockInfo.hashMapCasters.get(casterName);

			Paragraph p = new Paragraph("", blackText);
			
			// A non-empty buffer means the previous caster's paragraph is still open, so it is
			// closed before the next one starts. The last paragraph is closed after the loop.
			if (html.length() > 0)
			{
				html += "</p>";
			}
			
			if (caster.spontaneous)
			{
				html += "<p class=\"stat-block-1\"><b>" + casterName + " spells known</b> " + caster.casterLevelConcentration;
			}
			else
			{
				html += "<p class=\"stat-block-1\"><b>" + casterName + " spells prepared</b> " + caster.casterLevelConcentration;
			}			

			// Levels come highest first, so levels 0, 1 and 3 print as 3, 1, 0.
			for (int level : caster.getListSpellLevelsSorted())
			{
				html += "<br>";
				html += "<div class='divIndent'><b>" + caster.hashMapPerDayStrings.get(level) + "</b> ";
				for (String spellName : caster.getListSpellsAtSpellLevel(level))
				{
					html += "<a href=\"" + caster.hashMapSpellsWithLinks.get(level).get(spellName) + "\">" + spellName + " " + caster.hashMapSpellsWithDCs.get(level).get(spellName) + "</a>; ";
					foundSpells = true;
					
				}
				html += "</div>";
				
			}
		}
		
		// If no caster has any spell, the headers already built are dropped.
		if (foundSpells)
		{
			html += "</p>";
			return html;
		}
		else
		{
			return "";
		}
	}
	
	/**
	 * Wraps a nested table in a cell with no padding or border, so the table sits flush inside the
	 * outer table.
	 */
	public PdfPCell addNestTableCell(PdfPTable pdfPTable)
	{
		PdfPCell cell = new PdfPCell(pdfPTable);
		cell.setPadding(0);
		cell.setBorderWidth(0);
		
		return cell;
	}
	
	/**
	 * Builds a borderless label cell whose height stays at cellHeight. Text is vertically centred,
	 * with 3 points of left padding and none on the other sides.
	 */
	public PdfPCell getStandardCell(Font font, String text, float cellHeight)
	{	
		PdfPCell cell = new PdfPCell(new Paragraph(text, font));
		cell.setNoWrap(false);
		cell.setFixedHeight(cellHeight);
		cell.setUseAscender(true);
		cell.setPaddingLeft(3);
		cell.setPaddingTop(0);
		cell.setPaddingBottom(0);
		cell.setPaddingRight(0);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setBorderWidthLeft(0);
		cell.setBorderWidthRight(0);
		cell.setBorderWidthBottom(0);
		cell.setBorderWidthTop(0);
		
		return cell;
	}
	
	public PdfPCell getCellForEdits(float cellHeight)
	{
		PdfPCell cell = new PdfPCell();
		cell.setNoWrap(false);
		cell.setFixedHeight(cellHeight);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setBorderWidthLeft(0);
		cell.setBorderWidthRight(0);
		cell.setBorderWidthBottom(0);
		cell.setBorderWidthTop(0);
		
		return cell;
	}
	
	/**
	 * No fixed height is set, so the cell grows with its content. Text starts at the top, with 3
	 * points of left and bottom padding.
	 */
	public PdfPCell getExpandableCell()
	{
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
	
	
	
	/**
	 * Returns the doctype, the opening html tag and a head whose style rules cover the classes the
	 * section methods use: stat-block-title, stat-block-breaker, stat-block-1 and divIndent.
	 */
	private String getHeader()
	{
		String header = "";
		
		header += "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n" + 
				"<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" + 
				"<head>\n" + 
				"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n" + 
				"<title>Stat Block</title>\n" + 
				"<style>\n" + 
				"/* Stat Blocks */\n" + 
				".monster-header {\n" + 
				"\tfont: normal 36px 'PT Serif', serif;\n" + 
				"\tfont-variant: small-caps;\n" + 
				"\tfont-weight: 600;\n" + 
				"\tmargin: 20px 0 10px 0;\n" + 
				"}\n" + 
				"\n" + 
				".stat-block-title, .stat-block-breaker {\n" + 
				"\tfont: normal 16px 'Lato', sans-serif;\n" + 
				"\ttext-transform: uppercase;\n" + 
				"}\n" + 
				"\n" + 
				".stat-block-title {\n" + 
				"\tfont-weight: bold;\n" + 
				"\tletter-spacing: 1px;\n" + 
				"\tbackground-color: black;\n" + 
				"\tcolor: white;\n" + 
				"\tmargin: 25px 0 5px 0;\n" + 
				"\tpadding: 2px 0 2px 5px;\n" + 
				"}\n" + 
				"\n" + 
				".stat-block-breaker {\n" + 
				"\tborder-top: 1px solid black;\n" + 
				"\tborder-bottom: 1px solid black;\n" + 
				"\tmargin: 8px 0;\n" + 
				"}\n" + 
				"\n" + 
				".flavor-text {\n" + 
				"\tfont-style: italic;\n" + 
				"}\n" + 
				"\n" + 
				".stat-block, .stat-block-1, .stat-block-2 {\n" + 
				"\tfont: normal 13px 'Lato', sans-serif;\n" + 
				"\tline-height: 1.5em;\n" + 
				"\tmargin: 5px 0;\n" + 
				"}\n" + 
				"\n" + 
				".stat-block-2 {\n" + 
				"\ttext-indent: 25px;\n" + 
				"}\n" + 
				"\n" + 
				".stat-block-xp {\n" + 
				"\tfont: normal 14px 'Lato', sans-serif;\n" + 
				"\tfont-weight: bold;\n" + 
				"\tmargin: 0;\n" + 
				"}\n" + 
				"\n" + 
				".stat-block-cr {\n" + 
				"\tfloat: right;\n" + 
				"\tpadding: 0 5px 0 0;\n" + 
				"}\n" + 
				"\n" + 
				".stat-block-rp {\n" + 
				"\tpadding: 0 0 0 10px;\n" + 
				"\tfont-weight: bold;\n" + 
				"\tfont-style: italic;\n" + 
				"}\n" +
				".divIndent {\n" + 
				"\tmargin-left: 40px;\n" + 
				"\tfont: normal 13px 'Lato', sans-serif;\n" + 
				"\tline-height: 1.5em;\n" + 
				"}\n" +
				"</style>\n" + 
				"</head>\n";
		
		return header;
	}

}
