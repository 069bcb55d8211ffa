/*
 * Applies and removes sorcerer bloodline features on the class outline named by setClassName,
 * driven by a flag that is true when a bloodline is chosen and false when it is cleared. A
 * bloodline method may first narrow the Skill Focus options of three bloodline bonus feats and may
 * register handlers for some of its specials in a shared map. It then calls addBloodlinePowers,
 * which places four of its five specials at class levels 2, 6, 14 and 19, runs any handler
 * registered for each, and offers a level 10 bonus feat list. On removal, handlers leave the map
 * only after addBloodlinePowers has run them, so they can undo the stat items they created.
 * setClassName must run first, because the outline lookup, the level-position lookups and the
 * familiar and race entries all key on className.
 */
package com.belsatro.pathbuilder.classSpecials;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.CoreClass;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataholders.MethodInterface;
import com.belsatro.pathbuilder.data.dataholders.StackingSpecialLocation;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveRace;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps one shared map, hashMapSpecialMethods, from special name to handler. A bloodline method
 * puts its handlers in before calling addBloodlinePowers and takes them out after that call when
 * undoing, so a handler stays in the map only while its bloodline is applied. Other classes reach
 * these methods through the InterfaceClassSpecials contract, which also supplies the class name.
 */
public class VMCSorcererBloodlineMethods implements InterfaceClassSpecials {




    /**
     * Name of the class outline the bloodline specials are written into. It is used to fetch the
     * outline from tempData, to map class levels to character level positions, to award the
     * familiar and to tag the Orc effective race. It is null until setClassName runs.
     */
    private String className;

    private HashMap<String, StackingSpecialLocation> hashMapSpecialLocations = new HashMap<>();

    // method hashmap
    // some specials will have a special event attached to them
    private HashMap<String, MethodInterface> hashMapSpecialMethods = new HashMap<>();

    private List<String> listApplySpecials = new ArrayList<>();

    private List<String> listApplyFeats = new ArrayList<>();

    private List<String> listApplyClassSkills = new ArrayList<>();


    private HashMap<String, int[]> hashMapSpecialAPS = new HashMap<>();

    private HashMap<String, Integer> hashMapCrossbloodedAppliedSpecials = new HashMap<>();

    private boolean hasEldritchScapperChoice = false;

/////////////////BEGIN IMPERIOUS BLOODLINE SKILL STUFF
    public boolean imperious(MainActivity context, int level) {

        // The class level is first turned into a position in the character's level array for
        // className, because hasEffectiveRace takes that position rather than a class level. The
        // method returns true only when Human is an effective race at that position.
        int arrayPosAtLevel = context.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(level, className);
        ActionRaceMisc actionRaceMisc = new ActionRaceMisc(context);
        if (actionRaceMisc.hasEffectiveRace("Human", arrayPosAtLevel)) {
            return true;
        }
        return false;
    }

    public boolean kobold(MainActivity context, int level) {

        // Same lookup as the Human check above, but for Kobold. This is an overload that shares
        // its name with the kobold bloodline method further down, which has a different parameter
        // list.
        int arrayPosAtLevel = context.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(level, className);
        ActionRaceMisc actionRaceMisc = new ActionRaceMisc(context);
        if (actionRaceMisc.hasEffectiveRace("Kobold", arrayPosAtLevel)) {
            return true;
        }
        return false;
    }

    /**
     * When applying, writes the same skill array under all three bloodline bonus feat keys of the
     * feats manager's prespecified skill-foci map. When removing, deletes those three keys.
     * Removal works by key alone, so a later apply from another bloodline overwrites the array,
     * and clearing any bloodline drops whatever limit is stored. Example: aberrant passes a
     * one-element array holding Skills.KNOWLEDGE_DUNGEONEERING, so all three keys map to that
     * array.
     */
    private void setLimitedSkillChoice(MainActivity context, boolean isChanged, String[] skillArray) {


        if (isChanged) {
            // add the newSkillArray (limited skill choice)
            context.getFeatsManager().getHashMapPrespecifiedSkillFoci().put("Bloodline Bonus Feat 1", skillArray);
            context.getFeatsManager().getHashMapPrespecifiedSkillFoci().put("Bloodline Bonus Feat 2", skillArray);
            context.getFeatsManager().getHashMapPrespecifiedSkillFoci().put("Bloodline Bonus Feat 3", skillArray);
        } else {
            // remove the newSkillArray (limited skill choice)
            context.getFeatsManager().getHashMapPrespecifiedSkillFoci().remove("Bloodline Bonus Feat 1");
            context.getFeatsManager().getHashMapPrespecifiedSkillFoci().remove("Bloodline Bonus Feat 2");
            context.getFeatsManager().getHashMapPrespecifiedSkillFoci().remove("Bloodline Bonus Feat 3");

        }

    }


    // simple and redundant method for adding the bloodline powers
    private void addBloodlinePowers(MainActivity context, String[] specialsArray, String[] featsArray, String[] addedClassSkillsArray, boolean ischanged,
                                    String bloodlineName, int classLevel) {

        // Fetches the live ClassOutline from tempData, so every list and map change below alters
        // class data that the other managers read afterwards.
        ClassOutline sorcClassOutline = context.getDataControl().tempData.getHashMapClasses().get(className);

        // Bloodline power levels. Index i pairs lvlListSpecs[i] with specialsArray[i], so only the
        // first four of the five names in each specialsArray are placed. For aberrant, that puts
        // Acidic Ray at 2, Long Limbs at 6, Unusual Anatomy at 14 and Alien Resistance at 19.
        int[] lvlListSpecs = {2, 6, 14, 19};

        for (int i = 0; i < lvlListSpecs.length; i++) {  // for loop used to make assigning specials easy

            int currentSpecialLevel = lvlListSpecs[i];

            if (ischanged) {

                // The name goes into that level's special list and is then mapped to a reference
                // link below. The removal branch undoes both steps using the same name.
                sorcClassOutline.getListClassSpecials(currentSpecialLevel).add(specialsArray[i]);

                // Looks up what the character picked under the bloodline name key. When nothing
                // was picked, the crossblooded reference set on the next line stays as the link.
                String chosenBloodlineName = context.getCharacterManager().getHashMapSpecialChoices().get(bloodlineName);

                String bloodlineRef = "http://paizo.com/pathfinderRPG/prd/ultimateMagic/spellcastingClassOptions/sorcerer.html#crossblooded-(archetype)";

                // gives the correct ref to bloodline
                if (chosenBloodlineName != null) {
                    // Reads the chosen entry's details from the Sorcerer Bloodlines group, so that
                    // each special links to the reference of the bloodline actually chosen.
                    ClassSpecialChoiceInformation bloodlineInformation = context.getSpecialManager().getClassSpecials("Sorcerer Bloodlines").get(chosenBloodlineName);
                    bloodlineRef = bloodlineInformation.getRef();
                }


                sorcClassOutline.getHashMapSpecialURLs().put(specialsArray[i], bloodlineRef);

            } else {

                // Removal takes the name out of both the level's special list and the URL map,
                // mirroring the two writes made when applying.
                sorcClassOutline.getListClassSpecials(currentSpecialLevel).remove(specialsArray[i]);
                sorcClassOutline.getHashMapSpecialURLs().remove(specialsArray[i]);
            }

            // This runs in both directions, after the list change, and passes the special's own
            // level. A handler on specialsArray[2] receives 14, and one on specialsArray[1]
            // receives 6. When removing, the handler must still be in the map at this point, which
            // is why the bloodline methods remove their entries only after this method returns.
            if (hashMapSpecialMethods.containsKey(specialsArray[i])) {

                hashMapSpecialMethods.get(specialsArray[i]).executeMethod(context, ischanged, currentSpecialLevel, className, classLevel, bloodlineName);
            }

        }


        // Refreshes the specials display once, after all four levels have changed, rather than
        // once per level.
        context.getSpecialManager().setSpecials();

        // adds the class bonus feat
        // convert the prespecifiedFeats Array to a list, for storage
        List<String> listSkillFeatChoices = new ArrayList<>();

        // Copies the bloodline's feat names into a fresh list, and Eschew Materials is then
        // appended. An eight-feat bloodline such as aberrant therefore offers nine level 10
        // options, and the caller's array is left unchanged.
        for (int i = 0; i < featsArray.length; i++) {
            listSkillFeatChoices.add(featsArray[i]);
        }

        // add a bloodline specific bonus feat
        listSkillFeatChoices.add("Eschew Materials");

        if (ischanged) {


            // Offers the list as the Blood Feat bonus feat choice at class level 10. A second
            // apply under the same key replaces the earlier list.
            sorcClassOutline.getHashMapBonusFeats(10).put("Blood Feat", listSkillFeatChoices);

        } else {

            // unequip feats and remove bonusfeat
            context.getFeatsManager().deactivateAndClearBonusFeatChoice(className, 10, "Blood Feat");
            // Order matters here. The feats manager clears and unequips the chosen feat while the
            // Blood Feat entry still exists, and only after that is the entry removed from the
            // level 10 bonus feats.
            sorcClassOutline.getHashMapBonusFeats(10).remove("Blood Feat");
        }

        context.getFeatsManager().setBonusFeatFrags();  // display changes in textview fragments




    }
////////////////////////////////////////////////////////////////////BEGIN SIMPLE ADD


    public void aberrant(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        // Aberrant uses Skills.KNOWLEDGE_DUNGEONEERING both as its listed class skill and as its
        // only Skill Focus choice. Aberrant Form, the fifth name, is never placed by
        // addBloodlinePowers.
        String[] specialsArray = {"Acidic Ray", "Long Limbs", "Unusual Anatomy", "Alien Resistance", "Aberrant Form"};
        String[] featsArray = {"Combat Casting", "Improved Disarm", "Improved Grapple", "Improved Initiative", "Improved Unarmed Strike", "Iron Will", "Silent Spell", "Skill Focus"};
        String[] addedClassSkillsArray = {Skills.KNOWLEDGE_DUNGEONEERING};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.KNOWLEDGE_DUNGEONEERING});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Phoenix places The Unseen World at 2, Immolation at 6, Vermilion Wings at 14 and Restoring
     * Flames at 19. It limits Skill Focus to Skills.KNOWLEDGE_ARCANA and, with Eschew Materials
     * appended, offers nine feats at level 10.
     */
    public void phoenix(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"The Unseen World", "Immolation", "Vermilion Wings", "Restoring Flames", "Rebirth"};
        String[] featsArray = {"Dodge", "Elemental Focus", "Fast Healer", "Improved Initiative", "Iron Will", "Mobility", "Quicken Spell", "Skill Focus"};
        String[] addedClassSkillsArray = {Skills.KNOWLEDGE_ARCANA};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.KNOWLEDGE_ARCANA});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Unicorn puts Safekeeping at 2, Pure of Mind at 6, Righteous Fury at 14 and Friend to Nature
     * at 19. Its Skill Focus limit and its listed class skill are both Skills.HEAL.
     */
    public void unicorn(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Safekeeping", "Pure of Mind", "Righteous Fury", "Friend to Nature", "Blessing"};
        String[] featsArray = {"Alertness", "Animal Affinity", "Brew Potion", "Fleet", "Great Fortitude", "Improved Counterspell", "Self-Sufficient",
                "Skill Focus"};
        String[] addedClassSkillsArray = {Skills.HEAL};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.HEAL});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Abyssal registers a stat handler for Strength of the Abyss, which sits at index 2, so
     * addBloodlinePowers places it at level 14 and calls the handler with 14. The handler is put
     * in before that call so that it runs when applying, and taken out after it so that it also
     * runs when removing.
     */
    public void abyssal(String bloodlineName, MainActivity context, int level, boolean ischanged, int classLevel, boolean isAssigned) {

        String[] specialsArray = {"Claws", "Demonic Resistances", "Strength of the Abyss", "Added Summonings", "Demonic Might"};
        String[] featsArray = {"Augment Summoning", "Cleave", "Empower Spell", "Great Fortitude", "Improved Bull Rush", "Improved Sunder", "Power Attack",
                "Skill Focus"};
        String[] addedClassSkillsArray = {Skills.KNOWLEDGE_PLANES};




        setLimitedSkillChoice(context, ischanged, new String[]{Skills.KNOWLEDGE_PLANES});

        // if checked, this adds the specialAdd method to the sorcerer aps
        if (ischanged) {
            hashMapSpecialMethods.put("Strength of the Abyss", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity context, boolean ischanged, int level, String specialItem, int classLevel, String bloodlineName) {


                    // The handler ignores the level it is given and uses these two fixed levels.
                    // Both ability items below get identical arguments apart from their level.
                    int[] levels = {14, 18};

                    // add levels 14 and 18 abilityIncreaseItems
                    if (ischanged) {

                        // The keys Abyssal 1 and Abyssal 2 are fixed. Applying twice therefore
                        // overwrites the entries instead of adding more, and removal can delete
                        // them without any stored record.
                        context.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Abyssal 1", new AbilityIncreaseItem(specialItem, levels[0], 0, 2, Constants.UNTYPED));
                        context.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Abyssal 2", new AbilityIncreaseItem(specialItem, levels[1], 0, 2, Constants.UNTYPED));

                    } else {
                        context.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Abyssal 1");
                        context.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Abyssal 2");
                    }

                    // refresh stats
                    ActionAbilities actionAbilities = new ActionAbilities(context);
                    // Asks ActionAbilities to recalculate after the increase items were added or
                    // removed, so the ability scores reflect the change.
                    actionAbilities.onStatChanged(0);

                }
            });
        }




        /// adds the specials to the classspecials
        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, bloodlineName, classLevel);

        // if being removed, removes the hashmap special entry
        if (!ischanged) {
            // The entry is removed only after addBloodlinePowers has returned, because that call
            // is what runs the handler with ischanged false to delete Abyssal 1 and Abyssal 2.
            hashMapSpecialMethods.remove("Strength of the Abyss");

        }


    }




    /**
     * Accursed never calls setLimitedSkillChoice, so it leaves the prespecified skill-foci map as
     * it is. Horrific Visage lands at 2, Wretched Endurance at 6, Dread Gaze at 14 and Dream
     * Walking at 19.
     */
    public void accursed(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Horrific Visage", "Wretched Endurance", "Dread Gaze", "Dream Walking", "Fearsome Survival"};
        String[] featsArray = {"Alertness", "Blind-Fight", "Combat Casting", "Deceitful", "Defensive Combat Training", "Endurance", "Great Fortitude", "Mounted " +
                "Combat"};
        String[] addedClassSkillsArray = {Skills.PERCEPTION};

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Aquatic places Dehydrating Touch at 2, Aquatic Adaptation at 6, Aquatic Telepathy at 14 and
     * Raise the Deep at 19. Skills.SWIM is both its class skill and its only Skill Focus choice.
     */
    public void aquatic(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Dehydrating Touch", "Aquatic Adaptation", "Aquatic Telepathy", "Raise the Deep", "Deep One"};
        String[] featsArray = {"Athletic", "Brew Potion", "Defensive Combat Training", "Dodge", "Mobility", "Silent Spell", "Skill Focus", "Toughness"};
        String[] addedClassSkillsArray = {Skills.SWIM};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.SWIM});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Arcane passes an empty class-skill array but still limits Skill Focus to
     * Skills.KNOWLEDGE_ARCANA. Arcane Bond is at index 0, so the handler registered below runs
     * with level 2 and offers a choice between a familiar and a bonded object.
     */
    public void arcane(String bloodlineName, MainActivity context, int level, boolean ischanged, int classLevel, boolean isAssigned) {


        String[] specialsArray = {"Arcane Bond", "Metamagic Adept", "New Arcana", "School Power", "Arcane Apotheosis"};
        String[] featsArray = {"Combat Casting", "Improved Counterspell", "Improved Initiative", "Iron Will", "Scribe Scroll", "Skill Focus", "Spell Focus",
                "Still Spell"};
        String[] addedClassSkillsArray = {};



        setLimitedSkillChoice(context, ischanged, new String[]{Skills.KNOWLEDGE_ARCANA});


        if (ischanged) {
            hashMapSpecialMethods.put("Arcane Bond", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity context, boolean ischanged, int level, String specialItem, int classLevel, String isBloodline) {





                    // create the special object
                    ClassSpecialChoiceInformation familiar = new ClassSpecialChoiceInformation();
                    // The familiar option is put in the Sorcerer Bloodlines group and names
                    // familiar as its effect method, which is also the name of a method in this
                    // class.
                    familiar.setDescription("A familiar is a magical pet that enhances the wizard's skills and senses and can aid him in magic.");
                    familiar.setSource("CRB");
                    familiar.setRef("http://paizo.com/pathfinderRPG/prd/coreRulebook/classes/sorcerer.html#arcane");
                    familiar.setItemGroup("Sorcerer Bloodlines");
                    familiar.setEffectMethod("familiar");

                    // create the special object
                    ClassSpecialChoiceInformation boundObject = new ClassSpecialChoiceInformation();
                    // The bonded object option gets a description, source and reference, but no
                    // item group or effect method, unlike the familiar option.
                    boundObject.setDescription("A bonded object is an item a wizard can use to cast additional spells or to serve as a magical item.");
                    boundObject.setSource("CRB");
                    boundObject.setRef("http://paizo.com/pathfinderRPG/prd/coreRulebook/classes/sorcerer.html#arcane");


                    HashMap<String, ClassSpecialChoiceInformation> hashMapSpecialSubItemList = new HashMap<>();  // holds the subitems for the choices
                    hashMapSpecialSubItemList.put("Familiar", familiar);
                    hashMapSpecialSubItemList.put("Bonded Object", boundObject);

                    // Registers the two options under the Core Class outline as Bloodline Arcane
                    // Bond, grouped under the Arcane Bond name. isAssigned is captured from the
                    // arcane call that put this handler in the map. When the handler later runs
                    // during removal, it uses that captured value, not one from the removing call.
                    context.getClassSpecialManager().addSpecialChoice("Core Class", ischanged, 2, 2, "Bloodline Arcane Bond", hashMapSpecialSubItemList, "Arcane Bond", isAssigned, null);
                }
            });
        }


        // On removal, this call runs the Arcane Bond handler with ischanged false before the map
        // entry is dropped just below.
        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, bloodlineName, classLevel);

        // removes the familiar, if it exists as a selectedspecial
        if (!ischanged) {
            hashMapSpecialMethods.remove("Arcane Bond");

            // Logs each current special-choice key at warning level before the check for a chosen
            // Familiar.
            for (String item : context.getCharacterManager().getHashMapSpecialChoices().keySet()) {
                Log.w(Constants.TAG, item);
            }

            // Only when a Familiar choice exists is it deactivated for className at level 2 and
            // removed from the Core Class level 2 choice list. If the bonded object was picked,
            // this block is skipped.
            if (context.getCharacterManager().getHashMapSpecialChoices().containsKey("Familiar")) {

                context.getSpecialManager().deactivateSpecialChoice("Familiar", className, 2, true);

                // The cast requires the Core Class entry in tempData to be a CoreClass. Any other
                // ClassOutline subtype stored there would throw ClassCastException.
                CoreClass wizClass = (CoreClass) context.getDataControl().tempData.getHashMapClasses().get("Core Class");
                wizClass.getListClassSpecialChoices(2).remove("Familiar");
                // Refreshes the specials display after the Familiar entry has left the choice
                // list.
                context.getSpecialManager().setSpecials();


            }



        }

    }


    /**
     * Awards or removes the familiar under the vmcSorcBloodline source for className at the given
     * level. It then rebuilds the pet buttons for classLevel so the pet screen matches the new
     * state.
     */
    public void familiar(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {
        // changes pet fragment

        ActionFamiliar.award("vmcSorcBloodline", ischanged, context, className, level, assigned, null);

        context.guiUpdater.setPetButtons(classLevel);
    }


    // simple method to add a child to a class special choice list
    private void addChildSpecialChoice(ClassOutline classOutline, int level, String key, String child) {

        // Adds child only when key already exists at that level, so an absent key leaves the map
        // unchanged. A key that maps to null first gets an empty list, so the first child added
        // creates that list.
        if (classOutline.getListClassSpecialChoices(level).containsKey(key)) {

            if (classOutline.getListClassSpecialChoices(level).get(key) == null) {
                classOutline.getListClassSpecialChoices(level).put(key, new ArrayList<String>());
            }

            classOutline.getListClassSpecialChoices(level).get(key).add(child);
        }

    }


    private void removeChildSpecialChoice(ClassOutline classOutline, int level, String key, String child) {

        // Removes child from the key's list when the key is present. When the key is absent,
        // nothing happens.
        if (classOutline.getListClassSpecialChoices(level).containsKey(key)) {
            classOutline.getListClassSpecialChoices(level).get(key).remove(child);
        }

    }


    public void arcaneKnowledgeSkill(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {

        // Reads the knowledge skill picked under Select Knowledge Skill and adds it to, or removes
        // it from, the class skills of the outline named Sorcerer. This always works on the
        // Sorcerer outline, not on className.
        String selectedKnowledgeSkill = context.getCharacterManager().getHashMapSpecialChoices().get("Select Knowledge Skill");

        List<String> classSkills;

        if (ischanged) {

            classSkills = context.getDataControl().tempData.getHashMapClasses().get("Sorcerer").getClassSkills();
            classSkills.add(selectedKnowledgeSkill);

        } else {
            classSkills = context.getDataControl().tempData.getHashMapClasses().get("Sorcerer").getClassSkills();
            classSkills.remove(selectedKnowledgeSkill);

        }


        // push this new class list to existing skills
        context.getSkillsManager().getHashMapClassesAndClassSkills().put("Sorcerer", context.getDataControl().tempData.getHashMapClasses().get("Sorcerer").getClassSkills());
        // The Sorcerer skill list was copied into the skills manager's class-skill map on the line
        // above. This call then recalculates class-skill status from that map.
        context.getSkillsManager().updateClassSkills();


    }


    /**
     * Boreal lists Skills.SURVIVAL as its class skill while limiting Skill Focus to
     * Skills.INTIMIDATE. Cold Steel lands at 2, Icewalker at 6, Snow Shroud at 14 and Blizzard at
     * 19.
     */
    public void boreal(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Cold Steel", "Icewalker", "Snow Shroud", "Blizzard", "Child of Ancient Winters"};
        String[] featsArray = {"Arcane Strike", "Diehard", "Empower Spell", "Endurance", "Weapon Proficiency, Exotic", "Power Attack", "Skill Focus",
                "Toughness"};
        String[] addedClassSkillsArray = {Skills.SURVIVAL};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.INTIMIDATE});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Celestial lists Skills.HEAL as its class skill and limits Skill Focus to
     * Skills.KNOWLEDGE_RELIGION. Heavenly Fire lands at 2, Celestial Resistances at 6, Wings of
     * Heaven at 14 and Conviction at 19.
     */
    public void celestial(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Heavenly Fire", "Celestial Resistances", "Wings of Heaven", "Conviction", "Ascension"};
        String[] featsArray = {"Dodge", "Extend Spell", "Iron Will", "Mobility", "Mounted Combat", "Ride-By Attack", "Skill Focus", "Weapon Finesse"};
        String[] addedClassSkillsArray = {Skills.HEAL};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.KNOWLEDGE_RELIGION});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Deep Earth places Tremor at 2, Rockseer at 6, Crystal Shard at 14 and Earth Glide at 19. It
     * limits Skill Focus to Skills.PERCEPTION and offers nine feats at level 10.
     */
    public void deepEarth(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Tremor", "Rockseer", "Crystal Shard", "Earth Glide", "Strength of Stone"};
        String[] featsArray = {"Acrobatic Steps", "Alertness", "Blind-Fight", "Forge Ring", "Nimble Moves", "Skill Focus", "Stealthy", "Still Spell"};
        String[] addedClassSkillsArray = {Skills.KNOWLEDGE_DUNGEONEERING};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.PERCEPTION});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Destined places Touch of Destiny at 2, Fated at 6, It Was Meant To Be at 14 and Within Reach
     * at 19. Skill Focus is limited to Skills.KNOWLEDGE_HISTORY.
     */
    public void destined(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Touch of Destiny", "Fated", "It Was Meant To Be", "Within Reach", "Destiny Realized"};
        String[] featsArray = {"Arcane Strike", "Diehard", "Endurance", "Leadership", "Lightning Reflexes", "Maximize Spell", "Skill Focus", "Weapon Focus"};
        String[] addedClassSkillsArray = {Skills.KNOWLEDGE_HISTORY};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.KNOWLEDGE_HISTORY});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Djinni places Electricity Ray at 2, Elemental Resistance at 6, Whirlwind at 14 and Elemental
     * Movement at 19. The names Elemental Resistance and Elemental Movement are shared with the
     * efreeti, elemental, marid and shaitan lists, and specials are added and removed by name.
     */
    public void djinni(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Electricity Ray", "Elemental Resistance", "Whirlwind", "Elemental Movement", "Power of the Djinn"};
        String[] featsArray = {"Dodge", "Empower Spell", "Great Fortitude", "Improved Initiative", "Lightning Reflexes", "Power Attack", "Skill Focus",
                "Weapon Finesse"};
        String[] addedClassSkillsArray = {Skills.KNOWLEDGE_PLANES};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.KNOWLEDGE_PLANES});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Dreamspun registers a handler for Combat Precognition. It is at index 1, so
     * addBloodlinePowers calls the handler with level 6, the same level at which the loop below
     * starts.
     */
    public void dreamspun(String bloodlineName, MainActivity context, int level, boolean ischanged, int classLevel, boolean isAssigned) {


        String[] specialsArray = {"Lullaby", "Combat Precognition", "Dreamshaper", "Eye of Somnus", "Solipsism"};
        String[] featsArray = {"Alertness", "Blind-Fight", "Combat Expertise", "Deceitful", "Heighten Spell", "Improved Feint", "Persuasive", "Skill Focus"};
        String[] addedClassSkillsArray = {Skills.SENSE_MOTIVE};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.SENSE_MOTIVE});

        // if checked, this adds the specialAdd method to the sorcerer aps
        if (ischanged) {
            hashMapSpecialMethods.put("Combat Precognition", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity context, boolean ischanged, int level, String specialItem, int classLevel, String bloodLineName) {

                    // adds all the insight bonus items
                    int initiativeLevel = 6;
                    // Trace of the loop: levels 6, 10, 14 and 18 receive insight bonuses of 1, 2,
                    // 3 and 4, and the loop stops when the level reaches 22. The increment
                    // advances only while adding, because removal needs nothing but the keys.
                    int initiativeIncrement = 1;

                    while (initiativeLevel < 20) {
                        // add a new Object to the initiativeHashMap while active.  Else, remove when not.
                        if (ischanged) {
                            // Each key is built from its level, for example Dreamspun 14, so
                            // removal can rebuild the same four keys without any stored state.
                            context.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put("Dreamspun " + Integer.toString(initiativeLevel), new InitiativeIncreaseItem(specialItem, initiativeLevel, initiativeIncrement, Constants.INSIGHT));
                            ++initiativeIncrement;
                        } else {
                            context.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove("Dreamspun " + Integer.toString(initiativeLevel));
                        }

                        initiativeLevel += 4;
                    }


                }
            });
        }


        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, bloodlineName, classLevel);



        // if being removed, removes the hashmap special entry
        if (!ischanged) {
            // The entry is dropped only after addBloodlinePowers has run the handler with
            // ischanged false, which removes the four Dreamspun initiative items.
            hashMapSpecialMethods.remove("Combat Precognition");

        }


    }
    

    /**
     * Efreeti places Fire Ray at 2, Elemental Resistance at 6, Efreeti Form at 14 and Elemental
     * Movement at 19. Its class skill and its Skill Focus limit are both Skills.KNOWLEDGE_PLANES.
     */
    public void efreeti(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Fire Ray", "Elemental Resistance", "Efreeti Form", "Elemental Movement", "Power of the Efreet"};
        String[] featsArray = {"Dodge", "Empower Spell", "Great Fortitude", "Improved Initiative", "Lightning Reflexes", "Power Attack", "Skill Focus",
                "Weapon Finesse"};
        String[] addedClassSkillsArray = {Skills.KNOWLEDGE_PLANES};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.KNOWLEDGE_PLANES});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Elemental places Elemental Ray at 2, Elemental Resistance at 6, Elemental Blast at 14 and
     * Elemental Movement at 19. Its feat list is the same eight feats the djinni, efreeti, marid
     * and shaitan methods use.
     */
    public void elemental(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Elemental Ray", "Elemental Resistance", "Elemental Blast", "Elemental Movement", "Elemental Body"};
        String[] featsArray = {"Dodge", "Empower Spell", "Great Fortitude", "Improved Initiative", "Lightning Reflexes", "Power Attack", "Skill Focus",
                "Weapon Finesse"};
        String[] addedClassSkillsArray = {Skills.KNOWLEDGE_PLANES};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.KNOWLEDGE_PLANES});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Fey places Laughing Touch at 2, Woodland Stride at 6, Fleeting Glance at 14 and Fey Magic at
     * 19. Skill Focus is limited to Skills.KNOWLEDGE_NATURE.
     */
    public void fey(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Laughing Touch", "Woodland Stride", "Fleeting Glance", "Fey Magic", "Soul of the Fey"};
        String[] featsArray = {"Dodge", "Improved Initiative", "Lightning Reflexes", "Mobility", "Point-Blank Shot", "Precise Shot", "Quicken Spell",
                "Skill Focus"};
        String[] addedClassSkillsArray = {Skills.KNOWLEDGE_NATURE};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.KNOWLEDGE_NATURE});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Infernal lists Skills.DIPLOMACY as its class skill and limits Skill Focus to
     * Skills.KNOWLEDGE_PLANES. Corrupting Touch lands at 2, Infernal Resistances at 6, Hellfire at
     * 14 and On Dark Wings at 19.
     */
    public void infernal(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Corrupting Touch", "Infernal Resistances", "Hellfire", "On Dark Wings", "Power of the Pit"};
        String[] featsArray = {"Blind-Fight", "Combat Expertise", "Deceitful", "Extend Spell", "Improved Disarm", "Iron Will", "Skill Focus", "Spell " +
                "Penetration"};
        String[] addedClassSkillsArray = {Skills.DIPLOMACY};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.KNOWLEDGE_PLANES});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Maestro passes both perform constants, so each of the three bloodline bonus feat keys maps
     * to a two-element skill array. Beguiling Voice lands at 2 and Inspire at 19.
     */
    public void maestro(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Beguiling Voice", "Fascinate", "Perfect Voice", "Inspire", "Grand Maestro"};
        String[] featsArray = {"Deceitful", "Greater Spell Focus", "Lingering Performance", "Persuasive", "Skill Focus", "Spell Focus", "Spellsong", "Still " +
                "Spell"};
        String[] addedClassSkillsArray = {Skills.PERFORM_A, Skills.PERFORM_B};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.PERFORM_A, Skills.PERFORM_B});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Marid places Frost Ray at 2, Elemental Resistance at 6, Water’s Fury at 14 and Elemental
     * Movement at 19. Skill Focus is limited to Skills.KNOWLEDGE_PLANES.
     */
    public void marid(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Frost Ray", "Elemental Resistance", "Water’s Fury", "Elemental Movement", "Power of the Marid"};
        String[] featsArray = {"Dodge", "Empower Spell", "Great Fortitude", "Improved Initiative", "Lightning Reflexes", "Power Attack", "Skill Focus",
                "Weapon Finesse"};
        String[] addedClassSkillsArray = {Skills.KNOWLEDGE_PLANES};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.KNOWLEDGE_PLANES});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Martyred places Sacrifical Boon at 2, Rallying Cry at 6, Gift of Blood at 14 and Sacrificial
     * Exchange at 19. Skills.PERFORM_A is both its class skill and its Skill Focus limit.
     */
    public void martyred(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Sacrifical Boon", "Rallying Cry", "Gift of Blood", "Sacrificial Exchange", "Eternal Martyr"};
        String[] featsArray = {"Diehard", "Endurance", "Heroic Defiance", "Heroic Recovery", "Leadership", "Persuasive", "Skill Focus", "Toughness"};
        String[] addedClassSkillsArray = {Skills.PERFORM_A};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.PERFORM_A});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Protean limits Skill Focus to the three craft constants while listing
     * Skills.KNOWLEDGE_PLANES as its class skill. Protoplasm lands at 2 and Spatial Tear at 19.
     */
    public void protean(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Protoplasm", "Protean Resistances", "Reality Wrinkle", "Spatial Tear", "Avatar of Chaos"};
        String[] featsArray = {"Agile Maneuvers", "Defensive Combat Training", "Enlarge Spell", "Great Fortitude", "Improved Great Fortitude", "Skill Focus",
                "Spell Focus", "Toughness"};
        String[] addedClassSkillsArray = {Skills.KNOWLEDGE_PLANES};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }
//////////////////////////BEGIN ADDITIONAL SPECIALS

    public void imperious(String bloodlineName, MainActivity context, int level, boolean ischanged, int classLevel, boolean isAssigned) {


        // This overload applies the imperious bloodline, while the two-argument imperious near the
        // top only tests for Human race. Student of Humanity, at index 0, runs its handler at
        // level 2. This bloodline sets no Skill Focus limit.
        String[] specialsArray = {"Student of Humanity", "Heroic Echo", "Take Your Best Shot", "Heroic Legends", "Immortal Legend"};
        String[] featsArray = {"Diehard", "Endurance", "Heroic Defiance", "Heroic Recovery", "Improved Initiative", "Lingering Spell", "Magical Aptitude",
                "Persuasive"};
        String[] addedClassSkillsArray = {Skills.PERFORM_A, Skills.PERFORM_B};



        // if checked, this adds the specialAdd method to the sorcerer aps
        if (ischanged) {
            hashMapSpecialMethods.put("Student of Humanity", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity context, boolean ischanged, int level, String specialItem, int classLevel, String specialSubItem) {

                    // These five skills are handed to addClassSkills together with the special
                    // name and the level the handler received, which is 2 for this special.
                    String[] classSkills = {Skills.DIPLOMACY, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NOBILITY, Skills.LINGUISTICS};

                    context.getClassSpecialManager().addClassSkills(specialItem, ischanged, classSkills, level);

                }
            });
        }


        /// adds the specials to the classspecials
        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, bloodlineName, classLevel);

        // if being removed, removes the hashmap special entry
        if (!ischanged) {
            // The entry is removed after addBloodlinePowers has called the handler with ischanged
            // false, so addClassSkills sees the removal first.
            hashMapSpecialMethods.remove("Student of Humanity");

        }


    }


    /**
     * This overload applies the kobold bloodline, and the two-argument kobold above only tests
     * race. Its seven feats plus Eschew Materials make eight level 10 options. Trap Rune lands at
     * 2 and Earth Glide at 19, and no Skill Focus limit is set.
     */
    public void kobold(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Trap Rune", "Trap Sense", "Arcane Ambush", "Earth Glide", "Nimble Walker"};
        String[] featsArray = {"Alertness", "Combat Casting", "Defensive Combat Training", "Dodge", "Improved Initiative", "Lightning Reflexes", "Silent Spell"};
        String[] addedClassSkillsArray = {Skills.DISABLE_DEVICE};

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Rakshasa places Silver Tongue at 2, Mind Reader at 6, Hide Aura at 14 and Alter Self at 19.
     * It makes no setLimitedSkillChoice call and lists Skills.DISGUISE as its class skill.
     */
    public void rakshasa(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Silver Tongue", "Mind Reader", "Hide Aura", "Alter Self", "Outsider"};
        String[] featsArray = {"Arcane Armor Mastery", "Arcane Armor Training", "Deceitful", "Detect Expertise", "Empower Spell", "Armor Proficiency, Light",
                "Weapon Proficiency, Martial", "Stealthy"};
        String[] addedClassSkillsArray = {Skills.DISGUISE};

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Serpentine limits Skill Focus to Skills.BLUFF and lists Skills.DIPLOMACY. Snakeskin is at
     * index 2, so its handler is called with level 14.
     */
    public void serpentine(String bloodlineName, MainActivity context, int level, boolean ischanged, int classLevel, boolean isAssigned) {


        String[] specialsArray = {"Serpent’s Fang", "Serpentfriend", "Snakeskin", "Den of Vipers", "Scaled Soul"};
        String[] featsArray = {"Combat Casting", "Combat Reflexes", "Deceitful", "Deft Hands", "Persuasive", "Silent Spell", "Skill Focus", "Stealthy"};
        String[] addedClassSkillsArray = {Skills.DIPLOMACY};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.BLUFF});



        // if checked, this adds the specialAdd method to the sorcerer aps
        if (ischanged) {
            hashMapSpecialMethods.put("Snakeskin", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity context, boolean ischanged, int level, String specialItem, int classLevel, String specialSubItem) {


                    if (ischanged) {

                        // Adds two +1 natural armor items, at levels 14 and 18, and two +2 Escape
                        // Artist items at the same levels. All four use the fixed keys Snakeskin 1
                        // and Snakeskin 2, which the removal branch deletes by name.
                        context.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Snakeskin 1", new ArmorIncreaseItem(specialItem, 14, Constants.NATURAL, 1, Constants.UNTYPED, "Snakeskin applied"));
                        context.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Snakeskin 2", new ArmorIncreaseItem(specialItem, 18, Constants.NATURAL, 1, Constants.UNTYPED, "Snakeskin applied"));
                        context.getSkillsManager().addSkillIncreaseItem(Skills.ESCAPE_ARTIST, new SkillIncreaseItem(specialItem, 14, Constants.UNTYPED, 2), "Snakeskin 1");
                        context.getSkillsManager().addSkillIncreaseItem(Skills.ESCAPE_ARTIST, new SkillIncreaseItem(specialItem, 18, Constants.UNTYPED, 2), "Snakeskin 2");


                    } else {
                        context.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Snakeskin 1");
                        context.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Snakeskin 2");
                        context.getSkillsManager().removeSkillIncreaseItem(Skills.ESCAPE_ARTIST, "Snakeskin 1");
                        context.getSkillsManager().removeSkillIncreaseItem(Skills.ESCAPE_ARTIST, "Snakeskin 2");
                    }

                    // refresh equipment stats
                    context.guiUpdater.setEquipmentTextViews(0);



                }
            });
        }



        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, bloodlineName, classLevel);

        // if being removed, removes the hashmap special entry
        if (!ischanged) {
            // The entry is dropped after addBloodlinePowers has run the handler with ischanged
            // false, which removes the armor and skill items and refreshes the equipment views.
            hashMapSpecialMethods.remove("Snakeskin");

        }


    }


    /**
     * Shadow places Shadowstrike at 2, Darkvision at 6, Shadow Well at 14 and Enveloping Darkness
     * at 19. Skills.STEALTH is both its class skill and its Skill Focus limit.
     */
    public void shadow(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Shadowstrike", "Darkvision", "Shadow Well", "Enveloping Darkness", "Shadow Master"};
        String[] featsArray = {"Acrobatic", "Blind-Fight", "Dodge", "Quick Draw", "Silent Spell", "Skill Focus", "Stealthy", "Weapon Finesse"};
        String[] addedClassSkillsArray = {Skills.STEALTH};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.STEALTH});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Shaitan places Acid Ray at 2, Elemental Resistance at 6, Avalanche at 14 and Elemental
     * Movement at 19. Skill Focus is limited to Skills.KNOWLEDGE_PLANES.
     */
    public void shaitan(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Acid Ray", "Elemental Resistance", "Avalanche", "Elemental Movement", "Power of the Shaitan"};
        String[] featsArray = {"Dodge", "Empower Spell", "Great Fortitude", "Improved Initiative", "Lightning Reflexes", "Power Attack", "Skill Focus",
                "Weapon Finesse"};
        String[] addedClassSkillsArray = {Skills.KNOWLEDGE_PLANES};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.KNOWLEDGE_PLANES});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Starsoul has ten feats, so it offers eleven options at level 10. Minute Meteors lands at 2
     * and Breaching the Gulf at 19, with Skill Focus limited to Skills.PERCEPTION.
     */
    public void starsoul(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Minute Meteors", "Voidwalker", "Aurora Borealis", "Breaching the Gulf", "Starborn"};
        String[] featsArray = {"Blind-Fight", "Craft Rod", "Dodge", "Endurance", "Improved Counterspell", "Improved Iron Will", "Iron Will", "Quicken Spell",
                "Skill Focus", "Toughness"};
        String[] addedClassSkillsArray = {Skills.KNOWLEDGE_NATURE};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.PERCEPTION});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Stormborn lists Skills.KNOWLEDGE_NATURE as its class skill while limiting Skill Focus to
     * Skills.FLY. Thunderstaff lands at 2, Stormchild at 6, Thunderbolt at 14 and Ride the
     * Lightning at 19.
     */
    public void stormborn(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Thunderstaff", "Stormchild", "Thunderbolt", "Ride the Lightning", "Storm Lord"};
        String[] featsArray = {"Deadly Aim", "Dodge", "Enlarge Spell", "Far Shot", "Great Fortitude", "Point-Blank Shot", "Skill Focus", "Wind Stance"};
        String[] addedClassSkillsArray = {Skills.KNOWLEDGE_NATURE};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.FLY});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Undead places Grave Touch at 2, Death's Gift at 6, Grasp of the Dead at 14 and Incorporeal
     * Form at 19. Skills.KNOWLEDGE_RELIGION is its class skill and its Skill Focus limit.
     */
    public void undead(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Grave Touch", "Death's Gift", "Grasp of the Dead", "Incorporeal Form", "One of Us"};
        String[] featsArray = {"Combat Casting", "Diehard", "Endurance", "Iron Will", "Skill Focus", "Spell Focus", "Still Spell", "Toughness"};
        String[] addedClassSkillsArray = {Skills.KNOWLEDGE_RELIGION};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.KNOWLEDGE_RELIGION});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Verdant places Tanglevine at 2, Photosynthesis at 6, Massmorph at 14 and Rooting at 19.
     * Skill Focus is limited to Skills.KNOWLEDGE_NATURE.
     */
    public void verdant(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Tanglevine", "Photosynthesis", "Massmorph", "Rooting", "Shepherd of the Trees"};
        String[] featsArray = {"Acrobatic Steps", "Craft Staff", "Endurance", "Extend Spell", "Fleet", "Nimble Moves", "Skill Focus", "Toughness"};
        String[] addedClassSkillsArray = {Skills.KNOWLEDGE_NATURE};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.KNOWLEDGE_NATURE});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Daemon sets no Skill Focus limit and has no Skill Focus in its feats. Wasting Ray lands at
     * 2, Daemonic Resistances at 6, Age Out at 14 and Wound Warp at 19.
     */
    public void daemon(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Wasting Ray", "Daemonic Resistances", "Age Out", "Wound Warp", "One with Abaddon"};
        String[] featsArray = {"Diehard", "Endurance", "Fast Healer", "Great Fortitude", "Heroic Defiance", "Heroic Recovery", "Sickening Spell", "Toughness"};
        String[] addedClassSkillsArray = {Skills.HEAL};

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Div sets no Skill Focus limit. Spoiling Touch lands at 2, Div Resistances at 6, Corrupting
     * Aura at 14 and Squander at 19, and eight feats plus Eschew Materials make nine options.
     */
    public void div(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Spoiling Touch", "Div Resistances", "Corrupting Aura", "Squander", "Ahriman's Favor"};
        String[] featsArray = {"Blind-Fight", "Deceitful", "Empower Spell", "Improved Initiative", "Iron Will", "Lightning Reflexes", "Persuasive",
                "Power Attack"};
        String[] addedClassSkillsArray = {Skills.KNOWLEDGE_PLANES};

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Ectoplasm limits Skill Focus to both Skills.STEALTH and Skills.FLY. Its seven feats become
     * eight options at level 10, and Entangling Ectoplasm lands at 2.
     */
    public void ectoplasm(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Entangling Ectoplasm", "Ectoplasmic Reach", "Ectoplasmic Form", "Malevolent Ectoplasm", "Ectoplasmic Body"};
        String[] featsArray = {"Blind-Fight", "Dodge", "Ectoplasmic Spell", "Lingering Spell", "Silent Spell", "Skill Focus", "Spell Focus"};
        String[] addedClassSkillsArray = {Skills.STEALTH};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.STEALTH, Skills.FLY});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Possessed limits Skill Focus to Skills.BLUFF. Sight Unseen is at index 1, so its handler is
     * called with level 6, and its ten feats give eleven options at level 10.
     */
    public void possessed(String bloodlineName, MainActivity context, int level, boolean ischanged, int classLevel, boolean isAssigned) {


        String[] specialsArray = {"Aggressive Possession", "Sight Unseen", "Inside Agent", "One Body, Two Minds", "Dual Spirit"};
        String[] featsArray = {"Combat Casting", "Deceitful", "Fearsome Spell", "Improved Iron Will", "Iron Will", "Persuasive", "Selective Spell", "Skill " +
                "Focus", "Spell Focus", "Traumatic Spell"};
        String[] addedClassSkillsArray = {Skills.KNOWLEDGE_RELIGION};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.BLUFF});



        // if checked, this adds the specialAdd method to the sorcerer aps
        if (ischanged) {
            hashMapSpecialMethods.put("Sight Unseen", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity context, boolean ischanged, int level, String specialItem, int classLevel, String isBloodLine) {


                    // Adds or removes a Darkvision special at the level the handler received, 6
                    // here, together with its reference link, all tied to the Sight Unseen name.
                    context.getClassSpecialManager().addSpecial(specialItem, ischanged, level, classLevel, "Darkvision", "http://www.d20pfsrd" +
                            ".com/classes/core-classes/sorcerer/bloodlines/bloodlines-from-paizo/possessed-sorcerer-bloodline");

                }
            });
        }



        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, bloodlineName, classLevel);

        // if being removed, removes the hashmap special entry
        if (!ischanged) {
            hashMapSpecialMethods.remove("Sight Unseen");

        }

    }


    /**
     * Returns ap as given, whatever specialItem and classLevel hold. As a result, the Strength of
     * the Beast items below keep the levels 14 and 18.
     */
    private int getAPAdjusted(String specialItem, int classLevel, int ap) {

        return ap;
    }


    /**
     * Psychic places Psychic Strike at 2, Mental Resistance at 6, Undercasting Prodigy at 14 and
     * Thoughtsense at 19. Nine feats become ten options, and Skills.SENSE_MOTIVE is its Skill
     * Focus limit.
     */
    public void psychic(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Psychic Strike", "Mental Resistance", "Undercasting Prodigy", "Thoughtsense", "True Thought-Form"};
        String[] featsArray = {"Focused Spell", "Heighten Spell", "Intuitive Spell", "Iron Will", "Logical Spell", "Persuasive", "Quicken Spell", "Skill Focus",
                "Spell Focus"};
        String[] addedClassSkillsArray = {Skills.SENSE_MOTIVE};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.SENSE_MOTIVE});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }

////////////////////// BEGIN GHOUL THINGS


    public void ghoulSorcerer(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        // The ghoul bloodline sets no Skill Focus limit. Leathery Skin is at index 1, so its
        // handler is called with level 6, and Ghoulish Claws lands at 2.
        String[] specialsArray = {"Ghoulish Claws", "Leathery Skin", "Ravenous Frenzy", "Earth Crawler", "Ghoulish Aspect"};
        String[] featsArray = {"Arcane Strike", "Combat Casting", "Power Attack", "Skill Focus", "Spell Focus", "Toughness", "Warren Digger", "Weapon " +
                "Finesse"};
        String[] addedClassSkillsArray = {Skills.STEALTH};


        // if checked, this adds the specialAdd method to the sorcerer aps
        if (ischanged) {
            hashMapSpecialMethods.put("Leathery Skin", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity context, boolean ischanged, int level, String specialItem, int classLevel, String specialSubItem) {


                    if (ischanged) {

                        // Natural armor is added in three steps: +1 at level 6, +1 at level 12 and
                        // +2 at level 18. Each step is its own keyed item, and removal deletes all
                        // three by key.
                        context.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Leathery Skin 1", new ArmorIncreaseItem(specialItem, 6, Constants.NATURAL, 1, Constants.UNTYPED, "Leathery Skin applied"));
                        context.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Leathery Skin 2", new ArmorIncreaseItem(specialItem, 12, Constants.NATURAL, 1, Constants.UNTYPED, "Leathery Skin applied"));
                        context.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Leathery Skin 3", new ArmorIncreaseItem(specialItem, 18, Constants.NATURAL, 2, Constants.UNTYPED, "Leathery Skin applied"));

                    } else {
                        context.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Leathery Skin 1");
                        context.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Leathery Skin 2");
                        context.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Leathery Skin 3");
                    }

                    // refresh equipment stats
                    context.guiUpdater.setEquipmentTextViews(0);



                }
            });
        }


        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);

        // if being removed, removes the hashmap special entry
        if (!ischanged) {
            hashMapSpecialMethods.remove("Leathery Skin");

        }
    }


    /**
     * Harrow's seven feats become eight options. Twisted Fortune lands at 2 and Harrowed Home at
     * 19, and Skill Focus is limited to Skills.KNOWLEDGE_HISTORY.
     */
    public void harrow(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Twisted Fortune", "See It Coming", "Invoke the Harrow", "Harrowed Home", "Kin to the Old Tales"};
        String[] featsArray = {"Alertness", "Craft Wondrous Item", "Extend Spell", "Fortune Teller", "Harrowed", "Mage's Tattoo", "Skill Focus"};
        String[] addedClassSkillsArray = {Skills.KNOWLEDGE_HISTORY};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.KNOWLEDGE_HISTORY});

        if (ischanged) {
            // Adds a build message under the key Harrow saying that See it Coming is not
            // calculated. The removal branch deletes exactly that message by the same key.
            ActionBuildMessages actionBuildMessages = new ActionBuildMessages(context);
            actionBuildMessages.addBuildMessage("Harrow", "See it Coming not calculated in Pathbuilder", true);

        } else {
            ActionBuildMessages actionBuildMessages = new ActionBuildMessages(context);
            actionBuildMessages.removeBuildMessage("Harrow");
        }


        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Impossible limits Skill Focus to Skills.KNOWLEDGE_ENGINEERING. Spontaneous Generation is at
     * index 1, so its handler is called with level 6.
     */
    public void impossible(String bloodlineName, MainActivity context, int level, boolean ischanged, int classLevel, boolean isAssigned) {


        String[] specialsArray = {"Disorienting Touch", "Spontaneous Generation", "Distracting Pattern", "Relativity", "Living Paradox"};
        String[] featsArray = {"Craft Construct", "Craft Magic Arms and Armor", "Deft Hands", "Weapon Proficiency, Exotic", "Far Shot", "Iron Will", "Point-Blank Shot", "Skill Focus"};
        String[] addedClassSkillsArray = {Skills.KNOWLEDGE_ENGINEERING};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.KNOWLEDGE_ENGINEERING});

        // adds the method for this
        if (ischanged) {

            hashMapSpecialMethods.put("Spontaneous Generation", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity context, boolean ischanged, int level, String specialItem, int classLevel, String specialSubItem) {


                    // Passes Craft Wondrous Item to addFreeFeat, tied to the special name and
                    // level 6. During removal, the same call arrives with ischanged false.
                    context.getClassSpecialManager().addFreeFeat(specialItem, ischanged, level, classLevel, "Craft Wondrous Item");

                }
            });

        }


        /// adds the specials to the classspecials
        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, bloodlineName, classLevel);

        // if being removed, removes the hashmap special entry
        if (!ischanged) {
            // The entry is dropped after addBloodlinePowers has run the handler with ischanged
            // false.
            hashMapSpecialMethods.remove("Spontaneous Generation");

        }


    }

    /**
     * Nanite registers no handler. Nanite Strike lands at 2, Nanite Surge at 6, Nanite Resurgence
     * at 14 and Distributed Body at 19, and Skill Focus is limited to
     * Skills.KNOWLEDGE_ENGINEERING.
     */
    public void nanite(String bloodlineName, MainActivity context, int level, boolean ischanged, int classLevel, boolean isAssigned) {


        String[] specialsArray = {"Nanite Strike", "Nanite Surge", "Nanite Resurgence", "Distributed Body", "Living Swarm"};
        String[] featsArray = {"Blind-Fight", "Combat Expertise", "Dodge", "Eldritch Heritage", "Expanded Arcana", "Improved Disarm", "Lightning Reflexes",
                "Skill Focus"};
        String[] addedClassSkillsArray = {Skills.KNOWLEDGE_ENGINEERING};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.KNOWLEDGE_ENGINEERING});


        /// adds the specials to the classspecials
        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, bloodlineName, classLevel);


    }

    /**
     * Oni lists Skills.DISGUISE as its class skill and limits Skill Focus to Skills.INTIMIDATE.
     * Its nine feats give ten options, and Touch of Agony lands at 2.
     */
    public void oni(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Touch of Agony", "Altered Form", "Windborne", "Oni Healing", "Hedonistic Master"};
        String[] featsArray = {"Combat Expertise", "Combat Reflexes", "Enforcer", "Fast Healer", "Improved Initiative", "Iron Will", "Power Attack", "Skill " +
                "Focus", "Weapon Proficiency, Exotic"};
        String[] addedClassSkillsArray = {Skills.DISGUISE};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.INTIMIDATE});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Orc sets no Skill Focus limit. It registers an effective race and two handlers: Fearless at
     * index 1, called with level 6, and Strength of the Beast at index 2, called with level 14.
     */
    public void orc(String bloodlineName, MainActivity context, int level, boolean ischanged, int classLevel, boolean isAssigned) {


        String[] specialsArray = {"Touch of Rage", "Fearless", "Strength of the Beast", "Power of Giants", "Warlord Reborn"};
        String[] featsArray = {"Diehard", "Endurance", "Great Fortitude", "Intimidating Prowess", "Improved Overrun", "Power Attack", "Toughness", "Widen " +
                "Spell"};
        String[] addedClassSkillsArray = {Skills.SURVIVAL};

        if (ischanged) {

            // Registers Orc as an effective race for className, using the level argument rather
            // than classLevel. It is stored under the fixed key Orc Bloodline, which the removal
            // branch deletes.
            EffectiveRace orcRace = new EffectiveRace("Orc", className, level);
            context.getDataControl().tempData.getHashMapEffectiveRaces().put("Orc Bloodline", orcRace);



            hashMapSpecialMethods.put("Fearless", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity context, boolean ischanged, int level, String specialItem, int classLevel, String bloodLineName) {

                    // The handler uses these two fixed levels instead of the 6 it receives, adding
                    // +1 natural armor at 6 and another +1 at 12.
                    int[] levels = {6,12};

                    if (ischanged) {
                        context.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Fearless 1", new ArmorIncreaseItem(specialItem, levels[0], Constants.NATURAL, 1, Constants.UNTYPED, "Fearless applied"));
                        context.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Fearless 2", new ArmorIncreaseItem(specialItem, levels[1], Constants.NATURAL, 1, Constants.UNTYPED, "Fearless applied"));

                    } else {

                        context.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Fearless 1");
                        context.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Fearless 2");
                    }


                }
            });

            hashMapSpecialMethods.put("Strength of the Beast", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity context, boolean ischanged, int level, String specialItem, int classLevel, String bloodLineName) {

                    if (ischanged) {

                        // Both levels come from getAPAdjusted, which returns 14 and 18 unchanged.
                        // Apart from the level, each item gets the same arguments as the abyssal
                        // ability items.
                        context.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Strength of the Beast 1", new AbilityIncreaseItem(specialItem, getAPAdjusted(bloodLineName, level, 14), 0, 2, Constants.UNTYPED));
                        context.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Strength of the Beast 2", new AbilityIncreaseItem(specialItem, getAPAdjusted(bloodLineName, level, 18), 0, 2, Constants.UNTYPED));

                    } else {
                        context.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Strength of the Beast 1");
                        context.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Strength of the Beast 2");
                    }


                    // invoke stat update
                    ActionAbilities actionAbilities = new ActionAbilities(context);
                    // Recalculates abilities after the ability items change. The Fearless handler
                    // above only touches armor items and makes no refresh call.
                    actionAbilities.onStatChanged(0);

                }
            });
        }



        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, bloodlineName, classLevel);

        // if being removed, removes the hashmap special entries
        if (!ischanged) {

            // The effective race and both handler entries are removed only after
            // addBloodlinePowers has run the handlers with ischanged false.
            context.getDataControl().tempData.getHashMapEffectiveRaces().remove("Orc Bloodline");

            hashMapSpecialMethods.remove("Fearless");
            hashMapSpecialMethods.remove("Strength of the Beast");


        }


    }


    /**
     * Draconic limits Skill Focus to Skills.KNOWLEDGE_ARCANA and the string fly. Dragon
     * Resistances is at index 1, so its handler is called with level 6, and seven feats become
     * eight options.
     */
    public void draconic(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Claws", "Dragon Resistances", "Breath Weapon", "Wings", "Power of Wyrms"};
        String[] featsArray = {"Blind-Fight", "Great Fortitude", "Improved Initiative", "Power Attack", "Quicken Spell", "Skill Focus", "Toughness"};
        String[] addedClassSkillsArray = {Skills.PERCEPTION};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.KNOWLEDGE_ARCANA, "fly"});

        // if checked, this adds the specialAdd method to the sorcerer aps
        if (ischanged) {
            hashMapSpecialMethods.put("Dragon Resistances", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity context, boolean ischanged, int level, String specialItem, int classLevel, String bloodLineName) {

                    // The handler ignores the 6 it receives and uses levels 7, 13 and 19 for its
                    // natural armor steps.
                    int[] levels = {7,13,19};

                    // adds the natural armor bonuses
                    if (ischanged) {
                        // Natural armor is +1 at 7, +1 at 13 and +2 at 19, each under a numbered
                        // Dragon Resistances key that removal deletes by name.
                        context.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Dragon Resistances 1", new ArmorIncreaseItem(specialItem, levels[0], Constants.NATURAL, 1, Constants.UNTYPED, "Dragon Resistances applied"));
                        context.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Dragon Resistances 2", new ArmorIncreaseItem(specialItem, levels[1], Constants.NATURAL, 1, Constants.UNTYPED, "Dragon Resistances applied"));
                        context.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Dragon Resistances 3", new ArmorIncreaseItem(specialItem, levels[2], Constants.NATURAL, 2, Constants.UNTYPED, "Dragon Resistances applied"));

                    } else {
                        context.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Dragon Resistances 1");
                        context.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Dragon Resistances 2");
                        context.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Dragon Resistances 3");

                    }

                    // refresh equipment stats
                    context.guiUpdater.setEquipmentTextViews(0);



                }
            });
        }


        /// adds the specials to the classspecials
        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);

        // if being removed, removes the hashmap special entry
        if (!ischanged) {
            // The entry is dropped after addBloodlinePowers has run the handler with ischanged
            // false, which removes the three armor items and refreshes the equipment views.
            hashMapSpecialMethods.remove("Dragon Resistances");

        }

    }


    /**
     * Naga places Vanishing at 2, Naga Resistances at 6, Ensnaring Eyes at 14 and Cast without
     * Hands at 19. Skills.KNOWLEDGE_DUNGEONEERING is its class skill and its Skill Focus limit.
     */
    public void naga(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Vanishing", "Naga Resistances", "Ensnaring Eyes", "Cast without Hands", "Power of the Naga"};
        String[] featsArray = {"Alertness", "Blind-Fight", "Combat Casting", "Dodge", "Improved Initiative", "Lightning Reflexes", "Skill Focus", "Stealthy"};
        String[] addedClassSkillsArray = {Skills.KNOWLEDGE_DUNGEONEERING};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.KNOWLEDGE_DUNGEONEERING});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Shapechanger places Hardened Fists at 2, Mutable Flesh at 6, Vortex of Flesh at 14 and
     * Superior Transformation at 19. Skills.DISGUISE is both its class skill and its Skill Focus
     * limit.
     */
    public void shapechanger(String s, MainActivity context, int level, boolean ischanged, int classLevel, boolean assigned) {


        String[] specialsArray = {"Hardened Fists", "Mutable Flesh", "Vortex of Flesh", "Superior Transformation", "Amorphous Anatomy"};
        String[] featsArray = {"Combat Casting", "Dodge", "Extend Spell", "Great Fortitude", "Improved Initiative", "Lightning Reflexes", "Skill Focus",
                "Toughness"};
        String[] addedClassSkillsArray = {Skills.DISGUISE};


        setLimitedSkillChoice(context, ischanged, new String[]{Skills.DISGUISE});

        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, s, classLevel);
    }


    /**
     * Salamander lists Skill Focus twice, so its level 10 list holds nine entries, two of them
     * identical. Forge and Fire is at index 1, so its handler is called with level 6.
     */
    public void salamander(String bloodlineName, MainActivity context, int level, boolean ischanged, int classLevel, boolean isAssigned) {


        String[] specialsArray = {"Ember", "Forge and Fire", "Serpent's Tail", "Searing Heat", "Reforged Flesh"};
        String[] featsArray = {"Cleave", "Craft Wondrous Item", "Iron Will", "Power Attack", "Prodigy", "Skill Focus", "Skill Focus", "Toughness"};
        String[] addedClassSkillsArray = {Skills.ACROBATICS};

        setLimitedSkillChoice(context, ischanged, new String[]{Skills.ACROBATICS, Skills.PERCEPTION});


        // if checked, this adds the specialAdd method to the sorcerer aps
        if (ischanged) {
            hashMapSpecialMethods.put("Forge and Fire", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity context, boolean ischanged, int level, String specialItem, int classLevel, String bloodLineName) {

                    // Passes Craft Magic Arms and Armor to addFreeFeat, tied to the special name
                    // and level 6. During removal, the same call arrives with ischanged false.
                    context.getClassSpecialManager().addFreeFeat(specialItem, ischanged, level, classLevel, "Craft Magic Arms and Armor");


                }
            });
        }


        /// adds the specials to the classspecials
        addBloodlinePowers(context, specialsArray, featsArray, addedClassSkillsArray, ischanged, bloodlineName, classLevel);

        // if being removed, removes the hashmap special entry
        if (!ischanged) {
            // The entry is dropped after addBloodlinePowers has run the handler with ischanged
            // false.
            hashMapSpecialMethods.remove("Forge and Fire");

        }

    }


    /**
     * Stores the outline name that the other methods read. It must be called before any bloodline
     * method, because addBloodlinePowers fetches the outline by this name.
     */
    @Override
    public void setClassName(String className) {
        this.className = className;
    }


}
