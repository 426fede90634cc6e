/*
 * Non-cancelable dialog for choosing the sort order of a skin collection among the three modes
 * held by SortBy. The radio group starts on the current mode, checking another button only
 * restyles the buttons, and the apply button commits the choice and closes the dialog. A commit
 * that changes the mode clears the PicassoSkins cache, stores the new mode and posts
 * NotifyChangedSort with it; choosing the mode already in use changes nothing.
 */
package com.norlavik.skineditorforminecraftpe.fragments;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyChangedSort;
import com.norlavik.skineditorforminecraftpe.managers.SortBy;
import com.norlavik.skineditorforminecraftpe.utils.PicassoSkins;

import org.greenrobot.eventbus.EventBus;

public class SortCollectionHDSkins extends AppCompatDialogFragment {
    private RadioGroup mRadioGroup;
    private AppCompatRadioButton mUpRadio;
    private AppCompatRadioButton mDownRadio;
    private AppCompatRadioButton mMostRadio;

    public SortCollectionHDSkins() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.RateDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sort_hd_skins, container, false);
        // Back and outside taps cannot dismiss it, so the apply button is the only way to close
        // the dialog.
        setCancelable(false);

        mRadioGroup = view.findViewById(R.id.sort_radio_group);
        mUpRadio = view.findViewById(R.id.sort_up);
        mDownRadio = view.findViewById(R.id.sort_down);
        mMostRadio = view.findViewById(R.id.sort_most);

        // Sort modes: 0 - up, 1 - most, 2 - down
        int mode = SortBy.getCurrentMode();
        // Any mode other than 0, 1 or 2 leaves no button checked and none highlighted.
        switch (mode) {
            case 0:
                int id1 = mUpRadio.getId();
                // Checked before the listener is attached, so the highlight is applied by the
                // explicit call that follows.
                mRadioGroup.check(id1);
                setCheckedStyle(id1);
                break;

            case 1:
                int id2 = mMostRadio.getId();
                mRadioGroup.check(id2);
                setCheckedStyle(id2);
                break;

            case 2:
                int id3 = mDownRadio.getId();
                mRadioGroup.check(id3);
                setCheckedStyle(id3);
                break;
        }

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only restyles; the mode stays unchanged until apply is pressed.
                setCheckedStyle(radioGroup.getCheckedRadioButtonId());
            }
        });

        view.findViewById(R.id.sort_apply_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCurrentModeByChecked(mRadioGroup.getCheckedRadioButtonId());
                dismiss();
            }
        });

        return view;
    }

    /**
     * Maps the checked button to its mode and commits only on a change: clear the image cache,
     * store the mode, post the event. An id matching no button, such as -1 when nothing is
     * checked, falls through all branches and changes nothing.
     */
    private void setCurrentModeByChecked(int id) {
        if (id == mUpRadio.getId()) {
            if (SortBy.getCurrentMode() != 0) {
                // The cache is cleared before the new mode is stored and announced.
                PicassoSkins.clearCache();
                SortBy.setCurrentMode(0);
                EventBus.getDefault().post(new NotifyChangedSort(0));
            }
        } else if (id == mMostRadio.getId()) {
            if (SortBy.getCurrentMode() != 1) {
                PicassoSkins.clearCache();
                SortBy.setCurrentMode(1);
                EventBus.getDefault().post(new NotifyChangedSort(1));
            }
        }else if (id == mDownRadio.getId()) {
            if (SortBy.getCurrentMode() != 2) {
                PicassoSkins.clearCache();
                SortBy.setCurrentMode(2);
                EventBus.getDefault().post(new NotifyChangedSort(2));
            }
        }
    }

    /**
     * Highlights the button with this id in the primary color and bold type and sets the other two
     * to the grey tint and default type. An id matching none of the three leaves every button as
     * it was.
     */
    private void setCheckedStyle(int id) {
        ColorStateList primaryColorTint = ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        ColorStateList grayTint = ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.grey_dark));
        if (id == mUpRadio.getId()) {
            mUpRadio.setTextColor(primaryColorTint);
            mUpRadio.setCompoundDrawableTintList(primaryColorTint);
            mUpRadio.setTypeface(Typeface.DEFAULT_BOLD);

            mMostRadio.setTextColor(grayTint);
            mMostRadio.setCompoundDrawableTintList(grayTint);
            mMostRadio.setTypeface(Typeface.DEFAULT);

            mDownRadio.setTextColor(grayTint);
            mDownRadio.setCompoundDrawableTintList(grayTint);
            mDownRadio.setTypeface(Typeface.DEFAULT);
        } else if (id == mMostRadio.getId()) {
            mUpRadio.setTypeface(Typeface.DEFAULT);
            mUpRadio.setTextColor(grayTint);
            mUpRadio.setCompoundDrawableTintList(grayTint);

            mMostRadio.setTextColor(primaryColorTint);
            mMostRadio.setCompoundDrawableTintList(primaryColorTint);
            mMostRadio.setTypeface(Typeface.DEFAULT_BOLD);

            mDownRadio.setTextColor(grayTint);
            mDownRadio.setCompoundDrawableTintList(grayTint);
            mDownRadio.setTypeface(Typeface.DEFAULT);
        }else if (id == mDownRadio.getId()) {
            mUpRadio.setTextColor(grayTint);
            mUpRadio.setCompoundDrawableTintList(grayTint);
            mUpRadio.setTypeface(Typeface.DEFAULT);

            mMostRadio.setTextColor(grayTint);
            mMostRadio.setCompoundDrawableTintList(grayTint);
            mMostRadio.setTypeface(Typeface.DEFAULT);

            mDownRadio.setTextColor(primaryColorTint);
            mDownRadio.setCompoundDrawableTintList(primaryColorTint);
            mDownRadio.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }
}
