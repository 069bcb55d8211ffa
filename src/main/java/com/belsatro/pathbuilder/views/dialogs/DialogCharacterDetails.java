/*
 * Edits eight descriptive text fields of the current character, such as deity, age and homeland.
 * Each field is pre-filled from the activity's character manager. On confirm, every value is
 * checked for angle brackets and empty values become "Not set". The values are then written back,
 * the stats screen is refreshed if it exists, the character is saved if autosave is on, and the
 * dialog closes. Cancel closes the dialog without writing anything.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;

public class DialogCharacterDetails extends DialogFragment {


    private View rootView;
    private MainActivity mainActivity;

    private LinearLayout buttonSelect;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // request a window without the title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // attachToRoot is false because the DialogFragment attaches the returned view to its own
        // window.
        rootView = inflater.inflate(R.layout.dialog_fragment_character_details, container, false);

        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        mainActivity = (MainActivity)getActivity();

        final EditText editTextDeity = (EditText) rootView.findViewById(R.id.edit_text_deity);
        // Each box shows the stored value, so confirming without edits writes the same values
        // back, apart from empties becoming "Not set".
        editTextDeity.setText(mainActivity.getCharacterManager().getDeity());

        final EditText editTextAge = (EditText) rootView.findViewById(R.id.edit_text_age);
        editTextAge.setText(mainActivity.getCharacterManager().getAge());

        final EditText editTextHomeland = (EditText) rootView.findViewById(R.id.edit_text_homeland);
        editTextHomeland.setText(mainActivity.getCharacterManager().getHomeland());

        final EditText editTextHeight = (EditText) rootView.findViewById(R.id.edit_text_height);
        editTextHeight.setText(mainActivity.getCharacterManager().getHeight());

        final EditText editTextWeight = (EditText) rootView.findViewById(R.id.edit_text_weight);
        editTextWeight.setText(mainActivity.getCharacterManager().getWeight());

        final EditText editTextEyes = (EditText) rootView.findViewById(R.id.edit_text_eyes);
        editTextEyes.setText(mainActivity.getCharacterManager().getEyes());

        final EditText editTextHair = (EditText) rootView.findViewById(R.id.edit_text_hair);
        editTextHair.setText(mainActivity.getCharacterManager().getHair());

        final EditText editTextGender = (EditText) rootView.findViewById(R.id.edit_text_gender);
        editTextGender.setText(mainActivity.getCharacterManager().getGender());


        buttonSelect = (LinearLayout) rootView.findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Values are read when the button is clicked, not when the dialog opens, so they
                // include the user's edits.
                String deity = editTextDeity.getText().toString();
                String age = editTextAge.getText().toString();
                String homeland = editTextHomeland.getText().toString();
                String height = editTextHeight.getText().toString();
                String weight = editTextWeight.getText().toString();
                String hair = editTextHair.getText().toString();
                String eyes = editTextEyes.getText().toString();
                String gender = editTextGender.getText().toString();

                // Because && short-circuits, the first field containing < or > shows one toast and
                // stops the chain. In that case nothing is written and the dialog stays open, so
                // the user can fix the text and press again.
                if (check(deity) &&
                        check(age) &&
                        check(homeland) &&
                        check(height) &&
                        check(weight) &&
                        check(hair) &&
                        check(eyes) &&
                        check(gender)) {

                    // Only values that passed the bracket check reach this point. For example, a
                    // blank age field is stored as "Not set" and shows that text the next time the
                    // dialog opens.
                    deity = lengthCheck(deity);
                    age = lengthCheck(age);
                    homeland = lengthCheck(homeland);
                    height = lengthCheck(height);
                    weight = lengthCheck(weight);
                    hair = lengthCheck(hair);
                    eyes = lengthCheck(eyes);
                    gender = lengthCheck(gender);

                    // The activity is fetched again when the click happens rather than using the
                    // field captured at creation.
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.getCharacterManager().setDeity(deity);
                    mainActivity.getCharacterManager().setAge(age);
                    mainActivity.getCharacterManager().setHomeland(homeland);
                    mainActivity.getCharacterManager().setHeight(height);
                    mainActivity.getCharacterManager().setWeight(weight);
                    mainActivity.getCharacterManager().setHair(hair);
                    mainActivity.getCharacterManager().setEyes(eyes);
                    mainActivity.getCharacterManager().setGender(gender);

                    // The stats fragment may not exist yet, so it is refreshed only when present.
                    if (mainActivity.viewControl.getStatsFragment() != null) {
                        mainActivity.viewControl.getStatsFragment().setCharacterDetails();
                    }

                    if (mainActivity.getDataControl().isAutoSave()) {
                        // The second argument is true only when the character has no file name
                        // yet; the third is always false here.
                        mainActivity.getDataControl().getFileLoader().saveCharacter(mainActivity, (mainActivity.getCharacterManager().getFileName() == null), false);
                    }

                    // close the dialog
                    dismiss();


                }
            }
        });

        LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close the dialog
                dismiss();
            }
        });

        // move the initial focus away from the text fields
        LinearLayout focusGrabber = (LinearLayout) rootView.findViewById(R.id.focus_grabber);
        // Focusing a non-text layout keeps the keyboard from opening on the first field.
        focusGrabber.requestFocus();


        return rootView;

    }

    /**
     * Returns false and shows a long toast if the text contains either < or > anywhere. For
     * example, "Elf>Human" fails and "Elf-Human" passes.
     */
    private boolean check(String textValue) {

        if (textValue.contains("<") || textValue.contains(">")) {
            Toast.makeText(getActivity(), "Text may not contain the symbols < or >.  Please revise.", Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }

    }

    /**
     * Only a length of exactly zero is replaced, so a value of a single space is stored unchanged.
     */
    private String lengthCheck(String textValue) {

        if (textValue.length() == 0) {
            textValue = "Not set";
        }

        return textValue;

    }

}
