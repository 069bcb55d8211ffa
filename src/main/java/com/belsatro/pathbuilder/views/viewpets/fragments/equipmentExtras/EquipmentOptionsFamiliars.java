/*
 * Builds the familiar's equipment panel from the shared unchained eidolon layout, which holds
 * seven weapon rows and a container for conditional attacks. getView looks up all seven rows,
 * wires the first maxAttacks of them to the manage-weapons dialog and hides the rest. setTextViews
 * then labels those rows from weapon reports and rebuilds the attack buttons from a
 * PetCompanionAttackReport. getView must run first, since it fills the arrays and
 * layoutParentAttacks that setTextViews reads.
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

//Class for Familiars
public class EquipmentOptionsFamiliars extends PetsEquipmentFragmentOptionalLayout {
    private LinearLayout layoutView;
    private LinearLayout layoutParentAttacks;
    /**
     * Never changed in this class, so a familiar always shows weapon slots 0 to 2.
     */
    private int maxAttacks = 3;
    /**
     * Sized to the seven button_edit and textview_weapon rows in the layout; index i holds row i.
     */
    private LinearLayout[] layoutButtonWeapons = new LinearLayout[7];
    private TextView[] textViewWeapons = new TextView[7];

    public EquipmentOptionsFamiliars(MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    public LinearLayout getView(){

        // Inflated again on each call, replacing the views the arrays pointed to before.
        this.layoutView = (LinearLayout) mainActivity.getLayoutInflater().inflate(R.layout.fragment_pet_equipment_unchained_eidolon, null);

        this.layoutParentAttacks=layoutView.findViewById(R.id.layout_parent_attacks);

        /* Set on click listener for all the possible weapon sets, but hide the ones that are un-used by this familiar */
        layoutButtonWeapons[0] = layoutView.findViewById(R.id.button_edit_0);
        textViewWeapons[0] = layoutView.findViewById(R.id.textview_weapon_0);
        layoutButtonWeapons[1] = layoutView.findViewById(R.id.button_edit_1);
        textViewWeapons[1] = layoutView.findViewById(R.id.textview_weapon_1);
        layoutButtonWeapons[2] = layoutView.findViewById(R.id.button_edit_2);
        textViewWeapons[2] = layoutView.findViewById(R.id.textview_weapon_2);
        layoutButtonWeapons[3] = layoutView.findViewById(R.id.button_edit_3);
        textViewWeapons[3] = layoutView.findViewById(R.id.textview_weapon_3);
        layoutButtonWeapons[4] = layoutView.findViewById(R.id.button_edit_4);
        textViewWeapons[4] = layoutView.findViewById(R.id.textview_weapon_4);
        layoutButtonWeapons[5] = layoutView.findViewById(R.id.button_edit_5);
        textViewWeapons[5] = layoutView.findViewById(R.id.textview_weapon_5);
        layoutButtonWeapons[6] = layoutView.findViewById(R.id.button_edit_6);
        textViewWeapons[6] = layoutView.findViewById(R.id.textview_weapon_6);

        // Each click handler copies i into slotIndex so the dialog receives the row's own index:
        // row 1 passes slot 1, not the loop's final value.
        for (int i = 0; i<maxAttacks;i++){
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
        // GONE rather than INVISIBLE, so rows 3 to 6 take no space, and they never get a listener.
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
            // The report's name is set first and then replaced by "Empty" when the pet definition
            // has no weapon in that slot; the definition array must hold at least maxAttacks
            // entries.
            textViewWeapons[i].setText(petWeaponReport.getWeaponName());
            if (petControl.getPetDefinition().getWeaponDefinitions()[i]==null){
                //If it's empty, make it saying empty
                textViewWeapons[i].setText("Empty");
            }
        }

        //Set the textview part for the conditional attack section
        this.layoutParentAttacks.removeAllViews();
        // Conditional attacks are cleared and rebuilt on each call. Each button's slot is its
        // position in the attack string list, and it opens the companion weapon dialog, not the
        // manage-weapons one.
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

}
