/*
 * Keeps at most one loaded app-open ad and reloads it after each use. The constructor starts the
 * first load, and fetchAd skips while an ad is held or a load is running; mIsLoading is cleared on
 * either load outcome, so a failed load can be retried on the next request. showAdIfAvailable
 * hands the held ad to the activity, and its full-screen callback starts the next load once the ad
 * is dismissed or fails to show. mIsShowingAd blocks another show while one is on screen.
 */
package com.norlavik.skineditorforminecraftpe.managers;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.norlavik.skineditorforminecraftpe.utils.MyConfig;

/**
 * Keeps one app-open ad ready: loads it when created, shows it when asked and loads the next one
 * once it has been shown.
 */
public class AppOpenManager {

    private final Application mApplication;
    private AppOpenAd mAppOpenAd;
    private boolean mIsLoading;
    private boolean mIsShowingAd;

    public AppOpenManager(Application application) {
        mApplication = application;
        fetchAd();
    }

    /** Loads an ad unless one is ready or already loading. */
    private void fetchAd() {
        // Both guards matter: without the first a ready ad would be replaced, and without the
        // second each call during a slow load would start another request.
        if (mAppOpenAd != null || mIsLoading) {
            return;
        }
        mIsLoading = true;
        AppOpenAd.load(mApplication, "ADMOB_APP_OPEN_AD_UNIT_ID", MyConfig.getAds(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        mIsLoading = false;
                        mAppOpenAd = appOpenAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mIsLoading = false;
                    }
                });
    }

    /** Shows the ready ad over the activity; with none ready, starts loading one. */
    public void showAdIfAvailable(Activity activity) {
        // Stays true from the showed callback until dismissal or a failed show, so calls made
        // while the ad covers the screen do nothing.
        if (mIsShowingAd) {
            return;
        }
        if (mAppOpenAd == null) {
            fetchAd();
            return;
        }
        // The callback is set before show so that every event of this showing reaches it; both
        // ending events reload, which keeps one ad ready for the next request.
        mAppOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                mIsShowingAd = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                mIsShowingAd = false;
                fetchAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                mIsShowingAd = false;
                fetchAd();
            }
        });
        AppOpenAd ad = mAppOpenAd;
        // The field is cleared before show, so each ad is shown once and fetchAd, called from the
        // callbacks, is not blocked by the used ad.
        mAppOpenAd = null;
        ad.show(activity);
    }

    /** Drops the ready ad (the screen that showed ads is going away). */
    public void destroyAds() {
        if (mAppOpenAd != null) {
            // Only the held, unshown ad is dropped; an ad already handed to show was taken out of
            // the field and keeps its callback.
            mAppOpenAd.setFullScreenContentCallback(null);
            mAppOpenAd = null;
        }
    }
}
