/*
 * Declares the callbacks through which feat logic reports its effects on a character. Every method
 * returns void, so a call's result is whatever state the implementation changes. Every method
 * takes a featUnlocked flag along with the feat's own data, such as its name, cost, slot, a chosen
 * option or a prepared bonus item. Many methods take adjacent parameters of the same type, for
 * example several Strings in a row or two booleans, which the compiler cannot tell apart. Argument
 * order must therefore match the declaration exactly.
 */
package com.belsatro.pathbuilder.feats.effects;

import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.CombatModifierItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveDruidIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Interface used by all feats to create a connection between the complex feat logic and character
 */

public interface FeatEffectsInterface {

    /**
     * Bonus methods like this one take a prebuilt item from tempDataObjects that carries the
     * values; the call adds only the unlock flag and the feat name.
     */
    void addSpeedBonus(boolean featUnlocked, String featName,
                       SpeedIncreaseItem speedIncreaseItem);

    /**
     * This method, addSpecialChoice and addSpecialChoiceWithHashMap put featName before
     * featUnlocked; every other method starts with featUnlocked. The two types differ, so a swap
     * fails to compile.
     */
    void addBonusFeatChoice(String featName, boolean featUnlocked, int cost, int featSlot,
                            String featType, ArrayList<String> featQualifiers, boolean automaticFeat);

    void addSpecial(boolean featUnlocked, String featName, int cost, int featSlot, String type,
                    String name);

    /**
     * raceName and method are adjacent Strings, so passing them in reverse order still compiles.
     */
    void addEffectiveRace(boolean featUnlocked, String featName, String raceName, String method, int level);

    void addInitiativeBonus(boolean featUnlocked, String featName,
                            InitiativeIncreaseItem initiativeIncreaseItem);

    void addArmorIncreaseItem(boolean featUnlocked, String featName, ArmorIncreaseItem armorIncreaseItem);

    void addSaveBonus(boolean featUnlocked, String featName, SaveIncreaseItem saveIncreaseItem);

    void addAttackDamageBonus(boolean featUnlocked, String featName, AttackDamageIncreaseItem attackDamageIncreaseItem);

    void setWeaponFocusOrImprovedCritical(boolean featUnlocked, String featName, int cost,
                                          String featChoice, boolean weaponFocus, int featSlot);

    void martialWeaponProficiency(boolean featUnlocked, String featName, int cost, String featChoice,
                                  int featSlot, boolean automatedFeat);

    void additionalTraits(boolean featUnlocked, String featName, int slotsAdded, boolean automatedFeat);

    void cosmopolitan(boolean featUnlocked, String featName, int featCost, int slot, boolean automated);

    void addCombatDefenseItem(boolean featUnlocked, String featName,
                              CombatModifierItem combatModifierItem);

    void addEffectiveFeat(boolean featUnlocked, String featName, EffectiveFeat effectiveFeat);

    void addEffectiveDruidIncreaseItem(boolean featUnlocked, String featName,
                                       EffectiveDruidIncreaseItem effectiveDruidIncreaseItem, boolean multiplyLevels);

    void addSingleSpecialChoice(boolean featUnlocked, String featName, int cost, String choiceType,
                                String choiceStyle, String chosenChoice);

    /**
     * specialChoiceName, choiceType and specialName are three Strings in a row, and featQuery
     * follows the boolean; any swapped pair among them compiles unchanged.
     */
    void addSpecialChoice(String featName, boolean featUnlocked, int cost, int featSlot, String specialChoiceName,
                          String choiceType, String specialName, boolean second, String featQuery);

    /**
     * choiceHashMap has the same type as the map returned by
     * EldritchHeritageBloodlineChecker.getEligibleBloodlines, so that result can be passed here
     * directly.
     */
    void addSpecialChoiceWithHashMap(String featName, boolean featUnlocked, int cost, int featSlot,
                                     String specialChoiceName,
                                     HashMap<String, ClassSpecialChoiceInformation> choiceHashMap,
                                     String specialName, boolean all, String featQuery);

    /**
     * cost comes before featName here; kineticInvocation and martialFocus also put cost second,
     * unlike methods that put featName second.
     */
    void soullessGaze(boolean featUnlocked, int cost, String featName, String secondLevelQualifier, int featSlot);

    /**
     * eldritchHeritage, eldritchHeritageImproved and eldritchHeritageGreater share one parameter
     * list: featUnlocked, featName, cost, featSlot, automatedFeat.
     */
    void eldritchHeritage(boolean featUnlocked, String featName, int cost, int featSlot, boolean automatedFeat);

    /**
     * skillBased and setFocus are adjacent booleans, and choice and focusType are adjacent
     * Strings; reversing either pair compiles silently.
     */
    void setFocusGreater(boolean featUnlocked, String featName, int cost, String choice, String focusType,
                         int featSlot, boolean skillBased, boolean setFocus);

    void eldritchHeritageImproved(boolean featUnlocked, String featName, int cost, int featSlot,
                                  boolean automatedFeat);

    void eldritchHeritageGreater(boolean featUnlocked, String featName, int cost, int featSlot,
                                 boolean automatedFeat);

    /**
     * Here and in elementalFocus the chosen String (race, element) sits between the cost and the
     * slot, so those two ints are not adjacent.
     */
    void racialHeritage(boolean featUnlocked, String featName, int featCost, String race, int slot, boolean automatedFeat);

    void elementalFocus(boolean featUnlocked, String featName, int featCost, String element, int featSlot, boolean automatedFeat);

    void discoveryImmortality(boolean featUnlocked, boolean automatedFeat);

    void skillFocus(boolean featUnlocked, String featName, String skill, int cost, int slot, boolean automatedFeat);

    /**
     * This method and martialFocus end with automatedFeat before featSlot, the reverse of the
     * other slot-taking methods; the types differ, so a swap is caught at compile time.
     */
    void kineticInvocation(boolean featUnlocked, int cost, String forceName, String chosenSkill, boolean automatedFeat,
                           int featSlot);

    void martialFocus(boolean featUnlocked, int cost, String featName, String chosenSkill, boolean automatedFeat,
                           int featSlot);

    /**
     * Takes only the flag and the feat name, with no cost, slot or qualifier, unlike soullessGaze.
     */
    void refreshSoullessGaze(boolean featUnlocked, String featName);

    void toughness(boolean featUnlocked, int featCost);

    void aberrantTumor(boolean featUnlocked, int cost, String featName, int featSlot, boolean automatedFeat);

    void putSkillInCharacterHashMap(boolean featUnlocked, String skillName);

    void boonCompanion(boolean featUnlocked);

    void spellFocus(boolean featUnlocked, String featName, int cost,
                                          String choice, int featSlot, boolean automatedFeat);

    void ironboundMaster(boolean featUnlocked, int cost);

    void ironcladLogic(boolean featUnlocked, String featName, int cost);

    void ecletic(boolean featUnlocked, int cost);

    void lostLegacy(boolean featUnlocked, String featName, int featCost, int featSlot);

    void multitalentedMastery(boolean featUnlocked, int cost);

    void cunning(boolean featUnlocked, int cost);

    void fastLearner(boolean featUnlocked, int cost);

    /**
     * secondLevelQualifier comes before featName, and both are Strings, so a swap is not caught at
     * compile time.
     */
    void peerlessCourtier(boolean featUnlocked, int cost, String secondLevelQualifier, String featName,
                          boolean first, int featSlot);

    void sensoryControl(boolean featUnlocked);

    void humanSpirit(boolean featUnlocked);

    void accomplishedSneakAttacker(boolean featUnlocked, String featName, int cost);

    void prestigiousSpellcaster(boolean featUnlocked, int cost);

    /**
     * featName and featQualifier are adjacent Strings; their order must match the declaration.
     */
    void sacredGeometry(boolean featUnlocked, int cost, String featName, String featQualifier,
                                boolean automatedFeat);

    void favoredPrestigeClass(boolean featUnlocked, String featName, int cost, String prestigeClassName,
                              int slot, boolean automatedFeat);

    void exoticWeaponProficiency(boolean featUnlocked, String featName, int cost, String weapon, int slot,
                                 boolean automatedFeat);

    void customFeat(boolean featUnlocked, String featName, int cost, String customFeat,
                              int slot, boolean automatedFeat);

    /**
     * skills is an array, so one call can pass several skill names along with a single cost.
     */
    void addClassSkills(boolean featUnlocked, String featName, String[] skills, int cost);

    /**
     * featQualifier and featStyle are Strings separated by cost, and isClass pairs with char_class
     * at the end.
     */
    void addExtraSpecial(boolean featUnlocked, String featName, String featQualifier,
                                int cost, String featStyle, int featSlot, boolean isClass, String char_class);

    void addWeaponProficiency(boolean featUnlocked, String featName, int cost, String featQualifier);

    /**
     * featName and featQualifier are adjacent Strings, and cost comes last here rather than after
     * featName.
     */
    void addSpecialTrigger(boolean featUnlocked, String featName, String featQualifier, int cost);

    /**
     * className, classLevelAP, amount and bonusType fill the skill's SkillIncreaseItem. The three
     * ints are adjacent, so their order must be kept by hand.
     */
    void addSkillBonus(boolean featUnlocked, String featName, String skillName,
                            String className, int classLevelAP, int levelReceived, int amount, String bonusType, boolean doubleAt10Ranks);

}
