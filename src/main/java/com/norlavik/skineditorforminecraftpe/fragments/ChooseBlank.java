/*
 * Dialog that sets up a new skin for the Steve model (type true) or the Alex model (type false)
 * and opens the editor with it. The preview image and description follow the type, and the switch
 * toggles the preview between the blank and transparent variants. Accept decodes the matching raw
 * skin, sends it to SkinEditorNew as a Base64 string with the model flag, and finishes the host
 * activity.
 */
package com.norlavik.skineditorforminecraftpe.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.SkinEditorNew;
import com.norlavik.skineditorforminecraftpe.utils.Base64Util;

public class ChooseBlank extends AppCompatDialogFragment {

    /**
     * True for Steve, false for Alex; read from the arguments in onCreate.
     */
    private boolean mType;

    private AppCompatImageView mBlankPreview;
    private SwitchCompat mSwitch;

    /**
     * The type goes into the arguments so it survives recreation; onCreate reads those arguments,
     * so the dialog expects to be built through this method.
     */
    public static ChooseBlank newInstance(boolean type) {
        ChooseBlank chooseBlank = new ChooseBlank();

        Bundle bundle = new Bundle();
        bundle.putBoolean("type", type);

        chooseBlank.setArguments(bundle);

        return chooseBlank;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, R.style.RateDialog);

        mType = getArguments().getBoolean("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.choose_blank, container, false);

        // Back presses and outside taps do not close the dialog; only the close button or accept
        // does.
        setCancelable(false);

        mSwitch = view.findViewById(R.id.choose_blank_select);
        mBlankPreview = view.findViewById(R.id.choose_type_blank);

        // The preview starts on the blank image for the model, whatever state the switch starts
        // in.
        if (mType) {
            mBlankPreview.setImageResource(R.drawable.steve_blank);
            TextView typeSkin = view.findViewById(R.id.choose_blank_desc);
            typeSkin.setText(getString(R.string.steve_6_px_arm));
        } else {
            mBlankPreview.setImageResource(R.drawable.alex_blank);
            TextView typeSkin = view.findViewById(R.id.choose_blank_desc);
            typeSkin.setText(getString(R.string.alex_4_px_arm));
        }

        view.findViewById(R.id.choose_blank_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Only the preview changes here; accept reads the switch again to choose the raw file.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mType) {
                    if (isChecked) {
                        mBlankPreview.setImageResource(R.drawable.trans_steve);
                    } else {
                        mBlankPreview.setImageResource(R.drawable.steve_blank);
                    }
                } else {
                    if (isChecked) {
                        mBlankPreview.setImageResource(R.drawable.trans_alex);
                    } else {
                        mBlankPreview.setImageResource(R.drawable.alex_blank);
                    }
                }
            }
        });

        view.findViewById(R.id.button_blank_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switch on uses the nullchar raw image for either model. Switch off uses
                // steve_skin or alex_skin. "type_of_skins" is the inverse of mType: Steve sends
                // false and Alex sends true.
                // The raw skins are decoded at their own size, not scaled to the screen density.
                BitmapFactory.Options raw = new BitmapFactory.Options();
                raw.inScaled = false;
                if (mType) {
                    if (mSwitch.isChecked()) {
                        // FLAG_ACTIVITY_CLEAR_TOP is set on the Steve paths only: if SkinEditorNew
                        // is already in the task, the activities above it are cleared.
                        Intent intent = new Intent(getActivity(), SkinEditorNew.class);

                        Bitmap drawableBitmap = BitmapFactory.decodeResource(getResources(), R.raw.nullchar, raw);

                        intent.putExtra("type_of_skins", false);
                        intent.putExtra("base64_skin", Base64Util.encodeBase64(drawableBitmap));
                        intent.putExtra("show_ads_on_start", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // Finishing the host activity leaves the editor in its place.
                        getActivity().finish();

                    } else {
                        Intent intent = new Intent(getActivity(), SkinEditorNew.class);

                        Bitmap drawableBitmap = BitmapFactory.decodeResource(getResources(), R.raw.steve_skin, raw);

                        intent.putExtra("type_of_skins", false);
                        intent.putExtra("base64_skin", Base64Util.encodeBase64(drawableBitmap));
                        intent.putExtra("show_ads_on_start", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        getActivity().finish();
                    }
                } else {
                    if (mSwitch.isChecked()) {
                        // The Alex paths add no task flags, so the editor starts on top of the
                        // current task.
                        Intent intent = new Intent(getActivity(), SkinEditorNew.class);

                        Bitmap drawableBitmap = BitmapFactory.decodeResource(getResources(), R.raw.nullchar, raw);

                        intent.putExtra("type_of_skins", true);
                        intent.putExtra("base64_skin", Base64Util.encodeBase64(drawableBitmap));
                        intent.putExtra("show_ads_on_start", true);
                        startActivity(intent);
                        getActivity().finish();

                    } else {
                        Intent intent = new Intent(getActivity(), SkinEditorNew.class);

                        Bitmap drawableBitmap = BitmapFactory.decodeResource(getResources(), R.raw.alex_skin, raw);

                        intent.putExtra("type_of_skins", true);
                        intent.putExtra("base64_skin", Base64Util.encodeBase64(drawableBitmap));
                        intent.putExtra("show_ads_on_start", true);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }
                // startActivity and finish() only queue their work, so the dialog is still
                // attached when dismiss runs.
                dismiss();
            }
        });
        return view;
    }
}
