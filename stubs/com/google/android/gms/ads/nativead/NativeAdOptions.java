package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

/**
 * Plain stand-in for the AdMob SDK (not served here): the options of a native ad request. The
 * stand-in draws no AdChoices badge and plays no video, so the options are taken and not kept.
 */
public class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static class Builder {
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
