/*
 * Holds one skill's ranks for each of 20 level slots, split into allocated points and bonus ranks,
 * and totals them up to a given slot. For Intimidate with the Martial Dominance feat, or for a
 * skill found in the temp data's versatile-training map from its recorded slot on, the base attack
 * bonus at that slot replaces the total when it is higher, and a flag is set when that happens.
 * Only the name and allocated points carry @Expose.
 */
package com.belsatro.pathbuilder.data.dataholders;

import com.google.gson.annotations.Expose;
import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.data.Skills;

import java.io.Serializable;

public class SkillWrapper implements Serializable {

    @Expose private String skillName;
    @Expose private int[] pointsAllocated;
    private int[] bonusRanks;
    private boolean martialDominance = false;

    public SkillWrapper(String skillName){
        this.skillName = skillName;

        pointsAllocated = new int[20];
        bonusRanks = new int[20];
    }
    /**
     * Sums allocated and bonus ranks for every slot from 0 to level inclusive, so level must be
     * 0–19; for example, 1 point at slots 0, 1 and 2 plus one bonus rank at slot 1 gives 4 for
     * level 2.
     */
    public int getSkillRanks(DataControl dc, int level){
        int ranks = 0;
        for (int cycle = 0; cycle <= level; cycle ++){
            ranks = ranks + pointsAllocated[cycle] + bonusRanks[cycle];
        }
        if (skillName.equals(Skills.INTIMIDATE)){
            FeatReport fr = new FeatReport(dc);
            if (fr.hasFeatByLevel(level,null,"Martial Dominance")) {
                int bab = dc.tempData.getBAB()[level];
                if (bab > ranks) {
                    martialDominance = true;
                    return bab;
                }
            }
        }
        // The map value is the first slot where the override applies; from that slot on, the BAB
        // wins if it is higher and sets the same flag as Martial Dominance.
        if (dc.tempData.getHashMapVersatileTraining().containsKey(skillName)) {
            if (level >= dc.tempData.getHashMapVersatileTraining().get(skillName)) {
                int bab = dc.tempData.getBAB()[level];
                if (bab > ranks) {
                    martialDominance = true;
                    return bab;
                }
            }
        }
        return ranks;
    }

    public String getSkillName() {
        return skillName;
    }

    public void adjustPointsAllocated(int level, int amount){
        pointsAllocated[level] = pointsAllocated[level] + amount;
    }

    public int getPointsAllocated(int level){
        return pointsAllocated[level];
    }

    public void adjustBonusRanks(int level, int amount){
        bonusRanks[level] = bonusRanks[level] + amount;
    }

    public int getBonusRanks(int level){
        return bonusRanks[level];
    }

    public boolean isMartialDominance() {
        return martialDominance;
    }
}
