/*
 * Contract for requirement predicates: whether a trait's condition holds for manager and holder.
 */
package com.belsatro.pathbuilder.races.raceBuilder;

public interface RaceBuilderRequirementInterface {
    boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder);
}
