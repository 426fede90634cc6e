/*
 * Maps each hash to the file hash + ".png" in a folder under the app's cache directory. Saving
 * compresses the bitmap to PNG, reading loads the whole file into memory and decodes it, and
 * deleting removes the file. A null hash is ignored by all three, and read failures give null
 * rather than an exception.
 */
package com.norlavik.skineditorforminecraftpe.managers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Disk cache of the skin icons shown in My skins, kept as PNG files in the app's cache folder and
 * keyed by the skin's hashIcon.
 */
public class CacheImages {
    private static final String FOLDER = "skin_icons";
    private final File mDir;

    public CacheImages(Context context) {
        mDir = new File(context.getCacheDir(), FOLDER);
    }

    private File fileOf(String hash) {
        return new File(mDir, hash + ".png");
    }

    public void saveBitmapToDiskCache(String hash, Bitmap bitmap) {
        if (hash == null || bitmap == null) return;
        // The folder is created before every save, because the cache directory can be emptied
        // between saves; when it already exists mkdirs only returns false.
        mDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(fileOf(hash))) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The cached icon, or null when there is none for this hash. */
    public Bitmap getBitmapFromDiskCache(String hash) {
        if (hash == null) return null;
        File file = fileOf(hash);
        if (!file.exists()) return null;
        // The buffer is sized to the file length before reading.
        byte[] png = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // A single read may return fewer bytes than asked for, so the loop continues until the
            // buffer is full or the stream ends early; an early end leaves trailing zeros that
            // make decoding fail.
            while (read < png.length) {
                int n = in.read(png, read, png.length - read);
                if (n < 0) break;
                read += n;
            }
        } catch (IOException e) {
            return null;
        }
        // decodeByteArray returns null for bytes that are not an image, so a damaged file reads as
        // no icon.
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    public void deleteBitmapFromDiskCache(String hash) {
        if (hash == null) return;
        // Deleting a hash with no file only makes delete return false.
        fileOf(hash).delete();
    }
}
