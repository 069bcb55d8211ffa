/*
 * Defines a divine-casting prestige class whose setClassFeatures registers its specials and lists
 * all ten levels, 0 through 9, for caster progression. Handler methods below are named by the
 * entries' third argument, take the same (name, activity, level, add) arguments, and undo their
 * effect when add is false. Companion Bond and Wild Link each appear as five numbered entries at
 * different levels that share one handler, which adds or withdraws one step of a common value
 * under the level it receives. The single plain "Companion Bond" entry instead routes to
 * companion, which reports this class to the class special manager.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class GreenFaithAcolyte extends PrestigeClassCasterTemplate {

    public GreenFaithAcolyte()
    {
        super();
        this.babProgression = 0.75;
        this.className = "Green Faith Acolyte";
        this.fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        this.reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        this.willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        this.divineCaster = true;
        setClassFeatures();
    }

    public void setClassFeatures()
    {
        skillPointsPerLevel = 4;

        this.defaultClassSpecialSet.put("Class Skills",
                new ClassSpecialInformation(0,false,"classSkills",null));

        // This plain entry calls companion, while the numbered "+1" to "+5" entries below call
        // companionBond; the plain name and the numbered names are separate keys in the set.
        this.defaultClassSpecialSet.put("Companion Bond",
                new ClassSpecialInformation(0,false,"companion",""));
        this.defaultClassSpecialSet.put("Companion Bond +1",
                new ClassSpecialInformation(0,false,"companionBond",""));
        this.defaultClassSpecialSet.put("Companion Bond +2",
                new ClassSpecialInformation(2,false,"companionBond",""));
        this.defaultClassSpecialSet.put("Companion Bond +3",
                new ClassSpecialInformation(4,false,"companionBond",""));
        this.defaultClassSpecialSet.put("Companion Bond +4",
                new ClassSpecialInformation(6,false,"companionBond",""));
        this.defaultClassSpecialSet.put("Companion Bond +5",
                new ClassSpecialInformation(8,false,"companionBond",""));

        this.defaultClassSpecialSet.put("Wild Empathy",
                new ClassSpecialInformation(0,true,null,""));

        // Wild Link steps fall at levels 1, 3, 5, 7 and 8, unlike the even levels 0 to 8 used by
        // the numbered Companion Bond entries.
        this.defaultClassSpecialSet.put("Wild Link +1",
                new ClassSpecialInformation(1,false,"wildLink",""));
        this.defaultClassSpecialSet.put("Wild Link +2",
                new ClassSpecialInformation(3,false,"wildLink",""));
        this.defaultClassSpecialSet.put("Wild Link +3",
                new ClassSpecialInformation(5,false,"wildLink",""));
        this.defaultClassSpecialSet.put("Wild Link +4",
                new ClassSpecialInformation(7,false,"wildLink",""));
        this.defaultClassSpecialSet.put("Wild Link +5",
                new ClassSpecialInformation(8,false,"wildLink",""));

        this.defaultClassSpecialSet.put("Hibernate",
                new ClassSpecialInformation(2,true,null,""));
        this.defaultClassSpecialSet.put("Power over Nature",
                new ClassSpecialInformation(3,true,null,""));
        this.defaultClassSpecialSet.put("Animal Covenant",
                new ClassSpecialInformation(4,true,null,""));
        this.defaultClassSpecialSet.put("Venom Immunity",
                new ClassSpecialInformation(5,true,null,""));
        this.defaultClassSpecialSet.put("Blighter of Abominations",
                new ClassSpecialInformation(6,true,null,""));
        this.defaultClassSpecialSet.put("Archdruid",
                new ClassSpecialInformation(7,true,null,""));
        this.defaultClassSpecialSet.put("Great Druid",
                new ClassSpecialInformation(8,true,null,""));
        this.defaultClassSpecialSet.put("Grand Druid",
                new ClassSpecialInformation(9,true,null,""));
        this.defaultClassSpecialSet.put("Longevity",
                new ClassSpecialInformation(9,true,null,""));
        this.defaultClassSpecialSet.put("Timeless Body",
                new ClassSpecialInformation(9,true,null,""));



        this.listCasterProgressionLevelAPs = Arrays.asList(0,1,2,3,4,5,6,7,8,9);
    }

    // Special Methods

    public void classSkills(String specialName, MainActivity mainActivity, int specialLevel, boolean add)
    {
        // The list is rebuilt on each call and swapped into the skills manager's map under
        // className, and updateClassSkills runs for both add and remove.
        classSkills = new ArrayList<>();

        if (add) {
            String[] skills = {Skills.CLIMB,Skills.FLY,Skills.HANDLE_ANIMAL,
                    Skills.HEAL, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_NATURE,
                    Skills.SURVIVAL, Skills.SWIM};
            Collections.addAll(this.classSkills, skills);

            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        }
        else{
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void companion(String specialName, MainActivity mainActivity, int specialLevel, boolean add) {

        // The add flag is passed straight through, so adding and removing differ only in that
        // flag; the class label string and the 0 stay fixed.
        mainActivity.getClassSpecialManager().addEffectiveDruidIncreaseItem(className,add,"Green Faith Acolyte",0);

    }

    public void companionBond(String specialName, MainActivity mainActivity, int specialLevel, boolean add) {

        if (add)
        {
            // Each add passes 1 for "Companion Bond" under the given level with an empty suffix,
            // so the five entries at levels 0, 2, 4, 6 and 8 make five separate calls. Removal
            // passes -1 for the same class, level and name.
            new ActionCommonValue(mainActivity).addCommonValue(className,specialLevel,"Companion Bond"," +","",
                    "https://www.d20pfsrd.com/classes/prestige-classes/other-paizo/e-h/green-faith-acolyte/",1);
        }
        else
        {
            new ActionCommonValue(mainActivity).removeCommonValue(className,specialLevel,"Companion Bond",-1);
        }

    }

    public void wildLink(String specialName, MainActivity mainActivity, int specialLevel, boolean add) {

        if (add)
        {
            // This follows the same pattern as companionBond under the "Wild Link" name, so an add
            // and its remove must receive the same specialLevel to match.
            new ActionCommonValue(mainActivity).addCommonValue(className,specialLevel,"Wild Link"," +","",
                    "https://www.d20pfsrd.com/classes/prestige-classes/other-paizo/e-h/green-faith-acolyte/",1);
        }
        else
        {
            new ActionCommonValue(mainActivity).removeCommonValue(className,specialLevel,"Wild Link",-1);
        }

    }

}
