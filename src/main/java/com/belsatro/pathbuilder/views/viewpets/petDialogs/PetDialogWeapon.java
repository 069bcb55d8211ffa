/*
 * Lets the user choose a weapon for a pet, first by category in a spinner and then from a list,
 * and hands it to the pet's weapon selector. Arguments set the pool: allWeapons queries every
 * proficiency group; a proficiencies array fixes the groups; without one, the groups come from the
 * pet's proficiency feats plus natural weapons. specificCategories narrows the category spinner,
 * and finessableOnly trims the default categories and removes non-finessable weapons. The category
 * spinner and the show/hide toggle both rebuild the list through setWeaponChoiceSpinner. select()
 * runs on the select button and on cancel and then autosaves.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.characterReports.attacks.calculations.NaturalWeaponUtilities;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetReportFeats;
import com.belsatro.pathbuilder.views.dialogs.customViews.ListViewAdapterWeapons;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PetDialogWeapon extends PetDialog {
    /**
     * Index into weaponCategories; the same number is passed to the weapon loader and compared
     * with WeaponInformation.getCategory().
     */
    private int category = 0;
    /**
     * Order matters: a label's index is its category number, so "Ranged Weapons" is 3 and the two
     * firearm labels are 4 and 5.
     */
    private String[] weaponCategories = {"Light Melee Weapons", "One-Handed Melee Weapons", "Two-Handed Melee Weapons",
            "Ranged Weapons", "Firearms (One-Handed)", "Firearms (Two-Handed)"};
    /**
     * Placeholder row used when the filtered list is empty; select() turns it into "Unarmed
     * strike".
     */
    private static String EMPTYLIST = "None available";

    /**
     * True only when no proficiencies argument was given; the groups then come from the pet's
     * feats.
     */
    private boolean addProficientWeaponsOnly;
    private boolean finessableOnly;
    private boolean showAll;
    private ListViewAdapterWeapons listViewAdapterWeapons;
    private boolean allWeapons;
    /**
     * Proficiency group numbers from the arguments, each passed as the first argument to the
     * weapon loader.
     */
    private List<Integer> listSpecificProficencies = new ArrayList<>();
    private String weapon;
    /**
     * False until the category spinner's first callback, which moves the spinner to the preset
     * category instead of reading the reported position.
     */
    private boolean startedCategory;
    private int[] specificCategories;


    private ListView listViewWeapons;
    private TextView textViewChosen;
    private LinearLayout buttonSelect;
    private LinearLayout buttonInfo;
    private View rootView;

    @Override
    public View setView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.dialog_fragment_weapon, container, false);
        allWeapons = this.getArguments().getBoolean("allWeapons");
        finessableOnly = this.getArguments().getBoolean("finessableOnly");
        int[] proficiencies = this.getArguments().getIntArray("proficiencies");
        specificCategories = this.getArguments().getIntArray("specificCategories");

        // With a proficiencies array its groups are used as given; without one, the groups come
        // from the pet's feats.
        if (proficiencies != null) {
            for (int categoryNumber : proficiencies) {
                listSpecificProficencies.add(new Integer(categoryNumber));
            }
        } else {
            addProficientWeaponsOnly = true;
        }

        // Choose
        buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // select() runs on every press, so pressing with no real weapon stores "Unarmed
                // strike" while the dialog stays open.
                if (weapon != null && !weapon.equals(EMPTYLIST)) {
                    dismiss();
                }

                select();
            }
        });

        // info
        buttonInfo = (LinearLayout) rootView.findViewById(R.id.button_info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               getInfo();
            }
        });

        // Category spinner
        final Spinner spinnerWeaponCategory = (Spinner) rootView.findViewById(R.id.spinner_race_category);
        final List <String> listCategories = new ArrayList<>();
        // Explicit categories are listed in the given order and the first becomes the start
        // category. For example, {3, 1} shows "Ranged Weapons" then "One-Handed Melee Weapons" and
        // starts at 3.
        if (specificCategories != null) {
            for (int categoryNumber : specificCategories) {
                listCategories.add(weaponCategories[categoryNumber]);
            }
            category = specificCategories[0];
        } else {
            listCategories.add("Light Melee Weapons");
            listCategories.add("One-Handed Melee Weapons");
            listCategories.add("Two-Handed Melee Weapons");
            // finessableOnly limits the default list to the three melee categories; the firearm
            // pair is also left out when the explicit proficiencies contain group 2.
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
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // On the first callback, the spinner is moved to the label of the preset category,
                // then the list is built.
                if (!startedCategory) {
                    String categoryName = weaponCategories[category];
                    int position1 = listCategories.indexOf(categoryName);
                    spinnerWeaponCategory.setSelection(position1);
                    startedCategory = true;
                    setWeaponChoiceSpinner();
                } else {
                    // Later callbacks map the chosen label back to its index; an unknown label
                    // falls back to category 0.
                    String selectedCategory = listCategories.get(position);
                    category = getCategoryFromString(selectedCategory);
                    setWeaponChoiceSpinner();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<String> spinnerStyleAdapter = new ArrayAdapter<>(mainActivity, R.layout.spinner_item_black, listCategories);
        spinnerWeaponCategory.setAdapter(spinnerStyleAdapter);

        // weapon choice list
        listViewWeapons = (ListView) rootView.findViewById(R.id.listview_weapons);
        textViewChosen = (TextView) rootView.findViewById(R.id.button_select_feat_chosen);

        // display all
        LinearLayout buttonShowHide = (LinearLayout) rootView.findViewById(R.id.button_show_hide);
        // Flips show-all and its "+"/"-" label; the new flag reaches the adapter through the
        // rebuilt list.
        buttonShowHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textViewShowHide = (TextView) rootView.findViewById(R.id.button_show_hide_textview);
                if (showAll) {
                    showAll = false;
                    textViewShowHide.setText("+");
                } else {
                    showAll = true;
                    textViewShowHide.setText("-");
                }

                setWeaponChoiceSpinner();
            }
        });

        // Builds the list for the starting category right away; the spinner callback rebuilds it
        // again once it fires.
        setWeaponChoiceSpinner();

        return rootView;
    }

    private void select() {
        // Null options
        if (weapon == null) {
            // A null choice or the placeholder both fall back to "Unarmed strike", so the selector
            // always receives a weapon name.
            weapon = "Unarmed strike";
        } else if (weapon.equals(EMPTYLIST)) {
            weapon = "Unarmed strike";
        }

        // Set
        if (petControl.interfaceWeaponSelector != null) {
            // The weapon goes to the selector only if one is set; autosave runs either way.
            petControl.interfaceWeaponSelector.setWeaponFocus(weapon, weaponCategories[category]);
        }
        mainActivity.autoSave();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling also commits, so backing out stores the current pick or "Unarmed strike".
        select();
    }


    /**
     * Linear search for the label's index in weaponCategories; a label not found yields 0, the
     * first category.
     */
    private int getCategoryFromString(String selectedCategory) {
        for (int x = 0; x < weaponCategories.length; x++) {
            if (selectedCategory.equals(weaponCategories[x])) {
                return x;
            }
        }

        return 0;
    }

    private void setWeaponChoiceSpinner() {
        // Groups to query in the non-allWeapons path. For example, with no proficiencies argument
        // and only the simple proficiency feat, this becomes [0, -1].
        List<Integer> listUse = new ArrayList<>();

        // Feat choices
        for (int choice : listSpecificProficencies) {
            listUse.add(choice);
        }

        PetReportFeats petReportFeats = new PetReportFeats(petControl, petControl.getPetReport());
        // In feat mode, groups 0 and 1 are added only when the matching proficiency feats are
        // present, and group -1 is always added.
        if (addProficientWeaponsOnly) {
            // Choices
            if (petReportFeats.listAllFeats.contains("Weapon Proficiency, Simple")) {
                listUse.add(0);
            }

            if (petReportFeats.listAllFeats.contains("Weapon Proficiency, Martial(all)")) {
                listUse.add(1);
            }

            // Always include natural weapons at all.
            listUse.add(-1);
        }

        // Populate a list
        List<String> listWeaponsAvailable = new ArrayList<>();
        String categoryName = weaponCategories[category];
        // allWeapons ignores listUse and queries the fixed groups -1 through 3 for this category.
        if (allWeapons) {
            listWeaponsAvailable.addAll(dataControl.getWeaponLoader().getWeapons(-1, category));
            listWeaponsAvailable.addAll(dataControl.getWeaponLoader().getWeapons(0, category));
            listWeaponsAvailable.addAll(dataControl.getWeaponLoader().getWeapons(1, category));
            listWeaponsAvailable.addAll(dataControl.getWeaponLoader().getWeapons(2, category));
            listWeaponsAvailable.addAll(dataControl.getWeaponLoader().getWeapons(3, category));
        } else {
            // Iterate over choices
            for (int choice : listUse) {
                // One loader query per group; the results are appended unsorted.
                listWeaponsAvailable.addAll(dataControl.getWeaponLoader().getWeapons(choice, category));
            }

            // Also adds single weapons named in the extra info of Exotic or Martial proficiency
            // feats, when their category matches the current one.
            if (addProficientWeaponsOnly) {
                // Get specific non-standard weapons
                boolean doFirearms = false;
                for (String feat : petControl.getPetDefinition().getHashMapFeats().keySet()) {
                    // Keys of the feat map are slot keys and values are feat names; the slot key
                    // is what indexes the extra info.
                    String featName = petControl.getPetDefinition().getHashMapFeats().get(feat);
                    if (featName.equals("Weapon Proficiency, Exotic") || featName.equals("Weapon Proficiency, Martial")) {
                        if (petControl.getPetDefinition().getHashMapFeatExtraInfo().containsKey(feat)) {
                            String weaponChoice = petControl.getPetDefinition().getHashMapFeatExtraInfo().get(feat);
                            WeaponInformation weaponInformation = dataControl.getWeaponLoader().getHashMapWeaponDetails().get(weaponChoice);
                            // A choice with no weapon details adds nothing here; the value
                            // "Firearms" instead sets doFirearms.
                            if (weaponInformation != null) {
                                if (weaponInformation.getCategory() == category) {
                                    listWeaponsAvailable.add(weaponChoice);
                                }
                            }

                            if (weaponChoice.equals("Firearms")) {
                                doFirearms = true;
                            }
                        }
                    }
                }

                for (String feat : petReportFeats.listAwardedFeats) {

                }

                // Handle firearms specially and get all firearm weapons
                if (doFirearms) {
                    // When "Firearms" was chosen and a firearm category (4 or 5) is shown, every
                    // weapon of that category is added unless it is already listed.
                    if (category == 4 || category == 5) {
                        for (String weapon : dataControl.getWeaponLoader().getHashMapWeaponDetails().keySet()) {
                            WeaponInformation weaponInformation2 = dataControl.getWeaponLoader().getHashMapWeaponDetails().get(weapon);
                            if (weaponInformation2.getCategory() == category) {
                                if (!listWeaponsAvailable.contains(weapon)) {
                                    listWeaponsAvailable.add(weapon);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Include natural if it's the natural category
        if (category == 0) {
            // The natural weapon types are added whenever category 0 is shown, in every mode.
            listWeaponsAvailable.addAll(new NaturalWeaponUtilities().listNaturalWeaponTypes);
        }

        Collections.sort(listWeaponsAvailable);

        // Remove as needed
        if (finessableOnly) {
            // The loop runs over a copy so that removing from listWeaponsAvailable doesn't disturb
            // the iteration.
            List<String> listRemove = new ArrayList<>();
            listRemove.addAll(listWeaponsAvailable);
            for (String weapon : listRemove) {
                WeaponInformation weaponInformation = dataControl.getWeaponLoader().getHashMapWeaponDetails().get(weapon);
                if (!weaponInformation.isFinessable()) {
                    listWeaponsAvailable.remove(weapon);
                }
            }
        }

        // An empty list gets the placeholder so the list view always has one row.
        if (listWeaponsAvailable.isEmpty()) {
            listWeaponsAvailable.add(EMPTYLIST);
        }

        // List Adapter
        listViewAdapterWeapons = new ListViewAdapterWeapons(mainActivity, dataControl, listWeaponsAvailable, EMPTYLIST, showAll);

        listViewWeapons.setAdapter(listViewAdapterWeapons);
        listViewWeapons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In collapsed mode a tap also expands that row's detail.
                if (!showAll) {
                    listViewAdapterWeapons.showDetail(view);
                }

                // The position indexes this build's listWeaponsAvailable; the chosen label is
                // hidden when the placeholder is tapped.
                weapon = listWeaponsAvailable.get(position);
                textViewChosen.setText(weapon);
                if (weapon.equals(EMPTYLIST)) {
                    textViewChosen.setVisibility(View.INVISIBLE);
                } else {
                    textViewChosen.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Opens an external weapons reference in a browser and shows a short hint. If no app can
     * handle the link, ActivityNotFoundException is caught, a longer notice is shown and the link
     * is logged.
     */
    private void getInfo() {
        try {
            String url = "http://www.archivesofnethys.com/EquipmentWeapons.aspx";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            mainActivity.startActivity(i);

            CharSequence text = "Press back to return to Pathbuilder";
            int duration = Toast.LENGTH_SHORT;
            Toast toast = Toast.makeText(mainActivity, text, duration);
            toast.show();
        } catch (ActivityNotFoundException e) {
            CharSequence text = "Unable to open url.";
            int duration = Toast.LENGTH_LONG;
            Toast toast = Toast.makeText(mainActivity, text, duration);
            toast.show();
            Log.w(Constants.TAG, "URL is http://www.archivesofnethys.com/EquipmentWeapons.aspx");
            e.printStackTrace();
        }
    }
}
