/*
 * Checks the character's text fields with a filter, gathers the open character into one JSON
 * object and POSTs it to the app's web service as a shared build. The work runs as a single
 * AsyncTask pass: onPreExecute shows a progress dialog, doInBackground runs the filter and then
 * builds and sends the payload, and onPostExecute dismisses the dialog and reports the outcome.
 * Most payload arrays hold one entry per zero-based character level 0 to 19, mixing numbers with
 * HTML fragments of links and "</br>" breaks. Three fields carry state from the background pass
 * onward: illegal steers onPostExecute, completeBuild is cleared by checkCompleteBuild, and
 * listAddedFreeFeats removes repeated free feats across levels. On success the server's buildID is
 * stored on the character and the save file is rewritten.
 */
package com.belsatro.pathbuilder.export.webService;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.actions.ActionBrowser;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.characterReports.HitPointsReport;
import com.belsatro.pathbuilder.characterReports.combatManeuvers.CombatManeuverBonus;
import com.belsatro.pathbuilder.characterReports.combatManeuvers.CombatManeuverDefense;
import com.belsatro.pathbuilder.characterReports.saves.SavesFortReport;
import com.belsatro.pathbuilder.characterReports.saves.SavesReflexReport;
import com.belsatro.pathbuilder.characterReports.saves.SavesWillReport;
import com.belsatro.pathbuilder.characterReports.spells.CastableSpellsPerDayReport;
import com.belsatro.pathbuilder.characterReports.spells.SpellReport;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.ClassInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.SkillInformation;
import com.belsatro.pathbuilder.data.dataholders.FeatSelection;
import com.belsatro.pathbuilder.data.dataholders.SkillWrapper;
import com.belsatro.pathbuilder.managers.FilterManager;
import com.belsatro.pathbuilder.races.RaceInterface;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result string is null when the activity is gone, and otherwise is one of: a filter message,
 * "failed", the server's response body, or the HTTP status message; onPostExecute tells these
 * apart by the illegal flag and by whether the text parses as JSON.
 */
public class BuildPublisher extends AsyncTask<Void, Void, String>
{
	private List<String> listSources;
	/**
	 * Held weakly so the running task does not keep a finished activity alive; both doInBackground
	 * and onPostExecute re-read it and check the activity's destroyed flag before using it.
	 */
	private WeakReference<MainActivity> weakActivity;
	/**
	 * Holds each free feat name joined with its extra info; it fills during the level loop so a
	 * free feat already listed at an earlier level is not written again at a later one.
	 */
	private List<String> listAddedFreeFeats;
	/**
	 * Created in onPreExecute and dismissed first thing in onPostExecute, so it must exist before
	 * onPostExecute runs.
	 */
	private ProgressDialog loading;
	private String userName;
	/**
	 * Starts true and is only ever switched to false, by checkCompleteBuild; its final value is
	 * sent as "completeBuild" after every level has been checked.
	 */
	private boolean completeBuild;
	/**
	 * Sent unchanged as the "userID" field of the payload.
	 */
	private String userID;
	/**
	 * Set just before a filter message is returned, so onPostExecute shows that message as a toast
	 * instead of trying to parse it as JSON.
	 */
	private boolean illegal;

	// constructor with parameters
	public BuildPublisher(MainActivity mainActivity, String userID)
	{
		this.listSources = new ArrayList<String>();
		this.listAddedFreeFeats = new ArrayList<String>();
		this.completeBuild = true;
		this.weakActivity = new WeakReference<>(mainActivity);
		this.userID = userID;
		Log.e(Constants.TAG, "POST BUILDING FROM USER " + userID);
	}

	/**
	 * Runs off the main thread and returns early at the first failure: filter messages come first,
	 * then "failed" if building the payload throws anything, then the HTTP exchange, which yields
	 * the response body or "failed" on an IOException.
	 */
	@Override
	protected String doInBackground(Void... voids)
	{
		// if the activity still exists
		MainActivity mainActivity = weakActivity.get();
		// A destroyed or collected activity gives a null result, which onPostExecute ignores after
		// closing the dialog.
		if (mainActivity != null && !mainActivity.destroyed)
		{
			// check for legality of text
			FilterManager filter = new FilterManager();

			// check build description
			if (!filter.isLegal(mainActivity.getCharacterManager().getBuildDescription()))
			{
				// let the user know
				illegal = true;
				// The checks run in a fixed order (description, character name, each build note)
				// and the first text that fails decides which message the user sees; nothing is
				// built or sent after a failure.
				return "Did not share due to possible copyright and/or Open Game License violations in build description.";
			}

			// check character name
			if (!filter.isLegal(mainActivity.getCharacterManager().getCharName()))
			{
				// let the user know
				illegal = true;
				return "Did not share due to possible copyright and/or Open Game License violations in character name.";
			}

			// check build notes
			for (String buildNote : mainActivity.getCharacterManager().getListUserBuildNotes())
			{
				if (!filter.isLegal(buildNote))
				{
					// let the user know
					illegal = true;
					return "Did not share due to possible copyright and/or Open Game License violations in build notes.";
				}
			}

			// initialise object to post later
			JSONObject objectPostInformation = new JSONObject();

			// Any exception while building the payload, including a runtime one such as a missing
			// map entry, ends the task with "failed" and no request is made.
			try
			{
				// bring all required data together
				objectPostInformation.put("userID", userID);
				objectPostInformation.put("buildName", mainActivity.getCharacterManager().getCharName());
				objectPostInformation.put("alignment", mainActivity.getCharacterManager().getAlignment());
				objectPostInformation.put("race", mainActivity.getCharacterManager().getRace());

				// add additional information to description
				String strIncludeAdditionalInfo = "";
				// Flags are joined in front of the description. For example, VMC plus fractional
				// BAB gives " (VMC x)</br>(Fractional BAB)</br>" followed by the user's text; the
				// ABP note is the one flag with no "</br>" after it.
				if (mainActivity.getCharacterManager().isVmcEnabled())
					strIncludeAdditionalInfo = strIncludeAdditionalInfo + " (VMC " + mainActivity.getCharacterManager().getVMC() + ")</br>";
				if (mainActivity.getCharacterManager().isAbpEnabled())
					strIncludeAdditionalInfo = strIncludeAdditionalInfo + " (Automatic Bonus Progression enabled)";
				if (mainActivity.getDataControl().isFractionalBAB())
					strIncludeAdditionalInfo = strIncludeAdditionalInfo + "(Fractional BAB)</br>";
				if (mainActivity.getDataControl().isFractionalSaves())
					strIncludeAdditionalInfo = strIncludeAdditionalInfo + "(Fractional saves)</br>";

				// Line breaks become "</br>" so the text keeps its layout as HTML; the same
				// replacement is applied to build notes further down.
				objectPostInformation.put("buildDescription", strIncludeAdditionalInfo + mainActivity.getCharacterManager().getBuildDescription().replace("\n", "</br>"));
				objectPostInformation.put("pointBuyCost", mainActivity.getCharacterManager().getPointBuyCost());
				objectPostInformation.put("buildID", mainActivity.getCharacterManager().getBuildID());
				objectPostInformation.put("maxLevel", mainActivity.getCharacterManager().getMaxLevel());
				objectPostInformation.put("versionCode", 274);
				objectPostInformation.put("age", mainActivity.getCharacterManager().getAgeSelection());

				// Whatever the file loader returns for the current character is sent as
				// "saveFile".
				String fileName = mainActivity.getDataControl().getFileLoader().getCurrentCharacterSaveFile(mainActivity, mainActivity.getDataControl());
				objectPostInformation.put("saveFile", fileName);

				// Arrays for levels, feats, specials, BAB, CMB, CMD, HP, abilities and saves each
				// receive exactly 20 entries, at index = zero-based character level; the
				// "ForSearching" arrays are flat lists with no per-level position.
				JSONArray arrayLevels = new JSONArray();
				JSONArray arrayFeats = new JSONArray();
				JSONArray arraySpecials = new JSONArray();
				JSONArray arrayFreeFeats = new JSONArray();
				JSONArray arrayFreeSpecials = new JSONArray();
				JSONArray arrayBAB = new JSONArray();
				JSONArray arrayCMB = new JSONArray();
				JSONArray arrayCMD = new JSONArray();
				JSONArray arrayHP = new JSONArray();
				JSONArray arraySTR = new JSONArray();
				JSONArray arrayDEX = new JSONArray();
				JSONArray arrayCON = new JSONArray();
				JSONArray arrayINT = new JSONArray();
				JSONArray arrayWIS = new JSONArray();
				JSONArray arrayCHA = new JSONArray();
				JSONArray arrayFort = new JSONArray();
				JSONArray arrayRef = new JSONArray();
				JSONArray arrayWill = new JSONArray();
				JSONArray arrayBuildNotes = new JSONArray();
				JSONArray arrayFeatsForSearching = new JSONArray();
				JSONArray arraySpecialsForSearching = new JSONArray();
				JSONArray arrayArchetypesForSearching = new JSONArray();
				JSONArray arrayClassNamesForSearching = new JSONArray();
				JSONArray arrayClassLevelsForSearching = new JSONArray();
				JSONArray arrayUsedRulebooks = new JSONArray();
				JSONArray arrayTraitMessages = new JSONArray();

				// all used rulebooks
				for (String rulebook : mainActivity.getCharacterManager().getListUsedRulebooks())
				{
					arrayUsedRulebooks.put(rulebook);
				}

				// add all messages
				for (CustomInterface customInterface : mainActivity.getCharacterManager().getHashMapTraitInterfaces().values())
				{
					// Every trait interface adds one line, so the array is empty when the
					// character has none.
					arrayTraitMessages.put("Trait bonus: " + customInterface.getMessage());
				}

				// get all chosen arch types
				for (String className : mainActivity.getCharacterManager().getHashMapChosenArchetypes().keySet())
				{
					// Archetypes from all classes go into one flat list, and the class each one
					// belongs to is not kept.
					for (String archetypeName : mainActivity.getCharacterManager().getHashMapChosenArchetypes().get(className))
					{
						arrayArchetypesForSearching.put(archetypeName);
					}
				}

				// get all classes and their level
				for (String classNameLoop : mainActivity.getDataControl().tempData.getHashMapClasses().keySet())
				{
					// save the class name
					if (!classNameLoop.equals("Core Class"))
					{
						// The "Core Class" entry is skipped, and so is any class with no levels,
						// so the names and levels arrays stay the same length and pair up by
						// index.
						ClassOutline outline = mainActivity.getDataControl().tempData.getHashMapClasses().get(classNameLoop);
						int classLevel = outline.getTotalClassLevel();
						if (classLevel > 0)
						{
							arrayClassNamesForSearching.put(classNameLoop);
							arrayClassLevelsForSearching.put(classLevel);
						}
					}
				}

				// generate data for each character level
				for (int charLevel = 0; charLevel < 20; charLevel++)
				{
					// bab and cmb
					arrayBAB.put(getBABString(mainActivity.getDataControl().tempData.getBAB()[charLevel]));
					// New report objects are made for each level because each one is built for a
					// single character level.
					CombatManeuverBonus cmb = new CombatManeuverBonus(mainActivity, charLevel);
					CombatManeuverDefense cmd = new CombatManeuverDefense(mainActivity, charLevel);
					int totalCMB = cmb.getCombatManeuverBonusTotal();
					int totalCMD = cmd.getCombatManeuverDefenseTotal();
					arrayCMB.put(totalCMB);
					arrayCMD.put(totalCMD);

					// hp
					arrayHP.put(Integer.toString(new HitPointsReport(mainActivity).getActualHP(true, charLevel)));

					// ability scores
					arraySTR.put(getAbilityAndModifier(mainActivity, charLevel, 0));
					// The index passed in picks the ability, in the order STR, DEX, CON, INT, WIS,
					// CHA that these arrays follow; getAbilityIncreaseChoice results are compared
					// against the same indices.
					arrayDEX.put(getAbilityAndModifier(mainActivity, charLevel, 1));
					arrayCON.put(getAbilityAndModifier(mainActivity, charLevel, 2));
					arrayINT.put(getAbilityAndModifier(mainActivity, charLevel, 3));
					arrayWIS.put(getAbilityAndModifier(mainActivity, charLevel, 4));
					arrayCHA.put(getAbilityAndModifier(mainActivity, charLevel, 5));

					// fortitude save
					SavesFortReport save = new SavesFortReport(mainActivity, charLevel);
					// Each save total is the sum of its base, ability, equipment and misc parts
					// for this level.
					int fortitudeSaveTotal = save.getBaseFortBonus() + save.getFortCon(false) + save.getFortEquipBonus() +
							save.getFortMisc();

					// reflex save
					SavesReflexReport saveReflex = new SavesReflexReport(mainActivity, charLevel);
					int reflexSaveTotal = saveReflex.getBaseReflexBonus() + saveReflex.getReflexDex(true) +
							saveReflex.getReflexEquipBonus() + saveReflex.getReflexMisc();

					// will save
					SavesWillReport saveWill = new SavesWillReport(mainActivity, charLevel);
					int willSaveTotal = saveWill.getBaseWillBonus() + saveWill.getWillWisdom(true) +
							saveWill.getWillEquipBonus() + saveWill.getWillMisc();

					// write data to arrays
					arrayFort.put(fortitudeSaveTotal);
					arrayRef.put(reflexSaveTotal);
					arrayWill.put(willSaveTotal);
				}

				// build notes
				for (String buildNote : mainActivity.getCharacterManager().getListUserBuildNotes())
				{
					// User notes come before generated build messages in the array.
					arrayBuildNotes.put(buildNote.replace("\n", "</br>"));
				}
				for (String buildNote : mainActivity.getDataControl().tempData.getHashMapBuildMessages().values())
				{
					arrayBuildNotes.put(buildNote.replace("\n", "</br>"));
				}
				// The placeholder is added only when both sources are empty, so the array never
				// goes out empty.
				if (mainActivity.getCharacterManager().getListUserBuildNotes().size() == 0 && mainActivity.getDataControl().tempData.getHashMapBuildMessages().size() == 0)
				{
					arrayBuildNotes.put("No build notes.");
				}

				// save portions of spells per day for each class
				JSONObject objectAllCastingLevels = new JSONObject();
				// For each caster class this stores 20 inner arrays, one per character level, each
				// holding the spells-per-day strings for spell levels 1 to 9 that the report
				// lists. For example, reported spell levels {0, 1, 2} give two strings, for levels
				// 1 and 2, because spell level 0 is never read.
				SpellReport report = new SpellReport(mainActivity);
				for (String castingClassName : mainActivity.getClassManager().getHashMapCasterClasses().keySet())
				{
					// save all class levels spells per day
					JSONArray arrayClassLevels = new JSONArray();

					// for all character levels
					for (int charLevel = 0; charLevel < 20; charLevel++)
					{
						// holds information on spells per day
						JSONArray arrayOfSpellsPerDay = new JSONArray();

						// get spells per day for this class and character level
						CastableSpellsPerDayReport dayReport = report.getCastableSpellsPerDayReport(castingClassName, charLevel, false);

						// add spell per day numbers
						for (int i = 1; i < 10; i++)
						{
							// if there are castable spells at this level
							if (dayReport.getListSpellLevels().contains(new Integer(i)))
							{
								// add to report
								arrayOfSpellsPerDay.put(dayReport.getCastableSpellsPerDayAtSpellLevelString(i));
							}
						}

						// save
						arrayClassLevels.put(arrayOfSpellsPerDay);
					}

					// add to full array
					objectAllCastingLevels.put(castingClassName, arrayClassLevels);
				}

				// add favored class information
				JSONArray arrayFavoredClasses = new JSONArray();
				// Only the favored class names are sent; the keys of the map are dropped.
				for (String favoredClass : mainActivity.getCharacterManager().getFavoredClasses().values())
				{
					arrayFavoredClasses.put(favoredClass);
				}

				// save the stat rolls
				JSONArray arrayBaseStats = new JSONArray();
				for (int i = 0; i < 6; i++)
				{
					// Six base stat values, indexed like the ability arrays above.
					arrayBaseStats.put(mainActivity.getCharacterManager().getStatBase(i));
				}

				// save the racial bonus
				JSONArray arrayRacialBonus = new JSONArray();
				RaceInterface raceInterface = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(mainActivity.getCharacterManager().getRace());
				// Element 0 of the race's bonus array works as a switch. When it is 1, the
				// player's chosen stat gets +2 and every other stat 0 (a choice of 2 gives
				// [0,0,2,0,0,0]); otherwise elements 1 to 6 are copied as fixed per-stat bonuses.
				int firstBonus = raceInterface.getStatBonuses()[0];
				if (firstBonus == 1)
				{
					// bonus to one stat
					int statBonus = mainActivity.getCharacterManager().getRacialBonus();
					for (int i = 0; i < 6; i++)
					{
						if (i == statBonus)
						{
							arrayRacialBonus.put(2);
						}
						else
						{
							arrayRacialBonus.put(0);
						}
					}
				}
				else
				{
					// bonuses to all stats
					for (int i = 1; i < 7; i++)
					{
						arrayRacialBonus.put(raceInterface.getStatBonuses()[i]);
					}
				}

				// create stat increase array
				JSONArray arrayStatIncreases = new JSONArray();
				// Five increase choices, matching the five levels that getAbilityAndModifier marks
				// with "**".
				for (int i = 0; i < 5; i++)
				{
					arrayStatIncreases.put(mainActivity.getCharacterManager().getAbilityIncreaseChoice(i));
				}

				// bonus feat stuff
				List<String>[] listBonusFeatsBeforeReaching20Stuff = new List[20];
				for (int i = 0; i < 20; i++)
				{
					listBonusFeatsBeforeReaching20Stuff[i] = new ArrayList<String>();

					// handle feats not required for other stuff
					if (mainActivity.getCharacterManager().getHashMapCustomBonusFeatChoice().containsKey(i))
					{
						// Custom bonus feat choices are keyed by character level and are resolved
						// against the "Core Class" selections.
						for (String currentBonus : mainActivity.getCharacterManager().getHashMapCustomBonusFeatChoice().get(i))
						{
							FeatSelection selection = mainActivity.getCharacterManager().getFeatSelection("Core Class", i, currentBonus);
							String featString = "";
							// A missing selection yields the literal "Not selected" text that
							// checkCompleteBuild later searches for, so that exact wording
							// matters.
							if (selection != null)
							{
								arrayFeatsForSearching.put(selection.getFeatName());

								// build the extra info string
								String extraInfoString = "";
								// Extra info is appended as ": info" inside the link text, so
								// "Weapon Focus" with "Longsword" shows as "Weapon Focus:
								// Longsword".
								if (mainActivity.getCharacterManager().getFeatExtraInfo("Core Class", i, currentBonus) != null)
									extraInfoString = ": " + mainActivity.getCharacterManager().getFeatExtraInfo("Core Class", i, currentBonus);

								// get feat link
								featString = getFeatLink(mainActivity, selection, extraInfoString);
								featString = featString + "</br>"; // we want a break line as this string is not the
								// last on the list
							}
							else
							{
								// not selected yet
								featString = featString + "Not selected</br>";
							}
							listBonusFeatsBeforeReaching20Stuff[i].add(featString);
						}

					}

					// Core Class bonus feats are looked up by the character level itself, unlike
					// the class's own feats below, which use the class level.
					for (String currentBonus : mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class").getHashMapBonusFeats(i).keySet())
					{
						FeatSelection selection = mainActivity.getCharacterManager().getFeatSelection("Core Class", i, currentBonus);
						String featString = "";
						if (selection != null)
						{
							arrayFeatsForSearching.put(selection.getFeatName());

							// build the extra info string
							String extraInfoString = "";
							if (mainActivity.getCharacterManager().getFeatExtraInfo("Core Class", i, currentBonus) != null)
								extraInfoString = ": " + mainActivity.getCharacterManager().getFeatExtraInfo("Core Class", i, currentBonus);

							// get feat link
							featString = getFeatLink(mainActivity, selection, extraInfoString);
							featString = featString + "</br>"; // we want a break line as this string is not the last on the
							// list
						}
						else
						{
							// not selected yet
							featString = featString + "Not selected</br>";
						}
						listBonusFeatsBeforeReaching20Stuff[i].add(featString);
					}

					// get class for current level
					String className = mainActivity.getCharacterManager().getClassNameAtLevel(i);
					ClassOutline classOutlineLoop = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
					int charLevel = classOutlineLoop.getClassLevelAtCharacterLevel(i);
					// getClassLevelAtCharacterLevel gives a one-based class level, and the class's
					// feat and selection maps use zero-based keys. For example, the third level in
					// a class gives 3, which becomes key 2.
					charLevel = charLevel - 1;

					for (String currentBonus : classOutlineLoop.getHashMapBonusFeats(charLevel).keySet())
					{
						// The same className and zero-based class level key both the selection and
						// its extra info.
						FeatSelection selection = mainActivity.getCharacterManager().getFeatSelection(className, charLevel, currentBonus);
						String featString = "";
						if (selection != null)
						{
							arrayFeatsForSearching.put(selection.getFeatName());
							
							// build the extra info string
							String extraInfoString = "";
							if (mainActivity.getCharacterManager().getFeatExtraInfo(className, charLevel, currentBonus) != null)
								extraInfoString = ": " + mainActivity.getCharacterManager().getFeatExtraInfo(className, charLevel, currentBonus);

							// get feat link
							featString = getFeatLink(mainActivity, selection, extraInfoString);
							featString = featString + "</br>"; // we want a break line as this string is not the last on the
							// list
						}
						else
						{
							// not selected yet
							featString = featString + "Not selected</br>";
						}
						listBonusFeatsBeforeReaching20Stuff[i].add(featString);
					}
				}

				// handle all free feats from this character level
				for (int i = 0; i < 20; i++)
				{
					// combine every bonus feat of this level into one string
					String bonusFeatsOfLevel = "";
					// All three sources for this level are joined into one string; each piece
					// already ends with "</br>".
					for (String featString : listBonusFeatsBeforeReaching20Stuff[i])
					{
						bonusFeatsOfLevel = bonusFeatsOfLevel + featString;
					}

					// free feats on this level
					String freeFeatsOfLevel = "";
					// Free feats are grouped by the thing that granted them. Each feat is written
					// only if its name-plus-extra-info key is new for the whole task, so the same
					// feat with different extra info still appears twice.
					HashMap<String, List<String>> hashMapFreeFeatList = mainActivity.getFeatsManager().getHashMapFreeFeatList(i);
					Iterator<String> iteratorFreeFeatOriginators = hashMapFreeFeatList.keySet().iterator();
					while (iteratorFreeFeatOriginators.hasNext())
					{
						String freeFeatOriginator = iteratorFreeFeatOriginators.next();
						for (String freeFeat : hashMapFreeFeatList.get(freeFeatOriginator))
						{
							String extraString = "";
							if (mainActivity.getCharacterManager().getFreeFeatExtraInfo(freeFeatOriginator, freeFeat) != null)
								extraString = ": " + mainActivity.getCharacterManager().getFreeFeatExtraInfo(freeFeatOriginator, freeFeat);
							String uniqueFreeFeat = freeFeat + extraString;
							if (!listAddedFreeFeats.contains(uniqueFreeFeat))
							{
								listAddedFreeFeats.add(uniqueFreeFeat);
								freeFeatsOfLevel = freeFeatsOfLevel + getFreeFeatLink(mainActivity, freeFeat, extraString) + "</br>"; // we want a
								// break line
							}
						}
					}

					// get class name
					String className = mainActivity.getCharacterManager().getClassNameAtLevel(i);
					ClassOutline classOutlineLoop = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
					int charLevel = classOutlineLoop.getClassLevelAtCharacterLevel(i);
					charLevel = charLevel - 1;

					// saved special choices
					String specialChoicesOfLevel = "";

					// Special choices use the same zero-based class level. When a choice maps to a
					// list, every entry of that list is looked up in the character's selections,
					// and the choice name itself is looked up too; each lookup adds either a link
					// or "Not selected".
					Iterator<String> iteratorSpecialChoices = classOutlineLoop.getListClassSpecialChoices(charLevel).keySet().iterator();
					while (iteratorSpecialChoices.hasNext())
					{
						String currentSpecialChoice = iteratorSpecialChoices.next();

						// handle multiple selections at once
						if (classOutlineLoop.getListClassSpecialChoices(charLevel).get(currentSpecialChoice) != null)
						{
							Iterator<String> iteratorMultiSpecialChoice = classOutlineLoop.getListClassSpecialChoices(charLevel)
									.get(currentSpecialChoice).iterator();
							while (iteratorMultiSpecialChoice.hasNext())
							{
								String selectedMultiSpecial = iteratorMultiSpecialChoice.next();
								if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(selectedMultiSpecial))
								{
									String specialString = getSpecialChoiceLink(mainActivity, classOutlineLoop, selectedMultiSpecial,
											mainActivity.getCharacterManager().getHashMapSpecialChoices().get(selectedMultiSpecial), charLevel);
									// The selected value, not the special's name, is what goes
									// into the search array.
									arraySpecialsForSearching.put(mainActivity.getCharacterManager().getHashMapSpecialChoices().get(selectedMultiSpecial));
									specialChoicesOfLevel = specialChoicesOfLevel + specialString + "</br>"; // I prefer the
									// list spaced
									// further
								}
								else
								{
									String specialString = "Not selected";
									specialChoicesOfLevel = specialChoicesOfLevel + specialString + "</br>"; // I prefer the
									// list spaced
									// further
								}
							}
						}

						if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(currentSpecialChoice))
						{
							String specialString = getSpecialChoiceLink(mainActivity, classOutlineLoop, currentSpecialChoice,
									mainActivity.getCharacterManager().getHashMapSpecialChoices().get(currentSpecialChoice), charLevel);
							arraySpecialsForSearching.put(mainActivity.getCharacterManager().getHashMapSpecialChoices().get(currentSpecialChoice));
							specialChoicesOfLevel = specialChoicesOfLevel + specialString + "</br>"; // I prefer the list
							// spaced further
						}
						else
						{
							String specialString = "Not selected";
							specialChoicesOfLevel = specialChoicesOfLevel + specialString + "</br>"; // I prefer the list
							// spaced further
						}
					}

					// repeat for Core Class
					classOutlineLoop = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
					// Core Class specials are keyed by character level i, and their links are
					// resolved against the Core Class outline.
					iteratorSpecialChoices = classOutlineLoop.getListClassSpecialChoices(i).keySet().iterator();

					while (iteratorSpecialChoices.hasNext())
					{
						String currentSpecialChoice = iteratorSpecialChoices.next();
						// handle multiple selections at once
						if (classOutlineLoop.getListClassSpecialChoices(i).get(currentSpecialChoice) != null)
						{
							Iterator<String> iteratorMultiSpecialChoice = classOutlineLoop.getListClassSpecialChoices(i)
									.get(currentSpecialChoice).iterator();
							while (iteratorMultiSpecialChoice.hasNext())
							{
								String selectedMultiSpecial = iteratorMultiSpecialChoice.next();
								if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(selectedMultiSpecial))
								{
									String specialString = getSpecialChoiceLink(mainActivity, classOutlineLoop, selectedMultiSpecial,
											mainActivity.getCharacterManager().getHashMapSpecialChoices().get(selectedMultiSpecial), i);
									arraySpecialsForSearching.put(mainActivity.getCharacterManager().getHashMapSpecialChoices().get(selectedMultiSpecial));
									specialChoicesOfLevel = specialChoicesOfLevel + specialString + "</br>"; // I prefer the
									// list spaced
									// further
								}
								else
								{
									String specialString = "Not selected";
									specialChoicesOfLevel = specialChoicesOfLevel + specialString + "</br>"; // I prefer the
									// list spaced
									// further
								}
							}
						}

						if (mainActivity.getCharacterManager().getHashMapSpecialChoices().containsKey(currentSpecialChoice))
						{
							String specialString = getSpecialChoiceLink(mainActivity, classOutlineLoop, currentSpecialChoice,
									mainActivity.getCharacterManager().getHashMapSpecialChoices().get(currentSpecialChoice), i);
							arraySpecialsForSearching.put(mainActivity.getCharacterManager().getHashMapSpecialChoices().get(currentSpecialChoice));
							specialChoicesOfLevel = specialChoicesOfLevel + specialString + "</br>"; // I prefer the list
							// spaced further
						}
						else
						{
							String specialString = "Not selected";
							specialChoicesOfLevel = specialChoicesOfLevel + specialString + "</br>"; // I prefer the list
							// spaced further
						}
					}

					// bonus specials
					String freeSpecialsOfLevel = "";
					// Bonus specials for this level are linked through the level's own class, and
					// getSpecialLink falls back to the Core Class URLs when that class has none.
					Iterator<String> iteratorBonusSpecials = mainActivity.getDataControl().tempData.getSpecialsLists()[i].iterator();
					while (iteratorBonusSpecials.hasNext())
					{
						freeSpecialsOfLevel = freeSpecialsOfLevel +
								getSpecialLink(mainActivity, className, iteratorBonusSpecials.next()) + "</br>"; // we want a break line
					}

					// The check only reads the assembled feat and special strings for "Not
					// selected", so it has to run after both strings are complete; free feats and
					// free specials are not checked.
					checkCompleteBuild(mainActivity, i, bonusFeatsOfLevel, specialChoicesOfLevel);

					// save feat and specials info
					arrayLevels.put(getClassNameAndLink(mainActivity, i));
					arrayFeats.put(bonusFeatsOfLevel);
					arrayFreeFeats.put(freeFeatsOfLevel);
					arraySpecials.put(specialChoicesOfLevel);
					arrayFreeSpecials.put(freeSpecialsOfLevel);
				}

				// skill information
				JSONObject objectAllSkills = new JSONObject();

				// get all skills with one or more ranks of any level and push into a sorted list
				ArrayList<String> listSortedSkills = new ArrayList<>();
				// The skill names are copied into a list and sorted alphabetically so the skills
				// are added in that order.
				Iterator<String> iteratorAllSkills = mainActivity.getCharacterManager().getHashMapSkills().keySet().iterator();
				while (iteratorAllSkills.hasNext())
				{
					listSortedSkills.add(iteratorAllSkills.next());
				}

				Collections.sort((List<String>) listSortedSkills);
				Iterator<String> sortedIterator = listSortedSkills.iterator();

				while (sortedIterator.hasNext())
				{
					String currentSkill = sortedIterator.next();
					SkillWrapper skill = mainActivity.getCharacterManager().getHashMapSkills().get(currentSkill);
					// Skills with no ranks at the last level index (19) are left out entirely.
					// Those kept get 20 rank values and 20 totals.
					if (skill.getSkillRanks(mainActivity.getDataControl(), 19) > 0)
					{
						// build skill object
						JSONObject objectCurrentSkill = new JSONObject();

						// arrays of relevant information
						JSONArray arrayRanks = new JSONArray();
						JSONArray arrayTotal = new JSONArray();

						// fill ranks and total array
						for (int i = 0; i < 20; i++)
						{
							arrayRanks.put(skill.getSkillRanks(mainActivity.getDataControl(), i));
							// Totals come from getSkillTotals: ranks, the class skill bonus and
							// the ability bonus.
							arrayTotal.put(getSkillTotals(mainActivity, currentSkill, i));
						}

						// add to skill object
						objectCurrentSkill.put("arrayRanks", arrayRanks);
						objectCurrentSkill.put("arrayTotal", arrayTotal);

						// add to skills object
						objectAllSkills.put(currentSkill, objectCurrentSkill);
					}
				}

				// add skills object
				objectPostInformation.put("objectSkills", objectAllSkills);

				// add info on all feats / specials
				objectPostInformation.put("arrayLevels", arrayLevels);
				objectPostInformation.put("arrayFeats", arrayFeats);
				objectPostInformation.put("arrayFreeFeats", arrayFreeFeats);
				objectPostInformation.put("arraySpecials", arraySpecials);
				objectPostInformation.put("arrayFreeSpecials", arrayFreeSpecials);

				// add all arrays to information
				objectPostInformation.put("arrayBAB", arrayBAB);
				objectPostInformation.put("arrayCMB", arrayCMB);
				objectPostInformation.put("arrayCMD", arrayCMD);
				objectPostInformation.put("arrayHP", arrayHP);
				objectPostInformation.put("arraySTR", arraySTR);
				objectPostInformation.put("arrayDEX", arrayDEX);
				objectPostInformation.put("arrayCON", arrayCON);
				objectPostInformation.put("arrayINT", arrayINT);
				objectPostInformation.put("arrayWIS", arrayWIS);
				objectPostInformation.put("arrayCHA", arrayCHA);
				objectPostInformation.put("arrayFort", arrayFort);
				objectPostInformation.put("arrayRef", arrayRef);
				objectPostInformation.put("arrayWill", arrayWill);
				objectPostInformation.put("arrayBuildNotes", arrayBuildNotes);
				objectPostInformation.put("arrayAllCastingLevels", objectAllCastingLevels);
				objectPostInformation.put("arrayFavoredClasses", arrayFavoredClasses);
				objectPostInformation.put("arrayBaseRolls", arrayBaseStats);
				objectPostInformation.put("arrayRacialBonus", arrayRacialBonus);
				objectPostInformation.put("arrayStatIncreases", arrayStatIncreases);
				objectPostInformation.put("arrayFeatsForSearching", arrayFeatsForSearching);
				objectPostInformation.put("arraySpecialsForSearching", arraySpecialsForSearching);
				objectPostInformation.put("arrayArchetypesForSearching", arrayArchetypesForSearching);
				objectPostInformation.put("arrayClassNamesForSearching", arrayClassNamesForSearching);
				objectPostInformation.put("arrayClassLevelsForSearching", arrayClassLevelsForSearching);
				objectPostInformation.put("arrayUsedRulebooks", arrayUsedRulebooks);
				// Sends the data control's e-mail setting as given.
				objectPostInformation.put("sendEmail", mainActivity.getDataControl().getSendEmail());
				objectPostInformation.put("arrayTraitMessages", arrayTraitMessages);

				// add info on whether this build is complete or not
				objectPostInformation.put("completeBuild", completeBuild);
			}
			catch (Exception e)
			{
				// The literal "failed" does not parse as JSON, so onPostExecute shows the generic
				// technical-problem toast.
				e.printStackTrace();
				return "failed";
			}

			// get url
			String url = mainActivity.getResources().getString(R.string.website_adddress) + "/app/post_build_g_legacy.php";

			// holds the final response
			String finalResponse = "failed";

			// upload the build
			HttpURLConnection httpCon = null;
			try
			{
				// connect to server
				URL httpPost = new URL(url);

				// open connection and set properties
				httpCon = (HttpURLConnection) httpPost.openConnection();
				// The request sends the whole payload as one JSON body and asks for a JSON reply.
				httpCon.setDoOutput(true);
				httpCon.setDoInput(true);
				httpCon.setRequestProperty("Content-Type", "application/json");
				httpCon.setRequestProperty("Accept", "application/json");
				httpCon.setRequestMethod("POST");

				// send the POST command
				OutputStreamWriter out = new OutputStreamWriter(httpCon.getOutputStream());
				try
				{
					// The writer uses the platform default charset, which on Android is UTF-8.
					out.write(objectPostInformation.toString());
					out.flush();
				}
				finally
				{
					// Closing in finally releases the output stream even when the write fails;
					// reading the response code afterwards is what completes the request.
					out.close();
				}

				// add response
				StringBuilder sb = new StringBuilder();
				// Only HTTP 200 reads the body. Any other status returns the status text instead,
				// which onPostExecute cannot parse, so the user gets the generic failure toast.
				int error = httpCon.getResponseCode();
				if (error == HttpURLConnection.HTTP_OK)
				{
					BufferedReader in = new BufferedReader(new InputStreamReader(httpCon.getInputStream(), "utf-8"));
					try
					{
						String line;
						while ((line = in.readLine()) != null)
						{
							// A newline is added after each line, so the result ends with trailing
							// whitespace, which the JSON parser in onPostExecute accepts.
							sb.append(line + "\n");
						}
					}
					finally
					{
						in.close();
					}

					finalResponse = sb.toString();
				}
				else
				{
					finalResponse = httpCon.getResponseMessage();
				}
			}
			catch (IOException e)
			{
				// An IOException leaves finalResponse at "failed".
				e.printStackTrace();
			}
			finally
			{
				// httpCon stays null if the URL or openConnection step throws, which is why it is
				// checked before disconnecting.
				if (httpCon != null)
					httpCon.disconnect();
			}

			return finalResponse;
		}

		// Reached only when the activity is gone or destroyed.
		return null;
	}

	// returns the name of the class including the class level and a reference link
	private String getClassNameAndLink(MainActivity mainActivity, int charLevel)
	{
		// get class name
		String className = mainActivity.getCharacterManager().getClassNameAtLevel(charLevel);
		// The class level here stays one-based because it is shown to the user, so "Fighter (1)"
		// is a first level; other code in this file subtracts one before using it as a key.
		ClassOutline classOutlineLoop = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
		int classLevel = classOutlineLoop.getClassLevelAtCharacterLevel(charLevel);

		// append class level
		String classStringApp = "<A target=\"_blank\" HREF=\"" + mainActivity.getClassManager().getClassInfoLoader().getHashMapClassInfo().get(className).getRef() + "\" class=\"push_button\">" + className + " (" + Integer.toString(classLevel) + ")</A>";

		// if this is the first level in class append different stuff
		if (classLevel == 1)
		{
			// if there is an archetype, append a link for each one
			if (mainActivity.getCharacterManager().getHashMapChosenArchetypes().containsKey(className))
			{
				// Archetype and spellcasting links are added only at the first level in a class,
				// so they appear once per class in the level list.
				for (String archetypeName : mainActivity.getCharacterManager().getHashMapChosenArchetypes().get(className))
				{
					String urlOfArchetype = new ActionBrowser(mainActivity, mainActivity.getDataControl()).getArchetypeURL(className, archetypeName);
					classStringApp = classStringApp + "<A target=\"_blank\" HREF=\"" + urlOfArchetype + "\" class=\"push_button_small_right\">" + archetypeName + "</A>";
				}
			}

			// if there is a progression configured into this class from a different class, say that too
			classOutlineLoop = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
			// Progression links appear only for classes that cast arcane, divine or extract spells
			// without being base casters, and only if the character has progressing classes set
			// for them.
			if ((classOutlineLoop.isArcaneCaster() || classOutlineLoop.isDivineCaster() || classOutlineLoop.isExtractCaster()) && !classOutlineLoop.isBaseCaster())
			{
				if (mainActivity.getCharacterManager().getHashMapProgressingClasses().containsKey(className))
				{
					for (String progressingClass : mainActivity.getCharacterManager().getHashMapProgressingClasses().get(className))
					{
						classStringApp = classStringApp + "<A target=\"_blank\" HREF=\"" + mainActivity.getClassManager().getClassInfoLoader().getHashMapClassInfo().get(progressingClass).getRef() + "\" class=\"push_button_small_right\">" + progressingClass + "&nbspSpellcasting</A>";
					}
				}
			}
		}

		// return
		return classStringApp;
	}

	// get the link for a specials archives of nethys page
	private String getSpecialChoiceLink(MainActivity mainActivity, ClassOutline classOutline, String specialName, String specialSelectionName, int characterLevel)
	{
		// look for overriden, otherwise keep standard special name
		String specialButtonName = "";
		// The override map can replace the header shown above the selection; otherwise the
		// special's own name is used.
		if (mainActivity.getSpecialManager().getHashMapOverrideButtonNames().containsKey(specialName))
		{
			specialButtonName = mainActivity.getSpecialManager().getHashMapOverrideButtonNames().get(specialName);
		}
		else
		{
			// standard
			specialButtonName = specialName;
		}

		// look for specials choices first
		if (classOutline.getHashMapSpecialChoiceItems(mainActivity, specialName, characterLevel) != null)
		{
			// The class's own choice table is checked first. A found selection with info returns a
			// link, shown as red text when the special is listed for it. A missing selection
			// returns a general link only for specials in the direct-methods map. Every other case
			// falls through to the embedded-class lookup and then to the plain selection name with
			// no link.
			HashMap<String, ClassSpecialChoiceInformation> hashMap = classOutline.getHashMapSpecialChoiceItems(mainActivity, specialName, characterLevel);
			// get url for found choice
			if (hashMap.containsKey(specialSelectionName))
			{
				ClassSpecialChoiceInformation specialChoiceInformation = hashMap.get(specialSelectionName);
				if (specialChoiceInformation != null)
				{
					String url = specialChoiceInformation.getRef();
					if (mainActivity.dataControl.tempData.getListRedTextedSpecialChoiceNames().contains(specialName))
					{
						return "<A target=\"_blank\" HREF=\"" + url + "\" class=\"push_button\"> <span class=\"spanRedText\"> <div class=\"small_header\">" + specialButtonName + "</div>" + specialSelectionName + "</span></A>";
					}
					else
					{
						return "<A target=\"_blank\" HREF=\"" + url + "\" class=\"push_button\"> <div class=\"small_header\">" + specialButtonName + "</div>" + specialSelectionName + "</A>";
					}
				}
			}
			else
			{
				// determine if message box is enabled for this special, if so return a general link
				if (mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().containsKey(specialName))
				{
					// make link go directly to the archive site
					String url = "http://archivesofnethys.com/";
					return "<A target=\"_blank\" HREF=\"" + url + "\" class=\"push_button\"> <div class=\"small_header\">" + specialButtonName + "</div>" + specialSelectionName + "</A>";
				}
			}
		}

		// look for specials choices in an embedded class!
		if (mainActivity.getSpecialManager().getHashMapRelevantClassForSpecials().containsKey(specialName))
		{
			ClassOutline classOutlineEmbedded = mainActivity.getDataControl().tempData.getHashMapClasses().get(mainActivity.getSpecialManager().getHashMapRelevantClassForSpecials().get(specialName));
			// The embedded class's choices are read at its own zero-based class level for the
			// given level, found the same way as in doInBackground.
			HashMap<String, ClassSpecialChoiceInformation> hashMap = classOutlineEmbedded.getHashMapSpecialChoiceItems(mainActivity, specialName,  classOutlineEmbedded.getClassLevelAtCharacterLevel(characterLevel) - 1);
			// get url for found choice
			if (hashMap.containsKey(specialSelectionName))
			{
				ClassSpecialChoiceInformation specialChoiceInformation = hashMap.get(specialSelectionName);
				if (specialChoiceInformation != null)
				{
					String url = specialChoiceInformation.getRef();
					if (mainActivity.dataControl.tempData.getListRedTextedSpecialChoiceNames().contains(specialName))
					{
						return "<A target=\"_blank\" HREF=\"" + url + "\" class=\"push_button\"> <span class=\"spanRedText\"> <div class=\"small_header\">" + specialButtonName + "</div>" + specialSelectionName + "</span></A>";
					}
					else
					{
						return "<A target=\"_blank\" HREF=\"" + url + "\" class=\"push_button\"> <div class=\"small_header\">" + specialButtonName + "</div>" + specialSelectionName + "</A>";
					}
				}
			}
		}

		// return default
		return specialSelectionName;
	}

	private String getFreeFeatLink(MainActivity mainActivity, String freeFeatName, String featExtraInfoAppendage)
	{
		// Unlike chosen feats, free feat links carry no button class, and they never use red text.
		return "<A target=\"_blank\" HREF=\"" + new ActionBrowser(mainActivity, mainActivity.getDataControl()).getFeatURL(freeFeatName) + "\">" + freeFeatName + featExtraInfoAppendage + "</A>";
	}

	// find the url for feat
	private String getFeatLink(MainActivity mainActivity, FeatSelection featSelection, String featExtraInfoAppendage)
	{
		String featName = featSelection.getFeatName();
		String url = new ActionBrowser(mainActivity, mainActivity.getDataControl()).getFeatURL(featName);

		// A feat with a red-text message is wrapped in the red-text span. The message text itself
		// is not sent, only the styling.
		if (featSelection.getRedTextMessage() != null)
			return "<A target=\"_blank\" HREF=\"" + url + "\" class=\"push_button\"><span class=\"spanRedText\">" + featName + featExtraInfoAppendage + "</span></A>";
		else
			return "<A target=\"_blank\" HREF=\"" + url + "\" class=\"push_button\">" + featName + featExtraInfoAppendage + "</A>";
	}

	// get the link for specials in translated mode
	private String getSpecialLink(MainActivity mainActivity, String className, String specialName)
	{
		// get class object
		ClassOutline classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);

		// try to get url from class level
		if (classOutline.getHashMapSpecialURLs().containsKey(specialName))
		{
			// The class's URL is used first, then the Core Class URL; with neither, the name is
			// returned as plain text.
			return "<A target=\"_blank\" HREF=\"" + classOutline.getHashMapSpecialURLs().get(specialName) + "\">" + specialName + "</A>";
		}
		else
		{
			// try to get from core class level
			classOutline = mainActivity.getDataControl().tempData.getHashMapClasses().get("Core Class");
			if (classOutline.getHashMapSpecialURLs().containsKey(specialName))
				return "<A target=\"_blank\" HREF=\"" + classOutline.getHashMapSpecialURLs().get(specialName) + "\">" + specialName + "</A>";
			else
				return specialName;
		}
	}

	// returns the base attack bonus as a string (values separated by "/")
	private String getBABString(int bab)
	{
		// One more attack is listed at every 5 points above 5, each 5 lower than the one before.
		// For example, 12 gives "+12/+7/+2" and 16 gives "+16/+11/+6/+1".
		if (bab < 6)
		{
			// 1 value
			return new String("+" + Integer.toString(bab));
		}
		else if (bab < 11)
		{
			// 2 values
			return new String("+" + Integer.toString(bab) + "/+" + Integer.toString(bab - 5));
		}
		else if (bab < 16)
		{
			// 3 values
			return new String("+" + Integer.toString(bab) + "/+" + Integer.toString(bab - 5) + "/+" + Integer.toString(bab - 10));
		}
		else
		{
			// 4 values
			return new String("+" + Integer.toString(bab) + "/+" + Integer.toString(bab - 5) + "/+" + Integer.toString(bab - 10) + "/+" + Integer.toString(bab - 15));
		}
	}

	/**
	 * Returns the ability total with its modifier, such as "14 (+2)", and adds "**" when that stat
	 * took the ability increase at this level.
	 */
	private String getAbilityAndModifier(MainActivity mainActivity, int charLevel, int stat)
	{
		// find the ability total
		int abilityTotal = new AbilityScoreReport(mainActivity.getDataControl(), charLevel, false).getAbilityTotal(stat);

		// convert to string
		String abilityScore = Integer.toString(abilityTotal);

		// determine modifier
		double fModifier = abilityTotal;
		fModifier = fModifier - 11;
		fModifier = fModifier / 2;
		// The ceiling of (score - 11) / 2 gives the usual modifier. For example, 14 gives 1.5,
		// which rounds up to 2; 8 gives -1.5, which rounds up to -1; 10 gives -0.5, which rounds
		// up to 0 and prints as "+0".
		int modifier = (int) Math.ceil(fModifier);
		if (modifier >= 0)
			abilityScore = abilityScore + " (+" + Integer.toString(modifier) + ")";
		else
			abilityScore = abilityScore + " (" + Integer.toString(modifier) + ")";

		// append ** if this is an ability choice
		if (charLevel == 3 || charLevel == 7 || charLevel == 11 || charLevel == 15 || charLevel == 19)
		{
			// Levels 3, 7, 11, 15 and 19 map to increase choices 0 to 4. For example, level 11
			// gives (12 / 4) - 1 = 2.
			int abilityChoiceLevel = (charLevel + 1) / 4;
			abilityChoiceLevel = abilityChoiceLevel - 1;
			if (mainActivity.getCharacterManager().getAbilityIncreaseChoice(abilityChoiceLevel) == stat)
				abilityScore = abilityScore + "**";
		}

		return abilityScore;
	}

	@Override
	protected void onPreExecute()
	{
		// Runs on the main thread before doInBackground, so the dialog is showing for the whole
		// background pass.
		super.onPreExecute();

		// display dialog
		loading = ProgressDialog.show(weakActivity.get(), "Preparing build for publication", null, true, true);
	}

	@Override
	protected void onPostExecute(String result)
	{
		super.onPostExecute(result);

		// Dismissed before anything else, so the dialog closes even when the result is null.
		loading.dismiss();

		// if result is null there is no need to do the rest
		if (result == null)
			return;

		// if the activity still exists
		MainActivity mainActivity = weakActivity.get();
		// The activity is checked again because it may have been destroyed while the upload was
		// running.
		if (mainActivity != null && !mainActivity.destroyed)
		{
			// log
			Log.w(Constants.TAG, result);

			// handle illegal message
			if (illegal)
			{
				// On a filter failure, the returned message itself is the user-facing text.
				Toast.makeText(mainActivity, result, Toast.LENGTH_LONG).show(); // result tells the user where the
				// problem lies
				return;
			}

			// string to jsonobject
			JSONObject jsonObject = null;
			try
			{
				// Results such as "failed" or an HTTP status message fail to parse here, leaving
				// jsonObject null and leading to the failure toast below.
				jsonObject = new JSONObject(result);
			}
			catch (JSONException e2)
			{
				e2.printStackTrace();
			}

			if (jsonObject != null)
			{
				try
				{
					// The reply must contain both "toastMessage" and "buildID". The server's toast
					// is shown first, so a reply that lacks "buildID" shows that toast and then
					// the failure toast.
					Toast.makeText(mainActivity, jsonObject.getString("toastMessage"), Toast.LENGTH_LONG).show();

					// save build id to character
					int buildID = jsonObject.getInt("buildID");
					mainActivity.getCharacterManager().setBuildID(buildID);
					// The new buildID is written to the character's save file right away, under
					// the character's current file name.
					mainActivity.getDataControl().getFileLoader().saveFileInfo(mainActivity, mainActivity.getCharacterManager(), mainActivity.getCharacterManager().getFileName());
				}
				catch (JSONException e1)
				{
					// inform user of failure
					Toast.makeText(mainActivity, "There was a technical problem sharing your build, please try again later.", Toast.LENGTH_LONG).show();
					e1.printStackTrace();
				}
			}
			else
			{
				// inform user of failure
				Log.e(Constants.TAG, "JSON OBJECT WAS NULL");
				Toast.makeText(mainActivity, "There was a technical problem sharing your build, please try again later.", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Example: 2 ranks in a class skill with a +1 ability bonus gives 2 + 3 + 1 = 6. The +3 needs
	 * at least one rank, so an untrained class skill gets only its ability bonus.
	 */
	private int getSkillTotals(MainActivity mainActivity, String skillName, int level)
	{
		int skillTotal = 0;

		// add ranks to total
		skillTotal = skillTotal + mainActivity.getCharacterManager().getHashMapSkills().get(skillName).getSkillRanks(mainActivity.getDataControl(), level);

		// add +3 if this is a class skill with at least one rank
		if (mainActivity.getSkillsManager().isClassSkillRegardlessOfRanks(skillName, level))
		{
			if (skillTotal > 0)
				skillTotal = skillTotal + 3;
		}

		// get stat from ability
		SkillInformation skillInformation = mainActivity.getSkillsManager().getHashMapSkillInformation().get(skillName);
		skillTotal = skillTotal + skillInformation.getStatBonusAtLevel(level, skillName, false);

		return skillTotal;
	}

	// check if class and class level are complete
	private void checkCompleteBuild(MainActivity mainActivity, int characterLevel, String classFeatsCombined, String classSpecialsCombined)
	{
		// if this level requires anything to be selected
		if (characterLevel < mainActivity.getCharacterManager().getMaxLevel())
		{
			// an unselected feat means the build is not complete
			if (classFeatsCombined.contains("Not selected"))
			{
				// Only levels below the character's max level count. With max level 5, indexes 0
				// to 4 are checked and unfilled picks at higher levels are ignored; any "Not
				// selected" in the feat or special strings of a counted level marks the whole
				// build incomplete.
				completeBuild = false;
			}

			// an unselected special means the build is not complete
			if (classSpecialsCombined.contains("Not selected"))
			{
				completeBuild = false;
			}
		}
	}
}
