// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only what AppController calls.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** Nothing to set up: the stand-in ads need no SDK state. */
    public static void initialize(Context context) {
    }

    /** No separate ads process here. */
    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
