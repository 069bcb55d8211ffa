/*
 * Shows a pet's equipment page. setViews inflates the layout and finds 26 slot tables with their
 * headers by generated resource names. It also wires the armor, search and add-item dialog buttons
 * and adds an extra options panel chosen by pet type, then fills the page through setEquipment.
 * setEquipment refreshes that panel and the armor summary, then calls setItems. setItems clears
 * every slot table, drops saved equipment keys that have no loaded definition, totals the cost and
 * adds one row per item under its slot. The plus and minus buttons on a row change the quantity in
 * the pet definition's equipment map and rebuild the list through setItems. setViews must run
 * before setEquipment or setItems, because it creates rootView and the slot arrays.
 */
package com.belsatro.pathbuilder.views.viewpets.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.EquipmentHolder;
import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.views.viewpets.fragments.equipmentExtras.EquipmentOptionsAnimalCompanions;
import com.belsatro.pathbuilder.views.viewpets.fragments.equipmentExtras.EquipmentOptionsFamiliars;
import com.belsatro.pathbuilder.views.viewpets.fragments.equipmentExtras.EquipmentOptionsUnchainedEidolon;
import com.belsatro.pathbuilder.views.viewpets.fragments.templates.PetFragmentTemplate;
import com.belsatro.pathbuilder.views.viewpets.fragments.templates.PetsEquipmentFragmentOptionalLayout;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialogArmor;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialogItems;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialogSearchItems;

import java.util.ArrayList;

public class PetEquipmentFragment extends PetFragmentTemplate
{
    /**
     * Indexed by the item slot number from EquipmentInformation.getSlot, so slots must fall in 0
     * to 25; entry i pairs with header i in textViewItemHeaders.
     */
    private TableLayout[] tableItemsSlotted;
    private TextView[] textViewItemHeaders;
    /**
     * Stays null when the pet type matches none of the three handled types, which is why
     * setEquipment checks it.
     */
    private PetsEquipmentFragmentOptionalLayout petsEquipmentFragmentOptionalLayout;


    public void setViews(LayoutInflater layoutInflater, ViewGroup viewGroup)
    {

        rootView = layoutInflater.inflate(R.layout.fragment_pet_equipment, viewGroup, false);

        ((TextView)rootView.findViewById(R.id.text_view_character_level)).setText("Character Level " + Integer.toString(petControl.petFlags.levelArrayPos+1));

        tableItemsSlotted = new TableLayout[26];
        textViewItemHeaders = new TextView[26];
        for(int i=0; i<26; i++)
        {
            String tableName = "table_items_" + Integer.toString(i);
            // getIdentifier resolves the id from its name at runtime and gives 0 when there is no
            // match, so the layout must define table_items_0 to table_items_25 and
            // table_items_heade_0 to table_items_heade_25.
            int id1 = rootView.getResources().getIdentifier(tableName, "id", rootView.getContext().getPackageName());
            tableItemsSlotted[i] = (TableLayout)rootView.findViewById(id1);

            String textViewName = "table_items_heade_" + Integer.toString(i);
            int id2 = rootView.getResources().getIdentifier(textViewName, "id", rootView.getContext().getPackageName());
            textViewItemHeaders[i] = (TextView) rootView.findViewById(id2);
        }

        LinearLayout buttonEditArmor = (LinearLayout)rootView.findViewById(R.id.button_edit_armor);
        buttonEditArmor.setOnClickListener
        (
            new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    PetDialogArmor dialogFragment = new PetDialogArmor();
                    dialogFragment.show(mainActivity.getSupportFragmentManager(), "petDialogArmor");
                }
            }
        );

        LinearLayout linearLayoutSearch = (LinearLayout)rootView.findViewById(R.id.button_search);
        linearLayoutSearch.setOnClickListener
        (
            new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    PetDialogSearchItems dialogFragment = new PetDialogSearchItems();
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "petDialogSearchItems");
                }
            }
        );

        LinearLayout linearLayoutAdd = (LinearLayout)rootView.findViewById(R.id.button_add_item);
        linearLayoutAdd.setOnClickListener
        (
            new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    PetDialogItems dialogFragment = new PetDialogItems();

                    Bundle bundle = new Bundle();
                    // Passes a null key, unlike the item-row buttons, which pass that row's slot
                    // key.
                    bundle.putString("key", null);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "petDialogItems");
                }
            }
        );

        LinearLayout layoutOptionalEquipment = rootView.findViewById(R.id.layout_attacks);

        // Matches exact type strings. Chained and unchained eidolons share one panel class, and
        // any other type gets no panel.
        if (petControl.petFlags.petSelection.petType.equals("Animal Companion"))
        {
            EquipmentOptionsAnimalCompanions petsEquipmentFragmentOptionalLayout = new EquipmentOptionsAnimalCompanions(mainActivity);
            layoutOptionalEquipment.addView(petsEquipmentFragmentOptionalLayout.getView());
            this.petsEquipmentFragmentOptionalLayout = petsEquipmentFragmentOptionalLayout;
        }
        else if (petControl.petFlags.petSelection.petType.equals("Unchained Eidolon") || petControl.petFlags.petSelection.petType.equals("Chained Eidolon"))
        {
            EquipmentOptionsUnchainedEidolon petsEquipmentFragmentOptionalLayout = new EquipmentOptionsUnchainedEidolon(mainActivity);
            layoutOptionalEquipment.addView(petsEquipmentFragmentOptionalLayout.getView());
            this.petsEquipmentFragmentOptionalLayout = petsEquipmentFragmentOptionalLayout;
        }
        else if (petControl.petFlags.petSelection.petType.equals("Familiar"))
        {
            EquipmentOptionsFamiliars petsEquipmentFragmentOptionalLayout = new EquipmentOptionsFamiliars(mainActivity);
            layoutOptionalEquipment.addView(petsEquipmentFragmentOptionalLayout.getView());
            this.petsEquipmentFragmentOptionalLayout = petsEquipmentFragmentOptionalLayout;
        }

        setEquipment(petControl.getInitialPetReport());
    }


    public void setEquipment(PetReport petReport)
    {
        if(petsEquipmentFragmentOptionalLayout != null)
            petsEquipmentFragmentOptionalLayout.setTextViews(petReport);

        TextView armorTextView = (TextView)rootView.findViewById(R.id.textview_armor);
        if(petControl.getPetDefinition().getArmorDefinition() == null)
            armorTextView.setText("No armor");
        else
        {
            ArmorDefinition armorDefinition = petControl.getPetDefinition().getArmorDefinition();

            // Builds the armor label from material, name and bonus. For example, material
            // "Mithral", name "Chain Shirt" and enhancement bonus 3 gives "Mithral Chain Shirt
            // +2". A bonus of 1 shows as Masterwork, and a material of "None" is left out.
            String armorString =  armorDefinition.getMaterial().equals("None") ? "" : armorDefinition.getMaterial() + " ";
            armorString += armorDefinition.getArmorName();

            if(armorDefinition.getEnhancementBonus() == 1)
                armorString += " (Masterwork)";
            else if(armorDefinition.getEnhancementBonus() > 1)
                armorString += " +" + Integer.toString(armorDefinition.getEnhancementBonus()-1);

            if(armorDefinition.isWorn() == false)
                armorString += " (Not worn)";

            // Labels longer than 29 characters are cut to 29 characters plus "...", which is 32 in
            // total.
            if(armorString.length() > 29)
                armorString = armorString.substring(0, 29) + "...";

            armorTextView.setText(armorString);
        }

        setItems();
    }



    /**
     * Hides all 26 tables and headers before rebuilding, so only slots that receive a row become
     * visible again.
     */
    private void setItems()
    {
        //Clear the children
        for(int i=0; i<26; i++)
        {
            tableItemsSlotted[i].removeAllViews();
            tableItemsSlotted[i].setVisibility(View.GONE);
            textViewItemHeaders[i].setVisibility(View.GONE);
        }


        //Go through the list of saved items matching them to definitions
        ArrayList<String> slotItemsToRemove = new ArrayList<String>();
        ArrayList<String> slotItemsToAdd = new ArrayList<String>();
        double totalCost = 0;
        for(String slotKey:petControl.getPetDefinition().getHashMapProfileEquipment().keySet())
        {
            if(dataControl.getEquipmentLoader().getHashMapDefinedEquipment().containsKey(slotKey))
            {
                slotItemsToAdd.add(slotKey);

                // Adds quantity times unit cost, so 3 items at 50 add 150; keys without a
                // definition add nothing.
                totalCost += petControl.getPetDefinition().getHashMapProfileEquipment().get(slotKey).getQuantity() *
                             dataControl.getEquipmentLoader().getHashMapDefinedEquipment().get(slotKey).getCost();
            }
            else
                slotItemsToRemove.add(slotKey);
        }

        //Add armor cost to total for the final read out
        if(petControl.getPetDefinition().getArmorDefinition() != null)
            totalCost += petControl.getPetDefinition().getArmorDefinition().getBigDecimalCost().doubleValue();

        //Remove any items that don't have definitions
        for(String slotKey:slotItemsToRemove)
            petControl.getPetDefinition().getHashMapProfileEquipment().remove(slotKey);

        //Rebuild the list in the right slots
        for(String slotKey:slotItemsToAdd)
            addItemRow(slotKey);


        //Set the total on the readout
        TextView totalCostTextView = (TextView)rootView.findViewById(R.id.text_view_total_cost_items);
        totalCostTextView.setText("Total Estimated Item Cost: " + dataControl.getCurrentValue(totalCost));
    }


    /**
     * Builds one row for a saved item and adds it to the table for the item's slot; keys without a
     * definition produce no row.
     */
    private void addItemRow(final String slotKey)
    {
        EquipmentInformation equipmentInformation = dataControl.getEquipmentLoader().getHashMapDefinedEquipment().get(slotKey);

        if(equipmentInformation != null)
        {
            String name = equipmentInformation.getEquipmentName();
            // Puts the count in front only when there is more than one, giving a label such as "3x
            // Rope".
            if(petControl.getPetDefinition().getHashMapProfileEquipment().get(slotKey).getQuantity() > 1)
                name =  petControl.getPetDefinition().getHashMapProfileEquipment().get(slotKey).getQuantity() + "x " + name;

            TableRow tableRow = (TableRow)getActivity().getLayoutInflater().inflate(getResources().getLayout(R.layout.table_row_items), null);

            if(petControl.getPetDefinition().getHashMapProfileEquipment().get(slotKey).isWorn() == false)
                name += " (not worn)";
            ((TextView)tableRow.findViewById(R.id.text_view_button)).setText(name);

            ((LinearLayout)tableRow.findViewById(R.id.button)).setOnClickListener
            (
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        PetDialogItems dialogFragment = new PetDialogItems();

                        Bundle bundle = new Bundle();
                        bundle.putString("key", slotKey);
                        dialogFragment.setArguments(bundle);
                        dialogFragment.show(getActivity().getSupportFragmentManager(), "petDialogItems");
                    }
                }
            );


            ((LinearLayout)tableRow.findViewById(R.id.button_add)).setOnClickListener
            (
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Adds one to the stored quantity, then setItems rebuilds every row so the
                        // new count, the total and the minus button state all refresh.
                        petControl.getPetDefinition().getHashMapProfileEquipment().get(slotKey).adjustQuantity(1);
                        setItems();
                    }
                }
            );

            LinearLayout minusButton = (LinearLayout)tableRow.findViewById(R.id.button_minus);
            // The minus button works only above a quantity of 1, so this row can never take the
            // quantity below 1. At 1 the button is greyed out and gets no listener.
            if(petControl.getPetDefinition().getHashMapProfileEquipment().get(slotKey).getQuantity() > 1)
            {
                minusButton.setOnClickListener
                (
                    new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            petControl.getPetDefinition().getHashMapProfileEquipment().get(slotKey).adjustQuantity(-1);
                            setItems();
                        }
                    }
                );
            }
            else
            {
                ((TextView)minusButton.getChildAt(0)).setTextColor(getResources().getColor(R.color.even_paler_grey_text));
                minusButton.setBackgroundResource(R.drawable.custom_button_disabled);
            }

            // The slot number indexes both arrays directly, and showing the header along with the
            // table marks that slot as holding items.
            tableItemsSlotted[equipmentInformation.getSlot()].addView(tableRow);
            tableItemsSlotted[equipmentInformation.getSlot()].setVisibility(View.VISIBLE);
            textViewItemHeaders[equipmentInformation.getSlot()].setVisibility(View.VISIBLE);
        }
    }
}
