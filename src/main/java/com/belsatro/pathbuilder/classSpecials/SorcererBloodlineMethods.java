package com.belsatro.pathbuilder.classSpecials;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.core.Sorcerer;
import com.belsatro.pathbuilder.classes.prestige.DragonDisciple;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataholders.MethodInterface;
import com.belsatro.pathbuilder.data.dataholders.StackingSpecialLocation;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveRace;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One instance holds the bookkeeping for both directions. Callbacks, Draconic placements,
 * Crossblooded positions and the Eldritch Scrapper flag are filled when a bloodline is applied and
 * read back when it is removed, so a removal has to reach the same instance that did the apply.
 */
public class SorcererBloodlineMethods implements InterfaceClassSpecials {
    /**
     * Name of the class whose outline receives the bloodline. It is compared with Sorcerer to
     * enable the replaced-special checks, archetype checks and extra bloodline feats, and it is
     * the key for the outline lookup, so setClassName has to run before any bloodline method.
     */
    private String className;
    /**
     * Maps a power name to the class and position where draconicWithDragonDisciple put it. A
     * non-empty map means the Draconic powers currently sit on Sorcerer and Dragon Disciple levels
     * by combined count; addBloodlinePowers and draconic test this before re-placing or stripping
     * them.
     */
    private HashMap<String, StackingSpecialLocation> hashMapSpecialLocations = new HashMap<>();
    /**
     * Maps a power name to the extra work done when that power is placed or removed. Bloodline
     * methods put their entries before calling addBloodlinePowers and take them out only after a
     * removal call, so the removal pass still finds the callback and undoes its bonuses. Keys are
     * power names, so bloodlines sharing a power name share one slot.
     */
    private HashMap<String, MethodInterface> hashMapSpecialMethods = new HashMap<>();
    /**
     * Group names whose five powers addBloodlinePowers places. Crossblooded and the Eldritch
     * Heritage methods add a group here for the length of one call, and getListApplySpecials hands
     * out the list itself.
     */
    private List<String> listApplySpecials = new ArrayList<>();
    /**
     * Group names that receive the three bloodline bonus feat slots in addBloodlinePowers.
     */
    private List<String> listApplyFeats = new ArrayList<>();
    /**
     * Group names that receive the bloodline class skills; for Arcane, membership also decides
     * whether the knowledge skill choice is built.
     */
    private List<String> listApplyClassSkills = new ArrayList<>();
    /**
     * Per-group replacement for the position table 0, 2, 8, 14, 19; a -1 entry leaves that power
     * out. The one-power groups set a single real entry, such as {-1, -1, 8, -1, -1}, which places
     * only the third power.
     */
    private HashMap<String, int[]> hashMapSpecialAPS = new HashMap<>();
    /**
     * Maps a power name to the position a Crossblooded sorcerer's power went to. That position
     * comes from the class level at the moment of the choice, not from the table, so it is kept
     * here for the removal pass.
     */
    private HashMap<String, Integer> hashMapCrossbloodedAppliedSpecials = new HashMap<>();
    /**
     * Bonus feats each bloodline group gave a Crossblooded sorcerer's shared feat slots.
     */
    private HashMap<String, List<String>> hashMapCrossbloodedFeats = new HashMap<>();
    /**
     * True while the Eldritch Scapper Bloodline Weapons choice is installed. This lets a removal
     * take the choice out even when the archetype check in addBloodlinePowers no longer passes.
     */
    private boolean hasEldritchScapperChoice = false;

    /**
     * Returns true when the character has Human as an effective race at the character-level
     * position where this class reached classLevel. The six-argument imperious method is the one
     * that applies the bloodline itself.
     */
    public boolean imperious(MainActivity mainActivity, int classLevel) {
        int posData = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
        if(new ActionRaceMisc(mainActivity).hasEffectiveRace("Human", posData)){
            return true;
        }
        return false;
    }

    /**
     * Same test as the boolean imperious method, checking for Kobold as an effective race instead.
     */
    public boolean kobold(MainActivity mainActivity, int classLevel) {
        int posData = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
        if(new ActionRaceMisc(mainActivity).hasEffectiveRace("Kobold", posData)){
            return true;
        }
        return false;
    }


    /**
     * Drops the Improved and Greater Eldritch Heritage choices once the base Eldritch Heritage
     * bloodline goes, because those methods read the base choice to know which bloodline to apply.
     * Matching is by substring, so any choice key containing either phrase is dropped.
     */
    private void clearImprovedGreaterHeritages(MainActivity mainActivity, int pos){
        // Keys are copied to a separate list first and deactivated in a second loop. This way the
        // choice map's key set is not being iterated while deactivateSpecialChoiceWithLittleInfo
        // runs.
        List<String> listRemovedSpecials = new ArrayList<>();
        for(String choice : mainActivity.getCharacterManager().getHashMapSpecialChoices().keySet()){
            if(choice.contains("Improved Eldritch Heritage") || choice.contains("Greater Eldritch Heritage")){
                listRemovedSpecials.add(choice);
            }
        }
        for(String choice : listRemovedSpecials){
            mainActivity.getSpecialManager().deactivateSpecialChoiceWithLittleInfo(choice, true);
        }
    }


    /**
     * On apply, marks Bloodline Power 2 as replaced and installs a choice at position 2. The
     * choice is between Claws and the entry at index 1 of additionalFeats, which
     * addBloodlinePowers fills with the bloodline's power names; both options carry the same
     * description. On removal, clears the replaced mark and removes both the choice and its items.
     */
    private void addEldritchScrapperChoice(MainActivity mainActivity, boolean apply, String[] additionalFeats) {
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        if (apply) {
            hasEldritchScapperChoice = true;
            // The mark has to be set before the power loop in addBloodlinePowers, which checks
            // hasSpecialBeenReplaced for each Bloodline Power slot; that check is what keeps the
            // second power off the outline.
            classOutline.getDefaultClassSpecialSet().get("Bloodline Power 2").setSpecialReplaced(true);
            ClassSpecialChoiceInformation clawsInformation = new ClassSpecialChoiceInformation();
            clawsInformation.setItemGroup("Sorcerer Bloodlines");
            clawsInformation.setSource("ACG");
            clawsInformation.setRef("http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classOptions/sorcerer.html");
            clawsInformation.setDescription("If an eldritch scrapper's 1st-level bloodline power would normally grant her natural attacks (such as bite or claws), at 3rd level she can select that 1st-level bloodline power in place of her 3rd-level bloodline power.");
            ClassSpecialChoiceInformation additionalFeatInformation = new ClassSpecialChoiceInformation();
            additionalFeatInformation.setItemGroup("Sorcerer Bloodlines");
            additionalFeatInformation.setSource("ACG");
            additionalFeatInformation.setRef("http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classOptions/sorcerer.html");
            additionalFeatInformation.setDescription("If an eldritch scrapper's 1st-level bloodline power would normally grant her natural attacks (such as bite or claws), at 3rd level she can select that 1st-level bloodline power in place of her 3rd-level bloodline power.");
            HashMap<String, ClassSpecialChoiceInformation> hashMapChoices = new HashMap<>();
            hashMapChoices.put("Claws", clawsInformation);
            hashMapChoices.put(additionalFeats[1], additionalFeatInformation);
            // The group is listed with a null child list; addChildSpecialChoice swaps null for a
            // new list if children are attached later.
            classOutline.getListClassSpecialChoices(2).put("Eldritch Scapper Bloodline Weapons", null);
            classOutline.gethashMapHashMapSpecialChoiceItems().put("Eldritch Scapper Bloodline Weapons", hashMapChoices);
        } else {
            hasEldritchScapperChoice = false;
            mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getDefaultClassSpecialSet().get("Bloodline Power 2").setSpecialReplaced(false);
            classOutline.getListClassSpecialChoices(2).remove("Eldritch Scapper Bloodline Weapons");
            classOutline.gethashMapHashMapSpecialChoiceItems().remove("Eldritch Scapper Bloodline Weapons");
        }
    }

    /**
     * Applies or removes one bloodline group on the class outline, in a set order. First come the
     * Eldritch Scrapper choice and the Draconic re-placement across Sorcerer and Dragon Disciple.
     * Next comes Eldritch Heritage and Crossblooded cleanup on removal. Last come powers, bonus
     * feats and class skills, each only when the group is in the matching list. bloodlinePowers
     * needs five names whenever powers are placed. pos is the caller's levelSelected and reaches
     * the callbacks unchanged.
     */
    private void addBloodlinePowers(MainActivity mainActivity, String[] bloodlinePowers, String[] bonusFeats, String[] classSkills, boolean apply, String group, int pos){
        // Only a Sorcerer with the Eldritch Scrapper archetype whose first power is exactly Claws
        // gets the weapons choice; among the bloodlines here, that means abyssal and draconic.
        if(className.equals("Sorcerer")){
            if(mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey(className)){
                if(mainActivity.getCharacterManager().getHashMapChosenArchetypes().get(className).contains("Eldritch Scrapper")){
                    if(bloodlinePowers[0].equals("Claws")){
                        addEldritchScrapperChoice(mainActivity, apply, bloodlinePowers);
                    }
                }
            }
        }
        // Catches a removal where the choice is still installed but the block above did not run,
        // such as when the archetype was dropped first. If the block above already removed the
        // choice, the flag is false and this is skipped.
        if(!apply){
            if(hasEldritchScapperChoice) {
                addEldritchScrapperChoice(mainActivity, apply, bloodlinePowers);
            }
        }

        // Runs only when the engine has started, split placements are recorded and the group has
        // a stored choice. If the class map holds Dragon Disciple, the Draconic choice then
        // re-places its powers across both classes.
        if(group.equals("Sorcerer Bloodlines") && mainActivity.isEngineStarted() && !hashMapSpecialLocations.isEmpty()){
            if(apply){
                // draconicWithDragonDisciple takes away its own earlier placements before
                // assigning again, so running it on each apply does not duplicate the five powers.
                if(mainActivity.getCharacterManager().getHashMapSpecialChoices().get(group).equals("Draconic")){
                    if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Dragon Disciple")){
                        draconicWithDragonDisciple(mainActivity, apply);
                    }
                }
            }
        }

        // Removing the base Eldritch Heritage bloodline also takes out the Improved and Greater
        // choices that depend on it.
        if(group.equals("Eldritch Heritage Bloodline")){
            if(!apply){
                clearImprovedGreaterHeritages(mainActivity, pos);
            }
        }
        if(group.contains("Crossblooded")){
            if(!apply) {
                // Works on the Sorcerer outline by name. Each recorded power is removed at its
                // stored position, and its callback runs with apply false at that same position.
                // Then the five Select ... Power choices are dropped and specials are rebuilt. The
                // map is replaced only after the loop, so it is not changed while its key set is
                // iterated.
                ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Sorcerer");
                for(String name : hashMapCrossbloodedAppliedSpecials.keySet()){
                    int pos2 = hashMapCrossbloodedAppliedSpecials.get(name);
                    classOutline.getListClassSpecials(pos2).remove(name);
                    if (hashMapSpecialMethods.containsKey(name)) {
                        hashMapSpecialMethods.get(name).executeMethod(mainActivity, apply, pos2, className, pos, group);
                    }
                }
                // These five keys correspond to the five power positions; a key not present in the
                // choice map is skipped.
                String[] choices = {"Select 1st level Power", "Select 3rd level Power", "Select 9th level Power", "Select 15th level Power", "Select 20th level Power"};
                for (int i = 0; i < 5; i++) {
                    String choice = choices[i];
                    if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(choice)) {
                        mainActivity.getCharacterManager().getHashMapSpecialChoices().remove(choice);
                    }
                }
                mainActivity.getSpecialManager().setSpecials();

                hashMapCrossbloodedAppliedSpecials = new HashMap<>();
            }
        }

        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        // Default positions are zero-based class levels 1, 3, 9, 15 and 20. This is the same
        // mapping crossblooded uses for its 1st to 20th names.
        int[] aps = new int[]{0, 2, 8, 14, 19};
        // An override replaces the whole table, and its -1 entries are skipped in the loop below.
        if(hashMapSpecialAPS.containsKey(group)){
            aps = hashMapSpecialAPS.get(group);
        }
        if(listApplySpecials.contains(group)){
            for(int i = 0; i < 5; i++){
                // Power i pairs with the default special Bloodline Power i+1. If a Sorcerer's
                // default slot was replaced, for example by the Eldritch Scrapper choice, that
                // power is neither placed nor removed.
                String specialName = "Bloodline Power " + (i + 1);
                boolean apply2 = true;
                if(className.equals("Sorcerer")){
                    if(classOutline.getDefaultClassSpecialSet().get(specialName).hasSpecialBeenReplaced()){
                        apply2 = false;
                    }
                }
                if(aps[i] == -1){
                    apply2 = false;
                }

                // A Crossblooded sorcerer places each power at the level of the choice rather than
                // from the table. The archetype is looked up under Sorcerer, and only when
                // className is Sorcerer.
                boolean wasMultiClassedSorc = false;
                if(className.equals("Sorcerer")) {
                    if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Sorcerer")) {
                        if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Sorcerer").contains("Crossblooded")) {
                            wasMultiClassedSorc = true;
                        }
                    }
                }

                if(apply2){
                    int finalAPS = aps[i];
                    if(wasMultiClassedSorc){
                        // Takes the class level reached at character level pos, minus one for the
                        // zero-based lists: if that class level is 5, the power goes to position
                        // 4.
                        finalAPS = classOutline.getClassLevelAtCharacterLevel(pos) - 1;
                    }
                    if(apply){
                        if(wasMultiClassedSorc){
                            // Recorded so the Crossblooded removal block can find this position
                            // again later.
                            hashMapCrossbloodedAppliedSpecials.put(bloodlinePowers[i], finalAPS);
                        }
                        classOutline.getListClassSpecials(finalAPS).add(bloodlinePowers[i]);
                        String URL;
                        // The ref comes from the bloodline chosen under the group. Improved and
                        // Greater Eldritch Heritage groups store a power level as their choice, so
                        // they read the base Eldritch Heritage choice instead. With no stored
                        // choice, a fixed Crossblooded ref is used.
                        String choice = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(group);
                        if(group.contains("Improved Eldritch Heritage Bloodline") || group.contains("Greater Eldritch Heritage Bloodline")){
                            choice = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Eldritch Heritage Bloodline");
                        }
                        if(choice != null){
                            URL = mainActivity.getSpecialManager().getClassSpecials("Sorcerer Bloodlines").get(choice).getRef();
                        } else {
                            URL = "http://paizo.com/pathfinderRPG/prd/ultimateMagic/spellcastingClassOptions/sorcerer.html#crossblooded-(archetype)";
                        }
                        classOutline.getHashMapSpecialURLs().put(bloodlinePowers[i], URL);
                    }else {
                        // Removal computes the same position as apply. The table or class level
                        // therefore has to be what it was when the power was added, or the name is
                        // looked for in a different list.
                        classOutline.getListClassSpecials(finalAPS).remove(bloodlinePowers[i]);
                        if(wasMultiClassedSorc){
                            hashMapCrossbloodedAppliedSpecials.remove(bloodlinePowers[i]);
                        }
                        classOutline.getHashMapSpecialURLs().remove(bloodlinePowers[i]);
                    }
                    // The callback runs after the outline change and receives finalAPS as its pos.
                    // Callbacks pass that through getAPAdjusted so no bonus lands before the power
                    // itself.
                    if (hashMapSpecialMethods.containsKey(bloodlinePowers[i])) {
                        hashMapSpecialMethods.get(bloodlinePowers[i]).executeMethod(mainActivity, apply, finalAPS, className, pos, group);
                    }
                }
            }
            // Specials are rebuilt once, after the five powers have been handled.
            mainActivity.getSpecialManager().setSpecials();
        }
        // The bloodline's feats plus a Sorcerer's extra bloodline feats make one list. Outside the
        // Crossblooded path, the same list object is stored in each of the three slots.
        if(listApplyFeats.contains(group)){
            List<String> featList = new ArrayList<>();
            for(String feat : bonusFeats){
                featList.add(feat);
            }
            if(className.equals("Sorcerer")) {
                for (String featName : ((Sorcerer) mainActivity.getDataControl().tempData.getHashMapClasses().get(className)).getListExtraBloodlineFeats()) {
                    featList.add(featName);
                }
            }
            for(int i = 1; i < 4; i++){
                String featName = "Bloodline Bonus Feat " + Integer.toString(i);
                // A Sorcerer slot that another special replaced is left untouched, both on apply
                // and on removal.
                if(!(className.equals("Sorcerer") && classOutline.getDefaultClassSpecialSet().get(featName).hasSpecialBeenReplaced())) {
                    if (!crossbloodedFeatsApplicationAndCheck(classOutline, mainActivity, apply, i, featName, featList, group)) {
                        // Slots sit at positions 6, 12 and 18 (i times 6); a Unique Bloodline puts
                        // all three at 19 under their three separate names.
                        int locationAP = i * 6;
                        if (group.equals("Unique Bloodline")) {
                            locationAP = 19;
                        }
                        if (apply) {
                            classOutline.getHashMapBonusFeats(locationAP).put(featName, featList);
                        } else {
                            // The chosen feat is cleared before the slot goes, so no selection is
                            // left pointing at a slot that no longer exists.
                            mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice(className, locationAP, featName);
                            classOutline.getHashMapBonusFeats(locationAP).remove(featName);
                        }
                    }
                }
            }
            // Bonus feat views refresh once, after the three slots have been handled.
            mainActivity.getFeatsManager().setBonusFeatFrags();
        }

        if(listApplyClassSkills.contains(group)){
            if(group.equals("Unique Bloodline")){
                // Unique Bloodline skills go through the class special manager at position 19 and
                // skip the replaced check below.
                mainActivity.getClassSpecialManager().addClassSkills(className, apply, classSkills, 19);
            } else {
                // Skills go straight into the outline's class skill list, which is then handed to
                // the skills manager and recomputed. If the default Bloodline Bonus Class Skills
                // special was replaced, nothing changes.
                if(!classOutline.getDefaultClassSpecialSet().get("Bloodline Bonus Class Skills").hasSpecialBeenReplaced()){
                    for(int i = 0; i < classSkills.length; i++){
                        if(apply){
                            classOutline.getClassSkills().add(classSkills[i]);
                        } else{
                            classOutline.getClassSkills().remove(classSkills[i]);
                        }
                    }
                    mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classOutline.getClassSkills());
                    mainActivity.getSkillsManager().updateClassSkills();
                }
            }
        }
    }

    /**
     * Returns true only for a Sorcerer with the Crossblooded archetype; in that case both
     * bloodlines share each feat slot at posAP * 6. On apply, feats are added to any list already
     * there, skipping names already present, so the second bloodline extends the first one's list.
     * On removal, a list must already exist for featName at that position. Removal keeps a feat
     * that another bloodline group still gives, and clears the chosen feat only when it leaves.
     */
    private boolean crossbloodedFeatsApplicationAndCheck(ClassOutline classOutline, MainActivity mainActivity, boolean apply, int posAP, String featName, List<String> listFeats, String group){
        // Same Crossblooded archetype test as the power loop in addBloodlinePowers.
        boolean wasMultiClassedSorc = false;
        if(className.equals("Sorcerer")) {
            if(mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Sorcerer")) {
                if(mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Sorcerer").contains("Crossblooded")){
                    wasMultiClassedSorc = true;
                }
            }
        }
        if(wasMultiClassedSorc){
            if(apply){
                // Kept per group so a later removal can tell whether another bloodline still
                // grants a feat.
                hashMapCrossbloodedFeats.put(group, listFeats);
                List<String> currentFeats = new ArrayList<>();
                int pos = posAP * 6;
                // An existing slot list is extended in place, and names already there are skipped.
                // For example, a first bloodline gives [A, B] and a second gives [B, C], so the
                // slot ends as [A, B, C].
                if(classOutline.getHashMapBonusFeats(pos).containsKey(featName)){
                    currentFeats = classOutline.getHashMapBonusFeats(pos).get(featName);
                }
                for(String feat : listFeats){
                    if(!currentFeats.contains(feat)) {
                        currentFeats.add(feat);
                    }
                }
                classOutline.getHashMapBonusFeats(pos).put(featName, currentFeats);
            } else {
                // The group leaves the map before the check, so only the remaining groups count.
                // With [A, B] and [B, C] stored and the second group removed, C goes and B stays.
                hashMapCrossbloodedFeats.remove(group);
                for(String feat : listFeats){
                    int pos = posAP * 6;
                    boolean grantedByOther = false;
                    // Only a group the character still has a bloodline chosen in counts.
                    for(String otherGroup : hashMapCrossbloodedFeats.keySet()){
                        grantedByOther = grantedByOther || (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(otherGroup)
                                && hashMapCrossbloodedFeats.get(otherGroup).contains(feat));
                    }
                    if(!grantedByOther){
                        classOutline.getHashMapBonusFeats(pos).get(featName).remove(feat);
                        // The player's selection is cleared only when the removed feat is the one
                        // currently chosen in that slot.
                        if(feat.equals(mainActivity.getCharacterManager().getFeat(className, pos, featName))){
                            mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice(className, pos, featName);
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Limits the skills offered for the three Bloodline Bonus Feat slots to validSkills, keyed by
     * slot name in the feats manager. Removal drops all three keys whichever bloodline set them.
     * Bloodlines that do not call this leave the keys as they are, so the last bloodline applied
     * that calls it decides the list.
     */
    private void setLimitedSkillChoice(MainActivity mainActivity, boolean apply, String[] validSkills){
        if(apply){
            mainActivity.getFeatsManager().getHashMapPrespecifiedSkillFoci().put("Bloodline Bonus Feat 1", validSkills);
            mainActivity.getFeatsManager().getHashMapPrespecifiedSkillFoci().put("Bloodline Bonus Feat 2", validSkills);
            mainActivity.getFeatsManager().getHashMapPrespecifiedSkillFoci().put("Bloodline Bonus Feat 3", validSkills);
        } else {
            mainActivity.getFeatsManager().getHashMapPrespecifiedSkillFoci().remove("Bloodline Bonus Feat 1");
            mainActivity.getFeatsManager().getHashMapPrespecifiedSkillFoci().remove("Bloodline Bonus Feat 2");
            mainActivity.getFeatsManager().getHashMapPrespecifiedSkillFoci().remove("Bloodline Bonus Feat 3");
        }
    }

    /**
     * Aberrant: Knowledge (Dungeoneering) is both the bonus class skill and the only limited
     * skill. Like the other bloodline methods, it hands levelSelected to addBloodlinePowers as
     * that method's pos.
     */
    public void aberrant(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Acidic Ray", "Long Limbs", "Unusual Anatomy", "Alien Resistance", "Aberrant Form"};
        String[] bonusFeats = new String[]{"Combat Casting", "Improved Disarm", "Improved Grapple", "Improved Initiative", "Improved Unarmed Strike", "Iron Will", "Silent Spell", "Skill Focus"};
        String[] classSkills = new String[]{Skills.KNOWLEDGE_DUNGEONEERING};
        setLimitedSkillChoice(mainActivity, apply, new String[]{ Skills.KNOWLEDGE_DUNGEONEERING});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Abyssal: the Strength of the Abyss callback is registered before addBloodlinePowers, which
     * runs it when placing the third power. It is dropped only after a removal call, so that call
     * can undo the ability increases.
     */
    public void abyssal(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Claws", "Demonic Resistances", "Strength of the Abyss", "Added Summonings", "Demonic Might"};
        String[] bonusFeats = new String[]{"Augment Summoning", "Cleave", "Empower Spell", "Great Fortitude", "Improved Bull Rush", "Improved Sunder", "Power Attack", "Skill Focus"};
        String[] classSkills = new String[]{Skills.KNOWLEDGE_PLANES};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.KNOWLEDGE_PLANES});
        if(apply){
            hashMapSpecialMethods.put("Strength of the Abyss", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean apply, int pos, String className, int levelSelected, String group) {
                    // Improved Eldritch Heritage delays the three steps by 2 positions, the same
                    // shift getAPAdjusted applies for the other bloodlines.
                    int groupAdd = 0;
                    if(group.contains("Improved Eldritch Heritage Bloodline")){
                        groupAdd = 2;
                    }
                    // Positions 8, 12 and 16 (10, 14 and 18 when shifted) each add 2 to stat 0,
                    // under the keys Abyssal 1 to Abyssal 3.
                    int[] aps = new int[3];
                    aps[0] = groupAdd + 8;
                    aps[1] = groupAdd + 12;
                    aps[2] = groupAdd + 16;
                    for(int i = 0; i < 3; i++){
                        // Each step is raised to the power's own position: a power placed at 10
                        // with no shift gives steps at 10, 12 and 16.
                        if(pos > aps[i]){
                            aps[i] = pos;
                        }
                    }
                    if(apply) {
                        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Abyssal 1", new AbilityIncreaseItem(className, aps[0], 0, 2, Constants.UNTYPED));
                        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Abyssal 2", new AbilityIncreaseItem(className, aps[1], 0, 2, Constants.UNTYPED));
                        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Abyssal 3", new AbilityIncreaseItem(className, aps[2], 0, 2, Constants.UNTYPED));
                    } else {
                        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Abyssal 1");
                        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Abyssal 2");
                        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Abyssal 3");
                    }
                    // Stat 0 is recalculated after adding or removing, so the change shows.
                    new ActionAbilities(mainActivity).onStatChanged(0);
                }
            });
        }
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
        if(!apply){
            hashMapSpecialMethods.remove("Strength of the Abyss");
        }
    }

    /**
     * Accursed: no limited skill choice and no callbacks; Perception becomes the bonus class
     * skill.
     */
    public void accursed(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Horrific Visage", "Wretched Endurance", "Dread Gaze", "Dream Walking", "Fearsome Survival"};
        String[] bonusFeats = new String[]{"Alertness", "Blind-Fight", "Combat Casting", "Deceitful", "Defensive Combat Training", "Endurance", "Great Fortitude", "Mounted Combat"};
        String[] classSkills = new String[]{Skills.PERCEPTION};
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Phoenix: Knowledge (Arcana) is both the class skill and the limited skill; the limit is set
     * before the powers are placed.
     */
    public void phoenix(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"The Unseen World", "Immolation", "Vermilion Wings", "Restoring Flames", "Rebirth"};
        String[] bonusFeats = new String[]{"Dodge", "Elemental Focus", "Fast Healer", "Improved Initiative", "Iron Will", "Mobility", "Quicken Spell", "Skill Focus"};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.KNOWLEDGE_ARCANA});
        String[] classSkills = new String[]{Skills.KNOWLEDGE_ARCANA};
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Unicorn: Heal is both the class skill and the limited skill, with no callbacks.
     */
    public void unicorn(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Safekeeping", "Pure of Mind", "Righteous Fury", "Friend to Nature", "Blessing"};
        String[] bonusFeats = new String[]{"Alertness", "Animal Affinity", "Brew Potion", "Fleet", "Great Fortitude", "Improved Counterspell", "Self-Sufficient", "Skill Focus"};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.HEAL});
        String[] classSkills = new String[]{Skills.HEAL};
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Aquatic: Swim is both the class skill and the limited skill, with no callbacks.
     */
    public void aquatic(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Dehydrating Touch", "Aquatic Adaptation", "Aquatic Telepathy", "Raise the Deep", "Deep One"};
        String[] bonusFeats = new String[]{"Athletic", "Brew Potion", "Defensive Combat Training", "Dodge", "Mobility", "Silent Spell", "Skill Focus", "Toughness"};
        String[] classSkills = new String[]{Skills.SWIM};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.SWIM});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Astral: Knowledge (Planes) is both the class skill and the limited skill, with no callbacks.
     */
    public void astral(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Astral Warp", "Peerless Speed", "Astral Voyager", "Arrest the Flow", "Timeless Soul"};
        String[] bonusFeats = new String[]{"Combat Reflexes", "Dodge", "Forge Ring", "Improved Initiative", "Lightning Reflexes", "Quicken Spell", "Skill Focus", "Weapon Finesse"};
        String[] classSkills = new String[]{Skills.KNOWLEDGE_PLANES};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.KNOWLEDGE_PLANES});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Arcane: the bonus class skill is any one knowledge skill, picked through a child choice.
     * Arcane Bond opens a further choice between a familiar and a bonded object.
     */
    public void arcane(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        // The knowledge skill choice follows the class-skill list: it is built or removed only
        // when the group receives class skills. Because the classSkills array below is empty, this
        // choice is the whole class-skill effect.
        if (listApplyClassSkills.contains(group)) {
            if (apply) {
                String[] knowledgeSkills = new String[]{Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY,
                        Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION};
                ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
                classSpecialChoiceInformation.setDescription("You may select any knowledge skill as a class skill");
                classSpecialChoiceInformation.setEffectMethod("arcaneKnowledgeSkill");
                classSpecialChoiceInformation.setItemGroup("Sorcerer Bloodlines");
                classSpecialChoiceInformation.setSource("CRB");
                classSpecialChoiceInformation.setRef("http://paizo.com/pathfinderRPG/prd/coreRulebook/classes/sorcerer.html#arcane");
                HashMap<String, ClassSpecialChoiceInformation> hashMap = new HashMap<>();
                // All nine entries share one info object, whose effect method is
                // arcaneKnowledgeSkill.
                for (int i = 0; i < 9; i++) {
                    hashMap.put(knowledgeSkills[i], classSpecialChoiceInformation);
                }
                // Attached as a child of the group at position 0 of the Sorcerer outline;
                // addChildSpecialChoice adds nothing if the group is not listed there.
                addChildSpecialChoice(mainActivity.getDataControl().tempData.getHashMapClasses().get("Sorcerer"), 0, group, "Select Knowledge Skill");
                mainActivity.getDataControl().tempData.getHashMapClasses().get("Sorcerer").gethashMapHashMapSpecialChoiceItems().put("Select Knowledge Skill", hashMap);
                // Before the engine starts, a knowledge skill already stored in the choice map is
                // activated here, with a warning logged, so its effect runs together with the new
                // menu items.
                if (!mainActivity.isEngineStarted()) {
                    if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Select Knowledge Skill")) {
                        Log.w(Constants.TAG, "Added menu items but not activated");
                        mainActivity.getSpecialManager().activateSingleSpecialItem(className, "Select Knowledge Skill", levelSelected, true);
                    }
                }
            } else {
                removeChildSpecialChoice(mainActivity.getDataControl().tempData.getHashMapClasses().get("Sorcerer"), 0, group, "Select Knowledge Skill");
                mainActivity.getDataControl().tempData.getHashMapClasses().get("Sorcerer").gethashMapHashMapSpecialChoiceItems().remove("Select Knowledge Skill");
                // Taking away the items does not take back the picked class skill, so it is
                // removed from the Sorcerer's class skills directly.
                if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Select Knowledge Skill")) {
                    String classSkill = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Select Knowledge Skill");
                    mainActivity.getDataControl().tempData.getHashMapClasses().get("Sorcerer").getClassSkills().remove(classSkill);
                }
            }
        }
        String[] bloodlinePowers = new String[]{"Arcane Bond", "Metamagic Adept", "New Arcana", "School Power", "Arcane Apotheosis"};
        String[] bonusFeats = new String[]{"Combat Casting", "Improved Counterspell", "Improved Initiative", "Iron Will", "Scribe Scroll", "Skill Focus", "Spell Focus", "Still Spell"};
        String[] classSkills = new String[0];
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.KNOWLEDGE_ARCANA});
        if(apply){
            // Arcane Bond offers Familiar, with effect method familiar, or Bonded Object, with
            // none. The choice is named Bloodline Arcane Bond and is tied to the Arcane Bond
            // special at the power's position. playerSet is the arcane call's own argument,
            // captured by the anonymous class.
            hashMapSpecialMethods.put("Arcane Bond", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean apply, int pos, String className, int levelSelected, String group) {
                    ClassSpecialChoiceInformation familiarChoice = new ClassSpecialChoiceInformation();
                    familiarChoice.setDescription("A familiar is a magical pet that enhances the wizard's skills and senses and can aid him in magic.");
                    familiarChoice.setSource("CRB");
                    familiarChoice.setRef("http://paizo.com/pathfinderRPG/prd/coreRulebook/classes/sorcerer.html#arcane");
                    familiarChoice.setItemGroup("Sorcerer Bloodlines");
                    familiarChoice.setEffectMethod("familiar");
                    ClassSpecialChoiceInformation bondedItemChoice = new ClassSpecialChoiceInformation();
                    bondedItemChoice.setDescription("A bonded object is an item a wizard can use to cast additional spells or to serve as a magical item.");
                    bondedItemChoice.setSource("CRB");
                    bondedItemChoice.setRef("http://paizo.com/pathfinderRPG/prd/coreRulebook/classes/sorcerer.html#arcane");
                    HashMap<String, ClassSpecialChoiceInformation> hashMapChoices = new HashMap<>();
                    hashMapChoices.put("Familiar", familiarChoice);
                    hashMapChoices.put("Bonded Object", bondedItemChoice);
                    mainActivity.getClassSpecialManager().addSpecialChoice(className, apply, pos, levelSelected, "Bloodline Arcane Bond", hashMapChoices, "Arcane Bond", playerSet, group);
                }
            });
        }
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
        if(!apply){
            hashMapSpecialMethods.remove("Arcane Bond");
        }
    }

    /**
     * Effect method of the Familiar option: awards or removes a familiar under sorcererFamiliar
     * for this class at classLevelPos, then refreshes the pet buttons for levelTrue.
     */
    public void familiar(String group, MainActivity mainActivity, int classLevelPos, boolean apply, int levelTrue, boolean levelChosen) {
        ActionFamiliar.award("sorcererFamiliar", apply, mainActivity, className, classLevelPos, levelChosen, null);
        mainActivity.guiUpdater.setPetButtons(levelTrue);
    }

    /**
     * Appends childElement under group at pos. A null child list, which is how groups are first
     * listed, is replaced with a new list first. Nothing is added when group is not listed at pos.
     */
    private void addChildSpecialChoice(ClassOutline classOutline, int pos, String group, String childElement) {
        if (classOutline.getListClassSpecialChoices(pos).containsKey(group)) {
            if (classOutline.getListClassSpecialChoices(pos).get(group) == null) {
                classOutline.getListClassSpecialChoices(pos).put(group, new ArrayList<String>());
            }
            classOutline.getListClassSpecialChoices(pos).get(group).add(childElement);
        }
    }

    /**
     * Removes childElement from the group's child list at pos, but only when the group is listed
     * there.
     */
    private void removeChildSpecialChoice(ClassOutline classOutline, int pos, String group, String childElement) {
        if (classOutline.getListClassSpecialChoices(pos).containsKey(group)) {
            classOutline.getListClassSpecialChoices(pos).get(group).remove(childElement);
        }
    }

    /**
     * Effect method of the Select Knowledge Skill entries: adds or removes the picked skill on the
     * Sorcerer outline, whatever className is. It then hands that list to the skills manager to
     * recompute.
     */
    public void arcaneKnowledgeSkill(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet){
        String skillSelected = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Select Knowledge Skill");
        if(apply){
            mainActivity.getDataControl().tempData.getHashMapClasses().get("Sorcerer").getClassSkills().add(skillSelected);
        } else {
            mainActivity.getDataControl().tempData.getHashMapClasses().get("Sorcerer").getClassSkills().remove(skillSelected);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put("Sorcerer", mainActivity.getDataControl().tempData.getHashMapClasses().get("Sorcerer").getClassSkills());
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Boreal: Survival is the class skill, while Intimidate limits the bonus feat slots; the two
     * arrays are set independently.
     */
    public void boreal(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Cold Steel", "Icewalker", "Snow Shroud", "Blizzard", "Child of Ancient Winters"};
        String[] bonusFeats = new String[]{"Arcane Strike", "Diehard", "Empower Spell", "Endurance", "Weapon Proficiency, Exotic", "Power Attack", "Skill Focus", "Toughness"};
        String[] classSkills = new String[]{Skills.SURVIVAL};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.INTIMIDATE});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Celestial: Heal is the class skill and Knowledge (Religion) is the limited skill, with no
     * callbacks.
     */
    public void celestial(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Heavenly Fire", "Celestial Resistances", "Wings of Heaven", "Conviction", "Ascension"};
        String[] bonusFeats = new String[]{"Dodge", "Extend Spell", "Iron Will", "Mobility", "Mounted Combat", "Ride-By Attack", "Skill Focus", "Weapon Finesse"};
        String[] classSkills = new String[]{Skills.HEAL};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.KNOWLEDGE_RELIGION});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Deep Earth: Knowledge (Dungeoneering) is the class skill and Perception is the limited
     * skill.
     */
    public void deepEarth(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Tremor", "Rockseer", "Crystal Shard", "Earth Glide", "Strength of Stone"};
        String[] bonusFeats = new String[]{"Acrobatic Steps", "Alertness", "Blind-Fight", "Forge Ring", "Nimble Moves", "Skill Focus", "Stealthy", "Still Spell"};
        String[] classSkills = new String[]{Skills.KNOWLEDGE_DUNGEONEERING};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.PERCEPTION});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Destined: Knowledge (History) is both the class skill and the limited skill.
     */
    public void destined(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Touch of Destiny", "Fated", "It Was Meant To Be", "Within Reach", "Destiny Realized"};
        String[] bonusFeats = new String[]{"Arcane Strike", "Diehard", "Endurance", "Leadership", "Lightning Reflexes", "Maximize Spell", "Skill Focus", "Weapon Focus"};
        String[] classSkills = new String[]{Skills.KNOWLEDGE_HISTORY};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.KNOWLEDGE_HISTORY});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Djinni: shares its feat list and the Elemental Resistance and Elemental Movement names with
     * the efreeti, marid, shaitan and elemental methods. Knowledge (Planes) is both the class
     * skill and the limited skill.
     */
    public void djinni(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Electricity Ray", "Elemental Resistance", "Whirlwind", "Elemental Movement", "Power of the Djinn"};
        String[] bonusFeats = new String[]{"Dodge", "Empower Spell", "Great Fortitude", "Improved Initiative", "Lightning Reflexes", "Power Attack", "Skill Focus", "Weapon Finesse"};
        String[] classSkills = new String[]{Skills.KNOWLEDGE_PLANES};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.KNOWLEDGE_PLANES});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Dreamspun: Sense Motive is both the class skill and the limited skill. The Combat
     * Precognition callback follows the usual order of registering before and dropping after a
     * removal call.
     */
    public void dreamspun(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Lullaby", "Combat Precognition", "Dreamshaper", "Eye of Somnus", "Solipsism"};
        String[] bonusFeats = new String[]{"Alertness", "Blind-Fight", "Combat Expertise", "Deceitful", "Heighten Spell", "Improved Feint", "Persuasive", "Skill Focus"};
        String[] classSkills = new String[]{Skills.SENSE_MOTIVE};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.SENSE_MOTIVE});
        if(apply){
            hashMapSpecialMethods.put("Combat Precognition", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean apply, int pos, String className, int levelSelected, String group) {
                    // Adds insight initiative bonuses at positions 2, 6, 10, 14 and 18, with
                    // values 1 to 5, keyed as Dreamspun plus the position. The schedule is fixed
                    // and does not depend on the position the power was placed at.
                    int posAp = 2;
                    for(int numberSelected = 1; posAp < 20; posAp += 4, numberSelected++){
                        if(apply){
                            mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Dreamspun " + Integer.toString(posAp), new InitiativeIncreaseItem(className, posAp, numberSelected, Constants.INSIGHT));
                        } else {
                            mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Dreamspun " + Integer.toString(posAp));
                        }
                    }
                }
            });
        }
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
        if(!apply){
            hashMapSpecialMethods.remove("Combat Precognition");
        }
    }

    /**
     * Efreeti: same feats, class skill and limited skill as djinni, with its own names for the
     * first, third and fifth powers.
     */
    public void efreeti(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Fire Ray", "Elemental Resistance", "Efreeti Form", "Elemental Movement", "Power of the Efreet"};
        String[] bonusFeats = new String[]{"Dodge", "Empower Spell", "Great Fortitude", "Improved Initiative", "Lightning Reflexes", "Power Attack", "Skill Focus", "Weapon Finesse"};
        String[] classSkills = new String[]{Skills.KNOWLEDGE_PLANES};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.KNOWLEDGE_PLANES});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Elemental: offers a Select Element choice of Air, Earth, Fire or Water, each with the same
     * description and no effect method. The powers are then placed the usual way.
     */
    public void elemental(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] choiceNames = new String[]{"Air", "Earth", "Fire", "Water"};
        HashMap<String, ClassSpecialChoiceInformation> choices = new HashMap<>();
        for(int i = 0; i < 4; i++){
            String choiceName = choiceNames[i];
            ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation.setDescription("At first level, you must select one of the four elements: air, earth, fire, or water.");
            classSpecialChoiceInformation.setRef("http://www.d20pfsrd.com/classes/core-classes/sorcerer/bloodlines/bloodlines-from-paizo/elemental-bloodline/");
            classSpecialChoiceInformation.setSource("ACG");
            choices.put(choiceName, classSpecialChoiceInformation);
        }
        mainActivity.getClassSpecialManager().addSpecialChoice(className, apply, pos, levelSelected, "Select Element", choices, null, playerSet, group);
        String[] bloodlinePowers = new String[]{"Elemental Ray", "Elemental Resistance", "Elemental Blast", "Elemental Movement", "Elemental Body"};
        String[] bonusFeats = new String[]{"Dodge", "Empower Spell", "Great Fortitude", "Improved Initiative", "Lightning Reflexes", "Power Attack", "Skill Focus", "Weapon Finesse"};
        String[] classSkills = new String[]{Skills.KNOWLEDGE_PLANES};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.KNOWLEDGE_PLANES});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Fey: Knowledge (Nature) is both the class skill and the limited skill.
     */
    public void fey(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Laughing Touch", "Woodland Stride", "Fleeting Glance", "Fey Magic", "Soul of the Fey"};
        String[] bonusFeats = new String[]{"Dodge", "Improved Initiative", "Lightning Reflexes", "Mobility", "Point-Blank Shot", "Precise Shot", "Quicken Spell", "Skill Focus"};
        String[] classSkills = new String[]{Skills.KNOWLEDGE_NATURE};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.KNOWLEDGE_NATURE});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Infernal: Diplomacy is the class skill, while Knowledge (Planes) limits the bonus feat
     * slots.
     */
    public void infernal(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Corrupting Touch", "Infernal Resistances", "Hellfire", "On Dark Wings", "Power of the Pit"};
        String[] bonusFeats = new String[]{"Blind-Fight", "Combat Expertise", "Deceitful", "Extend Spell", "Improved Disarm", "Iron Will", "Skill Focus", "Spell Penetration"};
        String[] classSkills = new String[]{Skills.DIPLOMACY};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.KNOWLEDGE_PLANES});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Maestro: both Perform entries are class skills, and both are offered for the limited slots.
     */
    public void maestro(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Beguiling Voice", "Fascinate", "Perfect Voice", "Inspire", "Grand Maestro"};
        String[] bonusFeats = new String[]{"Deceitful", "Greater Spell Focus", "Lingering Performance", "Persuasive", "Skill Focus", "Spell Focus", "Spellsong", "Still Spell"};
        String[] classSkills = new String[]{Skills.PERFORM_A, Skills.PERFORM_B};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.PERFORM_A, Skills.PERFORM_B});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Marid: same feats and skills as the other genie bloodlines. The third power name contains an
     * escaped typographic apostrophe, and since names are compared as exact strings it has to
     * match that character.
     */
    public void marid(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Frost Ray", "Elemental Resistance", "Water\u2019s Fury", "Elemental Movement", "Power of the Marid"};
        String[] bonusFeats = new String[]{"Dodge", "Empower Spell", "Great Fortitude", "Improved Initiative", "Lightning Reflexes", "Power Attack", "Skill Focus", "Weapon Finesse"};
        String[] classSkills = new String[]{Skills.KNOWLEDGE_PLANES};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.KNOWLEDGE_PLANES});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Martyred: one Perform entry is both the class skill and the limited skill.
     */
    public void martyred(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Sacrifical Boon", "Rallying Cry", "Gift of Blood", "Sacrificial Exchange", "Eternal Martyr"};
        String[] bonusFeats = new String[]{"Diehard", "Endurance", "Heroic Defiance", "Heroic Recovery", "Leadership", "Persuasive", "Skill Focus", "Toughness"};
        String[] classSkills = new String[]{Skills.PERFORM_A};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.PERFORM_A});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Protean: Knowledge (Planes) is the class skill, while three Craft entries limit the bonus
     * feat slots.
     */
    public void protean(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Protoplasm", "Protean Resistances", "Reality Wrinkle", "Spatial Tear", "Avatar of Chaos"};
        String[] bonusFeats = new String[]{"Agile Maneuvers", "Defensive Combat Training", "Enlarge Spell", "Great Fortitude", "Improved Great Fortitude", "Skill Focus", "Spell Focus", "Toughness"};
        String[] classSkills = new String[]{Skills.KNOWLEDGE_PLANES};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Imperious bloodline: no limited skill choice. The two Perform entries are its class skills,
     * and Student of Humanity adds five more.
     */
    public void imperious(String group, MainActivity mainActivity, int classLevelArrayPos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Student of Humanity", "Heroic Echo", "Take Your Best Shot", "Heroic Legends", "Immortal Legend"};
        String[] bonusFeats = new String[]{"Diehard", "Endurance", "Heroic Defiance", "Heroic Recovery", "Improved Initiative", "Lingering Spell", "Magical Aptitude", "Persuasive"};
        String[] classSkills = new String[]{Skills.PERFORM_A, Skills.PERFORM_B};
        if(apply){
            hashMapSpecialMethods.put("Student of Humanity", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean apply, int pos, String className, int levelSelected, String group) {
                    // The five skills are added at classLevelArrayPos, the outer method's third
                    // argument captured by the anonymous class, not at the pos this callback
                    // receives.
                    String[] skills = new String[] {Skills.DIPLOMACY, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NOBILITY, Skills.LINGUISTICS};
                    mainActivity.getClassSpecialManager().addClassSkills(className, apply, skills, classLevelArrayPos);
                }
            });
        }
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
        if(!apply){
            hashMapSpecialMethods.remove("Student of Humanity");
        }
    }

    /**
     * Kobold: seven bonus feats and no limited skill; addBloodlinePowers copies a feat array of
     * whatever length it is given.
     */
    public void kobold(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Trap Rune", "Trap Sense", "Arcane Ambush", "Earth Glide", "Nimble Walker"};
        String[] bonusFeats = new String[]{"Alertness", "Combat Casting", "Defensive Combat Training", "Dodge", "Improved Initiative", "Lightning Reflexes", "Silent Spell"};
        String[] classSkills = new String[]{Skills.DISABLE_DEVICE};
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Rakshasa: no limited skill choice and no callbacks; Disguise is the class skill.
     */
    public void rakshasa(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Silver Tongue", "Mind Reader", "Hide Aura", "Alter Self", "Outsider"};
        String[] bonusFeats = new String[]{"Arcane Armor Mastery", "Arcane Armor Training", "Deceitful", "Detect Expertise", "Empower Spell", "Armor Proficiency, Light", "Weapon Proficiency, Martial", "Stealthy"};
        String[] classSkills = new String[]{Skills.DISGUISE};
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Serpentine: Diplomacy is the class skill, while Bluff limits the bonus feat slots; Snakeskin
     * gets a callback.
     */
    public void serpentine(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Serpent\u2019s Fang", "Serpentfriend", "Snakeskin", "Den of Vipers", "Scaled Soul"};
        String[] bonusFeats = new String[]{"Combat Casting", "Combat Reflexes", "Deceitful", "Deft Hands", "Persuasive", "Silent Spell", "Skill Focus", "Stealthy"};
        String[] classSkills = new String[]{Skills.DIPLOMACY};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.BLUFF});
        if(apply){
            hashMapSpecialMethods.put("Snakeskin", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean apply, int pos, String className, int levelSelected, String group) {
                    // Three steps start from positions 8, 12 and 16 and pass through
                    // getAPAdjusted, each giving +1 natural armor. Escape Artist gets +2 at the
                    // first step and +1 at the later ones. Placed at 10 under Improved Eldritch
                    // Heritage, the steps land at 10, 14 and 18.
                    for(int i = 0; i < 3; i++){
                        int adjustedPos = getAPAdjusted(group, pos, 8 + (i * 4));
                        if(apply){
                            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Snakeskin " + Integer.toString(i), new ArmorIncreaseItem(className, adjustedPos, Constants.NATURAL, 1, Constants.UNTYPED, "Snakeskin applied"));
                            int value = 2;
                            if(i > 0){
                                value = 1;
                            }
                            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.ESCAPE_ARTIST, new SkillIncreaseItem(className, adjustedPos, Constants.UNTYPED, value), "Snakeskin " + Integer.toString(i));
                        } else {
                            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Snakeskin " + Integer.toString(i));
                            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.ESCAPE_ARTIST, "Snakeskin " + Integer.toString(i));
                        }
                    }
                    // Equipment text views refresh so the armor change shows.
                    mainActivity.guiUpdater.setEquipmentTextViews(0);
                }
            });
        }
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
        if(!apply){
            hashMapSpecialMethods.remove("Snakeskin");
        }
    }

    /**
     * Shadow: Stealth is both the class skill and the limited skill.
     */
    public void shadow(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Shadowstrike", "Darkvision", "Shadow Well", "Enveloping Darkness", "Shadow Master"};
        String[] bonusFeats = new String[]{"Acrobatic", "Blind-Fight", "Dodge", "Quick Draw", "Silent Spell", "Skill Focus", "Stealthy", "Weapon Finesse"};
        String[] classSkills = new String[]{Skills.STEALTH};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.STEALTH});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Shaitan: same feats and skills as the other genie bloodlines, with its own ray, third-power
     * and capstone names.
     */
    public void shaitan(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Acid Ray", "Elemental Resistance", "Avalanche", "Elemental Movement", "Power of the Shaitan"};
        String[] bonusFeats = new String[]{"Dodge", "Empower Spell", "Great Fortitude", "Improved Initiative", "Lightning Reflexes", "Power Attack", "Skill Focus", "Weapon Finesse"};
        String[] classSkills = new String[]{Skills.KNOWLEDGE_PLANES};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.KNOWLEDGE_PLANES});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Starsoul: ten bonus feats; Knowledge (Nature) is the class skill and Perception the limited
     * skill.
     */
    public void starsoul(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Minute Meteors", "Voidwalker", "Aurora Borealis", "Breaching the Gulf", "Starborn"};
        String[] bonusFeats = new String[]{"Blind-Fight", "Craft Rod", "Dodge", "Endurance", "Improved Counterspell", "Improved Iron Will", "Iron Will", "Quicken Spell", "Skill Focus", "Toughness"};
        String[] classSkills = new String[]{Skills.KNOWLEDGE_NATURE};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.PERCEPTION});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Stormborn: Knowledge (Nature) is the class skill, while Fly limits the bonus feat slots.
     */
    public void stormborn(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Thunderstaff", "Stormchild", "Thunderbolt", "Ride the Lightning", "Storm Lord"};
        String[] bonusFeats = new String[]{"Deadly Aim", "Dodge", "Enlarge Spell", "Far Shot", "Great Fortitude", "Point-Blank Shot", "Skill Focus", "Wind Stance"};
        String[] classSkills = new String[]{Skills.KNOWLEDGE_NATURE};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.FLY});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Undead: Knowledge (Religion) is both the class skill and the limited skill.
     */
    public void undead(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Grave Touch", "Death's Gift", "Grasp of the Dead", "Incorporeal Form", "One of Us"};
        String[] bonusFeats = new String[]{"Combat Casting", "Diehard", "Endurance", "Iron Will", "Skill Focus", "Spell Focus", "Still Spell", "Toughness"};
        String[] classSkills = new String[]{Skills.KNOWLEDGE_RELIGION};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.KNOWLEDGE_RELIGION});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Solar: no limited skill choice. Sunsight adds Low-Light Vision and Healing Fire adds Channel
     * Energy as extra specials at the power's position, and both are removed when the bloodline
     * is.
     */
    public void solar(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Sunsight", "Friend of Fire", "Cleansing Flame", "Healing Fire", "Solar Ascension"};
        String[] bonusFeats = new String[]{"Alertness", "Combat Casting", "Empower Spell", "Improved Initiative", "Lightning Reflexes", "Quicken Spell", "Spell Focus", "Spell Penetration"};
        String[] classSkills = new String[]{Skills.PERCEPTION};
        if(apply){
            hashMapSpecialMethods.put("Sunsight", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean apply, int pos, String className, int levelSelected, String group) {
                    mainActivity.getClassSpecialManager().addSpecial(className, apply, pos, levelSelected, "Low-Light Vision", "https://www.d20pfsrd.com/classes/core-classes/sorcerer/bloodlines/bloodlines-from-paizo/solar-bloodline/");
                }
            });
            hashMapSpecialMethods.put("Healing Fire", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean apply, int pos, String className, int levelSelected, String group) {
                    mainActivity.getClassSpecialManager().addSpecial(className, apply, pos, levelSelected, "Channel Energy", "https://www.d20pfsrd.com/classes/core-classes/sorcerer/bloodlines/bloodlines-from-paizo/solar-bloodline/");
                }
            });
        }
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
        if(!apply) {
            hashMapSpecialMethods.remove("Sunsight");
            hashMapSpecialMethods.remove("Healing Fire");
        }
    }

    /**
     * Verdant: Knowledge (Nature) is both the class skill and the limited skill; Shepherd of the
     * Trees gets a callback.
     */
    public void verdant(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Tanglevine", "Photosynthesis", "Massmorph", "Rooting", "Shepherd of the Trees"};
        String[] bonusFeats = new String[]{"Acrobatic Steps", "Craft Staff", "Endurance", "Extend Spell", "Fleet", "Nimble Moves", "Skill Focus", "Toughness"};
        String[] classSkills = new String[]{Skills.KNOWLEDGE_NATURE};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.KNOWLEDGE_NATURE});
        if(apply){
            hashMapSpecialMethods.put("Shepherd of the Trees", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean apply, int pos, String className, int levelSelected, String group) {

                    if(apply){
                        // Uses a fixed position of 19 and +4 natural armor, whatever position the
                        // power was placed at.
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Shepherd of the Trees", new ArmorIncreaseItem(className, 19, Constants.NATURAL, 4, Constants.UNTYPED, "Shepherd of the Trees applied"));
                    } else {
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Shepherd of the Trees");
                    }
                    mainActivity.guiUpdater.setEquipmentTextViews(0);
                }
            });
        }
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
        if(!apply) {
            hashMapSpecialMethods.remove("Shepherd of the Trees");
        }
    }

    /**
     * Daemon: no limited skill choice and no callbacks; Heal is the class skill.
     */
    public void daemon(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Wasting Ray", "Daemonic Resistances", "Age Out", "Wound Warp", "One with Abaddon"};
        String[] bonusFeats = new String[]{"Diehard", "Endurance", "Fast Healer", "Great Fortitude", "Heroic Defiance", "Heroic Recovery", "Sickening Spell", "Toughness"};
        String[] classSkills = new String[]{Skills.HEAL};
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Div: no limited skill choice and no callbacks; Knowledge (Planes) is the class skill.
     */
    public void div(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Spoiling Touch", "Div Resistances", "Corrupting Aura", "Squander", "Ahriman's Favor"};
        String[] bonusFeats = new String[]{"Blind-Fight", "Deceitful", "Empower Spell", "Improved Initiative", "Iron Will", "Lightning Reflexes", "Persuasive", "Power Attack"};
        String[] classSkills = new String[]{Skills.KNOWLEDGE_PLANES};
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Ectoplasm: seven bonus feats; Stealth is the class skill, and both Stealth and Fly are
     * offered for the limited slots.
     */
    public void ectoplasm(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Entangling Ectoplasm", "Ectoplasmic Reach", "Ectoplasmic Form", "Malevolent Ectoplasm", "Ectoplasmic Body"};
        String[] bonusFeats = new String[]{"Blind-Fight", "Dodge", "Ectoplasmic Spell", "Lingering Spell", "Silent Spell", "Skill Focus", "Spell Focus"};
        String[] classSkills = new String[]{Skills.STEALTH};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.STEALTH, Skills.FLY});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Ghoul: no limited skill choice; Leathery Skin gets a natural armor callback.
     */
    public void ghoulSorcerer(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Ghoulish Claws", "Leathery Skin", "Ravenous Frenzy", "Earth Crawler", "Ghoulish Aspect"};
        String[] bonusFeats = new String[]{"Arcane Strike", "Combat Casting", "Power Attack", "Skill Focus", "Spell Focus", "Toughness", "Warren Digger", "Weapon Finesse"};
        String[] classSkills = new String[]{Skills.STEALTH};
        if(apply){
            hashMapSpecialMethods.put("Leathery Skin", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean apply, int pos, String className, int levelSelected, String group) {
                    if(apply) {
                        // Natural armor is +1 at 0, +1 at 8 and +2 at 14, each pushed by
                        // getAPAdjusted. Placed at 5 without the shift, the steps sit at 5, 8 and
                        // 14.
                        int pos1 = getAPAdjusted(group, pos, 0);
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Leathery Skin 1", new ArmorIncreaseItem(className, pos1, Constants.NATURAL, 1, Constants.UNTYPED, "Leathery Skin applied"));
                        pos1 = getAPAdjusted(group, pos, 8);
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Leathery Skin 2", new ArmorIncreaseItem(className, pos1, Constants.NATURAL, 1, Constants.UNTYPED, "Leathery Skin applied"));
                        pos1 = getAPAdjusted(group, pos, 14);
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Leathery Skin 3", new ArmorIncreaseItem(className, pos1, Constants.NATURAL, 2, Constants.UNTYPED, "Leathery Skin applied"));
                    } else {
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Leathery Skin 1");
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Leathery Skin 2");
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Leathery Skin 3");
                    }
                    mainActivity.guiUpdater.setEquipmentTextViews(0);
                }
            });
        }
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
        if(!apply) {
            hashMapSpecialMethods.remove("Leathery Skin");
        }
    }

    /**
     * Harrow: Knowledge (History) is both the class skill and the limited skill.
     */
    public void harrow(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Twisted Fortune", "See It Coming", "Invoke the Harrow", "Harrowed Home", "Kin to the Old Tales"};
        String[] bonusFeats = new String[]{"Alertness", "Craft Wondrous Item", "Extend Spell", "Fortune Teller", "Harrowed", "Mage's Tattoo", "Skill Focus"};
        String[] classSkills = new String[]{Skills.KNOWLEDGE_HISTORY};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.KNOWLEDGE_HISTORY});
        // A build message keyed Harrow notes that See it Coming is not calculated; the message is
        // removed with the bloodline.
        if(apply){
            new ActionBuildMessages(mainActivity).addBuildMessage("Harrow", "See it Coming not calculated in Pathbuilder", true);
        } else {
            new ActionBuildMessages(mainActivity).removeBuildMessage("Harrow");
        }
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Impossible: Knowledge (Engineering) is both the class skill and the limited skill.
     */
    public void impossible(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Disorienting Touch", "Spontaneous Generation", "Distracting Pattern", "Relativity", "Living Paradox"};
        String[] bonusFeats = new String[]{"Craft Construct", "Craft Magic Arms and Armor", "Deft Hands", "Weapon Proficiency, Exotic", "Far Shot", "Iron Will", "Point-Blank Shot", "Skill Focus"};
        String[] classSkills = new String[]{Skills.KNOWLEDGE_ENGINEERING};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.KNOWLEDGE_ENGINEERING});
        if(apply){
            hashMapSpecialMethods.put("Spontaneous Generation", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean apply, int pos, String className, int levelSelected, String group) {
                    // Grants Craft Wondrous Item as a free feat at the power's position, or takes
                    // it back on removal.
                    mainActivity.getClassSpecialManager().addFreeFeat(className, apply, pos, levelSelected, "Craft Wondrous Item");
                }
            });
        }
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
        if(!apply) {
            hashMapSpecialMethods.remove("Spontaneous Generation");
        }
    }

    /**
     * Nanite: Knowledge (Engineering) is both the class skill and the limited skill, with no
     * callbacks.
     */
    public void nanite(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Nanite Strike", "Nanite Surge", "Nanite Resurgence", "Distributed Body", "Living Swarm"};
        String[] bonusFeats = new String[]{"Blind-Fight", "Combat Expertise", "Dodge", "Eldritch Heritage", "Expanded Arcana", "Improved Disarm", "Lightning Reflexes", "Skill Focus"};
        String[] classSkills = new String[]{Skills.KNOWLEDGE_ENGINEERING};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.KNOWLEDGE_ENGINEERING});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Oni: nine bonus feats; Disguise is the class skill and Intimidate the limited skill.
     */
    public void oni(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Touch of Agony", "Altered Form", "Windborne", "Oni Healing", "Hedonistic Master"};
        String[] bonusFeats = new String[]{"Combat Expertise", "Combat Reflexes", "Enforcer", "Fast Healer", "Improved Initiative", "Iron Will", "Power Attack", "Skill Focus", "Weapon Proficiency, Exotic"};
        String[] classSkills = new String[]{Skills.DISGUISE};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.INTIMIDATE});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Orc: no limited skill choice; Survival is the class skill.
     */
    public void orc(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Touch of Rage", "Fearless", "Strength of the Beast", "Power of Giants", "Warlord Reborn"};
        String[] bonusFeats = new String[]{"Diehard", "Endurance", "Great Fortitude", "Intimidating Prowess", "Improved Overrun", "Power Attack", "Toughness", "Widen Spell"};
        String[] classSkills = new String[]{Skills.SURVIVAL};
        if(apply){
            // Adds an Orc entry to the effective race map, keyed Orc Bloodline with this class and
            // pos; it is removed after the removal call.
            mainActivity.getDataControl().tempData.getHashMapEffectiveRaces().put("Orc Bloodline", new EffectiveRace("Orc", className, pos));
            hashMapSpecialMethods.put("Fearless", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean apply, int pos, String className, int levelSelected, String group) {
                    if(apply) {
                        // Natural armor +1 at 2 and +1 at 8, each pushed by getAPAdjusted.
                        int pos1 = getAPAdjusted(group, pos, 2);
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Fearless 1", new ArmorIncreaseItem(className, pos1, Constants.NATURAL, 1, Constants.UNTYPED, "Fearless applied"));
                        pos1 = getAPAdjusted(group, pos, 8);
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Fearless 2", new ArmorIncreaseItem(className, pos1, Constants.NATURAL, 1, Constants.UNTYPED, "Fearless applied"));
                    } else {
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Fearless 1");
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Fearless 2");
                    }
                }
            });
            hashMapSpecialMethods.put("Strength of the Beast", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean apply, int pos, String className, int levelSelected, String group) {
                    if(apply) {
                        // Adds 2 to stat 0 at 8, 12 and 16, each pushed by getAPAdjusted, then
                        // recalculates stat 0.
                        int pos1 = getAPAdjusted(group, pos, 8);
                        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Strength of the Beast 1", new AbilityIncreaseItem(className, pos1, 0, 2, Constants.UNTYPED));
                        pos1 = getAPAdjusted(group, pos, 12);
                        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Strength of the Beast 2", new AbilityIncreaseItem(className, pos1, 0, 2, Constants.UNTYPED));
                        pos1 = getAPAdjusted(group, pos, 16);
                        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Strength of the Beast 3", new AbilityIncreaseItem(className, pos1, 0, 2, Constants.UNTYPED));
                    } else {
                        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Strength of the Beast 1");
                        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Strength of the Beast 2");
                        mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Strength of the Beast 3");
                    }
                    new ActionAbilities(mainActivity).onStatChanged(0);
                }
            });
        }
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
        if(!apply){
            mainActivity.getDataControl().tempData.getHashMapEffectiveRaces().remove("Orc Bloodline");
            hashMapSpecialMethods.remove("Fearless");
            hashMapSpecialMethods.remove("Strength of the Beast");
        }
    }

    /**
     * Possessed: Knowledge (Religion) is the class skill and Bluff the limited skill.
     */
    public void possessed(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Aggressive Possession", "Sight Unseen", "Inside Agent", "One Body, Two Minds", "Dual Spirit"};
        String[] bonusFeats = new String[]{"Combat Casting", "Deceitful", "Fearsome Spell", "Improved Iron Will", "Iron Will", "Persuasive", "Selective Spell", "Skill Focus", "Spell Focus", "Traumatic Spell"};
        String[] classSkills = new String[]{Skills.KNOWLEDGE_RELIGION};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.BLUFF});
        if(apply){
            hashMapSpecialMethods.put("Sight Unseen", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean apply, int pos, String className, int levelSelected, String group) {
                    // Sight Unseen adds a Darkvision special at the power's position, or takes it
                    // off on removal.
                    mainActivity.getClassSpecialManager().addSpecial(className, apply, pos, levelSelected, "Darkvision", "http://www.d20pfsrd.com/classes/core-classes/sorcerer/bloodlines/bloodlines-from-paizo/possessed-sorcerer-bloodline");
                }
            });
        }
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
        if(!apply){
            hashMapSpecialMethods.remove("Sight Unseen");
        }
    }

    /**
     * Psychic: nine bonus feats; Sense Motive is both the class skill and the limited skill.
     */
    public void psychic(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Psychic Strike", "Mental Resistance", "Undercasting Prodigy", "Thoughtsense", "True Thought-Form"};
        String[] bonusFeats = new String[]{"Focused Spell", "Heighten Spell", "Intuitive Spell", "Iron Will", "Logical Spell", "Persuasive", "Quicken Spell", "Skill Focus", "Spell Focus"};
        String[] classSkills = new String[]{Skills.SENSE_MOTIVE};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.SENSE_MOTIVE});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Naga: Knowledge (Dungeoneering) is both the class skill and the limited skill.
     */
    public void naga(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Vanishing", "Naga Resistances", "Ensnaring Eyes", "Cast without Hands", "Power of the Naga"};
        String[] bonusFeats = new String[]{"Alertness", "Blind-Fight", "Combat Casting", "Dodge", "Improved Initiative", "Lightning Reflexes", "Skill Focus", "Stealthy"};
        String[] classSkills = new String[]{Skills.KNOWLEDGE_DUNGEONEERING};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.KNOWLEDGE_DUNGEONEERING});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Shapechanger: Disguise is both the class skill and the limited skill.
     */
    public void shapechanger(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Hardened Fists", "Mutable Flesh", "Vortex of Flesh", "Superior Transformation", "Amorphous Anatomy"};
        String[] bonusFeats = new String[]{"Combat Casting", "Dodge", "Extend Spell", "Great Fortitude", "Improved Initiative", "Lightning Reflexes", "Skill Focus", "Toughness"};
        String[] classSkills = new String[]{Skills.DISGUISE};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.DISGUISE});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Scorpion: Climb is both the class skill and the limited skill.
     */
    public void scorpion(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Progenitor\u2019s Sting", "Modify Onset", "Sudden Sting", "Sandwalker", "It Is My Nature"};
        String[] bonusFeats = new String[]{"Arcane Strike", "Blind-Fight", "Combat Reflexes", "Disruptive Spell", "Improved Initiative", "Nimble Moves", "Skill Focus", "Stealthy"};
        String[] classSkills = new String[]{Skills.CLIMB};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.CLIMB});
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
    }

    /**
     * Salamander: Acrobatics is the class skill, and Acrobatics and Perception are offered for the
     * limited slots.
     */
    public void salamander(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Ember", "Forge and Fire", "Serpent's Tail", "Searing Heat", "Reforged Flesh"};
        String[] bonusFeats = new String[]{"Cleave", "Craft Wondrous Item", "Iron Will", "Power Attack", "Prodigy", "Skill Focus", "Skill Focus", "Toughness"};
        String[] classSkills = new String[]{Skills.ACROBATICS};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.ACROBATICS, Skills.PERCEPTION});
        if(apply){
            hashMapSpecialMethods.put("Forge and Fire", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean apply, int pos, String className, int levelSelected, String group) {
                    // Forge and Fire grants Craft Magic Arms and Armor as a free feat at the
                    // power's position.
                    mainActivity.getClassSpecialManager().addFreeFeat(className, apply, pos, levelSelected, "Craft Magic Arms and Armor");
                }
            });
        }
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
        if(!apply){
            hashMapSpecialMethods.remove("Forge and Fire");
        }
    }

    /**
     * Vestige: Knowledge (History) is both the class skill and the limited skill for the bonus
     * feat slots.
     */
    public void vestige(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String[] bloodlinePowers = new String[]{"Bonded Object", "Restored Glory", "Call Ancestor", "Eternal Past", "Manifest Memory"};
        String[] bonusFeats = new String[]{"Arcane Strike", "Augment Summoning", "Craft Wondrous Item", "Echoing Spell", "Iron Will", "Leadership", "Skill Focus", "Spell Focus"};
        String[] classSkills = new String[]{Skills.KNOWLEDGE_HISTORY};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.KNOWLEDGE_HISTORY});
        if(apply){
            hashMapSpecialMethods.put("Forge and Fire", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean apply, int pos, String className, int levelSelected, String group) {
                    mainActivity.getClassSpecialManager().addFreeFeat(className, apply, pos, levelSelected, "Craft Magic Arms and Armor");
                }
            });
        }
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
        if(!apply){
            hashMapSpecialMethods.remove("Forge and Fire");
        }
    }

    /**
     * Applies one power of one of the two Crossblooded bloodlines. The choice stored under group
     * names the power slot, as a string containing a level such as 3rd and possibly Bloodline 2.
     * The bloodline comes from Crossblooded Bloodline 1, or from Crossblooded Bloodline 2 when the
     * slot name contains Bloodline 2. The slot name then serves as a temporary group with one real
     * position, and the bloodline's effect method is called with it.
     */
    public void crossblooded(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String group2 = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(group);
        String group3 = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Crossblooded Bloodline 1");
        if (group2.contains("Bloodline 2")) {
            group3 = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Crossblooded Bloodline 2");
        }
        // Nothing happens until a bloodline has been chosen for that side.
        if (group3 != null) {
            String[] alphaPositions = new String[]{"1st", "3rd", "9th", "15th", "20th"};
            int[] aps = new int[]{0, 2, 8, 14, 19};
            int[] apsRegular = new int[]{-1, -1, -1, -1, -1};

            // The first of 1st, 3rd, 9th, 15th or 20th found in the slot name picks the one
            // position kept. For example, a name containing 9th gives {-1, -1, 8, -1, -1}. If none
            // is found, all entries stay -1 and nothing is placed.
            for (int i = 0; i < 5; i++) {
                if (group2.contains(alphaPositions[i])) {
                    apsRegular[i] = aps[i];
                    break;
                }
            }

            // Registration happens before the call so addBloodlinePowers sees the override. On
            // removal, the entries stay until the call returns, so the removal pass finds the same
            // table.
            if(apply){
                hashMapSpecialAPS.put(group2, apsRegular);
                listApplySpecials.add(group2);
            }
            // The effect method stored for the chosen bloodline under Sorcerer Bloodlines names
            // the bloodline method to run; it is called with the slot name as the group and
            // playerSet false.
            String methodName = mainActivity.getSpecialManager().getClassSpecials("Sorcerer Bloodlines").get(group3).getEffectMethod();

            mainActivity.getSpecialManager().interfaceClassSpecialsMethodCall(className, group2, methodName, pos, apply, "Sorcerer Bloodlines", levelSelected, false);
            if(!apply){
                hashMapSpecialAPS.remove(group2);
                listApplySpecials.remove(group2);
            }
            mainActivity.getSpecialManager().setSpecials();
        }
    }

    /**
     * Adds one more power from the bloodline chosen by Eldritch Heritage, placed at pos rather
     * than the table position. A choice of 9th level power selects the third power; any other
     * value selects the second. It runs that bloodline's effect method under the fixed group name
     * Improved Eldritch Heritage Bloodline, which callbacks and getAPAdjusted recognise to shift
     * their bonus positions by 2.
     */
    public void improvedEldritchHeritage(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String group1 = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Eldritch Heritage Bloodline");
        if (group1 != null) {
            String group2 = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(group);
            // Example: pos 10 with 9th level power gives {-1, -1, 10, -1, -1}.
            int[] positions = new int[]{-1, pos, -1, -1, -1};
            if (group2.equals("9th level power")) {
                positions = new int[]{-1, -1, pos, -1, -1};
            }

            if(apply){
                hashMapSpecialAPS.put("Improved Eldritch Heritage Bloodline", positions);
                listApplySpecials.add("Improved Eldritch Heritage Bloodline");
            }
            String methodName = mainActivity.getSpecialManager().getClassSpecials("Sorcerer Bloodlines").get(group1).getEffectMethod();
            // The incoming group is replaced by the fixed name, so the stored override and the
            // call use the same key.
            mainActivity.getSpecialManager().interfaceClassSpecialsMethodCall(className, "Improved Eldritch Heritage Bloodline", methodName, pos, apply, "Sorcerer Bloodlines", levelSelected, false);
            if(!apply){
                hashMapSpecialAPS.remove("Improved Eldritch Heritage Bloodline");
                listApplySpecials.remove("Improved Eldritch Heritage Bloodline");
            }
            mainActivity.getSpecialManager().setSpecials();
        }
    }

    /**
     * Works like improvedEldritchHeritage but also allows the 15th level power. It uses the
     * incoming group name itself as the temporary group and override key.
     */
    public void greaterEldritchHeritage(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        String group1 = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Eldritch Heritage Bloodline");
        if (group1 != null) {
            String group2 = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(group);
            // A choice of 9th level power gives the third power, 15th level power the fourth, and
            // any other value the second, each placed at pos.
            int[] positions = new int[]{-1, pos, -1, -1, -1};
            if (group2.equals("9th level power")) {
                positions = new int[]{-1, -1, pos, -1, -1};
            } else if (group2.equals("15th level power")) {
                positions = new int[]{-1, -1, -1, pos, -1};
            }
            if(apply){
                hashMapSpecialAPS.put(group, positions);
                listApplySpecials.add(group);
            }
            String methodName = mainActivity.getSpecialManager().getClassSpecials("Sorcerer Bloodlines").get(group1).getEffectMethod();
            mainActivity.getSpecialManager().interfaceClassSpecialsMethodCall(className, group, methodName, pos, apply, "Sorcerer Bloodlines", levelSelected, false);
            if(!apply){
                hashMapSpecialAPS.remove(group);
                listApplySpecials.remove(group);
            }
            mainActivity.getSpecialManager().setSpecials();
        }
    }

    /**
     * Draconic: a Sorcerer may have Dragon Disciple levels whose outline reports a sorcerer
     * bloodline; then the powers are spread across both classes, and only feats and class skills
     * go through addBloodlinePowers. Otherwise it works like the other bloodlines, adding a dragon
     * type choice, limited skills and a Dragon Resistances callback.
     */
    public void draconic(String group, MainActivity mainActivity, int pos, boolean apply, int levelSelected, boolean playerSet) {
        if(className.equals("Sorcerer")){
            // The first Dragon Disciple level among the first 20 decides. With a qualifying
            // outline, the split path runs and returns; otherwise the break falls through to the
            // plain setup.
            for(int i = 0; i < 20; i++){
                if(mainActivity.getCharacterManager().getClassNameAtLevel(i).equals("Dragon Disciple")){
                    DragonDisciple dragonDisciple = (DragonDisciple)mainActivity.getDataControl().tempData.getHashMapClasses().get("Dragon Disciple");
                    if(dragonDisciple != null && dragonDisciple.hasSorcererBloodline()) {
                        draconicWithDragonDisciple(mainActivity, apply);
                        String[] bonusFeats = new String[]{"Blind-Fight", "Great Fortitude", "Improved Initiative", "Power Attack", "Quicken Spell", "Skill Focus", "Toughness"};
                        String[] classSkills = new String[]{Skills.PERCEPTION};
                        // Taking the group out of listApplySpecials makes addBloodlinePowers skip
                        // its power loop, so the empty power array is not walked there. The group
                        // goes back in afterwards, for apply and removal alike.
                        listApplySpecials.remove(group);
                        addBloodlinePowers(mainActivity, new String[0], bonusFeats, classSkills, apply, group, levelSelected);
                        listApplySpecials.add(group);
                        return;
                    }
                    break;
                }
            }
        }
        String[] choiceNames = new String[]{"Black", "Blue", "Green", "Red", "White", "Brass", "Bronze", "Copper", "Gold", "Silver"};
        HashMap<String, ClassSpecialChoiceInformation> choices = new HashMap<>();
        for(int i = 0; i < 10; i++){
            String choiceName = choiceNames[i];
            ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation.setDescription("At 1st level, you must select one of the chromatic or metallic dragon types. This choice cannot be changed");
            classSpecialChoiceInformation.setRef("http://www.d20pfsrd.com/classes/core-classes/sorcerer/bloodlines/bloodlines-from-paizo/draconic-bloodline/");
            classSpecialChoiceInformation.setSource("CRB");
            choices.put(choiceName, classSpecialChoiceInformation);
        }
        // Select Dragon Type offers ten colors with one shared description and no effect method.
        mainActivity.getClassSpecialManager().addSpecialChoice(className, apply, pos, levelSelected, "Select Dragon Type", choices, null, playerSet, group);
        String[] bloodlinePowers = new String[]{"Claws", "Dragon Resistances", "Breath Weapon", "Wings", "Power of Wyrms"};
        String[] bonusFeats = new String[]{"Blind-Fight", "Great Fortitude", "Improved Initiative", "Power Attack", "Quicken Spell", "Skill Focus", "Toughness"};
        String[] classSkills = new String[]{Skills.PERCEPTION};
        setLimitedSkillChoice(mainActivity, apply, new String[]{Skills.KNOWLEDGE_ARCANA, "fly"});
        if(apply){
            // Dragon Resistances gives natural armor +1 at 2, +1 at 8 and +2 at 14, at fixed
            // positions not tied to where the power was placed. draconicWithDragonDisciple writes
            // the same three keys, so whichever runs last holds them.
            hashMapSpecialMethods.put("Dragon Resistances", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean apply, int pos, String className, int levelSelected, String group) {
                    if(apply) {
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Dragon Resistances 1", new ArmorIncreaseItem(className, 2, Constants.NATURAL, 1, Constants.UNTYPED, "Dragon Resistances applied"));
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Dragon Resistances 2", new ArmorIncreaseItem(className, 8, Constants.NATURAL, 1, Constants.UNTYPED, "Dragon Resistances applied"));
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Dragon Resistances 3", new ArmorIncreaseItem(className, 14, Constants.NATURAL, 2, Constants.UNTYPED, "Dragon Resistances applied"));
                    } else {
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Dragon Resistances 1");
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Dragon Resistances 2");
                        mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Dragon Resistances 3");
                    }
                    mainActivity.guiUpdater.setEquipmentTextViews(0);
                }
            });
        }
        addBloodlinePowers(mainActivity, bloodlinePowers, bonusFeats, classSkills, apply, group, levelSelected);
        if(!apply){
            hashMapSpecialMethods.remove("Dragon Resistances");
        }
        if(!apply) {
            // When powers were split, each name is searched for at the first 20 positions of both
            // outlines, because the loop in addBloodlinePowers removed names only at the table
            // positions on this class. At each position, the Sorcerer copy is removed if present;
            // otherwise the Dragon Disciple one is.
            if (!hashMapSpecialLocations.isEmpty()) {
                for (int i = 0; i < 20; i++) {
                    ClassOutline classOutlineSorc = mainActivity.getDataControl().tempData.getHashMapClasses().get("Sorcerer");
                    ClassOutline classOutlineDD = mainActivity.getDataControl().tempData.getHashMapClasses().get("Dragon Disciple");
                    for (int s = 0; s < 5; s++) {
                        String showName = bloodlinePowers[s];
                        if (classOutlineSorc.getListClassSpecials(i).contains(showName)) {
                            classOutlineSorc.getListClassSpecials(i).remove(showName);
                        } else if (classOutlineDD.getListClassSpecials(i).contains(showName)) {
                            classOutlineDD.getListClassSpecials(i).remove(showName);
                        }
                    }
                }
            }
            // Cleared after each removal, whether or not the powers were split.
            hashMapSpecialLocations = new HashMap<>();
        }

    }

    /**
     * Places the five Draconic powers by the combined count of Sorcerer and Dragon Disciple levels
     * instead of Sorcerer levels alone. getClassAndLocation turns each combined position into a
     * class and that class's own level position. The natural armor parts of Dragon Resistances
     * follow the same mapping.
     */
    public void draconicWithDragonDisciple(MainActivity mainActivity, boolean apply){
        if(apply){
            // Earlier placements are removed by their recorded location before the map is
            // replaced, so re-running on each apply moves the powers instead of copying them.
            for(String name : hashMapSpecialLocations.keySet()){
                removeSpecial(mainActivity, name);
            }
            hashMapSpecialLocations = new HashMap<>();
            // Combined positions 0, 2, 8, 14 and 19 are the table positions, counted over Sorcerer
            // and Dragon Disciple levels together.
            assignSpecial(mainActivity, 0, "Claws");
            assignSpecial(mainActivity, 2, "Dragon Resistances");
            assignSpecial(mainActivity, 8, "Breath Weapon");
            assignSpecial(mainActivity, 14, "Wings");
            assignSpecial(mainActivity, 19, "Power of Wyrms");
        } else {
            // removeSpecial skips names not recorded in hashMapSpecialLocations, so removal undoes
            // only what was assigned.
            removeSpecial(mainActivity, "Claws");
            removeSpecial(mainActivity, "Dragon Resistances");
            removeSpecial(mainActivity, "Breath Weapon");
            removeSpecial(mainActivity, "Wings");
            removeSpecial(mainActivity, "Power of Wyrms");
            hashMapSpecialLocations = new HashMap<>();
        }
        if(apply){
            // The armor steps follow the same mapping: the third, ninth and fifteenth combined
            // levels give +1, +1 and +2, on whichever class holds that level.
            StackingSpecialLocation stackingSpecialLocation = getClassAndLocation(mainActivity, 2);
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Dragon Resistances 1", new ArmorIncreaseItem(stackingSpecialLocation.getClassName(), stackingSpecialLocation.getLocationAP(), Constants.NATURAL, 1, Constants.UNTYPED, "Dragon Resistances applied"));
            stackingSpecialLocation = getClassAndLocation(mainActivity, 8);
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Dragon Resistances 2", new ArmorIncreaseItem(stackingSpecialLocation.getClassName(), stackingSpecialLocation.getLocationAP(), Constants.NATURAL, 1, Constants.UNTYPED, "Dragon Resistances applied"));
            stackingSpecialLocation = getClassAndLocation(mainActivity, 14);
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Dragon Resistances 3", new ArmorIncreaseItem(stackingSpecialLocation.getClassName(), stackingSpecialLocation.getLocationAP(), Constants.NATURAL, 2, Constants.UNTYPED, "Dragon Resistances applied"));
        } else {
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Dragon Resistances 1");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Dragon Resistances 2");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Dragon Resistances 3");
        }
        // Equipment text views refresh on both apply and removal.
        mainActivity.guiUpdater.setEquipmentTextViews(0);
    }

    /**
     * Records the location before adding the name so removeSpecial can find it later. The ref
     * shown is the Draconic bloodline's ref, whichever class receives the power.
     */
    private void assignSpecial(MainActivity mainActivity, int pos, String name){
        StackingSpecialLocation stackingSpecialLocation = getClassAndLocation(mainActivity, pos);
        hashMapSpecialLocations.put(name, stackingSpecialLocation);
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(stackingSpecialLocation.getClassName());
        classOutline.getListClassSpecials(stackingSpecialLocation.getLocationAP()).add(name);
        String URL = mainActivity.getSpecialManager().getClassSpecials("Sorcerer Bloodlines").get("Draconic").getRef();
        classOutline.getHashMapSpecialURLs().put(name, URL);
    }

    /**
     * Names without a recorded location are ignored, and the entry itself stays in the map, which
     * is why callers replace the map afterwards. If the class outline is absent, the list removal
     * is skipped.
     */
    private void removeSpecial(MainActivity mainActivity, String name){
        if(hashMapSpecialLocations.containsKey(name)) {
            String className = hashMapSpecialLocations.get(name).getClassName();
            int pos = hashMapSpecialLocations.get(name).getLocationAP();
            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            if (classOutline != null) {
                classOutline.getListClassSpecials(pos).remove(name);
            }
        }
    }

    // Maps a combined Sorcerer/Dragon Disciple level position to the class and class level that should hold the special
    private StackingSpecialLocation getClassAndLocation(MainActivity mainActivity, int pos){
        // Only Sorcerer and Dragon Disciple levels among the first 20 character levels enter the
        // list, in level order, so other classes' levels do not count toward the combined
        // position.
        List<String> listSpecipialLevelNames = new ArrayList<>();
        int dragonDiscipleLevels = 0;
        for(int i = 0; i < 20; i++){
            String name = mainActivity.getCharacterManager().getClassNameAtLevel(i);
            if(name.equals("Dragon Disciple")){
                dragonDiscipleLevels++;
                listSpecipialLevelNames.add(name);
            } else if(name.equals("Sorcerer")){
                listSpecipialLevelNames.add(name);
            }
        }
        // newPos drops by one for each entry up to pos that belongs to the other class, leaving
        // the index among that class's own levels. For example, with levels Sorcerer, Sorcerer,
        // Dragon Disciple, Dragon Disciple, Sorcerer, pos 2 gives Dragon Disciple 0 and pos 4
        // gives Sorcerer 2.
        if(pos < listSpecipialLevelNames.size()){
            int newPos = pos;
            String name = listSpecipialLevelNames.get(pos);
            for(int i = 0; i <= pos; i++){
                if(!listSpecipialLevelNames.get(i).equals(name)){
                    newPos--;
                }
            }
            return new StackingSpecialLocation(newPos, name);
        } else {
            // Positions past the levels taken so far are treated as future Sorcerer levels. With 5
            // levels taken, 2 of them Dragon Disciple, pos 8 maps to Sorcerer position 6.
            return new StackingSpecialLocation(pos - dragonDiscipleLevels, "Sorcerer");

        }
    }

    /**
     * Shifts a callback's table position by 2 for the Improved Eldritch Heritage group, then
     * raises it to pos if the power itself was placed later. Original 8 with pos 5 gives 8 for a
     * normal group and 10 for Improved; with pos 14, both give 14.
     */
    private int getAPAdjusted(String group, int pos, int originalValue){
        int i = originalValue;
        if(group.contains("Improved Eldritch Heritage Bloodline")){
            i = i + 2;
        }
        if(pos > i){
            i = pos;
        }
        return i;
    }

    /**
     * Must run before the bloodline methods, since they look up the outline by className and
     * compare it with Sorcerer.
     */
    @Override
    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Returns the list itself, not a copy, so group names added by a caller take effect on the
     * next addBloodlinePowers call.
     */
    public List<String> getListApplySpecials() {
        return listApplySpecials;
    }

    /**
     * Returns the live list: groups added here get the three bonus feat slots when their bloodline
     * method runs.
     */
    public List<String> getListApplyFeats() {
        return listApplyFeats;
    }

    /**
     * Returns the live list: groups added here get class skills, and for Arcane the knowledge
     * skill choice.
     */
    public List<String> getListApplyClassSkills() {
        return listApplyClassSkills;
    }

    /**
     * Returns the live override map; a group put here with -1 entries limits which of its five
     * powers addBloodlinePowers places.
     */
    public HashMap<String, int[]> getHashMapSpecialAPS() {
        return hashMapSpecialAPS;
    }
}
