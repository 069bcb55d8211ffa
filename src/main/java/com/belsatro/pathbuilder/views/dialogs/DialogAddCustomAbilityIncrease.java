/*
 * Dialog for adding and removing extra ability-increase choices at chosen character levels. Each
 * choice gets a random UUID that keys it in CharacterManager's level-to-ids map, in the build
 * messages and in the Specials fragment's buttons. Adding and removing update those places at
 * once, while the full specials refresh (setSpecials) runs only when the dialog closes through
 * Finished or is cancelled. Existing choices are listed as removable rows each time the view is
 * created.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.ActionCustomAbilityIncrease;
import com.belsatro.pathbuilder.fileManagement.FileLoader;

import java.util.UUID;

/**
 * Dialog to add extra ability increase choices at chosen levels.
 */
public class DialogAddCustomAbilityIncrease extends DialogFragment
{
    private Spinner spinnerLevelToAdd;
    private View rootView;
    private LinearLayout layoutFilterParent;

    @Override
    public void onCancel(DialogInterface dialog)
    {
        // Cancelling by back or a touch outside still refreshes specials, so changes made here
        // take effect, but unlike Finished it does not autosave.
        super.onCancel(dialog);

        MainActivity mainActivity = (MainActivity) this.getActivity();

        mainActivity.getSpecialManager().setSpecials();
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.dialog_fragment_add_special_ability_increase, container, false);
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        spinnerLevelToAdd = (Spinner) rootView.findViewById(R.id.spinner_level_to_add);
        // Twenty labels, Level 1 to Level 20; the spinner position is the 0-based level index used
        // everywhere below, so position 4 means Level 5.
        String [] levels = new String[20];
        for(int i = 0; i < 20; i++)
        {
            levels[i] = "Level " + Integer.toString(i + 1);
        }

        ArrayAdapter<String> adapterLevels = new ArrayAdapter<String>(this.getActivity(), R.layout.spinner_item_black,levels);
        spinnerLevelToAdd.setAdapter(adapterLevels);

        // Listener for add button

        LinearLayout buttonAdd = (LinearLayout) rootView.findViewById(R.id.button_add);
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int levelAp = spinnerLevelToAdd.getSelectedItemPosition();
                addCustomAbilityIncrease(levelAp);
            }
        });

        LinearLayout buttonFinished = (LinearLayout) rootView.findViewById(R.id.button_finished);
        buttonFinished.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity mainActivity = (MainActivity) getActivity();
                // Specials are rebuilt first, then the character is autosaved if the setting is
                // on, using the same first-save rule as DialogABP.
                mainActivity.getSpecialManager().setSpecials();

                if(mainActivity.getDataControl().isAutoSave()) {

                    FileLoader fileLoader = mainActivity.getDataControl().getFileLoader();
                    boolean isFirstSave = (mainActivity.getCharacterManager().getFileName() == null);
                    boolean clearAllChanges = false;
                    fileLoader.saveCharacter(mainActivity, isFirstSave,clearAllChanges);
                }

                dismiss();
            }
        });


        // Lists the extra ability increases already added.

        layoutFilterParent = (LinearLayout) rootView.findViewById(R.id.fragment_filters_parent_layout);

        MainActivity mainActivity = (MainActivity) this.getActivity();

        // Adds a row for every id already stored, grouped by level in the map's key order, so
        // reopening the dialog shows earlier additions.
        for(int level : mainActivity.getCharacterManager().getHashMapCustomAbilityIncreaseChoice().keySet())
        {
            for(String name : mainActivity.getCharacterManager().getHashMapCustomAbilityIncreaseChoice().get(level))
            {
                addLayoutToParent(level,name);
            }
        }

        return rootView;
    }

    private void addCustomAbilityIncrease(int levelAp)
    {
        MainActivity mainActivity = (MainActivity) this.getActivity();
        // A random UUID keeps each choice distinct, so several extra increases can be added at the
        // same level.
        String abilityId =  UUID.randomUUID().toString();

        mainActivity.getCharacterManager().addCustomAbilityIncreaseChoice(levelAp,abilityId);

        ActionCustomAbilityIncrease actionCustomAbilityIncrease = new ActionCustomAbilityIncrease(mainActivity);
        actionCustomAbilityIncrease.addNewCustomAbilityIncreaseButton(levelAp,abilityId);

        // The message shows the 1-based level, so position 4 gives "level: 5"; it is keyed by the
        // same id so that removing the row can drop it.
        String message = "Extra ability increase choice add at level: " + Integer.toString(levelAp + 1);
        addLayoutToParent(levelAp,abilityId);

       ActionBuildMessages actionBuildMessages = new ActionBuildMessages(mainActivity);
       actionBuildMessages.addBuildMessage(abilityId,message,true);
    }

    /**
     * specialName holds the choice's id; the row shows only the level, so two choices at one level
     * look alike but are removed independently.
     */
    private void addLayoutToParent(int levelAP,String specialName)
    {
        LayoutInflater inflater = this.getActivity().getLayoutInflater();

        // Inflated without a parent, then added to the list at the end of this method.
        final LinearLayout linearLayoutRequired = (LinearLayout) inflater.inflate(R.layout.filter_required, null);

        TextView textViewRequired = (TextView) linearLayoutRequired.findViewById(R.id.filter_required_textview);
        textViewRequired.setText("Level " + Integer.toString(levelAP+1));

        LinearLayout buttonClose = (LinearLayout) linearLayoutRequired.findViewById(R.id.button_close);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity = (MainActivity) getActivity();

                // Removal undoes everything keyed by the id: the choice is deactivated on the
                // class named "Core Class", removed from that class's choice list for the level
                // and from its items map, from the override button names, from CharacterManager
                // and from the Specials fragment's buttons, and its build message is dropped; a
                // "Core Class" entry must exist in the temp data.
                layoutFilterParent.removeView(linearLayoutRequired);
                mainActivity.getSpecialManager().deactivateSpecialChoice(specialName, "Core Class",levelAP, true);
                mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getListClassSpecialChoices(levelAP).remove(specialName);
                mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").gethashMapHashMapSpecialChoiceItems().remove(specialName);
                mainActivity.getSpecialManager().getHashMapOverrideButtonNames().remove(specialName);
                mainActivity.getCharacterManager().removeCustomAbilityIncreaseChoice(levelAP, specialName);
                mainActivity.viewControl.getSpecialsFragment().specialFragmentCustomIncreaseButtons.removeCustomAbilityIncreaseButton(levelAP, specialName);

                ActionBuildMessages actionBuildMessages = new ActionBuildMessages(mainActivity);
                actionBuildMessages.removeBuildMessage(specialName);
            }
        });

        layoutFilterParent.addView(linearLayoutRequired);
    }
}
