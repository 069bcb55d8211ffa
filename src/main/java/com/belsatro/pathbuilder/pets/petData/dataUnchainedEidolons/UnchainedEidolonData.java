/*
 * Sets up the per-pet data for an unchained eidolon. The constructor builds four helpers, three of
 * which parse their XML tables from raw resources while they are being constructed, and then fills
 * the skill-choice slots. setSpecialData registers the fixed eidolon specials with their reference
 * pages and adds a Multiattack effect that grants or removes the feat and refreshes the pet views.
 * It adds fire-related specials only when the summoner has the Pyroclast archetype. The maps
 * written here, hashMapStandardSpecials, hashMapEffects and hashMapAllSpecialChoices, come from
 * PetSpecificDataInterface, as do petControl and mainActivity.
 */
package com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petData.PetSpecialInterface;
import com.belsatro.pathbuilder.pets.petData.PetSpecificDataInterface;
import com.belsatro.pathbuilder.pets.petReports.subreports.unchainedEidolonReports.PetArchetypeReport;

import java.util.HashMap;

public class UnchainedEidolonData extends PetSpecificDataInterface {

    /**
     * These helpers are built in the constructor, and the first three already hold their parsed
     * tables when construction ends, because each one parses inside its own constructor.
     */
    public UnchainedEidolonDataBaseForms unchainedEidolonDataBaseForms;
    public UnchainedEidolonDataEvolutions unchainedEidolonDataEvolutions;
    public UnchainedEidolonDataSubtypes unchainedEidolonDataSubtypes;
    public UnchainedEidolonSubtypeMethods unchainedEidolonSubtypeMethods;

    public UnchainedEidolonData(MainActivity mainActivity, PetControl petControl) {
        super(mainActivity, petControl);
        unchainedEidolonDataBaseForms = new UnchainedEidolonDataBaseForms(mainActivity);
        unchainedEidolonDataEvolutions = new UnchainedEidolonDataEvolutions(mainActivity);
        unchainedEidolonDataSubtypes = new UnchainedEidolonDataSubtypes(mainActivity);
        unchainedEidolonSubtypeMethods = new UnchainedEidolonSubtypeMethods(mainActivity, petControl);
        // Runs last, after the helpers exist, and fills the four skill-choice slots once per
        // construction from the skill names in petControl's static data.
        setEidolonSpecialChoices();
    }

    /**
     * Builds one map with an entry for every skill name in the static skill table, gives each
     * entry an identical choice record whose effect method is eidolonClassSkillChoice, and
     * publishes that map under four choice keys. With a three-skill table, for example, each of
     * the four keys maps to the same three-entry map.
     */
    private void setEidolonSpecialChoices() {
        HashMap<String, ClassSpecialChoiceInformation> hashMapSkills =
                new HashMap<String, ClassSpecialChoiceInformation>();
        for (String skillName : petControl.getDataControl().staticData.hashMapSkillInformation.keySet()) {
            ClassSpecialChoiceInformation classSpecialChoiceInformation =
                    new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation.setRef(
                    "http://www.d20pfsrd.com/classes/unchained-classes/summoner-unchained/eidolons-unchained/");
            classSpecialChoiceInformation.setSource("PU");
            classSpecialChoiceInformation.setDescription(
                    "In addition, at 1st level, the summoner can choose four additional skills to be class skills for his eidolon.");
            classSpecialChoiceInformation.setItemGroup("Eidolon Specials");
            classSpecialChoiceInformation.setEffectMethod("eidolonClassSkillChoice");
            hashMapSkills.put(skillName, classSpecialChoiceInformation);
        }
        // The same map instance is stored under all four keys, so a change made through one key is
        // also seen through the other three.
        hashMapAllSpecialChoices.put("Eidolon Skill Choice 1", hashMapSkills);
        hashMapAllSpecialChoices.put("Eidolon Skill Choice 2", hashMapSkills);
        hashMapAllSpecialChoices.put("Eidolon Skill Choice 3", hashMapSkills);
        hashMapAllSpecialChoices.put("Eidolon Skill Choice 4", hashMapSkills);
    }

    @Override
    protected void setSpecialData() {
        // Registers the specials every eidolon gets. Multiattack is the only one with a non-null
        // third argument, and that value matches the key of the effect put into hashMapEffects
        // below.
        hashMapStandardSpecials.put("Darkvision",
                new ClassSpecialInformation(0, true, null, null));
        hashMapStandardSpecials.put("Link",
                new ClassSpecialInformation(0, true, null, null));
        hashMapStandardSpecials.put("Share Spells",
                new ClassSpecialInformation(0, true, null, null));
        hashMapStandardSpecials.put("Evasion",
                new ClassSpecialInformation(1, true, null, null));
        hashMapStandardSpecials.put("Devotion",
                new ClassSpecialInformation(5, true, null, null));
        hashMapStandardSpecials.put("Multiattack",
                new ClassSpecialInformation(8, true, "Multiattack", null));
        hashMapStandardSpecials.put("Improved Evasion",
                new ClassSpecialInformation(13, true, null, null));

        // Each of the seven specials registered above gets the same reference page in the pet's
        // temporary special-URL map.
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

        // With add set to true this effect appends the Multiattack feat to the awarded-feat list,
        // and with add set to false it removes it. Both paths then refresh the feat and equipment
        // views after the list changes, so the screen shows the updated list.
        hashMapEffects.put("Multiattack", new PetSpecialInterface() {
            @Override
            public void execute(PetControl petControl, boolean add) {
                if (add)
                    petControl.petTempData.getListAwardedFeats().add("Multiattack");
                else
                    petControl.petTempData.getListAwardedFeats().remove("Multiattack");
                mainActivity.guiUpdater.refreshPetFeats();
                mainActivity.guiUpdater.refreshPetEquipment();
            }
        });

        //Check if summoner archetype is Pyroclast
        PetArchetypeReport petArchetypeReport = new PetArchetypeReport(petControl);
        // The archetype is checked only when this method runs, so the five fire entries reflect
        // the summoner's archetype at that moment, and any other archetype adds none of them.
        // Unlike the seven standard specials, these entries get no reference-page entry.
        if (petArchetypeReport.checkSummonerArchetype("Pyroclast")) {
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
