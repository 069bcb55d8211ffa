/*
 * Builds custom content from the front page's Custom tab, pressing the same buttons a user would
 * and checking three things: the DataControl loaders, the manage dialog's rows and the XML file
 * saved in the app's files directory. Each kind follows the same path: open the manage dialog,
 * open the create dialog, fill it in, create, then confirm deletes in the latest plain Dialog. The
 * second startApp swaps in a fresh activity, so the spell part after it reads back what was saved.
 * It ends by making a Wizard and opening the spell picker through helpers borrowed from
 * DialogsTestSpells.
 */
package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.races.raceBuilder.RaceBuilderFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * Custom content from the front page's Custom tab: a weapon created and deleted, then armor (not
 * renamed onto another armor's name), a spell, equipment and a race from the race builder created
 * and saved, the race deleted, and after a restart the spell renamed and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTestCustom extends DialogsTestBase {

    /**
     * Switches the pager to page index 3 without animation and idles so the page is attached;
     * instantiateItem then hands back that page's fragment, whose view holds the create buttons.
     */
    private View customTab() {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(3, false);
        idle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, 3)).getView();
    }

    /** The text of each row of a manage dialog's table. */
    private String rows(DialogFragment manage) {
        // Each row's text is followed by ';', so one row reads "Zapper;" and an empty table reads
        // "".
        TableLayout table = (TableLayout) view(manage, R.id.table_parent);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < table.getChildCount(); i++) {
            names.append(((TextView) table.getChildAt(i).findViewById(R.id.text_view_build_note)).getText()).append(';');
        }
        return names.toString();
    }

    private String savedFile(String name) throws Exception {
        // Reads the saved file as UTF-8; if the file was never written, the read throws and the
        // test fails.
        return new String(Files.readAllBytes(new File(activity.getFilesDir(), name).toPath()), "UTF-8");
    }

    @Test
    public void customWeaponArmorSpellEquipmentAndRaceAreCreatedAndSaved() throws Exception {
        startApp();
        View tab = customTab();

        // The manage dialogs for weapons, armor, spells and races all use button_create_weapon for
        // their create button; the equipment dialog uses button_create_equipment.
        click(tab.findViewById(R.id.button_create_weapon));
        DialogFragment weapons = dialog("dialogManageCustomWeapons");
        click(weapons, R.id.button_create_weapon);
        DialogFragment weapon = dialog("dialogCreateWeapon");
        ((EditText) view(weapon, R.id.edit_text_weapon_namel)).setText("zapper");
        select((Spinner) view(weapon, R.id.spinner_damage), "1d8");
        select((Spinner) view(weapon, R.id.spinner_crit_range), "19-20");
        click(weapon, R.id.button_create);
        WeaponInformation zapper = activity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().get("Zapper");
        assertTrue(zapper.isCustom());
        assertEquals("1d8", zapper.getDamage()[0]);
        // For the range "19-20", the first crit range value is 19, its lower end.
        assertEquals(19, zapper.getCritRange()[0]);
        assertEquals("Zapper;", rows(weapons));
        assertTrue(savedFile("custom_weapons.xml").contains("Zapper"));

        TableRow row = (TableRow) ((TableLayout) view(weapons, R.id.table_parent)).getChildAt(0);
        // The only row is index 0, and its delete button opens a confirmation whose OK is found on
        // the latest plain Dialog.
        click(row.findViewById(R.id.button_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        assertFalse(activity.getDataControl().getWeaponLoader().getHashMapWeaponDetails().containsKey("Zapper"));
        assertEquals("", rows(weapons));
        click(weapons, R.id.button_done);

        click(tab.findViewById(R.id.button_create_armor));
        DialogFragment armors = dialog("dialogManageCustomArmor");
        click(armors, R.id.button_create_weapon);
        DialogFragment armor = dialog("dialogCreateArmor");
        ((EditText) view(armor, R.id.edit_text_armor_name)).setText("Bark plate");
        click(armor, R.id.button_create);
        assertTrue(activity.getDataControl().getArmorLoader().getHashMapArmorDetails().containsKey("Bark plate"));
        assertEquals("Bark plate;", rows(armors));
        assertTrue(savedFile("custom_armor.xml").contains("Bark plate"));
        // renamed to a standard armor's name, it is refused and both armors stay
        click(((TableLayout) view(armors, R.id.table_parent)).getChildAt(0).findViewById(R.id.button_edit));
        armor = dialog("dialogCreateArmor");
        ((EditText) view(armor, R.id.edit_text_armor_name)).setText("Scale mail");
        click(armor, R.id.button_create);
        assertFalse(activity.getDataControl().getArmorLoader().getHashMapArmorDetails().get("Scale mail").isCustom());
        assertEquals("Bark plate;", rows(armors));
        // The refused rename leaves the create dialog open, so it is cancelled before the manage
        // dialog is closed.
        click(armor, R.id.button_cancel);
        click(armors, R.id.button_done);

        click(tab.findViewById(R.id.button_create_spells));
        DialogFragment spells = dialog("dialogManageCustomSpells");
        click(spells, R.id.button_create_weapon);
        DialogFragment spell = dialog("dialogCreateSpell");
        ((EditText) view(spell, R.id.edit_text_spell_name)).setText("Glimmer");
        select((Spinner) view(spell, R.id.spinner_school), "Illusion");
        TableLayout casters = (TableLayout) view(spell, R.id.table_layout_casters);
        // Only the Sorcerer/Wizard row of the caster table gets spell level "1"; the other casters
        // keep their defaults.
        for (int i = 0; i < casters.getChildCount(); i++) {
            View caster = casters.getChildAt(i);
            if ("Sorcerer/Wizard".equals(((TextView) caster.findViewById(R.id.text_view_caster)).getText().toString())) {
                select((Spinner) caster.findViewById(R.id.spinner_spell_level), "1");
            }
        }
        click(spell, R.id.button_create);
        // getCategoryList(0)[1] is the same list the restart section later holds as wizard1, and
        // it must now contain the new spell.
        assertTrue(activity.getDataControl().getSpellLoader().getCategoryList(0)[1].contains("Glimmer"));
        assertEquals("Glimmer;", rows(spells));
        assertTrue(savedFile("custom_spells.xml").contains("Glimmer"));
        click(spells, R.id.button_done);

        click(tab.findViewById(R.id.button_create_equipment));
        DialogFragment equipments = dialog("dialogManageCustomEquipment");
        click(equipments, R.id.button_create_equipment);
        DialogFragment equipment = dialog("dialogCreateEquipment");
        ((EditText) view(equipment, R.id.edittext_equipment_name)).setText("Lucky coin");
        ((EditText) view(equipment, R.id.edittext_cost)).setText("12");
        click(equipment, R.id.button_add);
        EquipmentInformation coin = null;
        // The equipment map is searched by equipment name rather than by key; if nothing matches,
        // coin stays null and the next line throws.
        for (EquipmentInformation information : activity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().values()) {
            if ("Lucky coin".equals(information.getEquipmentName())) {
                coin = information;
            }
        }
        assertTrue(coin.isCustom());
        // The typed cost "12" is stored as the number 12.0, compared with zero tolerance.
        assertEquals(12.0, coin.getCost(), 0);
        assertEquals("Lucky coin;", rows(equipments));
        assertTrue(savedFile("custom_equipment.xml").contains("Lucky coin"));
        click(equipments, R.id.button_done);

        click(tab.findViewById(R.id.button_create_races));
        DialogFragment races = dialog("dialogManageCustomRace");
        click(races, R.id.button_create_weapon);
        DialogFragment race = dialog("dialogCreateRace");
        ((EditText) view(race, R.id.edit_text_race_name)).setText("mossling");
        select((Spinner) view(race, R.id.spinner_strength), "+2");
        // The first child of the first trait table opens the trait picker.
        click(((android.view.ViewGroup) view(race, R.id.table_parent_trait_0)).getChildAt(0));
        DialogFragment trait = dialog("dialogCustomRaceTraits");
        ListView traits = (ListView) view(trait, R.id.listview_feats);
        for (int i = 0; i < traits.getAdapter().getCount(); i++) {
            if ("Natural Armor".equals(traits.getAdapter().getItem(i).toString())) {
                // The row is clicked with the adapter's own view for it, so the list's item
                // listener fires as it would on a tap.
                traits.performItemClick(traits.getAdapter().getView(i, null, traits), i, traits.getAdapter().getItemId(i));
            }
        }
        idle();
        click(trait, R.id.button_select);
        click(race, R.id.button_create);
        // Creating the race asks for confirmation, and the race is saved only after OK.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        RaceBuilderFile mossling = null;
        for (String name : activity.getDataControl().getRaceLoader().getHashMapRaceBuilderFiles().keySet()) {
            if (name.startsWith("Mossling (")) {
                mossling = activity.getDataControl().getRaceLoader().getHashMapRaceBuilderFiles().get(name);
            }
        }
        assertEquals(2, mossling.getRacialAbilityAdjustments()[0]);
        // A +2 strength gives 2 as the first ability adjustment, and the Natural Armor trait gives
        // a natural AC bonus of 1.
        assertEquals(1, mossling.getNaturalACBonus());
        assertTrue(rows(races).startsWith("Mossling ("));
        assertTrue(savedFile("data_custom_races.xml").contains("Mossling"));
        // deleted, the race is gone from the race dialog's list
        click(((TableLayout) view(races, R.id.table_parent)).getChildAt(0).findViewById(R.id.button_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        assertFalse(activity.getDataControl().getRaceLoader().getListCategoryRace(4).contains(mossling.getName()));

        // after a restart Glimmer edits with its level; renamed, then deleted, it leaves the wizard
        // and the kept Crimson Assassin lists and the file, and the spell picker still filters by school
        startApp();
        click(customTab().findViewById(R.id.button_create_spells));
        spells = dialog("dialogManageCustomSpells");
        click(((TableLayout) view(spells, R.id.table_parent)).getChildAt(0).findViewById(R.id.button_edit));
        spell = dialog("dialogCreateSpell");
        ((EditText) view(spell, R.id.edit_text_spell_name)).setText("Gleam");
        click(spell, R.id.button_create);
        // This list object is kept and checked again after the delete, so the delete must remove
        // the spell from the list already handed out, not only from a rebuilt one.
        List<String> wizard1 = activity.getDataControl().getSpellLoader().getCategoryList(0)[1];
        assertTrue(wizard1.contains("Gleam"));
        assertFalse(wizard1.contains("Glimmer"));
        // The saved caster level joins caster and level with '&', escaped in XML, which shows the
        // level survived the edit.
        assertTrue(savedFile("custom_spells.xml").contains("<casterLevel>Sorcerer/Wizard&amp;1</casterLevel>"));
        List<String> crimsonAssassin1 = activity.getDataControl().getSpellLoader().getCategoryList(23)[1];
        assertTrue(crimsonAssassin1.contains("Gleam"));
        click(((TableLayout) view(spells, R.id.table_parent)).getChildAt(0).findViewById(R.id.button_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        assertFalse(wizard1.contains("Gleam"));
        assertFalse(crimsonAssassin1.contains("Gleam"));
        assertFalse(savedFile("custom_spells.xml").contains("Gleam"));
        click(spells, R.id.button_done);
        activity.getDataControl().setNewCharacter("Wizard");
        activity.setModeMainActivity(true, 0);
        idle();
        // Only the activity field of the borrowed DialogsTestSpells is set; its openSpells and row
        // helpers then work on this test's activity.
        DialogsTestSpells spellsTab = new DialogsTestSpells();
        spellsTab.activity = activity;
        click(spellsTab.row(spellsTab.openSpells(), 0, R.id.button_spell_choice));
        // select throws if "Evocation" is missing, so this checks that the spell picker still
        // offers its schools after the custom spell is gone.
        select((Spinner) view(dialog("dialogSpellChoice"), R.id.spinner_spell_school), "Evocation");
    }
}
