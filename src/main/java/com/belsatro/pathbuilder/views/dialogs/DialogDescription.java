/*
 * Edits the build description of the current character, pre-filled with the stored text. The
 * select button runs editDescription, which trims trailing newlines and refuses text over ten
 * lines or text containing < or >. Accepted non-empty text goes to the character manager and the
 * stats fragment; then the character is saved if autosave is on, and the dialog closes.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;

public class DialogDescription extends DialogFragment
{
	private MainActivity mainActivity;
	private View rootView;
	private LinearLayout buttonSelect;
	private EditText editTextDescription;

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState)
	{
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView = inflater.inflate(R.layout.dialog_fragment_description, container, false);

		mainActivity = (MainActivity) getActivity();

		editTextDescription = (EditText) rootView.findViewById(R.id.dialog_name_edit_text);

		editTextDescription.setText(mainActivity.getCharacterManager().getBuildDescription());
		editTextDescription.setHighlightColor(getResources().getColor(R.color.set_deep_blue));

		buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
		buttonSelect.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				editDescription();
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
		linearLayout.requestFocus();

		return rootView;
	}

	private void editDescription()
	{
		String value = editTextDescription.getText().toString();
		int length = value.length();
		if (length > 0)
		{
			// Trimming runs only when the last character is a newline; the loop walks back over
			// consecutive newlines. For example, "ab\n\n" (length 4) yields positions 3 and then
			// 2, stops at 'b', and substring(0, 2) gives "ab"; the text "\n\n" trims to "".
			int lastCharPos = value.lastIndexOf("\n");
			int firstEmptyLinePos = lastCharPos;
			// Strip trailing newlines
			if (lastCharPos == length - 1)
			{
				for (int i = lastCharPos; i >= 0; i--)
				{
					char c = value.charAt(i);
					String letter = Character.toString(c);

					if (letter.equals("\n"))
						firstEmptyLinePos = i;
					else
						break;
				}
				value = value.substring(0, firstEmptyLinePos);
			}
		}

		// After trimming, the split count is the number of lines, including interior blank lines,
		// so an eleventh line is refused.
		String[] split = value.split("\n");

		if (split.length > 10)
		{
			Toast.makeText(getActivity(), "Description has too many lines (max 10).  Please revise.", Toast.LENGTH_LONG).show();
		}
		else
		{
			if (value.contains("<") || value.contains(">"))
			{
				Toast.makeText(getActivity(),
						"Text may not contain the symbols < or >.  Please revise.", Toast.LENGTH_LONG).show();
			}
			else
			{
				// An empty value leaves the stored description and the stats view unchanged,
				// although autosave and dismiss still run.
				if (value.length() > 0)
				{
					MainActivity mainActivity = (MainActivity) getActivity();
					mainActivity.getCharacterManager().setBuildDescription(value);
					mainActivity.viewControl.getStatsFragment().setDescription(value);
				}


				// A character with no file name yet is saved as a first save.
				if (mainActivity.getDataControl().isAutoSave())
				{
					boolean firstSave = mainActivity.getCharacterManager().getFileName() == null;
					mainActivity.getDataControl().getFileLoader().saveCharacter(mainActivity, firstSave, false);
				}

				dismiss();
			}
		}
	}
}
