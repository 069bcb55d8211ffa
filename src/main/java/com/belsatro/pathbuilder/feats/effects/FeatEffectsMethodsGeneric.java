/*
 * Turns each feat into changes on the character by building bonus records or choice lists and
 * passing them to a FeatEffectsInterface. Every public method takes the same six parameters and
 * forwards only the ones it needs. Many delegate straight to an interface method of the same or a
 * similar name. Others build SaveIncreaseItem, SkillBonus, ArmorIncreaseItem,
 * AttackDamageIncreaseItem, SpeedIncreaseItem or EffectiveFeat values with fixed amounts and bonus
 * types. Feats that grant a choice build a map from option name to ClassSpecialChoiceInformation
 * and register it with addSpecialChoiceWithHashMap. The constructor fixes the all-skills list from
 * the rulebook flags at that moment, while weapon, armor, skill and feat catalogs are read from
 * DataControl each time a method needs them.
 */
package com.belsatro.pathbuilder.feats.effects;

import android.util.Log;
import android.widget.Toast;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.CombatModifierItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveDruidIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class FeatEffectsMethodsGeneric
{
    /**
     * Every bonus item, choice map and delegated effect built here goes to this interface. The
     * familiar feats go through ActionFamiliar and the GUI updater instead, and featNotIncluded
     * only shows a toast.
     */
    private FeatEffectsInterface featEffectsInterface;
    /**
     * Option source for islandBlood. It holds the fixed skills copied in the constructor, plus two
     * more when the rulebook flag is on. It is filled once at construction, so a rulebook flag
     * that changes later does not alter the list.
     */
    private ArrayList<String> listAllSkills = new ArrayList<>();
    /**
     * The ten Knowledge skills. handsKnowledge offers them as its first choice, and
     * nobleScionOfLore gives each of them a +1 bonus.
     */
    private String[] knowledgeSkills = {Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING,
    Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY,
    Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY,
    Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION};

    private HashMap<Integer, String> hashMapImprovedEldritchHeritage = new HashMap<>();
    private boolean appliedAccomplishedSneakAttacker = false;
    /**
     * Copied from MainActivity at construction. It supplies the rulebook flags, the weapon, armor
     * and feat loaders, and the skills array that signatureSkill uses.
     */
    private DataControl dataControl;
    /**
     * Kept for the ActionFamiliar calls, the pet-button refresh in the familiar feats, and as the
     * context for the toast in featNotIncluded.
     */
    private MainActivity mainActivity;

    /**
     * Requires mainActivity.dataControl to be assigned before construction, because the
     * constructor reads it and then dereferences it to check a rulebook flag.
     */
    public FeatEffectsMethodsGeneric(MainActivity mainActivity, FeatEffectsInterface featEffectsInterface)
    {
        // Fixed base list of 39 skills, copied one at a time into listAllSkills. Knowledge, Craft,
        // Perform and Profession appear as their individual slots rather than as single entries.
        String[] skillArray = {Skills.ACROBATICS, Skills.APPRAISE, Skills.BLUFF, Skills.CLIMB, Skills.CRAFT_A,
                Skills.CRAFT_B, Skills.CRAFT_C, Skills.DIPLOMACY, Skills.DISABLE_DEVICE, Skills.DISGUISE,
                Skills.ESCAPE_ARTIST, Skills.FLY, Skills.HANDLE_ANIMAL, Skills.HEAL, Skills.INTIMIDATE,
                Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING, Skills.KNOWLEDGE_ENGINEERING,
                Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY, Skills.KNOWLEDGE_LOCAL,
                Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY, Skills.KNOWLEDGE_PLANES,
                Skills.KNOWLEDGE_RELIGION, Skills.LINGUISTICS, Skills.PERCEPTION, Skills.PERFORM_A,
                Skills.PERFORM_B, Skills.PROFESSION_A, Skills.PROFESSION_B, Skills.RIDE,
                Skills.SENSE_MOTIVE, Skills.SLEIGHT_OF_HAND, Skills.SPELLCRAFT, Skills.STEALTH,
                Skills.SURVIVAL, Skills.SWIM, Skills.USE_MAGIC_DEVICE};

        // Runs before the rulebook check, so the two optional skills always land after the 39 base
        // entries.
        for (String skill : skillArray) listAllSkills.add(skill);


        this.mainActivity = mainActivity;
        // dataControl must be assigned before the rulebook check on the following lines, which is
        // why this assignment sits ahead of it.
        this.dataControl = mainActivity.dataControl;
        Log.w(Constants.TAG, "DATA CONTROL IS " + dataControl);
        // The map value is unboxed to a primitive boolean, so the rulebook map needs an entry for
        // this key. A missing entry yields null, and unboxing null throws NullPointerException.
        // When the value is true, two extra skills join the list, giving islandBlood 41 options
        // instead of 39.
        if (dataControl.getHashMapRulebooks().get("PU"))
        {
            listAllSkills.add(Skills.LORE);
            listAllSkills.add(Skills.ARTISTRY);
        }
        this.featEffectsInterface = featEffectsInterface;
    }

    /**
     * Forwards only notLoading and the level. The other four parameters are accepted just to keep
     * the signature every feat method shares.
     */
    public void cunning(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        featEffectsInterface.cunning(notLoading, levelReceived);
    }

    /**
     * Adds +1 untyped to the save picked by the third flag, the same flag ironWill sets, and +2
     * Perception. Every totem-spirit variant records its bonuses under the one key "Totem Spirit".
     */
    public void totemSpiritMoon(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        featEffectsInterface.addSaveBonus(notLoading, "Totem Spirit", new SaveIncreaseItem(info, apFeatReceived, false, false, true, Constants.UNTYPED, 1, -1));
        featEffectsInterface.addSkillBonus(notLoading, "Totem Spirit", Skills.PERCEPTION, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);

    }

    /**
     * This variant gives only +2 Intimidate, with no save, initiative or speed part. The final
     * flag is false, as in the other totem-spirit variants.
     */
    public void totemSpiritAxe(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        featEffectsInterface.addSkillBonus(notLoading, "Totem Spirit", Skills.INTIMIDATE, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);
    }

    /**
     * The initiative item carries its own info and apFeatReceived values, in addition to the
     * shared key passed alongside it. It adds +2 untyped, half of what improvedInitiative gives.
     */
    public void totemSpiritHawk(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        featEffectsInterface.addSkillBonus(notLoading, "Totem Spirit", Skills.RIDE, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);
        InitiativeIncreaseItem initiativeIncreaseItem = new InitiativeIncreaseItem(info, apFeatReceived, 2, Constants.UNTYPED);
        featEffectsInterface.addInitiativeBonus(notLoading, "Totem Spirit", initiativeIncreaseItem);

    }

    /**
     * Same shape as totemSpiritMoon, but it sets the first save flag, the one greatFortitude uses,
     * again for +1.
     */
    public void totemSpiritSpire(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        featEffectsInterface.addSaveBonus(notLoading, "Totem Spirit", new SaveIncreaseItem(info, apFeatReceived, true, false, false, Constants.UNTYPED, 1, -1));
        featEffectsInterface.addSkillBonus(notLoading, "Totem Spirit", Skills.PERCEPTION, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);
    }

    /**
     * Sets the second save flag, the one lightningReflexes uses, for +1, and adds +2 Acrobatics.
     */
    public void totemSpiritSun(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        featEffectsInterface.addSaveBonus(notLoading, "Totem Spirit", new SaveIncreaseItem(info, apFeatReceived, false, true, false, Constants.UNTYPED, 1, -1));
        featEffectsInterface.addSkillBonus(notLoading, "Totem Spirit", Skills.ACROBATICS, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);
    }

    /**
     * Gives only +2 Heal under the shared totem-spirit key.
     */
    public void totemSpiritSkull(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        featEffectsInterface.addSkillBonus(notLoading, "Totem Spirit", Skills.HEAL, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);
    }

    /**
     * Adds +2 Acrobatics and a speed item of 5. The speed item has a null final argument, matching
     * longshanks and fleet.
     */
    public void totemSpiritWind(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        featEffectsInterface.addSkillBonus(notLoading, "Totem Spirit", Skills.ACROBATICS, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);
        featEffectsInterface.addSpeedBonus(notLoading, "Totem Spirit", new SpeedIncreaseItem(info, apFeatReceived, 5, null));
    }

    /**
     * One key carries two entries that differ only by skill and sign: +2 Intimidate and -2
     * Diplomacy, both untyped.
     */
    public void markOfEvil(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        featEffectsInterface.addSkillBonus(notLoading, "Mark of Evil",Skills.INTIMIDATE, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);
        featEffectsInterface.addSkillBonus(notLoading, "Mark of Evil",Skills.DIPLOMACY, info, apFeatReceived, levelReceived, -2, Constants.UNTYPED, false);
    }

    /**
     * Gives +1 untyped on the first save flag, half of what greatFortitude gives through the same
     * flag.
     */
    public void loneWolf(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        featEffectsInterface.addSaveBonus(notLoading, "Lone Wolf", new SaveIncreaseItem(info, apFeatReceived, true, false, false, Constants.UNTYPED, 1, -1));
    }

    /**
     * Builds a three-option choice of Bluff, Diplomacy or Intimidate and registers it under the
     * name "City Born".
     */
    public void cityBorn(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        List<String> listCityBorn = new ArrayList<>();
        listCityBorn.add(Skills.BLUFF);
        listCityBorn.add(Skills.DIPLOMACY);
        listCityBorn.add(Skills.INTIMIDATE);

        HashMap<String,ClassSpecialChoiceInformation> hashMapCityBorn = new HashMap<>();
        ClassSpecialChoiceInformation classSpecialChoiceInformation;


        for (String skill : listCityBorn)
        {
            // A new info object is made for each skill, so each map value is a separate instance
            // even though their fields match. Each one names selectSkillPlusTwo as its effect
            // method and "Trait Effects" as its group.
            classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation.setDescription("Gain a +2 bonus to this skill.");
            classSpecialChoiceInformation.setSource("RRPG");
            classSpecialChoiceInformation.setRef("http://archivesofnethys.com/FeatDisplay.aspx?ItemName=City%20Born");
            classSpecialChoiceInformation.setItemGroup("Trait Effects");
            classSpecialChoiceInformation.setEffectMethod("selectSkillPlusTwo");
            hashMapCityBorn.put(skill,classSpecialChoiceInformation);
        }
        // The trailing null is the same final argument that every addSpecialChoiceWithHashMap call
        // in this class passes.
        featEffectsInterface.addSpecialChoiceWithHashMap(info, notLoading, apFeatReceived, levelReceived, "City Born", hashMapCityBorn, "Select City Born Skill", override,null);
    }

    /**
     * Offers the whole listAllSkills set twice, as two independent choices.
     */
    public void islandBlood(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {


        HashMap<String,ClassSpecialChoiceInformation> hashMapIslandBloodSkills = new HashMap<>();
        ClassSpecialChoiceInformation classSpecialChoiceInformation;


        // Iterates the list built at construction, so there are 39 or 41 options depending on the
        // rulebook flag at that time. Each option names selectClassSkill as its effect method.
        for (String skill : listAllSkills)
        {
            classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation.setDescription("Island Blood class skill.");
            classSpecialChoiceInformation.setSource("Inner Sea World Guide");
            classSpecialChoiceInformation.setRef("http://www.d20pfsrd.com/feats/general-feats/hermean-blood/");
            classSpecialChoiceInformation.setItemGroup("Trait Effects");
            classSpecialChoiceInformation.setEffectMethod("selectClassSkill");
            hashMapIslandBloodSkills.put(skill,classSpecialChoiceInformation);
        }
        // Both choices receive the same map instance. The two registrations differ only in their
        // names and prompts, which end in 1 and 2.
        featEffectsInterface.addSpecialChoiceWithHashMap(info, notLoading, apFeatReceived, levelReceived, "Island Blood 1", hashMapIslandBloodSkills, "Select Island Blood Skill 1", override,null);
        featEffectsInterface.addSpecialChoiceWithHashMap(info, notLoading, apFeatReceived, levelReceived, "Island Blood 2", hashMapIslandBloodSkills, "Select Island Blood Skill 2", override,null);
    }

    /**
     * Adds one fixed option, "Renown", from the vigilante social talent group. No level or
     * override is passed.
     */
    public void maskedRenown(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        featEffectsInterface.addSingleSpecialChoice(notLoading, info, apFeatReceived,"Vigilante Social Talents","Renown", "Masked Renown");
    }

    /**
     * Same call as maskedRenown, but with the option "Great Renown" and its own feat label.
     */
    public void maskedRenownGreater(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {


        featEffectsInterface.addSingleSpecialChoice(notLoading, info, apFeatReceived,"Vigilante Social Talents","Great Renown", "Masked Renown, Greater");
    }

    /**
     * Registers a choice drawn from the "Auspicious Births" group. The prompt argument is null
     * here, while learnRangerTrap and the advanced-training feats pass a prompt.
     */
    public void auspiciousBirth(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        featEffectsInterface.addSpecialChoice(info, notLoading, apFeatReceived, levelReceived,"Select Auspicious Birth", "Auspicious Births",  null, override,null);

    }

    /**
     * Forwards only notLoading. No level, info or ap value reaches the interface.
     */
    public void sensoryControl(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        featEffectsInterface.sensoryControl(notLoading);
    }

    /**
     * Turns five metamagic names into options. The choice key has specialName appended, so
     * separate takings get distinct keys: a specialName of "2" gives "Expanded Metakinesis2".
     */
    public void expandedMetakinesis(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        HashMap<String,ClassSpecialChoiceInformation> specials = new HashMap<>();
        ClassSpecialChoiceInformation classSpecialChoiceInformation;
        String[] specialSpell = {"Disrupting Spell","Ectoplasmic Spell","Furious Spell","Merciful Spell","Piercing Spell"};
        for (String spell : specialSpell)
        {
            // Unlike cityBorn, these entries set no item group or effect method. Only description,
            // source and reference are filled, and all five share the same text.
            classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation.setDescription("Select one of the following metamagic feats: Disrupting Spell, Ectoplasmic Spell, Furious Spell, Merciful Spell, or Piercing Spell. By accepting 1 point of burn, you can alter your kinetic blast as if using the selected metamagic feat." +
                    "This feat can be chosen multiple times. Each time, you select a different metamagic feat.");
            classSpecialChoiceInformation.setSource("Melee Tactics Toolbox");
            classSpecialChoiceInformation.setRef("http://www.d20pfsrd.com/feats/general-feats/expanded-metakinesis");
            specials.put(spell, classSpecialChoiceInformation);
        }
        featEffectsInterface.addSpecialChoiceWithHashMap(info,notLoading,apFeatReceived,levelReceived,"Expanded Metakinesis"+specialName,specials,"Select Expanded Metakinesis",override,null);
    }

    /**
     * Registers Disruptive as an effective feat under the key "Qualify Disruptive". The
     * EffectiveFeat holds the feat name together with info and apFeatReceived.
     */
    public void qualifyDisruptive(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        EffectiveFeat effectiveFeat = new EffectiveFeat("Disruptive",info,apFeatReceived);
        featEffectsInterface.addEffectiveFeat(notLoading, "Qualify Disruptive",effectiveFeat);
    }

    /**
     * Delegates with notLoading, info, the ap value and the level. specialName and override are
     * not passed.
     */
    public void lostLegacy(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        featEffectsInterface.lostLegacy(notLoading,info,apFeatReceived,levelReceived);
    }

    /**
     * Gives +1 attack and +1 damage to every catalog weapon whose name contains "claw" in any
     * letter case.
     */
    public void hagClaws(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        AttackDamageIncreaseItem attackDamageIncreaseItem = new AttackDamageIncreaseItem(info, "Hag's Claws");
        // The arrays are indexed by the ap value. Indices below apFeatReceived stay 0 and the rest
        // become 1, so apFeatReceived 3 gives zeros at 0 to 2 and ones at 3 to 19. A negative
        // value throws ArrayIndexOutOfBoundsException on the first store, and a value of 20 or
        // more leaves both arrays all zero.
        int[] atPlusAP = new int[20];
        int[] damPlusAP = new int[20];
        for (int x = apFeatReceived; x < 20; x++)
        {
            atPlusAP[x] = 1;
            damPlusAP[x] = 1;
        }

        attackDamageIncreaseItem.setAttackBonusAtClassAP(atPlusAP);
        attackDamageIncreaseItem.setDamageBonusAtClassAP(damPlusAP);

        // Read at call time from the weapon loader, so the eligible list reflects whatever the
        // catalog holds when the feat is applied.
        HashMap<String,WeaponInformation> weaponInformationHashMap = dataControl.getWeaponLoader().getHashMapWeaponDetails();

        Set<String> weaponSet = weaponInformationHashMap.keySet();
        for (String weaponName : weaponSet)
        {
            // Case-insensitive substring test. A key "Claw" lowercases to "claw" and qualifies, as
            // does any longer name containing those letters. Matches are added to the item's own
            // eligible list.
            if (weaponName.toLowerCase().contains("claw"))
                attackDamageIncreaseItem.getListEligibleWeapons().add(weaponName);
        }
        // The item is handed over only after both arrays and the eligible list are filled.
        // hagClaws never calls setType, while possessedHand and slipslingerStyle do.
        featEffectsInterface.addAttackDamageBonus(notLoading,"Hag's Claws",attackDamageIncreaseItem);
    }

    /**
     * Adds a +1 natural-category armor item, untyped. The last string is the message text the item
     * carries.
     */
    public void surprisinglyTough(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        featEffectsInterface.addArmorIncreaseItem(notLoading, "Surprisingly Tough", new ArmorIncreaseItem(info, apFeatReceived, Constants.NATURAL, 1, Constants.UNTYPED, "Surprisingly Tough applied"));
    }

    /**
     * Offers three head-shape options, each naming its own effect method. The prompt argument is
     * null, and the name itself reads as a prompt.
     */
    public void elongatedCranium(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        HashMap<String,ClassSpecialChoiceInformation> specials = new HashMap<>();
        ClassSpecialChoiceInformation classSpecialChoiceInformation;
        // Each option starts from a new object from the helper, so setting one option's effect
        // method or description cannot affect another.
        classSpecialChoiceInformation = getClassSpecialChoiceItem();
        classSpecialChoiceInformation.setEffectMethod("elongatedCraniumFronto");
        classSpecialChoiceInformation.setItemGroup("Misc");
        classSpecialChoiceInformation.setDescription("Your head slopes severely in a high conical shape, tapering from your brow to the crown of your head. You take a -1 penalty on \n" +
                "Intelligence and Wisdom checks and on Intelligence- and Wisdom-based skill checks, but gain a +2 bonus on Charisma checks and Charisma-based skill checks. \n" +
                "In addition, once per day, you can extend the duration of a psychic spell you cast by 50% (minimum 0 additional rounds). the increased duration doesn't \n" +
                "stack with the increase granted by the Extend Spell feat.");

        // The map keys are the option names shown to the user. The effect method strings follow
        // the pattern elongatedCranium plus a suffix drawn from each key.
        specials.put("Fronto-Occipital Elongation", classSpecialChoiceInformation);
        classSpecialChoiceInformation = getClassSpecialChoiceItem();
        classSpecialChoiceInformation.setEffectMethod("elongatedCraniumOvoid");
        classSpecialChoiceInformation.setItemGroup("Misc");
        classSpecialChoiceInformation.setDescription("Your head takes on a larger, more bulbous appearance than normal. You take a -1 penalty on Charisma and Wisdom checks and on Wisdom- and \n" +
                "Charisma-based skill checks, but gain a +2 bonus on Intelligence checks and Intelligence-based skill checks. In addition, once per day you can cast one psychic magic \n" +
                "spell you know with a +1 bonus to its caster level.");

        specials.put("Ovoid Compression", classSpecialChoiceInformation);
        classSpecialChoiceInformation = getClassSpecialChoiceItem();
        classSpecialChoiceInformation.setEffectMethod("elongatedCraniumSagittal");
        classSpecialChoiceInformation.setItemGroup("Misc");
        classSpecialChoiceInformation.setDescription("Your head slopes back in a gentle, elongated curve. You take a -1 penalty on Intelligence and Charisma checks and on Intelligence- and Charisma-based skill checks, but gain a +2 bonus on Wisdom checks and Wisdom-based skill checks. In addition, once per day, you can increase the DC of a psychic spell you cast by 1." +
                "");

        specials.put("Sagittal Elongation", classSpecialChoiceInformation);
        featEffectsInterface.addSpecialChoiceWithHashMap(info,notLoading,apFeatReceived,levelReceived,"Select Elongated Cranium",specials,null,override,null);


    }

    /**
     * Builds the shared defaults for the three cranium options: selectable up to 99 times, a fixed
     * source and reference, and the "Misc" group. A new instance is returned on every call.
     */
    private ClassSpecialChoiceInformation getClassSpecialChoiceItem()
    {
        ClassSpecialChoiceInformation classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
        classSpecialChoiceInformation.setTimesSelectable(99);
        classSpecialChoiceInformation.setSource("Occult Adventures");
        classSpecialChoiceInformation.setRef("http://www.d20pfsrd.com/feats/general-feats/elongated-cranium");
        classSpecialChoiceInformation.setItemGroup("Misc");
        return classSpecialChoiceInformation;
    }

    /**
     * Records Combat Expertise as an effective feat under "Dirty Fighting". No bonus value is
     * involved.
     */
    public void dirtyFighting(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        EffectiveFeat effectiveFeat = new EffectiveFeat("Combat Expertise",info,apFeatReceived);
        featEffectsInterface.addEffectiveFeat(notLoading,"Dirty Fighting",effectiveFeat);
    }

    /**
     * Delegates with notLoading, the level, info, the ap value and override. specialName is not
     * passed.
     */
    public void aberrantTumor(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        featEffectsInterface.aberrantTumor(notLoading,levelReceived,info,apFeatReceived,override);
    }

    /**
     * Forwards only notLoading and override.
     */
    public void discoveryImmortality(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        featEffectsInterface.discoveryImmortality(notLoading,override);
    }

    /**
     * Records Two-Weapon Fighting as an effective feat, keyed by this feat's display name.
     */
    public void multiweaponFighting(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        EffectiveFeat effectiveFeat = new EffectiveFeat("Two-Weapon Fighting",info,apFeatReceived);
        featEffectsInterface.addEffectiveFeat(notLoading,"Multiweapon Fighting",effectiveFeat);
    }

    /**
     * Records Dodge as an effective feat. This is separate from the dodge method, which adds an
     * armor item.
     */
    public void artfulDodge(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {


        EffectiveFeat effectiveFeat = new EffectiveFeat("Dodge",info,apFeatReceived);
        featEffectsInterface.addEffectiveFeat(notLoading,"Artful Dodge",effectiveFeat);
    }

    /**
     * Adds the special ability Ferocity with its reference string, at the level and ap value the
     * feat was taken.
     */
    public void ferociousResolve(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        featEffectsInterface.addSpecial(notLoading, info, apFeatReceived, levelReceived,"Ferocity","http://www.d20pfsrd.com/bestiary/rules-for-monsters/universal-monster-rules#TOC-Ferocity-Ex-");
    }

    /**
     * Gives +2 untyped to Acrobatics and Fly with the final flag true. Compare sharpSenses, which
     * passes false.
     */
    public void acrobatic(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        featEffectsInterface.addSkillBonus(notLoading, "Acrobatic", Skills.ACROBATICS, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
        featEffectsInterface.addSkillBonus(notLoading, "Acrobatic", Skills.FLY, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
    }

    /**
     * The source key here is the camel-case "lightGravity" rather than a spaced display name.
     * swampDweller does the same.
     */
    public void lightGravity(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        featEffectsInterface.addSkillBonus(notLoading, "lightGravity", Skills.ACROBATICS, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
    }

    public void swampDweller(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {


        // +2 untyped Swim with the final flag true, keyed "swampDweller".
        featEffectsInterface.addSkillBonus(notLoading, "swampDweller", Skills.SWIM, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
    }

    public void elementalKi(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Adds a Ki Pool special with its reference string. No ki amount is set here.
        featEffectsInterface.addSpecial(notLoading, info, apFeatReceived, levelReceived,"Ki Pool","http://aonprd.com/FeatDisplay.aspx?ItemName=Elemental%20Ki");
    }

    public void additionalTraits(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Forwards notLoading, info, the ap value and override. The level is not passed.
        featEffectsInterface.additionalTraits(notLoading,info,apFeatReceived,override);
    }

    public void alertness(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Alertness gives +2 Perception and +2 Sense Motive with the final flag true.
        // wildingSenses records Alertness as an effective feat rather than calling this method.
        featEffectsInterface.addSkillBonus(notLoading, "Alertness", Skills.PERCEPTION, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
        featEffectsInterface.addSkillBonus(notLoading, "Alertness", Skills.SENSE_MOTIVE, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
    }

    public void unravelerOfSecrets(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Uses the circumstance bonus type, unlike the untyped skill bonuses in the methods around
        // it.
        featEffectsInterface.addSkillBonus(notLoading, "Unraveler of Secrets", Skills.KNOWLEDGE_HISTORY, info, apFeatReceived, levelReceived, 2, Constants.CIRCUMSTANCE, true);
    }

    public void animalAffinity(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // +2 untyped to Handle Animal and Ride, final flag true.
        featEffectsInterface.addSkillBonus(notLoading, "Animal Affinity", Skills.HANDLE_ANIMAL, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
        featEffectsInterface.addSkillBonus(notLoading, "Animal Affinity", Skills.RIDE, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
    }

    public void athletic(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // +2 untyped to Climb and Swim, final flag true.
        featEffectsInterface.addSkillBonus(notLoading, "Athletic", Skills.CLIMB, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
        featEffectsInterface.addSkillBonus(notLoading, "Athletic", Skills.SWIM, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
    }

    public void boonCompanion(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Forwards only override. None of the loading, level or source values reach the interface.
        featEffectsInterface.boonCompanion(override);
    }

    public void cosmopolitan(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Delegates with notLoading, info, the ap value, the level and override.
        featEffectsInterface.cosmopolitan(notLoading,info,apFeatReceived,levelReceived,override);
    }

    /**
     * Registers two separate choices. The first draws from the ten Knowledge skills with the
     * effect method selectClassSkill. The second draws from five other skills with
     * selectClassSkillPlusUntrained.
     */
    public void handsKnowledge(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {


        HashMap<String,ClassSpecialChoiceInformation> hashMapKnowledgeSkills = new HashMap<>();
        ClassSpecialChoiceInformation classSpecialChoiceInformation;


        for (String skill : knowledgeSkills)
        {
            classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation.setDescription("Hand's Knowledge class skill.");
            classSpecialChoiceInformation.setSource("Haunted Heroes Handbook");
            classSpecialChoiceInformation.setRef("http://www.d20pfsrd.com/feats/general-feats/hand-s-knowledge");
            classSpecialChoiceInformation.setItemGroup("Trait Effects");
            classSpecialChoiceInformation.setEffectMethod("selectClassSkill");
            hashMapKnowledgeSkills.put(skill,classSpecialChoiceInformation);
        }

        // The five non-Knowledge options for the second choice. Their entries differ from the
        // Knowledge ones only in the effect method name.
        String[] skillArray = {Skills.DISABLE_DEVICE, Skills.ESCAPE_ARTIST, Skills.HEAL,
                Skills.SLEIGHT_OF_HAND,
                Skills.USE_MAGIC_DEVICE};

        HashMap<String,ClassSpecialChoiceInformation> hashMapSkills = new HashMap<>();
        for (String skill : skillArray)
        {
            classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation.setDescription("Hand's Knowledge class skill.");
            classSpecialChoiceInformation.setSource("Haunted Heroes Handbook");
            classSpecialChoiceInformation.setRef("http://www.d20pfsrd.com/feats/general-feats/hand-s-knowledge");
            classSpecialChoiceInformation.setItemGroup("Trait Effects");
            classSpecialChoiceInformation.setEffectMethod("selectClassSkillPlusUntrained");
            hashMapSkills.put(skill, classSpecialChoiceInformation);

        }
        // Each choice gets its own map, so the Knowledge options and the other skills never mix in
        // one list.
        featEffectsInterface.addSpecialChoiceWithHashMap(info, notLoading, apFeatReceived, levelReceived, "Hands Knowledge 1", hashMapKnowledgeSkills, "Select Hands Knowledge Skill 1", override,null);
        featEffectsInterface.addSpecialChoiceWithHashMap(info, notLoading, apFeatReceived, levelReceived, "Hands Knowledge 2", hashMapSkills, "Select Hands Knowledge Skill 2", override,null);
    }

    /**
     * Gives +1 insight to attack and damage with weapons in categories 0, 1 or 6, plus +1 insight
     * to Disable Device and Sleight of Hand.
     */
    public void possessedHand(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        AttackDamageIncreaseItem attackDamageIncreaseItem = new AttackDamageIncreaseItem(info, "Possessed Hand");
        // Same ap-indexed layout as hagClaws: zeros below apFeatReceived and ones from there to
        // 19. Here one array instance is handed to both the damage and attack setters.
        int[] array = new int[20];
        for (int x = apFeatReceived; x < 20; x++)
            array[x] = 1;
        attackDamageIncreaseItem.setDamageBonusAtClassAP(array);
        attackDamageIncreaseItem.setAttackBonusAtClassAP(array);
        // Sets the bonus type to insight. hagClaws does not call setType.
        attackDamageIncreaseItem.setType(Constants.INSIGHT);

        HashMap<String,WeaponInformation>  weaponInformationHashMap = dataControl.getWeaponLoader().getHashMapWeaponDetails();
        WeaponInformation weaponInformation;

        for (String weaponName :weaponInformationHashMap.keySet())
        {
            // Each key is looked up again in the same map to reach its details.
            weaponInformation = weaponInformationHashMap.get(weaponName);
            // weapon categories 0, 1 and 6 qualify
            if (weaponInformation.getCategory() == 0 || weaponInformation.getCategory() == 1
            || weaponInformation.getCategory() == 6)
                attackDamageIncreaseItem.getListEligibleWeapons().add(weaponName);
        }

        featEffectsInterface.addAttackDamageBonus(notLoading,"Possessed Hand", attackDamageIncreaseItem);
        // The skill bonuses use the insight type with a value of 1 and the final flag false.
        featEffectsInterface.addSkillBonus(notLoading, "Possessed Hand",Skills.DISABLE_DEVICE, info, apFeatReceived, levelReceived, 1, Constants.INSIGHT, false);
        featEffectsInterface.addSkillBonus(notLoading, "Possessed Hand",Skills.SLEIGHT_OF_HAND, info, apFeatReceived, levelReceived, 1, Constants.INSIGHT, false);
    }

    /**
     * Adds twelve +2 untyped skill bonuses under one source key: both Profession slots and each of
     * the ten Knowledge skills.
     */
    public void breadthOfExperience(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        featEffectsInterface.addSkillBonus(notLoading, "Breath of Experience", Skills.PROFESSION_A, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);
        featEffectsInterface.addSkillBonus(notLoading, "Breath of Experience", Skills.PROFESSION_B, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);
        featEffectsInterface.addSkillBonus(notLoading, "Breath of Experience", Skills.KNOWLEDGE_ARCANA, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);
        featEffectsInterface.addSkillBonus(notLoading, "Breath of Experience", Skills.KNOWLEDGE_DUNGEONEERING, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);
        featEffectsInterface.addSkillBonus(notLoading, "Breath of Experience", Skills.KNOWLEDGE_ENGINEERING, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);
        featEffectsInterface.addSkillBonus(notLoading, "Breath of Experience", Skills.KNOWLEDGE_GEOGRAPHY, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);
        featEffectsInterface.addSkillBonus(notLoading, "Breath of Experience", Skills.KNOWLEDGE_HISTORY, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);
        featEffectsInterface.addSkillBonus(notLoading, "Breath of Experience", Skills.KNOWLEDGE_LOCAL, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);
        featEffectsInterface.addSkillBonus(notLoading, "Breath of Experience", Skills.KNOWLEDGE_NATURE, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);
        featEffectsInterface.addSkillBonus(notLoading, "Breath of Experience", Skills.KNOWLEDGE_NOBILITY, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);
        featEffectsInterface.addSkillBonus(notLoading, "Breath of Experience", Skills.KNOWLEDGE_PLANES, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);
        featEffectsInterface.addSkillBonus(notLoading, "Breath of Experience", Skills.KNOWLEDGE_RELIGION, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);
    }

    public void deceitful(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // +2 untyped to Bluff and Disguise, final flag true.
        featEffectsInterface.addSkillBonus(notLoading, "Deceitful", Skills.BLUFF, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
        featEffectsInterface.addSkillBonus(notLoading, "Deceitful", Skills.DISGUISE, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
    }

    public void deftHands(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // +2 untyped to Disable Device and Sleight of Hand, final flag true.
        featEffectsInterface.addSkillBonus(notLoading, "Deft Hands", Skills.DISABLE_DEVICE, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
        featEffectsInterface.addSkillBonus(notLoading, "Deft Hands", Skills.SLEIGHT_OF_HAND, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);

    }

    public void snappingTurtleStyle(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Adds a +1 shield-category item. snappingTurtleShell adds a separate +2 shield item under
        // its own key.
        featEffectsInterface.addArmorIncreaseItem(notLoading, "Snapping Turtle Style Feat", new ArmorIncreaseItem(info, apFeatReceived, Constants.SHIELD, 1, Constants.UNTYPED, "Snapping Turtle Style applied"));
    }

    public void snappingTurtleShell(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Adds +2 shield category, untyped, under a key distinct from the style feat's, so both
        // items can exist together.
        featEffectsInterface.addArmorIncreaseItem(notLoading, "Snapping Turtle Shell Feat", new ArmorIncreaseItem(info, apFeatReceived, Constants.SHIELD, 2, Constants.UNTYPED, "Snapping Turtle Shell applied"));

    }

    public void dodge(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Adds +1 dodge category, untyped.
        featEffectsInterface.addArmorIncreaseItem(notLoading, "Dodge Feat", new ArmorIncreaseItem(info, apFeatReceived, Constants.DODGE, 1, Constants.UNTYPED, "Dodge Feat applied"));
    }


    /**
     * The key has specialName appended, so each taking creates its own +1 natural armor item.
     * ironhide and surprisinglyTough use fixed keys instead.
     */
    public void improvedNaturalArmor(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        featEffectsInterface.addArmorIncreaseItem(notLoading,"Improved Natural Armor Feat"+ specialName,new ArmorIncreaseItem(info,apFeatReceived,Constants.NATURAL,1,Constants.UNTYPED,"Improved Natural Armor Feat applied"));

    }

    public void ironhide(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {


        // Adds +1 natural, untyped, under the fixed key "Ironhide Feat".
        featEffectsInterface.addArmorIncreaseItem(notLoading, "Ironhide Feat", new ArmorIncreaseItem(info, apFeatReceived, Constants.NATURAL, 1, Constants.UNTYPED, "Ironhide Feat applied"));
    }

    public void eclectic(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {


        // Forwards to the interface's ecletic method, passing only notLoading and the level.
        featEffectsInterface.ecletic(notLoading,levelReceived);
    }

    public void eldritchHeritage(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Base heritage delegate. The improved and greater versions below call separate interface
        // methods with the same five arguments.
        featEffectsInterface.eldritchHeritage(notLoading,info,apFeatReceived,levelReceived,override);
    }

    public void improvedEldritchHeritage(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {


        // Same argument list as eldritchHeritage, sent to eldritchHeritageImproved.
        featEffectsInterface.eldritchHeritageImproved(notLoading,info,apFeatReceived,levelReceived,override);
    }

    public void greaterEldritchHeritage(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Same argument list as eldritchHeritage, sent to eldritchHeritageGreater.
        featEffectsInterface.eldritchHeritageGreater(notLoading,info,apFeatReceived,levelReceived,override);
    }

    public void extraAmplification(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {


        // Each extra* method builds a tracker name from a fixed prefix plus specialName. It passes
        // that name, the special's base name, the level, source values, override and a final group
        // argument.
        String trackerName = "Extra Amplification "+specialName;
        // The final null means no group name is given. Five of the fifteen extra* methods pass a
        // group string there instead.
        featEffectsInterface.addExtraSpecial(notLoading,trackerName,"Phrenic Amplification",levelReceived,info,apFeatReceived,override,null);
    }

    public void extraMesmeristTrick(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {


        String trackerName = "Extra Mesmerist Trick "+specialName;
        featEffectsInterface.addExtraSpecial(notLoading,trackerName,"Mesmerist Trick",levelReceived,info,apFeatReceived,override,null);
    }

    public void extraFocusPower(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {


        String trackerName = "Extra Focus Power "+specialName;
        featEffectsInterface.addExtraSpecial(notLoading,trackerName,"Focus Power",levelReceived,info,apFeatReceived,override,null);
    }

    public void extraWildTalent(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {


        String trackerName = "Extra Wild Talent "+specialName;
        // One of the five extra* methods that pass a group name, "Kineticist Wild Talent", as the
        // last argument.
        featEffectsInterface.addExtraSpecial(notLoading,trackerName,"Wild Talent",levelReceived,info,apFeatReceived,override,"Kineticist Wild Talent");
    }

    public void extraArcana(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {


        String trackerName = "Extra Arcana "+specialName;
        featEffectsInterface.addExtraSpecial(notLoading,trackerName,"Arcana",levelReceived,info,apFeatReceived,override,null);
    }

    public void extraArcanistExploit(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {


        String trackerName = "Extra Exploit"+specialName;
        // The tracker prefix is "Extra Exploit", joined directly to specialName, and the base
        // special name is "Exploit".
        featEffectsInterface.addExtraSpecial(notLoading,trackerName,"Exploit",levelReceived,info,apFeatReceived,override,null);
    }

    public void extraDiscovery(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {


        String trackerName = "Extra Discovery "+specialName;
        // Passes "Alchemist Discoveries" as the group argument.
        featEffectsInterface.addExtraSpecial(notLoading,trackerName,"Discovery",levelReceived,info,apFeatReceived,override,"Alchemist Discoveries");
    }

    public void extraHex(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {


        String trackerName = "Extra Hex "+specialName;
        featEffectsInterface.addExtraSpecial(notLoading,trackerName,"Hex",levelReceived,info,apFeatReceived,override,null);
    }

    public void extraMercy(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {


        String trackerName = "Extra Mercy "+specialName;
        // Passes "Paladin Mercies" as the group argument.
        featEffectsInterface.addExtraSpecial(notLoading,trackerName,"Mercy",levelReceived,info,apFeatReceived,override,"Paladin Mercies");
    }

    public void extraNinjaTrick(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {


        String trackerName = "Extra Ninja Trick "+specialName;
        featEffectsInterface.addExtraSpecial(notLoading,trackerName,"Ninja Trick",levelReceived,info,apFeatReceived,override,null);
    }

    public void extraRagePower(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {


        String trackerName = "Extra Rage Power"+specialName;
        // Passes "Barbarian Rage Powers" as the group argument.
        featEffectsInterface.addExtraSpecial(notLoading,trackerName,"Rage Power",levelReceived,info,apFeatReceived,override,"Barbarian Rage Powers");
    }

    public void extraRevelation(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {


        String trackerName = "Extra Revelation"+specialName;
        featEffectsInterface.addExtraSpecial(notLoading,trackerName,"Revelation",levelReceived,info,apFeatReceived,override,null);
    }

    public void extraRogueTalent(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {


        String trackerName = "Extra Rogue Talent"+specialName;
        featEffectsInterface.addExtraSpecial(notLoading,trackerName,"Rogue Talent",levelReceived,info,apFeatReceived,override,null);
    }

    public void extraSlayerTalent(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {


        String trackerName = "Extra Slayer Talent "+specialName;
        featEffectsInterface.addExtraSpecial(notLoading,trackerName,"Slayer Talent",levelReceived,info,apFeatReceived,override,null);
    }

    public void extraInvestigatorTalent(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {


        String trackerName = "Extra Investigator Talent"+specialName;
        // Passes "Investigator Talents" as the group argument.
        featEffectsInterface.addExtraSpecial(notLoading,trackerName,"Investigator Talent",levelReceived,info,apFeatReceived,override,"Investigator Talents");
    }

    public void greatFortitude(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Gives +2 untyped on the first save flag. The final -1 matches every other
        // SaveIncreaseItem built in this class.
        SaveIncreaseItem saveIncreaseItem = new SaveIncreaseItem(info, apFeatReceived, true, false, false, Constants.UNTYPED, 2, -1);
        featEffectsInterface.addSaveBonus(notLoading, "Great Fortitude", saveIncreaseItem);
    }

    public void improvedCritical(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Calls the same interface method, with the same arguments, as weaponFocus. Both pass
        // specialName and override through.
        featEffectsInterface.setWeaponFocusOrImprovedCritical(notLoading, info, levelReceived, specialName, override, apFeatReceived);
    }

    public void ironWill(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Gives +2 untyped on the third save flag, the same flag totemSpiritMoon and countryBorn
        // set for +1.
        SaveIncreaseItem saveIncreaseItem = new SaveIncreaseItem(info, apFeatReceived, false, false, true, Constants.UNTYPED, 2, -1);
        featEffectsInterface.addSaveBonus(notLoading, "Iron Will", saveIncreaseItem);
    }

    public void lightningReflexes(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Gives +2 untyped on the second save flag.
        SaveIncreaseItem saveIncreaseItem = new SaveIncreaseItem(info, apFeatReceived, false, true, false, Constants.UNTYPED, 2, -1);
        featEffectsInterface.addSaveBonus(notLoading, "Lightning Reflexes", saveIncreaseItem);
    }

    public void magicalAptitude(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // +2 untyped to Spellcraft and Use Magic Device, final flag true.
        featEffectsInterface.addSkillBonus(notLoading, "Magical Aptitude", Skills.SPELLCRAFT, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
        featEffectsInterface.addSkillBonus(notLoading, "Magical Aptitude", Skills.USE_MAGIC_DEVICE, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
    }

    public void persuasive(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // +2 untyped to Diplomacy and Intimidate, final flag true.
        featEffectsInterface.addSkillBonus(notLoading, "Persuasive",Skills.DIPLOMACY, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
        featEffectsInterface.addSkillBonus(notLoading, "Persuasive",Skills.INTIMIDATE, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
    }

    public void seaLegs(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Adds +2 untyped to three skills with the final flag false, unlike the true flag of
        // similar two-skill feats such as athletic.
        featEffectsInterface.addSkillBonus(notLoading, "Sea Legs",Skills.ACROBATICS, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);
        featEffectsInterface.addSkillBonus(notLoading, "Sea Legs",Skills.CLIMB, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);
        featEffectsInterface.addSkillBonus(notLoading, "Sea Legs",Skills.SWIM, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);
    }

    public void selfSufficient(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // +2 untyped to Heal and Survival, final flag true.
        featEffectsInterface.addSkillBonus(notLoading, "Self-Sufficient", Skills.HEAL, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
        featEffectsInterface.addSkillBonus(notLoading, "Self-Sufficient", Skills.SURVIVAL, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
    }

    public void sharpSenses(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Adds +2 Perception with the final flag false, where alertness passes true for the same
        // amount.
        featEffectsInterface.addSkillBonus(notLoading, "Sharp Senses", Skills.PERCEPTION, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);
    }

    public void ironcladLogic(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Forwards notLoading, info and the ap value only.
        featEffectsInterface.ironcladLogic(notLoading,info,apFeatReceived);
    }

    public void martialDominance(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Places Intimidate in the character's skill map through the interface. No bonus amount,
        // info or ap value is given.
        featEffectsInterface.putSkillInCharacterHashMap(notLoading,Skills.INTIMIDATE);
    }

    public void streetSmarts(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Makes Knowledge (Local) a class skill before adding +2 to it and +2 to Sense Motive. The
        // class-skill call takes an array, so single skills are wrapped in a one-element array.
        featEffectsInterface.addClassSkills(notLoading,info,new String[]{Skills.KNOWLEDGE_LOCAL},apFeatReceived);
        featEffectsInterface.addSkillBonus(notLoading, "Street Smarts", Skills.KNOWLEDGE_LOCAL, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
        featEffectsInterface.addSkillBonus(notLoading, "Alertness", Skills.SENSE_MOTIVE, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
    }

    public void angelWings(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Adds Fly as a class skill only. No bonus is granted.
        featEffectsInterface.addClassSkills(notLoading,info,new String[]{Skills.FLY},apFeatReceived);
    }

    public void skillFocus(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // specialName comes second here, before info, unlike most delegators in this class.
        featEffectsInterface.skillFocus(notLoading,specialName,info,apFeatReceived,levelReceived,override);
    }

    public void elementalFocus(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Argument order is notLoading, info, ap value, specialName, level, override, the same
        // order spellFocus uses.
        featEffectsInterface.elementalFocus(notLoading, info, apFeatReceived, specialName, levelReceived, override);
    }

    public void greaterElementalFocus(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // The fifth argument names the base feat. The final flag is false for the elemental and
        // spell versions and true for the weapon versions further down.
        featEffectsInterface.setFocusGreater(notLoading,info,apFeatReceived,specialName,"Elemental Focus",levelReceived,override,false);
    }

    public void spellFocus(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Delegates in the same argument order as elementalFocus.
        featEffectsInterface.spellFocus(notLoading, info, apFeatReceived, specialName, levelReceived, override);
    }

    public void greaterSpellFocus(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Uses "Spell Focus" as the base feat name, with the final flag false.
        featEffectsInterface.setFocusGreater(notLoading,info,apFeatReceived,specialName,"Spell Focus",levelReceived,override,false);
    }

    public void improvedInitiative(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Adds +4 untyped initiative, twice the amount totemSpiritHawk gives.
        InitiativeIncreaseItem initiativeIncreaseItem = new InitiativeIncreaseItem( info, apFeatReceived, 4, Constants.UNTYPED);
        featEffectsInterface.addInitiativeBonus(notLoading,"Improved Initiative ",initiativeIncreaseItem);
    }

    public void stealthy(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // +2 untyped to Escape Artist and Stealth, final flag true.
        featEffectsInterface.addSkillBonus(notLoading, "Stealthy",Skills.ESCAPE_ARTIST, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
        featEffectsInterface.addSkillBonus(notLoading, "Stealthy",Skills.STEALTH, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
    }

    public void oracularIntuition(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // +2 untyped to Sense Motive and Spellcraft, final flag true.
        featEffectsInterface.addSkillBonus(notLoading, "Oracular Intution", Skills.SENSE_MOTIVE, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
        featEffectsInterface.addSkillBonus(notLoading, "Oracular Intution", Skills.SPELLCRAFT, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
    }

    public void uncannyAlertness(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Gives +1 rather than +2 to each skill, with the final flag false.
        featEffectsInterface.addSkillBonus(notLoading, "Uncanny Alertness", Skills.SENSE_MOTIVE, info, apFeatReceived, levelReceived, 1, Constants.UNTYPED, false);
        featEffectsInterface.addSkillBonus(notLoading, "Uncanny Alertness", Skills.PERCEPTION, info, apFeatReceived, levelReceived, 1, Constants.UNTYPED, false);
    }

    public void exoticWeaponProficiency(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Forwards specialName, the level, info, ap value and override. The martial version below
        // follows the same order.
        featEffectsInterface.exoticWeaponProficiency(notLoading, specialName, levelReceived, info, apFeatReceived, override);
    }

    public void weaponProfMartial(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Same argument order as exoticWeaponProficiency, sent to martialWeaponProficiency.
        featEffectsInterface.martialWeaponProficiency(notLoading, specialName, levelReceived, info, apFeatReceived, override);
    }

    public void toughness(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Forwards only notLoading and the level, so any per-level effect is computed by the
        // interface.
        featEffectsInterface.toughness(notLoading,levelReceived);
    }

    public void twoWeaponDefense(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Adds +1 shield-category item, untyped, under "Two Weapon Defense".
        featEffectsInterface.addArmorIncreaseItem(notLoading, "Two Weapon Defense", new ArmorIncreaseItem(info, apFeatReceived, Constants.SHIELD, 1, Constants.UNTYPED, "Two-Weapon Defense applied"));
    }

    public void weaponFocus(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Shares one interface method with improvedCritical and passes the identical argument
        // list.
        featEffectsInterface.setWeaponFocusOrImprovedCritical(notLoading, info, levelReceived, specialName, override, apFeatReceived);
    }

    public void greaterWeaponFocus(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Uses "Weapon Focus" as the base feat name, with the final flag true.
        featEffectsInterface.setFocusGreater(notLoading,info,apFeatReceived,specialName,"Weapon Focus",levelReceived,override,true);
    }

    public void weaponSpecialization(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        featEffectsInterface.setFocusGreater(notLoading,info,apFeatReceived,specialName,"Weapon Focus",levelReceived,override,true);
    }

    public void greaterWeaponSpecialization(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Uses "Greater Weapon Focus" as the base feat name, with the final flag true.
        featEffectsInterface.setFocusGreater(notLoading,info,apFeatReceived,specialName,"Greater Weapon Focus",levelReceived,override,true);
    }

    public void customFeat(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Delegates custom feats with specialName and override so the interface receives the full
        // context.
        featEffectsInterface.customFeat(notLoading, info, apFeatReceived, specialName, levelReceived, override);
    }

    public void gloomSight(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Adds the special Darkvision with its reference string.
        featEffectsInterface.addSpecial(notLoading, info, apFeatReceived, levelReceived,"Darkvision","http://www.d20pfsrd.com/feats/racial-feats/gloom-sight-fetchling/");
    }

    public void humanSpirit(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Forwards only notLoading.
        featEffectsInterface.humanSpirit(notLoading);
    }

    public void multitalentedMastery(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Forwards notLoading and the level.
        featEffectsInterface.multitalentedMastery(notLoading,levelReceived);
    }

    public void fastLearner(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Forwards notLoading and the level.
        featEffectsInterface.fastLearner(notLoading,levelReceived);
    }

    public void racialHeritage(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Passes specialName through, in the same position elementalFocus uses.
        featEffectsInterface.racialHeritage(notLoading,info,apFeatReceived,specialName,levelReceived,override);
    }

    public void halfDrowParagon(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Adds Drow as an effective race under the key "Half-Drow Paragon", tagged with info and
        // the ap value.
        featEffectsInterface.addEffectiveRace(notLoading,"Half-Drow Paragon","Drow",info,apFeatReceived);
    }

    public void accomplishedSneakAttacker(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Forwards notLoading, info and the level. The ap value and override are not passed.
        featEffectsInterface.accomplishedSneakAttacker(notLoading,info,levelReceived);

    }

    public void adeptChannel(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Registers Channel Energy as a special trigger. No level is passed, only info and the ap
        // value.
        featEffectsInterface.addSpecialTrigger(notLoading, info, "Channel Energy", apFeatReceived);
    }

    public void advancedDefensiveCombatTraining(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Adds a +4 untyped combat defense item carrying info and the ap value.
        CombatModifierItem combatModifierItem = new CombatModifierItem(info,apFeatReceived,4,Constants.UNTYPED);
        featEffectsInterface.addCombatDefenseItem(notLoading,"Advanced Defensive Combat Training",combatModifierItem);
    }

    public void animalAlly(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Registers the Animal Companion trigger first, then adds the druid-level adjustment item.
        featEffectsInterface.addSpecialTrigger(notLoading,info,"Animal Companion",apFeatReceived);

        // The item is built with a "Core Class" label and an adjustment of -3.
        EffectiveDruidIncreaseItem effectiveDruidIncreaseItem = new EffectiveDruidIncreaseItem("Core Class",-3);
        // The minimum class level is one above the level the feat was taken at. Taken at 5, this
        // gives 6.
        effectiveDruidIncreaseItem.setMinClassLevel(levelReceived+1);
        // Unlike most item-adding calls here, this one also passes override.
        featEffectsInterface.addEffectiveDruidIncreaseItem(notLoading,"Animal Ally Feat",effectiveDruidIncreaseItem,override);
    }

    public void waspFamiliar(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Awards the named familiar through ActionFamiliar with the activity, info and ap value,
        // then refreshes the pet buttons. The refresh runs on every call, including while loading.
        ActionFamiliar.award("wasp familiar", notLoading, mainActivity, info, apFeatReceived, true, null);
        mainActivity.guiUpdater.setPetButtons(0);
    }

    public void familiarBond(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Same two steps as waspFamiliar with the name "familiar bond". The true argument and
        // trailing null are also the same.
        ActionFamiliar.award("familiar bond", notLoading, mainActivity, info, apFeatReceived, true, null);
        mainActivity.guiUpdater.setPetButtons(0);
    }

    public void halflingSlinger(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Attack-only bonus. No damage array is set, unlike hagClaws and possessedHand.
        AttackDamageIncreaseItem attackDamageIncreaseItem = new AttackDamageIncreaseItem(info, "Halfling Slinger applied");
        int[] array = new int[20];
        for (int x = apFeatReceived; x < 20; x++)
            array[x] = 1;
        attackDamageIncreaseItem.setAttackBonusAtClassAP(array);
        // The eligible names are two literal strings. Unlike hagClaws and slipslingerStyle, they
        // are not taken from the weapon catalog keys.
        attackDamageIncreaseItem.getListEligibleWeapons().add("Sling");
        attackDamageIncreaseItem.getListEligibleWeapons().add("Halfling sling staff");
        featEffectsInterface.addAttackDamageBonus(notLoading,"Halfling Slinger",attackDamageIncreaseItem);
    }

    public void aquaticCombatant(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Adds +2 untyped Swim with the final flag false.
        featEffectsInterface.addSkillBonus(notLoading, "Aquatic Combatant", Skills.SWIM, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);

    }

    public void childTwoWorlds(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Adds +4 Swim of the racial type, twice the racial amount masterSwimmer gives.
        featEffectsInterface.addSkillBonus(notLoading, "Child of Two Worlds", Skills.SWIM, info, apFeatReceived, levelReceived, 4, Constants.RACIAL, false);

    }

    public void masterSwimmer(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Adds +2 racial Swim. It shares the racial type with childTwoWorlds.
        featEffectsInterface.addSkillBonus(notLoading, "Master Swimmer", Skills.SWIM, info, apFeatReceived, levelReceived, 2, Constants.RACIAL, false);
    }

    /**
     * Offers each catalog armor in categories 0, 1 or 2 as an option. The effect method is
     * armorFocusSelected.
     */
    public void armorFocus(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Read from the armor loader at call time, so the option set follows whatever that catalog
        // holds then.
        HashMap<String,ArmorInformation> armorInformationHashMapHashMap = dataControl.getArmorLoader().getHashMapArmorDetails();
        ArmorInformation armorInformation;

        HashMap<String,ClassSpecialChoiceInformation> hashMapArmorFocus = new HashMap<>();
        ClassSpecialChoiceInformation classSpecialChoiceInformation;

        for (String armor :armorInformationHashMapHashMap.keySet())
        {
            // Each key is looked up again in the same map to reach its category.
            armorInformation = armorInformationHashMapHashMap.get(armor);
            // armor categories 0, 1 and 2 qualify
            if (armorInformation.getArmorCategory() == 0 || armorInformation.getArmorCategory() == 1 ||
                    armorInformation.getArmorCategory() == 2)
            {
                classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
                classSpecialChoiceInformation.setDescription("Select one type of armor, such as chain shirt or splint mail. the AC bonus granted by the selected armor increases by 1.");
                classSpecialChoiceInformation.setSource("Armor Master's Handbook");
                classSpecialChoiceInformation.setItemGroup("Fighter Advanced Armor Training");
                classSpecialChoiceInformation.setRef("http://www.d20pfsrd.com/feats/combat-feats/armor-focus-combat");
                classSpecialChoiceInformation.setEffectMethod("armorFocusSelected");
                hashMapArmorFocus.put(armor,classSpecialChoiceInformation);
            }
        }
        // The key has specialName appended, so repeated takings register distinct choices. The
        // prompt stays fixed.
        featEffectsInterface.addSpecialChoiceWithHashMap(info, notLoading, apFeatReceived, levelReceived, "Select Armor Focus" + specialName, hashMapArmorFocus, "Select Armor Focus", override,null);
    }

    public void expertBoarder(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Adds two class skills at once through one array. No bonus is given.
        featEffectsInterface.addClassSkills(notLoading,info,new String[]{Skills.ACROBATICS,Skills.CLIMB},apFeatReceived);
    }

    public void fabulist(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        // Makes both Perform slots class skills, then adds +1 untyped to each with the final flag
        // false.
        featEffectsInterface.addClassSkills(notLoading,info,new String[]{Skills.PERFORM_A,Skills.PERFORM_B},apFeatReceived);
        featEffectsInterface.addSkillBonus(notLoading,"Fabulist",Skills.PERFORM_A,info,apFeatReceived,levelReceived,1,Constants.UNTYPED,false);
        featEffectsInterface.addSkillBonus(notLoading,"Fabulist",Skills.PERFORM_B,info,apFeatReceived,levelReceived,1,Constants.UNTYPED,false);
    }

    public void nobleScion(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Makes Knowledge (Nobility) a class skill, then adds +2 untyped to it.
        featEffectsInterface.addClassSkills(notLoading,info,new String[] {Skills.KNOWLEDGE_NOBILITY},apFeatReceived);
        featEffectsInterface.addSkillBonus(notLoading,"Noble Scion",Skills.KNOWLEDGE_NOBILITY,info,apFeatReceived,levelReceived,2,Constants.UNTYPED,false);
    }

    public void nobleScionOfTheArts(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Adds three class skills in one call, then +2 to Nobility and +1 to each Perform slot,
        // all under "Noble Scion".
        featEffectsInterface.addClassSkills(notLoading,info,new String[]{Skills.KNOWLEDGE_NOBILITY, Skills.PERFORM_A,Skills.PERFORM_B},apFeatReceived);
        featEffectsInterface.addSkillBonus(notLoading,"Noble Scion",Skills.KNOWLEDGE_NOBILITY,info,apFeatReceived,levelReceived,2,Constants.UNTYPED,false);
        featEffectsInterface.addSkillBonus(notLoading,"Noble Scion",Skills.PERFORM_A,info,apFeatReceived,levelReceived,1,Constants.UNTYPED,false);
        featEffectsInterface.addSkillBonus(notLoading,"Noble Scion",Skills.PERFORM_B,info,apFeatReceived,levelReceived,1,Constants.UNTYPED,false);
    }

    public void nobleScionOfLore(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        featEffectsInterface.addClassSkills(notLoading,info,new String[] {Skills.KNOWLEDGE_NOBILITY},apFeatReceived);
        // Adds +1 to all ten Knowledge skills, Nobility included, then a separate +2 to Nobility
        // under the same key. How the two Nobility entries combine is left to the interface.
        for (String skill : knowledgeSkills)
            featEffectsInterface.addSkillBonus(notLoading,"Noble Scion",skill, info, apFeatReceived, levelReceived,1,Constants.UNTYPED,false);
        featEffectsInterface.addSkillBonus(notLoading,"Noble Scion",Skills.KNOWLEDGE_NOBILITY,info,apFeatReceived,levelReceived,2,Constants.UNTYPED,false);
    }

    public void embraceTheDarkFey(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Adds +2 untyped Intimidate with the final flag true.
        featEffectsInterface.addSkillBonus(notLoading,"Embrace the Dark Fey", Skills.INTIMIDATE,info,apFeatReceived,levelReceived,2,Constants.UNTYPED,true);
    }

    public void fascinatedByTheMundance(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Seven skills, each given +2 untyped with the final flag false under "Fascinated by the
        // Mundane".
        String[] skillArray = {Skills.BLUFF, Skills.DISGUISE, Skills.INTIMIDATE,Skills.HANDLE_ANIMAL, Skills.USE_MAGIC_DEVICE,Skills.PERFORM_A,Skills.PERFORM_B};

        for (String skill : skillArray)
            featEffectsInterface.addSkillBonus(notLoading, "Fascinated by the Mundane", skill, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, false);
    }

    public void favoredPrestigeClass(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Passes specialName and override so the interface can work with the chosen prestige
        // class.
        featEffectsInterface.favoredPrestigeClass(notLoading,info,apFeatReceived,specialName,levelReceived,override);
    }

    public void prestigiousSpellcaster(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Forwards only notLoading and the level.
        featEffectsInterface.prestigiousSpellcaster(notLoading,levelReceived);
    }

    public void selfExiledNoble(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Makes Disguise a class skill and adds +2 untyped to it.
        featEffectsInterface.addClassSkills(notLoading,info,new String[]{Skills.DISGUISE},apFeatReceived);
        featEffectsInterface.addSkillBonus(notLoading,"Self-Exiled Noble", Skills.DISGUISE,info,apFeatReceived,levelReceived,2,Constants.UNTYPED,false);
    }

    public void corruptedFlesh(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Adds the special Stench with its reference string.
        featEffectsInterface.addSpecial(notLoading, info, apFeatReceived, levelReceived,"Stench","http://www.d20pfsrd.com/feats/general-feats/corrupted-flesh");
    }

    public void longshanks(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Adds a speed item of 5 under a fixed key. fleet adds specialName to its key so it can be
        // taken more than once.
        featEffectsInterface.addSpeedBonus(notLoading,"Longshanks", new SpeedIncreaseItem(info,apFeatReceived,5,null));
    }

    public void fleet(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // The key joins "Fleet " and specialName, so each taking adds its own 5-point speed item.
        featEffectsInterface.addSpeedBonus(notLoading,"Fleet " + specialName, new SpeedIncreaseItem(info,apFeatReceived,5,null));
    }

    public void natureSoul(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // +2 untyped to Knowledge (Nature) and Survival, final flag true.
        featEffectsInterface.addSkillBonus(notLoading, "Nature Soul",Skills.KNOWLEDGE_NATURE, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
        featEffectsInterface.addSkillBonus(notLoading, "Nature Soul",Skills.SURVIVAL, info, apFeatReceived, levelReceived, 2, Constants.UNTYPED, true);
    }

    public void truthSeeker(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Adds +2 untyped Knowledge (History) with the final flag true. unravelerOfSecrets adds a
        // circumstance bonus to the same skill instead.
        featEffectsInterface.addSkillBonus(notLoading,"Truth-Seeker",Skills.KNOWLEDGE_HISTORY,info,apFeatReceived,levelReceived,2,Constants.UNTYPED,true);
    }

    public void denyTheReaper(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Adds +2 untyped Heal, final flag true.
        featEffectsInterface.addSkillBonus(notLoading,"Deny the Reaper",Skills.HEAL,info,apFeatReceived,levelReceived,2,Constants.UNTYPED,true);

    }

    public void eldritchResearcher(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Adds +2 untyped Spellcraft, final flag true.
        featEffectsInterface.addSkillBonus(notLoading,"Eldritch Researcher",Skills.SPELLCRAFT,info,apFeatReceived,levelReceived,2,Constants.UNTYPED,true);

    }

    public void innocentBlood(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Adds +2 untyped Intimidate, final flag true.
        featEffectsInterface.addSkillBonus(notLoading,"Innocent Blood",Skills.INTIMIDATE,info,apFeatReceived,levelReceived,2,Constants.UNTYPED,true);

    }

    public void scarredLegion(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Adds +2 untyped Intimidate with the final flag false, unlike innocentBlood.
        featEffectsInterface.addSkillBonus(notLoading,"Scarred Legion",Skills.INTIMIDATE,info,apFeatReceived,levelReceived,2,Constants.UNTYPED,false);

    }

    public void jackalHeritage(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Adds +2 racial Perception.
        featEffectsInterface.addSkillBonus(notLoading, "Jackal Heritage", Skills.PERCEPTION, info, apFeatReceived, levelReceived, 2, Constants.RACIAL, false);

    }

    public void warmonger(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Adds Bluff and Diplomacy as class skills only.
        featEffectsInterface.addClassSkills(notLoading,info,new String[]{Skills.BLUFF,Skills.DIPLOMACY},apFeatReceived);
    }

    public void naturalJouster(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Grants proficiency with the single named weapon "Lance".
        featEffectsInterface.addWeaponProficiency(notLoading,info,apFeatReceived,"Lance");
    }

    public void armorOfThePit(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Adds +2 natural, untyped, twice what ironhide gives.
        featEffectsInterface.addArmorIncreaseItem(notLoading, "Armor of the Pit", new ArmorIncreaseItem(info, apFeatReceived, Constants.NATURAL, 2, Constants.UNTYPED, "Armor of the Pit applied"));
    }

    /**
     * Builds one option map of Craft, Perform and Profession slots and registers it as two
     * choices.
     */
    public void prodigy(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        HashMap<String,ClassSpecialChoiceInformation> hashMapProdigySkills = new HashMap<>();
        ClassSpecialChoiceInformation classSpecialChoiceInformation;
        // Three Craft slots, two Perform and two Profession, each option naming the effect method
        // prodigy.
        String[] skillArray = {Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C, Skills.PERFORM_A, Skills.PERFORM_B,
        Skills.PROFESSION_A, Skills.PROFESSION_B};
        for (String skill : skillArray)
        {
            classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation.setRef("http://paizo.com/pathfinderRPG/prd/unchained/skillsAndOptions/index.html");
            classSpecialChoiceInformation.setSource("PU");
            classSpecialChoiceInformation.setItemGroup("Misc");
            classSpecialChoiceInformation.setEffectMethod("prodigy");
            classSpecialChoiceInformation.setDescription("Choose two Craft, Perform, or Profession skills in any combination (two Craft skills, a Craft skill and a Perform skill, and so on). You receive a +2 bonus on checks " +
                    "with these skills. If you have 10 or more ranks in any one of these skills, the bonus increases to +4 for that skill.");
            hashMapProdigySkills.put(skill,classSpecialChoiceInformation);
        }

        // Both choices share one map. Their keys have specialName appended so a second taking of
        // the feat does not collide.
        featEffectsInterface.addSpecialChoiceWithHashMap(info, notLoading, apFeatReceived, levelReceived, "Select Prodigy Skill 1" + specialName, hashMapProdigySkills, "Select Prodigy Skill 1", override,null);
        featEffectsInterface.addSpecialChoiceWithHashMap(info, notLoading, apFeatReceived, levelReceived, "Select Prodigy Skill 2" + specialName, hashMapProdigySkills, "Select Prodigy Skill 2", override,null);

    }

    public void signatureSkill(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        HashMap<String,ClassSpecialChoiceInformation> hashMapSignatureSkills = new HashMap<>();
        ClassSpecialChoiceInformation classSpecialChoiceInformation;
        // Uses DataControl's skills array rather than listAllSkills, so the option set follows
        // whatever that array holds at call time.
        for (String skill : dataControl.getSkillsArray())
        {
            classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation.setRef("http://paizo.com/pathfinderRPG/prd/unchained/skillsAndOptions/index.html");
            classSpecialChoiceInformation.setSource("PU");
            classSpecialChoiceInformation.setDescription("Choose one skill. You gain the ability listed in that skill's 5 Ranks entry. As you gain more ranks in the chosen skill, you gain additional abilities. " +
                    "If you have 10 or more ranks in the chosen skill, you gain the appropriate abilities immediately. If your chosen skill is Craft, Knowledge, Perform, or Profession, you gain the listed powers only for one category of that skill, such as Craft (bows). ");
            // These entries set no item group or effect method, only reference, source and
            // description.
            hashMapSignatureSkills.put(skill,classSpecialChoiceInformation);
        }
        featEffectsInterface.addSpecialChoiceWithHashMap(info, notLoading, apFeatReceived, levelReceived, "Select Signature Skill " + specialName, hashMapSignatureSkills, "Select Signature Skill", override,null);

    }

    public void ironboundMaster(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Forwards only notLoading and the level.
        featEffectsInterface.ironboundMaster(notLoading,levelReceived);
    }

    public void fiendSight(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Adds the special Low-Light Vision with its reference string.
        featEffectsInterface.addSpecial(notLoading, info, apFeatReceived, levelReceived,"Low-Light Vision","http://www.d20pfsrd.com/feats/racial-feats/fiend-sight-tiefling/");
    }

    public void learnRangerTrap(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Registers the Ranger Trap trigger first, then a choice from the "Ranger Traps" group.
        featEffectsInterface.addSpecialTrigger(notLoading, info, "Ranger Trap", apFeatReceived);
        // The choice key puts specialName directly before "Ranger Trap" with no separator.
        featEffectsInterface.addSpecialChoice(info, notLoading, apFeatReceived, levelReceived,specialName+"Ranger Trap", "Ranger Traps",  "Select Ranger Trap", override,null);

    }

    public void snakeStyle(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Adds +2 untyped Sense Motive, final flag false.
        featEffectsInterface.addSkillBonus(notLoading,"Snake Style",Skills.SENSE_MOTIVE,info,apFeatReceived,levelReceived,2,Constants.UNTYPED,false);
    }

    public void sacredGeometry(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Passes notLoading, the level, info, specialName and override. The ap value is not
        // passed.
        featEffectsInterface.sacredGeometry(notLoading, levelReceived, info, specialName, override);
    }

    public void soullessGaze(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Note the order: specialName comes before info here, and override is not passed.
        featEffectsInterface.soullessGaze(notLoading,levelReceived,specialName,info,apFeatReceived);
    }

    public void advancedWeaponTraining(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // The key has specialName appended after a space. Options come from the "Fighter Advanced
        // Weapon Training" group.
        featEffectsInterface.addSpecialChoice(info, notLoading, apFeatReceived, levelReceived,"Advanced Weapon Training "+specialName, "Fighter Advanced Weapon Training",  "Select Advanced Weapon Training", override,null);
    }

    public void advancedArmorTraining(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Same pattern as advancedWeaponTraining, drawing from the "Fighter Advanced Armor
        // Training" group. armorFocus entries also carry that group name.
        featEffectsInterface.addSpecialChoice(info, notLoading, apFeatReceived, levelReceived,"Advanced Armor Training "+specialName, "Fighter Advanced Armor Training",  "Select Advanced Armor Training", override,null);
    }

    public void divineFightingTechnique(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Same pattern, drawing from the "Divine Fighting Techniques" group.
        featEffectsInterface.addSpecialChoice(info, notLoading, apFeatReceived, levelReceived,"Divine Fighting Technique "+specialName, "Divine Fighting Techniques",  "Select Divine Fighting Technique", override,null);
    }

    public void martialFocus(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Forwards all six parameters, in the same order as the wrapper.
        featEffectsInterface.martialFocus(notLoading,levelReceived,info,specialName,override,apFeatReceived);
    }

    /**
     * Attack-only +1 for every catalog weapon whose name contains "sling". No damage array is set.
     */
    public void slipslingerStyle(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        AttackDamageIncreaseItem attackDamageIncreaseItem = new AttackDamageIncreaseItem(info,"Slipslinger Style");
        int[] atPlusAP = new int[20];
        // Same ap-indexed fill as hagClaws: zeros below apFeatReceived and ones from there to
        // index 19.
        for (int x = apFeatReceived; x < 20; x++)
        {
            atPlusAP[x] = 1;
        }
        attackDamageIncreaseItem.setAttackBonusAtClassAP(atPlusAP);
        HashMap<String,WeaponInformation> weaponInformationHashMap = dataControl.getWeaponLoader().getHashMapWeaponDetails();

        Set<String> weaponSet = weaponInformationHashMap.keySet();
        for (String weaponName : weaponSet)
        {
            // Lower-cased substring test. "Halfling sling staff" and "Sling" both qualify, and so
            // does any longer name containing "sling".
            if (weaponName.toLowerCase().contains("sling"))
                attackDamageIncreaseItem.getListEligibleWeapons().add(weaponName);
        }
        // The type is set explicitly to untyped after the eligible list is built.
        attackDamageIncreaseItem.setType(Constants.UNTYPED);
        // The source key is specialName itself rather than a fixed label like "Hag's Claws".
        featEffectsInterface.addAttackDamageBonus(notLoading,specialName,attackDamageIncreaseItem);
    }


    public void refreshSoullessGaze(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Forwards only notLoading and info.
        featEffectsInterface.refreshSoullessGaze(notLoading,info);
    }

    public void battleSongOfThePeoplesRevolt(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Logs specialName at warning level under the shared tag before adding the choice.
        Log.w(Constants.TAG,"adding choice, specialname is "+ specialName);
        // Offers a bonus feat from the teamwork category list held by the feat loader. The key is
        // specialName followed directly by the feat's name.
        featEffectsInterface.addBonusFeatChoice(info,notLoading,apFeatReceived,levelReceived, specialName + "Battle Song of the People's Revolt", dataControl.getFeatLoader().getCategoryList(FeatLoader.FEATLIST_TEAMWORK),override);
    }

    public void kineticInvocation(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        featEffectsInterface.kineticInvocation(notLoading,levelReceived,info,specialName,override,apFeatReceived);
    }

    /**
     * Shows a long toast only when notLoading and override are both true. While loading, or
     * without override, it does nothing.
     */
    public void featNotIncluded(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {

        if (notLoading && override) Toast.makeText(mainActivity,"This feat is currently not implemented in Pathbuilder",Toast.LENGTH_LONG).show();
    }

    public void peerlessCourtier(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Forwards all six parameters to the interface's peerlessCourtier.
        featEffectsInterface.peerlessCourtier(notLoading,levelReceived,info,specialName,override,apFeatReceived);
    }

    public void magesTattoo(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Eight school names become the options, each sharing the same description and the
        // "Opposition Schools" group.
        String[] schoolArray = {"Abjuration", "Conjuration", "Divination", "Enchantment", "Evocation", "Illusion", "Necromancy", "Transmutation"};
        HashMap<String,ClassSpecialChoiceInformation> hashMapSchools = new HashMap<>();
        ClassSpecialChoiceInformation classSpecialChoiceInformation;
        for (String school : schoolArray)
        {
            classSpecialChoiceInformation = new ClassSpecialChoiceInformation();
            classSpecialChoiceInformation.setDescription("Select a school of magic (other than divination) in which you have Spell Focus-you cast spells from this school at +1 caster level. Additionally, you gain a single " +
                    "spell-like ability usable up to three times per day.");
            classSpecialChoiceInformation.setRef("http://www.d20pfsrd.com/feats/general-feats/mages-tattoo/");
            classSpecialChoiceInformation.setItemGroup("Opposition Schools");
            classSpecialChoiceInformation.setSource("CRB");
            hashMapSchools.put(school,classSpecialChoiceInformation);
        }
        // The prompt is null and no effect method is set on the entries, so a selection only
        // records the school.
        featEffectsInterface.addSpecialChoiceWithHashMap(info, notLoading, apFeatReceived, levelReceived, "Select Mage's Tattoo School" , hashMapSchools, null, override,null);
    }

    public void countryBorn(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Adds +1 untyped on the third save flag, the same flag ironWill sets for +2.
        featEffectsInterface.addSaveBonus(notLoading, "Country Born", new SaveIncreaseItem(info, apFeatReceived, false, false, true, Constants.UNTYPED, 1, -1));
    }

    public void wolfRider(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Adds Knowledge (Nature) as a class skill only.
        featEffectsInterface.addClassSkills(notLoading,info,new String[]{Skills.KNOWLEDGE_NATURE},apFeatReceived);
    }

    public void wildingStride(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Adds a speed item of 10, twice what longshanks and fleet give, with the same null final
        // argument.
        featEffectsInterface.addSpeedBonus(notLoading,"Wilding Stride", new SpeedIncreaseItem(info,apFeatReceived,10,null));
    }

    public void wilding(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Adds the special Wild Empathy with its reference string.
        featEffectsInterface.addSpecial(notLoading, info, apFeatReceived, levelReceived,"Wild Empathy","https://www.d20pfsrd.com/classes/core-classes/druid/");
    }

    public void wildingSenses(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Adds +2 Perception and separately records Alertness as an effective feat. It does not
        // grant the bonuses that the alertness method adds.
        featEffectsInterface.addSkillBonus(notLoading,"Wilding Senses",Skills.PERCEPTION,info,apFeatReceived,levelReceived,2,Constants.UNTYPED,true);
        featEffectsInterface.addEffectiveFeat(notLoading,"Wilding Senses",new EffectiveFeat("Alertness",info,apFeatReceived));
    }

    public void masterAlchemist(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Adds +2 untyped to the first Craft slot only, with the final flag true.
        featEffectsInterface.addSkillBonus(notLoading,"Master Alchemist",Skills.CRAFT_A,info,apFeatReceived,levelReceived,2,Constants.UNTYPED,true);
    }

    public void dwarfBlooded(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Two specials share one reference string. They are added separately, each at the feat's
        // level and ap value.
        featEffectsInterface.addSpecial(notLoading, info, apFeatReceived, levelReceived,"Slow and Steady","https://www.d20pfsrd.com/feats/racial-feats/dwarf-blooded-oread/");
        featEffectsInterface.addSpecial(notLoading, info, apFeatReceived, levelReceived,"Stonecunning","https://www.d20pfsrd.com/feats/racial-feats/dwarf-blooded-oread/");
    }

    public void nightmareWeaver(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Records Shatter Defenses as an effective feat under "Nightmare Weaver".
        featEffectsInterface.addEffectiveFeat(notLoading,"Nightmare Weaver",new EffectiveFeat("Shatter Defenses", info, apFeatReceived));
    }

    public void planewalkersInsight(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // Adds Knowledge (Planes) as a class skill only.
        featEffectsInterface.addClassSkills(notLoading,info,new String[]{Skills.KNOWLEDGE_PLANES},apFeatReceived);
    }

    /**
     * This method and every one after it has an empty body, so taking these feats produces no
     * effect through this class.
     */
    public void agileManeuvers(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // feat ignored
    }

    public void amateurGunslinger(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // feat ignored
    }

    public void amateurSwashbuckler(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // feat ignored
    }

    public void defensiveCombatTraining(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // feat ignored
    }

    public void intimidatingProwess(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // feat ignored
    }

    public void maskedSymbol(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // feat ignored
    }

    public void shieldFocus(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // feat ignored
    }

    public void shieldFocusGreater(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // feat ignored
    }

    public void twoWeaponFighting(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // feat ignored
    }

    public void twoWeaponFightingGreater(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // feat ignored
    }

    public void twoWeaponFightingImproved(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // feat ignored
    }

    public void weaponFinesse(boolean notLoading, int levelReceived, String info, String specialName, boolean override, int apFeatReceived)
    {
        // feat ignored
    }
}
