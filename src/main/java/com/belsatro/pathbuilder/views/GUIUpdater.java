/*
 * Lets other code push changes onto the app's pages without holding fragment references. Most
 * methods first return when the activity says the engine has not started, then look up the page
 * fragment they need through the activity's viewControl and call it only if it is non-null, so a
 * page that does not exist yet simply misses the update. A few methods reach all seven level-based
 * pages at once, and setCurrentLevelRows keeps the last highlighted row in oldCurrentLevel between
 * calls. Pet pages are also skipped while the pet control marks them hidden, and the two pet
 * dialogs are opened through the activity.
 */
package com.belsatro.pathbuilder.views;

import android.os.Bundle;
import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataholders.BrowseBuildInfo;
import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialogGreaterFocus;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialogSkillFocus;

/**
 * One instance serves as the single route to the pages; it holds only the activity and the last
 * highlighted level row, while the fragments themselves stay with the activity's view control.
 */
public class GUIUpdater {
	/**
	 * The -1 means no level row has been highlighted yet, so setCurrentLevelRows has nothing to
	 * clear on its first call. The levels page records the row it highlights when it is built.
	 */
	public int oldCurrentLevel = -1;
	/**
	 * Source of both the engine-started flag and the view control; set once in the constructor.
	 */
	private MainActivity mainActivity;
	
	public GUIUpdater(MainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
	/**
	 * Reads the activity's viewControl on every call rather than caching it, so each update finds
	 * the fragments as they are at that moment.
	 */
	private ViewControl getViewControl(){
		return mainActivity.viewControl;
	}
	
	public void refreshStatTexts(){
		// The stats-page methods through setRacialRadios share this shape: a call made before the
		// engine starts, or while the stats fragment is null, is dropped, not queued or replayed
		// later.
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getStatsFragment() != null){
			getViewControl().getStatsFragment().refreshStatTexts();
		}
	}
	
	public void addAutoBuildNote(String text){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getStatsFragment() != null){
			getViewControl().getStatsFragment().addAutoBuildNote(text);
		}
	}
	
	/**
	 * Removes the given note from the stats page by handing the text unchanged to the fragment's
	 * deleteAutoBuildNote.
	 */
	public void deketeAutoBuildNote(String text){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getStatsFragment() != null){
			getViewControl().getStatsFragment().deleteAutoBuildNote(text);
		}
	}
	
	public void onRaceChanged(String autoBuildNote){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getStatsFragment() != null){
			getViewControl().getStatsFragment().onRaceChanged(autoBuildNote);
		}
	}
	
	public void addBackgroundTraitRow(String label, int backgroundTraitNumber){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getStatsFragment() != null){
			// The button label is always "Select Trait" and the final flag is always true here;
			// only the row label and the trait number come from the caller.
			getViewControl().getStatsFragment().addBackgroundTraitRow("Select Trait", label, backgroundTraitNumber, true);
		}
	}
	
	public void removeAdditionalTraits(){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getStatsFragment() != null){
			getViewControl().getStatsFragment().removeAdditionalTraits();
		}
	}
	
	public void addFavoredClassButtons(){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getStatsFragment() != null){
			getViewControl().getStatsFragment().addFavoredClassButtons();
		}
	}
	
	public void setRacialRadios(){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getStatsFragment() != null){
			getViewControl().getStatsFragment().setRacialRadios();
		}
	}
	
	/**
	 * Parameters arrive as (levelText, level), but the archetype helper takes (level, levelText),
	 * so the order is swapped on the way through.
	 */
	public void addArchetypeButtonSet(String levelText, int level){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getLevelsFragment() != null){
			getViewControl().getLevelsFragment().levelsFragmentArchetypes.addArchetypeButtonSet(level, levelText);
		}
	}

	/**
	 * Caster progression buttons are handled by the levels page's levelsFragmentCasterProgression
	 * helper; adding and removing take the same level and index pair.
	 */
	public void addCasterProgressionButton(int level, int casterProgressionIndex){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getLevelsFragment() != null){
			getViewControl().getLevelsFragment().levelsFragmentCasterProgression.addCasterProgressionButton(level, casterProgressionIndex);
		}
	}

	public void removeCasterProgressionButton(int level, int casterProgressionIndex){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getLevelsFragment() != null){
			getViewControl().getLevelsFragment().levelsFragmentCasterProgression.removeCasterProgressionButton(level, casterProgressionIndex);
		}
	}

	/**
	 * Only the level is passed; the levels page works out the button text itself.
	 */
	public void setLevelButtonText(int level){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getLevelsFragment() != null){
			getViewControl().getLevelsFragment().setButtonText(level);
		}
	}

	/**
	 * Refreshing the archetype buttons is done by the helper's checkArchetypeFragments.
	 */
	public void refreshArchetypeButtons(){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getLevelsFragment() != null){
			getViewControl().getLevelsFragment().levelsFragmentArchetypes.checkArchetypeFragments();
		}
	}
	
	public void clearLevelRedText(int level){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getLevelsFragment() != null){
			getViewControl().getLevelsFragment().clearRedText(level);
		}
	}
	
	public void setLevelRedText(int level, String redText){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getLevelsFragment() != null){
			getViewControl().getLevelsFragment().setRedText(level, redText);
		}
	}
	
	/**
	 * Specials updates go through the specials page's specialFragmentButtons helper, where a
	 * button is addressed by level and special key.
	 */
	public void setSpecialsButtonText(int level, String specialKey, String buttonText){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getSpecialsFragment() != null){
			getViewControl().getSpecialsFragment().specialFragmentButtons.setButtonText(level, specialKey, buttonText);
		}
	}

	public void setSpecialsTextViewsAndChoiceButtons(){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getSpecialsFragment() != null){
			getViewControl().getSpecialsFragment().specialFragmentButtons.setSpecialTextViewsAndChoiceButtons();
		}
	}

	public void clearParticularSpecialButton(int level, String specialKey){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getSpecialsFragment() != null){
			getViewControl().getSpecialsFragment().specialFragmentButtons.clearParticularSpecialButton(level, specialKey);
		}
	}
	
	/**
	 * Clearing maps to the helper's hideRedText, which also receives the button text.
	 */
	public void clearSpecialsRedText(int level, String specialKey, String buttonText){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getSpecialsFragment() != null){
			getViewControl().getSpecialsFragment().specialFragmentButtons.hideRedText(level, specialKey, buttonText);
		}
	}

	public void setSpecialsRedText(int level, String specialKey, String buttonText){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		
		if (getViewControl().getSpecialsFragment() != null){
			getViewControl().getSpecialsFragment().specialFragmentButtons.setRedText(level, specialKey, buttonText);
		}
	}

	public void refreshFeatText(int level, String featType, String redText){
		// The warning is logged before the engine check, so it is written even when the call is
		// then dropped.
		Log.w(Constants.TAG , "REFRESHING FEAT TEXT GUI UPDATER");
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getFeatsFragment() != null){
			getViewControl().getFeatsFragment().refreshFeatText(level, featType, redText);
		}
	}
	
	public void setFreeFeatTexts(int level){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		
		if (getViewControl().getFeatsFragment() != null){
			getViewControl().getFeatsFragment().setFreeFeatTexts(level);
		}
	}

	/**
	 * The bonus-feat and focus methods below pass featID, redText and isCharData to the feats page
	 * unchanged.
	 */
	public void activateBonusFeatButton(int level, String featID, String redText, boolean isCharData){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getFeatsFragment() != null){
			getViewControl().getFeatsFragment().activateBonusFeatButton(level, featID, redText, isCharData);
		}
	}
	
	public void removeBonusFeatButton(String featID, int level){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getFeatsFragment() != null){
			getViewControl().getFeatsFragment().removeBonusFeatButton(featID, level);
		}
	}
	
	/**
	 * Maps to the feats page's clearAllBonusButtons; there is no level or ID to narrow it.
	 */
	public void clearAllBonusFeatButtons(){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getFeatsFragment() != null){
			getViewControl().getFeatsFragment().clearAllBonusButtons();
		}
	}
	
	public void addCustomBonusFeatButtonsOnCreate(){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getFeatsFragment() != null){
			getViewControl().getFeatsFragment().addCustomBonusFeatButtonsOnCreate();
		}
	}
	
	public void openSkillFocusMenu(int level, String featID, String redText, boolean isCharData){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getFeatsFragment() != null){
			getViewControl().getFeatsFragment().openSkillFocusMenu(level, featID, redText, isCharData);
		}
	}
	public void setElementalFocus(int level, String featID, String redText, boolean isCharData){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getFeatsFragment() != null){
			getViewControl().getFeatsFragment().setElementalFocus(level, featID, redText, isCharData);
		}
	}

	/**
	 * Works like the other focus setters, plus focusType, which is passed through as given.
	 */
	public void setGreaterFocus(int level, String featID, String redText, boolean isCharData, String focusType){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getFeatsFragment() != null){
			getViewControl().getFeatsFragment().setGreaterFocus(level, featID, redText, isCharData, focusType);
		}
	}

	public void setSpellFocus(int level, String featID, String redText, boolean isCharData){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getFeatsFragment() != null){
			getViewControl().getFeatsFragment().setSpellFocus(level, featID, redText, isCharData);
		}
	}

	/**
	 * Also carries classIndex, which sits between featID and redText in the forwarded call.
	 */
	public void setFavoredPrestigeClass(int level, String featID, int classIndex, String redText, boolean isCharData){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getFeatsFragment() != null){
			getViewControl().getFeatsFragment().setFavoredPrestigeClass(level, featID, classIndex, redText, isCharData);
		}
	}
	/**
	 * Arguments go to the feats page's setRedText in the same order: feat ID, name ID, level,
	 * name, red text.
	 */
	public void setFeatRedText(String featID, int featNameID, int featLevel, String featName, String redText){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getFeatsFragment() != null){
			getViewControl().getFeatsFragment().setRedText(featID, featNameID, featLevel, featName, redText);
		}
	}
	public void hideFeatRedText(int level, String  featID, String featLabel){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getFeatsFragment() != null){
			getViewControl().getFeatsFragment().hideRedText(level, featID, featLabel);
		}
	}
	
	public void refreshAllSkillFragments(int classCount){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getSkillsFragment() != null){
			getViewControl().getSkillsFragment().refreshAllSkillFragments(classCount);
		}
	}

	
	public void setSkillPointsRemaining(){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getSkillsFragment() != null){
			// Updates the points-remaining text for indices 0 through 19, twenty calls in all,
			// whatever the character's level.
			for (int i = 0; i< 20 ; i++){
				getViewControl().getSkillsFragment().setPointsRemaining(i);
			}
		}
	}
	
	public void setEquipmentTextViews(int level){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getEquipmentFragment() != null){
			// Only indices from level up to 19 are refreshed: level 5 gives calls for 5 through
			// 19, fifteen in all, and a level of 20 or more gives none. The loop has no braces;
			// its body is just the next line.
			for (int i=level; i<20; i++)
			getViewControl().getEquipmentFragment().setEquipmentTextViews(i);
		}
	}

	
	public void setSpellButtons(int index){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getSpellsFragment() != null){
			getViewControl().getSpellsFragment().setSpellButtons(index);
		}
	}
	public void setPetButtons(int level){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getPetsFragment() != null){
			getViewControl().getPetsFragment().setPetButtons(level);
		}
	}
	
	public void setBrowseSearchData(BrowseBuildInfo[] allBuilds){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getBrowseBuildsFragment() != null){
			getViewControl().getBrowseBuildsFragment().setSearchData(allBuilds);
    	}
	}
	
	public void setBrowseBuildsFilter(boolean toolBarFilterActive){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getBrowseBuildsFragment() != null){
    		getViewControl().getBrowseBuildsFragment().setFilterActive(toolBarFilterActive);
    	}
		
	}
	
	/**
	 * Expects the build ID already as an int; no parsing is done here.
	 */
	public void executeBrowseBuildsIDSearch(int parseInt){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getBrowseBuildsFragment() != null){
    		getViewControl().getBrowseBuildsFragment().doBuildIDSearch(parseInt);
    	}
	}
	
	public void executeBrowseBuildsUserNameSearch(String userName){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getBrowseBuildsFragment() != null){
    		getViewControl().getBrowseBuildsFragment().doBuildUserNameSearch(userName);
    	}
	}
	
	public void refreshBrowseBuilds(){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		
		if (getViewControl().getBrowseBuildsFragment() != null){
    		getViewControl().getBrowseBuildsFragment().refreshBuilds();
    	}
	}
	
	public void setLoadBuildDataAndListView(){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getLoadBuildFragment() != null){
			getViewControl().getLoadBuildFragment().setDataArrays();
			getViewControl().getLoadBuildFragment().setListView();
		}
	}
	public void refreshLoadBuildTags(){

		if (!mainActivity.isEngineStarted()){
			return;
		}
		
		if (getViewControl().getLoadBuildFragment() != null){
			getViewControl().getLoadBuildFragment().refreshTags();
		}
	}
	public void refreshLoadBuildSpinnerTags(){

		if (!mainActivity.isEngineStarted()){
			return;
		}
		
		if (getViewControl().getLoadBuildFragment() != null){
			getViewControl().getLoadBuildFragment().setSpinnerTags();
		}
	}
	
	public void setLevelClassTextViews(int index){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		// There are no null checks here: the first missing page throws a NullPointerException that
		// is caught and printed, and the pages after it in this list are skipped. If the skills
		// page is null, levels, feats and specials get the new index while equipment, spells and
		// pets do not.
		try{
			getViewControl().getLevelsFragment().setClassTextViews(index);
			getViewControl().getFeatsFragment().setClassTextViews(index);
			getViewControl().getSpecialsFragment().setClassTextViews(index);
			getViewControl().getSkillsFragment().setClassTextViews(index);
			getViewControl().getEquipmentFragment().setClassTextViews(index);
			getViewControl().getSpellsFragment().setClassTextViews(index);
			getViewControl().getPetsFragment().setClassTextViews(index);
		}catch(NullPointerException n){
			n.printStackTrace();
		}
	}
	
	public void updateFragmentsOnMaxLevelChange(){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		
		// Unlike the methods around it, these seven calls have no null check or catch, so all
		// seven page fragments must exist when this runs, or the NullPointerException reaches the
		// caller.
		getViewControl().getLevelsFragment().showToMaximumLevel();
    	getViewControl().getFeatsFragment().showToMaximumLevel();
    	getViewControl().getSpecialsFragment().showToMaximumLevel();
    	getViewControl().getSkillsFragment().showToMaximumLevel();
    	getViewControl().getEquipmentFragment().showToMaximumLevel();
    	getViewControl().getSpellsFragment().showToMaximumLevel();
    	getViewControl().getPetsFragment().showToMaximumLevel();
	}
	
	public void setCurrentLevelRows(int currentLevel, int maximumLevel){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		// All seven pages must exist; if any is null, nothing is cleared, set or recorded, and
		// oldCurrentLevel keeps its value.
		if (getViewControl().getLevelsFragment() != null
	    		&& getViewControl().getSpecialsFragment() != null
	    		&& getViewControl().getFeatsFragment() != null
	    		&& getViewControl().getSkillsFragment() != null
	    		&& getViewControl().getEquipmentFragment() != null
	    		&& getViewControl().getSpellsFragment() != null
	    		&& getViewControl().getPetsFragment() != null){
	    	// Clearing runs before setting, so when the old and new rows match, the row ends up
	    	// highlighted: with oldCurrentLevel 7 and a call of (2, 7), row 7 is cleared on all
	    	// seven pages, then set again, and 7 is stored.
	    	if (oldCurrentLevel > -1){
	    		getViewControl().getLevelsFragment().clearOldLevelRow(oldCurrentLevel);
		    	getViewControl().getSpecialsFragment().clearOldLevelRow(oldCurrentLevel);
		    	getViewControl().getFeatsFragment().clearOldLevelRow(oldCurrentLevel);
		    	getViewControl().getSkillsFragment().clearOldLevelRow(oldCurrentLevel);
		    	getViewControl().getEquipmentFragment().clearOldLevelRow(oldCurrentLevel);
		    	getViewControl().getSpellsFragment().clearOldLevelRow(oldCurrentLevel);
		    	getViewControl().getPetsFragment().clearOldLevelRow(oldCurrentLevel);
	    	}
	    	// The new row uses maximumLevel, not currentLevel; currentLevel only decides whether a
	    	// row is set. When it is -1 or below, the old row is cleared but oldCurrentLevel is
	    	// kept, so later calls clear the same row again.
	    	if (currentLevel > -1){
		    	getViewControl().getLevelsFragment().setCurrentLevelRow(maximumLevel);
		    	getViewControl().getSpecialsFragment().setCurrentLevelRow(maximumLevel);
		    	getViewControl().getFeatsFragment().setCurrentLevelRow(maximumLevel);
		    	getViewControl().getSkillsFragment().setCurrentLevelRow(maximumLevel);
		    	getViewControl().getEquipmentFragment().setCurrentLevelRow(maximumLevel);
		    	getViewControl().getSpellsFragment().setCurrentLevelRow(maximumLevel);
		    	getViewControl().getPetsFragment().setCurrentLevelRow(maximumLevel);
		    	// Recorded so the next call knows which row to clear; a call of (0, 9) after the
		    	// example above clears row 7 and stores 9.
		    	oldCurrentLevel = maximumLevel;
	    	}
	    }
	}
	
	public void openPetSkillFocusDialog(String ID){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		// The ID travels in the dialog's arguments Bundle under "specialName", which Android keeps
		// across fragment re-creation, and the dialog is opened under the tag
		// "petDialogSkillFocus".
		PetDialogSkillFocus focus = new PetDialogSkillFocus();
		Bundle bundle = new Bundle();
		bundle.putString("specialName", ID);
		focus.setArguments(bundle);
		mainActivity.openDialogFragment(focus, "petDialogSkillFocus");
	}


	public void openPetDialogGreaterFocus(String ID, String focusType){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		// Same as the skill focus dialog, but it adds focusType to the arguments and uses its own
		// tag.
		PetDialogGreaterFocus focus = new PetDialogGreaterFocus();
		Bundle bundle = new Bundle();
		bundle.putString("specialName", ID);
		bundle.putString("focusType", focusType);
		focus.setArguments(bundle);
		mainActivity.openDialogFragment(focus, "petDialogGreaterFocus");
	}
	/**
	 * Pet red text is set and cleared on the pet feats page, keyed by feat type.
	 */
	public void setPetRedTextFeats(String featType, String redText){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getPetFeatsFragment() != null){
			getViewControl().getPetFeatsFragment().setRedText(featType, redText);
		}
	}

	public void clearPetRedText(String featType){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		if (getViewControl().getPetFeatsFragment() != null){
			getViewControl().getPetFeatsFragment().clearRedText(featType);
		}
	}
	
	// pet page hidden indices: 0 summary, 1 specials, 2 feats, 3 evolutions, 4 tricks, 5 skills, 6 equipment
	public void refreshAllPetFragmentsOnChange(){
		if (!mainActivity.isEngineStarted()){
			return;
		}
		// The report is fetched once and shared by every visible page, while each check reads the
		// hidden flags afresh; a page is updated only when it is not hidden and its fragment
		// exists.
		PetReport petReport = mainActivity.getDataControl().petControl.getPetReport();
		if (!getPetPageHiddenArray()[0]
				&& getViewControl().getPetSummaryFragment() != null){
			getViewControl().getPetSummaryFragment().setTextViews(petReport);
		}
		if (!getPetPageHiddenArray()[1]
				&& getViewControl().getPetSpecialsFragment() != null){
			getViewControl().getPetSpecialsFragment().setSpecials(petReport);
		}
		if (!getPetPageHiddenArray()[2]
				&& getViewControl().getPetFeatsFragment() != null){
			getViewControl().getPetFeatsFragment().setFeats(petReport);
		}
		if (!getPetPageHiddenArray()[3]
				&& getViewControl().getPetEvolutionsFragment() != null){
			getViewControl().getPetEvolutionsFragment().setEvolutions(petReport);
		}
		if (!getPetPageHiddenArray()[4]
				&& getViewControl().getPetTricksFragment() != null){
			getViewControl().getPetTricksFragment().setTricks(petReport);
		}
		if (!getPetPageHiddenArray()[5]
				&& getViewControl().getPetSkillsFragment() != null){
			getViewControl().getPetSkillsFragment().setSkills(petReport);
		}
		if (!getPetPageHiddenArray()[6]
				&& getViewControl().getPetEquipmentFragment() != null){
			getViewControl().getPetEquipmentFragment().setEquipment(petReport);
		}
	}

	/**
	 * The single-page refreshes below use the same indices as the list above but have no
	 * engine-started check, so they reach the pet control and fetch a new report whenever they are
	 * called.
	 */
	public void refreshPetSpecials(){
		if (!getPetPageHiddenArray()[1]
				&& getViewControl().getPetSpecialsFragment() != null){
			getViewControl().getPetSpecialsFragment().setSpecials(getPetReport());
		}
	}

	public void refreshPetFeats(){
		if (!getPetPageHiddenArray()[2]
				&& getViewControl().getPetFeatsFragment() != null){
			getViewControl().getPetFeatsFragment().setFeats(getPetReport());
		}
	}

	public void refreshPetEvolutions(){
		if (!getPetPageHiddenArray()[3]
				&& getViewControl().getPetEvolutionsFragment() != null){
			getViewControl().getPetEvolutionsFragment().setEvolutions(getPetReport());
		}
	}

	public void refreshPetTricks(){
		if (!getPetPageHiddenArray()[4]
				&& getViewControl().getPetTricksFragment() != null){
			getViewControl().getPetTricksFragment().setTricks(getPetReport());
		}
	}

	public void refreshPetSkills(){
		if (!getPetPageHiddenArray()[5]
				&& getViewControl().getPetSkillsFragment() != null){
			getViewControl().getPetSkillsFragment().setSkills(getPetReport());
		}
	}

	public void refreshPetEquipment(){
		if (!getPetPageHiddenArray()[6]
				&& getViewControl().getPetEquipmentFragment() != null){
			getViewControl().getPetEquipmentFragment().setEquipment(getPetReport());
		}

	}

	public void refreshPetSummary(){
		if (!getPetPageHiddenArray()[0]
				&& getViewControl().getPetSummaryFragment() != null){
			getViewControl().getPetSummaryFragment().setTextViews(getPetReport());
		}
	}
	
	/**
	 * The array must hold at least seven flags, one per pet page, or the index 6 lookups throw.
	 */
	private boolean[] getPetPageHiddenArray(){
		return mainActivity.getDataControl().petControl.getPetPageHidden();
	}
	/**
	 * Fetched anew on each call, so every single-page refresh gets the report as it stands at that
	 * moment.
	 */
	private PetReport getPetReport(){
		return mainActivity.getDataControl().petControl.getPetReport();
	}
	
}
