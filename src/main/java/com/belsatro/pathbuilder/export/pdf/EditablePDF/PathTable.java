/*
 * A base for the PDF page builders that stores the activity and export bundle, and gives each
 * instance its own FontsAndHeights and CellElements. Because the constructor builds fonts,
 * subclasses must be constructed after the fonts are registered.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;

public class PathTable {
    protected MainActivity mainActivity;
    protected FontsAndHeights fontsAndHeights;
    protected CellElements cellElements;
    protected ExportBundle exportBundle;
    public PathTable(MainActivity mainActivity, ExportBundle exportBundle){
        this.mainActivity = mainActivity;
        this.exportBundle = exportBundle;
        fontsAndHeights = new FontsAndHeights(mainActivity);
        cellElements = new CellElements(fontsAndHeights);
    }

}
