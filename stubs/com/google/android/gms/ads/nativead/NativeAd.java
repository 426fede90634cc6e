package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.google.android.gms.ads.MediaContent;

/**
 * Plain stand-in for the AdMob SDK (not served here): a native ad with its assets. The stand-in
 * loader hands out a placeholder ad; no network is used.
 */
public class NativeAd {

    private final String mHeadline;
    private final String mBody;
    private final String mCallToAction;
    private final String mStore;
    private final String mAdvertiser;
    private final Double mStarRating;
    private final Image mIcon;
    private final MediaContent mMediaContent;

    public NativeAd(String headline, String body, String callToAction, String store, String advertiser,
                    Double starRating, Image icon, MediaContent mediaContent) {
        mHeadline = headline;
        mBody = body;
        mCallToAction = callToAction;
        mStore = store;
        mAdvertiser = advertiser;
        mStarRating = starRating;
        mIcon = icon;
        mMediaContent = mediaContent;
    }

    /** The placeholder ad the stand-in loader delivers. */
    public static NativeAd placeholder() {
        GradientDrawable icon = new GradientDrawable();
        icon.setShape(GradientDrawable.OVAL);
        icon.setColor(Color.rgb(0x3D, 0x8B, 0xFD));
        icon.setSize(96, 96);
        return new NativeAd("Sample ad", "A placeholder ad from the local ad stand-in.", "Open",
                "", "Ad stand-in", 4.5, new Image(icon),
                new MediaContent(new ColorDrawable(Color.rgb(0x9E, 0xC9, 0xFF))));
    }

    public String getHeadline() {
        return mHeadline;
    }

    public String getBody() {
        return mBody;
    }

    public String getCallToAction() {
        return mCallToAction;
    }

    public String getStore() {
        return mStore;
    }

    public String getAdvertiser() {
        return mAdvertiser;
    }

    public Double getStarRating() {
        return mStarRating;
    }

    public Image getIcon() {
        return mIcon;
    }

    public MediaContent getMediaContent() {
        return mMediaContent;
    }

    /** An image asset of a native ad. */
    public static class Image {
        private final Drawable mDrawable;

        public Image(Drawable drawable) {
            mDrawable = drawable;
        }

        public Drawable getDrawable() {
            return mDrawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
