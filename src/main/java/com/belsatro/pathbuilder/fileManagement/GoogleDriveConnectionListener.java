/*
 * Reacts to connection events of a Google Play services API client on behalf of MainActivity. On
 * connect it runs the stream task the activity currently holds, handing it the activity's
 * DataControl. On failure it either starts the library's resolution flow or shows an error dialog.
 * Suspension is only logged, and the listener keeps no state beyond the activity reference it was
 * built with.
 */
package com.belsatro.pathbuilder.fileManagement;

import android.app.Dialog;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.belsatro.pathbuilder.MainActivity;

public class GoogleDriveConnectionListener implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "pathbuilder";
    /**
     * Request code passed to startResolutionForResult; the outcome of the resolution returns to
     * the activity's onActivityResult under this value.
     */
    private static final int REQUEST_CODE_RESOLUTION = 3;

    private MainActivity mainActivity;

    public GoogleDriveConnectionListener(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // The task getter is called twice, once to test and once to run, so it must return the
        // same non-null task both times; a null task is reported on standard output and nothing
        // runs.
        if(mainActivity.getInterfaceStreamTask() != null){
            mainActivity.getInterfaceStreamTask().execute(mainActivity.getDataControl());
        } else {
            System.out.println("found null stream task");
        }

    }

    // Called when the API client is temporarily in a disconnected state.
    @Override
    public void onConnectionSuspended(int cause) {
        Log.i(TAG, "GoogleApiClient connection suspended");
    }

    // Called when the API client is trying to connect but failed.
    // Starts the resolution if one is available.
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        System.out.println("connection failed");
        Log.i(TAG, "GoogleApiClient connection failed: " + result.toString());
        // Without a resolution, the library's localized error dialog for the code is shown with
        // request code 0; getErrorDialog can return null, hence the check before show.
        if (!result.hasResolution()) {
            // Show a localized error dialog.
            Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(mainActivity, result.getErrorCode(), 0);
            if (errorDialog != null) {
                errorDialog.show();
            }
            return;
        }

        try {
            result.startResolutionForResult(mainActivity, REQUEST_CODE_RESOLUTION);
        } catch (IntentSender.SendIntentException e) {
            Log.e(TAG, "Exception while starting resolution activity", e);
        }


    }





}
