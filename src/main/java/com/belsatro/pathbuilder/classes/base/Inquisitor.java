/*
 * Builds the Inquisitor class, holding its fixed stats and spell tables and the callbacks that
 * apply or undo each feature and archetype. The constructor sets the core values and the default
 * spell tables. setMainActivity must come next, because setClassFeatures, checkDomains and most
 * callbacks read the mainActivity field. setClassFeatures maps feature names to
 * ClassSpecialInformation records, and many of them carry an effect-method string equal to a
 * method name here. Each such method takes (name, mainActivity, level, adding) and reverses its
 * own work when adding is false. Those methods edit the per-level arrays, maps and class-skill
 * list inherited from ClassTemplate and push the changes into the skills, special and class
 * managers.
 */
package com.belsatro.pathbuilder.classes.base;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Declares no fields of its own. All state it writes lives in ClassTemplate, and the per-level
 * arrays are used with indices from 0 to 19, as the i < 20 loops below show.
 */
public class Inquisitor extends ClassTemplate {

    /**
     * Registers no features, because mainActivity is still unset at this point. Feature
     * registration waits for setMainActivity.
     */
    public Inquisitor(){

        babProgression = 0.75;
        className = "Inquisitor";
        fortProgressionSpeed = SAVES_PROGRESSION_FAST;
        willProgressionSpeed = SAVES_PROGRESSION_FAST;
        spellCastingStatRef = 4;
        spellList = 9;
        divineCaster = true;
        spontaneousCaster = true;
        baseCaster = true;
        hasCantrips = true;
        // Fills the default spontaneous tables for spells per day and spells known. livingGrimoire
        // calls this again to restore them when that archetype is removed.
        setSpellsPerDay();
    }

    @Override
    public void setMainActivity(MainActivity ma){
        // Assigned before setClassFeatures and setArchetypes run, since checkDomains and the
        // callbacks read this field rather than a parameter.
        mainActivity = ma;
        setClassFeatures();
        setArchetypes();
    }

    /**
     * Lookup runs in three steps. First comes any choice map that a callback stored under
     * choiceRef, such as "Inquisitor Domain", "Hex 2" or "Kinslayer Choice 4". Next comes a fresh
     * map for any ref containing "Extra Slayer". Last comes an empty map, so an unknown ref gives
     * an empty map rather than null. The level parameter is not read.
     */
    @Override
    public HashMap<String, ClassSpecialChoiceInformation> getHashMapSpecialChoiceItems(
        MainActivity act, String choiceRef, int level){
      if(hashMapHashMapSpecialChoiceItems.containsKey(choiceRef)){
        return hashMapHashMapSpecialChoiceItems.get(choiceRef);
      }
      // Uses a substring match, so a ref such as "Extra Slayer Talent 3" takes this branch
      // whenever nothing is stored under it. putAll copies the entries into a new HashMap, so
      // adding or removing keys in the result leaves the manager's map as it was, though the value
      // objects are shared.
      if(choiceRef.contains("Extra Slayer")){
        HashMap<String, ClassSpecialChoiceInformation> hm = new HashMap<>();
        hm.putAll(act.getSpecialManager().getClassSpecials("Slayer Talents"));
        return hm;

      }
      return new HashMap<>();
    }

    /**
     * Takes domain effects off, updates the level state, then puts them back. This order makes
     * domain effects that depend on level counts be recomputed against the new totals.
     */
    @Override
    public void addLevel(MainActivity act, int level){
        checkDomains(level, false);
        classLevelTaken[level] = true;
        totalClassLevels ++;
        // Registers the caster class only on the first level taken. For example, with no prior
        // levels the count goes from 0 to 1, the class is registered once, and the caster level is
        // then raised by 1.
        if(totalClassLevels == 1){
            act.getClassManager().addCasterClassToCasterHashMap(className);
        }
        act.getClassManager().adjustCasterLevel(className, level, 1);
        checkDomains(level, true);
    }

    /**
     * Mirrors addLevel, with the same off, change, on bracketing of the domain effects. The caster
     * level is adjusted by -1 for the given level.
     */
    @Override
    public void removeLevel(MainActivity act, int level){
        checkDomains(level, false);
        classLevelTaken[level] = false;
        totalClassLevels --;
        act.getClassManager().adjustCasterLevel(className, level, -1);
        checkDomains(level, true);
    }

    /**
     * Does nothing unless the character has an "Inquisitor Domain" choice. For each of the two
     * cleric domain slots that hold the same domain, it calls that domain's effect method under
     * this class's name. The adding flag selects whether the effect is applied or withdrawn.
     */
    private void checkDomains(int level, boolean adding){
        if(mainActivity.getCharacterManager().getHashMapSpecialChoices()
            .containsKey("Inquisitor Domain")){
            String domain = mainActivity.getCharacterManager().getHashMapSpecialChoices()
                .get("Inquisitor Domain");
            // A non-null result means the character also has the Cleric class, and that slot's
            // choice equals the inquisitor domain. The result is then used as the key into the
            // Cleric Domains specials.
            String clericKey = hasMatchingInquisitorDomain(domain, "Cleric Domain 1");
            if(clericKey != null){
                // holder is dereferenced directly, so the chosen domain name must exist as a key
                // in the "Cleric Domains" specials.
                ClassSpecialChoiceInformation holder =
                    mainActivity.getSpecialManager().getClassSpecials("Cleric Domains")
                        .get(clericKey);
                mainActivity.getSpecialManager()
                    .interfaceClassSpecialsMethodCall(className, "Cleric Domain 1",
                        holder.getEffectMethod(), 0, adding,
                        "Cleric Domains", level, false);
            }
            // Runs the same check for the second cleric slot. A domain chosen in both slots has
            // its effect method called twice.
            clericKey = hasMatchingInquisitorDomain(domain, "Cleric Domain 2");
            if(clericKey != null){
                ClassSpecialChoiceInformation holder =
                    mainActivity.getSpecialManager()
                        .getClassSpecials("Cleric Domains").get(clericKey);
                mainActivity.getSpecialManager()
                    .interfaceClassSpecialsMethodCall(className, "Cleric Domain 2",
                        holder.getEffectMethod(), 0, adding,
                        "Cleric Domains", level, false);
            }
        }
    }

    /**
     * Returns the domain name when all three tests pass, and null otherwise. For example, if the
     * inquisitor domain is "Fire", "Cleric Domain 1" holds "Sun" and "Cleric Domain 2" holds
     * "Fire", the result is null for key 1 and "Fire" for key 2. Without a Cleric class, the
     * result is always null.
     */
    private String hasMatchingInquisitorDomain(String domain, String key){
        if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey(
            "Cleric")){
            if(mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(key)){
                if(domain.equals(mainActivity.getCharacterManager().getHashMapSpecialChoices()
                    .get(key))){
                    return domain;
                }
            }
        }
        return null;
    }

    /**
     * Registers level-0 triggers and the default feature set. In each record, false entries other
     * than "Spells" name an effect method and have no anchor. True entries carry an anchor string,
     * and most have no effect method; Stern Gaze has both.
     */
    public void setClassFeatures(){
        skillPointsPerLevel = 6;
        // sinEater removes this same "Domain" trigger, and re-adds it when undone. It therefore
        // acts on the entry placed here.
        listClassSpecialTriggers[0].add("Domain");
        listClassSpecialTriggers[0].add("Judgement");
        defaultClassSpecialSet.put("Class Skills",
            new ClassSpecialInformation(0, false, "classSkills", null));
        // "Spells" carries neither an effect method name nor an anchor.
        defaultClassSpecialSet.put("Spells",
            new ClassSpecialInformation(0, false, null, null));
        defaultClassSpecialSet.put("Proficiencies",
            new ClassSpecialInformation(0, false, "proficiencies", null));
        defaultClassSpecialSet.put("Inquisitor Domain",
            new ClassSpecialInformation(0, false, "domain", null));
        defaultClassSpecialSet.put("Inquisitor Favored Weapon",
            new ClassSpecialInformation(0, false, "favoredWeapon", null));
        // The seven Judgement entries use the numbers 0, 3, 6, …, 18 and all name judgement. Each
        // one passes its own level to that method, so the per-day common value gains one step per
        // entry.
        defaultClassSpecialSet.put("Judgement 1",
            new ClassSpecialInformation(0, false, "judgement", null));
        defaultClassSpecialSet.put("Judgement 2",
            new ClassSpecialInformation(3, false, "judgement", null));
        defaultClassSpecialSet.put("Judgement 3",
            new ClassSpecialInformation(6, false, "judgement", null));
        defaultClassSpecialSet.put("Judgement 4",
            new ClassSpecialInformation(9, false, "judgement", null));
        defaultClassSpecialSet.put("Judgement 5",
            new ClassSpecialInformation(12, false, "judgement", null));
        defaultClassSpecialSet.put("Judgement 6",
            new ClassSpecialInformation(15, false, "judgement", null));
        defaultClassSpecialSet.put("Judgement 7",
            new ClassSpecialInformation(18, false, "judgement", null));
        defaultClassSpecialSet.put("Monster Lore",
            new ClassSpecialInformation(0, true, null, "#monster-lore"));
        defaultClassSpecialSet.put("Stern Gaze",
            new ClassSpecialInformation(0, true, "sternGaze", "#stern-gaze"));
        defaultClassSpecialSet.put("Cunning Initiative",
            new ClassSpecialInformation(1, true, null, "#cunning-initiative"));
        defaultClassSpecialSet.put("Detect Alignment",
            new ClassSpecialInformation(1, true, null, "#alignment"));
        defaultClassSpecialSet.put("Track",
            new ClassSpecialInformation(1, true, null, "#track"));
        defaultClassSpecialSet.put("Solo Tactics",
            new ClassSpecialInformation(2, true, null, "#solo-tactics"));
        // The six bonus-feat entries use the numbers 2, 5, 8, 11, 14 and 17. cloakedWolf and
        // kinslayer also place their slots at these array indices.
        defaultClassSpecialSet.put("Inquisitor Bonus Feat 1",
            new ClassSpecialInformation(2, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Inquisitor Bonus Feat 2",
            new ClassSpecialInformation(5, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Inquisitor Bonus Feat 3",
            new ClassSpecialInformation(8, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Inquisitor Bonus Feat 4",
            new ClassSpecialInformation(11, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Inquisitor Bonus Feat 5",
            new ClassSpecialInformation(14, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Inquisitor Bonus Feat 6",
            new ClassSpecialInformation(17, false, "bonusFeat", null));
        defaultClassSpecialSet.put("Bane",
            new ClassSpecialInformation(4, true, null, "#bane"));
        defaultClassSpecialSet.put("Discern Lies",
            new ClassSpecialInformation(4, true, null, "#discern-lies"));
        defaultClassSpecialSet.put("Second Judgement",
            new ClassSpecialInformation(7, true, null, "#second-judgment"));
        defaultClassSpecialSet.put("Stalwart",
            new ClassSpecialInformation(10, true, null, "#stalwart"));
        defaultClassSpecialSet.put("Greater Bane",
            new ClassSpecialInformation(11, true, null, "#greater-bane"));
        defaultClassSpecialSet.put("Exploit Weakness",
            new ClassSpecialInformation(13, true, null, "#exploit-weakness"));
        defaultClassSpecialSet.put("Third Judgement",
            new ClassSpecialInformation(15, true, null, "#third-judgment"));
        defaultClassSpecialSet.put("Slayer",
            new ClassSpecialInformation(16, true, null, "#slayer"));
        defaultClassSpecialSet.put("True Judgement",
            new ClassSpecialInformation(19, true, null, "#true-judgment"));
    }

    /**
     * Adding rebuilds the 23-skill list from scratch, so repeating the call does not duplicate
     * skills. Removing leaves an empty list and drops this class from the manager's map. The
     * archetype methods below edit this same list in place, so they act on whatever list this
     * method last assigned.
     */
    public void classSkills(String name, MainActivity mainActivity,
                            int level, boolean adding){
        if(adding){
            String[] classSkillArray = {Skills.BLUFF, Skills.CLIMB, Skills.CRAFT_A,
                Skills.CRAFT_B, Skills.CRAFT_C, Skills.DIPLOMACY, Skills.DISGUISE,
                Skills.HEAL, Skills.INTIMIDATE, Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING,
                Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.PERCEPTION,
                Skills.PROFESSION_A, Skills.PROFESSION_B, Skills.RIDE, Skills.SENSE_MOTIVE, Skills.SPELLCRAFT,
                Skills.STEALTH, Skills.SURVIVAL, Skills.SWIM};
            classSkills = new ArrayList<>();
            Collections.addAll(classSkills, classSkillArray);
            // Removing the old entry and then putting the new one leaves exactly the freshly built
            // list under className.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else {
            classSkills = new ArrayList<>();
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        // Runs in both branches so the manager recomputes class skills after either change.
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Grants everything at index 0. The removal branch takes out exactly the strings the adding
     * branch put in: four free proficiency feats and six named bow and crossbow weapons.
     */
    public void proficiencies(String name, MainActivity mainActivity,
                              int level, boolean adding){
        if(adding){
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Shield Proficiency");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            listClassAwardedWeaponProficiencies[0].add("Hand crossbow");
            listClassAwardedWeaponProficiencies[0].add("Longbow");
            listClassAwardedWeaponProficiencies[0].add("Repeating crossbow");
            listClassAwardedWeaponProficiencies[0].add("Shortbow");
            listClassAwardedWeaponProficiencies[0].add("Composite shortbow");
            listClassAwardedWeaponProficiencies[0].add("Composite longbow");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Shield Proficiency");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
            listClassAwardedWeaponProficiencies[0].remove("Hand crossbow");
            listClassAwardedWeaponProficiencies[0].remove("Longbow");
            listClassAwardedWeaponProficiencies[0].remove("Repeating crossbow");
            listClassAwardedWeaponProficiencies[0].remove("Shortbow");
            listClassAwardedWeaponProficiencies[0].remove("Composite shortbow");
            listClassAwardedWeaponProficiencies[0].remove("Composite longbow");
        }
    }

    /**
     * Opens an unchosen slot, with a null value, at index 0 under name. It offers the full Cleric
     * Domains specials as the options, which getHashMapSpecialChoiceItems returns for this ref.
     * umbralStalker later replaces the options stored under "Inquisitor Domain".
     */
    public void domain(String name, MainActivity mainActivity,
                       int level, boolean adding){
        if(adding){
            hashMapClassSpecialChoices[0].put(name, null);
            hashMapHashMapSpecialChoiceItems.put(name,
                mainActivity.getSpecialManager().getClassSpecials("Cleric Domains"));
        } else {
            hashMapClassSpecialChoices[0].remove(name);
            hashMapHashMapSpecialChoiceItems.remove(name);
        }
    }

    /**
     * Builds a one-option choice whose single item is a placeholder entry, so the player can pick
     * it. The same string is also mapped in the special manager's direct-method table to the
     * "favoredWeapon" method and the "Cleric Domains" group. Removal undoes all three
     * registrations.
     */
    public void favoredWeapon(String name, MainActivity mainActivity,
                              int level, boolean adding){
        if(adding){
            ClassSpecialChoiceInformation info = new ClassSpecialChoiceInformation();
            info.setDescription("Deities and their favored weapons are" +
                " not included in the Open Game License.  Choose a favored weapon" +
                " according to your alignment and deity from printed source material" +
                " and select it here");
            info.setSource("APG");
            info.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/" +
                "baseClasses/inquisitor.html#weapon-and-armor-proficiency");
            info.setItemGroup("Cleric Domains");
            info.setEffectMethod("favoredWeapon");
            // Raises how many times this single item can be chosen, so repeated picks of the same
            // entry are allowed.
            info.adjustTimesSelectable(999);
            HashMap<String, ClassSpecialChoiceInformation> temp = new HashMap<>();
            temp.put("Inquisitor Favored Weapon", info);
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put(
                "Inquisitor Favored Weapon",
                new DirectMethodHolder("favoredWeapon", "Cleric Domains"));
            hashMapClassSpecialChoices[0].put(name, null);
            hashMapHashMapSpecialChoiceItems.put(name, temp);
        } else {
            mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove(
                "Inquisitor Favored Weapon");
            hashMapClassSpecialChoices[0].remove(name);
            hashMapHashMapSpecialChoiceItems.remove(name);
        }
    }

    /**
     * Adds one step to the "Judgement " common value at the given level, with a "/per day" suffix.
     * Removal subtracts one step. The key, including its trailing space, must match exactly in
     * both calls.
     */
    public void judgement(String name, MainActivity mainActivity,
                          int level, boolean adding){
        if(adding){
            new ActionCommonValue(mainActivity).addCommonValue(className, level,
                "Judgement ", "", "/per day",
                "http://paizo.com/pathfinderRPG/prd/advanced/baseClasses/inquisitor.html" +
                    "#judgement", 1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, level,
                "Judgement ", -1);
        }
    }

    /**
     * Builds two separate SkillIncreaseItem objects, one per skill, each stored under its own key.
     * Removal later finds them by "stern1" and "stern2", so those keys must stay in step with the
     * add branch.
     */
    public void sternGaze(String name, MainActivity mainActivity,
                          int level, boolean adding){
        SkillsManager skillsManager = mainActivity.getSkillsManager();
        if(adding){
            SkillIncreaseItem temp =
                new SkillIncreaseItem(className, 0, Constants.MORALE, -1);
            SkillIncreaseItem temp2 =
                new SkillIncreaseItem(className, 0, Constants.MORALE, -1);
            skillsManager.addSkillIncreaseItem(Skills.INTIMIDATE, temp, "stern1");
            skillsManager.addSkillIncreaseItem(Skills.SENSE_MOTIVE, temp2, "stern2");
        } else {
            skillsManager.removeSkillIncreaseItem(Skills.INTIMIDATE, "stern1");
            skillsManager.removeSkillIncreaseItem(Skills.SENSE_MOTIVE, "stern2");
        }
    }

    /**
     * Offers the teamwork-feat category at the array index given by level. Called from the six
     * bonus-feat entries, this yields slots at 2, 5, 8, 11, 14 and 17.
     */
    public void bonusFeat(String name, MainActivity mainActivity,
                          int level, boolean adding){
        if(adding){
            hashMapBonusFeats[level].put(name,
                mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
        } else {
            hashMapBonusFeats[level].remove(name);
        }
    }


    /********************************************************Slayer*************************************************************/

    public void sanctifiedSlayer(String name, MainActivity mainActivity,
                                 int level, boolean adding){
      // The loop visits 3, 6, 9, 12, 15 and 18. That gives six Sneak Attack steps of one d6 each,
      // and the same six are removed when adding is false.
      for(int i = 3; i < 20; i+=3){
          sneakAttack(i, adding);
      }
      // Adds the trigger at index 7, where the first of the four talent slots below also sits.
      if(adding){
        listClassSpecialTriggers[7].add("Slayer Talent");
      } else{
        listClassSpecialTriggers[7].remove("Slayer Talent");
      }
      // Places slayer talent slots at indices 7, 15, 16 and 19. Each uses its own choice ref so it
      // can be removed on its own.
      slayerTalent("Slayer Talent 1", mainActivity, 7, adding);
      slayerTalent("Slayer Talent 2", mainActivity, 15, adding);
      slayerTalent("Slayer Talent 3", mainActivity, 16, adding);
      slayerTalent("Slayer Talent 4", mainActivity, 19, adding);
    }

    /**********************************************Inquisitor Archetype*********************************************************/

    public void sinEater(String name, MainActivity mainActivity,
                         int level, boolean adding){
        // Removes the "Domain" trigger that setClassFeatures placed at index 0. Undo re-appends
        // it.
        if(adding){
            listClassSpecialTriggers[0].remove("Domain");
        } else {
            listClassSpecialTriggers[0].add("Domain");
        }
    }

    /**
     * "Favored Judgment" is granted twice, at indices 2 and 8. Each removal takes out the copy at
     * its own index.
     */
    public void coldIronWarden(String name, MainActivity mainActivity,
                               int level, boolean adding){
        if(adding){
            listClassSpecialTriggers[2].add("Channel Energy");
            classFreeFeats[2].add("Alignment Channel");
            classFreeFeats[2].add("Favored Judgment");
            classFreeFeats[8].add("Favored Judgment");
        } else {
            listClassSpecialTriggers[2].remove("Channel Energy");
            classFreeFeats[2].remove("Alignment Channel");
            classFreeFeats[2].remove("Favored Judgment");
            classFreeFeats[8].remove("Favored Judgment");
        }
    }

    /**
     * Edits the list that classSkills built. It adds two skills and drops three, and undo swaps
     * them back, with restored skills appended at the end. The list is then stored again and the
     * manager recomputes.
     */
    public void suitSeeker(String name, MainActivity mainActivity,
                           int level, boolean adding){
        if(adding){
            classSkills.add(Skills.KNOWLEDGE_HISTORY);
            classSkills.add(Skills.USE_MAGIC_DEVICE);
            classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.remove(Skills.RIDE);
            classSkills.remove(Skills.SURVIVAL);
        } else{
            classSkills.remove(Skills.KNOWLEDGE_HISTORY);
            classSkills.remove(Skills.USE_MAGIC_DEVICE);
            classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
            classSkills.add(Skills.RIDE);
            classSkills.add(Skills.SURVIVAL);
        }
        // Storing the list again keeps the manager's entry pointing at this edited list, even if
        // it had been removed in the meantime.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Trades Knowledge (nature) for Appraise in the class-skill list. It then stores the list and
     * recomputes, as suitSeeker does.
     */
    public void oathkeeper(String name, MainActivity mainActivity,
                           int level, boolean adding){
        if(adding){
            classSkills.add(Skills.APPRAISE);
            classSkills.remove(Skills.KNOWLEDGE_NATURE);
        } else{
            classSkills.remove(Skills.APPRAISE);
            classSkills.add(Skills.KNOWLEDGE_NATURE);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Swaps Intimidate for Sleight of Hand as a class skill and grants Quick Draw at index 2. It
     * also opens six restricted bonus-feat slots, keyed by array index: "Cloaked Wolf 2", "Cloaked
     * Wolf 5", and so on up to "Cloaked Wolf 17".
     */
    public void cloakedWolf(String name, MainActivity mainActivity,
                            int level, boolean adding){
        if(adding){
            classSkills.add(Skills.SLEIGHT_OF_HAND);
            classSkills.remove(Skills.INTIMIDATE);
            classFreeFeats[2].add("Quick Draw");
            // Arrays.asList gives a fixed-size list. That one list object is shared by all six
            // slots.
            List<String> possibleFeats = Arrays.asList("Alertness",
                "Catch Off-Guard", "Deceitful", "Deft Hands", "Dodge",
                "Improved Initiative", "Improved Unarmed Strike",
                "Improvised Weapon Mastery", "Lookout", "Mobility",
                "Spring Attack", "Stunning Fist", "Throw Anything");
            for(int i = 2; i < 20; i+=3){
                hashMapBonusFeats[i].put("Cloaked Wolf " + Integer.toString(i), possibleFeats);
            }
        } else{
            classSkills.remove(Skills.SLEIGHT_OF_HAND);
            classSkills.add(Skills.INTIMIDATE);
            classFreeFeats[2].remove("Quick Draw");
            for(int i = 2; i < 20; i+=3){
                hashMapBonusFeats[i].remove("Cloaked Wolf " + Integer.toString(i));
            }
        }
        // Runs in both branches. setOrUnsetSkillBonus uses the adding flag to either apply or
        // strip the morale bonus stored under the "Cloaked Wolf" key.
        String skillArray[] = {Skills.DISGUISE, Skills.SLEIGHT_OF_HAND};
        setOrUnsetSkillBonus("Cloaked Wolf", skillArray, adding, Constants.MORALE);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Opens six choice slots at the bonus-feat indices. Each slot offers the same two-option map:
     * a teamwork feat or a brand modification.
     */
    public void kinslayer(String name, MainActivity mainActivity,
                          int level, boolean adding){
      int[] array = {2,5,8,11,14,17};
      if(adding){
        HashMap<String, ClassSpecialChoiceInformation> hmsc = new HashMap<>();
        ClassSpecialChoiceInformation csci = new ClassSpecialChoiceInformation();
        csci.setItemGroup("Misc");
        csci.setTimesSelectable(99);
        csci.setEffectMethod("kinslayerTeamworkFeat");
        csci.setDescription("Whenever she gains the ability to learn a teamwork" +
          " feat, she can instead opt to learn one of the following modifications" +
          " to her slayer's brand judgment.");
        csci.setSource("ARG");
        csci.setRef("http://www.d20pfsrd.com/races/other-races/" +
          "featured-races/arg-dhampir/kinslayer-inquisitor-dhampir");
        hmsc.put("Teamwork Feat", csci);
        // csci is reassigned to a new object after the first put, so the two options are distinct
        // entries rather than one object stored twice.
        csci = new ClassSpecialChoiceInformation();
        csci.setItemGroup("Misc");
        csci.setTimesSelectable(99);
        csci.setEffectMethod("kinslayerBrandModification");
        csci.setDescription("Whenever she gains the ability to learn a teamwork" +
          " feat, she can instead opt to learn one of the following modifications" +
          " to her slayer's brand judgment.");
        csci.setSource("ARG");
        csci.setRef("http://www.d20pfsrd.com/races/other-races/" +
          "featured-races/arg-dhampir/kinslayer-inquisitor-dhampir");
        hmsc.put("Brand Mofication", csci);
        // The counter numbers the slots 1 to 6 while tlevel takes the array values. For example,
        // at i = 2 the slot is "Kinslayer Choice 3" at index 8.
        int counter = 1;
        for(int i = 0; i < array.length; i++){
          int tlevel = array[i];
          String tempName = "Kinslayer Choice " + Integer.toString(counter);
          counter++;
          hashMapClassSpecialChoices[tlevel].put(tempName, null);
          hashMapHashMapSpecialChoiceItems.put(tempName, hmsc);
        }
      } else {
        // Rebuilds the same six names in the same order, so each removal hits exactly the key and
        // index the add branch used.
        int counter = 1;
        for(int i = 0; i < array.length; i++){
          int tlevel = array[i];
          String tempName = "Kinslayer Choice " + Integer.toString(counter);
          counter++;
          hashMapClassSpecialChoices[tlevel].remove(tempName);
          hashMapHashMapSpecialChoiceItems.remove(tempName);
        }
      }
    }

    /**
     * Adds the "Animal Companion" trigger at index 0. It then passes the adding flag to the class
     * special manager's effective-druid item under the "Sacred Huntsmaster" key, so that call runs
     * in both directions.
     */
    public void sacredHuntsmaster(String name, MainActivity mainActivity,
                                  int level, boolean adding){
        if(adding){
            listClassSpecialTriggers[0].add("Animal Companion");
        } else {
            listClassSpecialTriggers[0].remove("Animal Companion");
        }
        mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(className, adding,
            "Sacred Huntsmaster", 0);
    }

    public void expulsionist(String name, MainActivity mainActivity,
                             int level, boolean adding){
      // The loop visits 0, 2, 4, …, 18. That gives ten Channel Energy steps of one d6 each.
      for(int i = 0; i < 20; i+=2){
          channelEnergy(i, adding);
      }
      if(adding){
          classFreeFeats[0].add("Alignment Channel");
          classFreeFeats[0].add("Turn Undead");
      } else {
          classFreeFeats[0].remove("Alignment Channel");
          classFreeFeats[0].remove("Turn Undead");
      }
    }

    /**
     * Copies six named hexes from the "Witch Hexes" specials into one map. That map is shared by
     * four hex slots at indices 2, 5, 11 and 14.
     */
    public void hexenhammer(String name, MainActivity mainActivity,
                            int level, boolean adding){
      if(adding){
        HashMap<String, ClassSpecialChoiceInformation> hmsc = new HashMap<>();
        String[] tempArray = {"Blight", "Misfortune", "Slumber", "Agony", "Nightmares", "Retribution"};
        for(int i = 0; i < tempArray.length; i++){
          String str = tempArray[i];
          hmsc.put(str, mainActivity.getSpecialManager().getClassSpecials("Witch Hexes").get(str));
        }
        // Adds the "Major Hex" trigger at index 11, the same index as the "Hex 3" slot.
        listClassSpecialTriggers[11].add("Major Hex");
        hashMapClassSpecialChoices[2].put("Hex 1", null);
        hashMapClassSpecialChoices[5].put("Hex 2", null);
        hashMapClassSpecialChoices[11].put("Hex 3", null);
        hashMapClassSpecialChoices[14].put("Hex 4", null);
        hashMapHashMapSpecialChoiceItems.put("Hex 1", hmsc);
        hashMapHashMapSpecialChoiceItems.put("Hex 2", hmsc);
        hashMapHashMapSpecialChoiceItems.put("Hex 3", hmsc);
        hashMapHashMapSpecialChoiceItems.put("Hex 4", hmsc);
      } else{
        hashMapClassSpecialChoices[2].remove("Hex 1");
        hashMapClassSpecialChoices[5].remove("Hex 2");
        hashMapClassSpecialChoices[11].remove("Hex 3");
        hashMapClassSpecialChoices[14].remove("Hex 4");
        listClassSpecialTriggers[11].remove("Major Hex");
        hashMapHashMapSpecialChoiceItems.remove("Hex 1");
        hashMapHashMapSpecialChoiceItems.remove("Hex 2");
        hashMapHashMapSpecialChoiceItems.remove("Hex 3");
        hashMapHashMapSpecialChoiceItems.remove("Hex 4");
      }
    }

    /**
     * Switches the class to prepared casting. It changes the casting stat ref, sets a 20-entry
     * cantrip table, clears the spells-known table and installs a per-day table whose rows match
     * those setSpellsPerDay builds.
     */
    public void livingGrimoire(String name, MainActivity mainActivity,
                               int level, boolean adding){
      if(adding){
        spellCastingStatRef = 3;
        preparesSpells = true;
        spontaneousCaster = false;
        cantripsPerDay = new int[]{3, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5};
        spellsKnown = null;
        spellsPerDay = new int[20][6];
        spellsPerDay[0] = new int[]{1, -1, -1, -1, -1, -1};
        spellsPerDay[1] = new int[]{2, -1, -1, -1, -1, -1};
        spellsPerDay[2] = new int[]{3, -1, -1, -1, -1, -1};
        spellsPerDay[3] = new int[]{3, 1, -1, -1, -1, -1};
        spellsPerDay[4] = new int[]{4, 2, -1, -1, -1, -1};
        spellsPerDay[5] = new int[]{4, 3, -1, -1, -1, -1};
        spellsPerDay[6] = new int[]{4, 3, 1, -1, -1, -1};
        spellsPerDay[7] = new int[]{4, 4, 2, -1, -1, -1};
        spellsPerDay[8] = new int[]{5, 4, 3, -1, -1, -1};
        spellsPerDay[9] = new int[]{5, 4, 3, 1, -1, -1};
        spellsPerDay[10] = new int[]{5, 4, 4, 2, -1, -1};
        spellsPerDay[11] = new int[]{5, 5, 4, 3, -1, -1};
        spellsPerDay[12] = new int[]{5, 5, 4, 3, 1, -1};
        spellsPerDay[13] = new int[]{5, 5, 4, 4, 2, -1};
        spellsPerDay[14] = new int[]{5, 5, 5, 4, 3, -1};
        spellsPerDay[15] = new int[]{5, 5, 5, 4, 3, 1};
        spellsPerDay[16] = new int[]{5, 5, 5, 4, 4, 2};
        spellsPerDay[17] = new int[]{5, 5, 5, 5, 4, 3};
        spellsPerDay[18] = new int[]{5, 5, 5, 5, 5, 4};
        spellsPerDay[19] = new int[]{5, 5, 5, 5, 5, 5};
      } else {
        spellCastingStatRef = 4;
        preparesSpells = false;
        spontaneousCaster = true;
        cantripsPerDay = null;
        setSpellsPerDay();
      }
    }

    public void tacticalLeader(String name, MainActivity mainActivity,
                               int level, boolean adding){
      // Applies a morale bonus to Diplomacy under the "Tactical Leader" key. It then opens
      // teamwork-feat slots at indices 2, 8 and 17.
      String[] temp = {Skills.DIPLOMACY};
      setOrUnsetSkillBonus("Tactical Leader", temp, adding, Constants.MORALE);
      if(adding){
        hashMapBonusFeats[2].put("Tactical Leader 1", mainActivity.getDataControl().
          getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
        hashMapBonusFeats[8].put("Tactical Leader 2", mainActivity.getDataControl().
          getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
        hashMapBonusFeats[17].put("Tactical Leader 3", mainActivity.getDataControl().
          getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
      } else {
        hashMapBonusFeats[2].remove("Tactical Leader 1");
        hashMapBonusFeats[8].remove("Tactical Leader 2");
        hashMapBonusFeats[17].remove("Tactical Leader 3");
      }
    }

    /**
     * Applies a morale bonus to Acrobatics and Stealth, and swaps Diplomacy for Acrobatics as a
     * class skill. It also narrows the "Inquisitor Domain" options to two cleric domains.
     */
    public void umbralStalker(String name, MainActivity mainActivity,
                              int level, boolean adding){
      String[] temp = {Skills.ACROBATICS, Skills.STEALTH};
      setOrUnsetSkillBonus("Umbral Stalker", temp, adding, Constants.MORALE);
      if(adding){
        classSkills.add(Skills.ACROBATICS);
        classSkills.remove(Skills.DIPLOMACY);
        HashMap<String, ClassSpecialChoiceInformation> hmsc = new HashMap<>();
        hmsc.put("Darkness", mainActivity.getSpecialManager().getClassSpecials(
          "Cleric Domains").get("Darkness"));
        hmsc.put("Darkness (Night)", mainActivity.getSpecialManager().getClassSpecials(
          "Cleric Domains").get("Darkness (Night)"));
        // Overwrites the options that domain stored under this same ref, so
        // getHashMapSpecialChoiceItems now returns only these two entries.
        hashMapHashMapSpecialChoiceItems.put("Inquisitor Domain", hmsc);
      } else {
        classSkills.remove(Skills.ACROBATICS);
        classSkills.add(Skills.DIPLOMACY);
        // Puts back the full Cleric Domains map, the same options that domain registers for this
        // ref.
        hashMapHashMapSpecialChoiceItems.put("Inquisitor Domain",
          mainActivity.getSpecialManager().getClassSpecials("Cleric Domains"));
      }
      mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
      mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Opens a separate level-0 choice slot that offers the Druid Domains specials, alongside the
     * "Inquisitor Domain" slot.
     */
    public void greenFaithMarshal(String name, MainActivity mainActivity,
                                  int level, boolean adding){
      if(adding){
        hashMapClassSpecialChoices[0].put("Green Faith Marshal Domain", null);
        hashMapHashMapSpecialChoiceItems.put("Green Faith Marshal Domain",
          mainActivity.getSpecialManager().getClassSpecials("Druid Domains"));
      } else{
        hashMapClassSpecialChoices[0].remove("Green Faith Marshal Domain");
        hashMapHashMapSpecialChoiceItems.remove("Green Faith Marshal Domain");
      }
    }

    public void heretic(String name, MainActivity mainActivity,
                        int level, boolean adding){

    }

    public void infiltrator(String name, MainActivity mainActivity,
                            int level, boolean adding){

    }

    /**
     * Adds four class skills and drops two from the list classSkills built. It then stores the
     * list and recomputes.
     */
    public void urbanInfiltrator(String name, MainActivity mainActivity,
                                 int level, boolean adding){
      if(adding){
          classSkills.add(Skills.DISABLE_DEVICE);
          classSkills.add(Skills.KNOWLEDGE_HISTORY);
          classSkills.add(Skills.KNOWLEDGE_LOCAL);
          classSkills.add(Skills.KNOWLEDGE_NOBILITY);
          classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);
          classSkills.remove(Skills.KNOWLEDGE_NATURE);
      } else{
          classSkills.remove(Skills.DISABLE_DEVICE);
          classSkills.remove(Skills.KNOWLEDGE_HISTORY);
          classSkills.remove(Skills.KNOWLEDGE_LOCAL);
          classSkills.remove(Skills.KNOWLEDGE_NOBILITY);
          classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);
          classSkills.add(Skills.KNOWLEDGE_NATURE);
      }
      mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
      mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Merges every entry of the fourteen listed oracle specials into one map. If two sources share
     * a key, the later source in the array overwrites the earlier one. The merged map backs two
     * revelation slots, at indices 0 and 7.
     */
    public void ravenerHunter(String name, MainActivity mainActivity,
                              int level, boolean adding){
      if(adding){
         String[] tempArray = {"Oracle Ancestor", "Oracle Battle", "Oracle Flame",
             "Oracle Heavens", "Oracle Life", "Oracle Lunar", "Oracle Nature",
             "Oracle Solar", "Oracle Stone", "Oracle Time", "Oracle Volcano",
             "Oracle Waves", "Oracle Wind", "Oracle Wood"};
         HashMap<String, ClassSpecialChoiceInformation> hmsc = new HashMap<>();
         // The bound of 14 equals the length of tempArray. Adding a name to the array without
         // changing this bound leaves that name unread.
         for(int i = 0; i < 14; i++){
           String tempString = tempArray[i];
           Set<String> tempSet = mainActivity.getSpecialManager().getClassSpecials(tempString).keySet();
           for(String str : tempSet){
             hmsc.put(str, mainActivity.getSpecialManager().getClassSpecials(tempString).get(str));
           }
         }
         hashMapClassSpecialChoices[0].put("Ravener Hunter Revelation 1", null);
         hashMapHashMapSpecialChoiceItems.put("Ravener Hunter Revelation 1", hmsc);
         hashMapClassSpecialChoices[7].put("Ravener Hunter Revelation 2", null);
         hashMapHashMapSpecialChoiceItems.put("Ravener Hunter Revelation 2", hmsc);
         classFreeFeats[2].add("Demon Hunter");
      } else {
          hashMapClassSpecialChoices[0].remove("Ravener Hunter Revelation 1");
          hashMapHashMapSpecialChoiceItems.remove("Ravener Hunter Revelation 1");
          hashMapClassSpecialChoices[7].remove("Ravener Hunter Revelation 2");
          hashMapHashMapSpecialChoiceItems.remove("Ravener Hunter Revelation 2");
          classFreeFeats[2].remove("Demon Hunter");
      }
    }

    public void royalAccuser(String name, MainActivity mainActivity,
                             int level, boolean adding){
      // Applies an untyped Perception bonus under the "Royal Accuser" key. It opens three
      // favored-enemy slots at indices 2, 8 and 14 and swaps Knowledge (nature) for Knowledge
      // (local) as a class skill.
      String[] temp = {"Perception"};
      setOrUnsetSkillBonus("Royal Accuser", temp, adding, Constants.UNTYPED);
      favoredEnemy("Royal Accuser Favored Enemy 1", mainActivity, 2, adding);
      favoredEnemy("Royal Accuser Favored Enemy 2", mainActivity, 8, adding);
      favoredEnemy("Royal Accuser Favored Enemy 3", mainActivity, 14, adding);
      if(adding){
        listClassSpecialTriggers[2].add("Favored Enemy");
        classSkills.add(Skills.KNOWLEDGE_LOCAL);
        classSkills.remove(Skills.KNOWLEDGE_NATURE);
      } else {
        listClassSpecialTriggers[2].remove("Favored Enemy");
        classSkills.remove(Skills.KNOWLEDGE_LOCAL);
        classSkills.add(Skills.KNOWLEDGE_NATURE);
      }
      mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
      mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Applies an untyped bonus to Bluff and Diplomacy and changes the stat used for Sense Motive
     * through the class special manager. It also switches the casting stat ref between 5 and the
     * constructor's 4.
     */
    public void swornEldest(String name, MainActivity mainActivity,
                            int level, boolean adding){
      String[] temp = {Skills.BLUFF, Skills.DIPLOMACY};
      setOrUnsetSkillBonus("Sworn of the Eldest", temp, adding, Constants.UNTYPED);
      mainActivity.getClassSpecialManager().changeRelevantSkillStat(className, adding,
        level, 0, Skills.SENSE_MOTIVE, 5);
      if(adding){
        spellCastingStatRef = 5;
      } else{
        spellCastingStatRef = 4;
      }
    }

    /**************************************************Helper methods*******************************************************/

    /*
    * sneakAttack
    *
    * adds or removes sneak attack from class when adding or subtracting class levels
    * adjusts common values accordingly
    *
    * @param level, the level sneak attack is gained
    * @param adding, whether to add or subtract the ability
    */
    private void sneakAttack(int level, boolean adding){
        // Each call moves the "Sneak Attack" common value one step at the given level, shown with
        // a " +" prefix and a "d6" suffix. Removal takes the step back off with -1.
        if(adding){
            new ActionCommonValue(mainActivity).addCommonValue(className, level,
                "Sneak Attack", " +", "d6",
                "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
        }else{
            new ActionCommonValue(mainActivity).removeCommonValue(className, level,
                "Sneak Attack", -1);
        }
    }

    /*
    * channelEnergy
    *
    * adds channel energy to class and adjusts common values
    *
    * @param level, the level to add channel energy
    * @param adding, if is true, ability will be added, otherwise, it will be removed
    */
    private void channelEnergy(int level, boolean adding){
        // Works like sneakAttack, but on the "Channel Energy (Inquisitor)" key. For example,
        // expulsionist's ten calls build ten steps.
        if(adding){
            new ActionCommonValue(mainActivity).addCommonValue(className, level,
                "Channel Energy (Inquisitor)", " +", "d6",
                "http://paizo.com/pathfinderRPG/prd/classes/cleric.html#channel-energy-cleric", 1);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, level,
                "Channel Energy (Inquisitor)", -1);
        }
    }

    /*******************************************Hybrid things******************************************************/

    /*
    * slayerTalent
    *
    * if adding is true, adds a slayer talent to your character
    *
    * @param choiceRef, the choice reference, should be a unique string identifier
    * @param mainActivity, a reference to the main activity
    * @param level, the level the slayer talent was added
    * @param adding
    */
    private void slayerTalent(String choiceRef, MainActivity mainActivity, int level,
                              boolean adding){
      // Opens a slot at the given array index and offers the "Slayer Talents" specials as its
      // options.
      if(adding){
        hashMapClassSpecialChoices[level].put(choiceRef, null);
        hashMapHashMapSpecialChoiceItems.put(choiceRef,
            mainActivity.getSpecialManager().getClassSpecials("Slayer Talents"));
        // Dereferences the "Rogue Talent" entry directly, so the Slayer Talents specials must
        // contain that key. Its selectable count is raised on each add call.
        hashMapHashMapSpecialChoiceItems.get(choiceRef).get("Rogue Talent").adjustTimesSelectable(99);
      } else {
        hashMapClassSpecialChoices[level].remove(choiceRef);
        hashMapHashMapSpecialChoiceItems.remove(choiceRef);
      }
    }

    /**
     * Adds two steps to the maximum favored-enemy common value at the given level, and removal
     * takes two away. It also opens a slot with the ranger favored-enemy options. For example,
     * royalAccuser's calls at 2, 8 and 14 build three such increases.
     */
    public void favoredEnemy(String name, MainActivity mainActivity, int level, boolean adding){
        if(adding){
            new ActionCommonValue(mainActivity).addCommonValue(className, level,
                "Maximum Favored Enemy Bonus: ", " +", "",
                "http://www.d20pfsrd.com/classes/core-classes/ranger", 2);
        } else {
            new ActionCommonValue(mainActivity).removeCommonValue(className, level,
                "Maximum Favored Enemy Bonus: ", -2);
        }
        if(adding){
            hashMapClassSpecialChoices[level].put(name, null);
            hashMapHashMapSpecialChoiceItems.put(name,
                mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Enemies"));
        } else {
            hashMapClassSpecialChoices[level].remove(name);
            hashMapHashMapSpecialChoiceItems.remove(name);
        }
    }

    /*
    * setOrUnsetSkillBonus
    *
    * sets or unsets a skills bonus
    *
    * @param bonusName, unique hashmap descriptor
    * @param skills, the skills affected by the bonus
    * @param adding, if true, the bonus will be applied, otherwise it will be removed
    */
    private void setOrUnsetSkillBonus(String bonusName, String[] skills, boolean adding, String bonusType){
      // Builds one SkillIncreaseItem per skill, each a separate object, and files every item under
      // the same bonusName. Removal finds them per skill by that name, so callers must pass
      // identical names and skill arrays in both directions.
      SkillsManager sm = mainActivity.getSkillsManager();
      if(adding){
        SkillIncreaseItem[] temp = new SkillIncreaseItem[skills.length];
        for(int i = 0; i < skills.length; i++){
          temp[i] = new SkillIncreaseItem(className, 0, bonusType, -1);
        }
        for(int i = 0 ; i < skills.length; i++){
          sm.addSkillIncreaseItem(skills[i], temp[i], bonusName);
        }
      } else {
        for(int i = 0 ; i < skills.length; i++){
          sm.removeSkillIncreaseItem(skills[i], bonusName);
        }
      }
    }

    /*
    * setSpellsPerDay()
    *
    * sets the arrays for spells per day and spells known
    */
    private void setSpellsPerDay(){
        // Rows run from 0 to 19, and -1 marks a column not yet open in that row. For example,
        // spellsPerDay row 3 is {3, 1, -1, -1, -1, -1}, so two columns are open. spellsKnown has
        // one column more than spellsPerDay.
        spellsPerDay = new int[20][6];
        spellsPerDay[0] = new int[] {1, -1, -1, -1, -1, -1};
        spellsPerDay[1] = new int[] {2, -1, -1, -1, -1, -1};
        spellsPerDay[2] = new int[] {3, -1, -1, -1, -1, -1};
        spellsPerDay[3] = new int[] {3, 1, -1, -1, -1, -1};
        spellsPerDay[4] = new int[] {4, 2, -1, -1, -1, -1};
        spellsPerDay[5] = new int[] {4, 3, -1, -1, -1, -1};
        spellsPerDay[6] = new int[] {4, 3, 1, -1, -1, -1};
        spellsPerDay[7] = new int[] {4, 4, 2, -1, -1, -1};
        spellsPerDay[8] = new int[] {5, 4, 3, -1, -1, -1};
        spellsPerDay[9] = new int[] {5, 4, 3, 1, -1, -1};
        spellsPerDay[10] = new int[] {5, 4, 4, 2, -1, -1};
        spellsPerDay[11] = new int[] {5, 5, 4, 3, -1, -1};
        spellsPerDay[12] = new int[] {5, 5, 4, 3, 1, -1};
        spellsPerDay[13] = new int[] {5, 5, 4, 4, 2, -1};
        spellsPerDay[14] = new int[] {5, 5, 5, 4, 3, -1};
        spellsPerDay[15] = new int[] {5, 5, 5, 4, 3, 1};
        spellsPerDay[16] = new int[] {5, 5, 5, 4, 4, 2};
        spellsPerDay[17] = new int[] {5, 5, 5, 5, 4, 3};
        spellsPerDay[18] = new int[] {5, 5, 5, 5, 5, 4};
        spellsPerDay[19] = new int[] {5, 5, 5, 5, 5, 5};
        // The spells-known table is rebuilt here on every call, which is how undoing
        // livingGrimoire restores it after that method set it to null.
        spellsKnown = new int[20][7];
        spellsKnown[0] = new int[] {4, 2, -1, -1, -1, -1, -1};
        spellsKnown[1] = new int[] {5, 3, -1, -1, -1, -1, -1};
        spellsKnown[2] = new int[] {6, 4, -1, -1, -1, -1, -1};
        spellsKnown[3] = new int[] {6, 4, 2, -1, -1, -1, -1};
        spellsKnown[4] = new int[] {6, 4, 3, -1, -1, -1, -1};
        spellsKnown[5] = new int[] {6, 4, 4, -1, -1, -1, -1};
        spellsKnown[6] = new int[] {6, 5, 4, 2, -1, -1, -1};
        spellsKnown[7] = new int[] {6, 5, 4, 3, -1, -1, -1};
        spellsKnown[8] = new int[] {6, 5, 4, 4, -1, -1, -1};
        spellsKnown[9] = new int[] {6, 5, 5, 4, 2, -1, -1};
        spellsKnown[10] = new int[] {6, 6, 5, 4, 3, -1, -1};
        spellsKnown[11] = new int[] {6, 6, 5, 4, 4, -1, -1};
        spellsKnown[12] = new int[] {6, 6, 5, 5, 4, 2, -1};
        spellsKnown[13] = new int[] {6, 6, 6, 5, 4, 3, -1};
        spellsKnown[14] = new int[] {6, 6, 6, 5, 4, 4, -1};
        spellsKnown[15] = new int[] {6, 6, 6, 5, 5, 4, 2};
        spellsKnown[16] = new int[] {6, 6, 6, 6, 5, 4, 3};
        spellsKnown[17] = new int[] {6, 6, 6, 6, 5, 4, 4};
        spellsKnown[18] = new int[] {6, 6, 6, 6, 5, 5, 4};
        spellsKnown[19] = new int[] {6, 6, 6, 6, 6, 5, 5};
    }
}
