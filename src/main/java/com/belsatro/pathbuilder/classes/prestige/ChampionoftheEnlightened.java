/*
 * Sets up a prestige class that uses the fast prestige save progression for all three saves, gives
 * four skill points per level and registers its specials in defaultClassSpecialSet. Three entries
 * carry a string matching a method here. Each such method takes the same four arguments, applies
 * its effect when active is true and undoes it when false. The effects go into managers reached
 * through MainActivity: the skills manager's class-skill map and skill increase items, and the
 * class manager's effective levels.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;

public class ChampionoftheEnlightened extends ClassTemplate {

    public ChampionoftheEnlightened() {

        babProgression        = 1;
        className             = "Champion of the Enlightened";

        fortProgressionSpeed  = SAVES_PROGRESSION_PRESTIGE_FAST;
        reflexProgressionSpeed= SAVES_PROGRESSION_PRESTIGE_FAST;
        willProgressionSpeed  = SAVES_PROGRESSION_PRESTIGE_FAST;

        setClassFeatures();
    }

    public void setClassFeatures() {
        skillPointsPerLevel = 4;

        // For Class Skills, Martial Artist and Pursuit of Knowledge the third argument matches a
        // method name in this class; every other entry passes null. Class Skills is the only entry
        // with false as its second argument.
        defaultClassSpecialSet.put("Class Skills",          new ClassSpecialInformation(0,false,"classSkills",null));
        defaultClassSpecialSet.put("Detect Chaos",          new ClassSpecialInformation(0,true,null,""));
        defaultClassSpecialSet.put("Martial Artist",        new ClassSpecialInformation(0,true,"martialArtist",""));
        defaultClassSpecialSet.put("Smite Chaos",           new ClassSpecialInformation(0,true,null,""));
        defaultClassSpecialSet.put("Ki Pool",               new ClassSpecialInformation(1,true,null,""));
        defaultClassSpecialSet.put("Pursuit of Knowledge",  new ClassSpecialInformation(1,true,"pursuitOfKnowledge",""));
        defaultClassSpecialSet.put("Sweeping Smite",        new ClassSpecialInformation(2,true,null,""));
        defaultClassSpecialSet.put("Valiant Stand",         new ClassSpecialInformation(3,true,null,""));
        defaultClassSpecialSet.put("Shield the Weak",       new ClassSpecialInformation(4,true,null,""));
        defaultClassSpecialSet.put("Skill Mastery",         new ClassSpecialInformation(5,true,null,""));
        defaultClassSpecialSet.put("Perfect Opening",       new ClassSpecialInformation(6,true,null,""));
        defaultClassSpecialSet.put("One Finger",            new ClassSpecialInformation(7,true,null,""));
        defaultClassSpecialSet.put("Perfect Strike",        new ClassSpecialInformation(8,true,null,""));
        defaultClassSpecialSet.put("Whirlwind Smite",       new ClassSpecialInformation(9,true,null,""));
    }

    /**
     * Builds a new list on every call, so the list handed to the skills manager is never one from
     * an earlier call. When active, this class's entry in the manager's class-to-skills map is
     * replaced by the 16 skills below. Otherwise the entry is only dropped, and this.classSkills
     * is left empty. updateClassSkills runs in both cases, so the manager recomputes after either
     * change.
     */
    public void classSkills(String special, MainActivity mainActivity,int slot, boolean active){
        this.classSkills = new ArrayList<String>();

        if (active){
            String[] items = new String[]{ Skills.ACROBATICS,
                    Skills.DIPLOMACY,
                    Skills.ESCAPE_ARTIST,
                    Skills.KNOWLEDGE_ARCANA,
                    Skills.KNOWLEDGE_DUNGEONEERING,
                    Skills.KNOWLEDGE_ENGINEERING,
                    Skills.KNOWLEDGE_GEOGRAPHY,
                    Skills.KNOWLEDGE_HISTORY,
                    Skills.KNOWLEDGE_LOCAL,
                    Skills.KNOWLEDGE_NATURE,
                    Skills.KNOWLEDGE_NOBILITY,
                    Skills.KNOWLEDGE_PLANES,
                    Skills.KNOWLEDGE_RELIGION,
                    Skills.PERCEPTION,
                    Skills.SENSE_MOTIVE,
                    Skills.SPELLCRAFT };

            java.util.Collections.addAll(this.classSkills, items);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, this.classSkills);
        }else if (!active){
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adjusts effective levels for Monk and Unchained Monk at each index from 0 to 9, by +1 when
     * active and by -1 when not. Each direction makes 20 calls (10 indexes × 2 classes), so a
     * deactivation cancels one activation exactly. Two activations with no deactivation between
     * them would add 2 at every index.
     */
    public void martialArtist(String special, MainActivity mainActivity, int slot, boolean active){
        if (active){
            for (int i=0;i<10; i++){
                mainActivity.getClassManager().addEffectiveLevel(className,"Monk",i,1);
                mainActivity.getClassManager().addEffectiveLevel(className,"Unchained Monk",i,1);
            }
        }else{
            for (int i=0;i<10; i++){
                mainActivity.getClassManager().addEffectiveLevel(className,"Monk",i,-1);
                mainActivity.getClassManager().addEffectiveLevel(className,"Unchained Monk",i,-1);
            }
        }
    }

    public void pursuitOfKnowledge(String special, MainActivity mainActivity,int slot, boolean active){
        String[] skills = {
                Skills.KNOWLEDGE_ARCANA,
                Skills.KNOWLEDGE_DUNGEONEERING,
                Skills.KNOWLEDGE_ENGINEERING,
                Skills.KNOWLEDGE_GEOGRAPHY,
                Skills.KNOWLEDGE_HISTORY,
                Skills.KNOWLEDGE_LOCAL,
                Skills.KNOWLEDGE_NATURE,
                Skills.KNOWLEDGE_NOBILITY,
                Skills.KNOWLEDGE_PLANES,
                Skills.KNOWLEDGE_RELIGION,
        };

        // Passes a literal label rather than the special parameter, so adding and removing always
        // use the same key, whatever name the caller gives.
        setOrUnsetSkillBonus("Pursuit of Knowledge",skills,active);
    }

    /**
     * Uses the mainActivity field, because this helper takes no activity parameter. Activation
     * first builds one item per skill, all with the same arguments (this class's name, 0, untyped,
     * -1), and then registers each item under its skill name and the special label. Removal needs
     * only the skill name and the label. An empty extras array does nothing. Pursuit of Knowledge
     * makes ten calls in either direction.
     */
    private void setOrUnsetSkillBonus(String special, String[] extras,boolean active){
        SkillsManager skillsM = mainActivity.getSkillsManager();

        if (active){
            SkillIncreaseItem[] items = new SkillIncreaseItem[extras.length];
            for(int i=0; i < extras.length; i++){
                items[i] = new SkillIncreaseItem(className,0, Constants.UNTYPED,-1);
            }

            for(int i=0; i < extras.length; i++){
                skillsM.addSkillIncreaseItem(extras[i],items[i],special);
            }

        }else if (!active){
            for(int i=0; i < extras.length; i++){
                skillsM.removeSkillIncreaseItem(extras[i],special);
            }
        }
    }

}
