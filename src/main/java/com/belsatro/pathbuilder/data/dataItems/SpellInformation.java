/*
 * Stores a spell's descriptive fields as public strings and renders them into a multi-line text
 * block. getSpellDetail always emits the School and Level lines. Each other field goes on its own
 * line only when non-empty, so fields left at their "" defaults are skipped.
 */
package com.belsatro.pathbuilder.data.dataItems;

import java.util.HashMap;

public class SpellInformation {

	public String school = "";
	public String subSchool = "";
	public String descriptor = "";

	public String source = "CRB";
	public String description = "No description";

	public String spellLevelsDisplay = "";
	/**
	 * Not initialised and not read by getSpellDetail; it stays null unless assigned.
	 */
	public HashMap<String, Integer> hashMapCasterLevels;
	public String castingTime = "";
	public String components = "";
	public String range = "";
	public String area = "";
	public String effect = "";
	public String targets = "";
	public String duration = "";
	public String savingThrow = "";
	public String sr = "";

	public boolean custom = false;

	public String getSpellDetail() {
		String detail = "School: " + school;

		// Each checked field must be non-null, since length() is called on it directly.
		if (subSchool.length() > 0) {
			detail += " (" + subSchool + ")";
		}

		detail += "\nLevel: " + spellLevelsDisplay;

		if (descriptor.length() > 0) {
			detail += "\nDescriptor: " + descriptor;
		}

		if (castingTime.length() > 0) {
			detail += "\nCasting time: " + castingTime;
		}

		if (components.length() > 0) {
			detail += "\nComponents: " + components;
		}

		if (range.length() > 0) {
			detail += "\nRange: " + range;
		}

		if (area.length() > 0) {
			detail += "\nArea: " + area;
		}

		if (effect.length() > 0) {
			detail += "\nEffect: " + effect;
		}

		if (targets.length() > 0) {
			detail += "\nTargets: " + targets;
		}

		if (duration.length() > 0) {
			detail += "\nDuration: " + duration;
		}

		if (savingThrow.length() > 0) {
			detail += "\nSaving Throw: " + savingThrow;
		}

		if (sr.length() > 0) {
			detail += "\nSpell Resistance: " + sr;
		}

		return detail;
	}
}
