/*
 * Supplies the eidolon-specific data for one pet. At construction it loads the base-form and
 * evolution catalogues from raw XML resources and registers four skill-choice slots.
 * setSpecialData fills the inherited maps with the standard specials, their reference pages and
 * the Multiattack effect. Both catalogues are public fields, so other pet code reads them directly
 * once construction has finished. The skill-choice slots are built from the skill list in
 * petControl's static data, so that data must already be loaded when this object is created.
 */
package com.belsatro.pathbuilder.pets.petData.dataEidolons;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petData.PetSpecialInterface;
import com.belsatro.pathbuilder.pets.petData.PetSpecificDataInterface;
import com.belsatro.pathbuilder.pets.petReports.subreports.unchainedEidolonReports.PetArchetypeReport;

import java.util.HashMap;

public class EidolonData extends PetSpecificDataInterface {

    public EidolonDataEvolutions eidolonDataEvolutions;
    public EidolonDataBaseForms eidolonDataBaseForms;

    /**
     * Constructor.
     *
     * @param mainActivity main activity of the app
     * @param petControl   PetControl associated with the pet of this interface
     */
    public EidolonData(MainActivity mainActivity, PetControl petControl) {
        super(mainActivity, petControl);

        // Each catalogue parses its XML resource inside its own constructor, so each EidolonData
        // reads both files once, right after the superclass constructor returns.
        eidolonDataBaseForms = new EidolonDataBaseForms(mainActivity);
        eidolonDataEvolutions = new EidolonDataEvolutions(mainActivity);

        setEidolonSpecialChoices();
    }


    /**
     * Builds one choice entry per skill name, each pointing to the "eidolonClassSkillChoice"
     * effect method. The same HashMap instance is then stored under four slot keys, so a change
     * made through any one slot key shows up under all four. An empty skill map gives four slots
     * with no options.
     */
    private void setEidolonSpecialChoices() {
        HashMap<String, ClassSpecialChoiceInformation> hashMapAllSkillsEidolonChoice = new HashMap<>();
        for (String skillName : petControl.getDataControl().staticData.hashMapSkillInformation.keySet()) {
            ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation.setRef(EidolonTerms.URL);
            classSpecialChoiceInformation.setSource("APG");
            classSpecialChoiceInformation.setDescription("In addition, at 1st level, the summoner can choose " +
                    "four additional skills to be class skills for his eidolon.");
            classSpecialChoiceInformation.setItemGroup("Eidolon Specials");
            classSpecialChoiceInformation.setEffectMethod("eidolonClassSkillChoice");
            hashMapAllSkillsEidolonChoice.put(skillName, classSpecialChoiceInformation);
        }
        hashMapAllSpecialChoices.put("Eidolon Skill Choice 1", hashMapAllSkillsEidolonChoice);
        hashMapAllSpecialChoices.put("Eidolon Skill Choice 2", hashMapAllSkillsEidolonChoice);
        hashMapAllSpecialChoices.put("Eidolon Skill Choice 3", hashMapAllSkillsEidolonChoice);
        hashMapAllSpecialChoices.put("Eidolon Skill Choice 4", hashMapAllSkillsEidolonChoice);
    }


    @Override
    protected void setSpecialData() {

        // All standard specials are registered with the flag true. Multiattack is the only one
        // whose third argument is set, and it carries the same name as the effect registered in
        // hashMapEffects below.
        hashMapStandardSpecials.put("Darkvision", new ClassSpecialInformation(0, true, null, null));
        hashMapStandardSpecials.put("Link", new ClassSpecialInformation(0, true, null, null));
        hashMapStandardSpecials.put("Share Spells", new ClassSpecialInformation(0, true, null, null));

        hashMapStandardSpecials.put("Evasion", new ClassSpecialInformation(1, true, null, null));
        hashMapStandardSpecials.put("Devotion", new ClassSpecialInformation(5, true, null, null));
        hashMapStandardSpecials.put("Multiattack", new ClassSpecialInformation(8, true, "Multiattack", null));
        hashMapStandardSpecials.put("Improved Evasion", new ClassSpecialInformation(13, true, null, null));

        // Each of the seven standard specials maps to the same reference page in the pet's
        // temporary URL map, keyed by its special name. The Pyroclast specials added further down
        // get no entry here.
        petControl.petTempData.getHashMapSpecialURLs().put("Darkvision",
                "http://www.d20pfsrd.com/classes/unchained-classes/summoner-unchained/eidolons-unchained/");
        petControl.petTempData.getHashMapSpecialURLs().put("Link",
                "http://www.d20pfsrd.com/classes/unchained-classes/summoner-unchained/eidolons-unchained/");
        petControl.petTempData.getHashMapSpecialURLs().put("Share Spells",
                "http://www.d20pfsrd.com/classes/unchained-classes/summoner-unchained/eidolons-unchained/");

        petControl.petTempData.getHashMapSpecialURLs().put("Evasion",
                "http://www.d20pfsrd.com/classes/unchained-classes/summoner-unchained/eidolons-unchained/");
        petControl.petTempData.getHashMapSpecialURLs().put("Devotion",
                "http://www.d20pfsrd.com/classes/unchained-classes/summoner-unchained/eidolons-unchained/");
        petControl.petTempData.getHashMapSpecialURLs().put("Multiattack",
                "http://www.d20pfsrd.com/classes/unchained-classes/summoner-unchained/eidolons-unchained/");
        petControl.petTempData.getHashMapSpecialURLs().put("Improved Evasion",
                "http://www.d20pfsrd.com/classes/unchained-classes/summoner-unchained/eidolons-unchained/");

        // Toggles the Multiattack feat in the pet's awarded-feat list: set true adds it and false
        // removes it. The feat and equipment views are refreshed afterwards, so the change is
        // shown without a separate refresh.
        hashMapEffects.put("Multiattack", new PetSpecialInterface() {
            @Override
            public void execute(PetControl petControl, boolean set) {
                if (set) {
                    petControl.petTempData.getListAwardedFeats().add("Multiattack");
                } else {
                    petControl.petTempData.getListAwardedFeats().remove("Multiattack");
                }

                mainActivity.guiUpdater.refreshPetFeats();
                mainActivity.guiUpdater.refreshPetEquipment();
            }
        });

        // The archetype check runs each time this method runs. The five fire-related specials
        // therefore exist only while the summoner has the Pyroclast archetype at that moment, and
        // they are added with no URL entries and no effects.
        if (new PetArchetypeReport(petControl).checkSummonerArchetype("Pyroclast")) {
            hashMapStandardSpecials.put("Resist Fire 10",
                    new ClassSpecialInformation(0, true, null, null));
            hashMapStandardSpecials.put("Vulnerability to Cold",
                    new ClassSpecialInformation(0, true, null, null));
            hashMapStandardSpecials.put("Resist Fire 20",
                    new ClassSpecialInformation(4, true, null, null));
            hashMapStandardSpecials.put("Immunity to Fire",
                    new ClassSpecialInformation(9, true, null, null));
            hashMapStandardSpecials.put("Fire subtype",
                    new ClassSpecialInformation(9, true, null, null));
        }
    }

    @Override
    protected void setArchetypeData() {

    }

}
