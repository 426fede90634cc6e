/*
 * Builds one lazily created Picasso instance over a memory cache whose reference the class keeps,
 * so the cache can be emptied from outside. It also offers a transformation that renders a skin
 * texture as its front view. clearCache() does nothing until get() has created the cache; both
 * methods are synchronized on the class.
 */
package com.norlavik.skineditorforminecraftpe.utils;

import android.graphics.Bitmap;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.SkinRender;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

/**
 * The app's Picasso, which loads the catalogue's skins, with a memory cache of its own that
 * clearCache() empties (when the catalogue closes or its sort order changes).
 */
public class PicassoSkins {

    private static Picasso sPicasso;
    private static LruCache sCache;

    public static synchronized Picasso get() {
        if (sPicasso == null) {
            // The field keeps the same LruCache that Picasso uses, so clearCache empties Picasso's
            // own memory cache.
            sCache = new LruCache(MyApp.getAppContext());
            sPicasso = new Picasso.Builder(MyApp.getAppContext()).memoryCache(sCache).build();
            // Picasso.get() (the full-screen view) then gives this instance.
            Picasso.setSingletonInstance(sPicasso);
        }
        return sPicasso;
    }

    public static synchronized void clearCache() {
        if (sCache != null) {
            sCache.clear();
        }
    }

    /** Shows a skin texture as the front view of its character. */
    public static final Transformation FRONT = new Transformation() {
        @Override
        public Bitmap transform(Bitmap source) {
            Bitmap front = SkinRender.renderBodyFront(source);
            // A Picasso Transformation that returns a new bitmap must recycle its source, but must
            // not recycle the source when it returns that same bitmap.
            if (front != source) {
                source.recycle();
            }
            return front;
        }

        @Override
        public String key() {
            // The key becomes part of Picasso's cache key, which keeps front renders apart from
            // plain textures of the same image.
            return "skin_front";
        }
    };
}
