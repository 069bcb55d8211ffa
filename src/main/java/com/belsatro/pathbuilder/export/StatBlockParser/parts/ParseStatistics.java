/*
 * Builds HTML paragraph fragments for the statistics part of a stat block from an ActiveDetails
 * object. Each public getter wraps one value in a "stat-block-1" paragraph with a bold label made
 * by strong. getFeats, getSkills, getLanguages, getSQ and getGear return an empty string when
 * their text is empty, so callers can join the results without checks. Feats also go through
 * getParsedFeats, which splits the list and turns each entry into a link with
 * getFeatLinkReplacement. A static read-only map pairs lowercase ability names with reference page
 * addresses.
 */
package com.belsatro.pathbuilder.export.StatBlockParser.parts;

import com.belsatro.pathbuilder.Utils;
import com.belsatro.pathbuilder.export.StatBlockParser.ActiveDetails;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ParseStatistics {



    /**
     * Keys are lowercase names. The map is wrapped as unmodifiable once the static block finishes,
     * so any later put throws UnsupportedOperationException.
     */
    public static final Map<String, String> HASHMAP_URLS;

    static {
        Map<String, String> aMap = new HashMap<String, String>();

        aMap.put("amphibious", "http://aonprd.com/UMR.aspx?ItemName=Amphibious");
        aMap.put("channel resistance", "http://aonprd.com/UMR.aspx?ItemName=Channel Resistance");
        aMap.put("compression", "http://aonprd.com/UMR.aspx?ItemName=Compression");
        aMap.put("earth glide", "http://aonprd.com/UMR.aspx?ItemName=Earth Glide");
        aMap.put("fast healing", "http://aonprd.com/UMR.aspx?ItemName=Fast Healing");
        aMap.put("freeze", "http://aonprd.com/UMR.aspx?ItemName=Freeze");
        aMap.put("hold breath", "http://aonprd.com/UMR.aspx?ItemName=Hold Breath");
        aMap.put("jet", "http://aonprd.com/UMR.aspx?ItemName=Jet");
        aMap.put("lycanthropic empathy", "http://aonprd.com/UMR.aspx?ItemName=Lycanthropic Empathy");
        aMap.put("no breath", "http://aonprd.com/UMR.aspx?ItemName=No Breath");
        aMap.put("plantbringer", "http://aonprd.com/UMR.aspx?ItemName=Plantbringer");
        aMap.put("powerful blows", "http://aonprd.com/UMR.aspx?ItemName=Powerful Blows");
        aMap.put("recuperation", "http://aonprd.com/UMR.aspx?ItemName=Recuperation");
        aMap.put("sound mimicry", "http://aonprd.com/UMR.aspx?ItemName=Sound Mimicry");
        aMap.put("telepathy", "http://aonprd.com/UMR.aspx?ItemName=Telepathy");
        aMap.put("undersized weapons", "http://aonprd.com/UMR.aspx?ItemName=Undersized Weapons");
        aMap.put("water breathing", "http://aonprd.com/UMR.aspx?ItemName=Water Breathing");
        aMap.put("water dependency", "http://aonprd.com/UMR.aspx?ItemName=Water Dependency");
        HASHMAP_URLS = Collections.unmodifiableMap(aMap);
    }


    /**
     * Labels are indexed 0 to 5 in the same order as details.getAbilityScore(i), and getAbilities
     * reads exactly these six entries.
     */
    private static String[] SHORT_NAMES = new String[]{
            "Str",
            "Dex",
            "Con",
            "Int",
            "Wis",
            "Cha"
    };


    /**
     * <p class = "stat-block-1"><strong>Str</strong> 20, <strong>Dex</strong> 14, <strong>Con</strong> 16, <strong>Int</strong> 15, <strong>Wis</strong> 14, <strong>Cha</strong> 14 (20, 14, 18, 1, 14, 14)</p>
     */
    public static String getAbilities(ActiveDetails details) {

        String abilities = "<p class = \"stat-block-1\">";

        // Emits six "label score" pairs with a comma only between them (i < 5), so the output ends
        // "Cha 14" with no trailing comma.
        for (int i = 0; i < 6; i++) {
            int score = details.getAbilityScore(i);
            abilities = abilities + strong(SHORT_NAMES[i]) + " " + Integer.toString(score) + (i < 5 ? ", " : "");
        }

        // The modifier text is appended as given, inside parentheses, and only when it is non-null
        // and non-empty, giving for example "Cha 14 (20, 14, 18, 1, 14, 14)".
        if (details.abilityScoreMods != null && details.abilityScoreMods.length() > 0) {
            abilities += " (" + details.abilityScoreMods + ")";

        }


        abilities += "</p>";


        return abilities;

    }

    /**
     * Base Atk +35; CMB +34; CMD 49 (can't be tripped)
     */
    public static String getBabCMB(ActiveDetails details) {

        // Only the base attack goes through Utils.getSymbolAndAmount. CMB and CMD are joined as
        // they are, and their labels carry the separating space inside the bold tag.
        String bab = "<p class = \"stat-block-1\">" + strong("Base Atk") + " " + Utils.getSymbolAndAmount(details.bab);
        bab += "; " + strong("CMB ") + details.cmb;
        bab += "; " + strong("CMD ") + details.cmd;

        bab += "</p>";


        return bab;

    }


    public static String getFeats(ActiveDetails details) {

        String feats = details.getFeats();
        // An empty feat string returns "" so that no bare "Feats" line is written. Otherwise each
        // feat is linked before being wrapped.
        if (feats.length() > 0) {

            feats = getParsedFeats(feats);

            feats = "<p class = \"stat-block-1\">" + strong("Feats") + " " + feats + "</p>";
            return feats;

        }
        return "";

    }


    /*
    *  <p class = "stat-block-1"><strong>Skills</strong> Acrobatics +21, Athletics +28, Bluff +22, Diplomacy +22, Intimidate +22, Perception +21, Ride +21, Sense Motive +21, Stealth +21, Survival +18</p>
    */
    public static String getSkills(ActiveDetails details) {

        String skills = details.getSkills();
        // Skills are wrapped as they are, with no per-entry links, unlike feats.
        if (skills.length() > 0) {


            skills = "<p class = \"stat-block-1\">" + strong("Skills") + " " + skills + "</p>";
            return skills;

        }
        return "";

    }


    public static String getLanguages(ActiveDetails details) {


        // A null or empty language string both suppress the whole paragraph.
        if (details.languages == null) {
            return "";
        }


        if (details.languages.length() == 0) {
            return "";
        }

        return "<p class = \"stat-block-1\">" + strong("Languages") + " " + details.languages + "</p>";


    }

    public static String getSQ(ActiveDetails details) {


        if (details.sq == null) {
            return "";
        }

        if (details.sq.length() == 0) {
            return "";
        }

        return "<p class = \"stat-block-1\">" + strong("SQ") + " " + details.sq + "</p>";

    }

    public static String getGear(ActiveDetails details) {


        if (details.gear == null) {
            return "";
        }

        if (details.gear.length() == 0) {
            return "";
        }

        return "<p class = \"stat-block-1\">" + strong("Gear") + " " + details.gear + "</p>";

    }


    /**
     * Shared bold wrapper used for every label in this class.
     */
    private static String strong(String text) {
        return "<strong>" + text + "</strong>";
    }


    private static String getParsedFeats(String feats) {


        try {
            // Splits only on comma plus space. "Power Attack, Cleave" gives two links joined by ",
            // ", while "Power Attack,Cleave" stays one entry.
            String[] arrayFeats = feats.split(", ");


            int i = 0;

            String outString = "";

            for (String feat : arrayFeats) {

                outString += getFeatLinkReplacement(feat);
                // The counter puts the separator between entries but not after the last one.
                i++;
                if (i < arrayFeats.length) {
                    outString += ", ";


                }
            }


            return outString;
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return feats;

    }


    /**
     * Replaces feat name with link
     *
     * @param text
     */
    private static String getFeatLinkReplacement(final String text) {


        String fullURL = "http://aonprd.com/FeatDisplay.aspx?ItemName=";
        // The linked name is the text before the first "(", trimmed. "Weapon Focus (longsword)"
        // links to "Weapon Focus" but still shows the full text.
        String temp[] = text.split("\\(");
        String featName = temp[0].trim();

        fullURL += featName;


        // The anchor text is the untouched entry, so details in parentheses stay visible.
        return "<a href=\"" + fullURL + "\">" + text + "</a>";


    }


}
