/*
 * Registers the powers of each psychic discipline, plus a two-pick metamagic choice, with the
 * class special manager reached through the main activity. Each discipline method reads the shared
 * "Psychic" class outline and checks the default slots "Discipline Power 1" to "Discipline Power
 * 3" in turn. A slot whose default special is marked replaced is skipped; otherwise its powers are
 * added with the fixed values 0, 4 and 12 respectively, and 0 as the value after that. The same
 * method both applies and undoes a discipline: isNewChoice goes to every manager call, and the
 * three methods that touch save or skill data put entries when it is true and remove them by the
 * same keys when it is false.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.managers.SkillsManager;

import java.util.HashMap;

/**
 * All discipline methods share the parameter list theClassName, MainAct, levelGained, isNewChoice,
 * level, free, so any of them can be called in the same way. Outside mimicMetamagic, only MainAct
 * and isNewChoice affect what they do.
 */
public class PsychicDisciplineMethods implements InterfaceClassSpecials {

    /**
     * Owner name passed as the first argument of every manager call and stored in each save or
     * skill item this class builds. It is null until setClassName runs, so that call must come
     * before any method below.
     */
    private String className;

    @Override
    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Creates two independent picks, "Mimic Metamagic 1" and "Mimic Metamagic 2", over every
     * metamagic feat the spell manager lists. Unlike the discipline methods, it forwards
     * levelGained, level, free and theClassName to the manager and does not consult the Psychic
     * outline.
     */
    public void mimicMetamagic(String theClassName, MainActivity MainAct, int levelGained, boolean isNewChoice, int level, boolean free) {
        // Keyed by feat name, so a name listed twice gives a single option. Iteration order is not
        // defined for a HashMap. An empty feat list gives two choices with no options.
        HashMap<String, ClassSpecialChoiceInformation> optionList = new HashMap<>();
        for (String name : MainAct.getSpellManager().getMetamagicFeatCostData().getListMetamagicFeats()) {
            // Each feat gets its own info object, but every one carries the same description,
            // source and reference. The text describes the amplification as a whole, not the
            // individual feat.
            ClassSpecialChoiceInformation disciInfo = new ClassSpecialChoiceInformation();
            disciInfo.setDescription("When the psychic gains this amplification, she chooses two metamagic feats; she need not have these feats to select them.");
            disciInfo.setSource("Occult Adventures");
            disciInfo.setRef("http://archivesofnethys.com/PhrenicAmplifications.aspx");
            optionList.put(name, disciInfo);
        }
        // The same optionList instance is handed to both calls, so the two picks offer identical
        // options. Only the label tells the two choices apart.
        MainAct.getClassSpecialManager().addSpecialChoice(className, isNewChoice, levelGained, level, "Mimic Metamagic 1", optionList, "Select Metamagic Feat", free, theClassName);
        MainAct.getClassSpecialManager().addSpecialChoice(className, isNewChoice, levelGained, level, "Mimic Metamagic 2", optionList, "Select Metamagic Feat", free, theClassName);
    }

    /**
     * Adds one power per slot: Dark Half with 0, Morphic Form with 4, Psychic Safeguard with 12.
     * Each is added only if its slot is not replaced.
     */
    public void abomination(String theClassName, MainActivity MainAct, int levelGained, boolean isNewChoice, int level, boolean free) {
        // Looked up by the fixed key "Psychic", not by className, so the gates always follow that
        // outline's replaced flags. The outline and its three slot keys must exist, or the chained
        // calls throw NullPointerException.
        ClassOutline outline = MainAct.getDataControl().tempData.getHashMapClasses().get("Psychic");
        // The replaced check runs on both apply and undo. Undo therefore reverses exactly what
        // apply added only if no slot's replaced flag changed between the two calls.
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 1").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Dark Half", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Abomination");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 2").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 4, 0, "Morphic Form", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Abomination");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 3").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 12, 0, "Psychic Safeguard", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Abomination");
        }
    }

    /**
     * The first slot grants two specials together, Dream Leech and Oneiromancy, both with 0. The
     * other two slots grant one special each.
     */
    public void dream(String theClassName, MainActivity MainAct, int levelGained, boolean isNewChoice, int level, boolean free) {
        ClassOutline outline = MainAct.getDataControl().tempData.getHashMapClasses().get("Psychic");
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 1").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Dream Leech", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Dream");
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Oneiromancy", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Dream");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 2").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 4, 0, "Mind Heist", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Dream");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 3").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 12, 0, "Waking Dream", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Dream");
        }
    }

    /**
     * Same three-gate pattern as dream. Expanded Awareness and Patient Insight sit under one
     * check, so they are applied or undone as a pair.
     */
    public void enlightenment(String theClassName, MainActivity MainAct, int levelGained, boolean isNewChoice, int level, boolean free) {
        ClassOutline outline = MainAct.getDataControl().tempData.getHashMapClasses().get("Psychic");
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 1").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Expanded Awareness", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Enlightenment");
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Patient Insight", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Enlightenment");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 2").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 4, 0, "Focused Trance", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Enlightenment");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 3").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 12, 0, "Empty Mind", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Enlightenment");
        }
    }

    /**
     * Besides its four named specials, this is the only method here that writes save bonus
     * entries. It writes them straight into the shared temp data map inside the slot 2 gate, so a
     * replaced slot 2 gets neither the special nor the save entries.
     */
    public void faith(String theClassName, MainActivity MainAct, int levelGained, boolean isNewChoice, int level, boolean free) {
        ClassOutline outline = MainAct.getDataControl().tempData.getHashMapClasses().get("Psychic");
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 1").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Deity", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Faith");
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Divine Energy", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Faith");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 2").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 4, 0, "Resilience of the Faithful", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Faith");
            // The keys "Psychic Faith 1" to "Psychic Faith 4" are fixed strings rather than being
            // built from className. A repeated apply targets the same four entries, and the
            // removal branch names exactly these four.
            if (isNewChoice) {
                // The four items carry 4, 9, 14 and 19 paired with amounts 2, 1, 1 and 1, all
                // untyped and with the same three true flags. Across all four entries the amounts
                // add up to 2+1+1+1 = 5.
                MainAct.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Psychic Faith 1", new SaveIncreaseItem(className, 4, true, true, true, Constants.UNTYPED, 2, -1));
                MainAct.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Psychic Faith 2", new SaveIncreaseItem(className, 9, true, true, true, Constants.UNTYPED, 1, -1));
                MainAct.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Psychic Faith 3", new SaveIncreaseItem(className, 14, true, true, true, Constants.UNTYPED, 1, -1));
                MainAct.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Psychic Faith 4", new SaveIncreaseItem(className, 19, true, true, true, Constants.UNTYPED, 1, -1));
            } else {
                // Removal uses the same four keys as the put branch. It does not depend on which
                // entries were actually present.
                MainAct.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Psychic Faith 1");
                MainAct.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Psychic Faith 2");
                MainAct.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Psychic Faith 3");
                MainAct.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Psychic Faith 4");
            }
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 3").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 12, 0, "Prayer Aura", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Faith");
        }
    }

    /**
     * Slot 1 adds Illuminating Answers and Mnemonic Cache together, and slots 2 and 3 add one
     * special each. No save, skill or feat data is touched here.
     */
    public void lore(String theClassName, MainActivity MainAct, int levelGained, boolean isNewChoice, int level, boolean free) {
        ClassOutline outline = MainAct.getDataControl().tempData.getHashMapClasses().get("Psychic");
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 1").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Illuminating Answers", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Lore");
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Mnemonic Cache", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Lore");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 2").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 4, 0, "Superior Automatic Writing", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Lore");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 3").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 12, 0, "Memory Palace", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Lore");
        }
    }

    /**
     * Slot 2 pairs the special At Arm's Length with the free feat Reach Spell. Both calls receive
     * the same isNewChoice, so the special and the feat follow the same apply or undo path.
     */
    public void superiority(String theClassName, MainActivity MainAct, int levelGained, boolean isNewChoice, int level, boolean free) {
        ClassOutline outline = MainAct.getDataControl().tempData.getHashMapClasses().get("Psychic");
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 1").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Self-Assurance", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Superiority");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 2").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 4, 0, "At Arm’s Length", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Superiority");
            // Reach Spell is granted with a fixed 4 and 0, as Warp passes for Deflect Arrows.
            MainAct.getClassSpecialManager().addFreeFeat(className, isNewChoice, 4, 0, "Reach Spell");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 3").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 12, 0, "Magical Hoarder", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Superiority");
        }
    }

    /**
     * One special per slot with 0, 4 and 12. Like abomination, nothing beyond the manager calls is
     * changed.
     */
    public void bleaching(String theClassName, MainActivity MainAct, int levelGained, boolean isNewChoice, int level, boolean free) {
        ClassOutline outline = MainAct.getDataControl().tempData.getHashMapClasses().get("Psychic");
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 1").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Draining Touch", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Bleaching");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 2").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 4, 0, "Emotionally Distant", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Bleaching");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 3").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 12, 0, "Drain Vibrancy", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Bleaching");
        }
    }

    /**
     * Follows the single-special-per-slot pattern: Synergized Energy, Attune Implants and Dominate
     * Technology, each behind its own replaced check.
     */
    public void mindtech(String theClassName, MainActivity MainAct, int levelGained, boolean isNewChoice, int level, boolean free) {
        ClassOutline outline = MainAct.getDataControl().tempData.getHashMapClasses().get("Psychic");
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 1").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Synergized Energy", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Mindtech");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 2").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 4, 0, "Attune Implants", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Mindtech");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 3").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 12, 0, "Dominate Technology", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Mindtech");
        }
    }

    /**
     * Slot 1 adds Painful Reminder and Power from Pain together. Slots 2 and 3 add Live On and
     * Agonizing Wound.
     */
    public void pain(String theClassName, MainActivity MainAct, int levelGained, boolean isNewChoice, int level, boolean free) {
        ClassOutline outline = MainAct.getDataControl().tempData.getHashMapClasses().get("Psychic");
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 1").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Painful Reminder", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Pain");
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Power from Pain", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Pain");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 2").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 4, 0, "Live On", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Pain");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 3").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 12, 0, "Agonizing Wound", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Pain");
        }
    }

    /**
     * Slot 1 grants two specials, Drug Resistance and Cognatogen, under one check. The remaining
     * slots grant one each.
     */
    public void psychedelia(String theClassName, MainActivity MainAct, int levelGained, boolean isNewChoice, int level, boolean free) {
        ClassOutline outline = MainAct.getDataControl().tempData.getHashMapClasses().get("Psychic");
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 1").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Drug Resistance", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Psychedelia");
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Cognatogen", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Psychedelia");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 2").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 4, 0, "Warped Brain", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Psychedelia");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 3").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 12, 0, "Hallucinogenic Aura", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Psychedelia");
        }
    }

    /**
     * Slots 2 and 3 each add a special plus a bonus feat pick, and slot 1 adds two specials.
     */
    public void rapport(String theClassName, MainActivity MainAct, int levelGained, boolean isNewChoice, int level, boolean free) {
        ClassOutline outline = MainAct.getDataControl().tempData.getHashMapClasses().get("Psychic");
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 1").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Emotional Bond", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Rapport");
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Emotional Push", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Rapport");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 2").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 4, 0, "Share Memory", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Rapport");
            // The pick is offered from the feat loader's teamwork category list, fetched fresh on
            // each call. The labels "Psychic Rapport Feat 1" and "Psychic Rapport Feat 2" keep the
            // two picks separate.
            MainAct.getClassSpecialManager().addBonusFeat(className, isNewChoice, 4, 0, "Psychic Rapport Feat 1", MainAct.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 3").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 12, 0, "Shared Skill", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Rapport");
            MainAct.getClassSpecialManager().addBonusFeat(className, isNewChoice, 12, 0, "Psychic Rapport Feat 2", MainAct.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK));
        }
    }

    /**
     * Slot 1 adds the Past-Life Memories special and also changes every Knowledge skill in the
     * skills manager. The other slots only add specials.
     */
    public void rebirth(String theClassName, MainActivity MainAct, int levelGained, boolean isNewChoice, int level, boolean free) {
        ClassOutline outline = MainAct.getDataControl().tempData.getHashMapClasses().get("Psychic");
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 1").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Past-Life Memories ", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Rebirth");
            // Iterates the skill-information map's keys while changing only the values' untrained
            // flag. No key is added or removed during the loop.
            for (String knowName : MainAct.getSkillsManager().getHashMapSkillInformation().keySet()) {
                // This is a case-sensitive substring test, so any skill whose name contains
                // "Knowledge" anywhere is affected. Names without that exact capitalisation are
                // skipped.
                if (knowName.contains("Knowledge")) {
                    if (isNewChoice) {
                        // Each item key joins "Psychic Rebirth " with the skill name, so each
                        // Knowledge skill gets its own entry; with three such skills, three
                        // entries are made. The item is built with 0, where shadow's items use 12.
                        MainAct.getSkillsManager().addSkillIncreaseItem(knowName, new SkillIncreaseItem(className, 0, Constants.UNTYPED, -1), "Psychic Rebirth " + knowName);
                        // The skill is also marked usable untrained, on top of the increase item.
                        MainAct.getSkillsManager().getHashMapSkillInformation().get(knowName).setUntrained(true);
                    } else {
                        // Undo removes the item by the same per-skill key and then clears the
                        // untrained flag, mirroring both steps of the apply branch.
                        MainAct.getSkillsManager().removeSkillIncreaseItem(knowName, "Psychic Rebirth " + knowName);
                        MainAct.getSkillsManager().getHashMapSkillInformation().get(knowName).setUntrained(false);
                    }
                }
            }
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 2").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 4, 0, "Resurgence", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Rebirth");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 3").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 12, 0, "Physical Regression", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Rebirth");
        }
    }

    /**
     * The first slot adds AC Bonus and Physical Push. After all three gates, it also triggers a
     * GUI refresh on undo.
     */
    public void selfPerfection(String theClassName, MainActivity MainAct, int levelGained, boolean isNewChoice, int level, boolean free) {
        ClassOutline outline = MainAct.getDataControl().tempData.getHashMapClasses().get("Psychic");
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 1").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "AC Bonus", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Self-Perfection");
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Physical Push", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Self-Perfection");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 2").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 4, 0, "Bodily Purge", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Self-Perfection");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 3").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 12, 0, "Pure Body", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Self-Perfection");
        }
        // Runs after all three gates and only when isNewChoice is false, whichever slots were
        // skipped. Applying the discipline does not call the GUI updater here.
        if (!isNewChoice) {
            // Calls the GUI updater with the fixed argument 0.
            MainAct.guiUpdater.setEquipmentTextViews(0);
        }
    }

    /**
     * One special per slot: Mental Placidity, Calming Presence and Purge Disquiet, with 0, 4 and
     * 12.
     */
    public void tranquility(String theClassName, MainActivity MainAct, int levelGained, boolean isNewChoice, int level, boolean free) {
        ClassOutline outline = MainAct.getDataControl().tempData.getHashMapClasses().get("Psychic");
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 1").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Mental Placidity", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Tranquility");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 2").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 4, 0, "Calming Presence", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Tranquility");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 3").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 12, 0, "Purge Disquiet", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Tranquility");
        }
    }

    /**
     * Same single-special layout. Lingering Spirits, Spiritual Bulwark and Phantasmal Assault are
     * each skipped when their slot is replaced.
     */
    public void haunted(String theClassName, MainActivity MainAct, int levelGained, boolean isNewChoice, int level, boolean free) {
        ClassOutline outline = MainAct.getDataControl().tempData.getHashMapClasses().get("Psychic");
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 1").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Lingering Spirits", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Haunted");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 2").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 4, 0, "Spiritual Bulwark", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Haunted");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 3").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 12, 0, "Phantasmal Assault", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Haunted");
        }
    }

    /**
     * Slot 1 adds Ritual Unity and Power from Pageantry together. Slots 2 and 3 add Force of Habit
     * and Unrivaled Focus.
     */
    public void pageantry(String theClassName, MainActivity MainAct, int levelGained, boolean isNewChoice, int level, boolean free) {
        ClassOutline outline = MainAct.getDataControl().tempData.getHashMapClasses().get("Psychic");
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 1").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Ritual Unity", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Pageantry");
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Power from Pageantry", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Pageantry");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 2").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 4, 0, "Force of Habit", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Pageantry");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 3").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 12, 0, "Unrivaled Focus", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Pageantry");
        }
    }

    /**
     * Slot 3 adds the Adumbration special and a Stealth skill bonus. Both depend on the same
     * replaced check, so a replaced slot 3 gives neither.
     */
    public void shadow(String theClassName, MainActivity MainAct, int levelGained, boolean isNewChoice, int level, boolean free) {
        ClassOutline outline = MainAct.getDataControl().tempData.getHashMapClasses().get("Psychic");
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 1").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Twilight Influence", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Shadow");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 2").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 4, 0, "Dark Defense", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Shadow");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 3").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 12, 0, "Adumbration ", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Shadow");
            // A one-element list, so the helper creates or removes exactly one skill item.
            String[] skillList = {"Stealth"};
            // The source key "Shadow" names the entry on Stealth. The helper removes it by this
            // same string on undo, so the two must stay equal. The value 12 is stored in the item.
            setOrUnsetSkillBonus(MainAct, "Shadow", skillList, isNewChoice, 12);
        }
    }

    /**
     * Slot 1 grants Planar Scent and Rift Reach. Slot 2 adds Turn Aside plus a free feat. Slot 3
     * adds Sidestep.
     */
    public void warp(String theClassName, MainActivity MainAct, int levelGained, boolean isNewChoice, int level, boolean free) {
        ClassOutline outline = MainAct.getDataControl().tempData.getHashMapClasses().get("Psychic");
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 1").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Planar Scent", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Warp");
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Rift Reach", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Warp");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 2").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 4, 0, "Turn Aside", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Warp");
            // The free feat goes through the class special manager with the same 4, 0 and
            // isNewChoice as the Turn Aside special above it.
            MainAct.getClassSpecialManager().addFreeFeat(className, isNewChoice, 4, 0, "Deflect Arrows");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 3").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 12, 0, "Sidestep", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Warp");
        }
    }

    /**
     * This is the only discipline here whose first slot adds three specials: Enhanced Senses,
     * Survival Instinct and Scent, all with 0.
     */
    public void ferocity(String theClassName, MainActivity MainAct, int levelGained, boolean isNewChoice, int level, boolean free) {
        ClassOutline outline = MainAct.getDataControl().tempData.getHashMapClasses().get("Psychic");
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 1").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Enhanced Senses", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Ferocity");
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Survival Instinct", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Ferocity");
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Scent", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Ferocity");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 2").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 4, 0, "Ferocity", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Ferocity");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 3").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 12, 0, "Primal Fury", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Ferocity");
        }
    }

    /**
     * Slot 1 adds Animal Mastery and One with Nature together. Slots 2 and 3 add Bionetwork and
     * Animate Trees.
     */
    public void symbiosis(String theClassName, MainActivity MainAct, int levelGained, boolean isNewChoice, int level, boolean free) {
        ClassOutline outline = MainAct.getDataControl().tempData.getHashMapClasses().get("Psychic");
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 1").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Animal Mastery", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Symbiosis");
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "One with Nature", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Symbiosis");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 2").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 4, 0, "Bionetwork", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Symbiosis");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 3").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 12, 0, "Animate Trees", "http://archivesofnethys.com/PsychicDisciplinesDisplay.aspx?ItemName=Symbiosis");
        }
    }

    /**
     * Slot 1 adds Threefold Casting and Mother's Embrace. Slots 2 and 3 add Deceptive Shapes and
     * Curse Mastery. The reference strings differ in form from most other methods but are only
     * passed through.
     */
    public void hagCalled(String theClassName, MainActivity MainAct, int levelGained, boolean isNewChoice, int level, boolean free) {
        ClassOutline outline = MainAct.getDataControl().tempData.getHashMapClasses().get("Psychic");
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 1").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Threefold Casting", "http://aonprd.com/PsychicDisciplinesDisplay.aspx?ItemName=Hag-Called");
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Mother's Embrace", "http://aonprd.com/PsychicDisciplinesDisplay.aspx?ItemName=Hag-Called");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 2").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 4, 0, "Deceptive Shapes", "http://aonprd.com/PsychicDisciplinesDisplay.aspx?ItemName=Hag-Called");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 3").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 12, 0, "Curse Mastery", "http://aonprd.com/PsychicDisciplinesDisplay.aspx?ItemName=Hag-Called");
        }
    }

    /**
     * Same three-gate layout. All four specials share one reference string, and slot 1 adds two of
     * them.
     */
    public void spiritChanneler(String theClassName, MainActivity MainAct, int levelGained, boolean isNewChoice, int level, boolean free) {
        ClassOutline outline = MainAct.getDataControl().tempData.getHashMapClasses().get("Psychic");
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 1").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Agitating Cognizance", "https://www.d20pfsrd.com/alternative-rule-systems/occult-adventures/occult-classes/psychic/psychic-disciplines/psychic-disciplines-paizo-inc/spirit-channeler/");
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 0, 0, "Metamorphosis", "https://www.d20pfsrd.com/alternative-rule-systems/occult-adventures/occult-classes/psychic/psychic-disciplines/psychic-disciplines-paizo-inc/spirit-channeler/");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 2").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 4, 0, "Spirit Channeling", "https://www.d20pfsrd.com/alternative-rule-systems/occult-adventures/occult-classes/psychic/psychic-disciplines/psychic-disciplines-paizo-inc/spirit-channeler/");
        }
        if (!outline.getDefaultClassSpecialSet().get("Discipline Power 3").hasSpecialBeenReplaced()) {
            MainAct.getClassSpecialManager().addSpecial(className, isNewChoice, 12, 0, "Greater Spirit Channeling", "https://www.d20pfsrd.com/alternative-rule-systems/occult-adventures/occult-classes/psychic/psychic-disciplines/psychic-disciplines-paizo-inc/spirit-channeler/");
        }
    }

    /**
     * Adds one untyped skill increase per named skill under a shared source key, or removes each
     * by the same skill name and source. For example, shadow passes {"Stealth"}, "Shadow" and 12,
     * which yields one item (className, 12, UNTYPED, -1) added to Stealth. An empty skillList
     * changes nothing in either branch.
     */
    private void setOrUnsetSkillBonus(MainActivity MainAct, String source, String[] skillList, boolean isNewChoice, int level) {
        SkillsManager skillsManager = MainAct.getSkillsManager();

        if (isNewChoice) {
            // Every skill gets its own item object; none is shared between skills. All items use
            // the same level and the className field.
            SkillIncreaseItem[] skillIncreaseItemList = new SkillIncreaseItem[skillList.length];
            for (int i = 0; i < skillList.length; i++) {
                SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem(className, level, Constants.UNTYPED, -1);
                skillIncreaseItemList[i] = skillIncreaseItem;
            }

            // The second pass uses the same index, so skillList[i] always receives
            // skillIncreaseItemList[i]. The items are fully built before the first add.
            for (int i = 0; i < skillList.length; i++) {
                skillsManager.addSkillIncreaseItem(skillList[i], skillIncreaseItemList[i], source);
            }
        } else {
            // Removal builds no items. It needs only the skill name and the source that was used
            // when adding, so a different source string would leave the entry in place.
            for (int i = 0; i < skillList.length; i++) {
                skillsManager.removeSkillIncreaseItem(skillList[i], source);
            }
        }
    }
}
