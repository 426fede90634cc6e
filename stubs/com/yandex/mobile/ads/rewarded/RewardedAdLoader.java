package com.yandex.mobile.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;

/**
 * Plain stand-in for Yandex Mobile Ads (not served here): loads rewarded ads. No network: each
 * load hands a placeholder rewarded ad to the listener on the main looper.
 */
public class RewardedAdLoader {

    private RewardedAdLoadListener mListener;

    public RewardedAdLoader(Context context) {
    }

    public void setAdLoadListener(RewardedAdLoadListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onAdLoaded(new RewardedAd());
                }
            }
        });
    }
}
