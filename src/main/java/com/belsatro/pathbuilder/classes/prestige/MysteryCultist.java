/*
 * Supplies the Mystery Cultist prestige class: the constructor fixes attack, save and caster
 * flags, then fills the feature table, whose entries name handler methods such as classSkills and
 * proficiencies. Each handler takes the same arguments and uses its active flag to either add
 * entries to shared stores or remove them under the same keys. The stores are the skill manager's
 * class-skill map, the special manager's direct-method map, this class's choice maps, and the
 * temporary armor and speed maps in the data control. Adding and removing are symmetric, so a
 * feature can be toggled repeatedly without leaving stale entries.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * Class with the Mystery Cultist specific information
 */
public class MysteryCultist extends PrestigeClassCasterTemplate {

    // Constructor
    public MysteryCultist() {
        // Three-quarter attack progression, with slow Fortitude and Reflex saves and a fast Will
        // save.
        babProgression = 0.75;
        className = "Mystery Cultist";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        // All three caster flags are set, so this class can be marked as advancing arcane, divine
        // or psychic casting.
        arcaneCaster = true;
        divineCaster = true;
        psychicCaster = true;

        // Features are built in the constructor, so the table is filled as soon as the object
        // exists.
        setClassFeatures();
    }

    // Building the features for the class
    public void setClassFeatures() {
        skillPointsPerLevel = 2;
        // The first argument is the class-level index the feature belongs to. Entries carrying a
        // method name, such as "classSkills", are tied to the handler of that name below; entries
        // with null instead carry only a reference string.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Blessed", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Obedience", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Glorious Aura", new ClassSpecialInformation(1, true, null, ""));
        // Numbered suffixes make each boon a distinct map key; a single shared key would leave
        // only the last put.
        defaultClassSpecialSet.put("Celestial Boon" + " 1", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Celestial Boon" + " 2", new ClassSpecialInformation(5, true, null, ""));
        defaultClassSpecialSet.put("Celestial Boon" + " 3", new ClassSpecialInformation(8, true, null, ""));
        defaultClassSpecialSet.put("Brand of Healing", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Summon Celestial", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Fervor", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Incorruptible", new ClassSpecialInformation(6, true, null, ""));
        defaultClassSpecialSet.put("Sacred Haven", new ClassSpecialInformation(9, true, null, ""));

        // Indices 1 through 9 only; index 0 is not in the list, unlike the sibling classes that
        // start at 0.
        listCasterProgressionLevelAPs = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9);
    }

    // Class Skills Method, adds to the skill manager
    public void classSkills(String name, MainActivity mainActivity, int level, boolean active) {

        // A fresh list is made on every call, so a skills list registered earlier is never changed
        // in place.
        classSkills = new ArrayList<>();
        if (active) {
            String[] array = new String[]{Skills.DIPLOMACY, Skills.HEAL, Skills.INTIMIDATE, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION,
                    Skills.SENSE_MOTIVE, Skills.SPELLCRAFT};
            Collections.addAll(classSkills, array);
            // The class's entry is cleared before the new list is stored, so the map holds one
            // list per class name.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {

            // When inactive, the class simply contributes no class skills.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        // Runs in both branches so the skill manager recomputes after an add or a removal.
        mainActivity.getSkillsManager().updateClassSkills();
    }

    // Proficiencies method, adds the free feats and the favored weapon choice
    public void proficiencies(String name, MainActivity mainActivity, int level, boolean active) {

        if (active) {

            // Index 0 of the free-feat lists is the first class level.
            classFreeFeats[0].add("Weapon Proficiency, Simple");

        } else {

            classFreeFeats[0].remove("Weapon Proficiency, Simple");
        }

        // The favored-weapon choice is registered under one key in three places; the inactive
        // branch removes that same key from all three, so the key strings must stay identical.
        if (active) {

            ClassSpecialChoiceInformation csci = new ClassSpecialChoiceInformation();
            csci.setDescription("Deities and their favored weapons are not included in the Open Game License.  Choose a favored weapon according to your alignment and deity from printed source material and select it here");
            csci.setSource("APG");
            csci.setRef("http://paizo.com/pathfinderRPG/prd/coreRulebook/classes/cleric.html#cleric");
            csci.setItemGroup("Cleric Domains");
            csci.setEffectMethod("favoredWeapon");
            // A large selectable count keeps the choice from being used up after one pick.
            csci.adjustTimesSelectable(999);
            HashMap<String, ClassSpecialChoiceInformation> tempHashMap = new HashMap<>();
            // The choice group holds this single option.
            tempHashMap.put("Mystery Cultist Favored Weapon", csci);

            // Links the key to the "favoredWeapon" effect method in the "Cleric Domains" group,
            // matching the choice's own effect method and group.
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put("Mystery Cultist Favored Weapon", new DirectMethodHolder("favoredWeapon", "Cleric Domains"));
            // A null value marks the slot at level index 0 as offered but not yet chosen.
            hashMapClassSpecialChoices[0].put("Mystery Cultist Favored Weapon", null);
            hashMapHashMapSpecialChoiceItems.put("Mystery Cultist Favored Weapon", tempHashMap);

        } else {

            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove("Mystery Cultist Favored Weapon");
            hashMapClassSpecialChoices[0].remove("Mystery Cultist Favored Weapon");
            hashMapHashMapSpecialChoiceItems.remove("Mystery Cultist Favored Weapon");
        }

    }

    // Corpulence method, adds to the ac hashmap, also adjust speed
    public void corpulence(String name, MainActivity mainActivity, int level, boolean active) {

        // Two natural-armor entries and one speed entry are stored under fixed keys; a second
        // activation overwrites them rather than stacking, and deactivation removes exactly these
        // three keys.
        if (active) {

            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Corpulence 1",
                    new ArmorIncreaseItem(className, 2, Constants.NATURAL, 1, Constants.UNTYPED, "Corpulence applied"));
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Corpulence 2",
                    new ArmorIncreaseItem(className, 6, Constants.NATURAL, 1, Constants.UNTYPED, "Corpulence applied"));
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Corpulence",
                    new SpeedIncreaseItem(className, 6, -10, null));

        } else {
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Corpulence 1");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Corpulence 2");
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Corpulence");
        }

    }
}
