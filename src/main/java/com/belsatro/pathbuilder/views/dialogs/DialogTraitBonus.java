/*
 * Adds one custom trait bonus to the current character. A spinner picks the kind of bonus, and
 * each choice fills the shared parent container with a new form and rebinds the single Add button.
 * On Add, the chosen values go into a trait object, which is stored in the character manager's map
 * under a fresh UUID. The trait is then activated, a row is added to the stats fragment, the
 * character is auto-saved if enabled, and the dialog closes. Every builder shares this sequence,
 * so the stored id, the activated id and the row id are always the same.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomAbilityIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomAddSpecial;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomChangeSkillAttribute;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomClassSkill;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomInitiativeIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomSaveBonus;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomSkillBonus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

/**
 * Each builder method below replaces the form and the Add listener, so only the kind selected last
 * can be added.
 */
public class DialogTraitBonus extends DialogFragment {

    /**
     * Holds the inflated layout so the builders can reach the parent container and the Add button
     * after onCreateView returns.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_fragment_trait_bonuses,container,false);
        // Assumes the host is MainActivity; its managers hold the character data that the builders
        // change.
        final MainActivity mainActivity = (MainActivity) getActivity();

        // The position of each label is the case number in the switch below, so reordering or
        // inserting labels must also change the switch.
        String[] options = {
                "Add Save Bonus",
                "Add Skill Bonus",
                "Add Class Skill",
                "Change Skill's Relevant Ability",
                "Add Ability Bonus",
                "Add Special",
                "Add Initiative Bonus"
        };
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(mainActivity, R.layout.spinner_item_black, options);
        Spinner spinnerTraitType = rootView.findViewById(R.id.spinner_trait_type);
        spinnerTraitType.setAdapter(spinnerAdapter);

        // Spinners also report their initial selection, so position 0 makes the save bonus form
        // appear when the dialog opens.
        spinnerTraitType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each case rebuilds the form, so switching kinds discards any choices made in the
                // previous form.
                switch (position){
                    case 0:
                        addSaveBonus();
                        break;
                    case 1:
                        addSkillBonus();
                        break;
                    case 2:
                        addClassSkill();
                        break;
                    case 3:
                        changeSkillAttribute();
                        break;
                    case 4:
                        addAbilityBonus();
                        break;
                    case 5:
                        addSpecial();
                        break;
                    case 6:
                        addInitiativeBonus();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Cancel only dismisses. Nothing reaches the character until Add is pressed, because the
        // builders only create views and listeners.
        LinearLayout buttonCancel = rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return rootView;
    }

    /**
     * Saves only when auto-save is on. The second argument is true when the character manager has
     * no file name yet.
     */
    private void save(){
        MainActivity mainActivity = (MainActivity) getActivity();
        if(mainActivity.getDataControl().isAutoSave()){
            mainActivity.getDataControl().getFileLoader().saveCharacter(
                    mainActivity,
                    mainActivity.getCharacterManager().getFileName()==null,
                    false);
        }
    }

    /**
     * Shows a save-name spinner, a bonus-type spinner and an amount spinner, then builds a
     * CustomSaveBonus from them on Add.
     */
    private void addSaveBonus(){
        final MainActivity mainActivity = (MainActivity) getActivity();
        // A new UUID is made each time a form is shown. Because the listener captures it, the key
        // used is the one from the form that is on screen.
        final String id = UUID.randomUUID().toString();

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the view is attached by hand to the container just
        // below.
        final LinearLayout childLayout = (LinearLayout) inflater.inflate(R.layout.dialog_fragment_trait_bonus_child_layout, null);

        LinearLayout parent = rootView.findViewById(R.id.dialog_trsit_bonus_parent);
        // Clears any form from an earlier selection so that only one child form is ever shown.
        parent.removeAllViews();
        parent.addView(childLayout);

        // Only the position is used on Add: 0 Fortitude, 1 Reflex, 2 Will.
        String[] sRef = {
                "Fortitude",
                "Reflex",
                "Will"
        };
        final Spinner spinnerRef = childLayout.findViewById(R.id.spinner_save_ref);
        spinnerRef.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, sRef));

        // The save list ends at SACRED; the skill, ability and initiative lists below also offer
        // SIZE.
        String[] refTypes = {
                Constants.UNTYPED,
                Constants.TRAIT,
                Constants.ALCHEMICAL,
                Constants.CIRCUMSTANCE,
                Constants.COMPETENCE,
                Constants.ENHANCEMENT,
                Constants.INSIGHT,
                Constants.LUCK,
                Constants.MORALE,
                Constants.PROFANE,
                Constants.RACIAL,
                Constants.RESISTANCE,
                Constants.SACRED
        };
        final Spinner spinnerType = childLayout.findViewById(R.id.spinner_save_type);
        spinnerType.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, refTypes));

        // Labels "+1" to "+20". On Add the amount is position + 1, so picking "+5" at position 4
        // gives 5.
        String[] amounts = new String[20];
        for(int i = 0; i < 20; i++){
            amounts[i] = "+"+Integer.toString(i+1);
        }
        final Spinner spinnerAmount = childLayout.findViewById(R.id.spinner_save_amount);
        spinnerAmount.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, amounts));

        // The Add button belongs to the root view, not the child form, so this call replaces any
        // listener set by an earlier selection.
        LinearLayout buttonAdd = rootView.findViewById(R.id.button_add);
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int saveIndex = spinnerRef.getSelectedItemPosition();
                String type = spinnerType.getSelectedItem().toString();
                int amount = spinnerAmount.getSelectedItemPosition()+1;
                CustomSaveBonus traitInterface = new CustomSaveBonus(id,saveIndex,0,type,amount);
                // Stores the trait by id before activation, since activateSingleTrait receives
                // only the id.
                mainActivity.getCharacterManager().getHashMapTraitInterfaces().put(id,traitInterface);
                mainActivity.getTraitManager().activateSingleTrait(id,true);
                // Runs after activation, so the new row is added for a trait that is already
                // active.
                mainActivity.viewControl.getStatsFragment().addTraitBonusRow(id);
                // Saves before dismiss, while getActivity in save still returns the host.
                save();
                dismiss();
            }
        });
    }

    /**
     * Same flow as the save bonus, but the first spinner lists skill names and the selected name
     * is passed on rather than a position.
     */
    private void addSkillBonus(){
        final MainActivity mainActivity = (MainActivity) getActivity();
        final String id = UUID.randomUUID().toString();

        LayoutInflater inflater = getActivity().getLayoutInflater();
        final LinearLayout childLayout = (LinearLayout) inflater.inflate(R.layout.dialog_fragment_trait_bonus_child_layout, null);

        LinearLayout parent = rootView.findViewById(R.id.dialog_trsit_bonus_parent);
        parent.removeAllViews();
        parent.addView(childLayout);

        // Skill names come from the keys of the skill information map, sorted alphabetically, so
        // the list follows whatever skills that map holds.
        ArrayList<String> skillList = new ArrayList<>(mainActivity.getSkillsManager().getHashMapSkillInformation().keySet());
        Collections.sort(skillList);

        final Spinner spinnerRef = childLayout.findViewById(R.id.spinner_save_ref);
        spinnerRef.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, skillList));

        String[] refTypes = {
                Constants.UNTYPED,
                Constants.TRAIT,
                Constants.ALCHEMICAL,
                Constants.CIRCUMSTANCE,
                Constants.COMPETENCE,
                Constants.ENHANCEMENT,
                Constants.INSIGHT,
                Constants.LUCK,
                Constants.MORALE,
                Constants.PROFANE,
                Constants.RACIAL,
                Constants.RESISTANCE,
                Constants.SACRED,
                Constants.SIZE
        };
        final Spinner spinnerType = childLayout.findViewById(R.id.spinner_save_type);
        spinnerType.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, refTypes));

        String[] amounts = new String[20];
        for(int i = 0; i < 20; i++){
            amounts[i] = "+"+Integer.toString(i+1);
        }
        final Spinner spinnerAmount = childLayout.findViewById(R.id.spinner_save_amount);
        spinnerAmount.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, amounts));

        LinearLayout buttonAdd = rootView.findViewById(R.id.button_add);
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The skill is stored by name, so it must match a key of the skill information map
                // to refer to a skill.
                String skill = spinnerRef.getSelectedItem().toString();
                String type = spinnerType.getSelectedItem().toString();
                int amount = spinnerAmount.getSelectedItemPosition()+1;
                // The amount and type come in the reverse order of the save bonus constructor's
                // arguments.
                CustomSkillBonus traitInterface = new CustomSkillBonus(id,0,skill,amount,type);
                mainActivity.getCharacterManager().getHashMapTraitInterfaces().put(id,traitInterface);
                mainActivity.getTraitManager().activateSingleTrait(id,true);
                mainActivity.viewControl.getStatsFragment().addTraitBonusRow(id);
                save();
                dismiss();
            }
        });
    }

    /**
     * Needs only a skill name, so the type and amount rows are hidden.
     */
    private void addClassSkill(){
        final MainActivity mainActivity = (MainActivity) getActivity();
        final String id = UUID.randomUUID().toString();

        LayoutInflater inflater = getActivity().getLayoutInflater();
        final LinearLayout childLayout = (LinearLayout) inflater.inflate(R.layout.dialog_fragment_trait_bonus_child_layout, null);

        LinearLayout parent = rootView.findViewById(R.id.dialog_trsit_bonus_parent);
        parent.removeAllViews();
        parent.addView(childLayout);

        ArrayList<String> skillList = new ArrayList<>(mainActivity.getSkillsManager().getHashMapSkillInformation().keySet());
        Collections.sort(skillList);

        final Spinner spinnerRef = childLayout.findViewById(R.id.spinner_save_ref);
        spinnerRef.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, skillList));
        LinearLayout layoutType = childLayout.findViewById(R.id.layout_type);
        // INVISIBLE hides the rows but keeps their space, so the form stays the same height as the
        // other kinds.
        layoutType.setVisibility(View.INVISIBLE);
        LinearLayout layoutAmount = childLayout.findViewById(R.id.layout_amount);
        layoutAmount.setVisibility(View.INVISIBLE);

        LinearLayout buttonAdd = rootView.findViewById(R.id.button_add);
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String skill = spinnerRef.getSelectedItem().toString();
                // Reuses the spinnerRef selection as the skill name; no type or amount is read.
                CustomClassSkill traitInterface = new CustomClassSkill(id,skill);
                mainActivity.getCharacterManager().getHashMapTraitInterfaces().put(id,traitInterface);
                mainActivity.getTraitManager().activateSingleTrait(id,true);
                mainActivity.viewControl.getStatsFragment().addTraitBonusRow(id);
                save();
                dismiss();
            }
        });
    }

    /**
     * Chooses a skill and a new ability for it. The type spinner is reused to list the six
     * abilities instead of bonus types.
     */
    private void changeSkillAttribute(){
        final MainActivity mainActivity = (MainActivity) getActivity();
        final String id = UUID.randomUUID().toString();

        LayoutInflater inflater = getActivity().getLayoutInflater();
        final LinearLayout childLayout = (LinearLayout) inflater.inflate(R.layout.dialog_fragment_trait_bonus_child_layout, null);

        LinearLayout parent = rootView.findViewById(R.id.dialog_trsit_bonus_parent);
        parent.removeAllViews();
        parent.addView(childLayout);

        ArrayList<String> skillList = new ArrayList<>(mainActivity.getSkillsManager().getHashMapSkillInformation().keySet());
        Collections.sort(skillList);

        final Spinner spinnerRef = childLayout.findViewById(R.id.spinner_save_ref);
        spinnerRef.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, skillList));

        // On Add only the position is read, 0 to 5 in the order shown.
        String[] options = {
                "Strength",
                "Dexterity",
                "Constitution",
                "Intelligence",
                "Wisdom",
                "Charisma"
        };
        final Spinner spinnerType = childLayout.findViewById(R.id.spinner_save_type);
        spinnerType.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, options));

        LinearLayout layoutAmount = childLayout.findViewById(R.id.layout_amount);
        // GONE removes the amount row from the layout entirely, unlike the INVISIBLE rows in the
        // class skill form.
        layoutAmount.setVisibility(View.GONE);

        LinearLayout buttonAdd = rootView.findViewById(R.id.button_add);
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String skill = spinnerRef.getSelectedItem().toString();
                // The position of the ability, not its label, goes into the trait.
                int index = spinnerType.getSelectedItemPosition();
                CustomChangeSkillAttribute traitInterface = new CustomChangeSkillAttribute(id,skill,index);
                mainActivity.getCharacterManager().getHashMapTraitInterfaces().put(id,traitInterface);
                mainActivity.getTraitManager().activateSingleTrait(id,true);
                mainActivity.viewControl.getStatsFragment().addTraitBonusRow(id);
                save();
                dismiss();
            }
        });
    }

    /**
     * The first spinner lists abilities. On Add its position, not its label, goes into a
     * CustomAbilityIncrease.
     */
    private void addAbilityBonus(){
        final MainActivity mainActivity = (MainActivity) getActivity();
        final String id = UUID.randomUUID().toString();

        LayoutInflater inflater = getActivity().getLayoutInflater();
        final LinearLayout childLayout = (LinearLayout) inflater.inflate(R.layout.dialog_fragment_trait_bonus_child_layout, null);

        LinearLayout parent = rootView.findViewById(R.id.dialog_trsit_bonus_parent);
        parent.removeAllViews();
        parent.addView(childLayout);

        // Only the position is read, so the label text does not affect what gets stored.
        String[] abilities = {
                "Strength",
                "Dexterity",
                "Consitution",
                "Intelligence",
                "Wisdom",
                "Charisma"
        };
        final Spinner spinnerRef = childLayout.findViewById(R.id.spinner_save_ref);
        spinnerRef.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, abilities));

        String[] refTypes = {
                Constants.UNTYPED,
                Constants.TRAIT,
                Constants.ALCHEMICAL,
                Constants.CIRCUMSTANCE,
                Constants.COMPETENCE,
                Constants.ENHANCEMENT,
                Constants.INSIGHT,
                Constants.LUCK,
                Constants.MORALE,
                Constants.PROFANE,
                Constants.RACIAL,
                Constants.RESISTANCE,
                Constants.SACRED,
                Constants.SIZE
        };
        final Spinner spinnerType = childLayout.findViewById(R.id.spinner_save_type);
        spinnerType.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, refTypes));

        String[] amounts = new String[20];
        for(int i = 0; i < 20; i++){
            amounts[i] = "+"+Integer.toString(i+1);
        }
        final Spinner spinnerAmount = childLayout.findViewById(R.id.spinner_save_amount);
        spinnerAmount.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, amounts));

        LinearLayout buttonAdd = rootView.findViewById(R.id.button_add);
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ability index 0 to 5 in the order of the abilities array.
                int ability = spinnerRef.getSelectedItemPosition();
                String type = spinnerType.getSelectedItem().toString();
                int amount = spinnerAmount.getSelectedItemPosition()+1;
                CustomAbilityIncrease traitInterface = new CustomAbilityIncrease(id,0,ability,type,amount);
                mainActivity.getCharacterManager().getHashMapTraitInterfaces().put(id,traitInterface);
                mainActivity.getTraitManager().activateSingleTrait(id,true);
                mainActivity.viewControl.getStatsFragment().addTraitBonusRow(id);
                save();
                dismiss();
            }
        });
    }

    /**
     * Offers a fixed list of specials and hides the type and amount rows, as the class skill form
     * does.
     */
    private void addSpecial(){
        final MainActivity mainActivity = (MainActivity) getActivity();
        final String id = UUID.randomUUID().toString();

        LayoutInflater inflater = getActivity().getLayoutInflater();
        final LinearLayout childLayout = (LinearLayout) inflater.inflate(R.layout.dialog_fragment_trait_bonus_child_layout, null);

        LinearLayout parent = rootView.findViewById(R.id.dialog_trsit_bonus_parent);
        parent.removeAllViews();
        parent.addView(childLayout);

        String[] specialList = {
                "Low-Light Vision",
                "Darkvision"
        };
        final Spinner spinnerRef = childLayout.findViewById(R.id.spinner_save_ref);
        spinnerRef.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, specialList));
        LinearLayout layoutType = childLayout.findViewById(R.id.layout_type);
        layoutType.setVisibility(View.INVISIBLE);
        LinearLayout layoutAmount = childLayout.findViewById(R.id.layout_amount);
        layoutAmount.setVisibility(View.INVISIBLE);

        LinearLayout buttonAdd = rootView.findViewById(R.id.button_add);
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected label text itself is stored as the special.
                String skill = spinnerRef.getSelectedItem().toString();
                CustomAddSpecial traitInterface = new CustomAddSpecial(id,skill);
                mainActivity.getCharacterManager().getHashMapTraitInterfaces().put(id,traitInterface);
                mainActivity.getTraitManager().activateSingleTrait(id,true);
                mainActivity.viewControl.getStatsFragment().addTraitBonusRow(id);
                save();
                dismiss();
            }
        });
    }

    /**
     * Has no reference choice, so the first row is removed and only the type and amount are read.
     */
    private void addInitiativeBonus(){
        final MainActivity mainActivity = (MainActivity) getActivity();
        final String id = UUID.randomUUID().toString();

        LayoutInflater inflater = getActivity().getLayoutInflater();
        final LinearLayout childLayout = (LinearLayout) inflater.inflate(R.layout.dialog_fragment_trait_bonus_child_layout, null);

        LinearLayout parent = rootView.findViewById(R.id.dialog_trsit_bonus_parent);
        parent.removeAllViews();
        parent.addView(childLayout);

        LinearLayout layoutRef = childLayout.findViewById(R.id.layout_ref);
        // GONE collapses the reference row, so spinnerRef is never read for this kind of trait.
        layoutRef.setVisibility(View.GONE);
        String[] refTypes = {
                Constants.UNTYPED,
                Constants.TRAIT,
                Constants.ALCHEMICAL,
                Constants.CIRCUMSTANCE,
                Constants.COMPETENCE,
                Constants.ENHANCEMENT,
                Constants.INSIGHT,
                Constants.LUCK,
                Constants.MORALE,
                Constants.PROFANE,
                Constants.RACIAL,
                Constants.RESISTANCE,
                Constants.SACRED,
                Constants.SIZE
        };
        final Spinner spinnerType = childLayout.findViewById(R.id.spinner_save_type);
        spinnerType.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, refTypes));

        String[] amounts = new String[20];
        for(int i = 0; i < 20; i++){
            amounts[i] = "+"+Integer.toString(i+1);
        }
        final Spinner spinnerAmount = childLayout.findViewById(R.id.spinner_save_amount);
        spinnerAmount.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_black, amounts));

        LinearLayout buttonAdd = rootView.findViewById(R.id.button_add);
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads only the type and amount spinners, since this form has no reference
                // selection.
                String type = spinnerType.getSelectedItem().toString();
                int amount = spinnerAmount.getSelectedItemPosition()+1;
                CustomInitiativeIncrease traitInterface = new CustomInitiativeIncrease(id,0,type,amount);
                mainActivity.getCharacterManager().getHashMapTraitInterfaces().put(id,traitInterface);
                mainActivity.getTraitManager().activateSingleTrait(id,true);
                mainActivity.viewControl.getStatsFragment().addTraitBonusRow(id);
                save();
                dismiss();
            }
        });
    }

}
