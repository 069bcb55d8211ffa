/*
 * Fills three 20-entry attack-bonus tables indexed by character level 0 to 19: the base table in
 * tempData.getBAB() and two effective tables handed to tempData setters at the end.
 * DataControl.isFractionalBAB() picks the mode. The fractional mode sums each class's levels times
 * its progression, then floors. The other mode adds a whole step per level from a class-level
 * pattern and keeps running totals. Warpriest levels, Phantom Blade spiritualist levels and
 * Arrowsong Minstrel bard levels count at full progression in the warpriest table; only the bard
 * case also raises the effective table.
 */
package com.belsatro.pathbuilder.actions;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassOutline;

import java.util.Iterator;

public class ActionCalculateBAB 
{
	private MainActivity mainActivity;
	
	public ActionCalculateBAB (MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
	}

	public void calculateBAB() 
	{
		int i = 0;
		
		// Each slot is filled independently in fractional mode; in the other mode slots start at
		// zero and become running totals.
		int[] i_effectiveWarpriestBAB = new int[20];
		int[] i_effectiveBAB = new int[20];
		
		//Effective BAB arrays cover the special cases (Warpriest, Phantom Blade, Arrowsong Minstrel).
		if (mainActivity.getDataControl().isFractionalBAB())
		{
			//Fractional calculation.
			for (i = 0; i < 20; i++)
			{
				// These hold fractional amounts despite the i_ prefix, and they reset for each
				// level because each level's total is rebuilt from the class levels.
				double i_warpriestAdditionalBAB = 0;
				double i_effectiveAdditionalBAB = 0;
				
				double d_warpriestBABFraction = 0;
				boolean b_noSpecialCases = true; //Stays true unless a special case applies
				
				Iterator it = mainActivity.getDataControl().tempData.getHashMapClasses().keySet().iterator();
				while (it.hasNext())
				{
					Object key = it.next();
					ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(key);
					int classLevelTemp = classOutline.getClassLevelAtCharacterLevel(i);
					 
					// The "Core Class" entry is skipped, so it adds no attack bonus.
					if (classLevelTemp > 0 && !((String)key).equals("Core Class"))
					{
						// Example: 3 levels at 0.75 plus 2 at 0.5 give 2.25 + 1.0 = 3.25, so the
						// base is 3. If the 0.75 class is Warpriest, the extra 3 × 0.25 = 0.75
						// makes the warpriest total 4.0, so 4.
						d_warpriestBABFraction = d_warpriestBABFraction + (classLevelTemp * classOutline.getBABProgression());
						
						//////////// warpriest ////////////
						if (((String)key).equals("Warpriest") || isPhantomBlade(i))
						{
							// Extra needed to count this class's levels at full progression.
							// Effective BAB uses the normal progression for these levels.
							i_warpriestAdditionalBAB = i_warpriestAdditionalBAB + (classLevelTemp * (1 - classOutline.getBABProgression()));
							b_noSpecialCases = false;
						}
						//////////// bard ////////////
						else if (((String)key).equals("Bard") && mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Bard") &&
								mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Bard").contains("Arrowsong Minstrel"))
						{
							i_warpriestAdditionalBAB = i_warpriestAdditionalBAB + (classLevelTemp * (1 - classOutline.getBABProgression()));
							i_effectiveAdditionalBAB = i_effectiveAdditionalBAB + (classLevelTemp * (1 - classOutline.getBABProgression()));
							b_noSpecialCases = false;
						}						
					}
				}
				// Flooring after summing lets fractions from different classes combine before
				// rounding down.
				i_effectiveWarpriestBAB[i] = (int) Math.floor(d_warpriestBABFraction + i_warpriestAdditionalBAB);
				i_effectiveBAB[i] = (int) Math.floor(d_warpriestBABFraction + i_effectiveAdditionalBAB);
				d_warpriestBABFraction = Math.floor(d_warpriestBABFraction);
				
				// With no special case, the effective value is the floored base.
				if (b_noSpecialCases)
				{
					i_effectiveBAB[i] = (int)d_warpriestBABFraction;
				}
				
				//Set the base BAB.
				mainActivity.getDataControl().tempData.getBAB()[i] = (int)d_warpriestBABFraction;
			}

		}		
		else
		{
			//Old calculation
			int i_baseBAB = 0;
			for (i = 0; i < 20; i++)
			{
				int i_effectiveAdditionalBAB = 0;
				
				// One class per character level; its levels taken up to and including i give its
				// current class level.
				String s_className = mainActivity.getCharacterManager().getClassNameAtLevel(i);
				ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(s_className);
				double d_classLevelTemp = 0;
				for (int ii= 0; ii <= i; ii++)
				{
					//Rather than do a check every time, this will be quicker, will get the class level for the current charater level.
					if (classOutline.getClassLevelTaken()[ii] == true)
					{
						d_classLevelTemp++;
					}
				}

				// With 0.75 progression, a step is added except at class levels 1, 5, 9 and so on,
				// giving 0,1,2,3,3,4. With 0.5, a step is added only at even class levels, giving
				// 0,1,1,2. Full progression always adds one, and any other value adds nothing.
				double i_classTestValue = d_classLevelTemp % 4;
				
				double d_BABProgression = classOutline.getBABProgression();
				if (d_BABProgression == 1 || (d_BABProgression == 0.75 && i_classTestValue != 1) || (d_BABProgression == 0.5 && (i_classTestValue == 0 || i_classTestValue == 2)))
				{
					i_effectiveAdditionalBAB++;
				}
				
				i_baseBAB = i_baseBAB + i_effectiveAdditionalBAB;
				
				//warpriest
				if (s_className.equals("Warpriest") || isPhantomBlade(i))
				{
					i_effectiveWarpriestBAB[i] = i_effectiveWarpriestBAB[i] + 1;
					i_effectiveBAB[i] = i_effectiveBAB[i] + i_effectiveAdditionalBAB;
				}
				//bard
				else if (s_className.equals("Bard") && mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey("Bard") &&
						mainActivity.getCharacterManager().getHashMapChosenArchetypes().get("Bard").contains("Arrowsong Minstrel"))
				{
					i_effectiveWarpriestBAB[i] = i_effectiveWarpriestBAB[i] + 1;
					i_effectiveBAB[i] = i_effectiveBAB[i] + 1;
				}
				else
				{
					i_effectiveWarpriestBAB[i] = i_effectiveWarpriestBAB[i] + i_effectiveAdditionalBAB;
					i_effectiveBAB[i] = i_effectiveBAB[i] + i_effectiveAdditionalBAB;
				}
				
				// Adding the previous slot makes both tables cumulative, matching the running
				// i_baseBAB.
				if (i > 0)
				{
					i_effectiveWarpriestBAB[i] = i_effectiveWarpriestBAB[i] + i_effectiveWarpriestBAB[i-1];
					i_effectiveBAB[i] = i_effectiveBAB[i] + i_effectiveBAB[i-1];
				}
				
				//Set the base BAB.
				mainActivity.getDataControl().tempData.getBAB()[i] = i_baseBAB;
			}
		}
		
		mainActivity.dataControl.tempData.setEffectiveBAB(i_effectiveBAB);
		mainActivity.dataControl.tempData.setEffectiveWarpriestBAB(i_effectiveWarpriestBAB);
	}//calculateBAB

	/**
	 * True when the archetype manager reports Spiritualist with Phantom Blade at character level
	 * i.
	 */
	private boolean isPhantomBlade(int i) 
	{
		if (mainActivity.getArchetypeManager().hasArchetypeByLevel("Spiritualist", "Phantom Blade", i))
		{
			return true;
		}
		else
		{
			return false;
		}
		
	}
}//ActionCalculateBAB
