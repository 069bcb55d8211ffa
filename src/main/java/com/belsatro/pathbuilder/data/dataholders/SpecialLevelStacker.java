/*
 * Public-field record holding a class name, an array-position level, a second class name and an
 * item group. The constructor sets all four, and callers read the fields directly.
 */
package com.belsatro.pathbuilder.data.dataholders;

public class SpecialLevelStacker {
    public String className;
    public int classLevelAPToStackFrom;
    public String classNameToStackWith;
    public String itemGroupToStack;

    public SpecialLevelStacker(String className, int classLevelAPToStackFrom, String classNameToStackWith, String itemGroupToStack){
        this.className = className;
        this.classLevelAPToStackFrom = classLevelAPToStackFrom;
        this.classNameToStackWith = classNameToStackWith;
        this.itemGroupToStack = itemGroupToStack;
    }
}
