package com.yandex.mobile.ads.common;

/** Plain stand-in for Yandex Mobile Ads (not served here): why an ad request failed. */
public class AdRequestError {

    private AdRequestError() {
    }
}
