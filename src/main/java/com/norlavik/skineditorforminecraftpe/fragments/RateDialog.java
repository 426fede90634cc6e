/*
 * onCreate counts the showing and onCreateView wires the stars, the two faces and the two buttons.
 * showFace is the single place that decides which face is visible. It runs once for the layout's
 * starting rating and again on every rating change, so the face and the Rate button always judge
 * the same number the same way.
 */
package com.norlavik.skineditorforminecraftpe.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.fragment.app.DialogFragment;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;

/**
 * Asks the user to rate the app. The face follows the stars (happy from 4 stars). "Rate" with 4 or
 * 5 stars opens the app's store page; with fewer it only thanks the user. "Later" closes. Each
 * showing adds one to "count_launch".
 */
public class RateDialog extends AppCompatDialogFragment {
    /**
     * Inclusive threshold shared by the face and the Rate button: 4.0 counts as good, 3.5 does
     * not.
     */
    private static final int GOOD_RATING = 4;
    private AppCompatRatingBar mRatingBar;
    private ImageView mCatGood;
    private ImageView mCatBad;

    public RateDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.RateDialog);
        // Each showing counts: the editor offers this dialog while "count_launch" is below 3.
        if (savedInstanceState == null) {
            SharedPreferences preferences = MyApp.getSharedPreferences();
            // Read, add one and write back; apply() writes to disk in the background.
            preferences.edit().putInt("count_launch", preferences.getInt("count_launch", 0) + 1).apply();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rate_us, container, false);
        mRatingBar = view.findViewById(R.id.rate_rating_bar);
        mCatGood = view.findViewById(R.id.rate_us_cat_good);
        mCatBad = view.findViewById(R.id.rate_us_cat_bad);
        TextView ok = view.findViewById(R.id.button_rate_ok);
        TextView cancel = view.findViewById(R.id.cancelText_rate);
        // Sets the face for the layout's starting rating before any touch, since the listener only
        // fires on changes.
        showFace(mRatingBar.getRating());

        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                showFace(rating);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRatingBar.getRating() >= GOOD_RATING) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().getPackageName())));
                } else {
                    Toast.makeText(requireContext(), R.string.rate_thanks, Toast.LENGTH_SHORT).show();
                }
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    private void showFace(float rating) {
        boolean good = rating >= GOOD_RATING;
        // INVISIBLE rather than GONE keeps the hidden face's space in the layout.
        mCatGood.setVisibility(good ? View.VISIBLE : View.INVISIBLE);
        mCatBad.setVisibility(good ? View.INVISIBLE : View.VISIBLE);
    }
}
