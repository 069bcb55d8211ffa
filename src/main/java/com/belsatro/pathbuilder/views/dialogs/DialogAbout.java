/*
 * Shows the about dialog without a title bar, with a Done button that closes it and an artist
 * button that opens a fixed web page through an ACTION_VIEW intent.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.R;

/*
 * Class displays the about dialog.
 */
public class DialogAbout extends DialogFragment
{
    private View rootView;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_fragment_about, container, false);

        LinearLayout buttonDone = (LinearLayout) rootView.findViewById(R.id.button_done);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogAbout.this.dismiss();
            }
        });

        LinearLayout buttonArtist = (LinearLayout) rootView.findViewById(R.id.button_david_revou);
        buttonArtist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The page opens in another app while this dialog is left open underneath, so a
                // short toast tells the user to press back to return.
                Intent i = new  Intent(Intent.ACTION_VIEW, Uri.parse("http://www.artist.example"));
                getActivity().startActivity(i);

                Toast.makeText(getActivity(),"Press back to return to Pathbuilder",Toast.LENGTH_SHORT).show();
            }
        });

       return rootView;
    }
}
