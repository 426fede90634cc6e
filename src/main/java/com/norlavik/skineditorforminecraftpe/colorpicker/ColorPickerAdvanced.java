/*
 * HSV colour picker built from Component rows: the constructor inflates hue, saturation and value
 * rows, lets addExtraComponents append more, then starts at red. The colour lives in mColor and
 * mHsv, which subclasses share. setColor converts a colour to HSV and refresh pushes it to the
 * sliders and repaints each slider's gradient. A user's slider move runs readSliders,
 * colorFromSliders and refresh, then tells the listener. Subclasses hook in by overriding those
 * four methods.
 */
package com.norlavik.skineditorforminecraftpe.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norlavik.skineditorforminecraftpe.R;

/**
 * Colour picker view with hue, saturation and value sliders (layout color_picker_advanced_component
 * for each slider). setColor only moves the sliders; the listener hears only the user's slider moves.
 */
public class ColorPickerAdvanced extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    /**
     * Hue runs in whole degrees; saturation and value run as percentages.
     */
    private static final int HUE_MAX = 360;
    private static final int SATURATION_MAX = 100;
    private static final int VALUE_MAX = 100;

    private Component mHue;
    private Component mSaturation;
    private Component mValue;
    private OnColorChangedListener mListener;
    /**
     * Hue in degrees 0 to 360, saturation and value from 0 to 1.
     */
    protected final float[] mHsv = new float[3];
    protected int mColor;

    public ColorPickerAdvanced(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The sliders share ids; the colour is set again by the owner, not restored from state.
        setSaveFromParentEnabled(false);
        mHue = addComponent(R.layout.color_picker_advanced_component, R.string.color_picker_hue, HUE_MAX);
        mSaturation = addComponent(R.layout.color_picker_advanced_component, R.string.color_picker_saturation, SATURATION_MAX);
        mValue = addComponent(R.layout.color_picker_advanced_component, R.string.color_picker_value, VALUE_MAX);
        // A subclass field assigned here must have no initializer, or the initializer would run
        // after this constructor and overwrite it.
        addExtraComponents();
        // Runs the first refresh, so every slider and gradient starts in step with mColor.
        setColor(Color.RED);
    }

    /**
     * Lets a subclass add sliders below the three HSV ones.
     */
    protected void addExtraComponents() {
    }

    protected Component addComponent(int layout, int label, int max) {
        View view = LayoutInflater.from(getContext()).inflate(layout, this, false);
        addView(view);
        return new Component(view, label, max, this);
    }

    public void setListener(OnColorChangedListener listener) {
        mListener = listener;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
        // mColor keeps the full value including alpha, while mHsv gets only hue, saturation and
        // value.
        Color.colorToHSV(color, mHsv);
        refresh();
    }

    /**
     * The colour the sliders show now.
     */
    protected int colorFromSliders() {
        return Color.HSVToColor(mHsv);
    }

    protected void refresh() {
        // setProgress calls onProgressChanged with fromUser false, which returns at once, so
        // refresh cannot loop; example, saturation 0.456 becomes 45.6 and rounds to 46.
        mHue.setValue(mHsv[0]);
        mSaturation.setValue(mHsv[1] * SATURATION_MAX);
        mValue.setValue(mHsv[2] * VALUE_MAX);

        // Seven stops at 0, 60 up to 360 degrees make the hue strip end on red at both sides, each
        // drawn at the current saturation and value.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f, mHsv[1], mHsv[2]});
        }
        mHue.setGradientColors(hues);
        // Saturation runs from grey to the full-strength hue at the current brightness.
        mSaturation.setGradientColors(new int[]{
                Color.HSVToColor(new float[]{mHsv[0], 0f, mHsv[2]}),
                Color.HSVToColor(new float[]{mHsv[0], 1f, mHsv[2]})});
        // Value runs from black to the colour at full brightness.
        mValue.setGradientColors(new int[]{
                Color.BLACK,
                Color.HSVToColor(new float[]{mHsv[0], mHsv[1], 1f})});
    }

    /**
     * Reads the user's slider into the colour; subclasses read their own sliders first.
     */
    protected void readSliders() {
        mHsv[0] = mHue.getValue();
        // getValue returns a float, so this divides without truncating; example, progress 46 gives
        // 0.46.
        mHsv[1] = mSaturation.getValue() / SATURATION_MAX;
        mHsv[2] = mValue.getValue() / VALUE_MAX;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic moves from refresh arrive here too; returning keeps them from rebuilding
        // the colour or reaching the listener.
        if (!fromUser) {
            return;
        }
        // The order matters: sliders are read into mHsv, the colour is built from them, refresh
        // repaints the other gradients, and the listener hears last.
        readSliders();
        mColor = colorFromSliders();
        refresh();
        if (mListener != null) {
            mListener.onColorChanged(mColor);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * One slider: its label, the gradient behind it and the seek bar.
     */
    protected static class Component {
        private final View mGradient;
        private final SeekBar mSeekBar;
        /**
         * One drawable per row; refresh only swaps its colours.
         */
        private final GradientDrawable mDrawable = new GradientDrawable();

        Component(View view, int label, int max, SeekBar.OnSeekBarChangeListener listener) {
            mGradient = view.findViewById(R.id.gradient);
            mSeekBar = view.findViewById(R.id.seek_bar);
            TextView text = view.findViewById(R.id.text);
            text.setText(label);
            // Left to right, matching the direction the seek bar's progress grows.
            mDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            mGradient.setBackground(mDrawable);
            mSeekBar.setMax(max);
            // The picker itself hears every row, and tells them apart only through the slider
            // values it reads back.
            mSeekBar.setOnSeekBarChangeListener(listener);
        }

        float getValue() {
            return mSeekBar.getProgress();
        }

        void setValue(float value) {
            // Rounds to the nearest step, since seek bars hold whole numbers only.
            mSeekBar.setProgress(Math.round(value));
        }

        void setGradientColors(int[] colors) {
            mDrawable.setColors(colors);
        }
    }
}
