/*
 * Immutable EventBus message with three fields, the saved skin's name, database id and icon hash,
 * all set once.
 */
package com.norlavik.skineditorforminecraftpe.eventbus;

/**
 * Posted after the editor's skin was saved (SaveAdvancedEdit): its name, database id and icon
 * hash, so later saves from the editor overwrite the same row.
 */
public class NotifyWhenMakeSomeNoise {
    public final String name;
    public final long id;
    public final String hash;

    public NotifyWhenMakeSomeNoise(String name, long id, String hash) {
        this.name = name;
        this.id = id;
        this.hash = hash;
    }
}
