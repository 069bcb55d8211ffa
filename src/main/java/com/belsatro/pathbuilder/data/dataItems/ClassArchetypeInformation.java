package com.belsatro.pathbuilder.data.dataItems;

import java.util.ArrayList;
import java.util.List;

/*
Holds an archetype of a class: its name, text, source and the specials it adds, replaces or changes
 */
public class ClassArchetypeInformation
{
    private String archetypeName;
    private String archetypeDescription;
    private String source;
    private String ref;
    /**
     * Null when the archetype has no race requirement.
     */
    private String race;
    private List<ClassArchetypeSpecialInformation> listArchetypeSpecials = new ArrayList<>();

    public String getArchetypeName()
    {
        return archetypeName;
    }

    public void setArchetypeName(String archetypeName)
    {
        this.archetypeName = archetypeName;
    }

    public String getArchetypeDescription()
    {
        return archetypeDescription;
    }

    public void setArchetypeDescription(String archetypeDescription)
    {
        this.archetypeDescription = archetypeDescription;
    }

    public String getSource()
    {
        return source;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    public String getRef()
    {
        return ref;
    }

    public void setRef(String ref)
    {
        this.ref = ref;
    }

    public String getRace()
    {
        return race;
    }

    public void setRace(String race)
    {
        this.race = race;
    }

    /**
     * Returns the stored list itself, so additions by the caller alter this archetype.
     */
    public List<ClassArchetypeSpecialInformation> getListArchetypeSpecials()
    {
        return listArchetypeSpecials;
    }

    public void addFeatureToList(ClassArchetypeSpecialInformation special)
    {
        listArchetypeSpecials.add(special);
    }
}
