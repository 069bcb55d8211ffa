/*
 * A cell event that, when a table lays out a cell, places an editable AcroForm text field over the
 * cell's rectangle. The field gets the given name and initial text, and it is drawn with the base
 * font of the supplied Font at the given size.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF;

import com.lowagie.text.DocumentException;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPCellEvent;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.TextField;

import java.io.IOException;

public class MyCellField implements PdfPCellEvent {
    protected float fontSize;
    protected Font font;
    protected String fieldname;
    protected String initialText;

    public MyCellField(String fieldname, String initialText, Font font, float fontSize) {
        this.fieldname = fieldname;
        this.initialText = initialText;
        this.font = font;
        this.fontSize = fontSize;
    }

    /**
     * Called by iText during layout; the writer comes from the first canvas.
     */
    public void cellLayout(PdfPCell cell, Rectangle position, PdfContentByte[] canvases) {
        PdfWriter writer = canvases[0].getPdfWriter();
        // Grows the rectangle by one unit at the bottom and top, so a 14-high cell gets a 16-high
        // field; this changes the position object passed in.
        position.setBottom(position.getBottom()-1);
        position.setTop(position.getTop()+1);
        TextField text = new TextField(writer, position, fieldname);
        text.setFont(font.getBaseFont());
        text.setFontSize(fontSize);
        text.setText(initialText);

        // cellLayout cannot throw checked exceptions, so IO and document errors are rethrown
        // wrapped in ExceptionConverter.
        try {
            writer.addAnnotation(text.getTextField());
        } catch (IOException ioe) {
            throw new ExceptionConverter(ioe);
        } catch (DocumentException de) {
            throw new ExceptionConverter(de);
        }
    }
}
