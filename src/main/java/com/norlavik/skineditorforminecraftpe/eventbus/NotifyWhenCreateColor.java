/*
 * Immutable EventBus message carrying the new colour as a hex string.
 */
package com.norlavik.skineditorforminecraftpe.eventbus;

/**
 * A new colour "#RRGGBB" made in PaletteColorPicker (create mode).
 */
public class NotifyWhenCreateColor {
    public final String message;

    public NotifyWhenCreateColor(String message) {
        this.message = message;
    }
}
