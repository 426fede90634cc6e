package com.google.android.gms.ads;

/**
 * Plain stand-in for the AdMob SDK (not served here): what a full-screen ad reports while it is
 * shown. The stand-in ads report shown and then dismissed.
 */
public abstract class FullScreenContentCallback {

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
