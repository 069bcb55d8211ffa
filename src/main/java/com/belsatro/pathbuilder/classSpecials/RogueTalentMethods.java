/*
 * Works out Rogue talent prerequisites and applies the effects of chosen talents to a character.
 * The boolean methods take a class level position and check abilities, specials or race at the
 * matching character level. The void handlers all share one six-argument shape and forward
 * isSpecialActive to the class special, feat or skills managers to grant feats, choices, class
 * skills or skill bonuses. The grants are filed under the className field set by setClassName,
 * while the className argument mostly builds the keys under which choices are stored.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataFetchers.InterfaceWeaponSelector;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RogueTalentMethods implements InterfaceClassSpecials {

    /**
     * Owning class for every grant made here; set through setClassName and read by all handlers
     * instead of their className argument.
     */
    private String className;

    /**
     * Reads the talent name stored in the special choices under specialType and returns its ref,
     * looking in "Rogue Talents" first and then in "Rogue Advanced Talents".
     */
    private String getURLString(MainActivity mainActivity, String specialType){

        String r = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialType);

        // Placeholder only; one of the two branches below always replaces it.
        String s = new String();

        if(mainActivity.getSpecialManager().getClassSpecials("Rogue Talents").containsKey(r)){
            s = mainActivity.getSpecialManager().getClassSpecials("Rogue Talents").get(r).getRef();
        }

        else{
            s = mainActivity.getSpecialManager().getClassSpecials("Rogue Advanced Talents").get(r).getRef();
        }

        return s;
    }

    public boolean uncannyDodge(MainActivity mainActivity,int classLevelArrayPos){

        // Converts the class level position into a character level position, so "held by this
        // level" means held at that point of the whole build.
        int level = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevelArrayPos,className);

        SpecialsReport specialsReport = new SpecialsReport(mainActivity.getDataControl());

        // True when either Alarm Sense or Underfoot Trickster is held at that level.
        boolean uncannyDodge = specialsReport.hasSpecialByLevel("Alarm Sense", level) || specialsReport.hasSpecialByLevel("Underfoot Trickster", level);

        return uncannyDodge;
    }

    public boolean improvedUncannyDodge(MainActivity mainActivity,int classLevelArrayPos){

        int level = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevelArrayPos,className);

        SpecialsReport specialsReport = new SpecialsReport(mainActivity.getDataControl());

        // Uncanny Dodge is required first; without it the result is false whatever else is held.
        boolean uncannyDodge = specialsReport.hasSpecialByLevel("Uncanny Dodge", level);

        if(uncannyDodge){

            // With Uncanny Dodge present, Alarm Sense or Underfoot Trickster is also needed, so
            // holding Uncanny Dodge alone at the level gives false.
            boolean superUncannyDodge =  specialsReport.hasSpecialByLevel("Alarm Sense", level) || specialsReport.hasSpecialByLevel("Underfoot Trickster", level);

            return superUncannyDodge;
        }

        else {

            return false;
        }
    }

    public boolean gracefulAthlete(MainActivity mainActivity,int classLevelArrayPos){
        boolean b;

        // Base score at ability index 1, compared below against the total for the same index.
        int baseStrength = mainActivity.getCharacterManager().getStatBase(1);

         // This report is built with level 0 and false, unlike the level-based reports in the
         // other checks, so the total does not come from the level derived from
         // classLevelArrayPos.
         AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(),0,false);

        int strength = abilityScoreReport.getAbilityTotal(1);

        // True only when bonuses raise the total above the base: base 12 with total 14 gives true,
        // while base 12 with total 12 gives false.
        if(strength>baseStrength){

            b=true;
        }

        else{

            b=false;
        }

        return b;
    }

    public boolean catfolk(MainActivity mainActivity,int classLevelArrayPos){

        boolean b ;

        int level = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevelArrayPos,className);

        ActionRaceMisc racialMiscLoader = new ActionRaceMisc(mainActivity);

        // Checks the race the character counts as at that level, not only the race chosen at
        // creation.
        if(racialMiscLoader.hasEffectiveRace("Catfolk",level)){

            b=true;

        }

        else{

            b=false;

        }

        return b;
    }

    public boolean majorMagic(MainActivity mainActivity,int classLevelArrayPos){
        boolean b;

        int level = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevelArrayPos,className);

        AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(),level,true);

        // The checks below read ability index 3 from a level-limited report, so a score raised
        // after that level does not count.
        int int11 = abilityScoreReport.getAbilityTotal(3);

        // Needs 11 or more: a total of 10 gives false and 11 gives true. The test is the same as
        // the one in int11.
        if (int11>10) {

            b=true;

        }
        else{
            b=false;
        }
        return b;
        }

    public boolean minorMagic(MainActivity mainActivity,int classLevelArrayPos){

        boolean b ;

        int level = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevelArrayPos,className);

        AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(),level,true);

        int intTotal = abilityScoreReport.getAbilityTotal(3);

        // Needs 10 or more: a total of 9 gives false and 10 gives true.
        if (intTotal>9) {

             b=true;
                }

        else{
            b=false;
        }

        return b;
    }

    public boolean int11(MainActivity mainActivity,int classLevelArrayPos){
        boolean b ;

        int level = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevelArrayPos,className);

        AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(),level,true);

        int int11 = abilityScoreReport.getAbilityTotal(3);

        if (int11>10) {

           b=true;

        }
        else{
            b=false;
        }
        return b;
    }


    public boolean int12(MainActivity mainActivity,int classLevelArrayPos){
        boolean b ;

        int level = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevelArrayPos,className);

        AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(),level,true);

        int int12 = abilityScoreReport.getAbilityTotal(3);

        // Needs 12 or more at ability index 3.
        if (int12>11) {
            b=true;
        }

        else{
            b=false;
        }
        return b;
    }

    public boolean int13(MainActivity mainActivity,int classLevelArrayPos){
        boolean b ;
        int level = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevelArrayPos,className);

        AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(),level,true);

        int int13 = abilityScoreReport.getAbilityTotal(3);

        // Needs 13 or more: a total of 12 gives false.
        if (int13>12) {

            b=true;

        }

        else{
            b=false;
        }

        return b;
    }

    public boolean wis10(MainActivity mainActivity,int classLevelArrayPos){
        boolean b;

        int level = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevelArrayPos,className);

        AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(),level,true);

        // Reads ability index 4 and needs 10 or more.
        int wis10 = abilityScoreReport.getAbilityTotal(4);

        if (wis10>9) {

            b=true;
        }

        else{
            b=false;
        }

        return b;
    }

    public void gracefulAthlete(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        // Forwards the active flag and both positions unchanged, so the same call covers both
        // switching the talent on and switching it off.
        mainActivity.getClassSpecialManager().addFreeFeat(this.className,isSpecialActive,specialLevelArrayPos,changedArrayPos, "Graceful Athlete");

    }

    public void favoredTerrain(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial) {

        // The choice key is built from the className argument, while this.className owns the
        // grant. The options are the full Ranger favored terrain map.
        mainActivity.getClassSpecialManager().addSpecialChoice(this.className, isSpecialActive, specialLevelArrayPos, changedArrayPos, className + " favored terrain", mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"), "Select Terrain", isClassSpecial,className);

    }

    public void underhandedTrick(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        mainActivity.getClassSpecialManager().addFreeFeat(this.className,isSpecialActive,specialLevelArrayPos,changedArrayPos, "Improved Dirty Trick");

    }

    public void cardSharp(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        mainActivity.getClassSpecialManager().addFreeFeat(this.className,isSpecialActive,specialLevelArrayPos,changedArrayPos, "Deadly Dealer");

    }

    public void dampenPresence(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        mainActivity.getClassSpecialManager().addFreeFeat(this.className, isSpecialActive, specialLevelArrayPos, changedArrayPos, "Dampen Presence");

    }

    public void superiorSniper(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        mainActivity.getClassSpecialManager().addFreeFeat(this.className, isSpecialActive, specialLevelArrayPos, changedArrayPos, "Expert Sniper");
    }

    public void bombersDiscovery(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        HashMap<String, ClassSpecialChoiceInformation > hashMapChoices = new HashMap<>();

        // Only discoveries whose name contains "Bomb" are offered. The match is case-sensitive,
        // and if no name matches, an empty option map is passed on.
        for(String s : mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").keySet()){

            if(s.contains("Bomb")){
                hashMapChoices.put(s,mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").get(s));
            }
        }

        // The key has no space between its parts: a className argument of "X" gives "Xbomb
        // choice".
        mainActivity.getClassSpecialManager().addSpecialChoice(this.className, isSpecialActive, specialLevelArrayPos, changedArrayPos, className + "bomb choice", hashMapChoices, "Select Discovery", isClassSpecial, className);

    }

    public void blindingStrike(String className, MainActivity mainActivity, int specialLevelArrayPos, boolean isSpecialActive, int changedArrayPos, boolean isClassSpecial) {

        mainActivity.getClassSpecialManager().addFreeFeat(this.className, isSpecialActive, specialLevelArrayPos, changedArrayPos, "Blinding Critical");

    }

    public void nimbleClimberCatfolk(String className, MainActivity mainActivity, int specialLevelArrayPos, boolean isSpecialActive, int changedArrayPos, boolean isClassSpecial) {

        // Grants an untyped +4 to Climb, tagged with the talent's name.
        mainActivity.getClassSpecialManager().addClassSkillBonus(this.className, isSpecialActive, specialLevelArrayPos, changedArrayPos, Skills.CLIMB, 4, "Nimble Climber Catfolk", Constants.UNTYPED);

    }

    public void swashbucklerWeapon(final String specialName, final MainActivity mainActivity, final int specialLevelArrayPos, boolean isSpecialActive, final int changedArrayPos, boolean isClassSpecial) {

        // Class-special calls prompt for a weapon or drop it. Other calls only restore a weapon
        // stored earlier.
        if (isClassSpecial) {

            if (isSpecialActive) {

                // Runs once the user picks a weapon. It swaps the stored weapon in the awarded
                // proficiencies of the class that holds the changed level.
                InterfaceWeaponSelector interfaceWeaponSelector = new InterfaceWeaponSelector() {
                    @Override
                    public void setWeaponFocus(String weapon, String className) {

                        String wpnClassName = mainActivity.getCharacterManager().getClassNameAtLevel(changedArrayPos);

                        if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(specialName)) {

                            // The old weapon must be read and removed before the put below
                            // overwrites the stored choice. Otherwise a re-pick would leave the
                            // old weapon in the proficiency list.
                            String oldWeapon = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);

                            mainActivity.getDataControl().tempData.getHashMapClasses().get(wpnClassName).getClassAwardedWeaponProficiencies(0).remove(oldWeapon);

                        }


                        mainActivity.getDataControl().tempData.getHashMapClasses().get(wpnClassName).getClassAwardedWeaponProficiencies(0).add(weapon);

                        mainActivity.getCharacterManager().getHashMapSpecialChoices().put(specialName, weapon);

                        // Recomputes specials so the new proficiency shows up straight away.
                        mainActivity.getSpecialManager().setSpecials();

                    }

                };

                // Opens the selector limited by the proficiency argument 1, for the level at
                // changedArrayPos.
                mainActivity.getWeaponSelector().getWeaponFromSpecificProficiency(1, interfaceWeaponSelector, className, changedArrayPos);
            }

            else {

                // When the special is switched off, the weapon is read from the special choices
                // stored under specialName and removed from this.className's proficiencies.
                String weapon = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
                mainActivity.getDataControl().tempData.getHashMapClasses().get(this.className).getClassAwardedWeaponProficiencies(0).remove(weapon);

            }

        } else {

            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(this.className);

            // With no stored choice there is nothing to restore, and the call does nothing.
            if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(specialName)) {

                String weapon = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(specialName);

                // The contains check keeps repeated calls from adding the same weapon twice.
                if (isSpecialActive && !classOutline.getClassAwardedWeaponProficiencies(0).contains(weapon)) {

                    classOutline.getClassAwardedWeaponProficiencies(0).add(weapon);

                }

            }
        }
    }

    public void combatTrick(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        // Offers a bonus feat limited to the feat loader's combat category list.
        mainActivity.getClassSpecialManager().addBonusFeat(this.className,isSpecialActive,specialLevelArrayPos,changedArrayPos, "Combat Trick", mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
    }

    public void consigliereTeamworkFeat(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial) {

        // Appending className with no space keeps the bonus feat slot of each class apart.
        mainActivity.getClassSpecialManager().addBonusFeat(this.className, isSpecialActive, specialLevelArrayPos, changedArrayPos, "Consigliere Teamwork Feat" + className, mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));

    }

    public void skillBonusHalfLevel(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial) {

        // The chosen skill is stored under the className argument itself.
        String skill = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(className);

        SkillsManager skillsManager = mainActivity.getSkillsManager();

        if (isSpecialActive) {

            // The label "Half Bonus " + className is the key used for removal, so switching off
            // must pass the same className to find the item.
            skillsManager.addSkillIncreaseItem(skill, new SkillIncreaseItem(this.className, 0, Constants.UNTYPED, -1), "Half Bonus " + className);

        } else {

            skillsManager.removeSkillIncreaseItem(skill, "Half Bonus " + className);

        }

    }

    public void awardSkillFocus(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial) {

        List<String> categoryList = new ArrayList<>();
        // A one-entry category list, so only Skill Focus can fill this bonus feat slot.
        categoryList.add("Skill Focus");
        mainActivity.getClassSpecialManager().addBonusFeat(this.className, isSpecialActive, specialLevelArrayPos, changedArrayPos, "Phantom Thief Skill Focus" + className, categoryList);

    }

    public void combatSwipe(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        mainActivity.getClassSpecialManager().addFreeFeat(this.className, isSpecialActive, specialLevelArrayPos, changedArrayPos, "Improved Steal");
    }

    public void finesseRogue(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        mainActivity.getClassSpecialManager().addFreeFeat(this.className,isSpecialActive,specialLevelArrayPos,changedArrayPos, "Weapon Finesse");
    }

    public void firearmTraining(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        // Grants the exotic proficiency feat with "Firearms" as its extra information.
        mainActivity.getClassSpecialManager().addFreeFeatWithExtraInfo(this.className, isSpecialActive, specialLevelArrayPos, changedArrayPos, "Weapon Proficiency, Exotic","Firearms");
    }

    public void getawayArtist(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        String[] skills = new String[]{Skills.FLY,Skills.HANDLE_ANIMAL,Skills.RIDE};

        // Adds Fly, Handle Animal and Ride as class skills; this call takes no changedArrayPos.
        mainActivity.getClassSpecialManager().addClassSkills(this.className,isSpecialActive,skills,specialLevelArrayPos);

    }

    public void grit(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        // Two grants in one step: a fixed free feat, then a bonus feat slot drawn from feat loader
        // category 6.
        mainActivity.getClassSpecialManager().addFreeFeat(this.className,isSpecialActive,specialLevelArrayPos,changedArrayPos, "Amateur Gunslinger");
        mainActivity.getClassSpecialManager().addBonusFeat(this.className, isSpecialActive, specialLevelArrayPos, changedArrayPos, "Bonus Grit Feat", mainActivity.getDataControl().getFeatLoader().getCategoryList(6));

    }

    public void kiPool(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        // The className argument serves as the special choice key, so the ref comes from whichever
        // talent is stored under that key.
        mainActivity.getClassSpecialManager().addSpecial(this.className,isSpecialActive,specialLevelArrayPos,changedArrayPos, "Ki Pool", getURLString(mainActivity, className));
    }

    public void ninjaTrick(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        HashMap<String,ClassSpecialChoiceInformation> hashMapSpecialChoices = new HashMap<>();

        String specialChoiceName = "Ninja Trick " + className;

        // Offers only ninja tricks whose names are not already Rogue Talents.
        for(String s : mainActivity.getSpecialManager().getClassSpecials("Ninja Tricks").keySet()){
            if(!mainActivity.getSpecialManager().getClassSpecials("Rogue Talents").containsKey(s)){
                hashMapSpecialChoices.put(s,mainActivity.getSpecialManager().getClassSpecials("Ninja Tricks").get(s));
            }
        }

        mainActivity.getClassSpecialManager().addSpecialChoice(this.className,isSpecialActive,specialLevelArrayPos,changedArrayPos, specialChoiceName, hashMapSpecialChoices, "Ninja Trick", isClassSpecial,className);
    }

    public void masterTricks(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        HashMap<String,ClassSpecialChoiceInformation> hashMapSpecialChoices = new HashMap<>();

        String specialChoiceName = "Rogue Master Trick " + className;

        for(String s : mainActivity.getSpecialManager().getClassSpecials("Ninja Master Tricks").keySet()){
            // Names already in either rogue talent map are dropped, leaving master tricks unique
            // to that list.
            if(!mainActivity.getSpecialManager().getClassSpecials("Rogue Talents").containsKey(s) && !mainActivity.getSpecialManager().getClassSpecials("Rogue Advanced Talents").containsKey(s)){
                hashMapSpecialChoices.put(s,mainActivity.getSpecialManager().getClassSpecials("Ninja Master Tricks").get(s));
            }
        }

        mainActivity.getClassSpecialManager().addSpecialChoice(this.className,isSpecialActive,specialLevelArrayPos,changedArrayPos, specialChoiceName, hashMapSpecialChoices, "Ninja Master Trick", isClassSpecial,className);
    }

    public void strongImpression(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        mainActivity.getClassSpecialManager().addFreeFeat(this.className, isSpecialActive, specialLevelArrayPos, changedArrayPos, "Intimidating Prowess");

    }

    public void survivalist(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        String[] survivalist = new String[]{Skills.HEAL, Skills.SURVIVAL};

        mainActivity.getClassSpecialManager().addClassSkills(this.className,isSpecialActive, survivalist, specialLevelArrayPos);

    }

    public void terrainMastery(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        // No separator: className "X" gives the key "Terrain MasteryX".
        String specialChoiceName = "Terrain Mastery" + className;

        mainActivity.getClassSpecialManager().addSpecialChoice(this.className, isSpecialActive, specialLevelArrayPos, changedArrayPos,
                specialChoiceName, mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"),
                "Select Terrain", isClassSpecial, className);

    }

    public void weaponTraining(final String className, final MainActivity mainActivity, final int specialLevelArrayPos,boolean isSpecialActive,final int changedArrayPos, boolean isClassSpecial){

        final ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(this.className);

        // Free class feats are cleared before the list changes and re-applied after it, so the
        // feat list is rebuilt rather than patched.
        mainActivity.getFeatsManager().deactivateFreeClassFeats(0);

        if(isSpecialActive){

            if(isClassSpecial){

             // The callback's own className parameter hides the field, so the field is reached
             // through RogueTalentMethods.this.
             InterfaceWeaponSelector interfaceClassFocus = new InterfaceWeaponSelector() {
                 @Override
                 public void setWeaponFocus(String weapon, String className) {
                     // The feat is added only after a weapon is chosen. Until the callback runs,
                     // the feats cleared above stay cleared.
                     classOutline.getClassFreeFeats(specialLevelArrayPos).add("Weapon Focus");
                     mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(RogueTalentMethods.this.className).put("Weapon Focus",weapon);
                     mainActivity.getFeatsManager().addFreeClassFeats(0);

                 }


             };

            mainActivity.getWeaponSelector().getWeaponFocus(interfaceClassFocus,false,this.className,changedArrayPos,false);

            }

            else{

                // The same feat is added with no weapon prompt, and any weapon stored earlier is
                // kept.
                classOutline.getClassFreeFeats(specialLevelArrayPos).add("Weapon Focus");
                mainActivity.getFeatsManager().addFreeClassFeats(0);

            }

        }

        else{

            // Drops both the feat and its stored weapon, then re-applies the remaining free feats.
            classOutline.getClassFreeFeats(specialLevelArrayPos).remove("Weapon Focus");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(this.className).remove("Weapon Focus");
            mainActivity.getFeatsManager().addFreeClassFeats(0);

        }
    }

    public void feat(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        // A null category list is passed, so no feat category is given for this bonus feat.
        mainActivity.getClassSpecialManager().addBonusFeat(this.className,isSpecialActive,specialLevelArrayPos,changedArrayPos, "Rogue Talent Feat",null);

    }

    public void surpriseFollowThrough(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        List<String> categoryList = new ArrayList<>();

        categoryList.add("Surprise Follow-Through");

        // The labels "Skulking Slayer Feat 1" and "...2" keep the two bonus feat slots apart.
        mainActivity.getClassSpecialManager().addBonusFeat(this.className,isSpecialActive,specialLevelArrayPos,changedArrayPos, "Skulking Slayer Feat 1", categoryList);

    }

    public void surpriseFollowThroughImproved(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        List<String> categoryList = new ArrayList<>();

        categoryList.add("Improved Surprise Follow-Through");

        mainActivity.getClassSpecialManager().addBonusFeat(this.className,isSpecialActive,specialLevelArrayPos,changedArrayPos, "Skulking Slayer Feat 2", categoryList);

    }

    public void claimedTurf(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        // The key has no space: className "X" gives "XVigilante Social Talent".
        mainActivity.getClassSpecialManager().addSpecialChoice(this.className, isSpecialActive, specialLevelArrayPos, changedArrayPos, className + "Vigilante Social Talent", mainActivity.getSpecialManager().getClassSpecials("Vigilante Social Talents"),"Select Social Talent", isClassSpecial,className);
    }

    public void thrillOfTheChase(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        mainActivity.getClassSpecialManager().addFreeFeat(this.className, isSpecialActive, specialLevelArrayPos, changedArrayPos, "Run");

    }

    public void stalkerTalent(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        // The options are the full vigilante talent map, stored under className + "Vigilante
        // Talent".
        mainActivity.getClassSpecialManager().addSpecialChoice(this.className, isSpecialActive, specialLevelArrayPos, changedArrayPos, className + "Vigilante Talent", mainActivity.getSpecialManager().getClassSpecials("Vigilante Talents"),"Select Vigilante Talent", isClassSpecial,className);

    }

    public void unbalancingTrick(String className, MainActivity mainActivity, int specialLevelArrayPos,boolean isSpecialActive,int changedArrayPos, boolean isClassSpecial){

        mainActivity.getClassSpecialManager().addFreeFeat(this.className, isSpecialActive, specialLevelArrayPos, changedArrayPos, "Improved Trip");

    }


    @Override
    public void setClassName(String className) {

        // Must be called before any handler, since every grant is filed under this value.
        this.className=className;
    }
}
