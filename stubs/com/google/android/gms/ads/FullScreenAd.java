package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Plain stand-in for the AdMob SDK (not served here): what the stand-in full-screen ads
 * (interstitial, rewarded, app open) share. Nothing is drawn: showing reports shown and then
 * dismissed to the callback, on the main looper; an ad shows once.
 */
public abstract class FullScreenAd {

    private FullScreenContentCallback mCallback;
    private boolean mShown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    /** Reports shown, runs {@code whileShown}, then reports dismissed. */
    protected void showAd(Activity activity, final Runnable whileShown) {
        // Nothing is drawn: shown and dismissed follow each other on the main looper, while the
        // SDK opens a full-screen ad and reports dismissed only when the user closes it.
        final Handler handler = new Handler(Looper.getMainLooper());
        if (mShown) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
                    }
                }
            });
            return;
        }
        mShown = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onAdShowedFullScreenContent();
                }
                if (whileShown != null) {
                    whileShown.run();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onAdDismissedFullScreenContent();
                        }
                    }
                });
            }
        });
    }

    /** Posts {@code task} on the main looper, as the SDK answers a load. */
    protected static void deliver(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
