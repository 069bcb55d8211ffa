/*
 * Plain holder of three public names: a common value name, a class name and a class name to stack
 * with it.
 */
package com.belsatro.pathbuilder.data.dataholders;

public class CommonValueStacker {
    public String commonName, className, classNameToStack;

    public CommonValueStacker(String commonName, String className, String classNameToStack) {
        this.commonName = commonName;
        this.className = className;
        this.classNameToStack = classNameToStack;
    }
}
