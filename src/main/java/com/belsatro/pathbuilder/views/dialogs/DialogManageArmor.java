/*
 * Edits the armor or shield stored in one equipment slot of one character level, which the caller
 * passes in the "levelArrayPos" and "slot" arguments. The character manager keeps a per-level map
 * from slot to ArmorDefinition, and the field armorDefinition is the object the spinners and
 * checkboxes write into. Once the slot is active, that object is the one stored in the map. After
 * most edits, setTextViews rebuilds the armor-class, check-penalty, max-Dex, arcane-failure and
 * speed reports from the character data, so the numbers reflect whatever the map now holds. Done
 * stores the cost, refreshes the "dialogManageEquipment" dialog if it is open, and saves when
 * auto-save is on.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.characterReports.MovementReport;
import com.belsatro.pathbuilder.characterReports.armor.ArmorClassReport;
import com.belsatro.pathbuilder.characterReports.armor.calculations.ArcaneFailureForSlot;
import com.belsatro.pathbuilder.characterReports.armor.calculations.ArmorCheckPenalty;
import com.belsatro.pathbuilder.characterReports.armor.calculations.MaxDexForSlot;
import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.fileManagement.FileLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DialogManageArmor extends DialogFragment {

    private MainActivity mainActivity;
    private int started = 0;
    private View rootView;
    private List<String> listCategories;
    /**
     * Stays false until the armor spinner's first selection event, which is then ignored. The
     * field is never reset, so this skip happens once per dialog instance, not once per adapter.
     */
    private boolean startedArmorSpinner;
    private List<String> listEnhancements;
    /**
     * Effect rows, each inflated from layout_spinner_and_delete, kept in the same order as their
     * views in linearLayoutsParentEffects. Row order is the order in which recordArmorEffects
     * stores the effect names.
     */
    private List<LinearLayout> listArmorDetailEffects;
    private LinearLayout layoutParent;
    private Spinner spinnerCategories;
    private Spinner spinnerArmor;
    private Spinner spinnerArmorEnhancements;
    private LinearLayout linearLayoutsParentEffects;
    /**
     * The definition being edited. Until the slot is activated or loaded, it is a detached object
     * that is not in the character map, so reports built from the map do not see it.
     */
    private ArmorDefinition armorDefinition;
    /**
     * Set by loadExisting and cleared only inside setWeaponChoiceSpinner. While it is true,
     * clearEnhancementEffects does nothing, so restoring the saved category does not wipe the
     * saved enhancement, material and effects.
     */
    private boolean loading;
    private Spinner spinnerMaterial;
    private CheckBox checkBoxWorn;
    private EditText editTextCost;

    private TextView textViewCheckPenalty;
    private TextView textViewMaxDex;
    private TextView textViewArcaneFailure;
    private TextView textViewNotes;
    private TextView textViewArmorBonus;
    private List<String> listChangeNotes;
    /**
     * Zero-based level index. The header adds one, so 0 shows "Level 1".
     */
    private int levelArrayPos;
    private TextView textViewCalculation;
    private TextView textViewTotalAC;
    /**
     * Key of this item in the level's slot map. Toasts show it plus one, so slot 2 appears as
     * "slot 3".
     */
    private int currentSlot = 0;

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Cancelling refreshes the equipment list the same way Done does, but it skips cost
        // parsing and auto-save.
        DialogManageEquipmentSlotted dialog2 = (DialogManageEquipmentSlotted)mainActivity.getSupportFragmentManager().findFragmentByTag("dialogManageEquipment");
        if (dialog2 != null) {
            dialog2.refreshEquipment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_fragment_manage_armor, container, false);

        mainActivity = (MainActivity) getActivity();
        levelArrayPos = getArguments().getInt("levelArrayPos");
        currentSlot = getArguments().getInt("slot");

        // Gives the working definition a name before any spinner writes one, because setTextViews
        // and wornCheck look the name up in the armor details map.
        armorDefinition = new ArmorDefinition();
        armorDefinition.setArmorName("Chain shirt");

        TextView textViewTopHeader = rootView.findViewById(R.id.top_header);
        textViewTopHeader.setText("Manage Armor (Level " + Integer.toString(levelArrayPos + 1) + ")");

        CheckBox checkBoxActivate = rootView.findViewById(R.id.checkbox_activate);
        checkBoxActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;

                // Checking creates a map entry only when the slot has none yet. A loaded slot
                // keeps its existing definition and only gets its panel shown again.
                if (checkBox.isChecked()) {
                    if (!mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).containsKey(currentSlot)) {
                        armorDefinition = new ArmorDefinition();
                        armorDefinition.setArmorName("Chain shirt");
                        mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).put(currentSlot, armorDefinition);

                        // A new item starts worn with category 0 and no cost.
                        // checkMultipleWornItems may then switch it to a shield or unwear it,
                        // depending on what other slots already wear.
                        armorDefinition.setWorn(true);
                        checkBoxWorn.setChecked(true);
                        spinnerCategories.setSelection(0);
                        clearEnhancementEffects();
                        editTextCost.setText("");
                        checkMultipleWornItems();
                    }
                    layoutParent.setVisibility(View.VISIBLE);
                    // Rebuilds the armor list for the current category and appends an empty effect
                    // row for the user to fill in.
                    setWeaponChoiceSpinner();
                    addArmorDetailEffect(null);
                }
                else {
                    // Unchecking deletes the slot from the map and detaches the working
                    // definition, so later edits no longer reach the character.
                    if (mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).containsKey(currentSlot)) {
                        mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).remove(currentSlot);
                        armorDefinition = new ArmorDefinition();
                    }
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
        // List positions are compared directly with ArmorInformation.getArmorCategory(). Positions
        // 3 and 4 count as shields, position 5 hides the material and enhancement rows, and
        // reordering this list would break those checks.
        listCategories.add("Bracers of Armor");

        listEnhancements = new ArrayList<>();
        listEnhancements.add("None");
        listEnhancements.add("Masterwork");
        // Gives seven entries in total: None at 0, Masterwork at 1, then "+1" to "+5" at 2 to 6.
        // The selected position is stored as the enhancement bonus, so "+3" is stored as 4.
        for (int x = 1; x < 6; x++) {
            listEnhancements.add("+" + Integer.toString(x));
        }

        layoutParent = rootView.findViewById(R.id.layout_equipment_parent);
        layoutParent.setVisibility(View.GONE);

        listArmorDetailEffects = new ArrayList<>();
        spinnerCategories = rootView.findViewById(R.id.spinner_armor_category);
        spinnerArmor = rootView.findViewById(R.id.spinner_armor_choice);
        spinnerArmorEnhancements = rootView.findViewById(R.id.spinner_armor_enhancement);
        linearLayoutsParentEffects = rootView.findViewById(R.id.layout_enhancements);
        editTextCost = rootView.findViewById(R.id.edit_text_cost);
        checkBoxWorn = rootView.findViewById(R.id.checkbox_worn);
        checkBoxWorn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the definition from the map rather than the field. A click while the slot
                // is inactive therefore finds no entry.
                ArmorDefinition armorDefinition = mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).get(currentSlot);
                armorDefinition.setWorn(((CheckBox)view).isChecked());

                // Only putting an item on triggers conflict checks. Taking it off just updates the
                // displayed numbers.
                if (checkBoxWorn.isChecked()) {
                    wornCheck();
                }
                setTextViews();
            }
        });

        textViewMaxDex = rootView.findViewById(R.id.textview_max_dex);
        textViewArmorBonus = rootView.findViewById(R.id.textview_armor_bonus);
        textViewNotes = rootView.findViewById(R.id.textview_notes);
        textViewArcaneFailure = rootView.findViewById(R.id.textview_arcane_failure);

        textViewTotalAC = rootView.findViewById(R.id.textview_total);
        textViewCalculation = rootView.findViewById(R.id.textview_calc);

        textViewCheckPenalty = rootView.findViewById(R.id.textview_check_penalty);

        LinearLayout buttonDone = rootView.findViewById(R.id.button_done);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).containsKey(currentSlot)) {
                    // An empty cost field leaves the previously stored cost untouched. A cost is
                    // parsed only while the slot is active.
                    if (editTextCost.getText().toString().length() > 0) {
                        String strCost = editTextCost.getText().toString();

                        try {
                            // The cost is rounded to cents, half up, so "12.345" is stored as
                            // 12.35. Text that does not parse is refused and the dialog stays open.
                            armorDefinition.setBigDecimalCost(new BigDecimal(strCost).setScale(2, RoundingMode.HALF_UP));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Invalid cost", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }

                DialogManageEquipmentSlotted dialog2 = (DialogManageEquipmentSlotted)mainActivity.getSupportFragmentManager().findFragmentByTag("dialogManageEquipment");
                if (dialog2 != null) {
                    dialog2.refreshEquipment();
                }

                // Saving happens after the equipment list refresh and before dismissing, and is
                // skipped if cost parsing returned early.
                autoSave();
                dismiss();
            }
        });

        initUnchangingSpinners();

        // The per-level array entry can be null, so it is checked before the slot lookup. Only an
        // existing entry triggers loading and pre-checks the activate box.
        if (mainActivity.getCharacterManager().getHashMapArmorDefinitions()[levelArrayPos] != null) {
            if (mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).containsKey(currentSlot)) {
                loadExisting();
                checkBoxActivate.setChecked(true);
            }
        }

        listChangeNotes = new ArrayList<>();

        return rootView;

    }

    private void checkMasterwork(String armorName) {
        // Only applies while the enhancement is None (position 0). An already chosen Masterwork or
        // "+n" value is never lowered or replaced here.
        if (spinnerArmorEnhancements.getSelectedItemPosition() == 0) {
            String[] masterworkMaterials = new String[]{"Adamantine", "Angelskin", "Darkleaf Cloth", "Darkwood", "Dragonhide",
                    "Eel Hide", "Fire-forged Steel", "Frost-forged Steel", "Greenwood", "Mithral"};

            // On a match, the enhancement moves to Masterwork, so choosing "Mithral" with None
            // selected turns the spinner to position 1 and sets the bonus to 1.
            for (int x = 0; x < 10; x++) {
                if (masterworkMaterials[x].equals(armorName)) {
                    spinnerArmorEnhancements.setSelection(1, true);
                    armorDefinition.setEnhancementBonus(1);
                    return;
                }
            }
        }
    }

    private void initUnchangingSpinners() {
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(mainActivity, R.layout.spinner_item_small, listCategories);
        spinnerCategories.setAdapter(categoryAdapter);
        spinnerCategories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long longVal) {
                // Each category change, apart from one made during loading, resets enhancement,
                // material and extra effect rows before rebuilding the armor list, because effects
                // are filtered by category.
                clearEnhancementEffects();
                setWeaponChoiceSpinner();

                TableRow tableRow = rootView.findViewById(R.id.tablerow_material);
                TableRow tableRow2 = rootView.findViewById(R.id.tablerow_enhancement);

                // Bracers of Armor (position 5) take neither material nor enhancement, so both are
                // reset to their first entry and the two table rows are hidden.
                if (position == 5) {
                    spinnerArmorEnhancements.setSelection(0);
                    armorDefinition.setEnhancementBonus(0);

                    tableRow.setVisibility(View.GONE);

                    spinnerMaterial.setSelection(0);
                    armorDefinition.setMaterial("None");

                    tableRow2.setVisibility(View.GONE);
                }
                else {
                    tableRow.setVisibility(View.VISIBLE);
                    tableRow2.setVisibility(View.VISIBLE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter<String> enhancementAdapter = new ArrayAdapter<>(mainActivity, R.layout.spinner_item_small, listEnhancements);
        spinnerArmorEnhancements.setAdapter(enhancementAdapter);
        spinnerArmorEnhancements.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long longVal) {
                // The stored bonus is the spinner position itself, not the number shown in the
                // text.
                armorDefinition.setEnhancementBonus(position);
                setTextViews();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerMaterial = rootView.findViewById(R.id.spinner_armor_material);

        ArrayAdapter<String> materialAdapter = new ArrayAdapter<>(mainActivity, R.layout.spinner_item_small, mainActivity.getResources().getStringArray(R.array.materials));
        spinnerMaterial.setAdapter(materialAdapter);
        spinnerMaterial.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long longVal) {
                // The material is written before checkMasterwork, which may then also raise the
                // enhancement to Masterwork.
                armorDefinition.setMaterial(spinnerMaterial.getSelectedItem().toString());
                checkMasterwork(spinnerMaterial.getSelectedItem().toString());
                setTextViews();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    private void wornCheck() {
        // Decides whether the item just put on is a shield (category 3 or 4), then unwears any
        // other worn item of the same kind in the level.
        ArmorInformation armorInformation = mainActivity.getDataControl().getArmorLoader().getHashMapArmorDetails().get(armorDefinition.getArmorName());

        boolean isShield = (armorInformation.getArmorCategory() == 3 || armorInformation.getArmorCategory() == 4);

        for (Integer slotNum : mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).keySet()) {
            int x = slotNum;
            ArmorDefinition armorDefinition = mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).get(slotNum);
            // The current slot is skipped, so the item never takes itself off.
            if (armorDefinition.isWorn() && (x != currentSlot)) {
                ArmorInformation armorInformation2 = mainActivity.getDataControl().getArmorLoader().getHashMapArmorDetails().get(armorDefinition.getArmorName());
                // Categories 0, 1, 2 and 5 count as body armor. Another worn body armor is removed
                // only when the current item is not a shield.
                if (armorInformation2.getArmorCategory() == 0 || armorInformation2.getArmorCategory() == 1
                        || armorInformation2.getArmorCategory() == 2 || armorInformation2.getArmorCategory() == 5) {
                    if (!isShield) {
                        armorDefinition.setWorn(false);
                        Toast.makeText(mainActivity, "Removing worn armor in slot " + Integer.toString(x + 1), Toast.LENGTH_LONG).show();
                    }
                }
                else if (isShield) {
                    armorDefinition.setWorn(false);
                    Toast.makeText(mainActivity, "Removing worn shield in slot " + Integer.toString(x + 1), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    private void checkMultipleWornItems() {
        // Used only when a new slot is activated. It scans the other worn items and records
        // whether body armor and shields are present.
        boolean hasShields = false;
        boolean hasNonShields = false;

        for (Integer slotNum : mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).keySet()) {
            int x = slotNum;
            ArmorDefinition armorDefinition = mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).get(slotNum);
            if (armorDefinition.isWorn() && (x != currentSlot)) {
                ArmorInformation armorInformation2 = mainActivity.getDataControl().getArmorLoader().getHashMapArmorDetails().get(armorDefinition.getArmorName());
                if (armorInformation2.getArmorCategory() == 0 || armorInformation2.getArmorCategory() == 1
                        || armorInformation2.getArmorCategory() == 2 || armorInformation2.getArmorCategory() == 5) {
                    hasNonShields = true;
                }
                else {
                    hasShields = true;
                }
            }
        }

        // With only body armor worn elsewhere, the new item is turned into a Buckler in the
        // Shields category so it can be worn alongside. With only shields, or nothing, worn
        // elsewhere, the default chain shirt stays worn.
        if (hasNonShields && !hasShields) {
            spinnerCategories.setSelection(3);
            armorDefinition.setArmorName("Buckler");
        }
        else if (hasNonShields && hasShields) {
            checkBoxWorn.setChecked(false);
            armorDefinition.setWorn(false);

            Toast.makeText(mainActivity, "You have multiple armor in your equipment. This item will not be worn.", Toast.LENGTH_LONG).show();
        }
    }

    private void loadExisting() {
        layoutParent.setVisibility(View.VISIBLE);

        // loading must be set before the category selection below, so that the category listener
        // leaves the saved settings alone and setWeaponChoiceSpinner selects the saved armor name.
        loading = true;
        armorDefinition = mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).get(currentSlot);
        int category = mainActivity.getDataControl().getArmorLoader().getHashMapArmorDetails().get(armorDefinition.getArmorName()).getArmorCategory();
        spinnerCategories.setSelection(category);

        // Works because the stored bonus equals the enhancement spinner position.
        spinnerArmorEnhancements.setSelection(armorDefinition.getEnhancementBonus());

        List<String> materials = Arrays.asList(getActivity().getResources().getStringArray(R.array.materials));
        // Materials are matched by their text against the same string array that fills the
        // spinner.
        spinnerMaterial.setSelection(materials.indexOf(armorDefinition.getMaterial()));

        checkBoxWorn.setChecked(armorDefinition.isWorn());

        // Restores one row per saved effect. A definition with no effects still gets a single
        // empty row.
        if (armorDefinition.getListEffects().size() > 0) {
            for (String name : armorDefinition.getListEffects()) {
                addArmorDetailEffect(name);
            }
        }
        else {
            addArmorDetailEffect(null);
        }

        // A zero cost leaves the field empty instead of showing "0.00".
        if (armorDefinition.getBigDecimalCost().compareTo(BigDecimal.ZERO) > 0) {
            editTextCost.setText(armorDefinition.getBigDecimalCost().toPlainString());
        }

        setTextViews();
    }

    private void clearEnhancementEffects() {
        if (!loading) {
            spinnerArmorEnhancements.setSelection(0);
            spinnerMaterial.setSelection(0);

            // Keeps only the first row and collects the others from the end before removing them,
            // so the list is not changed while it is being walked.
            if (listArmorDetailEffects.size() > 1) {
                List<LinearLayout> listToRemove = new ArrayList<>();
                for (int x = listArmorDetailEffects.size() - 1; x > 0; x--) {
                    listToRemove.add(listArmorDetailEffects.get(x));
                }

                for (LinearLayout removeLayout : listToRemove) {
                    linearLayoutsParentEffects.removeView(removeLayout);
                    listArmorDetailEffects.remove(removeLayout);
                }
            }

            // The surviving row gets a fresh effect list for the new category, with None selected.
            if (listArmorDetailEffects.size() > 0) {
                Spinner spinner = listArmorDetailEffects.get(0).findViewById(R.id.spinner);
                setEffectSpinner(spinner, "None");
            }
        }
    }

    private void setEffectSpinner(Spinner spinnerEffect, String keepName) {
        List<String> effectsList = new ArrayList<>();
        // Each effect maps to the category positions it allows. An effect is offered only when the
        // current category spinner position is among them.
        for (String effectName : mainActivity.getDataControl().getArmorLoader().getHashMapArmorEffects().keySet()) {
            int[] allowedCategories = mainActivity.getDataControl().getArmorLoader().getHashMapArmorEffects().get(effectName);
            int currentCategory = spinnerCategories.getSelectedItemPosition();
            for (int category : allowedCategories) {
                if (category == currentCategory) {
                    effectsList.add(effectName);
                }
            }
        }

        // None is inserted after sorting so that it is always at position 0. Both row handlers
        // rely on this, treating position 0 as an empty row.
        Collections.sort(effectsList);
        effectsList.add(0, "None");
        ArrayAdapter<String> effectAdapter = new ArrayAdapter<>(mainActivity, R.layout.spinner_item_small, effectsList);
        spinnerEffect.setAdapter(effectAdapter);

        // A null keepName leaves the adapter's default selection, which is None.
        if (keepName != null) {
            spinnerEffect.setSelection(effectsList.indexOf(keepName));
        }
    }

    private void addArmorDetailEffect(String keepName) {
        // Each new row is added to both the parent layout and listArmorDetailEffects, and the
        // handlers below remove it from both together.
        final LinearLayout weaponDetailEffect =  (LinearLayout) mainActivity.getLayoutInflater().inflate(R.layout.layout_spinner_and_delete, null);
        linearLayoutsParentEffects.addView(weaponDetailEffect);
        listArmorDetailEffects.add(weaponDetailEffect);

        final Spinner spinnerEffect = weaponDetailEffect.findViewById(R.id.spinner);
        setEffectSpinner(spinnerEffect, keepName);

        spinnerEffect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long longVal) {
                // Choosing None on a row removes that row, but only if another row is also empty.
                // This keeps the last empty row available for new input.
                if (position == 0) { //None selected
                    for (LinearLayout linearLayout : listArmorDetailEffects) {
                        if (linearLayout != weaponDetailEffect) {
                            Spinner possibleSpinner = linearLayout.findViewById(R.id.spinner);
                            if (possibleSpinner.getSelectedItemPosition() == 0) {
                                linearLayoutsParentEffects.removeView(weaponDetailEffect);
                                listArmorDetailEffects.remove(weaponDetailEffect);
                                break;
                            }
                        }
                    }
                }
                else {
                    if (spinnerEffect.getSelectedItem().toString().contains("Shadow")) {
                        Toast.makeText(getActivity(), "Shadow: bonus will be added to Stealth on PDF export", Toast.LENGTH_LONG).show();
                    }
                    else if (spinnerEffect.getSelectedItem().toString().contains("Slick")) {
                        Toast.makeText(getActivity(), "Slick: bonus will be added to Escape Artist on PDF export", Toast.LENGTH_LONG).show();
                    }
                    else if (spinnerEffect.getSelectedItem().toString().equals("Jousting")) {
                        Toast.makeText(getActivity(), "Jousting: bonus will be added to Ride on PDF export", Toast.LENGTH_LONG).show();
                    }
                    else if (spinnerEffect.getSelectedItem().toString().equals("Creeping")) {
                        Toast.makeText(getActivity(), "Creeping: no armor check penalty to stealth", Toast.LENGTH_LONG).show();
                    }
                    else if (spinnerEffect.getSelectedItem().toString().equals("Brawling")) {
                        Toast.makeText(getActivity(), "Brawling: unarmed strike damage and attack increased", Toast.LENGTH_LONG).show();
                    }

                    addArmorDetailEffect(null);
                }

                // After any change, the stored effect list is rebuilt from the remaining rows and
                // the numbers are redrawn.
                recordArmorEffects();
                setTextViews();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        LinearLayout remove = weaponDetailEffect.findViewById(R.id.button_remove);
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Remove deletes this row only if another empty row exists. Otherwise the row is
                // cleared to None instead, so at least one row always remains.
                boolean emptyEffectExists = false;

                for (LinearLayout linearLayout : listArmorDetailEffects) {
                    if (linearLayout != weaponDetailEffect) {
                        Spinner possibleSpinner = linearLayout.findViewById(R.id.spinner);
                        if (possibleSpinner.getSelectedItemPosition() == 0) {
                            linearLayoutsParentEffects.removeView(weaponDetailEffect);
                            listArmorDetailEffects.remove(weaponDetailEffect);
                            emptyEffectExists = true;
                            break;
                        }
                    }
                }

                if (!emptyEffectExists) { //at least one effect row should always exist
                    spinnerEffect.setSelection(0);
                }

                recordArmorEffects();
                setTextViews();
            }
        });
    }

    private void recordArmorEffects() {
        List<String> listEffects = new ArrayList<>();
        // Rows are read in display order, and rows showing None are left out. Two rows both on
        // "None" therefore store an empty list.
        for (LinearLayout linearLayout : listArmorDetailEffects) {
            Spinner spinner = linearLayout.findViewById(R.id.spinner);
            String name = spinner.getSelectedItem().toString();

            if (!name.equals("None")) {
                listEffects.add(name);
            }
        }

        // Replaces the whole effect list rather than merging, so a deleted row's effect disappears
        // from the definition.
        armorDefinition.setListEffects(listEffects);
    }

    private void setWeaponChoiceSpinner() {
        // Armor names are those whose detail category equals the category spinner position, sorted
        // alphabetically.
        int categorySelected = spinnerCategories.getSelectedItemPosition();

        List<String> listArmorNames = new ArrayList<>();
        for (String armorName : mainActivity.getDataControl().getArmorLoader().getHashMapArmorDetails().keySet()) {
            if (mainActivity.getDataControl().getArmorLoader().getHashMapArmorDetails().get(armorName).getArmorCategory() == categorySelected) {
                listArmorNames.add(armorName);
            }
        }

        Collections.sort(listArmorNames);
        ArrayAdapter<String> weaponAdapter = new ArrayAdapter<>(mainActivity, R.layout.spinner_item_small, listArmorNames);
        spinnerArmor.setAdapter(weaponAdapter);

        // While loading, the saved name is selected if the new list contains it, and loading ends
        // here. This is the step that lets later category changes clear effects again.
        if (loading) {
            ArmorDefinition armorDefinition = mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).get(currentSlot);
            if (listArmorNames.contains(armorDefinition.getArmorName())) {
                spinnerArmor.setSelection(listArmorNames.indexOf(armorDefinition.getArmorName()));
            }
            loading = false;
        }

        spinnerArmor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long longVal) {
                // After the first ignored event, every selection writes the chosen name into the
                // working definition.
                if (startedArmorSpinner) {
                    armorDefinition.setArmorName(spinnerArmor.getSelectedItem().toString());
                    setTextViews();
                }
                else {
                    startedArmorSpinner = true; //skip the first automatic selection so loading does not overwrite the saved armor
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void setTextViews() {
        // All report objects read the character's stored state for this level and slot, not the
        // dialog's widgets.
        ArmorClassReport armorReport = new ArmorClassReport(mainActivity, levelArrayPos);
        textViewTotalAC.setText(Integer.toString(armorReport.armorClass));
        textViewCalculation.setText(armorReport.armorCalculations);

        ArmorInformation armorInformation = mainActivity.getDataControl().getArmorLoader().getHashMapArmorDetails().get(armorDefinition.getArmorName());
        // Any max Dex above 98, such as 99, is shown as "No max". Otherwise the slot-specific
        // value from MaxDexForSlot is displayed.
        if (armorInformation.getMaxDex() > 98) {
            textViewMaxDex.setText("No max");
        }
        else {
            MaxDexForSlot maxDexForSlot = new MaxDexForSlot(mainActivity, levelArrayPos, currentSlot);
            int max = maxDexForSlot.getMaxDexForSlot();
            textViewMaxDex.setText(Integer.toString(max));
        }
        // The armor bonus is the item's base value from the armor details, not the value computed
        // by the reports.
        textViewArmorBonus.setText(Integer.toString(armorInformation.getArmorBonus()));

        ArcaneFailureForSlot arcaneFailureForSlot = new ArcaneFailureForSlot(mainActivity, levelArrayPos, currentSlot);
        String arcaneFailureString = Integer.toString(arcaneFailureForSlot.getArcaneFailureAmount());
        arcaneFailureString += "%";
        textViewArcaneFailure.setText(arcaneFailureString);

        ArmorCheckPenalty penalty = new ArmorCheckPenalty(mainActivity, levelArrayPos, currentSlot);
        textViewCheckPenalty.setText(Integer.toString(penalty.penalty));

        MovementReport movementReport = new MovementReport(mainActivity, levelArrayPos);
        TextView textViewSpeed = rootView.findViewById(R.id.textview_armor_speed);
        textViewSpeed.setText(Integer.toString(movementReport.getBaseSpeedWithArmor()) + " ft.");

        // Notes come only from the armor-class report and are rebuilt on every call.
        listChangeNotes = new ArrayList<>();
        listChangeNotes.addAll(armorReport.listNotes);

        String notesString = "";
        int x = 0;
        // Notes are joined with newlines and no trailing newline, so ["a", "b"] becomes "a\nb".
        while (x < listChangeNotes.size()) {
            notesString += listChangeNotes.get(x);

            x++;
            if (x < listChangeNotes.size()) {
                notesString += "\n";
            }
        }

        textViewNotes.setText(notesString);
    }

    private void autoSave() {
        if (mainActivity.getDataControl().isAutoSave()) {
            FileLoader fileLoader = mainActivity.getDataControl().getFileLoader();

            // A character that has no file name yet is saved with saveAs set to true.
            boolean saveAs = mainActivity.getCharacterManager().getFileName() == null;

            fileLoader.saveCharacter(mainActivity, saveAs, false);
        }
    }
}
