/*
 * Defines the Changeling race: category 2, a default stat array, and a table of switchable racial
 * abilities keyed by display name. Each entry's execute(toSetTrue, mainActivity) either applies or
 * undoes one effect. Stat-changing entries swap statBonuses and go through
 * ActionRaceAbilityBonuses, then call onStatChanged(0). Other entries add or remove an armor item,
 * a skill item, or a special choice, each under a fixed string key that must match between the add
 * and the remove.
 */
package com.belsatro.pathbuilder.races.Uncommon;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.HashMap;

public class Changeling extends RaceTemplate {


    public Changeling(){
        actualURL =  "http://www.d20pfsrd.com/races/other-races/uncommon-races/arg-changeling";
        category = 2;
        // Has the same values as the "Ability Bonus" entry and as the Ash-Born, Green-Born and
        // Storm-Born variants.
        standardStats = new int[]{-1,0,0,-2,0,2,2};
        description = "The offspring of hags and their mortal lovers, changelings are abandoned " +
                "and raised by foster parents. Always female, changelings all hear a spiritual " +
                "call during puberty to find their true origins. Tall and slender, with dark hair " +
                "and eyes mismatched in color, changelings are eerily attractive. ";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean toSetTrue, MainActivity mainActivity) {
                if (toSetTrue) {
                    // Assigned before applyAbilityBonuses so that the array current during the
                    // apply is this one.
                    statBonuses = new int[]{-1,0,0,-2,0,2,2};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                } else {
                    // The removal runs before the reset. The reset array keeps -1 in the first
                    // slot and zeroes the other six, which is the same array every off branch in
                    // this class writes.
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                // Called on both branches so derived stats follow both the apply and the removal.
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Natural Armor", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean toSetTrue, MainActivity mainActivity) {

                if (toSetTrue) {
                    // Stored in the temp-data armor map under the key "Changeling Natural Armor".
                    // Map put replaces any entry with that key, so enabling twice still leaves a
                    // single item.
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Changeling Natural Armor", new ArmorIncreaseItem("Core Class", 0, Constants.NATURAL, 1, Constants.UNTYPED, "Changeling Natural Armor applied"));
                } else {
                    // Removes the item by the same literal key used when adding it, so the two
                    // strings must stay identical.
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Changeling Natural Armor");
                }
                // Refreshes the equipment text views on both branches so the armor change shows up
                // either way.
                mainActivity.guiUpdater.setEquipmentTextViews(0);
            }
        });

        hashMapRacialAbilities.put("Hag Racial Trait", new RacialAbilityTemplate() {

            @Override
            public void execute(boolean toSetTrue, MainActivity mainActivity) {
                // A new map of choices is built on every call, including disable calls, and the
                // three options are keyed by the label shown for each hag parent.
                HashMap<String, ClassSpecialChoiceInformation> options = new HashMap<>();
                // Only this option has an item group and an effect method name
                // ("hulkingChangeling"). The other two carry only source, reference and
                // description.
                ClassSpecialChoiceInformation hulking = new ClassSpecialChoiceInformation();
                hulking.setSource("ARG");
                hulking.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/uncommonRaces/changelings.html");
                hulking.setDescription("The changeling gains a +1 racial bonus on melee damage.");
                hulking.setItemGroup("Misc");
                hulking.setEffectMethod("hulkingChangeling");
                options.put("Hulking Changeling (Annis Hag)", hulking);

                // Green Widow sets only source, reference and description, so it has no effect
                // method attached here.
                ClassSpecialChoiceInformation greenwidow = new ClassSpecialChoiceInformation();
                greenwidow.setSource("ARG");
                greenwidow.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/uncommonRaces/changelings.html");
                greenwidow.setDescription("The changeling gains a +2 racial bonus on Bluff checks " +
                        "against creatures that are sexually attracted to her.");
                options.put("Green Widow (Green Hag)", greenwidow);

                // Sea Lungs is built the same way as Green Widow, with no item group or effect
                // method.
                ClassSpecialChoiceInformation sealungs = new ClassSpecialChoiceInformation();
                sealungs.setSource("ARG");
                sealungs.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/uncommonRaces/changelings.html");
                sealungs.setDescription("The changeling may hold her breath for a number of rounds " +
                        "equal to three times her Constitution before she risks drowning.");
                options.put("Sea Lungs (Sea Hag)", sealungs);

                // One call handles both adding and removing the choice special, driven by
                // toSetTrue, and it receives the whole options map each time.
                mainActivity.getClassSpecialManager().addSpecialChoice("Core Class", toSetTrue, 0, 0,
                        "Hag Racial Trait", options, "Hag Racial Trait", true, null);
            }
        });

        hashMapRacialAbilities.put("Ocean's Daughter", new RacialAbilityTemplate() {

            @Override
            public void execute(boolean toSetTrue, MainActivity mainActivity) {
                if (toSetTrue) {
                    // Adds a Swim increase of 1 using Constants.TRAIT, filed under the key
                    // "Ocean's Daughter".
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.SWIM, new SkillIncreaseItem("Core Class", 0, Constants.TRAIT, 1), "Ocean's Daughter");
                }else{
                    // Removes by the same key that the add used. Unlike the stat entries, this
                    // toggle calls no refresh afterwards.
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SWIM,"Ocean's Daughter");
                }
            }
        });

        hashMapRacialAbilities.put("Witchborn",new RacialAbilityTemplate() {

            @Override
            public void execute(boolean toSetTrue, MainActivity mainActivity) {
                if (toSetTrue) {
                    // Has the same values as Winter-Born. Only the on branch differs from entry to
                    // entry, and the off branch is the shared reset.
                    statBonuses = new int[]{-1,0,0,-2,2,0,2};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        // Each "-Born (… May)" entry below repeats the Ability Bonus pattern with its own array:
        // set, apply, and on disable remove then reset, followed by onStatChanged(0).
        hashMapRacialAbilities.put("Annis-Born (Slag May)",new RacialAbilityTemplate() {
            @Override
            public void execute(boolean toSetTrue, MainActivity mainActivity) {
                if(toSetTrue){
                    // One of the variants whose second slot is +2. Dreamthief-Born is the other.
                    statBonuses = new int[]{-1,2,0,-2,0,0,2};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Ash-Born (Hearth May)",new RacialAbilityTemplate() {
            @Override
            public void execute(boolean toSetTrue, MainActivity mainActivity) {
                if(toSetTrue){
                    // Has the same values as the default standardStats, so switching this on in
                    // place of "Ability Bonus" gives the same modifiers.
                    statBonuses = new int[]{-1,0,0,-2,0,2,2};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Blood-Born (Veil May)",new RacialAbilityTemplate() {
            @Override
            public void execute(boolean toSetTrue, MainActivity mainActivity) {
                if(toSetTrue){
                    // The only variant that puts its -2 in the fifth slot and keeps the fourth
                    // slot at 0.
                    statBonuses = new int[]{-1,0,0,0,-2,2,2};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Dreamthief-Born (Waker May)",new RacialAbilityTemplate() {
            @Override
            public void execute(boolean toSetTrue, MainActivity mainActivity) {
                if(toSetTrue){
                    // The -2 sits in the sixth slot here, unlike most variants, which put it in
                    // the fourth.
                    statBonuses = new int[]{-1,2,0,0,0,-2,2};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Green-Born (Callow May)",new RacialAbilityTemplate() {
            @Override
            public void execute(boolean toSetTrue, MainActivity mainActivity) {
                if(toSetTrue){
                    // Has the same values as standardStats and Ash-Born.
                    statBonuses = new int[]{-1,0,0,-2,0,2,2};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Mute-Born (Sorrow May)",new RacialAbilityTemplate() {
            @Override
            public void execute(boolean toSetTrue, MainActivity mainActivity) {
                if(toSetTrue){
                    // The last slot is 0 here, while most variants set it to +2.
                    statBonuses = new int[]{-1,0,0,-2,2,2,0};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Night-Born (Moon May)",new RacialAbilityTemplate() {
            @Override
            public void execute(boolean toSetTrue, MainActivity mainActivity) {
                if(toSetTrue){
                    // The -2 sits in the third slot, the only variant to do so.
                    statBonuses = new int[]{-1,0,-2,0,0,2,2};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Sea-Born (Brine May)",new RacialAbilityTemplate() {
            @Override
            public void execute(boolean toSetTrue, MainActivity mainActivity) {
                if(toSetTrue){
                    // Has +2 in the third slot and leaves the last slot at 0.
                    statBonuses = new int[]{-1,0,2,-2,0,2,0};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Storm-Born (Virga May)",new RacialAbilityTemplate() {
            @Override
            public void execute(boolean toSetTrue, MainActivity mainActivity) {
                if(toSetTrue){
                    // Has the same values as standardStats, Ash-Born and Green-Born.
                    statBonuses = new int[]{-1,0,0,-2,0,2,2};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Winter-Born (Snow May)",new RacialAbilityTemplate() {
            @Override
            public void execute(boolean toSetTrue, MainActivity mainActivity) {
                if(toSetTrue){
                    // Has the same values as Witchborn. It is the last entry added to the ability
                    // map.
                    statBonuses = new int[]{-1,0,0,-2,2,0,2};
                    new ActionRaceAbilityBonuses(mainActivity).applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                } else {
                    new ActionRaceAbilityBonuses(mainActivity).removeAbilityBonuses();
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                new ActionAbilities(mainActivity).onStatChanged(0);
            }
        });

    }

}
