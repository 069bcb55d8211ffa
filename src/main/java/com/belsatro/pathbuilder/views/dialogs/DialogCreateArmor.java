/*
 * Shows a dialog for creating a custom armor entry, or editing one when an "existingArmor" name is
 * passed in the arguments. Each spinner lists fixed labels, and only the selected position is
 * turned into a number for an ArmorInformation. On Create the name is checked, the entry is stored
 * in the armor loader's map under its name, and the loader is saved. Any open manage dialog is
 * then refreshed. In edit mode the form is prefilled by reversing the same position-to-value
 * mappings, so the two sets of formulas must stay in step.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;
import com.belsatro.pathbuilder.data.loaders.ArmorLoader;

public class DialogCreateArmor extends DialogFragment {

    private ArmorLoader armorLoader;
    private View rootView;
    /**
     * Map key of the armor being edited, or null when a new armor is being created.
     */
    private String existingArmor;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_fragment_create_armor, container, false);

        // getArguments() must not be null, so callers have to supply a Bundle; leaving the key out
        // gives null and puts the dialog in create mode.
        existingArmor = getArguments().getString("existingArmor");

        final MainActivity activity = (MainActivity) getActivity();
        // The loader's map is changed in place when Create is pressed, so other users of the
        // loader see the new entry.
        armorLoader = activity.getDataControl().getArmorLoader();

        // Declare objects
        final EditText editTextArmorName = rootView.findViewById(R.id.edit_text_armor_name);
        final Spinner spinnerProficiency = rootView.findViewById(R.id.spinner_proficiency);
        // The selected position, 0 to 4, is stored directly as the armor category, so reordering
        // these labels changes what saved categories mean.
        final String[] proficiencyArray = {"Armor Proficiency, Light", "Armor Proficiency, Medium", "Armor Proficiency, Heavy",
                "Shield Proficiency", "Tower Shield Proficiency"};
        ArrayAdapter<String> adapterProf = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, proficiencyArray);
        spinnerProficiency.setAdapter(adapterProf);
        final Spinner spinnerBonus = rootView.findViewById(R.id.spinner_bonus);
        // Positions 0 to 19 show "+1" to "+20", and the stored bonus is position + 1.
        String[] bonusArray = new String[20];
        for (int i = 0; i < bonusArray.length; i++) {
            bonusArray[i] = "+" + Integer.toString(i + 1);
        }
        ArrayAdapter<String> adapterBonus = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, bonusArray);
        spinnerBonus.setAdapter(adapterBonus);
        final Spinner spinnerMaxDex = rootView.findViewById(R.id.spinner_max_dex);
        // Position 0 means no limit and is stored as 99; positions 1 to 11 show 0 to 10 and are
        // stored as position - 1.
        String[] maxDex = new String[12];
        maxDex[0] = "No max";
        for (int i = 0; i < 11; i++) {
            maxDex[i + 1] = Integer.toString(i);
        }
        spinnerMaxDex.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, maxDex));
        final Spinner spinnerCheck = rootView.findViewById(R.id.spinner_check_penalty);
        // The position equals the penalty size, and the label only adds the minus sign: position 3
        // shows "-3" and stores 3.
        String[] checkPen = new String[11];
        for (int i = 0; i < checkPen.length; i++) {
            checkPen[i] = (i > 0 ? "-" : "") + Integer.toString(i);
        }
        ArrayAdapter<String> adapterChecks = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, checkPen);
        spinnerCheck.setAdapter(adapterChecks);
        final Spinner spinnerArcane = rootView.findViewById(R.id.spinner_arcane_failure);
        // Position i shows i*5 percent and is stored as a fraction, so position 4 shows "20%" and
        // stores 0.2.
        String[] arcaneFailure = new String[11];
        for (int i = 0; i < arcaneFailure.length; i++) {
            arcaneFailure[i] = Integer.toString(i * 5) + "%";
        }
        ArrayAdapter<String> adapterArcane = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, arcaneFailure);
        spinnerArcane.setAdapter(adapterArcane);
        final Spinner spinnerSpeed = rootView.findViewById(R.id.spinner_speed);
        // Position 0 ("n/a") is stored as -1, and position k stores 30 - (k-1)*5, so position 3
        // stores 20.
        String[] speedReductions = new String[]{"n/a", "30 ft.", "25 ft.", "20 ft.", "15 ft.", "10 ft."};
        ArrayAdapter<String> adapterSpeed = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, speedReductions);
        spinnerSpeed.setAdapter(adapterSpeed);
        final Spinner spinnerWeight = rootView.findViewById(R.id.spinner_weight);
        // Shows 0 to 100 in steps of 5, and the stored weight is position * 5.
        String[] weightArray = new String[21];
        for (int i = 0; i < weightArray.length; i++) {
            weightArray[i] = Integer.toString(i * 5);
        }
        ArrayAdapter<String> adapterWeight = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, weightArray);
        spinnerWeight.setAdapter(adapterWeight);

        LinearLayout btnCancel = rootView.findViewById(R.id.button_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        LinearLayout btnCreate = rootView.findViewById(R.id.button_create);
        if (existingArmor != null) {
            // Relies on the first child of the button layout being its TextView label.
            TextView text = (TextView) btnCreate.getChildAt(0);
            text.setText("Edit");
        }
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean canCreate = true;
                String armorName = editTextArmorName.getText().toString();
                // Each failed check shows its own toast and clears canCreate, so one press can
                // show more than one message.
                if (armorName.length() == 0) {
                    Toast.makeText(getActivity(), "Please add a name for the armor.", Toast.LENGTH_LONG).show();
                    canCreate = false;
                } else {
                    // Only the first character is upper-cased, and the duplicate check below uses
                    // this capitalized name.
                    armorName = armorName.substring(0, 1).toUpperCase() + armorName.substring(1);
                }

                if (armorName.contains("<") || armorName.contains(">")) {
                    Toast.makeText(getActivity(), "Text may not contain the symbols < or >.  Please revise.", Toast.LENGTH_LONG).show();
                    canCreate = false;
                }
                // New armor and renamed armor are checked for name clashes; an edit that keeps its
                // name goes straight to the put below.
                if ((existingArmor == null || !existingArmor.equals(armorName)) && armorLoader.getHashMapArmorDetails().containsKey(armorName)) {
                    Toast.makeText(getActivity(), "Armor with this name already exists.", Toast.LENGTH_LONG).show();
                    canCreate = false;
                }

                if (canCreate) {
                    ArmorInformation armorInfo = new ArmorInformation();
                    armorInfo.setArmorCategory(spinnerProficiency.getSelectedItemPosition());
                    armorInfo.setArmorBonus(spinnerBonus.getSelectedItemPosition() + 1);
                    // Position 0 gives -1 and becomes 99 (no max); position 4 gives 3.
                    armorInfo.setMaxDex(spinnerMaxDex.getSelectedItemPosition() - 1 == -1 ? 99 : spinnerMaxDex.getSelectedItemPosition() - 1);
                    armorInfo.setCheckPenalty(spinnerCheck.getSelectedItemPosition());
                    // Position 7 gives 7*5/100 = 0.35.
                    Double arcane = ((double) spinnerArcane.getSelectedItemPosition() * 5) / 100;
                    armorInfo.setArcaneSpell(arcane.doubleValue());
                    armorInfo.setSpeed(spinnerSpeed.getSelectedItemPosition() > 0 ? 30 - ((spinnerSpeed.getSelectedItemPosition() - 1) * 5) : -1);
                    armorInfo.setWeight(spinnerWeight.getSelectedItemPosition() * 5);
                    armorInfo.setCustom(true);
                    // On a rename, the old key is removed before the put, so the map does not keep
                    // both the old and the new name.
                    if (existingArmor != null) {
                        if (!existingArmor.equals(armorName)) {
                            armorLoader.getHashMapArmorDetails().remove(existingArmor);
                        }
                    }
                    armorLoader.getHashMapArmorDetails().put(armorName, armorInfo);
                    // Called after the map has been updated, so the save sees the new or changed
                    // entry.
                    activity.dataControl.saveCustomArmor(armorLoader);
                    // The manage dialog is found by this tag, and its table is rebuilt only if it
                    // is currently shown.
                    DialogManageCustomArmor dialogManage = (DialogManageCustomArmor) getActivity().getSupportFragmentManager().findFragmentByTag("dialogManageCustomArmor");
                    if (dialogManage != null) {
                        dialogManage.setTable();
                    }
                    dismiss();
                }

            }
        });

        // Prefilling runs after the listeners are set up; if the named entry is missing, the
        // fields keep their defaults but the button still reads Edit.
        if (existingArmor != null) {
            ArmorInformation armorInfo = armorLoader.getHashMapArmorDetails().get(existingArmor);
            if (armorInfo != null) {
                editTextArmorName.setText(existingArmor);
                spinnerProficiency.setSelection(armorInfo.getArmorCategory());
                spinnerBonus.setSelection(armorInfo.getArmorBonus() - 1);
                // Reverses the max dex mapping: 99 selects position 0, and a max of 3 selects
                // position 4.
                spinnerMaxDex.setSelection(armorInfo.getMaxDex() < 99 ? armorInfo.getMaxDex() + 1 : 0);
                spinnerCheck.setSelection(armorInfo.getCheckPenalty());
                for (int i = 0; i < arcaneFailure.length; i++) {
                    arcaneFailure[i] = Integer.toString(i * 5) + "%";
                }
                // The cast truncates, so 0.2 becomes 20 and selects position 20/5 = 4.
                int arcane = (int) (armorInfo.getArcaneSpell() * 100);
                spinnerArcane.setSelection(arcane / 5);
                // Reverses the speed mapping: -1 selects "n/a", and a speed of 20 selects
                // (30-20)/5 + 1 = 3.
                spinnerSpeed.setSelection(armorInfo.getSpeed() > -1 ? (30 - armorInfo.getSpeed()) / 5 + 1 : 0);
                // A weight of 45 selects position 9; a weight that is not a multiple of 5 rounds
                // down to the step below.
                spinnerWeight.setSelection(armorInfo.getWeight() / 5);
            }
        }

        return rootView;
    }

    /**
     * Returns the first position whose label matches myString ignoring case, or 0 when none does,
     * so a match at position 0 looks the same as no match.
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;

        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }

}
