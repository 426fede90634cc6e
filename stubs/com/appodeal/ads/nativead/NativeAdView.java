package com.appodeal.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.appodeal.ads.NativeAd;

/**
 * Plain stand-in for the Appodeal SDK (not served here): the container of a native ad. It keeps
 * the asset views the app registers; registerView fills the icon and media views from the ad.
 */
public class NativeAdView extends FrameLayout {

    private View mTitleView, mDescriptionView, mAdAttributionView, mRatingView, mCallToActionView;
    private NativeIconView mIconView;
    private NativeMediaView mMediaView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitleView(View view) {
        mTitleView = view;
    }

    public void setDescriptionView(View view) {
        mDescriptionView = view;
    }

    public void setAdAttributionView(View view) {
        mAdAttributionView = view;
    }

    public void setRatingView(View view) {
        mRatingView = view;
    }

    public void setCallToActionView(View view) {
        mCallToActionView = view;
    }

    public void setIconView(NativeIconView view) {
        mIconView = view;
    }

    public void setMediaView(NativeMediaView view) {
        mMediaView = view;
    }

    /**
     * Only the icon and media images are set; the title, description, rating and call-to-action
     * views are kept but never filled, and no impression or click tracking happens, unlike the
     * SDK.
     */
    public void registerView(NativeAd nativeAd) {
        if (mIconView != null) {
            mIconView.image.setImageDrawable(nativeAd.getIcon());
        }
        if (mMediaView != null) {
            mMediaView.image.setImageDrawable(nativeAd.getImage());
        }
    }
}
