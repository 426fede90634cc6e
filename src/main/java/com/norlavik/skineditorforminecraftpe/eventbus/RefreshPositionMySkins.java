/*
 * Immutable EventBus message holding a single row position, or -1 for none.
 */
package com.norlavik.skineditorforminecraftpe.eventbus;

/**
 * The list position of a saved skin that was renamed or converted, so My skins redraws that row;
 * -1 means none.
 */
public class RefreshPositionMySkins {
    public final int pos;

    public RefreshPositionMySkins(int pos) {
        this.pos = pos;
    }
}
