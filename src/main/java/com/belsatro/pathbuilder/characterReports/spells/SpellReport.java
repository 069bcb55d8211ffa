/*
 * Builds the spell tables a character sheet shows for one spellcasting class at one class level:
 * slots per day for spontaneous and prepared casters, and spells known. Each public method looks
 * up the class outline by name and reads a 1-based casting level from the class manager's caster
 * array at the given class level. It subtracts one to get a row index into the outline's tables,
 * then fills a report object with one entry per spell level. Slot counts pass through the Ring of
 * Wizardry check, and bonus slots come from the casting ability bonus plus sorcerer bloodline and
 * Loremaster specials. The only state is the activity reference, and nothing read through it is
 * cached between calls.
 */
package com.belsatro.pathbuilder.characterReports.spells;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.hybrid.Arcanist;
import com.belsatro.pathbuilder.data.dataItems.ClassInformation;

/**
 * Reports spells per day, spells known and bonus spells for spellcasting classes.
 */
public class SpellReport {
    /**
     * Source of the data control, class manager and character manager. Every lookup goes through
     * it again on each call, so reports always reflect the character's current data.
     */
    private MainActivity mainActivity;

    public SpellReport(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Method returns a CastableSpellsPerDayReport for Unprepared Casters.
     * @param name The name of the class selected.
     * @param classLevel The level of the class in relation to the character.
     * @param compileTemporary Whether to compile temporary bonuses.
     * @return CastableSpellsPerDayReport
     */
    public CastableSpellsPerDayReport getCastableSpellsPerDayReport(String name, int classLevel, boolean compileTemporary){
        // Stays empty and is still returned when the casting level falls outside the accepted
        // range, so callers get a report with no rows rather than null.
        CastableSpellsPerDayReport report = new CastableSpellsPerDayReport();
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(name);
        // Upper bound on the zero-based casting row index, not on spell level. For category 2
        // classes, a casting level of 11 or more (index 10 or more) yields an empty report.
        int maxSpellLevel = 20;

        //Category 2 classes have a lower limit on the casting level.
        ClassInformation information = mainActivity.getDataControl().getClassInfoLoader().getHashMapClassInfo().get(name);
        if(information.getCategory() == 2){
            maxSpellLevel = 10;
        }

        int[] arraySpellsPerDay;
        // The caster array holds a 1-based casting level for each class level. A stored 0 becomes
        // -1 here and fails the guard, meaning the class does not cast yet. A stored 3 selects
        // table row 2.
        int castingLevel = mainActivity.getClassManager().getHashMapCasterClasses().get(name)[classLevel];
        castingLevel -= 1;
        if(castingLevel > -1 && castingLevel < maxSpellLevel){

            if(classOutline.hasCantrips()){
                // The cantrip row is recorded as spell level 0 with -1 for both counts instead of
                // table values, and it is added before any numbered level.
                report.addCastableSpellsPerDaySpellLevel(0, -1, -1, true);
            }

            // If the spells-per-day table has fewer rows than the casting level, the first row is
            // used instead of indexing past the end.
            if(castingLevel < 0 || castingLevel >= classOutline.getSpellsPerDay().length){
                castingLevel = 0;
            }
            //Get the castable spells per day based on the characters current level.
            arraySpellsPerDay = classOutline.getSpellsPerDay()[castingLevel];

            //Get the Key Spell Stat for the class.
            int spellStatIndex = classOutline.getSpellCastingStatRef();

            // Element i of the row holds slots for spell level i + 1, so element 0 is first-level
            // spells; the report is keyed by i + 1.
            for(int i = 0; i < arraySpellsPerDay.length; i++){

                int bonusSpells = 0;
                // Negative table entries get no ability bonus, so bonus stays 0 for them. The
                // 0-based i is passed because the bonus allocation array is also 0-based from
                // first level.
                if(arraySpellsPerDay[i] >= 0){
                    bonusSpells = calculateBonusSpellsFromAttribute(name, i, spellStatIndex, classLevel, compileTemporary);
                }

                // Base slots may be doubled here; bonus slots are reported separately and never
                // doubled.
                int spellsPerDay = checkRingOfWizardry(classLevel, i + 1, arraySpellsPerDay[i]);

                report.addCastableSpellsPerDaySpellLevel(i + 1, spellsPerDay, bonusSpells, false);
            }
        }
        return report;
    }

    /**
     * Doubles the base slot count when the character, at the given class level, wears the ring
     * matching the spell level. Only levels 1 to 4 with a positive count qualify, and each level
     * checks only its own ring name. Example: 3 second-level slots with Ring of Wizardry II worn
     * returns 6. Zero or negative counts and levels 5 and up come back unchanged.
     */
    private int checkRingOfWizardry(int classLevel, int spellLevel, int spellsPerDay){
        if(spellLevel > 0 && spellLevel < 5 && spellsPerDay > 0){
            ActionEquipment actionEquipment = new ActionEquipment(mainActivity);

            switch(spellLevel){
                case 1:
                    if(actionEquipment.isWearingEquipment(mainActivity,
                            classLevel, "Ring of Wizardry I")){
                        return spellsPerDay * 2;
                    }
                    break;

                case 2:
                    if(actionEquipment.isWearingEquipment(mainActivity,
                            classLevel, "Ring of Wizardry II")){
                        return spellsPerDay * 2;
                    }
                    break;

                case 3:
                    if(actionEquipment.isWearingEquipment(mainActivity,
                            classLevel, "Ring of Wizardry III")){
                        return spellsPerDay * 2;
                    }
                    break;

                case 4:
                    if(actionEquipment.isWearingEquipment(mainActivity,
                            classLevel, "Ring of Wizardry IV")){
                        return spellsPerDay * 2;
                    }
                    break;
            }

        }
        return spellsPerDay;
    }

    /**
     * Method returns a PreparedSpellsPerDayReport for Prepared Casters.
     * @param name The name of the class selected.
     * @param classLevel The level of the class in relation to the character.
     * @param compileTemporary Whether to compile temporary bonuses.
     * @return PreparedSpellsPerDayReport
     */
    public PreparedSpellsPerDayReport getPreparedSpellsPerDayReport(String name, int classLevel, boolean compileTemporary){
        PreparedSpellsPerDayReport report = new PreparedSpellsPerDayReport();
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(name);
        int[] arraySpellsPerDay;

        int castingLevel = mainActivity.getClassManager().getHashMapCasterClasses().get(name)[classLevel];
        castingLevel -= 1;

        // Unlike the castable report, this bound is always 20 with no category cap.
        if(castingLevel > -1 && castingLevel < 20){

            if(classOutline.hasCantrips()){
                // Cantrips per day come from the outline's cantrip table at the same row, or 0 if
                // the outline has no such table. Cantrips never receive bonus slots.
                report.addPreparedSpellsPerDaySpellLevel(0,
                        classOutline.getCantripsPerDay() != null
                                ? classOutline.getCantripsPerDay()[castingLevel] : 0, 0);
            }

            arraySpellsPerDay = classOutline.getSpellsPerDay()[castingLevel];
            // By default prepared counts equal slots per day. For Arcanist they are replaced by
            // its own prepared-spells table at the same row, which requires the outline stored
            // under that name to be an Arcanist instance.
            int[] spellsPrepared = arraySpellsPerDay;
            if(name.equals("Arcanist")){
                Arcanist arcanist = (Arcanist) classOutline;
                spellsPrepared = arcanist.getArcanistSpellsPrepared()[castingLevel];
            }
            //Get the Key Spell Stat for the class.
            int spellStatIndex = classOutline.getSpellCastingStatRef();
            for(int i = 0; i < spellsPrepared.length; i++){

                int bonusSpells = 0;
                // Arcanist prepared counts get no ability bonus; every other class gets the same
                // bonus calculation as the castable report.
                if(spellsPrepared[i] >= 0 && !name.equals("Arcanist")){
                    bonusSpells = calculateBonusSpellsFromAttribute(name, i, spellStatIndex, classLevel,
                            compileTemporary);
                }

                // Ring doubling applies to the prepared count, which for Arcanist is its prepared
                // table value rather than its slots per day.
                int spellsPerDay = checkRingOfWizardry(classLevel, i + 1, spellsPrepared[i]);

                report.addPreparedSpellsPerDaySpellLevel(i + 1, spellsPerDay, bonusSpells);
            }
        }
        return report;
    }

    /**
     * Method returns a SpontaneousCasterKnownSpellsPerSpellLevelReport for Spontaneous Casters.
     * @param name The name of the class selected.
     * @param classLevel The level of the class in relation to the character.
     * @return SpontaneousCasterKnownSpellsPerSpellLevelReport
     */
    public SpontaneousCasterKnownSpellsPerSpellLevelReport getKnownSpellsPerDayReport(String name, int classLevel){
        SpontaneousCasterKnownSpellsPerSpellLevelReport report = new SpontaneousCasterKnownSpellsPerSpellLevelReport();
        ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(name);
        int[] arraySpellsKnown;

        int castingLevel = mainActivity.getClassManager().getHashMapCasterClasses().get(name)[classLevel];
        castingLevel -= 1;

        if(castingLevel > -1 && castingLevel < 20){
            // Unlike the per-day reports, index i is recorded as spell level i with no offset, so
            // element 0 of a spells-known row is stored as level 0. No cantrip handling is added
            // here.
            arraySpellsKnown = classOutline.getSpellsKnown()[castingLevel];

            for(int i = 0; i < arraySpellsKnown.length; i++){

                report.addSpellsKnownPerDaySpellLevel(i, arraySpellsKnown[i]);
            }
        }
        return report;
    }

    /**
     * Method returns the bonus spells for a spell level from the casting ability score.
     * @param name The name of the class selected.
     * @param spellLevelRef Spell level being compared.
     * @param spellStatRef The stat relevant for casting.
     * @param classIndexRef The Level index corresponding to the classLevels.
     * @param compileTemporary Whether to compile temporary bonuses.
     * @return int
     */
    private int calculateBonusSpellsFromAttribute(String name, int spellLevelRef, int spellStatRef,
                                                  int classIndexRef, boolean compileTemporary){

        // The ability report is built for the given class level index and honours the
        // temporary-bonus flag, so the bonus reflects the character at that level.
        AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(), classIndexRef,
                compileTemporary);
        int totalBonus = abilityScoreReport.getAbilityBonus(spellStatRef);
        // The bloodline or special adjustment adds at most 1 to the ability bonus before slots are
        // allocated.
        totalBonus += checkFiendishSorcery(name, spellStatRef, classIndexRef);

        //Work out how many rows there will be for allocating the bonus slots.
        int numBonusRows = (int) Math.ceil((double)totalBonus / 4);

        //Allocate ability bonus to each row, starting from the lowest spell level.
        int[] arrayBonusSpellsAllocated = new int[9];
        // A bonus of zero or less leaves every level at 0 extra slots.
        if(totalBonus >= 1){
            //Step through the amount of bonus slots that need to be allocated.
            for(int i = 0; i < numBonusRows; i++){
                // Each pass of four bonus points grants one extra slot to each of the lowest
                // remaining levels. Example with bonus 5: two rows; row 0 covers 5 levels and row
                // 1 covers 1, giving [2,1,1,1,1,0,0,0,0].
                int maxSpellLevels = totalBonus - (i * 4);

                // The array holds nine levels, so a large bonus is capped. Bonus 12 gives rows
                // covering 9, 8 and 4 levels, so first level gets 3.
                if(maxSpellLevels > 9){
                    maxSpellLevels = 9;
                }
                //Step through rows in order from lowest level to highest and allocate.
                for(int j = 0; j < maxSpellLevels; j++){
                    arrayBonusSpellsAllocated[j] += 1;
                }
            }
        }
        //Work out if is a Loremaster and if there are any bonus level 1 and level 2 spells.
        if(mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Loremaster")){
            // Reached whenever a Loremaster class is present in the class map, whatever class is
            // being reported, so its extra slots are added to any casting class.
            SpecialsReport specialsReport = new SpecialsReport(mainActivity.getDataControl());
            boolean newfoundArcana = specialsReport.hasSpecialByLevel("Newfound arcana", classIndexRef);

            // The second-level slot is only checked after the first-level one is present; "More
            // newfound arcana" alone adds nothing.
            if(newfoundArcana){
                arrayBonusSpellsAllocated[0] += 1;
                boolean newfoundArcana2 = specialsReport.hasSpecialByLevel("More newfound arcana", classIndexRef);
                if(newfoundArcana2){
                    arrayBonusSpellsAllocated[1] += 1;
                }
            }
        }

        // Indices 0 to 8 correspond to spell levels 1 to 9.
        return arrayBonusSpellsAllocated[spellLevelRef];
    }

    /**
     * Method returns a bonus to the casting stat from sorcerer bloodline features and similar specials.
     * @param name The name of the class selected.
     * @param spellStatRef The stat relevant for casting.
     * @param classIndexRef The Level index corresponding to the classLevels.
     * @return int
     */
    private int checkFiendishSorcery(String name, int spellStatRef, int classIndexRef){
        // Returns 1 when a qualifying special raises the casting stat, otherwise 0. The first
        // matching check returns, so several matching specials never add more than 1 in total.
        SpecialsReport specialsReport = new SpecialsReport(mainActivity.getDataControl());
        String bloodLine;

        // Bloodline checks run only for Sorcerer with casting stat index 5. Each block requires
        // both the special at this level and a recorded "Sorcerer Bloodlines" choice.
        if(name.equals("Sorcerer") && spellStatRef == 5){
            if(specialsReport.hasSpecialByLevel("Fiendish Sorcery", classIndexRef)
                    && mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Sorcerer Bloodlines")){
                bloodLine = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Sorcerer Bloodlines");
                // Abyssal and Infernal qualify with the special alone. Rakshasa and Shadow also
                // need the "Improved Fiendish Sorcery" feat at this level.
                if(bloodLine.equals("Abyssal")
                        || bloodLine.equals("Infernal") ){
                    return 1;
                } else {
                    if(new FeatReport(mainActivity.getDataControl()).hasFeatByLevel(classIndexRef, null,
                            "Improved Fiendish Sorcery")){
                        if(bloodLine.equals("Rakshasa")
                                || bloodLine.equals("Shadow") ){
                            return 1;
                        }
                    }

                }
            }

            // Any one of the four elemental affinities qualifies, but only with the Elemental
            // bloodline.
            if((specialsReport.hasSpecialByLevel("Fire Affinity", classIndexRef)
                    || specialsReport.hasSpecialByLevel("Water Affinity", classIndexRef)
                    || specialsReport.hasSpecialByLevel("Air Affinity", classIndexRef)
                    || specialsReport.hasSpecialByLevel("Earth Affinity", classIndexRef))
                    && mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Sorcerer Bloodlines")){
                bloodLine = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Sorcerer Bloodlines");

                if(bloodLine.equals("Elemental") ){
                    return 1;
                }
            }

            // Each remaining block pairs one special with the bloodline names it accepts. Shadow
            // is accepted by three separate blocks, but only one can take effect because each
            // returns immediately.
            if(specialsReport.hasSpecialByLevel("Dragon Affinity", classIndexRef)
                    && mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Sorcerer Bloodlines")){
                bloodLine = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Sorcerer Bloodlines");
                if(bloodLine.equals("Draconic")
                        || bloodLine.equals("Kobold") ){
                    return 1;
                }
            }

            if(specialsReport.hasSpecialByLevel("Crystal Affinity", classIndexRef)
                    && mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Sorcerer Bloodlines")){
                bloodLine = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Sorcerer Bloodlines");
                if(bloodLine.equals("Deep Earth")){
                    return 1;
                }
            }

            if(specialsReport.hasSpecialByLevel("Metal Affinity", classIndexRef)
                    && mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Sorcerer Bloodlines")){
                bloodLine = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Sorcerer Bloodlines");
                if(bloodLine.equals("Shaitan")){
                    return 1;
                }
            }

            if(specialsReport.hasSpecialByLevel("Magma Affinity", classIndexRef)
                    && mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Sorcerer Bloodlines")){
                bloodLine = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Sorcerer Bloodlines");
                if(bloodLine.equals("Efreeti")){
                    return 1;
                }
            }

            if(specialsReport.hasSpecialByLevel("Solar Affinity", classIndexRef)
                    && mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Sorcerer Bloodlines")){
                bloodLine = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Sorcerer Bloodlines");
                if(bloodLine.equals("Celestial")){
                    return 1;
                }
            }

            if(specialsReport.hasSpecialByLevel("Mist Affinity", classIndexRef)
                    && mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Sorcerer Bloodlines")){
                bloodLine = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Sorcerer Bloodlines");
                if(bloodLine.equals("Dreamspun")){
                    return 1;
                }
            }

            if(specialsReport.hasSpecialByLevel("Ice Affinity", classIndexRef)
                    && mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Sorcerer Bloodlines")){
                bloodLine = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Sorcerer Bloodlines");
                if(bloodLine.equals("Boreal")){
                    return 1;
                }
            }

            if(specialsReport.hasSpecialByLevel("Smoke Affinity", classIndexRef)
                    && mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Sorcerer Bloodlines")){
                bloodLine = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Sorcerer Bloodlines");
                if(bloodLine.equals("Shadow")){
                    return 1;
                }
            }

            if(specialsReport.hasSpecialByLevel("Lightning Affinity", classIndexRef)
                    && mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Sorcerer Bloodlines")){
                bloodLine = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Sorcerer Bloodlines");
                if(bloodLine.equals("Stormborn")){
                    return 1;
                }
            }

            if(specialsReport.hasSpecialByLevel("Shadow Sorcery", classIndexRef)
                    && mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Sorcerer Bloodlines")){
                bloodLine = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Sorcerer Bloodlines");
                if(bloodLine.equals("Shadow")){
                    return 1;
                }
            }

            if(specialsReport.hasSpecialByLevel("Creator's Legacy", classIndexRef)
                    && mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Sorcerer Bloodlines")){
                bloodLine = mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Sorcerer Bloodlines");
                if(bloodLine.equals("Verdant")){
                    return 1;
                }
            }
        }

        if(spellStatRef == 3){
            // Checked for any class name whenever the casting stat index is 3, and at level index
            // 0 rather than the given class level.
            if(new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Experimental Body (Enchanted)", 0)){
                return 1;
            }
        }

        // Covers classes without matching specials, stats other than 5 and 3, and bloodlines that
        // match no paired special.
        return 0;
    }
}
