/*
 * Decides whether a piece of text is acceptable by checking it against a fixed list of lowercase
 * words and phrases built once in the constructor. isLegal turns commas, periods, semicolons and
 * newlines into spaces and lowercases the text. It then rejects the text if any space-separated
 * token equals a list entry, and otherwise rejects it if any entry containing a space appears in
 * the space-padded text. The list is private and only the constructor adds to it, so every call on
 * one instance checks against the same entries.
 */
package com.belsatro.pathbuilder.managers;

import java.util.ArrayList;
import java.util.List;

public class FilterManager {
    /**
     * Entries must be lowercase and must not contain commas, periods, semicolons or newlines,
     * because isLegal lowercases the text and removes those characters before comparing; such an
     * entry could never match. Only presence is tested, so duplicates are harmless.
     */
    private List<String> listPIWords = new ArrayList<>();

    /**
     * Entry order does not matter. Each word of the checked text is compared against the whole
     * list by linear scan, and entries of several words are sought in the text as a whole.
     */
    public FilterManager(){
        // A one-word entry like this is caught by the token loop: "Absalom." normalises to
        // "absalom " and splits to the single token "absalom".
        listPIWords.add("absalom");
        listPIWords.add("alkenstar");
        listPIWords.add("almhult");
        listPIWords.add("amanandar");
        listPIWords.add("andoran");
        listPIWords.add("bachuan");
        listPIWords.add("brevoy");
        listPIWords.add("cheliax");
        // An entry with an inner space can never equal a token, since tokens come from splitting
        // on spaces, so it is matched only by the phrase loop; "Chu  Ye" with two spaces matches
        // neither.
        listPIWords.add("chu ye");
        listPIWords.add("daggermark");
        listPIWords.add("druma");
        listPIWords.add("dtang ma");
        listPIWords.add("five kings mountains");
        listPIWords.add("forest of spirits");
        listPIWords.add("galt");
        listPIWords.add("geb");
        listPIWords.add("goka");
        listPIWords.add("hasanaliat");
        listPIWords.add("hermea");
        listPIWords.add("hold of belkzen");
        listPIWords.add("hongal");
        listPIWords.add("hwanggot");
        listPIWords.add("hymbria");
        listPIWords.add("iblydos");
        listPIWords.add("iobaria");
        listPIWords.add("irrisen");
        listPIWords.add("isger");
        listPIWords.add("jalmeray");
        listPIWords.add("jinin");
        listPIWords.add("kaoling");
        listPIWords.add("katapesh");
        listPIWords.add("kelesh");
        listPIWords.add("khorkii clans");
        listPIWords.add("kwanlai");
        listPIWords.add("kyonin");
        listPIWords.add("linnorm kings");
        listPIWords.add("lastwall");
        listPIWords.add("lingshen");
        listPIWords.add("mana wastes");
        listPIWords.add("mediogalti island");
        listPIWords.add("mendev");
        listPIWords.add("minata");
        listPIWords.add("minkai");
        listPIWords.add("molthune");
        listPIWords.add("mwangi expanse");
        listPIWords.add("nagajor");
        listPIWords.add("nex");
        listPIWords.add("nidal");
        listPIWords.add("nirmathas");
        listPIWords.add("numeria");
        listPIWords.add("osirion");
        listPIWords.add("pitax");
        listPIWords.add("po li");
        listPIWords.add("black marquis");
        listPIWords.add("qadira");
        listPIWords.add("quain");
        listPIWords.add("rahadoum");
        listPIWords.add("razmiran");
        listPIWords.add("mammoth lords");
        listPIWords.add("river kingdoms");
        listPIWords.add("sargava");
        listPIWords.add("shackles");
        listPIWords.add("shaguang");
        listPIWords.add("shenmen");
        listPIWords.add("shokuro");
        listPIWords.add("sodden lands");
        listPIWords.add("taldor");
        listPIWords.add("thassilon");
        listPIWords.add("thuvia");
        listPIWords.add("tianjing");
        listPIWords.add("ulaagor clans");
        listPIWords.add("ustalav");
        listPIWords.add("varisia");
        listPIWords.add("vudra");
        listPIWords.add("wall of heaven");
        listPIWords.add("wanshou");
        listPIWords.add("worldwound");
        listPIWords.add("xa hoi");
        listPIWords.add("xidao");
        listPIWords.add("yumyzyl");
        listPIWords.add("zavaten gura");
        listPIWords.add("zelshabbar");
        listPIWords.add("zi ha");
        listPIWords.add("abadar");
        listPIWords.add("calistria");
        listPIWords.add("cayden cailean");
        listPIWords.add("daikitsu");
        listPIWords.add("desna");
        listPIWords.add("erastil");
        listPIWords.add("fumeiyoshi");
        listPIWords.add("general susumu");
        listPIWords.add("gorum");
        listPIWords.add("gozreh");
        listPIWords.add("hei feng");
        listPIWords.add("iomedae");
        listPIWords.add("irori");
        listPIWords.add("kofusachi");
        listPIWords.add("lady nanbyo");
        listPIWords.add("lamashtu");
        listPIWords.add("lao shu po");
        listPIWords.add("nalinivati");
        listPIWords.add("nethys");
        listPIWords.add("norgorber");
        listPIWords.add("pharasma");
        listPIWords.add("qi zhong");
        listPIWords.add("rovagug");
        listPIWords.add("sarenrae");
        listPIWords.add("shelyn");
        listPIWords.add("shizuru");
        listPIWords.add("sun wukong");
        listPIWords.add("torag");
        listPIWords.add("tsukiyo");
        listPIWords.add("urgathoa");
        listPIWords.add("yaezhing");
        listPIWords.add("yamatsumi");
        // A hyphen is not a separator, so this entry matches one whole token: "Zon-Kuthon,"
        // becomes the token "zon-kuthon", while "Zon Kuthon" gives two tokens that match nothing.
        listPIWords.add("zon-kuthon");
        listPIWords.add("achaekek");
        listPIWords.add("alazhra");
        listPIWords.add("alseta");
        listPIWords.add("amaznen");
        listPIWords.add("angradd");
        listPIWords.add("anubis");
        listPIWords.add("apep");
        listPIWords.add("apsu");
        listPIWords.add("arundhat");
        listPIWords.add("ashukharma");
        listPIWords.add("azghat");
        listPIWords.add("bastet");
        listPIWords.add("bergelmir");
        listPIWords.add("bes");
        listPIWords.add("besmara");
        listPIWords.add("bolka");
        listPIWords.add("brigh");
        listPIWords.add("brumash");
        listPIWords.add("camazotz");
        listPIWords.add("chamidu");
        listPIWords.add("dahak");
        listPIWords.add("dhalavei");
        listPIWords.add("dinehdal");
        listPIWords.add("diomazul");
        listPIWords.add("dranngvit");
        listPIWords.add("dretha");
        listPIWords.add("droskar");
        listPIWords.add("eternal emperor");
        listPIWords.add("fandarra");
        listPIWords.add("findeladlara");
        listPIWords.add("folgrit");
        listPIWords.add("groetus");
        listPIWords.add("gruhastha");
        listPIWords.add("grundinnar");
        listPIWords.add("gyronna");
        listPIWords.add("hanspur");
        listPIWords.add("hathor");
        listPIWords.add("horus");
        listPIWords.add("ketephys");
        listPIWords.add("khepri");
        listPIWords.add("kols");
        listPIWords.add("lahkgya");
        listPIWords.add("lanishra");
        listPIWords.add("likha");
        listPIWords.add("lissala");
        listPIWords.add("maat");
        listPIWords.add("magrim");
        listPIWords.add("manasaputra kumaras");
        listPIWords.add("matravash");
        listPIWords.add("milani");
        listPIWords.add("minderhal");
        listPIWords.add("naderi");
        listPIWords.add("neith");
        listPIWords.add("nephthys");
        listPIWords.add("nivi rhombodazzle");
        listPIWords.add("nulgreth");
        listPIWords.add("omrataji");
        listPIWords.add("perbov");
        listPIWords.add("prathos");
        listPIWords.add("ragdya");
        listPIWords.add("raumya");
        listPIWords.add("rheth");
        listPIWords.add("roidira");
        listPIWords.add("rull");
        listPIWords.add("sekhmet");
        listPIWords.add("selket");
        listPIWords.add("sezelrian");
        listPIWords.add("sivanah");
        listPIWords.add("skrymir");
        listPIWords.add("sobek");
        listPIWords.add("suyuddha");
        listPIWords.add("thoth");
        listPIWords.add("thremyr");
        listPIWords.add("trudd");
        listPIWords.add("urazra");
        listPIWords.add("varg");
        listPIWords.add("vasaghati");
        listPIWords.add("verex");
        listPIWords.add("vineshvakhi");
        listPIWords.add("vritra");
        listPIWords.add("wadjet");
        listPIWords.add("walkena");
        listPIWords.add("ydersius");
        listPIWords.add("yuelral");
        listPIWords.add("zagresh");
        listPIWords.add("zursvaater");
        listPIWords.add("zyphus");



        listPIWords.add("pathfinder");
        listPIWords.add("paizo");
        listPIWords.add("golarion");
        listPIWords.add("aldori");
        listPIWords.add("arcadia");
        listPIWords.add("arcadian");
        listPIWords.add("calani");
        listPIWords.add("kansari");
        listPIWords.add("mahwek");
        listPIWords.add("oeurfasians");
        listPIWords.add("avistan");
        listPIWords.add("chelaxian");
        listPIWords.add("jadwiga");
        listPIWords.add("kellid");
        listPIWords.add("shoanti");
        listPIWords.add("taldan");
        listPIWords.add("ulfen");
        listPIWords.add("varisian");
        listPIWords.add("varki");
        listPIWords.add("azlant");
        listPIWords.add("azlanti");
        listPIWords.add("casmaron");
        listPIWords.add("casmar");
        listPIWords.add("iobarian");
        listPIWords.add("keleshite");
        listPIWords.add("vudrani");
        // Trailing punctuation does not block a phrase: "crown of the world." becomes "crown of
        // the world ", and the padded text contains " crown of the world ".
        listPIWords.add("crown of the world");
        listPIWords.add("erutaki");
        listPIWords.add("darklands");
        listPIWords.add("garund");
        listPIWords.add("caldaru");
        listPIWords.add("garundi");
        listPIWords.add("lergeni");
        listPIWords.add("mwangi");
        listPIWords.add("bekyar");
        listPIWords.add("bonuwat");
        listPIWords.add("mauxi");
        listPIWords.add("zenj");
        listPIWords.add("sarusan");
        listPIWords.add("tian xia");
        listPIWords.add("tian");
        // The hyphenated forms need their own entries because "tian-dan" is a single token and
        // does not equal "tian".
        listPIWords.add("tian-dan");
        listPIWords.add("tian-dtang");
        listPIWords.add("tian-hwan");
        listPIWords.add("tian-la");
        listPIWords.add("tian-min");
        listPIWords.add("tian-shu");
        listPIWords.add("tian-sing");

    }

    /**
     * textToCheck must not be null, because the first replace dereferences it. The method returns
     * false at the first match found.
     */
    public boolean isLegal(String textToCheck){
        // Only these four characters become spaces; other punctuation stays inside its token, so
        // "desna!" is compared whole and does not equal "desna".
        textToCheck = textToCheck.replace(",", " ");
        textToCheck = textToCheck.replace(".", " ");
        textToCheck = textToCheck.replace(";", " ");
        textToCheck = textToCheck.replace("\n", " ");
        // The text is lowercased and the entries are not, which is why entries must be stored
        // lowercase.
        textToCheck = textToCheck.toLowerCase();
        // Runs of spaces, such as a comma followed by a space, yield empty tokens, and those match
        // no entry.
        for (String textIterator: textToCheck.split(" ")){
            // The comparison is whole-token equality, so "galtish" does not match "galt".
            if (listPIWords.contains(textIterator))
                return false;
        }
        // Entries of several words are sought in the whole text, bounded by spaces or its ends.
        for (String listedWord: listPIWords){
            // One-word entries are skipped here because the token loop already compared them. For
            // example, " the sodden lands east " contains " sodden lands ", but "sodden landscape"
            // does not.
            if (listedWord.contains(" ") && (" " + textToCheck + " ").contains(" " + listedWord + " "))
                return false;
        }
        // Reached only when no token equals an entry and no phrase entry occurs.
        return true;
    }
}
