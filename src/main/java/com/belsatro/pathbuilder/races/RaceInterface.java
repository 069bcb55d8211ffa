/*
 * Declares the view of a race that the rest of the program reads: stat arrays, size, category,
 * speed, texts and the three trait maps. Source is the only value it allows to be set.
 */
package com.belsatro.pathbuilder.races;

import com.belsatro.pathbuilder.data.dataItems.RacialAlternativeTraitInformation;
import com.belsatro.pathbuilder.data.dataItems.RacialTraitInformation;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityInterface;

import java.util.HashMap;

public interface RaceInterface
{
    int[] getStatBonuses();
    int getSize();
    int getCategory();
    String getDescription();
    String getNameExtension();
    HashMap<String, RacialAbilityInterface> getHashMapRacialAbilities();
    HashMap<String, RacialTraitInformation> getHashMapRacialTraitInformation();
    HashMap<String, RacialAlternativeTraitInformation> getHashMapRacialAlternativeTraits();
    int getSpeed();
    String getActualURL();
    int[] getStandardStatInfo();

    void setSource(String source);
    String getSource();
}
