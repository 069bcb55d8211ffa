/*
 * Defines a prestige class whose specials include favored enemy picks from a fixed six-name list,
 * Superior Discernment bonus feat slots, and an attack and damage bonus for a set of weapons. The
 * constructor sets progression values, and setClassFeatures registers each special, naming a
 * handler method for those with extra effects. Each handler applies its effect when add is true
 * and undoes it when add is false. Handlers write to the class's per-AP choice, trigger and bonus
 * feat tables or to the shared temporary data, and each undo removes by the same key its add used.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class LanternBearer extends ClassTemplate {

    public LanternBearer() {
        babProgression = 1;
        className = "Lantern Bearer";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        classHP = 10;

        setClassFeatures();
    }

    public void setClassFeatures() {
        skillPointsPerLevel = 4;

        // Five entries name a handler: classSkills, favoredEnemy for both favored enemy slots at 1
        // and 7, superiorDiscernment and provenWeaponFamiliarity; the rest pass null.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Lantern Arcana", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Luminous Potency", new ClassSpecialInformation(0, true, null, ""));
        defaultClassSpecialSet.put("Lantern Bearer Favored Enemy 1", new ClassSpecialInformation(1, false, "favoredEnemy", ""));
        defaultClassSpecialSet.put("Lantern Bearer Favored Enemy 2", new ClassSpecialInformation(7, false, "favoredEnemy", ""));
        defaultClassSpecialSet.put("Superior Discernment", new ClassSpecialInformation(2, true, "superiorDiscernment", ""));
        defaultClassSpecialSet.put("Unbounded Stride", new ClassSpecialInformation(3, true, null, ""));
        defaultClassSpecialSet.put("Proven Weapon Familiarity", new ClassSpecialInformation(4, true, "provenWeaponFamiliarity", ""));
        defaultClassSpecialSet.put("Celestial Weaponry", new ClassSpecialInformation(5, true, null, ""));
        defaultClassSpecialSet.put("Fade from Sight", new ClassSpecialInformation(6, true, null, ""));
        defaultClassSpecialSet.put("Gatewalk", new ClassSpecialInformation(8, true, null, ""));
        defaultClassSpecialSet.put("Bringer of Brightness", new ClassSpecialInformation(9, true, null, ""));
    }

    public void classSkills(String key, MainActivity mainActivity, int classAPToObtain, boolean add) {
        // Rebuilt on each call. The map entry keyed by className is replaced on add and dropped on
        // removal, then updateClassSkills recomputes.
        classSkills = new ArrayList<>();
        if (add) {
            String[] skills = {Skills.HEAL, Skills.KNOWLEDGE_DUNGEONEERING,
                    Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_PLANES,
                    Skills.PERCEPTION, Skills.STEALTH, Skills.SURVIVAL};

            Collections.addAll(classSkills, skills);

            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);

            mainActivity
                    .getSkillsManager()
                    .getHashMapClassesAndClassSkills()
                    .put(className, classSkills);
        } else {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void favoredEnemy(String key, MainActivity mainActivity, int classAPToObtain, boolean add) {
        if (add) {
            // Raises the favored enemy common value by 2 at this class AP; removal passes -2 with
            // the same label.
            new ActionCommonValue(mainActivity).addCommonValue(className, classAPToObtain,
                    "Maximum Favored Enemy Bonus: ", " +", "",
                    "http://www.d20pfsrd.com/classes/core-classes/ranger", 2);

            // Records the Favored Enemy trigger at this class AP; the removal branch takes it out
            // again.
            listClassSpecialTriggers[classAPToObtain].add("Favored Enemy");
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, classAPToObtain,
                    "Maximum Favored Enemy Bonus: ", -2);

            listClassSpecialTriggers[classAPToObtain].remove("Favored Enemy");
        }

        if (add) {
            HashMap<String, ClassSpecialChoiceInformation> tempHashMap = new HashMap<>();
            // Options are limited to these six names, each looked up in the ranger favored enemy
            // table; a name absent there maps to null. The loop bound 6 must track the array
            // length.
            String[] enemies = {"Aberration", "Animal", "Fey", "Humanoid (elf)", "Outsider (evil)", "Plant"};

            for (int iCount = 0; iCount < 6; iCount++) {
                String enemy = enemies[iCount];

                tempHashMap.put(enemy,
                        mainActivity.getSpecialManager().getClassSpecials(
                                "Ranger Favored Enemies").get(enemy));
            }
            // Each favored enemy slot gets its own key but the same six options, stored under that
            // key.
            hashMapClassSpecialChoices[classAPToObtain].put(key, null);
            hashMapHashMapSpecialChoiceItems.put(key, tempHashMap);
        } else {
            hashMapClassSpecialChoices[classAPToObtain].remove(key);
            hashMapHashMapSpecialChoiceItems.remove(key);
        }
    }

    public void superiorDiscernment(String key, MainActivity mainActivity, int classAPToObtain, boolean add) {
        if (add) {
            String[] names = {"Eagle Eyes", "Elven Accuracy", "Sharp Senses"};
            ArrayList<String> temp = new ArrayList<>();

            // Copies all three names; the bound 2 is inclusive and must stay at the last index.
            for (int iCount = 0; iCount <= 2; iCount++) {
                temp.add(names[iCount]);
            }
            
            // Slots go to fixed indices 1 and 5 whatever classAPToObtain is. Both share the one
            // list instance, so changing one changes the other.
            hashMapBonusFeats[1].put("Superior Discernment 1", temp);
            hashMapBonusFeats[5].put("Superior Discernment 2", temp);

            // Both slot names are also added to listNoReqBonusFeatsBySpecialName; removal takes
            // each out by the same name.
            listNoReqBonusFeatsBySpecialName.add("Superior Discernment 1");
            listNoReqBonusFeatsBySpecialName.add("Superior Discernment 2");
        } else {
            hashMapBonusFeats[1].remove("Superior Discernment 1");
            hashMapBonusFeats[5].remove("Superior Discernment 2");

            listNoReqBonusFeatsBySpecialName.remove("Superior Discernment 1");
            listNoReqBonusFeatsBySpecialName.remove("Superior Discernment 2");
        }
    }

    public void provenWeaponFamiliarity(String key, MainActivity mainActivity, int classAPToObtain, boolean add) {
        if (add) {
            AttackDamageIncreaseItem tempAttackDamageIncreaseItem = new AttackDamageIncreaseItem(className, "Proven Weapon Familiarity");
            // Indexed by class AP; entries the loop skips stay zero.
            int[] bonuses = new int[20];

            // +1 from the class AP the special is gained at onwards
            for (; classAPToObtain < 10; classAPToObtain++) {
                bonuses[classAPToObtain] = 1;
            }

            // One array serves both damage and attack, so the two bonuses always match.
            tempAttackDamageIncreaseItem.setDamageBonusAtClassAP(bonuses);
            tempAttackDamageIncreaseItem.setAttackBonusAtClassAP(bonuses);

            for (String weaponName : mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet()) {

                // Any loaded weapon whose name contains "elven" in any letter case is eligible,
                // alongside the seven fixed names below.
                if (weaponName.toLowerCase().contains("elven")) {
                    tempAttackDamageIncreaseItem.getListEligibleWeapons().add(weaponName);
                }
            }

            tempAttackDamageIncreaseItem.getListEligibleWeapons().add("Composite longbow");
            tempAttackDamageIncreaseItem.getListEligibleWeapons().add("Composite shortbow");
            tempAttackDamageIncreaseItem.getListEligibleWeapons().add("Longbow");
            tempAttackDamageIncreaseItem.getListEligibleWeapons().add("Shortbow");
            tempAttackDamageIncreaseItem.getListEligibleWeapons().add("Longsword");
            tempAttackDamageIncreaseItem.getListEligibleWeapons().add("Rapier");
            tempAttackDamageIncreaseItem.getListEligibleWeapons().add("Short sword");

            // Stored under a fixed key, so a second add replaces the first and removal deletes by
            // that key.
            mainActivity
                    .getDataControl()
                    .tempData
                    .getHashMapDamageIncreaseItems()
                    .put("Proven Weapon Familiarity", tempAttackDamageIncreaseItem);
        } else {
            mainActivity.getDataControl().tempData
                    .getHashMapDamageIncreaseItems().remove("Proven Weapon Familiarity");
        }
    }
}
