/*
 * Trox sets its fixed stats and text in the constructor, then registers three named racial
 * abilities. Each ability has an execute method: calling it with true grants the effect and
 * calling it with false withdraws it. Only the ability bonus changes stats. The size entry does
 * nothing of its own, and the grappling entry passes its feat to the class special manager.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Trox extends RaceTemplate {

    public Trox() {
        this.category = 3;
        this.size = 3;

        // These seven values match the array that the ability bonus writes into statBonuses when
        // it is added.
        this.standardStats = new int[]{-1, 6, 0, 0, -2, -2, -2};
        this.actualURL = "http://archivesofnethys.com/RacesDisplay.aspx?ItemName=Trox";
        this.description = "Trox were once members of a much smaller and more docile race of subterranean burrowers, but were long" +
                " ago enslaved by the duergar and bred into useful brutes. Eventually, several clans of trox were able to escape their" +
                " slavers and reach the surface world, though they found the creatures above were just as eager to enslave them. Most trox" +
                " still live a life of servitude. A free trox tends to be loyal to its true friends and inquisitive, though it can" +
                " harbor deep grudges and resentments." ;

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isAdd, MainActivity mainActivity) {
                // On add, statBonuses is filled before the apply call; on remove, it is reset only
                // after the remove call. This keeps the populated array in place for both calls.
                // The first slot stays -1 in both branches.
                if (isAdd) {
                    // Modify stats per race
                    statBonuses = new int[] {-1, 6, 0, 0, -2, -2, -2};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                }
                else{
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[] {-1, 0, 0, 0, 0, 0, 0};
                }
                // This runs after both branches, so the stats that depend on the bonuses are
                // recomputed whether the bonuses were added or removed.
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Large", new RacialAbilityTemplate() {
            // The body is empty, so the entry appears in the ability map but toggling it changes
            // nothing.
            @Override
            public void execute(boolean isAdd, MainActivity mainActivity) {}
        });

        hashMapRacialAbilities.put("Grabbing Appendages", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isAdd, MainActivity mainActivity) {
                // isAdd is passed straight through, so this one call grants Improved Grapple on
                // add and withdraws it on remove.
                mainActivity.getClassSpecialManager().addFreeFeat("Core Class", isAdd, 0, 0, "Improved Grapple");
            }
        });
    }
}
