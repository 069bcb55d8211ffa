/*
 * Computes a class speed bonus for a character level, granting it only when the level gate, the
 * worn-armor restrictions and the required class advancement all pass. Armor data comes from the
 * character manager's per-level armor definitions and the loader's armor details. Class levels
 * come from the temp data class map, all reached through MainActivity.
 */
package com.belsatro.pathbuilder.data.tempDataObjects;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;

public class SpeedIncreaseItem {
    private String classActivating;
    private int classAPActivated;
    private int amount;
    /**
     * Armor categories that block the bonus; null means armor is not checked.
     */
    private int[] restricedArmorCategories;
    private String type = Constants.UNTYPED;
    private int equipmentLevelAP = -1;

    public SpeedIncreaseItem(String classActivating, int classAPActivated, int amount, int[] restricedArmorCategories)
    {
        this.classActivating = classActivating;
        this.classAPActivated = classAPActivated;
        this.amount = amount;
        this.restricedArmorCategories = restricedArmorCategories;
    }

    public int getSpeedBonus(MainActivity mainActivity, int level)
    {
        // A set equipment level limits the bonus to that exact character level; -1 disables the
        // gate.
        if(equipmentLevelAP>-1 && equipmentLevelAP != level){
            return 0;
        }
        boolean matchArmorReqs = true;
        if(restricedArmorCategories!=null && mainActivity.getCharacterManager().getHashMapArmorDefinitions()[level]!=null)
        {
            //checks the worn armor against the restricted categories
            for(int k : mainActivity.getCharacterManager().getHashMapArmorDefinitions(level).keySet()){
                ArmorDefinition ad = mainActivity.getCharacterManager().getHashMapArmorDefinitions(level).get(k);
                if(ad.isWorn())
                {
                    ArmorInformation ai = mainActivity.getDataControl().getArmorLoader().getHashMapArmorDetails().get(ad.getArmorName());
                    if(ai!=null){
                        int cat = ai.getArmorCategory();
                        // Mithral lowers category 1 or 2 by one, so mithral armor of category 2 is
                        // tested as category 1.
                        if(ad.getMaterial().equals("Mithral") && (cat==1 || cat==2)){
                            cat = cat-1;
                        } else if (ad.getArmorName().equals("Gray Maiden Plate")){
                            FeatReport featReport = new FeatReport(mainActivity.getDataControl());
                            if(featReport.hasFeatByLevel(level, null, "Agile Maiden"))
                            {

                                cat = cat-1;
                            }
                        }
                        // A single worn piece in any restricted category cancels the bonus; armor
                        // without loader details is ignored.
                        for(int c : restricedArmorCategories){
                            if(cat==c)
                            {
                                matchArmorReqs = false;
                            }
                        }
                    }
                }
            }
        }
        if(matchArmorReqs)
        {
            // classActivating must be a key in the class map, since the looked-up outline is used
            // without a null check.
            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(classActivating);
            int classlevel = classOutline.getClassLevelAtCharacterLevel(level);
            // Class level 1 maps to 0, so a feature with classAPActivated 3 needs class level 4.
            // For Monk and Unchained Monk, Student of Perfection levels add to this progress.
            int apLevel = classlevel-1;
            if((classActivating.equals("Monk") || classActivating.equals("Unchained Monk")) && mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Student of Perfection")){
                ClassOutline cos = mainActivity.getDataControl().tempData.getHashMapClasses().get("Student of Perfection");
                int coslv = cos.getClassLevelAtCharacterLevel(level);
                apLevel = apLevel + coslv;
            }
            if(apLevel>=classAPActivated){
                return amount;
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Returns the raw amount without the level, armor or class checks.
     */
    public int getAmountWithNoCheck(){
        return amount;
    }

    public void setEquipmentLevelAP(int lv){
        this.equipmentLevelAP = lv;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
