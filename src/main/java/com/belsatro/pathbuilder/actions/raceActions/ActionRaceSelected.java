/*
 * Switches the character to a newly chosen race and turns on the standard traits of that race. The
 * old race is torn down first. Its activated alternative traits are undone, then its remaining
 * standard traits are undone, and its replaced flags, or otherwise its changed flags, are reset so
 * the shared race data starts clean. The new race is then activated and racial archetypes chosen
 * for any class are removed. Finally the GUI, skills, specials and feats are refreshed, in that
 * order.
 */
package com.belsatro.pathbuilder.actions.raceActions;

import android.widget.Toast;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.RacialAlternativeTraitInformation;
import com.belsatro.pathbuilder.data.dataItems.RacialTraitInformation;
import com.belsatro.pathbuilder.data.loaders.RaceLoader;
import com.belsatro.pathbuilder.races.RaceInterface;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityInterface;

import java.util.ArrayList;
import java.util.List;

public class ActionRaceSelected {

    private MainActivity mainActivity;
    private RaceLoader raceLoader;

    public ActionRaceSelected(MainActivity mainActivity){
        this.mainActivity = mainActivity;
        // The race loader is fetched only once, here, so the data control must already hold it
        // when this object is built.
        this.raceLoader = mainActivity.getDataControl().getRaceLoader();
    }

    public void newRaceChosen(String race){
        // Clear the deactivated racial trait build message
        new ActionBuildMessages(mainActivity).removeBuildMessage("Racial Trait Deactivated");
        // Deactivating any racial traits that might be activated
        String oldRace = mainActivity.getCharacterManager().getRace();

        for (String trait : mainActivity.getCharacterManager().getListActivatedAlternativeRacialTraits()) {
            // Deactivate the racial trait
            RacialAlternativeTraitInformation information = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(oldRace).getHashMapRacialAlternativeTraits().get(trait);
            if(information.isHasEffect()){
                // Only the alternative's own ability is undone here. The standard traits it
                // replaced are still flagged as replaced and are skipped by the next loop, because
                // their abilities were already undone on activation.
                executeAlternativeTraitSafely(oldRace, trait, false);
            }
            if(information.isShowInSpecials()){
                ClassOutline coreClass = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
                coreClass.getListClassSpecials(0).remove(trait);
                coreClass.getHashMapSpecialURLs().remove(trait);
            }
        }
        // The list is emptied only after the loop above has finished iterating it.
        mainActivity.getCharacterManager().setListActivatedAlternativeRacialTraits(new ArrayList<String>());

        // Running through the old race's traits to remove the ones that aren't being replaced at the moment
        if(raceLoader.getHashMapRaces().containsKey(oldRace)) {
            for (String info : raceLoader.getHashMapRaces().get(oldRace).getHashMapRacialTraitInformation().keySet()) {
                RacialTraitInformation information = raceLoader.getHashMapRaces().get(oldRace).getHashMapRacialTraitInformation().get(info);
                if (information.isHasEffect()) {
                    // Replaced traits were undone when their alternative was activated, so they
                    // are not undone a second time here.
                    if (!information.isReplaced()) {
                        executeAlternativeTraitSafely(oldRace, info, false);
                    }
                }
                if (information.isShowInSpecials()) {
                    if(!information.isReplaced()) {
                        ClassOutline coreClass = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
                        coreClass.getListClassSpecials(0).remove(info);
                        coreClass.getHashMapSpecialURLs().remove(info);
                    }
                }
                // Replaced information disabled
                if (information.isReplaced()) {
                    information.setReplaced(false);
                // Changed information disabled
                }else if (information.isChanged()) {
                    information.setChanged(false);
                }
            }
        }
        // The race must be stored before activateRace, which reads it back from the character
        // manager.
        mainActivity.getCharacterManager().setRace(race);
        // Activating the race
        activateRace();

        // Every chosen archetype that has a race is removed, whether or not it matches the new
        // race.
        checkRemoveRacialArchetypes();

        mainActivity.guiUpdater.onRaceChanged(race);

        // Refresh skill menu and special values
        mainActivity.guiUpdater.refreshAllSkillFragments(0);
        // Specials are rebuilt before the eligibility checks that strip out chosen specials and
        // later feats that are no longer allowed.
        mainActivity.getSpecialManager().setSpecials();
        //Strip out specials if they are not in the menu
        mainActivity.getSpecialManager().checkIfChosenSpecialsAreStillEligible(0);
        mainActivity.getFeatsManager().checkIfLaterFeatsAreStillEligible("Core Class", 0);
    }

    private void checkRemoveRacialArchetypes(){
        // Remove all chosen racial archetypes
        String printoutString = "";
        for(String className: mainActivity.getCharacterManager().getHashMapChosenArchetypes().keySet()){
            // Removals are collected first and applied after the inner loop, because removing from
            // the list while iterating it would break the for-each.
            List<String> removalArchetypes = new ArrayList<>();
            for(String archetypeName: mainActivity.getCharacterManager().getHashMapChosenArchetypes().get(className)){
                String archetypeRace = mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassArchetypes().get(archetypeName).getRace();
                if(archetypeRace != null){
                    printoutString = printoutString + archetypeName + "; ";
                    removalArchetypes.add(archetypeName);
                }
            }
            int characterLevelPosition = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(0, className);
            for(String removalArchetype : removalArchetypes){
                mainActivity.getCharacterManager().getHashMapChosenArchetypes().get(className).remove(removalArchetype);
                mainActivity.getArchetypeManager().deactivateArchetype(className, removalArchetype, true);
                // A button set is re-added only for a character level position from 0 to 19; -1 or
                // any position of 20 and above skips the GUI refresh.
                if(characterLevelPosition > -1 && characterLevelPosition < 20) {
                    mainActivity.guiUpdater.addArchetypeButtonSet(className, characterLevelPosition);
                }
            }
        }
        // Notify that racial archetypes were removed
        if(printoutString.length() > 0){
            // With two removals, the message reads "Removed racial archetype: " followed by each
            // name and "; ".
            printoutString = "Removed racial archetype: "+printoutString;
            Toast toast = Toast.makeText(mainActivity, printoutString, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public void activateRace(){
        // Activating the race, falling back to Human if it is unknown
        String race = mainActivity.getCharacterManager().getRace();
        // An unknown race falls back to Human, and that value is stored back in the character
        // manager.
        if(!raceLoader.getHashMapRaces().containsKey(race)){
            mainActivity.getCharacterManager().setRace("Human");
            race = "Human";
        }
        String actualURL = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(race).getActualURL();
        if(raceLoader.getHashMapRaces().containsKey(race)) {
            // Every standard trait with an ability runs it with true, and every listed trait goes
            // into the Core Class specials with the race's URL; replaced flags are not checked
            // here.
            for (String info : raceLoader.getHashMapRaces().get(race).getHashMapRacialTraitInformation().keySet()) {
                RacialTraitInformation information = raceLoader.getHashMapRaces().get(race).getHashMapRacialTraitInformation().get(info);
                if (information.isHasEffect()) {
                    executeAlternativeTraitSafely(race, info, true);
                }
                if (information.isShowInSpecials()) {
                    ClassOutline coreClass = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
                    coreClass.getListClassSpecials(0).add(info);
                    coreClass.getHashMapSpecialURLs().put(info, actualURL);
                }
            }
        }
    }

    private void executeAlternativeTraitSafely(String race, String traitString, boolean isActivationStep){
        if(mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(race).getHashMapRacialAbilities().containsKey(traitString)) {
            mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(race).getHashMapRacialAbilities().get(traitString).execute(isActivationStep, mainActivity);
        }
    }
}
