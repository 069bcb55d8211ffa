/*
 * Supplies a fixed set of feat names for each ranger combat style and hands them to the ranger
 * entry kept in the activity's shared data. Each public style method builds three string arrays, a
 * first, second and third level list, and forwards them with its style name and the changeClass
 * flag to setCombatFeats. setCombatFeats looks up the Ranger stored under className and calls its
 * setCombatStyle. The only state held here is className, so setClassName must run before any style
 * method is called. setCombatFeats also derives one boolean from the style name, which is true
 * only for an exact match with "Sword Devil Combat Style".
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.core.Ranger;

/**
 * Every style method has the same parameter order: style name, activity, an int slot key,
 * changeClass, another int and a boolean. Of these, only the style name, the activity and
 * changeClass are forwarded to setCombatFeats.
 */
public class RangerCombatStyleMethods implements InterfaceClassSpecials {
    /**
     * Key into the activity's class map for the Ranger that receives the lists. It is null until
     * setClassName runs, and every style method reaches it through setCombatFeats.
     */
    private String className;

    @Override
    public void setClassName(String className) {
        // The name is only stored here. A name with no map entry, or one mapped to a non-Ranger,
        // fails later, when a style method casts the entry or calls setCombatStyle.
        this.className = className;
    }

    /**
     * Archery is the only style with five names in both its first and second lists; every other
     * style has four and two. It does no lookup of its own and touches the Ranger only inside
     * setCombatFeats.
     */
    public void archery(String featTitle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int currentList, boolean swordCombatStyle){
        String[] firstLevelCombatFeatString = {"Far Shot", "Focused Shot", "Point-Blank Shot",
                "Precise Shot", "Rapid Shot"};
        String[] secondLevelCombatFeatString = {"Crossbow Mastery","Improved Precise Shot",
                "Parting Shot", "Point-Blank Master", "Manyshot"};
        String[] thirdLevelCombatFeatString = {"Pinpoint Targeting", "Shot on the Run"};
        // featTitle is forwarded as the style name, and the sword flag is computed from it. The
        // swordCombatStyle parameter plays no part in that flag.
        setCombatFeats(mainActivity, changeClass, featTitle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }

    public void crossbow(String crossbowCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int currentList, boolean combatStyleGrappler){
        // Java allows a null to be cast, so a missing entry passes this line and fails only when
        // setCombatFeats calls setCombatStyle on it. An entry of another class throws
        // ClassCastException here, before any list is built.
        Ranger ranger = (Ranger) mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        // Crossbow overlaps heavily with archery. Focused Shot and Precise Shot appear in both
        // first lists, and both of its second-list names and its whole third list match archery,
        // so names are not unique across styles.
        String[] firstLevelCombatFeatString = {"Deadly Aim", "Focused Shot", "Precise Shot", "Rapid Reload"};
        String[] secondLevelCombatFeatString = {"Crossbow Mastery","Improved Precise Shot"};
        String[] thirdLevelCombatFeatString = {"Pinpoint Targeting", "Shot on the Run"};
        setCombatFeats(mainActivity, changeClass, crossbowCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }

    /**
     * Mounted combat follows the same flow as crossbow: lookup, three arrays, forward. None of its
     * eight names appears in the ranged styles above.
     */
    public void mountedCombat(String mountedCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int styleFeatChoice, boolean combatStyleCavalier){
        Ranger ranger = (Ranger) mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        String[] firstLevelCombatFeatString = {"Mounted Combat", "Mounted Archery", "Ride-By Attack", "Trick Riding"};
        String[] secondLevelCombatFeatString = {"Mounted Shield", "Spirited Charge"};
        String[] thirdLevelCombatFeatString = {"Mounted Skirmisher", "Unseat"};
        setCombatFeats(mainActivity, changeClass, mountedCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }

    /**
     * Here "Vital Strike" sits in the second list and "Improved Vital Strike" in the third. Battle
     * and madness repeat that same pairing.
     */
    public void naturalWeapon(String naturalWeaponCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int styleFeatChoice, boolean combatStyleExoticWeapon){
        Ranger ranger = (Ranger) mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        String[] firstLevelCombatFeatString = {"Aspect of the Beast", "Improved Natural Attack",
                "Rending Claws", "Weapon Focus"};
        String[] secondLevelCombatFeatString = {"Eldritch Claws","Vital Strike"};
        String[] thirdLevelCombatFeatString = {"Multiattack", "Improved Vital Strike"};
        setCombatFeats(mainActivity, changeClass, naturalWeaponCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }

    /**
     * Thrown weapon ends with the same third list as archery and crossbow. Its first list shares
     * "Two-Weapon Fighting" with twoWeaponCombat and weaponAndShield.
     */
    public void thrownWeapon(String thrownWeaponCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int currentList, boolean combatStyleGunslinger){
        Ranger ranger = (Ranger) mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        String[] firstLevelCombatFeatString = {"Distance Thrower", "Precise Shot", "Quick Draw", "Two-Weapon Fighting"};
        String[] secondLevelCombatFeatString = {"Close-Quarters Thrower","False Opening"};
        String[] thirdLevelCombatFeatString = {"Pinpoint Targeting", "Shot on the Run"};
        setCombatFeats(mainActivity, changeClass, thrownWeaponCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }

    /**
     * "Dreadful Carnage" also closes menacing and madness. Madness moves "Furious Focus" from this
     * style's second list into its first, so a name's tier depends on the style, not on the name
     * itself.
     */
    public void twoHandedWeapon(String twoHandedWeaponCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int styleFeatChoice, boolean combatStyleCavalier){
        Ranger ranger = (Ranger) mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        String[] firstLevelCombatFeatString = {"Cleave", "Power Attack", "Pushing Assault", "Shield of Swings"};
        String[] secondLevelCombatFeatString = {"Furious Focus", "Great Cleave"};
        String[] thirdLevelCombatFeatString = {"Dreadful Carnage", "Improved Sunder"};
        setCombatFeats(mainActivity, changeClass, twoHandedWeaponCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }

    /**
     * The third list is identical to assassination's, and both styles keep "Two-Weapon Defense" in
     * the second list.
     */
    public void twoWeaponCombat(String twoWeaponCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int styleFeatChoice, boolean vizierCombatStyle){
        Ranger ranger = (Ranger) mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        String[] firstLevelCombatFeatString = {"Double Slice", "Improved Shield Bash", "Quick Draw", "Two-Weapon Fighting"};
        String[] secondLevelCombatFeatString = {"Improved Two-Weapon Fighting","Two-Weapon Defense"};
        String[] thirdLevelCombatFeatString = {"Greater Two-Weapon Fighting", "Two-Weapon Rend"};
        setCombatFeats(mainActivity, changeClass, twoWeaponCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }

    /**
     * "Bashing Finish" is in the third list here and in justice. Justice also places "Shield
     * Master" in its third list, whereas this style has it in the second.
     */
    public void weaponAndShield(String weaponAndShieldCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int styleFeatChoice, boolean inquisitorTourney){
        Ranger ranger = (Ranger) mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        String[] firstLevelCombatFeatString = {"Improved Shield Bash", "Shield Focus", "Shield Slam", "Two-Weapon Fighting"};
        String[] secondLevelCombatFeatString = {"Saving Shield","Shield Master"};
        String[] thirdLevelCombatFeatString = {"Bashing Finish", "Greater Shield Focus"};
        setCombatFeats(mainActivity, changeClass, weaponAndShieldCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }

    /**
     * The second and third lists pair a dirty-trick name with a steal name. The first list adds
     * Combat Expertise and Dodge to the two Improved names. Piracy moves "Quick Dirty Trick" up to
     * its second list.
     */
    public void underhanded(String underhandedCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int styleFeatChoice, boolean combatStyleInvestigator){
        Ranger ranger = (Ranger) mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        String[] firstLevelCombatFeatString = {"Combat Expertise", "Dodge", "Improved Dirty Trick", "Improved Steal"};
        String[] secondLevelCombatFeatString = {"Greater Dirty Trick","Greater Steal"};
        String[] thirdLevelCombatFeatString = {"Quick Dirty Trick", "Quick Steal"};
        setCombatFeats(mainActivity, changeClass, underhandedCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);

    }

    /**
     * "Two-Weapon Feint" is also in assassination's first list, and "Greater Feint" is also in
     * piracy's second list.
     */
    public void deceptive(String deceptiveCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int styleFeatChoice, boolean combatStyleRogue){
        Ranger ranger = (Ranger) mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        String[] firstLevelCombatFeatString = {"Disengaging Feint", "Improved Feint", "Ranged Feint", "Two-Weapon Feint"};
        String[] secondLevelCombatFeatString = {"Greater Feint", "Misdirection Tactics"};
        String[] thirdLevelCombatFeatString = {"Disengaging Shot","Passing Trick"};
        setCombatFeats(mainActivity, changeClass, deceptiveCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }

    /**
     * "Improved Critical" is a third-list name here and in freedom, but murder places it in its
     * second list.
     */
    public void menacing(String menacingCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int styleFeatChoice, boolean combatStyleBulwark){
        Ranger ranger = (Ranger) mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        String[] firstLevelCombatFeatString = {"Dazzling Display", "Enforcer", "Gory Finish", "Intimidating Prowess"};
        String[] secondLevelCombatFeatString = {"Martial Dominance","Shatter Defenses"};
        String[] thirdLevelCombatFeatString = {"Dreadful Carnage", "Improved Critical"};
        setCombatFeats(mainActivity, changeClass, menacingCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }

    /**
     * "Weapon Proficiency, Exotic" is a single array element even though it contains a comma, so
     * this first list still has four entries. Trickery and pain contain the same element.
     */
    public void assassination(String assassinationCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int styleFeatChoice, boolean combatStyleUmbralStrike){
        Ranger ranger = (Ranger) mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        String[] firstLevelCombatFeatString = {"Double Slice", "Weapon Proficiency, Exotic", "Two-Weapon Feint", "Two-Weapon Fighting"};
        String[] secondLevelCombatFeatString = {"Improved Two-Weapon Feint", "Two-Weapon Defense"};
        String[] thirdLevelCombatFeatString = {"Greater Two-Weapon Fighting","Two-Weapon Rend"};
        setCombatFeats(mainActivity, changeClass, assassinationCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }
    /**
     * Piracy mixes names from underhanded and deceptive. "Improved Dirty Trick" and "Improved
     * Feint" are in the first list, and "Greater Feint" and "Quick Dirty Trick" are in the second.
     */
    public void piracy(String piracyCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int styleFeatChoice, boolean combatStyleCorsair){
        Ranger ranger = (Ranger) mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        String[] firstLevelCombatFeatString = {"Agile Maneuvers", "Improved Dirty Trick", "Improved Feint", "Weapon Finesse"};
        String[] secondLevelCombatFeatString = {"Greater Feint", "Quick Dirty Trick"};
        String[] thirdLevelCombatFeatString = {"Critical Focus", "Disengaging Flourish"};
        setCombatFeats(mainActivity, changeClass, piracyCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }
    /**
     * "Improved Trip" is in the second list here, as it is in knowledge and pain.
     */
    public void trickery(String trickeryCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int styleFeatChoice, boolean combatStyleArbiter){
        Ranger ranger = (Ranger) mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        String[] firstLevelCombatFeatString = {"Combat Reflexes", "Weapon Proficiency, Exotic", "Weapon Finesse", "Whip Mastery"};
        String[] secondLevelCombatFeatString = {"Improved Trip", "Improved Whip Mastery"};
        String[] thirdLevelCombatFeatString = {"Greater Trip","Greater Whip Mastery"};
        setCombatFeats(mainActivity, changeClass, trickeryCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }
    /**
     * "Distance Thrower" is a second-list name here but a first-list name in nature and
     * thrownWeapon. "Close-Quarters Thrower" is third here but second in thrownWeapon.
     */
    public void travel(String travelCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int styleFeatChoice, boolean combatStyleArdent){
        Ranger ranger = (Ranger) mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        String[] firstLevelCombatFeatString = {"Quick Draw", "Point-Blank Shot", "Rapid Shot", "Weapon Finesse"};
        String[] secondLevelCombatFeatString = {"Distance Thrower", "Opening Volley"};
        String[] thirdLevelCombatFeatString = {"Close-Quarters Thrower","Shot on the Run"};
        setCombatFeats(mainActivity, changeClass, travelCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }
    /**
     * "Lunge" is in the second list, as it is in nature. "Weapon Finesse" is shared with piracy,
     * trickery, travel, murder and pain.
     */
    public void freedom(String freedomCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int styleFeatChoice, boolean combatStyleUndone){
        Ranger ranger = (Ranger) mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        String[] firstLevelCombatFeatString = {"Catch Off-Guard", "Combat Expertise", "Combat Reflexes", "Weapon Finesse"};
        String[] secondLevelCombatFeatString = {"Improved Disarm", "Lunge"};
        String[] thirdLevelCombatFeatString = {"Disarming Strike", "Improved Critical"};
        setCombatFeats(mainActivity, changeClass, freedomCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }
    /**
     * The third list ends with "Pinpoint Targeting", the same name that opens the third lists of
     * archery, crossbow and thrownWeapon.
     */
    public void hunting(String huntingCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int styleFeatChoice, boolean combatStyleHunter){
        Ranger ranger = (Ranger) mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        String[] firstLevelCombatFeatString = {"Deadly Aim", "Far Shot", "Point-Blank Shot", "Precise Shot"};
        String[] secondLevelCombatFeatString = {"Clustered Shots", "Snap Shot"};
        String[] thirdLevelCombatFeatString = {"Improved Snap Shot", "Pinpoint Targeting"};
        setCombatFeats(mainActivity, changeClass, huntingCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }
    /**
     * Battle shares "Cleave", "Power Attack" and "Shield of Swings" in its first list with
     * twoHandedWeapon. Only "Improved Bull Rush" is new in that list.
     */
    public void battle(String battleCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int styleFeatChoice, boolean combatStyleWarder){
        Ranger ranger = (Ranger) mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        String[] firstLevelCombatFeatString = {"Cleave", "Improved Bull Rush", "Power Attack", "Shield of Swings"};
        String[] secondLevelCombatFeatString = {"Cleaving Finish", "Vital Strike"};
        String[] thirdLevelCombatFeatString = {"Death or Glory", "Improved Vital Strike"};
        setCombatFeats(mainActivity, changeClass, battleCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }
    /**
     * "Precise Shot" is in the second list here, while archery, crossbow, thrownWeapon and hunting
     * all list it first.
     */
    public void nature(String natureCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int styleFeatChoice, boolean combatStylePlantDominion){
        Ranger ranger = (Ranger) mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        String[] firstLevelCombatFeatString = {"Deadly Aim", "Distance Thrower", "Point-Blank Shot", "Two-Handed Thrower"};
        String[] secondLevelCombatFeatString = {"Lunge", "Precise Shot"};
        String[] thirdLevelCombatFeatString = {"Impaling Critical", "Strike Back"};
        setCombatFeats(mainActivity, changeClass, natureCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);

    }
    /**
     * Justice reuses "Improved Shield Bash" and "Two-Weapon Fighting" from weaponAndShield's first
     * list. Its third list ends with "Shield Master".
     */
    public void justice(String justiceCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int styleFeatChoice, boolean combatStyleProtector){
        Ranger ranger = (Ranger) mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        String[] firstLevelCombatFeatString = {"Bodyguard", "Improved Shield Bash", "Step Up", "Two-Weapon Fighting"};
        String[] secondLevelCombatFeatString = {"In Harm's Way", "Shield Slam"};
        String[] thirdLevelCombatFeatString = {"Bashing Finish", "Shield Master"};
        setCombatFeats(mainActivity, changeClass, justiceCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }
    /**
     * "Spring Attack" is in the second list here but in the third list of healing.
     */
    public void knowledge(String knowledgeCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int styleFeatChoice, boolean combatStyleScholar){
        Ranger ranger = (Ranger) mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
        String[] firstLevelCombatFeatString = {"Improved Grapple", "Improved Unarmed Strike", "Monastic Legacy", "Two-Weapon Fighting"};
        String[] secondLevelCombatFeatString = {"Improved Trip", "Spring Attack"};
        String[] thirdLevelCombatFeatString = {"Ki Throw", "Stunning Fist"};
        setCombatFeats(mainActivity, changeClass, knowledgeCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }

    /**
     * From here to the end, the style methods perform no cast of their own. A non-Ranger entry
     * under className therefore surfaces only inside setCombatFeats.
     */
    public void competition(String competitionManeuverCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int styleFeatChoice, boolean combatStyleBrawler){
        String[] firstLevelCombatFeatString = {"Charging Hurler", "Deadly Aim", "Improved Grapple", "Opening Volley"};
        String[] secondLevelCombatFeatString = {"Improved Charging Hurler", "Greater Grapple"};
        String[] thirdLevelCombatFeatString = {"Pinning Knockout","Shot on the Run"};
        setCombatFeats(mainActivity, changeClass, competitionManeuverCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }
    /**
     * Every entry in the first list also appears in twoHandedWeapon's lists, and three of them are
     * in its first list.
     */
    public void madness(String madnessManeuverCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int styleFeatChoice, boolean combatStyleSlasher){
        String[] firstLevelCombatFeatString = {"Cleave", "Furious Focus", "Power Attack", "Pushing Assault"};
        String[] secondLevelCombatFeatString = {"Bloody Assault", "Vital Strike"};
        String[] thirdLevelCombatFeatString = {"Dreadful Carnage", "Improved Vital Strike"};
        setCombatFeats(mainActivity, changeClass, madnessManeuverCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }
    /**
     * "Improved Feint" is in the second list here, but deceptive and piracy place it in their
     * first lists.
     */
    public void murder(String murderManeuverCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int styleFeatChoice, boolean combatStyleIsolator){
        String[] firstLevelCombatFeatString = {"Blind-Fight", "Quick Draw", "Wave Strike", "Weapon Finesse"};
        String[] secondLevelCombatFeatString = {"Improved Critical", "Improved Feint"};
        String[] thirdLevelCombatFeatString = {"Deadly Finish", "Greater Blind-Fight"};
        setCombatFeats(mainActivity, changeClass, murderManeuverCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }
    /**
     * All six names here belong to this style alone. None appears in another style's lists.
     */
    public void healing(String healingManeuverCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int styleFeatChoice, boolean combatStyleBuffer){
        String[] firstLevelCombatFeatString = {"Improved Initiative", "Mobility", "Nimble Moves", "Sidestep"};
        String[] secondLevelCombatFeatString = {"Whirlwind Attack", "Wind Stance"};
        String[] thirdLevelCombatFeatString = {"Lightning Stance", "Spring Attack"};
        setCombatFeats(mainActivity, changeClass, healingManeuverCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }
    /**
     * "Improved Sunder" is in the first list here but in the third list of twoHandedWeapon.
     * "Greater Shield Focus" is third here and in weaponAndShield.
     */
    public void protection(String protectionManeuverCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int styleFeatChoice, boolean combatStyleDefender){
        String[] firstLevelCombatFeatString = {"Bludgeoner", "Improved Sunder", "Power Attack", "Shield Focus"};
        String[] secondLevelCombatFeatString = {"Felling Smash", "Greater Sunder"};
        String[] thirdLevelCombatFeatString = {"Greater Shield Focus", "Sundering Strike"};
        setCombatFeats(mainActivity, changeClass, protectionManeuverCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }
    /**
     * "Bloody Assault" is in the second list here, as it is in madness. "Agile Maneuvers" also
     * opens piracy's first list.
     */
    public void pain(String painManeuverCombatStyle, MainActivity mainActivity, int featSlotKey, boolean changeClass, int styleFeatChoice, boolean combatStyleAgitator){
        String[] firstLevelCombatFeatString = {"Agile Maneuvers", "Disruptive", "Weapon Proficiency, Exotic", "Weapon Finesse"};
        String[] secondLevelCombatFeatString = {"Bloody Assault", "Improved Trip"};
        String[] thirdLevelCombatFeatString = {"Bleeding Critical", "Pin Down"};
        setCombatFeats(mainActivity, changeClass, painManeuverCombatStyle, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString);
    }

    /**
     * This is the single write path for every style. It fetches the entry under className, casts
     * it to Ranger and calls setCombatStyle with changeClass first, then the three lists, then the
     * sword flag. Each call passes freshly built arrays, so no list is shared between calls. The
     * flag uses String.equals, an exact, case-sensitive match: "Sword Devil Combat Style" gives
     * true, while "sword devil combat style" and "Archery" give false. A null combatStyle throws
     * NullPointerException.
     */
    private void setCombatFeats(MainActivity mainActivity, boolean changeClass, String combatStyle, String[] firstLevelCombatFeatString, String[] secondLevelCombatFeatString, String[] thirdLevelCombatFeatString) {
        ((Ranger)mainActivity.getDataControl().tempData.getHashMapClasses().get(className)).setCombatStyle(changeClass, firstLevelCombatFeatString, secondLevelCombatFeatString, thirdLevelCombatFeatString, combatStyle.equals("Sword Devil Combat Style"));
    }
}
