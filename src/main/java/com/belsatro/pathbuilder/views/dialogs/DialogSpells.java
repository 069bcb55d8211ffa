/*
 * Shows and edits a character's spell choices for one caster class at one character level, inside
 * a dialog fragment. onCreateView reads the level index, caster class and caster level from the
 * arguments, builds the castable-per-day summary and the spell-level buttons, wires a
 * known/prepared toggle, then draws the rows for the current spell level. The fields spellLevel
 * and spellsKnown decide what showSpellsKnown and showSpellsPrepared draw, and every level button,
 * toggle and row handler changes those fields and redraws. Picking, clearing, adding custom slots
 * and copying are all handed to the activity's spell manager, and picks come back through a
 * SpellChoiceReturn callback given to it before a picker dialog opens.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.characterReports.spells.CastableSpellsPerDayReport;
import com.belsatro.pathbuilder.characterReports.spells.SpellReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataholders.SpellChoiceReturn;
import com.belsatro.pathbuilder.data.dataholders.SpellKnown;
import com.belsatro.pathbuilder.data.dataholders.SpellSlot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Must be created with arguments holding levelArrayPos, baseCaster and casterLevel; onCreateView
 * reads them without checks, and baseCaster must also be a key in the class maps looked up
 * throughout.
 */
public class DialogSpells extends DialogFragment{

    /**
     * Set in onCreateView by casting the hosting activity, so the dialog must be shown from
     * MainActivity; every spell-manager and data lookup goes through it.
     */
    private MainActivity mainActivity;

    /**
     * Assigned first in onCreateView because setSpellsPerDay, setSpellButtons and
     * setButtonHighight resolve generated resource ids through its resources.
     */
    private View rootView;

    /**
     * Container for the regular slot rows; cleared and refilled on every redraw.
     */
    private LinearLayout layoutParent;
    /**
     * Container for custom slot rows, kept apart so their header and remove link can be shown only
     * when at least one such row exists.
     */
    private LinearLayout layoutParentBonus;
    /**
     * The header and remove link are hidden at the start of every redraw and made visible again by
     * the row builders when a bonus row is added.
     */
    private TextView textViewCustomHeader;
    private TextView textViewRemoveCustom;

    /**
     * Row of spell-level buttons inflated by setSpellButtons; setButtonHighight looks up
     * button_spell_N inside it, so it must be set before any highlight.
     */
    private TableRow tableLayoutSpells;

    /**
     * Spell level currently shown, 0 for cantrips. The show methods and the choice callbacks read
     * it when they run, so a pick is stored at whatever level is selected at that moment.
     */
    private int spellLevel = 1; //0 is cantrip
    /**
     * Highest spell level whose per-day entry is not negative, recorded by setSpellButtons.
     */
    private int maxLevelSpell;

    private String baseCaster;

    /**
     * Zero-based index of the character level being edited; the header adds one, so 0 shows as
     * Level 1, and 0 also hides the copy button.
     */
    private int levelArrayPos;

    /**
     * One-based caster level used as a row into the class tables as casterLevel - 1; a value
     * outside 1 to the class maximum leaves the level buttons unwired and the known view empty.
     */
    private int casterLevel;
    /**
     * True while the known view is shown, false for prepared; toggles, level buttons, add-slot and
     * copy use it to choose which view to refresh.
     */
    private boolean spellsKnown = true;

    /**
     * Text of the last highlighted level button, kept so the next highlight can restore its
     * colours; null until the first highlight.
     */
    private TextView textViewCurrentHighlight;

    /**
     * Label of unfilled rows and also the value the row handlers compare against to choose between
     * opening a picker and showing spell info.
     */
    private String EMPTY_SLOT = "Select spell";


    /**
     * Order matters: rootView and the arguments are read before anything else, setSpellButtons
     * runs before the first show call so spellLevel and the highlight are set, and the
     * known/prepared decision at the end runs last so the first draw reflects the class rather
     * than the toggle's default.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the dialog's title bar; the inflated layout carries its own header instead.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_fragment_spells, container, false);
        mainActivity = (MainActivity) getActivity();

        // baseCaster must be present, since equals is called on it directly below.
        levelArrayPos = getArguments().getInt("levelArrayPos");
        baseCaster = getArguments().getString("baseCaster");
        casterLevel = getArguments().getInt("casterLevel");

        Log.w(Constants.TAG, "IN SPELL DIALOG LAP " + levelArrayPos);
        Log.w(Constants.TAG, "IN SPELL DIALOG BASE CASTER " + baseCaster);
        Log.w(Constants.TAG, "IN SPELL DIALOG CL " + casterLevel);


        // Occultist only gets an extra warning text; nothing else in this method differs for it.
        if(baseCaster.equals("Occultist")){
            TextView textViewWarning = (TextView) rootView.findViewById(R.id.text_view_occultist_warning);
            textViewWarning.setVisibility(View.VISIBLE);
        }

        TextView textViewHeader = (TextView) rootView.findViewById(R.id.top_header);
        // levelArrayPos is zero-based, so position 4 for a Wizard reads "Level 5 Wizard Spells".
        textViewHeader.setText("Level " + Integer.toString(levelArrayPos + 1) + " " + baseCaster + " Spells");

        layoutParent = (LinearLayout) rootView.findViewById(R.id.layout_parent);
        layoutParentBonus = (LinearLayout) rootView.findViewById(R.id.layout_parent_bonus);
        textViewCustomHeader = (TextView) rootView.findViewById(R.id.text_view_custom_header);
        textViewRemoveCustom = (TextView) rootView.findViewById(R.id.text_view_remove_custom_buttons);

        // Fills the per-day summary once; it is not redrawn when slots or choices change inside
        // this dialog.
        setSpellsPerDay();



        //COPY SPELLS
        LinearLayout layoutCopySpells = (LinearLayout) rootView.findViewById(R.id.button_copy_spells);
        // The first level has nothing to copy from, so the copy button is hidden there.
        if(levelArrayPos != 0) {
            TextView textViewCopySpells = (TextView) rootView.findViewById(R.id.text_view_copy_spells);
            textViewCopySpells.setText("Copy from previous level");
            layoutCopySpells.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCopyWarning();
                }
            });
        } else {
            layoutCopySpells.setVisibility(View.GONE);
        }

        final LinearLayout buttonAddSpellSlot = (LinearLayout) rootView.findViewById(R.id.button_add_slot);
        // Looked up once and captured by the toggle listeners; it must exist for baseCaster
        // because its methods are called directly.
        final ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(baseCaster);

        // Builds the level buttons and sets the starting spellLevel, which the first draw at the
        // end of this method relies on.
        setSpellButtons();

        LinearLayout buttonDone = (LinearLayout) rootView.findViewById(R.id.button_done);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves before dismissing so choices made here reach the file when autosave is on.
                autoSave();
                DialogSpells.this.dismiss();
            }
        });

        // Spontaneous casters and classes that know all spells get a note instead of the toggle,
        // except Arcanist, which keeps the toggle and both views.
        if((classOutline.isSpontaneousCaster() || classOutline.knowsAllSpells()) && !baseCaster.equals("Arcanist")){
            RadioGroup radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group_spells);
            radioGroup.setVisibility(View.GONE);
            TextView textViewSpontaneous = (TextView) rootView.findViewById(R.id.textview_spontanteous);
            textViewSpontaneous.setVisibility(View.VISIBLE);
        } else {
            final RadioButton radioButtonKnown = (RadioButton) rootView.findViewById(R.id.switch_known);
            final RadioButton radioButtonPrepared = (RadioButton) rootView.findViewById(R.id.switch_prepared);
            // Each radio button restyles both buttons on every click but only redraws when the
            // mode actually changes, so repeated taps on the active one just repaint.
            radioButtonKnown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radioButtonKnown.setTextColor(getResources().getColor(R.color.white_text));
                    radioButtonKnown.setBackgroundColor(getResources().getColor(R.color.set_mid_blue));
                    radioButtonPrepared.setTextColor(getResources().getColor(R.color.very_pale_grey));
                    radioButtonPrepared.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    if(!spellsKnown){
                        spellsKnown = true;
                        // In known mode the add-slot button is hidden when the class has no known
                        // table or is Arcanist, matching the rule applied at startup.
                        if(classOutline.getSpellsKnown() == null || baseCaster.equals("Arcanist")){
                            buttonAddSpellSlot.setVisibility(View.GONE);
                        }
                        showSpellsKnown();
                    }
                }
            });
            radioButtonPrepared.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radioButtonPrepared.setTextColor(getResources().getColor(R.color.white_text));
                    radioButtonPrepared.setBackgroundColor(getResources().getColor(R.color.set_mid_blue));
                    radioButtonKnown.setTextColor(getResources().getColor(R.color.very_pale_grey));
                    radioButtonKnown.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    if(spellsKnown){
                        // On entering prepared mode the add-slot button is shown only for classes
                        // without a known table.
                        if(classOutline.getSpellsKnown() == null){
                            buttonAddSpellSlot.setVisibility(View.VISIBLE);
                        }
                        spellsKnown = false;
                        showSpellsPrepared();
                    }
                }
            });
        }


        // spellsKnown still holds its initial true here, so this applies the known-mode hiding
        // rule before the first draw.
        if((classOutline.getSpellsKnown() == null || baseCaster.equals("Arcanist")) && spellsKnown){
            buttonAddSpellSlot.setVisibility(View.GONE);

        }
        // Adds one custom slot to whichever view is active, at the selected spell level.
        buttonAddSpellSlot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBonusSlot();
            }
        });

        // Classes that know all spells open in prepared mode with the add-slot button shown and
        // the spontaneous note hidden; all others open in known mode.
        if(!classOutline.knowsAllSpells()){
            spellsKnown = true;
            showSpellsKnown();
        } else {
            spellsKnown = false;
            buttonAddSpellSlot.setVisibility(View.VISIBLE);
            showSpellsPrepared();
            TextView textViewSpontaneous = (TextView) rootView.findViewById(R.id.textview_spontanteous);
            textViewSpontaneous.setVisibility(View.GONE);
        }


        return rootView;
    }

    /**
     * Inflates the row of level buttons 0 to 9, wires each level in the class table to set
     * spellLevel, move the highlight and redraw the active view, and hides levels the table does
     * not reach. When casterLevel is in range it also picks the starting level: 0 if the class has
     * cantrips, else 1.
     */
    public void setSpellButtons(){
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(baseCaster);
        // Inflated without a parent and attached at the end, after every button in it is
        // configured.
        TableRow tableRow = (TableRow) getActivity().getLayoutInflater().inflate(R.layout.tablerow_spells, null);
        tableLayoutSpells = tableRow;
        LinearLayout layoutButtonCantrips = (LinearLayout) tableLayoutSpells.findViewById(R.id.button_spell_0);
        // Without cantrips the level 0 button is removed and never clickable.
        if(classOutline.hasCantrips()) {
            layoutButtonCantrips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spellLevel = 0;
                    setButtonHighight(0);
                    if(spellsKnown) {
                        showSpellsKnown();
                    } else {
                        showSpellsPrepared();
                    }
                }
            });
        } else {
            layoutButtonCantrips.setVisibility(View.GONE);
        }
        // Category 2 classes cap the accepted caster level at 10, others at 20; a level outside 1
        // to that cap skips all the wiring below.
        int maxCasterLevel = 20;
        if(mainActivity.getDataControl().getClassInfoLoader().getHashMapClassInfo().get(baseCaster).getCategory() == 2)
            maxCasterLevel = 10;
        if(casterLevel > 0 && casterLevel <= maxCasterLevel) {

            // Row casterLevel - 1 of the per-day table; entry i is spell level i + 1, so button
            // ids here start at button_spell_1.
            int[] spellsPerDay = classOutline.getSpellsPerDay()[casterLevel - 1];
            for(int i = 0; i < spellsPerDay.length; i++){
                String buttonName = "button_spell_";
                buttonName += Integer.toString(i + 1);
                final int ref = i + 1;
                // Ids are found by generated name, so the layout must define button_spell_1 up to
                // the table length.
                int resID = rootView.getResources().getIdentifier(buttonName, "id", rootView.getContext().getPackageName());
                LinearLayout spellButton = (LinearLayout) tableLayoutSpells.findViewById(resID);
                // A negative entry marks a level not reached yet; the button is greyed out but
                // still receives the click listener below.
                if(spellsPerDay[i] < 0){

                    TextView textViewButton = (TextView) spellButton.getChildAt(0);
                    textViewButton.setTextColor(getResources().getColor(R.color.very_pale_grey));
                    spellButton.setBackgroundResource(R.drawable.custom_button_disabled);
                } else {
                    // The loop runs upward, so this ends at the highest level with a non-negative
                    // entry.
                    maxLevelSpell = ref;
                }

                spellButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        spellLevel = ref;
                        setButtonHighight(ref);
                        if(spellsKnown) {
                            showSpellsKnown();
                        } else {
                            showSpellsPrepared();
                        }
                    }
                });
            }
            // Buttons past the last table level are hidden: with 6 entries countSpellsPerDay is 7
            // and button_spell_7 to button_spell_9 go; with 9 entries none do.
            int countSpellsPerDay = spellsPerDay.length + 1;
            if(countSpellsPerDay < 10) {
                for(int i = countSpellsPerDay; i < 10; i++) {
                    String buttonName = "button_spell_";
                    buttonName += Integer.toString(i);
                    int resId = rootView.getResources().getIdentifier(buttonName, "id", rootView.getContext().getPackageName());
                    LinearLayout spellSlot = (LinearLayout) tableLayoutSpells.findViewById(resId);
                    spellSlot.setVisibility(View.GONE);
                }
            }
            // Starting highlight and spellLevel; only set when the caster level is in range,
            // otherwise spellLevel keeps its initial 1 and nothing is highlighted.
            if(classOutline.hasCantrips()){
                setButtonHighight(0);
                spellLevel = 0;
            } else {
                setButtonHighight(1);
                spellLevel = 1;
            }
        }
        LinearLayout layoutLevelButtons = (LinearLayout) rootView.findViewById(R.id.layout_parent_spell_level_buttons);
        layoutLevelButtons.addView(tableRow);
    }


    /**
     * Moves the highlight to button_spell_<position>: the previous text view gets standard colours
     * back, then the new one gets a blue background and white text. position must name a button
     * inside tableLayoutSpells, 0 through 9.
     */
    private void setButtonHighight(int position){

        if(textViewCurrentHighlight != null) {
            textViewCurrentHighlight.setTextColor(getResources().getColor(R.color.standard_text));
            textViewCurrentHighlight.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }

        String layoutIDName = "button_spell_";
        layoutIDName += Integer.toString(position);
        int resID = rootView.getResources().getIdentifier(layoutIDName, "id", rootView.getContext().getPackageName());
        LinearLayout spellSlotButton = (LinearLayout) tableLayoutSpells.findViewById(resID);
        TextView textView = (TextView) spellSlotButton.getChildAt(0);
        textViewCurrentHighlight = textView;
        textView.setBackgroundColor(getResources().getColor(R.color.set_mid_blue));
        textView.setTextColor(getResources().getColor(R.color.white_text));
    }

    /**
     * Passes 1 as the amount to the spell manager for the active view at the current level, then
     * redraws so the new empty row appears.
     */
    private void addBonusSlot(){
        if(spellsKnown){
            mainActivity.getSpellManager().addRemoveBonusKnownSpellSlot(1, baseCaster, levelArrayPos, spellLevel);
            showSpellsKnown();
        } else {
            mainActivity.getSpellManager().addRemoveBonusPreparedSpellSlot(1, baseCaster, levelArrayPos, spellLevel);
            showSpellsPrepared();
        }
    }

    /**
     * Redraws the known view for spellLevel. Chosen spells are split into regular and custom-slot
     * lists, each sorted by name, then matched to numbered rows; with a known table the row count
     * comes from that table, otherwise the rows grow with the choices.
     */
    public void showSpellsKnown(){

        layoutParent.removeAllViews();
        layoutParentBonus.removeAllViews();

        textViewCustomHeader.setVisibility(View.GONE);
        textViewRemoveCustom.setVisibility(View.GONE);
        // Rebound on each redraw so the remove link clears custom known slots at the level shown
        // now and then redraws the known view.
        textViewRemoveCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.getSpellManager().clearBonusKnownSpellSlots(baseCaster, levelArrayPos, spellLevel);
                showSpellsKnown();
            }
        });

        ArrayList<SpellKnown> listSpellsKnown = new ArrayList<>();
        ArrayList<String> listSpellNames = new ArrayList<>();
        ArrayList<SpellKnown> listBonusSpellsKnown = new ArrayList<>();
        ArrayList<String> listBonusSpellNames = new ArrayList<>();

        List<SpellKnown> listAllSpellsKnown = mainActivity.getSpellManager().getListKnownSpellsAtCasterLevel(baseCaster, levelArrayPos, spellLevel);
        Iterator iteratorKnown = listAllSpellsKnown.iterator();
        while(iteratorKnown.hasNext()){
            SpellKnown spellKnown = (SpellKnown) iteratorKnown.next();
            if(spellKnown.isBonusSlot()){
                // Both parallel lists get the same index because the name list is unchanged
                // between the two getSortedIndex calls, which keeps each SpellKnown at the same
                // position as its name.
                listBonusSpellsKnown.add(getSortedIndex(spellKnown.getSpellName(), listBonusSpellNames), spellKnown);
                listBonusSpellNames.add(getSortedIndex(spellKnown.getSpellName(), listBonusSpellNames), spellKnown.getSpellName());
            } else {
                listSpellsKnown.add(getSortedIndex(spellKnown.getSpellName(), listSpellNames), spellKnown);
                listSpellNames.add(getSortedIndex(spellKnown.getSpellName(), listSpellNames), spellKnown.getSpellName());
            }
        }

        int maxCasterLevel = 20;
        if(mainActivity.getDataControl().getClassInfoLoader().getHashMapClassInfo().get(baseCaster).getCategory() == 2)
            maxCasterLevel = 10;


        if(casterLevel > 0 && casterLevel <= maxCasterLevel){
            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(baseCaster);
            if(classOutline.getSpellsKnown() != null && !baseCaster.equals("Arcanist")){
                // Example: a table value of 3 with two regular spells chosen gives two named rows
                // and "3) Select spell"; if more spells are stored than the table allows, only the
                // first three by name are shown.
                int spellsAtSpellLevel = classOutline.getSpellsKnown()[casterLevel - 1][spellLevel];
                if(spellsAtSpellLevel > 0) {
                    for (int i = 0; i < spellsAtSpellLevel; i++) {
                        String spellName = EMPTY_SLOT;
                        SpellKnown spellKnown = null;
                        if (listSpellsKnown.size() > i) {
                            spellName = listSpellNames.get(i);
                            spellKnown = listSpellsKnown.get(i);
                        }
                        addSpellsKnownButton(false, (i + 1), spellName, spellKnown);
                    }
                }
                // Custom slots are counted by the spell manager, not the class table; unfilled
                // ones show as empty rows numbered from 1 in the bonus container.
                int bonusSpellsAtSpellLevel = mainActivity.getSpellManager().getBonusKnownSpellSlots(baseCaster, levelArrayPos, spellLevel);
                for(int i = 0; i < bonusSpellsAtSpellLevel; i++){
                    String spellName = EMPTY_SLOT;
                    SpellKnown previousSpellKnown = null;
                    if(listBonusSpellsKnown.size() > i){
                        spellName = listBonusSpellNames.get(i);
                        previousSpellKnown = listBonusSpellsKnown.get(i);
                    }
                    addSpellsKnownButton(true, (i + 1), spellName, previousSpellKnown);

                }
            } else {
                // With no known table, or for Arcanist, every chosen spell is listed and one empty
                // row follows, so two choices give three rows; custom-slot spells are not drawn on
                // this path.
                SpellKnown spellKnown = null;
                int i = 0;
                for( i = 0; i < listSpellsKnown.size(); i++){
                    String spellName = listSpellNames.get(i);
                    spellKnown = listSpellsKnown.get(i);
                    addSpellsKnownButton(false, (i + 1), spellName, spellKnown);
                }
                spellKnown = null;
                addSpellsKnownButton(false, (i + 1), EMPTY_SLOT, spellKnown);
            }
        }
    }

    /**
     * Builds one row with a numbered label, a clear button and a search button, then adds it to
     * the regular or bonus container. For an empty row the label opens a picker, for a filled row
     * it opens spell info; in showSpellsKnown's calls spellKnown is null exactly when the row is
     * empty.
     */
    private void addSpellsKnownButton(final boolean bonusSlot, int position, final String spellName, final SpellKnown spellKnown){
        TableLayout tableLayout = (TableLayout) getActivity().getLayoutInflater().inflate(R.layout.table_layout_spell_choice, null);
        LinearLayout spellChoiceButton = (LinearLayout) tableLayout.findViewById(R.id.button_spell_choice);
        TextView textViewSpell = (TextView) spellChoiceButton.getChildAt(0);
        textViewSpell.setText(Integer.toString(position) +") " +spellName);
        // Empty rows are drawn in red.
        if(spellName.equals(EMPTY_SLOT)) {
            textViewSpell.setTextColor(getResources().getColor(R.color.red_text));
        }
        spellChoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(spellName.equals(EMPTY_SLOT)) {
                    // Stores the pick as a known spell with this row's bonus flag, at the
                    // spellLevel current when it runs.
                    SpellChoiceReturn spellChoiceReturn = new SpellChoiceReturn() {
                        @Override
                        public void chosen(String spellName, ArrayList<String> list) {
                            mainActivity.getSpellManager().addSpellsKnownChoice(baseCaster, levelArrayPos, spellName, spellLevel, bonusSlot);
                            // Redraws only while the dialog still has its view and activity, since
                            // the pick can arrive after this dialog is gone.
                            if (rootView != null && getActivity() != null) {
                                showSpellsKnown();
                            }
                        }
                    };
                    // The callback held by the spell manager is the only link back to this row;
                    // the picker itself receives just the bundle values below.
                    mainActivity.getSpellManager().setSpellChoiceReturn(spellChoiceReturn);
                    ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(baseCaster);
                    DialogSpellChoiceAnySpell dialogSpellChoiceAnySpell = new DialogSpellChoiceAnySpell();
                    Bundle args = new Bundle();
                    args.putInt("spellList", classOutline.getSpellList());
                    args.putInt("spellLevel", spellLevel);
                    args.putString("baseCaster", baseCaster);
                    args.putInt("levelArrayPos", levelArrayPos);
                    args.putBoolean("allowAll", true);
                    args.putBoolean("hideMetamagic", true);
                    dialogSpellChoiceAnySpell.setArguments(args);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(dialogSpellChoiceAnySpell, "dialogSpellChoice");
                    // commitAllowingStateLoss lets the picker open even after the activity's state
                    // was saved, at the cost of that transaction not being restored.
                    ft.commitAllowingStateLoss();
                } else {

                    DialogSpellInformation dialogSpellInformation = new DialogSpellInformation();
                    Bundle args = new Bundle();
                    // Filled rows always carry a non-null spellKnown from showSpellsKnown, so this
                    // branch only runs with a stored choice.
                    args.putString("spellName", spellKnown.getSpellName());
                    dialogSpellInformation.setArguments(args);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(dialogSpellInformation, "dialogSpellInformation");
                    ft.commitAllowingStateLoss();
                }


            }
        });

        LinearLayout layoutButtonReset = (LinearLayout) tableLayout.findViewById(R.id.button_clear);
        layoutButtonReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty rows have no stored spell, so clearing them does nothing.
                if(spellKnown != null) {
                    mainActivity.getSpellManager().removeSpellKnownChoice(spellKnown);
                    showSpellsKnown();
                }
            }
        });

        LinearLayout layoutButtonSearch = (LinearLayout) tableLayout.findViewById(R.id.button_search);
        // Search is offered only on empty rows; filled rows hide it.
        if(spellName.equals(EMPTY_SLOT)) {
            layoutButtonSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpellChoiceReturn spellChoiceReturn = new SpellChoiceReturn() {
                        @Override
                        public void chosen(String spellName, ArrayList<String> list) {
                            mainActivity.getSpellManager().addSpellsKnownChoice(baseCaster, levelArrayPos, spellName, spellLevel, bonusSlot);
                            showSpellsKnown();
                        }
                    };
                    mainActivity.getSpellManager().setSpellChoiceReturn(spellChoiceReturn);
                    ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(baseCaster);
                    DialogSearchSpells dialogSearchSpells = new DialogSearchSpells();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("hideMetamagic", true);
                    bundle.putInt("levelArrayPos", levelArrayPos);
                    bundle.putInt("spellList", classOutline.getSpellList());
                    bundle.putInt("spellLevel", spellLevel);
                    bundle.putString("baseCaster", baseCaster);
                    dialogSearchSpells.setArguments(bundle);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(dialogSearchSpells, "dialogSearchSpells");
                    ft.commitAllowingStateLoss();
                }
            });
        } else {
            layoutButtonSearch.setVisibility(View.GONE);
        }
        // The bonus header and remove link become visible only once a bonus row is added, after
        // the show method hid them.
        if(bonusSlot) {
            textViewCustomHeader.setVisibility(View.VISIBLE);
            textViewRemoveCustom.setVisibility(View.VISIBLE);
            layoutParentBonus.addView(tableLayout);
        }
        else
            layoutParent.addView(tableLayout);
    }

    /**
     * Redraws the prepared view for spellLevel: regular rows number the standard plus bonus spells
     * per day, custom rows number the spell manager's custom prepared slots, and stored prepared
     * spells fill them in name order. It applies no caster level range check.
     */
    private void showSpellsPrepared(){
        layoutParent.removeAllViews();
        layoutParentBonus.removeAllViews();

        textViewCustomHeader.setVisibility(View.GONE);
        textViewRemoveCustom.setVisibility(View.GONE);
        // Rebound on each redraw so the remove link clears custom prepared slots at the level now
        // shown.
        textViewRemoveCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.getSpellManager().clearBonusPreparedSpellSlots(baseCaster, levelArrayPos, spellLevel);
                showSpellsPrepared();
            }
        });

        ArrayList<String> listNames = new ArrayList<>();
        ArrayList<SpellSlot> listSpellsPrepared = new ArrayList<>();
        ArrayList<String> listBonusNames = new ArrayList<>();
        ArrayList<SpellSlot> listBonusSpells = new ArrayList<>();
        SpellReport spellReport = new SpellReport(mainActivity);


        List<SpellSlot> listAllSpellsPrepared = mainActivity.getSpellManager().getListPrepapredSpellsAtCasterLevel(baseCaster, levelArrayPos, spellLevel);
        Iterator iteratorPrepared = listAllSpellsPrepared.iterator();
        while(iteratorPrepared.hasNext()){
            SpellSlot spellSlot = (SpellSlot) iteratorPrepared.next();
            if(spellSlot.isBonusSlot()){
                // Same paired insertion as in showSpellsKnown: the name list is unchanged between
                // both getSortedIndex calls, so slot and name share an index.
                listBonusSpells.add(getSortedIndex(spellSlot.getSpellName(), listBonusNames), spellSlot);
                listBonusNames.add(getSortedIndex(spellSlot.getSpellName(), listBonusNames), spellSlot.getSpellName());
            } else {
                listSpellsPrepared.add(getSortedIndex(spellSlot.getSpellName(), listNames), spellSlot);
                listNames.add(getSortedIndex(spellSlot.getSpellName(), listNames), spellSlot.getSpellName());
            }
        }

        spellReport.getPreparedSpellsPerDayReport(baseCaster, levelArrayPos, true).getPreparedSpellsPerDayAtSpellLevel(spellLevel);
        // Regular row count: 3 standard and 1 bonus spell per day give four rows; Arcanist gets
        // only the standard count.
        int standardSpellSlotsAtSpellLevel = mainActivity.getSpellManager().getStandardSpellsPerDayCaster(levelArrayPos, baseCaster, casterLevel, spellLevel);
        if(!baseCaster.equals("Arcanist"))
            standardSpellSlotsAtSpellLevel += mainActivity.getSpellManager().getBonusSpellsPerDayPreparedCaster(levelArrayPos, baseCaster, casterLevel, spellLevel);

        // Stored spells beyond the row count are not drawn; rows without a stored spell show as
        // red empty rows.
        if(standardSpellSlotsAtSpellLevel > 0) {
            for (int i = 0; i < standardSpellSlotsAtSpellLevel; i++) {
                String spellName = EMPTY_SLOT;
                SpellSlot spellSlot = null;
                if (listSpellsPrepared.size() > i) {
                    spellName = listNames.get(i);
                    spellSlot = listSpellsPrepared.get(i);
                }
                addSpellsPreparedButton(false, (i + 1), spellName, spellSlot);
            }
        }

        // Custom prepared slots come from the spell manager and are numbered from 1 again in the
        // bonus container.
        int bonusSpellsAtSpellLevel = mainActivity.getSpellManager().getBonusPreparedSpellSlots(baseCaster, levelArrayPos, spellLevel);
        for(int i = 0; i < bonusSpellsAtSpellLevel; i++){
            String spellName = EMPTY_SLOT;
            SpellSlot spellSlot = null;
            if(listBonusSpells.size() > i){
                spellName= listBonusNames.get(i);
                spellSlot = listBonusSpells.get(i);
            }
            addSpellsPreparedButton(true, (i + 1), spellName, spellSlot);
        }


    }

    // Position that keeps the list in case-insensitive alphabetical order
    private static int getSortedIndex(String spellName, List<String> preparedSpellsKnown) {
        // Strict less-than puts a name equal to an existing one, ignoring case, after it:
        // inserting "bless" into ["acid", "Fireball"] compares with "acid" (not smaller), then
        // "fireball" (smaller), and returns 1.
        for (int i = 0; i < preparedSpellsKnown.size(); ++i) {
            if (spellName.toLowerCase().compareTo(preparedSpellsKnown.get(i).toLowerCase()) < 0) {
                return i;
            }
        }
        // No existing name sorts after the new one, so it goes at the end; an empty list gives 0.
        return preparedSpellsKnown.size();
    }

    /**
     * Prepared counterpart of addSpellsKnownButton with the same layout and containers, but the
     * label lists the slot's metamagic, the picker allows metamagic and stores a prepared choice,
     * and search appears only for classes that know all spells.
     */
    private void addSpellsPreparedButton(final boolean bonusSlot, int position, final String spellName, final SpellSlot spellSlot){
        TableLayout tableLayout = (TableLayout) getActivity().getLayoutInflater().inflate(R.layout.table_layout_spell_choice, null);
        LinearLayout spellChoiceButton = (LinearLayout) tableLayout.findViewById(R.id.button_spell_choice);
        TextView textViewSpell = (TextView) spellChoiceButton.getChildAt(0);
        String spellNameAndMetamagic = "";
        // Each metamagic name is appended in parentheses: a slot with entries A and B reads "2)
        // Fireball (A) (B)".
        if(spellSlot != null && spellSlot.getListMetamagic() != null){
            for(String metamagicName : spellSlot.getListMetamagic())
                spellNameAndMetamagic += " (" + metamagicName + ")";

        }
        textViewSpell.setText(Integer.toString(position) +") " + spellName + spellNameAndMetamagic);
        if(spellName.equals(EMPTY_SLOT))
            textViewSpell.setTextColor(getResources().getColor(R.color.red_text));
        spellChoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(spellName.equals(EMPTY_SLOT)) {
                    SpellChoiceReturn spellChoiceReturn = new SpellChoiceReturn() {
                        @Override
                        public void chosen(String returnSpellName, ArrayList<String> listMetamagic) {
                            // Stores the pick with its metamagic list and this row's bonus flag,
                            // at the spellLevel current when the callback runs.
                            mainActivity.getSpellManager().addSpellsPreparedChoice(baseCaster, levelArrayPos, returnSpellName, listMetamagic, bonusSlot, spellLevel);
                            showSpellsPrepared();
                        }
                    };
                    mainActivity.getSpellManager().setSpellChoiceReturn(spellChoiceReturn);
                    ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(baseCaster);
                    DialogSpellChoiceAnySpell dialogSpellChoiceAnySpell = new DialogSpellChoiceAnySpell();
                    Bundle args = new Bundle();
                    args.putInt("spellList", classOutline.getSpellList());
                    args.putInt("spellLevel", spellLevel);
                    args.putString("baseCaster", baseCaster);
                    args.putInt("levelArrayPos", levelArrayPos);
                    // Here allowAll follows the class, whereas the known view always passes true.
                    args.putBoolean("allowAll", classOutline.knowsAllSpells());
                    args.putBoolean("hideMetamagic", false);
                    dialogSpellChoiceAnySpell.setArguments(args);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(dialogSpellChoiceAnySpell, "dialogSpellChoice");
                    ft.commitAllowingStateLoss();
                } else {
                    DialogSpellInformation dialogSpellInformation = new DialogSpellInformation();
                    Bundle args = new Bundle();
                    // Only reached for filled rows, which showSpellsPrepared builds with a
                    // non-null spellSlot.
                    args.putString("spellName", spellSlot.getSpellName());
                    dialogSpellInformation.setArguments(args);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(dialogSpellInformation, "dialogSpellInformation");
                    ft.commitAllowingStateLoss();
                }

            }
        });

        LinearLayout layoutButtonReset = (LinearLayout) tableLayout.findViewById(R.id.button_clear);
        layoutButtonReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear does nothing on empty rows, which have no stored slot.
                if(spellSlot != null) {
                    mainActivity.getSpellManager().removeSpellPreparedChoice(spellSlot);
                    showSpellsPrepared();
                }
            }
        });

        LinearLayout layoutButtonSearch = (LinearLayout) tableLayout.findViewById(R.id.button_search);
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(baseCaster);
        // Search needs both an empty row and a class that knows all spells.
        if(classOutline.knowsAllSpells() && spellName.equals(EMPTY_SLOT)) {
            layoutButtonSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpellChoiceReturn spellChoiceReturn = new SpellChoiceReturn() {
                        @Override
                        public void chosen(String returnSpellName, ArrayList<String> listMetamagic) {
                            mainActivity.getSpellManager().addSpellsPreparedChoice(baseCaster, levelArrayPos, returnSpellName, listMetamagic, bonusSlot, spellLevel);
                            showSpellsPrepared();
                        }
                    };
                    mainActivity.getSpellManager().setSpellChoiceReturn(spellChoiceReturn);
                    ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(baseCaster);
                    DialogSearchSpells dialogSearchSpells = new DialogSearchSpells();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("hideMetamagic", false);
                    bundle.putInt("levelArrayPos", levelArrayPos);
                    bundle.putInt("spellList", classOutline.getSpellList());
                    bundle.putInt("spellLevel", spellLevel);
                    bundle.putString("baseCaster", baseCaster);
                    dialogSearchSpells.setArguments(bundle);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(dialogSearchSpells, "dialogSearchSpells");
                    ft.commitAllowingStateLoss();
                }
            });
        } else {
            layoutButtonSearch.setVisibility(View.GONE);
        }
        if(bonusSlot) {
            textViewCustomHeader.setVisibility(View.VISIBLE);
            textViewRemoveCustom.setVisibility(View.VISIBLE);
            layoutParentBonus.addView(tableLayout);
        }
        else
            layoutParent.addView(tableLayout);
    }



    /**
     * Saves the whole character only when autosave is enabled; a null file name marks the
     * character as new, so it is saved with isNewCharacter true.
     */
    private void autoSave(){
        // Reads the activity afresh instead of using the field set in onCreateView.
        MainActivity mainActivity = (MainActivity) getActivity();
        if(mainActivity.getDataControl().isAutoSave()) {
            boolean isNewCharacter = false;
            if(mainActivity.getCharacterManager().getFileName() == null)
                isNewCharacter = true;
            mainActivity.getDataControl().getFileLoader().saveCharacter(mainActivity, isNewCharacter, false);
        }
    }

    /**
     * Asks for confirmation before copying, since the copy replaces this level's choices and
     * custom slots. Only the copy button calls it, and that button is hidden when levelArrayPos is
     * 0.
     */
    private void openCopyWarning(){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ok);
        TextView textViewInfo = (TextView) dialog.findViewById(R.id.dialog_info);
        String info = "Copying previous level's spells and custom spell slots will wipe any choices already made for this level.  Proceed?";
        textViewInfo.setText(info);
        LinearLayout buttonCancel = (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
        LinearLayout buttonOK = (LinearLayout) dialog.findViewById(R.id.dialog_ok);
        TextView textViewButtonOK = (TextView) buttonOK.findViewById(R.id.dialog_ok_text_view);
        textViewButtonOK.setText("Yes");
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the previous level's data for this caster, then redraws whichever view is
                // active and saves, so the screen and the file both reflect the copy.
                mainActivity.getSpellManager().copySpellsFromPreviousLevel(baseCaster, levelArrayPos);
                if(spellsKnown)
                    showSpellsKnown();
                else
                    showSpellsPrepared();
                autoSave();
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Builds the castable-per-day summary: for spell levels 0 to 9 it finds the label and value
     * views by generated id, shows the report's count for levels the report lists, and hides both
     * views for the rest.
     */
    public void setSpellsPerDay(){
        LinearLayout layoutSpellsPerDay = (LinearLayout) rootView.findViewById(R.id.layout_spellsperday);
        TableLayout tableLayout = (TableLayout) getActivity().getLayoutInflater().inflate(R.layout.table_layout_spells_per_day, null);

        SpellReport spellReport = new SpellReport(mainActivity);
        CastableSpellsPerDayReport castableSpellsPerDayReport = spellReport.getCastableSpellsPerDayReport(baseCaster, levelArrayPos, true);
        TextView[] textViewLabels = new TextView[10];
        TextView[] textViews = new TextView[10];
        // The layout must define text_view_spell_label_0 to 9 and text_view_spell_0 to 9, since
        // each view found is used without a check.
        for(int i = 0; i < 10; i++){
            String stringName = "text_view_spell_label_";
            stringName += Integer.toString(i);
            int resID = rootView.getResources().getIdentifier(stringName, "id", rootView.getContext().getPackageName());
            TextView textViewDay = (TextView) tableLayout.findViewById(resID);
            textViewLabels[i] = textViewDay;
            stringName = "text_view_spell_";
            stringName += Integer.toString(i);
            resID = rootView.getResources().getIdentifier(stringName, "id", rootView.getContext().getPackageName());
            TextView textView = (TextView) tableLayout.findViewById(resID);
            textViews[i] = textView;
            // contains compares by value, so the new Integer matches the report's entry for level
            // i.
            if(castableSpellsPerDayReport.getListSpellLevels().contains(new Integer(i))){
                textView.setText(castableSpellsPerDayReport.getCastableSpellsPerDaySingleDigitString(i));
            } else {
                textViewDay.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
            }
        }

        // Added once, during onCreateView.
        layoutSpellsPerDay.addView(tableLayout);

    }

}
