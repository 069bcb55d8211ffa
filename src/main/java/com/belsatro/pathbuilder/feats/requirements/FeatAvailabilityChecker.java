package com.belsatro.pathbuilder.feats.requirements;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.characterReports.snapshot.CharacterSnapshot;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * This is the main body of code that checks eligibility for feat requirements.
 * Warpriest and Bloodrager bonus feats that require Fighter levels are handled
 * by adding that class level to the normal fighter level.
 */
public class FeatAvailabilityChecker {

    private CharacterSnapshot characterSnapshot;
    private DataControl dataControl;
    private FeatRequirementMethodsGeneric featRequirementMethodsGeneric;
    private Activity activity;
    private String specialName;
    private String singleRulebook;

    /**
     * Each checker is bound to one snapshot and one specialName. specialName is passed unchanged
     * to the BAB, class-level and requirement-method checks.
     */
    public FeatAvailabilityChecker(Activity thisActivity, DataControl dataControlIn,
                                   CharacterSnapshot characterSnapshotIn, String specialNameIn,
                                   String singleRulebookIn) {
        activity = thisActivity;
        dataControl = dataControlIn;
        characterSnapshot = characterSnapshotIn;
        specialName = specialNameIn;
        singleRulebook = singleRulebookIn;
        featRequirementMethodsGeneric = new FeatRequirementMethodsGeneric(dataControl, characterSnapshot);
    }

    /**
     * The interface method for checking for an individual feats availability.
     * Optionally checks the max takable limit, then runs the general checks,
     * including any hard coded requirement method. The result is also stored
     * as the feat's temporary availability.
     *
     * @param featName          feat name to be checked
     * @param run               test if max taken is hit for the levelArrayPos
     * @param getRequirementMet true to check the companion's times taken instead of the character's
     * @return true if feat is found to be available
     */
    public boolean isFeatAvailable(String featName, boolean run,
                                   boolean getRequirementMet) {
        // Check if feat is present in data control
        FeatInformation requirementMethodFeat;
        // An unknown feat name returns false without writing any temp availability flag.
        requirementMethodFeat = dataControl.getFeatLoader().getHashMapFeats()
                .get(featName);
        if (requirementMethodFeat != null) {
            // Check enabled first
            boolean enabled = rulebookEnabled(requirementMethodFeat, featName);
            if (enabled) {
                // Check max taken
                if (run) {
                    // For the companion, only the count is compared. For the character, the limit
                    // also needs the current position to be at or after the lowest level the feat
                    // was taken. Example: max 1, taken once at position 5. A check at position 3
                    // still passes, but a check at position 5 or later is denied.
                    if (getRequirementMet) {
                        // Check against the times taken by the companion
                        if (requirementMethodFeat.getTimesTakenCompanion() >= requirementMethodFeat.getMaxTakable()) {
                            // Every exit after the lookup writes tempAvailableCheck, so the flag
                            // always matches the last result for this feat.
                            requirementMethodFeat.setTempAvailableCheck(false);
                            return false;
                        }
                    } else {
                        // Check against the lowest level the feat was taken
                        if (requirementMethodFeat.getTimesTaken() >= requirementMethodFeat.getMaxTakable()) {
                            // If current level is greater or equal, then deny it
                            if (characterSnapshot.getLevelArrayPos() >= requirementMethodFeat.getLowestLevelTaken()) {
                                requirementMethodFeat.setTempAvailableCheck(false);
                                return false;
                            }
                        }
                    }
                }
                // Then run the broad checks
                boolean abstractCheck = abstractFeatAvailabilityCheck(requirementMethodFeat, featName, specialName);
                if (abstractCheck) {
                    requirementMethodFeat.setTempAvailableCheck(true);
                    return true;
                } else {
                    requirementMethodFeat.setTempAvailableCheck(false);
                    return false;
                }
            } else {
                requirementMethodFeat.setTempAvailableCheck(false);
                return false;
            }
        }
        return false;
    }

    /**
     * See if feat is enabled or not
     *
     * @param feat feat to be checked
     * @return true if the feat's rule book is enabled
     */
    private boolean rulebookEnabled(FeatInformation feat, String featName) {
        return checkRulebook(feat.getSource(), featName);
    }

    /**
     * Check rule book against lookup table. A rule book missing from the
     * table counts as disabled.
     *
     * @param rulebook rule book to check against table
     * @return true if the rule book is present and enabled
     */
    private boolean checkRulebook(String rulebook, String featName) {
        // containsKey comes first so a missing rulebook is logged and counts as disabled, instead
        // of unboxing a null from get.
        if (dataControl.getHashMapRulebooks().containsKey(rulebook)) {
            return dataControl.getHashMapRulebooks().get(rulebook);
        } else {
            Log.w("PATHBUILDER", "rule book not found for "
                    + rulebook + " for feat " + featName);
        }
        return false;
    }

    /**
     * This is the overall feat check. If passed, then the specific feat check
     * is called to see if it passes those checks. If that passes, then it's
     * returned.
     *
     * @param featInfo    feat to be checked
     * @param featName    feat name to be checked
     * @param specialName special provided from eligibility checker special
     *                    string
     * @return true if feat is available
     */
    private boolean abstractFeatAvailabilityCheck(FeatInformation featInfo,
                                                  String featName, String specialName) {
        boolean requirementsMet = true; // Check cascade

        // Check character level requirement
        // levelArrayPos + 1 because character can only take feats if next level can be taken
        if (featInfo.getRequiredCharLevel() > characterSnapshot.getLevelArrayPos() + 1) {
            requirementsMet = false;
            return requirementsMet;
        }

        // Check BAB
        requirementsMet = checkBAB(featInfo, specialName);
        if (!requirementsMet) {
            return requirementsMet;
        }

        // Check specific class level
        requirementsMet = checkSpecificClassLevel(featName, featInfo,
                specialName);
        if (!requirementsMet) {
            return requirementsMet;
        }

        // Check stat requirements
        requirementsMet = checkStatRequirements(featName, featInfo);
        if (!requirementsMet) {
            return requirementsMet;
        }

        // Check race requirements
        requirementsMet = checkRace(featInfo);
        if (!requirementsMet) {
            return requirementsMet;
        }

        // Check feat requirements
        requirementsMet = checkFeats(featInfo);
        if (!requirementsMet) {
            return requirementsMet;
        }

        // Check special requirements
        requirementsMet = checkSpecials(featInfo);
        if (!requirementsMet) {
            return requirementsMet;
        }

        // Check magic tradition required
        requirementsMet = checkMagicRef(featInfo);
        if (!requirementsMet) {
            return requirementsMet;
        }

        // Check caster level requirement
        requirementsMet = checkCasterLevel(featInfo);
        if (!requirementsMet) {
            return requirementsMet;
        }

        // Check specific method (if present)
        requirementsMet = checkRequirementMethod(featInfo, featName, specialName);
        if (!requirementsMet) {
            return requirementsMet;
        }

        return requirementsMet;
    }

    /**
     * Checks to see if you have enough BAB, either from BAB alone or if you
     * have a class special that grants additional BAB if it's present.
     *
     * @param thisFeat requested feat
     * @return true if requirement met
     */
    private boolean checkBAB(FeatInformation thisFeat, String specialName) {
        // A requirement of zero skips the snapshot call.
        if (thisFeat.getRequiredBAB() == 0) {
            return true;
        } else {
            return characterSnapshot.checkBAB(thisFeat.getRequiredBAB(), specialName);
        }
    }

    /**
     * Run through a loop checking each class requirement to see if they have
     * the minimum level.
     *
     * @param thisFeat    feat to be examined
     * @param featName    feat name to be examined
     * @param specialName string substring containing any items you might have
     *                    access to, such as warpriest bonus feats
     * @return true if one of the class levels meets what's required
     */
    private boolean checkSpecificClassLevel(String featName,
                                            FeatInformation thisFeat, String specialName) {
        // Class requirements are alternatives: meeting any one of them passes.
        if (thisFeat.getHashMapClassRequirements().isEmpty()) {
            return true;
        } else {
            // Loop through each class requirement present
            for (String className : thisFeat.getHashMapClassRequirements().keySet()) {
                int requiredClassLevel = thisFeat.getHashMapClassRequirements()
                        .get(className);
                int classLevel = characterSnapshot.getEffectiveClassLevel(className);
                if (classLevel >= requiredClassLevel) {
                    return true;
                } else if (className.equals("Fighter")) {
                    classLevel = characterSnapshot.getEffectiveClassLevel(className);
                    // This is a substring match. If specialName holds both markers, only the
                    // Warpriest branch applies.
                    if (specialName.contains("Warpriest Bonus")) {
                        // If warpriest and character has bonus warpriest feats present
                        classLevel += characterSnapshot.getEffectiveClassLevel("Warpriest");
                    } else if (specialName.contains("Bloodrager Bloodline Bonus Feat")) {
                        // Bloodline Bloodragers with an arcane special count Bloodrager levels for these feats
                        if ((featName.equals("Disruptive") || featName.equals("Spellbreaker")) &&
                                (characterSnapshot.hasSpecial("Bloodline Bloodrager") && characterSnapshot.hasSpecial("Arcane"))) {
                            classLevel += characterSnapshot.getEffectiveClassLevel("Bloodrager");
                        }
                    }
                    if (classLevel >= requiredClassLevel) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Checks against stat requirements stored in the hash map, where the int
     * value represents the characterSnapshot.getAbilityScore() values of those
     * traits.
     * <p>
     * There are also some special features that let other scores or bonuses
     * meet a requirement.
     *
     * @param featName feat name to be examined
     * @param thisFeat feat to be examined
     * @return true if every stat requirement is met
     */
    private boolean checkStatRequirements(String featName,
                                          FeatInformation thisFeat) {
        if (thisFeat.getHashMapStatRequirements().isEmpty()) {
            return true;
        } else {

            int size = thisFeat.getHashMapStatRequirements().size();
            // The array has one slot per stat requirement. count walks the keys in the same order
            // as the array index, and every slot must end true.
            boolean[] fullArray = new boolean[size];
            int count = 0;

            for (int thisStatLabel : thisFeat.getHashMapStatRequirements().keySet()) {
                int thisStatLabelValue = thisFeat.getHashMapStatRequirements()
                        .get(thisStatLabel).intValue();

                // First check against requirement itself
                if (characterSnapshot.getAbilityScore(thisStatLabel) >= thisStatLabelValue) {
                    fullArray[count] = true;
                } else if (thisStatLabel == 1) {
                    // For DEX, check any alternate dexterity qualification
                    if (characterSnapshot.checkDex(thisStatLabelValue)) {
                        fullArray[count] = true;
                    }
                }
                // The label 3 alternatives apply only to feats in category list 0.
                if (thisStatLabel == 3) {
                    // Only for feats in the first category list
                    if (dataControl.getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT)
                            .contains(featName)) {
                        // ---- INTELLIGENCE ----//
                        // Brawler's Cunning, Consumate Liar and Honored Warrior meet the requirement outright
                        if (characterSnapshot.hasSpecial("Brawler's Cunning")
                                || characterSnapshot.hasSpecial("Consumate Liar")
                                || characterSnapshot.hasSpecial("Honored Warrior")) {
                            fullArray[count] = true;
                            // Swashbuckler, Bravo, Okayo, Slashing Fury and Champion's Finesse use CHA instead
                        } else if (characterSnapshot.hasSpecial("Swashbuckler Finesse")
                                || characterSnapshot.hasSpecial("Bravo's Finesse")
                                || characterSnapshot.hasSpecial("Okayo Finesse")
                                || characterSnapshot.hasSpecial("Slashing Fury")
                                || characterSnapshot.hasSpecial("Champion's Finesse")) {
                            if (characterSnapshot.getAbilityScore(5) >= thisStatLabelValue) {
                                fullArray[count] = true;
                            }
                            // Kinetic Warrior uses CON instead
                        } else if (characterSnapshot.hasSpecial("Kinetic Warrior")) {
                            if (characterSnapshot.getAbilityScore(2) >= thisStatLabelValue) {
                                fullArray[count] = true;
                            }
                            // Trickster's Ego meets the requirement only if it's 13 or less
                        } else if (characterSnapshot.hasSpecial("Trickster's Ego")) {
                            // This passes any requirement of 13 or lower, whatever the score.
                            if (thisStatLabelValue <= 13) {
                                fullArray[count] = true;
                            }
                        }
                    }
                }
                if (thisStatLabel == 4) {
                    // Only for feats in the first category list
                    if (dataControl.getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT)
                            .contains(featName)) {
                        // ---- WISDOM ---///
                        // Okayo Finesse uses CHA instead
                        if (characterSnapshot.hasSpecial("Okayo Finesse")) {
                            if (characterSnapshot.getAbilityScore(5) >= thisStatLabelValue) {
                                fullArray[count] = true;
                            }
                        }
                    }
                }
                // Powerful Presence adds +2 to CHA for the check
                if (thisStatLabel == 5) {
                    if (characterSnapshot.hasSpecial("Powerful Presence")) {
                        // Example: a score of 11 with Powerful Presence meets a requirement of 13.
                        if (characterSnapshot.getAbilityScore(5) + 2 >= thisStatLabelValue) {
                            fullArray[count] = true;
                        }
                    }
                }
                // Dual Expertise passes the DEX requirement of feats that require Two-Weapon Fighting
                if (thisStatLabel == 1) {
                    if (characterSnapshot.hasSpecial("Dual Expertise")) {
                        List<String> reqs = thisFeat.getListRequiredFeats();
                        // Dual Expertise passes the label 1 requirement only when the feat lists
                        // Two-Weapon Fighting among its required feats.
                        if (reqs.contains("Two-Weapon Fighting")) {
                            fullArray[count] = true;
                        }
                    }
                }
                count++;
            }
            // Now assign the boolean value
            for (int i = 0; i < size; i++) {
                // A single unmet stat fails the whole check.
                if (fullArray[i] == false) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks race requirements by checking the effective race contained in the
     * characterSnapshot.
     *
     * @param thisFeat feat to be examined
     * @return true if requirement is met
     */
    private boolean checkRace(FeatInformation thisFeat) {
        if (thisFeat.getListRequiredRaces().isEmpty()) {
            return true;
        } else {
            List<String> requiredRace = thisFeat.getListRequiredRaces();
            // Races are alternatives: any one effective race passes.
            for (String thisRace : requiredRace) {
                if (characterSnapshot.hasEffectiveRace(thisRace)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks required feats listed in feat object against the characterSnapshot
     * that exists. Calls the characterSnapshot hasFeat method.
     *
     * @param thisFeat feat to be examined
     * @return true if requirement met
     */
    private boolean checkFeats(FeatInformation thisFeat) {
        if (thisFeat.getListRequiredFeats().isEmpty()) {
            return true;
        } else {
            List<String> requiredFeats = thisFeat.getListRequiredFeats();
            // Every listed feat must be held.
            for (String thisFeatName : requiredFeats) {
                if (!characterSnapshot.hasFeat(thisFeatName)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Run through feat object special list and check to see if character has
     * special present. If not all are present, return false
     *
     * @param thisFeat feat to run through
     * @return true if all requirements met
     */
    private boolean checkSpecials(FeatInformation thisFeat) {
        if (thisFeat.getListRequiredClassFeatures().isEmpty()) {
            return true;
        } else {
            List<String> specialList = thisFeat.getListRequiredClassFeatures();
            // Every listed class feature must be present.
            for (String thisSpecial : specialList) {
                if (!characterSnapshot.hasSpecial(thisSpecial)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks casting against tradition requirements
     *
     * @param thisFeat feat to be checked
     * @return true if requirement met
     */
    private boolean checkMagicRef(FeatInformation thisFeat) {
        // A value of -1 means no tradition is required. Any value other than 0, 1 or 2 fails.
        if (thisFeat.getRequiredMagicRef() == -1) {
            return true;
        } else {
            int reference = thisFeat.getRequiredMagicRef();
            if (reference == 0) {  //Arcane
                if (characterSnapshot.isArcane()) {
                    return true;
                }
            } else if (reference == 1) { //divine
                if (characterSnapshot.isDivine()) {
                    return true;
                }
            } else if (reference == 2) { // extract
                if (characterSnapshot.isExtract()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks to see if a character has the minimum casting level to qualify for
     * a feat that has a minimum.
     *
     * @param thisFeat feat object to be checked
     * @return true if highest casting level meets or exceeds minimum
     */
    private boolean checkCasterLevel(FeatInformation thisFeat) {
        // A value of -1 means no caster level is required.
        if (thisFeat.getRequiredCasterLevel() == -1) {
            return true;
        } else {
            int required = thisFeat.getRequiredCasterLevel();
            // Get highest possible caster level
            int highestCasterLevel = characterSnapshot.getHighestCasterLevel();
            if (characterSnapshot.getListBackgroundTraits().contains("Magical Knack")) {
                // Example: caster level 3 with the Magical Knack trait meets a requirement of 5.
                highestCasterLevel += 2;
            }
            if (highestCasterLevel >= required) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks for hard-coded feat requirements if they're present and not null.
     *
     * @param featInfo    feat info object
     * @param featName    feat name
     * @param specialName special name
     * @return true if requirement is met
     */
    private boolean checkRequirementMethod(FeatInformation featInfo,
                                           String featName, String specialName) {

        // No method name means there is no hard-coded requirement, so the feat passes.
        if (featInfo.getRequirementMethod() == null) {
            return true;
        }

        boolean hasFeat = false;

        String methodName = null;
        methodName = dataControl.getFeatLoader().getHashMapFeats().get(featName).getRequirementMethod();

        try {
            // getMethod finds only public methods. The named method must take a single String and
            // return a non-null Boolean for the cast to unbox. specialName is its argument.
            hasFeat = (Boolean) FeatRequirementMethodsGeneric.class.getMethod(
                    methodName, String.class).invoke(
                    featRequirementMethodsGeneric, specialName);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            Toast.makeText(activity, "No requirement method found for " + featName, Toast.LENGTH_LONG)
                    .show();
        } catch (InvocationTargetException e) {
            Toast.makeText(activity, "Invocation exception", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Toast.makeText(activity, "Illegal access", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

        return hasFeat;

    }

}
