/*
 * Shows and edits the equipment of one character level: five weapon slots, five armor slots,
 * miscellaneous items grouped into 26 slot tables, money, armor class and an estimated total cost.
 * onCreateView reads the level index from the arguments, caches the slot tables and headers by
 * resource name, wires each button to open a child dialog for the same level, then fills
 * everything through refreshEquipment. refreshEquipment rebuilds all displayed text from the
 * character manager and runs again after each quantity change made in an item row. Closing by
 * cancel, by the cancel button or by export first brings the main screen up to date, and the last
 * two also autosave.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.characterReports.armor.ArmorClassReport;
import com.belsatro.pathbuilder.characterReports.attacks.WeaponReport;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.EquipmentHolder;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class DialogManageEquipmentSlotted extends DialogFragment {
    private MainActivity mainActivity;
    private View rootView;
    /**
     * Zero-based index into the character manager's per-level arrays; the header shows it plus
     * one, so index 0 reads "Level 1 Equipment".
     */
    private int levelArrayPos;
    /**
     * Indexed by an item's slot number from EquipmentInformation.getSlot(), so valid slots are 0
     * to 25, matching the layout ids table_items_0 to table_items_25.
     */
    private TableLayout[] tableItemsSlotted;
    /**
     * Parallel to tableItemsSlotted: the header at index i is made visible only when table i
     * receives at least one row.
     */
    private TextView[] textViewItemHeaders;

    /**
     * Runs when the dialog is cancelled, for example by back or an outside touch. It recomputes
     * stats and the main screen's equipment text the same way the cancel button does, but it does
     * not autosave.
     */
    public void onCancel (DialogInterface dialog){
        super.onCancel(dialog);

        new ActionAbilities(mainActivity).onStatChanged(levelArrayPos);
        mainActivity.guiUpdater.setEquipmentTextViews(levelArrayPos);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_fragment_manage_equipment_slotted, container, false);

        mainActivity = (MainActivity)getActivity();
        // The dialog must be created with an arguments Bundle, or getArguments() returns null
        // here; a Bundle without the key gives 0, which is level 1.
        levelArrayPos = getArguments().getInt("levelArrayPos");

        tableItemsSlotted = new TableLayout[26];
        textViewItemHeaders = new TextView[26];

        // Ids are resolved by name at runtime, so the layout must define each of the 26 table and
        // header names exactly as spelled here. getIdentifier returns 0 for any name it cannot
        // find.
        for (int i = 0; i < 26; i++) {

            String tableName = "table_items_" + Integer.toString(i);
            int tableId = rootView.getResources().getIdentifier(tableName, "id", rootView.getContext().getPackageName());
            tableItemsSlotted[i] = rootView.findViewById(tableId);

            String headerName = "table_items_heade_" + Integer.toString(i);
            int headerId = rootView.getResources().getIdentifier(headerName, "id", rootView.getContext().getPackageName());
            textViewItemHeaders[i] = rootView.findViewById(headerId);
        }

        LinearLayout buttonCopy = rootView.findViewById(R.id.button_copy_equipment);

        // Each child dialog receives only this level's index and opens on top of this one, which
        // stays open underneath.
        buttonCopy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                DialogCopyEquipment dialogCopyEquipmentFromLevel = new DialogCopyEquipment();

                Bundle bundle = new Bundle();
                bundle.putInt("levelArrayPos", levelArrayPos);

                dialogCopyEquipmentFromLevel.setArguments(bundle);
                dialogCopyEquipmentFromLevel.show(mainActivity.getSupportFragmentManager(), "dialogCopyEquipment");
            }
        });

        LinearLayout buttonMoney = rootView.findViewById(R.id.button_money);
        buttonMoney.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DialogMoney dialogMoney = new DialogMoney();

                Bundle bundle = new Bundle();
                bundle.putInt("levelArrayPos", levelArrayPos);

                dialogMoney.setArguments(bundle);
                dialogMoney.show(mainActivity.getSupportFragmentManager(), "dialogMoney");
            }
        });

        String headerText = "Level " + Integer.toString(levelArrayPos + 1) + " Equipment";
        TextView text_view_header = rootView.findViewById(R.id.top_header);

        text_view_header.setText(headerText);

        LinearLayout buttonexport = rootView.findViewById(R.id.button_export);
        buttonexport.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Saves (when autosave is on) before handing this level to the export dialog, then
                // closes this dialog.
                autoSave();

                mainActivity.menuControl.openExportDialog(levelArrayPos);
                dismiss();
            }
        });

        LinearLayout buttonCancel = rootView.findViewById(R.id.button_cancel);

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // dismiss() does not trigger onCancel, so this button repeats the stat
                // recomputation and main-screen update itself before saving and closing.
                new ActionAbilities(mainActivity).onStatChanged(levelArrayPos);
                mainActivity.guiUpdater.setEquipmentTextViews(levelArrayPos);

                autoSave();

                dismiss();
            }
        });

        LinearLayout buttonAddItem = rootView.findViewById(R.id.button_add_item);

        buttonAddItem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DialogManageItems dialogManageItems = new DialogManageItems();

                Bundle bundle = new Bundle();
                bundle.putInt("levelArrayPos", levelArrayPos);
                // A null key opens DialogManageItems without an item; the row buttons built in
                // addItemRow pass the item's own key instead.
                bundle.putString("key", null);

                dialogManageItems.setArguments(bundle);
                dialogManageItems.show(mainActivity.getSupportFragmentManager(), "dialogManageItems");
            }
        });

        LinearLayout buttonSearch = rootView.findViewById(R.id.button_search);

        buttonSearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                DialogSearchEquipment dialogSearchEquipment = new DialogSearchEquipment();

                Bundle bundle = new Bundle();
                bundle.putInt("levelArrayPos", levelArrayPos);

                dialogSearchEquipment.setArguments(bundle);
                dialogSearchEquipment.show(getActivity().getSupportFragmentManager(), "dialogSearchEquipment");
            }
        });

        // Wires five weapon edit buttons and five armor edit buttons. slot is copied into a final
        // local so that each listener keeps its own index: for example, button_edit_2 opens
        // DialogManageWeapons with slot 2.
        for (int i = 0; i < 5; i++) {

            String Id = "button_edit_" + Integer.toString(i);
            int resID = rootView.getResources().getIdentifier(Id, "id", rootView.getContext().getPackageName());

            final int slot = i;

            LinearLayout buttonEdit = rootView.findViewById(resID);

            buttonEdit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    DialogManageWeapons dialogManageWeapons = new DialogManageWeapons();

                    Bundle bundle = new Bundle();
                    bundle.putInt("levelArrayPos", levelArrayPos);
                    bundle.putInt("slot", slot);

                    dialogManageWeapons.setArguments(bundle);
                    dialogManageWeapons.show(mainActivity.getSupportFragmentManager(), "dialogManageWeapons");
                }
            });

            String idArmor = "button_edit_armor_" + Integer.toString(i);
            int resIDArmor = rootView.getResources().getIdentifier(idArmor, "id", rootView.getContext().getPackageName());

            LinearLayout buttonEditArmor = rootView.findViewById(resIDArmor);

            buttonEditArmor.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    DialogManageArmor dialogManageArmor = new DialogManageArmor();

                    Bundle bundle = new Bundle();
                    bundle.putInt("levelArrayPos", levelArrayPos);
                    bundle.putInt("slot", slot);

                    dialogManageArmor.setArguments(bundle);
                    dialogManageArmor.show(mainActivity.getSupportFragmentManager(), "dialogManageArmor");

                }
            });
        }

        // Must run after the tables, headers and rootView are set, because refreshEquipment and
        // setItems read them.
        refreshEquipment();

        return rootView;
    }

    /**
     * Rebuilds every displayed value from current character data: weapon names, armor
     * descriptions, AC, the item tables, money and total cost. It is also called after each
     * quantity change in an item row.
     */
    public void refreshEquipment(){

        for (int i = 0; i < 5; i++) {

            // A WeaponReport is built for each weapon slot i, and the name is taken for this
            // level.
            WeaponReport weaponReport = new WeaponReport(mainActivity, i);

            String idWeapon = "textview_weapon_" + Integer.toString(i);
            int resIDWeapon = rootView.getResources().getIdentifier(idWeapon, "id", rootView.getContext().getPackageName());
            TextView textViewWeapon = rootView.findViewById(resIDWeapon);

            textViewWeapon.setText(weaponReport.getWeaponName(levelArrayPos));
        }

        for (int i = 0; i < 5; i++) {

            String idArmor = "textview_armor_" + Integer.toString(i);
            int resIDArmor = rootView.getResources().getIdentifier(idArmor, "id", rootView.getContext().getPackageName());
            TextView textViewArmor = rootView.findViewById(resIDArmor);
            // Starts as "Empty" and is overwritten only when this level's armor map exists and
            // holds slot i.
            textViewArmor.setText("Empty");

            // The per-level array entry can be null, so it is checked before the per-level map is
            // fetched and queried.
            if(mainActivity.getCharacterManager().getHashMapArmorDefinitions()[levelArrayPos] != null) {
                if (mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).containsKey(i)) {

                    ArmorDefinition armorDefinition = mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).get(i);

                    // Builds the label from material, name, enhancement, effects and worn state.
                    // For example, material "Steel", name "Breastplate", enhancement 3, no effects
                    // and not worn gives "Steel Breastplate +2 (Not worn)". A material of "None"
                    // is left out.
                    String equipmentText = (!armorDefinition.getMaterial().equals("None") ? armorDefinition.getMaterial() + " " : "") + armorDefinition.getArmorName();

                    if(armorDefinition.getEnhancementBonus() == 1){

                        equipmentText += " (Masterwork)";

                    }else if(armorDefinition.getEnhancementBonus() > 1){

                        // The stored enhancement is one more than the shown bonus: 1 shows
                        // "(Masterwork)", 0 or less adds nothing, and 4 shows "+3".
                        equipmentText += " +" + Integer.toString(armorDefinition.getEnhancementBonus() - 1);
                    }

                    for(String entry : armorDefinition.getListEffects()) {

                        equipmentText += " " + entry;
                    }

                    if(!armorDefinition.isWorn()){

                        equipmentText += " (Not worn)";
                    }

                    textViewArmor.setText(equipmentText);
                }
            }
        }

        // ArmorClassReport computes the armor class and its breakdown text for this level when it
        // is constructed; both are read straight from its fields.
        ArmorClassReport armorClassReport = new ArmorClassReport(mainActivity, levelArrayPos);

        TextView textViewTotalAC = rootView.findViewById(R.id.textview_total);
        textViewTotalAC.setText("AC: " + Integer.toString(armorClassReport.armorClass) + " " + armorClassReport.armorCalculations);

        // setItems runs before the total is computed and may delete undefined keys from the
        // profile. getTotalCost also skips unknown keys on its own.
        setItems();
        setMoney();

        TextView totalCostTextView = rootView.findViewById(R.id.text_view_total_cost_items);
        // The BigDecimal total is passed to DataControl.getCurrentValue as a double for
        // formatting.
        totalCostTextView.setText("Total Estimated Cost: " +
                mainActivity.getDataControl().getCurrentValue(getTotalCost().doubleValue()));
    }

    /**
     * Reads the four per-level coin arrays and shows the highest denomination first, separated by
     * two spaces: 1, 20, 5, 3 becomes "1pp  20gp  5sp  3cp".
     */
    public void setMoney() {

        String copper = Integer.toString(mainActivity.getCharacterManager().getMoneyCopper()[levelArrayPos]) + "cp";
        String silver = Integer.toString(mainActivity.getCharacterManager().getMoneySilver()[levelArrayPos]) + "sp";
        String gold = Integer.toString(mainActivity.getCharacterManager().getMoneyGold()[levelArrayPos]) + "gp";
        String platinum = Integer.toString(mainActivity.getCharacterManager().getMoneyPlatinum()[levelArrayPos]) + "pp";

        String money = platinum + "  " + gold + "  " + silver + "  " + copper;

        TextView text_view_money = rootView.findViewById(R.id.text_view_money);
        text_view_money.setText(money);
    }

    /**
     * Clears and hides all 26 tables and their headers first, so only slots that receive a row in
     * this pass become visible again.
     */
    private void setItems(){

        for(int i = 0; i < 26; i++) {

            tableItemsSlotted[i].removeAllViews();
            tableItemsSlotted[i].setVisibility(View.GONE);
            textViewItemHeaders[i].setVisibility(View.GONE);
        }

        // Keys are sorted into two lists first and removed in a separate loop, so the profile map
        // is never modified while its key set is being iterated.
        ArrayList<String> listKeysToRemove = new ArrayList<>();
        ArrayList<String> listKeys = new ArrayList<>();

        for (String key : mainActivity.getDataControl().getCharacterManager().getHashMapProfileEquipment(levelArrayPos).keySet()) {

            if(mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().containsKey(key)) {
                listKeys.add(key);

            } else {
                // A profile entry whose key has no equipment definition is removed from the
                // character's data itself, not only from the display.
                listKeysToRemove.add(key);
            }
        }

        for(String key : listKeysToRemove) {
            mainActivity.getDataControl().getCharacterManager().getHashMapProfileEquipment(levelArrayPos).remove(key);
        }

        // Rows are added in the profile map's key iteration order.
        for (String key : listKeys) {
            addItemRow(key);
        }
    }

    /**
     * Miscellaneous items are summed as a double of quantity times cost. The sum is then rounded
     * to cents, and the armor and weapon costs for slots 0 to 4 are added exactly as BigDecimal
     * values.
     */
    private BigDecimal getTotalCost(){

        double cost = 0;
        
        for (String key : mainActivity.getDataControl().getCharacterManager().getHashMapProfileEquipment(levelArrayPos).keySet()) {

            if(mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().containsKey(key)) {

                EquipmentHolder equipmentHolder = mainActivity.getDataControl().getCharacterManager().getHashMapProfileEquipment(levelArrayPos).get(key);
                EquipmentInformation equipmentInformation = mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().get(key);
                
                cost += (equipmentHolder.getQuantity() * equipmentInformation.getCost());
            } 
        }

        // new BigDecimal(double) keeps the binary value, for example 3 × 0.1 gives
        // 0.30000000000000004, so setScale with HALF_UP is what turns it into 0.30.
        BigDecimal totalCost = new BigDecimal(cost).setScale(2, RoundingMode.HALF_UP);
        
        for (int i = 0; i < 5; i++) {
            if (mainActivity.getCharacterManager().getHashMapArmorDefinitions()[levelArrayPos] != null) {
                if (mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).containsKey(i)) {
    
                    ArmorDefinition armorDefinition = mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).get(i);
                    
                    totalCost = totalCost.add(armorDefinition.getBigDecimalCost());
                }
            }
        }
        
        for (int i = 0; i < 5; i++) {
            // The weapon array entry can be null, like the armor one, and is checked before the
            // per-level map is used.
            if (mainActivity.getCharacterManager().getHashMapWeaponDefinitions()[levelArrayPos] != null) {
                if (mainActivity.getCharacterManager().getHashMapWeaponDefinitions(levelArrayPos).containsKey(i)) {
    
                    WeaponDefinition weaponDefinition = mainActivity.getCharacterManager().getHashMapWeaponDefinitions(levelArrayPos).get(i);
                    
                    totalCost = totalCost.add(weaponDefinition.getBigDecimalCost());
                }
            }
        }
        
        return totalCost;
    }

    /**
     * Builds one clickable row for a profile item and places it in the table for the item's slot.
     * key is final so the row's listeners can use it after this method returns.
     */
    private void addItemRow(final String key){

        EquipmentInformation equipmentInformation = mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().get(key);

        if(equipmentInformation != null) {

            String itemText = "";

            // The quantity prefix appears only above 1: three of an item named "Torch" that is not
            // worn shows "3x Torch (not worn)".
            if(mainActivity.getCharacterManager().getHashMapProfileEquipment(levelArrayPos).get(key).getQuantity() > 1){
                itemText = mainActivity.getCharacterManager().getHashMapProfileEquipment(levelArrayPos).get(key).getQuantity() + "x ";
            }

            itemText += equipmentInformation.getEquipmentName();

            //Inflate the table row
            TableRow tableRow = (TableRow)mainActivity.getLayoutInflater().inflate(getResources().getLayout(R.layout.table_row_items), null);

            TextView editButtonText = tableRow.findViewById(R.id.text_view_button);

            if(!mainActivity.getCharacterManager().getHashMapProfileEquipment(levelArrayPos).get(key).isWorn()){

                itemText += " (not worn)";
            }

            editButtonText.setText(itemText);

            LinearLayout button = tableRow.findViewById(R.id.button);

            // Tapping the row opens DialogManageItems for this item's key.
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    DialogManageItems dialogManageItems = new DialogManageItems();

                    Bundle bundle = new Bundle();
                    bundle.putInt("levelArrayPos", levelArrayPos);
                    bundle.putString("key", key);

                    dialogManageItems.setArguments(bundle);
                    dialogManageItems.show(mainActivity.getSupportFragmentManager(), "dialogManageItems");
                }
            });

            LinearLayout buttonAdd = tableRow.findViewById(R.id.button_add);

            buttonAdd.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // The whole equipment view, including the total cost, is refreshed after a change of quantity.
                    mainActivity.getCharacterManager().getHashMapProfileEquipment(levelArrayPos).get(key).adjustQuantity(1);
                    refreshEquipment();
                }
            });

            LinearLayout buttonMinus = tableRow.findViewById(R.id.button_minus);

            // The minus button only gets a listener when the quantity is above 1, so this row
            // cannot take a quantity below 1. At quantity 1 it is greyed out and does nothing. The
            // refresh after each change rebuilds the rows, so this state always matches the
            // current quantity.
            if(mainActivity.getCharacterManager().getHashMapProfileEquipment(levelArrayPos).get(key).getQuantity() > 1){

                buttonMinus.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        mainActivity.getCharacterManager().getHashMapProfileEquipment(levelArrayPos).get(key).adjustQuantity(-1);
                        refreshEquipment();
                    }
                });
            }else{
                TextView buttonMinusText = (TextView)buttonMinus.getChildAt(0);
                buttonMinusText.setTextColor(getResources().getColor(R.color.even_paler_grey_text));
                buttonMinus.setBackgroundResource(R.drawable.custom_button_disabled);
            }

            // A slot outside 0 to 25 throws ArrayIndexOutOfBoundsException, which is caught and
            // printed. Such an item gets no row, while its cost still counts in getTotalCost.
            try {
                tableItemsSlotted[equipmentInformation.getSlot()].addView(tableRow);
                tableItemsSlotted[equipmentInformation.getSlot()].setVisibility(View.VISIBLE);
                textViewItemHeaders[equipmentInformation.getSlot()].setVisibility(View.VISIBLE);
            }catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException){
                arrayIndexOutOfBoundsException.printStackTrace();
            }
        }
    }

    /**
     * Saves only when the autosave setting is on; the second argument is true exactly when the
     * character has no file name yet.
     */
    private void autoSave(){

        MainActivity activity = (MainActivity) getActivity();

        if(activity.getDataControl().isAutoSave()){
            activity.getDataControl().getFileLoader().saveCharacter(activity,
                    activity.getCharacterManager().getFileName() == null, false);
        }
    }
}
