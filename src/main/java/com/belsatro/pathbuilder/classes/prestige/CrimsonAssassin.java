/*
 * Sets up a prestige class that is also a base spontaneous arcane caster, with its own
 * spells-per-day and spells-known tables built in setSpellsPerDay during construction. addLevel
 * and removeLevel are overridden to mark the level slot, update totalClassLevels, register the
 * class in the class manager's caster map on its first level and shift caster level by one at that
 * slot. Seven special entries name four handlers here (classSkills, proficiencies, sabreFighting
 * and sneakAttack). Each handler applies its effect when active is true and undoes it when false,
 * using free-feat lists, the skills and character managers, common values and the weapon loader.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;

public class CrimsonAssassin extends ClassTemplate {

    public CrimsonAssassin() {

        babProgression        = 0.75;
        className             = "Crimson Assassin";

        fortProgressionSpeed  = SAVES_PROGRESSION_PRESTIGE_SLOW;
        reflexProgressionSpeed= SAVES_PROGRESSION_PRESTIGE_FAST;
        willProgressionSpeed  = SAVES_PROGRESSION_PRESTIGE_FAST;

        arcaneCaster            = true;
        baseCaster              = true;
        spontaneousCaster       = true;
        spellCastingStatRef     = 5;
        spellList               = 23;
        // Runs in the constructor, so both spell tables exist before any level is added.
        setSpellsPerDay();

        setClassFeatures();
    }

    @Override
    public void addLevel(MainActivity activity, int slot) {
        // increase total class level by 1
        this.classLevelTaken[slot] = true;
        this.totalClassLevels++;
        // The check runs after the increment. Only the call that takes totalClassLevels from 0 to
        // 1 registers the class as a caster; later levels only adjust caster level.
        if ( totalClassLevels == 1){
            activity.getClassManager().addCasterClassToCasterHashMap(className);
        }
        // Caster level changes by one at the given slot for every level taken, including the
        // first.
        activity.getClassManager().adjustCasterLevel(className,slot,1);


    }

    /**
     * Reverses the effects of taking a class level
     */
    @Override
    public void removeLevel(MainActivity activity, int slot) {
        this.classLevelTaken[slot] = false;
        totalClassLevels--;

        // Matches the +1 from addLevel with -1 at the same slot, so adding and then removing a
        // level leaves caster level where it was.
        activity.getClassManager().adjustCasterLevel(className,slot,-1);
    }

    public void setClassFeatures() {
        skillPointsPerLevel = 6;

        defaultClassSpecialSet.put("Class Skills",      new ClassSpecialInformation(0,false,"classSkills",null));
        defaultClassSpecialSet.put("Proficiencies",     new ClassSpecialInformation(0,false,"proficiencies",null));
        defaultClassSpecialSet.put("Sabre Fighting",    new ClassSpecialInformation(0,true,"sabreFighting",""));
        defaultClassSpecialSet.put("Prayer Attack",     new ClassSpecialInformation(1,true,null,""));
        defaultClassSpecialSet.put("Red Shroud",        new ClassSpecialInformation(2,true,null,""));
        defaultClassSpecialSet.put("Summon Mantis",     new ClassSpecialInformation(3,true,null,""));
        defaultClassSpecialSet.put("Resurrection Sense",new ClassSpecialInformation(4,true,null,""));
        defaultClassSpecialSet.put("Mantis Form",       new ClassSpecialInformation(5,true,null,""));
        defaultClassSpecialSet.put("Fading",            new ClassSpecialInformation(7,true,null,""));
        defaultClassSpecialSet.put("Mantis Doom",       new ClassSpecialInformation(8,true,null,""));
        // All four Sneak Attack entries share the sneakAttack handler, at 0, 3, 6 and 9. Each
        // activation adds one step with amount 1, so with all four active the handler has run four
        // times.
        defaultClassSpecialSet.put("Sneak Attack 1",    new ClassSpecialInformation(0,false,"sneakAttack",null));
        defaultClassSpecialSet.put("Sneak Attack 2",    new ClassSpecialInformation(3,false,"sneakAttack",null));
        defaultClassSpecialSet.put("Sneak Attack 3",    new ClassSpecialInformation(6,false,"sneakAttack",null));
        defaultClassSpecialSet.put("Sneak Attack 4",    new ClassSpecialInformation(9,false,"sneakAttack",null));
    }

    public void classSkills(String special, MainActivity mainActivity, int slot, boolean active){
        this.classSkills = new ArrayList<String>();

        if (active){
            // Fifteen skills, a new list on each call, replacing or removing this class's entry in
            // the manager's map.
            String[] items = new String[]{ Skills.ACROBATICS,
                    Skills.APPRAISE,
                    Skills.BLUFF,
                    Skills.CLIMB,
                    Skills.DISGUISE,
                    Skills.ESCAPE_ARTIST,
                    Skills.HEAL,
                    Skills.INTIMIDATE,
                    Skills.KNOWLEDGE_LOCAL,
                    Skills.KNOWLEDGE_NATURE,
                    Skills.KNOWLEDGE_NOBILITY,
                    Skills.KNOWLEDGE_RELIGION,
                    Skills.PERCEPTION,
                    Skills.SENSE_MOTIVE,
                    Skills.STEALTH};

            java.util.Collections.addAll(this.classSkills, items);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, this.classSkills);
        }else if (!active){
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds three proficiency feat names to the free feats at index 0 and removes the same names on
     * deactivation. Matching is by string, so the three literals must stay identical in both
     * branches.
     */
    public void proficiencies(String special, MainActivity mainActivity, int slot, boolean active){
         if (active){
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
            classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
        }else if (!active){
             classFreeFeats[0].remove("Armor Proficiency, Light");
             classFreeFeats[0].remove("Weapon Proficiency, Simple");
             classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
        }
    }

    /**
     * Activation adds a Sneak Attack common value for this class at the given slot, with the
     * strings " +" and "d6", a reference address and 1. Deactivation removes it by class name,
     * slot and label, passing -1.
     */
    public void sneakAttack(String special, MainActivity mainActivity, int slot, boolean active){
        if (active){

            new ActionCommonValue(mainActivity).addCommonValue(
                    className,
                    slot,
                    "Sneak Attack"," +", "d6",
                    "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack",1);

        }else if (!active){
            new ActionCommonValue(mainActivity).removeCommonValue(className,slot,"Sneak Attack",-1);
        }
    }

    /**
     * Grants three free feats at indexes 0, 4 and 6. Each feat is tied to Sawtooth sabre in the
     * character manager's extra-information map for this class, so a feat and its weapon choice
     * are added and removed together.
     */
    public void sabreFighting(String special, MainActivity mainActivity, int slot, boolean active){
        if (active){
            classFreeFeats[0].add("Weapon Specialization");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put("Weapon Specialization","Sawtooth sabre");
            classFreeFeats[4].add("Greater Weapon Focus");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put("Greater Weapon Focus","Sawtooth sabre");
            classFreeFeats[6].add("Greater Weapon Specialization");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put("Greater Weapon Specialization","Sawtooth sabre");
            // Also edits the Sawtooth sabre entry in the weapon loader's details map. get returns
            // null for a key that isn't loaded, and the chained call would then throw
            // NullPointerException, so the weapon must be loaded before this runs.
            mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get("Sawtooth sabre").setFinessable(true);
            mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get("Sawtooth sabre").setCategory(0);


        }else if (!active){
            classFreeFeats[0].remove("Weapon Specialization");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Weapon Specialization");
            classFreeFeats[4].remove("Greater Weapon Focus");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Greater Weapon Focus");
            classFreeFeats[6].remove("Greater Weapon Specialization");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Greater Weapon Specialization");
            // Deactivation writes false and category 1 rather than any values read before
            // activation.
            mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get("Sawtooth sabre").setFinessable(false);
            mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get("Sawtooth sabre").setCategory(1);

        }
    }

    /**
     *  Sets the spell progressions for the class
     */
    private void setSpellsPerDay(){
        // Ten rows, one per class level (row 0 is level 1), and four columns for spell levels 0 to
        // 3. -1 fills the columns with no slots. For example, row 3 (class level 4) gives three
        // 0-level slots and one 1st-level slot.
        this.spellsPerDay = new int[10][4];
        // Slots per day by spell level 0-3, one row per class level
        this.spellsPerDay[ 0] = new int[]{1,-1,-1,-1    };  // 1
        this.spellsPerDay[ 1] = new int[]{2,-1,-1,-1    };  // 2
        this.spellsPerDay[ 2] = new int[]{3,-1,-1,-1    };  // 3
        this.spellsPerDay[ 3] = new int[]{3, 1,-1,-1    };  // 4
        this.spellsPerDay[ 4] = new int[]{4, 2,-1,-1    };  // 5
        this.spellsPerDay[ 5] = new int[]{4, 3,-1,-1    };  // 6
        this.spellsPerDay[ 6] = new int[]{4, 3, 1,-1    };  // 7
        this.spellsPerDay[ 7] = new int[]{4, 4, 2,-1    };  // 8
        this.spellsPerDay[ 8] = new int[]{5, 4, 3,-1    };  // 9
        this.spellsPerDay[ 9] = new int[]{5, 4, 3, 1    };  // 10

        // Five columns for spell levels 0 to 4, with -1 in column 0 on every row. Row 9 (class
        // level 10) lists 5, 5, 4 and 2 spells known for levels 1 to 4.
        this.spellsKnown = new int[10][5];
        // Spells known by spell level 0-4, one row per class level
        this.spellsKnown[ 0] = new int[]{ -1,2,-1,-1,-1 };      // 1
        this.spellsKnown[ 1] = new int[]{ -1,3,-1,-1,-1 };      // 2
        this.spellsKnown[ 2] = new int[]{ -1,4,-1,-1,-1 };      // 3
        this.spellsKnown[ 3] = new int[]{ -1,4,2,-1,-1 };      // 4
        this.spellsKnown[ 4] = new int[]{ -1,4,3,-1,-1 };      // 5
        this.spellsKnown[ 5] = new int[]{ -1,4,4,-1,-1 };      // 6
        this.spellsKnown[ 6] = new int[]{ -1,5,4,2,-1 };      // 7
        this.spellsKnown[ 7] = new int[]{ -1,5,4,3,-1 };      // 8
        this.spellsKnown[ 8] = new int[]{ -1,5,4,4,-1 };      // 9
        this.spellsKnown[ 9] = new int[]{ -1,5,5,4,2 };      // 10
    }

}
