package com.belsatro.pathbuilder.views.viewpets.fragments;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.views.viewpets.fragments.templates.PetFragmentTemplate;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialogAbilityIncrease;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialogSpecials;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Specials page. It lists ability increase buttons first, then an optional caretaker button, then
 * one button per special choice, then plain text rows for awarded specials.
 */
public class PetSpecialsFragment extends PetFragmentTemplate{

    /**
     * Buttons are keyed by their ref. setAbilityButtonText looks its button up here, so a button
     * must be put in this map before its text is set. The map is not cleared on rebuild; a button
     * with the same key replaces the old one.
     */
    private HashMap<String, LinearLayout> hashMapButtons = new HashMap<>();
    private LinearLayout buttonCaretaker;

    @Override
    public void setViews(LayoutInflater inflater, ViewGroup container){
        rootView = inflater.inflate(R.layout.fragment_pet_specials, container, false);

        ((TextView)rootView.findViewById(R.id.text_view_character_level)).
                setText("Character Level " + Integer.toString(petControl.petFlags.levelArrayPos + 1));

        setSpecials(petControl.getInitialPetReport());
    }

    private void addAbilityIncreaseButton(LinearLayout parentLayout, final String ref){
        //Add a layout to get a button
        LinearLayout buttonAbilityIncrease = getButtonLayout();

        //Set the top text with the ref
        TextView topTextView = (TextView) buttonAbilityIncrease.findViewById(R.id.topTextView);

        String topTextString;

        //If the ref is overridden, use the override, otherwise, use the ref name
        if (petControl.petTempData.getHashMapOverrideSpecialNames().containsKey(ref)) {
            // An override changes only the label. The map key and the dialog argument stay as ref.
            topTextString = petControl.petTempData.getHashMapOverrideSpecialNames().get(ref);
        } else {
            topTextString = ref;
        }

        topTextView.setText(topTextString);

        LinearLayout layoutToClick = (LinearLayout) buttonAbilityIncrease.getChildAt(0);
        layoutToClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Open a dialog to set the ability increase
                PetDialogAbilityIncrease petDialogAbilityIncrease = new PetDialogAbilityIncrease();

                //Create a bundle to launch the dialog with
                Bundle args = new Bundle();
                args.putString("abilityRef", ref);
                petDialogAbilityIncrease.setArguments(args);
                petDialogAbilityIncrease.show(getActivity().getSupportFragmentManager(), "DialogSetCompanionAbilityIncrease");
            }
        });

        //Add the button to the HashMap
        hashMapButtons.put(ref, buttonAbilityIncrease);

        //Set the text
        setAbilityButtonText(ref);
        parentLayout.addView(buttonAbilityIncrease);
    }

    public void setSpecials(PetReport petReport){
        final LinearLayout parentLayout = (LinearLayout) rootView.findViewById(R.id.layout_parent);
        parentLayout.removeAllViews();

        //Turn the list of Ability Increases list into an Arraylist
        ArrayList<String> listAbilityIncreases = new ArrayList<>();

        for (String ref : petControl.getPetDefinition().getHashMapAbilityIncreases().keySet()) {
            listAbilityIncreases.add(ref);
        }

        int effectiveMasterLevel = petReport.getEffectiveMasterLevel();

        //If the pet level is lower than the ability increase level hide the button
        for (int i: petControl.getPetReport().getAbilityIncreaseLevels()){
            // Each level's ref is removed from the list whether or not it is shown. This keeps
            // increases for levels above the effective master level hidden, and the leftover loop
            // below cannot pick them up. The levels come from petControl.getPetReport(), while the
            // level they are compared to comes from the report passed in. Example: levels 4 and 8
            // with master level 6 show only "Ability Increase Level 4".
            String ref = "Ability Increase Level " + Integer.toString(i);
            listAbilityIncreases.remove(ref);

            if (effectiveMasterLevel >= i){
                addAbilityIncreaseButton(parentLayout, ref);
            }
        }

        //Go through each remaining ability increase key in the Ability Increases hash map
        for (final String ref : listAbilityIncreases) {
            // Keys that match no level name always show, in HashMap iteration order, unsorted.
            addAbilityIncreaseButton(parentLayout, ref);
        }

        //If the companion is created as a caretaker, add a button to take a further ability boost
        if (petControl.petFlags.caretaker) {
            //Add the caretaker feature button
            buttonCaretaker = getButtonLayout();
            TextView topTextView = (TextView) buttonCaretaker.findViewById(R.id.topTextView);
            // This text must match the literal in setAbilityButtonText and the dialog argument
            // exactly. It makes the button read the caretaker value instead of an ability
            // increase.
            String caretakerRef = "Select Halfling Caretaker bonus";
            topTextView.setText(caretakerRef);

            LinearLayout layoutToClick = (LinearLayout) buttonCaretaker.getChildAt(0);
            layoutToClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Open a dialog to set the ability increase
                    PetDialogAbilityIncrease petDialogAbilityIncrease = new PetDialogAbilityIncrease();

                    //Create a bundle to launch the dialog with
                    Bundle args = new Bundle();
                    args.putString("abilityRef", "Select Halfling Caretaker bonus");
                    petDialogAbilityIncrease.setArguments(args);

                    petDialogAbilityIncrease.show(getActivity().getSupportFragmentManager(), "petDialogAbilityIncrease");
                }
            });

            //Add the button to the HashMap
            hashMapButtons.put(caretakerRef, buttonCaretaker);

            //Set the text
            setAbilityButtonText(caretakerRef);
            parentLayout.addView(buttonCaretaker);
        }

        //Turn the special choices keys into a sorted arraylist
        ArrayList<String> listSpecialsAlphabetical = new ArrayList<>();

        for (String skillName: petControl.petSpecificDataInterface.getHashMapAllSpecialsChoices().keySet()){
            listSpecialsAlphabetical.add(skillName);
        }

        // Sorted so the choices appear alphabetically whatever the map order is.
        Collections.sort(listSpecialsAlphabetical);

        //For each of the allowed choices, set up a button to select the choices
        for (final String specialChoiceName : listSpecialsAlphabetical) {
            //Add a button for the special choice
            LinearLayout buttonSpecial = getButtonLayout();
            TextView topTextView = (TextView) buttonSpecial.findViewById(R.id.topTextView);
            topTextView.setText(specialChoiceName);

            LinearLayout buttonToClick = (LinearLayout) buttonSpecial.getChildAt(0);
            buttonToClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PetDialogSpecials petDialogSpecials = new PetDialogSpecials();
                    Bundle arg = new Bundle();
                    arg.putString("ref", specialChoiceName);
                    petDialogSpecials.setArguments(arg);
                    petDialogSpecials.show(getActivity().getSupportFragmentManager(), "petDialogSpecials");
                }
            });

            //Add the button to the HashMap
            hashMapButtons.put(specialChoiceName, buttonSpecial);

            String bottomTextString;

            //Set the bottom hint text of the button, or set it to not selected
            if (petControl.getPetDefinition().getHashMapSpecialChoices().containsKey(specialChoiceName)) {
                bottomTextString = petControl.getPetDefinition().getHashMapSpecialChoices().get(specialChoiceName);
            } else {
                bottomTextString = "Not Selected";
            }


            TextView bottomTextView = (TextView) buttonSpecial.findViewById(R.id.bottomTextView);
            bottomTextView.setText(bottomTextString);

            // The colour is chosen by comparing the text, so a stored choice equal to "Not
            // Selected" also shows red.
            if (bottomTextString.equals("Not Selected")) {
                bottomTextView.setTextColor(getResources().getColor(R.color.red_text));
            } else {
                bottomTextView.setTextColor(getResources().getColor(R.color.standard_text));
            }

            parentLayout.addView(buttonSpecial);
        }

        //Get the list of awarded specials
        ArrayList<String> listAwardedSpecials = petReport.getListAwardedSpecials();

        //Add any temporary specials
        listAwardedSpecials.addAll(petControl.petTempData.getListAwardedSpecials());

        //Add the list of awarded specials
        for (String specialID : listAwardedSpecials) {
            // Temporary specials from petTempData were appended after the report's own specials,
            // so they show last.
            TextView textViewSpecial = (TextView) getActivity()
                    .getLayoutInflater().inflate(R.layout.text_view_standard, null);

            //Check if there is a URL for the special, if so add an onclickListener
            if (petControl.petTempData.getHashMapSpecialURLs().containsKey(specialID)) {

                //Underline the textview
                textViewSpecial.setPaintFlags(textViewSpecial.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                // Only specials with an entry in the URL map get the underline and a click
                // handler. The handler opens the link through ACTION_VIEW.
                final String url = petControl.petTempData.getHashMapSpecialURLs().get(specialID);

                //Set an onclick listener to open the URL
                textViewSpecial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        getActivity().startActivity(browse);

                        Toast.makeText(getActivity(), "Press back to return to Pathbuilder", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            textViewSpecial.setText(specialID);
            parentLayout.addView(textViewSpecial);
        }
    }

    /**
     * Maps the stored ability index to a name: 1 is Dexterity through 5 is Charisma. Any other
     * value, 0 included, shows Strength. The map value is unboxed to an int, so the key must hold
     * a value.
     */
    private void setAbilityButtonText(String buttonID) {
        LinearLayout layoutToSet = hashMapButtons.get(buttonID);
        int abilityRef;

        //Check if this is the caretaker bonus, if so get the caretaker bonus rather than ability increase
        if (buttonID.equals("Select Halfling Caretaker bonus")) {
            abilityRef = petControl.getPetDefinition().getCaretaker();
        } else {
            abilityRef = petControl.getPetDefinition().getHashMapAbilityIncreases().get(buttonID);
        }

        String abilityName;

        switch (abilityRef) {
            case 1:
                abilityName = "Dexterity";
                break;
            case 2:
                abilityName = "Constitution";
                break;
            case 3:
                abilityName = "Intelligence";
                break;
            case 4:
                abilityName = "Wisdom";
                break;
            case 5:
                abilityName = "Charisma";
                break;
            default:
                abilityName = "Strength";
                break;
        }

        TextView textViewToSet = (TextView) layoutToSet.findViewById(R.id.bottomTextView);
        textViewToSet.setText(abilityName);
    }

    private LinearLayout getButtonLayout() {
        //Create an empty layout to hold the button
        //Declare the inflater
        LayoutInflater layoutInflaterButton = getActivity().getLayoutInflater();
        // Views inflated with a null parent drop the layout params of their XML root, so the
        // button's width and height are set explicitly below.
        LinearLayout emptyLayout = (LinearLayout) layoutInflaterButton.inflate(R.layout.empty_layout, null);

        //Inflate the special layout from a template
        LinearLayout buttonLayoutTemplate = (LinearLayout) layoutInflaterButton
                .inflate(R.layout.button_linear_layout, null);

        //Set the layout params to match the parent width and wrap the content height
        buttonLayoutTemplate.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        //Add subviews from the templates; a text view the extra information text view, and a red button
        buttonLayoutTemplate.addView((TextView) layoutInflaterButton.inflate(R.layout.button_top_textview, null));
        buttonLayoutTemplate.addView((TextView) layoutInflaterButton.inflate(R.layout.button_bottom_textview, null));
        TextView buttonRed = (TextView) layoutInflaterButton.inflate(R.layout.button_red_textview, null);
        // GONE keeps the red button in the layout but takes no space.
        buttonRed.setVisibility(View.GONE);
        buttonLayoutTemplate.addView(buttonRed);

        //Add the layout to the empty layout
        emptyLayout.addView(buttonLayoutTemplate);

        // Callers reach the clickable button with getChildAt(0), so nothing may be placed in the
        // wrapper before it.
        return emptyLayout;
    }
}
