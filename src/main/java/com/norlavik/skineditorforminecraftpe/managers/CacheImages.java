package com.norlavik.skineditorforminecraftpe.managers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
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
        mDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(fileOf(hash))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The cached icon, or null when there is none for this hash. */
    public Bitmap getBitmapFromDiskCache(String hash) {
        if (hash == null) return null;
        File file = fileOf(hash);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public boolean containsKey(String hash) {
        return hash != null && fileOf(hash).exists();
    }

    public void deleteBitmapFromDiskCache(String hash) {
        if (hash == null) return;
        fileOf(hash).delete();
    }
}
