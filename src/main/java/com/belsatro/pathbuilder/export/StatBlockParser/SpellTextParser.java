package com.belsatro.pathbuilder.export.StatBlockParser;

/**
 * Turns the spell lines of a stat block into HTML: each line becomes its own line (joined with
 * "&lt;br&gt;"), and every spell name after a level or frequency label ("1st—", "3/day—",
 * "At will—") is linked to its spell page. Text without such a label is kept as it is.
 * Example: "1st—mage armor, shield (DC 14)" gives "1st—&lt;a href='...Mage%20Armor'&gt;mage
 * armor&lt;/a&gt;, &lt;a href='...Shield'&gt;shield&lt;/a&gt; (DC 14)".
 */
public class SpellTextParser {

    private static final String SPELL_URL = "http://aonprd.com/SpellDisplay.aspx?ItemName=";
    private static final String[] DASHES = {"\u2014", "\u2013", " - "};

    /**
     * Spell-like abilities, e.g. "At will—mage hand; 1/day—invisibility".
     */
    public static String parseSLAText(String text) {
        return parseLines(text);
    }

    /**
     * Spells prepared or known, e.g. "1st—mage armor, shield; 0 (at will)—detect magic".
     */
    public static String parseSpellText(String text) {
        return parseLines(text);
    }

    private static String parseLines(String text) {
        String[] lines = text.trim().split("\\s*\r?\n\\s*");
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            if (line.length() == 0) {
                continue;
            }
            if (out.length() > 0) {
                out.append("<br>");
            }
            String[] segments = line.split(";");
            for (int i = 0; i < segments.length; i++) {
                if (i > 0) {
                    out.append(";");
                }
                out.append(parseSegment(segments[i]));
            }
        }
        return out.toString();
    }

    /**
     * One "label—spell, spell" part. Only the text after the label's dash is linked.
     */
    private static String parseSegment(String segment) {
        for (String dash : DASHES) {
            int index = segment.indexOf(dash);
            if (index >= 0) {
                String label = segment.substring(0, index + dash.length());
                String[] spells = segment.substring(index + dash.length()).split(",");
                StringBuilder out = new StringBuilder(label);
                for (int i = 0; i < spells.length; i++) {
                    if (i > 0) {
                        out.append(",");
                    }
                    out.append(linkSpell(spells[i]));
                }
                return out.toString();
            }
        }
        return segment;
    }

    /**
     * Links the spell name and keeps the spacing and any trailing note, such as "(DC 14)" or a
     * domain mark "D", outside the link.
     */
    private static String linkSpell(String spellText) {
        String trimmed = spellText.trim();
        if (trimmed.length() == 0) {
            return spellText;
        }
        String leading = spellText.substring(0, spellText.indexOf(trimmed));
        String name = trimmed;
        String rest = "";
        int note = trimmed.indexOf(" (");
        if (note > 0) {
            name = trimmed.substring(0, note);
            rest = trimmed.substring(note);
        }
        if (name.endsWith(" D")) {
            rest = name.substring(name.length() - 2) + rest;
            name = name.substring(0, name.length() - 2);
        }
        return leading + "<a href='" + SPELL_URL + urlName(name) + "'>" + name + "</a>" + rest;
    }

    /**
     * Spell page name: each word capitalised, spaces as %20.
     */
    private static String urlName(String name) {
        StringBuilder out = new StringBuilder();
        for (String word : name.split(" ")) {
            if (word.length() == 0) {
                continue;
            }
            if (out.length() > 0) {
                out.append("%20");
            }
            out.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return out.toString();
    }
}
