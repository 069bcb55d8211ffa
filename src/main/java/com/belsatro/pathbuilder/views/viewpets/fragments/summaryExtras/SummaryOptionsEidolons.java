/*
 * Builds and refreshes the eidolon part of a pet summary screen. getView inflates the layout and
 * wires three buttons to dialog fragments for master level, base form and bonus evolution points.
 * setTextViews then fills in the effective level with its adjustment, the base form and the bonus
 * point count, and setHPButtonText wires the hit-point button and shows the current hit points.
 * Both setters look up widgets inside layoutView, so getView must run first. Widgets are looked up
 * again on each refresh instead of being kept in fields.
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
import com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsEidolon.PetDialogEidolonBaseFormChoice;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsUnchainedEidolon.PetDialogBonusEvolutionPoints;

public class SummaryOptionsEidolons extends PetsSummaryFragmentOptionalLayout {
    /**
     * Assigned only in getView; each call replaces it, so later refreshes update only the newest
     * layout.
     */
    private LinearLayout layoutView;

    public SummaryOptionsEidolons(MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    public LinearLayout getView() {
        // Inflated with no parent; the caller must attach the returned view.
        layoutView = (LinearLayout) mainActivity.getLayoutInflater().inflate(R.layout.fragment_pet_summary_eidolon, null);

        LinearLayout buttonSetDruid = (LinearLayout) layoutView.findViewById(R.id.button_set_effective_druid);
        buttonSetDruid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment tag matches the one the companion section uses for the same dialog.
                PetDialogSetMasterLevel dialog = new PetDialogSetMasterLevel();
                dialog.show(mainActivity.getSupportFragmentManager(), "petDialogSetDruidLevel");
            }
        });

        LinearLayout buttonBaseFrom = (LinearLayout) layoutView.findViewById(R.id.button_set_eidolon_base_form);
        buttonBaseFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PetDialogEidolonBaseFormChoice dialog = new PetDialogEidolonBaseFormChoice();
                dialog.show(mainActivity.getSupportFragmentManager(), "petDialogEidolonBaseFormChoice");
            }
        });

        LinearLayout buttonBonusEvolution = (LinearLayout) layoutView.findViewById(R.id.button_set_bonus_evolution_points);
        buttonBonusEvolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PetDialogBonusEvolutionPoints dialog = new PetDialogBonusEvolutionPoints();
                dialog.show(mainActivity.getSupportFragmentManager(), "petDialogBonusEvolutionPoints");
            }
        });

        return layoutView;
    }

    @Override
    public void setTextViews(PetReport petReport) {
        TextView textViewDruidLevel = (TextView) layoutView.findViewById(R.id.text_view_effective_druid);
        // Same format as the companion section: level 7 with adjustment 3 gives "7 (+3)", with -2
        // gives "7 (-2)", with 0 gives "7".
        String dText = Integer.toString(petReport.getEffectiveMasterLevel());
        if (petControl.getPetDefinition().getDruidLevelAdjustment() > 0) {
            dText += " (+" + Integer.toString(petControl.getPetDefinition().getDruidLevelAdjustment()) + ")";
        } else if (petControl.getPetDefinition().getDruidLevelAdjustment() < 0) {
            dText += " (" + Integer.toString(petControl.getPetDefinition().getDruidLevelAdjustment()) + ")";
        }
        textViewDruidLevel.setText(dText);

        TextView textViewBaseFormType = (TextView) layoutView.findViewById(R.id.text_view_eidolon_base_form);
        // Base form comes from the pet definition, not from the report.
        textViewBaseFormType.setText(petControl.getPetDefinition().getBaseForm());

        TextView textViewBonusEvolutionPoints = (TextView) layoutView.findViewById(R.id.text_view_bonus_evolution_points);
        // The count is shown with a fixed label, e.g. "Bonus evolution points: 2".
        textViewBonusEvolutionPoints.setText("Bonus evolution points: " + Integer.toString(petControl.getPetDefinition().getBonusEvolutionPoints()));
    }

    @Override
    public void setHPButtonText(final PetReport petReport) {
        LinearLayout buttonSelectHP = (LinearLayout) layoutView.findViewById(R.id.button_set_companion_hp);
        // Each call replaces the listener, and the captured report supplies the hit dice passed to
        // the dialog under "petHD".
        buttonSelectHP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PetDialogHitPoints dialog = new PetDialogHitPoints();
                Bundle args = new Bundle();
                args.putInt("petHD", petReport.getHD());
                dialog.setArguments(args);
                dialog.show(mainActivity.getSupportFragmentManager(), "petDialogCompanionHitPoints");
            }
        });

        // Set the HP display
        TextView textViewHitPoints = (TextView) layoutView.findViewById(R.id.text_view_companion_hp);
        // The hit point total shown is the report's, refreshed each time this method runs.
        textViewHitPoints.setText(Integer.toString(petReport.getHitPoints()));
    }
}
