/*
 * Checks the saved-skins list after skins are stored through MySkinsKit: row order, each row's
 * name, type label and date text, and the size of the rendered preview icon. It then checks that a
 * recreated activity reloads the same rows. Each test saves its skins before opening the screen,
 * because openMySkins waits for exactly the stored count.
 */
package com.norlavik.skineditorforminecraftpe.myskins;

import static com.norlavik.skineditorforminecraftpe.myskins.MySkinsKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.SavedSkinsActivity;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.SkinRender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My skins from the main screen: the saved skins, newest on top, with name, type, date and icon. */
@RunWith(RobolectricTestRunner.class)
public class MySkinsListTest {

    @Test
    public void savedSkinsListedNewestFirst() throws Exception {
        save("first", false);
        save("second", true);
        save("newest", false);
        try (ActivityController<SavedSkinsActivity> c = openMySkins()) {
            SavedSkinsActivity a = c.get();
            assertEquals("My skins", a.getSupportActionBar().getTitle().toString());
            // Adapter position 2 is the last skin saved. The layout check below proves it is drawn
            // above position 1, so the list shows its rows in reverse adapter order.
            View top = row(a, 2);
            View below = row(a, 1);
            assertTrue("newest row is on top", top.getTop() < below.getTop());
            assertEquals("newest", ((TextView) top.findViewById(R.id.artistName)).getText().toString());
            // The label follows the type flag: "newest" was saved with false (Steve), and position
            // 1, "second", with true (Alex).
            assertEquals("Steve", ((TextView) top.findViewById(R.id.artistGenre)).getText().toString());
            assertEquals("Alex", ((TextView) below.findViewById(R.id.artistGenre)).getText().toString());
            assertEquals("10:00 - 01 Jan 2026", ((TextView) top.findViewById(R.id.lastUpdate)).getText().toString());
            BitmapDrawable icon = (BitmapDrawable) ((ImageView) top.findViewById(R.id.artistPreview)).getDrawable();
            assertNotNull(icon);
            // Front and back side by side.
            assertEquals(2 * 16 * SkinRender.SCALE, icon.getBitmap().getWidth());
            assertEquals(32 * SkinRender.SCALE, icon.getBitmap().getHeight());
        }
    }

    /** The activity recreated (rotation, theme change) lists the skins again. */
    @Test
    public void recreatedScreenStillListsSkins() throws Exception {
        save("one", false);
        save("two", true);
        try (ActivityController<SavedSkinsActivity> c = openMySkins()) {
            // recreate destroys the activity and builds a new instance, so c.get() returns the new
            // one. Its adapter loads again, which is why the wait is repeated.
            c.recreate();
            waitFor("the reloaded list", () -> recycler(c.get()).getAdapter().getItemCount() == 2);
            // Position 1 still holds the second skin saved, so adapter order matches insertion
            // order after recreation too.
            assertEquals("two", ((TextView) row(c.get(), 1).findViewById(R.id.artistName)).getText().toString());
        }
    }
}
