/*
 * Builds the pet stat block as a PDF on a background thread and then offers it to a PDF viewer.
 * onPreExecute shows a progress dialog on the UI thread, doInBackground runs createPDF, and
 * onPostExecute closes the dialog and reports a failed export. The Activity is held only through a
 * WeakReference, and createPDF stops early if the Activity has already gone. exportFailed is the
 * state they share: it is set in the background and read once the work finishes.
 */
package com.belsatro.pathbuilder.pets.petExport;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lowagie.text.Document;
import com.lowagie.text.FontFactory;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfWriter;
import com.belsatro.pathbuilder.pets.PetControl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class ASyncPetStatBlockExport extends AsyncTask<Void, Void, Void> {
    private ProgressDialog progressDialog;
    private PetControl petControl;
    private WeakReference<Activity> weakActivity;
    /**
     * Set only on DocumentException or IOException. Running out of memory is reported through
     * onProgressUpdate instead, so this flag stays false in that case.
     */
    private boolean exportFailed;

    public ASyncPetStatBlockExport(Activity activity, PetControl petControl){
        this.petControl = petControl;
        this.weakActivity = new WeakReference<>(activity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The last two arguments make the dialog indeterminate and cancelable.
        progressDialog = ProgressDialog.show(weakActivity.get(), "Exporting....",
                null, true, true);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Dismiss can throw if the Activity was destroyed during the export, so that case is
        // ignored.
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            // the window the dialog was attached to is already gone
        }
        Activity activity = weakActivity.get();
        // Shows no toast once the Activity is gone. The early return in createPDF also leaves
        // exportFailed false, so that path is silent too.
        if (exportFailed && activity != null) {
            Toast.makeText(activity, "The PDF could not be created.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        createPDF();
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
        // Reached only through the publishProgress call in the OutOfMemoryError branch, and it
        // runs on the UI thread, where a Toast can be shown.
        Toast.makeText(weakActivity.get(),"Not enough memory available in your device to generate the PDF.  Sorry!", Toast.LENGTH_LONG).show();
    }

    private void createPDF(){
        Activity activity = weakActivity.get();
        if (activity == null) return;
        Document myReport = new Document();
        try {
            // The fixed file name in app-private storage means each export overwrites the previous
            // PDF.
            String fileLocation = weakActivity.get().getFilesDir().getPath() + File.separator + "petstatblock.pdf";
            Log.d("PDFCreator", "PDF Path: " + fileLocation );

            File file = new File(fileLocation);
            // The writer must be bound before open so that the content exportPet adds goes to the
            // file.
            PdfWriter.getInstance(myReport, new FileOutputStream(file));
            myReport.open();

            FontFactory.register("assets/fonts/DroidSans.ttf");
            FontFactory.register("assets/fonts/DroidSans-Bold.ttf");
            PetStatBlockExport petStatBlockExport = new PetStatBlockExport(petControl);
            petStatBlockExport.exportPet(myReport);

        } catch (DocumentException dex) {
            Log.e("PDFCreator", "DocumentException:" + dex);
            exportFailed = true;
            return;
        } catch (IOException ex) {
            Log.e("PDFCreator", "ioException:" + ex);
            exportFailed = true;
            return;
        } catch (OutOfMemoryError outOfMemoryError) {
            publishProgress();
            return;
        }finally {
            // Runs on every path, including the early returns above, so the document is closed
            // before the viewer is launched.
            myReport.close();
        }

        // This runs only after the PDF was written, and it opens the file at this path.
        String sourceFile = weakActivity.get().getFilesDir().getPath() + File.separator + "petstatblock.pdf";
        File file = new File(sourceFile);

        Intent target = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".provider" and must match a configured
        // FileProvider, or getUriForFile throws.
        target.setDataAndType(FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file), "application/pdf");
        // NO_HISTORY keeps the viewer off the back stack, and the grant flags let the chosen app
        // open the private file through the content URI.
        target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        target.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        Intent intent = Intent.createChooser(target, "Open File");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app available to open the PDF
        }
    }
}
