/*
 * Wraps known terms in HTML links, section by section, in the stat block produced by
 * StatBlockParser. Each section is cut out by splitting on the breaker strings, and the terms from
 * the matching Parse* class URL map are replaced inside it. The edited text is put back into the
 * whole string before the next section is processed.
 */
package com.belsatro.pathbuilder.export.StatBlockParser;

import com.belsatro.pathbuilder.export.StatBlockParser.parts.ParseDefense;
import com.belsatro.pathbuilder.export.StatBlockParser.parts.ParseHeader;
import com.belsatro.pathbuilder.export.StatBlockParser.parts.ParseOffense;
import com.belsatro.pathbuilder.export.StatBlockParser.parts.ParseStatistics;

public class UMRParser {
    public static String parseUMRLinks(String in){
        try {
            // The breakers contain no regex metacharacters, so split matches them literally;
            // everything before Defense is the header.
            String[] HEADER = in.split(StatBlockParser.BREAKER_DEFENSE);
            String t = HEADER[0];
            for(String s : ParseHeader.HASHMAP_URLS.keySet()){
                t = t.replace(s, "<a href='"+ParseHeader.HASHMAP_URLS.get(s)+"'>"+s+"</a>");
            }
            in = in.replace(HEADER[0], t);
        } catch (ArrayIndexOutOfBoundsException airooe){
            airooe.printStackTrace();

        }
        try {
            String[] DEFENSE = in.split(StatBlockParser.BREAKER_DEFENSE);
            // When the Defense or Offense breaker is absent, split returns one element, index 1
            // throws, and that section is skipped.
            String[] DEFENSE2 = DEFENSE[1].split(StatBlockParser.BREAKER_OFFENSE);
            String t = DEFENSE2[0];
            for(String s : ParseDefense.HASHMAP_URLS.keySet()){
                t = t.replace(s, "<a href='"+ParseDefense.HASHMAP_URLS.get(s)+"'>"+s+"</a>");
            }
            in = in.replace(DEFENSE2[0], t);
        } catch (ArrayIndexOutOfBoundsException airooe){
            airooe.printStackTrace();
        }
        try {
            String[] OFFENSE = in.split(StatBlockParser.BREAKER_OFFENSE);
            String[] OFFENSE2 = OFFENSE[1].split(StatBlockParser.BREAKER_STATISTICS);
            String t = OFFENSE2[0];
            for(String s : ParseOffense.HASHMAP_URLS.keySet()){
                t = t.replace(s, "<a href='"+ParseOffense.HASHMAP_URLS.get(s)+"'>"+s+"</a>");
            }
            in = in.replace(OFFENSE2[0], t);
        } catch (ArrayIndexOutOfBoundsException airooe){
            airooe.printStackTrace();
        }
        try {
            String[] STATISTICS = in.split(StatBlockParser.BREAKER_STATISTICS);
            // Statistics ends at the next breaker of any kind or, when no optional section
            // follows, at the end of the string.
            String[] STATISTICS2 = STATISTICS[1].split("<p class = \"stat-block-breaker\">");
            String t = STATISTICS2[0];
            for(String s : ParseStatistics.HASHMAP_URLS.keySet()){
                t = t.replace(s, "<a href='"+ParseStatistics.HASHMAP_URLS.get(s)+"'>"+s+"</a>");
            }
            in = in.replace(STATISTICS2[0], t);
        } catch (ArrayIndexOutOfBoundsException airooe){
            airooe.printStackTrace();
        }
        return in;
    }
}
