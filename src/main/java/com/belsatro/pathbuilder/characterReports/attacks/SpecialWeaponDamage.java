/*
 * Produces the damage text for weapons whose damage is not read from the weapon table, choosing
 * the branch by exact weapon name: four Kinetic Blast forms, Bomb and Mystic Bolt. Each branch
 * reads class levels, ability bonuses, special abilities or common values at the given level and
 * formats a dice string. Any other name returns Special. So does a Kinetic Blast without the
 * Kineticist class, or a Bomb without a positive Bomb common value.
 */
package com.belsatro.pathbuilder.characterReports.attacks;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.characterReports.specials.CommonValuesReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataholders.CommonValue;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class SpecialWeaponDamage {

    public SpecialWeaponDamage()
    {

    }

    public String getDamageForSpecialWeapon(MainActivity mainActivity, WeaponDefinition weaponDefinition, int currentLevel)
    {
        // Created on every call, but only the plain Kinetic Blast branch reads it.
        SpecialsReport specialsReport = new SpecialsReport(mainActivity.getDataControl());
        String datString = "Special";
        if(weaponDefinition.getWeaponName().equals("Kinetic Blast"))
        {
            if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Kineticist"))
            {
                ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Kineticist");

                // The dice count is half the Kineticist level rounded up: level 5 gives 3, level 6
                // gives 3 and level 7 gives 4.
                int numberD6 = (int) Math.floor((classOutline.getClassLevelAtCharacterLevel(currentLevel) + 1) / 2.0);

                AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(), currentLevel, true);

                // Ability bonus index 2 is the default and Elemental Might swaps in index 0. The
                // flat part adds one per die plus that bonus, so level 5 with a bonus of 3 gives
                // 3d6 +6.
                int bonusD6 = abilityScoreReport.getAbilityBonus(2);
                if(specialsReport.hasSpecialByLevel("Elemental Might", currentLevel))
                    bonusD6 = abilityScoreReport.getAbilityBonus(0);

                datString = Integer.toString(numberD6) + "d6 +" + Integer.toString(numberD6 + bonusD6);
            }
        }
        else
        if(weaponDefinition.getWeaponName().equals("Kinetic Blast (Energy)"))
        {
            if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Kineticist"))
            {
                ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Kineticist");

                int numberD6 = (int) Math.floor((classOutline.getClassLevelAtCharacterLevel(currentLevel) + 1) / 2.0);

                AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(), currentLevel, true);

                // Energy blasts take half the bonus rounded down and no per-die addition. A bonus
                // of 3 gives +1, and a bonus of 0 or 1 leaves only the dice, such as 3d6.
                int bonusD6 = (int) Math.floor(abilityScoreReport.getAbilityBonus(2)/2.0);
                datString = Integer.toString(numberD6) + "d6";
                if(bonusD6 > 0)
                    datString += " +" + Integer.toString(bonusD6);
            }
        } else
        if(weaponDefinition.getWeaponName().equals("Kinetic Blast (Composite)"))
        {
            if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Kineticist"))
            {
                ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Kineticist");

                int numberD6 = (int) Math.floor((classOutline.getClassLevelAtCharacterLevel(currentLevel) + 1) / 2.0);

                AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(), currentLevel, true);

                // Index 2 is used here whether or not Elemental Might is held.
                int bonusD6 = abilityScoreReport.getAbilityBonus(2);

                // The dice are doubled before the flat part is built, so the per-die addition
                // doubles too: level 5 with a bonus of 3 gives 6d6 +9.
                numberD6 = numberD6 * 2;
                datString = Integer.toString(numberD6) + "d6 +" + Integer.toString(numberD6 + bonusD6);
            }
        } else
        if(weaponDefinition.getWeaponName().equals("Kinetic Blast (Composite Energy)"))
        {
            if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Kineticist"))
            {
                ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Kineticist");

                int numberD6 = (int) Math.floor((classOutline.getClassLevelAtCharacterLevel(currentLevel) + 1) / 2.0);

                AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(), currentLevel, true);

                int bonusD6 = (int) Math.floor(abilityScoreReport.getAbilityBonus(2)/2.0);
                // Only the dice double here; level 5 with a bonus of 3 gives 6d6 +1.
                datString = (Integer.toString(numberD6 * 2) + "d6");
                if(bonusD6 > 0)
                    datString += ( " +" + Integer.toString(bonusD6));
            }
        } else
        if(weaponDefinition.getWeaponName().equals("Bomb"))
        {
            // Bomb damage needs a positive total Bomb common value at this level; otherwise the
            // result stays Special.
            int bombCV = new CommonValuesReport(mainActivity.getDataControl()).getTotalCommonValue("Bomb", currentLevel);
            if(bombCV > 0)
            {
                // Every common-value group is scanned for a Bomb entry to supply its suffix. Each
                // match rebuilds the text from scratch, so the last match visited decides the
                // result.
                for(String _commonValue : mainActivity.getDataControl().tempData.getHashMapHashMapCommonValues().keySet())
                {
                    for(String _key : mainActivity.getDataControl().tempData.getHashMapHashMapCommonValues().get(_commonValue).keySet())
                    {
                        if(_key.equals("Bomb"))
                        {
                            String commonSuffix = mainActivity.getDataControl().tempData.getHashMapHashMapCommonValues().get(_commonValue).get(_key).getSuffix();
                            datString = Integer.toString(bombCV) + commonSuffix;

                            AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(), currentLevel, true);

                            // Ability bonus index 3 is the flat bonus for both the direct hit and
                            // the splash.
                            int dexBonus = abilityScoreReport.getAbilityBonus(3);

                            // For these four races, each two levels from 0 through currentLevel
                            // inclusive that took favored class option 2 while in Alchemist add
                            // one; five such levels add 2.
                            if(mainActivity.getCharacterManager().getRace().equals("Half-Orc") || mainActivity.getCharacterManager().getRace().equals("Ifrit")
                                    || mainActivity.getCharacterManager().getRace().equals("Tiefling") || mainActivity.getCharacterManager().getRace().equals("Vanara"))
                            {
                                int alchemistCount = 0;
                                for(int i = 0; i<=currentLevel; i++)
                                {
                                    if(mainActivity.getCharacterManager().getFavoredClassPoint(i) == 2)
                                    {
                                        if(mainActivity.getCharacterManager().getClassNameAtLevel(i).equals("Alchemist"))
                                            alchemistCount++;
                                    }
                                }
                                int bonusInt = (int)Math.floor(alchemistCount / 2.0);
                                dexBonus += bonusInt;
                            }

                            // The flat bonus is printed only when positive, but the splash always
                            // adds it. With bombCV 3, a bonus of 4 ends in +4 (7 splash), while a
                            // bonus of -1 shows no flat part and (2 splash).
                            if(dexBonus > 0)
                                datString += (" +" + Integer.toString(dexBonus));

                            datString += (" (" + Integer.toString(bombCV + dexBonus) + " splash)");

                        }
                    }
                }
            }
        } else
        if(weaponDefinition.getWeaponName().equals("Mystic Bolt"))
        {
            // Mystic Bolt always returns 1d6 plus a bonus, even +0. Only a Vigilante with the
            // Warlock archetype gets a quarter of the Vigilante level rounded down, so level 9
            // gives 1d6 +2.
            int damageBonus = 0;
            if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Vigilante"))
            {
                if(mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Vigilante"))
                {
                    if(mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Vigilante").contains("Warlock"))
                    {
                        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Vigilante");

                        damageBonus = (int) Math.floor(classOutline.getClassLevelAtCharacterLevel(currentLevel) / 4.0);
                    }
                }
            }
            datString = "1d6 +" + Integer.toString(damageBonus);
        }


        return datString;
    }
}
