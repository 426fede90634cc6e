/*
 * Robolectric tests that drive the main screen's settings dialog (fragment tag choose_background)
 * in a landscape mdpi configuration with native graphics, then open the skin editor and check what
 * the chosen settings changed. Each test starts with openSettings, which builds MainActivity,
 * writes the guide_move preference and opens the dialog. openEditor and pickPicture must come
 * after it, because they work through the activity kept in the shared main field. idle drains the
 * main looper after each step, so posted work, fragment commits and toasts have happened before an
 * assertion reads them.
 */
package com.norlavik.skineditorforminecraftpe.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.MainActivity;
import com.norlavik.skineditorforminecraftpe.activities.SkinEditorNew;
import com.norlavik.skineditorforminecraftpe.utils.MyConfig;
import com.norlavik.skineditorforminecraftpe.utils.SaveFileInToDisk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** The main screen's settings (ChooseBackground) and what the editor opened afterwards does with them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h400dp-land-mdpi")
public class SettingsTest {

    /**
     * Robolectric's main looper runs nothing that was posted until it is drained, so every UI step
     * in these tests is followed by this call.
     */
    static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends a down and an up at point (1,1), 10 ms apart, through dispatchTouchEvent, so the view
     * goes through its own touch handling instead of a direct performClick.
     */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /**
     * Set by openSettings; openEditor and pickPicture read it, so they only work after
     * openSettings has run.
     */
    MainActivity main;

    /** guideSeen: the one-time swipe guide was already shown and swiped away earlier. */
    View openSettings(boolean guideSeen) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Written after setup but before the settings click, so the value is in place when the
        // dialog opens; false is what lets the first test see the guide.
        MyApp.getSharedPreferences().edit().putBoolean("guide_move", guideSeen).apply();
        main.findViewById(R.id.settings).performClick();
        idle();
        // The dialog is found by its fragment tag; the cast or requireView fails the test if it
        // did not open.
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("choose_background")).requireView();
    }

    /**
     * Follows the user's path: the Steve button shows the choose_blank dialog, its accept button
     * makes main start SkinEditorNew, and the intent Robolectric recorded for that start builds
     * the editor, so whatever MainActivity put in it reaches the editor.
     */
    SkinEditorNew openEditor() {
        main.findViewById(R.id.buttonSteave).performClick();
        idle();
        DialogFragment blank = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("choose_blank");
        blank.requireDialog().findViewById(R.id.button_blank_accept).performClick();
        SkinEditorNew editor = Robolectric.buildActivity(SkinEditorNew.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return editor;
    }

    @Test
    public void backgroundChosenInSettingsIsShownInTheEditor() {
        View settings = openSettings(false);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.guideMove).getVisibility());
        ((ViewPager) settings.findViewById(R.id.pager)).setCurrentItem(3);
        idle();
        assertEquals(View.GONE, settings.findViewById(R.id.guideMove).getVisibility());
        // buttonAppleColorPick applies the current page; the edit_saved toast is the check here
        // that it went through.
        settings.findViewById(R.id.buttonAppleColorPick).performClick();
        idle();
        assertEquals(main.getString(R.string.edit_saved), ShadowToast.getTextOfLatestToast());

        View bg = openEditor().findViewById(R.id.bgView);
        BitmapDrawable shown = (BitmapDrawable) bg.getBackground();
        assertNotNull(shown);
        // Images/back3.jpg is a plain 0x7E57C2 picture; the stored copy is a JPEG of it.
        int pixel = shown.getBitmap().getPixel(10, 10);
        // A tolerance of 3 per channel allows for JPEG rounding; for example a stored red of 0x7C
        // (124 against 126) still passes.
        assertEquals(0x7E, (pixel >> 16) & 0xFF, 3);
        assertEquals(0x57, (pixel >> 8) & 0xFF, 3);
        assertEquals(0xC2, pixel & 0xFF, 3);
    }

    /** A picture picked, then a stock page swiped to: the stock picture is the one applied. */
    @Test
    public void stockPageAfterAPickIsTheOneSaved() {
        View settings = openSettings(true);
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF1565C0);
        pickPicture(settings, picture);
        ((ViewPager) settings.findViewById(R.id.pager)).setCurrentItem(3);
        idle();
        // Applying after the swipe must store page 3's picture and not the earlier pick: the
        // picked blue 0xFF1565C0 would give red 0x15, far outside 0x7E plus or minus 3.
        settings.findViewById(R.id.buttonAppleColorPick).performClick();
        idle();
        // Images/back3.jpg is a plain 0x7E57C2 picture
        int pixel = BitmapFactory.decodeFile(SaveFileInToDisk.getPatch(main)).getPixel(10, 10);
        assertEquals(0x7E, (pixel >> 16) & 0xFF, 3);
        assertEquals(0x57, (pixel >> 8) & 0xFF, 3);
    }

    @Test
    public void eachSwitchWritesTheKeyTheEditorReads() {
        View settings = openSettings(true);
        SharedPreferences prefs = MyApp.getSharedPreferences();
        int[] switches = {R.id.joystickSwitch, R.id.switch_rotate, R.id.switch_dc, R.id.switch1,
                R.id.switch_nav, R.id.switchAutoSave};
        // The keys as the editor (SkinEditorNew, AdvancedColorPicker, CubeViewModel) reads them,
        // with the value each switch stores after one tap from a fresh install.
        String[] keys = {"disable_joystick", "enable_rotate", "duplicate_mode_panel", "border_enabled",
                "disable_nav_bar", "auto_save"};
        // Only the navigation switch stores false after one tap from a fresh install; the other
        // five store true.
        boolean[] after = {true, true, true, true, false, true};
        for (int i = 0; i < switches.length; i++) {
            tap(settings.findViewById(switches[i]));
            // The default passed is the opposite of the expected value, so a key that was never
            // written fails instead of passing on its default.
            assertEquals(keys[i], after[i], prefs.getBoolean(keys[i], !after[i]));
        }

        SkinEditorNew editor = openEditor();
        // A gone joystick and no HIDE_NAVIGATION flag show that the editor read disable_joystick
        // as true and disable_nav_bar as false.
        assertEquals(View.GONE, editor.findViewById(R.id.container_joystick).getVisibility());
        assertEquals(0, editor.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Test
    public void ageDialogStoresTheAnswer() {
        View settings = openSettings(true);
        settings.findViewById(R.id.npa_ads_button).performClick();
        idle();
        View age = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("set_age")).requireView();
        ((SeekBar) age.findViewById(R.id.set_age_seek_bar)).setProgress(25);
        ((CheckBox) age.findViewById(R.id.set_age_checkbox_agree)).setChecked(true);
        // With age 25 and consent checked, done must store user_age 25 and personalized_ads true
        // and close the dialog.
        age.findViewById(R.id.set_age_done_button).performClick();
        idle();
        assertEquals(25, MyApp.getSharedPreferences().getInt("user_age", -1));
        assertTrue(MyApp.getSharedPreferences().getBoolean("personalized_ads", false));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("set_age"));
        // No AdMob extras bundle at all is what personalised ads look like in the request
        // MyConfig.getAds builds.
        assertNull(MyConfig.getAds(main).getNetworkExtrasBundle(AdMobAdapter.class));

        settings.findViewById(R.id.npa_ads_button).performClick();
        idle();
        age = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("set_age")).requireView();
        ((CheckBox) age.findViewById(R.id.set_age_checkbox_agree)).setChecked(false);
        age.findViewById(R.id.set_age_done_button).performClick();
        idle();
        assertEquals("1", MyConfig.getAds(main).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    /** The gallery's answer to a tap on the picker page: a content Uri of this picture. */
    void pickPicture(View settings, Bitmap picture) {
        // The picture is PNG-encoded once, and every open of the Uri gets a new stream over those
        // bytes, so the app can read it more than once.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        Shadows.shadowOf(main.getContentResolver()).registerInputStreamSupplier(uri,
                () -> new ByteArrayInputStream(png.toByteArray()));

        ViewPager pager = settings.findViewById(R.id.pager);
        // Page 7 holds the picker button tagged tb7; its click starts an activity for result,
        // which Robolectric records instead of launching.
        pager.setCurrentItem(7);
        idle();
        settings.findViewWithTag("tb7").performClick();
        Intent pick = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        // Answers that recorded request with RESULT_OK and the registered Uri as data, as the
        // gallery would.
        Shadows.shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    @Test
    public void ownPictureBecomesTheBackgroundAndHdSkinsStillOpen() throws Exception {
        View settings = openSettings(true);
        // a picture of two colours
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF1565C0);
        // The left half (x 0 to 19) becomes amber 0xFFFFB300 and the right half stays blue, so a
        // stored copy that was flipped or averaged would fail at one of the two probes.
        for (int x = 0; x < 20; x++) for (int y = 0; y < 30; y++) picture.setPixel(x, y, 0xFFFFB300);
        pickPicture(settings, picture);
        settings.findViewById(R.id.buttonAppleColorPick).performClick();
        idle();

        Bitmap stored = ((BitmapDrawable) openEditor().findViewById(R.id.bgView).getBackground()).getBitmap();
        // The width must stay 40, the picked picture's own.
        assertEquals(40, stored.getWidth());
        // (5,5) lies in the amber half and (30,20) in the blue half.
        for (int[] p : new int[][]{{5, 5}, {30, 20}}) {
            int want = picture.getPixel(p[0], p[1]);
            int got = stored.getPixel(p[0], p[1]);
            // Shifts 0, 8 and 16 compare blue, green and red with a tolerance of 4; alpha is never
            // compared.
            for (int shift = 0; shift < 24; shift += 8) {
                assertEquals((want >> shift) & 0xFF, (got >> shift) & 0xFF, 4);
            }
        }

        // After a picked background, the HD skins button must still open its container_more_skins
        // dialog.
        main.findViewById(R.id.buttonHdskins).performClick();
        idle();
        assertTrue(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("container_more_skins"))
                .requireDialog().isShowing());
    }
}
