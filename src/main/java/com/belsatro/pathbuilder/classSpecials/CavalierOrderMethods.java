/*
 * Grants or withdraws everything a cavalier-style order gives the class named in className: order
 * class skills, order abilities, and the feats, choices or bonuses tied to them. The active flag
 * picks the direction. Each public order method first asks checkOrderClassSkills whether its skill
 * list applies. It then calls addOrderAbility once per ability level (1, 7, 14). That method
 * either remaps levels for "Core Class" through addVMCAbilities or, for Cavalier and Samurai,
 * checks the class outline's default "Order Ability" slots. Extra effects of an ability are
 * callbacks in hashMapSpecialMethods keyed by ability name. An order method must store them before
 * its addOrderAbility calls so they fire, and it removes them afterwards only on a deactivating
 * pass. setClassName must run first, because almost every path calls className.equals.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.MethodInterface;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps no character data of its own. Everything is read from and written to managers reached
 * through the MainActivity passed into each call. The only state carried between calls is
 * className and the callback map.
 */
public class CavalierOrderMethods implements InterfaceClassSpecials {

    /**
     * Set only through setClassName. It is compared against "Core Class", "Cavalier" and "Samurai"
     * to choose the level mapping and which replaced-slot checks apply. Any other value makes
     * addOrderAbility do nothing. Grants made outside it, such as free feats or sneak attack,
     * still happen for such a name.
     */
    private String className;
    /**
     * Maps an ability name to extra work run when addOrderAbility or addVMCAbilities files that
     * ability. The key is the bare ability name, so an entry stays live for any later call that
     * adds an ability of that name until it is removed. The order methods add entries only while
     * activating and remove them at the end of a deactivating pass.
     */
    private HashMap<String,MethodInterface> hashMapSpecialMethods = new HashMap<>();

    /**
     * Resolves an ability's reference string in two lookups. The character's special-choice map
     * turns the given key into the chosen order's name, and that name is then looked up among the
     * "Cavalier Orders" specials. If either lookup misses, special is null and getRef throws a
     * NullPointerException, so the key must already hold a known order. Every order method calls
     * this once per ability, repeating both lookups with the same key.
     */
    private String getURLString(MainActivity mainActivity, String ability) {
        HashMap<String, String> choices = mainActivity.getCharacterManager().getHashMapSpecialChoices();
        String specialName = choices.get(ability);
        HashMap<String, ClassSpecialChoiceInformation> specials = mainActivity.getSpecialManager().getClassSpecials("Cavalier Orders");
        ClassSpecialChoiceInformation special = specials.get(specialName);
        return special.getRef();
    }

    /**
     * Returns true only when ActionRaceMisc reports Halfling as an effective race at the array
     * position the character manager gives for characterLevel within className. Any other race, or
     * no match at that position, returns false. None of the order methods in this class call it.
     */
    public boolean orderPawReq(MainActivity mainActivity, int characterLevel){
        boolean outcome = false;
        int arrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(characterLevel,className);
        ActionRaceMisc actionRaceMisc = new ActionRaceMisc(mainActivity);
        if(actionRaceMisc.hasEffectiveRace("Halfling",arrayPos)){
            outcome = true;
        }
        return outcome;
    }

    /**
     * Routes one order ability. "Core Class" goes to addVMCAbilities and its own level mapping.
     * Cavalier and Samurai file the ability at the requested level and then run any callback. Any
     * other className, or a class missing from the outline map, is ignored. Example: Samurai,
     * level 7, "Order Ability 2" not replaced adds the ability at 7 with the caller's
     * characterLevel, then runs a registered callback with level 7.
     */
    private void addOrderAbility(MainActivity mainActivity, boolean active, int level, int characterLevel, String ability, String ref){
        if(className.equals("Core Class")){
            addVMCAbilities(mainActivity, active,level,characterLevel,ability,ref);
        }else if(className.equals("Cavalier")||className.equals("Samurai")) {
            // The outline comes from the temporary class map. A null result skips both the add and
            // the callback, so nothing is granted or withdrawn.
            ClassOutline outline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            if(outline!=null){
                //do not add ability if there is a copy in the default set that has been replaced
                switch (level) {
                    // Levels 1, 7 and 14 pair with default-set slots "Order Ability 1", "2" and
                    // "3". Each slot entry must exist, because hasSpecialBeenReplaced is called on
                    // it without a null check.
                    case 1:
                        ClassSpecialInformation ability1 = outline.getDefaultClassSpecialSet().get("Order Ability 1");
                        // Returning instead of breaking means a replaced slot also skips the
                        // callback below. A free feat tied to the ability is then neither granted
                        // nor revoked, which keeps activation and deactivation symmetric.
                        if(ability1.hasSpecialBeenReplaced()){
                            return;
                        }
                        mainActivity.getClassSpecialManager().addSpecial(className, active, 1, characterLevel, ability, ref);
                        break;
                    case 7:
                        ClassSpecialInformation ability2 = outline.getDefaultClassSpecialSet().get("Order Ability 2");
                        if(ability2.hasSpecialBeenReplaced()){
                            return;
                        }
                        // Same pattern as level 1: the ability is filed at 7, and only when slot 2
                        // of the default set is still in place.
                        mainActivity.getClassSpecialManager().addSpecial(className, active, 7, characterLevel, ability, ref);
                        break;
                    case 14:
                        ClassSpecialInformation ability3 = outline.getDefaultClassSpecialSet().get("Order Ability 3");
                        if(ability3.hasSpecialBeenReplaced()){
                            return;
                        }
                        mainActivity.getClassSpecialManager().addSpecial(className, active, 14, characterLevel, ability, ref);
                        break;
                    // Any other level, such as 2 or 13, adds nothing and also skips the callback
                    // lookup.
                    default:
                        return;
                }
                // The callback runs after addSpecial and receives the same level the ability was
                // filed under; extra is always null. On a deactivating pass it receives active
                // false, which is how its feats or choices are withdrawn.
                if(hashMapSpecialMethods.containsKey(ability)){
                    MethodInterface specialMethod = hashMapSpecialMethods.get(ability);
                    specialMethod.executeMethod(mainActivity, active,level,className,characterLevel,null);
                }
            }
        }
    }

    /**
     * Level mapping for "Core Class". The level 1 ability is filed at level 6 and the level 7
     * ability at 14, and the character level is set to that same number, so the caller's
     * characterLevel is ignored. Level 14 and every other level match no case, so a Core Class
     * gets neither an order's third ability nor its callback.
     */
    private void addVMCAbilities(MainActivity mainActivity, boolean active, int level, int characterLevel, String ability, String ref){
        switch (level){
            case 1:
                // Unlike the Cavalier and Samurai path, no default-set slot is consulted here, so
                // a Core Class ability is never suppressed as replaced.
                mainActivity.getClassSpecialManager().addSpecial(className,active,6,6,ability,ref);
                if(hashMapSpecialMethods.containsKey(ability)){
                    MethodInterface specialMethod = hashMapSpecialMethods.get(ability);
                    // The callback receives the remapped 6 for both level and character level, so
                    // level-driven grants such as free feats land at 6 instead of 1.
                    specialMethod.executeMethod(mainActivity, active,6,className,6,null);
                }
                break;
            case 7:
                // The level 7 ability and its callback both land at 14. This is how orderLand's
                // Terrain Training callback reaches its Core Class branch.
                mainActivity.getClassSpecialManager().addSpecial(className, active, 14, 14, ability, ref);
                if(hashMapSpecialMethods.containsKey(ability)){
                    MethodInterface specialMethod = hashMapSpecialMethods.get(ability);
                    specialMethod.executeMethod(mainActivity, active,14,className,14,null);
                }
                break;
        }
    }

    /**
     * Grants Disable Device and Stealth as class skills when allowed, then the order's three
     * abilities. The "Vandal" callback adds Improved Sunder as a free feat at whatever level it is
     * called with: 1 for Cavalier or Samurai, 6 for Core Class. It is stored only when activating,
     * and it is removed only after the deactivating calls have already run it with active false.
     */
    public void orderBeastISC(final String selectedHashMapSpecialChoiceKey, final MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.DISABLE_DEVICE, Skills.STEALTH};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        // The callback must be in the map before the addOrderAbility call for "Vandal", or that
        // call would find no entry and grant no feat.
        if(active){
            hashMapSpecialMethods.put("Vandal", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean active, int level, String className, int characterLevel, String extra) {
                    mainActivity.getClassSpecialManager().addFreeFeat(className, active, level, characterLevel, "Improved Sunder");
                }
            });
        }
        // Each call resolves the same reference through getURLString, so all three abilities carry
        // the chosen order's reference rather than a per-ability one.
        addOrderAbility(mainActivity, active, 1, characterLevel, "Vandal", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Havoc", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Unstoppable Ravager", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        // The removal sits after the addOrderAbility calls. Moving it earlier would make the
        // deactivating pass skip the callback and leave Improved Sunder in place.
        if(!active){
            hashMapSpecialMethods.remove("Vandal");
        }
    }

    /**
     * Grants Knowledge Arcana and Knowledge Planes when allowed, plus three callback-free
     * abilities. Psychic Sensitivity is given through addFreeFeat for every className, outside the
     * replaced-slot checks in addOrderAbility. mode sits in the argument position that the
     * callbacks fill with a level.
     */
    public void orderEasternStar(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap) {
        String[] classSkills = {Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_PLANES};
        mainActivity.getClassSpecialManager().addFreeFeat(className, active, mode, characterLevel, "Psychic Sensitivity");
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Guarded", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Pierce the Guard", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "One Purpose", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * Knowledge Local and Perception plus three abilities with no callbacks, so each ability is a
     * plain special filed under the level rules of addOrderAbility.
     */
    public void orderEnneadStar(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.KNOWLEDGE_LOCAL, Skills.PERCEPTION};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Oppress", getURLString(mainActivity , selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Subjugate", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Hand of the Law", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * Knowledge Religion and Heal plus three callback-free abilities. For Core Class only the
     * first two are filed, at 6 and 14.
     */
    public void orderFirstLaw(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.KNOWLEDGE_RELIGION, Skills.HEAL};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Rejection of Faith", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Threat of Reason", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Godslayer", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * Knowledge Local and Survival plus three callback-free abilities. Nothing is stored in the
     * callback map, so there is nothing to remove when inactive.
     */
    public void orderFlame(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.KNOWLEDGE_LOCAL, Skills.SURVIVAL};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Foolhardy Rush", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Daunting Success", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Blaze of Glory", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * userSelected is final so the anonymous callback can capture it and forward it to every
     * addSpecialChoice call. The callback ignores its level argument and files one terrain choice
     * per fixed level. It therefore branches on className to pick the level set.
     */
    public void orderGreen(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, final boolean userSelected){
        String[] classSkills = {Skills.KNOWLEDGE_NATURE, Skills.SURVIVAL};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        if(active){
            hashMapSpecialMethods.put("Favored Terrain", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean active, int level, String className, int characterLevel, String extra) {
                    // Core Class reaches this through addVMCAbilities at level 6 and gets three
                    // choices, at 6, 12 and 18. Cavalier or Samurai reach it at level 1 and get
                    // four, at 1, 7, 13 and 19. Numbered choice names keep each slot separate.
                    if(className.equals("Core Class")){
                        //6th, 12th, and 18th
                        mainActivity.getClassSpecialManager().addSpecialChoice(className,active,6,characterLevel,"Order of the Green Terrain 1",mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"),"Select Terrain",userSelected,null);
                        mainActivity.getClassSpecialManager().addSpecialChoice(className,active,12,characterLevel,"Order of the Green Terrain 2",mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"),"Select Terrain",userSelected,null);
                        mainActivity.getClassSpecialManager().addSpecialChoice(className,active,18,characterLevel,"Order of the Green Terrain 3",mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"),"Select Terrain",userSelected,null);
                    }else {
                        //1st,7th,13th,19th
                        mainActivity.getClassSpecialManager().addSpecialChoice(className,active,1,characterLevel,"Order of the Green Terrain 1",mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"),"Select Terrain",userSelected,null);
                        mainActivity.getClassSpecialManager().addSpecialChoice(className,active,7,characterLevel,"Order of the Green Terrain 2",mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"),"Select Terrain",userSelected,null);
                        mainActivity.getClassSpecialManager().addSpecialChoice(className,active,13,characterLevel,"Order of the Green Terrain 3",mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"),"Select Terrain",userSelected,null);
                        mainActivity.getClassSpecialManager().addSpecialChoice(className,active,19,characterLevel,"Order of the Green Terrain 4",mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"),"Select Terrain",userSelected,null);
                    }
                }
            });
        }
        // Favored Terrain is the level 1 ability, so its callback fires from this first call when
        // slot 1 is not replaced.
        addOrderAbility(mainActivity, active, 1, characterLevel, "Favored Terrain", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Cut the Corruption", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "End of the Cycle", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        // Removed only after the deactivating call above has run it with active false and
        // withdrawn every terrain choice.
        if(!active){
            hashMapSpecialMethods.remove("Favored Terrain");
        }
    }

    /**
     * Grants Knowledge Geography and Perception when allowed, plus three callback-free abilities.
     * It also adds a Knowledge Nobility increase item tagged "Order of the Guard" while active,
     * and removes it by that same tag when inactive. The item ignores checkOrderClassSkills and
     * every replaced-slot check.
     */
    public void orderGuard(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.KNOWLEDGE_GEOGRAPHY, Skills.PERCEPTION};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        if(active){
            // The tag passed here must match the one used in removeSkillIncreaseItem, because
            // removal finds the item by that string.
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_NOBILITY,new SkillIncreaseItem(className,0,Constants.UNTYPED,-1),"Order of the Guard");
        }else{
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_NOBILITY,"Order of the Guard");
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Prepared for the Journey", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Close at Hand", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Quick Retort", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * Grants Knowledge Local and Acrobatics when allowed. The level 7 ability "Crushing Grapple"
     * carries a callback granting Chokehold as a free feat at 7, or at 14 for Core Class through
     * the remap.
     */
    public void orderHammer(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.KNOWLEDGE_LOCAL, Skills.ACROBATICS};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        if(active){
            hashMapSpecialMethods.put("Crushing Grapple", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean active, int level, String className, int characterLevel, String extra) {
                    mainActivity.getClassSpecialManager().addFreeFeat(className, active, level, characterLevel, "Chokehold");
                }
            });
        }
        // Mighty Bash and Inspiring Flex have no callbacks, so only the middle call reaches the
        // map entry.
        addOrderAbility(mainActivity, active, 1, characterLevel, "Mighty Bash", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Crushing Grapple", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Inspiring Flex", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        if(!active){
            hashMapSpecialMethods.remove("Crushing Grapple");
        }
    }

    /**
     * Grants Knowledge Local and Survival when allowed, and stores two callbacks. "Adaptive
     * Strike" at level 1 grants Catch Off-Guard. "Terrain Training" at level 7 files terrain
     * choices. Both are removed together once the deactivating calls have used them.
     */
    public void orderLand(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, final boolean userSelected){
        String[] classSkills = {Skills.KNOWLEDGE_LOCAL, Skills.SURVIVAL};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        if(active){
            hashMapSpecialMethods.put("Adaptive Strike", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean active, int level, String className, int characterLevel, String extra) {
                    mainActivity.getClassSpecialManager().addFreeFeat(className, active, level, characterLevel, "Catch Off-Guard");
                }
            });
            hashMapSpecialMethods.put("Terrain Training", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean active, int level, String className, int characterLevel, String extra) {
                    // For Core Class this branch is reached from addVMCAbilities at 14. It files
                    // choices at 14 and 18, using those same numbers as character level. Other
                    // classes file four choices at 7, 11, 15 and 19 with the caller's
                    // characterLevel.
                    if(className.equals("Core Class")){
                        //14th and 18th
                        mainActivity.getClassSpecialManager().addSpecialChoice(className,active,14,14,"Order of the Land Terrain 1",mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"),"Select Terrain",userSelected,null);
                        mainActivity.getClassSpecialManager().addSpecialChoice(className,active,18,18,"Order of the Land Terrain 2",mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"),"Select Terrain",userSelected,null);
                    }else {
                        //7th,11th,15th,19th
                        mainActivity.getClassSpecialManager().addSpecialChoice(className,active,7,characterLevel,"Order of the Land Terrain 1",mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"),"Select Terrain",userSelected,null);
                        mainActivity.getClassSpecialManager().addSpecialChoice(className,active,11,characterLevel,"Order of the Land Terrain 2",mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"),"Select Terrain",userSelected,null);
                        mainActivity.getClassSpecialManager().addSpecialChoice(className,active,15,characterLevel,"Order of the Land Terrain 3",mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"),"Select Terrain",userSelected,null);
                        mainActivity.getClassSpecialManager().addSpecialChoice(className,active,19,characterLevel,"Order of the Land Terrain 4",mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"),"Select Terrain",userSelected,null);
                    }
                }
            });
        }
        // Adaptive Strike fires its callback here at level 1, or 6 for Core Class. Terrain
        // Training fires on the next line at 7, or 14 for Core Class.
        addOrderAbility(mainActivity, active, 1, characterLevel, "Adaptive Strike", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Terrain Training", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Wild Charge", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        if(!active){
            hashMapSpecialMethods.remove("Adaptive Strike");
            hashMapSpecialMethods.remove("Terrain Training");
        }
    }

    /**
     * Grants Escape Artist and Sense Motive when allowed. The level 7 ability "Adept Disarmer"
     * carries a callback granting Improved Disarm at the ability's level.
     */
    public void orderPenitent(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.ESCAPE_ARTIST, Skills.SENSE_MOTIVE};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        if(active){
            hashMapSpecialMethods.put("Adept Disarmer", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean active, int level, String className, int characterLevel, String extra) {
                    mainActivity.getClassSpecialManager().addFreeFeat(className, active, level, characterLevel, "Improved Disarm");
                }
            });
        }
        // Expert Captor and Saving Grace are plain specials; only Adept Disarmer triggers the
        // stored callback.
        addOrderAbility(mainActivity, active, 1, characterLevel, "Expert Captor", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Adept Disarmer", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Saving Grace", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        if(!active){
            hashMapSpecialMethods.remove("Adept Disarmer");
        }
    }

    /**
     * Grants Knowledge Local and Linguistics when allowed. The level 1 ability "Mobile Wall"
     * carries a callback granting Step Up, filed at 1 for Cavalier or Samurai and at 6 for Core
     * Class.
     */
    public void orderScales(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.KNOWLEDGE_LOCAL, Skills.LINGUISTICS};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        if(active){
            hashMapSpecialMethods.put("Mobile Wall", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean active, int level, String className, int characterLevel, String extra) {
                    mainActivity.getClassSpecialManager().addFreeFeat(className, active, level, characterLevel, "Step Up");
                }
            });
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Mobile Wall", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Seek Retribution", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Sworn Oathkeeper", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        if(!active){
            hashMapSpecialMethods.remove("Mobile Wall");
        }
    }

    /**
     * Knowledge Local and Knowledge Religion plus three callback-free abilities. orderMonument
     * uses the same skill pair.
     */
    public void orderShroud(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_RELIGION};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Spiritual Shield", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Destroyer of the Undead", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Stand Against Darkness", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * Same skill pair as orderShroud. Both pass their array to addClassSkills separately, and
     * their abilities differ only by name.
     */
    public void orderMonument(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_RELIGION};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Sworn Defender", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Protector of the People", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Bastion of the Monument", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * Knowledge Local and Perception, the same pair as orderEnneadStar, with three callback-free
     * abilities.
     */
    public void orderEel(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.KNOWLEDGE_LOCAL, Skills.PERCEPTION};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Temporary Alliance", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Rally Allies", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Share the Danger", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * Grants Knowledge Geography and Perception when allowed. The callback hangs on the level 14
     * ability "Explore the Seas" and grants Pressure Adept. addVMCAbilities ignores level 14, so
     * for Core Class the callback is stored and removed but never run.
     */
    public void orderWaves(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.KNOWLEDGE_GEOGRAPHY, Skills.PERCEPTION};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        if(active){
            hashMapSpecialMethods.put("Explore the Seas", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean active, int level, String className, int characterLevel, String extra) {
                    mainActivity.getClassSpecialManager().addFreeFeat(className, active, level, characterLevel, "Pressure Adept");
                }
            });
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Waverider", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Current’s Rush", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        // For Cavalier or Samurai this is the call that runs the Pressure Adept callback, and only
        // if slot "Order Ability 3" is not replaced.
        addOrderAbility(mainActivity, active, 14, characterLevel, "Explore the Seas", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        if(!active){
            hashMapSpecialMethods.remove("Explore the Seas");
        }
    }

    /**
     * The skill array has three entries instead of the usual two, and it is handed to
     * addClassSkills in one call together with mode.
     */
    public void orderSongbird(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.KNOWLEDGE_RELIGION, Skills.PERFORM_A, Skills.PERFORM_B};
        //adds a perform skill, thats why you see a and b
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Versatile Performance", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Poetic Inspiration", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Beautiful Strike", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * Appraise and Perception plus three callback-free abilities filed by the usual level rules.
     */
    public void orderReins(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.APPRAISE, Skills.PERCEPTION};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Control the Herd", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Teamwork Tricks", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Stampede", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * Knowledge Arcana and Knowledge Nature plus three callback-free abilities.
     */
    public void orderStaff(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_NATURE};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Spell Aid", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Arcane Vessel", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Synchronized Smash", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * Grants Knowledge Local and Knowledge Nobility when allowed. The level 7 ability "Eye for an
     * Eye" carries a callback granting Critical Focus. Its level 14 ability is named
     * "Retribution", the same as orderStar's, but neither has a callback, so the shared name never
     * touches the map.
     */
    public void orderVengeance(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap) {
        String[] classSkills = {Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NOBILITY};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        if(active){
            hashMapSpecialMethods.put("Eye for an Eye", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean active, int level, String className, int characterLevel, String extra) {
                    mainActivity.getClassSpecialManager().addFreeFeat(className, active, level, characterLevel, "Critical Focus");
                }
            });
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Air Grievances", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Eye for an Eye", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Retribution", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        if(!active){
            hashMapSpecialMethods.remove("Eye for an Eye");
        }
    }

    /**
     * Perception and Survival plus three callback-free abilities. The same skill pair appears in
     * orderDragon.
     */
    public void orderEclipse(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap) {
        String[] classSkills = {Skills.PERCEPTION, Skills.SURVIVAL};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Dark Rider", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Eclipsing Blade", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "See in Darkness", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    //-------------------------Class Arrays---------------------------------------------//
    public void orderBeast(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        // Order ability 2, "Wild Mount Shape", skips addOrderAbility and goes straight to
        // addSpecial at level 7 whenever checkOrderAbilityTwoReplaced is false. It is therefore
        // added for Samurai, Core Class and any other className too, at 7 with the caller's
        // characterLevel, with no remapping and no callback lookup.
        String[] classSkills = {Skills.KNOWLEDGE_NATURE, Skills.SURVIVAL};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Wild Empathy", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        // This is the only guard on the direct add. It can block only a Cavalier whose second
        // order-ability slot was replaced.
        if(!checkOrderAbilityTwoReplaced(mainActivity)) {
            mainActivity.getClassSpecialManager().addSpecial(className, active, 7, characterLevel, "Wild Mount Shape", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        }
        addOrderAbility(mainActivity, active, 14, characterLevel, "Ferocious Charge", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * Knowledge History and Knowledge Nobility. "Inner Peace" is added directly at level 7 under
     * the same guard as orderBeast, so a Core Class receives it at 7, not 14.
     */
    public void orderBlueRose(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_NOBILITY};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Flat of the Blade", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        if(!checkOrderAbilityTwoReplaced(mainActivity)) {
            mainActivity.getClassSpecialManager().addSpecial(className, active, 7, characterLevel, "Inner Peace", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        }
        addOrderAbility(mainActivity, active, 14, characterLevel, "Shield of Blades", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * Appraise plus both Perform constants. "Steal Glory" is added directly at 7 under the
     * checkOrderAbilityTwoReplaced guard, and Braggart and Moment of Triumph follow the normal
     * addOrderAbility rules.
     */
    public void orderCockatrice(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.APPRAISE, Skills.PERFORM_A, Skills.PERFORM_B}; //adds a perform skill

        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }

        addOrderAbility(mainActivity, active, 1, characterLevel, "Braggart", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        // Dazzling Display is granted at level 1 regardless of className or replaced slots. A Core
        // Class gets it at 1 rather than the 6 its Braggart ability is remapped to.
        mainActivity.getClassSpecialManager().addFreeFeat(className, active, 1, characterLevel, "Dazzling Display");
        if(!checkOrderAbilityTwoReplaced(mainActivity)) {
            mainActivity.getClassSpecialManager().addSpecial(className, active, 7, characterLevel, "Steal Glory", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        }
        addOrderAbility(mainActivity, active, 14, characterLevel, "Moment of Triumph", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * Perception and Survival plus three callback-free abilities.
     */
    public void orderDragon(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.PERCEPTION, Skills.SURVIVAL};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Aid Allies", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Strategy", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Act as One", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * Knowledge Local and Knowledge Nobility plus three callback-free abilities, the same skill
     * pair as orderVengeance.
     */
    public void orderLion(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NOBILITY};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Lion's Call", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "For the King", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Shield of the Liege", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * Knowledge Nature and Survival plus three callback-free abilities. This method does not call
     * orderPawReq, so any Halfling check is left to whoever invokes it.
     */
    public void orderPaw(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.KNOWLEDGE_NATURE, Skills.SURVIVAL};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Danger Ward", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Canine Ferocity", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Giant Slayer", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * Disable Device and Linguistics plus three callback-free abilities.
     */
    public void orderSeal(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.DISABLE_DEVICE, Skills.LINGUISTICS};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Keeper", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "I Shall Not Be Moved", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Staggering Assault", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * Grants Heal and Knowledge Local when allowed. The level 7 ability "Stem the Tide" carries a
     * callback granting Stand Still, filed at 7, or at 14 for Core Class.
     */
    public void orderShield(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap) {
        String[] classSkills = {Skills.HEAL, Skills.KNOWLEDGE_LOCAL};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        if(active){
            hashMapSpecialMethods.put("Stem the Tide", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean active, int level, String className, int characterLevel, String extra) {
                    mainActivity.getClassSpecialManager().addFreeFeat(className, active, level, characterLevel, "Stand Still");
                }
            });
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Resolute", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Stem the Tide", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Protect the Meek", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        if(!active){
            hashMapSpecialMethods.remove("Stem the Tide");
        }
    }

    /**
     * Heal and Knowledge Religion plus three callback-free abilities, including a level 14
     * "Retribution" with no callback.
     */
    public void orderStar(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.HEAL, Skills.KNOWLEDGE_RELIGION};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Calling", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "For the Faith", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Retribution", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * Grants Knowledge Nobility and Knowledge Religion when allowed, and stores two callbacks. "By
     * My Honor" at level 1 offers a saving-throw choice. "Mounted Mastery" at level 7 offers a
     * bonus feat. userSelected is final because the first callback captures it.
     */
    public void orderSword(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, final boolean userSelected){
        String[] classSkills = {Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_RELIGION};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        if(active){
            hashMapSpecialMethods.put("By My Honor", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean active, int level, String className, int characterLevel, String extra) {
                    // Built anew on every call, so each pass gives addSpecialChoice its own map
                    // with three entries keyed Fortitude, Reflex and Will. All three carry the
                    // same reference, source, description, group and effect method
                    // "orderSwordSave", so only the key tells them apart.
                    HashMap<String, ClassSpecialChoiceInformation> choices = new HashMap<>();
                    String[] saves = {"Fortitude","Reflex","Will"};
                    for (int index = 0; index<saves.length;index++){
                        String saveType = saves[index];
                        ClassSpecialChoiceInformation choice = new ClassSpecialChoiceInformation();
                        choice.setRef("http://www.d20pfsrd.com/classes/base-classes/cavalier/orders/paizo---cavalier-orders/order-of-the-sword");
                        choice.setSource("APG");
                        choice.setDescription("At 2nd level, the cavalier must select one alignment. As long as he maintains the selected alignment, he receives a +2 morale bonus to one saving throw of his choice.");
                        choice.setItemGroup("Misc");
                        choice.setEffectMethod("orderSwordSave");
                        choices.put(saveType,choice);
                    }
                    // The prompt argument is null where the terrain choices pass "Select Terrain".
                    // Level and characterLevel are used as received, so a Core Class files this
                    // choice at 6.
                    mainActivity.getClassSpecialManager().addSpecialChoice(className,active,level,characterLevel,"Select Order of the Sword Save Bonus",choices,null,userSelected,null);
                }
            });
            hashMapSpecialMethods.put("Mounted Mastery", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean active, int level, String className, int characterLevel, String extra) {
                    // The six feat names are copied into a list and offered by addBonusFeat as the
                    // single "Mounted Mastery Feat" pick at the ability's level.
                    String[] feats = {"Mounted Combat","Ride-By Attack","Skill Focus","Spirited Charge","Trample","Unseat"};
                    ArrayList<String> featsOptions = new ArrayList<>();
                    for(int index=0;index<feats.length;index++){
                        featsOptions.add(feats[index]);
                    }
                    mainActivity.getClassSpecialManager().addBonusFeat(className,active,level,characterLevel,"Mounted Mastery Feat",featsOptions);
                }
            });
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "By My Honor", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Mounted Mastery", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Knight’s Challenge", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        // Both entries are removed only after the deactivating calls above have run them with
        // active false.
        if(!active){
            hashMapSpecialMethods.remove("By My Honor");
            hashMapSpecialMethods.remove("Mounted Mastery");
        }
    }

    /**
     * Grants three class skills when allowed: Knowledge Arcana, Knowledge Religion and
     * Linguistics. It also adds three callback-free abilities.
     */
    public void orderTome(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_RELIGION,Skills.LINGUISTICS};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Specialized Knowledge", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Powerful Knowledge", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Defensive Knowledge", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * Knowledge History and Knowledge Nobility plus three callback-free abilities, the same skill
     * pair as orderBlueRose.
     */
    public void orderWarrior(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_NOBILITY};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Honor in All Things", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Way of the Samurai", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Strike True", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * Knowledge Local and Survival plus three callback-free abilities.
     */
    public void orderRonin(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.KNOWLEDGE_LOCAL, Skills.SURVIVAL};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Self Reliant", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Without Master", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Chosen Destiny", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * Grants Disguise and Knowledge Nature when allowed. There is no level 1 order ability;
     * instead, Sneak Attack entries are added or removed at fixed levels, bypassing every
     * replaced-slot check. Only the level 7 and 14 abilities go through addOrderAbility.
     */
    public void orderBlossom(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.DISGUISE, Skills.KNOWLEDGE_NATURE};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        // Core Class gets entries at 6, 12 and 18. Every other className, not just Cavalier or
        // Samurai, gets entries at 1, 7, 13 and 19.
        if(className.equals("Core Class")){
            sneakAttack(mainActivity, 6, active);
            sneakAttack(mainActivity, 12, active);
            sneakAttack(mainActivity, 18, active);
        }else{
            sneakAttack(mainActivity, 1, active);
            sneakAttack(mainActivity, 7, active);
            sneakAttack(mainActivity, 13, active);
            sneakAttack(mainActivity, 19, active);
        }
        // For Core Class, Fey Enchantments lands at 14 and Curse of the First World is dropped,
        // since addVMCAbilities has no case for 14.
        addOrderAbility(mainActivity, active, 7, characterLevel, "Fey Enchantments", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Curse of the First World", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * Knowledge Arcana and Knowledge Nature plus three callback-free abilities, the same pair as
     * orderStaff.
     */
    public void orderHero(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_NATURE};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Monster Expert", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Resist Energy", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Counterstriking Challenge", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * Knowledge Local and Sleight of Hand plus three callback-free abilities.
     */
    public void orderAsp(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){
        String[] classSkills = {Skills.KNOWLEDGE_LOCAL, Skills.SLEIGHT_OF_HAND};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Indiscriminate", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Command the Meek", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 14, characterLevel, "Better You Than Me", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
    }

    /**
     * Grants only two order abilities, at levels 1 and 7, with no level 14 call. The Whip Crack
     * callback is stored before the class skills, which is still ahead of the addOrderAbility call
     * that needs it.
     */
    public void orderWhip(String selectedHashMapSpecialChoiceKey, MainActivity mainActivity, int mode, boolean active, int characterLevel, boolean itemRemovedBySwap){

        if(active){
            hashMapSpecialMethods.put("Whip Crack", new MethodInterface() {
                @Override
                public void executeMethod(MainActivity mainActivity, boolean active, int level, String className, int characterLevel, String extra) {
                    // Whip Mastery is granted or revoked at the level the callback receives: 1 for
                    // Cavalier or Samurai, 6 for Core Class.
                    mainActivity.getClassSpecialManager().addFreeFeat(className, active, level, characterLevel, "Whip Mastery");
                    // Uses the callback's own className argument. Unlike addOrderAbility, there is
                    // no null check, so the class must be present in the temporary class map.
                    ClassOutline outline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
                    if(active){
                        // "Whip" is added to the proficiency collection for that level on
                        // activation and removed on deactivation. The same level must reach both
                        // passes for the removal to hit the right collection.
                        outline.getClassAwardedWeaponProficiencies(level).add("Whip");
                    }else{
                        outline.getClassAwardedWeaponProficiencies(level).remove("Whip");
                    }
                }
            });
        }

        String[] classSkills = {Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NOBILITY};
        if(checkOrderClassSkills(mainActivity)){
            mainActivity.getClassSpecialManager().addClassSkills(className, active, classSkills, mode);
        }
        addOrderAbility(mainActivity, active, 1, characterLevel, "Whip Crack", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        addOrderAbility(mainActivity, active, 7, characterLevel, "Inspiring Pain", getURLString(mainActivity, selectedHashMapSpecialChoiceKey));
        // Removed after the deactivating Whip Crack call has withdrawn the feat and the
        // proficiency.
        if(!active){
            hashMapSpecialMethods.remove("Whip Crack");
        }
    }

    //-------------------MISC-----------------------------------------------------------//
    private void sneakAttack(MainActivity mainActivity, int characterLevel, boolean active){
        // Handles one level per call. Active adds a Sneak Attack common value for className at
        // that level, with the " +" and "d6" strings, a reference and the amount 1. Inactive
        // removes the Sneak Attack entry for the same className and level. orderBlossom's four
        // calls therefore make four separate entries.
        if(active){
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.addCommonValue(className, characterLevel, "Sneak Attack", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
        }else{
            ActionCommonValue actionCommonValue = new ActionCommonValue(mainActivity);
            actionCommonValue.removeCommonValue(className, characterLevel, "Sneak Attack", -1);
        }
    }

    /**
     * True for every Samurai. For Cavalier it is true only while the default "Order Bonus Class
     * Skills" slot is not replaced. False for Core Class and any other name, so those never
     * receive order class skills. For Cavalier the outline and the slot must both exist, or the
     * chained calls throw a NullPointerException.
     */
    private boolean checkOrderClassSkills(MainActivity mainActivity){
        boolean outcome = false;
        if(className.equals("Cavalier")){
            ClassOutline outline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            ClassSpecialInformation special = outline.getDefaultClassSpecialSet().get("Order Bonus Class Skills");
            if(!special.hasSpecialBeenReplaced()){
                outcome = true;
            }
        }else if(className.equals("Samurai")){
            outcome = true;
        }
        return outcome;
    }

    //cavalier stuff
    private boolean checkOrderAbilityTwoReplaced(MainActivity mainActivity){
        // Returns true only for a Cavalier whose default "Order Ability 2" slot has been replaced.
        // Samurai, Core Class and any other name always get false, which is why the direct level 7
        // adds in orderBeast, orderBlueRose and orderCockatrice go ahead for them.
        boolean replaced = false;
        if(className.equals("Cavalier")){
            ClassOutline outline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            ClassSpecialInformation special = outline.getDefaultClassSpecialSet().get("Order Ability 2");
            if(special.hasSpecialBeenReplaced()){
                replaced = true;
            }
        }
        return replaced;
    }

    /**
     * Must be called before any order method; while className is null, the equals calls throughout
     * throw a NullPointerException. The name is stored as given, and hashMapSpecialMethods is left
     * untouched when it changes.
     */
    @Override
    public void setClassName(String className) {
        this.className = className;
    }

}
