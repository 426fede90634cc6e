package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Plain stand-in for the AdMob SDK (not served here): loads native ads. No network: each load
 * hands a placeholder native ad to the app's listener on the main looper, then reports it to the
 * ad listener.
 */
public class AdLoader {

    private final NativeAd.OnNativeAdLoadedListener mNativeListener;
    private final AdListener mAdListener;

    private AdLoader(Builder builder) {
        mNativeListener = builder.mNativeListener;
        mAdListener = builder.mAdListener;
    }

    /**
     * Always succeeds with a placeholder on the main looper; the SDK fetches over the network and
     * can call onAdFailedToLoad.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mNativeListener != null) {
                    mNativeListener.onNativeAdLoaded(NativeAd.placeholder());
                }
                if (mAdListener != null) {
                    mAdListener.onAdLoaded();
                }
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener mNativeListener;
        private AdListener mAdListener;

        /**
         * The context and ad unit id are ignored here, and withNativeAdOptions drops its options.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            mNativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            mAdListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
