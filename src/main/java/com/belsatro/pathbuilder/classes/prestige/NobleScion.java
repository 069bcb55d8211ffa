/*
 * Defines the Noble Scion prestige class, which extends the plain class template and tracks its
 * own optional caster progression. setCaster turns spellcasting on or off by editing
 * listCasterProgressionLevelAPs. From then on, addLevel and removeLevel always undo the applied
 * progression first, update the levels taken, and then reapply it. applyCasterProgression records
 * every character level where it added a caster level to the progressing class, and
 * removeCasterProgression subtracts exactly those levels. This undo-then-reapply order keeps the
 * progressing class from gaining duplicate bonuses when levels move. The caster progression button
 * is kept on the first character level taken in this class.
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
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NobleScion extends ClassTemplate {

    public NobleScion() {
        super();
        babProgression = .75;
        className = "Noble Scion";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        setClassFeatures();

    }
    /**
     * Set only by setCaster. It stays true while listCasterProgressionLevelAPs is not empty.
     */
    public boolean isCaster;
    /**
     * Holds zero-based class level counts, not character levels: 0 means the first Noble Scion
     * level taken.
     */
    public List<Integer> listCasterProgressionLevelAPs = new ArrayList<Integer>();
    /**
     * Holds the character levels where applyCasterProgression added +1. It is the only record
     * removeCasterProgression uses to undo them.
     */
    public List<Integer> listPreviouslyAppliedCasterAPsForRemoval = new ArrayList<Integer>();

    @Override
    public void addLevel(MainActivity mainActivity, int apLevel) {
        // If no level is taken yet, 19 stays in place, so any apLevel counts as earlier than it.
        int firstLevelTaken = 19;
        if (isCaster) {
            // Progression is removed while the old level set is still in place, so the undo
            // matches what was applied.
            removeCasterProgression();
            for (int i = 0; i < 20; i++) {
                if (classLevelTaken[i]) {
                    firstLevelTaken = i;
                    break;
                }
            }
        }
        classLevelTaken[apLevel] = true;
        totalClassLevels++;
        if (isCaster) {
            int magicRef = new ClassProgressionReport().getMagicRef(this);
            if (totalClassLevels == 1)
                mainActivity.guiUpdater.addCasterProgressionButton(apLevel, magicRef);
            // When a new level comes before the current first one, the button moves. For example,
            // with levels at 5 and 8, adding 2 moves the button from 5 to 2.
            if (totalClassLevels > 1) {
                if (apLevel < firstLevelTaken) {
                    mainActivity.guiUpdater.removeCasterProgressionButton(firstLevelTaken, magicRef);
                    mainActivity.guiUpdater.addCasterProgressionButton(apLevel, magicRef);
                }
            }
            applyCasterProgression();
        }
    }

    @Override
    public void removeLevel(MainActivity mainActivity, int apLevel) {
        if (isCaster) {
            // Progression is undone before the level flag is cleared, matching the order used in
            // addLevel.
            removeCasterProgression();
            int magicRef = new ClassProgressionReport().getMagicRef(this);
            if (totalClassLevels == 1) {
                mainActivity.guiUpdater.removeCasterProgressionButton(apLevel, magicRef);
                // When the last level goes, the progressing-class entry is dropped, so the
                // applyCasterProgression call at the end finds no key and adds nothing.
                mainActivity.getCharacterManager().getHashMapProgressingClasses().remove(className);
            } else {
                int classLevelAtCharacterLevel = getClassLevelAtCharacterLevel(apLevel);
                if (classLevelAtCharacterLevel == 1) {
                    mainActivity.guiUpdater.removeCasterProgressionButton(apLevel, magicRef);
                    // The removed level is still flagged here, so the second taken level found is
                    // the new first one. For example, with levels at 2, 5 and 8, removing 2 puts
                    // the button on 5.
                    int levelCount = 0;
                    for (int i = 0; i < 20; i++) {
                        if (classLevelTaken[i]) levelCount++;
                        if (levelCount == 2) {
                            mainActivity.guiUpdater.addCasterProgressionButton(i, magicRef);
                            break;
                        }
                    }

                }
            }
        }
        classLevelTaken[apLevel] = false;
        totalClassLevels--;
        if (isCaster) applyCasterProgression();
    }

    @Override
    public void clearCasterProgression(String casterProgression) {
        // The argument is ignored, and all recorded progression is undone.
        removeCasterProgression();
    }

    @Override
    public void applyCasterProgression() {
        // This only acts when the progressing-class map has a non-empty list for this class. The
        // first element names the class that receives the caster levels.
        if (mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(className)) {
            if (((List) mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className)).size() > 0) {
                String progressingClass = (String) ((List) mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className)).get(0);
                // The old record is replaced, so removeCasterProgression must be called before
                // this or the earlier increments can no longer be undone.
                listPreviouslyAppliedCasterAPsForRemoval = new ArrayList<Integer>();
                FeatReport featReport = new FeatReport(mainActivity.getDataControl());
                // The count starts at -1 so that the first taken level becomes 0, matching the
                // zero-based values in listCasterProgressionLevelAPs.
                int numberOfLevelsTaken = -1;
                int casterLevelCount = 0;
                int numberOfFavoredPrestigePreviouslyTagged = 0;
                for (int level = 0; level < 20; level++) {
                    // This is a running total of Prestigious Spellcaster grants up to and
                    // including this character level.
                    casterLevelCount += mainActivity.getClassManager().getPrestigiousSpellcaster()[level];
                    if (classLevelTaken[level]) {
                        numberOfLevelsTaken++;
                        boolean apply = false;
                        // For example, with class levels at character levels 3, 4 and 7 and a list
                        // of [1], only character level 4 (class count 1) gets +1.
                        if (listCasterProgressionLevelAPs.contains(numberOfLevelsTaken)) {
                            apply = true;
                        } else {
                            // A level that is not in the list can still qualify through a Favored
                            // Prestige Class feat naming this class at that level. The number of
                            // such levels can only rise while it stays below the running
                            // Prestigious Spellcaster total.
                            if (casterLevelCount > numberOfFavoredPrestigePreviouslyTagged) {
                                if (featReport.hasFeatWithSpecificExtraInfoByLevel(level, "Favored Prestige Class", className)) {
                                    apply = true;
                                    numberOfFavoredPrestigePreviouslyTagged++;
                                }
                            }
                        }
                        if (apply) {
                            // Each applied level adds exactly 1 to the progressing class at that
                            // character level and is recorded so it can be subtracted later.
                            mainActivity.getClassManager().adjustCasterLevel(progressingClass, level, 1);
                            listPreviouslyAppliedCasterAPsForRemoval.add(new Integer(level));
                        }
                    }
                }

            }
        }
    }

    @Override
    public void removeCasterProgression() {
        if (mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(className)) {
            if (((List) mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className)).size() > 0) {
                String progressingClass = (String) ((List) mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className)).get(0);
                // The record is cleared once undone, so a second removal without an apply changes nothing.
                for (Integer level : listPreviouslyAppliedCasterAPsForRemoval) {
                    mainActivity.getClassManager().adjustCasterLevel(progressingClass, level, -1);
                }
                listPreviouslyAppliedCasterAPsForRemoval.clear();
            }
        }

    }

    @Override
    public void casterProgressionChosen(String casterProgression) {
        int level = 0;
        while (level < 20) {
            if (classLevelTaken[level]) break;
            level++;
        }
        // Reapplies from whatever the progressing-class map now holds, and ignores the argument.
        applyCasterProgression();
    }

    public void setCaster(boolean isAdd, int apLevel) {
        // Undoing with the old list comes first, so a list change never leaves stale increments
        // behind.
        removeCasterProgression();
        // Wrapping the value as an Integer makes remove drop that value rather than the element at
        // that index.
        if (isAdd) listCasterProgressionLevelAPs.add(new Integer(apLevel));
        else listCasterProgressionLevelAPs.remove(new Integer(apLevel));
        for (int i : listCasterProgressionLevelAPs)
            Log.w(Constants.TAG, "progressionaps: " + i);
        // An empty list turns off all caster flags and removes the button from the first taken
        // level. Nothing is reapplied, since everything was already undone above.
        if (listCasterProgressionLevelAPs.isEmpty()) {
            psychicCaster = false;
            arcaneCaster = false;
            divineCaster = false;
            isCaster = false;
            for (int i = 0; i < 20; i++) {
                if (classLevelTaken[i]) {
                    mainActivity.guiUpdater.removeCasterProgressionButton(i, 4);
                    break;
                }
            }

        } else if (isAdd && listCasterProgressionLevelAPs.size() == 1) {
            psychicCaster = true;
            arcaneCaster = true;
            divineCaster = true;
            isCaster = true;
            applyCasterProgression();
            for (int i = 0; i < 20; i++) {
                if (classLevelTaken[i]) {
                    mainActivity.guiUpdater.addCasterProgressionButton(i, 4);
                    break;
                }
            }

        } else applyCasterProgression();
    }


    public void setClassFeatures(){
        // Four Dilettante Studies entries share one handler but have distinct keys, so two choice
        // slots open at level 4 and two more at level 8.
        skillPointsPerLevel = 6;
        defaultClassSpecialSet.put("Class Skills",new ClassSpecialInformation(0, false,"classSkills",null));
        defaultClassSpecialSet.put("Proficiencies",new ClassSpecialInformation(0, false,"proficiencies",null));
        defaultClassSpecialSet.put("Affluent",new ClassSpecialInformation(0, true,null,""));
        defaultClassSpecialSet.put("Greater Leadership",new ClassSpecialInformation(1, true,"greaterLeadership",""));
        defaultClassSpecialSet.put("Aristocratic Erudition",new ClassSpecialInformation(2, true,"aristocraticErudition",""));
        defaultClassSpecialSet.put("Prestigious Influence",new ClassSpecialInformation(3, true,null,""));
        defaultClassSpecialSet.put("Regional Expertise",new ClassSpecialInformation(3, false,"regionalExpertise",""));
        defaultClassSpecialSet.put("Dilettante Studies 1",new ClassSpecialInformation(4, false,"dilettanteStudies",""));
        defaultClassSpecialSet.put("Dilettante Studies 2",new ClassSpecialInformation(4, false,"dilettanteStudies",""));
        defaultClassSpecialSet.put("Dilettante Studies 3",new ClassSpecialInformation(8, false,"dilettanteStudies",""));
        defaultClassSpecialSet.put("Dilettante Studies 4",new ClassSpecialInformation(8, false,"dilettanteStudies",""));
        defaultClassSpecialSet.put("Servitor",new ClassSpecialInformation(6, true,null,""));
        defaultClassSpecialSet.put("Peerless Patrician",new ClassSpecialInformation(9, true,null,""));
    }
    public void classSkills(String special, MainActivity mainActivity, int classLevel, boolean addBonus){
        classSkills = new ArrayList<String>();
        if (addBonus) {
            String[] classSkillList = {Skills.APPRAISE, Skills.BLUFF, Skills
                    .DIPLOMACY, Skills.DISGUISE, Skills.INTIMIDATE, Skills.KNOWLEDGE_ARCANA, Skills
                    .KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills
                    .KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills
                    .KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills
                    .KNOWLEDGE_RELIGION, Skills.PERCEPTION, Skills.PERFORM_A, Skills
                    .PERFORM_B, Skills.RIDE, Skills.SENSE_MOTIVE  };
            Collections.addAll(classSkills, classSkillList);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        mainActivity.getSkillsManager().updateClassSkills();
    }
    public void proficiencies(String special, MainActivity mainActivity, int classLevel, boolean addBonus){
        if (addBonus) {
            // These feats always go into slot 0, whatever class level is passed in.
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
        }
    }
    public void greaterLeadership(String special, MainActivity mainActivity, int classLevel, boolean addBonus){
        if (addBonus) {
            // Leadership is granted at the class level the special is applied at, and is removed
            // from the same slot.
            classFreeFeats[classLevel].add("Leadership");
        } else {
            classFreeFeats[classLevel].remove("Leadership");
        }
    }
    public void aristocraticErudition(String special, MainActivity mainActivity, int classLevel, boolean addBonus){
        if (addBonus) {
            // All three skills are tagged with the same source name, which is the only key the
            // removal branch uses.
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY, new SkillIncreaseItem(className, classLevel, Constants.UNTYPED, -1),"Aristocratic Erudition");
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_LOCAL, new SkillIncreaseItem(className, classLevel, Constants.UNTYPED, -1),"Aristocratic Erudition");
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_NOBILITY, new SkillIncreaseItem(className, classLevel, Constants.UNTYPED, -1),"Aristocratic Erudition");
        } else {
            // Removal matches by skill and source name, not by class level.
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY,"Aristocratic Erudition");
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_LOCAL,"Aristocratic Erudition");
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_NOBILITY,"Aristocratic Erudition");
        }
    }
    public void regionalExpertise(String specialName, MainActivity mainActivity,int classLevel,boolean addBonus){
        if (addBonus) {
            // The options come from "Noble Scion Expertises", and the slot at this class level
            // starts with a null selection.
            this.hashMapHashMapSpecialChoiceItems.put(specialName, mainActivity.getSpecialManager().getClassSpecials("Noble Scion Expertises"));
            this.hashMapClassSpecialChoices[classLevel].put(specialName,null);
        } else{
            this.hashMapHashMapSpecialChoiceItems.remove(specialName);
            this.hashMapClassSpecialChoices[classLevel].remove(specialName);
        }
    }
    public void dilettanteStudies(String specialName, MainActivity mainActivity,int classLevel,boolean addBonus){
        if (addBonus) {
            // Each Dilettante Studies entry gets the "Noble Scion Studies" options under its own
            // special name, so the four entries hold separate choices.
            this.hashMapHashMapSpecialChoiceItems.put(specialName, mainActivity.getSpecialManager().getClassSpecials("Noble Scion Studies"));
            this.hashMapClassSpecialChoices[classLevel].put(specialName,null);
        } else{
            this.hashMapHashMapSpecialChoiceItems.remove(specialName);
            this.hashMapClassSpecialChoices[classLevel].remove(specialName);
        }
    }
}
