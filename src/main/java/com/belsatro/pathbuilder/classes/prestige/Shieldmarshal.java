/*
 * Defines the Shieldmarshal prestige class. The constructor fixes base attack, save and hit-point
 * settings, then calls setClassFeatures, which fills defaultClassSpecialSet with named specials.
 * Entries that carry a string third argument point at a method below. Each such method takes
 * (sourceSpecialName, main, classLevel, enable): it applies its effect when enable is true and
 * undoes it otherwise. These methods write into state held by MainActivity, namely the skills
 * manager's class-skill map, the build messages and the temporary initiative-item map. Each
 * disable branch removes the same key its enable branch wrote.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;

import java.util.ArrayList;
import java.util.Collections;

public class Shieldmarshal extends ClassTemplate{


    public Shieldmarshal() {
        this.babProgression = 1;
        this.className = "Shieldmarshal";
        this.fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        this.reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        this.willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        this.classHP = 10;
        // setClassFeatures runs after the fields above are set. It only writes into
        // defaultClassSpecialSet and never creates it, so that map must already exist by this
        // point.
        setClassFeatures();
    }

    @Override
    public void setClassFeatures() {
        this.skillPointsPerLevel = 4;
        // Class Skills is the only entry here that passes false as its second argument. Danger
        // Sense is the only other entry that names a method, dangerSense, as its third argument.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Eye for Detail", new ClassSpecialInformation(0, true, null, ""));
        // The four Legal Judgement entries differ only in their first argument (0, 3, 6 and 9), so
        // each step is its own key in the map.
        defaultClassSpecialSet.put("Legal Judgement 1/day", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Legal Judgement 2/day", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Legal Judgement 3/day", new ClassSpecialInformation(6, true, null, ""));
        defaultClassSpecialSet.put("Legal Judgement 4/day", new ClassSpecialInformation(9, true, null, ""));
        defaultClassSpecialSet.put("Danger Sense", new ClassSpecialInformation(0, true, "dangerSense", ""));
        defaultClassSpecialSet.put("Gunmarshal", new ClassSpecialInformation(1, true, null, ""));
        defaultClassSpecialSet.put("Labyrinthine Cunning", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Urban Commando", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Gunhunter", new ClassSpecialInformation(5, true, null, ""));
        defaultClassSpecialSet.put("Double Jeopardy", new ClassSpecialInformation(7, true, null, ""));
        defaultClassSpecialSet.put("Quarry", new ClassSpecialInformation(8, true, null, ""));
        defaultClassSpecialSet.put("High Grand marshal", new ClassSpecialInformation(9, true, null, ""));

        // From here on, the fourth argument is a non-empty string made from '#' and the special's
        // name, where the entries above pass an empty string.
        defaultClassSpecialSet.put("Deadeye", new ClassSpecialInformation(1, true, null, "#deadeye"));
        defaultClassSpecialSet.put("Gunslinger's Dodge", new ClassSpecialInformation(1, true, null, "#gunslinger's-dodge"));
        defaultClassSpecialSet.put("Quick Clear", new ClassSpecialInformation(1, true, null, "#quick-clear"));
        defaultClassSpecialSet.put("Gunslinger Initiative", new ClassSpecialInformation(5, true, null, "#gunslinger-initiative"));
        defaultClassSpecialSet.put("Pistol-Whip", new ClassSpecialInformation(5, true, null, "#pistol-whip"));
        defaultClassSpecialSet.put("Utility Shot", new ClassSpecialInformation(5, true, null, "#utility-shot"));
        defaultClassSpecialSet.put("Dead Shot", new ClassSpecialInformation(6, true, null, "#dead-shot"));



    }
    public void classSkills(String sourceSpecialName, MainActivity main, int classLevel, boolean enable){
        // A fresh list is assigned on every call, so a list stored in the map by an earlier call
        // is never changed by this one.
        classSkills = new ArrayList<>();
        if (enable) {
            String[] skillArray = {Skills.ACROBATICS, Skills.BLUFF, Skills.DIPLOMACY, Skills.DISABLE_DEVICE, Skills.INTIMIDATE, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_LOCAL, Skills.PERCEPTION, Skills.SENSE_MOTIVE, Skills.STEALTH, Skills.SWIM};
            Collections.addAll(classSkills, skillArray);
            // The entry is keyed by className, so enabling a second time leaves a single list for
            // this class rather than two.
            main.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            main.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            main.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // This runs on both branches, so the skills manager rebuilds its class-skill state after
        // an add and after a removal alike.
        main.getSkillsManager().updateClassSkills();
        if(enable) {
            // The build message follows the Class Skills enable/disable cycle. It is added
            // whenever this class's skills are applied and removed by the same "Shieldmarshal
            // Stacking" key when they are withdrawn.
            new ActionBuildMessages(main).addBuildMessage("Shieldmarshal Stacking","Deed stacking with gunslinger is not currently enabled in Pathbuider", true);
        }else{
            new ActionBuildMessages(main).removeBuildMessage("Shieldmarshal Stacking");
        }
    }
    public void dangerSense(String sourceSpecialName, MainActivity main, int classLevel, boolean enable) {
        if (enable) {
            // The item is stored under the fixed key "Danger Sense", so a repeated enable
            // overwrites it instead of stacking, and disable removes whatever item holds that key.
            main.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Danger Sense", new InitiativeIncreaseItem(className, classLevel, -1, Constants.UNTYPED));
        } else {
            main.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Danger Sense");
        }
    }
}
