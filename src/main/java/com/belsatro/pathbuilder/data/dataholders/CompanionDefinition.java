/*
 * Holds the full state of an animal companion: name, type and archetype, numeric adjustments,
 * flags, feats, ability increases, skill ranks, tricks, per-level hit points, equipment, armor and
 * weapons. Only the scalar fields and the armor have setters. The maps, lists and hit point array
 * are returned as live objects that callers edit in place. clone fills this instance from another
 * one: equipment holders, armor and weapon definitions are rebuilt as new objects, while the other
 * map and list entries are copied with putAll and addAll.
 */
package com.belsatro.pathbuilder.data.dataholders;

import com.belsatro.pathbuilder.pets.petData.petDataObjects.CompanionWeaponDefinition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class CompanionDefinition implements Serializable {

    private String archetype = "No archetype";
    private String name = "Companion";
    private HashMap<String, String> hashMapFeats = new HashMap<>();
    private HashMap<String, String> hashMapFeatExtraInfo = new HashMap<>();
    private HashMap<String, Integer> hashMapAbilityIncreases = new HashMap<>();
    private HashMap<String, Integer> hashMapSkillRanks = new HashMap<>();
    private String animalType = "Horse";
    private int druidLevelAdjustment = 0;
    private int HPBonus = 0;
    private int SPBonus = 0;
    /**
     * Sixteen hit point entries. clone copies exactly indices 0 to 15, so this length must stay at
     * 16.
     */
    private int companionHP[] = new int[16];
    private int templateRef = 0;
    private int eyeForTalent = 0;
    private int caretaker = 0;
    private boolean selectDexConIncrease;
    private boolean bondedMount = false;
    private boolean enlarged = false;
    private boolean pfsHP = false;
    /**
     * Keyed by item identifier. clone copies only each holder's quantity and worn flag.
     */
    private HashMap<String, EquipmentHolder> hashMapProfileEquipment = new HashMap<>();
    private HashMap<String, String> hashMapTricks = new HashMap<>();
    private ArrayList<String> listBonusTrickUUIDs = new ArrayList<>();
    /**
     * Weapon definitions keyed by integer. clone rebuilds each value through
     * CompanionWeaponDefinition.clone.
     */
    private HashMap<Integer, CompanionWeaponDefinition> hashMapWeaponDefinitions = new HashMap<>();
    /**
     * Null until setArmorDefinition runs or clone copies armor from a source that has some.
     */
    private ArmorDefinition armorDefinition;


    public String getAnimalType() {
        return animalType;
    }

    public void setAnimalType(String animalType) {
        this.animalType = animalType;
    }

    public boolean isSelectDexConIncrease() {
        return selectDexConIncrease;
    }

    public void setSelectDexConIncrease(boolean selectDexConIncrease) {
        this.selectDexConIncrease = selectDexConIncrease;
    }

    public HashMap<String, String> getHashMapFeats() {
        return hashMapFeats;
    }

    public HashMap<String, String> getHashMapFeatExtraInfo() {
        return hashMapFeatExtraInfo;
    }

    public int getDruidLevelAdjustment() {
        return druidLevelAdjustment;
    }

    public void setDruidLevelAdjustment(int druidLevelAdjustment) {
        this.druidLevelAdjustment = druidLevelAdjustment;
    }

    public HashMap<String, Integer> getHashMapAbilityIncreases() {
        return hashMapAbilityIncreases;
    }

    public int[] getCompanionHP() {
        return companionHP;
    }

    public int getHPBonus() {
        return HPBonus;
    }

    public void setHPBonus(int HPBonus) {
        this.HPBonus = HPBonus;
    }

    public HashMap<String, Integer> getHashMapSkillRanks() {
        return hashMapSkillRanks;
    }

    public String getArchetype() {
        return archetype;
    }

    public void setArchetype(String archetype) {
        this.archetype = archetype;
    }

    public HashMap<String, String> getHashMapTricks() {
        return hashMapTricks;
    }

    public ArrayList<String> getListBonusTrickUUIDs() {
        return listBonusTrickUUIDs;
    }

    public int getSPBonus() {
        return SPBonus;
    }

    public void setSPBonus(int SPBonus) {
        this.SPBonus = SPBonus;
    }

    public int getTemplateRef() {
        return templateRef;
    }

    public void setTemplateRef(int templateRef) {
        this.templateRef = templateRef;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArmorDefinition getArmorDefinition() {
        return armorDefinition;
    }

    public void setArmorDefinition(ArmorDefinition armorDefinition) {
        this.armorDefinition = armorDefinition;
    }

    public HashMap<String, EquipmentHolder> getHashMapProfileEquipment() {
        return hashMapProfileEquipment;
    }

    public HashMap<Integer, CompanionWeaponDefinition> getHashMapWeaponDefinitions() {
        return hashMapWeaponDefinitions;
    }

    public boolean isBondedMount() {
        return bondedMount;
    }

    public void setBondedMount(boolean bondedMount) {
        this.bondedMount = bondedMount;
    }

    /**
     * Merges rather than resets. Maps receive putAll and the bonus trick list receives addAll, so
     * entries already present here and absent from the source survive. Calling it on a new
     * instance therefore gives an exact copy. String and integer map values end up shared between
     * the two instances, while equipment, armor and weapons become separate objects.
     */
    public void clone(CompanionDefinition companionDefinition) {
        this.animalType = companionDefinition.getAnimalType();
        this.druidLevelAdjustment = companionDefinition.getDruidLevelAdjustment();
        this.HPBonus = companionDefinition.getHPBonus();
        this.SPBonus = companionDefinition.getSPBonus();

        this.caretaker = companionDefinition.getCaretaker();
        this.eyeForTalent = companionDefinition.getEyeForTalent();
        this.templateRef = companionDefinition.getTemplateRef();

        this.selectDexConIncrease = companionDefinition.isSelectDexConIncrease();
        this.bondedMount = companionDefinition.isBondedMount();
        this.enlarged = companionDefinition.isEnlarged();
        this.pfsHP = companionDefinition.isPfsHP();


        this.hashMapFeats.putAll(companionDefinition.getHashMapFeats());
        this.hashMapFeatExtraInfo.putAll(companionDefinition.getHashMapFeatExtraInfo());
        this.hashMapAbilityIncreases.putAll(companionDefinition.getHashMapAbilityIncreases());
        this.hashMapSkillRanks.putAll(companionDefinition.getHashMapSkillRanks());
        this.archetype = companionDefinition.getArchetype();
        this.name = companionDefinition.getName();
        // Copies element by element into this instance's own array, so later edits to either
        // companion's hit points do not affect the other.
        for (int i = 0; i < 16; i++) {
            this.companionHP[i] = companionDefinition.getCompanionHP()[i];
        }

        // profile equipment
        for (String itemUUID : companionDefinition.getHashMapProfileEquipment().keySet()) {
            // A new holder is built for each key and given only the quantity and worn flag, so the
            // two companions never share holder objects.
            EquipmentHolder holder = companionDefinition.getHashMapProfileEquipment().get(itemUUID);
            EquipmentHolder newHolder = new EquipmentHolder();
            newHolder.setQuantity(holder.getQuantity());
            newHolder.setWorn(holder.isWorn());

            this.hashMapProfileEquipment.put(itemUUID, newHolder);
        }

        this.hashMapTricks.putAll(companionDefinition.getHashMapTricks());
        this.listBonusTrickUUIDs.addAll(companionDefinition.getListBonusTrickUUIDs());

        // When the source has armor, makeCopy fills a new ArmorDefinition so the companions do not
        // edit one armor object. Otherwise this instance keeps whatever armor it already had.
        if (companionDefinition.getArmorDefinition() != null) {
            this.armorDefinition = new ArmorDefinition();
            this.armorDefinition.makeCopy(companionDefinition.getArmorDefinition());
        }

        // Each weapon is rebuilt as a new object through CompanionWeaponDefinition.clone and
        // stored under the same key.
        for (int key : companionDefinition.getHashMapWeaponDefinitions().keySet()) {
            CompanionWeaponDefinition companionWeaponDefinition = companionDefinition.getHashMapWeaponDefinitions().get(key);
            CompanionWeaponDefinition newCompanionWeaponDefinition = new CompanionWeaponDefinition();
            newCompanionWeaponDefinition.clone(companionWeaponDefinition);

            this.hashMapWeaponDefinitions.put(key, newCompanionWeaponDefinition);

        }

    }

    public int getCaretaker() {
        return caretaker;
    }

    public void setCaretaker(int caretaker) {
        this.caretaker = caretaker;
    }

    public boolean isEnlarged() {
        return enlarged;
    }

    public void setEnlarged(boolean enlarged) {
        this.enlarged = enlarged;
    }

    public int getEyeForTalent() {
        return eyeForTalent;
    }

    public void setEyeForTalent(int eyeForTalent) {
        this.eyeForTalent = eyeForTalent;
    }

    public boolean isPfsHP() {
        return pfsHP;
    }

    public void setPfsHP(boolean pfsHP) {
        this.pfsHP = pfsHP;
    }
}
