/*
 * Turns a skin bitmap into flat pictures by copying rectangular faces from the 64x64 layout into a
 * 16x32 figure and scaling that figure up. checkSameParts first widens a 64x32 skin to 64x64.
 * isSteveSkin picks the arm width unless the caller gives it. Figure blends each base face and
 * then its overlay face with blend, and toBitmap enlarges the result by SCALE to 128x256. overlay
 * joins a front and a back picture side by side into one 256x256 icon.
 */
package com.norlavik.skineditorforminecraftpe.minecraftskinrender;

import android.graphics.Bitmap;

/**
 * 2-D pictures of a skin in the standard 64x64 layout (and the legacy 64x32 one): the front and
 * the back of the character, the two side by side (the list icon), the Steve/Alex test and the
 * legacy-to-64x64 conversion.
 */
public class SkinRender {
    /** Each skin pixel becomes SCALE x SCALE pixels in the rendered pictures. */
    public static final int SCALE = 8;
    /** A rendered figure is 16 x 32 skin pixels: head 8, body 12 and legs 12 high. */
    private static final int FIGURE_W = 16;
    private static final int FIGURE_H = 32;

    /**
     * True for the classic model with 4-pixel arms, false for the slim (Alex) one, whose right
     * arm leaves columns 54-55 of rows 20-31 empty while the rest of its arm is painted.
     * A legacy 64x32 skin is always classic.
     */
    public static boolean isSteveSkin(Bitmap bitmap) {
        // The size check comes before any getPixel, so a smaller bitmap is never read outside its
        // bounds.
        if (bitmap.getWidth() < 64 || bitmap.getHeight() < 64) return true;
        boolean armPainted = false;
        for (int y = 20; y < 32; y++) {
            // Any visible pixel in columns 54-55 settles it as classic at once. Example: a skin
            // painted only at (45, 25) finds nothing in 54-55, sets armPainted and returns false
            // (slim); a skin whose whole arm is transparent returns true.
            if (alpha(bitmap.getPixel(54, y)) != 0 || alpha(bitmap.getPixel(55, y)) != 0) return true;
            for (int x = 44; x < 54; x++) {
                if (alpha(bitmap.getPixel(x, y)) != 0) armPainted = true;
            }
        }
        return !armPainted;
    }

    /**
     * Returns a 64x64 skin: a legacy 64x32 skin gets its left arm and left leg as mirrored copies
     * of the right ones (the same parts on both sides, as the game shows such skins), any other
     * bitmap is returned as it is.
     */
    public static Bitmap checkSameParts(Bitmap bitmap) {
        // Only exactly 64x32 is converted; null, 64x64 and every other size pass through
        // untouched, so a second call changes nothing.
        if (bitmap == null || bitmap.getWidth() != 64 || bitmap.getHeight() != 32) return bitmap;
        int[] src = new int[64 * 32];
        bitmap.getPixels(src, 0, 64, 0, 0, 64, 32);
        int[] dst = new int[64 * 64];
        // The legacy rows fill the top half. The bottom half starts transparent, so the left
        // limbs' overlay areas stay empty.
        System.arraycopy(src, 0, dst, 0, src.length);
        // The right leg block at (0,16) becomes the left leg at (16,48), and the right arm block
        // at (40,16) becomes the left arm at (32,48).
        mirrorLimb(src, dst, 0, 16, 16, 48);
        mirrorLimb(src, dst, 40, 16, 32, 48);
        Bitmap result = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        result.setPixels(dst, 0, 64, 0, 0, 64, 64);
        return result;
    }

    /**
     * Copies a 4-wide limb (a 16x16 block: top and bottom above the four 4x12 sides) as the
     * limb of the other side: every face mirrored, the outer and inner sides swapped.
     */
    private static void mirrorLimb(int[] src, int[] dst, int sx, int sy, int dx, int dy) {
        // Top and bottom keep their slots, and so do front and back. The inner side (sx+8) goes to
        // the outer slot (dx) and the outer side (sx) to the inner slot (dx+8), and each face is
        // also flipped left to right.
        copyMirrored(src, dst, sx + 4, sy, 4, 4, dx + 4, dy);
        copyMirrored(src, dst, sx + 8, sy, 4, 4, dx + 8, dy);
        copyMirrored(src, dst, sx + 8, sy + 4, 4, 12, dx, dy + 4);
        copyMirrored(src, dst, sx + 4, sy + 4, 4, 12, dx + 4, dy + 4);
        copyMirrored(src, dst, sx, sy + 4, 4, 12, dx + 8, dy + 4);
        copyMirrored(src, dst, sx + 12, sy + 4, 4, 12, dx + 12, dy + 4);
    }

    private static void copyMirrored(int[] src, int[] dst, int sx, int sy, int w, int h, int dx, int dy) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Destination column x reads source column w-1-x: for w 4, x 0 reads sx+3 and x 3
                // reads sx.
                dst[(dy + y) * 64 + dx + x] = src[(sy + y) * 64 + sx + w - 1 - x];
            }
        }
    }

    /** The character seen from the front, with the overlay layer; the model comes from isSteveSkin. */
    public static Bitmap renderBodyFront(Bitmap skin) {
        // The conversion runs before the test, so a 64x32 skin is measured as 64x64; the test is
        // negated because isSteveSkin is true for classic arms, while type true means slim.
        return renderBodyFront(skin, !isSteveSkin(checkSameParts(skin)));
    }

    /** The character seen from the front; type true draws the slim (Alex) 3-pixel arms. */
    public static Bitmap renderBodyFront(Bitmap skin, boolean type) {
        Figure f = new Figure(checkSameParts(skin), type);
        int aw = f.aw;
        // Each call gives the base face's source, its size, its place in the figure and the
        // overlay face's source. The head goes at (4,0), the body at (4,8), the arms in rows 8-19
        // and the legs at (4,20) and (8,20).
        f.face(8, 8, 8, 8, 4, 0, 40, 8);
        f.face(20, 20, 8, 12, 4, 8, 20, 36);
        // The character's right side is on the viewer's left.
        f.face(44, 20, aw, 12, 4 - aw, 8, 44, 36);
        // The left arm always starts at column 12, so a slim one leaves column 15 transparent.
        f.face(36, 52, aw, 12, 12, 8, 52, 52);
        f.face(4, 20, 4, 12, 4, 20, 4, 36);
        f.face(20, 52, 4, 12, 8, 20, 4, 52);
        return f.toBitmap();
    }

    /** The character seen from the back, with the overlay layer; the model comes from isSteveSkin. */
    public static Bitmap renderBackFront(Bitmap skin) {
        return renderBackFront(skin, !isSteveSkin(checkSameParts(skin)));
    }

    /** The character seen from the back; type true draws the slim (Alex) 3-pixel arms. */
    public static Bitmap renderBackFront(Bitmap skin, boolean type) {
        Figure f = new Figure(checkSameParts(skin), type);
        int aw = f.aw;
        f.face(24, 8, 8, 8, 4, 0, 56, 8);
        f.face(32, 20, 8, 12, 4, 8, 32, 36);
        // From behind, the character's left side is on the viewer's left.
        f.face(40 + aw, 52, aw, 12, 4 - aw, 8, 56 + aw, 52);
        // The right arm block starts at x 40, so its back is at 48+aw.
        f.face(48 + aw, 20, aw, 12, 12, 8, 48 + aw, 36);
        f.face(28, 52, 4, 12, 4, 20, 12, 52);
        f.face(12, 20, 4, 12, 8, 20, 12, 36);
        return f.toBitmap();
    }

    /**
     * Puts two pictures side by side on one transparent bitmap, the first on the left: the front
     * and the back of a skin make its icon.
     */
    public static Bitmap overlay(Bitmap first, Bitmap second) {
        // The width is the sum of the two widths and the height is the taller of the two; rows
        // below a shorter picture stay transparent. Two 128x256 figures give 256x256.
        int w = first.getWidth() + second.getWidth();
        int h = Math.max(first.getHeight(), second.getHeight());
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // One row buffer, wide enough for either picture, is reused for both copies.
        int[] line = new int[Math.max(first.getWidth(), second.getWidth())];
        for (int y = 0; y < first.getHeight(); y++) {
            first.getPixels(line, 0, first.getWidth(), 0, y, first.getWidth(), 1);
            result.setPixels(line, 0, first.getWidth(), 0, y, first.getWidth(), 1);
        }
        for (int y = 0; y < second.getHeight(); y++) {
            second.getPixels(line, 0, second.getWidth(), 0, y, second.getWidth(), 1);
            result.setPixels(line, 0, second.getWidth(), first.getWidth(), y, second.getWidth(), 1);
        }
        return result;
    }

    private static int alpha(int color) {
        // The unsigned shift gives 0-255 without sign extension; 0x80FF0000 gives 128.
        return color >>> 24;
    }

    /** A 16x32 figure being composed from skin faces, scaled by SCALE at the end. */
    private static class Figure {
        final int[] skin;
        final int sw;
        final int sh;
        final int aw;
        /**
         * Starts all zero, that is transparent, so any area no face covers stays see-through.
         */
        final int[] px = new int[FIGURE_W * FIGURE_H];

        Figure(Bitmap bitmap, boolean type) {
            sw = bitmap.getWidth();
            sh = bitmap.getHeight();
            skin = new int[sw * sh];
            bitmap.getPixels(skin, 0, sw, 0, 0, sw, sh);
            aw = type ? 3 : 4;
        }

        /** Draws the base face (sx, sy, w, h) at (dx, dy), then the overlay face at (ox, oy) over it. */
        void face(int sx, int sy, int w, int h, int dx, int dy, int ox, int oy) {
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int i = (dy + y) * FIGURE_W + dx + x;
                    px[i] = blend(px[i], at(sx + x, sy + y));
                    // The overlay is blended after the base face, so its opaque pixels cover the
                    // base and its transparent ones let the base show.
                    px[i] = blend(px[i], at(ox + x, oy + y));
                }
            }
        }

        int at(int x, int y) {
            // Only the upper bounds are checked; every face in this class uses non-negative
            // coordinates, and points past the bitmap read as transparent.
            return x < sw && y < sh ? skin[y * sw + x] : 0;
        }

        Bitmap toBitmap() {
            int w = FIGURE_W * SCALE;
            int h = FIGURE_H * SCALE;
            int[] out = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Nearest-neighbour enlargement: output pixel (17, 250) reads figure pixel
                    // (17/8, 250/8) = (2, 31).
                    out[y * w + x] = px[(y / SCALE) * FIGURE_W + x / SCALE];
                }
            }
            Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            result.setPixels(out, 0, w, 0, 0, w, h);
            return result;
        }
    }

    /** Source-over of top on bottom, both unpremultiplied ARGB. */
    private static int blend(int bottom, int top) {
        int ta = top >>> 24;
        // Fully opaque and fully transparent tops skip the arithmetic; these also keep oa above 0
        // below.
        if (ta == 255) return top;
        if (ta == 0) return bottom;
        int ba = bottom >>> 24;
        // Example: red at alpha 128 over opaque blue gives oa = 128 + 255*127/255 = 255, r =
        // 255*128/255 = 128 and b = (255*255*127/255)/255 = 127. Integer division truncates at
        // each step.
        int oa = ta + ba * (255 - ta) / 255;
        int r = ((top >> 16 & 255) * ta + (bottom >> 16 & 255) * ba * (255 - ta) / 255) / oa;
        int g = ((top >> 8 & 255) * ta + (bottom >> 8 & 255) * ba * (255 - ta) / 255) / oa;
        int b = ((top & 255) * ta + (bottom & 255) * ba * (255 - ta) / 255) / oa;
        return oa << 24 | r << 16 | g << 8 | b;
    }
}
