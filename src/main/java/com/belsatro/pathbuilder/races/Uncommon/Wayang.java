/*
 * Defines a small, slow race with four abilities, each toggled by execute(add, mainActivity).
 * Three abilities change stats, skills or class specials. The Small entry does nothing when run,
 * because speed and size are set as fields in the constructor instead. The In the Shadows entry
 * registers two skill choices with the class special manager, and the player later picks from
 * them.
 */
package com.belsatro.pathbuilder.races.Uncommon;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.HashMap;

public class Wayang extends RaceTemplate {
    public Wayang() {
        actualURL = "http://www.d20pfsrd.com/races/other-races/uncommon-races/arg-wayang";
        category = 2;
        // Speed and size are plain template fields. No ability changes them when it is added or
        // removed.
        this.speed = 20;
        this.size = 1;
        standardStats = new int[]{-1, 0, 2, 0, 2, -2, 0};
        description = "The small wayangs are creatures of the Plane of Shadow. They are so attuned to " +
                "shadow that it even shapes their philosophy, believing that upon death they merely " +
                "merge back into darkness. The mysteries of their shadowy existence grant them the " +
                "ability to gain healing from negative energy as well as positive energy. ";
        // Same add and remove order as the other races. statBonuses is set before the bonuses are
        // applied, and reset only after they have been removed. For this race an add gives +2 in
        // slots 2 and 4 and -2 in slot 5.
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean add, MainActivity mainActivity) {
                if (add) {
                    statBonuses = new int[]{-1, 0, 2, 0, 2, -2, 0};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                // The stat-change handler runs after either branch.
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });
        hashMapRacialAbilities.put("Small", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean add, MainActivity mainActivity) {
                //included in sheet as a variable
            }
        });
        hashMapRacialAbilities.put("Lurker", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean add, MainActivity mainActivity) {
                // Each skill gets its own key, Lurker 1 or Lurker 2. The matching removals must
                // use the same pairs of skill and key.
                if (add) {
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Lurker 1");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH,
                            new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Lurker 2");
                } else {
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Lurker 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH, "Lurker 2");
                }
            }
        });
        hashMapRacialAbilities.put("In the Shadows", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean add, MainActivity mainActivity) {
                // Only these eight skill names become selectable options. A skill left out of this
                // array cannot be picked for In the Shadows.
                String[] skillNames = new String[]{
                        Skills.APPRAISE, Skills.BLUFF, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C,
                        Skills.PROFESSION_A, Skills.PROFESSION_B, Skills.SLEIGHT_OF_HAND};

                // The options map is rebuilt on every execute call, whether the ability is being
                // added or removed.
                HashMap<String, ClassSpecialChoiceInformation> hashMapExtraSpecialOptions =
                        new HashMap<>();

                // Every option gets the same description, group, effect-method name and reference.
                // Only the map key, the skill name, tells the options apart.
                for (String currentSkillName : skillNames) {
                    ClassSpecialChoiceInformation classSpecialInformation =
                            new ClassSpecialChoiceInformation();
                    classSpecialInformation.setDescription("The selected skills are always class skills for the character.");
                    classSpecialInformation.setItemGroup("Trait Effects");
                    classSpecialInformation.setEffectMethod("selectSkillPlusTwoRacial");
                    classSpecialInformation.setRef("http://www.d20pfsrd.com/races/core-races/human");
                    hashMapExtraSpecialOptions.put(currentSkillName, classSpecialInformation);
                }

                // The same map object is passed to two choices with different titles, so two
                // skills can be picked from one list of eight. Both calls receive the add flag, so
                // execute(false) makes the same two calls to withdraw the choices.
                mainActivity.getClassSpecialManager().addSpecialChoice("Core Class", add, 0, 0,
                        "Select In the Shadows Skill 1", hashMapExtraSpecialOptions, null, true, null);
                mainActivity.getClassSpecialManager().addSpecialChoice("Core Class", add, 0, 0,
                        "Select In the Shadows Skill 2", hashMapExtraSpecialOptions, null, true, null);
            }
        });
    }


}
