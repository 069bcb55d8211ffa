/*
 * Implements Magus Arcana availability checks and effects. Two boolean gates decide availability:
 * broadStudy from the character's other classes, and fetchling from the effective race at this
 * class level's array position. The effect methods share one six-argument signature and mostly
 * pass add on to the class special manager or to ActionFamiliar to grant or withdraw specials,
 * free feats, choices or a familiar. favoredWeapon differs: it edits the class's level-0 free
 * feats, awarded weapon proficiencies and free-feat extra information directly, and the weapon
 * pick arrives later through a callback. className must be set through setClassName first.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataFetchers.InterfaceWeaponSelector;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;

import java.util.HashMap;

public class MagusArcanaMethods implements InterfaceClassSpecials {

    /**
     * Name of this class, used to skip it in broadStudy and passed to every manager call.
     */
    private String className;

    /**
     * Reads the arcana stored under key and returns its reference from the "Magus Arcana"
     * specials. Both lookups must succeed, since the result is used without a check.
     */
    private String getURLString(final MainActivity mainActivity, String key) {
        String choiceString = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(key);
        ClassSpecialChoiceInformation choiceInformation = mainActivity.getSpecialManager().getClassSpecials("Magus Arcana").get(choiceString);
        return choiceInformation.getRef();
    }

    // True when another class of the character is an arcane or divine caster.
    public boolean broadStudy(MainActivity mainActivity, int indexPosition) {
        for (ClassOutline classOutline : mainActivity.getDataControl().tempData.getHashMapClasses().values()) {
            // Classes are compared by name, so only the entry for this class is skipped, and any
            // other arcane or divine caster returns true at once.
            if (classOutline.getClassName().equals(className)) {
                continue;
            }
            if (classOutline.isArcaneCaster()) {
                return true;
            }
            if (classOutline.isDivineCaster()) {
                return true;
            }
        }
        return false;
    }

    /**
     * indexPosition is a class level. It is converted to the character's level array position so
     * the race check sees the race in effect at that point.
     */
    public boolean fetchling(MainActivity mainActivity, int indexPosition) {
        int levelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(indexPosition, className);
        ActionRaceMisc actionRaceMisc = new ActionRaceMisc(mainActivity);
        if (actionRaceMisc.hasEffectiveRace("Fetchling", levelArrayPos)) {
            return true;
        }
        return false;
    }

    /**
     * Adds or removes two specials that share the same reference link.
     */
    public void flamboyantArcana(String source, MainActivity mainActivity, int classLevel, boolean add, int levelArrayPos, boolean initiate) {
        mainActivity.getClassSpecialManager().addSpecial(className, add, classLevel, levelArrayPos, "Opportune Parry and Riposte", "http://www.d20pfsrd.com/classes/hybrid-classes/swashbuckler");
        mainActivity.getClassSpecialManager().addSpecial(className, add, classLevel, levelArrayPos, "Derring-Do", "http://www.d20pfsrd.com/classes/hybrid-classes/swashbuckler");
    }

    public void arcaneDealer(String source, MainActivity mainActivity, int classLevel, boolean add, int levelArrayPos, boolean initiate) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, classLevel, levelArrayPos, "Deadly Dealer");
    }

    public void rangerTrap(final String source, final MainActivity mainActivity, int classLevel, final boolean add, final int levelArrayPos, final boolean initiate) {
        // Keying the choice by source plus " ranger trap" gives each granting source its own
        // stored pick from the Ranger Traps specials.
        mainActivity.getClassSpecialManager().addSpecialChoice(className, add, classLevel, levelArrayPos, source + " ranger trap", mainActivity.getSpecialManager().getClassSpecials("Ranger Traps"), "Select Ranger Trap", initiate, source);
    }

    public void disruptive(String source, final MainActivity mainActivity, final int classLevel, final boolean add, final int levelArrayPos, final boolean initiate) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, classLevel, levelArrayPos, "Disruptive");
    }

    /**
     * Awards or withdraws the magus familiar, then refreshes the pet buttons at levelArrayPos.
     */
    public void familiar(final String source, final MainActivity mainActivity, int classLevel, final boolean add, final int levelArrayPos, final boolean initiate){
        ActionFamiliar.award("magusFamiliar", add, mainActivity, className, classLevel, initiate, source);
        mainActivity.guiUpdater.setPetButtons(levelArrayPos);

    }

    public void spellbreaker(String source, final MainActivity mainActivity, final int classLevel, final boolean add, final int levelArrayPos, final boolean initiate) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, add, classLevel, levelArrayPos, "Spellbreaker");
    }

    public void arcaneDeed(String source, final MainActivity mainActivity, final int classLevel, final boolean add, final int levelArrayPos, final boolean initiate) {
        // The choice key includes source, so picks from different sources are stored separately.
        mainActivity.getClassSpecialManager().addSpecialChoice(className, add, classLevel, levelArrayPos, "Select arcane deed " + source, mainActivity.getSpecialManager().getClassSpecials("Swashbuckler Deeds"), "Select Swashbuckler Deed", initiate, source);

    }

    /**
     * Free class feats at index 0 are deactivated first, and each path re-adds them with
     * addFreeClassFeats(0), a new pick once its weapon is chosen. With initiate, a new weapon is
     * picked or the old pick is undone. Without it, state is rebuilt from the weapon stored under
     * "Weapon Focus" in the free-feat extra information, if there is one.
     */
    public void favoredWeapon(String source, final MainActivity mainActivity, int classLevel, final boolean add, final int levelArrayPos, final boolean initiate) {
        mainActivity.getFeatsManager().deactivateFreeClassFeats(0);
        if (initiate) {
            if (add) {
                final String specialName = source;
                // Runs later, when the user picks a weapon in the selector opened below, not
                // during this call.
                final InterfaceWeaponSelector selector = new InterfaceWeaponSelector() {
                    @Override
                    public void setWeaponFocus(String weaponName, String realName) {
                        // The class comes from the character level at levelArrayPos rather than
                        // from the className field.
                        String toonClass = mainActivity.getCharacterManager().getClassNameAtLevel(levelArrayPos);
                        // Removes the previous pick's proficiency before granting the new one, so
                        // changing weapons does not leave both.
                        if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(specialName)) {
                            String oldWeapon = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
                            mainActivity.getDataControl().tempData.getHashMapClasses().get(toonClass).getClassAwardedWeaponProficiencies(0).remove(oldWeapon);
                        }
                        mainActivity.getDataControl().tempData.getHashMapClasses().get(toonClass).getClassAwardedWeaponProficiencies(0).add(weaponName);
                        mainActivity.getCharacterManager().getHashMapSpecialChoices().put(specialName, weaponName);
                        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(toonClass);
                        // Keeps a changed pick from adding a second Weapon Focus entry.
                        if (!classOutline.getClassFreeFeats(0).contains("Weapon Focus")) {
                            classOutline.getClassFreeFeats(0).add("Weapon Focus");
                        }
                        HashMap<String, String> extraDetails = mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(toonClass);
                        extraDetails.put("Weapon Focus", weaponName);
                        // Re-adds the level-0 free class feats deactivated at the start, then
                        // rebuilds the specials.
                        mainActivity.getFeatsManager().addFreeClassFeats(0);
                        mainActivity.getSpecialManager().setSpecials();
                    }
                };
                mainActivity.getWeaponSelector().getWeaponFocus(selector, true, className, levelArrayPos, false);
            } else {
                // Undo path: the stored weapon's proficiency, the Weapon Focus free feat and its
                // extra information entry are removed before the remaining free feats are
                // re-added.
                HashMap<String, String> feats = mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className);
                String weaponName = feats.get("Weapon Focus");
                mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassAwardedWeaponProficiencies(0).remove(weaponName);
                mainActivity.getDataControl().tempData.getHashMapClasses().get(className).getClassFreeFeats(0).remove("Weapon Focus");
                mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Weapon Focus");
                mainActivity.getFeatsManager().addFreeClassFeats(0);
            }
        } else {
            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            // Rebuild path: when a weapon is stored and add is set, Weapon Focus and its
            // proficiency are restored. The free feats are re-added whether or not anything was
            // stored.
            if ((mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).containsKey("Weapon Focus"))) {
                String weaponName = mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).get("Weapon Focus");
                if (add) {
                    classOutline.getClassFreeFeats(0).add("Weapon Focus");
                    if (!(classOutline.getClassAwardedWeaponProficiencies(0).contains(weaponName))) {
                        classOutline.getClassAwardedWeaponProficiencies(0).add(weaponName);
                    }
                }
            }
            mainActivity.getFeatsManager().addFreeClassFeats(0);
        }
    }

    @Override
    public void setClassName(String className) {
        this.className = className;
    }
    
}
