package com.belsatro.pathbuilder;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

// TEMPORARY scratch test (arch); to be deleted.
@RunWith(RobolectricTestRunner.class)
public class DataArchScratchTest {
    @Test
    public void dump() throws Exception {
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 600 && mainActivity.getDataControl() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        mainActivity.getDataControl().setNewCharacter("Fighter");
        mainActivity.setModeMainActivity(true, 0);
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder sb = new StringBuilder();
        for (String className : new String[]{"Bloodrager", "Brawler", "Cleric", "Druid", "Fighter", "Magus", "Medium", "Monk", "Unchained Monk", "Paladin"}) {
            mainActivity.getClassManager().overwriteClasses(0, className, 20);
            ClassOutline co = mainActivity.getDataControl().tempData.getHashMapClasses().get(className);
            assertNotNull(className, co);
            for (Map.Entry<String, ClassSpecialInformation> e : co.getDefaultClassSpecialSet().entrySet()) {
                sb.append(className).append(" | ").append(e.getKey()).append(" | ").append(e.getValue().getClassLevelArrayPosActivated())
                  .append(" | ").append(e.getValue().getMethodName()).append(" | ").append(e.getValue().getDisplay()).append('\n');
            }
        }
        java.nio.file.Files.write(java.nio.file.Paths.get("/tmp/arch-specials.txt"), sb.toString().getBytes());
    }
}
