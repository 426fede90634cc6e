package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Plain stand-in for the AdMob SDK (not served here): a rewarded ad. A load hands a placeholder
 * ad to the callback; showing it reports shown, the reward, then dismissed. No network.
 */
public class RewardedAd extends FullScreenAd {

    private final RewardItem mReward = new RewardItem(1, "reward");

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            final RewardedAdLoadCallback callback) {
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new RewardedAd());
            }
        });
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        showAd(activity, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUserEarnedReward(mReward);
                }
            }
        });
    }
}
