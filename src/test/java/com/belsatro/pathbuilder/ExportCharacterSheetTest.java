package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;

import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.characterReports.armor.ArmorClassReport;
import com.belsatro.pathbuilder.characterReports.attacks.WeaponReport;
import com.belsatro.pathbuilder.characterReports.saves.SavesFortReport;
import com.belsatro.pathbuilder.characterReports.saves.SavesWillReport;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The "Character Sheet" style of DialogExport writes the sheet PDF and hands it to a viewer. */
@RunWith(RobolectricTestRunner.class)
public class ExportCharacterSheetTest extends ExportTestBase {

    @Test
    public void characterSheetHoldsTheCharactersValues() throws Exception {
        startWithCharacter();
        exportFromDialog(0);
        File file = viewedFile("charactersheet.pdf", "application/pdf");

        PdfReader reader = new PdfReader(file.getPath());
        AcroFields fields = reader.getAcroFields();
        assertEquals("Aldara Fenwick", fields.getField("charName"));
        assertHas(fields.getField("charLevel"), "Druid (1)");
        assertHas(fields.getField("charLevel"), "Wizard (2)");
        AbilityScoreReport abilities = new AbilityScoreReport(activity.getDataControl(), LEVEL, true);
        assertEquals(Integer.toString(abilities.getAbilityTotal(0)), fields.getField("abilityBase0"));
        assertEquals(Integer.toString(abilities.getAbilityTotal(5)), fields.getField("abilityBase5"));
        ArmorClassReport ac = new ArmorClassReport(activity, LEVEL);
        assertEquals(Integer.toString(ac.armorClass), fields.getField("acTotal"));
        assertEquals(Integer.toString(ac.touchArmorClass), fields.getField("acTouch"));
        assertHas(fields.getField("fortTotal"), Integer.toString(new SavesFortReport(activity, LEVEL).calculateFortTotal()));
        assertHas(fields.getField("willTotal"), Integer.toString(new SavesWillReport(activity, LEVEL).calculateWillTotal()));
        assertEquals(new WeaponReport(activity, 0).getWeaponAttackString(LEVEL), fields.getField("weaponAttack0"));
        reader.close();

        // feats, spell book and companion pages follow the two sheet pages
        String text = pdfText(file);
        assertHas(text, "Toughness");
        assertHas(text, "Magic Missile");
        assertHas(text, "BITER");
    }
}
