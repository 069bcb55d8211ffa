/*
 * Describes the dwarf race for the character builder. The constructor sets the base race fields
 * and fills hashMapRacialAbilities with named anonymous RacialAbilityTemplate handlers. Each
 * handler's execute(gainingAbility, activity) applies its effect when the flag is true and undoes
 * it when the flag is false. The effects go through the activity's managers or through shared
 * tempData, almost always under the "Core Class" entry at level and index 0. Each undo step
 * mirrors its apply step, and they are matched by the same names, keys or tags.
 */
package com.belsatro.pathbuilder.races.core;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Dwarf extends RaceTemplate {

    /**
     * All work happens at construction. The handlers stored here change nothing until some caller
     * runs execute on them with a live activity.
     */
    public Dwarf() {
        actualURL = "http://www.d20pfsrd.com/races/core-races/dwarf";
        category = 0;
        speed = 20;
        // Uses the same seven-slot layout as statBonuses in the "Ability Bonus" handler below. The
        // leading -1 also appears in that handler's reset array, so slot 0 is not a stat bonus.
        standardStats = new int[]{-1,0,0,2,0,2,-2};
        description = "These short and stocky defenders of mountain fortresses are often seen as stern and humorless. " +
                "Known for mining the earth's treasures and crafting magnificent items from ore and gemstones, " +
                "they have an unrivaled affinity for the bounties of the deep earth. Dwarves also have a tendency toward traditionalism " +
                "and isolation that sometimes manifests as xenophobia.";
        nameExtension = "dwarves";


        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean gainingAbility, MainActivity activity) {
                // The order of steps matters here. On gain, statBonuses is assigned before
                // applyAbilityBonuses runs. On loss, removeAbilityBonuses runs while the +2/+2/-2
                // values are still set, and only then is statBonuses zeroed.
                if (gainingAbility) {
                    // Add +2 Con, +2 Wis, -2 Cha
                    statBonuses = new int[]{-1, 0, 0, 2, 0, 2, -2};
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                } else {
                    // Remove the racial ability bonuses
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                // Runs in both branches, so the stats derived from abilities are recomputed after
                // either the apply or the remove.
                new ActionAbilities(activity).onStatChanged(0);
            }
        });

        // Grants proficiency with Battleaxe, Heavy pick and Warhammer
        hashMapRacialAbilities.put("Weapon Familiarity", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean gainingAbility, MainActivity activity) {
                // Edits the "Core Class" level-0 proficiency list in place. The map must already
                // hold a "Core Class" entry for this get to return a list.
                ArrayList<String> classAwardedWeaponProficiencies = activity.getDataControl().tempData.getHashMapClasses().get("Core Class").getClassAwardedWeaponProficiencies(0);
                if (gainingAbility) {
                    classAwardedWeaponProficiencies.add("Battleaxe");
                    classAwardedWeaponProficiencies.add("Heavy pick");
                    classAwardedWeaponProficiencies.add("Warhammer");
                } else {
                    // List.remove(Object) drops only the first match. If the same weapon was added
                    // twice, one copy stays after a single loss.
                    classAwardedWeaponProficiencies.remove("Battleaxe");
                    classAwardedWeaponProficiencies.remove("Heavy pick");
                    classAwardedWeaponProficiencies.remove("Warhammer");
                }
                // Weapons whose names contain these words are treated as familiar
                List<String> weaponRacialFeatures = new ArrayList<>();
                weaponRacialFeatures.add("Dwarven");weaponRacialFeatures.add("Dwarf");
                // Receives the same gain/loss flag as the list edits above, so both the named
                // weapons and the name-matched weapons move in the same direction.
                new ActionRaceMisc(activity).moveWeaponFamiliarityWeapons(gainingAbility, weaponRacialFeatures);

            }
        });

        hashMapRacialAbilities.put("Dusksight (2 RP)", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean gainingAbility, MainActivity activity) {
                // A single call covers both directions, because the gain/loss flag is passed
                // through to addSpecial.
                activity.getClassSpecialManager().addSpecial("Core Class", gainingAbility, 0, 0, "Low-Light Vision", "http://www.d20pfsrd.com/races/core-races/dwarf");
            }
        });

        hashMapRacialAbilities.put("Fey Magic (2 RP)", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean gainingAbility, MainActivity activity) {
                // The options offered for this choice come from the specials stored under "Ranger
                // Favored Terrains".
                activity.getClassSpecialManager().addSpecialChoice("Core Class", gainingAbility, 0, 0, "Select Fey Magic Terrain", activity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"), null, true, null);
            }
        });

        hashMapRacialAbilities.put("Fey Thoughts (1 RP)", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean gainingAbility, MainActivity activity) {
                String[] skillNames = {Skills.ACROBATICS, Skills.BLUFF, Skills.CLIMB, Skills.DIPLOMACY, Skills.DISGUISE
                        , Skills.ESCAPE_ARTIST, Skills.FLY, Skills.KNOWLEDGE_NATURE, Skills.PERCEPTION, Skills.PERFORM_A
                        , Skills.PERFORM_B, Skills.SENSE_MOTIVE, Skills.SLEIGHT_OF_HAND, Skills.STEALTH, Skills.SWIM
                        , Skills.USE_MAGIC_DEVICE};

                // Maps each skill name to its own choice entry. For example, the 16 names above
                // produce 16 entries, and each one has effectMethod "selectClassSkill". A repeated
                // name would overwrite the earlier entry.
                HashMap<String, ClassSpecialChoiceInformation> dataSet = new HashMap<>();
                for (int i = 0; i < skillNames.length; i++) {
                    String skillName = skillNames[i];
                    ClassSpecialChoiceInformation information = new ClassSpecialChoiceInformation();
                    information.setDescription("The selected skills are always class skills for the character.");
                    information.setItemGroup("Trait Effects");
                    information.setEffectMethod("selectClassSkill");
                    information.setRef("http://www.d20pfsrd.com/races/core-races/human");
                    dataSet.put(skillName, information);
                }
                // Both choices receive the same dataSet instance, so the two selections show the
                // same 16 options.
                activity.getClassSpecialManager().addSpecialChoice("Core Class", gainingAbility, 0, 0, "Select Fey Class Skill 1", dataSet, null, true, null);
                activity.getClassSpecialManager().addSpecialChoice("Core Class", gainingAbility, 0, 0, "Select Fey Class Skill 2", dataSet, null, true, null);
            }
        });

        hashMapRacialAbilities.put("Siege Survivor", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean gainingAbility, MainActivity activity) {
                // Grants or removes the Endurance free feat through the class special manager.
                activity.getClassSpecialManager().addFreeFeat("Core Class", gainingAbility, 0,0, "Endurance");

            }
        });

        hashMapRacialAbilities.put("Slag Child", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean gainingAbility, MainActivity activity) {
                if (gainingAbility) {
                    // Each skill gets a +2 racial increase tagged "Slag Child". Removal looks the
                    // increase up by that exact tag, so the tag strings in both branches must stay
                    // identical.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Slag Child");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.SURVIVAL,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Slag Child");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH,"Slag Child");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.SURVIVAL,"Slag Child");
                }

            }
        });

        hashMapRacialAbilities.put("Stoic Negotiator", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean gainingAbility, MainActivity activity) {
                if (gainingAbility) {
                    // Follows the same tagged pattern as "Slag Child", here for three skills:
                    // Bluff, Diplomacy and Profession A. Each carries +2 racial under the tag
                    // "Stoic Negotiator".
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.BLUFF,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Stoic Negotiator");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Stoic Negotiator");
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.PROFESSION_A,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Stoic Negotiator");
                } else {
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.BLUFF,"Stoic Negotiator");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY,"Stoic Negotiator");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.PROFESSION_A,"Stoic Negotiator");
                }
            }
        });

        hashMapRacialAbilities.put("Unstoppable", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean gainingAbility, MainActivity activity) {
                // The Toughness feat follows the flag directly. The save increase below is kept
                // separately, in tempData's save map.
                activity.getClassSpecialManager().addFreeFeat("Core Class", gainingAbility, 0,0, "Toughness");
                if (gainingAbility) {
                    // Stored under the key "Unstoppable". Putting the same key again replaces the
                    // stored item instead of adding a second one, and the remove below deletes it
                    // by that key.
                    activity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Unstoppable",new SaveIncreaseItem("Core Class",0,true,false,false,Constants.RACIAL,1,-1));
                } else {
                    activity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Unstoppable");
                }
            }
        });
        hashMapRacialAbilities.put("Siege Survivor", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean gainingAbility, MainActivity activity) {
                activity.getClassSpecialManager().addFreeFeat("Core Class", gainingAbility, 0,0, "Endurance");
                // This version grants Endurance and also makes Climb and Swim class skills for
                // "Core Class".
                activity.getClassSpecialManager().addClassSkills("Core Class", gainingAbility, new String[]{Skills.CLIMB,Skills.SWIM},0);

            }
        });
        hashMapRacialAbilities.put("Iron Citizen", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean gainingAbility, MainActivity activity) {
                // Makes Diplomacy a class skill. The two calls below then add +2 racial to Sense
                // Motive and to Diplomacy, both under the label "Iron Citizen".
                activity.getClassSpecialManager().addClassSkills("Core Class", gainingAbility, new String[]{Skills.DIPLOMACY},0);
                // These bonuses go through the class special manager, unlike the skills-manager
                // increases used by "Slag Child" and "Stoic Negotiator".
                activity.getClassSpecialManager().addClassSkillBonus("Core Class", gainingAbility, 0,0, Skills.SENSE_MOTIVE, 2, "Iron Citizen", Constants.RACIAL);
                activity.getClassSpecialManager().addClassSkillBonus("Core Class", gainingAbility, 0,0, Skills.DIPLOMACY, 2, "Iron Citizen", Constants.RACIAL);

            }
        });
        hashMapRacialAbilities.put("Iron Within", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean gainingAbility, MainActivity activity) {
                // Grants or removes the "Ki Pool" special for "Core Class" at level and index 0,
                // following the gain/loss flag.
                activity.getClassSpecialManager().addSpecial("Core Class", gainingAbility, 0, 0, "Ki Pool", "https://www.aonprd.com/RacesDisplay.aspx?ItemName=Dwarf");
            }
        });
    }
}
