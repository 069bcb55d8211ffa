package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.loaders.SpecialsLoader;
import com.belsatro.pathbuilder.pets.petData.dataEidolons.EidolonDataEvolutions;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonEvolutionInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Raw rows carry the values the screens filter on: a special's Source is a rulebook key (the
 * Specials dialog drops any other), a weapon's group is a Fighter Weapon Groups choice (weapon
 * training compares the two names), and an evolution sits in the point category the Evolutions
 * dialog lists it under.
 */
@RunWith(RobolectricTestRunner.class)
public class DataAuditTest {

    @Test
    public void rowsCarryValuesTheScreensAccept() throws Exception {
        MainActivity mainActivity = StartApp.start();
        DataControl dataControl = mainActivity.getDataControl();
        assertNotNull("data did not load", dataControl);
        dataControl.setNewCharacter("Fighter");
        mainActivity.setModeMainActivity(true, 0);
        shadowOf(Looper.getMainLooper()).idle();

        for (String group : new SpecialsLoader().xmlResourceLocations.keySet()) {
            for (ClassSpecialChoiceInformation item : mainActivity.getSpecialManager().getClassSpecials(group).values()) {
                assertTrue(group + ": " + item.getSource(), item.getSource() == null
                        || dataControl.getHashMapRulebooks().containsKey(item.getSource()));
            }
        }

        for (String weapon : new String[]{"Longsword", "Dagger"}) {
            boolean trainable = false;
            for (String group : dataControl.getWeaponLoader().getHashMapWeaponDetails().get(weapon).getWeaponGroup()) {
                trainable |= mainActivity.getSpecialManager().getClassSpecials("Fighter Weapon Groups").containsKey(group);
            }
            assertTrue(weapon + " " + Arrays.toString(dataControl.getWeaponLoader().getHashMapWeaponDetails().get(weapon).getWeaponGroup()), trainable);
        }

        for (EidolonEvolutionInformation evolution : new EidolonDataEvolutions(mainActivity).getHashMapEvolutions().values()) {
            assertEquals(Math.min(evolution.getCost(), 4) - 1, evolution.getCategory());
        }
    }
}
