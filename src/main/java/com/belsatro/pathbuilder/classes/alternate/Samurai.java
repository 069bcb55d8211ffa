/*
 * Defines the Samurai character class: its base attack, hit points, saves, skill points, class
 * skills and proficiencies, and the features it gains by level. setMainActivity stores the
 * activity, then registers the default features in defaultClassSpecialSet. Several of those
 * entries name handler methods of this class. Every handler has the signature (fieldName,
 * mainActivity, level, add), where add=true applies an effect and add=false undoes it. The effects
 * go into per-level arrays and maps inherited from ClassTemplate, or into managers reached through
 * MainActivity. The archetype handlers (yojimbo, ironboundSword, brawlingBlademaster, warriorPoet)
 * change what proficiencies and the other default handlers grant.
 */
package com.belsatro.pathbuilder.classes.alternate;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import java.util.ArrayList;
import java.util.Collections;


public class Samurai extends ClassTemplate {

    /**
     * Only plain values are set here; the features need a MainActivity, so they are registered
     * later in setMainActivity.
     */
    public Samurai() {
        babProgression = 1.0;
        className = "Samurai";
        classHP = 10;
        fortProgressionSpeed = SAVES_PROGRESSION_FAST;
    }

    @Override
    public void setMainActivity(MainActivity mainActivity) {
        // Stored before the feature setup because armorTraining reads this field rather than
        // taking the activity as a parameter.
        this.mainActivity = mainActivity;

        setClassFeatures();
        setArchetypes();
    }

    public void setClassFeatures() {
        skillPointsPerLevel = 4;

        // In each entry, the third argument is the name of a handler method in this class, or null
        // when the feature needs no handler; "Challenge" and "Resolve" only carry their
        // fourth-argument fragment.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Mount", new ClassSpecialInformation(0, true, "mount", ""));
        defaultClassSpecialSet.put("Challenge", new ClassSpecialInformation(0, true, null, "#challenge"));
        defaultClassSpecialSet.put("Orders", new ClassSpecialInformation(0, false, "orders", null));
        defaultClassSpecialSet.put("Order Edict", new ClassSpecialInformation(0, false, null, null));
        defaultClassSpecialSet.put("Order Challenge Bonus", new ClassSpecialInformation(0, false, null, null));
        defaultClassSpecialSet.put("Order Bonus Class Skills", new ClassSpecialInformation(0, false, null, null));
        defaultClassSpecialSet.put("Order Ability 1", new ClassSpecialInformation(0, false, null, null));
        defaultClassSpecialSet.put("Order Ability 2", new ClassSpecialInformation(0, false, null, null));
        defaultClassSpecialSet.put("Order Ability 3", new ClassSpecialInformation(0, false, null, null));
        defaultClassSpecialSet.put("Resolve", new ClassSpecialInformation(0, true, null, "#resolve"));
        // The entry carries the number 2, but weaponExpertise ignores its level argument and
        // changes all 20 indices.
        defaultClassSpecialSet.put("Weapon Expertise", new ClassSpecialInformation(2, true, "weaponExpertise", "#weapon-expertise"));
        defaultClassSpecialSet.put("Mounted Archer", new ClassSpecialInformation(3, true, null, "#mounted-archer"));
        defaultClassSpecialSet.put("Banner", new ClassSpecialInformation(4, true, "banner", "#banner"));
        // The three bonus-feat slots use different keys so that bonusFeat, which keys by
        // fieldName, keeps them from overwriting each other.
        defaultClassSpecialSet.put("Samurai Bonus Feat 1", new ClassSpecialInformation(5, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Samurai Bonus Feat 2", new ClassSpecialInformation(11, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Samurai Bonus Feat 3", new ClassSpecialInformation(17, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Greater Resolve", new ClassSpecialInformation(8, true, null, "#greater-resolve"));
        defaultClassSpecialSet.put("Honorable Stand", new ClassSpecialInformation(10, true, null, "#honorable-stand"));
        defaultClassSpecialSet.put("Demanding Challenge", new ClassSpecialInformation(11, true, null, "#demanding-challenge"));
        defaultClassSpecialSet.put("Greater Banner", new ClassSpecialInformation(13, true, null, "#greater-banner"));
        defaultClassSpecialSet.put("True Resolve", new ClassSpecialInformation(16, true, null, "#true-resolve"));
        defaultClassSpecialSet.put("Last Stand", new ClassSpecialInformation(19, true, null, "#last-stand"));
    }

    /**
     * The parameters fieldName and level are unused here; the list is rebuilt on every call, so
     * repeated adds do not stack entries.
     */
    public void classSkills(String fieldName, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            String[] classSkillArray = {Skills.BLUFF, Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C,
                    Skills.DIPLOMACY, Skills.HANDLE_ANIMAL, Skills.INTIMIDATE, Skills.PROFESSION_A, Skills.PROFESSION_B,
                    Skills.RIDE, Skills.SENSE_MOTIVE, Skills.SWIM};
            classSkills = new ArrayList<>();
            Collections.addAll(classSkills, classSkillArray);
            // Removing the entry before putting it leaves the skills map with a single list under
            // className.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            // On removal the field is reset to an empty list and the map entry is dropped, so the
            // class no longer adds any class skills.
            classSkills = new ArrayList<>();
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // Runs in both branches so the skills manager recomputes class skills after either change.
        mainActivity.getSkillsManager().updateClassSkills();
    }


    public void proficiencies(String fieldName, MainActivity mainActivity, int level, boolean add) {
        // The removal branch undoes exactly what the add branch did. Brawling Blademaster and
        // Warrior Poet take out the medium, heavy and shield entries added here, so those
        // archetypes must be applied after this method.
        if (add) {
            // Add Proficiencies
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
            // Katana and Wakizashi go into a separate weapon-proficiency list at index 0, apart
            // from the free feats.
            listClassAwardedWeaponProficiencies[0].add("Katana");
            listClassAwardedWeaponProficiencies[0].add("Wakizashi");
        } else {
            // Remove Proficiencies
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
            listClassAwardedWeaponProficiencies[0].remove("Katana");
            listClassAwardedWeaponProficiencies[0].remove("Wakizashi");
        }
    }

    public void banner(String fieldName, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            // A null value marks a choice the user has not made yet; the options stored under the
            // same fieldName come from the "Cavalier Banners" specials.
            hashMapClassSpecialChoices[level].put(fieldName, null);
            hashMapHashMapSpecialChoiceItems.put(fieldName, mainActivity.getSpecialManager().getClassSpecials("Cavalier Banners"));
        } else {
            hashMapClassSpecialChoices[level].remove(fieldName);
            hashMapHashMapSpecialChoiceItems.remove(fieldName);
        }
    }

    /**
     * The Animal Companion trigger is added at index 0, whatever level is passed.
     */
    public void mount(String fieldName, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            listClassSpecialTriggers[0].add("Animal Companion");
        } else {
            listClassSpecialTriggers[0].remove("Animal Companion");
        }
        // Called in both branches; add decides whether the druid-level item named "Samurai Mount"
        // is added or withdrawn.
        mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(className, add, "Samurai Mount", 0);
    }

    public void bonusFeat(String fieldName, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            // The options for each slot are the feat loader's FEATLIST_COMAT category, stored at
            // the slot's level under its own key.
            hashMapBonusFeats[level].put(fieldName, mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
        } else {
            hashMapBonusFeats[level].remove(fieldName);
        }
    }

    public void orders(String fieldName, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            hashMapClassSpecialChoices[level].put(fieldName, null);
            // Uses the same null-placeholder pattern as banner, with options drawn from "Cavalier
            // Orders".
            hashMapHashMapSpecialChoiceItems.put(fieldName, mainActivity.getSpecialManager().getClassSpecials("Cavalier Orders"));
        } else {
            hashMapClassSpecialChoices[level].remove(fieldName);
            hashMapHashMapSpecialChoiceItems.remove(fieldName);
        }
    }

    public void weaponExpertise(String fieldName, MainActivity mainActivity, int level, boolean add) {
        // direction is +1 or -1, so a removal cancels an earlier add one-for-one. For example, add
        // then remove leaves each index's effective Fighter and Monk level where it started.
        int direction = 1;
        if (!add) direction = -1;
        // Indices 0 through 19 all change, so the effective levels rise at every index and do not
        // depend on the level passed in.
        for (int i = 0; i < 20; i++) {
            mainActivity.getClassManager().addEffectiveLevel(className, "Fighter", i, direction);
            mainActivity.getClassManager().addEffectiveLevel(className, "Monk", i, direction);
        }
    }

    public void yojimbo(String fieldName, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            // The message is keyed "Yojimbo" so that the removal branch can find and delete it.
            new ActionBuildMessages(mainActivity).addBuildMessage("Yojimbo", "Armor Training awarded for all armor but should only be used for 1 type", true);
            classFreeFeats[3].add("Bodyguard");
        } else {
            new ActionBuildMessages(mainActivity).removeBuildMessage("Yojimbo");
            classFreeFeats[3].remove("Bodyguard");
        }
        // The four armorTraining calls at indices 2, 6, 10 and 14 sit outside the if, so they
        // follow add in both directions.
        armorTraining(2, add);
        armorTraining(6, add);
        armorTraining(10, add);
        armorTraining(14, add);
    }

    public void ironboundSword(String fieldName, MainActivity mainActivity, int level, boolean add) {
        int direction = 1;
        if (!add) direction = -1;
        // Works the same way as weaponExpertise but changes only the Fighter effective level.
        for (int i = 0; i < 20; i++) {
            mainActivity.getClassManager().addEffectiveLevel(className, "Fighter", i, direction);
        }
    }

    public void brawlingBlademaster(String fieldName, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            // These are the entries proficiencies put at index 0; the else branch puts them back
            // so the default set is restored.
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].add("Improved Unarmed Strike");
            classFreeFeats[2].add("Two-Weapon Fighting");
        } else {
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].remove("Improved Unarmed Strike");
            classFreeFeats[2].remove("Two-Weapon Fighting");
        }
        // nimble ignores fieldName, so only the five indices 1, 5, 9, 13 and 17 tell the calls
        // apart.
        nimble("Nimble", mainActivity, 1, add);
        nimble("Nimble", mainActivity, 5, add);
        nimble("Nimble", mainActivity, 9, add);
        nimble("Nimble", mainActivity, 13, add);
        nimble("Nimble", mainActivity, 17, add);
    }

    public void nimble(String fieldName, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            // Adds a +1 Dodge AC common value named "Nimble" at the given level for this class.
            new ActionCommonValue(mainActivity).addCommonValue(className, level, "Nimble", " +", " Dodge AC", "http://paizo.com/pathfinderRPG/prd/ultimateCombat/classes/gunslinger.html#nimble", 1);
        } else {
            // Removal passes -1, matching the +1 that was added.
            new ActionCommonValue(mainActivity).removeCommonValue(className, level, "Nimble", -1);
        }
    }

    /**
     * This helper shares the placeholder pattern of banner and orders, with options drawn from
     * "Warrior Poet Flourishes".
     */
    private void addFlourishChoice(MainActivity mainActivity, String fieldName, int level, boolean add) {
        if (add) {
            hashMapClassSpecialChoices[level].put(fieldName, null);
            hashMapHashMapSpecialChoiceItems.put(fieldName, mainActivity.getSpecialManager().getClassSpecials("Warrior Poet Flourishes"));
        } else {
            hashMapClassSpecialChoices[level].remove(fieldName);
            hashMapHashMapSpecialChoiceItems.remove(fieldName);
        }
    }

    public void warriorPoet(String fieldName, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Armor Proficiency, Heavy");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].add("Weapon Finesse");
            // The Spring Attack chain sits at indices 5, 11 and 17, the same indices as the
            // default bonus-feat entries.
            classFreeFeats[5].add("Spring Attack");
            classFreeFeats[11].add("Improved Spring Attack");
            classFreeFeats[17].add("Greater Spring Attack");
        } else {
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Armor Proficiency, Heavy");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].remove("Weapon Finesse");
            classFreeFeats[5].remove("Spring Attack");
            classFreeFeats[11].remove("Improved Spring Attack");
            classFreeFeats[17].remove("Greater Spring Attack");
        }

        // There are seven flourish slots at indices 0, 2, 4, 8, 12, 16 and 19, each under its own
        // key so that the selections stay separate.
        addFlourishChoice(mainActivity, "Flourish 1", 0, add);
        addFlourishChoice(mainActivity, "Flourish 2", 2, add);
        addFlourishChoice(mainActivity, "Flourish 3", 4, add);
        addFlourishChoice(mainActivity, "Flourish 4", 8, add);
        addFlourishChoice(mainActivity, "Flourish 5", 12, add);
        addFlourishChoice(mainActivity, "Flourish 6", 16, add);
        addFlourishChoice(mainActivity, "Flourish 7", 19, add);
    }

    /**
     * Private Methods
     */
    private void armorTraining(int level, boolean add) {
        if (add) {
            // Each call adds a +1 "Armor Training" common value at one level; yojimbo calls this
            // four times, so the value goes in at four levels.
            new ActionCommonValue(mainActivity).addCommonValue(
                    className, level, "Armor Training", " +", "", "http://paizo.com/pathfinderRPG/prd/classes/fighter.html#armor-training", 1);
        } else {
            // This depends on the mainActivity field, so setMainActivity must have run before any
            // archetype that calls this method.
            new ActionCommonValue(mainActivity).removeCommonValue(className, level, "Armor Training", -1);
        }
    }
}
