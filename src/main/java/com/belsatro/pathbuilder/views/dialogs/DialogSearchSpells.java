/*
 * Shows a dialog that searches spells by text, filters them by the caster's spell list, spell
 * level and enabled rulebooks, lets the user attach metamagic feats, and passes the choice back.
 * onCreateView reads the arguments, builds the metamagic feat labels and wires every button and
 * checkbox. The search button calls setListView, which filters each spell through checkClassList
 * and isRulebookAvailable; a click on a result sets currentSpell. The select button calls
 * selectSpell, which reads the spinner rows added by addMetamagicSpinner, hands the spell and
 * feats to the spell manager's pending SpellChoiceReturn, auto-saves and dismisses. The checkbox
 * flags are read only when a search runs, so changing them does not refresh the current results.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionBrowser;
import com.belsatro.pathbuilder.data.dataItems.SpellInformation;
import com.belsatro.pathbuilder.data.dataholders.SpellChoiceReturn;
import com.belsatro.pathbuilder.views.dialogs.customViews.ListViewAdapterSearchSpells;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class DialogSearchSpells extends DialogFragment {
    private View rootView;
    private LinearLayout layoutMetamagicParent;
    private ListView listViewSpells;
    private int levelArrayPos;

    /**
     * Maps each spinner label, such as "Feat X (+2 spell levels)", to its spell level penalty; the
     * "Select Metamagic" placeholder maps to 0.
     */
    private HashMap<String, Integer> hashMapMetamagicPenalties = new HashMap<>();
    /**
     * Maps each spinner label back to the plain feat name, which is what selectSpell passes on.
     */
    private HashMap<String, String> hashMapActualFeatNames = new HashMap<>();
    /**
     * One entry per metamagic spinner row on screen, holding that row's selected penalty; the key
     * set is the list of rows, and its size decides whether another row is added.
     */
    private HashMap<LinearLayout, Integer> hashMapCurrentValueMetamagicSpinner = new HashMap<>();

    /**
     * Name of the result row last clicked, or NO_SPELLS after an empty search; stays null until
     * then, which blocks the info and select buttons.
     */
    private String currentSpell;

    private LinearLayout buttonInfo;

    private ArrayList<String> listMetamagicFeats = new ArrayList<>();

    private MainActivity mainActivity;
    private LinearLayout buttonSelect;
    private TextView textViewChosen;
    /**
     * Placeholder shown as the only result when nothing matches; currentSpell is compared against
     * it to ignore info and select.
     */
    private String NO_SPELLS = "No spells available";
    private boolean hideMetamagic;
    /**
     * Indexed by spell level, each entry holding the spell names of that level in the category
     * passed as "spellList".
     */
    private ArrayList<String>[] listSpellsForCaster;

    private boolean searchNames = true;
    private boolean searchDescriptions = false;
    private boolean searchOther = false;

    /**
     * Starts true to agree with checkBoxClassList.setChecked(true) below, which does not fire the
     * click listener that normally sets this flag.
     */
    private boolean searchClassList = true;
    private int category = 0;
    private boolean searchSpellLevel = true;
    private int spellLevel = 1;
    private ListViewAdapterSearchSpells listViewAdapterSearchSpells;
    /**
     * When true, spells are listed even if isRulebookAvailable rejects them.
     */
    private boolean searchDisabled;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_fragment_search_spells, container, false);
        mainActivity = (MainActivity) getActivity();
        hideMetamagic = false;

        // "hideMetamagic" is optional and defaults to false; the int keys read below give 0 if
        // absent.
        if (getArguments().containsKey("hideMetamagic")) {
            hideMetamagic = getArguments().getBoolean("hideMetamagic");
        }
        levelArrayPos = getArguments().getInt("levelArrayPos");
        spellLevel = getArguments().getInt("spellLevel");
        category = getArguments().getInt("spellList");

        String baseCaster = getArguments().getString("baseCaster");

        TextView topHeader = rootView.findViewById(R.id.top_header);
        // For example, baseCaster "Wizard" and spellLevel 3 give the header "Search (Wizard, 3)".
        topHeader.setText("Search (" + baseCaster + ", " + Integer.toString(spellLevel) + ")");

        listSpellsForCaster = mainActivity.getDataControl().getSpellLoader().getCategoryList(category);

        listViewSpells = rootView.findViewById(R.id.listview_traits);

        textViewChosen = rootView.findViewById(R.id.button_select_feat_chosen);
        layoutMetamagicParent = rootView.findViewById(R.id.layout_spinners_metamagic);

        // Index 0 is the placeholder, so spinner position 0 always means no feat chosen.
        listMetamagicFeats = new ArrayList<>();
        listMetamagicFeats.add("Select Metamagic");

        for (String feat : mainActivity.getSpellManager().getListMetamagicFeatsPossessed(levelArrayPos)) {
            int spellLevelPenalty = mainActivity.getSpellManager().getSpellLevelPenalty(feat);
            // A feat with penalty 2 becomes "Feat X (+2 spell levels)"; this label is the key of
            // both maps.
            String featNameWithPenalty = feat + " (+" + Integer.toString(spellLevelPenalty) + " spell levels)";

            hashMapActualFeatNames.put(featNameWithPenalty, feat);
            hashMapMetamagicPenalties.put(featNameWithPenalty,spellLevelPenalty);
            listMetamagicFeats.add(featNameWithPenalty);
        }
        hashMapMetamagicPenalties.put("Select Metamagic", 0);

        // With metamagic hidden no row is ever added, so selectSpell always passes an empty feat
        // list.
        if (!hideMetamagic)  addMetamagicSpinner();
        else layoutMetamagicParent.setVisibility(View.GONE);

        buttonInfo = rootView.findViewById(R.id.button_info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a clicked real spell is opened; its name is appended to the spell page
                // query on Archives of Nethys.
                if (currentSpell != null && !currentSpell.equals(NO_SPELLS)) {
                    String url = "http://archivesofnethys.com/SpellDisplay.aspx?ItemName=" + //$NON-NLS-1$
                            currentSpell;
                    new ActionBrowser(mainActivity, mainActivity.getDataControl()).openBrowser(url);
                }
            }
        });

        buttonSelect = rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSpell();
            }
        });

        LinearLayout buttonCancel = rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        final EditText editText = rootView.findViewById(R.id.edit_text_search);

        LinearLayout buttonSearch = rootView.findViewById(R.id.button_search);
        buttonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lower-casing here and on the candidate text in setListView makes matching
                // case-insensitive; an empty query leaves the current results unchanged.
                String search = editText.getText().toString().toLowerCase();
                if (search.length() > 0) setListView(search);
            }
        });

        CheckBox checkBoxSearchNames = rootView.findViewById(R.id.checkbox_search_names);
        checkBoxSearchNames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchNames = ((CheckBox) v).isChecked();
            }
        });

        CheckBox checkBoxSearchDescriptions = rootView.findViewById(R.id.checkbox_search_description);
        checkBoxSearchDescriptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDescriptions = ((CheckBox) v).isChecked();
            }
        });

        CheckBox checkBoxSearchOthers = rootView.findViewById(R.id.checkbox_search_requirements);
        checkBoxSearchOthers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchOther = ((CheckBox) v).isChecked();
            }
        });

        CheckBox checkBoxSearchDisabled = rootView.findViewById(R.id.checkbox_search_disabled);
        checkBoxSearchDisabled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDisabled = ((CheckBox) v).isChecked();
            }
        });

        final CheckBox checkBoxSpellLevel = rootView.findViewById(R.id.checkbox_search_spell_level);
        checkBoxSpellLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchSpellLevel = ((CheckBox) v).isChecked();
            }
        });
        // setChecked does not fire OnClickListener, so searchSpellLevel keeps its own initial true
        // value to match.
        checkBoxSpellLevel.setChecked(true);

        final CheckBox checkBoxClassList = rootView.findViewById(R.id.checkbox_search_class_list);
        checkBoxClassList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = ((CheckBox) v).isChecked();
                searchClassList = isChecked;
                // Turning the class list off also hides, unchecks and clears the spell level
                // filter; turning it on shows and re-enables it.
                if (!isChecked) {
                    checkBoxSpellLevel.setVisibility(View.GONE);
                    checkBoxSpellLevel.setChecked(false);
                    searchSpellLevel = false;
                }
                else {
                    checkBoxSpellLevel.setVisibility(View.VISIBLE);
                    checkBoxSpellLevel.setChecked(true);
                    searchSpellLevel = true;
                }
            }
        });
        checkBoxClassList.setChecked(true);

        return rootView;
    }

    /**
     * True only when the spell is known and its source (defaulting to "CRB" when null) is in the
     * rulebook map with the value true; an unknown spell gives false.
     */
    private boolean isRulebookAvailable(String spellAbilityName) {
        SpellInformation spellInformation = mainActivity.getDataControl().getSpellLoader().getHashMapSpells().get(spellAbilityName);
        if (spellInformation != null) {
            String source = spellInformation.source;
            if (source == null) source = "CRB";
            // containsKey first, so a source missing from the map counts as unavailable.
            if (mainActivity.getDataControl().getHashMapRulebooks().containsKey(source)) {
                if (mainActivity.getDataControl().getHashMapRulebooks().get(source)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scans every loaded spell, applies the class list and rulebook filters, then tests names,
     * descriptions and the other fields in that order; the added flag and the continue statements
     * keep each spell in the results at most once.
     */
    public void setListView(String search) {
        MainActivity mainActivity = (MainActivity) getActivity();
        final ArrayList<String> listFoundSpells = new ArrayList<>();
        for (String name : mainActivity.getDataControl().getSpellLoader().getHashMapSpells().keySet()) {

            if (!checkClassList(name)) continue;
            // Rulebook filtering is skipped only when the "disabled" checkbox is ticked.
            if (!searchDisabled && !isRulebookAvailable(name)) continue;

            boolean added = false;

            if (searchNames) {
                if (name.toLowerCase().contains(search)) {
                    listFoundSpells.add(name);
                    added = true;
                }
            }

            if (searchDescriptions && !added) {
                SpellInformation spellInformation = mainActivity.getDataControl().getSpellLoader().getHashMapSpells().get(name);

                if (spellInformation != null) {
                    // Description is lower-cased directly, so it is expected to be non-null for
                    // any loaded spell.
                    String text = spellInformation.description;
                    if (text.toLowerCase().contains(search)) {
                        listFoundSpells.add(name);
                        continue;
                    }
                }
            }
            if (searchOther && !added) {
                SpellInformation spellInformation = mainActivity.getDataControl().getSpellLoader().getHashMapSpells().get(name);

                if (spellInformation != null) {
                    // The other fields are joined into one string so a single contains call can
                    // test them all.
                    String text = spellInformation.descriptor +
                            spellInformation.subSchool +
                            spellInformation.duration +
                            spellInformation.castingTime +
                            spellInformation.components +
                            spellInformation.range +
                            spellInformation.area +
                            spellInformation.effect +
                            spellInformation.duration +
                            spellInformation.savingThrow +
                            spellInformation.sr +
                            spellInformation.targets +
                            spellInformation.school +
                            spellInformation.source
                    ;
                    if (text.toLowerCase().contains(search)) {
                        listFoundSpells.add(name);
                        continue;
                    }
                }
            }
        }

        // An empty result shows the placeholder as one row and resets currentSpell so select and
        // info do nothing; with results, currentSpell keeps any earlier pick until a row is
        // clicked.
        if (listFoundSpells.size() == 0) {
            listFoundSpells.add(NO_SPELLS);
            currentSpell = NO_SPELLS;
            textViewChosen.setVisibility(View.INVISIBLE);
        }
        else Collections.sort(listFoundSpells);

        // A new adapter is built per search; the item listener below reads listFoundSpells from
        // this same call, so positions index the sorted list given to the adapter.
        listViewAdapterSearchSpells = new ListViewAdapterSearchSpells(mainActivity, listFoundSpells, NO_SPELLS);

        listViewSpells.setAdapter(listViewAdapterSearchSpells);
        listViewSpells.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                currentSpell = listFoundSpells.get(position);
                textViewChosen.setText(currentSpell);
                // The adapter expands the clicked row's details; the chosen label is hidden again
                // if the row is the placeholder.
                listViewAdapterSearchSpells.showDetail(view);
                if (currentSpell.equals(NO_SPELLS)) textViewChosen.setVisibility(View.INVISIBLE);
                else textViewChosen.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Both filters off passes every spell; both on requires the spell in the caster's list at
     * spellLevel; class list only accepts any level of the caster's list; spell level only accepts
     * that level in any category. A null caster list rejects everything in the first two.
     */
    private boolean checkClassList(String spellName) {
        if (!searchClassList && !searchSpellLevel) return true;
        else if (searchClassList && searchSpellLevel) {
            if (listSpellsForCaster == null) return false;
            else if (listSpellsForCaster.length > spellLevel) {
                return listSpellsForCaster[spellLevel].contains(spellName);
            }
        }
        else if (searchClassList) {
            if (listSpellsForCaster == null) return false;
            for (ArrayList<String> listSpellsForLevel : listSpellsForCaster) {
                if (listSpellsForLevel.contains(spellName)) return true;
            }
        }
        else if (searchSpellLevel) {
            // The bound is inclusive, so categories 0 through numberCategories are all checked.
            for (int index = 0; index <= mainActivity.getDataControl().getSpellLoader().numberCategories; index++) {
                ArrayList<String>[] listSpellsCurrent = mainActivity.getDataControl().getSpellLoader().getCategoryList(index);
                if (listSpellsCurrent.length > spellLevel) {
                    if (listSpellsCurrent[spellLevel].contains(spellName)) return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds one spinner row listing the placeholder and every possessed feat; picking a feat
     * records its penalty and may add a fresh empty row, while picking the placeholder removes
     * this row if another empty row already exists.
     */
    private void addMetamagicSpinner() {
        final LinearLayout layoutMetamagic = (LinearLayout) mainActivity.getLayoutInflater().inflate(R.layout.layout_spinner_and_delete, null);
        layoutMetamagicParent.addView(layoutMetamagic);
        // Registered before the listener runs so the row counts in the size check below.
        hashMapCurrentValueMetamagicSpinner.put(layoutMetamagic, 0);
        final Spinner spinnerMeta = layoutMetamagic.findViewById(R.id.spinner);
        spinnerMeta.setAdapter(new ArrayAdapter(getActivity(), R.layout.spinner_item_small, listMetamagicFeats));

        spinnerMeta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // remove this spinner if another empty one is already shown
                if (position == 0) {
                    for (LinearLayout layout : hashMapCurrentValueMetamagicSpinner.keySet()) {
                        if (layout != layoutMetamagic) {
                            Spinner spinner = layout.findViewById(R.id.spinner);
                            if (spinner.getSelectedItemPosition() == 0) {
                                layoutMetamagicParent.removeView(layoutMetamagic);
                                hashMapCurrentValueMetamagicSpinner.remove(layoutMetamagic);
                                return;
                            }
                        }
                    }
                    hashMapCurrentValueMetamagicSpinner.put(layoutMetamagic, 0);
                }
                else {
                    int penalty = hashMapMetamagicPenalties.get(spinnerMeta.getSelectedItem().toString());
                    hashMapCurrentValueMetamagicSpinner.put(layoutMetamagic, penalty);
                    // Rows are capped at the number of feats; with two feats the size is 3, so the
                    // first pick adds a second row (2 > 1) and the second pick adds none (2 > 2 is
                    // false).
                    if (listMetamagicFeats.size() - 1 > hashMapCurrentValueMetamagicSpinner.size()) addMetamagicSpinner();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        LinearLayout buttonRemoveMeta = layoutMetamagic.findViewById(R.id.button_remove);
        buttonRemoveMeta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes this row if another empty row remains, otherwise clears it to the
                // placeholder, so one empty row is always left to pick from.
                for (LinearLayout layout : hashMapCurrentValueMetamagicSpinner.keySet()) {
                    if (layout != layoutMetamagic) {
                        Spinner spinner = layout.findViewById(R.id.spinner);
                        if (spinner.getSelectedItemPosition() == 0) {
                            layoutMetamagicParent.removeView(layoutMetamagic);
                            hashMapCurrentValueMetamagicSpinner.remove(layoutMetamagic);
                            return;
                        }
                    }

                }
                spinnerMeta.setSelection(0);
                hashMapCurrentValueMetamagicSpinner.put(layoutMetamagic, 0);
            }
        });
    }

    /**
     * Collects the plain feat name of each row not at the placeholder; the order follows HashMap
     * iteration, not the on-screen order of the rows.
     */
    private void selectSpell() {
        if (currentSpell != null && !currentSpell.equals(NO_SPELLS)) {
            if (currentSpell != null && !currentSpell.equals(NO_SPELLS)) {
                ArrayList<String> listFeats = new ArrayList<>();
                for (LinearLayout linearLayout : hashMapCurrentValueMetamagicSpinner.keySet()) {
                    Spinner spinner = linearLayout.findViewById(R.id.spinner);
                    String name = spinner.getSelectedItem().toString();

                    if (!name.equals("Select Metamagic")) {
                        // Labels come from listMetamagicFeats, so every non-placeholder label has
                        // an entry in hashMapActualFeatNames.
                        listFeats.add(hashMapActualFeatNames.get(name));
                    }
                }

                SpellChoiceReturn feat = mainActivity.getSpellManager().getSpellChoiceReturn();
                // With no pending SpellChoiceReturn nothing is recorded or saved, but the dialog
                // is still dismissed.
                if (feat != null) {
                    feat.chosen(currentSpell, listFeats);
                    autoSave();
                }
                dismiss();
            }
        }
    }

    /**
     * Saves only when auto-save is on; the second argument is true when the character has no file
     * name yet.
     */
    private void autoSave() {
        MainActivity main = (MainActivity) getActivity();

        if (main.getDataControl().isAutoSave()) {
            main.getDataControl().getFileLoader().saveCharacter(main, main.getCharacterManager().getFileName() == null, false);
        }
    }
}
