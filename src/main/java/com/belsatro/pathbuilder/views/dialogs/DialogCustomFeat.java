/*
 * Takes a free-text custom feat name for one class at one character level, identified by the
 * arguments className, levelAP and specialName. On select, text with < or > is refused with a
 * toast. Otherwise the character level is converted to a class level, the feat is recorded through
 * the character manager, the feat text for that level is refreshed, and the character is saved if
 * autosave is on.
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
import com.belsatro.pathbuilder.classes.ClassOutline;

public class DialogCustomFeat extends DialogFragment
{
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState)
	{
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView = inflater.inflate(R.layout.dialog_fragment_custom_feat, container, false);

		final String className = getArguments().getString("className");
		final int levelAP = getArguments().getInt("levelAP");
		final String specialFeatName = getArguments().getString("specialName");

		LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
		buttonCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});

		LinearLayout buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
		buttonSelect.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				EditText editText = (EditText) rootView.findViewById(R.id.dialog_name_edit_text);
				// An empty name is not refused; it is recorded as is.
				String message = editText.getText().toString();

				if (message.contains("<") || message.contains(">"))
				{
					Toast.makeText(getActivity(),
							"Text may not contain the symbols < or >.  Please revise.", Toast.LENGTH_LONG).show();
				}
				else
				{
					MainActivity mainActivity = (MainActivity) DialogCustomFeat.this.getActivity();
					ClassOutline relevantClass = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
					// The value recorded is one less than the returned class level; for example, a
					// returned 3 is stored as 2.
					int classLevel = relevantClass.getClassLevelAtCharacterLevel(levelAP) - 1;
					mainActivity.getCharacterManager().addFeatInfo(className, classLevel, message, specialFeatName);
					mainActivity.guiUpdater.refreshFeatText(levelAP, className, specialFeatName);
					if (mainActivity.getDataControl().isAutoSave())
					{
						// A character with no file name yet is saved as a first save.
						boolean firstSave = mainActivity.getCharacterManager().getFileName() == null;
						mainActivity.getDataControl().getFileLoader().saveCharacter(mainActivity, firstSave, false);
					}

					dismiss();
				}
			}
		});

		return rootView;
	}
}
