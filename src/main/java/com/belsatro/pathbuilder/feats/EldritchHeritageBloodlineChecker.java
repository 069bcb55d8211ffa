/*
 * Works out which bloodlines a character can take through Eldritch Heritage, based on the skills
 * chosen for Skill Focus. The constructor fills a fixed table from skill to bloodline names.
 * getEligibleBloodlines gathers the Skill Focus skills from the character's feat selections and
 * drops bloodlines already picked as a sorcerer or bloodrager bloodline. It applies a race check
 * to the two race-gated entries and returns what is left, keyed by name, with each bloodline's
 * data from the special manager. Each call builds a new map from the current character state and
 * maxLevel.
 */
package com.belsatro.pathbuilder.feats;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

//check to see if character meets the requirements for a specific bloodline

public class EldritchHeritageBloodlineChecker {

    /**
     * Supplies the character manager (feat and special-choice maps) and the special manager
     * (bloodline data), and is passed to ActionRaceMisc for race checks.
     */
    private MainActivity mainActivity;

    /**
     * Maps a Skills identifier to the bloodline names that Skill Focus in that skill unlocks. A
     * name prefixed "Racial: " also needs a race check in getEligibleBloodlines, which strips the
     * prefix before using the name.
     */
    private HashMap<String, List<String>> hashMapListSkillsAndBloodlines = new HashMap<>();


    public EldritchHeritageBloodlineChecker(MainActivity mainActivity) {

        this.mainActivity = mainActivity;

        // Every Knowledge entry in this table includes "Arcane", so Skill Focus in any Knowledge
        // skill listed here makes Arcane eligible unless it is already picked.
        hashMapListSkillsAndBloodlines.put(Skills.KNOWLEDGE_ARCANA, new ArrayList<>(Arrays.asList("Arcane", "Phoenix")));

        hashMapListSkillsAndBloodlines.put(Skills.KNOWLEDGE_DUNGEONEERING, new ArrayList<>(Arrays.asList("Arcane", "Aberrant",
                "Deep Earth")));

        hashMapListSkillsAndBloodlines.put(Skills.KNOWLEDGE_ENGINEERING, new ArrayList<>(Arrays.asList("Arcane", "Impossible",
                "Nanite")));

        hashMapListSkillsAndBloodlines.put(Skills.KNOWLEDGE_GEOGRAPHY, new ArrayList<>(Arrays.asList("Arcane")));

        hashMapListSkillsAndBloodlines.put(Skills.KNOWLEDGE_HISTORY, new ArrayList<>(Arrays.asList("Arcane", "Destined",
                "Harrow")));

        hashMapListSkillsAndBloodlines.put(Skills.KNOWLEDGE_LOCAL, new ArrayList<>(Arrays.asList("Arcane")));

        hashMapListSkillsAndBloodlines.put(Skills.KNOWLEDGE_NATURE, new ArrayList<>(Arrays.asList("Arcane", "Fey", "Starsoul",
                "Stormborn", "Verdant")));


        hashMapListSkillsAndBloodlines.put(Skills.KNOWLEDGE_NOBILITY, new ArrayList<>(Arrays.asList("Arcane")));

        hashMapListSkillsAndBloodlines.put(Skills.KNOWLEDGE_PLANES, new ArrayList<>(Arrays.asList("Astral",
                "Arcane", "Abyssal", "Djinni", "Efreeti", "Elemental", "Marid", "Protean", "Shaitan", "Div")));

        hashMapListSkillsAndBloodlines.put(Skills.KNOWLEDGE_RELIGION, new ArrayList<>(Arrays.asList("Arcane", "Undead",
                "Possessed")));

        hashMapListSkillsAndBloodlines.put(Skills.ACROBATICS, new ArrayList<>(Arrays.asList("Salamander")));

        hashMapListSkillsAndBloodlines.put(Skills.CLIMB, new ArrayList<>(Arrays.asList("Scorpion")));

        hashMapListSkillsAndBloodlines.put(Skills.DIPLOMACY, new ArrayList<>(Arrays.asList("Infernal", "Serpentine")));

        // Kobold is offered only if the character counts as a Kobold at maxLevel.
        hashMapListSkillsAndBloodlines.put(Skills.DISABLE_DEVICE, new ArrayList<>(Arrays.asList("Racial: Kobold")));

        hashMapListSkillsAndBloodlines.put(Skills.DISGUISE, new ArrayList<>(Arrays.asList("Rakshasa", "Oni",
                "Shapechanger")));

        hashMapListSkillsAndBloodlines.put(Skills.HEAL, new ArrayList<>(Arrays.asList("Celestial", "Daemon", "Unicorn")));

        hashMapListSkillsAndBloodlines.put(Skills.PERCEPTION, new ArrayList<>(Arrays.asList("Accursed", "Draconic",
                "Solar")));

        // PERFORM_A and PERFORM_B carry the same list, so Skill Focus in either gives the same
        // result; Imperious also needs the Human race check.
        hashMapListSkillsAndBloodlines.put(Skills.PERFORM_A, new ArrayList<>(Arrays.asList("Maestro", "Racial: Imperious")));

        hashMapListSkillsAndBloodlines.put(Skills.PERFORM_B, new ArrayList<>(Arrays.asList("Maestro", "Racial: Imperious")));

        hashMapListSkillsAndBloodlines.put(Skills.SENSE_MOTIVE, new ArrayList<>(Arrays.asList("Dreamspun", "Psychic")));

        hashMapListSkillsAndBloodlines.put(Skills.STEALTH, new ArrayList<>(Arrays.asList("Shadow", "Ectoplasm", "Ghoul Sorcerer")));

        hashMapListSkillsAndBloodlines.put(Skills.SURVIVAL, new ArrayList<>(Arrays.asList("Boreal", "Orc")));

        hashMapListSkillsAndBloodlines.put(Skills.SWIM, new ArrayList<>(Arrays.asList("Aquatic")));
    }

    public HashMap<String, ClassSpecialChoiceInformation> getEligibleBloodlines(int maxLevel) {

        HashMap<String, ClassSpecialChoiceInformation> eligibleBloodlines = new HashMap<>();

        // Holds the chosen skill of each Skill Focus selection. A skill taken twice appears twice,
        // which does no harm because later puts into the result reuse the same keys.
        List<String> eldritchHeritageSkills = new ArrayList<>();

        // The selections map is three levels deep. The feat-extra-info map is read with the same
        // three keys, so it must hold an entry at every key path where a Skill Focus is stored, or
        // the chained get fails.
        for (String key : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().keySet()) {

            for (Integer key2 : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(key).keySet()) {

                for (String key3 : mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(key). get(key2).keySet()) {

                    if (mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(key). get(key2).get(key3)
                            .getFeatName().equals("Skill Focus")) {

                        eldritchHeritageSkills.add(mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatExtraInfo().
                                get(key).get(key2).get(key3));
                    }

                }

            }

        }


        // Bloodlines already held through the two special-choice keys below are excluded, so none
        // of them is offered again.
        List<String> pickedBloodlines = new ArrayList<>();

        for (String key : mainActivity.getCharacterManager().getHashMapSpecialChoices().keySet()) {

            if (key.equals("Sorcerer Bloodlines") || key.equals("Bloodline Bloodrager")) {

                pickedBloodlines.add(mainActivity.getCharacterManager().getHashMapSpecialChoices().get(key));
            }

        }

        for (String skill : eldritchHeritageSkills) {

            if (hashMapListSkillsAndBloodlines.containsKey(skill)) {

                for (String skillChoice : hashMapListSkillsAndBloodlines.get(skill)) {

                    // For "Racial: Kobold" this gives "Kobold". For plain entries replace leaves
                    // the string unchanged, so bloodline equals skillChoice.
                    String bloodline = skillChoice.replace("Racial: ", "");

                    // Example: with Skill Focus in Knowledge (Arcana) and "Arcane" already chosen
                    // as a sorcerer bloodline, only "Phoenix" is added.
                    if (!pickedBloodlines.contains(bloodline)) {

                        if (skillChoice.equals("Racial: Imperious")) {

                            ActionRaceMisc actionRaceMisc = new ActionRaceMisc(mainActivity);

                            // maxLevel is used only by these race checks; if a check fails,
                            // nothing is added for that entry.
                            if (actionRaceMisc.hasEffectiveRace("Human", maxLevel)) {

                                eligibleBloodlines.put(bloodline, mainActivity.getSpecialManager().getClassSpecials
                                        ("Eldritch Heritage Sorcerer Bloodlines").get(bloodline));
                            }

                        } else if (skillChoice.equals("Racial: Kobold")) {

                            ActionRaceMisc actionRaceMisc = new ActionRaceMisc(mainActivity);

                            if (actionRaceMisc.hasEffectiveRace("Kobold", maxLevel)) {

                                eligibleBloodlines.put(bloodline, mainActivity.getSpecialManager().getClassSpecials
                                        ("Eldritch Heritage Sorcerer Bloodlines").get(bloodline));
                            }

                        } else {

                            // Plain names need no race check, and skillChoice already equals the
                            // stripped name.
                            eligibleBloodlines.put(skillChoice, mainActivity.getSpecialManager().getClassSpecials
                                    ("Eldritch Heritage Sorcerer Bloodlines").get(skillChoice));
                        }

                    }

                }

            }

        }

        // Empty when there are no Skill Focus feats or none of their skills appear in the table.
        return eligibleBloodlines;

    }


}
