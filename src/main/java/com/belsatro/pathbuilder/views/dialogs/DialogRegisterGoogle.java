/*
 * Registers a username, and optionally an email, for a Google-linked user ID passed in the
 * fragment arguments. register() checks the username first and calls post() only if it passes.
 * post() sends userID, userName and email as JSON to the site's register_g.php endpoint through
 * JSONPoster. The reply goes to decodeJSON. On success it saves the username to the "loginGoogle"
 * preferences, refreshes an open share dialog and closes this one. On failure it shows the
 * server's message in the status line and in a toast.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.export.webService.JSONPoster;
import com.belsatro.pathbuilder.export.webService.JSONReturn;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogRegisterGoogle extends DialogFragment {

	private View rootView;
	private String userID;
	
	private EditText editTextUsername, editTextEmail;
	private LinearLayout buttonRegister;
	private TextView textViewStatus;

	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.dialog_fragment_register_google, container, false);

		// The caller must set arguments holding "userID" before showing the dialog, because
		// getArguments() is used without a null check.
		userID = getArguments().getString("userID");
		
		TextView textViewGoogleAccount = (TextView) rootView.findViewById(R.id.text_view_google_account);
		textViewGoogleAccount.setText("Only your user name will be shown to other users.  Email is optional if you want a build link sent to you after sharing.");
		
		editTextUsername = (EditText) rootView.findViewById(R.id.dialog_login_edit_username);
		editTextEmail = (EditText) rootView.findViewById(R.id.dialog_login_edit_email);

		buttonRegister = (LinearLayout) rootView.findViewById(R.id.dialog_login_button_register);
		buttonRegister.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				register();
			}
		});
		
		textViewStatus = (TextView) rootView.findViewById(R.id.login_register_status);

		final LinearLayout buttonDone = (LinearLayout) rootView.findViewById(R.id.dialog_login_button_done);
		buttonDone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		return rootView;

	}

	
	/**
	 * The checks run in order and stop at the first failure: length first, then characters. For
	 * example "abcde" fails with the too-short message, while "Bob 42" (six characters including
	 * the space) passes and is posted.
	 */
	private void register() {

		
		boolean isValid = true;
		String message = "";
		
		String username = editTextUsername.getText().toString();
		
		if(username.length() < 6) {
			isValid = false;
			message = "User name too short, minimum 6 characters";
		} else {
			if(!isAlphaNumeric(username)) {
				isValid = false;
				message = "Username can only contain letters, numbers and spaces";
			} else {
				// only warns, the registration still goes ahead
				if(username.contains("<") || username.contains(">")) {
					Toast.makeText(ctx(), "Text may not contain the symbols < or >.  Please revise.", Toast.LENGTH_LONG).show();
				}
			}
				
			
		}

		if(isValid) {
			post();
		} else {
			textViewStatus.setText(message);
			Toast.makeText(ctx(), message, Toast.LENGTH_LONG).show();
		}
		

	}

	/**
	 * The pattern accepts only ASCII letters, digits and spaces across the whole string, so
	 * "Bob_42" fails because of the underscore. An empty string matches, but register() has
	 * already rejected that by length.
	 */
	public boolean isAlphaNumeric(String s){
	    String pattern= "^[a-zA-Z0-9 ]*$";
	        if(s.matches(pattern)){
	            return true;
	        }
	        return false;   
	}
	
	private void post() {


		String website = getResources().getString(R.string.website_adddress);
		// The endpoint is the website string resource with "/app/register_g.php" appended, so
		// changing that resource changes where registration is sent.
		String url = website + "/app/register_g.php";
		// The host MainActivity, kept for the reply, which may arrive after this dialog has closed.
		final MainActivity m = (MainActivity) ctx();
		JSONPoster jsonPoster = new JSONPoster(m, url, new JSONReturn() {
			

			@Override
			public void returnJSON(JSONObject jsonObject) {
				
				// A null reply is treated as a server failure and only shows a toast; the dialog
				// is not dismissed, so the user can try again.
				if(jsonObject != null) {
					decodeJSON(jsonObject, m);
				} else {
					Toast.makeText(m, "There was a problem with the server, please try again later.", Toast.LENGTH_LONG).show();
				}
				
			}
		});

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("userID", userID);
			jsonObject.put("userName", editTextUsername.getText().toString());
			// The email is sent as typed, which is an empty string when the user leaves it blank.
			jsonObject.put("email", editTextEmail.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}


		jsonPoster.execute(jsonObject);

	}

	private void decodeJSON(JSONObject jsonObject, MainActivity m) {

		String message = null;
		boolean success = false;
		try {
			// If "message" is missing, the exception skips both reads, leaving message null and
			// success false, so the failure branch runs with a null message. If only "success" is
			// missing, the server's message is still shown, as a failure.
			message = jsonObject.getString("message");
			success = jsonObject.getBoolean("success");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if(success) {


			// The username is read again from the edit text here, so it is whatever the field
			// holds when the reply arrives.
			SharedPreferences.Editor loginPrefs = m.getSharedPreferences("loginGoogle", Activity.MODE_PRIVATE).edit();
			loginPrefs.putString("userName", editTextUsername.getText().toString());
			loginPrefs.apply();

			// Only a dialog currently registered under the "dialogShare" tag is updated, so its
			// sign-in buttons show the new username without reopening it.
			if(m.getSupportFragmentManager().findFragmentByTag("dialogShare") != null) {
				DialogShare dialogShare = (DialogShare) m.getSupportFragmentManager().findFragmentByTag("dialogShare");
				dialogShare.setSignInOutButtons(editTextUsername.getText().toString());
			}

			// Dismissing needs the view and an attached activity. The catch stops an
			// IllegalStateException, thrown when the fragment state does not allow a dismiss, from
			// crashing the reply handler.
			if(rootView != null && (ctx()) != null) {
				try {

					dismiss();
					Toast.makeText(ctx(), message, Toast.LENGTH_LONG).show();
				}catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}

		} else {
			textViewStatus.setText(message);
			Toast.makeText(m, message, Toast.LENGTH_LONG).show();
		}
		
	}

	private Context ctx() {
		return getActivity();
	}
}
