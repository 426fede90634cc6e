/*
 * Immutable EventBus message; the int field is the number a badge should show.
 */
package com.norlavik.skineditorforminecraftpe.eventbus;

/**
 * New skins arrived on the server (posted by the new-skins jobs); message is the badge count.
 */
public class NotifyNewSkins {
    public final int message;

    public NotifyNewSkins(int message) {
        this.message = message;
    }
}
