package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;

import com.belsatro.pathbuilder.export.StatBlockParser.SpellTextParser;

import org.junit.Test;

/**
 * The spell lines of the familiar stat block: spell names after a level or frequency label are
 * linked, notes stay outside the links, lines are kept apart.
 */
public class HandlersTestSpellTextParser {

    @Test
    public void spellLineLinksEachSpellAndKeepsNotes() {
        assertEquals("1st\u2014<a href='http://aonprd.com/SpellDisplay.aspx?ItemName=Mage%20Armor'>mage armor</a>, "
                        + "<a href='http://aonprd.com/SpellDisplay.aspx?ItemName=Shield'>shield</a> (DC 14); "
                        + "0\u2014<a href='http://aonprd.com/SpellDisplay.aspx?ItemName=Light'>light</a>",
                SpellTextParser.parseSpellText("1st\u2014mage armor, shield (DC 14); 0\u2014light"));
    }

    @Test
    public void slaLinesAreSeparatedAndUnlabelledTextIsKept() {
        assertEquals("(CL 5th)<br>3/day\u2014<a href='http://aonprd.com/SpellDisplay.aspx?ItemName=Daze'>daze</a>",
                SpellTextParser.parseSLAText("(CL 5th)\n3/day\u2014daze"));
    }
}
