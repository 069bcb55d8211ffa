/*
 * Turns one named group of class "specials" into a map of parsed entries, each read from a bundled
 * XML raw resource on the Android platform. A fixed table built in the constructor maps every
 * group name to a raw resource id, and several names point at the same file. getSpecials looks up
 * that id, opens the resource through the calling Activity, and hands an XmlPullParser to
 * parseFeatXML. parseFeatXML walks the events, building one ClassSpecialChoiceInformation per Row
 * element and storing it under the text of its Special child. The group name and the result map
 * are instance fields set at the start of each getSpecials call, so that call must come before the
 * parse that reads them.
 */
package com.belsatro.pathbuilder.data.loaders;

import android.app.Activity;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Loader keyed by group name. An instance keeps per-call parse state in fields, so each
 * getSpecials call starts by resetting that state.
 */
public class SpecialsLoader {
    /**
     * Group name to raw resource id, filled once by the constructor. A lookup must match a key
     * exactly, including case and spaces. A key that is not here makes getSpecials return an empty
     * map rather than throw.
     */
    public HashMap<String, Integer> xmlResourceLocations = new HashMap<>();
    /**
     * Result of the latest getSpecials call. It is replaced by a new map at the start of every
     * call, so a map returned by an earlier call is a separate object and is not cleared or
     * refilled later.
     */
    private HashMap<String, ClassSpecialChoiceInformation> hashMapSpecials;
    /**
     * Group name of the call in progress. parseFeatXML stamps it onto each finished item, so it
     * has to be set before parsing starts.
     */
    private String itemGroup;

    /**
     * Builds the lookup table up front, so every getSpecials call on this instance sees the full
     * set of group names.
     */
    public SpecialsLoader() {
        hashMapSpecials = new HashMap<>();
        setXmlResourceLocations();
    }

    /**
     * Returns every special in the named group, keyed by the special's name. XML errors, I/O
     * errors and NullPointerException are caught and printed, and the method still returns
     * whatever was stored before the failure. Rows completed before a bad tag remain, so the
     * result may be partial. A NumberFormatException from a non-numeric LevelAP is not caught and
     * reaches the caller, though the finally block still closes the stream first.
     */
    public HashMap<String, ClassSpecialChoiceInformation> getSpecials(Activity activityCalling, String item) {
        itemGroup = item;
        // Fresh map per call, so entries from a previous group never leak into this result.
        hashMapSpecials = new HashMap<>();

        // Declared outside the try so the finally block can close it. It stays null if opening the
        // resource fails.
        InputStream featsXMLInput = null;
        try {
            XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory.newInstance();
            XmlPullParser featsXMLParser = xmlFactoryObject.newPullParser();
            // Namespace processing off means getName returns the tag text as written, which is
            // what the plain string comparisons in parseFeatXML match against.
            featsXMLParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);

            // The map returns an Integer that is unboxed to int here. For an unknown group name
            // the lookup yields null, the unboxing throws NullPointerException, the catch below
            // prints it, and the caller gets the empty map created above.
            featsXMLInput = activityCalling.getResources().openRawResource(xmlResourceLocations.get(itemGroup));

            // A null encoding lets the parser work out the character encoding from the stream
            // itself.
            featsXMLParser.setInput(featsXMLInput, null);

            // Fills hashMapSpecials as a side effect. The return below reads that field, not a
            // value handed back from this call.
            parseFeatXML(featsXMLParser);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } finally {
            if (featsXMLInput != null) {
                try {
                    featsXMLInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Empty when the group was unknown or the file held no complete Row. Partial when parsing
        // stopped part way.
        return hashMapSpecials;
    }

    /**
     * A single-pass event loop that treats the file as a flat list of Row elements with simple
     * text children. Each child is matched by exact tag name. Tags not listed are skipped without
     * error, and their text events fall through the switch untouched. With two Rows, A and B, the
     * map ends with two entries. If B's Special text repeats A's, B replaces A, because
     * HashMap.put keeps the last value for a key.
     */
    private void parseFeatXML(XmlPullParser selectionParser) throws XmlPullParserException, IOException {
        // A freshly set parser starts at START_DOCUMENT, which the switch simply passes over.
        int event = selectionParser.getEventType();
        // Holds the Row under construction. It is assigned only when a Row starts, so child tags
        // outside a Row find it null.
        ClassSpecialChoiceInformation specialItem = null;
        // Set only by a Special tag and never reset between rows. A Row with no Special child is
        // stored under the previous row's name, or under a null key if no Special has been read
        // yet.
        String specialName = null;

        while (event != XmlPullParser.END_DOCUMENT) {
            String name = null;
            switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    name = selectionParser.getName();
                    // Each Row gets a new object, so field values never carry over from the row
                    // before.
                    if (name.equals("Row")) {
                        specialItem = new ClassSpecialChoiceInformation();
                    } else if (name.equals("Special")) {
                        // nextText returns the element's text and leaves the parser on that
                        // element's END_TAG. The END_TAG case then sees "Special", not "Row", and
                        // does nothing.
                        specialName = selectionParser.nextText();
                    } else if (name.equals("LevelAP")) {
                        // The text must be a decimal integer. For example, "3" gives a minimum
                        // class level of 3, while "" or "3a" throws NumberFormatException.
                        specialItem.setMinClassLevel(Integer.parseInt(selectionParser.nextText()));
                    } else if (name.equals("RequirementMethod")) {
                        specialItem.setRequirementMethod(selectionParser.nextText());
                    } else if (name.equals("EffectMethod")) {
                        specialItem.setEffectMethod(selectionParser.nextText());
                    } else if (name.equals("RequiredSpecial1")) {
                        // RequiredSpecial1 and RequiredSpecial2 both go through
                        // addRequiredSpecial, in the order they appear in the row.
                        specialItem.addRequiredSpecial(selectionParser.nextText());
                    } else if (name.equals("RequiredSpecial2")) {
                        specialItem.addRequiredSpecial(selectionParser.nextText());
                    } else if (name.equals("Requirements")) {
                        specialItem.setRequirements(selectionParser.nextText());
                    } else if (name.equals("Description")) {
                        specialItem.setDescription(selectionParser.nextText());
                    } else if (name.equals("Source")) {
                        specialItem.setSource(selectionParser.nextText());
                    } else if (name.equals("Ref")) {
                        specialItem.setRef(selectionParser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // END_TAG events also arrive for each child. Only the closing Row commits the
                    // item, so a Row cut off by the end of the file or a parse error is never
                    // stored.
                    name = selectionParser.getName();
                    if (name.equals("Row")) {
                        // Stamps the group name of this call, not a value from the file. When two
                        // keys share one resource, each load marks its items with the key that was
                        // asked for.
                        specialItem.setItemGroup(itemGroup);
                        hashMapSpecials.put(specialName, specialItem);
                    }
                    break;
            }
            // Advances past the current event. After a nextText call this moves beyond the child's
            // END_TAG to the next sibling or to the Row end.
            event = selectionParser.next();
        }
    }

    /**
     * One put per group name, so adding a group means adding a line here plus the matching raw
     * resource. Some resources are reached by more than one key, which parses the same file again
     * but stamps items with a different group name.
     */
    private void setXmlResourceLocations() {
        xmlResourceLocations.put("Familiars", R.raw.data_specials_familiars);
        // Groups are grouped by class, with related keys kept on adjacent lines for easy scanning
        // when editing.
        xmlResourceLocations.put("Bard Versatile Performances", R.raw.data_specials_bard_versatile_performances);
        xmlResourceLocations.put("Rogue Talents", R.raw.data_specials_rogue_talents);
        xmlResourceLocations.put("Rogue Advanced Talents", R.raw.data_specials_rogue_advanced_talents);
        xmlResourceLocations.put("Ranger Favored Enemies", R.raw.data_specials_ranger_favored_enemies);
        xmlResourceLocations.put("Ranger Favored Terrains", R.raw.data_specials_ranger_favored_terrains);
        xmlResourceLocations.put("Ranger Combat Styles", R.raw.data_specials_ranger_combat_styles);
        xmlResourceLocations.put("Ranger Traps", R.raw.data_specials_ranger_traps);
        // This key and the next both load the same resource as "Ranger Favored Terrains". They
        // differ only in the group name stamped on the parsed items.
        xmlResourceLocations.put("Horizon Walker Mastery Terrains", R.raw.data_specials_ranger_favored_terrains);
        xmlResourceLocations.put("Horizon Walker Dominance Terrains", R.raw.data_specials_ranger_favored_terrains);
        xmlResourceLocations.put("Barbarian Rage Powers", R.raw.data_specials_barbarian_rage_powers);
        xmlResourceLocations.put("Cavalier Orders", R.raw.data_specials_cavalier_orders);
        xmlResourceLocations.put("Alchemist Grand Discoveries", R.raw.data_specials_alchemist_grand_discoveries);
        xmlResourceLocations.put("Alchemist Discoveries", R.raw.data_specials_alchemist_discoveries);
        // Also reached through "VMC Sorcerer Bloodlines" and "Eldritch Heritage Sorcerer
        // Bloodlines" further down.
        xmlResourceLocations.put("Sorcerer Bloodlines", R.raw.data_specials_sorcerer_bloodlines);
        xmlResourceLocations.put("Cleric Domains", R.raw.data_specials_cleric_domains);
        xmlResourceLocations.put("Paladin Mercies", R.raw.data_specials_paladin_mercies);
        xmlResourceLocations.put("Wizard Major Schools", R.raw.data_specials_wizard_major_schools);
        xmlResourceLocations.put("Magus Arcana", R.raw.data_specials_magus_arcana);
        xmlResourceLocations.put("Warpriest Blessings", R.raw.data_specials_warpriest_blessings);
        xmlResourceLocations.put("Witch Patrons", R.raw.data_specials_witch_patrons);
        xmlResourceLocations.put("Witch Hexes", R.raw.data_specials_witch_hexes);
        xmlResourceLocations.put("Arcanist Exploits", R.raw.data_specials_arcanist_exploits);
        xmlResourceLocations.put("Arcanist Greater Exploits", R.raw.data_specials_arcanist_greater_exploits);
        xmlResourceLocations.put("Bloodrager Bloodlines", R.raw.data_specials_bloodrager_bloodlines);
        xmlResourceLocations.put("Investigator Talents", R.raw.data_specials_investigator_talents);
        xmlResourceLocations.put("Slayer Talents", R.raw.data_specials_slayer_talents);
        xmlResourceLocations.put("Slayer Advanced Talents", R.raw.data_specials_slayer_advanced_talents);
        // Shares the resource loaded for "Ranger Combat Styles".
        xmlResourceLocations.put("Slayer Combat Styles", R.raw.data_specials_ranger_combat_styles);
        xmlResourceLocations.put("Ninja Tricks", R.raw.data_specials_ninja_tricks);
        xmlResourceLocations.put("Ninja Master Tricks", R.raw.data_specials_ninja_master_tricks);
        // Also loaded by the key "Oracle Bonded Spirits" below.
        xmlResourceLocations.put("Shaman Spirits", R.raw.data_specials_shaman_spirits);
        xmlResourceLocations.put("Shaman Hexes", R.raw.data_specials_shaman_hexes);
        xmlResourceLocations.put("Shaman Ancestors", R.raw.data_specials_shaman_ancestors);
        xmlResourceLocations.put("Shaman Battle", R.raw.data_specials_shaman_battle);
        xmlResourceLocations.put("Shaman Bones", R.raw.data_specials_shaman_bones);
        // The key reads "Flame" while the resource name reads "flames". Callers must pass the key
        // text. The resource name plays no part in lookup.
        xmlResourceLocations.put("Shaman Flame", R.raw.data_specials_shaman_flames);
        xmlResourceLocations.put("Shaman Frost", R.raw.data_specials_shaman_frost);
        xmlResourceLocations.put("Shaman Heavens", R.raw.data_specials_shaman_heavens);
        xmlResourceLocations.put("Shaman Life", R.raw.data_specials_shaman_life);
        xmlResourceLocations.put("Shaman Lore", R.raw.data_specials_shaman_lore);
        xmlResourceLocations.put("Shaman Nature", R.raw.data_specials_shaman_nature);
        xmlResourceLocations.put("Shaman Stone", R.raw.data_specials_shaman_stone);
        xmlResourceLocations.put("Shaman Waves", R.raw.data_specials_shaman_waves);
        xmlResourceLocations.put("Shaman Wind", R.raw.data_specials_shaman_wind);
        xmlResourceLocations.put("Shaman Wood", R.raw.data_specials_shaman_wood);
        xmlResourceLocations.put("Shaman Mammoth", R.raw.data_specials_shaman_mammoth);
        xmlResourceLocations.put("Shaman Slums", R.raw.data_specials_shaman_slums);
        xmlResourceLocations.put("Shaman Tribe", R.raw.data_specials_shaman_tribe);
        xmlResourceLocations.put("Shaman Restoration", R.raw.data_specials_shaman_restoration);
        xmlResourceLocations.put("Shaman Dark Tapestry", R.raw.data_specials_shaman_dark_tapestry);
        // Reuses the shaman spirits resource, so its entries match "Shaman Spirits" except for the
        // stamped group.
        xmlResourceLocations.put("Oracle Bonded Spirits", R.raw.data_specials_shaman_spirits);
        xmlResourceLocations.put("Oracle Mysteries", R.raw.data_specials_oracle_mysteries);
        xmlResourceLocations.put("Oracle Curses", R.raw.data_specials_oracle_curses);
        // From here the Oracle keys each map to a separate per-mystery resource. The VMC block
        // further down reuses a subset of them.
        xmlResourceLocations.put("Oracle Ancestor", R.raw.data_specials_oracle_mystery_ancestor);
        xmlResourceLocations.put("Oracle Apocalypse", R.raw.data_specials_oracle_mystery_apocalypse);
        xmlResourceLocations.put("Oracle Battle", R.raw.data_specials_oracle_mystery_battle);
        xmlResourceLocations.put("Oracle Bones", R.raw.data_specials_oracle_mystery_bones);
        xmlResourceLocations.put("Oracle Dark Tapestry", R.raw.data_specials_oracle_mystery_dark_tapestry);
        xmlResourceLocations.put("Oracle Flame", R.raw.data_specials_oracle_mystery_flames);
        xmlResourceLocations.put("Oracle Heavens", R.raw.data_specials_oracle_mystery_heavens);
        xmlResourceLocations.put("Oracle Life", R.raw.data_specials_oracle_mystery_life);
        xmlResourceLocations.put("Oracle Lore", R.raw.data_specials_oracle_mystery_lore);
        xmlResourceLocations.put("Oracle Metal", R.raw.data_specials_oracle_mystery_metal);
        xmlResourceLocations.put("Oracle Nature", R.raw.data_specials_oracle_mystery_nature);
        xmlResourceLocations.put("Oracle Stone", R.raw.data_specials_oracle_mystery_stone);
        // Some mysteries listed here, such as Time, have no VMC counterpart below, so a "VMC
        // Oracle Time" lookup finds no key and returns an empty map.
        xmlResourceLocations.put("Oracle Time", R.raw.data_specials_oracle_mystery_time);
        xmlResourceLocations.put("Oracle Waves", R.raw.data_specials_oracle_mystery_waves);
        xmlResourceLocations.put("Oracle Wind", R.raw.data_specials_oracle_mystery_wind);
        xmlResourceLocations.put("Oracle Wood", R.raw.data_specials_oracle_mystery_wood);
        xmlResourceLocations.put("Oracle Winter", R.raw.data_specials_oracle_mystery_winter);
        xmlResourceLocations.put("Oracle Dragon", R.raw.data_specials_oracle_mystery_dragon);
        xmlResourceLocations.put("Oracle Ascetic", R.raw.data_specials_oracle_mystery_ascetic);
        xmlResourceLocations.put("Oracle Godclaw", R.raw.data_specials_oracle_mystery_godclaw);
        xmlResourceLocations.put("Oracle Intrigue", R.raw.data_specials_oracle_mystery_intrigue);
        xmlResourceLocations.put("Oracle Juju", R.raw.data_specials_oracle_mystery_juju);
        xmlResourceLocations.put("Oracle Lunar", R.raw.data_specials_oracle_mystery_lunar);
        xmlResourceLocations.put("Oracle Occult", R.raw.data_specials_oracle_mystery_occult);
        xmlResourceLocations.put("Oracle Outer Rifts", R.raw.data_specials_oracle_mystery_outer_rifts);
        xmlResourceLocations.put("Oracle Shadow", R.raw.data_specials_oracle_mystery_shadow);
        xmlResourceLocations.put("Oracle Solar", R.raw.data_specials_oracle_mystery_solar);
        xmlResourceLocations.put("Oracle Spellscar", R.raw.data_specials_oracle_mystery_spellscar);
        xmlResourceLocations.put("Oracle Streets", R.raw.data_specials_oracle_mystery_streets);
        xmlResourceLocations.put("Oracle Volcano", R.raw.data_specials_oracle_mystery_volcano);
        xmlResourceLocations.put("Oracle Succor", R.raw.data_specials_oracle_mystery_succor);
        xmlResourceLocations.put("Oracle Whimsy", R.raw.data_specials_oracle_mystery_whimsy);
        xmlResourceLocations.put("Oracle Elemental", R.raw.data_specials_oracle_mystery_elemental);
        xmlResourceLocations.put("Battle Herald Commands", R.raw.data_specials_battle_herald_commands);
        xmlResourceLocations.put("Loremaster Secrets", R.raw.data_specials_loremaster_secrets);
        xmlResourceLocations.put("Master Chymist Advanced Mutagens", R.raw.data_specials_master_chymist_advanced_mutagens);
        xmlResourceLocations.put("Stalwart Defender Defensive Powers", R.raw.data_specials_stalwart_defender_defensive_powers);
        // The key text is all that callers see. The resource id on the right can be swapped
        // without touching callers, as long as the file keeps the Row layout parseFeatXML reads.
        xmlResourceLocations.put("Druid Domains", R.raw.data_specials_druid_domains);
        xmlResourceLocations.put("Ranger Hunter Tricks", R.raw.data_specials_ranger_hunter_tricks);
        xmlResourceLocations.put("Unchained Monk Ki Powers", R.raw.data_specials_unchained_monk_ki_powers);
        xmlResourceLocations.put("Unchained Monk Style Strikes", R.raw.data_specials_unchained_monk_style_strikes);
        xmlResourceLocations.put("Unchained Rogue Talents", R.raw.data_specials_unchained_rogue_talents);
        xmlResourceLocations.put("Unchained Rogue Advanced Talents", R.raw.data_specials_unchained_rogue_advanced_talents);
        xmlResourceLocations.put("Unchained Barbarian Rage Powers", R.raw.data_specials_unchained_barbarian_rage_powers);
        xmlResourceLocations.put("Fighter Weapon Groups", R.raw.data_specials_fighter_weapon_groups);
        xmlResourceLocations.put("Kineticist Elements", R.raw.data_specials_kineticist_elements);
        xmlResourceLocations.put("Kineticist Wild Talents", R.raw.data_specials_kineticist_wild_talents);
        xmlResourceLocations.put("Kineticist Blasts", R.raw.data_specials_kineticist_blasts);
        xmlResourceLocations.put("Kineticist Infusions", R.raw.data_specials_kineticist_infusions);
        xmlResourceLocations.put("Medium Spirits", R.raw.data_specials_medium_spirits);
        // Shares the resource loaded for "Medium Spirits".
        xmlResourceLocations.put("Haunt Collector Spirits", R.raw.data_specials_medium_spirits);
        xmlResourceLocations.put("Mesmerist Tricks", R.raw.data_specials_mesmerist_tricks);
        xmlResourceLocations.put("Mesmerist Bold Stares", R.raw.data_specials_mesmerist_bold_stares);
        xmlResourceLocations.put("Occultist Implements", R.raw.data_specials_occultist_implements);
        // Occultist focus power groups below follow one resource per key. Each key ends in "Focus
        // Powers" and must be passed exactly like that.
        xmlResourceLocations.put("Occultist Implements Mastery", R.raw.data_specials_occultist_implements_mastery);
        xmlResourceLocations.put("Occultist Abjuration Focus Powers", R.raw.data_specials_occultist_abjuration_focus_powers);
        xmlResourceLocations.put("Occultist Conjuration Focus Powers", R.raw.data_specials_occultist_conjuration_focus_powers);
        xmlResourceLocations.put("Occultist Divination Focus Powers", R.raw.data_specials_occultist_divination_focus_powers);
        xmlResourceLocations.put("Occultist Enchantment Focus Powers", R.raw.data_specials_occultist_enchantment_focus_powers);
        xmlResourceLocations.put("Occultist Evocation Focus Powers", R.raw.data_specials_occultist_evocation_focus_powers);
        xmlResourceLocations.put("Occultist Illusion Focus Powers", R.raw.data_specials_occultist_illusion_focus_powers);
        xmlResourceLocations.put("Occultist Necromancy Focus Powers", R.raw.data_specials_occultist_necromancy_focus_powers);
        xmlResourceLocations.put("Occultist Transmutation Focus Powers", R.raw.data_specials_occultist_transmutation_focus_powers);
        xmlResourceLocations.put("Occultist Mage Focus Powers", R.raw.data_specials_occultist_mage_focus_powers);
        xmlResourceLocations.put("Occultist Performer Focus Powers", R.raw.data_specials_occultist_performer_focus_powers);
        xmlResourceLocations.put("Occultist Saints Focus Powers", R.raw.data_specials_occultist_saints_focus_powers);
        xmlResourceLocations.put("Occultist Warrior Focus Powers", R.raw.data_specials_occultist_warrior_focus_powers);
        xmlResourceLocations.put("Psychic Psychic Disciplines", R.raw.data_specials_psychic_psychic_disciplines);
        xmlResourceLocations.put("Psychic Phrenic Amplifications", R.raw.data_specials_psychic_phrenic_amplifications);
        xmlResourceLocations.put("Kinslayer Brand Modifications", R.raw.data_specials_kinslayer_brand_modifications);
        xmlResourceLocations.put("Toxitician Injection Improvements", R.raw.data_specials_toxitician_injections);
        // Lookup goes by the key string only, so callers pass the key as written here, regardless
        // of how the resource is named.
        xmlResourceLocations.put("Vexing Daredevil Dazzling Feints", R.raw.data_specials_vexing_dodger_dazzling_feints);
        xmlResourceLocations.put("Mutation Mind Bodily Mutations", R.raw.data_specials_mutation_mind_bodily_mutations);
        xmlResourceLocations.put("Psychic Duelist Manifestation Amplifications", R.raw.data_specials_psychic_duelist_manifestation_amplifications);
        xmlResourceLocations.put("Toxicant Toxins", R.raw.data_specials_toxicant_toxins);
        xmlResourceLocations.put("Vigilante Social Talents", R.raw.data_specials_vigilante_social_talents);
        xmlResourceLocations.put("Vigilante Talents", R.raw.data_specials_vigilante_talents);
        xmlResourceLocations.put("Dragonscale Loyalist Houses", R.raw.data_specials_dragonscale_loyalist_houses);
        xmlResourceLocations.put("Swashbuckler Deeds", R.raw.data_specials_swashbuckler_deeds);
        xmlResourceLocations.put("Antipaladin Cruelties", R.raw.data_specials_antipaladin_cruelties);
        xmlResourceLocations.put("Interrogator Serums", R.raw.data_specials_interrogator_serums);
        xmlResourceLocations.put("Havocker Elements", R.raw.data_specials_havocker_elements);
        xmlResourceLocations.put("Havocker Blasts", R.raw.data_specials_havocker_blasts);
        xmlResourceLocations.put("Monk Mortifications", R.raw.data_specials_monk_mortifications);
        // This key and the next have no class prefix in their text, even though their resources
        // sit beside the monk files. A caller adding a prefix would miss the entry.
        xmlResourceLocations.put("Qinggong Powers", R.raw.data_specials_monk_qinggong_powers);
        xmlResourceLocations.put("Invested Regent Powers", R.raw.data_specials_monk_invested_regent_powers);
        xmlResourceLocations.put("Variant Channeling", R.raw.data_specials_variant_channeling);
        xmlResourceLocations.put("Divine Fighting Techniques", R.raw.data_specials_divine_fighting_techniques);
        xmlResourceLocations.put("Fighter Advanced Weapon Training", R.raw.data_specials_fighter_advanced_weapon_training);
        xmlResourceLocations.put("Fighter Advanced Armor Training", R.raw.data_specials_fighter_advanced_armor_training);
        xmlResourceLocations.put("Opportunist Cunning Edge", R.raw.data_specials_opportunist_cunning_edge);
        // Every key from the next line through "VMC Oracle Wind" reuses a resource already mapped
        // above under another name.
        xmlResourceLocations.put("Variant Multiclassing", R.raw.data_specials_variant_multiclassing);
        // Same file as "Wizard Major Schools". Items parsed through this key carry "VMC Wizard
        // Schools" as their group.
        xmlResourceLocations.put("VMC Wizard Schools", R.raw.data_specials_wizard_major_schools);
        xmlResourceLocations.put("VMC Sorcerer Bloodlines", R.raw.data_specials_sorcerer_bloodlines);
        // Same resources as "Oracle Mysteries" and "Oracle Curses", stamped with the VMC group
        // name instead.
        xmlResourceLocations.put("VMC Oracle Mysteries", R.raw.data_specials_oracle_mysteries);
        xmlResourceLocations.put("VMC Oracle Curses", R.raw.data_specials_oracle_curses);
        // Only the ten mysteries listed through "VMC Oracle Wind" have VMC keys. Any other VMC
        // Oracle name falls back to the empty-map path in getSpecials.
        xmlResourceLocations.put("VMC Oracle Battle", R.raw.data_specials_oracle_mystery_battle);
        xmlResourceLocations.put("VMC Oracle Bones", R.raw.data_specials_oracle_mystery_bones);
        xmlResourceLocations.put("VMC Oracle Flame", R.raw.data_specials_oracle_mystery_flames);
        xmlResourceLocations.put("VMC Oracle Heavens", R.raw.data_specials_oracle_mystery_heavens);
        xmlResourceLocations.put("VMC Oracle Life", R.raw.data_specials_oracle_mystery_life);
        xmlResourceLocations.put("VMC Oracle Lore", R.raw.data_specials_oracle_mystery_lore);
        xmlResourceLocations.put("VMC Oracle Nature", R.raw.data_specials_oracle_mystery_nature);
        xmlResourceLocations.put("VMC Oracle Stone", R.raw.data_specials_oracle_mystery_stone);
        xmlResourceLocations.put("VMC Oracle Waves", R.raw.data_specials_oracle_mystery_waves);
        xmlResourceLocations.put("VMC Oracle Wind", R.raw.data_specials_oracle_mystery_wind);
        xmlResourceLocations.put("Kinetic Invocations", R.raw.data_specials_kinetic_invocations);
        xmlResourceLocations.put("Stargazer Sidereal Arcana", R.raw.data_specials_stargazer_sidereal_arcana);
        xmlResourceLocations.put("Sanguine Angel Disciplines", R.raw.data_specials_sanguine_angel_disciplines);
        // The third key on the sorcerer bloodlines resource, after "Sorcerer Bloodlines" and "VMC
        // Sorcerer Bloodlines".
        xmlResourceLocations.put("Eldritch Heritage Sorcerer Bloodlines", R.raw.data_specials_sorcerer_bloodlines);
        xmlResourceLocations.put("Hellknight Assiduous Gazes", R.raw.data_specials_hellknight_assiduous_gazes);
        xmlResourceLocations.put("Hellknight Disciplines", R.raw.data_specials_hellknight_disciplines);
        xmlResourceLocations.put("Hellknight Orders", R.raw.data_specials_hellknight_orders);
        xmlResourceLocations.put("Cyphermage Lores", R.raw.data_specials_cyphermage_lores);
        xmlResourceLocations.put("Furious Guardian Dedications", R.raw.data_specials_furious_guardian_dedications);
        // This key and the next carry no class prefix, while their resource names do. Callers use
        // the key text as shown.
        xmlResourceLocations.put("Helpful Homebrews", R.raw.data_specials_brewkeeper_helpful_homebrews);
        xmlResourceLocations.put("Harmful Homebrews", R.raw.data_specials_brewkeeper_harmful_homebrews);
        xmlResourceLocations.put("Pain Taster Disciplines", R.raw.data_specials_pain_taster_disciplines);
        xmlResourceLocations.put("Human Extra Hearts", R.raw.data_specials_human_extra_hearts);
        xmlResourceLocations.put("Noble Scion Expertises", R.raw.data_specials_noble_scion_expertises);
        xmlResourceLocations.put("Noble Scion Studies", R.raw.data_specials_noble_scion_studies);
        xmlResourceLocations.put("Envoy Endowments", R.raw.data_specials_envoy_endowments);
        xmlResourceLocations.put("Divine Scion Specializations", R.raw.data_specials_divine_scion_specializations);
        xmlResourceLocations.put("Runeguard Virtuous Runes", R.raw.data_specials_runeguard_virtuous_runes);
        xmlResourceLocations.put("Rose Warden Insurgent Techniques", R.raw.data_specials_rose_warden_insurgent_techniques);
        xmlResourceLocations.put("Darechaser Adrenaline Deeds", R.raw.data_specials_darechaser_adrenaline_deeds);
        xmlResourceLocations.put("Deep Sea Pirate Tricks", R.raw.data_specials_deep_sea_pirate_tricks);
        xmlResourceLocations.put("Dawn Anchorite Credences", R.raw.data_specials_dawn_anchorite_credences);
        xmlResourceLocations.put("Dawn Anchorite Focused Class Features", R.raw.data_specials_dawn_anchorite_focused_class_features);
        xmlResourceLocations.put("Field Agent Trainings", R.raw.data_specials_field_agent_trainings);
        xmlResourceLocations.put("Field Agent Wayfinder Upgrades", R.raw.data_specials_field_agent_wayfinder_upgrades);
        xmlResourceLocations.put("Guild Agent Secrets", R.raw.data_specials_guild_agent_secrets);
        xmlResourceLocations.put("Guild Poisoner Toxic Tricks", R.raw.data_specials_guild_poisoner_toxic_tricks);
        xmlResourceLocations.put("Natural Alchemist Curative Enhancements", R.raw.data_specials_natural_alchemist_curative_enhancements);
        xmlResourceLocations.put("Scar Seeker Enduring Scars", R.raw.data_specials_scar_seeker_enduring_scars);
        xmlResourceLocations.put("Tattooed Mystic Tattoos", R.raw.data_specials_tattooed_mystic_tattoos);
        xmlResourceLocations.put("Argent Flourishes", R.raw.data_specials_argent_flourishes);
        xmlResourceLocations.put("Shifter Aspects", R.raw.data_specials_shifter_aspects);
        xmlResourceLocations.put("Shifter Elemental Aspects", R.raw.data_specials_shifter_elemental_aspects);
        xmlResourceLocations.put("Vampire Hunter Foci", R.raw.data_specials_vampire_hunter_foci);
        xmlResourceLocations.put("Season Witch Seasons", R.raw.data_specials_season_witch_seasons);
        xmlResourceLocations.put("Lore Warden Secrets", R.raw.data_specials_lore_warden_secrets);
        // Keys from here to the end each map to their own resource. Items keep whatever group key
        // the caller used.
        xmlResourceLocations.put("Animal Tricks", R.raw.data_specials_animal_tricks);
        xmlResourceLocations.put("Planar Scout Planes", R.raw.data_specials_planar_scout_planes);
        xmlResourceLocations.put("Adaptive Shifter Forms", R.raw.data_specials_adaptive_shifter_forms);
        xmlResourceLocations.put("Malice Binder Fetters", R.raw.data_specials_malice_binder_fetters);
        xmlResourceLocations.put("Constructed Pugilist Modifications", R.raw.data_specials_constructed_pugilist_modifications);
        // The resource name here carries a feat prefix rather than a specials group name. Lookup
        // still works only through the key on the left.
        xmlResourceLocations.put("Auspicious Births", R.raw.data_specials_feat_auspicious_birth);
        xmlResourceLocations.put("Warrior Poet Flourishes", R.raw.data_specials_warrior_poet_flourishes);
        // The key is "Alternative Capstones". Callers must use that exact text to reach the
        // capstones resource.
        xmlResourceLocations.put("Alternative Capstones", R.raw.data_specials_capstones);
        xmlResourceLocations.put("Cavalier Banners", R.raw.data_specials_cavalier_banners);
        xmlResourceLocations.put("Psychic Esoteria", R.raw.data_specials_psychic_esoteria);
        // Last entry in the table. A new group added after it needs no other change to the loader,
        // as long as its file keeps the Row layout parsed above.
        xmlResourceLocations.put("Omdura Invocations", R.raw.data_specials_omdura_invocations);
    }
}
