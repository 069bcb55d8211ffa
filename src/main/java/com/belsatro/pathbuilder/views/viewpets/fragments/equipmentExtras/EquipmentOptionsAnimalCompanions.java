/*
 * Builds the animal companion's equipment panel. getView inflates the container and keeps it in
 * layoutView, and setTextViews later fills that container with one small button per attack string
 * from a PetCompanionAttackReport. Each button opens the companion weapon dialog with its position
 * passed as the "slot" argument. getView must run before setTextViews, since layoutView is only
 * assigned there.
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
import com.belsatro.pathbuilder.views.viewpets.fragments.templates.PetsEquipmentFragmentOptionalLayout;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsAnimalCompanion.PetDialogCompanionWeapons;

//Class for Animal Companions
public class EquipmentOptionsAnimalCompanions extends PetsEquipmentFragmentOptionalLayout {
    /**
     * Set only by getView; setTextViews adds its attack buttons here.
     */
    private LinearLayout layoutView;

    public EquipmentOptionsAnimalCompanions(MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    public LinearLayout getView(){
        this.layoutView = (LinearLayout) mainActivity.getLayoutInflater().inflate(R.layout.fragment_pet_equipment_animal, null);
        return layoutView;
    }

    @Override
    public void setTextViews(PetReport petReport){
        // Clears the buttons from any earlier call so repeated refreshes don't stack duplicate
        // attack rows.
        this.layoutView.removeAllViews();
        PetCompanionAttackReport petCompanionAttackReport = new PetCompanionAttackReport(petControl, petReport);
        int i=0;
        for(final String attackString: petCompanionAttackReport.getListAnimalAttackString()){
            LinearLayout layoutButton = (LinearLayout) mainActivity.getLayoutInflater().inflate(R.layout.button_single_small, null);
            // The inflated button layout is expected to hold its label TextView as its first
            // child.
            TextView textView = (TextView)layoutButton.getChildAt(0);
            textView.setText(attackString);

            // Copy of the loop counter for the click handler, which can only capture an
            // effectively final local; the third attack string gets slot 2.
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
            layoutView.addView(layoutButton);
            i=i+1;
        }
    }
}
