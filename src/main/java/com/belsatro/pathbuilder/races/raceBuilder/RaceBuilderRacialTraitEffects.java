/*
 * Maps racial trait names to handlers that apply or undo each trait's effect on the character held
 * by the main activity. The constructor fills one table once. A caller looks up a trait by its
 * exact name and calls execute with true to apply the trait or false to take it back. Most
 * handlers act on the "Core Class" entry at level 0, either by writing a keyed item into a
 * temporary data map or by passing the same flag to the class-special, feats or skills managers.
 * Handlers that write keyed map entries give the same result if applied twice, while those that
 * add list items or bump counters do not, so apply and undo calls need to be paired.
 */
package com.belsatro.pathbuilder.races.raceBuilder;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.CombatModifierItem;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no state beyond the handler table; each handler reads everything it touches from the
 * MainActivity passed to execute.
 */
public class RaceBuilderRacialTraitEffects {
    /**
     * Keys are trait names and must match exactly, punctuation included, such as "Lucky, Lesser"
     * with its comma and space. A name with no entry makes get return null, so callers need to
     * check the result before calling execute.
     */
    HashMap<String,RaceBuilderTraitInterface>hashMapRaceBuilderTraitInterfaces;
    /**
     * All handlers are created here, and nothing runs until a caller invokes execute on one of
     * them.
     */
    public RaceBuilderRacialTraitEffects (){
        // A later put with an existing key would replace the earlier handler, so each trait name
        // should appear only once below.
        hashMapRaceBuilderTraitInterfaces = new HashMap<String,RaceBuilderTraitInterface>();
        hashMapRaceBuilderTraitInterfaces.put("Battle-Hardened", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // The entry is keyed by the trait name, so applying twice just replaces the one entry,
            // and removing when nothing is there does nothing.
            if(boolAdd)
            {
                mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().put("Battle-Hardened",new CombatModifierItem("Core Class",0,1, Constants.UNTYPED));
            }
            else
            {
                mainActivity.getDataControl().tempData.getHashMapCombatDefenseItems().remove("Battle-Hardened");
            }
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Defensive Training, Greater", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            if(boolAdd)
            {
                mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Defensive Training, Greater",new ArmorIncreaseItem("Core Class",0, Constants.DODGE,2,Constants.UNTYPED,"Defensive Training, Greater applied"));
            }
            else
            {
                mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Defensive Training, Greater");
            }
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Dual-Minded", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            if(boolAdd)
            {
                // Compared with Lucky, Greater below, only the first two booleans differ: false
                // here, true there. The value 2 and the trailing -1 are the same.
                mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Dual-Minded",new SaveIncreaseItem("Core Class",0,false,false,true, Constants.UNTYPED,2,-1));
            }
            else
            {
                mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Dual-Minded");
            }
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Lucky, Lesser", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            if(boolAdd)
            {
                // Lucky, Lesser and Lucky, Greater use separate keys, so if both are applied, both
                // items sit in the save map at once. The only argument that differs between them
                // is 1 here versus 2 there.
                mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Lucky, Lesser",new SaveIncreaseItem("Core Class",0,true,true,true, Constants.UNTYPED,1,-1));
            }
            else
            {
                mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Lucky, Lesser");
            }
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Natural Armor", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            if(boolAdd)
            {
                // The map key is "Natural Armor Race Trait", not the trait name. The remove below
                // must use the same string, or the item would stay in the map.
                mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Natural Armor Race Trait",new ArmorIncreaseItem("Core Class",0,Constants.NATURAL,1,Constants.UNTYPED,"Natural Armor Race Trait applied"));
            }
            else
            {
                mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Natural Armor Race Trait");
            }
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Lucky, Greater", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            if(boolAdd)
            {
                mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Lucky, Greater",new SaveIncreaseItem("Core Class",0,true,true,true, Constants.UNTYPED,2,-1));
            }
            else
            {
                mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Lucky, Greater");
            }
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Curiosity", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // There is no branch here; boolAdd is passed straight through, and the class-special
            // manager both adds and removes the two skills as class skills.
            mainActivity.getClassSpecialManager().addClassSkills("Core Class", boolAdd, new String[]{Skills.KNOWLEDGE_LOCAL,Skills.KNOWLEDGE_HISTORY}, 0);
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Flexible Bonus Feat", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            if(boolAdd)
            {
                // Stored with a null list, whereas Focused Study stores a one-item list. What null
                // means is left to the readers of these bonus-feat maps. If "Core Class" has no
                // entry in the classes map, get returns null and this line throws
                // NullPointerException.
                mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getHashMapBonusFeats(0).put("Flexible Bonus Feat",null);
            }
            else
            {
                // The feats manager is called on the slot before the slot is removed from level
                // 0's map on the next line.
                mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice("Core Class", 0, "Flexible Bonus Feat");
                mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getHashMapBonusFeats(0).remove("Flexible Bonus Feat");
            }
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Focused Study", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            if(boolAdd)
            {
                // One list instance is stored under all three level indices, so a change made to
                // it through any one slot shows in all three.
                List<String> listBonusFeats = new ArrayList<String>();
                listBonusFeats.add("Skill Focus");
                mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getHashMapBonusFeats(0).put("Focused Study Feat 1",listBonusFeats);
                // Each level index has its own key, ending in 1, 2 or 3. The undo branch must
                // clear each one with the same index and key pair.
                mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getHashMapBonusFeats(7).put("Focused Study Feat 2",listBonusFeats);
                mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getHashMapBonusFeats(15).put("Focused Study Feat 3",listBonusFeats);
            }
            else
            {
                // Each slot goes to the feats manager first and is removed from its level's map
                // only afterwards, matching the order used by Flexible Bonus Feat.
                mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice("Core Class", 0, "Focused Study Feat 1");
                mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice("Core Class", 7, "Focused Study Feat 2");
                mainActivity.getFeatsManager().deactivateAndClearBonusFeatChoice("Core Class", 15, "Focused Study Feat 3");
                mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getHashMapBonusFeats(0).remove("Focused Study Feat 1");
                mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getHashMapBonusFeats(7).remove("Focused Study Feat 2");
                mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getHashMapBonusFeats(15).remove("Focused Study Feat 3");
            }
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Gift of Tongues", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // Two calls share the source name "Gift of Tongues", one per skill, each with 1 and
            // the racial type. Undo sends identical arguments with boolAdd false.
            mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", boolAdd, 0, 0, Skills.BLUFF, 1, "Gift of Tongues", Constants.RACIAL);
            mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", boolAdd, 0, 0, Skills.DIPLOMACY, 1, "Gift of Tongues", Constants.RACIAL);
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Gifted Linguist", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", boolAdd, 0, 0, Skills.LINGUISTICS, 4, "Gifted Linguist", Constants.RACIAL);
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Integrated", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // Three skills each get 1 under one source name. Every call passes the same boolAdd,
            // so apply and undo always touch all three together.
            mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", boolAdd, 0, 0, Skills.BLUFF, 1, "Integrated", Constants.RACIAL);
            mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", boolAdd, 0, 0, Skills.DISGUISE, 1, "Integrated", Constants.RACIAL);
            mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", boolAdd, 0, 0, Skills.KNOWLEDGE_LOCAL, 1, "Integrated", Constants.RACIAL);
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Master Tinker", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // Two skills each get 1 with the racial type. The removal path is the same two calls
            // with boolAdd false.
            mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", boolAdd, 0, 0, Skills.DISABLE_DEVICE, 1, "Master Tinker", Constants.RACIAL);
            mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", boolAdd, 0, 0, Skills.KNOWLEDGE_ENGINEERING, 1, "Master Tinker", Constants.RACIAL);
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Silver Tongued", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // Same two skills as Gift of Tongues, but with 2 instead of 1 and its own source name.
            mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", boolAdd, 0, 0, Skills.BLUFF, 2, "Silver Tongued", Constants.RACIAL);
            mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", boolAdd, 0, 0, Skills.DIPLOMACY, 2, "Silver Tongued", Constants.RACIAL);
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Skilled", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // one bonus skill point at each of the 20 levels
            for(int i=0;i<20;i++)
            {
                // Each of the 20 slots moves by exactly one. For example, a slot at 3 goes to 4 on
                // apply and back to 3 on undo, while applying twice without an undo leaves it at
                // 5.
                if(boolAdd)
                {
                    mainActivity.getSkillsManager().getBonusSkillPoints()[i]++;
                }
                else
                {
                    mainActivity.getSkillsManager().getBonusSkillPoints()[i]--;
                }
                // Points for level i are recalculated right after its bonus changes, inside the
                // loop, so every level's total reflects the new bonus.
                mainActivity.getSkillsManager().setSkillPoints(i);
            }
            // The skill screens are refreshed once, after all 20 levels are recalculated, rather
            // than once per level.
            mainActivity.guiUpdater.refreshAllSkillFragments(0);
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Sneaky", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // Sneaky and Sneaky Rider both give Stealth 4, but under different source names.
            mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", boolAdd, 0, 0, Skills.STEALTH, 4, "Sneaky", Constants.RACIAL);
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Sneaky Rider", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // Stealth and Ride each get 4, with the one source name shared by both calls.
            mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", boolAdd, 0, 0, Skills.STEALTH, 4, "Sneaky Rider", Constants.RACIAL);
            mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", boolAdd, 0, 0, Skills.RIDE, 4, "Sneaky Rider", Constants.RACIAL);
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Stalker", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // Both skills are made class skills in a single call, with the flag passed through for
            // undo.
            mainActivity.getClassSpecialManager().addClassSkills("Core Class", boolAdd, new String[]{Skills.PERCEPTION,Skills.STEALTH}, 0);
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Underground Sneak", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // Three skills each get 2. The first is the Craft constant from Skills, not a literal
            // name.
            mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", boolAdd, 0, 0, Skills.CRAFT_A, 2, "Underground Sneak", Constants.RACIAL);
            mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", boolAdd, 0, 0, Skills.PERCEPTION, 2, "Underground Sneak", Constants.RACIAL);
            mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", boolAdd, 0, 0, Skills.STEALTH, 2, "Underground Sneak", Constants.RACIAL);
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Water Child", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // A fixed 4 to Swim. The Swim trait below adds 8 to the same skill under a different
            // source name.
            mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", boolAdd, 0, 0, Skills.SWIM, 4, "Water Child", Constants.RACIAL);
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Nimble Attacks", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // Grants the feat free at level 0 through the class-special manager, which receives
            // the same flag for removal.
            mainActivity.getClassSpecialManager().addFreeFeat("Core Class", boolAdd, 0, 0, "Weapon Finesse");
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Quick Reactions", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            mainActivity.getClassSpecialManager().addFreeFeat("Core Class", boolAdd, 0, 0, "Improved Initiative");
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Heavenborn", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // A single skill bonus of 2; the undo path is this same call with boolAdd false.
            mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", boolAdd, 0, 0, Skills.KNOWLEDGE_PLANES, 2, "Heavenborn", Constants.RACIAL);
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Immortal Spark", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", boolAdd, 0, 0, Skills.KNOWLEDGE_HISTORY, 2, "Immortal Spark", Constants.RACIAL);
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Climb", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // The skill is given as the literal "Climb" here and in Expert Climber, rather than as
            // a Skills constant, so it has to equal the skill name used elsewhere.
            mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", boolAdd, 0, 0, "Climb", 8, "Climb racial trait", Constants.RACIAL);
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Darklands Stalker", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // The free feat is granted or withdrawn at level 0 depending only on boolAdd.
            mainActivity.getClassSpecialManager().addFreeFeat("Core Class", boolAdd, 0, 0, "Nimble Moves");
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Fleet-Footed", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // Two effects share one flag. The free feat always goes through the manager, while the
            // initiative item, 2 with the racial type, is put or removed under the key
            // "Fleet-Footed".
            mainActivity.getClassSpecialManager().addFreeFeat("Core Class", boolAdd, 0, 0, "Run");
            if(boolAdd)
            {
                mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Fleet-Footed",new InitiativeIncreaseItem("Core Class",0,2, Constants.RACIAL));
            }
            else
            {
                mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Fleet-Footed");
            }
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Swim", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // A fixed 8, under a source name distinct from Water Child's, so both traits send
            // separate bonuses to Swim.
            mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", boolAdd, 0, 0, Skills.SWIM, 8, "Swim racial trait", Constants.RACIAL);
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Vestigial Wings", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // A fixed 4 to Fly. The Flight trait below instead makes Fly a class skill.
            mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", boolAdd, 0, 0, Skills.FLY, 4, "Vestigial Wings", Constants.RACIAL);
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Flight", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // A one-element array, so only Fly is affected.
            mainActivity.getClassSpecialManager().addClassSkills("Core Class", boolAdd, new String[]{Skills.FLY}, 0);
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Expert Climber", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // 16, twice the Climb trait's 8, with its own source string.
            mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", boolAdd, 0, 0, "Climb", 16, "Expert Climber racial trait", Constants.RACIAL);
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Swordtrained", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // The list is edited in place with nothing stored back afterwards, so this relies on
            // the getter handing out the class's own list. It throws NullPointerException if "Core
            // Class" is absent.
            ArrayList<String>listWeaponProficiencies = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getClassAwardedWeaponProficiencies(0);
            if(boolAdd)
            {
                // Adding does not check for existing names, so a weapon already in the list, for
                // example "Dagger", ends up listed twice.
                listWeaponProficiencies.add("Bastard sword");
                listWeaponProficiencies.add("Dagger");
                listWeaponProficiencies.add("Elven curve blade");
                listWeaponProficiencies.add("Greatsword");
                listWeaponProficiencies.add("Kukri");
                listWeaponProficiencies.add("Longsword");
                listWeaponProficiencies.add("Punching dagger");
                listWeaponProficiencies.add("Rapier");
                listWeaponProficiencies.add("Scimitar");
                listWeaponProficiencies.add("Shortsword");
                listWeaponProficiencies.add("Two-bladed sword");
                listWeaponProficiencies.add("Falchion");
            }
            else
            {
                // List.remove(Object) deletes only the first equal entry and returns false when
                // none exists. A name listed twice therefore keeps one copy, and a missing name is
                // ignored.
                listWeaponProficiencies.remove("Bastard sword");
                listWeaponProficiencies.remove("Dagger");
                listWeaponProficiencies.remove("Elven curve blade");
                listWeaponProficiencies.remove("Greatsword");
                listWeaponProficiencies.remove("Kukri");
                listWeaponProficiencies.remove("Longsword");
                listWeaponProficiencies.remove("Punching dagger");
                listWeaponProficiencies.remove("Rapier");
                listWeaponProficiencies.remove("Scimitar");
                listWeaponProficiencies.remove("Shortsword");
                listWeaponProficiencies.remove("Two-bladed sword");
                listWeaponProficiencies.remove("Falchion");
            }
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Darkvision 60 Feet", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // Darkvision 120 Feet and Minesight below send the same special name and reference;
            // only the trait key that reaches this code differs.
            mainActivity.getClassSpecialManager().addSpecial("Core Class", boolAdd, 0, 0, "Darkvision", "http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/raceBuilder/racialTraits.html#senses-racial-traits");
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Darkvision 120 Feet", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            mainActivity.getClassSpecialManager().addSpecial("Core Class", boolAdd, 0, 0, "Darkvision", "http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/raceBuilder/racialTraits.html#senses-racial-traits");
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Minesight", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            mainActivity.getClassSpecialManager().addSpecial("Core Class", boolAdd, 0, 0, "Darkvision", "http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/raceBuilder/racialTraits.html#senses-racial-traits");
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("All Around Vision", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // A fixed 4 to Perception. Stalker, by contrast, makes Perception a class skill
            // without a numeric bonus.
            mainActivity.getClassSpecialManager().addClassSkillBonus("Core Class", boolAdd, 0, 0, Skills.PERCEPTION, 4, "All Around Vision racial trait", Constants.RACIAL);
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Multitalented", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            if(boolAdd)
            {
                // A class is picked only when none is stored yet, so re-applying keeps an earlier
                // choice instead of resetting it.
                if(!mainActivity.getCharacterManager().getFavoredClasses().containsKey("Multitalented Favored Class"))
                {
                    // Defaults to the class taken at level 0.
                    String strFavoredClass = mainActivity.getCharacterManager().getClassNameAtLevel(0);
                    mainActivity.getCharacterManager().getFavoredClasses().put("Multitalented Favored Class", strFavoredClass);
                }
                // Put on every apply with the value 0; a repeat put just overwrites the same key.
                mainActivity.getClassManager().getHashMapExtraFavoredClassComeOnline().put("Multitalented Favored Class",0);
            }
            else
            {
                // Undo drops both entries, whichever class had been chosen.
                mainActivity.getCharacterManager().getFavoredClasses().remove("Multitalented Favored Class");
                mainActivity.getClassManager().getHashMapExtraFavoredClassComeOnline().remove("Multitalented Favored Class");
            }
            // Runs after both branches, so the favored-class buttons are rebuilt whether the trait
            // was added or removed.
            mainActivity.guiUpdater.addFavoredClassButtons();
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Grabbing Appendages", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            // The flag decides whether the free feat is granted or withdrawn at level 0.
            mainActivity.getClassSpecialManager().addFreeFeat("Core Class", boolAdd, 0, 0, "Improved Grapple");
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Quadruped", new RaceBuilderTraitInterface() {@Override public void execute(boolean boolAdd, MainActivity mainActivity)
        {
            if(boolAdd)
            {
                // Put under "Quadruped" with the value 10 and a null last argument; undo removes
                // that key.
                mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Quadruped",new SpeedIncreaseItem("Core Class",0,10,null));
            }
            else
            {
                mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Quadruped");
            }
            return;
        }});
        hashMapRaceBuilderTraitInterfaces.put("Shards of the Past", new RaceBuilderTraitInterface() {
            @Override
            public void execute(boolean boolAdd, MainActivity mainActivity) {
                // Gathers every skill key from the skills manager's information map. The choice
                // list is rebuilt on each call, both when adding and when removing.
                List<String> listSkills = new ArrayList<>();
                for(String key : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet())
                {
                    listSkills.add(key);
                }
                HashMap<String, ClassSpecialChoiceInformation> hashMapClassSpecialChoiceInformations = new HashMap<>();
                // The array holds the same keys in the same order as the list. A skill added to
                // the information map later is not offered until this handler runs again.
                String[] arrSkills = listSkills.toArray(new String[listSkills.size()]);
                for(String strSkill : arrSkills)
                {
                    // A fresh object per skill, all with the same text, group and effect method
                    // name, "selectClassSkillPlusTwo"; only the map key naming the skill tells the
                    // entries apart.
                    ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
                    classSpecialChoiceInformation.setDescription("Gain +2 bonus to this skill and it becomes a class skill");
                    classSpecialChoiceInformation.setSource("ARG");
                    classSpecialChoiceInformation.setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/raceBuilder/racialTraits.html#feat-and-skill-racial-traits");
                    classSpecialChoiceInformation.setItemGroup("Trait Effects");
                    classSpecialChoiceInformation.setEffectMethod("selectClassSkillPlusTwo");
                    hashMapClassSpecialChoiceInformations.put(strSkill,classSpecialChoiceInformation);
                }
                // Two separate choice slots, ending in 1 and 2, receive the same map instance, so
                // both offer the full skill list.
                mainActivity.getClassSpecialManager().addSpecialChoice("Core Class",boolAdd,0,0,"Shards of the Past 1",hashMapClassSpecialChoiceInformations,"Select Shards of the Past skill",true,null);
                mainActivity.getClassSpecialManager().addSpecialChoice("Core Class",boolAdd,0,0,"Shards of the Past 2",hashMapClassSpecialChoiceInformations,"Select Shards of the Past skill",true,null);
            }
        });
    }
}
