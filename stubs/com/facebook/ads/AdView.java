// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): a banner that fills
// with a solid placeholder of its size, answering on the main looper as a plain ad network would.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public class AdView extends View implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;
    private boolean filled;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                adListener.onError(this, new AdError("No fill: the placement id is empty"));
                return;
            }
            filled = true;
            setBackgroundColor(Color.rgb(59, 89, 152));
            setOnClickListener(v -> adListener.onAdClicked(this));
            requestLayout();
            adListener.onAdLoaded(this);
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(filled ? MeasureSpec.getSize(widthMeasureSpec) : 0, filled ? (int) (adSize.height * density) : 0);
    }
}
