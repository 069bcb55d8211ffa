/*
 * Computes a companion's effective level at a character level. It adds up a contribution from each
 * effective-druid increase item whose calling class is in tempData. It then adds 4 for the Boon
 * Companion feat or the Strong Bond special, and finally caps the result at the current level plus
 * one.
 */
package com.belsatro.pathbuilder.actions;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.characterReports.specials.SpecialsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveDruidIncreaseItem;

import java.util.Iterator;

public class ActionCompanion 
{
	private DataControl dataControl;
	
	public ActionCompanion(DataControl dataControl) 
	{	
		this.dataControl = dataControl;
	}

	public int getEffectiveDruidLevel(int i_currentLevel)
	{
		int i_returnLevel = 0;
		Iterator it = dataControl.tempData.getHashMapEffectiveDruidIncreaseItems().values().iterator();
		while (it.hasNext())
		{
			EffectiveDruidIncreaseItem effectiveDruidIncreaseItem = (EffectiveDruidIncreaseItem) it.next();
			if (dataControl.tempData.getHashMapClasses().containsKey(effectiveDruidIncreaseItem.getCallingClassName()))
			{
				ClassOutline cRef = dataControl.tempData.getHashMapClasses().get(effectiveDruidIncreaseItem.getCallingClassName());
				
				int i_returnEffectiveDruidLevel = cRef.getClassLevelAtCharacterLevel(i_currentLevel);
				
				// For Green Faith Acolyte the class level is halved, rounding up, so 5 becomes 3.
				i_returnEffectiveDruidLevel = adjustForGreenFaithAcolyte(i_returnEffectiveDruidLevel,effectiveDruidIncreaseItem);
				
				// An item counts only once the class level reaches its minimum; then its penalty
				// is added, e.g. level 4 with penalty -3 adds 1.
				if (i_returnEffectiveDruidLevel >= effectiveDruidIncreaseItem.getMinClassLevel())
				{
					i_returnEffectiveDruidLevel = i_returnEffectiveDruidLevel + effectiveDruidIncreaseItem.getPenalty();
					if (i_returnEffectiveDruidLevel > 0)
					{
						i_returnLevel = i_returnLevel + i_returnEffectiveDruidLevel;
					}
					else if (i_returnEffectiveDruidLevel < effectiveDruidIncreaseItem.getMinLevel())
					{
						i_returnLevel = i_returnLevel + effectiveDruidIncreaseItem.getMinLevel();
					}
				}
			}
		}
		
		// The +4 applies only when some item already contributed.
		if (i_returnLevel > 0)
		{
			if (new FeatReport(dataControl).hasFeatByLevel(i_currentLevel, null, "Boon Companion") || 
				new SpecialsReport(dataControl).hasSpecialByLevel("Strong Bond", i_currentLevel))
			{
				i_returnLevel = i_returnLevel + 4;
			}
		}
		
		// At current level 3, a total of 7 is capped to 4.
		if (i_returnLevel > i_currentLevel+1)
		{
			i_returnLevel = i_currentLevel+1;
		}		
		
		return i_returnLevel;
	}

	private int adjustForGreenFaithAcolyte(int iReturnEffectiveDruidLevel, EffectiveDruidIncreaseItem effectiveDruidIncreaseItem) 
	{
		if (effectiveDruidIncreaseItem.getCallingClassName().equals("Green Faith Acolyte"))
		{
			Log.w(Constants.TAG,"BEFORE: " + iReturnEffectiveDruidLevel);
			iReturnEffectiveDruidLevel = (int) Math.ceil(((double)iReturnEffectiveDruidLevel)/2);
			Log.w(Constants.TAG,"AFTER: " + iReturnEffectiveDruidLevel);
		}
		
		return iReturnEffectiveDruidLevel;
	}
}
