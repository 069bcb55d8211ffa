/*
 * Builds an in-memory catalogue of feats. loadFeats reads a raw XML resource through a pull
 * parser, and parseFeatXML fills one FeatInformation per Row element and stores it by feat name.
 * addToCategoryList then files each name into per-category lists keyed by the integer codes in the
 * Category element. The map and lists are shared state created by the constructor, which also
 * seeds one hand-built feat and the fixed animal list, so the constructor must run before
 * loadFeats. getCategoryList hands those same list objects out to callers.
 */
package com.belsatro.pathbuilder.data.loaders;

import android.app.Activity;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class FeatLoader {
	
	/**
	 * Keyed by feat name and filled by the constructor and by each Row end tag; a repeated name
	 * replaces the earlier entry.
	 */
	private HashMap<String, FeatInformation> hashMapFeats;
	/**
	 * Fixed list built in the constructor; the XML never adds to it, because addToCategoryList has
	 * no case for code 13.
	 */
	private ArrayList<String> listAnimalFeats;
	private ArrayList<String> listCombatFeats;
	private ArrayList<String> listGeneralFeats;
	private ArrayList<String> listMetaMagicItemCreationFeats;
	private ArrayList<String> listTeamworkFeats;
	private ArrayList<String> listStyleFeats;
	
	private ArrayList<String> listPanacheFeats;
	private ArrayList<String> listGritFeats;
	private ArrayList<String> listPerformanceFeats;
	private ArrayList<String> listArcaneDiscoveries;
	private ArrayList<String> listMonsterFeats;
	
	private ArrayList<String> listAchievementFeats;
	private ArrayList<String> listStoryFeats;
	/**
	 * Filled with every loaded feat whose required-race list is non-empty, whatever its Category
	 * codes, and kept free of duplicates.
	 */
	private ArrayList<String> listRacialFeats;
	private ArrayList<String> listBardicMasterpieces;
	
	/**
	 * Only codes 0, 3 and 4 have named constants; both switch statements use bare literals for the
	 * rest.
	 */
	public static final int FEATLIST_COMAT = 0;
	public static final int FEATLIST_TEAMWORK = 3;
	public static final int FEATLIST_STYLE = 4;
	
	/****************CONSTRUCTORS***************************************************************************************/
	public FeatLoader(){
		hashMapFeats = new HashMap<String, FeatInformation>();
		listCombatFeats = new ArrayList<String>();
		listGeneralFeats = new ArrayList<String>();
		listMetaMagicItemCreationFeats = new ArrayList<String>();
		listTeamworkFeats = new ArrayList<String>();
		listStyleFeats = new ArrayList<String>();
		listPanacheFeats = new ArrayList<String>();
		listGritFeats = new ArrayList<String>();
		listPerformanceFeats = new ArrayList<String>();
		listArcaneDiscoveries = new ArrayList<String>();
		listMonsterFeats = new ArrayList<String>();
		
		listAchievementFeats = new ArrayList<String>();
		listStoryFeats = new ArrayList<String>();
		listRacialFeats = new ArrayList<String>();
		listBardicMasterpieces = new ArrayList<String>();
		
		//some more complex feats require special UI
		//martial Weapon Proficiencies
		FeatInformation feat = new FeatInformation();
		feat.setSource("CRB");
		feat.setPrerequisites("Awarded by class.");
		feat.setDescription("Proficiency with all martial weapons.");
		// Category -1 matches no case, and this entry goes straight into the map without
		// addToCategoryList, so it appears in no category list.
		feat.setCategories(new int[]{-1});
		feat.setURL("http://www.d20pfsrd.com/feats/combat-feats/martial-weapon-proficiency---final");
		
		hashMapFeats.put("Weapon Proficiency, Martial(all)", feat);
		
		listAnimalFeats = new ArrayList<String>();
		listAnimalFeats.add("Acrobatic");
		listAnimalFeats.add("Agile Maneuvers");
		listAnimalFeats.add("Armor Proficiency, Light");
		listAnimalFeats.add("Armor Proficiency, Medium");
		listAnimalFeats.add("Armor Proficiency, Heavy");
		listAnimalFeats.add("Athletic");
		listAnimalFeats.add("Blind-Fight");
		listAnimalFeats.add("Combat Reflexes");
		listAnimalFeats.add("Diehard");
		listAnimalFeats.add("Dodge");
		listAnimalFeats.add("Endurance");
		listAnimalFeats.add("Great Fortitude");
		listAnimalFeats.add("Improved Bull Rush");
		listAnimalFeats.add("Improved Initiative");
		listAnimalFeats.add("Improved Natural Armor");
		listAnimalFeats.add("Improved Natural Attack");
		listAnimalFeats.add("Improved Overrun");
		listAnimalFeats.add("Intimidating Prowess");
		listAnimalFeats.add("Iron Will");
		listAnimalFeats.add("Lightning Reflexes");
		listAnimalFeats.add("Mobility");
		listAnimalFeats.add("Power Attack");
		listAnimalFeats.add("Run");
		listAnimalFeats.add("Skill Focus");
		listAnimalFeats.add("Spring Attack");
		listAnimalFeats.add("Stealthy");
		listAnimalFeats.add("Toughness");
		listAnimalFeats.add("Weapon Finesse");
		listAnimalFeats.add("Weapon Focus");
		listAnimalFeats.add("Jumper");
		listAnimalFeats.add("Lithe Attacker");
		listAnimalFeats.add("Master of Your Kind");
		listAnimalFeats.add("Narrow Frame");
		listAnimalFeats.add("Stable Gallop");
		listAnimalFeats.add("Sure-Footed");
		listAnimalFeats.add("Valiant Steed");
		listAnimalFeats.add("Linnorm Hunter Coordination");
		listAnimalFeats.add("Linnorm Hunter Retreat");
		listAnimalFeats.add("Linnorm Hunter Style");
		
	}
	/****************ACCESSORS******************************************************************************************/
	//returns the Hashmap containing ALL Feats and their information
	public HashMap<String, FeatInformation> getHashMapFeats(){
		// Returns the map itself rather than a copy, so changes made by callers affect later
		// lookups here.
		return hashMapFeats;
	}

	
	
	/**
	 * Codes 0 to 14 select a list. An unknown code, e.g. -1 or 15, falls through every case and
	 * returns the fresh empty list created on the next line, which is not tied to the loader. Code
	 * 12 returns the racial list, which is filled by race requirements rather than by Category
	 * codes.
	 */
	public ArrayList<String> getCategoryList(int categoryInt){
		ArrayList<String> featList = new ArrayList<String>();
		
		/**These listPointers will be pointing at the same ArrayLists that the FeatLoader uses
		 * this means that changes made to the feat lists here WILL ALTER THE FEATLOADER FEAT LISTS!!*/
		switch(categoryInt){
		case FEATLIST_COMAT:
			featList = listCombatFeats;
			break;
		case 1: //general
			featList = listGeneralFeats;
			break;
		case 2: //includes metamigic
			featList = listMetaMagicItemCreationFeats;
			break;
		case FEATLIST_TEAMWORK:
			featList = listTeamworkFeats;
			break;
		case FEATLIST_STYLE:
			featList = listStyleFeats;
			break;
			
		case 5: //panache
			featList = listPanacheFeats;
			break;
		case 6: //grit
			featList = listGritFeats;
			break;
		case 7: //performance
			featList = listPerformanceFeats;
			break;
		case 8: //arcane discovery
			featList = listArcaneDiscoveries;
			break;
		case 9: //monster
			featList = listMonsterFeats;
			break;
			
		case 10: //achievement
			featList = listAchievementFeats;
			break;
		case 11: //story
			featList = listStoryFeats;
			break;
		case 12: //racial
			featList = listRacialFeats;
			break;
		case 13: //animal
			featList = listAnimalFeats;
			break;
			
		case 14: //bardic masterpiece
			featList = listBardicMasterpieces;
			break;
			
		}
		return featList;
	}
	
	/****************MUTATORS*******************************************************************************************/
	//loads the XML file into the Hashmap for later use
	public void loadFeats(Activity act){
		InputStream in_s = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			in_s = act.getResources().openRawResource(R.raw.data_feats);
			parser.setInput(in_s, null);
			parseFeatXML(parser);
		} catch (XmlPullParserException ex) {
			ex.printStackTrace();
		} catch (IOException ex){
			ex.printStackTrace();
		} finally {
			// The finally block closes the stream whether parsing succeeded or threw; in_s stays
			// null if openRawResource was never reached.
			if (in_s != null) {
				try {
					in_s.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
		
	}
	
	/**
	 * Walks every loaded feat and prints each required feat name that is not itself a key in the
	 * map, e.g. a misspelt rFeats entry; it changes no state.
	 */
	private void testFeatRequirements(){
		Set<String> allFeats = hashMapFeats.keySet();
		String aFeat;
		Iterator<String> allFeatsIt = allFeats.iterator();
		while(allFeatsIt.hasNext()){
			aFeat = allFeatsIt.next();
			FeatInformation featInfo = hashMapFeats.get(aFeat);
			
			if(featInfo.getListRequiredFeats().isEmpty() == false){
				List<String> reqFeats = featInfo.getListRequiredFeats();
				for(String req: reqFeats){
					if(hashMapFeats.containsKey(req) == false){
						System.out.println("Req problem: " + req);
					}
				}
			}
		}
	}
	
	
	/**
	 * Drives the pull parser from its current event to END_DOCUMENT. Each Row start tag creates
	 * temp, child elements write into it, and the Row end tag stores it. Child tags must sit
	 * inside a Row, because temp is null before the first one. featName is not reset between rows,
	 * so a Row lacking FeatName is stored under the previous row's name.
	 */
	private void parseFeatXML(XmlPullParser parser) throws XmlPullParserException,IOException 
    {   
        int eventType = parser.getEventType();
        String featName = null;
 
        FeatInformation temp = null;
        while (eventType != XmlPullParser.END_DOCUMENT){
        	String name;
            switch (eventType){
           
				case XmlPullParser.START_DOCUMENT:
                   
                    break;
               
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    if (name.equals("Row")){
                    		temp = new FeatInformation();
                    }
                    else if(name.equals("FeatName")){
                    		// nextText returns the element's text and leaves the parser on its end
                    		// tag, so the next() call at the loop bottom steps past it. Child end
                    		// tags therefore never reach the END_TAG case.
                    		featName = parser.nextText();
                    }
                    else if(name.equals("Category")){
                    	String msg = parser.nextText();
                    	// Codes are joined by '&', so "0&3" gives {0, 3} and files the feat under
                    	// combat and teamwork. Non-numeric text throws NumberFormatException.
                    	String[] categories = msg.split("&");
                    	int[] notes = new int[categories.length];
                    	for(int i = 0; i < categories.length; i++) {
                    		notes[i] =  Integer.parseInt(categories[i]);	
                    	}
                    	temp.setCategories(notes);
                    }
                    else if(name.equals("EffectMethod")){
                    	temp.setEffectMethod(parser.nextText());
                    }
                    else if(name.equals("rClassFeature")){
                    	String msg = parser.nextText();
                    	String[] required = msg.split("&");
                    	for(int i = 0; i < required.length; i++) {
                    		// An empty element splits into one empty string, which is still added
                    		// as a requirement.
                    		temp.getListRequiredClassFeatures().add(required[i]);
                    	}
                    }
                    else if(name.equals("rFeats")){
                    	String msg = parser.nextText();
                    	String[] required = msg.split("&");
             
                    	for(int i = 0; i < required.length; i++) {
                    		temp.getListRequiredFeats().add(required[i]);	
                    	}
                    	
                    }
                    else if(name.equals("rStat")){
                    	String msg = parser.nextText();
                    	String[] required = msg.split("&");
                    	for(int i = 0; i < required.length; i++) {
                    		
                    		// Each entry has the form "stat£amount", so "2£13" puts key 2 with
                    		// value 13. An entry without '£' throws
                    		// ArrayIndexOutOfBoundsException, and a repeated stat keeps the last
                    		// amount.
                    		String[] newList = required[i].split("£");
                    		int stat = Integer.parseInt(newList[0]);
                    		int statAmt = Integer.parseInt(newList[1]);
                    		temp.getHashMapStatRequirements().put((new Integer(stat)), (new Integer(statAmt)));
                    	}
                    	
                    }
                    else if(name.equals("rBAB")){
                    	// rBAB, rCasterLevel, rMagicRef, rCharLevel and MaxTakable each hold one
                    	// integer and throw NumberFormatException on empty or non-numeric text.
                    	temp.setRequiredBAB(Integer.parseInt(parser.nextText()));
                    }
                    else if(name.equals("rRace")){
                    	String msg = parser.nextText();
                    	String[] required = msg.split("&");
                    	for(int i = 0; i < required.length; i++) {
                    			temp.addRequiredRace(required[i]);	
                    	}
                    }
                    else if(name.equals("rClassLevel")){
                    	String msg = parser.nextText();
                    	String[] required = msg.split("&");
                    	for(int i = 0; i < required.length; i++){
                    		
                    		// Same pair layout as rStat, but the left part stays a string, e.g.
                    		// "A£4" maps A to 4.
                    		String[] newList = required[i].split("£");
                    		String className = newList[0];
                    		int classLevel = Integer.parseInt(newList[1]);
                    		temp.getHashMapClassRequirements().put(className, (new Integer(classLevel)));
                    	}
                    }
                    else if(name.equals("rCasterLevel")){
                    	temp.setRequiredCasterLevel(Integer.parseInt(parser.nextText()));
                    }
                    else if(name.equals("rMagicRef")){
                    	temp.setRequiredMagicRef(Integer.parseInt(parser.nextText()));
                    }
                    else if(name.equals("rCharLevel")){
                    	temp.setRequiredCharLevel(Integer.parseInt(parser.nextText()));
                    }
                    else if(name.equals("RequirementMethod")){
                    	temp.setRequirementMethod(parser.nextText());
                    }
                    else if(name.equals("MaxTakable")){
                    	String msg = parser.nextText();
                    	temp.setMaxTakable(Integer.parseInt(msg));
                    }
                    else if(name.equals("Prerequisites")){
                    	String msg = parser.nextText();
                    	temp.setPrerequisites(msg);
                    }
                    else if(name.equals("Description")){
                    	String msg = parser.nextText();
                    	temp.setDescription(msg);
                    }
                    else if(name.equals("URL")){
                    	String msg = parser.nextText();
                    	temp.setURL(msg);
                    }
                    else if(name.equals("Source")){
                    	String msg = parser.nextText();
                    	temp.setSource(msg);
                    }
                    break;
                
                case XmlPullParser.END_TAG:
                	name = parser.getName();
                	
                    	if(name.equals("Row")){
                    		// The put must come before the category loop, because
                    		// addToCategoryList looks the feat up in the map to check its race
                    		// requirements.
                    		hashMapFeats.put(featName, temp);
                    		//add it to all the correct category list
                    		int[] tempCategoryList = temp.getCategories();
                    		for(int i = 0; i < tempCategoryList.length; i++){
                    			addToCategoryList(featName, tempCategoryList[i]);
                    		}

                    	}
            }
            // Advances to the next event; after a nextText call this steps past that child's end
            // tag.
            eventType = parser.next();
        }
    }
	
	/**
	 * Appends the name to the list for one code. Codes 12 and 13, and any unmatched value such as
	 * -1, match no case here, so only the race check below applies.
	 */
	private void addToCategoryList(String featName, int categoryNumber){
		switch(categoryNumber){
		case FEATLIST_COMAT:
			listCombatFeats.add(featName);
			break;
		case 1: //general
			listGeneralFeats.add(featName);
			break;
		case 2: //includes metamigic
			listMetaMagicItemCreationFeats.add(featName);
			break;
		case FEATLIST_TEAMWORK:
			listTeamworkFeats.add(featName);
			break;
		case FEATLIST_STYLE:
			listStyleFeats.add(featName);
			break;
			
		case 5: //panache
			listPanacheFeats.add(featName);
			break;
		case 6: //grit
			listGritFeats.add(featName);
			break;
		case 7: //performance
			listPerformanceFeats.add(featName);
			break;
		case 8: //arcane discovery
			listArcaneDiscoveries.add(featName);
			break;
		case 9: //monster
			listMonsterFeats.add(featName);
			break;
			
		case 10: //achievement
			listAchievementFeats.add(featName);
			break;
		case 11: //story
			listStoryFeats.add(featName);
			break;
		case 14: //bardic masterpiece
			listBardicMasterpieces.add(featName);
			break;
			
		}
		//any list that uses required race must be added to list racial feats
		if(!(hashMapFeats.get(featName).getListRequiredRaces().isEmpty())){
			// This runs once per category code of the feat, so the contains check stops a racial
			// feat with two codes from being listed twice.
			if(!listRacialFeats.contains(featName)){
				listRacialFeats.add(featName);
			}
		}
	}

}
