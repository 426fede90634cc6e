package com.yandex.mobile.ads.rewarded;

/**
 * Plain stand-in for Yandex Mobile Ads (not served here): a loaded rewarded ad, as the stand-in
 * loader hands it out. No network.
 */
public class RewardedAd {

    RewardedAd() {
    }
}
