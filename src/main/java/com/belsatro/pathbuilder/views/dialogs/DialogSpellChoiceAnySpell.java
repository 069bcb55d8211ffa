/*
 * Shows a dialog where the user picks one spell, either from a full spell list (chosen by list
 * code and level) or from the caster's known spells, and passes the name plus any chosen metamagic
 * feats to the spell manager's SpellChoiceReturn callback. onCreateView reads the arguments,
 * builds the school, level and list spinners and the metamagic rows, then calls
 * setSpellSpinnerAndList to fill the list. Spinner changes end in setListView, which rebuilds the
 * list from the shared category, spellLevel and school selection. Metamagic rows lower spellLevel
 * by their penalties through recalculateSpellLevel. The levelStarted and categoryStarted flags
 * make the first spinner callback after each adapter reset restore the intended selection instead
 * of the spinner's default.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionBrowser;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.SpellInformation;
import com.belsatro.pathbuilder.data.dataholders.SpellChoiceReturn;
import com.belsatro.pathbuilder.data.dataholders.SpellKnown;
import com.belsatro.pathbuilder.views.dialogs.customViews.ListViewAdapterSpellChoice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Dialog box for choosing a spell from a spell list or from the known spells, filtered by
 * spell level, spell school and enabled rulebooks, with optional metamagic feats and an
 * add all button for cantrips.
 */
public class DialogSpellChoiceAnySpell extends DialogFragment {

    /**
     * List code and spell level passed in when the dialog opened. The unlock switch restores them,
     * and the metamagic penalty maths always starts from originalSpellLevel rather than the
     * current spellLevel.
     */
    private int originalCategory;
    private int originalSpellLevel;
    private ListViewAdapterSpellChoice listViewAdapterSpellChoice;
    /**
     * False until the level spinner has handled its first callback after an adapter reset. While
     * false, the callback forces the selection to spellLevel instead of reading the position the
     * spinner reports.
     */
    private boolean levelStarted;
    /**
     * The same guard for the list spinner, which also waits for levelStarted before it restores
     * startingCategory.
     */
    private boolean categoryStarted;
    private boolean started;
    /**
     * Level whose spells are listed. Positions 0 to 9 of the level spinner equal the level, and 10
     * marks "n/a".
     */
    private int spellLevel;
    private boolean showAll;
    private ListView listView;
    private LinearLayout buttonSelect;
    private LinearLayout buttonInfo;
    private String startingCategory;
    /**
     * Name the user last tapped, or null once the level or list changes. select and the info
     * button ignore null and the NOSPELLS placeholder.
     */
    private String currentSpell;
    private TextView textViewChosen;
    private View rootView;
    private MainActivity mainActivity;
    private Spinner spinnerSpellLevel;
    private Spinner spinnerCategory;
    private Spinner spinnerSpellSchool;
    private LinearLayout layoutMetamagicParent;
    private ArrayList<String> listMetamagicFeats = new ArrayList<>();
    private ArrayList<String> listSchools = new ArrayList<>();
    /**
     * Numeric code of the spell list, matched against the values of the spell loader's
     * name-to-code map.
     */
    private int category = 0;
    private String id;
    private String metamagic;
    /**
     * Placeholder row shown when filtering leaves no spells. It is compared by value, so it can
     * never be selected or looked up.
     */
    private String NOSPELLS = "No spells available";
    private int levelArrayPos;
    private String baseCaster;
    private boolean allowAllSpells;
    private boolean hideMetamagic;
    /**
     * Penalty for each metamagic label as shown in the spinners, plus 0 for the default entry.
     */
    private HashMap<String, Integer> hashMapMetamagicPenalties = new HashMap<>();
    /**
     * One entry per metamagic row, keyed by the row's layout, holding the penalty currently chosen
     * in that row (0 when the row is at its default).
     */
    private HashMap<LinearLayout, Integer> hashMapCurrentValueMetamagicSpinner = new HashMap<>();
    /**
     * Maps the label with its penalty suffix back to the bare feat name, which is what select
     * hands to the callback.
     */
    private HashMap<String, String> hashMapActualFeatNames = new HashMap<>();

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The window feature is requested before the layout is returned, because Android only
        // accepts feature requests before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_fragment_spell_choice, container, false);
        mainActivity = (MainActivity) getActivity();


        // spellList carries the list code, not a name. The name is recovered later from the spell
        // loader's map.
        spellLevel = getArguments().getInt("spellLevel");
        category = getArguments().getInt("spellList");
        levelArrayPos = getArguments().getInt("levelArrayPos");
        baseCaster = getArguments().getString("baseCaster");
        allowAllSpells = getArguments().getBoolean("allowAll");

        // The add-all button stays in its layout's default state unless showAddAllButton allows it
        // for this caster and level.
        if (showAddAllButton(baseCaster)) {
            LinearLayout buttonAddAll = (LinearLayout) rootView.findViewById(R.id.button_add_all);
            buttonAddAll.setVisibility(LinearLayout.VISIBLE);
            buttonAddAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addAllSpells();
                }
            });
        }

        spinnerSpellSchool = (Spinner) rootView.findViewById(R.id.spinner_spell_school);
        // Position 0 is the "no filter" entry. The other labels must match SpellInformation.school
        // exactly, because correctSchool compares them with equals.
        listSchools.add("Select spell school");
        listSchools.add("Abjuration");
        listSchools.add("Conjuration");
        listSchools.add("Divination");
        listSchools.add("Evocation");
        listSchools.add("Enchantment");
        listSchools.add("Illusion");
        listSchools.add("Necromancy");
        listSchools.add("Transmutation");

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mainActivity, R.layout.spinner_item_small, listSchools);

        spinnerSpellSchool.setAdapter(arrayAdapter);

        spinnerSpellSchool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any selection, including the initial one the spinner reports, rebuilds the list
                // with the new school filter.
                setListView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        hideMetamagic = false;
        // hideMetamagic is optional and stays false when the key is absent.
        if (getArguments().containsKey("hideMetamagic")) {
            hideMetamagic = getArguments().getBoolean("hideMetamagic");
        }


        listMetamagicFeats = new ArrayList<>();
        listMetamagicFeats.add("Select Metamagic");
        for (String metamagicFeatName : mainActivity.getSpellManager().getListMetamagicFeatsPossessed(levelArrayPos)) {
            int penalty = mainActivity.getSpellManager().getSpellLevelPenalty(metamagicFeatName);
            // Each owned feat is shown with its level cost. For example, a feat X with penalty 1
            // appears as "X (+1 spell levels)", and both maps are keyed by that label.
            String metamagicFeatNameWIthPenalty = metamagicFeatName + " (+" + Integer.toString(penalty) + " spell levels)";
            hashMapActualFeatNames.put(metamagicFeatNameWIthPenalty, metamagicFeatName);
            hashMapMetamagicPenalties.put(metamagicFeatNameWIthPenalty, penalty);
            listMetamagicFeats.add(metamagicFeatNameWIthPenalty);
        }
        // The default entry needs a penalty of 0 because getDropDownView unboxes the map value for
        // every row, including the default one.
        hashMapMetamagicPenalties.put("Select Metamagic", 0);

        layoutMetamagicParent = (LinearLayout) rootView.findViewById(R.id.layout_spinners_metamagic);
        if (hideMetamagic) {
            layoutMetamagicParent.setVisibility(View.GONE);
        } else {
            addMetamagicSpinner();
        }

        originalCategory = category;
        originalSpellLevel = spellLevel;

        // Reverse lookup of the list name for the passed code. When several names share a code,
        // the last one in map iteration order wins. When none matches, "Alchemist" is kept.
        startingCategory = "Alchemist";
        for (String key : mainActivity.getDataControl().getSpellLoader().getHashMapListNamesCode().keySet()) {
            if (mainActivity.getDataControl().getSpellLoader().getHashMapListNamesCode().get(key) == category) {
                startingCategory = key;
            }
        }

        listView = (ListView) rootView.findViewById(R.id.listview_traits);

        textViewChosen = (TextView) rootView.findViewById(R.id.button_select_feat_chosen);

        LinearLayout buttonShowAll = (LinearLayout) rootView.findViewById(R.id.button_show_hide);
        buttonShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textViewShow = (TextView) rootView.findViewById(R.id.button_show_hide_textview);
                // Toggles showAll and the +/- label, then rebuilds the list so the adapter
                // receives the new mode.
                if (showAll) {
                    showAll = false;
                    textViewShow.setText("+");
                } else {
                    showAll = true;
                    textViewShow.setText("-");
                }
                started = false;
                setListView();
            }
        });

        spinnerCategory = (Spinner) rootView.findViewById(R.id.spinner_category);
        spinnerSpellLevel = (Spinner) rootView.findViewById(R.id.spinner_spell_level);

        setSpinnerSpellLevel();


        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The first callback after setSpellSpinnerAndList resets the adapter arrives
                // before the level spinner is ready and is ignored. Once levelStarted is true, the
                // list spinner is moved to startingCategory and the flag is set, so the callback
                // that selection triggers takes the else branch.
                if (!categoryStarted) {
                    if (levelStarted) {
                        spinnerCategory.setSelection(getIndex(spinnerCategory, startingCategory));
                        categoryStarted = true;
                    }
                } else {
                    // A real change of list: the code is read from the name, and the previous
                    // choice is cleared because it may not exist in the new list.
                    startingCategory = spinnerCategory.getSelectedItem().toString();
                    category = mainActivity.getDataControl().getSpellLoader().getHashMapListNamesCode().get(startingCategory);
                    currentSpell = null;
                    textViewChosen.setVisibility(View.INVISIBLE);
                    setListView();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        buttonInfo = (LinearLayout) rootView.findViewById(R.id.button_info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the spell's page in a browser, with the spell name appended to a fixed
                // spell-display address. It does nothing when no real spell is chosen.
                if (currentSpell != null && !currentSpell.equals(NOSPELLS)) {
                    String url = "http://archivesofnethys.com/SpellDisplay.aspx?ItemName=" + currentSpell;
                    ActionBrowser actionBrowser = new ActionBrowser(mainActivity, mainActivity.getDataControl());
                    actionBrowser.openBrowser(url);
                }
            }
        });

        buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select();
            }
        });

        final LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        final LinearLayout layoutSpellLevel = (LinearLayout) rootView.findViewById(R.id.layout_spell_level);
        final LinearLayout layoutCategory = (LinearLayout) rootView.findViewById(R.id.layout_category);

        Switch switchUnLock = (Switch) rootView.findViewById(R.id.switch_unlock);
        switchUnLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Unlocking lets the user pick any level and list. Locking again disables both
                // spinners and puts back the original list and the level reduced by the current
                // metamagic penalties.
                if (isChecked) {
                    spinnerSpellLevel.setEnabled(true);
                    spinnerCategory.setEnabled(true);
                    layoutSpellLevel.setBackgroundResource(R.drawable.custom_button_background);
                    layoutCategory.setBackgroundResource(R.drawable.custom_button_background);
                } else {
                    spinnerSpellLevel.setEnabled(false);
                    spinnerCategory.setEnabled(false);
                    layoutSpellLevel.setBackgroundResource(R.drawable.custom_button_disabled);
                    layoutCategory.setBackgroundResource(R.drawable.custom_button_disabled);

                    int penaltyTotal = 0;
                    for (Integer penalty : hashMapCurrentValueMetamagicSpinner.values()) {
                        penaltyTotal += penalty;
                    }
                    // Example: opened at level 4 with one metamagic row costing 2, relocking
                    // selects level 2.
                    spellLevel = originalSpellLevel - penaltyTotal;


                    category = originalCategory;
                    spinnerSpellLevel.setSelection(spellLevel);
                    startingCategory = "Alchemist";
                    for (String key : mainActivity.getDataControl().getSpellLoader().getHashMapListNamesCode().keySet()) {
                        if (mainActivity.getDataControl().getSpellLoader().getHashMapListNamesCode().get(key) == category) {
                            startingCategory = key;
                        }
                    }
                    // Changing these selections fires the spinner listeners, which refresh the
                    // list.
                    spinnerCategory.setSelection(getIndex(spinnerCategory, startingCategory));
                }
            }
        });
        // Both spinners start locked, so only the unlock switch lets the user change them.
        spinnerSpellLevel.setEnabled(false);
        spinnerCategory.setEnabled(false);

        // Sets the list adapter and fills the list the first time. The spinner callbacks that
        // follow then settle the level and list selections.
        setSpellSpinnerAndList();

        return rootView;
    }

    private boolean showAddAllButton(String baseCaster) {
        // Only offered for cantrips from a full list. An Arcanist always qualifies, and any other
        // caster must be a prepared Wizard, Magus or Witch according to its ClassOutline in the
        // class map.
        if (spellLevel == 0 && allowAllSpells) {
            if (baseCaster.equals("Arcanist")) {
                return true;
            } else {
                ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(baseCaster);
                if (!classOutline.isSpontaneousCaster() && (baseCaster.equals("Wizard") || baseCaster.equals("Magus") || baseCaster.equals("Witch"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void addMetamagicSpinner() {
        // Inflates one spinner-and-remove row, appends it to the parent, and registers it with
        // penalty 0 before its listeners run.
        final LinearLayout layoutMetamagic = (LinearLayout) mainActivity.getLayoutInflater().inflate(R.layout.layout_spinner_and_delete, null);
        layoutMetamagicParent.addView(layoutMetamagic);
        hashMapCurrentValueMetamagicSpinner.put(layoutMetamagic, 0);
        final Spinner spinnerMeta = (Spinner) layoutMetamagic.findViewById(R.id.spinner);

        // Entries are tinted in the drop-down only. The collapsed selection is coloured in
        // onItemSelected below.
        ArrayAdapter<String> arrayAdapterMetamagic = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_small, listMetamagicFeats) {
            //adjust colours of metamagic
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View view = super.getView(position, convertView, parent);
                TextView text = (TextView) view.findViewById(android.R.id.text1);
                String feat = text.getText().toString();
                // The default entry resolves to 0 here through the entry added at setup.
                int penalty = hashMapMetamagicPenalties.get(feat);

                // This starts from originalSpellLevel minus the penalties of the other spinners,
                // so a feat is red if adding it would no longer fit. Example: level 1 and penalty
                // 2 gives -1, shown red.
                int newSize = originalSpellLevel - penalty;
                for (LinearLayout layoutOther : hashMapCurrentValueMetamagicSpinner.keySet()) {
                    if (layoutOther != layoutMetamagic) {
                        newSize -= hashMapCurrentValueMetamagicSpinner.get(layoutOther);
                    }
                }
                if (newSize > -1) {
                    text.setTextColor(Color.BLACK);
                } else {
                    text.setTextColor(getResources().getColor(R.color.red_text));
                }
                return view;
            }
        };
        spinnerMeta.setAdapter(arrayAdapterMetamagic);

        spinnerMeta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Resetting a row to its default removes the row if another row is already empty.
                // Otherwise the row stays and counts as penalty 0. Either way the level is
                // recalculated and the level spinner rebuilt.
                if (i == 0) { //if temporary default option has been selected
                    boolean removed = false;
                    for (LinearLayout layoutSpinnerAndDelete : hashMapCurrentValueMetamagicSpinner.keySet()) {
                        if (layoutSpinnerAndDelete != layoutMetamagic) {
                            Spinner spinner = (Spinner) layoutSpinnerAndDelete.findViewById(R.id.spinner);
                            if (spinner.getSelectedItemPosition() == 0) {
                                layoutMetamagicParent.removeView(layoutMetamagic);
                                hashMapCurrentValueMetamagicSpinner.remove(layoutMetamagic); // remove from hash map so recalculateSpellLevel does not take it into account
                                removed = true;
                                break;
                            }
                        }
                    }
                    if (!removed) {
                        hashMapCurrentValueMetamagicSpinner.put(layoutMetamagic, 0); // 0 as no metamagic selected
                    }
                    recalculateSpellLevel();
                    // Clearing levelStarted before the adapter is reset makes the level spinner's
                    // first callback select the recalculated spellLevel rather than keep its old
                    // position.
                    levelStarted = false;
                    setSpinnerSpellLevel();

                } else { //if metamagic has been selected
                    // This colour check uses only this row's penalty, while the drop-down colours
                    // also subtract the other rows.
                    int penalty = hashMapMetamagicPenalties.get(spinnerMeta.getSelectedItem().toString());
                    hashMapCurrentValueMetamagicSpinner.put(layoutMetamagic, penalty);

                    //set colour of text based on whether the spell fits in the casting spell level; the drop down entries are coloured in getDropDownView
                    TextView textView = (TextView) view;
                    int newSize = originalSpellLevel - penalty;
                    if (newSize > -1) {
                        textView.setTextColor(getResources().getColor(R.color.standard_text));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.red_text));
                    }

                    // listMetamagicFeats.size() - 1 is the number of owned feats, so a new empty
                    // row is added while rows are fewer than feats. Example: with 2 feats, picking
                    // in the first row gives 2 > 1 and adds a row, and picking in the second gives
                    // 2 > 2, so no row is added.
                    if (listMetamagicFeats.size() - 1 > hashMapCurrentValueMetamagicSpinner.size()) {
                        addMetamagicSpinner();
                    }
                    recalculateSpellLevel();
                    levelStarted = false;
                    setSpinnerSpellLevel();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        final LinearLayout buttonRemove = (LinearLayout) layoutMetamagic.findViewById(R.id.button_remove);
        buttonRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as selecting the default entry: drop this row when another empty row
                // exists, otherwise clear it to the default and penalty 0.
                boolean removed = false;
                for (LinearLayout layoutSpinnerAndDelete : hashMapCurrentValueMetamagicSpinner.keySet()) {
                    if (layoutSpinnerAndDelete != layoutMetamagic) {
                        Spinner spinner = (Spinner) layoutSpinnerAndDelete.findViewById(R.id.spinner);
                        if (spinner.getSelectedItemPosition() == 0) {
                            layoutMetamagicParent.removeView(layoutMetamagic); // remove entire metamagic layout
                            hashMapCurrentValueMetamagicSpinner.remove(layoutMetamagic); // remove from hash map so recalculateSpellLevel does not take it into account
                            removed = true;
                            break;
                        }
                    }
                }
                if (!removed) {
                    spinnerMeta.setSelection(0); // reset to the default option
                    hashMapCurrentValueMetamagicSpinner.put(layoutMetamagic, 0); // 0 as no metamagic selected
                }
                recalculateSpellLevel();
                levelStarted = false;
                setSpinnerSpellLevel();
            }

        });
    }

    /**
     * Sets the spellLevel spinner to be able to change what level of spell
     * is selectable.
     */
    private void setSpinnerSpellLevel() {

        // Positions 0 to 9 are levels 0 to 9, and "n/a" sits at position 10, the value
        // recalculateSpellLevel uses for a negative level.
        List<String> levels = new ArrayList<> ();
        for (int i=0; i<10; i++) {
            levels.add(Integer.toString(i));
        }
        levels.add("n/a");
        spinnerSpellLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // After each adapter reset, the first callback restores spellLevel, or "n/a" when
                // it is negative. Later callbacks take the user's position as the new level and
                // clear the chosen spell.
                if (!levelStarted) {
                    if (spellLevel>-1) {
                        spinnerSpellLevel.setSelection(spellLevel);
                    } else {
                        spinnerSpellLevel.setSelection(getIndex(spinnerSpellLevel, "n/a"));
                    }
                    levelStarted = true;
                } else {
                    spellLevel = i;
                    currentSpell = null;
                    textViewChosen.setVisibility(View.INVISIBLE);

                }
                // setSpellSpinnerAndList resets the list spinner's adapter, so its first-time
                // branch runs again and restores startingCategory.
                categoryStarted = false; // Have to call the spinner selection again to update
                setSpellSpinnerAndList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<> (mainActivity, R.layout.spinner_item_small, levels);
        spinnerSpellLevel.setAdapter(arrayAdapter1);
    }

    private int getIndex(Spinner spinner, String myString)
    {
        // The match ignores case. Position 0 is returned when nothing matches.
        int index = 0;
        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
                index = i;
                break;
            }
        }
        return index;
    }

    private void recalculateSpellLevel() {
        // Subtracts every row's penalty from the original level. Example: level 3 with penalties 1
        // and 3 gives -1, which becomes 10 and selects "n/a" in the level spinner.
        spellLevel = originalSpellLevel;
        for (int penalty : hashMapCurrentValueMetamagicSpinner.values()) {
            spellLevel -= penalty;
        }
        if (spellLevel < 0) {
            // With spellLevel at 10, setListView lists spells from a full list only if that list
            // has more than ten level entries.
            spellLevel = 10;
        }
    }

    /**
     * Sets up the spinner for choosing categories (Wizard, Sorcerer, Psychic, etc.),
     * the adapter is set with all the spell lists which is in the spellLoaders hash map
     * with the name and its code.
     */
    public void setSpellSpinnerAndList() {
        List<String> categories = new ArrayList<>();

        for (String key : mainActivity.getDataControl().getSpellLoader().getHashMapListNamesCode().keySet()) {
            categories.add(key);
        }
        // Names are sorted so the spinner order does not depend on the map's iteration order.
        Collections.sort(categories);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mainActivity, R.layout.spinner_item_small, categories);
        spinnerCategory.setAdapter(arrayAdapter);

        // The list is rebuilt right away with the current category, while the new adapter's
        // selection callback arrives later.
        setListView();
    }

    /**
     * Sets the listview to include the spells of the current category at the current
     * spell level (or the known spells at that level), filtered by spell school and
     * enabled rulebooks.
     */
    public void setListView() {

        final MainActivity activity = (MainActivity) getActivity();
        final List<String> listSpells = new ArrayList<> ();

        if (allowAllSpells) {
            // The level is used as an index into the list's per-level arrays only when it is
            // within range and not negative. Otherwise nothing is added and the placeholder is
            // shown.
            if (activity.getDataControl().getSpellLoader().getCategoryList(category).length > spellLevel && spellLevel > -1) {
                for (String spellName : activity.getDataControl().getSpellLoader().getCategoryList(category)[spellLevel]) {
                    if (correctSchool(spellName) && eligibleRulebook(spellName)) {
                        listSpells.add(spellName);
                    }
                }
            }
        } else {
            // Without allowAll, only spells this caster already knows at this level are offered.
            ArrayList<SpellKnown> listSpellsKnown = activity.getSpellManager().getListKnownSpellsAtCasterLevel(baseCaster, levelArrayPos, spellLevel);
            for (SpellKnown entry: listSpellsKnown) {
                if (correctSchool(entry.getSpellName()) && eligibleRulebook(entry.getSpellName())) {
                    listSpells.add(entry.getSpellName());
                }
            }
        }
        // The placeholder keeps the list from being empty.
        if (listSpells.isEmpty()) {
            //if empty spell list then there must be no spells of that level at that list
            listSpells.add(NOSPELLS);
        }

        // Sorting happens after the placeholder is added, which matters only when it is the single
        // entry.
        Collections.sort(listSpells); //Sorts list alphabetically
        listViewAdapterSpellChoice = new ListViewAdapterSpellChoice(activity, listSpells, NOSPELLS, showAll);
        listView.setAdapter(listViewAdapterSpellChoice);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (!showAll) {
                    listViewAdapterSpellChoice.showDetail(view);
                }
                // Tap position i is read from listSpells, the same list passed to the adapter, so
                // the list must not be re-sorted after this point.
                currentSpell = listSpells.get(i);

                textViewChosen.setText(currentSpell);

                // The placeholder can be tapped but is hidden from the chosen label, and select
                // rejects it.
                if (currentSpell.equals(NOSPELLS)) {
                    textViewChosen.setVisibility(View.INVISIBLE);
                } else {
                    textViewChosen.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private boolean correctSchool(String spellName) {
        // Position 0 means no school filter, so spell information is not looked up at all.
        if (spinnerSpellSchool.getSelectedItemPosition() == 0) {
            return true;
        }
        SpellInformation spellInformation = mainActivity.getDataControl().getSpellLoader().getHashMapSpells().get(spellName);
        if (spellInformation.school.equals(spinnerSpellSchool.getSelectedItem().toString())) {
            return true;
        }
        return false;
    }

    private boolean eligibleRulebook(String spellName) {
        SpellInformation spellInformation = mainActivity.getDataControl().getSpellLoader().getHashMapSpells().get(spellName);
        // A spell passes only if its information exists and its source is present in the rulebook
        // map with the value true. Unknown spells and rulebooks are left out.
        if (spellInformation != null && mainActivity.getDataControl().getHashMapRulebooks().containsKey(spellInformation.source) && mainActivity.getDataControl().getHashMapRulebooks().get(spellInformation.source)) {
            return true;
        }
        return false;
    }


    /**
     * Selects a spell and closes dialog. The chosen spell name and the chosen metamagic feats
     * are passed to the spell choice callback held by the spell manager.
     */
    private void select() {

        if (currentSpell != null && !currentSpell.equals(NOSPELLS)) {
            ArrayList<String> listMetamagic = new ArrayList<>();
            // Collects the bare names of every row not at its default, in map iteration order.
            for (LinearLayout layoutSpinnerAndDelete : hashMapCurrentValueMetamagicSpinner.keySet()) {
                Spinner spinner  = (Spinner) layoutSpinnerAndDelete.findViewById(R.id.spinner);
                String feat = spinner.getSelectedItem().toString();
                if (!feat.equals("Select Metamagic")) {
                    listMetamagic.add(hashMapActualFeatNames.get(feat));
                }
            }

            SpellChoiceReturn spellChoiceReturn = mainActivity.getSpellManager().getSpellChoiceReturn();
            // When no callback is registered, nothing is saved, but the dialog still closes.
            if (spellChoiceReturn != null) {
                spellChoiceReturn.chosen(currentSpell, listMetamagic);
                autoSave();
            }

            dismiss();
        }
    }

    private void addAllSpells() {
        // Asks for confirmation in a separate plain dialog before changing the spellbook.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ok);

        TextView textViewInfo = (TextView) dialog.findViewById(R.id.dialog_info);
        textViewInfo.setText("Add all cantrips to you spellbook?");

        final LinearLayout buttonCancel = (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
        final LinearLayout buttonYes = (LinearLayout) dialog.findViewById(R.id.dialog_ok);
        TextView textViewYes = (TextView) buttonYes.findViewById(R.id.dialog_ok_text_view);
        textViewYes.setText("Yes");

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> cleanList = new ArrayList<>();
                // Uses level 0 of the current list code, which may differ from the original if the
                // list was unlocked and changed. Only the rulebook filter applies, not the school
                // filter.
                for (String spellName  : mainActivity.getDataControl().getSpellLoader().getCategoryList(category)[0]) {
                    if (eligibleRulebook(spellName)) {
                        cleanList.add(spellName);
                    }
                }

                for (String spellName  : cleanList) {
                    // Each cantrip is added for this caster and level slot at spell level 0
                    // through the spell manager.
                    mainActivity.getSpellManager().addSpellsKnownChoice(baseCaster, levelArrayPos, spellName, 0, false);
                }

                // Refreshes the spells dialog, if it is still open under its tag, so the new
                // cantrips appear without reopening it.
                DialogSpells dialogSpells = (DialogSpells) mainActivity.getSupportFragmentManager().findFragmentByTag("dialogSpells");
                if (dialogSpells != null) {
                    dialogSpells.showSpellsKnown();
                }

                autoSave();
                // Closes both the confirmation dialog and this chooser.
                dialog.dismiss();
                dismiss();
            }
        });
        dialog.show();
    }

    private void autoSave() {
        final MainActivity activity = (MainActivity) getActivity();
        // Saves only when auto-save is enabled. A character without a file name yet is saved as
        // new.
        if (activity.getDataControl().isAutoSave()) {
            boolean newCharacter = false;
            if (activity.getCharacterManager().getFileName() == null) {
                newCharacter = true;
            }
            activity.getDataControl().getFileLoader().saveCharacter(activity, newCharacter, false);
        }
    }
}
