package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

/**
 * Each method adds or removes one fixed effect for the class set through setClassName. fromLoad is
 * never read, and specialName matters only in exodus, where it is the map key.
 */
public class WarriorPoetMethods implements InterfaceClassSpecials{
    private String className;
    /**
     * Method that adds a feat to the class Free Feats array list. The selected feat is Vital Strike.
     * @param specialName   name of the special clicked.
     * @param App           The Main Activity object, for calling specifics in application.
     * @param level         The level of the class at that the special passive is added.
     * @param arrayPos      where in the arrayList<CharacterLevel> mCharacterLevels the  special passive is
     *                      added.
     * @param add           boolean, if true special will be added, if false it will be removed.
     */
    public void blooming(String specialName, MainActivity App, int level, boolean add, int arrayPos, boolean
            fromLoad) {
        // The feat name is fixed, and add alone decides whether the feat is granted or withdrawn.
        App.getClassSpecialManager().addFreeFeat(className, add, level, arrayPos, "Vital Strike");
    }
    /**
     * Method that changes the hashMap of characterSpeedIncreaseItems to add Exodus.
     *
     * @param specialName name of the special clicked.
     * @param App         The Main Activity object, for calling specifics in application.
     * @param level       The level of the class at that the special passive is added.
     * @param add         boolean, if true special will be added, if false it will be removed.
     */
    public void exodus(String specialName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad){
        // Keyed by specialName, so removal must use the same name. Adding again replaces the
        // earlier item, and removing an absent name changes nothing.
        if (add) {
            App.getDataControl().tempData.getHashMapSpeedIncreaseItems().put(specialName,
                    new SpeedIncreaseItem(className, level, 10,
                            new int[]{1, 2}));
        } else {
            App.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove(specialName);
        }
    }
    /**
     * Method that adds a feat to the class Free Feats array list. The selected feat is Improved Feint.
     * @param specialName   name of the special clicked.
     * @param App           The Main Activity object, for calling specifics in application.
     * @param level         The level of the class at that the special passive is added.
     * @param arrayPos      where in the arrayList<CharacterLevel> mCharacterLevels the  special passive is
     *                      added.
     * @param add           boolean, if true special will be added, if false it will be removed.
     */
    public void mystique(String specialName, MainActivity App, int level, boolean add, int arrayPos, boolean
            fromLoad) {
        App.getClassSpecialManager().addFreeFeat(className, add, level, arrayPos, "Improved Feint");
    }
    /**
     * Method that adds a feat to the class Free Feats array list. The selected feat is Shot on the Run.
     * @param specialName   name of the special clicked.
     * @param App           The Main Activity object, for calling specifics in application.
     * @param level         The level of the class at that the special passive is added.
     * @param arrayPos      where in the arrayList<CharacterLevel> mCharacterLevels the  special passive is
     *                      added.
     * @param add           boolean, if true special will be added, if false it will be removed.
     */
    public void wrath(String specialName, MainActivity App, int level, boolean add, int arrayPos, boolean
            fromLoad) {
        App.getClassSpecialManager().addFreeFeat(className, add, level, arrayPos, "Shot on the Run");
    }
    /**
     * Must be called before any method here, since they all pass className on. Until then it is
     * null.
     */
    @Override public void setClassName(String className) {
        this.className = className;
    }
}
