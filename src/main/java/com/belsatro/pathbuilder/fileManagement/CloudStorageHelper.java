/*
 * Backs up local app files to the Google Drive appDataFolder, restores them from there, and
 * handles login and account deletion against the app's web service. Drive calls run through
 * Tasks.call on a single background thread. Their success and failure listeners then update
 * MainActivity's progress overlay, toasts and restore list. Uploads and restores are sequential
 * queues held in fields: the head item is processed, removed on success, and the success listener
 * starts the next one, so only one transfer runs at a time and a failure stops the chain. Login
 * and account deletion post a JSON body with JSONPoster and handle the reply in a JSONReturn
 * callback.
 */
package com.belsatro.pathbuilder.fileManagement;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.export.webService.JSONPoster;
import com.belsatro.pathbuilder.export.webService.JSONReturn;
import com.belsatro.pathbuilder.views.dialogs.DialogRegisterGoogle;
import com.belsatro.pathbuilder.views.dialogs.DialogShare;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.CharacterData;

/**
 * A utility for performing read/write operations on Drive files via the REST API.
 */
public class CloudStorageHelper {

    /**
     * A single thread means Drive requests run one at a time, in the order they were submitted,
     * and off the UI thread.
     */
    private final Executor mExecutor = Executors.newSingleThreadExecutor();
    public Gson mGson;
    private final Drive mDriveService;
    private MainActivity mainActivity;
    /**
     * Upload queue shared by uploadFiles, createFile and its listeners. Index 0 is always the file
     * currently being sent.
     */
    private List<GoogleDriveSequenceObject> listFilesToBeUploaded = new ArrayList<>();
    /**
     * Restore queue. restoreFiles replaces it with the caller's own list object.
     */
    private List<File> listFilesToBeRestored = new ArrayList<>();
    /**
     * One-based number shown in "Backing up save file N". It is reset to 1 when a queue starts and
     * increased before each following upload.
     */
    private int saveFileBackupCount = 1;


    /**
     * Creates a new helper that assists with Google Drive REST API calls off the UI thread.
     *
     * @param mainActivity activity used for UI feedback and local file access
     * @param driveService google drive API service
     */
    public CloudStorageHelper(MainActivity mainActivity, Drive driveService) {
        this.mainActivity = mainActivity;
        mDriveService = driveService;
        mGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }


    /**
     * The caller's files are queued right away, but the custom-data files are added only when the
     * follow-on action runs, so save files come first. For example, two builds plus
     * custom_armor=true gives the queue [build1, build2, custom_armor.xml]. Calling this again
     * before that action has run appends the caller's list a second time and replaces the stored
     * action.
     */
    public void uploadFiles(List<GoogleDriveSequenceObject> listFiles, boolean custom_equipment, boolean custom_weapons, boolean custom_armor, boolean custom_spells, boolean custom_races){
        listFilesToBeUploaded.addAll(listFiles);
        // The action is stored on MainActivity, and nothing is uploaded until MainActivity calls
        // its doAction.
        mainActivity.signInFollowOnAction = new FollowOnAction() {
            @Override
            public void doAction(MainActivity mainActivity) {
                if (custom_equipment){
                    GoogleDriveSequenceObject temp = new GoogleDriveSequenceObject("custom_equipment.xml");
                    listFilesToBeUploaded.add(temp);
                }
                if (custom_weapons){
                    GoogleDriveSequenceObject temp = new GoogleDriveSequenceObject("custom_weapons.xml");
                    listFilesToBeUploaded.add(temp);
                }
                if (custom_armor){
                    GoogleDriveSequenceObject temp = new GoogleDriveSequenceObject("custom_armor.xml");
                    listFilesToBeUploaded.add(temp);
                }
                if (custom_spells){
                    GoogleDriveSequenceObject temp = new GoogleDriveSequenceObject("custom_spells.xml");
                    listFilesToBeUploaded.add(temp);
                }
                if (custom_races){
                    GoogleDriveSequenceObject temp = new GoogleDriveSequenceObject("data_custom_races.xml");
                    listFilesToBeUploaded.add(temp);
                }
                // createFile reads index 0 without checking, so the chain is started only when
                // something is queued. With an empty queue no overlay is shown.
                if (listFilesToBeUploaded.size()>0){
                    mainActivity.showProgressLayout("Backing up files");
                    saveFileBackupCount = 1;
                    createFile();
                }
            }
        };
        mainActivity.requestSignIn();
    }

    /**
     * Returns the current local time in the same "yyyy-MM-dd HH:mm:ss" pattern that CharacterSaver
     * uses.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }


    /**
     * Lists the files in appDataFolder with their id, name, both property maps and modified time,
     * then hands the result to MainActivity for the restore choice. Only the single page that
     * list() returns is passed on. The progress dialog is hidden on both success and failure.
     */
    public void fetchFileMetadata() {

        Tasks.call(mExecutor, new Callable<FileList>() {
            @Override
            public FileList call() throws Exception {

                return mDriveService.files().list().setSpaces("appDataFolder").setFields("nextPageToken, files(id, name, appProperties, properties, modifiedTime)").execute();
            }
        })
                .addOnSuccessListener(new OnSuccessListener<FileList>() {
                    @Override
                    public void onSuccess(FileList result) {
                        mainActivity.hideProgressDialog();
                        mainActivity.setRestoreFileList(result);


                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e(Constants.TAG, "Unable to query files.", e);
                        mainActivity.hideProgressDialog();
                        // On failure an empty list is passed, so setRestoreFileList still receives
                        // a list rather than nothing.
                        FileList nullFiles = new FileList().setFiles(new ArrayList<File>());
                        mainActivity.setRestoreFileList(nullFiles);
                        try{
                            Toast.makeText(mainActivity, "Unable to connect to cloud", Toast.LENGTH_LONG).show();
                        } catch (Exception ee){
                            ee.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uploads the head of listFilesToBeUploaded. It reads the local file of the same name from the
     * files directory and creates a new Drive file in appDataFolder. The object's map is stored as
     * the Drive file's "properties", which getFileContents later reads back. Each call creates a
     * new file, so uploading the same name twice leaves two Drive files with that name.
     */
    public void createFile() {
        Tasks.call(mExecutor, new Callable<File>() {


            @Override
            public File call() throws IOException {
                GoogleDriveSequenceObject obj = listFilesToBeUploaded.get(0);
                Log.e("TAG", "creating filename " + obj.getFileName());
                // getFileAsString returns "" when the local file can't be read, so such a file is
                // uploaded with empty contents.
                String fileContents = getFileAsString(obj.getFileName());
                // Create a File containing any metadata changes.
                File metadata = new File()
                        .setParents(Collections.singletonList("appDataFolder"))
                        .setMimeType("text/plain")
                        .setProperties(obj.getAppProperties())
                        .setName(obj.getFileName());
                for (String key: obj.getAppProperties().keySet()
                     ) {
                    Log.e(Constants.TAG, key + ": " + obj.getAppProperties().get(key));
                }

                ByteArrayContent contentStream = ByteArrayContent.fromString("text/plain", fileContents);

                File googleFile = mDriveService.files().create(metadata, contentStream).execute();
                // A null result becomes an IOException, so it reaches the failure listener instead
                // of the success path.
                if (googleFile == null) {
                    throw new IOException("Null result when requesting file creation.");
                }
                return googleFile;
            }
        })
                .addOnSuccessListener(new OnSuccessListener<File>() {
                    @Override
                    public void onSuccess(File googleFile) {
                        Log.e("TAG", "file created: " + googleFile.getName());
                        // These five names are the custom-data files. Any other name is counted as
                        // a save file and numbered with saveFileBackupCount.
                        if (googleFile.getName().equals("custom_equipment.xml") || googleFile.getName().equals("custom_armor.xml") || googleFile.getName().equals("custom_weapons.xml") || googleFile.getName().equals("custom_spells.xml") || googleFile.getName().equals("data_custom_races.xml")){
                            mainActivity.setProgressMessage("Backing up custom data");
                        } else {
                            try{
                                mainActivity.setProgressMessage("Backing up save file " + saveFileBackupCount);

                            } catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                        // Removes the head only after it has been uploaded. Starting the next
                        // createFile from this listener keeps uploads strictly one after another.
                        listFilesToBeUploaded.remove(listFilesToBeUploaded.get(0));
                        if (listFilesToBeUploaded.size()>0){
                            saveFileBackupCount++;
                            createFile();
                        } else {
                            mainActivity.hideProgressDialog();
                            Toast.makeText(mainActivity, "All selected files have been backed up", Toast.LENGTH_LONG).show();
                        }

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // On failure the head and the rest of the queue stay in
                        // listFilesToBeUploaded, and no further upload is started.
                        Log.e(Constants.TAG, "Couldn't create file.", e);
                        try{
                            Toast.makeText(mainActivity, "Unable to save file to cloud", Toast.LENGTH_LONG).show();
                        } catch (Exception ee){
                            ee.printStackTrace();
                        }
                        checkInternet();
                    }
                });
    }

    /**
     * The caller's list is kept, not copied, so the removals during the restore change the
     * caller's list. An empty list requests nothing and hides the overlay again.
     */
    public void restoreFiles(List<File> restoreFiles){
        // The overlay is shown before the size check, which is why the empty case has to hide it
        // again.
        mainActivity.showProgressLayout("Requesting files from google drive. Please wait.");
        listFilesToBeRestored = restoreFiles;
        if (listFilesToBeRestored.size() > 0){
            getFileContents(listFilesToBeRestored.get(0));
        } else {
            mainActivity.hideProgressDialog();
        }

    }


    /**
     * Downloads one Drive file as text, writes it over the local file of the same name, and then
     * moves on to the next queued file. Both reading here and writing with getBytes use the
     * platform default charset. Reading line by line turns "\r\n" into "\n" and adds a final "\n"
     * if the file had none.
     */
    public void getFileContents(final File file) {


        Tasks.call(mExecutor, new Callable<String>() {
            @Override
            public String call() throws IOException {
                // readLine drops line endings, so each line gets its "\n" back.
                InputStream contents = mDriveService.files().get(file.getId()).executeMediaAsInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(contents));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line).append("\n");
                }
                String returnString =  stringBuilder.toString();
                contents.close();
                reader.close();
                return returnString;
            }
        })
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String fileContents) {
                        // Custom-data files are only written to disk. Any other name is treated as
                        // a save file, and its properties are also copied into preferences.
                        if (file.getName().equals("custom_equipment.xml") || file.getName().equals("custom_armor.xml") || file.getName().equals("custom_weapons.xml") || file.getName().equals("custom_spells.xml") || file.getName().equals("data_custom_races.xml")){
                            mainActivity.setProgressMessage("Restoring custom data");
                        } else {
                            // The save file's properties go into a SharedPreferences file named
                            // after the Drive file. An empty or missing buildID is stored as -1
                            // (not shared).
                            String buildName = file.getProperties().get("buildName");
                            String favoredClass = file.getProperties().get("favoredClass");
                            String dateCreated = file.getProperties().get("dateCreated");
                            String buildID = file.getProperties().get("buildID");
                            // Backups that have no buildTags property are stored with an empty
                            // tags string.
                            String buildTags = "";
                            if (file.getProperties().containsKey("buildTags")){
                                Log.w(Constants.TAG, "BUILD TAGS FOUND");
                                buildTags = file.getProperties().get("buildTags");
                            } else {
                                Log.w(Constants.TAG, "BUILD TAGS not found");
                            }
                            mainActivity.setProgressMessage("Restoring " + buildName);
                            // The preferences file shares the Drive file's name. For example, a
                            // save "abc.xml" gets preferences "abc.xml" holding buildName,
                            // favoredClass, dateCreated, buildID and buildTags.
                            SharedPreferences.Editor editor = mainActivity.getSharedPreferences(file.getName(), mainActivity.MODE_PRIVATE).edit();
                            editor.putString("buildName", buildName);
                            editor.putString("favoredClass", favoredClass);
                            editor.putString("dateCreated", dateCreated);
                            editor.putInt("buildID", buildID == null || buildID.isEmpty() ? -1 : Integer.parseInt(buildID));
                            editor.putString("buildTags", buildTags);
                            editor.apply();
                        }

                        // Any local copy is deleted and the file is written fresh. Write errors
                        // are only printed, and the restore still goes on to the next file.
                        java.io.File myFile = new java.io.File(mainActivity.getFilesDir(), file.getName());
                        myFile.delete();
                        myFile = new java.io.File(mainActivity.getFilesDir(), file.getName());
                        try {
                            FileOutputStream fos = new FileOutputStream(myFile, false);
                            fos.write(fileContents.getBytes());
                            fos.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // This removes the file from the caller's list too, since the list is
                        // shared. The next head is then requested from this listener, one download
                        // at a time.
                        listFilesToBeRestored.remove(file);
                        if (listFilesToBeRestored.size() > 0){
                            getFileContents(listFilesToBeRestored.get(0));
                        } else {
                            mainActivity.hideProgressDialog();
                            // After the last file, the saved build data and the list view are
                            // reloaded so restored builds appear.
                            mainActivity.guiUpdater.setLoadBuildDataAndListView();
                        }

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // A failed download ends the restore. That file and every file after it
                        // stay in listFilesToBeRestored.
                        Log.e(Constants.TAG, "Couldn't read file.", e);
                        try{
                            Toast.makeText(mainActivity, "Unable to open character file!", Toast.LENGTH_LONG).show();
                            mainActivity.hideProgressDialog();
                        } catch (Exception ee){
                            ee.printStackTrace();
                        }

                    }
                });
    }


    /**
     * Updates the file identified by {@code fileID} with the given {@code fileName}, {@code
     * contentsUpdated} and {@code appProperties}.
     */
    public void updateFile(final String fileID, final String fileName, final String contentsUpdated, final Map<String, String> appProperties) {
        // Unlike createFile, this writes the map to the Drive file's appProperties, not its
        // properties. It also renames the file and replaces its content as text/plain. The result
        // is only logged.
        Tasks.call(mExecutor, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Create a File containing any metadata changes.
                File metadata = new File()
                        .setAppProperties(appProperties)
                        .setName(fileName);
                ByteArrayContent contentStream = ByteArrayContent.fromString("text/plain", contentsUpdated);


                mDriveService.files().update(fileID, metadata, contentStream).execute();



                return null;
            }
        })
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.w(Constants.TAG, " FILE UPDATED");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e(Constants.TAG, " File not updated " + e.getMessage());
                        e.printStackTrace();

                    }
                });
    }

    /**
     * Posts {"userID": userID} to the delete-account endpoint. A reply with success=true shows a
     * toast and signs out, success=false shows a failure toast, and a null reply means the server
     * could not be reached. A reply without "success" throws JSONException, which is only printed.
     */
    public void deleteAccount(final String userID) {
        JSONReturn jsonReturn = new JSONReturn() {
            @Override
            public void returnJSON(JSONObject object) {
                if (object != null){
                    try {
                        boolean success = object.getBoolean("success");
                        if (success){
                            Toast.makeText(mainActivity, "Account successfully removed from database", Toast.LENGTH_LONG).show();
                            signOut();
                        } else {
                            Toast.makeText(mainActivity, "Unable to remove from database.  If the problem persists please submit a bug report.", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(mainActivity, "Could not proceed due to a problem with the server. Please try again later.", Toast.LENGTH_LONG).show();
                }
            }
        };
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userID", userID);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
        // The endpoint is the website address from the string resources followed by a fixed path.
        String address = mainActivity.getResources().getString(R.string.website_adddress) + "/app/delete_account_g.php";
        new JSONPoster(mainActivity, address, jsonReturn).execute(jsonObject);
    }

    /**
     * Signs out through MainActivity and drops the stored account. Only "userName" is removed from
     * the "loginGoogle" preferences.
     */
    public void signOut() {
        mainActivity.signOut();
        mainActivity.googleSignInAccount = null;

        SharedPreferences.Editor editor = mainActivity.getSharedPreferences("loginGoogle", mainActivity.MODE_PRIVATE).edit();
        editor.remove("userName");
        editor.apply();
    }

    /**
     * Sends the signed-in account's id to the login endpoint. If googleSignInAccount is null,
     * getId throws, the generic catch prints it, and the request is still sent without a userID.
     */
    public void login() {
        JSONReturn jsonReturn = new JSONReturn() {
            @Override
            public void returnJSON(JSONObject object) {
                if (object != null){
                    try {
                        // loggedIn=true saves userName to "loginGoogle" and updates the share
                        // dialog's buttons. loggedIn=false logs the server's message and opens the
                        // registration dialog with the account id. Opening that dialog can throw
                        // IllegalStateException, which is only printed.
                        boolean loggedIn = object.getBoolean("loggedIn");
                        if (loggedIn){
                            String userName = object.getString("userName");
                            SharedPreferences.Editor editor = mainActivity.getSharedPreferences("loginGoogle", mainActivity.MODE_PRIVATE).edit();
                            editor.putString("userName", userName);
                            editor.apply();
                            Toast.makeText(mainActivity, "Successfully logged in", Toast.LENGTH_LONG).show();
                            updateUI(userName);
                        } else {
                            String message = object.getString("message");
                            Log.w(Constants.TAG, message);
                            try {
                                DialogRegisterGoogle dialogRegisterGoogle = new DialogRegisterGoogle();
                                Bundle data = new Bundle();
                                data.putString("userID", mainActivity.googleSignInAccount.getId());
                                dialogRegisterGoogle.setArguments(data);
                                mainActivity.openDialogFragment(dialogRegisterGoogle, "dialogRegisterGoogle");
                            } catch (IllegalStateException e){
                                e.printStackTrace();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(mainActivity, "Could not log you in due to a problem with the server. Please try again later.", Toast.LENGTH_LONG).show();
                }
            }
        };
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userID", mainActivity.googleSignInAccount.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
        String address = mainActivity.getResources().getString(R.string.website_adddress) + "/app/login_g.php";
        new JSONPoster(mainActivity, address, jsonReturn).execute(jsonObject);
    }

    /**
     * Does nothing unless a fragment tagged "dialogShare" is currently attached.
     */
    public void updateUI(String signInText) {
        Fragment frag = mainActivity.getSupportFragmentManager().findFragmentByTag("dialogShare");
        if (frag != null){
            DialogShare dialogShare = (DialogShare)frag;
            dialogShare.setSignInOutButtons(signInText);
        }
    }

    /**
     * On the background thread, lists the appDataFolder files and deletes them one by one. If any
     * delete throws, the loop stops and the failure listener runs, and files already deleted stay
     * deleted.
     */
    public void deleteAllFiles() {
        mainActivity.showProgressLayout("Deleting all files from app data folder");
        Tasks.call(mExecutor, new Callable<FileList>() {
            @Override
            public FileList call() throws Exception {
                FileList result = mDriveService.files().list().setSpaces("appDataFolder").setFields("nextPageToken, files(id, name, appProperties, properties, modifiedTime)").execute();
                for (File f: result.getFiles()
                     ) {
                    mDriveService.files().delete(f.getId()).execute();
                }
                return result;
            }
        })
                .addOnSuccessListener(new OnSuccessListener<FileList>() {
                    @Override
                    public void onSuccess(FileList result) {
                        mainActivity.hideProgressDialog();
                        try{
                            Toast.makeText(mainActivity, "Deleted all files!", Toast.LENGTH_LONG).show();
                        } catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e(Constants.TAG, "Unable to query files.", e);
                        mainActivity.hideProgressDialog();
                        try{
                            Toast.makeText(mainActivity, "Unable to delete files!", Toast.LENGTH_LONG).show();
                        } catch (Exception ee){
                            ee.printStackTrace();
                        }
                    }
                });
    }

    private void checkInternet() {
        try{
            ConnectivityManager cm = (ConnectivityManager) mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) { // connected to the internet
                if (activeNetwork.isConnected()) {
                }
            }
        }  catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Builds the path as files directory + "/" + fileName. Any read error is printed and gives "".
     */
    public String getFileAsString(String fileName){
        String fileString = "";
        try {
            fileString = getStringFromFile(mainActivity.getFilesDir() + "/" + fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileString;
    }

    /**
     * Throws if the file is missing. The stream is closed after a successful read.
     */
    public static String getStringFromFile (String filePath) throws Exception {
        java.io.File fl = new java.io.File(filePath);
        FileInputStream fin = new FileInputStream(fl);
        String ret = convertStreamToString(fin);
        //Make sure you close all streams.
        fin.close();
        return ret;
    }

    /**
     * Reads with the platform default charset and adds "\n" after every line. For example,
     * "a\r\nb" becomes "a\nb\n". Closing the reader also closes the given stream.
     */
    public static String convertStreamToString(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    public void saveFile(CharacterData build, boolean updateDriveFile){
    }



}
