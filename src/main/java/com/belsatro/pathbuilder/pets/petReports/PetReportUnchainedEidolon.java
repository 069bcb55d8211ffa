/*
 * Builds the statistics of an unchained eidolon companion by filling in the hooks of PetReport:
 * base saves come from a slow or fast table chosen by the base form, HD comes from a static table
 * keyed by effective master level, and BAB equals HD. Size, ability scores and natural armor start
 * from the base form, which most methods look up by casting petSpecificDataInterface to
 * UnchainedEidolonData and keying its base-form map with the definition's base form name. Large
 * and Huge evolutions then adjust size and ability scores. load fetches or creates the pet
 * definition, trims feats and skill ranks to the current level, and fills listAllEvolutions, which
 * setSize and setSpeeds later read. It then activates the subtype, base form, evolutions, specials
 * and special choices in that order.
 */
package com.belsatro.pathbuilder.pets.petReports;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataItems.CompanionAttackInformation;
import com.belsatro.pathbuilder.feats.effects.FeatEffectsInterface;
import com.belsatro.pathbuilder.feats.effects.PetFeatEffectsUnchainedEidolon;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petActions.PetActionSpecials;
import com.belsatro.pathbuilder.pets.petActions.petActionsUnchainedEidolon.PetActionUnchainedEidolonBaseForm;
import com.belsatro.pathbuilder.pets.petActions.petActionsUnchainedEidolon.PetActionUnchainedEidolonEvolutions;
import com.belsatro.pathbuilder.pets.petActions.petActionsUnchainedEidolon.PetActionUnchainedEidolonSubtype;
import com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons.UnchainedEidolonData;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.CompanionWeaponDefinition;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonBaseForm;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EvolutionSelection;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.PetDefinition;
import com.belsatro.pathbuilder.pets.petReports.petSpecialMethods.PetSpecialMethods;
import com.belsatro.pathbuilder.pets.petReports.petSpecialMethods.PetSpecialMethodsEidlonFamiliar;
import com.belsatro.pathbuilder.pets.petReports.subreports.PetEvolutionPointReportInterface;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetSavesBonusReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.unchainedEidolonReports.PetSpeedReportUnchainedEidolon;
import com.belsatro.pathbuilder.pets.petReports.subreports.unchainedEidolonReports.PetUnchainedEidolonEvolutionPointPointReport;

import java.util.ArrayList;

public class PetReportUnchainedEidolon extends PetReport {

    /**
     * Each helper is created once per report and returned by getPetSpecialMethods and
     * getFeatEffectsInterface, so every caller receives the same instance.
     */
    private PetSpecialMethodsEidlonFamiliar petSpecialMethodsEidlonFamiliar;
    private PetFeatEffectsUnchainedEidolon  petFeatEffectsUnchainedEidolon;

    public PetReportUnchainedEidolon(MainActivity mainActivity, PetControl petControl) {
        super(mainActivity, petControl);
        petSpecialMethodsEidlonFamiliar = new PetSpecialMethodsEidlonFamiliar(mainActivity);
        petFeatEffectsUnchainedEidolon = new PetFeatEffectsUnchainedEidolon(mainActivity, petControl);
    }

    @Override
    protected void setSaves(MainActivity mainActivity) {

        UnchainedEidolonData dataI = (UnchainedEidolonData) petControl.petSpecificDataInterface;
        PetSavesBonusReport petSavesBonusReport = new PetSavesBonusReport(petControl, petAbilityScoreReport);
        // The definition's base form name must be a key of the base-form map; a missing key gives
        // null here, and the progression calls below would then throw.
        EidolonBaseForm eidolonBaseForm = dataI.unchainedEidolonDataBaseForms.getHashMapBaseForms().get(petControl.getPetDefinition().getBaseForm());
        // The save tables are indexed from zero by hit die, so 1 HD reads entry 0; a 0 HD result
        // is also held at entry 0 rather than going negative.
        int position = HD - 1;
        if (position < 0) {
            position = 0;
        }
        baseFort = getBaseSave(mainActivity, eidolonBaseForm.getFortProgressionSpeed(), position);
        baseReflex = getBaseSave(mainActivity, eidolonBaseForm.getReflexProgressionSpeed(), position);
        baseWill = getBaseSave(mainActivity, eidolonBaseForm.getWillProgressionSpeed(), position);

        // Each save adds four parts: base, an ability bonus, the saves bonus report and equipment.
        // For example, a base Fort of 3 with bonuses of 2, 1 and 0 totals 6. The ability bonus
        // comes from index 2 for Fort, index 1 for Reflex and index 4 for Will.
        fort = baseFort;
        fort = fort + petAbilityScoreReport.abilityScoresEquippedBonuses[2];
        fort = fort + petSavesBonusReport.savesBonus[0];
        fort = fort + petEquipmentReport.getSaveEquipBonus()[0];

        reflex = baseReflex;
        reflex = reflex + petAbilityScoreReport.abilityScoresEquippedBonuses[1];
        reflex = reflex + petSavesBonusReport.savesBonus[1];
        reflex = reflex + petEquipmentReport.getSaveEquipBonus()[1];

        will = baseWill;
        will = will + petAbilityScoreReport.abilityScoresEquippedBonuses[4];
        will = will + petSavesBonusReport.savesBonus[2];
        will = will + petEquipmentReport.getSaveEquipBonus()[2];

    }

    /**
     * A progression value of 0 selects the slow_saves resource array, and any other value selects
     * fast_saves. The caller supplies the array position already clamped to at least 0.
     */
    private int getBaseSave(MainActivity mainActivity, int savingThrowProgression, int positionWithinArray) {
        int intBaseSave;

        //slow
        if (savingThrowProgression == 0) {
            intBaseSave = mainActivity.getResources().getIntArray(R.array.slow_saves)[positionWithinArray];
        } else {
            intBaseSave = mainActivity.getResources().getIntArray(R.array.fast_saves)[positionWithinArray];
        }
        return intBaseSave;
    }

    @Override
    protected void setHD() {
        // Looked up from the static HD table with the report's effectiveMasterLevel field as the
        // key; that key must be present or the unboxing throws.
        HD = petControl.petStaticData.hashMapEidolonHD.get(effectiveMasterLevel).intValue();
    }

    @Override
    protected void setSize() {
        UnchainedEidolonData unchainedEidolonData = (UnchainedEidolonData) petControl.petSpecificDataInterface;
        EidolonBaseForm eidolonBaseForm = unchainedEidolonData.unchainedEidolonDataBaseForms.getHashMapBaseForms().get(petControl.getPetDefinition().getBaseForm());
        // Huge is checked after Large, so a pet holding both ends at 4. Enlargement is applied
        // last and stacks on top: a Large evolution plus enlarged gives 4.
        size = eidolonBaseForm.getSize();
        //Adjust size for evolutions
        if (listAllEvolutions.contains("Large")) {
            size = 3;
        }
        if (listAllEvolutions.contains("Huge")) {
            size = 4;
        }
        if (petControl.getPetDefinition().isEnlarged()) {
            size = size + 1;
        }
    }

    @Override
    protected void setBAB() {
        // Full progression: one point of BAB per hit die.
        BAB = HD;
    }

    @Override
    public void load(MainActivity mainActivity) {
        // The definition must exist before legitmacyCheck reads its feats and skills. The
        // evolution list is filled before the activations that follow.
        setNewPetDefinition();
        legitmacyCheck(petControl.getPetReport().getEffectiveMasterLevel());
        setListEvolutions();

        //Activate all Subtypes
        new PetActionUnchainedEidolonSubtype(mainActivity, petControl).activateSubtypeOnLoad();

        //Activate all base forms
        new PetActionUnchainedEidolonBaseForm(mainActivity, petControl).activateBaseForm(true);

        //Activate all evolutions
        new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).activateAllEvolutionsOnLoad(petControl);

        //Activate Specials
        petControl.getPetReport().activateSpecials(true);

        //Activate Special Choices
        new PetActionSpecials(petControl).activateSpecialChoicesOnLoad();
    }

    @Override
    public void clearOldCompanionFeats(MainActivity mainActivity) {

    }

    @Override
    protected void setTemplateString() {
        //NA
    }

    @Override
    public int getHPDice() {
        // Matches the default first-level HP of 10 that setNewPetDefinition stores.
        return 10;
    }

    @Override
    public void newCompanionSelected(MainActivity mainActivity, String selectedCompanionRef) {
        //NA
    }

    /**
     * Gathers evolution names from both the chosen evolutions in the definition and the awarded
     * ones in temp data. Entries are appended without clearing the list first.
     */
    private void setListEvolutions() {
        for (EvolutionSelection evolutionSelection : petControl.getPetDefinition().getHashMapEvolutions().values()) {
            listAllEvolutions.add(evolutionSelection.evolution);
        }
        for (EvolutionSelection evolutionSelection : petControl.petTempData.getHashMapAwardedEvolutions().values()) {
            listAllEvolutions.add(evolutionSelection.evolution);
        }
    }

    @Override
    protected void setSpeeds() {

        //Determine land and fly speed

        PetSpeedReportUnchainedEidolon petSpeedReportUnchainedEidolon = new PetSpeedReportUnchainedEidolon(petControl, effectiveMasterLevel, petEquipmentReport, listAllEvolutions, size);

        landSpeed = petSpeedReportUnchainedEidolon.landSpeed;
        flySpeed = petSpeedReportUnchainedEidolon.flySpeed;
    }

    @Override
    public ArrayList<String> getListClassSkills() {
        ArrayList<String> listClassSkills = new ArrayList<>();
        // Fixed class-skill list; it does not depend on base form or evolutions.
        String[] classSkills = {Skills.BLUFF, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.KNOWLEDGE_PLANES, Skills.PERCEPTION, Skills.SENSE_MOTIVE, Skills.STEALTH};

        for (int i = 0; i < classSkills.length; i++) {
            listClassSkills.add(classSkills[i]);
        }
        return listClassSkills;
    }

    @Override
    public ArrayList<String> getListPetSpecificSpecials() {
        return getListStandardSpecials(getEffectiveMasterLevel());
    }

    @Override
    public boolean hasRacialClimbSpeed() {
        // Searches the chosen evolutions and then the awarded ones, so a Climb evolution from
        // either source counts. The search reads the live maps, not listAllEvolutions.
        for (EvolutionSelection evolutionSelection : petControl.getPetDefinition().getHashMapEvolutions().values()) {
            if (evolutionSelection.evolution.equals("Climb")) {
                return true;
            }
        }
        for (EvolutionSelection evolutionSelection : petControl.petTempData.getHashMapAwardedEvolutions().values()) {
            if (evolutionSelection.evolution.equals("Climb")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasRacialSwimSpeed() {
        // Same two-map search as hasRacialClimbSpeed, looking for Swim instead.
        for (EvolutionSelection evolutionSelection : petControl.getPetDefinition().getHashMapEvolutions().values()) {
            if (evolutionSelection.evolution.equals("Swim")) {
                return true;
            }
        }
        for (EvolutionSelection evolutionSelection : petControl.petTempData.getHashMapAwardedEvolutions().values()) {
            if (evolutionSelection.evolution.equals("Swim")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getEffectiveMasterLevel() {

        // Starts from the base level. With the masterSummonerArchetype flag it is halved and
        // rounded down, with a floor of 1: level 7 gives 3, and level 1 gives 0, which is raised
        // to 1. The druid adjustment is applied after that floor, so it can still push the level
        // below 1. The final clamp keeps the result between 0 and 20.
        int effectiveMasterLevel = petControl.petFlags.baseEffectiveLevel;

        if (petControl.petFlags.masterSummonerArchetype) {
            effectiveMasterLevel = (int) Math.floor((double) effectiveMasterLevel / 2);
            if (effectiveMasterLevel < 1) {
                effectiveMasterLevel = 1;
            }
        }

        //Apply the druid level adjustment.
        effectiveMasterLevel = effectiveMasterLevel + petControl.getPetDefinition().getDruidLevelAdjustment();

        //Keep the level between 0 and 20.
        if (effectiveMasterLevel > 20) {
            effectiveMasterLevel = 20;
        }
        if (effectiveMasterLevel < 0) {
            effectiveMasterLevel = 0;
        }

        return effectiveMasterLevel;
    }

    @Override
    public int[] getBaseAbilityScores() {

        UnchainedEidolonData unchainedEidolonData = (UnchainedEidolonData) petControl.petSpecificDataInterface;
        EidolonBaseForm eidolonBaseForm = unchainedEidolonData.unchainedEidolonDataBaseForms.getHashMapBaseForms().get(petControl.getPetDefinition().getBaseForm());
        int[] intAbilityScores = new int[6];

        int masterLevel = getEffectiveMasterLevel();

        for (int i = 0; i < intAbilityScores.length; i++) {
            // Indices 0 and 1 gain 1 at each of the eight listed levels that has been reached; at
            // level 10 that is 2, 5, 7 and 10, giving +4. The Huge and Large adjustments touch
            // only indices 0 to 2. Because of the else-if, Huge replaces Large instead of stacking
            // with it.
            intAbilityScores[i] = eidolonBaseForm.getBaseAbilityScores()[i];

            if (i == 0 || i == 1) {
                int[] intAbilityScoreIncreaseLevel = {2, 5, 7, 10, 12, 15, 17, 20};

                //Check if extra points have been added.
                for (int i2 : intAbilityScoreIncreaseLevel) {
                    if (masterLevel >= i2) {
                        intAbilityScores[i] = intAbilityScores[i] + 1;
                    }
                }
            }

            if (hasEvolution("Huge")) {
                switch (i) {
                    case 0:
                        intAbilityScores[i] = intAbilityScores[i] + 8;
                        break;
                    case 1:
                        intAbilityScores[i] = intAbilityScores[i] - 4;
                        break;
                    case 2:
                        intAbilityScores[i] = intAbilityScores[i] + 4;
                        break;
                }

            } else if (hasEvolution("Large")) {
                switch (i) {
                    case 0:
                        intAbilityScores[i] = intAbilityScores[i] + 4;
                        break;
                    case 1:
                        intAbilityScores[i] = intAbilityScores[i] - 2;
                        break;
                    case 2:
                        intAbilityScores[i] = intAbilityScores[i] + 2;
                        break;
                }
            }
        }
        return intAbilityScores;
    }

    /**
     * Reads both evolution maps directly, so the result does not depend on load having filled
     * listAllEvolutions.
     */
    private boolean hasEvolution(String type) {

        for (String keyUI : petControl.getPetDefinition().getHashMapEvolutions().keySet()) {
            if (petControl.getPetDefinition().getHashMapEvolutions().get(keyUI).evolution.equals(type)) {
                return true;
            }
        }
        for (EvolutionSelection evolutionSelection : petControl.petTempData.getHashMapAwardedEvolutions().values()) {
            if (evolutionSelection.evolution.equals(type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getBaseNaturalArmor() {
        int masterLevel = getEffectiveMasterLevel();
        UnchainedEidolonData unchainedEidolonData = (UnchainedEidolonData) petControl.petSpecificDataInterface;
        EidolonBaseForm eidolonBaseForm = unchainedEidolonData.unchainedEidolonDataBaseForms.getHashMapBaseForms().get(petControl.getPetDefinition().getBaseForm());
        // Adds 2 for each listed level reached. At level 12 five levels are reached, so a
        // base-form bonus of 4 becomes 14.
        int intNaturalArmor = eidolonBaseForm.getAcBonus();

        int[] intAbilityScoreIncreaseLevel = {2, 5, 7, 10, 12, 15, 17, 20};

        //Check if extra points have been added.
        for (int i2 : intAbilityScoreIncreaseLevel) {
            if (masterLevel >= i2) {
                intNaturalArmor = intNaturalArmor + 2;
            }
        }
        return intNaturalArmor;
    }


    @Override
    public int[] getFeatChoiceLevels() {
        // Same levels as the table in getNumberOfFeats, so the choice slots and the count of legal
        // feats agree.
        return new int[]{1, 3, 6, 9, 11, 14, 17, 19};
    }

    @Override
    public int getSkillPointsPerLevel() {
        // The morphicSavant flag lowers skill points from 6 to 5 per level.
        if (petControl.petFlags.morphicSavant) {
            return 5;
        }
        return 6;

    }

    @Override
    public int[] getAbilityIncreaseLevels() {
        // These levels match the "Ability Increase Level" keys that setNewPetDefinition seeds.
        return new int[]{5, 10, 15};
    }

    @Override
    public PetSpecialMethods getPetSpecialMethods() {
        return petSpecialMethodsEidlonFamiliar;
    }

    @Override
    public FeatEffectsInterface getFeatEffectsInterface() {
        return petFeatEffectsUnchainedEidolon;
    }

    @Override
    public ArrayList<CompanionAttackInformation> getListCompanionAttackInformation(PetReport petReport) {
        UnchainedEidolonData unchainedEidolonData = (UnchainedEidolonData) petControl.petSpecificDataInterface;
        EidolonBaseForm eidolonBaseForm = unchainedEidolonData.unchainedEidolonDataBaseForms.getHashMapBaseForms().get(petControl.getPetDefinition().getBaseForm());

        ArrayList<CompanionAttackInformation> listCompanionAttackInformation = new ArrayList<>();
        // Copied into a new list, so adding or removing entries leaves the base form's list
        // unchanged; the entries themselves are shared.
        listCompanionAttackInformation.addAll(eidolonBaseForm.getListCompanionAttackInformations());

        return listCompanionAttackInformation;
    }

    @Override
    public PetEvolutionPointReportInterface getPetEvolutionPointReport(PetReport petReport) {
        return new PetUnchainedEidolonEvolutionPointPointReport(petControl, petReport);
    }

    @Override
    public void activateSpecials(boolean enable) {

        // A special's activation position is compared with level minus one, so level 1 gives
        // position 0 and reaches specials stored at position 0.
        int position = petControl.getPetReport().getEffectiveMasterLevel() - 1;

        //Activate Specials
        UnchainedEidolonData petDataInterface = (UnchainedEidolonData) petControl.petSpecificDataInterface;

        for (String specialKey : petDataInterface.hashMapStandardSpecials.keySet()) {
            ClassSpecialInformation classSpecialInformation = petDataInterface.hashMapStandardSpecials.get(specialKey);
            //Check if special is not flagged to be replaced.
            if (!classSpecialInformation.hasSpecialBeenReplaced() && petDataInterface.hashMapEffects.containsKey(specialKey)) {
                //Check level requirement has been met.
                if (position >= classSpecialInformation.getClassLevelArrayPosActivated()) {
                    petDataInterface.hashMapEffects.get(specialKey).execute(petControl, enable);
                }
            }
        }
    }

    @Override
    public void setNewPetDefinition() {

        // Definitions are stored per petRef in the character manager's map. The defaults below are
        // written only the first time a petRef is seen.
        PetDefinition petDefinition = petControl.getDataControl().getCharacterManager().getHashMapPetDefinitions().get(petControl.petFlags.petSelection.petRef);

        if (petDefinition == null) {
            //Object not found, first time creation.
            petDefinition = new PetDefinition();
            petControl.getDataControl().getCharacterManager().getHashMapPetDefinitions().put(petControl.petFlags.petSelection.petRef, petDefinition);

            //Load default Ability Increase Values
            petDefinition.getHashMapAbilityIncreases().put("Ability Increase Level 5", 0);
            petDefinition.getHashMapAbilityIncreases().put("Ability Increase Level 10", 0);
            petDefinition.getHashMapAbilityIncreases().put("Ability Increase Level 15", 0);

            //Load default HP
            petDefinition.getCompanionHP()[0] = 10;
            for (int i1 = 1; i1 < 16; i1++) {
                petDefinition.getCompanionHP()[i1] = 6;
            }

            //Load default weapons
            setDefaultWeaponDefinitions();
        }
    }

    @Override
    public void setDefaultWeaponDefinitions() {
        //Clear out old weapon definitions
        petControl.getPetDefinition().getHashMapWeaponDefinitions().clear();

        //Loads initial weapon definitions for a selected companion.
        UnchainedEidolonData unchainedEidolonData = (UnchainedEidolonData) petControl.petSpecificDataInterface;
        EidolonBaseForm eidolonBaseForm = unchainedEidolonData.unchainedEidolonDataBaseForms.getHashMapBaseForms().get(petControl.getPetDefinition().getBaseForm());


        ArrayList<CompanionAttackInformation> listCompanionAttackAttackInformations = new ArrayList<>();
        listCompanionAttackAttackInformations.addAll(eidolonBaseForm.getListCompanionAttackInformations());

        // Keys run from 0 upward in the order of the base form's attack list.
        int hashMapIndex = 0;
        for (CompanionAttackInformation companionAttackInformation : listCompanionAttackAttackInformations) {

            //Map initial values for extra attacks
            CompanionWeaponDefinition companionWeaponDefinition = new CompanionWeaponDefinition();
            companionWeaponDefinition.setAttackAbility(0);
            // The damage ability is the attack's strengthToApply plus one, so a value of 0 stores
            // 1. When primarySecondary is 1, it is set to 1 regardless of that value.
            companionWeaponDefinition.setDamageAbility(companionAttackInformation.getStrengthToApply() + 1);
            if (companionAttackInformation.getPrimarySecondary() == 1) {
                companionWeaponDefinition.setDamageAbility(1);
            }
            petControl.getPetDefinition().getHashMapWeaponDefinitions().put(hashMapIndex, companionWeaponDefinition);
            hashMapIndex++;
        }
    }

    /**
     * The legal feat keys are "Pet Feat 0" up to the feat count minus one; at level 6 the count is
     * 3, so keys 0 to 2 are kept. Illegal keys are collected first and removed afterwards, because
     * removing from a map while iterating its keySet would throw. Each removed feat also loses its
     * extra-info entry.
     */
    private void legitmacyCheck(int masterLevel) {
        //Remove any illegal feats
        int numberOfFeats = getNumberOfFeats(masterLevel);
        ArrayList<String> listLegitFeats = new ArrayList<>();
        for (int i = 0; i < numberOfFeats; i++) {
            listLegitFeats.add("Pet Feat " + Integer.toString(i));
        }
        //Flag illegal feats for removal
        ArrayList<String> listIllegalFeats = new ArrayList<>();
        for (String feat : petControl.getPetDefinition().getHashMapFeats().keySet()) {
            if (!listLegitFeats.contains(feat)) {
                listIllegalFeats.add(feat);
            }
        }
        //Remove illegal feats
        for (String feat : listIllegalFeats) {
            petControl.getPetDefinition().getHashMapFeats().remove(feat);
            petControl.getPetDefinition().getHashMapFeatExtraInfo().remove(feat);
        }
        //Remove skills if HD no longer allows this.
        int intHD = petControl.petStaticData.hashMapEidolonHD.get(masterLevel);
        //Flag illegal stuffs
        ArrayList<String> listIllegalSkills = new ArrayList<>();
        for (String skill : petControl.getPetDefinition().getHashMapSkillRanks().keySet()) {
            if (petControl.getPetDefinition().getHashMapSkillRanks().get(skill) > intHD) {
                listIllegalSkills.add(skill);
            }
        }
        //Remove illegal skills
        for (String skill : listIllegalSkills) {
            petControl.getPetDefinition().getHashMapSkillRanks().put(skill, intHD);
        }
    }

    public int getNumberOfFeats(int masterLevel) {
        // The argument is replaced by the report's effective master level, so the count always
        // follows that level whatever the caller passes.
        masterLevel = petControl.getPetReport().getEffectiveMasterLevel();
        //Determine number of feats
        int[] intFeatLevels = {1, 3, 6, 9, 11, 14, 17, 19};
        int numberOfFeats = 0;
        //Loop through feat progression levels and determine if needed masterlevel has been reached
        for (int i = 0; i < intFeatLevels.length; i++) {
            if (masterLevel >= intFeatLevels[i]) {
                numberOfFeats++;
            }
        }
        return numberOfFeats;
    }

    private ArrayList<String> getListStandardSpecials(int masterLevel) {
        UnchainedEidolonData unchainedEidolonData = (UnchainedEidolonData) petControl.petSpecificDataInterface;
        ArrayList<String> listSpecials = new ArrayList<>();

        //Get Special Abilities:
        int position = masterLevel - 1;
        //Loop through special list and check if the masterlevel has been reached and the special has not been replaced.
        for (String specialKey : unchainedEidolonData.hashMapStandardSpecials.keySet()) {
            if (!unchainedEidolonData.hashMapStandardSpecials.get(specialKey).hasSpecialBeenReplaced()) {
                if (position >= unchainedEidolonData.hashMapStandardSpecials.get(specialKey).getClassLevelArrayPosActivated()) {
                    if (unchainedEidolonData.hashMapStandardSpecials.get(specialKey).getDisplay()) {
                        listSpecials.add(specialKey);
                    }
                }
            }
        }
        return listSpecials;
    }
}
