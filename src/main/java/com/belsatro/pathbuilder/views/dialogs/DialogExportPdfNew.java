/*
 * Previews generated html in a WebView and, on export, prints it to a PDF in the app's files
 * directory, then offers to open it. The html and fileName arguments drive both the preview and
 * the output file. createWebPrintJob prints through PdfPrint at A4 size, 600 dpi and no margins.
 * Its completion callback calls openPdf, which rebuilds the same path, wraps it in a FileProvider
 * URI and launches a chooser. The export button dismisses the dialog straight after starting the
 * job, so openPdf reaches the system only through the stored mainActivity.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.print.PdfPrint;
import android.print.PrintAttributes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;

import java.io.File;

public class DialogExportPdfNew extends DialogFragment {
    private View rootView;
    private MainActivity mainActivity;

    private WebView webView;

    private String html;
    private String fileName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_fragment_export_new, container, false);

        html = getArguments().getString("html");
        fileName = getArguments().getString("fileName");
        webView = (WebView) rootView.findViewById(R.id.webview);

        // A tapped link opens in an external ACTION_VIEW activity instead of inside the preview.
        // Returning true stops the WebView from loading it. A null url falls back to the default
        // handling.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null) {
                    view.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } else {
                    return false;
                }
            }
        });

        mainActivity = (MainActivity) getActivity();

        LinearLayout cancelButton = (LinearLayout) rootView.findViewById(R.id.button_cancel);
        LinearLayout exportButton = (LinearLayout) rootView.findViewById(R.id.button_export);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        exportButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                createWebPrintJob();
                dismiss();
            }
        });

        // The asset base URL lets relative references in the html resolve to files bundled in the
        // app's assets.
        webView.loadDataWithBaseURL("file:///android_asset/",html, "text/html", "utf-8", null);

        return rootView;
    }

    private void createWebPrintJob(){
        String jobName = getString(R.string.app_name);
        // A4 media, 600x600 resolution and zero minimum margins fix the page layout of every
        // exported PDF.
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
        File destination = mainActivity.getFilesDir();
        // Writes to filesDir/fileName. The path built in openPdf must name the same file.
        new PdfPrint(attributes).print(webView.createPrintDocumentAdapter(), destination, fileName, new Runnable() {
            public void run() {
                openPdf();
            }
        });
    }

    private void openPdf(){
        //Open PDF from app
        String pathFile = mainActivity.getFilesDir().getPath() +
                File.separator + fileName;
        File file = new File(pathFile);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".provider", and it must match a declared
        // FileProvider authority, or getUriForFile throws.
        Uri fileURI = FileProvider.getUriForFile(mainActivity,
                mainActivity.getApplicationContext()
                        .getPackageName() + ".provider", file);
        intent.setDataAndType(fileURI, "application/pdf");

        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // The read and write grants let whichever viewer the user picks open the content URI
        // without file permissions of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent intent2 = Intent.createChooser(intent, "Open File");
        try {
            mainActivity.startActivity(intent2);
        } catch (ActivityNotFoundException e) {
            // The toast is posted to the UI thread, whichever thread runs the print callback.
            mainActivity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(mainActivity,
                            "No PDF reader found.  Please install one and try again.",
                            Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
