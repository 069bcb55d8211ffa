/*
 * Edits a pet's armor in a dialog. Each control writes straight into an ArmorDefinition: the
 * activate checkbox, category, armor, enhancement and material spinners, a growing list of effect
 * rows, and a cost field. setView inflates the layout, builds the fixed lists, wires the listeners
 * and, if the pet already has armor, calls loadExisting under the loading flag. That flag stops
 * category callbacks from wiping the stored enhancements until setWeaponChoiceSpinner clears it.
 * After each change, setTextViews reads the pet report to show max Dex, armor check penalty, total
 * AC and notes. The done button stores the cost, refreshes, auto-saves and dismisses.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetArmorReport;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PetDialogArmor extends PetDialog{


    /**
     * Inflated layout, kept so listeners can look up table rows after setView returns.
     */
    private View rootView;

    private PetReport petReport;

    /**
     * Position order matters: an index here is compared with ArmorInformation.getArmorCategory()
     * and with the effect category arrays, and index 5 (Bracers of Armor) hides the material and
     * enhancement rows.
     */
    private List<String> listCategories;
    private Spinner spinnerCategories;

    /**
     * Index equals the stored enhancement value: 0 None, 1 Masterwork, 2 to 6 for "+1" to "+5".
     */
    private List<String> listEnhancements;
    private Spinner spinnerMaterial;
    private Spinner spinnerArmorEnhancements;

    private Spinner spinnerArmor;

    /**
     * Effect rows in display order, kept in step with the children added to and removed from
     * linearLayoutsParentEffects.
     */
    private List<LinearLayout> listArmorDetailEffects;

    private LinearLayout linearLayoutsParentEffects;

    /**
     * Set by the first armor spinner callback and never reset, so only the very first selection
     * event is ignored and does not overwrite the armor name.
     */
    private boolean startedArmorSpinner;

    private CheckBox checkBoxWorn;

    private TextView textViewMaxDex, textViewArmorBonus,
            textViewArcaneFailure, textViewCheckPenalty,
            textViewNotes, textViewTotalAC, textViewCalculation;

    /**
     * The definition every listener writes into: a placeholder until loadExisting or the activate
     * checkbox replaces it with the one stored on the pet definition.
     */
    private ArmorDefinition armorDefinition;

    private EditText editTextCost;

    private List<String> listChangeNotes;

    /**
     * True from loadExisting until the next setWeaponChoiceSpinner call; while set,
     * clearEnhancementEffects does nothing, so restoring the category does not reset the loaded
     * enhancement, material and effects.
     */
    private boolean loading;

    private int started = 0;

    private LinearLayout layoutParent;

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        petControl.refreshInfo();
    }

    @Override
    public View setView(LayoutInflater inflater, ViewGroup container) {


        rootView = inflater.inflate(R.layout.dialog_fragment_manage_armor, container, false);

        ((TextView)rootView.findViewById(R.id.top_header)).setText("Manage Companion Armor");

        // The report is fetched once and reused by both text-view methods, which read its armor
        // figures on each refresh.
        petReport = petControl.getPetReport();
        // Placeholder so spinner listeners firing before activation have a non-null target with a
        // name present in the armor details map.
        armorDefinition = new ArmorDefinition();
        armorDefinition.setArmorName("Chain shirt");

        CheckBox checkBoxActivate = (CheckBox) rootView.findViewById(R.id.checkbox_activate);
        checkBoxActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // Checking creates a fresh worn "Chain shirt" definition only when the pet has
                // none, so re-checking keeps existing armor; either way it rebuilds the armor list
                // and appends one blank effect row.
                if(checkBox.isChecked()){
                    if(petControl.getPetDefinition().getArmorDefinition()==null) {
                        armorDefinition = new ArmorDefinition();
                        armorDefinition.setArmorName("Chain shirt");
                        petControl.getPetDefinition().setArmorDefinition(armorDefinition);
                        armorDefinition.setWorn(true);
                        checkBoxWorn.setChecked(true);
                        spinnerCategories.setSelection(0);
                        clearEnhancementEffects();
                        editTextCost.setText("");
                    }
                    layoutParent.setVisibility(View.VISIBLE);
                    setWeaponChoiceSpinner();
                    addArmorDetailEffect(null);
                }else{
                    // Unchecking detaches the armor from the pet definition; the local
                    // armorDefinition field still refers to the old object.
                    petControl.getPetDefinition().setArmorDefinition(null);
                    layoutParent.setVisibility(View.GONE);
                }
            }
        });

        listCategories = new ArrayList<>();
        listCategories.add("Light Armor");
        listCategories.add("Medium Armor");
        listCategories.add("Heavy Armor");
        listCategories.add("Shields");
        listCategories.add("Tower Shields");
        listCategories.add("Bracers of Armor");

        listEnhancements = new ArrayList<>();
        listEnhancements.add("None");
        listEnhancements.add("Masterwork");
        // Appends "+1" to "+5", giving seven entries in total.
        for (int i = 1; i < 6; i++) {
            listEnhancements.add("+" + Integer.toString(i));
        }

        layoutParent = (LinearLayout) rootView.findViewById(R.id.layout_equipment_parent);
        // Hidden until armor is activated or an existing definition is loaded.
        layoutParent.setVisibility(View.GONE);

        listArmorDetailEffects = new ArrayList<>();

        spinnerCategories = (Spinner) rootView.findViewById(R.id.spinner_armor_category);
        spinnerArmor = (Spinner) rootView.findViewById(R.id.spinner_armor_choice);
        spinnerArmorEnhancements = (Spinner) rootView.findViewById(R.id.spinner_armor_enhancement);

        linearLayoutsParentEffects = (LinearLayout) rootView.findViewById(R.id.layout_enhancements);

        checkBoxWorn = (CheckBox) rootView.findViewById(R.id.checkbox_worn);
        checkBoxWorn.setVisibility(View.GONE);

        textViewMaxDex = (TextView) rootView.findViewById(R.id.textview_max_dex);
        textViewArmorBonus = (TextView) rootView.findViewById(R.id.textview_armor_bonus);
        textViewNotes = (TextView) rootView.findViewById(R.id.textview_notes);
        textViewArcaneFailure = (TextView) rootView.findViewById(R.id.textview_arcane_failure);
        textViewArcaneFailure.setVisibility(View.GONE);
        textViewTotalAC = (TextView) rootView.findViewById(R.id.textview_total);
        textViewCalculation = (TextView) rootView.findViewById(R.id.textview_calc);
        textViewCheckPenalty = (TextView) rootView.findViewById(R.id.textview_check_penalty);

        editTextCost = (EditText) rootView.findViewById(R.id.edit_text_cost);

        LinearLayout linearLayoutDone = (LinearLayout) rootView.findViewById(R.id.button_done);
        linearLayoutDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cost is only parsed when armor is active and the field is non-empty, so an
                // empty field keeps the previous cost.
                if(petControl.getPetDefinition().getArmorDefinition() != null) {
                    if (editTextCost.getText().toString().length() > 0) {
                        String number = editTextCost.getText().toString();
                        try {
                            // Rounds to cents, e.g. "12.345" becomes 12.35.
                            BigDecimal newAmount = new BigDecimal(number)
                                    .setScale(2, RoundingMode.HALF_UP);
                            armorDefinition.setBigDecimalCost(newAmount);

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Invalid cost",
                                    Toast.LENGTH_LONG).show();
                            // Returning keeps the dialog open so the bad cost can be corrected;
                            // nothing is refreshed or saved.
                            return;
                        }
                    }
                }
                petControl.refreshInfo();
                autoSave();
                dismiss();
            }
        });

        // Must run before loadExisting, which sets selections on these spinners and needs their
        // adapters.
        initUnchangingSpinners();

        if(petControl.getPetDefinition().getArmorDefinition()!=null){
            loadExisting();
            // setChecked does not fire the click listener, so the setup in that listener is not
            // repeated here.
            checkBoxActivate.setChecked(true);
        }

        listChangeNotes = new ArrayList<>();


        // Shows total AC and notes even when no armor is active.
        setSummaryTextViews();


        return rootView;
    }

    private void initUnchangingSpinners(){
        ArrayAdapter<String> adapterCategory = new ArrayAdapter<>(
                getActivity(), R.layout.spinner_item_small, listCategories);
        spinnerCategories.setAdapter(adapterCategory);
        spinnerCategories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                clearEnhancementEffects();
                setWeaponChoiceSpinner();
                TableRow tableRowMaterial =
                        (TableRow) rootView.findViewById(R.id.tablerow_material);
                TableRow tableRowEnhancement =
                        (TableRow) rootView.findViewById(R.id.tablerow_enhancement);
                // Bracers of Armor: enhancement and material are forced back to none and their
                // rows hidden.
                if(position == 5){
                    spinnerArmorEnhancements.setSelection(0);
                    armorDefinition.setEnhancementBonus(0);
                    tableRowMaterial.setVisibility(View.GONE);
                    spinnerMaterial.setSelection(0);
                    armorDefinition.setMaterial("None");
                    tableRowEnhancement.setVisibility(View.GONE);
                }else{
                    tableRowMaterial.setVisibility(View.VISIBLE);
                    tableRowEnhancement.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        ArrayAdapter<String> adapterEnhancement = new ArrayAdapter<>(
                getActivity(), R.layout.spinner_item_small, listEnhancements);
        spinnerArmorEnhancements.setAdapter(adapterEnhancement);
        spinnerArmorEnhancements.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent, View view, int position, long id) {
                        // Stores the list index, so selecting "+2" stores 3 and loadExisting
                        // restores it with setSelection(3).
                        armorDefinition.setEnhancementBonus(position);
                        setTextViews();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

        spinnerMaterial = (Spinner) rootView.findViewById(R.id.spinner_armor_material);
        ArrayAdapter<String> adapterMaterial = new ArrayAdapter<>(
                getActivity(), R.layout.spinner_item_small,
                getActivity().getResources().getStringArray(R.array.materials));
        spinnerMaterial.setAdapter(adapterMaterial);
        spinnerMaterial.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent, View view, int position, long id) {
                        // Stores the material by display name rather than by index.
                        armorDefinition.setMaterial(
                                spinnerMaterial.getSelectedItem().toString());
                        setTextViews();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

    }

    private void loadExisting(){
        layoutParent.setVisibility(View.VISIBLE);
        loading = true;
        armorDefinition = petControl.getPetDefinition().getArmorDefinition();

        // The stored armor name must be a key of the armor details map, since the looked-up
        // information is used without a null check.
        ArmorInformation armorInformation = dataControl.getArmorLoader()
                .getHashMapArmorDetails().get(armorDefinition.getArmorName());

        int position = armorInformation.getArmorCategory();
        // Restoring the category makes its listener rebuild the armor list; that call sees loading
        // set, selects the stored armor and clears the flag.
        spinnerCategories.setSelection(position);

        spinnerArmorEnhancements.setSelection(armorDefinition.getEnhancementBonus());

        List<String> materials =
                Arrays.asList(getActivity().getResources().getStringArray(R.array.materials));
        spinnerMaterial.setSelection(materials.indexOf(armorDefinition.getMaterial()));

        checkBoxWorn.setChecked(armorDefinition.isWorn());

        // One row per stored effect; with none stored, a single blank row is added so one can be
        // picked.
        if(armorDefinition.getListEffects().size()>0){
            for (String string: armorDefinition.getListEffects()) {
                addArmorDetailEffect(string);
            }
        }else{
            addArmorDetailEffect(null);
        }
        setTextViews();

        // A cost is shown only when positive; zero leaves the field empty.
        if(armorDefinition.getBigDecimalCost().compareTo(BigDecimal.ZERO)>0) {
            editTextCost.setText(armorDefinition.getBigDecimalCost().toPlainString());
        }

    }

    private void clearEnhancementEffects(){
        // Skipped during loading so restored values survive the category listener.
        if(!loading){
            spinnerArmorEnhancements.setSelection(0);
            spinnerMaterial.setSelection(0);
            // Rows after the first are collected into a separate list before removal, so
            // listArmorDetailEffects is not changed while being iterated.
            if(listArmorDetailEffects.size()>1){
                List<LinearLayout> linearLayouts = new ArrayList<>();
                for (int i = listArmorDetailEffects.size()-1; i > 0; i--) {
                    linearLayouts.add(listArmorDetailEffects.get(i));
                }
                for (LinearLayout linearLayout: linearLayouts) {
                    linearLayoutsParentEffects.removeView(linearLayout);
                    listArmorDetailEffects.remove(linearLayout);
                }
            }
            // The remaining first row gets its choices rebuilt for the new category and is reset
            // to "None".
            if(listArmorDetailEffects.size()>0){
                Spinner spinner =
                        (Spinner) listArmorDetailEffects.get(0).findViewById(R.id.spinner);
                setEffectSpinner(spinner, "None");
            }
        }

    }

    private void setEffectSpinner(Spinner spinner, String choice){
        // Keeps effects whose category array contains the selected category index; an effect
        // allowed in several categories appears once for each match.
        List<String> listTemp = new ArrayList<>();
        for (String enhancement:
                dataControl.getArmorLoader().getHashMapArmorEffects().keySet()) {
            int[] categories =
                    dataControl.getArmorLoader().getHashMapArmorEffects().get(enhancement);
            int selectedCategory = spinnerCategories.getSelectedItemPosition();
            for (int category: categories) {
                if(category == selectedCategory){
                    listTemp.add(enhancement);
                }
            }
        }
        Collections.sort(listTemp);
        // "None" is added after sorting so it is always index 0, which the row listeners treat as
        // an empty row.
        listTemp.add(0, "None");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getActivity(), R.layout.spinner_item_small, listTemp);
        spinner.setAdapter(adapter);
        if(choice!=null){
            spinner.setSelection(listTemp.indexOf(choice));
        }
    }

    /**
     * Appends an effect row whose spinner holds choice, or the first entry "None" when choice is
     * null.
     */
    private void addArmorDetailEffect(String choice){

        final LinearLayout weaponDetailEffect =
                (LinearLayout) getActivity().getLayoutInflater()
                        .inflate(R.layout.layout_spinner_and_delete, null);
        linearLayoutsParentEffects.addView(weaponDetailEffect);
        listArmorDetailEffects.add(weaponDetailEffect);

        final Spinner spinnerEffect = (Spinner) weaponDetailEffect.findViewById(R.id.spinner);
        setEffectSpinner(spinnerEffect, choice);

        spinnerEffect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing "None" removes this row only if another row is already blank, so at
                // least one blank row stays available.
                if(position == 0){
                    for (LinearLayout layout: listArmorDetailEffects) {
                        if(layout!=weaponDetailEffect){
                            Spinner spinnerCheck =
                                    (Spinner) layout.findViewById(R.id.spinner);
                            if(spinnerCheck.getSelectedItemPosition()==0){
                                linearLayoutsParentEffects.removeView(weaponDetailEffect);
                                listArmorDetailEffects.remove(weaponDetailEffect);
                                break;
                            }
                        }
                    }
                }else {
                    // Hint toasts for some effects; "Shadow" and "Slick" match by substring, the
                    // others only by exact name.
                    if(spinnerEffect.getSelectedItem().toString().contains("Shadow")){
                        Toast.makeText(getActivity(), "Shadow: bonus will be" +
                                " added to Stealth on PDF export",Toast.LENGTH_LONG).show();
                    }else if(spinnerEffect.getSelectedItem().toString().contains("Slick")){
                        Toast.makeText(getActivity(), "Slick: bonus will be" +
                                " added to Escape Artist on PDF export",Toast.LENGTH_LONG).show();
                    }else if(spinnerEffect.getSelectedItem().toString().equals("Jousting")){
                        Toast.makeText(getActivity(), "Jousting: bonus will be" +
                                " added to Ride on PDF export",Toast.LENGTH_LONG).show();
                    }else if(spinnerEffect.getSelectedItem().toString().equals("Creeping")){
                        Toast.makeText(getActivity(), "Creeping: no armor check" +
                                " penalty to stealth",Toast.LENGTH_LONG).show();
                    }else if(spinnerEffect.getSelectedItem().toString().equals("Brawling")){
                        Toast.makeText(getActivity(), "Brawling: unarmed strike" +
                                " damage and attack increased",Toast.LENGTH_LONG).show();
                    }
                    // Any non-None selection, including switching one effect to another, appends a
                    // new blank row.
                    addArmorDetailEffect(null);
                }
                // Whatever the branch, the definition's effect list is rebuilt from all rows.
                recordArmorEffects();
                setTextViews();
            }



            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        LinearLayout linearLayoutRemove =
                (LinearLayout) weaponDetailEffect.findViewById(R.id.button_remove);
        linearLayoutRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the row is only removed if another empty row remains, otherwise it is reset
                boolean removed = false;
                for (LinearLayout layout: listArmorDetailEffects) {
                    if(layout!=weaponDetailEffect){
                        Spinner spinnerCheck =
                                (Spinner) layout.findViewById(R.id.spinner);
                        if(spinnerCheck.getSelectedItemPosition()==0){
                            linearLayoutsParentEffects.removeView(weaponDetailEffect);
                            listArmorDetailEffects.remove(weaponDetailEffect);
                            removed = true;
                            break;
                        }
                    }
                }
                // No other blank row exists, so this row is kept and reset to "None" to preserve
                // one empty slot.
                if(!removed) {
                    spinnerEffect.setSelection(0);
                }
                recordArmorEffects();
                setTextViews();
            }
        });
    }

    private void recordArmorEffects(){
        // Collects each row's selection in row order, leaving out "None".
        List<String> listEffects = new ArrayList<>();
        for (LinearLayout layout: listArmorDetailEffects) {
            Spinner spinnerCheck =
                    (Spinner) layout.findViewById(R.id.spinner);
            String string = spinnerCheck.getSelectedItem().toString();
            if(!string.equals("None")){
                listEffects.add(string);
            }
        }
        armorDefinition.setListEffects(listEffects);
    }

    private void setWeaponChoiceSpinner(){
        // Armor names whose category equals the selected position, sorted alphabetically.
        int position = spinnerCategories.getSelectedItemPosition();
        List<String> weaponsList = new ArrayList<>();
        for (String weaponString : dataControl.getArmorLoader().getHashMapArmorDetails().keySet()) {
            ArmorInformation information =
                    dataControl.getArmorLoader().getHashMapArmorDetails().get(weaponString);
            if (information.getArmorCategory() == position) {
                weaponsList.add(weaponString);
            }
        }
        Collections.sort(weaponsList);

        ArrayAdapter<String> adapterWeapons = new ArrayAdapter<String>(
                getActivity(), R.layout.spinner_item_small, weaponsList);
        spinnerArmor.setAdapter(adapterWeapons);
        // On the load pass the stored armor is selected only if it is in this category's list,
        // then loading ends.
        if(loading) {
            if (weaponsList.contains(armorDefinition.getArmorName())) {
                spinnerArmor.setSelection(weaponsList.indexOf(armorDefinition.getArmorName()));
            }
            loading = false;
        }
        // A new listener is attached on each rebuild; all of them share the startedArmorSpinner
        // flag.
        spinnerArmor.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent, View view, int position, long id) {
                        if(startedArmorSpinner){
                            armorDefinition.setArmorName(spinnerArmor.getSelectedItem().toString());
                            setTextViews();
                        }else{
                            startedArmorSpinner = true;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }

    private void setTextViews(){
        // Summary runs first, so the notes and total AC always refresh alongside these values.
        setSummaryTextViews();
        PetArmorReport petArmorReport = petReport.getPetArmorReport();
        ArmorInformation armorInformation =
                dataControl.getArmorLoader().getHashMapArmorDetails()
                        .get(armorDefinition.getArmorName());
        // A max Dex above 98 means no limit; otherwise the report's figure is shown instead of the
        // raw table value.
        if(armorInformation.getMaxDex()>98){
            textViewMaxDex.setText("No max");
        }else{
            textViewMaxDex.setText(Integer.toString((petArmorReport.getMaxDex())));
        }
        // Armor bonus comes straight from the static armor table, not from the report.
        textViewArmorBonus.setText(Integer.toString(armorInformation.getArmorBonus()));

        textViewCheckPenalty.setText(Integer.toString(petArmorReport.getArmorCheckPenalty()));
    }

    private void setSummaryTextViews(){
        // Notes are rebuilt on every call, so a note disappears once its condition stops holding.
        listChangeNotes = new ArrayList<>();

        PetArmorReport petArmorReport = petReport.getPetArmorReport();
        int totalAC = petArmorReport.totalAC;

        // For example, with no proficiency and a penalty of 3, the note reads "Not proficient in
        // armor, -3 to attack rolls and checks.".
        if(!petArmorReport.isCharacterProficient() && petArmorReport.getArmorCheckPenalty()>0){
            listChangeNotes.add("Not proficient in armor, -" +
                    Integer.toString(petArmorReport.getArmorCheckPenalty()) +
                    " to attack rolls and checks.");
        }

        textViewTotalAC.setText(Integer.toString(totalAC));
        String changeString = "";
        // Notes are joined with a newline between entries and none after the last.
        for (int i = 0; i < listChangeNotes.size(); i++) {
            changeString = changeString + listChangeNotes.get(i);
            if(i+1<listChangeNotes.size()) {
                changeString = changeString + "\n";
            }
        }
        textViewNotes.setText(changeString);
    }

    private void autoSave(){
        // Saving goes through the main activity.
        mainActivity.autoSave();
    }
}
