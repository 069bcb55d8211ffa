/*
 * Applies and undoes bloodrager bloodline powers and bloodline bonus feats for the class named in
 * className. It works on class data and character choices reached through the activity. Each
 * public bloodline method supplies six power names and a feat list, may register effect callbacks
 * in hashMapSpecialMethods, and hands both to addBloodlinePowers, which places the powers on
 * class-level special lists, runs the callbacks and fills the five bonus feat slots. The
 * crossblooded and primalist paths first register their own choice keys and level arrays in
 * listApplySpecials and hashMapSpecialAPS, then re-enter a bloodline method through the special
 * manager, and remove those entries after an undo. For a draconic bloodline stacked with Dragon
 * Disciple, getClassAndLocation spreads the powers over both classes, and hashMapSpecialLocations
 * records each placement so later undo steps can find it.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.prestige.DragonDisciple;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataholders.MethodInterface;
import com.belsatro.pathbuilder.data.dataholders.StackingSpecialLocation;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One instance holds the field state between calls. The crossblooded, primalist and Dragon
 * Disciple undo steps look up what the matching apply recorded in these fields, so for them the
 * order apply then undo matters.
 */
public class BloodragerBloodlineMethods implements InterfaceClassSpecials {
    /*Choice keys whose bloodline powers get applied*/
    private List<String> listApplySpecials = new ArrayList<>();
    /*Choice keys whose bloodline bonus feats get applied*/
    private List<String> listApplyFeats = new ArrayList<>();
    /*Power levels per choice key, -1 skips the power at that position*/
    private HashMap<String, int[]> hashMapSpecialAPS = new HashMap<>();
    /*Applied bloodline powers and their levels for the crossblooded rager*/
    private HashMap<String, Integer> hashMapCrossbloodedAppliedSpecials = new HashMap<>();
    /*Bonus feats each bloodline choice key gave the crossblooded rager's shared feat slots*/
    private HashMap<String, List<String>> hashMapCrossbloodedFeats = new HashMap<>();
    /*Applied bloodline powers and their levels for the primalist*/
    private HashMap<String, Integer> hashMapPrimalistAppliedSpecials = new HashMap<>();
    /*Adds additional feats from elsewhere to be added regardless of other decisions*/
    private List<String> listExtraBonusFeats = new ArrayList<>();
    /*Effects run when a bloodline power is applied or removed*/
    private HashMap<String, MethodInterface> hashMapSpecialMethods = new HashMap<>();
    /*Contains locations for special powers for apply or undo*/
    private HashMap<String, StackingSpecialLocation> hashMapSpecialLocations = new HashMap<>();
    /*Current class being processed*/
    private String className;

    /**
     * Every collection starts empty and className stays null until setClassName runs.
     * addBloodlinePowers calls className.equals, so it throws if it is reached before that.
     */
    public BloodragerBloodlineMethods() {

    }

    /**
     * Works through two gates: powers are placed only if choiceKey is in listApplySpecials, and
     * feats only if it is in listApplyFeats. A key in neither only triggers the Dragon Disciple,
     * crossblooded and primalist clean-ups at the top. arrayPowerNames holds the six powers in
     * slot order, index 0 for Bloodrager Bloodline Power 1, and arrayFeatNames feeds every bonus
     * feat slot. boolApply chooses between adding and removing the same entries.
     */
    private void addBloodlinePowers(MainActivity activity, String[] arrayPowerNames, String[] arrayFeatNames, boolean boolApply, String choiceKey, int classLevel) {
        // Null when className is not among the character's classes, and the later list and
        // default-set calls would then throw.
        ClassOutline currentClass = activity.getDataControl().tempData.getHashMapClasses().get(className);
        // When a draconic bloodline is chosen while a Dragon Disciple class exists and stacked
        // placements are recorded, the powers are first re-placed on the stacked levels. This
        // happens only after the engine has started, so loading does not trigger it.
        if (choiceKey.equals("Bloodline Bloodrager") && activity.isEngineStarted() && boolApply && !hashMapSpecialLocations.isEmpty() &&
                activity.getCharacterManager().getHashMapSpecialChoices().get(choiceKey).equals("Draconic") &&
                activity.getDataControl().tempData.getHashMapClasses().containsKey("Dragon Disciple")) {
            // Runs before the placement loop below. Of its arguments, the loading flag is
            // forwarded only to setPrimalChoicesWithDD.
            draconicWithDragonDisciple(activity, true, true);
        }
        // Archetype flags are set only while Bloodrager is being processed. Crossblooded Rager is
        // tested before Primalist, so a set holding both counts only as crossblooded. Enlightened
        // Bloodrager is tested on its own and can join either.
        boolean boolPrimalist = false;
        boolean boolCrossblooded = false;
        boolean boolEnlightened = false;

        if (className.equals("Bloodrager") && activity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Bloodrager")) {
            if (activity.getCharacterManager().getHashMapChosenArchetypes().get("Bloodrager").contains("Crossblooded Rager")) {
                boolCrossblooded = true;
            } else if (activity.getCharacterManager().getHashMapChosenArchetypes().get("Bloodrager").contains("Primalist")) {
                boolPrimalist = true;
            }
            if (activity.getCharacterManager().getHashMapChosenArchetypes().get("Bloodrager").contains("Enlightened Bloodrager")) {
                boolEnlightened = true;
            }
        }
        // Undoing any key that contains Crossblooded takes off every power recorded in
        // hashMapCrossbloodedAppliedSpecials, which covers both crossblooded picks rather than
        // just this key. Each power comes off at the level where it was placed, and its undo
        // callback runs with that level.
        if (choiceKey.contains("Crossblooded") && !boolApply) {
            for (String s : hashMapCrossbloodedAppliedSpecials.keySet()) {
                int level = hashMapCrossbloodedAppliedSpecials.get(s);
                currentClass.getListClassSpecials(level).remove(s);
                if (hashMapSpecialMethods.containsKey(s)) {
                    hashMapSpecialMethods.get(s).executeMethod(activity, false, level, className, classLevel, choiceKey);
                }
            }
            // Drops the character's stored choice under each of these six names, so picks tied to
            // the removed powers are forgotten as well.
            String[] bloodlineLvls = new String[]{"Select 1st level Bloodrager Power", "Select 4th level Bloodrager Power", "Select 8th level Bloodrager Power", "Select 12th level Bloodrager Power", "Select 16th level Bloodrager Power", "Select 20th level Bloodrager Power"};
            for (String bl : bloodlineLvls) {
                if (activity.getCharacterManager().getHashMapSpecialChoices().containsKey(bl)) {
                    activity.getCharacterManager().getHashMapSpecialChoices().remove(bl);
                }
            }
            // Refreshes specials before the map is replaced, so the view matches the lists just
            // edited.
            activity.getSpecialManager().setSpecials();
            hashMapCrossbloodedAppliedSpecials = new HashMap<>();
        }
        // For a primalist, a change of the main bloodline after start-up withdraws all five Primal
        // Choices and empties hashMapPrimalistAppliedSpecials. This runs for apply and undo alike,
        // and the engine check keeps it out of loading.
        if (boolPrimalist) {
            if (choiceKey.equals("Bloodline Bloodrager") && activity.isEngineStarted()) {
                clearPrimalistChoices(activity, classLevel, choiceKey);
            }
        }
        if (listApplySpecials.contains(choiceKey)) {
            int[] intAPS;
            // A key registered by the crossblooded or primalist path carries its own array, with
            // -1 in every slot that must stay empty; any other key uses the default positions.
            // Example: primalistBloodlinePower at position 7 registers {-1, -1, 7, -1, -1, -1}, so
            // only slot 3 gets its power.
            if (hashMapSpecialAPS.containsKey(choiceKey)) {
                intAPS = hashMapSpecialAPS.get(choiceKey);
            } else {
                intAPS = new int[]{0, 3, 7, 11, 15, 19};
            }
            // i runs from 1 to 6 to match the Bloodrager Bloodline Power N names, while intAP = i
            // - 1 is an index into intAPS and arrayPowerNames, not a level.
            for (int i = 1; i < 7; i++) {
                String method = "Bloodrager Bloodline Power " + Integer.toString(i);
                int intAP = i - 1;
                boolean boolTrue = true;
                if (className.equals("Bloodrager")) {
                    // A Bloodrager power slot that has been replaced, for example by
                    // primalistRagePower setting the flag, is skipped for both apply and undo. The
                    // default set must hold all six names, or this get returns null and the call
                    // throws.
                    if (currentClass.getDefaultClassSpecialSet().get(method).hasSpecialBeenReplaced()) {
                        boolTrue = false;
                    }
                }
                // Slots marked -1 are skipped entirely, callback included.
                if (intAPS[intAP] == -1) {
                    boolTrue = false;
                }
                if (boolTrue) {
                    int intLevel = intAPS[intAP];
                    // Crossblooded powers ignore the table and go on the position one below the
                    // class level that getClassLevelAtCharacterLevel reports for classLevel. For
                    // example, a reported 8 puts the power on list 7.
                    if (boolCrossblooded) {
                        intLevel = currentClass.getClassLevelAtCharacterLevel(classLevel) - 1;
                    }
                    if (boolApply) {
                        if (boolCrossblooded) {
                            // Records where the power went, so a later crossblooded or primalist
                            // clean-up can remove it without recomputing the position. Entries are
                            // keyed by power name, so two bloodlines that share a name such as
                            // Claws share one entry.
                            hashMapCrossbloodedAppliedSpecials.put(arrayPowerNames[intAP], intLevel);
                        } else if (boolPrimalist) {
                            hashMapPrimalistAppliedSpecials.put(arrayPowerNames[intAP], intLevel);
                        }
                        if (boolEnlightened) {
                            currentClass.getListClassSpecials(intLevel).add(arrayPowerNames[i - 3]);
                        } else {
                            currentClass.getListClassSpecials(intLevel).add(arrayPowerNames[intAP]);
                        }
                        String effectIndex;
                        // A primalist's choice key is a per-position Primalist Bloodline Power
                        // key, not a bloodline pick, so the bloodline name comes from the main
                        // Bloodline Bloodrager choice instead. A null result skips only the link
                        // step.
                        if (boolPrimalist) {
                            effectIndex = activity.getCharacterManager().getHashMapSpecialChoices().get("Bloodline Bloodrager");
                        } else {
                            effectIndex = activity.getCharacterManager().getHashMapSpecialChoices().get(choiceKey);
                        }
                        if (effectIndex != null) {
                            // effectIndex must be a key in the Bloodrager Bloodlines group, or get
                            // returns null and getRef throws. The reference is stored under the
                            // power name for this class.
                            String SPIndex = activity.getSpecialManager().getClassSpecials("Bloodrager Bloodlines").get(effectIndex).getRef();
                            currentClass.getHashMapSpecialURLs().put(arrayPowerNames[intAP], SPIndex);
                        }
                    } else {
                        // Undo mirrors the apply branch. List.remove on a name that is not present
                        // just returns false, so undoing a slot that was never placed changes
                        // nothing here.
                        if (boolEnlightened) {
                            currentClass.getListClassSpecials(intLevel).remove(arrayPowerNames[i - 3]);
                        } else {
                            currentClass.getListClassSpecials(intLevel).remove(arrayPowerNames[intAP]);
                        }
                        if (boolCrossblooded) {
                            hashMapCrossbloodedAppliedSpecials.remove(arrayPowerNames[intAP]);
                        } else if (boolPrimalist) {
                            hashMapPrimalistAppliedSpecials.remove(arrayPowerNames[intAP]);
                        }
                        // Drops the link stored by the apply branch.
                        currentClass.getHashMapSpecialURLs().remove(arrayPowerNames[intAP]);
                    }

                    // The callback runs after the list change, and boolApply decides whether it
                    // adds or removes its effects. It receives the table value intAPS[intAP]
                    // rather than intLevel.
                    if (hashMapSpecialMethods.containsKey(arrayPowerNames[intAP])) {
                        hashMapSpecialMethods.get(arrayPowerNames[intAP]).executeMethod(activity, boolApply, intAPS[intAP], className, classLevel, choiceKey);
                    }
                }

            }
            // One refresh after all six slots rather than one per slot.
            activity.getSpecialManager().setSpecials();
        }
        if (listApplyFeats.contains(choiceKey)) {
            // Built fresh on each call from the bloodline's own feats plus listExtraBonusFeats as
            // they stand now, so extra feats set later only show after a re-apply. On the plain
            // path this one list object is stored in all five slots, so editing one slot's list
            // changes the others too.
            List<String> listBonusFeats = new ArrayList<>();
            for (String s : arrayFeatNames) {
                listBonusFeats.add(s);
            }
            for (String s : listExtraBonusFeats) {
                listBonusFeats.add(s);
            }
            // Five slots, each at class level position 3i + 2: i = 1 gives 5, i = 3 gives 11 and i
            // = 5 gives 17.
            for (int i = 1; i < 6; i++) {
                String method = "Bloodrager Bloodline Bonus Feat " + Integer.toString(i);
                boolean boolTrue = true;
                if (className.equals("Bloodrager")) {
                    if (currentClass.getDefaultClassSpecialSet().get(method).hasSpecialBeenReplaced()) {
                        boolTrue = false;
                    }
                }

                if (boolTrue) {
                    // The helper returns true when it has merged or pruned this slot itself; only
                    // then is the plain put or remove skipped.
                    boolean boolChecked = crossbloodedFeatsApplicationAndCheck(currentClass, activity, boolApply, i, method, listBonusFeats, choiceKey);
                    if (!boolChecked) {
                        int classLvlFeatAt = (i * 3) + 2;
                        if (boolApply) {
                            currentClass.getHashMapBonusFeats(classLvlFeatAt).put(method, listBonusFeats);
                        } else {
                            // The character's pick is cleared first, while the slot still exists
                            // at classLvlFeatAt under method.
                            activity.getFeatsManager().deactivateAndClearBonusFeatChoice(className, classLvlFeatAt, method);
                            currentClass.getHashMapBonusFeats(classLvlFeatAt).remove(method);
                        }
                    }
                }

            }
            // Refreshes the bonus feat views once, after all five slots.
            activity.getFeatsManager().setBonusFeatFrags();
        }
    }

    /**
     * Returns false, and does nothing, unless the class being processed is Bloodrager with the
     * Crossblooded Rager archetype. On apply, it adds this bloodline's feats to any list already
     * in the slot and skips duplicates. On undo, it removes only the feats no other bloodline
     * gives, so the other bloodline's feats stay selectable, and clears the chosen feat only when
     * it leaves.
     */
    private boolean crossbloodedFeatsApplicationAndCheck(ClassOutline currentClass, MainActivity activity, boolean boolApply, int i, String method, List<String> listBonusFeats, String choiceKey) {
        // If any of these three guards fails, the caller goes down the plain slot path.
        if (!className.equals("Bloodrager")) {
            return false;
        }
        if (!activity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Bloodrager")) {
            return false;
        }
        if (!activity.getCharacterManager().getHashMapChosenArchetypes().get("Bloodrager").contains("Crossblooded Rager")) {
            return false;
        }
        if (boolApply) {
            // Remembers this key's feats, so a later undo of the other bloodline can tell which
            // feats are still given.
            hashMapCrossbloodedFeats.put(choiceKey, listBonusFeats);
            List<String> listReturn = new ArrayList<>();
            // Merges into whatever list the slot already has, in place, and skips duplicates.
            // Example: a first bloodline gives {Diehard, Toughness} and a second gives {Toughness,
            // Dodge}; the slot ends as {Diehard, Toughness, Dodge}.
            if (currentClass.getHashMapBonusFeats((i * 3) + 2).containsKey(method)) {
                listReturn = currentClass.getHashMapBonusFeats((i * 3) + 2).get(method);
            }
            for (String s : listBonusFeats) {
                if (!listReturn.contains(s)) {
                    listReturn.add(s);
                }
            }
            currentClass.getHashMapBonusFeats((i * 3) + 2).put(method, listReturn);
        } else {
            // Removed before the check below, so this key's own feats do not count as still given.
            hashMapCrossbloodedFeats.remove(choiceKey);
            // Continuing the example, undoing the second bloodline keeps Toughness because the
            // first key still gives it, and removes Dodge. The check covers extra bonus feats as
            // well, since they are part of each stored list.
            for (String s : listBonusFeats) {
                boolean boolOtherGives = false;
                // Only a choice key the character still has a bloodline chosen in counts.
                for (String otherKey : hashMapCrossbloodedFeats.keySet()) {
                    boolOtherGives = boolOtherGives || (activity.getCharacterManager().getHashMapSpecialChoices().containsKey(otherKey)
                            && hashMapCrossbloodedFeats.get(otherKey).contains(s));
                }
                if (!boolOtherGives) {
                    // The slot must already hold a list under method, or get returns null and this
                    // throws.
                    currentClass.getHashMapBonusFeats((i * 3) + 2).get(method).remove(s);
                    // The character's pick is cleared only when it is the feat just removed.
                    if (s.equals(activity.getCharacterManager().getFeat(className, (i * 3) + 2, method))) {
                        activity.getFeatsManager().deactivateAndClearBonusFeatChoice(className, (i * 3) + 2, method);
                    }
                }
            }
        }
        // true tells the caller the slot is already handled.
        return true;
    }

    /**
     * Stores one skill array under all five bonus feat slot names in the feats manager's
     * prespecified skill foci, and undo removes all five keys. draconic calls it with Fly for both
     * apply and undo.
     */
    private void setLimitedSkillChoice(MainActivity activity, boolean boolApply, String[] arraySkills) {
        if (boolApply) {
            activity.getFeatsManager().getHashMapPrespecifiedSkillFoci().put("Bloodrager Bloodline Bonus Feat 1", arraySkills);
            activity.getFeatsManager().getHashMapPrespecifiedSkillFoci().put("Bloodrager Bloodline Bonus Feat 2", arraySkills);
            activity.getFeatsManager().getHashMapPrespecifiedSkillFoci().put("Bloodrager Bloodline Bonus Feat 3", arraySkills);
            activity.getFeatsManager().getHashMapPrespecifiedSkillFoci().put("Bloodrager Bloodline Bonus Feat 4", arraySkills);
            activity.getFeatsManager().getHashMapPrespecifiedSkillFoci().put("Bloodrager Bloodline Bonus Feat 5", arraySkills);
        } else {
            activity.getFeatsManager().getHashMapPrespecifiedSkillFoci().remove("Bloodrager Bloodline Bonus Feat 1");
            activity.getFeatsManager().getHashMapPrespecifiedSkillFoci().remove("Bloodrager Bloodline Bonus Feat 2");
            activity.getFeatsManager().getHashMapPrespecifiedSkillFoci().remove("Bloodrager Bloodline Bonus Feat 3");
            activity.getFeatsManager().getHashMapPrespecifiedSkillFoci().remove("Bloodrager Bloodline Bonus Feat 4");
            activity.getFeatsManager().getHashMapPrespecifiedSkillFoci().remove("Bloodrager Bloodline Bonus Feat 5");

        }
    }

    /**
     * A bloodline with no power callbacks. Both arrays go straight to addBloodlinePowers, so slot
     * N receives arraySpecials[N - 1] at the level chosen for that slot.
     */
    public void blackBlood(String choiceKey, MainActivity activity, int choicePosition, boolean boolApply, int classLevel, boolean boolLoading) {
        String[] arraySpecials = new String[]{"Black Blood", "Abnormal Reach", "Black Blood Resistance", "Retributive Spray", "Black Blood Transfustion", "Black Blood Immunity"};
        String[] arrayFeats = new String[]{"Combat Reflexes", "Diehard", "Endurance", "Great Fortitude", "Improved Initiative", "Iron Will", "Toughness"};
        addBloodlinePowers(activity, arraySpecials, arrayFeats, boolApply, choiceKey, classLevel);
    }

    /**
     * Callbacks are registered before addBloodlinePowers so the apply pass finds them, and removed
     * only after the call so the undo pass can still run them. destined, salamander and
     * shapechanger follow the same order.
     */
    public void kyton(String choiceKey, MainActivity activity, int choicePosition, boolean boolApply, int classLevel, boolean boolLoading) {
        String[] arraySpecials = new String[]{"Painful Strike", "Grasping Chains", "Armor of Chains", "Agony's Embrace", "Unnerving Gaze", "Kyton Immunities"};
        String[] arrayFeats = new String[]{"Alertness", "Blind-Fight", "Weapon Proficiency, Exotic", "Great Fortitude", "Improved Dirty Trick", "Iron Will", "Toughness"};
        if (boolApply) {
            // Two untyped Climb bonuses of 4, at positions 3 and 8, each under its own key;
            // boolApply adds or removes both.
            hashMapSpecialMethods.put("Grasping Chains", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity activity, boolean boolApply, int intAP, String theClass, int classLevel, String choiceKey) {
                    activity.getClassSpecialManager().addClassSkillBonus(theClass, boolApply, 3, classLevel, Skills.CLIMB, 4, "Grasping Chains 1", Constants.UNTYPED);
                    activity.getClassSpecialManager().addClassSkillBonus(theClass, boolApply, 8, classLevel, Skills.CLIMB, 4, "Grasping Chains 2", Constants.UNTYPED);
                }
            });
            // Adds two untyped armor items, 4 at position 7 and 8 at position 15, under fixed
            // keys, so a repeated apply replaces them instead of stacking. Undo removes both keys.
            hashMapSpecialMethods.put("Armor of Chains", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity activity, boolean boolApply, int intAP, String theClass, int classLevel, String choiceKey) {
                    if (boolApply) {
                        activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Armor of Chains 1", new ArmorIncreaseItem(theClass, 7, Constants.ARMOR, 4, Constants.UNTYPED, "Armor of Chains applied"));
                        activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Armor of Chains 2", new ArmorIncreaseItem(theClass, 15, Constants.ARMOR, 8, Constants.UNTYPED, "Armor of Chains applied"));
                    } else {
                        activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Armor of Chains 1");
                        activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Armor of Chains 2");
                    }
                    // In both cases the equipment fragment is rebuilt through a new
                    // ActionEquipment so the armor change shows.
                    ActionEquipment lD = new ActionEquipment(activity);
                    lD.setEquipmentFragment(7);
                }
            });
        }
        addBloodlinePowers(activity, arraySpecials, arrayFeats, boolApply, choiceKey, classLevel);
        // The callbacks leave only after the undo pass has used them.
        if (!boolApply) {
            hashMapSpecialMethods.remove("Grasping Chains");
            hashMapSpecialMethods.remove("Armor of Chains");
        }
    }

    /**
     * No callbacks here, and six feats instead of seven; addBloodlinePowers takes a feat list of
     * any length.
     */
    public void shadow(String choiceKey, MainActivity activity, int choicePosition, boolean boolApply, int classLevel, boolean boolLoading) {
        String[] arraySpecials = new String[]{"Shadow Vision", "Shades of Rage", "Strength of Shadows", "Strike Through Shadow", "Shadow Door", "Shadow Warrior"};
        String[] arrayFeats = new String[]{"Blind-Fight", "Combat Reflexes", "Improved Initiative", "Lightning Reflexes", "Quick Draw", "Step Up"};
        addBloodlinePowers(activity, arraySpecials, arrayFeats, boolApply, choiceKey, classLevel);
    }

    /**
     * Abnormal Reach is also a Black Blood power, so under crossblooded the two share one recorded
     * entry.
     */
    public void aberrant(String choiceKey, MainActivity activity, int choicePosition, boolean boolApply, int classLevel, boolean boolLoading) {
        String[] arraySpecials = new String[]{"Staggering Strike", "Abnormal Reach", "Aberrant Fortitude", "Unusual Anatomy", "Aberrant Resistance", "Aberrant Form"};
        String[] arrayFeats = new String[]{"Combat Reflexes", "Great Fortitude", "Improved Disarm", "Improved Grapple", "Improved Initiative", "Improved Unarmed Strike", "Iron Will"};
        addBloodlinePowers(activity, arraySpecials, arrayFeats, boolApply, choiceKey, classLevel);
    }

    /**
     * Its first power, Claws, has the same name as a draconic and a sphinx power.
     */
    public void abyssal(String choiceKey, MainActivity activity, int choicePosition, boolean boolApply, int classLevel, boolean boolLoading) {
        String[] arraySpecials = new String[]{"Claws", "Demonic Bulk", "Demonic Resistances", "Abyssal Bloodrage", "Demonic Aura", "Demonic Immunities"};
        String[] arrayFeats = new String[]{"Cleave", "Great Fortitude", "Improved Bull Rush", "Improved Sunder", "Intimidating Prowess", "Power Attack", "Toughness"};
        addBloodlinePowers(activity, arraySpecials, arrayFeats, boolApply, choiceKey, classLevel);
    }

    /**
     * Powers and feats pass to addBloodlinePowers unchanged, with no callbacks.
     */
    public void arcane(String choiceKey, MainActivity activity, int choicePosition, boolean boolApply, int classLevel, boolean boolLoading) {
        String[] arraySpecials = new String[]{"Disruptive Bloodrage", "Arcane Bloodrage", "Greater Arcane Bloodrage", "Caster's Scourge", "True Arcane Bloodrage", "Caster's Bane"};
        String[] arrayFeats = new String[]{"Combat Reflexes", "Disruptive", "Improved Initiative", "Iron Will", "Power Attack", "Quick Draw", "Spellbreaker"};
        addBloodlinePowers(activity, arraySpecials, arrayFeats, boolApply, choiceKey, classLevel);
    }

    /**
     * Handled entirely by addBloodlinePowers, with no callbacks or extra choice.
     */
    public void celestial(String choiceKey, MainActivity activity, int choicePosition, boolean boolApply, int classLevel, boolean boolLoading) {
        String[] arraySpecials = new String[]{"Angelic Attacks", "Celestial Resistances", "Conviction", "Wings of Heaven", "Angelic Protection", "Ascension"};
        String[] arrayFeats = new String[]{"Dodge", "Improved Initiative", "Iron Will", "Mobility", "Mounted Combat", "Ride-By Attack", "Weapon Focus"};
        addBloodlinePowers(activity, arraySpecials, arrayFeats, boolApply, choiceKey, classLevel);
    }

    public void destined(String choiceKey, MainActivity activity, int choicePosition, boolean boolApply, int classLevel, boolean boolLoading) {
        String[] arraySpecials = new String[]{"Destined Strike", "Fated Bloodrager", "Certain Strike", "Defy Death", "Unstoppable", "Victory or Death"};
        String[] arrayFeats = new String[]{"Diehard", "Endurance", "Improved Initiative", "Intimidating Prowess", "Leadership", "Lightning Reflexes", "Weapon Focus"};
        // Fated Bloodrager is the only callback here. It is registered before the apply pass and
        // removed after the undo pass.
        if (boolApply) {
            hashMapSpecialMethods.put("Fated Bloodrager", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity activity, boolean boolApply, int intAP, String theClass, int classLevel, String choiceKey) {
                    // Five steps, i = 0 to 4, at positions 4i + 3: 3, 7, 11, 15 and 19. Each adds
                    // a luck save item of i + 1 and a luck armor item of 1 under the key
                    // Destined_i. For i = 2 that is position 11 with a save value of 3.
                    for (int i = 0; i < 5; i++) {
                        String method = "Destined_" + Integer.toString(i);
                        if (boolApply) {
                            int lvl = (i * 4) + 3;
                            SaveIncreaseItem lD = new SaveIncreaseItem(theClass, lvl, true, true, true, Constants.LUCK, i + 1, -1);
                            activity.getDataControl().tempData.getHashMapSaveIncreaseItems().put(method, lD);
                            ArmorIncreaseItem a = new ArmorIncreaseItem(theClass, lvl, Constants.LUCK, 1, Constants.UNTYPED, "Fated Bloodrager applied");
                            activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put(method, a);
                        } else {
                            activity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove(method);
                            activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove(method);
                        }
                    }
                    // Refreshes the equipment text views after both apply and undo.
                    activity.guiUpdater.setEquipmentTextViews(0);
                }
            });
        }
        addBloodlinePowers(activity, arraySpecials, arrayFeats, boolApply, choiceKey, classLevel);
        if (!boolApply) {
            hashMapSpecialMethods.remove("Fated Bloodrager");
        }
    }

    /**
     * Before the powers are handled, adds or removes a Select Element choice at choicePosition.
     * Its four options share an identical description, source and reference.
     */
    public void elemental(String choiceKey, MainActivity activity, int choicePosition, boolean boolApply, int classLevel, boolean boolLoading) {
        String[] elements = new String[]{"Air", "Earth", "Fire", "Water"};
        HashMap<String, ClassSpecialChoiceInformation> specialHashMap = new HashMap<>();
        for (String element : elements) {
            ClassSpecialChoiceInformation choiceInformation = new ClassSpecialChoiceInformation();
            String desc = "At first level, you must select one of the four elements: air, earth, fire, or water.";
            choiceInformation.setDescription(desc);
            String ref = "http://www.d20pfsrd.com/classes/hybrid-classes/bloodrager/bloodrager-bloodlines/paizo-bloodrager-bloodlines/elemental/";
            choiceInformation.setRef(ref);
            choiceInformation.setSource("ACG");
            specialHashMap.put(element, choiceInformation);
        }
        // boolApply also withdraws the choice on undo, and boolLoading is forwarded to the
        // manager.
        activity.getClassSpecialManager().addSpecialChoice(className, boolApply, choicePosition, classLevel, "Select Element", specialHashMap, null, boolLoading, choiceKey);
        String[] arraySpecials = new String[]{"Elemental Strikes", "Elemental Resistance", "Elemental Movement", "Power of the Elements", "Elemental Form", "Elemental Body"};
        String[] arrayFeats = new String[]{"Cleave", "Dodge", "Great Fortitude", "Improved Initiative", "Lightning Reflexes", "Power Attack", "Weapon Focus"};
        addBloodlinePowers(activity, arraySpecials, arrayFeats, boolApply, choiceKey, classLevel);
    }

    /**
     * No callbacks and no extra choice; addBloodlinePowers does all the work.
     */
    public void fey(String choiceKey, MainActivity activity, int choicePosition, boolean boolApply, int classLevel, boolean boolLoading) {
        String[] arraySpecials = new String[]{"Confusing Critical", "Leaping Charger", "Blurring Movement", "Quickling Bloodrage", "One with Nature", "Fury of the Fey"};
        String[] arrayFeats = new String[]{"Combat Reflexes", "Dodge", "Improved Initiative", "Lightning Reflexes", "Mobility", "Step Up", "Intimidating Prowess"};
        addBloodlinePowers(activity, arraySpecials, arrayFeats, boolApply, choiceKey, classLevel);
    }

    /**
     * Handled by addBloodlinePowers alone.
     */
    public void infernal(String choiceKey, MainActivity activity, int choicePosition, boolean boolApply, int classLevel, boolean boolLoading) {
        String[] arraySpecials = new String[]{"Hellfire Strike", "Infernal Resistance", "Diabolical Arrogance", "Dark Wings", "Hellfire Charge", "Fiend of the Pit"};
        String[] arrayFeats = new String[]{"Blind-Fight", "Combat Reflexes", "Deceitful", "Improved Disarm", "Improved Sunder", "Intimidating Prowess", "Iron Will"};
        addBloodlinePowers(activity, arraySpecials, arrayFeats, boolApply, choiceKey, classLevel);
    }

    /**
     * No power here carries a callback, so only list entries, links and feat slots change.
     */
    public void undead(String choiceKey, MainActivity activity, int choicePosition, boolean boolApply, int classLevel, boolean boolLoading) {
        String[] arraySpecials = new String[]{"Frightful Charger", "Ghost Strike", "Death's Gift", "Frightful Strikes", "Incorporeal Bloodrager", "One Foot in the Grave"};
        String[] arrayFeats = new String[]{"Diehard", "Dodge", "Endurance", "Intimidating Prowess", "Iron Will", "Mobility", "Toughness"};
        addBloodlinePowers(activity, arraySpecials, arrayFeats, boolApply, choiceKey, classLevel);
    }

    /**
     * Feats and powers pass straight through, with no callback registered.
     */
    public void naga(String choiceKey, MainActivity activity, int choicePosition, boolean boolApply, int classLevel, boolean boolLoading) {
        String[] arraySpecials = new String[]{"Serpent Fangs", "Serpentine Swim", "Naga Defenses", "Poison Fangs", "Naga Form", "Naga Thoughts"};
        String[] arrayFeats = new String[]{"Alertness", "Combat Casting", "Combat Reflexes", "Dodge", "Lightning Reflexes", "Power Attack", "Stealthy"};
        addBloodlinePowers(activity, arraySpecials, arrayFeats, boolApply, choiceKey, classLevel);
    }

    public void salamander(String choiceKey, MainActivity activity, int choicePosition, boolean boolApply, int classLevel, boolean boolLoading) {
        String[] arraySpecials = new String[]{"Serpent’s Tail", "Salamander Scales", "Bloodsmith", "Scorching Heat", "Master Bloodsmith", "Essence of Fire"};
        String[] arrayFeats = new String[]{"Cleave", "Improved Grapple", "Improved Iron Will", "Iron Will", "Power Attack", "Skill Focus", "Toughness"};
        // Registers two callbacks. The power names use a typographic apostrophe and must match the
        // names in arraySpecials exactly, because addBloodlinePowers looks callbacks up by power
        // name.
        if (boolApply) {
            hashMapSpecialMethods.put("Serpent’s Tail", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity activity, boolean boolApply, int location, String theClass, int classLevel, String choiceKey) {
                    if (boolApply) {
                        // Adds a speed item of -10 under the fixed key Salamander, at the position
                        // the callback receives: the table value for slot 1, which is 0 by
                        // default.
                        activity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Salamander", new SpeedIncreaseItem(theClass, location, -10, null));
                    } else {
                        activity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Salamander");
                    }
                }
            });
            hashMapSpecialMethods.put("Salamander Scales", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity activity, boolean boolApply, int location, String theClass, int classLevel, String choiceKey) {
                    if (boolApply) {
                        // Natural armor of 1 at positions 3, 7 and 15, under three keys so each
                        // can be removed.
                        activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Salamander 1", new ArmorIncreaseItem(theClass, 3, Constants.NATURAL, 1, Constants.UNTYPED, "Salamander Scales"));
                        activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Salamander 2", new ArmorIncreaseItem(theClass, 7, Constants.NATURAL, 1, Constants.UNTYPED, "Salamander Scales"));
                        activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Salamander 3", new ArmorIncreaseItem(theClass, 15, Constants.NATURAL, 1, Constants.UNTYPED, "Salamander Scales"));
                    } else {
                        activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Salamander 1");
                        activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Salamander 2");
                        activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Salamander 3");
                    }
                }
            });
        }
        addBloodlinePowers(activity, arraySpecials, arrayFeats, boolApply, choiceKey, classLevel);
        if (!boolApply) {
            hashMapSpecialMethods.remove("Serpent’s Tail");
            hashMapSpecialMethods.remove("Salamander Scales");
        }
    }

    /**
     * Bolstered Resilience and Raging Vitality enter the shared feat list like any other name.
     */
    public void verdant(String choiceKey, MainActivity activity, int choicePosition, boolean boolApply, int classLevel, boolean boolLoading) {
        String[] arraySpecials = new String[]{"Verdant Growth", "Oaken Skin", "Botanical Plasticity", "Verdant Call", "Nature's Thorns", "Verdant Apotheosis"};
        String[] arrayFeats = new String[]{"Bolstered Resilience", "Diehard", "Endurance", "Great Fortitude", "Power Attack", "Raging Vitality", "Toughness"};
        addBloodlinePowers(activity, arraySpecials, arrayFeats, boolApply, choiceKey, classLevel);
    }

    /**
     * No callbacks; the seven feats fill the five shared slots.
     */
    public void martyred(String choiceKey, MainActivity activity, int choicePosition, boolean boolApply, int classLevel, boolean boolLoading) {
        String[] arraySpecials = new String[]{"Ancestral Strikes", "Martyr's Resistances", "Forebear's Reserves", "Ancestral Champion", "Sacrificial Exchange", "Eternal Martyr"};
        String[] arrayFeats = new String[]{"Diehard", "Endurance", "Heroic Defiance", "Heroic Recovery", "Leadership", "Persuasive", "Toughness"};
        addBloodlinePowers(activity, arraySpecials, arrayFeats, boolApply, choiceKey, classLevel);
    }

    /**
     * Eight feats instead of seven; the shared list takes any length.
     */
    public void hag(String choiceKey, MainActivity activity, int choicePosition, boolean boolApply, int classLevel, boolean boolLoading) {
        String[] arraySpecials = new String[]{"Evil Eye", "Hag Fortitude", "Hag Fortitude (Poison Immunity)", "Hag Transformation", "Covenguard", "Curse Conduit"};
        String[] arrayFeats = new String[]{"Blind-Fight", "Deceitful", "Great Fortitude", "Improved Natural Attack", "Intimidating Prowess", "Mother's Gift (Hag Claws)", "Mother's Gift (Surprisingly Tough)", "Mother's Gift (Uncanny Resistance)"};
        addBloodlinePowers(activity, arraySpecials, arrayFeats, boolApply, choiceKey, classLevel);
    }

    /**
     * No callbacks; slot placement follows the default table or a registered array.
     */
    public void aquatic(String choiceKey, MainActivity activity, int choicePosition, boolean boolApply, int classLevel, boolean boolLoading) {
        String[] arraySpecials = new String[]{"Underwater Attacks", "Aquatic Adaptation", "Watersense", "Wavedarter", "Currentcaller", "Deep Fury"};
        String[] arrayFeats = new String[]{"Aquadynamic Focus", "Dodge", "Lightning Reflexes", "Mobility", "Skill Focus", "Steam Spell", "Toughness"};
        addBloodlinePowers(activity, arraySpecials, arrayFeats, boolApply, choiceKey, classLevel);
    }

    /**
     * Besides the usual powers, applying counts this class as Fighter with 1 at each of the 20
     * level positions. Undo asks the class manager to drop Fighter from this class's effective
     * levels.
     */
    public void vestige(String choiceKey, MainActivity activity, int choicePosition, boolean boolApply, int classLevel, boolean boolLoading) {
        String[] arraySpecials = new String[]{"Warrior’s Discipline", "Ancient Tactics", "Legacy Style", "War’s Memory", "Legacy Conduit", "Call to Arms"};
        String[] arrayFeats = new String[]{"Combat Casting", "Weapon Proficiency, Exotic", "Greater Weapon Focus", "Greater Weapon Specialization", "Iron Will", "Weapon Focus", "Weapon Specialization"};
        int i = 0;
        if (boolApply) {
            for (i = 0; i < 20; i++) {
                activity.getClassManager().addEffectiveLevel(className, "Fighter", i, 1);
            }
        } else {
            for (i = 0; i < 20; i++) {
                activity.getClassManager().removeClassFromEffectiveLevels(className, "Fighter");
            }
        }
        addBloodlinePowers(activity, arraySpecials, arrayFeats, boolApply, choiceKey, classLevel);
    }

    public void shapechanger(String choiceKey, MainActivity activity, int choicePosition, boolean boolApply, int classLevel, boolean boolLoading) {
        String[] arraySpecials = new String[]{"Shifting Aspect", "Spontaneous Change", "Evolving Aspect", "Beastskin", "Shed Skin", "True Shapechanger"};
        String[] arrayFeats = new String[]{"Dodge", "Fleet", "Improved Initiative", "Improved Unarmed Strike", "Lightning Reflexes", "Power Attack", "Weapon Focus"};
        if (boolApply) {
            // Evolving Aspect grants Aspect of the Beast as a free feat at the position the
            // callback receives, 7 with the default table, and takes it back on undo.
            hashMapSpecialMethods.put("Evolving Aspect", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity activity, boolean boolApply, int intAP, String theClass, int classLevel, String choiceKey) {
                    activity.getClassSpecialManager().addFreeFeat(theClass, boolApply, intAP, classLevel, "Aspect of the Beast");
                }
            });
        }
        addBloodlinePowers(activity, arraySpecials, arrayFeats, boolApply, choiceKey, classLevel);
        if (!boolApply) {
            hashMapSpecialMethods.remove("Evolving Aspect");
        }
    }

    /**
     * Eight feats, the same list that medusa uses.
     */
    public void sphinx(String choiceKey, MainActivity activity, int choicePosition, boolean boolApply, int classLevel, boolean boolLoading) {
        String[] arraySpecials = new String[]{"Claws", "Roar", "Desert Fortitude", "Rending Rage", "Master of Mysteries", "Final Riddle"};
        String[] arrayFeats = new String[]{"Alertness", "Combat Casting", "Dazzling Display", "Improved Critical", "Iron Will", "Rending Fury", "Skill Focus", "Voice of the Sibyl"};
        addBloodlinePowers(activity, arraySpecials, arrayFeats, boolApply, choiceKey, classLevel);
    }

    /**
     * Shares its feat list with sphinx; no callbacks.
     */
    public void medusa(String choiceKey, MainActivity activity, int choicePosition, boolean boolApply, int classLevel, boolean boolLoading) {
        String[] arraySpecials = new String[]{"Gaze", "Gift of the Ancients", "Staggering Gaze", "Viper's Touch", "Stone Resistance", "True Petrification"};
        String[] arrayFeats = new String[]{"Alertness", "Combat Casting", "Dazzling Display", "Improved Critical", "Iron Will", "Rending Fury", "Skill Focus", "Voice of the Sibyl"};
        addBloodlinePowers(activity, arraySpecials, arrayFeats, boolApply, choiceKey, classLevel);
    }

    /**
     * With a Dragon Disciple that carries the bloodrager bloodline, powers are placed across both
     * classes by draconicWithDragonDisciple. Otherwise a dragon type choice is set up and the
     * usual table applies. Feats go through addBloodlinePowers in both cases.
     */
    public void draconic(String choiceKey, MainActivity activity, int choicePosition, boolean boolApply, int classLevel, boolean boolLoading) {
        String[] arrayFeats = new String[]{"Blind-Fight", "Cleave", "Great Fortitude", "Improved Initiative", "Power Attack", "Skill Focus", "Toughness"};
        // Runs first, for both apply and undo, whichever branch follows.
        setLimitedSkillChoice(activity, boolApply, new String[]{Skills.FLY});
        if (className.equals("Bloodrager")) {
            // Finds the first character level held by Dragon Disciple; each of the 20 positions
            // must return a non-null class name. If that class lacks the bloodrager bloodline, the
            // loop stops and the normal path runs.
            for (int i = 0; i < 20; i++) {
                if (activity.getCharacterManager().getClassNameAtLevel(i).equals("Dragon Disciple")) {
                    DragonDisciple dD = (DragonDisciple) activity.getDataControl().tempData.getHashMapClasses().get("Dragon Disciple");
                    if (dD != null && dD.hasBloodragerBloodline()) {
                        draconicWithDragonDisciple(activity, boolApply, boolLoading);
                        // Taking the key out of listApplySpecials makes the call below handle only
                        // feats, so the empty power array is never read. The key is appended again
                        // afterwards, so it is in the list after this branch even if it was
                        // missing before.
                        listApplySpecials.remove(choiceKey);
                        addBloodlinePowers(activity, new String[]{}, arrayFeats, boolApply, choiceKey, classLevel);
                        listApplySpecials.add(choiceKey);
                        return;
                    }
                    break;
                }
            }
        }
        // Ten dragon types, all with the same description, source and reference.
        String[] arraySpecials = new String[]{"Black", "Blue", "Green", "Red", "White", "Brass", "Bronze", "Copper", "Gold", "Silver"};
        HashMap<String, ClassSpecialChoiceInformation> specialHashMap = new HashMap<>();
        for (String arraySpecial : arraySpecials) {
            ClassSpecialChoiceInformation choiceInformation = new ClassSpecialChoiceInformation();
            String desc = "At 1st level, you must select one of the chromatic or metallic dragon types. This choice cannot be changed";
            choiceInformation.setDescription(desc);
            String ref = "http://www.d20pfsrd.com/classes/core-classes/sorcerer/bloodlines/bloodlines-from-paizo/draconic-bloodline/";
            choiceInformation.setRef(ref);
            choiceInformation.setSource("CRB");
            specialHashMap.put(arraySpecial, choiceInformation);
        }
        // Registers or withdraws Select Dragon Type at choicePosition.
        activity.getClassSpecialManager().addSpecialChoice(className, boolApply, choicePosition, classLevel, "Select Dragon Type", specialHashMap, null, boolLoading, choiceKey);
        if (boolApply) {
            // Natural armor of 1 at position 3, 1 at 7 and 2 at 15, under the same three keys that
            // addDraconicResistance uses, so whichever writes last decides the positions.
            hashMapSpecialMethods.put("Draconic Resistance", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity activity, boolean boolApply, int intAP, String theClass, int classLevel, String choiceKey) {
                    if (boolApply) {
                        activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Draconic Resistance 1", new ArmorIncreaseItem(theClass, 3, Constants.NATURAL, 1, Constants.UNTYPED, "Draconic Resistance applied"));
                        activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Draconic Resistance 2", new ArmorIncreaseItem(theClass, 7, Constants.NATURAL, 1, Constants.UNTYPED, "Draconic Resistance applied"));
                        activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Draconic Resistance 3", new ArmorIncreaseItem(theClass, 15, Constants.NATURAL, 2, Constants.UNTYPED, "Draconic Resistance applied"));
                    } else {
                        activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Draconic Resistance 1");
                        activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Draconic Resistance 2");
                        activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Draconic Resistance 3");
                    }
                    activity.guiUpdater.setEquipmentTextViews(0);
                }
            });
        }
        String[] arrayPowerNames = new String[]{"Claws", "Draconic Resistance", "Breath Weapon", "Dragon Wings", "Dragon Form", "Power of Wyrms"};
        if (!boolApply) {
            hashMapSpecialMethods.remove("Dragon Resistances");
        }
        // On undo after a Dragon Disciple placement, strips each draconic power name from all 20
        // Bloodrager lists. It takes a name from the Dragon Disciple list at the same position
        // only when Bloodrager lacks it there. Both class objects must exist, and
        // hashMapSpecialLocations itself is left unchanged.
        if (!boolApply && !hashMapSpecialLocations.isEmpty()) {
            for (int i = 0; i < 20; i++) {
                ClassOutline bloodrager = activity.getDataControl().tempData.getHashMapClasses().get("Bloodrager");
                ClassOutline dragonDisciple = activity.getDataControl().tempData.getHashMapClasses().get("Dragon Disciple");
                for (int x = 0; x < 6; x++) {
                    String specialName;
                    specialName = arrayPowerNames[x];
                    if (bloodrager.getListClassSpecials(i).contains(specialName)) {
                        bloodrager.getListClassSpecials(i).remove(specialName);
                    } else if (dragonDisciple.getListClassSpecials(i).contains(specialName)) {
                        dragonDisciple.getListClassSpecials(i).remove(specialName);
                    }
                }
            }
        }

        // Places or removes the six draconic powers by the table and handles the feats.
        addBloodlinePowers(activity, arrayPowerNames, arrayFeats, boolApply, choiceKey, classLevel);
    }

    /**
     * On apply, removes every power at the spot an earlier run recorded, then rebuilds
     * hashMapSpecialLocations from the current level order through assignSpecial and sets primal
     * choices against the new spots. On undo, removes each non-replaced power from its recorded
     * spot. It is called from draconic, and from addBloodlinePowers when a draconic pick is
     * applied after start-up with Dragon Disciple present and placements recorded.
     */
    public void draconicWithDragonDisciple(MainActivity activity, boolean boolApply, boolean boolLoading) {
        String[] arrayPowerNames = new String[]{"Claws", "Draconic Resistance", "Breath Weapon", "Dragon Wings", "Dragon Form", "Power of Wyrms"};
        // Table positions for slots 1 to 6; getClassAndLocation maps each onto the stacked class
        // levels.
        int[] intAPs = new int[]{0, 3, 7, 11, 15, 19};
        // Runs before either branch, so primal choices come down while the old positions are still
        // recorded in hashMapSpecialLocations.
        if (isPrimalist(activity)) {
            setPrimalChoicesWithDD(activity, false, arrayPowerNames, intAPs, boolLoading);
        }
        if (boolApply) {
            for (String name : hashMapSpecialLocations.keySet()) {
                // removeSpecial finds the power through its recorded class and position; the
                // original table position passed here does not steer the removal.
                removeSpecial(activity, hashMapSpecialLocations.get(name).getOriginalAP(), name);
            }
            // A fresh map, so names the earlier run placed but this run does not leave no record
            // behind.
            hashMapSpecialLocations = new HashMap<>();
            ClassOutline currentClass = activity.getDataControl().tempData.getHashMapClasses().get("Bloodrager");
            for (int i = 1; i < 7; i++) {
                String method = "Bloodrager Bloodline Power " + Integer.toString(i);
                // Replaced power slots are neither placed nor recorded.
                if (!currentClass.getDefaultClassSpecialSet().get(method).hasSpecialBeenReplaced()) {
                    int intAP = i - 1;
                    assignSpecial(activity, intAPs[intAP], arrayPowerNames[intAP]);
                }
            }
            if (isPrimalist(activity)) {
                setPrimalChoicesWithDD(activity, true, arrayPowerNames, intAPs, boolLoading);
            }
            // Refreshing is skipped while loading, before the engine starts.
            if (activity.isEngineStarted()) {
                activity.getSpecialManager().setSpecials();
            }
        } else {
            // Undo uses the same replaced-slot test, so a slot replaced between apply and undo
            // keeps its placement.
            ClassOutline currentClass = activity.getDataControl().tempData.getHashMapClasses().get("Bloodrager");
            for (int i = 1; i < 7; i++) {
                String method = "Bloodrager Bloodline Power " + Integer.toString(i);
                if (!currentClass.getDefaultClassSpecialSet().get(method).hasSpecialBeenReplaced()) {
                    int intAP = i - 1;
                    removeSpecial(activity, intAPs[intAP], arrayPowerNames[intAP]);
                }
            }
            if (isPrimalist(activity)) {
                setPrimalChoicesWithDD(activity, false, arrayPowerNames, intAPs, boolLoading);
            }
        }
    }

    /**
     * Puts Primal Choices 1 to 5 on or takes them off for a draconic primalist with Dragon
     * Disciple. Choice N belongs to arrayPowerNames[N] and intAPs[N], so slot 0, Claws, never gets
     * a primal choice; for example, N = 2 is Breath Weapon at table position 7.
     */
    private void setPrimalChoicesWithDD(MainActivity activity, boolean boolApply, String[] arrayPowerNames, int[] intAPs, boolean boolLoading) {
        ClassOutline currentClass = activity.getDataControl().tempData.getHashMapClasses().get("Bloodrager");
        if (boolApply) {
            HashMap<String, ClassSpecialChoiceInformation> primalHashMap = getPrimalChoiceHashMap();
            int i = 0;
            // i is raised before use, giving 1 to 5.
            while (i < 5) {
                i++;
                String primalChoice = "Primal Choices " + Integer.toString(i);
                String name = arrayPowerNames[i];
                int intAP = intAPs[i];
                boolean locationPresent = true;
                // A power recorded on Dragon Disciple gets no primal choice. One recorded on
                // Bloodrager uses its shifted position instead of the table value.
                if (hashMapSpecialLocations.containsKey(name)) {
                    StackingSpecialLocation location = hashMapSpecialLocations.get(name);
                    if (!location.getClassName().equals("Bloodrager")) {
                        locationPresent = false;
                    } else {
                        intAP = location.getLocationAP();
                    }
                }
                if (locationPresent) {
                    // The choice goes in with a null child list; addChildSpecialChoice replaces
                    // null with a list when a rage power pick adds children.
                    currentClass.getListClassSpecialChoices(intAP).put(primalChoice, null);
                    if (activity.getCharacterManager().getHashMapSpecialChoices().containsKey(primalChoice) && activity.isEngineStarted()) {
                        // A negative position skips re-running the stored pick; only values from 0
                        // up are used.
                        int charPos = activity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(intAP, "Bloodrager");
                        if (charPos > -1) {
                            String effectMethod = activity.getCharacterManager().getHashMapSpecialChoices().get(primalChoice);
                            if (effectMethod.equals("Select Rage Powers")) {
                                primalistRagePower(primalChoice, activity, intAP, true, charPos, true);
                            } else if (effectMethod.equals("Select Bloodline Power")) {
                                primalistBloodlinePower(primalChoice, activity, intAP, true, charPos, true);
                            }
                        }
                    }
                    // All five choices share one options map instance.
                    currentClass.gethashMapHashMapSpecialChoiceItems().put(primalChoice, primalHashMap);
                }
            }
            // For a primalist, assignSpecial leaves Bloodrager-placed powers off the lists. Claws,
            // which has no primal choice, is therefore added here at position 0 and removed again
            // in the undo branch.
            currentClass.getListClassSpecials(0).add("Claws");
        } else {
            // Uses the same slot-to-position mapping as the apply branch, so the choices removed
            // are the ones that were added.
            int i = 0;
            while (i < 5) {
                i++;
                String primalChoice = "Primal Choices " + Integer.toString(i);
                String name = arrayPowerNames[i];
                int intAP = intAPs[i];
                boolean locationPresent = true;
                if (hashMapSpecialLocations.containsKey(name)) {
                    StackingSpecialLocation location = hashMapSpecialLocations.get(name);
                    if (!location.getClassName().equals("Bloodrager")) {
                        locationPresent = false;
                    } else {
                        intAP = location.getLocationAP();
                    }
                }
                if (locationPresent) {
                    int charPos = activity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(intAP, "Bloodrager");
                    // The character's pick is deactivated only after start-up, and only for a
                    // position that some character level reaches.
                    if (charPos > -1 && activity.isEngineStarted()) {
                        activity.getSpecialManager().deactivateSpecialChoice(primalChoice, className, charPos, boolLoading);
                    }
                    currentClass.getListClassSpecialChoices(intAP).remove(primalChoice);
                    currentClass.gethashMapHashMapSpecialChoiceItems().remove(primalChoice);
                }
            }
            currentClass.getListClassSpecials(0).remove("Claws");
        }
    }

    /**
     * Re-runs the stored primal pick under choiceKey at position intAP through primalistRagePower
     * or primalistBloodlinePower, matching the pick by its option name. Other values, a negative
     * position or a call before start-up do nothing.
     */
    private void activatePrimalistChoice(MainActivity activity, String choiceKey, int intAP) {
        if (activity.getCharacterManager().getHashMapSpecialChoices().containsKey(choiceKey) && activity.isEngineStarted()) {
            int charPos = activity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(intAP, "Bloodrager");
            if (charPos > -1) {
                String effectMethod = activity.getCharacterManager().getHashMapSpecialChoices().get(choiceKey);
                if (effectMethod.equals("Select Rage Powers")) {
                    primalistRagePower(choiceKey, activity, intAP, true, charPos, true);
                } else if (effectMethod.equals("Select Bloodline Power")) {
                    primalistBloodlinePower(choiceKey, activity, intAP, true, charPos, true);
                }
            }
        }
    }

    /**
     * Builds the two options each primal choice offers. Their effect method strings name this
     * class's public primalistRagePower and primalistBloodlinePower, and both belong to the
     * Bloodrager Bloodlines item group with a selection count adjusted by 99.
     */
    private HashMap<String, ClassSpecialChoiceInformation> getPrimalChoiceHashMap() {
        HashMap<String, ClassSpecialChoiceInformation> primalHashMap = new HashMap<>();
        ClassSpecialChoiceInformation primChoiceInfo = new ClassSpecialChoiceInformation();
        primChoiceInfo.setItemGroup("Bloodrager Bloodlines");
        primChoiceInfo.setEffectMethod("primalistRagePower");
        primChoiceInfo.adjustTimesSelectable(99);
        primChoiceInfo.setSource("ACG");
        String ref = "http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classOptions/bloodrager.html#primalist-archetype";
        primChoiceInfo.setRef(ref);
        primalHashMap.put("Select Rage Powers", primChoiceInfo);

        primChoiceInfo = new ClassSpecialChoiceInformation();
        primChoiceInfo.setItemGroup("Bloodrager Bloodlines");
        primChoiceInfo.setEffectMethod("primalistBloodlinePower");
        primChoiceInfo.adjustTimesSelectable(99);
        ref = "http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classOptions/bloodrager.html#primalist-archetype";
        primChoiceInfo.setRef(ref);
        primChoiceInfo.setSource("ACG");
        primalHashMap.put("Select Bloodline Power", primChoiceInfo);
        return primalHashMap;
    }

    /**
     * Maps a table position through getClassAndLocation and keeps the original position in the
     * record, so a later run can find it. The record is stored under the power name before any
     * list is touched.
     */
    private void assignSpecial(MainActivity activity, int intAP, String specialName) {
        StackingSpecialLocation locationDetails = getClassAndLocation(activity, intAP);
        locationDetails.setOriginalAP(intAP);
        hashMapSpecialLocations.put(specialName, locationDetails);
        ClassOutline stackingClass = activity.getDataControl().tempData.getHashMapClasses().get(locationDetails.getClassName());
        // Every placed power links to the Draconic entry of the Bloodrager Bloodlines group,
        // whichever class holds it.
        String ref = activity.getSpecialManager().getClassSpecials("Bloodrager Bloodlines").get("Draconic").getRef();
        stackingClass.getHashMapSpecialURLs().put(specialName, ref);
        // For a primalist, a power that lands on Bloodrager is not listed here;
        // setPrimalChoicesWithDD puts a primal choice at such positions instead and adds Claws at
        // position 0 itself. Every Dragon Disciple placement is listed.
        if (!locationDetails.getClassName().equals("Bloodrager") || !isPrimalist(activity)) {
            stackingClass.getListClassSpecials(locationDetails.getLocationAP()).add(specialName);
        }
        // Draconic Resistance also brings its armor items, each mapped on its own.
        if (specialName.equals("Draconic Resistance")) {
            addDraconicResistance(activity, true);
        }

    }

    /**
     * Natural armor of 1, 1 and 2 at table positions 3, 7 and 15, each mapped through
     * getClassAndLocation separately, so the three items can land on different classes. The keys
     * are fixed, so this overwrites the items the plain draconic callback writes, and undo removes
     * them whichever method wrote them.
     */
    private void addDraconicResistance(MainActivity activity, boolean boolApply) {
        if (boolApply) {
            StackingSpecialLocation ras = getClassAndLocation(activity, 3);
            ArmorIncreaseItem a = new ArmorIncreaseItem(ras.getClassName(), ras.getLocationAP(), Constants.NATURAL, 1, Constants.UNTYPED, "Draconic Resistance applied");
            activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Draconic Resistance 1", a);
            ras = getClassAndLocation(activity, 7);
            a = new ArmorIncreaseItem(ras.getClassName(), ras.getLocationAP(), Constants.NATURAL, 1, Constants.UNTYPED, "Draconic Resistance applied");
            activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Draconic Resistance 2", a);
            ras = getClassAndLocation(activity, 15);
            a = new ArmorIncreaseItem(ras.getClassName(), ras.getLocationAP(), Constants.NATURAL, 2, Constants.UNTYPED, "Draconic Resistance applied");
            activity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Draconic Resistance 3", a);
        } else {
            activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Draconic Resistance 1");
            activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Draconic Resistance 2");
            activity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Draconic Resistance 3");
        }
        activity.guiUpdater.setEquipmentTextViews(0);
    }

    /**
     * Removes the power from the class and position recorded for it. A power with no record stays
     * in place, and a recorded class that no longer exists is skipped. Draconic Resistance's armor
     * items are removed in every case.
     */
    private void removeSpecial(MainActivity activity, int intAP, String specialName) {
        if (hashMapSpecialLocations.containsKey(specialName)) {
            StackingSpecialLocation locationDetails = hashMapSpecialLocations.get(specialName);
            ClassOutline stackingClass = activity.getDataControl().tempData.getHashMapClasses().get(locationDetails.getClassName());
            if (stackingClass != null) {
                stackingClass.getListClassSpecials(locationDetails.getLocationAP()).remove(specialName);
            }
        }
        if (specialName.equals("Draconic Resistance")) {
            addDraconicResistance(activity, false);
        }

    }

    /**
     * True only when Bloodrager has chosen archetypes and they include Primalist.
     */
    private boolean isPrimalist(MainActivity activity) {
        return activity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Bloodrager") && activity.getCharacterManager().getHashMapChosenArchetypes().get("Bloodrager").contains("Primalist");
    }

    /*Maps a bloodline power level onto the stacked Bloodrager and Dragon Disciple levels*/
    private StackingSpecialLocation getClassAndLocation(MainActivity activity, int intAP) {
        // Lists, in character level order over 20 positions, each level taken in Dragon Disciple
        // or Bloodrager and skips other classes, while offset counts the Dragon Disciple levels.
        List<String> classListProgressing = new ArrayList<>();
        int offset = 0;
        for (int i = 0; i < 20; i++) {
            String searchClass = activity.getCharacterManager().getClassNameAtLevel(i);
            if (searchClass.equals("Dragon Disciple")) {
                offset++;
                classListProgressing.add(searchClass);
            } else if (searchClass.equals("Bloodrager")) {
                classListProgressing.add(searchClass);
            }
        }
        // Within the list, the entry at index intAP decides the class. The position within that
        // class is intAP minus the entries of the other class at or before that index. Example:
        // with levels Bloodrager, Bloodrager, Dragon Disciple, Dragon Disciple, Bloodrager, intAP
        // 3 lands on Dragon Disciple position 1 and intAP 4 on Bloodrager position 2.
        if (intAP < classListProgressing.size()) {
            String stackingClass = classListProgressing.get(intAP);
            int locationLevelAP = intAP;
            for (int i = 0; i <= intAP; i++) {
                if (!classListProgressing.get(i).equals(stackingClass)) {
                    locationLevelAP--;
                }
            }
            return new StackingSpecialLocation(locationLevelAP, stackingClass);
        }
        // Past the end of the list, the power goes to Bloodrager with every Dragon Disciple level
        // subtracted; in the same example, intAP 7 gives Bloodrager position 5.
        return new StackingSpecialLocation(intAP - offset, "Bloodrager");
    }

    /**
     * Handles the Select Bloodline Power option of one primal choice. With Dragon Disciple
     * progressing from Bloodrager, recorded powers sitting on Bloodrager at intAP are toggled
     * directly; otherwise the bloodline's own method is re-run for this one position. Without a
     * main bloodline pick, only an undo during loading does anything.
     */
    public void primalistBloodlinePower(String choiceKey, MainActivity activity, int intAP, boolean boolApply, int charPos, boolean boolLoading) {
        String effectMethod = activity.getCharacterManager().getHashMapSpecialChoices().get("Bloodline Bloodrager");
        if (effectMethod != null) {
            int[] intAPs = new int[6];
            int[] intTable = new int[]{0, 3, 7, 11, 15, 19};
            if (hasDragonDisciple(activity)) {
                // Any recorded power whose record puts it on Bloodrager at intAP is added or
                // removed here, and specials refresh each time. On undo, Draconic Resistance's
                // armor items are also removed if it has a record, wherever it sits.
                for (String key : hashMapSpecialLocations.keySet()) {
                    if (!boolApply && key.equals("Draconic Resistance")) {
                        addDraconicResistance(activity, boolApply);
                    }
                    StackingSpecialLocation location = hashMapSpecialLocations.get(key);
                    if (location.getClassName().equals("Bloodrager") && location.getLocationAP() == intAP) {
                        ClassOutline bloodrager = activity.getDataControl().tempData.getHashMapClasses().get("Bloodrager");
                        if (boolApply) {
                            bloodrager.getListClassSpecials(intAP).add(key);
                        } else {
                            bloodrager.getListClassSpecials(intAP).remove(key);
                        }
                        activity.getSpecialManager().setSpecials();
                    }
                }
            } else {
                // Builds an array that holds intAP only in the slot whose table value equals it;
                // intAP 11 gives {-1, -1, -1, 11, -1, -1}. A position not in the table leaves
                // every slot at -1, so nothing is placed.
                for (int i = 0; i < 6; i++) {
                    if (intAP == intTable[i]) {
                        intAPs[i] = intAP;
                    } else {
                        intAPs[i] = -1;
                    }
                }
                // A per-position key, so primal choices at different positions register
                // separately.
                String method = "Primalist Bloodline Power " + intAP;
                if (boolApply) {
                    // Registered before the call so addBloodlinePowers finds the gate and the
                    // array, and removed only after the undo call has used them.
                    listApplySpecials.add(method);
                    hashMapSpecialAPS.put(method, intAPs);
                }
                // The main bloodline pick must be a key of the group. Its effect method is called
                // with the per-position key as the choice key.
                String methodName = activity.getSpecialManager().getClassSpecials("Bloodrager Bloodlines").get(effectMethod).getEffectMethod();
                activity.getSpecialManager().interfaceClassSpecialsMethodCall(className, method, methodName, intAP, boolApply, "Bloodrager Bloodlines", charPos, boolLoading);
                if (!boolApply) {
                    listApplySpecials.remove(method);
                    hashMapSpecialAPS.remove(method);
                }
            }
        } else if (!boolApply) {
            // With no main bloodline pick, an undo clears all primal choices, but only while
            // loading.
            if (boolLoading) {
                String choice = "Primalist Bloodline Power " + intAP;
                clearPrimalistChoices(activity, charPos, choice);
            }
        }
    }

    /**
     * True when Dragon Disciple is among the classes and progresses from Bloodrager; having Dragon
     * Disciple levels alone is not enough.
     */
    private boolean hasDragonDisciple(MainActivity activity) {
        return activity.getDataControl().tempData.getHashMapClasses().containsKey("Dragon Disciple")
                && activity.getCharacterManager().getHashMapProgressingClasses().containsKey("Dragon Disciple")
                && activity.getCharacterManager().getHashMapProgressingClasses().get("Dragon Disciple").contains("Bloodrager");
    }

    /**
     * Deactivates Primal Choices 1 to 5 through the special manager and forgets every recorded
     * primalist power.
     */
    private void clearPrimalistChoices(MainActivity activity, int charPos, String choiceKey) {
        for (int i = 1; i < 6; i++) {
            String replaceBloodlineChoice = "Primal Choices " + Integer.toString(i);
            activity.getSpecialManager().deactivateSpecialChoiceWithLittleInfo(replaceBloodlineChoice, true);
        }
        hashMapPrimalistAppliedSpecials = new HashMap<>();
    }

    /**
     * Handles the Select Rage Powers option. Two rage power choices, (a) and (b), hang under
     * choiceKey at intAP, and the bloodline power slot they stand in for is marked replaced so
     * addBloodlinePowers skips it. When Dragon Disciple does not progress from Bloodrager, the
     * main bloodline is then undone and re-applied so the replaced flag takes effect.
     */
    public void primalistRagePower(String choiceKey, MainActivity activity, int intAP, boolean boolApply, int charPos, boolean boolLoading) {
        String name = "Primalist Rage Power " + choiceKey;
        // Maps a table position to the slot it replaces: intAP 3 gives 0 and slot 2, intAP 7 gives
        // 1 and slot 3, and intAP 19 gives 4 and slot 6.
        int intChoicePos = (intAP - 3) / 4;
        ClassOutline currentClass = activity.getDataControl().tempData.getHashMapClasses().get(className);
        if (boolApply) {
            String method = name + "(a)";
            activity.getSpecialManager().getHashMapOverrideButtonNames().put(method, "Choose Rage Power");
            currentClass.getDefaultClassSpecialSet().get("Bloodrager Bloodline Power " + Integer.toString(intChoicePos + 2)).setSpecialReplaced(true);
            // The child is added only if choiceKey is already a choice at intAP.
            addChildSpecialChoice(currentClass, intAP, choiceKey, method);
            currentClass.gethashMapHashMapSpecialChoiceItems().put(method, activity.getSpecialManager().getClassSpecials("Barbarian Rage Powers"));
            // A pick stored earlier is re-activated once the engine is running.
            if (activity.getCharacterManager().getHashMapSpecialChoices().containsKey(method) && activity.isEngineStarted()) {
                activity.getSpecialManager().activateSingleSpecialItem(className, method, charPos, boolLoading);
            }
            method = name + "(b)";
            activity.getSpecialManager().getHashMapOverrideButtonNames().put(method, "Choose Rage Power");
            currentClass.getDefaultClassSpecialSet().get("Bloodrager Bloodline Power " + Integer.toString(intChoicePos + 2)).setSpecialReplaced(true);
            addChildSpecialChoice(currentClass, intAP, choiceKey, method);
            currentClass.gethashMapHashMapSpecialChoiceItems().put(method, activity.getSpecialManager().getClassSpecials("Barbarian Rage Powers"));
            if (activity.getCharacterManager().getHashMapSpecialChoices().containsKey(method) && activity.isEngineStarted()) {
                activity.getSpecialManager().activateSingleSpecialItem(className, method, charPos, boolLoading);
            }
        } else {
            String method = name + "(a)";
            activity.getSpecialManager().getHashMapOverrideButtonNames().remove(method);
            currentClass.getDefaultClassSpecialSet().get("Bloodrager Bloodline Power " + Integer.toString(intChoicePos + 2)).setSpecialReplaced(false);
            removeChildSpecialChoice(currentClass, intAP, choiceKey, method);
            currentClass.gethashMapHashMapSpecialChoiceItems().remove(method);
            // On undo, stored picks are deactivated whether or not the engine has started.
            if (activity.getCharacterManager().getHashMapSpecialChoices().containsKey(method)) {
                activity.getSpecialManager().deactivateSpecialChoice(method, className, charPos, boolLoading);
            }
            method = name + "(b)";
            activity.getSpecialManager().getHashMapOverrideButtonNames().remove(method);
            currentClass.getDefaultClassSpecialSet().get("Bloodrager Bloodline Power " + Integer.toString(intChoicePos + 2)).setSpecialReplaced(false);
            removeChildSpecialChoice(currentClass, intAP, choiceKey, method);
            currentClass.gethashMapHashMapSpecialChoiceItems().remove(method);
            if (activity.getCharacterManager().getHashMapSpecialChoices().containsKey(method)) {
                activity.getSpecialManager().deactivateSpecialChoice(method, className, charPos, boolLoading);
            }
        }
        // Undo runs before apply, so the old placement is cleared and then placed again under the
        // current replaced flags; both calls use class position 0 and a loading value of false.
        if (!hasDragonDisciple(activity)) {
            choiceKey = activity.getCharacterManager().getHashMapSpecialChoices().get("Bloodline Bloodrager");
            if (choiceKey != null) {
                ClassSpecialChoiceInformation information = activity.getSpecialManager().getClassSpecials("Bloodrager Bloodlines").get(choiceKey);
                // From here on, charPos refers to the character level that holds Bloodrager
                // position 0, not the caller's value.
                charPos = activity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(0, className);
                activity.getSpecialManager().interfaceClassSpecialsMethodCall(className, choiceKey, information.getEffectMethod(), 0, false, "Bloodrager Bloodlines", charPos, false);
                activity.getSpecialManager().interfaceClassSpecialsMethodCall(className, choiceKey, information.getEffectMethod(), 0, true, "Bloodrager Bloodlines", charPos, false);
            }
        }
        activity.getSpecialManager().setSpecials();
    }

    /**
     * Children attach only under a choice already present at intAP, and a null child list is
     * replaced with a new list first. Adding the same method twice stores it twice.
     */
    private void addChildSpecialChoice(ClassOutline currentClass, int intAP, String choiceKey, String method) {
        if (currentClass.getListClassSpecialChoices(intAP).containsKey(choiceKey)) {
            if (currentClass.getListClassSpecialChoices(intAP).get(choiceKey) == null) {
                currentClass.getListClassSpecialChoices(intAP).put(choiceKey, new ArrayList<String>());
            }
            currentClass.getListClassSpecialChoices(intAP).get(choiceKey).add(method);
        }
    }

    /**
     * Removes one occurrence. A missing parent or a null child list leaves everything as it is.
     */
    private void removeChildSpecialChoice(ClassOutline currentClass, int intAP, String choiceKey, String method) {
        if (currentClass.getListClassSpecialChoices(intAP).containsKey(choiceKey)) {
            if (currentClass.getListClassSpecialChoices(intAP).get(choiceKey) != null) {
                currentClass.getListClassSpecialChoices(intAP).get(choiceKey).remove(method);
            }
        }

    }

    /**
     * Each apply appends every name and each undo removes one occurrence, so a duplicate survives
     * a single undo. The list is read only when addBloodlinePowers builds its feat list, so
     * changes show on the next apply.
     */
    public void setExtraBonusFeats(boolean boolApply, String[] arrayFeats) {
        for (String s : arrayFeats) {
            if (boolApply) {
                listExtraBonusFeats.add(s);
            } else {
                listExtraBonusFeats.remove(s);
            }
        }
    }

    /**
     * Handles one crossblooded pick. thisBloodline, the value stored under choiceKey, selects the
     * linked bloodline (number 2 when it contains Bloodline 2) and, through its level label, the
     * one power level. That value then becomes the choice key for the linked bloodline's method,
     * so addBloodlinePowers finds the gate and level array registered here.
     */
    public void crossblooded(String choiceKey, MainActivity activity, int choicePosition, boolean boolApply, int classLevel, boolean boolLoading) {
        // Must be non-null, since contains is called on it.
        String thisBloodline = activity.getCharacterManager().getHashMapSpecialChoices().get(choiceKey);
        String linkToBloodline = activity.getCharacterManager().getHashMapSpecialChoices().get("Crossblooded Rager Bloodline 1");
        if (thisBloodline.contains("Bloodline 2")) {
            linkToBloodline = activity.getCharacterManager().getHashMapSpecialChoices().get("Crossblooded Rager Bloodline 2");
        }
        // With no bloodline chosen under the linked name, returns without changing anything or
        // refreshing.
        if (linkToBloodline != null) {
            String[] arrayLevels = new String[]{"1st", "4th", "8th", "12th", "16th", "20th"};
            int[] intAPs = new int[]{0, 3, 7, 11, 16, 19};
            int[] intMethodAPs = new int[6];
            intMethodAPs[0] = -1;
            intMethodAPs[1] = -1;
            intMethodAPs[2] = -1;
            intMethodAPs[3] = -1;
            intMethodAPs[4] = -1;
            intMethodAPs[5] = -1;
            // Only the first matching label is used, and each label pairs with the position at the
            // same index. A value containing 1st gives {0, -1, -1, -1, -1, -1}, and one containing
            // 4th gives {-1, 3, -1, -1, -1, -1}.
            for (int i = 0; i < 6; i++) {
                if (thisBloodline.contains(arrayLevels[i])) {
                    intMethodAPs[i] = intAPs[i];
                    break;
                }
            }
            // Registered before the linked call and removed after it, in the same order as the
            // primalist path.
            if (boolApply) {
                hashMapSpecialAPS.put(thisBloodline, intMethodAPs);
                listApplySpecials.add(thisBloodline);
            }
            // The linked bloodline must be a key of the Bloodrager Bloodlines group, or get
            // returns null and the call throws.
            String effectMethod = activity.getSpecialManager().getClassSpecials("Bloodrager Bloodlines").get(linkToBloodline).getEffectMethod();
            // classLevel is passed in the character position argument, and loading is passed as
            // false.
            activity.getSpecialManager().interfaceClassSpecialsMethodCall(className, thisBloodline, effectMethod, choicePosition, boolApply, "Bloodrager Bloodlines", classLevel, false);
            if (!boolApply) {
                hashMapSpecialAPS.remove(thisBloodline);
                listApplySpecials.remove(thisBloodline);
            }

        } else {
            return;
        }

        activity.getSpecialManager().setSpecials();
    }

    /**
     * Returns the live list, so a key a caller adds opens the power gate in addBloodlinePowers.
     */
    public List<String> getListApplySpecials() {
        return listApplySpecials;
    }

    /**
     * Nothing in this class adds to listApplyFeats, so bonus feats are applied only for keys that
     * callers add through this live list.
     */
    public List<String> getListApplyFeats() {
        return listApplyFeats;
    }

    /**
     * Live map; an array stored here for a key overrides the default positions in
     * addBloodlinePowers, with -1 skipping a slot.
     */
    public HashMap<String, int[]> getHashMapSpecialAPS() {
        return hashMapSpecialAPS;
    }

    /**
     * Live map of Dragon Disciple placements. draconicWithDragonDisciple replaces it rather than
     * clearing it, so a reference taken earlier stops seeing updates.
     */
    public HashMap<String, StackingSpecialLocation> getHashMapSpecialLocations() {
        return hashMapSpecialLocations;
    }

    /**
     * Every other method reads className, so this must be called for the class being processed
     * before them. The value stays until the next call.
     */
    @Override
    public void setClassName(String className) {
        this.className = className;
    }
}
