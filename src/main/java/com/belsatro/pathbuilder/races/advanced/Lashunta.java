/*
 * Registers four toggleable racial abilities for this race. Ability Bonus, Male and Female all
 * write the same statBonuses field with different seven-value arrays, push them through
 * ActionRaceAbilityBonuses and then call onStatChanged(0). Switching any of the three off removes
 * the applied bonuses and resets the field to the zeroed array, whichever of them set it.
 * Knowledgeable instead builds a menu of every Knowledge skill and hands it to the class special
 * manager as a single choice.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Lashunta extends RaceTemplate {
    public Lashunta() {
        category = 3;
        // Matches the array the Ability Bonus toggle assigns; the Male and Female arrays differ
        // from it.
        standardStats = new int[]{-1, 0, 0, 0, 2, 0, 0};
        actualURL =
                "http://archivesofnethys.com/RacesDisplay.aspx?ItemName=Lashunta";
        description = "The lashunta are race of humanoids native to Castrovel that exhibit a curious sexual dimorphism. The most obvious similarity the two sexes have is a pair of thin, twitching antennae that sprout from just below their hairlines. Beyond that, male lashunta are compact, muscular, and hirsute, whereas female lashunta are tall, lithe, and majestic. Their personalities also differ somewhat; females are generally charismatic and commanding, and males are brusque and war-like. However, both sexes are equally intelligent, civilized, and competent on the battlefield. Most lashunta prize magical, mental, and psychic potential over common physical prowess.";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isOn, MainActivity activity) {
                if (isOn) {
                    statBonuses = new int[]{-1, 0, 0, 0, 2, 0, 0};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.
                            getCharacterManager().getRace());
                } else {
                    // Removal happens while statBonuses still holds the applied values; only
                    // afterwards is the field reset.
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                new ActionAbilities(activity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Knowledgeable", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isOn, MainActivity activity) {
                List<String> knowledgeSkills = new ArrayList<>();

                // Collects skill names by a case-sensitive substring match on "Knowledge" against
                // the skills manager's current keys, so the skills are not listed here by hand. If
                // none match, an empty choice map is passed on.
                for (String key : activity.getSkillsManager().getHashMapSkillInformation().keySet()){
                    if (key.contains("Knowledge")){
                        knowledgeSkills.add(key);
                    }
                }

                // Each matching skill gets its own choice entry with identical text, source and
                // group, keyed by the skill name so the chosen key identifies the skill. The
                // effect method name "selectSkillPlusTwo" is stored on every entry.
                HashMap<String, ClassSpecialChoiceInformation> skillInfo = new HashMap<>();
                for (String skillIndex : knowledgeSkills){
                    ClassSpecialChoiceInformation cSCI = new ClassSpecialChoiceInformation();
                    cSCI.setDescription("A lashunta gains a +2 racial bonus to any one " +
                            "Knowledge skill.\n");
                    cSCI.setSource("People of the Stars");
                    cSCI.setRef("http://archivesofnethys.com/RacesDisplay.aspx?ItemName=Lashunta");
                    cSCI.setItemGroup("Trait Effects");
                    cSCI.setEffectMethod("selectSkillPlusTwo");
                    skillInfo.put(skillIndex, cSCI);
                }

                // The map is rebuilt on every call and passed with isOn, so this one call either
                // adds or withdraws the "Lashunta Knowledgeable" choice under the "Core Class"
                // source.
                activity.getClassSpecialManager().addSpecialChoice("Core Class", isOn,
                        0, 0, "Lashunta Knowledgeable",
                        skillInfo, "Select Knowledgeable skill", true, null);
            }
        });

        hashMapRacialAbilities.put("Male", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isOn, MainActivity activity) {
                if (isOn) {
                    // Overwrites whatever Ability Bonus or Female stored, so the applied bonuses
                    // follow the last of these three toggles switched on.
                    statBonuses = new int[]{-1, 2, 0, 0, 2, -2, 0};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.
                            getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                new ActionAbilities(activity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Female", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean isOn, MainActivity activity) {
                if (isOn) {
                    statBonuses = new int[]{-1, 0, 0, -2, 2, 0, 2};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.
                            getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                new ActionAbilities(activity).onStatChanged(0);
            }
        });
    }
}
