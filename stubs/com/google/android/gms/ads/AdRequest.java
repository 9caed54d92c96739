// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only what AppController calls.
package com.google.android.gms.ads;

public class AdRequest {
    /** Given to onAdFailedToLoad when the ad unit id is empty. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        /** Test devices only change what a real ad server sends; this stand-in always sends a placeholder. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
