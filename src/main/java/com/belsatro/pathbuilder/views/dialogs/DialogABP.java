/*
 * Dialog that edits the character's eight Automatic Bonus Progression choices and turns the
 * feature on or off. onCreateView loads the stored int array from CharacterManager into eight
 * spinners, whose selected positions are the stored values. Done writes the positions back in the
 * same index order, runs ActionABP to apply them, marks ABP enabled, refreshes the Stats
 * fragment's ABP button and autosaves. Cancel undoes an active ABP the same way, and the level-15
 * and level-16 option spinners drive the level-17 text and lock or unlock the level-18 spinners.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionABP;
import com.belsatro.pathbuilder.fileManagement.FileLoader;
import com.belsatro.pathbuilder.managers.CharacterManager;

/**
 * Dialog to select various options for Automatic Bonus Progression.
 */
public class DialogABP extends DialogFragment
{
    /**
     * A spinner's selected position is exactly the number stored in the ABP array, so the order of
     * the string arrays below defines what each stored value means.
     */
    private MainActivity mainActivity;
    private View rootView;
    private Spinner spinnerMental6;
    private Spinner spinnerPhysical7;
    private Spinner spinnerMental13;
    private Spinner spinnerPhysical13;
    private Spinner spinnerMental15;
    private Spinner spinnerPhysical16;
    private Spinner spinnerMental18;
    private Spinner spinnerPhysical18;

    private int primaryMental;
    private int secondaryMental;
    private int primaryPhysical;
    private int secondaryPhysical = 1;

    /**
     * Indices 0, 1 and 2 map to Strength, Dexterity and Constitution; reordering these entries
     * changes the meaning of values already saved in the ABP array.
     */
    private String[] physicalAbilities = {"Strength +2","Dexterity +2","Constitution +2"};
    /**
     * Same rule for Intelligence, Wisdom and Charisma at indices 0 to 2.
     */
    private String[] mentalAbilities = {"Intelligence +2","Wisdom +2","Charisma +2"};

    /**
     * Two-way options where index 0 is the +6 split and index 1 the even split; setTextViewsMental
     * and setTextViewsPhysical switch on exactly these two positions, so a third entry would
     * produce no text change.
     */
    private String[] option64Mental15 = {"Mental +6/+2","Mental +4/+4"};
    private String[] option64Physical16 = {"Physical +6/+2","Physical +4/+4"};
    private String[] option64Mental18 = {"Mental +6/+4/+2 ","Mental  +4/+4/+4"};
    private String[] option64Physical18 = {"Physical +6/+4/+2 ","Physical  +4/+4/+4"};

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.dialog_fragment_abp, container, false);
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        mainActivity = (MainActivity) this.getActivity();

        CharacterManager characterManager = mainActivity.getCharacterManager();

        // ABP array layout, shared with enableABP: 0 primary mental, 1 secondary mental, 2 primary
        // physical, 3 secondary physical, 4 mental level-15 option, 5 mental level-18 option, 6
        // physical level-16 option, 7 physical level-18 option; the array must hold at least eight
        // entries.
        primaryMental = characterManager.getAbpArray()[0];
        secondaryMental = characterManager.getAbpArray()[1];
        primaryPhysical = characterManager.getAbpArray()[2];
        secondaryPhysical = characterManager.getAbpArray()[3];
        int mental15 = characterManager.getAbpArray()[4];
        int mental18 = characterManager.getAbpArray()[5];
        int physical16 = characterManager.getAbpArray()[6];
        int physical18 = characterManager.getAbpArray()[7];


        spinnerMental6 = (Spinner) rootView.findViewById(R.id.spinner_mental_6);
        spinnerPhysical7 = (Spinner) rootView.findViewById(R.id.spinner_physical_7);

        spinnerMental13 = (Spinner) rootView.findViewById(R.id.spinner_mental__13);
        spinnerPhysical13 = (Spinner) rootView.findViewById(R.id.spinner_physical_13);

        spinnerMental15 = (Spinner) rootView.findViewById(R.id.spinner_mental_15);
        spinnerPhysical16 = (Spinner) rootView.findViewById(R.id.spinner_physical_16);

        spinnerMental18 = (Spinner) rootView.findViewById(R.id.spinner_mental_18);
        spinnerPhysical18 = (Spinner) rootView.findViewById(R.id.spinner_physical_18);

        ArrayAdapter<String> adapterMental6 = new ArrayAdapter<String>(this.getActivity(), R.layout.spinner_item_small,mentalAbilities);
        spinnerMental6.setAdapter(adapterMental6);

        ArrayAdapter<String> adapterPhysical7 = new ArrayAdapter<String>(this.getActivity(), R.layout.spinner_item_small,physicalAbilities);
        spinnerPhysical7.setAdapter(adapterPhysical7);

        ArrayAdapter<String> adapterMental13 = new ArrayAdapter<String>(this.getActivity(), R.layout.spinner_item_small,mentalAbilities);
        spinnerMental13.setAdapter(adapterMental13);

        ArrayAdapter<String> adapterPhysical13 = new ArrayAdapter<String>(this.getActivity(), R.layout.spinner_item_small,physicalAbilities);
        spinnerPhysical13.setAdapter(adapterPhysical13);

        ArrayAdapter<String> adapterMental15 = new ArrayAdapter<String>(this.getActivity(), R.layout.spinner_item_small,option64Mental15);
        spinnerMental15.setAdapter(adapterMental15);
        // Changing the level-15 option updates the level-17 mental text and locks or unlocks the
        // level-18 mental spinner.
        spinnerMental15.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setTextViewsMental();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<String> adapterPhysical16 = new ArrayAdapter<String>(this.getActivity(), R.layout.spinner_item_small,option64Physical16);
        spinnerPhysical16.setAdapter(adapterPhysical16);
        spinnerPhysical16.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setTextViewsPhysical();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<String> adapterPhysical18 = new ArrayAdapter<String>(this.getActivity(), R.layout.spinner_item_small,option64Physical18);
        spinnerPhysical18.setAdapter(adapterPhysical18);

        ArrayAdapter<String> adapterMental18 = new ArrayAdapter<String>(this.getActivity(), R.layout.spinner_item_small,option64Mental18);
        spinnerMental18.setAdapter(adapterMental18);

        // Selections are restored after the listeners are attached, so the level-15 and level-16
        // listeners also report these restored values once the spinners are laid out; with a
        // stored level-15 option of 0, the level-18 mental spinner is then forced back to 0 and
        // disabled whatever index 5 held.
        spinnerMental6.setSelection(primaryMental);
        spinnerPhysical7.setSelection(primaryPhysical);
        spinnerMental13.setSelection(secondaryMental);
        spinnerPhysical13.setSelection(secondaryPhysical);
        spinnerMental15.setSelection(mental15);
        spinnerPhysical16.setSelection(physical16);
        spinnerMental18.setSelection(mental18);
        spinnerPhysical18.setSelection(physical18);


        // Click listeners for done and cancel buttons.

        LinearLayout buttonDone = (LinearLayout) rootView.findViewById(R.id.button_enable_apb);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableABP();
            }
        });

        LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel_apb);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelABP();
            }
        });

        return rootView;
    }

    private void enableABP()
    {
        // The locals mentalSix and mentalEight come from the level-15 and level-18 mental
        // spinners, physicalSix and physicalEight from the level-16 and level-18 physical
        // spinners, and they land at indices 4 to 7 in the order onCreateView reads them.
        primaryPhysical = spinnerPhysical7.getSelectedItemPosition();
        secondaryPhysical = spinnerPhysical13.getSelectedItemPosition();
        primaryMental = spinnerMental6.getSelectedItemPosition();
        secondaryMental = spinnerMental13.getSelectedItemPosition();
        int mentalSix = spinnerMental15.getSelectedItemPosition();
        int mentalEight = spinnerMental18.getSelectedItemPosition();
        int physicalSix = spinnerPhysical16.getSelectedItemPosition();
        int physicalEight = spinnerPhysical18.getSelectedItemPosition();

        int [] abpArray = new int[8];
        abpArray[0] = primaryMental;
        abpArray[1] = secondaryMental;
        abpArray[2] = primaryPhysical;
        abpArray[3] = secondaryPhysical;
        abpArray[4] = mentalSix;
        abpArray[5] = mentalEight;
        abpArray[6] = physicalSix;
        abpArray[7] = physicalEight;

        mainActivity.getCharacterManager().setAbpArray(abpArray);

        // Applies the ABP bonuses.

        ActionABP actionABP = new ActionABP(mainActivity);
        // Done runs activateABP whether or not ABP was already enabled, and only then sets the
        // enabled flag.
        actionABP.activateABP();

        mainActivity.getCharacterManager().setAbpEnabled(true);


        // Updates the ABP button on the StatsFragment.

        if(mainActivity.viewControl.getStatsFragment() != null) {
            // The Stats fragment may not exist yet, so its button is refreshed only when the
            // getter returns one.
            mainActivity.viewControl.getStatsFragment().setABPButton();
        }

        autoSave();
        this.dismiss();
    }

    /**
     * Cancel is not a plain close: if ABP is on it deactivates it, clears the flag, refreshes the
     * button and autosaves, and if ABP is off it only dismisses; in both cases spinner changes are
     * discarded and the stored ABP array is left as it was.
     */
    private void cancelABP()
    {
        if(mainActivity.getCharacterManager().isAbpEnabled())
        {
            ActionABP actionABP = new ActionABP(mainActivity);
            actionABP.deactivateABP();

            mainActivity.getCharacterManager().setAbpEnabled(false);

            // Updates the ABP button on the StatsFragment.

            if (mainActivity.viewControl.getStatsFragment() != null) {
                mainActivity.viewControl.getStatsFragment().setABPButton();
            }
            autoSave();
        }
        this.dismiss();
    }



    /**
     * Switches on the level-15 option: 0 shows the +6 text, resets the level-18 spinner to 0 and
     * disables it; 1 shows the +4 text and re-enables it without changing its selection; any other
     * position, such as no selection, leaves the views unchanged.
     */
    private void setTextViewsMental()
    {
        TextView textViewMental17 = (TextView) rootView.findViewById(R.id.text_view_mental_17);
        int position = spinnerMental15.getSelectedItemPosition();

        switch (position)
        {
            case 0:
            {
                textViewMental17.setText("Mental Prowess +6, +2, +2");
                spinnerMental18.setSelection(0);
                spinnerMental18.setEnabled(false);
                break;
            }
            case 1:
            {
                textViewMental17.setText("Mental Prowess +4, +4, +2");
                spinnerMental18.setEnabled(true);
                break;
            }
        }
    }

    /**
     * Mirror of setTextViewsMental for the level-16 physical option and the level-18 physical
     * spinner.
     */
    private void setTextViewsPhysical()
    {
        TextView textViewPhysical17 = (TextView) rootView.findViewById(R.id.text_view_physical_17);
        int position = spinnerPhysical16.getSelectedItemPosition();

        switch (position)
        {
            case 0:
            {
                textViewPhysical17.setText("Physical Prowess +6, +2, +2");
                spinnerPhysical18.setSelection(0);
                spinnerPhysical18.setEnabled(false);
                break;
            }
            case 1:
            {
                textViewPhysical17.setText("Physical Prowess +4, +4, +2");
                spinnerPhysical18.setEnabled(true);
                break;
            }
        }
    }

    /**
     * Saves only when the autosave setting is on; a character with no file name yet is saved as a
     * first save, and clearAllChanges is passed as false.
     */
    private void autoSave()
    {
        // Auto saves data

        if(mainActivity.getDataControl().isAutoSave()) {

            FileLoader fileLoader = mainActivity.getDataControl().getFileLoader();
            boolean isFirstSave = (mainActivity.getCharacterManager().getFileName() == null);
            boolean clearAllChanges = false;
            fileLoader.saveCharacter(mainActivity, isFirstSave,clearAllChanges);

        }
    }
}
