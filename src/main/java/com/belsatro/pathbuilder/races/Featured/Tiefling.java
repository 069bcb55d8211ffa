/*
 * Defines the Tiefling race by filling a name-keyed map of racial traits. Each trait is an
 * anonymous handler whose execute(enable, mainActivity) applies one effect or reverses it.
 * Handlers write to shared state reached through the activity: the statBonuses and size fields,
 * the skills manager's increase items, and the tempData maps for armor, initiative and effective
 * race. Most handlers then call an action or the GUI updater to recompute or redraw. The ten
 * heritage handlers first toggle the "Skilled" handler the opposite way and reuse its "Skilled 1"
 * and "Skilled 2" keys, so enabling a heritage clears whatever those keys held before adding its
 * own two skills.
 */
package com.belsatro.pathbuilder.races.Featured;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveRace;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

import java.util.ArrayList;

/**
 * Race whose whole setup happens in the constructor; it fills standardStats, description and the
 * handler map, all of which are declared outside this class.
 */
public class Tiefling extends RaceTemplate{

    /**
     * Registers every trait handler in hashMapRacialAbilities. Nothing changes on the character
     * until a caller invokes execute. Heritages fetch "Skilled" from this map each time they run,
     * so that key must stay registered.
     */
    public Tiefling(){
        actualURL = "http://www.d20pfsrd.com/races/other-races/featured-races/arg-tiefling";
        // Seven slots. The first holds -1 here and in every statBonuses array this class writes,
        // including the reset arrays. The last six carry the modifiers, which for the base race
        // are +2, +2 and -2.
        standardStats = new int[]{-1, 0, 2, 0, 2, 0, -2};
        description = "TIEFLING HERITAGES ARE AVAILABLE IN ALTERNATIVE RACIAL TRAITS. "
                +"Diverse and often despised by humanoid society, tieflings are mortals "
                +"stained with the blood of fiends. Other races rarely trust them, and this "
                +"lack of empathy usually causes tieflings to embrace the evil, depravity, and "
                +"rage that seethe within their corrupt blood. A select few see the struggle to "
                +"smother such dark desires as motivation for grand heroism.";
        // The enable branch stores the same array as standardStats and only then calls
        // applyAbilityBonuses with the character's current race. Both branches end with
        // onStatChanged(0).
        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                if(enable){
                    statBonuses = new int[]{-1, 0, 2, 0, 2, 0, -2};
                    ActionRaceAbilityBonuses aTAB = new ActionRaceAbilityBonuses(mainActivity);
                    aTAB.applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                }else {
                    // Removal runs before the reset below, so the call happens while the array set
                    // on enable is still in statBonuses; after the reset only the leading -1
                    // remains.
                    ActionRaceAbilityBonuses aTAB = new ActionRaceAbilityBonuses(mainActivity);
                    aTAB.removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                }
                ActionAbilities aA = new ActionAbilities(mainActivity);
                aA.onStatChanged(0);
            }
        });
        // Writes 1 into size when enabled and 2 when disabled, then calls setEquipmentFragment(0)
        // on a new ActionEquipment in either case.
        hashMapRacialAbilities.put("Small", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                if(enable){
                    size = 1;
                }else{
                    size = 2;
                }
                ActionEquipment aE = new ActionEquipment(mainActivity);
                aE.setEquipmentFragment(0);
            }});
        hashMapRacialAbilities.put("Skilled", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                if(enable){
                    // Each item is racial type with value 2. The last argument, "Skilled 1" or
                    // "Skilled 2", is the key used both for the targeted removals and for the
                    // sweep in the disable branch.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.BLUFF, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Skilled 1");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Skilled 2");
                }else{
                    // Disable first drops the Bluff and Stealth items by key, then sweeps every
                    // skill for leftover "Skilled 1" or "Skilled 2" items. This sweep is how the
                    // two skills a previous heritage put under those keys are removed when another
                    // heritage is enabled.
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.BLUFF,"Skilled 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH,"Skilled 2");
                    // Skill names are collected into two lists first and removed in a second pass,
                    // so the nested maps are not changed while their key sets are being iterated.
                    ArrayList<String> skilled1Skills = new ArrayList<>();
                    ArrayList<String> skilled2Skills = new ArrayList<>();
                    // Example: with Asura-Spawn active, KNOWLEDGE_LOCAL holds "Skilled 1" and
                    // APPRAISE holds "Skilled 2". The scan puts the first skill in skilled1Skills
                    // and the second in skilled2Skills, and the two loops below remove both.
                    for(String skillName : mainActivity.getSkillsManager().getHashMapSkillIncreaseItems().keySet()){
                        for(String itemName : mainActivity.getSkillsManager().getHashMapSkillIncreaseItems().get(skillName).keySet()){
                            // Both checks run for every item name, so a skill holding both keys
                            // lands in both lists.
                            if(itemName.equals("Skilled 1")){
                                skilled1Skills.add(skillName);
                            }
                            if(itemName.equals("Skilled 2")){
                                skilled2Skills.add(skillName);
                            }
                        }
                    }
                    for(String skillName : skilled1Skills){
                        mainActivity.getSkillsManager().removeSkillIncreaseItem(skillName, "Skilled 1");
                    }
                    for(String skillName : skilled2Skills){
                        mainActivity.getSkillsManager().removeSkillIncreaseItem(skillName, "Skilled 2");
                    }
                }
            }});
        // Stores a natural-type, untyped armor item of 1 under the trait's own name. Enabling
        // again replaces the map entry rather than adding a second one, and removal finds it by
        // the same string.
        hashMapRacialAbilities.put("Scaled Skin", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                if(enable) {
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Scaled Skin"
                            , new ArmorIncreaseItem("Core Class", 0, Constants.NATURAL, 1, Constants.UNTYPED, "Scaled Skin applied"));
                }else{
                    mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Scaled Skin");
                }
                // Both branches redraw the equipment text views after the armor map changes.
                mainActivity.guiUpdater.setEquipmentTextViews(0);
            }});
        // A +4 racial Fly item keyed by the trait name. No heritage and no sweep touches this key,
        // so only this handler's disable branch removes it.
        hashMapRacialAbilities.put("Vestigial Wings", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                if(enable) {
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.FLY, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 4), "Vestigial Wings");
                }else{
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.FLY, "Vestigial Wings");
                }
            }});
        //Heritages
        hashMapRacialAbilities.put("Heritage: Asura-Spawn", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                // Order matters here. On enable, Skilled is switched off first so its sweep clears
                // any "Skilled 1" or "Skilled 2" items before this heritage adds its own under
                // those keys; a sweep run afterwards would delete them again. On disable, Skilled
                // is switched back on, restoring Bluff and Stealth. The removals below name their
                // skills explicitly, so the restored items stay.
                hashMapRacialAbilities.get("Skilled").execute(!enable,mainActivity);
                if(enable){
                    // Like the base array, this has two +2 and one -2 in the last six slots, moved
                    // to different slots. This handler stores and applies the array itself instead
                    // of going through the Ability Bonus handler.
                    statBonuses = new int[]{-1, 0, 2, 0, -2, 2, 0};
                    ActionRaceAbilityBonuses aTAB = new ActionRaceAbilityBonuses(mainActivity);
                    aTAB.applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_LOCAL, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Skilled 1");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.APPRAISE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Skilled 2");
                }else {
                    // Same order as in Ability Bonus: remove the applied bonuses first, then
                    // overwrite statBonuses with the reset array.
                    ActionRaceAbilityBonuses aTAB = new ActionRaceAbilityBonuses(mainActivity);
                    aTAB.removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_LOCAL, "Skilled 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.APPRAISE, "Skilled 2");
                }
                // onStatChanged(0) runs only after both the stat and the skill changes, in either
                // branch.
                ActionAbilities aA = new ActionAbilities(mainActivity);
                aA.onStatChanged(0);
            }});
        hashMapRacialAbilities.put("Heritage: Daemon-Spawn", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                hashMapRacialAbilities.get("Skilled").execute(!enable,mainActivity);
                if(enable){
                    statBonuses = new int[]{-1, 0, 2, 0, 2, -2, 0};
                    ActionRaceAbilityBonuses aTAB = new ActionRaceAbilityBonuses(mainActivity);
                    aTAB.applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                    // DISABLE_DEVICE under "Skilled 1" is also what Demon-Spawn adds under the
                    // same key. When switching between the two, the sweep removes that item and
                    // this put adds it back.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DISABLE_DEVICE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Skilled 1");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.SLEIGHT_OF_HAND, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Skilled 2");
                }else {
                    ActionRaceAbilityBonuses aTAB = new ActionRaceAbilityBonuses(mainActivity);
                    aTAB.removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DISABLE_DEVICE, "Skilled 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SLEIGHT_OF_HAND, "Skilled 2");
                }
                ActionAbilities aA = new ActionAbilities(mainActivity);
                aA.onStatChanged(0);
            }});
        hashMapRacialAbilities.put("Heritage: Demodand-Spawn", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                hashMapRacialAbilities.get("Skilled").execute(!enable,mainActivity);
                if(enable){
                    statBonuses = new int[]{-1, 0, 0, 2, -2, 2, 0};
                    ActionRaceAbilityBonuses aTAB = new ActionRaceAbilityBonuses(mainActivity);
                    aTAB.applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                    // INTIMIDATE is "Skilled 2" here and in Kyton-Spawn and Oni-Spawn, so
                    // switching among those three removes and re-adds the same skill under the
                    // same key.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.INTIMIDATE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Skilled 1");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_RELIGION, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Skilled 2");
                }else {
                    ActionRaceAbilityBonuses aTAB = new ActionRaceAbilityBonuses(mainActivity);
                    aTAB.removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.INTIMIDATE, "Skilled 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_RELIGION, "Skilled 2");
                }
                ActionAbilities aA = new ActionAbilities(mainActivity);
                aA.onStatChanged(0);
            }});
        hashMapRacialAbilities.put("Heritage: Demon-Spawn", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                hashMapRacialAbilities.get("Skilled").execute(!enable,mainActivity);
                if(enable){
                    // Demon-Spawn, Oni-Spawn and Qlippoth-Spawn are the heritages that put a +2 in
                    // the first slot after the -1.
                    statBonuses = new int[]{-1, 2, 0, 0, -2, 0, 2};
                    ActionRaceAbilityBonuses aTAB = new ActionRaceAbilityBonuses(mainActivity);
                    aTAB.applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DISABLE_DEVICE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Skilled 1");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.PERCEPTION, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Skilled 2");
                }else {
                    ActionRaceAbilityBonuses aTAB = new ActionRaceAbilityBonuses(mainActivity);
                    aTAB.removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DISABLE_DEVICE, "Skilled 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.PERCEPTION, "Skilled 2");
                }
                ActionAbilities aA = new ActionAbilities(mainActivity);
                aA.onStatChanged(0);
            }});
        hashMapRacialAbilities.put("Heritage: Devil-Spawn", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                hashMapRacialAbilities.get("Skilled").execute(!enable,mainActivity);
                if(enable){
                    statBonuses = new int[]{-1, 0, 0, 2, 0, 2, -2};
                    ActionRaceAbilityBonuses aTAB = new ActionRaceAbilityBonuses(mainActivity);
                    aTAB.applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                    // DIPLOMACY under "Skilled 1" is shared with Div-Spawn, and SENSE_MOTIVE under
                    // "Skilled 2" with Rakshasa-Spawn.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Skilled 1");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.SENSE_MOTIVE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Skilled 2");
                }else {
                    ActionRaceAbilityBonuses aTAB = new ActionRaceAbilityBonuses(mainActivity);
                    aTAB.removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Skilled 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "Skilled 2");
                }
                ActionAbilities aA = new ActionAbilities(mainActivity);
                aA.onStatChanged(0);
            }});
        hashMapRacialAbilities.put("Heritage: Div-Spawn", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                hashMapRacialAbilities.get("Skilled").execute(!enable,mainActivity);
                if(enable){
                    statBonuses = new int[]{-1, 0, 2, 0, -2, 0, 2};
                    ActionRaceAbilityBonuses aTAB = new ActionRaceAbilityBonuses(mainActivity);
                    aTAB.applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DIPLOMACY, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Skilled 1");
                    // LINGUISTICS appears in no other heritage. Its "Skilled 2" item is cleared
                    // either by this disable branch or by the Skilled sweep when another heritage
                    // is enabled.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.LINGUISTICS, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Skilled 2");
                }else {
                    ActionRaceAbilityBonuses aTAB = new ActionRaceAbilityBonuses(mainActivity);
                    aTAB.removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DIPLOMACY, "Skilled 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.LINGUISTICS, "Skilled 2");
                }
                ActionAbilities aA = new ActionAbilities(mainActivity);
                aA.onStatChanged(0);
            }});
        hashMapRacialAbilities.put("Heritage: Kyton-Spawn", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                hashMapRacialAbilities.get("Skilled").execute(!enable,mainActivity);
                if(enable){
                    statBonuses = new int[]{-1, 0, 0, 2, 0, -2, 2};
                    ActionRaceAbilityBonuses aTAB = new ActionRaceAbilityBonuses(mainActivity);
                    aTAB.applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                    // ESCAPE_ARTIST as "Skilled 1" is shared with Qlippoth-Spawn.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.ESCAPE_ARTIST, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Skilled 1");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.INTIMIDATE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Skilled 2");
                }else {
                    ActionRaceAbilityBonuses aTAB = new ActionRaceAbilityBonuses(mainActivity);
                    aTAB.removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.ESCAPE_ARTIST, "Skilled 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.INTIMIDATE, "Skilled 2");
                }
                ActionAbilities aA = new ActionAbilities(mainActivity);
                aA.onStatChanged(0);
            }});
        hashMapRacialAbilities.put("Heritage: Oni-Spawn", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                hashMapRacialAbilities.get("Skilled").execute(!enable,mainActivity);
                if(enable){
                    statBonuses = new int[]{-1, 2, 0, 0, 0, 2, -2};
                    ActionRaceAbilityBonuses aTAB = new ActionRaceAbilityBonuses(mainActivity);
                    aTAB.applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                    // DISGUISE as "Skilled 1" is shared with Rakshasa-Spawn.
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DISGUISE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Skilled 1");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.INTIMIDATE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Skilled 2");
                }else {
                    ActionRaceAbilityBonuses aTAB = new ActionRaceAbilityBonuses(mainActivity);
                    aTAB.removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DISGUISE, "Skilled 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.INTIMIDATE, "Skilled 2");
                }
                ActionAbilities aA = new ActionAbilities(mainActivity);
                aA.onStatChanged(0);
            }});
        hashMapRacialAbilities.put("Heritage: Qlippoth-Spawn", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                hashMapRacialAbilities.get("Skilled").execute(!enable,mainActivity);
                if(enable){
                    statBonuses = new int[]{-1, 2, 0, 0, -2, 2, 0};
                    ActionRaceAbilityBonuses aTAB = new ActionRaceAbilityBonuses(mainActivity);
                    aTAB.applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.ESCAPE_ARTIST, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Skilled 1");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.SURVIVAL, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Skilled 2");
                }else {
                    ActionRaceAbilityBonuses aTAB = new ActionRaceAbilityBonuses(mainActivity);
                    aTAB.removeAbilityBonuses();
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                    // These removals name the same skills and keys as the enable branch above, so
                    // changing one side without the other leaves an item behind.
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.ESCAPE_ARTIST, "Skilled 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SURVIVAL, "Skilled 2");
                }
                ActionAbilities aA = new ActionAbilities(mainActivity);
                aA.onStatChanged(0);
            }});
        hashMapRacialAbilities.put("Heritage: Rakshasa-Spawn", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                hashMapRacialAbilities.get("Skilled").execute(!enable,mainActivity);
                if(enable){
                    statBonuses = new int[]{-1, 0, 2, 0, 0, -2, 2};
                    ActionRaceAbilityBonuses aTAB = new ActionRaceAbilityBonuses(mainActivity);
                    aTAB.applyAbilityBonuses(mainActivity.getCharacterManager().getRace());
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DISGUISE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Skilled 1");
                    mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.SENSE_MOTIVE, new SkillIncreaseItem("Core Class", 0, Constants.RACIAL, 2), "Skilled 2");
                }else {
                    ActionRaceAbilityBonuses aTAB = new ActionRaceAbilityBonuses(mainActivity);
                    aTAB.removeAbilityBonuses();
                    // As in every heritage and in Ability Bonus, disabling writes the array that
                    // keeps only the leading -1.
                    statBonuses = new int[]{-1, 0, 0, 0, 0, 0, 0};
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DISGUISE, "Skilled 1");
                    mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "Skilled 2");
                }
                ActionAbilities aA = new ActionAbilities(mainActivity);
                aA.onStatChanged(0);
            }});
        //Alt racial traits
        hashMapRacialAbilities.put("Underworld Guide (2 RP)", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                // Initiative bonus stored in tempData under the trait's full name, parentheses
                // included; removal must use the identical string. The constructor here takes the
                // 2 before Constants.RACIAL, the reverse of the SkillIncreaseItem argument order.
                if(enable) {
                    mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Underworld Guide (2 RP)", new InitiativeIncreaseItem("Core Class",0,2,Constants.RACIAL));
                }else{
                    mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Underworld Guide (2 RP)");
                }
            }});
        hashMapRacialAbilities.put("Pass for Human", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity mainActivity) {
                if(enable) {
                    // Records an effective race of Human under the trait name. Enabling again
                    // replaces that map entry, and removal looks it up by the same key.
                    mainActivity.getDataControl().tempData.getHashMapEffectiveRaces().put("Pass for Human",new EffectiveRace("Human","Core Class",0));
                }else{
                    mainActivity.getDataControl().tempData.getHashMapEffectiveRaces().remove("Pass for Human");
                }
            }});
    }
}
