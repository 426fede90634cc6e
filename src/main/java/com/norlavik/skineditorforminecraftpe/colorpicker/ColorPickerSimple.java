/*
 * Plain ListView subclass with only the inflation constructor, so a layout can declare it by its
 * class name.
 */
package com.norlavik.skineditorforminecraftpe.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The preset-colours list of layout color_picker_dialog_content. No code in the app fills it.
 */
public class ColorPickerSimple extends ListView {
    public ColorPickerSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
