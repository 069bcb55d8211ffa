/*
 * Defines the Duelist prestige class. The constructor sets base attack progression, save speeds
 * and hit points, then calls setClassFeatures to fill defaultClassSpecialSet with named specials.
 * Four entries name a handler declared here (classSkills, proficiencies, improvedReaction, grace).
 * Each handler has the shared (String, MainActivity, int, boolean) signature. When add is true it
 * writes its effect into the skills manager, the temp-data maps or the template's free-feat array.
 * When add is false it deletes what the add stored, using the same key.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;

import java.util.ArrayList;
import java.util.Collections;

public class Duelist extends ClassTemplate {

    /**
     * The progression and HP fields are assigned before setClassFeatures runs. setClassFeatures
     * touches only skill points and the special set, so the order between the two does not matter
     * today.
     */
    public Duelist() {
        babProgression = 1;
        className = "Duelist";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        classHP = 10;

        setClassFeatures();
    }

    public void setClassFeatures() {
        skillPointsPerLevel = 4;

        // These two entries name a handler but pass false as the second argument, unlike the
        // combat specials below.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Canny Defense", new ClassSpecialInformation(0, true, null, "#canny-defense"));
        defaultClassSpecialSet.put("Precise Strike", new ClassSpecialInformation(0, true, null, "#precise-strike"));
        // The +2 and +4 entries share the improvedReaction handler and differ only in key and
        // leading number. Because the handler builds its map key from the special name, each entry
        // produces a separate initiative item.
        defaultClassSpecialSet.put("Improved Reaction +2", new ClassSpecialInformation(1, true, "improvedReaction", "#improved-reaction"));
        defaultClassSpecialSet.put("Improved Reaction +4", new ClassSpecialInformation(7, true, "improvedReaction", "#improved-reaction"));
        defaultClassSpecialSet.put("Parry", new ClassSpecialInformation(1, true, null, "#parry"));
        defaultClassSpecialSet.put("Enhanced Mobility", new ClassSpecialInformation(2, true, null, "#enhanced-mobility"));
        defaultClassSpecialSet.put("Combat Reflexes", new ClassSpecialInformation(3, true, null, "#combat-reflexes"));
        defaultClassSpecialSet.put("Grace", new ClassSpecialInformation(3, true, "grace", "#grace"));
        defaultClassSpecialSet.put("Riposte", new ClassSpecialInformation(4, true, null, "#riposte"));
        defaultClassSpecialSet.put("Acrobatic Charge", new ClassSpecialInformation(6, true, null, "#acrobatic-charge"));
        defaultClassSpecialSet.put("Elaborate Defense", new ClassSpecialInformation(6, true, null, "#elaborate-defense"));
        defaultClassSpecialSet.put("Deflect Arrows", new ClassSpecialInformation(8, true, null, "#deflect-arrows"));
        defaultClassSpecialSet.put("No Retreat", new ClassSpecialInformation(8, true, null, "#no-retreat"));
        defaultClassSpecialSet.put("Crippling Critical", new ClassSpecialInformation(9, true, null, "#crippling-critical"));
    }

    /**
     * Rebuilds this class's skill list and registers it with the skills manager under className,
     * or unregisters it.
     */
    public void classSkills(String s, MainActivity mainActivity, int level, boolean add) {
        // A fresh list is assigned on both branches, so after a remove call the classSkills field
        // is an empty list.
        classSkills = new ArrayList<>();
        if (add) {
            String[] skills = {
                    Skills.ACROBATICS,
                    Skills.BLUFF,
                    Skills.ESCAPE_ARTIST,
                    Skills.PERCEPTION,
                    Skills.PERFORM_A,
                    Skills.PERFORM_B,
                    Skills.SENSE_MOTIVE
            };

            Collections.addAll(classSkills, skills);

            // The existing entry is removed before the put so the manager holds exactly one list
            // for this class.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // Runs after both add and remove so the skills manager recomputes class skills from the
        // updated map.
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Free feats always go into classFreeFeats[0], whatever level is passed. Removal takes out the
     * same three names that add inserted.
     */
    public void proficiencies(String s, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
        }
    }

    public void improvedReaction(String s, MainActivity mainActivity, int level, boolean add) {
        // Untyped +2 initiative bonus, keyed by the special's name
        if (add) {
            // For example, s = "Improved Reaction +4" gives the key "Improved Initiative Improved
            // Reaction +4". That is distinct from the +2 key, so when both specials are active,
            // two items of 2 exist side by side.
            mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put(
                    "Improved Initiative " + s, new InitiativeIncreaseItem(className, level, 2, Constants.UNTYPED));
        } else {
            mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove(
                    "Improved Initiative " + s);
        }
    }

    public void grace(String s, MainActivity mainActivity, int level, boolean add) {
        if (add) {
            // The item is stored under the fixed key "Duelist Grace" rather than under s, so
            // removal finds it without the special's name.
            SaveIncreaseItem sii = new SaveIncreaseItem(className, level, false, true, false , Constants.UNTYPED, 2, -1);
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Duelist Grace", sii);
        } else {
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Duelist Grace");
        }
    }
}
