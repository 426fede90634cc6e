package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/** Plain stand-in for the AdMob SDK (not served here): the answer to an interstitial load. */
public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
