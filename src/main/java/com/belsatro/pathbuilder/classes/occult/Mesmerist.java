/*
 * Builds a psychic spontaneous spellcasting class for a character builder. The constructor sets
 * only fixed values. setMainActivity must then run before anything else: it stores the activity
 * field that sneakAttack reads, and it fills the feature table, the spell tables and the
 * archetypes. Feature and archetype handlers share one signature (key, activity, level, add), and
 * a call with add false undoes what the same call with add true did. They write either into
 * inherited per-level arrays such as classFreeFeats, hashMapClassSpecialChoices and
 * hashMapBonusFeats, or into managers reached through MainActivity. A choice slot is a key placed
 * at a level index with a null selection, paired with the option group it draws from;
 * getHashMapSpecialChoiceItems hands that group back later.
 */
package com.belsatro.pathbuilder.classes.occult;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class Mesmerist extends ClassTemplate{

    /**
     * Sets only fixed numbers and flags and never touches MainActivity, so the feature table,
     * spell tables and archetypes are not built until setMainActivity runs.
     */
    public Mesmerist(){
        this.babProgression = .75;
        this.className = "Mesmerist";
        this.willProgressionSpeed = SAVES_PROGRESSION_FAST;
        this.reflexProgressionSpeed = SAVES_PROGRESSION_FAST;
        this.skillPointsPerLevel = 6;
        this.baseCaster = true;
        this.spontaneousCaster =true;
        this.hasCantrips = true;
        this.psychicCaster=true;
        this.spellCastingStatRef = 5;
        this.spellList = 17;
    }

    @Override
    public void setMainActivity(MainActivity mainActivity) {
        // The field is assigned before the builders run because archetype handlers such as enigma
        // reach sneakAttack, which reads this.mainActivity rather than taking the activity as a
        // parameter.
        this.mainActivity = mainActivity;
        setClassFeatures();
        setSpellsPerDay();
        setArchetypes();
    }

    /**
     * Sets the final data points when this class is chosen from a previous entry
     * @param mainActivity
     */
    @Override
    public void addLevel(MainActivity mainActivity, int level){
        // Marks the level index as taken and counts it before the caster checks, so the count is
        // already 1 when the first level is added.
        classLevelTaken[level] = true;
        totalClassLevels++;
        // Registration happens only when the count reaches exactly 1, so taking a second level
        // does not register the class again; removeLevel does not undo this registration.
        if(totalClassLevels == 1) //Add to caster hashmap on the first level
            mainActivity.getClassManager().addCasterClassToCasterHashMap(this.className);
        // Each level taken raises this class's caster level by one at the given level index;
        // removeLevel passes -1 for the same index to reverse it.
        mainActivity.getClassManager().adjustCasterLevel(className, level, 1);
    }

    /**
     * Sets the variable back to its original state if the class is removed
     * @param mainActivity
     */
    @Override
    public void removeLevel(final MainActivity mainActivity, int level){
        // Mirrors addLevel step for step except for caster registration; it decrements the count
        // without checking whether the level was actually taken.
        classLevelTaken[level] = false;
        totalClassLevels--;
        mainActivity.getClassManager().adjustCasterLevel(className,level, -1);
    }

    @Override
    public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(MainActivity mainActivity, String key, int level){
        // A key stored by a slot handler (mesmeristTrick, boldStare, toxitician and others)
        // returns that slot's option group.
        if(hashMapHashMapSpecialChoiceItems.containsKey(key)) return hashMapHashMapSpecialChoiceItems.get(key);
        else if (key.contains("Extra")){
            HashMap<String, ClassSpecialChoiceInformation> returnHashMap = new HashMap();
            returnHashMap.putAll(mainActivity.getSpecialManager().getClassSpecials("Mesmerist Tricks"));
            return returnHashMap;
        }
        else return new HashMap<String, ClassSpecialChoiceInformation>();
    }

    public void setClassFeatures(){
        // Registers a trigger name at level index 0, the same index as the first trick slot below.
        listClassSpecialTriggers[0].add("Mesmerist Trick");

        // Each numbered feature needs a distinct key because putting an existing key would replace
        // the earlier entry. The first argument is the level index. Where the third argument is
        // not null, it matches the name of a handler method in this class that has the (key,
        // activity, level, add) signature.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Spells", new ClassSpecialInformation(0, false, null, null));
        defaultClassSpecialSet.put("Consumate Liar", new ClassSpecialInformation(0, true, "consumateLiar", null));
        defaultClassSpecialSet.put("Hypnotic Stare", new ClassSpecialInformation(0, true, null, null));
        defaultClassSpecialSet.put("Knacks", new ClassSpecialInformation(0, true, null, null));
        // Eleven trick slots: index 0, then every odd index from 1 to 19. All of them name
        // mesmeristTrick, which receives the slot's own key, e.g. "Mesmerist Trick 4" at index 5.
        defaultClassSpecialSet.put("Mesmerist Trick 1", new ClassSpecialInformation(0, false, "mesmeristTrick", null));
        defaultClassSpecialSet.put("Mesmerist Trick 2", new ClassSpecialInformation(1, false, "mesmeristTrick", null));
        defaultClassSpecialSet.put("Mesmerist Trick 3", new ClassSpecialInformation(3, false, "mesmeristTrick", null));
        defaultClassSpecialSet.put("Mesmerist Trick 4", new ClassSpecialInformation(5, false, "mesmeristTrick", null));
        defaultClassSpecialSet.put("Mesmerist Trick 5", new ClassSpecialInformation(7, false, "mesmeristTrick", null));
        defaultClassSpecialSet.put("Mesmerist Trick 6", new ClassSpecialInformation(9, false, "mesmeristTrick", null));
        defaultClassSpecialSet.put("Mesmerist Trick 7", new ClassSpecialInformation(11, false, "mesmeristTrick", null));
        defaultClassSpecialSet.put("Mesmerist Trick 8", new ClassSpecialInformation(13, false, "mesmeristTrick", null));
        defaultClassSpecialSet.put("Mesmerist Trick 9", new ClassSpecialInformation(15, false, "mesmeristTrick", null));
        defaultClassSpecialSet.put("Mesmerist Trick 10", new ClassSpecialInformation(17, false, "mesmeristTrick", null));
        defaultClassSpecialSet.put("Mesmerist Trick 11", new ClassSpecialInformation(19, false, "mesmeristTrick", null));
        defaultClassSpecialSet.put("Painful Stare", new ClassSpecialInformation(0, true, null, null));
        defaultClassSpecialSet.put("Towering Ego", new ClassSpecialInformation(1, true, "toweringEgo", null));
        // Five bold stare slots every four levels, at indices 2, 6, 10, 14 and 18, all handled by
        // boldStare.
        defaultClassSpecialSet.put("Bold Stare 1", new ClassSpecialInformation(2, false, "boldStare", null));
        defaultClassSpecialSet.put("Bold Stare 2", new ClassSpecialInformation(6, false, "boldStare", null));
        defaultClassSpecialSet.put("Bold Stare 3", new ClassSpecialInformation(10, false, "boldStare", null));
        defaultClassSpecialSet.put("Bold Stare 4", new ClassSpecialInformation(14, false, "boldStare", null));
        defaultClassSpecialSet.put("Bold Stare 5", new ClassSpecialInformation(18, false, "boldStare", null));
        // Entries like this one carry no handler name, so nothing in this class runs when they are
        // applied.
        defaultClassSpecialSet.put("Touch Treatment (Minor)", new ClassSpecialInformation(2, true, null, null));
        defaultClassSpecialSet.put("Touch Treatment (Moderate)", new ClassSpecialInformation(5, true, null, null));
        defaultClassSpecialSet.put("Touch Treatment (Greater)", new ClassSpecialInformation(9, true, null, null));
        defaultClassSpecialSet.put("Touch Treatment (Break Enchantment)", new ClassSpecialInformation(13, true, null, null));
        defaultClassSpecialSet.put("Manifold Tricks (2)", new ClassSpecialInformation(4, true, null, null));
        defaultClassSpecialSet.put("Manifold Tricks (3)", new ClassSpecialInformation(8, true, null, null));
        defaultClassSpecialSet.put("Manifold Tricks (4)", new ClassSpecialInformation(12, true, null, null));
        defaultClassSpecialSet.put("Manifold Tricks (5)", new ClassSpecialInformation(16, true, null, null));
        defaultClassSpecialSet.put("Mental Potency", new ClassSpecialInformation(4, true, null, null));
        defaultClassSpecialSet.put("Glib Lie", new ClassSpecialInformation(10, true, null, null));
        defaultClassSpecialSet.put("Masterful Tricks", new ClassSpecialInformation(11, true, null, null));
        defaultClassSpecialSet.put("Rule Minds", new ClassSpecialInformation(19, true, null, null));
    }

    @Override
    public HashMap<String, ClassArchetypeInformation> getClassArchetypes(){
        return classArchetypes;
    }

    public void classSkills(String key, MainActivity mainActivity, int level, boolean add){
        // The list is replaced on every call, add or remove. Any skills that archetype handlers
        // such as vexingDaredevil, feyTrickster or chartCaster had added to the previous list are
        // lost, so those handlers must run after this one.
        classSkills = new ArrayList<>();
        if(add){
            String[] skills = {Skills.APPRAISE, Skills.BLUFF, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.DIPLOMACY, Skills.DISGUISE, Skills.ESCAPE_ARTIST, Skills.INTIMIDATE, Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING,
                    Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL,Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS, Skills.PERCEPTION, Skills.PERFORM_A, Skills.PERFORM_B, Skills.PROFESSION_A, Skills.PROFESSION_B,
                    Skills.SENSE_MOTIVE, Skills.SLEIGHT_OF_HAND, Skills.SPELLCRAFT, Skills.STEALTH, Skills.USE_MAGIC_DEVICE};

            Collections.addAll(classSkills, skills);

            // The skills manager ends up holding this very list object, so later in-place edits by
            // archetype handlers change what it holds even before they put it again.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        }
        else mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);

        // Runs in both branches, so removing the class also refreshes the computed class skills.
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void proficiencies(String key, MainActivity mainActivity, int level, boolean add){

        // ArrayList.remove takes out a single occurrence, so adds and
        // removes have to stay paired one to one.
        if(add){
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            listClassAwardedWeaponProficiencies[0].add("Hand crossbow");
            listClassAwardedWeaponProficiencies[0].add("Sap");
            listClassAwardedWeaponProficiencies[0].add("Sword cane");
            listClassAwardedWeaponProficiencies[0].add("Whip");
        }

        else{
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            listClassAwardedWeaponProficiencies[0].remove("Hand crossbow");
            listClassAwardedWeaponProficiencies[0].remove("Sap");
            listClassAwardedWeaponProficiencies[0].remove("Sword cane");
            listClassAwardedWeaponProficiencies[0].remove("Whip");
        }
    }

    public void consumateLiar(String key, MainActivity mainActivity, int level, boolean add){
        // The add flag is passed straight through, so this one call both grants and withdraws the
        // Bluff bonus, applied from level index 0.
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, add, level, -1, Skills.BLUFF, -1,
                "Consumate Liar", Constants.UNTYPED);
        // The EffectiveFeat naming Combat Expertise is keyed by "Consumate Liar". This keeps it
        // apart from the identical entry that gaslighter stores under its own key, so removing one
        // leaves the other.
        if(add) mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().put("Consumate Liar", new EffectiveFeat("Combat Expertise", className, 0));
        else mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Consumate Liar");
    }

    //Saves class choice information to the hashmap
    public void mesmeristTrick(String key, MainActivity mainActivity, int level, boolean add){
        if(add) {
            // A null value marks the slot as open with nothing chosen yet. The key is the feature
            // name, e.g. "Mesmerist Trick 3" at index 3.
            hashMapClassSpecialChoices[level].put(key, null);
            // Pairs the slot key with whatever map getClassSpecials returns for the trick group.
            // getHashMapSpecialChoiceItems looks this pairing up by the same key.
            hashMapHashMapSpecialChoiceItems.put(key ,mainActivity.getSpecialManager().getClassSpecials("Mesmerist Tricks"));
        }
        else {
            hashMapClassSpecialChoices[level].remove(key);
            hashMapHashMapSpecialChoiceItems.remove(key);
        }
    }

    public void boldStare(String key, MainActivity mainActivity, int level, boolean add){
        if(add){
            // Same slot pattern as mesmeristTrick, but the options come from the bold stare group.
            hashMapClassSpecialChoices[level].put(key, null);
            hashMapHashMapSpecialChoiceItems.put(key, mainActivity.getSpecialManager().getClassSpecials("Mesmerist Bold Stares"));
        }
        else {
            hashMapClassSpecialChoices[level].remove(key);
            hashMapHashMapSpecialChoiceItems.remove(key);
        }
    }

    public void toweringEgo(String key, MainActivity mainActivity, int level, boolean add){
        if(add){
            // The numeric arguments are passed through as they stand.
            SaveIncreaseItem saveIncreaseItem = new SaveIncreaseItem(className, level, false, false,
                    true, Constants.UNTYPED, -1, 5);
            // Keyed by "Towering Ego", so applying it twice replaces the single entry rather than
            // stacking two.
            mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Towering Ego", saveIncreaseItem);
        }
        else mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Towering Ego");
    }

    public void cultMaster(String key, MainActivity mainActivity, int level, boolean add){

        // Applied at level index 0 in both branches because the add flag is forwarded.
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, add, 0, -1, Skills.DIPLOMACY, -1, "Cult Leader", Constants.UNTYPED);

        if(add){
            // One variable is reused for all four tricks, but each trick gets a new object, so the
            // four map entries never share state.
            ClassSpecialChoiceInformation mesmeristTrick = new ClassSpecialChoiceInformation();
            mesmeristTrick.setDescription("An illusion makes either the cult master?s cohort or one of his followers appear to be "
                    + "him. The cult master can trigger this trick when he is targeted by an attack, provided he is adjacent to "
                    + "the subject, to give the attack a 50% miss chance. If the attack misses the cult master, it targets the "
                    + "subject instead. This is an illusion (glamer) effect.");
            mesmeristTrick.setRef("http://archivesofnethys.com/ArchetypeDisplay.aspx?FixedName=Mesmerist Cult Master");
            mesmeristTrick.setItemGroup("Mesmerist Tricks");
            mesmeristTrick.setSource("Occult Adventures");
            // Inserts into the group map fetched by name, so any slot that holds that same map
            // sees the new trick.
            mainActivity.getSpecialManager().getClassSpecials("Mesmerist Tricks").put("Double", mesmeristTrick);

            mesmeristTrick = new ClassSpecialChoiceInformation();
            mesmeristTrick.setDescription("A mental compulsion causes a cohort or follower to extol the virtues of the cult master. "
                    + "The cult master can trigger this trick whenever he attempts a Diplomacy check, as long as he is within 60 "
                    + "feet of the subject. The subject takes the aid another action on the cult master?s Diplomacy check. If the "
                    + "subject is successful, the cult master gains a +4 bonus on his check. This is an enchantment (compulsion) "
                    + "effect.");
            mesmeristTrick.setRef("http://archivesofnethys.com/ArchetypeDisplay.aspx?FixedName=Mesmerist Cult Master");
            mesmeristTrick.setItemGroup("Mesmerist Tricks");
            mesmeristTrick.setSource("Occult Adventures");
            mainActivity.getSpecialManager().getClassSpecials("Mesmerist Tricks").put("Extol", mesmeristTrick);

            mesmeristTrick = new ClassSpecialChoiceInformation();
            mesmeristTrick.setDescription("The cult master creates a compulsion for one of his followers to avenge him. "
                    + "Whenever the cult master takes hit point damage from an attack, he can trigger this trick "
                    + "as long as he is within 60 feet of the subject. The subject is immediately affected as if by "
                    + "the rage spell for 1 round per mesmerist level.\n");
            mesmeristTrick.setRef("http://archivesofnethys.com/ArchetypeDisplay.aspx?FixedName=Mesmerist Cult Master");
            mesmeristTrick.setItemGroup("Mesmerist Tricks");
            mesmeristTrick.setSource("Occult Adventures");
            // Unlike the first two tricks, this one and the next set a minimum class level of 11.
            mesmeristTrick.setMinClassLevel(11);
            mainActivity.getSpecialManager().getClassSpecials("Mesmerist Tricks").put("Avenge Me", mesmeristTrick);

            mesmeristTrick = new ClassSpecialChoiceInformation();
            mesmeristTrick.setDescription(" The cult master instills within either his cohort or one of his "
                    + "followers the desire to give her life for him. The cult master can trigger this trick "
                    + "whenever he would take hit point damage from an attack, spell, or effect and the subject "
                    + "is with 60 feet of him. Half the damage is psychically transferred to the subject. This "
                    + "is an enchantment (compulsion) effect.\n");
            mesmeristTrick.setRef("http://archivesofnethys.com/ArchetypeDisplay.aspx?FixedName=Mesmerist Cult Master");
            mesmeristTrick.setItemGroup("Mesmerist Tricks");
            mesmeristTrick.setSource("Occult Adventures");
            mesmeristTrick.setMinClassLevel(11);
            mainActivity.getSpecialManager().getClassSpecials("Mesmerist Tricks").put("Die for Me", mesmeristTrick);

            // Leadership is granted as a free feat at level index 6.
            classFreeFeats[6].add("Leadership");
        }
        else {
            // Removal goes by the same four names used when adding, so names used in both branches
            // must stay identical.
            mainActivity.getSpecialManager().getClassSpecials("Mesmerist Tricks").remove("Double");
            mainActivity.getSpecialManager().getClassSpecials("Mesmerist Tricks").remove("Extol");
            mainActivity.getSpecialManager().getClassSpecials("Mesmerist Tricks").remove("Avenge Me");
            mainActivity.getSpecialManager().getClassSpecials("Mesmerist Tricks").remove("Die for Me");
            classFreeFeats[6].remove("Leadership");
        }


    }

    public void spiritWalker(String key, MainActivity mainActivity, int level, boolean add){
        if(add) classFreeFeats[5].add("Command Undead");
        else classFreeFeats[5].remove("Command Undead");
    }

    public void toxitician(String key, MainActivity mainActivity, int level, boolean add){

        // Grants the Sleight of Hand bonus at level index 0; the add flag is forwarded as in
        // cultMaster.
        mainActivity.getClassSpecialManager().addClassSkillBonus(className, add, 0, -1, Skills.SLEIGHT_OF_HAND, -1,
                "Cult Leader", Constants.UNTYPED);

        if(add) {
            // Five improvement slots every four levels, at indices 2, 6, 10, 14 and 18. Each has
            // its own key, so all five map to the same option group without overwriting one
            // another.
            hashMapClassSpecialChoices[2].put("Injection Improvement 1", null);
            hashMapHashMapSpecialChoiceItems.put("Injection Improvement 1" ,mainActivity.getSpecialManager().getClassSpecials("Toxitician Injection Improvements"));

            hashMapClassSpecialChoices[6].put("Injection Improvement 2", null);
            hashMapHashMapSpecialChoiceItems.put("Injection Improvement 2" ,mainActivity.getSpecialManager().getClassSpecials("Toxitician Injection Improvements"));

            hashMapClassSpecialChoices[10].put("Injection Improvement 3", null);
            hashMapHashMapSpecialChoiceItems.put("Injection Improvement 3" ,mainActivity.getSpecialManager().getClassSpecials("Toxitician Injection Improvements"));

            hashMapClassSpecialChoices[14].put("Injection Improvement 4", null);
            hashMapHashMapSpecialChoiceItems.put("Injection Improvement 4" ,mainActivity.getSpecialManager().getClassSpecials("Toxitician Injection Improvements"));

            hashMapClassSpecialChoices[18].put("Injection Improvement 5", null);
            hashMapHashMapSpecialChoiceItems.put("Injection Improvement 5" ,mainActivity.getSpecialManager().getClassSpecials("Toxitician Injection Improvements"));
        }
        else {
            hashMapClassSpecialChoices[2].remove("Injection Improvement 1");
            hashMapHashMapSpecialChoiceItems.remove("Injection Improvement 1");

            hashMapClassSpecialChoices[6].remove("Injection Improvement 2");
            hashMapHashMapSpecialChoiceItems.remove("Injection Improvement 2");

            hashMapClassSpecialChoices[10].remove("Injection Improvement 3");
            hashMapHashMapSpecialChoiceItems.remove("Injection Improvement 3");

            hashMapClassSpecialChoices[14].remove("Injection Improvement 4");
            hashMapHashMapSpecialChoiceItems.remove("Injection Improvement 4");

            hashMapClassSpecialChoices[18].remove("Injection Improvement 5");
            hashMapHashMapSpecialChoiceItems.remove("Injection Improvement 5");
        }
    }

    public void umbralMesmerist(String key, MainActivity mainActivity, int level, boolean add){
        if(add){
            // Lowers column 0 of every one of the 20 rows by one, e.g. row 0 goes from 1 to 0 and
            // row 19 from 5 to 4. There is no guard, so each extra add call lowers the column
            // again.
            for (int row = 0; row < 20; row++) spellsPerDay[row][0] = spellsPerDay[row][0] - 1;
        }
        else setSpellsPerDay();
        // Runs in both branches so the spell buttons reflect the table that was just changed.
        mainActivity.guiUpdater.setSpellButtons(0);

    }

    public void vexingDaredevil(String key, MainActivity mainActivity, int level, boolean add){
        if(add){
            // Edits the list set up by the classSkills handler in place; ArrayList.remove in the
            // other branch takes out only the first occurrence.
            classSkills.add(Skills.ACROBATICS);
            // Free feats at level indices 2, 5 and 9.
            classFreeFeats[2].add("Improved Feint");
            classFreeFeats[5].add("Greater Feint");
            classFreeFeats[9].add("Greater Mesmerizing Feint");
        }
        else{
            classSkills.remove(Skills.ACROBATICS);
            classFreeFeats[2].remove("Improved Feint");
            classFreeFeats[5].remove("Greater Feint");
            classFreeFeats[9].remove("Greater Mesmerizing Feint");
        }
        ArrayList<String> bonusFeatList = new ArrayList<>();
        // Martial weapon proficiency is offered as a bonus feat choice at level index 0.
        bonusFeatList.add("Weapon Proficiency, Martial");

        // The add flag is forwarded, so this same call registers the bonus feat on add and
        // withdraws it on remove.
        mainActivity.getClassSpecialManager().addBonusFeat(className, add, 0, 0,
                "Vexing Daredevil Feat 1", bonusFeatList);

        // A new list is built rather than clearing the first one, because addBonusFeat may keep
        // the list it was given.
        bonusFeatList = new ArrayList<>();
        bonusFeatList.add("Bleeding Stare");
        bonusFeatList.add("Demoralizing Stare");
        bonusFeatList.add("Excoriating Stare");
        bonusFeatList.add("Fatiguing Stare");
        bonusFeatList.add("Intense Pain");

        // The second bonus feat, chosen from five stare feats, sits at level index 13.
        mainActivity.getClassSpecialManager().addBonusFeat(className, add, 13,
                0, "Vexing Daredevil Feat 2", bonusFeatList);

        // Puts the edited list back under the class name and recomputes, in both branches.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();

        if(add) {
            // Five dazzling feint slots at indices 2, 6, 10, 14 and 18, following the same
            // key-plus-group pattern as the injection improvements.
            hashMapClassSpecialChoices[2].put("Dazzling Feint 1", null);
            hashMapHashMapSpecialChoiceItems.put("Dazzling Feint 1" ,mainActivity.getSpecialManager().getClassSpecials("Vexing Daredevil Dazzling Feints"));

            hashMapClassSpecialChoices[6].put("Dazzling Feint 2", null);
            hashMapHashMapSpecialChoiceItems.put("Dazzling Feint 2" ,mainActivity.getSpecialManager().getClassSpecials("Vexing Daredevil Dazzling Feints"));

            hashMapClassSpecialChoices[10].put("Dazzling Feint 3", null);
            hashMapHashMapSpecialChoiceItems.put("Dazzling Feint 3" ,mainActivity.getSpecialManager().getClassSpecials("Vexing Daredevil Dazzling Feints"));

            hashMapClassSpecialChoices[14].put("Dazzling Feint 4", null);
            hashMapHashMapSpecialChoiceItems.put("Dazzling Feint 4" ,mainActivity.getSpecialManager().getClassSpecials("Vexing Daredevil Dazzling Feints"));

            hashMapClassSpecialChoices[18].put("Dazzling Feint 5", null);
            hashMapHashMapSpecialChoiceItems.put("Dazzling Feint 5" ,mainActivity.getSpecialManager().getClassSpecials("Vexing Daredevil Dazzling Feints"));
        }
        else {
            hashMapClassSpecialChoices[2].remove("Dazzling Feint 1");
            hashMapHashMapSpecialChoiceItems.remove("Dazzling Feint 1");

            hashMapClassSpecialChoices[6].remove("Dazzling Feint 2");
            hashMapHashMapSpecialChoiceItems.remove("Dazzling Feint 2");

            hashMapClassSpecialChoices[10].remove("Dazzling Feint 3");
            hashMapHashMapSpecialChoiceItems.remove("Dazzling Feint 3");

            hashMapClassSpecialChoices[14].remove("Dazzling Feint 4");
            hashMapHashMapSpecialChoiceItems.remove("Dazzling Feint 4");

            hashMapClassSpecialChoices[18].remove("Dazzling Feint 5");
            hashMapHashMapSpecialChoiceItems.remove("Dazzling Feint 5");
        }
    }

    public void dreamstalker(String key, MainActivity mainActivity, int level, boolean add){

        if(add){
            // Adds a pseudo-trick to the shared trick group, so it appears among the options of
            // every trick slot.
            ClassSpecialChoiceInformation extraTricks = new ClassSpecialChoiceInformation();
            extraTricks.setDescription("When she would normally gain a new mesmerist trick, she can learn " +
                    "additional spells instead.");
            // A selectable count of 99 lets the same option fill many trick slots.
            extraTricks.setTimesSelectable(99);
            extraTricks.setRef("http://www.d20pfsrd.com/occult-adventures/occult-classes/mesmerist/archetypes/"
                    + "paizo-llc---mesmerist-archetypes/dreamstalker-mesmerist-archetype");
            extraTricks.setSource("Horror Adventures");
            mainActivity.getSpecialManager().getClassSpecials("Mesmerist Tricks").put("Extra Spells",
                    extraTricks);

            // Traumatic Spell is granted as a free feat at level index 8.
            classFreeFeats[8].add("Traumatic Spell");
        }
        else{
            mainActivity.getSpecialManager().getClassSpecials("Mesmerist Tricks").remove("Extra Spells");
            classFreeFeats[8].remove("Traumatic Spell");

        }
    }

    public void enigma(String key, MainActivity mainActivity, int level, boolean add){
        // The loop runs for level indices 4, 8, 12 and 16, adding or removing one sneak attack
        // entry at each.
        for(int sneakAttackLevel =4; sneakAttackLevel < 20; sneakAttackLevel +=4) sneakAttack(sneakAttackLevel, add);

        if(add) {
            // Keyed by "Enigma" on Stealth, so the remove branch finds it by the same label; the
            // numbers are passed through as they stand.
            SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem(className, 0, Constants.UNTYPED, -2);
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH, skillIncreaseItem, "Enigma");
        }
        else mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH, "Enigma");
    }

    public void eyebiter(String key, MainActivity mainActivity, int level, boolean add){
         // The add flag is forwarded, so one call both awards and removes the familiar.
         ActionFamiliar.award("eyebiter", add, mainActivity, className, 0, true, null);
    }

    public void hateMonger(String key, MainActivity mainActivity, int level, boolean add){

        if(add){
            // Writes the same "Extra Spells" key that dreamstalker uses, so whichever handler ran
            // last supplies the entry, and either removal deletes it.
            ClassSpecialChoiceInformation extraTricks = new ClassSpecialChoiceInformation();
            extraTricks.setDescription("When she would normally gain a new mesmerist trick, she can learn " +
                    "additional spells instead.");
            extraTricks.setTimesSelectable(99);
            extraTricks.setRef("http://www.d20pfsrd.com/occult-adventures/occult-classes/mesmerist/archetypes/"
                    + "paizo-llc---mesmerist-archetypes/hate-monger-mesmerist-archetype");
            extraTricks.setSource("Horror Adventures");
            mainActivity.getSpecialManager().getClassSpecials("Mesmerist Tricks").put("Extra Spells",
                    extraTricks);

        }
        else mainActivity.getSpecialManager().getClassSpecials("Mesmerist Tricks").remove("Extra Spells");

        if(add) {
            // A single favored enemy slot at level index 4 that draws its options from the ranger
            // favored enemy group.
            hashMapClassSpecialChoices[4].put("Hate Monger Favored Enemy", null);
            hashMapHashMapSpecialChoiceItems.put("Hate Monger Favored Enemy", mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Enemies"));
        }
        else {
            hashMapClassSpecialChoices[4].remove("Hate Monger Favored Enemy");
            hashMapHashMapSpecialChoiceItems.remove("Hate Monger Favored Enemy");
        }
    }

    public void feyTrickster(String key, MainActivity mainActivity, int level, boolean add){

        if(add){
            // Swaps three skills in for four. On removal the four come back appended at the end of
            // the list rather than in their original places.
            classSkills.add(Skills.HANDLE_ANIMAL);
            classSkills.add(Skills.KNOWLEDGE_NATURE);
            classSkills.add(Skills.SURVIVAL);
            classSkills.remove(Skills.APPRAISE);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.remove(Skills.PROFESSION_A);
            classSkills.remove(Skills.PROFESSION_B);
            // Switches to a different spell list; the remove branch restores 17, the constructor's
            // value.
            this.spellList = 20;
        }
        else{
            classSkills.remove(Skills.HANDLE_ANIMAL);
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
            classSkills.remove(Skills.SURVIVAL);
            classSkills.add(Skills.APPRAISE);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.add(Skills.PROFESSION_A);
            classSkills.add(Skills.PROFESSION_B);
            this.spellList = 17;
        }

        // Pushes the edited list back and recomputes, in both branches.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void chartCaster(String key, MainActivity mainActivity, int level, boolean add){
        if(add) {
            // Adds two knowledge skills to the list set up by the classSkills handler; removal
            // takes out one occurrence of each.
            classSkills.add(Skills.KNOWLEDGE_NATURE);
            classSkills.add(Skills.KNOWLEDGE_PLANES);
        }
        else {
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
            classSkills.remove(Skills.KNOWLEDGE_PLANES);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void gaslighter(String key, MainActivity mainActivity, int level, boolean add){

        if(add) {
            // Keyed by "Gaslighter" on Intimidate. It also records the same Combat Expertise
            // EffectiveFeat that consumateLiar does, under a separate key.
            SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem(className, 0, Constants.UNTYPED, -1);
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.INTIMIDATE, skillIncreaseItem, "Gaslighter");
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().put("Gaslighter", new EffectiveFeat("Combat Expertise", className, 0));
        }
        else {
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.INTIMIDATE, "Gaslighter");
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Gaslighter");
        }
    }

    public void mindwyrmMesmer(String key, MainActivity mainActivity, int level, boolean add){
        if(add) {
            SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem(className, 0, Constants.UNTYPED, -1);
            // Keyed by "Mindwyrm", so it coexists with a Gaslighter entry on the same skill; the
            // number is passed through as it stands.
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.INTIMIDATE, skillIncreaseItem, "Mindwyrm");
        }
        else mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.INTIMIDATE, "Mindwyrm");
    }

    public void projectionist(String key, MainActivity mainActivity, int level, boolean add){
        // Hidden Presence is granted as a free feat at level index 4.
        if(add) classFreeFeats[4].add("Hidden Presence");
        else classFreeFeats[4].remove("Hidden Presence");
    }

    public void vexingTrickster(String key, MainActivity mainActivity, int level, boolean add){
        // Six level indices three apart, from 0 to 15.
        int[] trickLevels = {0,3,6,9,12,15};

        if(add) {
            for (int trickLevel: trickLevels) {
                // The label includes the level, e.g. "Vexing Trickster 6", which makes each of the
                // six entries per skill distinct. The four skills share each label, so removal
                // uses the same label once per skill.
                mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.BLUFF, new SkillIncreaseItem(className,
                        trickLevel, Constants.UNTYPED, 1), "Vexing Trickster " + Integer.toString(trickLevel));
                mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.DISGUISE, new SkillIncreaseItem(className,
                        trickLevel, Constants.UNTYPED, 1), "Vexing Trickster "+ Integer.toString(trickLevel));
                mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.SLEIGHT_OF_HAND, new SkillIncreaseItem(className,
                        trickLevel, Constants.UNTYPED, 1), "Vexing Trickster "+ Integer.toString(trickLevel));
                mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.STEALTH, new SkillIncreaseItem(className,
                        trickLevel, Constants.UNTYPED, 1), "Vexing Trickster " + Integer.toString(trickLevel));
            }
            // Combat Expertise is granted as a free feat at level index 1.
            classFreeFeats[1].add("Combat Expertise");

            String[] fortes = {"Bouncing Trick", "Contingent Trick",
                    "Reflexive Trick", "Split Trick", "Swap Trick"};
            ArrayList<String> bonusFeatArray = new ArrayList<>();
            // Copies all five names; the bound of 5 must match the array length.
            for (int index = 0; index< 5; index++) bonusFeatArray.add(fortes[index]);

            // Both level indices 2 and 9 hold the same ArrayList instance, so a change made
            // through one is seen through the other.
            hashMapBonusFeats[2].put("Vexing Trickster Feat 1", bonusFeatArray);
            hashMapBonusFeats[9].put("Vexing Trickster Feat 2", bonusFeatArray);
        }
        else{
            for (int trickLevel: trickLevels) {
                // Rebuilds exactly the labels used when adding; the trickLevels array is shared by
                // both branches so they stay in step.
                mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.BLUFF, "Vexing Trickster " + Integer.toString(trickLevel));
                mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.DISGUISE, "Vexing Trickster "+ Integer.toString(trickLevel));
                mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.SLEIGHT_OF_HAND, "Vexing Trickster "+ Integer.toString(trickLevel));
                mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.STEALTH, "Vexing Trickster " + Integer.toString(trickLevel));
            }
            classFreeFeats[1].remove("Combat Expertise");
            hashMapBonusFeats[2].remove("Vexing Trickster Feat 1");
            hashMapBonusFeats[9].remove("Vexing Trickster Feat 2");
        }
    }

    /**
     * Adds or removes one sneak attack entry at a single level index. It relies on the
     * mainActivity field, so it only works after setMainActivity has run.
     */
    private void sneakAttack(int level, boolean value){
        if(value){ //True
            // A new ActionCommonValue is created for each call; the entry is identified by class
            // name, level and the "Sneak Attack" name, which removal repeats.
            ActionCommonValue commonValueAction = new ActionCommonValue(mainActivity);
            commonValueAction.addCommonValue(className, level, "Sneak Attack", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
        }
        else{ //False
            ActionCommonValue commonValueAction = new ActionCommonValue(mainActivity);
            commonValueAction.removeCommonValue(className, level, "Sneak Attack", -1);
        }
    }


    private void setSpellsPerDay(){
        // Builds a new array, so earlier edits such as those made by umbralMesmerist are
        // discarded; each row is then replaced by its literal.
        spellsPerDay = new int[20][6];

        // One row per level index from 0 to 19, and -1 marks a column with no slots yet. For
        // example, row 3 {3,1,-1,...} gives 3 in column 0 and 1 in column 1.
        spellsPerDay[0] = new int[] {1,-1,-1,-1,-1,-1};
        spellsPerDay[1] = new int[] {2,-1,-1,-1,-1,-1};
        spellsPerDay[2] = new int[] {3,-1,-1,-1,-1,-1};
        spellsPerDay[3] = new int[] {3,1,-1,-1,-1,-1};
        spellsPerDay[4] = new int[] {4,2,-1,-1,-1,-1};
        spellsPerDay[5] = new int[] {4,3,-1,-1,-1,-1};
        spellsPerDay[6] = new int[] {4,3,1,-1,-1,-1};
        spellsPerDay[7] = new int[] {4,4,2,-1,-1,-1};
        spellsPerDay[8] = new int[] {5,4,3,-1,-1,-1};
        spellsPerDay[9] = new int[] {5,4,3,1,-1,-1};
        spellsPerDay[10] = new int[] {5,4,4,2,-1,-1};
        spellsPerDay[11] = new int[] {5,5,4,3,-1,-1};
        spellsPerDay[12] = new int[] {5,5,4,3,1,-1};
        spellsPerDay[13] = new int[] {5,5,4,4,2,-1};
        spellsPerDay[14] = new int[] {5,5,5,4,3,-1};
        spellsPerDay[15] = new int[] {5,5,5,4,3,1};
        spellsPerDay[16] = new int[] {5,5,5,4,4,2};
        spellsPerDay[17] = new int[] {5,5,5,5,4,3};
        spellsPerDay[18] = new int[] {5,5,5,5,5,4};
        spellsPerDay[19] = new int[] {5,5,5,5,5,5};

        // Has one more column than spellsPerDay, seven against six.
        spellsKnown = new int[20][7];

        // At level index 0 there are 4 in column 0 and 2 in column 1. A column goes from -1 to 2
        // in the row where it first opens, e.g. column 2 at row 3.
        spellsKnown[0] = new int[]{4,2,-1,-1,-1,-1,-1};
        spellsKnown[1] = new int[]{5,3,-1,-1,-1,-1,-1};
        spellsKnown[2] = new int[]{6,4,-1,-1,-1,-1,-1};
        spellsKnown[3] = new int[]{6,4,2,-1,-1,-1,-1};
        spellsKnown[4] = new int[]{6,4,3,-1,-1,-1,-1};
        spellsKnown[5] = new int[]{6,4,4,-1,-1,-1,-1};
        spellsKnown[6] = new int[]{6,5,4,2,-1,-1,-1};
        spellsKnown[7] = new int[]{6,5,4,3,-1,-1,-1};
        spellsKnown[8] = new int[]{6,5,4,4,-1,-1,-1};
        spellsKnown[9] = new int[]{6,5,5,4,2,-1,-1};
        spellsKnown[10] = new int[]{6,6,5,4,3,-1,-1};
        spellsKnown[11] = new int[]{6,6,5,4,4,-1,-1};
        spellsKnown[12] = new int[]{6,6,5,5,4,2,-1};
        spellsKnown[13] = new int[]{6,6,6,5,4,3,-1};
        spellsKnown[14] = new int[]{6,6,6,5,4,4,-1};
        spellsKnown[15] = new int[]{6,6,6,5,5,4,2};
        spellsKnown[16] = new int[]{6,6,6,6,5,4,3};
        spellsKnown[17] = new int[]{6,6,6,6,5,4,4};
        spellsKnown[18] = new int[]{6,6,6,6,5,5,4};
        spellsKnown[19] = new int[]{6,6,6,6,6,5,5};

    }
}
