/*
 * Contract for a trait action given an add flag and the MainActivity.
 */
package com.belsatro.pathbuilder.races.raceBuilder;

import com.belsatro.pathbuilder.MainActivity;

public interface RaceBuilderTraitInterface {
    void execute(boolean add, MainActivity mainActivity);
}
