package com.yandex.mobile.ads.nativeads;

/** Plain stand-in for Yandex Mobile Ads (not served here): a native ad could not be bound to its views. */
public class NativeAdException extends Exception {

    public NativeAdException(String message) {
        super(message);
    }
}
