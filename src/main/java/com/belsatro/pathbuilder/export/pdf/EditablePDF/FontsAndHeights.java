/*
 * Holds the page metrics and the iText fonts shared by the editable sheet's pages. The static
 * sizes and row counts are class-wide, while each instance builds its own fonts from the two font
 * names registered by the export task, so an instance must be created after that registration.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF;

import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.BaseFont;
import com.belsatro.pathbuilder.MainActivity;

import harmony.java.awt.Color;

public class FontsAndHeights {
    private MainActivity mainActivity;

    /**
     * Margin and column widths are in PDF user units, which default to points.
     */
    public static int marginSize = 30;
    public static float maxColumnSize = 555f;
    public static float maxSpecialColumnSize = 455f;
    public static int numberOfRacialTraitRows = 12;
    public static int numberOfBackgroundTraitRows = 6;
    public static int numberOfEquipmentRows = 45;

    public static float weightsFontSize = 5;
    public static float standardFontSize = 8;
    public static float skillRowFontSize = 5;
    /**
     * These heights are static but assigned in the constructor, so they stay 0 until the first
     * instance is built; each new instance writes the same values again.
     */
    public static float cellHeights;
    public static float cellLabelHeights;
    public static float featRowHeight;
    public static float skillRowHeight;

    public Image linkImage;
    public Font smallText;
    public Font strongWhite;
    public Font strongBlack;
    public Font smallWhite;
    public Font mediumWhite;
    public Font mediumText;
    public Font largeBlack;
    public Font hugeBlack;
    public Font fontRPDetail;
    public Font boldBlack;
    public Font fontSpellbook;
    public Font fontLinkedText;
    public FontsAndHeights(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        cellHeights = 14f;
        cellLabelHeights = 7;
        skillRowHeight = 12f;
        featRowHeight = 12f;
        // Each font is fetched with Identity-H encoding and embedding on; the last argument is the
        // size, so smallText is 4 and hugeBlack is 15.
        smallText = FontFactory.getFont("VTCGoblinHand", BaseFont.IDENTITY_H, true, 4);
        strongWhite = FontFactory.getFont("VTCGoblinHand", BaseFont.IDENTITY_H, true, 8);
        strongBlack = FontFactory.getFont("VTCGoblinHand", BaseFont.IDENTITY_H, true, 8);
        smallWhite = FontFactory.getFont("VTCGoblinHand", BaseFont.IDENTITY_H, true, 3);
        mediumWhite = FontFactory.getFont("VTCGoblinHand", BaseFont.IDENTITY_H, true, 5);
        mediumText = FontFactory.getFont("VTCGoblinHand", BaseFont.IDENTITY_H, true, 5);
        largeBlack = FontFactory.getFont("VTCGoblinHand", BaseFont.IDENTITY_H, true, 7);
        hugeBlack = FontFactory.getFont("VTCGoblinHand", BaseFont.IDENTITY_H, true, 15);
        fontRPDetail = FontFactory.getFont("DroidSans", BaseFont.IDENTITY_H, true, 6);
        boldBlack = FontFactory.getFont("DroidSans", BaseFont.IDENTITY_H, true, 8);
        // The bold style is applied after creation, on this instance only.
        boldBlack.setStyle(Font.BOLD);
        fontSpellbook = FontFactory.getFont("DroidSans", BaseFont.IDENTITY_H, true, 8);
        fontLinkedText = FontFactory.getFont("DroidSans", BaseFont.IDENTITY_H, true, 7);
        // Colours are set after creation; strongWhite and strongBlack are otherwise identical at
        // size 8, and they differ only once white is set here.
        fontLinkedText.setColor(Color.BLUE.darker());
        strongWhite.setColor(Color.WHITE);
        mediumWhite.setColor(Color.WHITE);
        smallWhite.setColor(Color.WHITE);
    }
}
