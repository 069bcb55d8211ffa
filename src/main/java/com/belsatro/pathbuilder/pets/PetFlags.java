/*
 * Works out the per-level numbers and switches that describe a character's pet: an animal
 * companion, chained or unchained eidolon, or familiar. It reads them from the master's classes,
 * archetypes, feats and specials in the DataControl reached through PetControl. The constructor
 * stores the control, level position and selection, then calls setPetVariables. That method first
 * sets baseEffectiveLevel for the pet type and then runs type-specific checks that raise evolution
 * counts or set flags. All results are left in public fields, filled in during construction.
 */
package com.belsatro.pathbuilder.pets;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.characterReports.HitPointsReport;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.characterReports.feats.ListAllFeatsWithExtraInfo;
import com.belsatro.pathbuilder.characterReports.saves.SavesFortReport;
import com.belsatro.pathbuilder.characterReports.saves.SavesReflexReport;
import com.belsatro.pathbuilder.characterReports.saves.SavesWillReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.CoreClass;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;
import com.belsatro.pathbuilder.data.dataholders.PetSelection;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveDruidIncreaseItem;
import com.belsatro.pathbuilder.pets.petReports.subreports.unchainedEidolonReports.PetArchetypeReport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PetFlags {

    //Regular Variables
    public int extraEvolutionCount = 0;
    /**
     * Driving level for the pet. It starts at 0 and stays 0 when petType matches none of the four
     * handled strings. The druid path adds into it rather than assigning, so its starting value
     * matters.
     */
    public int baseEffectiveLevel = 0;
    public boolean improvedFamiliar = false;
    public boolean featFamiliarBondWithoutImproved = false;
    public int masterHP = 0;
    public int masterBAB = 0;
    public int masterBaseFort = 0;
    public int masterBaseReflex = 0;
    public int masterBaseWill = 0;
    public HashMap<String, String> hashMapMasterFeats = new HashMap<>();
    public boolean vmcEidolon = false;
    /**
     * A value of -1 means the Saurian Champion archetype was not found; otherwise it holds the
     * Cavalier class level.
     */
    public int saurianChampionLevel = -1;
    public boolean hasBoonCompanionFeats = false;
    public boolean hasVampiricCompanionFeat = false;
    public boolean caretaker = false;
    public boolean eyeForTalent = false;
    public boolean ravenMaster = false;
    public boolean archFamiliar = false;
    public boolean greatBeast = false;
    public boolean shamanEnhancement = false;
    /**
     * Starts true and is only ever cleared: by Buccaneer, a present Cavalier or Samurai increase
     * item, or the Divine Commander archetype.
     */
    public boolean shareSpells = true;
    public boolean morphicSavant = false;
    public boolean elementalAlly = false;
    public boolean iceplant = false;
    /**
     * A value of -1 means no Mammoth Rider class; otherwise it is that class level minus one.
     */
    public int mammothLord = -1;

    public boolean masterSummonerArchetype;
    public int levelArrayPos = 0;
    public boolean applyCheckPenaltyOnExport = false;
    public boolean isImpCompanion = false;
    /**
     * Keeps 1 unless a Diabolist level above zero is found. It is then replaced by Diabolist level
     * plus the highest caster level.
     */
    public int impCompanionMasterLevel = 1;
    public int hussarSpeedBonus = 0;
    public int asavirReflexBonus = 0;
    public boolean bullyBreed;
    public boolean awardEndurance;
    public boolean awardLightArmor;
    /**
     * Filled only when Hunter Tactics applies, with the master's feats that carry category 3.
     */
    public ArrayList<String> listClassToPetAwardedFeats = new ArrayList<>();
    private PetControl petControl;

    public PetSelection petSelection;

    /**
     * The constructor does all the work, so every public field is final once construction returns.
     */
    public PetFlags(PetControl petControl, int levelArrayPos, PetSelection petSelection)
    {
        this.petControl = petControl;
        this.levelArrayPos = levelArrayPos;
        this.petSelection = petSelection;
        setPetVariables();
    }

    public void setPetVariables()
    {
        // Exact, case-sensitive matches on petType; a type outside these four leaves every field
        // at its default.
        if (petSelection.petType.equals("Animal Companion"))
            setBaseEffectiveDruidLevel();
        else if (petSelection.petType.equals("Unchained Eidolon"))
            setBaseEffectiveUnchainedSummonerLevel();
        else if (petSelection.petType.equals("Chained Eidolon"))
            setBaseEffectiveSummonerLevel();
        else if (petSelection.petType.equals("Familiar"))
            setBaseEffectiveFamiliarLevel();
        // Runs after the level chain because checkConstructCaller compares against
        // baseEffectiveLevel. checkImprovedEvolution assigns extraEvolutionCount, so it must come
        // before checkConstructCaller, which only increments it. A second call to this public
        // method would add druid totals onto the earlier baseEffectiveLevel again.
        if (petSelection.petType.equals("Animal Companion"))
            setMiscAnimalVariables();
        else if (petSelection.petType.equals("Unchained Eidolon") || petSelection.petType.equals(
                "Chained Eidolon"))
        {
            checkImprovedEvolution();
            checkArchetype();
        }
        if (petSelection.petType.equals("Unchained Eidolon"))
            checkConstructCaller();
    }

    /**
     * Takes the Unchained Summoner class level at this position, or keeps 0 if that class is
     * absent. It then adds the Druid level when the Planar Extremist or Elemental Ally archetype
     * applies. Example: summoner 5 plus druid 3 gives 8.
     */
    private void setBaseEffectiveUnchainedSummonerLevel() {
        //Error Check
        if (petControl.getDataControl().tempData.getHashMapClasses().containsKey("Unchained Summoner"))
        {
            ClassOutline summonerOutline = petControl.getDataControl().tempData.
                    getHashMapClasses().get("Unchained Summoner");
            baseEffectiveLevel = summonerOutline.getClassLevelAtCharacterLevel(levelArrayPos);
        }
        // hasArchetypeByLevel returns true only when Druid is in the class map with a level above
        // zero, so the get("Druid") calls here find a class.
        if (hasArchetypeByLevel("Druid",  "Planar Extremist" , levelArrayPos))
            baseEffectiveLevel = baseEffectiveLevel + petControl.getDataControl().tempData.getHashMapClasses().get("Druid").
                    getClassLevelAtCharacterLevel(levelArrayPos);
        else if (hasArchetypeByLevel("Druid",  "Elemental Ally" , levelArrayPos))
        {
            elementalAlly = true;
            baseEffectiveLevel = baseEffectiveLevel + petControl.getDataControl().tempData.getHashMapClasses().get("Druid").
                    getClassLevelAtCharacterLevel(levelArrayPos);
        }

    }


    /**
     * At level position 6 or more, an "Eidolon" special at core level 6 marks a VMC eidolon whose
     * level is the position minus 3. For example, position 8 gives 5. A Summoner class then
     * assigns its own level over that value, while vmcEidolon stays true.
     */
    private void setBaseEffectiveSummonerLevel() {
        //Error Check
        if (levelArrayPos >= 6)
        {
            CoreClass coreClass = (CoreClass) petControl.getDataControl().tempData.getHashMapClasses().
                    get("Core Class");
            List<String> listSpecials = coreClass.getListClassSpecials(6);
            if (listSpecials.contains("Eidolon"))
            {
                vmcEidolon = true;
                baseEffectiveLevel = levelArrayPos - 3;
            }
        }
        // Plain assignment, not addition, so the Summoner level replaces any VMC value set above.
        if (petControl.getDataControl().tempData.getHashMapClasses().containsKey("Summoner"))
        {
            ClassOutline summonerOutline = petControl.getDataControl().tempData.
                    getHashMapClasses().get("Summoner");
            baseEffectiveLevel = summonerOutline.getClassLevelAtCharacterLevel(levelArrayPos);
        }
    }


    /**
     * Sums a level from every effective-druid increase item whose calling class the master has.
     * Each level is halved for Green Faith Acolyte and counted only at or above the item's minimum
     * class level, then the penalty is added. A positive result is added as is. A result at or
     * below zero adds the item's minimum level only when it is below that minimum; otherwise
     * nothing is added. Example: Ranger 7 with penalty -3 and minimum class level 4 adds 4.
     */
    private void setBaseEffectiveDruidLevel() {
        DataControl dataControl = petControl.getDataControl();
        int classLevel;

        //Loop through increase items - Add totals
        for (EffectiveDruidIncreaseItem eDIItem : dataControl.tempData.getHashMapEffectiveDruidIncreaseItems().values()) {
            String className = eDIItem.getCallingClassName();
            if (dataControl.tempData.getHashMapClasses().containsKey(className)) {

                //Obtain class level of the calling class
                classLevel = dataControl.tempData.getHashMapClasses().get(className).
                        getClassLevelAtCharacterLevel(levelArrayPos);

                //Check for Green Faith Acolyte
                classLevel = adjustForGreenFaithAcolyte(classLevel, eDIItem);

                //Add as long as met minimum level
                if (classLevel >= eDIItem.getMinClassLevel()) {
                    //Add Penalty
                    classLevel = classLevel + eDIItem.getPenalty();
                    //Add the value if positive, otherwise the minimum level when below it
                    if (classLevel > 0) {
                        baseEffectiveLevel = baseEffectiveLevel + classLevel;
                    } else if (classLevel < eDIItem.getMinLevel()) //Otherwise apply min level
                    {
                        baseEffectiveLevel = baseEffectiveLevel + eDIItem.getMinLevel();
                    }
                }

            }
        }

        //Adjust for Strong Bond or Horse Master
        SpecialsReport specialsReport = new SpecialsReport(dataControl);
        // Strong Bond adds 4 to the summed total. Horse Master below assigns levelArrayPos + 1 and
        // so discards the sum and this bonus.
        if (specialsReport.hasSpecialByLevel("Strong Bond", levelArrayPos))
            baseEffectiveLevel = baseEffectiveLevel + 4;
        FeatReport featReport = new FeatReport(petControl.getDataControl());
        if (featReport.hasFeatByLevel(levelArrayPos, null, "Horse Master"))
            baseEffectiveLevel = levelArrayPos + 1;

    }

    /**
     * Starts from ActionFamiliar's familiar level, then applies archetype changes. It records
     * familiar-related feats and specials and copies the master's HP, BAB and base saves at this
     * level position.
     */
    private void setBaseEffectiveFamiliarLevel() {
        baseEffectiveLevel = ActionFamiliar.getFamiliarLevel(petControl.getDataControl(), levelArrayPos);

        //Check For Buccaneer
        if (petControl.getDataControl().tempData.getHashMapClasses().containsKey("Gunslinger"))
        {
            Map<String, List<String>> htArchetypes = petControl.getDataControl().
                    getCharacterManager().getHashMapChosenArchetypes();
            if (htArchetypes.containsKey("Gunslinger"))
            {
                List<String> listArchetypes = htArchetypes.get("Gunslinger");
                if (listArchetypes.contains("Buccaneer"))
                {
                    shareSpells = false;
                    // Halves rounding down, with a floor of 1: 5 becomes 2 and 1 becomes 0, then
                    // 1.
                    baseEffectiveLevel = (int) Math.floor((double) baseEffectiveLevel / 2);
                    if (baseEffectiveLevel < 1)
                        baseEffectiveLevel = 1;
                }
            }

        }
        //Check for Eldritch Guardian
        if (petControl.getDataControl().tempData.getHashMapClasses().containsKey("Fighter"))
        {
            // Eldritch Guardian needs Fighter level 2 or more at this position. It replaces
            // hashMapMasterFeats with the master's feats of the combat list type.
            if (petControl.getDataControl().tempData.getHashMapClasses().get("Fighter").
                    getClassLevelAtCharacterLevel(levelArrayPos) >= 2)
            {
                Map<String, List<String>> htArchetypes = petControl.getDataControl().
                        getCharacterManager().getHashMapChosenArchetypes();
                if (htArchetypes.containsKey("Fighter"))
                {
                    List<String> listArchetypes = htArchetypes.get("Fighter");
                    if (listArchetypes.contains("Eldritch Guardian"))
                    {
                        FeatReport featReport = new FeatReport(petControl.getDataControl());
                        hashMapMasterFeats = featReport.getHashMapAllFeatsOfType(levelArrayPos, FeatLoader.FEATLIST_COMAT);
                    }
                }
            }
        }

        //"Fix" Masters Stats
        FeatReport featReport = new FeatReport(petControl.getDataControl());
        if (featReport.hasFeatByLevel(levelArrayPos, null, "Boon Companion"))
            hasBoonCompanionFeats = true;
        if (featReport.hasFeatByLevel(levelArrayPos, null, "Improved Familiar"))
            improvedFamiliar = true;
        SpecialsReport specialsReport = new SpecialsReport(petControl.getDataControl());
        // Eye for Talent and Shaman Enhancement are checked at level 0 rather than levelArrayPos,
        // the same as in setMiscAnimalVariables.
        if (specialsReport.hasSpecialByLevel("Eye for Talent", 0))
            eyeForTalent = true;
        if (specialsReport.hasSpecialByLevel("Shaman Enhancement", 0 ))
            shamanEnhancement= true;
        if (specialsReport.hasSpecialByLevel("Arch-Familiar", levelArrayPos))
            archFamiliar = true;
        if (specialsReport.hasSpecialByLevel("Iceplant", levelArrayPos))
            iceplant = true;
        HitPointsReport pointsReport = new HitPointsReport(petControl.getDataControl());
        // Master statistics are taken at the same level position as the pet; the BAB array is
        // indexed directly by levelArrayPos.
        masterHP = pointsReport.getActualHP(true, levelArrayPos);
        masterBAB = petControl.getDataControl().tempData.getBAB()[levelArrayPos];

        SavesFortReport savesFortReport = new SavesFortReport(petControl.getDataControl(), levelArrayPos);
        masterBaseFort = savesFortReport.getBaseFortBonus();
        SavesReflexReport savesReflexReport = new SavesReflexReport(petControl.getDataControl(), levelArrayPos);
        masterBaseReflex = savesReflexReport.getBaseReflexBonus();
        SavesWillReport savesWillReport = new SavesWillReport(petControl.getDataControl(), levelArrayPos);
        masterBaseWill = savesWillReport.getBaseWillBonus();
        // Set only when Familiar Bond is present and Improved Familiar Bond is not, both at this
        // level position.
        if (featReport.hasFeatByLevel(levelArrayPos, null, "Familiar Bond") &&
                !featReport.hasFeatByLevel(levelArrayPos, null, "Improved Familiar Bond"))
            featFamiliarBondWithoutImproved = true;
    }

    /**
     * Returns the level unchanged unless the item's calling class is Green Faith Acolyte. In that
     * case it returns half, rounded up: 5 gives 3 and 4 gives 2.
     */
    private int adjustForGreenFaithAcolyte(int classLevel, EffectiveDruidIncreaseItem eDIItem) {
        int newLevel = classLevel;
        if (eDIItem.getCallingClassName().equals("Green Faith Acolyte"))
            newLevel = (int) Math.ceil((double) classLevel / 2);
        return newLevel;
    }

    /**
     * Sets animal-companion flags from feats, specials, class levels and archetypes. It also works
     * out armor and endurance awards, speed bonuses from Hussar or Asavir, and feats passed on by
     * Hunter Tactics.
     */
    private void setMiscAnimalVariables() {
        FeatReport featReport = new FeatReport(petControl.getDataControl());
        if (featReport.hasFeatByLevel(levelArrayPos, null, "Boon Companion"))
            hasBoonCompanionFeats = true;
        if (featReport.hasFeatByLevel(levelArrayPos, null, "Vampiric Companion"))
            hasVampiricCompanionFeat = true;
        if (petControl.getDataControl().tempData.getHashMapClasses().containsKey("Mammoth Rider"))
        {
            ClassOutline classOutline = petControl.getDataControl().tempData.getHashMapClasses().get("Mammoth Rider");
            // Mammoth Rider level 1 gives 0, and level 6 gives 5.
            mammothLord = classOutline.getClassLevelAtCharacterLevel(levelArrayPos) - 1;
        }
        SpecialsReport specialsReport = new SpecialsReport(petControl.getDataControl());
        if (specialsReport.hasSpecialByLevel("Caretaker", levelArrayPos))
            caretaker = true;
        if (specialsReport.hasSpecialByLevel("Eye for Talent", 0))
            eyeForTalent = true;
        if (specialsReport.hasSpecialByLevel("Shaman Enhancement", 0 ))
            shamanEnhancement= true;
        if (specialsReport.hasSpecialByLevel("Raven Companion", levelArrayPos))
            ravenMaster = true;
        if (specialsReport.hasSpecialByLevel("Great Beast", levelArrayPos))
            greatBeast = true;
        if (petControl.getDataControl().tempData.getHashMapClasses().containsKey("Diabolist"))
        {
            ClassOutline classOutline = petControl.getDataControl().tempData.getHashMapClasses().get("Diabolist");
            int level = classOutline.getClassLevelAtCharacterLevel(levelArrayPos);
            if (level > 0)
            {
                isImpCompanion = true;
                // Example: Diabolist 4 with a highest caster level of 6 gives 10.
                impCompanionMasterLevel = level + getHighestCasterLevelByLevel(levelArrayPos);
            }
        }

        //Check Increase Items
        Collection<EffectiveDruidIncreaseItem> items = petControl.getDataControl().tempData.
                getHashMapEffectiveDruidIncreaseItems().values();
        // Only increase items whose calling class the master actually has are checked.
        for (EffectiveDruidIncreaseItem item : items)
        {
            if (petControl.getDataControl().tempData.getHashMapClasses().containsKey(item.getCallingClassName()))
            {
                //Check for Cavalier or Samurai
                if (item.getCallingClassName().equals("Cavalier") ||
                        item.getCallingClassName().equals("Samurai"))
                {
                    shareSpells = false;
                }
            }
        }

        //Check for Hunter Tactics
        SpecialsReport report = new SpecialsReport(petControl.getDataControl());
        if (report.hasSpecialByLevel("Hunter Tactics", levelArrayPos))
        {
            ListAllFeatsWithExtraInfo allFeatsList = new ListAllFeatsWithExtraInfo();
            // Feats the loader does not know are skipped. A feat whose category array lists 3 more
            // than once is added once per match.
            List<String> feats = allFeatsList.getListAllFeats(petControl.getDataControl(), levelArrayPos);
            for (String feat : feats)
            {
                FeatInformation featInformation = petControl.getDataControl().getFeatLoader().getHashMapFeats().get(feat);
                if (featInformation != null)
                {
                    int[] categories = featInformation.getCategories();
                    for (int category : categories)
                    {
                        if (category == 3)
                            listClassToPetAwardedFeats.add(feat);
                    }
                }
            }

        }

        //Check for Cavalier
        boolean cavalier = false;
        boolean samurai = false;
        boolean warpriest = false;
        // Walks every character level from 0 through levelArrayPos inclusive. The cavalier and
        // samurai booleans make each of those classes' checks run once, at its first level found.
        for (int i = 0; i <= levelArrayPos; i++)
        {
            String className = petControl.getDataControl().getCharacterManager().getClassNameAtLevel(i);
            if (className.equals("Cavalier") && !cavalier)
            {
                // Cavalier grants light armor unless Beast Rider (which gives endurance instead)
                // or Castellan removes it. A later Samurai or Divine Commander level sets it back
                // to true.
                awardLightArmor = true;
                Map<String, List<String>> htrArchetypes =
                        petControl.getDataControl().getCharacterManager().getHashMapChosenArchetypes();
                if (htrArchetypes.containsKey("Cavalier"))
                {
                    List<String> listArchetypes = htrArchetypes.get("Cavalier");
                    if (listArchetypes.contains("Beast Rider"))
                    {
                        awardEndurance = true;
                        awardLightArmor = false;
                    }
                    if (listArchetypes.contains("Castellan"))
                        awardLightArmor = false;
                }
                cavalier = true;
            }
            //Check for Samurai
            if (className.equals("Samurai") && !samurai)
            {
                awardLightArmor = true;
                samurai = true;
            }
            //Check for Warpriest
            if (className.equals("Warpriest") && !warpriest)
            {
                // warpriest becomes true only when Divine Commander is found, so without that
                // archetype this check repeats at every Warpriest level with the same result.
                if (petControl.getDataControl().getCharacterManager().getHashMapChosenArchetypes().containsKey("Warpriest"))
                {
                    List<String> listArchetypes = petControl.getDataControl().getCharacterManager().getHashMapChosenArchetypes().get("Warpriest");
                    if (listArchetypes.contains("Divine Commander"))
                    {
                        awardLightArmor = true;
                        shareSpells = false;
                        warpriest = true;
                    }
                }
            }
        }
        //Check for Bully Breed
        if (featReport.hasFeatByLevel(levelArrayPos, null, "Bully Breed"))
            bullyBreed = true;

        //Check if with Hussar
        if (petControl.getDataControl().getCharacterManager().getHashMapChosenArchetypes().containsKey("Cavalier"))
        {
            List<String> listArchetypes = petControl.getDataControl().getCharacterManager().getHashMapChosenArchetypes().get("Cavalier");
            // Hussar speed starts at 10 and gains 5 for each of Cavalier levels 5, 10, 15 and 20
            // reached. Cavalier 12 gives 10 + 5 + 5 = 20.
            if (listArchetypes.contains("Hussar"))
            {
                int cavalierLevel = petControl.getDataControl().tempData.getHashMapClasses().get("Cavalier").getClassLevelAtCharacterLevel(levelArrayPos);
                final int baseSpeedHussar = 10;
                final int[] levelAdvance = {5, 10, 15, 20};
                hussarSpeedBonus = baseSpeedHussar;
                for (int i = 0; i < 4; i++)
                {
                    if (cavalierLevel >= levelAdvance[i])
                        hussarSpeedBonus = hussarSpeedBonus + 5;
                }
            }
            if (listArchetypes.contains("Saurian Champion"))
            {
                // Holds the plain Cavalier level at this position.
                saurianChampionLevel = petControl.getDataControl().tempData.getHashMapClasses().get("Cavalier").getClassLevelAtCharacterLevel(levelArrayPos);
            }
        }
        //Check for Asavir
        if (petControl.getDataControl().tempData.getHashMapClasses().containsKey("Asavir"))
        {
            int asavirLevel = petControl.getDataControl().tempData.getHashMapClasses().get("Asavir").getClassLevelAtCharacterLevel(levelArrayPos);
            // Asavir levels above 3 set the speed bonus to 10, replacing any Hussar value computed
            // above. Levels above 5 also give a reflex bonus of 2.
            if (asavirLevel > 3)
            {
                final int baseSpeedHussar = 10;
                hussarSpeedBonus = baseSpeedHussar;
                if (asavirLevel > 5)
                    asavirReflexBonus = 2;
            }
        }
    }

    /**
     * Assigns, rather than adds, the number of times Extra Evolution was taken, then adds 4 for
     * Grand Eidolon. This resets any earlier count.
     */
    private void checkImprovedEvolution()
    {
        FeatReport featReport = new FeatReport(petControl.getDataControl());
        extraEvolutionCount = featReport.getNumberOfTimesFeatTaken(levelArrayPos, "Extra Evolution");
        SpecialsReport specialsReport = new SpecialsReport(petControl.getDataControl());
        if (specialsReport.hasSpecialByLevel("Grand Eidolon", levelArrayPos))
            extraEvolutionCount = extraEvolutionCount + 4;
    }

    /**
     * PetArchetypeReport decides whether the summoner has each archetype; each match only ever
     * turns a flag on.
     */
    private void checkArchetype()
    {
        PetArchetypeReport petArchetypeReport = new PetArchetypeReport(petControl);
        if (petArchetypeReport.checkSummonerArchetype("Master Summoner"))
            masterSummonerArchetype = true;
        if (petArchetypeReport.checkSummonerArchetype("Morphic Savant"))
            morphicSavant = true;
    }

    /**
     * With the Construct Caller (Unchained) archetype, grants one extra evolution for each
     * threshold 3, 7, 11, 15 and 19 that baseEffectiveLevel has reached. Level 12 reaches three of
     * them, adding 3.
     */
    private void checkConstructCaller()
    {

        Map<String, List<String>> htrArchetypes =
                petControl.getDataControl().getCharacterManager().getHashMapChosenArchetypes();
        if (htrArchetypes.containsKey("Unchained Summoner") &&
                htrArchetypes.get("Unchained Summoner").contains("Construct Caller (Unchained)"))
        {
            final int[] levelBonus = new int[]{3,7,11,15,19};
            for (int level : levelBonus)
            {
                if (baseEffectiveLevel >= level)
                    extraEvolutionCount++;
            }
        }

    }
    /**
     * Returns the largest value found at index charLevel across all caster-class level arrays, or
     * 0 when there are none. The index must be within each array.
     */
    public int getHighestCasterLevelByLevel(int charLevel) {
        int highestLevel = 0;

        //Loop through Classes
        for (String levelKey : petControl.getDataControl().tempData.getHashMapCasterClasses().keySet()) {
            int cLevel = petControl.getDataControl().tempData.getHashMapCasterClasses().get(levelKey)[charLevel];
            if (cLevel > highestLevel)
                highestLevel = cLevel;
        }
        return highestLevel;
    }

    /**
     * True only when checkArch is among the chosen archetypes for checkClass and the master has
     * that class with a level above zero at pos. A chosen archetype alone is not enough.
     */
    private boolean hasArchetypeByLevel(String checkClass, String checkArch, int pos)
    {
        Map<String, List<String>> htrArchetypes =
                petControl.getDataControl().getCharacterManager().getHashMapChosenArchetypes();
        if (htrArchetypes.containsKey(checkClass))
        {
            List<String> listArchetypes = htrArchetypes.get(checkClass);
            if (listArchetypes.contains(checkArch))
            {
                //Ensure Class Level is at least one
                Map<String, ClassOutline> htrClasses = petControl.getDataControl().tempData.getHashMapClasses();
                if (htrClasses.containsKey(checkClass))
                {
                    ClassOutline classOutline = htrClasses.get(checkClass);
                    int level = classOutline.getClassLevelAtCharacterLevel(pos);
                    if (level > 0)
                        return true;
                }

            }
        }
        return false;
    }
}
