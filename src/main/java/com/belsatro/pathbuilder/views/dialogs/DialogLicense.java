package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.R;

public class DialogLicense extends DialogFragment {
    private View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.dialog_fragment_license, container, false);
        LinearLayout buttonDone = (LinearLayout) rootView.findViewById(R.id.button_done);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        LinearLayout buttonCopyright = (LinearLayout) rootView.findViewById(R.id.button_goto_copyright);
        buttonCopyright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press creates and shows a new DialogRulebooks instance; no check is made
                // for one already showing.
                DialogFragment dialogFragment = new DialogRulebooks();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialogRulebooks");
            }
        });

        return rootView;
    }
}
