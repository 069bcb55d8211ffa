package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionBrowser;
import com.belsatro.pathbuilder.data.dataItems.ClassInformation;
import com.belsatro.pathbuilder.views.ProgressNowVisible;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DialogClassStart extends DialogFragment {


    private View rootView;
    private MainActivity mainActivity;

    private TextView textViewClassRequirements;
    private TextView textViewClassDescription;
    private TextView textViewItemSource;

    private Spinner spinnerClasses;


    /**
     * Becomes true on the class spinner's first selection event and is never reset, so only that
     * first event re-applies currentClass instead of reading the clicked position.
     */
    private boolean started;

    private String currentClass;
    /**
     * Numeric id passed to getCategoryList. The default 0 matches "Core Classes", which is the
     * initial selection.
     */
    private int category = 0;
    /**
     * Maps spinner labels to category ids. Every label added to listCategories must be a key here,
     * because the selection listener unboxes the looked-up id.
     */
    private HashMap<String, Integer> hashMapClassCategories = new HashMap<>();
    private List<String> listEligibleClasses;

    private LinearLayout buttonOverwrite;
    private LinearLayout buttonInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // request a window without the title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.dialog_fragment_class_start, container, false);

        mainActivity = (MainActivity)getActivity();

        // The map is filled before the spinner gets its adapter, because the selection listener
        // reads it.
        hashMapClassCategories.put("Core Classes", 0);
        hashMapClassCategories.put("Base Classes", 1);
        hashMapClassCategories.put("Hybrid Classes", 3);
        hashMapClassCategories.put("Alternate Classes", 4);
        hashMapClassCategories.put("Unchained Classes", 5);
        hashMapClassCategories.put("Occult Classes", 6);
        hashMapClassCategories.put("NPC Classes", 7);

        final List<String> listCategories = new ArrayList<String>();
        // "Core Classes" and "NPC Classes" are always offered; the other categories depend on
        // rulebook flags. Each flag is looked up by name and unboxed, so every book name queried
        // must be present in the rulebook map.
        listCategories.add("Core Classes");

        // "Base Classes" appears when any one of these six books is enabled.
        if (mainActivity.getDataControl().getHashMapRulebooks().get("APG") ||
                mainActivity.getDataControl().getHashMapRulebooks().get("UC") ||
                mainActivity.getDataControl().getHashMapRulebooks().get("UM") ||
                mainActivity.getDataControl().getHashMapRulebooks().get("Ultimate Intrigue") ||
                mainActivity.getDataControl().getHashMapRulebooks().get("Ultimate Wilderness") ||
                mainActivity.getDataControl().getHashMapRulebooks().get("The World of Vampire Hunter D")) {
            listCategories.add("Base Classes");
        }

        if (mainActivity.getDataControl().getHashMapRulebooks().get("ACG")) {
            listCategories.add("Hybrid Classes");
        }

        if (mainActivity.getDataControl().getHashMapRulebooks().get("UC") ||
                mainActivity.getDataControl().getHashMapRulebooks().get("APG")) {
            // "Alternate Classes" needs UC or APG.
            listCategories.add("Alternate Classes");
        }

        if (mainActivity.getDataControl().getHashMapRulebooks().get("PU")) {
            listCategories.add("Unchained Classes");
        }

        if (mainActivity.getDataControl().getHashMapRulebooks().get("Occult Adventures")) {
            listCategories.add("Occult Classes");
        }

        listCategories.add("NPC Classes");

        textViewClassRequirements = (TextView) rootView.findViewById(R.id.text_view_item_requirements);
        textViewClassDescription = (TextView) rootView.findViewById(R.id.text_view_item_detail);
        textViewItemSource = (TextView) rootView.findViewById(R.id.text_view_item_source);


        Spinner spinner = (Spinner) rootView.findViewById(R.id.spinner_class_categories);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                String categoryName = parentView.getItemAtPosition(position).toString();
                // A category change replaces the class list, which also resets currentClass to the
                // first class of the new category.
                category = hashMapClassCategories.get(categoryName);
                openClassMenu();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        final ArrayAdapter<String> dataAdapterCategory = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_black, listCategories);
        spinner.setAdapter(dataAdapterCategory);



        spinnerClasses = (Spinner) rootView.findViewById(R.id.spinner_class_choice);

        buttonInfo = (LinearLayout) rootView.findViewById(R.id.button_info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Does nothing until a class has been set.
                if (currentClass != null) {

                    MainActivity mainActivity = (MainActivity) getActivity();

                    // The class's ref string is handed to ActionBrowser, which opens it.
                    ClassInformation classInfo = mainActivity.getClassManager().getClassInfoLoader().getHashMapClassInfo().get(currentClass);

                    String ref = classInfo.getRef();

                    ActionBrowser actionBrowser = new ActionBrowser(mainActivity, mainActivity.getDataControl());
                    actionBrowser.openBrowser(ref);

                }
            }
        });

        buttonOverwrite = (LinearLayout) rootView.findViewById(R.id.button_overwrite);
        buttonOverwrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog closes first; currentClass stays readable because it is a field of
                // this fragment.
                dismiss();

                mainActivity.getDataControl().setNewCharacter(currentClass);

                // The callback is assigned before showProgressLayout is called. Its finished
                // method calls setModeMainActivity(true, 0).
                mainActivity.progressNowVisible = new ProgressNowVisible() {
                    @Override
                    public void finished() {
                        mainActivity.setModeMainActivity(true, 0);
                    }
                };

                mainActivity.showProgressLayout("Building Character");

            }
        });

        LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close the dialog
                dismiss();
            }
        });



        String selectMe = "Core Classes";

        // The loop variable shadows the field, so the field is read as this.category. With the
        // default id 0, the loop selects "Core Classes".
        for (String category : hashMapClassCategories.keySet()) {

            if (hashMapClassCategories.get(category) == this.category) {
                selectMe = category;
            }

        }

        // If the label is not in the spinner, getIndex returns 0 and the first category is
        // selected.
        int index = getIndex(spinner, selectMe);

        spinner.setSelection(index);

        // Called directly so that listEligibleClasses and the class adapter exist before the next
        // line reads the list; the spinner listeners fire later.
        openClassMenu();

        // Requires at least one eligible class in the category, because get(0) throws on an empty
        // list.
        currentClass = listEligibleClasses.get(0);
        classSelected(currentClass);

        index = getIndex(spinnerClasses, currentClass);

        spinnerClasses.setSelection(index);




        return rootView;

    }

    /**
     * Case-insensitive linear search that returns the first matching position. For example, "core
     * classes" matches "Core Classes" at 0. It also returns 0 when nothing matches, which cannot
     * be told apart from a match at position 0.
     */
    private int getIndex(Spinner spinner, String myString){

        int index = 0;

        for (int i=0; i<spinner.getCount(); i++) {
            if(spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void onDestroy() {

        // Runs on every close, whether by confirm, cancel or back, so the levels fragment's button
        // flag is always cleared.
        if (mainActivity.viewControl.getLevelsFragment() != null) {
            mainActivity.viewControl.getLevelsFragment().setButtonClicked(false);
        }

        super.onDestroy();
    }

    public void openClassMenu() {

        // A new list is built on every call, so the previous category's classes never carry over.
        listEligibleClasses = new ArrayList<>();

        List<String> listClasses = mainActivity.getClassManager().getClassInfoLoader().getCategoryList(category);

        for (String className : listClasses) {

            ClassInformation info = mainActivity.getClassManager().getClassInfoLoader().getHashMapClassInfo().get(className);

            String source = info.getSource();

            // source null means CRB

            if (source == null) {
                // A class with no source is checked against the "CRB" rulebook flag.
                source = "CRB";
            }

            if (mainActivity.getDataControl().getHashMapRulebooks().get(source)) {
                listEligibleClasses.add(className);
            }

        }

        // Uses natural String order, which is case-sensitive: uppercase letters sort before
        // lowercase ones.
        Collections.sort(listEligibleClasses);

        // The alphabetically first class becomes current, matching position 0 of the new adapter.
        currentClass = listEligibleClasses.get(0);

        ArrayAdapter<String> dataAdapterRaces = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_black, listEligibleClasses) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Returns the default drop-down row unchanged; the TextView lookup does not alter
                // it.
                View v = super.getDropDownView(position, convertView, parent);
                TextView tv = v.findViewById(android.R.id.text1);
                return v;
            }

        };

        dataAdapterRaces.setDropDownViewResource(R.layout.spinner_dropdown_item);

        spinnerClasses.setAdapter(dataAdapterRaces);

        // A new listener replaces the old one each time the category changes.
        spinnerClasses.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                // For the first event, currentClass is used for the text and the spinner is moved
                // back to it. For example, with classes [A, B] and currentClass B, position 1 is
                // reselected.
                if (!started) {
                    started = true;
                    classSelected(currentClass);
                    int index = getIndex(spinnerClasses, currentClass);
                    spinnerClasses.setSelection(index);
                } else {
                    String className = (String) parentView.getItemAtPosition(position);
                    classSelected(className);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

    }

    private void classSelected(String className) {

        ClassInformation info = mainActivity.getClassManager().getClassInfoLoader().getHashMapClassInfo().get(className);

        currentClass = className;

        textViewClassRequirements.setVisibility(View.GONE);
        textViewClassDescription.setText(info.getDescription());

        textViewItemSource.setText(mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(info.getSource()));

    }

}
