/*
 * Pairs an Android LinearLayout used as a button with a class name and a special name. All three
 * start null and are filled only through the setters.
 */
package com.belsatro.pathbuilder.data.dataholders;

import android.widget.LinearLayout;

public class ButtonHolder {
    private LinearLayout button;
    private String className, specialName;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSpecialName() {
        return specialName;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public LinearLayout getButton() {
        return button;
    }

    public void setButton(LinearLayout button) {
        this.button = button;
    }
}
