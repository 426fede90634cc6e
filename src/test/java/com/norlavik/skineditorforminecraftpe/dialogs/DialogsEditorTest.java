/*
 * Robolectric tests of the skin editor's dialogs, its 3-D preview and its saving, each run in an
 * editor reached the way the app reaches it, through openEditor. The CubeViewModel obtained with
 * model is the instance the editor itself uses, so tests read the current part, colour,
 * together-drawing mode and skin bitmap through it. Painting results are polled with waitFor,
 * which drains the looper and sleeps in real time until a condition holds or five seconds pass.
 * Dialogs are found by fragment tag through dialogView, and settings are checked in MyApp's shared
 * preferences.
 */
package com.norlavik.skineditorforminecraftpe.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.MainActivity;
import com.norlavik.skineditorforminecraftpe.activities.SavedSkinsActivity;
import com.norlavik.skineditorforminecraftpe.activities.SkinEditorNew;
import com.norlavik.skineditorforminecraftpe.editor.EditorTest;
import com.norlavik.skineditorforminecraftpe.fragments.ModelsSkins;
import com.norlavik.skineditorforminecraftpe.fragments.RateDialog;
import com.norlavik.skineditorforminecraftpe.managers.CacheImages;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.BodyPart;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.SkinGLSurfaceView;
import com.norlavik.skineditorforminecraftpe.model.modelSkins2;
import com.norlavik.skineditorforminecraftpe.skineditornew.Parts;
import com.norlavik.skineditorforminecraftpe.skineditornew.PartsConnect;
import com.norlavik.skineditorforminecraftpe.skineditornew.Sides;
import com.norlavik.skineditorforminecraftpe.viewmodels.CubeViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The editor's dialogs and preview, in the editor opened from the main screen's Steve button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogsEditorTest {

    /**
     * Drains the main looper so that clicks, fragment commits and posted work finish before the
     * test looks at their results.
     */
    static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Main screen, Steve, accept the template: the editor the app starts. */
    static ActivityController<SkinEditorNew> openEditor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.buttonSteave).performClick();
        idle();
        DialogFragment blank = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("choose_blank");
        // The accept click makes the main screen start the editor; Robolectric only records that
        // intent, which is read on the next line.
        blank.requireDialog().findViewById(R.id.button_blank_accept).performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        ActivityController<SkinEditorNew> c = Robolectric.buildActivity(SkinEditorNew.class, intent).setup();
        idle();
        return c;
    }

    static CubeViewModel model(FragmentActivity a) {
        // A ViewModelProvider scoped to the activity returns the CubeViewModel the activity
        // already created, so the test sees and changes the editor's own state.
        return new ViewModelProvider(a).get(CubeViewModel.class);
    }

    static View dialogView(FragmentActivity a, String tag) {
        idle();
        // Idling first lets the asynchronous show commit the fragment; the assertion names the
        // missing tag.
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, f);
        return f.requireView();
    }

    /**
     * A condition that waitFor checks again after each idle.
     */
    interface Cond { boolean ok(); }

    /**
     * The loop always runs at least once and returns silently on timeout, leaving the caller's
     * assertion to report the failure. It sleeps in real time, not on the looper clock, so work on
     * other threads can progress; with a condition that is always false it waits the full five
     * seconds.
     */
    static void waitFor(Cond cond) {
        long end = System.currentTimeMillis() + 5000;
        do {
            idle();
            if (cond.ok()) return;
            SystemClock.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * The tap lands at (1, 1) in the view's own coordinates, with down and up 10 ms apart.
     */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    @Test
    public void chosenPartIsPaintedAndPreviewGetsIt() {
        ActivityController<SkinEditorNew> c = openEditor();
        SkinEditorNew editor = c.get();
        CubeViewModel vm = model(editor);
        // The part chooser opens as the dialog tagged models_skins, and clicking mainBody makes
        // BODY the current part.
        editor.findViewById(R.id.chooseModel).performClick();
        View chooser = dialogView(editor, "models_skins");
        chooser.findViewById(R.id.mainBody).performClick();
        assertEquals(Parts.BODY, vm.getCurrentParts());

        vm.setColor(Color.BLUE);
        // This paints side FRONT at index 0 of the current part with the blue set just above; the
        // pixel at (20, 20) is checked once the change appears.
        vm.paintingSkin(Sides.FRONT, 0);
        waitFor(() -> vm.getMainBitmap().getValue().getPixel(20, 20) == Color.BLUE);
        assertEquals(Color.BLUE, vm.getMainBitmap().getValue().getPixel(20, 20));

        // This button opens the preview drawer, and the wait that follows always runs its full
        // five seconds to give the preview time to take the texture.
        editor.findViewById(R.id.imageButtonB).performClick();
        waitFor(() -> false);
        SkinGLSurfaceView preview = editor.findViewById(R.id.previewEdit);
        // The renderer's texture holding the same blue pixel shows that the preview received the
        // painted skin.
        assertEquals(Color.BLUE, preview.mRenderer.getTexture().getPixel(20, 20));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port")
    public void partChooserShowsBothLayersAndItsAdInPortrait() {
        SkinEditorNew editor = openEditor().get();
        editor.findViewById(R.id.chooseModel).performClick();
        idle();
        // The dialog itself is needed here, for its window size and for finger taps.
        Dialog chooser = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("models_skins")).requireDialog();
        View ad = chooser.findViewById(R.id.content_ad);
        waitFor(ad::isShown);
        // The window rectangle starts at (0, 0) because getLocationInWindow gives coordinates in
        // that same window.
        Rect window = new Rect(0, 0, chooser.getWindow().getDecorView().getWidth(), chooser.getWindow().getDecorView().getHeight());
        int[] at = new int[2];
        ad.getLocationInWindow(at);
        // The ad's whole rectangle must lie inside the dialog's window, so that no part of it is
        // cut off in portrait.
        assertTrue(window.contains(new Rect(at[0], at[1], at[0] + ad.getWidth(), at[1] + ad.getHeight())));
        // A real touch at the card's centre is used so that a card covered by another view misses
        // the tap and the check below fails.
        EditorTest.fingerTap(chooser, R.id.overlayLeftLeg);
        assertEquals(Parts.LEG_LEFT_OVERLAY, model(editor).getCurrentParts());
    }

    @Test
    public void drawTogetherPaintsThePairedLeg() {
        SkinEditorNew editor = openEditor().get();
        CubeViewModel vm = model(editor);
        editor.findViewById(R.id.chooseModel).performClick();
        View chooser = dialogView(editor, "models_skins");
        chooser.findViewById(R.id.mainRightLeg).performClick();
        // leftLeg_connect pairs the left leg with the current right leg, which the view model
        // reports as LEFT_LEG_TOGETHER.
        chooser.findViewById(R.id.leftLeg_connect).performClick();
        assertEquals(Parts.LEG_RIGHT, vm.getCurrentParts());
        assertEquals(PartsConnect.LEFT_LEG_TOGETHER, vm.getTogetherDrawing());

        vm.setColor(Color.GREEN);
        vm.paintingSkin(Sides.FRONT, 0);
        waitFor(() -> vm.getMainBitmap().getValue().getPixel(4, 20) == Color.GREEN);
        Bitmap skin = vm.getMainBitmap().getValue();
        assertEquals(Color.GREEN, skin.getPixel(4, 20));
        boolean pairPainted = false;
        // Any green pixel in columns 20 to 23 of row 52 is enough, so whichever column the paired
        // leg is painted at, the test passes. Those are the left leg's cells that checkSameParts
        // in DialogsSkinRenderTest fills.
        for (int x = 20; x < 24; x++) pairPainted |= skin.getPixel(x, 52) == Color.GREEN;
        assertTrue(pairPainted);
    }

    @Test
    public void overlayCardsWorkWhenNoPartIsCurrent() {
        SkinEditorNew editor = openEditor().get();
        // The chooser is shown directly with Parts.EMPTY under its own tag, rather than through
        // the editor's button, so that no part is current when it opens.
        ModelsSkins.newInstance(Parts.EMPTY, false).show(editor.getSupportFragmentManager(), "empty");
        View chooser = dialogView(editor, "empty");
        chooser.findViewById(R.id.overlayHead).performClick();
        assertEquals(Parts.HEAD_OVERLAY, model(editor).getCurrentParts());
        chooser.findViewById(R.id.overlayBody).performClick();
        assertEquals(Parts.BODY_OVERLAY, model(editor).getCurrentParts());
    }

    @Test
    public void saveStoresTheSkinThatMySkinsLists() {
        SkinEditorNew editor = openEditor().get();
        CubeViewModel vm = model(editor);
        vm.setColor(Color.BLUE);
        vm.paintingSkin(Sides.FRONT, 0);
        // The stroke is awaited before saving so that the stored skin contains it.
        waitFor(() -> vm.getMainBitmap().getValue().getPixel(8, 8) == Color.BLUE);
        tap(editor.findViewById(R.id.saveButton));
        View save = dialogView(editor, "save_advanced");
        ((EditText) save.findViewById(R.id.advanced_name_edit)).setText("My knight");
        save.findViewById(R.id.advanced_button_save).performClick();
        idle();

        List<modelSkins2> rows = MyApp.getDaoSession().getModelSkins2Dao().loadAll();
        assertEquals(1, rows.size());
        modelSkins2 row = rows.get(0);
        assertEquals("My knight", row.getName());
        // The saved row's icon has to be in the disk cache under the row's hash, since that is
        // where the icon is looked up.
        assertNotNull(new CacheImages(MyApp.getAppContext()).getBitmapFromDiskCache(row.getHashIcon()));
        // The view model takes on the new row's id, replacing the -1 of an unsaved skin.
        assertEquals((long) row.getId(), vm.getMId());

        SavedSkinsActivity list = Robolectric.buildActivity(SavedSkinsActivity.class).setup().get();
        idle();
        RecyclerView recycler = list.findViewById(R.id.recycle);
        assertEquals(1, recycler.getAdapter().getItemCount());
    }

    @Test
    public void autosaveStoresTheSkinAfterTenMinutes() {
        // The preference is set before the editor opens, so the editor starts with autosave on.
        MyApp.getSharedPreferences().edit().putBoolean("auto_save", true).apply();
        openEditor();
        // idleFor advances the looper clock and runs the delayed tasks that fall due, so nine
        // minutes pass without any save.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertEquals(0, MyApp.getDaoSession().getModelSkins2Dao().loadAll().size());
        // One more minute crosses ten minutes in all. The save may then finish off the main
        // thread, so its row is polled for.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitFor(() -> MyApp.getDaoSession().getModelSkins2Dao().loadAll().size() > 0);
        // At least one row is accepted, since more than one save may have run by the time the
        // count is read.
        assertTrue(MyApp.getDaoSession().getModelSkins2Dao().loadAll().size() >= 1);
    }

    @Test
    public void optionsDrivePreviewAndPreferences() {
        SkinEditorNew editor = openEditor().get();
        editor.findViewById(R.id.optionSetting).performClick();
        View options = dialogView(editor, "options_skins");
        CheckBox body = options.findViewById(R.id.hideBody);
        // The checkbox starts checked, and the click unchecks it.
        assertTrue(body.isChecked());
        body.performClick();
        options.findViewById(R.id.checkRun).performClick();
        SkinGLSurfaceView preview = editor.findViewById(R.id.previewEdit);
        assertFalse(preview.mRenderer.mCharacter.isBodyPartVisible(BodyPart.HEAD));
        assertTrue(preview.mRenderer.mCharacter.isBodyPartVisible(BodyPart.HAT));
        assertTrue(preview.mRenderer.mCharacter.isRunning());
        // Each getBoolean default is the opposite of the expected value, so a key that was never
        // written fails the check.
        assertFalse(MyApp.getSharedPreferences().getBoolean("show_body", true));
        assertTrue(MyApp.getSharedPreferences().getBoolean("show_run", false));
    }

    @Test
    public void rateOpensTheStoreOnlyForGoodRatings() {
        SkinEditorNew editor = openEditor().get();
        new RateDialog().show(editor.getSupportFragmentManager(), "rateus");
        View rate = dialogView(editor, "rateus");
        ((RatingBar) rate.findViewById(R.id.rate_rating_bar)).setRating(2);
        assertEquals(View.VISIBLE, rate.findViewById(R.id.rate_us_cat_bad).getVisibility());
        rate.findViewById(R.id.button_rate_ok).performClick();
        idle();
        assertNull(Shadows.shadowOf(editor).getNextStartedActivity());
        assertEquals(editor.getString(R.string.rate_thanks), ShadowToast.getTextOfLatestToast());

        // The second dialog keeps its initial rating, and confirming at that rating opens the
        // store with ACTION_VIEW on a link ending in the package name.
        new RateDialog().show(editor.getSupportFragmentManager(), "rateus2");
        View again = dialogView(editor, "rateus2");
        again.findViewById(R.id.button_rate_ok).performClick();
        Intent store = Shadows.shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().endsWith(editor.getPackageName()));

        // two showings so far: the editor makes its offer once more, then no more
        assertTrue(previewOffersRate());
        // The default of 0 makes the check fail if count_launch was never written.
        assertEquals(3, MyApp.getSharedPreferences().getInt("count_launch", 0));
        assertFalse(previewOffersRate());
    }

    /** A new editor session whose preview drawer is opened four times: whether the rate dialog is offered. */
    private static boolean previewOffersRate() {
        SkinEditorNew editor = openEditor().get();
        // Each click opens the preview drawer; four clicks in one session give the editor its
        // chance to offer the rate dialog.
        for (int i = 0; i < 4; i++) {
            editor.findViewById(R.id.imageButtonB).performClick();
        }
        idle();
        // The idle above lets a shown rate dialog commit, so it can be found under the tag rateus.
        return editor.getSupportFragmentManager().findFragmentByTag("rateus") != null;
    }
}
