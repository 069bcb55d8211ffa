/*
 * Builds the eidolon form of a pet report: hit dice, base attack, saves, size, speeds, ability
 * scores and natural armor all come from the eidolon base form, the effective master level and the
 * evolutions the pet has chosen or been awarded. load prepares the state first. It makes sure a
 * pet definition exists, trims feats and skill ranks to the current level, and fills
 * listAllEvolutions. It then switches on the base form, evolutions and specials. The setters write
 * inherited fields. setBAB and setSaves read HD, so setHD must run before them. setSize reads
 * listAllEvolutions, so it depends on load having run.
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
import com.belsatro.pathbuilder.pets.petActions.petActionEidolon.PetActionEidolonBaseForm;
import com.belsatro.pathbuilder.pets.petActions.petActionEidolon.PetActionEidolonEvolutions;
import com.belsatro.pathbuilder.pets.petData.dataEidolons.EidolonData;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.CompanionWeaponDefinition;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonBaseForm;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EvolutionSelection;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.PetDefinition;
import com.belsatro.pathbuilder.pets.petReports.petSpecialMethods.PetSpecialMethods;
import com.belsatro.pathbuilder.pets.petReports.petSpecialMethods.PetSpecialMethodsEidlonFamiliar;
import com.belsatro.pathbuilder.pets.petReports.subreports.PetEvolutionPointReportInterface;
import com.belsatro.pathbuilder.pets.petReports.subreports.eidolonReports.PetEidolonEvolutionPointPointReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.eidolonReports.PetSpeedReportEidolon;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetSavesBonusReport;

import java.util.ArrayList;

/**
 * Eidolon-specific report. Every lookup of the base form goes through the EidolonData cast of
 * petSpecificDataInterface and the definition's base form name.
 */
public class PetReportEidolon extends PetReport {
    /**
     * Created once in the constructor, so getPetSpecialMethods returns the same instance on every
     * call.
     */
    private PetSpecialMethodsEidlonFamiliar petSpecialMethodsEidlonFamiliar;
    /**
     * Created once in the constructor and handed out by getFeatEffectsInterface, so feat effects
     * always work against this report's petControl.
     */
    private PetFeatEffectsUnchainedEidolon petFeatEffectsUnchainedEidolon;

    public PetReportEidolon(MainActivity activity, PetControl petControl) {
        super(activity, petControl);
        petSpecialMethodsEidlonFamiliar = new PetSpecialMethodsEidlonFamiliar(activity);
        petFeatEffectsUnchainedEidolon = new PetFeatEffectsUnchainedEidolon(activity, petControl);
    }

    @Override
    protected void setTemplateString() {
    }

    /**
     * Adds the evolution name of every chosen evolution and then every awarded one. Duplicates are
     * kept. setSize and the speed report test this list with contains.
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
    protected void setHD() {
        // HD comes from the static eidolon table keyed by effective master level. setBAB and
        // setSaves both read it, so this must run first.
        HD = petControl.petStaticData.hashMapEidolonHD.get(effectiveMasterLevel);
    }

    @Override
    protected void setBAB() {
        // An eidolon's base attack bonus equals its hit dice, one for one.
        BAB = HD;
    }

    @Override
    protected void setSaves(MainActivity activity) {
        EidolonData eidolonData = (EidolonData) petControl.petSpecificDataInterface;
        PetSavesBonusReport petSavesBonusReport = new PetSavesBonusReport(petControl, this.petAbilityScoreReport);
        EidolonBaseForm baseForm = eidolonData.eidolonDataBaseForms.getHashMapBaseForms().get(petControl.getPetDefinition().getBaseForm());

        // The save tables are zero-based while HD starts at 1. A zero or negative HD is clamped to
        // index 0 so the array read cannot go below the start.
        int HDIndex = HD - 1;
        if (HDIndex < 0) {
            HDIndex = 0;
        }

        baseFort = getBaseSave(activity, baseForm.getFortProgressionSpeed(), HDIndex);
        baseReflex = getBaseSave(activity, baseForm.getReflexProgressionSpeed(), HDIndex);
        baseWill = getBaseSave(activity, baseForm.getWillProgressionSpeed(), HDIndex);

        // Each save is its base progression plus one ability bonus, the saves bonus report and
        // equipment. Fort uses ability index 2, reflex index 1 and will index 4, and the bonus
        // arrays use slots 0, 1 and 2 in that same order.
        fort = baseFort;
        fort += this.petAbilityScoreReport.abilityScoresEquippedBonuses[2];
        fort += petSavesBonusReport.savesBonus[0];
        fort += this.petEquipmentReport.getSaveEquipBonus()[0];

        reflex = baseReflex;
        reflex += this.petAbilityScoreReport.abilityScoresEquippedBonuses[1];
        reflex += petSavesBonusReport.savesBonus[1];
        reflex += this.petEquipmentReport.getSaveEquipBonus()[1];

        will = baseWill;
        will += this.petAbilityScoreReport.abilityScoresEquippedBonuses[4];
        will += petSavesBonusReport.savesBonus[2];
        will += this.petEquipmentReport.getSaveEquipBonus()[2];

    }


    /**
     * Picks the base save for one progression. A rate of 0 reads the slow_saves resource array;
     * any other value reads fast_saves. An HDIndex past the end of the array throws.
     */
    private int getBaseSave(MainActivity activity, int cRate, int HDIndex) {
        int baseSave = 0;

        if (cRate == 0) {
            baseSave = activity.getResources().getIntArray(R.array.slow_saves)[HDIndex];
        } else {
            baseSave = activity.getResources().getIntArray(R.array.fast_saves)[HDIndex];
        }

        return baseSave;
    }

    @Override
    protected void setSize() {
        EidolonData eidolonData = (EidolonData) petControl.petSpecificDataInterface;
        EidolonBaseForm baseForm = eidolonData.eidolonDataBaseForms.getHashMapBaseForms().get(petControl.getPetDefinition().getBaseForm());
        // Starts from the base form size and applies evolutions in order. Medium only lifts size 1
        // to 2. Large sets 3 and Huge sets 4, and Huge is checked last so it wins when both are
        // present. Enlarging then adds one on top. For example, a size 1 form with Medium that is
        // enlarged ends at 3.
        size = baseForm.getSize();
        if (size == 1 && listAllEvolutions.contains("Medium")) {
            size = 2;
        }
        if (listAllEvolutions.contains("Large")) {
            size = 3;
        }
        if (listAllEvolutions.contains("Huge")) {
            size = 4;
        }
        if (petControl.getPetDefinition().isEnlarged()) {
            size++;
        }
    }

    @Override
    protected void setSpeeds() {
        // Speeds are worked out in a separate report that needs the size already set here, so
        // setSize must run before this.
        PetSpeedReportEidolon petSpeedReportEidolon = new PetSpeedReportEidolon(petControl, effectiveMasterLevel, petEquipmentReport, listAllEvolutions, size);
        landSpeed = petSpeedReportEidolon.landSpeed;
        flySpeed = petSpeedReportEidolon.flySpeed;
    }

    @Override
    public ArrayList<String> getListClassSkills() {
        // Returns a fresh list on each call, so callers can change it without affecting later
        // calls.
        ArrayList<String> listClassSkills = new ArrayList<>();
        String[] CLASS_SKILLS = {Skills.BLUFF, Skills.CRAFT_A, Skills.CRAFT_B,
                Skills.CRAFT_C, Skills.KNOWLEDGE_PLANES, Skills.PERCEPTION,
                Skills.SENSE_MOTIVE, Skills.STEALTH};
        for (int i = 0; i < CLASS_SKILLS.length; i++) {
            listClassSkills.add(CLASS_SKILLS[i]);
        }
        return listClassSkills;
    }

    @Override
    public ArrayList<String> getListPetSpecificSpecials() {
        int effectiveLevel = getEffectiveMasterLevel();
        return petControl.petSpecificDataInterface.getListStandardAndArchetypeSpecials(effectiveLevel);
    }

    @Override
    public boolean hasRacialClimbSpeed() {
        // Checks chosen evolutions first, then awarded ones, and returns as soon as any entry is
        // named Climb.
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
        // Same two-map search as the climb check, but for Swim.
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
        // Master summoners use half the base level, rounded down and raised to at least 1. The
        // druid level adjustment is then added and the result is clamped to 1 through 20. For
        // example, base 7 with the archetype gives 3, and an adjustment of +2 makes 5. Base 1
        // gives 0, which becomes 1.
        int returnVal = petControl.petFlags.baseEffectiveLevel;

        if (petControl.petFlags.masterSummonerArchetype) {
            returnVal = (int) Math.floor(petControl.petFlags.baseEffectiveLevel / 2.0);
            if (returnVal < 1) {
                returnVal = 1;
            }
        }

        returnVal += petControl.getPetDefinition().getDruidLevelAdjustment();

        if (returnVal > 20) {
            returnVal = 20;
        }

        if (returnVal < 1) {
            returnVal = 1;
        }

        return returnVal;
    }

    @Override
    public int[] getBaseAbilityScores() {
        EidolonData eidolonData = (EidolonData) petControl.petSpecificDataInterface;
        EidolonBaseForm baseForm = eidolonData.eidolonDataBaseForms.getHashMapBaseForms().get(petControl.getPetDefinition().getBaseForm());
        int level = getEffectiveMasterLevel();
        int[] scores = new int[6];

        // Starts each of the six scores from the base form's value, then adds level and size
        // changes.
        for (int i = 0; i < 6; i++) {
            scores[i] = baseForm.getBaseAbilityScores()[i];

            // Indices 0 and 1 gain one point for each threshold the level has reached. At level 10
            // the thresholds 2, 5, 7 and 10 are passed, giving +4.
            if (i == 0 || i == 1) {
                int[] levels = {2, 5, 7, 10, 12, 15, 17, 20};
                for (int j = 0; j < 8; j++) {
                    if (level >= levels[j]) {
                        scores[i]++;
                    }
                }
            }
            // Medium only applies to a size 1 base form: +4 to index 0, -2 to index 1 and +2 to
            // index 2. It can stack with Large or Huge below.
            if (baseForm.getSize() == 1 && hasEvolution("Medium")) {
                switch (i) {
                    case 0:
                        scores[i] += 4;
                        break;
                    case 1:
                        scores[i] -= 2;
                        break;
                    case 2:
                        scores[i] += 2;
                        break;
                }
            }

            // Huge and Large are exclusive because of the else-if. Huge (+16, -4, +8) takes
            // priority over Large (+8, -2, +4) when both evolutions are present.
            if (hasEvolution("Huge")) {
                switch (i) {
                    case 0:
                        scores[i] += 16;
                        break;
                    case 1:
                        scores[i] -= 4;
                        break;
                    case 2:
                        scores[i] += 8;
                        break;
                }
            } else if (hasEvolution("Large")) {
                switch (i) {
                    case 0:
                        scores[i] += 8;
                        break;
                    case 1:
                        scores[i] -= 2;
                        break;
                    case 2:
                        scores[i] += 4;
                        break;
                }
            }
        }

        return scores;
    }

    /**
     * Searches chosen evolutions by looking up each key, then awarded ones. It matches on the
     * evolution name, not the map key.
     */
    private boolean hasEvolution(String evolution) {
        for (String s : petControl.getPetDefinition().getHashMapEvolutions().keySet()) {
            if (petControl.getPetDefinition().getHashMapEvolutions().get(s).evolution.equals(evolution)) {
                return true;
            }
        }

        for (EvolutionSelection evolutionSelection : petControl.petTempData.getHashMapAwardedEvolutions().values()) {
            if (evolutionSelection.evolution.equals(evolution)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getBaseNaturalArmor() {
        int effectiveLevel = getEffectiveMasterLevel();
        EidolonData eidolonData = (EidolonData) petControl.petSpecificDataInterface;
        EidolonBaseForm baseForm = eidolonData.eidolonDataBaseForms.getHashMapBaseForms().get(petControl.getPetDefinition().getBaseForm());
        // The base form's AC bonus gains 2 for each threshold reached. At level 12, five
        // thresholds are passed, giving +10.
        int returnVal = baseForm.getAcBonus();
        int[] levels = {2, 5, 7, 10, 12, 15, 17, 20};
        for (int j = 0; j < 8; j++) {
            if (effectiveLevel >= levels[j]) {
                returnVal += 2;
            }
        }
        return returnVal;
    }

    @Override
    public int[] getFeatChoiceLevels() {
        // These are the same thresholds getNumberOfFeats counts, so the two must change together.
        int[] levels = {1, 3, 6, 9, 11, 14, 17, 19};
        return levels;
    }

    @Override
    public int getSkillPointsPerLevel() {
        // The morphicSavant flag lowers skill points per level from 6 to 5.
        if (petControl.petFlags.morphicSavant) {
            return 5;
        }
        return 6;
    }

    @Override
    public int[] getAbilityIncreaseLevels() {
        int[] abilityScoreIncreaseLevels = {5, 10, 15};
        return abilityScoreIncreaseLevels;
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
    public ArrayList<CompanionAttackInformation> getListCompanionAttackInformation(PetReport petReportInterface) {
        // Copies the base form's attacks into a new list, so changes to the returned list leave
        // the base form's list as it was.
        ArrayList<CompanionAttackInformation> list = new ArrayList<>();
        EidolonData eidolonData = (EidolonData) petControl.petSpecificDataInterface;
        EidolonBaseForm baseForm = eidolonData.eidolonDataBaseForms.getHashMapBaseForms().get(petControl.getPetDefinition().getBaseForm());
        list.addAll(baseForm.getListCompanionAttackInformations());
        return list;
    }

    @Override
    public void clearOldCompanionFeats(MainActivity activity) {
        return;
    }

    @Override
    public int getHPDice() {
        // Each eidolon hit die is a d10, which matches the 10 stored in the first HP slot of a new
        // definition.
        return 10;
    }

    @Override
    public PetEvolutionPointReportInterface getPetEvolutionPointReport(PetReport petReportInterface) {
        // A new evolution point report is built on every call, so it reflects the current
        // definition.
        return new PetEidolonEvolutionPointPointReport(petControl, petReportInterface);
    }

    @Override
    public void activateSpecials(boolean active) {
        // Subtracts one so the level can be compared with the zero-based array position at which a
        // special activates. At level 1 the value becomes 0, so only position 0 specials fire.
        int effectiveMasterLevel = petControl.getPetReport().getEffectiveMasterLevel();
        effectiveMasterLevel -= 1;
        EidolonData petSpecificDataInterface = (EidolonData) petControl.petSpecificDataInterface;

        for (String strSpecial : petSpecificDataInterface.hashMapStandardSpecials.keySet()) {
            ClassSpecialInformation specialInformation = petSpecificDataInterface.hashMapStandardSpecials.get(strSpecial);

            // Skips specials that an archetype has replaced and specials with no registered
            // effect. Each remaining special runs with the same active flag, which is used for
            // both switching on and switching off.
            if (!specialInformation.hasSpecialBeenReplaced() && petSpecificDataInterface.hashMapEffects.containsKey(strSpecial)) {
                if (effectiveMasterLevel >= specialInformation.getClassLevelArrayPosActivated()) {
                    petSpecificDataInterface.hashMapEffects.get(strSpecial).execute(petControl, active);
                }
            }
        }
    }

    @Override
    public void load(MainActivity activity) {
        // The definition must exist before legitmacyCheck reads its feats and skills. The
        // evolution list must be filled before evolutions and specials are activated.
        setNewPetDefinition();
        legitmacyCheck(this.petControl.getPetReport().getEffectiveMasterLevel());
        setListEvolutions();

        // Base form first, then evolutions, then standard specials, then special choices. Later
        // steps can rely on effects applied by the earlier ones.
        PetActionEidolonBaseForm petActionEidolonBaseForm = new PetActionEidolonBaseForm(activity, petControl);
        petActionEidolonBaseForm.activateBaseForm(true);

        PetActionEidolonEvolutions petActionEidolonEvolutions = new PetActionEidolonEvolutions(activity, petControl);
        petActionEidolonEvolutions.activateAllEvolutionsOnLoad(petControl);

        PetReport petReport = petControl.getPetReport();
        petReport.activateSpecials(true);
        PetActionSpecials petActionSpecials = new PetActionSpecials(petControl);
        petActionSpecials.activateSpecialChoicesOnLoad();
    }

    @Override
    public void newCompanionSelected(MainActivity activity, String strCompanionName) {
    }

    @Override
    public void setNewPetDefinition() {
        // Looks up the definition by the selected pet's reference. Only when none exists does it
        // create one and store it before seeding defaults.
        PetDefinition petDefinition = petControl.getDataControl().getCharacterManager().getHashMapPetDefinitions().get(this.petControl.petFlags.petSelection.petRef);
        if (petDefinition == null) {
            petDefinition = new PetDefinition();
            this.petControl.getDataControl().getCharacterManager().getHashMapPetDefinitions().put(this.petControl.petFlags.petSelection.petRef, petDefinition);
            // Seeds the three ability increase slots at levels 5, 10 and 15 with 0, matching
            // getAbilityIncreaseLevels.
            petDefinition.getHashMapAbilityIncreases().put ("Ability Increase Level 5",0);
            petDefinition.getHashMapAbilityIncreases().put ("Ability Increase Level 10",0);
            petDefinition.getHashMapAbilityIncreases().put ("Ability Increase Level 15",0);

            // The first HP slot holds the full die of 10. Slots 1 through 15 hold 6 each.
            petDefinition.getCompanionHP()[0] = 10;
            for (int i=1;i<16;i++) {
                petDefinition.getCompanionHP()[i] = 6;
            }
            // Runs after the new definition is stored in the map, so getPetDefinition inside it
            // can reach it.
            setDefaultWeaponDefinitions();
        }
    }

    @Override
    public void setDefaultWeaponDefinitions() {
        // Clears existing weapon definitions and rebuilds one per base form attack, keyed 0, 1, 2
        // and so on in list order.
        petControl.getPetDefinition().getHashMapWeaponDefinitions().clear();
        EidolonData eidolonData = (EidolonData) petControl.petSpecificDataInterface;
        EidolonBaseForm baseForm = eidolonData.eidolonDataBaseForms.getHashMapBaseForms().get(petControl.getPetDefinition().getBaseForm());
        int i = 0;
        ArrayList<CompanionAttackInformation> list = new ArrayList<>();
        list.addAll(baseForm.getListCompanionAttackInformations());
        for (CompanionAttackInformation companionAttackInformation : list) {
            CompanionWeaponDefinition companionWeaponDefinition = new CompanionWeaponDefinition();
            companionWeaponDefinition.setAttackAbility(0);
            // The damage ability is the attack's strength setting plus one. When primarySecondary
            // is 1 it is overridden to 1. For example, a strength setting of 1 gives 2 unless
            // primarySecondary is 1.
            companionWeaponDefinition.setDamageAbility(companionAttackInformation.getStrengthToApply() + 1);
            if (companionAttackInformation.getPrimarySecondary() == 1) {
                companionWeaponDefinition.setDamageAbility(1);
            }

            this.petControl.getPetDefinition().getHashMapWeaponDefinitions().put(i, companionWeaponDefinition);
            i++;
        }
    }

    /**
     * Brings the stored definition into line with the given level by dropping excess feats and
     * capping skill ranks.
     */
    private void legitmacyCheck(int level) {
        //Check number of feats
        int numberOfFeats = getNumberOfFeats(level);
        // Valid feat keys run from "Pet Feat 0" to "Pet Feat n-1". Any other key is removed, along
        // with its extra info.
        ArrayList<String> validFeats = new ArrayList<>();
        for (int i=0;i<numberOfFeats;i++) {
            validFeats.add("Pet Feat " + Integer.toString(i));
        }

        // Removals are collected first and applied after the loop, because removing while
        // iterating the keySet would throw ConcurrentModificationException.
        ArrayList<String> removeFeats = new ArrayList<>();
        for (String feat : petControl.getPetDefinition().getHashMapFeats().keySet()) {
            if (!validFeats.contains(feat)) {
                removeFeats.add(feat);
            }
        }

        for (String feat : removeFeats) {
            petControl.getPetDefinition().getHashMapFeats().remove(feat);
            petControl.getPetDefinition().getHashMapFeatExtraInfo().remove(feat);
        }

        // Cap skill ranks at the hit dice for this level
        Integer intHDVal = petControl.petStaticData.hashMapEidolonHD.get(level);
        // A level with no entry in hashMapEidolonHD leaves intHDVal null, and intValue then throws
        // NullPointerException.
        int HD = intHDVal.intValue();

        // Any skill with more ranks than HD is set back to exactly HD. Skills at or below HD are
        // left as they are.
        ArrayList<String> removeSkills = new ArrayList<>();
        for (String skill : petControl.getPetDefinition().getHashMapSkillRanks().keySet()) {
            if (petControl.getPetDefinition().getHashMapSkillRanks().get(skill) > HD) {
                removeSkills.add(skill);
            }
        }

        for (String skill : removeSkills) {
            petControl.getPetDefinition().getHashMapSkillRanks().put(skill, intHDVal);
        }
    }

    public int getNumberOfFeats(int level) {
        // Counts how many feat thresholds the effective master level has reached. Level 9 passes
        // 1, 3, 6 and 9, giving 4 feats.
        int effectiveLevel = getEffectiveMasterLevel();

        int[]  levels = {1, 3, 6, 9, 11, 14, 17, 19};

        int returnVal = 0;
        for(int j=0;j<8;j++) {
            if(effectiveLevel >= levels[j]) {
                returnVal++;
            }
        }
        return returnVal;
    }

}
