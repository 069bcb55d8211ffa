/*
 * Keeps a character's spell choices and works out spell numbers from them. Known spells and
 * prepared slots live in character-manager maps keyed by spell name. Each key holds a list of
 * entries tagged with base caster class, levelAP and spell level. Bonus slot counts sit in
 * separate maps keyed by character level. The add, remove, list and copy methods read and write
 * those shared maps directly, and copySpellsFromPreviousLevel rebuilds one level from the level
 * below. The calculation methods combine class tables, ability bonuses, feats from freatReport,
 * specials, traits and worn equipment to give spells per day, bonus slots, save DC, concentration
 * and caster level.
 */
package com.belsatro.pathbuilder.managers;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.hybrid.Arcanist;
import com.belsatro.pathbuilder.data.dataItems.SpellInformation;
import com.belsatro.pathbuilder.data.dataholders.SpellBonus;
import com.belsatro.pathbuilder.data.dataholders.SpellChoiceReturn;
import com.belsatro.pathbuilder.data.dataholders.SpellKnown;
import com.belsatro.pathbuilder.data.dataholders.SpellSlot;
import com.belsatro.pathbuilder.data.miscData.MetamagicFeatCostData;

import java.util.ArrayList;

/**
 * Holds no spell data of its own; every list it edits belongs to the character manager reached
 * through mainActivity.
 */
public class SpellManager {

    /**
     * Gives access to the character manager's spell maps, the data control's class and spell
     * tables, and the class and trait managers used by the calculations.
     */
    private MainActivity mainActivity;
    /**
     * Built once here; supplies the metamagic feat names and the name-to-cost map read by
     * getSpellLevelPenalty and getSpellDC.
     */
    private MetamagicFeatCostData metamagicFeatCostData;

    /**
     * Only stored and handed back through the accessors below; no other method here reads it.
     */
    private SpellChoiceReturn spellChoiceReturn;

    /**
     * Built once in the constructor and reused for every feat check in this class.
     */
    private FeatReport freatReport;

    /**
     * The data control must already exist on mainActivity, since freatReport is built from it
     * here.
     */
    public SpellManager(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.freatReport = new FeatReport(mainActivity.getDataControl());
        metamagicFeatCostData = new MetamagicFeatCostData();
    }


    public SpellChoiceReturn getSpellChoiceReturn() {
        return spellChoiceReturn;
    }

    public void setSpellChoiceReturn(SpellChoiceReturn spellChoiceReturn) {
        this.spellChoiceReturn = spellChoiceReturn;
    }



    /**
     * Records that className learned spellName at spell level spellsLevel at the given levelAP,
     * unless an identical entry already exists. The duplicate test compares class, levelAP, map
     * key and spell level but not isBonusSlot, so adding the same spell again as a bonus choice is
     * ignored without any signal.
     */
    public void addSpellsKnownChoice(String className, int characterLevel, String spellName,
                                                          int spellsLevel, boolean isBonusSlot) {
        boolean addSpellKnownChoice = true;

        // Scans every list, but the key test means only entries stored under spellName can match;
        // the flag is never reset, so one match blocks the add.
        for (String key: mainActivity.getCharacterManager().getHashMapSpellsKnown().keySet()){
            for (SpellKnown spellKnown : mainActivity.getCharacterManager().getHashMapSpellsKnown().get(key)){
                if(spellKnown.getBaseCaster().equals(className) && spellKnown.getLevelAP() == characterLevel &&
                        key.equals(spellName) && spellKnown.getSpellLevel() == spellsLevel){
                    addSpellKnownChoice = false;
                }
            }
        }

        if(addSpellKnownChoice){
            // Lists are created lazily, so a spell name gets a key only when it is first added.
            if(!mainActivity.getCharacterManager().getHashMapSpellsKnown().containsKey(spellName)){
                mainActivity.getCharacterManager().getHashMapSpellsKnown().put(spellName, new ArrayList<SpellKnown>());
            }

            SpellKnown spellKnown = new SpellKnown(spellName, characterLevel, className, spellsLevel, isBonusSlot);
            mainActivity.getCharacterManager().getHashMapSpellsKnown().get(spellName).add(spellKnown);
        }
    }



    /**
     * Removes by list equality from the list under the entry's own spell name; that name must be a
     * key in the known map.
     */
    public void removeSpellKnownChoice(SpellKnown spellKnown) {
        mainActivity.getCharacterManager().getHashMapSpellsKnown().get(spellKnown.getSpellName()).remove(spellKnown);
    }



    /**
     * Collects the known spells one class picked at one levelAP and spell level, across all spell
     * names. The returned list is new but holds the stored objects themselves, so callers can pass
     * them straight back to removeSpellKnownChoice. It is empty when nothing matches.
     */
    public ArrayList<SpellKnown> getListKnownSpellsAtCasterLevel(String className, int levelAPRef, int spellLevel) {
        ArrayList<SpellKnown> listKnownSpells = new ArrayList<>();


        for (String key: mainActivity.getCharacterManager().getHashMapSpellsKnown().keySet()){
            for(SpellKnown spellKnown : mainActivity.getCharacterManager().getHashMapSpellsKnown().get(key)){
                if(spellKnown.getBaseCaster().equals(className) && spellKnown.getLevelAP() == levelAPRef &&
                        spellKnown.getSpellLevel() == spellLevel){
                    listKnownSpells.add(spellKnown);
                }
            }
        }

        return listKnownSpells;
    }


    /**
     * Adds a prepared slot with no duplicate check, so the same spell can fill several slots at
     * one level; the metamagic list is passed straight into the new SpellSlot.
     */
    public void addSpellsPreparedChoice(String className, int characterLevel, String spellName,
                                        ArrayList<String> listMetamagic, boolean isBonusSlot, int spellLevel) {

        if(!mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().containsKey(spellName)){
            mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().put(spellName, new ArrayList<SpellSlot>());
        }

        SpellSlot spellSlot = new SpellSlot(spellName, className, characterLevel, listMetamagic, isBonusSlot, spellLevel);
        mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().get(spellName).add(spellSlot);
    }



    /**
     * Removes the slot and then drops the spell name's key once its list is empty, so the prepared
     * map holds no empty lists for the scans that walk it.
     */
    public void removeSpellPreparedChoice(SpellSlot spellSlot) {

        if(mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().containsKey(spellSlot.getSpellName())){
            mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().get(spellSlot.getSpellName()).remove(spellSlot);
        }

        if(mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().get(spellSlot.getSpellName()).isEmpty()){
            mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().remove(spellSlot.getSpellName());
        }
    }



    /**
     * Prepared-slot counterpart of getListKnownSpellsAtCasterLevel: a new list holding the stored
     * SpellSlot objects that match class, levelAP and spell level.
     */
    public ArrayList<SpellSlot> getListPrepapredSpellsAtCasterLevel(String className, int levelAPRef, int spellLevel) {
        ArrayList<SpellSlot> spellSlotList = new ArrayList<>();

        for (String key: mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().keySet()){
            for (SpellSlot spellSlot : mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().get(key)){
                if(spellSlot.getBaseCaster().equals(className) && spellSlot.getLevelAP() == levelAPRef &&
                        spellSlot.getSpellLevel() == spellLevel){
                    spellSlotList.add(spellSlot);
                }
            }
        }

        return spellSlotList;
    }


    /** Removes className's entries for spellLevel, so the bonus added next replaces them. */
    private void removeSpellBonuses(ArrayList<SpellBonus> listBonus, String className, int spellLevel) {
        // Walks from the end so that removing index j does not shift entries still to be checked;
        // every match is removed, not only the first.
        for (int j = listBonus.size() - 1; j >= 0; j--){
            if (listBonus.get(j).getSpellLevel() == spellLevel && listBonus.get(j).getBaseCaster().equals(className)){
                listBonus.remove(j);
            }
        }
    }

    /**
     * Makes levelAP characterLevel a copy of characterLevel - 1 for one class: prepared slots,
     * prepared bonus counts, known spells and known bonus counts, in that order. Entries of other
     * classes are left alone. Each map is handled in two passes, because adding or removing
     * entries, which can add or drop keys, while iterating the key set would throw a
     * ConcurrentModificationException.
     */
    public void copySpellsFromPreviousLevel(String className, int characterLevel) {
        ArrayList<SpellSlot> prevLevSpellSlot = new ArrayList<>();
        ArrayList<SpellSlot> currLevSpellSlot = new ArrayList<>();

        for (String key: mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().keySet()){
            for (SpellSlot spellSlot : mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().get(key)){
                if(spellSlot.getBaseCaster().equals(className)){
                    // Entries at any other levelAP are ignored; only the level below and the
                    // target level matter.
                    if(spellSlot.getLevelAP() == (characterLevel - 1)){
                        prevLevSpellSlot.add(spellSlot);
                    }else if(spellSlot.getLevelAP() == characterLevel){
                        currLevSpellSlot.add(spellSlot);
                    }
                }
            }
        }

        // Current-level slots are cleared first so the copy replaces them rather than adding to
        // them; e.g. two slots already at level 5 and three at level 4 leave exactly three at
        // level 5.
        for (SpellSlot spellSlot : currLevSpellSlot){
            removeSpellPreparedChoice(spellSlot);
        }

        // Each copy keeps the slot's metamagic list, bonus flag and spell level and changes only
        // the levelAP.
        for (SpellSlot spellSlot : prevLevSpellSlot){
            addSpellsPreparedChoice(spellSlot.getBaseCaster(), characterLevel, spellSlot.getSpellName(),
                    spellSlot.getListMetamagic(), spellSlot.isBonusSlot(), spellSlot.getSpellLevel());
        }


        // Spell levels 0-9 are scanned. Previous-level bonus counts replace any current-level
        // entries for the same class and spell level.
        for(int i = 0; i < 10; i++){
            // A count of zero at the previous level copies nothing, so an existing current-level
            // entry for that spell level is left as it was.
            int numBonusSlots = getBonusPreparedSpellSlots(className, (characterLevel -1), i);
            if(numBonusSlots > 0){
                // The bonus maps are keyed by character level, so the list for the new level may
                // need creating first.
                if(!mainActivity.getCharacterManager().getHashMapHashMapBonusPreparedSpellSlots().containsKey(characterLevel)){
                    mainActivity.getCharacterManager().getHashMapHashMapBonusPreparedSpellSlots().put(characterLevel, new ArrayList<SpellBonus>());
                }

                ArrayList<SpellBonus> listBonus = mainActivity.getCharacterManager().getHashMapHashMapBonusPreparedSpellSlots().get(characterLevel);
                removeSpellBonuses(listBonus, className, i);

                SpellBonus spellBonus = new SpellBonus(className, i, numBonusSlots);
                listBonus.add(spellBonus);
            }
        }


        ArrayList<SpellKnown> prevLevSpellKnown = new ArrayList<>();
        ArrayList<SpellKnown> currLevSpellKnown = new ArrayList<>();

        for (String key: mainActivity.getCharacterManager().getHashMapSpellsKnown().keySet()){
            for (SpellKnown spellKnown : mainActivity.getCharacterManager().getHashMapSpellsKnown().get(key)){
                if(spellKnown.getBaseCaster().equals(className)){
                    if(spellKnown.getLevelAP() == (characterLevel - 1)){
                        prevLevSpellKnown.add(spellKnown);
                    }else if(spellKnown.getLevelAP() == characterLevel){
                        currLevSpellKnown.add(spellKnown);
                    }
                }
            }
        }

        // Known spells follow the same clear-then-copy order; addSpellsKnownChoice then skips
        // exact repeats within the previous level's list.
        for(SpellKnown spellKnown : currLevSpellKnown){
            removeSpellKnownChoice(spellKnown);
        }

        for(SpellKnown spellKnown : prevLevSpellKnown) {
            addSpellsKnownChoice(spellKnown.getBaseCaster(), characterLevel, spellKnown.getSpellName(),
                    spellKnown.getSpellLevel(), spellKnown.isBonusSlot());
        }


        for (int i = 0; i < 10; i++){
            // Mirrors the prepared bonus copy above, for known-spell bonus counts.
            int bonusSlots = getBonusKnownSpellSlots(className, (characterLevel - 1),i);
            if (bonusSlots > 0){
                if (!mainActivity.getCharacterManager().getHashMapHashMapBonusKnownSpellSlots().containsKey(characterLevel)){
                    mainActivity.getCharacterManager().getHashMapHashMapBonusKnownSpellSlots().put(characterLevel, new ArrayList<SpellBonus>());
                }

                ArrayList<SpellBonus> listBonus = mainActivity.getCharacterManager().getHashMapHashMapBonusKnownSpellSlots().get(characterLevel);
                removeSpellBonuses(listBonus, className, i);

                SpellBonus spellBonus = new SpellBonus(className, i, bonusSlots);
                listBonus.add(spellBonus);
            }
        }
    }
    
    

    /**
     * Changes the prepared bonus count for one class, levelAP and spell level by valueRef, which
     * may be negative. A matching entry is updated through adjustBonusSlots. With no match, a new
     * entry starts at valueRef, so a first call with -1 stores a count of -1.
     */
    public void addRemoveBonusPreparedSpellSlot(int valueRef, String className, int levelAPRef, int spellLevelRef) {

        if(!mainActivity.getCharacterManager().getHashMapHashMapBonusPreparedSpellSlots().containsKey(levelAPRef)){
            mainActivity.getCharacterManager().getHashMapHashMapBonusPreparedSpellSlots().put(levelAPRef, new ArrayList<SpellBonus>());
        }

        boolean bonusInfoExists = false;
        // Every matching entry is adjusted, not just the first, if the list holds more than one.
        for (SpellBonus spellBonus : mainActivity.getCharacterManager().getHashMapHashMapBonusPreparedSpellSlots().get(levelAPRef)){
            if(spellBonus.getSpellLevel() == spellLevelRef && spellBonus.getBaseCaster().equals(className)){
                spellBonus.adjustBonusSlots(valueRef);
                bonusInfoExists = true;
            }
        }

        if(!bonusInfoExists){
            SpellBonus spellBonus = new SpellBonus(className, spellLevelRef, valueRef);
            mainActivity.getCharacterManager().getHashMapHashMapBonusPreparedSpellSlots().get(levelAPRef).add(spellBonus);
        }
    }



    /**
     * Returns the count of the first matching entry. The result is 0 when the level has no list or
     * no entry for that class and spell level, and copySpellsFromPreviousLevel treats 0 as nothing
     * to copy.
     */
    public int getBonusPreparedSpellSlots(String className, int levelAPRef, int spellLevelRef) {
        if (mainActivity.getCharacterManager().getHashMapHashMapBonusPreparedSpellSlots().containsKey(levelAPRef)){
            for (SpellBonus spellBonus: mainActivity.getCharacterManager().getHashMapHashMapBonusPreparedSpellSlots().get(levelAPRef)){
                if(spellBonus.getSpellLevel() == spellLevelRef && spellBonus.getBaseCaster().equals(className)){
                    return spellBonus.getNumberBonusSlots();
                }
            }
        }
        return 0;
    }



    /**
     * Deletes the prepared bonus count for one class, levelAP and spell level. It then removes
     * every prepared slot flagged as a bonus slot for that same combination, so no bonus spell
     * outlives its count; ordinary slots stay.
     */
    public void clearBonusPreparedSpellSlots(String className, int levelAPRef, int spellLevelRef) {
        SpellBonus bonusToRemove = null;

        if (mainActivity.getCharacterManager().getHashMapHashMapBonusPreparedSpellSlots().containsKey(levelAPRef)) {
            for (SpellBonus spellBonus : mainActivity.getCharacterManager().getHashMapHashMapBonusPreparedSpellSlots().get(levelAPRef)) {
                if (spellBonus.getSpellLevel() == spellLevelRef && spellBonus.getBaseCaster().equals(className)) {
                    // The loop does not stop at a match, so with several matches the last one is
                    // removed.
                    bonusToRemove = spellBonus;
                }
            }
        }

        if (bonusToRemove != null) {
            mainActivity.getCharacterManager().getHashMapHashMapBonusPreparedSpellSlots().get(levelAPRef).remove(bonusToRemove);
        }


        // Collected first and removed afterwards, since dropping an emptied key while iterating
        // the key set would throw.
        ArrayList<SpellSlot> slotsToRemove = new ArrayList<>();
        for (String key : mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().keySet()) {
            for (SpellSlot spellSlot : mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().get(key)) {
                if (spellSlot.getBaseCaster().equals(className) && spellSlot.getSpellLevel() == spellLevelRef &&
                        spellSlot.isBonusSlot() && spellSlot.getLevelAP() == levelAPRef) {
                    slotsToRemove.add(spellSlot);
                }
            }
        }

        for (SpellSlot spellSlot : slotsToRemove) {
            mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().get(spellSlot.getSpellName()).remove(spellSlot);
            // Emptied lists are removed with their key, as in removeSpellPreparedChoice.
            if (mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().get(spellSlot.getSpellName()).isEmpty()) {
                mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().remove(spellSlot.getSpellName());
            }
        }
    }



    /**
     * Known-spell counterpart of addRemoveBonusPreparedSpellSlot, working on the bonus known map
     * keyed by character level; a new entry starts at valueRef.
     */
    public void addRemoveBonusKnownSpellSlot(int valueRef, String className, int characterLevel, int spellLevel) {

        if (!mainActivity.getCharacterManager().getHashMapHashMapBonusKnownSpellSlots().containsKey(characterLevel)){
            mainActivity.getCharacterManager().getHashMapHashMapBonusKnownSpellSlots().put(characterLevel, new ArrayList<SpellBonus>());
        }

        boolean bonusExists = false;
        for (SpellBonus spellBonus : mainActivity.getCharacterManager().getHashMapHashMapBonusKnownSpellSlots().get(characterLevel)){

            if(spellBonus.getSpellLevel() == spellLevel && spellBonus.getBaseCaster().equals(className)){
                spellBonus.adjustBonusSlots(valueRef);
                bonusExists = true;
            }
        }

        if(!bonusExists){
            SpellBonus spellBonus = new SpellBonus(className, spellLevel, valueRef);
            mainActivity.getCharacterManager().getHashMapHashMapBonusKnownSpellSlots().get(characterLevel).add(spellBonus);
        }
    }



    /**
     * Known-spell counterpart of getBonusPreparedSpellSlots: the first match wins, and 0 is
     * returned otherwise.
     */
    public int getBonusKnownSpellSlots(String className, int characterLevel, int spellLevel) {

        if (mainActivity.getCharacterManager().getHashMapHashMapBonusKnownSpellSlots().containsKey(characterLevel)){
            for (SpellBonus spellBonus: mainActivity.getCharacterManager().getHashMapHashMapBonusKnownSpellSlots().get(characterLevel)){

                if(spellBonus.getSpellLevel() == spellLevel && spellBonus.getBaseCaster().equals(className)){
                    return spellBonus.getNumberBonusSlots();
                }
            }
        }
        return 0;
    }



    /**
     * Removes the known bonus count for the class, level and spell level, then every known spell
     * marked as a bonus choice for the same combination; regular known spells stay.
     */
    public void clearBonusKnownSpellSlots(String className, int characterLevel, int spellLevel) {

        SpellBonus bonusToRemove = null;

        if (mainActivity.getCharacterManager().getHashMapHashMapBonusKnownSpellSlots().containsKey(characterLevel)){
            for (SpellBonus spellBonus: mainActivity.getCharacterManager().getHashMapHashMapBonusKnownSpellSlots().get(characterLevel)){

                if(spellBonus.getSpellLevel() == spellLevel && spellBonus.getBaseCaster().equals(className)){
                    bonusToRemove = spellBonus;
                }
            }
        }

        if(bonusToRemove != null){
            mainActivity.getCharacterManager().getHashMapHashMapBonusKnownSpellSlots().get(characterLevel).remove(bonusToRemove);
        }


        ArrayList<SpellKnown> spellsToRemove = new ArrayList<>();

        for (String key: mainActivity.getCharacterManager().getHashMapSpellsKnown().keySet()){
            for (SpellKnown spellKnown: mainActivity.getCharacterManager().getHashMapSpellsKnown().get(key)){
                if (spellKnown.getBaseCaster().equals(className) && spellKnown.getSpellLevel() == spellLevel &&
                        spellKnown.getLevelAP() == characterLevel && spellKnown.isBonusSlot()){

                    spellsToRemove.add(spellKnown);
                }
            }
        }

        // Two-pass removal as above; lists left empty lose their key.
        for (SpellKnown spellKnown: spellsToRemove){
            mainActivity.getCharacterManager().getHashMapSpellsKnown().get(spellKnown.getSpellName()).remove(spellKnown);

            if(mainActivity.getCharacterManager().getHashMapSpellsKnown().get(spellKnown.getSpellName()).isEmpty()){
                mainActivity.getCharacterManager().getHashMapSpellsKnown().remove(spellKnown.getSpellName());
            }
        }
    }



    /**
     * Returns the metamagic feats the character holds at characterLevel, in the order of the cost
     * data's feat list; the list is empty when none are held.
     */
    public ArrayList<String> getListMetamagicFeatsPossessed(int characterLevel) {

        ArrayList<String> listMetamagicChoices = new ArrayList<>();

        for (String metaTitle: metamagicFeatCostData.getListMetamagicFeats()){
            if(freatReport.hasFeatByLevel(characterLevel, null, metaTitle)){
                listMetamagicChoices.add(metaTitle);
            }
        }
        return listMetamagicChoices;
    }



    /**
     * Unknown metamagic names give a spell level increase of 0 rather than an error.
     */
    public int getSpellLevelPenalty(String metamagicName) {
        if(metamagicFeatCostData.getHashMapFeats().containsKey(metamagicName)){
            return metamagicFeatCostData.getHashMapFeats().get(metamagicName);
        }
        return 0;
    }



    /**
     * Returns the base spells per day for a class level and spell level, or -1 when the table has
     * no entry. classLevel is 1-based and becomes a 0-based row. Spell level 0 reads the cantrip
     * table, and higher levels read column spellLevel - 1. For example, classLevel 3 and
     * spellLevel 2 read row 2, column 1.
     */
    public int getStandardSpellsPerDayCaster(int characterLevel, String baseCaster, int classLevel, int spellLevel) {
        int standardSpellsPerDay = -1;

        // Arcanist reads its own cantrip and prepared tables and skips the ring check in the other
        // branch.
        if(baseCaster.equals("Arcanist")){
            Arcanist arcanist = (Arcanist)mainActivity.getDataControl().tempData.getHashMapClasses().get("Arcanist");

            if(spellLevel == 0){//Cantrips
                standardSpellsPerDay = arcanist.getCantripsPerDay()[classLevel - 1];
            }else {
                if (arcanist.getArcanistSpellsPrepared().length > (classLevel - 1)){
                    standardSpellsPerDay = arcanist.getArcanistSpellsPrepared()[(classLevel - 1)][(spellLevel -1)];
                }
            }
        }else{
            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(baseCaster);

            if(spellLevel > 0){
                if(classOutline.getSpellsPerDay().length > (classLevel - 1)){
                    if (classOutline.getSpellsPerDay()[(classLevel -1)].length > (spellLevel - 1)){
                        standardSpellsPerDay = classOutline.getSpellsPerDay()[(classLevel - 1)][(spellLevel - 1)];
                    }
                }
            }else {
                // Classes without cantrips keep -1 for spell level 0.
                if (classOutline.hasCantrips()){
                    standardSpellsPerDay = classOutline.getCantripsPerDay()[classLevel - 1];
                }
            }

            // Applied only in this branch, after the table lookup.
            standardSpellsPerDay = checkRingOfWizardry(characterLevel, spellLevel, standardSpellsPerDay);

        }
        return standardSpellsPerDay;
    }



    /**
     * Doubles a positive count for spell levels 1 to 4 when the ring named for that level is worn
     * at characterLevel; e.g. three second-level slots with the level II ring give six. Counts of
     * -1 or 0, cantrips and levels 5 and up pass through unchanged.
     */
    private int checkRingOfWizardry(int characterLevel, int spellLevel, int standardSpellsPerDay) {
        if(spellLevel > 0 && spellLevel < 5){
            if (standardSpellsPerDay > 0){
                ActionEquipment actionEquipment = new ActionEquipment(mainActivity);

                switch (spellLevel){
                    case 1:
                        if(actionEquipment.isWearingEquipment(mainActivity, characterLevel, "Ring of Wizardry I")){
                            standardSpellsPerDay = standardSpellsPerDay * 2;
                        }
                        break;
                    case 2:
                        if(actionEquipment.isWearingEquipment(mainActivity, characterLevel, "Ring of Wizardry II")){
                            standardSpellsPerDay = standardSpellsPerDay * 2;
                        }
                        break;
                    case 3:
                        if(actionEquipment.isWearingEquipment(mainActivity, characterLevel, "Ring of Wizardry III")){
                            standardSpellsPerDay = standardSpellsPerDay * 2;
                        }
                        break;
                    case 4:
                        if(actionEquipment.isWearingEquipment(mainActivity, characterLevel, "Ring of Wizardry IV")){
                            standardSpellsPerDay = standardSpellsPerDay * 2;
                        }
                        break;
                }
            }
        }
        return standardSpellsPerDay;
    }


    /**
     * Returns extra slots from the casting ability for one spell level of a class. It gives 0 for
     * cantrips and for spell levels the class table lacks or marks with -1 or less. The spell
     * level is shifted to a 0-based index before calling calculateBonusSpellsFromAttribute.
     */
    public int getBonusSpellsPerDayPreparedCaster(int characterLevel, String className, int classLevel, int spellLevel) {

        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        int bonusSlots = 0;

        if(spellLevel > 0){
            if(classOutline.getSpellsPerDay().length > (classLevel -1)){
                if(classOutline.getSpellsPerDay()[classLevel - 1].length > (spellLevel - 1)){
                    if (classOutline.getSpellsPerDay()[classLevel -1][spellLevel - 1] > -1){
                        bonusSlots = calculateBonusSpellsFromAttribute(className, spellLevel - 1, classOutline.getSpellCastingStatRef(),
                                characterLevel);
                    }
                }
            }
        }
        return bonusSlots;
    }



    /**
     * Deletes every known spell and prepared slot of className at all levels; the bonus count maps
     * are not touched.
     */
    public void wipeSpellsForCasterClass(String className) {

        ArrayList<SpellKnown> spellsToRemove = new ArrayList<>();


        for (String key: mainActivity.getCharacterManager().getHashMapSpellsKnown().keySet()){
            for (SpellKnown spellKnown: mainActivity.getCharacterManager().getHashMapSpellsKnown().get(key)){
                if (spellKnown.getBaseCaster().equals(className))
                    spellsToRemove.add(spellKnown);
            }
        }

        for (SpellKnown spellKnown: spellsToRemove){
            mainActivity.getCharacterManager().getHashMapSpellsKnown().get(spellKnown.getSpellName()).remove(spellKnown);

            if(mainActivity.getCharacterManager().getHashMapSpellsKnown().get(spellKnown.getSpellName()).isEmpty()){
                mainActivity.getCharacterManager().getHashMapSpellsKnown().remove(spellKnown.getSpellName());
            }
        }


        ArrayList<SpellSlot> slotsToRemove = new ArrayList<>();
        for (String key: mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().keySet()){
            for (SpellSlot spellSlot: mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().get(key)){
                if (spellSlot.getBaseCaster().equals(className))
                    slotsToRemove.add(spellSlot);
            }
        }


        for (SpellSlot spellSlot: slotsToRemove){
            mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().get(spellSlot.getSpellName()).remove(spellSlot);

            if(mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().get(spellSlot.getSpellName()).isEmpty()){
                mainActivity.getCharacterManager().getHashMapHashMapSpellsPrepared().remove(spellSlot.getSpellName());
            }
        }
    }



    /**
     * Returns +1 for a Sorcerer when statRefSpellCasting is 5 and a bloodline special applies.
     * Fiendish Sorcery counts with Abyssal or Infernal, or with Rakshasa or Shadow when Improved
     * Fiendish Sorcery is also held. Fire Affinity counts with Elemental, and Dragon Affinity with
     * Draconic or Kobold. Every path needs a Sorcerer Bloodlines choice. The result never exceeds
     * 1, since the first match returns.
     */
    private int checkFiendishSorcery(String className, int statRefSpellCasting, int characterLevel){
        if(className.equals("Sorcerer")){
            if(statRefSpellCasting == 5){
                if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Fiendish Sorcery", characterLevel)
                        && mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Sorcerer Bloodlines")){

                    String choice = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Sorcerer Bloodlines");

                    if (choice.equals("Abyssal") || choice.equals("Infernal")){
                        return 1;
                    }else if (freatReport.hasFeatByLevel(characterLevel, null, "Improved Fiendish Sorcery")){
                        if (choice.equals("Rakshasa") || choice.equals("Shadow")){
                            return 1;
                        }
                    }
                }

                // Still checked when Fiendish Sorcery was held but did not match, so a later
                // special can give the +1.
                if(new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Fire Affinity", characterLevel)
                        && mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Sorcerer Bloodlines")){

                    String choice = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Sorcerer Bloodlines");
                    if(choice.equals("Elemental")){
                        return 1;
                    }
                }

                if(new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Dragon Affinity", characterLevel)
                        && mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Sorcerer Bloodlines")){

                    String choice = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Sorcerer Bloodlines");
                    if (choice.equals("Draconic") || choice.equals("Kobold")){
                        return 1;
                    }
                }
            }
        }
        return 0;
    }



    /**
     * Gives the bonus slots for one 0-based spell level index, where 0 is first level. The count
     * comes from the casting ability bonus plus any Fiendish Sorcery +1, with Loremaster specials
     * adding to the first two indexes.
     */
    private int calculateBonusSpellsFromAttribute(String className, int spellLevel, int statRefSpellCasting, int characterLevel) {

        int casterStatMod = new AbilityScoreReport(mainActivity.getDataControl(), characterLevel, true).getAbilityBonus(statRefSpellCasting);

        casterStatMod += checkFiendishSorcery(className, statRefSpellCasting, characterLevel);

        int[] bonusSlotsPerTier = new int[9];

        // every four points of bonus add one slot to each of the lowest (bonus - 4 * tier) spell levels
        int numberTiers = (int)Math.ceil((double)casterStatMod / 4.0);

        // Bonuses of 0 or less give no slots. For a bonus of 5 there are two tiers. Tier 0 has
        // remainder 5 and adds one to indexes 0 to 4, and tier 1 has remainder 1 and adds one to
        // index 0. The array ends as 2,1,1,1,1,0,0,0,0.
        if (casterStatMod >= 1){
            for (int i = 0; i < numberTiers; i++){
                int remainder = casterStatMod - (i * 4);
                // Capped at 9 because the array has nine spell levels; e.g. a bonus of 13 gives
                // remainders 13, 9, 5 and 1, the first clamped to 9.
                if (remainder > 9)
                    remainder = 9;

                for(int j = 0; j < remainder; j++){
                    bonusSlotsPerTier[j] = bonusSlotsPerTier[j]+1;
                }
            }
        }

        // Needs a Loremaster key in the class table and then the first special; the second special
        // only counts when the first is held.
        if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Loremaster")){
            if(new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Newfound arcana", characterLevel)){
                bonusSlotsPerTier[0]++;

                if(new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("More newfound arcana", characterLevel)){
                    bonusSlotsPerTier[1]++;
                }
            }
        }

        // spellLevel must be 0 to 8 to index the array.
        return bonusSlotsPerTier[spellLevel];
    }


    public MetamagicFeatCostData getMetamagicFeatCostData() {
        return metamagicFeatCostData;
    }


    /**
     * Builds a save DC as 10 plus the incoming spellDCAttribute, which is reduced by metamagic for
     * prepared casters. It then adds the casting ability bonus and the feat, special and trait
     * bonuses matched against the spell's school and descriptor. A prepared caster without a slot
     * gets -1. If the spell name is not in the spell loader's map, only the base part is returned.
     */
    public int getSpellDC(int spellDCAttribute, String spellName, SpellSlot spellSlot, int characterLevel,
                          String baseCaster, boolean isPreparedCaster) {

        SpecialsReport specialsReport = new SpecialsReport(mainActivity.getDataControl());

        if (isPreparedCaster){
            if(spellSlot == null){
                return -1;
            }

            // Metamagic costs, except Heighten Spell, are subtracted before 10 is added, with a
            // floor of 0. For example, an input of 3 with feats costing 1 and 2 becomes 0, for a
            // base of 10. Every listed feat must be a key of the cost map.
            if(spellSlot.getListMetamagic() != null){
                int metamagicSpellLevelPenalty = 0;
                for(String metamagic : spellSlot.getListMetamagic()){
                    if(!metamagic.equals("Heighten Spell")){
                        metamagicSpellLevelPenalty += metamagicFeatCostData.getHashMapFeats().get(metamagic);
                    }
                }
                spellDCAttribute -= metamagicSpellLevelPenalty;

                if(spellDCAttribute < 0){
                    spellDCAttribute = 0;
                }
            }
        }

        spellDCAttribute +=10;

        // Ability bonus and Fiendish Sorcery apply only when the class outline reports a base
        // caster; baseCaster must be a key of the class table.
        if(mainActivity.getDataControl().tempData.getHashMapClasses().get(baseCaster).isBaseCaster()){
            int spellCastingStatRef = mainActivity.getDataControl().tempData.getHashMapClasses().get(baseCaster).getSpellCastingStatRef();

            spellDCAttribute = spellDCAttribute
                    + new AbilityScoreReport(mainActivity.getDataControl(), characterLevel, true).getAbilityBonus(spellCastingStatRef);
            spellDCAttribute += checkFiendishSorcery(baseCaster, spellCastingStatRef, characterLevel);

        }

        SpellInformation spellInformation = mainActivity.getDataControl().getSpellLoader().getHashMapSpells().get(spellName);


        if (spellInformation != null){
            boolean hasSpellFocusOrGreaterSpellFocus = false;

            // Greater Spell Focus is checked only once Spell Focus for the same school is held, so
            // it never adds on its own.
            if(freatReport.hasFeatWithSpecificExtraInfoByLevel(characterLevel, "Spell Focus", spellInformation.school)){
                spellDCAttribute +=1;
                hasSpellFocusOrGreaterSpellFocus = true;

                if(freatReport.hasFeatWithSpecificExtraInfoByLevel(characterLevel, "Greater Spell Focus", spellInformation.school)){
                    spellDCAttribute +=1;
                }
            }

            // The Daivrat bonus is skipped whenever Spell Focus applied. It adds 1 when the
            // descriptor contains the chosen element, ignoring case, and 1 more at Daivrat class
            // level 7 or higher.
            if (!hasSpellFocusOrGreaterSpellFocus){
                if (specialsReport.hasSpecialByLevel("Daivrat Elemental Focus", characterLevel)){
                    String daivratElementFocus = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Daivrat Elemental Focus");

                    if (daivratElementFocus != null){
                        if (spellInformation.descriptor.toLowerCase().contains(daivratElementFocus.toLowerCase())){
                            spellDCAttribute += 1;

                            int daivratLevelSpells = mainActivity.getDataControl().tempData.getHashMapClasses().get("Daivrat")
                                    .getClassLevelAtCharacterLevel(characterLevel);

                            if (daivratLevelSpells >= 7){
                                spellDCAttribute += 1;
                            }
                        }
                    }
                }
            }

            // At most one school branch runs, and each adds at most 1.
            if(spellInformation.school.equals("Illusion")){
                if (specialsReport.hasSpecialByLevel("Gnome Magic", 0) ||
                        specialsReport.hasSpecialByLevel("Faerie Dragon Magic (2 RP)", 0) ||
                        specialsReport.hasSpecialByLevel("Disregarded", 0)){
                    spellDCAttribute +=1;
                }
            }else if(spellInformation.school.equals("Enchantment")){


                if (specialsReport.hasSpecialByLevel("Kitsune Magic", 0) ||
                        specialsReport.hasSpecialByLevel("Hag Magic (AoE)", 0) ||
                        specialsReport.hasSpecialByLevel("Secret Magic", 0) ||
                        specialsReport.hasSpecialByLevel("Genial Magic", 0)){
                    spellDCAttribute +=1;
                }
            }else if(spellInformation.school.equals("Transmutation")){

                if (specialsReport.hasSpecialByLevel("Utilitarian Magic", 0) ||
                        specialsReport.hasSpecialByLevel("Mordant Envoy", 0)){
                    spellDCAttribute +=1;
                }
            }

            // Each element is tested on its own, so a descriptor naming two elements can gain two
            // Elemental Focus bonuses; Greater Elemental Focus needs the plain feat for the same
            // element.
            String[] spellDescElements = {"Acid", "Cold", "Electricity", "Fire"};

            for (String element : spellDescElements){
                if (spellInformation.descriptor.toLowerCase().contains(element.toLowerCase()) ){
                    if(freatReport.hasFeatWithSpecificExtraInfoByLevel(characterLevel, "Elemental Focus",
                            element)){
                        spellDCAttribute +=1;

                        if(freatReport.hasFeatWithSpecificExtraInfoByLevel(characterLevel, "Greater Elemental Focus",
                                element)){
                            spellDCAttribute +=1;
                        }
                    }
                }
            }

            // Only the first Season Witch special held is used, and its element must appear in the
            // descriptor.
            if (specialsReport.hasSpecialByLevel("Season Witch Spring", 0)){
                if(spellInformation.descriptor.toLowerCase().contains("electricity")){
                    spellDCAttribute +=1;
                }
            }else if (specialsReport.hasSpecialByLevel("Season Witch Summer", 0)){
                if(spellInformation.descriptor.toLowerCase().contains("fire")){
                    spellDCAttribute +=1;
                }
            }else if (specialsReport.hasSpecialByLevel("Season Witch Autumn", 0)){
                if(spellInformation.descriptor.toLowerCase().contains("acid")){
                    spellDCAttribute +=1;
                }
            }else if (specialsReport.hasSpecialByLevel("Season Witch Winter", 0)){
                if(spellInformation.descriptor.toLowerCase().contains("cold")){
                    spellDCAttribute +=1;
                }
            }

            // Only the first special held in this chain is tested against the descriptor; Laughing
            // Touch is the only one worth +2.
            if(specialsReport.hasSpecialByLevel("Projection", 0)){
                if(spellInformation.descriptor.toLowerCase().contains("fear") || spellInformation.descriptor.toLowerCase().contains("pain")){
                    spellDCAttribute +=1;
                }
            }else if(specialsReport.hasSpecialByLevel("Unlucky Halfling", 0)){
                if(spellInformation.descriptor.toLowerCase().contains("curse")){
                    spellDCAttribute +=1;
                }
            }else if(specialsReport.hasSpecialByLevel("Curse Mastery", 0)){
                if(spellInformation.descriptor.toLowerCase().contains("curse")){
                    spellDCAttribute +=1;
                }
            }else if(specialsReport.hasSpecialByLevel("Frightener", 0)){
                if(spellInformation.descriptor.toLowerCase().contains("fear")){
                    spellDCAttribute +=1;
                }
            }else if(specialsReport.hasSpecialByLevel("Shadow Sorcery", 0)){
                if(spellInformation.descriptor.toLowerCase().contains("shadow")){
                    spellDCAttribute +=1;
                }
            }else if(specialsReport.hasSpecialByLevel("Shadow Magic", 0)){
                if(spellInformation.descriptor.toLowerCase().contains("shadow")){
                    spellDCAttribute +=1;
                }
            }else if(specialsReport.hasSpecialByLevel("Laughing Touch", 0)){
                if(spellInformation.descriptor.toLowerCase().contains("compulsion")){
                    spellDCAttribute +=2;
                }
            }


            // The checks from here on are independent, so each can add alongside the others.
            if(specialsReport.hasSpecialByLevel("Sun Sign", 0)){
                if(spellInformation.descriptor.toLowerCase().contains("light")){
                    spellDCAttribute +=1;
                }
            }

            if(specialsReport.hasSpecialByLevel("Virtuous Spells", characterLevel)){
                if(spellInformation.descriptor.toLowerCase().contains("good")){
                    spellDCAttribute +=1;
                }
            }

            if(specialsReport.hasSpecialByLevel("Aquatic Mastery", characterLevel)){
                if(spellInformation.descriptor.toLowerCase().contains("water")){
                    spellDCAttribute +=1;
                }
            }

            if(specialsReport.hasSpecialByLevel("Fey Magic (HftF)", characterLevel)){
                if(spellInformation.descriptor.toLowerCase().contains("compulsion")){
                    spellDCAttribute +=1;
                }
            }

            // Needs both Bloodline Arcana and a Fey special at characterLevel, then gives +2 for
            // compulsion spells, stacking with Fey Magic above.
            if(specialsReport.hasSpecialByLevel("Bloodline Arcana", characterLevel)){
                if(new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Fey", characterLevel)){

                    if(spellInformation.descriptor.toLowerCase().contains("compulsion")){
                        spellDCAttribute +=2;
                    }
                }
            }

            // Matches air or electricity in the descriptor, adding 1 once even when both appear.
            if(mainActivity.getTraitManager().hasActiveTrait("Aeromantic Affinity", characterLevel)){
                if(spellInformation.descriptor.toLowerCase().contains("air")
                    || spellInformation.descriptor.toLowerCase().contains("electricity")){
                    spellDCAttribute +=1;
                }
            }
        }

        return spellDCAttribute;
    }


    /**
     * Appends the lowercase first letter of the name as a folder, then the lowercase name with
     * spaces turned into hyphens; e.g. Magic Missile ends in m/magic-missile. spellName must not
     * be empty.
     */
    public String getSpellURL(String spellName) {
        String spellURL = "http://www.d20pfsrd.com/magic/all-spells/";

        spellURL = spellURL + spellName.toLowerCase().substring(0, 1) + "/";

        String spellNameTemp = spellName.toLowerCase().replace(" ", "-");

        spellURL = spellURL + spellNameTemp;
        return spellURL;
    }


    /**
     * Adds the casting ability bonus for the class, fixed feat, special and trait modifiers, and
     * finally the caster level from getCasterLevel. For example, an ability bonus of 3, Combat
     * Casting alone (+4) and caster level 5 give 12.
     */
    public int getConcentrationScore(String baseCaster, int characterLevel) {

        int casterAttributeMod;
        int compoundStatRef = mainActivity.getDataControl().tempData.getHashMapClasses().get(baseCaster).getSpellCastingStatRef();

        casterAttributeMod = new AbilityScoreReport(mainActivity.getDataControl(), characterLevel, true).getAbilityBonus(compoundStatRef);

        // Uncanny Concentration only counts with Combat Casting, raising that bonus from 4 to 6
        // rather than adding to it.
        if (freatReport.hasFeatByLevel(characterLevel, null, "Combat Casting")){
            if (freatReport.hasFeatByLevel(characterLevel, null, "Uncanny Concentration")){
                casterAttributeMod += 6;
            }else {
                casterAttributeMod +=4;
            }
        }

        if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Awareness", 0))
        {
            casterAttributeMod += 1;
        }

        if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Industrious", 0))
        {
            casterAttributeMod += 2;
        }

        if(new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Possessed (Curse of Corruption)", characterLevel))
        {
            casterAttributeMod = casterAttributeMod - 2;
        }

        if(new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Occult Bargain", characterLevel))
        {
            casterAttributeMod = casterAttributeMod - 1;
        }


        // Void only counts when the class table holds a Divine Scion entry.
        if(new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Void", characterLevel)){
            if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Divine Scion")){
                casterAttributeMod += 4;
            }
        }


        // Trait bonuses do not stack: any of the first three gives +2, and the last two give +1
        // only when none of the first three is active.
        if (mainActivity.getTraitManager().hasActiveTrait("Desperate Focus", characterLevel) ||
          mainActivity.getTraitManager().hasActiveTrait("Unbreakable Hate", characterLevel) ||
        mainActivity.getTraitManager().hasActiveTrait("Focused Mind", characterLevel)){
            casterAttributeMod +=2;
        }else if (mainActivity.getTraitManager().hasActiveTrait("Arcane Temper", characterLevel) ||
                mainActivity.getTraitManager().hasActiveTrait("Desperate Resolve", characterLevel)){
            casterAttributeMod +=1;
        }

        if (freatReport.hasFeatByLevel(characterLevel, null, "Possessed Hand")){
            casterAttributeMod = casterAttributeMod - 2;
        }

        casterAttributeMod = casterAttributeMod + getCasterLevel(baseCaster, characterLevel);

        return casterAttributeMod;
    }



    /**
     * Reads the class's caster level from the class manager's per-level array, indexed directly by
     * characterLevel; classes not in that map start at 0.
     */
    public int getCasterLevel(String baseCaster, int characterLevel) {

        int casterLevel = 0;

        if(mainActivity.getClassManager().getHashMapCasterClasses().containsKey(baseCaster)){
            casterLevel = mainActivity.getClassManager().getHashMapCasterClasses().get(baseCaster)[characterLevel];
        }

        // Magical Knack adds 2 but never goes above characterLevel + 1. At level 3, a caster level
        // of 1 becomes 3, while 3 would become 5 and is cut to 4. A non-caster with the trait gets
        // 2, capped the same way.
        if (mainActivity.getTraitManager().hasActiveTrait("Magical Knack", characterLevel)){
            casterLevel +=2;


            if (casterLevel > (characterLevel + 1)){
                casterLevel = characterLevel + 1;
            }
        }

        return casterLevel;
    }
}
