/*
 * Immutable EventBus message carrying the tapped PaletteColors entry itself rather than a copy of
 * its values.
 */
package com.norlavik.skineditorforminecraftpe.eventbus;

import com.norlavik.skineditorforminecraftpe.palette.db.PaletteColors;

/**
 * A colour cell tapped in a palette (PaletteColorsAdapter); never the "add" cell.
 */
public class NotifyWhenChooseColor {
    public final PaletteColors item;

    public NotifyWhenChooseColor(PaletteColors item) {
        this.item = item;
    }
}
