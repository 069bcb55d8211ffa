/*
 * Turns a companion's natural attacks into display strings: count, attack type and attack bonus,
 * then damage and any critical range in parentheses, then any extra info. Each attack is matched
 * by its list index to an integer key in the pet definition's weapon-definition map. That
 * definition supplies the attack ability, damage ability, enhancement, power attack flag and
 * effects. getAttackBonusString resets the shared listAttackModifiers list and getDamageString
 * adds to it, so the list holds notes only for the most recent attack built. Feat and evolution
 * checks read the pet definition and the pet's temporary data.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.data.dataItems.CompanionAttackInformation;
import com.belsatro.pathbuilder.data.dataItems.WeaponEffectInformation;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.CompanionWeaponDefinition;
import com.belsatro.pathbuilder.pets.petReports.PetReport;

import java.util.ArrayList;
import java.util.List;

public class PetCompanionAttackReport {
    private PetControl petControl;
    private PetReport petReport;
    /**
     * Index i of this list pairs with key i of the weapon-definition map. The constructor replaces
     * this empty list.
     */
    private ArrayList<CompanionAttackInformation> listCompanionAttacks = new ArrayList<>();

    public PetCompanionAttackReport(PetControl petControl,PetReport petReport) {
        this.petControl = petControl;
        this.petReport = petReport;
        // Every other method reads the list returned here by index.
        listCompanionAttacks = petControl.getPetReport().getListCompanionAttackInformation(petReport);
    }
    /**
     * Walks the attacks with a running index. An attack with no weapon definition at its index is
     * skipped but still advances the index, so later attacks stay paired with their own
     * definitions. Example: two bites at +5 dealing 1d6+3 with no critical give "2x Bite +5
     * (1d6+3)".
     */
    public ArrayList<String> getListAnimalAttackString(){
        ArrayList<String> list = new ArrayList<>();
        int count = 0;
        for(CompanionAttackInformation item : listCompanionAttacks){
            if(petControl.getPetDefinition().getHashMapWeaponDefinitions().containsKey(count)) {

                String attackName = "";
                if (item.getNumberOfAttacks() > 1) {
                    attackName += Integer.toString(item.getNumberOfAttacks()) + "x ";
                }
                attackName += item.getAttackType() + " ";
                // The attack bonus is built before the damage because getAttackBonusString clears
                // listAttackModifiers and getDamageString then adds to it.
                attackName += getAttackBonusString(count) + " (";
                attackName += getDamageString(count);
                String crit = getCriticalString(count);
                // When neither Improved Critical nor Keen applies, the critical string is empty
                // and the slash part is left out.
                if(crit.length() > 0) {
                    attackName += " / " + crit;
                }
                attackName += ")";
                if(item.getExtraInfo() != null) {
                    attackName += " " + item.getExtraInfo();
                }
                list.add(attackName);
            }
            count++;
        }

        return list;
    }
    /**
     * Notes on which modifiers were applied. getAttackBonusString replaces this list, and
     * getSecondAttackString and getDamageString add to it.
     */
    public ArrayList<String> listAttackModifiers = new ArrayList<>();
    /**
     * Starts from the report's BAB and adds, in order: the ability bonus, the armor penalty, the
     * focus feats, the secondary-attack penalty, the enhancement, size, temporary items and power
     * attack. It returns the total with its sign. Example: BAB 4, strength bonus 3 and a secondary
     * attack without Multiattack at the size-0 index give 4+3-5 = "+2".
     */
    public String getAttackBonusString(int count) {
        CompanionAttackInformation info = listCompanionAttacks.get(count);
        int BAB = petReport.getBAB();
        listAttackModifiers = new ArrayList<String>();
        CompanionWeaponDefinition definition = petControl.getPetDefinition().getHashMapWeaponDefinitions().get(count);

        // Attack ability 0 adds equipped-bonus entry 0, code 1 adds entry 1 and code 2 adds entry
        // 4. Any other code adds no ability bonus.
        switch(definition.getAttackAbility()) {
            case 0:// Strength
                BAB += petReport.getAbilityScoreEquippedBonus()[0];
                break;
            case 1:// Dex
                BAB += petReport.getAbilityScoreEquippedBonus()[1];
                break;
            case 2:
                BAB += petReport.getAbilityScoreEquippedBonus()[4];
                break;

        }



        if(!petReport.getPetArmorReport().isCharacterProficient()){
            // not proficient with the armor: subtract the armor check penalty from the attack bonus
            BAB -= petReport.getPetArmorReport().getArmorCheckPenalty();
        }
        Log.w(Constants.TAG,"WEAPON NAME IS " + info.getAttackType());

        if(hasFocus("Weapon Focus",info)){
            BAB += 1;
            listAttackModifiers.add("Weapon Focus applied");
        }
        if(hasFocus("Greater Weapon Focus",info)){
            BAB += 1;
            listAttackModifiers.add("Greater Weapon Focus applied");

        }
        if(info.getPrimarySecondary() == 1){
            // secondary attacks take -5 (-2 with Multiattack)
            int penaltyAdditionalAttacks = 5;
            if(petReport.getListAllFeats().contains("Multiattack")){
                listAttackModifiers.add("Multiattack applied");
                penaltyAdditionalAttacks = 2;
            }
            BAB -= penaltyAdditionalAttacks;
        }
        // An enhancement above 1 adds one less than its value, so a +3 adds 2. Exactly 1 adds 1,
        // and 0 or less adds nothing.
        if(petControl.getPetDefinition().getHashMapWeaponDefinitions().get(count).getEnhancementBonus() >1){
            BAB += (petControl.getPetDefinition().getHashMapWeaponDefinitions().get(count).getEnhancementBonus() -1);
        }else if(petControl.getPetDefinition().getHashMapWeaponDefinitions().get(count).getEnhancementBonus() == 1){
            BAB += 1;
        }

        // The table is indexed by size + 2: a report size of 2 reads index 4 (0) and size 3 reads
        // index 5 (-1). A size that would index past the end of the table adds no modifier.
        int[] sizeModifier = {8,4,2,1,0,-1,-2,-4,-8};
        int size = petReport.getSize() + 2;
        if(size < sizeModifier.length){
            BAB += sizeModifier [size];
            if(sizeModifier [size] < 0){
                listAttackModifiers.add("Size penalty applied");
            }else if(sizeModifier [size] > 0){
                listAttackModifiers.add("Size bonus applied");
            }
        }
        //Temporal modifiers
        for(AttackDamageIncreaseItem item : petControl.petTempData.getHashMapAttackDamageIncreaseItems().values()){
            // Each temporary increase item adds its array entry at the pet's HD.
            BAB += item.getAttackBonusAtClassAP()[petReport.getHD()];
        }
        // The power attack penalty is based on the report's own BAB, not on the running total.
        BAB += getPowerAttackPenalty(definition, petReport.getBAB());

        String attackBonus = (BAB >= 0 ? "+":"") +Integer.toString((BAB));
        // When Multiattack applies to a lone natural attack, a second bonus five lower is
        // appended, so +7 becomes "+7/+2".
        if(multiAttackSingleAttack()){
            attackBonus += getSecondAttackString(BAB);
        }
        return attackBonus;
    }
    /**
     * True only for a non-familiar with Multiattack whose companion weapon definitions plus
     * non-null weapon definitions number fewer than 3. A familiar returns false before the feat is
     * checked.
     */
    private boolean multiAttackSingleAttack(){
        boolean multiAttackSingleAttack = false;
        if(petControl.petSelection.petType.equals("Familiar")){
            return false;
        }
        if(petReport.getListAllFeats().contains("Multiattack")){
            int count = petControl.getPetDefinition().getHashMapWeaponDefinitions().size();
            WeaponDefinition[] weaponDefinitions = petControl.getPetDefinition().getWeaponDefinitions();
            for(WeaponDefinition defensiveWeaponDefinition : weaponDefinitions){
                if(defensiveWeaponDefinition != null){
                    count++;
                }
            }

            if(count < 3){
                multiAttackSingleAttack = true;
            }
        }
        return multiAttackSingleAttack;
    }
    private String getSecondAttackString( int BAB){
        String addtionalAttackString = "";
        // A second attack of 0 or more gets an explicit plus and a modifier note. A negative one
        // carries its own minus sign, so BAB 3 gives "/-2".
        int secondaryMultiAttackBAB = BAB - 5;

        if(secondaryMultiAttackBAB >= 0){
            listAttackModifiers.add("Multiattack second attack added");
            addtionalAttackString = "/+" + Integer.toString(secondaryMultiAttackBAB);
        }else{
            addtionalAttackString = "/" + Integer.toString(secondaryMultiAttackBAB);
        }
        return addtionalAttackString;
    }
    /**
     * Steps the base damage dice up through the static large-dice map once for each condition that
     * applies, then appends a signed flat bonus and any effect damage. Each step checks the map
     * for the original dice but looks up the current die name, so the steps chain: a Large
     * evolution plus an Improved definition step the die twice.
     */
    public String getDamageString(int count){
        CompanionAttackInformation info = listCompanionAttacks.get(count);

        CompanionWeaponDefinition definition = petControl.getPetDefinition().getHashMapWeaponDefinitions().get(count);
        String dieRollName = info.getDamageDice();
        // The Medium step applies only at report size 2 with a Medium evolution. The Large and
        // Huge evolutions step the die at any size.
        if(petReport.getSize() == 2 &&
                hasEvolution("Medium")
                && petControl.getDataControl().staticData.hashMapLargeDamageDice.containsKey(info.getDamageDice())) {
            dieRollName = petControl.getDataControl().staticData.hashMapLargeDamageDice.get(dieRollName);
            listAttackModifiers.add("Medium dice applied.");
        }
        if(hasEvolution("Large")
                && petControl.getDataControl().staticData.hashMapLargeDamageDice.containsKey(info.getDamageDice())) {
            dieRollName = petControl.getDataControl().staticData.hashMapLargeDamageDice.get(dieRollName);
            listAttackModifiers.add("Large dice applied.");
        }
        if(hasEvolution("Huge")
                && petControl.getDataControl().staticData.hashMapLargeDamageDice.containsKey(info.getDamageDice())) {
            dieRollName = petControl.getDataControl().staticData.hashMapLargeDamageDice.get(dieRollName);
            listAttackModifiers.add("Huge dice applied.");
        }
        // An Improved definition, saurian champion level 10 or more and the Impact effect each add
        // one more step.
        if(    petControl.getPetDefinition().getHashMapWeaponDefinitions().get(count).isImproved() &&
                petControl.getDataControl().staticData.hashMapLargeDamageDice.containsKey(info.getDamageDice())) {
            dieRollName = petControl.getDataControl().staticData.hashMapLargeDamageDice.get(dieRollName);
        }
        if(    petControl.petFlags.saurianChampionLevel >= 10 &&
                petControl.getDataControl().staticData.hashMapLargeDamageDice.containsKey(info.getDamageDice())) {
            dieRollName = petControl.getDataControl().staticData.hashMapLargeDamageDice.get(dieRollName);
        }
        if(petControl.getPetDefinition().getHashMapWeaponDefinitions().get(count).getListEffects().contains("Impact") &&
                petControl.getDataControl().staticData.hashMapLargeDamageDice.containsKey(info.getDamageDice())) {
            dieRollName = petControl.getDataControl().staticData.hashMapLargeDamageDice.get(dieRollName);
        }

        String attackDamage = "";
        // Enlargement adds one last step. Its result goes straight into attackDamage rather than
        // dieRollName.
        if(petControl.getPetDefinition().isEnlarged() &&
                petControl.getDataControl().staticData.hashMapLargeDamageDice.containsKey(info.getDamageDice())) {
            attackDamage = petControl.getDataControl().staticData.hashMapLargeDamageDice.get(dieRollName);
        }else{
            attackDamage = dieRollName;
        }

        //add back strength bonus
        // Add ability modifier to damage if applicable

        int STR= petReport.getAbilityScoreEquippedBonus()[0];
        Log.w(Constants.TAG,"ADDING ABILITY BONUS TO PETS STR  " + STR);

        int DEX= petReport.getAbilityScoreEquippedBonus()[1];
        // The damage ability code picks whether the STR or DEX bonus applies and how it is scaled.
        int abilityBonus = getAbilityDamageBonus(petControl.getPetDefinition().
                getHashMapWeaponDefinitions().get(count).getDamageAbility(),STR, DEX);

        if(hasFocus("Weapon Specialization",info)){
            listAttackModifiers.add("Weapon Specialization applied.");
            abilityBonus += 2;
        }
        if(hasFocus("Greater Weapon Specialization",info)){
            listAttackModifiers.add("Greater Weapon Specialization applied.");
            abilityBonus += 2;
        }
        // Damage gets one less than the enhancement value, so a +1 weapon adds nothing here,
        // unlike in the attack bonus.
        if(petControl.getPetDefinition().getHashMapWeaponDefinitions().get(count).getEnhancementBonus() > 1){
            abilityBonus += (petControl.getPetDefinition().getHashMapWeaponDefinitions().get(count).getEnhancementBonus() -1);
        }
        //Temporal modifiers
        for(AttackDamageIncreaseItem item : petControl.petTempData.getHashMapAttackDamageIncreaseItems().values()){
            // Damage uses the same per-HD attack bonus array entry of each temporary item.
            abilityBonus += item.getAttackBonusAtClassAP()[petReport.getHD()];
        }
        // Power attack damage is also based on the report's own BAB.
        abilityBonus += getPowerAttackBonus(definition, petReport.getBAB());
        // A zero total adds nothing, so the dice stay "1d6". A total of 3 gives "1d6+3" and -1
        // gives "1d6-1".
        if(abilityBonus > 0) {
            attackDamage += "+" + Integer.toString(abilityBonus);
        }else if(abilityBonus < 0) {
            attackDamage += Integer.toString(abilityBonus);
        }
        List <String> listExtraDamage = new ArrayList<>();
        List <String> listExtraAdditionDamage = new ArrayList<>();
        List<String> effectList = petControl.getPetDefinition().getHashMapWeaponDefinitions().get(count).getListEffects();
        // Effect damage strings are de-duplicated and split by whether they contain "(". Those
        // without one are appended first, each prefixed with " +". An effect missing from the
        // weapon effect map, or with empty damage, is ignored.
        for(String effectName : effectList){
            WeaponEffectInformation ei = petControl.getDataControl().getWeaponLoader().getHashMapWeaponEffects().get(effectName);
            if(ei != null && ei.getDamage() != null && ei.getDamage().length() > 0){
                if(ei.getDamage().contains("(") && !listExtraAdditionDamage.contains(ei.getDamage())) {
                    listExtraAdditionDamage.add(ei.getDamage());
                }
                if(!ei.getDamage().contains("(") && !listExtraDamage.contains(ei.getDamage())) {
                    listExtraDamage.add(ei.getDamage());
                }
            }
        }
        for(String extraDamage: listExtraDamage){
            attackDamage +=" " +"+"+extraDamage;
        }
        for(String extraDamage: listExtraAdditionDamage){
            attackDamage +=" " +"+"+extraDamage;
        }

        return attackDamage;
    }
    /**
     * A negative STR is returned whole for every STR-based code, while the DEX codes scale
     * negatives too. Examples: STR 5 at code 1 gives 2, STR 3 at code 3 gives 4, STR -2 at code 3
     * gives -2, and DEX -3 gives -2 at code 4 and -5 at code 6. Unknown codes return 0.
     */
    private int getAbilityDamageBonus(int abilityScoreIndicator, int baseStrength, int baseDexterity) {
        /**
         * 0 = none
         * 1 = half strength
         * 2 = full strength
         * 3 = 1.5X strength
         * 4 = half Dex
         * 5 = full Dex
         * 6 = 1.5 X dex
         * 7 = 2X strength
         * Strength penalties are applied in full for strength based options.
         */
        switch(abilityScoreIndicator){
            case 0:
                return 0;
            case 1://Half STR
                if(baseStrength < 0){
                    return baseStrength;
                }else{
                    return (int) Math.floor(baseStrength/2);
                }

            case 2://Full STR No Two handed bonus
                if(baseStrength < 0){
                    return baseStrength;
                }else{
                    return   baseStrength;
                }

            case 3://STR x 1.5
                if(baseStrength < 0){
                    return baseStrength;
                }else{
                    return (int) java.lang.Math.floor(baseStrength * 1.5);
                }

            case 4://Dex x .5
                return (int) java.lang.Math.floor(baseDexterity / 2.0);
            case 5://Dex x 1
                return baseDexterity;

            case 6://Dex x 1.5
                return (int) java.lang.Math.floor(baseDexterity * 1.5);
            case 7://STR x 2
                if(baseStrength < 0){
                    return baseStrength;
                }
                return (int) java.lang.Math.floor(baseStrength * 2);

        }
        return 0;
    }

    /**
     * Returns "19-20" when a matching Improved Critical feat or a Keen effect exists, and an empty
     * string otherwise. Having both still gives 19-20.
     */
    public String getCriticalString(int count){
        CompanionAttackInformation info = listCompanionAttacks.get(count);
        boolean keen = false;
        List<String> effectList = petControl.getPetDefinition().getHashMapWeaponDefinitions().get(count).getListEffects();
        if(effectList.contains("Keen")){
            keen = true;
        }
        if(hasFocus("Improved Critical",info) || keen){
            return "19-20";
        }else{
            return "";
        }
    }

    public ArrayList<CompanionAttackInformation> getListCompanionAttacks() {
        return listCompanionAttacks;
    }
    /**
     * The penalty is -(BAB/4 + 1) with integer division, so BAB 6 gives -2 and BAB 3 gives -1.
     */
    private int getPowerAttackPenalty(CompanionWeaponDefinition itemDefinition, int BAB ){
        int penalty = 0;
        if(itemDefinition.isPowerAttack()){
            penalty = (int)-(Math.floor(BAB/4)+1);



        }
        return penalty;
    }
    /**
     * The bonus is twice (BAB/4 + 1), raised by half and floored at damage ability code 3. BAB 6
     * gives 4, or 6 at code 3.
     */
    private int getPowerAttackBonus(CompanionWeaponDefinition itemDefinition, int BAB ){
        int bonus = 0;
        if(itemDefinition.isPowerAttack()){
            bonus = (int)(Math.floor(BAB/4)+1);


            bonus = bonus * 2;
            if(itemDefinition.getDamageAbility() == 3){
                bonus = (int)Math.floor(bonus *1.5);
            }

        }
        return bonus;
    }
    /**
     * Checks the evolution field of each definition evolution, then the values of the pet's
     * awarded evolutions in temp data.
     */
    private boolean hasEvolution(String evolution) {
        for(String key : petControl.getPetDefinition().getHashMapEvolutions().keySet()){
            if(petControl.getPetDefinition().getHashMapEvolutions().get(key).evolution.equals(evolution)){
                return true;
            }
        }
        if(petControl.petTempData.getHashMapAwardedEvolutions().containsValue(evolution)){
            return true;
        }
        return false;
    }
    /**
     * A feat counts only if its name matches exactly and it has extra info under the same key.
     * That info, with "Natural (" and ")" removed and lowercased, must appear within the
     * lowercased attack type, so "Natural (Claw)" matches "Claws".
     */
    private boolean hasFocus(String attackFocus, CompanionAttackInformation info){
        boolean hasFocus = false;
        for(String key : petControl.getPetDefinition().getHashMapFeats().keySet()){
            if(petControl.getPetDefinition().getHashMapFeats().get(key).equals(attackFocus) &&
                    petControl.getPetDefinition().getHashMapFeatExtraInfo().containsKey(key)){
                String name = petControl.getPetDefinition().getHashMapFeatExtraInfo().get(key).replace("Natural (","").replace(")","");
                name = name.toLowerCase();
                if(info.getAttackType().toLowerCase().contains(name)){
                    return true;
                }
            }
        }
        return hasFocus;
    }
}
