/*
 * Builds, once per instance, a map from class name to the alphabetically sorted archetype names
 * found in that class's raw XML resource. getHashMapClassArchetypes fills a table of class names
 * and borrows the resource ids from a new ArchetypesLoader. It then runs each class's resource
 * through one shared pull parser into parseFeatXML, which stores one sorted list per class. The
 * result is cached in hashMapClassArchetypes, so later calls return the same map without reopening
 * any resource. Parse errors are only printed, so the cached map keeps whatever classes were read
 * before the failure.
 */
package com.belsatro.pathbuilder.data.loaders;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ArchetypeNameLoader {

    /**
     * Maps class name to file name; only the keys are read, to choose which classes get loaded and
     * which resource ids to look up.
     */
    private HashMap<String, String> hashMapXML;
    /**
     * Lazily built cache; null means not loaded yet, and once it is assigned it is never rebuilt.
     */
    private HashMap<String, List<String>> hashMapClassArchetypes;

    public ArchetypeNameLoader(){
        this.hashMapXML = new HashMap<>();
    }

    /**
     * Every key of hashMapXML must also have an entry in xmlArchetypeResourceLocations, otherwise
     * the null Integer passed to openRawResource throws a NullPointerException that is not caught
     * here.
     */
    public HashMap<String,List<String>> getHashMapClassArchetypes(Activity activity) {
        if (hashMapClassArchetypes == null){
            //We need the raw res files location.
            ArchetypesLoader xmlArchetypeRes = new ArchetypesLoader();
            //Load up our hashmap
            setHashMapXML();
            XmlPullParserFactory factory;
            XmlPullParser parser;

            //And get our classes ready.
            this.hashMapClassArchetypes = new HashMap<>();

            try {
                factory = XmlPullParserFactory.newInstance();
                parser = factory.newPullParser();
                // HashMap order is unspecified, but each class writes under its own key, so the
                // order does not change the result.
                for (String k : hashMapXML.keySet()){
                    // The one parser is reused for every resource; setInput below restarts it on
                    // the new stream.
                    parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                    InputStream in = activity.getResources().openRawResource(xmlArchetypeRes.xmlArchetypeResourceLocations.get(k));
                    try {
                        parser.setInput(in, null);
                        this.parseFeatXML(parser, k);
                    } finally {
                        // Closing in finally releases each resource even when parsing it throws.
                        in.close();
                    }
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return this.hashMapClassArchetypes;
    }

    /**
     * Walks every event up to END_DOCUMENT and collects the text of each ArchetypeName element,
     * ignoring all other tags; nextText leaves the parser on that element's END_TAG, so the
     * following next() moves past it.
     */
    private void parseFeatXML(XmlPullParser parser, String className) throws XmlPullParserException, IOException {
        int eventType = parser.getEventType();
        List<String> archetypeNames = new ArrayList<>();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if(eventType == XmlPullParser.START_TAG) {
                if(parser.getName().equals("ArchetypeName")){
                    archetypeNames.add(parser.nextText());
                }
            }
            eventType = parser.next();
        }
        // Natural String order is case-sensitive, so for example "Vivisectionist" and "Beastmorph"
        // become ["Beastmorph", "Vivisectionist"].
        Collections.sort(archetypeNames);
        // A put for a class already present replaces its earlier list.
        this.hashMapClassArchetypes.put(className,archetypeNames);
    }

    private void setHashMapXML(){
        this.hashMapXML.put("Alchemist", "data_archetypes_alchemist.xml");

        this.hashMapXML.put("Alchemist", "data_archetypes_alchemist.xml");
        this.hashMapXML.put("Antipaladin", "data_archetypes_antipaladin.xml");
        this.hashMapXML.put("Arcanist", "data_archetypes_arcanist.xml");
        this.hashMapXML.put("Barbarian", "data_archetypes_barbarian.xml");
        this.hashMapXML.put("Bard", "data_archetypes_bard.xml");
        this.hashMapXML.put("Bloodrager", "data_archetypes_bloodrager.xml");
        this.hashMapXML.put("Brawler", "data_archetypes_brawler.xml");
        this.hashMapXML.put("Cavalier", "data_archetypes_cavalier.xml");
        this.hashMapXML.put("Cleric", "data_archetypes_cleric.xml");
        this.hashMapXML.put("Druid", "data_archetypes_druid.xml");
        this.hashMapXML.put("Fighter", "data_archetypes_fighter.xml");
        this.hashMapXML.put("Gunslinger", "data_archetypes_gunslinger.xml");
        this.hashMapXML.put("Hunter", "data_archetypes_hunter.xml");
        this.hashMapXML.put("Inquisitor", "data_archetypes_inquisitor.xml");
        this.hashMapXML.put("Investigator", "data_archetypes_investigator.xml");
        this.hashMapXML.put("Kineticist", "data_archetypes_kineticist.xml");
        this.hashMapXML.put("Magus", "data_archetypes_magus.xml");
        this.hashMapXML.put("Medium", "data_archetypes_medium.xml");
        this.hashMapXML.put("Mesmerist", "data_archetypes_mesmerist.xml");
        this.hashMapXML.put("Monk", "data_archetypes_monk.xml");
        this.hashMapXML.put("Ninja", "data_archetypes_ninja.xml");
        this.hashMapXML.put("Occultist", "data_archetypes_occultist.xml");
        this.hashMapXML.put("Omdura", "data_archetypes_omdura.xml");
        this.hashMapXML.put("Oracle", "data_archetypes_oracle.xml");
        this.hashMapXML.put("Paladin", "data_archetypes_paladin.xml");
        this.hashMapXML.put("Psychic", "data_archetypes_psychic.xml");
        this.hashMapXML.put("Ranger", "data_archetypes_ranger.xml");
        this.hashMapXML.put("Rogue", "data_archetypes_rogue.xml");
        this.hashMapXML.put("Samurai", "data_archetypes_samurai.xml");
        this.hashMapXML.put("Shaman", "data_archetypes_shaman.xml");
        this.hashMapXML.put("Shifter", "data_archetypes_shifter.xml");
        this.hashMapXML.put("Skald", "data_archetypes_skald.xml");
        this.hashMapXML.put("Slayer", "data_archetypes_slayer.xml");
        this.hashMapXML.put("Sorcerer", "data_archetypes_sorcerer.xml");
        this.hashMapXML.put("Spiritualist", "data_archetypes_spiritualist.xml");
        this.hashMapXML.put("Summoner", "data_archetypes_summoner.xml");
        this.hashMapXML.put("Swashbuckler", "data_archetypes_swashbuckler.xml");
        this.hashMapXML.put("Vigilante", "data_archetypes_vigilante.xml");
        this.hashMapXML.put("Warpriest", "data_archetypes_warpriest.xml");
        this.hashMapXML.put("Witch", "data_archetypes_witch.xml");
        this.hashMapXML.put("Wizard", "data_archetypes_wizard.xml");
        //Unchained Classes
        this.hashMapXML.put("Unchained Barbarian", "data_archetypes_barbarian.xml");
        // These unchained keys only select the classes; the file actually opened comes from
        // ArchetypesLoader, where Unchained Barbarian, Monk and Summoner share their base class's
        // resource, so their lists match the base class's.
        this.hashMapXML.put("Unchained Monk", "data_archetypes_monk.xml");
        this.hashMapXML.put("Unchained Rogue", "data_archetypes_unchained_rogue.xml");
        this.hashMapXML.put("Unchained Summoner","data_archetypes_summoner.xml");
    }
}
