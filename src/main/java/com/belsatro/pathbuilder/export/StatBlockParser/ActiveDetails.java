/*
 * Holds the parsed fields of one creature or character stat block and offers getters plus a few
 * derived values that the stat block HTML builders read. All fields are public and set directly.
 * String fields that start as an empty string can be tested with length() without a null check.
 * The others start as null, and StatBlockParser's section checks test them for null. getHD,
 * getSizeString and getTypeAndSubtype turn raw fields into display values and fall back to
 * defaults on bad input.
 */
package com.belsatro.pathbuilder.export.StatBlockParser;

import com.belsatro.pathbuilder.Constants;

public class ActiveDetails {
    /**
     * Space and reach default to 5 ft. subType must stay non-null for getTypeAndSubtype.
     * Null-initialized fields such as environment, organization and treasure mark absent ecology
     * content.
     */
    public String name, cr, mr, raceClass, alignment, type, subType = "", senses = "", perceptionMod = "", aura, acMods = "", saveMods = "", resist = "", dr = "", immune = "",
            sr = "", weaknesses, vulnerability, speed, speedMod, melee = "", ranged = "", space = "5 ft.", reach = "5 ft.", abilityScoreMods, cmb = "", cmd = "",
            sq, languages, environment, organization, treasure, source = "", desc = "", descShort = "", specialAbi = "", before, during, morale, gear, otherGear , feats = "",
            specialAttacks = "", spellLikeAbilities = "", spellsKnown = "", spellsPrepared = "", extractsPrepared = "", psychicMagic = "", kineticistWildTalents, occultistImplements,
            skills = "", skillMods, defensiveAbilities, psychicDiscipline, altStatistics, mystery, classArchetypes, prohibitedSchools, focusedSchool,
            traits, thassilonianSpecialization, spirit, patron, spellDomains, bloodline, mt, hp_mods, hd, mythic;

    /**
     * Numeric stat values; size is read as an offset into Constants.SIZES shifted by 2, see
     * getSizeString.
     */
    public int size, bab, init, fort, ref, will, hp, ac, acFlat, acTouch, perception, xp;

    /**
     * Six ability scores read by index 0 to 5 through getAbilityScore.
     */
    public int[] abilityScores = new int[6];
    /**
     * Reads the hit dice count from hd, which must be non-null. Text containing " HD" yields the
     * number before it, so "5 HD" gives 5; otherwise the part before the first d is used, so
     * "3d8+6" gives 3. Anything that is not a number before that marker, such as an empty hd,
     * prints the stack trace and gives 1.
     */
    public int getHD(){
        try {

            // The HD form is checked first because text like "12 HD; 8d10" would otherwise be
            // split on the d and fail to parse, while this way it gives 12.
            if(hd.contains(" HD")){
                String[] hdParts = hd.split(" HD");
                return Integer.parseInt(hdParts[0]);
            }
            String[] r = hd.split("d");
            return Integer.parseInt(r[0]);
        } catch (NumberFormatException nfe){
            nfe.printStackTrace();
            return 1;
        }
    }

    public String getName() {
        return name;
    }

    public String getCr() {
        return cr;
    }

    public String getMr() {
        return mr;
    }

    public int getXp() {
        return xp;
    }

    public String getRaceClass() {
        return raceClass;
    }

    public String getAlignment() {
        return alignment;
    }

    public int getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }

    public int getInit() {
        return init;
    }

    public String
    getSenses() {
        return senses;
    }

    public int getPerception() {
        return perception;
    }

    public String getPerceptionMod() {
        return perceptionMod;
    }

    public String getAura() {
        return aura;
    }

    public int getAc() {
        return ac;
    }

    public String getAcMods() {
        return acMods;
    }

    public int getAcFlat() {
        return acFlat;
    }

    public int getAcTouch() {
        return acTouch;
    }

    public int getHp() {
        return hp;
    }

    public String getHp_mods() {
        return hp_mods;
    }

    public String getHd() {
        return hd;
    }

    public int getFort() {
        return fort;
    }

    public int getRef() {
        return ref;
    }

    public int getWill() {
        return will;
    }

    public String getSaveMods() {
        return saveMods;
    }

    public String getDefensiveAbilities() {
        return defensiveAbilities;
    }

    public String getResist() {
        return resist;
    }

    public String getDr() {
        return dr;
    }

    public String getImmune() {
        return immune;
    }

    public String getSr() {
        return sr;
    }

    public String getWeaknesses() {
        return weaknesses;
    }

    public String getVulnerability() {
        return vulnerability;
    }

    public String getSpeed() {
        return speed;
    }

    public String getSpeedMod() {
        return speedMod;
    }

    public String getMelee() {
        return melee;
    }

    public String getRanged() {
        return ranged;
    }

    public String getSpace() {
        return space;
    }

    public String getReach() {
        return reach;
    }

    public String getAbilityScoreMods() {
        return abilityScoreMods;
    }

    /**
     * The index must be 0 to 5; other values throw ArrayIndexOutOfBoundsException.
     */
    public int getAbilityScore(int i) {
        return abilityScores[i];
    }

    public int getBab() {
        return bab;
    }

    public String getCmb() {
        return cmb;
    }

    public String getCmd() {
        return cmd;
    }

    public String getSq() {
        return sq;
    }

    public String getLanguages() {
        return languages;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getOrganization() {
        return organization;
    }

    public String getTreasure() {
        return treasure;
    }

    public String getSource() {
        return source;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescShort() {
        return descShort;
    }

    public String getSpecialAbi() {
        return specialAbi;
    }

    public String getBefore() {
        return before;
    }

    public String getDuring() {
        return during;
    }

    public String getMorale() {
        return morale;
    }

    public String getGear() {
        return gear;
    }

    public String getOtherGear() {
        return otherGear;
    }

    public String getFeats() {
        return feats;
    }

    public String getSpecialAttacks() {
        return specialAttacks;
    }

    public String getSpellLikeAbilities() {
        return spellLikeAbilities;
    }

    public String getSpellsKnown() {
        return spellsKnown;
    }

    public String getSpellsPrepared() {
        return spellsPrepared;
    }

    public String getExtractsPrepared() {
        return extractsPrepared;
    }

    public String getPsychicMagic() {
        return psychicMagic;
    }

    public String getKineticistWildTalents() {
        return kineticistWildTalents;
    }

    public String getOccultistImplements() {
        return occultistImplements;
    }

    public String getSkills() {
        return skills;
    }

    public String getSkillMods() {
        return skillMods;
    }

    public String getPsychicDiscipline() {
        return psychicDiscipline;
    }

    public String getAltStatistics() {
        return altStatistics;
    }

    public String getMystery() {
        return mystery;
    }

    public String getClassArchetypes() {
        return classArchetypes;
    }

    public String getProhibitedSchools() {
        return prohibitedSchools;
    }

    public String getFocusedSchool() {
        return focusedSchool;
    }

    public String getTraits() {
        return traits;
    }

    public String getThassilonianSpecialization() {
        return thassilonianSpecialization;
    }

    public String getSpirit() {
        return spirit;
    }

    public String getPatron() {
        return patron;
    }

    public String getSpellDomains() {
        return spellDomains;
    }

    public String getBloodline() {
        return bloodline;
    }

    public String getMt() {
        return mt;
    }

    public String getMythic() {
        return mythic;
    }

    /**
     * Maps size to a name by adding 2, so size 0 reads Constants.SIZES[2] and size -2 reads index
     * 0; a size outside the table falls back to Medium.
     */
    public String getSizeString() {
        try {
            return Constants.SIZES[size+2];
        }   catch (ArrayIndexOutOfBoundsException airooe){
            airooe.printStackTrace();
            return "Medium";
        }
    }

    /**
     * Appends the subtype in parentheses when it is non-empty, so type Humanoid with subtype human
     * gives Humanoid (human), and an empty subtype leaves the type alone.
     */
    public String getTypeAndSubtype() {
        String s = type;
        if(subType.length()>0){
            s = s + " ("+subType+ ")";
        }
        return s;
    }
}
