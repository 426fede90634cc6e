package com.google.android.gms.ads;

/** Plain stand-in for the AdMob SDK (not served here): an error with a code and a message. */
public class AdError {

    private final int mCode;
    private final String mMessage;

    public AdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }
}
