package com.appodeal.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Plain stand-in for the Appodeal SDK (not served here): a native ad with its assets. The app
 * writes the texts; registering it on a NativeAdView fills the icon and media views.
 */
public class NativeAd {

    private final String mTitle, mDescription, mCallToAction;
    private final float mRating;
    private final boolean mContainsVideo;
    private final Drawable mIcon, mImage;

    public NativeAd(String title, String description, String callToAction, float rating,
                    boolean containsVideo, Drawable icon, Drawable image) {
        mTitle = title;
        mDescription = description;
        mCallToAction = callToAction;
        mRating = rating;
        mContainsVideo = containsVideo;
        mIcon = icon;
        mImage = image;
    }

    /** The placeholder ad the stand-in caches. */
    static NativeAd placeholder() {
        GradientDrawable icon = new GradientDrawable();
        icon.setShape(GradientDrawable.OVAL);
        icon.setColor(Color.rgb(0x2E, 0xB8, 0x72));
        icon.setSize(96, 96);
        return new NativeAd("Sample ad", "A placeholder ad from the local ad stand-in.", "Open",
                4.5f, false, icon, new ColorDrawable(Color.rgb(0xB5, 0xEB, 0xCF)));
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getCallToAction() {
        return mCallToAction;
    }

    public float getRating() {
        return mRating;
    }

    public boolean containsVideo() {
        return mContainsVideo;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public Drawable getImage() {
        return mImage;
    }
}
