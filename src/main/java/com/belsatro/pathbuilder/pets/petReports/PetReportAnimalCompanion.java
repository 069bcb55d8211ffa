/*
 * Builds the statistics of an animal companion, or of an imp companion, from per-animal data
 * looked up by animal type. That data is scaled by an effective level from
 * getEffectiveMasterLevel: hit dice, attack bonus, saves, size, speeds, ability scores, natural
 * armor, class skills and the lists of special abilities. The file also drives the companion's
 * lifecycle. load creates a definition when none exists, grants free feats, trims feats and skill
 * ranks that no longer fit, then activates specials. newCompanionSelected swaps free feats and
 * default weapons when the animal type changes. Many steps store display links for specials in the
 * shared petControl.petTempData map, keyed by the exact special text.
 */
package com.belsatro.pathbuilder.pets.petReports;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataItems.CompanionAttackInformation;
import com.belsatro.pathbuilder.data.dataItems.CompanionInfornation;
import com.belsatro.pathbuilder.feats.effects.FeatEffectsInterface;
import com.belsatro.pathbuilder.feats.effects.PetFeatEffectsAnimalCompanion;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petActions.PetActionFeats;
import com.belsatro.pathbuilder.pets.petActions.PetActionSkills;
import com.belsatro.pathbuilder.pets.petActions.PetActionSpecials;
import com.belsatro.pathbuilder.pets.petActions.petActionsAnimal.PetActionArchetypes;
import com.belsatro.pathbuilder.pets.petData.dataAnimalCompanions.AnimalSpecialAndArchetypeData;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.CompanionWeaponDefinition;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.PetDefinition;
import com.belsatro.pathbuilder.pets.petReports.petSpecialMethods.PetSpecialItemMethod;
import com.belsatro.pathbuilder.pets.petReports.petSpecialMethods.PetSpecialMethods;
import com.belsatro.pathbuilder.pets.petReports.subreports.PetEvolutionPointReportInterface;
import com.belsatro.pathbuilder.pets.petReports.subreports.animalCompanionReports.PetAnimalCompanionEvolutionPointReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.animalCompanionReports.PetSpeedReportAnimal;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetSavesBonusReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Report variant for animal and imp companions. Most methods fetch a CompanionInfornation from the
 * class-info loader's animal map using the definition's current animal type. An animal type
 * missing from that map makes get return null, and the next call on that result throws a
 * NullPointerException.
 */
public class PetReportAnimalCompanion extends PetReport{

    /**
     * Created once in the constructor and returned by getFeatEffectsInterface, so each caller
     * shares this one instance.
     */
    private PetFeatEffectsAnimalCompanion petFeatEffectsAnimalCompanion;


    /**
     * The superclass constructor runs first, so the feat-effects object is built with the same
     * activity and control.
     */
    public PetReportAnimalCompanion(MainActivity mainActivity, PetControl petControl) {
        super(mainActivity, petControl);

        //Pet feat effects
        this.petFeatEffectsAnimalCompanion = new PetFeatEffectsAnimalCompanion(mainActivity, petControl);
    }

    @Override
    protected void setHD() {

        // The hit-dice table is keyed by effective master level. A level with no entry returns
        // null, and intValue then throws a NullPointerException.
        HD = petControl.petStaticData.hashMapHD.get(effectiveMasterLevel).intValue();

    }

    @Override
    protected void setBAB() {

        // Uses the HD already stored by setHD, so setHD must run before this method.
        int hd = this.HD;

        // Starts at -1 and adds one for every i from 0 to hd that does not leave remainder 1 when
        // divided by 4. For hd 4, i = 0, 2, 3 and 4 count, giving 3. For hd 5 the extra i = 5 is
        // skipped, so the result stays 3. For hd 0 the result is 0.
        BAB = -1;
        for (int i = 0; i <= hd; i++){
            //3/4 BAB progression
            if (i % 4 != 1){
                BAB++;
            }
        }

    }

    @Override
    protected void setSaves(MainActivity mainActivity) {

        int hd = this.HD;

        // Gives the extra per-save bonuses from the pet's own effects. savesBonus is read below as
        // fort, reflex, will at indices 0, 1 and 2.
        PetSavesBonusReport petSavesBonusReport = new PetSavesBonusReport(petControl, petAbilityScoreReport);

        //Saves
        int[] fastSaves = mainActivity.getResources().getIntArray(R.array.fast_saves);
        // Both tables are indexed by hit die minus one, so index 0 holds the value for one hit
        // die.
        int[] slowSaves = mainActivity.getResources().getIntArray(R.array.slow_saves);
        // Hit dice of 0 would give -1. The clamp below maps that case to the first table entry.
        int saveIndex = hd - 1;

        if (saveIndex < 0)
            saveIndex = 0;

        //Set imp base saves.
        if (petControl.petFlags.isImpCompanion){
            // Imp companions have a slow Fortitude and fast Reflex and Will. Other companions have
            // fast Fortitude and Reflex, and Will depends on the check below.
            baseFort = slowSaves[saveIndex];
            baseReflex = fastSaves[saveIndex];
            baseWill = fastSaves[saveIndex];
        }else{
            baseFort = fastSaves[saveIndex];
            baseReflex = fastSaves[saveIndex];

            // The vampiric companion feat and the Skaveling type both raise base Will to the fast
            // table. The same test is repeated below for the Fortitude ability.
            if (petControl.petFlags.hasVampiricCompanionFeat || petControl.getPetDefinition().getAnimalType().equals("Skaveling")){
                baseWill = fastSaves[saveIndex];
            }else {
                baseWill = slowSaves[saveIndex];
            }
        }

        //Set to base first
        fort = baseFort;

        // The ability bonus array follows the order STR, DEX, CON, INT, WIS, CHA. Index 5 (CHA)
        // replaces index 2 (CON) on Fortitude in the same cases that get fast Will.
        if (petControl.petFlags.hasVampiricCompanionFeat || petControl.getPetDefinition().getAnimalType().equals("Skaveling")){
            //Use the CHA bonus.
            fort += petAbilityScoreReport.abilityScoresEquippedBonuses[5];
        }else{
            //Use the CON Bonus
            fort += petAbilityScoreReport.abilityScoresEquippedBonuses[2];
        }

        //Add save bonuses
        fort += petSavesBonusReport.savesBonus[0];

        //Add equipment bonuses
        fort += petEquipmentReport.getSaveEquipBonus()[0];

        // Reflex adds the DEX bonus at index 1, the per-save bonus and the equipment bonus, then
        // the archetype flag's flat bonus.
        reflex = baseReflex;
        reflex += petAbilityScoreReport.abilityScoresEquippedBonuses[1];

        //Add save bonuses
        reflex += petSavesBonusReport.savesBonus[1];

        //Add equipment bonuses
        reflex += petEquipmentReport.getSaveEquipBonus()[1];

        //Asavir Reflex bonus
        reflex += petControl.petFlags.asavirReflexBonus;


        // Will adds the WIS bonus at index 4, then the per-save and equipment bonuses.
        will = baseWill;
        will += petAbilityScoreReport.abilityScoresEquippedBonuses[4];

        //Add save bonuses
        will += petSavesBonusReport.savesBonus[2];

        //Add equipment bonuses
        will += petEquipmentReport.getSaveEquipBonus()[2];

    }

    @Override
    protected void setSize() {

        // Reads the level field held by the report, not getEffectiveMasterLevel(), so that field
        // must already be current.
        int effectiveMasterLevel = this.effectiveMasterLevel;

        //Set size.
        size = 2;

        // Enlargement adds one step to whichever size is chosen below.
        int enlargeModifier = 0;

        if (petControl.getPetDefinition().isEnlarged())
            enlargeModifier = 1;

        CompanionInfornation companionInfornation = 
                petControl.getDataControl().getClassInfoLoader().
                        getHashMapAnimalInfo().get(petControl.getPetDefinition().getAnimalType());
        // The advanced size applies only when the level reaches the animal's increase level and
        // the owner has not taken the DEX/CON option instead. A data value of -1 or less for the
        // advanced size means the base size is kept.
        if (effectiveMasterLevel >= companionInfornation.getLevelOfIncrease()
                && !petControl.getPetDefinition().isSelectDexConIncrease()
                && companionInfornation.getLevelSize() > -1){
            // Example: an enlarged animal with advanced size 3 gets size 4. Without enlargement it
            // gets 3.
            size =  companionInfornation.getLevelSize() + enlargeModifier;
        }else{
            size =  companionInfornation.getBaseSize() + enlargeModifier;
        }


        //Archetype specific sizes.
        if (petControl.petFlags.mammothLord > -1){
            // This archetype sets a fixed size that overrides everything above, enlargement
            // included.
            size = 4;
        }

    }

    @Override
    protected void setSpeeds() {

        // Land and fly speeds are computed by the speed sub-report from the effective level and
        // equipment.
        PetSpeedReportAnimal speedReportAnimal = new PetSpeedReportAnimal(petControl, effectiveMasterLevel, petEquipmentReport);

        landSpeed = speedReportAnimal.landSpeed;
        flySpeed = speedReportAnimal.flySpeed;

    }

    @Override
    protected void setTemplateString() {

        // Template refs 1 to 4 set a label. Any other value, including 0 or a negative, keeps "No
        // template".
        this.templateString = "No template";
        int templateInt = petControl.getPetDefinition().getTemplateRef();

        switch (templateInt) {
            case 1:
                this.templateString = "Template: Celestial";
                break;
            case 2:
                this.templateString = "Template: Entropic";
                break;
            case 3:
                this.templateString = "Template: Fiendish";
                break;
            case 4:
                this.templateString = "Template: Resolute";
                break;
            default:
                //No template
        }

    }

    @Override
    public ArrayList<String> getListClassSkills() {

        ArrayList<String> classSkillsList = new ArrayList<>();
        // Six fixed class skills for every animal companion.
        String[] classSkills = {Skills.ACROBATICS, Skills.CLIMB, Skills.FLY, Skills.PERCEPTION, Skills.STEALTH, Skills.SWIM};
        int skillArrayLength = classSkills.length;

        for (int i = 0; i < skillArrayLength; i++){
            classSkillsList.add(classSkills[i]);
        }

        //Bully Breed
        if (petControl.petFlags.bullyBreed){
            // The contains check guards against a duplicate entry.
            if (!classSkillsList.contains(Skills.INTIMIDATE)){
                classSkillsList.add(Skills.INTIMIDATE);
            }
        }


        return classSkillsList;
    }

    @Override
    public ArrayList<String> getListPetSpecificSpecials() {

        // The order here fixes display order: base attacks, base qualities, advanced attacks and
        // qualities, archetype and standard specials, template specials, the vampiric feat, then
        // Skaveling.
        ArrayList<String> specials = new ArrayList<>();
        int effectiveMasterLevel = this.getEffectiveMasterLevel();
        CompanionInfornation companionInfornation = 
                petControl.getDataControl().getClassInfoLoader().
                        getHashMapAnimalInfo().get(petControl.getPetDefinition().getAnimalType());


        //Base Special Attacks field
        if (companionInfornation.getBaseSpecialAttacks().length() > 0){
            // Empty strings in the data are skipped. Each added special also records the animal's
            // ref under the same text, so the label can be resolved later.
            specials.add(companionInfornation.getBaseSpecialAttacks());
            petControl.petTempData.getHashMapSpecialURLs().put(companionInfornation.getBaseSpecialAttacks(), companionInfornation.getRef());
        }

        //Base Special Qualities Field
        for (String quality : companionInfornation.getBaseSpecialQualities()){
            if (quality.length() > 0){
                specials.add(quality);
                petControl.petTempData.getHashMapSpecialURLs().put(quality, companionInfornation.getRef());
            }
        }

        //Level Special Attacks field
        if (effectiveMasterLevel >= companionInfornation.getLevelOfIncrease()
                && !petControl.getPetDefinition().isSelectDexConIncrease()){
            if (companionInfornation.getLevelSpecialAttacks().length() > 0){
                specials.add(companionInfornation.getLevelSpecialAttacks());
                petControl.petTempData.getHashMapSpecialURLs().put(companionInfornation.getLevelSpecialAttacks(), companionInfornation.getRef());
            }

            //Level Special Qualities Field
            if (companionInfornation.getLevelSpecialQualities().length() > 0){
                specials.add(companionInfornation.getLevelSpecialQualities());
                petControl.petTempData.getHashMapSpecialURLs().put(companionInfornation.getLevelSpecialQualities(), companionInfornation.getRef());
            }
        }

        //Archetype plus standard specials field
        specials.addAll(petControl.petSpecificDataInterface.getListStandardAndArchetypeSpecials(effectiveMasterLevel));


        //Template specials
        specials.addAll(getTemplateSpecials(effectiveMasterLevel));

        //Vampiric Companion feat
        if (petControl.petFlags.hasVampiricCompanionFeat){

            // Each of these five fixed specials is added with the same feat link.
            String [] vampiricSpecials = {"Undead Immunities", "Darkvision", "Undead", "Fast Healing 5", "Vampire/Dhampir Weakness"};

            for (String s : vampiricSpecials){
                petControl.petTempData.getHashMapSpecialURLs().put(s, "http://www.d20pfsrd.com/feats/general-feats/vampiric-companion/");
                specials.add(s);
            }

        }

        //The Skaveling is undead.
        if (petControl.getPetDefinition().getAnimalType().equals("Skaveling")){
            // The Skaveling gets only the label here, with no link entry.
            specials.add("Undead");
        }

        return specials;
    }

    @Override
    public boolean hasRacialClimbSpeed() {
        // Returns the animal data's climb-bonus flag unchanged.
        CompanionInfornation companionInfornation = 
                petControl.getDataControl().getClassInfoLoader().
                        getHashMapAnimalInfo().get(petControl.getPetDefinition().getAnimalType());
        boolean climbBonus = companionInfornation.isClimbBonus();

        if (climbBonus)
            return true;
        return false;
    }

    @Override
    public boolean hasRacialSwimSpeed() {
        // Returns the animal data's swim-bonus flag unchanged.
        CompanionInfornation companionInfornation = 
                petControl.getDataControl().getClassInfoLoader().
                        getHashMapAnimalInfo().get(petControl.getPetDefinition().getAnimalType());
        boolean swimBonus = companionInfornation.isSwimBonus();

        if (swimBonus)
            return true;
        return false;
    }

    @Override
    public int getEffectiveMasterLevel() {

        //In case of Imp
        if (petControl.petFlags.isImpCompanion){
            // An imp's level comes from its own master-level flag plus the definition's level
            // adjustment, capped at 20. Unlike the path below, there is no floor at 0.
            int impEffectiveLevel = petControl.petFlags.impCompanionMasterLevel + petControl.getPetDefinition().getDruidLevelAdjustment();
            if (impEffectiveLevel > 20){
                impEffectiveLevel = 20;
            }

            return impEffectiveLevel;
        }


        // levelArrayPos is zero-based, so levelArrayPos + 1 is the character level the value is
        // capped at.
        int baseEffectiveLevel = petControl.petFlags.baseEffectiveLevel;
        int levelArrayPos = petControl.petFlags.levelArrayPos;

        //Check for boon companion and adjust base effective level.
        if (petControl.getPetDefinition().isBoonCompanion()){
            // Boon Companion adds 4 before the cap, so it can never raise the result above the
            // character level. Example: base 5 with boon becomes 9. At levelArrayPos 6 it is
            // capped to 7. An adjustment of -3 then gives 4.
            baseEffectiveLevel += 4;
        }


        //Cap at the character level
        if (baseEffectiveLevel > levelArrayPos + 1){
            baseEffectiveLevel = levelArrayPos + 1;
        }

        // The level adjustment is applied after the character-level cap. The result is then
        // clamped to the range 0 to 20.
        baseEffectiveLevel += petControl.getPetDefinition().getDruidLevelAdjustment();

        if (baseEffectiveLevel > 20){
            baseEffectiveLevel = 20;
        }

        if (baseEffectiveLevel < 0){
            baseEffectiveLevel = 0;
        }

        return baseEffectiveLevel;
    }

    @Override
    public int[] getBaseAbilityScores() {

        CompanionInfornation companionInfornation = 
                petControl.getDataControl().getClassInfoLoader().
                        getHashMapAnimalInfo().get(petControl.getPetDefinition().getAnimalType());

        // Indices follow STR, DEX, CON, INT, WIS, CHA. The array starts as a copy of the animal's
        // base stats, so later changes leave the data untouched.
        int [] returnInts = new int[6];
        int effectiveMasterLevel = this.getEffectiveMasterLevel();
        
        //Add base stats
        for (int i = 0; i < 6; i++){
            returnInts[i] = companionInfornation.getBaseStats()[i];
        }

        if (petControl.getPetDefinition().isBondedMount()){
            // Bonded mounts raise INT to at least 6. A higher INT is kept.
            if (returnInts[3] < 6){
                returnInts[3] = 6;
            }
        }

        //Add level increases.
        if (effectiveMasterLevel >= companionInfornation.getLevelOfIncrease()){
            // At the increase level, choosing the DEX/CON option gives a flat +2 to DEX and CON in
            // place of the animal's own advancement bonuses.
            if (petControl.getPetDefinition().isSelectDexConIncrease()){
                returnInts[1] += 2;
                returnInts[2] += 2;
            }else{
                for (int i = 0; i < 6; i++){
                    returnInts[i] += companionInfornation.getLevelStatIncreases()[i];
                }

            }
        }

        // Every level reached in this list adds 1 to both STR and DEX. Example: level 10 reaches
        // 3, 6 and 9, giving +3 to each.
        int[] incremeantLevels = {3, 6, 9, 12, 15, 18};

        for (int i = 0; i < 6; i++){
            if (effectiveMasterLevel >= incremeantLevels[i]){
                returnInts[0]++;
                returnInts[1]++;
            }
        }


        //Eye for Talent
        if (petControl.petFlags.eyeForTalent || petControl.petFlags.shamanEnhancement){
            // The definition's eye-for-talent value is used as the ability index. It must be from
            // 0 to 5, or the array access throws.
            returnInts[petControl.getPetDefinition().getEyeForTalent()] += 2;
        }

        //Saurian Companion Champion archetype
        if (petControl.petFlags.saurianChampionLevel >= 10){

            //-2 dex, minimum 1
            returnInts[1] -= 2;
            // DEX is floored at 1 after the -2 penalty. The floor is not applied to the other
            // abilities.
            if (returnInts[1] < 1) returnInts[1] = 1;

            // STR gets +2 at each listed level reached. Example: level 14 reaches 10, 12 and 14,
            // giving +6.
            int [] saurianIncreaseLevels = {10, 12, 14, 16, 18};
            for (int saurianIncreaseLevel : saurianIncreaseLevels){
                if (petControl.petFlags.saurianChampionLevel >= saurianIncreaseLevel){
                    returnInts[0] += 2;
                }
            }

            // CON gets +2 at 10, 14 and 18. Level 14 gives +4.
            int [] saurianConstIncreaseLevels = {10, 14, 18};
            for (int saurianConstIncreaseLevel : saurianConstIncreaseLevels){
                if (petControl.petFlags.saurianChampionLevel >= saurianConstIncreaseLevel){
                    returnInts[2] += 2;
                }
            }
        }


        //Great Beast
        if (petControl.petFlags.greatBeast){
            // Adds +4 each to STR, DEX, CON and WIS. INT and CHA are unchanged.
            returnInts[0] += 4;
            returnInts[1] += 4;
            returnInts[2] += 4;
            returnInts[4] += 4;
        }

        return returnInts;
    }

    @Override
    public int getBaseNaturalArmor() {

        int effectiveMasterLevel = this.getEffectiveMasterLevel();
        CompanionInfornation companionInfornation = 
                petControl.getDataControl().getClassInfoLoader().
                        getHashMapAnimalInfo().get(petControl.getPetDefinition().getAnimalType());

        //Base Natural Armor
        int returnInt = companionInfornation.getBaseNaturalAC();

        //Natural armor from advancement.
        if (effectiveMasterLevel >= companionInfornation.getLevelOfIncrease()
                && !petControl.getPetDefinition().isSelectDexConIncrease()){
            // Advanced natural armor follows the same level and DEX/CON rule used for size.
            returnInt += companionInfornation.getLevelNaturalAC();
        }

        //+2 natural armor per 3 levels
        returnInt += (int)(Math.floor(effectiveMasterLevel / 3d) * 2);

        //Saurian Champion Archetype.
        if (petControl.petFlags.saurianChampionLevel >= 10){
            // Adds +1 for each listed level reached. Level 16 reaches 12, 14 and 16, giving +3.
            // Level 10 or 11 adds nothing here.
            int [] saurianNaturalArmorLevels = {12, 14, 16, 18};
            for (int saurianNaturalArmorLevel : saurianNaturalArmorLevels){
                if (petControl.petFlags.saurianChampionLevel >= saurianNaturalArmorLevel){
                    returnInt += 1;
                }
            }
        }


        return returnInt;
    }

    @Override
    public int[] getFeatChoiceLevels() {


        //Advancement levels to get feats
        int[] featLevels = {1, 2, 5, 8, 10, 13, 16, 18};

        return featLevels;
    }

    @Override
    public int getHPDice() {

        // The default is d8. Imps get d10, and the Ranger check below can lower the die to d4.
        int hDice = 8;

        //Imp companion uses d10 hit dice.
        if (petControl.petFlags.isImpCompanion){
            hDice = 10;
        }else{
            //Falconer archetype: d4 hit dice until the character reaches Ranger level 3
            if (petControl.getDataControl().getCharacterManager().getHashMapChosenArchetypes().containsKey("Ranger")
                    && ((List) petControl.getDataControl().getCharacterManager().getHashMapChosenArchetypes().get("Ranger")).contains("Falconer")){
                //Level at which Ranger level 3 was taken.
                int levelArrayPos = petControl.getDataControl().getCharacterManager().
                        getCharacterLevelArrayPosAtClassLevel(3, "Ranger");
                // A result of -1 means Ranger level 3 is never reached, and d8 is kept. Otherwise
                // d4 applies only when Ranger 3 falls at a later level position than the pet's
                // current one.
                if (levelArrayPos != -1 && levelArrayPos > petControl.petFlags.levelArrayPos)
                    hDice = 4;
            }
        }

        return hDice;
    }

    @Override
    public int getSkillPointsPerLevel() {

        if (petControl.petFlags.isImpCompanion){
            // Imps gain 2 skill points per hit die, all others 1.
            return 2;
        }

        return 1;
    }

    @Override
    public int[] getAbilityIncreaseLevels() {

        // These levels match the "Ability Increase Level N" keys set up in setNewPetDefinition, so
        // both places must change together.
        int [] increaseLevels = new int[4];
        increaseLevels[0] = 4;
        increaseLevels[1] = 9;
        increaseLevels[2] = 14;
        increaseLevels[3] = 20;


        return increaseLevels;
    }

    @Override
    public PetSpecialMethods getPetSpecialMethods() {
        // A new object is built on each call, and its map is always empty.
        return new PetSpecialMethods() {
            @Override
            public HashMap<String, PetSpecialItemMethod> getHashMapSpecialMethods() {
                //There are no special methods here.
                return new HashMap<>();
            }
        };
    }

    @Override
    public FeatEffectsInterface getFeatEffectsInterface() {
        return this.petFeatEffectsAnimalCompanion;
    }

    @Override
    public ArrayList<CompanionAttackInformation> getListCompanionAttackInformation(PetReport petReport) {

        // Attacks are chosen with the passed report's effective level, not this report's own.
        CompanionInfornation companionInfornation = 
                petControl.getDataControl().getClassInfoLoader().
                        getHashMapAnimalInfo().get(petControl.getPetDefinition().getAnimalType());
        ArrayList<CompanionAttackInformation> listAttacks = new ArrayList<>();

        //LOAD ATTACKS
        if (petReport.getEffectiveMasterLevel() >= companionInfornation.getLevelOfIncrease()
                && !companionInfornation.getListImprovedCompanionAttackInformations().isEmpty()
                && !petControl.getPetDefinition().isSelectDexConIncrease()){
            listAttacks.addAll(companionInfornation.getListImprovedCompanionAttackInformations());
        }else{
            listAttacks.addAll(companionInfornation.getListCompanionAttackInformations());
        }

        return listAttacks;
    }

    @Override
    public PetEvolutionPointReportInterface getPetEvolutionPointReport(PetReport petReport) {
        // A new evolution-point sub-report is built on each call.
        return new PetAnimalCompanionEvolutionPointReport(petReport);
    }

    @Override
    public void activateSpecials(boolean activate) {

        //Load possible archetype information
        if (!petControl.getPetDefinition().getArchetype().equals("No archetype")){
            String archetype = petControl.getPetDefinition().getArchetype();
            new PetActionArchetypes(petControl).activateDeactivateArchetype(archetype, activate);
        }

        // Converted to a zero-based position so it can be compared with each special's activation
        // position.
        int level = getEffectiveMasterLevel() - 1;
        // The pet-specific data must be an AnimalSpecialAndArchetypeData, or this cast throws
        // ClassCastException.
        AnimalSpecialAndArchetypeData specialData = (AnimalSpecialAndArchetypeData)
                petControl.petSpecificDataInterface;

        //Load standard specials
        for (String standardSpecialKey : specialData.hashMapStandardSpecials.keySet()){
            ClassSpecialInformation classSpecialInformation = specialData.hashMapStandardSpecials.get(standardSpecialKey);
            // Specials replaced by an archetype are skipped, so their effects are neither applied
            // nor removed.
            if (classSpecialInformation.hasSpecialBeenReplaced()){
                continue;
            }

            // Only specials with a registered effect run. The same activate flag is passed to
            // each, so it turns them on or off together.
            if (specialData.hashMapEffects.containsKey(standardSpecialKey)){

                //Check effect requirements
                int pos = classSpecialInformation.getClassLevelArrayPosActivated();
                if (level >= pos){
                    specialData.hashMapEffects.get(standardSpecialKey).execute(petControl, activate);
                }

            }
        }

    }

    @Override
    public void load(MainActivity mainActivity) {

        //Check pet definition
        setNewPetDefinition();

        //Apply FREE FEATS
        setNewCompanionFreeFeats(mainActivity);

        //Legitmacy Check
        /*Removes feats and skill ranks that are no longer allowed at the current level.*/
        legitmacyCheck();

        //Activate all special effects
        petControl.getPetReport().activateSpecials(true);



        //Re-apply the chosen special selections.
        new PetActionSpecials(petControl).activateSpecialChoicesOnLoad();
    }

    @Override
    public void newCompanionSelected(MainActivity mainActivity, String petRef) {

        //-Remove free feats if need be
        clearOldCompanionFeats(mainActivity);

        //-Clear out weapons and set defaults.
        petControl.getPetDefinition().setAnimalType(petRef);
        // Weapon definitions are rebuilt after the type changes, so they match the new animal's
        // attack list.
        setDefaultWeaponDefinitions();

        //Apply appropriate free feats
        setNewCompanionFreeFeats(mainActivity);

        //Check for red text feats to disable
        PetActionFeats petActionFeats = new PetActionFeats(mainActivity, petControl);
        // Flags feats that may no longer be valid for the new animal. Skills are pruned next, and
        // the whole display is refreshed last.
        petActionFeats.checkAndRedTextFeats();

        new PetActionSkills(petControl).removeIneligibleSkillsAfterCompanionChange();

        //Refresh all pet info
        petControl.refreshInfo();
    }

    @Override
    public void clearOldCompanionFeats(MainActivity mainActivity) {
        //Clear old companion feats
        activateDeactivateFreeFeatsOnAnimalSelection(mainActivity, false, petControl.getPetDefinition().getAnimalType());
    }

    private void setNewCompanionFreeFeats(MainActivity mainActivity){
        // Grants free feats for whatever animal type the definition currently holds.
        activateDeactivateFreeFeatsOnAnimalSelection(mainActivity, true, petControl.getPetDefinition().getAnimalType());
    }

    /**
     * Adds the animal's free feat when addFeat is true and removes it when false. Only two animal
     * types are handled, and only once the advancement applies. The effective level is read at
     * call time, so a remove call checks the same rule as the earlier add.
     */
    public void activateDeactivateFreeFeatsOnAnimalSelection(MainActivity mainActivity, boolean addFeat, String petRef){
        //Grant free feats as appropriate


        CompanionInfornation companionInfornation = 
                petControl.getDataControl().getClassInfoLoader().
                        getHashMapAnimalInfo().get(petRef);

        int effectiveMasterLevel = petControl.getPetReport().getEffectiveMasterLevel();
        PetActionFeats petActionFeats = new PetActionFeats(mainActivity, petControl);

        //Giant Tortoise
        if (petRef.equals("Tortoise, Giant")){

            if (effectiveMasterLevel >= companionInfornation.getLevelOfIncrease()
                    && !petControl.getPetDefinition().isSelectDexConIncrease()){
                if (addFeat){
                    // The Giant Tortoise gets the feat activated through the feat actions, its
                    // companion taken-count raised, and its name recorded as awarded. The else
                    // branch reverses these three steps.
                    petActionFeats.activateFeat(0, "Great Fortitude", "Animal Companion", "Companion Awarded Feat", true);
                    petControl.getDataControl().getFeatLoader().getHashMapFeats().get("Great Fortitude").adjustTimesTakenCompanion(1);
                    petControl.petTempData.getListAwardedFeats().add("Great Fortitude");
                }else{
                    //Remove feat
                    petActionFeats.deactivateFeat(0, "Great Fortitude", "Companion Awarded Feat", true);
                    petControl.getDataControl().getFeatLoader().getHashMapFeats().get("Great Fortitude").adjustTimesTakenCompanion(-1);
                    petControl.petTempData.getListAwardedFeats().remove("Great Fortitude");
                }
            }

        }else if (petRef.equals("Riding Rat")){
            //Riding Rat
            if (effectiveMasterLevel >= companionInfornation.getLevelOfIncrease()
                    && !petControl.getPetDefinition().isSelectDexConIncrease()){
                if (addFeat) {
                    // The Riding Rat changes only the taken-count and the awarded list. No
                    // activateFeat call is made for Endurance.
                    petControl.getDataControl().getFeatLoader().getHashMapFeats().get("Endurance").adjustTimesTakenCompanion(1);
                    petControl.petTempData.getListAwardedFeats().add("Endurance");
                }else{
                    petControl.getDataControl().getFeatLoader().getHashMapFeats().get("Endurance").adjustTimesTakenCompanion(-1);
                    petControl.petTempData.getListAwardedFeats().remove("Endurance");
                }
            }
        }

    }

    @Override
    public void setNewPetDefinition() {

        //Check if this pet ref is in
        if (petControl.getDataControl().getCharacterManager().getHashMapPetDefinitions().
                get(petControl.petFlags.petSelection.petRef) == null){

            //Build the PET DEFINITION
            PetDefinition petDefinition = new PetDefinition();
            // The new definition is stored under the selected pet ref before it is filled in. The
            // fields below are set through the local reference on the stored object.
            petControl.getDataControl().getCharacterManager().getHashMapPetDefinitions().put(petControl.petFlags.petSelection.petRef, petDefinition);

            //Add Ability Increase Information
            petDefinition.getHashMapAbilityIncreases().put("Ability Increase Level 4", 0);
            // Each ability increase slot starts at 0, one per level returned by
            // getAbilityIncreaseLevels.
            petDefinition.getHashMapAbilityIncreases().put("Ability Increase Level 9", 0);
            petDefinition.getHashMapAbilityIncreases().put("Ability Increase Level 14", 0);
            petDefinition.getHashMapAbilityIncreases().put("Ability Increase Level 20", 0);


            // The die size comes from getHPDice, which reads flags and character data rather than
            // the new definition.
            int hpMax = petControl.getPetReport().getHPDice();
            int averageHD = 0;

            // Average per die: 3 for d4, 6 for d10, 5 for anything else such as d8.
            if (hpMax == 4){
                averageHD = 3;
            }else if (hpMax == 10) {
                averageHD = 6;
            }else{
                averageHD = 5;
            }

            // Slot 0 gets the full die, and slots 1 to 15 get the average. The HP array must hold
            // at least 16 entries.
            petDefinition.getCompanionHP()[0] = hpMax;

            for (int ii = 1; ii < 16; ii++){
                petDefinition.getCompanionHP()[ii] = averageHD;
            }

            if (petControl.petFlags.isImpCompanion){
                // Imps get a fixed animal type, set before the default weapons are built from that
                // type.
                petDefinition.setAnimalType("Imp (Diabolist Pet)");
            }

            //Set default weapons
            setDefaultWeaponDefinitions();

            //Boon Companion
            if (petControl.petFlags.hasBoonCompanionFeats){
                // Copies the master's Boon Companion flag into the definition.
                // getEffectiveMasterLevel then adds 4 levels when it is set.
                petControl.getPetDefinition().setBoonCompanion(true);
            }else{
                petControl.getPetDefinition().setBoonCompanion(false);
            }

        }

    }

    @Override
    public void setDefaultWeaponDefinitions() {

        // Any existing weapon definitions are discarded, so per-weapon customisation is lost on
        // each call.
        petControl.getPetDefinition().getHashMapWeaponDefinitions().clear();

        CompanionInfornation companionInfornation = petControl.getDataControl().getClassInfoLoader().
                getHashMapAnimalInfo().get(petControl.getPetDefinition().getAnimalType());

        ArrayList<CompanionAttackInformation> listAttacks = new ArrayList<>();
        //LOAD ATTACKS
        if (petControl.getPetReport().getEffectiveMasterLevel() >= companionInfornation.getLevelOfIncrease()
                && !companionInfornation.getListImprovedCompanionAttackInformations().isEmpty()
                && !petControl.getPetDefinition().isSelectDexConIncrease()){
            listAttacks.addAll(companionInfornation.getListImprovedCompanionAttackInformations());
        }else{
            listAttacks.addAll(companionInfornation.getListCompanionAttackInformations());
        }

        //Create attack map
        int attackIndex = 0;
        for (CompanionAttackInformation information : listAttacks){
            CompanionWeaponDefinition definition = new CompanionWeaponDefinition();

            // Attack ability is always 0. Damage ability is the attack's strength-to-apply value
            // plus one, unless the primary/secondary flag is 1, which sets it to 1. Example:
            // strength-to-apply 2 gives 3, or 1 with flag 1.
            definition.setAttackAbility(0);
            definition.setDamageAbility(information.getStrengthToApply() + 1);


            if (information.getPrimarySecondary() == 1){
                definition.setDamageAbility(1);
            }

            // Keys run 0, 1, 2 and so on in the attack list's order.
            petControl.getPetDefinition().getHashMapWeaponDefinitions().put(attackIndex,definition);

            attackIndex++;
        }


    }

    private void legitmacyCheck(){

        //Make sure we only check the correct number of feats
        int numberFeats = getNumberOfFeats();

        //Remove Extra Feats
        ArrayList<String> recognizedFeats = new ArrayList<>();

        for (int i = 0; i < numberFeats; i++){
            // Valid feat keys run from "Pet Feat 0" to "Pet Feat n-1". At 4 allowed feats, "Pet
            // Feat 4" and above are removed.
            recognizedFeats.add("Pet Feat " + Integer.toString(i));
        }

        //Creature feats to be removed.
        ArrayList<String> featsToRemove = new ArrayList<>();

        // Keys are collected first and removed in a second loop, because removing from a HashMap
        // while iterating its keySet throws ConcurrentModificationException.
        for (String featKey : petControl.getPetDefinition().getHashMapFeats().keySet()){
            if (!recognizedFeats.contains(featKey)){
                featsToRemove.add(featKey);
            }
        }


        for (String featKey : featsToRemove){
            petControl.getPetDefinition().getHashMapFeats().remove(featKey);
            // Each removed feat's extra info is dropped with it, keeping both maps keyed alike.
            petControl.getPetDefinition().getHashMapFeatExtraInfo().remove(featKey);
        }

        //Clear out any illegitimate SKILLS
        int effectiveMasterLevel = petControl.getPetReport().getEffectiveMasterLevel();

        // Hit dice are looked up by effective level, as in setHD.
        Integer hdLevel = petControl.petStaticData.hashMapHD.get(effectiveMasterLevel);
        int hd = hdLevel.intValue();

        //Cap skill ranks at hd
        ArrayList<String> skillsOverHD = new ArrayList<>();

        for (String skillKey : petControl.getPetDefinition().getHashMapSkillRanks().keySet()){
            // A rank above the current hit dice is capped to the hit-die value. Ranks at or below
            // it are unchanged.
            if (petControl.getPetDefinition().getHashMapSkillRanks().get(skillKey).intValue() > hd){
                skillsOverHD.add(skillKey);
            }
        }

        for (String skillKey : skillsOverHD){
            // The stored Integer from the hit-die table is reused as the new rank.
            petControl.getPetDefinition().getHashMapSkillRanks().put(skillKey, hdLevel);
        }
    }

    public int getNumberOfFeats(){

        //Make sure we only check the correct number of feats
        int effectiveMasterLevel = petControl.getPetReport().getEffectiveMasterLevel();
        // Counts the listed levels reached. Level 9 reaches 1, 2, 5 and 8, giving 4 feats. Level 0
        // gives 0.
        int[] featLevels = {1,2,5,8,10,13,16,18};
        int numberFeats = 0;

        for (int i = 0; i < 8; i++){
            if (effectiveMasterLevel >= featLevels[i]){
                numberFeats++;
            }
        }

        return numberFeats;
    }

    private ArrayList<String> getTemplateSpecials(int level){

        ArrayList<String> listTemplateSpecials = new ArrayList<>();
        int templateRef = petControl.getPetDefinition().getTemplateRef();

        //No templates applied.
        if (templateRef <= 0)
            return listTemplateSpecials;

        //All creature's get darkvision from template.

        listTemplateSpecials.add("Darkvision");
        // Every template ref above 0 gets Darkvision and spell resistance, including refs above 4,
        // which get nothing more.
        petControl.petTempData.getHashMapSpecialURLs().put("Darkvision", getTemplateURL(templateRef));


        //All creatures get spell resistance bonus
        int spellResistance = level + 5;

        listTemplateSpecials.add("Spell Resistance: " + Integer.toString(spellResistance));
        petControl.petTempData.getHashMapSpecialURLs().put("Spell Resistance: " + Integer.toString(spellResistance), getTemplateURL(templateRef));

        //Celestial
        if (templateRef == 1){

            //Smite Evil
            listTemplateSpecials.add("Smite Evil");
            petControl.petTempData.getHashMapSpecialURLs().put("Smite Evil", getTemplateURL(templateRef));

            //Rescale levels
            if (level < 5){

                listTemplateSpecials.add("Resist cold, acid, electricity 5");
                petControl.petTempData.getHashMapSpecialURLs().put("Resist cold, acid, electricity 5", getTemplateURL(templateRef));

            } else if (level < 13){

                listTemplateSpecials.add("DR 5/evil");
                petControl.petTempData.getHashMapSpecialURLs().put("DR 5/evil", getTemplateURL(templateRef));

                listTemplateSpecials.add("Resist cold, acid, electricity 10");
                petControl.petTempData.getHashMapSpecialURLs().put("Resist cold, acid, electricity 10", getTemplateURL(templateRef));

            }else{

                listTemplateSpecials.add("DR 10/evil");
                petControl.petTempData.getHashMapSpecialURLs().put("DR 10/evil", getTemplateURL(templateRef));

                listTemplateSpecials.add("Resist cold, acid, electricity 15");
                petControl.petTempData.getHashMapSpecialURLs().put("Resist cold, acid, electricity 15", getTemplateURL(templateRef));

            }

            //Entropic
        } else if (templateRef == 2){

            //Smite Law
            listTemplateSpecials.add("Smite Law");
            petControl.petTempData.getHashMapSpecialURLs().put("Smite Law", getTemplateURL(templateRef));

            //Rescale levels
            if (level < 5){

                listTemplateSpecials.add("Resist acid, fire 5");
                petControl.petTempData.getHashMapSpecialURLs().put("Resist acid, fire 5", getTemplateURL(templateRef));

            } else if (level < 13){

                listTemplateSpecials.add("DR 5/lawful");
                petControl.petTempData.getHashMapSpecialURLs().put("DR 5/lawful", getTemplateURL(templateRef));

                listTemplateSpecials.add("Resist acid, fire 10");
                petControl.petTempData.getHashMapSpecialURLs().put("Resist acid, fire 10", getTemplateURL(templateRef));

            }else{

                listTemplateSpecials.add("DR 10/lawful");
                petControl.petTempData.getHashMapSpecialURLs().put("DR 10/lawful", getTemplateURL(templateRef));

                listTemplateSpecials.add("Resist acid, fire 15");
                petControl.petTempData.getHashMapSpecialURLs().put("Resist acid, fire 15", getTemplateURL(templateRef));

            }


            //Fiendish
        } else if (templateRef == 3){

            //Smite Good
            listTemplateSpecials.add("Smite Good");
            petControl.petTempData.getHashMapSpecialURLs().put("Smite Good", getTemplateURL(templateRef));

            //Rescale Levels
            if (level < 5){

                listTemplateSpecials.add("Resist cold, fire 5");
                petControl.petTempData.getHashMapSpecialURLs().put("Resist cold, fire 5", getTemplateURL(templateRef));

            } else if (level < 13){

                listTemplateSpecials.add("DR 5/good");
                petControl.petTempData.getHashMapSpecialURLs().put("DR 5/good", getTemplateURL(templateRef));

                listTemplateSpecials.add("Resist cold, fire 10");
                petControl.petTempData.getHashMapSpecialURLs().put("Resist cold, fire 10", getTemplateURL(templateRef));

            }else{

                listTemplateSpecials.add("DR 10/good");
                petControl.petTempData.getHashMapSpecialURLs().put("DR 10/good", getTemplateURL(templateRef));

                listTemplateSpecials.add("Resist cold, fire 15");
                petControl.petTempData.getHashMapSpecialURLs().put("Resist cold, fire 15", getTemplateURL(templateRef));

            }


            //Resolute
        } else if (templateRef == 4){

            //Smite Chaos
            listTemplateSpecials.add("Smite Chaos");
            petControl.petTempData.getHashMapSpecialURLs().put("Smite Chaos", getTemplateURL(templateRef));

            //Rescale levels
            if (level < 5){

                listTemplateSpecials.add("Resist cold, acid, fire 5");
                petControl.petTempData.getHashMapSpecialURLs().put("Resist cold, acid, fire 5", getTemplateURL(templateRef));

            } else if (level < 13){

                listTemplateSpecials.add("DR 5/chaotic");
                petControl.petTempData.getHashMapSpecialURLs().put("DR 5/chaotic", getTemplateURL(templateRef));

                listTemplateSpecials.add("Resist cold, acid, fire 10");
                petControl.petTempData.getHashMapSpecialURLs().put("Resist cold, acid, fire 10", getTemplateURL(templateRef));

            }else{

                listTemplateSpecials.add("DR 10/chaotic");
                petControl.petTempData.getHashMapSpecialURLs().put("DR 10/chaotic", getTemplateURL(templateRef));

                listTemplateSpecials.add("Resist cold, acid, fire 15");
                petControl.petTempData.getHashMapSpecialURLs().put("Resist cold, acid, fire 15", getTemplateURL(templateRef));

            }
        }


        return listTemplateSpecials;
    }

    private String getTemplateURL(int templateRef){

        // Refs 1 to 4 give the link for their template, matching the labels in setTemplateString.
        // Any other ref falls back to a general page.
        switch(templateRef){

            case 1:
                return "http://www.d20pfsrd.com/bestiary/monster-listings/templates/celestial-creature-cr-special";

            case 2:
                return "http://www.d20pfsrd.com/bestiary/monster-listings/templates/simple-template-entropic-cr-0-or-1-1";

            case 3:
                return "http://www.d20pfsrd.com/bestiary/monster-listings/templates/fiendish";

            case 4:
                return "http://www.d20pfsrd.com/bestiary/monster-listings/templates/resolute-cr-0-or-1";

            default:
                return "http://www.d20pfsrd.com/";
        }

    }

}
