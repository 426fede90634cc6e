package com.norlavik.skineditorforminecraftpe.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a picture shipped in assets/ (e.g. "Images/back1.jpg").
 */
public class BitmapFromAssets {

    /** The decoded picture, or null when the asset is missing or cannot be read. */
    public static Bitmap getAssetImage(Context context, String filename) {
        try (InputStream inputStream = context.getAssets().open(filename)) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
