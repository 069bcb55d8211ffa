/*
 * Builds the Gunslinger character class: the constructor sets base attack, save speeds and hit
 * points, and setMainActivity stores the activity before registering level-keyed class specials
 * and archetypes. Each entry in defaultClassSpecialSet can name an effect method here, and each
 * such method takes an action name, the activity, a class level index and an activate flag.
 * Activation adds a feature, and deactivation removes the same entries under the same keys, so
 * both branches of every method must stay in step. Effects land in inherited per-level arrays, in
 * the shared tempData maps and skills manager, or in common values through ActionCommonValue.
 * Archetype methods edit and republish the class-skill list that classSkills builds.
 */
package com.belsatro.pathbuilder.classes.base;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classes.ClassTemplate;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.dataholders.DirectMethodHolder;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.DexToDamageItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Gunslinger extends ClassTemplate {
	
	/**
	 * Sets only the fixed numeric stats. Features and archetypes are registered later in
	 * setMainActivity, because several helpers read the mainActivity field.
	 */
	public Gunslinger() {
		this.babProgression = 1.0;
		this.className = "Gunslinger";
		this.fortProgressionSpeed = SAVES_PROGRESSION_FAST;
		this.reflexProgressionSpeed = SAVES_PROGRESSION_FAST;
		this.classHP = 10;
	}
	
	@Override
	public void setMainActivity(MainActivity mainActivity) {
		// This assignment must come first: crossbowTraining, armorTraining and sneakAttack take no
		// activity parameter and read this field, so running them before it is set would
		// dereference a null or stale activity.
		this.mainActivity = mainActivity;
		this.setClassFeatures();
		this.setArchetypes();
	}
	
	
	public void setClassFeatures() {
		// Slot 4 of the trigger array is reset to an empty list. Slot 0 is then given the single
		// trigger "Deeds".
		this.skillPointsPerLevel = 4;
		this.listClassSpecialTriggers[4] = new ArrayList<String>();
		
		this.listClassSpecialTriggers[0] = new ArrayList<String>();
		this.listClassSpecialTriggers[0].add("Deeds");
		
		// Arguments read as class level index, a flag, the name of the effect method on this
		// class, and a reference anchor. Entries whose method name is null, such as Grit or
		// Deadeye, point to no method in this class.
		this.defaultClassSpecialSet.put("Class Skills",
				new ClassSpecialInformation(0, false, "classSkills",
						null));
		this.defaultClassSpecialSet.put("Proficiencies",
				new ClassSpecialInformation(0, false, "proficiencies",
						null));
		this.defaultClassSpecialSet.put("Gunsmith",
				new ClassSpecialInformation(0, true, "gunsmith",
						"#gunsmith"));
		this.defaultClassSpecialSet.put("Grit",
				new ClassSpecialInformation(0, true, null,
						"#grit"));
		this.defaultClassSpecialSet.put("Deadeye",
				new ClassSpecialInformation(0, true, null,
						"#deadeye"));
		this.defaultClassSpecialSet.put("Gunslinger's Dodge",
				new ClassSpecialInformation(0, true, null,
						"#gunslinger's-dodge"));
		this.defaultClassSpecialSet.put("Quick Clear",
				new ClassSpecialInformation(0, true, null,
						"#quick-clear"));
		// Deeds are spread over levels 0, 2, 6, 10, 14 and 18, with three at each level after 0.
		// All of them are text-only entries with reference anchors.
		this.defaultClassSpecialSet.put("Gunslinger Initiative",
				new ClassSpecialInformation(2, true, null,
				"#gunslinger-initiative"));
		this.defaultClassSpecialSet.put("Pistol-Whip",
				new ClassSpecialInformation(2, true, null,
						"#pistol-whip"));
		this.defaultClassSpecialSet.put("Utility Shot",
				new ClassSpecialInformation(2, true, null,
						"#utility-shot"));
		this.defaultClassSpecialSet.put("Dead Shot",
				new ClassSpecialInformation(6, true, null,
						"#dead-shot"));
		this.defaultClassSpecialSet.put("Startling Shot",
				new ClassSpecialInformation(6, true, null,
						"#startling-shot"));
		this.defaultClassSpecialSet.put("Targeting",
				new ClassSpecialInformation(6, true, null,
						"#targeting"));
		this.defaultClassSpecialSet.put("Bleeding Wound",
				new ClassSpecialInformation(10, true, null,
						"#bleeding-wound"));
		this.defaultClassSpecialSet.put("Expert Loading",
				new ClassSpecialInformation(10, true, null,
						"#expert-loading"));
		this.defaultClassSpecialSet.put("Lightning Reload",
				new ClassSpecialInformation(10, true, null,
						"#lightning-reload"));
		this.defaultClassSpecialSet.put("Evasive",
				new ClassSpecialInformation(14, true, null,
						"#evasive"));
		this.defaultClassSpecialSet.put("Menacing Shot",
				new ClassSpecialInformation(14, true, null,
						"#menacing-shot"));
		this.defaultClassSpecialSet.put("Slinger's Luck",
				new ClassSpecialInformation(14, true, null,
						"#slinger's-luck"));
		this.defaultClassSpecialSet.put("Cheat Death",
				new ClassSpecialInformation(18, true, null,
						"#cheat-death"));
		this.defaultClassSpecialSet.put("Death's Shot",
				new ClassSpecialInformation(18, true, null,
						"#death's-shot"));
		this.defaultClassSpecialSet.put("Stunning Shot",
				new ClassSpecialInformation(18, true, null,
						"#stunning-shot"));
		
		// The five Nimble entries share the nimble method at indices 1, 5, 9, 13 and 17. Each one
		// adds a step to the same "Nimble" common value, so the bonus grows with level.
		this.defaultClassSpecialSet.put("Nimble 1",
				new ClassSpecialInformation(1, false, "nimble",
						null));
		this.defaultClassSpecialSet.put("Nimble 2",
				new ClassSpecialInformation(5, false, "nimble",
						null));
		this.defaultClassSpecialSet.put("Nimble 3",
				new ClassSpecialInformation(9, false, "nimble",
						null));
		this.defaultClassSpecialSet.put("Nimble 4",
				new ClassSpecialInformation(13, false, "nimble",
						null));
		this.defaultClassSpecialSet.put("Nimble 5",
				new ClassSpecialInformation(17, false, "nimble",
						null));

        // buccaneer and techslinger look up hashMapBonusFeats[level] by these exact names at
        // levels 3, 7, 11, 15 and 19. Renaming an entry or moving its level here breaks those
        // lookups.
        this.defaultClassSpecialSet.put("Gunslinger Bonus Feat 1",
				new ClassSpecialInformation(3, false, "bonusFeat",
						null));
        this.defaultClassSpecialSet.put("Gunslinger Bonus Feat 2",
				new ClassSpecialInformation(7, false, "bonusFeat",
						null));
        this.defaultClassSpecialSet.put("Gunslinger Bonus Feat 3",
				new ClassSpecialInformation(11, false, "bonusFeat",
						null));
        this.defaultClassSpecialSet.put("Gunslinger Bonus Feat 4",
				new ClassSpecialInformation(15, false, "bonusFeat",
						null));
        this.defaultClassSpecialSet.put("Gunslinger Bonus Feat 5",
				new ClassSpecialInformation(19, false, "bonusFeat",
						null));

		// The four Gun Training entries share one method and one anchor but have distinct names,
		// so gunTraining registers a separate choice for each at 4, 8, 12 and 16.
		this.defaultClassSpecialSet.put("Gun Training 1",
				new ClassSpecialInformation(4, true, "gunTraining",
						"#gun-training"));
		this.defaultClassSpecialSet.put("Gun Training 2",
				new ClassSpecialInformation(8, true, "gunTraining",
						"#gun-training"));
		this.defaultClassSpecialSet.put("Gun Training 3",
				new ClassSpecialInformation(12, true, "gunTraining",
						"#gun-training"));
		this.defaultClassSpecialSet.put("Gun Training 4",
				new ClassSpecialInformation(16, true, "gunTraining",
						"#gun-training"));

		this.defaultClassSpecialSet.put("True Grit",
				new ClassSpecialInformation(19, true, null,
						"#true-grit"));
	}
	
	/**
	 * On activation, builds a new list of eighteen class skills, stores it under the class name in
	 * the skills manager and keeps it in this.classSkills. On deactivation, clears the list and
	 * drops the entry. In both cases updateClassSkills then recomputes skills.
	 */
	public void classSkills(String actionName, MainActivity mainActivity, int classAP, boolean activate){
		if(activate){
			String[] classSkills= {Skills.ACROBATICS,Skills.BLUFF,
					Skills.CLIMB, Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C,
					Skills.HANDLE_ANIMAL, Skills.HEAL, Skills.INTIMIDATE, 
					Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_LOCAL,
					Skills.PERCEPTION, Skills.PROFESSION_A, Skills.PROFESSION_B,
					Skills.RIDE, Skills.SLEIGHT_OF_HAND, Skills.SURVIVAL, Skills.SWIM};
			// A new list is created on each activation. The manager's map and this.classSkills
			// then hold the same object, so later archetype edits to this.classSkills reach the
			// manager directly.
			this.classSkills = new ArrayList<String>();
			Collections.addAll(this.classSkills, classSkills);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
		}else{
			this.classSkills= new ArrayList<String>();
			mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
		}
		mainActivity.getSkillsManager().updateClassSkills();
	}
	
	
	/**
	 * Grants four proficiency feats at level index 0. The exotic one is tied to the "Firearms"
	 * group through the per-class extra-information map, and deactivation removes all five entries
	 * it added.
	 */
	public void proficiencies(String actionName, MainActivity mainActivity, int classAP, boolean activate){
		
		if(activate){
			this.classFreeFeats[0].add("Armor Proficiency, Light");
			this.classFreeFeats[0].add("Weapon Proficiency, Simple");
			this.classFreeFeats[0].add("Weapon Proficiency, Martial(all)");
			this.classFreeFeats[0].add("Weapon Proficiency, Exotic");
			
			// The extra information is keyed by feat name inside a map fetched for this class.
			// boltAce removes this exact key and later restores it with the same value.
			mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(
					this.className).put("Weapon Proficiency, Exotic","Firearms");
			
		}else{
			this.classFreeFeats[0].remove("Armor Proficiency, Light");
			this.classFreeFeats[0].remove("Weapon Proficiency, Simple");
			this.classFreeFeats[0].remove("Weapon Proficiency, Martial(all)");
			this.classFreeFeats[0].remove("Weapon Proficiency, Exotic");
		
			mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(
					this.className).remove("Weapon Proficiency, Exotic");
		}
	}
	
	
	/**
	 * Adds or removes the Gunsmithing feat in the level-0 free-feat list.
	 */
	public void gunsmith(String actionName, MainActivity mainActivity, int classAP, boolean activate){
		if(activate){
			this.classFreeFeats[0].add("Gunsmithing");
		}else{
			this.classFreeFeats[0].remove("Gunsmithing");
		}
	}
	
	
	/**
	 * The final argument is the amount each call adds. Removal passes its negation, in the same
	 * way favoredTerrain pairs 2 with -2. Because every Nimble level calls this with its own
	 * classAP, the contributions stack level by level.
	 */
	public void nimble(String actionName, MainActivity mainActivity, int classAP, boolean activate){
		if(activate){
			new ActionCommonValue(mainActivity).addCommonValue(className, classAP, "Nimble", " +", 
					" Dodge AC","http://paizo.com/pathfinderRPG/prd/ultimateCombat/classes/gunslinger.html#nimble" ,1);

		}else{			
			new ActionCommonValue(mainActivity).removeCommonValue(className, classAP, "Nimble", -1);
		}

	}
	
	/**
	 * Builds the pool of feats a bonus-feat slot may choose from, using two feat-loader
	 * categories, and stores it under the action name at the slot's level.
	 */
	public void bonusFeat(String actionName, MainActivity mainActivity, int classAP, boolean activate){
	    // The pool is a new ArrayList, so later additions by buccaneer or techslinger change only
	    // this slot's list and not the loader's category lists.
	    List<String> listFeats = new ArrayList<String>();
	    listFeats.addAll(mainActivity.getDataControl().getFeatLoader().getCategoryList(FeatLoader.FEATLIST_COMAT));
	    listFeats.addAll(mainActivity.getDataControl().getFeatLoader().getCategoryList(6));
		if(activate){
			hashMapBonusFeats[classAP].put(actionName, listFeats);
		}else{
			// Removing the slot also discards any feats that archetypes added to its list.
			hashMapBonusFeats[classAP].remove(actionName);
		}

	}
	
	/**
	 * Registers a selectable weapon choice for one Gun Training slot. Three maps are involved: the
	 * special manager's direct-method map, the per-level choice map (given a null value) and the
	 * map of choice items, all keyed by actionName.
	 */
	public void gunTraining(String actionName, MainActivity mainActivity, int classAP, boolean activate){
		if(activate){
			// A single item, "Gun Training Weapon", may be picked repeatedly. Its effect method
			// and item group match the DirectMethodHolder registered below.
			ClassSpecialChoiceInformation item = new ClassSpecialChoiceInformation();
			item.setDescription("Select your Gun Training weapon.");
			item.setSource("UC");
			item.setRef("http://paizo.com/pathfinderRPG/prd/ultimateCombat/classes/gunslinger.html#gun-training");
			item.setItemGroup("Misc");
			item.setEffectMethod("gunTraining");
			item.adjustTimesSelectable(99);
			
			HashMap<String, ClassSpecialChoiceInformation> hashMapWeapons = new HashMap<String, ClassSpecialChoiceInformation>();
			hashMapWeapons.put("Gun Training Weapon", item);
			
			mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put(actionName, 
					new DirectMethodHolder("gunTraining","Misc"));
			
			// The null value is placed under actionName at this level index. Deactivation removes
			// the same key, so activate and deactivate calls must pass identical action names and
			// indices.
			this.hashMapClassSpecialChoices[classAP].put(actionName,null);
			this.hashMapHashMapSpecialChoiceItems.put(actionName, hashMapWeapons);
		}else{
			
			// The removals mirror the three puts above. buccaneer relies on this with its fixed
			// name "Buccaneer Weapon Training" at index 12.
			this.hashMapClassSpecialChoices[classAP].remove(actionName);
			this.hashMapHashMapSpecialChoiceItems.remove(actionName);
			
			mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove(actionName);
			
			
		}
	}

    /**
     * Replaces the exotic firearm proficiency, including its "Firearms" extra information, with
     * five named crossbow proficiencies. Deactivation reverses the swap and restores both the feat
     * and its extra information.
     */
    public void boltAce(String actionName, MainActivity mainActivity, int classAP, boolean activate){
        if(activate){
            this.classFreeFeats[0].remove("Weapon Proficiency, Exotic");
            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).remove("Weapon Proficiency, Exotic");

            // The level-0 awarded-weapon list holds weapon names, and deactivation removes each
            // name by the exact same string.
            this.listClassAwardedWeaponProficiencies[0].add("Double crossbow");
            this.listClassAwardedWeaponProficiencies[0].add("Hand crossbow");
            this.listClassAwardedWeaponProficiencies[0].add("Repeating hand crossbow");
            this.listClassAwardedWeaponProficiencies[0].add("Repeating heavy crossbow");
            this.listClassAwardedWeaponProficiencies[0].add("Repeating crossbow");

        }else{
            this.listClassAwardedWeaponProficiencies[0].remove("Double crossbow");
            this.listClassAwardedWeaponProficiencies[0].remove("Hand crossbow");
            this.listClassAwardedWeaponProficiencies[0].remove("Repeating hand crossbow");
            this.listClassAwardedWeaponProficiencies[0].remove("Repeating heavy crossbow");
            this.listClassAwardedWeaponProficiencies[0].remove("Repeating crossbow");


            this.classFreeFeats[0].add("Weapon Proficiency, Exotic");

            mainActivity.getCharacterManager().getHashMapFreeFeatExtraInformation(className).put("Weapon Proficiency, Exotic","Firearms");
        }
        // These calls run in both branches. The four crossbow-training choices sit at indices 4,
        // 8, 12 and 16, each under its own action name.
        crossbowTraining("Bolt Ace Crossbow Training 1",activate, 4);
        crossbowTraining("Bolt Ace Crossbow Training 2",activate, 8);
        crossbowTraining("Bolt Ace Crossbow Training 3",activate, 12);
        crossbowTraining("Bolt Ace Crossbow Training 4",activate, 16);


    }

    /**
     * Works like gunTraining but uses its own effect method name, item key and source. It takes no
     * activity parameter and uses the mainActivity field, which setMainActivity sets.
     */
    private void crossbowTraining(String actionName,boolean activate, int classAP){
            if(activate){
                ClassSpecialChoiceInformation item = new ClassSpecialChoiceInformation();
                item.setDescription("Select your Bolt Ace weapon.");
                item.setSource("ACG");
                item.setRef("http://www.d20pfsrd.com/classes/base-classes/" +
                        "gunslinger/archetypes/paizo---gunslinger-archetypes/bolt-ace");
                item.setItemGroup("Misc");
                item.setEffectMethod("crossbowTraining");
                item.adjustTimesSelectable(99);

                HashMap<String, ClassSpecialChoiceInformation> hashMapWeapons = new HashMap<String, ClassSpecialChoiceInformation>();
                hashMapWeapons.put("Crossbow Training Weapon", item);

                mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().put(actionName,
                        new DirectMethodHolder("crossbowTraining","Misc"));

                // Each of the four calls from boltAce uses its own action name, so the four
                // choices coexist at indices 4, 8, 12 and 16 without overwriting one another.
                this.hashMapClassSpecialChoices[classAP].put(actionName,null);
                this.hashMapHashMapSpecialChoiceItems.put(actionName, hashMapWeapons);
            }else{

                this.hashMapClassSpecialChoices[classAP].remove(actionName);
                this.hashMapHashMapSpecialChoiceItems.remove(actionName);

                mainActivity.getSpecialManager().getHashMapDirectSpecialMethods().remove(actionName);


            }
    }






    /**
     * Adds medium and heavy armor and both shield proficiencies at level index 0, then adds or
     * removes an Armor Training step at 3, 7, 11 and 15.
     */
    public void gunTank(String actionName, MainActivity mainActivity, int classAP, boolean activate){
        if(activate){
            this.classFreeFeats[0].add("Armor Proficiency, Heavy");
            this.classFreeFeats[0].add("Armor Proficiency, Medium");
            this.classFreeFeats[0].add("Shield Proficiency");
            this.classFreeFeats[0].add("Tower Shield Proficiency");
        }else{
            this.classFreeFeats[0].remove("Armor Proficiency, Heavy");
            this.classFreeFeats[0].remove("Armor Proficiency, Medium");
            this.classFreeFeats[0].remove("Shield Proficiency");
            this.classFreeFeats[0].remove("Tower Shield Proficiency");
        }
        armorTraining(3,activate);
        armorTraining(7,activate);
        armorTraining(11,activate);
        armorTraining(15,activate);

    }
    /**
     * Each call adds one step of 1 to the "Armor Training" common value at the given level.
     * Deactivation removes it with -1.
     */
    private void armorTraining(int classAP, boolean activate){
        if(activate){
            new ActionCommonValue(mainActivity).addCommonValue(className, classAP, "Armor Training", " +", "",
                    "http://paizo.com/pathfinderRPG/prd/classes/fighter.html#armor-training" ,1);

        }else{
            new ActionCommonValue(mainActivity).removeCommonValue(className, classAP, "Armor Training", -1);
        }
    }


    /**
     * Grants Rapid Reload and creates two tempData items under one key: a dexterity-to-damage item
     * and a damage-increase item. Both apply only to weapons of category 5.
     */
    public void musketMaster(String actionName, MainActivity mainActivity, int classAP, boolean activate){
        if(activate){
            this.classFreeFeats[0].add("Rapid Reload");
        }else{
            this.classFreeFeats[0].remove("Rapid Reload");
        }
        if(activate){
            // Both items are named after the key they are stored under, "Musket Master Musket
            // Training". Deactivation removes only that key.
            DexToDamageItem dexItem = new DexToDamageItem(className,"Musket Master Musket Training",4);
            AttackDamageIncreaseItem attackItem = new AttackDamageIncreaseItem(className,
                    "Musket Master Musket Training");

            // weapon category 5 holds the muskets
            for(String weaponName : mainActivity.getDataControl().getWeaponLoader()
                    .getHashMapWeaponDetails().keySet()){
                WeaponInformation weaponInfo = mainActivity.getDataControl().getWeaponLoader()
                        .getHashMapWeaponDetails().get(weaponName);
                if(weaponInfo.getCategory() == 5){
                    dexItem.getListEligibleWeapons().add(weaponName);
                    attackItem.getListEligibleWeapons().add(weaponName);
                }
            }
            // damageInt[index] counts how many thresholds are no greater than index. Indices 0–7
            // give 0, 8–11 give 1, 12–15 give 2 and 16–19 give 3. For example, index 13 passes 8
            // and 12 but not 16, so it gives 2.
            int[] thresholds = {8,12,16};
            int[] damageInt = new int[20];
            for(int index=0;index < 20; index++){
                for(int i=0; i < 3; i++){
                    if(index >= thresholds[i]){
                        damageInt[index] += 1;
                    }
                }
            }
            // The array has 20 entries, one per class level index, and becomes the damage bonus
            // schedule of the attack item.
            attackItem.setDamageBonusAtClassAP(damageInt);


            mainActivity.getDataControl().tempData.getHashMapDexToDamageItems().put
                    ("Musket Master Musket Training",dexItem);

            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put
                    ("Musket Master Musket Training",attackItem);

        }else{
            mainActivity.getDataControl().tempData.getHashMapDexToDamageItems().remove
                    ("Musket Master Musket Training");
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove
                    ("Musket Master Musket Training");

        }
    }

    /**
     * Handles five luck-typed save items of value 1, at class indices 1, 5, 9, 13 and 17, stored
     * as "Mysterious Stranger 1" through "Mysterious Stranger 17".
     */
    public void mysteriousStranger(String actionName, MainActivity mainActivity, int classAP, boolean activate){
        // Deactivation runs the same loop to rebuild the same key names, so the start, bound and
        // step must stay identical for both branches.
        for(int index=1;index < 20; index += 4){
            if(activate){
                SaveIncreaseItem item = new SaveIncreaseItem(className,index,false,false,true,
                        Constants.LUCK,1,-1);
                mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().put
                        ("Mysterious Stranger "+index,item);
            }else{
                mainActivity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove
                        ("Mysterious Stranger "+index);
            }
        }
    }



    /**
     * Mirrors musketMaster but for weapons of category 4, with "Pistolero Pistol Training" as the
     * key and name of both items. No feat is granted.
     */
    public void pistolero(String actionName, MainActivity mainActivity, int classAP, boolean activate){
        if(activate){
            DexToDamageItem dexItem = new DexToDamageItem(className,"Pistolero Pistol Training",4);
            AttackDamageIncreaseItem attackItem = new AttackDamageIncreaseItem(className,
                    "Pistolero Pistol Training");

            // weapon category 4 holds the pistols
            for(String weaponName : mainActivity.getDataControl().getWeaponLoader()
                    .getHashMapWeaponDetails().keySet()){
                WeaponInformation weaponInfo = mainActivity.getDataControl().getWeaponLoader()
                        .getHashMapWeaponDetails().get(weaponName);
                if(weaponInfo.getCategory() == 4){
                    dexItem.getListEligibleWeapons().add(weaponName);
                    attackItem.getListEligibleWeapons().add(weaponName);
                }
            }
            // Uses the same schedule as musketMaster: 0 below index 8, then 1, 2 and 3 from
            // indices 8, 12 and 16.
            int[] thresholds = {8,12,16};
            int[] damageInt = new int[20];
            for(int index=0;index < 20; index++){
                for(int i=0; i < 3; i++){
                    if(index >= thresholds[i]){
                        damageInt[index] += 1;
                    }
                }
            }
            attackItem.setDamageBonusAtClassAP(damageInt);


            mainActivity.getDataControl().tempData.getHashMapDexToDamageItems().put
                    ("Pistolero Pistol Training",dexItem);

            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put
                    ("Pistolero Pistol Training",attackItem);

        }else{
            mainActivity.getDataControl().tempData.getHashMapDexToDamageItems().remove
                    ("Pistolero Pistol Training");
            mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove
                    ("Pistolero Pistol Training");
        }

    }

    /**
     * Records Improved Unarmed Strike as an effective feat under the key "Maverick" and grants
     * Dazzling Display at level index 2. Deactivation removes both by the same key and name.
     */
    public void maverick(String actionName, MainActivity mainActivity, int classAP, boolean activate){
        if(activate){
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().put("Maverick",new
                    EffectiveFeat("Improved Unarmed Strike",className,2));

            this.classFreeFeats[2].add("Dazzling Display");
        }else{
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Maverick");
            this.classFreeFeats[2].remove("Dazzling Display");

        }
    }


    /**
     * Runs ActionFamiliar.award for "buccaneer" in both branches. On activation it adds five feats
     * to every bonus-feat pool, plus Sea Legs at index 0 and Sword And Pistol at index 8. In both
     * branches it then runs gunTraining for the fixed slot at index 12.
     */
    public void buccaneer(String actionName, MainActivity mainActivity, int classAP, boolean activate){
        String[] buccaneerFeats = {"Expert Driver","Master Siege Engineer","Siege Engineer",
                "Siege Gunner","Skilled Driver"};

        ActionFamiliar.award("buccaneer",activate,mainActivity,className,
                4,true,null);
        if(activate){

            int[] bonusLevels = {3,7,11,15,19};

            // Outer i chooses the slot name and its level, and the inner loop appends all five
            // feats. For example, i=2 gives "Gunslinger Bonus Feat 3" at level 11, with the five
            // feats appended to that pool.
            for(int i=0;i<5;i++){
                String bonusFeatName = "Gunslinger Bonus Feat "+Integer.toString(1+i);
                for(int i2=0;i2<5;i2++){
                    String bonusFeat = buccaneerFeats[i2];
                    // get returns null and this line throws if bonusFeat has not stored a pool
                    // under that name at that level. So the bonus-feat slots must be active before
                    // this archetype is activated.
                    this.hashMapBonusFeats[bonusLevels[i]].get(bonusFeatName).add(bonusFeat);
                }
            }


            this.classFreeFeats[0].add("Sea Legs");
            this.classFreeFeats[8].add("Sword And Pistol");
        }else{
            this.classFreeFeats[0].remove("Sea Legs");
            this.classFreeFeats[8].remove("Sword And Pistol");
        }
        gunTraining("Buccaneer Weapon Training",mainActivity,12,activate);

    }


    /**
     * Adds or removes five Sneak Attack steps at class indices 3, 7, 11, 15 and 19.
     */
    public void bushwacker(String actionName, MainActivity mainActivity, int classAP, boolean activate){
        sneakAttack(3,activate);
        sneakAttack(7,activate);
        sneakAttack(11,activate);
        sneakAttack(15,activate);
        sneakAttack(19,activate);

    }
    /**
     * Each step adds 1 to the "Sneak Attack" common value with a "d6" suffix. With all five levels
     * reached, the value sums to 5, shown with that suffix.
     */
    private void sneakAttack(int classAP, boolean activate){
        if(activate){
            new ActionCommonValue(mainActivity).addCommonValue(className, classAP,
                    "Sneak Attack", " +", "d6",
                    "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack" ,1);

        }else{
            new ActionCommonValue(mainActivity).removeCommonValue(className, classAP, "Sneak Attack", -1);
        }
    }


    /**
     * Offers five gunsmith innovations as five choice slots, "Innovation 1" to "Innovation 5". All
     * slots use the same five option items.
     */
    public void experimentalGunsmith(String actionName, MainActivity mainActivity, int classAP, boolean activate){
        ClassSpecialChoiceInformation[] itemList = new ClassSpecialChoiceInformation[5];

        // The five options share one source and one reference. Only their descriptions differ, and
        // each is set below.
        for(int i = 0; i < 5; i++) {
            itemList[i] = new ClassSpecialChoiceInformation();
            itemList[i].setSource("ARG");
            itemList[i].setRef("http://paizo.com/pathfinderRPG/prd/advancedRaceGuide/coreRaces/gnomes.html");
        }
        itemList[0].setDescription("The experimental gunsmith increases her firearm's capacity by one " +
                "(generally by adding another barrel, depending on the weapon's design). " +
                "She also increases its weight by 50%. " +
                "Because of the complexity of increasing its capacity, her weapon is more prone to misfire, and its misfire value increases by 1 " +
                "(this is in addition to any misfire increase if the weapon is made with the Gunsmithing feat).");
        itemList[1].setDescription("The experimental gunsmith's firearm has a much larger than normal chamber for black powder, allowing her to use 2 doses of powder with " +
                "each shot. The weapon grants a +1 circumstance bonus on damage rolls. However, when the weapon misfires, it causes a flashburn. This is the same as the weapon exploding " +
                "(dealing damage from a corner of the experimental gunsmith's square), except the weapon is not automatically destroyed. " +
                "If a broken weapon misfires, it is destroyed as normal.");
        itemList[2].setDescription("The experimental gunsmith's firearm includes a special set of rails that allows her to slide a grappling hook over the barrel " +
                "and fire it as a full-round action. The grappling hook anchors into anything she successfully hits with an attack roll, and the DC of the Strength check required to pull" +
                " the grappling hook loose is equal to her attack roll to lodge it in place. A Disable Device check can remove it with a +5 bonus on the check, and a creature struck by " +
                "the hook can escape it with a combat maneuver check or Escape Artist check with a +5 bonus on the check. The firearm is powerful enough to fire a hook trailing up to 100 feet " +
                "of rope, but throws off the balance of the experimental gunsmith's firearm, reducing its range increment by 50%.");
        itemList[3].setDescription("The experimental gunsmith's firearm includes a series of gears, springs, and pistons designed to reduce its recoil and thus improve accuracy. " +
                "The range increment of the weapon increases by 10 feet. However, the system is fragile, and easily damaged. " +
                "Anytime the weapon misfires, this system becomes broken and does not function until the experimental gunsmith spends 1 hour repairing it.");
        itemList[4].setDescription("The experimental gunsmith adds a special tube onto her firearm that can hold 1 vial of alchemical material, such as " +
                "alchemist's fire, a tanglefoot bag, or a thunderstone. A special trigger allows her to channel the force of black powder into this tube to launch the " +
                "vial as a ranged attack with half the range increment of her firearm. The experimental gunsmith can take this action in place of any single ranged attack, " +
                "and may use the same attack bonus that she can apply to the firearm. " +
                "If the alchemical substance has a save DC, it becomes 10 + 1/2 her experimental gunsmith level + her Wisdom modifier when she launches the vial from her " +
                "firearm. This increase only applies to the initial saving throw. If additional saving throws are called for, they are resolved as normal. " +
                "Reloading the tube is a time-consuming process and requires two full-round actions. " +
                "If the weapon misfires while loaded with an alchemical substance, it detonates with the experimental gunsmith (and the firearm) as the target.");

        // A single map instance is stored for all five slots, so any change to it, or to an item
        // inside it, appears in every slot.
        HashMap<String, ClassSpecialChoiceInformation> hashMapInnovations =
                new HashMap<String, ClassSpecialChoiceInformation>();
        hashMapInnovations.put("Expanded Capacity",itemList[0]);
        hashMapInnovations.put("Expanded Chamber",itemList[1]);
        hashMapInnovations.put("Grapple Launcher",itemList[2]);
        hashMapInnovations.put("Recoilless",itemList[3]);
        hashMapInnovations.put("Vial Launcher",itemList[4]);

        int opNum = 1;

        // The loop pairs i=0, 4, 8, 12, 16 with opNum 1 to 5. For example, "Innovation 3" is
        // placed at level index 8. Deactivation walks the same pairs to remove them.
        for(int i=0; i < 20; i+=4){
            String innvationName = "Innovation " + Integer.toString(opNum);
            if(activate){
                this.hashMapClassSpecialChoices[i].put(innvationName,null);
                this.hashMapHashMapSpecialChoiceItems.put(innvationName,hashMapInnovations);
            }else {

                this.hashMapClassSpecialChoices[i].remove(innvationName);
                this.hashMapHashMapSpecialChoiceItems.remove(innvationName);
            }
            opNum += 1;
        }
    }

    /**
     * Grants Siege Engineer at level index 3 and Master Siege Engineer at 7. It also adds an
     * untyped +1 to Knowledge (Engineering), registered under the key "Siege Gunner", which
     * removal uses.
     */
    public void siegeGunner(String actionName, MainActivity mainActivity, int classAP, boolean activate){
        if(activate){
            this.classFreeFeats[3].add("Siege Engineer");
            this.classFreeFeats[7].add("Master Siege Engineer");
            mainActivity.getSkillsManager().addSkillIncreaseItem(Skills.KNOWLEDGE_ENGINEERING,
                    new SkillIncreaseItem(className,1,Constants.UNTYPED,-1),"Siege Gunner");

        }else{
            this.classFreeFeats[3].remove("Siege Engineer");
            this.classFreeFeats[7].remove("Master Siege Engineer");
            mainActivity.getSkillsManager().removeSkillIncreaseItem(Skills.KNOWLEDGE_ENGINEERING,
                    "Siege Gunner");
        }
    }


    /**
     * Adds Knowledge (Arcana) to the class skills and records Siege Engineer as an effective feat
     * under "Wyrm Sniper". It then republishes the edited list and recomputes class skills in both
     * branches.
     */
    public void wyrmSniper(String actionName, MainActivity mainActivity, int classAP, boolean activate){
        if(activate){
            // The list is edited in place, so activating twice would add the skill twice.
            // Activation and deactivation are expected to alternate.
            this.classSkills.add(Skills.KNOWLEDGE_ARCANA);

            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().put("Wyrm Sniper",new
                    EffectiveFeat("Siege Engineer",className,11));

        }else{
            this.classSkills.remove(Skills.KNOWLEDGE_ARCANA);

            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Wyrm Sniper");
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Swaps Bluff out for Sense Motive. Deactivation swaps back, but it appends Bluff at the end
     * of the list rather than at its original position.
     */
    public void throneWarden(String actionName, MainActivity mainActivity, int classAP, boolean activate){
        if(activate){
            this.classSkills.add(Skills.SENSE_MOTIVE);

            this.classSkills.remove(Skills.BLUFF);
        }else{
            this.classSkills.remove(Skills.SENSE_MOTIVE);
            this.classSkills.add(Skills.BLUFF);
        }
        // The put and updateClassSkills run in both branches, so the manager holds this list under
        // the class name and recomputes from it after either change.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }

    /**
     * Adds three skills and removes three others. Deactivation undoes each one exactly, so the
     * list keeps the same eighteen members even though their order changes.
     */
    public void gultchGunner(String actionName, MainActivity mainActivity, int classAP, boolean activate){
        if(activate){
            this.classSkills.add(Skills.DISABLE_DEVICE);
            this.classSkills.add(Skills.ESCAPE_ARTIST);
            this.classSkills.add(Skills.KNOWLEDGE_DUNGEONEERING);

            this.classSkills.remove(Skills.KNOWLEDGE_LOCAL);
            this.classSkills.remove(Skills.RIDE);
            this.classSkills.remove(Skills.SWIM);
        }else{
            this.classSkills.remove(Skills.DISABLE_DEVICE);
            this.classSkills.remove(Skills.ESCAPE_ARTIST);
            this.classSkills.remove(Skills.KNOWLEDGE_DUNGEONEERING);

            this.classSkills.add(Skills.KNOWLEDGE_LOCAL);
            this.classSkills.add(Skills.RIDE);
            this.classSkills.add(Skills.SWIM);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }


    /**
     * Trades Intimidate and Handle Animal for Stealth and Escape Artist, then republishes the list
     * as the other skill-swap archetypes do.
     */
    public void blatherskite(String actionName, MainActivity mainActivity, int classAP, boolean activate){
        if(activate){
            this.classSkills.add(Skills.STEALTH);
            this.classSkills.add(Skills.ESCAPE_ARTIST);
            this.classSkills.remove(Skills.INTIMIDATE);
            this.classSkills.remove(Skills.HANDLE_ANIMAL);
        }else{
            this.classSkills.remove(Skills.STEALTH);
            this.classSkills.remove(Skills.ESCAPE_ARTIST);
            this.classSkills.add(Skills.INTIMIDATE);
            this.classSkills.add(Skills.HANDLE_ANIMAL);
        }
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }


    /**
     * Registers five favored-terrain steps and choices, adds a "Favored Terrain" trigger at level
     * index 1, and swaps three class skills.
     */
    public void commando(String actionName, MainActivity mainActivity, int classAP, boolean activate){
        //1,5,9,13,17
        favoredTerrain("Commando Favored Terrain 1",mainActivity,1,activate);
        favoredTerrain("Commando Favored Terrain 2",mainActivity,5,activate);
        favoredTerrain("Commando Favored Terrain 3",mainActivity,9,activate);
        favoredTerrain("Commando Favored Terrain 4",mainActivity,13,activate);
        favoredTerrain("Commando Favored Terrain 5",mainActivity,17,activate);
        if(activate){
                // The trigger list at index 1 must already exist, because setClassFeatures only
                // creates the lists at 0 and 4.
                this.listClassSpecialTriggers[1].add("Favored Terrain");
                this.classSkills.add(Skills.KNOWLEDGE_GEOGRAPHY);
                this.classSkills.add(Skills.KNOWLEDGE_NATURE);
                this.classSkills.add(Skills.STEALTH);

                this.classSkills.remove(Skills.KNOWLEDGE_ENGINEERING);
                this.classSkills.remove(Skills.KNOWLEDGE_LOCAL);
                this.classSkills.remove(Skills.SLEIGHT_OF_HAND);
        }else{
            this.listClassSpecialTriggers[1].remove("Favored Terrain");
            this.classSkills.remove(Skills.KNOWLEDGE_GEOGRAPHY);
            this.classSkills.remove(Skills.KNOWLEDGE_NATURE);
            this.classSkills.remove(Skills.STEALTH);

            this.classSkills.add(Skills.KNOWLEDGE_ENGINEERING);
            this.classSkills.add(Skills.KNOWLEDGE_LOCAL);
            this.classSkills.add(Skills.SLEIGHT_OF_HAND);
        }
        // The entry is removed and then put back, so the manager's map ends up holding
        // this.classSkills under the class name.
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().remove(this.className);
        mainActivity.getSkillsManager().getHashMapClassesAndClassSkills().put(this.className, this.classSkills);
        mainActivity.getSkillsManager().updateClassSkills();
    }


    /**
     * The loop visits i = 4, 6, 8, 10, 12, 14, 16 and 18, so eight "Bomb" steps of 1 with a "d6"
     * suffix are added or removed, one every second level from 4.
     */
    public void firebrand(String actionName, MainActivity mainActivity, int classAP, boolean activate){
        for(int i=4; i < 20; i+=2){
            if(activate){
                new ActionCommonValue(mainActivity).addCommonValue(className, i, "Bomb", " +", "d6",
                        "http://paizo.com/pathfinderRPG/prd/advanced/baseClasses/alchemist.html#bomb" ,1);
            }else{
                new ActionCommonValue(mainActivity).removeCommonValue(className, i, "Bomb", -1);
            }
        }
    }

    /**
     * Resets the five bonus-feat entries with the same values that setClassFeatures uses, in both
     * branches. It then adds or removes "Technologist" in each bonus-feat pool.
     */
    public void techslinger(String actionName, MainActivity mainActivity, int classAP, boolean activate){
        this.defaultClassSpecialSet.put("Gunslinger Bonus Feat 1",
                new ClassSpecialInformation(3, false, "bonusFeat",
                        null));
        this.defaultClassSpecialSet.put("Gunslinger Bonus Feat 2",
                new ClassSpecialInformation(7, false, "bonusFeat",
                        null));
        this.defaultClassSpecialSet.put("Gunslinger Bonus Feat 3",
                new ClassSpecialInformation(11, false, "bonusFeat",
                        null));
        this.defaultClassSpecialSet.put("Gunslinger Bonus Feat 4",
                new ClassSpecialInformation(15, false, "bonusFeat",
                        null));
        this.defaultClassSpecialSet.put("Gunslinger Bonus Feat 5",
                new ClassSpecialInformation(19, false, "bonusFeat",
                        null));
        if(activate){
            int[] bonusLevels = {3,7,11,15,19};

            for(int i=0;i<5;i++){
                String bonusFeatName = "Gunslinger Bonus Feat "+Integer.toString(1+i);

                // As in buccaneer, this throws if the pool for that name and level has not been
                // created by bonusFeat. Removal takes out one occurrence per pool.
                this.hashMapBonusFeats[bonusLevels[i]].get(bonusFeatName).add("Technologist");

            }

        }else{
            int[] bonusLevels = {3,7,11,15,19};

            for(int i=0;i<5;i++){
                String bonusFeatName = "Gunslinger Bonus Feat "+Integer.toString(1+i);

                this.hashMapBonusFeats[bonusLevels[i]].get(bonusFeatName).remove("Technologist");

            }
        }
    }

    /**
     * Adds a step of 2 to the "Maximum Favored Terrain Bonus: " common value at classAP. It also
     * registers a choice slot whose options are the special manager's "Ranger Favored Terrains"
     * set.
     */
    public void favoredTerrain(String actionName, MainActivity mainActivity, int classAP, boolean activate){
        if(activate){
            new ActionCommonValue(mainActivity).addCommonValue(className, classAP, "Maximum Favored Terrain Bonus: ", "+", "",
                    "http://www.d20pfsrd.com/classes/core-classes/ranger" ,2);

        }else{
            new ActionCommonValue(mainActivity).removeCommonValue(className, classAP, "Maximum Favored Terrain Bonus: ", -2);
        }

        if(activate){
            this.hashMapClassSpecialChoices[classAP].put(actionName,null);
            // The option map is whatever getClassSpecials returns, so the slot offers the same set
            // of terrains that the special manager holds under that name.
            this.hashMapHashMapSpecialChoiceItems.put(actionName,
                    mainActivity.getSpecialManager().getClassSpecials("Ranger Favored Terrains"));
        }else{
            this.hashMapClassSpecialChoices[classAP].remove(actionName);
            this.hashMapHashMapSpecialChoiceItems.remove(actionName);

        }
    }
}
