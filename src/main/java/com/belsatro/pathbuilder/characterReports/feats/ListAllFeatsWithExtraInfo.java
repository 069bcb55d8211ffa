/*
 * Builds a flat list of labels, "name" or "name: extra", for every feat a character holds from
 * level 0 through arrayPos. For each level it collects, in this order, Core Class slot selections,
 * the active class's slot selections, free feats from a FeatReport, and custom bonus-feat choices.
 * It keeps no state, returns the labels in the order collected, and skips only repeated free-feat
 * labels.
 */
package com.belsatro.pathbuilder.characterReports.feats;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.classes.ClassOutline;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ListAllFeatsWithExtraInfo {

	public ArrayList<String> getListAllFeats(DataControl dataControl, int arrayPos){
		
		ArrayList<String> listAllFeats = new ArrayList<String>();
		
		// Inclusive, so arrayPos 0 covers the first level only.
		for(int i = 0; i <= arrayPos; i++){
			
			//Core Class Feats/Bonus Feats
			Iterator<String> iterBonusFeat = dataControl.tempData.getHashMapClasses().get("Core Class").getHashMapBonusFeats(i).keySet().iterator();
			while(iterBonusFeat.hasNext()){
				String bonusFeatsId = iterBonusFeat.next();
				
				// Unfilled slots return null and are left out.
				if(dataControl.getCharacterManager().getFeatSelection("Core Class", i, bonusFeatsId) != null){
					String featName = dataControl.getCharacterManager().getFeatSelection("Core Class", i, bonusFeatsId).getFeatName();
					String extra = "";
					if(dataControl.getCharacterManager().getFeatExtraInfo("Core Class", i, bonusFeatsId) != null)
						extra = ": " + dataControl.getCharacterManager().getFeatExtraInfo("Core Class", i, bonusFeatsId);
					listAllFeats.add(featName + extra);
				}
				
			}
			
			//Class Feats
			String className = dataControl.getCharacterManager().getClassNameAtLevel(i);
			ClassOutline classOutline = dataControl.tempData.getHashMapClasses().get(className);
			// The class level reported for character level i, minus one, becomes the index used
			// for both the bonus-feat map and the selection lookups below.
			int classLevelArrayPos = classOutline.getClassLevelAtCharacterLevel(i) -1;
			
			Iterator<String> normalBonusFeatsIterator = classOutline.getHashMapBonusFeats(classLevelArrayPos).keySet().iterator();
			while(normalBonusFeatsIterator.hasNext()){
				String bonusFeatId = normalBonusFeatsIterator.next();
				
				//skip slots with no feat selected
				if(dataControl.getCharacterManager().getFeatSelection(className, classLevelArrayPos, bonusFeatId) != null){
					listAllFeats.add(dataControl.getCharacterManager().getFeatSelection(className, classLevelArrayPos, bonusFeatId).getFeatName() + 
							(dataControl.getCharacterManager().getFeatExtraInfo(className, classLevelArrayPos, bonusFeatId) != null ? ": " +dataControl.getCharacterManager().getFeatExtraInfo(className, classLevelArrayPos, bonusFeatId) : ""));
					
				}
				
			}
			
			//Free Feats
			FeatReport featReport = new FeatReport(dataControl);
			HashMap<String, List<String>> freeFeatHashMap = featReport.getHashMapFreeFeatList(i);
			Iterator<String> freeFeatsIterator = freeFeatHashMap.keySet().iterator();
			while(freeFeatsIterator.hasNext()){
				className = freeFeatsIterator.next();
				Iterator<String> freeFeatIterator = freeFeatHashMap.get(className).iterator();
				while(freeFeatIterator.hasNext()){
					String freeFeatStr = freeFeatIterator.next();
					String featResult = freeFeatStr + (dataControl.getCharacterManager().getFreeFeatExtraInfo(className, freeFeatStr) != null ? ": " + dataControl.getCharacterManager().getFreeFeatExtraInfo(className, freeFeatStr) : "");
					// The test runs against the whole list, so a free-feat label is skipped if any
					// earlier entry, free or selected, has the same text. Selected-feat labels are
					// never checked and can repeat.
					if(!listAllFeats.contains(featResult))
						listAllFeats.add(featResult);
				}
			}
			
			//Custom Character Bonus Feats
			//check bonus feats for that fixed level choice
			if(dataControl.getCharacterManager().getHashMapCustomBonusFeatChoice().containsKey(i)){
				Iterator<String> customBonusFeatsIterator = dataControl.getCharacterManager().getHashMapCustomBonusFeatChoice().get(i).iterator();
				while(customBonusFeatsIterator.hasNext()){
					String customBonusFeatKey = customBonusFeatsIterator.next();
					
					if(dataControl.getCharacterManager().getFeatSelection("Core Class", i, customBonusFeatKey) != null){
						// Custom bonus-feat keys are read as Core Class selections at character
						// level i.
						listAllFeats.add(dataControl.getCharacterManager().getFeatSelection("Core Class", i, customBonusFeatKey).getFeatName() + (dataControl.getCharacterManager().getFeatExtraInfo("Core Class", i, customBonusFeatKey) != null ? ": " + dataControl.getCharacterManager().getFeatExtraInfo("Core Class", i, customBonusFeatKey) : ""));
					}
					
				}
			}
			
		}//level cycle
		
		// Entries follow level order and then pass order; they are not sorted.
		return listAllFeats;
	}
	
}
