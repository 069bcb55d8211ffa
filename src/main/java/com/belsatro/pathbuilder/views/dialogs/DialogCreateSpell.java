/*
 * Shows a dialog form for creating a custom spell, or for editing the spell named by the
 * "existingSpell" argument. setHashMaps fills the per-caster level limits first, because their
 * keys decide which caster rows are built, each with a level spinner. On create, every check runs
 * and shows its own toast, and nothing is saved unless all of them pass. A passing form becomes a
 * new SpellInformation that is written into the spell loader's map and per-level category lists,
 * then saved, and the manage dialog refreshes if it is open. In edit mode the form is filled from
 * the stored spell after the listeners are attached.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.SpellInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class DialogCreateSpell extends DialogFragment
{
    private View rootView;
    /**
     * Highest spell level per caster list. The keys also decide which caster rows appear, and the
     * values size each spinner, so a maximum of 9 gives "-" plus 0 to 9, eleven entries.
     */
    private HashMap<String, Integer> hashMapMaxSpellLevel = new HashMap<>();
    /**
     * Lowest allowed level per caster, used only when the create button checks the chosen levels,
     * not when building the spinners.
     */
    private HashMap<String, Integer> hashMapMinSpellLevel = new HashMap<>();
    /**
     * Spinner for each caster row, filled while the table is built and read again on create and
     * when prefilling an edited spell.
     */
    private HashMap<String, Spinner> hashMapSpellLevelSpinners = new HashMap<>();
    /**
     * Name of the spell being edited, or null when creating a new one; it switches the button
     * label, the duplicate-name check, the removal of old entries and the prefill.
     */
    private String existingSpell;
    private MainActivity mainActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        // Removes the window title bar so that only the inflated layout is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_fragment_create_spell, container, false);

        // A missing "existingSpell" entry in the arguments bundle yields null, which puts the
        // dialog in create mode.
        existingSpell = getArguments().getString("existingSpell");
        // The host activity is cast to MainActivity to reach dataControl, which gives access to
        // the spell loader and custom-spell saving.
        mainActivity = (MainActivity) getActivity();

        // Must run before the caster loop below, which reads the keys of hashMapMaxSpellLevel.
        setHashMaps();

        final EditText editTextSpellName = rootView.findViewById(R.id.edit_text_spell_name);

        final Spinner spinnerSchool = rootView.findViewById(R.id.spinner_school);
        // Fixed school choices; when editing, the stored school is matched against these
        // case-insensitively by getIndex.
        String[] schools = new String[]{
                "Abjuration", "Conjuration", "Divination",
                "Enchantment", "Evocation", "Illusion",
                "Necromancy", "Transmutation"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, schools);
        spinnerSchool.setAdapter(adapter);

        final EditText editTextSubschool = rootView.findViewById(R.id.edit_text_subschool);
        final EditText editTextDescriptor = rootView.findViewById(R.id.edit_text_descriptor);
        final EditText editTextCastingTime = rootView.findViewById(R.id.edit_text_casting_time);
        final EditText editTextComponents = rootView.findViewById(R.id.edit_text_components);
        final EditText editTextRange = rootView.findViewById(R.id.edit_text_range);
        final EditText editTextArea = rootView.findViewById(R.id.edit_text_area);
        final EditText editTextEffect = rootView.findViewById(R.id.edit_text_effect);
        final EditText editTextDuration = rootView.findViewById(R.id.edit_text_duration);
        final EditText editTextTargets = rootView.findViewById(R.id.edit_text_targets);
        final EditText editTextSavingThrow = rootView.findViewById(R.id.edit_text_saving_throw);
        final EditText editTextSR = rootView.findViewById(R.id.edit_text_spell_resistance);
        final EditText editTextDescription = rootView.findViewById(R.id.edit_text_description);

        ArrayList<String> casterList = new ArrayList<>();
        for (String caster : hashMapMaxSpellLevel.keySet())
        {
            casterList.add(caster);
        }
        // HashMap key order is not defined, so the casters are sorted to give the rows a stable
        // alphabetical order.
        Collections.sort(casterList);

        TableLayout table = rootView.findViewById(R.id.table_layout_casters);

        for (String caster : casterList)
        {
            // Each caster gets its own row inflated from the row layout; the row is attached to
            // the table at the end of the iteration.
            TableRow row = (TableRow) getActivity().getLayoutInflater().inflate(R.layout.table_row_caster_level, null);

            TextView textViewCaster = row.findViewById(R.id.text_view_caster);
            textViewCaster.setText(caster);

            // Position 0 is "-" (no level), so spell level n sits at position n + 1
            Spinner spinner = row.findViewById(R.id.spinner_spell_level);
            ArrayList<String> levels = new ArrayList<>();
            levels.add("-");
            // Only the maximum limits the choices, so Ranger (max 4) lists "-", "0" to "4", six
            // items, and level 0 stays selectable until validation rejects it against the minimum
            // of 1.
            for (int lvl = 0; lvl <= hashMapMaxSpellLevel.get(caster); ++lvl)
            {
                levels.add(Integer.toString(lvl));
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, levels);
            spinner.setAdapter(arrayAdapter);

            // Keeps the spinner under its caster name for validation, saving and prefill.
            hashMapSpellLevelSpinners.put(caster, spinner);

            table.addView(row);
        }

        LinearLayout buttonCancel = rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismiss();
            }
        });

        LinearLayout buttonCreate = rootView.findViewById(R.id.button_create);
        if (existingSpell != null)
        {
            // The label change assumes the button's first child is the TextView holding its text.
            TextView buttonCreateText = (TextView) buttonCreate.getChildAt(0);
            buttonCreateText.setText("Edit");
        }
        buttonCreate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String spellName = editTextSpellName.getText().toString();
                // Each failing check clears this flag and shows its own toast, so several messages
                // can appear for one click.
                boolean allowed = true;
                if (spellName.length() == 0)
                {
                    Toast.makeText(getActivity(), "Please add a name for the spell.", Toast.LENGTH_LONG).show();
                    allowed = false;
                }
                else
                {
                    // Only the first letter is upper-cased, so "fireball" becomes "Fireball"; this
                    // capitalised form is what gets checked for duplicates and stored.
                    spellName = spellName.substring(0, 1).toUpperCase() + spellName.substring(1);
                }
                // Also runs for an empty name, where neither symbol can match.
                if (spellName.contains("<") || spellName.contains(">"))
                {
                    Toast.makeText(getActivity(), "Text may not contain the symbols < or >.  Please revise.", Toast.LENGTH_LONG).show();
                    allowed = false;
                }
                // The duplicate-name check skips only the spell's own name, so when editing the
                // spell may keep its own name.
                if (existingSpell == null || !existingSpell.equals(spellName))
                {
                    // The lookup is case-sensitive and uses the capitalised name.
                    if (mainActivity.dataControl.getSpellLoader().getHashMapSpells().containsKey(spellName))
                    {
                        Toast.makeText(getActivity(), "A spell with this name already exists.", Toast.LENGTH_LONG).show();
                        allowed = false;
                    }
                }

                for (String caster : hashMapSpellLevelSpinners.keySet())
                {
                    Spinner spinner = hashMapSpellLevelSpinners.get(caster);
                    if (spinner.getSelectedItemPosition() > 0)
                    {
                        // Spinner position minus one gives the level, so position 1 means level 0.
                        int level = spinner.getSelectedItemPosition() - 1;
                        int minLevel = hashMapMinSpellLevel.get(caster);
                        int maxLevel = hashMapMaxSpellLevel.get(caster);
                        // With the spinners built up to the maximum, the minimum is the bound that
                        // normally rejects a choice: Paladin at position 1 gives level 0, below
                        // its minimum of 1.
                        if (level < minLevel || level > maxLevel)
                        {
                            Toast.makeText(getActivity(), "Invalid spell level for " + caster, Toast.LENGTH_LONG).show();
                            allowed = false;
                        }
                    }
                }

                if (allowed)
                {
                    // A fresh object is built every time, so an edit replaces the stored spell
                    // entirely rather than updating it.
                    SpellInformation spellInformation = new SpellInformation();
                    spellInformation.hashMapCasterLevels = new HashMap<>();
                    spellInformation.custom = true;

                    spellInformation.school = spinnerSchool.getSelectedItem().toString();
                    spellInformation.subSchool = editTextSubschool.getText().toString();
                    spellInformation.descriptor = editTextDescriptor.getText().toString();
                    spellInformation.castingTime = editTextCastingTime.getText().toString();
                    spellInformation.components = editTextComponents.getText().toString();
                    spellInformation.range = editTextRange.getText().toString();
                    spellInformation.area = editTextArea.getText().toString();
                    spellInformation.effect = editTextEffect.getText().toString();
                    spellInformation.targets = editTextTargets.getText().toString();
                    spellInformation.duration = editTextDuration.getText().toString();
                    spellInformation.savingThrow = editTextSavingThrow.getText().toString();
                    spellInformation.sr = editTextSR.getText().toString();
                    spellInformation.description = editTextDescription.getText().toString();

                    for (String caster : hashMapSpellLevelSpinners.keySet())
                    {
                        Spinner spinner = hashMapSpellLevelSpinners.get(caster);
                        if (spinner.getSelectedItemPosition() > 0)
                        {
                            int level = spinner.getSelectedItemPosition() - 1;
                            spellInformation.hashMapCasterLevels.put(caster, level);
                            // Appends entries such as "Cleric 3; " in HashMap iteration order,
                            // which need not match the sorted row order.
                            spellInformation.spellLevelsDisplay += caster + " " + Integer.toString(level) + "; ";
                        }
                    }

                    if (existingSpell != null)
                    {
                        // The old name leaves the class lists of its old levels; the loop below
                        // puts the saved name in at its new ones.
                        mainActivity.dataControl.getSpellLoader().removeFromCategoryLists(existingSpell);
                        // The old key is removed only on a rename; with the same name, the put
                        // below overwrites it.
                        if (!existingSpell.equals(spellName))
                        {
                            mainActivity.dataControl.getSpellLoader().getHashMapSpells().remove(existingSpell);
                        }
                    }

                    // Stored under the capitalised name, which becomes the key for later edits.
                    mainActivity.dataControl.getSpellLoader().getHashMapSpells().put(spellName, spellInformation);

                    for (String caster : spellInformation.hashMapCasterLevels.keySet())
                    {
                        // Casters with no list code in the loader keep their level in
                        // hashMapCasterLevels but are added to no category list.
                        if (mainActivity.dataControl.getSpellLoader().getHashMapListNamesCode().containsKey(caster))
                        {
                            int code = mainActivity.dataControl.getSpellLoader().getHashMapListNamesCode().get(caster);
                            // The category list is an array indexed by spell level, one list of
                            // spell names per level.
                            ArrayList<String>[] spellList = mainActivity.dataControl.getSpellLoader().getCategoryList(code);
                            int level = spellInformation.hashMapCasterLevels.get(caster);
                            // Levels beyond the array's length are skipped instead of indexing
                            // past the end.
                            if (spellList.length > level)
                            {
                                // Prevents the same name from being listed twice at one level.
                                if (!spellList[level].contains(spellName))
                                {
                                    spellList[level].add(spellName);
                                }
                            }
                        }
                    }

                    // Persists the custom spells only after the in-memory map and lists have been
                    // updated.
                    mainActivity.dataControl.saveCustomSpells();
                    // The manage dialog is looked up by its fragment tag and its table is rebuilt
                    // only if it is currently shown.
                    DialogManageCustomSpells dialog = (DialogManageCustomSpells) getActivity().getSupportFragmentManager().findFragmentByTag("dialogManageCustomSpells");
                    if (dialog != null)
                    {
                        dialog.setTable();
                    }
                    dismiss();
                }
            }
        });

        // Prefill runs after the listeners are set; if the name is not in the spell map, the form
        // stays empty but the dialog remains in edit mode.
        if (existingSpell != null)
        {
            SpellInformation spellInformation = mainActivity.dataControl.getSpellLoader().getHashMapSpells().get(existingSpell);
            if (spellInformation != null)
            {
                editTextSpellName.setText(existingSpell);
                String school = spellInformation.school;
                // If the stored school is not among the choices, getIndex returns 0 and the first
                // school is shown.
                spinnerSchool.setSelection(getIndex(spinnerSchool, school));
                editTextSubschool.setText(spellInformation.subSchool);
                editTextDescriptor.setText(spellInformation.descriptor);
                editTextCastingTime.setText(spellInformation.castingTime);
                editTextComponents.setText(spellInformation.components);
                editTextRange.setText(spellInformation.range);
                editTextArea.setText(spellInformation.area);
                editTextEffect.setText(spellInformation.effect);
                editTextTargets.setText(spellInformation.targets);
                editTextDuration.setText(spellInformation.duration);
                editTextSavingThrow.setText(spellInformation.savingThrow);
                editTextSR.setText(spellInformation.sr);
                editTextDescription.setText(spellInformation.description);

                if (spellInformation.hashMapCasterLevels != null)
                {
                    // Casters stored on the spell that have no row here are skipped.
                    for (String caster : spellInformation.hashMapCasterLevels.keySet())
                    {
                        int level = spellInformation.hashMapCasterLevels.get(caster);
                        if (hashMapSpellLevelSpinners.containsKey(caster))
                        {
                            Spinner spinner = hashMapSpellLevelSpinners.get(caster);
                            // A spinner holds max + 2 items, so any level up to the maximum
                            // passes; Bard level 6 has a count of 8 and selects position 7.
                            if (spinner.getCount() > level)
                            {
                                spinner.setSelection(level + 1);
                            }
                        }
                    }
                }
            }
        }

        return rootView;
    }

    /**
     * Linear, case-insensitive search over the spinner's items that returns the first match, or 0
     * when none is found, which looks the same as a match at position 0.
     */
    private int getIndex(Spinner spinner, String myString)
    {
        int index = 0;

        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Fills both limit tables. Every caster in the max table needs a min entry, because validation
     * unboxes the minimum for each row with a chosen level. A caster name is added to category
     * lists only if it also matches a key in the loader's list-name codes.
     */
    private void setHashMaps()
    {
        hashMapMaxSpellLevel.put("Sorcerer/Wizard", 9);
        hashMapMaxSpellLevel.put("Cleric",9);
        hashMapMaxSpellLevel.put("Druid", 9);
        hashMapMaxSpellLevel.put("Ranger", 4);
        hashMapMaxSpellLevel.put("Bard", 6);
        hashMapMaxSpellLevel.put("Paladin", 4);
        hashMapMaxSpellLevel.put("Alchemist", 6);
        hashMapMaxSpellLevel.put("Summoner", 6);
        hashMapMaxSpellLevel.put("Witch", 9);
        hashMapMaxSpellLevel.put("Inquisitor", 6);
        hashMapMaxSpellLevel.put("Oracle", 9);
        hashMapMaxSpellLevel.put("Antipaladin", 4);
        hashMapMaxSpellLevel.put("Magus", 6);
        hashMapMaxSpellLevel.put("Bloodrager", 4);
        hashMapMaxSpellLevel.put("Shaman", 9);
        hashMapMaxSpellLevel.put("Psychic", 9);
        hashMapMaxSpellLevel.put("Medium", 4);
        hashMapMaxSpellLevel.put("Mesmerist", 6);
        hashMapMaxSpellLevel.put("Occultist", 6);
        hashMapMaxSpellLevel.put("Spiritualist", 6);
        hashMapMaxSpellLevel.put("Hunter", 6);
        hashMapMaxSpellLevel.put("Unchained Summoner", 6);
        hashMapMaxSpellLevel.put("Adept", 5);


        hashMapMinSpellLevel.put("Sorcerer/Wizard", 0);
        hashMapMinSpellLevel.put("Cleric",0);
        hashMapMinSpellLevel.put("Druid", 0);
        hashMapMinSpellLevel.put("Ranger", 1);
        hashMapMinSpellLevel.put("Bard", 0);
        hashMapMinSpellLevel.put("Paladin", 1);
        hashMapMinSpellLevel.put("Alchemist", 1);
        hashMapMinSpellLevel.put("Summoner", 0);
        hashMapMinSpellLevel.put("Witch", 0);
        hashMapMinSpellLevel.put("Inquisitor", 1);
        hashMapMinSpellLevel.put("Oracle", 0);
        hashMapMinSpellLevel.put("Antipaladin", 1);
        hashMapMinSpellLevel.put("Magus", 0);
        hashMapMinSpellLevel.put("Bloodrager", 1);
        hashMapMinSpellLevel.put("Shaman", 0);
        hashMapMinSpellLevel.put("Psychic", 0);
        hashMapMinSpellLevel.put("Medium", 0);
        hashMapMinSpellLevel.put("Mesmerist", 0);
        hashMapMinSpellLevel.put("Occultist", 0);
        hashMapMinSpellLevel.put("Spiritualist", 0);
        hashMapMinSpellLevel.put("Hunter", 0);
        hashMapMinSpellLevel.put("Unchained Summoner", 0);
        hashMapMinSpellLevel.put("Adept", 0);
    }

}
