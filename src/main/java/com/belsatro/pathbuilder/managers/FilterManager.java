package com.belsatro.pathbuilder.managers;

import java.util.ArrayList;
import java.util.List;

/**
 * Rejects text that contains any listed word. isLegal lowercases its input before comparing, so
 * every entry must be written in lowercase to ever match.
 */
public class FilterManager {
    private List<String> listPIWords = new ArrayList<>();

    /**
     * Entry order does not matter. Each word of the checked text is compared against the whole
     * list by linear scan.
     */
    public FilterManager(){
        listPIWords.add("absalom");
        listPIWords.add("alkenstar");
        listPIWords.add("almhult");
        listPIWords.add("amanandar");
        listPIWords.add("andoran");
        listPIWords.add("bachuan");
        listPIWords.add("brevoy");
        listPIWords.add("cheliax");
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
        listPIWords.add("zon-kuthon");
        listPIWords.add("achaekek\u200e");
        listPIWords.add("alazhra\u200e");
        listPIWords.add("alseta\u200e");
        listPIWords.add("amaznen\u200e");
        listPIWords.add("angradd\u200e");
        listPIWords.add("anubis\u200e");
        listPIWords.add("apep\u200e");
        listPIWords.add("apsu\u200e");
        listPIWords.add("arundhat\u200e");
        listPIWords.add("ashukharma\u200e");
        listPIWords.add("azghat\u200e");
        listPIWords.add("bastet\u200e");
        listPIWords.add("bergelmir\u200e");
        listPIWords.add("bes\u200e");
        listPIWords.add("besmara\u200e");
        listPIWords.add("bolka\u200e");
        listPIWords.add("brigh\u200e");
        listPIWords.add("brumash\u200e");
        listPIWords.add("camazotz\u200e");
        listPIWords.add("chamidu\u200e");
        listPIWords.add("dahak\u200e");
        listPIWords.add("dhalavei\u200e");
        listPIWords.add("dinehdal\u200e");
        listPIWords.add("diomazul\u200e");
        listPIWords.add("dranngvit\u200e");
        listPIWords.add("dretha\u200e");
        listPIWords.add("droskar\u200e");
        listPIWords.add("eternal emperor\u200e");
        listPIWords.add("fandarra\u200e");
        listPIWords.add("findeladlara\u200e");
        listPIWords.add("folgrit\u200e");
        listPIWords.add("groetus\u200e");
        listPIWords.add("gruhastha\u200e");
        listPIWords.add("grundinnar\u200e");
        listPIWords.add("gyronna\u200e");
        listPIWords.add("hanspur\u200e");
        listPIWords.add("hathor\u200e");
        listPIWords.add("horus\u200e");
        listPIWords.add("ketephys\u200e");
        listPIWords.add("khepri\u200e");
        listPIWords.add("kols\u200e");
        listPIWords.add("lahkgya\u200e");
        listPIWords.add("lanishra\u200e");
        listPIWords.add("likha\u200e");
        listPIWords.add("lissala\u200e");
        listPIWords.add("maat\u200e");
        listPIWords.add("magrim\u200e");
        listPIWords.add("manasaputra kumaras\u200e");
        listPIWords.add("matravash\u200e");
        listPIWords.add("milani\u200e");
        listPIWords.add("minderhal\u200e");
        listPIWords.add("naderi\u200e");
        listPIWords.add("neith\u200e");
        listPIWords.add("nephthys\u200e");
        listPIWords.add("nivi rhombodazzle\u200e");
        listPIWords.add("nulgreth\u200e");
        listPIWords.add("omrataji\u200e");
        listPIWords.add("perbov\u200e");
        listPIWords.add("prathos\u200e");
        listPIWords.add("ragdya\u200e");
        listPIWords.add("raumya\u200e");
        listPIWords.add("rheth\u200e");
        listPIWords.add("roidira\u200e");
        listPIWords.add("rull\u200e");
        listPIWords.add("sekhmet\u200e");
        listPIWords.add("selket\u200e");
        listPIWords.add("sezelrian\u200e");
        listPIWords.add("sivanah\u200e");
        listPIWords.add("skrymir\u200e");
        listPIWords.add("sobek\u200e");
        listPIWords.add("suyuddha\u200e");
        listPIWords.add("thoth\u200e");
        listPIWords.add("thremyr\u200e");
        listPIWords.add("trudd\u200e");
        listPIWords.add("urazra\u200e");
        listPIWords.add("varg\u200e");
        listPIWords.add("vasaghati\u200e");
        listPIWords.add("verex\u200e");
        listPIWords.add("vineshvakhi\u200e");
        listPIWords.add("vritra\u200e");
        listPIWords.add("wadjet\u200e");
        listPIWords.add("walkena\u200e");
        listPIWords.add("ydersius\u200e");
        listPIWords.add("yuelral\u200e");
        listPIWords.add("zagresh\u200e");
        listPIWords.add("zursvaater\u200e");
        listPIWords.add("zyphus\u200e");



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
        listPIWords.add("tian-dan");
        listPIWords.add("tian-dtang");
        listPIWords.add("tian-hwan");
        listPIWords.add("tian-la");
        listPIWords.add("tian-min");
        listPIWords.add("tian-shu");
        listPIWords.add("tian-sing");

    }

    /**
     * Returns false at the first listed word and true otherwise, including for empty text.
     * textToCheck must not be null. Only whole words match, so "taldoran" does not match "taldor".
     */
    public boolean isLegal(String textToCheck){
        // Only commas, periods, semicolons and line feeds become spaces, so any other punctuation
        // stays on the word; "taldor!" is not equal to "taldor". Hyphens are kept too, which lets
        // hyphenated entries such as "tian-dan" match as one word.
        textToCheck = textToCheck.replace(",", " ");
        textToCheck = textToCheck.replace(".", " ");
        textToCheck = textToCheck.replace(";", " ");
        textToCheck = textToCheck.replace("\n", " ");
        // Lowercasing uses the device's default locale.
        textToCheck = textToCheck.toLowerCase();
        // Splitting on single spaces leaves empty strings where spaces repeat. No entry is empty,
        // so those never match.
        for (String textIterator: textToCheck.split(" ")){
            if (listPIWords.contains(textIterator))
                return false;
        }
        return true;
    }
}
