/*
 * Defines the Dragon Disciple prestige class, which sets classHP to 12, limits its caster
 * progression to seven indices and handles a draconic bloodline when a caster progression is
 * chosen. casterProgressionChosen applies the progression, notifies the class manager, adds or
 * drops a standard draconic package of specials and natural armor items depending on the chosen
 * class, and finally refreshes specials. Other effects are written into shared temp data maps
 * under string keys, so each add has a matching remove by the same key. hasStandardBloodline keeps
 * the package from being applied twice.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DragonDisciple extends PrestigeClassCasterTemplate {

    private String currentBloodline;
    /**
     * True while applyStandardDraconicBloodline has added its specials and armor items.
     * casterProgressionChosen reads it so the package is added only when absent and removed only
     * when present.
     */
    private boolean hasStandardBloodline;
    private boolean hasBloodragerBloodline;

    public DragonDisciple(){
        super();
        babProgression = 0.75;
        className = "Dragon Disciple";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        arcaneCaster = true;
        divineCaster = true;
        spontaneousCaster = true;
        classHP = 12;
        setClassFeatures();
    }

    @Override
    public void casterProgressionChosen(String choice){
        int index = 0;
        while(index < 20){
            if (classLevelTaken[index] == false){
                index++;
            }else{
                break;
            }
        }

        // The progression is applied and dragonDiscipleCheck(true) is sent before the bloodline
        // branch, whatever the choice.
        applyCasterProgression();
        mainActivity.getClassManager().dragonDiscipleCheck(true);
        // Sorcerer and Bloodrager choices add nothing here and drop any standard draconic specials
        // added earlier. Any other choice adds the standard draconic specials and armor items once.
        if (choice.equals("Sorcerer") || choice.equals("Bloodrager")) {
            if (hasStandardBloodline){
                applyStandardDraconicBloodline(false);
            }
        } else if (!hasStandardBloodline){
            applyStandardDraconicBloodline(true);
        }
        // setSpecials runs last, so the special manager sees the class special lists after any
        // change made by the branch above.
        mainActivity.getSpecialManager().setSpecials();
    }

    private void resetFeats(String[] array){
        List list = Arrays.asList(array);
        int index = 0;
        String word;
        while(index < 3){
            word = "Bloodline Feat " + Integer.toString(index + 1);
            hashMapBonusFeats[(index * 3) + 1].remove(word);
            if (mainActivity.getCharacterManager().getFeatSelection(className, (index * 3) + 1, word) != null && mainActivity.isEngineStarted()){
                mainActivity.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get((index * 3) + 1).remove(word);
            }
            hashMapBonusFeats[(index * 3) + 1].put(word, list);
            mainActivity.getFeatsManager().setBonusFeatFrags();
            index++;
        }
    }

    public void setClassFeatures(){
        skillPointsPerLevel = 2;
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0,false, "classSkills", null));
        // Entries with a method name are wired to the methods below. The rest, such as Blood of
        // Dragons, carry only an index and the fourth-argument anchor string.
        defaultClassSpecialSet.put("Blood of Dragons", new ClassSpecialInformation(0, true, null, "#blood-of-dragons"));
        // The three bloodline feat specials sit at indices 1, 4 and 7 and share bloodlineFeat,
        // which keys its entries by chosenItem, so each slot needs a distinct item.
        defaultClassSpecialSet.put("DD Bloodline Feat 1", new ClassSpecialInformation(1, false, "bloodlineFeat", null));
        defaultClassSpecialSet.put("DD Bloodline Feat 2", new ClassSpecialInformation(4, false, "bloodlineFeat", null));
        defaultClassSpecialSet.put("DD Bloodline Feat 3", new ClassSpecialInformation(7, false, "bloodlineFeat", null));
        // The three natural armor increases at indices 0, 3 and 6 all call armorIncrease. Because
        // it keys by chosenItem, each adds its own +1 item instead of overwriting one, as long as
        // each call passes a different chosenItem.
        defaultClassSpecialSet.put("Natural armor increase 1 (+1)", new ClassSpecialInformation(0, true, "armorIncrease", "#natural-armor-increase"));
        defaultClassSpecialSet.put("Ability boost 1 (Str +2)", new ClassSpecialInformation(1, true, null, "#ability-boost"));
        defaultClassSpecialSet.put("Dragon bite", new ClassSpecialInformation(1, true, null, "#dragon-bite"));
        defaultClassSpecialSet.put("Breath Weapon", new ClassSpecialInformation(2, true, null, "#breath-weapon"));
        // Only this boost names a method. abilityBoosts installs all four ability increases at
        // once, so the boost entries at indices 1, 5 and 7 carry no effect of their own.
        defaultClassSpecialSet.put("Ability boost 2 (Str +2)", new ClassSpecialInformation(3, true, "abilityBoosts", "#ability-boost"));
        defaultClassSpecialSet.put("Natural armor increase 2 (+1)", new ClassSpecialInformation(3, true, "armorIncrease", "#natural-armor-increase"));
        defaultClassSpecialSet.put("Blindsense 30ft", new ClassSpecialInformation(4, true, null, "#blindsense"));
        defaultClassSpecialSet.put("Ability boost 3 (Con +2)", new ClassSpecialInformation(5, true, null, "#ability-boost"));
        defaultClassSpecialSet.put("Dragon Form", new ClassSpecialInformation(6, true, null, "#dragon-form"));
        defaultClassSpecialSet.put("Natural armor increase 3 (+1)", new ClassSpecialInformation(6, true, "armorIncrease", "#natural-armor-increase"));
        defaultClassSpecialSet.put("Ability boost 4 (Int +2)", new ClassSpecialInformation(7, true, null, "#ability-boost"));
        defaultClassSpecialSet.put("Wings", new ClassSpecialInformation(8, true, null, "#wings"));
        defaultClassSpecialSet.put("Blindsense 60ft", new ClassSpecialInformation(9, true, null, "#blindsense"));
        defaultClassSpecialSet.put("Dragon Form (2/day)", new ClassSpecialInformation(9, true, null, "#dragon-form"));
        // Seven of the ten indices; 0, 4 and 8 are left out.
        listCasterProgressionLevelAPs = Arrays.asList(1, 2, 3, 5, 6, 7, 9);
    }

    public void classSkills(String chosenItem, MainActivity mainActivity, int chosenLevel, boolean add){
        classSkills = new ArrayList<>();
        if (add){
            String[] classSkillsArray = {Skills.DIPLOMACY, Skills.ESCAPE_ARTIST, Skills.FLY, Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION, Skills.PERCEPTION, Skills.SPELLCRAFT};
            Collections.addAll(classSkills, classSkillsArray);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        } else{
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void armorIncrease(String chosenItem, MainActivity mainActivity, int chosenLevel, boolean add){
        if (add){
            // The item is built from className, chosenLevel, Constants.NATURAL, a value of 1 and
            // Constants.UNTYPED. Removing it needs the same chosenItem key.
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put(chosenItem, new ArmorIncreaseItem(className, chosenLevel, Constants.NATURAL, 1, Constants.UNTYPED, "Dragon Disciple Natural Armor Increase applied"));
        } else{
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove(chosenItem);
        }
    }

    public void abilityBoosts(String chosenItem, MainActivity mainActivity, int chosenLevel, boolean add) {
        if (add){
            // The four keys are fixed, so a repeated add replaces the entries instead of
            // duplicating them. The second constructor arguments 1, 3, 5 and 7 match the indices
            // of the four Ability boost specials, and both Strength entries share 0 as the third
            // argument.
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Dragon Disciple Strength 1", new AbilityIncreaseItem(className, 1, 0, 2, Constants.UNTYPED));
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Dragon Disciple Strength 2", new AbilityIncreaseItem(className, 3, 0, 2, Constants.UNTYPED));
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Dragon Disciple Constitution 1", new AbilityIncreaseItem(className, 5, 2, 2, Constants.UNTYPED));
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Dragon Disciple Intelligence 1", new AbilityIncreaseItem(className, 7, 3, 2, Constants.UNTYPED));
        } else {
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Dragon Disciple Strength 1");
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Dragon Disciple Strength 2");
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Dragon Disciple Constitution 1");
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Dragon Disciple Intelligence 1");
        }
    }

    public void bloodlineFeat(String chosenItem, MainActivity mainActivity, int chosenLevel, boolean add){
        if (add){
            // Every bloodline feat slot offers the same seven feats, stored under chosenItem at
            // hashMapBonusFeats[chosenLevel].
            String[] listBloodlineFeats = {"Blind-Fight", "Great Fortitude", "Improved Initiative", "Power Attack", "Quicken Spell", "Skill Focus", "Toughness"};
            List list = Arrays.asList(listBloodlineFeats);
            // Registers Fly in the feats manager's prespecified skill foci under this slot's key.
            // The remove branch deletes the same key, so no stale entry outlives the slot.
            mainActivity.getFeatsManager().getHashMapPrespecifiedSkillFoci().put(chosenItem, new String[]{Skills.FLY});
            hashMapBonusFeats[chosenLevel].put(chosenItem, list);
        } else{
            hashMapBonusFeats[chosenLevel].remove(chosenItem);
            mainActivity.getFeatsManager().getHashMapPrespecifiedSkillFoci().remove(chosenItem);
        }
    }

    private void applyStandardDraconicBloodline(boolean add){
        if (add) {
            // Claws, Dragon Resistances and Breath Weapon go into listClassSpecials at indices 0,
            // 2 and 8. The flag check in casterProgressionChosen keeps this from running twice in
            // a row.
            hasStandardBloodline = true;
            listClassSpecials[0].add("Claws");
            listClassSpecials[2].add("Dragon Resistances");
            listClassSpecials[8].add("Breath Weapon");
        } else{
            hasStandardBloodline = false;
            listClassSpecials[0].remove("Claws");
            listClassSpecials[2].remove("Dragon Resistances");
            listClassSpecials[8].remove("Breath Weapon");
        }
        if (add) {
            // Two +1 natural armor items are added under fixed keys, with 2 and 8 in the position
            // armorIncrease uses for chosenLevel. The removal branch deletes them by the same
            // names.
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Dragon Resistances 1", new ArmorIncreaseItem(className, 2, Constants.NATURAL, 1, Constants.UNTYPED, "Dragon Resistances applied"));
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Dragon Resistances 2", new ArmorIncreaseItem(className, 8, Constants.NATURAL, 1, Constants.UNTYPED, "Dragon Resistances applied"));
        } else{
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Dragon Resistances 1");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Dragon Resistances 2");
        }
    }

    public boolean hasSorcererBloodline(){
        // Returns false when this class has no entry in the progressing-classes map. Otherwise it
        // returns true only if that entry contains "Sorcerer".
        return mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(className)
                && mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).contains("Sorcerer");
    }

    public boolean hasBloodragerBloodline(){
        // True when this class's entry in the progressing-classes map contains "Bloodrager".
        if (mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className).contains("Bloodrager")){
            return true;
        } else{
            return false;
        }
    }
}
