/*
 * Edits the attack setup of one companion weapon slot. Each spinner or checkbox change is written
 * straight into the pet's weapon-definition object for that slot, and the attack, damage, critical
 * and notes text is then redrawn from a freshly built report. setView loads or creates the
 * definition, wires the fixed spinners, restores the saved selections, then builds one effect row
 * per stored effect, or a single empty row if there are none. The effect rows keep a spare "None"
 * row for adding more, and recordWeaponEffects rebuilds the stored effect list from every row.
 * Done refreshes pet equipment and autosaves; cancel only refreshes, though edits already sit in
 * the shared definition.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsAnimalCompanion;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.WeaponEffectInformation;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.CompanionWeaponDefinition;
import com.belsatro.pathbuilder.pets.petReports.subreports.PetCompanionAttackReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetReportFeats;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PetDialogCompanionWeapons extends PetDialog {

    private int started = 0;
    /**
     * Key into the pet's weapon-definition map, read from the "slot" argument; every report call
     * below uses it to pick this weapon.
     */
    private int currentSlot = 0;

    private View rootView;

    private TextView textViewAttacks;
    private TextView textViewDamages;
    private TextView textViewNotes;
    private TextView textViewCritical;
    private CheckBox checkBoxPowerAttack;
    private LinearLayout layoutParent;

    private Spinner spinnerWeaponEnhancements;
    private Spinner spinnerAttackStats;
    private Spinner spinnerDamageStats;
    private Spinner spinnerMaterial;
    private CheckBox checkBoxImproved;

    /**
     * The same instance held in the pet's map for currentSlot, so each setter here edits the pet's
     * data directly rather than a copy.
     */
    private CompanionWeaponDefinition companionWeaponDefinition;

    private List<String> listChangeNotes;

    /**
     * One flag per spinner: the framework delivers an onItemSelected for the initial selection
     * when a spinner is first laid out, and that first call is swallowed so only user changes
     * reach the definition.
     */
    private boolean startedSpinnerAttack;
    private boolean startedSpinnerDamage;
    private boolean startedSpinnerEnhancements;
    private boolean startedSpinnerMaterial;

    /**
     * A spinner position doubles as the stored enhancement bonus: 0 is "None", 1 is "Masterwork",
     * and positions 2 to 6 are "+1" to "+5", so choosing "+3" stores 4.
     */
    private List<String> listEnhancements;

    private LinearLayout linearLayoutsParentEffects;
    /**
     * Effect rows in display order, kept in step with the children added to
     * linearLayoutsParentEffects; every add and remove touches both.
     */
    private List<LinearLayout> listWeaponDetailEffects;

    @Override
    public View setView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.dialog_fragment_companion_weapons, container, false);
        // Bundle.getInt returns 0 when the key is absent, so a dialog opened without a slot edits
        // slot 0.
        currentSlot = getArguments().getInt("slot");

        TextView header = (TextView) rootView.findViewById(R.id.top_header);
        header.setText("Manage Companion Attacks");

        listWeaponDetailEffects = new ArrayList<>();
        linearLayoutsParentEffects = (LinearLayout) rootView.findViewById(R.id.layout_enchantments);

        // A missing slot gets a new definition that is put into the map at once, so the report
        // built in setAttackDamageTextView can find it.
        if (petControl.getPetDefinition().getHashMapWeaponDefinitions().containsKey(currentSlot)) {
            companionWeaponDefinition = petControl.getPetDefinition().getHashMapWeaponDefinitions().get(currentSlot);
        } else {
            companionWeaponDefinition = new CompanionWeaponDefinition();
            petControl.getPetDefinition().getHashMapWeaponDefinitions().put(currentSlot, companionWeaponDefinition);
        }

        listEnhancements = new ArrayList<>();
        listEnhancements.add("None");
        listEnhancements.add("Masterwork");
        for (int i = 1; i < 6; i++) {
            listEnhancements.add("+" + Integer.toString(i));
        }

        layoutParent = (LinearLayout) rootView.findViewById(R.id.layout_equipment_parent);

        spinnerWeaponEnhancements = (Spinner) rootView.findViewById(R.id.spinner_weapon_enhancement);
        spinnerAttackStats = (Spinner) rootView.findViewById(R.id.spinner_weapon_attack_stat);
        spinnerDamageStats = (Spinner) rootView.findViewById(R.id.spinner_weapon_damage_stat);
        checkBoxImproved = (CheckBox) rootView.findViewById(R.id.checkbox_oversize);
        // Reads through the map, which by now returns the same object held in
        // companionWeaponDefinition.
        checkBoxImproved.setChecked(petControl.getPetDefinition().getHashMapWeaponDefinitions().get(currentSlot).isImproved());

        checkBoxPowerAttack = (CheckBox) rootView.findViewById(R.id.checkbox_power_attack);
        PetReportFeats petReportFeats = new PetReportFeats(petControl, petControl.getPetReport());
        // The Power Attack box is shown only when the pet has that feat; without it the stored
        // flag is forced to false, so a stale true cannot reach the attack report.
        if (petReportFeats.listAllFeats.contains("Power Attack")) {
            checkBoxPowerAttack.setVisibility(View.VISIBLE);
        } else {
            companionWeaponDefinition.setPowerAttack(false);
        }
        checkBoxPowerAttack.setChecked(companionWeaponDefinition.isPowerAttack());

        textViewDamages = (TextView) rootView.findViewById(R.id.textview_damage);
        textViewAttacks = (TextView) rootView.findViewById(R.id.textview_attack);
        textViewNotes = (TextView) rootView.findViewById(R.id.textview_notes);
        textViewCritical = (TextView) rootView.findViewById(R.id.textview_critical);

        LinearLayout dialogDone = (LinearLayout) rootView.findViewById(R.id.button_done);
        dialogDone.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        mainActivity.guiUpdater.refreshPetEquipment();
                        autoSave();
                        dismiss();
                    }
                });

        // Must run before the setSelection calls below, because it installs the adapters and is
        // also where spinnerMaterial is looked up.
        initUnchangingSpinners();

        // set spinners to showing selected items.
        spinnerDamageStats.setSelection(companionWeaponDefinition.getDamageAbility());
        spinnerAttackStats.setSelection(companionWeaponDefinition.getAttackAbility());
        spinnerWeaponEnhancements.setSelection(companionWeaponDefinition.getEnhancementBonus());
        if (companionWeaponDefinition.getMaterial() != null) {
            spinnerMaterial.setSelection(getIndex(spinnerMaterial, companionWeaponDefinition.getMaterial()));
        }

        // With no stored effects, one empty row is still added so the user has a spinner to pick
        // the first effect from.
        if (companionWeaponDefinition.getListEffects().size() > 0) {
            for (String effect : companionWeaponDefinition.getListEffects()) {
                addWeaponDetailEffect(effect);
            }
        } else {
            addWeaponDetailEffect(null);
        }

        setAttackDamageTextView();

        return rootView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancel skips the autosave that Done performs, but changes already applied to the
        // definition object stay in memory.
        super.onCancel(dialog);
        mainActivity.guiUpdater.refreshPetEquipment();
    }

    /**
     * Inflates one effect row (spinner plus remove button) and registers it. Choosing an effect
     * appends a new empty row. Choosing "None" removes the row only if some other row is also at
     * "None", so exactly one spare row tends to survive.
     */
    private void addWeaponDetailEffect(String selectedItem) {
        final LinearLayout weaponDetailEffect = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.layout_spinner_and_delete, null);
        linearLayoutsParentEffects.addView(weaponDetailEffect);
        listWeaponDetailEffects.add(weaponDetailEffect);

        final Spinner spinnerEffect = (Spinner) weaponDetailEffect.findViewById(R.id.spinner);
        // The adapter and saved selection are set before the listener is attached; the row logic
        // below relies on position 0 always being "None".
        setEffectSpinner(spinnerEffect, selectedItem);
        spinnerEffect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position 0 is "None". This row removes itself only when it finds another row
                // also at 0; otherwise it stays as the spare empty row.
                if (pos == 0) {
                    for (LinearLayout weaponDetailEffect2 : listWeaponDetailEffects) {
                        if (weaponDetailEffect2 == weaponDetailEffect) {
                            continue;
                        }
                        Spinner spinnerEffect2 = (Spinner) weaponDetailEffect2.findViewById(R.id.spinner);
                        if (spinnerEffect2.getSelectedItemPosition() == 0) {
                            linearLayoutsParentEffects.removeView(weaponDetailEffect);
                            // The break right after remove is required because
                            // listWeaponDetailEffects is being iterated by the enclosing for-each.
                            listWeaponDetailEffects.remove(weaponDetailEffect);
                            break;
                        }
                    }
                } else {
                    // These two effects only raise an informational toast here; nothing else in
                    // this dialog treats them specially.
                    if (spinnerEffect.getSelectedItem().toString().equals("Ominous")) {
                        Toast.makeText(getActivity(), "Ominous: Enhancement bonus will be added to Intimidate on PDF export", Toast.LENGTH_LONG).show();
                    } else if (spinnerEffect.getSelectedItem().toString().equals("Seaborne")) {
                        Toast.makeText(getActivity(), "Seaborne: 2x Enhancement bonus will be added to Swim on PDF export", Toast.LENGTH_LONG).show();
                    }
                    // Any non-None choice appends a fresh empty row, including a change from one
                    // effect to another on an existing row.
                    addWeaponDetailEffect(null);
                }
                // Stored list first, then redraw, because the report reads the effects from the
                // definition.
                recordWeaponEffects();
                setAttackDamageTextView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        LinearLayout removeEffectButton = (LinearLayout) weaponDetailEffect.findViewById(R.id.button_remove);
        removeEffectButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        // Uses the same rule as choosing "None". With rows [Flaming, None],
                        // pressing remove on Flaming finds the other empty row and deletes
                        // Flaming's row. With only [Flaming], the row is reset to "None" instead
                        // and becomes the spare.
                        boolean removed = false;
                        for (LinearLayout weaponDetailEffect2 : listWeaponDetailEffects) {
                            if (weaponDetailEffect2 == weaponDetailEffect) {
                                continue;
                            }
                            Spinner spinnerEffect2 = (Spinner) weaponDetailEffect2.findViewById(R.id.spinner);
                            if (spinnerEffect2.getSelectedItemPosition() == 0) {
                                linearLayoutsParentEffects.removeView(weaponDetailEffect);
                                listWeaponDetailEffects.remove(weaponDetailEffect);
                                removed = true;
                                break;
                            }
                        }

                        if (!removed) {
                            // Setting position 0 also fires this row's onItemSelected, which
                            // repeats the pos == 0 check there.
                            spinnerEffect.setSelection(0);
                        }

                        recordWeaponEffects();
                        setAttackDamageTextView();
                    }
                });

    }

    /**
     * Replaces the whole stored list with the selected names in row order, skipping "None" rows.
     * Repeated picks of the same effect are kept as separate entries.
     */
    private void recordWeaponEffects() {
        List<String> listEffects = new ArrayList<>();
        for (LinearLayout weaponDetailEffect : listWeaponDetailEffects) {
            Spinner spinnerEffect = (Spinner) weaponDetailEffect.findViewById(R.id.spinner);
            String selection = spinnerEffect.getSelectedItem().toString();
            if (!selection.equals("None")) {
                listEffects.add(selection);
            }
        }
        companionWeaponDefinition.setListEffects(listEffects);
    }

    private void setEffectSpinner(Spinner spinnerEffect, String selectedItem) {
        List<String> listEffects = new ArrayList<>();

        // Offers every effect from the weapon loader whose eligible categories include 0, 1 or 2.
        for (String effect : dataControl.getWeaponLoader().getHashMapWeaponEffects().keySet()) {
            WeaponEffectInformation weaponEffectInformation = dataControl.getWeaponLoader().getHashMapWeaponEffects().get(effect);
            // only effects eligible for weapon categories 0, 1 or 2
            for (int category : weaponEffectInformation.getEliglbeCategories()) {
                if (category == 0 ||
                        category == 1 ||
                        category == 2) {
                    listEffects.add(effect);
                    // Stops after the first match so an effect listing several of those categories
                    // is added only once.
                    break;
                }
            }
        }

        Collections.sort(listEffects);
        // "None" is inserted after sorting so it always sits at position 0, where the row
        // listeners expect it.
        listEffects.add(0, "None");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_small, listEffects);
        spinnerEffect.setAdapter(adapter);

        if (selectedItem != null) {
            spinnerEffect.setSelection(listEffects.indexOf(selectedItem));
        }
    }

    /**
     * Returns the position of the first item equal to myString ignoring case, or 0 when none
     * matches; for the material spinner 0 is also the "no material" position.
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;

        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Gives the attack, damage, enhancement and material spinners fixed lists and listeners, and
     * wires both checkboxes. Each change writes the definition and, except material, redraws the
     * summary.
     */
    private void initUnchangingSpinners() {
        List<String> items = new ArrayList<>();
        // Attack ability is stored as this position: 0 Strength, 1 Dexterity, 2 Wisdom.
        items.add("Strength");
        items.add("Dexterity");
        items.add("Wisdom");
        ArrayAdapter<String> adapterAttackStats = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, items);
        spinnerAttackStats.setAdapter(adapterAttackStats);
        spinnerAttackStats.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        if (!startedSpinnerAttack) {
                            startedSpinnerAttack = true;
                        } else {
                            companionWeaponDefinition.setAttackAbility(pos);
                            setAttackDamageTextView();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        items = new ArrayList<>();
        // Damage ability is stored as this position, 0 to 7; for example "1.5x Strength" stores 3
        // and "2x Strength" stores 7.
        items.add("None");
        items.add("0.5 Strength");
        items.add("Strength");
        items.add("1.5x Strength");
        items.add("0.5 Dexterity");
        items.add("Dexterity");
        items.add("1.5x Dexterity");
        items.add("2x Strength");
        ArrayAdapter<String> adapterDamageStats = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, items);
        spinnerDamageStats.setAdapter(adapterDamageStats);
        spinnerDamageStats.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        if (!startedSpinnerDamage) {
                            startedSpinnerDamage = true;
                        } else {
                            companionWeaponDefinition.setDamageAbility(pos);
                            setAttackDamageTextView();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        ArrayAdapter<String> adapterEnhancement = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, listEnhancements);
        spinnerWeaponEnhancements.setAdapter(adapterEnhancement);
        spinnerWeaponEnhancements.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        if (!startedSpinnerEnhancements) {
                            startedSpinnerEnhancements = true;
                        } else {
                            companionWeaponDefinition.setEnhancementBonus(pos);
                            setAttackDamageTextView();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        // Looked up here rather than in setView, so getIndex and setSelection on it must come
        // after this method.
        spinnerMaterial = (Spinner) rootView.findViewById(R.id.spinner_armor_material);
        ArrayAdapter<String> adapterMaterial = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small,
                getActivity().getResources().getStringArray(R.array.materials));
        spinnerMaterial.setAdapter(adapterMaterial);
        spinnerMaterial.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        if (!startedSpinnerMaterial) {
                            startedSpinnerMaterial = true;
                        } else {
                            // Position 0 is stored as null, meaning no material; other positions
                            // store the item text, which getIndex later matches back when the
                            // dialog reopens.
                            if (pos != 0) {
                                companionWeaponDefinition.setMaterial(spinnerMaterial.getSelectedItem().toString());
                            } else {
                                companionWeaponDefinition.setMaterial(null);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        checkBoxImproved.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        // onClick runs after the box has toggled, so isChecked already gives the
                        // new state.
                        companionWeaponDefinition.setImproved(((CheckBox) view).isChecked());
                        setAttackDamageTextView();
                    }
                });

        checkBoxPowerAttack.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        companionWeaponDefinition.setPowerAttack(((CheckBox) view).isChecked());
                        setAttackDamageTextView();
                    }
                });

        loadExisting();
    }

    private void loadExisting() {
        // Makes the equipment section visible and reapplies the enhancement and material
        // selections from the definition before the first redraw.
        layoutParent.setVisibility(View.VISIBLE);
        spinnerWeaponEnhancements.setSelection(companionWeaponDefinition.getEnhancementBonus());
        if (companionWeaponDefinition.getMaterial() != null) {
            spinnerMaterial.setSelection(getIndex(spinnerMaterial, companionWeaponDefinition.getMaterial()));
        }

        setAttackDamageTextView();
    }

    /**
     * Builds a new PetCompanionAttackReport on every call so the text reflects the definition as
     * just changed. It then fills the damage, attack and critical views and joins the notes.
     */
    private void setAttackDamageTextView() {
        listChangeNotes = new ArrayList<>();
        String critRange;

        PetCompanionAttackReport petCompanionAttackReport = new PetCompanionAttackReport(petControl, petControl.getPetReport());
        textViewDamages.setText(petCompanionAttackReport.getDamageString(currentSlot));
        textViewAttacks.setText(petCompanionAttackReport.getAttackBonusString(currentSlot));

        critRange = petCompanionAttackReport.getCriticalString(currentSlot);

        // An empty critical string from the report is shown as "20/x2".
        if (critRange.length() == 0) {
            critRange = "20/x2";
        }
        textViewCritical.setText(critRange);

        // Reads the checkbox rather than the definition; the two match once the click listener or
        // setView has run.
        if (checkBoxImproved.isChecked()) {
            listChangeNotes.add("Improved weapon dice applied.");
        }

        // Notes are joined with newlines and no trailing newline. A change note gets one only if
        // more notes or attack modifiers follow; for example, the improved note plus modifiers A
        // and B gives "Improved weapon dice applied.\nA\nB".
        String noteString = "";
        for (int i = 0; i < listChangeNotes.size(); i++) {
            noteString = noteString + listChangeNotes.get(i);
            if ((i + 1) < listChangeNotes.size() || petCompanionAttackReport.listAttackModifiers.size() > 0) {
                noteString = noteString + "\n";
            }
        }

        for (int i = 0; i < petCompanionAttackReport.listAttackModifiers.size(); i++) {
            noteString = noteString + petCompanionAttackReport.listAttackModifiers.get(i);
            if ((i + 1) < petCompanionAttackReport.listAttackModifiers.size()) {
                noteString = noteString + "\n";
            }
        }

        textViewNotes.setText(noteString);
    }

    /**
     * Called only from the Done button, after the equipment refresh and before dismiss.
     */
    private void autoSave() {
        mainActivity.autoSave();
    }
}
