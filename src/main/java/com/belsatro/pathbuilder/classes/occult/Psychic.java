/*
 * Psychic sets up a spontaneous psychic caster for the character builder. The constructor fixes
 * its base numbers, and setMainActivity then builds the feature table, the spell tables and the
 * archetypes. addLevel and removeLevel mark level slots and adjust caster level through the class
 * manager. Feature entries whose third argument matches a handler method here (classSkills,
 * proficiencies, psychicDiscipline, phrenicAmplification) have a handler that takes a take flag
 * for gaining or reverting the feature. The choice handlers fill hashMapClassSpecialChoices and
 * hashMapHashMapSpecialChoiceItems, which getHashMapSpecialChoiceItems reads back, and the
 * archetype handlers add names to or remove names from the map the special manager returns for
 * phrenic amplifications.
 */
package com.belsatro.pathbuilder.classes.occult;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class Psychic extends ClassTemplate {

    /**
     * Only base numbers are set here; the feature set and spell tables stay unbuilt until
     * setMainActivity runs.
     */
    public Psychic(){
        super();
        this.babProgression = 0.5;
        this.className = "Psychic";
        this.willProgressionSpeed = SAVES_PROGRESSION_FAST;
        this.skillPointsPerLevel = 2;
        this.classHP = 6;
        this.baseCaster = true;
        this.spontaneousCaster = true;
        this.hasCantrips = true;
        this.psychicCaster = true;
        this.spellCastingStatRef = 3;
        this.spellList = 15;
    }
    // Sets the main activity and rebuilds the class features, spell tables and archetypes.
    @Override
    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        // The spell tables come from fixed arrays and do not depend on the features, so swapping
        // the table calls would give the same result.
        setClassFeatures();
        setSpellsKnown();
        setSpellsPerDay();
        setArchetypes();
    }

    @Override
    public void addLevel(MainActivity mainActivity, int levelToAddTo) {
        this.classLevelTaken[levelToAddTo] = true;
        this.totalClassLevels++;
        // The class is registered as a caster only when its first level is taken, and this happens
        // before adjustCasterLevel is called for it; later levels only add one caster level at the
        // given level index.
        if (totalClassLevels == 1){mainActivity.getClassManager().addCasterClassToCasterHashMap(className);}
        mainActivity.getClassManager().adjustCasterLevel(className, levelToAddTo, 1);
    }

    @Override
    public void removeLevel(MainActivity mainActivity, int levelToRemoveFrom) {
        // Unlike addLevel, this keeps the caster registration when the count drops to zero and
        // only takes one caster level off the given index.
        this.classLevelTaken[levelToRemoveFrom] = false;
        this.totalClassLevels--;
        mainActivity.getClassManager().adjustCasterLevel(className, levelToRemoveFrom, -1);
    }

    // Some special features have special choices, this is used to get the list of those special choices, can also return an empty HashMap.
    @Override
    public HashMap<String,ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(MainActivity mainActivity, String choiceName, int levelAsking){
        // Choice lists set up by the handlers below take priority, so a registered name is
        // answered from that map even if it also contains "Extra".
        if (hashMapHashMapSpecialChoiceItems.containsKey(choiceName)){
            return hashMapHashMapSpecialChoiceItems.get(choiceName);
        } else if (choiceName.contains("Extra")){
            // The manager's entries are copied into a new map, so the removals below never change
            // the manager's own amplification list.
            HashMap<String, ClassSpecialChoiceInformation> extra = new HashMap<>();
            extra.putAll(mainActivity.getSpecialManager().getClassSpecials("Psychic Phrenic Amplifications"));
            //Remove phrenic amplifications that require a minimum class level.
            ArrayList<String> keysToRemove = new ArrayList<>();
            for (String thisKey : extra.keySet()){
                if(extra.get(thisKey).getMinClassLevel() > 0){
                    keysToRemove.add(thisKey);
                }
            }
            for (String thisKey : keysToRemove){
                extra.remove(thisKey);
            }
            return extra;
        }
        else{
            // Unknown choice names get an empty map rather than null, so callers can loop over the
            // result without a null check.
            return new HashMap<>();
        }
    }

    // Sets all the class features for each level.
    public void setClassFeatures() {
        this.listClassSpecialTriggers[0].add("Phrenic Amplification");
        //class skills
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        // proficiencies
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));

        // spells
        defaultClassSpecialSet.put("Spells", new ClassSpecialInformation(0, false, null, null));

        // discipline powers
        defaultClassSpecialSet.put("Discipline Power 1", new ClassSpecialInformation(0, false, null, null));
        // Discipline powers come at level values 0, 4 and 12.
        defaultClassSpecialSet.put("Discipline Power 2", new ClassSpecialInformation(4, false, null, null));
        defaultClassSpecialSet.put("Discipline Power 3", new ClassSpecialInformation(12, false, null, null));

        // discipline spells known
        defaultClassSpecialSet.put("Discipline Spell 1", new ClassSpecialInformation(0, true, null, null));
        // Discipline spells follow every second level value from 3 to 17, so together with the
        // entry at 0 there is one per table column from 1 to 9.
        defaultClassSpecialSet.put("Discipline Spell 2", new ClassSpecialInformation(3, true, null, null));
        defaultClassSpecialSet.put("Discipline Spell 3", new ClassSpecialInformation(5, true, null, null));
        defaultClassSpecialSet.put("Discipline Spell 4", new ClassSpecialInformation(7, true, null, null));
        defaultClassSpecialSet.put("Discipline Spell 5", new ClassSpecialInformation(9, true, null, null));
        defaultClassSpecialSet.put("Discipline Spell 6", new ClassSpecialInformation(11, true, null, null));
        defaultClassSpecialSet.put("Discipline Spell 7", new ClassSpecialInformation(13, true, null, null));
        defaultClassSpecialSet.put("Discipline Spell 8", new ClassSpecialInformation(15, true, null, null));
        defaultClassSpecialSet.put("Discipline Spell 9", new ClassSpecialInformation(17, true, null, null));
        // free knacks
        defaultClassSpecialSet.put("Knacks", new ClassSpecialInformation(0, true, null, null));

        // phrenic amplifications
        defaultClassSpecialSet.put("Phrenic Amplification 1", new ClassSpecialInformation(0, false, "phrenicAmplification", null));
        // Each amplification entry has its own key but the same handler, so each one can open a
        // separate choice slot.
        defaultClassSpecialSet.put("Phrenic Amplification 2", new ClassSpecialInformation(2, false, "phrenicAmplification", null));
        defaultClassSpecialSet.put("Phrenic Amplification 3", new ClassSpecialInformation(6, false, "phrenicAmplification", null));
        defaultClassSpecialSet.put("Phrenic Amplification 4", new ClassSpecialInformation(10, false, "phrenicAmplification", null));
        defaultClassSpecialSet.put("Phrenic Amplification 5", new ClassSpecialInformation(14, false, "phrenicAmplification", null));
        defaultClassSpecialSet.put("Phrenic Amplification 6", new ClassSpecialInformation(18, false, "phrenicAmplification", null));

        // phrenic pool
        defaultClassSpecialSet.put("Phrenic Pool", new ClassSpecialInformation(0, true, null, null));

        //psychic disciplines
        defaultClassSpecialSet.put("Psychic Discipline", new ClassSpecialInformation(0, false, "psychicDiscipline", null));

        //Detect thoughts
        defaultClassSpecialSet.put("Detect Thoughts", new ClassSpecialInformation(1, true, null, null));

        // Telepathic Bond
        defaultClassSpecialSet.put("Telepathic Bond", new ClassSpecialInformation(8, true, null, null));

        // Major Amplifications
        defaultClassSpecialSet.put("Major Amplifications", new ClassSpecialInformation(10, true, null, null));

        //telepathy
        defaultClassSpecialSet.put("Telepathy", new ClassSpecialInformation(16, true, null, null));


        // remade self
        defaultClassSpecialSet.put("Remade Self", new ClassSpecialInformation(19, true, null, null));
    }

    @Override
    public HashMap<String, ClassArchetypeInformation> getClassArchetypes() {
        // The map is returned as held, not as a copy, so changes made by a caller show up in this
        // class.
        return classArchetypes;
    }
    // -------------------------------- Special methods that are activated when levels are taken------------------------------------
    // take = true when its getting taken, take = false when it's being removed used for reverting auto gain things.
    public void classSkills(String cause, MainActivity mainActivity, int levelAffected, boolean take){
        // A new list is built on every call, so a retake replaces the class's skill entry rather
        // than appending to a shared list.
        classSkills = new ArrayList<>();
        if (take){
            String[] skills = {Skills.BLUFF, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.DIPLOMACY,
                    Skills.FLY, Skills.INTIMIDATE, Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING,Skills.KNOWLEDGE_ENGINEERING,
                    Skills.KNOWLEDGE_GEOGRAPHY,Skills.KNOWLEDGE_HISTORY,Skills.KNOWLEDGE_LOCAL,Skills.KNOWLEDGE_NATURE,Skills.KNOWLEDGE_NOBILITY,Skills.KNOWLEDGE_PLANES,
                    Skills.KNOWLEDGE_RELIGION,Skills.LINGUISTICS,Skills.PERCEPTION,Skills.PROFESSION_A,Skills.PROFESSION_B,Skills.SENSE_MOTIVE,Skills.SPELLCRAFT};
            Collections.addAll(classSkills, skills);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // The skill manager is refreshed in both branches, so removing the class's skills takes
        // effect at once.
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void proficiencies(String cause, MainActivity mainActivity, int levelAffected, boolean take){
            if (take){
                // The feat is always stored at index 0, whatever levelAffected is, and the removal
                // branch takes out one matching entry from that same index.
                classFreeFeats[0].add("Weapon Proficiency, Simple");
            }
            else {
                classFreeFeats[0].remove("Weapon Proficiency, Simple");
            }
    }

    public void special(String cause, MainActivity mainActivity, int levelAffected, boolean take){

    }
    public void psychicDiscipline(String cause, MainActivity mainActivity, int levelAffected, boolean take){
        if (take) {
            // The choice slot is keyed by cause with a null value until a pick is made, and its
            // options are stored under the same key for getHashMapSpecialChoiceItems.
            hashMapClassSpecialChoices[levelAffected].put(cause, null);
            hashMapHashMapSpecialChoiceItems.put(cause, mainActivity.getSpecialManager().getClassSpecials("Psychic Psychic Disciplines"));
        }
        else{
            // Both maps are cleared under the same cause key, so the slot and its option list go
            // away together.
            hashMapClassSpecialChoices[levelAffected].remove(cause);
            hashMapHashMapSpecialChoiceItems.remove(cause);
        }

    }

    public void phrenicAmplification(String cause, MainActivity mainActivity, int levelAffected, boolean take){
        if (take) {
            // This works like psychicDiscipline, but the options are the phrenic amplification
            // list, which the archetype handlers below can extend.
            hashMapClassSpecialChoices[levelAffected].put(cause, null);
            hashMapHashMapSpecialChoiceItems.put(cause, mainActivity.getSpecialManager().getClassSpecials("Psychic Phrenic Amplifications"));
        }
        else{
            hashMapClassSpecialChoices[levelAffected].remove(cause);
            hashMapHashMapSpecialChoiceItems.remove(cause);
        }

    }
    // Adds the bodily mutations to the phrenic amplification list, or removes them again.
    public void mutationMind(String cause, MainActivity mainActivity, int levelAffected, boolean take){
        if (take){
            // Each bodily mutation is put into the phrenic amplification map under its own name,
            // so later amplification choices built from that map include the mutations.
            for(String name : mainActivity.getSpecialManager().getClassSpecials("Mutation Mind Bodily Mutations").keySet()){
                mainActivity.getSpecialManager().getClassSpecials("Psychic Phrenic Amplifications").put(name, mainActivity.getSpecialManager().getClassSpecials("Mutation Mind Bodily Mutations").get(name));
            }
        }
        else {
            // Removal deletes by the mutation names, so any amplification entry with the same name
            // as a mutation is removed as well.
            for(String name : mainActivity.getSpecialManager().getClassSpecials("Mutation Mind Bodily Mutations").keySet()){
                mainActivity.getSpecialManager().getClassSpecials("Psychic Phrenic Amplifications").remove(name);
            }
        }
    }

    // Psychic duelist amplifications are added to the phrenic amplification list,
    // and a Manifestation Amplification choice is registered at level index 6.
    public void psychicDuelist(String cause, MainActivity mainActivity, int levelAffected, boolean take){
        if (take){
            // The duelist amplifications are merged into the phrenic amplification map the same
            // way as in mutationMind, keyed by name.
            for(String name : mainActivity.getSpecialManager().getClassSpecials("Psychic Duelist Manifestation Amplifications").keySet()){
                mainActivity.getSpecialManager().getClassSpecials("Psychic Phrenic Amplifications").put(name, mainActivity.getSpecialManager().getClassSpecials("Psychic Duelist Manifestation Amplifications").get(name));
            }
            hashMapClassSpecialChoices[6].put("Manifestation Amplification", null);
            hashMapHashMapSpecialChoiceItems.put("Manifestation Amplification", mainActivity.getSpecialManager().getClassSpecials("Psychic Duelist Manifestation Amplifications"));
        }
        else {
            // Reverting goes over the same name set, so it relies on the duelist map returning the
            // same keys as when they were added.
            for(String name : mainActivity.getSpecialManager().getClassSpecials("Psychic Duelist Manifestation Amplifications").keySet()){
                mainActivity.getSpecialManager().getClassSpecials("Psychic Phrenic Amplifications").remove(name);
            }
            hashMapClassSpecialChoices[6].remove("Manifestation Amplification");
            hashMapHashMapSpecialChoiceItems.remove("Manifestation Amplification");
        }

    }
    // --------------------------------Spell tables for class advancement-----------------------------------------------
    private void setSpellsPerDay(){
        // Rows follow the level index 0 to 19 and columns are spell levels; -1 marks a column not
        // yet open. For example, row 3 gives 6 casts in the first column and 3 in the second, with
        // every other column closed.
        spellsPerDay = new int[20][9];
        spellsPerDay[0] = new int[] {3, -1, -1, -1, -1, -1,-1,-1,-1};
        spellsPerDay[1] = new int[] {4, -1, -1, -1, -1, -1,-1,-1,-1};
        spellsPerDay[2] = new int[] {5, -1, -1, -1, -1, -1,-1,-1,-1};
        spellsPerDay[3] = new int[] {6, 3, -1, -1, -1, -1,-1,-1,-1};
        spellsPerDay[4] = new int[] {6, 4, -1, -1, -1, -1,-1,-1,-1};
        spellsPerDay[5] = new int[] {6, 5, 3, -1, -1, -1,-1,-1,-1};
        spellsPerDay[6] = new int[] {6, 6, 4, -1, -1, -1,-1,-1,-1};
        spellsPerDay[7] = new int[] {6, 6, 5, 3, -1, -1,-1,-1,-1};
        spellsPerDay[8] = new int[] {6, 6, 6, 4, -1, -1,-1,-1,-1};
        spellsPerDay[9] = new int[] {6, 6, 6, 5, 3, -1,-1,-1,-1};
        spellsPerDay[10] = new int[] {6, 6, 6, 6, 4, -1,-1,-1,-1};
        spellsPerDay[11] = new int[] {6, 6, 6, 6, 5, 3,-1,-1,-1};
        spellsPerDay[12] = new int[] {6, 6, 6, 6, 6, 4,-1,-1,-1};
        spellsPerDay[13] = new int[] {6, 6, 6, 6, 6, 5, 3,-1,-1};
        spellsPerDay[14] = new int[] {6, 6, 6, 6, 6, 6, 4,-1,-1};
        spellsPerDay[15] = new int[] {6, 6, 6, 6, 6, 6, 5,3,-1};
        spellsPerDay[16] = new int[] {6, 6, 6, 6, 6, 6, 6,4,-1};
        spellsPerDay[17] = new int[] {6, 6, 6, 6, 6, 6, 6,5,3};
        spellsPerDay[18] = new int[] {6, 6, 6, 6, 6, 6, 6,6,4};
        spellsPerDay[19] = new int[] {6, 6, 6, 6, 6, 6, 6,6,6};

        // setSpellsKnown is called again here after setMainActivity already called it, so the
        // known table is rebuilt twice during setup.
        setSpellsKnown();
    }
    private void setSpellsKnown(){
        // This table has ten columns, one more than spellsPerDay, so column 0 here lines up with
        // no per-day column. For example, row 0 lists 4 in column 0 and 2 in column 1.
        spellsKnown = new int[20][10];
        spellsKnown[0] = new int[] {4, 2, -1,-1,-1,-1,-1,-1,-1,-1};
        spellsKnown[1] = new int[] {5, 2, -1,-1,-1,-1,-1,-1,-1,-1};
        spellsKnown[2] = new int[] {5, 3, -1,-1,-1,-1,-1,-1,-1,-1};
        spellsKnown[3] = new int[] {6, 3, 1, -1,-1,-1,-1,-1,-1,-1};
        spellsKnown[4] = new int[] {6, 4, 2, -1,-1,-1,-1,-1,-1,-1};
        spellsKnown[5] = new int[] {7, 4, 2, 1, -1,-1,-1,-1,-1,-1};
        spellsKnown[6] = new int[] {7, 5, 3, 2, -1,-1,-1,-1,-1,-1};
        spellsKnown[7] = new int[] {8, 5, 3, 2, 1, -1,-1,-1,-1,-1};
        spellsKnown[8] = new int[] {8, 5, 4, 3, 2, -1,-1,-1,-1,-1};
        spellsKnown[9] = new int[] {9, 5, 4, 3, 2, 1, -1,-1,-1,-1};
        spellsKnown[10] = new int[] {9, 5, 5, 4, 3, 2, -1,-1,-1,-1};
        spellsKnown[11] = new int[] {9, 5, 5, 4, 3, 2, 1, -1,-1,-1};
        spellsKnown[12] = new int[] {9, 5, 5, 4, 4, 3, 2, -1,-1,-1};
        spellsKnown[13] = new int[] {9, 5, 5, 4, 4, 3, 2, 1, -1,-1};
        spellsKnown[14] = new int[] {9, 5, 5, 4, 4, 4, 3, 2, -1,-1};
        spellsKnown[15] = new int[] {9, 5, 5, 4, 4, 4, 3, 2, 1, -1};
        spellsKnown[16] = new int[] {9, 5, 5, 4, 4, 4, 3, 3, 2, -1};
        spellsKnown[17] = new int[] {9, 5, 5, 4, 4, 4, 3, 3, 2, 1};
        spellsKnown[18] = new int[] {9, 5, 5, 4, 4, 4, 3, 3, 3, 2};
        spellsKnown[19] = new int[] {9, 5, 5, 4, 4, 4, 3, 3, 3, 3};
    }

}
