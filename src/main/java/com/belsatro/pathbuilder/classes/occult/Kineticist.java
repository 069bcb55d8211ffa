/*
 * Sets up one character class: the constructor fixes base attack, skill points and save speeds,
 * then setClassFeatures fills inherited tables of level triggers and default specials, most of
 * which name a handler method of this class. The handlers take a special name, the activity, a
 * level and an add flag that chooses between applying and taking back their effect. Choice
 * handlers open a slot in hashMapClassSpecialChoices and store its option pool in
 * hashMapHashMapSpecialChoiceItems, which getHashMapSpecialChoiceItems serves. Archetype handlers
 * edit the list that classSkills creates and republish it, so classSkills has to run before them.
 */
package com.belsatro.pathbuilder.classes.occult;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * Declares none of the tables it fills (listClassSpecialTriggers, defaultClassSpecialSet,
 * hashMapClassSpecialChoices, classFreeFeats, classSkills and the rest); they come from
 * ClassTemplate, and this class only fills and edits them.
 */
public class Kineticist extends ClassTemplate {
    /**
     * Only Fort and Reflex are set to fast here; Will keeps what ClassTemplate gives it.
     * darkElementalist overwrites all three save speeds, and its undo branch puts Fort and Reflex
     * back to these same fast values.
     */
    public Kineticist() {
        super();
        className = "Kineticist";
        babProgression = 0.75;
        skillPointsPerLevel = 4;
        fortProgressionSpeed = SAVES_PROGRESSION_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_FAST;
        setClassFeatures();
    }

    /**
     * Assigns the activity before calling setArchetypes, so anything setArchetypes reads through
     * this.mainActivity sees the new activity; archetype setup therefore waits until an activity
     * is attached instead of running in the constructor.
     */
    @Override
    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        setArchetypes();
    }

    /**
     * Returns the option pool for a choice slot. A key already registered by a choice handler is
     * answered straight from hashMapHashMapSpecialChoiceItems, so the stored pool wins even for a
     * key that contains "Extra". Any other key containing "Extra" gets a freshly built,
     * level-filtered map of infusions and wild talents; every remaining key gets a new empty map
     * that is not stored anywhere.
     */
    @Override
    public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(MainActivity mainActivity,
            String mapKey, int level) {
        // burn holds the element text matched against each entry's requirements; burnReduce and
        // wildTalent hold the resulting level penalty, either 0 or 4.
        String burn;
        int burnReduce;
        if(hashMapHashMapSpecialChoiceItems.containsKey(mapKey)) {
            return hashMapHashMapSpecialChoiceItems.get(mapKey);
        }
        else if(mapKey.contains("Extra")) {
            // Primary element chosen for Elemental Focus
            if(mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Elemental Focus")) {
                // The character manager's choice under "Elemental Focus" supplies the focus
                // element.
                burn = mainActivity.getCharacterManager()
                        .getHashMapSpecialChoices().get("Elemental Focus");
            }
            else {
                // This fallback text only matches an entry whose requirements contain that exact
                // text, so without a focus the penalty comes from "Universal" alone.
                burn = "No primary";
            }
            // Get infusions and wild talents
            HashMap<String, ClassSpecialChoiceInformation> hashMapInfusionsAndWildTalents = new HashMap<String, ClassSpecialChoiceInformation>();
            for(String string : mainActivity.getSpecialManager().getClassSpecials("Kineticist Infusions").keySet()) {
                ClassSpecialChoiceInformation classSpecialChoiceInformation = mainActivity.getSpecialManager().getClassSpecials(
                        "Kineticist Infusions").get(string);
                // An entry whose requirements mention the focus element or "Universal" is tested
                // against level minus 4 instead of level. Example at level 10: an entry with
                // minimum level 8 and some other element passes (8 <= 10), while one naming the
                // focus element fails (8 <= 6) and first passes at level 12.
                burnReduce =
                    (classSpecialChoiceInformation.getRequirements().contains(burn)
                            || classSpecialChoiceInformation.getRequirements().contains("Universal")
                            ? 4:0);
                if (classSpecialChoiceInformation.getMinClassLevel() <= (level - burnReduce)) {
                    hashMapInfusionsAndWildTalents.put(string, mainActivity.getSpecialManager().getClassSpecials(
                            "Kineticist Infusions").get(string));
                }
            }
            int wildTalent;
            // Wild talents go into the same map after the infusions, so a wild talent with the
            // same key as an infusion replaces it. Null entries are skipped here before their
            // requirements are read.
            for(String string : mainActivity.getSpecialManager().getClassSpecials("Kineticist Wild Talents").keySet()) {
                ClassSpecialChoiceInformation classSpecialChoiceInformation = mainActivity.getSpecialManager().getClassSpecials(
                        "Kineticist Wild Talents").get(string);
                if (classSpecialChoiceInformation != null) {
                    wildTalent = (classSpecialChoiceInformation.getRequirements().contains(burn)
                            || classSpecialChoiceInformation.getRequirements().contains("Universal")
                            ? 4 : 0);
                    // Same penalty rule as the infusion loop: entries naming the focus element or
                    // "Universal" need four more levels than their minimum.
                    if (classSpecialChoiceInformation.getMinClassLevel() <= (level - wildTalent)) {
                        hashMapInfusionsAndWildTalents.put(string, mainActivity.getSpecialManager().getClassSpecials(
                                "Kineticist Wild Talents").get(string));
                    }
                }
            }
            // Built anew on every call and never cached, so the result always reflects the current
            // Elemental Focus choice and the level passed in.
            return hashMapInfusionsAndWildTalents;
        }
        return new HashMap<String, ClassSpecialChoiceInformation>();
    }

    /**
     * Registers trigger names at indices 0, 4 and 6 of listClassSpecialTriggers, then the default
     * specials. The third ClassSpecialInformation argument is the name of the handler method below
     * that applies the special, or null when no handler here does. Numbered entries such as
     * "Infusion 1" to "Infusion 8" share one handler, and the number in the name is what keeps
     * their keys, and so their choice slots, apart.
     */
    public void setClassFeatures() {
        listClassSpecialTriggers[0].add("Wild Talent");
        listClassSpecialTriggers[0].add("Kinetic Blast");
        listClassSpecialTriggers[0].add("Elemental Focus");
        listClassSpecialTriggers[4].add("Metakinesis");
        listClassSpecialTriggers[6].add("Expanded Element");
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Burn", new ClassSpecialInformation(0, true, null, null));
        defaultClassSpecialSet.put("Elemental Focus", new ClassSpecialInformation(0, false, "elementalFocus", null));
        defaultClassSpecialSet.put("Basic Utility Talent", new ClassSpecialInformation(0, false, null, null));
        defaultClassSpecialSet.put("Elemental Class Skills", new ClassSpecialInformation(0, false, null, null));
        defaultClassSpecialSet.put("Key Ability Score", new ClassSpecialInformation(0, false, null, null));
        // The three blast entries sit at 0, 6 and 14 and all call kineticBlast, each under its own
        // name, so each opens a separate blast choice.
        defaultClassSpecialSet.put("Kinetic Blast 1", new ClassSpecialInformation(0, false, "kineticBlast", null));
        defaultClassSpecialSet.put("Kinetic Blast 2", new ClassSpecialInformation(6, false, "kineticBlast", null));
        defaultClassSpecialSet.put("Kinetic Blast 3", new ClassSpecialInformation(14, false, "kineticBlast", null));
        defaultClassSpecialSet.put("Gather Power", new ClassSpecialInformation(0, true, null, null));
        // Eight infusion slots at 0, 2, 4, 8, 10, 12, 16 and 18; the names, not the indices, are
        // the keys in hashMapClassSpecialChoices[level] and hashMapHashMapSpecialChoiceItems.
        defaultClassSpecialSet.put("Infusion 1", new ClassSpecialInformation(0, false, "infusion", null));
        defaultClassSpecialSet.put("Infusion 2", new ClassSpecialInformation(2, false, "infusion", null));
        defaultClassSpecialSet.put("Infusion 3", new ClassSpecialInformation(4, false, "infusion", null));
        defaultClassSpecialSet.put("Infusion 4", new ClassSpecialInformation(8, false, "infusion", null));
        defaultClassSpecialSet.put("Infusion 5", new ClassSpecialInformation(10, false, "infusion", null));
        defaultClassSpecialSet.put("Infusion 6", new ClassSpecialInformation(12, false, "infusion", null));
        defaultClassSpecialSet.put("Infusion 7", new ClassSpecialInformation(16, false, "infusion", null));
        defaultClassSpecialSet.put("Infusion 8", new ClassSpecialInformation(18, false, "infusion", null));
        defaultClassSpecialSet.put("Elemental Defense", new ClassSpecialInformation(1, true, null, null));
        // Ten utility talent slots, one at every odd index from 1 to 19.
        defaultClassSpecialSet.put("Utility Wild Talent 1", new ClassSpecialInformation(1, false, "utilityTalent", null));
        defaultClassSpecialSet.put("Utility Wild Talent 2", new ClassSpecialInformation(3, false, "utilityTalent", null));
        defaultClassSpecialSet.put("Utility Wild Talent 3", new ClassSpecialInformation(5, false, "utilityTalent", null));
        defaultClassSpecialSet.put("Utility Wild Talent 4", new ClassSpecialInformation(7, false, "utilityTalent", null));
        defaultClassSpecialSet.put("Utility Wild Talent 5", new ClassSpecialInformation(9, false, "utilityTalent", null));
        defaultClassSpecialSet.put("Utility Wild Talent 6", new ClassSpecialInformation(11, false, "utilityTalent", null));
        defaultClassSpecialSet.put("Utility Wild Talent 7", new ClassSpecialInformation(13, false, "utilityTalent", null));
        defaultClassSpecialSet.put("Utility Wild Talent 8", new ClassSpecialInformation(15, false, "utilityTalent", null));
        defaultClassSpecialSet.put("Utility Wild Talent 9", new ClassSpecialInformation(17, false, "utilityTalent", null));
        defaultClassSpecialSet.put("Utility Wild Talent 10", new ClassSpecialInformation(19, false, "utilityTalent", null));
        // Six Elemental Overflow steps, every three indices from 2 to 17; each calls
        // elementalOverflow with its own level.
        defaultClassSpecialSet.put("Elemental Overflow +1", new ClassSpecialInformation(2, false, "elementalOverflow", null));
        defaultClassSpecialSet.put("Elemental Overflow +2", new ClassSpecialInformation(5, false, "elementalOverflow", null));
        defaultClassSpecialSet.put("Elemental Overflow +3", new ClassSpecialInformation(8, false, "elementalOverflow", null));
        defaultClassSpecialSet.put("Elemental Overflow +4", new ClassSpecialInformation(11, false, "elementalOverflow", null));
        defaultClassSpecialSet.put("Elemental Overflow +5", new ClassSpecialInformation(14, false, "elementalOverflow", null));
        defaultClassSpecialSet.put("Elemental Overflow +6", new ClassSpecialInformation(17, false, "elementalOverflow", null));
        // Six specialization steps, every three indices from 4 to 19, all handled by
        // infusionSpecialization.
        defaultClassSpecialSet.put("Infusion Specialization 1", new ClassSpecialInformation(4, false,
                "infusionSpecialization", null));
        defaultClassSpecialSet.put("Infusion Specialization 2", new ClassSpecialInformation(7, false,
                "infusionSpecialization", null));
        defaultClassSpecialSet.put("Infusion Specialization 3", new ClassSpecialInformation(10, false,
                "infusionSpecialization", null));
        defaultClassSpecialSet.put("Infusion Specialization 4", new ClassSpecialInformation(13, false,
                "infusionSpecialization", null));
        defaultClassSpecialSet.put("Infusion Specialization 5", new ClassSpecialInformation(16, false,
                "infusionSpecialization", null));
        defaultClassSpecialSet.put("Infusion Specialization 6", new ClassSpecialInformation(19, false,
                "infusionSpecialization", null));
        defaultClassSpecialSet.put("Metakinesis (Empower)", new ClassSpecialInformation(4, true, null, null));
        // Three Internal Buffer steps at 5, 10 and 15, handled by internalBuffer.
        defaultClassSpecialSet.put("Internal Buffer 1", new ClassSpecialInformation(5, false, "internalBuffer", null));
        defaultClassSpecialSet.put("Internal Buffer 2", new ClassSpecialInformation(10, false, "internalBuffer", null));
        defaultClassSpecialSet.put("Internal Buffer 3", new ClassSpecialInformation(15, false, "internalBuffer", null));
        // Index 6 matches the "Expanded Element" trigger registered above; both entries reopen the
        // element pool through expandedElement.
        defaultClassSpecialSet.put("Expanded Element 1", new ClassSpecialInformation(6, false, "expandedElement", null));
        defaultClassSpecialSet.put("Expanded Element 2", new ClassSpecialInformation(14, false, "expandedElement", null));
        defaultClassSpecialSet.put("Metakinesis (Maximise)", new ClassSpecialInformation(8, true, null, null));
        defaultClassSpecialSet.put("Supercharge", new ClassSpecialInformation(10, true, null, null));
        defaultClassSpecialSet.put("Metakinesis (Quicken)", new ClassSpecialInformation(12, true, null, null));
        defaultClassSpecialSet.put("Composite Specialization", new ClassSpecialInformation(15, true, null, null));
        defaultClassSpecialSet.put("Metakinetic Master", new ClassSpecialInformation(18, true, null, null));
        defaultClassSpecialSet.put("Omnikinesis", new ClassSpecialInformation(19, true, null, null));
    }

    /**
     * Hands back the inherited field itself rather than a copy, so a caller that changes the map
     * changes this class's archetypes.
     */
    @Override
    public HashMap<String, ClassArchetypeInformation> getClassArchetypes() {
        return classArchetypes;
    }

/**
 * Begin class special definitions
 */

    public void classSkills(String string, MainActivity mainActivity, int level, boolean add) {
        // Replaces classSkills with a new list on every call, which drops any skills archetype
        // handlers added to the old list, so those handlers must run after this one. On removal
        // only the map entry goes; the field keeps the new empty list, so later archetype edits
        // start from empty.
        classSkills = new ArrayList<String>();
        if(add) {
            String[] classSkillArray = {Skills.ACROBATICS, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C,
                    Skills.HEAL, Skills.INTIMIDATE, Skills.PERCEPTION, Skills.PROFESSION_A, Skills.PROFESSION_B,
                    Skills.STEALTH, Skills.USE_MAGIC_DEVICE};
            Collections.addAll(classSkills, classSkillArray);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        }
        else {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // Runs in both branches so the skills manager recomputes after an add and after a removal.
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void proficiencies(String string, MainActivity mainActivity, int level, boolean add) {
        // Feats go to index 0 of classFreeFeats, the same index elementalAescetic and
        // pyrokineticist use; kineticKnight's armor feats use index 1 instead.
        if(add) {
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
        }
        else {
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
        }
    }

    /**
     * Adds or removes a common value for this class under "Elemental Overflow", passing 1 on add
     * and -1 on removal with the same class, level and name, so each of the six Elemental Overflow
     * entries is added and removed at its own level.
     */
    public void elementalOverflow(String string, MainActivity mainActivity, int level, boolean add) {
        if(add) {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.addCommonValue(className, level, "Elemental Overflow", " +", "",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/kineticist.html", 1);
        }
        else {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.removeCommonValue(className, level, "Elemental Overflow", -1);
        }
    }

    /**
     * Same pattern as elementalOverflow under the name "Infusion Specialization"; its six entries
     * call it at indices 4 to 19.
     */
    public void infusionSpecialization(String string, MainActivity mainActivity, int level, boolean add) {
        if(add) {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.addCommonValue(className, level, "Infusion Specialization", " +", "",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/kineticist.html", 1);
        }
        else {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.removeCommonValue(className, level, "Infusion Specialization", -1);
        }
    }

    /**
     * Same pattern as elementalOverflow under the name "Internal Buffer"; its three entries call
     * it at 5, 10 and 15.
     */
    public void internalBuffer(String string, MainActivity mainActivity, int level, boolean add) {
        if(add) {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.addCommonValue(className, level, "Internal Buffer", " +", "",
                    "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/kineticist.html", 1);
        }
        else {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.removeCommonValue(className, level, "Internal Buffer", -1);
        }
    }

    /**
     * Opens a choice slot at this level, keyed by the special name with no value yet, and attaches
     * the element pool under the same key; getHashMapSpecialChoiceItems then answers that key from
     * the stored pool. Removal deletes both by the same name.
     */
    public void elementalFocus(String string, MainActivity mainActivity, int level, boolean add) {
        if(add) {
            hashMapClassSpecialChoices[level].put(string, null);
            hashMapHashMapSpecialChoiceItems.put(string, mainActivity.getSpecialManager().getClassSpecials(
                    "Kineticist Elements"));
        }
        else {
            hashMapClassSpecialChoices[level].remove(string);
            hashMapHashMapSpecialChoiceItems.remove(string);
        }
    }

    /**
     * Same slot pattern with the blast pool; each numbered blast name gets its own slot at its own
     * level.
     */
    public void kineticBlast(String string, MainActivity mainActivity, int level, boolean add) {
        if(add) {
            hashMapClassSpecialChoices[level].put(string, null);
            hashMapHashMapSpecialChoiceItems.put(string, mainActivity.getSpecialManager().getClassSpecials(
                    "Kineticist Blasts"));
        }
        else {
            hashMapClassSpecialChoices[level].remove(string);
            hashMapHashMapSpecialChoiceItems.remove(string);
        }
    }

    /**
     * Attaches the full, unfiltered infusion pool; level filtering happens only in the "Extra"
     * branch of getHashMapSpecialChoiceItems, not here.
     */
    public void infusion(String string, MainActivity mainActivity, int level, boolean add) {
        if(add) {
            hashMapClassSpecialChoices[level].put(string, null);
            hashMapHashMapSpecialChoiceItems.put(string, mainActivity.getSpecialManager().getClassSpecials(
                    "Kineticist Infusions"));
        }
        else {
            hashMapClassSpecialChoices[level].remove(string);
            hashMapHashMapSpecialChoiceItems.remove(string);
        }
    }

    /**
     * Attaches the full wild talent pool without level filtering, as infusion does for infusions.
     */
    public void utilityTalent(String string, MainActivity mainActivity, int level, boolean add) {
        if(add) {
            hashMapClassSpecialChoices[level].put(string, null);
            hashMapHashMapSpecialChoiceItems.put(string, mainActivity.getSpecialManager().getClassSpecials(
                    "Kineticist Wild Talents"));
        }
        else {
            hashMapClassSpecialChoices[level].remove(string);
            hashMapHashMapSpecialChoiceItems.remove(string);
        }
    }

    /**
     * Uses the same element pool as elementalFocus but under its own slot name, so an expanded
     * element choice does not overwrite the focus choice.
     */
    public void expandedElement(String string, MainActivity mainActivity, int level, boolean add) {
        if(add) {
            hashMapClassSpecialChoices[level].put(string, null);
            hashMapHashMapSpecialChoiceItems.put(string, mainActivity.getSpecialManager().getClassSpecials(
                    "Kineticist Elements"));
        }
        else {
            hashMapClassSpecialChoices[level].remove(string);
            hashMapHashMapSpecialChoiceItems.remove(string);
        }
    }

    // Archetypes
    public void elementalAnnihilator(String string, MainActivity mainActivity, int level, boolean add) {
        // Registers five bonus feats at indices 1, 7, 9, 13 and 17, named "Annihilator Bonus Feat
        // " plus the index; setBonusFeat picks each one's feat list from that index. Removal
        // rebuilds the same names from the same array, so both branches stay in step.
        int[] ary = {1, 7, 9, 13, 17};
        for(int i = 0; i < ary.length; i++) {
            int aPlace = ary[i];
            setBonusFeat("Annihilator Bonus Feat " + Integer.toString(aPlace),
                    aPlace, add);
        }
        if(add) {
            // Plain special names at indices 2 and 8 of listClassSpecials; no handler in this
            // class is tied to them.
            listClassSpecials[2].add("Extended Range");
            listClassSpecials[8].add("Extreme Range");
        }
        else {
            listClassSpecials[2].remove("Extended Range");
            listClassSpecials[8].remove("Extreme Range");
        }
    }

    /**
     * Grants the feat and raises the selection count of the Kinetic Fist infusion by one through
     * adjustTimesSpecialSelected; removal lowers it by one.
     */
    public void elementalAescetic(String string, MainActivity mainActivity, int level, boolean add) {
        if(add) {
            classFreeFeats[0].add("Improved Unarmed Strike");
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Kineticist Infusions",
                    "Kinetic Fist", 1);
        }
        else {
            classFreeFeats[0].remove("Improved Unarmed Strike");
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Kineticist Infusions", "Kinetic Fist", -1);
        }
    }

    /**
     * Picks the allowed feat list by index: below 7 the nine base feats, at 7 and 8 those plus
     * two, from 9 up fifteen in all. Traced for elementalAnnihilator: index 1 gets nine feats,
     * index 7 gets eleven, and 9, 13 and 17 get fifteen.
     */
    private void setBonusFeat(String string, int level, boolean add) {
        if(add) {
            String[] stringFeats;
            if (level >= 9) {
                stringFeats = new String[]{"Deadly Aim", "Double Slice", "Point-Blank Shot", "Power Attack",
                        "Precise Shot", "Rapid Shot", "Two-Weapon Fighting", "Weapon Finesse", "Weapon Focus",
                        "Improved Two-Weapon Fighting", "Weapon Specialization", "Greater Weapon Focus",
                        "Improved Critical", "Improved Precise Shot", "Two-Weapon Rend"};
            }
            else if (level >= 7) {
                stringFeats = new String[]{"Deadly Aim", "Double Slice", "Point-Blank Shot", "Power Attack",
                        "Precise Shot", "Rapid Shot", "Two-Weapon Fighting", "Weapon Finesse", "Weapon Focus",
                        "Improved Two-Weapon Fighting", "Weapon Specialization"};
            }
            else {
                stringFeats = new String[]{"Deadly Aim", "Double Slice", "Point-Blank Shot", "Power Attack",
                        "Precise Shot", "Rapid Shot", "Two-Weapon Fighting", "Weapon Finesse", "Weapon Focus"};
            }
            // Copies the array into a new ArrayList, so the stored list can grow or shrink
            // independently of the fixed-size array view.
            ArrayList<String> listFeats = new ArrayList<String>(
                Arrays.asList(stringFeats));
            hashMapBonusFeats[level].put(string, listFeats);
            // The special name is also recorded in listNoReqBonusFeatsBySpecialName; removal drops
            // it from both places by the same name.
            listNoReqBonusFeatsBySpecialName.add(string);
        }
        else {
            hashMapBonusFeats[level].remove(string);
            listNoReqBonusFeatsBySpecialName.remove(string);
        }
    }

    /**
     * Opens nine mercy slots at the even indices 2 to 18, numbered 1 to 9 in order (index 2 is
     * Mercy 1, index 18 is Mercy 9), each offering the "Paladin Mercies" pool. Removal counts the
     * same way, so the names match what was added.
     */
    public void kineticChirurgeon(String string, MainActivity mainActivity, int level, boolean add) {
        int mercyCount = 1;
        String mercyString;
        for(int i = 2; i < 20; i+=2) {
            mercyString = "Kinetic Chirurgeon Mercy " + Integer.toString(mercyCount);
            if(add) {
                hashMapClassSpecialChoices[i].put(mercyString, null);
                hashMapHashMapSpecialChoiceItems.put(mercyString, mainActivity.getSpecialManager().getClassSpecials(
                        "Paladin Mercies"));
            }
            else {
                hashMapClassSpecialChoices[i].remove(mercyString);
                hashMapHashMapSpecialChoiceItems.remove(mercyString);
            }
            mercyCount++;
        }
        // Also raises or lowers by one the selection count of the Kinetic Healer wild talent.
        if(add) {
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Kineticist Wild Talents",
                    "Kinetic Healer", 1);
        }
        else {
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Kineticist Wild Talents",
                    "Kinetic Healer", -1);
        }
    }

    /**
     * Adds Bluff and Diplomacy to the list classSkills created, stores an attack and damage bonus
     * for Kinetic Blast under "Overwhelming Soul", then republishes the skills.
     */
    public void overwhelmingSoul(String string, MainActivity mainActivity, int level, boolean add) {
        if(add) {
            classSkills.add(Skills.BLUFF);
            classSkills.add(Skills.DIPLOMACY);
            AttackDamageIncreaseItem attackDamageIncreaseItem = new AttackDamageIncreaseItem(className,
                    "Overwhelming Soul");
            // ary[i] counts how many breakpoints are at or below i; breakPoints ascend, so the
            // inner loop stops at the first one above i. Examples: i of 0 or 1 gives 0, i of 2
            // gives 1, i of 7 gives 2, and i from 17 to 19 gives 6.
            int[] ary = new int[20];
            int[] breakPoints = {2,5,8,11,14,17};
            int aVal;
            for(int i = 0; i < 20; i++) {
                aVal = 0;
                for(int j = 0; j < 6; j++) {
                    if(i >= breakPoints[j]) {
                        aVal++;
                    }
                    else {
                        break;
                    }
                }
                ary[i] = aVal;
            }
            // One array serves both attack and damage, so both bonuses rise at the same indices.
            attackDamageIncreaseItem.setDamageBonusAtClassAP(ary);
            attackDamageIncreaseItem.setAttackBonusAtClassAP(ary);
            attackDamageIncreaseItem.getListEligibleWeapons().add("Kinetic Blast");
            attackDamageIncreaseItem.setType(Constants.UNTYPED);
            // Stored by key, so a second add replaces the first and removal needs only the key.
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Overwhelming Soul",
                    attackDamageIncreaseItem);
        }
        else {
            classSkills.remove(Skills.BLUFF);
            classSkills.remove(Skills.DIPLOMACY);
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Overwhelming Soul");
        }
        // put replaces any entry under className; the list is the same object classSkills stored,
        // so the put mainly matters once that entry has been removed.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Swaps the saves to slow Fort and Reflex with fast Will and adds ten Knowledge skills. The
     * undo branch sets Fort and Reflex back to the constructor's fast values and Will to slow.
     */
    public void darkElementalist(String string, MainActivity mainActivity, int level, boolean add) {
        String[] knowledgeArray = {Skills.KNOWLEDGE_ARCANA,
                Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING,
                Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY,
                Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE,
                Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES,
                Skills.KNOWLEDGE_RELIGION};
        if(add) {
            fortProgressionSpeed = SAVES_PROGRESSION_SLOW;
            reflexProgressionSpeed = SAVES_PROGRESSION_SLOW;
            willProgressionSpeed = SAVES_PROGRESSION_FAST;
            String aValue;
            for(int i = 0; i < knowledgeArray.length; i++) {
                aValue = knowledgeArray[i];
                classSkills.add(aValue);
            }
        }
        else {
            fortProgressionSpeed = SAVES_PROGRESSION_FAST;
            reflexProgressionSpeed = SAVES_PROGRESSION_FAST;
            willProgressionSpeed = SAVES_PROGRESSION_SLOW;
            String aValue;
            for(int i = 0; i < knowledgeArray.length; i++) {
                aValue = knowledgeArray[i];
                classSkills.remove(aValue);
            }
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds Sense Motive and the Psychic Sensitivity feat at index 0. kineticKnight also adds Sense
     * Motive, and removal takes out one occurrence, so with both applied one copy stays after
     * undoing either.
     */
    public void pyrokineticist(String string, MainActivity mainActivity, int level, boolean add) {
        if(add) {
            classSkills.add(Skills.SENSE_MOTIVE);
            classFreeFeats[0].add("Psychic Sensitivity");
        }
        else {
            classSkills.remove(Skills.SENSE_MOTIVE);
            classFreeFeats[0].remove("Psychic Sensitivity");
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Trades Acrobatics and Stealth for Diplomacy and Sense Motive, counts five blade and whip
     * infusions as selected once each, records Combat Expertise as an effective feat under
     * "Kinetic Knight", and grants heavy armor, medium armor and shield proficiencies at index 1.
     */
    public void kineticKnight(String string, MainActivity mainActivity, int level, boolean add) {
        if(add) {
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.SENSE_MOTIVE);
            classSkills.remove(Skills.ACROBATICS);
            classSkills.remove(Skills.STEALTH);
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Kineticist Infusions",
                    "Kinetic Blade", 1);
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Kineticist Infusions",
                    "Blade Rush", 1);
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Kineticist Infusions",
                    "Kinetic Whip", 1);
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Kineticist Infusions",
                    "Blade Whirlwind", 1);
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Kineticist Infusions",
                    "Whip Hurricane", 1);
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().put("Kinetic Knight",
                    new EffectiveFeat("Combat Expertise", className, 2));
            classFreeFeats[1].add("Armor Proficiency, Heavy");
            classFreeFeats[1].add("Armor Proficiency, Medium");
            classFreeFeats[1].add("Shield Proficiency");
        }
        else {
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.SENSE_MOTIVE);
            // Undo appends Acrobatics and Stealth at the end, so the list order can differ from
            // the order classSkills built.
            classSkills.add(Skills.ACROBATICS);
            classSkills.add(Skills.STEALTH);
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Kineticist Infusions",
                    "Kinetic Blade", -1);
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Kineticist Infusions",
                    "Blade Rush", -1);
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Kineticist Infusions",
                    "Kinetic Whip", -1);
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Kineticist Infusions",
                    "Blade Whirlwind", -1);
            mainActivity.getSpecialManager().adjustTimesSpecialSelected("Kineticist Infusions",
                    "Whip Hurricane", -1);
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Kinetic Knight");
            classFreeFeats[1].remove("Armor Proficiency, Heavy");
            classFreeFeats[1].remove("Armor Proficiency, Medium");
            classFreeFeats[1].remove("Shield Proficiency");
        }
        // The message key "Kinetic Knight" is what removeBuildMessage uses, so both calls must
        // keep the same string.
        if(add) {
            ActionBuildMessages actionBuildMessages = new ActionBuildMessages(mainActivity);
            actionBuildMessages.addBuildMessage("Kinetic Knight",
                    "Only some infusions are usable by the kinetic knight.  Please read the archetype for more details.", true);
        }
        else {
            ActionBuildMessages actionBuildMessages = new ActionBuildMessages(mainActivity);
            actionBuildMessages.removeBuildMessage("Kinetic Knight");
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Opens four Elemental Impossibility slots at indices 6, 10, 14 and 18, each with the full
     * infusion pool. temp1 and temp2 only alternate as holders for the names; the removal branch
     * spells the names out.
     */
    public void elementalPurist(String string, MainActivity mainActivity, int level, boolean add) {
        String temp1, temp2;
        if(add) {
            temp1 = "Elemental Impossibility 1";
            hashMapClassSpecialChoices[6].put(temp1, null);
            hashMapHashMapSpecialChoiceItems.put(temp1, mainActivity.getSpecialManager().getClassSpecials(
                    "Kineticist Infusions"));
            temp2 = "Elemental Impossibility 2";
            hashMapClassSpecialChoices[10].put(temp2, null);
            hashMapHashMapSpecialChoiceItems.put(temp2, mainActivity.getSpecialManager().getClassSpecials(
                    "Kineticist Infusions"));
            temp1 = "Elemental Impossibility 3";
            hashMapClassSpecialChoices[14].put(temp1, null);
            hashMapHashMapSpecialChoiceItems.put(temp1, mainActivity.getSpecialManager().getClassSpecials(
                    "Kineticist Infusions"));
            temp2 = "Elemental Impossibility 4";
            hashMapClassSpecialChoices[18].put(temp2, null);
            hashMapHashMapSpecialChoiceItems.put(temp2, mainActivity.getSpecialManager().getClassSpecials(
                    "Kineticist Infusions"));
            // The names are also listed in tempData's no-requirement specials list; they must
            // match the slot names exactly, since removal deletes them by the same strings.
            mainActivity.getDataControl().tempData.getListNoReqSpecials().add("Elemental Impossibility 1");
            mainActivity.getDataControl().tempData.getListNoReqSpecials().add("Elemental Impossibility 2");
            mainActivity.getDataControl().tempData.getListNoReqSpecials().add("Elemental Impossibility 3");
            mainActivity.getDataControl().tempData.getListNoReqSpecials().add("Elemental Impossibility 4");
        }
        else {
            hashMapClassSpecialChoices[6].remove("Elemental Impossibility 1");
            hashMapHashMapSpecialChoiceItems.remove("Elemental Impossibility 1");
            hashMapClassSpecialChoices[10].remove("Elemental Impossibility 2");
            hashMapHashMapSpecialChoiceItems.remove("Elemental Impossibility 2");
            hashMapClassSpecialChoices[14].remove("Elemental Impossibility 3");
            hashMapHashMapSpecialChoiceItems.remove("Elemental Impossibility 3");
            hashMapClassSpecialChoices[18].remove("Elemental Impossibility 4");
            hashMapHashMapSpecialChoiceItems.remove("Elemental Impossibility 4");
            mainActivity.getDataControl().tempData.getListNoReqSpecials().remove("Elemental Impossibility 1");
            mainActivity.getDataControl().tempData.getListNoReqSpecials().remove("Elemental Impossibility 2");
            mainActivity.getDataControl().tempData.getListNoReqSpecials().remove("Elemental Impossibility 3");
            mainActivity.getDataControl().tempData.getListNoReqSpecials().remove("Elemental Impossibility 4");
        }
    }

    /**
     * Swaps Stealth and Use Magic Device for Handle Animal and Ride. The add flag is passed
     * straight to addEffectiveDruidIncreaseItem, so one call covers both applying and undoing that
     * adjustment.
     */
    public void championCascade(String string, MainActivity mainActivity, int level, boolean add) {
        if(add) {
            classSkills.add(Skills.HANDLE_ANIMAL);
            classSkills.add(Skills.RIDE);
            classSkills.remove(Skills.STEALTH);
            classSkills.remove(Skills.USE_MAGIC_DEVICE);
        }
        else {
            classSkills.remove(Skills.HANDLE_ANIMAL);
            classSkills.remove(Skills.RIDE);
            classSkills.add(Skills.STEALTH);
            classSkills.add(Skills.USE_MAGIC_DEVICE);
        }
        // Like the other skill-editing archetypes, this one stores the list and refreshes class
        // skills here.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
        // Effective druid level adjustment of -3
        mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(className, add,
                "Champion of the Cascade", -3);
    }

}
