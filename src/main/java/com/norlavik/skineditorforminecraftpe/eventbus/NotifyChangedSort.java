/*
 * Immutable EventBus message; the int field holds the newly chosen sort order code.
 */
package com.norlavik.skineditorforminecraftpe.eventbus;

/**
 * The HD skins sort order was changed (0 up, 1 most, 2 down), so the catalogue should reload.
 */
public class NotifyChangedSort {
    public final int message;

    public NotifyChangedSort(int message) {
        this.message = message;
    }
}
