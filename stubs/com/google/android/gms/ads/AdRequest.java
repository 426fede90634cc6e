package com.google.android.gms.ads;

/**
 * Plain stand-in for the AdMob SDK (play-services-ads is not served here): an ad request.
 * It carries nothing; the stand-in loaders take it and answer with a placeholder ad.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
