/*
 * Holds the Hellknight class special handlers: a set of boolean discipline checks plus effect
 * methods that grant or withdraw feats, specials and choice lists. Each order-specific discipline
 * check reads the stored "Hellknight Order" entry from the character manager's special-choice map,
 * so that choice must be recorded before those checks give a meaningful answer at position 2. The
 * effect methods use addChoice to decide between granting and withdrawing. Every method except
 * setClassName reads className as the class to test or as the owner of the grant, so setClassName
 * must run before any of them.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;

import java.util.HashMap;

//class with methods used to manage Archives of Nethys class specials which also have effects on play.
//items with effects having direct ability and hp effects should be put set up in the class as bonuses etc,
//all other effects are set up through the effect manager directly.
//typecode is class you need to implement the InterfaceClassSpecials interface
public class HellknightMethods implements InterfaceClassSpecials {

    //field values
    private String className;

    //constructor
    public HellknightMethods() {

    }

    //method
    public boolean disciplinePyre(MainActivity mainActivity, int pos) {
        boolean check = true;
        // Outside the Hellknight class, or at any position other than 2, the check always passes;
        // the order only matters at Hellknight position 2.
        if (!className.equals("Hellknight") || pos != 2) {
            return true;
        } else {
            // A missing "Hellknight Order" entry counts as a failure, so at position 2 this
            // returns true only when the stored order is exactly "Order of the Pyre"; a stored
            // "Order of the Rack" returns false here.
            if (!mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Hellknight Order")
                    || !mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Hellknight Order")
                    .equals("Order of the Pyre")) {
                check = false;
            }
        }
        return check;
    }

    //method
    public boolean disciplineRack(MainActivity mainActivity, int pos) {
        boolean check = true;
        if (!className.equals("Hellknight") || pos != 2) {
            return true;
        } else {
            // Same gate as disciplinePyre, so at Hellknight position 2 each order check accepts
            // only its own order name.
            if (!mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Hellknight Order")
                    || !mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Hellknight Order")
                    .equals("Order of the Rack")) {
                check = false;
            }
        }
        return check;
    }

    //method
    public boolean disciplineGlyph(MainActivity mainActivity, int pos) {
        boolean check = true;
        if (!className.equals("Hellknight") || pos != 2) {
            return true;
        } else {
            if (!mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Hellknight Order")
                    || !mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Hellknight Order")
                    .equals("Order of the Glyph")) {
                check = false;
            }
        }
        return check;
    }

    //method
    public boolean disciplineNail(MainActivity mainActivity, int pos) {
        boolean check = true;
        if (!className.equals("Hellknight") || pos != 2) {
            return true;
        } else {
            if (!mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Hellknight Order")
                    || !mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Hellknight Order")
                    .equals("Order of the Nail")) {
                check = false;
            }
        }
        return check;
    }

    //method
    public boolean disciplineGodclaw(MainActivity mainActivity, int pos) {
        boolean check = true;
        if (!className.equals("Hellknight") || pos != 2) {
            return true;
        } else {
            if (!mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Hellknight Order")
                    || !mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Hellknight Order")
                    .equals("Order of the Godclaw")) {
                check = false;
            }
        }
        return check;
    }

    //method
    public boolean disciplineChain(MainActivity mainActivity, int pos) {
        boolean check = true;
        if (!className.equals("Hellknight") || pos != 2) {
            return true;
        } else {
            if (!mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Hellknight Order")
                    || !mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Hellknight Order")
                    .equals("Order of the Chain")) {
                check = false;
            }
        }
        return check;
    }

    //method
    public boolean disciplineGate(MainActivity mainActivity, int pos) {
        boolean check = true;
        if (!className.equals("Hellknight") || pos != 2) {
            return true;
        } else {
            if (!mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Hellknight Order")
                    || !mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Hellknight Order")
                    .equals("Order of the Gate")) {
                check = false;
            }
        }
        return check;
    }

    //method
    public boolean disciplineScourge(MainActivity mainActivity, int pos) {
        boolean check = true;
        if (!className.equals("Hellknight") || pos != 2) {
            return true;
        } else {
            if (!mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Hellknight Order")
                    || !mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Hellknight Order")
                    .equals("Order of the Scourge")) {
                check = false;
            }
        }
        return check;
    }

    //method
    public boolean disciplineGeneral(MainActivity mainActivity, int pos) {
        // Unlike the order checks, this one starts false and becomes true only off position 2 or
        // for another class, so at Hellknight position 2 only an order-specific check can pass.
        boolean check = false;
        if (!className.equals("Hellknight") || pos != 2) {
            check = true;
        }
        return check;
    }

    //method
    public void pentamicFaith(String variableStore, MainActivity mainActivity, int pos, boolean addChoice,
                              int specialLevel, boolean removalCheck) {
        // Eleven domain names; the loop bound of 11 below must stay equal to this array's length.
        String[] cleDoms = {"Artifice", "Glory", "Knowledge", "Law", "Magic", "Nobility", "Protection", "Rune",
                "Strength", "Travel", "War"};
        HashMap<String, ClassSpecialChoiceInformation> choices = new HashMap<>();
        for (int x = 0, count = 11; x < count; x++) {
            String choiceName = cleDoms[x];
            // Each option reuses the existing "Cleric Domains" special object of the same name
            // instead of building a new ClassSpecialChoiceInformation.
            choices.put(choiceName, mainActivity.getSpecialManager().getClassSpecials("Cleric Domains").get(choiceName));
        }
        // Registers the eleven domains as one choice named "Pentamic Faith Domain"; null sits in
        // the slot where other choice calls pass a button label, and addChoice and removalCheck
        // pass straight through.
        mainActivity.getClassSpecialManager().addSpecialChoice(className, addChoice, pos, specialLevel,
                "Pentamic Faith Domain", choices, null, removalCheck, variableStore);
    }

    //method
    public void vigilance(String variableStore, MainActivity mainActivity, int pos, boolean addChoice,
                          int specialLevel, boolean removalCheck) {
        // Grants Low_light Vision as a plain special with its reference page; the same call
        // withdraws it when addChoice is false.
        mainActivity.getClassSpecialManager().addSpecial(className, addChoice, pos, specialLevel, "Low_light Vision",
                "http://archivesofnethys.com/HellknightDisciplines.aspx");
    }

    //method
    public void warriorPriest(String variableStore, MainActivity mainActivity, int pos, boolean addChoice,
                              int specialLevel, boolean removalCheck) {
        // The Channel Energy adjustment applies only when the class map also holds a Cleric class;
        // the free feat further down is granted either way.
        if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Cleric")) {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            // x runs 0, 2, 4, 6, 8, so five positions each get one adjustment.
            for (int x = 0, items = 10; x < items; x = x + 2) {
                if (addChoice) {
                    // Adds one d6 step to the Cleric's Channel Energy at this position; the
                    // removal branch passes -1 at the same five positions, so adding and removing
                    // stay symmetric.
                    actionCommonValue.addCommonValue(className, x, "Channel Energy (Cleric)", " +", "d6",
                            "http://paizo" + ".com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric", 1);
                } else {
                    actionCommonValue.removeCommonValue(className, x, "Channel Energy (Cleric)", -1);
                }
            }
        }
        // Alignment Channel is granted at position 0 whatever pos is, and setSpecials runs
        // afterwards so the special lists reflect both changes.
        mainActivity.getClassSpecialManager().addFreeFeat(className, addChoice, 0, specialLevel, "Alignment Channel");
        mainActivity.getSpecialManager().setSpecials();
    }

    //method
    public void arcaneExpert(String variableStore, MainActivity mainActivity, int pos, boolean addChoice,
                             int specialLevel, boolean removalCheck) {
        // Arcane Armor Mastery is always granted at position 1 rather than at pos.
        mainActivity.getClassSpecialManager().addFreeFeat(className, addChoice, 1, specialLevel, "Arcane Armor " +
                "Mastery");
    }

    //required setter to set className
    @Override
    public void setClassName(String nameOfClass) {
        className = nameOfClass;
    }


}
