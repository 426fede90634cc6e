/*
 * Holds the constants and static helpers the editor shares: grid-size constants, switching the
 * navigation bar's immersive flags on a window's decor view, and building ad requests. The ad
 * variant with a Context reads the personalised-ads consent from the default shared preferences.
 * No state is kept; each call works only on what it is given.
 */
package com.norlavik.skineditorforminecraftpe.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

/**
 * Settings shared by the editor: the size of the skin grid and of one cell of the 3-D box, the
 * navigation bar, and the ad request.
 */
public class MyConfig {

    /** Cells per 8-pixel block: the skin texture is COUNT_CUBE * COUNT_CUBE pixels square (64). */
    public static final int COUNT_CUBE = 8;

    /**
     * The edge of one cell in the box units of CubeSurfaceView: a head is 2 units wide and 8
     * cells, so a cell is 0.25.
     */
    public static final double CONST_CUBE = 0.25;

    /**
     * The four flags are added together and cleared together, so showNavigationBar undoes exactly
     * what hideNavigationBar added.
     */
    private static final int HIDE_FLAGS = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

    public static void hideNavigationBar(Window window) {
        View decorView = window.getDecorView();
        // OR-ing into the current visibility keeps any other system UI flags already set on the
        // decor view.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | HIDE_FLAGS);
    }

    public static void showNavigationBar(Window window) {
        View decorView = window.getDecorView();
        // Masking with the complement clears only these four flags and leaves the rest as they
        // were.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~HIDE_FLAGS);
    }

    public static AdRequest getAds() {
        return new AdRequest.Builder().build();
    }

    /** Non-personalised ads ("npa") unless the user agreed to personalised ones in the age dialog. */
    public static AdRequest getAds(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as false, so requests stay non-personalised until the user has
        // answered.
        if (!preferences.getBoolean("personalized_ads", false)) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }
}
