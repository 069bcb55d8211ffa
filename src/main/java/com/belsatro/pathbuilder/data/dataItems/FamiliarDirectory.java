/*
 * Simple XML fills listFamiliars from inline Row elements, and createDirectory then indexes them.
 * It maps each name to its record, splits the names into improved and regular lists and sorts
 * each, and builds every familiar's attack list from its encoded melee and ranged strings. Each
 * further call to createDirectory appends the same names and attacks again.
 */
package com.belsatro.pathbuilder.data.dataItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root (name = "Root")
public class FamiliarDirectory {
	
	@ElementList (inline = true, name = "Row")
	public List<FamiliarInformation> listFamiliars;
	
	public HashMap<String, FamiliarInformation> hashMapFamiliars;
	public List<String> listImproved, listRegular;
	
	public FamiliarDirectory() {
	
		listFamiliars = new ArrayList<FamiliarInformation>();
		hashMapFamiliars = new HashMap<String, FamiliarInformation>();
		listImproved = new ArrayList<String>();
		listRegular = new ArrayList<String>();
	}
	
	public void createDirectory() {
		for (FamiliarInformation fi : listFamiliars) {
			// If two rows share a name, the later one wins in the map, but both names stay in the
			// name lists.
			hashMapFamiliars.put(fi.name, fi);
			if (fi.improved)
				listImproved.add(fi.name);
			else
				listRegular.add(fi.name);
			
			setCompanionAttacks(fi);
		}
		
		Collections.sort(listImproved);
		Collections.sort(listRegular);
		
	}

	// Each entry is separated by '&', and its fields by '£': int, text, text, int, int, then an
	// optional sixth extra-info field. Melee entries are added before ranged ones. A non-numeric
	// int field throws NumberFormatException, and fewer than five fields throws
	// ArrayIndexOutOfBoundsException.
	private void setCompanionAttacks(FamiliarInformation fi) {
		
		// Both encoded strings default to "", so a familiar without one just skips that block.
		if (fi.meleeParsed.length() > 0) {
			String[] fm = fi.meleeParsed.split("&");
			
			for (String s : fm) {
				String[] tokens = s.split("£");
				
				CompanionAttackInformation cai = new CompanionAttackInformation(Integer.parseInt(tokens[0]), 
						tokens[1], tokens[2], Integer.parseInt(tokens[3]), Integer.parseInt(tokens[4]));
				if (tokens.length == 6)
					cai.setExtraInfo(tokens[5]);
				cai.setMelee(true);
				fi.listCompanionAttacks.add(cai);
			}
			
		}
		
		if (fi.rangedParsed.length() > 0) {
			String[] fr = fi.rangedParsed.split("&");
			
			for (String s : fr) {
				String[] tokens = s.split("£");
				CompanionAttackInformation cai = new CompanionAttackInformation(Integer.parseInt(tokens[0]), 
						tokens[1], tokens[2], Integer.parseInt(tokens[3]), Integer.parseInt(tokens[4]));
				if (tokens.length == 6)
					cai.setExtraInfo(tokens[5]);
				cai.setMelee(false);
				fi.listCompanionAttacks.add(cai);
			}
			
		}
		
	}
	

}
