/*
 * Shows a title-less dialog with a single message line. The first text comes from the
 * ARGUMENT_MESSAGE string in the fragment's arguments, and setMessage can replace it later while
 * the dialog is showing.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.R;

public class DialogProgress extends DialogFragment {

    private View rootView;// DESIGN FILE

    /**
     * Bundle key the caller must set in the arguments before the dialog is shown; onCreateView
     * reads the arguments without a null check.
     */
    public static final String ARGUMENT_MESSAGE =  "argumentMessage";


    // ANDROID CALLED METHODS

    public DialogProgress() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.dialog_fragment_progress, container, false);

        String strMessage = getArguments().getString(ARGUMENT_MESSAGE);
        setMessage(strMessage);


        return rootView;
    }


    // OTHER METHODS




    public void setMessage(String strMessage) {
        // Before onCreateView, rootView is null and findViewById throws; the catch only prints the
        // trace, so an early call changes nothing.
        try {
            TextView textViewMessage = (TextView) rootView.findViewById(R.id.progress_message);
            textViewMessage.setText(strMessage);
        }catch (Exception e) {
            e.printStackTrace();
        }

    }



}
