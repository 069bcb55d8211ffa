/*
 * Swaps a race's alternative traits in and out of the character and keeps the standard traits they
 * replace in step. Activation flags and undoes each replaced trait, flags the changed traits, runs
 * the alternative's own ability and lists it in the Core Class specials at index 0. Deactivation
 * undoes these steps and restores the replaced traits last. Trait flags live on the shared race
 * data from the race loader, and the activated list lives in the character manager.
 */
package com.belsatro.pathbuilder.actions.raceActions;

import android.widget.Toast;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.RacialAlternativeTraitInformation;
import com.belsatro.pathbuilder.data.dataItems.RacialTraitInformation;
import com.belsatro.pathbuilder.races.RaceInterface;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityInterface;

public class ActionRaceAlternativeTraits {

    private MainActivity mainActivity;

    public ActionRaceAlternativeTraits(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }


    /**
     * This method uses the race and alternative trait to activate/deactivate the abilities related to it
     * @param traitName The trait being activated or deactivated
     * @param traitIntention true to activate, false to deactivate
     * @param initial true to leave the list of activated alternative racial traits unchanged
     */
    public void activateDeactivateAlternativeTrait(String traitName, boolean traitIntention, boolean initial){
        // All lookups use the character's current race, so it must be set before this call; a
        // trait name the race lacks gives a null trait, which the catch below reports.
        String race = mainActivity.getCharacterManager().getRace();
        ClassOutline coreClass = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
        RacialAlternativeTraitInformation trait = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(race).getHashMapRacialAlternativeTraits().get(traitName);
        try {
            // Activating the trait
            if (traitIntention) {
                // Replaces traits with this trait
                for (String replaced : trait.getListReplacedTraits()) {
                    RacialTraitInformation information = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(race).getHashMapRacialTraitInformation().get(replaced);
                    information.setReplaced(traitIntention);
                    if (information.isHasEffect()) {
                        // Passing false undoes the replaced trait's ability, which activateRace
                        // ran with true when the race was chosen.
                        executeAlternativeTraitSafely(race, replaced, !traitIntention);
                    }
                    if (information.isShowInSpecials()) {
                        // A replaced trait drops out of the Core Class specials along with its
                        // link, so only the alternative is shown.
                        coreClass.getListClassSpecials(0).remove(replaced);
                        coreClass.getHashMapSpecialURLs().remove(replaced);
                    }
                }
                // Records changed traits
                for (String changed : trait.getListChangedTraits()) {
                    RacialTraitInformation information = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(race).getHashMapRacialTraitInformation().get(changed);
                    // Changed traits are only flagged; no ability is run for them.
                    information.setChanged(traitIntention);
                }
                if (trait.isHasEffect()) {
                    executeAlternativeTraitSafely(race, traitName, traitIntention);
                }
                if (trait.isShowInSpecials()) {
                    coreClass.getListClassSpecials(0).add(traitName);
                    coreClass.getHashMapSpecialURLs().put(traitName, mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(race).getActualURL());
                }
                // initial is true when this is called from refreshAllAlternativeRacialTraits,
                // which is iterating this very list.
                if(!initial){
                    mainActivity.getCharacterManager().getListActivatedAlternativeRacialTraits().add(traitName);
                }
                // Deactivating the trait
            } else {
                // Removes changed trait alterations
                for (String changed : trait.getListChangedTraits()) {
                    RacialTraitInformation information = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(race).getHashMapRacialTraitInformation().get(changed);
                    information.setChanged(traitIntention);
                }
                // The alternative's own ability is undone before the replaced traits are restored
                // below.
                if (trait.isHasEffect()) {
                    executeAlternativeTraitSafely(race, traitName, traitIntention);
                }
                if (trait.isShowInSpecials()) {
                    coreClass.getListClassSpecials(0).remove(traitName);
                    coreClass.getHashMapSpecialURLs().remove(traitName);
                }
                if(!initial){
                    mainActivity.getCharacterManager().getListActivatedAlternativeRacialTraits().remove(traitName);
                }
                // Reactivates replaced traits
                for (String replaced : trait.getListReplacedTraits()) {
                    RacialTraitInformation information = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(race).getHashMapRacialTraitInformation().get(replaced);
                    information.setReplaced(traitIntention);
                    if (information.isHasEffect()) {
                        // Passing true re-runs the replaced trait's ability, which activation had
                        // undone.
                        executeAlternativeTraitSafely(race, replaced, !traitIntention);
                    }
                    if (information.isShowInSpecials()) {
                        coreClass.getListClassSpecials(0).add(replaced);
                        coreClass.getHashMapSpecialURLs().put(replaced, mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(race).getActualURL());
                    }
                }
            }
        }catch (NullPointerException e){
            Toast.makeText(mainActivity, "Please submit bug report about " + traitName, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Refreshes racial alternative traits
     */
    public void refreshAllAlternativeRacialTraits(){
        String race = mainActivity.getCharacterManager().getRace();
        // Only these three races are refreshed; for any other race this method does nothing.
        if (race.equals("Tiefling") || race.equals("Dhampir") || race.equals("Aasimar")) {
            // Get activated traits
            for (String trait : mainActivity.getCharacterManager().getListActivatedAlternativeRacialTraits()) {
                // Turning each trait off and then on re-evaluates its ability; initial = true
                // stops the loop from adding to or removing from the list it is iterating.
                activateDeactivateAlternativeTrait(trait, false, true);
                activateDeactivateAlternativeTrait(trait, true, true);
            }
        }
    }

    private void executeAlternativeTraitSafely(String race, String traitString, boolean isActivationStep){
        // Traits with no entry in the race's ability map have nothing to run and are skipped.
        if(mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(race).getHashMapRacialAbilities().containsKey(traitString)) {
            mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(race).getHashMapRacialAbilities().get(traitString).execute(isActivationStep, mainActivity);
        }
    }
}
