/*
 * The constructor fills the loaders in a fixed order: class info, feats, weapons, armor, spells,
 * traits, equipment and familiars, then StaticData, then the races and custom races, and last the
 * feat pick counts, rulebook switches and options. Afterwards the object serves as the app's
 * shared hub. Getters hand out the loaders, and the per-build state (tempData and the
 * CharacterManager) is replaced whenever a new or loaded build starts. Options changed through the
 * setters stay in memory until saveAppPreferences writes them. The archetype-name loader and the
 * race builder manager are only created when first asked for.
 */
package com.belsatro.pathbuilder;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.belsatro.pathbuilder.data.CopyrightData;
import com.belsatro.pathbuilder.data.StaticData;
import com.belsatro.pathbuilder.data.TempData;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;
import com.belsatro.pathbuilder.data.dataholders.PetSelection;
import com.belsatro.pathbuilder.data.loaders.ArchetypeNameLoader;
import com.belsatro.pathbuilder.data.loaders.ArmorLoader;
import com.belsatro.pathbuilder.data.loaders.ClassInfoLoader;
import com.belsatro.pathbuilder.data.loaders.CustomSpellSaver;
import com.belsatro.pathbuilder.data.loaders.CustomWeaponSaver;
import com.belsatro.pathbuilder.data.loaders.EquipmentLoader;
import com.belsatro.pathbuilder.data.loaders.FamiliarLoader;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.loaders.RaceLoader;
import com.belsatro.pathbuilder.data.loaders.SpellLoader;
import com.belsatro.pathbuilder.data.loaders.TraitLoader;
import com.belsatro.pathbuilder.data.loaders.WeaponLoader;
import com.belsatro.pathbuilder.fileManagement.CharacterSaver;
import com.belsatro.pathbuilder.fileManagement.FileLoader;
import com.belsatro.pathbuilder.managers.CharacterManager;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.races.raceBuilder.RaceBuilderManager;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds everything the app loads once (the loaders of the raw data, the rulebooks and the app
 * preferences) and the state of the character being built (TempData, the CharacterManager and the
 * pet being viewed). PetControl plays the same part for one pet.
 * The constructor reads every data file, so it runs off the UI thread (AsyncDataControlLoader).
 */
public class DataControl {

	/**
	 * resetDatasets swaps in a new object, so read this field each time instead of keeping a
	 * reference to the old one.
	 */
	public TempData tempData;
	public StaticData staticData;
	/**
	 * Null until setPetControl runs, and replaced each time another pet is opened.
	 */
	public PetControl petControl;

	/**
	 * Used for resources, preferences and the savers, and handed on to PetControl.
	 */
	private MainActivity mainActivity;
	/**
	 * renewCharacterManager replaces this object, so anything still holding the old instance sees
	 * the old build.
	 */
	private CharacterManager characterManager;

	private FeatLoader featLoader;
	private WeaponLoader weaponLoader;
	private ArmorLoader armorLoader;
	private SpellLoader spellLoader;
	private RaceLoader raceLoader;
	private TraitLoader traitLoader;
	private EquipmentLoader equipmentLoader;
	private ClassInfoLoader classInfoLoader;
	private FamiliarLoader familiarLoader;
	/**
	 * Created on the first getArchetypeNameLoader call, not in the constructor.
	 */
	private ArchetypeNameLoader archetypeNameLoader;
	private FileLoader fileLoader;
	private CopyrightData copyrightData;
	/**
	 * Built with the activity passed on the first request; later requests reuse it whatever
	 * activity they pass.
	 */
	private RaceBuilderManager raceBuilderManager;

	// source key -> enabled; every source of CopyrightData, stored in the preferences "rulebooks"
	private HashMap<String, Boolean> hashMapRulebooks = new HashMap<String, Boolean>();
	// name shown in the rulebook drop-downs -> source key
	private HashMap<String, String> hashMapDropDownRulebookAbbrieviation = new HashMap<String, String>();
	// feat name -> times picked by the users, shown as stars
	private HashMap<String, Integer> hashMapFeatMetadata = new HashMap<String, Integer>();

	// app preferences, stored in the preferences "options"
	private boolean autoSave = true;
	private boolean hideRedText = false;
	private boolean fractionalBAB = false;
	private boolean fractionalSaves = false;
	private boolean sendEmailWithBuild = false;
	private boolean otherRulebooksEnabled = true;
	/**
	 * 3 is the value used when the preference has never been stored; adjustVotes changes it and
	 * saveAppPreferences stores it.
	 */
	private int votes = 3;
	/**
	 * Filled from the '&'-joined buildTags preference; saveAppPreferences does not write this list
	 * back.
	 */
	private ArrayList<String> listTags = new ArrayList<String>();

	// filters of the build browser
	private ArrayList<String> listFilterClasses = new ArrayList<String>();
	private ArrayList<String> listFilterFeats = new ArrayList<String>();
	private ArrayList<String> listFilterArchetypes = new ArrayList<String>();

	private String fileUsage = "";

	public DataControl(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		this.tempData = new TempData();
		this.characterManager = new CharacterManager();
		this.copyrightData = new CopyrightData();
		this.fileLoader = new FileLoader();

		// the class information must be there before the ClassManager is built
		classInfoLoader = new ClassInfoLoader();
		classInfoLoader.loadClassInfo(mainActivity);
		featLoader = new FeatLoader();
		featLoader.loadFeats(mainActivity);
		weaponLoader = new WeaponLoader();
		weaponLoader.loadAllWeaponData(mainActivity);
		armorLoader = new ArmorLoader();
		armorLoader.loadAllArmorData(mainActivity);
		spellLoader = new SpellLoader();
		spellLoader.loadSpells(mainActivity);
		traitLoader = new TraitLoader();
		traitLoader.loadData(mainActivity);
		equipmentLoader = new EquipmentLoader();
		equipmentLoader.loadEquipment(mainActivity);
		familiarLoader = new FamiliarLoader();
		familiarLoader.loadFamiliarData(mainActivity);

		// StaticData is built from this object after the loaders above are filled, so any data it
		// reads from them at construction is already loaded.
		this.staticData = new StaticData(this);

		// custom races use the race builder, which asks this DataControl for its manager
		raceLoader = new RaceLoader();
		raceLoader.loadData(mainActivity);
		// unpackCustomRaces receives this object while the constructor is still running: the
		// loaders and StaticData are ready, but the rulebooks, feat counts and options are not yet
		// read.
		raceLoader.unpackCustomRaces(this, mainActivity);

		loadFeatMetadata();
		setRulebooks();
		loadAppPreferences();
	}

	public CharacterManager getCharacterManager() {
		return characterManager;
	}

	/**
	 * The manager is replaced, not cleared, so references held elsewhere keep the previous build.
	 */
	public void renewCharacterManager() {
		characterManager = new CharacterManager();
	}

	/**
	 * A new build with every level in the given class. The file name stays null, so the first
	 * save gives it a new name.
	 */
	public void setNewCharacter(String className) {
		renewCharacterManager();
		// All twenty level slots, positions 0 to 19, get the same class.
		for (int i = 0; i < 20; i++) {
			characterManager.setClassNameAtLevel(i, className);
		}
		characterManager.setRace("Human");
		characterManager.setAlignment("Neutral");
		// The favored class is stored under the single key "Favored Class".
		characterManager.getFavoredClasses().put("Favored Class", className);
	}

	/**
	 * Called before a build is loaded: the per-build data and the feat counters start afresh.
	 */
	public void resetDatasets() {
		tempData = new TempData();
		// The feat map is kept across builds, unlike tempData, so each loaded feat is reset in
		// place.
		for (FeatInformation featInformation : featLoader.getHashMapFeats().values()) {
			featInformation.resetFeat();
		}
	}

	/**
	 * Opens the pet chosen at the given level and loads it, so that the pet screens find its
	 * report.
	 */
	public void setPetControl(int levelAP, PetSelection petSelection) {
		// Any previous PetControl is dropped, and loadPet runs at once on the calling thread.
		petControl = new PetControl(mainActivity, levelAP, petSelection);
		petControl.loadPet();
	}

	public FeatLoader getFeatLoader() {
		return featLoader;
	}

	public WeaponLoader getWeaponLoader() {
		return weaponLoader;
	}

	public ArmorLoader getArmorLoader() {
		return armorLoader;
	}

	public SpellLoader getSpellLoader() {
		return spellLoader;
	}

	public RaceLoader getRaceLoader() {
		return raceLoader;
	}

	public TraitLoader getTraitLoader() {
		return traitLoader;
	}

	public EquipmentLoader getEquipmentLoader() {
		return equipmentLoader;
	}

	public ClassInfoLoader getClassInfoLoader() {
		return classInfoLoader;
	}

	public FamiliarLoader getFamiliarLoader() {
		return familiarLoader;
	}

	public ArchetypeNameLoader getArchetypeNameLoader() {
		if (archetypeNameLoader == null) {
			archetypeNameLoader = new ArchetypeNameLoader();
		}
		return archetypeNameLoader;
	}

	public FileLoader getFileLoader() {
		return fileLoader;
	}

	public CopyrightData getCopyrightData() {
		return copyrightData;
	}

	public RaceBuilderManager getRaceBuilderManager(Activity activity) {
		if (raceBuilderManager == null) {
			raceBuilderManager = new RaceBuilderManager(activity);
		}
		return raceBuilderManager;
	}

	public boolean isRaceBuilderManagerNull() {
		return raceBuilderManager == null;
	}

	public String[] getSkillsArray() {
		// Read from the resources on every call; no copy is cached.
		return mainActivity.getResources().getStringArray(R.array.skills);
	}

	/**
	 * Every source is enabled unless the preferences say otherwise.
	 */
	private void setRulebooks() {
		SharedPreferences preferences = mainActivity.getSharedPreferences("rulebooks", Context.MODE_PRIVATE);
		for (String book : copyrightData.getHashMapCopyright().keySet()) {
			hashMapRulebooks.put(book, preferences.getBoolean(book, true));
		}
		// Each pair maps a display name to a source key; for the later books the key is the full
		// name itself.
		String[][] dropDownBooks = {
				{"Core Rulebook", "CRB"}, {"Advanced Player's Guide", "APG"}, {"Advanced Class Guide", "ACG"},
				{"Advanced Race Guide", "ARG"}, {"Ultimate Magic", "UM"}, {"Ultimate Combat", "UC"},
				{"Pathfinder Unchained", "PU"}, {"Bestiary", "B1"}, {"Occult Adventures", "Occult Adventures"},
				{"Ultimate Intrigue", "Ultimate Intrigue"}, {"Ultimate Wilderness", "Ultimate Wilderness"},
				{"Adventurer's Guide", "Adventurer's Guide"}, {"Planar Adventures", "Planar Adventures"}};
		for (String[] book : dropDownBooks) {
			hashMapDropDownRulebookAbbrieviation.put(book[0], book[1]);
		}
	}

	/**
	 * The live map is returned, so callers switch a source by putting into it, and
	 * saveAppPreferences writes whatever it then holds.
	 */
	public HashMap<String, Boolean> getHashMapRulebooks() {
		return hashMapRulebooks;
	}

	public Map<String, String> getHashMapDropDownRulebookAbbrieviation() {
		return hashMapDropDownRulebookAbbrieviation;
	}

	public boolean isOtherRulebooksEnabled() {
		return otherRulebooksEnabled;
	}

	public void setOtherRulebooksEnabled(boolean otherRulebooksEnabled) {
		this.otherRulebooksEnabled = otherRulebooksEnabled;
	}

	/**
	 * Reads R.raw.data_feat_metadata: a run of Row elements, each with a Feat name and the Picked
	 * count.
	 */
	private void loadFeatMetadata() {
		try {
			InputStream inputStream = mainActivity.getResources().openRawResource(R.raw.data_feat_metadata);
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			// With namespaces off, getName returns the bare tag names that are compared below.
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(inputStream, "UTF-8");
			// featName carries over from a Feat tag to the next Picked tag. A Picked tag before
			// any Feat is skipped, and a Feat followed by another Feat before any Picked is not
			// recorded.
			String featName = null;
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					if (parser.getName().equals("Feat")) {
						// nextText consumes the element's text and its end tag, so the next()
						// below moves on past this element.
						featName = parser.nextText();
					} else if (parser.getName().equals("Picked") && featName != null) {
						// Example: <Feat>Power Attack</Feat><Picked> 42 </Picked> stores Power
						// Attack -> 42. A count that is not a number ends the whole read.
						hashMapFeatMetadata.put(featName, Integer.parseInt(parser.nextText().trim()));
					}
				}
				eventType = parser.next();
			}
			inputStream.close();
		} catch (XmlPullParserException | IOException | NumberFormatException e) {
			// The entries read before a failure stay in the map.
			Log.w(Constants.TAG, "feat metadata not read: " + e);
		}
	}

	public HashMap<String, Integer> getHashMapFeatMetadata() {
		return hashMapFeatMetadata;
	}

	private void loadAppPreferences() {
		SharedPreferences preferences = mainActivity.getSharedPreferences("options", Context.MODE_PRIVATE);
		// Each read falls back to the field's current initial value, so a key that was never
		// stored keeps the default.
		autoSave = preferences.getBoolean("autoSave", autoSave);
		hideRedText = preferences.getBoolean("hideRedText", hideRedText);
		fractionalBAB = preferences.getBoolean("fractionalBAB", fractionalBAB);
		fractionalSaves = preferences.getBoolean("fractionalSaves", fractionalSaves);
		sendEmailWithBuild = preferences.getBoolean("sendEmailWithBuild", sendEmailWithBuild);
		otherRulebooksEnabled = preferences.getBoolean("otherRulebooksEnabled", otherRulebooksEnabled);
		votes = preferences.getInt("votes", votes);
		// For example, "Melee&Caster" gives two tags. An empty string adds none, and split drops
		// trailing empty pieces but keeps inner ones, so "a&&b" gives "a", "", "b".
		String tags = preferences.getString("buildTags", "");
		if (tags.length() > 0) {
			listTags.addAll(Arrays.asList(tags.split("&")));
		}
	}

	/**
	 * Stores the options and the rulebooks. The build tags are stored by the screens that change
	 * them.
	 */
	public void saveAppPreferences(Activity activity) {
		// apply returns at once and writes in the background.
		SharedPreferences.Editor editor = activity.getSharedPreferences("options", Context.MODE_PRIVATE).edit();
		editor.putBoolean("autoSave", autoSave);
		editor.putBoolean("hideRedText", hideRedText);
		editor.putBoolean("fractionalBAB", fractionalBAB);
		editor.putBoolean("fractionalSaves", fractionalSaves);
		editor.putBoolean("sendEmailWithBuild", sendEmailWithBuild);
		editor.putBoolean("otherRulebooksEnabled", otherRulebooksEnabled);
		editor.putInt("votes", votes);
		editor.apply();
		// Every source in the map is written, including those still at the default of true.
		SharedPreferences.Editor rulebookEditor = activity.getSharedPreferences("rulebooks", Context.MODE_PRIVATE).edit();
		for (String book : hashMapRulebooks.keySet()) {
			rulebookEditor.putBoolean(book, hashMapRulebooks.get(book));
		}
		rulebookEditor.apply();
	}

	public boolean isAutoSave() {
		return autoSave;
	}

	public void setAutoSave(boolean autoSave) {
		this.autoSave = autoSave;
	}

	public boolean isHideRedText() {
		return hideRedText;
	}

	public void setHideRedText(boolean hideRedText) {
		this.hideRedText = hideRedText;
	}

	public boolean isFractionalBAB() {
		return fractionalBAB;
	}

	public void setFractionalBAB(boolean fractionalBAB) {
		this.fractionalBAB = fractionalBAB;
	}

	public boolean isFractionalSaves() {
		return fractionalSaves;
	}

	public void setFractionalSaves(boolean fractionalSaves) {
		this.fractionalSaves = fractionalSaves;
	}

	// one setting, read as getSendEmail and written as setSendEmailWithBuild
	public boolean getSendEmail() {
		return sendEmailWithBuild;
	}

	public void setSendEmailWithBuild(boolean sendEmailWithBuild) {
		this.sendEmailWithBuild = sendEmailWithBuild;
	}

	public int getVotes() {
		return votes;
	}

	public void adjustVotes(int amount) {
		// There is no range check, so the total is simply the sum of every adjustment, including
		// negative ones.
		votes += amount;
	}

	public ArrayList<String> getListTags() {
		return listTags;
	}

	public ArrayList<String> getListFilterClasses() {
		return listFilterClasses;
	}

	/**
	 * The caller's list itself is kept, so later changes to it alter the filter, and
	 * resetAllFilterLists clears that same list.
	 */
	public void setListFilterClasses(ArrayList<String> listFilterClasses) {
		this.listFilterClasses = listFilterClasses;
	}

	public ArrayList<String> getListFilterFeats() {
		return listFilterFeats;
	}

	public void setListFilterFeats(ArrayList<String> listFilterFeats) {
		this.listFilterFeats = listFilterFeats;
	}

	public ArrayList<String> getListFilterArchetypes() {
		return listFilterArchetypes;
	}

	public void setListFilterArchetypes(ArrayList<String> listFilterArchetypes) {
		this.listFilterArchetypes = listFilterArchetypes;
	}

	public void resetAllFilterLists() {
		// The lists are cleared in place, so any lists handed out earlier, or set through the
		// setters, are emptied too.
		listFilterClasses.clear();
		listFilterFeats.clear();
		listFilterArchetypes.clear();
	}

	public String getFileUsage() {
		return fileUsage;
	}

	public void setFileUsage(String fileUsage) {
		this.fileUsage = fileUsage;
	}

	/**
	 * A price in gold pieces as coins, e.g. 1500 gives "1,500gp" and 1.25 gives "1gp 2sp 5cp".
	 */
	public String getCurrentValue(double gp) {
		// The amount is first rounded to whole copper, so float error does not split coins. For
		// example, 2.07 gives 207 copper: gold 2, silver 0 and copper 7, which reads "2gp 7cp"
		// with no silver part.
		long copper = Math.round(gp * 100);
		long gold = copper / 100;
		long silver = (copper % 100) / 10;
		copper = copper % 10;
		StringBuilder value = new StringBuilder();
		if (gold != 0) {
			// %,d groups thousands with the separator of the default locale.
			value.append(String.format("%,d", gold)).append("gp");
		}
		if (silver != 0) {
			value.append(value.length() > 0 ? " " : "").append(silver).append("sp");
		}
		if (copper != 0) {
			value.append(value.length() > 0 ? " " : "").append(copper).append("cp");
		}
		// Zero, or any amount under half a copper, rounds to nothing and reads "0gp".
		return value.length() > 0 ? value.toString() : "0gp";
	}

	public void saveCustomArmor(ArmorLoader loader) {
		// Each save creates a fresh saver, and it is given the loader passed in, which need not be
		// this object's armorLoader.
		new CharacterSaver().saveArmor(mainActivity, loader);
	}

	public void saveCustomEquipment() {
		new CharacterSaver().saveEquipment(mainActivity, this);
	}

	public void saveCustomSpells() {
		new CustomSpellSaver(mainActivity).saveCustomSpells();
	}

	public void saveCustomWeapons() {
		new CustomWeaponSaver(mainActivity).saveCustomWeapons();
	}
}
