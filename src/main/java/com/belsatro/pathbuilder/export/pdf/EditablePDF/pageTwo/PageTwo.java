/*
 * Writes the second page by adding three tables to the document in top-to-bottom order: armor, the
 * four-column middle band, and bottom info. Building the middle band fills the bundle's overflow
 * feats and specials, so those maps are only complete after this call.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.pageTwo;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.CellElements;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;

public class PageTwo {

    private MainActivity mainActivity;
    private ExportBundle exportBundle;
    private FontsAndHeights fontsAndHeights;
    private
    CellElements cellElements;

    public PageTwo(MainActivity mainActivity, ExportBundle exportBundle) {
        this.mainActivity = mainActivity;
        this.exportBundle = exportBundle;

        fontsAndHeights = new FontsAndHeights(mainActivity);
        cellElements = new CellElements(fontsAndHeights);
    }

    /**
     * The document must already be open, and a DocumentException from any add is passed to the
     * caller.
     */
    public void addPageTwo(Document doc) throws DocumentException {
        doc.add(new ArmorEquipmentTable(mainActivity,exportBundle).getArmorTable());
        doc.add(new FourColumnMaster(mainActivity, exportBundle).getFourColumnMasterTable());
        doc.add(new BottomInfoTable(mainActivity, exportBundle).getBottomInfoTable());
    }
}
