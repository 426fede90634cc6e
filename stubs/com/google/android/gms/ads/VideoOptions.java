package com.google.android.gms.ads;

/**
 * Plain stand-in for the AdMob SDK (not served here): the video options of a native ad. The
 * stand-in's placeholder ads have no video, so the options are taken and not kept.
 */
public class VideoOptions {

    private VideoOptions() {
    }

    public static class Builder {
        /**
         * The value is dropped, unlike the SDK, which keeps it.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
