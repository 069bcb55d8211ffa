package com.belsatro.pathbuilder.export.pdf.EditablePDF;

import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfAction;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import harmony.java.awt.Color;

import java.io.IOException;
import java.net.URL;

/**
 * Factory for the PdfPCell styles shared by the page builders. Fonts come from the FontsAndHeights
 * passed in. Every method returns a new cell, so callers may restyle it freely.
 */
public class CellElements {
    private FontsAndHeights fontsAndHeights;

    public CellElements(FontsAndHeights fontsAndHeights){
        this.fontsAndHeights = fontsAndHeights;
    }

    /**
     * @return A cell with no visible data.
     */
    public PdfPCell getSpacerCell() {
        // All four borders are zeroed so the cell only takes up space in the table grid.
        PdfPCell spacerCell = new PdfPCell();
        spacerCell.setBorderWidthLeft(0f);
        spacerCell.setBorderWidthRight(0f);
        spacerCell.setBorderWidthBottom(0f);
        spacerCell.setBorderWidthTop(0f);
        return spacerCell;
    }

    /**
     * @param font   The font that will be used
     * @param text   The text that will be in the cell
     * @param height The fixed height of the cell
     * @return A styled no visible border cell with wrap on
     */
    public PdfPCell getStandardCell(Font font, String text, float height) {
        PdfPCell tempCell = new PdfPCell(new Phrase(text, font));
        // Wrapping is on, but the fixed height clips wrapped text rather than letting the row
        // grow.
        tempCell.setNoWrap(false);
        tempCell.setFixedHeight(height);
        tempCell.setBorderWidthLeft(0f);
        tempCell.setBorderWidthRight(0f);
        tempCell.setBorderWidthBottom(0f);
        tempCell.setBorderWidthTop(0f);
        return tempCell;
    }

    /**
     * @param font   The font that will be used
     * @param text   The text that will be in the cell
     * @param height The fixed height of the cell
     * @return A styled no visible border cell with wrap on that has the text aligned middle
     */
    public PdfPCell getCentredCell(Font font, String text, float height) {
        PdfPCell tempCell = new PdfPCell(new Phrase(text, font));
        tempCell.setNoWrap(false);
        tempCell.setFixedHeight(height);
        tempCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        tempCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        // setBorderWidth(0f) clears all four sides at once, the same effect as the per-side calls
        // elsewhere.
        tempCell.setBorderWidth(0f);
        return tempCell;
    }

    /**
     * @param borderWidth Width of the border
     * @param height      Fixed height of the cell
     * @return An empty cell with a black border aligned middle
     */
    public PdfPCell getBorderedCell(float borderWidth, float height) {
        PdfPCell borderedCell = new PdfPCell();
        borderedCell.setFixedHeight(height);
        borderedCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        borderedCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        // Padding comes out of the fixed height. With the 14 cell height, 3 at the top and 3 at
        // the bottom leave 8 for content.
        borderedCell.setPadding(3f);
        borderedCell.setBorderWidth(borderWidth);
        borderedCell.setBorderColor(Color.BLACK);
        return borderedCell;
    }
  
    /**
     * @param borderWidth Width of the border
     * @param height      Not used
     * @return A empty cell with a border and padding
     */
    public PdfPCell getBorderedCellExpandable(float borderWidth, float height) {
        // Without a fixed height the row grows to fit whatever the caller adds later.
        PdfPCell borderedCell = new PdfPCell();
        borderedCell.setPadding(3f);
        borderedCell.setBorderWidth(borderWidth);
        borderedCell.setBorderColor(Color.BLACK);
        return borderedCell;
    }

    /**
     * @param font Font used
     * @param text Text inside the cell
     * @return no border and contents wrap
     */
    public PdfPCell getBorderedlessCellExpandableWithWrap(Font font, String text) {
        PdfPCell borderedCell = new PdfPCell(new Phrase(text, font));
        borderedCell.setPadding(3f);
        borderedCell.setBorderWidth(0f);
        borderedCell.setNoWrap(false);
        return borderedCell;
    }
  
    /**
     * @param borderWidth Width of the border
     * @param height      Fixed height of the cell
     * @return A border cell with text centred
     */
    public PdfPCell getCentredBorderedCell(float borderWidth, float height, String text) {
        // Text always uses fontRPDetail; the caller cannot choose the font.
        PdfPCell borderedCell = new PdfPCell(new Paragraph(text, fontsAndHeights.fontRPDetail));
        borderedCell.setFixedHeight(height);
        borderedCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        borderedCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        borderedCell.setPadding(3f);
        borderedCell.setBorderWidth(borderWidth);
        borderedCell.setBorderColor(Color.BLACK);
        return borderedCell;
    }

    /**
     * @param font   The font that will be used
     * @param text   The text that will be in the cell
     * @param height The fixed height of the cell
     * @param colour background colour of the cell
     * @return A cell with no border and coloured background
     */
    public PdfPCell getShadedCell(Font font, String text, float height, int colour) {
        PdfPCell shadedCell = new PdfPCell(new Phrase(text, font));
        // colour is a packed RGB int as taken by Color(int), for example 0xC0C0C0 for light grey.
        shadedCell.setBackgroundColor(new Color(colour));
        shadedCell.setNoWrap(false);
        shadedCell.setFixedHeight(height);

        shadedCell.setBorderWidthLeft(0f);
        shadedCell.setBorderWidthRight(0f);
        shadedCell.setBorderWidthBottom(0f);
        shadedCell.setBorderWidthTop(0f);
        return shadedCell;
    }

    /**
     * @param font   The font that will be used
     * @param text   The text that will be in the cell
     * @param height The fixed height of the cell
     * @param colour background colour of the cell
     * @return A cell with underline only and coloured background
     */
    public PdfPCell getUnderlinedShadedCell(Font font, String text, float height, int colour) {
        PdfPCell shadedCell = new PdfPCell(new Phrase(text, font));
        shadedCell.setBackgroundColor(new Color(colour));
        shadedCell.setNoWrap(false);
        shadedCell.setFixedHeight(height);

        shadedCell.setBorderWidthLeft(0f);
        shadedCell.setBorderWidthRight(0f);
        // Only the bottom border is drawn, at 1pt, twice the 0.5pt used by getUnderlinedCell.
        shadedCell.setBorderWidthBottom(1f);
        shadedCell.setBorderWidthTop(0f);
        return shadedCell;
    }

    /**
     * @param font   The font that will be used
     * @param text   The text that will be in the cell
     * @param height The fixed height of the cell
     * @return A cell with underline only
     */
    public PdfPCell getUnderlinedCell(Font font, String text, float height) {
        PdfPCell shadedCell = new PdfPCell(new Phrase(text, font));
        shadedCell.setNoWrap(false);
        shadedCell.setFixedHeight(height);
        shadedCell.setBorderWidthLeft(0f);
        shadedCell.setBorderWidthRight(0f);
        shadedCell.setBorderWidthBottom(0.5f);
        shadedCell.setBorderWidthTop(0f);
        return shadedCell;
    }

    /**
     * @param font   The font that will be used
     * @param text   The text that will be in the cell
     * @param link   The weblink to be called on tap
     * @param height Not used
     * @return A link cell with underline only
     */
    public PdfPCell getUnderlinedLinkCell(Font font, String text, String link, float height) {
        // Bottom alignment keeps the text against the underline when the row is taller than the
        // text.
        PdfPCell shadedCell = new PdfPCell(getParagraphWithLink(text, link, font));
        shadedCell.setNoWrap(false);
        shadedCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
        shadedCell.setBorderWidthLeft(0f);
        shadedCell.setBorderWidthRight(0f);
        shadedCell.setBorderWidthBottom(0.5f);
        shadedCell.setBorderWidthTop(0f);
        return shadedCell;
    }

    /**
     * @param font   Font used
     * @param text   The text displayed
     * @param url    The weblink on tap
     * @param height Fixed height of the cell
     * @return Visible cell link with no border
     */
    public PdfPCell getStandardLinkCell(Font font, String text, String url, float height) {
        PdfPCell standardLink = new PdfPCell(getParagraphWithLink(text, url, font));
        standardLink.setFixedHeight(height);
        standardLink.setVerticalAlignment(Element.ALIGN_BOTTOM);
        standardLink.setBorderWidth(0f);
        return standardLink;
    }

    /**
     * @param borderWidth Width of the border
     * @param font        The font used
     * @param text        The text of the cell
     * @param url         The weblink on tap
     * @param height      The fixed height of the cell
     * @return A styled link cell with border and fixed height
     */
    public PdfPCell getBorderedLinkCell(float borderWidth, Font font, String text, String url, float height) {
        PdfPCell borderedCell = new PdfPCell(getParagraphWithLink(text, url, font));
        borderedCell.setFixedHeight(height);
        borderedCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        borderedCell.setPadding(3f);
        borderedCell.setBorderWidth(borderWidth);
        borderedCell.setBorderColor(Color.BLACK);
        return borderedCell;
    }

    /**
     * @param text The text of the cell
     * @param url  The weblink on tap, a default site when null
     * @param font The font used
     * @return A paragraph with the text linked to the url
     */
    public Paragraph getParagraphWithLink(String text, String url, Font font) {
        Paragraph chunks = new Paragraph();
        // A null url falls back to a default site, so every link chunk gets an action.
        if (url == null) {
            url = "http://www.d20pfsrd.com";
        }
        // A malformed url throws MalformedURLException, an IOException. It is only logged and the
        // returned paragraph is empty, so the text is not shown.
        try {
            Chunk tempChunk = new Chunk(text, font);
            tempChunk.setAction(new PdfAction(new URL(url)));
            chunks.add(tempChunk);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return chunks;
    }

    /**
     * @param nestedTable Nested PDFTable
     * @return a cell with no border or padding
     */
    public PdfPCell addNestTableCell(PdfPTable nestedTable) {
        // Zero padding and border let the nested table fill the cell edge to edge, so its borders
        // line up with the outer table.
        PdfPCell cell = new PdfPCell(nestedTable);
        cell.setPadding(0f);
        cell.setBorderWidth(0f);
        return cell;
    }

    /**
     * Gap row 5 high. colspan should equal the table's column count for the row to span the full
     * width.
     */
    public PdfPCell getBlankSpacerRow(int colspan) {
        PdfPCell cell = new PdfPCell(new Phrase(""));
        cell.setColspan(colspan);
        cell.setBorderWidth(0f);
        cell.setFixedHeight(5f);
        return cell;
    }

    /**
     * Same as getBlankSpacerRow with a chosen height. The int is widened to float.
     */
    public PdfPCell getBlankSpacerRowWithHeight(int colspan, int fixedHeight) {
        PdfPCell cell = new PdfPCell(new Phrase(""));
        cell.setColspan(colspan);
        cell.setBorderWidth(0f);
        cell.setFixedHeight(fixedHeight);
        return cell;
    }

    /**
     * No fixed height, so the row is sized by the empty phrase and the default padding.
     */
    public PdfPCell getBlankPaddingRow(int colspan) {
        PdfPCell cell = new PdfPCell(new Phrase(""));
        cell.setColspan(colspan);
        cell.setBorderWidth(0f);
        return cell;
    }

    public PdfPCell getBorderlessCell(){
        PdfPCell borderLess = new PdfPCell(new Phrase(""));
        borderLess.setBorderWidthLeft(0f);
        borderLess.setBorderWidthRight(0f);
        borderLess.setBorderWidthBottom(0f);
        borderLess.setBorderWidthTop(0f);
        return borderLess;
    }

    /**
     * Suits text in a white font such as strongWhite, since black text would not show on the black
     * fill.
     */
    public PdfPCell getBlackCell(Paragraph text, float height){
        PdfPCell cell = new PdfPCell(text);
        cell.setNoWrap(false);
        cell.setFixedHeight(height);
        cell.setBackgroundColor(Color.BLACK);
        cell.setBorderWidth(1f);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        return cell;
    }

    public PdfPCell getBlackCellGrayBorder(Paragraph text, float height){
        PdfPCell cell = new PdfPCell(text);
        cell.setNoWrap(false);
        cell.setFixedHeight(height);
        cell.setBackgroundColor(Color.BLACK);
        cell.setBorderWidth(1f);
        // Each darker() step scales RGB by 0.7, so grey goes 128 -> 89 -> 62.
        cell.setBorderColor(Color.GRAY.darker().darker());
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        return cell;
    }

    public PdfPCell getGreyCell(Paragraph text, float height){
        PdfPCell cell = new PdfPCell(text);
        cell.setNoWrap(false);
        cell.setFixedHeight(height);
        cell.setBackgroundColor(Color.GRAY);
        cell.setBorderWidth(1f);
        cell.setBorderColor(Color.BLACK);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        return cell;
    }
}
