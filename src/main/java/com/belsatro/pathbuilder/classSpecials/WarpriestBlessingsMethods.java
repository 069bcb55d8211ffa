/*
 * Registers the special abilities that warpriest blessings grant, and manages a proficiency choice
 * for a favored weapon. Each blessing method calls addSpecial twice: once with level 0 and a minor
 * ability name, and once with level 9 and a major ability name. addSpecial forwards a call only
 * when the blessing key is in the matching minor or major list, and it may first shift the level
 * by a stored penalty. It then resolves a reference string through the character's stored choice
 * for that blessing and hands everything to the class special manager. The lists and penalty maps
 * start empty and are never filled by this class itself, so callers must populate them through the
 * getters first, and setClassName must run before any other call.
 */
package com.belsatro.pathbuilder.classSpecials;

import android.widget.Toast;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataFetchers.InterfaceWeaponSelector;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Houses the methods for all Warpriest Blessings that offer special abilities at specific class levels.
 */
public class WarpriestBlessingsMethods implements InterfaceClassSpecials {
    /**
     * Null until setClassName runs. Every addSpecial call passes it to the class special manager,
     * and the non-callback branches of favoredWeapon use it as the key into the temp class data,
     * so an unset value reaches both places as null.
     */
    private String className;//Warpriest addBlessing requires class name for adding specials.
    private String favoredWeapon;
    /**
     * Checked against the exact string passed as the blessing key. A blessing missing from this
     * list gets no level 0 special, even though its method still calls addSpecial.
     */
    private List<String> listAddMinorBlessing = new ArrayList<>();//which blessings add a level 0 blessing.
    /**
     * Consulted only when the level passed to addSpecial is above zero. In this class that means
     * the second call of each blessing method, which passes 9.
     */
    private List<String> listAddMajorBlessing = new ArrayList<>();//which blessings add a level 9 blessing.
    //which minor and major blessings have special level penalties, this holds the value to add to level.
    private HashMap<String,Integer> hashMapApplyLevelPenaltyMinorBlessing = new HashMap<>();
    /**
     * Only read for a blessing that is also in the matching list; an entry here for an unlisted
     * blessing has no effect. The stored integer is added to the base level, so a major penalty of
     * 2 turns the major call's level 9 into 11 before it reaches the manager.
     */
    private HashMap<String,Integer> hashMapApplyLevelPenaltyMajorBlessing = new HashMap<>();


    /**
     * Two-step lookup. The character's special choices map blessingName to the chosen entry's
     * name, and that name is then the key into the Warpriest Blessings specials, whose reference
     * is returned. A stored choice must exist and must be present in that collection, because
     * getRef is called on the result without a null check.
     */
    private String getURLString(MainActivity App, String blessingName) {
        String blessingChoice = App.getCharacterManager().getHashMapSpecialChoices().get(blessingName);
        ClassSpecialChoiceInformation specialChoice = App.getSpecialManager().getClassSpecials("Warpriest Blessings").get
                (blessingChoice);
        return specialChoice.getRef();
    }

    //checks if the blessing adds the special and if it needs a level penalty before adding it.
    private void addSpecial(MainActivity App, boolean add, int level, int arrayPos, String specialName, String
            blessingName) {
        // Starts false so that a blessing found in neither list skips both the URL lookup and the
        // manager call.
        boolean addSpecial = false;
        //if text is from where a minor blessing was selected.
        if (level == 0 && listAddMinorBlessing.contains(blessingName)) {
            //Checks for level penalty.
            if( hashMapApplyLevelPenaltyMinorBlessing.containsKey(blessingName)){
                // Worked example: with a minor penalty of 1 stored for the blessing, the incoming
                // 0 becomes 1 and the special is registered at level 1 instead of 0.
                level = level + hashMapApplyLevelPenaltyMinorBlessing.get(blessingName);
            }
            // Set only after the list check has passed. A penalty entry alone never causes a
            // special to be added.
            addSpecial = true;
            //if text is from where a major blessing was selected.
        } else if (level > 0 && listAddMajorBlessing.contains(blessingName)) {
            //Checks for level penalty.
            if( hashMapApplyLevelPenaltyMajorBlessing.containsKey(blessingName)){
                // Worked example: with a major penalty of 3 for the blessing, the base 9 becomes
                // 12 before it is passed on.
                level = level + hashMapApplyLevelPenaltyMajorBlessing.get(blessingName);
            }
            addSpecial = true;
        }
        // The choice lookup happens only inside this block, so a blessing that matches neither
        // list needs no stored choice at all.
        if (addSpecial) {
            String url = getURLString(App, blessingName);
            // The add flag is passed through unchanged, so the same call both registers the
            // special when true and removes it when false, using the shifted level and the same
            // arrayPos.
            App.getClassSpecialManager().addSpecial(className, add, level, arrayPos, specialName, url);
        }
    }
    /**
     * Pattern shared by every blessing method below. The first addSpecial call passes level 0 and
     * the minor ability, the second passes 9 and the major ability. With add set to false, both
     * are withdrawn through the same two calls. Whether either call has any effect depends only on
     * the lists and maps set up through the getters.
     */
    public void curse(String blessingName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Hexing Attack";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        // The local variable is reused for the second call. Any positive value would route it to
        // the major branch; 9 becomes the base level handed to the manager before any penalty is
        // added.
        priestLevel = 9;
        specialName = "Retributive Curse";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void scalykind(String blessingName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Scaly Touch";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Serpent Fang";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    /**
     * Same two-call layout as the other blessings. The blessing key comes from the caller, so the
     * method name itself is never compared with anything.
     */
    public void voidBlessing(String blessingName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Airless Touch";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Deny Gravity";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void airBlessing(String blessingName, MainActivity App, int level, boolean add, int arrayPos,
    boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Zephyr\'s Gift";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Soaring Assault";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void animal(String blessingName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad) {
        int priestLevel = 0;
        String specialName = "Animal Fury";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Battle Companion";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void godclaw(String blessingName, MainActivity App, int level, boolean add, int arrayPos,
                        boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Command Obedience";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Tactical Readiness";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void artifice(String blessingName, MainActivity App, int level, boolean add, int arrayPos,
                        boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Crafter\'s Wrath";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Transfer Magic";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    /**
     * Its major ability has the same name as animal's. The two registrations differ only in the
     * blessing key used for the list checks and in the reference string taken from this blessing's
     * own stored choice.
     */
    public void chaos(String blessingName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad) {
        int priestLevel = 0;
        String specialName = "Anarchic Strike";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Battle Companion";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void charm(String blessingName, MainActivity App, int level, boolean add, int arrayPos,
                      boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Charming Presence";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Dominance Aura";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void community(String blessingName, MainActivity App, int level, boolean add, int arrayPos,
                      boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Communal Aid";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Fight as One";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    /**
     * Shares "Fight as One" with community. Each blessing still resolves its reference from its
     * own entry in the special choices map.
     */
    public void cooperation(String blessingName, MainActivity App, int level, boolean add, int arrayPos,
                          boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Team Effort";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Fight as One";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void darkness(String blessingName, MainActivity App, int level, boolean add, int arrayPos,
                      boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Enshrouding Darkness";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Darkened Vision";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void death(String blessingName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad){

        int priestLevel = 0;
        String specialName = "From the Grave";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Death\'s Touch";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }

    public void destruction(String blessingName, MainActivity App, int level, boolean add, int arrayPos,
                            boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Destructive Attacks";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Heart of Carnage";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void earth(String blessingName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Acid Strike";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Armor of Earth";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    /**
     * One of several blessings whose major call passes "Battle Companion"; the others are animal,
     * chaos, good, law and plant. The name alone does not tell their registrations apart.
     */
    public void evil(String blessingName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Unholy Strike";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Battle Companion";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }

    public void fire(String blessingName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Fire Strike";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Armor of Flame";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }

    public void glory(String blessingName, MainActivity App, int level, boolean add, int arrayPos,
                      boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Glorious Presence";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Demoralizing Glory";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void good(String blessingName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Holy Strike";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Battle Companion";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void healing(String blessingName, MainActivity App, int level, boolean add, int arrayPos,
                        boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Powerful Healer";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Fast Healing";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    /**
     * Its major ability has the same name as healing's. The level 9 registration for this blessing
     * still depends on this blessing's key being in the major list.
     */
    public void restoration(String blessingName, MainActivity App, int level, boolean add, int arrayPos,
                        boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Ameliorating Touch";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Fast Healing";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    /**
     * Its minor ability has the same name as healing's.
     */
    public void resurrection(String blessingName, MainActivity App, int level, boolean add, int arrayPos,
                            boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Powerful Healer";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Return of the Fallen";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void knowledge(String blessingName, MainActivity App, int level, boolean add, int arrayPos,
                             boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Lore Keeper";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Monster Lore";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void law(String blessingName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Axiomatic Strike";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Battle Companion";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }

    public void liberation(String blessingName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Liberation";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Freedom\'s Shout";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    /**
     * Its minor ability has the same name as liberation's, and only the major ability differs
     * between the two.
     */
    public void freedom(String blessingName, MainActivity App, int level, boolean add, int arrayPos,
                              boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Liberation";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Greater Liberation";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    /**
     * The parameter is named deityName, but it plays the same role as blessingName elsewhere: it
     * is the key addSpecial checks against the lists and the special choices map.
     */
    public void luck(String deityName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Lucky Presence";
        addSpecial(App, add, priestLevel, arrayPos, specialName, deityName);

        priestLevel = 9;
        specialName = "Unlucky Enemy";
        addSpecial(App, add, priestLevel, arrayPos, specialName, deityName);
    }
    public void madness(String deityName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Madness Supremacy";
        addSpecial(App, add, priestLevel, arrayPos, specialName, deityName);

        priestLevel = 9;
        specialName = "Control Madness";
        addSpecial(App, add, priestLevel, arrayPos, specialName, deityName);
    }
    public void magic(String deityName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Hand of the Acolyte";
        addSpecial(App, add, priestLevel, arrayPos, specialName, deityName);

        priestLevel = 9;
        specialName = "Blessed Magic";
        addSpecial(App, add, priestLevel, arrayPos, specialName, deityName);
    }
    public void nobility(String deityName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Inspiring Word";
        addSpecial(App, add, priestLevel, arrayPos, specialName, deityName);

        priestLevel = 9;
        specialName = "Lead by Example";
        addSpecial(App, add, priestLevel, arrayPos, specialName, deityName);
    }

    /**
     * Shares the minor ability "Inspiring Word" with nobility and uses deityName as its blessing
     * key, like nobility.
     */
    public void martyr(String deityName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Inspiring Word";
        addSpecial(App, add, priestLevel, arrayPos, specialName, deityName);

        priestLevel = 9;
        specialName = "Martyr’s Sacrifice";
        addSpecial(App, add, priestLevel, arrayPos, specialName, deityName);
    }

    public void plant(String blessingName, MainActivity App, int level, boolean add, int arrayPos,
                           boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Creeping Vines";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Battle Companion";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void protection(String blessingName, MainActivity App, int level, boolean add, int arrayPos,
                          boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Increased Defense";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Aura of Protection";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void repose(String blessingName, MainActivity App, int level, boolean add, int arrayPos,
                           boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Gentle Rest";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Back to the Grave";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void rune(String blessingName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Blast Rune";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Spell-Storing Weapon";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void strength(String blessingName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Strength Surge";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Strength of Will";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    /**
     * Also takes its blessing key as deityName; the key must match the list entries exactly for
     * either special to be added.
     */
    public void sun(String deityName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Blinding Strike";
        addSpecial(App, add, priestLevel, arrayPos, specialName, deityName);

        priestLevel = 9;
        specialName = "Cleansing Fire";
        addSpecial(App, add, priestLevel, arrayPos, specialName, deityName);
    }
    public void travel(String blessingName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Agile Feet";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Dimensional Hop";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void trickery(String blessingName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Double";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Greater Invisibility";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void war(String blessingName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad){
        int priestLevel = 0;
        String specialName = "War Mind";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Battle Lust";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void water(String blessingName, MainActivity App, int level, boolean add, int arrayPos, boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Ice Strike";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Armor of Ice";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void weather(String blessingName, MainActivity App, int level, boolean add, int arrayPos,
                        boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Storm Strike";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Wind Barrier";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void earthquake(String blessingName, MainActivity App, int level, boolean add, int arrayPos,
                        boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Stone\'s Base";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Earth Hammer";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void flood(String blessingName, MainActivity App, int level, boolean add, int arrayPos,
                           boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Lasting Breath";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Tsunami Burst";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    public void tornado(String blessingName, MainActivity App, int level, boolean add, int arrayPos,
                      boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Dust Devil";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Howling Gale";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }
    /**
     * The last blessing method, following the same minor-then-major layout as the others.
     */
    public void wildfire(String blessingName, MainActivity App, int level, boolean add, int arrayPos,
                                boolean fromLoad){
        int priestLevel = 0;
        String specialName = "Leaping Flames";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);

        priestLevel = 9;
        specialName = "Fiery Wake";
        addSpecial(App, add, priestLevel, arrayPos, specialName, blessingName);
    }

    /***
     * Special method that gives a favored weapon for a warpriest special.
     *
     * @param specialName   Special Name.
     * @param App           The Main Activity object for calling specifics in application.
     * @param level         Special entry level.
     * @param favoredWeapon If the weapon should be chosen or restored.
     * @param arrayPos      Position of the class level.
     * @param add           If true a new choice is handled, otherwise a stored choice is restored.
     */
    public void favoredWeapon(final String specialName, final MainActivity App, final int level,
                              boolean favoredWeapon, final int arrayPos, final boolean add) {
        // Three paths. With add true and favoredWeapon true, a weapon selector opens. With add
        // true and favoredWeapon false, a stored choice is undone. With add false, a stored choice
        // is reapplied while loading. Any other combination does nothing.
        if (add) {
            if (favoredWeapon) {
                // The toast only prompts the user; the choice itself takes effect later, when the
                // selector calls back.
                Toast.makeText(App, "Choose a weapon to match your deity\'s favored weapon.", Toast.LENGTH_LONG).show();
                // Runs later, when the user picks a weapon. It first undoes any previous pick for
                // this special, then applies the new one, so repeated picks replace each other
                // instead of stacking.
                InterfaceWeaponSelector weaponSelectorCallback = new InterfaceWeaponSelector() {
                    @Override
                    public void setWeaponFocus(String name, String tags) {
                        // The class is looked up from arrayPos when the pick happens, rather than
                        // read from the className field. The edits below therefore go to whichever
                        // class holds that character level.
                        String className = App.getCharacterManager().getClassNameAtLevel(arrayPos);
                        //If the blessing had already had a favored weapon choice made.
                        if (App.getCharacterManager().getHashMapSpecialChoices().containsKey(specialName)) {
                            // The old choice is still in the map at this point; the put further
                            // down overwrites it only after its proficiency and feat have been
                            // removed.
                            String oldWeapon = App.getCharacterManager().getHashMapSpecialChoices().get(specialName);
                            //Removing old weapon proficiency.
                            App.getDataControl().tempData.getHashMapClasses().get(className)
                                    .getClassAwardedWeaponProficiencies(0)
                                    .remove(oldWeapon);
                            //If the weapon is unarmed.
                            if (oldWeapon.equals("Unarmed strike")) {
                                // Free class feats are deactivated before the feat list is edited
                                // and added back afterwards. Every feat edit in this method
                                // follows the same order, so the list is changed only between
                                // those two calls.
                                App.getFeatsManager().deactivateFreeClassFeats(0);
                                App.getDataControl().tempData.getHashMapClasses().get(className)
                                        .getClassFreeFeats(0)
                                        .remove("Improved Unarmed Strike");
                                App.getFeatsManager().addFreeClassFeats(0);
                            }
                        }
                        //Adds the weapon as proficient.
                        App.getDataControl().tempData.getHashMapClasses().get(className)
                                .getClassAwardedWeaponProficiencies(0)
                                .add(name);
                        //Overwrites or adds the proficiency in the specialChoices array.
                        App.getCharacterManager().getHashMapSpecialChoices().put(specialName, name);
                        //If unarmed strike we give free feat.
                        if (name.equals("Unarmed strike")) {
                            // Choosing an unarmed strike also grants Improved Unarmed Strike,
                            // using the same deactivate, edit, re-add order as the removal above.
                            App.getFeatsManager().deactivateFreeClassFeats(0);
                            App.getDataControl().tempData.getHashMapClasses().get(className)
                                    .getClassFreeFeats(0)
                                    .add("Improved Unarmed Strike");
                            App.getFeatsManager().addFreeClassFeats(0);
                        }
                        // Called last, after both the proficiency and the feat lists reflect the
                        // new pick.
                        App.getSpecialManager().setSpecials();
                    }
                };
                // Passes the className field and arrayPos to the selector. The callback defined
                // above only runs if the selector invokes setWeaponFocus.
                App.getWeaponSelector().getWeaponFocus(weaponSelectorCallback, true, className, arrayPos, false);
            } else {
                // Undo path: reads the stored pick for this special and reverses what the callback
                // applied.
                String oldWeapon = App.getCharacterManager().getHashMapSpecialChoices().get(specialName);
                // With no stored pick there is nothing to reverse, so both the feat edit and the
                // proficiency removal are skipped.
                if (oldWeapon != null) {
                    // The feat is removed inside the deactivate and re-add bracket, before the
                    // proficiency removal below.
                    if (oldWeapon.equals("Unarmed strike")) {
                        App.getFeatsManager().deactivateFreeClassFeats(0);
                        App.getDataControl().tempData.getHashMapClasses().get(className)
                                .getClassFreeFeats(0)
                                .remove("Improved Unarmed Strike");
                        App.getFeatsManager().addFreeClassFeats(0);
                    }
                    //Removes the weapon as proficient.
                    App.getDataControl().tempData.getHashMapClasses().get(className)
                            .getClassAwardedWeaponProficiencies(0)
                            .remove(oldWeapon);
                }
            }
        } else if (favoredWeapon && !App.isEngineStarted()) {
            // This path requires a stored pick for specialName; the equals call below is made on
            // it directly.
            String previousWeaponSelection = App.getCharacterManager()
                    .getHashMapSpecialChoices().get(specialName);
            ClassOutline currentClassOutline = App.getDataControl().tempData.getHashMapClasses().get(className);
            ArrayList<String> proficientWeapons = currentClassOutline
                    .getClassAwardedWeaponProficiencies(0);
            // The contains check keeps a repeated restore from listing the same weapon twice as a
            // proficiency.
            if (!proficientWeapons.contains(previousWeaponSelection)) {
                proficientWeapons.add(previousWeaponSelection);
            }
            // Mirrors the callback: a stored unarmed strike pick re-grants Improved Unarmed Strike
            // inside the same deactivate and re-add bracket.
            if (previousWeaponSelection.equals("Unarmed strike")) {
                App.getFeatsManager().deactivateFreeClassFeats(0);
                App.getDataControl().tempData.getHashMapClasses().get(className)
                        .getClassFreeFeats(0)
                        .add("Improved Unarmed Strike");
                App.getFeatsManager().addFreeClassFeats(0);

            }
        }
    }

    /**
     * Returns the field itself rather than a copy, so callers configure which blessings add a
     * minor special by adding to this list.
     */
    public List<String> getListAddMinorBlessing() {
        return listAddMinorBlessing;
    }

    /**
     * Live list: names added here make the level 9 call in the matching blessing method take
     * effect.
     */
    public List<String> getListAddMajorBlessing() {
        return listAddMajorBlessing;
    }
    /**
     * Live map. Entries put here are read by addSpecial on the next minor call for that blessing.
     */
    public HashMap<String, Integer> getHashMapApplyLevelPenaltyMinorBlessing() {
        return hashMapApplyLevelPenaltyMinorBlessing;
    }

    /**
     * Live map of level offsets for major calls. For example, an entry of 1 makes the major
     * special register at level 10.
     */
    public HashMap<String, Integer> getHashMapApplyLevelPenaltyMajorBlessing() {
        return hashMapApplyLevelPenaltyMajorBlessing;
    }

    /**
     * Must run before any blessing method or favoredWeapon, because both pass or look up data with
     * this value.
     */
    @Override public void setClassName(String className) {
        this.className = className;
    }
}
