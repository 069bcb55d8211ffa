/*
 * Walks every character level from 0 through the given array position and collects the feats the
 * character holds at each level, in four passes per level: Core Class slot selections, the active
 * class's slot selections, free feats from the feats manager, and custom bonus-feat choices. Each
 * feat found is added three ways: its bare name goes to a list, its extra info (if any) is stored
 * by name, and a "name: extra" label paired with a URL from an ActionBrowser goes into a
 * FeatsAndLinkList. All of this runs once, inside the constructor, and the getters only return the
 * filled, sorted results.
 */
package com.belsatro.pathbuilder.characterReports.feats;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionBrowser;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataholders.FeatsAndLinkList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ExportFeatsAndLinks {

	/**
	 * Bare feat names without extra info. A feat taken in several slots appears once per slot.
	 */
	private ArrayList<String> listFeats = new ArrayList<String>();
	/**
	 * Keyed by feat name, so if one feat is taken twice with different extra info, only the value
	 * stored last survives.
	 */
	private HashMap<String, String> hashMapFeatExtraInfo = new HashMap<String, String>();
	/**
	 * Inclusive upper bound of the level scan in setData.
	 */
	private int levelArrayPos;
	private FeatsAndLinkList featsAndLinkList = new FeatsAndLinkList();
	
	private MainActivity mainActivity;
	
	public ExportFeatsAndLinks(MainActivity mainActivity, int levelArrayPos){
		this.mainActivity = mainActivity;
		this.levelArrayPos = levelArrayPos;
		// The results reflect the character as it is at construction time. Later changes are only
		// picked up by building a new instance.
		setData();
	}
	
	private void setData(){
		
		// The bound is inclusive, so levelArrayPos 2 scans levels 0, 1 and 2.
		for(int i = 0; i <= levelArrayPos; i++){
			
			//Core Class Feats/Bonus Feats
			Iterator<String> iterBonusFeat = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getHashMapBonusFeats(i).keySet().iterator();
			while(iterBonusFeat.hasNext()){
				String bonusFeatsId = iterBonusFeat.next();
				
				// An unfilled slot has no selection and returns null, so it adds nothing to any of
				// the three outputs.
				if(mainActivity.getCharacterManager().getFeatSelection("Core Class", i, bonusFeatsId) != null){
					String featName = mainActivity.getCharacterManager().getFeatSelection("Core Class", i, bonusFeatsId).getFeatName();
					listFeats.add(featName);
					String extraInfo = "";
					if(mainActivity.getCharacterManager().getFeatExtraInfo("Core Class", i, bonusFeatsId) != null){
						hashMapFeatExtraInfo.put(featName, mainActivity.getCharacterManager().getFeatExtraInfo("Core Class", i, bonusFeatsId));
						// With feat name "A" and extra info "B", the label becomes "A: B". Without
						// extra info the label is just "A".
						extraInfo = ": " + mainActivity.getCharacterManager().getFeatExtraInfo("Core Class", i, bonusFeatsId);
					}
					
					// A fresh ActionBrowser is built for each feat only to resolve that feat's
					// URL.
					ActionBrowser actionBrowser = new ActionBrowser(mainActivity, mainActivity.getDataControl());
					String featURL = actionBrowser.getFeatURL(featName);
					
					featsAndLinkList.addFeatAndLink(featName + extraInfo, featURL);
					
				}
			}
			
			//Class Feats
			String className = mainActivity.getCharacterManager().getClassNameAtLevel(i);
			ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
			// The class level that getClassLevelAtCharacterLevel reports for level i, minus one,
			// is the index into the class's bonus-feat map. A reported 0 gives -1, and the guard
			// below then skips the class-feat pass.
			int classLevelArrayPos = classOutline.getClassLevelAtCharacterLevel(i) -1;
			
			if(classLevelArrayPos > -1){
				Iterator<String> normalBonusFeatsIterator = classOutline.getHashMapBonusFeats(classLevelArrayPos).keySet().iterator();
				while(normalBonusFeatsIterator.hasNext()){
					String bonusFeatId = normalBonusFeatsIterator.next();
					
					//skip slots with no feat selected
					if(mainActivity.getCharacterManager().getFeatSelection(className, classLevelArrayPos, bonusFeatId) != null){
						String featName = mainActivity.getCharacterManager().getFeatSelection(className, classLevelArrayPos, bonusFeatId).getFeatName();
						listFeats.add(featName);
						String extraInfo = "";
						if(mainActivity.getCharacterManager().getFeatExtraInfo(className, classLevelArrayPos, bonusFeatId) != null){
							hashMapFeatExtraInfo.put(featName, mainActivity.getCharacterManager().getFeatExtraInfo(className, classLevelArrayPos, bonusFeatId));
							extraInfo = ": " + mainActivity.getCharacterManager().getFeatExtraInfo(className, classLevelArrayPos, bonusFeatId);
						}
						
						ActionBrowser actionBrowser = new ActionBrowser(mainActivity, mainActivity.getDataControl());
						String featURL = actionBrowser.getFeatURL(featName);
					
						featsAndLinkList.addFeatAndLink(featName + extraInfo, featURL);
						
					}
					
				}
			}
			
			//Free Feats
			HashMap<String, List<String>> freeFeatHashMap = mainActivity.getFeatsManager().getHashMapFreeFeatList(i);
			// Keys are class names. className is reused here so that extra info is looked up under
			// the class that owns each free feat.
			Iterator<String> freeFeatsIterator = freeFeatHashMap.keySet().iterator();
			while(freeFeatsIterator.hasNext()){
				className = freeFeatsIterator.next();
				Iterator<String> freeFeatIterator = freeFeatHashMap.get(className).iterator();
				while(freeFeatIterator.hasNext()){
					String freeFeatName = freeFeatIterator.next();
					listFeats.add(freeFeatName);
					String extraInfo = "";
					if(mainActivity.getCharacterManager().getFreeFeatExtraInfo(className, freeFeatName) != null){
						hashMapFeatExtraInfo.put(freeFeatName, mainActivity.getCharacterManager().getFreeFeatExtraInfo(className, freeFeatName));
						extraInfo = ": " + mainActivity.getCharacterManager().getFreeFeatExtraInfo(className, freeFeatName);
					}
					
					ActionBrowser actionBrowser = new ActionBrowser(mainActivity, mainActivity.getDataControl());
					String featURL = actionBrowser.getFeatURL(freeFeatName);
					
					featsAndLinkList.addFeatAndLink(freeFeatName + extraInfo, featURL);
					
				}
				
			}
			
			//Custom Character Bonus Feats
			//check bonus feats for that fixed level choice
			if(mainActivity.getCharacterManager().getHashMapCustomBonusFeatChoice().containsKey(i)){
				// Custom bonus-feat keys are stored as Core Class selections at character level i,
				// so they use the same lookup as the first pass.
				Iterator<String> customBonusFeatsIterator = mainActivity.getCharacterManager().getHashMapCustomBonusFeatChoice().get(i).iterator();
				while(customBonusFeatsIterator.hasNext()){
					String customBonusFeatKey = customBonusFeatsIterator.next();
					
					if(mainActivity.getCharacterManager().getFeatSelection("Core Class", i, customBonusFeatKey) != null){
						String featName = mainActivity.getCharacterManager().getFeatSelection("Core Class", i, customBonusFeatKey).getFeatName();
						listFeats.add(featName);
						String extraInfo = "";
						if(mainActivity.getCharacterManager().getFeatExtraInfo("Core Class", i, customBonusFeatKey) != null){
							hashMapFeatExtraInfo.put(featName, mainActivity.getCharacterManager().getFeatExtraInfo("Core Class", i, customBonusFeatKey));
							extraInfo = ": " + mainActivity.getCharacterManager().getFeatExtraInfo("Core Class", i, customBonusFeatKey);
						}
						
						ActionBrowser actionBrowser = new ActionBrowser(mainActivity, mainActivity.getDataControl());
						String featURL = actionBrowser.getFeatURL(featName);
					
						featsAndLinkList.addFeatAndLink(featName + extraInfo, featURL);
						
					}
					
				}
			}
			
		}//level cycle
		
		// Both lists are sorted by natural String order after all levels are collected, so the
		// output order does not follow level order.
		Collections.sort(featsAndLinkList.getListFeats());
		Collections.sort(listFeats);
	}

	/**
	 * Returns the field itself, so a caller that changes the list changes this object's result.
	 */
	public ArrayList<String> getListFeats() {
		return listFeats;
	}

	public HashMap<String, String> getHashMapFeatExtraInfo() {
		return hashMapFeatExtraInfo;
	}

	public FeatsAndLinkList getFeatsAndLinkList() {
		return featsAndLinkList;
	}
	
}
