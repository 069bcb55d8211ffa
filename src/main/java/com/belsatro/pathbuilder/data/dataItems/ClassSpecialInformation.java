package com.belsatro.pathbuilder.data.dataItems;

/*
Used to hold various data about class specials such as what level the special is activated at and if the special has
been replaced or changed
 */
public class ClassSpecialInformation
{
    /**
     * This field is read back through getClassLevelArrayPosActivated.
     */
    private int classLevelActivated;
    private boolean display;
    private String methodName;
    /**
     * replaced and changed are not private, so classes in this package can set them without the
     * setters. Both start false.
     */
    boolean replaced;
    boolean changed;
    private String hashExtension;

    public boolean hasSpecialBeenChanged()
    {
        return changed;
    }

    public void setSpecialChanged(boolean changed)
    {
        this.changed = changed;
    }

    /**
     * Only these four values are fixed at construction. replaced and changed are set later through
     * their setters.
     */
    public ClassSpecialInformation(int classLevelActivated, boolean display, String methodName, String hashExtension)
    {
        this.classLevelActivated = classLevelActivated;
        this.display = display;
        this.methodName = methodName;
        this.hashExtension = hashExtension;
    }

    public boolean hasSpecialBeenReplaced()
    {
        return replaced;
    }

    public void setSpecialReplaced(boolean replaced)
    {
        this.replaced = replaced;
    }

    public int getClassLevelArrayPosActivated()
    {
        return classLevelActivated;
    }

    public String getMethodName()
    {
        return methodName;
    }

    public boolean getDisplay()
    {
        return display;
    }

    public String getHashExtension()
    {
        return hashExtension;
    }
}
