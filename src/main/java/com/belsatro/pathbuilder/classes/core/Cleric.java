package com.belsatro.pathbuilder.classes.core;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionBuildMessages;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classSpecials.ClericDomainMethods;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Cleric extends ClassTemplate {

    private List<String> listArchetypeHalfLevelSkills = new ArrayList<>();

    /**
     * Sets only fixed values and tables that need no activity; features, archetypes and all
     * manager access wait for setMainActivity.
     */
    public Cleric() {

        babProgression = 0.75;
        className = "Cleric"; //name
        fortProgressionSpeed = SAVES_PROGRESSION_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_FAST;
        spellCastingStatRef = 4;
        divineCaster = true;
        baseCaster = true;
        hasCantrips = true;
        spellList = 1;
        knowsAllSpells = true;
        preparesSpells = true;
        // One entry per level index 0..19. diminishedSpellcasting swaps in a table one lower at
        // each index and restores exactly these values on undo, so any edit here must be repeated
        // there.
        cantripsPerDay = new int[] {3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4};

        // Must run in the constructor: scrollScholar and diminishedSpellcasting change
        // spellsPerDay cells in place and assume the full 20 by 9 table already exists.
        setSpellsPerDay();

    }

    /**
     * Stores the activity before building features and archetypes; the private helpers in this
     * class read this field, so a level added before this call would fail on a null activity.
     */
    @Override
    public void setMainActivity(MainActivity ma) {
        mainActivity = ma;
        setClassFeatures();
        setArchetypes();
    }

    /**
     * Withdraws matching domain effects, records the level and caster-level change, then reapplies
     * them, so the effect is removed under the old level state and applied again under the new
     * one. Example: adding the first level raises totalClassLevels from 0 to 1, so the class is
     * registered in the caster map before its caster level is adjusted by +1.
     */
    @Override
    public void addLevel(MainActivity ma, int lvl) {

        checkDomains(lvl, false);

        classLevelTaken[lvl] = true;
        totalClassLevels++;
        // Registration happens only for the first level taken; later levels only adjust the entry
        // that already exists.
        if(totalClassLevels==1) {
            ma.getClassManager().addCasterClassToCasterHashMap(className);
        }
        ma.getClassManager().adjustCasterLevel(className, lvl, 1);

        checkDomains(lvl, true);

    }

    /**
     * Handles the two domain slots separately, so if both cleric domains match the Inquisitor
     * domain the shared effect method is called twice. The adding flag is passed through
     * unchanged: addLevel and removeLevel call this with false before and true after their change.
     */
    private void checkDomains(int lvl, boolean adding) {

        String matchingDomain = hasMatchingInquisitorDomain("Cleric Domain 1");

        if(matchingDomain != null) {

            // The matched name must be a key of the "Cleric Domains" specials; an absent key
            // yields null here and the getEffectMethod call below throws.
            ClassSpecialChoiceInformation csci = mainActivity.getSpecialManager().getClassSpecials("Cleric Domains").get(matchingDomain);

            Log.w(Constants.TAG, "LEVELAP: " + lvl);

            // The effect is looked up from the domain's own choice data, so the domain's method,
            // not anything in this class, decides what is applied or withdrawn.
            mainActivity.getSpecialManager().interfaceClassSpecialsMethodCall(className, "Cleric Domain 1", csci.getEffectMethod(), 0, adding, "Cleric Domains", lvl, false);

        }

        matchingDomain = hasMatchingInquisitorDomain("Cleric Domain 2");

        if(matchingDomain != null) {

            ClassSpecialChoiceInformation csci = mainActivity.getSpecialManager().getClassSpecials("Cleric Domains").get(matchingDomain);

            mainActivity.getSpecialManager().interfaceClassSpecialsMethodCall(className, "Cleric Domain 2", csci.getEffectMethod(), 0, adding, "Cleric Domains", lvl, false);

        }

    }

    /**
     * Returns the domain chosen for the given cleric slot only when the character has an
     * Inquisitor class, an "Inquisitor Domain" choice exists, and the slot's choice equals it
     * exactly (case-sensitive String.equals); otherwise null. Example: with Inquisitor Domain
     * "Law", Cleric Domain 1 "Law" returns "Law", while Cleric Domain 2 "Sun" returns null.
     */
    private String hasMatchingInquisitorDomain(String sciName) {

        if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Inquisitor") && mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Inquisitor Domain")) {

            String inquisitorDomain = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Inquisitor Domain");

            if(mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(sciName)) {

                String domain = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(sciName);

                if(domain.equals(inquisitorDomain)) {
                    return domain;
                }

            }

        }

        return null;

    }

    /**
     * Mirrors addLevel in the same withdraw, change, reapply order, with the caster level adjusted
     * by -1 and the level flag cleared.
     */
    @Override
    public void removeLevel(MainActivity ma, int lvl) {

        checkDomains(lvl, false);

        classLevelTaken[lvl] = false;
        totalClassLevels--;
        ma.getClassManager().adjustCasterLevel(className, lvl, -1);

        checkDomains(lvl, true);

    }

    /**
     * The third argument of each ClassSpecialInformation names the effect method in this class
     * that applies it; a null third argument means no effect method is named. The first argument
     * steps by two across the Channel Energy entries, 0 through 18, giving ten entries that all
     * reach channelEnergy.
     */
    public void setClassFeatures() {

        // Base value 2; the archetypes that raise it (cloisteredCleric, cardinal, heraldCaller,
        // roamingExorcist) all write 2 back on undo, so changing the base here means changing
        // those undo branches too.
        skillPointsPerLevel = 2;

        // channelerUnknown later opens a choice slot also keyed "Domain" at the same level index.
        listClassSpecialTriggers[0].add("Domain");

        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0, false, "classSkills", null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Spells", new ClassSpecialInformation(0, false, null, null));
        defaultClassSpecialSet.put("Spontaneous Casting", new ClassSpecialInformation(0, false, null, null));
        defaultClassSpecialSet.put("Cleric Favored Weapon", new ClassSpecialInformation(0, false, "favoredWeapon", null));
        defaultClassSpecialSet.put("Aura", new ClassSpecialInformation(0, true, null, "#aura-cleric"));
        // Both domain slots use the same "domain" effect; the special's name is what reaches that
        // method as origin and becomes the choice key.
        defaultClassSpecialSet.put("Cleric Domain 1", new ClassSpecialInformation(0, false, "domain", null));
        defaultClassSpecialSet.put("Cleric Domain 2", new ClassSpecialInformation(0, false, "domain", null));
        defaultClassSpecialSet.put("Channel Energy 1", new ClassSpecialInformation(0, false, "channelEnergy", null));
        defaultClassSpecialSet.put("Channel Energy 2", new ClassSpecialInformation(2, false, "channelEnergy", null));
        defaultClassSpecialSet.put("Channel Energy 3", new ClassSpecialInformation(4, false, "channelEnergy", null));
        defaultClassSpecialSet.put("Channel Energy 4", new ClassSpecialInformation(6, false, "channelEnergy", null));
        defaultClassSpecialSet.put("Channel Energy 5", new ClassSpecialInformation(8, false, "channelEnergy", null));
        defaultClassSpecialSet.put("Channel Energy 6", new ClassSpecialInformation(10, false, "channelEnergy", null));
        defaultClassSpecialSet.put("Channel Energy 7", new ClassSpecialInformation(12, false, "channelEnergy", null));
        defaultClassSpecialSet.put("Channel Energy 8", new ClassSpecialInformation(14, false, "channelEnergy", null));
        defaultClassSpecialSet.put("Channel Energy 9", new ClassSpecialInformation(16, false, "channelEnergy", null));
        defaultClassSpecialSet.put("Channel Energy 10", new ClassSpecialInformation(18, false, "channelEnergy", null));

    }

    /**
     * Builds a fresh list each time and replaces the skills manager's entry for this class, so
     * anything added to the previous list in place (by evangelist or cardinal) is discarded if
     * this runs again. Undo empties the list and drops the entry; updateClassSkills runs in both
     * branches so the manager recomputes from the new state.
     */
    public void classSkills(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {
            String[] skills = new String[]{Skills.APPRAISE, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.DIPLOMACY,
                    Skills.HEAL, Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES,
                    Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS, Skills.PROFESSION_A, Skills.PROFESSION_B, Skills.SENSE_MOTIVE,
                    Skills.SPELLCRAFT};

            classSkills = new ArrayList<>();
            Collections.addAll(classSkills, skills);

            ma.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            ma.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);

        } else {
            classSkills = new ArrayList<>();
            ma.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        ma.getSkillsManager().updateClassSkills();

    }

    /**
     * Archetypes such as evangelist, cardinal and heraldCaller remove "Armor Proficiency, Medium"
     * and "Shield Proficiency" from this same level-0 collection and put them back on undo, so
     * their result depends on these names having been added here first.
     */
    public void proficiencies(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Weapon Proficiency, Simple");

        } else {

            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");

        }

    }

    /**
     * Registers a one-entry choice "Cleric Favored Weapon" under the origin key, with a direct
     * method holder so a selection routes to "favoredWeapon" in the "Cleric Domains" group. The
     * level-0 choice slot starts with a null selection; undo removes the holder, slot and options,
     * all keyed by origin.
     */
    public void favoredWeapon(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            ClassSpecialChoiceInformation csci = new ClassSpecialChoiceInformation();
            csci.setDescription("Deities and their favored weapons are not included in the Open Game License.  Choose a favored weapon according to your alignment and deity from printed source material and select it here");
            csci.setSource("APG");
            csci.setRef("http://paizo.com/pathfinderRPG/prd/coreRulebook/classes/cleric.html#cleric");
            csci.setItemGroup("Cleric Domains");
            csci.setEffectMethod("favoredWeapon");
            // 999 is passed so the single option can be taken repeatedly; domain and lawspeaker
            // pass 99 for their options.
            csci.adjustTimesSelectable(999);

            HashMap<String, ClassSpecialChoiceInformation> hashMap = new HashMap<>();
            hashMap.put("Cleric Favored Weapon", csci);

            ma.getSpecialManager().getHashMapDirectSpecialMethods().put(origin, new DirectMethodHolder("favoredWeapon", "Cleric Domains"));

            hashMapClassSpecialChoices[0].put(origin, null);
            hashMapHashMapSpecialChoiceItems.put(origin, hashMap);
        } else {
            ma.getSpecialManager().getHashMapDirectSpecialMethods().remove(origin);
            hashMapClassSpecialChoices[0].remove(origin);
            hashMapHashMapSpecialChoiceItems.remove(origin);
        }

    }

    /**
     * Each of the ten Channel Energy specials calls this at its own level, adding a value of 1
     * with the " +" and "d6" text under "Channel Energy (Cleric)"; removal passes -1 for the same
     * name and level.
     */
    public void channelEnergy(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            ActionCommonValue acv = new ActionCommonValue(ma);
            acv.addCommonValue(className, level, "Channel Energy (Cleric)", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric", 1);

        } else {

            ActionCommonValue acv = new ActionCommonValue(ma);
            acv.removeCommonValue(className, level, "Channel Energy (Cleric)", -1);

        }

    }

    /**
     * origin is the special's name, "Cleric Domain 1" or "Cleric Domain 2", and becomes the key of
     * a level-0 choice slot offering every entry of the shared "Cleric Domains" specials.
     * mercifulHealer, undeadLord and forgeMaster overwrite the options under "Cleric Domain 1" and
     * on undo write the full map back.
     */
    public void domain(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            hashMapClassSpecialChoices[0].put(origin, null);
            hashMapHashMapSpecialChoiceItems.put(origin, ma.getSpecialManager().getClassSpecials("Cleric Domains"));

            // Reads back the map just stored and sets times selectable to 99 on each entry it
            // holds.
            HashMap<String, ClassSpecialChoiceInformation> hashMapSpecials = hashMapHashMapSpecialChoiceItems.get(origin);
            for(ClassSpecialChoiceInformation csci: hashMapSpecials.values()) {
                csci.adjustTimesSelectable(99);
            }

        } else {
            hashMapClassSpecialChoices[0].remove(origin);
            hashMapHashMapSpecialChoiceItems.remove(origin);
        }

    }

    /**
     * Replaces the class skill list with 21 skills: the 16 base skills plus Knowledge
     * dungeoneering, engineering, geography, local and nature. Also applies a "Cloistered Cleric"
     * skill increase to ten Knowledge skills, raises skill points to 4, adds light armor and five
     * weapons at level 0, and adds Scribe Scroll at level index 3.
     */
    public void cloisteredCleric(String origin, MainActivity ma, int level, boolean adding) {

        // The name "Cloistered Cleric" is the key setOrUnsetSkillBonus later uses to remove these
        // increases, so both directions must pass the same string.
        setOrUnsetSkillBonus("Cloistered Cleric", new String[] {Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING,  Skills.KNOWLEDGE_GEOGRAPHY,
                Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION}, adding);

        if(adding) {

            skillPointsPerLevel = 4;
            classFreeFeats[0].add("Armor Proficiency, Light");
            listClassAwardedWeaponProficiencies[0].add("Quarterstaff");
            listClassAwardedWeaponProficiencies[0].add("Sling");
            listClassAwardedWeaponProficiencies[0].add("Heavy mace");
            listClassAwardedWeaponProficiencies[0].add("Club");
            listClassAwardedWeaponProficiencies[0].add("Light mace");

        } else {

            skillPointsPerLevel = 2;
            classFreeFeats[0].remove("Armor Proficiency, Light");
            listClassAwardedWeaponProficiencies[0].remove("Quarterstaff");
            listClassAwardedWeaponProficiencies[0].remove("Sling");
            listClassAwardedWeaponProficiencies[0].remove("Heavy mace");
            listClassAwardedWeaponProficiencies[0].remove("Club");
            listClassAwardedWeaponProficiencies[0].remove("Light mace");

        }

        if(adding) {

            String[] skills = new String[] {Skills.APPRAISE, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.DIPLOMACY,
                    Skills.HEAL, Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING,  Skills.KNOWLEDGE_GEOGRAPHY,
                    Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES,
                    Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS, Skills.PROFESSION_A, Skills.PROFESSION_B, Skills.SENSE_MOTIVE,
                    Skills.SPELLCRAFT};

            // A new list object replaces classSkills, so any in-place additions made to the old
            // list by other archetypes are not carried over.
            classSkills = new ArrayList<>();
            Collections.addAll(classSkills, skills);

            ma.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            ma.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);

        } else {

            classSkills = new ArrayList<>();
            ma.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);

        }

        // updateClassSkills runs first so refreshSkills works from the class skill list just
        // stored.
        ma.getSkillsManager().updateClassSkills();
        ma.getSkillsManager().refreshSkills();

        if(adding) {
            classFreeFeats[3].add("Scribe Scroll");
        } else {
            classFreeFeats[3].remove("Scribe Scroll");
        }

    }

    /**
     * Builds three cumulative feat lists: list1 holds the 7 names of item1, list2 those 7 plus the
     * 7 of item2 (14), list3 those 14 plus the 2 of item3 (16). Bonus feat slots open at level
     * indexes 0, 4, 9, 14 and 19, with list1 and list2 each shared by two slots, and every slot
     * name is also recorded in listNoReqBonusFeatsBySpecialName.
     */
    public void crusader(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            String[] item1 = new String[] {"Armor Proficiency, Heavy", "Improved Shield Bash", "Weapon Proficiency, Martial", "Saving Shield", "Shield Focus", "Tower Shield Proficiency", "Weapon Focus"};
            String[] item2 = new String[] {"Weapon Proficiency, Exotic", "Greater Shield Focus", "Greater Weapon Focus", "Improved Critical", "Shield Slam", "Shield Specialization", "Weapon Specialization"};
            String[] item3 = new String[] {"Greater Shield Specialization", "Greater Weapon Specialization"};

            List<String> list1 = new ArrayList<>();
            List<String> list2 = new ArrayList<>();
            List<String> list3 = new ArrayList<>();

            // The loop bounds are fixed at 7, 7 and 2 to match the array lengths; adding names to
            // an array without raising its bound leaves them out, and removing names throws an
            // index error.
            for(int i = 0; i < 7; i++) {
                list1.add(item1[i]);
                list2.add(item1[i]);
                list3.add(item1[i]);
            }
            for(int i = 0; i < 7; i++) {
                list2.add(item2[i]);
                list3.add(item2[i]);
            }
            for(int i = 0; i < 2; i++) {
                list3.add(item3[i]);
            }

            hashMapBonusFeats[0].put("Crusader Bonus Feat 1", list1);
            hashMapBonusFeats[4].put("Crusader Bonus Feat 2", list1);
            hashMapBonusFeats[9].put("Crusader Bonus Feat 3", list2);
            hashMapBonusFeats[14].put("Crusader Bonus Feat 4", list2);
            hashMapBonusFeats[19].put("Crusader Bonus Feat 5", list3);

            listNoReqBonusFeatsBySpecialName.add("Crusader Bonus Feat 1");
            listNoReqBonusFeatsBySpecialName.add("Crusader Bonus Feat 2");
            listNoReqBonusFeatsBySpecialName.add("Crusader Bonus Feat 3");
            listNoReqBonusFeatsBySpecialName.add("Crusader Bonus Feat 4");
            listNoReqBonusFeatsBySpecialName.add("Crusader Bonus Feat 5");

        } else {

            hashMapBonusFeats[0].remove("Crusader Bonus Feat 1");
            hashMapBonusFeats[4].remove("Crusader Bonus Feat 2");
            hashMapBonusFeats[9].remove("Crusader Bonus Feat 3");
            hashMapBonusFeats[14].remove("Crusader Bonus Feat 4");
            hashMapBonusFeats[19].remove("Crusader Bonus Feat 5");

            listNoReqBonusFeatsBySpecialName.remove("Crusader Bonus Feat 1");
            listNoReqBonusFeatsBySpecialName.remove("Crusader Bonus Feat 2");
            listNoReqBonusFeatsBySpecialName.remove("Crusader Bonus Feat 3");
            listNoReqBonusFeatsBySpecialName.remove("Crusader Bonus Feat 4");
            listNoReqBonusFeatsBySpecialName.remove("Crusader Bonus Feat 5");

        }

    }

    /**
     * Adds five weapons to the level-0 awarded proficiencies; undo removes the same five names.
     */
    public void ecclesitheurge(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            listClassAwardedWeaponProficiencies[0].add("Quarterstaff");
            listClassAwardedWeaponProficiencies[0].add("Heavy crossbow");
            listClassAwardedWeaponProficiencies[0].add("Light crossbow");
            listClassAwardedWeaponProficiencies[0].add("Club");
            listClassAwardedWeaponProficiencies[0].add("Dagger");

        } else {

            listClassAwardedWeaponProficiencies[0].remove("Quarterstaff");
            listClassAwardedWeaponProficiencies[0].remove("Heavy crossbow");
            listClassAwardedWeaponProficiencies[0].remove("Light crossbow");
            listClassAwardedWeaponProficiencies[0].remove("Club");
            listClassAwardedWeaponProficiencies[0].remove("Dagger");

        }

    }

    /**
     * Swaps medium armor and shield proficiency for a "Bardic Performance" trigger and adds
     * Perform A and B to the current classSkills list in place. The list is put back into the
     * skills manager in both branches so the manager sees the changed contents.
     */
    public void evangelist(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Shield Proficiency");
            listClassSpecialTriggers[0].add("Bardic Performance");

            classSkills.add(Skills.PERFORM_A);
            classSkills.add(Skills.PERFORM_B);

        } else {

            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Shield Proficiency");
            listClassSpecialTriggers[0].remove("Bardic Performance");

            classSkills.remove(Skills.PERFORM_A);
            classSkills.remove(Skills.PERFORM_B);

        }

        ma.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        ma.getSkillsManager().updateClassSkills();

    }

    /**
     * Limits the "Cleric Domain 1" options to the single "Healing" entry and adds a "Mercy"
     * trigger at level index 2; undo restores the full "Cleric Domains" map as options.
     */
    public void mercifulHealer(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            HashMap<String, ClassSpecialChoiceInformation> hashMapDomains = new HashMap<>();
            hashMapDomains.put("Healing", ma.getSpecialManager().getClassSpecials("Cleric Domains").get("Healing"));

            hashMapHashMapSpecialChoiceItems.put("Cleric Domain 1", hashMapDomains);

            listClassSpecialTriggers[2].add("Mercy");

        } else {

            hashMapHashMapSpecialChoiceItems.put("Cleric Domain 1", ma.getSpecialManager().getClassSpecials("Cleric Domains"));

            listClassSpecialTriggers[2].remove("Mercy");

        }

    }

    /**
     * Limits "Cleric Domain 1" to two option keys, grants Command Undead at level 0, and opens an
     * "Undead Lord Bonus Feat" slot at level index 9 with six named feats.
     */
    public void undeadLord(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            HashMap<String, ClassSpecialChoiceInformation> hashMapDomains = new HashMap<>();
            hashMapDomains.put("Death", ma.getSpecialManager().getClassSpecials("Cleric Domains").get("Death"));
            // Both keys hold the same "Death" entry from "Cleric Domains", so either selection
            // resolves to that entry's data.
            hashMapDomains.put("Death (Undead)", ma.getSpecialManager().getClassSpecials("Cleric Domains").get("Death"));

            hashMapHashMapSpecialChoiceItems.put("Cleric Domain 1", hashMapDomains);

            classFreeFeats[0].add("Command Undead");

            String[] bonusFeatNames = new String[] {"Channel Smite", "Extra Channel", "Improved Channel", "Quick Channel", "Skeleton Summoner", "Undead Master"};

            List<String> listBonusFeats = new ArrayList<>();
            for(String s: bonusFeatNames) {
                listBonusFeats.add(s);
            }

            hashMapBonusFeats[9].put("Undead Lord Bonus Feat", listBonusFeats);

        } else {

            hashMapHashMapSpecialChoiceItems.put("Cleric Domain 1", ma.getSpecialManager().getClassSpecials("Cleric Domains"));

            classFreeFeats[0].remove("Command Undead");

            hashMapBonusFeats[9].remove("Undead Lord Bonus Feat");

        }

    }

    /**
     * Limits "Cleric Domain 1" to the "Artifice" entry and grants Craft Magic Arms and Armor at
     * level index 2.
     */
    public void forgeMaster(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            HashMap<String, ClassSpecialChoiceInformation> hashMapDomains = new HashMap<>();
            hashMapDomains.put("Artifice", ma.getSpecialManager().getClassSpecials("Cleric Domains").get("Artifice"));

            hashMapHashMapSpecialChoiceItems.put("Cleric Domain 1", hashMapDomains);

            classFreeFeats[2].add("Craft Magic Arms and Armor");

        } else {

            hashMapHashMapSpecialChoiceItems.put("Cleric Domain 1", ma.getSpecialManager().getClassSpecials("Cleric Domains"));

            classFreeFeats[2].remove("Craft Magic Arms and Armor");

        }

    }

    /**
     * Removes medium armor and shield proficiency, lowers babProgression from 0.75 to 0.5, raises
     * skill points to 6 and adds four class skills in place; undo writes back the constructor's
     * 0.75 and the base 2 points.
     */
    public void cardinal(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Shield Proficiency");

            babProgression = 0.5;
            skillPointsPerLevel = 6;

             classSkills.add(Skills.BLUFF);
             classSkills.add(Skills.INTIMIDATE);
             classSkills.add(Skills.KNOWLEDGE_GEOGRAPHY);
             classSkills.add(Skills.KNOWLEDGE_LOCAL);

        } else {

            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Shield Proficiency");

            skillPointsPerLevel = 2;
            babProgression = 0.75;
             
             classSkills.remove(Skills.BLUFF);
             classSkills.remove(Skills.INTIMIDATE);
             classSkills.remove(Skills.KNOWLEDGE_GEOGRAPHY);
             classSkills.remove(Skills.KNOWLEDGE_LOCAL);

        }

        // The skill fragments are refreshed after the skill point change, and the class skill list
        // is then stored and recomputed in the skills manager.
        ma.guiUpdater.refreshAllSkillFragments(0);

        ma.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        ma.getSkillsManager().updateClassSkills();

    }

    /**
     * Grants heavy armor at level 0 and opens bonus feat slots at level indexes 3 and 7 that share
     * one list: four named feats plus every name in the feat loader's teamwork category.
     */
    public void devilbanePriest(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            classFreeFeats[0].add("Armor Proficiency, Heavy");

            List<String> listBonusFeats = new ArrayList<>();
            listBonusFeats.add("Alignment Channel");
            listBonusFeats.add("Greater Spell Penetration");
            listBonusFeats.add("Leadership");
            listBonusFeats.add("Spell Penetration");

            listBonusFeats.addAll(ma.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));

            hashMapBonusFeats[3].put("Devilbane Bonus Feat 1", listBonusFeats);
            hashMapBonusFeats[7].put("Devilbane Bonus Feat 2", listBonusFeats);

        } else {

            classFreeFeats[0].remove("Armor Proficiency, Heavy");

            hashMapBonusFeats[3].remove("Devilbane Bonus Feat 1");
            hashMapBonusFeats[7].remove("Devilbane Bonus Feat 2");

        }

    }

    /**
     * Removes medium armor and shield proficiency and posts a build message keyed "Devout
     * Pilgrim"; undo re-adds both and removes the message by that same key.
     */
    public void devoutPilgrim(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Shield Proficiency");

            ActionBuildMessages abm = new ActionBuildMessages(ma);
            abm.addBuildMessage("Devout Pilgrim", "Devout Pilgrim: One 8th level domain power should be removed.  Not currently implemented in Pathbuilder.", true);

        } else {

            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Shield Proficiency");

            ActionBuildMessages abm = new ActionBuildMessages(ma);
            abm.removeBuildMessage("Devout Pilgrim");

        }

    }

    /**
     * Collects seven hexes from the "Witch Hexes" specials into one map shared as options by five
     * choice slots at level indexes 2, 6, 10, 14 and 18. Each slot starts with a null selection;
     * undo removes each slot and its options by name.
     */
    public void divineScourge(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            HashMap<String, ClassSpecialChoiceInformation> hashMapHex = new HashMap<>();
            hashMapHex.put("Blight", ma.getSpecialManager().getClassSpecials("Witch Hexes").get("Blight"));
            hashMapHex.put("Cursed Wound", ma.getSpecialManager().getClassSpecials("Witch Hexes").get("Cursed Wound"));
            hashMapHex.put("Evil Eye", ma.getSpecialManager().getClassSpecials("Witch Hexes").get("Evil Eye"));
            hashMapHex.put("Misfortune", ma.getSpecialManager().getClassSpecials("Witch Hexes").get("Misfortune"));
            hashMapHex.put("Scar", ma.getSpecialManager().getClassSpecials("Witch Hexes").get("Scar"));
            hashMapHex.put("Slumber", ma.getSpecialManager().getClassSpecials("Witch Hexes").get("Slumber"));
            hashMapHex.put("Unnerve Beasts", ma.getSpecialManager().getClassSpecials("Witch Hexes").get("Unnerve Beasts"));

            hashMapClassSpecialChoices[2].put("Divine Scourge Hex 1", null);
            hashMapHashMapSpecialChoiceItems.put("Divine Scourge Hex 1", hashMapHex);

            hashMapClassSpecialChoices[6].put("Divine Scourge Hex 2", null);
            hashMapHashMapSpecialChoiceItems.put("Divine Scourge Hex 2", hashMapHex);

            hashMapClassSpecialChoices[10].put("Divine Scourge Hex 3", null);
            hashMapHashMapSpecialChoiceItems.put("Divine Scourge Hex 3", hashMapHex);

            hashMapClassSpecialChoices[14].put("Divine Scourge Hex 4", null);
            hashMapHashMapSpecialChoiceItems.put("Divine Scourge Hex 4", hashMapHex);

            hashMapClassSpecialChoices[18].put("Divine Scourge Hex 5", null);
            hashMapHashMapSpecialChoiceItems.put("Divine Scourge Hex 5", hashMapHex);

        } else {

            hashMapClassSpecialChoices[2].remove("Divine Scourge Hex 1");
            hashMapHashMapSpecialChoiceItems.remove("Divine Scourge Hex 1");

            hashMapClassSpecialChoices[6].remove("Divine Scourge Hex 2");
            hashMapHashMapSpecialChoiceItems.remove("Divine Scourge Hex 2");

            hashMapClassSpecialChoices[10].remove("Divine Scourge Hex 3");
            hashMapHashMapSpecialChoiceItems.remove("Divine Scourge Hex 3");

            hashMapClassSpecialChoices[14].remove("Divine Scourge Hex 4");
            hashMapHashMapSpecialChoiceItems.remove("Divine Scourge Hex 4");

            hashMapClassSpecialChoices[18].remove("Divine Scourge Hex 5");
            hashMapHashMapSpecialChoiceItems.remove("Divine Scourge Hex 5");

        }

    }

    /**
     * Removes medium armor and shield proficiency, adds Augment Summoning at level index 3 and
     * Superior Summoning at 7, and raises skill points to 4 before refreshing the skill fragments.
     */
    public void heraldCaller(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Shield Proficiency");

            classFreeFeats[3].add("Augment Summoning");
            classFreeFeats[7].add("Superior Summoning");

            skillPointsPerLevel = 4;

        } else {

            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Shield Proficiency");

            skillPointsPerLevel = 2;

            classFreeFeats[3].remove("Augment Summoning");
            classFreeFeats[7].remove("Superior Summoning");

        }

        ma.guiUpdater.refreshAllSkillFragments(0);

    }

    /**
     * Only posts or removes a build message, keyed "Hidden Priest" in both directions.
     */
    public void hiddenPriest(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            ActionBuildMessages abm = new ActionBuildMessages(ma);
            abm.addBuildMessage("Hidden Priest", "Hidden Priest: One 1st level and one 8th level domain power should be removed.  Not currently implemented in Pathbuilder.", true);

        } else {

            ActionBuildMessages abm = new ActionBuildMessages(ma);
            abm.removeBuildMessage("Hidden Priest");

        }

    }

    /**
     * Replaces the class skills with 16 entries: compared with the base list it adds Disable
     * Device, Knowledge engineering, Knowledge local and Survival and drops Knowledge arcana,
     * nobility and planes and Sense Motive. Undo stores an empty list under the class name, where
     * classSkills removes the entry instead.
     */
    public void ironPriest(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            String[] skills = new String[] {Skills.APPRAISE, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.DIPLOMACY,
                    Skills.DISABLE_DEVICE, Skills.HEAL, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_HISTORY,
                    Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS, Skills.PROFESSION_A, Skills.PROFESSION_B,
                    Skills.SURVIVAL, Skills.SPELLCRAFT};

            classSkills = new ArrayList<>();
            Collections.addAll(classSkills, skills);

        } else {

            classSkills = new ArrayList<>();

        }

        ma.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        ma.getSkillsManager().updateClassSkills();

    }

    /**
     * Removes medium armor and shield proficiency, adds Improved Disarm at level index 10 and
     * raises skill points to 4.
     */
    public void roamingExorcist(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Shield Proficiency");

            classFreeFeats[10].add("Improved Disarm");

            skillPointsPerLevel = 4;

        } else {

            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Shield Proficiency");

            classFreeFeats[10].remove("Improved Disarm");

            skillPointsPerLevel = 2;

        }

        ma.guiUpdater.refreshAllSkillFragments(0);

    }

    /**
     * Posts a build message, takes one slot from column 3 of spellsPerDay for rows 9 to 19, and
     * opens five Knowledge-skill choice slots at level indexes 0, 4, 9, 14 and 19 that share one
     * options map.
     */
    public void scrollScholar(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            ActionBuildMessages abm = new ActionBuildMessages(ma);
            abm.addBuildMessage("Scroll Scholar",  "Scroll Scholar: One 1st level domain power should be removed.  Not currently implemented in Pathbuilder.", true);

            // Every cell touched holds at least 3 in the base table, so it stays at 2 or more.
            // Example: row 9 column 3 goes from 3 to 2, and undo adds 1 back to 3.
            for(int i = 9; i < 20; i++) {

                spellsPerDay[i][3] = spellsPerDay[i][3] - 1;

            }

            List listKnowledge = new ArrayList();

            // Any skill name containing "Knowledge" (case-sensitive) becomes an option, so the
            // options follow whatever Knowledge entries the skills manager holds.
            for(String s: ma.getSkillsManager().getHashMapSkillInformation().keySet()) {

                if(s.contains("Knowledge")) {

                    listKnowledge.add(s);

                }

            }

            HashMap<String, ClassSpecialChoiceInformation> hashKnowledgeSkills = new HashMap<>();

            for(String s: (List<String>) listKnowledge) {

                ClassSpecialChoiceInformation csci = new ClassSpecialChoiceInformation();
                csci.setDescription("Gain a half cleric level bonus to this skill and it becomes a class skill");
                csci.setSource("Pathfinder Society Field Guide");
                csci.setRef("http://www.d20pfsrd.com/classes/core-classes/cleric/archetypes/paizo---cleric-archetypes/scroll-scholar");
                csci.setItemGroup("Cleric Domains");
                // Selecting an option routes to the "scrollScholarSkill" effect named here.
                csci.setEffectMethod("scrollScholarSkill");

                hashKnowledgeSkills.put(s, csci);

            }

            hashMapClassSpecialChoices[0].put("Scroll Scholar Skill 1", null);
            hashMapHashMapSpecialChoiceItems.put("Scroll Scholar Skill 1", hashKnowledgeSkills);

            hashMapClassSpecialChoices[4].put("Scroll Scholar Skill 2", null);
            hashMapHashMapSpecialChoiceItems.put("Scroll Scholar Skill 2", hashKnowledgeSkills);

            hashMapClassSpecialChoices[9].put("Scroll Scholar Skill 3", null);
            hashMapHashMapSpecialChoiceItems.put("Scroll Scholar Skill 3", hashKnowledgeSkills);

            hashMapClassSpecialChoices[14].put("Scroll Scholar Skill 4", null);
            hashMapHashMapSpecialChoiceItems.put("Scroll Scholar Skill 4", hashKnowledgeSkills);

            hashMapClassSpecialChoices[19].put("Scroll Scholar Skill 5", null);
            hashMapHashMapSpecialChoiceItems.put("Scroll Scholar Skill 5", hashKnowledgeSkills);

        } else {

            ActionBuildMessages abm = new ActionBuildMessages(ma);
            abm.removeBuildMessage("Scroll Scholar");

            // The +1 assumes the table still carries this archetype's decrement; setSpellsPerDay,
            // which diminishedSpellcasting calls on undo, rebuilds the table without it.
            for(int i = 9; i < 20; i++) {

                spellsPerDay[i][3] = spellsPerDay[i][3] + 1;

            }

            hashMapClassSpecialChoices[0].remove("Scroll Scholar Skill 1");
            hashMapHashMapSpecialChoiceItems.remove("Scroll Scholar Skill 1");

            hashMapClassSpecialChoices[4].remove("Scroll Scholar Skill 2");
            hashMapHashMapSpecialChoiceItems.remove("Scroll Scholar Skill 2");

            hashMapClassSpecialChoices[9].remove("Scroll Scholar Skill 3");
            hashMapHashMapSpecialChoiceItems.remove("Scroll Scholar Skill 3");

            hashMapClassSpecialChoices[14].remove("Scroll Scholar Skill 4");
            hashMapHashMapSpecialChoiceItems.remove("Scroll Scholar Skill 4");

            hashMapClassSpecialChoices[19].remove("Scroll Scholar Skill 5");
            hashMapHashMapSpecialChoiceItems.remove("Scroll Scholar Skill 5");

        }

    }

    /**
     * Adds or removes a +2 profane bonus on five Knowledge skills through the class special
     * manager, using the adding flag directly, then switches spellCastingStatRef to 5 or back to
     * the constructor's 4 and refreshes the spell buttons.
     */
    public void elderMythosCultist(String origin, MainActivity ma, int level, boolean adding) {

        ma.getClassSpecialManager().addClassSkillBonus(className, adding, level, 0, Skills.KNOWLEDGE_ARCANA, 2, "Elder Mythos Cultist", Constants.PROFANE);
        ma.getClassSpecialManager().addClassSkillBonus(className, adding, level, 0, Skills.KNOWLEDGE_DUNGEONEERING, 2, "Elder Mythos Cultist", Constants.PROFANE);
        ma.getClassSpecialManager().addClassSkillBonus(className, adding, level, 0, Skills.KNOWLEDGE_HISTORY, 2, "Elder Mythos Cultist", Constants.PROFANE);
        ma.getClassSpecialManager().addClassSkillBonus(className, adding, level, 0, Skills.KNOWLEDGE_PLANES, 2, "Elder Mythos Cultist", Constants.PROFANE);
        ma.getClassSpecialManager().addClassSkillBonus(className, adding, level, 0, Skills.KNOWLEDGE_RELIGION, 2, "Elder Mythos Cultist", Constants.PROFANE);

        if(adding) {

            spellCastingStatRef = 5;

        } else {

            spellCastingStatRef = 4;

        }

        ma.guiUpdater.setSpellButtons(0);

    }

    /**
     * Opens a level-0 "Lawspeaker Domain" slot offering ten Law domains from the "Cleric Domains"
     * specials, each made selectable 99 times.
     */
    public void lawspeaker(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            hashMapClassSpecialChoices[0].put("Lawspeaker Domain", null);

            HashMap<String, ClassSpecialChoiceInformation> hashMapDomains = new HashMap<>();

            String[] domains = new String[] {"Law", "Law (Archon)", "Law (Devil)", "Law (Inevitable)", "Law (Judgement)", "Law (Kyton)", "Law (Legislation)",
                    "Law (Loyalty)", "Law (Slavery)", "Law (Tyranny)"};

            // Each listed name must exist in "Cleric Domains": a missing name is stored with a
            // null value, and the loop below then calls a method on it and throws.
            for(String s: domains) {
                hashMapDomains.put(s, ma.getSpecialManager().getClassSpecials("Cleric Domains").get(s));
            }

            hashMapHashMapSpecialChoiceItems.put("Lawspeaker Domain", hashMapDomains);

            HashMap<String, ClassSpecialChoiceInformation> hashMapSpecials = hashMapHashMapSpecialChoiceItems.get("Lawspeaker Domain");
            for(ClassSpecialChoiceInformation csci: hashMapSpecials.values()) {
                csci.adjustTimesSelectable(99);
            }

        } else {

            hashMapClassSpecialChoices[0].remove("Lawspeaker Domain");
            hashMapHashMapSpecialChoiceItems.remove("Lawspeaker Domain");

        }

    }

    /**
     * Opens a level-0 slot offering every entry of the "Variant Channeling" specials; undo removes
     * the slot and its options by the same name.
     */
    public void variantChanneling(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            hashMapClassSpecialChoices[0].put("Select Variant Channeling", null);
            hashMapHashMapSpecialChoiceItems.put("Select Variant Channeling", ma.getSpecialManager().getClassSpecials("Variant Channeling"));

        } else {

            hashMapClassSpecialChoices[0].remove("Select Variant Channeling");
            hashMapHashMapSpecialChoiceItems.remove("Select Variant Channeling");

        }

    }

    /**
     * Swaps the level-0 medium armor proficiency for Extra Channel; undo swaps them back.
     */
    public void angelfireApostle(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].add("Extra Channel");

        } else {

            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Extra Channel");

        }

    }

    /**
     * Removes light and medium armor and shield proficiency from level 0; undo re-adds all three.
     */
    public void blossomingLight(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Shield Proficiency");

        } else {

            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Shield Proficiency");

        }

    }

    /**
     * Removes medium and light armor proficiency and adds a "Nimble" value at level indexes 0, 1,
     * 5, 9, 13 and 17, six calls of +1 each; undo withdraws each with -1.
     */
    public void sacredAttendant(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Armor Proficiency, Light");

        } else {

            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Armor Proficiency, Light");

        }

        nimble(0, adding);
        nimble(1, adding);
        nimble(5, adding);
        nimble(9, adding);
        nimble(13, adding);
        nimble(17, adding);

    }

    /**
     * The method location registered for "Cleric Domains" must be a ClericDomainMethods instance
     * or the cast throws. Adding opens "Cleric Domain 2" at level 0 with the full domain list,
     * records 20 under that name in its class level penalties, and grants Deific Obedience; undo
     * removes all three.
     */
    public void divineParagon(String origin, MainActivity ma, int level, boolean adding) {

        ClericDomainMethods cdm = (ClericDomainMethods) ma.getDataControl().staticData.hashMapSpecialMethodLocations.get("Cleric Domains");

        if(adding) {

            hashMapClassSpecialChoices[0].put("Cleric Domain 2", null);
            hashMapHashMapSpecialChoiceItems.put("Cleric Domain 2", ma.getSpecialManager().getClassSpecials("Cleric Domains"));

            cdm.getHashMapClassLevelPenalties().put("Cleric Domain 2", 20);

        } else {

            hashMapClassSpecialChoices[0].remove("Cleric Domain 2");
            hashMapHashMapSpecialChoiceItems.remove("Cleric Domain 2");

            cdm.getHashMapClassLevelPenalties().remove("Cleric Domain 2");

        }

        if(adding) {

            classFreeFeats[0].add("Deific Obedience");

        } else {

            classFreeFeats[0].remove("Deific Obedience");

        }

    }

    /**
     * Limits a level-0 "Domain" slot to five domains, then applies diminishedSpellcasting with the
     * same adding flag so both parts come and go together.
     */
    public void channelerUnknown(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            HashMap<String, ClassSpecialChoiceInformation> hashMapDomains = new HashMap<>();

            String[] domains = new String[] {"Darkness", "Destruction", "Luck", "Madness", "Void"};

            for(String s: domains) {
                hashMapDomains.put(s, ma.getSpecialManager().getClassSpecials("Cleric Domains").get(s));
            }

            hashMapClassSpecialChoices[0].put("Domain", null);
            hashMapHashMapSpecialChoiceItems.put("Domain", hashMapDomains);

        } else {

            hashMapClassSpecialChoices[0].remove("Domain");
            hashMapHashMapSpecialChoiceItems.remove("Domain");

        }

        diminishedSpellcasting("Channeler Unknown", ma, level, adding);

    }

    /**
     * Uses the stored mainActivity rather than a parameter, so setMainActivity must have run. Each
     * call adds a value of 1 under "Nimble" at the given level index or removes it with -1.
     */
    private void nimble(int level, boolean adding) {

        if(adding) {

            ActionCommonValue acv = new ActionCommonValue(mainActivity);
            acv.addCommonValue(className, level, "Nimble", " +", " Dodge AC", "http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classes/swashbuckler.html", 1);

        } else {

            ActionCommonValue acv = new ActionCommonValue(mainActivity);
            acv.removeCommonValue(className, level, "Nimble", -1);

        }

    }

    /**
     * Gives each skill its own SkillIncreaseItem, all built with the same arguments, and registers
     * it under name; removal uses the skill and that name only, so adding and removing must pass
     * the same name.
     */
    private void setOrUnsetSkillBonus(String name, String[] skills, boolean adding) {

        SkillsManager sm = mainActivity.getSkillsManager();

        if(adding) {

            SkillIncreaseItem[] sii = new SkillIncreaseItem[skills.length];
            for(int i=0; i < skills.length; i++) {
                sii[i] = new SkillIncreaseItem(className, 0, Constants.UNTYPED, -1);
            }

            for(int i=0; i < skills.length; i++) {
                sm.addSkillIncreaseItem(skills[i], sii[i], name);
            }

        } else {

            for (int i = 0; i < skills.length; i++) {
                sm.removeSkillIncreaseItem(skills[i], name);
            }

        }

    }

    /**
     * Lowers each cantrip count by one and subtracts one from every spellsPerDay cell above -1,
     * leaving -1 cells unchanged. Example: row 2 {2, 1, -1, ...} becomes {1, 0, -1, ...}. Undo
     * restores the constructor's cantrip table and rebuilds spellsPerDay from scratch, which also
     * drops any other in-place change such as scrollScholar's.
     */
    public void diminishedSpellcasting(String origin, MainActivity ma, int level, boolean adding) {

        if(adding) {

            cantripsPerDay = new int[] {2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};

            for(int i = 0; i < 20; i++) {

                for(int j=0; j < 9; j++) {

                    if(spellsPerDay[i][j] > -1) {

                        spellsPerDay[i][j] = spellsPerDay[i][j] - 1;

                    }

                }

            }

        } else {

            cantripsPerDay = new int[] {3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4};

            setSpellsPerDay();

        }

        ma.guiUpdater.setSpellButtons(0);

    }

    /**
     * Builds the 20 by 9 table: row i is level index i and column j a spell level, with -1 meaning
     * that column has no entry at that row. Every row is replaced, so the table holds only these
     * base values after each call.
     */
    private void setSpellsPerDay() {

        spellsPerDay = new int[20][9];

        spellsPerDay[0] = new int [] {1, -1, -1, -1, -1, -1, -1, -1, -1};
        spellsPerDay[1] = new int [] {2, -1, -1, -1, -1, -1, -1, -1, -1};
        spellsPerDay[2] = new int [] {2, 1, -1, -1, -1, -1, -1, -1, -1};
        spellsPerDay[3] = new int [] {3, 2, -1, -1, -1, -1, -1, -1, -1};
        spellsPerDay[4] = new int [] {3, 2, 1, -1, -1, -1, -1, -1, -1};
        spellsPerDay[5] = new int [] {3, 3, 2, -1, -1, -1, -1, -1, -1};
        spellsPerDay[6] = new int [] {4, 3, 2, 1, -1, -1, -1, -1, -1};
        spellsPerDay[7] = new int [] {4, 3, 3, 2, -1, -1, -1, -1, -1};
        spellsPerDay[8] = new int [] {4, 4, 3, 2, 1, -1, -1, -1, -1};
        spellsPerDay[9] = new int [] {4, 4, 3, 3, 2, -1, -1, -1, -1};
        spellsPerDay[10] = new int [] {4, 4, 4, 3, 2, 1, -1, -1, -1};
        spellsPerDay[11] = new int [] {4, 4, 4, 3, 3, 2, -1, -1, -1};
        spellsPerDay[12] = new int [] {4, 4, 4, 4, 3, 2, 1, -1, -1};
        spellsPerDay[13] = new int [] {4, 4, 4, 4, 3, 3, 2, -1, -1};
        spellsPerDay[14] = new int [] {4, 4, 4, 4, 4, 3, 2, 1, -1};
        spellsPerDay[15] = new int [] {4, 4, 4, 4, 4, 3, 3, 2, -1};
        spellsPerDay[16] = new int [] {4, 4, 4, 4, 4, 4, 3, 2, 1};
        spellsPerDay[17] = new int [] {4, 4, 4, 4, 4, 4, 3, 3, 2};
        spellsPerDay[18] = new int [] {4, 4, 4, 4, 4, 4, 4, 3, 3};
        spellsPerDay[19] = new int [] {4, 4, 4, 4, 4, 4, 4, 4, 4};

    }

}
