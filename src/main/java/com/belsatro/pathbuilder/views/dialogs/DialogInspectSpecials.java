/*
 * Lists, in alphabetical order, the class specials the character has gained across levels 0
 * through 19 that have a reference URL, and lets the user open the selected one's URL in
 * ActionBrowser. Specials come both from the class taken at each level and from the shared Core
 * Class outline. openSpecialMenu fills hashMapURLs and the spinner together, and the info button
 * reads both, so the map covers every spinner entry. The detail scroll view of the shared layout
 * is hidden because no description text is shown here.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionBrowser;
import com.belsatro.pathbuilder.classes.ClassOutline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DialogInspectSpecials extends DialogFragment {
    private View rootView;
    private MainActivity mainActivity;
    private Spinner spinnerChoice;
    private LinearLayout buttonDone, buttonInfo;
    /**
     * Special name to URL; it also serves as the set of names already listed, so the first outline
     * that supplies a name decides its URL.
     */
    private HashMap<String, String> hashMapURLs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.dialog_fragment_inspect_specials, container, false);
        mainActivity = (MainActivity) getActivity();

        TextView title = (TextView) rootView.findViewById(R.id.title_inspect);
        title.setText("Inspect Awarded Specials");

        spinnerChoice = (Spinner) rootView.findViewById(R.id.spinner_inspect_special_choice);

        buttonDone = (LinearLayout) rootView.findViewById(R.id.button_done);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        buttonInfo = (LinearLayout) rootView.findViewById(R.id.button_info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The variables say spell but hold a special name, which keys into hashMapURLs as
                // filled by openSpecialMenu.
                String spellName = spinnerChoice.getSelectedItem().toString();
                String spellURL = hashMapURLs.get(spellName);
                ActionBrowser actionBrowser = new ActionBrowser(mainActivity, mainActivity.getDataControl());
                actionBrowser.openBrowser(spellURL);
            }
        });

        ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.inspect_scrollview);
        scrollView.setVisibility(View.GONE);

        openSpecialMenu();

        return rootView;
    }

    public void openSpecialMenu() {
        List<String> listSpecials = new ArrayList<>();
        hashMapURLs = new HashMap<>();
        for (int i=0; i<20; i++) {
            String cName = mainActivity.getCharacterManager().getClassNameAtLevel(i);
            ClassOutline cO = mainActivity.getDataControl().tempData.getHashMapClasses().get(cName);
            List<String> classSpecials = getSpecialsList(mainActivity, i, cName);
            for (String s : classSpecials) {
                // Specials without a URL entry in the class outline are skipped entirely, so they
                // never reach the spinner.
                if (cO.getHashMapSpecialURLs().containsKey(s) && !hashMapURLs.containsKey(s)) {
                    hashMapURLs.put(s, cO.getHashMapSpecialURLs().get(s));
                    listSpecials.add(s);
                }
            }

            // Core Class is looked up by its fixed name and checked at every level, in addition to
            // whatever class the character took at that level.
            cO = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
            List<String> coreSpecials = getSpecialsList(mainActivity, i, "Core Class");
            for (String s : coreSpecials) {
                if (cO.getHashMapSpecialURLs().containsKey(s) && !hashMapURLs.containsKey(s)) {
                    hashMapURLs.put(s, cO.getHashMapSpecialURLs().get(s));
                    listSpecials.add(s);
                }
            }
        }

        Collections.sort(listSpecials);
        ArrayAdapter<String> classSpecialAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_item_black, listSpecials);
        spinnerChoice.setAdapter(classSpecialAdapter);
    }

    private List<String> getSpecialsList(MainActivity mainActivity, int level, String className) {
        List<String> output = new ArrayList<>();
        ClassOutline cInfo = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        // Converts a character level index into how many levels of this class the character has by
        // then; for example a class level of 3 reads the specials list at index 2, and 0 means the
        // class is not yet taken, giving an empty result.
        int cLevel = cInfo.getClassLevelAtCharacterLevel(level);
        if (cLevel>0) {
            List<String> special = cInfo.getListClassSpecials(cLevel-1);
            for (String s : special) {
                if (!output.contains(s))
                    output.add(s);
            }
        }
        return output;
    }
}
