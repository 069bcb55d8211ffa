/*
 * Turns the ecology text fields of ActiveDetails (environment, organization, treasure and short
 * description) into stat-block paragraphs. Each method returns "" when its field is null or empty,
 * so callers can join the results freely.
 */
package com.belsatro.pathbuilder.export.StatBlockParser.parts;

import com.belsatro.pathbuilder.export.StatBlockParser.ActiveDetails;

public class ParseEcology {

   public static String getEnvironment(ActiveDetails ad){
      String out = "";
      // Null is checked before length(), since length() on null would throw.
      if(ad.environment == null)
         return "";

      if(ad.environment.length() == 0)
         return "";

      //valid --> put it
      out = "<p class = \"stat-block-1\">" + strong("Environment") + " " + ad.environment + "</p>";

      return out;
   }

   public static String getOrganization(ActiveDetails ad){
      String out = "";
      if(ad.organization == null)
         return "";

      if(ad.organization.length() == 0)
         return "";

      out = "<p class = \"stat-block-1\">" + strong("Organization") + " " + ad.organization + "</p>";
      return out;
   }

   public static String getTreasure(ActiveDetails ad) {
      String out = "";
      if(ad.treasure == null)
         return "";

      if(ad.treasure.length() == 0)
         return "";

      out = "<p class = \"stat-block-1\">" + strong("Treasure") + " " + ad.treasure + "</p>";

      return out;
   }

   public static String getShortDescription(ActiveDetails ad) {
      String out = "";
      if(ad.descShort == null)
         return "";

      if(ad.descShort.length() == 0)
         return "";

      // The short description has no label; it is set in italics instead.
      out = "<p class = \"stat-block-1\"><i>" + ad.descShort + "</i></p>";

      return out;
   }

   private static String strong(String str) {
      return "<strong>" + str + "</strong>";
   }
}
