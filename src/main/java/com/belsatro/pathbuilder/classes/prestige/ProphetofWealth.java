/*
 * Defines a prestige class that is also a base spontaneous arcane caster, with its own
 * spells-per-day and spells-known tables. The constructor sets the progression fields, fills both
 * tables, then registers special features in defaultClassSpecialSet. Entries whose third argument
 * names a method, classSkills or auspiciousDisplay, point to handlers here that share one
 * signature ending in an add flag. addLevel and removeLevel mark a level slot, change the running
 * level count and move this class's caster level in the class manager by one. The handlers write
 * into the skills manager and the inherited choice maps.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ProphetofWealth extends ClassTemplate {


    public ProphetofWealth(){
        babProgression = .75;
        className = "Prophet of Wealth";
        fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        arcaneCaster = true;
        baseCaster = true;
        spontaneousCaster = true;

        spellCastingStatRef = 5;
        spellList = 24;

        // setSpellsPerDay replaces spellsPerDay and spellsKnown with new arrays each time it runs,
        // so the tables must be filled here before anything reads them.
        setSpellsPerDay();

        setClassFeatures();

    }


    @Override
    public void addLevel(MainActivity mainActivity, int level) {
        // level is an index into classLevelTaken, so it must lie within that array's bounds.
        classLevelTaken[level] = true;
        totalClassLevels++;

        // Only the first level taken registers the class in the caster map; later levels just
        // adjust its caster level.
        if (totalClassLevels == 1)
            mainActivity.getClassManager().addCasterClassToCasterHashMap(className);

        // Adds one caster level for this class at the given level index; removeLevel passes -1 for
        // the same index to undo it.
        mainActivity.getClassManager().adjustCasterLevel(className, level, 1);

    }

    @Override
    public void removeLevel(MainActivity mainActivity, int level) {
        classLevelTaken[level] = false;
        totalClassLevels--;

        // Undoes the caster level step that addLevel made for this level index.
        mainActivity.getClassManager().adjustCasterLevel(className, level, -1);
    }

    public void setClassFeatures(){
        skillPointsPerLevel = 4;

        // The first argument is a level index, and the third names the handler to call when one
        // exists; here the two false entries have handlers and the true entries have a null
        // handler.
        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0,false,"classSkills", null));
        defaultClassSpecialSet.put("Auspicious Display", new ClassSpecialInformation(0,false,"auspiciousDisplay", ""));
        defaultClassSpecialSet.put("Purchase Spells", new ClassSpecialInformation(1,true,null, ""));
        defaultClassSpecialSet.put("Business Acumen", new ClassSpecialInformation(3,true,null, ""));
        defaultClassSpecialSet.put("Mystical Contacts", new ClassSpecialInformation(5,true,null, ""));
        defaultClassSpecialSet.put("Prophet's Chest", new ClassSpecialInformation(7,true,null, ""));
        defaultClassSpecialSet.put("Planar Contacts", new ClassSpecialInformation(8,true,null, ""));
    }

    /**
     * Builds a fresh list on every call. With add true it replaces this class's entry in the
     * skills manager map; with add false it drops the entry. stringCheckBox and level are not
     * read.
     */
    public void classSkills(String stringCheckBox, MainActivity mainActivity, int level, boolean add){
        classSkills = new ArrayList<>();
        if (add) {
            String[] listSkills = {Skills.APPRAISE, Skills.BLUFF, Skills.DIPLOMACY, Skills.INTIMIDATE, Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NOBILITY,
                    Skills.SENSE_MOTIVE, Skills.SPELLCRAFT, Skills.USE_MAGIC_DEVICE};

            Collections.addAll(classSkills, listSkills);

            // Remove then put leaves exactly one entry keyed by className, holding the new list.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        }
        else        {
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        // Runs on both branches so the class skill table reflects the list just added or removed.
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * True offers one item keyed by stringCheckBox and records it at the level index with a
     * null value, meaning nothing is picked yet. False removes both entries.
     */
    public void auspiciousDisplay(String stringCheckBox, MainActivity mainActivity, int level, boolean add){

        if (add) {
            // A new one-item map is built on each true call, so calling twice replaces the earlier
            // items rather than adding to them.
            ClassSpecialChoiceInformation choiceInformation = new ClassSpecialChoiceInformation();
            choiceInformation.setItemGroup("Misc");
            choiceInformation.setSource("Paths of Prestige");
            choiceInformation.setRef("http://www.archivesofnethys.com/PrestigeClassesDisplay.aspx?ItemName=Prophet%20of%20Kalistrade");
            choiceInformation.setEffectMethod("auspiciousDisplay");
            choiceInformation.setDescription("Select this item to activate auspicious display.  Clear it if not required.");

            HashMap<String, ClassSpecialChoiceInformation> hashMapOfItemChoices = new HashMap<>();
            hashMapOfItemChoices.put("Auspicious Display Activated", choiceInformation);

            hashMapClassSpecialChoices[level].put(stringCheckBox, null);
            hashMapHashMapSpecialChoiceItems.put(stringCheckBox, hashMapOfItemChoices);
        } else {
            hashMapClassSpecialChoices[level].remove(stringCheckBox);
            hashMapHashMapSpecialChoiceItems.remove(stringCheckBox);
        }

    }


    private void setSpellsPerDay() {
        //Spells per day
        spellsPerDay = new int[10][4];
        // Each row is a level index from 0 to 9, and -1 marks a spell level not yet available; row
        // 3, {3, 1, -1, -1}, is the first row with two usable columns.
        spellsPerDay[0]= new int[]{1, -1, -1, -1};
        spellsPerDay[1]= new int[]{2, -1, -1, -1};
        spellsPerDay[2]= new int[]{3, -1, -1, -1};
        spellsPerDay[3]= new int[]{3, 1, -1, -1};
        spellsPerDay[4]= new int[]{4, 2, -1, -1};
        spellsPerDay[5]= new int[]{4, 3, -1, -1};
        spellsPerDay[6]= new int[]{4, 3, 1, -1};
        spellsPerDay[7]= new int[]{4, 4, 2, -1};
        spellsPerDay[8]= new int[]{5, 4, 3, -1};
        spellsPerDay[9]= new int[]{5, 4, 3, 1};

        //Spells known
        spellsKnown = new int[10][5];
        // Columns here sit one place right of spellsPerDay's: column 0 is -1 in every row, so row
        // 9 pairs per-day {5, 4, 3, 1} with known 5, 5, 4, 2.
        spellsKnown[0]=new int[]{-1, 2, -1, -1, -1};
        spellsKnown[1]=new int[]{-1, 3, -1, -1, -1};
        spellsKnown[2]=new int[]{-1, 4, -1, -1, -1};
        spellsKnown[3]=new int[]{-1, 4, 2, -1, -1};
        spellsKnown[4]=new int[]{-1, 4, 3, -1, -1};
        spellsKnown[5]=new int[]{-1, 4, 4, -1, -1};
        spellsKnown[6]=new int[]{-1, 5, 4, 2, -1};
        spellsKnown[7]=new int[]{-1, 5, 4, 3, -1};
        spellsKnown[8]=new int[]{-1, 5, 4, 4, -1};
        spellsKnown[9]=new int[]{-1, 5, 5, 4, 2};

    }
}
