package com.yandex.mobile.ads.nativeads;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain stand-in for Yandex Mobile Ads (not served here): which view of the app's layout shows
 * which asset of a native ad.
 */
public class NativeAdViewBinder {

    final NativeAdView nativeAdView;
    final TextView ageView, bodyView, callToActionView, warningView, sponsoredView, titleView, domainView;
    final ImageView iconView, feedbackView;
    final MediaView mediaView;

    private NativeAdViewBinder(Builder b) {
        nativeAdView = b.mNativeAdView;
        ageView = b.mAgeView;
        bodyView = b.mBodyView;
        callToActionView = b.mCallToActionView;
        warningView = b.mWarningView;
        sponsoredView = b.mSponsoredView;
        titleView = b.mTitleView;
        domainView = b.mDomainView;
        iconView = b.mIconView;
        feedbackView = b.mFeedbackView;
        mediaView = b.mMediaView;
    }

    public static class Builder {
        private final NativeAdView mNativeAdView;
        private TextView mAgeView, mBodyView, mCallToActionView, mWarningView, mSponsoredView, mTitleView, mDomainView;
        private ImageView mIconView, mFeedbackView;
        private MediaView mMediaView;

        public Builder(NativeAdView nativeAdView) {
            mNativeAdView = nativeAdView;
        }

        public Builder setAgeView(TextView view) {
            mAgeView = view;
            return this;
        }

        public Builder setBodyView(TextView view) {
            mBodyView = view;
            return this;
        }

        public Builder setCallToActionView(TextView view) {
            mCallToActionView = view;
            return this;
        }

        public Builder setIconView(ImageView view) {
            mIconView = view;
            return this;
        }

        public Builder setFeedbackView(ImageView view) {
            mFeedbackView = view;
            return this;
        }

        public Builder setWarningView(TextView view) {
            mWarningView = view;
            return this;
        }

        public Builder setMediaView(MediaView view) {
            mMediaView = view;
            return this;
        }

        public Builder setSponsoredView(TextView view) {
            mSponsoredView = view;
            return this;
        }

        public Builder setTitleView(TextView view) {
            mTitleView = view;
            return this;
        }

        public Builder setDomainView(TextView view) {
            mDomainView = view;
            return this;
        }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(this);
        }
    }
}
