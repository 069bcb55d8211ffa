/*
 * Holds the values StatBlockHTML renders. Strings default to empty, so its length checks and
 * concatenation never meet null. Link maps pair each displayed name with its URL, and the list
 * methods return those keys as new sorted lists because HashMap iteration order is unspecified.
 */
package com.belsatro.pathbuilder.export.pdf.EditableStatBlockPDF;

import com.belsatro.pathbuilder.data.dataholders.SpecialAndLinkList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class StatBlockInfo
{		
public 	String nameTitle = "";
		public String raceLevels = "";
		public String alignmentSize = "";
		public String init = "";
		public String senses = "";

		public String ac = "";
		public String acTouch = "";
		public String acFlat = "";
		public String acCalcs = "";
		public String damageReduction = "";
		public String hitPoints = "";
		public String fort = "";
		public String reflex = "";
		public String will = "";
		
		public String speed = "";
		public String melee = "";
		public String ranged = "";

		/**
		 * Holds six scores read by index as Str, Dex, Con, Int, Wis, Cha.
		 */
		public int[] abilityScores = new int[6];
		public String baseAttack = "";
		public String cmb = "";
		public String cmd = "";

		public HashMap<String, String> hashMapFeatsWithLinks = new HashMap<String, String>(); 

		public String skills = "";

		public HashMap<String, SpecialAndLinkList> hashMapSpecialsAndLinkLists = new HashMap<String, SpecialAndLinkList>();

		public HashMap<String, String> hashMapEquipmentWithLinks = new HashMap<String, String>(); 
		
		public HashMap<String, StatBlockInfoCaster> hashMapCasters = new HashMap<String, StatBlockInfoCaster>();

		public String description = "";
		
		/**
		 * Sorting uses natural String order, which is case-sensitive. For example, "Dodge",
		 * "Alertness" and "armor" come back as "Alertness", "Dodge", "armor".
		 */
		public ArrayList<String> getListFeatsOrganised()
		{
			ArrayList<String> listFeats = new ArrayList<String>();
			
			for (String feat : hashMapFeatsWithLinks.keySet())
			{
				listFeats.add(feat);
			}
			
			Collections.sort(listFeats);
			
			return listFeats;
		}
		
		/**
		 * Equipment names are sorted the same way as feats.
		 */
		public ArrayList<String> getListEquipmentOrganised()
		{
			ArrayList<String> listEquipment = new ArrayList<String>();
			
			for (String equipment : hashMapEquipmentWithLinks.keySet())
			{
				listEquipment.add(equipment);
			}
			
			Collections.sort(listEquipment);
			
			return listEquipment;
		}
		
		
		
}
