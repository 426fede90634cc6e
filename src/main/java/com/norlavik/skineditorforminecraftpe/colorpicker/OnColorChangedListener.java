/*
 * Single-method callback; the colour arrives as a packed ARGB int.
 */
package com.norlavik.skineditorforminecraftpe.colorpicker;

/**
 * Told when the user moves a slider of a colour picker view.
 */
public interface OnColorChangedListener {
    void onColorChanged(int color);
}
