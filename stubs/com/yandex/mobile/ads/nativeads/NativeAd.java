package com.yandex.mobile.ads.nativeads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/**
 * Plain stand-in for Yandex Mobile Ads (not served here): a native ad with its assets. Binding it
 * writes each asset into the view the binder names. The stand-in loader hands out a placeholder
 * ad; no network is used.
 */
public class NativeAd {

    private final String mTitle, mBody, mCallToAction, mAge, mDomain, mSponsored, mWarning;
    private final Drawable mIcon, mImage;

    public NativeAd(String title, String body, String callToAction, String age, String domain,
                    String sponsored, String warning, Drawable icon, Drawable image) {
        mTitle = title;
        mBody = body;
        mCallToAction = callToAction;
        mAge = age;
        mDomain = domain;
        mSponsored = sponsored;
        mWarning = warning;
        mIcon = icon;
        mImage = image;
    }

    /** The placeholder ad the stand-in loader delivers. */
    static NativeAd placeholder() {
        GradientDrawable icon = new GradientDrawable();
        icon.setShape(GradientDrawable.OVAL);
        icon.setColor(Color.rgb(0xFC, 0x3F, 0x1D));
        icon.setSize(96, 96);
        return new NativeAd("Sample ad", "A placeholder ad from the local ad stand-in.", "Open",
                "18+", "example.org", "Ad", "", icon, new ColorDrawable(Color.rgb(0xFF, 0xD5, 0x9E)));
    }

    /** Writes the assets into the binder's views; the container view is required. */
    public void bindNativeAd(NativeAdViewBinder binder) throws NativeAdException {
        if (binder == null || binder.nativeAdView == null) {
            throw new NativeAdException("The binder has no NativeAdView.");
        }
        setText(binder.titleView, mTitle);
        setText(binder.bodyView, mBody);
        setText(binder.callToActionView, mCallToAction);
        setText(binder.ageView, mAge);
        setText(binder.domainView, mDomain);
        setText(binder.sponsoredView, mSponsored);
        setText(binder.warningView, mWarning);
        if (binder.iconView != null) {
            binder.iconView.setImageDrawable(mIcon);
        }
        if (binder.mediaView != null) {
            binder.mediaView.setImage(mImage);
        }
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
