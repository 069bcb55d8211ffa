/*
 * Models one spellcasting character class for a character builder and registers its data with the
 * shared managers reached through MainActivity. The constructor fixes base progressions and caster
 * flags, and setMainActivity fills the feature table and the spell tables. Each named handler
 * takes the same four arguments; its boolean chooses between adding an effect and undoing it. On
 * removal the handler reverses exactly what the add branch wrote, so add and remove calls must
 * stay paired for the shared collections to stay consistent.
 */
package com.belsatro.pathbuilder.classes.occult;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class Spiritualist extends ClassTemplate {

    public Spiritualist(){
        // A three-quarter base attack rate; the save speeds, skill points and caster flags below
        // are the defaults that archetype handlers later swap and restore.
        babProgression = .75;
        className = "Spiritualist";
        fortProgressionSpeed = SAVES_PROGRESSION_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_FAST;
        skillPointsPerLevel = 4;
        baseCaster = true;
        spontaneousCaster = true;
        hasCantrips = true;
        psychicCaster = true;
        // Both values are reset by handlers further down: fracturedMind switches the stat
        // reference to 5 and back to 4, so this constructor value is the one restored on removal.
        spellCastingStatRef = 4;
        spellList = 19;
    }

    @Override
    public void setMainActivity(MainActivity mainActivity){
        // The field must be set before the setters run, because handlers such as channelEnergy
        // build ActionCommonValue from this field rather than from a parameter.
        this.mainActivity = mainActivity;
        setClassFeatures();
        setSpellsPerDay();
        setArchetypes();
    }

    @Override
    public void addLevel(MainActivity mainActivity, int level){
        // The level index marks one slot of classLevelTaken, while totalClassLevels counts how
        // many slots are taken; caster registration happens only on the first level, so later
        // levels just shift the caster level by one at that index.
        classLevelTaken[level] = true;
        totalClassLevels += 1;
        if (totalClassLevels == 1){
            mainActivity.getClassManager().addCasterClassToCasterHashMap(this.className);
        }
        mainActivity.getClassManager().adjustCasterLevel(this.className, level, 1);
    }

    @Override
    public void removeLevel(MainActivity mainActivity, int level){
        // Mirrors addLevel with a -1 adjustment at the same index, so adding and then removing one
        // level leaves the caster level unchanged.
        classLevelTaken[level] = false;
        totalClassLevels -= 1;
        mainActivity.getClassManager().adjustCasterLevel(this.className, level, -1);
    }

    public void setClassFeatures(){
        // The first argument is the level index at which the feature applies, from 0 to 19. Where
        // the third argument is not null, it matches the name of a handler method in this class
        // (classSkills, proficiencies, phantom, phantomRecall, calmSpirit), all of which share the
        // (archetype, mainActivity, level, add) signature.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Spells", new ClassSpecialInformation(0, false, null, null));
        defaultClassSpecialSet.put("Etheric Tether", new ClassSpecialInformation(0, true, null, null));
        defaultClassSpecialSet.put("Knacks", new ClassSpecialInformation(0, true, null, null));
        defaultClassSpecialSet.put("Phantom", new ClassSpecialInformation(0, true, "phantom", null));
        defaultClassSpecialSet.put("Shared Consciousness", new ClassSpecialInformation(0, true, null, null));
        defaultClassSpecialSet.put("Bonded Senses", new ClassSpecialInformation(1, true, null, null));
        defaultClassSpecialSet.put("Bonded Manifestation", new ClassSpecialInformation(2, true, null, null));
        defaultClassSpecialSet.put("Spiritual Interference", new ClassSpecialInformation(3, true, null, null));
        defaultClassSpecialSet.put("Detect Undead", new ClassSpecialInformation(4, true, null, null));
        // Four entries share the phantomRecall handler at indices 5, 9, 13 and 17. Each one
        // contributes 1 at its own level, and calmSpirit works the same way at 6, 10, 14 and 18.
        // Keys must stay distinct, because put on a repeated key would replace the earlier entry.
        defaultClassSpecialSet.put("Phantom Recall 1", new ClassSpecialInformation(5, false, "phantomRecall", null));
        defaultClassSpecialSet.put("Phantom Recall 2", new ClassSpecialInformation(9, false, "phantomRecall", null));
        defaultClassSpecialSet.put("Phantom Recall 3", new ClassSpecialInformation(13, false, "phantomRecall", null));
        defaultClassSpecialSet.put("Phantom Recall 4", new ClassSpecialInformation(17, false, "phantomRecall", null));
        defaultClassSpecialSet.put("Calm Spirit 1", new ClassSpecialInformation(6, false, "calmSpirit", null));
        defaultClassSpecialSet.put("Calm Spirit 2", new ClassSpecialInformation(10, false, "calmSpirit", null));
        defaultClassSpecialSet.put("Calm Spirit 3", new ClassSpecialInformation(14, false, "calmSpirit", null));
        defaultClassSpecialSet.put("Calm Spirit 4", new ClassSpecialInformation(18, false, "calmSpirit", null));
        defaultClassSpecialSet.put("Bonded Manifestation Increase 1", new ClassSpecialInformation(7, true, null, null));
        defaultClassSpecialSet.put("Bonded Manifestation Increase 2", new ClassSpecialInformation(12, true, null, null));
        defaultClassSpecialSet.put("Bonded Manifestation Increase 3", new ClassSpecialInformation(17, true, null, null));
        defaultClassSpecialSet.put("See Invisibility", new ClassSpecialInformation(8, true, null, null));
        defaultClassSpecialSet.put("Fused Consciousness", new ClassSpecialInformation(9, true, null, null));
        defaultClassSpecialSet.put("Greater Spiritual Interference", new ClassSpecialInformation(11, true, null, null));
        defaultClassSpecialSet.put("Spiritual Bond", new ClassSpecialInformation(13, true, null, null));
        defaultClassSpecialSet.put("Call Spirit", new ClassSpecialInformation(15, true, null, null));
        defaultClassSpecialSet.put("Dual Bond", new ClassSpecialInformation(16, true, null, null));
        defaultClassSpecialSet.put("Empowered Consciousness", new ClassSpecialInformation(19, true, null, null));
    }

    //ARCHETYPES
    @Override
    public HashMap<String, ClassArchetypeInformation> getClassArchetypes(){
        return this.classArchetypes;
    }

    public void classSkills(String archetype, MainActivity mainActivity, int level, boolean classArchetypeAddCheck){
        // The list is rebuilt on each call, so a second add does not duplicate skills. It is also
        // the same list object that drownedChanneler edits later.
        classSkills = new ArrayList<>();

        if (classArchetypeAddCheck){
            String[] classSkillsList = {Skills.BLUFF, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.FLY, Skills.HEAL, Skills.INTIMIDATE,
                                        Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY,
                                        Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES,
                                        Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS, Skills.PROFESSION_A, Skills.PROFESSION_B, Skills.SENSE_MOTIVE, Skills.SPELLCRAFT,
                                        Skills.USE_MAGIC_DEVICE};
            Collections.addAll(classSkills, classSkillsList);

            // Putting under the class name replaces any earlier list for this class. The else
            // branch drops the entry entirely, and both branches then ask the skills manager to
            // recompute.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, classSkills);
        } else {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void proficiencies(String archetype, MainActivity mainActivity, int level, boolean classArchetypeAddCheck){
        if (classArchetypeAddCheck){
            // Proficiencies go into the index 0 lists. The remove branch deletes the same five
            // strings one by one; List.remove removes only the first match, so adding twice and
            // removing once leaves one copy behind.
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            listClassAwardedWeaponProficiencies[0].add("Kukri");
            listClassAwardedWeaponProficiencies[0].add("Sap");
            listClassAwardedWeaponProficiencies[0].add("Scythe");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            listClassAwardedWeaponProficiencies[0].remove("Kukri");
            listClassAwardedWeaponProficiencies[0].remove("Sap");
            listClassAwardedWeaponProficiencies[0].remove("Scythe");
        }
    }

    public void phantom(String archetype, MainActivity mainActivity, int level, boolean classArchetypeAddCheck){
    }

    public void phantomRecall(String archetype, MainActivity mainActivity, int level, boolean classArchetypeAddCheck){
        if (classArchetypeAddCheck){
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            // Adds a per-day counter step of 1 for this class at the feature's level index. The
            // remove branch passes -1 under the same label so the two calls cancel.
            actionCommonValue.addCommonValue(this.className, level, "Phantom Recall", " ", "/day",
                                             "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/spiritualist.html", 1);
        } else {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.removeCommonValue(this.className, level, "Phantom Recall", -1);
        }
    }

    public void calmSpirit(String archetype, MainActivity mainActivity, int level, boolean classArchetypeAddCheck){
        if (classArchetypeAddCheck){
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.addCommonValue(this.className, level, "Calm Spirit", " ", "/day",
                                             "http://paizo.com/pathfinderRPG/prd/occultAdventures/classes/spiritualist.html", 1);
        } else {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.removeCommonValue(this.className, level, "Calm Spirit", -1);
        }
    }

    public void fracturedMind(String archetype, MainActivity mainActivity, int level, boolean classArchetypeAddCheck){
        if (classArchetypeAddCheck){
            // The else branch restores the constructor's value. Spell buttons are then refreshed
            // in both cases, so the GUI reflects whichever value is now active.
            spellCastingStatRef = 5;
        } else {
            spellCastingStatRef = 4;
        }
        mainActivity.guiUpdater.setSpellButtons(0);
    }

    public void onmyoji(String archetype, MainActivity mainActivity, int level, boolean classArchetypeAddCheck){
        if (classArchetypeAddCheck){
            // Swaps the caster type from psychic to divine. Removal restores the constructor
            // defaults, with psychicCaster true and divineCaster false; involutionist below
            // applies the identical swap.
            this.divineCaster = true;
            this.psychicCaster = false;
        } else {
            this.divineCaster = false;
            this.psychicCaster = true;
        }
    }

    public void involutionist(String archetype, MainActivity mainActivity, int level, boolean classArchetypeAddCheck){
        if (classArchetypeAddCheck){
            this.divineCaster = true;
            this.psychicCaster = false;
        } else {
            this.divineCaster = false;
            this.psychicCaster = true;
        }
    }

    public void exciter(String archetype, MainActivity mainActivity, int level, boolean classArchetypeAddCheck){
        if (classArchetypeAddCheck){
            // Registers a speed bonus of 10 under a fixed key, so removing it needs only that key.
            // Any other entry already stored under this key is overwritten by put and is also
            // dropped by the remove branch.
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().put("Barbarian Fast Movement",
                                         new SpeedIncreaseItem(this.className, level, 10, new int[]{2}));
            int rageMod = 1;
            // The loop visits level indices 9, 13 and 17 while rageMod runs 1, 2, 3. This yields
            // keys "Exciter Rage Power1" through "Exciter Rage Power3" with no space, and each
            // choice slot is offered the Barbarian rage power list.
            for (int i = 9; i < 20; i+=4){
                String iString = Integer.toString(rageMod);
                hashMapClassSpecialChoices[i].put("Exciter Rage Power" + iString, null);
                hashMapHashMapSpecialChoiceItems.put("Exciter Rage Power" + iString, mainActivity.getSpecialManager().getClassSpecials("Barbarian Rage Powers"));
                rageMod++;
            }
        } else {
            mainActivity.getDataControl().tempData.getHashMapSpeedIncreaseItems().remove("Barbarian Fast Movement");
            int rageMod = 1;
            // The same index and suffix sequence as the add loop, so exactly the keys that were
            // added get removed.
            for (int i = 9; i < 20; i+=4){
                String iString = Integer.toString(rageMod);
                hashMapClassSpecialChoices[i].remove("Exciter Rage Power" + iString);
                hashMapHashMapSpecialChoiceItems.remove("Exciter Rage Power" + iString);
                rageMod++;
            }
        }
    }

    public void necrologist(String archetype, MainActivity mainActivity, int level, boolean classArchetypeAddCheck){
        if (classArchetypeAddCheck){
            // Adds or removes a special trigger at level index 3. The loop then runs in both
            // directions, because channelEnergy itself branches on the flag.
            listClassSpecialTriggers[3].add("Channel Energy");
        } else {
            listClassSpecialTriggers[3].remove("Channel Energy");
        }
        int archetypeLevel = 3;
        // Starts at index 3 and steps by 2, touching 3, 5, …, 19. That makes nine calls, each
        // adding or removing one d6 step at its level.
        for (int i = archetypeLevel; i < 20; i+=2)
            channelEnergy(i, classArchetypeAddCheck, 1);
    }

    public void phantomBlade(String archetype, MainActivity mainActivity, int level, boolean classArchetypeAddCheck){
        if (classArchetypeAddCheck){
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
            // Steps of 5 from 2 give bonus feat slots at indices 2, 7, 12 and 17, each keyed
            // "Phantom Blade " plus its index and offered the combat feat category list.
            for (int i = 2; i < 20; i +=5){
                hashMapBonusFeats[i].put("Phantom Blade " + Integer.toString(i), mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
            }
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
            for (int i = 2; i < 20; i +=5){
                hashMapBonusFeats[i].remove("Phantom Blade " + Integer.toString(i));
            }
        }
        // The sign lets one block serve both add and remove. Index 2 receives 3 effective Fighter
        // levels and each index from 3 to 19 receives 1, and with mod at -1 the same amounts are
        // subtracted.
        int mod = 1;
        if (!classArchetypeAddCheck){
            mod = -1;
        }
        mainActivity.getClassManager().addEffectiveLevel(this.className, "Fighter", 2, mod * 3);
        for (int i = 3; i < 20; i ++){
            mainActivity.getClassManager().addEffectiveLevel(this.className, "Fighter", i, mod);
        }
    }

    public void drownedChanneler(String archetype, MainActivity mainActivity, int level, boolean classArchetypeAddCheck){
        if (classArchetypeAddCheck) {
            // This edits the list built by classSkills in place, so classSkills must have run
            // first. Swim replaces Fly on add and the swap is reversed on removal; the list is
            // then re-put and the class skills are recomputed.
            classSkills.add(Skills.SWIM);
            classSkills.remove(Skills.FLY);
        } else {
            classSkills.remove(Skills.SWIM);
            classSkills.add(Skills.FLY);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void usherOfLostSouls(String archetype, MainActivity mainActivity, int level, boolean classArchetypeAddCheck){
        // Starting at 0 and stepping by 2 gives ten calls at indices 0, 2, …, 18. priestFallen
        // below uses the same pattern from index 2, which gives nine calls.
        int archetypeLevel = 0;
        for (int i = archetypeLevel; i < 20; i+=2){
            channelEnergy(i, classArchetypeAddCheck, 1);

        }

    }

    public void priestFallen(String archetype, MainActivity mainActivity, int level, boolean classArchetypeAddCheck){
        int archetypeLevel = 2;
        for (int i = archetypeLevel; i < 20; i+=2){
            channelEnergy(i, classArchetypeAddCheck, 1);
        }
    }



    //SPECIALS
    private void channelEnergy(int level, boolean classSpecialAddCheck, int index){
        if (classSpecialAddCheck){
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.addCommonValue(this.className, level, "Channel Energy (Spiritualist)", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric", index);
        } else {
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.removeCommonValue(this.className, level, "Channel Energy (Spiritualist)", -index);
        }
    }

    //END SPECIALS

    private void setSpellsPerDay(){
        // There are twenty rows, one per level index 0 to 19, and six columns. An entry of -1
        // marks a column the row does not grant yet; for example, column 1 first becomes positive
        // at row 3 with a value of 1.
        spellsPerDay = new int[20][6];
        spellsPerDay[0] = new int[]{1,-1,-1,-1,-1,-1};
        spellsPerDay[1] = new int[]{2,-1,-1,-1,-1,-1};
        spellsPerDay[2] = new int[]{3,-1,-1,-1,-1,-1};
        spellsPerDay[3] = new int[]{3,1,-1,-1,-1,-1};
        spellsPerDay[4] = new int[]{4,2,-1,-1,-1,-1};
        spellsPerDay[5] = new int[]{4,3,-1,-1,-1,-1};
        spellsPerDay[6] = new int[]{4,3,1,-1,-1,-1};
        spellsPerDay[7] = new int[]{4,4,2,-1,-1,-1};
        spellsPerDay[8] = new int[]{5,4,3,-1,-1,-1};
        spellsPerDay[9] = new int[]{5,4,3,1,-1,-1};
        spellsPerDay[10] = new int[]{5,4,4,2,-1,-1};
        spellsPerDay[11] = new int[]{5,5,4,3,-1,-1};
        spellsPerDay[12] = new int[]{5,5,4,3,1,-1};
        spellsPerDay[13] = new int[]{5,5,4,4,2,-1};
        spellsPerDay[14] = new int[]{5,5,5,4,3,-1};
        spellsPerDay[15] = new int[]{5,5,5,4,3,1};
        spellsPerDay[16] = new int[]{5,5,5,4,4,2};
        spellsPerDay[17] = new int[]{5,5,5,5,4,3};
        spellsPerDay[18] = new int[]{5,5,5,5,5,4};
        spellsPerDay[19] = new int[]{5,5,5,5,5,5};

        // This table has one more column than spellsPerDay, so new columns line up shifted right
        // by one. At row 3, for instance, spellsPerDay gains its column 1 (value 1) while
        // spellsKnown gains its column 2 (value 2).
        spellsKnown = new int[20][7];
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
