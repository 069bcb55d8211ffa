/*
 * Builds the character report's special abilities and their reference links, grouped by display
 * category. One public call resets the shared category map. It fills a "General" list from the
 * common final values and from each level's class and core-class specials. It then sends every
 * selected special choice through helper methods that find the chosen item, turn its item group
 * into a sub-header, and add it to that category's list. The constructor's fixed group-to-header
 * table decides which categories can appear, and the helpers write into the map that the public
 * call has just reset.
 */
package com.belsatro.pathbuilder.characterReports.specials;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.TraitsReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataholders.FinalValue;
import com.belsatro.pathbuilder.data.dataholders.SpecialAndLinkList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Holds a lookup table that is set once and a result map that is rebuilt on every report call, so
 * one instance should not build two reports at the same time.
 */
public class ExportSpecialsAndLinks {
	
	/**
	 * Maps an item group, as reported by a choice item, to the category header it is listed under.
	 * Several groups can share one header, so "Rogue Talents" and "Rogue Advanced Talents" both
	 * land in "Rogue Talents". A choice whose group is not a key here is never added to any
	 * category.
	 */
	private HashMap<String, String> hashMapSpecialGroupsToSpecialSubHeader = new HashMap<>(); 
	
	/**
	 * Hashmap holds categories(example ninja tricks/rogue talents) and the list of special and the link related to the category.
	 */
	private HashMap<String, SpecialAndLinkList> hashMapSpecialAndLink = new HashMap<>();
	
	/**
	 * Special groups whose selected child choices are appended to the parent choice's name.
	 */
	private ArrayList<String> listAddChildrenToParent = new ArrayList<>();
	
	/**
	 * Only fills the two lookup structures; the result map starts empty and is replaced by every
	 * call to the report method.
	 */
	public ExportSpecialsAndLinks(){
		//Filling in dictionary of items for matching special choices.
		hashMapSpecialGroupsToSpecialSubHeader.put("Familiars", "Familiar");
		hashMapSpecialGroupsToSpecialSubHeader.put("Bard Versatile Performances", "Versatile Performances");
		hashMapSpecialGroupsToSpecialSubHeader.put("Kinetic Invocations", "Kinetic Invocations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Rogue Talents", "Rogue Talents");
		hashMapSpecialGroupsToSpecialSubHeader.put("Rogue Advanced Talents", "Rogue Talents");
		hashMapSpecialGroupsToSpecialSubHeader.put("Cleric Domains", "Domains");
		hashMapSpecialGroupsToSpecialSubHeader.put("Ranger Combat Styles", "Combat Styles");
		hashMapSpecialGroupsToSpecialSubHeader.put("Barbarian Rage Powers", "Rage Powers");
		hashMapSpecialGroupsToSpecialSubHeader.put("Alchemist Discoveries", "Discoveries");
		hashMapSpecialGroupsToSpecialSubHeader.put("Wizard Major Schools", "Schools");
		hashMapSpecialGroupsToSpecialSubHeader.put("Opposition Schools", "Opposition Schools");
		hashMapSpecialGroupsToSpecialSubHeader.put("Cavalier Orders", "Orders");
		hashMapSpecialGroupsToSpecialSubHeader.put("Magus Arcana", "Arcana");
		hashMapSpecialGroupsToSpecialSubHeader.put("Bloodrager Bloodlines", "Bloodlines");
		hashMapSpecialGroupsToSpecialSubHeader.put("Investigator Talents", "Talents");
		hashMapSpecialGroupsToSpecialSubHeader.put("Warpriest Blessings", "Blessings");
		hashMapSpecialGroupsToSpecialSubHeader.put("Shaman Spirits", "Shaman Spirits");
		hashMapSpecialGroupsToSpecialSubHeader.put("Shaman Hexes", "Shaman Hexes");
		// Each of these hex-source groups folds into the same "Shaman Hexes" header, so their
		// selections end up in one shared list.
		hashMapSpecialGroupsToSpecialSubHeader.put("Shaman Ancestors", "Shaman Hexes");
		hashMapSpecialGroupsToSpecialSubHeader.put("Shaman Battle", "Shaman Hexes");
		hashMapSpecialGroupsToSpecialSubHeader.put("Shaman Bones", "Shaman Hexes");
		hashMapSpecialGroupsToSpecialSubHeader.put("Shaman Flame", "Shaman Hexes");
		hashMapSpecialGroupsToSpecialSubHeader.put("Shaman Heavens", "Shaman Hexes");
		hashMapSpecialGroupsToSpecialSubHeader.put("Shaman Life", "Shaman Hexes");
		hashMapSpecialGroupsToSpecialSubHeader.put("Shaman Lore", "Shaman Hexes");
		hashMapSpecialGroupsToSpecialSubHeader.put("Shaman Nature", "Shaman Hexes");
		hashMapSpecialGroupsToSpecialSubHeader.put("Shaman Stone", "Shaman Hexes");
		hashMapSpecialGroupsToSpecialSubHeader.put("Shaman Waves", "Shaman Hexes");
		hashMapSpecialGroupsToSpecialSubHeader.put("Shaman Wind", "Shaman Hexes");
		hashMapSpecialGroupsToSpecialSubHeader.put("Shaman Wood", "Shaman Hexes");
		hashMapSpecialGroupsToSpecialSubHeader.put("Shaman Mammoth", "Shaman Hexes");
		hashMapSpecialGroupsToSpecialSubHeader.put("Shaman Slums", "Shaman Hexes");
		
		hashMapSpecialGroupsToSpecialSubHeader.put("Witch Patrons", "Witch Patron");
		hashMapSpecialGroupsToSpecialSubHeader.put("Witch Hexes", "Witch Hexes");
		hashMapSpecialGroupsToSpecialSubHeader.put("Slayer Talents", "Talents");
		hashMapSpecialGroupsToSpecialSubHeader.put("Slayer Advanced Talents", "Talents");
		hashMapSpecialGroupsToSpecialSubHeader.put("Slayer Combat Styles", "Combat Styles");
		hashMapSpecialGroupsToSpecialSubHeader.put("Arcanist Exploits", "Exploits");
		hashMapSpecialGroupsToSpecialSubHeader.put("Arcanist Greater Exploits", "Exploits");
		hashMapSpecialGroupsToSpecialSubHeader.put("Ninja Tricks", "Tricks");
		hashMapSpecialGroupsToSpecialSubHeader.put("Ninja Master Tricks", "Tricks");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Mysteries", "Mystery");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Curses", "Curse");
		// Every revelation group below maps to "Revelations", so all of them merge into a single
		// category.
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Ancestor", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Apocalypse", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Battle", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Bones", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Dark Tapestry", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Flame", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Heavens", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Life", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Lore", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Metal", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Nature", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Stone", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Time", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Waves", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Wind", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Wood", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Apocalypse", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Dragon", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Godclaw", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Intrigue", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Juju", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Lunar", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Occult", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Outer Rifts", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Shadow", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Solar", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Spellscar", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Streets", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Volcano", "Revelations");
		
		hashMapSpecialGroupsToSpecialSubHeader.put("Oracle Bonded Spirits", "Bonded Spirits");
		
		hashMapSpecialGroupsToSpecialSubHeader.put("Sorcerer Bloodlines", "Bloodlines");
		hashMapSpecialGroupsToSpecialSubHeader.put("Master Chymist Advanced Mutagens", "Advanced Mutagens");
		hashMapSpecialGroupsToSpecialSubHeader.put("Loremaster Secrets", "Secrets");
		
		hashMapSpecialGroupsToSpecialSubHeader.put("Druid Domains", "Domains");
		hashMapSpecialGroupsToSpecialSubHeader.put("Fighter Weapon Groups", "Weapon Training");
		hashMapSpecialGroupsToSpecialSubHeader.put("Unchained Rogue Talents", "Rogue Talents");
		hashMapSpecialGroupsToSpecialSubHeader.put("Unchained Rogue Advanced Talents", "Rogue Talents");
		hashMapSpecialGroupsToSpecialSubHeader.put("Unchained Barbarian Rage Powers", "Rage Powers"); //Might not need separate list.
		hashMapSpecialGroupsToSpecialSubHeader.put("Kineticist Elements", "Elements");
		hashMapSpecialGroupsToSpecialSubHeader.put("Kineticist Wild Talents", "Wild Talents");
		hashMapSpecialGroupsToSpecialSubHeader.put("Kineticist Blasts", "Blasts");
		hashMapSpecialGroupsToSpecialSubHeader.put("Kineticist Infusions", "Infusions");
		hashMapSpecialGroupsToSpecialSubHeader.put("Medium Spirits", "Spirits");
		hashMapSpecialGroupsToSpecialSubHeader.put("Occultist Implements", "Implements");
		hashMapSpecialGroupsToSpecialSubHeader.put("Psychic Psychic Disciplines", "Psychic Disciplines");
		hashMapSpecialGroupsToSpecialSubHeader.put("Psychic Phrenic Amplifications", "Phrenic Amplifications");
		hashMapSpecialGroupsToSpecialSubHeader.put("Vigilante Talents", "Talents");
		hashMapSpecialGroupsToSpecialSubHeader.put("Vigilante Social Talents", "Social Talents");
		hashMapSpecialGroupsToSpecialSubHeader.put("Qinggong Powers", "Qinggong Powers");
		hashMapSpecialGroupsToSpecialSubHeader.put("Divine Fighting Techniques", "Divine Fighting Techniques");
		//Confirm string values.
		hashMapSpecialGroupsToSpecialSubHeader.put("Fighter Advanced Weapon Training", "Fighter Advanced Training");
		hashMapSpecialGroupsToSpecialSubHeader.put("Unchained Monk Ki Powers", "Ki Powers");
		hashMapSpecialGroupsToSpecialSubHeader.put("Unchained Monk Style Strikes", "Style Strikes");
		
		hashMapSpecialGroupsToSpecialSubHeader.put("Invested Regent Powers", "Invested Regent Powers");
		hashMapSpecialGroupsToSpecialSubHeader.put("Opportunist Cunning Edge", "Cunning Edges");
		
		// Prefixed groups get their own keys, but the oracle ones reuse the same headers as the
		// plain oracle groups, so both sources share one list.
		hashMapSpecialGroupsToSpecialSubHeader.put("VMC Wizard Schools", "VMC School");
		hashMapSpecialGroupsToSpecialSubHeader.put("VMC Sorcerer Bloodlines", "VMC Bloodline");
		hashMapSpecialGroupsToSpecialSubHeader.put("VMC Oracle Mysteries", "Mystery");
		hashMapSpecialGroupsToSpecialSubHeader.put("VMC Oracle Curses", "Curse");
		hashMapSpecialGroupsToSpecialSubHeader.put("VMC Oracle Battle", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("VMC Oracle Bones", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("VMC Oracle Flame", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("VMC Oracle Heavens", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("VMC Oracle Life", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("VMC Oracle Lore", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("VMC Oracle Nature", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("VMC Oracle Stone", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("VMC Oracle Waves", "Revelations");
		hashMapSpecialGroupsToSpecialSubHeader.put("VMC Oracle Wind", "Revelations");
		
		hashMapSpecialGroupsToSpecialSubHeader.put("Stargazer Sideareal Arcana", "Sidereal Arcana");
		hashMapSpecialGroupsToSpecialSubHeader.put("Sanguine Angel Disciplines", "Disciplines");
		hashMapSpecialGroupsToSpecialSubHeader.put("Hellknight Assiduous Gazes", "Assiduous Gazes");
		hashMapSpecialGroupsToSpecialSubHeader.put("Hellknight Disciplines", "Disciplines");
		hashMapSpecialGroupsToSpecialSubHeader.put("Cyphermage Lores", "Lores");
		hashMapSpecialGroupsToSpecialSubHeader.put("Furious Guardian Dedications", "Dedications");
		hashMapSpecialGroupsToSpecialSubHeader.put("Occultist Abjuration Focus Powers", "Focus Powers");
		hashMapSpecialGroupsToSpecialSubHeader.put("Occultist Conjuration Focus Powers", "Focus Powers");
		hashMapSpecialGroupsToSpecialSubHeader.put("Occultist Divination Focus Powers", "Focus Powers");
		hashMapSpecialGroupsToSpecialSubHeader.put("Occultist Enchantment Focus Powers", "Focus Powers");
		hashMapSpecialGroupsToSpecialSubHeader.put("Occultist Evocation Focus Powers", "Focus Powers");
		hashMapSpecialGroupsToSpecialSubHeader.put("Occultist Illusion Focus Powers", "Focus Powers");
		hashMapSpecialGroupsToSpecialSubHeader.put("Occultist Necromancy Focus Powers", "Focus Powers");
		hashMapSpecialGroupsToSpecialSubHeader.put("Occultist Transmutation Focus Powers", "Focus Powers");
		hashMapSpecialGroupsToSpecialSubHeader.put("Occultist Mage Focus Powers", "Focus Powers");
		hashMapSpecialGroupsToSpecialSubHeader.put("Occultist Performer Focus Powers", "Focus Powers");
		hashMapSpecialGroupsToSpecialSubHeader.put("Occultist Saints Focus Powers", "Focus Powers");
		hashMapSpecialGroupsToSpecialSubHeader.put("Occultist Warrior Focus Powers", "Focus Powers");
		hashMapSpecialGroupsToSpecialSubHeader.put("Paladin Mercies", "Mercies");
		hashMapSpecialGroupsToSpecialSubHeader.put("Ranger Favored Enemies", "Favored Enemies");
		hashMapSpecialGroupsToSpecialSubHeader.put("Ranger Favored Terrains", "Favored Terrains");
		hashMapSpecialGroupsToSpecialSubHeader.put("Ranger Combat Styles", "Combat Styles");
		hashMapSpecialGroupsToSpecialSubHeader.put("Ranger Traps", "Ranger Traps");
		hashMapSpecialGroupsToSpecialSubHeader.put("Malice Binder Fetters", "Malice Binder Fetters");
		hashMapSpecialGroupsToSpecialSubHeader.put("Constructed Pugilist Modifications", "Modifications");
		hashMapSpecialGroupsToSpecialSubHeader.put("Warrior Poet Flourishes", "Flourishes");
		
		// Choices in this group are not listed on their own. Their selected children are added as
		// a suffix to the parent's name instead (see the branch in
		// addSpecialChoiceToCorrectCategory).
		listAddChildrenToParent.add("Fighter Advanced Weapon Training");
	}
	
	/**
	 * Walks character levels 0 through charLevel inclusive. At each level it adds the level's
	 * class specials (indexed by class level) and the core class specials (indexed by character
	 * level) to "General", and routes special choices into their categories. The helpers add to
	 * the map being built here, so categories gather entries across all levels before the final
	 * sort.
	 */
	public HashMap<String, SpecialAndLinkList> getHashMapSpecialsAndLinkByCategories(MainActivity context, int charLevel){
		// A new map replaces the old one instead of clearing it, so a map returned by an earlier
		// call keeps its contents.
		hashMapSpecialAndLink = new HashMap<>();
		//Creating list for general and adding standard specials and links.
		SpecialAndLinkList specialsAndLinks = new SpecialAndLinkList();
		//Just grab through everything and add. We should have it to easy things.
		for(FinalValue valFinal:new CommonValuesReport(context.getDataControl()).getHashMapFinalValues(charLevel).values()){
			// Each common final value adds its name and URL to "General" before any class data,
			// because the final sort makes insertion order irrelevant.
			String url = valFinal.url;
			specialsAndLinks.addSpecialAndLink(valFinal.finalName, url);
		}
		//Get the list of racial traits.
		ArrayList<String> listRacialTraits = new TraitsReport(context).getListRacialTraits();
		
		//Setup and load the class values
		for(int level=0;level<=charLevel;level++){
			// The class named for every level in the range must be present in the class map,
			// because the outline is used without a null check.
			String classOutlineName = context.getCharacterManager().getClassNameAtLevel(level);
			ClassOutline classOutline = context.getDataControl().tempData.getHashMapClasses().get(classOutlineName);
			// Converts the character level into a count of levels in this class. For example, a
			// count of 3 becomes index 2 after the decrement, and a count of 0 becomes -1, which
			// skips the class block.
			int levelInClass = classOutline.getClassLevelAtCharacterLevel(level);
			//Adjust the level to account for the index actually starting at zero.
			levelInClass -=1;
			if(levelInClass>-1){
				// The specials list is read by the zero-based class index, not by the character
				// level.
				List<String> listSpecials = classOutline.getListClassSpecials(levelInClass);
				for(String item:listSpecials){
					specialsAndLinks.addSpecialAndLink(item, getSpecialLink(classOutline, item));
				}
				
				//Grabbing special choices. We will need a separate method for this
				for(String specialChoice:classOutline.getListClassSpecialChoices(levelInClass).keySet()){
					// Passes the class index for choice lookup and the character level separately,
					// because the fallback in addSpecialIfExtra recomputes a class level from the
					// character level.
					addSpecialChoiceToCorrectCategory(classOutline, levelInClass, context, specialChoice, level);
				}
			}
			//Adding core class features.
			for(String item:context.getDataControl().tempData.getHashMapClasses().get("Core Class").getListClassSpecials(level)){
				//I dont think they list the races specials under the main class features. But just in case it does check for duplicate racial traits.
				if(!listRacialTraits.contains(item)){
					// Core class specials that match a racial trait name are skipped, so a trait
					// is not listed twice. Links come from the core class outline, not from the
					// level's class.
					specialsAndLinks.addSpecialAndLink(item, getSpecialLink(context.getDataControl().tempData.getHashMapClasses().get("Core Class"), item));
				}
			}
			//Add the general list to the hashmap.
			hashMapSpecialAndLink.put("General", specialsAndLinks);
			//Core class special choices.
			ClassOutline classOutlineCore = context.getDataControl().tempData.getHashMapClasses().get("Core Class");
			// Core choices are looked up by character level, and the same character level is
			// passed on as the index, since the core class is indexed by character level.
			for(String specialChoice:classOutlineCore.getListClassSpecialChoices(level).keySet()){
				// The same "General" list object is put again on every pass, which only replaces
				// the entry with itself.
				addSpecialChoiceToCorrectCategory(classOutlineCore, level, context, specialChoice, level);
			}
		}
		//If i am ever adding alternate rules we need to take out combat maneuvers from the general category.
		//cmd.
		//special maneuvers.
		//Sorting out the lists.
		for(SpecialAndLinkList list:hashMapSpecialAndLink.values()){
			//Sorting all the lists.
			Collections.sort(list.getListSpecials());
		}
		// If charLevel is negative the level loop never runs, so no "General" entry is stored even
		// though final values were collected, and an empty map is returned. Otherwise every
		// category list has been sorted in natural order.
		return hashMapSpecialAndLink;
	}
	
	/**
	 * Returns the link for a special, or the default site when the class has none for it.
	 */
	private String getSpecialLink(ClassOutline classOutline, String specialName){
		// Looks the name up in this outline's own URL table only, so a special known to another
		// outline still gets the fallback here.
		String link = classOutline.getHashMapSpecialURLs().get(specialName);
		if(link==null){
			// Falls back to a fixed site address, so callers always receive a non-null link.
			link = "http://www.d20pfsrd.com";
		}
		return link;
	}
	
	/**
	 * Sends a special choice to the correct category along with its link.
	 */
	private void addSpecialChoiceToCorrectCategory(ClassOutline classOutline, int classLevel, MainActivity context, String specialName, int charLevel){
		// Does nothing unless the character has made a selection for this special name.
		if(context.getCharacterManager().getHashMapSpecialChoices().containsKey(specialName)){
			String selectedSpecialChoice = context.getCharacterManager().getHashMapSpecialChoices().get(specialName);
			// Resolves the selected value into its choice item using the given outline and class
			// index. A null result means the selection is not among that outline's items at this
			// index.
			ClassSpecialChoiceInformation classChoiceItem = getClassSpecialChoiceItem(context, specialName,
					selectedSpecialChoice, classOutline, classLevel);
			if(classChoiceItem == null){
				// Retries through the special manager's special-to-class table. This lets a
				// selection still be placed when its item lives under another class.
				addSpecialIfExtra(context, specialName, charLevel, selectedSpecialChoice); 
			}
			if(classChoiceItem!=null){
				// A resolved item whose group has no header is dropped silently, and its children
				// are not examined either.
				if(hashMapSpecialGroupsToSpecialSubHeader.containsKey(classChoiceItem.getItemGroup())){
					
					String subHeaderName = hashMapSpecialGroupsToSpecialSubHeader.get(classChoiceItem.getItemGroup());
					// Creates the category lazily, so only headers that actually receive a
					// selection appear in the result.
					if(!hashMapSpecialAndLink.containsKey(subHeaderName)){
						//Create the category if it doesn't exist yet.
						hashMapSpecialAndLink.put(subHeaderName, new SpecialAndLinkList());
					}
					//We need to add a child to the parent.
					if(listAddChildrenToParent.contains(classChoiceItem.getItemGroup())){
						// The class choice map at this index lists child choice names under the
						// parent's name. A missing entry means the parent has no children here.
						if(classOutline.getListClassSpecialChoices(classLevel).get(specialName)!=null){
							for(String child:classOutline.getListClassSpecialChoices(classLevel).get(specialName)){
								if(context.getCharacterManager().getHashMapSpecialChoices().containsKey(child)){
									String itemName = context.getCharacterManager().getHashMapSpecialChoices().get(child);
									// Every selected child is added in list order. For example,
									// parent "A" with selected children "B" and "C" becomes "A (B)
									// (C)", and the children get no entries of their own.
									selectedSpecialChoice += " (" + itemName + ")";
								}
							}
						}
						
					} else{
						//Search for the children and call the children.
						if(classOutline.getListClassSpecialChoices(classLevel).get(specialName)!=null){
							// Outside the fold-in groups, each selected child becomes its own
							// entry instead of a suffix.
							for(String child:classOutline.getListClassSpecialChoices(classLevel).get(specialName)){
								if(context.getCharacterManager().getHashMapSpecialChoices().containsKey(child)){
									String selectedChildChoice = context.getCharacterManager().getHashMapSpecialChoices().get(child);
									ClassSpecialChoiceInformation classChildChoiceItem = getClassSpecialChoiceItem(context, child,
											selectedChildChoice, classOutline, classLevel);
									// A child whose selection cannot be resolved at this class
									// index is left out, with no fallback lookup like the one used
									// for the parent.
									if(classChildChoiceItem != null){
										if(hashMapSpecialGroupsToSpecialSubHeader.containsKey(classChildChoiceItem.getItemGroup())){
											//Adding it to the correct header.
											String subCategoryChild = hashMapSpecialGroupsToSpecialSubHeader.get(classChildChoiceItem.getItemGroup());
											if(!hashMapSpecialAndLink.containsKey(subCategoryChild)){
												hashMapSpecialAndLink.put(subCategoryChild, new SpecialAndLinkList());
											}
											hashMapSpecialAndLink.get(subCategoryChild).addSpecialAndLink(selectedChildChoice, classChildChoiceItem.getRef());
											// A child whose group has its own header goes only
											// there, and the continue keeps it out of the parent's
											// category.
											continue;
										}
										// A child whose group has no header is placed under the
										// parent's header, which is known to exist by this point.
										hashMapSpecialAndLink.get(subHeaderName).addSpecialAndLink(selectedChildChoice, classChildChoiceItem.getRef());
									}
								}
							}
						}						
					}
					// The parent is added after its children, with any child suffix already
					// appended. Order does not matter because every list is sorted at the end of
					// the report call.
					hashMapSpecialAndLink.get(subHeaderName).addSpecialAndLink(selectedSpecialChoice, classChoiceItem.getRef());
				}
			}
		}
	}
	
	/**
	 * Handles a selection that the calling outline could not resolve. It finds the class named for
	 * this special in the special manager's table and resolves the selection against that class at
	 * the character's level.
	 */
	private void addSpecialIfExtra(MainActivity context, String specialName, int charLevel, String selectedSpecialChoice){
		//Get relevantclassforspecials
		HashMap<String, String> hashSpecialClasses = context.getSpecialManager().getHashMapRelevantClassForSpecials();
		// Specials with no entry in the table are skipped without any output.
		if(hashSpecialClasses.containsKey(specialName)){
			String className = hashSpecialClasses.get(specialName);
			ClassOutline classOutline = context.getDataControl().tempData.getHashMapClasses().get(className);
			// Class level minus one gives the zero-based index. For example, character level 7
			// with 4 levels in that class gives index 3.
			int classLevel = classOutline.getClassLevelAtCharacterLevel(charLevel)-1;
			HashMap<String, ClassSpecialChoiceInformation> hashChoices = classOutline.getHashMapSpecialChoiceItems(
					context, specialName, classLevel);
			// Both the key check and the null check must pass, since the map may hold a null value
			// for a listed selection.
			if(hashChoices.containsKey(selectedSpecialChoice)){
				ClassSpecialChoiceInformation classItem = hashChoices.get(selectedSpecialChoice);
				if(classItem!=null){
					if(hashMapSpecialGroupsToSpecialSubHeader.containsKey(classItem.getItemGroup())){
						String subHeaderName = hashMapSpecialGroupsToSpecialSubHeader.get(classItem.getItemGroup());
						if(!hashMapSpecialAndLink.containsKey(subHeaderName)){
							//Create the category if it doesn't exist yet.
							hashMapSpecialAndLink.put(subHeaderName, new SpecialAndLinkList());
						}

						// Unlike the main path, no children are examined here; only the selected
						// value itself is added.
						hashMapSpecialAndLink.get(subHeaderName).addSpecialAndLink(selectedSpecialChoice, classItem.getRef());
					}
					
				}
			}
		}
	}
	
	/**
	 * Method that returns a class special object based on the magic text stuff.
	 * @return item will return null if can't find specialchoice
	 */
	private ClassSpecialChoiceInformation getClassSpecialChoiceItem(MainActivity context, String specialName, String selectedSpecialChoice, ClassOutline classOutline, int classLevel){
		// Builds the choice items for this special at the given class index and looks up the
		// selected value among them.
		HashMap<String, ClassSpecialChoiceInformation> hashMapChoices = classOutline.getHashMapSpecialChoiceItems(
				context, specialName, classLevel);
		if(hashMapChoices.containsKey(selectedSpecialChoice)){
			return hashMapChoices.get(selectedSpecialChoice);
		}
		// Returns null when the selection is not a key, so callers must null-check before reading
		// the group or reference.
		return null;
	}

}
