/*
 * Immutable record that ties a class name and a skill name to an integer class level value; all
 * three are set once in the constructor and read through getters.
 */
package com.belsatro.pathbuilder.data.dataholders;

public class LevelDependentClassSkill {
    private String className, skillName;
    private int classAPActivating;

    public LevelDependentClassSkill(String className, String skillName, int classAPActivating) {
        this.classAPActivating = classAPActivating;
        this.className = className;
        this.skillName = skillName;
    }

    public String getClassName() {
        return className;
    }

    public String getSkillName() {
        return skillName;
    }

    public int getClassAPActivating() {
        return classAPActivating;
    }
}
