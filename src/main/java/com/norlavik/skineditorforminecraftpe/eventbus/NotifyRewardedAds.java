/*
 * Immutable EventBus message carrying one int request code in its public field.
 */
package com.norlavik.skineditorforminecraftpe.eventbus;

/**
 * The user asked to watch a rewarded ad (1) to drop ads for a while.
 */
public class NotifyRewardedAds {
    public final int message;

    public NotifyRewardedAds(int message) {
        this.message = message;
    }
}
