/*
 * Stores the sort mode as one int under a preferences key; while nothing is stored it reads as 0.
 * apply changes the in-memory value at once and writes to disk in the background, so a
 * getCurrentMode right after setCurrentMode(1) already returns 1. Values are stored without a
 * range check.
 */
package com.norlavik.skineditorforminecraftpe.managers;

import com.norlavik.skineditorforminecraftpe.MyApp;

/**
 * The sort order of the HD skins catalogue, kept in the app's preferences: 0 up (newest first),
 * 1 most (most downloaded first), 2 down (oldest first).
 */
public class SortBy {

    private static final String KEY = "sort_hd_skins";

    public static int getCurrentMode() {
        return MyApp.getSharedPreferences().getInt(KEY, 0);
    }

    public static void setCurrentMode(int mode) {
        MyApp.getSharedPreferences().edit().putInt(KEY, mode).apply();
    }
}
