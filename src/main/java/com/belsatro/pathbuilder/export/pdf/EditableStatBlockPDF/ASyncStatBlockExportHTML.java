/*
 * Builds an HTML stat block for a character off the main thread, writes it to statblock.html in
 * the app's private files directory, and then asks the user to pick an app to view it.
 * onPreExecute shows a progress dialog, and doInBackground generates the stat block data from the
 * export bundle, writes the file and launches the viewer. onPostExecute then dismisses the dialog.
 * All work is skipped when the activity has been collected or is flagged destroyed.
 */
package com.belsatro.pathbuilder.export.pdf.EditableStatBlockPDF;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lowagie.text.Font;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.SkillReport;
import com.belsatro.pathbuilder.data.dataholders.ExportBundle;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class ASyncStatBlockExportHTML extends AsyncTask<Void, Void, Void> {
    private ProgressDialog progressDialog;
    /**
     * Held weakly so a running export does not keep the activity from being garbage collected.
     */
    private WeakReference<MainActivity> weakActivity;
    private StatBlockInfo statBlockInfo;
    private int levelArrayPos;
    private SkillReport skillReport;
    private boolean includeSpells, includeCompanion;
    private String[] headbandSkill;
    private ExportBundle exportBundle;
    private Font blackText;
    private Font blueLinkText;
    private Font bold;

    public ASyncStatBlockExportHTML(MainActivity mainActivity, ExportBundle exportBundle) {
        weakActivity = new WeakReference<>(mainActivity);

        levelArrayPos = exportBundle.getLevelArrayPos();
        includeSpells = exportBundle.isIncludeSpells();
        includeCompanion = exportBundle.isIncludeCompanion();
        headbandSkill = exportBundle.getHeadbandSkill();
        this.exportBundle = exportBundle;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Shows a dialog with no message that is indeterminate and cancelable, as the last two
        // arguments are true.
        progressDialog = ProgressDialog.show(weakActivity.get(),"Exporting....", null, true, true);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            // the window the dialog was attached to is already gone
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        MainActivity mainActivity = weakActivity.get();
            if(mainActivity != null && !mainActivity.destroyed) {
                // statBlockInfo must be filled in before createHTML runs, because the HTML is
                // built from it.
                statBlockInfo = new StatBlockInfoGenerator().getStatBlockInfo(mainActivity, exportBundle);
                createHTML(mainActivity);
            }



        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
        Toast.makeText(weakActivity.get(), "Not enough memory available in your device to generate the PDF.  Sorry!", Toast.LENGTH_LONG).show();
    }


    private void createHTML(MainActivity mainActivity) {
        StatBlockHTML statBlockHTML = new StatBlockHTML(statBlockInfo);
        try {

            // The file name is fixed, so each export overwrites the previous one.
            String filePath = weakActivity.get().getFilesDir().getPath() + File.separator + "statblock.html";
            File exportHTMLFile = new File(filePath);
            try (FileWriter exportHTMLFileStream = new FileWriter(exportHTMLFile)) {
                exportHTMLFileStream.append(statBlockHTML.getHTML());
                exportHTMLFileStream.flush();
                exportHTMLFileStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // If writing fails, no viewer is launched.
            return;
        }
        // Must be the same path written above, so the viewer opens the file just produced.
        String outputFileName = weakActivity.get().getFilesDir().getPath() + File.separator + "statblock.html";
        File outputFile = new File(outputFileName);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The FileProvider turns the private file into a content URI that other apps can open. The
        // authority, the package name plus ".provider", must match the provider declared for the
        // app.
        intent.setDataAndType(FileProvider.getUriForFile(mainActivity,
                mainActivity.getApplicationContext().getPackageName() +".provider", outputFile), "text/html");
        // Keeps the viewer out of the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // Gives whichever app is chosen temporary access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent chooserIntent = Intent.createChooser(intent, "Open File");
        try{
            // If no app can show HTML, the exception is swallowed and the export ends silently.
            mainActivity.startActivity(chooserIntent);
        }
        catch(ActivityNotFoundException ex){
        }
    }


}
