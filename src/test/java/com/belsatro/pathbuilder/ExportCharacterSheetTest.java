package com.belsatro.pathbuilder;

import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.characterReports.armor.ArmorClassReport;
import com.belsatro.pathbuilder.characterReports.attacks.WeaponReport;
import com.belsatro.pathbuilder.characterReports.saves.SavesFortReport;
import com.belsatro.pathbuilder.characterReports.saves.SavesReflexReport;
import com.belsatro.pathbuilder.characterReports.saves.SavesWillReport;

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
        String text = pdfText(file);
        System.out.println("EXPORTCS " + text);

        assertHas(text, "Aldara Fenwick");
        assertHas(text, "Druid");
        assertHas(text, "Wizard");
        AbilityScoreReport abilities = new AbilityScoreReport(activity.getDataControl(), LEVEL, true);
        assertHas(text, Integer.toString(abilities.getAbilityTotal(5)));
        assertHas(text, Integer.toString(new ArmorClassReport(activity, LEVEL).armorClass));
        assertHas(text, Integer.toString(new SavesWillReport(activity, LEVEL).calculateWillTotal()));
        assertHas(text, new WeaponReport(activity, 0).getWeaponAttackString(LEVEL));
        assertHas(text, "Toughness");
        assertHas(text, "Magic Missile");
        assertHas(text, "Biter");
    }
}
