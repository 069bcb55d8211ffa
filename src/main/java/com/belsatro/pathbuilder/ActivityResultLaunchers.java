/*
 * Two launchers turn activity results into app actions. The sign-in launcher hands the returned
 * intent to MainActivity.handleSignInResult without checking the result code. The picture launcher
 * reads the chosen image, decodes it to a bitmap, saves it through MainActivity.saveImage,
 * refreshes the stats page portrait when that page exists, and then auto-saves. Callers start
 * these flows by launching intents through the two public fields.
 */
package com.belsatro.pathbuilder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.InputStream;

/**
 * The activity's result launchers. They are registered while MainActivity is constructed, before
 * it is started. The sign-in result goes to MainActivity.handleSignInResult; a picked portrait is
 * saved under the picked file's name and shown on the stats page.
 */
public class ActivityResultLaunchers {

    public ActivityResultLauncher<Intent> launchActivityForGoogleSignIn;
    public ActivityResultLauncher<Intent> launchActivityForPictureRequest;

    public ActivityResultLaunchers(final MainActivity mainActivity) {
        // The returned intent is passed on even when the user cancels, so handleSignInResult may
        // receive a null intent or a failed result.
        launchActivityForGoogleSignIn = mainActivity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        mainActivity.handleSignInResult(result.getData());
                    }
                });

        launchActivityForPictureRequest = mainActivity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled picker, or a result without a content URI, ends here and
                        // leaves the stored portrait as it was.
                        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null
                                || result.getData().getData() == null) {
                            return;
                        }
                        Uri uri = result.getData().getData();
                        try {
                            // The stream is closed right after decoding, because the decoded
                            // bitmap holds its own pixels and no longer needs it.
                            InputStream inputStream = mainActivity.getContentResolver().openInputStream(uri);
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            // decodeStream returns null for data it cannot read as an image, and
                            // nothing is saved then.
                            if (bitmap == null) {
                                return;
                            }
                            // The bitmap is recycled straight after this call, so saveImage must
                            // be done with it before it returns.
                            mainActivity.saveImage(mainActivity.getFileName(uri), bitmap);
                            bitmap.recycle();
                            // The stats page may not have been built yet, and then the refresh is
                            // skipped; the image file is saved either way.
                            if (mainActivity.viewControl != null && mainActivity.viewControl.getStatsFragment() != null) {
                                mainActivity.viewControl.getStatsFragment().setPortrait();
                            }
                            // This runs only after the image was saved, since an exception above
                            // jumps straight to the catch.
                            mainActivity.autoSave();
                        } catch (Exception e) {
                            // Any failure while opening, decoding or saving is logged, and the
                            // picked image is dropped.
                            Log.e(Constants.TAG, "Portrait could not be read", e);
                        }
                    }
                });
    }
}
