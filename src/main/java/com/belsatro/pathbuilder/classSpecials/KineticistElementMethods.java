/*
 * Handles the kineticist's class-special callbacks. It checks which elements a character has
 * chosen, grants class skills tied to the chosen element, offers default utility talents and
 * defenses, and places composite blasts into the class's special lists at array positions 6 and
 * 14. All of this runs off the character manager's chosen-special map, using the keys "Elemental
 * Focus", "Expanded Element 1" and "Expanded Element 2", plus any key that contains "Kinetic Blast
 * 1", "Kinetic Blast 2" or "Kinetic Blast 3". The instance fields remember what was last placed or
 * adjusted, so each recompute can first undo exactly that before rebuilding. Most methods look the
 * class up by className, which stays null until setClassName sets it.
 */
package com.belsatro.pathbuilder.classSpecials;

import android.widget.Toast;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.occult.Kineticist;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Each instance keeps per-character bookkeeping in its lists, so it is meant to be reused across
 * calls rather than rebuilt for each callback.
 */
public class KineticistElementMethods implements InterfaceClassSpecials {
    private String className;
    /**
     * Wild talents and infusions whose minimum class level was raised by 4 when Expanded Element 1
     * was added. Keeping them here lets removal subtract the same 4 and strip the appended text
     * from exactly these entries.
     */
    private ArrayList<ClassSpecialChoiceInformation> listExpandedOne = new ArrayList<>();
    /**
     * The same record as listExpandedOne, filled and undone for Expanded Element 2.
     */
    private ArrayList<ClassSpecialChoiceInformation> listExpandedTwo = new ArrayList<>();
    /**
     * Composites that follow from the two basic blast picks and were added to the class list at
     * position 6. They are removed and rebuilt on every blast recompute, and cleared when Expanded
     * Element 1 or the focus is undone.
     */
    private ArrayList<String> listCompositeAwardedOne = new ArrayList<>();
    /**
     * Composites added at position 14 that only appear once the third blast pick joins the first
     * two. Any composite already in listCompositeAwardedOne is left out.
     */
    private ArrayList<String> listCompositeAwardedTwo = new ArrayList<>();
    /**
     * The focus's own composite, placed at position 6 when Expanded Element 1 repeats the focus or
     * Elemental Impossibility is held at level 6.
     */
    private ArrayList<String> listCompositeAwardedByElementOne = new ArrayList<>();
    /**
     * The focus's own composite, placed at position 14 when Expanded Element 2 repeats the focus
     * and position 6 received none.
     */
    private ArrayList<String> listCompositeAwardedByElementTwo = new ArrayList<>();
    /**
     * The element class skills granted by the latest Elemental Focus pick. skilledKineticist reads
     * this list to know which skills receive its bonus.
     */
    private ArrayList<String> listElementClassSkills = new ArrayList<>();
    private ArrayList<String> listBasicUtilityAwarded = new ArrayList<>();

    /**
     * Returns true if any name in elements exactly equals (case-sensitive) the focus. It also
     * matches Expanded Element 1 once index exceeds 5, or Expanded Element 2 once index exceeds
     * 13. Example: with Expanded Element 1 = "Water", asking for {"Fire", "Water"} at index 6
     * returns true, but at index 5 the same stored choice is ignored and the result depends on the
     * focus alone.
     */
    private boolean hasElement(MainActivity activity, int index, String[] elements) {
        if ((activity.getCharacterManager().getHashMapSpecialChoices()).containsKey("Elemental Focus")) {
            String toTest = (activity.getCharacterManager().getHashMapSpecialChoices()).get("Elemental Focus");
            for (String element : elements) {
                if (toTest.equals(element)) {
                    return true;
                }
            }
        }
        // An expanded element counts only from its unlock position onward, even if a choice is
        // already stored under its key.
        if ((index > 5) && (activity.getCharacterManager().getHashMapSpecialChoices()).containsKey("Expanded Element 1")) {
            String toTest = (activity.getCharacterManager().getHashMapSpecialChoices()).get("Expanded Element 1");
            for (String element : elements) {
                if (toTest.equals(element)) {
                    return true;
                }
            }
        }
        if ((index > 13) && (activity.getCharacterManager().getHashMapSpecialChoices()).containsKey("Expanded Element 2")) {
            String toTest = (activity.getCharacterManager().getHashMapSpecialChoices()).get("Expanded Element 2");
            for (String str : elements) {
                if (toTest.equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every element predicate below passes its level argument straight into hasElement as the
     * index, so the thresholds of 5 and 13 apply to that value.
     */
    public boolean air(MainActivity activity, int level) {
        if (hasElement(activity, level, new String[]{"Air"})) {
            return true;
        }
        return false;
    }

    /**
     * Multi-element predicates return true when any one of the listed elements is held, not when
     * all of them are.
     */
    public boolean airEarth(MainActivity activity, int level) {
        if (hasElement(activity, level, new String[]{"Air", "Earth"})) {
            return true;
        }
        return false;
    }

    public boolean airWater(MainActivity activity, int level) {
        if (hasElement(activity, level, new String[]{"Air", "Water"})) {
            return true;
        }
        return false;
    }

    public boolean airFireWater(MainActivity activity, int level) {
        if (hasElement(activity, level, new String[]{"Air", "Fire", "Water"})) {
            return true;
        }
        return false;
    }

    public boolean airFireVoidWater(MainActivity activity, int level) {
        if (hasElement(activity, level, new String[]{"Air", "Fire", "Void", "Water"})) {
            return true;
        }
        return false;
    }

    public boolean aether(MainActivity activity, int level) {
        if (hasElement(activity, level, new String[]{"Aether"})) {
            return true;
        }
        return false;
    }

    public boolean voidElement(MainActivity activity, int level) {
        if (hasElement(activity, level, new String[]{"Void"})) {
            return true;
        }
        return false;
    }

    public boolean earth(MainActivity activity, int level) {
        if (hasElement(activity, level, new String[]{"Earth"})) {
            return true;
        }
        return false;
    }

    public boolean earthWood(MainActivity activity, int level) {
        if (hasElement(activity, level, new String[]{"Earth", "Wood"})) {
            return true;
        }
        return false;
    }

    public boolean earthWaterWood(MainActivity activity, int level) {
        if (hasElement(activity, level, new String[]{"Earth", "Water", "Wood"})) {
            return true;
        }
        return false;
    }

    public boolean earthWater(MainActivity activity, int level) {
        if (hasElement(activity, level, new String[]{"Earth", "Water"})) {
            return true;
        }
        return false;
    }

    public boolean earthFireWater(MainActivity activity, int level) {
        if (hasElement(activity, level, new String[]{"Earth", "Fire", "Water"})) {
            return true;
        }
        return false;
    }

    public boolean water(MainActivity activity, int level) {
        if (hasElement(activity, level, new String[]{"Water"})) {
            return true;
        }
        return false;
    }

    public boolean wood(MainActivity activity, int level) {
        if (hasElement(activity, level, new String[]{"Wood"})) {
            return true;
        }
        return false;
    }

    public boolean fire(MainActivity activity, int level) {
        if (hasElement(activity, level, new String[]{"Fire"})) {
            return true;
        }
        return false;
    }

    public boolean fireWater(MainActivity activity, int level) {
        if (hasElement(activity, level, new String[]{"Fire", "Water"})) {
            return true;
        }
        return false;
    }

    public boolean fireWood(MainActivity activity, int level) {
        if (hasElement(activity, level, new String[]{"Fire", "Wood"})) {
            return true;
        }
        return false;
    }

    public boolean aetherEarthWaterWood(MainActivity activity, int level) {
        if (hasElement(activity, level, new String[]{"Aether", "Earth", "Water", "Wood"})) {
            return true;
        }
        return false;
    }

    public boolean aetherWaterWood(MainActivity activity, int level) {
        if (hasElement(activity, level, new String[]{"Aether", "Water", "Wood"})) {
            return true;
        }
        return false;
    }

    public boolean aetherAirEarthVoidWaterWood(MainActivity activity, int level) {
        if (hasElement(activity, level, new String[]{"Aether", "Air", "Earth", "Void", "Water", "Wood"})) {
            return true;
        }
        return false;
    }

    public boolean aetherEarth(MainActivity activity, int level) {
        if (hasElement(activity, level, new String[]{"Aether", "Earth"})) {
            return true;
        }
        return false;
    }

    public boolean voidWood(MainActivity activity, int level) {
        if (hasElement(activity, level, new String[]{"Void", "Wood"})) {
            return true;
        }
        return false;
    }

    public boolean aetherWater(MainActivity activity, int level) {
        if (hasElement(activity, level, new String[]{"Aether", "Water"})) {
            return true;
        }
        return false;
    }

    public boolean aetherAirVoidWater(MainActivity activity, int level) {
        if (hasElement(activity, level, new String[]{"Aether", "Air", "Water", "Void"})) {
            return true;
        }
        return false;
    }

    /**
     * Converts this class-level position into the character-level position for className, then
     * asks whether the character counts as the named race at that point. The samsaran and tengu
     * checks follow the same pattern.
     */
    public boolean kitsune(MainActivity activity, int index) {
        int charLevel = activity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(index, className);
        ActionRaceMisc miscActions = new ActionRaceMisc(activity);
        if (miscActions.hasEffectiveRace("Kitsune", charLevel)) {
            return true;
        }
        return false;
    }

    public boolean samsaran(MainActivity activity, int index) {
        int charLevel = activity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(index, className);
        ActionRaceMisc miscActions = new ActionRaceMisc(activity);
        if (miscActions.hasEffectiveRace("Samsaran", charLevel)) {
            return true;
        }
        return false;
    }

    public boolean tengu(MainActivity activity, int index) {
        int charLevel = activity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(index, className);
        ActionRaceMisc miscActions = new ActionRaceMisc(activity);
        if (miscActions.hasEffectiveRace("Tengu", charLevel)) {
            return true;
        }
        return false;
    }

    /**
     * Hands the grant or removal to ActionFamiliar under the key "kineticistFamiliar", then
     * refreshes the pet buttons for charPos so the UI matches the new state.
     */
    public void familiar(String special, MainActivity activity, int index, boolean add, int charPos, boolean load) {
        ActionFamiliar.award("kineticistFamiliar", add, activity, className, index, load, special);
        activity.guiUpdater.setPetButtons(charPos);
    }

    /**
     * Adds or removes an untyped class-skill bonus for each element skill, labelled "Skilled
     * Kineticist " plus the skill name. It relies on Elemental Focus having been chosen first.
     * With an empty list, adding shows a long toast asking for the focus to be chosen, and
     * removing does nothing.
     */
    public void skilledKineticist(String special, MainActivity activity, int index, boolean add, int charPos, boolean load) {
        if (!listElementClassSkills.isEmpty()) {
            Iterator it = listElementClassSkills.iterator();
            while (it.hasNext()) {
                String skill = (String) it.next();
                activity.getClassSpecialManager().addClassSkillBonus(className, add, index, charPos, skill, -1, "Skilled Kineticist " + skill, Constants.UNTYPED);
            }
        } else if (add) {
            Toast.makeText(activity, "Please select your elemental focus and then choose this ability again.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On add, builds a pool of 13 skills whose items all call setGreaterSkilledKineticist. It
     * registers the pool under "Greater Skilled Kineticist Choice", both in this index's choice
     * list and in the class's choice-item map. On removal, the stored pick is deactivated before
     * both entries are dropped. In both cases Knowledge (planes) is added or removed as a class
     * skill and the specials are refreshed.
     */
    public void skilledKineticistGreater(String special, MainActivity activity, int index, boolean add, int charPos, boolean load) {
        ClassOutline theClass = activity.getDataControl().tempData.getHashMapClasses().get(className);
        if (add) {
            String[] choiceArray = new String[]{Skills.ACROBATICS, Skills.BLUFF, Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.HEAL, Skills.INTIMIDATE, Skills.PERCEPTION, Skills.PROFESSION_A, Skills.PROFESSION_B, Skills.STEALTH, Skills.USE_MAGIC_DEVICE};
            HashMap<String, ClassSpecialChoiceInformation> choices = new HashMap<>();
            for (int x = 0; x < choiceArray.length; x++) {
                String str = choiceArray[x];
                ClassSpecialChoiceInformation csci = new ClassSpecialChoiceInformation();
                csci.setItemGroup("Kineticist Wild Talents");
                csci.setEffectMethod("setGreaterSkilledKineticist");
                csci.setDescription("Choose one of your kineticist class skills that wasn?t granted by your primary element to also receive the bonus from skilled kineticist.");
                csci.setSource("Occult Adventures");
                csci.setRef("http://archivesofnethys.com/ClassDisplay.aspx?ItemName=Kineticist");
                choices.put(str, csci);
            }
            // The key goes into the level's choice list with a null value; the selectable items
            // live in the separate choice-item map under the same key.
            theClass.getListClassSpecialChoices(index).put("Greater Skilled Kineticist Choice", null);
            theClass.gethashMapHashMapSpecialChoiceItems().put("Greater Skilled Kineticist Choice", choices);
        } else {
            // Deactivation runs while the choice key and its pool still exist, before the two
            // removals below.
            activity.getSpecialManager().deactivateSpecialChoice("Greater Skilled Kineticist Choice", className, charPos, load);
            theClass.getListClassSpecialChoices(index).remove("Greater Skilled Kineticist Choice");
            theClass.gethashMapHashMapSpecialChoiceItems().remove("Greater Skilled Kineticist Choice");
        }
        activity.getClassSpecialManager().addClassSkills(className, add, new String[]{Skills.KNOWLEDGE_PLANES}, index);
        activity.getSpecialManager().setSpecials();
    }

    /**
     * Looks up the skill stored for this special in the chosen-special map. It then applies the
     * same labelled untyped bonus that skilledKineticist uses, so both share one label format per
     * skill.
     */
    public void setGreaterSkilledKineticist(String special, MainActivity activity, int index, boolean add, int charPos, boolean load) {
        String skill = activity.getCharacterManager().getHashMapSpecialChoices().get(special);
        activity.getClassSpecialManager().addClassSkillBonus(className, add, index, charPos, skill, -1, "Skilled Kineticist " + skill, Constants.UNTYPED);
    }

    public void eyesOfTheVoid(String special, MainActivity activity, int index, boolean add, int charPos, boolean load) {
        activity.getClassSpecialManager().addSpecial(className, add, index, charPos, "Darkness", "http://archivesofnethys.com/KineticistTalentsDisplay.aspx?ItemName=Eyes%20of%20the%20Void");
    }

    /**
     * Any change to a basic blast choice triggers a full rebuild from the current chosen-special
     * map, whatever single choice changed.
     */
    public void basicBlastChosen(String special, MainActivity activity, int index, boolean add, int charPos, boolean load) {
        awardCompositesBasedOnBlasts(activity, index, add);
    }

    /**
     * Every element-selected callback runs the same four steps in this order: element class
     * skills, default utility and defense, requirement-level adjustments, and finally the element
     * composite rebuild. The rebuild reads the chosen-special map as it stands after the first
     * three steps.
     */
    public void aetherSelected(String special, MainActivity activity, int index, boolean add, int charPos, boolean load) {
        addElementClassSkills(special, activity, index, add, new String[]{Skills.KNOWLEDGE_ENGINEERING, Skills.SLEIGHT_OF_HAND});
        awardDefaultUtilityTalentAndDefense(activity, "Aether",  index, add, load, charPos);
        setRequiredLevels(activity, special, "Aether", add);
        awardCompositesBasedOnElement(activity);
    }

    public void airSelected(String special, MainActivity activity, int index, boolean add, int charPos, boolean load) {
        addElementClassSkills(special, activity, index, add, new String[]{Skills.KNOWLEDGE_NATURE, Skills.FLY});
        awardDefaultUtilityTalentAndDefense(activity, "Air",  index, add, load, charPos);
        setRequiredLevels(activity, special, "Air", add);
        awardCompositesBasedOnElement(activity);
    }

    public void earthSelected(String special, MainActivity activity, int index, boolean add, int charPos, boolean load) {
        addElementClassSkills(special, activity, index, add, new String[]{Skills.KNOWLEDGE_DUNGEONEERING, Skills.CLIMB});
        awardDefaultUtilityTalentAndDefense(activity, "Earth",  index, add, load, charPos);
        setRequiredLevels(activity, special, "Earth", add);
        awardCompositesBasedOnElement(activity);
    }

    public void fireSelected(String special, MainActivity activity, int index, boolean add, int charPos, boolean load) {
        addElementClassSkills(special, activity, index, add, new String[]{Skills.KNOWLEDGE_NATURE, Skills.ESCAPE_ARTIST});
        awardDefaultUtilityTalentAndDefense(activity, "Fire",  index, add, load, charPos);
        setRequiredLevels(activity, special, "Fire", add);
        awardCompositesBasedOnElement(activity);
    }

    public void voidSelected(String special, MainActivity activity, int index, boolean add, int charPos, boolean load) {
        addElementClassSkills(special, activity, index, add, new String[]{Skills.KNOWLEDGE_DUNGEONEERING, Skills.ESCAPE_ARTIST});
        awardDefaultUtilityTalentAndDefense(activity, "Void",  index, add, load, charPos);
        setRequiredLevels(activity, special, "Void", add);
        awardCompositesBasedOnElement(activity);
    }

    public void waterSelected(String special, MainActivity activity, int index, boolean add, int charPos, boolean load) {
        addElementClassSkills(special, activity, index, add, new String[]{Skills.KNOWLEDGE_NATURE, Skills.SWIM});
        awardDefaultUtilityTalentAndDefense(activity, "Water",  index, add, load, charPos);
        setRequiredLevels(activity, special, "Water", add);
        awardCompositesBasedOnElement(activity);
    }

    public void woodSelected(String special, MainActivity activity, int index, boolean add, int charPos, boolean load) {
        addElementClassSkills(special, activity, index, add, new String[]{Skills.KNOWLEDGE_NATURE, Skills.HANDLE_ANIMAL});
        awardDefaultUtilityTalentAndDefense(activity, "Wood",  index, add, load, charPos);
        setRequiredLevels(activity, special, "Wood", add);
        awardCompositesBasedOnElement(activity);
    }

    /**
     * Offers all seven element defenses as one pool. The choice key is "Select Expanded Defense"
     * followed directly by the special's name, so each instance of the special gets its own key.
     * Example: special "Expanded Defense 2" gives the key "Select Expanded DefenseExpanded Defense
     * 2", while the group label stays "Select Expanded Defense".
     */
    public void expandedDefense(String special, MainActivity activity, int index, boolean add, int charPos, boolean load) {
        List<String> choiceArray = Arrays.asList(new String[]{"Force Ward", "Enveloping Winds", "Emptiness", "Flesh of Stone", "Shroud of Water", "Flesh of Wood", "Searing Flesh"});
        HashMap<String, ClassSpecialChoiceInformation> defenseChoices = new HashMap<>();
        for (String str : choiceArray) {
            ClassSpecialChoiceInformation csci = new ClassSpecialChoiceInformation();
            csci.setSource("Occult Adventures");
            csci.setDescription("Select the appropriate expanded defenses");
            defenseChoices.put(str, csci);
        }
        activity.getClassSpecialManager().addSpecialChoice(className, add, index, charPos, "Select Expanded Defense" + special, defenseChoices, "Select Expanded Defense", load, special);
    }

    /**
     * Handles two independent grants. The utility part runs only while "Basic Utility Talent" has
     * not been replaced. It offers either the element's single basic utility, or an additional
     * wild talent drawn from every wild talent and infusion. The defense part is described at its
     * own branches below.
     */
    private void awardDefaultUtilityTalentAndDefense(MainActivity activity, String element, int index, boolean add, boolean load, int charPos) {
        ClassOutline theClass = activity.getDataControl().tempData.getHashMapClasses().get(className);
        if (!theClass.getDefaultClassSpecialSet().get("Basic Utility Talent").hasSpecialBeenReplaced()) {
            // On removal, any pick already stored under the suffixed utility name is deactivated
            // first, so the following addSpecialChoice removal does not leave a stale pick behind.
            if (!add) {
                String utilityChoice = "Kineticist Basic Utility";
                // Only positions 0, 6 and 14 get a suffix (1, 2 and 3). Example: index 6 gives
                // "Kineticist Basic Utility 2", and any other index keeps the bare name.
                if (index == 0) {
                    utilityChoice = utilityChoice + " 1";
                } else if (index == 6) {
                    utilityChoice = utilityChoice + " 2";
                } else if (index == 14) {
                    utilityChoice = utilityChoice + " 3";
                }
                if (activity.getCharacterManager().getHashMapSpecialChoices().containsKey(utilityChoice)) {
                    // Deactivation uses the character-level position converted from this class
                    // index, not the charPos argument.
                    int charLevelPos = activity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(index, className);
                    activity.getSpecialManager().deactivateSpecialChoice(utilityChoice, className, charLevelPos, true);
                }
            }
            // an expanded element that repeats the elemental focus grants an additional wild talent instead of a basic utility
            boolean giveBasicUtility = true;
            // The index > 0 test excludes the focus pick itself. Example: focus "Fire" with
            // Expanded Element 1 = "Fire" at index 6 sets the flag false, so the else branch adds
            // "Kineticist Additional Wild Talent 1".
            if (index > 0 && activity.getCharacterManager().getHashMapSpecialChoices().containsKey("Elemental Focus") && activity.getCharacterManager().getHashMapSpecialChoices().get("Elemental Focus").equals(element)) {
                giveBasicUtility = false;
            }
            // Holding Earth Focus at charPos also sends the call to the additional wild talent
            // branch, even for a new element.
            if (!new SpecialsReport(activity.getDataControl()).hasSpecialByLevel("Earth Focus", charPos) && giveBasicUtility) {
                String utiltiySpecialName = "Kineticist Basic Utility";
                if (index == 0) {
                    utiltiySpecialName = utiltiySpecialName + " 1";
                } else if (index == 6) {
                    utiltiySpecialName = utiltiySpecialName + " 2";
                } else if (index == 14) {
                    utiltiySpecialName = utiltiySpecialName + " 3";
                }
                HashMap<String, String> elementUtilities = new HashMap<>();
                elementUtilities.put("Aether", "Basic Telekinesis");
                elementUtilities.put("Air", "Basic Aerokinesis");
                elementUtilities.put("Void", "Basic Chaokinesis");
                elementUtilities.put("Earth", "Basic Geokinesis");
                elementUtilities.put("Water", "Basic Hydrokinesis");
                elementUtilities.put("Wood", "Basic Phytokinesis");
                elementUtilities.put("Fire", "Basic Pyrokinesis");
                HashMap<String, ClassSpecialChoiceInformation> items = new HashMap<>();
                // The pool holds exactly one entry: the element's basic utility, taken from the
                // "Kineticist Wild Talents" group.
                String basicUtility = elementUtilities.get(element);
                items.put(basicUtility, activity.getSpecialManager().getClassSpecials("Kineticist Wild Talents").get(basicUtility));
                activity.getClassSpecialManager().addSpecialChoice(className, add, index, charPos, utiltiySpecialName, items, null, load, null);
            } else {
                // Suffixes here are shifted compared with the utility names: position 6 gives "
                // 1", position 14 gives " 2", and position 0 gets no suffix.
                String wildTalentSpecialName = "Kineticist Additional Wild Talent";
                if (index == 6) {
                    wildTalentSpecialName = wildTalentSpecialName + " 1";
                } else if (index == 14) {
                    wildTalentSpecialName = wildTalentSpecialName + " 2";
                }
                HashMap<String, ClassSpecialChoiceInformation> items2 = new HashMap<>();
                items2.putAll(activity.getSpecialManager().getClassSpecials("Kineticist Wild Talents"));
                // Infusions are merged after wild talents, so if both groups share a name the
                // infusion entry is the one kept.
                items2.putAll(activity.getSpecialManager().getClassSpecials("Kineticist Infusions"));
                activity.getClassSpecialManager().addSpecialChoice(className, add, index, charPos, wildTalentSpecialName, items2, null, load, null);
            }
        }
        // While "Elemental Defense" is not replaced, only the focus pick (index 0) without Earth
        // Focus adds the element's defense. The call passes the fixed positions 1 and 0 instead of
        // index and charPos.
        if (!theClass.getDefaultClassSpecialSet().get("Elemental Defense").hasSpecialBeenReplaced()) {
            if (index == 0 && !new SpecialsReport(activity.getDataControl()).hasSpecialByLevel("Earth Focus", charPos)) {
                HashMap<String, String> elementDefenses = new HashMap<>();
                elementDefenses.put("Aether", "Force Ward");
                elementDefenses.put("Air", "Enveloping Winds");
                elementDefenses.put("Void", "Emptiness");
                elementDefenses.put("Earth", "Flesh of Stone");
                elementDefenses.put("Water", "Shroud of Water");
                elementDefenses.put("Wood", "Flesh of Wood");
                elementDefenses.put("Fire", "Searing Flesh");
                activity.getClassSpecialManager().addSpecial(className, add, 1, 0, elementDefenses.get(element), "http://archivesofnethys.com/KineticistTalents.aspx");
            }
        } else if (activity.getArchetypeManager().hasArchetypeByLevel("Kineticist", "Kinetic Knight", charPos)) {
            HashMap<String, String> elementDefenses = new HashMap<>();
            elementDefenses.put("Aether", "Force Ward");
            elementDefenses.put("Air", "Enveloping Winds");
            elementDefenses.put("Void", "Emptiness");
            elementDefenses.put("Earth", "Flesh of Stone");
            elementDefenses.put("Water", "Shroud of Water");
            elementDefenses.put("Wood", "Flesh of Wood");
            elementDefenses.put("Fire", "Searing Flesh");
            activity.getClassSpecialManager().addSpecial(className, add, 3, 0, elementDefenses.get(element), "http://archivesofnethys.com/KineticistTalents.aspx");
        }
    }

    /**
     * First removes the element composites placed last time from positions 6 and 14, along with
     * their URL entries, then clears both records. After that, the composites are rebuilt only if
     * a focus is chosen, and the specials are refreshed only in that case. Example: focus Fire,
     * Expanded Element 1 Air, Expanded Element 2 Fire gives nothing at 6 and "Blue Flame Blast" at
     * 14.
     */
    private void awardCompositesBasedOnElement(MainActivity activity) {
        Iterator it = listCompositeAwardedByElementOne.iterator();
        while (it.hasNext()) {
            String composite = (String) it.next();
            activity.getDataControl().tempData.getHashMapClasses().get(className).getListClassSpecials(6).remove(composite);
            activity.getDataControl().tempData.getHashMapClasses().get(className).getHashMapSpecialURLs().remove(composite);
        }
        it = listCompositeAwardedByElementTwo.iterator();
        while (it.hasNext()) {
            String composite = (String) it.next();
            activity.getDataControl().tempData.getHashMapClasses().get(className).getListClassSpecials(14).remove(composite);
            activity.getDataControl().tempData.getHashMapClasses().get(className).getHashMapSpecialURLs().remove(composite);
        }
        listCompositeAwardedByElementOne = new ArrayList<>();
        listCompositeAwardedByElementTwo = new ArrayList<>();
        if (activity.getCharacterManager().getHashMapSpecialChoices().containsKey("Elemental Focus")) {
            String element = activity.getCharacterManager().getHashMapSpecialChoices().get("Elemental Focus");
            // If Expanded Element 1 is chosen but differs from the focus, the Elemental
            // Impossibility check is skipped entirely.
            if ((activity.getCharacterManager().getHashMapSpecialChoices().containsKey("Expanded Element 1"))) {
                if (activity.getCharacterManager().getHashMapSpecialChoices().get("Expanded Element 1").equals(element)) {
                    listCompositeAwardedByElementOne = getListCompositeBlastsAwardedByElement(activity, element);
                }
            } else if (new SpecialsReport(activity.getDataControl()).hasSpecialByLevel("Elemental Impossibility", 6)) {
                listCompositeAwardedByElementOne = getListCompositeBlastsAwardedByElement(activity, element);
            }
            // Position 14 can only receive the composite when position 6 did not, so one focus
            // never gets its composite twice.
            if (listCompositeAwardedByElementOne.isEmpty() && activity.getCharacterManager().getHashMapSpecialChoices().containsKey("Expanded Element 2") && activity.getCharacterManager().getHashMapSpecialChoices().get("Expanded Element 2").equals(element)) {
                listCompositeAwardedByElementTwo = getListCompositeBlastsAwardedByElement(activity, element);
            }
            Iterator it2 = listCompositeAwardedByElementOne.iterator();
            while (it2.hasNext()) {
                String composite = (String) it2.next();
                activity.getDataControl().tempData.getHashMapClasses().get(className).getListClassSpecials(6).add(composite);
                activity.getDataControl().tempData.getHashMapClasses().get(className).getHashMapSpecialURLs().put(composite, "http://archivesofnethys.com/KineticistTalents.aspx");
            }
            it2 = listCompositeAwardedByElementTwo.iterator();
            while (it2.hasNext()) {
                String composite = (String) it2.next();
                activity.getDataControl().tempData.getHashMapClasses().get(className).getListClassSpecials(14).add(composite);
                (activity.getDataControl().tempData.getHashMapClasses().get(className)).getHashMapSpecialURLs().put(composite, "http://archivesofnethys.com/KineticistTalents.aspx");
            }
            activity.getSpecialManager().setSpecials();
        }
    }

    /**
     * Maps one element to its single composite. Water gives "Blood Blast" for the Blood Kineticist
     * archetype and "Ice Blast" otherwise. An element with no mapping returns an empty list.
     */
    private ArrayList<String> getListCompositeBlastsAwardedByElement(MainActivity activity, String element) {
        HashMap<String, String> composites = new HashMap<>();
        composites.put("Fire", "Blue Flame Blast");
        composites.put("Aether", "Force Blast");
        if (hasKineticArchetype(activity, "Blood Kineticist")) {
            composites.put("Water", "Blood Blast");
        } else {
            composites.put("Water", "Ice Blast");
        }
        composites.put("Earth", "Metal Blast");
        composites.put("Air", "Thunderstorm Blast");
        composites.put("Void", "Void Blast");
        composites.put("Wood", "Verdant Blast");
        ArrayList<String> listComposites = new ArrayList<>();
        if (composites.containsKey(element)) {
            listComposites.add(composites.get(element));
        }
        return listComposites;
    }

    private boolean hasKineticArchetype(MainActivity activity, String archetype) {
        // True only when a "Kineticist" entry exists in the chosen archetypes and that entry's
        // contains check matches the archetype name.
        return activity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Kineticist") && activity.getCharacterManager().getHashMapChosenArchetypes().get("Kineticist").contains(archetype);
    }

    /**
     * Rebuilds blast composites from scratch. The previous position 6 and 14 entries and their
     * URLs are removed first. Composites of the two basic picks go to position 6. The composites
     * obtained after adding the third pick go to position 14, minus any already at 6. Example:
     * blasts Fire, Water and then Earth give "Steam Blast" at 6, and "Magma Blast" and "Mud Blast"
     * at 14.
     */
    private void awardCompositesBasedOnBlasts(MainActivity activity, int index, boolean add) {
        Iterator it = listCompositeAwardedOne.iterator();
        while (it.hasNext()) {
            String composite = (String) it.next();
            activity.getDataControl().tempData.getHashMapClasses().get(className).getListClassSpecials(6).remove(composite);
            (activity.getDataControl().tempData.getHashMapClasses().get(className)).getHashMapSpecialURLs().remove(composite);
        }
        it = listCompositeAwardedTwo.iterator();
        while (it.hasNext()) {
            String composite = (String) it.next();
            activity.getDataControl().tempData.getHashMapClasses().get(className).getListClassSpecials(14).remove(composite);
            (activity.getDataControl().tempData.getHashMapClasses().get(className)).getHashMapSpecialURLs().remove(composite);
        }
        ArrayList<String> listBasicBlasts = new ArrayList<>();
        listCompositeAwardedOne = new ArrayList<>();
        listCompositeAwardedTwo = new ArrayList<>();
        String pinnacleBlast = "";
        // Keys are matched by substring, and the map's iteration order decides which value wins if
        // several keys contain "Kinetic Blast 3".
        Iterator it2 = activity.getCharacterManager().getHashMapSpecialChoices().keySet().iterator();
        while (it2.hasNext()) {
            String choiceBlast = (String) it2.next();
            if (choiceBlast.contains("Kinetic Blast 1")) {
                listBasicBlasts.add(activity.getCharacterManager().getHashMapSpecialChoices().get(choiceBlast));
            } else if (choiceBlast.contains("Kinetic Blast 2")) {
                listBasicBlasts.add(activity.getCharacterManager().getHashMapSpecialChoices().get(choiceBlast));
            } else if (choiceBlast.contains("Kinetic Blast 3")) {
                pinnacleBlast = activity.getCharacterManager().getHashMapSpecialChoices().get(choiceBlast);
            }
        }
        listCompositeAwardedOne = getListAwardedBlasts(listBasicBlasts);
        // The third pick is added to the same list after the first set is computed, so the second
        // call sees all three blasts.
        listBasicBlasts.add(pinnacleBlast);
        ArrayList<String> listBlastsTwo = getListAwardedBlasts(listBasicBlasts);
        Iterator it3 = listBlastsTwo.iterator();
        while (it3.hasNext()) {
            String composite2 = (String) it3.next();
            if (!listCompositeAwardedOne.contains(composite2)) {
                listCompositeAwardedTwo.add(composite2);
            }
        }
        Iterator it4 = listCompositeAwardedOne.iterator();
        while (it4.hasNext()) {
            String composite3 = (String) it4.next();
            activity.getDataControl().tempData.getHashMapClasses().get(className).getListClassSpecials(6).add(composite3);
            (activity.getDataControl().tempData.getHashMapClasses().get(className)).getHashMapSpecialURLs().put(composite3, "http://archivesofnethys.com/KineticistTalents.aspx");
        }
        it4 = listCompositeAwardedTwo.iterator();
        while (it4.hasNext()) {
            String composite3 = (String) it4.next();
            activity.getDataControl().tempData.getHashMapClasses().get(className).getListClassSpecials(14).add(composite3);
            (activity.getDataControl().tempData.getHashMapClasses().get(className)).getHashMapSpecialURLs().put(composite3, "http://archivesofnethys.com/KineticistTalents.aspx");
        }
        activity.getSpecialManager().setSpecials();
    }

    /**
     * Derives composites from a list of blast names. Most rules need two specific blasts.
     * "Aetheric Boost" needs only Telekinetic Blast. "Gravitic Boost" needs Gravity Blast plus any
     * one of five others. "Negative Admixture" needs Negative Blast plus Cold, Electric or Fire.
     * Output follows rule order, each composite at most once, and repeated inputs make no
     * difference. Example: Air and Cold give ["Blizzard Blast"].
     */
    private ArrayList<String> getListAwardedBlasts(ArrayList<String> listBlasts) {
        ArrayList<String> listComposites = new ArrayList<>();
        if (listBlasts.contains("Telekinetic Blast")) {
            listComposites.add("Aetheric Boost");
        }
        if (listBlasts.contains("Earth Blast") && listBlasts.contains("Wood Blast")) {
            listComposites.add("Autumn Blast");
        }
        if (listBlasts.contains("Air Blast") && listBlasts.contains("Cold Blast")) {
            listComposites.add("Blizzard Blast");
        }
        if (listBlasts.contains("Electric Blast") && listBlasts.contains("Water Blast")) {
            listComposites.add("Charged Water Blast");
        }
        if (listBlasts.contains("Gravity Blast")) {
            if (listBlasts.contains("Air Blast") || listBlasts.contains("Earth Blast") || listBlasts.contains("Telekinetic Blast") || listBlasts.contains("Water Blast") || listBlasts.contains("Wood Blast")) {
                listComposites.add("Gravitic Boost");
            }
        }
        if (listBlasts.contains("Earth Blast") && listBlasts.contains("Fire Blast")) {
            listComposites.add("Magma Blast");
        }
        if (listBlasts.contains("Earth Blast") && listBlasts.contains("Water Blast")) {
            listComposites.add("Mud Blast");
        }
        if (listBlasts.contains("Negative Blast")) {
            if (listBlasts.contains("Cold Blast") || listBlasts.contains("Electric Blast") || listBlasts.contains("Fire Blast")) {
                listComposites.add("Negative Admixture");
            }
        }
        if (listBlasts.contains("Air Blast") && listBlasts.contains("Fire Blast")) {
            listComposites.add("Plasma Blast");
        }
        if (listBlasts.contains("Air Blast") && listBlasts.contains("Earth Blast")) {
            listComposites.add("Sandstorm Blast");
        }
        if (listBlasts.contains("Air Blast") && listBlasts.contains("Wood Blast")) {
            listComposites.add("Spring Blast");
        }
        if (listBlasts.contains("Fire Blast") && listBlasts.contains("Water Blast")) {
            listComposites.add("Steam Blast");
        }
        if (listBlasts.contains("Fire Blast") && listBlasts.contains("Wood Blast")) {
            listComposites.add("Summer Blast");
        }
        if (listBlasts.contains("Cold Blast") && listBlasts.contains("Wood Blast")) {
            listComposites.add("Winter Blast");
        }
        return listComposites;
    }

    /**
     * Adjusts requirement text and minimum levels of every wild talent and infusion whose
     * requirements mention the element (case-insensitive) and whose minimum class level is above
     * 0. The work depends on which special triggered the call: the focus, Expanded Element 1, or
     * Expanded Element 2. Any other special name leaves everything unchanged.
     */
    private void setRequiredLevels(MainActivity activity, String special, String element, boolean add) {
        if (special.equals("Elemental Focus")) {
            Iterator it;
            if (add) {
                it = activity.getSpecialManager().getClassSpecials("Kineticist Wild Talents").values().iterator();
                while (it.hasNext()) {
                    ClassSpecialChoiceInformation specChoice = (ClassSpecialChoiceInformation) it.next();
                    // Reads as: requirements are non-null and contain the element, and the minimum
                    // level is positive. For the focus, the minimum level itself is left
                    // unchanged. Example: minimum 5 appends ", Kineticist 6".
                    if (!(specChoice.getRequirements() == null || !specChoice.getRequirements().toLowerCase().contains(element.toLowerCase())) && specChoice.getMinClassLevel() > 0) {
                        specChoice.setRequirements(specChoice.getRequirements() + ", Kineticist " + Integer.toString(specChoice.getMinClassLevel() + 1));
                    }
                }
                it = activity.getSpecialManager().getClassSpecials("Kineticist Infusions").values().iterator();
                while (it.hasNext()) {
                    ClassSpecialChoiceInformation specChoice = (ClassSpecialChoiceInformation) it.next();
                    if (!(specChoice.getRequirements() == null || !specChoice.getRequirements().toLowerCase().contains(element.toLowerCase())) && specChoice.getMinClassLevel() > 0) {
                        specChoice.setRequirements(specChoice.getRequirements() + ", Kineticist " + Integer.toString(specChoice.getMinClassLevel() + 1));
                    }
                }
            } else {
                for (ClassSpecialChoiceInformation specChoice2 : activity.getSpecialManager().getClassSpecials("Kineticist Wild Talents").values()) {
                    if (!(specChoice2.getRequirements() == null || !specChoice2.getRequirements().toLowerCase().contains(element.toLowerCase())) && specChoice2.getMinClassLevel() > 0) {
                        // split keeps only the text before the first ", Kineticist", so every
                        // suffix appended to that entry is dropped at once.
                        specChoice2.setRequirements(specChoice2.getRequirements().split(", Kineticist")[0]);
                    }
                }
                it = activity.getSpecialManager().getClassSpecials("Kineticist Infusions").values().iterator();
                while (it.hasNext()) {
                    ClassSpecialChoiceInformation specChoice = (ClassSpecialChoiceInformation) it.next();
                    if (!(specChoice.getRequirements() == null || !specChoice.getRequirements().toLowerCase().contains(element.toLowerCase())) && specChoice.getMinClassLevel() > 0) {
                        specChoice.setRequirements(specChoice.getRequirements().split(", Kineticist")[0]);
                    }
                }
                // Undoing the focus deactivates every stored default special from position 0
                // onward, except the focus choice itself.
                killSpecialsPastClassLevelAP("Elemental Focus", activity, 0);
            }
        } else if (special.equals("Expanded Element 1")) {
            if (add) {
                // Skipped when the element equals the focus or Expanded Element 2, so the same
                // element's talents are not pushed back a second time.
                if (!alreadyHasElement(activity, "Expanded Element 2", element)) {
                    Iterator it2 = activity.getSpecialManager().getClassSpecials("Kineticist Wild Talents").values().iterator();
                    while (it2.hasNext()) {
                        ClassSpecialChoiceInformation specChoice = (ClassSpecialChoiceInformation) it2.next();
                        if (specChoice.getRequirements() != null && specChoice.getRequirements().toLowerCase().contains(element.toLowerCase()) && specChoice.getMinClassLevel() > 0) {
                            // The level is raised before the text is built, so the appended number
                            // reflects the new level. Example: minimum 3 becomes 7 and the text
                            // gains ", Kineticist 8".
                            specChoice.setMinClassLevel(specChoice.getMinClassLevel() + 4);
                            specChoice.setRequirements(specChoice.getRequirements() + ", Kineticist " + Integer.toString(specChoice.getMinClassLevel() + 1));
                            listExpandedOne.add(specChoice);
                        }
                    }
                    it2 = activity.getSpecialManager().getClassSpecials("Kineticist Infusions").values().iterator();
                    while (it2.hasNext()) {
                        ClassSpecialChoiceInformation specChoice = (ClassSpecialChoiceInformation) it2.next();
                        if (specChoice.getRequirements() != null && specChoice.getRequirements().toLowerCase().contains(element.toLowerCase()) && specChoice.getMinClassLevel() > 0) {
                            specChoice.setMinClassLevel(specChoice.getMinClassLevel() + 4);
                            specChoice.setRequirements(specChoice.getRequirements() + ", Kineticist " + Integer.toString(specChoice.getMinClassLevel() + 1));
                            listExpandedOne.add(specChoice);
                        }
                    }
                }
            } else {
                // Only the entries recorded when this expansion was added are restored, and the
                // record is then cleared so a later removal cannot subtract 4 twice.
                for (ClassSpecialChoiceInformation specChoice3 : listExpandedOne) {
                    specChoice3.setMinClassLevel(specChoice3.getMinClassLevel() - 4);
                    specChoice3.setRequirements(specChoice3.getRequirements().split(", Kineticist")[0]);
                }
                listExpandedOne.clear();
                killSpecialsPastClassLevelAP("Expanded Element 1", activity, 6);
            }
        } else if (special.equals("Expanded Element 2")) {
            if (add) {
                // Mirrors the Expanded Element 1 case, checking against Expanded Element 1 instead
                // and recording into listExpandedTwo.
                if (!alreadyHasElement(activity, "Expanded Element 1", element)) {
                    Iterator it3 = activity.getSpecialManager().getClassSpecials("Kineticist Wild Talents").values().iterator();
                    while (it3.hasNext()) {
                        ClassSpecialChoiceInformation specChoice = (ClassSpecialChoiceInformation) it3.next();
                        if (specChoice.getRequirements() != null && specChoice.getRequirements().toLowerCase().contains(element.toLowerCase()) && specChoice.getMinClassLevel() > 0) {
                            specChoice.setMinClassLevel(specChoice.getMinClassLevel() + 4);
                            specChoice.setRequirements(specChoice.getRequirements() + ", Kineticist " + Integer.toString(specChoice.getMinClassLevel() + 1));
                            listExpandedTwo.add(specChoice);
                        }
                    }
                    it3 = activity.getSpecialManager().getClassSpecials("Kineticist Infusions").values().iterator();
                    while (it3.hasNext()) {
                        ClassSpecialChoiceInformation specChoice = (ClassSpecialChoiceInformation) it3.next();
                        if (specChoice.getRequirements() != null && specChoice.getRequirements().toLowerCase().contains(element.toLowerCase()) && specChoice.getMinClassLevel() > 0) {
                            specChoice.setMinClassLevel(specChoice.getMinClassLevel() + 4);
                            specChoice.setRequirements(specChoice.getRequirements() + ", Kineticist " + Integer.toString(specChoice.getMinClassLevel() + 1));
                            listExpandedTwo.add(specChoice);
                        }
                    }
                }
            } else {
                for (ClassSpecialChoiceInformation specChoice4 : listExpandedTwo) {
                    specChoice4.setMinClassLevel(specChoice4.getMinClassLevel() - 4);
                    specChoice4.setRequirements(specChoice4.getRequirements().split(", Kineticist")[0]);
                }
                listExpandedTwo.clear();
                killSpecialsPastClassLevelAP("Expanded Element 2", activity, 14);
            }
        }
    }

    /**
     * Deactivates every default kineticist special that has a stored choice and activates at or
     * after position level, except the one named by not. Each is deactivated at the
     * character-level position converted from its own activation position. It then trims blast
     * composites and re-adds element composites depending on level, and ends by refreshing
     * specials. The class is looked up by the fixed name "Kineticist", while deactivation uses
     * className.
     */
    private void killSpecialsPastClassLevelAP(String not, MainActivity activity, int level) {
        ClassOutline theClass = activity.getDataControl().tempData.getHashMapClasses().get("Kineticist");
        for (String special : theClass.getDefaultClassSpecialSet().keySet()) {
            if (theClass.getDefaultClassSpecialSet().get(special).getClassLevelArrayPosActivated() >= level && activity.getCharacterManager().getHashMapSpecialChoices().containsKey(special) && !special.equals(not)) {
                activity.getSpecialManager().deactivateSpecialChoice(special, className, activity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(theClass.getDefaultClassSpecialSet().get(special).getClassLevelArrayPosActivated(), className), true);
            }
        }
        // Example: level 6 removes the blast composites at position 6 and clears that record but
        // keeps those at 14. Level 14 also removes and clears the position 14 composites.
        if (level > 5) {
            Iterator it = listCompositeAwardedOne.iterator();
            while (it.hasNext()) {
                String composite = (String) it.next();
                activity.getDataControl().tempData.getHashMapClasses().get(className).getListClassSpecials(6).remove(composite);
                (activity.getDataControl().tempData.getHashMapClasses().get(className)).getHashMapSpecialURLs().remove(composite);
            }
            listCompositeAwardedOne = new ArrayList<>();
            if (level > 13) {
                it = listCompositeAwardedTwo.iterator();
                while (it.hasNext()) {
                    String composite = (String) it.next();
                    activity.getDataControl().tempData.getHashMapClasses().get(className).getListClassSpecials(14).remove(composite);
                    (activity.getDataControl().tempData.getHashMapClasses().get(className)).getHashMapSpecialURLs().remove(composite);
                }
                listCompositeAwardedTwo = new ArrayList<>();
            }
        }
        // For levels below 7, the recorded element composites are put back at position 14. At
        // level 0 they are also put back at position 6, even though these lists were not removed
        // in this method.
        if (level < 7) {
            Iterator it2 = listCompositeAwardedByElementTwo.iterator();
            while (it2.hasNext()) {
                String composite2 = (String) it2.next();
                activity.getDataControl().tempData.getHashMapClasses().get(className).getListClassSpecials(14).add(composite2);
                (activity.getDataControl().tempData.getHashMapClasses().get(className)).getHashMapSpecialURLs().put(composite2, "http://archivesofnethys.com/KineticistTalents.aspx");
            }
            if (level == 0) {
                it2 = listCompositeAwardedByElementOne.iterator();
                while (it2.hasNext()) {
                    String composite2 = (String) it2.next();
                    activity.getDataControl().tempData.getHashMapClasses().get(className).getListClassSpecials(6).add(composite2);
                    (activity.getDataControl().tempData.getHashMapClasses().get(className)).getHashMapSpecialURLs().put(composite2, "http://archivesofnethys.com/KineticistTalents.aspx");
                }
            }
        }
        activity.getSpecialManager().setSpecials();
    }

    /**
     * True if the element equals the focus or the choice stored under currentCheck. It is used to
     * make the expanded-element level shift happen once per distinct element.
     */
    private boolean alreadyHasElement(MainActivity activity, String currentCheck, String element) {
        if (activity.getCharacterManager().getHashMapSpecialChoices().containsKey("Elemental Focus") && element.equals(activity.getCharacterManager().getHashMapSpecialChoices().get("Elemental Focus"))) {
            return true;
        }
        return activity.getCharacterManager().getHashMapSpecialChoices().containsKey(currentCheck) && element.equals(activity.getCharacterManager().getHashMapSpecialChoices().get(currentCheck));
    }

    /**
     * Acts only for "Elemental Focus"; the expanded elements grant no class skills here. The list
     * is reset before anything else, so it stays empty when the kineticist's "Elemental Class
     * Skills" special has been replaced. The skills are recorded on removal as well as on add, so
     * the list always mirrors the last focus call.
     */
    private void addElementClassSkills(String special, MainActivity activity, int index, boolean add, String[] skills) {
        if (special.equals("Elemental Focus")) {
            listElementClassSkills = new ArrayList<>();
            if (className.equals("Kineticist")) {
                ClassSpecialInformation elementClassSkill = ((Kineticist) activity.getDataControl().tempData.getHashMapClasses().get("Kineticist")).getDefaultClassSpecialSet().get("Elemental Class Skills");
                if (elementClassSkill.hasSpecialBeenReplaced()) {
                    return;
                }
            }
            activity.getClassSpecialManager().addClassSkills(className, add, skills, index);
            for (String classSkill : skills) {
                listElementClassSkills.add(classSkill);
            }
        }
    }

    /**
     * Sets the name used as the class-map key and passed to every manager call; most other methods
     * depend on it being set.
     */
    @Override
    public void setClassName(String className) {
        this.className = className;
    }
}
