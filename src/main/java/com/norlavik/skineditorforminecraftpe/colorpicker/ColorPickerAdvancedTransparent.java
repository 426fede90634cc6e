/*
 * Adds an alpha row from 0 to 255 to the HSV picker. The row is created by addExtraComponents
 * during the parent constructor, colorFromSliders uses its progress as the alpha of the result,
 * and refresh moves it to mColor's alpha and shades its gradient.
 */
package com.norlavik.skineditorforminecraftpe.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.norlavik.skineditorforminecraftpe.R;

/**
 * ColorPickerAdvanced with an alpha slider (layout color_picker_advanced_component_transparent);
 * getColor gives ARGB with the chosen alpha.
 */
public class ColorPickerAdvancedTransparent extends ColorPickerAdvanced {
    private static final int ALPHA_MAX = 255;

    /**
     * Assigned during the parent constructor; it has no initializer, so it is not reset
     * afterwards.
     */
    private Component mAlpha;

    public ColorPickerAdvancedTransparent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addExtraComponents() {
        mAlpha = addComponent(R.layout.color_picker_advanced_component_transparent, R.string.color_picker_alpha, ALPHA_MAX);
    }

    @Override
    protected int colorFromSliders() {
        // The alpha slider's progress becomes the alpha byte of the colour built from mHsv.
        return Color.HSVToColor(Math.round(mAlpha.getValue()), mHsv);
    }

    @Override
    protected void refresh() {
        super.refresh();
        if (mAlpha == null) {
            return;
        }
        // Alpha is read from mColor, because mHsv holds none.
        mAlpha.setValue(Color.alpha(mColor));
        int opaque = Color.HSVToColor(mHsv);
        // Masking off the alpha byte makes the gradient run from fully transparent to the opaque
        // colour.
        mAlpha.setGradientColors(new int[]{opaque & 0x00FFFFFF, opaque});
    }
}
