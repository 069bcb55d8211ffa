/*
 * Maps trait names to predicates that decide whether a trait may currently be taken. The checks
 * are built from a few kinds of test: an ability adjustment slot at least 2, a comparison on the
 * size code, another trait present or absent through manager.hasTrait, a speed selection of 0, and
 * a type other than "Humanoid". Ability slots here are the same ones RaceBuilderRaceAdjuster
 * raises, so adding Advanced Constitution (slot 2 goes from 0 to 2) makes Hardy's check pass. Some
 * predicates read the speed selection from manager.getRaceBuilderHolder() rather than from the
 * holder argument, so their result follows the manager's holder. A trait name with no key here has
 * no predicate in this map.
 */
package com.belsatro.pathbuilder.races.raceBuilder;

import java.util.HashMap;

public class RaceBuilderRaceTraitRequirements {
    /**
     * Keyed by exact trait name; filled only in the constructor.
     */
    private HashMap<String, RaceBuilderRequirementInterface> hashMapRequirementMethods = new HashMap<>();

    /**
     * Returns the live map, not a copy.
     */
    public HashMap<String, RaceBuilderRequirementInterface> getHashMapRequirementMethods() {
        return hashMapRequirementMethods;
    }

    public RaceBuilderRaceTraitRequirements(){
        // Slot 2 is the one Advanced Constitution raises by 2, so it passes at 2 or more and fails
        // at 1, 0 or below; Hardy and Healthy use the same test.
        hashMapRequirementMethods.put("Duergar Immunities", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return holder.getRacialAbilityAdjustments()[2] >= 2;
            }
        });

        // Slot 1 is the one Advanced Dexterity raises; Nimble Faller, Fleet-Footed, Jumper and
        // Swift as Shadows repeat this test.
        hashMapRequirementMethods.put("Cat's Luck", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return holder.getRacialAbilityAdjustments()[1] >= 2;
            }
        });

        hashMapRequirementMethods.put("Hardy", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return holder.getRacialAbilityAdjustments()[2] >= 2;
            }
        });

        hashMapRequirementMethods.put("Healthy", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return holder.getRacialAbilityAdjustments()[2] >= 2;
            }
        });

        // Passes only if Natural Armor is already taken; the if/else simply returns hasTrait's
        // answer.
        hashMapRequirementMethods.put("Improved Natural Armor", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                if(manager.hasTrait("Natural Armor")){
                    return true;
                } else{
                    return false;
                }
            }
        });

        // Size code must be exactly 3; Rock Throwing uses the same test.
        hashMapRequirementMethods.put("Rock Catching", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return holder.getSize() == 3;
            }
        });

        // Unlike the other trait checks, this and Gifted Linguist pass only while Xenophobic is
        // absent.
        hashMapRequirementMethods.put("Gift of Tongues", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return !manager.hasTrait("Xenophobic");
            }
        });

        hashMapRequirementMethods.put("Gifted Linguist", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return !manager.hasTrait("Xenophobic");
            }
        });

        // Slot 5 is the one Advanced Charisma raises; Seducer repeats this test.
        hashMapRequirementMethods.put("Gregarious", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return holder.getRacialAbilityAdjustments()[5] >= 2;
            }
        });

        hashMapRequirementMethods.put("Nimble Faller", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return holder.getRacialAbilityAdjustments()[1] >= 2;
            }
        });

        hashMapRequirementMethods.put("Seducer", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return holder.getRacialAbilityAdjustments()[5] >= 2;
            }
        });

        hashMapRequirementMethods.put("Fleet-Footed", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return holder.getRacialAbilityAdjustments()[1] >= 2;
            }
        });
        hashMapRequirementMethods.put("Jumper", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return holder.getRacialAbilityAdjustments()[1] >= 2;
            }
        });

        // Only speed selection 0 passes, read from the manager's holder; Burrow 20ft uses the same
        // test.
        hashMapRequirementMethods.put("Sprinter", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return manager.getRaceBuilderHolder().getSpeedSelection() == 0;
            }
        });

        hashMapRequirementMethods.put("Swift as Shadows", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return holder.getRacialAbilityAdjustments()[1] >= 2;
            }
        });

        hashMapRequirementMethods.put("Burrow 20ft", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return manager.getRaceBuilderHolder().getSpeedSelection() == 0;
            }
        });

        // Needs speed selection 0 and Burrow 20ft already taken, so this trait can pass only after
        // Burrow 20ft.
        hashMapRequirementMethods.put("Burrow 30ft", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return manager.getRaceBuilderHolder().getSpeedSelection() == 0 && manager.hasTrait("Burrow 20ft");
            }
        });

        // Needs Swim; in the adjuster Swim gives 30 swim speed and this trait a further 10.
        hashMapRequirementMethods.put("Powerful Swimmer", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                if(manager.hasTrait("Swim")){
                    return true;
                } else{
                    return false;
                }
            }
        });

        // Needs Climb already taken.
        hashMapRequirementMethods.put("Expert Climber", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                if(manager.hasTrait("Climb")){
                    return true;
                } else{
                    return false;
                }
            }
        });

        // Any size code above 0 passes; 0 and negative codes fail.
        hashMapRequirementMethods.put("Bite", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return holder.getSize() > 0;
            }
        });

        // Size code must be exactly 1.
        hashMapRequirementMethods.put("Kneecapper", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return holder.getSize() == 1;
            }
        });

        // Size codes 2 and below pass, so 0, 1 and 2 all qualify.
        hashMapRequirementMethods.put("Swarming", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return holder.getSize() <= 2;
            }
        });

        // Size code must be exactly 2.
        hashMapRequirementMethods.put("Reach", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return holder.getSize() == 2;
            }
        });

        // Needs Slapping Tail already taken.
        hashMapRequirementMethods.put("Tripping Tail", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                if(manager.hasTrait("Slapping Tail")){
                    return true;
                } else{
                    return false;
                }
            }
        });

        // Needs Natural Attack already taken.
        hashMapRequirementMethods.put("Powerful Charge", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                if(manager.hasTrait("Natural Attack")){
                    return true;
                } else{
                    return false;
                }
            }
        });

        hashMapRequirementMethods.put("Rock Throwing", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return holder.getSize() == 3;
            }
        });

        // Needs Amphibious, whose own predicate needs Swim, so the checks form the chain Swim,
        // then Amphibious, then Deepsight.
        hashMapRequirementMethods.put("Deepsight", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                if(manager.hasTrait("Amphibious")){
                    return true;
                } else{
                    return false;
                }
            }
        });

        // Any one of three vision traits passes. Light Sensitivity below accepts only the two
        // darkvision traits, so See In Darkness alone satisfies this check but not that one.
        hashMapRequirementMethods.put("Light Blindness", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return manager.hasTrait("See In Darkness") || manager.hasTrait("Darkvision 60 Feet") ||
                        manager.hasTrait("Darkvision 120 Feet");
            }
        });

        hashMapRequirementMethods.put("Light Sensitivity", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return manager.hasTrait("Darkvision 60 Feet") || manager.hasTrait("Darkvision 120 Feet");
            }
        });

        hashMapRequirementMethods.put("Amphibious", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                if(manager.hasTrait("Swim")){
                    return true;
                } else{
                    return false;
                }
            }
        });

        // Size code 3 and a type that is not exactly "Humanoid"; String.equals is case-sensitive,
        // so "humanoid" counts as non-Humanoid.
        hashMapRequirementMethods.put("Grabbing Appendages", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return holder.getSize() == 3 && !holder.getType().equals("Humanoid");
            }
        });

        // Same size and type test as Grabbing Appendages, plus speed selection 0 from the
        // manager's holder.
        hashMapRequirementMethods.put("Quadruped", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                return holder.getSize() == 3 && manager.getRaceBuilderHolder().getSpeedSelection() == 0
                        && !holder.getType().equals("Humanoid");
            }
        });
        // Needs the base Stench Aura; Sticky Tongue (Improved) below follows the same pattern with
        // Sticky Tongue.
        hashMapRequirementMethods.put("Stench Aura (Improved)", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                if(manager.hasTrait("Stench Aura")){
                    return true;
                } else{
                    return false;
                }
            }
        });

        hashMapRequirementMethods.put("Sticky Tongue (Improved)", new RaceBuilderRequirementInterface() {
            @Override
            public boolean requirement(RaceBuilderManager manager, RaceBuilderHolder holder) {
                if(manager.hasTrait("Sticky Tongue")){
                    return true;
                } else{
                    return false;
                }
            }
        });

    }
}
