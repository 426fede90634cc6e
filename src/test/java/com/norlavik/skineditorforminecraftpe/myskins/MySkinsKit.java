/*
 * Saves skins straight into the DAO, walks from the main screen into SavedSkinsActivity under
 * Robolectric, and then drives the list with simulated taps, long presses and dialog
 * confirmations. Each step that can post work runs the main looper afterwards, so callers see
 * settled views. openMySkins has to be called after a test saves its skins, because it waits until
 * the adapter holds exactly the DAO's row count at that moment. The row helpers work on adapter
 * positions of laid-out rows, which need not match their order on screen.
 */
package com.norlavik.skineditorforminecraftpe.myskins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.MainActivity;
import com.norlavik.skineditorforminecraftpe.activities.SavedSkinsActivity;
import com.norlavik.skineditorforminecraftpe.fragments.CardSkinMySkinsItems;
import com.norlavik.skineditorforminecraftpe.model.modelSkins2;
import com.norlavik.skineditorforminecraftpe.utils.Base64Util;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared steps of the My skins tests: saved skins, the way in from the main screen, taps on rows and dialogs. */
final class MySkinsKit {

    /** A 64x64 skin painted everywhere; an Alex skin leaves the slim arm's columns 54-55 empty. */
    static Bitmap skinBitmap(boolean alex, int color) {
        // ARGB_8888 keeps an alpha channel, so the pixels cleared below (colour 0) become fully
        // transparent.
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        if (alex) {
            // Rows 20 to 31 inclusive with two columns each, so 12 × 2 = 24 pixels are cleared.
            for (int y = 20; y < 32; y++) {
                b.setPixel(54, y, 0);
                b.setPixel(55, y, 0);
            }
        }
        return b;
    }

    /** Stores a skin the way the editor does (insert, id filled back). */
    static modelSkins2 save(String name, boolean alex) {
        // With a null id, the DAO insert chooses the key. The hash text depends only on the name,
        // so two skins saved under the same name get equal hashIcon values.
        modelSkins2 skin = new modelSkins2(null, name, Base64Util.encodeBase64(skinBitmap(alex, 0xFF3366CC)), alex,
                "hash" + name.hashCode(), "10:00 - 01 Jan 2026");
        MyApp.getDaoSession().getModelSkins2Dao().insert(skin);
        return skin;
    }

    /** From the main screen's My skins button to the loaded list. */
    static ActivityController<SavedSkinsActivity> openMySkins() throws Exception {
        // FileProvider keeps its roots in a static cache, which would still point at the folders of an earlier test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private, so it has to be made accessible; get(null) reads it as a
        // static.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Try-with-resources closes only the main screen's controller once the intent is captured.
        // The returned SavedSkinsActivity controller stays open, and the caller must close it.
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            main.get().findViewById(R.id.buttonMyskins).performClick();
            // Robolectric records started activities instead of launching them, so the intent is
            // taken from the shadow and replayed by hand in buildActivity.
            Intent intent = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(SavedSkinsActivity.class.getName(), intent.getComponent().getClassName());
            ActivityController<SavedSkinsActivity> c = Robolectric.buildActivity(SavedSkinsActivity.class, intent).setup();
            // The count is taken once, at call time, so the wait below expects every skin saved
            // before the call and no more.
            int rows = (int) MyApp.getDaoSession().getModelSkins2Dao().count();
            // The list may load in the background, so it is polled until the adapter size matches
            // instead of being read once.
            waitFor("the list", () -> recycler(c.get()).getAdapter().getItemCount() == rows);
            return c;
        }
    }

    static RecyclerView recycler(SavedSkinsActivity a) {
        return a.findViewById(R.id.recycle);
    }

    /** Runs the main looper until the condition holds (background work included), up to about 10 s. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // 400 rounds with a 25 ms sleep give the limit of about 10 s. Each round idles the looper
        // before checking, so results that background threads post to the main thread get
        // delivered first.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        // fail throws an AssertionError naming what never happened, and this ends the test.
        fail("timed out waiting for " + what);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row's view at this adapter position, after a layout pass. */
    static View row(SavedSkinsActivity a, int position) {
        RecyclerView r = recycler(a);
        // This returns null for a position that isn't laid out or doesn't exist. The assertion
        // turns that into a failure that names the row.
        RecyclerView.ViewHolder h = r.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    private static MotionEvent event(View recycler, View row, long down, int action) {
        // getLeft and getTop are relative to the parent RecyclerView, so this gives the row's
        // centre in the coordinates the recycler receives events in.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // The caller passes the same down time to both events, so they form one gesture; meta
        // state 0 means no modifier keys.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    /** A finger tap on the row, through the list's touch listener. */
    static void tap(SavedSkinsActivity a, int position) {
        View row = row(a, position);
        RecyclerView r = recycler(a);
        long down = SystemClock.uptimeMillis();
        // The events go to the RecyclerView, not to the row, so the list's item touch listener
        // sees the gesture just as it would see a finger.
        r.dispatchTouchEvent(event(r, row, down, MotionEvent.ACTION_DOWN));
        r.dispatchTouchEvent(event(r, row, down, MotionEvent.ACTION_UP));
        // Idling delivers whatever the tap posted, such as a sheet transaction or a selection
        // update.
        idle();
    }

    /** A long press on the row. */
    static void longPress(SavedSkinsActivity a, int position) {
        View row = row(a, position);
        RecyclerView r = recycler(a);
        long down = SystemClock.uptimeMillis();
        r.dispatchTouchEvent(event(r, row, down, MotionEvent.ACTION_DOWN));
        // Advancing the looper clock 1000 ms while the finger is down passes the long-press
        // timeout, so the long press fires before the up event arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        r.dispatchTouchEvent(event(r, row, down, MotionEvent.ACTION_UP));
        idle();
    }

    /** Taps a row and returns the sheet it opens. */
    static CardSkinMySkinsItems openSheet(SavedSkinsActivity a, int position) {
        tap(a, position);
        // The sheet is looked up by its fragment tag. The cast fails if some other fragment holds
        // that tag.
        CardSkinMySkinsItems sheet = (CardSkinMySkinsItems) a.getSupportFragmentManager().findFragmentByTag("card_skins");
        assertNotNull("sheet", sheet);
        assertNotNull(sheet.getView());
        return sheet;
    }

    static AlertDialog latestAlert() {
        // This is the dialog shown most recently in the whole process, not only by this activity.
        // The cast fails unless it is an androidx AlertDialog.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return (AlertDialog) d;
    }

    /** Types into the dialog's text field (if any) and presses its positive button. */
    static void confirm(AlertDialog dialog, String text) {
        // A null text skips the field, for confirmations without input. A non-null text on a
        // dialog with no EditText throws a NullPointerException from setText.
        if (text != null) findEditText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static EditText findEditText(View v) {
        // A depth-first search in child order that returns the first EditText found, or null when
        // the tree holds none.
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    static modelSkins2 load(long id) {
        // Returns null once the row is deleted, which the delete tests assert.
        return MyApp.getDaoSession().getModelSkins2Dao().load(id);
    }
}
