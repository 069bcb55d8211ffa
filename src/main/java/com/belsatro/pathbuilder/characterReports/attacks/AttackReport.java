/*
 * Builds the attack bonus sequence for one weapon slot at one level position and stores it in
 * attackString when the object is constructed. Each entry starts from the total that AttackBonus
 * gives, adds the result of getPowerAttackPenalty, and is formatted by getSymbol. The code picks
 * one of several paths. A secondary natural weapon gets one reduced attack, a flurry weapon held
 * in neither hand gets a flurry series shaped by BAB and class levels, and anything else gets
 * iterative attacks at -5 steps, with off-hand weapons gated by feats. Computing a power attack
 * penalty also adds a note to the shared WeaponReport's note list.
 */
package com.belsatro.pathbuilder.characterReports.attacks;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.MonkStackingReport;
import com.belsatro.pathbuilder.characterReports.attacks.calculations.AttackBonus;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;

public class AttackReport {
    private MainActivity mainActivity;
    public String attackString = "";
    private WeaponReport weaponReport;
    private FeatReport featReport;

    /**
     * Both weaponReport and featReport must be assigned before getAttackString runs, because the
     * penalty code reads the feats and writes notes into weaponReport.
     */
    public AttackReport( MainActivity mainActivity, int slot, int levelArrayPos, WeaponReport weaponReport ) {
        this.mainActivity = mainActivity;
        this.weaponReport = weaponReport;
        featReport = new FeatReport( mainActivity.getDataControl() );
        attackString = getAttackString( slot, levelArrayPos );
    }

    /* Builds the attack bonus string (e.g. +6/+1) for the weapon in the given slot,
       taking secondary natural attacks, flurry of blows and off-hand limits into account.
     */

    private String getAttackString( int slot, int levelArrayPos ) {
        String attackString;
        // The slot must have a weapon definition here, because weaponDefinition is dereferenced
        // with no null check.
        WeaponDefinition weaponDefinition = mainActivity.getCharacterManager().getHashMapWeaponDefinitions( levelArrayPos ).get( slot );
        WeaponInformation weaponInformation = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get( weaponDefinition.getWeaponName() );

        AttackBonus attackBonus = new AttackBonus( mainActivity, weaponReport );
        int attackBonusValue = attackBonus.getAttackBonus( weaponDefinition, levelArrayPos );
        // This BAB drives the attack-count thresholds below, and getPowerAttackPenalty uses it to
        // size the penalty.
        int bab = mainActivity.getDataControl().tempData.getBAB()[levelArrayPos];

        if ( weaponDefinition.isSecondary() ) {
            // A secondary natural attack gets a single attack at -5, or -2 with Multiattack. For
            // example, a bonus of +8 becomes +3, or +6 with Multiattack.
            int multiAttackReduction = 5;
            if ( new FeatReport( mainActivity.getDataControl() ).hasFeatByLevel( levelArrayPos, null, "Multiattack" ) ) {
                multiAttackReduction = 2; // Multiattack reduces the secondary natural attack penalty
            }
            attackString = getSymbol( attackBonusValue - multiAttackReduction + getPowerAttackPenalty( weaponDefinition, levelArrayPos, true, bab ) );
        } else {
            // This block runs for any flurry weapon when Monk levels are present. It raises both
            // bab and the bonus, which also makes the BAB thresholds in the flurry series below
            // trigger earlier.
            if ( weaponDefinition.isFlurryOfBlows() && hasOriginalMonk( levelArrayPos ) ) { // We have flurry of blows... lots of modifications to make
                // This is a weird check, but we need to avoid getting into this part of the code if someone doesn't have monk but has an alt flurry, like brawler, because the BAB calculation would die
                int bonusAttacks;
                int monkLevel = new MonkStackingReport( mainActivity.getDataControl() ).getMonkClassLevel( levelArrayPos );
                // With fractional BAB, the extra amount is the gap between the BAB counting Monk
                // levels at one per level and the real BAB. For example, Monk 8 at a 0.75
                // progression gives 8 minus 6, which is 2.
                if ( mainActivity.getDataControl().isFractionalBAB() ) {
                    bonusAttacks = getBABForMonkFlurry( levelArrayPos ) - bab;
                } else {
                    // Without fractional BAB, the extra amount is monkLevel minus floor(0.75 ×
                    // monkLevel). Level 8 gives 8 − 6 = 2, and level 5 gives 5 − 3 = 2.
                    bonusAttacks = monkLevel - (int) Math.floor( monkLevel * 0.75 );

                }
                bab = bab + bonusAttacks;
                attackBonusValue = attackBonusValue + bonusAttacks;
            }

            if ( weaponDefinition.isFlurryOfBlows() && !weaponDefinition.isMainHand() && !weaponDefinition.isOffHand() ) { // Obviously, brawlers aren't going to be off-handing

                // This holds the Monk level if Monk is present, otherwise the Brawler level,
                // otherwise the Warpriest level for Sacred Fist, otherwise 0.
                int brawlerLevel = getMonkBrawlerLevel( levelArrayPos );
                attackString = getSymbol( attackBonusValue + getPowerAttackPenalty( weaponDefinition, levelArrayPos, true, bab ) );

                // An Old Master monk gets an extra flurry attack at full bonus
                if ( levelArrayPos == 19 && new SpecialsReport( mainActivity.getDataControl() ).hasSpecialByLevel( "Old Master", levelArrayPos ) ) {
                    attackString = attackString + "/" + getSymbol( attackBonusValue + getPowerAttackPenalty( weaponDefinition, levelArrayPos, false, bab ) );
                }
                // This branch always produces at least two full-bonus attacks, such as "+7/+7".
                attackString = attackString + "/" + getSymbol( attackBonusValue + getPowerAttackPenalty( weaponDefinition, levelArrayPos, false, bab ) );

                // An Unchained Monk level above 10 puts one more full-bonus attack at the front of
                // the series.
                if ( getUnchainedMonkLevel( levelArrayPos ) > 10 ) {
                    attackString = getSymbol( attackBonusValue + getPowerAttackPenalty( weaponDefinition, levelArrayPos, false, bab ) ) + "/" + attackString;
                }

                // The BAB checks and the brawlerLevel checks interleave to add attacks at -5, -10
                // and -15. For example, a bonus of 10 with bab 11 and brawlerLevel 8 gives
                // +10/+10/+5/+5/+0.
                if ( bab > 5 ) {
                    attackString = attackString + "/" + getSymbol( attackBonusValue - 5 + getPowerAttackPenalty( weaponDefinition, levelArrayPos, false, bab ) );
                }
                if ( brawlerLevel > 7 ) {
                    attackString = attackString + "/" + getSymbol( attackBonusValue - 5 + getPowerAttackPenalty( weaponDefinition, levelArrayPos, false, bab ) );
                }
                if ( bab > 10 ) {
                    attackString = attackString + "/" + getSymbol( attackBonusValue - 10 + getPowerAttackPenalty( weaponDefinition, levelArrayPos, false, bab ) );
                }
                if ( brawlerLevel > 14 ) {
                    attackString = attackString + "/" + getSymbol( attackBonusValue - 10 + getPowerAttackPenalty( weaponDefinition, levelArrayPos, false, bab ) );
                }
                if ( bab > 15 ) {
                    attackString = attackString + "/" + getSymbol( attackBonusValue - 15 + getPowerAttackPenalty( weaponDefinition, levelArrayPos, false, bab ) );
                }
            } else { // not flurry of blows, just a normal series (includes natural weapons)

                // Only the first attack passes firstAttack as true, so Furious Focus can cancel
                // the penalty on that one alone.
                attackString = getSymbol( attackBonusValue + getPowerAttackPenalty( weaponDefinition, levelArrayPos, true, bab ) );
                // A weapon whose first damage entry is "-1", or any natural weapon, keeps this
                // single attack.
                if ( !weaponInformation.getDamage()[0].equals( "-1" ) && !weaponInformation.isNaturalWeapon() ) { // Natural weapons and weapons without damage get no iterative attacks

                    if ( getsSecondAttack( bab, levelArrayPos, weaponDefinition ) ) {
                        attackString = attackString + "/" + getSymbol( attackBonusValue - 5 + getPowerAttackPenalty( weaponDefinition, levelArrayPos, false, bab ) );
                    }
                    if ( getsThirdAttack( bab, levelArrayPos, weaponDefinition ) ) {
                        attackString = attackString + "/" + getSymbol( attackBonusValue - 10 + getPowerAttackPenalty( weaponDefinition, levelArrayPos, false, bab ) );
                    }
                    // The fourth iterative attack needs BAB above 15, and off-hand weapons never
                    // reach it, since no feat or flurry check is tested here.
                    if ( bab > 15 && !weaponDefinition.isOffHand() ) { // Off-hand weapons never get a fourth attack
                        attackString = attackString + "/" + getSymbol( attackBonusValue - 15 + getPowerAttackPenalty( weaponDefinition, levelArrayPos, false, bab ) );
                    }
                }
            }
        }
        return attackString;
    }

    /**
     * The order of checks sets precedence, so a character with both Monk and Brawler levels is
     * measured by the Monk level.
     */
    private int getMonkBrawlerLevel( int levelArrayPos ) {
        if ( mainActivity.getDataControl().tempData.getHashMapClasses().containsKey( "Monk" ) ) {
            return mainActivity.getDataControl().tempData.getHashMapClasses()
                    .get( "Monk" ).getClassLevelAtCharacterLevel( levelArrayPos );
        } else if ( mainActivity.getDataControl().tempData.getHashMapClasses().containsKey( "Brawler" ) ) {
            return mainActivity.getDataControl().tempData.getHashMapClasses()
                    .get( "Brawler" ).getClassLevelAtCharacterLevel( levelArrayPos );
        } else if ( mainActivity.getArchetypeManager().hasArchetypeByLevel( "Warpriest", "Sacred Fist", levelArrayPos ) ) {
            return mainActivity.getDataControl().tempData.getHashMapClasses()
                    .get( "Warpriest" ).getClassLevelAtCharacterLevel( levelArrayPos );
        }
        return 0;
    }

    /**
     * The level comes from MonkStackingReport rather than from the class map directly. The result
     * is 0 when no Unchained Monk class is recorded.
     */
    private int getUnchainedMonkLevel( int levelArrayPos ) {
        if ( mainActivity.getDataControl().tempData.getHashMapClasses().containsKey( "Unchained Monk" ) ) {
            return new MonkStackingReport( mainActivity.getDataControl() ).getUnchainedMonkClassLevel( levelArrayPos );
        }
        return 0;
    }

    private boolean getsSecondAttack( int bab, int levelArrayPos, WeaponDefinition weaponDefinition ) {
        // An off-hand weapon gets a second attack only with Improved Two-Weapon Fighting or a
        // flurry that qualifies at threshold 7.
        return bab > 5 && ( !weaponDefinition.isOffHand()
                || featReport.hasFeatByLevel( levelArrayPos, null, "Improved Two-Weapon Fighting" )
                || flurryCheck( weaponDefinition, 7, levelArrayPos ) );
    }

    private boolean getsThirdAttack( int bab, int levelArrayPos, WeaponDefinition weaponDefinition ) {
        // The third attack mirrors the second, requiring BAB above 10, and off-hand weapons need
        // Greater Two-Weapon Fighting or a flurry that qualifies at threshold 14.
        return bab > 10 && ( !weaponDefinition.isOffHand()
                || featReport.hasFeatByLevel( levelArrayPos, null, "Greater Two-Weapon Fighting" )
                || flurryCheck( weaponDefinition, 14, levelArrayPos ) );
    }

    private boolean hasOriginalMonk( int levelArrayPos ) {
        // The condition level - 1 > -1 holds exactly when the Monk class level is at least 1.
        return mainActivity.getDataControl().tempData.getHashMapClasses().containsKey( "Monk" )
                && mainActivity.getDataControl().tempData.getHashMapClasses().get( "Monk" ).getClassLevelAtCharacterLevel( levelArrayPos ) - 1 > -1;
    }


    private String getSymbol( int x ) {
        // Zero counts as non-negative, so 0 prints as "+0" and -3 prints as "-3".
        if ( x > -1 ) {
            return "+" + Integer.toString( x );
        } else {
            return Integer.toString( x );
        }
    }

    /**
     * This returns true only for a flurry weapon whose class level minus 1 meets the threshold.
     * With a threshold of 7, the class level must be at least 8. Brawler accepts the Close or Monk
     * weapon groups, while Monk and Sacred Fist accept only the Monk group. Each check returns on
     * its first match.
     */
    public boolean flurryCheck( WeaponDefinition weaponDefinition, int level, int levelArrayPos ) {
        if ( weaponDefinition.isFlurryOfBlows() ) {
            if ( mainActivity.getDataControl().tempData.getHashMapClasses().containsKey( "Brawler" ) && mainActivity.getDataControl().tempData.getHashMapClasses().get( "Brawler" ).getClassLevelAtCharacterLevel( levelArrayPos ) - 1 >= level ) {
                for ( String weaponGroup : mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get( weaponDefinition.getWeaponName() ).getWeaponGroup() ) {
                    if ( weaponGroup.equals( "Close" ) || weaponGroup.equals( "Monk" ) ) {
                        return true;
                    }
                }
            }
            if ( mainActivity.getDataControl().tempData.getHashMapClasses().containsKey( "Monk" ) && mainActivity.getDataControl().tempData.getHashMapClasses().get( "Monk" ).getClassLevelAtCharacterLevel( levelArrayPos ) - 1 >= level ) {
                String[] weaponGroups = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get( weaponDefinition.getWeaponName() ).getWeaponGroup();
                for ( String weaponGroup : weaponGroups ) {
                    if ( weaponGroup.equals( "Monk" ) ) {
                        return true;
                    }
                }
            }
            if ( mainActivity.getArchetypeManager().hasArchetypeByLevel( "Warpriest", "Sacred Fist", levelArrayPos )
                    && mainActivity.getDataControl().tempData.getHashMapClasses().get( "Warpriest" ).getClassLevelAtCharacterLevel( levelArrayPos ) - 1 >= level  ) {
                String[] weaponGroups = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get( weaponDefinition.getWeaponName() ).getWeaponGroup();
                for ( String weaponGroup : weaponGroups ) {
                    if ( weaponGroup.equals( "Monk" ) ) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * Unlike flurryCheck, this takes no level threshold. It needs an Unchained Monk level at the
     * position and a Monk-group weapon.
     */
    public boolean unchainedFlurryCheck( WeaponDefinition weaponDefinition, int levelArrayPos ) {
        if ( weaponDefinition.isFlurryOfBlows() ) {
            // The Unchained Monk path accepts any level from 1 upward.
            if ( mainActivity.getDataControl().tempData.getHashMapClasses().containsKey( "Unchained Monk" ) && mainActivity.getDataControl().tempData.getHashMapClasses().get( "Unchained Monk" ).getClassLevelAtCharacterLevel( levelArrayPos ) >= 1 ) {
                String[] weaponGroups = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get( weaponDefinition.getWeaponName() ).getWeaponGroup();
                for ( String weaponGroup : weaponGroups ) {
                    if ( weaponGroup.equals( "Monk" ) ) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private int getPowerAttackPenalty( WeaponDefinition weaponDefinition, int levelArrayPos, boolean firstAttack, int bab ) {
        // A power attack that is not in use adds no penalty and writes no note.
        if ( weaponDefinition.isPowerAttack() ) {
            if ( weaponDefinition.isFlurryOfBlows() ) {
                // A flurry weapon sizes its penalty from the flurry BAB instead of the bab passed
                // in.
                bab = getBABForMonkFlurry( levelArrayPos );
            }
            // The Furious Focus exemption returns before any note is written, so a two-handed
            // first attack with that feat adds no note.
            if ( firstAttack && weaponDefinition.isTwoHanded() && featReport.hasFeatByLevel( levelArrayPos, null, "Furious Focus" ) ) {
                return 0;
            }
            // The penalty is -(floor(bab / 4) + 1). For example, bab 8 gives -3 and bab 3 gives
            // -1.
            int powerAttackValue = -( (int) Math.floor( bab / 4.0 ) + 1 );
            String string = getPowerAttackContext( weaponDefinition, levelArrayPos );
            // A note is added only when the same text is not already in the list, so repeated
            // attacks with the same penalty produce a single note.
            if ( !weaponReport.getListNotes().contains( string + Integer.toString( powerAttackValue ) + " attack" ) ) {
                weaponReport.getListNotes().add( string + Integer.toString( powerAttackValue ) + " attack" );
            }
            return powerAttackValue;
        }
        return 0;
    }

    private String getPowerAttackContext( WeaponDefinition weaponDefinition, int levelArrayPos ) {
        String string;
        WeaponInformation weaponInformation = mainActivity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get( weaponDefinition.getWeaponName() );
        FeatReport featReport = new FeatReport( mainActivity.getDataControl() );
        // The Deadly Aim label is used when the Power Attack feat is absent or the weapon category
        // is between 3 and 5. Otherwise the label is Power Attack.
        if ( !featReport.hasFeatByLevel( levelArrayPos, null, "Power Attack" )
                || weaponInformation.getCategory() >= 3 && weaponInformation.getCategory() <= 5 ) {
            // You have (Deadly Aim or nothing)
            string = "Deadly Aim: ";
        } else {
            // You have (Power Attack)
            string = "Power Attack: ";
        }
        return string;
    }

    private int getBABForMonkFlurry( int levelArrayPos ) {
        /* This goes through BAB progression and just runs the value through an internal variable
            This is needed so we can refer back to an "exact" BAB figure we are used to using.
         */
        double bab = 0;
        double monkBAB;
        // The code sums the class level times the BAB progression for each class at this position,
        // with Monk counted at 1 per level. For example, Monk 4 plus a 0.75-progression class at 4
        // gives 4 + 3 = 7.
        for ( String className : mainActivity.getDataControl().tempData.getHashMapClasses().keySet() ) {
            ClassOutline classLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get( className );
            int level = classLevel.getClassLevelAtCharacterLevel( levelArrayPos );
            // Classes with no levels at this position and the "Core Class" entry add nothing to
            // the sum.
            if ( level > 0 && !className.equals( "Core Class" ) ) {
                if ( className.equals( "Monk" ) ) {
                    monkBAB = 1;
                } else {
                    monkBAB = classLevel.getBABProgression();
                }
                bab += ( monkBAB * level );
            }
        }
        // Flooring happens once on the total, so fractional progressions from different classes
        // add together before rounding.
        return (int) Math.floor( bab );
    }
}
