package com.belsatro.pathbuilder.data.dataItems;

import java.util.ArrayList;

/**
 * Information used for classes that provide a feat like choice
 */
public class ClassSpecialChoiceInformation
{
    private String source;
    private String description;
    private String itemGroup;
    private String ref;
    /**
     * Defaults to 1, so an option can be selected once unless it is set or adjusted.
     */
    private int timesSelectable = 1;
    /**
     * 0 means no minimum class level applies unless the setter raises it.
     */
    private int minClassLevel = 0; //used as a minimum level some of the class options can have before becoming enabled
    private ArrayList<String> requiredSpecials = new ArrayList<>(); //A list of required special choices some of the class options have before becoming enabled
    private String requirements; //Text describing the requirements of the option
    private String requirementMethod; //The name of the method used when checking the requirements
    private String effectMethod; //The name of the method used for implementing the effect of the option

    public int getMinClassLevel()
    {
        return minClassLevel;
    }

    public String getRequirements()
    {
        return requirements;
    }

    public void setRequirements(String requirements)
    {
        this.requirements = requirements;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setMinClassLevel(int minClassLevel)
    {
        this.minClassLevel = minClassLevel;
    }

    /**
     * Appends without checking for duplicates or null.
     */
    public void addRequiredSpecial(String special)
    {
        requiredSpecials.add(special);
    }

    /**
     * Returns the live list, so callers can add requirements without addRequiredSpecial.
     */
    public ArrayList<String> getRequiredSpecials()
    {
        return requiredSpecials;
    }

    public String getRequirementMethod()
    {
        return requirementMethod;
    }

    public void setRequirementMethod(String requirementMethod)
    {
        this.requirementMethod = requirementMethod;
    }

    public String getEffectMethod()
    {
        return effectMethod;
    }

    public void setEffectMethod(String effectMethod)
    {
        this.effectMethod = effectMethod;
    }

    /**
     * Adds amount to the current count with no bounds applied. For example, 1 adjusted by -2 gives
     * -1.
     */
    public void adjustTimesSelectable(int amount)
    {
        this.timesSelectable+=amount;
    }

    public void setTimesSelectable(int timesSelectable)
    {
        this.timesSelectable = timesSelectable;
    }

    public int getTimesSelectable()
    {
        return timesSelectable;
    }

    public String getItemGroup()
    {
        return itemGroup;
    }

    public void setItemGroup(String itemGroup)
    {
        this.itemGroup = itemGroup;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }
}
