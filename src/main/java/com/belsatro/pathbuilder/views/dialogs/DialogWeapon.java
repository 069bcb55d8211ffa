/*
 * Lets the user pick one weapon from a list filtered by category, by proficiency and optionally by
 * finesse, and hands the pick back through the activity's weapon selector. onCreateView reads the
 * arguments into fields, fills the category spinner and wires the buttons. Each change of category
 * or of the show/hide toggle rebuilds the list through setWeaponChoiceSpinner, which gathers names
 * for the current category from the weapon loader, class outlines, chosen feats and free feats.
 * Tapping a row stores its name in weapon. select runs from the select button and from onCancel;
 * it turns a missing or placeholder pick into "Unarmed strike", passes it on with the category
 * label, and saves the character when autosave is on.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionBrowser;
import com.belsatro.pathbuilder.characterReports.attacks.calculations.NaturalWeaponUtilities;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.dataholders.FeatSelection;
import com.belsatro.pathbuilder.fileManagement.FileLoader;
import com.belsatro.pathbuilder.views.dialogs.customViews.ListViewAdapterWeapons;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DialogWeapon extends DialogFragment {

    /**
     * Host activity cast from getActivity(); every lookup of data control, character manager,
     * feats manager and views goes through it.
     */
    private MainActivity mainActivity;
    private View rootView;

    //GUI
    private TextView textViewChosen;
    private ListView listViewWeapons;
    /**
     * Recreated on each rebuild of the list, so it always holds the current items and showAll
     * state.
     */
    private ListViewAdapterWeapons listViewAdapterWeapons;
    private LinearLayout buttonSelect;
    private LinearLayout buttonInfo;

    //gear variables
    private String weapon;
    /**
     * Placeholder row shown when the filtered list is empty; the adapter receives it to recognise
     * that row, and select treats it the same as no pick.
     */
    private static String EMPTYLIST = "None available";
    /**
     * Index into weaponCategories, 0 to 5; the same number is passed to the weapon loader's
     * getWeapons and compared with each WeaponInformation category.
     */
    private int category = 0; // 0 is light melee, 1 is one handed, 2 is two handed
    /**
     * When true, the adapter shows details for every row; toggled by the +/- button, which
     * rebuilds the list.
     */
    private boolean showAll;
    private String[] weaponCategories = {"Light Melee Weapons", "One-Handed Melee Weapons",
            "Two-Handed Melee Weapons", "Ranged Weapons", "Firearms (One-Handed)", "Firearms (Two-Handed)"};
    /**
     * Stays false until the spinner's first selection callback, which restores the preset category
     * instead of reading the reported position.
     */
    private boolean startedCategory;

    //passed in information
    private String className;
    /**
     * Zero-based character level index; the class, core-class and free-feat loops run from 0 up to
     * and including it.
     */
    private int levelArrayPos;
    /**
     * When true, groups -1 to 3 from the loader are listed for the category, whatever the
     * character is proficient in.
     */
    private boolean allWeapons;
    /**
     * Set only when no "proficiencies" array was passed; the list is then built from what the
     * character has earned.
     */
    private boolean addProficientWeaponsOnly;
    private boolean finessableOnly;
    private int[] specificCategories; //0 is light melee, 1 is one-handed, 2 is two-handed, 3 is missile, 4 is firearm one-handed, 5 is firearm two-handed
    private List<Integer> listSpecificProficencies = new ArrayList<>(); // 0 is simple, 1 is martial

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Removes the dialog's title bar; done before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.dialog_fragment_weapon, container, false);
        mainActivity = (MainActivity) getActivity();

        //get passed in information
        className = getArguments().getString("className");
        levelArrayPos = getArguments().getInt("levelArrayPos");
        allWeapons = getArguments().getBoolean("allWeapons");
        finessableOnly = getArguments().getBoolean("finessableOnly");
        int[] temp = getArguments().getIntArray("proficiencies");
        specificCategories = getArguments().getIntArray("specificCategories");
        // A passed array fixes which loader groups are listed; without one the character's own
        // feats and classes decide.
        if (temp != null) {
            for (int i : temp) {
                listSpecificProficencies.add(new Integer(i));
            }
        } else {
            addProficientWeaponsOnly = true;
        }

        buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes only for a real pick, but select still runs either way and
                // reports "Unarmed strike" when nothing real is chosen.
                if (weapon != null && !weapon.equals(EMPTYLIST)) {
                    dismiss();
                }
                select();
            }
        });

        buttonInfo = (LinearLayout) rootView.findViewById(R.id.button_info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getInfo();
            }
        });

        // Labels are added to listCategories in weaponCategories wording so they can be mapped
        // back to indices with getCategoryFromString.
        final Spinner spinnerWeaponCategory = (Spinner) rootView.findViewById(R.id.spinner_race_category);
        final List listCategories = new ArrayList();
        // A passed array must hold at least one index from 0 to 5. Its labels are offered in the
        // given order and the first is preselected; for example {2, 3} offers the two-handed and
        // ranged groups and sets category to 2.
        if (specificCategories != null) {
            for (int i : specificCategories) {
                listCategories.add(weaponCategories[i]);
            }
            category = specificCategories[0];
        } else {
            // Default: the three melee groups, then ranged unless finesse-only, then both firearm
            // groups unless loader group 2 was passed.
            listCategories.add("Light Melee Weapons");
            listCategories.add("One-Handed Melee Weapons");
            listCategories.add("Two-Handed Melee Weapons");
            if (!finessableOnly) {
                listCategories.add("Ranged Weapons");
                if (!listSpecificProficencies.contains(2)) {
                    listCategories.add("Firearms (One-Handed)");
                    listCategories.add("Firearms (Two-Handed)");
                }
            }
        }

        spinnerWeaponCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The first callback follows the adapter being set and reports position 0. It
                // moves the spinner to the preset category's label instead; when that changes the
                // position, the next callback takes the else branch.
                if (!startedCategory) {
                    String chosenCategoryText = weaponCategories[category];
                    int spinnerChosen = listCategories.indexOf(chosenCategoryText);
                    spinnerWeaponCategory.setSelection(spinnerChosen);
                    startedCategory = true;
                    setWeaponChoiceSpinner();
                } else {
                    String chosenCategoryText = (String) listCategories.get(i);
                    // Spinner positions differ from category indices when the list is trimmed, so
                    // the label is mapped back. For example, with {3, 5} position 1 is "Firearms
                    // (Two-Handed)", which gives 5.
                    category = getCategoryFromString(chosenCategoryText);
                    setWeaponChoiceSpinner();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Setting the adapter is what later triggers the first onItemSelected above.
        ArrayAdapter categoryDataAdapter = new ArrayAdapter(mainActivity, R.layout.spinner_item_black, listCategories);
        spinnerWeaponCategory.setAdapter(categoryDataAdapter);

        // Both views are assigned before setWeaponChoiceSpinner runs below, since it fills the
        // list and its item taps write to the label.
        listViewWeapons = (ListView) rootView.findViewById(R.id.listview_weapons);

        textViewChosen = (TextView) rootView.findViewById(R.id.button_select_feat_chosen);

        LinearLayout buttonShowHide = (LinearLayout) rootView.findViewById(R.id.button_show_hide);
        buttonShowHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping showAll and rebuilding hands the new state to a fresh adapter; "+"
                // means details are hidden, "-" means shown.
                TextView textViewDetails = (TextView) rootView.findViewById(R.id.button_show_hide_textview);
                if (showAll) {
                    //now hiding all information
                    showAll = false;
                    textViewDetails.setText("+");
                } else {
                    //now showing all information
                    showAll = true;
                    textViewDetails.setText("-");
                }
                setWeaponChoiceSpinner();
            }
        });

        // Builds the first list straight away for the preset category; the spinner callback
        // rebuilds it once layout runs.
        setWeaponChoiceSpinner();

        return rootView;
    }

    /**
     * Reports the current pick to the feats screen's weapon selector and then optionally
     * autosaves; it does not close the dialog itself.
     */
    private void select() {
        // Both "nothing tapped" and the placeholder row fall back to "Unarmed strike".
        if (weapon == null) {
            weapon = "Unarmed strike";
        } else if (weapon.equals(EMPTYLIST)) {
            weapon = "Unarmed strike";
        }

        // The pick is delivered only when the feats fragment exists and a selector interface is
        // registered; the autosave below runs regardless.
        if (mainActivity.viewControl.getFeatsFragment() != null) {
            if (mainActivity.getWeaponSelector().getInterfaceWeaponSelector() != null) {
                // Passes the category label, such as "Ranged Weapons", not the index.
                mainActivity.getWeaponSelector().getInterfaceWeaponSelector().setWeaponFocus(weapon, weaponCategories[category]);
            }
        }
        if (mainActivity.getDataControl().isAutoSave()) {
            FileLoader fileLoader = mainActivity.getDataControl().getFileLoader();
            boolean newFile;
            // A character without a file name has never been saved, so it is saved as a new file.
            if (mainActivity.getCharacterManager().getFileName() == null) {
                newFile = true;
            } else {
                newFile = false;
            }
            fileLoader.saveCharacter(mainActivity, newFile, false);
        }
    }

    /**
     * Dismissing by back press or outside touch still reports a pick, falling back to "Unarmed
     * strike".
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        select();
    }

    /**
     * Linear search over weaponCategories; a label not found maps to 0, the light melee group.
     */
    private int getCategoryFromString(String chosenCategoryText) {
        for (int i = 0; i < weaponCategories.length; i++) {
            if (chosenCategoryText.equals(weaponCategories[i])) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Rebuilds the weapon ListView for the current category in a fixed order: loader groups, class
     * awards, core-class awards, chosen feats, free feats, firearms, the finesse filter, natural
     * weapons, sorting, then the empty placeholder.
     */
    private void setWeaponChoiceSpinner() {
        //first build an ArrayList of chosen specific proficiencies
        List<Integer> listProf = new ArrayList<>();
        for (int i : listSpecificProficencies) {
            //add specific proficiencies
            listProf.add(i);
        }
        FeatReport featReport = new FeatReport(mainActivity.getDataControl());
        boolean addMartial = false;
        // The Simple feat adds group 0, the Martial(all) feat adds group 1 and sets addMartial,
        // and group -1 is added in this mode whatever feats are held.
        if (addProficientWeaponsOnly) {
            //add classwise proficiencies
            if (featReport.hasFeatByLevel(levelArrayPos,
                    null,
                    "Weapon Proficiency, Simple")) {
                listProf.add(0);
            }
            if (featReport.hasFeatByLevel(levelArrayPos,
                    null,
                    "Weapon Proficiency, Martial(all)")) {
                listProf.add(1);
                addMartial = true;
            }
            listProf.add(-1);
        }

        //getWeapons from proficiencies
        List<String> items = new ArrayList<>();
        String weaponCategory = weaponCategories[category];
        // This path ignores listProf and the class and feat sources, listing every group from -1
        // to 3 for the category.
        if (allWeapons) {
            items.addAll(mainActivity.getDataControl().getWeaponLoader().getWeapons(-1, category));
            items.addAll(mainActivity.getDataControl().getWeaponLoader().getWeapons(0, category));
            items.addAll(mainActivity.getDataControl().getWeaponLoader().getWeapons(1, category));
            items.addAll(mainActivity.getDataControl().getWeaponLoader().getWeapons(2, category));
            items.addAll(mainActivity.getDataControl().getWeaponLoader().getWeapons(3, category));
        } else {
            //add the weapons of each proficiency
            for (int i : listProf) {
                items.addAll(mainActivity.getDataControl().getWeaponLoader().getWeapons(i, category));
            }

            if (addProficientWeaponsOnly) {
                //with martial proficiency, also list bastard sword and katana among one-handed weapons
                if (addMartial) {
                    // Only for the one-handed category (index 1).
                    if (category == 1) {
                        items.add("Bastard sword");
                        items.add("Katana");
                    }
                }

                //then go through each class and add those proficiencies in this category
                for (int i = 0; i <= levelArrayPos; i++) {
                    String className = mainActivity.getCharacterManager().getClassNameAtLevel(i);
                    ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
                    int classLevel = classOutline.getClassLevelAtCharacterLevel(i) - 1;
                    if (classOutline.getClassAwardedWeaponProficiencies(classLevel) != null) {
                        ArrayList<String> weaponProfs = classOutline.getClassAwardedWeaponProficiencies(classLevel);
                        for (String weaponProf : weaponProfs) {
                            if (weaponProf != null) {
                                String cat = mainActivity.getDataControl().getWeaponLoader().getWeaponCategory(weaponProf);
                                // The loader's category label for the named weapon must equal the
                                // current label, so awards belonging to other categories are
                                // skipped.
                                if (cat != null && cat.equals(weaponCategory)) {
                                    // A "longbow" name adds composite and plain longbow, a
                                    // "shortbow" name the two shortbows; any other name is added itself.
                                    if (weaponProf.toLowerCase().contains("longbow")) {
                                        if (!items.contains("Composite longbow")) {
                                            items.add("Composite longbow");
                                        }
                                        if (!items.contains("Longbow")) {
                                            items.add("Longbow");
                                        }
                                    } else if (weaponProf.toLowerCase().contains("shortbow")) {
                                        if (!items.contains("Composite shortbow")) {
                                            items.add("Composite shortbow");
                                        }

                                        if (!items.contains("Shortbow")) {
                                            items.add("Shortbow");
                                        }
                                    } else {
                                        // Duplicate names across levels and sources are skipped
                                        // here.
                                        if (!items.contains(weaponProf)) {
                                            items.add(weaponProf);
                                        }
                                    }

                                }
                            }
                        }
                    }

                }

                // "Core Class" must be in the class map; unlike the per-class loop, its awards are
                // indexed directly by character level index, not by class level.
                for (int i = 0; i <= levelArrayPos; i++) {
                    ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
                    if (classOutline.getClassAwardedWeaponProficiencies(i) != null) {
                        ArrayList<String> weaponProfs = classOutline.getClassAwardedWeaponProficiencies(i);
                        for (String weaponProf : weaponProfs) {
                            String cat = mainActivity.getDataControl().getWeaponLoader().getWeaponCategory(weaponProf);
                            if (cat != null && cat.equals(weaponCategory)) {
                                if (weaponProf.toLowerCase().contains("longbow")) {
                                    if (!items.contains("Composite longbow")) {
                                        items.add("Composite longbow");
                                    }
                                    if (!items.contains("Longbow")) {
                                        items.add("Longbow");
                                    }
                                } else if (weaponProf.toLowerCase().contains("shortbow")) {
                                    if (!items.contains("Composite shortbow")) {
                                        items.add("Composite shortbow");
                                    }

                                    if (!items.contains("Shortbow")) {
                                        items.add("Shortbow");
                                    }
                                } else {
                                    if (!items.contains(weaponProf)) {
                                        items.add(weaponProf);
                                    }
                                }

                            }
                        }
                    }
                }

                //now go through all chosen feats
                boolean addedFirearms = false;
                // Chosen feats are nested as class name, then class level, then feat key, then
                // FeatSelection.
                for (String className :
                        mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().keySet()) {
                    for (int i : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).keySet()) {
                        // Converts the class level to a character level index so that only feats
                        // taken at or before levelArrayPos count.
                        int levelArrayPosChosen = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(i, className);
                        if (levelArrayPosChosen <= levelArrayPos) {
                            for (String featName : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(i).keySet()) {
                                //if feat grants proficiency in a weapon of this category, add that weapon
                                FeatSelection featSelection = mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(i).get(featName);
                                // Single-weapon proficiency feats keep the chosen weapon name as
                                // extra info; it is added only when the loader knows it and its
                                // category matches.
                                if (featSelection.getFeatName().equals("Weapon Proficiency, Exotic") || featSelection.getFeatName().equals("Weapon Proficiency, Martial")) {
                                    String weaponName = mainActivity.getCharacterManager().getFeatExtraInfo(className, i, featName);
                                    WeaponInformation weaponInformation = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName);
                                    if (weaponInformation != null) {
                                        if (weaponInformation.getCategory() == category) {
                                            items.add(weaponName);
                                        }
                                    }
                                    // Picking "Firearms" as the weapon flags all firearms to be
                                    // added below rather than one named weapon.
                                    if (weaponName.equals("Firearms")) {
                                        addedFirearms = true;
                                    }
                                }
                            }
                        }
                    }
                }

                //also check free feats
                for (int i = 0; i <= levelArrayPos; i++) {
                    // Free feats are read per level index as a map of class name to feat names,
                    // and their weapon names come from per-class extra information.
                    HashMap<String, List<String>> hashMapFreeFeatList = mainActivity.getFeatsManager().getHashMapFreeFeatList(i);
                    for (String className :
                            hashMapFreeFeatList.keySet()) {
                        for (String featName : hashMapFreeFeatList.get(className)) {
                            if (featName.equals("Weapon Proficiency, Exotic") || featName.equals("Weapon Proficiency, Martial")) {
                                String weaponName = mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).get(featName);
                                if (weaponName != null) {
                                    //first check if the name is in the weaponLoader hashmap
                                    if (mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().containsKey(weaponName)) {
                                        if (mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName).getCategory() == category) {
                                            items.add(weaponName);
                                        }
                                    } else {
                                        //unknown weapon name, ask for a bug report
                                        Toast.makeText(mainActivity, "Please submit bug report about free feat for " + weaponName, Toast.LENGTH_LONG).show();
                                    }
                                    if (weaponName.equals("Firearms")) {
                                        addedFirearms = true;
                                    }
                                }
                            }
                        }
                    }
                }

                // The firearm flag matters only for categories 4 and 5, where every loader weapon
                // of that category is added if not already listed.
                if (addedFirearms) {
                    if (category == 4 || category == 5) {
                        //add through firearms category
                        for (String weaponName :
                                mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet()) {
                            if (mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().containsKey(weaponName)) {
                                if (mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName).getCategory() == category) {
                                    if (!items.contains(weaponName)) {
                                        items.add(weaponName);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        // Iterates a copy because removing from items while iterating it would throw
        // ConcurrentModificationException; names unknown to the loader are removed as well as
        // those that are not finessable.
        if (finessableOnly) {
            List<String> itemsCopy = new ArrayList<>();
            itemsCopy.addAll(items);
            for (String weaponName : itemsCopy) {
                if (mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().containsKey(weaponName)) {
                    if (!mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName).isFinessable()) {
                        items.remove(weaponName);
                    }
                } else {
                    items.remove(weaponName);
                }
            }
        }

        //add natural weapons when light melee weapons are chosen
        if (category == 0) {
            //add natural weapons
            items.addAll(new NaturalWeaponUtilities().listNaturalWeaponTypes);
        }
        // Natural weapon types are added after the finesse filter, so they stay in the light melee
        // list even in finesse-only mode. The sort uses String ordering, which is case-sensitive.
        Collections.sort(items);

        // Guarantees at least one row, so the list never shows blank.
        if (items.isEmpty()) {
            items.add(EMPTYLIST);
        }

        //create adapter with weapons
        listViewAdapterWeapons = new ListViewAdapterWeapons(mainActivity, mainActivity.getDataControl(), items, EMPTYLIST, showAll);
        listViewWeapons.setAdapter(listViewAdapterWeapons);

        //set onclick for each item
        listViewWeapons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // In collapsed mode a tap also expands that row's details; with showAll they are
                // already visible.
                if (!showAll) {
                    listViewAdapterWeapons.showDetail(view);
                }
                // The row index lines up with items because the adapter was built from the same
                // list in the same order.
                weapon = items.get(i);
                textViewChosen.setText(weapon);
                // The placeholder can be tapped, but the chosen-name label is hidden for it.
                if (weapon.equals(EMPTYLIST)) {
                    textViewChosen.setVisibility(View.INVISIBLE);
                } else {
                    textViewChosen.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Opens an external weapon reference page through ActionBrowser; the current pick is left
     * unchanged.
     */
    private void getInfo() {
        ActionBrowser actionBrowser = new ActionBrowser(mainActivity, mainActivity.getDataControl());
        actionBrowser.openBrowser("http://www.archivesofnethys.com/EquipmentWeapons.aspx");
    }
}
