/*
 * Loads native ads in two chained batches into one list held by a lazily created singleton.
 * initLoads asks the first ad unit for five ads; each success or failure raises a static counter
 * and calls loadNext, which asks a second unit for five more once the counter reaches five.
 * clearAds destroys the held ads and resets the counter, so a later initLoads can start both
 * batches again.
 */
package com.norlavik.skineditorforminecraftpe.managers;

import android.app.Activity;

import com.norlavik.skineditorforminecraftpe.utils.MyConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

public class LoaderNativeAds {
    private static final int NUMBER_OF_ADS = 5;
    private static final int NUMBER_OF_ADS_SECONDARY = 5;

    /**
     * Successes and failures both count, so the second batch still starts when some first-batch
     * requests fail.
     */
    private static int sCountAds;

    private static LoaderNativeAds instance;

    private AdLoader adLoader;
    private AdLoader adLoader2;

    private ArrayList<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    private LoaderNativeAds() {
    }

    public static LoaderNativeAds getInstance() {
        if (instance == null) {
            instance = new LoaderNativeAds();
        }
        return instance;
    }

    /**
     * Callers get the live list, so ads from later callbacks show up in it, and clearAds empties
     * it.
     */
    public ArrayList<UnifiedNativeAd> getNativeAds() {
        return mNativeAds;
    }

    public void initLoads(final Activity activity) {
        adLoader = new AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000001")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        mNativeAds.add(unifiedNativeAd);
                        sCountAds++;
                        loadNext(activity);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        sCountAds++;
                        loadNext(activity);
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        adLoader.loadAds(MyConfig.getAds(activity), NUMBER_OF_ADS);
    }

    public void clearAds() {
        sCountAds = 0;
        // Each ad is destroyed before its reference is dropped from the list.
        for (UnifiedNativeAd ad : mNativeAds) {
            ad.destroy();
        }
        mNativeAds.clear();
    }

    // Starts the second batch once every request of the first batch has finished.
    private void loadNext(final Activity activity) {
        // If the activity is finishing, the chain stops here and no second batch is requested for
        // it.
        if (activity.isFinishing()) {
            return;
        }
        // The first five callbacks take the counter from 0 to 5 and start the second batch.
        // Second-batch callbacks raise it to 6 through 10 without calling loadNext, so it fires
        // once per cycle.
        if (sCountAds == NUMBER_OF_ADS_SECONDARY) {
            adLoader2 = new AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000002")
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            mNativeAds.add(unifiedNativeAd);
                            sCountAds++;
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            sCountAds++;
                        }
                    }).withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();
            adLoader2.loadAds(MyConfig.getAds(activity), NUMBER_OF_ADS_SECONDARY);
        }
    }
}
