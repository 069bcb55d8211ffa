/*
 * Supplies the prerequisite checks and effects of the Loremaster secrets. Each secretN gate passes
 * when the total from checkIntLevel (class level, an ability bonus and one) reaches N. Each effect
 * method takes the same six arguments and uses add to choose between applying and undoing its
 * effect. Most effects put or remove a bonus item under a fixed key in the shared temp data maps,
 * so a repeated add replaces the earlier item instead of stacking. The rest hand feats and choices
 * to the class special manager. instantMastery offers a skill choice, and its named effect method,
 * instantMasterySkillSelected, later reads the pick back from the special choices map.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.SkillInformation;
import com.belsatro.pathbuilder.data.dataholders.SkillWrapper;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;

import java.util.ArrayList;
import java.util.HashMap;

public class LoremasterSecretMethods implements InterfaceClassSpecials {

    /**
     * Name of the class these secrets belong to. It is null until setClassName runs, and every
     * level lookup, manager call and bonus item here uses it.
     */
    private String className;

    /**
     * Gate for the first secret, true once the checkIntLevel total reaches 1. The other secretN
     * gates differ only in the required total, which runs from 2 up to 10.
     */
    public boolean secret1(MainActivity mainActivity, int classLevel) {
        if (checkIntLevel(mainActivity, classLevel, 1)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean secret2(MainActivity mainActivity, int classLevel) {
        if (checkIntLevel(mainActivity, classLevel, 2)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean secret3(MainActivity mainActivity, int classLevel) {
        if (checkIntLevel(mainActivity, classLevel, 3)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean secret4(MainActivity mainActivity, int classLevel) {
        if (checkIntLevel(mainActivity, classLevel, 4)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean secret5(MainActivity mainActivity, int classLevel) {
        if (checkIntLevel(mainActivity, classLevel, 5)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean secret6(MainActivity mainActivity, int classLevel) {
        if (checkIntLevel(mainActivity, classLevel, 6)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean secret7(MainActivity mainActivity, int classLevel) {
        if (checkIntLevel(mainActivity, classLevel, 7)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean secret8(MainActivity mainActivity, int classLevel) {
        if (checkIntLevel(mainActivity, classLevel, 8)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean secret9(MainActivity mainActivity, int classLevel) {
        if (checkIntLevel(mainActivity, classLevel, 9)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean secret10(MainActivity mainActivity, int classLevel) {
        if (checkIntLevel(mainActivity, classLevel, 10)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Converts classLevel to the character's level array position for this class and builds an
     * ability score report at that position. It then adds classLevel, the ability bonus at index 3
     * and 1. For example, class level 3 with a bonus of +2 gives 6, so secret1 through secret6
     * pass and secret7 through secret10 fail. A negative bonus lowers the total, so it can fall
     * below 1 and block even secret1.
     */
    private boolean checkIntLevel(MainActivity mainActivity, int classLevel, int requiredIntLevel) {
        int levelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
        AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(), levelArrayPos, true);
        int characterLevel = classLevel + abilityScoreReport.getAbilityBonus(3) + 1;
        if (characterLevel >= requiredIntLevel) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Offers every skill known to the skills manager unless the character already has ranks in it
     * at levelArrayPos. A skill with no wrapper in the character's skill map counts as having no
     * ranks. The map goes to addSpecialChoice under the key "Select Instant Mastery Skill", which
     * instantMasterySkillSelected reads back.
     */
    public void instantMastery(String source, final MainActivity mainActivity, final int classLevel, final boolean add, final int levelArrayPos, final boolean initiate) {
        HashMap<String, ClassSpecialChoiceInformation> choices = new HashMap<>();
        // One information object is shared by every entry in the map, so a change to it affects
        // all offered skills.
        ClassSpecialChoiceInformation choiceInformation = new ClassSpecialChoiceInformation();
        choiceInformation.adjustTimesSelectable(99);
        choiceInformation.setRef("http://paizo.com/pathfinderRPG/prd/coreRulebook/prestigeClasses/loremaster.html#loremaster");
        choiceInformation.setSource("CRB");
        choiceInformation.setItemGroup("Loremaster Secrets");
        choiceInformation.setEffectMethod("instantMasterySkillSelected");
        for (String skillName : mainActivity.getSkillsManager().getHashMapSkillInformation().keySet()) {
            SkillInformation information = mainActivity.getSkillsManager().getHashMapSkillInformation().get(skillName);
            if (mainActivity.getCharacterManager().getHashMapSkills().containsKey(skillName)) {
                if (mainActivity.getCharacterManager().getHashMapSkills().get(skillName).getSkillRanks(mainActivity.getDataControl(), levelArrayPos) == 0) {
                    choices.put(skillName, choiceInformation);
                }
            } else {
                choices.put(skillName, choiceInformation);
            }
        }

        mainActivity.getClassSpecialManager().addSpecialChoice(className, add, classLevel, levelArrayPos, "Select Instant Mastery Skill", choices, "Select Instant Mastery Skill", initiate, source);
    }

    /**
     * Reads the chosen skill stored under the key that instantMastery registered. On add it grants
     * 4 bonus ranks at levelArrayPos, but only while the skill still has no ranks there. On remove
     * it takes 4 bonus ranks from the existing wrapper. The skill fragments are refreshed on both
     * paths.
     */
    public void instantMasterySkillSelected(String source, final MainActivity mainActivity, final int classLevel, final boolean add, final int levelArrayPos, final boolean initiate) {
        String skill = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Select Instant Mastery Skill");
        if (add) {
            SkillInformation information = mainActivity.getSkillsManager().getHashMapSkillInformation().get(skill);
            if ((!mainActivity.getCharacterManager().getHashMapSkills().containsKey(skill)) || (mainActivity.getCharacterManager().getHashMapSkills().get(skill).getSkillRanks(mainActivity.getDataControl(), levelArrayPos) == 0)) {
                // A wrapper must exist before bonus ranks can be adjusted on it.
                if (!mainActivity.getCharacterManager().getHashMapSkills().containsKey(skill)) {
                    mainActivity.getCharacterManager().getHashMapSkills().put(skill, new SkillWrapper(skill));
                }
                mainActivity.getCharacterManager().getHashMapSkills().get(skill).adjustBonusRanks(levelArrayPos, 4);
            }
        } else {
            mainActivity.getCharacterManager().getHashMapSkills().get(skill).adjustBonusRanks(levelArrayPos, -4);
        }
        mainActivity.guiUpdater.refreshAllSkillFragments(levelArrayPos);
    }

    /**
     * Stores an armor item with the DODGE constant and a value of 1 under "Loremaster Dodge
     * Trick", and remove deletes it by the same key. The equipment text views are refreshed either
     * way.
     */
    public void dodgeTrick(String source, final MainActivity mainActivity, final int classLevel, final boolean add, final int levelArrayPos, final boolean initiate) {
        if (add) {
            ArmorIncreaseItem armorIncreaseItem = new ArmorIncreaseItem(className, classLevel, Constants.DODGE, 1, Constants.UNTYPED, "Loremaster Dodge Trick applied");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Loremaster Dodge Trick", armorIncreaseItem);
        } else {
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Loremaster Dodge Trick");
        }
        mainActivity.guiUpdater.setEquipmentTextViews(0);

    }

    /**
     * Stores an untyped item under "Lore Master Weapon Trick". Its eligible weapons are copied
     * from the weapon loader's keys when add runs, so weapons loaded later are not included.
     */
    public void weaponTrick(String source, final MainActivity mainActivity, int classLevel, final boolean add, final int levelArrayPos, final boolean initiate) {
        if (add) {
            AttackDamageIncreaseItem attackDamageIncreaseItem = new AttackDamageIncreaseItem(className, "Lore Master Weapon Trick");
            attackDamageIncreaseItem.setType(Constants.UNTYPED);
            // There is one entry per class level index from 0 to 19. Indexes from classLevel
            // upward get 1 and lower ones stay 0. For example, classLevel 5 sets indexes 5 to 19,
            // and a classLevel of 20 or more leaves the array all zeros.
            int[] modifierArray = new int[20];
            while (classLevel < modifierArray.length) {
                modifierArray[classLevel] = 1;
                classLevel++;
            }
            attackDamageIncreaseItem.setAttackBonusAtClassAP(modifierArray);
            ArrayList<String> allWeapons = new ArrayList<>(mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().keySet());
            attackDamageIncreaseItem.getListEligibleWeapons().addAll(allWeapons);
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put("Lore Master Weapon Trick", attackDamageIncreaseItem);
        } else {
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove("Lore Master Weapon Trick");
        }
    }

    /**
     * Grants or withdraws the Toughness feat as a free feat, depending on add.
     */
    public void secretHealth(String source, final MainActivity mainActivity, final int classLevel, final boolean add, final int levelArrayPos, final boolean initiate) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, classLevel, levelArrayPos, "Toughness");
    }

    /**
     * Stores a save item under "Inner Strength" with only the third boolean flag set. trueStamina
     * and avoidance build the same item with only the first or only the second flag set, each
     * under its own key, so all three can coexist.
     */
    public void innerStrength(String source, final MainActivity mainActivity, int classLevel, final boolean add, final int levelArrayPos, final boolean initiate) {
        if (add) {
            SaveIncreaseItem saveIncreaseItem = new SaveIncreaseItem(className, classLevel, false, false, true, Constants.UNTYPED, 2, -1);
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Inner Strength", saveIncreaseItem);
        } else {
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Inner Strength");
        }
    }

    public void trueStamina(String source, final MainActivity mainActivity, int classLevel, final boolean add, final int levelArrayPos, final boolean initiate) {
        if (add) {
            SaveIncreaseItem saveIncreaseItem = new SaveIncreaseItem(className, classLevel, true, false, false, Constants.UNTYPED, 2, -1);
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("True Stamina", saveIncreaseItem);
        } else {
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("True Stamina");
        }
    }

    public void avoidance(String source, final MainActivity mainActivity, int classLevel, final boolean add, final int levelArrayPos, final boolean initiate) {
        if (add) {
            SaveIncreaseItem saveIncreaseItem = new SaveIncreaseItem(className, classLevel, false, true, false, Constants.UNTYPED, 2, -1);
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Avoidance", saveIncreaseItem);
        } else {
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Avoidance");
        }
    }

    /**
     * Opens or removes a bonus feat slot labeled "Applicable Knowledge Feat", passing null as the
     * last argument.
     */
    public void applicableKnowledge(String source, final MainActivity mainActivity, final int classLevel, final boolean add, final int levelArrayPos, final boolean initiate) {
        mainActivity.getClassSpecialManager().addBonusFeat(className, add, classLevel, levelArrayPos, "Applicable Knowledge Feat", null);
    }

    @Override
    public void setClassName(String className) {
        this.className = className;
    }
}
