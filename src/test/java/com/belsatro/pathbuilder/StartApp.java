package com.belsatro.pathbuilder;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app: `mvn test -Dtest=StartApp` runs MainActivity under Robolectric, waits for the
 * data loader to finish and writes the front page to target/screens/front.png. Other screens can
 * be captured with {@link #capture}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp-mdpi", shadows = {StartApp.RealTabHost.class, StartApp.RealTabSpec.class})
public class StartApp {

    /**
     * Robolectric's own TabHost shadow keeps tabs in a list and adds no tab views; this empty
     * shadow takes its place so that the real TabHost runs and its tabs can be seen and tapped.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Test
    public void front() throws Exception {
        MainActivity activity = start();
        capture(activity, "front");
    }

    static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long deadline = System.currentTimeMillis() + 120000;
        while (activity.viewControl == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("the data never loaded", activity.dataControl);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    static File capture(MainActivity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        int width = 400, height = 720;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File folder = new File("target", "screens");
        folder.mkdirs();
        File file = new File(folder, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
