/*
 * Builds the Shifter character class on top of ClassTemplate. The constructor fixes base attack,
 * saves and hit points, and setMainActivity then fills the inherited tables of class specials,
 * each keyed by a level index. Every handler has the same shape: it takes a special name, the
 * activity, a level index and a change flag. With change true it adds entries to inherited
 * per-level arrays or to the activity's temporary data maps, and with change false it removes the
 * very same keys, so each apply has a matching undo. The archetype handlers follow that same
 * pattern for their own entries.
 */
package com.belsatro.pathbuilder.classes.base;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.AbilityIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;

import java.util.ArrayList;
import java.util.Collections;

public class Shifter extends ClassTemplate {
    
    /**
     * Only base numbers are set here; the special tables are filled only once setMainActivity
     * calls setClassFeatures.
     */
    public Shifter() {
        babProgression = 1.0;
        className = "Shifter";
        fortProgressionSpeed = SAVES_PROGRESSION_FAST; //good
        reflexProgressionSpeed = SAVES_PROGRESSION_FAST; //good
        classHP = 10;
    }

    @Override
    public void setMainActivity(MainActivity mainActivity) {
        // The activity reference is stored before setClassFeatures and setArchetypes run.
        this.mainActivity = mainActivity;
        setClassFeatures();
        setArchetypes();
    }

    /**
     * Registers every default special of the class. Each ClassSpecialInformation gets a level
     * index first (from 0 up to 19), then a flag, then a handler name. The handler names used here
     * (classSkills, proficiencies and shifterAspect) match methods below, while entries given null
     * carry no handler in this class.
     */
    public void setClassFeatures() {
        //TODO: Add Bonus Language Selection
        skillPointsPerLevel = 4;

        // The trigger indexes 0 and 3 match the level indexes given below to Shifter Aspect 1 and
        // Wild Shape.
        listClassSpecialTriggers[0].add("Shifter Aspect");
        listClassSpecialTriggers[3].add("Wild Shape");


        defaultClassSpecialSet.put("Class Skills", new ClassSpecialInformation(0,false,"classSkills",null));
        defaultClassSpecialSet.put("Proficiencies", new ClassSpecialInformation(0,false,"proficiencies",null));
        // The four aspect picks share the shifterAspect handler and differ only in name and index
        // (0, 4, 9, 14); elementalistShifter reuses the same four indexes, and styleShifter uses
        // them too.
        defaultClassSpecialSet.put("Shifter Aspect 1",new ClassSpecialInformation(0,false,"shifterAspect",null));
        defaultClassSpecialSet.put("Shifter Aspect 2",new ClassSpecialInformation(4,false,"shifterAspect",null));
        defaultClassSpecialSet.put("Shifter Aspect 3",new ClassSpecialInformation(9,false,"shifterAspect",null));
        defaultClassSpecialSet.put("Shifter Aspect 4",new ClassSpecialInformation(14,false,"shifterAspect",null));
        defaultClassSpecialSet.put("Bonus Languages",new ClassSpecialInformation(0,true,null,null));
        defaultClassSpecialSet.put("Shifter Claws",new ClassSpecialInformation(0,true,null,null));
        defaultClassSpecialSet.put("Wild Empathy",new ClassSpecialInformation(0,true,null,null));
        defaultClassSpecialSet.put("Defensive Instinct",new ClassSpecialInformation(1,true,null,null));
        defaultClassSpecialSet.put("Track",new ClassSpecialInformation(1,true,null,null));
        defaultClassSpecialSet.put("Woodland Stride",new ClassSpecialInformation(2,true,null,null));
        defaultClassSpecialSet.put("Trackless Step",new ClassSpecialInformation(4,true,null,null));
        defaultClassSpecialSet.put("Wild Shape",new ClassSpecialInformation(3,true,null,null));
        defaultClassSpecialSet.put("Shifter's Fury",new ClassSpecialInformation(5,true,null,null));
        defaultClassSpecialSet.put("Chimeric Aspect",new ClassSpecialInformation(8,true,null,null));
        defaultClassSpecialSet.put("Greater Chimeric Aspect",new ClassSpecialInformation(13,true,null,null));
        defaultClassSpecialSet.put("A Thousand Faces",new ClassSpecialInformation(17,true,null,null));
        defaultClassSpecialSet.put("Timeless Body",new ClassSpecialInformation(17,true,null,null));
        // Final Aspect also names shifterAspect, so it opens a fifth aspect choice at index 19
        // under its own key.
        defaultClassSpecialSet.put("Final Aspect",new ClassSpecialInformation(19,false,"shifterAspect",null));
    }

    /**
     * Rebuilds classSkills and publishes it to the skills manager under className. With change
     * true, a fresh list of the fifteen skills replaces any earlier entry; with change false, the
     * field becomes an empty list and the entry is dropped. Both branches end in
     * updateClassSkills, so the manager recalculates from the map either way.
     */
    public void classSkills(String specialName, MainActivity mainActivity, int level, boolean change) {
        if (change) {
            String[] mainSkills = {
                    Skills.ACROBATICS,
                    Skills.CLIMB,
                    Skills.CRAFT_A,
                    Skills.CRAFT_B,
                    Skills.CRAFT_C,
                    Skills.FLY,
                    Skills.HANDLE_ANIMAL,
                    Skills.KNOWLEDGE_NATURE,
                    Skills.PERCEPTION,
                    Skills.PROFESSION_A,
                    Skills.PROFESSION_B,
                    Skills.RIDE,
                    Skills.STEALTH,
                    Skills.SURVIVAL,
                    Skills.SWIM
            };

            // A new list is built each time rather than appended to, so applying twice does not
            // duplicate skills in the field.
            classSkills = new ArrayList<>();
            Collections.addAll(classSkills, mainSkills);

            //Register the main class skills for this class.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(className,classSkills);
        } else {
            classSkills = new ArrayList<>();

            // The field is reset rather than left holding the old skills, so later reads of
            // classSkills see none after undo.
            mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(className);
        }

        //tell the skillmanager to refresh the class skills.
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Grants armor and shield feats and the weapon list at index 0, and removes the same strings
     * on undo. styleShifter later removes and restores two of these feats by the same strings, so
     * its changes depend on this spelling matching exactly.
     */
    public void proficiencies(String specialName, MainActivity mainActivity, int level, boolean change) {
        if (change) {
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Shield Proficiency");
            listClassAwardedWeaponProficiencies[0].add("Club");
            listClassAwardedWeaponProficiencies[0].add("Dagger");
            listClassAwardedWeaponProficiencies[0].add("Quarterstaff");
            listClassAwardedWeaponProficiencies[0].add("Scimitar");
            listClassAwardedWeaponProficiencies[0].add("Dart");
            listClassAwardedWeaponProficiencies[0].add("Scythe");
            listClassAwardedWeaponProficiencies[0].add("Sickle");
            listClassAwardedWeaponProficiencies[0].add("Shortspear");
            listClassAwardedWeaponProficiencies[0].add("Sling");
            listClassAwardedWeaponProficiencies[0].add("Spear");
            listClassAwardedWeaponProficiencies[0].add("Natural weapon");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Shield Proficiency");
            listClassAwardedWeaponProficiencies[0].remove("Club");
            listClassAwardedWeaponProficiencies[0].remove("Dagger");
            listClassAwardedWeaponProficiencies[0].remove("Quarterstaff");
            listClassAwardedWeaponProficiencies[0].remove("Scimitar");
            listClassAwardedWeaponProficiencies[0].remove("Dart");
            listClassAwardedWeaponProficiencies[0].remove("Scythe");
            listClassAwardedWeaponProficiencies[0].remove("Sickle");
            listClassAwardedWeaponProficiencies[0].remove("Shortspear");
            listClassAwardedWeaponProficiencies[0].remove("Sling");
            listClassAwardedWeaponProficiencies[0].remove("Spear");
            listClassAwardedWeaponProficiencies[0].remove("Natural weapon");
        }
    }

    /**
     * Opens an empty choice slot: the name is put with a null value at the given level index, and
     * the options for it are the "Shifter Aspects" list from the special manager, stored under the
     * same name. Undo removes both keys, leaving no slot and no option list behind. The option map
     * is keyed by name alone across all levels, which is why each aspect entry needs a distinct
     * name.
     */
    public void shifterAspect(String specialName, MainActivity mainActivity, int levelIndex, boolean change) {
        if (change) {
            hashMapClassSpecialChoices[levelIndex].put(specialName,null);
            hashMapHashMapSpecialChoiceItems.put(specialName, mainActivity.getSpecialManager().getClassSpecials("Shifter Aspects"));
        } else {
            hashMapClassSpecialChoices[levelIndex].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }

    /**
     * Same slot pattern as shifterAspect, but it opens four slots itself at the fixed indexes 0,
     * 4, 9 and 14. Index 0 gets Elementalist Aspect 1 and index 14 gets Elementalist Aspect 4,
     * each offered the "Shifter Elemental Aspects" list.
     */
    public void elementalistShifter(String specialName, MainActivity mainActivity, int levelIndex, boolean change) {
        int[] levelIndexes = {0,4,9,14};
        String thisName;
        int i = 1;
        for (int index:levelIndexes) {
            thisName = "Elementalist Aspect " + i;
            if (change) {
                hashMapClassSpecialChoices[index].put(thisName, null);
                hashMapHashMapSpecialChoiceItems.put(thisName, mainActivity.getSpecialManager().getClassSpecials("Shifter Elemental Aspects"));
            } else {
                hashMapClassSpecialChoices[index].remove(thisName);
                hashMapHashMapSpecialChoiceItems.remove(thisName);
            }
            // i advances once per index so the numbered names stay in step with the levelIndexes
            // array.
            i++;
        }
    }

    /**
     * Adds four natural-armor increase items to the activity's temporary data, each tied to
     * className under a fixed key from Fiendish Shifter 1 to 4. Because the keys are fixed, a
     * second apply replaces the items rather than stacking them, and undo removes exactly those
     * keys.
     */
    public void fiendishShifter(String specialName, MainActivity mainActivity, int levelIndex, boolean change) {
        if (change) {
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Fiendish Shifter 1", new ArmorIncreaseItem(className,1, Constants.NATURAL,1,Constants.UNTYPED,"Fiendish Resilience applied"));
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Fiendish Shifter 2", new ArmorIncreaseItem(className,3, Constants.NATURAL,1, Constants.UNTYPED, "Fiendish Resilience applied"));
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Fiendish Shifter 3", new ArmorIncreaseItem(className,11,Constants.NATURAL,1,Constants.UNTYPED, "Fiendish Resilience applied"));
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Fiendish Shifter 4", new ArmorIncreaseItem(className,19,Constants.NATURAL,1,Constants.UNTYPED, "Fiendish Resilience applied"));
        } else {
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Fiendish Shifter 1");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Fiendish Shifter 2");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Fiendish Shifter 3");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Fiendish Shifter 4");
        }
    }

    /**
     * Grants light armor and simple weapon feats at index 0 and strips the same two strings on
     * undo.
     */
    public void oozemorph(String specialName, MainActivity mainActivity, int levelIndex, boolean change) {
        if (change) {
            classFreeFeats[0].add("Armor Proficiency, Light");
            classFreeFeats[0].add("Weapon Proficiency, Simple");
        } else {
            classFreeFeats[0].remove("Armor Proficiency, Light");
            classFreeFeats[0].remove("Weapon Proficiency, Simple");
        }
    }

    /**
     * Works like fiendishShifter, but with six natural-armor items and three ability increase
     * items, each keyed from Verdant Shifter 1 onward. Armor and ability items live in separate
     * maps, so the shared key names do not collide, and undo must clear both maps.
     */
    public void verdantShifter(String specialName, MainActivity mainActivity, int levelIndex, boolean change) {
        if (change) {
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Verdant Shifter 1", new ArmorIncreaseItem(className,1,Constants.NATURAL,2,Constants.UNTYPED, "Fiendish Resilience applied"));
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Verdant Shifter 2", new ArmorIncreaseItem(className,3,Constants.NATURAL,1,Constants.UNTYPED, "Fiendish Resilience applied"));
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Verdant Shifter 3", new ArmorIncreaseItem(className,7,Constants.NATURAL,1,Constants.UNTYPED, "Fiendish Resilience applied"));
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Verdant Shifter 4", new ArmorIncreaseItem(className,11,Constants.NATURAL,1,Constants.UNTYPED, "Fiendish Resilience applied"));
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Verdant Shifter 5", new ArmorIncreaseItem(className,15,Constants.NATURAL,1,Constants.UNTYPED, "Fiendish Resilience applied"));
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().put("Verdant Shifter 6", new ArmorIncreaseItem(className,19,Constants.NATURAL,1,Constants.UNTYPED, "Fiendish Resilience applied"));

            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Verdant Shifter 1", new AbilityIncreaseItem(className,4,2,2,Constants.ENHANCEMENT));
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Verdant Shifter 2", new AbilityIncreaseItem(className,7,2,4,Constants.ENHANCEMENT));
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().put("Verdant Shifter 3", new AbilityIncreaseItem(className,14,2,6,Constants.ENHANCEMENT));
        } else {
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Verdant Shifter 1");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Verdant Shifter 2");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Verdant Shifter 3");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Verdant Shifter 4");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Verdant Shifter 5");
            mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().remove("Verdant Shifter 6");

            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Verdant Shifter 1");
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Verdant Shifter 2");
            mainActivity.getDataControl().tempData.getHashMapAbilityIncreaseItems().remove("Verdant Shifter 3");
        }
    }

    //TODO: Should probably differentiate between regular forms that only change with an "evolution" that can be done at ALL levels and then an adaptive that changes skills on the spot.
    public void adaptiveShifter(String specialName, MainActivity mainActivity, int levelIndex, boolean change) {
        // Forms 1 and 2 both open at index 0, giving two picks there.
        adaptiveShifterForm("Adaptive Shifter Form 1", mainActivity, 0, change);
        adaptiveShifterForm("Adaptive Shifter Form 2", mainActivity, 0, change);
        int i = 3;
        // The loop runs for c = 1, 3, ..., 19, which is ten passes, so forms 3 to 12 land on odd
        // indexes: c=1 gives form 3, c=3 gives form 4, and c=19 gives form 12, for twelve slots in
        // all. Undo walks the same names and indexes, so it clears every slot that apply opened.
        for (int c = 1; c < 20; c += 2) {
            adaptiveShifterForm("Adaptive Shifter Form " + i, mainActivity, c, change);
            i++;
        }
    }

    /**
     * Per-slot helper for adaptiveShifter using the same put and remove pair as shifterAspect,
     * with options from the "Adaptive Shifter Forms" list.
     */
    private void adaptiveShifterForm(String specialName, MainActivity mainActivity, int levelIndex, boolean change) {
        if (change) {
            hashMapClassSpecialChoices[levelIndex].put(specialName,null);
            hashMapHashMapSpecialChoiceItems.put(specialName, mainActivity.getSpecialManager().getClassSpecials("Adaptive Shifter Forms"));
        } else {
            hashMapClassSpecialChoices[levelIndex].remove(specialName);
            hashMapHashMapSpecialChoiceItems.remove(specialName);
        }
    }

    /**
     * Swaps armor for style feats. Apply drops medium armor and shield proficiency from index 0,
     * records an effective Improved Unarmed Strike feat under the key Style Shifter, and opens
     * five bonus-feat slots at indexes 0, 4, 9, 14 and 19, each offered the style category from
     * the feat loader. Undo reverses each step and re-adds the two proficiencies.
     */
    public void styleShifter(String specialName, MainActivity mainActivity, int levelIndex, boolean change) {
        if (change) {
            classFreeFeats[0].remove("Armor Proficiency, Medium");
            classFreeFeats[0].remove("Shield Proficiency");
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().put("Style Shifter",new EffectiveFeat("Improved Unarmed Strike",className, 0));
            hashMapBonusFeats[0].put("Style Shifter 1", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_STYLE));
            hashMapBonusFeats[4].put("Style Shifter 2", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_STYLE));
            hashMapBonusFeats[9].put("Style Shifter 3", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_STYLE));
            hashMapBonusFeats[14].put("Style Shifter 4", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_STYLE));
            hashMapBonusFeats[19].put("Style Shifter 5", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_STYLE));
            // The same five slot names are listed here; undo must remove the identical strings, or
            // the names would stay listed after their slots are gone.
            listNoReqBonusFeatsBySpecialName.add("Style Shifter 1");
            listNoReqBonusFeatsBySpecialName.add("Style Shifter 2");
            listNoReqBonusFeatsBySpecialName.add("Style Shifter 3");
            listNoReqBonusFeatsBySpecialName.add("Style Shifter 4");
            listNoReqBonusFeatsBySpecialName.add("Style Shifter 5");
        } else {
            classFreeFeats[0].add("Armor Proficiency, Medium");
            classFreeFeats[0].add("Shield Proficiency");
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Style Shifter");
            hashMapBonusFeats[0].remove("Style Shifter 1");
            hashMapBonusFeats[4].remove("Style Shifter 2");
            hashMapBonusFeats[9].remove("Style Shifter 3");
            hashMapBonusFeats[14].remove("Style Shifter 4");
            hashMapBonusFeats[19].remove("Style Shifter 5");
            listNoReqBonusFeatsBySpecialName.remove("Style Shifter 1");
            listNoReqBonusFeatsBySpecialName.remove("Style Shifter 2");
            listNoReqBonusFeatsBySpecialName.remove("Style Shifter 3");
            listNoReqBonusFeatsBySpecialName.remove("Style Shifter 4");
            listNoReqBonusFeatsBySpecialName.remove("Style Shifter 5");
        }
    }
}
