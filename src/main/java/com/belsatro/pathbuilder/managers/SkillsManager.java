/*
 * Works out the skill numbers for a character at a given character level array position: armor
 * check penalties per skill, bonuses where same-type bonuses don't stack, class-skill status, and
 * the skill point budget for each level. State lives in the DataControl's tempData (class skills
 * map, skill increase items, bonus points, remaining points array) and is read or written here
 * through the MainActivity, with character and class details coming from its character and class
 * managers. updateClassSkills rebuilds the map that isClassSkillRegardlessOfRanks reads, so it has
 * to run after class changes. Skill point totals use one formula in two places:
 * getTotalSkillPointsAtLevel returns the total, and setSkillPoints subtracts allocated ranks and
 * stores the remainder.
 */
package com.belsatro.pathbuilder.managers;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.characterReports.armor.calculations.ArmorCheckPenalty;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;
import com.belsatro.pathbuilder.data.dataItems.BackgroundTraitInformation;
import com.belsatro.pathbuilder.data.dataItems.SkillInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.BackgroundTraitSelection;
import com.belsatro.pathbuilder.data.dataholders.LevelDependentClassSkill;
import com.belsatro.pathbuilder.data.dataholders.SkillWrapper;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SkillsManager {

    /**
     * Every lookup goes through this activity, so the manager can't be used before the activity's
     * DataControl and managers exist.
     */
    private MainActivity mainActivity;

    public SkillsManager(MainActivity mainActivity) {

        this.mainActivity = mainActivity;

    }

    /**
     * Returns the sum of positive penalties from worn armor for this skill. The three multipliers
     * act only as flags: 0 means that armor category (0 light, 1 medium, 2 heavy) is exempt. They
     * are never multiplied into a penalty, and once cleared they are never set back to 1.
     */
    public int getArmorCheckPenaltyForSkill(String name, int charLevelAP) {

        int lightArmorMultiplier = 1;
        int mediumArmorMultiplier = 1;
        int heavyArmorMultiplier = 1;

        if (name.equals(Skills.STEALTH) || name.equals(Skills.ESCAPE_ARTIST) || name.equals(Skills.ACROBATICS)) {

            // Armor Skin exempts light and medium armor for Stealth, Escape Artist and Acrobatics;
            // Heavy Training is only checked inside it, so it exempts heavy armor only together
            // with Armor Skin.
            if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Armor Skin", charLevelAP)) {

                lightArmorMultiplier = 0;
                mediumArmorMultiplier = 0;

                if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Heavy Training", charLevelAP)) {

                    heavyArmorMultiplier = 0;

                }

            }

            // The containsKey check keeps get from returning null. Armored Juggernaut only counts
            // once the Vigilante class level at this character level is 6 or more, and then all
            // three categories are exempt.
            if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Armored Juggernaut", charLevelAP) && mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Vigilante")) {

                ClassOutline vigilante = mainActivity.getDataControl().tempData.getHashMapClasses().get("Vigilante");

                if (vigilante.getClassLevelAtCharacterLevel(charLevelAP) >= 6) {

                    lightArmorMultiplier = 0;
                    mediumArmorMultiplier = 0;
                    heavyArmorMultiplier = 0;

                }

            }

        }

        // Exquisite Sneak adds a light and medium exemption for Stealth alone, on top of any
        // exemptions set above.
        if (name.equals(Skills.STEALTH)) {

            if (new FeatReport(mainActivity.getDataControl()).hasFeatByLevel(charLevelAP, null, "Exquisite Sneak")) {

                lightArmorMultiplier = 0;
                mediumArmorMultiplier = 0;

            }

        }

        int acpPenalty = 0;

        // Keys are passed on to ArmorCheckPenalty, which finds the same armor entry at this level.
        // Worn armor with no entry in the armor loader details gives no penalty.
        for (int key : mainActivity.getCharacterManager().getHashMapArmorDefinitions(charLevelAP).keySet()) {

            ArmorDefinition armor = mainActivity.getCharacterManager().getHashMapArmorDefinitions(charLevelAP).get(key);

            if (armor.isWorn()) {

                ArmorInformation info = mainActivity.getDataControl().getArmorLoader().getHashMapArmorDetails().get(armor.getArmorName());

                if (info != null) {

                    boolean calcNow = true;

                    if ((info.getArmorCategory() == 0 && lightArmorMultiplier == 0) ||
                            (info.getArmorCategory() == 1 && mediumArmorMultiplier == 0) ||
                            (info.getArmorCategory() == 2 && heavyArmorMultiplier == 0)) {

                        calcNow = false;

                    }

                    if (name.equals(Skills.STEALTH)) {

                        // A Creeping effect exempts that one piece from the Stealth penalty,
                        // whatever its category.
                        if (armor.getListEffects().contains("Creeping")) calcNow = false;

                    }

                    if (calcNow) {

                        int penalty = new ArmorCheckPenalty(mainActivity, charLevelAP, key).penalty;

                        // Agile armor lowers the Climb penalty by 3. A penalty of 3 or less then
                        // adds nothing, because only positive penalties are added. Example: 4
                        // becomes 1, and 2 becomes -1 and is dropped.
                        if (armor.getArmorName().equals("Agile half-plate") || armor.getArmorName().equals("Agile breastplate")) {

                            if (name.equals(Skills.CLIMB)) {

                                penalty = penalty - 3;

                            }

                        }

                        if (penalty > 0) {

                            acpPenalty = acpPenalty + penalty;

                        }

                    }

                }

            }

        }

        return acpPenalty;

    }

    /**
     * Rebuilds the map from skill name to the earliest character level position at which the skill
     * is a class skill. The map is cleared first so skills from classes no longer taken don't
     * linger. A position of -1 is skipped, and for a skill granted more than once the smallest
     * position is kept. Example: Climb from a class first taken at position 3 and from one taken
     * at 0 ends as 0.
     */
    public void updateClassSkills() {

        mainActivity.getDataControl().tempData.getHashMapClassSkills().clear();

        for (String className : mainActivity.getDataControl().tempData.getHashMapClassesAndClassSkills().keySet()) {

            int classAP = 0;

            // Class level position 0 is the first level in this class, so each listed class skill
            // starts counting from the level where the class was first taken.
            int charAP = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classAP, className);

            if (charAP > -1) {

                for (String skillName : mainActivity.getDataControl().tempData.getHashMapClassesAndClassSkills().get(className)) {

                    if (mainActivity.getDataControl().tempData.getHashMapClassSkills().containsKey(skillName)) {

                        if (mainActivity.getDataControl().tempData.getHashMapClassSkills().get(skillName) > charAP) {

                            mainActivity.getDataControl().tempData.getHashMapClassSkills().put(skillName, charAP);

                        }

                    } else {

                        mainActivity.getDataControl().tempData.getHashMapClassSkills().put(skillName, charAP);

                    }

                }

            }

        }

        // Skills that only become class skills at a later class level go through the same
        // earliest-position rule. Remove followed by put gives the same result as a single put.
        for (LevelDependentClassSkill lDCS : mainActivity.getDataControl().tempData.getHashMapLevelDependentClassSkills().values()) {

            String skillName = lDCS.getSkillName();
            String className = lDCS.getClassName();
            int classAP = lDCS.getClassAPActivating();

            int charAP = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classAP, className);

            if (charAP > -1) {

                if (mainActivity.getDataControl().tempData.getHashMapClassSkills().containsKey(skillName)) {

                    if (mainActivity.getDataControl().tempData.getHashMapClassSkills().get(skillName) > charAP) {

                        mainActivity.getDataControl().tempData.getHashMapClassSkills().remove(skillName);
                        mainActivity.getDataControl().tempData.getHashMapClassSkills().put(skillName, charAP);

                    }

                } else {

                    mainActivity.getDataControl().tempData.getHashMapClassSkills().put(skillName, charAP);

                }

            }

        }

    }

    /**
     * Only asks the GUI updater to redraw every skill fragment, passing 0; no values are
     * recalculated here.
     */
    public void refreshSkills() {

        mainActivity.guiUpdater.refreshAllSkillFragments(0);

    }

    /**
     * Lists every skill in the static information, unchained ones included, sorted in natural
     * String order; getListAllSkills filters unchained skills instead.
     */
    public ArrayList<String> getSkillsForFocus() {

        ArrayList<String> skillList = new ArrayList<String>();

        for (String skillName : mainActivity.getDataControl().staticData.hashMapSkillInformation.keySet()) {

            skillList.add(skillName);

        }

        Collections.sort(skillList);

        return skillList;

    }

    /**
     * Recalculates remaining points for positions 0 to 19, so any array indexed by level position
     * needs at least 20 entries.
     */
    public void setInitialSkillPoints() {

        for (int i = 0; i < 20; i++) {

            setSkillPoints(i);

        }

    }

    public HashMap<String,SkillInformation> getHashMapSkillInformation() {

        return mainActivity.getDataControl().staticData.hashMapSkillInformation;

    }

    /**
     * Untyped items are added in full. Typed items, plus the trait and racial extras below, are
     * grouped by type, and only the highest amount in each group counts. Example: two untyped
     * items of 1 each add 2, while two items of one type giving 2 and 4 add 4. An item counts only
     * if its class level resolves to a character position at or before charLevelAP.
     */
    public int getSkillIncreaseBonus(String skillName, int charLevelAP) {

        // This grouping map is local and rebuilt on every call, so items from one call don't carry
        // over to the next.
        HashMap<String, List<SkillIncreaseItem>> hashMapSkillIncreaseItems = new HashMap<String, List<SkillIncreaseItem>>();

        int iTotal = 0;

        if (mainActivity.getDataControl().tempData.getHashMapSkillIncreaseItems().containsKey(skillName)) {

            for (SkillIncreaseItem skillIncrease : mainActivity.getDataControl().tempData.getHashMapSkillIncreaseItems().get(skillName).values()) {

                int charAP = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(skillIncrease.getClassLevelAPComingIntoEffect(), skillIncrease.getClassName());

                // A position of -1, a class level the character never reaches, fails the first
                // test and is left out.
                if (charAP > -1 && charAP <= charLevelAP) {

                    if (skillIncrease.getType().equals(Constants.UNTYPED)) {

                        iTotal = iTotal + skillIncrease.getAmount(mainActivity,charLevelAP, skillName);

                    } else {

                        if (!hashMapSkillIncreaseItems.containsKey(skillIncrease.getType())) {

                            hashMapSkillIncreaseItems.put(skillIncrease.getType(), new ArrayList<SkillIncreaseItem>());

                        }

                        hashMapSkillIncreaseItems.get(skillIncrease.getType()).add(skillIncrease);

                    }

                }

            }

        }

        // This trait bonus goes into the TRAIT group, so it competes with other trait bonuses
        // rather than adding to them.
        int charmingSmileCunningSoulBonus = getCharmingSmileCunningSoulBonus(mainActivity, skillName, charLevelAP);

        if (charmingSmileCunningSoulBonus > 0) {

            if (!hashMapSkillIncreaseItems.containsKey(Constants.TRAIT)) {

                hashMapSkillIncreaseItems.put(Constants.TRAIT, new ArrayList<SkillIncreaseItem>());

            }

            hashMapSkillIncreaseItems.get(Constants.TRAIT).add(new SkillIncreaseItem("Core Class", 0, Constants.TRAIT, charmingSmileCunningSoulBonus));

        }

        // skillName must be a key of the static skill information, because the result is used
        // without a null check. Reflexive Improvisation is looked up at position 0, not at
        // charLevelAP, and gives a racial 2 to skills that can be used untrained.
        SkillInformation info = getHashMapSkillInformation().get(skillName);

        if (info.isUntrained()) {

            if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Reflexive Improvisation", 0)) {

                if (!hashMapSkillIncreaseItems.containsKey(Constants.RACIAL)) {

                    hashMapSkillIncreaseItems.put(Constants.RACIAL, new ArrayList<SkillIncreaseItem>());

                }

                hashMapSkillIncreaseItems.get(Constants.RACIAL).add(new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2));

            }

        }

        // bonuses of the same type don't stack, only the highest of each type counts
        for (String type : hashMapSkillIncreaseItems.keySet()) {

            // Starting at 0 means a typed group whose amounts are all zero or negative adds
            // nothing to the total.
            int highestBonus = 0;

            for (SkillIncreaseItem skillIncrease : hashMapSkillIncreaseItems.get(type)) {

                int itemBonus = skillIncrease.getAmount(mainActivity, charLevelAP, skillName);

                if (itemBonus > highestBonus) {

                    highestBonus = itemBonus;

                }

            }

            iTotal = iTotal + highestBonus;

        }

        return iTotal;

    }

    /**
     * Applies only to Bluff, Diplomacy, Intimidate and Sense Motive while the trait is active. It
     * counts background traits known to the trait loader whose type is 3 and whose selection
     * resolves to a position at or before charLevelAP. The bonus is floor(count / 2) + 1, so 0
     * such traits give 1 and 3 give 2.
     */
    private int getCharmingSmileCunningSoulBonus(MainActivity mainActivity, String skillName, int charLevelAP) {

        int bonus = 0;

        if (mainActivity.getTraitManager().hasActiveTrait("Charming Smile, Cunning Soul", charLevelAP)) {

            String[] applicableSkills = {Skills.BLUFF, Skills.DIPLOMACY, Skills.INTIMIDATE, Skills.SENSE_MOTIVE};

            boolean applies = false;

            for (String skill : applicableSkills) {

                if (skillName.equals(skill)) applies = true;

            }

            if (applies) {

                int traits = 0;

                for (String name : mainActivity.getCharacterManager().getHashMapBackgroundTraits().keySet()) {

                    if (mainActivity.getDataControl().getTraitLoader().getHashMapTraits().containsKey(name)) {

                        BackgroundTraitSelection traitSelection = mainActivity.getCharacterManager().getHashMapBackgroundTraits().get(name);

                        int charAP = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(traitSelection.getClassLevelAPSelected(), traitSelection.getClassName());

                        if (charAP <= charLevelAP) {

                            BackgroundTraitInformation traitInformation = mainActivity.getDataControl().getTraitLoader().getHashMapTraits().get(name);

                            if (traitInformation.getType() == 3) {

                                traits++;

                            }

                        }

                    }

                }

                bonus = (int) Math.floor((double) traits / 2) + 1;

            }

        }

        return bonus;

    }

    /**
     * Adds the classes' points for the level, one favored class point, bonus points, retroactive
     * Intelligence points and the kin bonus. setSkillPoints repeats this formula, so the two must
     * be changed together.
     */
    public int getTotalSkillPointsAtLevel(int charLevelAP) {

        boolean favoredClassPoint;

        if (mainActivity.getCharacterManager().getFavoredClassPoint(charLevelAP) == 1) {

            favoredClassPoint = true;

        } else {

            // A favored class choice of 1 always gives the point. A choice of 0 gives it only once
            // the fast learner position is at or before this level, and any other value gives
            // nothing.
            if (mainActivity.getClassManager().getFastLearner() <= charLevelAP && mainActivity.getCharacterManager().getFavoredClassPoint(charLevelAP) == 0) {

                favoredClassPoint = true;

            } else {

                favoredClassPoint = false;

            }

        }

        int totalSkillPoints = mainActivity.getClassManager().getSkillPointsAtLevel(charLevelAP);

        if (favoredClassPoint) totalSkillPoints++;

        totalSkillPoints = totalSkillPoints + getBonusSkillPoints()[charLevelAP];
        totalSkillPoints = totalSkillPoints + getIntUpPoints(charLevelAP);
        totalSkillPoints = totalSkillPoints + getKinBonus(charLevelAP);

        return totalSkillPoints;

    }

    /**
     * Gives 1 point when Finding Your Kin is active and the class taken at this level is the same
     * as the one taken at position 0.
     */
    private int getKinBonus(int charLevelAP) {

        int bonus = 0;

        if (findingYourKinActive(charLevelAP)) {

            String className0 = mainActivity.getCharacterManager().getClassNameAtLevel(0);
            String classNameX = mainActivity.getCharacterManager().getClassNameAtLevel(charLevelAP);

            if (classNameX.equals(className0)) {

                bonus = 1;

            }

        }

        return bonus;

    }

    /**
     * The trait counts as active from the character position where it was selected onward, worked
     * out from its class name and class level position.
     */
    public boolean findingYourKinActive(int charLevelAP) {

        boolean kinCompelling = false;

        if (mainActivity.getCharacterManager().getHashMapBackgroundTraits().containsKey("Finding Your Kin")) {

            BackgroundTraitSelection traitSelection = mainActivity.getCharacterManager().getHashMapBackgroundTraits().get("Finding Your Kin");

            int charAP = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(traitSelection.getClassLevelAPSelected(), traitSelection.getClassName());

            if (charAP <= charLevelAP) {

                kinCompelling = true;

            }

        }

        return kinCompelling;

    }

    /**
     * When the Intelligence modifier rises between the previous position and this one, the rise is
     * multiplied by charLevelAP to make up for the levels already gained. Example: a modifier
     * going from 2 to 3 at position 3 gives 3 points. Position 0 and modifiers that end at 0 or
     * below give none.
     */
    private int getIntUpPoints(int charLevelAP) {

        int gainedPointsPerLevel = 0;

        if (charLevelAP > 0) {

            // ability index 3 is intelligence
            AbilityScoreReport report = new AbilityScoreReport(mainActivity.getDataControl(), charLevelAP - 1, false);
            int previousInt = report.getAbilityBonus(3);
            report = new AbilityScoreReport(mainActivity.getDataControl(), charLevelAP, false);
            int currentInt = report.getAbilityBonus(3);

            if (currentInt > previousInt && currentInt > 0) {

                gainedPointsPerLevel = (currentInt - previousInt) * charLevelAP;

            }

        }

        return gainedPointsPerLevel;

    }

    /**
     * Stores the level's total points minus the ranks allocated at that level across all skills.
     * The result goes negative if more ranks are allocated than the level allows.
     */
    public void setSkillPoints(int charLevelAP) {

        boolean class0FavoredPoint;

        if (mainActivity.getCharacterManager().getFavoredClassPoint(charLevelAP) == 1) {

            class0FavoredPoint = true;

        } else {

            if (mainActivity.getClassManager().getFastLearner() <= charLevelAP && mainActivity.getCharacterManager().getFavoredClassPoint(charLevelAP) == 0) {

                class0FavoredPoint = true;

            } else {

                class0FavoredPoint = false;

            }

        }

        int totalPoints = mainActivity.getClassManager().getSkillPointsAtLevel(charLevelAP);

        if (class0FavoredPoint) totalPoints++;

        totalPoints = totalPoints + mainActivity.getDataControl().tempData.getBonusSkillPoints()[charLevelAP];
        totalPoints = totalPoints + getIntUpPoints(charLevelAP);
        totalPoints = totalPoints + getKinBonus(charLevelAP);

        int sum = 0;

        for (SkillWrapper skillWrapper : mainActivity.getCharacterManager().getHashMapSkills().values()) {

            sum = sum + skillWrapper.getPointsAllocated(charLevelAP);

        }

        mainActivity.getDataControl().tempData.getSkillPointsRemainingAtEachLevel()[charLevelAP] = totalPoints - sum;

    }

    /**
     * Changes the stored remainder in place by the given amount, with negatives for spending. It
     * is not checked against the total, and the next setSkillPoints for the level overwrites it.
     */
    public void adjustSkillPointsRemaining(int charLevelAP, int points) {

        mainActivity.getDataControl().tempData.getSkillPointsRemainingAtEachLevel()[charLevelAP] = mainActivity.getDataControl().tempData.getSkillPointsRemainingAtEachLevel()[charLevelAP] + points;

    }

    /**
     * Recalculates before reading, so the value returned reflects the current allocations.
     */
    public int getSkillPointsRemainingAtLevel(int charAP) {

        setSkillPoints(charAP);

        return mainActivity.getDataControl().tempData.getSkillPointsRemainingAtEachLevel()[charAP];

    }

    public HashMap<String,List<String>> getHashMapClassesAndClassSkills() {

        return mainActivity.getDataControl().tempData.getHashMapClassesAndClassSkills();

    }

    public int[] getBonusSkillPoints() {

        return mainActivity.getDataControl().tempData.getBonusSkillPoints();

    }

    public HashMap<String, HashMap<String, SkillIncreaseItem>> getHashMapSkillIncreaseItems() {

        return mainActivity.getDataControl().tempData.getHashMapSkillIncreaseItems();

    }

    /**
     * Items are grouped per skill and keyed by id, so adding again with the same id replaces the
     * earlier item.
     */
    public void addSkillIncreaseItem(String skillName, SkillIncreaseItem skillIncreaseItem, String id) {

        if (!mainActivity.getDataControl().tempData.getHashMapSkillIncreaseItems().containsKey(skillName)) {

            mainActivity.getDataControl().tempData.getHashMapSkillIncreaseItems().put(skillName, new HashMap<String, SkillIncreaseItem>());

        }

        mainActivity.getDataControl().tempData.getHashMapSkillIncreaseItems().get(skillName).put(id, skillIncreaseItem);

    }

    /**
     * Removing the inner map once it is empty keeps containsKey in getSkillIncreaseBonus true only
     * for skills that still have items.
     */
    public void removeSkillIncreaseItem(String skillName, String id) {

        if (mainActivity.getDataControl().tempData.getHashMapSkillIncreaseItems().containsKey(skillName)) {

            mainActivity.getDataControl().tempData.getHashMapSkillIncreaseItems().get(skillName).remove(id);

            if (mainActivity.getDataControl().tempData.getHashMapSkillIncreaseItems().get(skillName).isEmpty()) {

                mainActivity.getDataControl().tempData.getHashMapSkillIncreaseItems().remove(skillName);

            }

        }

    }

    public HashMap<String, LevelDependentClassSkill> getHashMapLevelDependentClassSkills() {

        return mainActivity.dataControl.tempData.getHashMapLevelDependentClassSkills();

    }

    /**
     * Lore always counts as a class skill. Other skills count from the stored earliest position
     * onward, and Artistry counts if any of the five Craft or Perform entries does. The answer is
     * only as current as the last updateClassSkills call.
     */
    public boolean isClassSkillRegardlessOfRanks(String skillName, int charLevelAP) {

        boolean classSkill = false;

        if (skillName.equals(Skills.LORE)) {

            classSkill = true;

        } else if (mainActivity.dataControl.tempData.getHashMapClassSkills().containsKey(skillName) && charLevelAP >= mainActivity.getDataControl().tempData.getHashMapClassSkills().get(skillName)) {

            classSkill = true;

        } else if (skillName.equals(Skills.ARTISTRY)) {

            String[] skillNames = {Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.PERFORM_A, Skills.PERFORM_B};

            for (String skill : skillNames) {

                if (mainActivity.dataControl.tempData.getHashMapClassSkills().containsKey(skill) && charLevelAP >= mainActivity.getDataControl().tempData.getHashMapClassSkills().get(skill)) {

                    classSkill = true;
                    break;

                }

            }

        }

        return classSkill;

    }

    /**
     * Unchained skills are included only when the unchained flag is set and the "PU" rulebook
     * entry is true; that entry must exist in the map, because its Boolean is unboxed directly.
     * The result is sorted in natural String order.
     */
    public ArrayList<String> getListAllSkills(boolean unchained) {

        ArrayList<String> listOfSkillNames = new ArrayList<String>();

        for (String name : mainActivity.getDataControl().staticData.hashMapSkillInformation.keySet()) {

            SkillInformation skillInformation = mainActivity.getDataControl().staticData.hashMapSkillInformation.get(name);

            if (!skillInformation.isUnchainedSkill()) {

                listOfSkillNames.add(name);

            } else {

                if (unchained && mainActivity.getDataControl().getHashMapRulebooks().get("PU")) {

                    listOfSkillNames.add(name);

                }

            }

        }

        Collections.sort(listOfSkillNames);

        return listOfSkillNames;

    }

}
