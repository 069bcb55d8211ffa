/*
 * Builds one fixed character through the managers and loader the app itself uses, drives
 * DialogExport through its real views, and reads back what the export wrote. Tests call
 * startWithCharacter first, then exportFromDialog with a spinner position, then viewedFile to
 * await the chooser and locate the file, and finally check text with assertHas. startWithCharacter
 * sets the activity field, and every later step reads it. LEVEL is the level index at which
 * equipment, pets and reports are read. Waiting mixes main-looper idling with real-time pauses, so
 * work on the export's thread can finish.
 */
package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.actions.ActionLoadCharacter;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.EquipmentHolder;
import com.belsatro.pathbuilder.data.dataholders.PetSelection;
import com.belsatro.pathbuilder.data.dataholders.SpellSlot;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;
import com.belsatro.pathbuilder.managers.CharacterManager;
import com.belsatro.pathbuilder.views.viewmain.MenuControlMainActivity;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.PetDefinition;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the export tests: a Druid 1 / Wizard 2 with a feat, a dagger, armour, gear, a
 * prepared spell, an animal companion and a familiar, built through the managers the dialogs use.
 */
public abstract class ExportTestBase {

    /**
     * Level index 2 is the third character level: Druid at index 0 and Wizard at indices 1 and 2
     * make Druid 1 / Wizard 2.
     */
    protected static final int LEVEL = 2;
    protected MainActivity activity;

    /**
     * Reloads once after the class and stat changes and once at the end, so specials and feats are
     * added to loaded data, and the final load includes the gear and pets placed straight into the
     * manager's maps.
     */
    protected void startWithCharacter() throws Exception {
        // FileProvider keeps the first test's files folder in a static cache; each test has its own.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // setup() takes the activity through create, start and resume; waitFor then polls until
        // the engine reports it has started.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.isEngineStarted());
        // The new character starts as a Druid; the next two calls switch level indices 1 and 2 to
        // Wizard.
        activity.getDataControl().setNewCharacter("Druid");
        CharacterManager cm = activity.getCharacterManager();
        cm.setClassNameAtLevel(1, "Wizard");
        cm.setClassNameAtLevel(2, "Wizard");
        cm.setCharName("Aldara Fenwick");
        // A weak caster: Str 4 gives a negative CMB.
        int[] stats = {4, 12, 13, 14, 15, 16};
        // Index order follows the ability order the HTML test reads back: 0 is Str, 1 is Dex and 5
        // is Cha.
        for (int stat = 0; stat < 6; stat++) {
            cm.setStatBase(stat, stats[stat]);
        }
        reload();
        // The last argument is a level index: the companion is chosen at Druid index 0 and the
        // familiar at Wizard index 1.
        activity.getSpecialManager().addSpecialChoiceItem("Druid", "Nature Bond", "Nature Bond Animal Companion", 0);
        activity.getSpecialManager().addSpecialChoiceItem("Wizard", "Arcane Bond", "Familiar", 1);
        cm.addFeat("Core Class", 0, "Toughness", "Core Feat 1");

        WeaponDefinition dagger = new WeaponDefinition();
        dagger.setWeaponName("Dagger");
        // Key 0 at LEVEL is the weapon that WeaponReport(activity, 0) reads in the tests.
        cm.getHashMapWeaponDefinitions(LEVEL).put(0, dagger);
        ArmorDefinition armor = new ArmorDefinition();
        armor.extractSavable("0&true&None&Leather&");
        cm.getHashMapArmorDefinitions(LEVEL).put(0, armor);
        EquipmentHolder backpack = new EquipmentHolder();
        backpack.setQuantity(1);
        cm.getHashMapProfileEquipment(LEVEL).put("xvidiv567Backpack", backpack);
        // Prepared spells are keyed by spell name and map to a list of slots; here there is one
        // Magic Missile slot for Wizard at LEVEL.
        cm.getHashMapHashMapSpellsPrepared().put("Magic Missile", new ArrayList<>(java.util.Arrays.asList(
                new SpellSlot("Magic Missile", "Wizard", LEVEL, new ArrayList<>(), false, 1))));

        addPet("Animal Companion", "pet-wolf", "Biter", "Wolf");
        addPet("Familiar", "pet-cat", "Whiskers", "Cat");
        reload();
    }

    /**
     * Stores the pet definition under ref and adds a selection of the given type that points at
     * the same ref at LEVEL, so the two entries must use one key. Each pet gets an empty holder
     * under the same equipment key as the character's backpack.
     */
    private void addPet(String type, String ref, String name, String animal) {
        PetDefinition pet = new PetDefinition();
        pet.setName(name);
        pet.setAnimalType(animal);
        pet.getHashMapProfileEquipment().put("xvidiv567Backpack", new EquipmentHolder());
        activity.getCharacterManager().getHashMapPetDefinitions().put(ref, pet);
        activity.getCharacterManager().getListPetSelections(LEVEL).add(new PetSelection(type, ref));
    }

    /** What MainActivity.setModeMainActivity(true, ...) does to the character. */
    protected void reload() {
        // Clears the datasets before loadCharacter rebuilds them from the character manager's
        // state.
        activity.getDataControl().resetDatasets();
        ActionLoadCharacter.loadCharacter(activity);
    }

    /**
     * Polls up to 1200 times, idling the main looper and pausing 100 ms of real time on each
     * round, so the limit is about two minutes. The test fails with "timed out" if the condition
     * never holds.
     */
    protected void waitFor(BooleanSupplier done) throws InterruptedException {
        // Robolectric turns Thread.sleep into a clock jump; a latch waits in real time for the export's thread.
        boolean finished = false;
        // The assignment inside the condition keeps the last result, so the assertion can tell
        // success from running out of rounds.
        for (int nap = 0; nap < 1200 && !(finished = done.getAsBoolean()); nap++) {
            shadowOf(Looper.getMainLooper()).idle();
            new CountDownLatch(1).await(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", finished);
    }

    /**
     * Opens DialogExport as the character menu's Export item does, picks the style, ticks every
     * option the style shows and presses export.
     */
    protected void exportFromDialog(int style) {
        // Opens the dialog at LEVEL, so the export reports the Druid 1 / Wizard 2 state.
        new MenuControlMainActivity(activity).openExportDialog(LEVEL);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialogExport");
        View root = dialog.getView();
        ((Spinner) root.findViewById(R.id.spinner_export_style)).setSelection(style);
        shadowOf(Looper.getMainLooper()).idle();
        for (int box : new int[]{R.id.checkbox_include_spellbook, R.id.checkbox_include_companion,
                R.id.checkbox_include_feats, R.id.checkbox_include_description}) {
            CheckBox checkBox = root.findViewById(box);
            // Visible options are ticked and hidden ones unticked, so only options this style
            // shows end up selected.
            checkBox.setChecked(checkBox.getVisibility() == View.VISIBLE);
        }
        root.findViewById(R.id.button_export).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the export's viewer chooser and checks it hands on the written file. */
    protected File viewedFile(String fileName, String type) throws InterruptedException {
        Intent[] chooser = new Intent[1];
        // A one-element array carries the intent out of the lambda. getNextStartedActivity removes
        // the intent it returns, so it is kept from the call that finds it.
        waitFor(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent view = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(type, view.getType());
        // Only the URI's ending is checked. The file itself is then opened directly in the files
        // folder and must be non-empty.
        assertTrue(view.getData().toString(), view.getData().toString().endsWith("/" + fileName));
        File file = new File(activity.getFilesDir(), fileName);
        assertTrue(file.length() > 0);
        return file;
    }

    /** The PDF's page text followed by its form fields. */
    protected static String pdfText(File file) throws Exception {
        PdfReader reader = new PdfReader(file.getPath());
        PdfTextExtractor extractor = new PdfTextExtractor(reader);
        StringBuilder text = new StringBuilder();
        // PdfReader numbers pages from 1, hence the inclusive bounds.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(extractor.getTextFromPage(page)).append('\n');
        }
        // The editable sheets carry their values in form fields, each written here as name=value.
        AcroFields fields = reader.getAcroFields();
        for (Object name : fields.getFields().keySet()) {
            // The field map's keys come back as Object and are cast to String. Lines follow the
            // key set's iteration order.
            text.append(name).append('=').append(fields.getField((String) name)).append('\n');
        }
        reader.close();
        return text.toString();
    }

    protected static void assertHas(String text, String part) {
        // A null expected part fails here with a clear assertion, instead of making contains throw
        // a NullPointerException.
        assertNotNull(part);
        assertTrue("missing \"" + part + "\"", text.contains(part));
    }
}
