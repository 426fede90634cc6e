package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the Appodeal SDK (not served here). No network: caching a type readies a
 * placeholder ad of that type on the main looper (a native ad goes into the native list, an
 * interstitial becomes loaded); getNativeAds takes native ads out of the list and show uses up a
 * loaded interstitial (nothing is drawn).
 */
public class Appodeal {

    public static final int INTERSTITIAL = 3;
    public static final int NATIVE = 512;

    private static final List<NativeAd> sNativeAds = new ArrayList<>();
    private static boolean sInterstitialLoaded;

    private Appodeal() {
    }

    /**
     * No ad is ever fetched from a network, unlike the Appodeal SDK: this only posts a placeholder
     * native ad or an interstitial flag to the main looper.
     */
    public static void cache(Activity activity, final int adTypes) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if ((adTypes & NATIVE) != 0) {
                    sNativeAds.add(NativeAd.placeholder());
                }
                if ((adTypes & INTERSTITIAL) == INTERSTITIAL) {
                    sInterstitialLoaded = true;
                }
            }
        });
    }

    public static List<NativeAd> getNativeAds(int count) {
        List<NativeAd> ads = new ArrayList<>();
        while (ads.size() < count && !sNativeAds.isEmpty()) {
            ads.add(sNativeAds.remove(0));
        }
        return ads;
    }

    public static boolean isLoaded(int adTypes) {
        if (adTypes == NATIVE) {
            return !sNativeAds.isEmpty();
        }
        return adTypes == INTERSTITIAL && sInterstitialLoaded;
    }

    public static boolean show(Activity activity, int adTypes) {
        if (adTypes == INTERSTITIAL && sInterstitialLoaded) {
            sInterstitialLoaded = false;
            return true;
        }
        return false;
    }
}
