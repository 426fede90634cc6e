/*
 * Writes and finds a single JPEG with a fixed name in context.getFilesDir(). Each write replaces
 * the file, and getPatch returns null until a first write has created it.
 */
package com.norlavik.skineditorforminecraftpe.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editor background chosen in the settings: one picture file in the app's files folder,
 * written by ChooseBackground and shown by the editor.
 */
public class SaveFileInToDisk {

    private static final String BACKGROUND_FILE = "editor_background.jpg";

    /** Writes the picture as the editor background, replacing the previous one. */
    public static void putBitmapInDiskCache(Context context, Bitmap bitmap) {
        // Opening the stream truncates any old file; try-with-resources closes the stream even
        // when compress throws.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), BACKGROUND_FILE))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // An I/O error is printed and not passed to the caller.
            e.printStackTrace();
        }
    }

    /** Absolute path of the background file, or null while no background has been chosen. */
    public static String getPatch(Context context) {
        File file = new File(context.getFilesDir(), BACKGROUND_FILE);
        return file.exists() ? file.getAbsolutePath() : null;
    }
}
