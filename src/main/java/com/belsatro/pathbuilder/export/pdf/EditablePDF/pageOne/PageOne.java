/*
 * Lays out the first page of the exported sheet as two full-width tables, added one after the
 * other to the iText document. The top table puts a portrait beside the role-play details, and the
 * bottom one places two nested column tables on either side of a narrow empty gap. The portrait is
 * decoded from the app's files directory, downsampled when total memory reads below 1, and scaled
 * to a fixed size. A bundled blank image is used when no usable picture is found.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF.pageOne;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.CellElements;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.FontsAndHeights;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PageOne {
    private MainActivity mainActivity;
    private ExportBundle exportBundle;
    private FontsAndHeights fontsAndHeights;
    private CellElements cellElements;

    /**
     * Each PageOne builds its own FontsAndHeights and CellElements from the activity, while the
     * sub-tables it creates receive only the activity and the bundle.
     */
    public PageOne(MainActivity main, ExportBundle expBundle){
        mainActivity = main;
        exportBundle = expBundle;
        fontsAndHeights = new FontsAndHeights(main);
        cellElements = new CellElements(fontsAndHeights);
    }

    public void addPageOne(Document document) throws DocumentException {
        // a table with two columns: portrait and role-play details
        float[] widths = {0.3f, 3.7f};
        // Relative widths of 0.3:3.7 give the portrait 7.5% of the width and the details 92.5%.
        PdfPTable mainTable = new PdfPTable(widths);
        mainTable.setTotalWidth(PageSize.A4.getWidth() - FontsAndHeights.marginSize * 2);
        // Locking the width makes iText use the total width set just above, which is the A4 width
        // less one margin on each side.
        mainTable.setLockedWidth(true);
        mainTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        // retrieves portrait if it exists and adds to character sheet
        try {
            Bitmap b = getPortrait();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG encoding is lossless, and iText reads the bytes back as an image.
            b.compress(Bitmap.CompressFormat.PNG, 100 /* ignored for PNG */, stream);
            byte[] streamedByteArray = stream.toByteArray();
            Image portrait = Image.getInstance(streamedByteArray);
            // The true flag makes iText scale the image to fit the cell.
            PdfPCell picture = new PdfPCell(portrait, true);
            picture.setBorderWidth(0);
            mainTable.addCell(picture);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (UnsatisfiedLinkError e){
            e.printStackTrace();
        }

        // Add out table RP
        PDFTableRPDetails tableRP = new PDFTableRPDetails(mainActivity, exportBundle);
        mainTable.addCell(tableRP.getTableRP());

        // Add the outer table to the document
        document.add(mainTable);

        float[] widths2 = {20, 1, 20};
        // Widths of 20:1:20 give two equal columns of about 48.8% each, around a gap of about
        // 2.4%.
        mainTable = new PdfPTable(widths2);
        mainTable.setTotalWidth(PageSize.A4.getWidth() - FontsAndHeights.marginSize * 2);
        mainTable.setLockedWidth(true);
        mainTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        PDFTablePsgeOneColumnOne tableColOne = new PDFTablePsgeOneColumnOne(mainActivity, exportBundle);
        PDFTablePageOneColumnTwo tableColTwo = new PDFTablePageOneColumnTwo(mainActivity, exportBundle);

        PdfPCell column1 = cellElements.addNestTableCell(tableColOne.getColumnOne());

        mainTable.addCell(column1);
        PdfPCell column2 = cellElements.getBorderlessCell();

        mainTable.addCell(column2);
        PdfPCell column3 = cellElements.addNestTableCell(tableColTwo.getColumnTwo());

        mainTable.addCell(column3);
        document.add(mainTable);
    }

    private Bitmap getPortrait() throws IOException{
        try {
            if (mainActivity.getCharacterManager().getPortraitFilename() != null) {
                // The portrait is read from the app's private files directory, using the stored
                // file name plus ".jpg".
                File imgFile = new  File(mainActivity.getFilesDir().getPath() + File.separator + mainActivity.getCharacterManager().getPortraitFilename() + ".jpg");
                if(imgFile.exists()){
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // When total memory reads below 1 (under about 1 GB), the image is decoded at
                    // half width and half height, which is a quarter of the pixels.
                    if(getTotalRAM()<1){
                        options.inSampleSize = 2;
                    }
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
                    // The bitmap is scaled to a fixed 208 by 312 pixels, whatever the source
                    // aspect ratio.
                    Bitmap resized = Bitmap.createScaledBitmap(bitmap, 208, 312, true);
                    // BitmapFactory sets outWidth and outHeight to -1 when it cannot decode the
                    // file; in that case, the blank portrait below is used.
                    if(options.outWidth != -1 && options.outHeight != -1) {
                        return resized;
                    }
                }
            }
        }catch (OutOfMemoryError er){
            // Running out of memory while decoding or scaling is reported to the user, and then
            // the code falls back to the blank portrait.
            Toast.makeText(mainActivity, "Your picture file is too large", Toast.LENGTH_LONG).show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // This point is reached whenever no portrait was returned: no file name, no file, a failed
        // decode or a caught error. The finally block closes the asset stream even if decoding
        // throws.
        InputStream blank = mainActivity.getAssets().open("portrait_blank.jpg");
        try {
            return BitmapFactory.decodeStream(blank);
        } finally {
            blank.close();
        }
    }

    public double getTotalRAM() {

        double totRam;
        try {

            // On Linux, the first line of /proc/meminfo is the MemTotal entry, given in kB.
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
            String load = reader.readLine();

            // keep the last number found on the first line
            Matcher matcher = Pattern.compile("(\\d+)").matcher(load);
            String value = "";
            while (matcher.find()) {
                value = matcher.group(1);
            }
            reader.close();
            // Dividing kB by 1024*1024 gives gigabytes; for example, 3145728 kB gives 3.0. A read
            // failure yields 0, which getPortrait treats as low memory.
            totRam = Double.parseDouble(value) / (1024 * 1024);

        } catch (IOException ex) {
            ex.printStackTrace();
            totRam = 0;
        }

        return totRam;
    }

    public int convertDpToPixel(float dp, Activity act){
        Resources resources = act.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Android's baseline density is 160 dpi, so 10 dp at 320 dpi gives 20 px, and the cast
        // drops any fraction.
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }
}
