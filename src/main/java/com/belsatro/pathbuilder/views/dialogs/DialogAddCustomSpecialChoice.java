/*
 * A dialog that adds and removes extra class-special choices, one of fifteen "Extra ..." types, at
 * a chosen level from 1 to 20. Each choice gets a name made of its type index as one hex digit
 * followed by a random UUID. That name registers the choice with the special manager, keys it in
 * the character manager's per-level map and keys its build message. A removable row lists each
 * choice. When the dialog opens, the rows are rebuilt from the map by reading the type back from
 * the first character of each name. Done and cancel both call setSpecials; done also autosaves
 * before dismissing.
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
import com.belsatro.pathbuilder.fileManagement.FileLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DialogAddCustomSpecialChoice extends DialogFragment{
    private View rootView;
    private Spinner spinnerLevelToAdd;
    private Spinner spinnerSpecialType;
    /**
     * The position of each label in this array is the type index stored in names and passed to
     * createCustomSpecial, so reordering the array would mislabel saved choices.
     */
    private String[] types;

    private LinearLayout layoutFilterParent;


    /**
     * Cancelling still calls setSpecials, so choices added or removed in this dialog take effect
     * even without pressing done.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        ((MainActivity)getActivity()).getSpecialManager().setSpecials();
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.dialog_fragment_add_custom_special_choice, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Only one hex digit of the type is read back from a name, so this list can hold at most
        // 16 types (indices 0 to f).
        types = new String[]{"Extra Arcana", "Extra Arcanist Exploit","Extra Discovery", "Extra Hex", "Extra Mercy", "Extra Ninja Trick",
                "Extra Rage Power", "Extra Revelation", "Extra Rogue Talent", "Extra Slayer Talent", "Extra Investigator Talent",
                "Extra Kineticist Wild Talent", "Extra Occultist Focus Power", "Extra Psychic Phrenic Amplification", "Extra Mesmerist Trick"};

        spinnerSpecialType = rootView.findViewById(R.id.spinner_special_type);
        final ArrayAdapter<String> spinnerSpecialTypeAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, types);
        spinnerSpecialType.setAdapter(spinnerSpecialTypeAdapter);

        spinnerLevelToAdd = rootView.findViewById(R.id.spinner_level_to_add);
        // Spinner position is level minus one, so position 0 is level 1 and position 19 is level
        // 20.
        String[] levelSpinnerData = new String[20];
        for (int i = 0; i < 20; i++){
            levelSpinnerData[i] = "Level " + Integer.toString(i + 1);
        }

        final ArrayAdapter<String> levelSpinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, levelSpinnerData);
        spinnerLevelToAdd.setAdapter(levelSpinnerAdapter);

        LinearLayout buttonAdd = rootView.findViewById(R.id.button_add);

        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCustomSpecialChoice();
            }
        });

        LinearLayout buttonDone = rootView.findViewById(R.id.button_finished);

        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity = (MainActivity) getActivity();
                // Adds and removes have already updated the stored data; done re-applies the
                // specials and persists them.
                mainActivity.getSpecialManager().setSpecials();
                if (mainActivity.getDataControl().isAutoSave()){
                    FileLoader fileLoader = mainActivity.getDataControl().getFileLoader();
                    boolean newFile = (mainActivity.getCharacterManager().getFileName() == null);
                    fileLoader.saveCharacter(mainActivity, newFile, false);
                }

                dismiss();
            }
        });

        layoutFilterParent = rootView.findViewById(R.id.fragment_filters_parent_layout);

        MainActivity mainActivity = (MainActivity) getActivity();

        // the first character of each stored name is the special type index in hex
        for (int level: mainActivity.getCharacterManager().getHashMapCustomSpecialChoices().keySet()){
            for (String specialName: mainActivity.getCharacterManager().getHashMapCustomSpecialChoices().get(level)){
                addLayoutToParent(Character.toString(specialName.charAt(0)), level, specialName);
            }
        }

        return rootView;
    }


    private void addCustomSpecialChoice(){
        int selectedLevel = spinnerLevelToAdd.getSelectedItemPosition();
        int selectedType = spinnerSpecialType.getSelectedItemPosition();
        // For example, the twelfth type at position 11 becomes "b". With fifteen types the index
        // is always a single digit.
        String typeHex = Integer.toHexString(selectedType);

        MainActivity mainActivity = (MainActivity) getActivity();
        // The random UUID keeps names unique, so two choices of the same type and level remain
        // separate, and removing one by name affects only that one.
        String specialName = typeHex + UUID.randomUUID().toString();
        // The flag true adds the special; the remove handler calls this with false and the same
        // type, level and name.
        mainActivity.getSpecialManager().createCustomSpecial(selectedType, selectedLevel, specialName, true);

        // Each level's list is created on first use, so the map only holds levels that have
        // choices.
        if (!mainActivity.getCharacterManager().getHashMapCustomSpecialChoices().containsKey(selectedLevel)){
            mainActivity.getCharacterManager().getHashMapCustomSpecialChoices().put(selectedLevel, new ArrayList<String>());
        }

        mainActivity.getCharacterManager().getHashMapCustomSpecialChoices().get(selectedLevel).add(specialName);
        addLayoutToParent(typeHex, selectedLevel, specialName);

        ActionBuildMessages actionBuildMessages = new ActionBuildMessages(mainActivity);

        // The special's name also serves as the build message key, which lets the remove handler
        // delete exactly this message.
        actionBuildMessages.addBuildMessage(specialName, "Extra special choice add at level: " + Integer.toString(selectedLevel + 1), true);
    }

    private void addLayoutToParent(String typeHex, final int levelAP, final String specialName){
        final LinearLayout linearLayoutRequired = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.filter_required, null);

        // Parses the single hex digit back into the array index, for example "b" gives 11.
        final int typeIndex = Integer.parseInt(typeHex, 16);

        TextView textViewFilterRequired = linearLayoutRequired.findViewById(R.id.filter_required_textview);
        // The level is stored 0-based and shown 1-based.
        textViewFilterRequired.setText("Level " + Integer.toString(levelAP + 1) + ": " + types[typeIndex]);

        LinearLayout buttonRemoveFilter = linearLayoutRequired.findViewById(R.id.button_close);

        buttonRemoveFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity = (MainActivity) getActivity();
                // Removal undoes every step of an add: the row, the special, the map entry and the
                // build message.
                layoutFilterParent.removeView(linearLayoutRequired);

                mainActivity.getSpecialManager().createCustomSpecial(typeIndex, levelAP, specialName, false);
                if (mainActivity.getCharacterManager().getHashMapCustomSpecialChoices().containsKey(levelAP)){
                    mainActivity.getCharacterManager().getHashMapCustomSpecialChoices().get(levelAP).remove(specialName);
                    // A level whose list becomes empty is dropped from the map, which keeps the
                    // map consistent with the lazy creation in addCustomSpecialChoice.
                    if (mainActivity.getCharacterManager().getHashMapCustomSpecialChoices().get(levelAP).isEmpty()){
                        mainActivity.getCharacterManager().getHashMapCustomSpecialChoices().remove((Integer) levelAP);
                    }
                }

                ActionBuildMessages actionBuildMessages = new ActionBuildMessages(mainActivity);

                actionBuildMessages.removeBuildMessage(specialName);
            }
        });

        layoutFilterParent.addView(linearLayoutRequired);

    }

}
