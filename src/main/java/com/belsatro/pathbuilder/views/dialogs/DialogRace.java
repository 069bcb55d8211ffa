/*
 * Lets the user change the character's primary race in two steps: a category spinner, then a race
 * spinner filled with that category's races from enabled rulebooks. onCreateView reads the current
 * race and its category, offers only categories that have something to show, and wires the
 * listeners. A category pick refills the race spinner through setRaceChoiceSpinner, and a race
 * pick updates race and the description text. Select applies a changed race through
 * ActionRaceSelected and may autosave; Info opens the race's page through ActionBrowser.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionBrowser;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceSelected;
import com.belsatro.pathbuilder.fileManagement.FileLoader;
import com.belsatro.pathbuilder.races.RaceInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DialogRace extends DialogFragment {

    private View rootView;// DESIGN FILE
    private Spinner spinnerRaceChoice;
    /**
     * Stays false until the race spinner's first onItemSelected, which the spinner sends on its
     * own after an adapter is set; that first call restores the character's race instead of
     * reading the spinner.
     */
    private boolean started;
    private boolean startedCategory;
    private TextView textViewRaceDescription;
    private LinearLayout buttonSelect;
    private MainActivity mainActivity;
    private LinearLayout buttonInfo;
    /**
     * Starts as the character's race and is replaced by each later pick; setRaceDescription and
     * getInfo both read it.
     */
    private String race; //primary selected race
    /**
     * Category number 0 to 4; the two maps below turn it into a spinner label and back.
     */
    private int category = 0;
    private boolean addOther;
    /**
     * The two maps are inverses: the spinner holds label strings while the race loader works with
     * numbers.
     */
    private HashMap<String, Integer> hashMapCategories = new HashMap<String, Integer>();
    private HashMap<Integer, String> hashMapCategoryToRace = new HashMap<Integer, String>();


    // ANDROID CALLED METHODS

    public DialogRace() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.dialog_fragment_races, container, false);

        mainActivity = (MainActivity) getActivity();


        race = mainActivity.getCharacterManager().getRace();
        RaceInterface ri = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(race);
        // The current race's category picks which category the spinner starts on once its first
        // callback arrives.
        category = ri.getCategory();

        hashMapCategories.put("Core Races",0);
        hashMapCategories.put("Featured Races",1);
        hashMapCategories.put("Uncommon Races",2);
        hashMapCategories.put("Other Races",3);
        hashMapCategories.put("Custom Races",4);

        hashMapCategoryToRace.put(0,"Core Races");
        hashMapCategoryToRace.put(1,"Featured Races");
        hashMapCategoryToRace.put(2,"Uncommon Races");
        hashMapCategoryToRace.put(3,"Other Races");
        hashMapCategoryToRace.put(4,"Custom Races");



        TextView headerTextView = (TextView) rootView.findViewById(R.id.header_dialog_race);
        headerTextView.setText("Select Race");

        textViewRaceDescription = (TextView) rootView.findViewById(R.id.text_view_item_detail);
        textViewRaceDescription.setMovementMethod(new ScrollingMovementMethod());



        buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
        LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);

        buttonCancel.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        buttonInfo = (LinearLayout) rootView.findViewById(R.id.button_info);
        buttonInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getInfo();
            }
        });

        buttonSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRace();
                dismiss();
            }
        });



        List<String> listCategories = new ArrayList<String>();
        listCategories.add("Core Races");

        // Featured and Uncommon are offered only when the rulebook flag stored under "ARG" is
        // true.
        if (mainActivity.getDataControl().getHashMapRulebooks().get("ARG")) {
            listCategories.add("Featured Races");
            listCategories.add("Uncommon Races");
        }
        // Other Races is offered only if at least one category-3 race comes from a rulebook that
        // is present in the map and set to true; the loop stops at the first such race.
        boolean showExpansions = false;
        List<String> listTmp = mainActivity.getDataControl().getRaceLoader().getListCategoryRace(3);
        for (String strRace:listTmp) {
            RaceInterface ri1 = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(strRace);
            String source = ri1.getSource();
            if (mainActivity.getDataControl().getHashMapRulebooks().containsKey(source)) {
                if (mainActivity.getDataControl().getHashMapRulebooks().get(source)) {
                    showExpansions = true;
                    break;
                }
            }
        }
        addOther = false;
        if (showExpansions) {
            listCategories.add("Other Races");
            addOther = true;
        }
        // Custom Races is offered whenever category 4 holds any race, without a rulebook check
        // here; setRaceChoiceSpinner still filters each race by its source.
        if (!mainActivity.getDataControl().getRaceLoader().getListCategoryRace(4).isEmpty()) {
            listCategories.add("Custom Races");
        }
        final Spinner spinnerRaceCategory = (Spinner) rootView.findViewById(R.id.spinner_race_category);
        spinnerRaceCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The first callback ignores pos and selects the label for category instead. If
                // that label is not offered, getIndex returns 0 and category falls back to Core;
                // for example category 2 with the "ARG" rulebook off gives index 0, so category
                // becomes 0.
                if (startedCategory == false) {

                    String categoryName = hashMapCategoryToRace.get(category);
                    int index = getIndex(spinnerRaceCategory, categoryName);
                    spinnerRaceCategory.setSelection(index);
                    category = hashMapCategories.get(spinnerRaceCategory.getItemAtPosition(index).toString());
                    startedCategory = true;
                    setRaceChoiceSpinner();
                } else {
                    // Later picks turn the chosen label back into its number before the race list
                    // is rebuilt.
                    int index2 = hashMapCategories.get(spinnerRaceCategory.getSelectedItem().toString());
                    category = index2;
                    setRaceChoiceSpinner();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Setting the adapter is what makes the spinner report its first selection, so the
        // listener above is attached before this.
        ArrayAdapter<String> adapterCategory = new ArrayAdapter<String>(mainActivity,R.layout.spinner_item_black,listCategories);
        spinnerRaceCategory.setAdapter(adapterCategory);



        spinnerRaceChoice = (Spinner) rootView.findViewById(R.id.spinner_race_choice);
                spinnerRaceChoice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (started == false) {

                    spinnerRaceChoice.setSelection(getIndex(spinnerRaceChoice,race));
                    setRaceDescription();
                    started = true;
                } else {
                    race = spinnerRaceChoice.getSelectedItem().toString();
                    setRaceDescription();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Fills the race spinner for the starting category right away; the category callback
        // refills it once it fires.
        setRaceChoiceSpinner();



        return rootView;
    }


    // OTHER METHODS

    private void setRaceChoiceSpinner() {
        // Keeps only races whose source rulebook is in the map and set to true, then sorts them by
        // name.
        List<String> list = new ArrayList<String>();
        List<String> listTmp = mainActivity.getDataControl().getRaceLoader().getListCategoryRace(category);
        for (String strRace:listTmp) {
            RaceInterface ri = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(strRace);
            String source = ri.getSource();
            if (mainActivity.getDataControl().getHashMapRulebooks().containsKey(source)) {
                if (mainActivity.getDataControl().getHashMapRulebooks().get(source)) {
                    list.add(strRace);
                }
            }
        }

        Collections.sort(list);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mainActivity,R.layout.spinner_item_black,list);
        spinnerRaceChoice.setAdapter(adapter);
        // If race is not in this list, getIndex gives 0 and the first race is selected; once
        // started is true, the race listener then replaces race with that entry.
        int rIndex = getIndex(spinnerRaceChoice, race);
        spinnerRaceChoice.setSelection(rIndex);
    }


    /**
     * Case-insensitive linear search that returns the first match, or 0 when nothing matches, so
     * "not found" and "first item" look the same to callers.
     */
    private int getIndex(Spinner spinner, String item){
        int index = 0;

        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(item)){
                index = i;
                break;
            }
        }
        return index;
    }

    private void setRaceDescription() {
        RaceInterface ri = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(race);
        String strDescription = "";
        // Element 0 set to -1 marks fixed modifiers in elements 1 to 6, in the order of the names
        // below; any other value gets the generic +2 text. For example {-1,0,2,0,0,0,-2} gives
        // "Dexterity: +2   Charisma: -2   ".
        if (ri.getStandardStatInfo()[0] == -1) {
            String[] list = new String[]{"Strength", "Dexterity", "Constitution", "Intelligence", "Wisdom", "Charisma"};
            for (int x = 1; x < 7; x++) {
                if (ri.getStandardStatInfo()[x] != 0) {
                    String strSign = "";
                    if (ri.getStandardStatInfo()[x] > 0) {
                        strSign = "+";
                    }

                    // Negative values already carry their minus sign from toString, so only
                    // positives get the added "+".
                    String strBonus = Integer.toString(ri.getStandardStatInfo()[x]);
                    strBonus = strSign + strBonus;

                    strDescription = strDescription + list[x - 1] + ": " + strBonus + "   ";
                }

            }
        } else {
            strDescription = "+2 bonus to one ability score";
        }
        strDescription = strDescription + "\n \n";

        strDescription = strDescription + ri.getDescription();
        textViewRaceDescription.setText(strDescription + "\n\n" + mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(ri.getSource()));



    }

    private void selectRace() {
        String selected = spinnerRaceChoice.getSelectedItem().toString();
        // Choosing the race the character already has does nothing: no action runs and no save
        // happens.
        if (!selected.equals(mainActivity.getCharacterManager().getRace())) {
            ActionRaceSelected actionRaceSelected = new ActionRaceSelected(mainActivity);
            actionRaceSelected.newRaceChosen(selected);

            if (mainActivity.getDataControl().isAutoSave()) {
                FileLoader fileLoader = mainActivity.getDataControl().getFileLoader();
                boolean saveAs = false;
                // saveAs is true only when the character has no file name yet, so an unsaved
                // character goes through the save-as path.
                if (mainActivity.getCharacterManager().getFileName() == null) {saveAs = true;}
                fileLoader.saveCharacter(mainActivity, saveAs, false);
            }
        }
    }

    private void getInfo() {
        // The address comes from the race data itself and is handed unchanged to ActionBrowser.
        String url = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(race).getActualURL();

        ActionBrowser actionBrowser = new ActionBrowser(mainActivity,mainActivity.getDataControl());
        actionBrowser.openBrowser(url);
    }

}
