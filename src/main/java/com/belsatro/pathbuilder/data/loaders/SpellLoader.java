/*
 * Loads spell data from a bundled XML resource and an optional user file into a map of spell
 * details and per-class arrays of name lists, each array indexed by spell level. loadSpells drives
 * the work: bundled rows first, then custom spells, then a fixed adept list, then sorting. Other
 * code reaches the lists by the integer codes in hashMapListNamesCode through getCategoryList.
 * That method builds three derived lists on first request from the already loaded wizard/sorcerer,
 * inquisitor and cleric lists, so loadSpells must run before codes 23 to 25 are first asked for.
 * Custom spells record which lists they joined, and removeFromCategoryLists uses that record to
 * take them out again.
 */
package com.belsatro.pathbuilder.data.loaders;

import android.app.Activity;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.SpellInformation;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * One instance holds all loaded data; the arrays are filled in place by the parsers and handed out
 * by reference, so changes callers make through getCategoryList show up in later calls.
 */
public class SpellLoader {
	/**
	 * Maps each list name, as written in the casterLevel tags of custom spell files, to the code
	 * getCategoryList takes, from 0 to 25.
	 */
	private HashMap<String, Integer> hashMapListNamesCode = new HashMap<String, Integer>();
	public int numberCategories=24;
	
	/**
	 * Keyed by spell name. A later put with the same name replaces the earlier entry, so a custom
	 * spell sharing a bundled spell's name takes over its details.
	 */
	private HashMap<String,SpellInformation> hashMapSpells=new HashMap<String,SpellInformation>();
	/**
	 * The index is the spell level, so an array's length is one more than its highest level: 10
	 * covers levels 0 to 9.
	 */
	private ArrayList<String>[] listWizSorcSpells = new ArrayList[10];
	private ArrayList<String>[] listClericSpells;
	private ArrayList<String>[] listDruidSpells;
	private ArrayList<String>[] listRangerSpells;
	private ArrayList<String>[] listBardSpells;
	private ArrayList<String>[] listPaladinSpells;
	private ArrayList<String>[] listAlchemistSpells;
	private ArrayList<String>[] listOmdura;
	private ArrayList<String>[] listSummoner;
	private ArrayList<String>[] listWitch;
	private ArrayList<String>[] listInquisitor;
	private ArrayList<String>[] listOracle;
	private ArrayList<String>[] listAntipaladin;
	private ArrayList<String>[] listMagus;
	private ArrayList<String>[] listBloodrager;
	private ArrayList<String>[] listShaman;
	private ArrayList<String>[] listPsychic;
	private ArrayList<String>[] listMedium;
	private ArrayList<String>[] listMesmerist;
	/**
	 * In this file only custom spells tagged for code 18 land here; bundled rows with an Occultist
	 * tag go to listOccultistPure instead.
	 */
	private ArrayList<String>[] listOccultist;
	private ArrayList<String>[] listOccultistPure;
	private ArrayList<String>[] listSpiritualist;
	private ArrayList<String>[] listHunter;
	private ArrayList<String>[] listUnchainedSummoner;
	private ArrayList<String>[] listAdept;
	/**
	 * This and the next list, like listOmdura, stay null until getCategoryList first asks for
	 * them.
	 */
	private ArrayList<String>[] listCrimsonAssassin;
	private ArrayList<String>[] listProphetOfWealth;
	
	
	
	
	/**
	 * Each array gets one empty list per level it can hold: 10 for levels 0-9, 7 for 0-6, 6 for
	 * adept's 0-5, and 5 for 0-4. A level at or past that length throws when bundled rows are
	 * parsed and is skipped for custom spells.
	 */
	public SpellLoader(){
		
		for(int i=0;i<10;i++)listWizSorcSpells[i] = new ArrayList<String>();
		listClericSpells = new ArrayList[10];
		for(int i=0;i<10;i++)listClericSpells[i] = new ArrayList<String>();
		listDruidSpells = new ArrayList[10];
		for(int i=0;i<10;i++)listDruidSpells[i] = new ArrayList<String>();
		listRangerSpells = new ArrayList[5];
		for(int i=0;i<5;i++)listRangerSpells[i] = new ArrayList<String>();
		listBardSpells = new ArrayList[7];
		for(int i=0;i<7;i++)listBardSpells[i] = new ArrayList<String>();
		listPaladinSpells = new ArrayList[5];
		for(int i=0;i<5;i++)listPaladinSpells[i] = new ArrayList<String>();
		listAlchemistSpells = new ArrayList[7];
		for(int i=0;i<7;i++)listAlchemistSpells[i] = new ArrayList<String>();
		listSummoner = new ArrayList[7];
		for(int i=0;i<7;i++)listSummoner[i] = new ArrayList<String>();
		listWitch = new ArrayList[10];
		for(int i=0;i<10;i++)listWitch[i] = new ArrayList<String>();
		listInquisitor = new ArrayList[7];
		for(int i=0;i<7;i++)listInquisitor[i] = new ArrayList<String>();
		listOracle = new ArrayList[10];
		for(int i=0;i<10;i++)listOracle[i] = new ArrayList<String>();
		listAntipaladin = new ArrayList[5];
		for(int i=0;i<5;i++)listAntipaladin[i] = new ArrayList<String>();
		listMagus = new ArrayList[7];
		for(int i=0;i<7;i++)listMagus[i] = new ArrayList<String>();
		listBloodrager = new ArrayList[5];
		for(int i=0;i<5;i++)listBloodrager[i] = new ArrayList<String>();
		listShaman = new ArrayList[10];
		for(int i=0;i<10;i++)listShaman[i] = new ArrayList<String>();
		listMedium = new ArrayList[5];
		for(int i=0;i<5;i++)listMedium[i] = new ArrayList<String>();
		listMesmerist = new ArrayList[7];
		for(int i=0;i<7;i++)listMesmerist[i] = new ArrayList<String>();
		listOccultist = new ArrayList[7];
		for(int i=0;i<7;i++)listOccultist[i] = new ArrayList<String>();
		listOccultistPure = new ArrayList[7];
		for(int i=0;i<7;i++)listOccultistPure[i] = new ArrayList<String>();
		listPsychic = new ArrayList[10];
		for(int i=0;i<10;i++)listPsychic[i] = new ArrayList<String>();
		listSpiritualist = new ArrayList[7];
		for(int i=0;i<7;i++)listSpiritualist[i] = new ArrayList<String>();
		listHunter = new ArrayList[7];
		for(int i=0;i<7;i++)listHunter[i] = new ArrayList<String>();
		listUnchainedSummoner = new ArrayList[7];
		for(int i=0;i<7;i++)listUnchainedSummoner[i] = new ArrayList<String>();
		listAdept = new ArrayList[6];
		for(int i=0;i<6;i++)listAdept[i] = new ArrayList<String>();
		
		// The codes must match the case labels in getCategoryList. "Unchained Summoner" is written
		// with a space here, while bundled rows use the tag Unchained_Summoner.
		hashMapListNamesCode = new HashMap<String, Integer>();
		hashMapListNamesCode.put("Sorcerer/Wizard", 0);
		hashMapListNamesCode.put("Cleric", 1);
		hashMapListNamesCode.put("Druid", 2);
		hashMapListNamesCode.put("Ranger", 3);
		hashMapListNamesCode.put("Bard", 4);
		hashMapListNamesCode.put("Paladin", 5);
		hashMapListNamesCode.put("Alchemist", 6);
		hashMapListNamesCode.put("Summoner", 7);
		hashMapListNamesCode.put("Witch", 8);
		hashMapListNamesCode.put("Inquisitor", 9);
		hashMapListNamesCode.put("Oracle", 10);
		hashMapListNamesCode.put("Antipaladin", 11);
		hashMapListNamesCode.put("Magus", 12);
		hashMapListNamesCode.put("Bloodrager", 13);
		hashMapListNamesCode.put("Shaman", 14);
		hashMapListNamesCode.put("Psychic", 15);
		hashMapListNamesCode.put("Medium", 16);
		hashMapListNamesCode.put("Mesmerist", 17);
		hashMapListNamesCode.put("Occultist", 18);
		hashMapListNamesCode.put("Spiritualist", 19);
		hashMapListNamesCode.put("Hunter", 20);
		hashMapListNamesCode.put("Unchained Summoner", 21);
		hashMapListNamesCode.put("Adept", 22);
		hashMapListNamesCode.put("Crimson Assassin", 23);
		hashMapListNamesCode.put("Prophet of Wealth", 24);
		hashMapListNamesCode.put("Omdura", 25);
		
	}
	
	/**
	 * Returns the live map, so edits made by callers change what this loader holds.
	 */
	public HashMap<String,SpellInformation> getHashMapSpells(){
		return hashMapSpells;
	}
	
	/**
	 * Returns the stored array itself. A code outside 0 to 25 gives a new empty array, so looping
	 * over it does nothing but indexing into it throws.
	 */
	public ArrayList<String>[] getCategoryList(int category){
		ArrayList<String>[] spellList=new ArrayList[0];
		switch(category)
		{
		case 0:  
			spellList=listWizSorcSpells; break;
		case 1:
			spellList=listClericSpells; break;
		case 2:
			spellList=listDruidSpells; break;
		case 3:
			spellList=listRangerSpells; break;
		case 4:
			spellList=listBardSpells; break;
		case 5:
			spellList=listPaladinSpells; break;
		case 6:
			spellList=listAlchemistSpells; break;
		case 7:
			spellList=listSummoner; break;
		case 8:
			spellList=listWitch; break;
		case 9:
			spellList=listInquisitor; break;
		case 10:
			spellList=listOracle; break;
		case 11:
			spellList=listAntipaladin; break;
		case 12:
			spellList=listMagus; break;
		case 13:
			spellList=listBloodrager; break;
		case 14:
			spellList=listShaman; break;
		case 15:
			spellList=listPsychic; break;
		case 16:
			spellList=listMedium; break;
		case 17:
			spellList=listMesmerist; break;
		case 18:
			spellList=listOccultist; break;
		case 19:
			spellList=listSpiritualist; break;
		case 20:
			spellList=listHunter; break;
		case 21:
			spellList=listUnchainedSummoner; break;
		case 22:
			spellList=listAdept; break;
		case 23:
			// The first request builds and caches the list; later requests return the cached one
			// even if the wizard/sorcerer list has changed since.
			if(listCrimsonAssassin ==null)setCrimsonAssassinSpells();
			spellList=listCrimsonAssassin; break;
		case 24:
			if(listProphetOfWealth ==null)setProphetOfWealthSpells();
			spellList=listProphetOfWealth; break;
		case 25:
			if(listOmdura ==null)setOmduraSpells();
			spellList=listOmdura; break;
		}
		return spellList;
	}
	
	/**
	 * Keeps level 1 to 4 wizard/sorcerer spells whose school, ignoring case, is illusion or
	 * transmutation; level 0 stays empty. Every name on those levels needs a map entry with a
	 * school, or a NullPointerException follows. Example: a level 2 spell with school "Illusion"
	 * lands in listCrimsonAssassin[2].
	 */
	private void setCrimsonAssassinSpells(){
		listCrimsonAssassin = new ArrayList[5];
		for(int i=0;i<5;i++)listCrimsonAssassin[i] = new ArrayList<String>();
	
		for(int i=1;i<5;i++)
			for(String spell: listWizSorcSpells[i]){
				SpellInformation spellInfo=hashMapSpells.get(spell);
				if(spellInfo.school.toLowerCase().equals("illusion"))
					listCrimsonAssassin[i].add(spell);
				else if(spellInfo.school.toLowerCase().equals("transmutation"))
					listCrimsonAssassin[i].add(spell);
			}
	}
	
	/**
	 * Works like the crimson assassin build, keeping level 1 to 4 wizard/sorcerer spells whose
	 * school is divination or enchantment.
	 */
	private void setProphetOfWealthSpells(){
		listProphetOfWealth = new ArrayList[5];
		for(int i=0;i<5;i++)listProphetOfWealth[i] = new ArrayList<String>();
		
		for(int i=1;i<5;i++)
			for(String spell: listWizSorcSpells[i]){
				SpellInformation spellInfo=hashMapSpells.get(spell);
				if(spellInfo.school.toLowerCase().equals("divination"))
					listProphetOfWealth[i].add(spell);
				else if(spellInfo.school.toLowerCase().equals("enchantment"))
					listProphetOfWealth[i].add(spell);
			}
	}	
	
	// Inquisitor spells plus any cleric spells not already on the list
	private void setOmduraSpells(){
		listOmdura = new ArrayList[7];
		for(int i=0;i<7;i++)listOmdura[i] = new ArrayList<String>();
		// Tracks names across all levels, so a cleric spell is skipped if it appears on any
		// inquisitor level, not only the same one.
		List<String> allspells = new ArrayList<String>();

		for(int i=0;i<7;i++)
			for(String spell: listInquisitor[i]){
				listOmdura[i].add(spell);
				allspells.add(spell);
			}
		// Because inquisitor entries go in first, their level wins: a spell at inquisitor 2 and
		// cleric 3 ends up only in level 2. Cleric levels 7 to 9 are never read.
		for(int i=0;i<7;i++)
			for(String spell: listClericSpells[i])
				if(!allspells.contains(spell)){
					listOmdura[i].add(spell);
					allspells.add(spell);
				}
	}
	
	/**
	 * Order matters: bundled spells load first so custom spells with the same name replace their
	 * map entries, and adept names are added after custom ones so the sort covers both. Each sort
	 * loop is bounded by the array lengths 5, 6, 7 and 10, and uses case-sensitive String order.
	 */
	public void loadSpells(Activity context){
		loadAssetSpells(context);
		loadCustomSpells(context);
		
		addAdeptList();
		for(int i = 0; i < 5; i++){
			Collections.sort(listAntipaladin[i]);
			Collections.sort(listPaladinSpells[i]);
			Collections.sort(listRangerSpells[i]);
			Collections.sort(listBloodrager[i]);
			Collections.sort(listMedium[i]);
		}
		
		for(int i = 0; i < 6; i++){
			Collections.sort(listAdept[i]);
		}

		for(int i = 0; i < 7; i++){
			Collections.sort(listAlchemistSpells[i]);
			Collections.sort(listBardSpells[i]);
			Collections.sort(listHunter[i]);
			Collections.sort(listInquisitor[i]);
			Collections.sort(listMagus[i]);
			Collections.sort(listSummoner[i]);
			Collections.sort(listUnchainedSummoner[i]);
		}

		for(int i = 0; i < 10; i++){
			Collections.sort(listClericSpells[i]);
			Collections.sort(listDruidSpells[i]);
			Collections.sort(listOracle[i]);
			Collections.sort(listShaman[i]);
			Collections.sort(listWitch[i]);
			Collections.sort(listWizSorcSpells[i]);
		}
	}
	
	/**
	 * Parser and stream errors are printed and swallowed, so a broken resource leaves in place
	 * whatever rows were finished before the error.
	 */
	private void loadAssetSpells(Activity context){
		try {
            XmlPullParserFactory xmlParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPParser = xmlParserFactory.newPullParser();
        	
        	xmlPParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        	InputStream is=context.getResources().openRawResource(R.raw.data_spells);
        	try {
        		// A null encoding lets the parser detect the encoding from the stream itself.
        		xmlPParser.setInput(is, null);
        		parseFeatXML(xmlPParser);
        	} finally {
        		// Closed in finally, so the stream is released even when parsing throws.
        		is.close();
        	}
		}
        catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Reads custom_spells.xml from the app's private files directory; if the file does not exist
	 * nothing is loaded and no error is printed.
	 */
	private void loadCustomSpells(Activity context){
		try {
            XmlPullParserFactory xmlParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPParser = xmlParserFactory.newPullParser();

            if(context.getFileStreamPath("custom_spells.xml").exists()){
            	FileInputStream fis=context.openFileInput("custom_spells.xml");
            	try {
            		xmlPParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            		xmlPParser.setInput(fis, null);
            		parseCustomXML(xmlPParser);
            	} finally {
            		fis.close();
            	}
            }
        	
		}
        catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Each Row start tag creates a new details object, child tags fill it, and the Row end tag
	 * stores it under the last name read. The name tag must come before the class-level tags in a
	 * row, since those add spellName as it stands at that moment. nextText leaves the parser on
	 * the field's end tag, and the loop's next() steps past it, so the END_TAG case sees only
	 * enclosing tags such as Row.
	 */
	private void parseFeatXML(XmlPullParser xmlPParser) throws XmlPullParserException, IOException {
        int event = xmlPParser.getEventType();
        SpellInformation spellInfo=null; 
        String spellName=null;
        
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event){
                case XmlPullParser.START_TAG:
                    // Tags with any other name fall through every branch and are ignored.
                    String text = xmlPParser.getName();
                    if (text.equals("Row")) {
                        spellInfo =new SpellInformation();
                    }
                    else if (text.equals("name"))
                    	spellName=xmlPParser.nextText();
                    else if (text.equals("school"))
                    	spellInfo.school = xmlPParser.nextText();
                    else if (text.equals("duration"))
                    	spellInfo.duration= xmlPParser.nextText();
                    else if (text.equals("source"))
                    	spellInfo.source= xmlPParser.nextText();
                    else if (text.equals("description"))
                    	spellInfo.description= xmlPParser.nextText();
                    else if (text.equals("subschool"))
                    	spellInfo.subSchool= xmlPParser.nextText();
                    else if (text.equals("descriptor"))
                    	spellInfo.descriptor= xmlPParser.nextText();
                    else if (text.equals("spellLevelsDisplay"))
                    	spellInfo.spellLevelsDisplay= xmlPParser.nextText();
                    else if (text.equals("castingTime"))
                    	spellInfo.castingTime= xmlPParser.nextText();
                    else if (text.equals("components"))
                    	spellInfo.components= xmlPParser.nextText();
                    else if (text.equals("range"))
                    	spellInfo.range= xmlPParser.nextText();
                    else if (text.equals("area"))
                    	spellInfo.area= xmlPParser.nextText();
                    else if (text.equals("effect"))
                    	spellInfo.effect= xmlPParser.nextText();
                    else if (text.equals("targets"))
                    	spellInfo.targets= xmlPParser.nextText();
                    else if (text.equals("savingThrow"))
                    	spellInfo.savingThrow= xmlPParser.nextText();
                    else if (text.equals("sr"))
                    	spellInfo.sr= xmlPParser.nextText();
                    else if (text.equals("Wizard")){
                    	// The tag text is the level used as the index: "3" adds the name to
                    	// listWizSorcSpells[3]. Text that is not a number throws
                    	// NumberFormatException, and a level past the array throws
                    	// ArrayIndexOutOfBoundsException; the loaders catch neither.
                    	int level = Integer.parseInt(xmlPParser.nextText());
                      	listWizSorcSpells[level].add(spellName);
                    }
                    else if (text.equals("Cleric")){
                    	int level = Integer.parseInt(xmlPParser.nextText());
                    	listClericSpells[level].add(spellName);
                    }
                    else if (text.equals("Druid")){
                    	int level = Integer.parseInt(xmlPParser.nextText());
                    	listDruidSpells[level].add(spellName);
                    }
                    else if (text.equals("Ranger")){
                    	int level = Integer.parseInt(xmlPParser.nextText());
                    	listRangerSpells[level].add(spellName);
                    }
                    else if (text.equals("Bard")){
                    	int level = Integer.parseInt(xmlPParser.nextText());
                    	listBardSpells[level].add(spellName);
                    }
                    else if (text.equals("Paladin")){
                    	int level = Integer.parseInt(xmlPParser.nextText());
                    	listPaladinSpells[level].add(spellName);
                    }
                    else if (text.equals("Alchemist")){
                    	int level = Integer.parseInt(xmlPParser.nextText());
                    	listAlchemistSpells[level].add(spellName);
                    }
                    else if (text.equals("Summoner")){
                    	int level = Integer.parseInt(xmlPParser.nextText());
                    	listSummoner[level].add(spellName);
                    }
                    else if (text.equals("Witch")){
                    	int level = Integer.parseInt(xmlPParser.nextText());
                    	listWitch[level].add(spellName);
                    }
                    else if (text.equals("Inquisitor")){
                    	int level = Integer.parseInt(xmlPParser.nextText());
                    	listInquisitor[level].add(spellName);
                    }
                    else if (text.equals("Oracle")){
                    	int level = Integer.parseInt(xmlPParser.nextText());
                    	listOracle[level].add(spellName);
                    }
                    else if (text.equals("Antipaladin")){
                    	int level = Integer.parseInt(xmlPParser.nextText());
                    	listAntipaladin[level].add(spellName);
                    }
                    else if (text.equals("Magus")){
                    	int level = Integer.parseInt(xmlPParser.nextText());
                    	listMagus[level].add(spellName);
                    }
                    else if (text.equals("Bloodrager")){
                    	int level = Integer.parseInt(xmlPParser.nextText());
                    	listBloodrager[level].add(spellName);
                    }
                    else if (text.equals("Shaman")){
                    	int level = Integer.parseInt(xmlPParser.nextText());
                    	listShaman[level].add(spellName);
                    }
                    else if (text.equals("Hunter")){
                    	int level = Integer.parseInt(xmlPParser.nextText());
                    	listHunter[level].add(spellName);
                    }
                    else if (text.equals("Unchained_Summoner")){
                    	int level = Integer.parseInt(xmlPParser.nextText());
                    	listUnchainedSummoner[level].add(spellName);
                    }
                    else if (text.equals("Medium")){
                    	int level = Integer.parseInt(xmlPParser.nextText());
                    	// The medium array holds levels 0 to 4, so a Medium level of 5 or 6 is
                    	// dropped instead of throwing.
                    	if(level<5)
                    		listMedium[level].add(spellName);
                    }
                    else if (text.equals("Mesmerist")){
                    	int level = Integer.parseInt(xmlPParser.nextText());
                    	listMesmerist[level].add(spellName);
                    }
                    else if (text.equals("Occultist")){
                    	int level = Integer.parseInt(xmlPParser.nextText());
                    	// Goes to the bundled-only occultist array, not the one returned for code
                    	// 18.
                    	listOccultistPure[level].add(spellName);
                    }
                    else if (text.equals("Psychic")){
                    	int level = Integer.parseInt(xmlPParser.nextText());
                    	listPsychic[level].add(spellName);
                    }
                    else if (text.equals("Spiritualist")){
                    	int level = Integer.parseInt(xmlPParser.nextText());
                    	listSpiritualist[level].add(spellName);
                    }
                    break;
                					
                case XmlPullParser.END_TAG:
                    if (xmlPParser.getName().equals("Row")) {
                    	// If two rows share a name, the later one replaces the earlier in the map
                    	// while both additions stay on the level lists.
                    	hashMapSpells.put(spellName,spellInfo);
                    }
                    break;
                }
            event = xmlPParser.next();
        }
    }
	
	/**
	 * The custom file has no row wrapper: each name tag starts a new spell and stores it in the
	 * map at once, so the tags after it change the object already in the map. Any field tag before
	 * the first name tag would hit a null object.
	 */
	private void parseCustomXML(XmlPullParser xmlPParser) throws XmlPullParserException, IOException {
        int event = xmlPParser.getEventType();
        SpellInformation spellInfo=null; 
        String spellName=null;
        
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event){
                case XmlPullParser.START_TAG:
                    String text = xmlPParser.getName();
                    if (text.equals("name")){
                    	spellInfo = new SpellInformation();
                    	spellInfo.custom=true;
                    	spellInfo.hashMapCasterLevels=new HashMap<String, Integer>();
                    	spellName=xmlPParser.nextText();
                    	hashMapSpells.put(spellName,spellInfo);
                    }
                    else if (text.equals("school"))
                    	spellInfo.school = xmlPParser.nextText();
                    else if (text.equals("duration"))
                    	spellInfo.duration= xmlPParser.nextText();
                    else if (text.equals("source"))
                    	spellInfo.source= xmlPParser.nextText();
                    else if (text.equals("description"))
                    	spellInfo.description= xmlPParser.nextText();
                    else if (text.equals("subschool"))
                    	spellInfo.subSchool= xmlPParser.nextText();
                    else if (text.equals("descriptor"))
                    	spellInfo.descriptor= xmlPParser.nextText();
                    else if (text.equals("spellLevelsDisplay"))
                    	spellInfo.spellLevelsDisplay= xmlPParser.nextText();
                    else if (text.equals("castingTime"))
                    	spellInfo.castingTime= xmlPParser.nextText();
                    else if (text.equals("components"))
                    	spellInfo.components= xmlPParser.nextText();
                    else if (text.equals("range"))
                    	spellInfo.range= xmlPParser.nextText();
                    else if (text.equals("area"))
                    	spellInfo.area= xmlPParser.nextText();
                    else if (text.equals("effect"))
                    	spellInfo.effect= xmlPParser.nextText();
                    else if (text.equals("targets"))
                    	spellInfo.targets= xmlPParser.nextText();
                    else if (text.equals("savingThrow"))
                    	spellInfo.savingThrow= xmlPParser.nextText();
                    else if (text.equals("sr"))
                    	spellInfo.sr= xmlPParser.nextText();
                    else if (text.equals("casterLevel")){
                    	// format: "<list name>&<level>"
                    	String []text2=xmlPParser.nextText().split("&");
                    	// The part before '&' is the list name and the part after is the level; a
                    	// value without '&' has no second part to parse.
                    	String list=text2[0];
                    	int level = Integer.parseInt(text2[1]);
                    	// A list name that is not a key in the map is ignored entirely and not
                    	// recorded on the spell.
                    	if(hashMapListNamesCode.containsKey(list)){
                    		// Recorded even when the level does not fit the array, so a later
                    		// removal still searches that list.
                    		spellInfo.hashMapCasterLevels.put(list, level);
                    		// Codes 23 to 25 trigger the lazy build here, from the
                    		// wizard/sorcerer, inquisitor and cleric lists as filled so far.
                    		ArrayList<String>[] customList=getCategoryList(hashMapListNamesCode.get(list));
                    		// Example: "Ranger&5" gives code 3, whose array has length 5; 5 is not
                    		// less than 5, so the name is recorded but not listed.
                    		if(customList.length>level)
                    			customList[level].add(spellName);
                    	}
                    }

                    break;
                }
            event = xmlPParser.next();
        }
    }
	
	/**
	 * Appends six fixed levels, 0 to 5, to listAdept. These names are not looked up in
	 * hashMapSpells, so they need not have details loaded.
	 */
	private void addAdeptList(){
		String[][] adeptSpells = new String[6][0];
		adeptSpells[0] = new String[] {"Create Water", "Detect Magic", "Ghost Sound", "Guidance", "Light", "Mending", "Purify Food and Drink", "Read Magic", "Stabilize", "Touch of Fatigue"};
		adeptSpells[1] = new String[] {"Bless", "Burning Hands", "Cause Fear", "Command", "Comprehend Languages", "Cure Light Wounds", "Detect Chaos", "Detect Evil", "Detect Good", "Detect Law", "Endure Elements", "Obscuring Mist", "Protection from Chaos", "Protection from Evil", "Protection from Good", "Protection from Law", "Sleep"};
		adeptSpells[2] = new String[] {"Aid", "Animal Trance", "Bear's Endurance", "Bull's Strength", "Cat's Grace", "Cure Moderate Wounds", "Darkness", "Delay Poison", "Enemy's Heart", "Invisibility", "Mirror Image", "Resist Energy", "Scorching Ray", "See Invisibility", "Tremor Blast", "Web"};
		adeptSpells[3] = new String[] {"Animate Dead", "Bestow Curse", "Contagion", "Continual Flame", "Cure Serious Wounds", "Daylight", "Deeper Darkness", "Lightning Bolt", "Neutralize Poison", "Remove Curse", "Remove Disease", "Tongues"};
		adeptSpells[4] = new String[] {"Cure Critical Wounds", "Minor Creation", "Polymorph", "Restoration", "Stoneskin", "Wall of Fire"};
		adeptSpells[5] = new String[] {"Baleful Polymorph", "Break Enchantment", "Commune", "Heal", "Major Creation", "Raise Dead", "True Seeing", "Wall of Stone"};
		
		for(int i=0; i < 6; i++){
			for(String adeptSpell : adeptSpells[i]){
				listAdept[i].add(adeptSpell);
			}
		}
	}

	/**
	 * Returns the array filled only from the bundled rows' Occultist tags.
	 */
	public ArrayList<String>[] getListOccultistPure() {
		return listOccultistPure;
	}

	/**
	 * Returns the live map, so changes by callers alter how custom list names resolve to codes.
	 */
	public HashMap<String, Integer> getHashMapListNamesCode() {
		return hashMapListNamesCode;
	}

	/**
	 * Takes a custom spell's name out of the class lists of the levels it was loaded or saved at,
	 * and out of the prestige lists that were built and kept.
	 */
	public void removeFromCategoryLists(String spellName){
		// Needs the spell's map entry to have a caster-level map, which in this file only the
		// custom parser creates. The name is removed from every level of each recorded list, not
		// just the recorded level, and ArrayList.remove drops only the first match per level. The
		// entry in hashMapSpells itself is left in place.
		for(String caster:hashMapSpells.get(spellName).hashMapCasterLevels.keySet()){
			for(ArrayList<String> spellList:getCategoryList(hashMapListNamesCode.get(caster))){
				spellList.remove(spellName);
			}
		}
		// A null array means that list was never built, so there is nothing to clean.
		for(ArrayList<String>[] keptList:new ArrayList[][]{listCrimsonAssassin, listProphetOfWealth, listOmdura})
			if(keptList!=null)for(ArrayList<String> spellList:keptList)spellList.remove(spellName);
	}
}
