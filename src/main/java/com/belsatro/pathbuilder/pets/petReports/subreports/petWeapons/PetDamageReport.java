/*
 * Builds the damage text for one pet weapon slot, such as "1d8 +3 +1d6". The constructor fills a
 * dice step table and then calls getDamageString. getDamageString takes the size-adjusted dice
 * from getDamageDice and shifts them further for Bashing. It then sums a flat bonus from getDamage
 * (ability score), the enhancement or shield rules, getNonStatRelatedDamageBonus, custom damage,
 * getPowerAttackBonus and getMaterialDamageBonus, and appends effect dice last. Several helpers
 * add notes to the owning PetWeaponReport's note list while computing, so building this report
 * also changes that list.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.petWeapons;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.characterReports.attacks.calculations.NaturalWeaponUtilities;
import com.belsatro.pathbuilder.data.dataItems.WeaponEffectInformation;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetEquipmentReport;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomDamageIncrease;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PetDamageReport {
    private PetControl petControl;
    private PetReport petReport;
    private PetWeaponReport weaponReport;
    /**
     * Set once by the constructor and never recomputed, so a changed pet definition needs a new
     * instance.
     */
    public String damageString = "";

    /**
     * Steps a die expression down one size, for example 1d8 to 1d6 or 2d6 to 1d10; callers leave
     * any die missing from the table, such as 1d1, unchanged.
     */
    private HashMap<String, String> hashMapSmallDamageDice = new HashMap<String, String>();

    private HashMap<Integer, String> hashMapMonkUnarmedDice = new HashMap<Integer, String>();

    public PetDamageReport(PetControl petControl, PetReport petReport, int currentSlot, PetWeaponReport weaponReport) {
        this.petControl = petControl;
        this.petReport = petReport;
        this.weaponReport = weaponReport;


        //for size adjustments
        hashMapSmallDamageDice.put("1d2", "1d1");
        hashMapSmallDamageDice.put("1d3", "1d2");
        hashMapSmallDamageDice.put("1d4", "1d3");
        hashMapSmallDamageDice.put("1d6", "1d4");
        hashMapSmallDamageDice.put("1d8", "1d6");
        hashMapSmallDamageDice.put("1d10", "1d8");
        hashMapSmallDamageDice.put("1d12", "1d10");
        hashMapSmallDamageDice.put("2d4", "1d6");
        hashMapSmallDamageDice.put("2d6", "1d10");
        hashMapSmallDamageDice.put("2d8", "2d6");
        hashMapSmallDamageDice.put("2d10", "2d8");
        hashMapSmallDamageDice.put("3d6", "2d6");
        hashMapSmallDamageDice.put("3d8", "2d8");
        hashMapSmallDamageDice.put("4d8", "3d8");


        hashMapMonkUnarmedDice.put(0, "1d6");
        hashMapMonkUnarmedDice.put(1, "1d8");
        hashMapMonkUnarmedDice.put(2, "1d10");
        hashMapMonkUnarmedDice.put(3, "2d6");
        hashMapMonkUnarmedDice.put(4, "2d8");
        hashMapMonkUnarmedDice.put(5, "2d10");

        // Runs after both tables are filled, because getDamageDice reads hashMapSmallDamageDice.
        damageString = getDamageString(currentSlot);
    }


    /**
     * The slot must hold a weapon definition, since its name is read straight away; the result is
     * the dice, a signed flat bonus, then any effect dice.
     */
    public String getDamageString(int currentSlot) {
        WeaponDefinition weaponDefinition = petControl.getPetDefinition().getWeaponDefinitions()[currentSlot];


        String weaponName = weaponDefinition.getWeaponName();

        String[] damageDice = getDamageDice(weaponDefinition, weaponName,
                weaponDefinition.isOversized());
        int nonStatRelatedDamageBonus = 0;
        String damageString = damageDice[0];
        // A second dice entry, when the loader provides one, is used only for off-hand attacks;
        // otherwise the first entry is used.
        if (damageDice.length > 1 && weaponDefinition.isOffHand()) {
            damageString = damageDice[1];
        }

        // extra damage added by weapon effects
        List<String> listExtraDamageDie = new ArrayList<String>();
        List<String> listNonStandardDice = new ArrayList<String>();

        boolean isBashing = false;
        String tempDamage = "";
        for (String effect : weaponDefinition.getListEffects()) {
            // Bashing moves the die two rows up the large-dice table and is remembered for the
            // shield bonus below.
            if (effect.equals("Bashing")) {
                tempDamage = petControl.getDataControl().staticData.hashMapLargeDamageDice.get(damageString);
                damageString = petControl.getDataControl().staticData.hashMapLargeDamageDice.get(tempDamage);
                isBashing = true;
                continue;
            }
            // Effects missing from the loader's effect table add no dice.
            if (petControl.getDataControl().getWeaponLoader().getHashMapWeaponEffects().get(effect) != null) {
                WeaponEffectInformation effectInformation = petControl.getDataControl()
                        .getWeaponLoader().getHashMapWeaponEffects().get(effect);
                if (effectInformation.getDamage() != null && effectInformation.getDamage().length() > 0) {

                    // Effect damage containing a parenthesis goes to a separate list so it prints
                    // after plain dice; each distinct string is kept once, even if several effects
                    // share it.
                    if (effectInformation.getDamage().contains("(") && !listNonStandardDice.contains(effectInformation.getDamage())) {
                        listNonStandardDice.add(effectInformation.getDamage());
                    }
                    if (!effectInformation.getDamage().contains("(") && !listExtraDamageDie.contains(effectInformation.getDamage())) {
                        listExtraDamageDie.add(effectInformation.getDamage());
                    }
                }
            }
        }
        // check if shield implicit bonus

        if (isShield(weaponName) && !petReport.getListAllFeats().contains("Shield Master")) {
            if (isBashing) {
                nonStatRelatedDamageBonus += 1;
            }

        } else {
            if (weaponDefinition.getEnhancementBonus() > 1) {
                nonStatRelatedDamageBonus += weaponDefinition.getEnhancementBonus() - 1;
            }
        }

        // check for bonuses that don't relate to ability scores
        nonStatRelatedDamageBonus += getNonStatRelatedDamageBonus(weaponName) + weaponDefinition.getCustomDamage();
        nonStatRelatedDamageBonus += getPowerAttackBonus(weaponDefinition, petReport.getBAB()) + getMaterialDamageBonus(weaponDefinition);
        // A dice value of -1 is shown as Special; any bonus is still appended after it.
        if (damageString.equals("-1")) {
            damageString = "Special";
        }

        // getDamage supplies only the ability-score part; the flat bonuses gathered above are
        // added to it before formatting.
        int damageBonus = getDamage(weaponDefinition);
        damageBonus += nonStatRelatedDamageBonus;

        // Zero prints nothing and a negative value brings its own minus sign. Example: 1d8 with
        // ability 3 and enhancement 2 gives "1d8 +4", and a -1 total gives "1d8 -1".
        if (damageBonus > 0) {
            damageString += " +" + Integer.toString(damageBonus);

        } else if (damageBonus < 0) {
            damageString += " " + Integer.toString(damageBonus);
        }

        // Plain effect dice are appended before parenthesised ones, each with a " +" prefix.
        for (String effectDamage : listExtraDamageDie) {
            damageString += " +" + effectDamage;
        }
        for (String effectDamage : listNonStandardDice) {
            damageString += " +" + effectDamage;
        }

        return damageString;
    }


    /**
     * Returns -1 and adds a note when the material is Alchemical Silver or Silversheen and the
     * weapon's damage-type letters include P or S. Other materials, bludgeoning-only weapons and
     * weapons missing from the loader give 0.
     */
    private int getMaterialDamageBonus(WeaponDefinition weaponDefinition) {
        if (weaponDefinition.getMaterial() != null) {
            if (weaponDefinition.getMaterial().equals("Alchemical Silver") || weaponDefinition.getMaterial().equals("Silversheen")) {
                WeaponInformation weaponDetails = petControl.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponDefinition.getWeaponName());
                if (weaponDetails != null && (weaponDetails.getDamageType().contains("P") || weaponDetails.getDamageType().contains("S"))) {
                    weaponReport.getListNotes().add("Alchemical Silver penalty applied");
                    return -1;
                }
            }
        }
        return 0;

    }

    /**
     * Maps the weapon's damage ability code to a bonus taken from the pet's equipped ability
     * bonuses, with index 0 used as strength and index 1 as the secondary ability. Unknown codes
     * give 0.
     */
    private int getDamage(WeaponDefinition weaponDefinition) {
        int damage = 0;
        int strengthBonus = petReport.getAbilityScoreEquippedBonus()[0];
        // Writes a warning-level log entry on every call.
        Log.w(Constants.TAG, "GETTING STRENGTH PET DAMAGE RPORT BONUS: " + strengthBonus);
        int secondaryAbilityBonus = petReport.getAbilityScoreEquippedBonus()[1];


        int abilityBonus = 0;


        int damageAbility = weaponDefinition.getDamageAbility();

        switch (damageAbility) {

            case 1: // half strength
                // Integer division truncates toward zero before floor runs, so 3 gives 1 and -3
                // gives -1.
                abilityBonus = (int) Math.floor(strengthBonus / 2);
                break;
            case 2: // strength
                abilityBonus = strengthBonus;
                break;
            case 3: // one and a half strength, penalties are not multiplied
                // Only positive strength is multiplied: 3 gives 4 (4.5 floored), while -2 stays
                // -2.
                abilityBonus = (int) Math.floor(strengthBonus * 1.5);
                if (strengthBonus < 0) {
                    abilityBonus = strengthBonus;
                }
                break;
            case 4: // half secondary ability
                abilityBonus = (int) Math.floor(secondaryAbilityBonus / 2);
                break;
            case 5: // secondary ability
                abilityBonus = secondaryAbilityBonus;
                break;
            case 6: // one and a half secondary ability
                // Here negatives are multiplied too: -3 gives -5, the floor of -4.5.
                abilityBonus = (int) Math.floor(secondaryAbilityBonus * 1.5);
                break;
            case 7: // strength penalty only
                abilityBonus = 0;
                if (strengthBonus < 0) {
                    abilityBonus = strengthBonus;
                }
                break;
            case 8: // composite, strength capped at the composite rating
                // The cap is the composite rating plus one, and Adaptive removes it. Composite 2
                // with strength 4 gives 3, or 4 with Adaptive; strength at or below the cap,
                // negatives included, passes through.
                int maxBonus = weaponDefinition.getComposite() + 1;
                if (weaponDefinition.getListEffects().contains("Adaptive")) {
                    abilityBonus = strengthBonus;
                } else {
                    if (strengthBonus <= maxBonus) {
                        abilityBonus = strengthBonus;
                    } else {
                        abilityBonus = maxBonus;
                    }
                }
                break;
            case 9: // double strength
                abilityBonus = strengthBonus * 2;
                break;
            // Codes 10 to 12 read the equipped bonus at indexes 3, 5 and 2 directly, with no
            // scaling.
            case 10:
                abilityBonus = petReport.getAbilityScoreEquippedBonus()[3];
                break;
            case 11:
                abilityBonus = petReport.getAbilityScoreEquippedBonus()[5];
                break;
            case 12:
                abilityBonus = petReport.getAbilityScoreEquippedBonus()[2];
                break;
            default:
                abilityBonus = 0;
                break;

        }
        damage += abilityBonus;

        return damage;
    }


    /**
     * Returns the base dice for the weapon after size and other step changes. A name the loader
     * lacks yields a single 1d6 and skips every adjustment.
     */
    public String[] getDamageDice(WeaponDefinition weaponDefinition, String weaponName, boolean isOversized) {
        String[] returnDie;


        if (petControl.getDataControl().getWeaponLoader().getHashMapWeaponDetails().containsKey(weaponName)) {
            WeaponInformation weaponDetails = petControl.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName);

            int petSize = petReport.getSize();
            returnDie = new String[petControl.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName).getDamage().length];

            String[] dice = petControl.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName).getDamage();
            int size = petControl.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName).getDamage().length;
            // Copies into a new array so that replacing entries below never alters the loader's
            // own dice array.
            System.arraycopy(dice, 0, returnDie, 0, size);

            // Size codes 0, 1, 3 and 4 step the dice down two, down one, up one and up two; any
            // other size keeps the base dice. At size 0, 1d8 goes to 1d6 and then to 1d4. A die
            // missing from the table stops where the previous pass left it.
            if (petSize == 0) { // tiny
                for (int x = 0; x < returnDie.length; x++) {
                    if (hashMapSmallDamageDice.containsKey(returnDie[x])) {
                        returnDie[x] = hashMapSmallDamageDice.get(returnDie[x]);
                    }
                }
                //again as tiny gets shifted down two
                for (int x = 0; x < returnDie.length; x++) {
                    if (hashMapSmallDamageDice.containsKey(returnDie[x])) {
                        returnDie[x] = hashMapSmallDamageDice.get(returnDie[x]);
                    }
                }


            } else if (petSize == 1) { // small
                for (int x = 0; x < returnDie.length; x++) {
                    if (hashMapSmallDamageDice.containsKey(returnDie[x])) {
                        returnDie[x] = hashMapSmallDamageDice.get(returnDie[x]);

                    }
                }
            } else if (petSize == 3) { // large
                for (int x = 0; x < returnDie.length; x++) {
                    if (petControl.getDataControl().staticData.hashMapLargeDamageDice.containsKey(returnDie[x])) {
                        returnDie[x] = petControl.getDataControl().staticData.hashMapLargeDamageDice.get(returnDie[x]);
                    }
                }
            } else if (petSize == 4) { // huge, shifted up two
                for (int x = 0; x < returnDie.length; x++) {
                    if (petControl.getDataControl().staticData.hashMapLargeDamageDice.containsKey(returnDie[x])) {
                        returnDie[x] = petControl.getDataControl().staticData.hashMapLargeDamageDice.get(returnDie[x]);
                    }
                }
                for (int x = 0; x < returnDie.length; x++) {
                    if (petControl.getDataControl().staticData.hashMapLargeDamageDice.containsKey(returnDie[x])) {
                        returnDie[x] = petControl.getDataControl().staticData.hashMapLargeDamageDice.get(returnDie[x]);
                    }
                }

            }


            // Each of the following steps moves one more row up the large-dice table, and they
            // stack in this order: oversized, petFlags.saurianChampionLevel of 10 or more, Impact,
            // then Improved.
            if (isOversized) {
                // this is for oversized weapons
                for (int x = 0; x < returnDie.length; x++) {
                    if (petControl.getDataControl().staticData.hashMapLargeDamageDice.containsKey(returnDie[x])) {
                        returnDie[x] = petControl.getDataControl().staticData.hashMapLargeDamageDice.get(returnDie[x]);
                    }
                }

            }

            if (petControl.petFlags.saurianChampionLevel >= 10) {
                for (int x = 0; x < returnDie.length; x++) {
                    if (petControl.getDataControl().staticData.hashMapLargeDamageDice.containsKey(returnDie[x])) {
                        returnDie[x] = petControl.getDataControl().staticData.hashMapLargeDamageDice.get(returnDie[x]);
                    }
                }
            }

            if (weaponDefinition.getListEffects().contains("Impact")) {
                for (int x = 0; x < returnDie.length; x++) {
                    if (petControl.getDataControl().staticData.hashMapLargeDamageDice.containsKey(returnDie[x])) {
                        returnDie[x] = petControl.getDataControl().staticData.hashMapLargeDamageDice.get(returnDie[x]);
                        // The Impact and Improved notes are added only when at least one die
                        // actually changed, and only once.
                        if (!weaponReport.getListNotes().contains("Impact weapon applied")) {
                            weaponReport.getListNotes().add("Impact weapon applied");
                        }
                    }
                }

            }


            if (weaponDefinition.isImproved()) {
                for (int x = 0; x < returnDie.length; x++) {
                    if (petControl.getDataControl().staticData.hashMapLargeDamageDice.containsKey(returnDie[x])) {
                        returnDie[x] = petControl.getDataControl().staticData.hashMapLargeDamageDice.get(returnDie[x]);
                        if (!weaponReport.getListNotes().contains("Improved attack")) {
                            weaponReport.getListNotes().add("Improved attack");
                        }
                    }
                }
            }


        } else {
            returnDie = new String[]{"1d6"};
        }
        return returnDie;
    }


    /**
     * Totals flat damage bonuses that do not come from ability scores, adding a note per source.
     * It returns 0 when the weapon is not in the loader, so then no bonus applies, specialization
     * included.
     */
    public int getNonStatRelatedDamageBonus(String weaponName) {
        int damageBonus = 0;
        WeaponInformation weaponDetails = petControl.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get(weaponName);

        if (weaponDetails == null) {
            return 0;
        }

        // Effective master level minus one indexes each item's per-level bonus array, so that
        // level must be at least 1 and no larger than the array length, or the lookup throws.
        int classAPEffective = petControl.getPetReport().getEffectiveMasterLevel() - 1;


        // An item applies only when the weapon name is in its eligible list; a zero bonus at this
        // level adds neither damage nor a note.
        for (AttackDamageIncreaseItem damageIncreaseItem : petControl.getDataControl().tempData.getHashMapDamageIncreaseItems().values()) {
            if (damageIncreaseItem.getListEligibleWeapons().contains(weaponName)) {
                int itemBonus = damageIncreaseItem.getDamageBonusAtClassAP()[classAPEffective];
                if (itemBonus != 0) {
                    damageBonus += itemBonus;
                    if (!weaponReport.getListNotes().contains("Bonus from " + damageIncreaseItem.getIncreaseName())) {
                        weaponReport.getListNotes().add("Bonus from " + damageIncreaseItem.getIncreaseName());
                    }

                }
            }
        }

        // typed bonuses are grouped so only the highest of each type counts
        HashMap<String, ArrayList<CustomDamageIncrease>> hashMapDamageIncrease = new HashMap<String, ArrayList<CustomDamageIncrease>>();


        // Untyped increases always stack, while typed ones are collected per bonus type. A weapon
        // qualifies by its exact name or by the all-weapons marker.
        for (CustomDamageIncrease damageIncrease : new PetEquipmentReport(petControl).getListCustomDamageIncrease()) {
            if (!damageIncrease.getListEligibleWeapons().contains(weaponName) && !damageIncrease.getListEligibleWeapons().contains(Constants.ALL_WEAPONS)) {
                continue;
            }
            if (damageIncrease.getBonusType().equals(Constants.UNTYPED)) {
                damageBonus += damageIncrease.getAmount();
                if (!weaponReport.getListNotes().contains(damageIncrease.getMessage())) {
                    weaponReport.getListNotes().add(damageIncrease.getMessage());
                }
            } else {
                if (!hashMapDamageIncrease.containsKey(damageIncrease.getBonusType())) {
                    hashMapDamageIncrease.put(damageIncrease.getBonusType(), new ArrayList<CustomDamageIncrease>());
                }
                hashMapDamageIncrease.get(damageIncrease.getBonusType()).add(damageIncrease);
            }


        }

        // Only the largest positive amount per type is added, so a type with +1 and +2 contributes
        // +2. A type whose amounts are all zero or negative adds nothing.
        for (String key : hashMapDamageIncrease.keySet()) {
            int bonus = 0;
            String note = "";
            for (CustomDamageIncrease damageIncrease : hashMapDamageIncrease.get(key)) {
                if (damageIncrease.getAmount() > bonus) {
                    bonus = damageIncrease.getAmount();
                    note = damageIncrease.getMessage();
                }

            }
            if (bonus > 0 && !weaponReport.getListNotes().contains(note)) {
                weaponReport.getListNotes().add(note);
            }
            damageBonus += bonus;

        }


        // brawling armor
        if (weaponName.equals("Unarmed strike") && petControl.getPetDefinition().getArmorDefinition() != null) {
            ArmorDefinition armorDefinition = petControl.getPetDefinition().getArmorDefinition();
            if (armorDefinition.isWorn() && armorDefinition.getListEffects().contains("Brawling")) {
                damageBonus += 2;
                if (!weaponReport.getListNotes().contains("Brawling armor added")) {
                    weaponReport.getListNotes().add("Brawling armor added");
                }


            }
        }

        // Weapon Specialization adds +2 once, through the first matching branch: exact name, a
        // natural weapon matched by NaturalWeaponUtilities, or a Longsword with Disciple of the
        // Sword. Greater Weapon Specialization adds a separate +2, so having both gives +4.
        PetAttackUtilities petAttackUtilities = new PetAttackUtilities(petControl, petReport);
        ArrayList<String> listWeaponSpecializationWeaponNames = petAttackUtilities
                .getListSpecificFocusWeapons("Weapon Specialization");
        if (listWeaponSpecializationWeaponNames.contains(weaponName)) {
            damageBonus += 2;
        } else if (weaponDetails.isNaturalWeapon()
                && new NaturalWeaponUtilities().isNaturalWeaponInList(weaponName, listWeaponSpecializationWeaponNames)) {
            damageBonus += 2;
        } else if (weaponName.equals("Longsword") && petReport.getListAllFeats().contains("Disciple of the Sword")) {
            damageBonus += 2;
        }
        ArrayList<String> listGreaterWeaponSpecializationWeaponNames = petAttackUtilities
                .getListSpecificFocusWeapons("Greater Weapon Specialization");
        if (listGreaterWeaponSpecializationWeaponNames.contains(weaponName)) {
            damageBonus += 2;
        } else {
            if (weaponDetails.isNaturalWeapon()) {
                NaturalWeaponUtilities naturalWeaponUtilities = new NaturalWeaponUtilities();
                if (naturalWeaponUtilities.isNaturalWeaponInList(weaponName,
                        listGreaterWeaponSpecializationWeaponNames)) {
                    damageBonus += 2;
                }
            }
        }


        return damageBonus;


    }

    /**
     * Exact, case-sensitive match against this fixed list of names.
     */
    private boolean isShield(String weaponName) {
        String[] shields = new String[]{"Klar", "Light shield", "Heavy shield", "Madu (leather/steel)",
                "Spiked heavy shield", "Spiked light shield"};
        for (String shield : shields) {
            if (weaponName.equals(shield)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The bonus is 2 per step, with one step plus one more per full 4 BAB. It is then multiplied
     * by 1.5 and floored for two-handed weapons, and halved and floored for off-hand or secondary
     * attacks unless flurrying. BAB 8 gives 3 steps, so 6; two-handed it is 9, and if also
     * off-hand 4. The note records the final value.
     */
    private int getPowerAttackBonus(WeaponDefinition weaponDefinition, int bab) {
        int powerAttackDamageBonus = 0;
        if (weaponDefinition.isPowerAttack()) {
            int incrementAmount = (int) Math.floor(bab / 4) + 1;
            powerAttackDamageBonus = incrementAmount * 2;
            if (weaponDefinition.isTwoHanded()) {
                powerAttackDamageBonus = (int) Math.floor(powerAttackDamageBonus * 1.5);
            }
            // off-hand and secondary attacks get half, unless flurrying
            if ((weaponDefinition.isOffHand() || weaponDefinition.isSecondary()) && !weaponDefinition.isFlurryOfBlows()) {
                powerAttackDamageBonus = (int) Math.floor(powerAttackDamageBonus * 0.5);
            }
            if (!weaponReport.getListNotes().contains("Power Attack: +" + Integer.toString(powerAttackDamageBonus) + " damage")) {
                weaponReport.getListNotes().add("Power Attack: +" + Integer.toString(powerAttackDamageBonus) + " damage");
            }
        }
        return powerAttackDamageBonus;
    }

}
