/*
 * Builds a table from trait names to actions that apply or reverse a trait's effect on a
 * RaceBuilderHolder. Each action takes an add flag: true applies a fixed amount and false
 * subtracts the same amount, so an add followed by a remove leaves the holder as it was. Callers
 * fetch the map and look up a trait by its exact name; a name with no entry gets null from
 * HashMap.get. The six "Advanced" entries write into slots 0 to 5 of the racial ability adjustment
 * array, and the rest pass a signed amount to one of the holder's adjust methods.
 */
package com.belsatro.pathbuilder.races.raceBuilder;

import java.util.HashMap;

public class RaceBuilderRaceAdjuster {
    /**
     * Keys must match trait names exactly, including case and spacing. The map is filled once in
     * the constructor and handed out by the getter, so every caller sees and can change this same
     * map.
     */
    private HashMap<String, RaceBuilderRaceAdjustmentInterface> hashMapRaceAdjustments = new HashMap<>();
    public RaceBuilderRaceAdjuster(){
        // The six ability entries differ only in the slot they touch: 0 here, then 1 to 5 in the
        // order listed. For example, a slot at 0 becomes 2 on add and returns to 0 on remove; the
        // += writes into the array the getter returns.
        hashMapRaceAdjustments.put("Advanced Strength", new RaceBuilderRaceAdjustmentInterface() {
            @Override
            public void execute(boolean add, RaceBuilderHolder holder) {
                if(add){
                    holder.getRacialAbilityAdjustments()[0]+=2;
                } else{
                    holder.getRacialAbilityAdjustments()[0]-=2;
                }
            }
        });
        hashMapRaceAdjustments.put("Advanced Dexterity", new RaceBuilderRaceAdjustmentInterface() {
            @Override
            public void execute(boolean add, RaceBuilderHolder holder) {
                if(add){
                    holder.getRacialAbilityAdjustments()[1]+=2;
                } else{
                    holder.getRacialAbilityAdjustments()[1]-=2;
                }
            }
        });
        hashMapRaceAdjustments.put("Advanced Constitution", new RaceBuilderRaceAdjustmentInterface() {
            @Override
            public void execute(boolean add, RaceBuilderHolder holder) {
                if(add){
                    holder.getRacialAbilityAdjustments()[2]+=2;
                } else{
                    holder.getRacialAbilityAdjustments()[2]-=2;
                }
            }
        });
        hashMapRaceAdjustments.put("Advanced Intelligence", new RaceBuilderRaceAdjustmentInterface() {
            @Override
            public void execute(boolean add, RaceBuilderHolder holder) {
                if(add){
                    holder.getRacialAbilityAdjustments()[3]+=2;
                } else{
                    holder.getRacialAbilityAdjustments()[3]-=2;
                }
            }
        });
        hashMapRaceAdjustments.put("Advanced Wisdom", new RaceBuilderRaceAdjustmentInterface() {
            @Override
            public void execute(boolean add, RaceBuilderHolder holder) {
                if(add){
                    holder.getRacialAbilityAdjustments()[4]+=2;
                } else{
                    holder.getRacialAbilityAdjustments()[4]-=2;
                }
            }
        });
        hashMapRaceAdjustments.put("Advanced Charisma", new RaceBuilderRaceAdjustmentInterface() {
            @Override
            public void execute(boolean add, RaceBuilderHolder holder) {
                if(add){
                    holder.getRacialAbilityAdjustments()[5]+=2;
                } else{
                    holder.getRacialAbilityAdjustments()[5]-=2;
                }
            }
        });
        // This entry and Improved Natural Armor each move the natural AC bonus by 1, so holding
        // both adds 2 in total.
        hashMapRaceAdjustments.put("Natural Armor", new RaceBuilderRaceAdjustmentInterface() {
            @Override
            public void execute(boolean add, RaceBuilderHolder holder) {
                if(add){
                    holder.adjustNaturalACBonus(1);
                } else{
                    holder.adjustNaturalACBonus(-1);
                }
            }
        });
        hashMapRaceAdjustments.put("Improved Natural Armor", new RaceBuilderRaceAdjustmentInterface() {
            @Override
            public void execute(boolean add, RaceBuilderHolder holder) {
                if(add){
                    holder.adjustNaturalACBonus(1);
                } else{
                    holder.adjustNaturalACBonus(-1);
                }
            }
        });
        // Speed bonus moves by 10 in either direction.
        hashMapRaceAdjustments.put("Fast", new RaceBuilderRaceAdjustmentInterface() {
            @Override
            public void execute(boolean add, RaceBuilderHolder holder) {
                if(add){
                    holder.adjustSpeedBonus(10);
                } else{
                    holder.adjustSpeedBonus(-10);
                }
            }
        });
        // The flight value is adjusted by 1, not set, so it counts adds minus removes: two adds
        // and one remove leave it at 1.
        hashMapRaceAdjustments.put("Flight", new RaceBuilderRaceAdjustmentInterface() {
            @Override
            public void execute(boolean add, RaceBuilderHolder holder) {
                if(add){
                    holder.adjustFlightIndicator(1);
                } else{
                    holder.adjustFlightIndicator(-1);
                }
            }
        });
        // Swim gives 30 swim speed and Powerful Swimmer below adds 10 more, so holding both gives
        // 40.
        hashMapRaceAdjustments.put("Swim", new RaceBuilderRaceAdjustmentInterface() {
            @Override
            public void execute(boolean add, RaceBuilderHolder holder) {
                if(add){
                    holder.adjustSwimSpeed(30);
                } else{
                    holder.adjustSwimSpeed(-30);
                }
            }
        });
        hashMapRaceAdjustments.put("Powerful Swimmer", new RaceBuilderRaceAdjustmentInterface() {
            @Override
            public void execute(boolean add, RaceBuilderHolder holder) {
                if(add){
                    holder.adjustSwimSpeed(10);
                } else{
                    holder.adjustSwimSpeed(-10);
                }
            }
        });
    }

    /**
     * Returns the live map itself, not a copy.
     */
    public HashMap<String, RaceBuilderRaceAdjustmentInterface> getHashMapRaceAdjustments() {
        return hashMapRaceAdjustments;
    }
}
