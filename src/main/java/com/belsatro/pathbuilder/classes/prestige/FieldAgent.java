/*
 * Models a prestige class: the constructor and setClassFeatures set its attack and save rates,
 * skill points and per-level specials, and it can optionally advance another class's spellcasting.
 * Chosen and feat-granted levels each add one caster level to the first class listed for this
 * class in the character manager's progressing-classes map, and the character levels changed are
 * recorded. removeCasterProgression subtracts exactly those records, so addLevel, removeLevel and
 * setCaster undo progression before changing state and re-apply it after. They also keep the
 * caster progression button on the earliest level taken. The special handlers add choice lists or
 * feat options when a level is taken and remove them otherwise.
 */
package com.belsatro.pathbuilder.classes.prestige;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.ClassProgressionReport;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FieldAgent extends ClassTemplate {

    /**
     * Holds agent-level ordinals chosen by the player, where 0 is the first level of this class
     * taken in character-level order. A value present more than once still grants only one step,
     * because applyCasterProgression checks with contains.
     */
    public List<Integer> listCasterProgressionLevelAPs = new ArrayList<>();
    /**
     * Character-level indices where applyCasterProgression added one caster level, so that
     * removeCasterProgression can subtract exactly those.
     */
    public List<Integer> listPreviouslyAppliedCasterAPsForRemoval = new ArrayList<>();
    /**
     * Set by setCaster. It gates the button handling and the progression undo and re-apply in
     * addLevel and removeLevel.
     */
    public boolean isCaster;

    public FieldAgent(){
        this.babProgression = 0.75;
        this.className = "Field Agent";
        this.fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        this.reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        this.willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        setClassFeatures();
    }

    @Override
    public void addLevel(MainActivity activity, int classLevel) {

        // Backup the spellcasting progression so we can re-apply it later.
        int firstLevelTaken = 19;
        // Progression is undone before classLevelTaken changes, because agent-level ordinals shift
        // when a level is inserted and the recorded indices would no longer match.
        if(isCaster) {
            removeCasterProgression();

            // Find the first level of field agent already taken.
            for (int i = 0; i < 20; i++) {
                // The earliest level is found before the new level is marked, so it reflects the
                // previous first level. If none is taken it stays 19, which no new level can
                // exceed.
                if (classLevelTaken[i]) {
                    firstLevelTaken = i;
                    break;
                }
            }
        }

        this.classLevelTaken[classLevel] = true;
        totalClassLevels ++;

        if(isCaster) {

            ClassProgressionReport classProgressionReport = new ClassProgressionReport();
            int progressionButtonReference = classProgressionReport.getMagicRef(this);

            // Check if the caster progression button has to be managed.
            if (totalClassLevels == 1) {
                activity.guiUpdater.addCasterProgressionButton(classLevel, progressionButtonReference);
            }
            // The button moves when the new level comes first. For example, with levels taken at 7
            // and 9, adding 4 gives 4 < 7, so the button moves from 7 to 4.
            if (totalClassLevels > 1 && classLevel < firstLevelTaken) {
                activity.guiUpdater.removeCasterProgressionButton(firstLevelTaken, progressionButtonReference);
                activity.guiUpdater.addCasterProgressionButton(classLevel, progressionButtonReference);
            }

            // Apply progression, if any, to the new level.
            applyCasterProgression();
        }
    }

    @Override
    public void removeLevel(MainActivity activity, int classLevel) {

        // Backup the spellcasting progression so we can re-apply it later.
        if(isCaster) {
            removeCasterProgression();

            ClassProgressionReport classProgressionReport = new ClassProgressionReport();
            int progressionButtonReference = classProgressionReport.getMagicRef(this);

            // Removing the last level drops this class from the progressing map after the undo
            // above has used the reference. The re-apply below then finds no entry and changes
            // nothing.
            if(totalClassLevels == 1){
                activity.guiUpdater.removeCasterProgressionButton(classLevel, progressionButtonReference);
                activity.getCharacterManager().getHashMapProgressingClasses().remove(className);
            }
            else if(getClassLevelAtCharacterLevel(classLevel) == 1){
                activity.guiUpdater.removeCasterProgressionButton(classLevel, progressionButtonReference);

                int casterClassLevelCount = 0;
                // classLevelTaken[classLevel] is still true here because it is cleared further
                // down. So the second taken level counted is the next level that remains after the
                // removal.
                for(int i = 0; i < 20; i++){
                    if(this.classLevelTaken[i])casterClassLevelCount++;
                    if(casterClassLevelCount == 2){
                        activity.guiUpdater.addCasterProgressionButton(i, progressionButtonReference);
                        break;
                    }
                }
            }
        }

        this.classLevelTaken[classLevel] = false;
        totalClassLevels --;

        // Re-apply progression, if any, to the remaining levels.
        if(isCaster) {
            applyCasterProgression();
        }
    }

    /**
     * specialName is ignored, and all recorded progression is undone.
     */
    @Override
    public void clearCasterProgression(String specialName){

        removeCasterProgression();
    }


    @Override
    public void applyCasterProgression() {

        // Progression needs an entry for this class with at least one reference. Only the first
        // reference receives caster levels.
        if(mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(className)
                && mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).size() > 0) {
            String classReference = mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).get(0);

            // Replacing the list drops any record of earlier adjustments, which is why addLevel,
            // removeLevel and setCaster call removeCasterProgression first.
            listPreviouslyAppliedCasterAPsForRemoval = new ArrayList<>();
            FeatReport featReport = new FeatReport(mainActivity.getDataControl());
            int agentLevel = -1;
            int favoredPrestigeCounter = 0;
            int totalPrestigeLevels = 0;

            for (int i = 0; i < 20; i++) {

                // This is a running sum of getPrestigiousSpellcaster() up to and including index
                // i. It caps how many feat-based steps have been granted so far.
                totalPrestigeLevels += mainActivity.getClassManager().getPrestigiousSpellcaster()[i];

                if (this.classLevelTaken[i]) {
                    agentLevel++;

                    boolean validProgression = false;

                    // Check if the player chose to progress this level.
                    if(listCasterProgressionLevelAPs.contains(agentLevel)){
                        validProgression = true;
                    }
                    else if(totalPrestigeLevels > favoredPrestigeCounter){
                        if(featReport.hasFeatWithSpecificExtraInfoByLevel(i, "Favored Prestige Class", className)){
                            favoredPrestigeCounter++;
                            validProgression = true;
                        }
                    }

                    if(validProgression) {
                        mainActivity.getClassManager().adjustCasterLevel(classReference, i, 1);
                        listPreviouslyAppliedCasterAPsForRemoval.add(new Integer(i));
                    }
                }
            }
        }
    }

    @Override
    public void removeCasterProgression(){

        if(mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(className)
                && mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).size() > 0) {
            String classReference = mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).get(0);

            // The list is cleared once undone, so a later call does not subtract these levels again.
            for (Integer level : listPreviouslyAppliedCasterAPsForRemoval) {
                mainActivity.getClassManager().adjustCasterLevel(classReference, level, -1);
            }
            listPreviouslyAppliedCasterAPsForRemoval.clear();
        }
    }


    /**
     * classReference is not used. Progression is re-applied from the current AP list and feats.
     */
    @Override
    public void casterProgressionChosen(String classReference) {

        for (int i = 0; i < 20; i++) {
            if (this.classLevelTaken[i]) {
                break;
            }
        }

        // Re-apply all progression.
        applyCasterProgression();
    }


    public void setCaster(boolean isCasterAP, int apLevel){

        // Any recorded progression is undone before the AP list changes. Each branch below either
        // re-applies it or leaves it removed.
        removeCasterProgression();

        // Wrapping the value in an Integer selects List.remove(Object), so the stored value
        // apLevel is removed rather than the element at that index. Only one occurrence is
        // removed.
        if(isCasterAP)listCasterProgressionLevelAPs.add(new Integer(apLevel));
        else listCasterProgressionLevelAPs.remove(new Integer(apLevel));

        for(int i : listCasterProgressionLevelAPs)Log.w(Constants.TAG, "progressionaps: " + i);

        // When the last AP is cleared, all caster flags go false and the button is removed from
        // the earliest taken level. There is no re-apply here, so no caster levels from this class
        // remain.
        if(listCasterProgressionLevelAPs.isEmpty()){
            isCaster = false;
            psychicCaster = false;
            arcaneCaster = false;
            divineCaster = false;

            for(int i = 0; i < 20; i++) {
                if(this.classLevelTaken[i]){
                    mainActivity.guiUpdater.removeCasterProgressionButton(i, 4);
                    break;
                }
            }
        }
        else if(isCasterAP && listCasterProgressionLevelAPs.size() == 1) {
            isCaster = true;
            psychicCaster = true;
            arcaneCaster = true;
            divineCaster = true;
            applyCasterProgression();

            for(int i = 0; i < 20; i++) {
                if(this.classLevelTaken[i]){
                    mainActivity.guiUpdater.addCasterProgressionButton(i, 4);
                    break;
                }
            }
        }
        else{
            applyCasterProgression();
        }
    }


    public void setClassFeatures(){

        // Six skill points are granted per level of this class.
        skillPointsPerLevel = 6;

        // The third argument of each entry matches the name of a handler method in this class with
        // the same four parameters. Entries that share a handler differ only in their key and
        // first argument.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Field Agent Training 1", new ClassSpecialInformation(0, false, "fieldAgentTraining", ""));
        defaultClassSpecialSet.put("Field Agent Training 2", new ClassSpecialInformation(2, false, "fieldAgentTraining", ""));
        defaultClassSpecialSet.put("Field Agent Training 3", new ClassSpecialInformation(4, false, "fieldAgentTraining", ""));
        defaultClassSpecialSet.put("Field Agent Training 4", new ClassSpecialInformation(6, false, "fieldAgentTraining", ""));
        defaultClassSpecialSet.put("Field Agent Training 5", new ClassSpecialInformation(8, false, "fieldAgentTraining", ""));
        defaultClassSpecialSet.put("Wayfinder Upgrade 1", new ClassSpecialInformation(0, false, "wayfinderUpgrade", ""));
        defaultClassSpecialSet.put("Wayfinder Upgrade 2", new ClassSpecialInformation(3, false, "wayfinderUpgrade", ""));
        defaultClassSpecialSet.put("Wayfinder Upgrade 3", new ClassSpecialInformation(6, false, "wayfinderUpgrade", ""));
        defaultClassSpecialSet.put("Wayfinder Upgrade 4", new ClassSpecialInformation(9, false, "wayfinderUpgrade", ""));
        defaultClassSpecialSet.put("Field Agent Bonus Feat 1", new ClassSpecialInformation(1, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Field Agent Bonus Feat 2", new ClassSpecialInformation(4, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Field Agent Bonus Feat 3", new ClassSpecialInformation(7, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Legends Uncovered", new ClassSpecialInformation(9, true, null, ""));
    }

    public void classSkills(String specialReference, MainActivity activity, int classLevel, boolean isClassTaken) {

        // A new list is built on every call, so a map entry stored earlier is never changed in
        // place.
        classSkills = new ArrayList<>();

        if(isClassTaken){
            Collections.addAll(classSkills,
                    Skills.BLUFF, Skills.CLIMB, Skills.DIPLOMACY, Skills.DISABLE_DEVICE, Skills.ESCAPE_ARTIST, Skills.HEAL,
                    Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY,
                    Skills.KNOWLEDGE_HISTORY,Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY,
                    Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS, Skills.PERCEPTION, Skills.SENSE_MOTIVE,
                    Skills.STEALTH, Skills.SWIM, Skills.USE_MAGIC_DEVICE);

            // Removing and then putting replaces any earlier entry for this class.
            // updateClassSkills then recalculates after either branch.
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        }
        else{
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        activity.getSkillsManager().updateClassSkills();
    }

    public void fieldAgentTraining(String specialReference, MainActivity activity, int classLevel, boolean isClassTaken) {

        if(isClassTaken) {
            // The available choices are stored under the special's key, and a null placeholder
            // marks the choice at this level as not yet made.
            hashMapHashMapSpecialChoiceItems.put(specialReference, activity.getSpecialManager().getClassSpecials("Field Agent Trainings"));
            hashMapClassSpecialChoices[classLevel].put(specialReference, null);
        }
        else{
            hashMapHashMapSpecialChoiceItems.remove(specialReference);
            hashMapClassSpecialChoices[classLevel].remove(specialReference);
        }
    }

    public void wayfinderUpgrade(String specialReference, MainActivity activity, int classLevel, boolean isClassTaken) {

        if(isClassTaken) {
            // This mirrors fieldAgentTraining but draws from the wayfinder upgrade specials.
            hashMapHashMapSpecialChoiceItems.put(specialReference, activity.getSpecialManager().getClassSpecials("Field Agent Wayfinder Upgrades"));
            hashMapClassSpecialChoices[classLevel].put(specialReference, null);
        }
        else{
            hashMapHashMapSpecialChoiceItems.remove(specialReference);
            hashMapClassSpecialChoices[classLevel].remove(specialReference);
        }
    }

    public void bonusFeat(String specialReference, MainActivity activity, int classLevel, boolean isClassTaken) {

        // The options are Teamwork feats plus Skill Focus. They are built even when the level is
        // being removed, where they go unused.
        ArrayList<String> bonusFeatOptions = new ArrayList<>();
        bonusFeatOptions.addAll(activity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
        bonusFeatOptions.add("Skill Focus");

        if(isClassTaken) {
            hashMapBonusFeats[classLevel].put(specialReference, bonusFeatOptions);
        }
        else{
            hashMapBonusFeats[classLevel].remove(specialReference);
        }
    }
}
