/*
 * Lets the user record, per character level, which languages and up to six custom dialects the
 * character learned. Each is stored as a name mapped to the zero-based level index in the
 * character manager's language map. The level spinner sets levelArrayPos, which the bonus-language
 * count and the checkbox refresh both read, and which each checkbox click stores as the learning
 * level. Typed dialect names are copied into the character manager's dialect array on cancel and
 * on Done, and Done also autosaves when that is enabled. The race's Languages trait text is shown
 * for reference.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.RacialTraitInformation;
import com.belsatro.pathbuilder.fileManagement.FileLoader;
import com.belsatro.pathbuilder.races.RaceInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialogLanguages extends DialogFragment {
    private View rootView;
    private MainActivity mainActivity;
    private Spinner spinnerLanguageLevel;
    /**
     * Zero-based index of the level currently shown; spinner position 0 is level 1.
     */
    private int levelArrayPos=0;

    /**
     * Language name, or Dialect 0 to Dialect 5, mapped to the level index it was learned at.
     */
    private HashMap<String, Integer> hashMapLanguages;
    private ArrayList<String> listLanguages;
    private CheckBox[] checkBoxLanguages, checkBoxDialects;
    private EditText[] editTextDialects;
    private TextView[] textViewDialects;

    /**
     * The dialect arrays are sized for the six fixed dialect rows in the layout; checkBoxLanguages
     * is sized later from the language resource array.
     */
    public DialogLanguages() {
        super();
        listLanguages = new ArrayList<>();
        checkBoxDialects = new CheckBox[6];
        editTextDialects = new EditText[6];
        textViewDialects = new TextView[6];
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling keeps typed dialect names but, unlike Done, does not autosave.
        saveCustomDialects();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.dialog_fragment_languages, container, false);
        mainActivity = (MainActivity) getActivity();
        hashMapLanguages = mainActivity.getCharacterManager().getHashMapLanguages();

        TextView racialLanguages = (TextView) rootView.findViewById(R.id.text_view_racial_languages);
        String raceName = mainActivity.getCharacterManager().getRace();
        // Without a known race or a Languages trait the text view keeps its layout default.
        if (mainActivity.getDataControl().getRaceLoader().getHashMapRaces().containsKey(raceName)) {
            RaceInterface race = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(raceName);
            if (race.getHashMapRacialTraitInformation().containsKey("Languages")) {
                RacialTraitInformation traitLanguages = race.getHashMapRacialTraitInformation().get("Languages");
                String text = traitLanguages.getTraitDescription();
                racialLanguages.setText(text);
            }
        }

        List<String> levels = new ArrayList<>();
        for (int i=1; i<21; i++) {
            levels.add("Languages known at level "+Integer.toString(i));
        }
        // The resource array sets the order of listLanguages, and checkBoxLanguages index i always
        // matches listLanguages index i.
        String[] languages = getActivity().getResources().getStringArray(R.array.languages);
        for (String s : languages) {
            listLanguages.add(s);
        }
        spinnerLanguageLevel = (Spinner) rootView.findViewById(R.id.spinner_language_level);
        spinnerLanguageLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Changing level recomputes the bonus count and rebuilds every checkbox state for
                // the new level.
                levelArrayPos = i;
                setBonusLanguageTextView();
                setLanguagesAtLevel();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ArrayAdapter<String> languageLevelAdapter = new ArrayAdapter<>(mainActivity,
                R.layout.spinner_item_black, levels);
        spinnerLanguageLevel.setAdapter(languageLevelAdapter);

        setBonusLanguageTextView();

        LinearLayout layoutParent = (LinearLayout) rootView.findViewById(R.id.layout_parent);
        checkBoxLanguages = new CheckBox[listLanguages.size()];
        int counter=0;
        for (final String s : listLanguages) {
            // Each checkbox is inflated with a null parent and added to layoutParent in
            // listLanguages order.
            checkBoxLanguages[counter] = (CheckBox) getActivity().getLayoutInflater().inflate(R.layout.check_box_small_text, null);
            final int ref = counter;
            checkBoxLanguages[counter].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checking stores the current level as the learning level and drops any level
                    // suffix from the label; unchecking forgets the language at every level, not
                    // only the current one.
                    if (((CheckBox) view).isChecked()) {
                        mainActivity.getCharacterManager().getHashMapLanguages().put(s, levelArrayPos);
                        checkBoxLanguages[ref].setText(s);
                    } else {
                        mainActivity.getCharacterManager().getHashMapLanguages().remove(s);
                    }
                }
            });
            layoutParent.addView(checkBoxLanguages[counter]);
            counter++;
        }

        editTextDialects[0] = (EditText) rootView.findViewById(R.id.edit_text_dialect_1);
        editTextDialects[1] = (EditText) rootView.findViewById(R.id.edit_text_dialect_2);
        editTextDialects[2] = (EditText) rootView.findViewById(R.id.edit_text_dialect_3);
        editTextDialects[3] = (EditText) rootView.findViewById(R.id.edit_text_dialect_4);
        editTextDialects[4] = (EditText) rootView.findViewById(R.id.edit_text_dialect_5);
        editTextDialects[5] = (EditText) rootView.findViewById(R.id.edit_text_dialect_6);
        checkBoxDialects[0] = (CheckBox) rootView.findViewById(R.id.checkbox_dialect_1);
        checkBoxDialects[1] = (CheckBox) rootView.findViewById(R.id.checkbox_dialect_2);
        checkBoxDialects[2] = (CheckBox) rootView.findViewById(R.id.checkbox_dialect_3);
        checkBoxDialects[3] = (CheckBox) rootView.findViewById(R.id.checkbox_dialect_4);
        checkBoxDialects[4] = (CheckBox) rootView.findViewById(R.id.checkbox_dialect_5);
        checkBoxDialects[5] = (CheckBox) rootView.findViewById(R.id.checkbox_dialect_6);
        textViewDialects[0] = (TextView) rootView.findViewById(R.id.text_view_dialect_level_1);
        textViewDialects[1] = (TextView) rootView.findViewById(R.id.text_view_dialect_level_2);
        textViewDialects[2] = (TextView) rootView.findViewById(R.id.text_view_dialect_level_3);
        textViewDialects[3] = (TextView) rootView.findViewById(R.id.text_view_dialect_level_4);
        textViewDialects[4] = (TextView) rootView.findViewById(R.id.text_view_dialect_level_5);
        textViewDialects[5] = (TextView) rootView.findViewById(R.id.text_view_dialect_level_6);
        for (int i=0; i<6; i++) {
            // Previously saved dialect names are restored into the edit texts; a null slot leaves
            // the field empty.
            if (mainActivity.getCharacterManager().getDialects()[i]!=null)
                editTextDialects[i].setText(mainActivity.getCharacterManager().getDialects()[i]);
            final int ref = i;
            checkBoxDialects[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean clicked = ((CheckBox)view).isChecked();
                    // Dialect keys are zero-based, matching the array slot, so the first row
                    // stores Dialect 0.
                    String target = "Dialect "+Integer.toString(ref);
                    if (clicked) {
                        mainActivity.getCharacterManager().getHashMapLanguages().put(target, levelArrayPos);
                        textViewDialects[ref].setText("");
                    } else {
                        mainActivity.getCharacterManager().getHashMapLanguages().remove(target);
                    }
                }
            });
        }

        LinearLayout buttonDone = (LinearLayout) rootView.findViewById(R.id.button_done);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dialect names are saved before autoSave so the saved file includes them.
                saveCustomDialects();
                autoSave();
                dismiss();
            }
        });

        // Runs once directly so the checkboxes reflect level 1 without waiting for a spinner
        // callback; it needs every checkbox array filled above.
        setLanguagesAtLevel();
        return rootView;
    }

    private void saveCustomDialects() {
        for (int i=0; i<6; i++) {
            // Only non-empty fields overwrite a slot, so clearing a field does not erase a stored
            // dialect name.
            if (editTextDialects[i].getText().toString().length()>0)
                mainActivity.getCharacterManager().getDialects()[i] = editTextDialects[i].getText().toString();
        }
    }

    private void setLanguagesAtLevel() {
        // Each pass first resets a checkbox to enabled, unchecked and opaque, then applies the
        // stored level: learned at this level stays checked and editable, learned earlier is
        // checked, disabled and dimmed, learned later is unchecked but labelled. For example,
        // learnedAt 2 viewed at index 4 shows checked, disabled, with (level 3) appended.
        for (int i=0; i<listLanguages.size(); i++) {
            checkBoxLanguages[i].setEnabled(true);
            checkBoxLanguages[i].setChecked(false);
            checkBoxLanguages[i].setAlpha(1.0f);

            String language = listLanguages.get(i);
            checkBoxLanguages[i].setText(language);
            if (hashMapLanguages.containsKey(language)) {
                int learnedAt = hashMapLanguages.get(language);
                if (learnedAt<=levelArrayPos) {
                    checkBoxLanguages[i].setChecked(true);
                    if (learnedAt<levelArrayPos) {
                        checkBoxLanguages[i].setEnabled(false);
                        checkBoxLanguages[i].setAlpha(0.5f);
                        checkBoxLanguages[i].setText(language+" (level "+Integer.toString(learnedAt+1)+")");
                    }
                } else {
                    checkBoxLanguages[i].setText(language+" (level "+Integer.toString(learnedAt+1)+")");
                }
            }
        }
        // Dialect rows follow the same three cases, but the level note goes in the separate text
        // view and the edit text is dimmed along with it.
        for (int k=0; k<6; k++) {
            String language = "Dialect "+Integer.toString(k);
            checkBoxDialects[k].setEnabled(true);
            checkBoxDialects[k].setChecked(false);
            checkBoxDialects[k].setAlpha(1.0f);
            textViewDialects[k].setText("");
            editTextDialects[k].setAlpha(1.0f);
            textViewDialects[k].setAlpha(1.0f);

            if (hashMapLanguages.containsKey(language)) {
                int learnedAt = hashMapLanguages.get(language);
                if (learnedAt<=levelArrayPos) {
                    checkBoxDialects[k].setChecked(true);
                    if (learnedAt<levelArrayPos) {
                        checkBoxDialects[k].setEnabled(false);
                        checkBoxDialects[k].setAlpha(0.5f);
                        editTextDialects[k].setAlpha(0.5f);
                        textViewDialects[k].setAlpha(0.5f);
                        textViewDialects[k].setText("(level "+Integer.toString(learnedAt+1)+")");
                    }
                } else {
                    textViewDialects[k].setText("(level "+Integer.toString(learnedAt+1)+")");
                }
            }
        }
    }

    private void setBonusLanguageTextView() {
        TextView textViewBonus = (TextView) rootView.findViewById(R.id.text_view_bonus_languages);
        // The count starts with one from the Ancient Explorer trait when it was taken at this
        // level, then adds level-specific sources.
        int bonus = 0;
        int startingRanks = 0;

        // ability index 3 is intelligence
        AbilityScoreReport asReport = new AbilityScoreReport(mainActivity.getDataControl(), 0, true);
        // This level-0 value is used only by the first-level branch; other levels overwrite it
        // below.
        int intScoreCurrent = asReport.getAbilityBonus(3);
        int intScorePrevious = 0;
        // startingRanks is the Linguistics ranks at level index 0, used only when that level is
        // shown.
        if (mainActivity.getCharacterManager().getHashMapSkills().containsKey(Skills.LINGUISTICS))
            startingRanks = mainActivity.getCharacterManager().getHashMapSkills().get(Skills.LINGUISTICS).getSkillRanks(mainActivity.getDataControl(), 0);
        if (mainActivity.getTraitManager().hasActiveTraitTakenAtThisLevelAP("Ancient Explorer", levelArrayPos))
            bonus+=1;
        // At the first level the whole positive Intelligence bonus plus all starting Linguistics
        // ranks count; a negative bonus adds nothing.
        if (levelArrayPos==0) {
            if (intScoreCurrent>0)
                bonus += intScoreCurrent;
            bonus += startingRanks;
        } else {
            // Later levels count only increases over the previous level, so a drop never
            // subtracts. For example, an Intelligence bonus going from 2 to 3 and Linguistics
            // ranks going from 1 to 2 give a bonus of 2.
            asReport = new AbilityScoreReport(mainActivity.getDataControl(), levelArrayPos, true);
            intScoreCurrent = asReport.getAbilityBonus(3);
            asReport = new AbilityScoreReport(mainActivity.getDataControl(), levelArrayPos-1, true);
            intScorePrevious = asReport.getAbilityBonus(3);
            if (intScoreCurrent>intScorePrevious)
                bonus+=(intScoreCurrent-intScorePrevious);
            if (mainActivity.getCharacterManager().getHashMapSkills().containsKey(Skills.LINGUISTICS)) {
                int ranksCurrent = mainActivity.getCharacterManager().getHashMapSkills().get(Skills.LINGUISTICS).getSkillRanks(mainActivity.getDataControl(), levelArrayPos);
                int ranksPrevious = mainActivity.getCharacterManager().getHashMapSkills().get(Skills.LINGUISTICS).getSkillRanks(mainActivity.getDataControl(), levelArrayPos-1);
                if (ranksCurrent>ranksPrevious)
                    bonus += (ranksCurrent-ranksPrevious);
            }
            if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Evangelist")) {
                ClassOutline cO = mainActivity.getDataControl().tempData.getHashMapClasses().get("Evangelist");
                int cLevel = cO.getClassLevelAtCharacterLevel(levelArrayPos);
                // Evangelist grants one extra language when its class level is 4 or 8 at this
                // character level, and only if an Evangelist outline is present in the loaded
                // class data.
                if (cLevel==4 || cLevel==8)
                    bonus+=1;
            }
        }

        textViewBonus.setText("Bonus languages this level: "+Integer.toString(bonus));
    }

    private void autoSave() {
        if (mainActivity.getDataControl().isAutoSave()) {
            FileLoader fileLoader = mainActivity.getDataControl().getFileLoader();
            // A character without a file name yet is saved with saveAs set, otherwise over its
            // existing file.
            boolean saveAs; if (mainActivity.getCharacterManager().getFileName() == null) {saveAs = true;} else {saveAs = false;}
            fileLoader.saveCharacter(mainActivity, saveAs, false);
        }
    }
}
