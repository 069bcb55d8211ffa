/*
 * Renders the offense section of a stat block from ActiveDetails: speed, melee, ranged, space and
 * reach, special attacks, then spell blocks and extra casting notes. Plain fields become
 * "stat-block-1" paragraphs with a bold label. The spell blocks pass their raw text through
 * SpellTextParser and wrap the result in a span: parseSLAText is used for spell-like abilities and
 * parseSpellText for the rest. Each method except getSpeed returns "" when its source text is
 * empty, so results can be joined directly. A static initializer publishes a read-only map from
 * lowercase attack names to web reference pages.
 */
package com.belsatro.pathbuilder.export.StatBlockParser.parts;

import com.belsatro.pathbuilder.export.StatBlockParser.ActiveDetails;
import com.belsatro.pathbuilder.export.StatBlockParser.SpellTextParser;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ParseOffense {

   public static String getSpeed(ActiveDetails ad) {
      String out;

      // Unlike the other lines, the speed paragraph is produced even when the text is empty.
      out = ad.speed; //pre-formatted

      return "<p class = \"stat-block-1\"><strong>Speed</strong> " + out + "</p>";
   }

   public static String getMelee(ActiveDetails ad) {
      // The field is read with no null check, unlike psychicMagic, so melee (and ranged below)
      // must be non-null.
      String out = ad.melee;
      if(out.length() > 0) {
         out = "<p class = \"stat-block-1\"><strong>Melee</strong> " + out + "</p>";
      }
      return out;
   }

   public static String getRanged(ActiveDetails ad) {
      String out = ad.ranged;
      if(out.length() > 0){
         out = "<p class = \"stat-block-1\"><strong>Ranged</strong> " + out + "</p>";
      }
      return out;
   }

   public static String getSpaceAndReach(ActiveDetails ad) {
      String out = "";
      String temp = ad.getSpace();
      // Space is followed by "; " and reach by ";" with no trailing space. Both present gives
      // "Space 10 ft.; Reach 10 ft.;", only reach gives "Reach 5 ft.;", and neither gives "" with
      // no paragraph.
      if(temp.length() > 0)
         out += "<strong>Space</strong> " + temp + "; ";
      temp = ad.getReach();
      if(temp.length() > 0)
         out += "<strong>Reach</strong> " + temp + ";";

      if(out.length() > 0)
         out = "<p class = \"stat-block-1\">" + out + "</p>";
      return out;
   }

   public static String getSpecialAttacks(ActiveDetails ad) {
      String out = "";
      String temp = ad.getSpecialAttacks();
      if(temp.length() > 0){
         // No separator is appended here; the text is placed after the label as is.
         out = "<strong>Special Attacks</strong> " + temp;
         out = "<p class = \"stat-block-1\">" + out + "</p>";
      }
      return out;
   }


   public static String getSLAs(ActiveDetails ad) {
      // The emptiness check comes before the parser call, so SpellTextParser never receives empty
      // input from this method.
      if(ad.spellLikeAbilities.length() == 0)
         return "";
      String out = ad.spellLikeAbilities;
      out = "<p class = \"stat-block-1\"><strong>Spell-Like Abilities</strong><span> " + SpellTextParser.parseSLAText(out) + "</span></p>";
      return out;
   }

   public static String getSpellsPrepared(ActiveDetails ad) {
      String out = ad.getSpellsPrepared();
      if(out.length() == 0)
         return "";
      out = "<p class = \"stat-block-1\"><strong>Spells Prepared</strong><span> " + SpellTextParser.parseSpellText(out) + "</span></p>";
      return out;
   }

   public static String getSpellsKnown(ActiveDetails ad) {
      String out = ad.getSpellsKnown();
      if(out.length() == 0)
         return "";
      out = "<p class = \"stat-block-1\"><strong>Spells Known</strong><span> " + SpellTextParser.parseSpellText(out) + "</span></p>";
      return out;
   }

   public static String getPsychicMagic(ActiveDetails ad) {
      String out;
      // psychicMagic is checked for null as well as empty, so a missing value yields "" rather
      // than an exception.
      if(ad.psychicMagic == null)
         return "";

      if(ad.psychicMagic.length() == 0)
         return "";

      out = ad.psychicMagic;
      out = "<p class = \"stat-block-1\"><strong>Psychic Magic</strong><span> " + SpellTextParser.parseSpellText(out) + "</span></p>";
      return out;
   }


   public static String getOtherSpellBits(ActiveDetails ad) {
      String out = "";
      // Notes are appended in a fixed order as "spell-indent" paragraphs with no outer
      // "stat-block-1" wrapper. Domains, spirit, mystery and psychic discipline get a plain text
      // prefix. The kineticist and occultist entries are emitted bare, so their text must carry
      // its own heading. "" is returned when none exist.
      if(exists(ad.spellDomains))
         out += "<p class=\"spell-indent\">Spell Domains " + ad.spellDomains + "</p>";

      if(exists(ad.spirit))
         out += "<p class=\"spell-indent\">Spirit " + ad.spirit + "</p>";

      if(exists(ad.mystery))
         out += "<p class=\"spell-indent\">Mystery " + ad.mystery + "</p>";


      if(exists(ad.kineticistWildTalents))
         out += "<p class=\"spell-indent\">" + ad.kineticistWildTalents + "</p>";

      if(exists(ad.occultistImplements))
         out += "<p class=\"spell-indent\">" + ad.occultistImplements + "</p>";

      if(exists(ad.psychicDiscipline))
         out += "<p class=\"spell-indent\">Psychic Discipline " + ad.psychicDiscipline + "</p>";

      return out;
   }

   /**
    * Returns true for any non-null, non-empty string; whitespace-only text counts as present.
    */
   private static boolean exists(String str) {
      if(str == null)
         return false;
      if(str.length() == 0)
         return false;
      return true;
   }


   static {
      // The "fear aura" key repeats the entry in ParseHeader's map with the same value. The map is
      // wrapped unmodifiable after filling, so later writes throw UnsupportedOperationException.
      Map<String, String> aMap = new HashMap<>();
      aMap.put("amazing initiative","http://aonprd.com/UMR.aspx?ItemName=Amazing Initiative");
      aMap.put("attach","http://aonprd.com/UMR.aspx?ItemName=Attach");
      aMap.put("bleed","http://aonprd.com/UMR.aspx?ItemName=Bleed");
      aMap.put("blood drain","http://aonprd.com/UMR.aspx?ItemName=Blood Drain");
      aMap.put("blood rage","http://aonprd.com/UMR.aspx?ItemName=Blood Rage");
      aMap.put("breath weapon","http://aonprd.com/UMR.aspx?ItemName=Breath Weapon");
      aMap.put("burn","http://aonprd.com/UMR.aspx?ItemName=Burn");
      aMap.put("capsize","http://aonprd.com/UMR.aspx?ItemName=Capsize");
      aMap.put("constrict","http://aonprd.com/UMR.aspx?ItemName=Constrict");
      aMap.put("distraction","http://aonprd.com/UMR.aspx?ItemName=Distraction");
      aMap.put("energy drain","http://aonprd.com/UMR.aspx?ItemName=Energy Drain");
      aMap.put("engulf","http://aonprd.com/UMR.aspx?ItemName=Engulf");
      aMap.put("entrap","http://aonprd.com/UMR.aspx?ItemName=Entrap");
      aMap.put("fast swallow","http://aonprd.com/UMR.aspx?ItemName=Fast Swallow");
      aMap.put("fear aura","http://aonprd.com/UMR.aspx?ItemName=Fear");
      aMap.put("gaze","http://aonprd.com/UMR.aspx?ItemName=Gaze");
      aMap.put("grab","http://aonprd.com/UMR.aspx?ItemName=Grab");
      aMap.put("heat","http://aonprd.com/UMR.aspx?ItemName=Heat");
      aMap.put("multiweapon mastery","http://aonprd.com/UMR.aspx?ItemName=Multiweapon Mastery");
      aMap.put("paralysis","http://aonprd.com/UMR.aspx?ItemName=Paralysis");
      aMap.put("pounce","http://aonprd.com/UMR.aspx?ItemName=Pounce");
      aMap.put("powerful charge","http://aonprd.com/UMR.aspx?ItemName=Powerful Charge");
      aMap.put("pull","http://aonprd.com/UMR.aspx?ItemName=Pull");
      aMap.put("push","http://aonprd.com/UMR.aspx?ItemName=Push");
      aMap.put("rake","http://aonprd.com/UMR.aspx?ItemName=Rake");
      aMap.put("rend","http://aonprd.com/UMR.aspx?ItemName=Rend");
      aMap.put("rock throwing","http://aonprd.com/UMR.aspx?ItemName=Rock Throwing");
      aMap.put("smother","http://aonprd.com/UMR.aspx?ItemName=Smother");
      aMap.put("steal","http://aonprd.com/UMR.aspx?ItemName=Steal");
      aMap.put("strangle","http://aonprd.com/UMR.aspx?ItemName=Strangle");
      aMap.put("swallow whole","http://aonprd.com/UMR.aspx?ItemName=Swallow Whole");
      aMap.put("trample","http://aonprd.com/UMR.aspx?ItemName=Trample");
      aMap.put("trip","http://aonprd.com/UMR.aspx?ItemName=Trip");
      aMap.put("web","http://aonprd.com/UMR.aspx?ItemName=Web");
      aMap.put("whirlwind","http://aonprd.com/UMR.aspx?ItemName=Whirlwind");
      HASHMAP_URLS = Collections.unmodifiableMap(aMap);
   }
   public final static Map<String,String> HASHMAP_URLS;

}
