/*
 * Builds and refreshes the unchained eidolon part of the pet summary screen. getView inflates the
 * layout and wires buttons that open dialogs for master level, subtype, base form and bonus
 * evolution points. It must run first, because the other two methods look up views in the cached
 * layout. setTextViews takes the level from the report but reads the subtype, base form and bonus
 * points from the pet definition. setHPButtonText shows hit points and wires the hit point dialog
 * to the report it is given.
 */
package com.belsatro.pathbuilder.views.viewpets.fragments.summaryExtras;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.views.viewpets.fragments.templates.PetsSummaryFragmentOptionalLayout;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialogHitPoints;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialogSetMasterLevel;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsUnchainedEidolon.PetDialogBonusEvolutionPoints;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsUnchainedEidolon.PetDialogUnchainedEidolonBaseFormChoice;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsUnchainedEidolon.PetDialogUnchainedEidolonSubtypeChoice;

public class SummaryOptionsUnchainedEidolons extends PetsSummaryFragmentOptionalLayout {

    /**
     * Set by getView and read by both refresh methods.
     */
    private LinearLayout layoutView;

    public SummaryOptionsUnchainedEidolons(MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    public LinearLayout getView() {
        layoutView = (LinearLayout) mainActivity.getLayoutInflater().inflate(R.layout.fragment_pet_summary_unchained_eidolon, null);

        // A local rather than a field, since only its listener needs the button after inflation.
        LinearLayout buttonSetDruid = layoutView.findViewById(R.id.button_set_effective_druid);
        buttonSetDruid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PetDialogSetMasterLevel setMasterLevel = new PetDialogSetMasterLevel();
                // Uses the same dialog tag as the familiar layout.
                setMasterLevel.show(mainActivity.getSupportFragmentManager(), "petDialogSetDruidLevel");
            }
        });

        LinearLayout buttonSubtype = layoutView.findViewById(R.id.button_set_eidolon_subtype);
        buttonSubtype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PetDialogUnchainedEidolonSubtypeChoice eidolonSubtypeChoice = new PetDialogUnchainedEidolonSubtypeChoice();
                eidolonSubtypeChoice.show(mainActivity.getSupportFragmentManager(), "petDialogUnchainedEidolonSubtypeChoice");
            }
        });

        LinearLayout buttonBaseForm = layoutView.findViewById(R.id.button_set_eidolon_base_form);
        buttonBaseForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PetDialogUnchainedEidolonBaseFormChoice unchainedEidolonBaseFormChoice = new PetDialogUnchainedEidolonBaseFormChoice();
                unchainedEidolonBaseFormChoice.show(mainActivity.getSupportFragmentManager(), "petDialogUnchainedEidolonBaseFormChoice");
            }
        });

        LinearLayout buttonBonusEvos = layoutView.findViewById(R.id.button_set_bonus_evolution_points);
        buttonBonusEvos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PetDialogBonusEvolutionPoints bonusEvolutionPoints = new PetDialogBonusEvolutionPoints();
                bonusEvolutionPoints.show(mainActivity.getSupportFragmentManager(), "petDialogBonusEvolutionPoints");
            }
        });

        return layoutView;
    }

    @Override
    public void setTextViews(PetReport petReport) {

        TextView textViewDruid = layoutView.findViewById(R.id.text_view_effective_druid);
        // Same level format as the familiar layout: level 7 with adjustment -2 shows "7 (-2)", and
        // adjustment 0 shows plain "7".
        String text = Integer.toString(petReport.getEffectiveMasterLevel());
        if(petControl.getPetDefinition().getDruidLevelAdjustment() > 0) {
            text += " (+" + Integer.toString(petControl.getPetDefinition().getDruidLevelAdjustment()) + ")";
        }
        else if(petControl.getPetDefinition().getDruidLevelAdjustment() < 0) {
            text += " (" + Integer.toString(petControl.getPetDefinition().getDruidLevelAdjustment()) + ")";
        }
        textViewDruid.setText(text);

        TextView textViewEidolonSubtype = layoutView.findViewById(R.id.text_view_eidolon_subtype);
        textViewEidolonSubtype.setText(petControl.getPetDefinition().getSubtype());

        TextView textViewEidolonBaseForm = layoutView.findViewById(R.id.text_view_eidolon_base_form);
        textViewEidolonBaseForm.setText(petControl.getPetDefinition().getBaseForm());

        TextView textViewBonusEvolutions = layoutView.findViewById(R.id.text_view_bonus_evolution_points);
        // Always shown, zero included, e.g. "Bonus evolution points: 0".
        textViewBonusEvolutions.setText("Bonus evolution points: " + Integer.toString(petControl.getPetDefinition().getBonusEvolutionPoints()));

    }

    @Override
    public void setHPButtonText(final PetReport petReport) {

        // The listener is replaced on each call and captures this report, so the dialog gets the
        // hit dice of the most recent report passed in.
        LinearLayout buttonHPRoller = (LinearLayout) layoutView.findViewById(R.id.button_set_companion_hp);
        buttonHPRoller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PetDialogHitPoints petDialogHitPoints = new PetDialogHitPoints();
                Bundle bundle = new Bundle();
                // The hit dice are handed to the dialog under the petHD key.
                bundle.putInt("petHD", petReport.getHD());
                petDialogHitPoints.setArguments(bundle);
                petDialogHitPoints.show(mainActivity.getSupportFragmentManager(), "petDialogCompanionHitPoints");
            }
        });

        TextView textViewHP = layoutView.findViewById(R.id.text_view_companion_hp);
        // Only the total is shown here; the text is refreshed on every call alongside the
        // listener.
        textViewHP.setText(Integer.toString(petReport.getHitPoints()));
    }
}
