package com.belsatro.pathbuilder.data;

import java.util.HashMap;

/**
 * An instance holds no state beyond the one map. Two instances each build their own map with
 * identical content, so creating a new instance for every lookup repeats the whole fill each time.
 */
public class CopyrightData {
    /**
     * The field initializer runs before the constructor body, so the map already exists when
     * setCopyrights starts adding to it. Keys are matched with String equals and hashCode, so
     * lookups are exact: case, spaces and punctuation must all match, and "crb" or "AP14" would
     * miss. No null key is ever put, so a null lookup finds nothing.
     */
    private HashMap<String, String> hashMapCopyright = new HashMap<>();

    /**
     * Returns the live map, not a copy, so puts, removes or clears made by a caller change what
     * getCopyrightInfo answers afterwards. Iterating it follows HashMap order, which does not
     * match the order of the puts in setCopyrights. A caller that needs a sorted or stable listing
     * must sort the keys itself.
     */
    public HashMap<String, String> getHashMapCopyright() {
        return hashMapCopyright;
    }

    /**
     * Fills the table as the last step of construction, so the object is fully populated before
     * any caller can reach it. There is no lazy loading, and no other method of this class adds
     * entries.
     */
    public CopyrightData() {
        setCopyrights();
    }

    /**
     * Each put stores one key-to-notice pair. HashMap.put replaces an existing value, so a later
     * put with a key already present would overwrite the earlier one without adding to the key
     * count. The order of the calls has no effect on lookups. Each value is stored as written and
     * later returned verbatim after the prefix, so its spelling, punctuation and spacing appear
     * unchanged in the output.
     */
    private void setCopyrights() {
        // Abbreviated keys like this one are the exact strings callers must pass. getCopyrightInfo
        // does no expansion, trimming or case folding, so " ACG" with a leading space, or "acg",
        // falls through to the fallback text.
        hashMapCopyright.put("ACG",
                "Pathfinder Roleplaying Game Advanced Class Guide Copyright 2014, Paizo Inc");
        hashMapCopyright.put("Advanced Class Origins",
                "Pathfinder Player Companion: Advanced Class Origins Copyright 2014, Paizo Inc");
        hashMapCopyright.put("Agents of Evil",
                "Pathfinder Player Companion: Agents of Evil Copyright 2015, Paizo Inc");
        hashMapCopyright.put("Adventurer's Armory",
                "Pathfinder Player Companion: Adventurer's Armory Copyright 2010, Paizo Inc");
        // Two distinct keys may carry identical values. HashMap allows duplicate values and
        // resolves each key on its own, so this key and the one just above both produce the same
        // notice line.
        hashMapCopyright.put("Adventurer's Armory 2",
                "Pathfinder Player Companion: Adventurer's Armory Copyright 2010, Paizo Inc");
        hashMapCopyright.put("Alchemy Manual",
                "Pathfinder Player Companion: Alchemy Manual Copyright 2014, Paizo Inc");
        hashMapCopyright.put("Andoran Birthplace of Freedom",
                "Pathfinder Campaign Setting: Andoran, Birthplace of Freedom Copyright 2015, Paizo Inc");
        hashMapCopyright.put("Andoran Spirit of Liberty",
                "Pathfinder Companion: Andoran, Spirit of Liberty. Copyright 2010, Paizo Publishing, LLC");
        hashMapCopyright.put("Animal Archive",
                "Pathfinder Player Companion: Animal Archive Copyright 2013, Paizo Publishing, LLC");
        // Keys containing apostrophes use the plain ASCII apostrophe. A caller that passes a
        // typographic apostrophe builds a different string, and the lookup returns the fallback
        // text.
        hashMapCopyright.put("Antihero's Handbook",
                "Pathfinder Player Companion: Antihero's Handbook Copyright 2017, Paizo Publishing, LLC");
        // Numbered keys are the two letters, one space, then the number with no padding: "AP 5",
        // not "AP 05" or "AP5". Only the whole string is hashed, so the number is never parsed or
        // compared numerically.
        hashMapCopyright.put("AP 5",
                "Pathfinder Adventure Path #5: Sins of the Saviours Copyright 2009, Paizo LLC");
        hashMapCopyright.put("AP 14",
                "Pathfinder Adventure Path #14: Children of the Void Copyright 2008, Paizo LLC");
        hashMapCopyright.put("AP 15",
                "Pathfinder Adventure Path #15: Second Darkness Copyright 2008, Paizo LLC");
        hashMapCopyright.put("AP 30",
                "Pathfinder Adventure Path #30: The Twice-Damned Prince. Copyright 2010, Paizo Publishing, LLC");
        hashMapCopyright.put("AP 71",
                "Pathfinder Adventure Path #71: Rasputin Must Die! Copyright 2013, Paizo Publishing, LLC");
        // These numbered entries are not put in numeric order; "AP 69" comes after "AP 71". Order
        // has no effect, because each put is an independent insertion into a hash table.
        hashMapCopyright.put("AP 69",
                "Pathfinder Adventure Path #69: Maiden, Mother, Crone Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("AP 70",
                "Pathfinder Adventure Path #70: The Frozen Stars Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("AP 62",
                "Pathfinder Adventure Path #62: Curse of the Ladys Light Copyright 2012, Paizo Publishing, LLC");
        hashMapCopyright.put("AP 61",
                "Pathfinder Adventure Path #61: Shards of Sin Light Copyright 2012, Paizo Publishing, LLC");
        hashMapCopyright.put("AP 64",
                "Pathfinder Adventure Path #64: Beyond the Doomsday Door Copyright 2012, Paizo Publishing, LLC");
        hashMapCopyright.put("AP 68",
                "Pathfinder Adventure Path #68: The Shackled Hut Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("AP 67",
                "Pathfinder Adventure Path #67: The Snows of Summer Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("AP 65",
                "Pathfinder Adventure Path #65: Into the Nightmare Rift Copyright 2012, Paizo Publishing, LLC");
        hashMapCopyright.put("AP 56",
                "Pathfinder Adventure Path #56: Raiders of the Fever Sea Copyright 2012, Paizo Publishing, LLC");
        hashMapCopyright.put("AP 50",
                "Pathfinder Adventure Path #50: Night of Frozen Shadows. Copyright 2011, Paizo Publishing, LLC");
        hashMapCopyright.put("AP 74",
                "Pathfinder Adventure Path #74: Sword of Valor Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("AP 72",
                "Pathfinder Adventure Path #72: The Witch Queen's Revenge Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("AP 78",
                "Pathfinder Adventure Path #78: City of Locusts Copyright 2014, Paizo Publishing, LLC");
        hashMapCopyright.put("AP 77",
                "Pathfinder Adventure Path #77: Herald of the Ivory Labyrinth Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("AP 55",
                "Pathfinder Adventure Path #55: The Wormwood Mutiny Copyright 2012, Paizo Publishing, LLC");
        hashMapCopyright.put("AP 80",
                "Pathfinder Adventure Path #80: Empty Graves Copyright 2014, Paizo Publishing, LLC");
        hashMapCopyright.put("AP 81",
                "Pathfinder Adventure Path #81: Shifting Sands Copyright 2014, Paizo Inc");
        hashMapCopyright.put("AP 82",
                "Pathfinder Adventure Path #82: Secrets of the Sphinx Copyright 2014, Paizo Inc");
        hashMapCopyright.put("AP 84",
                "Pathfinder Adventure Path #84: Pyramid of the Sky Pharaoh Copyright 2014, Paizo Inc");
        hashMapCopyright.put("AP 85",
                "Pathfinder Adventure Path #85: Fires of Creation Copyright 2014, Paizo Inc");
        hashMapCopyright.put("AP 86",
                "Pathfinder Adventure Path #86: Lords of Rust Copyright 2014, Paizo Inc");
        hashMapCopyright.put("AP 90",
                "Pathfinder Adventure Path #90: The Divinity Drive Copyright 2014, Paizo Inc");
        hashMapCopyright.put("AP 35",
                "Pathfinder Adventure Path #35: War of the River Kings. Copyright 2010, Paizo Publishing, LLC");
        hashMapCopyright.put("AP 37",
                "Pathfinder Adventure Path #37: Souls for Smuggler's Shiv Copyright 2010, Paizo Publishing, LLC");
        hashMapCopyright.put("AP 29",
                "Pathfinder Adventure Path #29: Mother of Flies. Copyright 2009, Paizo Publishing, LLC");
        hashMapCopyright.put("AP 26",
                "Pathfinder Adventure Path #26: The Sixfold Trial. Copyright 2009, Paizo Publishing, LLC");
        // Only some numbers have an entry. A lookup such as "AP 1" or "AP 92" finds no key and
        // gets the fallback text rather than any nearby entry, because there is no range or
        // nearest-match logic.
        hashMapCopyright.put("AP 91",
                "Pathfinder Adventure Path #91: Battle of Bloodmarch Hill Copyright 2015, Paizo Inc");
        hashMapCopyright.put("AP 42",
                "Pathfinder Adventure Path #42: Sanctum of the Serpent God. Copyright 2011, Paizo Publishing, LLC");
        hashMapCopyright.put("AP 45",
                "Pathfinder Adventure Path #45: Broken Moon. Copyright 2011, Paizo Publishing, LLC");
        hashMapCopyright.put("AP 93",
                "Pathfinder Adventure Path #93: Forge of the Giant God Copyright 2015, Paizo Inc");
        hashMapCopyright.put("AP 95",
                "Pathfinder Adventure Path #95: Anvil of Fire Copyright 2015, Paizo Inc");
        hashMapCopyright.put("AP 97",
                "Pathfinder Adventure Path #97: In Hell's Bright Shadow Copyright 2015, Paizo Inc");
        hashMapCopyright.put("AP 98",
                "Pathfinder Adventure Path #98: Turn of the Torrent Copyright 2015, Paizo Inc");
        hashMapCopyright.put("AP 89",
                "Pathfinder Adventure Path #89: Palace of Fallen Stars Copyright 2014, Paizo Inc");
        hashMapCopyright.put("AP 99",
                "Pathfinder Adventure Path #99: Dance of the Damned Copyright 2015, Paizo Inc");
        hashMapCopyright.put("AP 102",
                "Pathfinder Adventure Path #102: Breaking the Bones of Hell Copyright 2016, Paizo Inc");
        hashMapCopyright.put("AP 101",
                "Pathfinder Adventure Path #101: The Kintargo Contract Copyright 2015, Paizo Inc");
        hashMapCopyright.put("AP 105",
                "Pathfinder Adventure Path #105: The Inferno Gate Copyright 2015, Paizo Inc");
        hashMapCopyright.put("AP 107",
                "Pathfinder Adventure Path #107: Scourge of the Godclaw Copyright 2016, Paizo Inc");
        hashMapCopyright.put("AP 113",
                "Pathfinder Adventure Path #113: What Grows Within Copyright 2017, Paizo Inc");
        hashMapCopyright.put("AP 115",
                "Pathfinder Adventure Path #115: Trail of the Hunted Copyright 2017, Paizo Inc");
        hashMapCopyright.put("AP 116",
                "Pathfinder Adventure Path #116: Fangs of War Copyright 2017, Paizo Inc");
        hashMapCopyright.put("AP 117",
                "Pathfinder Adventure Path #117: Assault of Longshadow Copyright 2017, Paizo Inc");
        hashMapCopyright.put("AP 119",
                "Pathfinder Adventure Path #119: Prisoners of the Blight Copyright 2017, Paizo Inc");
        hashMapCopyright.put("AP 124",
                "Pathfinder Adventure Path #124: City in the Deep Copyright 2017, Paizo Inc");
        hashMapCopyright.put("AP 139",
                "Pathfinder Adventure Path #139: The Dead Road Copyright 2018, Paizo Inc");
        hashMapCopyright.put("AP 144",
                "Pathfinder Adventure Path #144: Midwives to Death Copyright 2019, Paizo Inc");
        // Short keys that differ by a single letter, such as this one and "ARG" below, are
        // unrelated entries. A one-character slip by a caller lands on the other notice or on the
        // fallback, with no error raised.
        hashMapCopyright.put("APG",
                "Pathfinder Roleplaying Game Advanced Player's Guide. Copyright 2010, Paizo Publishing, LLC");
        hashMapCopyright.put("Arcane Anthology",
                "Pathfinder Player Companion: Arcane Anthology Copyright 2016, Paizo Inc.");
        hashMapCopyright.put("Aquatic Adventures",
                "Pathfinder Campaign Setting: Aquatic Adventures Copyright 2017, Paizo Inc");
        hashMapCopyright.put("ARG",
                "Pathfinder Roleplaying Game Advanced Race Guide Copyright 2012, Paizo Publishing, LLC");
        hashMapCopyright.put("Armor Master's Handbook",
                "Pathfinder Player Companion: Armor Master's Handbook Copyright 2016, Paizo Inc.");
        // This series mixes key styles: this entry uses the compact key "B1", while the entries
        // after it use a word followed by a number. A caller cannot build all of these keys from
        // one pattern and must pass each form exactly as stored.
        hashMapCopyright.put("B1", "Pathfinder RPG Bestiary, Copyright 2009, Paizo Publishing, LLC");
        hashMapCopyright.put("Bestiary 2",
                "Pathfinder RPG Bestiary 2, Copyright 2010, Paizo Publishing, LLC");
        hashMapCopyright.put("Bestiary 3",
                "Pathfinder RPG Bestiary 3, Copyright 2011, Paizo Publishing, LLC");
        hashMapCopyright.put("Bestiary 4",
                "Pathfinder RPG Bestiary 4, Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("Bestiary 5",
                "Pathfinder RPG Bestiary 5, Copyright 2015, Paizo Publishing, LLC");
        hashMapCopyright.put("Bestiary 6",
                "Pathfinder RPG Bestiary 6, Copyright 2017, Paizo Publishing, LLC");
        // Full-title keys are matched whole. A shortened or reworded title is a different string
        // and yields the fallback.
        hashMapCopyright.put("Bastards of Golarion",
                "Pathfinder Player Companion: Bastards of Golarion Copyright 2014, Paizo Publishing, LLC");
        hashMapCopyright.put("Belkzen",
                "Pathfinder Campaign Setting: Belkzen: Hold of the Orc Hordes Copyright 2015, Paizo Inc");
        hashMapCopyright.put("Black Markets",
                "Pathfinder Player Companion: Black Markets Copyright 2015, Paizo Inc");
        hashMapCopyright.put("Blood of the Ancients",
                "Pathfinder Player Companion: Blood of the Ancients Copyright 2018, Paizo Publishing, LLC");
        hashMapCopyright.put("Blood of Angels",
                "Pathfinder Player Companion: Blood of Angels Copyright 2012, Paizo Publishing, LLC");
        hashMapCopyright.put("Blood of the Beast",
                "Pathfinder Player Companion: Blood of the Beast Copyright 2016, Paizo Publishing, LLC");
        hashMapCopyright.put("Blood of the Coven",
                "Pathfinder Player Companion: Blood of the Coven Copyright 2017, Paizo Publishing, LLC");
        hashMapCopyright.put("Blood of Fiends",
                "Pathfinder Player Companion: Blood of Fiends Copyright 2012, Paizo Publishing, LLC");
        hashMapCopyright.put("Blood of Shadows",
                "Pathfinder Player Companion: Blood of Shadows Copyright 2016, Paizo Inc");
        hashMapCopyright.put("Blood of the Elements",
                "Pathfinder Player Companion: Blood of the Elements Copyright 2014, Paizo Inc");
        hashMapCopyright.put("Blood of the Moon",
                "Pathfinder Player Companion: Blood of the Moon Copyright 2013, Paizo Publishing, LLC");
        // Values do not share one layout; some place the year in a different position and some
        // omit it. Nothing parses the values, so any layout is accepted and shown as stored.
        hashMapCopyright.put("Blood of the Night",
                "Pathfinder Player Companion: Blood of the Night, Copyright Paizo Publishing, LLC");
        hashMapCopyright.put("Blood of the Sea",
                "Pathfinder Player Companion: Blood of the Sea, Copyright Paizo Publishing 2017, LLC");
        // The value text can differ from the key in wording and punctuation. Only the key is used
        // for matching, and the value is only ever output.
        hashMapCopyright.put("Book of the Damned",
                "Pathfinder RPG: Book of the Damned, Copyright 2017 Paizo Publishing, LLC");
        hashMapCopyright.put("Champions of Balance",
                "Pathfinder Player Companion: Champions of Balance Copyright 2014, Paizo Publishing, LLC");
        hashMapCopyright.put("Champions of Corruption",
                "Pathfinder Player Companion: Champions of Corruption Copyright 2014, Paizo Inc");
        hashMapCopyright.put("Champions of Purity",
                "Pathfinder Companion: Champions of Purity. Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("Cheliax Empire of Devils",
                "Pathfinder Chronicles - Cheliax: Empire of Devils Copyright 2009, Paizo Publishing, LLC");
        // The key and the title inside its value need not match exactly. Callers must use the key
        // as written here, not the title they see in the output line.
        hashMapCopyright.put("Chronicle of Legends",
                "Pathfinder Player Companion: Chronicles of Legends. Copyright 2019 Paizo Publishing, LLC");
        hashMapCopyright.put("Chronicle of the Righteous",
                "Pathfinder Campaign Setting: Chronicle of the Righteous. Copyright 2013 Paizo Publishing, LLC");
        hashMapCopyright.put("City of Strangers",
                "Pathfinder Chronicles: City of Strangers. Copyright 2010, Paizo Publishing, LLC");
        hashMapCopyright.put("Cities of Golarion",
                "Pathfinder Chronicles: Cities of Golarion. Copyright 2009, Paizo Publishing, LLC");
        hashMapCopyright.put("Classic Treasures",
                "Pathfinder Chronicles: Classic Treasures Revisited. Copyright 2010, Paizo Publishing, LLC");
        hashMapCopyright.put("Classic Horrors",
                "Classic Horrors Revisited. Copyright 2009, Paizo Publishing, LLC");
        hashMapCopyright.put("Cohorts and Companions",
                "Pathfinder Player Companion: Cohorts and Companions Copyright 2015, Paizo Inc");
        hashMapCopyright.put("Condition Cards",
                "Condition Cards, Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("Construct Handbook",
                "Pathfinder Campaign Setting: Construct Handbook. Copyright 2018 Paizo Publishing, LLC");
        hashMapCopyright.put("CRB", "Pathfinder RPG Core Rulebook. Copyright 2009, Paizo Publishing, LLC");
        hashMapCopyright.put("Curse of the Crimson Throne",
                "Pathfinder Adventure Path: Curse of the Crimson Throne. Copyright 2016, Paizo Publishing, LLC");
        hashMapCopyright.put("Darklands Revisited",
                "Pathfinder Campaign Setting: Darklands Revisited Copyright 2016, Paizo Publishing, LLC");
        hashMapCopyright.put("Demon Hunter's Handbook",
                "Pathfinder Player Companion: Demon Hunter's Handbook Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("Disciple's Doctrine",
                "Pathfinder Player Companion: Disciple's Doctrine Copyright 2017, Paizo Publishing, LLC");
        hashMapCopyright.put("Demons Revisited",
                "Pathfinder Campaign Setting: Demons Revisited Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("Dirty Tactics Toolbox",
                "Pathfinder Player Companion: Dirty Tactics Toolbox Copyright 2015, Paizo Inc");
        hashMapCopyright.put("Distant Shores",
                "Pathfinder Campaign Setting: Distant Shores Copyright 2015, Paizo Inc");
        hashMapCopyright.put("Divine Anthology",
                "Pathfinder Player Companion: Divine Anthology Copyright 2016, Paizo Inc");
        hashMapCopyright.put("Dungeons of Golarion",
                "Pathfinder Campaign Setting: Dungeons of Golarion Copyright 2011, Paizo Publishing, LLC");
        hashMapCopyright.put("Dragon Empires Primer",
                "Pathfinder Player Companion: Dragon Empires Primer Copyright 2011, Paizo Publishing, LLC");
        hashMapCopyright.put("Dragons Revisited",
                "Pathfinder Chronicles: Dragons Revisited Primer Copyright 2009, Paizo Publishing, LLC");
        hashMapCopyright.put("Dragonslayer's Handbook",
                "Pathfinder Player Companion: Dragonslayer's Handbook Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("Dungeoneer's Handbook",
                "Pathfinder Player Companion: Dungeoneer's Handbook Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("Dwarves of Golarion",
                "Pathfinder Companion: Elves of Golarion. Copyright 2009, Paizo Publishing, LLC");
        hashMapCopyright.put("Elves of Golarion",
                "Pathfinder Companion: Dwarves of Golarion. Copyright 2008, Paizo Publishing, LLC");
        hashMapCopyright.put("Elemental Master's Handbook",
                "Pathfinder Player Companion: Elemental Master's Handbook. Copyright 2017, Paizo Publishing, LLC");
        hashMapCopyright.put("Emerald Spire Superdungeon",
                "Pathfinder Module: The Emerald Spire Superdungeon Copyright 2014, Paizo Inc");
        hashMapCopyright.put("Faction Guide",
                "Pathfinder Chronicles: Faction Guide. Copyright 2010, Paizo Publishing, LLC");
        hashMapCopyright.put("Faiths and Philosophies",
                "Pathfinder Player Companion: Faiths & Philosophies Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("Faiths of Balance",
                "Pathfinder Player Companion: Faiths of Balance Copyright 2011, Paizo Publishing, LLC");
        hashMapCopyright.put("Faiths of Corruption",
                "Pathfinder Player Companion: Faiths of Corruption Copyright 2011, Paizo Publishing, LLC");
        hashMapCopyright.put("Faiths of Purity",
                "Pathfinder Player Companion: Faiths of Purity Copyright 2011, Paizo Publishing, LLC");
        hashMapCopyright.put("Familiar Folio",
                "Pathfinder Player Companion: Familiar Folio Copyright 2015, Paizo Inc");
        hashMapCopyright.put("Giant Hunter's Handbook",
                "Pathfinder Player Companion: Giant Hunter's Handbook Copyright 2014, Paizo Inc");
        hashMapCopyright.put("Gnomes of Golarion",
                "Pathfinder Companion: Gnomes of Golarion. Copyright 2010, Paizo Publishing, LLC");
        hashMapCopyright.put("Goblins of Golarion",
                "Pathfinder Player Companion: Goblins of Golarion. Copyright 2011, Paizo Publishing, LLC");
        hashMapCopyright.put("Halflings of Golarion",
                "Pathfinder Player Companion: Halflings of Golarion. Copyright 2010, Paizo Publishing, LLC");
        // Spacing inside a value, including runs of more than one space, is reproduced exactly in
        // the output line, because the value is concatenated without normalising.
        hashMapCopyright.put("Haunted Heroes Handbook",
                "Pathfinder Player Companion: Haunted Heroes Handbook  Copyright 2016, Paizo Inc");
        hashMapCopyright.put("Heart of the Jungle",
                "Pathfinder Chronicles: Heart of the Jungle. Copyright 2010, Paizo Publishing, LLC");
        hashMapCopyright.put("Heroes from the Fringe",
                "Pathfinder Player Companion: Heroes from the Fringe Copyright 2018, Paizo Inc");
        hashMapCopyright.put("Heroes of the Streets",
                "Pathfinder Player Companion: Heroes of the Street Copyright 2015, Paizo Inc");
        hashMapCopyright.put("Heroes of Golarion",
                "Pathfinder Player Companion: Heroes of Golarion Copyright 2019, Paizo Inc");
        hashMapCopyright.put("Heroes of the Wild",
                "Pathfinder Player Companion: Heroes of the Wild  Copyright 2015, Paizo Inc");
        hashMapCopyright.put("Horsemen of the Apocalypse",
                "Pathfinder Campaign Setting: Horsemen of the Apocalypse Copyright 2011, Paizo Inc");
        hashMapCopyright.put("Isles of the Shackles",
                "Pathfinder Campaign Setting: Isles of the Shackles Copyright 2012, Paizo Inc");
        hashMapCopyright.put("Inner Sea Bestiary",
                "Pathfinder Campaign Setting: Inner Sea Bestiary Copyright 2012, Paizo Inc");
        hashMapCopyright.put("Inner Sea Combat",
                "Pathfinder Campaign Setting: Inner Sea Combat Copyright 2014, Paizo Inc");
        hashMapCopyright.put("Inner Sea Gods",
                "Pathfinder Campaign Setting: Inner Sea Gods Copyright 2014, Paizo Publishing, LLC");
        hashMapCopyright.put("Inner Sea Intrigue",
                "Pathfinder Campaign Setting: Inner Sea Sea Intrigue. Copyright 2016, Paizo Publishing, LLC");
        hashMapCopyright.put("Inner Sea Magic",
                "Pathfinder Campaign Setting: Inner Sea Magic. Copyright 2011, Paizo Publishing, LLC");
        hashMapCopyright.put("Inner Sea Monster Codex",
                "Pathfinder Campaign Setting: Inner Sea Monster Codex Copyright 2015, Paizo Inc");
        hashMapCopyright.put("Inner Sea Primer",
                "Pathfinder Player Companion: Inner Sea Primer. Copyright 2010, Paizo Publishing, LLC");
        hashMapCopyright.put("Inner Sea Races",
                "Pathfinder Campaign Setting: Inner Sea Races Copyright 2015, Paizo Inc");
        hashMapCopyright.put("Inner Sea Taverns",
                "Pathfinder Campaign Setting: Inner Sea Taverns Copyright 2018, Paizo Inc");
        hashMapCopyright.put("Inner Sea Temples",
                "Pathfinder Campaign Setting: Inner Sea Temples Copyright 2016, Paizo Inc");
        hashMapCopyright.put("Inner Sea World Guide",
                "Pathfinder Campaign Setting: The Inner Sea World Guide. Copyright 2011, Paizo Publishing, LLC");
        // Some values have no comma after the year while others do. That punctuation passes
        // unchanged into the returned line.
        hashMapCopyright.put("Kobolds of Golarion",
                "Pathfinder Player Companion: Kobolds of Golarion. Copyright 2013 Paizo Publishing, LLC");
        hashMapCopyright.put("Horror Adventures",
                "Horror Adventures. Copyright 2016 Paizo Publishing, LLC");
        hashMapCopyright.put("Horror Realms",
                "Pathfinder Campaign Setting: Horror Realms. Copyright 2016 Paizo Publishing, LLC");
        hashMapCopyright.put("Humans of Golarion",
                "Pathfinder Player Companion: Humans of Golarion. Copyright 2012 Paizo Publishing, LLC");
        hashMapCopyright.put("Knights of the Inner Sea",
                "Pathfinder Player Companion: Knights of the Inner Sea Copyright 2012, Paizo Publishing, LLC");
        hashMapCopyright.put("Legacy of Dragons",
                "Pathfinder Campaign Setting: Legacy of Dragons Copyright 2016, Paizo Inc");
        hashMapCopyright.put("Lost Kingdoms",
                "Pathfinder Campaign Setting: Lost Kingdoms Copyright 2012, Paizo Publishing, LLC");
        // Values may contain colons, commas and periods anywhere. They are never split or parsed,
        // only concatenated, so such punctuation passes through unchanged.
        hashMapCopyright.put("Lords of Chaos",
                "Pathfinder Campaign Setting: Lords of Chaos: Book of the Damned, Vol. 2. Copyright 2010, Paizo Publishing, LLC");
        hashMapCopyright.put("Magic Tactics Toolbox",
                "Pathfinder Player Companion: Magic Tactics Toolbox, Copyright 2016, Paizo Publishing, LLC");
        hashMapCopyright.put("Merchant's Manifest",
                "Pathfinder Player Companion: Merchant's Manifest, Copyright 2018, Paizo Publishing, LLC");
        hashMapCopyright.put("Magical Marketplace",
                "Pathfinder Player Companion: Magical Marketplace Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("Martial Arts Handbook",
                "Pathfinder Player Companion: Martial Arts Handbook Copyright 2018, Paizo Publishing, LLC");
        hashMapCopyright.put("Melee Tactics Toolbox",
                "Pathfinder Player Companion: Melee Tactics Toolbox Copyright 2015, Paizo Inc");
        hashMapCopyright.put("Monster Codex",
                "Pathfinder Roleplaying Game Monster Codex Copyright 2014, Paizo Inc");
        hashMapCopyright.put("Monster Summoner's Handbook",
                "Pathfinder Player Companion: Monster Summoner's Handbook Copyright 2015, Paizo Inc");
        // A key can be a single word. It is still matched as a whole string, so a longer phrase
        // that contains this word does not match it.
        hashMapCopyright.put("Niobe", "Pathfinder Roleplaying Game: Niobe Copyright 2019, Paizo Inc");
        hashMapCopyright.put("Mythic Adventures",
                "Pathfinder Roleplaying Game Mythic Adventures Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("Mythic Origins",
                "Pathfinder Player Companion: Mythic Origins Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("Occult Bestiary",
                "Pathfinder Campaign Setting: Occult Bestiary Copyright 2015, Paizo Inc");
        hashMapCopyright.put("Occult Realms",
                "Pathfinder Campaign Setting: Occult Realms Copyright 2015, Paizo Inc");
        hashMapCopyright.put("Orcs of Golarion",
                "Pathfinder Companion: Orcs of Golarion. Copyright 2010, Paizo Publishing, LLC");
        // A comma can be part of a key, as here. The same words without the comma form a different
        // string and would not find this entry.
        hashMapCopyright.put("Osirion, Legacy of Pharaohs",
                "Pathfinder Campaign Setting: Osirion, Legacy of Pharaohs Copyright 2014, Paizo Publishing, LLC");
        hashMapCopyright.put("Paizo Blog", "Paizo Blog containing Ultimate Magic cantrips");
        hashMapCopyright.put("Pathfinder Society Primer",
                "Pathfinder Player Companion: Pathfinder Society Primer Copyright 2011, Paizo Publishing, LLC");
        hashMapCopyright.put("Pathfinder Society Field Guide",
                "Pathfinder Player Companion: Pathfinder Field Guide Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("Path of the Hellknight",
                "Pathfinder Campaign Setting: Path of the Hellknight Copyright 2016, Paizo Publishing, LLC");
        hashMapCopyright.put("Paths of Prestige",
                "Pathfinder Campaign Setting: Paths of Prestige Copyright 2012, Paizo Publishing, LLC");
        hashMapCopyright.put("People of the North",
                "Pathfinder Player Companion: People of the North Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("People of the River",
                "Pathfinder Player Companion: People of the River Copyright 2014, Paizo Inc");
        hashMapCopyright.put("People of the Sands",
                "Pathfinder Player Companion: People of the Sands Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("People of the Stars",
                "Pathfinder Player Companion: People of the Stars Copyright 2014, Paizo Inc");
        hashMapCopyright.put("People of the Wastes",
                "Pathfinder Player Companion: People of the Wastes Copyright 2017, Paizo Inc");
        hashMapCopyright.put("Planes of Power",
                "Pathfinder Campaign Setting: Planes of Power Copyright 2016, Paizo Inc");
        hashMapCopyright.put("Plane-Hopper's Handbook",
                "Pathfinder Player Companion: Plane-Hopper's Handbook Copyright 2018, Paizo Inc");
        // A value can run much longer than the others. There is no length limit or truncation, so
        // the returned line grows with it.
        hashMapCopyright.put("Pirates of the Inner Sea",
                "Pathfinder Player Companion: Pirates of the Inner Sea Copyright 2012, Paizo Publishing, LLC. All Rights Reserved. Paizo Publishing, LLC");
        hashMapCopyright.put("Potions and Poisons",
                "Pathfinder Player Companion: Potions and Poisons Copyright 2017, Paizo Inc");
        hashMapCopyright.put("Princes of Darkness",
                "Pathfinder Campaign Setting: Princes of Darkness: Book of the Damned, Vol. 1. Copyright 2009, Paizo Publishing, LLC");
        // Two-letter keys such as this one, "UC" and "UM" are distinct entries. A lookup with one
        // letter wrong either hits another entry or falls back, depending on whether that string
        // happens to exist.
        hashMapCopyright.put("PU",
                "Pathfinder Roleplaying Game Pathfinder Unchained Copyright 2015, Paizo Inc");
        hashMapCopyright.put("Qadira",
                "Pathfinder Companion: Qadira, Gateway to the East. Copyright 2009, Paizo Publishing, LLC");
        hashMapCopyright.put("Qadira Jewel of the East",
                "Pathfinder Campaign Setting: Qadira, Jewel of the East. Copyright 2017, Paizo Publishing, LLC");
        hashMapCopyright.put("Quests and Campaigns",
                "Pathfinder Player Companion: Quests & Campaigns Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("Ranged Tactics Toolbox",
                "Pathfinder Player Companion: Ranged Tactics Toolbox Copyright 2014, Paizo Inc");
        hashMapCopyright.put("Rival Guide",
                "Pathfinder Campaign Setting: Rival Guide. Copyright 2011, Paizo Publishing, LLC");
        // Two abbreviated keys sit side by side here. Each maps to its own text, and neither is
        // derived from or linked to the other.
        hashMapCopyright.put("ROTRL",
                "Pathfinder Adventure Path: Rise of the Runelords Anniversary Edition Copyright 2012, Paizo Publishing, LLC");
        hashMapCopyright.put("RRPG",
                "Pathfinder Adventure Path: Rise of the Runelords Players Guide 2012, Paizo Publishing, LLC");
        hashMapCopyright.put("Sargava",
                "Pathfinder Companion: Sargava, the Lost Colony. Copyright 2010, Paizo Publishing, LLC");
        hashMapCopyright.put("Seekers of Secrets",
                "Pathfinder Chronicles: Seeker of Secrets. Copyright 2009, Paizo Publishing, LLC");
        hashMapCopyright.put("Spymaster's Handbook",
                "Pathfinder Player Companion: Spymaster's Handbook Copyright 2016, Paizo Inc");
        hashMapCopyright.put("Strange Aeons",
                "Strange Aeons Copyright 2016, Paizo Inc");
        hashMapCopyright.put("Taldor",
                "Pathfinder Companion: Taldor, Echoes of Glory Copyright 2009, Paizo Inc");
        hashMapCopyright.put("Technology Guide",
                "Pathfinder Campaign Setting: Technology Guide Copyright 2014, Paizo Inc");
        hashMapCopyright.put("The Harrow Handbook",
                "Pathfinder Player Companion: The Harrow Handbook Copyright 2014, Paizo Inc.");

        // The blank lines around some puts have no effect. Each statement is independent and adds
        // one entry.
        hashMapCopyright.put("The World of Vampire Hunter D",
                "Pathfinder Player Companion: The World of Vampire Hunter D Copyright 2017, Paizo Inc.");

        hashMapCopyright.put("The Dragon's Demand",
                "Pathfinder Module: The Dragon's Demand Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("The First World Realm of the Fey",
                "Pathfinder Campaign Setting: The First World, Realm of the Fey Copyright 2016, Paizo Publishing, LLC");
        hashMapCopyright.put("Tombs of Golarion",
                "Pathfinder Campaign Setting: Tombs of Golarion Copyright 2015, Paizo Inc");
        // Abbreviated keys and full-title keys for the same series coexist. A caller holding an
        // abbreviation must use the abbreviation, because no alias table maps one form to the
        // other.
        hashMapCopyright.put("UC",
                "Pathfinder Roleplaying Game Ultimate Combat. Copyright 2011, Paizo Publishing, LLC");
        hashMapCopyright.put("Ultimate Campaign",
                "Pathfinder Roleplaying Game Ultimate Campaign Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("Ultimate Equipment",
                "Pathfinder Roleplaying Game Ultimate Equipment Copyright 2012, Paizo Publishing, LLC");
        hashMapCopyright.put("Ultimate Wilderness",
                "Pathfinder Roleplaying Game Ultimate Wilderness Copyright 2017, Paizo Publishing, LLC");
        hashMapCopyright.put("UM",
                "Pathfinder Roleplaying Game Ultimate Magic. Copyright 2011, Paizo Publishing, LLC");
        hashMapCopyright.put("Undead Slayer's Handbook",
                "Pathfinder Player Companion: Undead Slayer's Handbook Copyright 2014, Paizo Publishing, LLC");
        hashMapCopyright.put("Undead Unleashed",
                "Pathfinder Campaign Setting: Undead Unleashed Copyright 2014, Paizo Inc");
        hashMapCopyright.put("Varisia",
                "Pathfinder Player Companion: Varisia, Birthplace of Legends Copyright 2012, Paizo Publishing, LLC");
        hashMapCopyright.put("Wardens of the Reborn Forge",
                "Pathfinder Module: Wardens of the Reborn Forge Copyright 2013, Paizo Publishing, LLC");

        hashMapCopyright.put("We Be Goblins Too",
                "Pathfinder Module: We Be Goblins Too! Copyright 2013, Paizo Publishing, LLC");
        hashMapCopyright.put("Weapon Master's Handbook",
                "Pathfinder Player Companion: Weapon Master's Handbook Copyright 2015, Paizo Inc");
        hashMapCopyright.put("Occult Origins",
                "Pathfinder Player Companion: Occult Origins Copyright 2015, Paizo Inc");
        hashMapCopyright.put("Occult Adventures",
                "Pathfinder Roleplaying Game Occult Adventures Copyright 2015, Paizo Inc");
        hashMapCopyright.put("Occult Mysteries",
                "Occult Mysteries Copyright 2014, Paizo Inc");
        hashMapCopyright.put("Ultimate Intrigue",
                "Pathfinder Roleplaying Game Ultimate Intrigue Copyright 2016, Paizo Inc");
        hashMapCopyright.put("Wilderness Origins",
                "Pathfinder Player Companion Wilderness Origins Copyright 2019, Paizo Inc");
        hashMapCopyright.put("Paths of the Righteous",
                "Pathfinder Player Companion: Paths of the Righteous Copyright 2017, Paizo Inc");
        hashMapCopyright.put("Villain Codex",
                "Pathfinder RPG: Villain Codex Copyright 2016, Paizo Inc");
        hashMapCopyright.put("Healer's Handbook",
                "Pathfinder Player Companion: Healer's Handbook Copyright 2017, Paizo Inc");
        hashMapCopyright.put("Heroes of the High Court",
                "Pathfinder Player Companion: Heroes of the High Court Copyright 2017, Paizo Inc");
        hashMapCopyright.put("Psychic Anthology",
                "Pathfinder Player Companion: Psychic Anthology Copyright 2017, Paizo Inc");
        hashMapCopyright.put("Monster Hunter's Handbook",
                "Pathfinder Player Companion: Monster Hunter's Handbook Copyright 2017, Paizo Inc");
        hashMapCopyright.put("Heroes of the Darklands",
                "Pathfinder Player Companion: Heroes of the Darklands Copyright 2017, Paizo Inc");
        hashMapCopyright.put("Legacy of the First World",
                "Pathfinder Player Companion: Legacy of the First World Copyright 2017, Paizo Inc");
        hashMapCopyright.put("Adventurer's Guide",
                "Pathfinder Player Companion: Adventurer's Guide Copyright 2017, Paizo Inc");
        // Values are not limited to one rights holder. The lookup treats every value the same way
        // and prefixes it identically.
        hashMapCopyright.put("Worldscape 4",
                "Pathfinder Worldscape 4 Copyright 2017, Dynamite Entertainment");
        hashMapCopyright.put("Planar Adventures",
                "Pathfinder RPG: Planar Adventures Copyright 2018, Paizo Inc");
        hashMapCopyright.put("Distant Realms",
                "Pathfinder Campaign Setting: Distant Realms Copyright 2018, Paizo Inc");
        hashMapCopyright.put("Beginner's Box",
                "Beginner's Box Copyright 2011, Paizo Inc");
        // The key and its value are the same string here, so the output for this key is the prefix
        // followed by the key text itself.
        hashMapCopyright.put("Paizo Blog: Hodgepodge from the Grand Lodge",
                "Paizo Blog: Hodgepodge from the Grand Lodge");
    }

    /**
     * Tests the key with containsKey and then fetches it with get, so a hit searches the map
     * twice. A hit returns the prefix joined to the stored value. Any miss returns the fixed
     * fallback line, which has no prefix, so a caller can tell the two cases apart by the leading
     * text. The result is never null, because string concatenation renders a null value as the
     * text null.
     */
    public String getCopyrightInfo(String key) {

        // containsKey separates a missing key from a key mapped to null. The puts above use only
        // non-null literals, so the result matches a null check on get. A null value added through
        // getHashMapCopyright would still take this branch and yield the prefix followed by the
        // word null. A null key also reaches this test and simply returns false, since no null key
        // is stored.
        if (hashMapCopyright.containsKey(key)) {
            return "Section 15 Copyright Notice: " + hashMapCopyright.get(key);
        } else {
            // Fallback for any key not in the map, for example "um" in lower case or "AP 1", which
            // has no entry. The text is identical for every miss, so the output does not reveal
            // which key was asked for.
            return "Copyright Paizo Publishing Inc";
        }
    }
}
