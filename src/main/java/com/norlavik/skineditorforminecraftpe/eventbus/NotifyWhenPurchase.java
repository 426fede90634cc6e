/*
 * Immutable EventBus message carrying one of two purchase state codes.
 */
package com.norlavik.skineditorforminecraftpe.eventbus;

/**
 * The purchase state became known (PurchaseManager.NOT_PURCHASED or PurchaseManager.PURCHASED).
 */
public class NotifyWhenPurchase {
    public final int message;

    public NotifyWhenPurchase(int message) {
        this.message = message;
    }
}
