/*
 * Computes a character's armor class at one level position: the full, touch and flat-footed
 * totals, the component values behind them, a readable breakdown string, a list of notes on
 * applied features, and the part of the bonus total that counts toward CMD. The constructor fills
 * the CMD type list and then runs setACs once. setACs gathers armor increases, equipment
 * increases, class, archetype, feat and special bonuses into a local bonus map and local dodge and
 * natural tallies. It then weighs the worn armor and shields, gets the dexterity bonus from
 * getDexBonus, and folds everything into the public fields and totals. The private helpers
 * classify armor categories and compute the Armor Specialist amount and the touch-only extras used
 * along the way.
 */
package com.belsatro.pathbuilder.characterReports.armor;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionEquipment;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.characterReports.MonkStackingReport;
import com.belsatro.pathbuilder.characterReports.SizeReport;
import com.belsatro.pathbuilder.characterReports.armor.calculations.MaxDexForSlot;
import com.belsatro.pathbuilder.characterReports.equipment.EquipmentLists;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.characterReports.specials.CommonValuesReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomArmorIncrease;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ArmorClassReport {
	/**
	 * Final totals. armorClass is 10 plus every component field; touchArmorClass and
	 * flatArmorClass each leave out different parts, as set at the end of setACs.
	 */
	public int armorClass = 0;
	public int touchArmorClass = 0;
	public int flatArmorClass = 0;
	/**
	 * Sum of the bonus-map entries whose key appears in listCMDRelevantACTypes. The armor, shield,
	 * dex and size fields are never added to it.
	 */
	private int cmdRelevantACs = 0;
	public int armor = 0;
	public int shield = 0;
	public int dex = 0;
	public int size = 0;
	public int natural = 0;
	public int deflection = 0;
	/**
	 * Collects every bonus-map entry except deflection and natural, and that includes the dodge
	 * entry. This is why flatArmorClass subtracts dodge again.
	 */
	public int misc = 0;
	/**
	 * Used first as a running tally of dodge increments inside setACs. When the map has a DODGE
	 * entry, it is overwritten at the end with that entry's total, which by then also holds Canny
	 * Defense and any dodge-type increases.
	 */
	public int dodge = 0;
	/**
	 * Readable breakdown, for example "( +5 armor +2 shield +3 dex +1 size)", or "(Unarmored)"
	 * when nothing was appended.
	 */
	public String armorCalculations = "";
	/**
	 * getDexBonus sets this to " [armor limited]" when a slot's max dex lowers the bonus. setACs
	 * appends it only when the final dex is positive.
	 */
	public String cappedByDex = "";
	/**
	 * Messages for features that were applied. Some additions check for an existing entry and
	 * others do not, so the same text can appear more than once.
	 */
	public ArrayList<String> listNotes = new ArrayList<>();
	/**
	 * Bonus types that count toward CMD. The constructor fills this before setACs runs, because
	 * the final loop of setACs reads it.
	 */
	private ArrayList<String> listCMDRelevantACTypes = new ArrayList<>();
    private MainActivity mainActivity;
	/**
	 * Level position passed to every report and class-level lookup. It also indexes the per-level
	 * armor definition array and is compared directly with the level positions stored for Armor
	 * Focus and Armor Specialist.
	 */
	private int levelArrayPos;
	private FeatReport featReport;

	/**
	 * Every result is computed here. The fields start at zero and setACs adds to several of them
	 * with +=, so it relies on running exactly once on a fresh instance.
	 */
	public ArmorClassReport(MainActivity mainActivity, int levelArrayPos) {
        this.mainActivity = mainActivity;
		this.levelArrayPos = levelArrayPos;
        this.featReport = new FeatReport(mainActivity.getDataControl());
		listCMDRelevantACTypes.add(Constants.CIRCUMSTANCE);
		listCMDRelevantACTypes.add(Constants.DEFLECTION);
		listCMDRelevantACTypes.add(Constants.DODGE);
		listCMDRelevantACTypes.add(Constants.INSIGHT);
		listCMDRelevantACTypes.add(Constants.LUCK);
		listCMDRelevantACTypes.add(Constants.MORALE);
		listCMDRelevantACTypes.add(Constants.PROFANE);
		listCMDRelevantACTypes.add(Constants.SACRED);
		setACs();
	}

	/**
	 * Order matters here. The worn-armor flags must be set before the feature blocks that test
	 * them. The local dodge and natural tallies must be folded into hashMapBonuses before the
	 * final loop. getDexBonus must run before the text is built, because it sets cappedByDex. The
	 * armor and shield fields only ever take the larger of competing sources, while most map
	 * entries add up.
	 */
	private void setACs() {
        // Set by the unarmored class blocks below. monkBonus switches on the ability-based entry,
        // the other two flags choose which ability index is read, and dodgeBonusFromWisdomCharMonk
        // caps the Water Dancer dodge at the effective monk level.
        boolean monkBonus = false;
        boolean wisdomMonkAC = false;
        boolean charismaMonkAC = false;
        int dodgeBonusFromWisdomCharMonk=0;

        // Maps a bonus type to its amount. Each entry becomes one term in deflection, natural or
        // misc, and one piece of the breakdown text.
        HashMap<String, Integer> hashMapBonuses = new HashMap<>();
        HashMap<String, ArrayList<ArmorIncreaseItem>> hashMapArmorIncreases = new HashMap<>();
        // Increases are grouped by armor type, keeping only those whose class level minus one has
        // reached getClassAPComingIntoEffect. For example, a class at level 5 gives 4, so an item
        // with threshold 4 applies and one with threshold 5 does not.
        for (ArmorIncreaseItem armorIncrease :  mainActivity.getDataControl().tempData.getHashMapArmorIncreaseItems().values()) {
            int classLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get(armorIncrease.getClassName()).getClassLevelAtCharacterLevel(levelArrayPos) - 1;
            if (classLevel >= armorIncrease.getClassAPComingIntoEffect()) {
                if (!hashMapArmorIncreases.containsKey(armorIncrease.getArmorType())) {
                    hashMapArmorIncreases.put(armorIncrease.getArmorType(), new ArrayList<ArmorIncreaseItem>());
                }
                hashMapArmorIncreases.get(armorIncrease.getArmorType()).add(armorIncrease);
            }
        }
        String armorMessage = null;
        String shieldMessage = null;
        // Within each armor type, untyped ARMOR or SHIELD increases compete for the armor or
        // shield field by size, and other untyped increases are summed. Of the increases whose
        // bonus type is not UNTYPED, only the largest is added. For example, untyped 1 and 2 plus
        // other-typed 2 and 3 for one type give 1 + 2 + 3 = 6.
        for (String type : hashMapArmorIncreases.keySet()) {
            ArmorIncreaseItem untypedArmorIncrease = null;
            for (ArmorIncreaseItem armorIncrease : hashMapArmorIncreases.get(type)) {
                if (armorIncrease.getBonusType().equals(Constants.UNTYPED)) {
                    if (armorIncrease.getArmorType().equals(Constants.ARMOR)) {
                        // Only the strongest untyped armor source survives. Its message is held
                        // back and added to the notes after the worn armor is processed.
                        if (armorIncrease.getAmount() > armor) {
                            armor = armorIncrease.getAmount();
                            armorMessage = armorIncrease.getMessage();
                        }
                    } else if (armorIncrease.getArmorType().equals(Constants.SHIELD)) {
                        if (armorIncrease.getAmount() > shield) {
                            shield = armorIncrease.getAmount();
                            shieldMessage = armorIncrease.getMessage();
                        }
                    } else {
                        if (!hashMapBonuses.containsKey(type)) {
                            hashMapBonuses.put(type, armorIncrease.getAmount());
                        } else {
                            hashMapBonuses.put(type, hashMapBonuses.get(type) + armorIncrease.getAmount());
                        }
                        if (armorIncrease.getMessage() != null) {
                            if (!listNotes.contains(armorIncrease.getMessage())) {
                                listNotes.add(armorIncrease.getMessage());
                            }
                        }
                    }
                } else {
                    // untypedArmorIncrease tracks the largest increase whose bonus type is not
                    // UNTYPED. When two amounts are equal, the first one seen is kept.
                    if (untypedArmorIncrease == null || armorIncrease.getAmount() > untypedArmorIncrease.getAmount()) {
                        untypedArmorIncrease = armorIncrease;
                    }
                }
            }
            if (untypedArmorIncrease != null) {
                if (!hashMapBonuses.containsKey(type)) {
                    hashMapBonuses.put(type, untypedArmorIncrease.getAmount());
                } else {
                    hashMapBonuses.put(type, hashMapBonuses.get(type) + untypedArmorIncrease.getAmount());
                }
                if (untypedArmorIncrease.getMessage() != null) {
                    if (!listNotes.contains(untypedArmorIncrease.getMessage())) {
                        listNotes.add(untypedArmorIncrease.getMessage());
                    }
                }
            }
        }
        // Custom increases from equipment are grouped by armor type, and only the largest per type
        // counts, so two items of the same type do not stack.
        HashMap<String, ArrayList<CustomArmorIncrease>> hashMapCustomIncreases = new HashMap<>();
        for (CustomArmorIncrease martialArtistAC : (new EquipmentLists(mainActivity.getDataControl(), levelArrayPos)).getListCustomArmorIncrease()) {
            if (!hashMapCustomIncreases.containsKey(martialArtistAC.getArmorType())) {
                hashMapCustomIncreases.put(martialArtistAC.getArmorType(), new ArrayList<CustomArmorIncrease>());
            }
            hashMapCustomIncreases.get(martialArtistAC.getArmorType()).add(martialArtistAC);
        }
        for (String type : hashMapCustomIncreases.keySet()) {
            int martialArtistAmount = 0;
            for(CustomArmorIncrease martialArtistAC: hashMapCustomIncreases.get(type)) {
                if (martialArtistAC.getAmount() > martialArtistAmount) {
                    martialArtistAmount = martialArtistAC.getAmount();
                }
            }

            // The loop only visits types that have at least one item, so Fate's Favored raises the
            // largest luck item by one: for example, 2 becomes 3.
            if (type.equals(Constants.LUCK) && mainActivity.getTraitManager().hasActiveTrait("Fate's Favored", levelArrayPos)) {
                martialArtistAmount += 1;
            }
            // Custom ARMOR and SHIELD amounts replace the current field only when larger. Amounts
            // of other types are added on top of whatever the armor increases above stored for
            // that type.
            if (type.equals(Constants.ARMOR)) {
                if (martialArtistAmount > armor) {
                    armor = martialArtistAmount;
                }
            } else if (type.equals(Constants.SHIELD)) {
                if (martialArtistAmount > shield) {
                    shield = martialArtistAmount;
                }
            } else {
                if (hashMapBonuses.containsKey(type)) {
                    hashMapBonuses.put(type, hashMapBonuses.get(type) + martialArtistAmount);
                } else {
                    hashMapBonuses.put(type, martialArtistAmount);
                }
            }
        }

        // All three flags start true and are cleared by any worn piece that disqualifies them.
        // Definitions that are not worn are ignored.
        boolean noArmorInUse = true;
        boolean noHeavyOrMediumArmorInUse = true;
        boolean noLightHinderingShieldInUse = true;

        for (ArmorDefinition armorDefinition : mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).values()) {
            if (armorDefinition.isWorn()) {
                ArmorInformation armorInformation = mainActivity.getDataControl().getArmorLoader().getHashMapArmorDetails().get(armorDefinition.getArmorName());
                if (!isMediumOrHeavyArmor(armorDefinition, armorInformation)) {
                    // Categories 0 and 1 (Mithral) count as wearing armor. Categories 3 and 4 count
                    // as a hindering shield unless the character has Unhindering Shield.
                    if (isArmorNotShield(armorInformation)) {
                        noArmorInUse = false;
                    }
                    else if ((armorInformation.getArmorCategory() == 3 || armorInformation.getArmorCategory() == 4) && (!featReport.hasFeatByLevel(levelArrayPos, null, "Unhindering Shield") )) {
                        noLightHinderingShieldInUse = false;
                    }
                } else {
                    // Medium or heavy armor clears both flags, so blocks that need no armor at all
                    // fail as well as those that only exclude medium or heavy armor.
                    noHeavyOrMediumArmorInUse = false;
                    noArmorInUse = false;
                }
            }
        }

        // Nimble and Artful Defense depend only on the absence of medium or heavy armor; shields
        // make no difference here.
        if (noHeavyOrMediumArmorInUse) {
            int nimbleAmount= (new CommonValuesReport(mainActivity.getDataControl())).getTotalCommonValue("Nimble", levelArrayPos);
            if (nimbleAmount > 0){
                dodge += nimbleAmount;
                listNotes.add("Nimble applied");
            }
            if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Devoted Muse")) {
                int devotedLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Devoted Muse").getClassLevelAtCharacterLevel(levelArrayPos);
                if (devotedLevel > 0) {
                    // The dodge amount is the ability bonus at index 5, capped by the Devoted Muse
                    // level. For example, a bonus of 4 at level 2 gives 2.
                    int  wisdomBonus = (new  AbilityScoreReport(mainActivity.getDataControl(), levelArrayPos, true)).getAbilityBonus(5);
                    int armorDodgeAmount = 0;
                    if (wisdomBonus > devotedLevel) {
                        armorDodgeAmount = devotedLevel;
                    } else {
                        armorDodgeAmount = wisdomBonus;
                    }
                    dodge += armorDodgeAmount;
                    listNotes.add("Artful Defense applied");
                }
            }
        }

        int naturalAmount = 0;
        if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Barbarian")) {
            if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Barbarian").contains("Savage Barbarian") && noArmorInUse) {
                int classBarbLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Barbarian").getClassLevelAtCharacterLevel(levelArrayPos);
                if (classBarbLevel > 2) {
                    // One dodge point for each threshold reached. For example, Barbarian level 13
                    // passes 3 and 9 and gains 2.
                    int[] dodgePenaltyLevels = {3, 9, 15};
                    for (int level : dodgePenaltyLevels) {
                        if (classBarbLevel >= level) {
                            dodge += 1;
                        }
                    }
                    listNotes.add("Naked Courage applied");
                    if (classBarbLevel > 6) {
                        // Level 13 gives natural 1 + (13 - 7) / 3 = 3. The division is on ints, so
                        // Math.floor changes nothing.
                        naturalAmount += 1 + (Math.floor((classBarbLevel - 7) / 3));
                    }
                }
            }
        }
        if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Fighter")) {
            if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Fighter").contains("Freehand Fighter") && noHeavyOrMediumArmorInUse) {
                // The Fighter level is reduced by one before the thresholds are checked. For
                // example, level 10 becomes 9, which passes 2, 5 and 9 and gives dodge +3.
                int classFighterLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Fighter").getClassLevelAtCharacterLevel(levelArrayPos) - 1;
                int[] dodgeBonusLevels = {2, 5, 9, 13, 17};
                for (int level : dodgeBonusLevels) {
                    if (classFighterLevel >= level) {
                        dodge += 1;
                    }
                }
                // The note is added even at Fighter levels 1 and 2, which grant no dodge.
                listNotes.add("Elusive applied");
            }
        }

        boolean defensiveInstinctApplied = false;
        // Everything in this block needs no worn armor of any category and no hindering shield. It
        // gathers the monk-style bonuses and, through the flags, decides which ability bonus is
        // added.
        if (noArmorInUse && noLightHinderingShieldInUse) {
            if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Monk") && !mainActivity.getDataControl().tempData.getHashMapClasses().get("Monk").getDefaultClassSpecialSet().get("AC Bonus").hasSpecialBeenReplaced()) {
                int classMonkLevel = (new MonkStackingReport(mainActivity.getDataControl())).getMonkClassLevel(levelArrayPos);
                if (classMonkLevel > 0) {
                    // A worn Monk's robe treats the monk as five levels higher, capped at 20. For
                    // example, level 8 becomes 13, which gives 13 / 4 = 3.
                    if ((new ActionEquipment(mainActivity)).isWearingEquipment(mainActivity, levelArrayPos, "Monk's robe")){
                        classMonkLevel+=5;
                        if (classMonkLevel > 20){
                            classMonkLevel = 20;
                        }
                    }
                    int extraAmount = (int) Math.floor(classMonkLevel / 4);
                    if (extraAmount > 0) {
                        // put replaces rather than adds, so when the Unchained Monk block below
                        // also applies, its value is the one that stands.
                        hashMapBonuses.put("Monk AC Bonus", extraAmount);
                    }
                    if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Monk")) {
                        if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Monk").contains("Scaled Fist") || mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Monk").contains("Nornkith")) {
                            charismaMonkAC = true;
                        }
                        if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Monk").contains("Water Dancer")) {
                            wisdomMonkAC = true;
                            // The Water Dancer cap uses the robe-adjusted level.
                            dodgeBonusFromWisdomCharMonk = classMonkLevel;
                        }
                    }
                    monkBonus = true;
                }
            }

            if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Unchained Monk") &&
                    !mainActivity.getDataControl().tempData.getHashMapClasses().get("Unchained Monk").getDefaultClassSpecialSet().get("AC Bonus").hasSpecialBeenReplaced()) {
                // Mirrors the Monk block, using the unchained level count from MonkStackingReport
                // and the unchained archetype names.
                int classUnchainedMonkLevel = (new MonkStackingReport(mainActivity.getDataControl())).getUnchainedMonkClassLevel(levelArrayPos);
                if (classUnchainedMonkLevel > 0) {
                    if ((new ActionEquipment(mainActivity)).isWearingEquipment(mainActivity, levelArrayPos, "Monk's robe")){
                        classUnchainedMonkLevel+=5;
                        if (classUnchainedMonkLevel > 20){
                            classUnchainedMonkLevel = 20;
                        }
                    }
                    int extraAmount = (int) Math.floor(classUnchainedMonkLevel / 4);
                    if (extraAmount > 0) {
                        hashMapBonuses.put("Monk AC Bonus", extraAmount);
                    }
                    if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Unchained Monk")) {
                        if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Unchained Monk").contains("Scaled Fist (Unchained)") || mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Unchained Monk").contains("Nornkith")) {
                            charismaMonkAC = true;
                        }
                        if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Unchained Monk").contains("Water Dancer")) {
                            wisdomMonkAC = true;
                            dodgeBonusFromWisdomCharMonk = classUnchainedMonkLevel;
                        }
                    }
                    monkBonus = true;
                }
            }
            if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Warpriest")) {
                if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Warpriest").contains("Sacred Fist")) {
                    int warpriestLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Warpriest").getClassLevelAtCharacterLevel(levelArrayPos);
                    if (warpriestLevel > 0) {
                        // Stored under its own key, so it adds to any Monk AC Bonus. For example,
                        // Warpriest level 9 gives 2.
                        int extraAmount = (int) Math.floor(warpriestLevel / 4);
                        if (extraAmount > 0) {
                            hashMapBonuses.put("Sacred Fist AC Bonus", extraAmount);
                        }
                        monkBonus = true;
                    }
                }
            }

            if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Psychic")) {
                if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey("Psychic Discipline") &&
                        mainActivity.getCharacterManager().getHashMapSpecialChoices().get("Psychic Discipline").equals("Self-Perfection") &&
                        !mainActivity.getDataControl().tempData.getHashMapClasses().get("Psychic").getDefaultClassSpecialSet().get("Discipline Power 1").hasSpecialBeenReplaced()) {
                    // Self-Perfection grants no fixed amount here; it only switches on the
                    // ability-based entry.
                    if (mainActivity.getDataControl().tempData.getHashMapClasses().get("Psychic").getClassLevelAtCharacterLevel(levelArrayPos) > 0) {
                        monkBonus = true;
                    }
                }
            }
            if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Kineticist")) {
                if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Kineticist").contains("Elemental Ascetic")) {
                    int kineticistLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Kineticist").getClassLevelAtCharacterLevel(levelArrayPos);
                    if (kineticistLevel > 1) {
                        // Level 10 gives (10 - 2) / 4 = 2. Levels 2 to 5 give no fixed bonus but
                        // still switch on the ability-based entry.
                        int extraAmount = (int) Math.floor((kineticistLevel-2) / 4);
                        if (extraAmount > 0) {
                            hashMapBonuses.put("Elemental Ascetic AC Bonus", extraAmount);
                        }
                        monkBonus = true;
                    }
                }
            }
            if ((new SpecialsReport(mainActivity.getDataControl())).hasSpecialByLevel("Hardened by Nature", levelArrayPos)) {
                int rangerLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Ranger").getClassLevelAtCharacterLevel(levelArrayPos);
                // One dodge point per threshold reached. For example, Ranger level 11 passes 5, 8
                // and 11 and gains 3.
                int[] dodgePenaltyLevels = {5, 8, 11, 14, 17};
                for (int level : dodgePenaltyLevels) {
                    if (rangerLevel >= level) {
                        dodge += 1;
                    }
                }
                monkBonus = true;
            }
            if ((new SpecialsReport(mainActivity.getDataControl())).hasSpecialByLevel("Untouchable", levelArrayPos)) {
                if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Ranger")) {
                    int rangerLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Ranger").getClassLevelAtCharacterLevel(levelArrayPos);
                    int[] dodgePenaltyLevels = {5, 8, 11, 14, 17};
                    for (int level : dodgePenaltyLevels) {
                        if (rangerLevel >= level) {
                            dodge += 1;
                        }
                    }
                    // Untouchable also forces the index-5 ability bonus for the monk-style entry.
                    charismaMonkAC = true;
                    monkBonus = true;
                }
            }
            // Defensive Instinct competes with Monk AC Bonus and only the larger is kept; a tie
            // keeps the monk entry. For example, Shifter level 8 gives 2, which loses to a monk
            // entry of 3. Marking it applied stops the later block, outside the unarmored check,
            // from running again.
            if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Shifter") &&  !mainActivity.getDataControl().tempData.getHashMapClasses().get("Shifter").getDefaultClassSpecialSet().get("Defensive Instinct").hasSpecialBeenReplaced()) {
                int classShifterLevel = (mainActivity.getDataControl().tempData.getHashMapClasses().get("Shifter").getClassLevelAtCharacterLevel(levelArrayPos));
                if (classShifterLevel > 1) {
                    int defensiveInstinctBonus = (int) Math.floor(classShifterLevel/4);
                    if (defensiveInstinctBonus > 0) {
                        if (hashMapBonuses.containsKey("Monk AC Bonus")) {
                            if (defensiveInstinctBonus > hashMapBonuses.get("Monk AC Bonus")) {
                                hashMapBonuses.remove("Monk AC Bonus");
                                hashMapBonuses.put("Defensive Instinct", defensiveInstinctBonus);
                            }
                        } else {
                            hashMapBonuses.put("Defensive Instinct", defensiveInstinctBonus);
                        }

                    }
                    defensiveInstinctApplied = true;
                    monkBonus = true;
                }
            }
            // The ability bonus at index 4 is used unless a flag asks for index 5. The charisma
            // flag is checked first, so Water Dancer's extra dodge is not added when both flags
            // are set. Only a positive value is stored, so a negative modifier never lowers AC
            // through this entry.
            if (monkBonus) {
                int value  = (new AbilityScoreReport(mainActivity.getDataControl(), levelArrayPos, true)).getAbilityBonus(4);
                String abilityScore = "Wisdom";
                if (charismaMonkAC) {
                    value = (new AbilityScoreReport(mainActivity.getDataControl(), levelArrayPos, true)).getAbilityBonus(5);
                    abilityScore = "Charisma";
                } else if (wisdomMonkAC) {
                    value = (new AbilityScoreReport(mainActivity.getDataControl(), levelArrayPos, true)).getAbilityBonus(5);
                    abilityScore = "Charisma";
                    // the extra dodge bonus is capped by the monk level, the charisma bonus itself is not
                    int waterDancerDodge = value;
                    if (waterDancerDodge > dodgeBonusFromWisdomCharMonk) {
                        waterDancerDodge = dodgeBonusFromWisdomCharMonk;
                    }
                    // For example, a bonus of 4 at effective monk level 6 adds 4 dodge, while a
                    // bonus of 8 adds only 6.
                    dodge += waterDancerDodge;
                }
                if (value > 0) {
                    hashMapBonuses.put(abilityScore, value);
                }
            }
            // Characters without a Monk, Unchained Monk or Brawler class get a flat +1 from the
            // robe. Those three classes use the robe as a level increase instead.
            if (!mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Monk") && !mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Unchained Monk") && !mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Brawler")) {
                if ((new ActionEquipment(mainActivity)).isWearingEquipment(mainActivity, levelArrayPos, "Monk's robe")){
                    hashMapBonuses.put("Monk's Robe AC Bonus", 1);
                }
            }
        }
        // Runs when the unarmored block did not apply Defensive Instinct, for example when the
        // Shifter wears armor. It makes the same Monk AC Bonus comparison and stores half the
        // index-4 bonus, rounded down, under the Wisdom key: 5 becomes 2.
        if (!defensiveInstinctApplied && mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Shifter") && !mainActivity.getDataControl().tempData.getHashMapClasses().get("Shifter").getDefaultClassSpecialSet().get("Defensive Instinct").hasSpecialBeenReplaced()) {
            int classShifterLevel = (mainActivity.getDataControl().tempData.getHashMapClasses().get("Shifter").getClassLevelAtCharacterLevel(levelArrayPos));
            if (classShifterLevel > 1) {
                int defensiveInstinctBonus = (int) Math.floor(classShifterLevel/4);
                if (defensiveInstinctBonus > 0) {
                    if (hashMapBonuses.containsKey("Monk AC Bonus")) {
                        if (defensiveInstinctBonus > hashMapBonuses.get("Monk AC Bonus")) {
                            hashMapBonuses.remove("Monk AC Bonus");
                            hashMapBonuses.put("Defensive Instinct", defensiveInstinctBonus);
                        }
                    } else {
                        hashMapBonuses.put("Defensive Instinct", defensiveInstinctBonus);
                    }
                }
                int wisdomBonus = (int) Math.floor((new  AbilityScoreReport(mainActivity.getDataControl(), levelArrayPos, true)).getAbilityBonus(4)/2.0);
                if (wisdomBonus > 0) {
                    hashMapBonuses.put("Wisdom", wisdomBonus);
                }
            }
        }

        // Needs no medium or heavy armor and no hindering shield. The index-5 bonus is capped by
        // the Paladin level, so a bonus of 4 at level 2 gives 2. Only a positive bonus is stored.
        if (noLightHinderingShieldInUse && noHeavyOrMediumArmorInUse) {
            if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Paladin")) {
                if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Paladin").contains("Enlightened Paladin")) {
                    int classPaladinLevel = (mainActivity.getDataControl().tempData.getHashMapClasses().get("Paladin").getClassLevelAtCharacterLevel(levelArrayPos));
                    if (classPaladinLevel > 0) {
                        int charBonus = (new AbilityScoreReport(mainActivity.getDataControl(), levelArrayPos, true)).getAbilityBonus(5);
                        if (charBonus > 0) {
                            int realBonus;
                            if (charBonus > classPaladinLevel) {
                                realBonus = classPaladinLevel;
                            } else {
                                realBonus = charBonus;
                            }
                            hashMapBonuses.put("Enlightened Paladin", realBonus);
                        }
                    }
                }
            }
        }
        // The cap is the higher of the Duelist level and, for Kensai or Bladed Scarf Dancer, the
        // Magus level; with neither class it is 0. For example, a modifier of 4 with Duelist 2 and
        // Magus 3 gives 3. A negative modifier is below any cap and is added unchanged.
        if ((new SpecialsReport(mainActivity.getDataControl())).hasSpecialByLevel("Canny Defense", levelArrayPos) && noHeavyOrMediumArmorInUse && noLightHinderingShieldInUse){
            int intMod = (new AbilityScoreReport(mainActivity.getDataControl(), levelArrayPos, true)).getAbilityBonus(3);
            int classLevel = 0;
            if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Duelist")){
                classLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Duelist").getClassLevelAtCharacterLevel(levelArrayPos);
                if (classLevel <= 0){
                    classLevel = 0;
                }
            }
            if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Magus")) {
                if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Magus").contains("Kensai")
                        || mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Magus").contains("Bladed Scarf Dancer")) {
                    int classMagusLevel = (mainActivity.getDataControl().tempData.getHashMapClasses().get("Magus").getClassLevelAtCharacterLevel(levelArrayPos));
                    if (classMagusLevel > classLevel) {
                        classLevel = classMagusLevel;
                    }
                }
            }
            if (intMod > classLevel){
                intMod = classLevel;
            }
            // This goes straight into the map's DODGE entry rather than the local dodge tally. The
            // two are combined when the tally is folded in below.
            if (!hashMapBonuses.containsKey(Constants.DODGE)){
                hashMapBonuses.put(Constants.DODGE, intMod);
            }
            else{
                hashMapBonuses.put(Constants.DODGE, intMod + hashMapBonuses.get(Constants.DODGE));
            }
        }
        // Needs no armor of any category, not just no medium or heavy armor. The value is capped
        // by the Samurai level, so without Samurai levels it is 0.
        if ((new SpecialsReport(mainActivity.getDataControl())).hasSpecialByLevel("Dancer's Grace", levelArrayPos) && noArmorInUse && noLightHinderingShieldInUse) {
            int charMod = (new AbilityScoreReport(mainActivity.getDataControl(), levelArrayPos, true)).getAbilityBonus(5);
            int classLevel = 0;
            if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Samurai")){
                classLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Samurai").getClassLevelAtCharacterLevel(levelArrayPos);
                if (classLevel <= 0){
                    classLevel = 0;
                }
            }
            if (charMod > classLevel){
                charMod = classLevel;
            }
            // Only the larger of this and any Charisma entry stored by the monk-style block above
            // is kept, so the two do not stack.
            if (!hashMapBonuses.containsKey("Charisma") || charMod > hashMapBonuses.get("Charisma")) {
                hashMapBonuses.put("Charisma", charMod);
            }
        }
        if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Brawler")) {
            ClassOutline brawlerClass = mainActivity.getDataControl().tempData.getHashMapClasses().get("Brawler");
            if(!brawlerClass.getDefaultClassSpecialSet().get("AC Bonus").hasSpecialBeenReplaced()){
                if (noHeavyOrMediumArmorInUse) {
                    int brawlerLevel = brawlerClass.getClassLevelAtCharacterLevel(levelArrayPos);
                    int effectiveBrawlerLevel = brawlerLevel-1;
                    if ((new ActionEquipment(mainActivity)).isWearingEquipment(mainActivity, levelArrayPos, "Monk's robe")){
                        // Without the robe the level is reduced by one. With it, five levels are
                        // added before that reduction, capped at 19. For example, level 9 gives 8
                        // and dodge +2 (thresholds 3 and 8), while with the robe it gives 13 and
                        // +3.
                        effectiveBrawlerLevel=brawlerLevel+4;
                        if(effectiveBrawlerLevel > 19) {
                            effectiveBrawlerLevel = 19;
                        }
                    }
                    int[] dodgePenaltyLevels = {3, 8, 12, 17};
                    for (int level : dodgePenaltyLevels) {
                        if (effectiveBrawlerLevel >= level) {
                            dodge += 1;
                        }
                    }
                }
            }
        }
        if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Magus")) {
            if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Magus").contains("Staff Magus")) {
                int classLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Magus").getClassLevelAtCharacterLevel(levelArrayPos);
                // A stored enhancement of 3 gives a shield bonus of 2 at Magus levels 7 to 12 and
                // 5 above 12. The loop stops at the first quarterstaff that raises the shield; a
                // quarterstaff that does not is passed over.
                if (classLevel > 6) {
                    for (WeaponDefinition weaponDefinition : mainActivity.getCharacterManager().getHashMapWeaponDefinitions(levelArrayPos).values()) {
                        if (weaponDefinition.getWeaponName().equals("Quarterstaff")) {
                            int baseEnhanceMent = weaponDefinition.getEnhancementBonus();
                            int shieldBonus = baseEnhanceMent - 1;
                            if (classLevel > 12) {
                                shieldBonus = baseEnhanceMent + 2;
                            }
                            if (shieldBonus > shield) {
                                shield = shieldBonus;
                                listNotes.add("Quarterstaff Defense applied");
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Magus") && noHeavyOrMediumArmorInUse) {
            if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Magus").contains("Spell Dancer")) {
                // Greater Dance of Avoidance takes precedence, and an existing larger insight
                // entry is kept. When neither special is present and no insight entry exists, 0 is
                // stored.
                int insigthBonus = 0;
                if ((new SpecialsReport(mainActivity.getDataControl())).hasSpecialByLevel("Greater Dance of Avoidance", levelArrayPos)) {
                    insigthBonus = 4;
                } else if ((new SpecialsReport(mainActivity.getDataControl())).hasSpecialByLevel("Dance of Avoidance", levelArrayPos)) {
                    insigthBonus = 2;
                }
                if (!hashMapBonuses.containsKey(Constants.INSIGHT)) {
                    hashMapBonuses.put(Constants.INSIGHT, insigthBonus);
                } else {
                    if (insigthBonus > hashMapBonuses.get(Constants.INSIGHT)) {
                        hashMapBonuses.put(Constants.INSIGHT, insigthBonus);
                    }
                }
            }
        }
        // The local tallies only reach the totals through these map entries. The dodge tally is
        // only ever incremented, so it is never negative here.
        if (dodge > 0) {
            if (!hashMapBonuses.containsKey(Constants.DODGE)) {
                hashMapBonuses.put(Constants.DODGE, dodge);
            } else {
                int amount = hashMapBonuses.get(Constants.DODGE);
                hashMapBonuses.put(Constants.DODGE, amount + dodge);
            }
        }
        if (naturalAmount > 0) {
            if (!hashMapBonuses.containsKey(Constants.NATURAL)) {
                hashMapBonuses.put(Constants.NATURAL, naturalAmount);
            } else {
                int amount = hashMapBonuses.get(Constants.NATURAL);
                hashMapBonuses.put(Constants.NATURAL, amount + naturalAmount);
            }
        }
        armorCalculations = "";
        // Each worn piece gives its base bonus plus its enhancement beyond the first stored point;
        // for example, a stored 3 adds 2. Armor pieces compete for the armor field and shields for
        // the shield field, keeping the highest of these and of the earlier sources.
        for (Integer wornArmorRef :  mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).keySet()) {
            ArmorDefinition armorDefinition = mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).get(wornArmorRef);
            if (armorDefinition.isWorn()) {
                ArmorInformation armorInformation = mainActivity.getDataControl().getArmorLoader().getHashMapArmorDetails().get(armorDefinition.getArmorName());
                int enhanceBonus = 0;
                if (armorDefinition.getEnhancementBonus() > 1) {
                    enhanceBonus = armorDefinition.getEnhancementBonus() - 1;
                }
                if (!isShield(armorInformation)) {
                    int shieldBonus = armorInformation.getArmorBonus() + enhanceBonus;
                    // Armor Focus and Armor Specialist apply once the current level position
                    // reaches the position stored for that armor name.
                    if (mainActivity.getDataControl().tempData.getHashMapArmorFocusArmor().containsKey(armorDefinition.getArmorName()) && levelArrayPos >= mainActivity.getDataControl().tempData.getHashMapArmorFocusArmor().get(armorDefinition.getArmorName())) {
                        shieldBonus += 1;
                        listNotes.add("Armor Focus applied");
                    }
                    if (mainActivity.getDataControl().tempData.getHashMapArmorSpecialistArmor().containsKey(armorDefinition.getArmorName()) && levelArrayPos >= mainActivity.getDataControl().tempData.getHashMapArmorSpecialistArmor().get(armorDefinition.getArmorName())) {
                        shieldBonus += getArmorSpecialistAmount(levelArrayPos, armorInformation);
                        listNotes.add("Armor Specialist applied");
                    }
                    if (shieldBonus > armor) {
                        armor = shieldBonus;
                    }
                } else  {
                    int shieldBonus = armorInformation.getArmorBonus() + enhanceBonus;
                    int focusBonus = 0;
                    // Shield Focus and Greater Shield Focus are added to every worn shield, each
                    // stacking +1, and their notes are added once per shield.
                    if (featReport.hasFeatByLevel(levelArrayPos, null, "Shield Focus")) {
                        focusBonus += 1;
                        listNotes.add("Shield Focus applied");
                    }
                    if (featReport.hasFeatByLevel(levelArrayPos, null, "Greater Shield Focus")) {
                        focusBonus += 1;
                        listNotes.add("Greater Shield Focus applied");
                    }
                    shieldBonus += focusBonus;
                    if (shieldBonus > shield) {
                        shield = shieldBonus;
                    }
                }
            }
        }
        // These messages come from the untyped armor increases chosen earlier and are added
        // whether or not worn armor later set a higher value.
        if (armorMessage != null) {
            listNotes.add(armorMessage);
        }
        if (shieldMessage != null) {
            listNotes.add(shieldMessage);
        }
        // Applies only when some shield bonus already exists. For example, Fighter level 11 passes
        // 2, 6 and 10 and adds 3.
        if (shield > 0 && mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Fighter")) {
            if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Fighter").contains("Viking")) {
                int fighterLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Fighter").getClassLevelAtCharacterLevel(levelArrayPos);
                if (fighterLevel > 2) {
                    shield = shield + 1;
                    if (fighterLevel > 6) {
                        shield = shield + 1;
                        if (fighterLevel > 10) {
                            shield = shield + 1;
                            if (fighterLevel > 14) {
                                shield = shield + 1;
                            }
                        }
                    }
                    listNotes.add("Viking Shield Defense applied");
                }
            }
        }
        // getDexBonus also sets cappedByDex, which is used in the text a few steps later.
        dex = getDexBonus(levelArrayPos);
        if (armor > 0) {
            armorCalculations += " +" + Integer.toString(armor) + " armor";
        }
        if (shield > 0) {
            armorCalculations += " +" + Integer.toString(shield) + " shield";
        }
        if (dex > 0) {
            armorCalculations += " +" + Integer.toString(dex) + " dex" + cappedByDex;
        } else if (dex < 0){
            // A negative dex is printed with its own minus sign and without the cap marker.
            armorCalculations += " " + Integer.toString(dex) + " dex";
        }
        // HashMap iteration order is unspecified, so the order of terms in the breakdown text can
        // vary. Each entry lands in exactly one of deflection, natural or misc.
        for (String bonusType: hashMapBonuses.keySet()){
            if (bonusType.equals(Constants.DEFLECTION)){
                deflection += hashMapBonuses.get(bonusType);
            }
            else if (bonusType.equals(Constants.NATURAL)){
                natural += hashMapBonuses.get(bonusType);
            }
            else if (bonusType.equals(Constants.DODGE)){
                misc += hashMapBonuses.get(bonusType);
                // Overwrites the tally with the map total, which already includes it from the fold
                // above. This is the amount flatArmorClass removes.
                dodge = hashMapBonuses.get(bonusType);
            }
            else {
                misc += hashMapBonuses.get(bonusType);
            }
            armorCalculations += " +" + Integer.toString(hashMapBonuses.get(bonusType)) + " " + bonusType;
            if (listCMDRelevantACTypes.contains(bonusType)){
                cmdRelevantACs += hashMapBonuses.get(bonusType);
            }
        }
        // The size modifier is 2 minus the SizeReport value. For example, 1 gives +1 and 4 gives
        // -2, printed without a plus sign; 0 adds nothing to the text.
        int sizeModifier = 2 - (new SizeReport(mainActivity.getDataControl(), levelArrayPos)).getSize();
        if (sizeModifier != 0) {
            String prefix = " +";
            if (sizeModifier <= 0) {
                prefix = " ";
            }
            size += sizeModifier;
            armorCalculations += prefix + Integer.toString(sizeModifier) + " size";
        }
        // "Unarmored" appears only when no term at all was appended, size included.
        if (armorCalculations.length() == 0) {
            armorCalculations = "Unarmored";
        }
        armorCalculations = "(" + armorCalculations + ")";
        // Touch AC leaves out armor, shield and natural but adds getExtraTouchAmount. Flat-footed
        // AC leaves out dex and takes the dodge total back out of misc.
        armorClass = 10 + armor + shield + dex + deflection + natural + size + misc;
        touchArmorClass = 10 + getExtraTouchAmount() + dex + size + deflection + misc;
        flatArmorClass = 10 + armor + shield + deflection + natural + size + misc - dodge;
        // A negative dex still counts against flat-footed AC; for example, dex -1 lowers it by 1.
        if (dex < 0) {
            flatArmorClass += dex;
        }
	}

    /**
     * Category 2 always counts. Category 1 counts unless the material is exactly "Mithral", and a
     * null material counts too. No other category counts, so shields never do.
     */
    private boolean isMediumOrHeavyArmor(ArmorDefinition definition, ArmorInformation armorInformation) {
        if (armorInformation.getArmorCategory() == 1) {
            return (definition.getMaterial() != null && !definition.getMaterial().equals("Mithral")) || (definition.getMaterial() == null);
        }
        return armorInformation.getArmorCategory() == 2;
    }

    /**
     * Touch-only bonuses: Snapping Turtle Clutch gives 1, raised to 2 when Snapping Turtle Shell
     * is also present (Shell alone gives nothing), and a worn Gunman's duster adds 2.
     */
    private int getExtraTouchAmount() {
        int extraTouchAC = 0;
        if (featReport.hasFeatByLevel(levelArrayPos, null, "Snapping Turtle Clutch")) {
            extraTouchAC = 1;
            if (featReport.hasFeatByLevel(levelArrayPos, null, "Snapping Turtle Shell")) {
                extraTouchAC = 2;
            }
        }

        if ((new ActionEquipment(mainActivity)).isWearingEquipment(mainActivity, levelArrayPos, "Gunman's duster")){
            extraTouchAC += 2;
        }
        // The raw array slot for this level position is checked before the per-level map is read.
        if (mainActivity.getCharacterManager().getHashMapArmorDefinitions()[levelArrayPos] != null) {
            for (ArmorDefinition armorDef: mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).values()) {
                    ArmorInformation armorInformation = mainActivity.getDataControl().getArmorLoader().getHashMapArmorDetails().get(armorDef.getArmorName());
                    if (armorInformation != null) {
                        if (armorDef.getArmorName().equals("Tower shield") && armorDef.isWorn()){
                            // The tower shield value is 4, or 3 plus the stored enhancement when
                            // that is above 1; for example, a stored 3 gives 6. Tower Shield
                            // Defense adds the value in full. Otherwise Mobile Fortress adds half,
                            // rounded down, so 6 gives 3.
                            int shieldDefense = 4;
                            if (armorDef.getEnhancementBonus() > 1) {
                                shieldDefense = 3 + armorDef.getEnhancementBonus();
                            }
                            if ((new SpecialsReport(mainActivity.getDataControl())).hasSpecialByLevel("Tower Shield Defense", levelArrayPos)) {
                                extraTouchAC += shieldDefense;
                            } else {
                                if (featReport.hasFeatByLevel(levelArrayPos, null, "Mobile Fortress")) {
                                    shieldDefense = (int) Math.floor((double) shieldDefense / 2);
                                    extraTouchAC += shieldDefense;
                                }
                            }
                        }
                        // Deflective Shield adds the base armor bonus of each shield definition in
                        // the map, without checking isWorn and without any enhancement.
                        if (isShield(armorInformation) && (new SpecialsReport(mainActivity.getDataControl())).hasSpecialByLevel("Deflective Shield", levelArrayPos) ) {
                            extraTouchAC += armorInformation.getArmorBonus();
                        }
                    }
                }
        }
        return extraTouchAC;
    }

    /**
     * Fighter level divided by 4, rounded down, and capped at 3, or at 4 for category 1 and 5 for
     * category 2. For example, Fighter 20 gives 5 in category 2 but 3 in category 0. Without a
     * Fighter class the result is 0.
     */
    private int getArmorSpecialistAmount(int level, ArmorInformation armorInformation) {
        int specialistAmount = 0;
        if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Fighter")) {
            ClassOutline fighterClass = mainActivity.getDataControl().tempData.getHashMapClasses().get("Fighter");
            int level4s = (int) Math.floor(fighterClass.getClassLevelAtCharacterLevel(level) / 4.0);
            int maxArmorBonus = 3;
            switch (armorInformation.getArmorCategory()) {
                case 1:
                    maxArmorBonus = 4;
                    break;
                case 2:
                    maxArmorBonus = 5;
            }
            if (level4s > maxArmorBonus) {
                specialistAmount = maxArmorBonus;
            } else {
                specialistAmount = level4s;
            }
        }
        return specialistAmount;
    }

    /**
     * Starts from the index-1 bonus. Sidestep Secret, Prophetic Armor or Nature's Whispers let the
     * index-5 bonus replace it when higher, and Mind Over Metal does the same with index 3 while
     * any definition is worn. The result is then capped by the lowest MaxDexForSlot across all
     * definitions for the level. The side effect on cappedByDex is never cleared here.
     */
    public int getDexBonus(int level) {
        int dexBonusToAC = (new AbilityScoreReport(mainActivity.getDataControl(), level, true)).getAbilityBonus(1);
        SpecialsReport specialsReport = new SpecialsReport(mainActivity.getDataControl());
        if (specialsReport.hasSpecialByLevel("Sidestep Secret", level) ||
                specialsReport.hasSpecialByLevel("Prophetic Armor", level) ||
                specialsReport.hasSpecialByLevel("Nature's Whispers", level)) {
            int tempDexBonus = (new AbilityScoreReport(mainActivity.getDataControl(), level, true)).getAbilityBonus(5);
            if (tempDexBonus > dexBonusToAC) {
                dexBonusToAC = tempDexBonus;
            }
        }
        if (specialsReport.hasSpecialByLevel("Mind Over Metal", level)) {
            boolean isWearingArmor = false;
            for (ArmorDefinition blockingArmor : mainActivity.getCharacterManager().getHashMapArmorDefinitions(level).values()){
                if (blockingArmor.isWorn()) {
                    isWearingArmor = true;
                    break;
                }
            }
            if (isWearingArmor) {
                int tempDexBonus = (new AbilityScoreReport(mainActivity.getDataControl(), level, true)).getAbilityBonus(3);
                if (tempDexBonus > dexBonusToAC) {
                    dexBonusToAC = tempDexBonus;
                }
            }
        }
        // Starting at 99 means that a level with no armor definitions leaves the bonus uncapped.
        int dexArmorLimit = 99;
        for (int wornArmorRef :  mainActivity.getCharacterManager().getHashMapArmorDefinitions(level).keySet()) {
            int dexValue = (new MaxDexForSlot(mainActivity, level, wornArmorRef)).getMaxDexForSlot();
            if (dexValue < dexArmorLimit) {
                dexArmorLimit = dexValue;
            }
        }
        if (dexArmorLimit < dexBonusToAC) {
            cappedByDex = " [armor limited]";
            dexBonusToAC = dexArmorLimit;
        }
        return dexBonusToAC;
    }

    private boolean isTowerShieldWithTowerShieldSpecialist(ArmorDefinition armorDefinition, int level) {
        if (armorDefinition.getArmorName().equals("Tower shield") && featReport.hasFeatByLevel(level, null,"Tower Shield Specialist")) {
            return true;
        }
        return false;
    }

    /**
     * Categories 0 to 2. isShield covers 3 and 4, so any other category belongs to neither group.
     */
    private boolean isArmorNotShield(ArmorInformation armorInformation) {
        return armorInformation.getArmorCategory() == 0 || armorInformation.getArmorCategory() == 1 || armorInformation.getArmorCategory() == 2;
    }

    private boolean isWearingTowerShield(int level) {
        if (mainActivity.getCharacterManager().getHashMapArmorDefinitions()[level] != null) {
            for (ArmorDefinition armorDef : mainActivity.getCharacterManager().getHashMapArmorDefinitions(level).values()) {
                if (armorDef.getArmorName().equals("Tower shield") && armorDef.isWorn()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isShield(ArmorInformation armorInfo) {
        return armorInfo.getArmorCategory() == 3 || armorInfo.getArmorCategory() == 4;
    }

    /**
     * For example, map entries of deflection 2, dodge 3 and Wisdom 4 give 5, because the Wisdom
     * key is not in the CMD list.
     */
    public int getCmdRelevantACs(){
        return cmdRelevantACs;
    }
}
