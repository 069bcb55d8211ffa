/*
 * Formats the special abilities text: each title marked (Su), (Ex) or (Sp) is bolded and preceded
 * by two line breaks. The whole result is wrapped in one "stat-block-1" paragraph.
 */
package com.belsatro.pathbuilder.export.StatBlockParser.parts;

import com.belsatro.pathbuilder.export.StatBlockParser.ActiveDetails;

public class ParseSpecials {

   public static String getSpecialAbilities(ActiveDetails ad) {

      String out;

      // specialAbi is split directly, so it must be non-null; the paragraph is produced even when
      // the text is empty.
      out = emboldenTitles(ad.specialAbi);
      out = "<p class = \"stat-block-1\">" + out + "</p>";

      return out;
   }

   //bold the name of each (Su)/(Ex)/(Sp) title and put line breaks before it
   private static String emboldenTitles(String in) {
      String replacement;
      String special_title;
      //get every title in a .-split and embolden it
      String[] titles = in.split("\\.");
      for(String s : titles){
         // Markers are tested in the order Su, Ex, Sp. A segment containing more than one marker
         // is handled only for the first of these it contains.
         if(s.contains("(Su)")) {
            special_title = s.split("\\(Su\\)")[0];
            replacement = "</br></br><strong>" + special_title + "(Su)</strong>";
            in = in.replace(special_title + "(Su)", replacement);
         }else if(s.contains("(Ex)")){
            special_title = s.split("\\(Ex\\)")[0];
            replacement = "</br></br><strong>" + special_title + "(Ex)</strong>";
            in = in.replace(special_title + "(Ex)", replacement);
         }else if(s.contains("(Sp)")){
            special_title = s.split("\\(Sp\\)")[0];
            replacement = "</br></br><strong>" + special_title + "(Sp)</strong>";
            in = in.replace(special_title + "(Sp)", replacement);
         }
      }
      //clean off leading line breaks if they're there
      if(in.startsWith("</br></br>")){
         in = in.substring(10);
      }
      return in;
   }

   private static String strong(String str) {
      return "<strong>" + str + "</strong>";
   }
}
