/*
 * Immutable EventBus message with two ints, a copy state and the colour waiting to be copied.
 */
package com.norlavik.skineditorforminecraftpe.eventbus;

/**
 * Sticky: state 1 = a colour waits to be copied into another palette, state 0 = copy done (color -1).
 */
public class NotifyWhenCopyColorToItems {
    public final int state;
    public final int color;

    public NotifyWhenCopyColorToItems(int state, int color) {
        this.state = state;
        this.color = color;
    }
}
