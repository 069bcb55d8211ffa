/*
 * Builds and refreshes the animal-companion part of a pet summary screen. getView inflates the
 * layout, wires four buttons to dialog fragments, shows one ability spinner when the pet has Eye
 * for Talent or Shaman Enhancement, and sets up checkboxes whose clicks write straight into the
 * pet definition and then call petControl.refreshInfo. setTextViews and setHPButtonText copy
 * values from a PetReport and the pet definition back into those widgets. Both read fields that
 * only getView assigns, so getView must run first. The two spinner modes share one stored index on
 * the pet definition.
 */
package com.belsatro.pathbuilder.views.viewpets.fragments.summaryExtras;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.pets.petReports.PetReportAnimalCompanion;
import com.belsatro.pathbuilder.views.viewpets.fragments.templates.PetsSummaryFragmentOptionalLayout;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialogHitPoints;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialogSetMasterLevel;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsAnimalCompanion.PetDialogCompanionArchetype;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsAnimalCompanion.PetDialogCompanionChoice;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsAnimalCompanion.PetDialogCompanionTemplate;

public class SummaryOptionsAnimalCompanions extends PetsSummaryFragmentOptionalLayout {
    /**
     * Root of the inflated layout, assigned only in getView; until then the two setter methods hit
     * a null here.
     */
    private LinearLayout layoutView;
    LinearLayout buttonSelectCompanion, buttonArchetype, buttonTemplate, buttonSetDruid;
    /**
     * Assigned only when the Eye for Talent or Shaman Enhancement flag is set, otherwise null;
     * setTextViews touches it only under those same two flags.
     */
    Spinner spinnerEyeForTalent;
    CheckBox checkBoxBoonCompanion, checkBoxCompanionAdvancement, checkBoxBondedMount,
            checkBoxEnlarge;

    public SummaryOptionsAnimalCompanions(MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    public LinearLayout getView() {
        // Inflated with no parent, so the caller must attach the returned view; each call builds
        // fresh widgets and repoints every field at them, so later updates reach only the newest
        // layout.
        layoutView = (LinearLayout) mainActivity.getLayoutInflater().inflate(R.layout.fragment_pet_summary_animal, null);

        buttonSetDruid = (LinearLayout) layoutView.findViewById(R.id.button_set_effective_druid);
        buttonSetDruid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button opens its dialog through the activity's support fragment manager;
                // the string is the fragment tag.
                PetDialogSetMasterLevel dialog = new PetDialogSetMasterLevel();
                dialog.show(mainActivity.getSupportFragmentManager(), "petDialogSetDruidLevel");
            }
        });

        buttonSelectCompanion = (LinearLayout) layoutView.findViewById(R.id.button_set_companion);
        buttonSelectCompanion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PetDialogCompanionChoice dialog = new PetDialogCompanionChoice();
                dialog.show(mainActivity.getSupportFragmentManager(), "petDialogCompanionChoice");
            }
        });

        buttonArchetype = (LinearLayout) layoutView.findViewById(R.id.button_set_companion_archetype);
        buttonArchetype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PetDialogCompanionArchetype dialog = new PetDialogCompanionArchetype();
                dialog.show(mainActivity.getSupportFragmentManager(), "petDialogCompanionArchetype");
            }
        });

        buttonTemplate = (LinearLayout) layoutView.findViewById(R.id.button_set_companion_template);
        buttonTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PetDialogCompanionTemplate dialog = new PetDialogCompanionTemplate();
                dialog.show(mainActivity.getSupportFragmentManager(), "petDialogCompanionTemplate");
            }
        });

        TableLayout tableLayoutEyeForTalent =
                (TableLayout) layoutView.findViewById(R.id.table_layout_eye_for_talent);
        // Hidden first and shown again only by one of the two branches below, so a pet with
        // neither flag never sees the spinner.
        tableLayoutEyeForTalent.setVisibility(View.GONE);

        // Check for: Eye for Talent
        if (petControl.petFlags.eyeForTalent) {
            tableLayoutEyeForTalent.setVisibility(View.VISIBLE);

            // Positions 0 to 5 run Strength through Charisma, and the position itself is what gets
            // stored.
            String[] eyeForTalentArray =
                    new String[]{"Eye for Talent: Strength", "Eye for Talent: Dexterity", "Eye for Talent: Constitution",
                            "Eye for Talent: Intelligence", "Eye for Talent: Wisdom",
                            "Eye for Talent: Charisma"};

            ArrayAdapter<String> eyeForTalentAdapter =
                    new ArrayAdapter<>(mainActivity, R.layout.spinner_item_small,
                            eyeForTalentArray);

            spinnerEyeForTalent = (Spinner) layoutView.findViewById(R.id.spinner_eye_for_talent);
            spinnerEyeForTalent.setAdapter(eyeForTalentAdapter);
            // Restores the stored index before the listener is attached.
            spinnerEyeForTalent.setSelection(petControl.getPetDefinition().getEyeForTalent());
            spinnerEyeForTalent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view,
                                           int position, long id) {
                    // Saves the new position on the pet definition, then has petControl refresh.
                    petControl.getPetDefinition().setEyeForTalent(position);
                    petControl.refreshInfo();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        // Check for: Shaman Enhancement
        } else if (petControl.petFlags.shamanEnhancement) {
            tableLayoutEyeForTalent.setVisibility(View.VISIBLE);

            // Only three entries, positions 0 to 2, kept in the same field Eye for Talent uses; a
            // stored 2 reads as Constitution in either list.
            String[] shamanEnhancemntArray =
                    new String[]{"Shaman Enhancement: Strength", "Shaman Enhancement: Dexterity",
                            "Shaman Enhancement: Constitution"};

            ArrayAdapter<String> eyeForTalentAdapter =
                    new ArrayAdapter<>(mainActivity, R.layout.spinner_item_small,
                            shamanEnhancemntArray);

            spinnerEyeForTalent = (Spinner) layoutView.findViewById(R.id.spinner_eye_for_talent);
            spinnerEyeForTalent.setAdapter(eyeForTalentAdapter);
            spinnerEyeForTalent.setSelection(petControl.getPetDefinition().getEyeForTalent());
            spinnerEyeForTalent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view,
                                           int position, long id) {
                    petControl.getPetDefinition().setEyeForTalent(position);
                    petControl.refreshInfo();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

        // Check for: Boon Companion
        checkBoxBoonCompanion = (CheckBox) layoutView.findViewById(R.id.checkbox_boon_companion);
        if (petControl.petFlags.hasBoonCompanionFeats) {
            checkBoxBoonCompanion.setVisibility(View.VISIBLE);

            checkBoxBoonCompanion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click has already toggled the box, so isChecked is the new state being
                    // saved.
                    CheckBox check = (CheckBox) view;
                    boolean isChecked = check.isChecked();

                    petControl.getPetDefinition().setBoonCompanion(isChecked);
                    petControl.refreshInfo();
                }
            });
        }

        // Next check for: Companion Advancement
        checkBoxCompanionAdvancement = (CheckBox) layoutView.findViewById(R.id.checkbox_companion_advancement);
        // Companion Advancement is saved as the Dex/Con increase selection on the pet definition.
        checkBoxCompanionAdvancement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox check = (CheckBox) view;
                boolean isChecked = check.isChecked();

                petControl.getPetDefinition().setSelectDexConIncrease(isChecked);
                petControl.refreshInfo();
            }
        });

        // Next check for: Bonded Mount
        checkBoxBondedMount = (CheckBox) layoutView.findViewById(R.id.checkbox_companion_bonded_mount);
        checkBoxBondedMount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox check = (CheckBox) view;
                boolean isChecked = check.isChecked();

                petControl.getPetDefinition().setBondedMount(isChecked);
                petControl.refreshInfo();
            }
        });

        // Next check for: Enlarge
        checkBoxEnlarge = (CheckBox) layoutView.findViewById(R.id.checkbox_companion_enlarge);
        checkBoxEnlarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox check = (CheckBox) view;
                boolean isChecked = check.isChecked();

                petControl.getPetDefinition().setEnlarged(isChecked);
                petControl.refreshInfo();
            }
        });

        return layoutView;
    }

    @Override
    public void setTextViews(PetReport petReport) {
        // The cast requires the report to be a PetReportAnimalCompanion; any other PetReport
        // throws ClassCastException here.
        PetReportAnimalCompanion localReport = (PetReportAnimalCompanion) petReport;

        // setChecked does not fire the OnClickListener, so syncing the boxes writes nothing back
        // and calls refreshInfo no further times.
        checkBoxCompanionAdvancement.setChecked(petControl.getPetDefinition().isSelectDexConIncrease());
        checkBoxBondedMount.setChecked(petControl.getPetDefinition().isBondedMount());
        checkBoxEnlarge.setChecked(petControl.getPetDefinition().isEnlarged());
        checkBoxBoonCompanion.setChecked(petControl.getPetDefinition().isBoonCompanion());

        // Set the tracking for Eye for Talent and Shaman Enhancement
        if (petControl.petFlags.eyeForTalent) {
            spinnerEyeForTalent.setSelection(petControl.getPetDefinition().getEyeForTalent());
        } else if (petControl.petFlags.shamanEnhancement) {
            spinnerEyeForTalent.setSelection(petControl.getPetDefinition().getEyeForTalent());
        }

        // Set the type, druid level, archetype and template info
        TextView textViewAnimalType = (TextView) layoutView.findViewById(R.id.text_view_companion_type);
        textViewAnimalType.setText(localReport.getAnimalType());
        TextView textViewDruidLevel = (TextView) layoutView.findViewById(R.id.text_view_effective_druid);
        // The adjustment is appended only when nonzero: level 5 with adjustment 2 gives "5 (+2)",
        // with 0 gives "5".
        String dText = Integer.toString(localReport.getEffectiveMasterLevel());
        if (petControl.getPetDefinition().getDruidLevelAdjustment() > 0) {
            dText += " (+" + Integer.toString(petControl.getPetDefinition().getDruidLevelAdjustment()) + ")";
        } else if (petControl.getPetDefinition().getDruidLevelAdjustment() < 0) {
            // No plus is added because Integer.toString keeps the minus sign: level 5 with
            // adjustment -1 gives "5 (-1)".
            dText += " (" + Integer.toString(petControl.getPetDefinition().getDruidLevelAdjustment()) + ")";
        }
        textViewDruidLevel.setText(dText);
        TextView textViewAnimalArchetype = (TextView) layoutView.findViewById(R.id.text_view_companion_archetype);
        textViewAnimalArchetype.setText(localReport.getArchetype());
        TextView textViewAnimalTemplate = (TextView) layoutView.findViewById(R.id.text_view_companion_template);
        textViewAnimalTemplate.setText(localReport.getTemplate());
    }

    @Override
    public void setHPButtonText(final PetReport petReport) {
        LinearLayout buttonSelectHP = (LinearLayout) layoutView.findViewById(R.id.button_set_companion_hp);
        // Each call swaps in a new listener that captures this report, so the dialog always gets
        // the HD of the latest report passed in.
        buttonSelectHP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PetDialogHitPoints dialog = new PetDialogHitPoints();
                Bundle args = new Bundle();
                // The dialog reads the hit dice from its arguments under the key "petHD".
                args.putInt("petHD", petReport.getHD());
                dialog.setArguments(args);
                dialog.show(mainActivity.getSupportFragmentManager(), "petDialogCompanionHitPoints");
            }
        });

        // Set the HP display
        TextView textViewHitPoints = (TextView) layoutView.findViewById(R.id.text_view_companion_hp);
        textViewHitPoints.setText(Integer.toString(petReport.getHitPoints()));
    }
}
