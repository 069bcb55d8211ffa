/*
 * Contract for adjuster actions; add picks whether the holder change is applied or reversed.
 */
package com.belsatro.pathbuilder.races.raceBuilder;

public interface RaceBuilderRaceAdjustmentInterface {
    void execute(boolean add, RaceBuilderHolder holder);
}
