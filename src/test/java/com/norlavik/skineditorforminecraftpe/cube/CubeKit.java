/*
 * Builds a SkinEditorNew activity under Robolectric from a raw skin template, passing the bitmap
 * as base64 together with the skin type, and keeps the editor, its CubeViewModel and the cube view
 * for the tests. draw renders the cube into a bitmap; tap draws first, maps a box point to the
 * screen and sends a down and up there; paintedPixel wraps tap and diffs the 64x64 skin before and
 * after. undo and counter work the back button and the text that shows the undo count. Every
 * action ends with idle, so queued main-looper work has run before a test looks at the model.
 */
package com.norlavik.skineditorforminecraftpe.cube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.activities.SkinEditorNew;
import com.norlavik.skineditorforminecraftpe.skineditornew.CubeSurfaceView;
import com.norlavik.skineditorforminecraftpe.utils.Base64Util;
import com.norlavik.skineditorforminecraftpe.viewmodels.CubeViewModel;
import com.norlavik.skineditorforminecraftpe.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Opens the editor the way ChooseBlank does and touches the cube the way a finger does. */
final class CubeKit {

    final SkinEditorNew editor;
    final CubeViewModel vm;
    final CubeSurfaceView cube;

    /** The editor on a raw template (R.raw.steve_skin, alex_skin or nullchar); alex = type_of_skins. */
    CubeKit(int rawSkin, boolean alex) {
        // The raw resource is decoded into a bitmap so it can be passed to the editor as base64.
        Bitmap skin = BitmapFactory.decodeStream(
                RuntimeEnvironment.getApplication().getResources().openRawResource(rawSkin));
        // a returning user: the first-run hints (pulsing pictures, tool tips) are done
        MyApp.getSharedPreferences().edit().putBoolean("first_helper", false).putBoolean("scroll_helper", true)
                .putBoolean("parts_helper", true).putBoolean("threed_helper", true).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkinEditorNew.class)
                .putExtra("type_of_skins", alex)
                .putExtra("base64_skin", Base64Util.encodeBase64(skin));
        // setup takes the activity through create, start and resume, and the following idle runs
        // what those steps posted.
        editor = Robolectric.buildActivity(SkinEditorNew.class, intent).setup().get();
        idle();
        // A ViewModelProvider on the same activity returns the editor's own CubeViewModel
        // instance, so the tests see the state the editor changes.
        vm = new ViewModelProvider(editor).get(CubeViewModel.class);
        cube = editor.findViewById(R.id.cubeView);
        // The cube must be laid out with a size, or draw could not make a bitmap and mapX would
        // have no screen to map to.
        assertTrue(cube.getWidth() > 0 && cube.getHeight() > 0);
    }

    static void idle() {
        // Runs every task queued on the paused main looper.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the cube as the screen would; this is also when it reports its cells to the model. */
    Bitmap draw() {
        // The bitmap matches the view's size, so screen points from mapX and mapY index it
        // directly.
        Bitmap screen = Bitmap.createBitmap(cube.getWidth(), cube.getHeight(), Bitmap.Config.ARGB_8888);
        cube.draw(new Canvas(screen));
        return screen;
    }

    Bitmap skin() {
        // This is the model's live skin bitmap, not a copy, so callers that compare before and
        // after must copy it first.
        return vm.getMainBitmap().getValue();
    }

    /** A tap on the screen point where the cube shows the box point (x, y, z). */
    void tap(double x, double y, double z) {
        // Drawing first brings mapX and mapY up to the current camera and reports the cells, so
        // the touch lands on the cell shown.
        draw();
        float sx = cube.mapX(x, y, z);
        float sy = cube.mapY(x, y, z);
        long t = SystemClock.uptimeMillis();
        // A down and an up 10 ms apart at the same point make a tap.
        cube.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, sx, sy, 0));
        cube.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, sx, sy, 0));
        idle();
    }

    /** Taps (x, y, z) and returns the one skin pixel that changed, as {x, y}. */
    int[] paintedPixel(double x, double y, double z) {
        // The copy keeps a snapshot, because the tap changes the live bitmap that skin() returns.
        Bitmap before = skin().copy(Bitmap.Config.ARGB_8888, false);
        tap(x, y, z);
        Bitmap after = skin();
        int[] found = null;
        int changed = 0;
        for (int py = 0; py < 64; py++) {
            for (int px = 0; px < 64; px++) {
                if (before.getPixel(px, py) != after.getPixel(px, py)) {
                    found = new int[]{px, py};
                    changed++;
                }
            }
        }
        // Exactly one changed pixel is required, so a tap on a cell edge that paints two pixels,
        // or a miss that paints none, fails here.
        assertEquals(1, changed);
        return found;
    }

    void undo() {
        // The back button gets touch events at (1, 1), inside the button, not a performClick.
        View back = editor.findViewById(R.id.backButton);
        long t = SystemClock.uptimeMillis();
        back.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        back.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    String counter() {
        // The backward text shows the number of undo steps, which the tests compare as a string.
        return ((android.widget.TextView) editor.findViewById(R.id.backwardText)).getText().toString();
    }
}
