// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only what AppController calls.
package com.google.android.gms.ads;

public class AdSize {
    /** Full width of the container, 50dp high. */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    /** In dp; a negative width takes the width offered. */
    final int width, height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
