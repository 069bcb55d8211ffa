/*
 * Shows a dialog where the user picks one item for a class special choice at one character level,
 * and records the pick or clears it. onCreateView reads the level position, class name, choice
 * name and current pick from the fragment arguments. It then wires the buttons and the rulebook
 * spinner and builds the list once through openSpecialMenu. openSpecialMenu runs again whenever
 * the show/hide toggle or the rulebook filter changes. Each rebuild gathers candidate items from a
 * class, filters them by source rulebook, and sorts them into eligible and invalid lists using a
 * reflective requirement check, a minimum class level, required specials and a repeat limit.
 * Select activates an eligible item at once and asks for confirmation on any other, while Clear
 * removes the existing choice and rechecks what may have depended on it.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.app.Dialog;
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
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classSpecials.InterfaceClassSpecials;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.prestige.Evangelist;
import com.belsatro.pathbuilder.classes.prestige.ForestWarden;
import com.belsatro.pathbuilder.classes.prestige.MortalUsher;
import com.belsatro.pathbuilder.classes.prestige.WinterWitch;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataholders.SpecialLevelStacker;
import com.belsatro.pathbuilder.views.dialogs.customViews.ListViewAdapterSpecials;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DialogSpecialsExpandable extends DialogFragment
{
    /**
     * Rebuilt on every openSpecialMenu call; the item click handler uses it to expand a row's
     * detail when showAll is off.
     */
    private ListViewAdapterSpecials listViewAdapterSpecials;
    private ListView listViewSpecials;
    /**
     * Character level position from the arguments; it is passed to every class level lookup and to
     * the special, feat and button managers.
     */
    private int levelArrayPos;
    private Spinner spinnerRulebooks;
    private TextView textViewChosen;
    /**
     * Item most recently clicked in the list, or the NOSPECIALS text when nothing qualifies; the
     * info, select and activate paths all act on this value.
     */
    private String currentSpecial;
    /**
     * listEligibleSpecials is replaced by a new list on each rebuild and stays null until the
     * first one. listAllSpecials is one list that is cleared and refilled, holding eligible items
     * first and invalid ones after; row indexes from the click handler index into it.
     */
    private List<String> listEligibleSpecials, listAllSpecials = new ArrayList();
    private View rootView;
    private LinearLayout buttonSelect;
    /**
     * Pick in place when the dialog opened, fixed for the dialog's life. Clear only acts when it
     * is non-null, and the rebuild can list it as eligible even when it fails the requirement,
     * level or repeat checks.
     */
    private String originalSpecial;
    private String specialChoiceName;
    private String className;
    private LinearLayout buttonInfo;
    /**
     * Maps each item name to its information for the latest rebuild; the info button and the
     * adapter look items up here.
     */
    private HashMap<String, ClassSpecialChoiceInformation> hashMap;
    /**
     * showAll is flipped by the show/hide button and passed to the adapter. started makes the
     * scroll-and-click on currentSpecial run once until the toggle resets it. rulebookStarted
     * swallows the spinner's first selection callback.
     */
    private boolean showAll, started, rulebookStarted;
    private MainActivity mainActivity;
    /**
     * Placeholder shown as the only row when no item passes the filters; it is never activated and
     * never opens the info browser.
     */
    private String NOSPECIALS = "No specials available.";


    /**
     * The argument bundle must hold levelArrayPos, className, specialChoiceName and
     * currentSpecial; the list is built last, once every control it touches has been found.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Stored in the field here because openSpecialMenu, activateSpecial and onDestroy all read
        // it later.
        mainActivity = (MainActivity) getActivity();
        rootView = inflater.inflate(R.layout.dialog_fragment_specials_expandable, container, false);

        levelArrayPos = getArguments().getInt("levelArrayPos");
        className = getArguments().getString("className");
        specialChoiceName = getArguments().getString("specialChoiceName");
        // Both start from the same argument: currentSpecial then follows list clicks, while
        // originalSpecial keeps the opening value.
        currentSpecial = originalSpecial = getArguments().getString("currentSpecial");

        listViewSpecials = rootView.findViewById(R.id.listview_feats);

        textViewChosen = rootView.findViewById(R.id.button_select_feat_chosen);

        LinearLayout buttonShowHide = rootView.findViewById(R.id.button_show_hide);
        buttonShowHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView buttonTextView = (TextView) rootView.findViewById(R.id.button_show_hide_textview);
                // The "+" and "-" labels track showAll, which the new adapter receives when the
                // list is rebuilt.
                if(showAll)
                {
                    showAll = false;
                    buttonTextView.setText("+");
                }
                else
                {
                    showAll = true;
                    buttonTextView.setText("-");
                }
                // Clearing started lets the rebuilt list scroll to and re-click currentSpecial,
                // which restores the chosen text and the select button colour in the new adapter.
                started = false;
                openSpecialMenu();
            }
        });

        buttonSelect = rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                selectSpecial();
            }
        });

        TextView buttonSelectText = buttonSelect.findViewById(R.id.button_select_text_view);
        // The select label starts red; it changes to the standard colour only when a click lands
        // on an eligible item.
        buttonSelectText.setTextColor(getResources().getColor(R.color.red_text));

        LinearLayout buttonCancel = rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Local variable holding the same activity as the field, used for the spinner setup below.
        MainActivity mainActivity = (MainActivity) getActivity();
        spinnerRulebooks = rootView.findViewById(R.id.spinner_rulebooks);
        List<String> spinnerArray = new ArrayList<>();
        // Only abbreviations whose mapped rulebook is switched on in getHashMapRulebooks are
        // offered in the dropdown.
        for(String  dropdownAbrv: mainActivity.getDataControl().getHashMapDropDownRulebookAbbrieviation().keySet())
        {
            String rB = mainActivity.getDataControl().getHashMapDropDownRulebookAbbrieviation().get(dropdownAbrv);
            if(mainActivity.getDataControl().getHashMapRulebooks().get(rB))
            {
                spinnerArray.add(dropdownAbrv);
            }
        }
        // Sorting first and then inserting "All" at index 0 means position 0 always stands for no
        // book filter in openSpecialMenu.
        Collections.sort(spinnerArray);
        spinnerArray.add(0, "All");

        ArrayAdapter adapter = new ArrayAdapter <>(mainActivity, R.layout.spinner_item_black, spinnerArray);
        spinnerRulebooks.setAdapter(adapter);

        spinnerRulebooks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                // A Spinner reports its initial selection once after the adapter is set; that
                // first call is skipped because the list has already been built at the end of
                // onCreateView.
                if(rulebookStarted)
                {
                    openSpecialMenu();
                }
                else
                {
                    rulebookStarted = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });

        buttonInfo = rootView.findViewById(R.id.button_info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lookup uses hashMap from the latest rebuild, so currentSpecial must be one
                // of its keys; the placeholder and null are skipped.
                if(currentSpecial != null && !currentSpecial.equals(NOSPECIALS))
                {
                    ClassSpecialChoiceInformation csci = hashMap.get(currentSpecial);
                    MainActivity mainActivity = (MainActivity) getActivity();
                    ActionBrowser actionBrowser = new ActionBrowser(mainActivity, mainActivity.getDataControl());
                    actionBrowser.openBrowser(csci.getRef());
                }
            }
        });

        LinearLayout buttonClear = rootView.findViewById(R.id.button_clear);
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Clear does nothing when no pick existed when the dialog opened.
                if(originalSpecial != null)
                {

                    MainActivity mainActivity = (MainActivity) getActivity();
                    // The choice is deactivated first; the button text then falls back to the
                    // override name mapped for this choice, or to null when there is none.
                    mainActivity.getSpecialManager().deactivateSpecialChoice(specialChoiceName, className, levelArrayPos, true);

                    String overrideButtonText = null;
                    if(mainActivity.getSpecialManager().getHashMapOverrideButtonNames().containsKey(specialChoiceName))
                    {
                        overrideButtonText = mainActivity.getSpecialManager().getHashMapOverrideButtonNames().get(specialChoiceName);
                    }

                    mainActivity.viewControl.getSpecialsFragment().specialFragmentButtons.setButtonText(levelArrayPos, specialChoiceName, overrideButtonText);
                    // Once the choice is removed, later feats, the classes and the other chosen
                    // specials are rechecked for eligibility before the dialog closes.
                    mainActivity.getFeatsManager().checkIfLaterFeatsAreStillEligible(className, levelArrayPos);
                    mainActivity.getClassManager().checkIfClassesAreStillEligible();
                    mainActivity.getSpecialManager().checkIfChosenSpecialsAreStillEligible(levelArrayPos);

                    dismiss();
                }
            }
        });

        // First build of the list; since started is false, it also scrolls to and clicks the item
        // passed in as currentSpecial.
        openSpecialMenu();
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        // Resets the specials fragment's button-clicked flag when the fragment exists; the check
        // skips it when the fragment is absent.
        if(mainActivity.viewControl.getSpecialsFragment() != null)
        {
            mainActivity.viewControl.getSpecialsFragment().setButtonClicked(false);
        }

        super.onDestroy();
    }

    /**
     * Rebuilds the candidate list from scratch. Items come from the class mapped to this choice
     * name when one is mapped, and from className otherwise, at that class's level minus one. Each
     * item is then filtered by book and tested, and the adapter and click handler are replaced.
     */
    public void openSpecialMenu()
    {
        listEligibleSpecials = new ArrayList<String>();
        List<String> listInvalidSpecials = new ArrayList<String>();
        String relevantClassForSpecials = null;

        mainActivity.getSpecialManager();
        hashMap = new HashMap<String, ClassSpecialChoiceInformation> ();

        // A choice name found in getHashMapRelevantClassForSpecials draws its items, and later its
        // requirement and level checks, from the mapped class instead of className; if that class
        // is not in the character's classes, the map stays empty.
        if(mainActivity.getSpecialManager().getHashMapRelevantClassForSpecials().containsKey(this.specialChoiceName))
        {
            relevantClassForSpecials = mainActivity.getSpecialManager().getHashMapRelevantClassForSpecials().get(this.specialChoiceName);
            ClassOutline classRelevant = mainActivity.getDataControl().tempData.getHashMapClasses().get(relevantClassForSpecials);
            if(classRelevant != null)
            {
                int classLevelRelevant = classRelevant.getClassLevelAtCharacterLevel(levelArrayPos) - 1;
                classRelevant.getHashMapSpecialChoiceItems(mainActivity, specialChoiceName, classLevelRelevant);
                hashMap.putAll(classRelevant.getHashMapSpecialChoiceItems(mainActivity, specialChoiceName, classLevelRelevant));
            }
        }
        else
        {
            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            int classLevel = classOutline.getClassLevelAtCharacterLevel(levelArrayPos) - 1;
            classOutline.getHashMapSpecialChoiceItems(mainActivity, specialChoiceName, classLevel);
            hashMap.putAll(classOutline.getHashMapSpecialChoiceItems(mainActivity, specialChoiceName, classLevel));
        }

        // Each item passes a chain of filters. Null entries, unknown books, books other than the
        // selected one and switched-off books are dropped outright; what remains is tested and
        // sent to the eligible or invalid list.
        for(String csciString: hashMap.keySet())
        {
            ClassSpecialChoiceInformation csci = hashMap.get(csciString);
            if(csci == null)
            {
                continue;
            }

            // An item with no source is treated as a "CRB" item, and the default is written back
            // onto the shared information object.
            if(csci.getSource() == null)
            {
                csci.setSource("CRB");
            }

            if(!mainActivity.getDataControl().getHashMapRulebooks().containsKey(csci.getSource()))
            {
                continue;
            }

            boolean correctBook = false;
            // With "All" at position 0 no book match is needed; any other position keeps only
            // items whose source equals the rulebook mapped from the selected abbreviation.
            if(spinnerRulebooks.getSelectedItemPosition() != 0)
            {
                String rulebookSelected = mainActivity.getDataControl().getHashMapDropDownRulebookAbbrieviation().get(spinnerRulebooks.getSelectedItem().toString());
                if(csci.getSource().equals(rulebookSelected))
                {
                    correctBook = true;
                }
            }

            if(spinnerRulebooks.getSelectedItemPosition() != 0 && !correctBook)
            {
                continue;
            }

            // Switched-off books are dropped even under "All".
            boolean usingSelectedBook = mainActivity.getDataControl().getHashMapRulebooks().get(csci.getSource());
            if(!usingSelectedBook)
            {
                continue;
            }

            // Choice names in getListNoReqSpecials bypass every remaining check and are always
            // listed as eligible.
            if(mainActivity.getDataControl().tempData.getListNoReqSpecials().contains(specialChoiceName))
            {
                listEligibleSpecials.add(csciString);
                continue;
            }

            // valid stays true when an item has no requirement method; otherwise the method is run
            // against the relevant class when one is mapped, else against className.
            boolean valid = true;
            if(csci.getRequirementMethod() != null)
            {
                String classToUse = className;
                if(relevantClassForSpecials != null)
                {
                    classToUse = relevantClassForSpecials;
                }
               valid =  specialChoiceItemRequirementCheck(classToUse, levelArrayPos , csci.getRequirementMethod(), csci.getItemGroup());
            }

            String classToUse = className;
            if(relevantClassForSpecials != null)
            {
                classToUse = relevantClassForSpecials;
            }

            // The level compared with the item's minimum may include levels stacked from other
            // classes by getCheckClassLevelAP.
            int classLevel = getCheckClassLevelAP(classToUse, csci.getItemGroup());
            int minLevel = csci.getMinClassLevel();

            // These four branches test className rather than classToUse. When that prestige class
            // has levels at this position and its aligned class (Witch for Winter Witch) is
            // present, classLevel is replaced by the aligned class's level minus one, and any
            // stacked value is dropped.
            if(className.equals("Evangelist"))
            {
                HashMap<String, ClassOutline> levelHash = mainActivity.getDataControl().tempData.getHashMapClasses();
                if(levelHash.containsKey("Evangelist"))
                {
                    Evangelist evangelist = (Evangelist) levelHash.get("Evangelist");
                    if(evangelist.getClassLevelAtCharacterLevel(levelArrayPos) >0)
                    {
                        if(levelHash.containsKey(evangelist.alignedClass))
                        {
                            ClassOutline co = levelHash.get(evangelist.alignedClass);
                            classLevel = co.getClassLevelAtCharacterLevel(levelArrayPos) - 1;
                        }
                    }
                }
            }
            else if(className.equals("Forest Warden"))
            {
                HashMap<String, ClassOutline> levelHash = mainActivity.getDataControl().tempData.getHashMapClasses();
                if(levelHash.containsKey("Forest Warden"))
                {
                    ForestWarden forestWarden = (ForestWarden) levelHash.get("Forest Warden");
                    if(forestWarden.getClassLevelAtCharacterLevel(levelArrayPos) >0)
                    {
                        if(levelHash.containsKey(forestWarden.alignedClass))
                        {
                            ClassOutline co = levelHash.get(forestWarden.alignedClass);
                            classLevel = co.getClassLevelAtCharacterLevel(levelArrayPos) - 1;
                        }
                    }
                }
            }
            else if(className.equals("Mortal Usher"))
            {
                HashMap<String, ClassOutline> levelHash = mainActivity.getDataControl().tempData.getHashMapClasses();
                if(levelHash.containsKey("Mortal Usher"))
                {
                    MortalUsher mortalUsher = (MortalUsher) levelHash.get("Mortal Usher");
                    if(mortalUsher.getClassLevelAtCharacterLevel(levelArrayPos) >0)
                    {
                        if(levelHash.containsKey(mortalUsher.alignedClass))
                        {
                            ClassOutline co = levelHash.get(mortalUsher.alignedClass);
                            classLevel = co.getClassLevelAtCharacterLevel(levelArrayPos) - 1;
                        }
                    }
                }
            }
            else if(className.equals("Winter Witch"))
            {
                HashMap<String, ClassOutline> levelHash = mainActivity.getDataControl().tempData.getHashMapClasses();
                if(levelHash.containsKey("Winter Witch"))
                {
                    WinterWitch winterWitch = (WinterWitch) levelHash.get("Winter Witch");
                    if(winterWitch.getClassLevelAtCharacterLevel(levelArrayPos) >0)
                    {
                        if(levelHash.containsKey("Witch"))
                        {
                            ClassOutline co = levelHash.get("Witch");
                            // As in the branches above, the Witch level is made zero-based.
                            classLevel = co.getClassLevelAtCharacterLevel(levelArrayPos) - 1;
                        }
                    }
                }
            }

            // The level test can only turn valid off. For example, a computed level of 2 against a
            // minimum of 3 marks the item invalid.
            if(classLevel < minLevel && valid)
            {
                valid = false;
            }

            SpecialsReport report = new SpecialsReport(mainActivity.getDataControl());
            // Only checked when the other requirements are met
            boolean hasRequiredSpecials = true;
            // Required specials are checked only for items that already pass; for an invalid item
            // hasRequiredSpecials stays true.
            if(valid)
            {
                for(String specialName : csci.getRequiredSpecials())
                {
                    if(!report.hasSpecialByLevel(specialName, levelArrayPos))
                    {
                        hasRequiredSpecials = false;
                        break;
                    }
                }
            }

            boolean specialAllowedAgain = false;

            // An item is freely allowed only when it passes the requirement and level tests, holds
            // its required specials and has not been taken too many times.
            if(valid && hasRequiredSpecials && mainActivity.dataControl.tempData.specialHasNotBeenSelectedTooManyTimes(csci))
            {
                specialAllowedAgain = true;
            }

             // A disallowed item is still listed as eligible when it is the pick the dialog opened
             // with and hasRequiredSpecials is true. Example: if originalSpecial fails only its
             // level test, hasRequiredSpecials stays true and it is listed as eligible. If it
             // passes that test but lacks a required special, it goes to the invalid list.
             if(!specialAllowedAgain)
            {
               if(csciString.equals(originalSpecial) && hasRequiredSpecials)
               {
                  listEligibleSpecials.add(csciString);
               }
               else
               {
                   listInvalidSpecials.add(csciString);
               }
            }
            else
            {
                listEligibleSpecials.add(csciString);
            }
        }

        // The two lists are sorted separately so every eligible item appears above every invalid
        // one in listAllSpecials.
        Collections.sort(listEligibleSpecials);
        Collections.sort(listInvalidSpecials);

        listAllSpecials.clear();
        listAllSpecials.addAll(listEligibleSpecials);
        listAllSpecials.addAll(listInvalidSpecials);

        // When nothing survives the filters, the placeholder becomes the only row and the current
        // pick, so the scroll step below clicks it and hides the chosen text.
        if(listAllSpecials.size() == 0)
        {
            listAllSpecials.add(NOSPECIALS);
            currentSpecial = NOSPECIALS;
        }

        // The adapter gets the shared listAllSpecials, so its row positions match the indexes the
        // click handler reads back from that list.
        listViewAdapterSpecials = new ListViewAdapterSpecials(mainActivity, listAllSpecials, listEligibleSpecials, originalSpecial, NOSPECIALS, showAll, hashMap);
        listViewSpecials.setAdapter(listViewAdapterSpecials);
        listViewSpecials.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(i > -1)
                {
                    if(!showAll)
                    {
                        listViewAdapterSpecials.showDetail(view);
                    }

                    currentSpecial = listAllSpecials.get(i);
                    textViewChosen.setText(currentSpecial);
                    TextView buttonSelectText = rootView.findViewById(R.id.button_select_text_view);

                    // The select label goes red for invalid items and for the placeholder, and
                    // back to the standard colour for any eligible item.
                    boolean green = true;
                    if(listInvalidSpecials.contains(currentSpecial))
                    {
                        green = false;
                        textViewChosen.setTextColor(getResources().getColor(R.color.red_text));
                    }
                    else
                    {
                        textViewChosen.setTextColor(getResources().getColor(R.color.standard_text));
                    }

                    // For the placeholder, the chosen text is hidden, not cleared.
                    if(currentSpecial.equals(NOSPECIALS))
                    {
                        textViewChosen.setVisibility(View.INVISIBLE);
                        green = false;
                    }
                    else
                    {
                        textViewChosen.setVisibility(View.VISIBLE);
                    }

                    if(green)
                    {
                        buttonSelectText.setTextColor(getResources().getColor(R.color.standard_text));
                    }
                    else
                    {
                        buttonSelectText.setTextColor(getResources().getColor(R.color.red_text));
                    }
                }
            }
        });

        // Scroll to correct spot
        if(currentSpecial != null && listAllSpecials.contains(currentSpecial))
        {
            // Runs only while started is false, so a rebuild from the rulebook spinner keeps the
            // list position and does not fire another click.
            if(!started)
            {
                int pos = listAllSpecials.indexOf(currentSpecial);

                listViewSpecials.setSelection(pos);
                listViewSpecials.setItemChecked(pos, true);
                // The handler runs with a newly created row view, so the chosen text and the
                // select colour match currentSpecial without the user tapping.
                listViewSpecials.performItemClick(
                        listViewSpecials.getAdapter().getView(pos, null, null),
                        pos,
                        listViewSpecials.getAdapter().getItemId(pos));
                started = true;
            }
        }
    }

    /**
     * Returns the class level at this position plus any stacked levels, minus one, and returns 0
     * when the class is missing. Example: a Witch with 3 levels and a Stargazer with 2 gives 5 for
     * "Witch Hexes", so it returns 4.
     */
    private int getCheckClassLevelAP(String classToUse, String itemGroup)
    {
        ClassOutline co = mainActivity.getDataControl().tempData.getHashMapClasses().get(classToUse);
        if(co == null)
        {
            return 0;
        }

        int classLevel = co.getClassLevelAtCharacterLevel(levelArrayPos);
        if(itemGroup != null)
        {

            // For "Witch Hexes", Witch and Stargazer levels add to each other in both directions.
            if(itemGroup.equals("Witch Hexes"))
            {
                if(classToUse.equals("Stargazer"))
                {
                    if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Witch"))
                    {
                        ClassOutline co2 = mainActivity.getDataControl().tempData.getHashMapClasses().get("Witch");
                        classLevel += co2.getClassLevelAtCharacterLevel(levelArrayPos);
                    }
                }

                if(classToUse.equals("Witch"))
                {
                    if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Stargazer"))
                    {
                        ClassOutline co2 = mainActivity.getDataControl().tempData.getHashMapClasses().get("Stargazer");
                        classLevel += co2.getClassLevelAtCharacterLevel(levelArrayPos);
                    }
                }
            }


            // Each stacker whose item group matches this one is applied. When classToUse is the
            // class being stacked with, the other class's levels L2 are added if L2 - 1 exceeds
            // classLevelAPToStackFrom. For example, with a threshold of 2, 4 levels add (3 > 2)
            // but 3 levels do not.
            for(SpecialLevelStacker specialLevelStacker: mainActivity.getDataControl().tempData.getHashMapSpecialLevelStackers().values())
            {
                if(specialLevelStacker.itemGroupToStack.equals(itemGroup))
                {
                    if(classToUse.equals(specialLevelStacker.classNameToStackWith))
                    {

                        if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey(specialLevelStacker.className))
                        {
                            ClassOutline co2 = mainActivity.getDataControl().tempData.getHashMapClasses().get(specialLevelStacker.className);
                            int classLevel2 = co2.getClassLevelAtCharacterLevel(levelArrayPos);
                            if((classLevel2-1) > specialLevelStacker.classLevelAPToStackFrom)
                            {
                                classLevel += classLevel2;
                            }
                        }
                    }
                    else if(classToUse.equals(specialLevelStacker.className))
                    {
                        if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey(specialLevelStacker.classNameToStackWith))
                        {
                            if(classLevel >= specialLevelStacker.classLevelAPToStackFrom)
                            {
                                ClassOutline co2 = mainActivity.getDataControl().tempData.getHashMapClasses().get(specialLevelStacker.classNameToStackWith);
                                classLevel += co2.getClassLevelAtCharacterLevel(levelArrayPos);
                            }
                        }
                    }
                }
            }
        }


      // Subtracting one matches the zero-based class levels used elsewhere in this dialog.
      return classLevel-1;
    }

    /**
     * Confirmation for items outside the eligible list: Yes runs activateSpecial and then closes
     * this small dialog, while Cancel only closes it.
     */
    private void openOverrideDialogCheck()
    {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ok);
        TextView dialogInfo = dialog.findViewById(R.id.dialog_info);
        dialogInfo.setText("Prerequisites not met or special taken/awarded too many times.  Select anyway?");

        LinearLayout cancelButton = dialog.findViewById(R.id.dialog_cancel);
        LinearLayout okButton = dialog.findViewById(R.id.dialog_ok);
        TextView okText = okButton.findViewById(R.id.dialog_ok_text_view);
        okText.setText("Yes");

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activateSpecial();
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Eligible items are activated at once and all others need confirmation. The placeholder is
     * never in the eligible list, so it reaches the confirmation, where activateSpecial ignores
     * it.
     */
    private void selectSpecial()
    {
        if(currentSpecial != null)
        {
            if(listEligibleSpecials.contains(currentSpecial))
            {
                activateSpecial();
            }
            else
            {
                openOverrideDialogCheck();
            }
        }
    }

    /**
     * Records the pick for this class, choice and level, resets the button text without an
     * override, and saves when auto-save is on. A null file name makes the save treat the
     * character as a new file. The placeholder does nothing and leaves the dialog open.
     */
    private void activateSpecial()
    {
        if(!currentSpecial.equals(NOSPECIALS))
        {
            mainActivity.getSpecialManager().addSpecialChoiceItem(className, specialChoiceName, currentSpecial, levelArrayPos);
            mainActivity.viewControl.getSpecialsFragment().specialFragmentButtons.setButtonText(levelArrayPos, specialChoiceName, null);

            if(mainActivity.getDataControl().isAutoSave())
            {
                mainActivity.getDataControl().getFileLoader().saveCharacter(mainActivity, mainActivity.getCharacterManager().getFileName() == null, false);
            }
            dismiss();
        }
    }

    /**
     * Looks up, through getMethod, a public method named requirementMethod taking (MainActivity,
     * int), invokes it with the class level minus one, and casts the result to boolean. The method
     * comes from the item group's special handler, with its class name set first, when one exists,
     * and from the class itself otherwise. With zero levels in the class the level is -1, so no
     * method runs and the result is false. A lookup or invocation failure also leaves false, and
     * only the handler branch shows a toast.
     */
    private boolean specialChoiceItemRequirementCheck(String classNameToUse, int levelArrayPos, String requirementMethod, String itemGroup)
    {
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(classNameToUse);
        int classLevel =  classOutline.getClassLevelAtCharacterLevel(levelArrayPos) -1;

        Method method = null;
        boolean valid = false;
        if(classLevel > -1)
        {
            ClassOutline classOutlineRequirements = mainActivity.getDataControl().tempData.getHashMapClasses().get(classNameToUse);
            InterfaceClassSpecials specialMenu = mainActivity.getSpecialManager().getSpecialMethodClass(itemGroup);
            if(specialMenu != null)
            {
                specialMenu.setClassName(classNameToUse);
                try
                {
                    method = specialMenu.getClass().getMethod(requirementMethod, MainActivity.class, int.class);
                    valid  = (boolean)method.invoke(specialMenu, mainActivity, classLevel);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "No special requirement method found for item in "+itemGroup, Toast.LENGTH_LONG).show();
                } catch (InvocationTargetException e) {
                    Toast.makeText(getActivity(), "Invocation exception", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    Toast.makeText(getActivity(), "Illegal access", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
            else
            {
                try
                {
                    method = classOutlineRequirements.getClass().getMethod(requirementMethod, MainActivity.class, int.class);
                    valid  = (boolean)method.invoke(classOutlineRequirements, mainActivity, classLevel);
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
