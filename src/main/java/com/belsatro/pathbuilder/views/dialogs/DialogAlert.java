/*
 * An alert dialog that, as soon as its view is built, records "freeAlert" as true in the private
 * "alerts" preferences. It then offers two buttons: Cancel just closes it, and OK opens
 * DialogRulebooks before dismissing itself.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.R;

public class DialogAlert extends DialogFragment {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_fragment_alert, container, false);

        // The flag is written when the view is created, so the alert counts as shown even if the
        // user cancels.
        SharedPreferences preferences = getActivity().getSharedPreferences("alerts", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean("freeAlert", true);
        editor.apply();


        LinearLayout buttonCancel = rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        LinearLayout buttonOk = rootView.findViewById(R.id.button_ok);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DialogRulebooks is shown through the activity's fragment manager, so it stays
                // open after this dialog is dismissed.
                DialogRulebooks dialogRulebooks = new DialogRulebooks();
                dialogRulebooks.show(getActivity().getSupportFragmentManager(), "dialogRulebooks");
                dismiss();
            }
        });

        return rootView;
    }
}
