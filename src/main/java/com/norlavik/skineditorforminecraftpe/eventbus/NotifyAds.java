/*
 * Immutable EventBus message carrying one int code, read by subscribers straight from the public
 * field.
 */
package com.norlavik.skineditorforminecraftpe.eventbus;

/**
 * A screen asks its activity to show an interstitial ad (1).
 */
public class NotifyAds {
    public final int message;

    public NotifyAds(int message) {
        this.message = message;
    }
}
