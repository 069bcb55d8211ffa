/*
 * Builds the weapon block of the sheet's first column as nested PDF tables: a "Weapon" label row,
 * a name cell, a four-column row for Critical, Type, Range and Ammo, and a two-column row for
 * Attack and Damage. getWeaponTable fills each value cell from the character's weapon definition
 * at the exported level, the loaded weapon details and a WeaponReport, while getBlankWeaponTable
 * lays out the same grid with every value left empty. Both use getTableHeader for the top row.
 * Each value cell gets a MyCellField cell event whose name is a fixed prefix plus the weapon
 * number, so a given weapon slot yields the same names whether it is filled or blank.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.pageOne.columnOne;

import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.attacks.WeaponReport;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.CellElements;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.MyCellField;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.PathTable;

import harmony.java.awt.Color;

public class WeaponTable extends PathTable {
	public WeaponTable(MainActivity mainActivity, ExportBundle exportBundle) {
		super(mainActivity, exportBundle);
	}

	/**
	 * Returns the filled block for one weapon slot; weaponNumber is the key into the level's
	 * weapon definition map and also the suffix of every field name, so slot 2 yields
	 * "weaponName2", "weaponCritical2" and so on.
	 */
	public PdfPTable getWeaponTable(int weaponNumber) {
		// The level array position from the export bundle is passed to every report call below, so
		// all values describe the character at the exported level.
		int level = this.exportBundle.getLevelArrayPos();

		// Looked up again from the bundle rather than reusing level; the definition is used
		// without a null check, so weaponNumber must be a key present in this map.
		WeaponDefinition wd = this.mainActivity.getCharacterManager().getHashMapWeaponDefinitions(
				this.exportBundle.getLevelArrayPos()).get(weaponNumber);
		// The display name is built in order: optional "(Flurry) " prefix, optional Power Attack
		// or Deadly Aim prefix, then either the custom name or the composed standard name.
		String weaponNameBuilder;
		if (wd.isFlurryOfBlows()) {
			weaponNameBuilder = "(Flurry) ";
		} else {
			weaponNameBuilder = "";
		}
		// The prefix text depends on the weapon's category and the character's feats, as decided
		// in getPowerAttackContext.
		if (wd.isPowerAttack()) {
			weaponNameBuilder += getPowerAttackContext(wd, level);
		}
		// A custom name replaces everything in the else branch, so material, enhancement, effects
		// and hand markers are not shown for it, though the Flurry and attack prefixes still are.
		if (wd.getCustomName() != null) {
			weaponNameBuilder += (wd.getCustomName());
		} else {
			if (wd.getMaterial() != null) {
				weaponNameBuilder += (wd.getMaterial() + " ");
			}
			weaponNameBuilder += (wd.getWeaponName());
			// The stored bonus is one above the shown plus, with 1 meaning masterwork: a bonus of
			// 3 prints " +2", a bonus of 1 prints " (Masterwork)", and 0 or less adds nothing.
			if (wd.getEnhancementBonus() > 1) {
				weaponNameBuilder += (" +" + Integer.toString((wd.getEnhancementBonus() - 1)));
			} else if (wd.getEnhancementBonus() == 1) {
				weaponNameBuilder += (" (Masterwork)");
			}
			// Each effect is appended in list order, each preceded by a space.
			for (String effect : wd.getListEffects()) {
				weaponNameBuilder += (" " + effect);
			}
			// The two hand checks are independent, so a weapon flagged both ways gets both "
			// (Offhand)" and " (Mainhand)".
			if (wd.isOffHand()) {
				weaponNameBuilder += (" (Offhand)");
			}
			if (wd.isMainHand()) {
				weaponNameBuilder += (" (Mainhand)");
			}

		}
		// One column, so the header, name cell, stats row and attack row stack vertically.
		PdfPTable myTable = new PdfPTable(1);

		// The header is its own two-column table, wrapped in a cell by addNestTableCell so it fits
		// the one-column outer table.
		myTable.addCell(this.cellElements.addNestTableCell(getTableHeader()));

		PdfPCell nameCell = this.cellElements.getBorderedCell(1f, this.fontsAndHeights.cellHeights);
		// The field name matches the one used in getBlankWeaponTable for the same slot.
		String uuid = "weaponName" + Integer.toString(weaponNumber);

		nameCell.setCellEvent(new MyCellField(uuid, weaponNameBuilder, fontsAndHeights.fontRPDetail,
				fontsAndHeights.standardFontSize));
		myTable.addCell(nameCell);

		// Four columns; the first four cells added become the header row and the next four the
		// value row, so the order of addCell calls decides which value sits under which label.
		PdfPTable statsTable = new PdfPTable(4);

		// Each label is white text on a black fixed-height cell, centred both ways; the same
		// recipe is repeated for every label in this class.
		Paragraph critical = new Paragraph();
		critical.add(new Phrase("Critical", fontsAndHeights.mediumWhite));
		PdfPCell criticalHeader = new PdfPCell(critical);
		criticalHeader.setNoWrap(false);
		criticalHeader.setBorderWidth(1f);
		criticalHeader.setFixedHeight(this.fontsAndHeights.cellLabelHeights);
		criticalHeader.setBackgroundColor(Color.BLACK);
		criticalHeader.setVerticalAlignment(Element.ALIGN_MIDDLE);
		criticalHeader.setHorizontalAlignment(Element.ALIGN_CENTER);
		statsTable.addCell(criticalHeader);

		Paragraph type = new Paragraph();
		type.add(new Phrase("Type", fontsAndHeights.mediumWhite));
		PdfPCell typeHeader = new PdfPCell(type);
		typeHeader.setNoWrap(false);
		typeHeader.setBorderWidth(1f);
		typeHeader.setFixedHeight(this.fontsAndHeights.cellLabelHeights);
		typeHeader.setBackgroundColor(Color.BLACK);
		typeHeader.setVerticalAlignment(Element.ALIGN_MIDDLE);
		typeHeader.setHorizontalAlignment(Element.ALIGN_CENTER);
		statsTable.addCell(typeHeader);

		Paragraph range = new Paragraph();
		range.add(new Phrase("Range", fontsAndHeights.mediumWhite));
		PdfPCell rangeHeader = new PdfPCell(range);
		rangeHeader.setNoWrap(false);
		rangeHeader.setBorderWidth(1f);
		rangeHeader.setFixedHeight(this.fontsAndHeights.cellLabelHeights);
		rangeHeader.setBackgroundColor(Color.BLACK);
		rangeHeader.setVerticalAlignment(Element.ALIGN_MIDDLE);
		rangeHeader.setHorizontalAlignment(Element.ALIGN_CENTER);
		statsTable.addCell(rangeHeader);

		Paragraph ammo = new Paragraph();
		ammo.add(new Phrase("Ammo", fontsAndHeights.mediumWhite));
		PdfPCell ammoHeader = new PdfPCell(ammo);
		ammoHeader.setNoWrap(false);
		ammoHeader.setBorderWidth(1f);
		ammoHeader.setFixedHeight(this.fontsAndHeights.cellLabelHeights);
		ammoHeader.setBackgroundColor(Color.BLACK);
		ammoHeader.setVerticalAlignment(Element.ALIGN_MIDDLE);
		ammoHeader.setHorizontalAlignment(Element.ALIGN_CENTER);
		statsTable.addCell(ammoHeader);

		// The report is built per weapon slot and supplies the critical, range, attack and damage
		// strings, each taken for the exported level.
		WeaponReport wr = new WeaponReport(this.mainActivity, weaponNumber);

		PdfPCell critCell = this.cellElements.getBorderedCell(1f, this.fontsAndHeights.cellHeights);
		String critUUID = "weaponCritical" + Integer.toString(weaponNumber);

		critCell.setCellEvent(new MyCellField(critUUID, wr.getCriticalString(level), fontsAndHeights.fontRPDetail,
				fontsAndHeights.standardFontSize));
		statsTable.addCell(critCell);

		PdfPCell typeCell = this.cellElements.getBorderedCell(1f, this.fontsAndHeights.cellHeights);
		String typeUUID = "weaponType" + Integer.toString(weaponNumber);

		// The damage type comes from the loaded weapon details keyed by the base weapon name, not
		// the custom name, so a renamed weapon still finds its entry; the entry is used without a
		// null check.
		WeaponInformation wi = this.mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails()
				.get(wd.getWeaponName());

		typeCell.setCellEvent(new MyCellField(typeUUID, wi.getDamageType(), fontsAndHeights.fontRPDetail,
				fontsAndHeights.standardFontSize));
		statsTable.addCell(typeCell);

		PdfPCell rangeCell = this.cellElements.getBorderedCell(1f, this.fontsAndHeights.cellHeights);
		String rangeUUID = "weaponRange" + Integer.toString(weaponNumber);

		rangeCell.setCellEvent(new MyCellField(rangeUUID, wr.getRangeIncrement(level), fontsAndHeights.fontRPDetail,
				fontsAndHeights.standardFontSize));
		statsTable.addCell(rangeCell);

		PdfPCell ammoCell = this.cellElements.getBorderedCell(1f, this.fontsAndHeights.cellHeights);
		String ammoUUID = "weaponAmmo" + Integer.toString(weaponNumber);

		// Ammo has no data source here and always starts empty.
		ammoCell.setCellEvent(new MyCellField(ammoUUID, "", fontsAndHeights.fontRPDetail,
				fontsAndHeights.standardFontSize));
		statsTable.addCell(ammoCell);

		// Zero padding and zero border let the nested table's own cell borders form the grid
		// without a double outline.
		PdfPCell statsCell = new PdfPCell(statsTable);
		statsCell.setPadding(0f);
		statsCell.setBorderWidth(0);

		myTable.addCell(statsCell);

		// Two columns: the Attack and Damage labels form the first row and their values the
		// second.
		PdfPTable damageHeaderTable = new PdfPTable(2);

		Paragraph attack = new Paragraph();
		attack.add(new Phrase("Attack", fontsAndHeights.mediumWhite));
		PdfPCell attackHeader = new PdfPCell(attack);
		attackHeader.setNoWrap(false);
		attackHeader.setBorderWidth(1f);
		attackHeader.setFixedHeight(this.fontsAndHeights.cellLabelHeights);
		attackHeader.setBackgroundColor(Color.BLACK);
		attackHeader.setVerticalAlignment(Element.ALIGN_MIDDLE);
		attackHeader.setHorizontalAlignment(Element.ALIGN_CENTER);
		damageHeaderTable.addCell(attackHeader);

		Paragraph damage = new Paragraph();
		damage.add(new Phrase("Damage", fontsAndHeights.mediumWhite));
		PdfPCell damageHeader = new PdfPCell(damage);
		damageHeader.setNoWrap(false);
		damageHeader.setBorderWidth(1f);
		damageHeader.setFixedHeight(this.fontsAndHeights.cellLabelHeights);
		damageHeader.setBackgroundColor(Color.BLACK);
		damageHeader.setVerticalAlignment(Element.ALIGN_MIDDLE);
		damageHeader.setHorizontalAlignment(Element.ALIGN_CENTER);
		damageHeaderTable.addCell(damageHeader);

		PdfPCell attackCell = this.cellElements.getBorderedCell(1f, this.fontsAndHeights.cellHeights);
		String attackUUID = "weaponAttack" + Integer.toString(weaponNumber);

		attackCell.setCellEvent(new MyCellField(attackUUID, wr.getWeaponAttackString(level),
				fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
		damageHeaderTable.addCell(attackCell);

		PdfPCell damageCell = this.cellElements.getBorderedCell(1f, this.fontsAndHeights.cellHeights);
		String damageUUID = "weaponDamage" + Integer.toString(weaponNumber);

		damageCell.setCellEvent(new MyCellField(damageUUID, wr.getWeaponDamageString(level),
				fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
		damageHeaderTable.addCell(damageCell);
		// Wrapped the same way as the stats row, with no padding or border.
		PdfPCell bottomCell = new PdfPCell(damageHeaderTable);
		bottomCell.setPadding(0f);
		bottomCell.setBorderWidth(0);
		myTable.addCell(bottomCell);

		return myTable;
	}

	// Ranged weapons (categories 3 to 5) or a missing Power Attack feat use Deadly Aim
	private String getPowerAttackContext(WeaponDefinition wd, int level) {
		WeaponInformation wi = this.mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails()
				.get(wd.getWeaponName());

		FeatReport fr = new FeatReport(mainActivity.getDataControl());
		// Looks up the feat by name at the given level, with null as the second argument; the
		// result alone does not decide the label.
		boolean powerAttack = (fr.hasFeatByLevel(level, null, "Power Attack"));
		// Both conditions are needed for "(Power Attack) ": with the feat, category 2 gives Power
		// Attack while category 4 gives Deadly Aim; without the feat every category gives Deadly
		// Aim.
		if (powerAttack && (wi.getCategory() < 3 || wi.getCategory() > 5)) {
			return "(Power Attack) ";
		} else {
			return "(Deadly Aim) ";
		}

	}

	/**
	 * Used as the top row of both the filled and the blank block.
	 */
	public PdfPTable getTableHeader() {

		// Relative widths 1 to 3 give the "Weapon" label a quarter of the row and the empty cell
		// the other three quarters.
		PdfPTable myTable = new PdfPTable(new float[] { 1f, 3f });

		Paragraph header = new Paragraph();
		header.add(new Phrase("Weapon", this.fontsAndHeights.mediumWhite));
		PdfPCell headerCell = new PdfPCell(header);
		headerCell.setNoWrap(false);
		headerCell.setBorderWidth(1f);
		headerCell.setFixedHeight(this.fontsAndHeights.cellLabelHeights);
		headerCell.setBackgroundColor(Color.BLACK);
		headerCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
		myTable.addCell(headerCell);

		// An empty standard cell at label height fills out the row so the label does not span the
		// full width.
		PdfPCell blankCell = this.cellElements.getStandardCell(this.fontsAndHeights.smallText, "",
				this.fontsAndHeights.cellLabelHeights);
		myTable.addCell(blankCell);
		return myTable;
	}

	/**
	 * Produces the same layout and field names as getWeaponTable but reads no character or weapon
	 * data, so it works for a slot with no weapon defined.
	 */
	public PdfPTable getBlankWeaponTable(int weaponNumber) {

		PdfPTable myTable = new PdfPTable(1);
		myTable.addCell(this.cellElements.addNestTableCell(getTableHeader()));

		PdfPCell nameCell = this.cellElements.getBorderedCell(1f, this.fontsAndHeights.cellHeights);
		String uuid = "weaponName" + Integer.toString(weaponNumber);

		// An empty starting value keeps the field in place with nothing written in it.
		nameCell.setCellEvent(new MyCellField(uuid, "", fontsAndHeights.fontRPDetail, fontsAndHeights.standardFontSize));
		myTable.addCell(nameCell);

		// Same four labels in the same order as the filled block, so the value cells line up under
		// the same headings.
		PdfPTable statsTable = new PdfPTable(4);

		Paragraph critical = new Paragraph();
		critical.add(new Phrase("Critical", fontsAndHeights.mediumWhite));
		PdfPCell criticalHeader = new PdfPCell(critical);
		criticalHeader.setNoWrap(false);
		criticalHeader.setBorderWidth(1f);
		criticalHeader.setFixedHeight(this.fontsAndHeights.cellLabelHeights);
		criticalHeader.setBackgroundColor(Color.BLACK);
		criticalHeader.setVerticalAlignment(Element.ALIGN_MIDDLE);
		criticalHeader.setHorizontalAlignment(Element.ALIGN_CENTER);
		statsTable.addCell(criticalHeader);

		Paragraph type = new Paragraph();
		type.add(new Phrase("Type", fontsAndHeights.mediumWhite));
		PdfPCell typeHeader = new PdfPCell(type);
		typeHeader.setNoWrap(false);
		typeHeader.setBorderWidth(1f);
		typeHeader.setFixedHeight(this.fontsAndHeights.cellLabelHeights);
		typeHeader.setBackgroundColor(Color.BLACK);
		typeHeader.setVerticalAlignment(Element.ALIGN_MIDDLE);
		typeHeader.setHorizontalAlignment(Element.ALIGN_CENTER);
		statsTable.addCell(typeHeader);

		Paragraph range = new Paragraph();
		range.add(new Phrase("Range", fontsAndHeights.mediumWhite));
		PdfPCell rangeHeader = new PdfPCell(range);
		rangeHeader.setNoWrap(false);
		rangeHeader.setBorderWidth(1f);
		rangeHeader.setFixedHeight(this.fontsAndHeights.cellLabelHeights);
		rangeHeader.setBackgroundColor(Color.BLACK);
		rangeHeader.setVerticalAlignment(Element.ALIGN_MIDDLE);
		rangeHeader.setHorizontalAlignment(Element.ALIGN_CENTER);
		statsTable.addCell(rangeHeader);

		Paragraph ammo = new Paragraph();
		ammo.add(new Phrase("Ammo", fontsAndHeights.mediumWhite));
		PdfPCell ammoHeader = new PdfPCell(ammo);
		ammoHeader.setNoWrap(false);
		ammoHeader.setBorderWidth(1f);
		ammoHeader.setFixedHeight(this.fontsAndHeights.cellLabelHeights);
		ammoHeader.setBackgroundColor(Color.BLACK);
		ammoHeader.setVerticalAlignment(Element.ALIGN_MIDDLE);
		ammoHeader.setHorizontalAlignment(Element.ALIGN_CENTER);
		statsTable.addCell(ammoHeader);

		// Every value cell below gets the same field name pattern as in getWeaponTable with an
		// empty string as its text.
		PdfPCell critCell = this.cellElements.getBorderedCell(1f, this.fontsAndHeights.cellHeights);
		String critUUID = "weaponCritical" + Integer.toString(weaponNumber);

		critCell.setCellEvent(new MyCellField(critUUID, "", fontsAndHeights.fontRPDetail,
				fontsAndHeights.standardFontSize));
		statsTable.addCell(critCell);

		PdfPCell typeCell = this.cellElements.getBorderedCell(1f, this.fontsAndHeights.cellHeights);
		String typeUUID = "weaponType" + Integer.toString(weaponNumber);

		typeCell.setCellEvent(new MyCellField(typeUUID, "", fontsAndHeights.fontRPDetail,
				fontsAndHeights.standardFontSize));
		statsTable.addCell(typeCell);

		PdfPCell rangeCell = this.cellElements.getBorderedCell(1f, this.fontsAndHeights.cellHeights);
		String rangeUUID = "weaponRange" + Integer.toString(weaponNumber);

		rangeCell.setCellEvent(new MyCellField(rangeUUID, "", fontsAndHeights.fontRPDetail,
				fontsAndHeights.standardFontSize));
		statsTable.addCell(rangeCell);

		PdfPCell ammoCell = this.cellElements.getBorderedCell(1f, this.fontsAndHeights.cellHeights);
		String ammoUUID = "weaponAmmo" + Integer.toString(weaponNumber);

		ammoCell.setCellEvent(new MyCellField(ammoUUID, "", fontsAndHeights.fontRPDetail,
				fontsAndHeights.standardFontSize));
		statsTable.addCell(ammoCell);

		PdfPCell statsCell = new PdfPCell(statsTable);
		statsCell.setPadding(0f);
		statsCell.setBorderWidth(0);

		myTable.addCell(statsCell);

		// The Attack and Damage rows mirror the filled version, again with empty values.
		PdfPTable damageHeaderTable = new PdfPTable(2);

		Paragraph attack = new Paragraph();
		attack.add(new Phrase("Attack", fontsAndHeights.mediumWhite));
		PdfPCell attackHeader = new PdfPCell(attack);
		attackHeader.setNoWrap(false);
		attackHeader.setBorderWidth(1f);
		attackHeader.setFixedHeight(this.fontsAndHeights.cellLabelHeights);
		attackHeader.setBackgroundColor(Color.BLACK);
		attackHeader.setVerticalAlignment(Element.ALIGN_MIDDLE);
		attackHeader.setHorizontalAlignment(Element.ALIGN_CENTER);
		damageHeaderTable.addCell(attackHeader);

		Paragraph damage = new Paragraph();
		damage.add(new Phrase("Damage", fontsAndHeights.mediumWhite));
		PdfPCell damageHeader = new PdfPCell(damage);
		damageHeader.setNoWrap(false);
		damageHeader.setBorderWidth(1f);
		damageHeader.setFixedHeight(this.fontsAndHeights.cellLabelHeights);
		damageHeader.setBackgroundColor(Color.BLACK);
		damageHeader.setVerticalAlignment(Element.ALIGN_MIDDLE);
		damageHeader.setHorizontalAlignment(Element.ALIGN_CENTER);
		damageHeaderTable.addCell(damageHeader);

		PdfPCell attackCell = this.cellElements.getBorderedCell(1f, this.fontsAndHeights.cellHeights);
		String attackUUID = "weaponAttack" + Integer.toString(weaponNumber);

		attackCell.setCellEvent(new MyCellField(attackUUID, "", fontsAndHeights.fontRPDetail,
				fontsAndHeights.standardFontSize));
		damageHeaderTable.addCell(attackCell);

		PdfPCell damageCell = this.cellElements.getBorderedCell(1f, this.fontsAndHeights.cellHeights);
		String damageUUID = "weaponDamage" + Integer.toString(weaponNumber);

		damageCell.setCellEvent(new MyCellField(damageUUID, "", fontsAndHeights.fontRPDetail,
				fontsAndHeights.standardFontSize));
		damageHeaderTable.addCell(damageCell);
		// Wrapped with zero padding and border as in the filled block, so both blocks render at
		// the same size.
		PdfPCell bottomCell = new PdfPCell(damageHeaderTable);
		bottomCell.setPadding(0f);
		bottomCell.setBorderWidth(0);
		myTable.addCell(bottomCell);

		return myTable;
	}

}
