/*
 * Tests of the cube's picture and camera, built on CubeKit: the cube is drawn into a bitmap, box
 * points are turned into screen points with mapX and mapY, and pixels or distances are compared.
 * Zoom is measured by the on-screen width of the head's front face, which must grow or shrink one
 * step per click and stop at both limits. A drag on the joystick pad turns the camera, and the
 * reset button brings back the starting angles.
 */
package com.norlavik.skineditorforminecraftpe.cube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norlavik.skineditorforminecraftpe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The cube's picture and camera: it draws the skin, zooms in steps within limits, turns and resets. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h400dp-land-mdpi")
public class CubeCameraTest {

    /** On-screen width of the head's front face. */
    private static float frontWidth(CubeKit k) {
        // The cube is drawn first, so mapX uses the camera as of this frame.
        k.draw();
        // The points (1, 1, 0) and (-1, 1, 0) sit on the left and right edges of the front face,
        // so their distance is the face's width in pixels.
        return Math.abs(k.cube.mapX(1, 1, 0) - k.cube.mapX(-1, 1, 0));
    }

    private static void click(CubeKit k, int id) {
        k.editor.findViewById(id).performClick();
        CubeKit.idle();
    }

    @Test
    public void theCubeShowsTheSkinsColoursInItsCells() {
        CubeKit k = new CubeKit(R.raw.steve_skin, false);
        Bitmap screen = k.draw();
        // the centre of head front cell (1, 2) shows skin pixel (9, 10)
        int x = (int) k.cube.mapX(-0.625, 1, 0.375);
        int y = (int) k.cube.mapY(-0.625, 1, 0.375);
        assertEquals(k.skin().getPixel(9, 10), screen.getPixel(x, y));

        // the wireframe leaves out the cells and keeps the box's grey edges
        k.cube.isWireframe = true;
        screen = k.draw();
        assertTrue(k.skin().getPixel(9, 10) != screen.getPixel(x, y));
        int edge = 0;
        for (int px = 0; px < screen.getWidth(); px++) {
            for (int py = 0; py < screen.getHeight(); py++) {
                // Only pixels exactly Color.GRAY count as edge pixels.
                if (screen.getPixel(px, py) == Color.GRAY) edge++;
            }
        }
        assertTrue(edge > 0);
    }

    @Test
    public void zoomButtonsStepTheCameraWithinLimits() {
        CubeKit k = new CubeKit(R.raw.steve_skin, false);
        float start = frontWidth(k);
        click(k, R.id.mainZoomIn);
        float closer = frontWidth(k);
        assertTrue(closer > start);
        // Forty clicks reach the nearest limit; one more click leaves the width unchanged, and
        // even there the face stays under four view widths.
        for (int i = 0; i < 40; i++) click(k, R.id.mainZoomIn);
        float nearest = frontWidth(k);
        click(k, R.id.mainZoomIn);
        assertEquals(nearest, frontWidth(k), 0.001f);
        assertTrue(nearest < k.cube.getWidth() * 4);

        // Forty clicks out reach the farthest limit, which must be smaller than the starting width
        // and must not change on a further click.
        for (int i = 0; i < 40; i++) click(k, R.id.mainZoomOut);
        float farthest = frontWidth(k);
        assertTrue(farthest < start);
        click(k, R.id.mainZoomOut);
        assertEquals(farthest, frontWidth(k), 0.001f);
    }

    @Test
    public void joystickDragTurnsTheCubeAndResetCameraRestoresIt() {
        CubeKit k = new CubeKit(R.raw.steve_skin, false);
        double phi = k.cube.getPhi();
        double theta = k.cube.getTheta();
        View pad = k.editor.findViewById(R.id.materialCardTouch);
        long t = SystemClock.uptimeMillis();
        // A 100 px horizontal move turns theta only; the following 50 px vertical move then
        // changes phi.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 110, 10, 0));
        assertTrue(k.cube.getTheta() != theta);
        assertEquals(phi, k.cube.getPhi(), 1e-9);
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 110, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 110, 60, 0));
        CubeKit.idle();
        assertTrue(k.cube.getPhi() != phi);

        // oldX is the projection before reset; after reset and a new draw, the angles are the
        // starting ones and the same box point lands elsewhere.
        float oldX = k.cube.mapX(0, 1, 0);
        click(k, R.id.resetCamera);
        k.draw();
        assertEquals(phi, k.cube.getPhi(), 1e-9);
        assertEquals(theta, k.cube.getTheta(), 1e-9);
        assertTrue(oldX != k.cube.mapX(0, 1, 0));
    }
}
