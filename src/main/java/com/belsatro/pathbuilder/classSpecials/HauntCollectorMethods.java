package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;

//class with methods used to manage Archives of Nethys class specials which also have effects on play.
//items with effects having direct ability and hp effects should be put set up in the class as bonuses etc,
//all other effects are set up through the effect manager directly.
//typecode is class you need to implement the InterfaceClassSpecials interface
public class HauntCollectorMethods implements InterfaceClassSpecials {

    private String className;

    public HauntCollectorMethods() {
    }

    /**
     * No effect on add or on removal. The two calls are symmetric by doing nothing.
     */
    public void archmage(String variableStore, MainActivity mainActivity, int pos, boolean addChoice,
                         int specialLevel, boolean removalCheck) {

    }

    public void champion(String variableStore, MainActivity mainActivity, int pos, boolean addChoice,
                         int specialLevel, boolean removalCheck) {

    }

    public void guardian(String variableStore, MainActivity mainActivity, int pos, boolean addChoice,
                         int specialLevel, boolean removalCheck) {

    }

    public void hierophant(String variableStore, MainActivity mainActivity, int pos, boolean addChoice,
                           int specialLevel, boolean removalCheck) {

    }

    public void marshal(String variableStore, MainActivity mainActivity, int pos, boolean addChoice,
                        int specialLevel, boolean removalCheck) {

    }

    public void trickster(String variableStore, MainActivity mainActivity, int pos, boolean addChoice,
                          int specialLevel, boolean removalCheck) {

    }

    //required setter
    @Override
    public void setClassName(String nameOfClass) {
        className = nameOfClass;
    }


}
