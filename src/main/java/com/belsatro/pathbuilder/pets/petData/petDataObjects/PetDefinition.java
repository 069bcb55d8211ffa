/*
 * Holds every saved choice for one pet as plain fields and collections: type, feats, skill ranks,
 * ability increases, tricks, evolutions, equipment, armor and weapons. Each field carries Gson's
 * @Expose, and the no-arg constructor lets Gson start from the field initializers, so keys absent
 * from the JSON keep the defaults written here. Getters hand back the live maps, lists and arrays,
 * so callers edit the definition in place rather than through setters. clone fills this object
 * from another one and builds new holders for equipment, armor and weapons.
 */
package com.belsatro.pathbuilder.pets.petData.petDataObjects;

import com.google.gson.annotations.Expose;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.EquipmentHolder;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PetDefinition implements Serializable {
    @Expose
    private String animalType = "Horse";
    @Expose
    private boolean boonCompanion = true;
    @Expose
    private HashMap<String, String> hashMapSpecialChoices = new HashMap<>();
    @Expose
    private boolean selectDexConIncrease;
    @Expose
    private int eyeForTalent = 0;
    @Expose
    private int caretaker = 0;
    @Expose
    private int druidLevelAdjustment = 0;
    @Expose
    private int HPBonus = 0;
    @Expose
    private int SPBonus = 0;
    @Expose
    private int templateRef = 0;
    @Expose
    private boolean bondedMount;
    @Expose
    private boolean enlarged;
    @Expose
    private boolean pfsHP;
    @Expose
    private HashMap<String, String> hashMapFeats = new HashMap<>();
    @Expose
    private HashMap<String, String> hashMapFeatExtraInfo = new HashMap<>();
    @Expose
    private HashMap<String,Integer> hashMapAbilityIncreases = new HashMap<>();
    @Expose
    private HashMap<String, Integer> hashMapSkillRanks = new HashMap<>();
    @Expose
    private String archetype = "No archetype";
    @Expose
    private List<String> listArchetypes = new ArrayList<>();
    @Expose
    private String name = "Pet";
    @Expose
    private int[] companionHP = new int[20];
    @Expose
    private HashMap<String, EquipmentHolder> hashMapProfileEquipment = new HashMap<>();
    @Expose
    private HashMap<String, String> hashMapTricks = new HashMap<>();
    @Expose
    private ArrayList<String> listBonusTrickUUIDs = new ArrayList<>();
    @Expose
    private ArmorDefinition armorDefinition;
    @Expose
    private HashMap<Integer, CompanionWeaponDefinition> hashMapWeaponDefinitions = new HashMap<>();
    @Expose
    private String subtype = "Elemental (Air)";
    @Expose
    private String baseForm = "Biped";
    @Expose
    private int bonusEvolutionPoints = 0;
    @Expose
    private HashMap<String, EvolutionSelection> hashMapEvolutions = new HashMap<>();
    @Expose
    private ArrayList<String> listBonusEvolutionUUIDs = new ArrayList<>();
    /**
     * A null slot means no weapon there; clone loops over 7 slots to match this length and skips
     * the null ones.
     */
    @Expose
    private WeaponDefinition[] weaponDefinitions = new WeaponDefinition[7];//max 7 weapons



    /**
     * With no arguments to fill, Gson can construct the object and keep the field initializers as
     * defaults for anything the JSON lacks.
     */
    public PetDefinition() {
    }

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

    /**
     * Returns the map itself, not a copy. Every collection and array getter here does the same, so
     * a caller's edits change this definition.
     */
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
     * Adds copyFrom's data into this object's existing collections instead of replacing them, so
     * it expects a fresh instance. On an instance already in use, listArchetypes and the UUID
     * lists gain duplicates, and map keys absent from copyFrom survive.
     */
    public void clone(PetDefinition copyFrom) {
        this.animalType= copyFrom.getAnimalType();

        this.boonCompanion = copyFrom.isBoonCompanion();
        // putAll copies the entries, and String values are immutable, so the two maps stay
        // independent.
        this.hashMapSpecialChoices.putAll(copyFrom.getHashMapSpecialChoices());
        this.caretaker = copyFrom.getCaretaker();
        this.eyeForTalent = copyFrom.getEyeForTalent();
        this.druidLevelAdjustment = copyFrom.getDruidLevelAdjustment();
        this.HPBonus = copyFrom.getHPBonus();
        this.SPBonus = copyFrom.getSPBonus();
        this.templateRef = copyFrom.getTemplateRef();
        this.selectDexConIncrease = copyFrom.isSelectDexConIncrease();
        this.bondedMount = copyFrom.isBondedMount();
        this.enlarged = copyFrom.isEnlarged();
        this.pfsHP = copyFrom.isPfsHP();
        this.hashMapFeats.putAll(copyFrom.getHashMapFeats());
        this.hashMapFeatExtraInfo.putAll(copyFrom.getHashMapFeatExtraInfo());
        this.hashMapAbilityIncreases.putAll(copyFrom.getHashMapAbilityIncreases());
        this.hashMapSkillRanks.putAll(copyFrom.getHashMapSkillRanks());
        this.archetype = copyFrom.getArchetype();
        // Reads the private field directly rather than through getListArchetypes and appends each
        // name, so copyFrom's list must not be null.
        for (String thisArchetype: copyFrom.listArchetypes){
            this.listArchetypes.add(thisArchetype);
        }
        this.name = copyFrom.getName();
        // Copies element by element instead of sharing the array, so later HP edits on one side do
        // not show on the other.
        for (int i= 0; i< 20; i++){
            this.companionHP[i]= copyFrom.getCompanionHP()[i];
        }
        // Each holder is rebuilt rather than shared, but only the quantity and the worn flag carry
        // over to the new EquipmentHolder.
        for (String itemRef: copyFrom.getHashMapProfileEquipment().keySet()){
            EquipmentHolder copyFromEquipmentHolder = copyFrom.getHashMapProfileEquipment().get(itemRef);
            EquipmentHolder newEquipmentHolder = new EquipmentHolder();
            newEquipmentHolder.setQuantity(copyFromEquipmentHolder.getQuantity());
            newEquipmentHolder.setWorn(copyFromEquipmentHolder.isWorn());
            hashMapProfileEquipment.put(itemRef, newEquipmentHolder);
        }
        this.hashMapTricks.putAll(copyFrom.getHashMapTricks());
        this.listBonusTrickUUIDs.addAll(copyFrom.getListBonusTrickUUIDs());
        // When copyFrom has no armor, this branch is skipped and any armorDefinition already here
        // is kept rather than cleared.
        if (copyFrom.getArmorDefinition()!=null){
            this.armorDefinition = new ArmorDefinition();
            this.armorDefinition.makeCopy(copyFrom.getArmorDefinition());
        }
        // Each entry gets a new CompanionWeaponDefinition, filled by its own clone method, under
        // the same weapon number.
        for (Integer weaponNumber: copyFrom.getHashMapWeaponDefinitions().keySet()){
            CompanionWeaponDefinition copyFromWeaponDefinition = copyFrom.getHashMapWeaponDefinitions().get(weaponNumber);
            CompanionWeaponDefinition newWeaponDefinition = new CompanionWeaponDefinition();
            newWeaponDefinition.clone(copyFromWeaponDefinition);
            hashMapWeaponDefinitions.put(weaponNumber, newWeaponDefinition);
        }

        this.subtype = copyFrom.getSubtype()    ;
        this.baseForm = copyFrom.getBaseForm();
        this.bonusEvolutionPoints = copyFrom.getBonusEvolutionPoints();
        // Unlike the weapons, EvolutionSelection values are put in by reference, so both
        // definitions point at the same selection objects.
        this.hashMapEvolutions.putAll(copyFrom.getHashMapEvolutions());
        this.listBonusEvolutionUUIDs.addAll(copyFrom.getListBonusEvolutionUUIDs());


        //copy each weapon slot that is set
        for (int i = 0; i < 7; i++) {
            // A null source slot leaves this slot unchanged, which is null on a fresh instance.
            if (copyFrom.getWeaponDefinitions()[i] != null) {
                this.weaponDefinitions[i] = new WeaponDefinition();
                weaponDefinitions[i].clone(copyFrom.getWeaponDefinitions()[i]);
            }
        }

    }

    public int getEyeForTalent() {
        return eyeForTalent;
    }

    public void setEyeForTalent(int eyeForTalent) {
        this.eyeForTalent = eyeForTalent;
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

    public boolean isPfsHP() {
        return pfsHP;
    }

    public void setPfsHP(boolean pfsHP) {
        this.pfsHP = pfsHP;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getBaseForm() {
        return baseForm;
    }

    public void setBaseForm(String baseForm) {
        this.baseForm = baseForm;
    }

    public int getBonusEvolutionPoints() {
        return bonusEvolutionPoints;
    }

    public void setBonusEvolutionPoints(int bonusEvolutionPoints) {
        this.bonusEvolutionPoints = bonusEvolutionPoints;
    }

    public HashMap<String, EvolutionSelection> getHashMapEvolutions() {
        return hashMapEvolutions;
    }

    public ArrayList<String> getListBonusEvolutionUUIDs() {
        return listBonusEvolutionUUIDs;
    }

    public HashMap<String, String> getHashMapSpecialChoices() {
        return hashMapSpecialChoices;
    }

    public WeaponDefinition[] getWeaponDefinitions() {
        return weaponDefinitions;
    }

    public boolean isBoonCompanion() {
        return boonCompanion;
    }

    public void setBoonCompanion(boolean boonCompanion) {
        this.boonCompanion = boonCompanion;
    }

    public List<String> getListArchetypes() {
        return listArchetypes;
    }

    /**
     * Stores the given list itself, so the caller's later changes appear here. clone iterates this
     * field on the source, so it must not be set to null.
     */
    public void setListArchetypes(List<String> listArchetypes) {
        this.listArchetypes = listArchetypes;
    }
}
