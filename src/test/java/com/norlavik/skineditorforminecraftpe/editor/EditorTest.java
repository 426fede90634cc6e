/*
 * Robolectric tests of the skin editor as the app opens it: from the main screen's Steve or Alex
 * button through the blank chooser, and for a skin handed over by another app as B64 extras.
 * Dialog controls are tapped with fingerTap, a touch routed through the dialog's window, which
 * DialogsEditorTest also uses. Cube cells are touched by projecting a point on the head's front
 * face through the cube view's mapX and mapY, which works only after the cube has been drawn once.
 * The editor's CubeViewModel gives the skin bitmap, current part, mode and colours to check.
 */
package com.norlavik.skineditorforminecraftpe.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.MainActivity;
import com.norlavik.skineditorforminecraftpe.activities.SkinEditorNew;
import com.norlavik.skineditorforminecraftpe.skineditornew.CubeSurfaceView;
import com.norlavik.skineditorforminecraftpe.skineditornew.Mode;
import com.norlavik.skineditorforminecraftpe.skineditornew.Parts;
import com.norlavik.skineditorforminecraftpe.utils.Base64Util;
import com.norlavik.skineditorforminecraftpe.utils.MyConfig;
import com.norlavik.skineditorforminecraftpe.utils.SmartColorUtils;
import com.norlavik.skineditorforminecraftpe.viewmodels.CubeViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The editor as the app opens it: from the main screen's Steve button, or for another app's skin. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h400dp-land-mdpi")
public class EditorTest {

    private static void idle() {
        // Drains the main looper so that the results of each touch or click are in place before
        // the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The pulsing first-run hints run endless animations, which a test clock would follow for ever:
     * they count as seen here.
     */
    @Before
    public void hintsSeen() {
        // commit writes synchronously, unlike apply, so the values are stored before any screen
        // built in the test reads them.
        MyApp.getSharedPreferences().edit().putBoolean("scroll_helper", true)
                .putBoolean("first_helper", false).putBoolean("parts_helper", true).commit();
    }

    /** The main screen with the blank chooser that its Steve or Alex button shows. */
    private static Dialog blankChooser(MainActivity main, int button) {
        main.findViewById(button).performClick();
        // Idling lets the chooser fragment commit before it is looked up by the tag choose_blank.
        idle();
        DialogFragment blank = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("choose_blank");
        return blank.requireDialog();
    }

    /** A finger's tap at the centre of a control of the shown dialog: a control covered by another misses it. */
    public static void fingerTap(Dialog dialog, int id) {
        // getLocationInWindow gives the control's corner in window coordinates, and half its size
        // is added to reach its centre.
        View v = dialog.findViewById(id);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View window = dialog.getWindow().getDecorView();
        // The events go to the decor view, not to the control itself, so the normal hit test
        // decides which view receives them.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Main screen, Steve button, accept the template (switch off): the intent the app sends. */
    private static Intent steveTemplateIntent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fingerTap(blankChooser(main, R.id.buttonSteave), R.id.button_blank_accept);
        // Accepting the template finishes the main screen once it has started the editor.
        assertTrue(main.isFinishing());
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    private static SkinEditorNew open(Intent intent) {
        SkinEditorNew editor = Robolectric.buildActivity(SkinEditorNew.class, intent).setup().get();
        idle();
        return editor;
    }

    private static CubeViewModel model(SkinEditorNew editor) {
        return new ViewModelProvider(editor).get(CubeViewModel.class);
    }

    /** Draws the cube once, as the screen would, so that it reports its cells. */
    private static CubeSurfaceView drawnCube(SkinEditorNew editor) {
        CubeSurfaceView cube = editor.findViewById(R.id.cubeView);
        // A zero size would mean the cube was never laid out, and the projection used by mapX and
        // mapY would be meaningless.
        assertTrue(cube.getWidth() > 0 && cube.getHeight() > 0);
        // The cube is drawn into an offscreen bitmap of its own size; nothing is shown on screen.
        cube.draw(new Canvas(Bitmap.createBitmap(cube.getWidth(), cube.getHeight(), Bitmap.Config.ARGB_8888)));
        return cube;
    }

    /** One touch event on the centre of cell (w, h) of the head's front face (y = +1) of the cube. */
    private static void touchHeadFrontCell(CubeSurfaceView cube, int action, int w, int h) {
        // The face runs from -1 to 1, each cell spanning CONST_CUBE, with x growing to the right
        // and z growing upwards. Cell (1, 2) is therefore touched at x = -1 + 1.5 · CONST_CUBE and
        // z = 1 - 2.5 · CONST_CUBE.
        double x = -1 + MyConfig.CONST_CUBE * (w + 0.5);
        double z = 1 - MyConfig.CONST_CUBE * (h + 0.5);
        long t = SystemClock.uptimeMillis();
        // mapX and mapY project the 3-D point (x, 1, z) onto the view, giving the screen position
        // at which to send the event.
        cube.dispatchTouchEvent(MotionEvent.obtain(t, t, action, cube.mapX(x, 1, z), cube.mapY(x, 1, z), 0));
        idle();
    }

    private static void tapHeadFrontCell(CubeSurfaceView cube, int w, int h) {
        touchHeadFrontCell(cube, MotionEvent.ACTION_DOWN, w, h);
        touchHeadFrontCell(cube, MotionEvent.ACTION_UP, w, h);
    }

    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    @Test
    public void steveButtonOpensTheEditorOnTheSteveTemplate() {
        Intent intent = steveTemplateIntent();
        assertEquals(SkinEditorNew.class.getName(), intent.getComponent().getClassName());
        // type_of_skins is false for the Steve template and true for Alex. Each default is the
        // opposite of the expected value, so a missing extra fails the check.
        assertFalse(intent.getBooleanExtra("type_of_skins", true));
        assertTrue(intent.getBooleanExtra("show_ads_on_start", false));

        SkinEditorNew editor = open(intent);
        CubeViewModel vm = model(editor);
        Bitmap steve = BitmapFactory.decodeStream(
                RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.steve_skin));
        Bitmap shown = vm.getMainBitmap().getValue();
        assertEquals(64, shown.getWidth());
        // A handful of sample points spread over the head, body, arm and leg areas must match the
        // raw template.
        for (int[] p : new int[][]{{9, 10}, {20, 25}, {44, 20}, {4, 30}}) {
            assertEquals(steve.getPixel(p[0], p[1]), shown.getPixel(p[0], p[1]));
        }
        assertEquals(Parts.HEAD, vm.getCurrentParts());
        assertFalse(vm.getCurrentType());
        // An id of -1 means the skin has not been saved yet.
        assertEquals(-1, vm.getMId());
        // The undo counter starts at 0.
        assertEquals("0", ((TextView) editor.findViewById(R.id.backwardText)).getText().toString());
    }

    @Test
    public void blankChooserSwitchAcceptAndCloseWorkByFinger() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = blankChooser(main, R.id.buttonSteave);
        fingerTap(dialog, R.id.choose_blank_select);
        // The switch is toggled by a finger tap, so it has to be reachable under the touch.
        // Accepting with the switch on starts from an empty skin, whose pixel at (9, 10) is
        // transparent.
        assertTrue(((CompoundButton) dialog.findViewById(R.id.choose_blank_select)).isChecked());
        fingerTap(dialog, R.id.button_blank_accept);
        Intent empty = Shadows.shadowOf(main).getNextStartedActivity();
        assertFalse(empty.getBooleanExtra("type_of_skins", true));
        assertEquals(0, Color.alpha(model(open(empty)).getMainBitmap().getValue().getPixel(9, 10)));

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Alex button's accept sends type_of_skins true and opens the editor on the Alex
        // template.
        fingerTap(blankChooser(main, R.id.buttonAlex), R.id.button_blank_accept);
        Intent alex = Shadows.shadowOf(main).getNextStartedActivity();
        assertTrue(alex.getBooleanExtra("type_of_skins", false));
        Bitmap template = BitmapFactory.decodeStream(
                RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.alex_skin));
        assertEquals(template.getPixel(45, 20), model(open(alex)).getMainBitmap().getValue().getPixel(45, 20));

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        dialog = blankChooser(main, R.id.buttonSteave);
        fingerTap(dialog, R.id.choose_blank_close);
        // Closing dismisses only the chooser: the main screen stays and no editor is started.
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void tappingACellPaintsItsSkinPixelAndUndoRestoresIt() {
        SkinEditorNew editor = open(steveTemplateIntent());
        CubeViewModel vm = model(editor);
        int before = vm.getMainBitmap().getValue().getPixel(9, 10);
        int blue = 0xFF1E40C8;
        editor.setColorAdvanced(blue);
        // The chosen blue must differ from the pixel already there, or the paint step could not be
        // seen.
        assertNotEquals(blue, before);

        // cell (1, 2) of the head's front face is texture pixel (8 + 1, 8 + 2)
        tapHeadFrontCell(drawnCube(editor), 1, 2);
        assertEquals(blue, vm.getMainBitmap().getValue().getPixel(9, 10));
        // Its neighbour at (10, 10) is unchanged, so a tap paints exactly one pixel.
        assertEquals(before, vm.getMainBitmap().getValue().getPixel(10, 10));
        TextView counter = editor.findViewById(R.id.backwardText);
        // Each painted step raises the undo counter, and undo lowers it again.
        assertEquals("1", counter.getText().toString());

        tap(editor.findViewById(R.id.backButton));
        assertEquals(before, vm.getMainBitmap().getValue().getPixel(9, 10));
        assertEquals("0", counter.getText().toString());
    }

    @Test
    public void pickModeTakesTheTouchedCellsColour() {
        SkinEditorNew editor = open(steveTemplateIntent());
        CubeViewModel vm = model(editor);
        int skinColour = vm.getMainBitmap().getValue().getPixel(11, 12);
        vm.setMode(Mode.PICK);
        idle();

        // Cell (3, 4) of the head's front is texture pixel (11, 12), whose colour becomes the
        // editor's main colour and the view model's current colour, while the skin itself is left
        // as it was.
        tapHeadFrontCell(drawnCube(editor), 3, 4);
        assertEquals(skinColour, editor.getMainColor());
        assertEquals(skinColour, (int) vm.getCurrentColor().getValue());
        assertEquals(skinColour, vm.getMainBitmap().getValue().getPixel(11, 12));
        // After picking, the container of material colours is visible.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.material_colors_conteiner).getVisibility());
    }

    @Test
    public void smartBrushGivesEachCellOfAStrokeTheNextShade() {
        SkinEditorNew editor = open(steveTemplateIntent());
        CubeViewModel vm = model(editor);
        int main = 0xFF2E7D32;
        editor.setColorAdvanced(main);
        vm.setMode(Mode.PAINT_SMART);
        idle();
        List<Integer> bands = SmartColorUtils.getColorBands(main);
        // If the first two bands were equal, the check could not tell whether the brush moves on
        // to the next shade.
        assertNotEquals(bands.get(0), bands.get(1));

        CubeSurfaceView cube = drawnCube(editor);
        // One stroke over cells (0, 0) and (1, 0) paints pixels (8, 8) and (9, 8) with band 0 and
        // band 1 in turn.
        touchHeadFrontCell(cube, MotionEvent.ACTION_DOWN, 0, 0);
        touchHeadFrontCell(cube, MotionEvent.ACTION_MOVE, 1, 0);
        touchHeadFrontCell(cube, MotionEvent.ACTION_UP, 1, 0);
        Bitmap skin = vm.getMainBitmap().getValue();
        assertEquals((int) bands.get(0), skin.getPixel(8, 8));
        assertEquals((int) bands.get(1), skin.getPixel(9, 8));
        // a new stroke starts the cycle again, and the main color stays
        tapHeadFrontCell(cube, 2, 0);
        assertEquals((int) bands.get(0), vm.getMainBitmap().getValue().getPixel(10, 8));
        assertEquals(main, editor.getMainColor());
    }

    @Test
    public void skinFromAnotherAppOpensTheEditor() {
        // An editor is already running when the other app's skin arrives.
        Activity running = open(steveTemplateIntent());
        Bitmap alex = BitmapFactory.decodeStream(
                RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.alex_skin));
        // The skin travels to the main screen as B64 in an extra, next to a flag marking it as
        // coming from another app.
        Intent fromApp = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("from_other_app_intent", true)
                .putExtra("from_other_b64", Base64Util.encodeBase64(alex));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, fromApp).setup().get();
        // Both the running editor and the main screen finish, leaving only the new editor that the
        // main screen starts.
        assertTrue(running.isFinishing());
        assertTrue(main.isFinishing());
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SkinEditorNew.class.getName(), intent.getComponent().getClassName());
        // The intent carries type_of_skins true for this skin, the same value the Alex template
        // gets.
        assertTrue(intent.getBooleanExtra("type_of_skins", false));

        SkinEditorNew editor = open(intent);
        CubeViewModel vm = model(editor);
        assertTrue(vm.getCurrentType());
        assertEquals(alex.getPixel(45, 20), vm.getMainBitmap().getValue().getPixel(45, 20));
    }
}
