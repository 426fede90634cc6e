/*
 * Keeps one shared list of native app-install ads, loaded one request at a time. Each success or
 * failure starts the next request with adLoadCount plus one. The chain stops after NUMBER_OF_ADS
 * attempts, so the list never holds more than eight ads. getInstance must run first because it
 * creates the list. After evict the callbacks see a null list and stop the chain. Content ads are
 * ignored.
 */
package com.norlavik.skineditorforminecraftpe.utils;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.ArrayList;

public class NativeManager {
    private static NativeManager sNativeManager;

    private static ArrayList<NativeAppInstallAd> mNativeAds;

    private final static int NUMBER_OF_ADS = 8;

    private NativeManager() {
    }

    public static NativeManager getInstance() {
        if (sNativeManager == null) {
            sNativeManager = new NativeManager();
            mNativeAds = new ArrayList<>();
        }
        return sNativeManager;
    }

    public void loadNativeAd(final Context context, final int adLoadCount) {
        // The count tracks attempts, not successes: starting from 0, at most requests 0 through 7
        // are made, and each failure leaves one ad fewer.
        if (adLoadCount >= NUMBER_OF_ADS) return;
        if (mNativeAds == null) return;
        AdLoader.Builder builder = new AdLoader.Builder(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                // If evict ran while this request was pending, the loaded ad is dropped and no
                // further request starts.
                if (mNativeAds != null) {
                    mNativeAds.add(nativeAppInstallAd);
                    loadNativeAd(context, adLoadCount + 1);
                }

            }
        });
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                return;
            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                if (mNativeAds == null) return;
                loadNativeAd(context, adLoadCount + 1);
            }
        }).build();

        Lg.i(getClass(), "Load Ads: " + adLoadCount);
        adLoader.loadAd(new AdRequest.Builder()
                .build());
    }

    public ArrayList<NativeAppInstallAd> getNativeAds() {
        // Returns null before the first getInstance call or after evict.
        return mNativeAds;
    }

    public void evict() {
        if (mNativeAds != null) {
            mNativeAds.clear();
            mNativeAds = null;
        }
        // The next getInstance call builds a fresh instance with an empty list.
        sNativeManager = null;
    }
}
