/*
 * Tracks a custom race while it is being built and keeps its race-point total in step with every
 * choice. The constructor loads the trait catalogue into a RaceBuilderLoader, whose trait objects
 * hold the times-taken counts, and creates an empty RaceBuilderHolder for the race itself. Each
 * setter refunds the cost (and any ability offset) of the holder's current value, stores the new
 * value, then charges the new cost, so the total counts one choice per slot. setTrait and
 * getRaceTraitCost work as a pair, and getListSpecials turns the holder's selections and derived
 * values into display lines, which hasTrait then searches.
 */
package com.belsatro.pathbuilder.races.raceBuilder;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

public class RaceBuilderManager {

	
	/**
	 * Holds the trait catalogue, and each trait's times-taken count lives on these trait objects
	 * rather than in the holder, so the two must be reset together.
	 */
	private RaceBuilderLoader raceBuilderLoader;
	private RaceBuilderHolder raceBuilderHolder;
	private RaceBuilderRaceAdjuster raceBuilderRaceAdjuster;
	
	/**
	 * Plain type name to race-point cost; its keys must match the values of
	 * hashMapTypesToTypesWithoutPoints, because setType and setSpecialSubtype chain the two
	 * lookups.
	 */
	private HashMap<String, Integer> hashMapTypeCosts = new HashMap<>();
	private HashMap<Integer, Integer> hashMapSizeCosts = new HashMap<>();
	/**
	 * Ability-quality index to cost, indexed the same way as hashMapAbilityQualityDescriptions;
	 * negative entries give points back.
	 */
	private HashMap<Integer, Integer> hashMapAbilityQualityCosts = new HashMap<>();
	
	/**
	 * Display label with its cost in parentheses, mapped to the plain name used as the key
	 * everywhere else.
	 */
	private HashMap<String, String> hashMapTypesToTypesWithoutPoints = new HashMap<>();
	private HashMap<Integer, String> hashMapAbilityQualityDescriptions = new HashMap<>();
	
	private Activity activity;
	
	
	
	public RaceBuilderManager(Activity activity) {
	
		
		// Load Race Builder traits into the raceBuilderLoader
		raceBuilderLoader = new RaceBuilderLoader();
		// Must run before any cost or takability query, because every trait lookup goes through
		// the map this fills.
		raceBuilderLoader.loadRaceBuilderTraits(activity);
		
		raceBuilderHolder = new RaceBuilderHolder();
		raceBuilderRaceAdjuster = new RaceBuilderRaceAdjuster();
		
		
		
		// Map each type as displayed (with its race points) to the plain type name
		hashMapTypesToTypesWithoutPoints.put("Humanoid (0 RP)", "Humanoid");
		hashMapTypesToTypesWithoutPoints.put("Aberration (3 RP)", "Aberration");
		hashMapTypesToTypesWithoutPoints.put("Construct (20 RP)", "Construct");
		hashMapTypesToTypesWithoutPoints.put("Dragon (10 RP)", "Dragon");
		hashMapTypesToTypesWithoutPoints.put("Fey (2 RP)", "Fey");
		hashMapTypesToTypesWithoutPoints.put("Monstrous Humanoid (3 RP)", "Monstrous Humanoid");
		hashMapTypesToTypesWithoutPoints.put("Outsider (native) (3 RP)", "Outsider (native)");
		hashMapTypesToTypesWithoutPoints.put("Plant (10 RP)", "Plant");
		hashMapTypesToTypesWithoutPoints.put("Undead (16 RP)", "Undead");
		hashMapTypesToTypesWithoutPoints.put("Half-Construct (7 RP)", "Half-Construct");
		hashMapTypesToTypesWithoutPoints.put("Half-Undead (5 RP)", "Half-Undead");
		
		
		
		// Set type costs
		hashMapTypeCosts.put("Humanoid", 0);
		hashMapTypeCosts.put("Aberration", 3);
		hashMapTypeCosts.put("Construct", 20);
		hashMapTypeCosts.put("Dragon", 10);
		hashMapTypeCosts.put("Fey", 2);
		hashMapTypeCosts.put("Monstrous Humanoid", 3);
		hashMapTypeCosts.put("Outsider (native)", 3);
		hashMapTypeCosts.put("Plant", 10);
		hashMapTypeCosts.put("Undead", 16);
		hashMapTypeCosts.put("Half-Construct", 7);
		hashMapTypeCosts.put("Half-Undead", 5);
		
		
		// Sizes 1 and 2 cost nothing; setRaceSize reads this table both to refund the old size and
		// to charge the new one.
		hashMapSizeCosts.put(0, 4);
		hashMapSizeCosts.put(1, 0);
		hashMapSizeCosts.put(2, 0);
		hashMapSizeCosts.put(3, 7);
		
		
		// Kept in step with hashMapAbilityQualityCosts below, so index 9 describes the option that
		// refunds 3 points.
		hashMapAbilityQualityDescriptions.put(0, "Members of this race gain a +2 bonus to one physical ability score, a +2 bonus to one " +
		"mental ability score, and a –2 penalty to any other ability score.");
		hashMapAbilityQualityDescriptions.put(1, "Prerequisites: Advanced or monstrous power level; Modifiers: Pick either mental or physical" +
		" ability scores. Members of this race gain a +2 bonus to all of those scores, a +4 bonus to one score of the other type, and a –2 " +
		"penalty to one other ability score of the other type.");
		hashMapAbilityQualityDescriptions.put(2, "Members of this race gain a +2 bonus to any two ability scores.");
		hashMapAbilityQualityDescriptions.put(3, "Prerequisites: Human subtype; Modifiers: Members of this race gain a +2 to any single " +
		"ability score of your choice during character creation.");
		hashMapAbilityQualityDescriptions.put(4, "Members of this race gain a +4 bonus to a single ability score, and a –2 penalty to either all physical " +
		"or all mental ability scores. If the bonus is to a single physical ability score, the penalties apply to all mental ability scores, and vice versa.");
		hashMapAbilityQualityDescriptions.put(5, "Members of this race gain a +4 bonus to one ability score, a –2 penalty to one physical ability score, " +
		"and a –2 penalty to one mental ability score.");
		hashMapAbilityQualityDescriptions.put(6, "Pick either mental or physical ability scores. Members of this race gain a +2 bonus to two " +
		"ability scores of the chosen type, and a –2 penalty to one ability score of the other type.");
		hashMapAbilityQualityDescriptions.put(7, "Members of this race gain a +2 bonus to one physical ability score, a +2 bonus to one mental " +
		"ability score, and a –4 penalty to any other ability score.");
		hashMapAbilityQualityDescriptions.put(8, "Pick either mental or physical ability scores. Members of this race gain a +2 bonus to one " +
		"ability score of that type and a –2 penalty to another ability score of that type. They also gain a +2 bonus to one ability score of " +
		"the other type and a –4 penalty to another ability score of the other type.");
		hashMapAbilityQualityDescriptions.put(9, "Pick either mental or physical ability scores. Members of this race take a –4 penalty to one of " +
		"those ability scores, a –2 penalty to another of those ability scores, and a +2 bonus to the other ability score.");
		
		
		// Moving from quality 0 to 9 changes the total by -0 + -3 = -3.
		hashMapAbilityQualityCosts.put(0, 0);
		hashMapAbilityQualityCosts.put(1, 4);
		hashMapAbilityQualityCosts.put(2, 2);
		hashMapAbilityQualityCosts.put(3, 0);
		hashMapAbilityQualityCosts.put(4, 1);
		hashMapAbilityQualityCosts.put(5, 2);
		hashMapAbilityQualityCosts.put(6, 1);
		hashMapAbilityQualityCosts.put(7, -1);
		hashMapAbilityQualityCosts.put(8, -2);
		hashMapAbilityQualityCosts.put(9, -3);

		
	}
	
	
	/**
	 * Prices a trait from its current times-taken count, so setTrait prices before incrementing
	 * and after decrementing. The name must be a loaded trait key, because the lookup result is
	 * dereferenced directly.
	 */
	public int getRaceTraitCost(String specialName) {
		
		RaceBuilderTrait raceTrait = raceBuilderLoader.getHashMapRaceBuilderTraits().get(specialName);
		
		// Category 0 traits rise by one point per copy already taken: a base of 2 with one copy
		// taken costs 3.
		if(raceTrait.getCategory() == 0) {
			
			return raceTrait.getRacePoints() + raceTrait.getTimesTaken();
			
		} else {
		
			// These traits get more expensive each time they are taken
			if(specialName.equals("Improved Natural Armor") || specialName.contains("Improved Resistance") || specialName.equals("Elemental Immunity") ||
					specialName.equals("Fast Healing") || specialName.equals("Breath Weapon") || specialName.equals("Fast")) {
				
				return raceTrait.getRacePoints() + raceTrait.getTimesTaken();
			} else if(specialName.equals("Flight") && raceTrait.getTimesTaken() > 0) {
				// Flight is charged its listed points only for the first copy, and every later
				// copy costs a flat 2.
				return 2;
			} else if(specialName.equals("Swarming")) {
				// Swarming is priced from the holder's current size: sizes 0 and 1 cost 1, larger
				// sizes cost 2.
				if(raceBuilderHolder.getSize() <= 1) {
					return 1;
				} else {
					return 2;
				}
			} else {
				
				return raceTrait.getRacePoints();
			}
				
		}
	}
	
	/**
	 * Grouped traits share one cap across their variants and are matched by substring, so any name
	 * containing the group text lands in that branch. All other traits compare their own count
	 * with their own maximum, and every name read here must exist in the loader map.
	 */
	public boolean isTraitTakable(String specialName) {
		
		if(specialName.contains("Skill Bonus")) {
			// Both skill-bonus variants together allow at most three copies: two single +2 picks
			// plus one pair +1 pick make 3 and block further picks.
			if(raceBuilderLoader.getHashMapRaceBuilderTraits().get("Skill Bonus (Single skill +2)").getTimesTaken() + 
					raceBuilderLoader.getHashMapRaceBuilderTraits().get("Skill Bonus (Two skills +1)").getTimesTaken() < 3) {
				return true;
			}
		} else if(specialName.contains("Spell-Like Ability, Lesser")) {
			if(raceBuilderLoader.getHashMapRaceBuilderTraits().get("Spell-Like Ability, Lesser (L0)").getTimesTaken() +
					raceBuilderLoader.getHashMapRaceBuilderTraits().get("Spell-Like Ability, Lesser (L1)").getTimesTaken() +
					raceBuilderLoader.getHashMapRaceBuilderTraits().get("Spell-Like Ability, Lesser (L2)").getTimesTaken() < 3) {
				return true;
			}
		} else if(specialName.contains("Spell-Like Ability, Greater")) {
			if(raceBuilderLoader.getHashMapRaceBuilderTraits().get("Spell-Like Ability, Greater (L3)").getTimesTaken() +
					raceBuilderLoader.getHashMapRaceBuilderTraits().get("Spell-Like Ability, Greater (L4)").getTimesTaken() < 3) {
				return true;
			}
		} else if(specialName.contains("Spell-Like Ability, At-Will")) {
			// The four at-will levels share a cap of five copies.
			if(raceBuilderLoader.getHashMapRaceBuilderTraits().get("Spell-Like Ability, At-Will (L3)").getTimesTaken() + 
					raceBuilderLoader.getHashMapRaceBuilderTraits().get("Spell-Like Ability, At-Will (L2)").getTimesTaken() + 
					raceBuilderLoader.getHashMapRaceBuilderTraits().get("Spell-Like Ability, At-Will (L1)").getTimesTaken() + 
					raceBuilderLoader.getHashMapRaceBuilderTraits().get("Spell-Like Ability, At-Will (L0)").getTimesTaken() < 5) {
				return true;
			}
		} else if(specialName.contains("Hatred (")) {
			// The combined count must stay below 1, so only one Hatred copy may be held across
			// both variants.
			if(raceBuilderLoader.getHashMapRaceBuilderTraits().get("Hatred (a)").getTimesTaken() + 
					raceBuilderLoader.getHashMapRaceBuilderTraits().get("Hatred (b)").getTimesTaken() < 1) {
				return true;
			}
		} else {
			
			if(raceBuilderLoader.getHashMapRaceBuilderTraits().get(specialName).getTimesTaken() <
					raceBuilderLoader.getHashMapRaceBuilderTraits().get(specialName).getMaxTakable()) {
				
				return true;
			}
			
		}
		
		return false;
	}
	
	/**
	 * Takes the display label, then refunds the current type's cost and charges the new one. The
	 * holder's current type must already be a key of hashMapTypeCosts, and the label a key of
	 * hashMapTypesToTypesWithoutPoints, because a null from either lookup throws when unboxed.
	 * Humanoid to Dragon changes the total by -0 + 10 = +10.
	 */
	public void setType(String type) {
		
		String subType = hashMapTypesToTypesWithoutPoints.get(type);
		
		raceBuilderHolder.adjustRacePointTotal(-hashMapTypeCosts.get(raceBuilderHolder.getType()));
		raceBuilderHolder.setType(subType);
		raceBuilderHolder.adjustRacePointTotal(hashMapTypeCosts.get(subType));
		
		
	}
	
	/**
	 * Unlike the main type, the special subtype may be null, so the refund is skipped when none is
	 * set; Half-Undead to Half-Construct changes the total by -5 + 7 = +2.
	 */
	public void setSpecialSubtype(String type) {
		
		String specialType = hashMapTypesToTypesWithoutPoints.get(type);
		
		if(raceBuilderHolder.getSpecialSubtype() != null) {
			raceBuilderHolder.adjustRacePointTotal(-hashMapTypeCosts.get(raceBuilderHolder.getSpecialSubtype()));
		}
		raceBuilderHolder.setSpecialSubtype(specialType);
		raceBuilderHolder.adjustRacePointTotal(hashMapTypeCosts.get(specialType));
	}

	/**
	 * Refunds the cost before dropping the subtype, so a second call refunds nothing.
	 */
	public void clearSpecialSubtype() {
		if(raceBuilderHolder.getSpecialSubtype() != null) {
			raceBuilderHolder.adjustRacePointTotal(-hashMapTypeCosts.get(raceBuilderHolder.getSpecialSubtype()));
		}
		raceBuilderHolder.setSpecialSubtype(null);
	}
	
	/**
	 * Undoes the old size's ability offsets and cost before applying the new ones. From 0 to 3,
	 * the refund gives index 0 +2 and index 1 -2, the cost changes by -4 + 7 = +3, and the new
	 * size adds another +2 and -2, for a net +4 and -4.
	 */
	public void setRaceSize(int size) {
		
		if(raceBuilderHolder.getSize() == 0) {
			raceBuilderHolder.getRacialAbilityAdjustments()[0] += 2;
			raceBuilderHolder.getRacialAbilityAdjustments()[1] -= 2;
		} else if(raceBuilderHolder.getSize() == 3) {
			raceBuilderHolder.getRacialAbilityAdjustments()[0] -= 2;
			raceBuilderHolder.getRacialAbilityAdjustments()[1] += 2;
		}
		
		raceBuilderHolder.adjustRacePointTotal(-hashMapSizeCosts.get(raceBuilderHolder.getSize()));
		raceBuilderHolder.setSize(size);
		raceBuilderHolder.adjustRacePointTotal(hashMapSizeCosts.get(raceBuilderHolder.getSize()));
		
		if(raceBuilderHolder.getSize() == 0) {
			raceBuilderHolder.getRacialAbilityAdjustments()[0] -= 2;
			raceBuilderHolder.getRacialAbilityAdjustments()[1] += 2;
		} else if(raceBuilderHolder.getSize() == 3) {
			raceBuilderHolder.getRacialAbilityAdjustments()[0] += 2;
			raceBuilderHolder.getRacialAbilityAdjustments()[1] -= 2;
		}
	}
	
	
	/**
	 * Speed option 1 is the only one that changes points, and it returns one point. The old
	 * option's point is charged back first, so repeated calls with 1 do not keep lowering the
	 * total.
	 */
	public void setRaceSpeed(int selectedSpeed) {
		
		if(raceBuilderHolder.getSpeedSelection() == 1) {
			raceBuilderHolder.adjustRacePointTotal(1);
		}
		
		raceBuilderHolder.setSpeedSelection(selectedSpeed);
		
		if(raceBuilderHolder.getSpeedSelection() == 1) {
			raceBuilderHolder.adjustRacePointTotal(-1);
		}
		
		
	}
	
	/**
	 * Language option 2 is the only priced option and costs one point; getListSpecials shows
	 * options 1 and 2 as Xenophobic and Linguist.
	 */
	public void setRaceLanguageQuality(int selectedLanguageSelection) {
		
		if(raceBuilderHolder.getLanguageQuality() == 2) {
			raceBuilderHolder.adjustRacePointTotal(-1);
		}
		
		raceBuilderHolder.setLanguageQuality(selectedLanguageSelection);
		
		if(raceBuilderHolder.getLanguageQuality() == 2) {
			raceBuilderHolder.adjustRacePointTotal(1);
		}
		
	}
	
	
	/**
	 * The holder's current quality must be a key of hashMapAbilityQualityCosts (0 to 9) for the
	 * refund lookup to succeed.
	 */
	public void setAbilityQuality(int newAbilityQuality) {
		
		raceBuilderHolder.adjustRacePointTotal(-hashMapAbilityQualityCosts.get(raceBuilderHolder.getAbilityQuality()));
		raceBuilderHolder.setAbilityQuality(newAbilityQuality);
		raceBuilderHolder.adjustRacePointTotal(hashMapAbilityQualityCosts.get(raceBuilderHolder.getAbilityQuality()));
		
	}
	
	
	/**
	 * Each category keeps one chosen position in the holder. The first switch removes that
	 * position's offset from the stored adjustment and the second applies the new one, so size
	 * offsets on the same index survive. Positions 0, 1, 3 and 4 move the stored value by -4, -2,
	 * +2 and +4 when chosen, and any other position leaves it unchanged. Going from position 1 to
	 * 4 adds 2 then 4, a net +6.
	 */
	public void setAbilitySelection(int cat, int selectedAbilityPosition) {
		
	
		int pastSelection = raceBuilderHolder.getStatSelectionPositions()[cat];
		
		switch(pastSelection) {
			
			case 0: //+4 status
				raceBuilderHolder.getRacialAbilityAdjustments()[cat] += 4;
				break;
			case 1: //+2 status
				raceBuilderHolder.getRacialAbilityAdjustments()[cat] += 2;
				break;
			case 3: //-2 status
				raceBuilderHolder.getRacialAbilityAdjustments()[cat] -= 2;
				break;
			case 4: //-4 status
				raceBuilderHolder.getRacialAbilityAdjustments()[cat] -= 4;
				break;
		
		}
		

		// Written before the second switch rereads it, so the new position is the one applied.
		raceBuilderHolder.getStatSelectionPositions()[cat] = selectedAbilityPosition;

		
		pastSelection = raceBuilderHolder.getStatSelectionPositions()[cat];
		
		switch(pastSelection) {
			
			case 0: //+4 status
				raceBuilderHolder.getRacialAbilityAdjustments()[cat] -= 4;

				break;
			case 1: //+2 status
				raceBuilderHolder.getRacialAbilityAdjustments()[cat] -= 2;

				break;
			case 3: //-2 status
				raceBuilderHolder.getRacialAbilityAdjustments()[cat] += 2;

				break;
			case 4: //-4 status
				raceBuilderHolder.getRacialAbilityAdjustments()[cat] += 4;

				break;
		
		}
		

	
	}
	
	
	/**
	 * Matches case-insensitively by substring against the full display list, so derived lines
	 * count too. An Undead type makes hasTrait("darkvision") true without any selected trait, and
	 * hasTrait("speed") is true for every race because a speed line is always added.
	 */
	public boolean hasTrait(String specialName) {
		
		
		for(String special : this.getListSpecials()) {
			
			if(special.toLowerCase().contains(specialName.toLowerCase())) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Checks the main type, the special subtype and both subtypes; only the main type is read
	 * without a null check.
	 */
	public boolean hasType(String type) {
	
		
		if(raceBuilderHolder.getType().equals(type)) {
			return true;
		}

		if(raceBuilderHolder.getSpecialSubtype() != null) {
			if(raceBuilderHolder.getSpecialSubtype().equals(type)) {
				return true;
			}
		}
		
		if(raceBuilderHolder.getSubType1() != null) {
			if(raceBuilderHolder.getSubType1().equals(type)) {
				return true;
			}
		}

		if(raceBuilderHolder.getSubtype2() != null) {
			if(raceBuilderHolder.getSubtype2().equals(type)) {
				return true;
			}
		}
	
		
		return false;
	}
	
	
	/**
	 * Builds the list fresh on each call: selected traits first, in HashMap key order, then lines
	 * derived from types and holder values.
	 */
	public ArrayList<String> getListSpecials() {

		ArrayList<String> listSpecials = new ArrayList<String>();

		
		for(int catTrack : raceBuilderHolder.getHashMapHashMapSelectedTraits().keySet()){
			for(int specialTrack : raceBuilderHolder.getHashMapHashMapSelectedTraits().get(catTrack).keySet()){
			String specialName = raceBuilderHolder.getHashMapHashMapSelectedTraits().get(catTrack).get(specialTrack);
			
				// Both the category and the slot are checked, because extra info is optional and
				// either inner map may be absent.
				if(raceBuilderHolder.getHashMapHashMapSelectedTraitsExtraInfo().containsKey(catTrack)) {
					if(raceBuilderHolder.getHashMapHashMapSelectedTraitsExtraInfo().get(catTrack).containsKey(specialTrack)) {
						specialName += ": " + raceBuilderHolder.getHashMapHashMapSelectedTraitsExtraInfo().get(catTrack).get(specialTrack).replace("&" , " and ");	
					}
				}
				
				if(specialName.contains("alignment: ")) {
					specialName = specialName.replace("alignment: ", "");
				}
				
				// Duplicates are dropped only among selected traits, so two slots holding the same
				// name and info show once.
				if(listSpecials.contains(specialName) == false) {
					listSpecials.add(specialName);
				}						

			}
				
		}
		
		
		// Each loop stops at its first matching type, so a race with several qualifying types gets
		// a single Darkvision line.
		String options[] = new String[] {"Aberration", "Construct", "Dragon", "Monstrous Humanoid", "Outsider (native)", "Undead", "Half-Undead"};
		int i = 0;
		boolean foundSubType = false;
		while(i != 7 && foundSubType == false) {
			if(this.hasType(options[i])) {
				listSpecials.add("Darkvision 60 Feet");
				foundSubType = true;
			}				
			i++;
		}
		
		options = new String[] {"Construct", "Dragon", "Fey", "Plant", "Undead"};
		i = 0;
		foundSubType = false;
		while(i != 5 && foundSubType == false) {
			if(this.hasType(options[i])) {
				listSpecials.add("Low-Light Vision");
				foundSubType = true;
			}				
			i++;
		}
		// Only the first matching type names the immunity line, so a Construct with a special
		// Undead subtype lists Construct Immunities alone.
		options = new String[] {"Construct", "Dragon", "Plant", "Undead"};
		i = 0;
		foundSubType = false;
		while(i != 4 && foundSubType == false) {
			if(this.hasType(options[i])) {
				listSpecials.add(options[i] + " Immunities");
				foundSubType = true;
			}				
			i++;
		}

		
		if(raceBuilderHolder.getNaturalACBonus() > 0) {
			listSpecials.add("Natural Armor +" + Integer.toString(raceBuilderHolder.getNaturalACBonus()));
		}
		
		// Base speed is 30 ft, or 20 ft for speed option 1, before the holder's bonus is added.
		int finalSpeed = 30;

		if(raceBuilderHolder.getSpeedSelection() == 1) {
			finalSpeed = 20;
		}
		
		finalSpeed += raceBuilderHolder.getSpeedBonus();
		
		listSpecials.add("Speed: " + Integer.toString(finalSpeed) + " ft.");
		
		
		
		if(raceBuilderHolder.getFlightIndicator() > 0) {
			
			// Each indicator step above 1 adds 10 ft and one maneuverability grade. Indicator 1
			// gives 30 ft Clumsy and 3 gives 50 ft Average, while 6 or more stays Perfect as speed
			// keeps rising (80 ft at 6).
			int flySpeed = 30 + (raceBuilderHolder.getFlightIndicator() - 1) * 10;
			
			String maneuverability = "";
			
			switch (raceBuilderHolder.getFlightIndicator() - 1) {
				case 0:
					maneuverability = "Clumsy";
					break;
					
				case 1:
					maneuverability = "Poor";
					break;
					
				case 2:
					maneuverability = "Average";
					break;
					
				case 3:
					maneuverability = "Good";
					break;
					
				case 4:
					maneuverability = "Perfect";
					break;
					
				default:
					maneuverability = "Perfect";
	
			} 
		
			listSpecials.add("Fly: " + Integer.toString(flySpeed) + " ft. (" + maneuverability + ")");
		}
		
		if(raceBuilderHolder.getSwimSpeed() > 0) {
			listSpecials.add("Swim: " + Integer.toString(raceBuilderHolder.getSwimSpeed()) + " ft.");
		}
		
		
		if(raceBuilderHolder.getLanguageQuality() == 1) {
			listSpecials.add("Xenophobic");
		} else if(raceBuilderHolder.getLanguageQuality() == 2) {
			listSpecials.add("Linguist");
		}
		
		
		
		return listSpecials;
		
	}
	
	
	/**
	 * Taking prices the trait before raising its count, and dropping lowers the count before
	 * pricing, so the refund equals what that copy cost. With a base of 2, the first copy charges
	 * 2 and the second 3, and removing the second refunds 3. The category map is created on first
	 * use and removed once empty.
	 */
	public void setTrait(int category, int subCategory, String specialName, boolean taken) {
		
		RaceBuilderTrait raceTrait = raceBuilderLoader.getHashMapRaceBuilderTraits().get(specialName);
		
		if(taken == true) {
			raceBuilderHolder.adjustRacePointTotal(getRaceTraitCost(specialName));
		
			//Bump up the times taken
			raceTrait.adjustTimesTaken(1);
			
			
			if(raceBuilderHolder.getHashMapHashMapSelectedTraits().containsKey(category) == false) {
				raceBuilderHolder.getHashMapHashMapSelectedTraits().put(category, new HashMap<Integer,String>()); 
			}
			
			 raceBuilderHolder.getHashMapHashMapSelectedTraits().get(category).put(subCategory, specialName);
		
		} else {
			
			//Decrement the times taken and remove it from the selected traits
			raceTrait.adjustTimesTaken(-1);
			
			if(raceBuilderHolder.getHashMapHashMapSelectedTraits().containsKey(category) == true) {
				raceBuilderHolder.getHashMapHashMapSelectedTraits().get(category).remove(subCategory);
				if(raceBuilderHolder.getHashMapHashMapSelectedTraits().get(category).isEmpty()) {
					raceBuilderHolder.getHashMapHashMapSelectedTraits().remove(category);
				}
				
			}

			raceBuilderHolder.adjustRacePointTotal(-getRaceTraitCost(specialName));
			
		}
		
		
		//Apply any race adjustment tied to this trait
		if(raceBuilderRaceAdjuster.getHashMapRaceAdjustments().containsKey(specialName)) {
			// Runs after the point and count change, with the same taken flag, only for names that
			// have a registered adjustment.
			raceBuilderRaceAdjuster.getHashMapRaceAdjustments().get(specialName).execute(taken, raceBuilderHolder);			
		}
		
	
		
	}
	
	
	/**
	 * Keyed by the same category and slot as setTrait; a second call replaces the text, which
	 * getListSpecials appends after a colon.
	 */
	public void addExtraInfo(int category, int subCategory, String extraInfo) {
		
		if(raceBuilderHolder.getHashMapHashMapSelectedTraitsExtraInfo().containsKey(category) == false) {
			raceBuilderHolder.getHashMapHashMapSelectedTraitsExtraInfo().put(category, new HashMap<Integer, String>());
		}
		
		raceBuilderHolder.getHashMapHashMapSelectedTraitsExtraInfo().get(category).put(subCategory, extraInfo);
		
	}

	public RaceBuilderLoader getRaceBuilderLoader() {
		return raceBuilderLoader;
	}


	public RaceBuilderHolder getRaceBuilderHolder() {
		return raceBuilderHolder;
	}
	
	/**
	 * Both the holder and the loader's counts are reset, because stale counts on the trait objects
	 * would keep raising costs and blocking isTraitTakable.
	 */
	public void resetRaceBuilderRace() {
		
		raceBuilderHolder = new RaceBuilderHolder();
		
		for(RaceBuilderTrait trait : raceBuilderLoader.getHashMapRaceBuilderTraits().values()) {
			trait.setTimesTaken(0);
		}
		
	}


	/**
	 * Replaces the holder only and leaves the loader's trait counts as they are, so the caller
	 * must keep them consistent with the new holder's selections.
	 */
	public void setRaceBuilderHolder(RaceBuilderHolder newRaceBuilderHolder) {
		raceBuilderHolder = newRaceBuilderHolder;
	}


	/**
	 * Returns the live map, not a copy.
	 */
	public HashMap<Integer, String> getHashMapAbilityQualityDescriptions() {
		return hashMapAbilityQualityDescriptions;
	}
	
	
	
	
	
	
}
