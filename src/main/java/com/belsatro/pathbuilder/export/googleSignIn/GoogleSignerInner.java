/*
 * Wraps Google Sign-In for one activity. The constructor builds a GoogleApiClient, auto-managed by
 * the activity, whose options request email and an ID token for the server client id.
 * handleSignInResult takes the result and, on success, keeps the account. It then either posts the
 * account id to the site login endpoint, when no userName is saved in the "loginGoogle"
 * preferences, or refreshes the share dialog with the saved name. signOut clears both the account
 * and the saved name, then updates the dialog once Google confirms.
 */
package com.belsatro.pathbuilder.export.googleSignIn;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.export.webService.JSONPoster;
import com.belsatro.pathbuilder.export.webService.JSONReturn;
import com.belsatro.pathbuilder.views.dialogs.DialogShare;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * responsible for googles third party login services
 */
public class GoogleSignerInner implements GoogleApiClient.OnConnectionFailedListener
{
	// Google object for client interactions
	public  GoogleApiClient mGoogleApiClient;
	/**
	 * Built once in the constructor and passed to the client's sign-in API.
	 */
	private GoogleSignInOptions gso;
	private FragmentActivity activity;

	/**
	 * Null until a successful result arrives, and null again after signOut. login reads its id, so
	 * it must only run after this is set.
	 */
	public GoogleSignInAccount googleSignInAccount;

	public GoogleSignerInner(FragmentActivity activity)
	{

		this.activity = activity;

		// Configure sign-in to request the user's ID, email address, and basic
		// profile. ID and basic profile are included in DEFAULT_SIGN_IN.
		gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestIdToken(activity.getString(R.string.server_client_id)).build();

		// Build a GoogleApiClient with access to the Google Sign-In API and the
		// options specified by gso.
		mGoogleApiClient = new GoogleApiClient.Builder(activity).enableAutoManage(activity, this).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();

	}

	public void handleSignInResult(GoogleSignInResult result)
	{
		Log.d(Constants.TAG, "handleSignInResult:" + result.isSuccess());
		if(result.isSuccess())
		{
			// Signed in successfully, show authenticated UI.
			googleSignInAccount = result.getSignInAccount();
			String id = googleSignInAccount.getId();
			Log.w(Constants.TAG, "id  is: " + id + "");

			Log.w(Constants.TAG, "signed in as: " + googleSignInAccount.getDisplayName());

			// This preferences file and its "userName" key are the same ones signOut clears. A
			// saved name skips the server login.
			SharedPreferences userPreferences = activity.getSharedPreferences("loginGoogle", Context.MODE_PRIVATE);
			String       userName        = userPreferences.getString("userName", null);

			if(userName == null)
			{
				login();
			}
			else
			{
				updateUI(userName);
			}
		}
		else
		{
			// A failed result shows the signed-out state by passing null.
			updateUI(null);
		}
	}

	public void signOut()
	{
		googleSignInAccount = null;
		SharedPreferences        preferencesPaizo = activity.getSharedPreferences("loginGoogle", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor           = preferencesPaizo.edit();
		// removes the stored userName
		editor.remove("userName");
		// The saved name is cleared before the Google sign-out request is sent.
		editor.apply();

		Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>()
		{

			@Override
			public void onResult(Status status)
			{
				// Runs only after Google reports the sign-out result, whatever the status, so the
				// dialog changes after the request finishes.
				updateUI(null);
			}
		});
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult)
	{
		// An unresolvable error has occurred and Google APIs (including Sign-In) will not
		// be available.
		Log.d(Constants.TAG, "onConnectionFailed:" + connectionResult);
	}

	/**
	 * Looks up the dialog by the tag "dialogShare" and does nothing if it is not shown. A null
	 * userName means signed out.
	 */
	public void updateUI(String userName)
	{
		Fragment fragmentUser = activity.getSupportFragmentManager().findFragmentByTag("dialogShare");
		if(fragmentUser != null)
		{
			((DialogShare) fragmentUser).setSignInOutButtons(userName);
		}
	}

	private void login()
	{
		JSONReturn jsonReturn = new JSONReturn()
		{
			@Override
			public void returnJSON(JSONObject object)
			{

			}
		};

		JSONObject jsonObject = new JSONObject();
		// If building the body fails, the exception is printed and the request is still sent with
		// whatever the object holds.
		try
		{
			jsonObject.put("userID", googleSignInAccount.getId());
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		// Posts {"userID": id} to login_g.php under the site address from resources.
		new JSONPoster(activity, activity.getResources().getString(R.string.website_adddress) + "/app/login_g.php", jsonReturn).execute(jsonObject);
	}

	public void signIn()
	{
	}
}
