/*
 * Drives the pet dialogs of a Robolectric-run activity and checks what they store. Each test
 * starts a character, reaches the pet screen through openPet, taps a summary or tab button, works
 * the dialog that opens, and then asserts on the PetDefinition read from the data control and on
 * the visible text. The private helpers share the base class's activity: summary looks up views of
 * the pet summary fragment, pickFromList and pickFirst tap list rows, and confirm presses OK on
 * the latest plain Dialog. Steps within a test run in order, because later dialogs depend on
 * values that earlier ones set.
 */
package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.pets.petData.petDataObjects.PetDefinition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The pet dialogs: a druid's animal companion, a summoner's eidolons and a wizard's familiar,
 * opened from the Pets tab and the pet screen's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTestPets extends DialogsTestBase {

    /** Taps the Pets tab button of the given type on level 1, which opens the pet screen. */
    private void openPet(String type) {
        // Row container of the first level include on the Pets tab; each child is one button whose
        // topTextView holds a pet type.
        View row = activity.viewControl.getPetsFragment().getView().findViewById(R.id.fragment_include_0)
                .findViewById(R.id.fragment_row_parent_container);
        LinearLayout parent = (LinearLayout) row;
        // Scans the buttons in order and stops at the first whose top text equals the type
        // exactly, so "Eidolon" does not match an "Unchained Eidolon" button.
        for (int i = 0; i < parent.getChildCount(); i++) {
            TextView top = parent.getChildAt(i).findViewById(R.id.topTextView);
            if (type.equals(top.getText().toString())) {
                click(parent.getChildAt(i));
                // The tap must switch the activity into pets mode, so a wrong button fails here
                // rather than at a later missing view.
                assertEquals(MainActivity.MODE_PETS, activity.mode);
                return;
            }
        }
        // Reached only when no child's text matched the requested type.
        throw new AssertionError("no " + type + " button on the Pets tab");
    }

    private View summary(int id) {
        // Looks the id up in the pet summary fragment's current view on every call; assertNotNull
        // turns a missing id into a clear failure instead of a later NullPointerException.
        View view = activity.viewControl.getPetSummaryFragment().getView().findViewById(id);
        assertNotNull(view);
        return view;
    }

    private void pickFromList(ListView list, String name) {
        // Matches each adapter item's toString exactly; the first match wins and later duplicates
        // are ignored.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i).toString())) {
                // Runs the list's item click with a freshly built row view, its position and item
                // id, as a tap would; idle() follows before returning.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no " + name + " in list");
    }

    /** Taps the list's first entry and returns its name. */
    private String pickFirst(ListView list) {
        // Takes whatever entry sits at position 0, so the test holds whatever the list's order is;
        // the name is returned for the caller's assertion.
        String name = list.getAdapter().getItem(0).toString();
        pickFromList(list, name);
        return name;
    }

    private void confirm() {
        // Uses the most recently shown android.app.Dialog, so it must be called right after the
        // step that opens the confirmation and before any other dialog shows.
        Dialog ok = ShadowDialog.getLatestDialog();
        click(ok.findViewById(R.id.dialog_ok));
    }

    private PetDefinition pet() {
        // Reads the definition from the pet control on each call, so every assertion sees the
        // state left by the last dialog.
        return activity.getDataControl().petControl.getPetDefinition();
    }

    /** Opens the pet screen of a new druid whose nature bond grants an animal companion. */
    private void openDruidCompanion() throws Exception {
        startWithNewCharacter("Druid");
        // the nature bond choice of the specials tab (another group's dialog) grants the companion
        activity.getSpecialManager().addSpecialChoiceItem("Druid", "Nature Bond", "Nature Bond Animal Companion", 0);
        // openPet looks for the Animal Companion button, which this choice is meant to add to the
        // Pets tab.
        idle();
        openPet("Animal Companion");
    }

    @Test
    public void druidCompanionIsChosenNamedAndBuiltFromThePetScreen() throws Exception {
        openDruidCompanion();

        // The name typed into the edit text is stored as the pet name when Select is pressed.
        click(summary(R.id.button_set_companion_name));
        DialogFragment name = dialog("dialogPetName");
        ((EditText) view(name, R.id.dialog_name_edit_text)).setText("Fang");
        click(name, R.id.button_select);
        assertEquals("Fang", pet().getName());

        // Choosing the animal asks for a confirmation, hence confirm() before the checks; the
        // summary's type text must show the stored value.
        click(summary(R.id.button_set_companion));
        DialogFragment choice = dialog("petDialogCompanionChoice");
        pickFromList((ListView) view(choice, R.id.listview_feats), "Wolf");
        click(choice, R.id.button_select);
        confirm();
        assertEquals("Wolf", pet().getAnimalType());
        assertEquals("Wolf", ((TextView) summary(R.id.text_view_companion_type)).getText().toString());

        click(summary(R.id.button_set_companion_archetype));
        DialogFragment archetype = dialog("petDialogCompanionArchetype");
        select((Spinner) view(archetype, R.id.spinner_archetype_choice), "Charger");
        click(archetype, R.id.button_select);
        assertEquals("Charger", pet().getArchetype());

        // The template is stored as a number, and picking Celestial must yield 1.
        click(summary(R.id.button_set_companion_template));
        DialogFragment template = dialog("petDialogCompanionTemplate");
        select((Spinner) view(template, R.id.spinner_set_stat), "Celestial");
        click(template, R.id.button_select);
        assertEquals(1, pet().getTemplateRef());

        // Set max and then Done fill the first hit point entry, which the test expects to be 8
        // here.
        click(summary(R.id.button_set_companion_hp));
        DialogFragment hp = dialog("petDialogCompanionHitPoints");
        click(hp, R.id.button_set_max);
        click(hp, R.id.button_done);
        assertEquals(8, pet().getCompanionHP()[0]);

        click(summary(R.id.button_set_effective_druid));
        DialogFragment masterLevel = dialog("petDialogSetDruidLevel");
        ((Spinner) view(masterLevel, R.id.spinner_set_stat)).setSelection(10 + 3);
        idle();
        click(masterLevel, R.id.button_select);
        confirm();
        assertEquals(3, pet().getDruidLevelAdjustment());

        // master level 4 opens the first ability increase on the specials tab
        LinearLayout specials = activity.viewControl.getPetSpecialsFragment().getView().findViewById(R.id.layout_parent);
        // The first child of the first special row opens the increase dialog.
        click(((LinearLayout) specials.getChildAt(0)).getChildAt(0));
        DialogFragment increase = dialog("DialogSetCompanionAbilityIncrease");
        select((Spinner) view(increase, R.id.spinner_set_stat), "Dexterity");
        click(increase, R.id.button_select);
        // The choice is keyed by the slot label "Ability Increase Level 4".
        assertEquals(1, (int) pet().getHashMapAbilityIncreases().get("Ability Increase Level 4"));

        LinearLayout tricks = activity.viewControl.getPetTricksFragment().getView().findViewById(R.id.layout_parent);
        // The first trick row's first child opens the trick dialog, and its pick is stored under
        // "Trick 1".
        click(((LinearLayout) tricks.getChildAt(0)).getChildAt(0));
        DialogFragment trick = dialog("petDialogCompanionTricks");
        pickFromList((ListView) view(trick, R.id.listview_feats), "Attack");
        click(trick, R.id.button_select);
        assertEquals("Attack", pet().getHashMapTricks().get("Trick 1"));

        LinearLayout feats = activity.viewControl.getPetFeatsFragment().getView().findViewById(R.id.layout_parent);
        // Child 1, not 0, of the first feat row opens the feat dialog; the pick lands under the
        // zero-based key "Pet Feat 0", unlike the one-based trick key.
        click(((LinearLayout) feats.getChildAt(0)).getChildAt(1));
        DialogFragment feat = dialog("petDialogFeats");
        pickFromList((ListView) view(feat, R.id.listview_feats), "Toughness");
        click(feat, R.id.button_select);
        assertEquals("Toughness", pet().getHashMapFeats().get("Pet Feat 0"));

        View equipment = activity.viewControl.getPetEquipmentFragment().getView();
        click(equipment.findViewById(R.id.button_edit_armor));
        DialogFragment armor = dialog("petDialogArmor");
        // The checkbox is ticked first, then the category spinner and then the armor spinner are
        // set; Done stores the armor definition.
        click(armor, R.id.checkbox_activate);
        select((Spinner) view(armor, R.id.spinner_armor_category), "Light Armor");
        select((Spinner) view(armor, R.id.spinner_armor_choice), "Leather");
        click(armor, R.id.button_done);
        assertEquals("Leather", pet().getArmorDefinition().getArmorName());

        click(equipment.findViewById(R.id.button_add_item));
        DialogFragment items = dialog("petDialogItems");
        ListView list = (ListView) view(items, R.id.listview_items);
        // Taps the first item directly, whatever it is, so the check is only that one profile
        // entry was added.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        idle();
        click(items, R.id.button_select);
        assertEquals(1, pet().getHashMapProfileEquipment().size());

        // The attack row is the first child inside the first child of layout_attacks; its first
        // element opens the companion weapon dialog.
        LinearLayout attacks = (LinearLayout) ((LinearLayout) equipment.findViewById(R.id.layout_attacks)).getChildAt(0);
        click(attacks.getChildAt(0));
        DialogFragment weapons = dialog("petDialogCompanionWeapons");
        select((Spinner) view(weapons, R.id.spinner_weapon_enhancement), "+1");
        click(weapons, R.id.button_done);
        assertEquals(2, pet().getHashMapWeaponDefinitions().get(0).getEnhancementBonus());

        View skills = activity.viewControl.getPetSkillsFragment().getView();
        // Picking "+2" must set the pet's skill point bonus to 2 and rewrite the label with that
        // count.
        click(skills.findViewById(R.id.button_add_bonus_skill_points));
        DialogFragment bonus = dialog("petDialogAddBonusSkillPoints");
        select((Spinner) view(bonus, R.id.spinner_set_stat), "+2");
        click(bonus, R.id.button_select);
        assertEquals(2, pet().getSPBonus());
        assertEquals("Bonus Skill Points: 2", ((TextView) skills.findViewById(R.id.text_view_bonus_skill_points)).getText().toString());
        TableLayout skillRows = skills.findViewById(R.id.layout_parent);
        // Skips child 0 of the table. Every row whose name starts with Perception gets its rank-up
        // button tapped once.
        for (int i = 1; i < skillRows.getChildCount(); i++) {
            TextView skill = skillRows.getChildAt(i).findViewById(R.id.textview_listview_skill_name);
            if (skill.getText().toString().startsWith("Perception")) {
                click(skillRows.getChildAt(i).findViewById(R.id.button_choose_skill_rank_up));
            }
        }
        // One tap gives one rank in Perception.
        assertEquals(1, (int) pet().getHashMapSkillRanks().get("Perception"));
    }

    @Test
    public void eidolonsGetSubtypeBaseFormAndEvolutionAndFamiliarItsKind() throws Exception {
        startWithNewCharacter("Unchained Summoner");
        // The unchained summoner's button reads "Unchained Eidolon", which openPet matches
        // exactly.
        openPet("Unchained Eidolon");

        // The subtype choice needs a confirmation, and the summary's subtype text must then show
        // it.
        click(summary(R.id.button_set_eidolon_subtype));
        DialogFragment subtype = dialog("petDialogUnchainedEidolonSubtypeChoice");
        pickFromList((ListView) view(subtype, R.id.listview_feats), "Demon");
        click(subtype, R.id.button_select);
        confirm();
        assertEquals("Demon", pet().getSubtype());
        assertEquals("Demon", ((TextView) summary(R.id.text_view_eidolon_subtype)).getText().toString());

        click(summary(R.id.button_set_eidolon_base_form));
        DialogFragment baseForm = dialog("petDialogUnchainedEidolonBaseFormChoice");
        pickFromList((ListView) view(baseForm, R.id.listview_feats), "Quadruped");
        click(baseForm, R.id.button_select);
        confirm();
        assertEquals("Quadruped", pet().getBaseForm());

        click(summary(R.id.button_set_bonus_evolution_points));
        DialogFragment bonusPoints = dialog("petDialogBonusEvolutionPoints");
        ((Spinner) view(bonusPoints, R.id.spinner_set_stat)).setSelection(2);
        idle();
        click(bonusPoints, R.id.button_select);
        assertEquals(2, pet().getBonusEvolutionPoints());
        assertEquals("Bonus evolution points: 2", ((TextView) summary(R.id.text_view_bonus_evolution_points)).getText().toString());

        LinearLayout specials = activity.viewControl.getPetSpecialsFragment().getView().findViewById(R.id.layout_parent);
        // Rows without a topTextView are skipped by the null check; only the row labelled "Eidolon
        // Skill Choice 1" is tapped. If none matches, nothing opens the dialog looked up next.
        for (int i = 0; i < specials.getChildCount(); i++) {
            TextView top = specials.getChildAt(i).findViewById(R.id.topTextView);
            if (top != null && "Eidolon Skill Choice 1".equals(top.getText().toString())) {
                click(((LinearLayout) specials.getChildAt(i)).getChildAt(0));
            }
        }
        DialogFragment special = dialog("petDialogSpecials");
        pickFromList((ListView) view(special, R.id.listview_feats), "Stealth");
        click(special, R.id.button_select);
        assertEquals("Stealth", pet().getHashMapSpecialChoices().get("Eidolon Skill Choice 1"));

        View equipment = activity.viewControl.getPetEquipmentFragment().getView();
        // button_edit_0 edits weapon slot 0, which both the weapon array entry 0 and
        // textview_weapon_0 reflect.
        click(equipment.findViewById(R.id.button_edit_0));
        DialogFragment weapon = dialog("petDialogManageWeapons");
        click(weapon, R.id.checkbox_activate);
        select((Spinner) view(weapon, R.id.spinner_weapon_category), "One-Handed Melee Weapons");
        select((Spinner) view(weapon, R.id.spinner_weapon_choice), "Longsword");
        click(weapon, R.id.button_done);
        assertEquals("Longsword", pet().getWeaponDefinitions()[0].getWeaponName());
        assertTrue(((TextView) equipment.findViewById(R.id.textview_weapon_0)).getText().toString().startsWith("Longsword"));

        View evolutions = activity.viewControl.getPetEvolutionsFragment().getView();
        // One tap must add exactly one slot row, whose first child then opens the evolution
        // dialog.
        click(evolutions.findViewById(R.id.button_add_trick));
        LinearLayout slots = evolutions.findViewById(R.id.layout_parent);
        assertEquals(1, slots.getChildCount());
        click(((LinearLayout) slots.getChildAt(0)).getChildAt(0));
        DialogFragment evolution = dialog("petDialogUnchainedEidolonEvolutions");
        String chosenEvolution = pickFirst((ListView) view(evolution, R.id.listview_feats));
        click(evolution, R.id.button_select);
        // The slot id is the first entry of the bonus evolution id list, and the evolution map is
        // keyed by that id, so the chosen name is read back through it.
        String slot = pet().getListBonusEvolutionUUIDs().get(0);
        assertEquals(chosenEvolution, pet().getHashMapEvolutions().get(slot).evolution);

        // Switches to a chained Summoner on the same activity; its pet button reads "Eidolon" and
        // opens the chained base form and evolution dialogs.
        newCharacter("Summoner");
        openPet("Eidolon");
        click(summary(R.id.button_set_eidolon_base_form));
        DialogFragment chainedForm = dialog("petDialogEidolonBaseFormChoice");
        pickFromList((ListView) view(chainedForm, R.id.listview_feats), "Quadruped");
        click(chainedForm, R.id.button_select);
        confirm();
        assertEquals("Quadruped", pet().getBaseForm());
        // Fetched again after the character change rather than reusing the earlier view reference.
        evolutions = activity.viewControl.getPetEvolutionsFragment().getView();
        click(evolutions.findViewById(R.id.button_add_trick));
        slots = evolutions.findViewById(R.id.layout_parent);
        click(((LinearLayout) slots.getChildAt(0)).getChildAt(0));
        DialogFragment chainedEvolution = dialog("petDialogEidolonEvolutions");
        chosenEvolution = pickFirst((ListView) view(chainedEvolution, R.id.listview_feats));
        click(chainedEvolution, R.id.button_select);
        slot = pet().getListBonusEvolutionUUIDs().get(0);
        assertEquals(chosenEvolution, pet().getHashMapEvolutions().get(slot).evolution);

        newCharacter("Wizard");
        // The Arcane Bond choice at index 0 is meant to add the Familiar button that openPet looks
        // for.
        activity.getSpecialManager().addSpecialChoiceItem("Wizard", "Arcane Bond", "Familiar", 0);
        idle();
        openPet("Familiar");
        click(summary(R.id.button_set_companion));
        DialogFragment familiar = dialog("petDialogFamiliarChoice");
        pickFromList((ListView) view(familiar, R.id.listview_feats), "Raven");
        click(familiar, R.id.button_select);
        assertEquals("Raven", pet().getAnimalType());
        assertEquals("Raven", ((TextView) summary(R.id.text_view_companion_type)).getText().toString());

        // Each archetype row sits in layout_archetype_parent; row 0 opens the detailed archetype
        // dialog, and its bottom text must show the pick.
        LinearLayout archetypes = (LinearLayout) summary(R.id.layout_archetype_parent);
        click(archetypes.getChildAt(0));
        DialogFragment familiarArchetype = dialog("petDialogArchetypesDetailed");
        select((Spinner) view(familiarArchetype, R.id.spinner_archetype_choice), "Mauler");
        click(familiarArchetype, R.id.button_select);
        assertEquals("Mauler", pet().getListArchetypes().get(0));
        assertEquals("Mauler", ((TextView) archetypes.getChildAt(0).findViewById(R.id.bottomTextView)).getText().toString());

        // a Bat is on the familiar list too
        click(summary(R.id.button_set_companion));
        // Picking again replaces Raven, so the stored type becomes Bat.
        familiar = dialog("petDialogFamiliarChoice");
        pickFromList((ListView) view(familiar, R.id.listview_feats), "Bat");
        click(familiar, R.id.button_select);
        assertEquals("Bat", pet().getAnimalType());
    }

    /**
     * An archon eidolon of a level 16 summoner keeps its Skilled (Intimidate) and an azata its
     * weapon training; only their resistance turns to immunity.
     */
    @Test
    public void eidolonSubtypesKeepTheirBaseEvolutionsAtLevel16() throws Exception {
        startWithNewCharacter("Unchained Summoner");
        // fragment_include_15 is the row of level 16, since the include index is the level minus
        // one.
        View row = activity.viewControl.getPetsFragment().getView().findViewById(R.id.fragment_include_15);
        // find returns the label; its parent is the button that is clicked.
        click((View) DialogsTestLevels.find(row, R.id.topTextView, "Unchained Eidolon").getParent());
        click(summary(R.id.button_set_eidolon_subtype));
        DialogFragment subtype = dialog("petDialogUnchainedEidolonSubtypeChoice");
        pickFromList((ListView) view(subtype, R.id.listview_feats), "Archon");
        click(subtype, R.id.button_select);
        confirm();
        // texts ends each TextView's text with ';', so "Skilled (Intimidate);" only matches an
        // entry whose text ends there.
        String awarded = DialogsTestSpecials.texts(activity.viewControl.getPetEvolutionsFragment().getView().findViewById(R.id.layout_parent_awarded));
        assertTrue(awarded, awarded.contains("Immunity (Electricity);") && awarded.contains("Skilled (Intimidate);"));

        // Changing the subtype on the same eidolon replaces Archon, and the awarded list is read
        // afresh for Azata.
        click(summary(R.id.button_set_eidolon_subtype));
        subtype = dialog("petDialogUnchainedEidolonSubtypeChoice");
        pickFromList((ListView) view(subtype, R.id.listview_feats), "Azata");
        click(subtype, R.id.button_select);
        confirm();
        awarded = DialogsTestSpecials.texts(activity.viewControl.getPetEvolutionsFragment().getView().findViewById(R.id.layout_parent_awarded));
        assertTrue(awarded, awarded.contains("Immunity (Electricity);") && awarded.contains("Weapon Training (Martial);"));
    }

    /** With show-all on, the pet feat list shows each feat's requirement and description. */
    @Test
    public void petFeatListShowAllShowsEveryFeatsDetail() throws Exception {
        openDruidCompanion();
        LinearLayout feats = activity.viewControl.getPetFeatsFragment().getView().findViewById(R.id.layout_parent);
        click(((LinearLayout) feats.getChildAt(0)).getChildAt(1));
        DialogFragment feat = dialog("petDialogFeats");
        // show_hide turns on the details before the row is built.
        click(feat, R.id.button_show_hide);
        ListView list = (ListView) view(feat, R.id.listview_feats);
        // A row built from position 0 with no convertView reflects the adapter's state after the
        // toggle.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.textView2).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.textView3).getVisibility());
    }

    /** Starts another character from the pet screen, as the class start dialog does. */
    private void newCharacter(String className) {
        // Replaces the character in the data control; setModeMainActivity(true, 0) and idle() then
        // rebuild the main screen, so a following openPet finds the new class's pet button.
        activity.getDataControl().setNewCharacter(className);
        activity.setModeMainActivity(true, 0);
        idle();
    }
}
