/*
 * Applies and undoes the features of a chosen bonded spirit for the class named by setClassName.
 * There is one public method per spirit, and each takes an enable flag, so the same call both adds
 * its changes and reverts them. Every spirit method first offers that spirit's hex list as the
 * level-2 Spirit Hex choice through addSpiritHexes. It then calls addSpiritSpecials with three
 * special names. addSpiritSpecials runs any handler registered under the first two names in
 * hashMapSpecialMethods at class levels 6 and 14. It also lists both abilities on the class
 * outline, linked to the chosen spirit's reference. The mammoth and nature methods register their
 * handlers before that call. The life and restoration methods also grant Channel Energy before it.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataholders.MethodInterface;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveDruidIncreaseItem;

import java.util.ArrayList;
import java.util.HashMap;

public class OracleBondedSpiritMethods implements InterfaceClassSpecials {
    /**
     * Handlers keyed by special name, shared by every spirit method of this instance.
     * addSpiritSpecials only looks names up here, so a handler must be put in before that call. On
     * disable, it must still be present when that call runs with enable false.
     */
    private HashMap<String, MethodInterface>
            hashMapSpecialMethods = new HashMap<>();
    /**
     * Must be set through setClassName before any spirit method runs, because every class outline,
     * level position and choice lookup below is keyed by it.
     */
    private String className;

    @Override
    public void setClassName(String className) {
        this.className = className;
    }

    public void ancestors(String spiritName, MainActivity activity, int classLevelAdjusted, boolean enable,
                          int classLevelArrayPosProper, boolean toggleAP){
        HashMap<String, ClassSpecialChoiceInformation > hashMapAncestors =
                activity.getSpecialManager().getClassSpecials("Shaman Ancestors" );
        // None of the three ancestor names has a handler registered by this class, so this spirit
        // changes only the hex choice and the two ability labels with their link.
        addSpiritHexes(spiritName, activity,enable,hashMapAncestors,toggleAP);
        addSpiritSpecials(enable,spiritName,activity,
                "Ancestor's Council","Ancestral Weapon","Ancestral Guardian");

    }
    /**
     * Registers two handlers before addSpiritSpecials so that the one passed as the greater
     * ability, Strength of the Beast, runs at class level 14 during that call. On disable, both
     * are dropped afterwards.
     */
    public void mammoth(String spiritName, final MainActivity activity, final int classLevelAdjusted, boolean enable,
                        final int classLevelArrayPosProper, boolean toggleAP){
        HashMap<String, ClassSpecialChoiceInformation > hashMapAncestors =
                activity.getSpecialManager().getClassSpecials("Shaman Mammoth" );
        addSpiritHexes(spiritName, activity,enable,hashMapAncestors,toggleAP);

        // Strength of the Beast gives four enhancement steps on ability index 0. Called from
        // addSpiritSpecials with classLevelAdjusted 14, the items land at class levels 14, 18, 22
        // and 26 with amounts 2, 4, 6 and 8.
        MethodInterface tempMethodInterface = new MethodInterface() {
            @Override
            public void executeMethod(MainActivity activity, boolean enable, int classLevelAdjusted, String className, int classLevelArrayPosProper, String spiritName) {
                if (enable) {
                    // Fixed keys make a repeated enable overwrite the same four entries instead of
                    // adding more, and they let the else branch remove exactly these four.
                    activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(
                            "Shaman Mammoth 1", new AbilityIncreaseItem(className,
                                    classLevelAdjusted, 0, 2, Constants.ENHANCEMENT));
                    activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(
                            "Shaman Mammoth 2",new AbilityIncreaseItem(className,
                                    classLevelAdjusted+4,0,4,Constants.ENHANCEMENT));
                    activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(
                            "Shaman Mammoth 3", new AbilityIncreaseItem(className,
                                    classLevelAdjusted+8, 0, 6, Constants.ENHANCEMENT));
                    activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put(
                            "Shaman Mammoth 4", new AbilityIncreaseItem(className,
                                    classLevelAdjusted+12, 0, 8, Constants.ENHANCEMENT));
                } else {
                    activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Shaman Mammoth 1");
                    activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Shaman Mammoth 2");
                    activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Shaman Mammoth 3");
                    activity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Shaman Mammoth 4");
                }
                // Recalculation runs after either branch so that removal is reflected as well as
                // addition; it starts at position 0, not at the handler's own level position.
                ActionAbilities actionAbilities = new ActionAbilities(activity);
                actionAbilities.onStatChanged(0);
            }
        };
        hashMapSpecialMethods.put("Strength of the Beast", tempMethodInterface);


        // Megafauna Companion adds an Animal Companion trigger at classLevelAdjusted and an
        // effective druid increase item whose minimum class level is that same level. Both are
        // undone on disable.
        tempMethodInterface = new MethodInterface() {
            @Override
            public void executeMethod(MainActivity activity, boolean enable, int classLevelAdjusted, String className, int classLevelArrayPosProper, String spiritName) {
                ClassOutline tempClass = activity.getDataControl().tempData.getHashMapClasses().get(className);
                if (enable) {
                    // A trigger slot may be null, so the list is created on first use to give the
                    // add below a target.
                    if (tempClass.getAllTriggers()[classLevelAdjusted] == null) {
                        tempClass.getAllTriggers()[classLevelAdjusted] = new ArrayList<>();
                    }
                    tempClass.getAllTriggers()[classLevelAdjusted].add(
                            "Animal Companion");
                    EffectiveDruidIncreaseItem tempEffectiveDruidIncreaseItem =
                            new EffectiveDruidIncreaseItem(className,0);
                    tempEffectiveDruidIncreaseItem.setMinClassLevel(classLevelAdjusted);

                    // A fixed key means enabling twice replaces this item rather than duplicating
                    // it, and it keeps it apart from the nature spirit's companion item.
                    activity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().put("Shaman Mammoth Companion",
                            tempEffectiveDruidIncreaseItem);
                } else {
                    // ArrayList.remove(Object) drops only the first matching string, which undoes
                    // one earlier add.
                    tempClass.getAllTriggers()[classLevelAdjusted].remove(
                            "Animal Companion");
                    activity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().remove("Shaman Mammoth Companion");
                }
                // Pet buttons are rebuilt after the trigger and druid-level changes.
                activity.guiUpdater.setPetButtons(0);
            }
        };
        hashMapSpecialMethods.put("Megafauna Companion", tempMethodInterface);

        addSpiritSpecials(enable,spiritName,activity,
                "Powerful Smash","Strength of the Beast","Megafauna Companion");

        // Removal comes after addSpiritSpecials so the disable pass can still find and run the
        // handlers to revert their effects first.
        if(!enable) {
            hashMapSpecialMethods.remove("Strength of the Beast");
            hashMapSpecialMethods.remove("Megafauna Companion");
        }
    }
    public void slums(String spiritName, MainActivity activity, int classLevelAdjusted, boolean enable,
                          int classLevelArrayPosProper, boolean toggleAP){
        HashMap<String, ClassSpecialChoiceInformation > hashMapAncestors =
        activity.getSpecialManager().getClassSpecials("Shaman Slums" );
        addSpiritHexes(spiritName,activity,enable,hashMapAncestors,toggleAP);
        addSpiritSpecials(enable,spiritName,activity,
                "Doors to Everywhere","City's Shroud","Paragon of the City");
    }
    public void battle(String spiritName, MainActivity activity, int classLevelAdjusted, boolean enable,
                          int classLevelArrayPosProper, boolean toggleAP){
        HashMap<String, ClassSpecialChoiceInformation > hashMapAncestors =
        activity.getSpecialManager().getClassSpecials("Shaman Battle" );
        addSpiritHexes(spiritName, activity,enable,hashMapAncestors,toggleAP);
        addSpiritSpecials(enable,spiritName,activity,
                "Battle Spirit","Enemies' Bane","Paragon of Battle");

    }
    public void bones(String spiritName, MainActivity activity, int classLevelAdjusted, boolean enable,
                          int classLevelArrayPosProper, boolean toggleAP){
        HashMap<String, ClassSpecialChoiceInformation > hashMapAncestors =
        activity.getSpecialManager().getClassSpecials("Shaman Bones" );
        addSpiritHexes(spiritName, activity,enable,hashMapAncestors,toggleAP);
        addSpiritSpecials(enable,spiritName,activity,
                "Touch of the Grave","Shard Soul","Shedding Form");
    }
    public void flame(String spiritName, MainActivity activity, int classLevelAdjusted, boolean enable,
                          int classLevelArrayPosProper, boolean toggleAP){
        HashMap<String, ClassSpecialChoiceInformation > hashMapAncestors =
        activity.getSpecialManager().getClassSpecials("Shaman Flame" );
        addSpiritHexes(spiritName, activity,enable,hashMapAncestors,toggleAP);
        addSpiritSpecials(enable,spiritName,activity,
                "Touch of Flames","Fiery Soul","Elemental Form");
    }
    public void heavens(String spiritName, MainActivity activity, int classLevelAdjusted, boolean enable,
                          int classLevelArrayPosProper, boolean toggleAP){
        HashMap<String, ClassSpecialChoiceInformation > hashMapAncestors =
        activity.getSpecialManager().getClassSpecials("Shaman Heavens" );
        addSpiritHexes(spiritName, activity,enable,hashMapAncestors,toggleAP);
        addSpiritSpecials(enable,spiritName,activity,
                "Stardust","Void Adaptation","Phantasmagoric Display");
    }
    public void darkTapestry(String spiritName, MainActivity activity, int classLevelAdjusted, boolean enable,
                          int classLevelArrayPosProper, boolean toggleAP){
        HashMap<String, ClassSpecialChoiceInformation > hashMapAncestors =
        activity.getSpecialManager().getClassSpecials("Shaman Dark Tapestry" );
        addSpiritHexes(spiritName, activity,enable,hashMapAncestors,toggleAP);
        addSpiritSpecials(enable,spiritName,activity,
                "Touch of the Void","Horrific Glimpse","Unbound Form");
    }
    public void life(String spiritName, MainActivity activity, int classLevelAdjusted, boolean enable,
                          int classLevelArrayPosProper, boolean toggleAP){
        // Life grants Channel Energy: a level-6 trigger plus Channel Energy (Spirit Guide) dice
        // entries at levels 6 through 18.
        ClassOutline tempClass = activity.getDataControl().tempData.getHashMapClasses().get(className);
        if(enable) {
            // Creates the level-6 trigger list when it is absent, so the add below has a list to
            // write into.
            if(tempClass.getListSpecialTriggers(6) == null) {
                tempClass.getAllTriggers()[6] = new ArrayList<>();
            }
            tempClass.getListSpecialTriggers(6).add("Channel Energy");
        } else {
            // On disable, only one Channel Energy occurrence is removed from the level-6 triggers.
            tempClass.getListSpecialTriggers(6).remove("Channel Energy");
        }
        HashMap<String, ClassSpecialChoiceInformation > hashMapAncestors =
        activity.getSpecialManager().getClassSpecials("Shaman Life" );
        addSpiritHexes(spiritName, activity,enable,hashMapAncestors,toggleAP);
        if(enable) {
            ActionCommonValue actionCommonValue = new ActionCommonValue(activity);
            // Level 6 receives 4 with a d6 suffix. The disable branch passes -4 for the same name
            // and level to take it back.
            actionCommonValue.addCommonValue(className,6,
                    "Channel Energy (Spirit Guide)", " +",
                    "d6", "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric"
            ,4);

        } else {
            ActionCommonValue actionCommonValue = new ActionCommonValue(activity);
            actionCommonValue.removeCommonValue(className,6,
                    "Channel Energy (Spirit Guide)", -4);
        }


        // Runs for levels 8, 10, 12, 14, 16 and 18 (six passes, stopping before 20), adding 1 at
        // each or passing -1 to take it back. The amounts given are therefore 4 at level 6, then 1
        // at every even level up to 18.
        for(int level = 8; level < 20; level = level + 2) {
            if(enable) {
                ActionCommonValue actionCommonValue = new ActionCommonValue(activity);
                actionCommonValue.addCommonValue(className,level,
                        "Channel Energy (Spirit Guide)", " +",
                        "d6", "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric"
                        ,1);

            } else {
                ActionCommonValue actionCommonValue = new ActionCommonValue(activity);
                actionCommonValue.removeCommonValue(className,level,
                        "Channel Energy (Spirit Guide)", -1);
            }
        }

        // Neither Channel nor Healer's Touch has a registered handler, so this call only records
        // the labels and the spirit link.
        addSpiritSpecials(enable,spiritName,activity,
                "Channel","Healer's Touch","Quick Healing");
    }

    public void restoration(String spiritName, MainActivity activity, int classLevelAdjusted, boolean enable,
                          int classLevelArrayPosProper, boolean toggleAP){
        // Grants the same Channel Energy trigger and dice entries as life; only the hex list and
        // the third special name differ.
        ClassOutline tempClass = activity.getDataControl().tempData.getHashMapClasses().get(className);
        if(enable) {
            if(tempClass.getListSpecialTriggers(6) == null) {
                tempClass.getAllTriggers()[6] = new ArrayList<>();
            }
            tempClass.getListSpecialTriggers(6).add("Channel Energy");
        } else {
            tempClass.getListSpecialTriggers(6).remove("Channel Energy");
        }
        HashMap<String, ClassSpecialChoiceInformation > hashMapAncestors =
                activity.getSpecialManager().getClassSpecials("Shaman Restoration" );
        addSpiritHexes(spiritName, activity,enable,hashMapAncestors,toggleAP);
        if(enable) {
            ActionCommonValue actionCommonValue = new ActionCommonValue(activity);
            actionCommonValue.addCommonValue(className,6,
                    "Channel Energy (Spirit Guide)", " +",
                    "d6", "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric"
                    ,4);

        } else {
            ActionCommonValue actionCommonValue = new ActionCommonValue(activity);
            actionCommonValue.removeCommonValue(className,6,
                    "Channel Energy (Spirit Guide)", -4);
        }


        for(int level = 8; level < 20; level = level + 2) {
            if(enable) {
                ActionCommonValue actionCommonValue = new ActionCommonValue(activity);
                actionCommonValue.addCommonValue(className,level,
                        "Channel Energy (Spirit Guide)", " +",
                        "d6", "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric"
                        ,1);

            } else {
                ActionCommonValue actionCommonValue = new ActionCommonValue(activity);
                actionCommonValue.removeCommonValue(className,level,
                        "Channel Energy (Spirit Guide)", -1);
            }
        }

        addSpiritSpecials(enable,spiritName,activity,
                "Channel","Healer's Touch","Spirit of Life");
    }
    public void lore(String spiritName, MainActivity activity, int classLevelAdjusted, boolean enable,
                          int classLevelArrayPosProper, boolean toggleAP){
        HashMap<String, ClassSpecialChoiceInformation > hashMapAncestors =
        activity.getSpecialManager().getClassSpecials("Shaman Lore" );
        addSpiritHexes(spiritName, activity,enable,hashMapAncestors,toggleAP);
        addSpiritSpecials(enable,spiritName,activity,
                "Monstrous Insight","Automatic Writing","Perfect Knowledge");
    }
    public void nature(String spiritName, MainActivity activity, int classLevelAdjusted, boolean enable,
                          int classLevelArrayPosProper, boolean toggleAP){
        HashMap<String, ClassSpecialChoiceInformation > hashMapAncestors =
        activity.getSpecialManager().getClassSpecials("Shaman Nature" );
        addSpiritHexes(spiritName, activity,enable,hashMapAncestors,toggleAP);


        // The Companion Animal handler mirrors mammoth's Megafauna Companion: an Animal Companion
        // trigger at classLevelAdjusted plus a druid-level item stored under its own key.
        MethodInterface tempMethodInterface = new MethodInterface() {
            @Override
            public void executeMethod(MainActivity activity, boolean enable, int classLevelAdjusted, String className, int classLevelArrayPosProper, String spiritName) {
                ClassOutline tempClass = activity.getDataControl().tempData.getHashMapClasses().get(className);
                if (enable) {
                    // Creates the trigger list for this level when the slot is null, before adding
                    // to it.
                    if (tempClass.getAllTriggers()[classLevelAdjusted] == null) {
                        tempClass.getAllTriggers()[classLevelAdjusted] = new ArrayList<>();
                    }
                    tempClass.getAllTriggers()[classLevelAdjusted].add(
                            "Animal Companion");
                    EffectiveDruidIncreaseItem tempEffectiveDruidIncreaseItem =
                            new EffectiveDruidIncreaseItem(className,0);
                    tempEffectiveDruidIncreaseItem.setMinClassLevel(classLevelAdjusted);

                    activity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().put("Shaman Nature Companion",tempEffectiveDruidIncreaseItem);
                } else {
                    tempClass.getAllTriggers()[classLevelAdjusted].remove(
                            "Animal Companion");
                    activity.getDataControl().tempData.getHashMapEffectiveDruidIncreaseItems().remove("Shaman Nature Companion");
                }
                activity.guiUpdater.setPetButtons(0);
            }
        };
        hashMapSpecialMethods.put("Companion Animal", tempMethodInterface);
        addSpiritSpecials(enable,spiritName,activity,
                "Storm Burst","Spirit of Nature","Companion Animal");

        // Removed only after the disable pass of addSpiritSpecials has run, matching the order
        // used by mammoth.
        if(!enable) {
            hashMapSpecialMethods.remove("Companion Animal");
        }
    }
    public void stone(String spiritName, MainActivity activity, int classLevelAdjusted, boolean enable,
                          int classLevelArrayPosProper, boolean toggleAP){
        HashMap<String, ClassSpecialChoiceInformation > hashMapAncestors =
        activity.getSpecialManager().getClassSpecials("Shaman Stone" );
        addSpiritHexes(spiritName, activity,enable,hashMapAncestors,toggleAP);
        addSpiritSpecials(enable,spiritName,activity,
                "Touch of Acid","Body of Earth","Elemental Form");
    }
    public void waves(String spiritName, MainActivity activity, int classLevelAdjusted, boolean enable,
                          int classLevelArrayPosProper, boolean toggleAP){
        HashMap<String, ClassSpecialChoiceInformation > hashMapAncestors =
        activity.getSpecialManager().getClassSpecials("Shaman Waves" );
        addSpiritHexes(spiritName, activity,enable,hashMapAncestors,toggleAP);
        addSpiritSpecials(enable,spiritName,activity,
                "Wave Strike","Fluid Mastery","Elemental Form");
    }
    public void wind(String spiritName, MainActivity activity, int classLevelAdjusted, boolean enable,
                          int classLevelArrayPosProper, boolean toggleAP){
        HashMap<String, ClassSpecialChoiceInformation > hashMapAncestors =
        activity.getSpecialManager().getClassSpecials("Shaman Wind" );
        addSpiritHexes(spiritName, activity,enable,hashMapAncestors,toggleAP);


        addSpiritSpecials(enable,spiritName,activity,
                "Shocking Touch","Spark Soul","Elemental Form");
    }
    public void wood(String spiritName, MainActivity activity, int classLevelAdjusted, boolean enable,
                          int classLevelArrayPosProper, boolean toggleAP){
        HashMap<String, ClassSpecialChoiceInformation > hashMapAncestors =
        activity.getSpecialManager().getClassSpecials("Shaman Wood" );
        addSpiritHexes(spiritName, activity,enable,hashMapAncestors,toggleAP);
        addSpiritSpecials(enable,spiritName,activity,
                "Tree Limb","Bloody Roots","Tree Form");
    }
    /**
     * Offers the spirit's hex list as the Spirit Hex choice at class level 2. It is placed at the
     * character-level position where this class reached level 2.
     */
    private void addSpiritHexes(String spiritName, MainActivity activity, boolean enable,
                                HashMap<String, ClassSpecialChoiceInformation> hashMapSpirit,
                                boolean toggleAP) {

            //add spirit hexes
        int classLevelArrayPosProper = activity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(
                2,className
        );
        activity.getClassSpecialManager().addSpecialChoice( className, enable, 2,
                classLevelArrayPosProper,"Spirit Hex"
                ,hashMapSpirit,"Spirit Hex",toggleAP,spiritName);

        // When a Spirit Hex selection is already stored, that single item is re-activated at the
        // same level-2 position, with false as the final flag.
        if(activity.getCharacterManager().getHashMapSpecialChoices().containsKey("Spirit Hex")) {
            //if the data has not been added yet just leave it for the main list
            activity.getSpecialManager().activateSingleSpecialItem(className, "Spirit Hex",
                    classLevelArrayPosProper, false);
        }
    }
    /**
     * Precondition: a choice for spiritName must already be stored and must exist in the Shaman
     * Spirits specials, because its reference is read directly and reused as the link for both
     * abilities.
     */
    private void addSpiritSpecials(Boolean enable, String spiritName, MainActivity activity,
    String lesserSpecial, String greaterSpecial, String bonusSpecial){
        ClassOutline tempClass = activity.getDataControl().tempData.getHashMapClasses().get(className);
        String spiritChoice = activity.getCharacterManager().getHashMapSpecialChoices().get(spiritName);
        ClassSpecialChoiceInformation tempSpiritSelected =
                activity.getSpecialManager().getClassSpecials("Shaman Spirits").get(spiritChoice);
        String spiritLink = tempSpiritSelected.getRef();
        // The lesser handler runs at class level 6 and the greater handler at 14. Each gets the
        // character-level position where the class reached that level, and names with no
        // registered handler are skipped.
        if(hashMapSpecialMethods.containsKey(lesserSpecial)) {
            int classLevelArrayPosProper = activity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(
                    6,className
            );
            hashMapSpecialMethods.get(lesserSpecial).executeMethod(activity,enable,6,className,classLevelArrayPosProper,spiritName);
        }
        if(hashMapSpecialMethods.containsKey(greaterSpecial)) {
            int classLevelArrayPosProper = activity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(
                    14,className
            );
            hashMapSpecialMethods.get(greaterSpecial).executeMethod(activity,enable,14,className,classLevelArrayPosProper,spiritName);
        }

        // Labels are rebuilt from the names on both paths, so disable removes exactly the strings
        // and URL keys that enable added.
        String tempMainAbility = "Spirit Ability: " + lesserSpecial;
        String tempGreaterAbility = "Greater Spirit Ability: " + greaterSpecial;
        if(enable){
            tempClass.getListClassSpecials(6).add(tempMainAbility);
            tempClass.getListClassSpecials(14).add(tempGreaterAbility);
            tempClass.getHashMapSpecialURLs().put(tempMainAbility,spiritLink);
            tempClass.getHashMapSpecialURLs().put(tempGreaterAbility,spiritLink);
        } else {
            tempClass.getListClassSpecials(6).remove(tempMainAbility);
            tempClass.getListClassSpecials(14).remove(tempGreaterAbility);
            tempClass.getHashMapSpecialURLs().remove(tempMainAbility);
            tempClass.getHashMapSpecialURLs().remove(tempGreaterAbility);
        }
        // Refreshes the displayed specials once the lists and links have changed.
        activity.getSpecialManager().setSpecials();

    }

}
