/*
 * Builds a character-sheet PDF on a background thread, then asks the system to open it in a PDF
 * viewer. onPreExecute shows a progress dialog, and onPostExecute dismisses it. doInBackground
 * writes to an A4 iText document in a fixed order: page one, a forced new page, page two, the
 * overflow section, then the spellbook, companion stat blocks, feats and description, each only
 * when its export bundle flag is set. After a successful write, the file in the app's files
 * directory is shared through a FileProvider URI and offered to a chooser. IO, document and
 * out-of-memory failures return early, so nothing is opened.
 */
package com.belsatro.pathbuilder.export.pdf.EditablePDF;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfWriter;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;
import com.belsatro.pathbuilder.data.dataholders.PetSelection;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.overflowPage.OverflowPage;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.pageOne.PageOne;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.pageTwo.PageTwo;
import com.belsatro.pathbuilder.export.pdf.EditablePDF.spellPage.SpellBookNew;
import com.belsatro.pathbuilder.export.pdf.PDFDescription;
import com.belsatro.pathbuilder.export.pdf.PDFFeatInfo;
import com.belsatro.pathbuilder.pets.petExport.PetStatBlockExport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.List;

@SuppressWarnings("SameReturnValue")
public class ASyncEditablePDFExport extends AsyncTask<Void, Void, Void> {
    /**
     * A weak reference lets the activity be collected if it is destroyed mid-export;
     * doInBackground checks get() for null once at the start and then keeps a strong local
     * reference.
     */
    private WeakReference<MainActivity> weakActivity;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread.
     */
    private ProgressDialog progressDialog;
    private ExportBundle exportBundle;

    public ASyncEditablePDFExport(MainActivity mainActivity, ExportBundle exportBundle) {
        this.weakActivity = new WeakReference<>(mainActivity);
        this.exportBundle = exportBundle;
    }

    /**
     * The dialog is indeterminate and cancelable, so back can dismiss it, but nothing here cancels
     * the task.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        //show a progress bar
        progressDialog = ProgressDialog.show(weakActivity.get(),
                "Exporting....", null, true, true);

    }

    /**
     * Runs on the UI thread after doInBackground returns, including after its early null returns,
     * so the dialog is dismissed on every path.
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            // the window the dialog was attached to is already gone
        }
    }

    /**
     * Runs on the UI thread for each publishProgress call and shows a long low-memory toast with
     * the activity as context.
     */
    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
        Toast.makeText(weakActivity.get(),
                "Not enough RAM available in your device to generate the PDF. " +
                        "Please submit bug report with your exact device name and " +
                        "email so this can be fixed.",
                Toast.LENGTH_LONG).show();

    }

    /**
     * @return always return null
     */
    @Override
    protected Void doInBackground(Void... voids) {
        final MainActivity mainActivity = weakActivity.get();
        // Stops before any file is created when the activity is gone or flagged destroyed.
        if (mainActivity == null || mainActivity.destroyed) {
            return null;
        }
        FileOutputStream fos = null;
        try {
            // PdfWriter must be bound to the document before open(), and content can only be added
            // after open().
            Document document = new Document(PageSize.A4);
            // The output path is the files directory, a separator, then the bundle's file name, so
            // "Hero.pdf" becomes <filesDir>/Hero.pdf, and FileOutputStream overwrites any earlier
            // export of that name.
            String fileName = weakActivity.get().getFilesDir().getPath() + File.separator + exportBundle.getFileName();
            File myFile = new File(fileName);
            fos = new FileOutputStream(myFile);
            PdfWriter writer = PdfWriter.getInstance(document,
                    fos);

            document.open();
            // Registration must come before the page classes are built, because their
            // FontsAndHeights looks fonts up through FontFactory by the "VTCGoblinHand" and
            // "DroidSans" names.
            FontFactory.register("assets/fonts/VTCGoblinHand.ttf");
            FontFactory.register("assets/fonts/DroidSans.ttf");

            PageOne pageOne = new PageOne(mainActivity, exportBundle);
            pageOne.addPageOne(document);
            document.newPage();
            PageTwo pageTwo = new PageTwo(mainActivity, exportBundle);
            pageTwo.addPageTwo(document);
            OverflowPage overflowPage = new OverflowPage(mainActivity, exportBundle);
            overflowPage.addOverflowPageIfRequired(document);
            if (exportBundle.isIncludeSpells()) {
                SpellBookNew spellBook = new SpellBookNew(mainActivity, exportBundle);
                spellBook.addSpellbook(document);
            }
            if (exportBundle.isIncludeCompanion()) {
                // The companion list is read for the bundle's level position; an empty list adds
                // no pages.
                List<PetSelection> petList = mainActivity.getCharacterManager().getListPetSelections(exportBundle.getLevelArrayPos());
                for (PetSelection pet : petList) {
                    // The shared pet control is switched to this pet before each stat block is
                    // built, so each export reads the current pet; this set-then-export order has
                    // to stay inside the loop.
                    mainActivity.getDataControl().setPetControl(exportBundle.getLevelArrayPos(), pet);
                    PetStatBlockExport petPage = new PetStatBlockExport(mainActivity.getDataControl().petControl);
                    petPage.exportPet(document);
                }
            }
            if (exportBundle.isIncludeFeats()) {
                PDFFeatInfo minorFeatInfo = new PDFFeatInfo(mainActivity, exportBundle);
                minorFeatInfo.addSFeats(document);
            }
            if (exportBundle.isIncludeDescription()) {
                PDFDescription description = new PDFDescription(mainActivity, exportBundle);
                description.addDescription(document);
            }
            // close() finishes the PDF, and it has to run before the file is handed to a viewer;
            // on an exception it is skipped and the method returns early.
            document.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } catch (DocumentException de) {
            de.printStackTrace();
            return null;
        } catch (OutOfMemoryError oome) {
            // doInBackground runs off the UI thread, so the toast is posted with runOnUiThread;
            // the stack trace is then printed to standard output.
            mainActivity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(mainActivity, "Not enough RAM available in your device to generate the PDF. " +
                                    "Please submit bug report to help with a solution.",
                            Toast.LENGTH_LONG).show();
                }
            });
            StringWriter errors = new StringWriter();
            oome.printStackTrace(new PrintWriter(errors));
            String errorText = errors.toString();
            System.out.println("Out of memory exception (New method). " + errorText);
            return null;
        } finally {
            // Closes the stream on success and on each failure; fos is still null if the stream
            // was never opened.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }

        // Rebuilds the same path that was just written.
        String fileName = weakActivity.get().getFilesDir().getPath() + File.separator + exportBundle.getFileName();
        File myFile = new File(fileName);
        Intent myIntent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".provider" and must match the app's declared
        // FileProvider authority, or getUriForFile throws.
        Uri uriPath = FileProvider.getUriForFile(mainActivity, mainActivity.getApplicationContext().getPackageName() + ".provider", myFile);
        myIntent.setDataAndType(uriPath, "application/pdf");

        // setFlags replaces all flags, so it comes first, and the two addFlags calls then OR in
        // the URI grants for the receiving viewer.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        myIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        Intent chooser = Intent.createChooser(myIntent, "Open File");
        try {
            mainActivity.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            mainActivity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(mainActivity,
                            "No PDF reader found.  Please install one and try again.",
                            Toast.LENGTH_LONG).show();
                }
            });
        }
        // The result is always null; callers learn nothing about success from it.
        return null;
    }
}
