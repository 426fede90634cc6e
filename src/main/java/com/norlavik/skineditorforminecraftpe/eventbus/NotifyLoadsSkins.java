/*
 * Immutable EventBus message carrying one int code; only the value 1 is described as meaningful.
 */
package com.norlavik.skineditorforminecraftpe.eventbus;

/**
 * Skins imported from a ".se64" file (LoadsFragment); message 1 makes My skins reload its list.
 */
public class NotifyLoadsSkins {
    public final int message;

    public NotifyLoadsSkins(int message) {
        this.message = message;
    }
}
