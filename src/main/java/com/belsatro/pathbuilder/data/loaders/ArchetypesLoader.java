/*
 * Turns a class's raw XML archetype resource into ClassArchetypeInformation objects keyed by
 * archetype name. Each object holds ClassArchetypeSpecialInformation features with a level, an
 * effect method, a display flag and the class features they replace or change. The constructor
 * fills the class-name to resource-id table that getArchetypes reads and that ArchetypeNameLoader
 * reads directly. getArchetypes opens the class's resource and hands the parser to parseFeatXML.
 * It then adds a generated "Alternative Capstone" archetype, whose replaced feature comes from a
 * fixed, unmodifiable table of class capstones. Each call starts a new result map, so maps
 * returned by earlier calls are left untouched.
 */
package com.belsatro.pathbuilder.data.loaders;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeSpecialInformation;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ArchetypesLoader {

    /**
     * Values are R.raw resource ids; the field is public because ArchetypeNameLoader reads it
     * directly after constructing this loader.
     */
    public HashMap<String,Integer> xmlArchetypeResourceLocations;
    /**
     * Reassigned on each getArchetypes call before parsing, because parseFeatXML writes into it
     * and has no map of its own.
     */
    private HashMap<String, ClassArchetypeInformation> hashMapArchetypes;
    /**
     * Class name to the name of the class feature that an Alternative Capstone replaces; shared by
     * all instances.
     */
    private final static Map<String, String> hashmapCapstones;

    static {
        Map<String, String> classCapstoneListHashmap = new HashMap<>();
        classCapstoneListHashmap.put("Alchemist", "Grand Discovery");
        classCapstoneListHashmap.put("Antipaladin", "Unholy Champion");
        classCapstoneListHashmap.put("Arcanist", "Magical Supremacy");
        classCapstoneListHashmap.put("Barbarian", "Mighty Rage");
        classCapstoneListHashmap.put("Unchained Barbarian", "Mighty Rage");
        classCapstoneListHashmap.put("Bard", "Deadly Performance");
        classCapstoneListHashmap.put("Bloodrager", "Mighty Bloodrage");
        classCapstoneListHashmap.put("Brawler", "Martial Flexibility (any number)");
        classCapstoneListHashmap.put("Cavalier", "Supreme Charge");
        classCapstoneListHashmap.put("Druid", "Wild Shape 9");
        classCapstoneListHashmap.put("Fighter", "Weapon Mastery");
        classCapstoneListHashmap.put("Gunslinger", "True Grit");
        classCapstoneListHashmap.put("Hunter", "Master Hunter");
        classCapstoneListHashmap.put("Inquisitor", "True Judgement");
        classCapstoneListHashmap.put("Investigator", "True Inspiration");
        classCapstoneListHashmap.put("Kineticist", "Omnikinesis");
        classCapstoneListHashmap.put("Magus", "True Magus");
        classCapstoneListHashmap.put("Medium", "Astral Beacon");
        classCapstoneListHashmap.put("Mesmerist", "Rule Minds");
        classCapstoneListHashmap.put("Monk", "Perfect Self");
        classCapstoneListHashmap.put("Unchained Monk", "Perfect Self");
        classCapstoneListHashmap.put("Ninja","Hidden Master");
        classCapstoneListHashmap.put("Occultist", "Implement Mastery");
        classCapstoneListHashmap.put("Oracle", "Final Revelation");
        classCapstoneListHashmap.put("Paladin", "Holy Champion");
        classCapstoneListHashmap.put("Psychic", "Remade Self");
        classCapstoneListHashmap.put("Ranger", "Master Hunter");
        classCapstoneListHashmap.put("Rogue", "Master Strike");
        classCapstoneListHashmap.put("Unchained Rogue", "Master Strike");
        classCapstoneListHashmap.put("Samurai", "Last Stand");
        classCapstoneListHashmap.put("Shaman", "Manifestation");
        classCapstoneListHashmap.put("Shifter", "Final Aspect");
        classCapstoneListHashmap.put("Skald", "Master Skald");
        classCapstoneListHashmap.put("Slayer", "Master Slayer");
        classCapstoneListHashmap.put("Sorcerer", "Bloodline Power 5");
        classCapstoneListHashmap.put("Spiritualist", "Empowered Consciousness");
        classCapstoneListHashmap.put("Summoner", "Twin Eidolon");
        classCapstoneListHashmap.put("Unchained Summoner", "Twin Eidolon");
        classCapstoneListHashmap.put("Swashbuckler", "Swashbuckler Weapon Mastery");
        classCapstoneListHashmap.put("Vigilante", "Vengeance Strike");
        classCapstoneListHashmap.put("Warpriest", "Aspect of War");
        classCapstoneListHashmap.put("Witch", "Hex 11");
        // Wrapping it as unmodifiable makes any later put throw UnsupportedOperationException, so
        // the table stays fixed after class loading.
        hashmapCapstones = (Collections.unmodifiableMap(classCapstoneListHashmap));
    }

    public ArchetypesLoader(){
        this.xmlArchetypeResourceLocations = new HashMap<>();
        this.setXmlArchetypeResourceLocations();
    }

    /**
     * A class name missing from xmlArchetypeResourceLocations unboxes null, and the caught
     * NullPointerException leaves the map empty apart from a possible Alternative Capstone.
     */
    public HashMap<String,ClassArchetypeInformation> getArchetypes(MainActivity activity, String className) {
        this.hashMapArchetypes = new HashMap<>();
        XmlPullParserFactory factory;
        XmlPullParser parser;
        InputStream inputStream = null;

        try {
            factory = XmlPullParserFactory.newInstance();
            parser = factory.newPullParser();
            // Namespace processing is off, so getName returns tag names as written in the file.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            //Now it grabs the archetype for the class we're looking for.
            inputStream = activity.getResources().openRawResource(xmlArchetypeResourceLocations.get(className));
            // A null encoding lets the parser detect the encoding from the document itself.
            parser.setInput(inputStream, null);
            this.parseFeatXML(parser);

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e){
            //No resource location for this class name.
            e.printStackTrace();
        } finally {
            // inputStream stays null when the lookup or openRawResource failed, so the guard skips
            // closing a stream that was never opened.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        //Check last to see if we have the default alternative capstone. If so, we want to set it as an archetype.
        // Clerics and wizards have no capstone to replace, but may still take one.
        if (hashmapCapstones.containsKey(className) || className.equals("Cleric") || className.equals("Wizard")){
            // This runs after the try block, so the capstone entry is added even when parsing
            // failed. For example, "Fighter" gets replaced = ["Weapon Mastery"], "Cleric" gets an
            // empty replaced list, and "Omdura", which has no table entry, gets none. An XML
            // archetype named "Alternative Capstone" would be overwritten here.
            this.hashMapArchetypes.put("Alternative Capstone",getAlternativeCapstoneArchetype(className));
        }
        return this.hashMapArchetypes;
    }

    /**
     * Works as a state machine over the tags. The file must give ArchetypeName first, then Details
     * and the Source/Ref/Race tags. Then each ArchetypeSpecial comes followed by its Level,
     * EffectMethod, Display, Replaced and Changed tags, and Completed comes last. A feature tag
     * before any ArchetypeSpecial, or any archetype tag before ArchetypeName, dereferences null.
     */
    private void parseFeatXML(XmlPullParser parser) throws XmlPullParserException, IOException {
        int eventType = parser.getEventType();
        ClassArchetypeInformation thisArchetype = null;
        ClassArchetypeSpecialInformation devSpecialArchetype = null;
        List<String> replacedList = null;
        List<String> changedList = null;

        while (eventType != XmlPullParser.END_DOCUMENT){
            if(eventType == XmlPullParser.START_TAG) {
                String startTag = parser.getName();
                //Every archetype needs a name and details.
                if (startTag.equals("ArchetypeName")) {
                    //We just started so we need to dig up the archetype named.
                    thisArchetype = new ClassArchetypeInformation();
                    thisArchetype.setArchetypeName(parser.nextText());
                    // Clearing the pending feature keeps the previous archetype's last feature,
                    // already pushed by Completed, from being added again to the new archetype.
                    devSpecialArchetype = null;
                }else if(startTag.equals("Details")){
                    thisArchetype.setArchetypeDescription(parser.nextText());
                }else if(startTag.equals("ArchetypeSpecial")){
                    //Before we set to a new one, we need to add this object to our list.
                    if (devSpecialArchetype != null){
                        //we're all set to add it, we don't need to check for null replacedList, because if there isn't one, then our class is still null.
                        devSpecialArchetype.setSpecialsReplaced(replacedList);
                        devSpecialArchetype.setSpecialsChanged(changedList);
                        // A feature is only stored once the next ArchetypeSpecial starts or
                        // Completed arrives, because its Level, Replaced and similar tags follow
                        // its name.
                        thisArchetype.addFeatureToList(devSpecialArchetype);
                    }
                    devSpecialArchetype = new ClassArchetypeSpecialInformation();
                    // New lists for each feature, so earlier features keep their own replaced and
                    // changed entries.
                    replacedList = new ArrayList<>();
                    changedList = new ArrayList<>();
                    devSpecialArchetype.setArchetypeSpecialName(parser.nextText());
                }else if(startTag.equals("Level")){
                    // Levels are 1-based in the XML and stored zero-based, so "3" becomes 2.
                    // Non-numeric text throws NumberFormatException, which none of getArchetypes'
                    // catch blocks handle.
                    devSpecialArchetype.setSpecialLevelArrayPos((Integer.parseInt(parser.nextText())-1));
                }else if (startTag.equals("EffectMethod")){
                    devSpecialArchetype.setMethodName(parser.nextText());
                }else if(startTag.equals("Display")){
                    // parseBoolean yields true only for "true", ignoring case; any other text,
                    // including empty, yields false.
                    Boolean displayBool = Boolean.valueOf(Boolean.parseBoolean(parser.nextText()));
                    devSpecialArchetype.setDisplay(displayBool.booleanValue());
                } else if (startTag.contains("Replaced")){
                    for (String s : parser.nextText().split("&")){
                        replacedList.add(s);
                    }
                }else if (startTag.contains("Changed")){
                    for (String s : parser.nextText().split("&")){
                        changedList.add(s);
                    }
                }else if(startTag.contains("Source")){
                    // Source, Ref and Race belong to the archetype, not the current feature, so a
                    // later tag of the same kind overwrites an earlier one.
                    thisArchetype.setSource(parser.nextText());
                }else if(startTag.contains("Ref")){
                    thisArchetype.setRef(parser.nextText());
                }else if(startTag.contains("Race")){
                    thisArchetype.setRace(parser.nextText());
                }else if(startTag.equals("Completed")){
                    //we're done with this archetype, thisArchetype.
                    //We push the last ClassArchetypeSpecialInformation in here
                    //And add it to the list of archetypes.
                    devSpecialArchetype.setSpecialsReplaced(replacedList);
                    devSpecialArchetype.setSpecialsChanged(changedList);
                    // Completed pushes the pending feature, so every archetype needs at least one
                    // ArchetypeSpecial before Completed. Archetypes with the same name replace
                    // each other in the map.
                    thisArchetype.addFeatureToList(devSpecialArchetype);
                    //Adding the thisArchetype, which has been modified inside archetypes, into our list.
                    this.hashMapArchetypes.put(thisArchetype.getArchetypeName(),thisArchetype);
                }
            }
        // After nextText the parser sits on an END_TAG, so this next() moves to the following
        // event without skipping any start tag.
        eventType = parser.next();
        }
    }

    /*
    Builds the "Alternative Capstone" archetype for the class, replacing the class capstone at 20th level.
     */
    private ClassArchetypeInformation getAlternativeCapstoneArchetype(String thisClass){

        ClassArchetypeInformation thisArchetype = new ClassArchetypeInformation();

        ClassArchetypeSpecialInformation devSpecialArchetype = new ClassArchetypeSpecialInformation();
        // The generated feature is marked not for display.
        devSpecialArchetype.setDisplay(false);
        // Position 19 is level 20 under the same zero-based convention as the Level tag in
        // parseFeatXML.
        devSpecialArchetype.setSpecialLevelArrayPos(19);
        devSpecialArchetype.setArchetypeSpecialName("Alternative Capstone");
        // The method name is stored as text on the feature, like the EffectMethod tag values from
        // the XML.
        devSpecialArchetype.setMethodName("alternativeCapstones");
        devSpecialArchetype.setSpecialsChanged(new ArrayList<String>());
        // Zero or one replaced entry, from the capstone table.
        devSpecialArchetype.setSpecialsReplaced(getCapstoneListChanged(thisClass));
        thisArchetype.setArchetypeDescription("When a character reaches the 20th level of a class, she gains a powerful class feature or ability, sometimes referred to as a capstone. The following section provides new capstones for characters to select at 20th level. A character can select one of the following capstones in place of the capstone provided by her class. Some capstones are for specific classes, while others are for a range of classes that qualify for them. In some cases, a capstone specifies what ability it replaces. A character can’t select a new capstone if she has previously traded away her class capstone via an archetype. Clerics and wizards can receive a capstone at 20th level, despite not having one to begin with.");
        thisArchetype.setSource("Chronicle of Legends");
        thisArchetype.setRef("https://aonprd.com/SourceDisplay.aspx?FixedSource=Chronicle%20of%20Legends");
        thisArchetype.setArchetypeName("Alternative Capstone");
        thisArchetype.getListArchetypeSpecials().add(devSpecialArchetype);

        return thisArchetype;
    }
    /**
     * Returns a new mutable list that never holds more than one entry, for example "Witch" gives
     * ["Hex 11"] and "Wizard" gives an empty list.
     */
    private List<String> getCapstoneListChanged(String className){
        List<String> classCapstonesName = new ArrayList<>();
        //Search for our className in the hashmap.
        final Map<String, String> hashmap = ArchetypesLoader.hashmapCapstones;
        if (hashmap.containsKey(className)){
            //Name of their capstone.
            classCapstonesName.add(hashmap.get(className));
        }
        return classCapstonesName;
    }

    //This is the variable list to the raw res directory and file for each class.
    private void setXmlArchetypeResourceLocations(){
        // Keys here must match the class names used in the capstone table and in
        // ArchetypeNameLoader's table for their lookups to meet.
        this.xmlArchetypeResourceLocations.put("Antipaladin",R.raw.data_archetypes_antipaladin);
        this.xmlArchetypeResourceLocations.put("Ninja",R.raw.data_archetypes_ninja);
        this.xmlArchetypeResourceLocations.put("Samurai",R.raw.data_archetypes_samurai);

        this.xmlArchetypeResourceLocations.put("Alchemist",R.raw.data_archetypes_alchemist);
        this.xmlArchetypeResourceLocations.put("Cavalier",R.raw.data_archetypes_cavalier);
        this.xmlArchetypeResourceLocations.put("Gunslinger",R.raw.data_archetypes_gunslinger);
        this.xmlArchetypeResourceLocations.put("Inquisitor",R.raw.data_archetypes_inquisitor);
        this.xmlArchetypeResourceLocations.put("Magus",R.raw.data_archetypes_magus);
        this.xmlArchetypeResourceLocations.put("Oracle",R.raw.data_archetypes_oracle);
        this.xmlArchetypeResourceLocations.put("Shifter",R.raw.data_archetypes_shifter);
        this.xmlArchetypeResourceLocations.put("Summoner",R.raw.data_archetypes_summoner);
        this.xmlArchetypeResourceLocations.put("Vigilante",R.raw.data_archetypes_vigilante);
        this.xmlArchetypeResourceLocations.put("Witch",R.raw.data_archetypes_witch);

        this.xmlArchetypeResourceLocations.put("Barbarian",R.raw.data_archetypes_barbarian);
        this.xmlArchetypeResourceLocations.put("Bard",R.raw.data_archetypes_bard);
        this.xmlArchetypeResourceLocations.put("Cleric",R.raw.data_archetypes_cleric);
        this.xmlArchetypeResourceLocations.put("Druid",R.raw.data_archetypes_druid);
        this.xmlArchetypeResourceLocations.put("Fighter",R.raw.data_archetypes_fighter);
        this.xmlArchetypeResourceLocations.put("Monk",R.raw.data_archetypes_monk);
        this.xmlArchetypeResourceLocations.put("Paladin",R.raw.data_archetypes_paladin);
        this.xmlArchetypeResourceLocations.put("Ranger",R.raw.data_archetypes_ranger);
        this.xmlArchetypeResourceLocations.put("Rogue",R.raw.data_archetypes_rogue);
        this.xmlArchetypeResourceLocations.put("Sorcerer",R.raw.data_archetypes_sorcerer);
        this.xmlArchetypeResourceLocations.put("Wizard",R.raw.data_archetypes_wizard);

        this.xmlArchetypeResourceLocations.put("Arcanist",R.raw.data_archetypes_arcanist);
        this.xmlArchetypeResourceLocations.put("Bloodrager",R.raw.data_archetypes_bloodrager);
        this.xmlArchetypeResourceLocations.put("Brawler",R.raw.data_archetypes_brawler);
        this.xmlArchetypeResourceLocations.put("Hunter",R.raw.data_archetypes_hunter);
        this.xmlArchetypeResourceLocations.put("Investigator",R.raw.data_archetypes_investigator);
        this.xmlArchetypeResourceLocations.put("Shaman",R.raw.data_archetypes_shaman);
        this.xmlArchetypeResourceLocations.put("Skald",R.raw.data_archetypes_skald);
        this.xmlArchetypeResourceLocations.put("Slayer",R.raw.data_archetypes_slayer);
        this.xmlArchetypeResourceLocations.put("Swashbuckler",R.raw.data_archetypes_swashbuckler);
        this.xmlArchetypeResourceLocations.put("Warpriest",R.raw.data_archetypes_warpriest);

        this.xmlArchetypeResourceLocations.put("Kineticist",R.raw.data_archetypes_kineticist);
        this.xmlArchetypeResourceLocations.put("Medium",R.raw.data_archetypes_medium);
        this.xmlArchetypeResourceLocations.put("Mesmerist",R.raw.data_archetypes_mesmerist);
        this.xmlArchetypeResourceLocations.put("Occultist",R.raw.data_archetypes_occultist);
        this.xmlArchetypeResourceLocations.put("Psychic",R.raw.data_archetypes_psychic);
        this.xmlArchetypeResourceLocations.put("Spiritualist",R.raw.data_archetypes_spiritualist);
        //Unchained class archetypes
        this.xmlArchetypeResourceLocations.put("Unchained Barbarian",R.raw.data_archetypes_barbarian);
        // Unchained Barbarian, Monk and Summoner reuse their base class's resource, so they parse
        // to the same archetypes; only Unchained Rogue has its own file.
        this.xmlArchetypeResourceLocations.put("Unchained Monk",R.raw.data_archetypes_monk);
        this.xmlArchetypeResourceLocations.put("Unchained Rogue",R.raw.data_archetypes_unchained_rogue);
        this.xmlArchetypeResourceLocations.put("Unchained Summoner",R.raw.data_archetypes_summoner);

        // Omdura has a resource but no capstone table entry, so getArchetypes adds no Alternative
        // Capstone for it.
        this.xmlArchetypeResourceLocations.put("Omdura",R.raw.data_archetypes_omdura);
    }
}
