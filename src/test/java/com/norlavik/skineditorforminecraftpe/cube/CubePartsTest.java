/*
 * Checks the part rectangles of the 64x64 skin and how taps on the cube land on them. rect turns a
 * part's coordinates for one side into a Rect with exclusive right and bottom edges, and
 * assertModelTiles checks that each model's twelve parts have six faces each that fit in the skin,
 * match their grid size and never overlap. The tap tests use the blank template with red selected,
 * so paintedPixel finds exactly the one cell a tap paints.
 */
package com.norlavik.skineditorforminecraftpe.cube;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Rect;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.skineditornew.Parts;
import com.norlavik.skineditorforminecraftpe.skineditornew.PartsCoordinator;
import com.norlavik.skineditorforminecraftpe.skineditornew.Sides;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The part rectangles of the 64x64 skin and how the cube's cells land on them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h400dp-land-mdpi")
public class CubePartsTest {

    /**
     * Steve's twelve parts; Alex's list below differs only in its arms, which are 3 px wide
     * instead of 4.
     */
    private static final Parts[] STEVE = {Parts.HEAD, Parts.HEAD_OVERLAY, Parts.BODY, Parts.BODY_OVERLAY,
            Parts.ARM_LEFT_STEVE, Parts.ARM_LEFT_STEVE_OVERLAY, Parts.ARM_RIGHT_STEVE, Parts.ARM_RIGHT_STEVE_OVERLAY,
            Parts.LEG_LEFT, Parts.LEG_LEFT_OVERLAY, Parts.LEG_RIGHT, Parts.LEG_RIGHT_OVERLAY};
    private static final Parts[] ALEX = {Parts.HEAD, Parts.HEAD_OVERLAY, Parts.BODY, Parts.BODY_OVERLAY,
            Parts.ARM_RIGHT_ALEX, Parts.ARM_RIGHT_ALEX_OVERLAY, Parts.ARM_LEFT_ALEX, Parts.ARM_LEFT_ALEX_OVERLAY,
            Parts.LEG_LEFT, Parts.LEG_LEFT_OVERLAY, Parts.LEG_RIGHT, Parts.LEG_RIGHT_OVERLAY};

    private static Rect rect(Parts parts, Sides sides) {
        for (PartsCoordinator.Coordinates c : PartsCoordinator.Companion.getData(parts)) {
            if (c.getSide() == sides) return new Rect(c.getX(), c.getY(), c.getX() + c.getWidth(), c.getY() + c.getHeight());
        }
        // Reached only when the part has no face for that side.
        throw new AssertionError(parts + " has no " + sides);
    }

    /** Every face of a model's 12 parts lies in the skin, no two overlap, and the grid size is the face's. */
    private static void assertModelTiles(Parts[] model) {
        List<Rect> all = new ArrayList<>();
        for (Parts p : model) {
            assertEquals(6, PartsCoordinator.Companion.getData(p).size());
            for (PartsCoordinator.Coordinates c : PartsCoordinator.Companion.getData(p)) {
                // The grid size from getPartSize must equal the face's rectangle, or the cube's
                // cells would not line up with the skin's pixels.
                assertEquals(c.getWidth(), (int) PartsCoordinator.Companion.getPartSize(p, c.getSide()).getFirst());
                assertEquals(c.getHeight(), (int) PartsCoordinator.Companion.getPartSize(p, c.getSide()).getSecond());
                Rect r = rect(p, c.getSide());
                assertTrue(p + " " + c.getSide(), new Rect(0, 0, 64, 64).contains(r));
                // Rect.intersects is true only for a shared area, so faces that merely touch along
                // an edge pass.
                for (Rect other : all) assertFalse(p + " " + c.getSide(), Rect.intersects(r, other));
                all.add(r);
            }
        }
    }

    @Test
    public void steveAndAlexFacesTileTheSkin() {
        assertModelTiles(STEVE);
        assertModelTiles(ALEX);
        assertEquals(new Rect(8, 8, 16, 16), rect(Parts.HEAD, Sides.FRONT));
        assertEquals(new Rect(40, 8, 48, 16), rect(Parts.HEAD_OVERLAY, Sides.FRONT));
        // the same limb: 4 px wide for Steve, 3 px for Alex
        assertEquals(new Rect(44, 20, 48, 32), rect(Parts.ARM_LEFT_STEVE, Sides.FRONT));
        assertEquals(new Rect(44, 20, 47, 32), rect(Parts.ARM_RIGHT_ALEX, Sides.FRONT));
        assertEquals(new Rect(51, 20, 54, 32), rect(Parts.ARM_RIGHT_ALEX, Sides.BACK));
        assertEquals(new Rect(36, 52, 40, 64), rect(Parts.ARM_RIGHT_STEVE, Sides.FRONT));
        assertEquals(new Rect(52, 52, 55, 64), rect(Parts.ARM_LEFT_ALEX_OVERLAY, Sides.FRONT));
        assertEquals(new Rect(20, 52, 24, 64), rect(Parts.LEG_LEFT, Sides.FRONT));
        assertEquals(new Rect(4, 36, 8, 48), rect(Parts.LEG_RIGHT_OVERLAY, Sides.FRONT));
    }

    /**
     * A tap near a corner of each face of the head paints the pixel that the game shows there: the
     * rows and columns of the faces meet along the box's edges as the skin layout lays them out.
     */
    @Test
    public void headCellsMapToTheSkinLikeTheGameShowsIt() {
        CubeKit k = new CubeKit(R.raw.nullchar, false);
        k.editor.setColorAdvanced(Color.RED);
        // the default camera sees the front (y+), the left side (x+) and the top
        assertArrayEquals(new int[]{8, 8}, k.paintedPixel(-0.9, 1, 0.9));
        assertArrayEquals(new int[]{15, 15}, k.paintedPixel(0.9, 1, -0.9));
        assertArrayEquals(new int[]{16, 8}, k.paintedPixel(1, 0.9, 0.9));
        assertArrayEquals(new int[]{8, 7}, k.paintedPixel(-0.9, 0.9, 1));
        assertArrayEquals(new int[]{15, 0}, k.paintedPixel(0.9, -0.9, 1));
        // from behind and below: the back, the right side and the bottom
        k.cube.setPhi(111);
        k.cube.setTheta(-120);
        assertArrayEquals(new int[]{24, 8}, k.paintedPixel(0.9, -1, 0.9));
        assertArrayEquals(new int[]{0, 8}, k.paintedPixel(-1, -0.9, 0.9));
        assertArrayEquals(new int[]{16, 0}, k.paintedPixel(-0.9, -0.9, -1));
        assertArrayEquals(new int[]{23, 7}, k.paintedPixel(0.9, 0.9, -1));
    }

    /** Alex's arm is a box 3 cells wide whose cells land on the 3-px rectangles. */
    @Test
    public void alexArmCellsMapToTheThreePixelArm() {
        CubeKit k = new CubeKit(R.raw.nullchar, true);
        // The part is chosen and idled before tapping, so the cube shows only that arm.
        k.editor.setCurrentPart(Parts.ARM_RIGHT_ALEX);
        CubeKit.idle();
        k.editor.setColorAdvanced(Color.RED);
        // Worked example: the arm is 0.75 wide, three cells of 0.25 from -0.375, so x -0.3 is
        // column 0 and x 0.3 is column 2, giving 44 and 46; z 1.4 is the top row, 20.
        assertArrayEquals(new int[]{44, 20}, k.paintedPixel(-0.3, 0.5, 1.4));
        assertArrayEquals(new int[]{46, 20}, k.paintedPixel(0.3, 0.5, 1.4));
        // x 0.375 is the arm's side rather than its front, and y 0.4 lies in the side's first
        // column, so the pixel is 47, just past the front's 44 to 46.
        assertArrayEquals(new int[]{47, 20}, k.paintedPixel(0.375, 0.4, 1.4));
        // z -1.4 is the bottom row of the 12-row arm, 31.
        assertArrayEquals(new int[]{46, 31}, k.paintedPixel(0.3, 0.5, -1.4));
    }
}
