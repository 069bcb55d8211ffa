/*
 * Applies and reverts feat effects on the main character by writing into shared state reachable
 * from MainActivity: the tempData maps in DataControl, the skills, class, character and special
 * managers, and the per-level lists held by each ClassOutline. Nearly every method takes an
 * activate flag; true puts an entry under a feat, trait or special name, and false removes the
 * entry under that same name, so activation and deactivation must be called with matching names
 * and levels. Where a feat needs a player choice, allowDeactivate true opens a selector or dialog,
 * while false reuses a choice already saved on the character. Saved special choices are
 * re-activated only while isEngineStarted() is false, and toasts are shown only once it is true.
 * Most methods end by asking guiUpdater or the special manager to rebuild the affected screen, and
 * some private helpers are shared by the Eldritch Heritage, Extra special, Ironbound Master and
 * weapon feat handlers.
 */
package com.belsatro.pathbuilder.feats.effects;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.classSpecials.EldritchHeritageSorcererBloodlineMethods;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.unchained.UnchainedBarbarian;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataFetchers.InterfaceRaceSelector;
import com.belsatro.pathbuilder.data.dataFetchers.InterfaceWeaponSelector;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.SkillInformation;
import com.belsatro.pathbuilder.data.dataholders.FeatSelection;
import com.belsatro.pathbuilder.data.dataholders.SkillWrapper;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.CombatModifierItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveDruidIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveRace;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;
import com.belsatro.pathbuilder.feats.EldritchHeritageBloodlineChecker;
import com.belsatro.pathbuilder.views.dialogs.DialogCustomFeat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FeatEffectsMainCharacter implements FeatEffectsInterface {
    /**
     * Single route to all character state; each method reads or mutates maps reached through this
     * activity, so the instance must outlive any selector callback created below.
     */
    private MainActivity mainActivity;

    public FeatEffectsMainCharacter(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Stores or removes the save bonus under featName; a second activation with the same name
     * replaces the earlier item rather than stacking.
     */
    @Override
    public void addSaveBonus(boolean activate, String featName, SaveIncreaseItem saveIncreaseItem) {
        if (activate) mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put(featName, saveIncreaseItem);
        else mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove(featName);
    }

    /**
     * Builds a fresh SkillIncreaseItem only on activation; deactivation needs just the skill and
     * featName, so both must match the values given when the bonus was added.
     */
    @Override
    public void addSkillBonus(boolean activate, String featName, String skill, String className, int classLevelAP, int levelReceived, int amount, String bonusType, boolean doubleAt10) {
        // doubleAt10 is copied onto the item so the skills manager can apply its ten-rank rule;
        // the item itself carries class name, class level, bonus type and amount.
        if (activate){
            SkillIncreaseItem si = new SkillIncreaseItem(className, classLevelAP, bonusType, amount);
            si.setDoubleAt10Ranks(doubleAt10);
            mainActivity.getSkillsManager().addSkillIncreaseItem(skill, si, featName);
        }
        else {
            mainActivity.getSkillsManager().removeSkillIncreaseItem(skill, featName);
        }
    }

    /**
     * Same put/remove-by-name pattern as the save bonus, applied to the initiative map; removing a
     * name that was never added leaves the map unchanged.
     */
    @Override
    public void addInitiativeBonus(boolean activate, String featName, InitiativeIncreaseItem initiativeIncreaseItem) {
        if (activate) mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put(featName, initiativeIncreaseItem);
        else mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove(featName);
    }

    /**
     * Speed bonuses follow the same keyed pattern; the key is featName, so two feats must not
     * share a name or one would overwrite the other.
     */
    @Override
    public void addSpeedBonus(boolean activate, String featName, SpeedIncreaseItem speedIncreaseItem) {
        if (activate) mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put(featName, speedIncreaseItem);
        else mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove(featName);
    }

    /**
     * Keyed by effectiveFeatName rather than the granting feat, so a feat that counts as another
     * feat is tracked under the name of the feat it counts as.
     */
    @Override
    public void addEffectiveFeat(boolean activate, String effectiveFeatName, EffectiveFeat effectiveFeat) {
        if (activate) mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().put(effectiveFeatName, effectiveFeat);
        else mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove(effectiveFeatName);
    }

    /**
     * Attack and damage bonuses are keyed by featName in the damage increase map, with the same
     * replace-on-reactivate behaviour as the other maps.
     */
    @Override
    public void addAttackDamageBonus(boolean activate, String featName, AttackDamageIncreaseItem attackDamageIncreaseItem) {
        if (activate) mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put(featName, attackDamageIncreaseItem );
        else mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove(featName);
    }

    /**
     * Unlike the other keyed bonuses, this one also rebuilds the equipment view afterwards, so
     * armour totals shown there reflect the change immediately.
     */
    @Override
    public void addArmorIncreaseItem(boolean activate, String armorItemName, ArmorIncreaseItem armorIncreaseItem) {
        if (activate) mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put(armorItemName, armorIncreaseItem);
        else mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove(armorItemName);
        // A new ActionEquipment is made per call and told to show fragment 0; this runs on both
        // activation and deactivation.
        ActionEquipment actionEquipment = new ActionEquipment(mainActivity);
        actionEquipment.setEquipmentFragment(0);
    }

    /**
     * Passes the class's own special choice map as the set of options, so className must be a key
     * the special manager recognises; the toast appears only for a live, user-driven activation,
     * not during loading or removal.
     */
    @Override
    public void addSpecialChoice(String identifier, boolean activate, int classLevel, int characterLevelAP, String choiceType,
                                 String className, String choicePrompt, boolean allowDeactivate, String hashMapKey) {
        // The options map is fetched fresh on every call, both when adding and when removing the
        // choice.
        HashMap<String, ClassSpecialChoiceInformation> holdHashMap = mainActivity.getSpecialManager().getClassSpecials(className);
        mainActivity.getClassSpecialManager().addSpecialChoice(identifier, activate, classLevel, characterLevelAP, choiceType, holdHashMap,
                choicePrompt, allowDeactivate, hashMapKey);
        if (mainActivity.isEngineStarted()&&activate&&allowDeactivate){
            Toast.makeText(mainActivity, "Skill choice add to Specials page", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * idKey must name a class present in the classes map, because the looked-up ClassOutline is
     * used directly. Activation stores the feat list under choiceName at classLevel and shows its
     * button at characterLevelAP.
     */
    @Override
    public void addBonusFeatChoice(String idKey, boolean activate, int classLevel, int characterLevelAP, String choiceName,
                                   ArrayList<String> feats, boolean allowDeactivate) {
        Log.w(Constants.TAG, "adding choice, specialname is "+choiceName);
        ClassOutline holdClass = mainActivity.getDataControl().tempData.getHashMapClasses().get(idKey);
        if (activate){
            holdClass.getHashMapBonusFeats(classLevel).put(choiceName, feats);
            // The trailing false is passed to the GUI updater when the bonus feat button is
            // activated.
            mainActivity.guiUpdater.activateBonusFeatButton(characterLevelAP, idKey, choiceName, false);
        }
        else{
            // Only a user-driven removal clears the feat already picked for this choice; during a
            // rebuild the selection is kept and just the option list and button go away.
            if (allowDeactivate){
                mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice(idKey, classLevel, choiceName);
            }
            // The option list and the button are removed whether or not the earlier clear ran, so
            // the choice disappears in both cases.
            holdClass.getHashMapBonusFeats(classLevel).remove(choiceName);
            mainActivity.guiUpdater.removeBonusFeatButton(choiceName, characterLevelAP);
        }
    }

    /**
     * Thin delegation: the class special manager does all the work, with the activate flag moved
     * to the front of its argument list.
     */
    @Override
    public void addSingleSpecialChoice(boolean activate, String className, int characterLevelAP, String specialName, String description,
                                       String ref) {
        mainActivity.getClassSpecialManager().addSingleClassSpecialChoice(activate, className, characterLevelAP, specialName, description, ref);
    }

    /**
     * Delegates to addSpecial on the class special manager, which takes className before activate,
     * unlike this method's parameter order.
     */
    @Override
    public void addSpecial(boolean activate, String className, int classLevel, int characterLevelAP, String specialName, String ref) {
        mainActivity.getClassSpecialManager().addSpecial(className, activate, classLevel, characterLevelAP, specialName, ref);
    }

    /**
     * Adds a SkillWrapper only when activating and only if the skill is not already present, so an
     * existing wrapper and its data survive; deactivation leaves the map unchanged.
     */
    @Override
    public void putSkillInCharacterHashMap(boolean activate, String skill) {
        if (activate&&!mainActivity.getCharacterManager().getHashMapSkills().containsKey(skill)){
            mainActivity.getCharacterManager().getHashMapSkills().put(skill, new SkillWrapper(skill));
        }
    }

    /**
     * Delegates class skill grants per class level; the class special manager decides how the
     * array of skills is added or removed.
     */
    @Override
    public void addClassSkills(boolean activate, String className, String[] classSkills, int classLevel) {
        mainActivity.getClassSpecialManager().addClassSkills(className, activate, classSkills, classLevel);
    }

    /**
     * Activation records that the character counts as raceName from className at classLevel, keyed
     * by the racial trait name; deactivation drops that key.
     */
    @Override
    public void addEffectiveRace(boolean activate, String racialTraitName, String raceName, String className, int classLevel) {
        if (activate) mainActivity.getDataControl().tempData.getHashMapEffectiveRaces().put(racialTraitName, new EffectiveRace(raceName, className, classLevel));
        else mainActivity.getDataControl().tempData.getHashMapEffectiveRaces().remove(racialTraitName);
    }

    @Override
    public void addSpecialTrigger(boolean activate, String className, String conditionText, int classLevel) {
        //adds or removes an item in the class's listSpecialTriggers at this class level
        ClassOutline holdClass = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        // className must exist in the classes map. Activation appends conditionText to that
        // level's trigger list, so activating twice leaves two copies.
        if (activate){
            holdClass.getListSpecialTriggers(classLevel).add(conditionText);
        }
        else {
            // List.remove(Object) drops only the first equal entry, so each activation needs its
            // own deactivation to clear every copy.
            holdClass.getListSpecialTriggers(classLevel).remove(conditionText);
        }
    }

    /**
     * Combat defense modifiers are keyed by name, with the same put-on-activate and
     * remove-on-deactivate pattern as the bonus maps.
     */
    @Override
    public void addCombatDefenseItem(boolean activate, String name, CombatModifierItem combatModifierItem) {
        if (activate)mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().put(name, combatModifierItem);
        else mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().remove(name);
    }

    /**
     * The druid increase item is stored or removed by featName; the pet buttons are rebuilt only
     * when allowDeactivate is true, whichever direction the change goes.
     */
    @Override
    public void addEffectiveDruidIncreaseItem(boolean activate, String featName, EffectiveDruidIncreaseItem effectiveDruidIncreaseItem,
                                                       boolean allowDeactivate) {
        if (activate)mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().put(featName, effectiveDruidIncreaseItem);
        else {
            Log.w(Constants.TAG, " deactivate called userselected is "+allowDeactivate);
            mainActivity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().remove(featName);
        }
        if (allowDeactivate){
            // Rebuilds pet buttons starting from level 0 so companion-related displays pick up the
            // changed effective druid level.
            mainActivity.guiUpdater.setPetButtons(0);
        }
    }

    /**
     * Adds or removes proficiencyChoice in the awarded proficiency list of className at
     * classLevel; className must already be in the classes map.
     */
    @Override
    public void addWeaponProficiency(boolean grant, String className, int classLevel, String proficiencyChoice) {
        if (grant)mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassAwardedWeaponProficiencies(classLevel).add(proficiencyChoice);
        else mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassAwardedWeaponProficiencies(classLevel).remove(proficiencyChoice);
    }

    //adds or removes the blind-fight feats in the monk's bonus feat choices
    @Override
    public void sensoryControl(boolean activate) {
        // Monk is checked first; the Unchained Monk branch runs only when there is no Monk entry,
        // so at most one class is changed per call.
        if (activate){
            if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Monk")){
                ClassOutline holdClass = mainActivity.getDataControl().tempData.getHashMapClasses().get("Monk");
                // Levels 5 through 19 each get Improved Blind-Fight in every bonus feat list at
                // that level, and Greater Blind-Fight is added only from level 9 (i > 8) onwards.
                for (int i = 5; i<20;i++){
                    for (List<String> feats : holdClass.getHashMapBonusFeats(i).values()){
                        // Adding to every value list means any bonus feat choice already
                        // registered at these levels offers the feats; choices added later at
                        // these levels will not include them.
                        feats.add("Improved Blind-Fight");
                        if (i>8) feats.add("Greater Blind-Fight");
                    }

                }
            }
            else if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Unchained Monk")){
                ClassOutline holdClass = mainActivity.getDataControl().tempData.getHashMapClasses().get("Unchained Monk");
                for (int i = 5; i<20;i++){
                    for (List<String> feats : holdClass.getHashMapBonusFeats(i).values()){
                        feats.add("Improved Blind-Fight");
                        if (i>8) feats.add("Greater Blind-Fight");
                    }

                }
            }
        }
        else{
            // Removal mirrors the add loops exactly, using the same class preference, level range
            // and threshold, so one deactivation undoes one activation.
            if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Monk")){
                ClassOutline holdClass = mainActivity.getDataControl().tempData.getHashMapClasses().get("Monk");
                for (int i = 5; i<20;i++){
                    for (List<String> feats : holdClass.getHashMapBonusFeats(i).values()){
                        // List.remove removes a single occurrence, so two activations need two
                        // deactivations before the feat leaves a list.
                        feats.remove("Improved Blind-Fight");
                        if (i>8) feats.remove("Greater Blind-Fight");
                    }

                }
            }
            else if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Unchained Monk")){
                ClassOutline holdClass = mainActivity.getDataControl().tempData.getHashMapClasses().get("Unchained Monk");
                for (int i = 5; i<20;i++){
                    for (List<String> feats : holdClass.getHashMapBonusFeats(i).values()){
                        feats.remove("Improved Blind-Fight");
                        if (i>8) feats.remove("Greater Blind-Fight");
                    }

                }
            }
        }
    }

    /**
     * Each matching skill gets a bonus of 1 under the label Lost Legacy through the class special
     * manager; calling with activate false sends the same calls so the same entries are removed.
     */
    @Override
    public void lostLegacy(boolean activate, String className, int classLevel, int characterLevelAP) {
        //+1 to every skill keyed to stat ref 5
        for (String currentSkill : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()){
            // Scans every known skill rather than the character's own skill map, so a skill gains
            // the entry even if the character has not put it in their skill list yet.
            if (mainActivity.getSkillsManager().getHashMapSkillInformation().get(currentSkill).getRelevantStatRef()==5){
                mainActivity.getClassSpecialManager().addClassSkillBonus(className, activate, classLevel, characterLevelAP,
                        currentSkill, 1, "Lost Legacy", Constants.UNTYPED);
            }
        }
    }

    /**
     * Only allowDeactivate decides whether the stat texts are refreshed; activate has no effect on
     * what this method does.
     */
    @Override
    public void discoveryImmortality(boolean activate, boolean allowDeactivate) {
        if (allowDeactivate){
            mainActivity.guiUpdater.refreshStatTexts();
        }
    }

    /**
     * For a character feat, allow adds two background trait rows at className and classLevel by
     * calling the same method twice; otherwise allow removes additional traits. Nothing happens
     * when allow is false.
     */
    @Override
    public void additionalTraits(boolean isCharacterFeat, String className, int classLevel, boolean allow) {
        if (isCharacterFeat){
            if (allow){
                mainActivity.guiUpdater.addBackgroundTraitRow(className, classLevel);
                mainActivity.guiUpdater.addBackgroundTraitRow(className, classLevel);
            }
        }
        else{
            if (allow) mainActivity.guiUpdater.removeAdditionalTraits();
        }
    }

    /**
     * Only rebuilds the pet buttons from level 0, and only when allowDeactivate is true.
     */
    @Override
    public void boonCompanion(boolean allowDeactivate) {
        if (allowDeactivate)mainActivity.guiUpdater.setPetButtons(0);
    }

    /**
     * Builds a single option map of skills keyed to stat refs 3, 4 or 5 and offers it as two
     * separate choices, so the player picks two class skills from the same list.
     */
    @Override
    public void cosmopolitan(boolean activate, String className, int classLevel, int characterLevelAP, boolean allowDeactivate) {
        List<String> listSkills = new ArrayList<>();
        for (String currentSkill : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()){
            // A skill qualifies if any one of the three stat refs matches; a skill keyed to any
            // other stat ref is never offered.
            if (mainActivity.getSkillsManager().getHashMapSkillInformation().get(currentSkill).getRelevantStatRef()==3||
                    mainActivity.getSkillsManager().getHashMapSkillInformation().get(currentSkill).getRelevantStatRef()==4||
                    mainActivity.getSkillsManager().getHashMapSkillInformation().get(currentSkill).getRelevantStatRef()==5){
                listSkills.add(currentSkill);
            }
        }
        // Every option shares the same description, group and effect method; selectClassSkill is
        // the effect method name given to the special manager for the chosen skill.
        HashMap<String, ClassSpecialChoiceInformation> skillChoices = new HashMap<>();
        for (String currentSkill : listSkills){
            ClassSpecialChoiceInformation specialChoiceInformation = new ClassSpecialChoiceInformation();
            specialChoiceInformation.setDescription("Cosmopolitan class skill.");
            specialChoiceInformation.setSource("APG");
            specialChoiceInformation.setRef("http://www.d20pfsrd.com/feats/general-feats/cosmopolitan");
            specialChoiceInformation.setItemGroup("Trait Effects");
            specialChoiceInformation.setEffectMethod("selectClassSkill");
            skillChoices.put(currentSkill, specialChoiceInformation);
        }
        // Both choices pass allowDeactivate true and a null hashMapKey regardless of the caller's
        // flag; the caller's allowDeactivate only affects the toast below.
        mainActivity.getClassSpecialManager().addSpecialChoice(className, activate, classLevel, characterLevelAP,
                "Cosmopolitan 1", skillChoices, "Select Cosmopolitan Skill 1",  true, null);
        mainActivity.getClassSpecialManager().addSpecialChoice(className, activate, classLevel, characterLevelAP,
                "Cosmopolitan 2", skillChoices, "Select Cosmopolitan Skill 2",  true, null);
        if (mainActivity.isEngineStarted()&&activate&&allowDeactivate){
            Toast.makeText(mainActivity, "Skill choice add to Specials page", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Activation keeps an existing Eclectic favored class if one was already saved and otherwise
     * defaults to the class taken at level index 0; it also records characterLevelAP as the level
     * where the extra favored class starts counting.
     */
    @Override
    public void ecletic(boolean activate, int characterLevelAP) {
        if (activate){
            if (!mainActivity.getCharacterManager().getFavoredClasses().containsKey("Eclectic Favored Class")){
                mainActivity.getCharacterManager().getFavoredClasses().put("Eclectic Favored Class", mainActivity.getCharacterManager().getClassNameAtLevel(0));
            }
            mainActivity.getClassManager().getHashMapExtraFavoredClassComeOnline().put("Eclectic Favored Class", characterLevelAP);
        }
        else {
            // Deactivation removes both the chosen class and its start level, so a later
            // activation picks the level-0 class again.
            mainActivity.getCharacterManager().getFavoredClasses().remove("Eclectic Favored Class");
            mainActivity.getClassManager().getHashMapExtraFavoredClassComeOnline().remove("Eclectic Favored Class");
        }
        // Favored class buttons and skill totals are rebuilt after either branch because favored
        // class bonuses can add skill points.
        mainActivity.guiUpdater.addFavoredClassButtons();
        mainActivity.getSkillsManager().refreshSkills();
    }

    @Override
    public void eldritchHeritage(boolean activate, String className, int classLevel, int characterLevelAP, boolean allowDeactivate) {
        // The cast assumes the special manager returns the bloodline methods object for this key;
        // its apply list and level map both get the same special name.
        EldritchHeritageSorcererBloodlineMethods bloodlineMethods = (EldritchHeritageSorcererBloodlineMethods) mainActivity.getSpecialManager().getSpecialMethodClass("Eldritch Heritage Sorcerer Bloodlines");
        Log.w(Constants.TAG, "in heritage method");
        ClassOutline holdClass = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        if (activate){
            bloodlineMethods.getListApplySpecials().add("Eldritch Heritage Bloodline");
            // The first slot holds characterLevelAP and the other four slots are set to -1.
            bloodlineMethods.getHashMapSpecialAPS().put("Eldritch Heritage Bloodline", new int[]{characterLevelAP, -1, -1, -1, -1});
            //sets the storage slot for this special at the class level
            holdClass.getListClassSpecialChoices(classLevel).put("Eldritch Heritage Bloodline", null);
            EldritchHeritageBloodlineChecker ehbc = new EldritchHeritageBloodlineChecker(mainActivity);
            //sets the eligible bloodline choices
            HashMap<String, ClassSpecialChoiceInformation> bloodlineChoices = ehbc.getEligibleBloodlines(characterLevelAP);
            // Bloodline options are computed once at activation from characterLevelAP; changes to
            // eligibility afterwards are not reflected until the feat is activated again.
            holdClass.gethashMapHashMapSpecialChoiceItems().put("Eldritch Heritage Bloodline", bloodlineChoices);
            //before the engine has started, restore a saved bloodline choice
            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Eldritch Heritage Bloodline")&&!mainActivity.isEngineStarted()){
                mainActivity.getSpecialManager().activateSpecialChoiceWithLittleInfo("Eldritch Heritage Bloodline", true);
            }
        }
        else {
            if (allowDeactivate){
                mainActivity.getSpecialManager().deactivateSpecialChoice("Eldritch Heritage Bloodline", className, characterLevelAP, allowDeactivate);
                //need to manually deactivate improved eldritch heritage and greater eldritch heritage
                List<String> currentSpecialChoices= new ArrayList<>();
                for (String currentSpecial : mainActivity.getCharacterManager().getHashMapSpecialChoices().keySet()){
                    // Uses contains rather than equals because the Improved and Greater specials
                    // have the class name and class level appended to their names.
                    if (currentSpecial.contains("Improved Eldritch Heritage")||currentSpecial.contains("Greater Eldritch Heritage"))currentSpecialChoices.add(currentSpecial);
                }
                for (String currentSpecial : currentSpecialChoices){
                    mainActivity.getSpecialManager().deactivateSpecialChoiceWithLittleInfo(currentSpecial, true);
                }
            }
            //remove all traces of the bloodline
            holdClass.getListClassSpecialChoices(classLevel).remove("Eldritch Heritage Bloodline");
            holdClass.gethashMapHashMapSpecialChoiceItems().remove("Eldritch Heritage Bloodline");
            bloodlineMethods.getListApplySpecials().remove("Eldritch Heritage Bloodline");
            bloodlineMethods.getHashMapSpecialAPS().remove("Eldritch Heritage Bloodline");
        }
        //updates special buttons on specialmenu page
        mainActivity.getSpecialManager().setSpecials();
    }

    /**
     * The special name has className and classLevel appended, so the feat taken at different
     * levels or classes gets separate entries; for example, Wizard at class level 4 yields a name
     * ending in Wizard4.
     */
    @Override
    public void eldritchHeritageImproved(boolean activate, String className, int classLevel, int characterLevelAP, boolean allowDeactivate) {
        String specialName = "Improved Eldritch Heritage Bloodline"+className+classLevel;
        if (activate){
            // Both options share the same text and effect method, and adjustTimesSelectable(99) is
            // applied to each option.
            ClassSpecialChoiceInformation choice1 = new ClassSpecialChoiceInformation();
            choice1.adjustTimesSelectable(99);
            choice1.setSource("UM");
            choice1.setRef("http://paizo.com/pathfinderRPG/prd/ultimateMagic/ultimateMagicFeats.html#improved-eldritch-heritage");
            choice1.setItemGroup("Eldritch Heritage Sorcerer Bloodlines");
            choice1.setEffectMethod("improvedEldritchHeritage");
            choice1.setDescription("You gain either the 3rd level or the 9th-level power (your choice) of the bloodline you " +
                    "selected with the Eldritch Heritage feat. For purposes of using that power, treat your sorcerer level a" +
                    "s equal to your character level -2, even if you have levels in sorcerer. You do not gain any of the oth" +
                    "er bloodline abilities.");
            ClassSpecialChoiceInformation choice2 = new ClassSpecialChoiceInformation();
            choice2.adjustTimesSelectable(99);
            choice2.setItemGroup("Eldritch Heritage Sorcerer Bloodlines");
            choice2.setEffectMethod("improvedEldritchHeritage");
            choice2.setSource("UM");
            choice2.setRef("http://paizo.com/pathfinderRPG/prd/ultimateMagic/ultimateMagicFeats.html#improved-eldritch-heritage");
            choice2.setDescription("You gain either the 3rd level or the 9th-level power (your choice) of the bloodline you " +
                    "selected with the Eldritch Heritage feat. For purposes of using that power, treat your sorcerer level a" +
                    "s equal to your character level -2, even if you have levels in sorcerer. You do not gain any of the oth" +
                    "er bloodline abilities.");
            HashMap<String, ClassSpecialChoiceInformation> powerChoices = new HashMap<>();
            powerChoices.put("3rd level power", choice1);
            powerChoices.put("9th level power", choice2);
            ClassOutline holdClass = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            // The null value only opens the slot; the player's pick is filled in later through the
            // special manager.
            holdClass.getListClassSpecialChoices(classLevel).put(specialName, null);
            holdClass.gethashMapHashMapSpecialChoiceItems().put(specialName, powerChoices);
            //overrides the button title, which is otherwise the special name
            mainActivity.getSpecialManager().getHashMapOverrideButtonNames().put(specialName, "Improved Eldritch Heritage");
            //before the engine has started, restore a saved choice
            if (!mainActivity.isEngineStarted()&&mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(specialName)){
                mainActivity.getSpecialManager().activateSingleSpecialItem(className, specialName, characterLevelAP, true);
            }
        }
        else{
            // Cleanup of the slot, options and button title runs whether or not allowDeactivate
            // triggered the special manager's deactivation.
            ClassOutline holdClass = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            if (allowDeactivate){
                mainActivity.getSpecialManager().deactivateSpecialChoice(specialName, className, characterLevelAP, allowDeactivate);
            }
            //remove all traces of the special
            holdClass.getListClassSpecialChoices(classLevel).remove(specialName);
            holdClass.gethashMapHashMapSpecialChoiceItems().remove(specialName);
            mainActivity.getSpecialManager().getHashMapOverrideButtonNames().remove(specialName);
        }
        //updates special buttons on specialmenu page
        mainActivity.getSpecialManager().setSpecials();
    }

    /**
     * Works like the Improved version but offers three power options, and uses its own prefix so
     * both feats can coexist on one character.
     */
    @Override
    public void eldritchHeritageGreater(boolean activate, String className, int classLevel, int characterLevelAP, boolean allowDeactivate) {
        String specialName = "Greater Eldritch Heritage Bloodline"+className+classLevel;
        if (activate){
            ClassSpecialChoiceInformation choice1 = new ClassSpecialChoiceInformation();
            choice1.adjustTimesSelectable(99);
            choice1.setItemGroup("Eldritch Heritage Sorcerer Bloodlines");
            choice1.setEffectMethod("greaterEldritchHeritage");
            choice1.setRef("http://paizo.com/pathfinderRPG/prd/ultimateMagic/ultimateMagicFeats.html#greater-eldritch-heritage");
            choice1.setSource("UM");
            choice1.setDescription("You gain an additional power from the bloodline you selected with the Eldritch Heritage " +
                    "feat. You gain a 15th-level (or lower) sorcerer bloodline power that you do not already have.");
            ClassSpecialChoiceInformation choice2 = new ClassSpecialChoiceInformation();
            choice2.adjustTimesSelectable(99);
            choice2.setItemGroup("Eldritch Heritage Sorcerer Bloodlines");
            choice2.setEffectMethod("greaterEldritchHeritage");
            choice2.setRef("http://paizo.com/pathfinderRPG/prd/ultimateMagic/ultimateMagicFeats.html#greater-eldritch-heritage");
            choice2.setSource("UM");
            choice2.setDescription("You gain an additional power from the bloodline you selected with the Eldritch Heritage " +
                    "feat. You gain a 15th-level (or lower) sorcerer bloodline power that you do not already have.");
            ClassSpecialChoiceInformation choice3 = new ClassSpecialChoiceInformation();
            choice3.adjustTimesSelectable(99);
            choice3.setItemGroup("Sorcerer Bloodlines");
            choice3.setEffectMethod("greaterEldritchHeritage");
            choice3.setRef("http://paizo.com/pathfinderRPG/prd/ultimateMagic/ultimateMagicFeats.html#greater-eldritch-heritage");
            choice3.setSource("UM");
            choice3.setDescription("You gain an additional power from the bloodline you selected with the Eldritch Heritage " +
                    "feat. You gain a 15th-level (or lower) sorcerer bloodline power that you do not already have.");
            // The three options are keyed by the power level; each uses greaterEldritchHeritage as
            // its effect method.
            HashMap<String, ClassSpecialChoiceInformation> powerChoices = new HashMap<>();
            powerChoices.put("3rd level power", choice1);
            powerChoices.put("9th level power", choice2);
            powerChoices.put("15th level power", choice3);
            ClassOutline holdClass = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            holdClass.getListClassSpecialChoices(classLevel).put(specialName, null);
            holdClass.gethashMapHashMapSpecialChoiceItems().put(specialName, powerChoices);
            //overrides the button title, which is otherwise the special name
            mainActivity.getSpecialManager().getHashMapOverrideButtonNames().put(specialName, "Greater Eldritch Heritage");
            // As with the other heritage feats, the saved choice is reapplied only before the
            // engine has started.
            if (!mainActivity.isEngineStarted()&&mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(specialName)){
                mainActivity.getSpecialManager().activateSingleSpecialItem(className, specialName, characterLevelAP, true);
            }
        }
        else{
            // Removal mirrors activation: the slot, the option map and the button title override
            // are all removed by specialName.
            ClassOutline holdClass = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            if (allowDeactivate){
                mainActivity.getSpecialManager().deactivateSpecialChoice(specialName, className, characterLevelAP, allowDeactivate);
            }
            //remove all traces of the special
            holdClass.getListClassSpecialChoices(classLevel).remove(specialName);
            holdClass.gethashMapHashMapSpecialChoiceItems().remove(specialName);
            mainActivity.getSpecialManager().getHashMapOverrideButtonNames().remove(specialName);
        }
        //updates special buttons on specialmenu page
        mainActivity.getSpecialManager().setSpecials();
    }

    /**
     * Adds an untyped +4 Diplomacy increase flagged for both the ten-rank rule and Ironclad Logic,
     * and records an effective Skill Focus so prerequisite checks see it.
     */
    @Override
    public void ironcladLogic(boolean activate, String className, int classLevel) {
        if (activate){
            SkillIncreaseItem modItem = new SkillIncreaseItem(className, classLevel, Constants.UNTYPED, 4);
            modItem.setDoubleAt10Ranks(true);
            modItem.setIroncladLogic(true);
            // The skill bonus is keyed by the label Skill Focus, which is also the key the
            // deactivation branch removes from Diplomacy.
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY, modItem, "Skill Focus");
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().put("Ironclad Logic", new EffectiveFeat("Skill Focus", className, classLevel));
        }
        else{
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Skill Focus");
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Ironclad Logic");
        }
    }

    /**
     * Free Feats read the chosen skill from the free feat extra info; other origins either prompt
     * the player (allowDeactivate true) or reuse the skill saved for this feat, class level and
     * class.
     */
    @Override
    public void skillFocus(boolean activate, String classNameOrigin, String specialName, int classLevel, int characterLevelAP, boolean allowDeactivate) {
        if (activate){
            if(classNameOrigin.equals("Free Feats")){
                String skill = mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(specialName).get("Skill Focus");
                // Untyped +3 with the ten-rank rule enabled; the item's class slot receives
                // specialName rather than a class name.
                SkillIncreaseItem modItem = new SkillIncreaseItem(specialName, classLevel, Constants.UNTYPED, 3);
                modItem.setDoubleAt10Ranks(true);
                mainActivity.getSkillsManager().addSkillIncreaseItem(skill, modItem,"Skill Focus");
            }
            else {
                if (allowDeactivate) {
                    mainActivity.guiUpdater.openSkillFocusMenu(characterLevelAP, specialName, classNameOrigin, allowDeactivate);
                } else {
                    //uses the skill already saved for this feat
                    String skill =  mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatExtraInfo().get(specialName).get(classLevel).get(classNameOrigin);
                    SkillIncreaseItem modItem = new SkillIncreaseItem(specialName, classLevel, Constants.UNTYPED, 3);
                    modItem.setDoubleAt10Ranks(true);
                    mainActivity.getSkillsManager().addSkillIncreaseItem(skill, modItem, "Skill Focus");
                }
            }
        }
        else{
            // The skill to remove is looked up the same way it was chosen; if none was ever saved,
            // the removal is skipped.
            String holdSkill;
            if(classNameOrigin.equals("Free Feats")) holdSkill = mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(specialName).get("Skill Focus");
            else holdSkill = mainActivity.getCharacterManager().getFeatExtraInfo(specialName, classLevel, classNameOrigin);
            if (holdSkill!=null) mainActivity.getSkillsManager().removeSkillIncreaseItem(holdSkill, "Skill Focus");
        }
        // Saved extra info is cleared only on user-driven deactivation, so a rebuild keeps the
        // chosen skill for reactivation.
        if (!activate&&allowDeactivate) mainActivity.getCharacterManager().clearFeatExtraInfo(specialName, classLevel, classNameOrigin);
    }

    /**
     * Activation hands everything to the GUI updater, which handles the element choice; only a
     * user-driven deactivation clears the saved info.
     */
    @Override
    public void elementalFocus(boolean activate, String classNameOrigin, int levelAt, String specialName, int classLevel, boolean allowDeactivate) {
        if (activate){
            mainActivity.guiUpdater.setElementalFocus(classLevel, classNameOrigin, specialName, allowDeactivate);

        }
        if (!activate&&allowDeactivate) mainActivity.getCharacterManager().clearFeatExtraInfo(classNameOrigin, levelAt, specialName);
    }

    /**
     * callDisplayBasicAttacks lets the caller decide whether advanced weapon training choices are
     * refreshed after the change.
     */
    @Override
    public void setFocusGreater(boolean activate, String classNameOrigin, int levelAt, String specialName, String weaponType, int classLevel, boolean allowDeactivate, boolean callDisplayBasicAttacks) {
        if (activate){
            mainActivity.guiUpdater.setGreaterFocus(classLevel, classNameOrigin, specialName, allowDeactivate, weaponType);
        }
        if (!activate&&allowDeactivate) mainActivity.getCharacterManager().clearFeatExtraInfo(classNameOrigin, levelAt, specialName);
        if (callDisplayBasicAttacks) refreshAdvancedWeaponTrainingChoicesOnFeatChange();
    }

    /**
     * Same structure as elementalFocus: the GUI updater handles the school choice on activation,
     * and saved info is cleared only on user-driven deactivation.
     */
    @Override
    public void spellFocus(boolean activate, String classNameOrigin, int levelAt, String specialName, int classLevel, boolean allowDeactivate) {
        if (activate){
            mainActivity.guiUpdater.setSpellFocus(classLevel, classNameOrigin, specialName, allowDeactivate);
        }
        if (!activate&&allowDeactivate) mainActivity.getCharacterManager().clearFeatExtraInfo(classNameOrigin, levelAt, specialName);
    }

    /**
     * The selector opens when nothing is saved yet or when the player is re-picking; otherwise the
     * saved weapon stays. The parameters are final because the anonymous callback captures them.
     */
    @Override
    public void exoticWeaponProficiency(boolean activate, final String specialName, final int levelArrayPos, final String className, final int classLevelAP, boolean allowDeactivate) {
        if (activate){
            if (mainActivity.getCharacterManager().getFeatExtraInfo(className, classLevelAP, specialName)==null||allowDeactivate){
                // The callback runs after the player picks: it saves the weapon, redraws the feat
                // text, and rechecks later feats that might depend on this proficiency.
                InterfaceWeaponSelector select = new InterfaceWeaponSelector() {
                    @Override
                    public void setWeaponFocus(String showWeapon, String acquiredProficiency) {
                        mainActivity.getCharacterManager().addFeatInfo(className, classLevelAP, showWeapon, specialName);
                        mainActivity.guiUpdater.refreshFeatText(levelArrayPos, className, specialName);
                        mainActivity.getFeatsManager().checkIfLaterFeatsAreStillEligible(className, levelArrayPos);
                    }
                };
                // The selector is called with 2 here, while the martial version passes 1.
                mainActivity.getWeaponSelector().getWeaponFromSpecificProficiency(2, select, className, levelArrayPos);

            }
        }
        if (!activate&&allowDeactivate) mainActivity.getCharacterManager().clearFeatExtraInfo(className, classLevelAP, specialName);
    }

    /**
     * Converts levelAt to a zero-based class level for className before reading or saving the
     * chosen weapon, so the callback stores under that converted level.
     */
    @Override
    public void martialWeaponProficiency(boolean activate, final String specialName, final int levelAt, final String className, int characterLevelAP, boolean allowDeactivate) {
        if (activate){
            // For example, if className is at class level 3 at character level levelAt,
            // fClassLevelAP becomes 2.
            int fClassLevelAP = mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassLevelAtCharacterLevel(levelAt)-1;
            if (mainActivity.getCharacterManager().getFeatExtraInfo(className, fClassLevelAP, specialName)==null||allowDeactivate){
                InterfaceWeaponSelector select = new InterfaceWeaponSelector() {
                    @Override
                    public void setWeaponFocus(String showWeapon, String acquiredProficiency) {
                        mainActivity.getCharacterManager().addFeatInfo(className, fClassLevelAP, showWeapon, specialName);
                        mainActivity.guiUpdater.refreshFeatText(levelAt, className, specialName);
                        mainActivity.getFeatsManager().checkIfLaterFeatsAreStillEligible(className, levelAt);
                    }
                };
                mainActivity.getWeaponSelector().getWeaponFromSpecificProficiency(1, select, className, levelAt);
            }
        }
        if (!activate&&allowDeactivate) mainActivity.getCharacterManager().clearFeatExtraInfo(className, characterLevelAP, specialName);
    }

    /**
     * The first adjustment goes to levelAt and is 3, or levelAt itself once levelAt is at least 3;
     * then indices from that value through 19 each get 1 more. Example: levelAt 1 gives 3 at index
     * 1 and +1 at indices 3 to 19.
     */
    @Override
    public void toughness(boolean activate, int levelAt) {
        int toughnessLevel = 3;
        if (levelAt>=3) toughnessLevel = levelAt;
        // The same toughnessLevel is used in both branches, so deactivating with the same levelAt
        // subtracts exactly what activation added.
        if (activate){
            mainActivity.getDataControl().tempData.adjustBonusHP(levelAt, toughnessLevel);
            for (int i = toughnessLevel; i<20;i++){
                mainActivity.getDataControl().tempData.adjustBonusHP(i, 1);
            }
        }
        else{
            mainActivity.getDataControl().tempData.adjustBonusHP(levelAt, -toughnessLevel);
            for (int i = toughnessLevel; i<20;i++){
                mainActivity.getDataControl().tempData.adjustBonusHP(i, -1);
            }
        }
    }

    /**
     * The dialog receives className, the character level and specialName through its argument
     * bundle and is shown with an empty tag.
     */
    @Override
    public void customFeat(boolean activate, String className, int levelAtGained, String specialName, int characterLevelAP, boolean allowDeactivate) {
        //if status is activate, and the toggle is set to allow deactivation, we want to bring up the special dialog fragment for this feat allowing a feat name and description to be set
        if (activate&&allowDeactivate){
            DialogCustomFeat dialog = new DialogCustomFeat();
            Bundle bundle = new Bundle();
            bundle.putString("className", className);
            bundle.putInt("levelAP", characterLevelAP);
            bundle.putString("specialName", specialName);
            dialog.setArguments(bundle);
            String title = "";
            dialog.show(mainActivity.getSupportFragmentManager(), title);
        }
        // Clearing uses levelAtGained, not characterLevelAP, as the level key for the saved custom
        // feat info.
        if (!activate&&allowDeactivate) mainActivity.getCharacterManager().clearFeatExtraInfo(className, levelAtGained, specialName);
    }

    /**
     * Changes the first four entries of the bonus skill points array by one each, then recomputes
     * skills.
     */
    @Override
    public void humanSpirit(boolean enabled) {
        if (enabled){
            for (int i = 0; i<4;i++)mainActivity.getSkillsManager().getBonusSkillPoints()[i]++;
        }
        else{
            for (int i = 0; i<4;i++)mainActivity.getSkillsManager().getBonusSkillPoints()[i]--;
        }
        mainActivity.getSkillsManager().refreshSkills();
    }

    /**
     * Disabling stores 20, the same value fastLearner uses when it is turned off, before favored
     * class data and skills are recalculated.
     */
    @Override
    public void multitalentedMastery(boolean enabled, int levelAt) {
        if (enabled){
            mainActivity.dataControl.tempData.setMultiTalentedMastery(levelAt);
        }
        else mainActivity.dataControl.tempData.setMultiTalentedMastery(20);
        mainActivity.getClassManager().setFavoredClassArray();
        mainActivity.getSkillsManager().refreshSkills();
    }

    /**
     * After the class manager is updated, the remaining skill points text is redrawn only when the
     * engine has started; skills are recalculated in both cases.
     */
    @Override
    public void fastLearner(boolean enabled, int levelAt) {
        if (enabled){
            mainActivity.getClassManager().setFastLearner(levelAt);
        }
        else mainActivity.getClassManager().setFastLearner(20);//sets it beyond the range it will be adding
        if (mainActivity.isEngineStarted())mainActivity.guiUpdater.setSkillPointsRemaining();
        mainActivity.getSkillsManager().refreshSkills();
    }

    /**
     * Reuses a saved race when one exists and this is not a user-driven activation; otherwise the
     * race selector opens and the callback saves and applies the choice.
     */
    @Override
    public void racialHeritage(boolean activate, final String classNameOrigin, int levelAtSelect, final String specialName, final int levelAt, boolean allowDeactivate) {
        if (activate){
            //a race already saved for this feat is reused, otherwise the race selector is opened
            if (mainActivity.getCharacterManager().getFeatExtraInfo(classNameOrigin, levelAtSelect, specialName)!=null&&!allowDeactivate){
                String holdRace = mainActivity.getCharacterManager().getFeatExtraInfo(classNameOrigin, levelAtSelect, specialName);
                // The effective race key is the prefix plus specialName, so several copies of the
                // feat under different special names each get their own entry.
                mainActivity.getDataControl().tempData.getHashMapEffectiveRaces().put("Feat Racial Heritage"+specialName, new EffectiveRace(holdRace, classNameOrigin, levelAtSelect));
            }
            else {
                InterfaceRaceSelector select = new InterfaceRaceSelector() {
                    @Override
                    public void setRace(String chosenRace) {
                        mainActivity.getCharacterManager().addFeatInfo(classNameOrigin, levelAtSelect, chosenRace, specialName);
                        mainActivity.guiUpdater.refreshFeatText(levelAt, classNameOrigin, specialName);
                        mainActivity.getFeatsManager().checkIfLaterFeatsAreStillEligible(classNameOrigin, levelAt);
                        // The effective race is added only inside the callback, so nothing is
                        // applied until the player actually picks a race.
                        mainActivity.getDataControl().tempData.getHashMapEffectiveRaces().put("Feat Racial Heritage"+specialName, new EffectiveRace(chosenRace, classNameOrigin, levelAtSelect));
                    }
                };
                mainActivity.getRaceSelector().getRace(select);
            }
        }
        else{
            // Removal uses the same prefixed key and runs on every deactivation; saved info is
            // cleared only when allowDeactivate is true.
            mainActivity.getDataControl().tempData.getHashMapEffectiveRaces().remove("Feat Racial Heritage"+specialName);
        }
        if (!activate&&allowDeactivate) mainActivity.getCharacterManager().clearFeatExtraInfo(classNameOrigin, levelAtSelect, specialName);
    }

    /**
     * Adds one more d6 to the Sneak Attack common value for className at classLevel, or takes one
     * away, then refreshes the special buttons.
     */
    @Override
    public void accomplishedSneakAttacker(boolean activate, String className, int classLevel) {
        if (activate){
            // The arguments describe the value as one step of d6 with a + prefix.
            ActionCommonValue addCommon = new ActionCommonValue(mainActivity);
            addCommon.addCommonValue(className, classLevel, "Sneak Attack", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
        }
        else{
            ActionCommonValue addCommon = new ActionCommonValue(mainActivity);
            addCommon.removeCommonValue(className, classLevel, "Sneak Attack", -1);
        }
        mainActivity.getSpecialManager().setSpecials();
    }

    /**
     * Only runs when a Cleric class exists. The cleric class level at levelAt, zero-based, is the
     * floor for each of the four armour training levels.
     */
    @Override
    public void ironboundMaster(boolean activate, int levelAt) {
        if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Cleric")){
            int[] checker = {7, 11, 15, 19};
            int oldClassLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Cleric").getClassLevelAtCharacterLevel(levelAt)-1;
            //armor training at each of these cleric levels, but never below the class level the feat was gained at
            for (int i = 0; i<checker.length;i++){
                int newClassLevel = checker[i];
                // Example: a zero-based class level of 12 turns {7, 11, 15, 19} into 12, 12, 15,
                // 19, so two grants land on level 12.
                if (newClassLevel<oldClassLevel) newClassLevel = oldClassLevel;
                armorTraining(mainActivity, newClassLevel, activate);
            }
        }
    }

    /**
     * Grants the first +2 Intimidate bonus at the class level and character level given, then
     * recomputes the second bonus from the current feat positions.
     */
    @Override
    public void soullessGaze(boolean activate, int levelAt, String specialName, String className, int classLevel) {
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, activate, classLevel, levelAt,
                Skills.INTIMIDATE, 2, "Soulless Gaze 1", Constants.UNTYPED);
        refreshSoullessGaze(activate, className);
    }

    @Override
    public void refreshSoullessGaze(boolean activate, String className) {
        // The second bonus is always removed first, so recomputing it can't leave a stale copy at
        // an old level.
        if (mainActivity.getSkillsManager().getHashMapSkillIncreaseItems().containsKey(Skills.INTIMIDATE)&&mainActivity.getSkillsManager().getHashMapSkillIncreaseItems().get(Skills.INTIMIDATE).containsKey("Soulless Gaze 2")){
            mainActivity.getSkillsManager().getHashMapSkillIncreaseItems().get(Skills.INTIMIDATE).remove("Soulless Gaze 2");
        }
        int[] positions = new int[4];
        FeatReport featReport= new FeatReport(mainActivity.getDataControl());
        // A returned position below 20 means the feat was taken; if Soulless Gaze itself is not
        // found, the method returns with the second bonus removed.
        int feat1Position = featReport.getLevelFeatWasTaken("Damnation - Soulless Gaze", 0);
        if (feat1Position<20){
            positions[0] = feat1Position;
        }
        else return;
        positions[1] = featReport.getLevelFeatWasTaken("Damnation - Fiendskin", 0);
        positions[2] = featReport.getLevelFeatWasTaken("Damnation - Maleficium", 0);
        positions[3] = featReport.getLevelFeatWasTaken("Damnation - Mask of Virtue", 0);
        // Collects only the damnation feats actually taken; Soulless Gaze is always in the list
        // because of the early return.
        List<Integer> listPositions = new ArrayList<>();
        for (int i = 0; i<4;i++){
            int holdLevelAt = positions[i];
            if (holdLevelAt<20){
                listPositions.add(new Integer(holdLevelAt));
            }
        }
        //second bonus comes at the level the third damnation feat was taken
        if (listPositions.size()>=3) {
            // Sorting puts positions in order so index 2 is the third feat taken. Example:
            // positions 2, 6, 20, 11 become [2, 6, 11] and the bonus lands at 11.
            Collections.sort(listPositions);
            int levelAt = listPositions.get(2);
            // The character level is turned into a zero-based class level for className before the
            // bonus is added under Soulless Gaze 2.
            int classLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassLevelAtCharacterLevel(levelAt)-1;
            mainActivity.getClassSpecialManager().addClassSkillBonus(className, activate, classLevel, levelAt,
                    Skills.INTIMIDATE, 2, "Soulless Gaze 2", Constants.UNTYPED);
        }
    }

    /**
     * The first adjustment at levelAt is levelAt + 1, and each later index through 19 gets one
     * more. Example: levelAt 4 adds 5 at index 4 and 1 at indices 5 to 19.
     */
    @Override
    public void cunning(boolean activate, int levelAt) {
        int adjustPosition = levelAt+1;
        if (activate){
            mainActivity.getSkillsManager().getBonusSkillPoints()[levelAt]+=adjustPosition;
            for (int i = adjustPosition; i<20;i++){
                mainActivity.getSkillsManager().getBonusSkillPoints()[i]++;
            }
        }
        else{
            mainActivity.getSkillsManager().getBonusSkillPoints()[levelAt]-=adjustPosition;
            for (int i = adjustPosition; i<20;i++){
                mainActivity.getSkillsManager().getBonusSkillPoints()[i]--;
            }
        }
        // Skill fragments are redrawn from index 0 after either branch so totals on every level
        // show the change.
        mainActivity.guiUpdater.refreshAllSkillFragments(0);
    }

    /**
     * The familiar grant is delegated to ActionFamiliar under the aberrantTumor key, then pet
     * buttons are rebuilt from levelAt onward.
     */
    @Override
    public void aberrantTumor(boolean activate, int levelAt, String className, int classLevel, boolean allowDeactivate) {
        ActionFamiliar.award("aberrantTumor", activate, mainActivity, className, classLevel, allowDeactivate, null);
        mainActivity.guiUpdater.setPetButtons(levelAt);
    }

    /**
     * The GUI updater handles the prestige class pick on activation; favored class data and skills
     * are recomputed after either branch.
     */
    @Override
    public void favoredPrestigeClass(boolean activate, String classNameOrigin, int levelAt, String specialName, int classLevel, boolean allowDeactivate) {
        if (activate){
            mainActivity.guiUpdater.setFavoredPrestigeClass(classLevel, classNameOrigin, levelAt, specialName, allowDeactivate);
        }
        if (!activate&&allowDeactivate){
            mainActivity.getCharacterManager().clearFeatExtraInfo(classNameOrigin, levelAt, specialName);
        }
        mainActivity.getClassManager().setFavoredClassArray();
        mainActivity.getSkillsManager().refreshSkills();
    }

    /**
     * Adjusts the counter at characterLevelAP, then refreshes caster progression for every class
     * chosen with Favored Prestige Class, since that progression depends on this counter.
     */
    @Override
    public void prestigiousSpellcaster(boolean activate, int characterLevelAP) {
        if (activate)mainActivity.getClassManager().getPrestigiousSpellcaster()[characterLevelAP]++;
        else mainActivity.getClassManager().getPrestigiousSpellcaster()[characterLevelAP]--;
        //refreshes the caster progression of classes chosen with Favored Prestige Class
        for (String currentClass : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().keySet()){
            for (int currentLevel : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(currentClass).keySet()){
                //if it's a valid feat for that class and level
                if (mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(currentLevel, currentClass)>=0){
                    for (String currentSpecial : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().
                            get(currentClass).get(currentLevel).keySet()){
                        FeatSelection founFeat = mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().
                                get(currentClass).get(currentLevel).get(currentSpecial);
                        if (founFeat.getFeatName().equals("Favored Prestige Class")){
                            String holdClass = mainActivity.getCharacterManager().getFeatExtraInfo(currentClass, currentLevel, currentSpecial);
                            // The saved class name must exist in the classes map; otherwise the
                            // selection is skipped without changes.
                            if (holdClass!=null&& mainActivity.getDataControl().tempData.getHashMapClasses().containsKey(holdClass)){
                                ClassOutline updateHoldClass = mainActivity.getDataControl().tempData.
                                        getHashMapClasses().get(holdClass);
                                // Progression is removed before it is reapplied, so the refresh
                                // replaces the class's caster progression instead of adding to it.
                                updateHoldClass.removeCasterProgression();
                                updateHoldClass.applyCasterProgression();
                            }
                        }
                    }
                }
            }
        }
    }

    //adds or removes cleric armor training at the given class level
    private void armorTraining(MainActivity rootActivity, int characterLevelAP, boolean activate){
        if (activate){
            ActionCommonValue addCommon = new ActionCommonValue(rootActivity);
            addCommon.addCommonValue("Cleric", characterLevelAP, "Armor Training",
                    " +", "", "http://paizo.com/pathfinderRPG/prd/classes/fighter.html#armor-training", 1);
        }
        else{
            ActionCommonValue addCommon = new ActionCommonValue(rootActivity);
            addCommon.removeCommonValue("Cleric", characterLevelAP, "Armor Training", -1);
        }
    }
    /**
     * Activation needs a live class with a trigger containing relevantTriggerAdjust; without one
     * nothing is stored. The chosen class, restored children list and button title are kept so
     * deactivation can undo them.
     */
    @Override
    public void addExtraSpecial(boolean activate, String extraSpecialName, String relevantTriggerAdjust, int levelAt, String className, int classLevel,
                                boolean allowDeactivate, String includeMethod) {
        if (activate){
            String relevantSpecial = getRelevantClassForExtraSpecial(mainActivity, relevantTriggerAdjust);
            if (relevantSpecial!=null){
                mainActivity.getDataControl().tempData.getHashMapExtraSpecialRelevantClasses().put(extraSpecialName, relevantSpecial);
                //restores the held children list for this special into the class special choices
                mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getListClassSpecialChoices(classLevel).
                        put(extraSpecialName, mainActivity.getDataControl().tempData.getHashMapHoldForSpecialChildren().get(extraSpecialName));
                mainActivity.getSpecialManager().getHashMapRelevantClassForSpecials().put(extraSpecialName, relevantSpecial);
                //set name for button to override special name, by setting it in the name overrides
                mainActivity.getSpecialManager().getHashMapOverrideButtonNames().put(extraSpecialName, "Extra "+relevantTriggerAdjust);
                // includeMethod names the special list to offer; Unchained Barbarian and
                // Kineticist are built from combined lists instead of that single name.
                if (includeMethod!=null){
                    if (relevantSpecial.equals("Unchained Barbarian")){
                        addUnchainedBarbarianHashMap(relevantSpecial, extraSpecialName);
                    }
                    //kineticist choices combine wild talents and infusions
                    else if (relevantSpecial.equals("Kineticist")){
                        HashMap<String, ClassSpecialChoiceInformation> kineticist;
                        kineticist = new HashMap<>();
                        // Wild Talents are copied first and Infusions second, so an Infusions
                        // entry with the same key replaces the Wild Talent entry.
                        kineticist.putAll(mainActivity.getSpecialManager().getClassSpecials("Kineticist Wild Talents"));
                        kineticist.putAll(mainActivity.getSpecialManager().getClassSpecials("Kineticist Infusions"));
                        //set it up in the class, into special choices
                        mainActivity.getDataControl().tempData.getHashMapClasses().get(relevantSpecial).gethashMapHashMapSpecialChoiceItems().put(extraSpecialName, kineticist);
                    }
                    else {
                        HashMap<String, ClassSpecialChoiceInformation> holdSpecial = mainActivity.getSpecialManager().getClassSpecials(includeMethod);
                        //set it up in the class, into special choices
                        mainActivity.getDataControl().tempData.getHashMapClasses().get(relevantSpecial).gethashMapHashMapSpecialChoiceItems().put(extraSpecialName, holdSpecial);
                    }
                }
                // A saved choice for this special is restored only while loading, before the
                // engine starts.
                if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(extraSpecialName)&&!mainActivity.isEngineStarted()){
                    mainActivity.getSpecialManager().activateSpecialChoiceWithLittleInfo(extraSpecialName, true);
                }
            }
        }
        else {
            // The relevant class is read from the map filled at activation; if it was never set,
            // the option map removal at the end is skipped.
            String relevantSpecial = mainActivity.getDataControl().tempData.getHashMapExtraSpecialRelevantClasses().get(extraSpecialName);
            if (allowDeactivate)mainActivity.getSpecialManager().deactivateSpecialChoice(extraSpecialName, className, levelAt, allowDeactivate);
            //holds the children list of this special so it can be restored on activation
            mainActivity.getDataControl().tempData.getHashMapHoldForSpecialChildren().put(extraSpecialName, mainActivity.getDataControl().tempData.
                    getHashMapClasses().get(className).getListClassSpecialChoices(classLevel).get(extraSpecialName));
            mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getListClassSpecialChoices(classLevel).remove(extraSpecialName);
            mainActivity.getSpecialManager().getHashMapRelevantClassForSpecials().remove(extraSpecialName);
            mainActivity.getSpecialManager().getHashMapOverrideButtonNames().remove(extraSpecialName);
            if (includeMethod!=null&& relevantSpecial!=null) mainActivity.getDataControl().tempData.getHashMapClasses().get(relevantSpecial).gethashMapHashMapSpecialChoiceItems().remove(extraSpecialName);
        }
        //sets the gui special names from the listoptions, since we adjusted it specifically above
        mainActivity.getSpecialManager().setSpecials();
    }

    /**
     * The class level is derived from levelAt as a zero-based class level, and two separate
     * choices share one option map built from every metamagic feat known to the spell manager.
     */
    @Override
    public void sacredGeometry(boolean activate, int levelAt, String className, String specialName, boolean allowDeactivate) {
        int classLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassLevelAtCharacterLevel(levelAt)-1;
        HashMap<String, ClassSpecialChoiceInformation> metamagicChoices = new HashMap<>();
        for (String currentMetamagic : mainActivity.getSpellManager().getMetamagicFeatCostData().getListMetamagicFeats()){
            ClassSpecialChoiceInformation specialChoiceInformation = new ClassSpecialChoiceInformation();
            specialChoiceInformation.setDescription("When you take this feat, select two metamagic feats you do not yet have. " +
                    "When casting a spell, you can perform the steps below to spontaneously apply the effects of either or " +
                    "both of these metamagic feats, as well as any other metamagic feats you have, to the spell without expen" +
                    "ding a higher-level spell slot.");
            specialChoiceInformation.setSource("Occult Mysteries");
            specialChoiceInformation.setRef("http://www.d20pfsrd.com/feats/general-feats/sacred-geometry");
            metamagicChoices.put(currentMetamagic, specialChoiceInformation);
        }
        // specialName is appended to each choice name so several copies of the feat create
        // distinct choices.
        addSpecialChoiceWithHashMap(className, activate, classLevel, levelAt, "Sacred Geometry 1"+specialName, metamagicChoices, "Select Metamagic Feat", allowDeactivate, null);
        addSpecialChoiceWithHashMap(className, activate, classLevel, levelAt, "Sacred Geometry 2"+specialName, metamagicChoices, "Select Metamagic Feat", allowDeactivate, null);
        mainActivity.getSpecialManager().setSpecials();
    }

    /**
     * Same as addSpecialChoice except that the caller supplies the option map directly, and the
     * toast text differs.
     */
    @Override
    public void addSpecialChoiceWithHashMap(String identifier, boolean activate, int classLevel, int characterLevelAP, String choiceName,
                                            HashMap<String, ClassSpecialChoiceInformation> choices,
                                            String choicePrompt, boolean allowDeactivate, String hashMapKey) {
        mainActivity.getClassSpecialManager().addSpecialChoice(identifier, activate, classLevel, characterLevelAP, choiceName, choices, choicePrompt,
                allowDeactivate, hashMapKey);
        if (mainActivity.isEngineStarted()&&activate&&allowDeactivate){
            Toast.makeText(mainActivity, "Choice added to Specials page", Toast.LENGTH_LONG).show();
        }
    }

    //retrieves the active class with a special trigger containing the text that has the highest total class level
    private String getRelevantClassForExtraSpecial(MainActivity rootActivity, String triggerText){
        String relevantClass= null;
        int highestTier = 0;
        for (String currentClassName : rootActivity.getDataControl().tempData.getHashMapClasses().keySet()){
            ClassOutline holdClass = rootActivity.getDataControl().tempData.getHashMapClasses().get(currentClassName);
            //if a current activated class
            if (holdClass.getTotalClassLevel()>0){
                //check all levels for special triggers
                levels:for (int i = 0; i<20;i++){
                    // A missing trigger list at a level is skipped rather than treated as an
                    // error.
                    if (holdClass.getListSpecialTriggers(i)!=null){
                        for (String currentTrigger : holdClass.getListSpecialTriggers(i)){
                            //if trigger contains, if this class higher total level than any other previous relevant trigger
                            if (currentTrigger.contains(triggerText)){
                                if (holdClass.getTotalClassLevel()>highestTier){
                                    highestTier = holdClass.getTotalClassLevel();
                                    relevantClass = currentClassName;
                                }
                                break levels;
                            }
                        }
                    }
                }
            }
        }
        return relevantClass;
    }

    /**
     * Starts from all Unchained Barbarian rage powers and adds eligible standard Barbarian powers
     * under their names, then stores the combined map as the options for the extra special.
     */
    private void addUnchainedBarbarianHashMap(String relevantSpecial, String extraSpecialName){
        HashMap<String, ClassSpecialChoiceInformation> holdSpecial = new HashMap<>();
        //adds the unchained class specials
        holdSpecial.putAll(mainActivity.getSpecialManager().getClassSpecials("Unchained Barbarian Rage Powers"));
        //we add only the eligible barbarian rage powers
        if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Unchained Barbarian")){
            // The class entry is cast to UnchainedBarbarian to reach eligiblePowers, which this
            // class keeps in a public field.
            for (String currentRage : ((UnchainedBarbarian) mainActivity.getDataControl().tempData.getHashMapClasses().get("Unchained Barbarian")).eligiblePowers){
                // Each eligible power is looked up in the Barbarian Rage Powers map; a name
                // missing from it is stored with the lookup's result as its value.
                holdSpecial.put(currentRage, mainActivity.getSpecialManager().getClassSpecials("Barbarian Rage Powers").get(currentRage));
            }
        }
        //set it up in the class, into special choices
        mainActivity.getDataControl().tempData.getHashMapClasses().get(relevantSpecial).gethashMapHashMapSpecialChoiceItems().put(extraSpecialName, holdSpecial);
    }

    /**
     * Opens the weapon selector when no weapon is saved or when the player is re-picking; the
     * callback saves it, redraws the feat text and rechecks later feats.
     */
    @Override
    public void setWeaponFocusOrImprovedCritical(boolean activate, String classNameOrigin, int levelAt, String specialName, boolean allowDeactivate, int classLevelAP) {
        if (activate){
            if (mainActivity.getCharacterManager().getFeatExtraInfo(classNameOrigin, classLevelAP, specialName)==null||allowDeactivate){
                InterfaceWeaponSelector select = new InterfaceWeaponSelector() {
                    @Override
                    public void setWeaponFocus(String showWeapon, String weaponGroup) {
                        mainActivity.getCharacterManager().addFeatInfo(classNameOrigin, classLevelAP, showWeapon, specialName);
                        mainActivity.guiUpdater.refreshFeatText(levelAt, classNameOrigin, specialName);
                        mainActivity.getFeatsManager().checkIfLaterFeatsAreStillEligible(classNameOrigin, levelAt);
                    }
                };
                mainActivity.getWeaponSelector().getWeaponFocus(select, false, classNameOrigin, levelAt, false);

            }
        }
        if (!activate&&allowDeactivate) mainActivity.getCharacterManager().clearFeatExtraInfo(classNameOrigin, classLevelAP, specialName);
        // Advanced weapon training choices are refreshed on every call, activating or not, because
        // they may depend on the weapon chosen here.
        refreshAdvancedWeaponTrainingChoicesOnFeatChange();
    }

    /**
     * Builds new option objects copying only the description of each fighter weapon group, so the
     * shared weapon group entries are left unchanged.
     */
    @Override
    public void martialFocus(boolean activate, int levelAt, String classNameOrigin, String specialName, boolean allowDeactivate, int classLevelAP) {
        HashMap<String, ClassSpecialChoiceInformation> weaponChoices = new HashMap<>();
        for (String currentWeaponGroup : mainActivity.getSpecialManager().getClassSpecials("Fighter Weapon Groups").keySet()){
            ClassSpecialChoiceInformation holdOld = mainActivity.getSpecialManager().getClassSpecials("Fighter Weapon Groups").get(currentWeaponGroup);
            ClassSpecialChoiceInformation holdNew = new ClassSpecialChoiceInformation();
            holdNew.setDescription(holdOld.getDescription());
            holdNew.setRef("http://www.d20pfsrd.com/feats/combat-feats/martial-focus-combat");
            holdNew.setSource("Weapon Master's Handbook");
            holdNew.setItemGroup("Misc");
            holdNew.setEffectMethod("martialFocusGroup");
            weaponChoices.put(currentWeaponGroup, holdNew);
        }
        String description = "Select Martial Focus weapon group";
        // The choice is keyed by specialName, and Weapon Training is granted or removed together
        // with it at the same levels.
        addSpecialChoiceWithHashMap( classNameOrigin, activate, classLevelAP, levelAt, "Martial Focus "+specialName, weaponChoices, description, allowDeactivate, null);
        addSpecial(activate, classNameOrigin, classLevelAP, levelAt, "Weapon Training", "http://www.d20pfsrd.com/feats/combat-feats/martial-focus-combat/");
    }

    /**
     * Runs only for user-driven changes or during loading, so a rebuild after the engine starts
     * leaves the wild talents untouched.
     */
    @Override
    public void kineticInvocation(boolean activate, int levelAt, String classNameOrigin, String specialName, boolean allowDeactivate, int classLevelAP) {
        if (allowDeactivate||!mainActivity.isEngineStarted()){
            if (activate){
                //adds the invocations into the wild talents
                for (String currentSpecial : mainActivity.getSpecialManager().getClassSpecials("Kinetic Invocations").keySet()){
                    ClassSpecialChoiceInformation holdSpecialInformation = mainActivity.getSpecialManager().getClassSpecials("Kinetic Invocations").get(currentSpecial);
                    // Times-selected counts are cleared before each invocation is copied into the
                    // Wild Talents map, so the copies start with none used.
                    mainActivity.dataControl.tempData.clearSpecialTimesSelected(holdSpecialInformation);
                    mainActivity.getSpecialManager().getClassSpecials("Kineticist Wild Talents").put(currentSpecial, holdSpecialInformation);
                }
            }
            else{
                //removes them from the wild talents
                for (String currentSpecial : mainActivity.getSpecialManager().getClassSpecials("Kinetic Invocations").keySet()){
                    // Removal is by key, so a wild talent sharing a name with an invocation is
                    // removed too.
                    mainActivity.getSpecialManager().getClassSpecials("Kineticist Wild Talents").remove(currentSpecial);
                }
            }
        }
    }

    /**
     * Offers Bluff, Diplomacy or Sense Motive as a single choice named with specialName, using the
     * same description for all three.
     */
    @Override
    public void peerlessCourtier(boolean activate, int levelAt, String classNameOrigin, String specialName, boolean allowDeactivate, int classLevelAP) {
        HashMap<String, ClassSpecialChoiceInformation> chosenSkills = new HashMap<>();
        String[] skills = {Skills.BLUFF, Skills.DIPLOMACY, Skills.SENSE_MOTIVE};
        for (int i = 0; i< skills.length;i++){
            String currentSkill = skills[i];
            ClassSpecialChoiceInformation description = new ClassSpecialChoiceInformation();
            description.setDescription("Choose one of the following skills: Bluff, Diplomacy, or Sense Motive. " +
                    "You can substitute your base attack bonus for your ranks in the chosen skill. " +
                    "That skill also becomes a class skill for you.");
            description.setRef("http://www.archivesofnethys.com/FeatDisplay.aspx?ItemName=Peerless%20Courtier");
            description.setSource("Heroes of the High Court");
            description.setItemGroup("Misc");
            description.setEffectMethod("peerlessCourtier");
            chosenSkills.put(currentSkill, description);
        }
        addSpecialChoiceWithHashMap( classNameOrigin, activate, classLevelAP, levelAt, "Peerless Courtier "+specialName, chosenSkills, "Select Peerless Courtier Skill", allowDeactivate, null);
    }

    /**
     * Refreshes only special choices whose chosen value is one of four listed options and also
     * appears in the Fighter Advanced Weapon Training map.
     */
    private void refreshAdvancedWeaponTrainingChoicesOnFeatChange(){
        List<String> specials = new ArrayList<>();
        specials.add("Combat Competence");
        specials.add("Effortless Dual-Wielding");
        specials.add("Focused Weapon");
        specials.add("Weapon Specialist");
        //if engine started, refresh every special choice set to one of these advanced weapon trainings
        if (mainActivity.isEngineStarted()) {
            for (String specialName : mainActivity.getCharacterManager().getHashMapSpecialChoices().keySet()){
                String choiceName = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
                //check if discovered choice is in advanced weapon training
                if (mainActivity.getSpecialManager().getClassSpecials("Fighter Advanced Weapon Training").
                        containsKey(choiceName)) {
                    if (specials.contains(choiceName)) {
                        // Refreshing with false runs the refresh for the existing choice without
                        // clearing what the player picked.
                        mainActivity.getSpecialManager().refreshSpecialChoiceWithLittleInfo(specialName, false);
                    }
                }
            }
        }
    }
}
