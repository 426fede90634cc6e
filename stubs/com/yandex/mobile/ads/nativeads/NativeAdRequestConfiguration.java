package com.yandex.mobile.ads.nativeads;

/**
 * Plain stand-in for Yandex Mobile Ads (not served here): an ad request for an ad unit. The
 * stand-in serves the same placeholder for every unit, so the unit id is taken and not kept.
 */
public class NativeAdRequestConfiguration {

    private NativeAdRequestConfiguration() {
    }

    public static class Builder {
        public Builder(String adUnitId) {
        }

        public NativeAdRequestConfiguration build() {
            return new NativeAdRequestConfiguration();
        }
    }
}
