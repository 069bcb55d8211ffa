package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.occult.Occultist;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataItems.SpellInformation;

import java.util.ArrayList;

/**
 * Handlers for occultist implements. Each public handler takes the same argument list and, when
 * effect is false, reverses its own add path. School implements also change the shared occultist
 * spell category list.
 */
public class OccultistImplementsMethods implements InterfaceClassSpecials {
    private String className;

    /**
     * Holds the occultist spell schools unlocked by implements. A school is listed once for each implement that unlocks it.
     */
    private ArrayList<String> listSchools = new ArrayList<>();

    @Override
    public void setClassName(String sName) {
        className = sName;
    }

    /**
     * Helper to check the presence of evocation on an occultist.
     *
     * @param cc          Main control class.
     * @param classLvl    class level array position to check, not the character level.
     * @return true if evocation is a school, false if not.
     */
    public boolean evocationSchool(MainActivity cc, int classLvl) {
        // hasSpecialByLevel works on character level array positions, so the class level array
        // position is converted first.
        int iCharacterLevelAtClassLevel = cc.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLvl, className);
        SpecialsReport specialsReport = new SpecialsReport(cc.getDataControl());

        if (specialsReport.hasSpecialByLevel("Evocation", iCharacterLevelAtClassLevel)) {
            return true;
        }

        return false;
    }

    /**
     * Occultist implements can add the spells of a specific school to the occultist spell list. Multiple implements
     * can bring in spells from the same school.
     *
     * @param cc          Main control class.
     * @param spellSchool school whose spells are added or removed.
     * @param effect      true adds the school, false removes it.
     */
    private void setSpellsToList(MainActivity cc, String spellSchool, boolean effect) {
        if (effect) {
            // listSchools works as a count of implements per school. Spells are copied into
            // category list 18 only when the first implement for a school arrives, so no spell is
            // added twice.
            if (!listSchools.contains(spellSchool)) {
                // Walks indices 0 through 6 of both the pure occultist list and category list 18,
                // so both arrays need at least seven entries. Every spell in the pure list must
                // have an entry in the spell map, or the school lookup fails.
                for (int i = 0; i < 7; ++i) {
                    for (String spell : cc.getDataControl().getSpellLoader().getListOccultistPure()[i]) {
                        if (cc.getDataControl().getSpellLoader().getHashMapSpells().get(spell).school.equals(spellSchool)) {
                            // Only spells whose school matches exactly are added. For example,
                            // with "Abjuration", a spell of any other school at the same index is
                            // skipped.
                            cc.getDataControl().getSpellLoader().getCategoryList(18)[i].add(spell);
                        }
                    }
                }
            }

            // Appended on every add, even when the school is already present. Two Abjuration
            // implements leave the school listed twice, so removing one of them keeps its spells.
            listSchools.add(spellSchool);
        } else {
            // If false, we remove.
            listSchools.remove(spellSchool);

            // If we no longer have the school we remove its spells from the list.
            if (!listSchools.contains(spellSchool)) {
                // Reached only after the last implement for this school is removed. remove(Object)
                // above drops a single occurrence, so a school listed twice needs two removals
                // before its spells leave category list 18.
                for (int i = 0; i < 7; ++i) {
                    for (String spell : cc.getDataControl().getSpellLoader().getListOccultistPure()[i]) {
                        if (cc.getDataControl().getSpellLoader().getHashMapSpells().get(spell).school.equals(spellSchool)) {
                            cc.getDataControl().getSpellLoader().getCategoryList(18)[i].remove(spell);
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes all chosen focus powers from a provided class level and onward.
     */
    private void clearAllFocusPowersAfterThisPoint(MainActivity cc, int iClassLevel) {
        // The occultist is always looked up under the fixed key "Occultist", not under className.
        Occultist occultist = (Occultist) cc.getDataControl().tempData.getHashMapClasses().get("Occultist");

        // Checks "Focus Power 1" through "Focus Power 10". All ten must exist in the default
        // special set.
        for (int i = 1; i < 11; ++i) {
            String sPower = "Focus Power " + Integer.toString(i);
            int classLevelArrayPosActivated = occultist.getDefaultClassSpecialSet().get(sPower).getClassLevelArrayPosActivated();

            // Uses >= so a power activated at the given class level is cleared too. Powers from
            // earlier levels are kept. This covers every focus power choice from this point on,
            // whichever implement supplied it.
            if (classLevelArrayPosActivated >= iClassLevel) {
                // Only powers the character has actually chosen are deactivated. Unchosen slots
                // are left alone.
                if (cc.getCharacterManager().getHashMapSpecialChoices().containsKey(sPower)) {
                    // deactivateSpecialChoice expects a character level array position, so the
                    // activation class level is converted first.
                    int iCharacterLevel = cc.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevelArrayPosActivated, className);
                    cc.getSpecialManager().deactivateSpecialChoice(sPower, className, iCharacterLevel, true);
                }
            }
        }
    }

    /**
     * Helper method to add or remove the base focus power of an implement, unless the base focus power has been replaced.
     *
     * @param cc                  Main control class.
     * @param powerName ability to be added.
     * @param classLevelArrayPos  used to define level special acts.
     * @param iSpecialLevel level / slot # the special has open.
     * @param effect            if effect is on or off. True adds the power false removes it.
     * @param sName             link describing the implement.
     */
    private void setBasePower(MainActivity cc, String powerName, int classLevelArrayPos, int iSpecialLevel, boolean effect, String sName) {
        Occultist occultist = (Occultist) cc.getDataControl().tempData.getHashMapClasses().get("Occultist");
        // The replacement check runs on both add and remove. Once "Base Focus Power" is replaced,
        // no implement adds or removes its base power.
        boolean bReplaced = occultist.getDefaultClassSpecialSet().get("Base Focus Power").hasSpecialBeenReplaced();
        if (!bReplaced) {
            cc.getClassSpecialManager().addSpecial(className, effect, classLevelArrayPos, iSpecialLevel, powerName, sName);
        }
    }

    /**
     * Abjuration implements add the Abjuration spells to the occultist list, a base focus power and the Abjuration
     * focus powers.
     *
     * @param cc          Main control class.
     * @param effect      if effect is on or off. True adds the special false removes it.
     * @param iSpecialLevel level / slot # the special has open.
     */
    public void abjuration(String sChoiceName, MainActivity cc, int classLvl, boolean effect, int iSpecialLevel, boolean deactivateChoice) {
        Occultist occultist = (Occultist) cc.getDataControl().tempData.getHashMapClasses().get("Occultist");

        // Order is spells, then base power, then focus powers. The school implements below follow
        // the same pattern and differ only in school, base power and focus power set.
        setSpellsToList(cc, "Abjuration", effect);

        // Set base power ability until it is removed.
        setBasePower(cc, "Mind Barrier", classLvl, iSpecialLevel, effect, "http://archivesofnethys.com/OccultistImplementsDisplay.aspx?ItemName=Abjuration");

        // Adding merges this implement's focus powers into the map for classLvl, where later
        // choices can be picked from. Removing first deactivates chosen focus powers at or after
        // classLvl, then takes the options out of the map.
        if (effect) {
            // Gets the focus powers for activation later.
            occultist.getHashMapFocusPowers(classLvl).putAll(cc.getSpecialManager().getClassSpecials("Occultist Abjuration Focus Powers"));
        } else {
            // Only clear focus powers at or above point of deactivation.
            clearAllFocusPowersAfterThisPoint(cc, classLvl);

            // Removes the focus powers from the occultist main map.
            for (String sFocusSpells : cc.getSpecialManager().getClassSpecials("Occultist Abjuration Focus Powers").keySet()) {
                // Keys are removed by name. A name that another implement also supplied at this
                // class level leaves the map as well.
                occultist.getHashMapFocusPowers(classLvl).remove(sFocusSpells);
            }
        }
    }

    /**
     * Conjuration implements add the Conjuration spells to the occultist list, a base focus power and the Conjuration
     * focus powers.
     *
     * @param cc          Main control class.
     * @param effect      if effect is on or off. True adds the special false removes it.
     * @param iSpecialLevel level / slot # the special has open.
     */
    public void conjuration(String sChoiceName, MainActivity cc, int classLvl, boolean effect, int iSpecialLevel, boolean deactivateChoice) {
        Occultist occultist = (Occultist) cc.getDataControl().tempData.getHashMapClasses().get("Occultist");

        // Same steps as abjuration, using the Conjuration school and focus powers.
        setSpellsToList(cc, "Conjuration", effect);

        // Set base power ability until it is removed.
        setBasePower(cc, "Servitor", classLvl, iSpecialLevel, effect, "http://archivesofnethys.com/OccultistImplementsDisplay.aspx?ItemName=Conjuration");

        if (effect) {
            // Gets the focus powers for activation later.
            occultist.getHashMapFocusPowers(classLvl).putAll(cc.getSpecialManager().getClassSpecials("Occultist Conjuration Focus Powers"));
        } else {
            // Only clear focus powers at or above point of deactivation.
            clearAllFocusPowersAfterThisPoint(cc, classLvl);

            // Removes the focus powers from the occultist main map.
            for (String sFocusSpells : cc.getSpecialManager().getClassSpecials("Occultist Conjuration Focus Powers").keySet()) {
                occultist.getHashMapFocusPowers(classLvl).remove(sFocusSpells);
            }
        }
    }

    /**
     * Divination implements add the Divination spells to the occultist list, a base focus power and the Divination
     * focus powers.
     *
     * @param cc          Main control class.
     * @param effect      if effect is on or off. True adds the special false removes it.
     * @param iSpecialLevel level / slot # the special has open.
     */
    public void divination(String sChoiceName, MainActivity cc, int classLvl, boolean effect, int iSpecialLevel, boolean deactivateChoice) {
        Occultist occultist = (Occultist) cc.getDataControl().tempData.getHashMapClasses().get("Occultist");

        // Same steps as abjuration, using the Divination school and focus powers.
        setSpellsToList(cc, "Divination", effect);

        // Set base power ability until it is removed.
        setBasePower(cc, "Sudden Insight", classLvl, iSpecialLevel, effect, "http://archivesofnethys.com/OccultistImplementsDisplay.aspx?ItemName=Divination");

        if (effect) {
            // Gets the focus powers for activation later.
            occultist.getHashMapFocusPowers(classLvl).putAll(cc.getSpecialManager().getClassSpecials("Occultist Divination Focus Powers"));
        } else {
            // Only clear focus powers at or above point of deactivation.
            clearAllFocusPowersAfterThisPoint(cc, classLvl);

            // Removes the focus powers from the occultist main map.
            for (String sFocusSpells : cc.getSpecialManager().getClassSpecials("Occultist Divination Focus Powers").keySet()) {
                occultist.getHashMapFocusPowers(classLvl).remove(sFocusSpells);
            }
        }
    }

    /**
     * Enchantment implements add the Enchantment spells to the occultist list, a base focus power and the Enchantment
     * focus powers.
     *
     * @param cc          Main control class.
     * @param effect      if effect is on or off. True adds the special false removes it.
     * @param iSpecialLevel level / slot # the special has open.
     */
    public void enchantment(String sChoiceName, MainActivity cc, int classLvl, boolean effect, int iSpecialLevel, boolean deactivateChoice) {
        Occultist occultist = (Occultist) cc.getDataControl().tempData.getHashMapClasses().get("Occultist");

        // Same steps as abjuration, using the Enchantment school and focus powers.
        setSpellsToList(cc, "Enchantment", effect);

        // Set base power ability until it is removed.
        setBasePower(cc, "Cloud Mind", classLvl, iSpecialLevel, effect, "http://archivesofnethys.com/OccultistImplementsDisplay.aspx?ItemName=Enchantment");

        if (effect) {
            // Gets the focus powers for activation later.
            occultist.getHashMapFocusPowers(classLvl).putAll(cc.getSpecialManager().getClassSpecials("Occultist Enchantment Focus Powers"));
        } else {
            // Only clear focus powers at or above point of deactivation.
            clearAllFocusPowersAfterThisPoint(cc, classLvl);

            // Removes the focus powers from the occultist main map.
            for (String sFocusSpells : cc.getSpecialManager().getClassSpecials("Occultist Enchantment Focus Powers").keySet()) {
                occultist.getHashMapFocusPowers(classLvl).remove(sFocusSpells);
            }
        }
    }

    /**
     * Evocation implements add the Evocation spells to the occultist list, a base focus power and the Evocation
     * focus powers.
     *
     * @param cc          Main control class.
     * @param effect      if effect is on or off. True adds the special false removes it.
     * @param iSpecialLevel level / slot # the special has open.
     */
    public void evocation(String sChoiceName, MainActivity cc, int classLvl, boolean effect, int iSpecialLevel, boolean deactivateChoice) {
        Occultist occultist = (Occultist) cc.getDataControl().tempData.getHashMapClasses().get("Occultist");

        // Same steps as abjuration, using the Evocation school and focus powers.
        setSpellsToList(cc, "Evocation", effect);

        // Set base power ability until it is removed.
        setBasePower(cc, "Energy Ray", classLvl, iSpecialLevel, effect, "http://archivesofnethys.com/OccultistImplementsDisplay.aspx?ItemName=Evocation");

        if (effect) {
            // Gets the focus powers for activation later.
            occultist.getHashMapFocusPowers(classLvl).putAll(cc.getSpecialManager().getClassSpecials("Occultist Evocation Focus Powers"));
        } else {
            // Only clear focus powers at or above point of deactivation.
            clearAllFocusPowersAfterThisPoint(cc, classLvl);

            // Removes the focus powers from the occultist main map.
            for (String sFocusSpells : cc.getSpecialManager().getClassSpecials("Occultist Evocation Focus Powers").keySet()) {
                occultist.getHashMapFocusPowers(classLvl).remove(sFocusSpells);
            }
        }
    }

    /**
     * Illusion implements add the Illusion spells to the occultist list, a base focus power and the Illusion
     * focus powers.
     *
     * @param cc          Main control class.
     * @param effect      if effect is on or off. True adds the special false removes it.
     * @param iSpecialLevel level / slot # the special has open.
     */
    public void illusion(String sChoiceName, MainActivity cc, int classLvl, boolean effect, int iSpecialLevel, boolean deactivateChoice) {
        Occultist occultist = (Occultist) cc.getDataControl().tempData.getHashMapClasses().get("Occultist");

        // Same steps as abjuration, using the Illusion school and focus powers.
        setSpellsToList(cc, "Illusion", effect);

        // Set base power ability until it is removed.
        setBasePower(cc, "Minor Figment", classLvl, iSpecialLevel, effect, "http://archivesofnethys.com/OccultistImplementsDisplay.aspx?ItemName=Illusion");

        if (effect) {
            // Gets the focus powers for activation later.
            occultist.getHashMapFocusPowers(classLvl).putAll(cc.getSpecialManager().getClassSpecials("Occultist Illusion Focus Powers"));
        } else {
            // Only clear focus powers at or above point of deactivation.
            clearAllFocusPowersAfterThisPoint(cc, classLvl);

            // Removes the focus powers from the occultist main map.
            for (String sFocusSpells : cc.getSpecialManager().getClassSpecials("Occultist Illusion Focus Powers").keySet()) {
                occultist.getHashMapFocusPowers(classLvl).remove(sFocusSpells);
            }
        }
    }

    /**
     * Necromancy implements add the Necromancy spells to the occultist list, a base focus power and the Necromancy
     * focus powers.
     *
     * @param cc          Main control class.
     * @param effect      if effect is on or off. True adds the special false removes it.
     * @param iSpecialLevel level / slot # the special has open.
     */
    public void necromancy(String sChoiceName, MainActivity cc, int classLvl, boolean effect, int iSpecialLevel, boolean deactivateChoice) {
        Occultist occultist = (Occultist) cc.getDataControl().tempData.getHashMapClasses().get("Occultist");

        // Same steps as abjuration, using the Necromancy school and focus powers.
        setSpellsToList(cc, "Necromancy", effect);

        // Set base power ability until it is removed.
        setBasePower(cc, "Mind Fear", classLvl, iSpecialLevel, effect, "http://archivesofnethys.com/OccultistImplementsDisplay.aspx?ItemName=Necromancy");

        if (effect) {
            // Gets the focus powers for activation later.
            occultist.getHashMapFocusPowers(classLvl).putAll(cc.getSpecialManager().getClassSpecials("Occultist Necromancy Focus Powers"));
        } else {
            // Only clear focus powers at or above point of deactivation.
            clearAllFocusPowersAfterThisPoint(cc, classLvl);

            // Removes the focus powers from the occultist main map.
            for (String sFocusSpells : cc.getSpecialManager().getClassSpecials("Occultist Necromancy Focus Powers").keySet()) {
                occultist.getHashMapFocusPowers(classLvl).remove(sFocusSpells);
            }
        }
    }

    /**
     * Transmutation implements add the Transmutation spells to the occultist list, a base focus power and the
     * Transmutation focus powers.
     *
     * @param cc          Main control class.
     * @param effect      if effect is on or off. True adds the special false removes it.
     * @param iSpecialLevel level / slot # the special has open.
     */
    public void transmutation(String sChoiceName, MainActivity cc, int classLvl, boolean effect, int iSpecialLevel, boolean deactivateChoice) {
        Occultist occultist = (Occultist) cc.getDataControl().tempData.getHashMapClasses().get("Occultist");

        // Same steps as abjuration, using the Transmutation school and focus powers.
        setSpellsToList(cc, "Transmutation", effect);

        // Set base power ability until it is removed.
        setBasePower(cc, "Legacy Weapon", classLvl, iSpecialLevel, effect, "http://archivesofnethys.com/OccultistImplementsDisplay.aspx?ItemName=Transmutation");

        if (effect) {
            // Gets the focus powers for activation later.
            occultist.getHashMapFocusPowers(classLvl).putAll(cc.getSpecialManager().getClassSpecials("Occultist Transmutation Focus Powers"));
        } else {
            // Only clear focus powers at or above point of deactivation.
            clearAllFocusPowersAfterThisPoint(cc, classLvl);

            // Removes the focus powers from the occultist main map.
            for (String sFocusSpells : cc.getSpecialManager().getClassSpecials("Occultist Transmutation Focus Powers").keySet()) {
                occultist.getHashMapFocusPowers(classLvl).remove(sFocusSpells);
            }
        }
    }

    /**
     * Mage's Paraphernalia adds a base focus power and its focus powers.
     *
     * @param cc          Main control class.
     * @param effect      if effect is on or off. True adds the special false removes it.
     * @param iSpecialLevel level / slot # the special has open.
     */
    public void magesParaphernalia(String sChoiceName, MainActivity cc, int classLvl, boolean effect, int iSpecialLevel, boolean deactivateChoice) {
        // This implement has no school, so it adds no spells and never changes listSchools. Only
        // the base power and focus powers change.
        Occultist occultist = (Occultist) cc.getDataControl().tempData.getHashMapClasses().get("Occultist");

        // Set base power ability until it is removed.
        setBasePower(cc, "Arcane Inspiration", classLvl, iSpecialLevel, effect, "http://archivesofnethys.com/OccultistImplementsDisplay.aspx?ItemName=Mage%27s%20Paraphernalia");

        if (effect) {
            // Gets the focus powers for activation later.
            occultist.getHashMapFocusPowers(classLvl).putAll(cc.getSpecialManager().getClassSpecials("Occultist Mage Focus Powers"));
        } else {
            // Only clear focus powers at or above point of deactivation.
            clearAllFocusPowersAfterThisPoint(cc, classLvl);

            // Removes the focus powers from the occultist main map.
            for (String sFocusSpells : cc.getSpecialManager().getClassSpecials("Occultist Mage Focus Powers").keySet()) {
                occultist.getHashMapFocusPowers(classLvl).remove(sFocusSpells);
            }
        }
    }

    /**
     * Performer's Accoutrements adds a base focus power and its focus powers.
     *
     * @param cc          Main control class.
     * @param effect      if effect is on or off. True adds the special false removes it.
     * @param iSpecialLevel level / slot # the special has open.
     */
    public void performersAccoutrements(String sChoiceName, MainActivity cc, int classLvl, boolean effect, int iSpecialLevel, boolean deactivateChoice) {
        // No school here either, so the spell list and listSchools are untouched.
        Occultist occultist = (Occultist) cc.getDataControl().tempData.getHashMapClasses().get("Occultist");

        // Set base power ability until it is removed.
        setBasePower(cc, "False Persona", classLvl, iSpecialLevel, effect, "http://archivesofnethys.com/OccultistImplementsDisplay.aspx?ItemName=Performer%27s%20Accoutrements");

        if (effect) {
            // Gets the focus powers for activation later.
            occultist.getHashMapFocusPowers(classLvl).putAll(cc.getSpecialManager().getClassSpecials("Occultist Performer Focus Powers"));
        } else {
            // Only clear focus powers at or above point of deactivation.
            clearAllFocusPowersAfterThisPoint(cc, classLvl);

            // Removes the focus powers from the occultist main map.
            for (String sFocusSpells : cc.getSpecialManager().getClassSpecials("Occultist Performer Focus Powers").keySet()) {
                occultist.getHashMapFocusPowers(classLvl).remove(sFocusSpells);
            }
        }
    }

    /**
     * Saint's Holy Regalia adds a base focus power and its focus powers.
     *
     * @param cc          Main control class.
     * @param effect      if effect is on or off. True adds the special false removes it.
     * @param iSpecialLevel level / slot # the special has open.
     */
    public void saintsHolyRegalia(String sChoiceName, MainActivity cc, int classLvl, boolean effect, int iSpecialLevel, boolean deactivateChoice) {
        // No school here either, so the spell list and listSchools are untouched.
        Occultist occultist = (Occultist) cc.getDataControl().tempData.getHashMapClasses().get("Occultist");

        // Set base power ability until it is removed.
        setBasePower(cc, "Restoring Touch", classLvl, iSpecialLevel, effect, "http://archivesofnethys.com/OccultistImplementsDisplay.aspx?ItemName=Saint%27s%20Holy%20Regalia");

        if (effect) {
            // Gets the focus powers for activation later.
            occultist.getHashMapFocusPowers(classLvl).putAll(cc.getSpecialManager().getClassSpecials("Occultist Saints Focus Powers"));
        } else {
            // Only clear focus powers at or above point of deactivation.
            clearAllFocusPowersAfterThisPoint(cc, classLvl);

            // Removes the focus powers from the occultist main map.
            for (String sFocusSpells : cc.getSpecialManager().getClassSpecials("Occultist Saints Focus Powers").keySet()) {
                occultist.getHashMapFocusPowers(classLvl).remove(sFocusSpells);
            }
        }
    }

    /**
     * Warrior trappings add a base focus power and their focus powers.
     *
     * @param cc          Main control class.
     * @param effect      if effect is on or off. True adds the special false removes it.
     * @param iSpecialLevel level / slot # the special has open.
     */
    public void trappingsWarrior(String sChoiceName, MainActivity cc, int classLvl, boolean effect, int iSpecialLevel, boolean deactivateChoice) {
        // No school here either, so the spell list and listSchools are untouched.
        Occultist occultist = (Occultist) cc.getDataControl().tempData.getHashMapClasses().get("Occultist");

        // Set base power ability until it is removed.
        setBasePower(cc, "Combat Trick", classLvl, iSpecialLevel, effect, "http://archivesofnethys.com/OccultistImplementsDisplay.aspx?ItemName=Trappings%20of%20the%20Warrior");

        if (effect) {
            // Gets the focus powers for activation later.
            occultist.getHashMapFocusPowers(classLvl).putAll(cc.getSpecialManager().getClassSpecials("Occultist Warrior Focus Powers"));
        } else {
            // Only clear focus powers at or above point of deactivation.
            clearAllFocusPowersAfterThisPoint(cc, classLvl);

            // Removes the focus powers from the occultist main map.
            for (String sFocusSpells : cc.getSpecialManager().getClassSpecials("Occultist Warrior Focus Powers").keySet()) {
                occultist.getHashMapFocusPowers(classLvl).remove(sFocusSpells);
            }
        }
    }
}
