/*
 * Drives the equipment screens of a newly started Fighter through the DialogsTestBase helpers,
 * then checks what the dialogs write into the CharacterManager and what the equipment dialog
 * shows. openLevel finds the include for one level on the equipment tab and opens its manage
 * dialog. pickFirst and shown read back list choices and labels. The first test must run in order:
 * level 1 is filled and its dialog cancelled, then level 2 is opened and copied from level 1, and
 * finally level 1 is copied onto itself.
 */
package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.data.dataholders.EquipmentHolder;
import com.belsatro.pathbuilder.managers.CharacterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * Equipment: the level 1 equipment dialog, opened from the equipment tab, sets the money, a
 * weapon, an armor, a slotted item and a searched item; level 2 copies them all from level 1, and
 * level 1 copied onto itself keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTestEquipment extends DialogsTestBase {

    /**
     * levelArrayPos is zero-based, so 0 opens the manage dialog of level 1 and 1 opens that of
     * level 2.
     */
    private DialogFragment openLevel(int levelArrayPos) {
        View tab = activity.viewControl.getEquipmentFragment().getView();
        // The include id is resolved by name at run time because the name is built from the index;
        // for levelArrayPos 1 it looks up fragment_equipment_include_1.
        int include = activity.getResources().getIdentifier("fragment_equipment_include_" + levelArrayPos, "id", activity.getPackageName());
        click(tab.findViewById(include).findViewById(R.id.button_manage_equipment));
        return dialog("dialogManageEquipment");
    }

    /** Taps the first entry of a list and returns the name it shows as chosen. */
    private String pickFirst(DialogFragment dialog, int listId) {
        ListView list = (ListView) view(dialog, listId);
        // performItemClick needs a row view, so the row for position 0 is built from the adapter
        // with no recycled view, and the adapter's own id for that row is passed along.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        // Runs the queued main-thread work so the chosen label is updated before it is read.
        idle();
        // The items dialog and the search dialog both show their chosen entry under this same id,
        // so one helper serves both.
        return ((TextView) view(dialog, R.id.button_select_feat_chosen)).getText().toString();
    }

    private String shown(DialogFragment dialog, int id) {
        return ((TextView) view(dialog, id)).getText().toString();
    }

    @Test
    public void levelOneEquipmentIsSetFromItsDialogsAndCopiedToLevelTwo() throws Exception {
        startWithNewCharacter("Fighter");
        CharacterManager character = activity.getCharacterManager();
        DialogFragment equipment = openLevel(0);

        // 150 gp and 5 sp typed here land in slot 0 of the gold and silver arrays, while slot 1
        // (level 2) stays 0 until the copy further down.
        click(equipment, R.id.button_money);
        DialogFragment money = dialog("dialogMoney");
        ((EditText) view(money, R.id.edit_text_gp)).setText("150");
        ((EditText) view(money, R.id.edit_text_sp)).setText("5");
        click(money, R.id.button_done);
        assertEquals(150, character.getMoneyGold()[0]);
        assertEquals(5, character.getMoneySilver()[0]);
        assertEquals(0, character.getMoneyGold()[1]);
        assertTrue(shown(equipment, R.id.text_view_money).contains("150"));

        // The weapon goes into the first slot: the activate checkbox is ticked, then category and
        // weapon are chosen, and the result is read back as entry 0 of level 0's weapon map.
        click(equipment, R.id.button_edit_0);
        DialogFragment weapon = dialog("dialogManageWeapons");
        click(weapon, R.id.checkbox_activate);
        select((Spinner) view(weapon, R.id.spinner_weapon_category), "One-Handed Melee Weapons");
        select((Spinner) view(weapon, R.id.spinner_weapon_choice), "Longsword");
        click(weapon, R.id.button_done);
        assertEquals("Longsword", character.getHashMapWeaponDefinitions(0).get(0).getWeaponName());
        assertTrue(shown(equipment, R.id.textview_weapon_0).contains("Longsword"));

        click(equipment, R.id.button_edit_armor_0);
        DialogFragment armor = dialog("dialogManageArmor");
        click(armor, R.id.checkbox_activate);
        select((Spinner) view(armor, R.id.spinner_armor_category), "Medium Armor");
        select((Spinner) view(armor, R.id.spinner_armor_choice), "Scale mail");
        click(armor, R.id.button_done);
        assertEquals("Scale mail", character.getHashMapArmorDefinitions(0).get(0).getArmorName());
        assertTrue(shown(equipment, R.id.textview_armor_0).contains("Scale mail"));

        // The item dialog's first entry is taken without knowing its name; item keeps that name so
        // it can be matched against the owned equipment later.
        click(equipment, R.id.button_add_item);
        DialogFragment items = dialog("dialogManageItems");
        String item = pickFirst(items, R.id.listview_items);
        click(items, R.id.button_select);
        assertEquals(1, character.getHashMapProfileEquipment(0).size());

        click(equipment, R.id.button_search);
        DialogFragment search = dialog("dialogSearchEquipment");
        ((EditText) view(search, R.id.edit_text_search)).setText("cloak of resistance");
        // The search must run before any result can be picked; the lower-case query must yield
        // "Cloak of resistance +1" as its first hit.
        click(search, R.id.button_search);
        assertEquals("Cloak of resistance +1", pickFirst(search, R.id.listview_traits));
        click(search, R.id.button_select);
        // The owned map is keyed by strings that are looked up in the loader's defined equipment
        // to get display names, so both added items are checked by name rather than by key.
        HashMap<String, EquipmentHolder> owned = character.getHashMapProfileEquipment(0);
        assertEquals(2, owned.size());
        // Each name is followed by ';' so contains matches a whole name such as "Cloak of
        // resistance +1;" and not only the start of a longer one.
        StringBuilder names = new StringBuilder();
        for (String key : owned.keySet()) {
            names.append(activity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().get(key).getEquipmentName()).append(';');
        }
        // The joined names double as the failure message, so a failed check shows what was
        // actually owned.
        assertTrue(names.toString(), names.toString().contains(item + ";"));
        assertTrue(names.toString(), names.toString().contains("Cloak of resistance +1;"));
        // Closes the level 1 dialog before the level 2 dialog is opened.
        click(equipment, R.id.button_cancel);

        DialogFragment levelTwo = openLevel(1);
        click(levelTwo, R.id.button_copy_equipment);
        DialogFragment copy = dialog("dialogCopyEquipment");
        // The money checkbox is ticked before copying; the checks then expect 150 gold, the same
        // weapon and armor, and the same item keys at index 1.
        click((CheckBox) view(copy, R.id.checkbox_copy_money));
        click(copy, R.id.button_copy_equipment);
        assertEquals(150, character.getMoneyGold()[1]);
        assertEquals("Longsword", character.getHashMapWeaponDefinitions(1).get(0).getWeaponName());
        assertEquals("Scale mail", character.getHashMapArmorDefinitions(1).get(0).getArmorName());
        // Equal key sets show that level 2 received the same two items as level 1.
        assertEquals(owned.keySet(), character.getHashMapProfileEquipment(1).keySet());
        assertTrue(shown(levelTwo, R.id.textview_weapon_0).contains("Longsword"));

        // level 1 copied onto itself (the copy spinner's default) keeps its equipment
        click(levelTwo, R.id.button_cancel);
        // Level 1 is copied with the copy dialog left as opened; counts of one weapon, one armor
        // and two items show the self-copy neither cleared nor doubled anything.
        click(openLevel(0), R.id.button_copy_equipment);
        click(dialog("dialogCopyEquipment"), R.id.button_copy_equipment);
        assertEquals(1, character.getHashMapWeaponDefinitions(0).size());
        assertEquals(1, character.getHashMapArmorDefinitions(0).size());
        assertEquals(2, character.getHashMapProfileEquipment(0).size());
    }

    /** Reopening a main-hand weapon whose off-hand was set to not light keeps that setting. */
    @Test
    public void reopenedWeaponKeepsItsOffHandSetting() throws Exception {
        startWithNewCharacter("Fighter");
        DialogFragment equipment = openLevel(0);
        click(equipment, R.id.button_edit_0);
        DialogFragment weapon = dialog("dialogManageWeapons");
        click(weapon, R.id.checkbox_activate);
        select((Spinner) view(weapon, R.id.spinner_weapon_category), "One-Handed Melee Weapons");
        select((Spinner) view(weapon, R.id.spinner_weapon_choice), "Longsword");
        // The weapon is marked as main hand before the off-hand spinner is set; choosing "not
        // light" must store isOffHandIsLight as false.
        click(weapon, R.id.checkbox_mainHand);
        select((Spinner) view(weapon, R.id.spinner_offhand), "Off-hand weapon is not light");
        click(weapon, R.id.button_done);
        assertFalse(activity.getCharacterManager().getHashMapWeaponDefinitions(0).get(0).isOffHandIsLight());

        // Reopening the same slot and pressing done with no changes must still leave the flag
        // false.
        click(equipment, R.id.button_edit_0);
        click(dialog("dialogManageWeapons"), R.id.button_done);
        assertFalse(activity.getCharacterManager().getHashMapWeaponDefinitions(0).get(0).isOffHandIsLight());
    }

    /** Select after a new search that lacks the chosen item adds nothing instead of crashing. */
    @Test
    public void searchEquipmentDropsAChoiceTheNewSearchLacks() throws Exception {
        startWithNewCharacter("Fighter");
        DialogFragment equipment = openLevel(0);
        click(equipment, R.id.button_search);
        DialogFragment search = dialog("dialogSearchEquipment");
        // The same EditText is reused for both searches, so the second query replaces the first
        // one's results after the cloak was already picked.
        EditText text = (EditText) view(search, R.id.edit_text_search);
        text.setText("cloak of resistance");
        click(search, R.id.button_search);
        assertEquals("Cloak of resistance +1", pickFirst(search, R.id.listview_traits));
        // The "rope" search is run after the cloak was picked; select must then add nothing,
        // leaving level 0's equipment map empty.
        text.setText("rope");
        click(search, R.id.button_search);
        click(search, R.id.button_select);
        assertTrue(activity.getCharacterManager().getHashMapProfileEquipment(0).isEmpty());
    }
}
