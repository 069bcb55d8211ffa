/*
 * Runs diagnostic passes over the data loaded through MainActivity's getDataControl() and over the
 * app's managers, and prints what each finds to standard output. Some passes scan the spell,
 * trait, feat and race maps for missing sources, missing races or setting-specific wording. Others
 * drive a manager through a paired call, such as activate then deactivate, for every known item,
 * so the effect code runs once per item. The public passes fill the manager fields. The private
 * passes read those fields, so a pass that fills a field must run before any private pass that
 * reads it.
 */
package com.belsatro.pathbuilder.managers;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.characterReports.ArchetypeAvailabilityReport;
import com.belsatro.pathbuilder.data.dataItems.BackgroundTraitInformation;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;
import com.belsatro.pathbuilder.data.dataItems.RacialAlternativeTraitInformation;
import com.belsatro.pathbuilder.data.dataItems.SpellInformation;
import com.belsatro.pathbuilder.data.dataholders.EquipmentHolder;
import com.belsatro.pathbuilder.data.loaders.TraitLoader;
import com.belsatro.pathbuilder.races.RaceInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Arrays;

public class TestManager {
	/**
	 * Every data lookup in this class goes through this activity, either through getDataControl()
	 * or through its manager getters.
	 */
	private MainActivity mainActivity;
	/**
	 * These fields start null and are filled only inside test methods: characterManager in
	 * testClasses, archetypeManager in testClasses and testArchetypes, classManager in
	 * testArchetypes, featsManager in testFeats, and traitManager and traitLoader in
	 * testBackgroundTraits.
	 */
	private ArchetypeManager archetypeManager;
	private ClassManager classManager;
	private CharacterManager characterManager;
	private FeatsManager featsManager;
	private SpellManager spellManager;
	private SpecialManager specialManager;
	private TraitManager traitManager;
	private TraitLoader traitLoader;
	
	public TestManager(MainActivity mActivity){
		mainActivity = mActivity;
	}

	// lists spells, traits and feats whose name or description contains a setting-specific term
	public void testPI(){
		// Each scan loop below uses a bound of 21, which is exactly this array's length, so adding
		// or removing a term means changing every bound to match.
		String[] paizoTerms = {"Aldori", "Andoran", "Cheliax", "Chelaxian", "Varisia", "Golarion", "Shoanti", 
				"Pathfinder", "Rahadoumi", "Numeria", "Azlanti", "Mwangi", "Valashmai", "Arcadia", 
				"Linnorm", "Sczarni", "Garund", "Ulfen", "Kellid", "Azlant", "Aroden"};
		ArrayList<String> list = new ArrayList<String>();
		Iterator<String> names = mainActivity.getDataControl().getSpellLoader().getHashMapSpells().keySet().iterator();
		while(names.hasNext()){
			String name = names.next();
			SpellInformation spell = mainActivity.getDataControl().getSpellLoader().getHashMapSpells().get(name);
			// A name is added once for each term it matches, so a spell whose text contains
			// "Azlanti" is listed twice, because "Azlant" also matches it.
			for(int loop = 0; loop < 21; loop++){
				if(spell.description.contains(paizoTerms[loop]) || name.contains(paizoTerms[loop])){
					list.add(name);
				}
			}
		}
		Iterator<String> terms = list.iterator();
		while(terms.hasNext()){
			String term = terms.next();
			System.out.println("PI problem SPELL: " + term);
		}

		ArrayList<String> list2 = new ArrayList<String>();
		Iterator<String> names2 = mainActivity.getDataControl().getTraitLoader().getHashMapTraits().keySet().iterator();
		while(names2.hasNext()){
			String name = names2.next();
			for(int loop = 0; loop < 21; loop++){
				// The description is fetched from the trait map again on each of the 21 term
				// checks, and the name test alone is enough to add the trait.
				if(mainActivity.getDataControl().getTraitLoader().getHashMapTraits().get(name).getDescription().contains(paizoTerms[loop]) 
						|| name.contains(paizoTerms[loop])){
					list2.add(name);
				}
			}
		}
		Iterator<String> terms2 = list2.iterator();
		while(terms2.hasNext()){
			String term = terms2.next();
			System.out.println("PI problem TRAIT: " + term);
		}
		
		ArrayList<String> list3 = new ArrayList<String>();
		Iterator<String> names3 = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().keySet().iterator();
		while(names3.hasNext()){
			String name = names3.next();
			FeatInformation info = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(name);
			for(int loop = 0; loop < 21; loop++){
				if(info.getDescription().contains(paizoTerms[loop]) 
						|| name.contains(paizoTerms[loop])){
					list3.add(name);
				}
			}
		}
		Iterator<String> terms3 = list3.iterator();
		while(terms3.hasNext()){
			String term = terms3.next();
			System.out.println("PI problem FEAT: " + term);
		}
	}
	
	private void testSpells(){
		ArrayList<String> notFound = new ArrayList<String>();
		Iterator<String> names = mainActivity.getDataControl().getSpellLoader().getHashMapSpells().keySet().iterator();
		while(names.hasNext()){
			String spellName = names.next();
			SpellInformation info = mainActivity.getDataControl().getSpellLoader().getHashMapSpells().get(spellName);
			if(!mainActivity.getDataControl().getCopyrightData().getHashMapCopyright().containsKey(info.source) 
					&& !notFound.contains(info.source)){
				notFound.add(info.source);
			}
		}
		Iterator<String> names2 = notFound.iterator();
		while(names2.hasNext()){
			String name = names2.next();
			System.out.println("not found: " + name);
		}
	}
	
	private void testEquipment(){
		Iterator<String> names = mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().keySet().iterator();
		while(names.hasNext()){
			String name = names.next();
			// characterManager is set only in testClasses, so that must run first. A put followed
			// by remove under each equipment name on profile 0 replaces any entry already held
			// under that name and then deletes it.
			characterManager.getHashMapProfileEquipment()[0].put(name, new EquipmentHolder());
			characterManager.getHashMapProfileEquipment()[0].remove(name);
		}
	}
	
	public void testBackgroundTraits(){
		traitLoader = mainActivity.getDataControl().getTraitLoader();
		traitManager = mainActivity.getTraitManager();
		Iterator<String> names = traitLoader.getHashMapTraits().keySet().iterator();
		while(names.hasNext()){
			String name = names.next();
			// Each trait is applied with true and then with false for "Core Class" at index 0, so
			// the trait code runs in both directions, once per trait.
			traitManager.setBackgroundTrait(true, "Core Class", 0, name);
			traitManager.setBackgroundTrait(false, "Core Class", 0, name);
		}
	}
	
	private void testFeatEffects(){
		Iterator<String> names = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().keySet().iterator();
		while(names.hasNext()){
			String name = names.next();
			FeatInformation info = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(name);
			// Only feats that have an effect method are exercised. featsManager is set only in
			// testFeats, so testFeats must run before this.
			if(info.getEffectMethod() != null){
				System.out.println("testing " + name);
				featsManager.activateFeat(0, name, "Core Class", "Core Feat 1", true);
				featsManager.deactivateFeat("Core Class", 0, 0, name, "Core Feat 1", true);
			}
		}
	}
	
	private void checkRaces(){
		List<String> listMissing = new ArrayList<String>();
		Iterator<FeatInformation> info = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().values().iterator();
		while(info.hasNext()){
			FeatInformation feat = info.next();
			// Each feat's list of required races is checked against the race loader's keys. A
			// missing race goes into listMissing once, however many feats name it.
			List<String> listRaces = feat.getListRequiredRaces();
			for(int loop = 0; loop < listRaces.size(); loop++){
				if(!mainActivity.getDataControl().getRaceLoader().getHashMapRaces().containsKey(listRaces.get(loop))
						&& !listMissing.contains(listRaces.get(loop))){
					listMissing.add(listRaces.get(loop));
				}
			}
		}
		for(int loop = 0; loop < listMissing.size(); loop++){
			System.out.println("race not found: " + listMissing.get(loop));
		}
	}
	
	private void checkTraitRaces(){
		// Race names listed in this string array resource count as known, so a trait naming one of
		// them is not reported even when the race loader has no entry for it.
		String[] races = mainActivity.getResources().getStringArray(R.array.races_other);
		List<String> otherRaces = new ArrayList<String>();
		for(int loop = 0; loop < races.length; loop++){
			otherRaces.add(races[loop]);
		}
		List<String> listMissing = new ArrayList<String>();
		// traitLoader is set only in testBackgroundTraits, so that must run before this.
		Iterator<BackgroundTraitInformation> info = traitLoader.getHashMapTraits().values().iterator();
		while(info.hasNext()){
			BackgroundTraitInformation traitInfo = info.next();
			// Traits whose getrRace() returns null are skipped. For the others, each race name
			// must be in the race loader, in otherRaces or already reported before it is added.
			if(traitInfo.getrRace() != null){
				List<String> listRaces = Arrays.asList(traitInfo.getrRace());
				for(int loop = 0; loop < listRaces.size(); loop++){
					if(!mainActivity.getDataControl().getRaceLoader().getHashMapRaces().containsKey(listRaces.get(loop))
							&& !otherRaces.contains(listRaces.get(loop))
							&& !listMissing.contains(listRaces.get(loop))){
						listMissing.add(listRaces.get(loop));
					}
				}
			}
		}
		for(int loop = 0; loop < listMissing.size(); loop++){
			System.out.println("race not found: " + listMissing.get(loop));
		}
	}
	
	public void testClasses(){
		characterManager = mainActivity.getCharacterManager();
		archetypeManager = mainActivity.getArchetypeManager();
		// Levels 0 to 19 are walked in turn. A class held at several levels has its archetypes
		// toggled once for each of those levels.
		for (int loop = 0; loop < 20; loop++){
			String activeClass = characterManager.getClassNameAtLevel(loop);
			System.out.println("testing " + activeClass);
			// The class name at this level is looked up in tempData, and every archetype that
			// class defines is activated and then deactivated with the false flag.
			Iterator<String> archetypes = mainActivity.getDataControl().tempData.getHashMapClasses().get(activeClass).getClassArchetypes().keySet().iterator();
			while(archetypes.hasNext()){
				String activeArchetype = archetypes.next();
				System.out.println("        testing: " + activeArchetype);
				archetypeManager.activateArchetype(activeClass, activeArchetype, false);
				archetypeManager.deactivateArchetype(activeClass, activeArchetype, false);
			}
		}
	}

	public void testArchetypes(){
		classManager = mainActivity.getClassManager();
		archetypeManager = mainActivity.getArchetypeManager();
		Iterator<String> classes = classManager.getClassInfoLoader().getHashMapClassInfo().keySet().iterator();
		while(classes.hasNext()){
			String activeClass = classes.next();
			// overwriteClasses is called with 0 and 1 before the report for index 0 is built, so
			// the availability report reflects this class.
			classManager.overwriteClasses(0, activeClass, 1);
			System.out.println("testing " + activeClass);
			ArchetypeAvailabilityReport report = new ArchetypeAvailabilityReport(mainActivity, activeClass, 0); 
			// Only archetypes that the report finds available are toggled, unlike testClasses,
			// which toggles every archetype the class defines.
			List<String> items = report.getListAvailableArchetypes();
			Iterator<String> archetypes = items.iterator();
			while(archetypes.hasNext()){
				String activeArchetype = archetypes.next();
				System.out.println("        testing: " + activeArchetype);
				archetypeManager.activateArchetype(activeClass, activeArchetype, false);
				archetypeManager.deactivateArchetype(activeClass, activeArchetype, false);
			}
		}
	}

	public void testRaces(){
		Iterator<String> races = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().keySet().iterator();
		while(races.hasNext()){
			races.next();
		}
	}

	public void testFeatsSources(){
		// Feat categories 0 to 11 are read from the feat loader. Each name in a category is looked
		// up in the feat map to get its source.
		for(int loop = 0; loop < 12; loop++){
			List<String> categoryList = mainActivity.getDataControl().getFeatLoader().getCategoryList(loop);
			for(int feat = 0; feat < categoryList.size(); feat++){
				FeatInformation featInfo = mainActivity.getDataControl().getFeatLoader().getHashMapFeats().get(categoryList.get(feat));
				mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(featInfo.getSource());
			}
		}
	}

	public void testFeats(){
		featsManager = mainActivity.getFeatsManager();
		for(int loop = 0; loop < 12; loop++){
			List<String> categoryList = mainActivity.getDataControl().getFeatLoader().getCategoryList(loop);
			for(int feat = 0; feat < categoryList.size(); feat++){
				String name = categoryList.get(feat);
				System.out.println("testing: " + name);
				// Each feat is selected and then cleared with the same arguments: "Core Class", 18
				// and the "Core Feat 10" slot, so every feat passes through featSelected and
				// clearFeatChoice once.
				featsManager.featSelected("Core Class", 18, 18, name, "Core Feat 10");
				featsManager.clearFeatChoice("Core Class", 18, name, "Core Feat 10");
			}
		}
	}

	public void testDomains(){
		// Every key of the "Cleric Domains" special map is printed and added into the same "Cleric
		// Domain 1" slot at index 0, with no matching removal.
		Iterator<String> domains = mainActivity.getSpecialManager().getClassSpecials("Cleric Domains").keySet().iterator();
		while(domains.hasNext()){
			String name = domains.next();
			System.out.println(name);
			mainActivity.getSpecialManager().addSpecialChoiceItem("Cleric", "Cleric Domain 1", name, 0);
		}
	}

	public void testAlternativeTraits(){
		Iterator<String> race = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().keySet().iterator();
		while(race.hasNext()){
			String key = race.next();
			RaceInterface raceInfo = mainActivity.getDataControl().getRaceLoader().getHashMapRaces().get(key);
			Iterator<String> altTrait = raceInfo.getHashMapRacialAlternativeTraits().keySet().iterator();
			while(altTrait.hasNext()){
				String traitKey = altTrait.next();
				RacialAlternativeTraitInformation altInfo = raceInfo.getHashMapRacialAlternativeTraits().get(traitKey);
				// An alternative trait flagged as having an effect must have a racial ability
				// under the same key. Otherwise the race and trait names are printed.
				if(altInfo.isHasEffect()){
					if(!raceInfo.getHashMapRacialAbilities().containsKey(traitKey)){
						System.out.println("RACE: " + key + " DID NOT FIND METHOD FOR " + traitKey);
					}
				}
			}
		}
	}
}
