/*
 * Checks the launch path under Robolectric. The running application must be MyApp. MainActivity is
 * brought up through setup(), which creates, starts, resumes and shows it. Each listed control
 * must be shown and have a click listener. Try-with-resources closes the controller after the
 * checks.
 */
package com.norlavik.skineditorforminecraftpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.norlavik.skineditorforminecraftpe.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app started from its launcher, through MyApp, shows the main screen with its buttons. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity a = c.get();
            for (int id : new int[]{R.id.buttonSteave, R.id.buttonAlex, R.id.buttonMyskins, R.id.buttonHdskins,
                    R.id.buttonApps, R.id.buttonChoose, R.id.settings}) {
                View button = a.findViewById(id);
                // isShown needs the view and all its ancestors to be visible; a missing id gives
                // null from findViewById, and the test fails here.
                assertTrue(button.isShown());
                assertTrue(button.hasOnClickListeners());
            }
            assertEquals("Steve", ((TextView) a.findViewById(R.id.steve_textView)).getText().toString());
        }
    }
}
