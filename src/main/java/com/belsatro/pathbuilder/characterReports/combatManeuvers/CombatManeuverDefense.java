/*
 * Computes a character's combat maneuver defense at one level position once, in the constructor,
 * as 10 plus misc, dex, str, base attack and size parts, each kept for the getters. Most of the
 * work builds the misc part. That part takes typed and untyped custom and item bonuses, a shield
 * bonus, monk-style bonuses from several classes and archetypes, feat and special bonuses, and AC
 * values taken from ArmorClassReport. Worn armor categories found in a first pass gate
 * applyMonkBonus, which adds a level-scaled bonus straight into the misc field. Flags set by the
 * class checks choose which ability bonus, if any, is added later. The values are a snapshot, so a
 * new instance is needed after the character changes.
 */
package com.belsatro.pathbuilder.characterReports.combatManeuvers;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.characterReports.MonkStackingReport;
import com.belsatro.pathbuilder.characterReports.SizeReport;
import com.belsatro.pathbuilder.characterReports.armor.ArmorClassReport;
import com.belsatro.pathbuilder.characterReports.armor.calculations.ArmorBooleans;
import com.belsatro.pathbuilder.characterReports.equipment.EquipmentLists;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.characterReports.specials.CommonValuesReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.tempDataObjects.CombatModifierItem;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomCombatDefenseIncrease;

import java.util.ArrayList;
import java.util.HashMap;

public class CombatManeuverDefense {
    /**
     * Written only at the end of setCombatManeuverDefenseTotal, after every part is set.
     */
    private int combatManeuverDefenseTotal = 0;
    /**
     * Collects every extra source, including what applyMonkBonus adds directly, so it must start
     * at zero before the calculation.
     */
    private int combatManeuverDefenseMisc = 0;
    private int combatManeuverDefenseBab = 0;
    private int combatManeuverDefenseSize = 0;
    private int combatManeuverDefenseDex = 0;
    private int combatManeuverDefenseStr = 0;
    private MainActivity mainActivity;
    private int levelArrayPos;
    private FeatReport featReport;

    public CombatManeuverDefense(MainActivity mainActivity, int levelArrayPos){
        this.mainActivity = mainActivity;
        this.levelArrayPos = levelArrayPos;
        // Built before the calculation, which checks feats through it.
        featReport = new FeatReport(mainActivity.getDataControl());
        setCombatManeuverDefenseTotal();
    }

    private void setCombatManeuverDefenseTotal(){
        //Misc Aspects
        ArmorBooleans armorBooleans = new ArmorBooleans(mainActivity);

        EquipmentLists equipmentLists = new EquipmentLists(mainActivity.getDataControl(), levelArrayPos);
        ArrayList<CustomCombatDefenseIncrease> listCCDI = equipmentLists.getListCustomCombatDefenseIncrease();
        // Typed custom bonuses are grouped by type and only the largest in each group is added,
        // while untyped amounts, negatives included, add directly.
        HashMap<String, ArrayList<CustomCombatDefenseIncrease>> hashMapTypeBonuses = new HashMap<>();
        for (CustomCombatDefenseIncrease customCombatDefenseIncrease: listCCDI){
            if (customCombatDefenseIncrease.getBonusType().equals(Constants.UNTYPED)){
                combatManeuverDefenseMisc += customCombatDefenseIncrease.getAmount();
            } else {
                if (!hashMapTypeBonuses.containsKey(customCombatDefenseIncrease.getBonusType())){
                    hashMapTypeBonuses.put(customCombatDefenseIncrease.getBonusType(), new ArrayList<CustomCombatDefenseIncrease>());
                }
                hashMapTypeBonuses.get(customCombatDefenseIncrease.getBonusType()).add(customCombatDefenseIncrease);
            }
        }
        for (String key: hashMapTypeBonuses.keySet()){
            // Starting at zero drops groups whose amounts are all negative; a luck group gains one
            // more when Fate's Favored is active.
            int typeBonus = 0;
            for (CustomCombatDefenseIncrease defenseIncrease: hashMapTypeBonuses.get(key)){
                if (defenseIncrease.getAmount() > typeBonus){
                    typeBonus = defenseIncrease.getAmount();
                }
            }
            if (key.equals(Constants.LUCK)){
                if (mainActivity.getTraitManager().hasActiveTrait("Fate's Favored", levelArrayPos)){
                    typeBonus++;
                }
            }
            combatManeuverDefenseMisc += typeBonus;
        }

        // Item bonuses from the temporary defense item map are grouped apart from the custom list,
        // so one type may add a value from each source; items with a bonus of zero or less are
        // skipped.
        HashMap<String, Integer> hashMapTypeItems = new HashMap<>();
        for (String key: mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().keySet()){
            CombatModifierItem combatModifierItem = mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().get(key);
            int itemBonus = combatModifierItem.getBonus(mainActivity, levelArrayPos);
            if (itemBonus > 0){
                if (combatModifierItem.getType().equals(Constants.UNTYPED)){
                    combatManeuverDefenseMisc += itemBonus;
                } else {
                    if (!hashMapTypeItems.containsKey(combatModifierItem.getType())){
                        hashMapTypeItems.put(combatModifierItem.getType(), itemBonus);
                    } else {
                        if (itemBonus > hashMapTypeItems.get(combatModifierItem.getType())){
                            hashMapTypeItems.put(combatModifierItem.getType(), itemBonus);
                        }
                    }
                }
            }
        }

        for (String key: hashMapTypeItems.keySet()){
            combatManeuverDefenseMisc += hashMapTypeItems.get(key);
            if (key.equals(Constants.LUCK)){
                if (mainActivity.getTraitManager().hasActiveTrait("Fate's Favored", levelArrayPos)){
                    combatManeuverDefenseMisc++;
                }
            }
        }

        // Both flags start true and stay so only when no worn armor falls in the matching
        // categories; both must be true for applyMonkBonus to be called.
        boolean notWearingSledOrHeavy = true;
        boolean notWearingLight = true;

        HashMap<Integer, ArmorDefinition> hashMapArmorDefinitions;
        // Armor definitions are read for this level position, and only those flagged as worn are
        // examined.
        hashMapArmorDefinitions = mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos);
        ArmorInformation armorInformation;
        for (ArmorDefinition armorDefinition: hashMapArmorDefinitions.values()){
            if(armorDefinition.isWorn()){
                armorInformation = mainActivity.getDataControl().getArmorLoader().getHashMapArmorDetails()
                        .get(armorDefinition.getArmorName());
                // Worn pieces whose name has no entry in the armor details map are ignored.
                if (armorInformation != null){
                    if (armorInformation.getArmorCategory() == 0 ||
                            armorInformation.getArmorCategory() == 1 ||
                            armorInformation.getArmorCategory() == 2){
                        notWearingLight = false;
                    } else if (armorInformation.getArmorCategory() == 3 ||
                            armorInformation.getArmorCategory() == 4){
                        notWearingSledOrHeavy = false;
                    }
                    // The shield check runs for every worn piece with details, separately from the
                    // category checks, and with Deflective Shield adds that piece's armor bonus.
                    if (armorBooleans.isShield(armorInformation)){
                        if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Deflective Shield", levelArrayPos)){
                            combatManeuverDefenseMisc += armorInformation.getArmorBonus();
                        }
                    }

                }
            }
        }

        // Level of the last monk-style class checked below, compared against the Shifter level
        int comparedClassLevel = 0;
        // Set by any class or special below whose monk-style bonus applies; it later decides
        // between the Monk's robe bonus and an ability bonus.
        boolean usesMonkAc = false;
        if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Warpriest")){
            // A Sacred Fist Warpriest of level 1 or more sets usesMonkAc even in armor, but gets
            // the level bonus only when both armor flags are true.
            if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Warpriest").contains("Sacred Fist")){
                int warpriestLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Warpriest")
                        .getClassLevelAtCharacterLevel(levelArrayPos);
                comparedClassLevel = warpriestLevel;
                if (warpriestLevel > 0){
                    if (notWearingLight && notWearingSledOrHeavy){
                        applyMonkBonus(levelArrayPos, warpriestLevel);
                    }
                    usesMonkAc = true;
                }
            }
        }
        // Set by the Scaled Fist or Nornkith archetypes or by Untouchable, switching the later
        // ability index from 4 to 5.
        boolean isFist = false;
        if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Monk")){
            int monkLevel = new MonkStackingReport(mainActivity.getDataControl()).getMonkClassLevel(levelArrayPos);
            comparedClassLevel = monkLevel;
            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Monk");
            ClassSpecialInformation monkAcBonusSpecial = classOutline.getDefaultClassSpecialSet().get("AC Bonus");
            // The monk bonus applies only when the default AC Bonus special has not been replaced.
            if (monkLevel > 0 && !monkAcBonusSpecial.hasSpecialBeenReplaced()){
                if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Monk")){
                    if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Monk").contains("Scaled Fist")
                            || mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Monk").contains("Nornkith")){
                        isFist = true;
                    }
                }
                if (notWearingLight && notWearingSledOrHeavy){
                    applyMonkBonus(levelArrayPos, monkLevel);
                }
                usesMonkAc = true;
            }
        }
        // Follows the same steps as Monk, with the unchained level and its own Scaled Fist
        // archetype name; here the replacement check sits inside the level check.
        if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Unchained Monk")){
            int unchainedMonkLevel = new MonkStackingReport(mainActivity.getDataControl()).getUnchainedMonkClassLevel(levelArrayPos);
            comparedClassLevel = unchainedMonkLevel;
            if (unchainedMonkLevel > 0){
                ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Unchained Monk");
                ClassSpecialInformation monkAcBonusSpecial = classOutline.getDefaultClassSpecialSet().get("AC Bonus");
                if (!monkAcBonusSpecial.hasSpecialBeenReplaced()){
                    if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Unchained Monk")){
                        if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Unchained Monk").contains("Scaled Fist (Unchained)")
                                || mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Unchained Monk").contains("Nornkith")){
                            isFist = true;
                        }
                    }
                    if (notWearingLight && notWearingSledOrHeavy){
                        applyMonkBonus(levelArrayPos, unchainedMonkLevel);
                    }
                    usesMonkAc = true;
                }
            }
        }
        boolean isNature = false;
        if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Shifter")){
            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Shifter");
            ClassSpecialInformation shiftAcBonusSpecial = classOutline.getDefaultClassSpecialSet().get("Defensive Instinct");
            //If Shifter replaced Defensive Instinct special, then do nothing
            if (!shiftAcBonusSpecial.hasSpecialBeenReplaced()){
                int shifterLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Shifter").getClassLevelAtCharacterLevel(levelArrayPos);
                // comparedClassLevel holds whichever of Warpriest, Monk or Unchained Monk was
                // assigned last. That can be a level of 0, because Monk and Unchained Monk assign
                // before their level check. With none of them present it stays 0, so any Shifter
                // level of 2 or more applies. The Shifter bonus needs a Shifter level of 2 or more
                // that is strictly above that value.
                if (shifterLevel > 1 && shifterLevel > comparedClassLevel){
                    // In armor a Shifter still uses the ability bonus, marked by isNature so that
                    // it is halved later.
                    if (notWearingLight && notWearingSledOrHeavy){
                        applyMonkBonus(levelArrayPos, shifterLevel);
                    } else {
                        isNature = true;
                    }
                    usesMonkAc = true;
                }
            }
        }
        // Hardened by Nature and Untouchable turn on the ability bonus without any level bonus;
        // Untouchable also selects index 5.
        if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Hardened by Nature", levelArrayPos)){
            usesMonkAc = true;
        }
        if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Untouchable", levelArrayPos)){
            usesMonkAc = true;
            isFist = true;
        }
        if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Kineticist")){
            if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Kineticist").contains("Elemental Ascetic")){
                int kineticistLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Kineticist")
                        .getClassLevelAtCharacterLevel(levelArrayPos);
                if (kineticistLevel > 1){
                    // The subtraction and division are done in integers, so floor changes nothing:
                    // level 5 gives 3/4 = 0, level 6 gives 1, level 10 gives 2. Levels 2 to 5
                    // still set usesMonkAc.
                    int acBonus = (int) Math.floor((kineticistLevel-2)/4);
                    if (acBonus > 0){
                        combatManeuverDefenseMisc += acBonus;
                    }
                    usesMonkAc = true;
                }
            }
        }
        if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Psychic")){
            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Psychic Discipline")){
                // A Self-Perfection Psychic uses the ability bonus unless Discipline Power 1 has
                // been replaced; no level bonus is added.
                if (mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Psychic Discipline").equals("Self-Perfection")){
                    //Check if one of Discipline specials has been replaced. If yes, continue as usual. If no, psychic uses Monk AC
                    ClassOutline psychicOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Psychic");
                    ClassSpecialInformation discipline1 = psychicOutline.getDefaultClassSpecialSet().get("Discipline Power 1");
                    if (!discipline1.hasSpecialBeenReplaced()){
                        usesMonkAc = true;
                    }
                }
            }
        }
        // Without any monk-style source, a worn Monk's robe gives a flat +1 in place of the level
        // and ability bonuses.
        if (!usesMonkAc){
            if (new ActionEquipment(mainActivity).isWearingEquipment(mainActivity, levelArrayPos, "Monk's robe")){
                combatManeuverDefenseMisc += 1;
            }
        } else {
            AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(),
                    levelArrayPos, true);
            // Index 4 is the default; isFist switches to 5, and isNature then halves whichever was
            // chosen.
            int abilityScoreBonus = abilityScoreReport.getAbilityBonus(4);
            if (isFist)
                abilityScoreBonus = abilityScoreReport.getAbilityBonus(5);
            if (isNature){
                // Halving rounds down, so 5 becomes 2 and 3 becomes 1; negative results are
                // dropped by the next check anyway.
                abilityScoreBonus = (int)(Math.floor(abilityScoreBonus/2D));
            }
            // Only a positive ability bonus is added, so a low score never lowers the defense
            // here.
            if (abilityScoreBonus > 0){
                combatManeuverDefenseMisc += abilityScoreBonus;
            }
        }


        //Feat check for Snapping Turtle Clutch
        if (featReport.hasFeatByLevel(levelArrayPos, null, "Snapping Turtle Clutch")){
            // Snapping Turtle Clutch gives 1, raised to 2 with Snapping Turtle Shell; the Shell
            // alone gives nothing.
            int snappingBonus = 1;
            if (featReport.hasFeatByLevel(levelArrayPos, null, "Snapping Turtle Shell")){
                snappingBonus++;
            }
            combatManeuverDefenseMisc += snappingBonus;
        }
        if (featReport.hasFeatByLevel(levelArrayPos, null, "Discovery: Knowledge Is Power")){
            AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(),
                    levelArrayPos, true);
            int abilBonus = abilityScoreReport.getAbilityBonus(3);
            // Added even when negative, unlike the other ability bonuses in this method.
            combatManeuverDefenseMisc += abilBonus;
        }

        // This one SpecialsReport is reused for the remaining special checks.
        SpecialsReport specialsReport = new SpecialsReport(mainActivity.getDataControl());
        if (specialsReport.hasSpecialByLevel("Combat Maneuver Defense", levelArrayPos)){
            CommonValuesReport commonValuesReport = new CommonValuesReport(mainActivity.getDataControl());
            // The Combat Maneuver Defense special adds the total Weapon Training value at this
            // level.
            combatManeuverDefenseMisc += commonValuesReport.getTotalCommonValue("Weapon Training", levelArrayPos);

        }
        ArmorClassReport armorClassReport = new ArmorClassReport(mainActivity, levelArrayPos);
        // AC parts that ArmorClassReport reports as relevant to this defense are added to misc.
        combatManeuverDefenseMisc += armorClassReport.getCmdRelevantACs();

        if (featReport.hasFeatByLevel(levelArrayPos, null, "Punishing Step")){
            combatManeuverDefenseMisc++;
        }

        if (specialsReport.hasSpecialByLevel("Bastion", levelArrayPos)){
            AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(),
                    levelArrayPos, true);
            // Bastion adds the ability bonus at index 2 only when it is positive.
            int bonus = abilityScoreReport.getAbilityBonus(2);
            if (bonus > 0){
                combatManeuverDefenseMisc += bonus;
            }

        }


        //Bab
        if (featReport.hasFeatByLevel(levelArrayPos, null, "Defensive Combat Training")){
            // Defensive Combat Training replaces base attack with the level position plus one,
            // ignoring the stored array; position 4 gives 5.
            combatManeuverDefenseBab = levelArrayPos+1;
        } else {
            combatManeuverDefenseBab = mainActivity.getDataControl().tempData.getBAB()[levelArrayPos];
        }

        //Dex Bonus
        AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(),
                levelArrayPos, true);
        combatManeuverDefenseDex = abilityScoreReport.getAbilityBonus(1);
        // Nature's Whispers puts the index 5 bonus in the dex slot when it is higher; bonuses of 1
        // and 3 give 3.
        if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Nature's Whispers", levelArrayPos)){
            int chaBonus = abilityScoreReport.getAbilityBonus(5);
            if (chaBonus > combatManeuverDefenseDex){
                combatManeuverDefenseDex = chaBonus;
            }
        }


        //Str Bonus
        combatManeuverDefenseStr = abilityScoreReport.getAbilityBonus(0);

        //Size Bonus
        SizeReport sizeReport = new SizeReport(mainActivity.getDataControl(), levelArrayPos);
        // A size value of 2 gives 0, and each step away moves the part by one, so 0 gives -2.
        combatManeuverDefenseSize = sizeReport.getSize() - 2;

        // The base of 10 is added only here and is not kept in any part.
        combatManeuverDefenseTotal = combatManeuverDefenseMisc + 10 + combatManeuverDefenseDex +
                combatManeuverDefenseStr + combatManeuverDefenseBab + combatManeuverDefenseSize;
    }

    /**
     * Adds to misc a bonus that grows by one at effective levels 4, 8, 12, 16 and 20. A worn
     * Monk's robe adds 5 to the level, capped at 20, before one is subtracted and the result is
     * compared with the thresholds. Level 8 without the robe becomes 7 and gives 2; with it, 13
     * becomes 12 and gives 3. It is called once for each class that applies, so bonuses from
     * several classes add up.
     */
    private void applyMonkBonus(int levelArrayPos, int monkLevel){
        if (new ActionEquipment(mainActivity).isWearingEquipment(mainActivity, levelArrayPos, "Monk's robe")){
            monkLevel += 5;
            if (monkLevel > 20) monkLevel = 20;
        }
        monkLevel = monkLevel-1;
        int bonusCount = 0;
        int[] monkLevels = {3, 7, 11, 15, 19};
        for (int i = 0; i < monkLevels.length; i++){
            if (monkLevel >= monkLevels[i]){
                bonusCount++;
            }
        }
        combatManeuverDefenseMisc += bonusCount;
    }

    /**
     * The getters return values fixed when the instance was built.
     */
    public int getCombatManeuverDefenseMisc(){return combatManeuverDefenseMisc;}
    public int getCombatManeuverDefenseBab(){return combatManeuverDefenseBab;}
    public int getCombatManeuverDefenseSize(){return combatManeuverDefenseSize;}
    public int getCombatManeuverDefenseStr(){return combatManeuverDefenseStr;}
    public int getCombatManeuverDefenseDex(){return combatManeuverDefenseDex;}
    public int getCombatManeuverDefenseTotal(){return combatManeuverDefenseTotal;}
}
