/*
 * Configures one spellcasting class: the constructor sets its progressions and caster flags and
 * fills its spell tables, setMainActivity builds the table of default class specials, and addLevel
 * and removeLevel keep the class manager's caster level in step with the levels taken. Where a
 * special in that table names a method, the name matches one of the effect methods here, and all
 * the effect and archetype methods share the signature (ref, mainActivity, classLevel, active).
 * Each one branches on active, applying its effect when true and undoing it when false. The
 * effects go into inherited fields, chiefly classSkills, classFreeFeats, hashMapBonusFeats and
 * hashMapClassSpecialChoices, or into managers reached through MainActivity. Archetype methods
 * edit the classSkills list built by classSkills, so that method must have run with active true
 * before them.
 */
package com.belsatro.pathbuilder.classes.hybrid;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classSpecials.ClericDomainMethods;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Hunter extends ClassTemplate {

    /**
     * Sets the fixed class values. setSpellsPerDay runs last so that both spell tables exist as
     * soon as the object is constructed.
     */
    public Hunter() {
        babProgression = 0.75;
        className = "Hunter";
        fortProgressionSpeed = SAVES_PROGRESSION_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_FAST;
        spellCastingStatRef = 4;
        divineCaster = true;
        spontaneousCaster = true;
        baseCaster = true;
        hasCantrips = true;
        spellList = 20;
        setSpellsPerDay();
    }

    /**
     * The activity is stored before the special and archetype tables are built, so anything run
     * during those steps that reads the field already sees it.
     */
    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        setClassFeatures();
        setArchetypes();
    }

    /**
     * Marks the level index as taken and raises the caster level by one at that index. Only the
     * first level registers the class in the caster map; for example, the third addLevel call only
     * adjusts the level.
     */
    public void addLevel(MainActivity mainActivity, int classLevel) {
        classLevelTaken[classLevel] = true;
        totalClassLevels++;
        if(totalClassLevels == 1) {
            mainActivity.getClassManager().addCasterClassToCasterHashMap(className);
        }
        mainActivity.getClassManager().adjustCasterLevel(className, classLevel, 1);
    }

    /**
     * Mirrors addLevel with a -1 adjustment at the same index. The class is not dropped from the
     * caster map, even when totalClassLevels falls to zero.
     */
    public void removeLevel(MainActivity mainActivity, int classLevel) {
        classLevelTaken[classLevel] = false;
        totalClassLevels--;
        mainActivity.getClassManager().adjustCasterLevel(className, classLevel, -1);
    }

    /**
     * Each entry maps a display name to a ClassSpecialInformation whose first argument is a level
     * index and whose third argument, where it is not null, matches an effect method below by
     * name. The six "Teamwork Feat" entries all name teamworkFeat but sit at indices 2, 5, 8, 11,
     * 14 and 17, and each one's distinct name serves as its own bonus-feat key.
     */
    public void setClassFeatures() {
        skillPointsPerLevel = 6;

        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));

        defaultClassSpecialSet.put("Animal Companion", new ClassSpecialInformation(0, true, "animalCompanion", ""));
        defaultClassSpecialSet.put("Animal Focus", new ClassSpecialInformation(0, true, null, "#animal-focus"));
        defaultClassSpecialSet.put("Nature Training", new ClassSpecialInformation(0, true, "natureTraining", "#nature-training"));
        defaultClassSpecialSet.put("Wild Empathy", new ClassSpecialInformation(0, true, null, "#wild-empathy"));
        defaultClassSpecialSet.put("Precise Companion", new ClassSpecialInformation(1, true, "preciseCompanion", ""));
        defaultClassSpecialSet.put("Track", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Hunter Tactics", new ClassSpecialInformation(2, true, null, "#hunter-tactics"));
        defaultClassSpecialSet.put("Teamwork Feat 1", new ClassSpecialInformation(2, false, "teamworkFeat", null));
        defaultClassSpecialSet.put("Teamwork Feat 2", new ClassSpecialInformation(5, false, "teamworkFeat", null));
        defaultClassSpecialSet.put("Teamwork Feat 3", new ClassSpecialInformation(8, false, "teamworkFeat", null));
        defaultClassSpecialSet.put("Teamwork Feat 4", new ClassSpecialInformation(11, false, "teamworkFeat", null));
        defaultClassSpecialSet.put("Teamwork Feat 5", new ClassSpecialInformation(14, false, "teamworkFeat", null));
        defaultClassSpecialSet.put("Teamwork Feat 6", new ClassSpecialInformation(17, false, "teamworkFeat", null));
        defaultClassSpecialSet.put("Improved Empathic Link", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Woodland Stride", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Bonus Trick 1", new ClassSpecialInformation(6, true, null, ""));
        defaultClassSpecialSet.put("Bonus Trick 2", new ClassSpecialInformation(12, true, null, ""));
        defaultClassSpecialSet.put("Bonus Trick 3", new ClassSpecialInformation(18, true, null, ""));
        defaultClassSpecialSet.put("Second Animal Focus", new ClassSpecialInformation(7, true, null, "#second-animal-focus"));
        defaultClassSpecialSet.put("Swift Tracker", new ClassSpecialInformation(7, true, null, ""));
        defaultClassSpecialSet.put("Raise Animal Companion", new ClassSpecialInformation(9, true, null, "#raise-animal-companion"));
        defaultClassSpecialSet.put("Speak with Master", new ClassSpecialInformation(10, true, null, "#speak-with-master"));
        defaultClassSpecialSet.put("Greater Empathic Link", new ClassSpecialInformation(13, true, null, "#greater-empathic-link"));
        defaultClassSpecialSet.put("One with the Wild", new ClassSpecialInformation(16, true, null, "#one-with-the-wild"));
        defaultClassSpecialSet.put("Master Hunter", new ClassSpecialInformation(19, true, null, "#master-hunter"));
    }

    /**
     * With active true, builds a new 18-skill list and registers it under className, replacing any
     * earlier entry. With active false, it empties the list and drops the entry. updateClassSkills
     * runs in both cases so the skills manager recomputes. Because activation always starts from a
     * new list, any skill swaps made earlier by archetype methods are lost when this runs again
     * with active true.
     */
    public void classSkills(String ref, MainActivity mainActivity, int classLevel, boolean active) {
        if (active) {
            String combined[] = {Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C,
                    Skills.HANDLE_ANIMAL, Skills.HEAL, Skills.INTIMIDATE, Skills.KNOWLEDGE_DUNGEONEERING,
                    Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_NATURE, Skills.PERCEPTION, Skills.PROFESSION_A,
                    Skills.PROFESSION_B, Skills.RIDE, Skills.SPELLCRAFT,  Skills.STEALTH, Skills.SURVIVAL, Skills.SWIM};
            // A new list, not a cleared one, so the map entry and this field refer to the same
            // object that the archetype methods later edit in place.
            classSkills = new ArrayList<>();
            Collections.addAll(classSkills, combined);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            classSkills = new ArrayList<>();
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * The five proficiency feats go into classFreeFeats at index 0, the same index roofRunner
     * edits, and are taken out again by name when active is false.
     */
    public void proficiencies(String ref, MainActivity mainActivity, int classLevel, boolean active) {
        if (active) {
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
        }
    }


    /**
     * Adjusts the Ranger and Druid effective levels at every index from 0 to 19 by the same
     * amount. The adjustment is relative and not set absolutely, so calls must be paired: one
     * activation followed by one deactivation nets zero at each index, while two activations leave
     * +2.
     */
    public void natureTraining(String ref, MainActivity mainActivity, int classLevel, boolean active) {
        int adjust;
        if (active) {
            adjust = 1;
        } else {
            adjust = -1;
        }
        for (int x = 0; x < 20; x++) {
            mainActivity.getClassManager().addEffectiveLevel(className, "Ranger", x, adjust);
            mainActivity.getClassManager().addEffectiveLevel(className, "Druid", x, adjust);
        }
    }

    /**
     * Passes the toggle straight through to the class special manager. No state is kept in this
     * class.
     */
    public void animalCompanion(String ref, MainActivity mainActivity, int classLevel, boolean active) {
        mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(className, active, "Hunter", 0);
    }

    /**
     * Offers exactly the two listed feats in the bonus-feat slot at classLevel under the key ref,
     * and records ref in listNoReqBonusFeatsBySpecialName. Deactivation removes both entries by
     * the same key.
     */
    public void preciseCompanion(String ref, MainActivity mainActivity, int classLevel, boolean active) {
        if (active) {
            String[] strings = {"Precise Shot", "Outflank"};
            ArrayList<String> bonusNoReqFeats = new ArrayList<>(Arrays.asList(strings));
            hashMapBonusFeats[classLevel].put(ref, bonusNoReqFeats);
            listNoReqBonusFeatsBySpecialName.add(ref);
        } else {
            hashMapBonusFeats[classLevel].remove(ref);
            listNoReqBonusFeatsBySpecialName.remove(ref);
        }
    }

    /**
     * Fills the slot at classLevel with the loader's whole teamwork category list. Unlike
     * preciseCompanion, it does not add ref to listNoReqBonusFeatsBySpecialName.
     */
    public void teamworkFeat(String ref, MainActivity mainActivity, int classLevel, boolean active) {
        if (active) {
            // feat category 3: teamwork feats
            hashMapBonusFeats[classLevel].put(ref, mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
        } else {
            hashMapBonusFeats[classLevel].remove(ref);
        }
    }

    public void divineHunter(String ref, MainActivity mainActivity, int classLevel, boolean active) {
        if(active) {
            classSkills.add(Skills.KNOWLEDGE_RELIGION);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
            listClassSpecialTriggers[2].add("Domain");
        } else {
            classSkills.remove(Skills.KNOWLEDGE_RELIGION);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
            listClassSpecialTriggers[2].remove("Domain");

        }
        // The list is put back after editing so the skills manager's entry refers to the edited
        // list, and updateClassSkills recomputes from it.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
        ClericDomainMethods clericDomainMethods =(ClericDomainMethods) mainActivity.getDataControl().staticData.hashMapSpecialMethodLocations.get("Cleric Domains");
        if(active) {
            hashMapClassSpecialChoices[2].put("Hunter Domain", null);
            hashMapHashMapSpecialChoiceItems.put("Hunter Domain", mainActivity.getSpecialManager().getClassSpecials("Cleric Domains"));
            // The value 2 is recorded under "Hunter Domain", and the inactive branch removes it
            // under the same key.
            clericDomainMethods.getHashMapClassLevelPenalties().put("Hunter Domain", 2);
        } else {
            hashMapClassSpecialChoices[2].remove("Hunter Domain");
            hashMapHashMapSpecialChoiceItems.remove("Hunter Domain");
            clericDomainMethods.getHashMapClassLevelPenalties().remove("Hunter Domain");
        }
    }

    /**
     * Builds two options: a plain one, and one whose effect method is "packmasterTeamworkFeat". It
     * then registers the same options map under six choice names. The options are built on both
     * branches, but only their keys matter when active is false.
     */
    public void packmaster(String ref, MainActivity mainActivity, int classLevel, boolean active) {
        ClassSpecialChoiceInformation packmaster = new ClassSpecialChoiceInformation();
        packmaster.adjustTimesSelectable(99);
        packmaster.setSource("ACG");
        packmaster.setRef("http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classOptions/hunter.html#packmaster-archetype");
        packmaster.setDescription("At 3rd level or any level at which a packmaster would gain a bonus teamwork feat, she can instead increase the number of her animal companions that gain the benefits of her precise companion, woodland stride, and teamwork feats by 1");
        ClassSpecialChoiceInformation teamwork = new ClassSpecialChoiceInformation();
        teamwork.setSource("ACG");
        teamwork.setItemGroup("Misc");
        teamwork.adjustTimesSelectable(99);
        teamwork.setRef("http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classOptions/hunter.html#packmaster-archetype");
        teamwork.setEffectMethod("packmasterTeamworkFeat");
        teamwork.setDescription("At 3rd level or any level at which a packmaster would gain a bonus teamwork feat, she can instead increase the number of her animal companions that gain the benefits of her precise companion, woodland stride, and teamwork feats by 1");
        HashMap<String, ClassSpecialChoiceInformation> choices = new HashMap<>();
        choices.put("Increase Animal Companion Power", packmaster);
        choices.put("Select Teamwork Feat", teamwork);
        // x*3-1 gives indices 2, 5, 8, 11, 14 and 17, the same level indices as the six teamwork
        // feat slots. Each name carries its x, for example "Packmaster Teamwork Choice 3" at index
        // 8.
        for (int x = 1; x < 7; x++) {
            String name = "Packmaster Teamwork Choice " + x;
            if(active) {
                hashMapClassSpecialChoices[x*3-1].put(name, null);
                hashMapHashMapSpecialChoiceItems.put(name, choices);
            } else {
                hashMapClassSpecialChoices[x*3-1].remove(name);
                hashMapHashMapSpecialChoiceItems.remove(name);

            }
        }
    }

    /**
     * Adds Bluff, Diplomacy and Sense Motive and removes Knowledge (geography), Knowledge (nature)
     * and Survival from the shared list. The inactive branch reverses each step, and the list is
     * then pushed back to the skills manager.
     */
    public void courtlyHunter(String ref, MainActivity mainActivity, int classLevel, boolean active) {
        if(active) {
            classSkills.add(Skills.BLUFF);
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.SENSE_MOTIVE);
            classSkills.remove(Skills.KNOWLEDGE_GEOGRAPHY);
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
            classSkills.remove(Skills.SURVIVAL);
        } else {
            classSkills.remove(Skills.BLUFF);
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.SENSE_MOTIVE);
            classSkills.add(Skills.KNOWLEDGE_GEOGRAPHY);
            classSkills.add(Skills.KNOWLEDGE_NATURE);
            classSkills.add(Skills.SURVIVAL);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds a Disable Device skill increase item keyed by "Hunter Trapfinding", makes Disable
     * Device a class skill, and opens six trap choices drawn from the ranger trap specials.
     * Removal uses the same key and names, so they must stay identical on both branches.
     */
    public void patientAmbusher(String ref, MainActivity mainActivity, int classLevel, boolean active) {
        if(active) {
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DISABLE_DEVICE, new SkillIncreaseItem(className, classLevel, Constants.UNTYPED, -1), "Hunter Trapfinding");
            classSkills.add(Skills.DISABLE_DEVICE);
            // x runs 2, 5, 8, 11, 14, 17. The index is part of each name, as in "Patient Ambusher
            // trap 11", which keeps the six choice keys distinct and lets the inactive loop
            // rebuild the same names.
            for(int x = 2; x < 20; x=x+3) {
                String name = "Patient Ambusher trap " + Integer.toString(x);
                hashMapClassSpecialChoices[x].put(name, null);
                hashMapHashMapSpecialChoiceItems.put(name, mainActivity.getSpecialManager().getClassSpecials("Ranger Traps"));
                // Overrides the button label for each of these choices. The inactive loop removes
                // each override by the same name.
                mainActivity.getSpecialManager().getHashMapOverrideButtonNames().put(name, "Select Trap");
            }
        } else {
            classSkills.remove(Skills.DISABLE_DEVICE);
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DISABLE_DEVICE, "Hunter Trapfinding");
            for(int x = 2; x < 20; x=x+3) {
                String name = "Patient Ambusher trap " + Integer.toString(x);
                hashMapClassSpecialChoices[x].remove(name);
                hashMapHashMapSpecialChoiceItems.remove(name);
                mainActivity.getSpecialManager().getHashMapOverrideButtonNames().remove(name);
            }
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds three class skills and takes medium armor and shield proficiency out of the index 0
     * free feats that proficiencies fills. Deactivation adds those two feats back even if
     * proficiencies never added them, so roofRunner should only toggle while proficiencies is
     * active.
     */
    public void roofRunner(String ref, MainActivity mainActivity, int classLevel, boolean active) {
        if(active) {
            classSkills.add(Skills.ACROBATICS);
            classSkills.add(Skills.ESCAPE_ARTIST);
            classSkills.add(Skills.SLEIGHT_OF_HAND);
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Shield Proficiency");
        } else {
            classSkills.remove(Skills.ACROBATICS);
            classSkills.remove(Skills.ESCAPE_ARTIST);
            classSkills.remove(Skills.SLEIGHT_OF_HAND);
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Shield Proficiency");
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Swaps class skills as courtlyHunter does, but with Knowledge (local) in place of Bluff, and
     * it keeps Knowledge (geography). It then opens five restricted bonus-feat slots, each
     * recorded in listNoReqBonusFeatsBySpecialName.
     */
    public void urbanHunter(String ref, MainActivity mainActivity, int classLevel, boolean active) {
        if(active) {
            classSkills.add(Skills.DIPLOMACY);
            classSkills.add(Skills.KNOWLEDGE_LOCAL);
            classSkills.add(Skills.SENSE_MOTIVE);
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
            classSkills.remove(Skills.SURVIVAL);



            String[] improved = {"Improved Bull Rush", "Improved Dirty Trick", "Improved Disarm", "Improved Grapple", "Improved Trip"};
            String[] greater = {"Combat Patrol", "Combat Reflexes", "Disarming Strike", "Greater Bull Rush", "Greater Dirty Trick", "Greater Disarm", "Greater Grapple", "Greater Trip", "Lunge"};

            List<String> improvedList  = new ArrayList<>();
            // The loop bounds 5 and 9 are written out and must match the lengths of the improved
            // and greater arrays, or the copy stops short or throws.
            for(int x = 0; x < 5; x++) {
                improvedList.add(improved[x]);
            }

            // improvedAndGreater holds 14 names: the 5 improved feats followed by the 9 greater
            // ones.
            List<String> improvedAndGreater = new ArrayList<>();
            for(int x = 0; x < 5; x++) {
                improvedAndGreater.add(improved[x]);
            }
            for(int x = 0; x < 9; x++) {
                improvedAndGreater.add(greater[x]);
            }

            // Slots at indices 5 and 8 offer only improvedList, while indices 11, 14 and 17 offer
            // improvedAndGreater. Each list object is shared by the keys that use it.
            hashMapBonusFeats[5].put("Urban Hunter Feat 1", improvedList);
            hashMapBonusFeats[8].put("Urban Hunter Feat 2", improvedList);
            hashMapBonusFeats[11].put("Urban Hunter Feat 3", improvedAndGreater);
            hashMapBonusFeats[14].put("Urban Hunter Feat 4", improvedAndGreater);
            hashMapBonusFeats[17].put("Urban Hunter Feat 5", improvedAndGreater);
            listNoReqBonusFeatsBySpecialName.add("Urban Hunter Feat 1");
            listNoReqBonusFeatsBySpecialName.add("Urban Hunter Feat 2");
            listNoReqBonusFeatsBySpecialName.add("Urban Hunter Feat 3");
            listNoReqBonusFeatsBySpecialName.add("Urban Hunter Feat 4");
            listNoReqBonusFeatsBySpecialName.add("Urban Hunter Feat 5");




        } else {
            // Deactivation reverses the skill swap and removes each slot and each recorded name by
            // the same key used when activating.
            classSkills.remove(Skills.DIPLOMACY);
            classSkills.remove(Skills.KNOWLEDGE_LOCAL);
            classSkills.remove(Skills.SENSE_MOTIVE);
            classSkills.add(Skills.KNOWLEDGE_NATURE);
            classSkills.add(Skills.SURVIVAL);
            hashMapBonusFeats[5].remove("Urban Hunter Feat 1");
            hashMapBonusFeats[8].remove("Urban Hunter Feat 2");
            hashMapBonusFeats[11].remove("Urban Hunter Feat 3");
            hashMapBonusFeats[14].remove("Urban Hunter Feat 4");
            hashMapBonusFeats[17].remove("Urban Hunter Feat 5");
            listNoReqBonusFeatsBySpecialName.remove("Urban Hunter Feat 1");
            listNoReqBonusFeatsBySpecialName.remove("Urban Hunter Feat 2");
            listNoReqBonusFeatsBySpecialName.remove("Urban Hunter Feat 3");
            listNoReqBonusFeatsBySpecialName.remove("Urban Hunter Feat 4");
            listNoReqBonusFeatsBySpecialName.remove("Urban Hunter Feat 5");
        }


        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds or removes Diplomacy only. The remove-then-put leaves the map pointing at the same
     * shared list before the skills manager recomputes.
     */
    public void chameleonAdept(String ref, MainActivity mainActivity, int classLevel, boolean active) {
        if(active) {
            classSkills.add(Skills.DIPLOMACY);
        } else {
            classSkills.remove(Skills.DIPLOMACY);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Edits classFreeFeats at index 1. The proficiency feats use index 0.
     */
    public void treestrider(String ref, MainActivity mainActivity, int classLevel, boolean active) {
        if(active) {
            classFreeFeats[1].add("Improved Unarmed Strike");
        } else {
            classFreeFeats[1].remove("Improved Unarmed Strike");
        }
    }

    /**
     * The slot at index 2 offers only the two listed feats. Arrays.asList yields a fixed-size
     * list, so the choices cannot be grown through this list later. The key is not added to
     * listNoReqBonusFeatsBySpecialName.
     */
    public void floodFlourisher(String ref, MainActivity mainActivity, int classLevel, boolean active) {
        if(active) {
            List<String> strings = Arrays.asList("Athletic", "Stealthy");
            hashMapBonusFeats[2].put("Flood Flourisher 1", strings);

        } else {
            hashMapBonusFeats[2].remove("Flood Flourisher 1");
        }
    }

    /**
     * Delegates to favoredTerrain at indices 4, 8, 12 and 16 and to bonusCombatFeat at indices 1,
     * 6, 12 and 18. Index 12 gets both, and the distinct ref names keep the eight entries apart.
     */
    public void forester(String ref, MainActivity mainActivity, int classLevel, boolean active) {
        favoredTerrain("Forester Favored Terrain 1", mainActivity, 4, active);
        favoredTerrain("Forester Favored Terrain 2", mainActivity, 8, active);
        favoredTerrain("Forester Favored Terrain 3", mainActivity, 12, active);
        favoredTerrain("Forester Favored Terrain 4", mainActivity, 16, active);
        bonusCombatFeat("Forester Bonus Feat 1", mainActivity, 1, active );
        bonusCombatFeat("Forester Bonus Feat 2", mainActivity, 6, active );
        bonusCombatFeat("Forester Bonus Feat 3", mainActivity, 12, active );
        bonusCombatFeat("Forester Bonus Feat 4", mainActivity, 18, active );
    }

    /**
     * Each call changes the "Maximum Favored Terrain Bonus: " common value at classLevel, passing
     * 2 when adding and -2 when removing, so an add and a remove at the same level cancel. It then
     * registers a choice under ref from the ranger favored terrain specials.
     */
    public void favoredTerrain(String ref, MainActivity mainActivity, int classLevel, boolean active) {
        if (active) {
            new ActionCommonValue(mainActivity).addCommonValue(className,
                    classLevel, "Maximum Favored Terrain Bonus: ",
                    "+", "", "http://www.d20pfsrd.com/classes/core-classes/ranger", 2);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className,
                    classLevel, "Maximum Favored Terrain Bonus: ", -2);
        }

        if (active) {
            hashMapClassSpecialChoices[classLevel].put(ref, null);
            hashMapHashMapSpecialChoiceItems.put(ref, mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"));
        } else {
            hashMapClassSpecialChoices[classLevel].remove(ref);
            hashMapHashMapSpecialChoiceItems.remove(ref);
        }
    }

    /**
     * Fills the slot at classLevel with the loader's full combat feat category list under the key
     * ref. It is used by forester at four level indices.
     */
    public void bonusCombatFeat(String ref, MainActivity mainActivity, int classLevel, boolean active ) {
        if(active) {
            // feat category 0: combat feats
            hashMapBonusFeats[classLevel].put(ref, mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
        } else {
            hashMapBonusFeats[classLevel].remove(ref);
        }
    }

    /**
     * Each table has one row per level index from 0 to 19. spellsPerDay rows have six columns and
     * spellsKnown rows have seven, and -1 fills every column after the last non-negative one in a
     * row. For example, row 3 is the first where spellsPerDay's second column becomes positive.
     */
    private void setSpellsPerDay() {
        spellsPerDay = new int[20][6];
        spellsKnown =  new int[20][7];
        spellsPerDay[0] = new int[]{1, -1, -1, -1, -1, -1};
        spellsKnown[0] = new int[]{4, 2, -1, -1, -1, -1, -1};
        spellsPerDay[1] = new int[]{2, -1, -1, -1, -1, -1};
        spellsKnown[1] = new int[]{5, 3, -1, -1, -1, -1, -1};
        spellsPerDay[2] = new int[]{3, -1, -1, -1, -1, -1};
        spellsKnown[2] = new int[]{6, 4, -1, -1, -1, -1, -1};
        spellsPerDay[3] = new int[]{3, 1, -1, -1, -1, -1};
        spellsKnown[3] = new int[]{6, 4, 2, -1, -1, -1, -1};
        spellsPerDay[4] = new int[]{4, 2, -1, -1, -1, -1};
        spellsKnown[4] = new int[]{6, 4, 3, -1, -1, -1, -1};
        spellsPerDay[5] = new int[]{4, 3, -1, -1, -1, -1};
        spellsKnown[5] = new int[]{6, 4, 4, -1, -1, -1, -1};
        spellsPerDay[6] = new int[]{4, 3, 1, -1, -1, -1};
        spellsKnown[6] = new int[]{6, 5, 4, 2, -1, -1, -1};
        spellsPerDay[7] = new int[]{4, 4, 2, -1, -1, -1};
        spellsKnown[7] = new int[]{6, 5, 4, 3, -1, -1, -1};
        spellsPerDay[8] = new int[]{5, 4, 3, -1, -1, -1};
        spellsKnown[8] = new int[]{6, 5, 4, 4, -1, -1, -1};
        spellsPerDay[9] = new int[]{5, 4, 3, 1, -1, -1};
        spellsKnown[9] = new int[]{6, 5, 5, 4, 2, -1, -1};
        spellsPerDay[10] = new int[]{5, 4, 4, 2, -1, -1};
        spellsKnown[10] = new int[]{6, 6, 5, 4, 3, -1, -1};
        spellsPerDay[11] = new int[]{5, 5, 4, 3, -1, -1};
        spellsKnown[11] = new int[]{6, 6, 5, 4, 4, -1, -1};
        spellsPerDay[12] = new int[]{5, 5, 4, 3, 1, -1};
        spellsKnown[12] = new int[]{6, 6, 5, 5, 4, 2, -1};
        spellsPerDay[13] = new int[]{5, 5, 4, 4, 2, -1};
        spellsKnown[13] = new int[]{6, 6, 6, 5, 4, 3, -1};
        spellsPerDay[14] = new int[]{5, 5, 5, 4, 3, -1};
        spellsKnown[14] = new int[]{6, 6, 6, 5, 4, 4, -1};
        spellsPerDay[15] = new int[]{5, 5, 5, 4, 3, 1};
        spellsKnown[15] = new int[]{6, 6, 6, 5, 5, 4, 2};
        spellsPerDay[16] = new int[]{5, 5, 5, 4, 4, 2};
        spellsKnown[16] = new int[]{6, 6, 6, 6, 5, 4, 3};
        spellsPerDay[17] = new int[]{5, 5, 5, 5, 4, 3};
        spellsKnown[17] = new int[]{6, 6, 6, 6, 5, 4, 4};
        spellsPerDay[18] = new int[]{5, 5, 5, 5, 5, 4};
        spellsKnown[18] = new int[]{6, 6, 6, 6, 5, 5, 4};
        spellsPerDay[19] = new int[]{5, 5, 5, 5, 5, 5};
        spellsKnown[19] = new int[]{6, 6, 6, 6, 6, 5, 5};
    }
}
