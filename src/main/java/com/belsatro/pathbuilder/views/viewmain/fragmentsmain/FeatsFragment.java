/*
 * Builds the feats screen as twenty level rows, each showing its class name, any free feats and a
 * set of feat buttons added at run time. onCreateView finds the rows, then adds buttons from the
 * core and per-level class outlines, then the custom bonus feat choices, then the free feat text,
 * and finally hides rows beyond the maximum level. Every button is kept in a nested map keyed by
 * level array position and special name, and the refresh, red text and removal methods only act on
 * buttons found there. Each button opens either a search dialog or an expandable feats dialog, the
 * latter blocked by a flag after one tap. The focus methods open choice dialogs when no extra info
 * is stored or when reconsider is true.
 */
package com.belsatro.pathbuilder.views.viewmain.fragmentsmain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.belsatro.pathbuilder.ImageStatics;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.characterReports.ExperienceReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataholders.ButtonHolder;
import com.belsatro.pathbuilder.data.dataholders.FeatSelection;
import com.belsatro.pathbuilder.views.dialogs.DialogElementalFocus;
import com.belsatro.pathbuilder.views.dialogs.DialogFavoredPrestigeClass;
import com.belsatro.pathbuilder.views.dialogs.DialogFeatsExpandable;
import com.belsatro.pathbuilder.views.dialogs.DialogGreaterFocus;
import com.belsatro.pathbuilder.views.dialogs.DialogSearchFeats;
import com.belsatro.pathbuilder.views.dialogs.DialogSkillFocus;
import com.belsatro.pathbuilder.views.dialogs.DialogSpellFocus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeatsFragment extends MainFragment {

    /**
     * Cast from getActivity in onCreateView; every other method reads the character, feats and
     * data managers through it, so none may run before onCreateView.
     */
    private MainActivity mainActivity;
    /**
     * One root view per level array position 0 to 19, used for visibility, row height and the
     * highlight background.
     */
    private View [] includedLayouts;
    /**
     * Outer key is the level array position, inner key the special name, so a level can hold
     * several buttons but only one per special name.
     */
    private HashMap<Integer, HashMap<String, ButtonHolder>> hashMapHashMapFeatButtons;
    /**
     * The container inside each row that feat buttons are added to and removed from.
     */
    private LinearLayout [] linearLayouts;
    private ArrayList<String> weaponProfCategories;
    /**
     * Set true on the first tap of a button's text area and left true until
     * setButtonClicked(false) is called, so further taps open nothing.
     */
    private boolean buttonClicked;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The host activity must be MainActivity or this cast throws ClassCastException.
        mainActivity = (MainActivity)getActivity();
        rootView = inflater.inflate(R.layout.fragment_feats, container, false);

        ((ImageView)rootView.findViewById(R.id.fragment_header)).setImageDrawable(ImageStatics.resizeImage(getActivity(), R.drawable.header_feats));

        hashMapHashMapFeatButtons = new HashMap<>();
        // Both arrays are sized 20 to match the fixed twenty-step loops used throughout this
        // class.
        linearLayouts = new LinearLayout[20];

        //to change row backgrounds for new current levels
        includedLayouts = new View [20];

        //setting level numbers
        for (int i = 0; i < 20; i++){
            String viewName = "fragment_include_" + i;
            int resId = rootView.getResources().getIdentifier(viewName, "id", rootView.getContext().getPackageName());
            includedLayouts[i] = rootView.findViewById(resId);
            // The level number shown is i + 1, so array position 0 is labelled "1".
            linearLayouts[i] = includedLayouts[i].findViewById(R.id.fragment_row_parent_container);
            ((TextView)includedLayouts[i].findViewById(R.id.fragment_row_level_number)).setText(Integer.toString(i+1));
        }

        // Starting at 0 writes the class name into every row.
        setClassTextViews(0); //set for the whole list

        //weapon proficiency categories
        weaponProfCategories = new ArrayList<>();
        weaponProfCategories.add("Weapon Proficiency, Simple");
        weaponProfCategories.add("Weapon Proficiency, Martial");
        weaponProfCategories.add("Weapon Proficiency, Exotic");

        // Class outline buttons are added before the custom ones, so within a row the custom
        // buttons appear after them.
        addBonusFeatButtonsOnCreate();
        addCustomBonusFeatButtonsOnCreate();

        //placing free feats
        for (int i = 0; i < 20; i++) setFreeFeatTexts(i);

        // Run after all row content is built; it only changes visibility, so hidden rows keep
        // their buttons.
        showToMaximumLevel();

        //highlight the current level if xp is being used
        if (mainActivity.getCharacterManager().getCurrentXP() > -1) setCurrentLevelRow(new ExperienceReport(mainActivity).getLevelArrayPosBasedOnCurrentXP());

        return rootView;
    }

    /**
     * maxLevel is a count of rows, not an index: with maxLevel 5, positions 0 to 4 are shown and 5
     * to 19 are GONE, which also drops them from the layout; 0 hides every row and anything above
     * 20 shows them all.
     */
    public void showToMaximumLevel(){
        int maxLevel = mainActivity.getCharacterManager().getMaxLevel();
        for (int i = 0; i < 20; i++){
            if (i < maxLevel) includedLayouts[i].setVisibility(View.VISIBLE);
            else includedLayouts[i].setVisibility(View.GONE);
        }
    }

    public void addCustomBonusFeatButtonsOnCreate(){
        // Each stored special name becomes a "Core Class" button with noReqs false, the same
        // arguments used when a single custom choice is added later.
        HashMap<Integer, List<String>> hashMap = mainActivity.getCharacterManager().getHashMapCustomBonusFeatChoice(); //HashMap<level array position, feat special names>
        for (Integer level: hashMap.keySet()){
            for (String specialName: hashMap.get(level)) activateBonusFeatButton(level, "Core Class", specialName, false);
        }
    }

    public void addNewCustomBonusFeatButton(int levelArrayPos, String specialName){
        // Uses the same arguments as the creation path, so a button added now matches one rebuilt
        // when the view is created again.
        activateBonusFeatButton(levelArrayPos, "Core Class", specialName, false); //TODO, what if feat isn't free and should be passed as noReqs?
    }

    public void removeCustomBonusFeatButton(int levelArrayPos, String specialName){
        // Arguments are passed in the opposite order because removeBonusFeatButton takes the
        // special name first.
        removeBonusFeatButton(specialName, levelArrayPos);
    }

    public void animateIconOnClick(ImageView imageView){
        // The shake animation is loaded again on each call and started on the given icon.
        final Animation animationShake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        imageView.startAnimation(animationShake);
    }

    //row height getter and setter
    public int getMaxHeight(int levelArrayPos){
        // Returns the measured height, which is 0 until the row has been laid out.
        return includedLayouts[levelArrayPos].getHeight();
    }

    public void setRowHeight(int levelArrayPos, int height){
        // Sets only a minimum, so the row can still grow past this height but not shrink below it.
        includedLayouts[levelArrayPos].setMinimumHeight(height);
    }

    private void addOrRemoveLayout(int levelArrayPos, View view, boolean addLayout) {
        // Removing a view that is not in the container leaves the container unchanged.
        if (addLayout) linearLayouts[levelArrayPos].addView(view);
        else linearLayouts[levelArrayPos].removeView(view);
    }

    //guards against opening the feats dialog more than once
    public void setButtonClicked(boolean click){this.buttonClicked = click;}

    //seperate method for setting class text views to allow for recycling of this method when class text views need updated (using multiclassing)
    public void setClassTextViews(int fromIndex){
        // Rewrites rows from fromIndex through 19; passing a later index refreshes only the rows
        // from that level on.
        for (int i = fromIndex; i < 20; i++) ((TextView)includedLayouts[i].findViewById(R.id.fragment_row_class_label)).setText(mainActivity.getCharacterManager().getClassNameAtLevel(i));
    }

    public void addBonusFeatButtonsOnCreate(){

        // For each level, buttons come from two outlines: the shared "Core Class" one and the
        // class held at that level.
        for (int levelArrayPos = 0; levelArrayPos < 20; levelArrayPos++){

            //core class features
            ClassOutline coreClassOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
            // The core outline is indexed by the character level position directly, with no
            // conversion to a class level.
            if (!coreClassOutline.getHashMapBonusFeats(levelArrayPos).isEmpty()){
                // noReqs is true only when the special name is on the outline's list of bonus
                // feats without requirements.
                for (String specialName : coreClassOutline.getHashMapBonusFeats(levelArrayPos).keySet())
                    activateBonusFeatButton(levelArrayPos, "Core Class", specialName, coreClassOutline.getListNoReqBonusFeatsBySpecialName().contains(specialName));
            }

            //general class features
            String className = mainActivity.getCharacterManager().getClassNameAtLevel(levelArrayPos);
            // The class name comes from the character at this level, so multiclassed characters
            // read a different outline per row.
            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            // The class level is 1-based and becomes 0-based here; for example, a class taken
            // twice by this point gives 2, so index 1, while a class not yet taken gives 0 and so
            // -1, which the check below skips.
            int classLevelArrayPos = classOutline.getClassLevelAtCharacterLevel(levelArrayPos) - 1;
            if (classLevelArrayPos > -1) {
                if (!classOutline.getHashMapBonusFeats(classLevelArrayPos).isEmpty()) {
                    for (String specialName : classOutline.getHashMapBonusFeats(classLevelArrayPos).keySet())
                        activateBonusFeatButton(levelArrayPos, className, specialName, classOutline.getListNoReqBonusFeatsBySpecialName().contains(specialName));
                }
            }
        }
    }

    public void activateBonusFeatButton(int levelArrayPos, String className, String specialName, boolean noReqs){

        // The class level index is computed again from className, so callers pass only the
        // character level position.
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        int classLevelArrayPos = classOutline.getClassLevelAtCharacterLevel(levelArrayPos) - 1;

        //a feat without an entry in the outline's bonus feats shows the categories
        if (classOutline.getHashMapBonusFeats(classLevelArrayPos).get(specialName) == null){
            // showCategories is true when the outline has no entry for this special name at the
            // class level, and false otherwise.
            addFeatButton(true, levelArrayPos, className, classLevelArrayPos, specialName, noReqs);
        } else addFeatButton(false, levelArrayPos, className, classLevelArrayPos, specialName, noReqs);
    }

    private void addFeatButton(boolean showCategories, int levelArrayPos, String className, int classLevelArrayPos, String specialName, boolean noReqs){
        // The returned layout holds the search button at child 0 and the text column at child 1,
        // which the listeners and refreshFeatText rely on.
        LinearLayout buttonLayout = getButtonLayout();

        (buttonLayout.getChildAt(0)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search dialog gets the same arguments as the expandable one but is not
                // guarded by buttonClicked and is opened through the activity.
                DialogSearchFeats dialogSearchFeats = new DialogSearchFeats();
                Bundle bundle = new Bundle();
                bundle.putString("className", className);
                bundle.putInt("levelArrayPos", levelArrayPos);
                bundle.putInt("classLevelArrayPos", classLevelArrayPos);
                bundle.putBoolean("showCategories", showCategories);
                bundle.putBoolean("noReqs", noReqs);
                bundle.putString("specialName", specialName);
                dialogSearchFeats.setArguments(bundle);
                mainActivity.openDialogFragment(dialogSearchFeats, "dialogSearchFeats");
            }
        });
        (buttonLayout.getChildAt(1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first tap builds the dialog; later taps do nothing while the flag stays
                // true.
                if (!buttonClicked){
                    buttonClicked = true;
                    DialogFeatsExpandable dialogFeats = new DialogFeatsExpandable();
                    Bundle bundle = new Bundle();
                    bundle.putString("className", className);
                    bundle.putInt("levelArrayPos", levelArrayPos);
                    bundle.putInt("classLevelArrayPos", classLevelArrayPos);
                    bundle.putBoolean("showCategories", showCategories);
                    bundle.putBoolean("noReqs", noReqs);
                    bundle.putString("specialName", specialName);
                    dialogFeats.setArguments(bundle);

                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.add(dialogFeats, "dialogFeats");
                    // Committing while allowing state loss lets the transaction go through even
                    // after the activity has saved its state, at the cost of the dialog not being
                    // restored if that state is later reused.
                    transaction.commitAllowingStateLoss();
                }
            }
        });

        //keeping the buttons by level and special name so they can be removed later, allowing multiple buttons per level
        ButtonHolder buttonHolder = new ButtonHolder();
        buttonHolder.setClassName(className);
        buttonHolder.setSpecialName(specialName);
        buttonHolder.setButton(buttonLayout);
        // The inner map for a level is created on first use; a second button with the same special
        // name at that level replaces the stored holder.
        if (!hashMapHashMapFeatButtons.containsKey(levelArrayPos)) hashMapHashMapFeatButtons.put(levelArrayPos, new HashMap<>());
        hashMapHashMapFeatButtons.get(levelArrayPos).put(specialName, buttonHolder);

        // Buttons are appended to the end of the row, so the order of activation is the order
        // shown.
        addOrRemoveLayout(levelArrayPos, buttonLayout, true);

        // This must follow registration, because refreshFeatText finds the button through the map.
        refreshFeatText(levelArrayPos, className, specialName);

        //show the requirement text if the selection has one
        FeatSelection featSelection = mainActivity.getCharacterManager().getFeatSelection(className, classLevelArrayPos, specialName);
        // Red text is shown only when a selection exists and carries a message; otherwise the red
        // view stays hidden.
        if (featSelection != null && featSelection.getRedTextMessage() != null) setRedText(className, classLevelArrayPos, levelArrayPos, specialName, featSelection.getRedTextMessage());
    }

    private LinearLayout getButtonLayout(){
        // Views are inflated with no parent, so their XML root layout params are not applied; the
        // params set below take their place.
        LinearLayout parentLayout = (LinearLayout)getActivity().getLayoutInflater().inflate(R.layout.empty_layout, null);

        LinearLayout searchLayout = (LinearLayout)getActivity().getLayoutInflater().inflate(R.layout.button_search, null);
        LinearLayout linearLayout = (LinearLayout)getActivity().getLayoutInflater().inflate(R.layout.button_linear_layout, null);

        TextView topTextView = (TextView)getActivity().getLayoutInflater().inflate(R.layout.button_top_textview, null);
        linearLayout.addView(topTextView);

        TextView bottomTextView = (TextView)getActivity().getLayoutInflater().inflate(R.layout.button_bottom_textview, null);
        linearLayout.addView(bottomTextView);

        TextView redTextView = (TextView)getActivity().getLayoutInflater().inflate(R.layout.button_red_textview, null);
        // The red line starts hidden and is shown only by setRedText.
        redTextView.setVisibility(View.GONE);
        linearLayout.addView(redTextView);

        // The text column gets weight 1 to fill the width left beside the search button, which
        // wraps its width and matches the row height.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.f));
        searchLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

        parentLayout.addView(searchLayout);
        parentLayout.addView(linearLayout);

        return parentLayout;
    }

    /**
     * Does nothing unless the view exists and a button is registered for this level and special
     * name, so it is safe to call for buttons that were never added.
     */
    public void refreshFeatText(int levelArrayPos, String className, String specialName) {
        if (hashMapHashMapFeatButtons.containsKey(levelArrayPos)) {
            if (rootView != null) {
                if (hashMapHashMapFeatButtons.get(levelArrayPos).containsKey(specialName)) {
                    LinearLayout linearLayout = ((LinearLayout) hashMapHashMapFeatButtons.get(levelArrayPos).get(specialName).getButton().getChildAt(1));
                    String specializedFeatName;
                    // Uses the same 1-based to 0-based class level conversion as
                    // activateBonusFeatButton, so the selection lookup keys match.
                    int classLevelArrayPos = mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassLevelAtCharacterLevel(levelArrayPos)-1;
                    if (mainActivity.getCharacterManager().getFeat(className, classLevelArrayPos, specialName) != null) {
                        // The feat name is read from the character's selections map, keyed by
                        // class name, then class level index, then special name.
                        specializedFeatName = mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevelArrayPos).get(specialName).getFeatName();
                        // For choice feats the stored extra info is appended; for example, feat
                        // "X" with extra info "Y" is shown as "X: Y".
                        if (mainActivity.getFeatsManager().isChoiceFeat(specializedFeatName)) specializedFeatName += ": " + mainActivity.getCharacterManager().getFeatExtraInfo(className, classLevelArrayPos, specialName);
                    } else specializedFeatName = null;

                    TextView topTextView = (TextView) linearLayout.findViewById(R.id.topTextView);
                    // Special names containing "Core Feat" are labelled "Feat" and all others
                    // "Bonus Feat"; a null special name counts as "Bonus Feat".
                    String type = specialName != null && specialName.contains("Core Feat") ? "Feat" : "Bonus Feat";
                    // A special name listed among the custom choices for this level is labelled
                    // "Custom Bonus Feat" instead.
                    String defaultText = mainActivity.getCharacterManager().getHashMapCustomBonusFeatChoice().containsKey(levelArrayPos) && mainActivity.getCharacterManager().getHashMapCustomBonusFeatChoice().get(levelArrayPos).contains(specialName) ? "Custom Bonus Feat" : type;
                    topTextView.setText(defaultText);

                    TextView bottomTextView = (TextView) linearLayout.findViewById(R.id.bottomTextView);
                    // With no selection, the bottom line turns red and reads "Not Selected"; a
                    // selection resets it to the standard color.
                    if (specializedFeatName == null) {
                        bottomTextView.setTextColor(getResources().getColor(R.color.red_text));
                        specializedFeatName = "Not Selected";
                    } else bottomTextView.setTextColor(getResources().getColor(R.color.standard_text));
                    bottomTextView.setText(specializedFeatName);
                }
            }
        }
    }

    public void setFreeFeatTexts(int levelArrayPos){
        String featsList = new String();

        // The free feats come from the feats manager for this level position and are joined by
        // newlines with none after the last one, so ["A", "B"] becomes "A\nB".
        List<String> listFeats = mainActivity.getFeatsManager().getAllFreeFeatsAtLevel(levelArrayPos);
        int listSize = listFeats.size();
        if (listSize > 0){
            for (int i = 0; i < listSize; i++){
                featsList += listFeats.get(i);
                if (i+1 < listSize) featsList += "\n";
            }
        }

        TextView textView = includedLayouts[levelArrayPos].findViewById(R.id.fragment_row_textview_free);
        // An empty result clears and hides the free feat line so it takes no space in the row.
        if (featsList.length() > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(featsList);
        } else {
            textView.setText(null);
            textView.setVisibility(View.GONE);
        }
    }

    public void setRedText(String className, int classLevelArrayPos, int levelArrayPos, String specialName, String str) {
        // When the hide-red-text setting is on, nothing happens at all, including the feats
        // manager call below.
        if (!mainActivity.getDataControl().isHideRedText()) {
            if (hashMapHashMapFeatButtons.containsKey(levelArrayPos) && hashMapHashMapFeatButtons.get(levelArrayPos).containsKey(specialName)) {
                TextView textView = hashMapHashMapFeatButtons.get(levelArrayPos).get(specialName).getButton().findViewById(R.id.redTextView);
                textView.setVisibility(View.VISIBLE);
                // The message is shown after a "Requires: " prefix.
                textView.setText("Requires: " + str);
            } else {
                //no button for this feat, let the feats manager clear its red text
                mainActivity.getFeatsManager().clearRedTextInFeatFragment(className, classLevelArrayPos, specialName);
            }
        }
    }

    public void hideRedText(int levelArrayPos, String className, String specialName) {
        // Clearing also happens only while the hide-red-text setting is off, mirroring setRedText.
        if (!mainActivity.getDataControl().isHideRedText() && hashMapHashMapFeatButtons.containsKey(levelArrayPos) && hashMapHashMapFeatButtons.get(levelArrayPos).containsKey(specialName)) {
            TextView textView = hashMapHashMapFeatButtons.get(levelArrayPos).get(specialName).getButton().findViewById(R.id.redTextView);
            textView.setVisibility(View.GONE);
            textView.setText(null);
        }
    }

    //removes every bonus feat button, working from a copy of the button map
    public void clearAllBonusButtons(){

        // A copy of the map is built first so entries can be removed from the live map while
        // looping over the copy, which avoids a ConcurrentModificationException.
        HashMap<Integer, HashMap<String, ButtonHolder>> hashMap = new HashMap<>();

        for (int levelArrayPos = 0; levelArrayPos < 20; levelArrayPos++){
            if (hashMapHashMapFeatButtons.containsKey(levelArrayPos)){
                for (String specialName: hashMapHashMapFeatButtons.get(levelArrayPos).keySet()){
                    if (!hashMap.containsKey(levelArrayPos)) hashMap.put(levelArrayPos, new HashMap<>());
                    ButtonHolder buttonHolder = hashMapHashMapFeatButtons.get(levelArrayPos).get(specialName);
                    hashMap.get(levelArrayPos).put(specialName, buttonHolder);
                }
            }
        }
        for (int levelArrayPos: hashMap.keySet()){
            for (String specialName: hashMap.get(levelArrayPos).keySet()){
                addOrRemoveLayout(levelArrayPos, hashMap.get(levelArrayPos).get(specialName).getButton(), false);
                // Each removal drops the holder, and the level key is dropped once its last holder
                // is gone, so containsKey checks elsewhere stay accurate.
                hashMapHashMapFeatButtons.get(levelArrayPos).remove(specialName);
                if (hashMapHashMapFeatButtons.get(levelArrayPos).isEmpty()) hashMapHashMapFeatButtons.remove(levelArrayPos);
            }
        }
    }

    /**
     * Removes the button view from its row and its holder from the map, then drops the level key
     * when no buttons remain at that level.
     */
    public void removeBonusFeatButton(String specialName, int levelArrayPos){

        if (hashMapHashMapFeatButtons.containsKey(levelArrayPos) && hashMapHashMapFeatButtons.get(levelArrayPos).containsKey(specialName)) addOrRemoveLayout(levelArrayPos, hashMapHashMapFeatButtons.get(levelArrayPos).get(specialName).getButton(), false);
        hashMapHashMapFeatButtons.get(levelArrayPos).remove(specialName);
        if (hashMapHashMapFeatButtons.get(levelArrayPos).isEmpty()) hashMapHashMapFeatButtons.remove(levelArrayPos);
    }

    /**
     * The dialog opens only when no extra info is stored for this feat or reconsider is true; it
     * receives the character level position and does not receive the class level.
     */
    public void openSkillFocusMenu(int levelArrayPos, String className, String specialName, boolean reconsider){
        int classLevelArrayPos = mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassLevelAtCharacterLevel(levelArrayPos)-1;
        if (mainActivity.getCharacterManager().getFeatExtraInfo(className, classLevelArrayPos, specialName) == null || reconsider){
            DialogSkillFocus dialogSkillFocus = new DialogSkillFocus();
            Bundle b = new Bundle();
            b.putInt("levelArrayPos", levelArrayPos);
            b.putString("className", className);
            b.putString("specialName", specialName);
            dialogSkillFocus.setArguments(b);
            dialogSkillFocus.show(getActivity().getSupportFragmentManager(), "dialogSkillFocus");
        }
    }

    /**
     * Follows the same open-or-skip rule as the skill focus menu, with the same three arguments.
     */
    public void setElementalFocus(int levelArrayPos, String className, String specialName, boolean reconsider){
        //reconsider opens the dialog even when a choice was already made
        int classLevelArrayPos = mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassLevelAtCharacterLevel(levelArrayPos)-1;
        if (mainActivity.getCharacterManager().getFeatExtraInfo(className, classLevelArrayPos, specialName) == null || reconsider){
            DialogElementalFocus dialogElementalFocus = new DialogElementalFocus();
            Bundle b = new Bundle();
            b.putInt("levelArrayPos", levelArrayPos);
            b.putString("className", className);
            b.putString("specialName", specialName);
            dialogElementalFocus.setArguments(b);
            dialogElementalFocus.show(getActivity().getSupportFragmentManager(), "dialogElementalFocus");
        }
    }

    public void setSpellFocus(int levelArrayPos, String className, String specialName, boolean reconsider){
        // Uses the same class level conversion as the other focus methods to find any stored extra
        // info.
        int classLevelArrayPos = mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassLevelAtCharacterLevel(levelArrayPos)-1;
        if (mainActivity.getCharacterManager().getFeatExtraInfo(className, classLevelArrayPos, specialName) == null || reconsider){
            DialogSpellFocus dialogSpellFocus = new DialogSpellFocus();
            Bundle b = new Bundle();
            b.putInt("levelArrayPos", levelArrayPos);
            b.putString("className", className);
            b.putString("specialName", specialName);
            dialogSpellFocus.setArguments(b);
            dialogSpellFocus.show(getActivity().getSupportFragmentManager(), "dialogSpellFocus");
        }
    }

    /**
     * Unlike the other focus methods, the class level index comes from the caller and is passed on
     * to the dialog as "classLevelAP".
     */
    public void setFavoredPrestigeClass(int levelArrayPos, String className, int classLevelAP, String specialName, boolean reconsider){
        if (mainActivity.getCharacterManager().getFeatExtraInfo(className, classLevelAP, specialName) == null || reconsider){
            DialogFavoredPrestigeClass dialogFavoredPrestigeClass = new DialogFavoredPrestigeClass();
            Bundle b = new Bundle();
            b.putInt("levelArrayPos", levelArrayPos);
            b.putString("className", className);
            b.putInt("classLevelAP", classLevelAP);
            b.putString("specialName", specialName);
            dialogFavoredPrestigeClass.setArguments(b);
            dialogFavoredPrestigeClass.show(getActivity().getSupportFragmentManager(), "dialogFavoredPrestigeClass");
        }
    }

    public void setGreaterFocus(int levelArrayPos, String className, String specialName, boolean reconsider, String options){
        int classLevelArrayPos = mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassLevelAtCharacterLevel(levelArrayPos)-1;
        // Besides the usual arguments, the caller's options string is passed to the dialog as
        // "focusType".
        if (mainActivity.getCharacterManager().getFeatExtraInfo(className, classLevelArrayPos, specialName) == null || reconsider){
            DialogGreaterFocus dialogGreaterFocus = new DialogGreaterFocus();
            Bundle b = new Bundle();
            b.putString("className", className);
            b.putInt("levelArrayPos", levelArrayPos);
            b.putString("specialName", specialName);
            b.putString("focusType", options);
            dialogGreaterFocus.setArguments(b);
            dialogGreaterFocus.show(getActivity().getSupportFragmentManager(), "dialogGreaterFocus");
        }
    }

    /**
     * Any class name containing "Core" gives "No feat selected", and every other class name gives
     * "Bonus feat".
     */
    private String getDefaultFeatText(String className, String featIdentifier){
        String defaultText;
        if (className.contains("Core")){
            defaultText = "No feat selected";
        } else {
            defaultText = "Bonus feat";
        }
        return defaultText;
    }

    public void setCurrentLevelRow(int levelArrayPos){
        // This and clearOldLevelRow switch a row between the highlighted and normal backgrounds;
        // neither resets any other row.
        includedLayouts[levelArrayPos].setBackgroundResource(R.drawable.background_row_highlighted);
    }

    public void clearOldLevelRow(int levelArrayPos){
        includedLayouts[levelArrayPos].setBackgroundResource(R.drawable.background_row);
    }
}
