/*
 * Defines a prestige class that sets all three caster flags and a classHP of 8, and registers its
 * features by level index. Only the classSkills and favoredWeapon entries name a method; every
 * other feature is listed with no method. favoredWeapon uses the same null-placeholder and
 * option-map pattern as the other choice features, but sends the pick to the favoredWeapon method
 * in the Warpriest Blessings group. With set false, each method removes exactly the keys its set
 * branch added.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class Feysworn extends PrestigeClassCasterTemplate{
    /**
     * Three-quarter attack progression with fast Will, all three caster flags true, and classHP
     * set to 8 before the feature table is built.
     */
    public Feysworn(){
        super();
        this.babProgression = .75;
        this.className = "Feysworn";
        this.fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        this.reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        this.willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        this.arcaneCaster = true;
        this.psychicCaster = true;
        this.divineCaster = true;
        this.classHP = 8;
        setClassFeatures();
    }

    public void setClassFeatures() {
        skillPointsPerLevel = 2;
        // Only this entry and the next one name a method. The rest, including the three Fey Boon
        // entries at 2, 5 and 8, pass null.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Feysworn Favored Weapon", new ClassSpecialInformation(0, false, "favoredWeapon", ""));
        defaultClassSpecialSet.put("Feymarked", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Obedience", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Fey Boon 1", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Fey Boon 2", new ClassSpecialInformation(5, true, null, ""));
        defaultClassSpecialSet.put("Fey Boon 3", new ClassSpecialInformation(8, true, null, ""));
        defaultClassSpecialSet.put("Breacher", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Feyskinned", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Summon Fey", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Alien Mind", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Plane Swap", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Tear Reality", new ClassSpecialInformation(9, true, null, ""));

        // Nine entries from 1 through 9, so level index 0 is not in this list.
        listCasterProgressionLevelAPs = Arrays.asList(1,2,3,4,5,6,7,8,9);
    }

    public void classSkills(String name, MainActivity activity, int level, boolean set) {
        // Reset on every call, so unset leaves an empty list and set refills it with the nine
        // skills.
        this.classSkills = new ArrayList<>();
        if (set) {
            String[] tempClassSkills = { Skills.BLUFF, Skills.HANDLE_ANIMAL, Skills.INTIMIDATE,
                    Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION,
                    Skills.SENSE_MOTIVE, Skills.SPELLCRAFT, Skills.SURVIVAL};
            Collections.addAll(this.classSkills, tempClassSkills);

            // Removing before putting leaves exactly one entry under this class's name.
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, this.classSkills);
        } else {
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // Called after either branch so the skills manager recomputes from the changed map.
        activity.getSkillsManager().updateClassSkills();
    }

    public void favoredWeapon(String specialName, MainActivity activity, int level, boolean set) {
        if (set) {
            ClassSpecialChoiceInformation choices = new ClassSpecialChoiceInformation();
            choices.setDescription("Deities and their favored weapons are not included in the Open Game License.  " +
                    "Choose a favored weapon according to your alignment and deity from printed source material and " +
                    "select it here");
            choices.setSource("ACG");
            choices.setRef("http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classes/warpriest.html#class-features");
            choices.setItemGroup("Warpriest Blessings");
            choices.setEffectMethod("favoredWeapon");
            choices.adjustTimesSelectable(999);

            HashMap<String, ClassSpecialChoiceInformation> temp = new HashMap<>();
            // The option map holds a single entry, keyed Set Favored Weapon.
            temp.put("Set Favored Weapon", choices);

            // Routes this special's name to the favoredWeapon method in the Warpriest Blessings
            // group, which matches the item group and effect method set on the option above.
            activity.getSpecialManager().getHashMapDirectSpecialMethods().put(specialName, new DirectMethodHolder(
                    "favoredWeapon", "Warpriest Blessings"));
            // Registered at level index 0 under the special's own name. The else branch must
            // receive the same name to remove all three entries.
            hashMapClassSpecialChoices[0].put(specialName, null);
            hashMapHashMapSpecialChoiceItems.put(specialName, temp);
        } else {
            activity.getSpecialManager().getHashMapDirectSpecialMethods().remove(specialName);
            hashMapClassSpecialChoices[0].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }
}
