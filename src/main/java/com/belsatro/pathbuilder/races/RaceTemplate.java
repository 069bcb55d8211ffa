/*
 * Gives RaceInterface default values and getters. Concrete races such as Aasimar overwrite the
 * public fields in their constructors and register trait objects in hashMapRacialAbilities. Every
 * getter returns the field itself, so callers receive the same arrays and maps the race keeps
 * changing, not copies.
 */
package com.belsatro.pathbuilder.races;

import com.belsatro.pathbuilder.data.dataItems.RacialAlternativeTraitInformation;
import com.belsatro.pathbuilder.data.dataItems.RacialTraitInformation;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityInterface;

import java.util.HashMap;

public class RaceTemplate implements RaceInterface
{
    public String nameExtension;
    public String description = "No description available";

    /**
     * Keyed by trait name. Trait objects stored here can fetch each other from this map while
     * running, as the Aasimar heritages do with "Skilled".
     */
    public HashMap<String,RacialAbilityInterface> hashMapRacialAbilities = new HashMap<>();
    public HashMap<String, RacialTraitInformation> hashMapRacialTraitInformation = new HashMap<>();
    public HashMap<String, RacialAlternativeTraitInformation> hashMapRacialAlternativeTraits = new HashMap<>();

    public String actualURL = "http://archivesofnethys.com/Races.aspx?Category=NonCore";
    public String source = "CRB";
    /**
     * The default standard stats have 1 at index 0, while the statBonuses default below has -1
     * there; subclasses such as Aasimar assign their own arrays.
     */
    public int[] standardStats = {1,0,0,0,0,0,0};
    public int[] statBonuses = {-1,0,0,0,0,0,0};
    public int size = 2;
    public int category = 1;
    public int speed = 30;

    @Override
    public int[] getStatBonuses()
    {
        return statBonuses;
    }

    @Override
    public int getSize()
    {
        return size;
    }

    @Override
    public int getCategory()
    {
        return category;
    }

    @Override
    public String getDescription()
    {
        return description;
    }

    @Override
    public String getNameExtension()
    {
        return nameExtension;
    }

    @Override
    public HashMap<String, RacialAbilityInterface> getHashMapRacialAbilities()
    {
        return hashMapRacialAbilities;
    }

    @Override
    public HashMap<String, RacialTraitInformation> getHashMapRacialTraitInformation()
    {
        return hashMapRacialTraitInformation;
    }

    @Override
    public HashMap<String, RacialAlternativeTraitInformation> getHashMapRacialAlternativeTraits()
    {
        return hashMapRacialAlternativeTraits;
    }

    @Override
    public int getSpeed()
    {
        return speed;
    }

    @Override
    public String getActualURL()
    {
        return actualURL;
    }

    @Override
    public int[] getStandardStatInfo()
    {
        return standardStats;
    }

    @Override
    public void setSource(String source)
    {
        this.source = source;
    }

    @Override
    public String getSource()
    {
        return source;
    }
}
