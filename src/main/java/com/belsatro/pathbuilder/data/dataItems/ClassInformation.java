/*
 * Mutable holder for a class or prestige class entry: descriptive text, a category code, a
 * prestige pack flag, and the requirements to take the class. Numeric requirements start at -1 and
 * the feat and special lists start empty. An unset requirement is therefore kept apart from a
 * requirement of 0.
 */
package com.belsatro.pathbuilder.data.dataItems;

import java.util.ArrayList;

/*
Basic class information holds all basic class/prestige class information including the basic
requirements to gain access to the class
 */
public class ClassInformation
{
    private String source;
    private String description;
    private int category;
    private String ref;
    /**
     * Set to false explicitly, although false is already the default for a boolean field.
     */
    private boolean prestigePack = false;
    /**
     * Holds a method name as a string, next to the readable requirements text stored in
     * requirements.
     */
    private String requirementsMethod;
    private String requirements;

    /**
     * -1 is the default when no level or BAB requirement has been set.
     */
    private int reqLevel = -1;
    private int reqBAB = -1;
    /**
     * These lists have no setters. Callers fill them through the list returned by getRequiredFeats
     * or getRequiredSpecials, which is this same instance, so additions land directly in this
     * object.
     */
    private ArrayList<String> requiredFeats = new ArrayList<>();
    private ArrayList<String> requiredSpecials = new ArrayList<>();

    /**
     * Same -1 default for spell level requirements. Arcane, divine and extract each have their own
     * field, and reqAnySpellLevel is stored apart from all three.
     */
    private int reqArcaneSpellLevel = -1;
    private int reqDivineSpellLevel = -1;
    private int reqExtractSpellLevel = -1;
    private int reqAnySpellLevel = -1;

    public String getRequirements() {
        return requirements;
    }

    public void setRequirements(String requirements) {
        this.requirements = requirements;
    }

    public String getRequirementsMethod()
    {
        return requirementsMethod;
    }

    public void setRequirementsMethod(String requirementsMethod)
    {
        this.requirementsMethod = requirementsMethod;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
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

    public boolean isPrestigePack()
    {
        return prestigePack;
    }

    public void setPrestigePack(boolean prestigePack)
    {
        this.prestigePack = prestigePack;
    }

    public int getReqLevel()
    {
        return reqLevel;
    }

    public void setReqLevel(int reqLevel)
    {
        this.reqLevel = reqLevel;
    }

    public int getReqBAB()
    {
        return reqBAB;
    }

    public void setReqBAB(int reqBAB)
    {
        this.reqBAB = reqBAB;
    }

    public ArrayList<String> getRequiredFeats()
    {
        return requiredFeats;
    }

    public ArrayList<String> getRequiredSpecials()
    {
        return requiredSpecials;
    }

    public int getReqArcaneSpellLevel()
    {
        return reqArcaneSpellLevel;
    }

    public void setReqArcaneSpellLevel(int reqArcaneSpellLevel)
    {
        this.reqArcaneSpellLevel = reqArcaneSpellLevel;
    }

    public int getReqDivineSpellLevel()
    {
        return reqDivineSpellLevel;
    }

    public void setReqDivineSpellLevel(int reqDivineSpellLevel)
    {
        this.reqDivineSpellLevel = reqDivineSpellLevel;
    }

    public int getReqExtractSpellLevel() {
        return reqExtractSpellLevel;
    }

    public void setReqExtractSpellLevel(int reqExtractSpellLevel) {
        this.reqExtractSpellLevel = reqExtractSpellLevel;
    }

    public int getReqAnySpellLevel() {
        return reqAnySpellLevel;
    }

    public void setReqAnySpellLevel(int reqAnySpellLevel) {
        this.reqAnySpellLevel = reqAnySpellLevel;
    }
}
