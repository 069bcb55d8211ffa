/*
 * Carries the options for one character sheet export, together with collections for overflow
 * content. The constructor fixes the level position, the include flags, the headband skills and
 * the skill check penalty flag. The overflow lists, maps and equipment report start empty and are
 * handed out by reference, so callers fill them in place. Spells for the description list go
 * through addSpellToListForDescriptions, which keeps each name only once.
 */
package com.belsatro.pathbuilder.data.dataholders;

import com.belsatro.pathbuilder.characterReports.equipment.EquipmentReport;

import java.util.ArrayList;
import java.util.HashMap;

public class ExportBundle {
    private int levelArrayPos;
    private boolean includeSpells = false;
    private boolean includeCompanion = false;
    private boolean includeFeats;
    private boolean includeDescription;
    private boolean applySkillCheckPenalty = false;
    /**
     * Allocated with three slots, but the constructor replaces it with the caller's array by
     * reference, so its length and contents are whatever the caller passed.
     */
    private String[] headbandSkill = new String[3];
    private ArrayList<String> listOverflowRacialTraits = new ArrayList<>();
    private ArrayList<String> listOverflowBackgroundTraits = new ArrayList<>();
    private HashMap<String, String> listOverflowFeats = new HashMap<>();
    private HashMap<String, String> listOverflowSpecials = new HashMap<>();
    /**
     * Created empty with the bundle and has no setter, so every addition goes to this one report.
     */
    private EquipmentReport overflowEquipmentReport = new EquipmentReport();
    private ArrayList<String> listSpellsForDescriptionList = new ArrayList<>();

    /**
     * The overflow collections are not parameters, so they always start empty.
     */
    public ExportBundle(int levelArrayPos, boolean includeSpells, boolean includeCompanion, boolean includeFeats, String[] headbandSkill, boolean includeDescription, boolean applySkillCheckPenalty) {
        this.levelArrayPos = levelArrayPos;
        this.includeSpells = includeSpells;
        this.includeCompanion = includeCompanion;
        this.includeFeats = includeFeats;
        this.headbandSkill = headbandSkill;
        this.includeDescription = includeDescription;
        this.applySkillCheckPenalty = applySkillCheckPenalty;
    }

    public int getLevelArrayPos() {
        return levelArrayPos;
    }

    public void setLevelArrayPos(int levelArrayPos) {
        this.levelArrayPos = levelArrayPos;
    }

    public boolean isIncludeSpells() {
        return includeSpells;
    }

    public void setIncludeSpells(boolean includeSpells) {
        this.includeSpells = includeSpells;
    }

    public boolean isIncludeCompanion() {
        return includeCompanion;
    }

    public void setIncludeCompanion(boolean includeCompanion) {
        this.includeCompanion = includeCompanion;
    }

    public boolean isIncludeFeats() {
        return includeFeats;
    }

    public void setIncludeFeats(boolean includeFeats) {
        this.includeFeats = includeFeats;
    }

    public String[] getHeadbandSkill() {
        return headbandSkill;
    }

    public void setHeadbandSkill(String[] headbandSkill) {
        this.headbandSkill = headbandSkill;
    }

    public ArrayList<String> getListOverflowRacialTraits() {
        return listOverflowRacialTraits;
    }

    /**
     * Replaces the list, so a reference obtained earlier from getListOverflowRacialTraits no
     * longer sees later additions.
     */
    public void setListOverflowRacialTraits(ArrayList<String> listOverflowRacialTraits) {
        this.listOverflowRacialTraits = listOverflowRacialTraits;
    }

    public ArrayList<String> getListOverflowBackgroundTraits() {
        return listOverflowBackgroundTraits;
    }

    public HashMap<String, String> getListOverflowFeats() {
        return listOverflowFeats;
    }

    public HashMap<String, String> getListOverflowSpecials() {
        return listOverflowSpecials;
    }

    public EquipmentReport getOverflowEquipmentReport() {
        return overflowEquipmentReport;
    }

    public ArrayList<String> getListSpellsForDescriptionList() {
        return listSpellsForDescriptionList;
    }

    /**
     * Adds a spell only if an equal string is not already present, keeping first-insertion order.
     * The check scans the whole list, so its cost grows with the list's length. Example: adding X,
     * Y and then X again leaves [X, Y].
     */
    public void addSpellToListForDescriptions(String newSpell) {
        if (!this.listSpellsForDescriptionList.contains(newSpell)) {
            this.listSpellsForDescriptionList.add(newSpell);
        }
    }

    /**
     * Always returns the same fixed name, whatever the options are.
     */
    public String getFileName() {
        return "charactersheet.pdf";
    }

    public boolean isIncludeDescription() {
        return includeDescription;
    }

    public boolean isApplySkillCheckPenalty() {
        return applySkillCheckPenalty;
    }
}
