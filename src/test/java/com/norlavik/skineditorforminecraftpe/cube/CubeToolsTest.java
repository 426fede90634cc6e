/*
 * Tests of the erase, bucket and draw-together tools: each test sets the mode or part, idles so
 * the editor acts on it, taps the cube through CubeKit and compares skin pixels with a copy taken
 * before. The backward counter text is read as the number of undo steps, and undo must return both
 * the pixels and the counter.
 */
package com.norlavik.skineditorforminecraftpe.cube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.skineditornew.Mode;
import com.norlavik.skineditorforminecraftpe.skineditornew.Parts;
import com.norlavik.skineditorforminecraftpe.skineditornew.PartsConnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Erase, bucket fill and draw-together as the editor's tools drive CubeViewModel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h400dp-land-mdpi")
public class CubeToolsTest {

    @Test
    public void eraseClearsTheCellOnceAndUndoBringsItBack() {
        CubeKit k = new CubeKit(R.raw.steve_skin, false);
        // The cell starts non-transparent, so the erase below is visible.
        int before = k.skin().getPixel(9, 10);
        assertNotEquals(0, before);
        k.vm.setMode(Mode.ERASE);
        CubeKit.idle();

        // head front, cell (1, 2)
        k.tap(-0.625, 1, 0.375);
        // Erasing leaves the pixel fully transparent, 0, and adds one undo step.
        assertEquals(0, k.skin().getPixel(9, 10));
        assertEquals("1", k.counter());
        // an empty cell is not erased again, so no undo step is added
        k.tap(-0.625, 1, 0.375);
        assertEquals("1", k.counter());

        k.undo();
        assertEquals(before, k.skin().getPixel(9, 10));
        assertEquals("0", k.counter());
    }

    @Test
    public void bucketFillsTheTouchedFaceOnlyAndUndoesInOneStep() {
        // The blank template is used, so red differs from every pixel before the fill.
        CubeKit k = new CubeKit(R.raw.nullchar, false);
        Bitmap empty = k.skin().copy(Bitmap.Config.ARGB_8888, false);
        int red = Color.RED;
        assertNotEquals(red, empty.getPixel(12, 12));
        k.editor.setColorAdvanced(red);
        k.vm.setMode(Mode.BUCKET);
        CubeKit.idle();

        // The tap at the centre of the head's front fills the front face, 8 to 15 in both
        // directions, and no pixel outside it.
        k.tap(0, 1, 0);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                boolean front = x >= 8 && x < 16 && y >= 8 && y < 16;
                assertEquals(x + "," + y, front ? red : empty.getPixel(x, y), k.skin().getPixel(x, y));
            }
        }
        // The whole fill is one undo step, so one undo restores the face's centre and corner.
        assertEquals("1", k.counter());

        k.undo();
        assertEquals(empty.getPixel(12, 12), k.skin().getPixel(12, 12));
        assertEquals(empty.getPixel(8, 15), k.skin().getPixel(8, 15));
        assertEquals("0", k.counter());
    }

    /**
     * Drawing the right leg together with the left one paints the mirrored cell of the left leg;
     * undoing both steps restores the two pixels and touches nothing else.
     */
    @Test
    public void drawTogetherMirrorsOntoThePairedLegAndUndoesCleanly() {
        CubeKit k = new CubeKit(R.raw.steve_skin, false);
        k.editor.setCurrentPart(Parts.LEG_RIGHT);
        CubeKit.idle();
        // The right leg is chosen, and drawing together is set to the left leg.
        k.vm.setTogetherDrawing(PartsConnect.LEFT_LEG_TOGETHER);
        Bitmap before = k.skin().copy(Bitmap.Config.ARGB_8888, false);
        int blue = 0xFF1E40C8;
        k.editor.setColorAdvanced(blue);

        // right leg front, top row, first column: (4, 20); the left leg's front mirrored: (23, 52)
        k.tap(-0.4, 0.5, 1.4);
        assertEquals(blue, k.skin().getPixel(4, 20));
        assertEquals(blue, k.skin().getPixel(23, 52));
        // Column 0 of the left leg's front, pixel (20, 52), keeps its old colour, since the
        // mirrored cell is column 3.
        assertEquals(before.getPixel(20, 52), k.skin().getPixel(20, 52));
        // Each leg's pixel is its own undo step, so the counter reads 2.
        assertEquals("2", k.counter());
        assertNotEquals(before.getPixel(0, 0), before.getPixel(23, 52));

        k.undo();
        k.undo();
        assertEquals("0", k.counter());
        // After two undos every pixel of the skin equals the snapshot, so nothing else was
        // painted.
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                assertEquals(x + "," + y, before.getPixel(x, y), k.skin().getPixel(x, y));
            }
        }
    }
}
