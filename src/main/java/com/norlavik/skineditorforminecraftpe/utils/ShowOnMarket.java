/*
 * Starts an ACTION_VIEW intent on the store's web address for the given package name, so the
 * system picks the store app or a browser to open it.
 */
package com.norlavik.skineditorforminecraftpe.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of an app (by its package name), in the store app or a browser.
 */
public class ShowOnMarket {

    public static void show(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        context.startActivity(intent);
    }
}
