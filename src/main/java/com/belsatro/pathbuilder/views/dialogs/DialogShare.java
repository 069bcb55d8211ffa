/*
 * Dialog fragment that lets the user share the current character build online, update or remove
 * it, sign in or out, and delete their account. onCreateView reads the stored user name and the
 * build ID, then setSignInOutButtons picks the signed-out or signed-in layout and calls
 * setShareUnshareButtons to choose between Share, Update and Unpublish. Publishing saves the
 * character with deity, homeland and dialects masked, starts a BuildPublisher, then restores those
 * fields in memory. Unpublishing starts a BuildDeleter, resets the build ID to -1 and saves. Both
 * then dismiss the dialog, except when publishing is refused for a custom race.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.SignInButton;
import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.export.webService.BuildDeleter;
import com.belsatro.pathbuilder.export.webService.BuildPublisher;
import com.belsatro.pathbuilder.fileManagement.FollowOnAction;

public class DialogShare extends DialogFragment implements OnClickListener {

	private View rootView;

	private LinearLayout buttonPublish, buttonDone;
	private TextView textViewBuildID;
	
	/**
	 * -1 means the build has not been shared; any value above -1 is shown as the build ID and
	 * turns the publish button into Update.
	 */
	private int buildID = -1;
	/**
	 * Null when no user name is stored, which keeps the dialog in its signed-out layout.
	 */
	private String userName;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.dialog_fragment_share, container,
				false);
        // Read from the private preferences named "loginGoogle"; a missing entry gives null.
        SharedPreferences settings = getActivity().getSharedPreferences("loginGoogle", Context.MODE_PRIVATE);
        userName = settings.getString("userName", null);
        
		buttonPublish = (LinearLayout) rootView.findViewById(R.id.dialog_login_button_publish);
		textViewBuildID = (TextView) rootView.findViewById(R.id.text_view_build_id);
		// Read before setSignInOutButtons runs, so setShareUnshareButtons sees the character's
		// real ID rather than the default -1.
		buildID = ((MainActivity) getActivity()).getDataControl().getCharacterManager().getBuildID();
		Log.w(Constants.TAG, "build id is " + buildID);

		// Must come after buttonPublish and textViewBuildID are looked up, because the
		// share-button setup uses both.
		setSignInOutButtons(userName);

		buttonDone = (LinearLayout) rootView.findViewById(R.id.dialog_login_button_done);

		LinearLayout buttonUnpublish = (LinearLayout) rootView.findViewById(R.id.dialog_login_button_unpublish);
		buttonUnpublish.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				unpublishBuild();
			}
		});

		// Publish goes through the fragment's own onClick, which matches the clicked view against
		// buttonPublish.
		buttonPublish.setOnClickListener(this);

		buttonDone.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				dismiss();
			}
		});

		TextView textDeleteAccount = (TextView) rootView.findViewById(R.id.text_view_delete_account);
		textDeleteAccount.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				checkDelete();
			}
		});
		// Removes the dialog's title bar before the view is handed back.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		return rootView;
	}

	/**
	 * Shows a separate plain Dialog for confirmation; only OK deletes the account through the
	 * activity's cloud storage helper, keyed by the signed-in Google account's ID, while Cancel
	 * just closes it.
	 */
	private void checkDelete() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_ok);
		TextView dialogInfo = (TextView) dialog.findViewById(R.id.dialog_info);
		dialogInfo.setText("Really delete your account from the Pathbuilder database?  You can recreate your account afterwards. Your shared builds will remain in the database.");
		LinearLayout buttonCancel = (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
		buttonCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		LinearLayout buttonOK = (LinearLayout) dialog.findViewById(R.id.dialog_ok);
		TextView buttonText = (TextView) buttonOK.findViewById(R.id.dialog_ok_text_view);
		buttonText.setText("OK");
		buttonOK.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				MainActivity mainActivity = (MainActivity) getActivity();
				mainActivity.cloudStorageHelper.deleteAccount(mainActivity.googleSignInAccount.getId());
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * With shouldRemove true both share buttons are hidden. Otherwise publish is shown: for
	 * buildID 12 the text reads "Build ID: 12", the button says Update and Unpublish appears; for
	 * -1 the text reads "Share Build", the button says Share and Unpublish stays hidden.
	 */
	private void setShareUnshareButtons(boolean shouldRemove) {
		LinearLayout buttonUnpublish = (LinearLayout) rootView.findViewById(R.id.dialog_login_button_unpublish);
		TextView textViewPublish = (TextView) buttonPublish.findViewById(R.id.dialog_login_button_publish_text_view);
		if (shouldRemove) {
			buttonPublish.setVisibility(View.GONE);
			buttonUnpublish.setVisibility(View.GONE);
		} else {
			buttonPublish.setVisibility(View.VISIBLE);
			if (buildID > -1) {
				textViewBuildID.setText("Build ID: " + Integer.toString(buildID));
				textViewPublish.setText("Update");
				buttonUnpublish.setVisibility(View.VISIBLE);
			} else {
                textViewBuildID.setText("Share Build");
                textViewPublish.setText("Share");
				buttonUnpublish.setVisibility(View.GONE);
			}
		}
	}

    /**
     * Sets the buttons to sign in or sign out as appropriate.
     *
     * @param account The signed-in user name, or null.
     */
	public void setSignInOutButtons(String account) {
        TextView textViewDeleteAccount = (TextView) rootView.findViewById(R.id.text_view_delete_account);
        TextView textViewSignedIn = (TextView) rootView.findViewById(R.id.text_view_signed_in);
		SignInButton buttonSignIn = (SignInButton) rootView.findViewById(R.id.sign_in_button);
		buttonSignIn.setSize(SignInButton.SIZE_STANDARD);
        LinearLayout buttonSignOut = (LinearLayout) rootView.findViewById(R.id.button_sign_out);
        final MainActivity mainActivity = (MainActivity) getActivity();

        // Either no Google account in the activity or a null user name counts as signed out, so
        // both must be present to show the share controls.
        if (mainActivity.googleSignInAccount == null || account == null) {
            setShareUnshareButtons(true);
            textViewSignedIn.setText("Sign in to continue.");
            textViewDeleteAccount.setVisibility(View.GONE);
            buttonSignIn.setVisibility(View.VISIBLE);
            buttonSignIn.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    // Without a Google account, sign-in is requested first and the login is stored
                    // as a follow-on action to run after it; with an account already present,
                    // login starts at once.
                    if (mainActivity.googleSignInAccount == null) {
                        mainActivity.signInFollowOnAction = new FollowOnAction() {
                            public void doAction(MainActivity mainActivity) {
                                mainActivity.cloudStorageHelper.login();
                            }
                        };
                        mainActivity.requestSignIn();
                    } else {
                        mainActivity.cloudStorageHelper.login();
                    }
                }
            });
            buttonSignOut.setVisibility(View.GONE);
        } else {
            setShareUnshareButtons(false);
            textViewDeleteAccount.setVisibility(View.VISIBLE);
            buttonSignIn.setVisibility(View.GONE);
            textViewSignedIn.setText("Signed in as " + account);
            buttonSignOut.setVisibility(View.VISIBLE);
            buttonSignOut.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    mainActivity.signOut();
                }
            });
        }
	}

	/**
	 * Shared listener that dispatches by the identity of the clicked view.
	 */
	public void onClick(View v) {
		if (v == buttonPublish) {
			publishBuild();
		} else if (v == buttonDone) {
			dismiss();
		}
	}

	private void publishBuild() {
		MainActivity mainActivity = (MainActivity) getActivity();

		String race = mainActivity.getCharacterManager().getRace();
		// Looks up the race object by the character's race name in the race loader's map and takes
		// its category.
		int raceCategory = mainActivity.getDataControl().getRaceLoader().getHashMapRaces()
				.get(race).getCategory();

		// Category 4 is a custom race.
		if (raceCategory == 4) {
			Toast.makeText(getActivity(), "Cannot currently share builds with custom races.", Toast.LENGTH_LONG).show();
			return;
		}

		Toast.makeText(getActivity(), "Saving and exporting build.", Toast.LENGTH_SHORT).show();

        // If the file name is null, the character save should be registered as a new save.
		boolean isNewSave = true;
		if (mainActivity.getCharacterManager().getFileName() != null) {
			isNewSave = false;
		}

		// Keep the deity and homeland so they can be restored after saving.
		String deity = mainActivity.getCharacterManager().getDeity();
		String homeland = mainActivity.getCharacterManager().getHomeland();

		// Every set dialect is replaced with "Custom Dialect" for the shared build.
        String[] dialects = mainActivity.getCharacterManager().getDialects().clone();
        // Slots 0 to 5 are overwritten in place through the array that getDialects returns, which
        // is why a clone was taken first; null slots stay null.
        for (int i = 0; i < 6; i++) {
            if (mainActivity.getCharacterManager().getDialects()[i] != null) {
                mainActivity.getCharacterManager().getDialects()[i] = "Custom Dialect";
            }
        }
        mainActivity.getCharacterManager().setDeity("Not set");
        mainActivity.getCharacterManager().setHomeland("Not set");

        // The save runs while the masked values are in place, so the written file carries "Custom
        // Dialect" and "Not set" rather than the real values.
        mainActivity.getDataControl().getFileLoader().saveCharacter(mainActivity, isNewSave, false);

        // Publish the build online.
        BuildPublisher publisher = new BuildPublisher(mainActivity, mainActivity.googleSignInAccount.getId());
        // The original deity, homeland and dialects are put back on the character right after
        // execute returns; the saved file is not rewritten with them.
        publisher.execute();

        // Restore the original info.
        mainActivity.getCharacterManager().setDialects(dialects);
        mainActivity.getCharacterManager().setDeity(deity);
        mainActivity.getCharacterManager().setHomeland(homeland);

		dismiss();
	}

	/**
	 * Uses the buildID read when the dialog was created, then clears the character's ID and saves
	 * so the stored character is no longer marked as shared.
	 */
	private void unpublishBuild() {
		MainActivity mainActivity = (MainActivity) getActivity();
		BuildDeleter deleter = new BuildDeleter(getActivity(), mainActivity.googleSignInAccount.getId(),
                buildID);
		deleter.execute();
		Toast.makeText(getActivity(), "Removing character build from Pathbuilder online database.",
                Toast.LENGTH_LONG).show();

		// Cleared before saving so the written file no longer carries the old shared ID and the
		// next open of this dialog offers Share again.
		mainActivity.getCharacterManager().setBuildID(-1);
		// A null file name means the character has never been saved, so the save is registered as
		// new.
		boolean isNewSave = true;
		if (mainActivity.getCharacterManager().getFileName() != null) {
			isNewSave = false;
		}
		mainActivity.getDataControl().getFileLoader().saveCharacter(mainActivity, isNewSave, false);
		dismiss();
	}
}
