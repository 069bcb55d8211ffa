/*
 * Answers questions about which feats a character has up to a level array position, using three
 * sources held by DataControl: effective-feat objects, per-level free-feat lists for the active
 * class and Core Class, and the character manager's nested selections, keyed by class name, then
 * class level, then slot key. Selection entries are mapped from their class level to a character
 * level array position. They count only when that position is non-negative and inside the queried
 * range. getHashMapFreeFeatList builds the free-feat map that most queries use, and checkCategory
 * and isFeatOfType match a feat's numeric categories from the feat loader. Only the DataControl
 * reference is kept, so each call reads the current data.
 */
package com.belsatro.pathbuilder.characterReports.feats;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FeatReport {
	
	private DataControl dataControl;
	
	public FeatReport(DataControl dataControl){
		this.dataControl = dataControl;
	}

	/**
	 * Returns true on the first match from any source. featChoiceKey only affects the selection
	 * scan: effective feats and free feats match regardless of it.
	 */
	public boolean hasFeatByLevel(int arrayPos, String featChoiceKey, String featName){
		//Check the Effective Feat Object
		Iterator<EffectiveFeat> iterEff = dataControl.tempData.getHashMapEffectiveFeats().values().iterator();
		while(iterEff.hasNext()){
			EffectiveFeat effFeat = iterEff.next();
			if(effFeat.hasFeat(dataControl, featName, arrayPos))
				return true;
		}
		
		//check free list of feats
		for(int i = 0; i <= arrayPos; i++){
			HashMap<String, List<String>> hashMapFreeFeats = getHashMapFreeFeatList(i);
			Iterator<String> iterFreeFeatsLists = hashMapFreeFeats.keySet().iterator();
			while(iterFreeFeatsLists.hasNext()){
				String key = iterFreeFeatsLists.next();
				if(hashMapFreeFeats.get(key).contains(featName))
					return true;
			}
		}
		
		//all the feat selections
		Iterator<String> featSelectionsClassIter = dataControl.getCharacterManager().getHashMapHashMapHashMapFeatSelections().keySet().iterator();
		while(featSelectionsClassIter.hasNext()){
			String className = featSelectionsClassIter.next();
			Iterator<Integer> classLevelIter = dataControl.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).keySet().iterator();
			while(classLevelIter.hasNext()){
				int level = classLevelIter.next();
				// Converts the stored class level to the character level array position where it
				// was taken. A negative result means that class level is not part of the
				// character, so its selections are ignored.
				int levelCharacter = dataControl.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(level, className);
				if(levelCharacter >= 0){
					Iterator<String> keyIter = dataControl.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(level).keySet().iterator();
					while(keyIter.hasNext()){
						String key = keyIter.next();
						String featNameCheck = dataControl.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(level).get(key).getFeatName();
						// levelCharacter <= arrayPos keeps only selections made by the queried
						// level.
						if(featNameCheck.equals(featName) && levelCharacter <= arrayPos){
							if(featChoiceKey == null)
								return true;
							// A match found in the slot whose key equals featChoiceKey is ignored,
							// so the slot being checked does not count its own pick. Only the key
							// is compared, so the same key under another class or level is skipped
							// too.
							if(!key.equals(featChoiceKey))
								return true;
						}
					}
				}//class level check
			}
		}
		
		return false;
	}
	
	/**
	 * Counts matches without removing duplicates. For example, with arrayPos 3, a feat listed as
	 * free at level 0 and also selected in one slot at level 2 counts 2, plus one for each
	 * effective feat reporting it.
	 */
	public int getNumberOfTimesFeatTaken(int arrayPos, String featName){
		int count = 0;
		
		//Check the Effective Feat Object
		Iterator<EffectiveFeat> iterEff = dataControl.tempData.getHashMapEffectiveFeats().values().iterator();
		while(iterEff.hasNext()){
			EffectiveFeat effFeat = iterEff.next();
			if(effFeat.hasFeat(dataControl, featName, arrayPos))
				count++;
		}
		
		//check free list of feats
		for(int i = 0; i <= arrayPos; i++){
			HashMap<String, List<String>> hashMapFreeFeats = getHashMapFreeFeatList(i);
			Iterator<String> iterFreeFeatsLists = hashMapFreeFeats.keySet().iterator();
			while(iterFreeFeatsLists.hasNext()){
				String key = iterFreeFeatsLists.next();
				// contains adds at most one per class list per level, even if a list holds the
				// name twice.
				if(hashMapFreeFeats.get(key).contains(featName))
					count++;
			}
		}
		
		//all the feat selections
		Iterator<String> featSelectionsClassIter = dataControl.getCharacterManager().getHashMapHashMapHashMapFeatSelections().keySet().iterator();
		while(featSelectionsClassIter.hasNext()){
			String className = featSelectionsClassIter.next();
			Iterator<Integer> classLevelIter = dataControl.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).keySet().iterator();
			while(classLevelIter.hasNext()){
				int level = classLevelIter.next();
				int levelCharacter = dataControl.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(level, className);
				if(levelCharacter >= 0){
					Iterator<String> keyIter = dataControl.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(level).keySet().iterator();
					while(keyIter.hasNext()){
						String key = keyIter.next();
						String featNameCheck = dataControl.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(level).get(key).getFeatName();
						if(featNameCheck.equals(featName) && levelCharacter <= arrayPos){
							count++;
						}
					}
				}//class check
			}
		}
		
		return count;
	}
	
	/**
	 * Only free feats and selections are checked here; effective feats are not consulted. Stored
	 * extra info that is null never matches. extraInfo is dereferenced once a matching feat with
	 * stored extra info is found, so a null argument throws at that point.
	 */
	public boolean hasFeatWithSpecificExtraInfoByLevel(int arrayPos, String featName, String extraInfo){
		
		for(int i = 0; i <= arrayPos; i++){
			HashMap<String, List<String>> hashMapFreeFeats = getHashMapFreeFeatList(i);
			Iterator<String> iterFreeFeatsLists = hashMapFreeFeats.keySet().iterator();
			while(iterFreeFeatsLists.hasNext()){
				String key = iterFreeFeatsLists.next();
				if(hashMapFreeFeats.get(key).contains(featName)){
					// Free-feat extra info is keyed by the owning class (the map key) and then the
					// feat name.
					String freeFeatExtra = dataControl.getCharacterManager().getHashMapFreeFeatExtraInformation(key).get(featName);
					if(freeFeatExtra != null){
						if(extraInfo.equals(freeFeatExtra))
							return true;
					}
				}
			}
		}
		
		Iterator<String> featSelectionsClassIter = dataControl.getCharacterManager().getHashMapHashMapHashMapFeatSelections().keySet().iterator();
		while(featSelectionsClassIter.hasNext()){
			String className = featSelectionsClassIter.next();
			Iterator<Integer> classLevelIter = dataControl.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).keySet().iterator();
			while(classLevelIter.hasNext()){
				int level = classLevelIter.next();
				int levelCharacter = dataControl.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(level, className);
				if(levelCharacter >= 0){
					Iterator<String> keyIter = dataControl.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(level).keySet().iterator();
					while(keyIter.hasNext()){
						String key = keyIter.next();
						String featNameCheck = dataControl.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(level).get(key).getFeatName();
						if(featNameCheck.equals(featName) && levelCharacter <= arrayPos){
							// Looked up with the same class-level key used by the selection map,
							// not with the character level.
							String extraInfoCheck = dataControl.getCharacterManager().getFeatExtraInfo(className, level, key);
							if(extraInfoCheck != null){
								if(extraInfo.equals(extraInfoCheck)){
									return true;
								}
							}
						}
					}
				}//class check
			}
		}
		
		return false;
	}
	
	/**
	 * Returns the lowest character level array position, at or after startLevelArrayPos, where
	 * strFeat is a free feat or a selection, or 20 if neither is found. For example, with start 0,
	 * a free feat at level 3 and a selection at level 1, the free loop sets 3 and the selection
	 * loop then lowers it to 1.
	 */
	public int getLevelFeatWasTaken(String strFeat, int startLevelArrayPos){
		
		// 20 is both the not-found result and the exclusive end of the free-feat scan.
		int level = 20;
		
		for(int i = startLevelArrayPos; i < 20; i++){
			//free
			HashMap<String, List<String>> hashMapFreeFeats = getHashMapFreeFeatList(i);
			Iterator<String> iterFreeFeatsLists = hashMapFreeFeats.keySet().iterator();
			while(iterFreeFeatsLists.hasNext()){
				String key = iterFreeFeatsLists.next();
				// The i < level test keeps the first level found, because the scan moves upward.
				if(hashMapFreeFeats.get(key).contains(strFeat) && i < level){
					level = i;
					// This only leaves the per-class loop. Later levels still run but do not
					// overwrite level.
					break;
				}
			}
		}
		
		//check selections
		Iterator<String> featSelectionsClassIter = dataControl.getCharacterManager().getHashMapHashMapHashMapFeatSelections().keySet().iterator();
		while(featSelectionsClassIter.hasNext()){
			String className = featSelectionsClassIter.next();
			Iterator<Integer> classLevelIter = dataControl.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).keySet().iterator();
			while(classLevelIter.hasNext()){
				int classLevel = classLevelIter.next();
				int levelCharacter = dataControl.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
				// Selections mapped below the start position, including the negative not-taken
				// positions when start is 0 or more, are excluded.
				if(levelCharacter >= startLevelArrayPos){
					Iterator<String> keyIter = dataControl.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevel).keySet().iterator();
					while(keyIter.hasNext()){
						String key = keyIter.next();
						if(dataControl.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevel).get(key).getFeatName().equals(strFeat) && levelCharacter < level){
							level = levelCharacter;
						}
					}
				}//class check
			}
		}
		
		return level;
	}
	
	/**
	 * Returns at most two entries for one character level: the active class's free feats at its
	 * own class index, and the Core Class free feats indexed by the character level itself. If the
	 * level's class is named "Core Class", the second put replaces the first.
	 */
	public HashMap<String, List<String>> getHashMapFreeFeatList(int levelArrayPos){
		HashMap<String, List<String>> hashMapFreeFeats = new HashMap<String, List<String>>();
        String className = dataControl.getCharacterManager().getClassNameAtLevel(levelArrayPos);
        
        ClassOutline classOutline = dataControl.tempData.getHashMapClasses().get(className);
        // An unknown class name leaves only the Core Class entry.
        if(classOutline != null){
        	int classLevelArrayPos = classOutline.getClassLevelAtCharacterLevel(levelArrayPos) -1;
        	// A class level of 0 at this character level gives -1, so that class contributes no
        	// entry.
        	if(classLevelArrayPos > -1){
        		hashMapFreeFeats.put(className, classOutline.getClassFreeFeats(classLevelArrayPos));
        	}
        }
        
        className = "Core Class";
        hashMapFreeFeats.put(className, dataControl.tempData.getHashMapClasses().get(className).getClassFreeFeats(levelArrayPos));

        return hashMapFreeFeats;
	}
	
	/**
	 * Counts free feats and selected feats up to arrayPos whose categories include category, with
	 * no de-duplication, and compares the total with featCount. For example, featCount 2 with one
	 * matching free feat and one matching selection gives 2 >= 2, which is true. A featCount of 0
	 * or less is always met. Effective feats are not counted.
	 */
	public boolean hasNumberFeatsFromCategory(int arrayPos, int category, int featCount){
		int count = 0;
		for(int i = 0; i <= arrayPos; i++){
			HashMap<String, List<String>> hashMapFreeFeatList = getHashMapFreeFeatList(i);
			Iterator<List<String>> featLists = hashMapFreeFeatList.values().iterator();
			while(featLists.hasNext()){
				List<String> tempFeatList = featLists.next();
				Iterator<String> arrayIter = tempFeatList.iterator();
				while(arrayIter.hasNext()){
					if(checkCategory(arrayIter.next(), category))
						count++;
				}
			}
		}
		
		//search selected feats
		Iterator<String> selectionLevelClass = dataControl.getCharacterManager().getHashMapHashMapHashMapFeatSelections().keySet().iterator();
		while(selectionLevelClass.hasNext()){
			String className = selectionLevelClass.next();
			Iterator<Integer> classLevelIter = dataControl.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).keySet().iterator();
			while(classLevelIter.hasNext()){
				int classLevel = classLevelIter.next();
				int actualCharLevel = dataControl.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
				// Both bounds are needed: negative positions mark class levels not taken, and
				// positions past arrayPos come later.
				if(actualCharLevel >= 0 && actualCharLevel <= arrayPos){
					Iterator<String> featSelIter = dataControl.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevel).keySet().iterator();
					while(featSelIter.hasNext()){
						String key = featSelIter.next();
						if(checkCategory(dataControl.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevel).get(key).getFeatName(), category))
							count++;
					}
				}
			}
		}
		
		if(count >= featCount){
			return true;
		} else{
			return false;
		}
		
	}
	
	/**
	 * A name missing from the feat loader belongs to no category.
	 */
	private boolean checkCategory(String featName, int category){
		if(dataControl.getFeatLoader().getHashMapFeats().containsKey(featName)){
			int[] catArray = dataControl.getFeatLoader().getHashMapFeats().get(featName).getCategories();
			for(int i = 0; i < catArray.length; i++){
				if(catArray[i] == category)
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Maps each matching feat name to its extra info, which may be null. Keyed by name, a later
	 * hit replaces an earlier one. Because selections are scanned after free feats, a selection's
	 * extra info wins over a free feat of the same name.
	 */
	public HashMap<String, String> getHashMapAllFeatsOfType(int arrayPos, int type){
		HashMap<String, String> returnMap = new HashMap<String, String>();
		//check free feats first
		for(int i = 0; i <= arrayPos; i++){
			HashMap<String, List<String>> freeFeatHashMap = getHashMapFreeFeatList(i);
			Iterator<String> classIter = freeFeatHashMap.keySet().iterator();
			while(classIter.hasNext()){
				String className = classIter.next();
				Iterator<String> listIter = freeFeatHashMap.get(className).iterator();
				while(listIter.hasNext()){
					String featName = listIter.next();
					if(isFeatOfType(featName, type))
						returnMap.put(featName, getFreeFeatExtraInformation(className, featName));
				}
			}
		}
		
		//check selected feats
		Iterator<String> selectionLevelClass = dataControl.getCharacterManager().getHashMapHashMapHashMapFeatSelections().keySet().iterator();
		while(selectionLevelClass.hasNext()){
			String className = selectionLevelClass.next();
			Iterator<Integer> classLevelIter = dataControl.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).keySet().iterator();
			while(classLevelIter.hasNext()){
				int classLevel = classLevelIter.next();
				int actualCharLevel = dataControl.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(classLevel, className);
				if(actualCharLevel >= 0 && actualCharLevel <= arrayPos){
					Iterator<String> featSelIter = dataControl.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevel).keySet().iterator();
					while(featSelIter.hasNext()){
						String key = featSelIter.next();
						String featName = dataControl.getCharacterManager().getHashMapHashMapHashMapFeatSelections().get(className).get(classLevel).get(key).getFeatName();
						if(isFeatOfType(featName, type))
							returnMap.put(featName, getFeatExtraInformation(className, classLevel, key));
					}
				}
			}
		}
		
		return returnMap;
	}
	
	/**
	 * Same test as checkCategory, with a null check on the looked-up feat instead of containsKey.
	 */
	private boolean isFeatOfType(String featName, int type){
		if(dataControl.getFeatLoader().getHashMapFeats().get(featName) != null){
			int[] categories = dataControl.getFeatLoader().getHashMapFeats().get(featName).getCategories();
			for(int i = 0; i < categories.length; i++){
				if(categories[i] == type)
					return true;
			}
		}
		return false;
	}
	
	/**
	 * The free-feat extra info comes from the character manager, keyed by owning class and feat
	 * name.
	 */
	private String getFreeFeatExtraInformation(String className, String featName){
		return dataControl.getCharacterManager().getFreeFeatExtraInfo(className, featName);
	}
	
	/**
	 * classLevel is the key of the selection map, not a character level.
	 */
	private String getFeatExtraInformation(String className, int classLevel, String featChoice){
		return dataControl.getCharacterManager().getFeatExtraInfo(className, classLevel, featChoice);
	}
	
}
