/*
 * Reads files from the activity's internal files directory back as text. getFileAsString builds
 * the path, getStringFromFile opens the file, and convertStreamToString reads it line by line. It
 * also holds a Drive result callback that, given opened file contents, reads them byte by byte
 * into a string.
 */
package com.belsatro.pathbuilder.fileManagement;

import android.app.ProgressDialog;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.Metadata;
import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.MainActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class GoogleDriveTasker {

    private MainActivity mainActivity;

    private ProgressDialog progressDialog;

    private List<GoogleDriveSequenceObject> listFilesToBeUploaded = new ArrayList<>();
    private List<Metadata> listFilesToBeDownloaded = new ArrayList<>();


    public GoogleDriveTasker(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }



    //----------------------------------------------------------------------------------


    public void writeNewFile(final GoogleDriveSequenceObject googleDriveSequenceObject, final DataControl dataControl) {
    }




    //----------------------------------------------------------------------------

    public void clearGoogleDrive(){
    }




    //------------------------------------------------------------------------------------

    private void deleteExistingFile(String fileName) {
    }

    //-----------------------------------------------------------------------------------------

    private void downloadFile(DriveApi.MetadataBufferResult result, com.google.android.gms.drive.Metadata metadata){
    }

    //-----------------------------------------------------------------------------------------

    public void restoreFiles(List<String> files){
    }

    //------------------------------------------------------------------------------------------------



    public String getFileAsString(String fileName){

        try{
            // The name is appended to the files directory after a slash, so "build.xml" maps to
            // <filesDir>/build.xml; a name holding a slash reaches into a subfolder.
            return getStringFromFile(mainActivity.getFilesDir() + "/"+fileName);
        } catch (Exception exception){
            // Any failure, including a missing file, is printed and turned into an empty string,
            // so a caller cannot tell a missing file from an empty one.
            exception.printStackTrace();
            return "";
        }



    }

    //----------------------------------------------------------------------------------------


    public static String getStringFromFile (String filePath) throws Exception {
        File fl = new File(filePath);
        // Throws FileNotFoundException when the path does not exist or cannot be opened, which
        // getFileAsString absorbs.
        FileInputStream fin = new FileInputStream(fl);
        String ret = convertStreamToString(fin);
        //Make sure you close all streams.
        fin.close();
        return ret;
    }

    public static String convertStreamToString(InputStream is) throws Exception {
        // Decodes with the platform default charset, since no charset is given to the reader.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            // readLine strips line endings and a newline is re-added after every line including
            // the last, so "a\r\nb" comes back as "a\nb\n" and an empty stream gives "".
            sb.append(line).append("\n");
        }
        // Closing the reader also closes the stream passed in.
        reader.close();
        return sb.toString();
    }






    //--------------------------------------------------------------------------------------------------

    ResultCallback<DriveApi.DriveContentsResult> contentsOpenedCallback =
            new ResultCallback<DriveApi.DriveContentsResult>() {
                @Override
                public void onResult(DriveApi.DriveContentsResult result) {
                    // A failed open returns without reading anything.
                    if (!result.getStatus().isSuccess()) {

                        return;
                    }

                    final InputStream inputStream = result.getDriveContents().getInputStream();
                    int b;
                    String fileResult="";
                    char c;

                    try {
                        while ((b = inputStream.read()) != -1) {
                            // Each byte becomes the char of the same value, 0 to 255, so a
                            // character stored in several bytes yields several chars.
                            c = (char) b;
                            fileResult += Character.toString(c);
                        }
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            };








}
