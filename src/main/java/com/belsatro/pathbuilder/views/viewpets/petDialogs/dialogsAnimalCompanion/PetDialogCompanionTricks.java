/*
 * Shows a dialog for choosing the trick that fills one named trick slot of an animal companion,
 * with a rulebook filter and an expand-all toggle. setView reads the slot name and bonus flag from
 * the arguments, wires the buttons and rulebook spinner, then calls openSpecialMenu, which
 * rebuilds the list and adapter from the pet-specific trick data each time the filter or toggle
 * changes. Clicking a row sets currentSpecial and enables Select only for eligible rows; Select
 * and Clear pass the result to PetActionTricks and close the dialog. The `started` flag makes a
 * rebuild preselect the current trick only on the first build and after a show/hide toggle.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsAnimalCompanion;

import android.content.Intent;
import android.net.Uri;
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

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.classSpecials.InterfaceClassSpecials;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.pets.petActions.PetActionTricks;
import com.belsatro.pathbuilder.pets.petData.dataAnimalCompanions.AnimalSpecialAndArchetypeData;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialog;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.adapters.PetListViewAdapterSpecials;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PetDialogCompanionTricks extends PetDialog {

    private PetListViewAdapterSpecials listViewAdapterSpecials;
    private Spinner spinnerRulebooks;
    private ListView listViewSpecials;
    private TextView textViewChosen;
    private LinearLayout buttonSelect;
    private LinearLayout buttonInfo;
    private boolean started;
    private boolean rulebookStarted;
    private View rootView;
    private boolean showAll;
    /**
     * Name of the row last clicked, or NOSPECIALS when the filtered list is empty; null until a
     * row is chosen if the slot was empty.
     */
    private String currentSpecial;
    private String specialChoiceName;
    /**
     * Trick stored in this slot when the dialog opened; stays null for an empty slot, which
     * disables Clear.
     */
    private String originalSpecial;
    private boolean bonusTrick;
    /**
     * Shown as the sole row when nothing passes the filters, and also used as a marker so Select
     * and Info do nothing for it.
     */
    private String NOSPECIALS = "No specials available.";
    private HashMap<String, ClassSpecialChoiceInformation> hashMap;


    @Override
    public View setView(LayoutInflater inflater, ViewGroup container) {

        rootView = inflater.inflate(R.layout.dialog_fragment_specials_expandable, container, false);

        // getArguments() must be set by the caller with both keys; a missing boolean reads as
        // false.
        specialChoiceName = getArguments().getString("specialChoiceName");
        bonusTrick = getArguments().getBoolean("bonusTrick");

        // Starting currentSpecial at the stored trick lets the first openSpecialMenu call
        // preselect and highlight it.
        if (petControl.getPetDefinition().getHashMapTricks().containsKey(specialChoiceName)){
            currentSpecial = petControl.getPetDefinition().getHashMapTricks().get(specialChoiceName);
            originalSpecial = currentSpecial;
        }

        listViewSpecials = rootView.findViewById(R.id.listview_feats);
        textViewChosen = rootView.findViewById(R.id.button_select_feat_chosen);

        LinearLayout buttonShowHide = rootView.findViewById(R.id.button_show_hide);
        buttonShowHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView textViewShowHide = rootView.findViewById(R.id.button_show_hide_textview);
                if(showAll) {
                    showAll = false;
                    textViewShowHide.setText("+");
                } else {
                    showAll = true;
                    textViewShowHide.setText("-");
                }
                // Clearing `started` makes the rebuilt list preselect currentSpecial again in the
                // new display mode.
                started = false;
                openSpecialMenu();
            }
        });

        buttonSelect = rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSpecial();
            }
        });
        // Select stays disabled with red text until a click on an eligible row enables it.
        buttonSelect.setEnabled(false);
        TextView buttonSelectTextView = buttonSelect.findViewById(R.id.button_select_text_view);
        buttonSelectTextView.setTextColor(getResources().getColor(R.color.red_text));

        LinearLayout buttonCancel = rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        spinnerRulebooks = rootView.findViewById(R.id.spinner_rulebooks);

        // Rulebooks
        List<String> stringList = new ArrayList<>();
        // Dropdown labels map to rulebook codes, and only labels whose code is enabled are
        // offered; each code must have an entry in the rulebook map because its Boolean is unboxed
        // directly.
        for (String string:petControl.getDataControl().getHashMapDropDownRulebookAbbrieviation().keySet()) {
            String rulebook = petControl.getDataControl().getHashMapDropDownRulebookAbbrieviation().get(string);
            if (petControl.getDataControl().getHashMapRulebooks().get(rulebook)) {
                stringList.add(string);
            }
        }
        Collections.sort(stringList);
        // "All" is inserted after sorting so position 0 always means no filter, which
        // openSpecialMenu relies on.
        stringList.add(0, "All");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, stringList);
        spinnerRulebooks.setAdapter(arrayAdapter);
        spinnerRulebooks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback comes from attaching the adapter and is skipped because
                // setView already builds the list at its end.
                if (rulebookStarted) {
                    openSpecialMenu();
                } else {
                    rulebookStarted = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        buttonInfo = rootView.findViewById(R.id.button_info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Info opens an external page only when a real trick is selected.
                if (currentSpecial != null && !currentSpecial.equals(NOSPECIALS)) {
                    Uri uri = Uri.parse("http://www.d20pfsrd.com/skills/handle-animal");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getActivity().startActivity(intent);
                    Toast.makeText(getActivity(), "Press back to return to Pathbuilder", Toast.LENGTH_SHORT).show();
                }
            }
        });

        LinearLayout buttonClear = rootView.findViewById(R.id.button_clear);
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear only acts when the slot held a trick on opening; it clears the slot by
                // name and closes.
                if (originalSpecial != null) {
                    PetActionTricks petActionTricks = new PetActionTricks(mainActivity, petControl);
                    petActionTricks.clearTrick(specialChoiceName);
                    dismiss();
                }
            }
        });


        openSpecialMenu();
        return rootView;
    }

    /**
     * Rebuilds the trick list from scratch using the current rulebook filter, eligibility and
     * showAll flag, and attaches a new adapter and click handler.
     */
    public void openSpecialMenu(){
        List<String> listEligibleSpecials = new ArrayList<>();
        List<String> listIneligibleSpecials = new ArrayList<>();
        hashMap = new HashMap<>();

        //Get the tricks available to the pet
        AnimalSpecialAndArchetypeData animalSpecialAndArchetypeData = (AnimalSpecialAndArchetypeData)petControl.petSpecificDataInterface;
        // The map is new, but its values are the pet data's own objects, so defaulting a missing
        // source to CRB below also changes them.
        hashMap.putAll(animalSpecialAndArchetypeData.hashMapTricks); //import all the specials

        for (String name:hashMap.keySet()){
            ClassSpecialChoiceInformation choiceInformation = hashMap.get(name);
            if (choiceInformation != null) {
                if (choiceInformation.getSource() == null) {
                    choiceInformation.setSource("CRB");
                }
                // Entries whose source is not a known rulebook code are dropped entirely.
                if (petControl.getDataControl().getHashMapRulebooks().containsKey(choiceInformation.getSource())) {
                    boolean correctRulebook = true;
                    // With a specific rulebook chosen, its label is mapped back to a code and only
                    // matching sources pass, e.g. choosing the label for CRB keeps entries whose
                    // source is CRB, including those defaulted above; on "All" the position-0 test
                    // below admits every source.
                    if (spinnerRulebooks.getSelectedItemPosition() != 0) {
                        String rulebook = spinnerRulebooks.getSelectedItem().toString();
                        rulebook = petControl.getDataControl().getHashMapDropDownRulebookAbbrieviation().get(rulebook);
                        if (!choiceInformation.getSource().equals(rulebook)) {
                            correctRulebook = false;
                        }
                    } else {
                        correctRulebook = false;
                    }
                    // Even under "All", the entry's rulebook must be enabled.
                    if ((spinnerRulebooks.getSelectedItemPosition() == 0 || correctRulebook) && petControl.getDataControl().getHashMapRulebooks().get(choiceInformation.getSource())) {

                        // Entries with a requirement method, or that fail
                        // specialHasNotBeenSelectedTooManyTimes, are listed as ineligible unless
                        // they are the trick this slot already holds; all others are eligible.
                        if (choiceInformation.getRequirementMethod() != null || !petControl.petTempData.specialHasNotBeenSelectedTooManyTimes(choiceInformation)){

                            if (name.equals(originalSpecial)){ //Eligible
                                listEligibleSpecials.add(name);
                            } else {
                                listIneligibleSpecials.add(name);
                            }

                        } else {
                            listEligibleSpecials.add(name);
                        }
                    }
                }
            }
        }
        // Eligible names come first alphabetically, then ineligible ones; the click handler
        // indexes this combined list by row position.
        Collections.sort(listEligibleSpecials);
        Collections.sort(listIneligibleSpecials);
        listEligibleSpecials.addAll(listIneligibleSpecials);

        // An empty result shows the placeholder row and forces currentSpecial to it, so Select
        // cannot act.
        if (listEligibleSpecials.size() == 0){
            listEligibleSpecials.add(NOSPECIALS);
            currentSpecial = NOSPECIALS;
        }

        listViewAdapterSpecials = new PetListViewAdapterSpecials(mainActivity, listEligibleSpecials, originalSpecial, NOSPECIALS, showAll, hashMap);
        listViewSpecials.setAdapter(listViewAdapterSpecials);
        listViewSpecials.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // In collapsed mode a click expands that row's detail through the adapter.
               if (position > -1) {
                   if (!showAll){
                       listViewAdapterSpecials.showDetail(view);
                   }
                    // The row position maps straight into the combined list, since it holds both
                    // groups in display order.
                    currentSpecial = listEligibleSpecials.get(position);  // Get the currently selected skill or special's name
                    textViewChosen.setText(currentSpecial);
                    boolean eligible = true;
                    // Membership in the ineligible list decides the red text and whether Select is
                    // enabled.
                    if (listIneligibleSpecials.contains(currentSpecial)) {
                        textViewChosen.setTextColor(getResources().getColor(R.color.red_text));
                        eligible = false;
                    } else {
                        textViewChosen.setTextColor(getResources().getColor(R.color.standard_text)); // Sets the color to standard text.
                        eligible = true;
                    }


                    // The placeholder is never selectable and its name is hidden from the
                    // chosen-text view.
                    if (currentSpecial.equals(NOSPECIALS)){
                        eligible = false;
                        textViewChosen.setVisibility(View.INVISIBLE);
                    } else {
                        textViewChosen.setVisibility(View.VISIBLE);
                    }


                    TextView buttonSelectTextView = rootView.findViewById(R.id.button_select_text_view);


                    if (eligible) {
                        buttonSelect.setEnabled(true);
                        buttonSelectTextView.setTextColor(getResources().getColor(R.color.standard_text));
                    } else {
                        buttonSelect.setEnabled(false);
                        buttonSelectTextView.setTextColor(getResources().getColor(R.color.red_text));
                    }
                }
            }
        });
        // Simulating a click on the current trick reuses the handler above to set the chosen text
        // and Select state; `started` stops rulebook filter changes from repeating this.
        if (currentSpecial != null && !started) {
            int i = listEligibleSpecials.indexOf(currentSpecial);
            listViewSpecials.setSelection(i);
            listViewSpecials.setItemChecked(i, true);
            listViewSpecials.performItemClick(listViewSpecials.getAdapter().getView(i, null, null), i, listViewSpecials.getAdapter().getItemId(i));
            started = true;
        }
    }


    /**
     * Choosing the already stored trick just closes; the placeholder does nothing; any other trick
     * is activated in this slot with the bonus flag before closing.
     */
    private void selectSpecial(){
        if (currentSpecial != null) {
            if (currentSpecial.equals(originalSpecial)) {
                dismiss();
            } else if (!currentSpecial.equals(NOSPECIALS)) {

                PetActionTricks petActionTricks = new PetActionTricks(mainActivity, petControl);
                petActionTricks.activateTrick(specialChoiceName, currentSpecial, bonusTrick);
                dismiss();
            }
        }

    }

    /**
     * Looks up the class by dataID and reflectively runs a requirement method named methodName
     * taking (MainActivity, int) with the zero-based class level, e.g. class level 3 passes 2. It
     * first tries the special method class named methodClass, then falls back to the class outline
     * itself; it returns false when the class has no levels or reflection fails.
     */
    private boolean specialChoiceItemRequirementCheck(String dataID, int dataType, String methodName, String methodClass) {
        boolean valid = false;

        MainActivity mainActivity = (MainActivity)getActivity();

        ClassOutline classData = mainActivity.getDataControl().tempData.getHashMapClasses().get(dataID);
        int classLevel = classData.getClassLevelAtCharacterLevel(dataType) - 1;
        // A result of -1 means the class has no levels at this character level, so no check runs
        // and the result is false.
        if(classLevel > -1) {

            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(dataID);

            InterfaceClassSpecials interfaceClassSpecials = mainActivity.getSpecialManager().getSpecialMethodClass(methodClass);

            if (interfaceClassSpecials != null){
                // The special handler is told which class it is checking before the method is
                // called.
                interfaceClassSpecials.setClassName(dataID);

                try {
                    // getMethod only finds public methods with exactly these parameter types, and
                    // the return value is cast to Boolean.
                    valid = (Boolean) interfaceClassSpecials.getClass().getMethod(methodName, MainActivity.class, int.class).invoke(interfaceClassSpecials, mainActivity, classLevel);

                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "No requirement method found", Toast.LENGTH_LONG).show();
                } catch (InvocationTargetException e) {
                    Toast.makeText(getActivity(), "Invocation exception", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    Toast.makeText(getActivity(), "Illegal access", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            } else { //Call the requirement method in the class outline
                // In this fallback, reflection failures are only logged, without a toast, and the
                // result stays false.
                try {

                    valid = (Boolean) classOutline.getClass().getMethod(methodName, MainActivity.class, int.class).invoke(classOutline, mainActivity, classLevel);

                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }



        }

        return valid;
    }


}
