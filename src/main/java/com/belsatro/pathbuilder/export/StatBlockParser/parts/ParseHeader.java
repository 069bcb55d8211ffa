/*
 * Builds the opening lines of a stat block as HTML paragraph strings taken from ActiveDetails: the
 * title, the alignment, size and type line, the initiative and senses line, and an aura line that
 * appears only when there is aura text. A static initializer publishes a read-only map from
 * lowercase sense and aura names to web reference pages.
 */
package com.belsatro.pathbuilder.export.StatBlockParser.parts;

import com.belsatro.pathbuilder.Utils;
import com.belsatro.pathbuilder.export.StatBlockParser.ActiveDetails;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ParseHeader {
   public static String getTitle(ActiveDetails ad) {

      String out;

         // The title uses the "stat-block-title" class rather than "stat-block-1", which sets it
         // apart from the body lines.
         out = "<p class = \"stat-block-title\">" + ad.name + "</p>";
      return out;
   }

   public static String getXPCR(ActiveDetails ad) {

      return "";
   }

   public static String getAlignmentType(ActiveDetails ad) {

      String out = "";
      // The three parts are joined by single spaces, for example "CN" + "Medium" + "humanoid
      // (human)" gives "CN Medium humanoid (human)". An empty part still leaves its separating
      // space.
      out = ad.getAlignment() + " " + ad.getSizeString() + " " + ad.getTypeAndSubtype();
      out = "<p class = \"stat-block-1\">" + out + "</p>";

      return out;
   }

   public static String getInitSenses(ActiveDetails ad) {
      String out;

      // Init uses Integer.toString, so 3 prints as "3" and -1 as "-1", while perception goes
      // through Utils.getSymbolAndAmount. "Perception" is not bolded and follows the senses text
      // after one space.
      out = "<strong>Init</strong> " + Integer.toString(ad.init) + "; " +
              "<strong>Senses</strong> " + ad.getSenses() + " Perception " +
              Utils.getSymbolAndAmount(ad.perception);

      return "<p class = \"stat-block-1\">" + out + "</p>";
   }

   public static String getAura(ActiveDetails ad) {
      String out = "";
      //only print out if its not blank
      out = ad.getAura();
      // The aura line is left out entirely when getAura returns empty text; length() is called on
      // it directly, so it must not be null.
      if(out.length() > 0)
         out = "<p class = \"stat-block-1\"><strong>Aura</strong> " + out + "</p>";

      return out;
   }

   static{
      // The "fear aura" key also appears with the same page in ParseOffense's map. The "true
      // seeing" entry differs from the rest: it points at a spell display page and encodes its
      // space as %20.
      Map<String, String> aMap = new HashMap<>();
      aMap.put("blindsense","http://aonprd.com/UMR.aspx?ItemName=Blindsense");
      aMap.put("blindsight", "http://aonprd.com/UMR.aspx?ItemName=Blindsight");
      aMap.put("darkvision", "http://aonprd.com/UMR.aspx?ItemName=Darkvision");
      aMap.put("emotion", "http://aonprd.com/UMR.aspx?ItemName=Emotion Aura");
      aMap.put("fear aura", "http://aonprd.com/UMR.aspx?ItemName=Fear");
      aMap.put("frightful presence", "http://aonprd.com/UMR.aspx?ItemName=Frightful Presence");
      aMap.put("greensight","http://aonprd.com/UMR.aspx?ItemName=Greensight");
      aMap.put("keen scent","http://aonprd.com/UMR.aspx?ItemName=Keen Scent");
      aMap.put("lifesense","http://aonprd.com/UMR.aspx?ItemName=Lifesense");
      aMap.put("low-light vision","http://aonprd.com/UMR.aspx?ItemName=Low-Light Vision");
      aMap.put("mental static","http://aonprd.com/UMR.aspx?ItemName=Mental Static Aura");
      aMap.put("mistsight","http://aonprd.com/UMR.aspx?ItemName=Mistsight");
      aMap.put("scent", "http://aonprd.com/UMR.aspx?ItemName=Scent");
      aMap.put("see in darkness","http://aonprd.com/UMR.aspx?ItemName=See in Darkness");
      aMap.put("stench","http://aonprd.com/UMR.aspx?ItemName=Stench");
      aMap.put("thoughtsense","http://aonprd.com/UMR.aspx?ItemName=Thoughtsense");
      aMap.put("tremorsense","http://aonprd.com/UMR.aspx?ItemName=Tremorsense");
      aMap.put("unnatural aura","http://aonprd.com/UMR.aspx?ItemName=Unnatural Aura");
      aMap.put("x-ray vision","http://aonprd.com/UMR.aspx?ItemName=X-Ray Vision");
      aMap.put("true seeing","http://aonprd.com/SpellDisplay.aspx?ItemName=True%20Seeing");
      HASHMAP_URLS = Collections.unmodifiableMap(aMap);
   }
   public final static Map<String,String> HASHMAP_URLS;
}
