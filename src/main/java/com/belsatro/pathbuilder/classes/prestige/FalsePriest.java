/*
 * Defines an arcane prestige class whose feature table points some entries at the toggle methods
 * below. classSkills publishes six skills to the skills manager. falseChannel adds or removes a
 * channel-energy value for each granted level. falseDomain offers four cleric domains, copied from
 * the special manager, as a level-0 choice. Each method undoes its own work when called with set
 * false, using the same keys or arguments.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class FalsePriest extends PrestigeClassCasterTemplate{

    /**
     * Three-quarter attack progression with fast Will only, and arcaneCaster marks the casting
     * type.
     */
    public FalsePriest(){
        super();
        this.babProgression = .75;
        this.className = "False Priest";
        this.fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        this.reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        this.willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        this.arcaneCaster = true;
        setClassFeatures();
    }

    public void setClassFeatures() {
        this.skillPointsPerLevel = 4;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("False Domain", new ClassSpecialInformation(0, false, "falseDomain", ""));
        defaultClassSpecialSet.put("First Ritual", new ClassSpecialInformation(0, true, null, ""));
        // The five False Channel entries share the falseChannel method and differ only by level
        // (1, 3, 5, 7, 9). Each granted entry therefore makes its own call with its own level.
        defaultClassSpecialSet.put("False Channel 1", new ClassSpecialInformation(1, false, "falseChannel", ""));
        defaultClassSpecialSet.put("False Channel 2", new ClassSpecialInformation(3, false, "falseChannel", ""));
        defaultClassSpecialSet.put("False Channel 3", new ClassSpecialInformation(5, false, "falseChannel", ""));
        defaultClassSpecialSet.put("False Channel 4", new ClassSpecialInformation(7, false, "falseChannel", ""));
        defaultClassSpecialSet.put("False Channel 5", new ClassSpecialInformation(9, false, "falseChannel", ""));
        defaultClassSpecialSet.put("Master of Lies", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Second Ritual", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Conversion", new ClassSpecialInformation(6, true, null, ""));
        defaultClassSpecialSet.put("Third Ritual", new ClassSpecialInformation(8, true, null, ""));
        defaultClassSpecialSet.put("True Pretender", new ClassSpecialInformation(9, true, null, ""));

        // Ten level indexes, 0 through 9.
        listCasterProgressionLevelAPs = Arrays.asList(0,1,2,3,4,5,6,7,8,9);
    }

    public void classSkills(String name, MainActivity activity, int level, boolean set) {
        // Reset on every call, and only the set branch refills it with the six skills.
        this.classSkills = new ArrayList<>();
        if (set) {
            String[] tempClassSkills = {Skills.BLUFF, Skills.DIPLOMACY, Skills.INTIMIDATE,
                    Skills.KNOWLEDGE_RELIGION, Skills.SENSE_MOTIVE, Skills.USE_MAGIC_DEVICE};
            Collections.addAll(this.classSkills, tempClassSkills);

            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            activity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, this.classSkills);
        } else {
            activity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // Called after either branch so the manager recomputes from the updated map.
        activity.getSkillsManager().updateClassSkills();
    }

    public void falseChannel(String name, MainActivity activity, int level, boolean set) {
        if (set) {
            // Adds a d6 entry labelled Channel Energy (False Priest) for this class and level,
            // passing 1 as the last argument. The else branch passes -1 with the same class, level
            // and label, so each level's add has a matching removal.
            ActionCommonValue action = new ActionCommonValue(activity);
            action.addCommonValue(className, level, "Channel Energy (False Priest)",
                    " +", "d6",
                    "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric", 1);
        } else {
            ActionCommonValue action = new ActionCommonValue(activity);
            action.removeCommonValue(className, level, "Channel Energy (False Priest)", -1);
        }
    }

    public void falseDomain(String name, MainActivity activity, int level, boolean set) {
        if (set) {
            HashMap<String, ClassSpecialChoiceInformation> temp = new HashMap<>();
            String[] tempArray = {"Charm", "Evil", "Law", "Trickery"};
            // The bound 4 equals the number of names in the array, so adding a domain name also
            // needs the bound raised. Each domain's existing Cleric Domains entry is copied by
            // name into the options.
            for (int i = 0; i < 4; i++) {
                String c = tempArray[i];
                temp.put(c, activity.getSpecialManager().getClassSpecials("Cleric Domains").get(c));
            }
            // Registered under the fixed key False Domain at level index 0, and removed by that
            // key when unset.
            hashMapClassSpecialChoices[0].put("False Domain", null);
            hashMapHashMapSpecialChoiceItems.put("False Domain", temp);
        } else {
            hashMapClassSpecialChoices[0].remove("False Domain");
            hashMapHashMapSpecialChoiceItems.remove("False Domain");
        }
    }
}
