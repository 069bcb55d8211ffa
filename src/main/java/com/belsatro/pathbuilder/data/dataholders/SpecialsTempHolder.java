/*
 * Wraps a single map from integer keys to choice strings; the getter returns the live map, which
 * callers fill and read directly.
 */
package com.belsatro.pathbuilder.data.dataholders;

import java.util.HashMap;

public class SpecialsTempHolder {
    private HashMap<Integer, String> classLevelChoicesMap;

    public SpecialsTempHolder(){
        classLevelChoicesMap = new HashMap<>();
    }
    public HashMap<Integer, String> getClassLevelChoicesMap() {
        return classLevelChoicesMap;
    }


}
