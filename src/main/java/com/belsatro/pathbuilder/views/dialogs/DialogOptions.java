/*
 * Shows app-wide option check boxes bound to the activity's shared DataControl, plus a read-only
 * file-usage line. Each box starts from the current DataControl value and writes its new state
 * straight back to DataControl on every click, so changes live in memory until saveAppPreferences
 * stores them. Storing happens on both ways out: the Done button, and a cancel through back or an
 * outside touch. The host activity must be a MainActivity whose dataControl field is already set
 * when onCreateView runs.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;

public class DialogOptions extends DialogFragment {

    private View rootView;
    /**
     * Shared with MainActivity, so each setter called below changes the live settings at once,
     * before anything is saved.
     */
    private DataControl dataControl;
    private LinearLayout buttonDone;
    private CheckBox checkBoxAutoSave;
    private CheckBox checkBoxHideRedText;

    public DialogOptions() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.dialog_fragment_options, container, false);

        MainActivity mainActivity = (MainActivity) getActivity();
        dataControl = mainActivity.dataControl;

        checkBoxAutoSave = (CheckBox) rootView.findViewById(R.id.option_autosave);
        // setChecked does not fire an OnClickListener, which only answers user clicks, so this
        // first sync writes nothing back to DataControl.
        checkBoxAutoSave.setChecked(dataControl.isAutoSave());
        checkBoxHideRedText = (CheckBox) rootView.findViewById(R.id.option_red_text);
        checkBoxHideRedText.setChecked(dataControl.isHideRedText());
        // The cast to CheckBox holds because this listener is attached only to this check box, and
        // isChecked already shows the toggled state when onClick runs.
        checkBoxAutoSave.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                boolean check = cb.isChecked();
                dataControl.setAutoSave(check);
            }
        });

        checkBoxHideRedText.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                boolean check = cb.isChecked();
                dataControl.setHideRedText(check);
            }
        });

        CheckBox checkBoxEmail = (CheckBox) rootView.findViewById(R.id.option_send_email);



        checkBoxEmail.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                boolean check = cb.isChecked();
                dataControl.setSendEmailWithBuild(check);
            }
        });
        // Here the listener is attached before the value is set, which is harmless because
        // setChecked never fires onClick.
        checkBoxEmail.setChecked(dataControl.getSendEmail());



        CheckBox checkBoxFractionalBAB = (CheckBox) rootView.findViewById(R.id.option_fraction_bab);
        checkBoxFractionalBAB.setChecked(dataControl.isFractionalBAB());
        checkBoxFractionalBAB.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                boolean check = cb.isChecked();
                dataControl.setFractionalBAB(check);
            }
        });

        CheckBox checkBoxFractionalSaves = (CheckBox) rootView.findViewById(R.id.option_fraction_saves);
        checkBoxFractionalSaves.setChecked(dataControl.isFractionalSaves());
        checkBoxFractionalSaves.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                boolean check = cb.isChecked();
                dataControl.setFractionalSaves(check);
            }
        });

        buttonDone = (LinearLayout) rootView.findViewById(R.id.button_done);
        buttonDone.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving comes before dismiss because a plain dismiss does not go through
                // onCancel; without this call, the Done path would leave the changes only in
                // memory.
                dataControl.saveAppPreferences(getActivity());
                dismiss();
            }
        });


        TextView textViewFileSize = (TextView) rootView.findViewById(R.id.option_textview_filesize);
        textViewFileSize.setText(mainActivity.dataControl.getFileUsage());

        // Hides the dialog's title bar; the feature has to be requested before the dialog's
        // content is set, which the fragment does only after this method returns.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return rootView;
    }

    /**
     * Cancel path (back key or touch outside): it saves too, so changes made through the check
     * boxes are stored however the dialog is closed.
     */
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        dataControl.saveAppPreferences(getActivity());
    }

}
