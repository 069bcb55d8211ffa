/*
 * Mutable holder for an archetype special. It pairs the special's name and a method name with a
 * level array position, a display flag, and lists of specials replaced or changed. Nothing is
 * derived or validated; each setter stores its argument and each getter returns it.
 */
package com.belsatro.pathbuilder.data.dataItems;

import java.util.List;

/*
Holds information about special interactions with the class and/or a level on the class, used for archetypes currently
 */
public class ClassArchetypeSpecialInformation
{
    /**
     * Only kept as text here; this class never looks it up or calls it.
     */
    private String methodName;
    private String archetypeSpecialName;
    /**
     * An array position, as its name and accessors say, not stated as a level number.
     */
    private int specialLevelArrayPos;
    private boolean display;
    /**
     * Both lists stay null until their setters run. Callers that read them first must handle null,
     * unlike ClassInformation, which starts its lists empty.
     */
    private List<String> specialsReplaced;
    private List<String> specialsChanged;

    public void setArchetypeSpecialName(String archetypeSpecialName)
    {
        this.archetypeSpecialName = archetypeSpecialName;
    }

    public void setSpecialsReplaced(List<String> specialsReplaced)
    {
        this.specialsReplaced = specialsReplaced;
    }

    public void setMethodName(String methodName)
    {
        this.methodName = methodName;
    }

    public void setSpecialLevelArrayPos(int specialLevelArrayPos)
    {
        this.specialLevelArrayPos = specialLevelArrayPos;
    }

    public List<String> getSpecialsReplaced()
    {
        return specialsReplaced;
    }

    public String getMethodName()
    {
        return methodName;
    }

    public int getSpecialLevelArrayPos()
    {
        return specialLevelArrayPos;
    }

    public String getArchetypeSpecialName()
    {
        return archetypeSpecialName;
    }

    public List<String> getSpecialsChanged()
    {
        return specialsChanged;
    }

    public void setSpecialsChanged(List<String> specialsChanged)
    {
        this.specialsChanged = specialsChanged;
    }

    public boolean getDisplay()
    {
        return display;
    }

    public void setDisplay(boolean display)
    {
        this.display = display;
    }
}
