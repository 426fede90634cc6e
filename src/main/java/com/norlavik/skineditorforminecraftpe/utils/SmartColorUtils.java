/*
 * Reads the brush's step count and brightness spread from the app's shared preferences on every
 * call. It returns that many ARGB colours, ordered from darkest to lightest.
 */
package com.norlavik.skineditorforminecraftpe.utils;

import android.content.SharedPreferences;
import android.graphics.Color;

import com.norlavik.skineditorforminecraftpe.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Colour bands of the smart brush: shades of one colour from darker to lighter.
 */
public class SmartColorUtils {

    /**
     * Gives "step_smart" (default 8, at least 1) shades of the colour. Hue, saturation and alpha
     * stay; the brightness runs evenly from (value - spread / 2) to (value + spread / 2), kept in
     * 0..1, where spread is "saturation_smart" (default 24) percent. With one step the colour itself.
     */
    public static List<Integer> getColorBands(int color) {
        SharedPreferences preferences = MyApp.getSharedPreferences();
        int step = Math.max(1, preferences.getInt("step_smart", 8));
        float spread = preferences.getInt("saturation_smart", 24) / 100f;

        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float value = hsv[2];

        List<Integer> bands = new ArrayList<>();
        for (int i = 0; i < step; i++) {
            // Example: step 8, spread 0.24 and value 0.5 give shifts from -0.12 to +0.12 in steps
            // of 0.24 / 7, about 0.034, so the brightness runs from 0.38 to 0.62.
            float shift = step == 1 ? 0f : spread * i / (step - 1) - spread / 2;
            // Because of clamping, colours near black or white can yield several equal bands.
            hsv[2] = Math.max(0f, Math.min(1f, value + shift));
            bands.add(Color.HSVToColor(Color.alpha(color), hsv));
        }
        return bands;
    }
}
