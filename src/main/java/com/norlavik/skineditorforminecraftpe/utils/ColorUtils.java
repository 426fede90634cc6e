package com.norlavik.skineditorforminecraftpe.utils;

import android.graphics.Color;

/**
 * Colour arithmetic.
 */
public class ColorUtils {

    /** The colour with each of red, green and blue lowered by the fraction (0..1); alpha kept. */
    public static int darken(int color, double fraction) {
        return Color.argb(Color.alpha(color),
                (int) Math.max(0, Color.red(color) * (1 - fraction)),
                (int) Math.max(0, Color.green(color) * (1 - fraction)),
                (int) Math.max(0, Color.blue(color) * (1 - fraction)));
    }
}
