/*
 * Builds the catalogue of playable races and the store of user-built races. loadData fills a map
 * of built-in race objects keyed by display name and sorts the names into five category lists. It
 * then adds racial traits and alternative traits from two bundled XML resources and reads builder
 * records from a private XML file. unpackCustomRaces must run after loadData: it turns those
 * records into CustomRace objects in the same map and in category list 4. saveRaces writes the
 * records back. Each parser is a flat pull loop that remembers the last race and trait name it saw
 * and stores an entry when a HasEffect tag arrives.
 */
package com.belsatro.pathbuilder.data.loaders;

import android.app.Activity;
import android.util.Xml;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.RacialAlternativeTraitInformation;
import com.belsatro.pathbuilder.data.dataItems.RacialTraitInformation;
import com.belsatro.pathbuilder.races.CustomRace;
import com.belsatro.pathbuilder.races.Featured.Aasimar;
import com.belsatro.pathbuilder.races.Featured.Catfolk;
import com.belsatro.pathbuilder.races.Featured.Dhampir;
import com.belsatro.pathbuilder.races.Featured.Drow;
import com.belsatro.pathbuilder.races.Featured.Fetchling;
import com.belsatro.pathbuilder.races.Featured.Goblin;
import com.belsatro.pathbuilder.races.Featured.Hobgoblin;
import com.belsatro.pathbuilder.races.Featured.Ifrit;
import com.belsatro.pathbuilder.races.Featured.Kobold;
import com.belsatro.pathbuilder.races.Featured.Orc;
import com.belsatro.pathbuilder.races.Featured.Oread;
import com.belsatro.pathbuilder.races.Featured.Ratfolk;
import com.belsatro.pathbuilder.races.Featured.Sylph;
import com.belsatro.pathbuilder.races.Featured.Tengu;
import com.belsatro.pathbuilder.races.Featured.Tiefling;
import com.belsatro.pathbuilder.races.Featured.Undine;
import com.belsatro.pathbuilder.races.RaceInterface;
import com.belsatro.pathbuilder.races.Uncommon.Changeling;
import com.belsatro.pathbuilder.races.Uncommon.Duergar;
import com.belsatro.pathbuilder.races.Uncommon.Gillman;
import com.belsatro.pathbuilder.races.Uncommon.Grippli;
import com.belsatro.pathbuilder.races.Uncommon.Kitsune;
import com.belsatro.pathbuilder.races.Uncommon.Merfolk;
import com.belsatro.pathbuilder.races.Uncommon.Nagaji;
import com.belsatro.pathbuilder.races.Uncommon.Samsaran;
import com.belsatro.pathbuilder.races.Uncommon.Strix;
import com.belsatro.pathbuilder.races.Uncommon.Suli;
import com.belsatro.pathbuilder.races.Uncommon.Svirfneblin;
import com.belsatro.pathbuilder.races.Uncommon.Vanara;
import com.belsatro.pathbuilder.races.Uncommon.Vishkanya;
import com.belsatro.pathbuilder.races.Uncommon.Wayang;
import com.belsatro.pathbuilder.races.advanced.Adaro;
import com.belsatro.pathbuilder.races.advanced.Android;
import com.belsatro.pathbuilder.races.advanced.Aphorite;
import com.belsatro.pathbuilder.races.advanced.AquaticElf;
import com.belsatro.pathbuilder.races.advanced.Astomoi;
import com.belsatro.pathbuilder.races.advanced.Caligni;
import com.belsatro.pathbuilder.races.advanced.Cecaelia;
import com.belsatro.pathbuilder.races.advanced.DeepOneHybrid;
import com.belsatro.pathbuilder.races.advanced.DrowNoble;
import com.belsatro.pathbuilder.races.advanced.Duskwalker;
import com.belsatro.pathbuilder.races.advanced.Ganzi;
import com.belsatro.pathbuilder.races.advanced.Gathlain;
import com.belsatro.pathbuilder.races.advanced.Ghoran;
import com.belsatro.pathbuilder.races.advanced.Gnoll;
import com.belsatro.pathbuilder.races.advanced.Grindylow;
import com.belsatro.pathbuilder.races.advanced.Kasatha;
import com.belsatro.pathbuilder.races.advanced.Kuru;
import com.belsatro.pathbuilder.races.advanced.Lashunta;
import com.belsatro.pathbuilder.races.advanced.Lizardfolk;
import com.belsatro.pathbuilder.races.advanced.Locathah;
import com.belsatro.pathbuilder.races.advanced.MonkeyGoblin;
import com.belsatro.pathbuilder.races.advanced.Munavris;
import com.belsatro.pathbuilder.races.advanced.Naiad;
import com.belsatro.pathbuilder.races.advanced.RebornSamsaris;
import com.belsatro.pathbuilder.races.advanced.Reptoid;
import com.belsatro.pathbuilder.races.advanced.Rougarou;
import com.belsatro.pathbuilder.races.advanced.Sahuagin;
import com.belsatro.pathbuilder.races.advanced.Shabti;
import com.belsatro.pathbuilder.races.advanced.Skinwalker;
import com.belsatro.pathbuilder.races.advanced.Syrinx;
import com.belsatro.pathbuilder.races.advanced.Triaxian;
import com.belsatro.pathbuilder.races.advanced.Triton;
import com.belsatro.pathbuilder.races.advanced.Trox;
import com.belsatro.pathbuilder.races.advanced.VineLeshy;
import com.belsatro.pathbuilder.races.advanced.Wyrwood;
import com.belsatro.pathbuilder.races.advanced.Wyvaran;
import com.belsatro.pathbuilder.races.advanced.Yaddithian;
import com.belsatro.pathbuilder.races.core.Dwarf;
import com.belsatro.pathbuilder.races.core.Elf;
import com.belsatro.pathbuilder.races.core.Gnome;
import com.belsatro.pathbuilder.races.core.HalfElf;
import com.belsatro.pathbuilder.races.core.HalfOrc;
import com.belsatro.pathbuilder.races.core.Halfling;
import com.belsatro.pathbuilder.races.core.Human;
import com.belsatro.pathbuilder.races.raceBuilder.RaceBuilderFile;
import com.belsatro.pathbuilder.races.raceBuilder.RaceBuilderLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class RaceLoader{
	/**
	 * Display name to race object. loadData replaces the whole map on each call, and
	 * unpackAndAddCustomRace adds user-built races to it.
	 */
	private HashMap<String, RaceInterface> hashMapRaces = new HashMap<String, RaceInterface>();
	/**
	 * Five lists of race names, indexed by each race's getCategory value, so every built-in race
	 * must report a category from 0 to 4. Index 4 also receives the custom races.
	 */
	private List<String>[] listRaces;
	/**
	 * Builder records keyed by race name, filled from the custom races file and written back by
	 * saveRaces. loadData replaces this map only when the file exists, so without the file the map
	 * keeps its earlier contents.
	 */
	private HashMap<String, RaceBuilderFile> hashMapRaceBuilderFiles = new HashMap<String, RaceBuilderFile>();
	
	public void loadData(Activity activity) {
		// The five lists are created fresh on every load so that reloading does not list any name
		// twice.
		listRaces = new ArrayList[5];
		for(int i = 0; i < 5; i++)
			listRaces[i] = new ArrayList<String>();
		hashMapRaces = new HashMap<String, RaceInterface>();
		// This must come before any parsing, because both trait parsers look each race up by name
		// and call methods on the result. A race name in the XML that is not registered here
		// causes a NullPointerException.
		setRaceHashMap();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			// With namespace processing off, getName returns each tag exactly as written, and that
			// is what the tag comparisons expect.
			xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			InputStream raceStream = activity.getResources().openRawResource(R.raw.data_races);
			try {
				// A null encoding lets the parser detect the encoding from the stream itself.
				xpp.setInput(raceStream, null);
				parseTraitXML(xpp);
			} finally {
				raceStream.close();
			}
			
			XmlPullParserFactory newFactory = XmlPullParserFactory.newInstance();
			XmlPullParser alternativeParser = newFactory.newPullParser();
			alternativeParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			InputStream alternativeStream = activity.getResources().openRawResource(R.raw.data_races_alternative_traits);
			try {
				alternativeParser.setInput(alternativeStream, null);
				parseAlternativeTraitXML(alternativeParser);
			} finally {
				alternativeStream.close();
			}
			
			XmlPullParserFactory customFactory = XmlPullParserFactory.newInstance();
			XmlPullParser newParser = customFactory.newPullParser();
			// This is the app's private file that saveRaces writes to. When no race has ever been
			// saved, this stage is skipped.
			File file = activity.getFileStreamPath("data_custom_races.xml");
			if(file.exists()) {
				FileInputStream inData = activity.openFileInput("data_custom_races.xml");
				try {
				newParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
				newParser.setInput(inData, null);
				// The map is reset just before parsing, so races that are no longer in the file do
				// not linger from an earlier load.
				hashMapRaceBuilderFiles = new HashMap<String, RaceBuilderFile>();
				parseCustomRaceXML(newParser);
				} finally {
					inData.close();
				}
			}
			
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Requires loadData to have run first, because the records and listRaces come from it. Each
	 * call adds every custom name to category list 4 again, while the map entry is only replaced,
	 * so call it once after each load.
	 */
	public void unpackCustomRaces(DataControl dataControl, Activity activity) {
		for(String raceName : hashMapRaceBuilderFiles.keySet()) {
			RaceBuilderFile raceBuilderFile = hashMapRaceBuilderFiles.get(raceName);
			unpackAndAddCustomRace(dataControl, activity, raceBuilderFile);
		}
	}
	
	/**
	 * Race, Trait, Description and ShowInSpecials set values that carry over from one trait to the
	 * next. A trait that leaves out ShowInSpecials therefore inherits the previous trait's flag.
	 * Src sets the race's source immediately. HasEffect stores the trait, so it must come after
	 * that trait's other tags.
	 */
	private void parseTraitXML(XmlPullParser parser) throws XmlPullParserException, IOException{
		int eventType = parser.getEventType();
		String raceName = null, name = null, text = null;
		boolean showInSpecials = false;
		while (eventType != XmlPullParser.END_DOCUMENT){
			switch (eventType){
			case XmlPullParser.START_TAG:
				String tagName = parser.getName();
				// nextText returns the element's text and leaves the parser on its end tag, so the
				// next() call at the bottom of the loop moves on correctly.
				if(tagName.equals("Race"))
					raceName = parser.nextText();
				else if(tagName.equals("Trait"))
					name = parser.nextText();
				else if(tagName.equals("Description"))
					text = parser.nextText();
				else if(tagName.equals("Src"))
					hashMapRaces.get(raceName).setSource(parser.nextText());
				else if(tagName.equals("ShowInSpecials"))
					showInSpecials = Boolean.parseBoolean(parser.nextText());
				else if(tagName.equals("HasEffect")) {
					boolean hasEffect = Boolean.parseBoolean(parser.nextText());
					// The entry is keyed by the most recent Trait name. A trait without its own
					// Description reuses the text of the previous one.
					hashMapRaces.get(raceName).getHashMapRacialTraitInformation().put(name, new RacialTraitInformation(text, hasEffect, showInSpecials));
				}
			}
			eventType = parser.next();//move to next element
		}
	}
	
	/**
	 * A new information object is created at each Trait tag and filled by the tags that follow. A
	 * Description, Source or list tag that appears before the first Trait hits a null object.
	 */
	private void parseAlternativeTraitXML(XmlPullParser parser) throws XmlPullParserException, IOException {
		int eventType = parser.getEventType();
		String raceName = null, name = null;
		RacialAlternativeTraitInformation racialTraitInformation = null;
		while (eventType != XmlPullParser.END_DOCUMENT){
			switch (eventType){
			case XmlPullParser.START_TAG:
				String tagName = parser.getName();
				if(tagName.equals("Race"))
					raceName = parser.nextText();
				else if(tagName.equals("Trait")) {
					name = parser.nextText();
					racialTraitInformation = new RacialAlternativeTraitInformation();
				}
				else if(tagName.equals("Description"))
					racialTraitInformation.setDescription(parser.nextText());				
				else if(tagName.equals("Source"))
					racialTraitInformation.setSource(parser.nextText());
				else if(tagName.equals("ReplacedTraits")) {
					String temp = parser.nextText();
					// The text is split on "&", so "A&B" adds two names. Empty text still adds one
					// empty name, because split returns a single empty string.
					String[] replacedTraits = temp.split("&");
					for(String traitName : replacedTraits)
						racialTraitInformation.getListReplacedTraits().add(traitName);
				}
				else if(tagName.equals("ChangedTraits")) {
					String temp = parser.nextText();
					String[] changedTraits = temp.split("&");
					for(String traitName : changedTraits)
						racialTraitInformation.getListChangedTraits().add(traitName);
				}				
				else if(tagName.equals("ShowInSpecials"))
					racialTraitInformation.setShowInSpecials(Boolean.parseBoolean(parser.nextText()));
				else if(tagName.equals("HasEffect")) {
					racialTraitInformation.setHasEffect(Boolean.parseBoolean(parser.nextText()));
					// The entry is stored only here, so HasEffect must close each alternative
					// trait. Any tags after it change the object that has already been stored,
					// until the next Trait tag creates a new one.
					hashMapRaces.get(raceName).getHashMapRacialAlternativeTraits().put(name, racialTraitInformation);
				}
			}
			eventType = parser.next();//move to next element
		}
		
	}
	
	/**
	 * Each RaceName tag starts a new record and registers it at once, and the tags after it fill
	 * that record until the next RaceName. A repeated name replaces the earlier record. Numeric
	 * tags use Integer.parseInt, whose NumberFormatException is not caught by loadData.
	 */
	private void parseCustomRaceXML(XmlPullParser parser) throws XmlPullParserException, IOException {
		int eventType = parser.getEventType();
		RaceBuilderFile raceBuilderFile = null;
		while (eventType != XmlPullParser.END_DOCUMENT){
			switch (eventType){
			case XmlPullParser.START_TAG:
				String tagName = parser.getName();
				if(tagName.equals("RaceName")) {
					String racename = parser.nextText();
					raceBuilderFile = new RaceBuilderFile();
					hashMapRaceBuilderFiles.put(racename, raceBuilderFile);
					raceBuilderFile.setName(racename);
				}
				else if(tagName.equals("HumanAbilityChoice"))
					raceBuilderFile.setHumanAbilityChoice(true);
				else if(tagName.equals("BonusStr"))
					raceBuilderFile.getRacialAbilityAdjustments()[0] = Integer.parseInt(parser.nextText());
				else if(tagName.equals("BonusDex"))
					raceBuilderFile.getRacialAbilityAdjustments()[1] = Integer.parseInt(parser.nextText());
				else if(tagName.equals("BonusCon"))
					raceBuilderFile.getRacialAbilityAdjustments()[2] = Integer.parseInt(parser.nextText());
				else if(tagName.equals("BonusInt"))
					raceBuilderFile.getRacialAbilityAdjustments()[3] = Integer.parseInt(parser.nextText());
				else if(tagName.equals("BonusWis"))
					raceBuilderFile.getRacialAbilityAdjustments()[4] = Integer.parseInt(parser.nextText());
				else if(tagName.equals("BonusCha"))
					raceBuilderFile.getRacialAbilityAdjustments()[5] = Integer.parseInt(parser.nextText());
				else if(tagName.equals("Size"))
					raceBuilderFile.setSize(Integer.parseInt(parser.nextText()));
				else if(tagName.equals("NaturalAC"))
					raceBuilderFile.setNaturalACBonus(Integer.parseInt(parser.nextText()));
				else if(tagName.equals("Speed"))
					raceBuilderFile.setSpeed(Integer.parseInt(parser.nextText()));
				else if(tagName.equals("Subtype"))
					raceBuilderFile.setSubtype1(parser.nextText());
				else if(tagName.equals("Subtype2"))
					raceBuilderFile.setSubtype2(parser.nextText());
				else if(tagName.equals("TraitForDisplay"))
					raceBuilderFile.getListTraitsForDisplay().add(parser.nextText());
				else if(tagName.equals("FreeFeat"))
					raceBuilderFile.getListFreeFeats().add(parser.nextText());
				else if(tagName.equals("ClassSkill"))
					raceBuilderFile.getListClassSkills().add(parser.nextText());
				else if(tagName.equals("ClassSkillPlusOne"))
					raceBuilderFile.getListClassSkillsPlusOne().add(parser.nextText());
				else if(tagName.equals("ClassSkillPlusTwo"))
					raceBuilderFile.getListClassSkillsPlusTwo().add(parser.nextText());
				else if(tagName.equals("WeaponFamiliarityWeapon"))
					raceBuilderFile.getListWeaponFamiliaryWeapons().add(parser.nextText());
			}
			eventType = parser.next();//move to next element
		}
		
	}
	/**
	 * Writes every record as a flat run of elements, one record after another, starting with
	 * RaceName. That matches how parseCustomRaceXML reads them back, tag by tag.
	 */
	public void saveRaces(Activity activity) {

		try{
			File file = new File(activity.getFilesDir(), "data_custom_races.xml");
			// Every save rewrites all custom races from the map into a temporary file, which then
			// replaces the old one.
			File tempFile = new File(activity.getFilesDir(), "data_custom_races.tmp");
			// Passing false truncates any temporary file left over from an earlier attempt.
			FileOutputStream out = new FileOutputStream(tempFile, false);
			try {
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(out, "UTF-8");
			for(String raceName : hashMapRaceBuilderFiles.keySet()) {
				RaceBuilderFile raceBuilderFile = hashMapRaceBuilderFiles.get(raceName);
				writeText(serializer, "RaceName", raceBuilderFile.getName());
				// A human ability choice is written as a flag alone, so the six bonus values are
				// not saved for that race.
				if(raceBuilderFile.isHumanAbilityChoice())
					writeText(serializer, "HumanAbilityChoice", Boolean.toString(true));
				else {
					String[] representations = {"BonusStr", "BonusDex", "BonusCon", "BonusInt", "BonusWis", "BonusCha"};
					// Zero bonuses are left out. On reload the reader leaves those slots
					// untouched, so a race with +2 Dex writes only BonusDex.
					for(int i = 0; i < 6; i++)
						if(raceBuilderFile.getRacialAbilityAdjustments()[i] != 0)
							writeText(serializer, representations[i], Integer.toString(raceBuilderFile.getRacialAbilityAdjustments()[i]));
				}
				writeText(serializer, "Size", Integer.toString(raceBuilderFile.getSize()));
				writeText(serializer, "NaturalAC", Integer.toString(raceBuilderFile.getNaturalACBonus()));
				writeText(serializer, "Speed", Integer.toString(raceBuilderFile.getSpeed()));
				// Null subtypes are not written, so the reader leaves them null and
				// unpackAndAddCustomRace skips them.
				if(raceBuilderFile.getSubtype1() != null)
					writeText(serializer, "Subtype", raceBuilderFile.getSubtype1());
				if(raceBuilderFile.getSubtype2() != null)
					writeText(serializer, "Subtype2", raceBuilderFile.getSubtype2());
				for(String traitsForDisplayDescription : raceBuilderFile.getListTraitsForDisplay())
					writeText(serializer, "TraitForDisplay", traitsForDisplayDescription);
				for(String featName : raceBuilderFile.getListFreeFeats())
					writeText(serializer, "FreeFeat", featName);
				for(String classSkillName : raceBuilderFile.getListClassSkills())
					writeText(serializer, "ClassSkill", classSkillName);
				for(String classSkillName : raceBuilderFile.getListClassSkillsPlusOne())
					writeText(serializer, "ClassSkillPlusOne", classSkillName);
				for(String classSkillName : raceBuilderFile.getListClassSkillsPlusTwo())
					writeText(serializer, "ClassSkillPlusTwo", classSkillName);
				for(String weaponName : raceBuilderFile.getListWeaponFamiliaryWeapons())
					writeText(serializer, "WeaponFamiliarityWeapon", weaponName);
			}
			// endDocument closes any open tags, and flush pushes the output to the stream before
			// the finally block closes it.
			serializer.endDocument();
			serializer.flush();
			} finally {
				out.close();
			}
			// The temporary file takes the real file's name only once it is complete. If the
			// rename fails, the old file stays as it was and the temporary file is left behind.
			if(!tempFile.renameTo(file))
				throw new IOException("Could not replace data_custom_races.xml");
		}
		catch (IOException e) {
			// Errors are only printed, so the caller cannot tell whether the save succeeded.
			System.out.println(e);
		}
	}
	
	/**
	 * Writes one element with an empty namespace and the given text as its only content.
	 */
	private void writeText(XmlSerializer serializer, String name, String text) throws IOException {
		serializer.startTag("", name);
		serializer.text(text);
		serializer.endTag("", name);
	}
	
	/**
	 * Copies a builder record onto a new CustomRace and registers it under the record's name. The
	 * stats and lists are applied first; trait descriptions, size, speed, natural armor and
	 * subtypes follow.
	 */
	private void unpackAndAddCustomRace(DataControl dataControl, Activity activity, RaceBuilderFile raceBuilderFile) {
		CustomRace customRace = new CustomRace();
		if(raceBuilderFile.isHumanAbilityChoice())
			customRace.setHumanAbilityChoice();
		else
			customRace.setStats(raceBuilderFile.getRacialAbilityAdjustments());
		customRace.setListClassSkills(raceBuilderFile.getListClassSkills());
		customRace.setListClassSkillsPlusOne(raceBuilderFile.getListClassSkillsPlusOne());
		customRace.setListClassSkillsPlusTwo(raceBuilderFile.getListClassSkillsPlusTwo());
		customRace.setListFreeFeats(raceBuilderFile.getListFreeFeats());
		customRace.setListWeaponFamiliaryWeapons(raceBuilderFile.getListWeaponFamiliaryWeapons());
		// The race builder's trait catalogue is the source for trait descriptions, matched against
		// each display text below.
		RaceBuilderLoader builderLoader = dataControl.getRaceBuilderManager(activity).getRaceBuilderLoader();
		for(String traitForDisplayDescription : raceBuilderFile.getListTraitsForDisplay()) {	
			// Used when the display text matches no builder trait, neither exactly nor by
			// substring.
			String description = "Race builder trait";
			if(builderLoader.getHashMapRaceBuilderTraits().containsKey(traitForDisplayDescription))
				description = builderLoader.getHashMapRaceBuilderTraits().get(traitForDisplayDescription).getDescription();
			else
				// fall back to the first known trait whose name is part of the display text
				for(String traitDisplayDescriptionSubset : builderLoader.getHashMapRaceBuilderTraits().keySet())
					if(traitForDisplayDescription.contains(traitDisplayDescriptionSubset)) {
						description = builderLoader.getHashMapRaceBuilderTraits().get(traitDisplayDescriptionSubset).getDescription();
						break;
					}
			// The trait counts as having an effect only if the CustomRace already holds an ability
			// under this exact display text. The lookup runs after the setters above, so anything
			// they registered is found.
			boolean hasEffect = customRace.getHashMapRacialAbilities().containsKey(traitForDisplayDescription);
			RacialTraitInformation rti = new RacialTraitInformation(description, hasEffect, true);
			customRace.getHashMapRacialTraitInformation().put(traitForDisplayDescription, rti);
		}
		// Always added, marked as having an effect and hidden from specials.
		customRace.getHashMapRacialTraitInformation().put("Ability Bonus", new RacialTraitInformation("Racial ability bonus", true, false));
		// Only size codes 0, 1 and 3 are handled. Any other value, such as 2, leaves the size
		// CustomRace started with and adds no size trait.
		switch(raceBuilderFile.getSize()) {
		case 0:
			customRace.setSize(0);
			customRace.getHashMapRacialTraitInformation().put("Tiny", new RacialTraitInformation("Tiny sized race", true, true));
			break;
		case 1:
			customRace.setSize(1);
			customRace.getHashMapRacialTraitInformation().put("Small", new RacialTraitInformation("Small sized race", true, true));
			break;
		case 3:
			customRace.setSize(3);
			customRace.getHashMapRacialTraitInformation().put("Large", new RacialTraitInformation("Large sized race", true, true));
			break;
		}
		customRace.setSpeed(raceBuilderFile.getSpeed());
		// Zero or negative bonuses are ignored, so no natural armor trait appears for them.
		if(raceBuilderFile.getNaturalACBonus() > 0) {
			customRace.setNaturalArmor(raceBuilderFile.getNaturalACBonus());
			customRace.getHashMapRacialTraitInformation().put("Custom Natural Armor", new RacialTraitInformation("Custom Natural Armor", true, false));
		}
		if(raceBuilderFile.getSubtype1() != null) {
			customRace.setEffectiveRace1(raceBuilderFile.getSubtype1());
			customRace.getHashMapRacialTraitInformation().put("Effective Race", new RacialTraitInformation("Effective subtype race", true, false));
		}		
		if(raceBuilderFile.getSubtype2() != null) {
			customRace.setEffectiveRace2(raceBuilderFile.getSubtype2());
			// This uses the same key as the first subtype, so a race with two subtypes still shows
			// a single Effective Race entry.
			customRace.getHashMapRacialTraitInformation().put("Effective Race", new RacialTraitInformation("Effective subtype race", true, false));
		}
		
		// A custom race with the same name as a built-in race replaces it in the map, while the
		// name also stays in its original category list.
		hashMapRaces.put(raceBuilderFile.getName(), customRace);
		listRaces[4].add(raceBuilderFile.getName());
	}
	
	/**
	 * Registers every built-in race under its display name, then files each name under its
	 * category. Because this goes through a HashMap, the order of names within each list is not
	 * fixed.
	 */
	private void setRaceHashMap(){
		hashMapRaces.put("Dwarf", new Dwarf());
		hashMapRaces.put("Elf", new Elf());
		hashMapRaces.put("Gnome", new Gnome());
		hashMapRaces.put("Half-Elf", new HalfElf());
		hashMapRaces.put("Halfling", new Halfling());
		hashMapRaces.put("Half-Orc", new HalfOrc());
		hashMapRaces.put("Human", new Human());
		hashMapRaces.put("Aasimar", new Aasimar());
		hashMapRaces.put("Catfolk", new Catfolk());
		hashMapRaces.put("Dhampir", new Dhampir());
		hashMapRaces.put("Drow", new Drow());
		hashMapRaces.put("Fetchling", new Fetchling());
		hashMapRaces.put("Goblin", new Goblin());
		hashMapRaces.put("Hobgoblin", new Hobgoblin());
		hashMapRaces.put("Ifrit", new Ifrit());
		hashMapRaces.put("Kobold", new Kobold());
		hashMapRaces.put("Orc", new Orc());
		hashMapRaces.put("Oread", new Oread());
		hashMapRaces.put("Ratfolk", new Ratfolk());
		hashMapRaces.put("Sylph", new Sylph());
		hashMapRaces.put("Tengu", new Tengu());
		hashMapRaces.put("Tiefling", new Tiefling());
		hashMapRaces.put("Undine", new Undine());
		
		hashMapRaces.put("Changeling", new Changeling());
		hashMapRaces.put("Duergar", new Duergar());
		hashMapRaces.put("Gillman", new Gillman());
		hashMapRaces.put("Grippli", new Grippli());
		hashMapRaces.put("Kitsune", new Kitsune());
		hashMapRaces.put("Merfolk", new Merfolk());
		hashMapRaces.put("Nagaji", new Nagaji());
		hashMapRaces.put("Samsaran", new Samsaran());
		hashMapRaces.put("Strix", new Strix());
		hashMapRaces.put("Suli", new Suli());
		hashMapRaces.put("Svirfneblin", new Svirfneblin());
		hashMapRaces.put("Vanara", new Vanara());
		hashMapRaces.put("Vishkanya", new Vishkanya());
		hashMapRaces.put("Wayang", new Wayang());
		
		hashMapRaces.put("Android", new Android());
		hashMapRaces.put("Ganzi", new Ganzi());
		hashMapRaces.put("Gathlain", new Gathlain());
		hashMapRaces.put("Ghoran", new Ghoran());
		hashMapRaces.put("Kuru", new Kuru());
		hashMapRaces.put("Lashunta", new Lashunta());
		hashMapRaces.put("Monkey Goblin", new MonkeyGoblin());
		hashMapRaces.put("Munavris", new Munavris());
		hashMapRaces.put("Reborn Samsaran", new RebornSamsaris());
		hashMapRaces.put("Triaxian", new Triaxian());
		hashMapRaces.put("Trox", new Trox());
		hashMapRaces.put("Wyrwood", new Wyrwood());
		
		hashMapRaces.put("Skinwalker", new Skinwalker());
		hashMapRaces.put("Wyvaran", new Wyvaran());
		hashMapRaces.put("Drow Noble", new DrowNoble());
		hashMapRaces.put("Deep One Hybrid", new DeepOneHybrid());
		hashMapRaces.put("Shabti", new Shabti());
		hashMapRaces.put("Lizardfolk", new Lizardfolk());
		hashMapRaces.put("Kasatha", new Kasatha());
		hashMapRaces.put("Gnoll", new Gnoll());
		hashMapRaces.put("Caligni", new Caligni());
		hashMapRaces.put("Syrinx", new Syrinx());
		hashMapRaces.put("Astomoi", new Astomoi());
		hashMapRaces.put("Rougarou", new Rougarou());
		hashMapRaces.put("Naiad", new Naiad());
		hashMapRaces.put("Yaddithian", new Yaddithian());
		hashMapRaces.put("Vine Leshy", new VineLeshy());
		hashMapRaces.put("Aphorite", new Aphorite());
		hashMapRaces.put("Duskwalker", new Duskwalker());
		hashMapRaces.put("Adaro", new Adaro());
		hashMapRaces.put("Aquatic Elf", new AquaticElf());
		hashMapRaces.put("Cecaelia", new Cecaelia());
		hashMapRaces.put("Grindylow", new Grindylow());
		hashMapRaces.put("Locathah", new Locathah());
		hashMapRaces.put("Sahuagin", new Sahuagin());
		hashMapRaces.put("Triton", new Triton());
		hashMapRaces.put("Reptoid", new Reptoid());

		// Sorts the names into listRaces by category. A category outside 0 to 4 throws
		// ArrayIndexOutOfBoundsException.
		for(String raceName : hashMapRaces.keySet()){
			RaceInterface race = hashMapRaces.get(raceName);
			listRaces[race.getCategory()].add(raceName);
		}			
	}
	
	/**
	 * Returns the live map, so callers see the custom races added later and any changes they make
	 * themselves.
	 */
	public HashMap<String, RaceInterface> getHashMapRaces() {
		return hashMapRaces;
	}
	
	/**
	 * Valid categories are 0 to 4, and loadData must have run first, because listRaces is null
	 * until then.
	 */
	public List<String> getListCategoryRace(int category) {
		return listRaces[category];
	}
	/**
	 * Returns the live map; saveRaces writes whatever this map holds at the time it is called.
	 */
	public HashMap<String, RaceBuilderFile> getHashMapRaceBuilderFiles() {
		return hashMapRaceBuilderFiles;
	}	
}
