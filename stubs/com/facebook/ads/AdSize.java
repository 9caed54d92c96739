// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only what AppController calls.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(250);
    /** In dp; the width is the width offered. */
    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
