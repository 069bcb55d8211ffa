/*
 * Applies or withdraws the effects of each medium spirit on a character's build. There is one
 * public method per spirit, all with the same argument list, and an add flag switches every step
 * between registering and removing. Each spirit method looks up the shared Medium class object and
 * handles each stage of the spirit (Spirit Bonus, Seance Boon, and the lesser, intermediate,
 * greater and supreme powers) only if the class has not replaced that stage. Effects go either
 * through the class special manager, labelled with the owner name set by setClassName, or straight
 * into keyed maps of save, armor, damage and defense items, so removal must use exactly the keys
 * that addition used. When an intermediate power has been replaced and the character has Outsider
 * Invocation, the outsider subtype's powers are applied instead, and outsiderChannelerChosen
 * re-runs the chosen spirit so that this branch is evaluated again.
 */
package com.belsatro.pathbuilder.classSpecials;

import android.widget.Toast;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.occult.Medium;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataItems.SkillInformation;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.CombatModifierItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only the owner name. All other state lives in the activity and the Medium object, so one
 * instance can apply or remove any spirit.
 */
public class MediumSpiritMethods implements InterfaceClassSpecials {
    /**
     * Owner label passed as the first argument of every manager call and every increase item. It
     * stays null until setClassName runs, so that call must come before any spirit method.
     */
    private String className;

    @Override
    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Applies the spirit whose skill filter uses stat reference 3. It gives skill bonuses, a swap
     * of the Medium's spell table and four named specials at levels 0, 5, 10 and 16. With add
     * false the same calls run with the same names and levels, so the manager can match and undo
     * what the add pass registered.
     */
    public void archmage(String source, MainActivity activity,
                         int level, boolean add, int maxLevel, boolean isFromClericMedium) {
        // Every spirit method acts on the single "Medium" entry of the temporary class map, and
        // the cast expects that entry to be a Medium object.
        Medium aMedium = (Medium) activity.getDataControl().tempData.getHashMapClasses().get("Medium");

        // Each stage is gated on its default class special not being replaced, so an archetype
        // that swaps a stage out also suppresses this spirit's version of it.
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Bonus").hasSpecialBeenReplaced()) {
            // Walks every key in the skill map and filters by stat reference, so skills present in
            // that map when this runs are picked up without a fixed list here.
            for (String item : activity.getSkillsManager().getHashMapSkillInformation().keySet()) {
                //checks which skills are intelligence based and applies the bonus to them.
                if (activity.getSkillsManager().getHashMapSkillInformation().get(item).getRelevantStatRef() == 3) {
                    // Six +1 untyped entries are registered at class levels 0, 3, 7, 11, 15 and
                    // 19, the same thresholds the champion's attack table counts. For example, by
                    // level index 10 the entries at 0, 3 and 7 have been reached, giving three of
                    // them. The entry names run 1 to 6 and are identical in every spirit method.
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 0, -1,
                            item, 1, "Medium Spirit Bonus 1", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 3, -1,
                            item, 1, "Medium Spirit Bonus 2", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 7, -1,
                            item, 1, "Medium Spirit Bonus 3", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 11, -1,
                            item, 1, "Medium Spirit Bonus 4", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 15, -1,
                            item, 1, "Medium Spirit Bonus 5", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 19, -1,
                            item, 1, "Medium Spirit Bonus 6", Constants.UNTYPED);
                }
            }
        }

        // The lesser power changes spellcasting, so its add and remove branches must stay paired:
        // one switches to the mesmerist-style table and the other rebuilds the normal per-day
        // table.
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Power Lesser").hasSpecialBeenReplaced()) {
            if (add) {
                aMedium.setSpellsAsMesmertist();
            } else {
                aMedium.setSpellsPerDay();
            }
            // Spell buttons are refreshed with 0 after the table change, on both add and removal,
            // so the spell screen reflects whichever table is now in place.
            activity.guiUpdater.setSpellButtons(0);
            // Archmage Arcana is registered at level 0 under the same gate as the spell change, so
            // the two appear or disappear together.
            activity.getClassSpecialManager().addSpecial(className, add, 0, 0, "Archmage Arcana",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/medium.html");
        }

        // The intermediate power is registered at level 5. If that stage has been replaced, the
        // outsider subtype powers go in instead, but only when the specials report finds Outsider
        // Invocation at or below maxLevel.
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Power Intermediate").hasSpecialBeenReplaced()) {
            activity.getClassSpecialManager().addSpecial(className, add, 5, 0, "Arcane Surge",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/medium.html");
        } else {
            if(new SpecialsReport(activity.getDataControl()).hasSpecialByLevel("Outsider Invocation", maxLevel)){
                applyOuterChannelerIntermediate(activity, add);
            }
        }

        // The greater and supreme powers here are plain registered specials at levels 10 and 16,
        // with no other mechanics applied in this class.
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Power Greater").hasSpecialBeenReplaced()) {
            activity.getClassSpecialManager().addSpecial(className, add, 10, 0, "Wild Arcana",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/medium.html");
        }

        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Power Supreme").hasSpecialBeenReplaced()) {
            activity.getClassSpecialManager().addSpecial(className, add, 16, 0, "Legendary Archmage",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/medium.html");
        }
    }

    /**
     * Applies the spirit whose skill filter uses stat reference 0. It gives a scaling attack and
     * damage bonus for every weapon, a save bonus, a flat seance boon damage bonus, martial and
     * exotic proficiency, and combat bonus feats at level 16, with extra feats when the Medium's
     * chosen archetypes include Relic Channeler.
     */
    public void champion(String source, MainActivity activity,
                         int level, boolean add, int maxLevel, boolean isFromClericMedium) {

        Medium aMedium = (Medium) activity.getDataControl().tempData.getHashMapClasses().get("Medium");

        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Bonus").hasSpecialBeenReplaced()) {
            // Same six-threshold skill bonus pattern as the other spirits, restricted to skills
            // whose relevant stat reference is 0.
            for (String item : activity.getSkillsManager().getHashMapSkillInformation().keySet()) {
                //checks which skills are strength based and applies the bonus to them.
                if (activity.getSkillsManager().getHashMapSkillInformation().get(item).getRelevantStatRef() == 0) {
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 0, -1,
                            item, 1, "Medium Spirit Bonus 1", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 3, -1,
                            item, 1, "Medium Spirit Bonus 2", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 7, -1,
                            item, 1, "Medium Spirit Bonus 3", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 11, -1,
                            item, 1, "Medium Spirit Bonus 4", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 15, -1,
                            item, 1, "Medium Spirit Bonus 5", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 19, -1,
                            item, 1, "Medium Spirit Bonus 6", Constants.UNTYPED);
                }
            }
            // The attack, damage and save parts live in temporary data maps rather than in the
            // manager, so add must build and store them and removal must delete them by the same
            // keys.
            if(add){
                AttackDamageIncreaseItem attackDamageIncreaseItem = new AttackDamageIncreaseItem(className,"Medium Champion");
                attackDamageIncreaseItem.setType(Constants.UNTYPED);
                // One value for each class level index, 0 through 19.
                int[] bonusAtLevel = new int[20];
                int[] attackLevels = {3,7,11,15,19};

                // Each entry is 1 plus the number of thresholds at or below the index. Index 0
                // gives 1, index 3 gives 2, index 10 gives 3 (from 3 and 7), and index 19 gives 6.
                for (int i = 0; i < 20; i++) {
                    int bonus = 1;
                    for(int attackLevel : attackLevels){
                        if(i >= attackLevel){
                            bonus++;
                        }
                    }
                    bonusAtLevel[i] = bonus;
                }
                // The same array goes to both setters, so attack and damage scale together.
                attackDamageIncreaseItem.setAttackBonusAtClassAP(bonusAtLevel);
                attackDamageIncreaseItem.setDamageBonusAtClassAP(bonusAtLevel);

                //Add all weapons
                ArrayList<String> weaponsList = new ArrayList<>(activity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet());
                // The eligible list is a copy of the weapon loader's keys at this moment, so
                // weapons that enter the loader map later are not included until this runs again.
                attackDamageIncreaseItem.getListEligibleWeapons().addAll(weaponsList);

                // The item is stored under a fixed key, so a second add replaces the earlier item
                // instead of stacking a second bonus.
                activity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Medium Champion", attackDamageIncreaseItem);

                // One save item per threshold, each built with the value 1 and keyed by its level
                // so removal can find it. Only the first of the three save flags is set for this
                // spirit.
                int[] levels = {0,3,7,11,15,19};
                for(int i : levels){
                    //adds the spirit bonus to saves at each bonus level
                    activity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Medium Champion " +
                            Integer.toString(i), new SaveIncreaseItem(className, i, true,
                            false, false, Constants.UNTYPED, 1, -1));
                }
            } else {
                // Removal rebuilds the same keys from the same level list. If the two level arrays
                // ever differ, items added at the missing levels stay behind.
                activity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Medium Champion");
                int[] levels = {0,3,7,11,15,19};
                for(int i : levels){
                    activity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Medium Champion " +
                            Integer.toString(i));
                }
            }
        }

        // The seance boon is a flat +2 damage value at every level index for all weapons, with no
        // attack table and no type set on the item.
        if (!aMedium.getDefaultClassSpecialSet().get("Seance Boon").hasSpecialBeenReplaced()) {
            if(add) {
                AttackDamageIncreaseItem attackDamageIncreaseItem = new AttackDamageIncreaseItem(className, "Champion Seance Boon");
                int[] bonusAtLevel = new int[20];
                for (int i = 0; i < 20; i++) {
                    bonusAtLevel[i] = 2;
                }
                attackDamageIncreaseItem.setDamageBonusAtClassAP(bonusAtLevel);
                //Add all weapons
                ArrayList<String> weaponsList = new ArrayList<>(activity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet());
                attackDamageIncreaseItem.getListEligibleWeapons().addAll(weaponsList);
                activity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Champion Seance Boon", attackDamageIncreaseItem);
            } else {
                activity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Champion Seance Boon");
            }
        }

        // The lesser power grants martial proficiency through the Medium's level-0 free feat list
        // and an exotic proficiency bonus feat through the manager.
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Power Lesser").hasSpecialBeenReplaced()) {

            if (add) {
                // The same feat string is added and removed, so removal depends on the text
                // matching the added entry exactly.
                aMedium.getClassFreeFeats(0).add("Weapon Proficiency, Martial(all)");
            }
            else {
                aMedium.getClassFreeFeats(0).remove("Weapon Proficiency, Martial(all)");
            }

            // The choice list holds one feat name, so the bonus feat slot offers only exotic
            // proficiency.
            List<String> exoticProf = new ArrayList<>();
            exoticProf.add("Weapon Proficiency, Exotic");
            activity.getClassSpecialManager().addBonusFeatWithNoRequirements(className, add, 0, 0,
                    "Champion Bonus Feat 1", exoticProf, isFromClericMedium);
            activity.getClassSpecialManager().addSpecial(className, add, 0, 0, "Champion's Prowess",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/medium.html");

            // Relic Channeler Mediums get a second exotic proficiency slot. The containsKey check
            // comes first so that contains is never called on a missing archetype entry.
            if(activity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Medium") &&
                    activity.getCharacterManager().getHashMapChosenArchetypes().get("Medium").contains("Relic Channeler")){
                activity.getClassSpecialManager().addBonusFeatWithNoRequirements(className, add, 0, 0,
                        "Champion Bonus Feat Relic Channeler 1", exoticProf, isFromClericMedium);
            }
        }
        // Same intermediate pattern as the other spirits: Sudden Attack at level 5, or the
        // outsider subtype powers when the stage has been replaced and Outsider Invocation is
        // present.
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Power Intermediate").hasSpecialBeenReplaced()) {
            activity.getClassSpecialManager().addSpecial(className, add, 5, 0, "Sudden Attack",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/medium.html");
        } else {
            if(new SpecialsReport(activity.getDataControl()).hasSpecialByLevel("Outsider Invocation", maxLevel)){
                applyOuterChannelerIntermediate(activity, add);
            }
        }
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Power Greater").hasSpecialBeenReplaced()) {
            activity.getClassSpecialManager().addSpecial(className, add, 10, 0, "Fleet Charge",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/medium.html");
        }
        // The supreme power adds two bonus feats at level 16, each chosen from the feat loader's
        // FEATLIST_COMAT category list, plus the named special.
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Power Supreme").hasSpecialBeenReplaced()) {
            activity.getClassSpecialManager().addBonusFeat(className, add, 16, 0, "Champion Bonus Feat 2",
                    activity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
            activity.getClassSpecialManager().addBonusFeat(className, add, 16, 0, "Champion Bonus Feat 3",
                    activity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
            // The archetype check is read at call time, so after archetypes change this method
            // must run again for the extra feat to be added or dropped.
            if(activity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Medium") &&
                    activity.getCharacterManager().getHashMapChosenArchetypes().get("Medium").contains("Relic Channeler")){
                activity.getClassSpecialManager().addBonusFeat(className, add, 16, 0, "Champion Bonus Feat Relic Channaler 2",
                        activity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
            }
            activity.getClassSpecialManager().addSpecial(className, add, 16, 0, "Legendary Champion",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/medium.html");
        }
    }

    /**
     * Applies the protective spirit. It gives save and AC items at six levels, a combat defense
     * seance boon, heavy armor and shield proficiencies, and four named specials. Unlike the other
     * five spirits it registers no skill bonus.
     */
    public void guardian(String source, MainActivity activity,
                         int level, boolean add, int maxLevel, boolean isFromClericMedium) {

        Medium aMedium = (Medium) activity.getDataControl().tempData.getHashMapClasses().get("Medium");

        // The Spirit Bonus for this spirit works only through the save and armor maps, so add and
        // remove both iterate the same six levels.
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Bonus").hasSpecialBeenReplaced()) {

                // Each threshold stores one save item with the first two flags set and one AC item
                // worth 1, so by index 19 all six of each are present.
                if(add) {
                    int[] levels = {0, 3, 7, 11, 15, 19};
                    for (int i : levels) {
                        //adds the spirit bonus to saves and AC at each bonus level
                        activity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Medium Guardian " +
                                Integer.toString(i), new SaveIncreaseItem(className, i, true,
                                true, false, Constants.UNTYPED, 1, -1));
                        ArmorIncreaseItem addAC = new ArmorIncreaseItem(className, i, "AC",
                                1, Constants.UNTYPED, "Guardian AC bonus added");
                        // Armor keys have no space before the level while save keys do. The two
                        // live in separate maps, and the removal loop below uses the matching
                        // spelling for each.
                        activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Medium Guardian" + Integer.toString(i),
                                addAC);

                    }
                } else {
                    int[] levels = {0, 3, 7, 11, 15, 19};
                    for (int i : levels) {
                        activity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Medium Guardian " +
                                Integer.toString(i));
                        activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Medium Guardian" +
                                Integer.toString(i));
                    }
                }
        }

        if (!aMedium.getDefaultClassSpecialSet().get("Seance Boon").hasSpecialBeenReplaced()) {
            if(add){
                // The boon is a single untyped combat defense item under a fixed key, so repeated
                // adds replace it and one remove clears it.
                activity.getDataControl().tempData.getHashMapCombatDefenseItems().put("Guardian Seance Boon",
                        new CombatModifierItem(className, 0, 1, Constants.UNTYPED));
            } else {
                activity.getDataControl().tempData.getHashMapCombatDefenseItems().remove("Guardian Seance Boon");
            }
        }

        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Power Lesser").hasSpecialBeenReplaced()) {
            if (add) {
                // Three proficiencies go into the level-0 free feat list, and removal takes out
                // the same three strings.
                aMedium.getClassFreeFeats(0).add("Armor Proficiency, Heavy");
                aMedium.getClassFreeFeats(0).add("Shield Proficiency");
                aMedium.getClassFreeFeats(0).add("Tower Shield Proficiency");
            } else {
                aMedium.getClassFreeFeats(0).remove("Armor Proficiency, Heavy");
                aMedium.getClassFreeFeats(0).remove("Shield Proficiency");
                aMedium.getClassFreeFeats(0).remove("Tower Shield Proficiency");
            }
            activity.getClassSpecialManager().addSpecial(className, add, 0, 0, "Guardian's Shield",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/medium.html");
        }
        // Absorb Blow at level 5, or the outsider subtype powers when the stage has been replaced
        // and Outsider Invocation is present.
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Power Intermediate").hasSpecialBeenReplaced()) {
            activity.getClassSpecialManager().addSpecial(className, add, 5, 0, "Absorb Blow",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/medium.html");
        } else {
            if(new SpecialsReport(activity.getDataControl()).hasSpecialByLevel("Outsider Invocation", maxLevel)){
                applyOuterChannelerIntermediate(activity, add);
            }
        }
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Power Greater").hasSpecialBeenReplaced()) {
            activity.getClassSpecialManager().addSpecial(className, add, 10, 0, "Sudden Block",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/medium.html");
        }
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Power Supreme").hasSpecialBeenReplaced()) {
            activity.getClassSpecialManager().addSpecial(className, add, 16, 0, "Legendary Guardian",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/medium.html");
        }
    }

    /**
     * Applies the spirit whose skill filter uses stat reference 4. It gives a save bonus on the
     * third save flag, the mesmerist-style spell table and a channel energy value that grows from
     * level 5 onward, along with named specials at levels 0, 5, 10 and 16.
     */
    public void hierophant(String source, MainActivity activity,
                           int level, boolean add, int maxLevel, boolean isFromClericMedium) {

        Medium aMedium = (Medium) activity.getDataControl().tempData.getHashMapClasses().get("Medium");

        // The skill bonus and the save items share this gate, so replacing Spirit Bonus drops
        // both.
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Bonus").hasSpecialBeenReplaced()) {
            for (String item : activity.getSkillsManager().getHashMapSkillInformation().keySet()) {
                //checks which skills are wisdom based and applies the bonus to them.
                if (activity.getSkillsManager().getHashMapSkillInformation().get(item).getRelevantStatRef() == 4) {
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 0, -1,
                            item, 1, "Medium Spirit Bonus 1", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 3, -1,
                            item, 1, "Medium Spirit Bonus 2", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 7, -1,
                            item, 1, "Medium Spirit Bonus 3", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 11, -1,
                            item, 1, "Medium Spirit Bonus 4", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 15, -1,
                            item, 1, "Medium Spirit Bonus 5", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 19, -1,
                            item, 1, "Medium Spirit Bonus 6", Constants.UNTYPED);
                }
            }

            // Save items set only the third flag and are keyed "Medium Hierophant " plus the
            // level, six of them in all.
            int[] levels = {0, 3, 7, 11, 15, 19};
            if (add) {
                for (int i : levels) {
                    //adds the spirit bonus to saves at each bonus level
                    activity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Medium Hierophant " +
                            Integer.toString(i), new SaveIncreaseItem(className, i, false,
                            false, true, Constants.UNTYPED, 1, -1));

                }
            } else {
                for (int i : levels) {
                    activity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Medium Hierophant " +
                            Integer.toString(i));
                }
            }
        }

        // Same spell table switch and button refresh as the archmage, paired with Divine Surge
        // instead of Archmage Arcana.
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Power Lesser").hasSpecialBeenReplaced()) {
            if (add) {
                aMedium.setSpellsAsMesmertist();
                //add mesmerist spells.
            } else {
                //remove mesmerist spells as needed.
                aMedium.setSpellsPerDay();
            }
            activity.guiUpdater.setSpellButtons(0);
            activity.getClassSpecialManager().addSpecial(className, add, 0, 0, "Divine Surge",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/medium.html");
        }

        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Power Intermediate").hasSpecialBeenReplaced()) {

            // The URL for the channel special is recorded only if absent and outside the add
            // check, so repeated calls leave it unchanged and removal does not delete it.
            if(!aMedium.getHashMapSpecialURLs().containsKey("Channel Energy (Hierophant)")){
                aMedium.getHashMapSpecialURLs().put("Channel Energy (Hierophant)",
                        "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric");
            }
            if(add){
                // The common value starts at level 5 with an amount of 3 and the d6 suffix.
                // Removal passes -3 at the same level to take that amount back.
                ActionCommonValue aCV = new ActionCommonValue(activity);
                aCV.addCommonValue(className, 5, "Channel Energy (Hierophant)", " +",
                        "d6", "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric",
                        3);
            } else {
                ActionCommonValue aCV = new ActionCommonValue(activity);
                aCV.removeCommonValue(className, 5, "Channel Energy (Hierophant)", -3);
            }
            // Visits 6, 8, 10, 12, 14, 16 and 18, seven steps of 1 each, so the amounts passed sum
            // to 3 + 7 = 10 by level 18. The same loop runs on removal with the negated amounts.
            for(int i = 6; i < 20; i+=2){
                channelEnergy(activity, i, add);
            }
            activity.getClassSpecialManager().addSpecial(className, add, 5, 0, "Energy Font",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/medium.html");
        } else {
            if(new SpecialsReport(activity.getDataControl()).hasSpecialByLevel("Outsider Invocation", maxLevel)){
                applyOuterChannelerIntermediate(activity, add);
            }
        }

        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Power Greater").hasSpecialBeenReplaced()) {
            activity.getClassSpecialManager().addSpecial(className, add, 10, 0, "Overflowing Grace",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/medium.html");
        }
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Power Supreme").hasSpecialBeenReplaced()) {
            activity.getClassSpecialManager().addSpecial(className, add, 16, 0, "Legendary Hierophant",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/medium.html");
        }
    }

    //Intermediate hiero only method.
    private void channelEnergy(MainActivity activity, int level, boolean add){
        // Adds or takes back one step of the hierophant channel value at the given level. The +1
        // and -1 amounts must stay paired so that add and removal balance.
        if(add){
            ActionCommonValue aCV = new ActionCommonValue(activity);
            aCV.addCommonValue(className, level, "Channel Energy (Hierophant)", " +",
                    "d6", "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric",
                    1);
        } else {
            ActionCommonValue aCV = new ActionCommonValue(activity);
            aCV.removeCommonValue(className, level, "Channel Energy (Hierophant)",
                    -1);
        }
    }

    /**
     * Applies the spirit whose skill filter uses stat reference 5. It registers four named
     * specials and adds no save, armor or damage items of its own.
     */
    public void marshal(String source, MainActivity activity,
                        int level, boolean add, int maxLevel, boolean isFromClericMedium) {

        if (add) {
            if (activity.isEngineStarted()) {
                Toast.makeText(activity, "Marshall Seance Boon is not implemented in Pathbuilder ",
                        Toast.LENGTH_LONG).show();
            }
        }

        Medium aMedium = (Medium) activity.getDataControl().tempData.getHashMapClasses().get("Medium");

        // Same six-threshold skill bonus pattern, restricted to skills whose relevant stat
        // reference is 5.
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Bonus").hasSpecialBeenReplaced()) {
            for (String item : activity.getSkillsManager().getHashMapSkillInformation().keySet()) {
                //checks which skills are charisma based and applies the bonus to them.
                if (activity.getSkillsManager().getHashMapSkillInformation().get(item).getRelevantStatRef() == 5) {
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 0, -1,
                            item, 1, "Medium Spirit Bonus 1", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 3, -1,
                            item, 1, "Medium Spirit Bonus 2", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 7, -1,
                            item, 1, "Medium Spirit Bonus 3", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 11, -1,
                            item, 1, "Medium Spirit Bonus 4", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 15, -1,
                            item, 1, "Medium Spirit Bonus 5", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 19, -1,
                            item, 1, "Medium Spirit Bonus 6", Constants.UNTYPED);
                }
            }
        }
        // The marshal's lesser, intermediate, greater and supreme stages register named specials
        // at levels 0, 5, 10 and 16. The intermediate stage falls back to the outsider subtype
        // powers when it has been replaced.
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Power Lesser").hasSpecialBeenReplaced()) {
            activity.getClassSpecialManager().addSpecial(className, add, 0, 0, "Marshal's Order",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/medium.html");
        }
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Power Intermediate").hasSpecialBeenReplaced()) {
            activity.getClassSpecialManager().addSpecial(className, add, 5, 0, "Inspiring Call",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/medium.html");
        } else {
            if(new SpecialsReport(activity.getDataControl()).hasSpecialByLevel("Outsider Invocation", maxLevel)){
                applyOuterChannelerIntermediate(activity, add);
            }
        }
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Power Greater").hasSpecialBeenReplaced()) {
            activity.getClassSpecialManager().addSpecial(className, add, 10, 0, "Decisive Strike",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/medium.html");
        }
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Power Supreme").hasSpecialBeenReplaced()) {
            activity.getClassSpecialManager().addSpecial(className, add, 16, 0, "Legendary Marshal",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/medium.html");
        }
    }

    /**
     * Applies the spirit whose skill filter uses stat reference 1. It gives a save bonus on the
     * second save flag, a per-skill seance boon choice, a build message for the lesser power and
     * named specials at levels 5, 10 and 16.
     */
    public void trickster(String source, MainActivity activity,
                          int level, boolean add, int maxLevel, boolean isFromClericMedium) {

        Medium aMedium = (Medium) activity.getDataControl().tempData.getHashMapClasses().get("Medium");

        // The skill bonus and the second-flag save items share this gate.
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Bonus").hasSpecialBeenReplaced()) {
            for (String item : activity.getSkillsManager().getHashMapSkillInformation().keySet()) {
                //checks which skills are dex based and applies the bonus to them.
                if (activity.getSkillsManager().getHashMapSkillInformation().get(item).getRelevantStatRef() == 1) {
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 0, -1,
                            item, 1, "Medium Spirit Bonus 1", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 3, -1,
                            item, 1, "Medium Spirit Bonus 2", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 7, -1,
                            item, 1, "Medium Spirit Bonus 3", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 11, -1,
                            item, 1, "Medium Spirit Bonus 4", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 15, -1,
                            item, 1, "Medium Spirit Bonus 5", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(className, add, 19, -1,
                            item, 1, "Medium Spirit Bonus 6", Constants.UNTYPED);
                }
            }

            // Save items set only the second flag and are keyed "Medium Trickster " plus the
            // level.
            int[] levels = {0, 3, 7, 11, 15, 19};
            if (add) {
                for (int i : levels) {
                    //adds the spirit bonus to saves at each bonus level
                    activity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Medium Trickster " +
                            Integer.toString(i), new SaveIncreaseItem(className, i, false,
                            true, false, Constants.UNTYPED, 1, -1));

                }
            } else {
                for (int i : levels) {
                    activity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Medium Trickster " +
                            Integer.toString(i));
                }
            }
        }

        if (!aMedium.getDefaultClassSpecialSet().get("Seance Boon").hasSpecialBeenReplaced()) {
            // Builds one choice per skill key, all with the same text, group and
            // selectClassSkillPlusOne effect method. The map is built on removal too, because
            // addSpecialChoice receives it in both cases.
            HashMap<String, ClassSpecialChoiceInformation> subSet = new HashMap<>();
            for (String item : activity.getSkillsManager().getHashMapSkillInformation().keySet()){
                ClassSpecialChoiceInformation specialChoice = new ClassSpecialChoiceInformation();
                specialChoice.setDescription("Choose one skill when you gain this seance boon. You gain a +1 bonus on skill checks using that skill, " +
                        "and that skill counts as a class skill for you.");
                specialChoice.setSource("APG");
                specialChoice.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
                specialChoice.setItemGroup("Trait Effects");
                specialChoice.setEffectMethod("selectClassSkillPlusOne");
                subSet.put(item, specialChoice);
            }
            // The choice runs from level 0 to maxLevel. It is the only manager call here that
            // passes the caller's source, and its name must match exactly for removal to find it.
            activity.getClassSpecialManager().addSpecialChoice(className, add, 0, maxLevel,
                    "Tricker Seance Boon Skill", subSet, null, true, source);
        }

        // The lesser power's special and its build message use the same gate, so they are added
        // and removed together; the message is keyed by the power's name.
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Power Lesser").hasSpecialBeenReplaced()) {
            activity.getClassSpecialManager().addSpecial(className, add, 0, 0, "Trickster's Edge",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/medium.html");
            if (add) {
                new ActionBuildMessages(activity).addBuildMessage("Trickster's Edge", "Trickster's Edge is currently" +
                        " not implemented in Pathbuilder", true);
            } else {
                new ActionBuildMessages(activity).removeBuildMessage("Trickster's Edge");
            }
        }
        // Surprise Strike at level 5, or the outsider subtype powers when the stage has been
        // replaced and Outsider Invocation is present.
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Power Intermediate").hasSpecialBeenReplaced()) {
            activity.getClassSpecialManager().addSpecial(className, add, 5, 0, "Surprise Strike",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/medium.html");
        } else {
            if(new SpecialsReport(activity.getDataControl()).hasSpecialByLevel("Outsider Invocation", maxLevel)){
                applyOuterChannelerIntermediate(activity, add);
            }
        }
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Power Greater").hasSpecialBeenReplaced()) {
            activity.getClassSpecialManager().addSpecial(className, add, 10, 0, "Transfer Magic",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/medium.html");
        }
        if (!aMedium.getDefaultClassSpecialSet().get("Spirit Power Supreme").hasSpecialBeenReplaced()) {
            activity.getClassSpecialManager().addSpecial(className, add, 16, 0, "Legendary Trickster",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/medium.html");
        }
    }

    /**
     * Re-applies the Medium's chosen spirit, read from the "Medium Spirit" special choice. Without
     * that choice nothing happens, and a spirit name other than the six listed is ignored.
     */
    public void outsiderChannelerChosen(String source, MainActivity activity, int level, boolean add, int maxLevel, boolean isFromClericMedium) {
        if (activity.getCharacterManager().getHashMapSpecialChoices().containsKey("Medium Spirit")) {
            String patron = activity.getCharacterManager().getHashMapSpecialChoices().get("Medium Spirit");
            // On add, each spirit is first run with !add, which removes it, and then run again to
            // add it. This rebuilds every stage, so the intermediate stage can now take the
            // outsider subtype branch. Each call passes "Medium Spirit" as the source.
            if (add) {
                if (patron.equals("Archmage")) {
                    archmage("Medium Spirit", activity, level, !add, maxLevel, isFromClericMedium);
                    archmage("Medium Spirit", activity, level, add, maxLevel, isFromClericMedium);
                } else if (patron.equals("Champion")) {
                    champion("Medium Spirit", activity, level, !add, maxLevel, isFromClericMedium);
                    champion("Medium Spirit", activity, level, add, maxLevel, isFromClericMedium);
                } else if (patron.equals("Guardian")) {
                    guardian("Medium Spirit", activity, level, !add, maxLevel, isFromClericMedium);
                    guardian("Medium Spirit", activity, level, add, maxLevel, isFromClericMedium);
                } else if (patron.equals("Hierophant")) {
                    hierophant("Medium Spirit", activity, level, !add, maxLevel, isFromClericMedium);
                    hierophant("Medium Spirit", activity, level, add, maxLevel, isFromClericMedium);
                } else if (patron.equals("Marshal")) {
                    marshal("Medium Spirit", activity, level, !add, maxLevel, isFromClericMedium);
                    marshal("Medium Spirit", activity, level, add, maxLevel, isFromClericMedium);
                } else if (patron.equals("Trickster")) {
                    trickster("Medium Spirit", activity, level, !add, maxLevel, isFromClericMedium);
                    trickster("Medium Spirit", activity, level, add, maxLevel, isFromClericMedium);
                }
            } else {
                // On removal the chosen spirit is removed once, taking its stages out along with
                // any outsider subtype powers its intermediate branch applies.
                if (patron.equals("Archmage")) {
                    archmage("Medium Spirit", activity, level, add, maxLevel, isFromClericMedium);
                } else if (patron.equals("Champion")) {
                    champion("Medium Spirit", activity, level, add, maxLevel, isFromClericMedium);
                } else if (patron.equals("Guardian")) {
                    guardian("Medium Spirit", activity, level, add, maxLevel, isFromClericMedium);
                } else if (patron.equals("Hierophant")) {
                    hierophant("Medium Spirit", activity, level, add, maxLevel, isFromClericMedium);
                } else if (patron.equals("Marshal")) {
                    marshal("Medium Spirit", activity, level, add, maxLevel, isFromClericMedium);
                } else if (patron.equals("Trickster")) {
                    trickster("Medium Spirit", activity, level, add, maxLevel, isFromClericMedium);
                }
            }
        }
    }

    /**
     * Sets the Medium's spellcasting stat reference to 4 on add and back to 5 on removal. These
     * are the same indices the hierophant and marshal skill filters use.
     */
    public void spiritChannelerWisdom (String source, MainActivity activity, int level, boolean add, int maxLevel, boolean isFromClericMedium) {
        Medium aMedium = (Medium) activity.getDataControl().tempData.getHashMapClasses().get("Medium");
        if(add){
            aMedium.spellCastingStatRef = 4;
        } else {
            aMedium.spellCastingStatRef = 5;
        }
    }

    /**
     * Applies the outsider subtype's powers, registered at levels 5 and 12, based on the "Outsider
     * Subtype" special choice. Without the choice, or with a subtype not listed here, nothing is
     * added or removed.
     */
    private void applyOuterChannelerIntermediate(MainActivity aMainActivity, boolean add){
        if (aMainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Outsider Subtype")) {
            String subtype = aMainActivity.getCharacterManager().getHashMapSpecialChoices().get("Outsider Subtype");
            // Subtypes are matched by exact, case-sensitive string comparison against the stored
            // choice.
            if (subtype.equals("Aeon")) {
                aMainActivity.getClassSpecialManager().addSpecial(className, add, 5, 0, "Void Form",
                        "https://www.d20pfsrd.com/occult-adventures/occult-classes/medium/archetypes/paizo-llc-medium-archetypes/outer-channeler-medium-archetype/");
                aMainActivity.getClassSpecialManager().addSpecial(className, add, 12, 0, "Telepathy",
                        "https://www.d20pfsrd.com/occult-adventures/occult-classes/medium/archetypes/paizo-llc-medium-archetypes/outer-channeler-medium-archetype/");
                // Aeon also gets an untyped deflection armor item worth 2 at level 4, using the
                // same argument order as the guardian AC items. It is stored under a fixed key so
                // removal clears it with one call.
                if(add) {
                    aMainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Aeon",
                            new ArmorIncreaseItem(className, 4, Constants.DEFLECTION,
                            2, Constants.UNTYPED, "Aeon Spirit"));
                } else {
                    aMainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Aeon");
                }
            } else if (subtype.equals("Agathion")) {
                aMainActivity.getClassSpecialManager().addSpecial(className, add, 5, 0, "Lay on Hands",
                        "https://www.d20pfsrd.com/occult-adventures/occult-classes/medium/archetypes/paizo-llc-medium-archetypes/outer-channeler-medium-archetype/");
                aMainActivity.getClassSpecialManager().addSpecial(className, add, 12, 0, "Voice of Nirvana",
                        "https://www.d20pfsrd.com/occult-adventures/occult-classes/medium/archetypes/paizo-llc-medium-archetypes/outer-channeler-medium-archetype/");
            } else if (subtype.equals("Angel")) {
                aMainActivity.getClassSpecialManager().addSpecial(className, add, 5, 0, "Protective Aura",
                        "https://www.d20pfsrd.com/occult-adventures/occult-classes/medium/archetypes/paizo-llc-medium-archetypes/outer-channeler-medium-archetype/");
                aMainActivity.getClassSpecialManager().addSpecial(className, add, 12, 0, "Truespeech",
                        "https://www.d20pfsrd.com/occult-adventures/occult-classes/medium/archetypes/paizo-llc-medium-archetypes/outer-channeler-medium-archetype/");
            } else if (subtype.equals("Archon")) {
                aMainActivity.getClassSpecialManager().addSpecial(className, add, 5, 0, "Aura of Menace",
                        "https://www.d20pfsrd.com/occult-adventures/occult-classes/medium/archetypes/paizo-llc-medium-archetypes/outer-channeler-medium-archetype/");
                aMainActivity.getClassSpecialManager().addSpecial(className, add, 12, 0, "Teleportation",
                        "https://www.d20pfsrd.com/occult-adventures/occult-classes/medium/archetypes/paizo-llc-medium-archetypes/outer-channeler-medium-archetype/");
            } else if (subtype.equals("Azata")) {
                aMainActivity.getClassSpecialManager().addSpecial(className, add, 5, 0, "Slip the Surly Bonds",
                        "https://www.d20pfsrd.com/occult-adventures/occult-classes/medium/archetypes/paizo-llc-medium-archetypes/outer-channeler-medium-archetype/");
                aMainActivity.getClassSpecialManager().addSpecial(className, add, 12, 0, "Gift of Flight",
                        "https://www.d20pfsrd.com/occult-adventures/occult-classes/medium/archetypes/paizo-llc-medium-archetypes/outer-channeler-medium-archetype/");
            } else if (subtype.equals("Daemon")) {
                aMainActivity.getClassSpecialManager().addSpecial(className, add, 5, 0, "Summon Daemon",
                        "https://www.d20pfsrd.com/occult-adventures/occult-classes/medium/archetypes/paizo-llc-medium-archetypes/outer-channeler-medium-archetype/");
                aMainActivity.getClassSpecialManager().addSpecial(className, add, 12, 0, "Consume the Soul",
                        "https://www.d20pfsrd.com/occult-adventures/occult-classes/medium/archetypes/paizo-llc-medium-archetypes/outer-channeler-medium-archetype/");
            } else if (subtype.equals("Demon")) {
                aMainActivity.getClassSpecialManager().addSpecial(className, add, 5, 0, "Summon Demon",
                        "https://www.d20pfsrd.com/occult-adventures/occult-classes/medium/archetypes/paizo-llc-medium-archetypes/outer-channeler-medium-archetype/");
                aMainActivity.getClassSpecialManager().addSpecial(className, add, 12, 0, "Demonic Taint",
                        "https://www.d20pfsrd.com/occult-adventures/occult-classes/medium/archetypes/paizo-llc-medium-archetypes/outer-channeler-medium-archetype/");
            } else if (subtype.equals("Devil")) {
                // Devil registers three specials rather than two, with both See in Darkness and
                // Darkvision at level 12.
                aMainActivity.getClassSpecialManager().addSpecial(className, add, 5, 0, "Summon Devil",
                        "https://www.d20pfsrd.com/occult-adventures/occult-classes/medium/archetypes/paizo-llc-medium-archetypes/outer-channeler-medium-archetype/");
                aMainActivity.getClassSpecialManager().addSpecial(className, add, 12, 0, "See in Darkness",
                        "https://www.d20pfsrd.com/occult-adventures/occult-classes/medium/archetypes/paizo-llc-medium-archetypes/outer-channeler-medium-archetype/");
                aMainActivity.getClassSpecialManager().addSpecial(className, add, 12, 0, "Darkvision",
                        "https://www.d20pfsrd.com/occult-adventures/occult-classes/medium/archetypes/paizo-llc-medium-archetypes/outer-channeler-medium-archetype/");
            } else if (subtype.equals("Psychopomp")) {
                aMainActivity.getClassSpecialManager().addSpecial(className, add, 5, 0, "Spirit Touch",
                        "https://www.d20pfsrd.com/occult-adventures/occult-classes/medium/archetypes/paizo-llc-medium-archetypes/outer-channeler-medium-archetype/");
                aMainActivity.getClassSpecialManager().addSpecial(className, add, 12, 0, "Spirit Sense",
                        "https://www.d20pfsrd.com/occult-adventures/occult-classes/medium/archetypes/paizo-llc-medium-archetypes/outer-channeler-medium-archetype/");
            }
        }
    }
}
