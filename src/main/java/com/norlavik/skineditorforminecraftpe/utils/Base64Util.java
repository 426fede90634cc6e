package com.norlavik.skineditorforminecraftpe.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Skins travel between screens, preferences and the database as raw base64 of a PNG, without a
 * "data:" prefix.
 */
public class Base64Util {

    /**
     * PNG-compresses the bitmap and returns its base64 text on one line.
     */
    public static String encodeBase64(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * For raw base64 with no prefix. Unreadable image data yields null from BitmapFactory.
     */
    public static Bitmap decodeBase64WithoutSubString(String input) {
        byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }
}
