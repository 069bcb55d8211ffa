/*
 * Builds the fixed lookup tables the rest of the program reads: category name to class-special
 * handler, skill constant to SkillInformation, a damage dice string one size step up or down, and
 * equipment slot names to integer codes and back, plus a display-ordered name array. The
 * constructor stores the DataControl first and then fills each table in turn, so every table is
 * complete once construction returns. Every entry is a literal written in this code; nothing is
 * read from outside. Callers read the public fields directly and look entries up by exact string
 * or integer keys.
 */
package com.belsatro.pathbuilder.data;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.classSpecials.AlchemistDiscoveryMethods;
import com.belsatro.pathbuilder.classSpecials.AlternativeCapstoneMethods;
import com.belsatro.pathbuilder.classSpecials.ArcanistExploitMethods;
import com.belsatro.pathbuilder.classSpecials.BarbarianRageMethods;
import com.belsatro.pathbuilder.classSpecials.BardMethods;
import com.belsatro.pathbuilder.classSpecials.BloodragerBloodlineMethods;
import com.belsatro.pathbuilder.classSpecials.CavalierOrderMethods;
import com.belsatro.pathbuilder.classSpecials.ClericDomainMethods;
import com.belsatro.pathbuilder.classSpecials.DawnAnchoriteMethods;
import com.belsatro.pathbuilder.classSpecials.DivineScionMethods;
import com.belsatro.pathbuilder.classSpecials.DruidSpecialMethods;
import com.belsatro.pathbuilder.classSpecials.EldritchHeritageSorcererBloodlineMethods;
import com.belsatro.pathbuilder.classSpecials.EnvoyEndowmentMethods;
import com.belsatro.pathbuilder.classSpecials.EvangelistAlignedClassMethods;
import com.belsatro.pathbuilder.classSpecials.FamiliarMethods;
import com.belsatro.pathbuilder.classSpecials.FieldAgentMethods;
import com.belsatro.pathbuilder.classSpecials.FighterAdvancedMethods;
import com.belsatro.pathbuilder.classSpecials.ForestWardenAlignedClassMethods;
import com.belsatro.pathbuilder.classSpecials.FuriousGuardianMethods;
import com.belsatro.pathbuilder.classSpecials.GuildAgentMethods;
import com.belsatro.pathbuilder.classSpecials.HauntCollectorMethods;
import com.belsatro.pathbuilder.classSpecials.HellknightMethods;
import com.belsatro.pathbuilder.classSpecials.HumanHeartMethods;
import com.belsatro.pathbuilder.classSpecials.InterfaceClassSpecials;
import com.belsatro.pathbuilder.classSpecials.InvestedRegentMethods;
import com.belsatro.pathbuilder.classSpecials.InvestigatorTalentMethods;
import com.belsatro.pathbuilder.classSpecials.KineticistElementMethods;
import com.belsatro.pathbuilder.classSpecials.LoremasterSecretMethods;
import com.belsatro.pathbuilder.classSpecials.MagusArcanaMethods;
import com.belsatro.pathbuilder.classSpecials.MasterChymistAdvancedMutagens;
import com.belsatro.pathbuilder.classSpecials.MediumSpiritMethods;
import com.belsatro.pathbuilder.classSpecials.MiscSpecialMethods;
import com.belsatro.pathbuilder.classSpecials.MortalUsherClassMethods;
import com.belsatro.pathbuilder.classSpecials.NinjaTrickMethods;
import com.belsatro.pathbuilder.classSpecials.NobleScionMethods;
import com.belsatro.pathbuilder.classSpecials.OccultistImplementsMethods;
import com.belsatro.pathbuilder.classSpecials.OmduraMethods;
import com.belsatro.pathbuilder.classSpecials.OracleBondedSpiritMethods;
import com.belsatro.pathbuilder.classSpecials.OracleMysteryMethods;
import com.belsatro.pathbuilder.classSpecials.PainTasterMethods;
import com.belsatro.pathbuilder.classSpecials.PsychicDisciplineMethods;
import com.belsatro.pathbuilder.classSpecials.QinggongMethods;
import com.belsatro.pathbuilder.classSpecials.RangerCombatStyleMethods;
import com.belsatro.pathbuilder.classSpecials.RogueTalentMethods;
import com.belsatro.pathbuilder.classSpecials.RoseWardenMethods;
import com.belsatro.pathbuilder.classSpecials.ShamanSpiritMethods;
import com.belsatro.pathbuilder.classSpecials.SlayerTalentMethods;
import com.belsatro.pathbuilder.classSpecials.SorcererBloodlineMethods;
import com.belsatro.pathbuilder.classSpecials.StargazerMethods;
import com.belsatro.pathbuilder.classSpecials.TraitEffectMethods;
import com.belsatro.pathbuilder.classSpecials.UnchainedBarbarianRageMethods;
import com.belsatro.pathbuilder.classSpecials.UnchainedMonkKiPowerMethods;
import com.belsatro.pathbuilder.classSpecials.UnchainedRogueTalentMethods;
import com.belsatro.pathbuilder.classSpecials.VMCOracleMysteryMethods;
import com.belsatro.pathbuilder.classSpecials.VMCSorcererBloodlineMethods;
import com.belsatro.pathbuilder.classSpecials.VMCWizardSchoolMethods;
import com.belsatro.pathbuilder.classSpecials.VigilanteTalentMethods;
import com.belsatro.pathbuilder.classSpecials.WarpriestBlessingsMethods;
import com.belsatro.pathbuilder.classSpecials.WarriorPoetMethods;
import com.belsatro.pathbuilder.classSpecials.WitchHexMethods;
import com.belsatro.pathbuilder.classSpecials.WizardSchoolMethods;
import com.belsatro.pathbuilder.data.dataItems.SkillInformation;

import java.util.HashMap;

/**
 * The tables are plain public HashMaps with no synchronization and no read-only wrapper, so any
 * holder of this instance can add or replace entries, and the change is seen by every other reader
 * of the same instance.
 */
public class StaticData {

    /**
     * Maps an exact category string to the handler for that category. Many keys point at one
     * shared instance (every "Shaman ..." key maps to the same ShamanSpiritMethods object), so any
     * state a handler keeps is shared across all of its keys. A get with an unregistered or
     * differently spelled key, such as "shaman hexes", returns null.
     */
    public HashMap<String, InterfaceClassSpecials> hashMapSpecialMethodLocations = new HashMap<>();
    /**
     * Keyed by the Skills constants and filled by addSkillsToMap with 41 entries: 39 standard
     * skills plus Lore and Artistry.
     */
    public HashMap<String, SkillInformation> hashMapSkillInformation = new HashMap<>();
    /**
     * Maps a dice string to the string one size step larger, for example "1d8" to "2d6". Only the
     * 19 exact keys written in setDamageDice are present; any other string returns null.
     */
    public HashMap<String, String> hashMapLargeDamageDice = new HashMap<>();
    /**
     * The one-step-smaller counterpart, with 14 keys. Some strings the large map produces, such as
     * "6d6", "12d6" or "12d8", have no entry here, so stepping back down from them returns null.
     */
    public HashMap<String, String> hashMapSmallDamageDice = new HashMap<>();
    /**
     * Slot name to integer code; the codes run contiguously from 0 to 25.
     */
    public HashMap<String, Integer> hashMapSlotNames = new HashMap<>();
    /**
     * Reverse of hashMapSlotNames. It is built from the same local variables, so each of the 26
     * codes maps back to exactly the name it came from.
     */
    public HashMap<Integer, String> hashMapSlotIntegers = new HashMap<>();
    /**
     * The same 26 slot names in display order. This field is null until setEquipmentSlots runs,
     * which is the last step of the constructor.
     */
    public String[] slots;

    /**
     * Kept so addSkillsToMap can hand the same reference to every SkillInformation it creates.
     */
    private DataControl dataControl;

    /**
     * Fills all four groups of tables during construction, so no separate init call is needed
     * before the fields are read.
     */
    public StaticData(DataControl dataControl) {
        // This assignment must stay ahead of addSkillsToMap. That method passes this.dataControl
        // into each SkillInformation, and moving the assignment later would give all 41 skills a
        // null reference.
        this.dataControl = dataControl;
        setHashMapSpecialMethodLocations();
        addSkillsToMap();
        setDamageDice();
        setEquipmentSlots();
    }

    /**
     * Registers each handler under one or more category keys. Where a local variable holds a
     * handler, that same object is put under every key that uses the variable. Where new is
     * written inline, that key gets its own object. HashMap.put replaces the value of an existing
     * key, so if a key is put twice, the later line wins.
     */
    private void setHashMapSpecialMethodLocations() {
        hashMapSpecialMethodLocations.put("Familiars", new FamiliarMethods());

        // Basic and advanced rogue talents resolve to one shared handler object.
        RogueTalentMethods rogueTalentMethods = new RogueTalentMethods();
        hashMapSpecialMethodLocations.put("Rogue Talents", rogueTalentMethods);
        hashMapSpecialMethodLocations.put("Rogue Advanced Talents", rogueTalentMethods);

        hashMapSpecialMethodLocations.put("Cleric Domains", new ClericDomainMethods());
        hashMapSpecialMethodLocations.put("Ranger Combat Styles", new RangerCombatStyleMethods());

        // Held in a local but registered only under the one key below, so it behaves like an
        // inline new.
        BarbarianRageMethods barbarianRageMethods = new BarbarianRageMethods();
        hashMapSpecialMethodLocations.put("Barbarian Rage Powers", barbarianRageMethods);
        hashMapSpecialMethodLocations.put("Alchemist Discoveries", new AlchemistDiscoveryMethods());
        hashMapSpecialMethodLocations.put("Wizard Major Schools", new WizardSchoolMethods());
        hashMapSpecialMethodLocations.put("Cavalier Orders", new CavalierOrderMethods());
        hashMapSpecialMethodLocations.put("Magus Arcana", new MagusArcanaMethods());
        hashMapSpecialMethodLocations.put("Bloodrager Bloodlines", new BloodragerBloodlineMethods());
        hashMapSpecialMethodLocations.put("Investigator Talents", new InvestigatorTalentMethods());
        hashMapSpecialMethodLocations.put("Warpriest Blessings", new WarpriestBlessingsMethods());

        // All 19 shaman keys, from the general spirit and hex categories to each named spirit,
        // share this single instance.
        ShamanSpiritMethods shamanSpiritMethods = new ShamanSpiritMethods();
        hashMapSpecialMethodLocations.put("Shaman Spirits", shamanSpiritMethods);
        hashMapSpecialMethodLocations.put("Shaman Hexes", shamanSpiritMethods);
        hashMapSpecialMethodLocations.put("Shaman Ancestors", shamanSpiritMethods);
        hashMapSpecialMethodLocations.put("Shaman Battle", shamanSpiritMethods);
        hashMapSpecialMethodLocations.put("Shaman Bones", shamanSpiritMethods);
        hashMapSpecialMethodLocations.put("Shaman Flame", shamanSpiritMethods);
        hashMapSpecialMethodLocations.put("Shaman Frost", shamanSpiritMethods);
        hashMapSpecialMethodLocations.put("Shaman Heavens", shamanSpiritMethods);
        hashMapSpecialMethodLocations.put("Shaman Life", shamanSpiritMethods);
        hashMapSpecialMethodLocations.put("Shaman Lore", shamanSpiritMethods);
        hashMapSpecialMethodLocations.put("Shaman Nature", shamanSpiritMethods);
        hashMapSpecialMethodLocations.put("Shaman Stone", shamanSpiritMethods);
        hashMapSpecialMethodLocations.put("Shaman Waves", shamanSpiritMethods);
        hashMapSpecialMethodLocations.put("Shaman Wind", shamanSpiritMethods);
        hashMapSpecialMethodLocations.put("Shaman Wood", shamanSpiritMethods);
        hashMapSpecialMethodLocations.put("Shaman Mammoth", shamanSpiritMethods);
        hashMapSpecialMethodLocations.put("Shaman Slums", shamanSpiritMethods);
        hashMapSpecialMethodLocations.put("Shaman Restoration", shamanSpiritMethods);
        hashMapSpecialMethodLocations.put("Shaman Dark Tapestry", shamanSpiritMethods);

        // WITCH
        WitchHexMethods witchHexMethods = new WitchHexMethods();
        // "Season Witch Seasons" is served by the same object as "Witch Hexes".
        hashMapSpecialMethodLocations.put("Witch Hexes", witchHexMethods);
        hashMapSpecialMethodLocations.put("Season Witch Seasons", witchHexMethods);

        // Talents, advanced talents and combat styles for the slayer all go to one handler.
        SlayerTalentMethods slayerTalentMethods = new SlayerTalentMethods();
        hashMapSpecialMethodLocations.put("Slayer Talents", slayerTalentMethods);
        hashMapSpecialMethodLocations.put("Slayer Advanced Talents", slayerTalentMethods);
        hashMapSpecialMethodLocations.put("Slayer Combat Styles", slayerTalentMethods);

        // Ordinary and greater exploits share one handler object.
        ArcanistExploitMethods arcanistExploitMethods = new ArcanistExploitMethods();
        hashMapSpecialMethodLocations.put("Arcanist Exploits", arcanistExploitMethods);
        hashMapSpecialMethodLocations.put("Arcanist Greater Exploits", arcanistExploitMethods);

        // Tricks and master tricks share one handler object.
        NinjaTrickMethods ninjaTrickMethods = new NinjaTrickMethods();
        hashMapSpecialMethodLocations.put("Ninja Tricks", ninjaTrickMethods);
        hashMapSpecialMethodLocations.put("Ninja Master Tricks", ninjaTrickMethods);

        // Every key in this block, including the curse key and each named mystery, resolves to
        // this one OracleMysteryMethods object.
        OracleMysteryMethods oracleMysteryMethods = new OracleMysteryMethods();
        hashMapSpecialMethodLocations.put("Oracle Mysteries", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Curses", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Ancestor", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Apocalypse", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Battle", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Bones", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Dark Tapestry", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Flame", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Heavens", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Life", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Lore", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Metal", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Nature", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Stone", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Time", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Waves", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Wind", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Wood", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Apocalypse", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Dragon", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Godclaw", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Intrigue", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Juju", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Lunar", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Occult", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Outer Rifts", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Shadow", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Solar", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Spellscar", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Streets", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Volcano", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Succor", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Whimsy", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Ascetic", oracleMysteryMethods);
        hashMapSpecialMethodLocations.put("Oracle Elemental", oracleMysteryMethods);

        // Bonded spirits get their own handler object rather than the shared mystery handler
        // above.
        hashMapSpecialMethodLocations.put("Oracle Bonded Spirits", new OracleBondedSpiritMethods());

        hashMapSpecialMethodLocations.put("Sorcerer Bloodlines", new SorcererBloodlineMethods());

        hashMapSpecialMethodLocations.put("Master Chymist Advanced Mutagens", new MasterChymistAdvancedMutagens());

        hashMapSpecialMethodLocations.put("Loremaster Secrets", new LoremasterSecretMethods());

        // The general druid key and the druid domain key share one object.
        DruidSpecialMethods druidSpecialMethods = new DruidSpecialMethods();
        hashMapSpecialMethodLocations.put("Druid Special Methods", druidSpecialMethods);
        hashMapSpecialMethodLocations.put("Druid Domains", druidSpecialMethods);

        // This local is reused further down for "Sanguine Angel Disciplines", "Deep Sea Pirate
        // Tricks", "Planar Scout Planes", "Constructed Pugilist Modifications" and "Auspicious
        // Births". All of those categories, "Misc" and "Fighter Weapon Groups" share this one
        // instance.
        MiscSpecialMethods miscSpecialMethods = new MiscSpecialMethods();
        hashMapSpecialMethodLocations.put("Misc", miscSpecialMethods);
        hashMapSpecialMethodLocations.put("Fighter Weapon Groups", miscSpecialMethods);

        // The unchained rogue uses a handler separate from the RogueTalentMethods object
        // registered earlier.
        UnchainedRogueTalentMethods unchainedRogueTalentMethods = new UnchainedRogueTalentMethods();
        hashMapSpecialMethodLocations.put("Unchained Rogue Talents", unchainedRogueTalentMethods);
        hashMapSpecialMethodLocations.put("Unchained Rogue Advanced Talents", unchainedRogueTalentMethods);

        hashMapSpecialMethodLocations.put("Unchained Barbarian Rage Powers", new UnchainedBarbarianRageMethods());

        hashMapSpecialMethodLocations.put("Trait Effects", new TraitEffectMethods());

        //Kineticist
        KineticistElementMethods kineticistElementMethods = new KineticistElementMethods();
        hashMapSpecialMethodLocations.put("Kineticist Elements", kineticistElementMethods);
        hashMapSpecialMethodLocations.put("Kineticist Wild Talents", kineticistElementMethods);
        hashMapSpecialMethodLocations.put("Kineticist Blasts", kineticistElementMethods);
        hashMapSpecialMethodLocations.put("Kineticist Infusions", kineticistElementMethods);

        hashMapSpecialMethodLocations.put("Medium Spirits", new MediumSpiritMethods());

        hashMapSpecialMethodLocations.put("Occultist Implements", new OccultistImplementsMethods());

        hashMapSpecialMethodLocations.put("Haunt Collector Spirits", new HauntCollectorMethods());

        // Both psychic categories share one object.
        PsychicDisciplineMethods psychicDisciplineMethods = new PsychicDisciplineMethods();
        hashMapSpecialMethodLocations.put("Psychic Psychic Disciplines", psychicDisciplineMethods);
        hashMapSpecialMethodLocations.put("Psychic Phrenic Amplifications", psychicDisciplineMethods);

        // "Dragonscale Loyalist Houses" is served by the same object as the two vigilante talent
        // keys.
        VigilanteTalentMethods vigilanteTalentMethods = new VigilanteTalentMethods();
        hashMapSpecialMethodLocations.put("Vigilante Talents", vigilanteTalentMethods);
        hashMapSpecialMethodLocations.put("Vigilante Social Talents", vigilanteTalentMethods);
        hashMapSpecialMethodLocations.put("Dragonscale Loyalist Houses", vigilanteTalentMethods);

        hashMapSpecialMethodLocations.put("Unchained Monk Ki Powers", new UnchainedMonkKiPowerMethods());

        hashMapSpecialMethodLocations.put("Qinggong Powers", new QinggongMethods());
        hashMapSpecialMethodLocations.put("Invested Regent Powers", new InvestedRegentMethods());

        // "Opportunist Cunning Edge" shares the fighter advanced-training handler.
        FighterAdvancedMethods fighterAdvancedMethods = new FighterAdvancedMethods();
        hashMapSpecialMethodLocations.put("Fighter Advanced Weapon Training", fighterAdvancedMethods);
        hashMapSpecialMethodLocations.put("Fighter Advanced Armor Training", fighterAdvancedMethods);
        hashMapSpecialMethodLocations.put("Opportunist Cunning Edge", fighterAdvancedMethods);

        hashMapSpecialMethodLocations.put("VMC Wizard Schools", new VMCWizardSchoolMethods());
        hashMapSpecialMethodLocations.put("VMC Sorcerer Bloodlines", new VMCSorcererBloodlineMethods());

        // The VMC oracle keys use an object separate from the non-VMC oracle handler, and the list
        // is shorter. For example, "VMC Oracle Dark Tapestry" is never put, so a get for it
        // returns null.
        VMCOracleMysteryMethods vmcOracleMysteryMethods = new VMCOracleMysteryMethods();
        hashMapSpecialMethodLocations.put("VMC Oracle Mysteries", vmcOracleMysteryMethods);
        hashMapSpecialMethodLocations.put("VMC Oracle Curses", vmcOracleMysteryMethods);
        hashMapSpecialMethodLocations.put("VMC Oracle Battle", vmcOracleMysteryMethods);
        hashMapSpecialMethodLocations.put("VMC Oracle Bones", vmcOracleMysteryMethods);
        hashMapSpecialMethodLocations.put("VMC Oracle Flame", vmcOracleMysteryMethods);
        hashMapSpecialMethodLocations.put("VMC Oracle Heavens", vmcOracleMysteryMethods);
        hashMapSpecialMethodLocations.put("VMC Oracle Life", vmcOracleMysteryMethods);
        hashMapSpecialMethodLocations.put("VMC Oracle Lore", vmcOracleMysteryMethods);
        hashMapSpecialMethodLocations.put("VMC Oracle Nature", vmcOracleMysteryMethods);
        hashMapSpecialMethodLocations.put("VMC Oracle Stone", vmcOracleMysteryMethods);
        hashMapSpecialMethodLocations.put("VMC Oracle Waves", vmcOracleMysteryMethods);
        hashMapSpecialMethodLocations.put("VMC Oracle Wind", vmcOracleMysteryMethods);

        hashMapSpecialMethodLocations.put("Bard Versatile Performances", new BardMethods());
        hashMapSpecialMethodLocations.put("Stargazer Sidereal Arcana", new StargazerMethods());

        // Reuses the miscSpecialMethods instance created above rather than a new object.
        hashMapSpecialMethodLocations.put("Sanguine Angel Disciplines", miscSpecialMethods);

        hashMapSpecialMethodLocations.put("Eldritch Heritage Sorcerer Bloodlines", new EldritchHeritageSorcererBloodlineMethods());
        hashMapSpecialMethodLocations.put("Evangelist Aligned Class", new EvangelistAlignedClassMethods());
        hashMapSpecialMethodLocations.put("Forest Warden Aligned Class", new ForestWardenAlignedClassMethods());
        hashMapSpecialMethodLocations.put("Mortal Usher Mortal Talents", new MortalUsherClassMethods());

        // Gazes, disciplines and orders all resolve to one handler object.
        HellknightMethods hellknightMethods = new HellknightMethods();
        hashMapSpecialMethodLocations.put("Hellknight Assiduous Gazes", hellknightMethods);
        hashMapSpecialMethodLocations.put("Hellknight Disciplines", hellknightMethods);
        hashMapSpecialMethodLocations.put("Hellknight Orders", hellknightMethods);

        hashMapSpecialMethodLocations.put("Furious Guardian Dedications", new FuriousGuardianMethods());

        hashMapSpecialMethodLocations.put("Pain Taster Disciplines", new PainTasterMethods());

        hashMapSpecialMethodLocations.put("Human Extra Hearts", new HumanHeartMethods());

        // Expertises and studies share one object.
        NobleScionMethods nobleScionMethods = new NobleScionMethods();
        hashMapSpecialMethodLocations.put("Noble Scion Expertises", nobleScionMethods);
        hashMapSpecialMethodLocations.put("Noble Scion Studies", nobleScionMethods);

        hashMapSpecialMethodLocations.put("Envoy Endowments", new EnvoyEndowmentMethods());
        hashMapSpecialMethodLocations.put("Divine Scion Specializations", new DivineScionMethods());
        hashMapSpecialMethodLocations.put("Rose Warden Insurgent Techniques",new RoseWardenMethods());
        // Again the shared misc handler, not a new instance.
        hashMapSpecialMethodLocations.put("Deep Sea Pirate Tricks", miscSpecialMethods);
        // Credences and focused class features share one object.
        DawnAnchoriteMethods dawnAnchoriteMethods = new DawnAnchoriteMethods();
        hashMapSpecialMethodLocations.put("Dawn Anchorite Credences", dawnAnchoriteMethods);
        hashMapSpecialMethodLocations.put("Dawn Anchorite Focused Class Features", dawnAnchoriteMethods);

        // Trainings and wayfinder upgrades share one object.
        FieldAgentMethods fieldAgentMethods = new FieldAgentMethods();
        hashMapSpecialMethodLocations.put("Field Agent Trainings", fieldAgentMethods);
        hashMapSpecialMethodLocations.put("Field Agent Wayfinder Upgrades", fieldAgentMethods);

        hashMapSpecialMethodLocations.put("Guild Agent Secrets", new GuildAgentMethods());

        // Three more categories on the shared misc handler.
        hashMapSpecialMethodLocations.put("Planar Scout Planes", miscSpecialMethods);
        hashMapSpecialMethodLocations.put("Constructed Pugilist Modifications", miscSpecialMethods);
        hashMapSpecialMethodLocations.put("Auspicious Births", miscSpecialMethods);
        hashMapSpecialMethodLocations.put("Warrior Poet Flourishes", new WarriorPoetMethods());

        hashMapSpecialMethodLocations.put("Alternative Capstones", new AlternativeCapstoneMethods());

        hashMapSpecialMethodLocations.put("Omdura Invocations", new OmduraMethods());

    }

    /**
     * Public, so it can be called again. A second call builds fresh SkillInformation objects and
     * put replaces every existing entry, discarding whatever state the earlier objects held. It
     * needs dataControl already set. Each entry gets a boolean and an int, passed through
     * unchanged. In the calls shown here the int ranges from 0 to 5.
     */
    public void addSkillsToMap() {
        // Every SkillInformation receives the same dataControl reference that the constructor
        // stored.
        hashMapSkillInformation.put(Skills.ACROBATICS, new SkillInformation(true, 1, dataControl));
        hashMapSkillInformation.put(Skills.APPRAISE, new SkillInformation(true, 3, dataControl));
        hashMapSkillInformation.put(Skills.BLUFF, new SkillInformation(true, 5, dataControl));
        hashMapSkillInformation.put(Skills.CLIMB, new SkillInformation(true, 0, dataControl));
        hashMapSkillInformation.put(Skills.CRAFT_A, new SkillInformation(true, 3, dataControl));
        hashMapSkillInformation.put(Skills.CRAFT_B, new SkillInformation(true, 3, dataControl));
        hashMapSkillInformation.put(Skills.CRAFT_C, new SkillInformation(true, 3, dataControl));
        hashMapSkillInformation.put(Skills.DIPLOMACY, new SkillInformation(true, 5, dataControl));
        hashMapSkillInformation.put(Skills.DISABLE_DEVICE, new SkillInformation(false, 1, dataControl));
        hashMapSkillInformation.put(Skills.DISGUISE, new SkillInformation(true, 5, dataControl));
        hashMapSkillInformation.put(Skills.ESCAPE_ARTIST, new SkillInformation(true, 1, dataControl));
        hashMapSkillInformation.put(Skills.FLY, new SkillInformation(true, 1, dataControl));
        hashMapSkillInformation.put(Skills.HANDLE_ANIMAL, new SkillInformation(false, 5, dataControl));
        hashMapSkillInformation.put(Skills.HEAL, new SkillInformation(true, 4, dataControl));
        hashMapSkillInformation.put(Skills.INTIMIDATE, new SkillInformation(true, 5, dataControl));
        hashMapSkillInformation.put(Skills.KNOWLEDGE_ARCANA, new SkillInformation(false, 3, dataControl));
        hashMapSkillInformation.put(Skills.KNOWLEDGE_DUNGEONEERING, new SkillInformation(false, 3, dataControl));
        hashMapSkillInformation.put(Skills.KNOWLEDGE_ENGINEERING, new SkillInformation(false, 3, dataControl));
        hashMapSkillInformation.put(Skills.KNOWLEDGE_GEOGRAPHY, new SkillInformation(false, 3, dataControl));
        hashMapSkillInformation.put(Skills.KNOWLEDGE_HISTORY, new SkillInformation(false, 3, dataControl));
        hashMapSkillInformation.put(Skills.KNOWLEDGE_LOCAL, new SkillInformation(false, 3, dataControl));
        hashMapSkillInformation.put(Skills.KNOWLEDGE_NATURE, new SkillInformation(false, 3, dataControl));
        hashMapSkillInformation.put(Skills.KNOWLEDGE_NOBILITY, new SkillInformation(false, 3, dataControl));
        hashMapSkillInformation.put(Skills.KNOWLEDGE_PLANES, new SkillInformation(false, 3, dataControl));
        hashMapSkillInformation.put(Skills.KNOWLEDGE_RELIGION, new SkillInformation(false, 3, dataControl));
        hashMapSkillInformation.put(Skills.LINGUISTICS, new SkillInformation(false, 3, dataControl));
        hashMapSkillInformation.put(Skills.PERCEPTION, new SkillInformation(true, 4, dataControl));
        hashMapSkillInformation.put(Skills.PERFORM_A, new SkillInformation(true, 5, dataControl));
        hashMapSkillInformation.put(Skills.PERFORM_B, new SkillInformation(true, 5, dataControl));
        hashMapSkillInformation.put(Skills.PROFESSION_A, new SkillInformation(false, 4, dataControl));
        hashMapSkillInformation.put(Skills.PROFESSION_B, new SkillInformation(false, 4, dataControl));
        hashMapSkillInformation.put(Skills.RIDE, new SkillInformation(true, 1, dataControl));
        hashMapSkillInformation.put(Skills.SENSE_MOTIVE, new SkillInformation(true, 4, dataControl));
        hashMapSkillInformation.put(Skills.SLEIGHT_OF_HAND, new SkillInformation(false, 1, dataControl));
        hashMapSkillInformation.put(Skills.SPELLCRAFT, new SkillInformation(false, 3, dataControl));
        hashMapSkillInformation.put(Skills.STEALTH, new SkillInformation(true, 1, dataControl));
        hashMapSkillInformation.put(Skills.SURVIVAL, new SkillInformation(true, 4, dataControl));
        hashMapSkillInformation.put(Skills.SWIM, new SkillInformation(true, 0, dataControl));
        hashMapSkillInformation.put(Skills.USE_MAGIC_DEVICE, new SkillInformation(false, 5, dataControl));
        // Lore and Artistry are constructed first and flagged with setUnchainedSkill(true) before
        // they are put. The flag is therefore already set the first time any code reads them from
        // the map. The other 39 entries never have it set here.
        SkillInformation skillLore = new SkillInformation(false, 3, dataControl);
        skillLore.setUnchainedSkill(true);
        hashMapSkillInformation.put(Skills.LORE, skillLore);
        // Same pattern as Lore, but with true as the first constructor argument.
        SkillInformation skillArtistry = new SkillInformation(true, 3, dataControl);
        skillArtistry.setUnchainedSkill(true);
        hashMapSkillInformation.put(Skills.ARTISTRY, skillArtistry);
    }

    /**
     * Both tables are one-step lookups, so callers that step repeatedly walk a chain until a get
     * returns null. Going up from "1d6" gives 1d8, 2d6, 3d6, 4d6, 6d6, 8d6, 12d6, and "12d6" is
     * not a key, so the next step returns null.
     */
    private void setDamageDice() {
        // Keys are compared as exact strings, so "1D6" or "1d6 " with a trailing space miss and
        // return null.
        hashMapLargeDamageDice.put("1d2", "1d3");
        hashMapLargeDamageDice.put("1d3", "1d4");
        hashMapLargeDamageDice.put("1d4", "1d6");
        hashMapLargeDamageDice.put("1d6", "1d8");
        hashMapLargeDamageDice.put("1d8", "2d6");
        hashMapLargeDamageDice.put("1d10", "2d8");
        hashMapLargeDamageDice.put("1d12", "3d6");
        hashMapLargeDamageDice.put("2d4", "2d6");
        hashMapLargeDamageDice.put("2d6", "3d6");
        hashMapLargeDamageDice.put("2d8", "3d8");
        hashMapLargeDamageDice.put("2d10", "4d8");
        hashMapLargeDamageDice.put("3d6", "4d6");
        hashMapLargeDamageDice.put("4d6", "6d6");
        hashMapLargeDamageDice.put("6d6", "8d6");
        hashMapLargeDamageDice.put("8d6", "12d6");
        hashMapLargeDamageDice.put("3d8", "4d8");
        hashMapLargeDamageDice.put("4d8", "6d8");
        hashMapLargeDamageDice.put("6d8", "8d8");
        hashMapLargeDamageDice.put("8d8", "12d8");

        // Going down from "1d12" gives 1d10, 1d8, 1d6, 1d4, 1d3, 1d2, 1d1. "1d1" is not a key, so
        // one more step returns null.
        hashMapSmallDamageDice.put("1d2", "1d1");
        hashMapSmallDamageDice.put("1d3", "1d2");
        hashMapSmallDamageDice.put("1d4", "1d3");
        hashMapSmallDamageDice.put("1d6", "1d4");
        hashMapSmallDamageDice.put("1d8", "1d6");
        hashMapSmallDamageDice.put("1d10", "1d8");
        hashMapSmallDamageDice.put("1d12", "1d10");
        hashMapSmallDamageDice.put("2d4", "1d6");
        // The two maps are not inverses of each other. 1d8 steps up to 2d6, but 2d6 steps down to
        // 1d10, and 1d10 steps up to 2d8, but 2d8 steps down to 2d6. A round trip can therefore
        // land on a different string.
        hashMapSmallDamageDice.put("2d6", "1d10");
        hashMapSmallDamageDice.put("2d8", "2d6");
        hashMapSmallDamageDice.put("2d10", "2d8");
        hashMapSmallDamageDice.put("3d6", "2d6");
        hashMapSmallDamageDice.put("3d8", "2d8");
        hashMapSmallDamageDice.put("4d8", "3d8");
    }

    /**
     * Each slot name gets a fixed int held in a local, so the forward map, the reverse map and any
     * later use agree on the same number. A new slot must be added to both maps and to the slots
     * array, with an int not already used.
     */
    private void setEquipmentSlots() {
        // Codes are assigned consecutively from 0 in the order written below, so the highest is 25
        // and no code is skipped.
        int belt = 0;
        hashMapSlotNames.put("Belt", belt);
        int body = 1;
        hashMapSlotNames.put("Body", body);
        int chest = 2;
        hashMapSlotNames.put("Chest", chest);
        int eyes = 3;
        hashMapSlotNames.put("Eyes", eyes);
        int feet = 4;
        hashMapSlotNames.put("Feet", feet);
        int hands = 5;
        hashMapSlotNames.put("Hands", hands);
        int head = 6;
        hashMapSlotNames.put("Head", head);
        int headband = 7;
        hashMapSlotNames.put("Headband", headband);
        int neck = 8;
        hashMapSlotNames.put("Neck", neck);
        int shoulders = 9;
        hashMapSlotNames.put("Shoulders", shoulders);
        int wrist = 10;
        hashMapSlotNames.put("Wrist", wrist);
        int slotless = 11;
        hashMapSlotNames.put("Slotless", slotless);
        int rings = 12;
        hashMapSlotNames.put("Rings", rings);
        int rods = 13;
        hashMapSlotNames.put("Rods", rods);
        int staves = 14;
        hashMapSlotNames.put("Staves", staves);
        int adventuringGear = 15;
        hashMapSlotNames.put("Adventuring Gear", adventuringGear);
        int books = 16;
        hashMapSlotNames.put("Books etc", books);
        int locks = 17;
        hashMapSlotNames.put("Locks, Keys, Tools etc", locks);
        int religious = 18;
        hashMapSlotNames.put("Religious Items, Games etc", religious);
        int clothing = 19;
        hashMapSlotNames.put("Clothing and Containers", clothing);
        int alchemical = 20;
        hashMapSlotNames.put("Alchemical", alchemical);
        int animal = 21;
        hashMapSlotNames.put("Animal", animal);
        int potions = 22;
        hashMapSlotNames.put("Potions", potions);
        int scrolls = 23;
        hashMapSlotNames.put("Scrolls", scrolls);
        int wands = 24;
        hashMapSlotNames.put("Wands", wands);
        int ammunition = 25;
        hashMapSlotNames.put("Ammunition", ammunition);

        // Uses the same locals as the puts above. For example, 12 maps back to "Rings" and 25 to
        // "Ammunition".
        hashMapSlotIntegers.put(belt, "Belt");
        hashMapSlotIntegers.put(body, "Body");
        hashMapSlotIntegers.put(chest, "Chest");
        hashMapSlotIntegers.put(eyes, "Eyes");
        hashMapSlotIntegers.put(feet, "Feet");
        hashMapSlotIntegers.put(hands, "Hands");
        hashMapSlotIntegers.put(head, "Head");
        hashMapSlotIntegers.put(headband, "Headband");
        hashMapSlotIntegers.put(neck, "Neck");
        hashMapSlotIntegers.put(shoulders, "Shoulders");
        hashMapSlotIntegers.put(wrist, "Wrist");
        hashMapSlotIntegers.put(slotless, "Slotless");
        hashMapSlotIntegers.put(rings, "Rings");
        hashMapSlotIntegers.put(rods, "Rods");
        hashMapSlotIntegers.put(staves, "Staves");
        hashMapSlotIntegers.put(adventuringGear, "Adventuring Gear");
        hashMapSlotIntegers.put(books, "Books etc");
        hashMapSlotIntegers.put(locks, "Locks, Keys, Tools etc");
        hashMapSlotIntegers.put(religious, "Religious Items, Games etc");
        hashMapSlotIntegers.put(clothing, "Clothing and Containers");
        hashMapSlotIntegers.put(alchemical, "Alchemical");
        hashMapSlotIntegers.put(animal, "Animal");
        hashMapSlotIntegers.put(potions, "Potions");
        hashMapSlotIntegers.put(scrolls, "Scrolls");
        hashMapSlotIntegers.put(wands, "Wands");
        hashMapSlotIntegers.put(ammunition, "Ammunition");

        // The array order differs from the integer codes. slots[0] is "Rings", whose code is 12,
        // and slots[9] is "Belt", whose code is 0. An index into this array therefore cannot be
        // used as a slot code; convert through hashMapSlotNames instead.
        slots = new String[]{"Rings", "Slotless", "Head", "Headband", "Eyes", "Shoulders", "Neck", "Chest", "Body", "Belt", "Wrist", "Hands", "Feet", "Rods", "Staves", "Adventuring Gear", "Books etc", "Locks, Keys, Tools etc", "Religious Items, Games etc", "Clothing and Containers", "Alchemical", "Animal", "Potions", "Scrolls", "Wands", "Ammunition"};
    }
}
