/*
 * Shows and edits a character's basic build on one screen: name, race, alignment, age, ability
 * scores, the five ability-increase choices, the point-buy total, favored classes, background and
 * bonus traits, build notes, XP settings, portrait and descriptive details. onCreateView inflates
 * the layout, finds the views, wires each control to a dialog or a local handler, and fills each
 * section from the MainActivity's character manager and data control. Handlers write choices back
 * to the character manager and the temporary data, call ActionAbilities.onStatChanged where scores
 * change, refresh the affected texts and save through autoSave when auto-save is on. Public
 * setters such as setNameButton, onRaceChanged, setFavoredClassButton and
 * setBackgroundTraitRowName let dialogs push new values back into the views. Background-trait rows
 * are tracked by random ids in two parallel maps, one for the row view and one for the trait name
 * the row currently shows.
 */
package com.belsatro.pathbuilder.views.viewmain.fragmentsmain;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.ImageStatics;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionBitmaps;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.characterReports.ExperienceReport;
import com.belsatro.pathbuilder.characterReports.SizeReport;
import com.belsatro.pathbuilder.data.dataItems.BackgroundTraitInformation;
import com.belsatro.pathbuilder.data.dataholders.BackgroundTraitSelection;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;
import com.belsatro.pathbuilder.fileManagement.FileLoader;
import com.belsatro.pathbuilder.races.RaceInterface;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomTemplate;
import com.belsatro.pathbuilder.views.dialogs.DialogABP;
import com.belsatro.pathbuilder.views.dialogs.DialogAge;
import com.belsatro.pathbuilder.views.dialogs.DialogAlignment;
import com.belsatro.pathbuilder.views.dialogs.DialogBackgroundTraits;
import com.belsatro.pathbuilder.views.dialogs.DialogCharacterDetails;
import com.belsatro.pathbuilder.views.dialogs.DialogCurrentXP;
import com.belsatro.pathbuilder.views.dialogs.DialogDescription;
import com.belsatro.pathbuilder.views.dialogs.DialogFavoredClass;
import com.belsatro.pathbuilder.views.dialogs.DialogFavoredClassBonuses;
import com.belsatro.pathbuilder.views.dialogs.DialogHitPoints;
import com.belsatro.pathbuilder.views.dialogs.DialogLanguages;
import com.belsatro.pathbuilder.views.dialogs.DialogManageAlternativeRacialTraits;
import com.belsatro.pathbuilder.views.dialogs.DialogMaximumLevel;
import com.belsatro.pathbuilder.views.dialogs.DialogName;
import com.belsatro.pathbuilder.views.dialogs.DialogRace;
import com.belsatro.pathbuilder.views.dialogs.DialogSearchBackgroundTraits;
import com.belsatro.pathbuilder.views.dialogs.DialogSetStat;
import com.belsatro.pathbuilder.views.dialogs.DialogTags;
import com.belsatro.pathbuilder.views.dialogs.DialogTraitBonus;
import com.belsatro.pathbuilder.views.dialogs.DialogVMC;
import com.belsatro.pathbuilder.views.dialogs.DialogXPProgressionSpeed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StatsFragment extends MainFragment implements View.OnClickListener {
    /**
     * Cached in onCreateView; every handler reaches the character manager, data control, class and
     * trait managers through it.
     */
    private MainActivity mainActivity;

    /**
     * One racial-bonus radio per ability, indexed 0 to 5 in the order Strength, Dexterity,
     * Constitution, Intelligence, Wisdom, Charisma.
     */
    private RadioButton[] radioButtonsRacial;
    /**
     * Indexed [ability][increase slot]; slot 0 to 4 maps to the radio ids radio4 to radio20, so
     * slot n is the increase gained at level (n + 1) * 4.
     */
    private RadioButton[][] radioButtonsAbilityIncrease;
    private View[] includedAbilityRows;
    /**
     * Ability rows in the increase table, in the same ability order; each holds a label, the five
     * increase radios and the final total text.
     */
    private View[] includedIncreaseRows;
    private LinearLayout[] buttonSetBaseAbility;
    private LinearLayout buttonAddBuildNote, buttonChooseName, buttonChooseRace, buttonChooseAlignment, layoutFavoredClassesButton, buttonEditDescription, buttonEditTags;
    /**
     * Favored-class buttons keyed by favored-class key, so setFavoredClassButton can update one
     * button's lower text.
     */
    private HashMap<String, LinearLayout> hashMapFavoredClassButtons = new HashMap<>();
    /**
     * Rows for system build messages, keyed by the message text itself; deleteAutoBuildNote finds
     * the row to remove by that text.
     */
    private HashMap<String, TableRow> hashMapAutoBuildNoteRows = new HashMap<>();
    /**
     * Background-trait row views keyed by the UUID created in addBackgroundTraitRow.
     */
    private HashMap<String, LinearLayout> hashMapBackgroundTraitRows = new HashMap<>();
    private TableLayout tableLayoutBuildNotes;
    /**
     * Rows for user-written build notes; setBuildNotes replaces the list with a new one before
     * rebuilding.
     */
    private List<TableRow> listBuildNoteTableRows = new ArrayList<>();
    private TextView textViewTotalPointBuy, textViewMaxLevel, textViewBuildDescription;
    /**
     * Column headers over the five ability-increase radio columns; setMaxLevelTextView hides and
     * shows them together with the radios.
     */
    private TextView[] textViewRadioHeaders;
    /**
     * The trait name each background-trait row currently shows, keyed by the same UUID as
     * hashMapBackgroundTraitRows; the placeholder "Select Trait" marks an empty row.
     */
    private HashMap<String, String> hashMapCurrentBackgroundTraitNames = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is inherited from MainFragment; the helper methods below look their views up
        // through it, so it must be set before any of them run.
        rootView = inflater.inflate(R.layout.fragment_stats, container, false);
        mainActivity = (MainActivity) getActivity();
        ImageView imageView = rootView.findViewById(R.id.fragment_header);
        imageView.setImageDrawable(ImageStatics.resizeImage(getActivity(), R.drawable.header_character_info));

        // Six abilities and five increase slots, in the ability order used throughout this class.
        includedAbilityRows = new View[6];
        includedIncreaseRows = new View[6];
        radioButtonsRacial = new RadioButton[6];
        radioButtonsAbilityIncrease = new RadioButton[6][5];
        textViewRadioHeaders = new TextView[5];
        textViewRadioHeaders[0] = rootView.findViewById(R.id.radio_header_0);
        textViewRadioHeaders[1] = rootView.findViewById(R.id.radio_header_1);
        textViewRadioHeaders[2] = rootView.findViewById(R.id.radio_header_2);
        textViewRadioHeaders[3] = rootView.findViewById(R.id.radio_header_3);
        textViewRadioHeaders[4] = rootView.findViewById(R.id.radio_header_4);

        // The name, alignment and race buttons share one included layout; each is looked up inside
        // its own include, then handled by this fragment's onClick.
        buttonChooseName = rootView.findViewById(R.id.fragment_stats_include_set_name).findViewById(R.id.standard_button_layout);
        ((TextView) buttonChooseName.findViewById(R.id.topTextView)).setText("Name");
        ((TextView) buttonChooseName.findViewById(R.id.bottomTextView)).setText(mainActivity.getCharacterManager().getCharName());
        buttonChooseName.setOnClickListener(this);

        buttonChooseAlignment = rootView.findViewById(R.id.fragment_stats_include_set_alignment).findViewById(R.id.standard_button_layout);
        ((TextView) buttonChooseAlignment.findViewById(R.id.topTextView)).setText("Aligment");
        ((TextView) buttonChooseAlignment.findViewById(R.id.bottomTextView)).setText(mainActivity.getCharacterManager().getAlignment());
        buttonChooseAlignment.setOnClickListener(this);

        buttonChooseRace = rootView.findViewById(R.id.fragment_stats_include_set_race).findViewById(R.id.standard_button_layout);
        ((TextView) buttonChooseRace.findViewById(R.id.topTextView)).setText("Race");
        ((TextView) buttonChooseRace.findViewById(R.id.bottomTextView)).setText(mainActivity.getCharacterManager().getRace());
        buttonChooseRace.setOnClickListener(this);

        LinearLayout buttonMaxLevel = rootView.findViewById(R.id.fragment_stats_max_level);
        buttonMaxLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogMaximumLevel().show(getActivity().getSupportFragmentManager(),"");
            }
        });

        textViewMaxLevel = buttonMaxLevel.findViewById(R.id.text_view_max_level);

        LinearLayout buttonSetHitPoints = rootView.findViewById(R.id.button_set_hit_points);

        buttonSetHitPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogHitPoints().show(getActivity().getSupportFragmentManager(), "dialogHitPoints");
            }
        });

        LinearLayout buttonAge = rootView.findViewById(R.id.button__age_selection);
        buttonAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogAge().show(getActivity().getSupportFragmentManager(), "dialogAge");
            }
        });
        // Needs the age text view from rootView, which is already inflated at this point.
        setAgeButton();

        buttonSetBaseAbility = new LinearLayout[6];
        includedAbilityRows[0] = rootView.findViewById(R.id.fragment_stats_include_str);
        buttonSetBaseAbility[0] = includedAbilityRows[0].findViewById(R.id.button_ability);
        ((TextView) includedAbilityRows[0].findViewById(R.id.button_ability_text_view)).setText("Strength");
        includedAbilityRows[1] = rootView.findViewById(R.id.fragment_stats_include_dex);
        buttonSetBaseAbility[1] = includedAbilityRows[1].findViewById(R.id.button_ability);
        ((TextView) includedAbilityRows[1].findViewById(R.id.button_ability_text_view)).setText("Dexterity");
        includedAbilityRows[2] = rootView.findViewById(R.id.fragment_stats_include_con);
        buttonSetBaseAbility[2] = includedAbilityRows[2].findViewById(R.id.button_ability);
        ((TextView) includedAbilityRows[2].findViewById(R.id.button_ability_text_view)).setText("Constitution");
        includedAbilityRows[3] = rootView.findViewById(R.id.fragment_stats_include_int);
        buttonSetBaseAbility[3] = includedAbilityRows[3].findViewById(R.id.button_ability);
        ((TextView) includedAbilityRows[3].findViewById(R.id.button_ability_text_view)).setText("Intelligence");
        includedAbilityRows[4] = rootView.findViewById(R.id.fragment_stats_include_wis);
        buttonSetBaseAbility[4] = includedAbilityRows[4].findViewById(R.id.button_ability);
        ((TextView) includedAbilityRows[4].findViewById(R.id.button_ability_text_view)).setText("Wisdom");
        includedAbilityRows[5] = rootView.findViewById(R.id.fragment_stats_include_cha);
        buttonSetBaseAbility[5] = includedAbilityRows[5].findViewById(R.id.button_ability);
        ((TextView) includedAbilityRows[5].findViewById(R.id.button_ability_text_view)).setText("Charisma");

        layoutFavoredClassesButton = rootView.findViewById(R.id.fragment_stats_favored_class_button_layout);

        textViewTotalPointBuy = (TextView) rootView.findViewById(R.id.fragment_stats_total_point_buy);

        includedIncreaseRows[0] = rootView.findViewById(R.id.fragment_stats_increase_str);
        includedIncreaseRows[1] = rootView.findViewById(R.id.fragment_stats_increase_dex);
        includedIncreaseRows[2] = rootView.findViewById(R.id.fragment_stats_increase_con);
        includedIncreaseRows[3] = rootView.findViewById(R.id.fragment_stats_increase_int);
        includedIncreaseRows[4] = rootView.findViewById(R.id.fragment_stats_increase_wis);
        includedIncreaseRows[5] = rootView.findViewById(R.id.fragment_stats_increase_cha);

        // Tapping a racial radio that is not the stored choice unchecks the stored choice's radio
        // first, then records the new one; tapping the current choice does nothing.
        for (int index = 0; index < 6; index++) {
            final int racialIndex = index;
            radioButtonsRacial[index] = includedAbilityRows[index].findViewById(R.id.radioRacial);
            radioButtonsRacial[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mainActivity.getCharacterManager().getRacialBonus() != racialIndex) {
                        radioButtonsRacial[mainActivity.getCharacterManager().getRacialBonus()].setChecked(false);
                        racialButtonClicked(racialIndex);
                    }
                }
            });
        }
        // Runs after the racial radios are looked up, since it shows, hides and checks them.
        setRacialRadios();

        String[] stringStatNames = new String[]{"Strength", "Dexterity", "Constitution", "Intelligence", "Wisdom", "Charisma"};
        for (int index = 0; index < 6; index++) {
            ((TextView) includedIncreaseRows[index].findViewById(R.id.fragment_stats_increase_ability_label)).setText(stringStatNames[index]);
        }

        buttonEditTags = rootView.findViewById(R.id.button_tags);

        buttonAddBuildNote = rootView.findViewById(R.id.button_build_notes);
        buttonAddBuildNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBuildNoteDialog();
            }
        });

        tableLayoutBuildNotes = (TableLayout) rootView.findViewById(R.id.fragment_stats_build_notes_parent);

        buttonEditDescription = rootView.findViewById(R.id.fragment_stats_edit_description);
        buttonEditDescription.setOnClickListener(this);
        textViewBuildDescription = rootView.findViewById(R.id.text_view_build_description);
        textViewBuildDescription.setText(mainActivity.getCharacterManager().getBuildDescription());


        buttonEditTags.setOnClickListener(this);

        setBuildTagsButton();

        // Builds the strings "1" to "20", one per character level.
        List<String> listLevels = new ArrayList<>();
        for (int index = 1; index < 21; index++) {
            listLevels.add(Integer.toString(index));
        }

        LinearLayout buttonManageAlternative = rootView.findViewById(R.id.button_alternative_racial_traits);
        buttonManageAlternative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManageAlternativeRacialTraits dialogManageAlternativeRacialTraits = new DialogManageAlternativeRacialTraits();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.add(dialogManageAlternativeRacialTraits, "dialogManageAlternativeRacialTraits");
                ft.commitAllowingStateLoss();
            }
        });

        LinearLayout buttonAssignFavoredClassBonuses = rootView.findViewById(R.id.button_assign_favored_class_bonuses);
        buttonAssignFavoredClassBonuses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFavoredClassBonuses dialogFavoredClassBonuses = new DialogFavoredClassBonuses();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.add(dialogFavoredClassBonuses, "dialogFavoredClassBonuses");
                ft.commitAllowingStateLoss();
            }
        });

        // Adds an empty row in the normal trait table; the trait is picked later through the row's
        // own select button.
        LinearLayout buttonAddBackgroundTrait = rootView.findViewById(R.id.button_background_trait);
        buttonAddBackgroundTrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addBackgroundTraitRow("Select Trait", "Core Class", 0, false);
            }
        });

        LinearLayout buttonSearchBackgroundTrait = rootView.findViewById(R.id.button_search_traits);
        buttonSearchBackgroundTrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogSearchBackgroundTraits dialogSearchBackgroundTraits = new DialogSearchBackgroundTraits();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.add(dialogSearchBackgroundTraits, "dialogSearchBackgroundTraits");
                ft.commitAllowingStateLoss();
            }
        });

        LinearLayout buttonAddTraitBonus = rootView.findViewById(R.id.button_trait_bonus);
        buttonAddTraitBonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogTraitBonus dialogTraitBonus = new DialogTraitBonus();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.add(dialogTraitBonus, "dialogTraitBonus");
                ft.commitAllowingStateLoss();
            }
        });

        // Tapping the portrait asks the system for a PNG or JPEG through ACTION_GET_CONTENT, using
        // the picture launcher held by MainActivity.
        ImageView imageViewPortrait = rootView.findViewById(R.id.image_view_portrait);
        imageViewPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //pick the image
                try {
                    Intent i = new Intent();
                    i.setType("image/*");
                    i.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/png", "image/jpeg"});
                    i.setAction(Intent.ACTION_GET_CONTENT);
                    mainActivity.activityResultLaunchers.launchActivityForPictureRequest.launch(i);
                } catch(NullPointerException e) {
                    e.printStackTrace();
                } catch(OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        });

        LinearLayout buttonCurrentXP = rootView.findViewById(R.id.button_currentXP);
        buttonCurrentXP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogCurrentXP dialogCurrentXP = new DialogCurrentXP();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.add(dialogCurrentXP, "dialogCurrentXP");
                ft.commitAllowingStateLoss();
            }
        });

        LinearLayout buttonXPSpeed = rootView.findViewById(R.id.button_xp_speed);
        buttonXPSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogXPProgressionSpeed dialogXPProgressionSpeed = new DialogXPProgressionSpeed();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.add(dialogXPProgressionSpeed, "dialogXPProgressionSpeed");
                ft.commitAllowingStateLoss();
            }
        });

        LinearLayout buttonLanguages = rootView.findViewById(R.id.button_set_languagess);
        buttonLanguages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogLanguages dialogLanguages = new DialogLanguages();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.add(dialogLanguages, "dialogLanguages");
                ft.commitAllowingStateLoss();
            }
        });


        setXPButtonTextViews();
        setPortrait();

        // Ability buttons must already be found above, because addMainButtons attaches a listener
        // to each of them.
        this.addMainButtons();
        this.addFavoredClassButtons();
        // Fills the base, racial and total text of all six abilities before the increase radios
        // exist, because setStatTexts uses only text views.
        for (int index = 0; index < 6; index++) {
            this.setStatTexts(index);
        }
        this.setTotalPointBuy();
        this.setBuildNotes();
        // Adds one bonus row for each trait interface saved in the character.
        this.setTraitsOnLoad();

        // Trait names are sorted so the rows appear in alphabetical order rather than in HashMap
        // order.
        ArrayList<String> listTraitNames = new ArrayList<>();
        for (String traitName : mainActivity.getCharacterManager().getHashMapBackgroundTraits().keySet()) {
            listTraitNames.add(traitName);
        }
        Collections.sort(listTraitNames);

        // Counts how many saved traits are additional ones and keeps the last of them, so the
        // class name and level position for a new empty slot can be copied from it.
        int index = 0;
        BackgroundTraitSelection backgroundTrait = null;
        for (String traitName : listTraitNames) {
            BackgroundTraitSelection traitSelection = mainActivity.getCharacterManager().getHashMapBackgroundTraits().get(traitName);
            if (traitSelection.isAdditionalTrait()) {
                index++;
                backgroundTrait = traitSelection;
            }
            addBackgroundTraitRow(traitName, traitSelection.getClassName(), traitSelection.getClassLevelAPSelected(), traitSelection.isAdditionalTrait());
        }
        // Exactly one additional trait is present: an empty "Select Trait" row for the same class
        // and level position is added so that two additional slots show. With zero or two or more,
        // no row is added.
        if ((index > 0) && (index < 2)) {
            addBackgroundTraitRow("Select Trait", backgroundTrait.getClassName(), backgroundTrait.getClassLevelAPSelected(), true);
        }

        setCharacterDetails();

        LinearLayout buttonCharacterDetails = rootView.findViewById(R.id.button_character_details);
        buttonCharacterDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogCharacterDetails().show(getActivity().getSupportFragmentManager(), "dialogCharacterDetails");
            }
        });

        LinearLayout buttonVMC = rootView.findViewById(R.id.button_vmc);
        // The VMC and ABP buttons are hidden unless the "PU" entry in the rulebook map is true;
        // when hidden, they get no listener.
        if (!mainActivity.getDataControl().getHashMapRulebooks().get("PU")) {
            buttonVMC.setVisibility(View.GONE);
        } else {
            buttonVMC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogVMC dialogVMC = new DialogVMC();
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.add(dialogVMC, "dialogVMC");
                    ft.commitAllowingStateLoss();
                }
            });
        }
        LinearLayout buttonABP = rootView.findViewById(R.id.button_abp);
        if (!mainActivity.getDataControl().getHashMapRulebooks().get("PU")) {
            buttonABP.setVisibility(View.GONE);
        } else {
            buttonABP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogABP dialogABP = new DialogABP();
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.add(dialogABP, "dialogABP");
                    ft.commitAllowingStateLoss();
                }
            });
        }
        setVMCButton();
        setABPButton();
        // Must run before setMaxLevelTextView, which hides and shows the increase radios this
        // method looks up.
        setAbilityIncreaseRadios();

        setMaxLevelTextView();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Green text with the current VMC choice when variant multiclassing is on, otherwise the
     * standard colour and an "Off" label.
     */
    public void setVMCButton () {
        TextView textViewVMC = rootView.findViewById(R.id.text_view_vmc);
        String vmcMessage;
        if (mainActivity.getCharacterManager().isVmcEnabled()) {
            vmcMessage = "VMC: " + mainActivity.getCharacterManager().getVMC();
            textViewVMC.setText(vmcMessage);
            textViewVMC.setTextColor(getResources().getColor(R.color.set_highlight_green));
        } else {
            vmcMessage = "Variant Multiclassing: Off";
            textViewVMC.setText(vmcMessage);
            textViewVMC.setTextColor(getResources().getColor(R.color.standard_text));
        }
    }

    public void setABPButton () {
        TextView textViewABP = rootView.findViewById(R.id.text_view_abp);
        String abpMessage;
        if (mainActivity.getCharacterManager().isAbpEnabled()) {
            abpMessage = "Automatic Bonus Progression: On";
            textViewABP.setText(abpMessage);
            textViewABP.setTextColor(getResources().getColor(R.color.set_highlight_green));
        } else {
            abpMessage = "Automatic Bonus Progression: Off";
            textViewABP.setText(abpMessage);
            textViewABP.setTextColor(getResources().getColor(R.color.standard_text));
        }
    }

    /**
     * Tags are stored joined by "&" and shown comma-separated: "melee&tank" becomes "melee, tank".
     * An empty tag string shows "None".
     */
    public void setBuildTagsButton() {
        TextView textView = rootView.findViewById(R.id.text_view_build_tags);
        String tags = mainActivity.getCharacterManager().getBuildTags();
        if (tags.length() == 0) {
            textView.setText("None");
        } else {
            tags = tags.replace("&", ", ");
            textView.setText(tags);
        }
    }

    public void setXPButtonTextViews() {
        TextView textViewCurrentXP = rootView.findViewById(R.id.text_view_current_xp);
        TextView textViewXPSpeed = rootView.findViewById(R.id.text_view_xp_speed);

        // The stored speed is an index into this array: 0 Medium, 1 Fast, 2 Slow, 3 PFS.
        String [] arrayString = new String[]{"Medium", "Fast", "Slow", "PFS"};
        int selection = mainActivity.getCharacterManager().getXpProgressionSpeed();
        textViewXPSpeed.setText(arrayString[selection]);

        // The current XP text is formatted by ExperienceReport from the character's saved
        // experience.
        ExperienceReport experienceReport = new ExperienceReport(mainActivity);
        textViewCurrentXP.setText(experienceReport.getFormattedCurrentExperience(true));
    }

    /**
     * Each detail is shown as a label and the raw character value; the size line is refreshed too,
     * since it is part of the same panel.
     */
    public void setCharacterDetails() {
        TextView textViewDeity = rootView.findViewById(R.id.text_view_deity);
        TextView textViewAge = rootView.findViewById(R.id.text_view_age);
        TextView textViewHomeland = rootView.findViewById(R.id.text_view_homeland);
        TextView textViewHeight = rootView.findViewById(R.id.text_view_height);
        TextView textViewWeight = rootView.findViewById(R.id.text_view_weight);
        TextView textViewHair = rootView.findViewById(R.id.text_view_hair);
        TextView textViewEyes = rootView.findViewById(R.id.text_view_eyes);
        TextView textViewGender = rootView.findViewById(R.id.text_view_gender);

        textViewDeity.setText("Deity: "+mainActivity.getCharacterManager().getDeity());
        textViewAge.setText("Age: "+mainActivity.getCharacterManager().getAge());
        textViewHomeland.setText("Homeland: "+mainActivity.getCharacterManager().getHomeland());
        textViewHeight.setText("Height: "+mainActivity.getCharacterManager().getHeight());
        textViewWeight.setText("Weight: "+mainActivity.getCharacterManager().getWeight());
        textViewHair.setText("Hair: "+mainActivity.getCharacterManager().getHair());
        textViewEyes.setText("Eyes: "+mainActivity.getCharacterManager().getEyes());
        textViewGender.setText("Gender: "+mainActivity.getCharacterManager().getGender());


        setSize();
    }

    private void setSize() {
        TextView textViewSize = rootView.findViewById(R.id.text_view_size);

        // Size is read at character array position 0, i.e. first level.
        SizeReport sizeReport = new SizeReport(mainActivity.getDataControl(), 0);
        String size = sizeReport.getSizeString();

        textViewSize.setText("Size: "+size);
    }

    public void setPortrait() {
        ImageView imageViewPortrait = rootView.findViewById(R.id.image_view_portrait);
        if (mainActivity.getCharacterManager().getPortraitFilename() != null) {
            // The portrait lives in the app's files directory as the stored file name plus ".jpg".
            File fileBitmap = new File(mainActivity.getFilesDir().getPath() + File.separator + mainActivity.getCharacterManager().getPortraitFilename()+".jpg");
            if (fileBitmap.exists()) {
                // Decoding is sampled down to roughly 104 by 156 dp, converted to pixels for this
                // screen, so a large photo is not loaded at full size.
                int sizeLowWidth = 104;

                int sizeLowHigh = 156;

                Bitmap bitmap = ActionBitmaps.decodeSampledBitmapFromFile(fileBitmap,convertDpToPixel(sizeLowWidth, getActivity()),convertDpToPixel(sizeLowHigh, getActivity()));
                // A failed decode leaves the current image in place; only a missing file or no
                // stored name shows the blank portrait.
                if (bitmap != null) {
                    imageViewPortrait.setImageBitmap(bitmap);
                }
            } else {
                imageViewPortrait.setImageDrawable(getResources().getDrawable(R.drawable.portrait_blank));
            }
        } else {
            imageViewPortrait.setImageDrawable(getResources().getDrawable(R.drawable.portrait_blank));
        }
    }

    /**
     * Reads the first line of /proc/meminfo (MemTotal, in kB) and keeps the last run of digits in
     * it. Dividing by 1048576 turns kB into GB: "MemTotal: 3891204 kB" gives about 3.71. An
     * IOException gives 0.
     */
    public double getTotalRAM() {
        RandomAccessFile reader = null;
        String load = null;
        double totalRAM = 0.00d;
        try {
            reader = new RandomAccessFile("/proc/meminfo", "r");
            load = reader.readLine();

            // Get the Number value from the string
            Pattern p = Pattern.compile("(\\d+)");
            Matcher m = p.matcher(load);
            String value = "";
            while (m.find()) {
                value = m.group(1);
            }
            reader.close();

            totalRAM = Double.parseDouble(value);

            double gb = totalRAM / 1048576.0;

            return gb;

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Scales by densityDpi / 160, the dp baseline, and truncates: 104 dp at 480 dpi gives 104 * 3
     * = 312 px.
     */
    public int convertDpToPixel(float dp, Activity activity){
        Resources resources = activity.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    private void setTraitsOnLoad() {
        for (String key : mainActivity.getCharacterManager().getHashMapTraitInterfaces().keySet()) {
            addTraitBonusRow(key);
        }
    }

    /**
     * Creates one background-trait row and registers it under a fresh UUID in both row maps.
     * Additional-trait rows go into the extra table, show its header and have a "Clear" button
     * that keeps the row. Normal rows go into the main table, and their delete button removes the
     * row and its map entries.
     */
    public void addBackgroundTraitRow(String traitTitle, String className, int classAPSelected, boolean isAdditionalTrait) {
        final LinearLayout tableRowBackgroundTrait = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.table_row_background_trait, null);

        // The id ties the row view, its current trait name and the dialog result together;
        // DialogBackgroundTraits receives it and reports back through setBackgroundTraitRowName.
        final String id = UUID.randomUUID().toString();

        hashMapBackgroundTraitRows.put(id, tableRowBackgroundTrait);

        hashMapCurrentBackgroundTraitNames.put(id, traitTitle);

        final LinearLayout buttonTraitSelect = tableRowBackgroundTrait.findViewById(R.id.button_select_trait);
        buttonTraitSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is read when the button is tapped, not captured, so the dialog always
                // gets what the row shows now.
                String traitTitle = hashMapCurrentBackgroundTraitNames.get(id);

                DialogBackgroundTraits dialogBackgroundTraits = new DialogBackgroundTraits();

                Bundle args = new Bundle();
                args.putString("className", className);
                args.putInt("classAP", classAPSelected);
                args.putString("currentTrait", traitTitle);
                args.putString("id", id);
                args.putBoolean("extraTraits", isAdditionalTrait);

                dialogBackgroundTraits.setArguments(args);

                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.add(dialogBackgroundTraits, "dialogBackgroundTraits");
                ft.commitAllowingStateLoss();
            }
        });

        String name;

        if (traitTitle.equals("Select Trait")) {
            name = traitTitle;
        } else {
            // A trait's type from the trait loader is used as an index into this list; e.g. type 4
            // shows "Name (Campaign)". The placeholder skips the lookup, since it is not a trait.
            String [] arrayTraitCategories = new String []{"Basic: Combat", "Basic: Faith", "Basic: Magic", "Basic: Social", "Campaign", "Equipment", "Faction", "Race", "Regional", "Religion", "Drawback", "Examplar"};
            BackgroundTraitInformation backgroundTraitInformation = mainActivity.getDataControl().getTraitLoader().getHashMapTraits().get(traitTitle);
            int traitCategory = backgroundTraitInformation.getType();

            String traitCategoryString = arrayTraitCategories[traitCategory];

            name = traitTitle + " (" + traitCategoryString + ")";
        }
        ((TextView) buttonTraitSelect.getChildAt(0)).setText(name);

        if (isAdditionalTrait) {
            TextView textViewTraitBlurb = rootView.findViewById(R.id.textview_additional_traits);
            textViewTraitBlurb.setVisibility(View.VISIBLE);
            // The level position is zero-based, so 1 is added to show the character level from
            // which the extra traits apply.
            String blurbText = "Additional Traits (Effective from Level "+Integer.toString(mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classAPSelected, className) + 1)+")";
            textViewTraitBlurb.setText(blurbText);

            TableLayout tableLayoutAdditionalTraits = rootView.findViewById(R.id.table_parent_extra_background_traits);
            tableLayoutAdditionalTraits.setVisibility(View.VISIBLE);

            LinearLayout buttonDelete = tableRowBackgroundTrait.findViewById(R.id.button_delete);
            TextView textViewDeleteButton = (TextView) buttonDelete.getChildAt(0);
            textViewDeleteButton.setText("Clear");
            buttonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing turns off the trait in the trait manager, drops it from the saved
                    // traits and resets the row to the placeholder, keeping the slot.
                    String traitName = hashMapCurrentBackgroundTraitNames.get(id);

                    mainActivity.getTraitManager().setBackgroundTrait(false, className, classAPSelected, traitName);

                    mainActivity.getCharacterManager().getHashMapBackgroundTraits().remove(traitName);

                    setBackgroundTraitRowName(id, "Select Trait");

                    autoSave();
                }
            });

            tableLayoutAdditionalTraits.addView(tableRowBackgroundTrait);
        } else {
            final LinearLayout tableLayoutParent = rootView.findViewById(R.id.table_parent_background_traits);

            LinearLayout buttonDelete = tableRowBackgroundTrait.findViewById(R.id.button_delete);
            buttonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the view and its row-map entry first; the trait is turned off only
                    // if a real trait was chosen, and the name entry is removed last.
                    tableLayoutParent.removeView(tableRowBackgroundTrait);
                    hashMapBackgroundTraitRows.remove(id);

                    String traitName = hashMapCurrentBackgroundTraitNames.get(id);
                    if (traitName != null) {
                        if (!traitName.equals("Select Trait")) {
                            mainActivity.getTraitManager().setBackgroundTrait(false, className, classAPSelected, traitName);
                        }
                        mainActivity.getCharacterManager().getHashMapBackgroundTraits().remove(traitName);
                    }
                    hashMapCurrentBackgroundTraitNames.remove(id);

                    autoSave();
                }
            });

            tableLayoutParent.addView(tableRowBackgroundTrait);
        }
    }

    /**
     * Empties and hides the additional-traits table and header, then turns off and removes each
     * saved additional trait that a row names. Ids are collected first and removed after the loop,
     * since removing entries while iterating the map's key set would throw
     * ConcurrentModificationException.
     */
    public void removeAdditionalTraits () {
        TableLayout tableLayoutAdditionalTraits = rootView.findViewById(R.id.table_parent_extra_background_traits);
        tableLayoutAdditionalTraits.removeAllViews();
        tableLayoutAdditionalTraits.setVisibility(View.GONE);

        TextView textViewTraitBlurb = rootView.findViewById(R.id.textview_additional_traits);
        textViewTraitBlurb.setVisibility(View.GONE);

        // Clean up associated data
        ArrayList<String> listExistingIDs = new ArrayList<>();
        for (String id : hashMapCurrentBackgroundTraitNames.keySet()) {
            String traitName = hashMapCurrentBackgroundTraitNames.get(id);

            // Placeholder rows have no saved trait to look up, so they are skipped here.
            if (!traitName.equals("Select Trait")) {
                BackgroundTraitSelection backgroundTraitSelection = mainActivity.getCharacterManager().getHashMapBackgroundTraits().get(traitName);
                if (backgroundTraitSelection.isAdditionalTrait()) {
                    hashMapBackgroundTraitRows.remove(id);

                    if (!traitName.equals("Select Trait")) {
                        mainActivity.getTraitManager().setBackgroundTrait(false, backgroundTraitSelection.getClassName(), backgroundTraitSelection.getClassLevelAPSelected(), traitName);
                    }

                    mainActivity.getCharacterManager().getHashMapBackgroundTraits().remove(traitName);
                    listExistingIDs.add(id);
                }
            }
        }
        for (String id : listExistingIDs) {
            hashMapCurrentBackgroundTraitNames.remove(id);
        }

        autoSave();
    }

    /**
     * Called from the trait dialog with a row's id. The name map is updated even if the row no
     * longer exists; the label is only changed for a row that is still tracked.
     */
    public void setBackgroundTraitRowName(String id, String name) {
        hashMapCurrentBackgroundTraitNames.put(id, name);
        LinearLayout tableRow = hashMapBackgroundTraitRows.get(id);
        if (tableRow != null) {
            LinearLayout buttonTraitSelect = tableRow.findViewById(R.id.button_select_trait);
            String fullName;

            if (name.equals("Select Trait")) {
                fullName = name;
            } else {
                // Same category labels and lookup as in addBackgroundTraitRow, so a chosen name
                // must exist in the trait loader's map.
                String[] arrayTraitCategories = new String[]{"Basic: Combat", "Basic: Faith", "Basic: Magic", "Basic: Social", "Campaign", "Equipment", "Faction", "Race", "Regional", "Religion", "Drawback", "Examplar"};
                BackgroundTraitInformation backgroundTraitInformation = mainActivity.getDataControl().getTraitLoader().getHashMapTraits().get(name);
                int traitCategory = backgroundTraitInformation.getType();

                String traitCategoryString = arrayTraitCategories[traitCategory];

                fullName = name + " (" + traitCategoryString + ")";
            }

            ((TextView) buttonTraitSelect.getChildAt(0)).setText(fullName);
        }
    }

    /**
     * The key must name an entry in the character's trait-interface map whose value is a
     * CustomTemplate, since its message is read through that cast.
     */
    public void addTraitBonusRow(String key) {
        final TableRow tableRowTraitBonus = (TableRow) getActivity().getLayoutInflater().inflate(R.layout.table_row_trait_bonus, null);

        String trait = ((CustomTemplate) mainActivity.getCharacterManager().getHashMapTraitInterfaces().get(key)).getMessage();
        trait = "Trait bonus: "+trait;

        ((TextView) tableRowTraitBonus.findViewById(R.id.text_view_trait_bonus)).setText(trait);

        final TableLayout tableLayoutParent = rootView.findViewById(R.id.fragment_stats_trait_bonus_parent);

        LinearLayout buttonDelete = tableRowTraitBonus.findViewById(R.id.button_delete);
        buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting removes the row, deactivates the trait before dropping it from the
                // character's map, then saves.
                tableLayoutParent.removeView(tableRowTraitBonus);

                mainActivity.getTraitManager().activateSingleTrait(key, false);

                mainActivity.getCharacterManager().getHashMapTraitInterfaces().remove(key);

                autoSave();
            }
        });
        tableLayoutParent.addView(tableRowTraitBonus);
    }

    /**
     * Shows the maximum level and hides the increase columns the character cannot reach.
     * numberToShow is maxLevel / 4 - 1 in whole numbers: maxLevel 10 gives 1, so columns 0 and 1
     * (levels 4 and 8) show; 3 gives -1, hiding all; 20 gives 4, showing all five.
     */
    public void setMaxLevelTextView() {
        int maxLevel = mainActivity.getCharacterManager().getMaxLevel();
        String maxLevelString = Integer.toString(maxLevel);
        textViewMaxLevel.setText(maxLevelString);

        for (int statIndex = 0; statIndex < 6; statIndex++) {
            int numberToShow = (int) Math.floor(maxLevel / 4);
            numberToShow = numberToShow - 1;

            for (int headerIndex = 0; headerIndex < 5; headerIndex++) {
                if (headerIndex <= numberToShow) {
                    radioButtonsAbilityIncrease[statIndex][headerIndex].setVisibility(View.VISIBLE);
                    textViewRadioHeaders[headerIndex].setVisibility(View.VISIBLE);
                } else {
                    radioButtonsAbilityIncrease[statIndex][headerIndex].setVisibility(View.GONE);
                    textViewRadioHeaders[headerIndex].setVisibility(View.GONE);
                }
            }

            // The final total is computed at the maximum level, so each ability's text is
            // refreshed along with the columns.
            setStatTexts(statIndex);
        }
    }

    /**
     * Rebuilds the favored-class buttons from scratch: the container is cleared, then one button
     * per favored-class key shows the key and its stored value and opens DialogFavoredClass with
     * that key.
     */
    public void addFavoredClassButtons() {
        layoutFavoredClassesButton.removeAllViews();
        String buttonText;
        for (final String favoredClassKey : mainActivity.getCharacterManager().getFavoredClasses().keySet()) {
            LinearLayout button = getButtonLayout();
            ((TextView) button.findViewById(R.id.topTextView)).setText(favoredClassKey);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogFavoredClass dialogFavoredClass = new DialogFavoredClass();
                    Bundle args = new Bundle();
                    args.putString("favoredClassKey", favoredClassKey);
                    dialogFavoredClass.setArguments(args);
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.add(dialogFavoredClass, "dialogFavoredClass");
                    ft.commitAllowingStateLoss();
                }
            });
            buttonText = mainActivity.getCharacterManager().getFavoredClasses().get(favoredClassKey);
            ((TextView) button.findViewById(R.id.bottomTextView)).setText(buttonText);
            hashMapFavoredClassButtons.put(favoredClassKey, button);

            TextView textView = new TextView(getActivity());
            textView.setText(favoredClassKey);

            layoutFavoredClassesButton.addView(button);
        }
        // Runs once all buttons exist, so the class manager's favored-class array follows the map
        // just shown.
        mainActivity.getClassManager().setFavoredClassArray();
    }

    /**
     * Builds a button of a top text, a bottom text and a hidden red text. Callers find the first
     * two by the ids topTextView and bottomTextView, so those inflated layouts must carry them.
     */
    private LinearLayout getButtonLayout () {
        LinearLayout standardButton = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.button_linear_layout, null);

        TextView topTextView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.button_top_textview, null);
        standardButton.addView(topTextView);
        TextView bottomTextView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.button_bottom_textview, null);
        standardButton.addView(bottomTextView);
        TextView redTextView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.button_red_textview, null);
        redTextView.setVisibility(View.GONE);
        standardButton.addView(redTextView);

        return standardButton;
    }

    /**
     * Each radio is found by the resource name "radio" + (column + 1) * 4, i.e. radio4, radio8 to
     * radio20, in that ability's row. Afterwards the saved choice for each slot is checked;
     * getAbilityIncreaseChoice must return an ability index 0 to 5.
     */
    private void setAbilityIncreaseRadios() {
        String radioName;
        for (int row = 0; row < 6; row++) {
            for (int column = 0; column < 5; column++) {
                radioName = "radio"+Integer.toString((column+1) * 4);
                int resID = includedIncreaseRows[row].getResources().getIdentifier(radioName, "id", rootView.getContext().getPackageName());
                radioButtonsAbilityIncrease[row][column] = (RadioButton) includedIncreaseRows[row].findViewById(resID);
                final int statRef = row;
                final int levelRef = column;
                radioButtonsAbilityIncrease[row][column].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setAbilityIncrease(statRef, levelRef);
                    }
                });
            }
        }
        for (int increase = 0; increase < 5; increase++) {
            int choice = mainActivity.getCharacterManager().getAbilityIncreaseChoice(increase);
            radioButtonsAbilityIncrease[choice][increase].setChecked(true);
        }
    }

    /**
     * Ignores a tap on the ability already chosen for the slot. Otherwise it unchecks the old
     * radio, records a +1 untyped increase under "Ability Increase n", stores the choice,
     * recalculates from that level and saves.
     */
    private void setAbilityIncrease(int statRef, int levelRef) {
        int radioRef = mainActivity.getCharacterManager().getAbilityIncreaseChoice(levelRef);

        if (radioRef != statRef) {
            radioButtonsAbilityIncrease[radioRef][levelRef].setChecked(false);
            // Slot index to zero-based level position: slot 0 gives (1 * 4) - 1 = 3, the position
            // of level 4; slot 4 gives 19, level 20.
            int level = ((levelRef + 1) * 4) - 1;
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Ability Increase "+Integer.toString(levelRef), new AbilityIncreaseItem("Core Class", level, statRef, 1, Constants.UNTYPED));
            mainActivity.getCharacterManager().setAbilityIncreaseChoices(levelRef, statRef);

            ActionAbilities actionAbilities = new ActionAbilities(mainActivity);
            actionAbilities.onStatChanged(level);

            autoSave();
        }
    }

    /**
     * The key must be one added by addFavoredClassButtons, since the button is taken straight from
     * that map.
     */
    public void setFavoredClassButton(String key, String text) {
        LinearLayout linearLayout = hashMapFavoredClassButtons.get(key);
        ((TextView) linearLayout.findViewById(R.id.bottomTextView)).setText(text);
    }

    private void openAlignmentMenu() {
        DialogAlignment formAlignment = new DialogAlignment();

        formAlignment.show(getActivity().getSupportFragmentManager(),"Select" );
    }

    public void setAlignmentButton(String alignment) {
        ((TextView) buttonChooseAlignment.findViewById(R.id.bottomTextView)).setText(alignment);
    }

    public void setNameButton(String characterName) {
        // The button is looked up again through getView, so this works on the view the fragment
        // currently holds.
        buttonChooseName = getView().findViewById(R.id.fragment_stats_include_set_name).findViewById(R.id.standard_button_layout);
        ((TextView) buttonChooseName.findViewById(R.id.bottomTextView)).setText(characterName);
    }

    private void openRaceMenu() {
        DialogRace formRace = new DialogRace();

        formRace.show(getActivity().getSupportFragmentManager(),"Select" );
    }

    /**
     * A new race can change the racial bonus options, the ability totals and the size, so all
     * three are refreshed.
     */
    public void onRaceChanged(String result) {
        ((TextView) buttonChooseRace.findViewById(R.id.bottomTextView)).setText(result);
        setRacialRadios();
        for (int index = 0; index < 6; index++) {
            this.setStatTexts(index);
        }
        this.setSize();
    }

    /**
     * Racial radios show and are enabled only when the first entry of the race's stat-bonus array
     * is 1; otherwise they are made INVISIBLE, which keeps their space in the row. When shown, the
     * stored choice is checked; with no stored choice (-1), ability 0 is stored and checked.
     */
    public void setRacialRadios() {
        int racialBonusBase;
        RaceInterface raceInfo = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(mainActivity.getCharacterManager().getRace());
        int[] listBonuses = raceInfo.getStatBonuses();
        racialBonusBase = listBonuses[0];
        for (int ref = 0; ref < 6; ref++) {
            radioButtonsRacial[ref].setChecked(false);

            if (racialBonusBase != 1) {
                radioButtonsRacial[ref].setEnabled(false);
                radioButtonsRacial[ref].setVisibility(View.INVISIBLE);
            } else {
                radioButtonsRacial[ref].setVisibility(View.VISIBLE);
                radioButtonsRacial[ref].setEnabled(true);
            }
        }

        int ref = 0;
        if (racialBonusBase == 1) {
            ref = mainActivity.getCharacterManager().getRacialBonus();
            if (ref != -1) {
                radioButtonsRacial[ref].setChecked(true);
            } else {
                mainActivity.getCharacterManager().setRacialBonus(0);
                radioButtonsRacial[0].setChecked(true);
            }
        }
    }

    private void racialButtonClicked(int ref) {
        // The racial choice is a +2 untyped increase at level position 0 under the fixed key
        // "Racial Bonus", so a new choice replaces the old one in the map.
        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Racial Bonus", new AbilityIncreaseItem("Core Class", 0, ref, 2, Constants.UNTYPED));
        mainActivity.getCharacterManager().setRacialBonus(ref);
        for (int index = 0; index < 6; index++) {
            this.setStatTexts(index);
        }
        ActionAbilities actionAbilities = new ActionAbilities(mainActivity);
        // Position 0 is passed because the racial bonus applies from first level.
        actionAbilities.onStatChanged(0);

        if (mainActivity.getDataControl().isAutoSave()) {
            FileLoader fileLoader = mainActivity.getDataControl().getFileLoader();

            boolean isNewFile = false;
            if (mainActivity.getCharacterManager().getFileName() == null) {
                isNewFile = true;
            }

            fileLoader.saveCharacter(mainActivity, isNewFile, false);
        }
    }

    /**
     * Fills three texts for one ability: the base score, the score at level position 0 (base plus
     * first-level bonuses such as racial ones) and the score at the maximum level. Each is shown
     * with its modifier, e.g. base 14 with +2 racial shows "14 (+2)" and "16 (+3)".
     */
    public void setStatTexts(int ref) {
        int baseStat = mainActivity.getCharacterManager().getStatBase(ref);
        int baseBonus = getStatModifier(baseStat);
        String baseStatText;
        if (baseBonus >= 0) {
            baseStatText = Integer.toString(baseStat) + " (+" + Integer.toString(baseBonus) + ")";
        } else {
            baseStatText = Integer.toString(baseStat) + " (" + Integer.toString(baseBonus) + ")";
        }
        ((TextView) includedAbilityRows[ref].findViewById(R.id.ability_base)).setText(baseStatText);

        int racialTotal = new AbilityScoreReport(mainActivity.getDataControl(), 0, false).getAbilityTotal(ref);
        int racialBonus = getStatModifier(racialTotal);
        String racialStatText;
        if (racialBonus >= 0) {
            racialStatText = Integer.toString(racialTotal) + " (+" + Integer.toString(racialBonus) + ")";
        } else {
            racialStatText = Integer.toString(racialTotal) + " (" + Integer.toString(racialBonus) + ")";
        }
        ((TextView) includedAbilityRows[ref].findViewById(R.id.ability_racial)).setText(racialStatText);

        int maxLevel = mainActivity.getCharacterManager().getMaxLevel();
        // The maximum level is one-based and the report takes a zero-based position, so level 20
        // is position 19.
        int calculationArrayPos = maxLevel - 1;
        AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(), calculationArrayPos, false);
        int baseTotal = abilityScoreReport.getAbilityTotal(ref);
        int totalBonus = getStatModifier(baseTotal);
        String totalStatText;
        if (totalBonus >= 0) {
            totalStatText = Integer.toString(baseTotal) + " (+" + Integer.toString(totalBonus) + ")";
        } else {
            totalStatText = Integer.toString(baseTotal) + " (" + Integer.toString(totalBonus) + ")";
        }
        ((TextView) includedIncreaseRows[ref].findViewById(R.id.ability_total)).setText(totalStatText);
    }


    /**
     * Saves only when auto-save is on; a character with no file name yet is saved as a new file.
     */
    public void autoSave() {
        if (mainActivity.getDataControl().isAutoSave()) {
            FileLoader fileLoader = mainActivity.getDataControl().getFileLoader();

            boolean isNewFile = false;
            if (mainActivity.getCharacterManager().getFileName() == null) {
                isNewFile = true;
            }

            fileLoader.saveCharacter(mainActivity, isNewFile, false);
        }
    }

    /**
     * Cost table for scores 7 to 18, indexed by score - 7. For 15, 14, 13, 12, 10, 8 the costs are
     * 7 + 5 + 3 + 2 + 0 - 2 = 15 points. Any score outside 7 to 18 stops the loop and stores -1 as
     * the cost, shown as "Illegal".
     */
    public void setTotalPointBuy() {
        int[] costs = new int[]{-4, -2, -1, 0, 1, 2, 3, 5, 7, 10, 13, 17};
        boolean pointBuyLegal = true;
        int totalPoints = 0;
        int pointRef;
        int baseStat;
        for (int ref = 0; ref < 6; ref++) {
            baseStat = mainActivity.getCharacterManager().getStatBase(ref);
            if ((baseStat < 7) || (baseStat > 18)) {
                pointBuyLegal = false;
                break;
            } else {
                pointRef = baseStat - 7;
                totalPoints = totalPoints + costs[pointRef];
            }
        }
        if (pointBuyLegal) {
            mainActivity.getCharacterManager().setPointBuyCost(totalPoints);
        } else {
            mainActivity.getCharacterManager().setPointBuyCost(-1);
        }
        String pointBuyText;
        if (pointBuyLegal) {
            pointBuyText = "Point buy cost: " + Integer.toString(totalPoints) + " points";
        } else {
            pointBuyText = "Point buy cost: Illegal";
        }

        textViewTotalPointBuy.setText(pointBuyText);
    }

    /**
     * Returns the label text, not the number, e.g. "Point buy cost: 15 points".
     */
    public String getPointBuyCost() {
        return textViewTotalPointBuy.getText().toString();
    }

    /**
     * Computes ceil((stat - 11) / 2): 14 gives ceil(1.5) = 2, 10 gives ceil(-0.5) = 0, 8 gives
     * ceil(-1.5) = -1, 9 gives -1.
     */
    private int getStatModifier(int stat) {
        double bonus = ((double) stat - (double) 11)/2;
        return (int) Math.ceil(bonus);
    }

    public void refreshStatTexts() {
        for (int index = 0; index < 6; index++) {
            this.setStatTexts(index);
        }
    }

    //Hide keypad
    private void hideKeyboard() {
        // Check if no view has focus:
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocusedView = getActivity().getCurrentFocus();
        if (currentFocusedView != null) {
            inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Handles only the buttons registered with this fragment as their listener, matched by
     * identity; other controls have their own listeners.
     */
    @Override
    public void onClick(View view) {
        if (view == buttonChooseAlignment) {
            openAlignmentMenu();
        } else if (view == buttonChooseRace) {
            openRaceMenu();
        } else if (view == buttonChooseName) {
            openNameDialog();
        } else if (view == buttonEditDescription) {
            openDescriptionDialog();
        } else if (view == buttonEditTags) {
            openTagsDialog();
        }
    }

    /**
     * Each ability button opens DialogSetStat with the ability index 0 to 5 as "statRef".
     */
    private void addMainButtons() {
        for (int ref=0; ref < 6; ref++) {
            final int buttonRef = ref;
            buttonSetBaseAbility[ref].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogSetStat dialogSetStat = new DialogSetStat();
                    Bundle args = new Bundle();
                    args.putInt("statRef", buttonRef);
                    dialogSetStat.setArguments(args);
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.add(dialogSetStat, "dialogSetStat");
                    ft.commitAllowingStateLoss();
                }
            });
        }
    }

    /**
     * The dialog gets the file name, build name and current tags, with frontPageActivity false so
     * it knows it was opened from this screen.
     */
    private void openTagsDialog() {
        DialogTags dialogTags = new DialogTags();
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        Bundle args = new Bundle();
        args.putString("fileName", mainActivity.getCharacterManager().getFileName());
        args.putString("buildName", mainActivity.getCharacterManager().getCharName());
        args.putString("buildTags", mainActivity.getCharacterManager().getBuildTags());
        args.putBoolean("frontPageActivity", false);

        dialogTags.setArguments(args);
        ft.add(dialogTags, "dialogTags");
        ft.commitAllowingStateLoss();
    }

    private void openNameDialog() {
        DialogName formName = new DialogName();

        formName.show(getActivity().getSupportFragmentManager(),"Select" );
    }

    private void openDescriptionDialog() {
        DialogDescription dialogDescription = new DialogDescription();

        dialogDescription.show(getActivity().getSupportFragmentManager(),"Edit" );
    }

    public void setDescription(String description) {
        textViewBuildDescription.setText(description);
    }

    /**
     * Adds a user build note. A non-empty entry has trailing line breaks stripped, then is
     * rejected with a toast if it contains < or > or has more than five lines; otherwise it is
     * saved and shown. An empty entry just closes the dialog.
     */
    private void openBuildNoteDialog() {
        final Dialog dialog;

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_text);
        final EditText editText = (EditText) dialog.findViewById(R.id.dialog_edit_text);
        LinearLayout buttonDialogCancel = (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
        LinearLayout buttonDialogOk = (LinearLayout) dialog.findViewById(R.id.dialog_ok);

        buttonDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        buttonDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String buildNote = editText.getText().toString();
                int buildNoteLength = buildNote.length();

                if (buildNoteLength > 0) {

                    // Only a text ending in "\n" is trimmed; the loop walks back and drops each
                    // trailing line break: "a\nb\n\n" becomes "a\nb".
                    int lastReturnIndex = buildNote.lastIndexOf("\n");

                    // Strip trailing line breaks
                    if (lastReturnIndex == (buildNoteLength - 1)) {
                        while (lastReturnIndex >= 0) {
                            if (Character.toString(buildNote.charAt(lastReturnIndex)).equals("\n")) {
                                buildNote = buildNote.substring(0, lastReturnIndex);
                            } else {
                                break;
                            }
                            lastReturnIndex--;
                        }
                    }

                    // Counts lines as line breaks plus one on a copy, so the note itself is kept:
                    // "a\nb" has 2 lines.
                    String buildNoteCopy = buildNote;
                    int returnCounter = 1;
                    for (;;) {
                        if (buildNoteCopy.contains("\n")) {
                            buildNoteCopy = buildNoteCopy.substring(buildNoteCopy.indexOf("\n")+1);
                            returnCounter++;
                        } else {
                            break;
                        }
                    }

                    if ((buildNote.contains("<")) || (buildNote.contains(">"))) {
                        Toast.makeText(getActivity(), "Text may not contain the symbols < or >.  Please revise.", Toast.LENGTH_LONG).show();
                    } else {
                        if (returnCounter > 5) {
                            Toast.makeText(getActivity(), "Build note has too many lines (max 5).  Please revise.", Toast.LENGTH_LONG).show();
                        } else {
                            // A note of only line breaks is empty after trimming; nothing is
                            // added, but the dialog still saves and closes.
                            if (buildNote.length() > 0) {
                                mainActivity.getCharacterManager().getListUserBuildNotes().add(buildNote);
                                addUserBuildNote(buildNote);
                            }
                            autoSave();
                            dialog.dismiss();
                        }
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
        editText.requestFocus();
    }

    /**
     * User notes are added before system messages, so they appear first in the table.
     */
    private void setBuildNotes() {
        listBuildNoteTableRows = new ArrayList<>();

        //Display user notes first.
        for (String note : mainActivity.getCharacterManager().getListUserBuildNotes()) {
            addUserBuildNote(note);
        }

        //Display system build messages.
        for (String message : mainActivity.getDataControl().tempData.getHashMapBuildMessages().values()) {
            addAutoBuildNote(message);
        }
    }

    /**
     * Rows are keyed by message text, so a repeated message replaces the earlier map entry.
     */
    public void addAutoBuildNote(String buildMessage) {
        TableRow tableRow = (TableRow) getActivity().getLayoutInflater().inflate(R.layout.table_row_auto_build_note, null);
        TextView textView = tableRow.findViewById(R.id.text_view_build_note);
        textView.setText(buildMessage);
        tableLayoutBuildNotes.addView(tableRow);
        hashMapAutoBuildNoteRows.put(buildMessage, tableRow);
    }

    public void deleteAutoBuildNote(String buildMessage) {
        TableRow tableRow = hashMapAutoBuildNoteRows.get(buildMessage);
        tableLayoutBuildNotes.removeView(tableRow);
        hashMapAutoBuildNoteRows.remove(buildMessage);
    }

    /**
     * The row's edit and delete buttons act on the row itself; its shown text is how the note is
     * matched in the saved list later.
     */
    private void addUserBuildNote(String buildMessage) {
        final TableRow tableRow = (TableRow) getActivity().getLayoutInflater().inflate(R.layout.table_row_edit_delete, null);

        LinearLayout buttonEdit = (LinearLayout) tableRow.findViewById(R.id.button_edit);
        buttonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editUserBuildNote(tableRow);
            }
        });

        LinearLayout buttonDelete = (LinearLayout) tableRow.findViewById(R.id.button_delete);
        buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteBuildNote(tableRow);
            }
        });

        TextView textViewBuildNote = (TextView) tableRow.findViewById(R.id.text_view_build_note);
        textViewBuildNote.setText(buildMessage);

        tableLayoutBuildNotes.addView(tableRow);
        listBuildNoteTableRows.add(tableRow);
    }

    /**
     * Edits the note the row shows. It uses the same trimming, symbol and five-line checks as a
     * new note; on success the old text is removed from the saved list by value. Non-empty new
     * text is added and shown, while empty text removes the row.
     */
    private void editUserBuildNote(TableRow tableRow) {
        final TextView textView = (TextView) tableRow.findViewById(R.id.text_view_build_note);
        String deleteMessage = textView.getText().toString();
        final String originalMessage = deleteMessage;
        final Dialog dialog;

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_text);
        final EditText editText = (EditText) dialog.findViewById(R.id.dialog_edit_text);
        editText.setText(deleteMessage);
        LinearLayout buttonDialogCancel = (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
        LinearLayout buttonDialogOk = (LinearLayout) dialog.findViewById(R.id.dialog_ok);

        buttonDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        buttonDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String buildNote = editText.getText().toString();
                int buildNoteLength = buildNote.length();

                int lastReturnIndex = buildNote.lastIndexOf("\n");

                // Strip trailing line breaks
                if (lastReturnIndex == (buildNoteLength - 1)) {
                    while (lastReturnIndex >= 0) {
                        if (Character.toString(buildNote.charAt(lastReturnIndex)).equals("\n")) {
                            buildNote = buildNote.substring(0, lastReturnIndex);
                        } else {
                            break;
                        }
                        lastReturnIndex--;
                    }
                }

                // Same line count as for a new note: line breaks plus one.
                String buildNoteCopy = buildNote;
                int returnCounter = 1;
                for (;;) {
                    if (buildNoteCopy.contains("\n")) {
                        buildNoteCopy = buildNoteCopy.substring(buildNoteCopy.indexOf("\n")+1);
                    } else {
                        break;
                    }
                    returnCounter++;
                }

                if ((buildNote.contains("<")) || (buildNote.contains(">"))) {
                    Toast.makeText(getActivity(), "Text may not contain the symbols < or >.  Please revise.", Toast.LENGTH_LONG).show();
                } else {
                    if (returnCounter > 5) {
                        Toast.makeText(getActivity(), "Build note has too many lines (max 5).  Please revise.", Toast.LENGTH_LONG).show();
                    } else {
                        mainActivity.getCharacterManager().getListUserBuildNotes().remove(originalMessage);

                        if (buildNote.length() > 0) {
                            mainActivity.getCharacterManager().getListUserBuildNotes().add(buildNote);
                            textView.setText(buildNote);
                        } else {
                            tableLayoutBuildNotes.removeView(tableRow);
                        }
                        autoSave();
                        dialog.dismiss();
                    }
                }
            }
        });

        // Focus goes to this view rather than the edit field when the dialog opens.
        LinearLayout focusGrabber = (LinearLayout) dialog.findViewById(R.id.focus_grabber);

        dialog.show();
        focusGrabber.requestFocus();
    }

    /**
     * Asks for confirmation with the note's text; on Delete, that text is removed from the saved
     * list by value and the row from the table, then the build is saved.
     */
    private void deleteBuildNote(TableRow tableRow) {
        TextView textView = (TextView) tableRow.findViewById(R.id.text_view_build_note);
        String deleteMessage = textView.getText().toString();
        final String originalMessage = deleteMessage;
        final Dialog dialog;

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ok);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.dialog_info);
        textViewMessage.setText(deleteMessage);
        LinearLayout buttonDialogCancel = (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
        LinearLayout buttonDialogOk = (LinearLayout) dialog.findViewById(R.id.dialog_ok);
        ((TextView) buttonDialogOk.findViewById(R.id.dialog_ok_text_view)).setText("Delete");

        buttonDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        buttonDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainActivity.getCharacterManager().getListUserBuildNotes().remove(originalMessage);
                tableLayoutBuildNotes.removeView(tableRow);
                autoSave();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The stored age choice 0 to 4 maps to Adult, Young, Middle Age, Old and Venerable; any other
     * value leaves the text as it was.
     */
    public void setAgeButton() {
        TextView textViewAgeSelection = rootView.findViewById(R.id.text_view_age_selection);
        int ageSelection = mainActivity.getCharacterManager().getAgeSelection();

        switch (ageSelection) {
            case 0:
                textViewAgeSelection.setText("Adult");
                break;
            case 1:
                textViewAgeSelection.setText("Young");
                break;
            case 2:
                textViewAgeSelection.setText("Middle Age");
                break;
            case 3:
                textViewAgeSelection.setText("Old");
                break;
            case 4:
                textViewAgeSelection.setText("Venerable");
                break;
        }
    }
}
