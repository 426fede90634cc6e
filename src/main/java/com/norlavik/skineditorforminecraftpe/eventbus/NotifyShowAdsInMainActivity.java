/*
 * Immutable EventBus message carrying one int request code for the main activity.
 */
package com.norlavik.skineditorforminecraftpe.eventbus;

/**
 * A screen asks the main activity to show an interstitial ad (1).
 */
public class NotifyShowAdsInMainActivity {
    public final int message;

    public NotifyShowAdsInMainActivity(int message) {
        this.message = message;
    }
}
