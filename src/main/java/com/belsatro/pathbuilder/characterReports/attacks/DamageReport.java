/*
 * Builds one weapon's damage text at a given character level: base dice, then a signed flat
 * modifier, then any extra damage from weapon effects. The constructor fills a table of six
 * unarmed dice steps and then calls getDamageString at once, storing the text in damageString.
 * getDamageString asks getDamageDice for the base dice, which rescales them through the static
 * large and small dice maps for oversizing, effects, class features, unarmed progressions and
 * size. It then sums flat bonuses from enhancement, weapon training, traits, feats, equipment,
 * Power Attack, material and ability scores. Many helpers also append explanatory notes to the
 * shared WeaponReport note list, mostly only when that exact text is not already present.
 */
package com.belsatro.pathbuilder.characterReports.attacks;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.characterReports.MonkStackingReport;
import com.belsatro.pathbuilder.characterReports.SizeReport;
import com.belsatro.pathbuilder.characterReports.attacks.calculations.AttackUtilities;
import com.belsatro.pathbuilder.characterReports.attacks.calculations.NaturalWeaponUtilities;
import com.belsatro.pathbuilder.characterReports.equipment.EquipmentLists;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.characterReports.specials.CommonValuesReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.prestige.DawnAnchorite;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.dataItems.WeaponEffectInformation;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomDamageIncrease;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Beyond the fixed dice table, no field is written after construction, so getDamageString and
 * getDamageDice reread all character data from mainActivity on each call and can be called again
 * for other ids or levels.
 */
public class DamageReport {

    /**
     * Gives access to the data control, character, trait, class and archetype managers that every
     * calculation here reads.
     */
    private MainActivity mainActivity;
    /**
     * Built once in the constructor and reused for the Shield Master and Disciple of the Sword
     * checks; the unarmed path builds its own FeatReport instances instead.
     */
    private FeatReport featReport;
    /**
     * Shared with the caller: its note list collects the texts the helpers add, so one report
     * gathers the notes for one weapon's damage.
     */
    private WeaponReport weaponReport;
    /**
     * Maps a step count from 0 to 5 to a dice string and is read by the Brawler close-weapon path
     * and the unarmed strike path; a key outside 0 to 5 makes HashMap.get return null.
     */
    private HashMap<Integer, String> hashMapMonkUnarmedDice = new HashMap<>();
    /**
     * Set only by the constructor; it holds either the finished damage text or "Weapon Not Found"
     * when the id has no weapon definition at that level.
     */
    public String damageString = "";

    /**
     * The id and characterLevel select the weapon definition; characterLevel also indexes the BAB
     * array and controls every level-based check below.
     */
    public DamageReport(MainActivity _context, int id, int characterLevel, WeaponReport _weaponReport) {
        mainActivity = _context;
        weaponReport = _weaponReport;
        featReport = new FeatReport(mainActivity.getDataControl());
        // Each entry is one step beyond the previous; getDamageDice turns a class level into a key
        // by dividing it by four.
        hashMapMonkUnarmedDice.put(0, "1d6");
        hashMapMonkUnarmedDice.put(1, "1d8");
        hashMapMonkUnarmedDice.put(2, "1d10");
        hashMapMonkUnarmedDice.put(3, "2d6");
        hashMapMonkUnarmedDice.put(4, "2d8");
        hashMapMonkUnarmedDice.put(5, "2d10");
        // This call must stay after the table is filled, because getDamageDice reads
        // hashMapMonkUnarmedDice for Brawler and unarmed strike dice.
        damageString = getDamageString(id, characterLevel);
    }

    /**
     * Returns text such as "1d8+3", "1d8-1" or plain "1d8" when the flat total is zero, with each
     * effect damage appended as " +" plus its text. Nothing is thrown for an unknown id; the fixed
     * text "Weapon Not Found" is returned instead.
     */
    public String getDamageString(int id, int characterLevel) {
        WeaponDefinition weaponDef = mainActivity.getCharacterManager().getHashMapWeaponDefinitions(characterLevel).get(id);
        boolean isShield;
        if (weaponDef == null) {
            return "Weapon Not Found";
        } else {
            String weaponName = weaponDef.getWeaponName();
            // The second entry is used only for an off-hand definition whose dice array has more
            // than one entry; in every other case the first entry is used.
            String[] arrayOfDamageDice = getDamageDice(weaponDef, weaponName, weaponDef.isOversized(), characterLevel);
            String damageDice = arrayOfDamageDice[0];
            if (arrayOfDamageDice.length > 1) {
                if (weaponDef.isOffHand()) {
                    damageDice = arrayOfDamageDice[1];
                }
            }
            // Records whether the Bashing effect is present; it matters again only when the weapon
            // counts as a shield below, where it supplies a flat +1.
            boolean bashingCheck = false;
            //gather bonuses to damage and effects
            List<String> arrayBonuses = new ArrayList<>();
            List<String> arrayEffects = new ArrayList<>();

            // Bashing steps the chosen dice up through the large dice map twice in a row, and each
            // lookup changes the text only when the current dice string is a key. Every other
            // effect is looked up in the weapon effect table, and names missing from it are
            // ignored.
            for (String effect : mainActivity.getCharacterManager().getHashMapWeaponDefinitions(characterLevel).get(id).getListEffects()) {
                if (effect.equals("Bashing")) {
                    bashingCheck = true;
                    if (mainActivity.getDataControl().staticData.hashMapLargeDamageDice.containsKey(damageDice)) {
                        damageDice = mainActivity.getDataControl().staticData.hashMapLargeDamageDice.get(damageDice);
                    }
                    if (mainActivity.getDataControl().staticData.hashMapLargeDamageDice.containsKey(damageDice)) {
                        damageDice = mainActivity.getDataControl().staticData.hashMapLargeDamageDice.get(damageDice);
                    }
                } else {
                    WeaponEffectInformation effectInfo = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponEffects().get(effect);
                    if (effectInfo != null && effectInfo.getDamage()!= null){
                        if (!effectInfo.getDamage().isEmpty()) {
                            // Damage text containing "(" goes to arrayEffects and any other
                            // non-empty text goes to arrayBonuses. Both lists skip duplicates, so
                            // two effects with identical damage text add it only once.
                            if (effectInfo.getDamage().contains("(")) {
                                if (!arrayEffects.contains(effectInfo.getDamage())) {
                                    arrayEffects.add(effectInfo.getDamage());
                                }
                            }
                            if (!effectInfo.getDamage().contains("(")) {
                                if (!arrayBonuses.contains(effectInfo.getDamage())) {
                                    arrayBonuses.add(effectInfo.getDamage());
                                }
                            }
                        }
                    }
                }
            }

            // The weapon is treated as a shield only when its name is one of the six in isShield
            // and the character does not have Shield Master at this level.
            if (!isShield(weaponName)||featReport.hasFeatByLevel(characterLevel, null, "Shield Master")){
                isShield = false;
            }else {
                isShield = true;
            }

            // For a weapon not treated as a shield, an enhancement value above 1 adds that value
            // minus one: 3 gives 2, while 0 or 1 give nothing. A counted shield ignores
            // enhancement and gets exactly 1 from Bashing.
            int baseDamageBonus = 0;
            if (!isShield){
                if (weaponDef.getEnhancementBonus() > 1) {
                    baseDamageBonus = weaponDef.getEnhancementBonus() - 1;
                }
            }else{
                if (bashingCheck){
                    baseDamageBonus = 1;
                }
            }

            // Superior Clutch adds 1 only to oversized weapons, and its note is added once per
            // report.
            if (weaponDef.isOversized()&&mainActivity.getTraitManager().hasActiveTrait("Superior Clutch", characterLevel)) {
                baseDamageBonus+=1;
                if (!weaponReport.getListNotes().contains("Superior Clutch applied")){
                    weaponReport.getListNotes().add("Superior Clutch applied");
                }
            }

            WeaponInformation weaponInfo;
            // Despite its name, classLevel is the running total of every flat damage modifier; it
            // starts with the enhancement result plus any Trained Grace or Thrown Grace value.
            int classLevel = baseDamageBonus + getFighterAdvancedWeaponTrainingBonuses(weaponDef, characterLevel);
            weaponInfo = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName);

            AttackUtilities attackUtilities = new AttackUtilities(mainActivity);
            // Both helpers receive the weapon report, so they may add their own notes as well as
            // returning a number.
            classLevel += attackUtilities.getViciousAimBonus(weaponInfo, characterLevel, weaponReport);
            classLevel += attackUtilities.getWarpriestArsenalChaplainWeaponTrainingBonus(weaponName, weaponInfo, characterLevel, weaponReport);

            // Weapon training groups, damage increase items, typed equipment bonuses,
            // specialization and traits are all summed inside getNonStatRelatedDamageBonus.
            int nonStatRelatedDamageBonus = getNonStatRelatedDamageBonus(weaponName, characterLevel);
            // The custom damage, Power Attack and material values are added in one step; the BAB
            // array is indexed by character level, so it must hold an entry for that level.
            classLevel += nonStatRelatedDamageBonus + weaponDef.getCustomDamage()
            +getPowerAttackBonus(characterLevel, weaponDef,mainActivity.getDataControl().tempData.getBAB()[characterLevel])
            +getMaterialDamageBonus(weaponDef);

            // A dice text of "-1" marks a weapon whose dice come from SpecialWeaponDamage; this
            // check runs after the Bashing steps, which change the text only when "-1" is a key of
            // the large dice map.
            if (damageDice.equals("-1")){
                damageDice = new SpecialWeaponDamage().getDamageForSpecialWeapon(mainActivity, weaponDef, characterLevel);
            }
            // The ability score part is added last. For example, a running total of 2 plus an
            // ability result of 3 gives 5, so "1d8" becomes "1d8+5"; a total of -1 gives "1d8-1".
            classLevel += getDamage(weaponDef, characterLevel);
            if (classLevel > 0) {
                damageDice = damageDice + "+" + Integer.toString(classLevel);
            } else if (classLevel < 0) {
                damageDice = damageDice + Integer.toString(classLevel);
            }
            // Flat effect bonuses come first, then effects with parenthesised text, so the result
            // reads like "1d8+5 +A +B(...)".
            for (String bonusDamage: arrayBonuses){
                damageDice +=" +"+bonusDamage;
            }

            for (String bonusDamage: arrayEffects){
                damageDice +=" +"+bonusDamage;
            }

            return damageDice;
        }
    }



    /**
     * Returns -1 for weapons made of Alchemical Silver or Silversheen whose damage type text
     * contains "P" or "S"; every other case returns 0.
     */
    private int getMaterialDamageBonus(WeaponDefinition weaponDefinition) {
        int result = 0;
        boolean silverSheen = false;
        if (weaponDefinition.getMaterial()!= null){
            if (weaponDefinition.getMaterial().equals("Alchemical Silver")||weaponDefinition.getMaterial().equals("Silversheen")){
                silverSheen = true;
            }
        }
        if (silverSheen) {
            WeaponInformation info = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponDefinition.getWeaponName());
            // A weapon without loaded details gets an empty type text, so no penalty applies.
            String damageString = info == null ? "" : info.getDamageType();
            if (damageString.contains("P")||damageString.contains("S")){
                result-=1;
                weaponReport.getListNotes().add("Alchemical Silver penalty applied");
            }
        }
        return result;
    }

    // Trained Grace and Thrown Grace add the weapon training value to damage
    private int getFighterAdvancedWeaponTrainingBonuses(WeaponDefinition weaponDef, int characterLevel) {
        // Thrown Grace is checked only when Trained Grace is absent. Both need attack ability code
        // 1 and damage ability code 1, 2 or 3, which are the three codes in getDamage that scale
        // ability index 0 by one half, one, or one and a half.
        if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Trained Grace",characterLevel)){
            if (weaponDef.getAttackAbility()==1){
                if(weaponDef.getDamageAbility()>0&&weaponDef.getDamageAbility()<4){
                    if (!weaponReport.getListNotes().contains("Trained Grace added.")){
                        weaponReport.getListNotes().add("Trained Grace added.");
                    }
                    // The full Weapon Training common value at this level is returned, not a
                    // per-group amount, so a total of 3 adds 3 damage.
                    return new CommonValuesReport(mainActivity.getDataControl()).getTotalCommonValue("Weapon Training", characterLevel);
                }
            }
        }else{
            if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Thrown Grace",characterLevel)){
                if (weaponDef.getAttackAbility()==1){
                    if(weaponDef.getDamageAbility()>0&&weaponDef.getDamageAbility()<4){
                        if (!weaponReport.getListNotes().contains("Thrown Grace added.")){
                            weaponReport.getListNotes().add("Thrown Grace added.");
                        }
                        return new CommonValuesReport(mainActivity.getDataControl()).getTotalCommonValue("Weapon Training", characterLevel);
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Converts the weapon's damage ability code into a flat bonus from the ability report built
     * with its third argument true. Codes 1 to 9 work from ability index 0 or index 1, and codes
     * 10 to 12 use indices 3, 5 and 2 unchanged. Any other code, such as 0, gives 0.
     */
    private int getDamage(WeaponDefinition weaponDef, int characterLevel) {
        AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(), characterLevel, true);
        int damage = 0;
        int mainAbilityScore = abilityScoreReport.getAbilityBonus(0);
        int secondaryAbilityScore = abilityScoreReport.getAbilityBonus(1);
        switch (weaponDef.getDamageAbility()) {
            case 1:
                // Integer division truncates toward zero before Math.floor runs, so a bonus of 3
                // gives 1 and a bonus of -3 gives -1.
                damage = (int) Math.floor((mainAbilityScore) / 2);
                break;
            case 2:
                damage = mainAbilityScore;
                break;
            case 3:
                // Only non-negative bonuses are multiplied, so a bonus of 4 gives floor(6.0) = 6
                // and a bonus of 3 gives floor(4.5) = 4, while -2 stays -2.
                if (mainAbilityScore < 0){
                    damage = (mainAbilityScore);
                }else{
                    damage = (int) Math.floor(mainAbilityScore * 1.5);
                }
                break;
            case 4:
                damage = (int) Math.floor((secondaryAbilityScore) / 2);
                break;
            case 5:
                damage = secondaryAbilityScore;
                break;
            case 6:
                // No sign check is made here, so a bonus of -3 gives floor(-4.5) = -5.
                damage = (int) Math.floor(secondaryAbilityScore * 1.5);
                break;
            case 7:
                // Only a penalty is applied; any bonus of zero or more contributes nothing.
                if (mainAbilityScore < 0){
                    damage = (mainAbilityScore);
                }else{
                    damage = 0;
                }
                break;
            case 8: // limited by the composite rating
                // Adaptive removes the cap. Otherwise the cap is composite plus one: composite 2
                // with a bonus of 4 gives 3, while a bonus of 2 or any negative bonus passes
                // through unchanged.
                if ((weaponDef.getListEffects().contains("Adaptive"))){
                    damage = (mainAbilityScore);
                }else{
                    int maxDamage = weaponDef.getComposite() + 1;
                    if (mainAbilityScore <= maxDamage) {
                        damage = (mainAbilityScore);
                    } else {
                        damage = maxDamage;
                    }
                }
                break;
            case 9: // doubled
                // A bonus of 3 gives 6 and a penalty of -1 gives -2.
                damage = (mainAbilityScore*2);
                break;
            case 10:
                damage = abilityScoreReport.getAbilityBonus(3);
                break;
            case 11:
                damage = abilityScoreReport.getAbilityBonus(5);
                break;
            case 12:
                damage = abilityScoreReport.getAbilityBonus(2);
                break;
        }
        return damage;
    }

    /**
     * Returns the base dice for one weapon name, after all scaling. An unknown name returns
     * {"1d6"} before any scaling, so size and class features are not applied to it.
     */
    public String[] getDamageDice(WeaponDefinition weaponDefinition, String checkWeapon, boolean oversized, int characterLevel) {
        boolean noWeaponDetails = !mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().containsKey(checkWeapon);
        if (noWeaponDetails){
            String[] damageDice ={"1d6"};
            return damageDice;
        }
        String[] damageDice;
        WeaponInformation info = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(checkWeapon);
        // Size codes are compared near the end: 0 takes two small steps, 1 one small step, and 3
        // one large step unless Quadruped is present; any other code leaves the dice as they are.
        int size = new SizeReport(mainActivity.getDataControl(),characterLevel).getSize();
        // The loaded dice array is copied here, so the element writes below change only this
        // result and not the weapon details kept by the loader.
        damageDice = new String[mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(checkWeapon).getDamage().length];
        System.arraycopy(mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(checkWeapon).getDamage(), 0, damageDice, 0, mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(checkWeapon).getDamage().length);
        int sacredWeaponLevel = 0;

        // Oversizing, Impact and an improved definition each step every entry up once through the
        // large dice map, so all three together can raise a die three steps. Entries that are not
        // keys stay as they are.
        if (oversized) {
            for (int i = 0; i < damageDice.length; i++) {
                if (mainActivity.getDataControl().staticData.hashMapLargeDamageDice.containsKey(damageDice[i])) {
                    damageDice[i] = mainActivity.getDataControl().staticData.hashMapLargeDamageDice.get(damageDice[i]);
                }
            }
        }

        // The Impact note is added only when at least one entry actually changed.
        if (weaponDefinition.getListEffects().contains("Impact")){
            for (int i = 0; i < damageDice.length; i++) {
                if (mainActivity.getDataControl().staticData.hashMapLargeDamageDice.containsKey(damageDice[i])) {
                    damageDice[i] = mainActivity.getDataControl().staticData.hashMapLargeDamageDice.get(damageDice[i]);
                    if (!weaponReport.getListNotes().contains("Impact weapon applied")){
                        weaponReport.getListNotes().add("Impact weapon applied");
                    }
                }
            }
        }

        if (weaponDefinition.isImproved()) {
            for (int i = 0; i < damageDice.length; i++) {
                if (mainActivity.getDataControl().staticData.hashMapLargeDamageDice.containsKey(damageDice[i])) {
                    damageDice[i] = mainActivity.getDataControl().staticData.hashMapLargeDamageDice.get(damageDice[i]);
                    if (!weaponReport.getListNotes().contains("Improved attack")){
                        weaponReport.getListNotes().add("Improved attack");
                    }
                }
            }
        }

        // sacredWeaponLevel becomes the highest of the Warpriest level, when Sacred Weapon has not
        // been replaced, the Paladin level for Tempered Champion, and the Fighter effective level
        // for a matching Focused Weapon.
        if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Warpriest")&&!mainActivity.getDataControl().tempData.getHashMapClasses().get("Warpriest").getDefaultClassSpecialSet().get("Sacred Weapon").hasSpecialBeenReplaced()) {
            sacredWeaponLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Warpriest").getClassLevelAtCharacterLevel(characterLevel);
        }

        if (mainActivity.getArchetypeManager().hasArchetypeByLevel("Paladin","Tempered Champion", characterLevel)){
            // This reads the Paladin entry without a presence check, so it expects the class map
            // to hold Paladin whenever the Tempered Champion archetype is reported.
            int paladinLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Paladin").getClassLevelAtCharacterLevel(characterLevel);
            if (paladinLevel > sacredWeaponLevel) {
                sacredWeaponLevel = paladinLevel;
            }
        }

        if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Focused Weapon", characterLevel)){
            // The chosen Focused Weapon comes from the fighter advanced training map; a null
            // choice skips the check even when the special is present.
            String selectedFocusWeapon = mainActivity.getDataControl().tempData.getHashMapFighterAdvancedTraining().get("Focused Weapon");
            if (selectedFocusWeapon!= null){
                boolean focusedWeapon = false;
                if(selectedFocusWeapon.equals(checkWeapon)){
                    focusedWeapon = true;
                }else{
                    // A natural weapon can match a differently named focus through
                    // NaturalWeaponUtilities, for example when the focus names a group of natural
                    // weapons rather than this exact name.
                    if (info.isNaturalWeapon()&&(new NaturalWeaponUtilities().isWeaponForFocus(checkWeapon, selectedFocusWeapon)==true)){
                        focusedWeapon = true;
                    }
                }
                if(focusedWeapon){
                    int classLevel = mainActivity.getClassManager().getEffectiveLevel("Fighter",characterLevel);
                    if (classLevel > sacredWeaponLevel) {
                        sacredWeaponLevel = classLevel;
                    }
                }
            }
        }

        // Any source above gives a positive level and routes the dice through the Warpriest table;
        // otherwise the Brawler, unarmed, size and Reaping Stalker steps run instead.
        if (sacredWeaponLevel > 0) {
            if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Dawn Anchorite")) {
                int anchoriteLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Dawn Anchorite").getClassLevelAtCharacterLevel(characterLevel);
                if (anchoriteLevel > 0){
                    // Dawn Anchorite levels are added only once the anchorite level passes
                    // sacredWeaponStart, and the sum is capped at 20 so the table lookup in
                    // getWarpriestSacredDamageDice stays within its five entries.
                    if (anchoriteLevel > ((DawnAnchorite) mainActivity.getDataControl().tempData.getHashMapClasses().get("Dawn Anchorite")).sacredWeaponStart){
                        sacredWeaponLevel += anchoriteLevel;
                        if (sacredWeaponLevel > 20){
                            sacredWeaponLevel = 20;
                        }
                    }
                }
            }
            // On this branch no size step from the end of this method runs; size is handled by the
            // choice of dice table inside getWarpriestSacredDamageDice.
            damageDice = getWarpriestSacredDamageDice(characterLevel, checkWeapon, info, weaponDefinition, sacredWeaponLevel,damageDice);
        } else {
            if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Brawler")) {
                String[] checkWeaponGroup = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(checkWeapon).getWeaponGroup();
                // Only weapons in the Close group qualify, and the check repeats for each matching
                // group name.
                for (String group : checkWeaponGroup) {
                    if (group.equals("Close")) {
                        int brawlerLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Brawler").getClassLevelAtCharacterLevel(characterLevel);
                        if (brawlerLevel > 4) {
                            brawlerLevel -= 4;
                            // Brawler levels above 4 map to a step: level 9 gives (9 - 4) / 4 = 1,
                            // or "1d8", and level 20 gives 16 / 4 = 4, or "2d8". At level 28 or
                            // more the step is 6 or higher, the table returns null, its average
                            // counts as 0, and nothing changes.
                            int stepsForward = (int) Math.floor(brawlerLevel / 4);
                            String brawlerDamageDice = hashMapMonkUnarmedDice.get(stepsForward);
                            int brawlerDiceAverage = getAverageDamage(brawlerDamageDice);
                            int existingWeaponAverage;
                            for (int i = 0; i < damageDice.length; i++) {
                                existingWeaponAverage = getAverageDamage(damageDice[i]);
                                // An entry is replaced only when the Brawler dice average more, so
                                // a weapon's larger dice are kept.
                                if (brawlerDiceAverage > existingWeaponAverage) {
                                    damageDice[i] = brawlerDamageDice;
                                    if (!weaponReport.getListNotes().contains("Brawler close weapon mastery damage applied.")) {
                                        weaponReport.getListNotes().add("Brawler close weapon mastery damage applied.");
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // For unarmed strikes, diceStepLevel collects a level from many sources. Most sources
            // replace it only when they are higher, while some specials and Iron-Ring Striker add
            // to it. isMonk records whether the last winning source counts as a monk for the
            // Monk's robe rule.
            if (checkWeapon.equals("Unarmed strike")) {
                int diceStepLevel = 0;
                boolean isMonk = false;
                if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Monk")) {
                    diceStepLevel = new MonkStackingReport(mainActivity.getDataControl()).getMonkClassLevel(characterLevel);
                    if (new FeatReport(mainActivity.getDataControl()).hasFeatByLevel(characterLevel,null,"Monastic Legacy")){
                        // Monastic Legacy adds half the levels still missing to 20, rounded down:
                        // a monk level of 6 gains (20 - 6) / 2 = 7, giving 13.
                        int legacyLevels = (int) Math.floor((20-diceStepLevel)/2.0);
                        diceStepLevel+=legacyLevels;
                    }
                    if (diceStepLevel > 0) {
                        isMonk = true;
                    }
                }
                if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Unchained Monk")){
                    int unchainedMonklevel =  new MonkStackingReport(mainActivity.getDataControl()).getUnchainedMonkClassLevel(characterLevel);
                    if (new FeatReport(mainActivity.getDataControl()).hasFeatByLevel(characterLevel,null,"Monastic Legacy")){
                        int legacyLevels = (int) Math.floor((20-unchainedMonklevel)/2.0);
                        unchainedMonklevel+=legacyLevels;
                    }
                    // Unchained Monk levels replace the Monk total only when strictly higher, so
                    // equal totals keep the Monk result.
                    if (unchainedMonklevel > diceStepLevel) {
                        diceStepLevel = unchainedMonklevel;
                        isMonk = true;
                    }
                }
                if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Brawler")) {
                    int brawlerLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Brawler").getClassLevelAtCharacterLevel(characterLevel);
                    if (brawlerLevel > diceStepLevel) {
                        diceStepLevel = brawlerLevel;
                        isMonk = true;
                    }
                }

                // The Magus archetypes are checked in the order Esoteric, Artificer, Iron-Ring
                // Striker, and only the first name found applies. Each branch reads the Magus
                // class entry without a presence check, so a chosen Magus archetype requires Magus
                // in the class map.
                if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Magus")) {
                    if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Magus").contains("Esoteric")) {
                        int magusLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Magus").getClassLevelAtCharacterLevel(characterLevel);
                        if (magusLevel > diceStepLevel) {
                            diceStepLevel = magusLevel;
                            isMonk = true;
                        }
                    } else {
                        if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Magus").contains("Artificer")) {
                            // Artificer counts the Magus level minus 2, but never less than 1:
                            // level 2 gives 1 and level 7 gives 5.
                            int magusLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Magus").getClassLevelAtCharacterLevel(characterLevel) - 2;
                            if (magusLevel < 1) {
                                magusLevel = 1;
                            }
                            if (magusLevel > diceStepLevel) {
                                diceStepLevel = magusLevel;
                                isMonk = true;
                            }
                        }else{
                            if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Magus").contains("Iron-Ring Striker")) {
                                // Iron-Ring Striker adds the full Magus level on top of any
                                // earlier total and leaves isMonk unchanged.
                                diceStepLevel+= mainActivity.getDataControl().tempData.getHashMapClasses().get("Magus").getClassLevelAtCharacterLevel(characterLevel);
                            }
                        }
                    }
                }

                if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Warpriest")&&mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Warpriest")) {
                    if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Warpriest").contains("Sacred Fist")) {
                        int warpriestLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Warpriest").getClassLevelAtCharacterLevel(characterLevel);
                        if (warpriestLevel > diceStepLevel) {
                            diceStepLevel = warpriestLevel;
                            // Sacred Fist, Enlightened Paladin and Bloody-Knuckled Rowdy clear
                            // isMonk when they win, so a Monk's robe then only raises the level to
                            // at least 5.
                            isMonk = false;
                        }
                    }
                }

                if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Paladin")&&mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Paladin")) {
                    if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Paladin").contains("Enlightened Paladin")) {
                        int paladinLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Paladin").getClassLevelAtCharacterLevel(characterLevel);
                        if (paladinLevel > 0) {
                            // Half the Paladin level, rounded down: level 9 gives 4, and level 1
                            // gives 0, which never wins.
                            int paladinLevelModifer = (int) Math.floor(paladinLevel/2);
                            if (paladinLevelModifer > diceStepLevel) {
                                diceStepLevel = paladinLevelModifer;
                                isMonk = false;
                            }
                        }
                    }
                }

                if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Bloodrager")&&mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Bloodrager")) {
                    if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Bloodrager").contains("Bloody-Knuckled Rowdy")) {
                        int bloodragerLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Bloodrager").getClassLevelAtCharacterLevel(characterLevel);
                        // Bloody-Knuckled Rowdy counts the Bloodrager level minus 2, so level 5
                        // gives 3; levels 1 and 2 add nothing.
                        if (bloodragerLevel > 2) {
                            bloodragerLevel -=2;
                            if (bloodragerLevel > diceStepLevel) {
                                diceStepLevel = bloodragerLevel;
                                isMonk = false;
                            }
                        }
                    }
                }

                SpecialsReport specialsReport = new SpecialsReport(mainActivity.getDataControl());

                //special abilities
                if (specialsReport.hasSpecialByLevel("Martial Disciple",characterLevel)){
                    // Martial Disciple and Empty Hand add their full class levels to the running
                    // total and mark it as a monk level.
                    if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Oracle")) {
                        diceStepLevel += mainActivity.getDataControl().tempData.getHashMapClasses().get("Oracle").getClassLevelAtCharacterLevel(characterLevel);
                        isMonk = true;
                    }
                }

                if (specialsReport.hasSpecialByLevel("Empty Hand",characterLevel)){
                    if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Samurai")) {
                        diceStepLevel += mainActivity.getDataControl().tempData.getHashMapClasses().get("Samurai").getClassLevelAtCharacterLevel(characterLevel);
                        isMonk = true;
                    }
                }

                if (specialsReport.hasSpecialByLevel("VMC Monk Unarmed Damage",characterLevel)) {
                    // The VMC special counts character level minus one and replaces the total only
                    // when higher; it does not change isMonk.
                    int vmcMonLevel = characterLevel - 1;
                    if (vmcMonLevel > diceStepLevel) {
                        diceStepLevel = vmcMonLevel;
                    }
                }

                if (specialsReport.hasSpecialByLevel("Unarmed Combat",characterLevel)) {
                    if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Brother of the Seal")) {
                        diceStepLevel+= mainActivity.getDataControl().tempData.getHashMapClasses().get("Brother of the Seal").getClassLevelAtCharacterLevel(characterLevel);
                    }
                }

                if (specialsReport.hasSpecialByLevel("Unarmed Combat Mastery",characterLevel)) {
                    if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Ninja")) {
                        // Unarmed Combat Mastery adds only the Ninja levels above 4: Ninja 9 adds
                        // 5 and Ninja 4 adds nothing.
                        int ninjaLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Ninja").getClassLevelAtCharacterLevel(characterLevel)-4;
                        if (ninjaLevel > 0){
                            diceStepLevel+= ninjaLevel;
                        }
                    }
                }

                if (specialsReport.hasSpecialByLevel("Steel Dictate",characterLevel)) {
                    if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Vigilante")) {
                        int vigilanteLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Vigilante").getClassLevelAtCharacterLevel(characterLevel);
                        if (vigilanteLevel > 0) {
                            // Steel Dictate adds half the Vigilante level, rounded down but never
                            // less than 1: level 1 adds 1 and level 7 adds 3.
                            int VigilanteHish = (int) Math.floor(vigilanteLevel / 2);
                            if (VigilanteHish == 0) {
                                VigilanteHish = 1;
                            }
                            diceStepLevel += VigilanteHish;
                        }
                    }
                }


                if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Unchained Monk")){
                    if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Unchained Monk").contains("Water Dancer")) {
                        // Each Water Dancer archetype lowers the total by 4 with a floor of 1, so
                        // 10 becomes 6 and any total of 4 or less becomes 1. Having both
                        // archetypes applies the reduction twice.
                        diceStepLevel-=4;
                        if (diceStepLevel <= 0) {
                            diceStepLevel = 1;
                        }
                    }
                }

                if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Monk")){
                    if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Monk").contains("Water Dancer")) {
                        diceStepLevel-=4;
                        if (diceStepLevel <= 0) {
                            diceStepLevel = 1;
                        }
                    }
                }

                // A total of 0 means no unarmed progression at all; in that case only a worn
                // Monk's robe changes the dice.
                if (diceStepLevel > 0) {
                    // a monk's robe adds five levels for monks, otherwise counts as at least fifth level
                    if (new ActionEquipment(mainActivity).isWearingEquipment(mainActivity, characterLevel, "Monk's robe")){
                        if (isMonk){
                            // A monk level gains five from the robe and is capped at 20, so 12
                            // becomes 17; a non-monk total below 5 is raised to 5.
                            diceStepLevel +=5;
                            if (diceStepLevel > 20){
                                diceStepLevel = 20;
                            }
                        }else{
                            if (diceStepLevel < 5){
                                diceStepLevel = 5;
                            }
                        }
                    }
                    // Four levels per step, by integer division: level 7 gives step 1 ("1d8"),
                    // level 20 gives step 5 ("2d10"). The table has keys 0 to 5 only, so
                    // levels of 24 and above use step 5.
                    int stepsForward = Math.min((int) Math.floor(diceStepLevel / 4), 5);
                    // Only the first entry is replaced; any further entries of the unarmed strike
                    // dice keep their loaded values.
                    damageDice[0] = hashMapMonkUnarmedDice.get(stepsForward);
                    // Hands of Stone then steps the die up once and Venomfist steps it down once;
                    // each step applies only when the current text is a key of its map.
                    if (specialsReport.hasSpecialByLevel("Hands of Stone", characterLevel)&&mainActivity.getDataControl().staticData.hashMapLargeDamageDice.containsKey(damageDice[0])) {
                        damageDice[0] = mainActivity.getDataControl().staticData.hashMapLargeDamageDice.get(damageDice[0]);
                    }
                    if (mainActivity.getArchetypeManager().hasArchetypeByLevel("Brawler","Venomfist",characterLevel)&&mainActivity.getDataControl().staticData.hashMapSmallDamageDice.containsKey(damageDice[0])){
                        damageDice[0] = mainActivity.getDataControl().staticData.hashMapSmallDamageDice.get(damageDice[0]);
                    }
                }else{
                    if (new ActionEquipment(mainActivity).isWearingEquipment(mainActivity, characterLevel, "Monk's robe")) {
                        // Without any progression a worn robe sets the fixed "1d8", which the size
                        // step below can still scale.
                        damageDice[0] = "1d8";
                    }
                }
            }
            // Size scaling runs on every entry, after the unarmed dice have been chosen, so a
            // small-coded character also shrinks its unarmed progression dice.
            HashMap<String, String> damageMap = mainActivity.getDataControl().staticData.hashMapSmallDamageDice;
            if (size == 0) {
                for (int i = 0; i < damageDice.length; i++) {
                    if (damageMap.containsKey(damageDice[i])) {
                        damageDice[i] = damageMap.get(damageDice[i]);
                    }
                }
                // Size code 0 runs the same small step loop twice, so each entry can drop two
                // steps.
                for (int i = 0; i < damageDice.length; i++) {
                    if (damageMap.containsKey(damageDice[i])) {
                        damageDice[i] = damageMap.get(damageDice[i]);
                    }
                }
            } else {
                if (size == 1) {
                    for (int i = 0; i < damageDice.length; i++) {
                        if (damageMap.containsKey(damageDice[i])) {
                            damageDice[i] = damageMap.get(damageDice[i]);
                        }
                    }
                } else {
                    // The large step for size code 3 is skipped when the Quadruped special is
                    // present.
                    if (size == 3&&!new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Quadruped", characterLevel)) {
                        for (int i = 0; i < damageDice.length; i++) {
                            if (mainActivity.getDataControl().staticData.hashMapLargeDamageDice.containsKey(damageDice[i])) {
                                damageDice[i] = mainActivity.getDataControl().staticData.hashMapLargeDamageDice.get(damageDice[i]);
                            }
                        }
                    }
                }
            }

            // The weapon name is compared in lower case, so "Sickle" and "sickle" both qualify;
            // Reaping Stalker then steps the first entry up once, after size scaling.
            if ((weaponDefinition.getWeaponName().toLowerCase().equals("sickle")||weaponDefinition.getWeaponName().toLowerCase().equals("scythe"))&&(new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Reaping Stalker", characterLevel))&&(mainActivity.getDataControl().staticData.hashMapLargeDamageDice.containsKey(damageDice[0]))) {
                damageDice[0] = mainActivity.getDataControl().staticData.hashMapLargeDamageDice.get(damageDice[0]);
            }

        }
        return damageDice;
    }

    /**
     * Raises each dice entry to the Sacred Weapon dice when the weapon is a Weapon Focus weapon,
     * or passes the fighter specialist check, and the new dice average more. With an empty focus
     * list the loop body never runs, so the dice are returned unchanged.
     */
    private String[] getWarpriestSacredDamageDice(int characterLevel, String checkWeapon, WeaponInformation info, WeaponDefinition weaponDefinition, int sacredWeaponLevel, String[] damageDice) {
        AttackUtilities attackUtilities = new AttackUtilities(mainActivity);
        ArrayList<String> arraySpecificWeaponFoci = attackUtilities.getListSpecificFocusWeapons(characterLevel, "Weapon Focus");
        boolean isFoci = false;
        for (String weaponfocus : arraySpecificWeaponFoci) {
            // Once a focus matches, isFoci stays true, so the replacement block runs for that
            // focus and every later one; later passes change nothing because the entries already
            // hold the chosen dice.
            if (checkWeapon.equals(weaponfocus) || (info.isNaturalWeapon() && (new NaturalWeaponUtilities().isNaturalWeaponInList(weaponDefinition.getWeaponName(), arraySpecificWeaponFoci) == true))) {
                isFoci = true;
            } else if (attackUtilities.fighterWeaponSpecialistCheck(info, characterLevel, "Weapon Focus")) {
                isFoci = true;
            }
            if (isFoci) {
                int[] checkLevel = {5, 10, 15, 20};
                String[] boostedDice = {"1d8", "2d6", "2d8", "3d6", "3d8"};
                String[] normalDice = {"1d6", "1d8", "1d10", "2d6", "2d8"};
                String[] reducedDice = {"1d4", "1d6", "1d8", "1d10", "2d6"};
                String diceToUse = "1d6";
                int damageStepsFoward = 0;
                // Each threshold met adds one step: a level of 12 meets 5 and 10, giving step 2,
                // so the normal table gives "1d10". A level of 20 gives step 4, the last index of
                // each five-entry table.
                for (int i = 0; i < 4; i++) {
                    if (sacredWeaponLevel >= checkLevel[i]) {
                        damageStepsFoward += 1;
                    }
                }
                // Arsenal Chaplain always uses step 0, whatever the level.
                if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Warpriest")&&mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Warpriest").contains("Arsenal Chaplain")){
                    damageStepsFoward = 0;
                }
                int size = new SizeReport(mainActivity.getDataControl(), characterLevel).getSize();
                // Size codes 1 and below use the reduced table, 3 and above the boosted one, and
                // code 2 the normal one.
                if (size <= 1) {
                    diceToUse = reducedDice[damageStepsFoward];
                } else {
                    if (size >= 3) {
                        diceToUse = boostedDice[damageStepsFoward];
                    }else{
                        diceToUse = normalDice[damageStepsFoward];
                    }
                }

                int averageDiceToUse = getAverageDamage(diceToUse);
                int averageExisting;
                for (int i = 0; i < damageDice.length; i++) {
                    averageExisting = getAverageDamage(damageDice[i]);
                    // Only a strictly higher average replaces an entry, so a weapon whose dice
                    // already average as much keeps its own dice.
                    if (averageDiceToUse > averageExisting) {
                        damageDice[i] = diceToUse;
                        if (!weaponReport.getListNotes().contains("Warpriest Sacred Weapon damage applied.")){
                            weaponReport.getListNotes().add("Warpriest Sacred Weapon damage applied.");
                        }
                    }
                }
            }
        }
        return damageDice;
    }

    /**
     * Estimates a dice string's average as dice count plus half of (count × sides - count),
     * rounded down: "2d6" gives 2 + 10 / 2 = 7 and "1d8" gives 1 + 7 / 2 = 4. Null, or a string
     * without "d", gives 0.
     */
    private int getAverageDamage(String damageDie) {
        if (damageDie == null) {
            return 0;
        }
        String[] amounts = damageDie.split("d");
        if (amounts.length > 1) {
            // Both parts must be plain integers; text such as "1d6+1" makes Integer.parseInt throw
            // NumberFormatException.
            int diceAmount = Integer.parseInt(amounts[0]);
            int dieSize = Integer.parseInt(amounts[1]);

            int ofMaxDamage = diceAmount * dieSize;
            int toAdd = ofMaxDamage - diceAmount;
            int halfAdd = toAdd / 2;
            return halfAdd + diceAmount;
        } else {
            return 0;
        }
    }

    /**
     * Sums the flat damage bonuses that do not come from ability scores: weapon training groups,
     * class damage increase items, typed and untyped equipment bonuses, Brawling armor,
     * specialization and traits. A weapon without loaded details returns 0 and adds no notes.
     */
    public int getNonStatRelatedDamageBonus(String checkWeapon, int characterLevel) {
        WeaponInformation info = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(checkWeapon);
        if (info == null) {
            return 0;
        }
        int totalDamageBonus = 0;
        boolean hasDueling = false;
        // Gloves of Dueling count only when a profile item with that name is worn, and they add +2
        // only through weapon group training or a damage increase item whose name contains "Weapon
        // Training".
        for (String equipment : mainActivity.getCharacterManager().getHashMapProfileEquipment(characterLevel).keySet()) {
            EquipmentInformation tempInfo = mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().get(equipment);
            if (tempInfo != null) {
                if (tempInfo.getEquipmentName().equals("Gloves of Dueling")) {
                    if (mainActivity.getCharacterManager().getHashMapProfileEquipment(characterLevel).get(equipment).isWorn()) {
                        hasDueling = true;
                    }
                }
            }
        }
        // The weapon group map is keyed by the level at which each group was chosen; the keys are
        // sorted so the earliest chosen group is tested first.
        if (!mainActivity.getDataControl().tempData.getHashMapWeaponGroups().isEmpty()) {
            int groupTotal = new CommonValuesReport(mainActivity.getDataControl()).getTotalCommonValue("Weapon Training", characterLevel);

            if (groupTotal > 0) {
                boolean addedWeaponTraining = false;
                ArrayList<Integer> arrayWeaponLevel = new ArrayList<>();
                for (int i: mainActivity.getDataControl().tempData.getHashMapWeaponGroups().keySet()){
                    arrayWeaponLevel.add(new Integer(i));
                }
                Collections.sort(arrayWeaponLevel);
                for (int group : arrayWeaponLevel) {
                    // Groups chosen above the current character level are skipped.
                    if (group <= characterLevel) {
                        String groupName = mainActivity.getDataControl().tempData.getHashMapWeaponGroups().get(group);
                        if (mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().containsKey(checkWeapon)) {
                            String[] weaponGroup = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(checkWeapon).getWeaponGroup();
                            for (String weaponGroupName : weaponGroup) {
                                if (weaponGroupName.equals(groupName)) {
                                    // A group's bonus is the current Weapon Training total minus
                                    // the total at the level it was chosen, plus one. With a total
                                    // of 3 now, a group chosen when the total was 1 gives 3, and a
                                    // group chosen when it was 3 gives 1.
                                    totalDamageBonus += (groupTotal - new CommonValuesReport(mainActivity.getDataControl()).getTotalCommonValue("Weapon Training", group)) + 1;
                                    if (!weaponReport.getListNotes().contains("Bonus from weapon group: " + groupName)) {
                                        weaponReport.getListNotes().add("Bonus from weapon group: " + groupName);
                                    }
                                    if (hasDueling) {
                                        totalDamageBonus += 2;
                                        if (!weaponReport.getListNotes().contains("Gloves of Dueling +2 bonus")) {
                                            weaponReport.getListNotes().add("Gloves of Dueling +2 bonus");
                                        }
                                    }
                                    addedWeaponTraining = true;
                                }
                            }
                            // After the first matching group the loop stops, so a weapon in
                            // several chosen groups gets only the earliest group's bonus.
                            if (addedWeaponTraining) {
                                break;
                            }
                        }
                    }
                }
            }
        }



        if (mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().isEmpty() == false) {
            for (AttackDamageIncreaseItem item : mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().values()) {
                boolean eligible = false;
                // An item with a level of -1 or less applies at every level; any other value
                // applies only at exactly that character level.
                if (item.getEquipmentLevelAP() > -1) {
                    if (characterLevel == item.getEquipmentLevelAP()) {
                        eligible = true;
                    }
                } else {
                    eligible = true;
                }
                if (item.getListEligibleWeapons().contains(checkWeapon) && eligible == true) {
                    // The class named by the item must be in the class map. Its level minus one
                    // indexes the bonus array, so class level 1 reads index 0 and class level 0
                    // gives -1 and is skipped.
                    int classLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get(item.getClassName()).getClassLevelAtCharacterLevel(characterLevel);
                    classLevel -= 1;
                    if (classLevel > -1) {
                        int bonus = item.getDamageBonusAtClassAP()[classLevel];
                        // A zero entry adds neither bonus nor note; only non-zero entries count.
                        if (bonus != 0) {
                            totalDamageBonus += bonus;
                            if (!weaponReport.getListNotes().contains("Bonus from " + item.getIncreaseName())) {
                                weaponReport.getListNotes().add("Bonus from " + item.getIncreaseName());
                            }
                            if (item.getIncreaseName().contains("Weapon Training")) {
                                if (hasDueling) {
                                    totalDamageBonus += 2;
                                    if (!weaponReport.getListNotes().contains("Gloves of Dueling +2 bonus")) {
                                        weaponReport.getListNotes().add("Gloves of Dueling +2 bonus");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Untyped bonuses stack in full, while typed bonuses are grouped by type and only the
        // largest of each type counts. For example, two morale bonuses of 1 and 2 add 2.
        HashMap<String, ArrayList<CustomDamageIncrease>> hashMapTypeBonuses = new HashMap<>();
        for (CustomDamageIncrease increaseCustom : (new EquipmentLists(mainActivity.getDataControl(), characterLevel)).getListCustomDamageIncrease()) {
            // An increase applies when its list names this weapon or holds the all-weapons
            // constant.
            if (increaseCustom.getListEligibleWeapons().contains(checkWeapon)||increaseCustom.getListEligibleWeapons().contains(Constants.ALL_WEAPONS)){
                if (increaseCustom.getBonusType().equals(Constants.UNTYPED)) {
                    totalDamageBonus += increaseCustom.getAmount();
                    if (!weaponReport.getListNotes().contains(increaseCustom.getMessage())) {
                        weaponReport.getListNotes().add(increaseCustom.getMessage());
                    }
                } else {
                    if (hashMapTypeBonuses.containsKey(increaseCustom.getBonusType()) == false) {
                        hashMapTypeBonuses.put(increaseCustom.getBonusType(), new ArrayList<CustomDamageIncrease>());
                    }
                    hashMapTypeBonuses.get(increaseCustom.getBonusType()).add(increaseCustom);
                }
            }
        }
        Object[] mapKeys = hashMapTypeBonuses.keySet().toArray();
        for (Object key : mapKeys) {
            int maxBonusForType = 0;
            String keyName = (String) key;
            String description = "";
            // Only a strictly larger amount replaces the current maximum, so among equal amounts
            // the first one listed supplies the note.
            for (CustomDamageIncrease item : hashMapTypeBonuses.get(keyName)) {
                if (item.getAmount() > maxBonusForType) {
                    maxBonusForType = (item.getAmount());
                    description = item.getMessage();
                }
            }
            if (!weaponReport.getListNotes().contains(description)) {
                weaponReport.getListNotes().add(description);
            }
            totalDamageBonus += maxBonusForType;

            // Fate's Favored adds 1 once on top of the best luck bonus, and only when some luck
            // bonus applies to this weapon.
            if (keyName.equals(Constants.LUCK)) {
                boolean hasFatesFav = mainActivity.getTraitManager().hasActiveTrait("Fate's Favored", characterLevel);
                if (hasFatesFav){
                    totalDamageBonus+=1;
                }
            }
        }

        if (checkWeapon.equals("Unarmed strike")) {
            for (ArmorDefinition armorDefinition : mainActivity.getCharacterManager().getHashMapArmorDefinitions(characterLevel).values()) {
                if (armorDefinition.isWorn()) {
                    // Only the first worn armor with the Brawling effect counts; the break stops a
                    // second one from adding another 2.
                    if (armorDefinition.getListEffects().contains("Brawling")) {
                        totalDamageBonus+=2;
                        if (!weaponReport.getListNotes().contains("Brawling armor added")){
                            weaponReport.getListNotes().add("Brawling armor added");
                        }
                        break;
                    }
                }
            }
        }

        AttackUtilities attackUtilities = new AttackUtilities(mainActivity);
        ArrayList<String> arraySpecificWeaponFoci = attackUtilities.getListSpecificFocusWeapons(characterLevel, "Weapon Specialization");
        // Weapon Specialization adds 2 through a named focus, a natural weapon match, the fighter
        // specialist check, or Disciple of the Sword for a longsword. Greater Weapon
        // Specialization adds another 2 through its own list.
        if (arraySpecificWeaponFoci.contains(checkWeapon)||(info.isNaturalWeapon()&&(new NaturalWeaponUtilities().isNaturalWeaponInList(checkWeapon, arraySpecificWeaponFoci)==true))||attackUtilities.fighterWeaponSpecialistCheck(info, characterLevel, "Weapon Specialization")||(checkWeapon.equals("Longsword")&&featReport.hasFeatByLevel(characterLevel, null, "Disciple of the Sword"))) {
            totalDamageBonus+=2;
        }

        arraySpecificWeaponFoci = attackUtilities.getListSpecificFocusWeapons(characterLevel, "Greater Weapon Specialization");
        if (arraySpecificWeaponFoci.contains(checkWeapon)||(info.isNaturalWeapon()&&(new NaturalWeaponUtilities().isNaturalWeaponInList(checkWeapon, arraySpecificWeaponFoci)==true))||attackUtilities.fighterWeaponSpecialistCheck(info, characterLevel, "Greater Weapon Specialization")) {
            totalDamageBonus+=2;
        }

        // These four trait checks are chained, so a weapon name can match at most one of them.
        if (checkWeapon.equals("Brass knuckles")){
            if (mainActivity.getTraitManager().hasActiveTrait("Dockside Brawler", characterLevel)){
                totalDamageBonus+=1;
                if (!weaponReport.getListNotes().contains("Dockside Brawler applied")){
                    weaponReport.getListNotes().add("Dockside Brawler applied");
                }
            }
        }else{
            if (checkWeapon.equals("Unarmed strike")){
                if (mainActivity.getTraitManager().hasActiveTrait("Heavy Hitter", characterLevel)){
                    totalDamageBonus+=1;
                    if (!weaponReport.getListNotes().contains("Heavy Hitter applied")){
                        weaponReport.getListNotes().add("Heavy Hitter applied");
                    }
                }
            }else{
                if (checkWeapon.equals("Dagger")){
                    if (mainActivity.getTraitManager().hasActiveTrait("River Rat", characterLevel)){
                        totalDamageBonus+=1;
                        if (!weaponReport.getListNotes().contains("River Rat applied")){
                            weaponReport.getListNotes().add("River Rat applied");
                        }
                    }
                }else{
                    // The test is a case-sensitive search for lowercase "shield", so "Light
                    // shield" matches while "Klar" does not.
                    if (checkWeapon.contains("shield")){
                        if (mainActivity.getTraitManager().hasActiveTrait("Shield Bearer", characterLevel)){
                            totalDamageBonus+=1;
                            if (!weaponReport.getListNotes().contains("Shield Bearer applied")){
                                weaponReport.getListNotes().add("Shield Bearer applied");
                            }
                        }
                    }
                }
            }
        }


        if (mainActivity.getTraitManager().hasActiveTrait("Weapon Training", characterLevel)){
            String[] arrayWeapons = {"Bastard sword","Battleaxe","Greataxe","Greatsword","Handaxe","Light hammer","Longbow","Longsword","Shortbow","Short sword","Throwing axe",
                    "Warhammer","Composite longbow","Composite shortbow"};
            // The bound of 14 matches the array length; each name appears once, so the trait adds
            // at most 1.
            for (int i = 0; i<14;i++){
                if (checkWeapon.equals(arrayWeapons[i])){
                    totalDamageBonus+=1;
                    if (!weaponReport.getListNotes().contains("Weapon Training applied")){
                        weaponReport.getListNotes().add("Weapon Training applied");
                    }
                }
            }
        }

        return totalDamageBonus;
    }

    /**
     * Requires an exact, case-sensitive match with one of six names; any other weapon, including
     * one whose name merely contains "shield", is not counted.
     */
    private boolean isShield(String checkWeapon) {
        String[] arrayShields = {"Klar", "Light shield", "Heavy shield", "Madu (leather/steel)", "Spiked heavy shield", "Spiked light shield"};
        boolean result = false;
        for (String shieldCheck : arrayShields) {
            if (checkWeapon.equals(shieldCheck)) {
                result = true;
                break;
            }
        }
        return result;
    }


    /**
     * Returns the Power Attack or Deadly Aim damage when the definition enables it, and adds a
     * note such as "Power Attack: 6 damage". The weapon details are read without a null check, so
     * an enabled definition needs loaded details for its name.
     */
    private int getPowerAttackBonus(int characterLevel, WeaponDefinition weaponDefinition, int bab) {
        int powerAttackBonus = 0;
        if (weaponDefinition.isPowerAttack()) {
            int powerAttackBab =bab;
            if (weaponDefinition.isFlurryOfBlows()){
                powerAttackBab = getBABForMonkFlurry(characterLevel);
            }
            // One step per 4 BAB plus one, times 2: a BAB of 9 gives (2 + 1) × 2 = 6.
            int powerAttackChoice = (int) (Math.floor(powerAttackBab / 4) + 1);
            powerAttackBonus = powerAttackChoice * 2;
            WeaponInformation weaponInfo = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponDefinition.getWeaponName());

            String preface = getPowerAttackContext(weaponDefinition, characterLevel);
            // Weapon categories 3 to 5 skip both adjustments, which are the categories
            // getPowerAttackContext labels as Deadly Aim.
            if (weaponInfo.getCategory()<3||weaponInfo.getCategory()>5){
               if (weaponDefinition.isTwoHanded()) {
                   // Two-handed use multiplies by 1.5, rounded down, so 6 becomes 9, and Greater
                   // Power Attack then doubles it to 18.
                   powerAttackBonus = (int) Math.floor(powerAttackBonus * 1.5);
                   if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Greater Power Attack", characterLevel)) {
                       powerAttackBonus *= 2;
                   }
               }
               // Off-hand or secondary attacks halve the value unless they are part of a flurry,
               // so 6 becomes 3.
               if ((weaponDefinition.isOffHand() || weaponDefinition.isSecondary()) && !weaponDefinition.isFlurryOfBlows()) {
                   powerAttackBonus = (int) Math.floor(powerAttackBonus * 0.5);
               }
            }
            // The note includes the amount, so different amounts for the same report each add
            // their own note.
            if (!weaponReport.getListNotes().contains(preface + Integer.toString(powerAttackBonus) + " damage")) {
                weaponReport.getListNotes().add(preface + Integer.toString(powerAttackBonus) + " damage");
            }
        }
        return powerAttackBonus;
    }

    /**
     * Counts Monk levels at full BAB and every other class at its BAB progression times its level,
     * skipping "Core Class" and classes with no levels yet. For example, Monk 5 plus 4 levels at
     * 0.75 gives 5 + 3 = 8.
     */
    private int getBABForMonkFlurry(int characterLevel) {
        double BAB = 0;
        for (String className : mainActivity.getDataControl().tempData.getHashMapClasses().keySet()) {
            ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            int classLevel = classOutline.getClassLevelAtCharacterLevel(characterLevel);
            if (classLevel > 0){
                if (!className.equals("Core Class")) {
                    if (className.equals("Monk")){
                        BAB+=classLevel;
                    }else{
                        BAB = (classOutline.getBABProgression() * classLevel) + BAB;
                    }
                }
            }
        }
        // The fractional sum is floored only once, at the end, so 0.75 × 2 + 0.5 × 1 adds up to
        // exactly 2.
        return (int) (Math.floor(BAB));
    }

    /**
     * Chooses the note prefix: with the Power Attack feat, weapon categories 3 to 5 are labelled
     * "Deadly Aim: " and all others "Power Attack: ". Without the feat the label is always "Deadly
     * Aim: ".
     */
    private String getPowerAttackContext(WeaponDefinition weaponDefinition, int characterLevel) {
        WeaponInformation weaponInfo = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponDefinition.getWeaponName());
        if (new FeatReport(mainActivity.getDataControl()).hasFeatByLevel(characterLevel,null,"Power Attack")){
            if (weaponInfo.getCategory()>2&&weaponInfo.getCategory()<6){
                return "Deadly Aim: ";
            }
            return "Power Attack: ";
        }
        return "Deadly Aim: ";
    }
}
