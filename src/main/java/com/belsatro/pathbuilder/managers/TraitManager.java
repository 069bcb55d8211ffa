/*
 * Applies and reverts background-trait effects on the character held by the main activity, and
 * answers whether a trait is active or allowed at a character level position. setBackgroundTrait
 * scans the raw background-trait XML for the row that names the trait. It turns that row's tags
 * into skill, save, initiative and class-skill entries held by the activity's data and managers,
 * then runs any coded effect registered under the same name. Entries are keyed by the trait name,
 * so a call with add false and the same name removes what the add call stored.
 */
package com.belsatro.pathbuilder.managers;

import android.widget.Toast;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceMisc;
import com.belsatro.pathbuilder.data.dataItems.BackgroundTraitInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataholders.BackgroundTraitSelection;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SavePenaltyItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillPenaltyItem;
import com.belsatro.pathbuilder.traits.TraitDirectMethods;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomInterface;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomTemplate;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class TraitManager {
    /**
     * Every lookup and change goes through this activity: character data, trait loader, class,
     * skill and class-special managers, temp data and resources.
     */
    private MainActivity mainActivity;
    /**
     * Holds the coded trait effects, looked up by trait name at the end of setBackgroundTrait.
     */
    private TraitDirectMethods traitDirectMethods;

    public TraitManager(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        traitDirectMethods = new TraitDirectMethods();
    }

    /**
     * A trait counts as active from the character level position where it was taken onward. Its
     * stored class-level position is first converted to a character-level position for its class.
     * Example: taken at a class position that maps to character position 2, a query at 3 returns
     * true and a query at 1 returns false.
     */
    public boolean hasActiveTrait(String traitName, int classLevelAP) {
        if (mainActivity.getCharacterManager().getHashMapBackgroundTraits().containsKey(traitName)) {
            BackgroundTraitSelection backgroundTraitSelection = mainActivity.getCharacterManager().getHashMapBackgroundTraits().get(traitName);
            // The selection stores a position within its own class, so it must be mapped to a
            // character-wide position before it can be compared with classLevelAP.
            int trainingClassAP = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(backgroundTraitSelection.getClassLevelAPSelected(),
                    backgroundTraitSelection.getClassName());
            if (trainingClassAP <= classLevelAP)
                return true;
        }
        // Also reached when the trait is not selected at all.
        return false;
    }

    /**
     * Same conversion as hasActiveTrait, but true only when the trait was taken exactly at
     * classLevelAP. This can single out the level whose choice created the trait.
     */
    public boolean hasActiveTraitTakenAtThisLevelAP(String traitName, int classLevelAP) {
        if (mainActivity.getCharacterManager().getHashMapBackgroundTraits().containsKey(traitName)) {
            BackgroundTraitSelection backgroundTraitSelection = mainActivity.getCharacterManager().getHashMapBackgroundTraits().get(traitName);
            int trainingClassAP = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(backgroundTraitSelection.getClassLevelAPSelected(),
                    backgroundTraitSelection.getClassName());
            if (trainingClassAP == classLevelAP)
                return true;
        }
        return false;
    }

    /**
     * Passes the same flag to each stored trait interface, so all traits are switched on or off
     * together.
     */
    public void activateALLTraits(boolean activate) {
        for (CustomInterface custom : mainActivity.getCharacterManager().getHashMapTraitInterfaces().values()) {
            custom.activateTrait(mainActivity, activate);
        }
    }

    /**
     * traitName must be a key in the trait interface map, and its value must be a CustomTemplate
     * for the cast and call to work.
     */
    public void activateSingleTrait(String traitName, boolean activate) {
        CustomTemplate custom = (CustomTemplate) mainActivity.getCharacterManager().getHashMapTraitInterfaces().get(traitName);
        custom.activateTrait(mainActivity, activate);
    }

    /**
     * The trait must exist in the trait loader's map. Any race requirement and any class
     * requirement must both pass, and a trait with neither requirement is always eligible.
     */
    public boolean checkEligibilityBackgroundTrait(String traitName, int classLevelAP) {
        BackgroundTraitInformation trait = mainActivity.getDataControl().getTraitLoader().getHashMapTraits().get(traitName);

        if (trait.getrRace() != null) {
            boolean correctRace = false;

            // Any one listed race that the character effectively has at this level satisfies the
            // race requirement.
            for (String rRace : trait.getrRace()) {
                if (new ActionRaceMisc(mainActivity).hasEffectiveRace(rRace, classLevelAP))
                    correctRace = true;
            }

            // An active "Adopted" trait at this level lets a character without a listed race still
            // qualify.
            if (!correctRace && !hasActiveTrait("Adopted", classLevelAP))
                return false;
        }

        if (trait.getrClass() != null) {
            // The class requirement is met only with at least one effective level in that class at
            // this position.
            if (mainActivity.getClassManager().getEffectiveLevel(trait.getrClass(), classLevelAP) < 1)
                return false;
        }

        return true;
    }

    /**
     * With add true this stores each effect found in the trait's XML row; with add false it
     * removes them under the same keys. className and classLevelAP tag each stored item with where
     * the trait was taken. Parse errors are only printed, so effects applied before the error stay
     * in place. The coded effect at the end still runs.
     */
    public void setBackgroundTrait(boolean add, String className, int classLevelAP, String traitName) {

        InputStream inputStream = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            inputStream = mainActivity.getResources().openRawResource(R.raw.data_background_traits);
            parser.setInput(inputStream, null);
            boolean foundTrait = false;

            int eventType = parser.getEventType();
            // Starts empty, so a SkillBonus tag that comes before any Skill-type tag in the row
            // applies to no skill.
            String[] skills = new String[0];
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();

                        // Until a Name tag whose text equals traitName is seen, every other tag is
                        // ignored. Effect tags must therefore follow Name inside their row. If no
                        // row matches, the whole file is read and nothing changes.
                        if (!foundTrait) {
                            if (name.equals("Name")) {
                                String match = parser.nextText();
                                if (match.equals(traitName))
                                    foundTrait = true;
                            }
                        } else {
                            if (name.equals("Skill")) {
                                // Only records the skills; the bonus is applied when the following
                                // SkillBonus tag gives the amount. Example: Skill "A&B" then
                                // SkillBonus "1" adds +1 to A and to B.
                                skills = (parser.nextText()).split("&");
                            } else if (name.equals("SkillBonus")) {
                                int value = Integer.parseInt(parser.nextText());
                                // Every current entry of skills gets the bonus. That includes
                                // skills left by a ClassSkill or choice tag read earlier in the
                                // row, because those tags also overwrite this array.
                                for (String skill : skills) {
                                    applyBonusToSkill(add, className, classLevelAP, skill, value, traitName);
                                }
                            } else if (name.equals("ClassSkill")) {
                                skills = (parser.nextText()).split("&");
                                setClassSkills(add, className, skills, classLevelAP);
                            } else if (name.equals("Initiative")) {
                                // On removal the tag's number is not read, because the map entry
                                // is removed by trait name alone.
                                if (add) {
                                    int value = Integer.parseInt(parser.nextText());
                                    mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().put(traitName, new
                                            InitiativeIncreaseItem(className, classLevelAP, value, Constants.TRAIT));
                                } else {
                                    mainActivity.getDataControl().tempData.getHashMapInitiativeIncreaseItems().remove(traitName);
                                }
                            } else if (name.equals("Fort")) {
                                if (add) {
                                    int value = Integer.parseInt(parser.nextText());
                                    // Each save gets its own suffix on the trait name, so a trait
                                    // that raises Fort and Will keeps two separate entries that
                                    // can be removed independently.
                                    mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put(traitName + "fort", new
                                            SaveIncreaseItem(className, classLevelAP, true, false, false, Constants.TRAIT, value, -1));
                                } else {
                                    mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove(traitName + "fort");
                                }
                            } else if (name.equals("Reflex")) {
                                if (add) {
                                    int value = Integer.parseInt(parser.nextText());
                                    mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put(traitName + "reflex", new
                                            SaveIncreaseItem(className, classLevelAP, false, true, false, Constants.TRAIT, value, -1));
                                } else {
                                    mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove(traitName + "reflex");
                                }
                            } else if (name.equals("Will")) {
                                if (add) {
                                    int value = Integer.parseInt(parser.nextText());
                                    mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put(traitName + "will", new
                                            SaveIncreaseItem(className, classLevelAP, false, false, true, Constants.TRAIT, value, -1));
                                } else {
                                    mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove(traitName + "will");
                                }
                            } else if (name.equals("ClassSkillChoice")) {
                                // Each listed skill becomes one option in a special choice the
                                // user picks from later, rather than an immediate class skill.
                                skills = (parser.nextText()).split("&");
                                addClassSkillChoice(add, skills, className, classLevelAP, traitName);
                            } else if (name.equals("ClassPlusOneChoice")) {
                                skills = (parser.nextText()).split("&");
                                addClassPlusOneChoice(add, skills, className, classLevelAP, traitName);
                            } else if (name.equals("SkillChangedStatRef")) {
                                // Expects the text as skill name, then an integer separated by
                                // '&'. The second part is parsed as the stat the skill should now
                                // use.
                                skills = parser.nextText().split("&");
                                String skill = skills[0];
                                int newSkillStat = Integer.parseInt(skills[1]);
                                // The class-special manager needs both the class-level position
                                // and the matching character-level position.
                                int apLevel = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevelAP, className);
                                mainActivity.getClassSpecialManager().changeRelevantSkillStat(className, add, classLevelAP, apLevel, skill, newSkillStat);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // stop once the matching trait's row has been fully read
                        if (parser.getName().equals("Row"))
                            if (foundTrait)
                                eventType = XmlPullParser.END_DOCUMENT;
                        break;
                }
                // Skips next() once the loop has been told to stop, so the parser is not advanced
                // past the matched row.
                if (eventType != XmlPullParser.END_DOCUMENT)
                    eventType = parser.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the raw resource stream is released whether parsing finished,
            // stopped early or threw.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Runs after the XML effects, and only for traits that have a coded effect registered
        // under their exact name.
        if (traitDirectMethods.getHashMapTraitEffectInterfaces().containsKey(traitName))
            traitDirectMethods.getHashMapTraitEffectInterfaces().get(traitName).execute(mainActivity, add, className, classLevelAP);

    }

    /**
     * The sign of value picks the item type: negative values store a SavePenaltyItem, zero or
     * positive a SaveIncreaseItem. The save flags say which saves it touches. Both branches use
     * the key saveRef plus "fort", so removal must pass the same saveRef.
     */
    private void applyBonusToSave(String saveRef, int value, boolean fort, boolean ref, boolean will, String className, int classLevelAP, boolean add) {
        if (value < 0) {
            if (add)
                mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put(saveRef + "fort", new SavePenaltyItem(className, classLevelAP, fort, ref,
                        will, Constants.TRAIT, value, -1));
            else
                mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove(saveRef + "fort");
        } else {
            if (add)
                mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put(saveRef + "fort", new SaveIncreaseItem(className, classLevelAP, fort, ref,
                        will, Constants.TRAIT, value, -1));
            else
                mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove(saveRef + "fort");
        }
    }

    /**
     * A negative amount is stored as an untyped SkillPenaltyItem, while zero or positive becomes a
     * trait-typed SkillIncreaseItem. Either is kept in the skills manager under effectReference,
     * which is the only thing removal needs.
     */
    private void applyBonusToSkill(boolean add, String className, int classLevelAP, String skillName, int bonusAmount, String effectReference) {
        if (bonusAmount < 0) {
            SkillPenaltyItem skillPenaltyItem = new SkillPenaltyItem(className, classLevelAP, Constants.UNTYPED, bonusAmount);
            if (add)
                mainActivity.getSkillsManager().addSkillIncreaseItem(skillName, skillPenaltyItem, effectReference);
            else
                mainActivity.getSkillsManager().removeSkillIncreaseItem(skillName, effectReference);
        } else {
            SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem(className, classLevelAP, Constants.TRAIT, bonusAmount);
            if (add)
                mainActivity.getSkillsManager().addSkillIncreaseItem(skillName, skillIncreaseItem, effectReference);
            else
                mainActivity.getSkillsManager().removeSkillIncreaseItem(skillName, effectReference);
        }
    }

    private void setClassSkills(boolean add, String className, String[] skills, int classLevelAP) {
        // Passes the list straight on; the class-special manager adds or removes all of these
        // skills as class skills for className from classLevelAP.
        mainActivity.getClassSpecialManager().addClassSkills(className, add, skills, classLevelAP);
    }

    /**
     * Builds one option per skill, all sharing the same description, group and the
     * "selectClassSkill" effect method. The map is keyed by skill, so a skill listed twice appears
     * once. The choice is registered under traitName, which is also how removal finds it.
     */
    private void addClassSkillChoice(boolean add, String[] skills, String className, int classLevelAP, String traitName) {
        HashMap<String, ClassSpecialChoiceInformation> specialChoices = new HashMap<>();

        for (String skill : skills) {
            ClassSpecialChoiceInformation specialChoiceInformation = new ClassSpecialChoiceInformation();
            specialChoiceInformation.setDescription("Select a class skill");
            specialChoiceInformation.setSource("APG");
            specialChoiceInformation.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
            specialChoiceInformation.setItemGroup("Trait Effects");
            specialChoiceInformation.setEffectMethod("selectClassSkill");

            specialChoices.put(skill, specialChoiceInformation);
        }

        // Converts the class position to the character-wide position, since addSpecialChoice takes
        // both.
        int actualClassLevelAP = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevelAP, className);
        mainActivity.getClassSpecialManager().addSpecialChoice(className, add, classLevelAP, actualClassLevelAP, traitName, specialChoices, "Select " + traitName
                + " Class Skill", true, null);

        // Shown only while the engine is started and only on add, so rebuilding a character or
        // removing the trait raises no message.
        if (mainActivity.isEngineStarted()) {
            if (add)
                Toast.makeText(mainActivity, "Class skill choice add to Specials page", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same as addClassSkillChoice except that the options use the "selectClassSkillPlusOne" effect
     * method and the choice title ends in " Skill" instead of " Class Skill".
     */
    private void addClassPlusOneChoice(boolean add, String[] skills, String className, int classLevelAP, String traitName) {
        HashMap<String, ClassSpecialChoiceInformation> specialChoices = new HashMap<>();

        for (String skill : skills) {
            ClassSpecialChoiceInformation specialChoiceInformation = new ClassSpecialChoiceInformation();
            specialChoiceInformation.setDescription("Select a class skill");
            specialChoiceInformation.setSource("APG");
            specialChoiceInformation.setRef("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/advancedNewRules.html#traits");
            specialChoiceInformation.setItemGroup("Trait Effects");
            specialChoiceInformation.setEffectMethod("selectClassSkillPlusOne");

            specialChoices.put(skill, specialChoiceInformation);
        }

        // Character-wide position for the same class level, passed alongside the class position as
        // in addClassSkillChoice.
        int actualClassLevelAP = mainActivity.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevelAP, className);
        mainActivity.getClassSpecialManager().addSpecialChoice(className, add, classLevelAP, actualClassLevelAP, traitName, specialChoices, "Select " + traitName
                + " Skill", true, null);

        // As with the class-skill choice, the message appears only for an add made after the
        // engine has started.
        if (mainActivity.isEngineStarted()) {
            if (add)
                Toast.makeText(mainActivity, "Class skill choice add to Specials page", Toast.LENGTH_LONG).show();
        }
    }
}
