/*
 * Applies the Mortal Usher aligned class choice by handing the class name picked under source,
 * with add, to the Mortal Usher class object. Nothing happens when no pick is stored or the
 * character has no Mortal Usher class.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.prestige.MortalUsher;

public class MortalUsherClassMethods implements InterfaceClassSpecials {

    private String className;

    public void alignedClass(String source, MainActivity mainActivity, int classLevel, boolean add, int levelArrayPos, boolean initiate) {
        if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(source)) {
            // This local className shadows the field and holds the picked class, not this class's
            // name.
            String className = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(source);
            if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Mortal Usher")) {
                MortalUsher mortalUsher = (MortalUsher) mainActivity.getDataControl().tempData.getHashMapClasses().get("Mortal Usher");
                mortalUsher.alignClass(className, mainActivity, levelArrayPos, add);
            }
        }
    }

    @Override
    public void setClassName(String className) {
        this.className = className;
    }

}
