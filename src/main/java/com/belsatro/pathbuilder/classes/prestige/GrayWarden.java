/*
 * Defines a divine-casting prestige class built on PrestigeClassCasterTemplate. The constructor
 * sets the class fields, then setClassFeatures registers the specials and the levels listed for
 * caster progression. The entries whose third argument is classSkills, sternGaze, executionFeats
 * or sneakAttack pair with handlers of the same name below. Each of those handlers takes the
 * special's name, the activity, a level and an add flag, and undoes its work when the flag is
 * false. The handlers write into shared state: the skills manager's class-skill map and skill
 * bonuses, the common-value store, and the inherited bonus-feat maps.
 */
package com.belsatro.pathbuilder.classes.prestige;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.PrestigeClassCasterTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class GrayWarden extends PrestigeClassCasterTemplate {

    public GrayWarden()
    {
        super();
        this.babProgression = 0.75;
        this.className = "Gray Warden";
        this.fortProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        this.reflexProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_SLOW;
        this.willProgressionSpeed = SAVES_PROGRESSION_PRESTIGE_FAST;
        this.divineCaster = true;
        setClassFeatures();
    }

    public void setClassFeatures()
    {
        skillPointsPerLevel = 6;

        this.defaultClassSpecialSet.put("Class Skills",
                new ClassSpecialInformation(0,false,"classSkills",null));

        this.defaultClassSpecialSet.put("Anonymity",
                new ClassSpecialInformation(0,true,null,""));
        this.defaultClassSpecialSet.put("Harsh Judgment",
                new ClassSpecialInformation(1,true,null,""));
        // Stern Gaze is the only entry here with both a true flag and a handler name; its last
        // argument matches the comment placed above sternGaze.
        this.defaultClassSpecialSet.put("Stern Gaze",
                new ClassSpecialInformation(1,true,"sternGaze","#stern-gaze"));
        this.defaultClassSpecialSet.put("Bane",
                new ClassSpecialInformation(2,true,null,""));
        this.defaultClassSpecialSet.put("Dramatic Interrogation",
                new ClassSpecialInformation(2,true,null,""));
        this.defaultClassSpecialSet.put("Execution Feats",
                new ClassSpecialInformation(3,false,"executionFeats",""));
        this.defaultClassSpecialSet.put("Grim Investigator",
                new ClassSpecialInformation(3,true,null,""));
        this.defaultClassSpecialSet.put("Second Judgment",
                new ClassSpecialInformation(3,true,null,""));
        this.defaultClassSpecialSet.put("Improved Bane",
                new ClassSpecialInformation(4,true,null,""));
        this.defaultClassSpecialSet.put("Sinister Bane",
                new ClassSpecialInformation(6,true,null,""));
        this.defaultClassSpecialSet.put("Slaying Judgment",
                new ClassSpecialInformation(7,true,null,""));
        this.defaultClassSpecialSet.put("Greater Bane",
                new ClassSpecialInformation(8,true,null,""));
        this.defaultClassSpecialSet.put("Final Demise",
                new ClassSpecialInformation(9,true,null,""));
        this.defaultClassSpecialSet.put("True Death",
                new ClassSpecialInformation(9,true,null,""));

        // All three Sneak Attack entries, at levels 0, 4 and 8, route to sneakAttack and differ
        // only in level, so each adds or withdraws its own step.
        this.defaultClassSpecialSet.put("Sneak Attack 1",
                new ClassSpecialInformation(0,false,"sneakAttack",null));
        this.defaultClassSpecialSet.put("Sneak Attack 2",
                new ClassSpecialInformation(4,false,"sneakAttack",null));
        this.defaultClassSpecialSet.put("Sneak Attack 3",
                new ClassSpecialInformation(8,false,"sneakAttack",null));

        // The list holds 1, 2, 3, 5, 6, 7 and 9, leaving out 0, 4 and 8, the same levels that
        // carry the Sneak Attack entries.
        listCasterProgressionLevelAPs = Arrays.asList(1,2,3,5,6,7,9);
    }

    // Special Methods

    public void classSkills(String specialName, MainActivity mainActivity, int specialLevel, boolean add)
    {
        // The list is rebuilt on each call and swapped into the skills manager's map under
        // className; updateClassSkills then recomputes after either an add or a remove.
        classSkills = new ArrayList<>();

        if (add) {
            String[] skills = {Skills.BLUFF,
                    Skills.DIPLOMACY, Skills.INTIMIDATE, Skills.KNOWLEDGE_LOCAL, Skills.PERCEPTION,
                    Skills.SENSE_MOTIVE, Skills.STEALTH};
            Collections.addAll(this.classSkills, skills);

            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className, classSkills);
        }
        else{
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        mainActivity.getSkillsManager().updateClassSkills();
    }

    public void sneakAttack(String specialName, MainActivity mainActivity, int specialLevel, boolean add) {

        if (add)
        {
            // Each add passes 1 for "Sneak Attack" under this class and the given level, with a
            // "d6" suffix. Removal passes -1 for the same class, level and name, so an add and its
            // matching remove must receive the same specialLevel.
            new ActionCommonValue(mainActivity).addCommonValue(className,specialLevel,"Sneak Attack"," +","d6",
                    "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack",1);
        }
        else
        {
            new ActionCommonValue(mainActivity).removeCommonValue(className,specialLevel,"Sneak Attack",-1);
        }

    }

    // #stern-gaze
    public void sternGaze(String specialName, MainActivity mainActivity, int specialLevel, boolean add) {

        SkillsManager skillsManager = mainActivity.getSkillsManager();

        if (add)
        {
            // Both bonuses are worth 1 and use the MORALE type. They are filed under the keys
            // "Gray Warden stern1" and "Gray Warden stern2", which removal must use unchanged to
            // find them again.
            SkillIncreaseItem int1 = new SkillIncreaseItem(className,1,Constants.MORALE,-1);
            SkillIncreaseItem sen1 = new SkillIncreaseItem(className,1,Constants.MORALE,-1);
            skillsManager.addSkillIncreaseItem(Skills.INTIMIDATE,int1,"Gray Warden stern1");
            skillsManager.addSkillIncreaseItem(Skills.SENSE_MOTIVE,sen1,"Gray Warden stern2");
        }
        else
        {
            skillsManager.removeSkillIncreaseItem(Skills.INTIMIDATE,"Gray Warden stern1");
            skillsManager.removeSkillIncreaseItem(Skills.SENSE_MOTIVE,"Gray Warden stern2");
        }
    }

    public void executionFeats(String specialName, MainActivity mainActivity, int specialLevel, boolean add)
    {
        // Slots 3 and 5 offer these four feats, and slots 7 and 9 offer the same four plus two
        // finishing feats, so the later picks have six choices instead of four.
        String[] baseAssassinFeats = {"Enforcer","Gang Up","Sidestep","Vital Strike"};
        if (add)
        {
            // Feat 1 and Feat 2 hold the same list object, so a change made through either slot
            // shows in both.
            ArrayList<String> baseFeats = new ArrayList<>(Arrays.asList(baseAssassinFeats));
            hashMapBonusFeats[3].put("Gray Warden Feat 1",baseFeats);
            hashMapBonusFeats[5].put("Gray Warden Feat 2",baseFeats);

            // A new copy is made here rather than appending to the first list; appending would
            // also have added the two finishing feats to Feat 1 and Feat 2.
            baseFeats = new ArrayList<>(Arrays.asList(baseAssassinFeats));
            baseFeats.add("Dastardly Finish");
            baseFeats.add("Deadly Finish");
            hashMapBonusFeats[7].put("Gray Warden Feat 3",baseFeats);
            hashMapBonusFeats[9].put("Gray Warden Feat 4",baseFeats);

            // The four slot names are also recorded in listNoReqBonusFeatsBySpecialName, and
            // removal takes out the same names.
            listNoReqBonusFeatsBySpecialName.add("Gray Warden Feat 1");
            listNoReqBonusFeatsBySpecialName.add("Gray Warden Feat 2");
            listNoReqBonusFeatsBySpecialName.add("Gray Warden Feat 3");
            listNoReqBonusFeatsBySpecialName.add("Gray Warden Feat 4");
        }
        else{
            hashMapBonusFeats[3].remove("Gray Warden Feat 1");
            hashMapBonusFeats[5].remove("Gray Warden Feat 2");
            hashMapBonusFeats[7].remove("Gray Warden Feat 3");
            hashMapBonusFeats[9].remove("Gray Warden Feat 4");

            listNoReqBonusFeatsBySpecialName.remove("Gray Warden Feat 1");
            listNoReqBonusFeatsBySpecialName.remove("Gray Warden Feat 2");
            listNoReqBonusFeatsBySpecialName.remove("Gray Warden Feat 3");
            listNoReqBonusFeatsBySpecialName.remove("Gray Warden Feat 4");

        }


    }

    public void domainSpecialization(String specialName, MainActivity mainActivity, int specialLevel, boolean add)
    {
        if (add) {
            // Adding registers the special under specialLevel with a null value and attaches the
            // choice items that the special manager returns for the "Divine Scion Specializations"
            // group.
            hashMapClassSpecialChoices[specialLevel].put(specialName,null);
            hashMapHashMapSpecialChoiceItems.put(specialName,mainActivity.getSpecialManager().getClassSpecials("Divine Scion Specializations"));
        }
        else{
            hashMapClassSpecialChoices[0].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }

    public void trueScion(String specialName, MainActivity mainActivity, int specialLevel, boolean add)
    {
        if (add) {

            // Two choice items are built, keyed "Wisdom" and "Charisma". They share reference,
            // source, selectable count, group and description, and differ only in effect method:
            // increaseWisdom or increaseCharisma.
            HashMap<String, ClassSpecialChoiceInformation> hashMap = new HashMap<>();
            ClassSpecialChoiceInformation temp = new ClassSpecialChoiceInformation();
            temp.setRef("http://www.d20pfsrd.com/classes/prestige-classes/other-paizo/c-d/divine-scion/");
            temp.setSource("CRB");
            temp.setTimesSelectable(99);
            temp.setItemGroup("Divine Scion Specializations");
            temp.setEffectMethod("increaseWisdom");
            temp.setDescription("Finally, she permanently increases her Wisdom or Charisma score (her choice) by +1.");
            hashMap.put("Wisdom",temp);

            temp = new ClassSpecialChoiceInformation();
            temp.setRef("http://www.d20pfsrd.com/classes/prestige-classes/other-paizo/c-d/divine-scion/");
            temp.setSource("CRB");
            temp.setTimesSelectable(99);
            temp.setItemGroup("Divine Scion Specializations");
            temp.setEffectMethod("increaseCharisma");
            temp.setDescription("Finally, she permanently increases her Wisdom or Charisma score (her choice) by +1.");
            hashMap.put("Charisma",temp);

            hashMapClassSpecialChoices[specialLevel].put(specialName,null);
            hashMapHashMapSpecialChoiceItems.put(specialName,hashMap);
        }
        else{
            hashMapClassSpecialChoices[0].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }
}
