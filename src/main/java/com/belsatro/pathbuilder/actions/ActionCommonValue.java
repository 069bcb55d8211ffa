/*
 * Maintains the shared two-level map in tempData, from type to key to CommonValue. Adding creates
 * any missing level of the map and then adjusts the value at the given level. Removing adjusts
 * first, then drops an entry whose value at index 19 is zero and drops a type left empty.
 */
package com.belsatro.pathbuilder.actions;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataholders.CommonValue;

import java.util.HashMap;

public class ActionCommonValue 
{
	private MainActivity mainActivity;
	/**
	 * The initialiser is replaced in the constructor by the tempData map, so changes made here are
	 * seen through tempData.
	 */
	private HashMap<String, HashMap<String, CommonValue>> hashMapHashMapCommonValues = new HashMap<String, HashMap<String,CommonValue>>();
	private DataControl dataControl;
	
	public ActionCommonValue(MainActivity mainActivity) 
	{	
		this.mainActivity = mainActivity;
		dataControl = mainActivity.getDataControl();
		hashMapHashMapCommonValues = mainActivity.getDataControl().tempData.getHashMapHashMapCommonValues();
	}
	
	public void addCommonValue(String s_commonValueType,int i_level, String s_commonValueKey, String s_commonValueName, String s_commonValueDescription, String s_commonValueSource, int i_newValue)
	{
		if (!hashMapHashMapCommonValues.containsKey(s_commonValueType))
		{
			hashMapHashMapCommonValues.put(s_commonValueType, new HashMap<String, CommonValue>());
		}
		
		if (!hashMapHashMapCommonValues.get(s_commonValueType).containsKey(s_commonValueKey))
		{
			// Name, description and source are set only when the entry is first created; later
			// calls with different text keep the original.
			hashMapHashMapCommonValues.get(s_commonValueType).put(s_commonValueKey, new CommonValue(s_commonValueName,s_commonValueDescription,s_commonValueSource));
		}
		hashMapHashMapCommonValues.get(s_commonValueType).get(s_commonValueKey).adjustCommonValue(i_level, i_newValue);
	}
	
	public void removeCommonValue(String s_commonValueType, int i_level, String s_commonValueName, int i_newValue)
	{
		// s_commonValueName is looked up as the key, so it must be the same string that was passed
		// as s_commonValueKey when adding.
		if (hashMapHashMapCommonValues.containsKey(s_commonValueType) && hashMapHashMapCommonValues.get(s_commonValueType).containsKey(s_commonValueName))
		{
			CommonValue cv = hashMapHashMapCommonValues.get(s_commonValueType).get(s_commonValueName);
			cv.adjustCommonValue(i_level, i_newValue);
			if (cv.getFeatureValue(19) == 0)
			{
				hashMapHashMapCommonValues.get(s_commonValueType).remove(s_commonValueName);
			}
			if (hashMapHashMapCommonValues.get(s_commonValueType).isEmpty())
			{
				hashMapHashMapCommonValues.remove(s_commonValueType);
			}
		}
	}
	
}
