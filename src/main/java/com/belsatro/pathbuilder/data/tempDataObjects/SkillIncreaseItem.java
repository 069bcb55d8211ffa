/*
 * Holds one skill bonus from a class feature or item and works out its value at a given character
 * level, or for a pet. getAmount reads classes, skill ranks and ability scores through
 * MainActivity at call time, while getAmountForPets reads only the pet's definition and report.
 * Amounts of -1 and -2 are codes for class-level-scaled bonuses, not literal penalties.
 */
package com.belsatro.pathbuilder.data.tempDataObjects;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataholders.SkillWrapper;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petReports.PetReport;

public class SkillIncreaseItem {
    public String className;
    public int classLevelAPComingIntoEffect;
    public String type;
    public int amount;
    public boolean doubleAt10Ranks = false;
    /**
     * -1 applies the bonus at every level; any other value limits it to exactly that character
     * level.
     */
    public int equipmentLevelAP = -1;
    public boolean ironcladLogic = false;
    public SkillIncreaseItem(String className, int classLevelAPComingIntoEffect, String type, int amount){
        this.classLevelAPComingIntoEffect = classLevelAPComingIntoEffect;
        this.className = className;
        this.type = type;
        this.amount = amount;
    }

    public String getClassName() {
        return className;
    }

    public int getClassLevelAPComingIntoEffect() {
        return classLevelAPComingIntoEffect;
    }

    public String getType() {
        return type;
    }

    public int getAmount(MainActivity mainActivity, int level, String skill) {
        int returnableAmount = amount;
        if(equipmentLevelAP>-1 && level!=equipmentLevelAP){
            return 0;
        }
        if(amount<0){
            //negative amounts scale with the class level: -1 is half, -2 is a quarter
            if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey(className)){
                ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
                int classLevel = classOutline.getClassLevelAtCharacterLevel(level);
                // No levels in the class at this character level, or the class not being in the
                // map, gives no bonus.
                if(classLevel<=0){
                    return 0;
                } else {
                    // Integer division floors: class level 5 gives 2, while class level 1 gives 0
                    // and is raised to a minimum of 1.
                    if(amount==-1){
                        int extra = (int) Math.floor(classLevel/2);
                        if(extra==0){
                            return 1;
                        } else {
                            return extra;
                        }
                    } else if(amount==-2){
                        int extra = (int) Math.floor(classLevel/4);
                        if(extra==0){
                            return 1;
                        } else {
                            return extra;
                        }
                    }
                }
            } else {
                //class not found
                return 0;
            }
        }
        if(doubleAt10Ranks){
            // With ironcladLogic, an ability total at index 3 below 27 returns the base amount
            // before ranks are checked.
            if(ironcladLogic){
                AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(), level, true);
                int con = abilityScoreReport.getAbilityTotal(3);
                if(con<27){
                    return returnableAmount;
                }
            }
            if(mainActivity.getCharacterManager().getHashMapSkills().containsKey(skill)){
                SkillWrapper skillWrapper = mainActivity.getCharacterManager().getHashMapSkills().get(skill);
                int skilllevel = skillWrapper.getSkillRanks(mainActivity.getDataControl(), level);
                // Ten or more ranks double the value, so amount 2 becomes 4; a skill missing from
                // the map is not doubled.
                if(skilllevel>9){
                    returnableAmount = returnableAmount*2;
                }
            }
        }
        return returnableAmount;
    }

    public int getAmountForPets(PetControl petControl, PetReport petReport, String skill) {
        // Both -1 and -2 become half the pet's hit dice rounded down: 7 HD gives 3, 1 HD gives 0.
        if(amount<0){
            return (int) Math.floor(petReport.getHD()/2.0);
        }
        if(doubleAt10Ranks){
            if(petControl.getPetDefinition().getHashMapSkillRanks().containsKey(skill)){
                int skilllevel = petControl.getPetDefinition().getHashMapSkillRanks().get(skill);
                if(skilllevel>9){
                    return amount*2;
                }
            }
        }
        return amount;
    }

    public boolean isDoubleAt10Ranks() {
        return doubleAt10Ranks;
    }

    public void setDoubleAt10Ranks(boolean doubleAt10Ranks) {
        this.doubleAt10Ranks = doubleAt10Ranks;
    }

    public void setEquipmentLevelAP(int lv) {
        this.equipmentLevelAP = lv;
    }

    public void setIroncladLogic(boolean ironcladLogic) {
        this.ironcladLogic = ironcladLogic;
    }
}
