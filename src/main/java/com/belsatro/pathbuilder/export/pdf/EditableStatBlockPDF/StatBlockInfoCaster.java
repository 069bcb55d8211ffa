/*
 * Holds one caster's spells, keyed by spell level and then by spell name, in parallel link and DC
 * maps, plus per-level per-day text. addSpell keeps the two spell maps' keys matched, which the
 * HTML builder relies on when it looks up a DC for each linked spell. The list methods return
 * levels highest first and names in alphabetical order.
 */
package com.belsatro.pathbuilder.export.pdf.EditableStatBlockPDF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class StatBlockInfoCaster
{
	public String casterLevelConcentration = "";
	public boolean spontaneous;
	//<SpellLevel, String>
	public HashMap<Integer, String> hashMapPerDayStrings = new HashMap<Integer, String>(); 
	//<SpellLevel <SpellName, DC>> 
	public HashMap<Integer, HashMap<String, String>> hashMapSpellsWithDCs = new HashMap<Integer, HashMap<String, String>>();
	//<SpellLevel <SpellName, Link>> 
	public HashMap<Integer, HashMap<String, String>> hashMapSpellsWithLinks = new HashMap<Integer, HashMap<String, String>>();
	
	/**
	 * Creates a level's inner maps on first use. Adding the same name twice at one level keeps
	 * only the latest link and DC.
	 */
	public void addSpell(int spellLevel, String spellName, String link, String dc)
	{
		if (!hashMapSpellsWithLinks.containsKey(spellLevel))
		{
			hashMapSpellsWithLinks.put(spellLevel, new HashMap<String, String>());
		}
		if (!hashMapSpellsWithDCs.containsKey(spellLevel))
		{
			hashMapSpellsWithDCs.put(spellLevel, new HashMap<String, String>());
		}
		
		hashMapSpellsWithLinks.get(spellLevel).put(spellName, link);
		hashMapSpellsWithDCs.get(spellLevel).put(spellName, dc);
	}
	
	public ArrayList<Integer> getListSpellLevelsSorted()
	{
		ArrayList<Integer> spellLevels = new ArrayList<Integer>();
		for (int level : hashMapSpellsWithLinks.keySet())
		{
			spellLevels.add(level);
		}
		
		// Levels are taken from the link map and sorted in descending order, so {0, 3, 1} becomes
		// [3, 1, 0].
		Collections.sort(spellLevels, Collections.reverseOrder());
		
		return spellLevels;
	}
	
	/**
	 * The level must already hold a spell, because get returns null for an unknown level and
	 * keySet would then throw NullPointerException.
	 */
	public ArrayList<String> getListSpellsAtSpellLevel(int spellLevel)
	{
		ArrayList<String> spellNames = new ArrayList<String>();
		
		for (String spellName : hashMapSpellsWithLinks.get(spellLevel).keySet())
		{
			spellNames.add(spellName);
		}
		
		Collections.sort(spellNames);
		
		return spellNames;
	}
}
