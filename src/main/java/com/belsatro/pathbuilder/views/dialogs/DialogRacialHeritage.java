/*
 * Picks a heritage race using the same layout as the race dialog and passes the chosen name to the
 * activity's race selector instead of changing the character. The category spinner has four fixed
 * entries whose positions equal category numbers 0 to 3. Categories 0 to 2 list every race the
 * loader holds for that category without a rulebook filter, while category 3 lists names from a
 * string resource that may not exist in the race data. Such names get fixed monster text as their
 * description.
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
import com.belsatro.pathbuilder.races.RaceInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DialogRacialHeritage extends DialogFragment {

    private View rootView;// DESIGN FILE
    private Spinner spinnerRaceChoice;
    private boolean started;
    private boolean startedCategory;
    private TextView textViewRaceDescription;
    private LinearLayout buttonSelect;
    private MainActivity mainActivity;
    private LinearLayout buttonInfo;
    private String race; //primary selected race
    private int category = 0;



    // ANDROID CALLED METHODS

    public DialogRacialHeritage() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.dialog_fragment_races, container, false);

        mainActivity = (MainActivity) getActivity();


        race = mainActivity.getCharacterManager().getRace();
        RaceInterface ri = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(race);
        // The current race's category is later used directly as a spinner position.
        category = ri.getCategory();



        TextView headerTextView = (TextView) rootView.findViewById(R.id.header_dialog_race);
        headerTextView.setText("Select Race Heritage");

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





        final Spinner spinnerRaceCategory = (Spinner) rootView.findViewById(R.id.spinner_race_category);
        spinnerRaceCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (startedCategory == false) {
                    // Using category as a position works because the labels below are added in
                    // category-number order.
                    spinnerRaceCategory.setSelection(category);
                    startedCategory = true;
                    setRaceChoiceSpinner();
                } else {
                    // Because positions match category numbers, pos can be stored without a
                    // lookup.
                    category = pos;
                    setRaceChoiceSpinner();
                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Order matters: each position is the category number used by setRaceChoiceSpinner and
        // getInfo, with 3 meaning the resource list.
        List<String> listCategories = new ArrayList<String>();
        listCategories.add("Core Races");
        listCategories.add("Featured Races");
        listCategories.add("Uncommon Races");
        listCategories.add("Other");

        ArrayAdapter<String> adapterCategory = new ArrayAdapter<String>(mainActivity,R.layout.spinner_item_black,listCategories);
        spinnerRaceCategory.setAdapter(adapterCategory);



        spinnerRaceChoice = (Spinner) rootView.findViewById(R.id.spinner_race_choice);
        spinnerRaceChoice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (started == false) {

                    // First callback restores the current race; getIndex falls back to position 0
                    // when the race is not in the list.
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

        setRaceChoiceSpinner();



        return rootView;
    }


    // OTHER METHODS

    private void setRaceChoiceSpinner() {
        List<String> list = new ArrayList<String>();
        // Categories 0 to 2 come straight from the loader; 3 and up read the resource array
        // instead.
        if (category < 3) {
        list.addAll(mainActivity.getDataControl().getRaceLoader().getListCategoryRace(category));
        }else{
            String[] races_array_other = getResources().getStringArray(R.array.races_other);
            for (String strRace:races_array_other) {
                list.add(strRace);
            }
        }
        Collections.sort(list);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mainActivity,R.layout.spinner_item_black,list);
        // No reselection happens here, unlike the race dialog; after the first callback, whatever
        // selection the spinner reports next becomes race.
        spinnerRaceChoice.setAdapter(adapter);
    }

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

        String strDescription;
        // Resource-array names may be missing from the race map; those get the monster text
        // instead of race data.
        if (mainActivity.getDataControl().getRaceLoader().getHashMapRaces().containsKey(race)) {
            RaceInterface ri = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(race);
            // Reads getStatBonuses, where element 0 set to -1 marks fixed modifiers in elements 1
            // to 6; any other value prints no modifier line.
            int stat = ri.getStatBonuses()[0];
            strDescription = "";
            if (stat == -1) {
                String[] list = new String[]{"Strength", "Dexterity", "Constitution", "Intelligence", "Wisdom", "Charisma"};
                for (int x = 1; x < 7; x++) {
                    if (ri.getStatBonuses()[x] != 0) {
                        String strSign = "";
                        if (ri.getStatBonuses()[x] > 0) {
                            strSign = "+";
                        }

                        String strBonus = Integer.toString(ri.getStatBonuses()[x]);
                        strBonus = strSign + strBonus;

                        strDescription = strDescription + list[x - 1] + ": " + strBonus + "   ";
                    }

                }
            }
            // The blank-line gap is added only when some modifier was printed, so the description
            // otherwise starts at once.
            if (strDescription.length() > 0) {
                strDescription = strDescription + "\n \n";
            }

            strDescription = strDescription + ri.getDescription();
        }else {
            strDescription = "Monster race available for feat prerequisite purposes. Most monster feats can be found in the Monster Feats category.";
        }
        textViewRaceDescription.setText(strDescription);
    }

    private void selectRace() {
        String selected = spinnerRaceChoice.getSelectedItem().toString();

        // Only hands the name to the race selector's interface; what that does with it is up to
        // the receiver.
        mainActivity.getRaceSelector().getInterfaceRaceSelector().setRace(selected);
    }

    private void getInfo() {
        String url;
        // Categories 0 to 2 build a page path from a folder per category plus either the race's
        // name extension or its lowercased name with "s"; for example "Elf" in category 0 with no
        // extension ends in coreRaces/elfs.html.
        if (category < 3) {
            url = "http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/";
            String[] arrayURLs = new String[]{"coreRaces/", "featuredRaces/", "uncommonRaces/"};
            url = url + arrayURLs[category];
            if (mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(race).getNameExtension() == null) {
                url = url + race.toLowerCase() + "s.html";
            }else {
                url = url + mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(race).getNameExtension() + ".html";
            }
        }else {
            // Other categories build a search query instead: the lowercased name with spaces
            // turned into plus signs, so "Frost Giant" becomes "frost+giant".
            url = "http://www.pathfindercommunity.net/system/app/pages/customSearch?scope=cse-goog_1447158323&q=";
            url = url + race.toLowerCase().replace(" ", "+");
        }

        ActionBrowser actionBrowser = new ActionBrowser(mainActivity,mainActivity.getDataControl());
        actionBrowser.openBrowser(url);

    }

}
