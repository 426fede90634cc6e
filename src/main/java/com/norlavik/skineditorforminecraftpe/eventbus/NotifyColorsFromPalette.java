/*
 * Immutable EventBus message wrapping the colour list; the list is passed on as is, so sender and
 * receivers share the same object.
 */
package com.norlavik.skineditorforminecraftpe.eventbus;

import java.util.ArrayList;

/**
 * A palette's colours ("#RRGGBB") from the palette screen (PaletteFragment) for the editor's smart
 * brush in palette mode (SkinEditorNew).
 */
public class NotifyColorsFromPalette {
    public final ArrayList<String> message;

    public NotifyColorsFromPalette(ArrayList<String> message) {
        this.message = message;
    }
}
