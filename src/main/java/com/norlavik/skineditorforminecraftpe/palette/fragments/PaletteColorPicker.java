/*
 * A dialog that picks one colour with a ColorPickerAdvanced, a six-digit hex field and a preview
 * swatch, all starting from the "color" argument. Typing a complete hex value moves the picker and
 * preview. Moving the picker rewrites the field, with the watcher detached so the two don't feed
 * each other. Apply reads the picker's colour as "#RRGGBB", posts it on the default EventBus as an
 * edit or a create event chosen by the "mode" argument, and dismisses.
 */
package com.norlavik.skineditorforminecraftpe.palette.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.colorpicker.ColorPickerAdvanced;
import com.norlavik.skineditorforminecraftpe.colorpicker.OnColorChangedListener;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyWhenCreateColor;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyWhenEditColor;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks one palette colour (layout palette_color_picker) by HSV sliders or six hex digits. Mode 0
 * edits a colour (posts NotifyWhenEditColor), mode 1 creates one (posts NotifyWhenCreateColor).
 */
public class PaletteColorPicker extends AppCompatDialogFragment {
    private int mMode;
    private ColorPickerAdvanced mColorPicker;
    private AppCompatEditText mHexColor;
    private ShapeableImageView mPreview;
    private TextWatcher mTextWatcher;

    /**
     * Mode and colour go into the arguments Bundle, so they survive the fragment being recreated
     * and are read back in onCreate and onCreateView.
     */
    public static PaletteColorPicker newInstance(int mode, int color) {
        PaletteColorPicker fragment = new PaletteColorPicker();
        Bundle arguments = new Bundle();
        arguments.putInt("mode", mode);
        arguments.putInt("color", color);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.RateDialog);
        // Only 0 means edit; every other value posts a create event on apply.
        mMode = getArguments().getInt("mode");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.palette_color_picker, container, false);
        mColorPicker = view.findViewById(R.id.palette_color_picker);
        mHexColor = view.findViewById(R.id.palette_edit_color);
        mPreview = view.findViewById(R.id.palette_preview_color_edit);
        MaterialButton apply = view.findViewById(R.id.palette_button_apple_pick_color);
        TextView close = view.findViewById(R.id.palette_edit_close);

        // The OR forces full alpha: an argument of 0x00FF8800 becomes 0xFFFF8800, and the field
        // then shows "FF8800".
        int color = getArguments().getInt("color") | 0xFF000000;
        mColorPicker.setColor(color);
        mPreview.setBackgroundColor(color);
        // Masking off alpha leaves exactly six uppercase hex digits in the field.
        mHexColor.setText(String.format("%06X", 0xFFFFFF & color));

        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shorter or non-hex text is ignored until it forms a full value; "#" plus six
                // digits parses as an opaque colour.
                if (s.length() == 6 && s.toString().matches("[0-9A-Fa-f]{6}")) {
                    int newColor = Color.parseColor("#" + s);
                    mColorPicker.setColor(newColor);
                    mPreview.setBackgroundColor(newColor);
                }
            }
        };
        // Attached after the first setText, so filling in the start value does not feed back into
        // the picker.
        mHexColor.addTextChangedListener(mTextWatcher);

        mColorPicker.setListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int newColor) {
                // Without detaching, setText would fire afterTextChanged, which calls setColor on
                // the picker again.
                mHexColor.removeTextChangedListener(mTextWatcher);
                mHexColor.setText(String.format("%06X", 0xFFFFFF & newColor));
                mHexColor.addTextChangedListener(mTextWatcher);
                mPreview.setBackgroundColor(newColor);
            }
        });

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's colour is sent, not the field's text, so a half-typed value is
                // never applied; alpha is dropped again.
                String hex = String.format("#%06X", 0xFFFFFF & mColorPicker.getColor());
                if (mMode == 0) {
                    EventBus.getDefault().post(new NotifyWhenEditColor(hex));
                } else {
                    EventBus.getDefault().post(new NotifyWhenCreateColor(hex));
                }
                dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
