/*
 * Models a caster prestige class that borrows a second class's features and spellcasting
 * progression. alignClass copies the chosen class's per-level free feats, bonus feats, specials
 * and special choices into the aligned* fields. The level-indexed getters merge those copies with
 * this class's own data, using getAlignedClassLevelArrayPos to map each of its levels onto the
 * aligned class's levels. When the aligned class is a base caster, it is registered under this
 * class name in the character manager's progressing-class map. applyCasterProgression and
 * removeCasterProgression then add or take back one caster level at each qualifying taken level.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The handler methods at the bottom match, by name, the method strings given to
 * defaultClassSpecialSet in setClassFeatures, and all take the same (special, mainActivity,
 * levelIndex, gain) parameters.
 */
public class Evangelist extends PrestigeClassCasterTemplate {
    
    //arrays to hold data for the aligned class the evangelist gains as they level
    private HashMap<String, List<String>>[] alignedHashMapBonusFeats = new HashMap[20];
    /**
     * Each array has one slot per class level index. alignClass fills slots 0 to 18 from the
     * aligned class's level indexes 1 to 19, and the getters read them through
     * getAlignedClassLevelArrayPos.
     */
    private ArrayList<String>[] alignedClassFreeFeats = new ArrayList[20];
    private HashMap<String, String> alignedHashMapSpecialURLs = new HashMap<>();
    private List<String>[] alignedListClassSpecials = new List[20];
    private HashMap<String, List<String>>[] alignedHashMapClassSpecialChoices = new HashMap[20];
    private HashMap<String, HashMap<String, ClassSpecialChoiceInformation>> alignedHashMapHashMapSpecialChoiceItems = new HashMap<>(20);
    private List<String> alignedListNoReqBonusFeatsBySpecialName = new ArrayList<>();
    /**
     * An empty string means no aligned class. getAlignedClassLevelArrayPos checks the length
     * before looking the name up.
     */
    public String alignedClass = "";
    /**
     * Set by alignClass and read by addLevel and removeLevel to decide whether caster progression
     * must be rebuilt around a level change.
     */
    private boolean alignedClassIsCaster = false;
    
    
    
    /**
     * The per-level arrays get empty collections before setClassFeatures runs, so the merging
     * getters can addAll from any slot without a null check.
     */
    public Evangelist () {
        babProgression = 0.75;
        className = "Evangelist";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        classHP = 8;
        
        for (int x = 0; x < 20; x++) {
            alignedClassFreeFeats[x] = new ArrayList<>();
            alignedListClassSpecials[x] = new ArrayList<>();
            alignedHashMapClassSpecialChoices[x] = new HashMap<>();
            alignedHashMapBonusFeats[x] = new HashMap<>();
        }
        
        setClassFeatures();
    }
    
    /**
     * With applying false, this.alignedClass is cleared at once, but the lookups below still use
     * the parameter. That lets the removal branch find the outline and progressing entry of the
     * class being dropped. When the name is not a known class, only the manager refreshes at the
     * end run.
     */
    public void alignClass(String alignedClass, MainActivity mainActivity, int characterLevelArrayPos, boolean applying) {
        //called when aligned class is selected/added/removed
        this.alignedClass = applying ? alignedClass : "";
        if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey(alignedClass)) {
            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(alignedClass);
            // Recorded on both branches, so the removal branch knows whether caster progression
            // has to be undone.
            if (classOutline.isBaseCaster()) {
                alignedClassIsCaster = true;
            } else {
                alignedClassIsCaster = false;
            }
            
            if (applying) {
                // Copying happens only if the character already has a level in the aligned class
                // at this character level. Otherwise every aligned slot keeps what it held before.
                if (classOutline.getClassLevelAtCharacterLevel(characterLevelArrayPos) > 0) {
                    // The loop shifts levels down by one: aligned level index x lands in slot x-1.
                    // For example, slot 0 holds the aligned class's level index 1 data.
                    for (int x = 1; x < 20; x++) {
                        //set the aligned class class stuff for every evangelist level to the equivalent level's stuff in the aligned class.
                        alignedClassFreeFeats[x-1] = classOutline.getClassFreeFeats(x);
                        alignedHashMapBonusFeats[x-1] = classOutline.getHashMapBonusFeats(x);
                        alignedListClassSpecials[x-1] = classOutline.getListClassSpecials(x);
                        alignedHashMapClassSpecialChoices[x-1] = classOutline.getListClassSpecialChoices(x);
                    }
                    
                    // These three are assigned by reference to the outline's collections, not
                    // copied. The merging getters only read them into new maps and lists.
                    alignedHashMapHashMapSpecialChoiceItems = classOutline.gethashMapHashMapSpecialChoiceItems();
                    alignedHashMapSpecialURLs = classOutline.getHashMapSpecialURLs();
                    alignedListNoReqBonusFeatsBySpecialName = classOutline.getListNoReqBonusFeatsBySpecialName();
                    
                    //a casting aligned class is registered as progressed by the evangelist
                    if (classOutline.isBaseCaster()) {
                        // The list under this class name is created on first use. The name is
                        // added only if absent, so repeated applying leaves one entry.
                        if (!mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(className)) {
                            mainActivity.getCharacterManager().getHashMapProgressingClasses().put(className, new ArrayList<String>());
                        }

                        if (!mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).contains(alignedClass)) {
                            mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).add(alignedClass);
                        }
                        // applyCasterProgression reads entry 0 of that list, so the registration
                        // above must come first.
                        applyCasterProgression();
                    }
                }
            } else {
                //removing this class
                for (int x = 0; x < 20; x++) {
                    //clear the aligned class stuff for every evangelist level
                    alignedClassFreeFeats[x] = new ArrayList<>();
                    // Fresh empty collections replace the shared references, so a later read
                    // cannot reach the old aligned class's data.
                    alignedHashMapBonusFeats[x] = new HashMap<>();
                    alignedListClassSpecials[x] = new ArrayList<>();
                    alignedHashMapClassSpecialChoices[x] = new HashMap<>();
                }
                
                alignedHashMapHashMapSpecialChoiceItems = new HashMap<>();
                alignedHashMapSpecialURLs = new HashMap<>();
                alignedListNoReqBonusFeatsBySpecialName = new ArrayList<>();
                
                if (alignedClassIsCaster) {
                    // This runs before the aligned class is removed from the progressing list,
                    // because removeCasterProgression looks the class up as entry 0 of that list.
                    // Reversing the two steps would leave the recorded caster levels in place.
                    removeCasterProgression();
                    // The progressing list for this class exists only if the applying branch
                    // created it.
                    if (mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(className)) {
                        mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).remove(alignedClass);
                    }
                    alignedClassIsCaster = false;
                }
                
            }
        }
        
        // The managers are refreshed on both branches, so the specials, bonus feats, free feats
        // and spell buttons reflect the newly merged aligned data.
        mainActivity.getSpecialManager().setSpecials();
        mainActivity.getFeatsManager().setBonusFeatFrags();
        mainActivity.getFeatsManager().deactivateFreeClassFeats(0);
        mainActivity.getFeatsManager().addFreeClassFeats(0);
        mainActivity.guiUpdater.setSpellButtons(characterLevelArrayPos);

    }
    
    /**
     * Maps this class's level index to a slot in the aligned arrays. The slot is the aligned
     * class's level count at the character level where this class was first taken, minus one, plus
     * levelIndex minus one, clamped to 0..19.
     */
    public int getAlignedClassLevelArrayPos(int levelIndex) {
        int arrayPos = 0;
        if (alignedClass.length() > 0 && mainActivity.getDataControl().tempData.getHashMapClasses().containsKey(alignedClass)) {
            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(alignedClass);
            // Example: the aligned class has 5 levels when this class is first taken. Then
            // arrayPos is 5, becomes 4, and levelIndex 1 adds 0, giving slot 4. Slot 4 holds
            // aligned level index 5, the sixth aligned level.
            arrayPos = classOutline.getClassLevelAtCharacterLevel(mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(0, className));
            if (arrayPos > 0) {
                arrayPos--;
            } else {
                arrayPos = 0;
            }
        }
        
        // With no aligned class set, arrayPos is just levelIndex-1. For example, levelIndex 1
        // reads slot 0.
        arrayPos += levelIndex-1;
        
        if (arrayPos < 0) {
            arrayPos = 0;
        }
        
        // The clamp keeps high level indexes inside the 20-slot arrays. Any value above 19 reads
        // slot 19.
        if (arrayPos > 19) {
            arrayPos = 19;
        }
        
        return arrayPos;
    }
    
    /**
     * Any old caster levels are removed before the level flag changes, and reapplied after it.
     * That way listPreviouslyAppliedCasterAPsForRemoval always matches the levels that were
     * actually adjusted.
     */
    @Override
    public void addLevel(MainActivity mainActivity, int characterLevelArrayPos) {
        if (alignedClassIsCaster) {
            removeCasterProgression();  //ditch the old progression
        }
        
        // The flag must change between removal and reapply, because applyCasterProgression counts
        // taken levels from classLevelTaken.
        classLevelTaken[characterLevelArrayPos] = true;
        totalClassLevels++;
        
        if (alignedClassIsCaster) {
            applyCasterProgression();   //gain the new progression
        }
        
    }

    /**
     * This mirrors addLevel. Old progression is removed, the level flag is cleared, and
     * progression is rebuilt over the levels that remain.
     */
    @Override
    public void removeLevel(MainActivity mainActivity, int characterLevelArrayPos) {
        if (alignedClassIsCaster) {
            removeCasterProgression();  //ditch the old progression
        }
        
        classLevelTaken[characterLevelArrayPos] = false;
        totalClassLevels--;
        
        if (alignedClassIsCaster) {
            applyCasterProgression();   //gain the new progression
        }
    }
    
    /**
     * Returns true when level is the lowest taken index. With no level taken, firstLevelTaken stays
     * 19, so only 19 returns true.
     */
    private boolean isFirstLevel (int level) {
        //checks if the supplied level is the first time taking this class level
        boolean is = false;
        // Starts at 19 instead of a no-level marker, so the result is decided only by the loop
        // finding a taken level.
        int firstLevelTaken = 19;
        
        for (int x = 0; x < 20; x++) {
            if (classLevelTaken[x]) {
                firstLevelTaken = x;
                break;
            }
        }
        
        if (level == firstLevelTaken) {
            is = true;
        }
        
        return is;
    }
    
    /**
     * Does nothing unless this class has a non-empty progressing list. Entry 0 of that list is the
     * class whose caster level is raised.
     */
    @Override
    public void applyCasterProgression () {
        //gain one caster level of the appropriate class
        if (mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(className) && mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).size() > 0) {
            String className_ = mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).get(0);
            // The removal list is rebuilt from scratch on every call. removeCasterProgression
            // undoes exactly the levels recorded here.
            listPreviouslyAppliedCasterAPsForRemoval = new ArrayList<>();
            FeatReport featReport = new FeatReport(mainActivity.getDataControl());
            
            boolean gain;
            int classLevel = -1;
            // totalPrestige is a running sum of the class manager's per-level counts up to and
            // including character level x. totalFavored counts how many of those counts have
            // already been used for this class.
            int totalPrestige = 0;
            int totalFavored = 0;
            for (int x = 0; x < 20; x++) {
                totalPrestige += mainActivity.getClassManager().getPrestigiousSpellcaster()[x];
                if (classLevelTaken[x]) {
                    gain = false;
                    // classLevel starts at -1, so the first taken level becomes 0, the second
                    // becomes 1, and so on.
                    classLevel++;
                    
                    // listCasterProgressionLevelAPs holds 1 through 9. So the first taken level
                    // (classLevel 0) gives no caster level, while the 2nd to 10th taken levels
                    // each give one.
                    if (listCasterProgressionLevelAPs.contains(classLevel)) {
                        gain = true;
                    }
                    
                    // A level outside that list can still gain, if a prestige count remains unused
                    // and the feat with this class name is held by character level x. Example: the
                    // 11th taken level at x=15 with totalPrestige 1 and totalFavored 0 gains, and
                    // totalFavored becomes 1.
                    if (!gain && totalPrestige > totalFavored && featReport.hasFeatWithSpecificExtraInfoByLevel(x, "Favored Prestige Class", className)) {//gains progression on levels taken after favored class feat obtained
                        totalFavored++;
                        gain = true;
                    }
                    
                    if (gain) {
                        mainActivity.getClassManager().adjustCasterLevel(className_, x, 1);
                        // The character level index is stored, not the class level, because
                        // adjustCasterLevel takes the character level position.
                        listPreviouslyAppliedCasterAPsForRemoval.add(x);
                    }
                    
                }
            }  
        }
    }

    @Override
    public void removeCasterProgression () {
        //remove all caster levels of the appropriate class
        if (mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(className) && mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).size() > 0) {
            String className_ = mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).get(0);
            // This list is not cleared here. The next applyCasterProgression replaces it, which is
            // why addLevel and removeLevel always pair the two calls.
            for (Integer level : listPreviouslyAppliedCasterAPsForRemoval) {
                mainActivity.getClassManager().adjustCasterLevel(className_, level, -1);
            }
        }
    }
    
    /**
     * Level index 0 gets only this class's own free feats. For indexes 1 to 19, the aligned
     * class's feats for the mapped slot are appended, and duplicates are kept.
     */
    @Override
    public ArrayList<String> getClassFreeFeats(int levelIndex) {
        // Level indexes above 0 can also pick class feats from aligned class.
        ArrayList<String> returnList = new ArrayList<String>();
        returnList.addAll(classFreeFeats[levelIndex]);
        
        // Level index 0 is this class's own first level, which the aligned mapping does not cover.
        if (levelIndex > 0 && levelIndex < 20) {
            returnList.addAll(this.alignedClassFreeFeats[getAlignedClassLevelArrayPos(levelIndex)]);
        }
        
        return returnList;
    }
    
    @Override
    public HashMap<String, List<String>> getHashMapBonusFeats(int levelIndex) {
        //indicates bonus feats GAINED at that level index
        HashMap<String, List<String>> returnHashMap = new HashMap<String, List<String>>();
        returnHashMap.putAll(hashMapBonusFeats[levelIndex]); 
        if (levelIndex > 0 && levelIndex < 20) {
            // putAll lets an aligned entry replace this class's entry when both use the same key.
            returnHashMap.putAll(alignedHashMapBonusFeats[getAlignedClassLevelArrayPos(levelIndex)]);
        }
                
        return returnHashMap;
    }
    
    /**
     * Both lists are concatenated into a new list, so callers cannot change either source through
     * the result.
     */
    @Override
    public List<String> getListNoReqBonusFeatsBySpecialName () {
        List <String> returnList = new ArrayList<>();
        returnList.addAll(listNoReqBonusFeatsBySpecialName);
        returnList.addAll(alignedListNoReqBonusFeatsBySpecialName);
        return returnList;
    }
    
    @Override
    public HashMap<String, HashMap<String, ClassSpecialChoiceInformation>> gethashMapHashMapSpecialChoiceItems () {
        //This item contains the options a user can actually choose in method pick stuff
        HashMap<String, HashMap<String, ClassSpecialChoiceInformation>> returnHashMap = new HashMap<>();
        returnHashMap.putAll(this.hashMapHashMapSpecialChoiceItems);
        // The aligned map is put second, so for a shared special name the aligned class's choice
        // items win.
        returnHashMap.putAll(this.alignedHashMapHashMapSpecialChoiceItems);
        return returnHashMap;
    }
    
    /**
     * Lookup order: this class's own items, then a live query of the aligned class's outline for
     * character positions 1 to 19, then the cached aligned copy, then an empty map. The result is
     * never null.
     */
    @Override
    public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(MainActivity mainActivity, String special, int characterLevelArrayPos) {
        //Returns the special choice items in the hashmap, if present.
        //If they're not there, checks the aligned class for special choice items.
        if (hashMapHashMapSpecialChoiceItems.containsKey(special)) {
            return hashMapHashMapSpecialChoiceItems.get(special);
        }
        
        // Position 0 skips the live outline query and falls through to the cached aligned map.
        if (characterLevelArrayPos > 0 && characterLevelArrayPos < 20) {
            if (this.alignedClass.length() > 0 && mainActivity.getDataControl().tempData.getHashMapClasses().containsKey(this.alignedClass)) {
                ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(this.alignedClass);
                return classOutline.getHashMapSpecialChoiceItems(mainActivity, special, characterLevelArrayPos);
            }
        }
        
        if (alignedHashMapHashMapSpecialChoiceItems.containsKey(special)) {
            return alignedHashMapHashMapSpecialChoiceItems.get(special);
        }
        
        // A new empty map is returned for unknown specials, so callers can iterate without
        // checking for null.
        return new HashMap<>();
    }
    
    /**
     * This class's own specials come from listClassSpecials plus the switch. The aligned class's
     * specials for the mapped slot are appended for indexes 1 to 19.
     */
    @Override
    public List<String> getListClassSpecials(int levelIndex) {
        List <String> returnList = new ArrayList<>();
        returnList.addAll(listClassSpecials[levelIndex]);
        
        // Each case adds this class's own feature for that level index. These match the level
        // numbers given in setClassFeatures. Indexes 10 and above add nothing here.
        switch (levelIndex) {
            
            case 0 :
                returnList.add("Obedience");
                break;
            
            case 1 :
                
                returnList.add("Protective Grace 1");
                break;

            case 2 :
                returnList.add("Divine Boon 1");
                break;

            case 3 :
                returnList.add("Gift of Tongues 1");
                break;

            case 4 :
                returnList.add("Multitude of Talents");
                break;

            case 5 :
                returnList.add("Divine Boon 2");
                break;

            case 6 :
                returnList.add("Protective Grace 2");
                break;

            case 7 :
                returnList.add("Gift of Tongues 2");
                break;

            case 8 :
                returnList.add("Divine Boon 3");
                break;
                
            case 9 :
                returnList.add("Spiritual Form");
        }
        
        // The aligned specials are appended after this class's own, so level index 1 shows
        // "Protective Grace 1" first and then the aligned class's specials.
        if (levelIndex > 0 && levelIndex < 20) {
            returnList.addAll(this.alignedListClassSpecials[getAlignedClassLevelArrayPos(levelIndex)]);
        }
        
        return returnList;
    }
    
    @Override
    public HashMap<String, List<String>> getListClassSpecialChoices(int levelIndex) {
        HashMap<String, List<String>> returnHashMap = new HashMap<String, List<String>>();
        returnHashMap.putAll(hashMapClassSpecialChoices[levelIndex]);
        
        if (levelIndex > 0 && levelIndex < 20) {
            // As with the other maps, aligned entries override this class's own choices on a
            // shared key.
            returnHashMap.putAll(this.alignedHashMapClassSpecialChoices[getAlignedClassLevelArrayPos(levelIndex)]);
        }
        
        return returnHashMap;
    }
    
    @Override
    public HashMap<String, String> getHashMapSpecialURLs() {
       HashMap<String, String> returnHashMap = new HashMap<String, String>();
       returnHashMap.putAll(hashMapSpecialURLs);
       // Aligned URLs are put second and override this class's own on a shared special name.
       returnHashMap.putAll(this.alignedHashMapSpecialURLs);
       return returnHashMap;
    }
    
    /**
     * Each ClassSpecialInformation gets the level index first. Entries with a method string are
     * handled by the same-named methods in this class; those with null have no handler here.
     */
    public void setClassFeatures() {
        skillPointsPerLevel = 6;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Obedience", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Skilled", new ClassSpecialInformation(0, false, "skilled", "")); //select two extra class skills, level 1
        
        defaultClassSpecialSet.put("Aligned Class", new ClassSpecialInformation(1, false, "alignedClass", ""));
        defaultClassSpecialSet.put("Protective Grace 1", new ClassSpecialInformation(1, true, "protectiveGrace", ""));
        defaultClassSpecialSet.put("Protective Grace 2", new ClassSpecialInformation(6, true, "protectiveGrace", ""));
        
        defaultClassSpecialSet.put("Divine Boon 1", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Divine Boon 2", new ClassSpecialInformation(5, true, null, ""));
        defaultClassSpecialSet.put("Divine Boon 3", new ClassSpecialInformation(8, true, null, ""));
        
        defaultClassSpecialSet.put("Gift of Tongues 1", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Gift of Tongues 2", new ClassSpecialInformation(7, true, null, ""));
        
        defaultClassSpecialSet.put("Multitude of Talents", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Spiritual Form", new ClassSpecialInformation(9, true, null, ""));
        
        // These are the class level indexes at which applyCasterProgression gives a caster level.
        // Index 0 is left out.
        listCasterProgressionLevelAPs = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9);
    }
    
    /**
     * classSkills is always replaced with a new list first. On loss it stays empty, and skilled
     * reads it to decide which skills to offer.
     */
    public void classSkills(String special, MainActivity mainActivity, int levelIndex, boolean gain) {
        classSkills = new ArrayList<String>();
        
        if (gain) {
            String[] classSkillArray = { Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.DIPLOMACY, Skills.HEAL, Skills.KNOWLEDGE_RELIGION, Skills.PERCEPTION, Skills.PROFESSION_A, Skills.PROFESSION_B};
            Collections.addAll(classSkills, classSkillArray);
            // The entry is removed before it is put back, so each call leaves exactly one entry
            // under this class name.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }
    
    /**
     * Gaining adds two free feats at level index 0 and registers a favored-weapon choice in three
     * places. Losing removes the same feats and all three registrations, so repeated gain and loss
     * stay balanced.
     */
    public void proficiencies(String special, MainActivity mainActivity, int levelIndex, boolean gain) {
        if (gain) {
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            
            //Adds option to choose favored weapon
            ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation.setDescription("Deities and their favored weapons are not included in the Open Game License.  Choose a favored weapon according to your alignment and deity from printed source material and select it here");
            classSpecialChoiceInformation.setSource("APG");
            classSpecialChoiceInformation.setRef("http://paizo.com/pathfinderRPG/prd/coreRulebook/classes/cleric.html#cleric");
            classSpecialChoiceInformation.setItemGroup("Cleric Domains");
            classSpecialChoiceInformation.setEffectMethod("favoredWeapon");
            // The selection count is raised through adjustTimesSelectable, so the limit grows from
            // whatever the new object starts with.
            classSpecialChoiceInformation.adjustTimesSelectable(999);
            
            HashMap<String, ClassSpecialChoiceInformation> hashMapSpecialChoiceItemOption = new HashMap<>();
            hashMapSpecialChoiceItemOption.put("Cleric Favored Weapon", classSpecialChoiceInformation);
            
            // A direct method holder is added for this choice name. The null choice entry at index
            // 0 makes it appear among level 0 choices.
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put("Select Deity Favored Weapon", new DirectMethodHolder("favoredWeapon", "Cleric Domains"));
            hashMapClassSpecialChoices[0].put("Select Deity Favored Weapon", null);
            hashMapHashMapSpecialChoiceItems.put("Select Deity Favored Weapon", hashMapSpecialChoiceItemOption);
            
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            //handles deity favored weapon
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove("Select Deity Favored Weapon");
            hashMapClassSpecialChoices[0].remove("Select Deity Favored Weapon");
            hashMapHashMapSpecialChoiceItems.remove("Select Deity Favored Weapon");
            
        }
    }
    
    /**
     * Offers every known skill that is not already in classSkills. That filtering relies on
     * classSkills having been run with gain true beforehand; otherwise all skills are offered.
     */
    public void skilled(String special, MainActivity mainActivity, int levelIndex, boolean gain) {
        //creates class skill choice objects if gained
        if (gain) {
            HashMap<String, ClassSpecialChoiceInformation> hashMapSpecialChoiceItemOption = new HashMap<>();
            for (String skillName : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
                // A skill that classSkills has already added is left out of the options, so no
                // pick is spent on an existing class skill.
                if (!classSkills.contains(skillName)) {
                    ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
                    classSpecialChoiceInformation.setRef("http://www.d20pfsrd.com/classes/prestige-classes/other-paizo/e-h/evangelist/");
                    classSpecialChoiceInformation.setSource("Inner Sea Gods");
                    classSpecialChoiceInformation.setTimesSelectable(99);
                    classSpecialChoiceInformation.setItemGroup("Misc");
                    classSpecialChoiceInformation.setEffectMethod("expertClassSkill");
                    classSpecialChoiceInformation.setDescription("Evangelists possess a range of skills across multiple disciplines. At 1st level, an evangelist selects two skills to add to her class skill list. Once selected, these class skills can\u2019t be changed.");
                    hashMapSpecialChoiceItemOption.put(skillName, classSpecialChoiceInformation);
                }
            }
            
            mainActivity.getSpecialManager().getHashMapOverrideButtonNames().put("Evangelist Class Skill 1", "Select Class Skill");
            hashMapClassSpecialChoices[0].put("Evangelist Class Skill 1", null);
            // Both picks share the one options map built above. Any change to its contents shows
            // up under both keys.
            hashMapHashMapSpecialChoiceItems.put("Evangelist Class Skill 1", hashMapSpecialChoiceItemOption); //options come from the key locked hash map
            
            mainActivity.getSpecialManager().getHashMapOverrideButtonNames().put("Evangelist Class Skill 2", "Select Class Skill");
            hashMapClassSpecialChoices[0].put("Evangelist Class Skill 2", null);
            hashMapHashMapSpecialChoiceItems.put("Evangelist Class Skill 2", hashMapSpecialChoiceItemOption); //options come from the key locked hash map
            
        } else {
            // classSkills is cleared here as well, so a later skilled gain offers every skill
            // until classSkills runs again.
            classSkills = new ArrayList<>();
            
            mainActivity.getSpecialManager().getHashMapOverrideButtonNames().remove("Evangelist Class Skill 1");
            hashMapClassSpecialChoices[0].remove("Evangelist Class Skill 1");
            hashMapHashMapSpecialChoiceItems.remove("Evangelist Class Skill 1");
            
            mainActivity.getSpecialManager().getHashMapOverrideButtonNames().remove("Evangelist Class Skill 2");
            hashMapClassSpecialChoices[0].remove("Evangelist Class Skill 2");
            hashMapHashMapSpecialChoiceItems.remove("Evangelist Class Skill 2");
            
        }
    }
    
    /**
     * The armor item is keyed by the special's name, so "Protective Grace 1" and "Protective Grace
     * 2" each add their own bonus of 1. Removing one rank leaves the other in place.
     */
    public void protectiveGrace(String special, MainActivity mainActivity, int levelIndex, boolean gain) {
        if (gain) {
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put(special, new ArmorIncreaseItem(className, levelIndex, Constants.DODGE, 1, Constants.UNTYPED, special + " applied"));
        } else {
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove(special);
        }
    }
    
    /**
     * On gain, this builds one choice option for every class in the class info loader and
     * registers it under the special's name at level index 0. On loss, it removes both
     * registrations.
     */
    public void alignedClass(String special, MainActivity mainActivity, int levelIndex, boolean gain) {
        
        if (gain) {
            HashMap<String, ClassSpecialChoiceInformation> hashMapSpecialChoiceItemOption = new HashMap<>();
            // Every loaded class is offered, including this class itself. The classInfo value
            // fetched on the next line is not used in building the option.
            for (String nClassName : mainActivity.getDataControl().getClassInfoLoader().getHashMapClassInfo().keySet()) {
                ClassInformation classInfo = mainActivity.getDataControl().getClassInfoLoader().getHashMapClassInfo().get(nClassName);

                ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
                classSpecialChoiceInformation.setDescription("At 2nd level, the evangelist must choose a class she belonged to before adding the prestige class to be her aligned class. She gains all the class features for this class, essentially adding every evangelist level beyond 1st to her aligned class to determine what class features she gains.");
                classSpecialChoiceInformation.setSource("Inner Sea Gods");
                classSpecialChoiceInformation.setRef("http://archivesofnethys.com/PrestigeClassesDisplay.aspx?ItemName=Evangelist");
                classSpecialChoiceInformation.setItemGroup("Evangelist Aligned Class");
                classSpecialChoiceInformation.setEffectMethod("alignedClass");
                // The count is raised by one through adjustTimesSelectable, so each class can be
                // picked at most that many more times.
                classSpecialChoiceInformation.adjustTimesSelectable(1);

                hashMapSpecialChoiceItemOption.put(nClassName, classSpecialChoiceInformation);
            }
            

            hashMapClassSpecialChoices[0].put(special, null);
            hashMapHashMapSpecialChoiceItems.put(special, hashMapSpecialChoiceItemOption); //options come from the key locked hash map
        
        } else {
            hashMapClassSpecialChoices[0].remove(special);
            hashMapHashMapSpecialChoiceItems.remove(special);
        
        }
    }
}
