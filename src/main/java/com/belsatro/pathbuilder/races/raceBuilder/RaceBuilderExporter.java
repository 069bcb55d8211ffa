/*
 * Turns the race being designed, held in a RaceBuilderHolder, into a RaceBuilderFile and hands it
 * to the race loader to be stored. convertAndSaveRace copies the name, ability choice, size, AC
 * bonus and a derived speed. It then builds the display trait list from movement, language, the
 * selected trait options, type and subtypes, and the senses and immunities granted by type.
 * Options that carry extra info are also sent into the file's weapon, skill and feat lists. The
 * file is then put into the loader's map, saved, reloaded and unpacked, in that order.
 */
package com.belsatro.pathbuilder.races.raceBuilder;

import android.app.Activity;

import com.belsatro.pathbuilder.DataControl;

public class RaceBuilderExporter {
    private DataControl dataControl;
    private RaceBuilderManager raceBuilderManager;
    /**
     * Taken from the manager once, in the constructor; a holder the manager returns later is not
     * seen by this exporter.
     */
    private RaceBuilderHolder raceBuilderHolder;

    public RaceBuilderExporter(DataControl dataControl, RaceBuilderManager raceBuilderManager) {
        this.dataControl = dataControl;
        this.raceBuilderManager = raceBuilderManager;
        raceBuilderHolder = raceBuilderManager.getRaceBuilderHolder();
    }

    public void convertAndSaveRace(Activity activity) {
        RaceBuilderFile raceBuilderFile = new RaceBuilderFile();
        raceBuilderFile.setName(raceBuilderHolder.getName());

        // The two are exclusive: when the flag is set, the file keeps its default six zeros for
        // adjustments.
        if (raceBuilderHolder.isHumanAbilityChoice()) {
            raceBuilderFile.setHumanAbilityChoice(true);
        } else{
            raceBuilderFile.setRacialAbilityAdjustments(raceBuilderHolder.getRacialAbilityAdjustments());
        }

        raceBuilderFile.setSize(raceBuilderHolder.getSize());

        raceBuilderFile.setNaturalACBonus(raceBuilderHolder.getNaturalACBonus());

        // Speed selection 1 gives a 20 ft. base and any other value gives 30; the bonus is added
        // on top, so selection 1 with bonus 10 gives 30.
        int baseSpeed = 30;
        if (raceBuilderHolder.getSpeedSelection() == 1){
            baseSpeed = 20;
        }
        baseSpeed += raceBuilderHolder.getSpeedBonus();
        raceBuilderFile.setSpeed(baseSpeed);

        if (raceBuilderHolder.getFlightIndicator() > 0){
            String[] flightQualities = {"Clumsy", "Poor", "Average", "Good", "Perfect"};
            // Indicator n gives 30 + (n-1)*10 feet and quality index n-1, capped at 4; n=3 gives
            // "Fly: 50 ft. (Average)" and n=7 gives "Fly: 90 ft. (Perfect)".
            int distance = 30 + ((raceBuilderHolder.getFlightIndicator() -1) * 10);
            int index = raceBuilderHolder.getFlightIndicator() - 1;
            if (index > 4){
                index = 4;
            }
            String quality = flightQualities[index];
            raceBuilderFile.getListTraitsForDisplay().add("Fly: " + Integer.toString(distance) + " ft. (" + quality + ")");
        }

        if (raceBuilderHolder.getSwimSpeed() > 0){
            raceBuilderFile.getListTraitsForDisplay().add("Swim: " + Integer.toString(raceBuilderHolder.getSwimSpeed()) + " ft.");
        }

        // Only values 1 and 2 add a trait; any other value adds none.
        if (raceBuilderHolder.getLanguageQuality() == 1){
            raceBuilderFile.getListTraitsForDisplay().add("Xenophobic");
        } else if (raceBuilderHolder.getLanguageQuality() == 2){
            raceBuilderFile.getListTraitsForDisplay().add("Linguist");
        }

        // Outer keys are trait ids and inner keys are option ids mapped to option names; the
        // extra-info map uses the same two keys.
        for (Integer traitID : raceBuilderHolder.getHashMapHashMapSelectedTraits().keySet()){

            for (Integer optionID : raceBuilderHolder.getHashMapHashMapSelectedTraits().get(traitID).keySet()){
                String optionName = raceBuilderHolder.getHashMapHashMapSelectedTraits().get(traitID).get(optionID);
                String extraInfo;
                // Both levels are checked, so an option with no extra info skips the routing and
                // is displayed under its bare name.
                if (raceBuilderHolder.getHashMapHashMapSelectedTraitsExtraInfo().containsKey(traitID)
                        && raceBuilderHolder.getHashMapHashMapSelectedTraitsExtraInfo().get(traitID).containsKey(optionID)) {

                    extraInfo = raceBuilderHolder.getHashMapHashMapSelectedTraitsExtraInfo().get(traitID).get(optionID);

                    // The matched names route their extra info into the file's lists and keep
                    // optionName unchanged, so the bare name is also displayed; any other name
                    // gets ": " plus the info, with "&" read as " and ", so "a&b" gives "Name: a
                    // and b".
                    if (optionName.equals("Weapon Familiarity")){
                        // "&" separates several entries; each piece is appended in order, with no
                        // duplicate check.
                        String[] array = extraInfo.split("&");
                        for (String weapon : array){
                            raceBuilderFile.getListWeaponFamiliaryWeapons().add(weapon);
                        }
                    } else if (optionName.equals("Skill Bonus (Single skill +2)")){
                        raceBuilderFile.getListClassSkillsPlusTwo().add(extraInfo);
                    } else if (optionName.equals("Skill Bonus (Two skills +1)")){
                        String[] array = extraInfo.split("&");
                        for (String skill : array){
                            raceBuilderFile.getListClassSkillsPlusOne().add(skill);
                        }
                    } else if (optionName.equals("Static Bonus Feat")){
                        raceBuilderFile.getListFreeFeats().add(extraInfo);
                    } else if (optionName.equals("Skill Training")){
                        String[] array = extraInfo.split("&");
                        for (String skill : array){
                            raceBuilderFile.getListClassSkills().add(skill);
                        }
                    } else{
                        optionName += ": " + extraInfo.replace("&", " and ");
                    }

                    // Removes "alignment: " wherever it appears, so "X alignment" with extra info
                    // "Y" becomes "X alignment: Y" and then "X Y".
                    if (optionName.contains("alignment: ")){
                        optionName = optionName.replace("alignment: ", "");
                    }
                }

                // Any option whose name contains "Darkvision" also adds a bare "Darkvision" entry
                // once, ahead of the option itself.
                if (optionName.contains("Darkvision") && !raceBuilderFile.getListTraitsForDisplay().contains("Darkvision")){
                    raceBuilderFile.getListTraitsForDisplay().add("Darkvision");
                }

                // Exact duplicates are skipped only for option names; the adds after this loop do
                // not check contains.
                if (!raceBuilderFile.getListTraitsForDisplay().contains(optionName)){
                    raceBuilderFile.getListTraitsForDisplay().add(optionName);
                }
            }
        }


        // The type is added without a label, unlike the subtypes below.
        raceBuilderFile.getListTraitsForDisplay().add(raceBuilderHolder.getType());

        if (raceBuilderHolder.getSubType1() != null) {
            raceBuilderFile.getListTraitsForDisplay().add("Subtype: " + raceBuilderHolder.getSubType1());
            raceBuilderFile.setSubtype1(raceBuilderHolder.getSubType1());
        }

        if (raceBuilderHolder.getSubtype2() != null){
            raceBuilderFile.getListTraitsForDisplay().add("Subtype: " + raceBuilderHolder.getSubtype2());
            raceBuilderFile.setSubtype2(raceBuilderHolder.getSubtype2());
        }

        // The special subtype is only displayed; the file has no field for it.
        if (raceBuilderHolder.getSpecialSubtype() != null){
            raceBuilderFile.getListTraitsForDisplay().add("Special Subtype: " + raceBuilderHolder.getSpecialSubtype());
        }



        // The first type in this array that hasType accepts adds both entries and stops the loop,
        // so at most one pair is added per call.
        String[] darkvisionTypes = new String[]{"Aberration", "Construct", "Dragon", "Monstrous Humanoid", "Outsider (native)", "Undead", "Half-Undead"};
        for (String type : darkvisionTypes){
            if (raceBuilderManager.hasType(type)){
                raceBuilderFile.getListTraitsForDisplay().add("Darkvision 60 Feet");
                raceBuilderFile.getListTraitsForDisplay().add("Darkvision");
                break;
            }
        }

        String[] lowLightVisionTypes = new String[]{"Construct", "Dragon", "Fey", "Plant",  "Undead"};
        for (String type : lowLightVisionTypes){
            if (raceBuilderManager.hasType(type)){
                raceBuilderFile.getListTraitsForDisplay().add("Low-Light Vision");
                break;
            }
        }

        // Only the first listed type that matches names the entry, e.g. "Construct Immunities".
        String[] immunities = new String[]{"Construct", "Dragon", "Plant",  "Undead"};
        for (String type : immunities){
            if (raceBuilderManager.hasType(type)){
                raceBuilderFile.getListTraitsForDisplay().add(type + " Immunities");
                break;
            }
        }



        // Put under its name, so an existing race with the same name in that map is replaced.
        // Save, load and unpack follow in this order, so the stored data and the unpacked custom
        // races include the new entry.
        dataControl.getRaceLoader().getHashMapRaceBuilderFiles().put(raceBuilderFile.getName(), raceBuilderFile);
        dataControl.getRaceLoader().saveRaces(activity);
        dataControl.getRaceLoader().loadData(activity);
        dataControl.getRaceLoader().unpackCustomRaces(dataControl, activity);

    }
}
