package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.data.dataholders.SpellKnown;
import com.belsatro.pathbuilder.data.dataholders.SpellSlot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The spells tab: a wizard's first-level spellbook filled from the spell list (school filter) and
 * from the search, a known spell's information, a prepared slot filled from the known spells, the
 * spell of the Magical Lineage trait picked from the choice it adds to the specials tab, and the
 * first-level spells known of a medium whose spirit casts as a mesmerist.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTestSpells extends DialogsTestBase {

    /** Opens the spells dialog of level 1 from the class button on the spells tab. */
    DialogFragment openSpells() {
        ViewGroup row = (ViewGroup) activity.viewControl.getSpellsFragment().getView()
                .findViewById(R.id.fragment_include_0).findViewById(R.id.fragment_row_parent_container);
        assertEquals("Wizard", DialogsTestLevels.textOf(row.getChildAt(0)));
        click(row.getChildAt(0));
        DialogFragment spells = dialog("dialogSpells");
        click(spells, R.id.button_spell_1);
        return spells;
    }

    /** The spell rows of the dialog, as "1) Name;2) Name;". */
    String rows(DialogFragment spells) {
        StringBuilder b = new StringBuilder();
        ViewGroup parent = (ViewGroup) view(spells, R.id.layout_parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            b.append(DialogsTestLevels.textOf(parent.getChildAt(i).findViewById(R.id.button_spell_choice))).append(';');
        }
        return b.toString();
    }

    View row(DialogFragment spells, int index, int id) {
        return ((ViewGroup) view(spells, R.id.layout_parent)).getChildAt(index).findViewById(id);
    }

    @Test
    public void knownSpellsSearchInformationPreparedSlotAndTraitSpell() throws Exception {
        startWithNewCharacter("Wizard");
        DialogFragment spells = openSpells();
        assertEquals("1) Select spell;", rows(spells));

        click(row(spells, 0, R.id.button_spell_choice));
        DialogFragment choice = dialog("dialogSpellChoice");
        select((Spinner) view(choice, R.id.spinner_spell_school), "Evocation");
        ListView list = (ListView) view(choice, R.id.listview_traits);
        assertEquals(2, list.getAdapter().getCount()); // Burning Hands and Magic Missile
        DialogsTestFeats.pickRow(list, "Magic Missile");
        click(choice, R.id.button_select);
        SpellKnown known = activity.getCharacterManager().getHashMapSpellsKnown().get("Magic Missile").get(0);
        assertEquals("Wizard", known.getBaseCaster());
        assertEquals(0, known.getLevelAP());
        assertEquals(1, known.getSpellLevel());
        assertEquals("1) Magic Missile;2) Select spell;", rows(spells));

        click(row(spells, 1, R.id.button_search));
        DialogFragment search = dialog("dialogSearchSpells");
        ((EditText) view(search, R.id.edit_text_search)).setText("person");
        click(search, R.id.button_search);
        ListView found = (ListView) view(search, R.id.listview_traits);
        assertEquals(2, found.getAdapter().getCount()); // Charm Person and Enlarge Person, not Hold Person (level 3)
        DialogsTestFeats.pickRow(found, "Charm Person");
        click(search, R.id.button_select);
        assertEquals(1, activity.getCharacterManager().getHashMapSpellsKnown().get("Charm Person").get(0).getSpellLevel());
        assertEquals("1) Charm Person;2) Magic Missile;3) Select spell;", rows(spells));

        click(row(spells, 0, R.id.button_spell_choice));
        DialogFragment info = dialog("dialogSpellInformation");
        assertEquals("Charm Person", ((TextView) view(info, R.id.text_view_spell_name)).getText().toString());
        assertEquals(activity.getDataControl().getSpellLoader().getHashMapSpells().get("Charm Person").description,
                ((TextView) view(info, R.id.text_view_spell_description)).getText().toString());
        click(info, R.id.button_done);

        click(spells, R.id.switch_prepared);
        assertEquals("1) Select spell;", rows(spells));
        click(row(spells, 0, R.id.button_spell_choice));
        choice = dialog("dialogSpellChoice");
        list = (ListView) view(choice, R.id.listview_traits);
        assertEquals(2, list.getAdapter().getCount()); // only the known spells of the level
        DialogsTestFeats.pickRow(list, "Magic Missile");
        click(choice, R.id.button_select);
        SpellSlot slot = activity.getCharacterManager().getHashMapHashMapSpellsPrepared().get("Magic Missile").get(0);
        assertEquals(1, slot.getSpellLevel());
        assertEquals("1) Magic Missile;", rows(spells));
        click(spells, R.id.button_done);

        // the spells tab opens the level again with what the character now knows
        spells = openSpells();
        assertNotNull(spells.getView());
        assertEquals("1) Charm Person;2) Magic Missile;3) Select spell;", rows(spells));
        click(spells, R.id.button_done);

        // the Magical Lineage trait's choice on the specials tab asks for any spell
        View stats = activity.viewControl.getStatsFragment().getView();
        click(stats.findViewById(R.id.button_background_trait));
        click(DialogsTestLevels.find(stats.findViewById(R.id.table_parent_background_traits), R.id.button_select_trait, null));
        DialogFragment traits = dialog("dialogBackgroundTraits");
        select((Spinner) view(traits, R.id.spinner_category), "Basic: Magic");
        DialogsTestFeats.pickRow((ListView) view(traits, R.id.listview_traits), "Magical Lineage");
        click(traits, R.id.button_select);
        ViewGroup specials = activity.viewControl.getSpecialsFragment().linearLayouts[0];
        View lineage = DialogsTestLevels.find(specials, R.id.topTextView, "Select Magical Lineage Spell");
        assertNotNull(DialogsTestSpecials.texts(specials), lineage);
        click((View) lineage.getParent());
        choice = dialog("dialogSpellChoice");
        DialogsTestFeats.pickRow((ListView) view(choice, R.id.listview_traits), "Enlarge Person");
        click(choice, R.id.button_select);
        assertEquals("Enlarge Person", activity.getCharacterManager().getHashMapSpecialChoices().get("Magical Lineage"));
    }

    /** A first-level medium of the archmage spirit knows as many first-level spells as a mesmerist. */
    @Test
    public void archmageMediumKnowsFirstLevelSpells() throws Exception {
        startWithNewCharacter("Medium");
        ViewGroup specials = activity.viewControl.getSpecialsFragment().linearLayouts[0];
        click((View) DialogsTestLevels.find(specials, R.id.topTextView, "Medium Spirit").getParent());
        DialogFragment spirit = dialog("dialogSpecials");
        DialogsTestSpecials.pick((ListView) view(spirit, R.id.listview_feats), "Archmage");
        click(spirit, R.id.button_select);

        ViewGroup row = (ViewGroup) activity.viewControl.getSpellsFragment().getView()
                .findViewById(R.id.fragment_include_0).findViewById(R.id.fragment_row_parent_container);
        assertEquals("Medium", DialogsTestLevels.textOf(row.getChildAt(0)));
        click(row.getChildAt(0));
        DialogFragment spells = dialog("dialogSpells");
        click(spells, R.id.button_spell_1);
        assertEquals("1) Select spell;2) Select spell;", rows(spells));
    }
}
