/*
 * Plain AppCompatButton subclass with only the inflation constructor, so a layout can name it by
 * its class.
 */
package com.norlavik.skineditorforminecraftpe.colorpicker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The "more colours" button of layout color_picker_dialog_content. No code in the app uses it.
 */
public class ColorPickerMoreButton extends AppCompatButton {
    public ColorPickerMoreButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
