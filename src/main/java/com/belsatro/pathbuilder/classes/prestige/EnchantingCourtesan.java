/*
 * Defines the Enchanting Courtesan prestige class, flagged as arcane, divine and psychic caster at
 * once. setClassFeatures registers its specials. Only two of them name a handler: classSkills,
 * which registers the class skill list with the skills manager, and seductiveIntuition.
 * seductiveIntuition passes four skill names to a private helper, which adds or removes one
 * competence SkillIncreaseItem per skill, all under the source name "Seductive Intuition".
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class EnchantingCourtesan extends PrestigeClassCasterTemplate {
    public EnchantingCourtesan() {
        babProgression = 0.5;
        className = "Enchanting Courtesan";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;

        // All three caster-type flags are set, unlike the single-type classes, so the template
        // sees this class as advancing any of the three kinds.
        arcaneCaster = true;
        divineCaster = true;
        psychicCaster = true;
        classHP = 6;

        setClassFeatures();
    }

    public void setClassFeatures() {
        skillPointsPerLevel = 6;

        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Covert Spells", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Enchanting Touch", new ClassSpecialInformation(0, true, null, ""));
        // The key uses the typographic apostrophe U+2019, so any lookup by name must use that same
        // character.
        defaultClassSpecialSet.put("Seducer\u2019s Leverage", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Poison Use", new ClassSpecialInformation(1, true, null, ""));
        // The only combat special here with a handler. The others are registered for display and
        // level only.
        defaultClassSpecialSet.put("Seductive Intuition", new ClassSpecialInformation(1, true, "seductiveIntuition", ""));
        defaultClassSpecialSet.put("Hidden Spell", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Master Poisoner", new ClassSpecialInformation(2, true, null, ""));
        defaultClassSpecialSet.put("Contact Poison Wielder", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Deluding Touch", new ClassSpecialInformation(4, true, null, ""));
        defaultClassSpecialSet.put("Informative Liaisons", new ClassSpecialInformation(6, true, null, ""));
        defaultClassSpecialSet.put("Overwhelming Touch", new ClassSpecialInformation(7, true, null, ""));
        defaultClassSpecialSet.put("Touch of Ecstasy", new ClassSpecialInformation(9, true, null, ""));

        // Nine values, 1 through 9.
        listCasterProgressionLevelAPs = Arrays.asList(1,2,3,4,5,6,7,8,9);
    }

    public void classSkills(String s, MainActivity mainActivity, int level, boolean add) {
        // As in the other classes, the field becomes a new empty list even on removal.
        classSkills = new ArrayList<>();
        if (add) {
            String[] skills = {
                    Skills.ACROBATICS,
                    Skills.BLUFF,
                    Skills.DIPLOMACY,
                    Skills.DISGUISE,
                    Skills.INTIMIDATE,
                    Skills.KNOWLEDGE_ARCANA,
                    Skills.KNOWLEDGE_LOCAL,
                    Skills.KNOWLEDGE_NOBILITY,
                    Skills.KNOWLEDGE_RELIGION,
                    Skills.LINGUISTICS,
                    Skills.PERFORM_A,
                    Skills.PERFORM_B,
                    Skills.SENSE_MOTIVE,
                    Skills.SLEIGHT_OF_HAND,
                    Skills.STEALTH
            };

            Collections.addAll(classSkills, skills);

            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * The skill array is rebuilt on every call, and the same four names are used for add and
     * remove, so removal clears exactly what add created.
     */
    public void seductiveIntuition(String s, MainActivity mainActivity, int level, boolean add) {
        String[] skills = {
                Skills.BLUFF,
                Skills.DIPLOMACY,
                Skills.SENSE_MOTIVE,
                Skills.SLEIGHT_OF_HAND,
        };
        // The source name is a fixed literal rather than s, so the removal keys match the add keys
        // regardless of the special key passed in.
        setOrUnsetSkillBonus("Seductive Intuition", skills, add);
    }

    /**
     * Takes no MainActivity, so it relies on the inherited mainActivity field being set before
     * seductiveIntuition is called. The mainActivity parameter of the caller is not passed
     * through.
     */
    private void setOrUnsetSkillBonus(String sourceName, String[] skills, boolean set) {
        // Adds or removes a competence skill bonus in the SkillsManager for each of the given skills.
        SkillsManager skillsManager = mainActivity.getSkillsManager();
        if (set) {
            // A separate SkillIncreaseItem is built for each skill, so the four skills never share
            // one item object. Each has value 0 and type COMPETENCE.
            SkillIncreaseItem[] skillIncreaseItems = new SkillIncreaseItem[skills.length];
            for (int i = 0; i < skills.length; i ++) {
                skillIncreaseItems[i] = new SkillIncreaseItem(className, 0, Constants.COMPETENCE, -1);
            }

            for (int i = 0; i < skills.length; i ++) {
                // Each skill is registered under the same sourceName. The manager tells the four
                // items apart by skill name.
                skillsManager.addSkillIncreaseItem(skills[i], skillIncreaseItems[i], sourceName);
            }
        } else {
            for (int i = 0; i < skills.length; i ++) {
                // Removal needs only the skill and source name, so no item objects are rebuilt.
                skillsManager.removeSkillIncreaseItem(skills[i], sourceName);
            }
        }
    }
}
