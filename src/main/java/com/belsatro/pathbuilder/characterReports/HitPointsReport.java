/*
 * Totals a character's hit points up to a level array position. For each level it adds the
 * selected HP, a favored-class +1, per-level bonus HP and a trait +1, then adds an ability part
 * and a flat bonus. SpecialsReport picks one of three ability rules: CHA for every level when
 * Undead Immunities exists at position 0, a CON-then-CHA split through getHPAgentOfTheGrace when
 * Unholy Fortitude is held, otherwise CON for every level. It works against a DataControl, given
 * directly or taken from a MainActivity.
 */
package com.belsatro.pathbuilder.characterReports;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.data.dataholders.BackgroundTraitSelection;

public class HitPointsReport {

    private DataControl dataControl;

    public HitPointsReport(DataControl dataControl) {
        this.dataControl = dataControl;
    }

    public HitPointsReport(MainActivity mainActivity) {
        this.dataControl = mainActivity.getDataControl();
    }

    public int getActualHP(boolean showCondition, int levelArrayPos) {
        int hpTotal=0;

        //level 0
        hpTotal = hpTotal + (dataControl.getCharacterManager().getSelectedHP()[0]);
        // Position 0 earns the favored +1 when its point is 0, or when its point is 1 and the Fast
        // Learner value is 0.
        boolean isFavored = dataControl.getCharacterManager().getFavoredClassPoint(0) == 0;
        if(!isFavored) {
            if(dataControl.tempData.getFastLearner()==0 && dataControl.getCharacterManager().getFavoredClassPoint(0) == 1){
                isFavored = true;
            }
        }
        if(isFavored){
            hpTotal = hpTotal + 1;
        }

        hpTotal = hpTotal + dataControl.tempData.getBonusHPAtLevel(0);

        if(findingYourKinActive(0)){
            hpTotal = hpTotal + 1;
        }

        // Positions 1 through levelArrayPos repeat the same steps, and position 0 alone skips the
        // loop. Here a point of 1 counts once the Fast Learner value is at most i, so Fast Learner
        // 3 gives the +1 from position 3 onward.
        for(int i=1; i<=levelArrayPos; i++)
        {
            String className = dataControl.getCharacterManager().getClassNameAtLevel(i);
            hpTotal = hpTotal + dataControl.getCharacterManager().getSelectedHP()[i];
            boolean isFavoredLocal = dataControl.getCharacterManager().getFavoredClassPoint(i) == 0;
            if(!isFavoredLocal) {
                if(dataControl.tempData.getFastLearner() <= i && dataControl.getCharacterManager().getFavoredClassPoint(i) == 1) {
                    isFavoredLocal = true;
                }
            }
            if(isFavoredLocal){
                hpTotal = hpTotal + 1;
            }

            hpTotal = hpTotal + dataControl.tempData.getBonusHPAtLevel(i);

            // After position 0, the trait's +1 applies only to levels taken in the same class as
            // position 0.
            if(findingYourKinActive(i)){
                if(className.equals(dataControl.getCharacterManager().getClassNameAtLevel(0))){
                    hpTotal = hpTotal + 1;
                }
            }
        }

        boolean usesUndeadImmunities = false;
        boolean usesUnholyFortitude = false;

        SpecialsReport specialsReport = new SpecialsReport(dataControl);

        //for undead, CHA instead of CON
        usesUndeadImmunities = specialsReport.hasSpecialByLevel("Undead Immunities", 0);

        //Unholy Fortitude: CON until it is gained, then CHA if CHA is higher
        usesUnholyFortitude = specialsReport.hasSpecialByLevel("Unholy Fortitude", levelArrayPos);

        if( usesUndeadImmunities ){

            AbilityScoreReport chaAScoreReport = new AbilityScoreReport(dataControl, levelArrayPos, showCondition);
            int chaBonus = chaAScoreReport.getAbilityBonus(5);
            // The bonus is multiplied by the number of positions from 0 to levelArrayPos, so +2 at
            // position 4 gives 10.
            hpTotal = hpTotal + (chaBonus * (levelArrayPos+1));

        } else if(usesUnholyFortitude) {

            int unholyHP = getHPAgentOfTheGrace(levelArrayPos, showCondition);
            hpTotal = hpTotal + unholyHP;

        } else {
            AbilityScoreReport conAScoreReport = new AbilityScoreReport(dataControl,levelArrayPos, showCondition);
            int conBonus = conAScoreReport.getAbilityBonus(2);
            hpTotal = hpTotal + (conBonus * (levelArrayPos+1));
        }

        // Bonus HP is NOT per level taken
        hpTotal = hpTotal + dataControl.getCharacterManager().getBonusHP();

        return hpTotal;
    }

    /**
     * Gives the ability part of HP under Unholy Fortitude. Both bonuses are read at the position
     * where the special first appears. When CHA beats CON there, CON counts for the positions
     * before it and CHA for that position onward; otherwise CON covers every position.
     */
    public int getHPAgentOfTheGrace(int levelArrayPos, boolean showConditional) {

        int returnValue = 0;

        //get unholy fortitude level
        int unholyFortLevel = 0;
        boolean found = false;

        SpecialsReport specialsReport = new SpecialsReport(dataControl);

        // Scans positions 0 to 19 for the first one that reports the special, and setting x to 20
        // stops the loop at that match. If none matches, the requested position is used.
        for(int x=0; x<20; x++){
            if (specialsReport.hasSpecialByLevel("Unholy Fortitude", x)){
                unholyFortLevel = x;
                x=20;
                found = true;
            }
        }
        if(!found){
            unholyFortLevel = levelArrayPos;
        }
        // Position 0 is raised to 1, so CON is always counted for at least one level.
        if(unholyFortLevel==0){
            unholyFortLevel=1;
        }

        AbilityScoreReport conAScoreReport = new AbilityScoreReport(dataControl,unholyFortLevel,showConditional);
        int conBonus = conAScoreReport.getAbilityBonus(2);
        AbilityScoreReport chaAScoreReport = new AbilityScoreReport(dataControl,unholyFortLevel,showConditional);
        int chaBonus = chaAScoreReport.getAbilityBonus(5);

        if( chaBonus > conBonus ){

            // Example: Unholy Fortitude at 3, position 7, CON +1, CHA +3 gives 3*1 + 5*3 = 18.
            returnValue = (unholyFortLevel*conBonus) + ((levelArrayPos - unholyFortLevel + 1)*chaBonus);

        } else {

            // Example: position 4 with CON +2 and CHA +1 gives 5*2 = 10.
            returnValue = (levelArrayPos+1)*conBonus;

        }

        return returnValue;
    }

    /**
     * True when the Finding Your Kin trait exists and the character position that matches its
     * chosen class and class level is at or before the given position. Returns false when the
     * trait is absent.
     */
    public boolean findingYourKinActive(int levelArrayPosition){

        boolean isActive = false;

        if(dataControl.getCharacterManager().getHashMapBackgroundTraits().containsKey("Finding Your Kin")){
            BackgroundTraitSelection bts = dataControl.getCharacterManager().getHashMapBackgroundTraits().get("Finding Your Kin");
            int workingArrayPos = dataControl.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(bts.getClassLevelAPSelected(), bts.getClassName());
            if(workingArrayPos <= levelArrayPosition) {
                isActive = true;
            }
        }

        return isActive;
    }
}
