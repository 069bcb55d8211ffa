/*
 * Shows a form for creating a custom equipment item or editing one already stored, and saves it
 * into the equipment loader's map of defined equipment. onCreateView reads an optional key from
 * the fragment arguments, fills the slot spinner, wires a bonus picker and the cancel and add
 * buttons, and in edit mode rebuilds one effect row for each stored effect. Each add*Bonus method
 * inflates a row, binds its spinners and writes a matching trait object into the item's effects
 * map under that row's key. The *ToHashMap helpers replace that entry whenever a spinner changes.
 * The add button checks the name, copies name, cost, description and slot into the object, stores
 * it under the item key and persists the custom equipment.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.loaders.EquipmentLoader;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomAbilityIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomArmorIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomAttackIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomCombatBonusIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomCombatDefenseIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomDamageIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomInitiativeIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomSaveBonus;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomSizeChange;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomSkillBonus;
import com.belsatro.pathbuilder.views.dialogs.customViews.DecimalDigitInputFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Dialog fragment with two kinds of state on one object. The effects map of equipmentInformation
 * is changed live as rows are added, edited or removed. Name, cost, description and slot reach the
 * object only when the add button passes every check.
 */
public class DialogCreateEquipment extends DialogFragment {

    /**
     * True only when a key came in through the arguments. It turns off the duplicate-name check on
     * save and makes the form load the stored values after the listeners are wired.
     */
    private boolean editing;
    /**
     * The item being built or edited. Every effect row writes into its effects map, so it must be
     * assigned before any add*Bonus method runs.
     */
    private EquipmentInformation equipmentInformation;
    /**
     * Taken from the activity's data control. Its defined-equipment map is where an edited item is
     * read from and where the add button stores the result.
     */
    private EquipmentLoader equipmentLoader;
    /**
     * Container for the inflated effect rows. Each row's remove button takes the row back out of
     * it.
     */
    private LinearLayout layoutParent;
    private MainActivity mainActivity;
    /**
     * Map key for the item. In edit mode it is the argument value; otherwise it is a fresh random
     * UUID, so a new item gets its own entry instead of overwriting one.
     */
    private String equipmentKey;
    /**
     * Kept as a field because the add button's handler reads the selected slot after onCreateView
     * has returned.
     */
    private Spinner spinnerSlot;
    /**
     * Kept as a field so the add handler can look up the description field through it when
     * clicked.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, which is why this
        // runs first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_fragment_add_equipment, container, false);
        // The cast requires the host activity to be MainActivity, whose dataControl provides the
        // loader, the static slot data and the save call.
        mainActivity = (MainActivity) getActivity();
        equipmentLoader = mainActivity.dataControl.getEquipmentLoader();

        // A missing key means create mode. getArguments() is used without a null check, so callers
        // must always pass a bundle, even one without this key.
        equipmentKey = getArguments().getString("equipmentKey");

        spinnerSlot = rootView.findViewById(R.id.spinner_equipment_slot);
        // The spinner shows slot names. The stored slot value is not the spinner position: on save
        // the name is turned into an int through hashMapSlotNames.
        ArrayAdapter<String> arrayAdapterSlots = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, mainActivity.dataControl.staticData.slots);
        spinnerSlot.setAdapter(arrayAdapterSlots);

        LinearLayout buttonAdd = rootView.findViewById(R.id.button_add);
        final EditText editText = rootView.findViewById(R.id.edittext_equipment_name);
        // A new item gets a random key and a fresh object. In edit mode the object is the one
        // found under the given key.
        if (equipmentKey == null) {
            equipmentKey = UUID.randomUUID().toString();
            equipmentInformation = new EquipmentInformation("New Equipment");
        } else {
            editing = true;
            equipmentInformation = equipmentLoader.getHashMapDefinedEquipment().get(equipmentKey);
        }

        // Placeholder name for a new item. In edit mode the stored name replaces it further down.
        editText.setText("New Equipment");
        final EditText editTextCost = rootView.findViewById(R.id.edittext_cost);
        // Cost input is restricted by DecimalDigitInputFilter with arguments 9 and 2. The save
        // handler still checks that the text parses before using it.
        editTextCost.setFilters(new InputFilter[]{new DecimalDigitInputFilter(9, 2)});
        layoutParent = rootView.findViewById(R.id.layout_equipment_effect_parent);

        LinearLayout buttonCancel = rootView.findViewById(R.id.button_cancel);
        // Cancel only dismisses. It does not store or persist anything, so a new item and the
        // effect rows added to it are dropped with the dialog.
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCreateEquipment.this.dismiss();
            }
        });

        // The position of each label is the case number handled in the switch below. Position 0 is
        // a prompt that adds no row, so the list order and the switch must change together.
        final String[] effectOptions = new String[]{"Select bonus", "Add ability bonus", "Add save bonus",
                "Add skill bonus", "Add initiative bonus", "Add armor bonus", "Add attack bonus",
                "Add damage bonus", "Add CMD modifier", "Add CMB modifier", "Add size modifier"};

        final Spinner spinnerAddEffect = rootView.findViewById(R.id.spinner_equipment_effect);
        final ArrayAdapter<String> arrayAdapterEffects = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, effectOptions);
        spinnerAddEffect.setAdapter(arrayAdapterEffects);
        // Each pick adds a new row with its own key. Picking the same option twice gives two
        // separate effects of that kind.
        spinnerAddEffect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, picking "Add skill bonus" (position 3) calls addSkillBonus(null),
                // which creates a new key and a new row.
                switch(position) {
                    // Position 0 is reported when the spinner first lays out and again after the
                    // reset below, so this case must stay a no-op or every dialog would start with
                    // an extra row.
                    case 0:
                        break;
                    case 1:
                        addAbilityBonus(null);
                        break;
                    case 2:
                        addSaveBonus(null);
                        break;
                    case 3:
                        addSkillBonus(null);
                        break;
                    case 4:
                        addInitativeBonus(null);
                        break;
                    case 5:
                        addArmorBonus(null);
                        break;
                    case 6:
                        addAttackBonus(null);
                        break;
                    case 7:
                        addDamageBonus(null);
                        break;
                    case 8:
                        addCMDBonus(null);
                        break;
                    case 9:
                        addCMBBonus(null);
                        break;
                    case 10:
                        addSizeModifer(null);
                        break;
                }
                // Going back to the prompt lets the user choose the same option again, because
                // Android reports a selection only when the position changes.
                spinnerAddEffect.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Runs every check before changing anything, then writes the form into the object, stores
        // it, persists it and refreshes the manage-equipment dialog if it is open.
        buttonAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String equipmentName = editText.getText().toString();
                // Cost stays 0 unless the field holds text that parses as a number.
                double equipmentCost = 0;
                String costStr = editTextCost.getText().toString();
                // The length check skips parsing an empty field. For example, "12.50" becomes
                // 12.5, while text that does not parse leaves the cost at 0 instead of throwing.
                if(costStr.length() > 0 && isNumeric(costStr)) {
                    equipmentCost = Double.parseDouble(costStr);
                }
                String equipmentDescription = ((EditText) rootView.findViewById(R.id.edittext_equipment_description)).getText().toString();
                // Each failing check below clears this flag and shows its own toast, so one tap
                // can show several messages. Nothing is written unless every check passes.
                boolean replace = true;
                // The empty check must come before the capitalizing step, because substring(0,1)
                // on an empty string would throw.
                if(equipmentName.length() == 0) {
                    Toast.makeText(getActivity(), "Please add a name for the equipment.", Toast.LENGTH_LONG).show();
                    replace = false;
                } else {
                    // Only the first character is upper-cased and the rest is kept as typed. For
                    // example, "bag OF holding" becomes "Bag OF holding".
                    equipmentName = equipmentName.substring(0,1).toUpperCase() + equipmentName.substring(1);
                }
                // Angle brackets are rejected in both the name and the description, even if the
                // name check above already failed.
                if(equipmentName.contains("<") || equipmentName.contains(">") || equipmentDescription.contains("<") || equipmentDescription.contains(">")) {
                    Toast.makeText(getActivity(), "Text may not contain the symbols < or >.  Please revise.", Toast.LENGTH_LONG).show();
                    replace = false;
                }
                // Only new items are checked for a clashing name. The comparison uses the
                // capitalized name and is case-sensitive, so typing "rope" matches a stored
                // "Rope". Null map values are skipped.
                if (!editing) {
                    for (EquipmentInformation equipmentInfo : equipmentLoader.getHashMapDefinedEquipment().values()) {
                        if (equipmentInfo != null) {
                            if (equipmentInfo.getEquipmentName().equals(equipmentName)) {
                                Toast.makeText(getActivity(), "Equipment with this name already exists.", Toast.LENGTH_LONG).show();
                                replace = false;
                            }
                        }
                    }
                }
                // Reached only when every check passed. The object is changed from this point on.
                if(replace) {
                    String selectedSlot = spinnerSlot.getSelectedItem().toString();
                    // Turns the selected slot name into the int stored on the item. It is unboxed
                    // directly, so every name in the slot list needs an entry in hashMapSlotNames.
                    int slotRef = mainActivity.dataControl.staticData.hashMapSlotNames.get(selectedSlot);
                    // An empty description field leaves whatever description the object already
                    // holds.
                    if (equipmentDescription.length() > 0) {
                        equipmentInformation.setDescription(equipmentDescription);
                    }
                    equipmentInformation.setCost(equipmentCost);
                    equipmentInformation.setSlot(slotRef);
                    equipmentInformation.setEquipmentName(equipmentName);
                    // Marks the item as user-made.
                    equipmentInformation.setCustom(true);
                    // In edit mode this replaces the entry under the existing key; in create mode
                    // it adds a new entry under the fresh UUID.
                    equipmentLoader.getHashMapDefinedEquipment().put(equipmentKey, equipmentInformation);
                    // Persists only after the map holds the updated item, so the saved data
                    // includes this change.
                    mainActivity.dataControl.saveCustomEquipment();
                    // The manage dialog is found by its fragment tag and may not be open, so its
                    // table is refreshed only when it exists.
                    DialogManageCustomEquipment dialog = (DialogManageCustomEquipment) getActivity().getSupportFragmentManager().findFragmentByTag("dialogManageCustomEquipment");
                    if (dialog != null) {
                        dialog.setTable();
                    }
                    DialogCreateEquipment.this.dismiss();
                } else {
                    // A general prompt shown after any failed check, on top of that check's own
                    // message.
                    Toast.makeText(getActivity(), "Please name your equipment", Toast.LENGTH_LONG).show();
                }
            }

        });

        // Placed after all the listeners are wired. The row builders called below need
        // layoutParent and equipmentInformation, which are both assigned above.
        if (editing) {
            // The entry is looked up again, and the form is filled only when the key resolves to
            // an item. Otherwise the placeholder values stay.
            equipmentInformation = equipmentLoader.getHashMapDefinedEquipment().get(equipmentKey);
            if(equipmentInformation != null) {
                editText.setText(equipmentInformation.getEquipmentName());
                ((EditText) rootView.findViewById(R.id.edittext_equipment_description)).setText(equipmentInformation.getDescription());
                // The cost is shown in Java's double form, for example 12.5 as "12.5" and 3 as
                // "3.0".
                editTextCost.setText(Double.toString(equipmentInformation.getCost()));
                // Reverse lookup from the stored slot int to its name. getIndex picks the first
                // slot if the name is missing from the spinner.
                String slotName = mainActivity.dataControl.staticData.hashMapSlotIntegers.get(equipmentInformation.getSlot());
                spinnerSlot.setSelection(getIndex(spinnerSlot, slotName));
                // The button's first child is its label. It is renamed so the same save handler
                // reads as an edit.
                TextView textViewButton = (TextView) buttonAdd.getChildAt(0);
                textViewButton.setText("Edit");
                // rebuild the effect rows from each effect's trait reference
                for(String key : equipmentInformation.getHashMapEquipmentEffects().keySet()) {
                    // Trait reference values are not the picker positions above. Ability is picker
                    // position 1 but reference 4, while save is 2 in both. A reference not listed
                    // here builds no row, but its entry stays in the map.
                    switch(equipmentInformation.getHashMapEquipmentEffects().get(key).getTraitReference()) {
                        case 2:
                            addSaveBonus(key);
                            break;
                        case 3:
                            addSkillBonus(key);
                            break;
                        case 4:
                            addAbilityBonus(key);
                            break;
                        case 6:
                            addInitativeBonus(key);
                            break;
                        case 7:
                            addAttackBonus(key);
                            break;
                        case 8:
                            addDamageBonus(key);
                            break;
                        case 9:
                            addArmorBonus(key);
                            break;
                        case 10:
                            addCMDBonus(key);
                            break;
                        case 11:
                            addCMBBonus(key);
                            break;
                        case 12:
                            addSizeModifer(key);
                            break;
                    }
                }
            }
        }
        // Moves focus to an empty holder view so neither text field starts focused when the dialog
        // opens.
        LinearLayout focusView = rootView.findViewById(R.id.focus_grabber);
        focusView.requestFocus();
        return rootView;
    }

    /**
     * Returns true when Double.parseDouble accepts the string. That includes forms such as "1e3"
     * and text with surrounding whitespace, which parseDouble trims.
     */
    public static boolean isNumeric(String str)
    {
        try {
            Double.parseDouble(str);
        }
        catch(NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Builds one ability-bonus row. A null key means a new effect with a fresh UUID. A non-null
     * key rebuilds a stored effect, and its map value must be a CustomAbilityIncrease or the cast
     * below fails. The method ends by writing the current spinner state, so the map holds an entry
     * as soon as the row exists.
     */
    private void addAbilityBonus(String keyForEdit) {
        final String key;
        if(keyForEdit == null) {
            key = UUID.randomUUID().toString();
        } else {
            key = keyForEdit;
        }

        // Inflated without a parent and then added. Every row builder shares this layout and hides
        // the parts it does not use.
        final TableLayout layout = (TableLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_add_equipment_effect, null);
        layoutParent.addView(layout);
        // The position in this array is the stat reference that is saved, and it is restored by
        // position on edit. Reordering it would change the meaning of saved effects.
        String [] abilities = {"Strength", "Dexterity", "Consitution", "Intelligence", "Wisdom", "Charisma"};
        // The bonus type is stored as its display string and matched back on edit with getIndex,
        // which ignores case.
        String[] bonusTypes = {Constants.ENHANCEMENT, Constants.UNTYPED, Constants.TRAIT, "Alchemical", Constants.CIRCUMSTANCE,
                Constants.COMPETENCE, Constants.INSIGHT, Constants.LUCK, Constants.MORALE, Constants.PROFANE, Constants.RACIAL, Constants.RESISTANCE,
                Constants.SACRED, Constants.SIZE};
        // Amount labels run from "+1" to "+10". Position p stands for amount p+1, so position 0 is
        // +1 and position 9 is +10.
        String[] amounts = new String[10];
        for (int i = 0; i < 10; i++) {
            amounts[i] = "+" + Integer.toString(i+1);
        }

        final Spinner spinnerRef = layout.findViewById(R.id.spinner_stat);
        final Spinner spinnerType = layout.findViewById(R.id.spinner_bonus_type);
        final Spinner spinnerAmount = layout.findViewById(R.id.spinner_amount);

        ArrayAdapter<String> arrayAdapterRef = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, abilities);
        spinnerRef.setAdapter(arrayAdapterRef);
        ArrayAdapter<String> arrayAdapterType = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, bonusTypes);
        spinnerType.setAdapter(arrayAdapterType);
        ArrayAdapter<String> arrayAdapterAmount = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, amounts);
        spinnerAmount.setAdapter(arrayAdapterAmount);

        // Restores a stored effect. An amount of 4 maps to position 3; a type not in the list
        // falls back to the first entry through getIndex.
        if(keyForEdit != null) {
            CustomAbilityIncrease abilityBonus = (CustomAbilityIncrease) equipmentInformation.getHashMapEquipmentEffects().get(key);
            spinnerRef.setSelection(abilityBonus.getStatRef());
            spinnerType.setSelection(getIndex(spinnerType, abilityBonus.getBonusType()));
            spinnerAmount.setSelection((abilityBonus.getAmount()-1));
        }
        // All three listeners rebuild the whole effect from the current values of all three
        // spinners and replace the entry under the same key, so changing any one spinner keeps the
        // stored effect complete.
        spinnerRef.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int ref = spinnerRef.getSelectedItemPosition();
                String bonusType = spinnerType.getSelectedItem().toString();
                int amount = spinnerAmount.getSelectedItemPosition() + 1;
                addAbilityBonusToHashMap(key, ref, bonusType, amount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int ref = spinnerRef.getSelectedItemPosition();
                String bonusType = spinnerType.getSelectedItem().toString();
                int amount = spinnerAmount.getSelectedItemPosition() + 1;
                addAbilityBonusToHashMap(key, ref, bonusType, amount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerAmount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int ref = spinnerRef.getSelectedItemPosition();
                String bonusType = spinnerType.getSelectedItem().toString();
                int amount = spinnerAmount.getSelectedItemPosition() + 1;
                addAbilityBonusToHashMap(key, ref, bonusType, amount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Removes both the row view and its map entry. The captured key means only this row's
        // effect is dropped.
        LinearLayout buttonRemove = layout.findViewById(R.id.button_remove);
        buttonRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutParent.removeView(layout);
                equipmentInformation.getHashMapEquipmentEffects().remove(key);
            }
        });
        // Initial write so a row the user never touches still counts as an effect of the item.
        addAbilityBonusToHashMap(key, spinnerRef.getSelectedItemPosition(), spinnerType.getSelectedItem().toString(), spinnerAmount.getSelectedItemPosition()+1);
    }

    /**
     * Same flow as the ability row, but the skill is stored by name rather than by position.
     */
    private void addSkillBonus(String keyForEdit) {
        final String key;
        if(keyForEdit == null) {
            key = UUID.randomUUID().toString();
        } else {
            key = keyForEdit;
        }

        final TableLayout layout = (TableLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_add_equipment_effect, null);
        layoutParent.addView(layout);
        // Skill names come from a string resource and are sorted alphabetically. A position would
        // therefore depend on both the resource and the sort, which is why the name is stored
        // instead.
        String [] skillsArray = getResources().getStringArray(R.array.skills);
        List<String> skillsList = new ArrayList<>();
        for(String skill : skillsArray) {
            skillsList.add(skill);
        }
        Collections.sort(skillsList);
        String[] bonusTypes = {Constants.ENHANCEMENT, Constants.UNTYPED, Constants.TRAIT, Constants.ALCHEMICAL, Constants.CIRCUMSTANCE,
                Constants.COMPETENCE, Constants.INSIGHT, Constants.LUCK, Constants.MORALE, Constants.PROFANE, Constants.RACIAL, Constants.RESISTANCE,
                Constants.SACRED, Constants.SIZE};
        String[] amounts = new String[10];
        for (int i = 0; i < 10; i++) {
            amounts[i] = "+" + Integer.toString(i+1);
        }

        final Spinner spinnerRef = layout.findViewById(R.id.spinner_stat);
        final Spinner spinnerType = layout.findViewById(R.id.spinner_bonus_type);
        final Spinner spinnerAmount = layout.findViewById(R.id.spinner_amount);

        ArrayAdapter<String> arrayAdapterRef = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, skillsList);
        spinnerRef.setAdapter(arrayAdapterRef);
        ArrayAdapter<String> arrayAdapterType = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, bonusTypes);
        spinnerType.setAdapter(arrayAdapterType);
        ArrayAdapter<String> arrayAdapterAmount = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, amounts);
        spinnerAmount.setAdapter(arrayAdapterAmount);

        if(keyForEdit != null) {
            CustomSkillBonus skillBonus = (CustomSkillBonus) equipmentInformation.getHashMapEquipmentEffects().get(key);
            // The stored skill name is matched back ignoring case. If it is not found, the row
            // falls back to the first skill alphabetically.
            spinnerRef.setSelection(getIndex(spinnerRef, skillBonus.getSkillName()));
            spinnerType.setSelection(getIndex(spinnerType, skillBonus.getBonusType()));
            spinnerAmount.setSelection((skillBonus.getAmount()-1));
        }
        spinnerRef.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String ref = spinnerRef.getSelectedItem().toString();
                String bonusType = spinnerType.getSelectedItem().toString();
                int amount = spinnerAmount.getSelectedItemPosition() + 1;
                addSkillBonusToHashMap(key, ref, bonusType, amount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String ref = spinnerRef.getSelectedItem().toString();
                String bonusType = spinnerType.getSelectedItem().toString();
                int amount = spinnerAmount.getSelectedItemPosition() + 1;
                addSkillBonusToHashMap(key, ref, bonusType, amount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerAmount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String ref = spinnerRef.getSelectedItem().toString();
                String bonusType = spinnerType.getSelectedItem().toString();
                int amount = spinnerAmount.getSelectedItemPosition() + 1;
                addSkillBonusToHashMap(key, ref, bonusType, amount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        LinearLayout buttonRemove = layout.findViewById(R.id.button_remove);
        buttonRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutParent.removeView(layout);
                equipmentInformation.getHashMapEquipmentEffects().remove(key);
            }
        });
        // Initial write of the default selections: the first skill in sorted order, the first
        // bonus type and +1.
        addSkillBonusToHashMap(key, spinnerRef.getSelectedItem().toString(), spinnerType.getSelectedItem().toString(), spinnerAmount.getSelectedItemPosition()+1);
    }

    /**
     * Same flow as the ability row. The save is stored as its position in the list of four, so
     * "All saves" is reference 3.
     */
    private void addSaveBonus(String keyForEdit) {
        final String key;
        if(keyForEdit == null) {
            key = UUID.randomUUID().toString();
        } else {
            key = keyForEdit;
        }

        final TableLayout layout = (TableLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_add_equipment_effect, null);
        layoutParent.addView(layout);
        // The position order here is the stored save reference, restored by position on edit, so
        // reordering the array changes what saved effects mean.
        String [] saves = {"Fortitude", "Reflex", "Will", "All saves"};
        String[] bonusTypes = {Constants.ENHANCEMENT, Constants.UNTYPED, Constants.TRAIT, Constants.ALCHEMICAL, Constants.CIRCUMSTANCE,
                Constants.COMPETENCE, Constants.INSIGHT, Constants.LUCK, Constants.MORALE, Constants.PROFANE, Constants.RACIAL, Constants.RESISTANCE,
                Constants.SACRED, Constants.SIZE};
        String[] amounts = new String[10];
        for (int i = 0; i < 10; i++) {
            amounts[i] = "+" + Integer.toString(i+1);
        }

        final Spinner spinnerRef = layout.findViewById(R.id.spinner_stat);
        final Spinner spinnerType = layout.findViewById(R.id.spinner_bonus_type);
        final Spinner spinnerAmount = layout.findViewById(R.id.spinner_amount);

        ArrayAdapter<String> arrayAdapterRef = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, saves);
        spinnerRef.setAdapter(arrayAdapterRef);
        ArrayAdapter<String> arrayAdapterType = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, bonusTypes);
        spinnerType.setAdapter(arrayAdapterType);
        ArrayAdapter<String> arrayAdapterAmount = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, amounts);
        spinnerAmount.setAdapter(arrayAdapterAmount);

        if(keyForEdit != null) {
            CustomSaveBonus saveBonus = (CustomSaveBonus) equipmentInformation.getHashMapEquipmentEffects().get(key);
            // The stored save reference is used directly as the spinner position.
            spinnerRef.setSelection(saveBonus.getSaveRef());
            spinnerType.setSelection(getIndex(spinnerType, saveBonus.getBonusType()));
            spinnerAmount.setSelection((saveBonus.getAmount()-1));
        }
        spinnerRef.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int ref = spinnerRef.getSelectedItemPosition();
                String bonusType = spinnerType.getSelectedItem().toString();
                int amount = spinnerAmount.getSelectedItemPosition() + 1;
                addSaveBonusToHashMap(key, ref, bonusType, amount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int ref = spinnerRef.getSelectedItemPosition();
                String bonusType = spinnerType.getSelectedItem().toString();
                int amount = spinnerAmount.getSelectedItemPosition() + 1;
                addSaveBonusToHashMap(key, ref, bonusType, amount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerAmount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int ref = spinnerRef.getSelectedItemPosition();
                String bonusType = spinnerType.getSelectedItem().toString();
                int amount = spinnerAmount.getSelectedItemPosition() + 1;
                addSaveBonusToHashMap(key, ref, bonusType, amount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        LinearLayout buttonRemove = layout.findViewById(R.id.button_remove);
        buttonRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutParent.removeView(layout);
                equipmentInformation.getHashMapEquipmentEffects().remove(key);
            }
        });
        addSaveBonusToHashMap(key, spinnerRef.getSelectedItemPosition(), spinnerType.getSelectedItem().toString(), spinnerAmount.getSelectedItemPosition()+1);
    }

    /**
     * Initiative row. The reference spinner holds only a fixed label and has no listener, so only
     * bonus type and amount are stored.
     */
    private void addInitativeBonus(String keyForEdit) {
        final String key;
        if(keyForEdit == null) {
            key = UUID.randomUUID().toString();
        } else {
            key = keyForEdit;
        }

        final TableLayout layout = (TableLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_add_equipment_effect, null);
        layoutParent.addView(layout);
        String[] bonusTypes = {Constants.ENHANCEMENT, Constants.UNTYPED, Constants.TRAIT, Constants.ALCHEMICAL, Constants.CIRCUMSTANCE,
                Constants.COMPETENCE, Constants.INSIGHT, Constants.LUCK, Constants.MORALE, Constants.PROFANE, Constants.RACIAL, Constants.RESISTANCE,
                Constants.SACRED, Constants.SIZE};
        String[] amounts = new String[10];
        for (int i = 0; i < 10; i++) {
            amounts[i] = "+" + Integer.toString(i+1);
        }

        final Spinner spinnerRef = layout.findViewById(R.id.spinner_stat);
        // A single-entry list used only as a label for the row.
        String [] initiative = {"Initiative"};
        final Spinner spinnerType = layout.findViewById(R.id.spinner_bonus_type);
        final Spinner spinnerAmount = layout.findViewById(R.id.spinner_amount);

        ArrayAdapter<String> arrayAdapterRef = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, initiative);
        spinnerRef.setAdapter(arrayAdapterRef);
        ArrayAdapter<String> arrayAdapterType = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, bonusTypes);
        spinnerType.setAdapter(arrayAdapterType);
        ArrayAdapter<String> arrayAdapterAmount = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, amounts);
        spinnerAmount.setAdapter(arrayAdapterAmount);

        // Only type and amount are restored, because the reference spinner has a single entry.
        if(keyForEdit != null) {
            CustomInitiativeIncrease initativeBonus = (CustomInitiativeIncrease) equipmentInformation.getHashMapEquipmentEffects().get(key);
            spinnerType.setSelection(getIndex(spinnerType, initativeBonus.getBonusType()));
            spinnerAmount.setSelection((initativeBonus.getAmount()-1));
        }
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String bonusType = spinnerType.getSelectedItem().toString();
                int amount = spinnerAmount.getSelectedItemPosition() + 1;
                addInitiativeBonusToHashMap(key, bonusType, amount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerAmount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String bonusType = spinnerType.getSelectedItem().toString();
                int amount = spinnerAmount.getSelectedItemPosition() + 1;
                addInitiativeBonusToHashMap(key, bonusType, amount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        LinearLayout buttonRemove = layout.findViewById(R.id.button_remove);
        buttonRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutParent.removeView(layout);
                equipmentInformation.getHashMapEquipmentEffects().remove(key);
            }
        });
        // Initial write so the effect exists before any spinner is touched.
        addInitiativeBonusToHashMap(key, spinnerType.getSelectedItem().toString(), spinnerAmount.getSelectedItemPosition()+1);
    }

    /**
     * Armor row. The layout_ref part is hidden, and the reference spinner is reused to list armor
     * bonus types. The bonus-type spinner gets no adapter and is never read.
     */
    private void addArmorBonus(String keyForEdit) {
        final String key;
        if(keyForEdit == null) {
            key = UUID.randomUUID().toString();
        } else {
            key = keyForEdit;
        }

        final TableLayout layout = (TableLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_add_equipment_effect, null);
        layoutParent.addView(layout);
        // A separate list of nine types meant for armor, unlike the fourteen-entry list the other
        // rows use.
        String[] bonusTypes = {Constants.ARMOR, Constants.SHIELD, Constants.DODGE, Constants.NATURAL, Constants.DEFLECTION, Constants.INSIGHT,
                Constants.LUCK, Constants.PROFANE, Constants.SACRED};
        String[] amounts = new String[10];
        for (int i = 0; i < 10; i++) {
            amounts[i] = "+" + Integer.toString(i+1);
        }

        final Spinner spinnerRef = layout.findViewById(R.id.spinner_stat);
        LinearLayout layoutStat = layout.findViewById(R.id.layout_ref);
        layoutStat.setVisibility(View.GONE);
        final Spinner spinnerAmount = layout.findViewById(R.id.spinner_amount);

        ArrayAdapter<String> arrayAdapterRef = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, bonusTypes);
        spinnerRef.setAdapter(arrayAdapterRef);
        ArrayAdapter<String> arrayAdapterAmount = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, amounts);
        spinnerAmount.setAdapter(arrayAdapterAmount);

        if(keyForEdit != null) {
            CustomArmorIncrease armorBonus = (CustomArmorIncrease) equipmentInformation.getHashMapEquipmentEffects().get(key);
            // The stored armor type string is matched back against the list, ignoring case.
            spinnerRef.setSelection(getIndex(spinnerRef, armorBonus.getArmorType()));
            spinnerAmount.setSelection((armorBonus.getAmount()-1));
        }
        // Only two listeners are needed here, because the armor type and the amount are the only
        // inputs this row shows.
        spinnerRef.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int amount = spinnerAmount.getSelectedItemPosition() + 1;
                String ref = spinnerRef.getSelectedItem().toString();
                addArmorBonusToHashMap(key, ref, amount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerAmount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int amount = spinnerAmount.getSelectedItemPosition() + 1;
                String ref = spinnerRef.getSelectedItem().toString();
                addArmorBonusToHashMap(key, ref, amount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        LinearLayout buttonRemove = layout.findViewById(R.id.button_remove);
        buttonRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutParent.removeView(layout);
                equipmentInformation.getHashMapEquipmentEffects().remove(key);
            }
        });
        // Initial write from the default position of each spinner: the first armor type and +1.
        int amount = spinnerAmount.getSelectedItemPosition() + 1;
        String ref = spinnerRef.getSelectedItem().toString();
        addArmorBonusToHashMap(key, ref, amount);
    }

    /**
     * CMD row, built the same way as the initiative row with a fixed "CMD" label.
     */
    private void addCMDBonus(String keyForEdit) {
        final String key;
        if(keyForEdit == null) {
            key = UUID.randomUUID().toString();
        } else {
            key = keyForEdit;
        }

        final TableLayout layout = (TableLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_add_equipment_effect, null);
        layoutParent.addView(layout);
        String[] bonusTypes = {Constants.ENHANCEMENT, Constants.UNTYPED, Constants.TRAIT, Constants.ALCHEMICAL, Constants.CIRCUMSTANCE,
                Constants.COMPETENCE, Constants.INSIGHT, Constants.LUCK, Constants.MORALE, Constants.PROFANE, Constants.RACIAL, Constants.RESISTANCE,
                Constants.SACRED, Constants.SIZE};
        String[] amounts = new String[10];
        for (int i = 0; i < 10; i++) {
            amounts[i] = "+" + Integer.toString(i+1);
        }

        final Spinner spinnerRef = layout.findViewById(R.id.spinner_stat);
        String [] initiative = {"CMD"};
        final Spinner spinnerType = layout.findViewById(R.id.spinner_bonus_type);
        final Spinner spinnerAmount = layout.findViewById(R.id.spinner_amount);

        ArrayAdapter<String> arrayAdapterRef = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, initiative);
        spinnerRef.setAdapter(arrayAdapterRef);
        ArrayAdapter<String> arrayAdapterType = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, bonusTypes);
        spinnerType.setAdapter(arrayAdapterType);
        ArrayAdapter<String> arrayAdapterAmount = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, amounts);
        spinnerAmount.setAdapter(arrayAdapterAmount);

        // Restores bonus type and amount. The cast requires the stored effect under this key to be
        // a CustomCombatDefenseIncrease.
        if(keyForEdit != null) {
            CustomCombatDefenseIncrease cmdBonus = (CustomCombatDefenseIncrease) equipmentInformation.getHashMapEquipmentEffects().get(key);
            spinnerType.setSelection(getIndex(spinnerType, cmdBonus.getBonusType()));
            spinnerAmount.setSelection((cmdBonus.getAmount()-1));
        }
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String bonusType = spinnerType.getSelectedItem().toString();
                int amount = spinnerAmount.getSelectedItemPosition() + 1;
                addCMDBonusToHashMap(key, bonusType, amount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerAmount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String bonusType = spinnerType.getSelectedItem().toString();
                int amount = spinnerAmount.getSelectedItemPosition() + 1;
                addCMDBonusToHashMap(key, bonusType, amount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        LinearLayout buttonRemove = layout.findViewById(R.id.button_remove);
        buttonRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutParent.removeView(layout);
                equipmentInformation.getHashMapEquipmentEffects().remove(key);
            }
        });
        addCMDBonusToHashMap(key, spinnerType.getSelectedItem().toString(), spinnerAmount.getSelectedItemPosition()+1);
    }

    /**
     * CMB row, built the same way as the initiative row with a fixed "CMB" label.
     */
    private void addCMBBonus(String keyForEdit) {
        final String key;
        if(keyForEdit == null) {
            key = UUID.randomUUID().toString();
        } else {
            key = keyForEdit;
        }

        final TableLayout layout = (TableLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_add_equipment_effect, null);
        layoutParent.addView(layout);
        String[] bonusTypes = {Constants.ENHANCEMENT, Constants.UNTYPED, Constants.TRAIT, Constants.ALCHEMICAL, Constants.CIRCUMSTANCE,
                Constants.COMPETENCE, Constants.INSIGHT, Constants.LUCK, Constants.MORALE, Constants.PROFANE, Constants.RACIAL, Constants.RESISTANCE,
                Constants.SACRED, Constants.SIZE};
        String[] amounts = new String[10];
        for (int i = 0; i < 10; i++) {
            amounts[i] = "+" + Integer.toString(i+1);
        }

        final Spinner spinnerRef = layout.findViewById(R.id.spinner_stat);
        String [] initiative = {"CMB"};
        final Spinner spinnerType = layout.findViewById(R.id.spinner_bonus_type);
        final Spinner spinnerAmount = layout.findViewById(R.id.spinner_amount);

        ArrayAdapter<String> arrayAdapterRef = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, initiative);
        spinnerRef.setAdapter(arrayAdapterRef);
        ArrayAdapter<String> arrayAdapterType = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, bonusTypes);
        spinnerType.setAdapter(arrayAdapterType);
        ArrayAdapter<String> arrayAdapterAmount = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, amounts);
        spinnerAmount.setAdapter(arrayAdapterAmount);

        // Restores bonus type and amount. The cast requires the stored effect under this key to be
        // a CustomCombatBonusIncrease.
        if(keyForEdit != null) {
            CustomCombatBonusIncrease cmbBonus = (CustomCombatBonusIncrease) equipmentInformation.getHashMapEquipmentEffects().get(key);
            spinnerType.setSelection(getIndex(spinnerType, cmbBonus.getBonusType()));
            spinnerAmount.setSelection((cmbBonus.getAmount()-1));
        }
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String bonusType = spinnerType.getSelectedItem().toString();
                int amount = spinnerAmount.getSelectedItemPosition() + 1;
                addCMBBonusToHashMap(key, bonusType, amount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerAmount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String bonusType = spinnerType.getSelectedItem().toString();
                int amount = spinnerAmount.getSelectedItemPosition() + 1;
                addCMBBonusToHashMap(key, bonusType, amount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        LinearLayout buttonRemove = layout.findViewById(R.id.button_remove);
        buttonRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutParent.removeView(layout);
                equipmentInformation.getHashMapEquipmentEffects().remove(key);
            }
        });
        addCMBBonusToHashMap(key, spinnerType.getSelectedItem().toString(), spinnerAmount.getSelectedItemPosition()+1);
    }

    /**
     * Attack row with a fixed "Attack" label. The helper applies the bonus to
     * Constants.ALL_WEAPONS, so the row offers no weapon choice.
     */
    private void addAttackBonus(String keyForEdit) {
        final String key;
        if(keyForEdit == null) {
            key = UUID.randomUUID().toString();
        } else {
            key = keyForEdit;
        }

        final TableLayout layout = (TableLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_add_equipment_effect, null);
        layoutParent.addView(layout);
        String[] bonusTypes = {Constants.ENHANCEMENT, Constants.UNTYPED, Constants.TRAIT, Constants.ALCHEMICAL, Constants.CIRCUMSTANCE,
                Constants.COMPETENCE, Constants.INSIGHT, Constants.LUCK, Constants.MORALE, Constants.PROFANE, Constants.RACIAL, Constants.RESISTANCE,
                Constants.SACRED, Constants.SIZE};
        String[] amounts = new String[10];
        for (int i = 0; i < 10; i++) {
            amounts[i] = "+" + Integer.toString(i+1);
        }

        final Spinner spinnerRef = layout.findViewById(R.id.spinner_stat);
        String [] initiative = {"Attack"};
        final Spinner spinnerType = layout.findViewById(R.id.spinner_bonus_type);
        final Spinner spinnerAmount = layout.findViewById(R.id.spinner_amount);

        ArrayAdapter<String> arrayAdapterRef = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, initiative);
        spinnerRef.setAdapter(arrayAdapterRef);
        ArrayAdapter<String> arrayAdapterType = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, bonusTypes);
        spinnerType.setAdapter(arrayAdapterType);
        ArrayAdapter<String> arrayAdapterAmount = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, amounts);
        spinnerAmount.setAdapter(arrayAdapterAmount);

        // Restores bonus type and amount from the stored CustomAttackIncrease.
        if(keyForEdit != null) {
            CustomAttackIncrease attack = (CustomAttackIncrease) equipmentInformation.getHashMapEquipmentEffects().get(key);
            spinnerType.setSelection(getIndex(spinnerType, attack.getBonusType()));
            spinnerAmount.setSelection((attack.getAmount()-1));
        }
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String bonusType = spinnerType.getSelectedItem().toString();
                int amount = spinnerAmount.getSelectedItemPosition() + 1;
                addAttackBonusToHashMap(key, bonusType, amount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerAmount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String bonusType = spinnerType.getSelectedItem().toString();
                int amount = spinnerAmount.getSelectedItemPosition() + 1;
                addAttackBonusToHashMap(key, bonusType, amount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        LinearLayout buttonRemove = layout.findViewById(R.id.button_remove);
        buttonRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutParent.removeView(layout);
                equipmentInformation.getHashMapEquipmentEffects().remove(key);
            }
        });
        addAttackBonusToHashMap(key, spinnerType.getSelectedItem().toString(), spinnerAmount.getSelectedItemPosition()+1);
    }

    /**
     * Damage row with a fixed "Damage" label. Like the attack row, it targets
     * Constants.ALL_WEAPONS.
     */
    private void addDamageBonus(String keyForEdit) {
        final String key;
        if(keyForEdit == null) {
            key = UUID.randomUUID().toString();
        } else {
            key = keyForEdit;
        }

        final TableLayout layout = (TableLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_add_equipment_effect, null);
        layoutParent.addView(layout);
        String[] bonusTypes = {Constants.ENHANCEMENT, Constants.UNTYPED, Constants.TRAIT, Constants.ALCHEMICAL, Constants.CIRCUMSTANCE,
                Constants.COMPETENCE, Constants.INSIGHT, Constants.LUCK, Constants.MORALE, Constants.PROFANE, Constants.RACIAL, Constants.RESISTANCE,
                Constants.SACRED, Constants.SIZE};
        String[] amounts = new String[10];
        for (int i = 0; i < 10; i++) {
            amounts[i] = "+" + Integer.toString(i+1);
        }

        final Spinner spinnerRef = layout.findViewById(R.id.spinner_stat);
        String [] initiative = {"Damage"};
        final Spinner spinnerType = layout.findViewById(R.id.spinner_bonus_type);
        final Spinner spinnerAmount = layout.findViewById(R.id.spinner_amount);

        ArrayAdapter<String> arrayAdapterRef = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, initiative);
        spinnerRef.setAdapter(arrayAdapterRef);
        ArrayAdapter<String> arrayAdapterType = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, bonusTypes);
        spinnerType.setAdapter(arrayAdapterType);
        ArrayAdapter<String> arrayAdapterAmount = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, amounts);
        spinnerAmount.setAdapter(arrayAdapterAmount);

        // Restores bonus type and amount from the stored CustomDamageIncrease.
        if(keyForEdit != null) {
            CustomDamageIncrease damage = (CustomDamageIncrease) equipmentInformation.getHashMapEquipmentEffects().get(key);
            spinnerType.setSelection(getIndex(spinnerType, damage.getBonusType()));
            spinnerAmount.setSelection((damage.getAmount()-1));
        }
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String bonusType = spinnerType.getSelectedItem().toString();
                int amount = spinnerAmount.getSelectedItemPosition() + 1;
                addDamageBonusToHashMap(key, bonusType, amount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerAmount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String bonusType = spinnerType.getSelectedItem().toString();
                int amount = spinnerAmount.getSelectedItemPosition() + 1;
                addDamageBonusToHashMap(key, bonusType, amount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        LinearLayout buttonRemove = layout.findViewById(R.id.button_remove);
        buttonRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutParent.removeView(layout);
                equipmentInformation.getHashMapEquipmentEffects().remove(key);
            }
        });
        addDamageBonusToHashMap(key, spinnerType.getSelectedItem().toString(), spinnerAmount.getSelectedItemPosition()+1);
    }

    /**
     * Size row. The toast appears whenever a row is built, including when rows are rebuilt in edit
     * mode.
     */
    private void addSizeModifer(String keyForEdit) {
        Toast.makeText(getActivity(), "Size change will adjust ability scores, stealth, AC, CMB, CMD and size related checks.", Toast.LENGTH_SHORT).show();
        final String key;
        if(keyForEdit == null) {
            key = UUID.randomUUID().toString();
        } else {
            key = keyForEdit;
        }

        final TableLayout layout = (TableLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_add_equipment_effect, null);
        layoutParent.addView(layout);
        // Both the reference and stat sections are hidden, and the amount spinner is reused to
        // offer the two size choices.
        String[] sizeChange = {"Enlarge", "Reduce"};

        LinearLayout statLayout = layout.findViewById(R.id.layout_ref);
        statLayout.setVisibility(View.GONE);
        statLayout = layout.findViewById(R.id.layout_spinner_stat);
        statLayout.setVisibility(View.GONE);
        final Spinner spinnerAmount = layout.findViewById(R.id.spinner_amount);

        ArrayAdapter<String> arrayAdapterRef = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, sizeChange);
        spinnerAmount.setAdapter(arrayAdapterRef);

        if(keyForEdit != null) {
            CustomSizeChange sizeBonus = (CustomSizeChange) equipmentInformation.getHashMapEquipmentEffects().get(key);
            int modifier = sizeBonus.getSizeModifier();
            // A stored +1 selects Enlarge (position 0) and -1 selects Reduce (position 1). Any
            // other value leaves position 0, which the final write below then stores as +1.
            switch (modifier) {
                case 1:
                    spinnerAmount.setSelection(0);
                    break;
                case -1:
                    spinnerAmount.setSelection(1);
                    break;
            }
        }
        spinnerAmount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0, Enlarge, gives +1; position 1, Reduce, gives -1.
                int modifier = 1;
                if(spinnerAmount.getSelectedItemPosition() == 1) {
                    modifier = -1;
                }
                addSizeModifierToHashMap(key, modifier);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        LinearLayout buttonRemove = layout.findViewById(R.id.button_remove);
        buttonRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutParent.removeView(layout);
                equipmentInformation.getHashMapEquipmentEffects().remove(key);
            }
        });
        // Initial write using the same position-to-modifier rule as the listener.
        int modifier = 1;
        if(spinnerAmount.getSelectedItemPosition() == 1) {
            modifier = -1;
        }
        addSizeModifierToHashMap(key, modifier);
    }

    /**
     * Each helper builds a fresh trait object and puts it under the row key. Put replaces any
     * earlier value for that key, so each row maps to exactly one effect.
     */
    private void addAbilityBonusToHashMap(String key, int ref, String bonusType, int amount) {
        equipmentInformation.getHashMapEquipmentEffects().put(key, new CustomAbilityIncrease(key, -1, ref, bonusType, amount));
    }

    private void addSkillBonusToHashMap (String key, String skill, String bonusType, int amount) {
        // Unlike the ability helper, this constructor takes the amount before the bonus type.
        equipmentInformation.getHashMapEquipmentEffects().put(key, new CustomSkillBonus(key, -1, skill, amount, bonusType));
    }

    private void addSaveBonusToHashMap (String key, int ref, String bonusType, int amount) {
        // In this constructor the save reference comes before the -1 argument, the reverse of the
        // ability and skill helpers.
        equipmentInformation.getHashMapEquipmentEffects().put(key, new CustomSaveBonus(key, ref, -1, bonusType, amount));
    }

    private void addInitiativeBonusToHashMap(String key, String bonusType, int amount) {
        equipmentInformation.getHashMapEquipmentEffects().put(key, new CustomInitiativeIncrease(key, -1, bonusType, amount));
    }

    private void addArmorBonusToHashMap(String key, String bonusType, int amount) {
        // The armor type picked in the row goes in the bonus-type parameter, Constants.ENHANCEMENT
        // is fixed, and the name is whatever the item holds at the moment of this call.
        equipmentInformation.getHashMapEquipmentEffects().put(key, new CustomArmorIncrease(key, -1, bonusType, Constants.ENHANCEMENT, amount, equipmentInformation.getEquipmentName()));
    }

    private void addCMDBonusToHashMap(String key, String bonusType, int amount) {
        equipmentInformation.getHashMapEquipmentEffects().put(key, new CustomCombatDefenseIncrease(key, -1, bonusType, amount));
    }

    private void addCMBBonusToHashMap(String key, String bonusType, int amount) {
        equipmentInformation.getHashMapEquipmentEffects().put(key, new CustomCombatBonusIncrease(key, -1, bonusType, amount));
    }

    private void addSizeModifierToHashMap (String key, int modifier) {
        equipmentInformation.getHashMapEquipmentEffects().put(key, new CustomSizeChange(key, -1, modifier));
    }

    private void addAttackBonusToHashMap(String key, String bonusType, int amount) {
        // Always targets Constants.ALL_WEAPONS, with "Equipment" as the last argument.
        equipmentInformation.getHashMapEquipmentEffects().put(key, new CustomAttackIncrease(key, -1, Constants.ALL_WEAPONS, bonusType, amount, "Equipment"));
    }

    private void addDamageBonusToHashMap(String key, String bonusType, int amount) {
        // Always targets Constants.ALL_WEAPONS, with "Equipment" as the last argument, matching
        // the attack helper.
        equipmentInformation.getHashMapEquipmentEffects().put(key, new CustomDamageIncrease(key, -1, Constants.ALL_WEAPONS, bonusType, amount, "Equipment"));
    }

    /**
     * Scans the spinner entries in order and returns the first whose text equals the given string,
     * ignoring case. For example, "perception" finds "Perception". With no match, or a null
     * string, it returns 0, so the spinner shows its first entry.
     */
    private int getIndex(final Spinner spinner, final String skill) {
        int index = 0;
        for (int i=0; i<spinner.getCount(); i++){
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(skill)){
                index = i;
                break;
            }
        }
        return index;
    }
}
