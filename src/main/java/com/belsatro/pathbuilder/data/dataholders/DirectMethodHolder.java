package com.belsatro.pathbuilder.data.dataholders;

/**
 * Pair of method name and item group, set only in the constructor.
 */
public class DirectMethodHolder {
    private String methodName, itemGroup;

    public DirectMethodHolder(String methodName, String itemGroup) {
        this.methodName = methodName;
        this.itemGroup = itemGroup;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getItemGroup() {
        return itemGroup;
    }
}
