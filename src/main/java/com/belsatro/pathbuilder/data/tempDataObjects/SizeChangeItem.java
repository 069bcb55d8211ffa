/*
 * Reports a size change only from a given character-level array position onward.
 */
package com.belsatro.pathbuilder.data.tempDataObjects;

public class SizeChangeItem {

	private int levelArrayPos, sizeChange;
	
	public SizeChangeItem(int levelArrayPos,int sizeChange) {
		this.levelArrayPos = levelArrayPos;
		this.sizeChange = sizeChange;
	}
	
	public int getSizeChange(int characterLevelArrayPos) {
		
		int returnData = 0;
		
		// With a stored position of 4, position 3 returns 0, and positions 4 and later return
		// sizeChange.
		if(characterLevelArrayPos>=this.levelArrayPos) {
			returnData = this.sizeChange;
		}
		
		return returnData;
		
	}
	
}
