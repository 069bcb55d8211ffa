/*
 * Works out a character's size at one level as a number and a name. The number is the race's size
 * plus every equipment size modifier. Sums from 0 to 4 map to Tiny through Huge; any other sum
 * keeps the name "Other" while still reporting the number.
 */
package com.belsatro.pathbuilder.characterReports;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.characterReports.equipment.EquipmentLists;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomSizeChange;

public class SizeReport
{
	private String sizeString = "Other";
	private int size;
	private DataControl dataControl;
	private int levelArrayPos;
	
	public SizeReport(DataControl dataControl, int levelArrayPos)
	{
		this.dataControl = dataControl;
		this.levelArrayPos = levelArrayPos;
		
		// For example, race size 1 plus one item giving +1 makes 2, which is "Medium".
		size = dataControl.getRaceLoader().getHashMapRaces().get(dataControl.getCharacterManager().getRace()).getSize();

		size += getEquipmentSizeModifiers();
		
		switch(size)
		{
			case 0:
				sizeString = "Tiny";
				break;
				
			case 1:
				sizeString = "Small";
				break;
			case 2:
				sizeString = "Medium";
				break;
			case 3:
				sizeString = "Large";
				break;				
			case 4:
				sizeString = "Huge";
				break;
		}
	}

	public int getSize() {
		return size;
	}
	
	public String getSizeString() {
		return sizeString;
	}
	
	/**
	 * Totals the modifiers of the size-change items that EquipmentLists returns for the stored
	 * level. It relies on the dataControl and levelArrayPos fields, which the constructor sets
	 * before calling it.
	 */
	public int getEquipmentSizeModifiers()
	{
		int sizeAdjustment = 0;
		
		EquipmentLists lists = new EquipmentLists(dataControl, levelArrayPos);

		for(CustomSizeChange currentChangeItem : lists.getListCustomSizeChange())
		{
			sizeAdjustment += currentChangeItem.getSizeModifier();
		}
		
		return sizeAdjustment;
	}

	public int getTraitSizeModifiers()
	{
		//No traits grant or adjust size
		return 0;
	}	
}
