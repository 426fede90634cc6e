package com.google.ads.mediation.admob;

/**
 * Plain stand-in for the AdMob SDK (play-services-ads is not served here): the AdMob network's
 * adapter, named as the key of its extras on an ad request.
 */
public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
