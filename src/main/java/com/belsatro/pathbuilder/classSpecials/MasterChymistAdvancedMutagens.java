/*
 * Decides which Master Chymist advanced mutagens are available and applies the Night Vision
 * effect. Each gate converts its class level to a level array position. It then adds the
 * character's Alchemist class level at that position to the class level plus one. A gate passes
 * only when the Feral Mutagen or Advanced Mutagen special is held at that position and the sum
 * meets the gate's threshold. className must be set through setClassName before any gate runs.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;

public class MasterChymistAdvancedMutagens implements InterfaceClassSpecials {

    private String className;

    /**
     * Reads the mutagen chosen under key and returns its reference from the "Master Chymist
     * Advanced Mutagens" specials. Both lookups must succeed, since the result is used without a
     * check.
     */
    private String getURLString(final MainActivity mainActivity, String key) {
        String choiceString = mainActivity.getCharacterManager().getHashMapSpecialChoices().get(key);
        ClassSpecialChoiceInformation choiceInformation = mainActivity.getSpecialManager().getClassSpecials("Master Chymist Advanced Mutagens").get(choiceString);
        return choiceInformation.getRef();
    }

    /**
     * Threshold 16. For example, indexPosition 4 plus 1 plus Alchemist level 9 gives 14 and fails,
     * while Alchemist level 11 gives 16 and passes if one of the two specials is held.
     */
    public boolean draconicMutagen(MainActivity mainActivity, int indexPosition) {
        int levelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(indexPosition, className);
        int characterLevel = indexPosition + 1;
        // The chained call needs an "Alchemist" entry in the classes map.
        characterLevel += mainActivity.getDataControl().tempData.getHashMapClasses().get("Alchemist").getClassLevelAtCharacterLevel(levelArrayPos);
        SpecialsReport specialsReport = new SpecialsReport(mainActivity.getDataControl());
        if (specialsReport.hasSpecialByLevel("Feral Mutagen", levelArrayPos) || specialsReport.hasSpecialByLevel("Advanced Mutagen", levelArrayPos)) {
            if (characterLevel >= 16) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lowest threshold here, 11: indexPosition 4 plus 1 plus Alchemist level 6 gives 11 and passes
     * if a required special is held.
     */
    public boolean furiousMutagen(MainActivity mainActivity, int indexPosition) {
        int levelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(indexPosition, className);
        int characterLevel = indexPosition + 1;
        characterLevel += mainActivity.getDataControl().tempData.getHashMapClasses().get("Alchemist").getClassLevelAtCharacterLevel(levelArrayPos);
        SpecialsReport specialsReport = new SpecialsReport(mainActivity.getDataControl());
        if (specialsReport.hasSpecialByLevel("Feral Mutagen", levelArrayPos) || specialsReport.hasSpecialByLevel("Advanced Mutagen", levelArrayPos)) {
            if (characterLevel >= 11) {
                return true;
            }
        }
        return false;
    }

    public boolean grandMutagen(MainActivity mainActivity, int indexPosition) {
        int levelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(indexPosition, className);
        int characterLevel = indexPosition + 1;
        characterLevel += mainActivity.getDataControl().tempData.getHashMapClasses().get("Alchemist").getClassLevelAtCharacterLevel(levelArrayPos);
        SpecialsReport specialsReport = new SpecialsReport(mainActivity.getDataControl());
        if (specialsReport.hasSpecialByLevel("Feral Mutagen", levelArrayPos) || specialsReport.hasSpecialByLevel("Advanced Mutagen", levelArrayPos)) {
            if (characterLevel >= 16) {
                return true;
            }
        }
        return false;
    }

    /**
     * Threshold 12, so the sum of 11 from the furiousMutagen example still fails here.
     */
    public boolean greaterMutagen(MainActivity mainActivity, int indexPosition) {
        int levelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(indexPosition, className);
        int characterLevel = indexPosition + 1;
        characterLevel += mainActivity.getDataControl().tempData.getHashMapClasses().get("Alchemist").getClassLevelAtCharacterLevel(levelArrayPos);
        SpecialsReport specialsReport = new SpecialsReport(mainActivity.getDataControl());
        if (specialsReport.hasSpecialByLevel("Feral Mutagen", levelArrayPos) || specialsReport.hasSpecialByLevel("Advanced Mutagen", levelArrayPos)) {
            if (characterLevel >= 12) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same check as draconicMutagen and grandMutagen, with threshold 16.
     */
    public boolean growthMutagen(MainActivity mainActivity, int indexPosition) {
        int levelArrayPos = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(indexPosition, className);
        int characterLevel = indexPosition + 1;
        characterLevel += mainActivity.getDataControl().tempData.getHashMapClasses().get("Alchemist").getClassLevelAtCharacterLevel(levelArrayPos);
        SpecialsReport specialsReport = new SpecialsReport(mainActivity.getDataControl());
        if (specialsReport.hasSpecialByLevel("Feral Mutagen", levelArrayPos) || specialsReport.hasSpecialByLevel("Advanced Mutagen", levelArrayPos)) {
            if (characterLevel >= 16) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both senses share the reference of the mutagen chosen under source, and add false withdraws
     * both.
     */
    public void nightVision(String source, MainActivity mainActivity, int classLevel, boolean add, int levelArrayPos, boolean initiate) {
        mainActivity.getClassSpecialManager().addSpecial(className, add, classLevel, levelArrayPos, "Darkvision", getURLString(mainActivity, source));
        mainActivity.getClassSpecialManager().addSpecial(className, add, classLevel, levelArrayPos, "Low-Light Vision", getURLString(mainActivity, source));
    }

    @Override
    public void setClassName(String className) {
        this.className = className;
    }
}
