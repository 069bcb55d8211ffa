/*
 * Holds a fixed table from metamagic feat names to an integer cost, plus a sorted list of those
 * names. The constructor does all the work. It fills the map, including a "No metamagic" entry
 * with cost 0, then copies every key except that entry into the list and sorts it. Both getters
 * return the same live collections, so an edit made by one caller is seen by every later caller
 * and by this object.
 */
package com.belsatro.pathbuilder.data.miscData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class MetamagicFeatCostData {

	/**
	 * Keys are matched exactly and case-sensitively. Getting a name that was never put returns
	 * null rather than a cost, so unboxing that result to int would throw.
	 */
	private HashMap<String, Integer> hashMapFeats = new HashMap<String, Integer>();
	/**
	 * Holds each map key once apart from the sentinel, so right after construction its size is one
	 * less than the map's.
	 */
	private ArrayList<String> listMetamagicFeats = new ArrayList<String>();
	/**
	 * Sentinel key: it stays in the map, so looking it up yields 0, but the loop below leaves it
	 * out of the list.
	 */
	private static String NO_METAMAGIC = "No metamagic";
	
	public MetamagicFeatCostData() {
		
		this.hashMapFeats.put(NO_METAMAGIC, 0);//0
		this.hashMapFeats.put("Aquatic Spell", 1);
		this.hashMapFeats.put("Bouncing Spell", 1);
		this.hashMapFeats.put("Brisk Spell", 0);
		this.hashMapFeats.put("Burning Spell", 2);
		this.hashMapFeats.put("Coaxing Spell", 2);//5
		this.hashMapFeats.put("Concussive Spell", 2);
		this.hashMapFeats.put("Consecrate Spell", 2);
		this.hashMapFeats.put("Contagious Spell", 2);
		this.hashMapFeats.put("Dazing Spell", 3);
		this.hashMapFeats.put("Disruptive Spell", 1);//10
		this.hashMapFeats.put("Echoing Spell", 3);
		this.hashMapFeats.put("Eclipsed Spell", 0);
		this.hashMapFeats.put("Ectoplasmic Spell", 1);
		this.hashMapFeats.put("Elemental Spell", 1);
		this.hashMapFeats.put("Empower Spell", 2);//15
		this.hashMapFeats.put("Encouraging Spell", 1);
	    this.hashMapFeats.put("Enlarge Spell", 1);
	    this.hashMapFeats.put("Extend Spell", 1);
	    this.hashMapFeats.put("Familiar Spell", 2);
	    this.hashMapFeats.put("Fearsome Spell", 2);
	    this.hashMapFeats.put("Flaring Spell", 1);
	    this.hashMapFeats.put("Fleeting Spell", 0);
	    this.hashMapFeats.put("Focused Spell", 1);
	    this.hashMapFeats.put("Furious Spell", 1);
	    this.hashMapFeats.put("Heighten Spell", 0);
	    this.hashMapFeats.put("Intensified Spell", 1);
	    this.hashMapFeats.put("Intuitive Spell", 1);
	    this.hashMapFeats.put("Jinxed Spell", 1);
	    this.hashMapFeats.put("Lingering Spell", 1);
	    this.hashMapFeats.put("Logical Spell", 1);
	    this.hashMapFeats.put("Maximize Spell", 3);
	    this.hashMapFeats.put("Merciful Spell", 0);
	    this.hashMapFeats.put("Persistent Spell", 2);
	    this.hashMapFeats.put("Piercing Spell", 1);
	    this.hashMapFeats.put("Quicken Spell", 4);
	    this.hashMapFeats.put("Reach Spell", 1);
	    this.hashMapFeats.put("Rime Spell", 1);
	    this.hashMapFeats.put("Scarring Spell", 1);
	    this.hashMapFeats.put("Scouting Summons", 2);
	    this.hashMapFeats.put("Seeking Spell", 2);
	    this.hashMapFeats.put("Selective Spell", 1);
	    this.hashMapFeats.put("Shadow Grasp", 1);
	    this.hashMapFeats.put("Sickening Spell", 2);
	    this.hashMapFeats.put("Silent Spell", 1);
	    this.hashMapFeats.put("Snuffing Spell", 2);
	    this.hashMapFeats.put("Solar Spell", 1);
	    this.hashMapFeats.put("Solid Shadows", 1);
	    this.hashMapFeats.put("Still Spell", 1);
	    this.hashMapFeats.put("Studied Spell", 2);
	    this.hashMapFeats.put("Stylized Spell", 1);
	    this.hashMapFeats.put("Tenacious Spell", 1);
	    this.hashMapFeats.put("Thanatopic Spell", 2);
	    this.hashMapFeats.put("Tenebrous Spell", 0);
	    this.hashMapFeats.put("Threatening Illusion", 1);
	    this.hashMapFeats.put("Threnodic Spell", 2);
	    this.hashMapFeats.put("Thundering Spell", 2);
	    this.hashMapFeats.put("Toppling Spell", 1);
	    this.hashMapFeats.put("Toxic Spell", 1);
	    this.hashMapFeats.put("Traumatic Spell", 2);
	    this.hashMapFeats.put("Trick Spell", 1);
	    this.hashMapFeats.put("Umbral Spell", 2);
	    this.hashMapFeats.put("Vast Spell", 1);
	    this.hashMapFeats.put("Verdant Spell", 2);
	    this.hashMapFeats.put("Widen Spell", 3);
	    this.hashMapFeats.put("Yai-Mimic Spell", 3);
	    this.hashMapFeats.put("Stable Spell", 1);
	    this.hashMapFeats.put("Benthic Spell", 1);
	    this.hashMapFeats.put("Murky Spell", 0);
	    this.hashMapFeats.put("Steam Spell", 0);
	    this.hashMapFeats.put("Brackish Spell", 0);
	    this.hashMapFeats.put("Stygian Spell", 2);
	    this.hashMapFeats.put("Crypt Spell", 1);
	    this.hashMapFeats.put("Blissful Spell", 1);
	    this.hashMapFeats.put("Apocalyptic Spell", 1);
	    this.hashMapFeats.put("Authoritative Spell", 2);

	    // HashMap iteration order is unspecified, so the list is filled in arbitrary order here. A
	    // name repeated among the puts above appears only once, because a second put only replaces
	    // the value.
	    for(String s : this.hashMapFeats.keySet()) {
	    	if(!s.equals(NO_METAMAGIC)) {
	    		this.listMetamagicFeats.add(s);
	    	}
	    }

	    // Natural String order compares character codes, so the result is case-sensitive; for
	    // example "Apocalyptic Spell" sorts before "Aquatic Spell" because 'p' precedes 'q'.
	    Collections.sort(listMetamagicFeats);
	}

	public ArrayList<String> getListMetamagicFeats() {
		return listMetamagicFeats;
	}

	public HashMap<String, Integer> getHashMapFeats() {
		return hashMapFeats;
	}

}
