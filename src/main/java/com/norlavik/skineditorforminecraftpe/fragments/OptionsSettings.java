/*
 * A dialog that reads the four display flags and the background colour from the shared preferences
 * and uses them to set its checkboxes and colour border. After that it forwards every change to
 * the hosting SkinEditorNew activity. The check listeners are attached only after the initial
 * setChecked calls, so filling the dialog never calls back into the editor. A colour picked from
 * the swatch row lives only in mSelectedColor until the apply button hands it to the activity;
 * closing the dialog any other way drops it.
 */
package com.norlavik.skineditorforminecraftpe.fragments;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.SkinEditorNew;
import com.google.android.material.button.MaterialButton;

/**
 * Options of the editor's 3-D preview: show the body and the outer layer, the running pose and
 * the coloured panel background with its colour. Each change goes to the editor, which applies it
 * and stores it in the preferences the checks are read from.
 */
public class OptionsSettings extends AppCompatDialogFragment {
    private CheckBox mShowBody;
    private CheckBox mShowOverlay;
    private CheckBox mRun;
    private CheckBox mBackColor;
    private RelativeLayout mChooseColor;
    private MaterialButton mApplyColor;
    /**
     * The colour chosen but not yet applied. It starts as the stored colour and is replaced on
     * each swatch tap.
     */
    private int mSelectedColor;

    public OptionsSettings() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Untitled dialog in the same R.style.RateDialog theme that the rate and save dialogs use.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.RateDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.options_editor, container, false);
        mShowBody = view.findViewById(R.id.hideBody);
        mShowOverlay = view.findViewById(R.id.hideOverlay);
        mRun = view.findViewById(R.id.checkRun);
        mBackColor = view.findViewById(R.id.backColor);
        mChooseColor = view.findViewById(R.id.chooseColorBorder);
        mApplyColor = view.findViewById(R.id.buttonAppleColorOptions);

        // When nothing is stored yet, body and overlay start shown and the running pose and
        // coloured background start off.
        SharedPreferences preferences = MyApp.getSharedPreferences();
        mShowBody.setChecked(preferences.getBoolean("show_body", true));
        mShowOverlay.setChecked(preferences.getBoolean("show_overlay", true));
        mRun.setChecked(preferences.getBoolean("show_run", false));
        mBackColor.setChecked(preferences.getBoolean("show_color", false));
        // Color.parseColor expects a "#RRGGBB"-style string. The default "#F84343" is used only
        // when the key is missing.
        mSelectedColor = Color.parseColor(preferences.getString("show_color_current", "#F84343"));
        mChooseColor.setBackgroundColor(mSelectedColor);

        // Each listener casts requireActivity() to SkinEditorNew, so this dialog must be shown
        // from that activity. The listeners are attached after the initial setChecked calls so
        // that restoring stored state fires none of them.
        mShowBody.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((SkinEditorNew) requireActivity()).showBody(isChecked);
            }
        });
        mShowOverlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((SkinEditorNew) requireActivity()).showOverlay(isChecked);
            }
        });
        mRun.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((SkinEditorNew) requireActivity()).showRun(isChecked);
            }
        });
        mBackColor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((SkinEditorNew) requireActivity()).showBackgroundColor(isChecked);
            }
        });

        // The swatches of the colour row: a tap selects the colour and the row's border shows it.
        ViewGroup swatches = (ViewGroup) mChooseColor.getChildAt(0);
        // Takes the first child of mChooseColor to be the swatch container and gives every child
        // of it a click listener.
        for (int i = 0; i < swatches.getChildCount(); i++) {
            swatches.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The colour is read from the tapped swatch's background, which must be a
                    // plain ColorDrawable for this cast to hold.
                    mSelectedColor = ((ColorDrawable) v.getBackground()).getColor();
                    mChooseColor.setBackgroundColor(mSelectedColor);
                }
            });
        }

        // Stores the colour and turns the coloured background on with it.
        mApplyColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SkinEditorNew) requireActivity()).setCurrentColorBackgroundOptions(mSelectedColor);
                // setChecked(true) on a box that is already checked fires no listener, so in that
                // case the background is shown directly. Otherwise checking the box fires
                // mBackColor's listener, which calls showBackgroundColor(true).
                if (mBackColor.isChecked()) {
                    ((SkinEditorNew) requireActivity()).showBackgroundColor(true);
                } else {
                    mBackColor.setChecked(true);
                }
                dismiss();
            }
        });
        return view;
    }
}
