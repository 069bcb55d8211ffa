/*
 * Lets the user build the search filters used when browsing builds, or switch to a search by build
 * ID or by username. The top spinner picks a requirement type. Types 1–3 fill a second spinner
 * with classes, with feats, or with classes and then that class's archetypes. Each pick adds a
 * removable row to layoutFilterParent and adds the name to the matching list in
 * mainActivity.dataControl. Types 4 and 5 clear everything, add one text-entry row and lock the
 * type spinner. When the dialog opens, rows are rebuilt from the lists dataControl already holds.
 * Finish and cancel each tell guiUpdater whether a filter is still in force.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DialogSearchTerms extends DialogFragment {

    private View rootView;
    private MainActivity mainActivity;
    private Spinner spinnerFilterType, spinnerFilterItems;
    private LinearLayout layoutSpinnerFilterItems, layoutFilterParent;
    /**
     * Each list is built lazily once per dialog instance and starts with a prompt entry at
     * position 0, which the item-spinner listeners ignore.
     */
    private List<String> listAllClasses, listArchetypeClasses, listAllFeats;
    /**
     * Used only in archetype mode: false means the item spinner currently lists classes, true
     * means it lists the archetypes of the class just picked.
     */
    private boolean classSelectedForArchetype;
    /**
     * Set when the build-ID text row is added and cleared by that row's close button; it decides
     * how the finish button reads the filter layout.
     */
    private boolean buildIDSearch;
    private boolean buildUserNameSearch;
    /**
     * Set only by the finish button; onCancel keeps the filters only when it is true.
     */
    private boolean activeSearch;


    /**
     * Runs when the dialog is cancelled rather than closed through a button. Unless activeSearch
     * is set, the rows and dataControl's lists are wiped. guiUpdater is then told there is no
     * filter for an ID search or an empty layout, and that there is a filter otherwise.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (!activeSearch) {
            clearAllFilters();
        }

        MainActivity mainActivity = (MainActivity) getActivity();
        if (buildIDSearch) {
            mainActivity.guiUpdater.setBrowseBuildsFilter(false);
        } else if (layoutFilterParent.getChildCount() == 0) {
            mainActivity.guiUpdater.setBrowseBuildsFilter(false);
        } else {
            mainActivity.guiUpdater.setBrowseBuildsFilter(true);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_search_terms, container, false);
        // Removing the title has to happen before the dialog's window builds its content, which is
        // why it is done here rather than later in the lifecycle.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mainActivity = (MainActivity) getActivity();

        LinearLayout buttonCancel = rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike onCancel, this button always discards every filter, whether or not a
                // search ran, and reports that no filter is in force.
                clearAllFilters();
                mainActivity.guiUpdater.setBrowseBuildsFilter(false);
                dismiss();
            }
        });

        LinearLayout buttonSelect = rootView.findViewById(R.id.button_finished);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activeSearch = true;
                MainActivity mainActivity = (MainActivity) getActivity();
                if (buildIDSearch) {
                    // Reading child 0 works because addBuildIDFilter clears all rows before adding
                    // the text row, so that row is the only child.
                    LinearLayout editTextParent = (LinearLayout) layoutFilterParent.getChildAt(0);
                    EditText editTextBox = editTextParent.findViewById(R.id.filter_required_edittext);
                    String searchTerm = editTextBox.getText().toString();
                    // Input that is not an int, such as "12a" or an empty box, runs no search, but
                    // the flag update and dismiss below still happen.
                    if (isInteger(searchTerm)) {
                        int index = Integer.parseInt(searchTerm);
                        mainActivity.guiUpdater.executeBrowseBuildsIDSearch(index);
                    }
                } else if (buildUserNameSearch) {
                    LinearLayout editTextParent = (LinearLayout) layoutFilterParent.getChildAt(0);
                    EditText editTextBox = editTextParent.findViewById(R.id.filter_required_edittext);
                    String searchTerm = editTextBox.getText().toString();
                    // A username containing "<" starts no search, but the dialog still closes.
                    if (!searchTerm.contains("<")) {
                        mainActivity.guiUpdater.executeBrowseBuildsUserNameSearch(searchTerm);
                    }
                } else {
                    // For class, feat and archetype filters the chosen names already sit in
                    // dataControl's lists, so only a refresh of the browse results is needed.
                    mainActivity.guiUpdater.refreshBrowseBuilds();
                }
                if (!activeSearch) {
                    clearAllFilters();
                }
                // An ID search always reports no filter. Otherwise, including a username search,
                // any remaining row means a filter is in force.
                if (buildIDSearch) {
                    mainActivity.guiUpdater.setBrowseBuildsFilter(false);
                } else if (layoutFilterParent.getChildCount() == 0) {
                    mainActivity.guiUpdater.setBrowseBuildsFilter(false);
                } else {
                    mainActivity.guiUpdater.setBrowseBuildsFilter(true);
                }
                dismiss();
            }
        });

        spinnerFilterType = rootView.findViewById(R.id.spinner_filter_type);
        // Positions 1–5 map to the same-numbered cases in addSearch, and position 0 is a prompt.
        String[] stringSpinnerArray = new String[]{"Select Search Requirement", "Add Required Class",
                "Add Required Feat", "Add Required Archetype", "Search by Build ID", "Search by Username"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, stringSpinnerArray);
        spinnerFilterType.setAdapter(adapter);
        spinnerFilterType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Each add*Filter method resets this spinner to 0 after adding a row, so this
                // branch also hides the item spinner once a filter has been added.
                if (position != 0) {
                    addSearch(position);
                } else {
                    layoutSpinnerFilterItems.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerFilterItems = rootView.findViewById(R.id.spinner_filter_items);
        layoutSpinnerFilterItems = rootView.findViewById(R.id.layout_spinner_filter_items);
        // Kept hidden until a requirement type that needs an item list is chosen.
        layoutSpinnerFilterItems.setVisibility(View.INVISIBLE);

        layoutFilterParent = rootView.findViewById(R.id.fragment_filters_parent_layout);

        // This must come after spinnerFilterType and layoutFilterParent are looked up, because the
        // add*Filter methods it calls use both.
        setCurrentSearchTerms();

        return rootView;
    }

    /**
     * Returns whether Integer.parseInt accepts the string. "-5" gives true, while "", "1.0" and
     * out-of-range values such as "3000000000" give false.
     */
    public boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Each call replaces the item spinner's adapter and listener, so only the most recently chosen
     * requirement type reacts to item picks.
     */
    private void addSearch(int position) {
        layoutSpinnerFilterItems.setVisibility(View.VISIBLE);
        //add new requirements here

        switch (position) {
            case 1:
                //build list of all classes

                ArrayAdapter<String> adapterClass = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, getListAllClasses());
                spinnerFilterItems.setAdapter(adapterClass);
                spinnerFilterItems.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        // Position 0 is the "Select Class" prompt, so only real entries add a
                        // filter.
                        if (position != 0) {
                            String result = spinnerFilterItems.getSelectedItem().toString();
                            addClassFilter(result, true);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

                break;

            case 2:
                //build list of all feats
                ArrayAdapter<String> adapterFeat = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, getListAllFeats());
                spinnerFilterItems.setAdapter(adapterFeat);
                spinnerFilterItems.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        if (position != 0) {
                            String result = spinnerFilterItems.getSelectedItem().toString();
                            addFeatFilter(result, true);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                break;

            case 3:
                // The flag is reset so that choosing this type again always starts from the class
                // list, even if an earlier archetype pick was left half done.
                classSelectedForArchetype = false;
                ArrayAdapter<String> adapterClassArchetype = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, getListArchetypeClasses());
                spinnerFilterItems.setAdapter(adapterClassArchetype);
                spinnerFilterItems.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        if (position != 0) {
                            // First stage: the picked class replaces the adapter with its
                            // archetypes, headed by "Select Archetype". A class with no entry in
                            // the map yields only the prompt. The next non-prompt pick takes the
                            // else branch and adds the archetype filter.
                            if (!classSelectedForArchetype) {
                                String result = spinnerFilterItems.getSelectedItem().toString();

                                List<String> tempList = new ArrayList<>();
                                tempList.add("Select Archetype");

                                if (mainActivity.dataControl.getArchetypeNameLoader().getHashMapClassArchetypes(getActivity()).containsKey(result)) {
                                    tempList.addAll(mainActivity.dataControl.getArchetypeNameLoader().getHashMapClassArchetypes(getActivity()).get(result));
                                }
                                ArrayAdapter<String> adapterArchetype = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, tempList);
                                spinnerFilterItems.setAdapter(adapterArchetype);
                                classSelectedForArchetype = true;
                            } else {
                                String result = spinnerFilterItems.getSelectedItem().toString();
                                addArchetypeFilter(result, true);
                                // The flag goes back to false after an archetype is added. The
                                // item spinner is hidden by the type spinner's reset, so the next
                                // archetype filter starts again at case 3.
                                classSelectedForArchetype = false;
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                break;
            case 4:
                // ID and username searches replace every other filter, so existing rows and lists
                // are cleared first.
                clearAllFilters();
                layoutSpinnerFilterItems.setVisibility(View.INVISIBLE);
                addBuildIDFilter();
                // Locking the type spinner keeps the single text row as the only child, which the
                // finish button relies on when it reads child 0.
                spinnerFilterType.setEnabled(false);
                break;
            case 5:
                clearAllFilters();
                layoutSpinnerFilterItems.setVisibility(View.INVISIBLE);
                addBuildUserNameFilter();
                spinnerFilterType.setEnabled(false);
                break;
        }
    }

    /**
     * Clears the rows and the dataControl lists together so the two stay in step.
     */
    private void clearAllFilters() {
        layoutFilterParent.removeAllViews();
        mainActivity.dataControl.resetAllFilterLists();
    }

    /**
     * Adds the text row for a build-ID search. Its close button removes the row and clears
     * buildIDSearch, so the finish button then falls through to a plain refresh.
     */
    private void addBuildIDFilter() {
        final LinearLayout linearLayoutRequired = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.filter_edittext, null);
        final EditText editTextWindow = linearLayoutRequired.findViewById(R.id.filter_required_edittext);

        buildIDSearch = true;
        layoutFilterParent.addView(linearLayoutRequired);


        LinearLayout tempButtonClose = linearLayoutRequired.findViewById(R.id.button_close);
        tempButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                layoutFilterParent.removeView(linearLayoutRequired);
                buildIDSearch = false;
            }
        });


    }

    private void addBuildUserNameFilter() {
        final LinearLayout linearLayoutRequired = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.filter_edittext, null);
        final EditText editTextWindow = linearLayoutRequired.findViewById(R.id.filter_required_edittext);
        editTextWindow.setHint("Enter username");
        // Person-name input type, with the hint, tells the keyboard to expect a name rather than
        // the numeric ID used by the other text row.
        editTextWindow.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        buildUserNameSearch = true;
        layoutFilterParent.addView(linearLayoutRequired);


        LinearLayout tempButtonClose = linearLayoutRequired.findViewById(R.id.button_close);
        tempButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutFilterParent.removeView(linearLayoutRequired);
                buildUserNameSearch = false;
            }
        });
    }


    /**
     * Adds a removable row showing the class name. Its close button removes both the row and one
     * copy of the name from dataControl's class list. Picking the same class twice adds two rows
     * and two list entries, and each close removes one of each.
     */
    private void addClassFilter(final String className, boolean addToFilterList) {
        final LinearLayout linearLayoutRequired = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.filter_required, null);
        TextView tempText = linearLayoutRequired.findViewById(R.id.filter_required_textview);
        tempText.setText(className);
        layoutFilterParent.addView(linearLayoutRequired);

        LinearLayout tempButtonClose = linearLayoutRequired.findViewById(R.id.button_close);
        tempButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutFilterParent.removeView(linearLayoutRequired);
                mainActivity.dataControl.getListFilterClasses().remove(className);
                setBrowserFlags();
            }
        });

        // False when rebuilding rows from names already in the list, which prevents each reopening
        // of the dialog from duplicating them.
        if (addToFilterList) {
            mainActivity.dataControl.getListFilterClasses().add(className);
        }
        // Returns the type spinner to its prompt, which through its listener hides the item
        // spinner, ready for the next requirement.
        spinnerFilterType.setSelection(0);
        setBrowserFlags();
    }


    /**
     * Works like addClassFilter, but with dataControl's feat list.
     */
    private void addFeatFilter(final String featName, boolean addToFilterList) {
        final LinearLayout linearLayoutRequired = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.filter_required, null);
        TextView tempText = linearLayoutRequired.findViewById(R.id.filter_required_textview);
        tempText.setText(featName);
        layoutFilterParent.addView(linearLayoutRequired);

        LinearLayout tempButtonClose = linearLayoutRequired.findViewById(R.id.button_close);
        tempButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutFilterParent.removeView(linearLayoutRequired);
                mainActivity.dataControl.getListFilterFeats().remove(featName);
                setBrowserFlags();
            }
        });

        if (addToFilterList) {
            mainActivity.dataControl.getListFilterFeats().add(featName);
        }
        spinnerFilterType.setSelection(0);
        setBrowserFlags();
    }

    /**
     * Works like addClassFilter, but with dataControl's archetype list.
     */
    private void addArchetypeFilter(final String archetypeName, boolean addToFilterList) {
        final LinearLayout linearLayoutRequired = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.filter_required, null);
        TextView tempText = linearLayoutRequired.findViewById(R.id.filter_required_textview);
        tempText.setText(archetypeName);
        layoutFilterParent.addView(linearLayoutRequired);

        LinearLayout tempButtonClose = linearLayoutRequired.findViewById(R.id.button_close);
        tempButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutFilterParent.removeView(linearLayoutRequired);
                mainActivity.dataControl.getListFilterArchetypes().remove(archetypeName);
                setBrowserFlags();
            }
        });
        if (addToFilterList) {
            mainActivity.dataControl.getListFilterArchetypes().add(archetypeName);
        }
        spinnerFilterType.setSelection(0);
        setBrowserFlags();
    }


    /**
     * Merges class-info categories 0 to 7 and sorts them with String's case-sensitive order. The
     * sort runs before the prompt is prepended, so the prompt stays at position 0. Duplicate names
     * across categories are kept.
     */
    private List<String> getListAllClasses() {
        if (listAllClasses == null) {
            listAllClasses = new ArrayList<>();
            listAllClasses.add("Select Class");
            List<String> listChosenClassesTemp = new ArrayList<>();
            for (int k = 0; k < 8; k++) {
                List<String> listItems = mainActivity.dataControl.getClassInfoLoader().getCategoryList(k);
                for (String s : listItems) {
                    listChosenClassesTemp.add(s);
                }
            }
            Collections.sort(listChosenClassesTemp);

            listAllClasses.addAll(listChosenClassesTemp);
        }
        return listAllClasses;
    }

    private List<String> getListAllFeats() {
        if (listAllFeats == null) {
            listAllFeats = new ArrayList<>();
            listAllFeats.add("Select Feat");
            List<String> listTemp = new ArrayList<>();
            // Merges feat categories 0 to 8. The contains check keeps one copy of a feat listed in
            // several categories, at the cost of a linear scan for each name.
            for (int k = 0; k < 9; k++) {
                List<String> listItems = mainActivity.dataControl.getFeatLoader().getCategoryList(k);
                for (String s : listItems) {
                    if (!listTemp.contains(s)) {
                        listTemp.add(s);
                    }

                }

            }
            Collections.sort(listTemp);
            listAllFeats.addAll(listTemp);
        }
        return listAllFeats;
    }

    /**
     * Only class-info categories 0, 1, 3, 4, 5 and 6 feed the archetype class list, sorted under a
     * "Select Class" prompt.
     */
    private List<String> getListArchetypeClasses() {
        if (listArchetypeClasses == null) {
            listArchetypeClasses = new ArrayList<>();
            listArchetypeClasses.add("Select Class");
            List<String> listTemp = new ArrayList<>();

            listTemp.addAll(mainActivity.dataControl.getClassInfoLoader().getCategoryList(0));
            listTemp.addAll(mainActivity.dataControl.getClassInfoLoader().getCategoryList(1));
            listTemp.addAll(mainActivity.dataControl.getClassInfoLoader().getCategoryList(3));
            listTemp.addAll(mainActivity.dataControl.getClassInfoLoader().getCategoryList(4));
            listTemp.addAll(mainActivity.dataControl.getClassInfoLoader().getCategoryList(5));
            listTemp.addAll(mainActivity.dataControl.getClassInfoLoader().getCategoryList(6));

            Collections.sort(listTemp);

            listArchetypeClasses.addAll(listTemp);
        }

        return listArchetypeClasses;
    }

    private void setBrowserFlags() {

    }


    /**
     * Restores rows for filters already held in dataControl, passing false so the lists are not
     * appended to again. Each call also resets the type spinner to its prompt.
     */
    private void setCurrentSearchTerms() {
        for (String s : mainActivity.dataControl.getListFilterClasses()) {
            addClassFilter(s, false);
        }
        for (String s : mainActivity.dataControl.getListFilterFeats()) {
            addFeatFilter(s, false);
        }
        for (String s : mainActivity.dataControl.getListFilterArchetypes()) {
            addArchetypeFilter(s, false);
        }

    }
}
