package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Plain stand-in for Yandex Mobile Ads (not served here): loads native ads. No network: each load
 * hands a placeholder native ad to the listener on the main looper.
 */
public class NativeAdLoader {

    private NativeAdLoadListener mListener;

    public NativeAdLoader(Context context) {
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        mListener = listener;
    }

    public void loadAd(NativeAdRequestConfiguration configuration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onAdLoaded(NativeAd.placeholder());
                }
            }
        });
    }
}
