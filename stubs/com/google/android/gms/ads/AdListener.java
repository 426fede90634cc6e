package com.google.android.gms.ads;

/** Plain stand-in for the AdMob SDK (not served here): the events of an ad loader. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }
}
