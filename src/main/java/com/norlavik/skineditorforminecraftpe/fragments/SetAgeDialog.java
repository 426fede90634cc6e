/*
 * The seek bar and check box start from the stored values, and the label follows the bar on every
 * move. Nothing is written until Done; closing the dialog any other way keeps the old values.
 */
package com.norlavik.skineditorforminecraftpe.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.databinding.SetupAgeBinding;

/**
 * Asks the user's age and whether they agree to personalised ads (opened from the settings'
 * npa_ads_button). Done stores both: "user_age" (int) and "personalized_ads" (boolean).
 */
public class SetAgeDialog extends AppCompatDialogFragment {

    /**
     * The view binding, set in onCreateView and used by showAge and the Done listener.
     */
    private SetupAgeBinding mBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = SetupAgeBinding.inflate(inflater, container, false);

        final SharedPreferences preferences = MyApp.getSharedPreferences();
        // Defaults are 18 and false when unset. SeekBar clamps a stored value outside its range.
        mBinding.setAgeSeekBar.setProgress(preferences.getInt("user_age", 18));
        mBinding.setAgeCheckboxAgree.setChecked(preferences.getBoolean("personalized_ads", false));
        // The label is set here because the setProgress above ran before the listener was
        // attached.
        showAge(mBinding.setAgeSeekBar.getProgress());

        mBinding.setAgeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for both user drags and programmatic changes.
                showAge(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        mBinding.setAgeDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values go in one edit, so they are committed together.
                preferences.edit()
                        .putInt("user_age", mBinding.setAgeSeekBar.getProgress())
                        .putBoolean("personalized_ads", mBinding.setAgeCheckboxAgree.isChecked())
                        .apply();
                dismiss();
            }
        });
        return mBinding.getRoot();
    }

    private void showAge(int age) {
        // Fills the age into the set_age_current format string.
        mBinding.setAgeCurrentText.setText(getString(R.string.set_age_current, age));
    }
}
