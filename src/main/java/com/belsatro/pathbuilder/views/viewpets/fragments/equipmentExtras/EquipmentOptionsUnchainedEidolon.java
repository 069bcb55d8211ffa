/*
 * Builds the unchained eidolon's equipment panel: seven weapon rows, of which only the first
 * maxAttacks are usable, plus a container of conditional attack buttons. getView first derives
 * maxAttacks from the master's effective level, then wires the usable rows to the manage-weapons
 * dialog and hides the others. setTextViews labels those rows and rebuilds the attack buttons from
 * a PetCompanionAttackReport. It relies on the arrays and maxAttacks that getView sets, so getView
 * must run first.
 */
package com.belsatro.pathbuilder.views.viewpets.fragments.equipmentExtras;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.PetCompanionAttackReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.petWeapons.PetWeaponReport;
import com.belsatro.pathbuilder.views.viewpets.fragments.templates.PetsEquipmentFragmentOptionalLayout;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsAnimalCompanion.PetDialogCompanionWeapons;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsUnchainedEidolon.PetDialogManageWeapons;

//Class for Unchained Eidolons
public class EquipmentOptionsUnchainedEidolon extends PetsEquipmentFragmentOptionalLayout {
    private LinearLayout layoutParentAttacks;
    /**
     * Base of three slots. setMaxAttacks raises it by up to four, so it ranges from 3 to 7 and
     * stays within the seven-element arrays.
     */
    private int maxAttacks = 3;
    private LinearLayout[] layoutButtonWeapons = new LinearLayout[7];
    private TextView[] textViewWeapons = new TextView[7];
    private LinearLayout layoutView;

    public EquipmentOptionsUnchainedEidolon(MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    public LinearLayout getView(){

        // Must come before the listener and hiding loops, which both use maxAttacks as their
        // bound.
        setMaxAttacks();

        // Inflated after maxAttacks is known; replaces any views from an earlier call.
        this.layoutView = (LinearLayout) mainActivity.getLayoutInflater().inflate(R.layout.fragment_pet_equipment_unchained_eidolon, null);

        this.layoutParentAttacks=layoutView.findViewById(R.id.layout_parent_attacks);

        /* Set on click listener for all the possible weapon sets, but hide the ones that are un-used by this eidolon */
        layoutButtonWeapons[0] = (LinearLayout) layoutView.findViewById(R.id.button_edit_0);
        textViewWeapons[0]=(TextView)layoutView.findViewById(R.id.textview_weapon_0);
        layoutButtonWeapons[1] = (LinearLayout) layoutView.findViewById(R.id.button_edit_1);
        textViewWeapons[1]=(TextView)layoutView.findViewById(R.id.textview_weapon_1);
        layoutButtonWeapons[2] = (LinearLayout) layoutView.findViewById(R.id.button_edit_2);
        textViewWeapons[2]=(TextView)layoutView.findViewById(R.id.textview_weapon_2);
        layoutButtonWeapons[3] = (LinearLayout) layoutView.findViewById(R.id.button_edit_3);
        textViewWeapons[3]=(TextView)layoutView.findViewById(R.id.textview_weapon_3);
        layoutButtonWeapons[4] = (LinearLayout) layoutView.findViewById(R.id.button_edit_4);
        textViewWeapons[4]=(TextView)layoutView.findViewById(R.id.textview_weapon_4);
        layoutButtonWeapons[5] = (LinearLayout) layoutView.findViewById(R.id.button_edit_5);
        textViewWeapons[5]=(TextView)layoutView.findViewById(R.id.textview_weapon_5);
        layoutButtonWeapons[6] = (LinearLayout) layoutView.findViewById(R.id.button_edit_6);
        textViewWeapons[6]=(TextView)layoutView.findViewById(R.id.textview_weapon_6);

        //Create the onclick for the lines corresponding to the correct attacks
        for (int i = 0; i<maxAttacks;i++){
            // Copy of i for the click handler, so each row opens the dialog with its own slot
            // index.
            final int slotIndex = i;
            layoutButtonWeapons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view){
                    PetDialogManageWeapons dialog = new PetDialogManageWeapons();
                    Bundle args = new Bundle();
                    args.putInt("slot",slotIndex);
                    dialog.setArguments(args);
                    dialog.show(mainActivity.getSupportFragmentManager(), "petDialogManageWeapons");
                }
            });
        }
        // With a master level of 10, maxAttacks is 5, so rows 5 and 6 are hidden; at level 19 or
        // above no row is hidden.
        for(int i = maxAttacks;i<7;i++){
            this.layoutButtonWeapons[i].setVisibility(View.GONE);
        }
        return this.layoutView;
    }

    @Override
    public void setTextViews(PetReport petReport){

        //Update the textviews for each of the paths

        for (int i=0;i<maxAttacks;i++){
            PetWeaponReport petWeaponReport = new PetWeaponReport(petControl, petReport, i);
            // A missing weapon definition in the slot overrides the report's name with "Empty".
            // The definition array must hold at least maxAttacks entries, which here can be up to
            // 7.
            textViewWeapons[i].setText(petWeaponReport.getWeaponName());
            if (petControl.getPetDefinition().getWeaponDefinitions()[i]==null){
                //If it's empty, make it saying empty
                textViewWeapons[i].setText("Empty");
            }
        }

        //Set the textview part for the conditional attack section
        this.layoutParentAttacks.removeAllViews();
        // Cleared and rebuilt on every call; each button passes its index in the attack list as
        // the slot to the companion weapon dialog.
        PetCompanionAttackReport petCompanionAttackReport = new PetCompanionAttackReport(petControl, petReport);
        int i=0;
        for(final String attackString: petCompanionAttackReport.getListAnimalAttackString()){
            LinearLayout layoutButton = (LinearLayout) mainActivity.getLayoutInflater().inflate(R.layout.button_single_small, null);
            TextView textView = (TextView)layoutButton.getChildAt(0);
            textView.setText(attackString);

            final int slotIndex = i;
            layoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view){
                    PetDialogCompanionWeapons dialog = new PetDialogCompanionWeapons();
                    Bundle args = new Bundle();
                    args.putInt("slot",slotIndex);
                    dialog.setArguments(args);
                    dialog.show(mainActivity.getSupportFragmentManager(), "petDialogCompanionWeapons");
                }
            });
            layoutParentAttacks.addView(layoutButton);
            i=i+1;
        }
    }

    /**
     * Used to set the max amount of attacks a unchained eidolon can get from leveling
     */
    private void setMaxAttacks(){
        // Reads the level from the pet control's own report, not from a report passed in by a
        // caller.
        int masterLevel = petControl.getPetReport().getEffectiveMasterLevel();
        // One extra attack is granted for each threshold reached.
        int[] mastersLevelList = {4, 9, 14, 19};
        // Thresholds are checked independently and each one met adds one: master level 14 meets 4,
        // 9 and 14, giving 3 + 3 = 6 attacks, while level 3 meets none and keeps 3.
        for(int i = 0; i<mastersLevelList.length;i++){
            if(masterLevel>=mastersLevelList[i])
                maxAttacks = maxAttacks+1;
        }
    }

}
