package com.belsatro.pathbuilder.classSpecials;

//class with methods used to manage Archives of Nethys class specials which also have effects on play.
//items with effects having direct ability and hp effects should be put set up in the class as bonuses etc,
//all other effects are set up through the effect manager directly.
public interface InterfaceClassSpecials {

    /**
     * The only method the interface enforces. The special handlers in the implementing classes are
     * not declared here.
     */
    void setClassName(String nameOfClass);
}
