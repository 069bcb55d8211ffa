/*
 * Builds the HTML stat block for one ActiveDetails by joining section fragments from the Parse*
 * helpers in a fixed order, with breaker paragraphs between sections. The whole string then goes
 * to UMRParser, which turns known terms into links. UMRParser splits on the same breaker strings
 * to find each section, so their text and the section order must stay in step between the two
 * classes.
 */
package com.belsatro.pathbuilder.export.StatBlockParser;

import com.belsatro.pathbuilder.export.StatBlockParser.parts.ParseDefense;
import com.belsatro.pathbuilder.export.StatBlockParser.parts.ParseEcology;
import com.belsatro.pathbuilder.export.StatBlockParser.parts.ParseHeader;
import com.belsatro.pathbuilder.export.StatBlockParser.parts.ParseOffense;
import com.belsatro.pathbuilder.export.StatBlockParser.parts.ParseSpecials;
import com.belsatro.pathbuilder.export.StatBlockParser.parts.ParseStatistics;

public class StatBlockParser {
    /**
     * Each breaker is an exact HTML paragraph. UMRParser splits on these literals and on their
     * common prefix, so changing the markup here changes how sections are found.
     */
    public static String BREAKER_DEFENSE = "<p class = \"stat-block-breaker\">Defense</p>", BREAKER_OFFENSE = "<p class = \"stat-block-breaker\">Offense</p>", BREAKER_STATISTICS = "<p class = \"stat-block-breaker\">Statistics</p>",
    BREAKER_ECOLOGY = "<p class = \"stat-block-breaker\">Ecology</p>", BREAKER_SPECIALS = "<p class = \"stat-block-breaker\">Special Abilities</p>";
    /**
     * Links PRD.css once at the very start of the output.
     */
    public static String STYLESHEET = "<link rel=\"stylesheet\"" +
            "href=\"PRD.css\">";
    public static String getHTMLStatBlock(ActiveDetails activeDetails){
        String tr = STYLESHEET + ParseHeader.getTitle(activeDetails);
        tr = tr + ParseHeader.getXPCR(activeDetails);
        tr = tr + ParseHeader.getAlignmentType(activeDetails);
        tr = tr + ParseHeader.getInitSenses(activeDetails);
        tr = tr + ParseHeader.getAura(activeDetails);
        tr = tr + BREAKER_DEFENSE;
        tr = tr +ParseDefense.getACs(activeDetails);
        tr = tr+ParseDefense.getHPsHD(activeDetails);
        tr = tr+ParseDefense.getSaves(activeDetails);
        tr = tr+ParseDefense.getExtraDefenses(activeDetails);
        tr = tr+ParseDefense.getExtraWeaknesses(activeDetails);
        tr = tr + BREAKER_OFFENSE;
        tr = tr+ParseOffense.getSpeed(activeDetails);
        tr = tr+ParseOffense.getMelee(activeDetails);
        tr = tr+ParseOffense.getRanged(activeDetails);
        tr = tr+ParseOffense.getSpaceAndReach(activeDetails);
        tr = tr+ParseOffense.getSpecialAttacks(activeDetails);
        tr = tr+ParseOffense.getSLAs(activeDetails);
        tr = tr+ParseOffense.getSpellsPrepared(activeDetails);
        tr = tr+ParseOffense.getSpellsKnown(activeDetails);
        tr = tr+ParseOffense.getPsychicMagic(activeDetails);
        tr = tr+ParseOffense.getOtherSpellBits(activeDetails);
        tr = tr + BREAKER_STATISTICS;
        tr = tr+ParseStatistics.getAbilities(activeDetails);
        tr = tr+ParseStatistics.getBabCMB(activeDetails);
        tr = tr+ParseStatistics.getFeats(activeDetails);
        tr = tr+ParseStatistics.getSkills(activeDetails);
        tr = tr+ParseStatistics.getLanguages(activeDetails);
        tr = tr+ParseStatistics.getSQ(activeDetails);
        tr = tr+ParseStatistics.getGear(activeDetails);
        // Ecology and Special Abilities are optional: their breakers are emitted only when
        // showEcology or showSpecials finds content. The Statistics section then either ends at
        // the next breaker or runs to the end of the string.
        if(showEcology(activeDetails)){
            tr = tr + BREAKER_ECOLOGY;
            tr = tr+ParseEcology.getEnvironment(activeDetails);
            tr = tr+ParseEcology.getOrganization(activeDetails);
            tr = tr+ParseEcology.getTreasure(activeDetails);
            tr = tr+ParseEcology.getShortDescription(activeDetails);
        }
        if(showSpecials(activeDetails)){
            tr = tr + BREAKER_SPECIALS;
            tr = tr+ParseSpecials.getSpecialAbilities(activeDetails);
        }
        // Link insertion runs on the finished HTML because it locates sections by the breakers
        // added above.
        return  UMRParser.parseUMRLinks(tr);
    }

    private static String getCopyright(ActiveDetails activeDetails){
        return "<p class = \"stat-block-1\"><strong>Section 15 Copyright Notice</strong> "+activeDetails.source+"</p>";
    }

    /**
     * Environment, organization and treasure count when non-null, even if empty, while descShort
     * must also be non-empty, since it defaults to an empty string.
     */
    private static boolean showEcology(ActiveDetails activeDetails){
        if(activeDetails.environment!=null){
            return true;
        }
        if(activeDetails.organization!=null){
            return true;
        }
        if(activeDetails.treasure!=null){
            return true;
        }
        if(activeDetails.descShort!=null && activeDetails.descShort.length()>0){
            return true;
        }
        return false;
    }

    private static boolean showSpecials(ActiveDetails activeDetails){
        if(activeDetails.specialAbi !=null && activeDetails.specialAbi.length()>0){
            return true;
        }
        return false;
    }
}
