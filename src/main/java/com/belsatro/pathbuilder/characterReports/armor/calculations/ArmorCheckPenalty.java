/*
 * Computes the armor check penalty for one armor slot at one level position, stored as a
 * non-negative magnitude in the public penalty field. The constructor runs setPenalty at once, so
 * the value is ready as soon as the object exists and is not recomputed. setPenalty starts from
 * the armor's base penalty and subtracts reductions from materials, enhancement, extra dex cap,
 * shield specials, background traits, focus feats, an archetype, and Hellknight or Slayer levels.
 * It then floors the result at zero. Messages naming the applied reductions collect in
 * listMessages.
 */
package com.belsatro.pathbuilder.characterReports.armor.calculations;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.BackgroundTraitSelection;

import java.util.ArrayList;

public class ArmorCheckPenalty {

    private MainActivity mainActivity;
    private int levelArrayPos;
    private int slot;
    private ArrayList<String> listMessages = new ArrayList<>();
    /**
     * Holds the magnitude of the penalty. ArmorProficiencyPenalty adds these values up for the
     * slots the character is not proficient with.
     */
    public int penalty = 0;

    public ArmorCheckPenalty(MainActivity mainActivity, int levelArrayPos, int slot){

        this.mainActivity = mainActivity;
        this.levelArrayPos = levelArrayPos;
        this.slot = slot;

        setPenalty();



    }

    /**
     * Example: a base of 6 with Mithral gives 4, an enhancement bonus gives 3, and an ExtraDexCap
     * of 2 on body armor gives 1.
     */
    private void setPenalty(){

        ArmorBooleans armorBooleans = new ArmorBooleans(mainActivity);

        ArmorDefinition ad = mainActivity.getCharacterManager().getHashMapArmorDefinitions(levelArrayPos).get(slot);
        ArmorInformation armorInformation = mainActivity.getDataControl().getArmorLoader().getHashMapArmorDetails().get(ad.getArmorName());

        penalty = armorInformation.getCheckPenalty();

        if (ad.getMaterial().equals("Mithral")) {
            penalty -= 2;
        } else if (ad.getMaterial().equals("Darkleaf Cloth")) {
            penalty -= 2;
        } else if (ad.getMaterial().equals("Darkwood")) {
            penalty -= 1;
        }

        // Any enhancement bonus of 1 or more removes exactly 1, however high the bonus is.
        if (ad.getEnhancementBonus() >= 1) {
            penalty -= 1;
        }

        // ExtraDexCap sums armor training and class bonuses for this level. Body armor subtracts
        // it once. A tower shield with Tower Shield Specialist subtracts it together with 3.
        int extraDexCap = (new ExtraDexCap(mainActivity, levelArrayPos)).extraDexCap;

        if (armorBooleans.isArmorNotShield(armorInformation)) {
            penalty -= extraDexCap;
        }


        if (armorBooleans.isTowerShieldWithTowerShieldSpecialist(ad, levelArrayPos)) {
            penalty = penalty - extraDexCap - 3;
            listMessages.add("Tower Shield Specialist applied");
        }

        SpecialsReport specialsReport = new SpecialsReport(mainActivity.getDataControl());

        // These two specials apply whenever any worn tower shield exists at this level, even when
        // this slot holds other armor.
        if (armorBooleans.isWearingTowerShield(levelArrayPos)) {
            if (specialsReport.hasSpecialByLevel("Tower Shield Training", levelArrayPos)) {
                penalty -= 1;
                listMessages.add("Tower Shield Training applied");
            }
            if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel("Deft Shield", levelArrayPos)) {
                penalty -= 1;
                listMessages.add("Deft Shield applied");
            }
        }

        // Each trait counts only when the class level position it was picked at maps to a
        // character level position at or below this one. This is the same rule
        // TraitsReport.hasActiveTrait uses.
        if (mainActivity.getCharacterManager().getHashMapBackgroundTraits().containsKey("Armor Expert")) {
            BackgroundTraitSelection bts = mainActivity.getCharacterManager().getHashMapBackgroundTraits().get("Armor Expert");
            int traitAPLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(bts.getClassLevelAPSelected(), bts.getClassName());
            if (traitAPLevel <= levelArrayPos) {
                penalty -= 1;
                listMessages.add("Armor Expert applied");
            }
        }

        if (mainActivity.getCharacterManager().getHashMapBackgroundTraits().containsKey("Armor Master")) {
            BackgroundTraitSelection bts = mainActivity.getCharacterManager().getHashMapBackgroundTraits().get("Armor Master");
            int traitAPLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(bts.getClassLevelAPSelected(), bts.getClassName());
            if (traitAPLevel <= levelArrayPos) {
                penalty -= 1;
                listMessages.add("Armor Master applied");
            }
        }

        if (mainActivity.getCharacterManager().getHashMapBackgroundTraits().containsKey("Serpent Runner (Armor)")) {
            BackgroundTraitSelection bts = mainActivity.getCharacterManager().getHashMapBackgroundTraits().get("Serpent Runner (Armor)");
            int traitAPLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(bts.getClassLevelAPSelected(), bts.getClassName());
            if (traitAPLevel <= levelArrayPos) {
                penalty -= 1;
                listMessages.add("Serpent Runner (Armor) applied");
            }
        }


        FeatReport featReport = new FeatReport(mainActivity.getDataControl());

        if (armorBooleans.isArmorNotShield(armorInformation)) {
            if (featReport.hasFeatByLevel(levelArrayPos, null, "Improved Armor Focus")) {
                // Improved Armor Focus helps only armor whose name is in the focus map and whose
                // stored level position is at or below this one.
                if (mainActivity.getDataControl().tempData.getHashMapArmorFocusArmor().containsKey(ad.getArmorName()) && levelArrayPos >= mainActivity.getDataControl().tempData.getHashMapArmorFocusArmor().get(ad.getArmorName())) {
                    penalty -= 1;
                }
            }
        } else if (armorBooleans.isShield(armorInformation)) {
            if (featReport.hasFeatByLevel(levelArrayPos, null, "Improved Shield Focus")) {
                penalty -= 1;
            }
            // Sixth Wing Bulwark removes 1 plus one more per five Warpriest levels: at level 10,
            // floor(10 / 5.0) = 2, so 3 in total.
            if (mainActivity.getArchetypeManager().hasArchetypeByLevel("Warpriest", "Sixth Wing Bulwark", levelArrayPos)) {
                int classLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Warpriest").getClassLevelAtCharacterLevel(levelArrayPos);
                int reduction = (int) Math.floor(classLevel / 5.0);
                penalty = penalty - reduction - 1;
            }

        }

        // Signifier levels 3 to 7 remove 1 and levels 8 and up remove 2. Hellknight levels 2 to 4
        // remove 1, 5 to 7 remove 2, and 8 and up remove 3. Both stack on the same armor.
        if (ad.getArmorName().contains("Hellknight")) {
            if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Hellknight Signifier")) {
                int signifierLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Hellknight Signifier").getClassLevelAtCharacterLevel(levelArrayPos);
                if (signifierLevel > 2) {
                    penalty -= 1;
                    listMessages.add("Signifier Armor Training applied");
                    if (signifierLevel > 7) {
                        penalty -= 1;
                    }
                }
            }
            if (mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Hellknight")) {
                int hellKnightLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Hellknight").getClassLevelAtCharacterLevel(levelArrayPos);
                if (hellKnightLevel > 1) {
                    penalty -= 1;
                    listMessages.add("Hellknight Armor applied");
                    if (hellKnightLevel > 4) {
                        penalty -= 1;
                        if (hellKnightLevel > 7) {
                            penalty -= 1;
                        }
                    }
                }
            }
        }

        // Armored Marauder removes one per six Slayer levels: level 12 removes 2, and level 5
        // removes nothing.
        if (specialsReport.hasSpecialByLevel("Armored Marauder", levelArrayPos) && mainActivity.getDataControl().tempData.getHashMapClasses().containsKey("Slayer")) {
            int slayerLevel = mainActivity.getDataControl().tempData.getHashMapClasses().get("Slayer").getClassLevelAtCharacterLevel(levelArrayPos);
            int marauderBonus = (int) Math.floor(slayerLevel / 6.0);
            penalty -= marauderBonus;
        }

        // Reductions larger than the base, such as a base of 1 minus 3, end at 0 rather than a
        // negative penalty.
        if (penalty < 0) penalty = 0;

    }

}
