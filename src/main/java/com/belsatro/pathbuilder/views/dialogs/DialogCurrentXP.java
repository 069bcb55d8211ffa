/*
 * Shows and sets the character's current experience points. On open, it shows the XP required for
 * the next level, taken from ExperienceReport, and pre-fills the stored XP. The select button and
 * the keyboard Done or Search action both run selectXP. That method parses the field, stores the
 * value, works out the level position again, and updates the level rows and the stats fragment's
 * XP display before dismissing.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.characterReports.ExperienceReport;

public class DialogCurrentXP extends DialogFragment
{
	private MainActivity mainActivity;
	private LinearLayout buttonSelect;
	private View rootView;
	private EditText editTextCurrentXP;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
	{
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView = inflater.inflate(R.layout.dialog_fragment_current_xp, container, false);

		mainActivity = (MainActivity) this.getActivity();
		ExperienceReport experienceReport = new ExperienceReport(mainActivity);

		TextView textViewNextLevel = (TextView) rootView.findViewById(R.id.text_view_next_level_xp);

		// The position is zero-based, so the next level is shown as position + 2; for example,
		// position 0 reads "Required for level 2". At position 19 or above, the label keeps its
		// layout text.
		int nextLevelArrayPos = experienceReport.getLevelArrayPosBasedOnCurrentXP();
		String xpNextLevel = new ExperienceReport(mainActivity).getFormattedExperienceNextLevel(nextLevelArrayPos);
		if (nextLevelArrayPos < 19)
			textViewNextLevel.setText("Required for level " +
			Integer.toString(nextLevelArrayPos+2) +  ": " + xpNextLevel);

		editTextCurrentXP = (EditText) rootView.findViewById(R.id.edit_text_current_xp);

		// A negative XP is treated as unset, which matches the -1 that selectXP stores for an
		// empty or unparsable field.
		if (mainActivity.getCharacterManager().getCurrentXP() > -1)
			editTextCurrentXP.setText(Integer.toString(mainActivity.getCharacterManager().getCurrentXP()));

		editTextCurrentXP.setHighlightColor(getResources().getColor(R.color.set_deep_blue));
		editTextCurrentXP.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				boolean handled = false;
				// It returns true only for these two actions, so any other editor action keeps its
				// default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE)
				{
					selectXP();
					handled = true;
				}

				return handled;
			}
		});

		buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
		buttonSelect.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				selectXP();
			}
		});

		LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
		buttonCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});

		LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.focus_grabber);
		// Focus goes to a layout so that the XP field does not start out focused.
		linearLayout.requestFocus();

		return rootView;
	}

	private void selectXP()
	{
		String xpText = editTextCurrentXP.getText().toString();
		// With -1 as the default, an empty field, or text that Integer.parseInt rejects, stores -1
		// and so clears the XP; the dialog still closes after the toast.
		int experiencePoints = -1;
		if (xpText.length() > 0)
		{
			try
			{
				experiencePoints = Integer.parseInt(xpText);
			}
			catch (NumberFormatException e)
			{
				Toast.makeText(getActivity(), "Unable to format number", Toast.LENGTH_SHORT).show();
			}
		}

		// XP must be stored before the report is built, because the level position is worked out
		// from the current XP.
		mainActivity.getCharacterManager().setCurrentXP(experiencePoints);
		int arrayPos = new ExperienceReport(mainActivity).getLevelArrayPosBasedOnCurrentXP();

		mainActivity.guiUpdater.setCurrentLevelRows(mainActivity.getCharacterManager().getCurrentXP(), arrayPos);

		// The stats fragment may not exist, so its XP views are refreshed only when it is present.
		if (mainActivity.viewControl.getStatsFragment() != null)
			mainActivity.viewControl.getStatsFragment().setXPButtonTextViews();
		dismiss();
	}
}
