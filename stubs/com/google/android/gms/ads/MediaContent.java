package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

/** Plain stand-in for the AdMob SDK (not served here): the media of a native ad (its main image). */
public class MediaContent {

    private final Drawable mMainImage;

    public MediaContent(Drawable mainImage) {
        mMainImage = mainImage;
    }

    public Drawable getMainImage() {
        return mMainImage;
    }
}
