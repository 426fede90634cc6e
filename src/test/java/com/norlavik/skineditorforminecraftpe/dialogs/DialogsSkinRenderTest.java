/*
 * Tests of SkinRender's static methods on the app's Steve and Alex skins, decoded from raw
 * resources at their true 64-pixel size. The rendered pictures draw each skin pixel as an S x S
 * block, and cell reads the centre of a block to compare it with a source pixel. The tests cover
 * telling the models apart, front and back pictures, the outer layer, the side-by-side icon, and
 * legacy 64 x 32 skins being filled out to full size.
 */
package com.norlavik.skineditorforminecraftpe.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.SkinRender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The 2-D skin pictures of SkinRender on the app's own Steve and Alex skins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogsSkinRenderTest {
    /**
     * Each skin pixel becomes a square block of this many picture pixels.
     */
    private static final int S = SkinRender.SCALE;

    static Bitmap raw(int id) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Without inScaled set to false, the decoder would scale the image to the screen density
        // and the pixel coordinates below would not match the skin.
        o.inScaled = false;
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id, o);
    }

    /** Pixel of figure cell (x, y) in a rendered picture. */
    static int cell(Bitmap picture, int x, int y) {
        // The centre of a block avoids its edges. For a scale of 4, cell (6, 3) is read at picture
        // pixel (26, 14).
        return picture.getPixel(x * S + S / 2, y * S + S / 2);
    }

    @Test
    public void steveAndAlexAreToldApart() {
        assertTrue(SkinRender.isSteveSkin(raw(R.raw.steve_skin)));
        assertFalse(SkinRender.isSteveSkin(raw(R.raw.alex_skin)));
    }

    @Test
    public void frontShowsHeadBodyAndArmsOfTheModel() {
        Bitmap steve = raw(R.raw.steve_skin);
        Bitmap front = SkinRender.renderBodyFront(steve);
        // The picture is 16 cells wide and 32 high, whatever the scale.
        assertEquals(16 * S, front.getWidth());
        assertEquals(32 * S, front.getHeight());
        // Each pair maps a source pixel of the skin to the cell where it appears in the figure,
        // for example skin pixel (44, 20) to cell (0, 8) of the front picture.
        assertEquals(steve.getPixel(10, 11), cell(front, 6, 3));
        assertEquals(steve.getPixel(21, 25), cell(front, 5, 13));
        assertEquals(steve.getPixel(44, 20), cell(front, 0, 8));
        Bitmap back = SkinRender.renderBackFront(steve);
        assertEquals(steve.getPixel(24, 8), cell(back, 4, 0));

        Bitmap alexFront = SkinRender.renderBodyFront(raw(R.raw.alex_skin));
        // In Alex's picture, column 0 of row 8 is transparent while column 1 is drawn, which is
        // where Alex differs from Steve's arm at cell (0, 8).
        assertEquals(0, Color.alpha(cell(alexFront, 0, 8)));
        assertTrue(Color.alpha(cell(alexFront, 1, 8)) > 0);
    }

    @Test
    public void outerLayerCoversTheBody() {
        // The decoded bitmap is copied into a mutable one, because setPixel needs a mutable
        // bitmap.
        Bitmap skin = raw(R.raw.steve_skin).copy(Bitmap.Config.ARGB_8888, true);
        skin.setPixel(20, 36, Color.RED);
        // The red outer-layer pixel at (20, 36) shows in cell (4, 8), over whatever the inner
        // layer has there.
        assertEquals(Color.RED, cell(SkinRender.renderBodyFront(skin, false), 4, 8));
    }

    @Test
    public void iconPutsFrontAndBackSideBySide() {
        Bitmap steve = raw(R.raw.steve_skin);
        Bitmap front = SkinRender.renderBodyFront(steve);
        Bitmap back = SkinRender.renderBackFront(steve);
        Bitmap icon = SkinRender.overlay(front, back);
        assertEquals(front.getWidth() + back.getWidth(), icon.getWidth());
        assertEquals(front.getPixel(50, 20), icon.getPixel(50, 20));
        // The back picture starts at x = front width in the icon, so the same point on each half
        // is front.getWidth() apart.
        assertEquals(back.getPixel(50, 20), icon.getPixel(front.getWidth() + 50, 20));
    }

    @Test
    public void legacySkinGetsMirroredLeftLimbs() {
        Bitmap steve = raw(R.raw.steve_skin);
        // A full 64 x 64 skin is returned as the very same object, with no copy made.
        assertSame(steve, SkinRender.checkSameParts(steve));
        // The top 64 x 32 of the skin stands in as a legacy skin, which has no separate left
        // limbs.
        Bitmap legacy = Bitmap.createBitmap(steve, 0, 0, 64, 32);
        Bitmap full = SkinRender.checkSameParts(legacy);
        assertEquals(64, full.getHeight());
        for (int y = 0; y < 12; y++) {
            for (int x = 0; x < 4; x++) {
                // Column x of the filled left leg at (20 + x, 52 + y) copies column 7 - x of the
                // right leg, and the left arm at (36 + x, 52 + y) copies column 47 - x, so x = 0
                // takes source columns 7 and 47.
                assertEquals(legacy.getPixel(7 - x, 20 + y), full.getPixel(20 + x, 52 + y));
                assertEquals(legacy.getPixel(47 - x, 20 + y), full.getPixel(36 + x, 52 + y));
            }
        }
    }
}
