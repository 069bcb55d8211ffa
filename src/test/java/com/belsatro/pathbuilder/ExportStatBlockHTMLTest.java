/*
 * Checks the HTML stat block export end to end: the shared character is built, the export dialog
 * is driven with spinner position 2, the viewer chooser is awaited, and the written statblock.html
 * is read back as one string. Each expected number is recomputed from the app's own report classes
 * at LEVEL instead of being hard-coded. The assertions therefore pin down only the HTML labels,
 * bold tags and separators around those values, and follow any rule change inside the reports.
 */
package com.belsatro.pathbuilder;

import static org.junit.Assert.assertTrue;

import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.characterReports.armor.ArmorClassReport;
import com.belsatro.pathbuilder.characterReports.combatManeuvers.CombatManeuverBonus;
import com.belsatro.pathbuilder.characterReports.attacks.WeaponReport;
import com.belsatro.pathbuilder.characterReports.saves.SavesFortReport;
import com.belsatro.pathbuilder.characterReports.saves.SavesReflexReport;
import com.belsatro.pathbuilder.characterReports.saves.SavesWillReport;
import com.belsatro.pathbuilder.fileManagement.FileLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The "Stat Block (html)" style of DialogExport writes statblock.html and hands it to a viewer. */
@RunWith(RobolectricTestRunner.class)
public class ExportStatBlockHTMLTest extends ExportTestBase {

    @Test
    public void htmlStatBlockHoldsTheCharactersValues() throws Exception {
        startWithCharacter();
        // Spinner position 2 picks the HTML style, while position 1 is the editable PDF in the
        // sibling test.
        exportFromDialog(2);
        File file = viewedFile("statblock.html", "text/html");
        String html = FileLoader.getStringFromFile(file.getPath());

        // The base sets the name in mixed case, but only the upper-case form is accepted here.
        assertHas(html, "ALDARA FENWICK");
        // Level index 0 is Druid and indices 1 and 2 are Wizard, giving one Druid and two Wizard
        // levels. The trailing "; " pins the separator.
        assertHas(html, "Druid 1; ");
        assertHas(html, "Wizard 2; ");
        ArmorClassReport ac = new ArmorClassReport(activity, LEVEL);
        assertHas(html, "<b>AC</b> " + ac.armorClass + ", touch " + ac.touchArmorClass + ", flat-footed " + ac.flatArmorClass);
        assertHas(html, "<b>Fort</b> " + new SavesFortReport(activity, LEVEL).calculateFortTotal()
                + ", <b>Ref</b> " + new SavesReflexReport(activity, LEVEL).calculateReflexTotal()
                + ", <b>Will</b> " + new SavesWillReport(activity, LEVEL).calculateWillTotal());
        AbilityScoreReport abilities = new AbilityScoreReport(activity.getDataControl(), LEVEL, true);
        assertHas(html, "<b>Str</b> " + abilities.getAbilityTotal(0) + ", <b>Dex</b> " + abilities.getAbilityTotal(1));
        assertHas(html, "<b>Cha</b> " + abilities.getAbilityTotal(5));
        int cmb = new CombatManeuverBonus(activity, LEVEL).getCombatManeuverBonusTotal();
        // Guards the fixture: Str 4 must keep CMB negative, so the next check covers a signed
        // value written without a plus sign, unlike Base Atk, which gets an explicit "+".
        assertTrue(cmb < 0);
        assertHas(html, "<b>Base Atk</b> +" + activity.getDataControl().tempData.getBAB()[LEVEL] + "; <b>CMB</b> " + cmb + ";");
        // Weapon index 0 is the dagger the base puts into the weapon map at LEVEL.
        assertHas(html, "Dagger " + new WeaponReport(activity, 0).getWeaponAttackString(LEVEL));
        // Toughness is the feat added by the base, so finding it shows the feats option was ticked
        // and exported.
        assertHas(html, "Toughness");
    }
}
