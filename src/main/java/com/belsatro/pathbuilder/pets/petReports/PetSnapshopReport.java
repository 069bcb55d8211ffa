/*
 * Copies a pet's report values into a CharacterSnapshot once, in the constructor, so that
 * snapshot-based character code can work with the pet. The copied values are the level position,
 * specials, size, BAB, base saves, the six equipped ability totals and feats. Later changes to the
 * report are not reflected until a new instance is built.
 */
package com.belsatro.pathbuilder.pets.petReports;

import com.belsatro.pathbuilder.characterReports.snapshot.CharacterSnapshot;
import com.belsatro.pathbuilder.pets.PetControl;

import java.util.ArrayList;

public class PetSnapshopReport {

    private PetControl petControl;
    private PetReport  petReport;
    private CharacterSnapshot characterSnapshot;

    public PetSnapshopReport(PetControl petControl, PetReport petReport) {
        this.petControl = petControl;
        this.petReport = petReport;
        characterSnapshot = new CharacterSnapshot();
        setSnapshop();
    }

    private void setSnapshop() {

        characterSnapshot.setLevelArrayPos(petControl.petFlags.levelArrayPos);

        // Always false for pets.
        characterSnapshot.setRacialBonusDex(false);

        for (String special : petReport.getListAllSpecials()) {
            characterSnapshot.getListSpecials().add(special);
        }

        characterSnapshot.setSize(petReport.getSize());

        //effectiveBAB
        characterSnapshot.setEffectiveBab(petReport.getBAB());
        // The warpriest effective BAB is given the same value as the ordinary effective BAB.
        characterSnapshot.setWarpriestEffectiveBAB(petReport.getBAB());

        //baseSaves
        characterSnapshot.setBaseFort(petReport.getBaseFort());
        characterSnapshot.setBaseReflex(petReport.getBaseReflex());
        characterSnapshot.setBaseWill(petReport.getBaseWill());

        // intAbilities
        for (int i = 0; i < 6; i++) {
            characterSnapshot.setAbilityTotal(i, petReport.getAbilityScoresEquipped()[i]);
        }

        for (String feat : petReport.getListAllFeats()) {
            // A feat written as "Name:Extra" is split at the colon. For example, "Weapon
            // Focus:Bite" adds "Bite" under "Weapon Focus", and repeated names collect all their
            // extras in one list. Only the text after the first colon is kept; anything after a
            // second colon is dropped.
            String[] featInfo = feat.split(":");
            String featName = featInfo[0];

            //featExtraInformation
            if (featInfo.length > 1) {
                if(!characterSnapshot.getHashMapFeatExtraInformation().containsKey(featName)){
                    characterSnapshot.getHashMapFeatExtraInformation().put(featName, new ArrayList<>());
                }
                characterSnapshot.getHashMapFeatExtraInformation().get(featName).add(featInfo[1]);
            }
            //listFeats
            characterSnapshot.getListFeats().add(featName);
        }
    }

    public CharacterSnapshot getCharacterSnapshot() {
        return characterSnapshot;
    }
}
