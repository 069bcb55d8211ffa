/*
 * Restores a character build from an XML save and writes the build's summary values to
 * SharedPreferences. Loading first gives the activity's data control a fresh character manager,
 * then streams the XML through a pull parser in parseFileXML. That method records the most recent
 * values of header tags in local variables and uses them when the tag that completes an entry
 * arrives. Saving checks the manager's class levels, rebuilds the used-rulebook list from the
 * selected classes, feats, archetypes, specials, race and traits, and then hands off to
 * CharacterSaver. The saving field stops one instance from starting a second save while a save is
 * still running.
 */
package com.belsatro.pathbuilder.fileManagement;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.RacialAlternativeTraitInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.BackgroundTraitSelection;
import com.belsatro.pathbuilder.data.dataholders.EquipmentHolder;
import com.belsatro.pathbuilder.data.dataholders.FeatSelection;
import com.belsatro.pathbuilder.data.dataholders.SkillWrapper;
import com.belsatro.pathbuilder.data.dataholders.SpellBonus;
import com.belsatro.pathbuilder.data.dataholders.SpellKnown;
import com.belsatro.pathbuilder.data.dataholders.SpellSlot;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;
import com.belsatro.pathbuilder.fileManagement.fileLoaderChunks.FileLoaderPets;
import com.belsatro.pathbuilder.fileManagement.fileLoaderChunks.FileLoaderWeaponDefinition;
import com.belsatro.pathbuilder.managers.CharacterManager;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomAbilityIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomAddSpecial;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomChangeSkillAttribute;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomClassSkill;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomInitiativeIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomSaveBonus;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomSkillBonus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Holds no state between loads apart from the saving flag, so the parsing context lives entirely
 * in local variables of parseFileXML.
 */
public class FileLoader {

	/**
	 * Set to true only while CharacterSaver runs, so a save call made during that time does
	 * nothing at all.
	 */
	private boolean saving;

	/**
	 * Writes a small summary of the build into a private SharedPreferences file named after the
	 * build file, which loadCharacter later reads back for the build ID and tags.
	 */
	public void saveFileInfo(Activity activity, CharacterManager characterSheet,
			String fileName) {
		// The preferences file name matches the build's save file name, and that match is what
		// lets loadCharacter find the same entries again.
		SharedPreferences savedPreferences = activity
				.getSharedPreferences(fileName, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = savedPreferences.edit();
		editor.putString("buildName", characterSheet.getCharName());
		// Copies the favored-class values into a list so that the first one the iterator returns
		// can be taken as the build's single summary favored class.
		ArrayList<String> tempFavoredClasses = new ArrayList<String>();
		Iterator<String> iterator = characterSheet.getFavoredClasses().values().iterator();
		while( iterator.hasNext() )	{
			tempFavoredClasses.add(iterator.next());
		}
		// An empty favored-class map falls back to "Barbarian", so get(0) on the next line always
		// has an element to return.
		if (tempFavoredClasses.isEmpty()) {
			tempFavoredClasses.add("Barbarian");
		}
		// The map can hold a null value, so a null first entry is also replaced with the same
		// default.
		String firstFavoredClass = tempFavoredClasses.get(0);
		if(firstFavoredClass==null){
			firstFavoredClass="Barbarian";
		}
		editor.putString("favoredClass", firstFavoredClass);
		editor.putString("portraitFilename",
				characterSheet.getPortraitFilename());
		editor.putString("dateCreated", characterSheet.getDateCreated());
		editor.putInt("buildID", characterSheet.getBuildID());
		editor.putString("buildTags", characterSheet.getBuildTags());
		// apply() queues the write asynchronously and reports no failure, so a read made straight
		// after this may not yet see the new values.
		editor.apply();
	}

	/**
	 * A character counts as saved before once it has been given a file name; loadCharacter sets
	 * that name only after a non-viewing load finishes parsing.
	 */
	public boolean hasExistingSave(CharacterManager characterSheet) {
		boolean hasFile;
		if (characterSheet.getFileName() != null) {
			hasFile = true;
		} else {
			hasFile = false;
		}
		return hasFile;
	}

	/**
	 * Returns the raw text of the current character's save file from the app's files directory. It
	 * returns an empty string if reading throws, and the text "File did not exist" if there is no
	 * file at that path.
	 */
	public String getCurrentCharacterSaveFile(Activity activity,
			DataControl dataControl) {
		String buildFile = "";
		try {
			// The path is built as filesDir + "/" + file name, so a null file name turns into the
			// literal "null" and does not throw.
			buildFile = getStringFromFile(activity.getApplication()
					.getFilesDir()
					+ "/"
					+ dataControl.getCharacterManager().getFileName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buildFile;
	}

	/**
	 * method to convert an InputStream to string
	 * 
	 * @param is
	 * @return string
	 */
	public static String convertStreamToString(InputStream is) throws Exception {
		// Reads the stream line by line with the platform default charset and appends "\n" after
		// every line. For example, "a\r\nb" comes back as "a\nb\n", with line endings normalised
		// and a trailing newline added.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		while ((line = reader.readLine()) != null) {
			sb.append(line + "\n");
		}
		// Closing the reader also closes the wrapped stream, so the close the caller makes
		// afterwards has nothing left to do.
		reader.close();
		return sb.toString();
	}

	/**
	 * method to get a string from a file.
	 * 
	 * @param filePath
	 * @return A string containing all text from the requested file.
	 */
	public static String getStringFromFile(String filePath) throws Exception {
		File fl = new File(filePath);
		// This sentinel text is returned in place of file contents when the path does not exist,
		// so callers cannot tell it apart from a file that really holds that text.
		String ret = "File did not exist";
		if (fl.exists()) {
			FileInputStream fin = new FileInputStream(fl);
			ret = convertStreamToString(fin);
			fin.close();
		}
		return ret;
	}

	/**
	 * Saves the build shown in MainActivity. If any of the 20 level slots has no class name, it
	 * shows an error toast and saves nothing.
	 */
	public void saveCharacter(MainActivity activity, boolean webVersion,
			boolean showToast) {
		// Skips the request entirely while another save on this instance is still running.
		if (!saving) {
			if (nullCharacterCheck(activity.getCharacterManager())) {
				Toast.makeText(
						activity,
						"Could not save due to character file bug. Please exit the app and try again.",
						Toast.LENGTH_LONG).show();
			} else {
				saving = true;
				// Rebuilds the used-rulebook list before the saver runs, so the saved file
				// reflects the current classes, feats and traits.
				checkUsedRulebooks(activity);
				CharacterSaver characterSaver = new CharacterSaver();
				String fileName = activity.getCharacterManager().getFileName();
				Log.w(Constants.TAG, "FILENAME: " + fileName);
				characterSaver.saveCharacter(webVersion, activity,
						activity.getDataControl(), fileName);
				// Cleared only after saveCharacter returns normally.
				saving = false;
				if (showToast)
					Toast.makeText(activity, "Character saved",
							Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Same flow as saveCharacter, but it uses the given DataControl and a plain Activity. It does
	 * not rebuild the rulebook list, so whatever list is already stored gets saved.
	 */
	public void saveCharacterFromCompanionActivity(Activity activity,
			DataControl dataControl, boolean webVersion, boolean showToast) {
		if (!saving) {
			if (nullCharacterCheck(dataControl.getCharacterManager())) {
				Toast.makeText(
						activity,
						"Could not save due to character file bug. Please exit the app and try again.",
						Toast.LENGTH_LONG).show();
			} else {
				saving = true;
				CharacterSaver characterSaver = new CharacterSaver();
				String fileName = dataControl.getCharacterManager()
						.getFileName();
				characterSaver.saveCharacter(webVersion, activity, dataControl,
						fileName);
				saving = false;
				if (showToast)
					Toast.makeText(activity, "Character saved",
							Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Returns true as soon as any of the character-level indices 0 to 19 has no class name. For
	 * example, a manager where only levels 0 to 18 are filled stops at index 19 and returns true.
	 */
	private boolean nullCharacterCheck(CharacterManager characterManager) {
		boolean foundNull = false;
		for (int index = 0; index < 20; index++) {
			if (characterManager.getClassNameAtLevel(index) == null) {
				foundNull = true;
				break;
			}
		}
		return foundNull;
	}

	// Loads a build from an XML string
	public void viewCharacterFromString(MainActivity activity,
			String characterString) {
		try {
			// Namespace-aware parsing of an in-memory build. Unlike loadCharacter, this does not
			// renew the character manager, so the parsed values are written into the current one.
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(characterString));
			parseFileXML(activity, xpp);

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads a saved build file into a new character manager. When viewingBuild is false, the
	 * build's summary preferences and file name are attached as well, so the loaded build becomes
	 * the current save target.
	 */
	public void loadCharacter(MainActivity activity, String fileName,
			boolean viewingBuild) {
		// Must happen before parsing: parseFileXML only adds to collections and sets fields, so
		// without this the previous character's entries would stay mixed in.
		activity.dataControl.renewCharacterManager();
		// Only a build that is being opened, not one that is only being viewed, takes over the
		// build ID (default -1) and tags stored by saveFileInfo.
		if (!viewingBuild) {
			SharedPreferences savedPreferences = activity.getSharedPreferences(
					fileName, Activity.MODE_PRIVATE);
			int buildID = savedPreferences.getInt("buildID", -1);
			activity.dataControl.getCharacterManager().setBuildID(buildID);
			String buildTags = savedPreferences.getString("buildTags", "");
			activity.dataControl.getCharacterManager().setBuildTags(buildTags);
		}
		XmlPullParserFactory pullParserFactory;
		FileInputStream in = null;
		try {
			pullParserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = pullParserFactory.newPullParser();
			in = activity.openFileInput(fileName);
			// Namespace processing is turned off here, so getName() returns tag names exactly as
			// they appear in the file.
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in, null);
			parseFileXML(activity, parser);
			// The file name is set only after parsing returns without an exception, so a build
			// that fails part-way keeps no file name and hasExistingSave reports false.
			if (!viewingBuild) {
				activity.dataControl.getCharacterManager()
						.setFileName(fileName);
			}
		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Walks the pull-parser events, matching start tags by name against a long if-else chain and
	 * copying text into the character manager. Many entries take several sibling tags, and their
	 * meaning depends on order: header tags store a key in a local variable, and a later tag uses
	 * it. For example, featClass, then featClassAP, then featSpecialName, then featName together
	 * store one feat selection.
	 */
	private void parseFileXML(MainActivity activity, XmlPullParser xml)
			throws XmlPullParserException, IOException {
		int eventType = xml.getEventType();
		// Holds the level of a custom bonus feat until the matching customBonusFeatSpecialName tag
		// arrives.
		int counter = 0;
		// Shared class-name key, set by archetypeClass, featClass, featInfoClass and
		// progressorClassName, and read by the tags that follow each of them.
		String key = null;
		String key2 = null;
		String key3 = null;
		String key4 = null;
		String key5 = null;
		// Shared level key, set by featClassAP or featInfoClassAP, used to pick the inner feat
		// map.
		int tempInt = 0;
		int customChoiceLevel = 0;
		// Starts at -1, so a traitBonusSavable tag that comes before any traitBonusRef is ignored
		// by generateCustomTraits.
		int traitBonusRef = -1;
		boolean oldCompanionFound = false;
		int tempLevel = 0;
		String equipmentKey = null;
		WeaponDefinition weaponDefinition = null;
		// Shared by weapon and armor entries: armorSlot writes to this same variable, so the armor
		// tags use the most recent slot from either kind.
		int weaponSlot = -1;
		String backgroundTraitName = null;
		String backgroundTraitBaseCasterClass = null;
		boolean backgroundTraitAdditional = false;
		String spellName = null;
		SpellKnown spellKnown = null;
		SpellSlot spellSlot = null;
		SpellBonus spellBonus = null;
		// Level key reused by both the known and prepared bonus-slot blocks; each block sets it
		// again with its own AP tag before using it.
		int bonusKnownSlotLevel = -1;
		String languageName = null;
		FileLoaderPets petLoader = new FileLoaderPets();
		FileLoaderWeaponDefinition weaponLoader = new FileLoaderWeaponDefinition();
		// Each pass handles the current event, and the next() call at the bottom moves on.
		// nextText() inside a branch consumes the element's text and its end tag first.
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String name = xml.getName();
				if (name.equals("charName")) {
					String text = xml.nextText();
					activity.dataControl.getCharacterManager().setCharName(text);
				} else if (name.equals("race")) {
					String race = xml.nextText();
					activity.dataControl.getCharacterManager().setRace(race);
				} else if (name.equals("alignment")) {
					String text = xml.nextText();
					activity.dataControl.getCharacterManager().setAlignment(
							text);
				} else if (name.equals("classes")) {
					String text = xml.nextText();
					// Values are joined with "&" and indexed by character level, so
					// "Fighter&Fighter&Rogue" sets levels 0, 1 and 2.
					String[] split = text.split("&");
					for (int index = 0; index < split.length; index++) {
						activity.dataControl.getCharacterManager()
								.setClassNameAtLevel(index, split[index]);
					}
				} else if (name.equals("statBases")) {
					String text = xml.nextText();
					String[] split = text.split("&");
					int value;
					for (int index = 0; index < split.length; index++) {
						value = Integer.parseInt(split[index]);
						activity.dataControl.getCharacterManager().setStatBase(
								index, value);
					}
				} else if (name.equals("statAdjustments")) {
					String text = xml.nextText();
					String[] split = text.split("&");
					int value;
					for (int index = 0; index < split.length; index++) {
						value = Integer.parseInt(split[index]);
						activity.dataControl.getCharacterManager()
								.setAbilityIncreaseChoices(index, value);
					}
				} else if (name.equals("currentXP")) {
					String text = xml.nextText();
					int intValue = Integer.parseInt(text);
					activity.dataControl.getCharacterManager().setCurrentXP(
							intValue);
				}else if (name.equals("xpProgressionSpeed")) {
					String text = xml.nextText();
					int intValue = Integer.parseInt(text);
					activity.dataControl.getCharacterManager().setXpProgressionSpeed(
							intValue);
				} else if (name.equals("moneyCopper")) {
					String text = xml.nextText();
					int[] moneyCopper = getArrayFromString(text);
					activity.dataControl.getCharacterManager().setMoneyCopper(
							moneyCopper);
				} else if (name.equals("moneySilver")) {
					String text = xml.nextText();
					int[] moneySilver = getArrayFromString(text);
					activity.dataControl.getCharacterManager().setMoneySilver(
							moneySilver);
				} else if (name.equals("moneyGold")) {
					String text = xml.nextText();
					int[] moneyGold = getArrayFromString(text);
					activity.dataControl.getCharacterManager().setMoneyGold(
							moneyGold);
				} else if (name.equals("moneyPlatinum")) {
					String text = xml.nextText();
					int[] moneyPlatinum = getArrayFromString(text);
					activity.dataControl.getCharacterManager()
							.setMoneyPlatinum(moneyPlatinum);
				} else if (name.equals("bonusHP")) {
					String text = xml.nextText();
					int bonusHP = Integer.parseInt(text);
					activity.dataControl.getCharacterManager().setBonusHP(
							bonusHP);
				} else if (name.equals("archetypeClass")) {
					// Creates the archetype list for a class only once, so repeated archetypeClass
					// tags for the same class add to one list.
					key = xml.nextText();
					if (!activity.dataControl.getCharacterManager()
							.getHashMapChosenArchetypes().containsKey(key)) {
						activity.dataControl
								.getCharacterManager()
								.getHashMapChosenArchetypes()
								.put(key, new ArrayList<String>());
					}
				} else if (name.equals("archetypeName")) {
					// Depends on an archetypeClass tag having set key earlier; with no such tag,
					// get(key) has no list to add to.
					String text = xml.nextText();
					activity.dataControl.getCharacterManager()
							.getHashMapChosenArchetypes().get(key).add(text);
				} else if (name.equals("featClass")) {
					// Feat selections are nested as class, then level, then special name, then
					// FeatSelection; this tag makes the outer level exist.
					key = xml.nextText();
					if (!activity.dataControl.getCharacterManager()
							.getHashMapHashMapHashMapFeatSelections()
							.containsKey(key)) {
						activity.dataControl
								.getCharacterManager()
								.getHashMapHashMapHashMapFeatSelections()
								.put(key, new HashMap<Integer, HashMap<String, FeatSelection>>());
					}
				} else if (name.equals("featClassAP")) {
					// Creates the per-level map under the class set by the preceding featClass tag
					// and remembers the level for featName.
					String text = xml.nextText();
					int intValue = Integer.parseInt(text);
					tempInt = intValue;
					if (!activity.dataControl.getCharacterManager()
							.getHashMapHashMapHashMapFeatSelections().get(key)
							.containsKey(tempInt)) {
						activity.dataControl.getCharacterManager()
								.getHashMapHashMapHashMapFeatSelections()
								.get(key)
								.put(tempInt,
										new HashMap<String, FeatSelection>());
					}
				} else if (name.equals("featSpecialName")) {
					key2 = xml.nextText();
				} else if (name.equals("featName")) {
					// A feat name missing from the loaded feat data is dropped without notice, so
					// feats from unloaded sources vanish on load.
					String text = xml.nextText();
					if (activity.dataControl.getFeatLoader().getHashMapFeats()
							.containsKey(text)) {
						FeatSelection featSelection = new FeatSelection(text);
						activity.dataControl.getCharacterManager()
								.getHashMapHashMapHashMapFeatSelections()
								.get(key).get(tempInt).put(key2, featSelection);
					}
				} else if (name.equals("featInfoClass")) {
					// Feat extra info has the same three-level layout as feat selections, but
					// stores a string in place of a FeatSelection.
					key = xml.nextText();
					if (!activity.dataControl.getCharacterManager()
							.getHashMapHashMapHashMapFeatExtraInfo()
							.containsKey(key)) {
						activity.dataControl
								.getCharacterManager()
								.getHashMapHashMapHashMapFeatExtraInfo()
								.put(key,
										new HashMap<Integer, HashMap<String, String>>());
					}
				} else if (name.equals("featInfoClassAP")) {
					String text = xml.nextText();
					int intValue = Integer.parseInt(text);
					tempInt = intValue;
					if (!activity.dataControl.getCharacterManager()
							.getHashMapHashMapHashMapFeatExtraInfo().get(key)
							.containsKey(tempInt)) {
						activity.dataControl.getCharacterManager()
								.getHashMapHashMapHashMapFeatExtraInfo()
								.get(key)
								.put(tempInt, new HashMap<String, String>());
					}
				} else if (name.equals("featInfoSpecialName")) {
					key2 = xml.nextText();
				} else if (name.equals("featInfo")) {
					// Stores the text under the class, level and special name taken from the three
					// preceding featInfo header tags.
					String text = xml.nextText();
					activity.dataControl.getCharacterManager()
							.getHashMapHashMapHashMapFeatExtraInfo().get(key)
							.get(tempInt).put(key2, text);
				} else if (name.equals("specialChoiceName")) {
					// specialChoiceName and specialChoiceItemName form pairs, which means the
					// choice name must come right before its item.
					key2 = xml.nextText();
				} else if (name.equals("specialChoiceItemName")) {
					String text = xml.nextText();
					activity.dataControl.getCharacterManager()
							.getHashMapSpecialChoices().put(key2, text);
				} else if (name.equals("progressorClassName")) {
					key = xml.nextText();
					if (!activity.dataControl.getCharacterManager()
							.getHashMapProgressingClasses().containsKey(key)) {
						activity.dataControl
								.getCharacterManager()
								.getHashMapProgressingClasses()
								.put(key, new ArrayList<String>());
					}
				} else if (name.equals("progressingClassName")) {
					String text = xml.nextText();
					activity.dataControl.getCharacterManager()
							.getHashMapProgressingClasses().get(key).add(text);
				} else if (name.equals("skillPointsAllocated")) {
					// The format is the skill name followed by 20 per-level counts. For example,
					// "Climb&1&0&…" gives level 0 one point. Any existing wrapper for the skill is
					// replaced, and fewer than 21 parts makes split[index] throw.
					String text = xml.nextText();
					String[] split = text.split("&");
					String skillName = split[0];
					activity.dataControl.getCharacterManager()
							.getHashMapSkills()
							.put(skillName, new SkillWrapper(skillName));
					int skillValue;
					// File positions 1 to 20 map onto level indices 0 to 19.
					for (int index = 1; index < 21; index++) {
						skillValue = Integer.parseInt(split[index]);
						activity.dataControl
								.getCharacterManager()
								.getHashMapSkills()
								.get(skillName)
								.adjustPointsAllocated(index - 1, skillValue);
					}
				} else if (name.equals("favoredClassPoints")) {
					// Reads exactly 20 values, so the text needs at least 20 "&"-separated parts;
					// any parts beyond that are ignored.
					String text = xml.nextText();
					String[] split = text.split("&");
					int intValue;
					for (int index = 0; index < 20; index++) {
						intValue = Integer.parseInt(split[index]);
						activity.dataControl.getCharacterManager()
								.setFavoredClassPoint(index, intValue);
					}
				} else if (name.equals("favoredClassKey")) {
					// Key for the favoredClassName that follows. These form the map that
					// saveFileInfo later takes its first value from.
					key5 = xml.nextText();
				} else if (name.equals("favoredClassName")) {
					String text = xml.nextText();
					activity.dataControl.getCharacterManager()
							.getFavoredClasses().put(key5, text);
				} else if (name.equals("freeFeatExtraClassName")) {
					// Class and feat keys for the freeFeatExtraInfo tag that follows; the outer
					// map for the class is created when it is first needed.
					key3 = xml.nextText();
				} else if (name.equals("freeFeatExtraFeatName")) {
					key4 = xml.nextText();
				} else if (name.equals("freeFeatExtraInfo")) {
					String info = xml.nextText();
					if (!activity.dataControl.getCharacterManager()
							.getHashMapFreeFeatExtraInformation()
							.containsKey(key3)) {
						activity.dataControl
								.getCharacterManager()
								.getHashMapFreeFeatExtraInformation()
								.put(key3, new HashMap<String, String>());
					}
					activity.dataControl.getCharacterManager()
							.getHashMapFreeFeatExtraInformation().get(key3)
							.put(key4, info);
				} else if (name.equals("racialBonus")) {
					String text = xml.nextText();
					int intValue = Integer.parseInt(text);
					activity.dataControl.getCharacterManager().setRacialBonus(
							intValue);
				} else if (name.equals("buildNote")) {
					String text = xml.nextText();
					activity.dataControl.getCharacterManager()
							.getListUserBuildNotes().add(text);
				} else if (name.equals("buildDescription")) {
					String text = xml.nextText();
					activity.dataControl.getCharacterManager()
							.setBuildDescription(text);
				} else if (name.equals("rulebook")) {
					String text = xml.nextText();
					activity.dataControl.getCharacterManager()
							.getListUsedRulebooks().add(text);
				} else if (name.equals("customBonusFeatAP")) {
					// The parsed level is kept in counter and applies to every later
					// customBonusFeatSpecialName until another AP tag arrives.
					String text = xml.nextText();
					counter = Integer.parseInt(text);
				} else if (name.equals("customBonusFeatSpecialName")) {
					String text = xml.nextText();
					activity.dataControl.getCharacterManager()
							.addCustomBonusFeatChoice(counter, text);
				} else if (name.equals("customAbilityIncreaseAP")) {
					// The ability-increase and special-choice AP tags both write
					// customChoiceLevel, so each name tag uses the most recent of the two.
					String text = xml.nextText();
					customChoiceLevel = Integer.parseInt(text);
				} else if (name.equals("customAbilityIncreaseSpecialName")) {
					String text = xml.nextText();
					activity.dataControl.getCharacterManager()
							.addCustomAbilityIncreaseChoice(customChoiceLevel, text);
				} else if (name.equals("customSpecialChoiceAP")) {
					String text = xml.nextText();
					customChoiceLevel = Integer.parseInt(text);
				} else if (name.equals("customSpecialChoiceSpecialName")) {
					String text = xml.nextText();
					if (!activity.dataControl.getCharacterManager()
							.getHashMapCustomSpecialChoices()
							.containsKey(customChoiceLevel)) {
						activity.dataControl
								.getCharacterManager()
								.getHashMapCustomSpecialChoices()
								.put(customChoiceLevel, new ArrayList<String>());
					}
					activity.dataControl.getCharacterManager()
							.getHashMapCustomSpecialChoices().get(customChoiceLevel)
							.add(text);
				} else if (name.equals("maxLevel")) {
					String text = xml.nextText();
					int level = Integer.parseInt(text);
					activity.dataControl.getCharacterManager().setMaxLevel(
							level);
				} else if (name.equals("traitBonusRef")) {
					// Selects which custom trait layout generateCustomTraits will use for the
					// following traitBonusSavable tags.
					String text = xml.nextText();
					traitBonusRef = Integer.parseInt(text);
				} else if (name.equals("traitBonusSavable")) {
					String text = xml.nextText();
					generateCustomTraits(activity, traitBonusRef, text);
				} else if (name.equals("deactivatedStandardRacialTrait")) {
					// Found only in older saves. Its text is not read, and it only sets the flag
					// that shows a notice once parsing ends.
					oldCompanionFound = true;
				} else if (name.equals("alternativeTrait")) {
					String text = xml.nextText();
					activity.dataControl.getCharacterManager()
							.getListActivatedAlternativeRacialTraits()
							.add(text);
				} else if (name.equals("equipmentAP")) {
					// Sets which equipment profile level the following equipment, weapon and armor
					// tags write into.
					String text = xml.nextText();
					tempLevel = Integer.parseInt(text);
				} else if (name.equals("equipmentKey")) {
					// A new empty holder is stored right away, which lets the quantity and enabled
					// tags that follow find it by key.
					equipmentKey = xml.nextText();
					activity.dataControl.getCharacterManager()
							.getHashMapProfileEquipment(tempLevel)
							.put(equipmentKey, new EquipmentHolder());
				} else if (name.equals("equipmentQuantity")) {
					// nextText() is called only inside the check, so if the key is missing the
					// quantity text stays unread and the next loop pass meets it as a text event.
					if (activity.dataControl.getCharacterManager()
							.getHashMapProfileEquipment(tempLevel)
							.containsKey(equipmentKey)) {
						activity.dataControl.getCharacterManager()
								.getHashMapProfileEquipment(tempLevel)
								.get(equipmentKey)
								.setQuantity(Integer.parseInt(xml.nextText()));
					}
				} else if (name.equals("equipmentEnabled")) {
					String text = xml.nextText();
					boolean boolValue = Boolean.parseBoolean(text);
					if (activity.dataControl.getCharacterManager()
							.getHashMapProfileEquipment(tempLevel)
							.containsKey(equipmentKey)) {
						activity.dataControl
								.getCharacterManager()
								.getHashMapProfileEquipment(tempLevel)
								.get(equipmentKey).setWorn(boolValue);
					}
				} else if (name.equals("weaponSlot")) {
					// Puts a blank definition in the slot straight away, so the slot exists even
					// if the savable that follows names an unknown weapon.
					String text = xml.nextText();
					weaponSlot = Integer.parseInt(text);
					weaponDefinition = new WeaponDefinition();
					activity.dataControl.getCharacterManager()
							.getHashMapWeaponDefinitions(tempLevel)
							.put(weaponSlot, weaponDefinition);
				} else if (name.equals("weaponSavable")) {
					// The parsed definition replaces the slot's blank one only if its weapon name
					// exists in the loaded weapon details.
					weaponDefinition = new WeaponDefinition();
					String savable = xml.nextText();
					weaponDefinition.extractSavable(savable);
					if (activity.dataControl.getWeaponLoader()
							.getHashMapWeaponDetails()
							.containsKey(weaponDefinition.getWeaponName())) {
						activity.dataControl
								.getCharacterManager()
								.getHashMapWeaponDefinitions(tempLevel)
								.put(weaponSlot, weaponDefinition);
					}
				} else if (weaponLoader.loadWeaponDefinition(activity,xml,name,weaponDefinition,"")) {
					// tag handled by the weapon definition loader
				} else if (name.equals("armorSlot")) {
					// Tags from here down are reached only when the weapon-definition loader above
					// returns false for the tag name.
					String text = xml.nextText();
					weaponSlot = Integer.parseInt(text);
				} else if (name.equals("armorSavable")) {
					// Armor is stored without checking it against loaded data, unlike weapons.
					ArmorDefinition armorDefinition = new ArmorDefinition();
					String savable = xml.nextText();
					armorDefinition.extractSavable(savable);
					activity.dataControl.getCharacterManager()
							.getHashMapArmorDefinitions(tempLevel)
							.put(weaponSlot, armorDefinition);
				} else if (name.equals("armorCost")) {
					// Cost applies to the armor already stored at the current level and slot. It
					// is skipped if there is none, and text that is not a number is logged and
					// ignored.
					ArmorDefinition armorDefinition = activity.dataControl.getCharacterManager()
							.getHashMapArmorDefinitions(tempLevel)
							.get(weaponSlot);
					if(armorDefinition!=null){
						try{
							BigDecimal decimal = new BigDecimal(xml.nextText());
							armorDefinition.setBigDecimalCost(decimal);
						}catch(NumberFormatException e){
							e.printStackTrace();
						}
					}
				} else if (name.equals("vmcClass")) {
					// The presence of a vmcClass tag is what turns VMC on; the text names the
					// class.
					String text = xml.nextText();
					activity.dataControl.getCharacterManager().setVmcEnabled(true);
					activity.dataControl.getCharacterManager().setVMC(text);
				} else if (name.equals("abpEnabled")) {
					// Works as a flag: the tag's content is never read.
					activity.dataControl.getCharacterManager().setAbpEnabled(true);
				} else if (name.equals("abpArray")) {
					// Array length matches the number of "&" parts, unlike getArrayFromString,
					// which always gives 20 entries.
					String text = xml.nextText();
					String[] split = text.split("&");
					int[] abpArray = new int[split.length];
					for(int index = 0; index < split.length; index++){
						abpArray[index] = Integer.parseInt(split[index]);
					}
					activity.dataControl.getCharacterManager().setAbpArray(abpArray);
				} else if (name.equals("backgroundTraitName")) {
					String traitName = xml.nextText();
					backgroundTraitName = traitName;
				} else if (name.equals("backgroundTraitAdditional")) {
					String text = xml.nextText();
					backgroundTraitAdditional = Boolean.parseBoolean(text);
				} else if (name.equals("backgroundTraitClass")) {
					String baseCasterClassName = xml.nextText();
					backgroundTraitBaseCasterClass = baseCasterClassName;
				} else if (name.equals("backgroundTraitClassAP")) {
					String text = xml.nextText();
					int backgroundTraitAP = Integer.parseInt(text);
					activity.dataControl
							.getCharacterManager()
							.getHashMapBackgroundTraits()
							.put(backgroundTraitName,
									new BackgroundTraitSelection(
											backgroundTraitBaseCasterClass,
											backgroundTraitAP,
											backgroundTraitAdditional));
				} else if (name.equals("portraitFilename")) {
					// The portrait name is accepted only if the matching .jpg exists in the files
					// directory.
					String text = xml.nextText();
					if(testFilename(activity,text)){
						activity.dataControl.getCharacterManager().setPortraitFilename(text);
					}
				} else if (name.equals("ageSelection")) {
					String text = xml.nextText();
					int intValue = Integer.parseInt(text);
					activity.dataControl.getCharacterManager().setAgeSelection(
							intValue);
				} else if (name.equals("deity")) {
					String text = xml.nextText();
					activity.dataControl.getCharacterManager().setDeity(text);
				} else if (name.equals("age")) {
					String text = xml.nextText();
					activity.dataControl.getCharacterManager().setAge(text);
				} else if (name.equals("homeland")) {
					String text = xml.nextText();
					activity.dataControl.getCharacterManager().setHomeland(text);
				} else if (name.equals("height")) {
					String text = xml.nextText();
					activity.dataControl.getCharacterManager().setHeight(text);
				} else if (name.equals("weight")) {
					String text = xml.nextText();
					activity.dataControl.getCharacterManager().setWeight(text);
				} else if (name.equals("hair")) {
					String text = xml.nextText();
					activity.dataControl.getCharacterManager().setHair(text);
				} else if (name.equals("eyes")) {
					String text = xml.nextText();
					activity.dataControl.getCharacterManager().setEyes(text);
				} else if (name.equals("gender")) {
					String text = xml.nextText();
					activity.dataControl.getCharacterManager().setGender(text);
				} else if (name.equals("hp")) {
					// Writes in place into the array the manager returns, so more than that
					// array's length of parts throws.
					String text = xml.nextText();
					String[] hp = text.split("&");
					for(int index = 0; index < hp.length; index++){
						activity.dataControl.getCharacterManager().getSelectedHP()[index] = Integer.parseInt(hp[index]);
					}
				} else if (name.equals("customSP")) {
					// Same in-place write as hp, into the custom bonus skill-point array.
					String text = xml.nextText();
					String[] customSP = text.split("&");
					for(int index = 0; index < customSP.length; index++){
						activity.dataControl.getCharacterManager().getCustomBonusSkillPoints()[index] = Integer.parseInt(customSP[index]);
					}
				} else if (name.equals("spellKnownName")) {
					// Known spells are assembled over several tags in this order: name, base
					// caster, level, levelAP, and then bonus, which files the entry.
					spellName = xml.nextText();
				} else if (name.equals("spellKnownBaseCaster")) {
					// A new SpellKnown is made here, so the level, levelAP and bonus tags that
					// follow need this tag to have come first.
					spellKnown = new SpellKnown(null,-1, null,-1, false);
					spellKnown.setSpellName(spellName);
					String baseCasterName = xml.nextText();
					spellKnown.setBaseCaster(baseCasterName);
				} else if (name.equals("spellKnownLevel")) {
					String text = xml.nextText();
					spellKnown.setSpellLevel(Integer.parseInt(text));
				} else if (name.equals("spellKnownlevelAP")) {
					String text = xml.nextText();
					spellKnown.setLevelAP(Integer.parseInt(text));
				} else if (name.equals("spellKnownbonus")) {
					// The bonus tag closes the entry and adds it to the list for the spell name,
					// creating the list the first time that name is seen.
					String text = xml.nextText();
					spellKnown.setBonusSlot(Boolean.parseBoolean(text));
					if (!activity.dataControl.getCharacterManager().getHashMapSpellsKnown()
							.containsKey(spellName)) {
						activity.dataControl.getCharacterManager().getHashMapSpellsKnown()
								.put(spellName, new ArrayList<SpellKnown>());
					}
					activity.dataControl.getCharacterManager().getHashMapSpellsKnown()
							.get(spellName).add(spellKnown);
				} else if (name.equals("spellName")) {
					spellName = xml.nextText();
				} else if (name.equals("spellBaseCaster")) {
					// Prepared spells follow the same pattern: name, base caster (which creates
					// the slot), level, levelAP, any number of metamagic tags, then bonus, which
					// files it.
					String baseCasterName = xml.nextText();
					spellSlot = new SpellSlot(spellName,null,-1, null, false, -1);
					spellSlot.setBaseCaster(baseCasterName);
				} else if (name.equals("spellLevel")) {
					String text = xml.nextText();
					spellSlot.setSpellLevel(Integer.parseInt(text));
				} else if (name.equals("spelllevelAP")) {
					String text = xml.nextText();
					spellSlot.setLevelAP(Integer.parseInt(text));
				} else if (name.equals("spellMetamagic")) {
					String text = xml.nextText();
					spellSlot.addMetamagic(text);
				} else if (name.equals("spellBonus")) {
					// Files the slot under spellName. Several slots for the same spell build up in
					// one list.
					String text = xml.nextText();
					spellSlot.setBonusSlot(Boolean.parseBoolean(text));
					if (!activity.dataControl.getCharacterManager()
							.getHashMapHashMapSpellsPrepared()
							.containsKey(spellName)) {
						activity.dataControl.getCharacterManager()
								.getHashMapHashMapSpellsPrepared()
								.put(spellName, new ArrayList<SpellSlot>());
					}
					activity.dataControl.getCharacterManager()
							.getHashMapHashMapSpellsPrepared().get(spellName)
							.add(spellSlot);
				} else if (name.equals("spellKnownBonusAP")) {
					// Bonus known-slot entries are grouped by this level; the base caster tag
					// starts a new SpellBonus and the amount tag files it.
					String text = xml.nextText();
					bonusKnownSlotLevel = Integer.parseInt(text);
				} else if(name.equals("spellKnownBonusBaseCaster")) {
					String text = xml.nextText();
					spellBonus = new SpellBonus(null, -1, -1);
					spellBonus.setBaseCaster(text);
				} else if(name.equals("spellKnownBonusSpellLevel")) {
					String text = xml.nextText();
					spellBonus.setSpellLevel(Integer.parseInt(text));
				} else if(name.equals("spellKnownBonusAmount")) {
					String text = xml.nextText();
					spellBonus.setNumberBonusSlots(Integer.parseInt(text));
					if (!activity.dataControl.getCharacterManager().getHashMapHashMapBonusKnownSpellSlots()
							.containsKey(bonusKnownSlotLevel)) {
						activity.dataControl.getCharacterManager().getHashMapHashMapBonusKnownSpellSlots()
								.put(bonusKnownSlotLevel, new ArrayList<SpellBonus>());
					}
					activity.dataControl.getCharacterManager().getHashMapHashMapBonusKnownSpellSlots()
							.get(bonusKnownSlotLevel).add(spellBonus);
				} else if (name.equals("spellBonusAP")) {
					// Same pattern as the known-slot block, but filed into the prepared bonus-slot
					// map.
					String text = xml.nextText();
					bonusKnownSlotLevel = Integer.parseInt(text);
				} else if(name.equals("spellBonusBaseCaster")) {
					String text = xml.nextText();
					spellBonus = new SpellBonus(null, -1, -1);
					spellBonus.setBaseCaster(text);
				} else if(name.equals("spellBonusSpellLevel")) {
					String text = xml.nextText();
					spellBonus.setSpellLevel(Integer.parseInt(text));
				} else if(name.equals("spellBonusAmount")) {
					String text = xml.nextText();
					spellBonus.setNumberBonusSlots(Integer.parseInt(text));
					if (!activity.dataControl.getCharacterManager().getHashMapHashMapBonusPreparedSpellSlots()
							.containsKey(bonusKnownSlotLevel)) {
						activity.dataControl.getCharacterManager().getHashMapHashMapBonusPreparedSpellSlots()
								.put(bonusKnownSlotLevel, new ArrayList<SpellBonus>());
					}
					activity.dataControl.getCharacterManager().getHashMapHashMapBonusPreparedSpellSlots()
							.get(bonusKnownSlotLevel).add(spellBonus);
				} else if(name.equals("languageName")) {
					// A languageLevel is stored only after a languageName has been seen, and a
					// later level with no new name overwrites the same language.
					String text = xml.nextText();
					languageName = text;
				} else if(name.equals("languageLevel")) {
					String text = xml.nextText();
					if(languageName!=null){
						activity.dataControl.getCharacterManager().getHashMapLanguages().put(languageName, Integer.parseInt(text));
					}
				} else if(name.equals("dialect0")) {
					// dialect0 to dialect5 write indices 0 to 5 of the manager's dialect array.
					String text = xml.nextText();
					activity.dataControl.getCharacterManager().getDialects()[0] = text;
				} else if(name.equals("dialect1")) {
					String text = xml.nextText();
					activity.dataControl.getCharacterManager().getDialects()[1] = text;
				} else if(name.equals("dialect2")) {
					String text = xml.nextText();
					activity.dataControl.getCharacterManager().getDialects()[2] = text;
				} else if(name.equals("dialect3")) {
					String text = xml.nextText();
					activity.dataControl.getCharacterManager().getDialects()[3] = text;
				} else if(name.equals("dialect4")) {
					String text = xml.nextText();
					activity.dataControl.getCharacterManager().getDialects()[4] = text;
				} else if(name.equals("dialect5")) {
					String text = xml.nextText();
					activity.dataControl.getCharacterManager().getDialects()[5] = text;
				} else if (!petLoader.loadPetDefinitionAndSelection(activity, name, xml)) {
					petLoader.checkOldCompanion(activity.dataControl, name, xml);
				}
			} else if (eventType == XmlPullParser.END_TAG) {
				String name = xml.getName();
				if (name.equals("Row")) {
				}
			}
			// Moves to the next event. After a nextText() call this is the event that follows the
			// consumed end tag.
			eventType = xml.next();
		}
		// Shown once after the whole file is parsed, no matter how many deactivated-trait tags
		// were found.
		if(oldCompanionFound){
			Toast.makeText(activity.getBaseContext(), "Alternative racial traits have now been added to Pathbuilder.  " +
					"Please reapply your alternative racial traits with the new system", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Returns true only if filesDir/<name>.jpg exists. For example, "hero" is checked as
	 * "hero.jpg".
	 */
	private boolean testFilename(MainActivity activity, String portraitFilename) {
		boolean success = false;
		File file = new File(activity.getFilesDir().getPath() + File.separator + portraitFilename + ".jpg");
		if(file.exists()){
			success = true;
		}
		return success;
	}

	/**
	 * Rebuilds one custom trait from its "&"-separated text, using the layout that traitBonusRef
	 * selects, and stores it in the trait map. Values below 0 or above 6 add nothing.
	 */
	private void generateCustomTraits(MainActivity activity, int traitBonusRef,
			String string) {
		if (traitBonusRef > -1) {
			String[] split = string.split("&");
			CustomChangeSkillAttribute changeSkillAttribute;
			CustomAbilityIncrease abilityIncrease;
			CustomSkillBonus skillBonus;
			CustomSaveBonus saveBonus;
			CustomInitiativeIncrease initiativeIncrease;
			CustomAddSpecial addSpecial;
			CustomClassSkill classSkill;
			switch (traitBonusRef) {
			// Layout: skill, bonus type number, trait name; the result is stored under the trait
			// name.
			case 0:
				String skill = split[0];
				int bonusType = Integer.parseInt(split[1]);
				String traitName0 = split[2];
				changeSkillAttribute = new CustomChangeSkillAttribute(
						traitName0, skill, bonusType);
				activity.dataControl.getCharacterManager()
						.getHashMapTraitInterfaces().put(traitName0, changeSkillAttribute);
				break;
			// Layout: skill, trait name.
			case 1:
				String skill1 = split[0];
				String traitName1 = split[1];
				classSkill = new CustomClassSkill(traitName1, skill1);
				activity.dataControl.getCharacterManager()
						.getHashMapTraitInterfaces().put(traitName1, classSkill);
				break;
			// Layout: character level, base caster type, progression type, multiple, trait name;
			// five parts are needed.
			case 2:
				int characterLevel = Integer.parseInt(split[0]);
				String baseCasterType = split[1];
				int progressionType = Integer.parseInt(split[2]);
				int multipleInt = Integer.parseInt(split[3]);
				String traitName2 = split[4];
				saveBonus = new CustomSaveBonus(traitName2, characterLevel,
						progressionType, baseCasterType, multipleInt);
				activity.dataControl.getCharacterManager()
						.getHashMapTraitInterfaces().put(traitName2, saveBonus);
				break;
			// Layout: skill, bonus type text, amount, progression type, trait name.
			case 3:
				String skill2 = split[0];
				String bonusTypeString = split[1];
				int amount = Integer.parseInt(split[2]);
				int progressionType2 = Integer.parseInt(split[3]);
				String traitName3 = split[4];
				skillBonus = new CustomSkillBonus(traitName3, amount, skill2,
						progressionType2, bonusTypeString);
				activity.dataControl.getCharacterManager()
						.getHashMapTraitInterfaces().put(traitName3, skillBonus);
				break;
			// Layout: level, ability, base, type, trait name.
			case 4:
				int level = Integer.parseInt(split[0]);
				String ability = split[1];
				int base = Integer.parseInt(split[2]);
				int type = Integer.parseInt(split[3]);
				String traitName4 = split[4];
				abilityIncrease = new CustomAbilityIncrease(traitName4, base,
						level, ability, type);
				activity.dataControl.getCharacterManager()
						.getHashMapTraitInterfaces()
						.put(traitName4, abilityIncrease);
				break;
			// Layout: trait name, special item. Unlike the other cases, this entry is stored under
			// the special item rather than the trait name.
			case 5:
				String traitName5 = split[0];
				String specialItem = split[1];
				addSpecial = new CustomAddSpecial(specialItem, traitName5);
				activity.dataControl.getCharacterManager()
						.getHashMapTraitInterfaces()
						.put(specialItem, addSpecial);
				break;
			// Layout: first value, bonus, level, trait name. The fourth part is the map key, and
			// the first part is passed as the constructor's third argument.
			case 6:
				String traitName6 = split[0];
				int initiativeBonus = Integer.parseInt(split[1]);
				int initLevel = Integer.parseInt(split[2]);
				String traitName7 = split[3];
				initiativeIncrease = new CustomInitiativeIncrease(traitName7,
						initiativeBonus, traitName6, initLevel);
				activity.dataControl.getCharacterManager()
						.getHashMapTraitInterfaces()
						.put(traitName7, initiativeIncrease);
				break;
			}
		}
	}

	/**
	 * Rebuilds the list of rulebook sources the build depends on. Each source is added once, in
	 * the order it is found, and empty or null sources are skipped.
	 */
	private void checkUsedRulebooks(MainActivity activity) {
		// Starts from an empty list so that sources from removed classes or feats do not carry
		// over between saves.
		activity.getCharacterManager().getListUsedRulebooks().clear();
		// Only classes with at least one level count, and the "Core Class" entry is left out here;
		// it is checked per level through the specials loop below.
		for (String className : activity.getDataControl().tempData
				.getHashMapClasses().keySet()) {
			if (!className.equals("Core Class")
					&& activity.getDataControl().tempData.getHashMapClasses()
							.get(className).getTotalClassLevel() > 0) {
				addToRulebookIfNotNull(
						activity,
						activity.getClassManager().getClassInfoLoader()
								.getHashMapClassInfo().get(className)
								.getSource());
			}
		}
		// Every selected feat's source is looked up through the feat loader, so each stored feat
		// name has to be in the loaded feat data.
		for (String className : activity.getCharacterManager()
				.getHashMapHashMapHashMapFeatSelections().keySet()) {
			for (int levelTaken : activity.getCharacterManager()
					.getHashMapHashMapHashMapFeatSelections().get(className)
					.keySet()) {
				for (String key : activity.getCharacterManager()
						.getHashMapHashMapHashMapFeatSelections()
						.get(className).get(levelTaken).keySet()) {
					String featName = activity.getCharacterManager()
							.getHashMapHashMapHashMapFeatSelections()
							.get(className).get(levelTaken).get(key)
							.getFeatName();
					addToRulebookIfNotNull(
							activity,
							activity.getDataControl().getFeatLoader()
									.getHashMapFeats().get(featName)
									.getSource());
				}
			}
		}
		// Archetype sources come from the class outline's archetype map, looked up by each chosen
		// class and archetype name.
		for (String className : activity.getCharacterManager()
				.getHashMapChosenArchetypes().keySet()) {
			for (String archetypeName : activity.getCharacterManager()
					.getHashMapChosenArchetypes().get(className)) {
				addToRulebookIfNotNull(
						activity,
						activity.getDataControl().tempData.getHashMapClasses()
								.get(className).getClassArchetypes()
								.get(archetypeName).getSource());
			}
		}
		// For each of the 20 character levels, checks special choices for the class taken at that
		// level and for "Core Class".
		for (int index = 0; index < 20; index++) {
			checkUsedRulebooksForSpecials(activity, activity
					.getCharacterManager().getClassNameAtLevel(index), index);
			checkUsedRulebooksForSpecials(activity,
					"Core Class", index);
		}
		// Race source, then the sources of each activated alternative racial trait of that race.
		addToRulebookIfNotNull(
				activity,
				activity.getDataControl().getRaceLoader().getHashMapRaces()
						.get(activity.getCharacterManager().getRace())
						.getSource());
		for (String racialTraitName : activity.getCharacterManager()
				.getListActivatedAlternativeRacialTraits()) {
			RacialAlternativeTraitInformation racialTraitInformation = activity
					.getDataControl().getRaceLoader().getHashMapRaces()
					.get(activity.getCharacterManager().getRace())
					.getHashMapRacialAlternativeTraits().get(racialTraitName);
			addToRulebookIfNotNull(activity, racialTraitInformation.getSource());
		}
		// Having either of these two skills adds the "PU" source.
		if (activity.getCharacterManager().getHashMapSkills()
				.containsKey(Skills.ARTISTRY)
				|| activity.getCharacterManager().getHashMapSkills()
						.containsKey(Skills.LORE)) {
			addToRulebookIfNotNull(activity, "PU");
		}
		// The non-short-circuit | evaluates both flags; either one being enabled adds "PU", and
		// addToRulebookIfNotNull keeps it from being listed twice.
		if (activity.getCharacterManager().isVmcEnabled()
				| activity.getCharacterManager().isAbpEnabled()) {
			addToRulebookIfNotNull(activity, "PU");
		}
	}

	/**
	 * Adds a source only if it is non-empty and not already present, so the list has no duplicates
	 * and no blanks.
	 */
	private void addToRulebookIfNotNull(MainActivity activity, String rulebook) {
		if (rulebook != null && rulebook.length() > 0) {
			if (!activity.getCharacterManager().getListUsedRulebooks()
					.contains(rulebook)) {
				activity.getCharacterManager().getListUsedRulebooks()
						.add(rulebook);
			}
		}
	}

	/**
	 * Adds the sources of special-choice items picked at one character level of the given class.
	 * Classes with no outline in tempData add nothing.
	 */
	private void checkUsedRulebooksForSpecials(MainActivity activity,
			String className, int index) {
		ClassOutline classOutline = activity.getDataControl().tempData
				.getHashMapClasses().get(className);
		if (classOutline != null) {
			// Turns the character-level index into the class's own zero-based level. For example,
			// if character index 4 is this class's third level, index becomes 2.
			index = classOutline.getClassLevelAtCharacterLevel(index) - 1;
			// Each special-choice name can map to a list of sub-choice names, and each of those is
			// checked for a selected item as well.
			for (String specialChoiceName : classOutline
					.getListClassSpecialChoices(index).keySet()) {
				if (classOutline.getListClassSpecialChoices(index).get(
						specialChoiceName) != null) {
					for (String specialChoiceHashMapName : classOutline
							.getListClassSpecialChoices(index).get(
									specialChoiceName)) {
						if (activity.getCharacterManager()
								.getHashMapSpecialChoices()
								.containsKey(specialChoiceHashMapName)) {
							String specialItemName = activity
									.getCharacterManager()
									.getHashMapSpecialChoices()
									.get(specialChoiceHashMapName);
							ClassSpecialChoiceInformation specialChoiceInformation = classOutline
									.getHashMapSpecialChoiceItems(activity,
											specialChoiceHashMapName, index)
									.get(specialItemName);
							if (specialChoiceInformation != null) {
								addToRulebookIfNotNull(activity,
										specialChoiceInformation.getSource());
							}
						}
					}
				}
				// The top-level choice name itself can also have a selection, and it is checked on
				// its own.
				if (activity.getCharacterManager().getHashMapSpecialChoices()
						.containsKey(specialChoiceName)) {
					String specialItemName = activity.getCharacterManager()
							.getHashMapSpecialChoices().get(specialChoiceName);
					ClassSpecialChoiceInformation specialChoiceInformation = classOutline
							.getHashMapSpecialChoiceItems(activity,
									specialChoiceName, index).get(
									specialItemName);
					if (specialChoiceInformation != null) {
						addToRulebookIfNotNull(activity,
								specialChoiceInformation.getSource());
					}
				}
			}
		}

	}

	/**
	 * Parses exactly 20 "&"-separated integers. Any other count leaves every entry at zero; for
	 * example, "1&2&3" gives 20 zeros.
	 */
	private int[] getArrayFromString(String text) {
		int[] array = new int[20];
		String[] split = text.split("&");
		if (split.length == 20) {
			for (int index = 0; index < 20; index++) {
				array[index] = Integer.parseInt(split[index]);
			}
		}
		return array;
	}

}
