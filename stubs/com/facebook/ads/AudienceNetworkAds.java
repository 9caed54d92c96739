// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only what AppController calls.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    /** No separate ads process here. */
    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
