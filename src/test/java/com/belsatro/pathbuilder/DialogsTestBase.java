package com.belsatro.pathbuilder;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import org.robolectric.Robolectric;

/**
 * Shared steps of the dialog tests: start the app, make a character the way the class start
 * dialog does, find an open dialog by its tag and press its views as a user would.
 */
public abstract class DialogsTestBase {

    protected MainActivity activity;

    protected void startApp() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long deadline = System.currentTimeMillis() + 120000;
        while (activity.dataControl == null && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
        assertNotNull("data never loaded", activity.dataControl);
    }

    protected void startWithNewCharacter(String className) throws InterruptedException {
        startApp();
        activity.getDataControl().setNewCharacter(className);
        activity.setModeMainActivity(true, 0);
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected DialogFragment dialog(String tag) {
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("dialog " + tag + " is not open", dialog);
        return dialog;
    }

    protected View view(DialogFragment dialog, int id) {
        View view = dialog.getView().findViewById(id);
        assertNotNull(view);
        return view;
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected void click(DialogFragment dialog, int id) {
        click(view(dialog, id));
    }

    /** Picks the spinner entry whose text is the given one, firing the selection listener. */
    protected void select(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in spinner");
    }
}
