/*
 * Builds and refreshes the familiar part of the pet summary screen. getView inflates the layout,
 * caches its buttons and wires click handlers that open the master level and familiar choice
 * dialogs, plus an ability spinner and a boon companion checkbox when the pet's flags call for
 * them. getView must run before setTextViews or setHPButtonText, because those read the views it
 * cached. setTextViews copies values from a familiar report and the pet definition into the
 * layout, toggles the template button, then rebuilds the archetype buttons through
 * addArchetypeButtonSet. Spinner and checkbox edits write straight to the pet definition and then
 * call petControl.refreshInfo.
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
import com.belsatro.pathbuilder.data.dataItems.FamiliarInformation;
import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.pets.petReports.PetReportFamiliar;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetArchetypeAvailabilityReport;
import com.belsatro.pathbuilder.views.viewpets.fragments.templates.PetsSummaryFragmentOptionalLayout;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialogArchetypesDetailed;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialogSetMasterLevel;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsAnimalCompanion.PetDialogCompanionTemplate;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsFamiliar.PetDialogFamiliarChoice;

import java.util.HashMap;

public class SummaryOptionsFamiliar extends PetsSummaryFragmentOptionalLayout {

    private LinearLayout layoutView;
    LinearLayout buttonSetDruid;
    LinearLayout layoutArchetypeParent;
    LinearLayout buttonSelectCompanion;
    LinearLayout buttonTemplate;
    CheckBox checkBoxBoonCompanion;
    /**
     * Assigned in getView only when the eyeForTalent or shamanEnhancement flag is set, so it stays
     * null otherwise; setTextViews touches it only under those same flags.
     */
    Spinner spinnerEyeForTalent;
    /**
     * Archetype buttons keyed by their position in the row; when an add button is shown its key
     * equals the current archetype count. Emptied and refilled on every rebuild.
     */
    private HashMap<Integer, LinearLayout> hashMapArchetypeButtons = new HashMap<>();


    public SummaryOptionsFamiliar(MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    public LinearLayout getView()
    {
        // Inflated with no parent, so the layout is not attached here; the caller places the
        // returned view.
        this.layoutView = (LinearLayout) mainActivity.getLayoutInflater().inflate(R.layout.fragment_pet_summary_familiar, null);

        this.buttonSetDruid = layoutView.findViewById(R.id.button_set_effective_druid);
        buttonSetDruid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PetDialogSetMasterLevel setMasterLevel = new PetDialogSetMasterLevel();
                setMasterLevel.show(mainActivity.getSupportFragmentManager(), "petDialogSetDruidLevel");
            }
        });

        this.buttonSelectCompanion = layoutView.findViewById(R.id.button_set_companion);
        buttonSelectCompanion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PetDialogFamiliarChoice familiarChoice = new PetDialogFamiliarChoice();
                familiarChoice.show(mainActivity.getSupportFragmentManager(), "petDialogFamiliarChoice");
            }
        });
        layoutArchetypeParent = layoutView.findViewById(R.id.layout_archetype_parent);
        buttonTemplate = layoutView.findViewById(R.id.button_set_companion_template);
        TableLayout tableEyeForTalent = layoutView.findViewById(R.id.table_layout_eye_for_talent);
        // Hidden by default and shown only by one of the two branches below; if both flags are
        // set, eyeForTalent takes precedence.
        tableEyeForTalent.setVisibility(View.GONE);
        if(petControl.petFlags.eyeForTalent){
            tableEyeForTalent.setVisibility(View.VISIBLE);
            // The spinner position is the stored value: 0 is Strength through 5 is Charisma, in
            // this order.
            String[] strings = {"Eye for Talent: Strength", "Eye for Talent: Dexterity", "Eye for Talent: Constitution", "Eye for Talent: Intelligence", "Eye for Talent: Wisdom", "Eye for Talent: Charisma"};
            ArrayAdapter dataAdapter1 = new ArrayAdapter(mainActivity, R.layout.spinner_item_small, strings);

            spinnerEyeForTalent = layoutView.findViewById(R.id.spinner_eye_for_talent);
            spinnerEyeForTalent.setAdapter(dataAdapter1);
            // Restores the stored choice before the listener is attached.
            spinnerEyeForTalent.setSelection(petControl.getPetDefinition().getEyeForTalent());
            spinnerEyeForTalent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The position goes straight into the definition, e.g. picking Constitution
                    // stores 2, then refreshInfo recomputes the pet.
                    petControl.getPetDefinition().setEyeForTalent(position);
                    petControl.refreshInfo();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        else if(petControl.petFlags.shamanEnhancement) {
            tableEyeForTalent.setVisibility(View.VISIBLE);
            // Only the first three abilities are offered here, so positions 0 to 2 share the same
            // stored field as the eye for talent choice.
            String[] strings = {"Shaman Enhancement: Strength",
                    "Shaman Enhancement: Dexterity", "Shaman Enhancement: Constitution"};
            ArrayAdapter dataAdapter1 = new ArrayAdapter(mainActivity, R.layout.spinner_item_small, strings);

            spinnerEyeForTalent = layoutView.findViewById(R.id.spinner_eye_for_talent);
            spinnerEyeForTalent.setAdapter(dataAdapter1);
            spinnerEyeForTalent.setSelection(petControl.getPetDefinition().getEyeForTalent());
            spinnerEyeForTalent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    petControl.getPetDefinition().setEyeForTalent(position);
                    petControl.refreshInfo();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        this.checkBoxBoonCompanion = layoutView.findViewById(R.id.checkbox_boon_companion);
        // Without the flag the checkbox keeps its layout visibility and gets no listener.
        if(petControl.petFlags.hasBoonCompanionFeats) {
            checkBoxBoonCompanion.setVisibility(View.VISIBLE);
            checkBoxBoonCompanion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click arrives after the box has toggled, so isChecked reads the new
                    // state.
                    boolean isChecked = ((CheckBox) v).isChecked();
                    petControl.getPetDefinition().setBoonCompanion(isChecked);
                    petControl.refreshInfo();
                }
            });
        }

        return layoutView;
    }

    @Override
    public void setTextViews(PetReport petReportIn) {

        // The cast expects only familiar reports here; any other PetReport subtype throws
        // ClassCastException.
        PetReportFamiliar petReport = (PetReportFamiliar) petReportIn;
        FamiliarInformation companionInformation = petReport.getFamiliarInformation();

        // Runs even when the checkbox is not in use, keeping it in step with the definition.
        checkBoxBoonCompanion.setChecked(petControl.getPetDefinition().isBoonCompanion());

        if(petControl.petFlags.eyeForTalent)
            spinnerEyeForTalent.setSelection(petControl.getPetDefinition().getEyeForTalent());
        else if(petControl.petFlags.shamanEnhancement)
            spinnerEyeForTalent.setSelection(petControl.getPetDefinition().getEyeForTalent());

        TextView textViewCompanionType = layoutView.findViewById(R.id.text_view_companion_type);
        textViewCompanionType.setText(petReport.getAnimalType());

        TextView textViewDruid = layoutView.findViewById(R.id.text_view_effective_druid);
        // Shows the effective level with the manual adjustment appended when it is non-zero. Level
        // 5 with +2 shows "5 (+2)"; with -1 it shows "5 (-1)", because the negative number
        // supplies its own sign; with 0 it shows just "5".
        String text = Integer.toString(petReport.getEffectiveMasterLevel());
        if(petControl.getPetDefinition().getDruidLevelAdjustment() > 0) {
            text += " (+" + Integer.toString(petControl.getPetDefinition().getDruidLevelAdjustment()) + ")";
        }
        else if(petControl.getPetDefinition().getDruidLevelAdjustment() < 0) {
            text += " (" + Integer.toString(petControl.getPetDefinition().getDruidLevelAdjustment()) + ")";
        }
        textViewDruid.setText(text);

        TextView textViewTemplate = layoutView.findViewById(R.id.text_view_companion_template);
        textViewTemplate.setText(petReport.getTemplate());

        // The template button is offered only when the improvedFamiliar flag is set and the
        // familiar is not already improved; its listener is reattached on every refresh.
        if (petControl.petFlags.improvedFamiliar && !companionInformation.improved) {
            buttonTemplate.setVisibility(View.VISIBLE);
            buttonTemplate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PetDialogCompanionTemplate dialogCompanionTemplate = new PetDialogCompanionTemplate();
                    dialogCompanionTemplate.show(mainActivity.getSupportFragmentManager(), "petDialogCompanionTemplate");
                }
            });
        }
        else {
            buttonTemplate.setVisibility(View.GONE);
        }


        // Rebuilt on every refresh so the buttons follow the current archetype list.
        addArchetypeButtonSet();
    }

    @Override
    public void setHPButtonText(PetReport petReport) {
        TextView textViewHP = layoutView.findViewById(R.id.text_view_companion_hp);

        String text = Integer.toString(petReport.getHitPoints());
        textViewHP.setText(text);
    }

    public void addArchetypeButtonSet() {

        // Clearing both first keeps repeated refreshes from stacking duplicate buttons.
        layoutArchetypeParent.removeAllViews();
        hashMapArchetypeButtons.clear();

        // With two archetypes the buttons get keys 0 and 1, and an add button, if shown, gets key
        // 2.
        int currentArchetypeCount = petControl.getPetDefinition().getListArchetypes().size();
        for (int i = 0; i < currentArchetypeCount; i++) {
            addArchetypeButton(i, petControl.getPetDefinition().getListArchetypes().get(i));
        }

        // A fresh availability report is built on each rebuild; the add button appears only when
        // at least one archetype is still available.
        if(new PetArchetypeAvailabilityReport(petControl).getListAvailableArchetypes().size() > 0) {
            addArchetypeButton(currentArchetypeCount, "Add Archetype");
        }
    }

    private void addArchetypeButton(int index, String archetypeName) {
        final LinearLayout buttonLayout = (LinearLayout) mainActivity.getLayoutInflater().inflate(R.layout.button_single_small, null);
        buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read from the label at click time, so the add button sends the
                // literal "Add Archetype" text as currentArchetypeName.
                TextView archetypeName = buttonLayout.findViewById(R.id.bottomTextView);
                String nameText = archetypeName.getText().toString();

                PetDialogArchetypesDetailed archetypesDetailed = new PetDialogArchetypesDetailed();
                Bundle bundle = new Bundle();
                bundle.putString("currentArchetypeName", nameText);
                archetypesDetailed.setArguments(bundle);
                mainActivity.openDialogFragment(archetypesDetailed, "petDialogArchetypesDetailed");

            }
        });

        TextView textView = (TextView) buttonLayout.findViewById(R.id.bottomTextView);
        textView.setText(archetypeName);

        // A later put with the same key would replace the earlier button, but the clear in
        // addArchetypeButtonSet keeps keys unique per rebuild.
        hashMapArchetypeButtons.put(index, buttonLayout);

        layoutArchetypeParent.addView(buttonLayout);
    }

}
