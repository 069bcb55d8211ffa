/*
 * Simple XML binding for one familiar Row: each annotated public field matches a child element of
 * the same name. Elements marked required=false may be missing, and then the field keeps its
 * initializer (often "", or "5 ft." for space and reach) or Java's default of 0, false or null.
 * listCompanionAttacks has no annotation; it starts empty and FamiliarDirectory.createDirectory
 * fills it from meleeParsed and rangedParsed.
 */
package com.belsatro.pathbuilder.data.dataItems;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root (name  = "Row")
public class FamiliarInformation {

	// These six fields, along with init, size and perception below, are required, so a Row missing
	// any of them fails to deserialize.
	@Element 
	public String name, type, url;
	
	@Element
	public int init, size, perception;
	
	// These have no initializer, so each stays null when its element is missing.
	@Element (required = false)
	public String alignment, languages, saveMods, treasure,
	              organization, environment, abilityScoreMods, sq;
	// Stays -1 when the element is missing, unlike the other int fields, which fall back to 0.
	@Element (required = false)
	public int casterLevel = -1;
	
	@Element (required = false)
	public String subType = "", senses = "", aura ="", defensiveAbilities="", resist="", dr = "";
	
	@Element (required = false)
	public String immune ="";

	@Element (required = false)
	public int insight, deflection, natural;
	
	@Element (required = false)
	public int sr = 0;
	
	@Element (required = false)
	public String weaknesses = "", vulnerability = "", specialAttacks="";
	
	@Element (required = false)
	public String spellLikeAbilities = "", spellsKnown = "", spellsPrepared = "", specialAbi="";
	
	@Element (required = false)
	public int hp, speed, climb, burrow, fly, jet, swim, fort, ref, will, bab, abiCha, abiCon, abiDex, abiInt, abiStr, abiWis;

	@Element (required = false)
	public String perceptionMod ="";

	// cmb, cmd and hd stay null when missing; only acMods defaults to "".
	@Element (required = false)
	public String cmb, cmd, hd,acMods = "";

	@Element (required = false)
	public int ac, acTouch, acFlat;
	
	@Element (required = false)
	public String maneuverability = "", melee = "", ranged="", space = "5 ft.", reach="5 ft.";

	@Element (required = false)
	public String source = "", desc = "", descShort="";
	
	// Decides which sorted name list FamiliarDirectory puts this familiar in; it is false when
	// missing.
	@Element (required = false)
	public boolean improved;
	
	// hpMods and speedMod have no initializer, so each stays null when missing.
	@Element (required = false)
	public String hpMods, speedMod, feats = "", skills = "", skillMods = "", skillModsDisplay = "";

	@Element (required = false)
	public String extraClassSkills = "", skillRanks = "", benefit ="";
	
	// The '&'/'£' encoding that FamiliarDirectory parses into attack objects; the "" defaults let
	// it skip parsing.
	@Element (required = false)
	public String meleeParsed="", rangedParsed = ""; //parsed fully
	
	public List<CompanionAttackInformation> listCompanionAttacks;
	
	@Element (required = false)
	public String masterMethod = "";
	
	public FamiliarInformation() {
		listCompanionAttacks = new ArrayList<CompanionAttackInformation>();
	}
	
}
