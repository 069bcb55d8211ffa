/*
 * Manages the build tags held in the shared data object. It lists them, adds a new tag from the
 * text field, and on Done saves the whole list and refreshes other views that show tags. An add
 * changes the shared list at once, so the list view is rebuilt after each one. The preferences
 * write and the view refreshes happen only when Done is pressed.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.util.GeneralUtils;
import com.belsatro.pathbuilder.views.dialogs.customViews.ListViewAdapterTags;

import java.util.Collections;

public class DialogTagsManage extends DialogFragment {

    private View rootView;
    private ListView listViewTags;
    private EditText editTextTag;
    private ListViewAdapterTags listViewAdapterTags;
    private DataControl dataControl;
    /**
     * True when the caller's arguments ask for the front page's build-tag spinner to be refreshed
     * on Done.
     */
    private boolean frontPageActivity;

    public DialogTagsManage(){}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_fragment_tags_manage,container,false);
        // Assumes the host is MainActivity. The tag list lives in its shared data object, so edits
        // made here are seen by every other user of that object.
        dataControl = ((MainActivity)getActivity()).dataControl;

        // Expects an arguments bundle to have been set; if the key is missing, getBoolean returns
        // false.
        frontPageActivity = getArguments().getBoolean("frontPageActivity");
        listViewTags = rootView.findViewById(R.id.listview_tags);
        editTextTag = rootView.findViewById(R.id.edittext_tag);

        populateListView();

        LinearLayout buttonAddTag = rootView.findViewById(R.id.button_add_tag);
        buttonAddTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTag();
            }
        });

        LinearLayout buttonDone = rootView.findViewById(R.id.button_done);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTags();
            }
        });

        return rootView;
    }

    private void populateListView(){
        // A new adapter is built on each call, so the list shows the shared tag list as it is
        // after sorting.
        listViewAdapterTags = new ListViewAdapterTags(getActivity(),dataControl);
        listViewTags.setAdapter(listViewAdapterTags);
    }

    private void createTag(){
        String text = editTextTag.getText().toString();
        // Empty input is ignored without a toast.
        if(text.length()>0){
            // The same toast is shown for text that is not alphanumeric and for a tag already
            // present. Duplicates are found with String equality, so the match is case-sensitive.
            if(GeneralUtils.isAlphanumeric(text)&&!dataControl.getListTags().contains(text)){
                dataControl.getListTags().add(text);
                // Keeps the shared list in natural String order, so "B" sorts before "a".
                Collections.sort(dataControl.getListTags());
                populateListView();
            }else{
                Toast.makeText(getContext(),"Tags can only be letters and numbers",Toast.LENGTH_LONG).show();
            }
        }
    }

    private void setTags() {
        // Another dialog showing tags may be open under the tag "dialogTags"; if so, its list is
        // reloaded so it includes the new tags.
        DialogTags dialogTags = (DialogTags) getActivity().getSupportFragmentManager().findFragmentByTag("dialogTags");
        if(dialogTags!=null){dialogTags.populateListView();}

        // On a failed cast to MainActivity the stack trace is printed and the tags are still
        // saved.
        try {
            if (frontPageActivity) {
                ((MainActivity) getActivity()).guiUpdater.refreshLoadBuildSpinnerTags();
            }
        }catch (ClassCastException e){
            e.printStackTrace();
        }

        SharedPreferences preferences = getActivity()
                .getSharedPreferences("options", Context.MODE_PRIVATE);
        SharedPreferences.Editor optionsEditor = preferences.edit();
        StringBuilder output = new StringBuilder();
        // Joins the tags with "&" and no trailing separator, so ["Melee","Ranged"] becomes
        // "Melee&Ranged". An empty list stores "".
        for(int i = 0; i< dataControl.getListTags().size(); i++){
            output.append(dataControl.getListTags().get(i));
            if(i+1< dataControl.getListTags().size()){
                output.append("&");
            }
        }
        optionsEditor.putString("buildTags", String.valueOf(output));
        optionsEditor.apply();

        // Closes only after the save, so pressing Done both persists the list and leaves the
        // dialog.
        dismiss();
    }

}
