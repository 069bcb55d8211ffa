/*
 * Applies the human "Heart of" racial options as skill adjustments held by the skills manager.
 * Most options add or remove fixed racial skill increase items under a key string, and removal
 * finds the item by that same key, so the add and remove keys must match exactly. Heart of the
 * Fields instead offers a choice among the Craft and Profession skills; heartFieldsSelected reads
 * the chosen skill from the character manager's special-choice map and applies or clears the bonus
 * on it. Every item and the choice are owned by "Core Class" at position 0, not by className.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataholders.LevelDependentClassSkill;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.HashMap;

//class with methods used to manage Archives of Nethys class specials which also have effects on play.
//items with effects having direct ability and hp effects should be put set up in the class as bonuses etc,
//all other effects are set up through the effect manager directly.
//typecode is class you need to implement the InterfaceClassSpecials interface
public class HumanHeartMethods implements InterfaceClassSpecials {

    private String className;

    public HumanHeartMethods() {
    }

    //heart of the fields
    //method
    public void heartFields(String variableStore, MainActivity mainActivity, int pos, boolean addChoice,
                            int specialLevel, boolean removalCheck) {
        //get skill names to use in the choice
        String[] heartFields = {Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.PROFESSION_A, Skills
                .PROFESSION_B};
        //set up the choices
        HashMap<String, ClassSpecialChoiceInformation> choices = new HashMap<>();
        // Five skill constants give five choices; the loop bound must stay equal to the array
        // length.
        for (int x = 0, count = 5; x < count; x++) {
            String choiceName = heartFields[x];
            // Every choice gets the same text and metadata; only the map key, the skill name,
            // differs, and heartFieldsSelected later uses the stored selection as a skill name.
            ClassSpecialChoiceInformation storageObject = new ClassSpecialChoiceInformation();
            String description = "They gain a racial bonus equal to half their character level to any one Craft or " +
                    "Profession skill";
            String group = "Human Extra Hearts";
            // Names the method in this class that applies the chosen bonus, so it must match
            // heartFieldsSelected exactly.
            String method = "heartFieldsSelected";
            String source = "CRB";
            String ref = "http://www.d20pfsrd.com/races/core-races/human/";
            storageObject.setDescription(description);
            storageObject.setItemGroup(group);
            storageObject.setEffectMethod(method);
            storageObject.setSource(source);
            storageObject.setRef(ref);
            choices.put(choiceName, storageObject);
        }
        // Registered under "Core Class" at position and level 0 with removalCheck forced true and
        // no variable store, so the incoming pos, specialLevel, removalCheck and variableStore are
        // ignored.
        mainActivity.getClassSpecialManager().addSpecialChoice("Core Class", addChoice, 0, 0,
                "Select Heart of the Fields Bonus", choices, null, true, null);
    }

    //method
    public void heartMountain(String variableStore, MainActivity mainActivity, int pos, boolean addChoice,
                              int specialLevel, boolean removalCheck) {
        if (addChoice) {
            // A +2 racial item on Climb, keyed "Heart of the Mountain 1" so the removal branch can
            // find it.
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.CLIMB, new SkillIncreaseItem("Core Class",
                    0, Constants.RACIAL, 2), "Heart of the Mountain 1");
        } else {
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.CLIMB, "Heart of the Mountain 1");
        }
    }

    //method
    public void heartSea(String variableStore, MainActivity mainActivity, int pos, boolean addChoice, int
            specialLevel, boolean removalCheck) {
        if (addChoice) {
            // Two +2 racial items, on the first Profession slot and on Swim, each under its own
            // key.
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.PROFESSION_A, new SkillIncreaseItem("Core " +
                    "Class", 0, Constants.RACIAL, 2), "Heart of the Sea 1");
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.SWIM, new SkillIncreaseItem("Core Class", 0,
                    Constants.RACIAL, 2), "Heart of the Sea 2");
            // Also makes both skills class skills by adding level-dependent class skill entries at
            // level 0, keyed by the same strings as the bonuses.
            mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Heart of the Sea 1", new
                    LevelDependentClassSkill("Core Class", Skills.PROFESSION_A, 0));
            mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().put("Heart of the Sea 2", new
                    LevelDependentClassSkill("Core Class", Skills.SWIM, 0));
        } else {
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.PROFESSION_A, "Heart of the Sea 1");
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SWIM, "Heart of the Sea 2");
            mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Heart of the Sea 1");
            mainActivity.getSkillsManager().getHashMapLevelDependentClassSkills().remove("Heart of the Sea 2");
        }
        // Runs on both branches so the class-skill list is rebuilt after the entries change; the
        // Mountain, Slums and Wilderness options touch no class skills and skip it.
        mainActivity.getSkillsManager().updateClassSkills();
    }

    //method
    public void heartSlums(String variableStore, MainActivity mainActivity, int pos, boolean addChoice, int
            specialLevel, boolean removalCheck) {
        if (addChoice) {
            // Sleight of Hand and Stealth each get a +2 racial item; no class skills change, so no
            // refresh follows.
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.SLEIGHT_OF_HAND, new SkillIncreaseItem(
                    "Core Class", 0, Constants.RACIAL, 2), "Heart of the Slums 1");
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH, new SkillIncreaseItem("Core Class",
                    0, Constants.RACIAL, 2), "Heart of the Slums 2");
        } else {
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SLEIGHT_OF_HAND, "Heart of the Slums 1");
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH, "Heart of the Slums 2");
        }
    }

    //method
    public void heartWilderness(String variableStore, MainActivity mainActivity, int pos, boolean addChoice, int
            specialLevel, boolean removalCheck) {
        if (addChoice) {
            // Survival gets a racial item whose value argument is -1 rather than a fixed amount,
            // under the key "Heart of the Wilder 1".
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.SURVIVAL, new SkillIncreaseItem("Core " +
                    "Class", 0, Constants.RACIAL, -1), "Heart of the Wilder 1");
        } else {
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SURVIVAL, "Heart of the Wilder 1");
        }
    }

    //heart of the fields
    //method
    public void heartFieldsSelected(String variableStore, MainActivity mainActivity, int pos, boolean addChoice,
                                    int specialLevel, boolean removalCheck) {
        //check the choice was selected
        if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(variableStore)) {
            // The stored value is the skill picked in heartFields, such as Skills.CRAFT_A, and
            // becomes the skill that gains or loses the item.
            String selString = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(variableStore);
            SkillsManager skillsManager = mainActivity.getSkillsManager();
            if (addChoice) {
                // As with Heart of the Wilderness the value argument is -1, and the key "Heart of
                // the Fields" is the same whichever skill was chosen.
                skillsManager.addSkillIncreaseItem(selString, new SkillIncreaseItem("Core Class", 0, Constants
                        .RACIAL, -1), "Heart of the Fields");
            } else {
                // Removal reads the skill from the stored choice, so it only works while that
                // choice is still recorded; with no entry neither branch runs.
                skillsManager.removeSkillIncreaseItem(selString, "Heart of the Fields");
            }
        }
    }

    //method
    private void setOrUnsetSkillBonus(String variableStore, String[] skillNames, boolean addChoice) {
    }

    //required setter to set className
    @Override
    public void setClassName(String nameOfClass) {
        className = nameOfClass;
    }


}
