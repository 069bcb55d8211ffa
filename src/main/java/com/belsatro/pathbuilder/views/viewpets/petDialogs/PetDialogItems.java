/*
 * Lets the user pick one defined equipment item for a companion in a chosen slot, replacing or
 * clearing the item the dialog was opened with. The optional "key" argument names that item, and
 * its slot picks the starting category; without a defined key the slot is 11. Choosing a slot
 * rebuilds a name-sorted list of defined items for that slot through setEquipmentSpinner. Tapping
 * a row sets currentKey, and Select stores it in the pet's profile equipment map with the wear
 * flag and default quantity. originalKey keeps the opening key so Select and Clear can remove the
 * old entry, while started and categoryStarted guard the automatic first selections.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.dataholders.EquipmentHolder;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.adapters.PetListViewAdapterItems;

import java.util.ArrayList;
import java.util.List;

public class PetDialogItems extends PetDialog {

    private TextView textViewChosen;
    /**
     * Parallel to listDefinedKeys: the same index names the same item, and both are sorted by
     * name.
     */
    private List<String> listDefinedNames;
    private List<String> listDefinedKeys;

    private Spinner spinnerSlot;
    private ListView listViewItems;
    private LinearLayout layoutItems;

    /**
     * The item picked at the moment; it starts as the opening key and changes on each list click.
     */
    private String currentKey;
    /**
     * Key the dialog was opened with; it stays null when the dialog was opened without one.
     */
    private String originalKey;
    private boolean showAll;
    /**
     * Set once the opening item has been auto-selected in the list, so later rebuilds on a slot
     * change do not reselect it.
     */
    private boolean started;
    private int slot;
    private boolean categoryStarted;
    private View rootView;

    @Override
    public View setView(LayoutInflater inflater, ViewGroup container) {

        rootView = inflater.inflate(R.layout.dialog_fragment_manage_wondrous_items, container, false);

        Bundle mArgs = getArguments();

        currentKey = mArgs.getString("key");
        // Default slot when no key is given or the key is not in the defined equipment map.
        slot = 11;
        if (currentKey != null) {

            originalKey = currentKey;

            if (dataControl.getEquipmentLoader().getHashMapDefinedEquipment().containsKey(currentKey)) {
                EquipmentInformation equipmentInformation = dataControl.getEquipmentLoader().getHashMapDefinedEquipment().get(currentKey);
                slot = equipmentInformation.getSlot();
            }
        }

        LinearLayout linearLayoutShowHide = rootView.findViewById(R.id.button_show_hide);
        linearLayoutShowHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TextView textView = rootView.findViewById(R.id.button_show_hide_textview);

                // Flips between "+" and "-" and resets started, so the rebuild reselects the
                // current item in the new display mode.
                if (showAll) {
                    showAll = false;
                    textView.setText("+");
                } else {
                    showAll = true;
                    textView.setText("-");
                }
                started = false;
                setEquipmentSpinner();
            }

        });

        textViewChosen = rootView.findViewById(R.id.button_select_feat_chosen);
        listViewItems = rootView.findViewById(R.id.listview_items);

        spinnerSlot = rootView.findViewById(R.id.spinner_slot);

        LinearLayout buttonCancel = rootView.findViewById(R.id.button_cancel);
        final CheckBox checkBoxWear = rootView.findViewById(R.id.checkbox_wear);

        // An item already on the pet keeps its worn state; anything new defaults to worn.
        if (equipmentAlreadyAdded(currentKey)) {
            EquipmentHolder equipmentHolder = petControl.getPetDefinition().getHashMapProfileEquipment().get(currentKey);
            checkBoxWear.setChecked(equipmentHolder.isWorn());
        } else checkBoxWear.setChecked(true);

        LinearLayout buttonSelect = rootView.findViewById(R.id.button_select);

        final ArrayAdapter<String> adapterSlot = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, dataControl.staticData.slots);
        spinnerSlot.setAdapter(adapterSlot);

        spinnerSlot.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (categoryStarted) {

                    String selectedSlot = spinnerSlot.getSelectedItem().toString();
                    slot = dataControl.staticData.hashMapSlotNames.get(selectedSlot);
                    setEquipmentSpinner();
                } else {
                    // First callback, fired by setAdapter. It moves the spinner to the saved slot.
                    // If that index differs from the current one, the next callback arrives with
                    // categoryStarted set and loads the list. Otherwise the list is loaded here.
                    String currentPlate = dataControl.staticData.hashMapSlotIntegers.get(slot);
                    int index = getIndex(spinnerSlot, currentPlate);
                    if (index == position) setEquipmentSpinner();
                    else spinnerSlot.setSelection(index);
                    categoryStarted = true;
                }
                // Slots above 12 hide the wear option and force it on, so items in those slots are
                // always stored as worn.
                if (slot > 12) {
                    checkBoxWear.setVisibility(View.GONE);
                    checkBoxWear.setChecked(true);
                } else checkBoxWear.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Select this item for the companion--------------------------------------------------------------------------
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String name = null;
                // Name stays null when nothing defined is selected, and then Select does nothing.
                if (dataControl.getEquipmentLoader().getHashMapDefinedEquipment().containsKey(currentKey)) {
                    EquipmentInformation dItem = dataControl.getEquipmentLoader().getHashMapDefinedEquipment().get(currentKey);
                    name = dItem.getEquipmentName();
                }

                if (name != null) {

                    // This item is refused here: only a message is shown and nothing is stored.
                    if (name.equals("Bracers of Armor")) {
                        Toast.makeText(getActivity(), "Bracers of Armor can be found in the Manage Armor section, as they be enchanted with armor special abilities", Toast.LENGTH_LONG).show();
                    } else {

                        if (name.equals("Gloves of Dueling")) {
                            Toast.makeText(getActivity(), "Check with your GM whether Gloves of Dueling work with your classes and archetypes.", Toast.LENGTH_LONG).show();

                        }

                        // Removing the opening entry first makes Select a replacement. If the same
                        // key is chosen again, the put below re-adds it with the new wear flag.
                        if (originalKey != null)
                            petControl.getPetDefinition().getHashMapProfileEquipment().remove(originalKey);

                        EquipmentHolder equipmentHolder = new EquipmentHolder();

                        equipmentHolder.setWorn(checkBoxWear.isChecked());
                        EquipmentInformation dItem = dataControl.getEquipmentLoader().getHashMapDefinedEquipment().get(currentKey);
                        // Quantity is reset to the item's default each time, not carried over from
                        // the removed entry.
                        equipmentHolder.setQuantity(dItem.getDefaultAmount());

                        petControl.getPetDefinition().getHashMapProfileEquipment().put(currentKey, equipmentHolder);

                        autoSave();
                        petControl.refreshInfo();
                        dismiss();
                    }

                }


            }
        });


        LinearLayout buttonClearEquipment = rootView.findViewById(R.id.button_clear);
        buttonClearEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clear only works when the dialog was opened on an existing item, and it removes
                // that item.
                if (originalKey != null) {

                    petControl.getPetDefinition().getHashMapProfileEquipment().remove(originalKey);
                    autoSave();
                    petControl.refreshInfo();
                    dismiss();
                }

            }
        });

        LinearLayout buttonMoreInfo = rootView.findViewById(R.id.button_info);
        buttonMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (currentKey != null) {

                    if (dataControl.getEquipmentLoader().getHashMapDefinedEquipment().containsKey(currentKey)) {
                        EquipmentInformation equipmentInformation = dataControl.getEquipmentLoader().getHashMapDefinedEquipment().get(currentKey);
                        // Opens the item's reference string as a URI in whatever app handles
                        // ACTION_VIEW.
                        String url = equipmentInformation.getRef();

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        getActivity().startActivity(browserIntent);

                        Toast.makeText(getActivity(), "Press back to return to Pathbuilder", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });


        // Cancel button------------------------------------------------------------------------------------------------
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        return rootView;

    }

    /**
     * Returns the first position whose text matches case-insensitively, or 0 when none matches, so
     * an unknown slot name falls back to the first slot.
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;

        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break; // terminate loop
            }
        }
        return index;
    }


    private void autoSave() {
        mainActivity.autoSave();
    }

    /**
     * Rebuilds both lists from every defined item whose slot equals the current slot, sets up the
     * adapter and click handling, and on the first pass auto-clicks the current item.
     */
    public void setEquipmentSpinner() {

        listDefinedNames = new ArrayList<>();
        listDefinedKeys = new ArrayList<>();

        for (String key : dataControl.getEquipmentLoader().getHashMapDefinedEquipment().keySet()) {
            EquipmentInformation dItem = dataControl.getEquipmentLoader().getHashMapDefinedEquipment().get(key);

            if (dItem != null && dItem.getSlot() == slot) {

                String name = dItem.getEquipmentName();
                // The key is inserted first at the index computed against the names list, before
                // the name is added, so both inserts use the same index. For example, with names
                // [Amulet, Ring], "Belt" goes to index 1 in both lists.
                listDefinedKeys.add(getSortedIndex(name, listDefinedNames), key);
                listDefinedNames.add(getSortedIndex(name, listDefinedNames), name);

            }

        }

        final PetListViewAdapterItems petListViewAdapterItems = new PetListViewAdapterItems(mainActivity, listDefinedNames, listDefinedKeys, originalKey, showAll);
        listViewItems.setAdapter(petListViewAdapterItems);

        listViewItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // In the collapsed view a click also opens the row's detail through the adapter.
                if (!showAll) petListViewAdapterItems.showDetail(view);

                currentKey = listDefinedKeys.get(position);

                if (dataControl.getEquipmentLoader().getHashMapDefinedEquipment().containsKey(currentKey)) {
                    EquipmentInformation dItem = dataControl.getEquipmentLoader().getHashMapDefinedEquipment().get(currentKey);
                    String name = dItem.getEquipmentName();

                    textViewChosen.setText(name);
                    textViewChosen.setVisibility(View.VISIBLE);
                }

            }
        });


        // A simulated click on the current item, when it belongs to this slot, sets the
        // chosen-name label exactly as a real tap would. If the item is not in this slot's list,
        // started stays false and the next rebuild tries again.
        if (currentKey != null && !started) {

            if (listDefinedKeys.contains(currentKey)) {

                int position = listDefinedKeys.indexOf(currentKey);

                listViewItems.requestFocusFromTouch();
                listViewItems.setSelection(position);
                listViewItems.setItemChecked(position, true);

                View view = listViewItems.getAdapter().getView(position, null, null);
                listViewItems.performItemClick(
                        view,
                        position,
                        listViewItems.getAdapter().getItemId(position));

                started = true;

            }

        }

    }

    /**
     * Returns the first index whose name sorts after the new one, ignoring case. Equal names go
     * after existing ones. For example, "belt" in [Amulet, Ring] returns 1, and "Zebra" returns 2.
     */
    private static int getSortedIndex(String name, List<String> listNames) {
        for (int i = 0; i < listNames.size(); i++) {
            if (name.toLowerCase().compareTo(listNames.get(i).toLowerCase()) < 0) {
                return i;
            }
        }
        // put in the back
        return listNames.size();
    }

    /**
     * Reports whether the key is already in the pet's profile equipment map; a null map counts as
     * not added.
     */
    private boolean equipmentAlreadyAdded(String key) {

        if (petControl.getPetDefinition().getHashMapProfileEquipment() != null) {

            if (petControl.getPetDefinition().getHashMapProfileEquipment().containsKey(key)) {

                return true;

            }

        }

        return false;

    }

    public void hideEquipmentPanel() {

        layoutItems.setVisibility(View.INVISIBLE);
    }


}
