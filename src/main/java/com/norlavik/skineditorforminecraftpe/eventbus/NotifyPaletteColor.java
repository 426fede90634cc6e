/*
 * Immutable EventBus message carrying a single colour as an int in its public field.
 */
package com.norlavik.skineditorforminecraftpe.eventbus;

/**
 * A colour applied from a palette (PaletteFragment) for the colour picker (AdvancedColorPicker).
 */
public class NotifyPaletteColor {
    public final int message;

    public NotifyPaletteColor(int message) {
        this.message = message;
    }
}
