/*
 * Immutable EventBus message; its one field holds a palette id, where -1 stands for none chosen.
 */
package com.norlavik.skineditorforminecraftpe.eventbus;

/**
 * Sticky: the palette id chosen for smart painting (PaletteItems in mode 1), or -1.
 */
public class NotifyPaletteModeEnabled {
    public final int item;

    public NotifyPaletteModeEnabled(int item) {
        this.item = item;
    }
}
