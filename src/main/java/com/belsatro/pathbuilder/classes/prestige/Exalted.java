/*
 * Defines a divine prestige class that lists its features by level index, and points some of them
 * at its own toggle methods. Each toggle method takes the special's name, the MainActivity, the
 * level gained and a set flag. With set true it adds entries to shared managers or to this class's
 * choice maps, and with set false it removes those entries by the same keys. Choice features put a
 * null value in hashMapClassSpecialChoices and their options in hashMapHashMapSpecialChoiceItems
 * under the same key, so the two maps are always changed together.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classSpecials.ClericDomainMethods;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillPenaltyItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class Exalted extends PrestigeClassCasterTemplate {
    /**
     * Gives three-quarter base attack progression, slow Fortitude and Reflex and fast Will, and
     * marks the class as a divine caster before the feature table is filled.
     */
    public Exalted() {
        super();
        this.babProgression = .75;
        this.className = "Exalted";
        this.fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        this.reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        this.willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        this.divineCaster = true;
        setClassFeatures();
    }

    public void setClassFeatures() {
        this.skillPointsPerLevel = 2;

        // The first argument is a level index starting at 0. When the third argument is not null,
        // it matches the name of a method in this class, such as classSkills or vitality. Entries
        // with a null third argument have no method here.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Exalted Favored Weapon", new ClassSpecialInformation(0, false, "favoredWeapon", null));
        defaultClassSpecialSet.put("Divine Brand", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Divine Boon 1", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Divine Boon 2", new ClassSpecialInformation(5, true, null, ""));
        defaultClassSpecialSet.put("Divine Boon 3", new ClassSpecialInformation(8, true, null, ""));
        defaultClassSpecialSet.put("Vitality", new ClassSpecialInformation(1, true, "vitality", ""));
        defaultClassSpecialSet.put("Obedience", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Scholar", new ClassSpecialInformation(0, false, "scholar", ""));
        defaultClassSpecialSet.put("Religious Speaker", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Expanded Portfolio", new ClassSpecialInformation(4, true, "expandedPortfolio", ""));
        defaultClassSpecialSet.put("Aspect of Divinity", new ClassSpecialInformation(6, true, "aspectOfDivinity", ""));
        defaultClassSpecialSet.put("Ardent Vision", new ClassSpecialInformation(7, true, null, ""));
        defaultClassSpecialSet.put("Perform Miracle", new ClassSpecialInformation(9, true, null, ""));

        // Ten entries, one for each level index from 0 through 9, so every level of this class is
        // listed.
        listCasterProgressionLevelAPs = Arrays.asList(0,1,2,3,4,5,6,7,8,9);
    }

    /**
     * Sets the Exalted class skills depending on the given boolean.
     *
     * @param featName The name of this feat.
     * @param activity The MainActivity.
     * @param level    The level the feat was gained.
     * @param set      The on/off status of the given feat.
     */
    public void classSkills(String featName, MainActivity activity, int level, boolean set) {
        // The field is replaced on every call, so set rebuilds the fourteen-skill list from
        // scratch and unset leaves it empty.
        this.classSkills = new ArrayList<>();
        if (set) {
            String[] temp = {Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.DIPLOMACY, Skills.HEAL,
                    Skills.INTIMIDATE, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS,
                    Skills.PERFORM_A, Skills.PROFESSION_A, Skills.PROFESSION_B, Skills.SENSE_MOTIVE, Skills.SPELLCRAFT};
            Collections.addAll(this.classSkills, temp);

            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, this.classSkills);
        } else
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);

        // Runs after either branch so the skills manager recomputes class skills from the changed
        // map.
        activity.getSkillsManager().updateClassSkills();
    }

    public void favoredWeapon(String name, MainActivity activity, int level, boolean set) {
        if (set) {
            ClassSpecialChoiceInformation choices = new ClassSpecialChoiceInformation();
            choices.setDescription("Deities and their favored weapons are not included in the Open Game License.  " +
                    "Choose a favored weapon according to your alignment and deity from printed source material and " +
                    "select it here");
            choices.setSource("APG");
            choices.setRef("http://paizo.com/pathfinderRPG/prd/coreRulebook/classes/cleric.html#cleric");
            choices.setItemGroup("Cleric Domains");
            choices.setEffectMethod("favoredWeapon");
            choices.adjustTimesSelectable(999);

            HashMap<String, ClassSpecialChoiceInformation> temp = new HashMap<>();
            temp.put("Cleric Favored Weapon", choices);

            // Links this special's name to the favoredWeapon method in the Cleric Domains group,
            // so a pick is handled there rather than in this class. The else branch removes the
            // link by the same name.
            activity.getSpecialManager().getHashMapDirectSpecialMethods().put(name, new DirectMethodHolder(
                    "favoredWeapon", "Cleric Domains"));
            // A null value at index 0 registers the special as a level-0 choice with nothing
            // chosen. Its single option sits under the same key in
            // hashMapHashMapSpecialChoiceItems.
            hashMapClassSpecialChoices[0].put(name, null);
            hashMapHashMapSpecialChoiceItems.put(name, temp);
        } else {
            activity.getSpecialManager().getHashMapDirectSpecialMethods().remove(name);
            hashMapClassSpecialChoices[0].remove(name);
            hashMapHashMapSpecialChoiceItems.remove(name);
        }
    }

    public void scholar(String name, MainActivity activity, int level, boolean set) {
        if (set) {
            String[] tempArray = {Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY,
                    Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION};
            HashMap<String, ClassSpecialChoiceInformation> temp = new HashMap<>();

            // Each of the ten Knowledge skills gets its own choice object, keyed by skill name,
            // with expertClassSkill as its effect method.
            for(int i = 0; i < tempArray.length; i++){
                String skillName = tempArray[i];
                ClassSpecialChoiceInformation choice = new ClassSpecialChoiceInformation();
                choice.setRef("http://www.d20pfsrd.com/classes/prestige-classes/other-paizo/e-h/exalted/");
                choice.setSource("Inner Sea Gods");
                choice.setItemGroup("Misc");
                choice.setEffectMethod("expertClassSkill");
                choice.setDescription("The exalted come from many backgrounds and study different aspects of their" +
                        " chosen faiths. At 1st level, an exalted may select one additional Knowledge skill to add " +
                        "to her list of class skills.");
                temp.put(skillName, choice);
            }

            // Uses the fixed key Exalted Knowledge Skill rather than the name parameter, so the
            // else branch removes it whatever name the call received.
            hashMapClassSpecialChoices[0].put("Exalted Knowledge Skill", null);
            hashMapHashMapSpecialChoiceItems.put("Exalted Knowledge Skill", temp);
        } else{
            // Replacing the field does not change the list that classSkills already stored in the
            // skills manager map, which still refers to the earlier list object.
            this.classSkills = new ArrayList<>();
            hashMapClassSpecialChoices[0].remove("Exalted Knowledge Skill");
            hashMapHashMapSpecialChoiceItems.remove("Exalted Knowledge Skill");
        }
    }

    public void vitality(String name, MainActivity activity, int level, boolean set) {
        // The fixed key Exalted Vitality means a repeated set overwrites one entry instead of
        // adding a second one. The value 2 carries the SACRED type, and removal needs only the
        // key.
        if(set)
            activity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Exalted Vitality",
                    new SaveIncreaseItem(className, level, true, false, false, Constants.SACRED, 2, -1));
        else
            activity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Exalted Vitality");
    }

    public void expandedPortfolio(String name, MainActivity activity, int level, boolean set){
        // The lookup runs before the branch, so both adding and removing need a
        // ClericDomainMethods instance registered under Cleric Domains.
        ClericDomainMethods clericMethods = (ClericDomainMethods) activity.getDataControl().staticData
                .hashMapSpecialMethodLocations.get("Cleric Domains");
        if(set){
            // Records the level at which the feature was gained (4 with the default table) as the
            // minimum level for Exalted Domain.
            clericMethods.hashMapMinimumLevelPowers.put("Exalted Domain", level);
            // Unlike the other choices, this one is stored at the level index passed in. The unset
            // call must pass the same level, or the entry stays in that slot.
            hashMapClassSpecialChoices[level].put("Exalted Domain", null);
            // Offers the whole set of cleric domain specials as the options.
            hashMapHashMapSpecialChoiceItems.put("Exalted Domain",
                    activity.getSpecialManager().getClassSpecials("Cleric Domains"));
        } else {
            clericMethods.hashMapMinimumLevelPowers.remove("Exalted Domain");
            hashMapClassSpecialChoices[level].remove("Exalted Domain");
            hashMapHashMapSpecialChoiceItems.remove("Exalted Domain");
        }

    }

    public void aspectOfDivinity(String name, MainActivity activity, int level, boolean set){
        if(set){
            // A -4 untyped penalty on Disguise, tagged with this class and level.
            SkillPenaltyItem penalty = new SkillPenaltyItem(className, level, Constants.UNTYPED, -4);
            // Stored under the Aspect of Divinity label, which the else branch uses to remove
            // exactly this entry.
            activity.getSkillsManager().addSkillIncreaseItem(Skills.DISGUISE, penalty, "Aspect of Divinity");
        } else {
            activity.getSkillsManager().removeSkillIncreaseItem(Skills.DISGUISE, "Aspect of Divinity");
        }
    }




}
