/*
 * Checks the editable PDF stat block export: the dialog is driven with spinner position 1, and the
 * written charactersheet.pdf is opened with PdfReader. Its form fields are then compared with
 * values recomputed from the report classes at LEVEL. The file is read a second time through
 * pdfText, which joins page text with name=value field lines. That lets the name, class levels,
 * feat, prepared spell and companion be found wherever the sheet placed them.
 */
package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;

import com.belsatro.pathbuilder.characterReports.armor.ArmorClassReport;
import com.belsatro.pathbuilder.characterReports.attacks.WeaponReport;
import com.belsatro.pathbuilder.characterReports.saves.SavesFortReport;
import com.belsatro.pathbuilder.characterReports.saves.SavesReflexReport;
import com.belsatro.pathbuilder.characterReports.saves.SavesWillReport;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The "Stat Block" style of DialogExport writes an editable PDF and hands it to a viewer. */
@RunWith(RobolectricTestRunner.class)
public class ExportStatBlockPDFTest extends ExportTestBase {

    @Test
    public void editableStatBlockHoldsTheCharactersValues() throws Exception {
        startWithCharacter();
        exportFromDialog(1);
        File file = viewedFile("charactersheet.pdf", "application/pdf");

        PdfReader reader = new PdfReader(file.getPath());
        AcroFields fields = reader.getAcroFields();
        ArmorClassReport ac = new ArmorClassReport(activity, LEVEL);
        // These form fields hold plain integers and must match exactly, while Melee and bab below
        // are matched only as substrings.
        assertEquals(Integer.toString(ac.armorClass), fields.getField("ac"));
        assertEquals(Integer.toString(ac.touchArmorClass), fields.getField("touch"));
        assertEquals(Integer.toString(new SavesFortReport(activity, LEVEL).calculateFortTotal()), fields.getField("fort"));
        assertEquals(Integer.toString(new SavesReflexReport(activity, LEVEL).calculateReflexTotal()), fields.getField("reflex"));
        assertEquals(Integer.toString(new SavesWillReport(activity, LEVEL).calculateWillTotal()), fields.getField("will"));
        assertHas(fields.getField("Melee"), "Dagger " + new WeaponReport(activity, 0).getWeaponAttackString(LEVEL));
        assertHas(fields.getField("bab"), "+" + activity.getDataControl().tempData.getBAB()[LEVEL]);
        // The reader is closed before pdfText opens its own reader on the same file.
        reader.close();

        String text = pdfText(file);
        assertHas(text, "ALDARA FENWICK");
        assertHas(text, "Druid 1;");
        assertHas(text, "Wizard 2;");
        assertHas(text, "Toughness");
        // Magic Missile is the spell prepared in the base, and BITER is the animal companion's
        // name in upper case, which shows the companion option was exported.
        assertHas(text, "Magic Missile");
        assertHas(text, "BITER");
    }
}
