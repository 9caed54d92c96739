// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): a plain view with a solid placeholder.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        setBackgroundColor(Color.rgb(0, 150, 136));
    }
}
