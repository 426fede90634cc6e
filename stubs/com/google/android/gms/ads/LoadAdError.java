package com.google.android.gms.ads;

/** Plain stand-in for the AdMob SDK (not served here): an error that stopped an ad from loading. */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
