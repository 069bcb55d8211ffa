/*
 * Defines the halfling race for the character builder. The constructor sets the race's base size,
 * category, speed, stats and description, then registers each racial ability and alternate trait
 * under its display name in hashMapRacialAbilities. Each entry is a RacialAbilityTemplate whose
 * execute(enable, mActivity) applies one effect when enable is true and undoes it when false, so
 * every enable must later be matched by a disable through the same entry. Most effects are written
 * into shared maps reached through mActivity under fixed string keys and removed by the same keys.
 * A few abilities instead change this race's own statBonuses or speed fields.
 */
package com.belsatro.pathbuilder.races.core;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataholders.LevelDependentClassSkill;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SavePenaltyItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All of the race's state lives in fields inherited from RaceTemplate; this class only fills them
 * in and attaches behaviour.
 */
public class Halfling extends RaceTemplate{

    /**
     * Building the race applies no effect to a character: the values are set and the ability
     * objects are stored, and nothing changes until some caller runs an entry's execute.
     */
    public Halfling(){
        actualURL = "http://www.d20pfsrd.com/races/core-races/halfling";

        size = 1;
        category = 0;
        speed = 20;

        // The enabled branch of "Ability Bonus" assigns the same seven values to statBonuses, so a
        // change here must be repeated there.
        standardStats = new int[]{-1, -2, 2, 0, 0, 0, 2};
        description = "Members of this diminutive race find strength in family, community, and their own innate and seemingly inexhaustible luck. While their fierce curiosity is sometimes at odds with their intrinsic common sense, halflings are eternal optimists and cunning opportunists with an incredible knack for getting out the worst situations. ";
        // Keys of hashMapRacialAbilities are the names callers use to look an ability up, and put
        // replaces any earlier entry with the same name, so each name must stay unique within this
        // constructor.
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                if(enable) {
                    // statBonuses is filled before applyAbilityBonuses runs, so the bonuses are in
                    // place when the race is fetched back through the character manager.
                    Halfling.this.statBonuses = new int[]{-1, -2, 2, 0, 0, 0, 2};
                    new ActionRaceAbilityBonuses(mActivity).applyAbilityBonuses(mActivity.getCharacterManager().getRace());


                }else{
                    // Removal runs before statBonuses is reset, so at that moment the array still
                    // holds the values that were applied on enable.
                    new ActionRaceAbilityBonuses(mActivity).removeAbilityBonuses();
                    // After disabling, the first value stays -1 and the other six are zero. For
                    // example, re-enabling swaps the array back to {-1, -2, 2, 0, 0, 0, 2}.
                    Halfling.this.statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                // Stats are recalculated after both branches, so enabling and disabling each leave
                // derived values current.
                new ActionAbilities(mActivity).onStatChanged(0);
            }
        });
        // Toggling this entry changes nothing, because the size comes from the size field set in
        // the constructor.
        hashMapRacialAbilities.put("Small", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                // size is set through the race's size field
            }
        });
        hashMapRacialAbilities.put("Halfling Luck", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                if(enable){
                    // The item goes into the shared save-increase map under the ability's name. A
                    // second enable replaces the entry instead of adding another, and the disable
                    // branch removes it by that name.
                    mActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Halfling Luck", new SaveIncreaseItem("Core Class", 0, true, true, true, Constants.RACIAL, 1, -1));
                }else{
                    mActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Halfling Luck");
                }
            }
        });
        hashMapRacialAbilities.put("Keen Senses", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                // The label "Keen Senses" is passed to both add and remove; if only one side is
                // renamed, the Perception bonus can no longer be removed.
                if (enable)
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Keen Senses");
                else
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Keen Senses");
            }
        });
        hashMapRacialAbilities.put("Sure-Footed", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                if (enable) {
                    // Each of the two skills gets its own numbered label, and the disable branch
                    // must name the same skill and label pairs.
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.ACROBATICS, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Sure-Footed 1");
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.CLIMB, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Sure-Footed 2");
                }else{
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.ACROBATICS, "Sure-Footed 1");
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.CLIMB, "Sure-Footed 2");
                }
            }
        });
        hashMapRacialAbilities.put("Weapon Familiarity", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                // The proficiency list comes from the "Core Class" entry of the class map. If that
                // entry is missing, get returns null and the call throws before either branch
                // runs.
                ArrayList<String> arr = mActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getClassAwardedWeaponProficiencies(0);
                if(enable){
                    arr.add("Sling");
                }else{
                    // ArrayList.remove(Object) drops only the first "Sling". Two enables in a row
                    // add it twice, and one disable then leaves a copy behind.
                    arr.remove("Sling");
                }

                // The familiarity group is built fresh on every call and passed with the same
                // enable flag, so one call either moves the weapons or moves them back.
                List<String> familiarTo = new ArrayList<>();
                familiarTo.add("Halfling");

                new ActionRaceMisc(mActivity).moveWeaponFamiliarityWeapons(enable, familiarTo);
            }
        });
        hashMapRacialAbilities.put("Craven", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                // Craven and Fey-Quickened store initiative items under different keys in the same
                // map, so enabling or removing one never touches the other.
                if(enable)
                    mActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Craven", new InitiativeIncreaseItem("Core Class", 0, 1, Constants.UNTYPED));
                else
                    mActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Craven");
            }
        });
        hashMapRacialAbilities.put("Ingratiating", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                if(enable) {
                    // The same label "Ingratiating" is used for six skills. Each remove call names
                    // both skill and label, so all six calls below are needed to undo the bonus
                    // fully.
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.PERFORM_A, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Ingratiating");
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.CRAFT_A, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Ingratiating");
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.CRAFT_B, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Ingratiating");
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.CRAFT_C, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Ingratiating");
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.PROFESSION_A, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Ingratiating");
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.PROFESSION_B, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Ingratiating");
                    // These two class-skill entries need distinct keys because put would overwrite
                    // a shared key. They cover both perform skills, while the skill bonus above
                    // covers only PERFORM_A.
                    mActivity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Ingratiating 1", new LevelDependentClassSkill("Core Class", Skills.PERFORM_A, 0));
                    mActivity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Ingratiating 2", new LevelDependentClassSkill("Core Class", Skills.PERFORM_B, 0));

                }else{
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.PERFORM_A, "Ingratiating");
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.CRAFT_A, "Ingratiating");
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.CRAFT_B, "Ingratiating");
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.CRAFT_C, "Ingratiating");
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.PROFESSION_A, "Ingratiating");
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.PROFESSION_B, "Ingratiating");
                    mActivity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Ingratiating 1");
                    mActivity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Ingratiating 2");
                }
                // The class-skill list is rebuilt after both branches because the level-dependent
                // class-skill map changed either way. Outrider and other bonus-only abilities do
                // not call this, because they leave that map alone.
                mActivity.getSkillsManager().updateClassSkills();
            }
        });
        hashMapRacialAbilities.put("Outrider", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                if(enable) {
                    // Only skill bonuses change here, so no class-skill update follows.
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.HANDLE_ANIMAL, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Outrider 1");
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.RIDE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Outrider 2");
                }else{
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.HANDLE_ANIMAL, "Outrider 1");
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.RIDE, "Outrider 2");
                }

            }
        });
        hashMapRacialAbilities.put("Polyglot", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                if(enable) {
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.LINGUISTICS, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Polyglot");
                    // Linguistics gets both a +2 bonus and a class-skill entry. Both share the key
                    // "Polyglot", and because they live in different stores the keys do not
                    // collide.
                    mActivity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Polyglot", new LevelDependentClassSkill("Core Class", Skills.LINGUISTICS, 0));
                }else{
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.LINGUISTICS, "Polyglot");
                    mActivity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Polyglot");
                }
                // This rebuild is needed for the same reason as in Ingratiating: the class-skill
                // map was just edited.
                mActivity.getSkillsManager().updateClassSkills();
            }
        });
        hashMapRacialAbilities.put("Practicality", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                if(enable) {
                    // Practicality, Attentive and Caretaker each add +2 to Sense Motive under
                    // their own label. Disabling one removes only the entry that carries its
                    // label.
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.SENSE_MOTIVE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Practicality");
                }else{
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "Practicality");
                }
                if(enable) {
                    // A build message is shown while the trait is active and is removed by the
                    // same "Practicality" key when it is disabled. The true flag is passed only
                    // when adding.
                    new ActionBuildMessages(mActivity).addBuildMessage("Practicality", "Practicality craft or profession bonus is not currently implemented in Pathbuilder. Sense Motive is added as normal", true);
                }else{
                    new ActionBuildMessages(mActivity).removeBuildMessage("Practicality");
                }
            }
        });
        hashMapRacialAbilities.put("Shiftless", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                if(enable) {
                    // Bluff and Sleight of Hand bonuses use numbered labels. Sleight of Hand is
                    // also made a class skill, which is why this ability calls updateClassSkills.
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.BLUFF, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Shiftless 1");
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.SLEIGHT_OF_HAND, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Shiftless 2");
                    mActivity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Shiftless", new LevelDependentClassSkill("Core Class", Skills.SLEIGHT_OF_HAND, 0));
                }else{
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.BLUFF, "Shiftless 1");
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SLEIGHT_OF_HAND, "Shiftless 2");
                    mActivity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Shiftless");
                }
                mActivity.getSkillsManager().updateClassSkills();
            }
        });
        hashMapRacialAbilities.put("Wanderlust", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                if(enable) {
                    // The pattern is the same as Sure-Footed and Outrider: two skills, two
                    // numbered labels, and no class-skill change.
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_GEOGRAPHY, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Wanderlust 1");
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.SURVIVAL, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Wanderlust 2");
                }else{
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_GEOGRAPHY, "Wanderlust 1");
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SURVIVAL, "Wanderlust 2");
                }
            }
        });
        hashMapRacialAbilities.put("Fleet of Foot", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                // Speed is written directly on the race object. Disabling sets 20, the
                // constructor's value, so changing the base speed means changing this line as
                // well.
                if(enable)
                    Halfling.this.speed = 30;
                else
                    Halfling.this.speed = 20;
            }
        });
        hashMapRacialAbilities.put("Acquisitive", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                if(enable) {
                    // Appraise gets +2 under the label "Acquisitive".
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.APPRAISE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Acquisitive");
                }else{
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.APPRAISE, "Acquisitive");
                }
            }
        });
        hashMapRacialAbilities.put("Attentive", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                if(enable) {
                    // The label "Attentive" differs from Practicality's and Caretaker's, so the
                    // three Sense Motive bonuses can be added and removed independently.
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.SENSE_MOTIVE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Attentive");
                }else{
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "Attentive");
                }
            }
        });
        hashMapRacialAbilities.put("Caretaker", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                if(enable) {
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.SENSE_MOTIVE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Caretaker");
                }else{
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "Caretaker");
                }
            }
        });
        hashMapRacialAbilities.put("Deep Jungle", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                // addSpecial receives the enable flag itself, so the same call adds "Poison Use"
                // on enable and withdraws it on disable. The Survival bonus below is toggled
                // separately under its own label.
                mActivity.getClassSpecialManager().addSpecial("Core Class", enable, 0, 0, "Poison Use", "http://www.d20pfsrd.com/races/core-races/halfling");
                if(enable) {
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.SURVIVAL, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Deep Jungle");
                }else{
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SURVIVAL, "Deep Jungle");
                }
            }
        });
        hashMapRacialAbilities.put("Driven Worker", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                // Seven skills are offered, and each becomes its own ClassSpecialChoiceInformation
                // with the same description, group, effect method "drivenWorker" and reference. A
                // HashMap keyed by skill name means the order of rawChoices is not kept.
                String[] rawChoices = {Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.PERFORM_A, Skills.PERFORM_B, Skills.PROFESSION_A, Skills.PROFESSION_B};
                HashMap<String, ClassSpecialChoiceInformation> choices = new HashMap<>();
                for (String raw : rawChoices) {
                    ClassSpecialChoiceInformation choice = new ClassSpecialChoiceInformation();
                    choice.setDescription("+4 bonus to this skill");
                    choice.setItemGroup("Trait Effects");
                    choice.setEffectMethod("drivenWorker");
                    choice.setRef("http://www.d20pfsrd.com/races/core-races/halfling");
                    choices.put(raw, choice);
                }
                // The choice map is rebuilt on every call and passed along with enable, so the
                // class special manager adds the selection prompt on enable and removes it on
                // disable.
                mActivity.getClassSpecialManager().addSpecialChoice("Core Class", enable, 0, 0, "Select Driven Worker Skill", choices, null, true, null);
            }
        });
        hashMapRacialAbilities.put("Fey Magic (2 RP)", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                // The options are not listed here but fetched as the class specials registered
                // under "Ranger Favored Terrains", so this choice offers whatever that group holds
                // when execute runs.
                mActivity.getClassSpecialManager().addSpecialChoice("Core Class", enable, 0, 0, "Select Fey Magic Terrain", mActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"), null, true, null);
            }
        });
        hashMapRacialAbilities.put("Fey Thoughts (1 RP)", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                // Sixteen skills are offered. Each choice uses the effect method
                // "selectClassSkill" rather than a bonus.
                String[] rawChoices = {Skills.ACROBATICS, Skills.BLUFF, Skills.CLIMB, Skills.DIPLOMACY, Skills.DISGUISE, Skills.ESCAPE_ARTIST, Skills.FLY, Skills.KNOWLEDGE_NATURE, Skills.PERCEPTION, Skills.PERFORM_A, Skills.PERFORM_B, Skills.SENSE_MOTIVE, Skills.SLEIGHT_OF_HAND, Skills.STEALTH, Skills.SWIM, Skills.USE_MAGIC_DEVICE};
                HashMap<String, ClassSpecialChoiceInformation> choices = new HashMap<>();
                for (String raw : rawChoices) {
                    ClassSpecialChoiceInformation choice = new ClassSpecialChoiceInformation();
                    choice.setDescription("The selected skills are always class skills for the character.");
                    choice.setItemGroup("Trait Effects");
                    choice.setEffectMethod("selectClassSkill");
                    choice.setRef("http://www.d20pfsrd.com/races/core-races/human");
                    choices.put(raw, choice);
                }
                // Both selection slots receive the same map instance, so they offer identical
                // options and share the same choice objects. They differ only in their titles.
                mActivity.getClassSpecialManager().addSpecialChoice("Core Class", enable, 0, 0, "Select Fey Class Skill 1", choices, null, true, null);
                mActivity.getClassSpecialManager().addSpecialChoice("Core Class", enable, 0, 0, "Select Fey Class Skill 2", choices, null, true, null);

            }
        });
        hashMapRacialAbilities.put("Resourceful", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                if(enable){
                    // Two effective feats are stored under numbered keys so that both fit in the
                    // map. The disable branch removes exactly those two keys.
                    mActivity.getDataControl().tempData.getHashMapEffectiveFeats().put("Resourceful 1", new EffectiveFeat("Throw Anything", "Core Class", 0));
                    mActivity.getDataControl().tempData.getHashMapEffectiveFeats().put("Resourceful 2", new EffectiveFeat("Catch Off-Guard", "Core Class", 0));

                }else{
                    mActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Resourceful 1");
                    mActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Resourceful 2");
                }
            }
        });
        hashMapRacialAbilities.put("Secretive Survivor", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                if(enable){
                    // Bluff and Stealth share the label "Secretive Survivor", and removal names
                    // each skill with that label.
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.BLUFF, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Secretive Survivor");
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Secretive Survivor");
                }else{
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.BLUFF, "Secretive Survivor");
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH, "Secretive Survivor");
                }
            }
        });
        hashMapRacialAbilities.put("Unfettered", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                if(enable){
                    // Unfettered is the one skill bonus here worth 4 rather than 2. It is removed
                    // by its label like the others.
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.ESCAPE_ARTIST, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 4), "Unfettered");
                }else{
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.ESCAPE_ARTIST, "Unfettered");
                }
            }
        });
        hashMapRacialAbilities.put("Unlucky Halfling", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                // A penalty item is stored in the save-increase map, so its key shares one
                // namespace with "Halfling Luck" and "Evasive Nomad". It is typed UNTYPED, while
                // Halfling Luck is RACIAL.
                if(enable)
                    mActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Unlucky Halfling", new SavePenaltyItem("Core Class", 0, true, true, true, Constants.UNTYPED, 1, -1));
                else
                    mActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Unlucky Halfling");
            }
        });
        hashMapRacialAbilities.put("Fey-Quickened", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                // addFreeFeat takes the enable flag, so "Run" is granted or withdrawn along with
                // the +2 racial initiative item that is toggled below.
                mActivity.getClassSpecialManager().addFreeFeat("Core Class", enable, 0, 0, "Run");
                if(enable){
                    mActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Fey-Quickened", new InitiativeIncreaseItem("Core Class", 0, 2, Constants.RACIAL));
                }else{
                    mActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Fey-Quickened");
                }

            }
        });
        hashMapRacialAbilities.put("Surreptitious", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                if(enable){
                    // Disguise and Stealth share the label "Surreptitious". Stealth thus carries
                    // bonuses under two different labels when this and Secretive Survivor are both
                    // enabled.
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.DISGUISE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Surreptitious");
                    mActivity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Surreptitious");
                }else{
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DISGUISE, "Surreptitious");
                    mActivity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH, "Surreptitious");
                }
            }
        });
        hashMapRacialAbilities.put("Evasive Nomad", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mActivity) {
                // The three boolean flags passed here are false, true, false, while Halfling Luck
                // and Unlucky Halfling pass all three as true. This entry therefore differs from
                // those only in the middle flag.
                if(enable)
                    mActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Evasive Nomad", new SaveIncreaseItem("Core Class", 0, false, true, false, Constants.RACIAL, 1, -1));
                else
                    mActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Evasive Nomad");
            }
        });
    }

}
