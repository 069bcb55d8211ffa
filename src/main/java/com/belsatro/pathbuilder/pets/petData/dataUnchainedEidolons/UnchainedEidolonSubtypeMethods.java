/*
 * Builds a lookup table of level-based effects for each subtype. The outer map goes from a subtype
 * name constant in UnchainedEidolonTerms to an inner map, which goes from a level (1, 4, 8, 12, 16
 * or 20) to a PetSpecialInterface handler. The constructor fills the whole table once, so a caller
 * fetches the handler for a subtype and level and calls execute with true to grant the effect or
 * false to take it back. Each handler passes that same flag on to PetActionSpecials, to
 * PetActionUnchainedEidolonEvolutions, or straight to the pet's temporary data, so granting and
 * removing run the same code with the direction reversed.
 */
package com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petActions.PetActionSpecials;
import com.belsatro.pathbuilder.pets.petActions.petActionsUnchainedEidolon.PetActionUnchainedEidolonEvolutions;
import com.belsatro.pathbuilder.pets.petData.PetSpecialInterface;

import java.util.HashMap;

/**
 * Each instance builds its own table at construction. The handlers capture this instance's
 * mainActivity, so a table works against the activity it was created with. Handlers build fresh
 * helper objects on every call and keep no state between calls.
 */
public class UnchainedEidolonSubtypeMethods {

    /**
     * Keyed first by subtype name, then by level. Every subtype registered here has an entry for
     * all six levels 1, 4, 8, 12, 16 and 20. A get for any other level, or for a subtype name not
     * registered, returns null, so callers must check before calling execute.
     */
    public HashMap<String, HashMap<Integer, PetSpecialInterface>> hashMapSubtypeEffects;

    /**
     * Read by the handlers when they build PetActionUnchainedEidolonEvolutions, which takes the
     * activity as well as the pet. PetActionSpecials is built from the pet alone.
     */
    private MainActivity mainActivity;
    /**
     * Set at construction. Inside each anonymous handler, the execute parameter of the same name
     * shadows this field, so the bodies act on whichever PetControl is passed to execute.
     */
    private PetControl petControl;

    /**
     * The map is created before setSubtypeMethods runs, because every registration writes into it.
     * A null map at that point would throw on the first put.
     */
    public UnchainedEidolonSubtypeMethods(MainActivity mainActivity, PetControl petControl){
        hashMapSubtypeEffects = new HashMap<>();
        this.mainActivity = mainActivity;
        this.petControl = petControl;
        // Only registers handlers. No effect is applied to any pet until a caller fetches an entry
        // and calls execute.
        setSubtypeMethods();
    }

    /**
     * For each subtype, registers an empty inner map and then adds one handler per level. That put
     * must come before the subtype's get calls, or get returns null and the chained put throws
     * NullPointerException. Putting the same subtype key a second time would replace the earlier
     * inner map and drop its handlers. The same level key put twice keeps only the later handler.
     */
    private void setSubtypeMethods(){
            hashMapSubtypeEffects.put(UnchainedEidolonTerms.ABERRATION, new HashMap<>());
            // Registered even though it does nothing, so a lookup of level 1 for this subtype
            // returns a handler instead of null, and callers can treat every subtype and level
            // alike.
            hashMapSubtypeEffects.get(UnchainedEidolonTerms.ABERRATION).put(1, new PetSpecialInterface() {
                @Override
                public void execute( PetControl petControl, boolean applyEffect) {
                    //No effect to apply at this level
                }
            });
        // Alter Self evolution as a change to the awarded evolution point count: plus one when
        // applied, minus one when removed. Example: with 3 awarded points, applying gives 4 and a
        // later removal gives 3 again. Two applies with no removal in between count twice and
        // reach 5, so callers must pair each apply with one remove.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ABERRATION).put(4, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Alter Self Evolution!
                if (applyEffect){
                    // A plain counter change with no key, so nothing records that this subtype was
                    // the source of the point.
                    petControl.petTempData.adjustAwardedEvolutionPoints(1);
                }else{
                    petControl.petTempData.adjustAwardedEvolutionPoints(-1);
                }
            }

        });
        // Mind Blank is recorded as a special under this exact text together with the URL
        // constant. Removal makes the same call with false and the same text, so the string must
        // stay identical in both directions.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ABERRATION).put(8, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Mind Blank
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity Mindaffecting Effects", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Two effects that share one flag, so they are granted and removed together. DR 5/Slashing
        // is recorded under the subtype key, and the Blindsense evolution is awarded under the
        // first name Aberrant Blindsense.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ABERRATION).put(12, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //DR 5/Slashing
                new PetActionSpecials(petControl).addDamageReduction(applyEffect, UnchainedEidolonTerms.ABERRATION, 5, "Slashing");
                // The first string is the award's own name and the second is the evolution
                // granted. Later subtype handlers follow the same order.
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect,"Aberrant Blindsense", "Blindsense");
            }
        });
        // Telepathy is added as a special, and Blindsight is awarded under Aberrant Blindsight.
        // That first name differs from the level 12 Aberrant Blindsense, so the two awards stay
        // separate.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ABERRATION).put(16, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Telepathy SLA
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Telepathy", UnchainedEidolonTerms.URL_UNCHAINED);
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect,"Aberrant Blindsight", "Blindsight");
            }
        });
        // Level 20 adds one special only, with no evolution and no point change.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ABERRATION).put(20, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Quicken Tranmogrify
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Quickened Transmogrify", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Agathion has the common layout for this table: a guarded resistance at level 1 and the
        // matching immunity at level 16.
        hashMapSubtypeEffects.put(UnchainedEidolonTerms.AGATHION, new HashMap<>());
        // The below-16 check reads the pet report each time execute runs. Example: at effective
        // master level 10 the Electricity resistance is awarded. At 16 or above it is skipped,
        // because the level 16 handler awards Immunity (Electricity) in its place. Save Bonus is
        // outside the check and applies at every level.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.AGATHION).put(1, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Subtype: Resistance to Electricity if below 16
                if(petControl.getPetReport().getEffectiveMasterLevel() < 16) {
                    // The check runs again on removal. The resistance is therefore taken away only
                    // if the effective master level is still below 16 when execute(false) runs.
                    // Apply and remove must see the same side of 16 for this award to be added and
                    // removed as a pair.
                    new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Resistance", "Resistance (Electricity)");
                }
                //Saving Bonus
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Save Bonus", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Both resistances are added as specials, not evolutions, so they do not use the evolution
        // award path and carry no first name.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.AGATHION).put(4, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Cold Resistance 10
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Cold Resistance 10",UnchainedEidolonTerms.URL_UNCHAINED);
                //Sonic Resistance 10
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Sonic Resistance 10",UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Lay on Hands is a single special. Every special in this table passes URL_UNCHAINED as
        // its last argument.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.AGATHION).put(8, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Lay on Hands",UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // DR 5/Evil is recorded under the AGATHION key, and two specials are added. The same key
        // comes back at level 20 with a larger value.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.AGATHION).put(12, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                new PetActionSpecials(petControl).addDamageReduction(applyEffect, UnchainedEidolonTerms.AGATHION, 5, "Evil");
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity to Petrification", UnchainedEidolonTerms.URL_UNCHAINED);
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Truespeech", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Awards Immunity (Electricity) under Subtype Immunity. This is the counterpart of the
        // level 1 resistance, which stops being awarded once the effective master level reaches
        // 16.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.AGATHION).put(16, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Immunity Electricity
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Immunity", "Immunity (Electricity)");
                //End: Immunity
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Speak with Animals",UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Records DR 10/Evil under the same AGATHION key that level 12 uses for DR 5/Evil. How two
        // entries with one key combine is decided inside PetActionSpecials.addDamageReduction.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.AGATHION).put(20, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                new PetActionSpecials(petControl).addDamageReduction(applyEffect, UnchainedEidolonTerms.AGATHION, 10, "Evil");
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Detect Thoughts SLA", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Angel guards two resistances, Acid and Cold, at level 1. Each has its own numbered first
        // name so the two awards do not overlap.
        hashMapSubtypeEffects.put(UnchainedEidolonTerms.ANGEL, new HashMap<>());
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ANGEL).put(1, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                // Both resistances sit inside one check. At effective master level 16 or above
                // neither is awarded, and the level 16 handler awards Acid and Cold immunity
                // instead. Save Bonus is outside the check.
                if(petControl.getPetReport().getEffectiveMasterLevel() < 16) {
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Resistance 1", "Resistance (Acid)");
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Resistance 2", "Resistance (Cold)");
            }
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Save Bonus", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Fire and Electricity Resistance 10 are added as two separate specials with the same
        // flag.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ANGEL).put(4, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Fire Resistance 10
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Fire Resistance 10", UnchainedEidolonTerms.URL_UNCHAINED);
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Electricity Resistance 10", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Awards the Flight evolution under the first name Subtype Flight. Azata and the air
        // elemental use the same first name at their level 8.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ANGEL).put(8, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Subtype: Flight
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Flight", "Flight");
            }
        });
        // The same level 12 set as Agathion, Archon and Azata: DR 5/Evil under this subtype's own
        // key, plus petrification immunity and Truespeech.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ANGEL).put(12, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                new PetActionSpecials(petControl).addDamageReduction(applyEffect, UnchainedEidolonTerms.ANGEL, 5, "Evil");
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity to Petrification", UnchainedEidolonTerms.URL_UNCHAINED);
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Truespeech", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Subtype Immunity 1 and Subtype Immunity 2 keep the Acid and Cold immunities as two
        // separate awards, matching the two guarded resistances at level 1.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ANGEL).put(16, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Immunity (Acid and Cold)
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Immunity 1", "Immunity (Acid)");
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Immunity 2", "Immunity (Cold)");
                //End: Immunity
            }
        });
        // Protective Aura is the only level 20 effect for this subtype.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ANGEL).put(20, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Protective Aura
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Protective Aura", UnchainedEidolonTerms.URL_UNCHAINED);

            }
        });
        hashMapSubtypeEffects.put(UnchainedEidolonTerms.ARCHON, new HashMap<>());
        // Level 1 mixes three kinds of grant: a guarded resistance evolution, a Skilled evolution
        // that also takes a skill name, and a Save Bonus special.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ARCHON).put(1, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Subtype: Resistance to Electricity if below 16
                if(petControl.getPetReport().getEffectiveMasterLevel() < 16) {
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Resistance", "Resistance (Electricity)");
                }
                // Skilled (Intimidate) and Save Bonus are outside the below-16 check and apply at
                // every level. Only the resistance gives way to the level 16 immunity.
                //Skilled
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificSkilledEvolution(applyEffect, "Subtype Skilled", "Skilled", "Intimidate");
                //Saving Bonus
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Save Bonus", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // The same one-point Alter Self change as Aberration level 4. Example: 0 awarded points
        // becomes 1 on apply and goes back to 0 on removal.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ARCHON).put(4, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Alter Self Evolution!
                if (applyEffect){
                    petControl.petTempData.adjustAwardedEvolutionPoints(1);
                }else{
                    petControl.petTempData.adjustAwardedEvolutionPoints(-1);
                }
            }

        });
        // Awards Ability Increase under Subtype Ability Increase. Azata at 16, Daemon at 12, Demon
        // at 12 and Psychopomp at 16 use the same first name.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ARCHON).put(8, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Ability Increase
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Ability Increase", "Ability Increase");
            }
        });
        // DR 5/Evil under the ARCHON key, plus petrification immunity and Truespeech as specials.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ARCHON).put(12, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                new PetActionSpecials(petControl).addDamageReduction(applyEffect, UnchainedEidolonTerms.ARCHON, 5, "Evil");
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity to Petrification", UnchainedEidolonTerms.URL_UNCHAINED);
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Truespeech", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Immunity (Electricity) takes over from the resistance that level 1 stops awarding at
        // effective master level 16. Aura of Menace is added as a special.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ARCHON).put(16, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Subtype Electricity
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Immunity", "Immunity (Electricity)");
                //End: Immunity
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Aura of Menace", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // The text Greater Teleport At Will is the same one Div uses at level 20, so both subtypes
        // record an identical special.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ARCHON).put(20, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Greater teleport at will
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Greater Teleport At Will", UnchainedEidolonTerms.URL_UNCHAINED);

            }
        });
        hashMapSubtypeEffects.put(UnchainedEidolonTerms.AZATA, new HashMap<>());
        // Weapon training is awarded as two evolutions with numbered first names, Simple and
        // Martial, so both are held at once. Only the resistance is inside the below-16 check.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.AZATA).put(1, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                // Azata has no Save Bonus at level 1. Only the resistance depends on the effective
                // master level being below 16.
                if(petControl.getPetReport().getEffectiveMasterLevel() < 16) {
                    //Resistance to Electricity
                    new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Resistance", "Resistance (Electricity)");
                }
                //Proficiency with Simple and Martial
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Weapon Training 1", "Weapon Training (Simple)");
                // Both weapon trainings are outside the below-16 check and apply at every level;
                // the level 16 immunity replaces only the resistance.
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Weapon Training 2", "Weapon Training (Martial)");
            }
        });
        // Fire and Cold Resistance 10 are added as specials.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.AZATA).put(4, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Fire Resistance 10/Cold Resistance 10
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Fire Resistance 10",UnchainedEidolonTerms.URL_UNCHAINED);
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Cold Resistance 10",UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Flight is awarded under Subtype Flight, the same first name Angel and the air elemental
        // use.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.AZATA).put(8, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Flight", "Flight");
            }
        });
        // DR 5/Evil under the AZATA key, plus petrification immunity and Truespeech.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.AZATA).put(12, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                new PetActionSpecials(petControl).addDamageReduction(applyEffect, UnchainedEidolonTerms.AZATA, 5, "Evil");
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity to Petrification", UnchainedEidolonTerms.URL_UNCHAINED);
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Truespeech", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Pairs the electricity immunity that replaces the level 1 resistance with an Ability
        // Increase award. Both follow the same flag.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.AZATA).put(16, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Subtype Electricity Immunity
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Immunity", "Immunity (Electricity)");
                //End: Immunity
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Ability Increase", "Ability Increase");
            }
        });
        // Energy Form Change is the only level 20 effect.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.AZATA).put(20, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Energy Form Change", UnchainedEidolonTerms.URL_UNCHAINED);

            }
        });
        // Daemon guards a single resistance, Acid, and names it Subtype Resistance 1 although it
        // is the only one. The level 16 Acid immunity uses the unnumbered Subtype Immunity.
        hashMapSubtypeEffects.put(UnchainedEidolonTerms.DAEMON, new HashMap<>());
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.DAEMON).put(1, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                // Below effective master level 16 the Acid resistance is awarded. From 16 on, it
                // is skipped, and the level 16 immunity covers acid.
                if(petControl.getPetReport().getEffectiveMasterLevel() < 16) {
                    new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Resistance 1", "Resistance (Acid)");
                }
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Save Bonus", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Three resistances of 10 are added as three separate specials. Removal makes the same
        // three calls with false.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.DAEMON).put(4, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Electricity/Cold/Fire Resistance 10
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Electricity Resistance 10", UnchainedEidolonTerms.URL_UNCHAINED);
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Cold Resistance 10", UnchainedEidolonTerms.URL_UNCHAINED);
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Fire Resistance 10", UnchainedEidolonTerms.URL_UNCHAINED);

            }
        });
        // Alter Self arrives at level 8 here, four levels later than for Aberration, Archon, Kyton
        // and the elementals. Demon, Div and Psychopomp also use level 8. The change is still plus
        // one or minus one point.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.DAEMON).put(8, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Alter Self Evolution!
                if (applyEffect){
                    petControl.petTempData.adjustAwardedEvolutionPoints(1);
                }else{
                    petControl.petTempData.adjustAwardedEvolutionPoints(-1);
                }
            }
        });
        // DR 5/Good under the DAEMON key, plus an Ability Increase award.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.DAEMON).put(12, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                new PetActionSpecials(petControl).addDamageReduction(applyEffect, UnchainedEidolonTerms.DAEMON, 5, "Good");
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Ability Increase", "Ability Increase");
            }
        });
        // The Acid immunity takes the place of the guarded Acid resistance from level 1. Telepathy
        // is added as a special.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.DAEMON).put(16, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Immunity Acid
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Immunity", "Immunity (Acid)");
                //End: Immunity
                //3. Telepathy SLA
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Telepathy", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Devour Soul is the only level 20 effect.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.DAEMON).put(20, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Devour Soul", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Only the Electricity resistance is inside the check. The Fire resistance is outside it
        // and stays awarded at every level, since level 16 grants only Immunity (Electricity).
        hashMapSubtypeEffects.put(UnchainedEidolonTerms.DEMON, new HashMap<>());
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.DEMON).put(1, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                if(petControl.getPetReport().getEffectiveMasterLevel() < 16) {
                    //Subtype Resistance Electricity
                    new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Resistance 1", "Resistance (Electricity)");
                }
                //Subtype Resistance Fire
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Resistance 2", "Resistance (Fire)");
            }
        });
        // Acid and Cold Resistance 10 as specials.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.DEMON).put(4, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Acid/Cold Resistance 10
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Acid Resistance 10",UnchainedEidolonTerms.URL_UNCHAINED);
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Cold Resistance 10",UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Combines a poison immunity special with the one-point Alter Self change. Both follow the
        // same flag, so removal undoes both.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.DEMON).put(8, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Poison Immunity
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity Poison",UnchainedEidolonTerms.URL_UNCHAINED);
                //Alter Self Evolution!
                if (applyEffect){
                    petControl.petTempData.adjustAwardedEvolutionPoints(1);
                }else{
                    petControl.petTempData.adjustAwardedEvolutionPoints(-1);
                }
            }
        });
        // DR 5/Good under the DEMON key, plus Ability Increase.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.DEMON).put(12, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                new PetActionSpecials(petControl).addDamageReduction(applyEffect, UnchainedEidolonTerms.DEMON, 5, "Good");
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Ability Increase", "Ability Increase");
            }
        });
        // Electricity immunity, replacing the guarded level 1 resistance, plus the Telepathy
        // special.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.DEMON).put(16, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //1. Immunity Electricity
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Immunity", "Immunity (Electricity)");
                //End: Immunity
                //3. Telepathy SLA
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Telepathy", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Trueseeing Constant SLA is the only level 20 effect.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.DEMON).put(20, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //trueseeing constant SLA
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Trueseeing Constant SLA", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Level 1 gives a guarded Fire resistance, Save Bonus, and Skilled (Bluff) under Subtype
        // Skilled 1. Level 8 adds Skilled (Diplomacy) under Subtype Skilled 2, and the distinct
        // first names let both skill awards exist together.
        hashMapSubtypeEffects.put(UnchainedEidolonTerms.DEVIL, new HashMap<>());
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.DEVIL).put(1, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                if(petControl.getPetReport().getEffectiveMasterLevel() < 16) {
                    //Subtype Resistance
                    new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Resistance", "Resistance (Fire)");
                }
                //Saving Bonus
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Save Bonus", UnchainedEidolonTerms.URL_UNCHAINED);
                // The Skilled award takes the skill name as an extra last argument. Removal passes
                // the same skill, so the strings must match.
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificSkilledEvolution(applyEffect, "Subtype Skilled 1", "Skilled", "Bluff");

            }
        });
        // Acid and Cold Resistance 10 as specials.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.DEVIL).put(4, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Acid Resistance 10/Cold Resistance 10
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Acid Resistance 10",UnchainedEidolonTerms.URL_UNCHAINED);
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Cold Resistance 10",UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // The poison immunity text here is Poison Immunity, while Demon and Div record Immunity
        // Poison. These are two different strings.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.DEVIL).put(8, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Poison Immunity
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Poison Immunity",UnchainedEidolonTerms.URL_UNCHAINED);
                //Skilled (Diplomacy)
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificSkilledEvolution(applyEffect, "Subtype Skilled 2", "Skilled", "Diplomacy");
            }
        });
        // DR 5/Good under the DEVIL key, plus See in Darkness.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.DEVIL).put(12, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                new PetActionSpecials(petControl).addDamageReduction(applyEffect, UnchainedEidolonTerms.DEVIL, 5, "Good");
                //See in Darkness
                new PetActionSpecials(petControl).addSpecial(applyEffect, "See in Darkness", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Fire immunity is the counterpart of the Fire resistance that level 1 stops awarding at
        // effective master level 16. Telepathy is added as a special.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.DEVIL).put(16, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //1. Immunity Fire
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Immunity", "Immunity (Fire)");
                //End: Immunity
                //3. Telepathy SLA
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Telepathy", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Regeneration 5 uses the same text that Kyton records at level 20.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.DEVIL).put(20, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Regeneration 5
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Regeneration 5", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Div level 1 gives a guarded Fire resistance and Save Bonus, with no skill award.
        hashMapSubtypeEffects.put(UnchainedEidolonTerms.DIV, new HashMap<>());
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.DIV).put(1, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                if(petControl.getPetReport().getEffectiveMasterLevel() < 16) {
                    //Subtype Resistance
                    new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Resistance", "Resistance (Fire)");
                }
                //Saving Bonus
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Save Bonus", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Acid and Electricity Resistance 10 as specials.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.DIV).put(4, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Acid/Electricity Resistance 10
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Acid Resistance 10", UnchainedEidolonTerms.URL_UNCHAINED);
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Electricity Resistance 10",UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Adds the Immunity Poison special and one Alter Self point. Example: 2 awarded points
        // become 3 on apply and 2 again on removal.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.DIV).put(8, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Poison Immunity
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity Poison",UnchainedEidolonTerms.URL_UNCHAINED);
                //Alter Self Evolution!
                if (applyEffect){
                    petControl.petTempData.adjustAwardedEvolutionPoints(1);
                }else{
                    petControl.petTempData.adjustAwardedEvolutionPoints(-1);
                }
            }
        });
        // DR 5/Good under the DIV key, plus See in Darkness.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.DIV).put(12, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                new PetActionSpecials(petControl).addDamageReduction(applyEffect, UnchainedEidolonTerms.DIV, 5, "Good");
                //See in Darkness
                new PetActionSpecials(petControl).addSpecial(applyEffect, "See in Darkness", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Fire immunity, replacing the guarded level 1 resistance, plus Telepathy.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.DIV).put(16, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //1. Immunity Fire
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Immunity", "Immunity (Fire)");
                //End: Immunity
                //3. Telepathy SLA
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Telepathy", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Greater Teleport At Will, the same text Archon uses at level 20.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.DIV).put(20, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Greater Teleport at will
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Greater Teleport At Will", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // The elemental subtypes award their energy immunity at level 1 with no master level check
        // and no earlier resistance, so no level 16 handler has anything to replace.
        hashMapSubtypeEffects.put(UnchainedEidolonTerms.ELEMENTAL_AIR, new HashMap<>());
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ELEMENTAL_AIR).put(1, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Immunity Electricity
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Immunity", "Immunity (Electricity)");
                //End: Immunity
                //5. Immunity Sleep/Paralysis
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity to Paralysis and Sleep", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // One Alter Self point at level 4, the same as the other elementals.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ELEMENTAL_AIR).put(4, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Alter Self Evolution!
                if (applyEffect){
                    petControl.petTempData.adjustAwardedEvolutionPoints(1);
                }else{
                    petControl.petTempData.adjustAwardedEvolutionPoints(-1);
                }
            }
        });
        // Flight under Subtype Flight, as for Angel and Azata.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ELEMENTAL_AIR).put(8, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Flight Subtype Evolution
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Flight", "Flight");
            }
        });
        // All four elemental subtypes record this exact level 12 text.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ELEMENTAL_AIR).put(12, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity to Bleed, Poison, Stun and Flanking", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // The critical hit and precision immunity special is shared word for word with the other
        // elementals at level 16.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ELEMENTAL_AIR).put(16, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //1. Immunity CriticalHits/ Precision Damage
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity to Critical Hits and Precision Damage",UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Whirlwind is the only level 20 effect.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ELEMENTAL_AIR).put(20, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Whirlwind
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Whirlwind", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Acid immunity is awarded unconditionally at level 1, together with the sleep and
        // paralysis immunity special.
        hashMapSubtypeEffects.put(UnchainedEidolonTerms.ELEMENTAL_EARTH, new HashMap<>());
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ELEMENTAL_EARTH).put(1, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Immunity Acid
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Immunity", "Immunity (Acid)");
                //5. Immunity Sleep/Paralysis
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity to Paralysis and Sleep", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // One Alter Self point, plus on apply and minus on removal.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ELEMENTAL_EARTH).put(4, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Alter Self Evolution!
                if (applyEffect){
                    petControl.petTempData.adjustAwardedEvolutionPoints(1);
                }else{
                    petControl.petTempData.adjustAwardedEvolutionPoints(-1);
                }
            }
        });
        // Burrow is awarded under Subtype Burrow in place of the Flight that the air elemental
        // gets at this level.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ELEMENTAL_EARTH).put(8, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Burrow Subtype Evolution
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Burrow", "Burrow");
            }
        });
        // The shared elemental level 12 immunity special.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ELEMENTAL_EARTH).put(12, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity to Bleed, Poison, Stun and Flanking", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // The shared elemental level 16 immunity special.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ELEMENTAL_EARTH).put(16, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //1. Immunity CriticalHits/ Precision Damage
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity to Critical Hits and Precision Damage", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Earth Mastery is added as a special, and DR 5 is recorded under the ELEMENTAL_EARTH key
        // with the text "-" as its type.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ELEMENTAL_EARTH).put(20, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Earth Mastery
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Earth Mastery", UnchainedEidolonTerms.URL_UNCHAINED);
                //DR. 5/-
                new PetActionSpecials(petControl).addDamageReduction(applyEffect, UnchainedEidolonTerms.ELEMENTAL_EARTH, 5, "-");
            }
        });
        // Fire immunity is awarded unconditionally at level 1, together with the sleep and
        // paralysis immunity special.
        hashMapSubtypeEffects.put(UnchainedEidolonTerms.ELEMENTAL_FIRE, new HashMap<>());
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ELEMENTAL_FIRE).put(1, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Immunity Fire
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Immunity", "Immunity (Fire)");
                //5. Immunity Sleep/Paralysis
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity to Paralysis and Sleep", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // One Alter Self point, plus on apply and minus on removal.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ELEMENTAL_FIRE).put(4, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Alter Self Evolution!
                if (applyEffect){
                    petControl.petTempData.adjustAwardedEvolutionPoints(1);
                }else{
                    petControl.petTempData.adjustAwardedEvolutionPoints(-1);
                }
            }
        });
        // Instead of an evolution or special, level 8 writes straight into the pet's speed
        // increase map under the key Fire Elemental. A second apply writes to that same key again
        // rather than adding another entry. Removal looks the entry up by that exact key, so both
        // branches must use the identical string.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ELEMENTAL_FIRE).put(8, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Speed Increase 20'
                if(applyEffect){
                    // SpeedIncreaseItem gets the label Eidolon, the numbers 8 and 20, and null as
                    // its last argument. The 20 matches the 20 foot increase named in the comment
                    // above.
                    petControl.petTempData.getHashMapSpeedIncreaseItems().put("Fire Elemental", new SpeedIncreaseItem("Eidolon", 8,20, null));
                }else{
                    petControl.petTempData.getHashMapSpeedIncreaseItems().remove("Fire Elemental");
                }
            }
        });
        // The shared elemental level 12 immunity special.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ELEMENTAL_FIRE).put(12, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity to Bleed, Poison, Stun and Flanking", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // The shared elemental level 16 immunity special.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ELEMENTAL_FIRE).put(16, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //1. Immunity CriticalHits/ Precision Damage
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity to Critical Hits and Precision Damage", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Burn is added as a special, and Energy Attacks (Fire) is awarded as an evolution under
        // Subtype Energy Attacks. Both follow one flag.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ELEMENTAL_FIRE).put(20, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Burn SLA
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Burn", UnchainedEidolonTerms.URL_UNCHAINED);
                //Energy Attack
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Energy Attacks","Energy Attacks (Fire)");
            }
        });
        // Cold immunity is awarded unconditionally at level 1, together with the sleep and
        // paralysis immunity special.
        hashMapSubtypeEffects.put(UnchainedEidolonTerms.ELEMENTAL_WATER, new HashMap<>());
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ELEMENTAL_WATER).put(1, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Cold Immunity
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Immunity", "Immunity (Cold)");
                //5. Immunity Sleep/Paralysis
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity to Paralysis and Sleep", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // One Alter Self point, plus on apply and minus on removal.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ELEMENTAL_WATER).put(4, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Alter Self Evolution!
                if (applyEffect){
                    petControl.petTempData.adjustAwardedEvolutionPoints(1);
                }else{
                    petControl.petTempData.adjustAwardedEvolutionPoints(-1);
                }
            }
        });
        // Swim is awarded twice under two distinct first names, Subtype Swim 1 and Subtype Swim 2,
        // and then Gills. Removal repeats all three calls with false, so both Swim awards and
        // Gills are taken off together.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ELEMENTAL_WATER).put(8, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Swim and Gills Subtype Evolutions
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Swim 1","Swim");
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Swim 2","Swim");
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Gills","Gills");
            }
        });
        // The shared elemental level 12 immunity special.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ELEMENTAL_WATER).put(12, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity to Bleed, Poison, Stun and Flanking", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // The shared elemental level 16 immunity special.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ELEMENTAL_WATER).put(16, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //1. Immunity CriticalHits/ Precision Damage
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity to Critical Hits and Precision Damage", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Drench and Vortex are added as two specials with the same flag.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.ELEMENTAL_WATER).put(20, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Drench,Vortex
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Drench", UnchainedEidolonTerms.URL_UNCHAINED);
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Vortex", UnchainedEidolonTerms.URL_UNCHAINED);            }
        });
        // Inevitable has no resistance and no master level check. Its level 1 gives only the Save
        // Bonus special.
        hashMapSubtypeEffects.put(UnchainedEidolonTerms.INEVITABLE, new HashMap<>());
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.INEVITABLE).put(1, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Saving Bonus
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Save Bonus", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Non-lethal, fatigue and exhaustion immunity as one combined special string.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.INEVITABLE).put(4, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
             new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity to Non-Lethal, Fatigue and Exhaustion", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Death effect, disease and poison immunity as one special. Its capitalisation differs
        // from the Psychopomp level 1 text, so the two are separate strings.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.INEVITABLE).put(8, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity to Death effects, Disease and Poison", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // DR 5/Chaotic under the INEVITABLE key, plus Sleep immunity and Truespeech as specials.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.INEVITABLE).put(12, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //DR 5/Chaotic
                new PetActionSpecials(petControl).addDamageReduction(applyEffect, UnchainedEidolonTerms.INEVITABLE, 5, "Chaotic");
                //Immunity to Sleep
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity to Sleep", UnchainedEidolonTerms.URL_UNCHAINED);
                //TrueSpeech
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Truespeech", UnchainedEidolonTerms.URL_UNCHAINED);

            }
        });
        // A single combined immunity special covering ability damage, drains and necromancy
        // effects.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.INEVITABLE).put(16, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //1. Immunity Ability Damage,Energy Drain,Ability Drain, Any Necromancy spells
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity to Ability Damage, Energy Drain, Ability Drain and Necromancy effects", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Paralysis, stun and Fortitude save immunity as one special.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.INEVITABLE).put(20, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity to Paralysis, Stun and Fortitude save effects", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Kyton level 1 gives a guarded Cold resistance, Save Bonus, and Skilled (Heal) under
        // Subtype Skilled 1, the same first name that Devil uses for its Bluff skill.
        hashMapSubtypeEffects.put(UnchainedEidolonTerms.KYTON, new HashMap<>());
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.KYTON).put(1, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                if(petControl.getPetReport().getEffectiveMasterLevel() < 16) {
                    //Cold Resistance
                    new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Resistance", "Resistance (Cold)");
                }
                //Saving Bonus
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Save Bonus", UnchainedEidolonTerms.URL_UNCHAINED);
                // The skill name Heal is the extra argument that the Skilled award needs. Removal
                // passes the same skill.
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificSkilledEvolution(applyEffect, "Subtype Skilled 1", "Skilled", "Heal");
            }
        });
        // One Alter Self point, plus on apply and minus on removal.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.KYTON).put(4, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Alter Self Evolution!
                if (applyEffect){
                    petControl.petTempData.adjustAwardedEvolutionPoints(1);
                }else{
                    petControl.petTempData.adjustAwardedEvolutionPoints(-1);
                }
            }
        });
        // Unnerving Gaze is the only level 8 effect.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.KYTON).put(8, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                 new PetActionSpecials(petControl).addSpecial(applyEffect, "Unnerving Gaze", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // DR 5/Good under the KYTON key, with no special added alongside it.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.KYTON).put(12, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //DR 5/Good
                new PetActionSpecials(petControl).addDamageReduction(applyEffect, UnchainedEidolonTerms.KYTON, 5, "Good");
            }
        });
        // Cold immunity, the counterpart of the resistance that level 1 stops awarding at
        // effective master level 16.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.KYTON).put(16, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Immunity Cold
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Immunity", "Immunity (Cold)");
            }
        });
        // Regeneration 5, the same text Devil uses at level 20.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.KYTON).put(20, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Regeneration 5
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Regeneration 5", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Only the Acid resistance is inside the check. The Grab evolution under Subtype Grab is
        // outside it and is granted at every level.
        hashMapSubtypeEffects.put(UnchainedEidolonTerms.PROTEAN, new HashMap<>());
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.PROTEAN).put(1, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                if(petControl.getPetReport().getEffectiveMasterLevel() < 16) {
                    //Acid Resistance
                    new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Resistance", "Resistance (Acid)");
                }
                //Grab Evolution
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Grab","Grab");
            }
        });
        // Electricity and Sonic Resistance 10 as specials.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.PROTEAN).put(4, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Electricity/Sonic Resistance 10
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Electricity Resistance 10", UnchainedEidolonTerms.URL_UNCHAINED);
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Sonic Resistance 10", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Constrict is awarded under Subtype Constrict.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.PROTEAN).put(8, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Contrict Evolution
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Constrict", "Constrict");
            }
        });
        // Four effects follow one flag: Flight under Subtype Flight 1, Flight (Perfect) under
        // Subtype Flight 2, Blindsense, and DR 5/Lawful under the PROTEAN key. The two flight
        // awards are separate evolutions with distinct first names.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.PROTEAN).put(12, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Flight Evolution
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Flight 1", "Flight");
                //Perfect
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Flight 2", "Flight (Perfect)");
                //Blindsense
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Blindsense", "Blindsense");
                //DR 5/Lawful
                new PetActionSpecials(petControl).addDamageReduction(applyEffect, UnchainedEidolonTerms.PROTEAN, 5, "Lawful");
            }
        });
        // Acid immunity, replacing the guarded level 1 resistance, plus the Amorphous Anatomy
        // special.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.PROTEAN).put(16, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Immunity Acid
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Immunity", "Immunity (Acid)");
                //Amorphous Anatomy
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Amorphous Anatomy", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Freedom of Movement and Change Shape as two specials.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.PROTEAN).put(20, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Freedom of Movement
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Freedom of Movement", UnchainedEidolonTerms.URL_UNCHAINED);
                //Change Shape
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Change Shape", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Psychopomp has no resistance at level 1, only a combined immunity special.
        hashMapSubtypeEffects.put(UnchainedEidolonTerms.PSYCHOPOMP, new HashMap<>());
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.PSYCHOPOMP).put(1, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Immunity to death effects, disease, poisons
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Immunity to Death Effects, Disease and Poison", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Cold and Electricity Resistance 10 as specials. Level 20 later awards both as
        // immunities.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.PSYCHOPOMP).put(4, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Cold / Electricity Resistance 10
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Cold Resistance 10", UnchainedEidolonTerms.URL_UNCHAINED);
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Electricity Resistance 10", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Adds the Spirit Touch special and one Alter Self point, both tied to the same flag.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.PSYCHOPOMP).put(8, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Spirit Touch
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Spirit Touch", UnchainedEidolonTerms.URL_UNCHAINED);
                //Alter Self Evolution!
                if (applyEffect){
                    petControl.petTempData.adjustAwardedEvolutionPoints(1);
                }else{
                    petControl.petTempData.adjustAwardedEvolutionPoints(-1);
                }
            }
        });
        // Spirit Sense is added as a special, and DR 5/Adamantine is recorded under the PSYCHOPOMP
        // key.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.PSYCHOPOMP).put(12, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Spirit Sense", UnchainedEidolonTerms.URL_UNCHAINED);
                new PetActionSpecials(petControl).addDamageReduction(applyEffect, UnchainedEidolonTerms.PSYCHOPOMP, 5, "Adamantine");
            }
        });
        // Ability Increase under Subtype Ability Increase, plus the Invisibility SLA special.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.PSYCHOPOMP).put(16, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Ability Increase
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Ability Increase", "Ability Increase");
                new PetActionSpecials(petControl).addSpecial(applyEffect, "Invisibility SLA", UnchainedEidolonTerms.URL_UNCHAINED);
            }
        });
        // Awards Cold and Electricity immunity under numbered first names so they stay separate,
        // and records DR 10/Adamantine under the same PSYCHOPOMP key that level 12 uses for DR 5.
        // How those two entries combine is decided inside PetActionSpecials.addDamageReduction.
        hashMapSubtypeEffects.get(UnchainedEidolonTerms.PSYCHOPOMP).put(20, new PetSpecialInterface() {
            @Override
            public void execute( PetControl petControl, boolean applyEffect) {
                //Immunity Cold
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Immunity 1", "Immunity (Cold)");
                //Immunity Electricity
                new PetActionUnchainedEidolonEvolutions(mainActivity, petControl).awardSpecificEvolution(applyEffect, "Subtype Immunity 2", "Immunity (Electricity)");
                //DR 10/Adamantine
                new PetActionSpecials(petControl).addDamageReduction(applyEffect, UnchainedEidolonTerms.PSYCHOPOMP, 10, "Adamantine");
            }
        });
    }
}
