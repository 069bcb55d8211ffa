/*
 * Builds the HTML lines for the defensive part of a stat block from an ActiveDetails: armor class,
 * hit points, saves, then two optional lines that gather extra defenses and weaknesses. Each
 * public method returns a whole "stat-block-1" paragraph string. The optional groups return an
 * empty string when none of their parts has text, so a caller can join all results without
 * checking them. The private helpers each give a bold label, the value and a "; " separator, or
 * nothing when the value is empty. A static initializer also publishes a read-only map from
 * lowercase ability names to web reference pages.
 */
package com.belsatro.pathbuilder.export.StatBlockParser.parts;

import com.belsatro.pathbuilder.Utils;
import com.belsatro.pathbuilder.export.StatBlockParser.ActiveDetails;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ParseDefense {

   public static String getACs(ActiveDetails ad) {
      // The three AC values are joined with fixed labels, then getAcMods is added after one space.
      // AC 18, touch 12, flat-footed 16 with mods "(+6 natural)" gives "AC 18, touch 12,
      // flat-footed 16 (+6 natural)". When the mods are blank, a trailing space is left inside the
      // paragraph.
      String out = ad.getAc() + ", touch " + ad.getAcTouch() + ", flat-footed "
              + ad.getAcFlat() + " " + ad.getAcMods();
       return "<p class = \"stat-block-1\"><strong>AC</strong> " + out + "</p>";
   }

   public static String getHPsHD(ActiveDetails ad) {
      // The hit points are printed with Integer.toString, and the mod text follows verbatim after
      // a space; 45 with "(6d8+18)" yields "hp 45 (6d8+18)".
      String out = Integer.toString(ad.getHp()) + " " + ad.getHp_mods();
       return "<p class = \"stat-block-1\"><strong>hp</strong> " + out + "</p>";
   }


   public static String getSaves(ActiveDetails ad) {

      // Each save value passes through Utils.getSymbolAndAmount, and the results are comma
      // separated. getSaveMods is then added directly with no separator, so any leading space or
      // punctuation must come from the mod text itself.
      String out = "<strong>Fort</strong> " + Utils.getSymbolAndAmount(ad.getFort())
                + ", <strong>Ref</strong> " + Utils.getSymbolAndAmount(ad.getRef())
                + ", <strong>Will</strong> " + Utils.getSymbolAndAmount(ad.getWill());

      //add the 'other saves'
      out += ad.getSaveMods();

      return "<p class = \"stat-block-1\">" + out + "</p>";
   }

   public static String getExtraDefenses(ActiveDetails ad) {
      String out = "";

      // The order is fixed: defensive abilities, resist, DR, immune, SR. Each part adds either ""
      // or "Label value; ". With only resist "fire 10" and SR "15", out is
      // "<strong>Resist</strong> fire 10; <strong>SR</strong> 15; ", so a non-empty line always
      // ends in "; ".
      out = getDefensiveAbilities(ad) + getResists(ad) + getDR(ad) + getImmune(ad) + getSR(ad);
      // The paragraph wrapper is added only when at least one part gave text; otherwise "" is
      // returned, so no empty paragraph appears.
      if(out.length() > 0)
         out = "<p class = \"stat-block-1\">" + out + "</p>";

      return out;
   }


   /**
    * Like the four helpers after it, this calls length() directly on the getter result, so that
    * getter must not return null.
    */
   private static String getDefensiveAbilities(ActiveDetails ad) {
      String out = "";

      String tempText = ad.getDefensiveAbilities();
      if(tempText.length() > 0){
         out = "<strong>Defensive Abilities</strong> " + tempText + "; ";
      }
      return out;
   }

   private static String getResists(ActiveDetails ad) {
      String out = "";

      String tempText = ad.getResist();
      if(tempText.length() > 0){
         //nothing special, format, and add
         out = "<strong>Resist</strong> " + tempText + "; ";
      }
      return out;
   }

   private static String getDR(ActiveDetails ad) {
      //DR section, for damage reduction
      String out = "";

      String tempText = ad.getDr();
      if(tempText.length() > 0){
         out = "<strong>DR</strong> " + tempText + "; ";
      }
      return out;
   }

   private static String getImmune(ActiveDetails ad) {
      String out = "";

      String tempText = ad.getImmune();
      if(tempText.length() > 0){
         out = "<strong>Immune</strong> " + tempText + "; ";
      }
      return out;
   }

   private static String getSR(ActiveDetails ad) {
      String out = "";
      String tempText = ad.getSr();
      if(tempText.length() > 0){
         out = "<strong>SR</strong> " + tempText + "; ";
      }
      return out;
   }

   public static String getExtraWeaknesses(ActiveDetails ad) {
      String out = "";
      // Weaknesses come before vulnerability and use the same "Label value; " form; the paragraph
      // is added only when one of them is non-empty.
      out = getWeaknesses(ad) + getVulnerability(ad);
      if(out.length() > 0)
         out = "<p class = \"stat-block-1\">" + out + "</p>";
      return out;
   }

   private static String getWeaknesses(ActiveDetails ad) {
      String out = "";
      String skillText = ad.getWeaknesses();
      if(skillText.length() > 0){
         out = "<strong>Weaknesses</strong> " + skillText + "; ";
      }
      return out;
   }

   private static String getVulnerability(ActiveDetails ad) {
      String out = "";
      String skillText = ad.getVulnerability();
      if(skillText.length() > 0){
         out = "<strong>Vulnerability</strong> " + skillText + "; ";
      }
      return out;
   }

   static {
      // Keys are lowercase phrases to match against. "vulnerability" and "vulnerable" are separate
      // keys pointing at different pages. The map is filled while still a mutable HashMap and then
      // wrapped unmodifiable, so a later put throws UnsupportedOperationException.
      Map<String, String> aMap = new HashMap<>();
      aMap.put("elemental traits", "http://aonprd.com/MonsterSubtypes.aspx?ItemName=Elemental");
      aMap.put("ooze traits", "http://aonprd.com/UMR.aspx?ItemName=Ooze Traits");
      aMap.put("construct traits","http://aonprd.com/UMR.aspx?ItemName=Construct Traits");
      aMap.put("plant traits","http://aonprd.com/UMR.aspx?ItemName=Plant Traits");
      aMap.put("undead traits","http://aonprd.com/UMR.aspx?ItemName=Undead Traits");
      aMap.put("vulnerability","http://aonprd.com/UMR.aspx?ItemName=Vulnerabilities");
      aMap.put("vulnerable","http://aonprd.com/UMR.aspx?ItemName=Vulnerability");
      aMap.put("all-around vision","http://aonprd.com/UMR.aspx?ItemName=All-Around Vision");
      aMap.put("amorphous","http://aonprd.com/UMR.aspx?ItemName=Amorphous");
      aMap.put("block attacks","http://aonprd.com/UMR.aspx?ItemName=Block Attacks");
      aMap.put("change shape","http://aonprd.com/UMR.aspx?ItemName=Change Shape");
      aMap.put("ferocity","http://aonprd.com/UMR.aspx?ItemName=Ferocity");
      aMap.put("fortification","http://aonprd.com/UMR.aspx?ItemName=Fortification");
      aMap.put("hardness","http://aonprd.com/UMR.aspx?ItemName=Hardness");
      aMap.put("incorporeal","http://aonprd.com/UMR.aspx?ItemName=Incorporeal");
      aMap.put("light blindness","http://aonprd.com/UMR.aspx?ItemName=Light Blindness");
      aMap.put("light sensitivity","http://aonprd.com/UMR.aspx?ItemName=Light Sensitivity");
      aMap.put("natural invisibility","http://aonprd.com/UMR.aspx?ItemName=Natural Invisibility");
      aMap.put("negative energy affinity","http://aonprd.com/UMR.aspx?ItemName=Negative Energy Affinity");
      aMap.put("poisonous blood","http://aonprd.com/UMR.aspx?ItemName=Poisonous Blood");
      aMap.put("regeneration","http://aonprd.com/UMR.aspx?ItemName=Regeneration");
      aMap.put("rock catching","http://aonprd.com/UMR.aspx?ItemName=Rock Catching");
      aMap.put("second save","http://aonprd.com/UMR.aspx?ItemName=Second Save");
      aMap.put("split","http://aonprd.com/UMR.aspx?ItemName=Split");
      aMap.put("sunlight powerlessness","http://aonprd.com/UMR.aspx?ItemName=Sunlight Powerlessness");
      aMap.put("unstoppable","http://aonprd.com/UMR.aspx?ItemName=Unstoppable");
      HASHMAP_URLS = Collections.unmodifiableMap(aMap);
   }
   /**
    * The field is declared after the static block, which is legal because that block only assigns
    * it. Being final, it is set exactly once there, when the class is initialized.
    */
   public final static Map<String,String> HASHMAP_URLS;

}
