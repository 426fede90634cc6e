package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

/** Plain stand-in for the AdMob SDK (not served here): the answer to a rewarded ad load. */
public abstract class RewardedAdLoadCallback {

    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
