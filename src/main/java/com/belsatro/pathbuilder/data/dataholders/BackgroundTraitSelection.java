/*
 * Records one background trait pick: a class name, the class level value at which it was selected,
 * and whether it is an additional trait. All three fields carry @Expose, so Gson writes them when
 * it is set to serialize exposed fields only.
 */
package com.belsatro.pathbuilder.data.dataholders;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BackgroundTraitSelection implements Serializable {
    /**
     * Class level value given to the constructor and changed only through its setter.
     */
    @Expose
    private int classLevelAPSelected;
    @Expose
    private String className;
    @Expose
    private boolean additionalTrait;

    public BackgroundTraitSelection(String className, int classLevelAPSelected, boolean additionalTrait) {
        this.className = className;
        this.classLevelAPSelected = classLevelAPSelected;
        this.additionalTrait = additionalTrait;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getClassLevelAPSelected() {
        return classLevelAPSelected;
    }

    public void setClassLevelAPSelected(int classLevelAPSelected) {
        this.classLevelAPSelected = classLevelAPSelected;
    }

    public boolean isAdditionalTrait() {
        return additionalTrait;
    }

    public void setAdditionalTrait(boolean additionalTrait) {
        this.additionalTrait = additionalTrait;
    }
}
