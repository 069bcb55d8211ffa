/*
 * Models a prestige class that layers its own features over a copy of the Witch class's data. When
 * the winterWitchcraft handler is added, it copies the Witch's per-level feats, specials and
 * choices into the aligned fields and registers Witch as the class whose casting this one
 * advances. Each getter then merges this class's own data for a level with the Witch data at the
 * matching Witch level, found by getAlignedClassLevelArrayPos. Adding or removing a level first
 * undoes the recorded caster-level changes, then flips the level flag and reapplies them, so the
 * adjustments are never counted twice.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class WinterWitch extends PrestigeClassCasterTemplate {

    /**
     * The five aligned per-level arrays hold Witch data indexed by aligned Witch level (0..19),
     * not by this class's level; they stay empty until winterWitchcraft adds them.
     */
    private HashMap<String, List<String>>[] alignedHashMapBonusFeats = new HashMap[20];
    private ArrayList<String>[] alignedClassFreeFeats = new ArrayList[20];
    private HashMap<String, String> alignedHashMapSpecialURLs = new HashMap<>();
    private List<String>[] alignedListClassSpecials = new List[20];
    private HashMap<String, List<String>>[] alignedHashMapClassSpecialChoices = new HashMap[20];
    /**
     * Choice items from the Witch class, keyed by special name; replaced wholesale by
     * winterWitchcraft rather than filled in place.
     */
    private HashMap<String, HashMap<String, ClassSpecialChoiceInformation>> alignedHashMapHashMapSpecialChoiceItems = new HashMap<>(20);
    private List<String> alignedListNoReqBonusFeatsBySpecialName = new ArrayList<>();

    public WinterWitch() {
        babProgression = 0.5;
        className = "Winter Witch";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        arcaneCaster = true;
        classHP = 6;

        // Every slot gets an empty container so the getters can merge aligned data before
        // winterWitchcraft has ever run, without meeting null.
        for(int x=0; x < 20; x++){
            alignedClassFreeFeats[x] = new ArrayList<>();
            alignedListClassSpecials[x] = new ArrayList<>();
            alignedHashMapClassSpecialChoices[x] = new HashMap<>();
            alignedHashMapBonusFeats[x] = new HashMap<>();
        }

        setClassFeatures();
    }

    @Override
    public void addLevel(MainActivity mainActivity_passed, int classLevel){
        // Undoing the old adjustments before changing classLevelTaken and reapplying keeps each
        // character level's caster bump counted once; reversing the order would double them.
        removeCasterProgression();
        classLevelTaken[classLevel] = true;
        totalClassLevels++;
        applyCasterProgression();
    }

    @Override
    public void removeLevel(MainActivity mainActivity_passed, int classLevel){
        removeCasterProgression();
        classLevelTaken[classLevel] = false;
        totalClassLevels--;
        applyCasterProgression();
    }

    @Override
    public void applyCasterProgression(){
        // Runs only once a source class is registered for this class, which winterWitchcraft does;
        // only the first entry in that list receives the caster levels.
        if(mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(className) && mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).size() > 0){
            String sourceClass = mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).get(0);

            listPreviouslyAppliedCasterAPsForRemoval = new ArrayList<>();
            boolean apply = true;
            FeatReport sampleFeatReport = new FeatReport(mainActivity.getDataControl());
            // prestigiousSpellcaster is a running total up to character level x, and
            // favoredPrestigeClassUsed counts how many of those grants have been spent on this
            // class.
            int prestigiousSpellcaster = 0, classLevelInt = -1, favoredPrestigeClassUsed = 0;
            for (int x = 0; x < 20; x++) {
                prestigiousSpellcaster += mainActivity.getClassManager().getPrestigiousSpellcaster()[x];
                if (classLevelTaken[x]) {
                    // classLevelInt is the 0-based count of this class's levels taken so far,
                    // compared against listCasterProgressionLevelAPs ({1..9}). The first taken
                    // level has index 0, so it advances casting only through the Favored Prestige
                    // Class branch; the next nine advance it by default. For example, with four
                    // levels taken, indexes 0,1,2,3 give the bump at indexes 1 to 3 plus index 0
                    // only if that feat applies.
                    classLevelInt++;
                    if(listCasterProgressionLevelAPs.contains(classLevelInt)){apply = true;}
                    else if(prestigiousSpellcaster > favoredPrestigeClassUsed && sampleFeatReport.hasFeatWithSpecificExtraInfoByLevel(x, "Favored Prestige Class", className)){apply = true; favoredPrestigeClassUsed++;}
                    else{apply = false;}
                    // Records character level x, not the class level, so removeCasterProgression
                    // can undo exactly the adjustments made here.
                    if(apply) { mainActivity.getClassManager().adjustCasterLevel(sourceClass, x, 1); listPreviouslyAppliedCasterAPsForRemoval.add(x);}
                }
            }
        }
    }

    @Override
    public void removeCasterProgression(){
        // Reads the source class from the same list as applyCasterProgression, so that entry must
        // still be present when this runs; winterWitchcraft calls this before removing Witch from
        // it.
        if(mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(className) && mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).size() > 0){
            String sourceClass = mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).get(0);
            for (int classLevels: listPreviouslyAppliedCasterAPsForRemoval){
                mainActivity.getClassManager().adjustCasterLevel(sourceClass, classLevels, -1);
            }
        }
    }

    @Override
    public ArrayList<String> getClassFreeFeats(int classLevel){
        ArrayList<String> listToReturn = new ArrayList<>();
        listToReturn.addAll(classFreeFeats[classLevel]);

        // Levels outside 1..19 return only the own feats gathered above.
        if(classLevel <= 0 || classLevel >= 20){return listToReturn;}
        int alignedLevel = getAlignedClassLevelArrayPos(classLevel);
        listToReturn.addAll(alignedClassFreeFeats[alignedLevel]);

        return listToReturn;
    }

    @Override
    public HashMap<String, List<String>> getHashMapBonusFeats(int classLevel){
        HashMap<String, List<String>> bonusFeatsToReturn = new HashMap<>();

        // Own feats go in first and aligned entries are put after, so a Witch bonus-feat key equal
        // to one of this class's own keys replaces it.
        bonusFeatsToReturn.putAll(this.hashMapBonusFeats[classLevel]);

        if(classLevel > 0 && classLevel < 20) {
            int alignedLevel = getAlignedClassLevelArrayPos(classLevel);
            bonusFeatsToReturn.putAll(alignedHashMapBonusFeats[alignedLevel]);
        }
        return bonusFeatsToReturn;
    }

    @Override
    public List<String> getListNoReqBonusFeatsBySpecialName(){
        List<String> listToReturn = new ArrayList<>();
        listToReturn.addAll(listNoReqBonusFeatsBySpecialName);
        listToReturn.addAll(alignedListNoReqBonusFeatsBySpecialName);
        return listToReturn;
    }

    @Override
    public HashMap<String, HashMap<String, ClassSpecialChoiceInformation>> gethashMapHashMapSpecialChoiceItems(){
        HashMap<String, HashMap<String, ClassSpecialChoiceInformation>> hashMapToReturn = new HashMap<>();
        hashMapToReturn.putAll(hashMapHashMapSpecialChoiceItems);
        // Witch choice items overwrite this class's own items on the same special name.
        hashMapToReturn.putAll(alignedHashMapHashMapSpecialChoiceItems);
        return hashMapToReturn;
    }

    @Override
    public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(MainActivity mainActivity, String classSpecial, int classLevel){
        // This class's own items win. Otherwise, for levels 1..19 while a Witch class exists, the
        // Witch's own lookup is asked directly. The aligned copy is used only when that branch is
        // skipped, i.e. no Witch class or a level outside 1..19.
        if(hashMapHashMapSpecialChoiceItems.containsKey(classSpecial)) {
            return hashMapHashMapSpecialChoiceItems.get(classSpecial);
        }else if(classLevel > 0 && classLevel < 20 && mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Witch")){
            return mainActivity.getDataControl().tempData.getHashMapClasses().get("Witch").getHashMapSpecialChoiceItems(mainActivity, classSpecial, classLevel);
        }else if(alignedHashMapHashMapSpecialChoiceItems.containsKey(classSpecial)) {
            return alignedHashMapHashMapSpecialChoiceItems.get(classSpecial);
        }
        return new HashMap<>();
    }

    @Override
    public List<String> getListClassSpecials(int level){
        List<String> listToReturn = new ArrayList<>();
        listToReturn.addAll(listClassSpecials[level]);

        // The cases match the levels given to the same specials in setClassFeatures. Levels 6 and
        // 8 add nothing, and level 0 carries the two specials registered at level 0.
        switch (level){
            case 1:
                listToReturn.add("Freeze and Thaw");
                break;
            case 2:
                listToReturn.add("Unnatural Cold");
                break;
            case 3:
                listToReturn.add("Sculpt Ice and Snow");
                break;
            case 4:
                listToReturn.add("Winter Hex");
                break;
            case 5:
                listToReturn.add("Blizzard Sight");
                break;
            case 7:
                listToReturn.add("Unearthly Cold");
                break;
            case 9:
                listToReturn.add("Iceglide");
                listToReturn.add("Inexorable Cold");
                break;
            case 0:
                listToReturn.add("Hyperboreal Patronage");
                listToReturn.add("Winter Witchcraft");
                break;
        }

        // Aligned Witch specials are appended after this class's own for levels 1..19 only.
        if(level <= 0 || level >= 20){return listToReturn;}
        listToReturn.addAll(alignedListClassSpecials[getAlignedClassLevelArrayPos(level)]);

        return listToReturn;
    }

    @Override
    public HashMap<String, List<String>> getListClassSpecialChoices(int classLevel){
        HashMap<String, List<String>> hashMapToReturn = new HashMap<>();
        // Aligned choices are put after own ones, so matching keys take the Witch version.
        hashMapToReturn.putAll(hashMapClassSpecialChoices[classLevel]);
        if(classLevel <= 0 || classLevel >= 20){return hashMapToReturn;}
        hashMapToReturn.putAll(alignedHashMapClassSpecialChoices[getAlignedClassLevelArrayPos(classLevel)]);
        return hashMapToReturn;
    }

    @Override
    public HashMap<String, String> getHashMapSpecialURLs(){
        HashMap<String, String> hashMapToReturn = new HashMap<>();
        // Witch URLs replace this class's own URLs on matching special names.
        hashMapToReturn.putAll(hashMapSpecialURLs);
        hashMapToReturn.putAll(alignedHashMapSpecialURLs);
        return hashMapToReturn;
    }

    // Maps this class's level onto the Witch level array, starting from the Witch level held when this class was first taken
    public int getAlignedClassLevelArrayPos(int classLevel){
        // Stays 0 when no Witch class exists, so the result is simply classLevel - 1, clamped.
        int alignedLevel = 0;
        if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Witch")){
            ClassOutline alignedClass = mainActivity.getDataControl().tempData.getHashMapClasses().get("Witch");
            // Asks for the character level at which this class's first level (index 0) was taken,
            // then the Witch level held at that character level.
            alignedLevel = alignedClass.getClassLevelAtCharacterLevel(mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(0, className));
            // Witch level 5 at that point gives a base of 4; a Witch level of 0 or below gives 0.
            if(alignedLevel > 0){alignedLevel--;}else{alignedLevel = 0;}
        }
        // Each further level of this class steps one Witch level on. Base 4 with classLevel 1
        // gives 4, and classLevel 3 gives 6.
        alignedLevel += (classLevel - 1);
        // Clamped to 0..19 so the result always indexes the 20-slot aligned arrays.
        if(alignedLevel < 0){alignedLevel = 0;}
        if(alignedLevel > 19){alignedLevel = 19;}
        return alignedLevel;
    }

    public void setClassFeatures(){
        skillPointsPerLevel = 2;
        // The first argument is the level the special appears at; the third, where set, matches
        // the name of a handler method in this class (classSkills, winterWitchcraft).
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Hyperboreal Patronage", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Winter Witchcraft", new ClassSpecialInformation(0, true, "winterWitchcraft", ""));
        defaultClassSpecialSet.put("Freeze and Thaw", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Unnatural Cold", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Sculpt Ice and Snow", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Winter Hex", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Blizzard Sight", new ClassSpecialInformation(5, true, null, ""));
        defaultClassSpecialSet.put("Unearthly Cold", new ClassSpecialInformation(7, true, null, ""));
        defaultClassSpecialSet.put("Iceglide", new ClassSpecialInformation(9, true, null, ""));
        defaultClassSpecialSet.put("Inexorable Cold", new ClassSpecialInformation(9, true, null, ""));

        // These are 0-based counts of taken levels as used in applyCasterProgression, not class
        // levels.
        listCasterProgressionLevelAPs = Arrays.asList(new Integer[]{1,2,3,4,5,6,7,8,9});
    }

    public void classSkills(String sourceName, MainActivity mainActivity_passed, int classLevel, boolean addSpecial) {
        // A fresh list is built on each call, so adding twice does not duplicate skills.
        classSkills = new ArrayList<>();
        if(addSpecial){
            String[] skillsToAdd = new String[]{Skills.BLUFF, Skills.INTIMIDATE, Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_NOBILITY, Skills.SURVIVAL, Skills.USE_MAGIC_DEVICE};
            Collections.addAll(classSkills, skillsToAdd);
            // Removing before putting replaces any earlier entry for this class; updateClassSkills
            // then recomputes from the map in either branch.
            mainActivity_passed.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity_passed.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        }else{
            mainActivity_passed.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        mainActivity_passed.getSkillsManager().updateClassSkills();
    }

    public void winterWitchcraft(String sourceName, MainActivity mainActivity_passed, int classLevel, boolean addSpecial) {
        // Does nothing at all when no Witch class exists, in both add and remove.
        if(mainActivity_passed.getDataControl().tempData.getHashMapClasses().containsKey("Witch")){
            ClassOutline alignedClass = mainActivity_passed.getDataControl().tempData.getHashMapClasses().get("Witch");
            if(addSpecial){
                // Only positions 1..19 are copied; position 0 keeps its earlier contents, which is
                // harmless because every getter skips aligned data at level 0.
                for(int x=1; x < 20; x++){
                    alignedClassFreeFeats[x] = alignedClass.getClassFreeFeats(x);
                    alignedHashMapBonusFeats[x] = alignedClass.getHashMapBonusFeats(x);
                    alignedListClassSpecials[x] = alignedClass.getListClassSpecials(x);
                    alignedHashMapClassSpecialChoices[x] = alignedClass.getListClassSpecialChoices(x);
                }
                alignedHashMapHashMapSpecialChoiceItems = alignedClass.gethashMapHashMapSpecialChoiceItems();
                alignedHashMapSpecialURLs = alignedClass.getHashMapSpecialURLs();
                alignedListNoReqBonusFeatsBySpecialName = alignedClass.getListNoReqBonusFeatsBySpecialName();

                // Creates the progressing list for this class if absent and adds Witch only once,
                // so repeated adds do not register it twice before applyCasterProgression reads
                // it.
                if(!mainActivity_passed.getCharacterManager().getHashMapProgressingClasses().containsKey(className)){mainActivity_passed.getCharacterManager().getHashMapProgressingClasses().put(className, new ArrayList<String>());}
                if(!mainActivity_passed.getCharacterManager().getHashMapProgressingClasses().get(className).contains("Witch")){mainActivity_passed.getCharacterManager().getHashMapProgressingClasses().get(className).add("Witch");}
                applyCasterProgression();
            }else{
                // Removal resets all 20 slots, including 0, to empty containers, so later getter
                // calls merge nothing from the Witch.
                for(int x=0; x < 20; x++){
                    alignedClassFreeFeats[x] = new ArrayList<>();
                    alignedHashMapBonusFeats[x] = new HashMap<>();
                    alignedListClassSpecials[x] = new ArrayList<>();
                    alignedHashMapClassSpecialChoices[x] = new HashMap<>();
                }
                alignedHashMapHashMapSpecialChoiceItems = new HashMap<>();
                alignedHashMapSpecialURLs = new HashMap<>();
                alignedListNoReqBonusFeatsBySpecialName = new ArrayList<>();
                // Must run before Witch is removed from the progressing list, since
                // removeCasterProgression looks up the source class there.
                removeCasterProgression();
                mainActivity_passed.getCharacterManager().getHashMapProgressingClasses().get(className).remove("Witch");
            }
        }
    }

}
