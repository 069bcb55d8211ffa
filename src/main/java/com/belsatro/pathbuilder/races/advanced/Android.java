/*
 * Defines a race with three abilities: ability bonuses, two senses plus a Perception bonus, and a
 * Sense Motive penalty. Each ability's execute(add, mainActivity) applies or undoes its effect
 * according to add. The senses entry passes the add flag through to the class special manager. The
 * other two entries branch on the flag themselves.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillPenaltyItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Android extends RaceTemplate {
    public Android() {
        category = 3;
        // The Ability Bonus entry assigns these same values on add, so the two arrays must be kept
        // in step.
        standardStats = new int[]{-1, 0, 2, 0, 2, 0, -2};
        actualURL = "http://www.d20pfsrd.com/races/other-races/more-races/advanced-races-11-20-rp/android-16-rp";
        description = "The artificially constructed humanoids known as androids are as much a miracle of technological achievement " +
                "as they are an example of the sheer will of the multiverse. The native Kellid tribespeople have " +
                "spoken of “the tattooed children of the stars” who occasionally rise from the technological " +
                "rubble and ruins of whatever interstellar vessel crashed into that nation’s soil eons ago.";
        // statBonuses is set before the bonuses are applied, and reset only after they have been
        // removed. For this race an add gives +2 in slots 2 and 4 and -2 in slot 6.
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean add, MainActivity mainActivity) {
                if (add) {
                    statBonuses = new int[]{-1, 0, 2, 0, 2, 0, -2};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Exceptional Senses", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean add, MainActivity mainActivity) {
                // The add flag goes straight into addSpecial and addClassSkillBonus. The same
                // three calls therefore grant or revoke Low-Light Vision, Darkvision and the +2
                // RACIAL Perception bonus, all at Core Class level 0.
                mainActivity.getClassSpecialManager().addSpecial("Core Class", add, 0, 0, "Low-Light Vision", "http://www.d20pfsrd.com/races/other-races/more-races/advanced-races-11-20-rp/android-16-rp");
                mainActivity.getClassSpecialManager().addSpecial("Core Class", add, 0, 0, "Darkvision", "http://www.d20pfsrd.com/races/other-races/more-races/advanced-races-11-20-rp/android-16-rp");
                mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", add, 0, 0, Skills.PERCEPTION, 2, "Exceptional Senses", Constants.RACIAL);
            }
        });
        hashMapRacialAbilities.put("Emotionless", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean add, MainActivity mainActivity) {
                if (add) {
                    // A -4 SkillPenaltyItem built with the UNTYPED constant goes through
                    // addSkillIncreaseItem. That method must accept it where an increase item is
                    // expected. The key Emotionless is what the removal below uses to undo it.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.SENSE_MOTIVE, new SkillPenaltyItem("Core Class", 0, Constants.UNTYPED, -4), "Emotionless");
                } else {
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "Emotionless");
                }
            }
        });
    }


}
