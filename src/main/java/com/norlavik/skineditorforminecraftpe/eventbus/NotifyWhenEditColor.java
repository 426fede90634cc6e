/*
 * Immutable EventBus message carrying the edited colour as a hex string.
 */
package com.norlavik.skineditorforminecraftpe.eventbus;

/**
 * The edited colour "#RRGGBB" from PaletteColorPicker (edit mode).
 */
public class NotifyWhenEditColor {
    public final String message;

    public NotifyWhenEditColor(String message) {
        this.message = message;
    }
}
