package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.classes.prestige.NobleScion;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handlers for Noble Scion specials. setClassName must run before any handler, because every call
 * uses className as its key.
 */
public class NobleScionMethods implements InterfaceClassSpecials {
	private String className;
	/**
	 * Feat options
	 */
	private HashMap<String, String[]> hashmapFeats = new HashMap<String, String[]>();

	/**
	 * Keys are matched exactly against the stored nation choice, trailing punctuation included.
	 * "General" must stay present, or regionalExpertiseSelected hits a null array when appending
	 * it.
	 */
	public NobleScionMethods() {
		// Land of the Dragon Kings:
		hashmapFeats.put("Land of the Fallen Dragon Kings",
				new String[] { "Weapon Proficiency, Exotic", "Flanking Foil",
						"Step Up", "Weapon Focus" });
		// The Empire of Devils:
		hashmapFeats.put("The Empire of Devils",
				new String[] { "Careful Speaker", "Enforcer",
						"Intimidating Prowess", "Skill Focus" });
		// The Land of the Ten-Thousand Gods,
		hashmapFeats.put("The Land of the Ten-Thousand Gods,", new String[] {
				"Improved Unarmed Strike", "Skill Focus", "Voice of the Sibyl",
				"Weapon Focus" });
		// The Elven Forest Kingdom
		hashmapFeats.put("The Elven Forest Kingdom", new String[] {
				"Agile Maneuvers", "Breadth of Experience", "Skill Focus",
				"Weapon Focus" });
		// The Shadow Kingdom
		hashmapFeats.put("The Shadow Kingdom", new String[] {
				"Blind-Fight", "Diehard", "Shadow Strike", "Stealthy" });
		// The Kingdom of Pharaohs
		hashmapFeats.put("The Kingdom of Pharaohs", new String[] {
				"Weapon Proficiency, Exotic", "Self-Sufficient", "Skill Focus",
				"Weapon Focus" });
		// The Satrapy of the Desert
		hashmapFeats.put("The Satrapy of the Desert", new String[] {
				"Animal Affinity", "Quick Draw", "Skill Focus", "Weapon Focus" });
		// The River Nations
		hashmapFeats.put("The River Nations", new String[] {
				"Improved Dirty Trick", "Improved Steal", "Ironguts",
				"Skill Focus" });
		// The Fallen Empire
		hashmapFeats.put("The Fallen Empire", new String[] {
				"Dazzling Display", "Weapon Proficiency, Exotic",
				"Skill Focus", "Weapon Focus" });
		// Gothic Kingdoms
		hashmapFeats.put("The Gothic Kingdoms", new String[] {
				"Combat Reflexes", "Focused Discipline", "Skill Focus",
				"Stoic" });
		// General:
		hashmapFeats.put("General",
				new String[] { "Acrobatic", "Additional Traits", "Alertness",
						"Antagonize", "Athletic", "Cosmopolitan", "Deceitful",
						"Deft Hands", "Fleet", "Improved Initiative",
						"Persuasive", "Prodigy", "Rhetorical Flourish", "Run",
						"Scholar" });
	}

	/**
	 * The bonus feats offered depend on the special choice (the nation) made
	 * for Regional Expertise, followed by the general feats.
	 */
	public void regionalExpertiseSelected(String choice,
			MainActivity mainActivity, int classLevelArrayPos, boolean add,
			int characterLevelArrayPos, boolean isFree) {
		// Nothing is added unless a nation has been chosen and its name matches a key in
		// hashmapFeats.
		if (mainActivity.getCharacterManager().getHashMapSpecialChoices()
				.containsKey(choice)) {
			// Get value from SpecialCHoices hashmap.
			String value = mainActivity.getCharacterManager()
					.getHashMapSpecialChoices().get(choice);
			if (hashmapFeats.containsKey(value)) {
				// Get stored array of feats.
				String[] feats = hashmapFeats.get(value);
				// Nation feats come first, then the general ones. For example, The Shadow Kingdom
				// gives 4 + 15 = 19 options.
				ArrayList<String> temp = new ArrayList<String>();
				// Add them to a list.
				for (String s : feats) {
					temp.add(s);
				}
				// Get and add the general feats to the end of this list.
				String[] generalFeats = hashmapFeats.get("General");
				for (String s : generalFeats) {
					temp.add(s);
				}
				// Add the bonus feat choices at class array positions 3, 5 and 7.
				mainActivity.getClassSpecialManager().addBonusFeatWithNoRequirements(className, add, 3,
						characterLevelArrayPos, "Regional Expertise Feat 1",
						temp, isFree);
				// classLevelArrayPos is not used here because the three positions are fixed. All
				// three choices share the same list instance.
				mainActivity.getClassSpecialManager().addBonusFeatWithNoRequirements(className, add, 5,
						characterLevelArrayPos, "Regional Expertise Feat 2",
						temp, isFree);
				mainActivity.getClassSpecialManager().addBonusFeatWithNoRequirements(className, add, 7,
						characterLevelArrayPos, "Regional Expertise Feat 3",
						temp, isFree);
			}
		}
	}

	public void dilettanteScholar(String notUsed, MainActivity mainActivity,
			int classLevelArrayPos, boolean add, int characterLevelArrayPos,
			boolean isFree) {
		// Get the class and tell it to become casting.
		NobleScion nobleScion = (NobleScion) mainActivity.getDataControl().tempData
				.getHashMapClasses().get(className);
		// The cast requires the class stored under className to be a NobleScion.
		nobleScion.setCaster(add, classLevelArrayPos);
	}

	public void dilettanteScoundrel(String notUsed, MainActivity mainActivity,
			int classLevelArrayPos, boolean add, int characterLevelArrayPos,
			boolean isFree) {
		// Add a common value for sneak attack.
		if (add)
			new ActionCommonValue(mainActivity).addCommonValue(className,
					classLevelArrayPos, "Sneak Attack", " +", "d6",
					"http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack",
					1);
		else
			new ActionCommonValue(mainActivity).removeCommonValue(className,
					classLevelArrayPos, "Sneak Attack", -1);
		// Specials are refreshed after both adding and removing, so the sneak attack change takes
		// effect either way.
		mainActivity.getSpecialManager().setSpecials();

	}

	public void dilettanteWarrior(String notUsed, MainActivity mainActivity,
			int classLevelArrayPos, boolean add, int characterLevelArrayPos,
			boolean isFree) {
		// AddDamageIncreaseItem
		if (add) {
			AttackDamageIncreaseItem temp = new AttackDamageIncreaseItem(
					className, "Dilettante Warrior");
			// There is one slot per class array position, 0 to 19, and the bonus is 1 from
			// classLevelArrayPos onward. Position 2 gives 0 at 0–1 and 1 at 2–19. A position above
			// 19 leaves every slot at 0.
			int[] bonuses = new int[20];
			// Add damage and attack bonus.
			for (int i = classLevelArrayPos; i < 20; i++) {
				bonuses[i] = 1;
			}
			temp.setDamageBonusAtClassAP(bonuses);
			// Attack and damage share one array, so they always carry the same bonus.
			temp.setAttackBonusAtClassAP(bonuses);
			// Every weapon known to the weapon loader is eligible.
			for (String keyWeaponName : mainActivity.getDataControl()
					.getWeaponLoader().getHashMapWeaponDetails().keySet()) {
				temp.getListEligibleWeapons().add(keyWeaponName);
			}
			// The key ends with the notUsed argument, so the removing call must pass the same
			// value to find the item.
			mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().put(
					"Dilettante Warrior " + notUsed, temp);
		} else {
			mainActivity.getDataControl().tempData.getHashMapDamageIncreaseItems().remove(
					"Dilettante Warrior " + notUsed);
		}
	}

	/**
	 * Set the class name.
	 */
	@Override
	public void setClassName(String className) {
		this.className = className;

	}
}
