package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Plain stand-in for the AdMob SDK (not served here): the container of a native ad. It keeps the
 * asset views the app registers and the ad handed to it; the app fills the views itself.
 */
public class NativeAdView extends FrameLayout {

    private View mHeadlineView, mBodyView, mCallToActionView, mStoreView, mAdvertiserView, mStarRatingView;
    private MediaView mMediaView;
    private NativeAd mNativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeadlineView(View view) {
        mHeadlineView = view;
    }

    public void setBodyView(View view) {
        mBodyView = view;
    }

    public void setCallToActionView(View view) {
        mCallToActionView = view;
    }

    public void setStoreView(View view) {
        mStoreView = view;
    }

    public void setAdvertiserView(View view) {
        mAdvertiserView = view;
    }

    public void setStarRatingView(View view) {
        mStarRatingView = view;
    }

    public void setMediaView(MediaView mediaView) {
        mMediaView = mediaView;
    }

    /** Takes the ad; a registered media view gets the ad's media when it has none yet. */
    public void setNativeAd(NativeAd nativeAd) {
        mNativeAd = nativeAd;
        if (mMediaView != null && mMediaView.getMediaContent() == null && nativeAd != null) {
            mMediaView.setMediaContent(nativeAd.getMediaContent());
        }
    }
}
