// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): a native ad whose texts
// are plain placeholders naming its placement id, answering on the main looper as a plain ad network would.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills for any non-empty id with fixed placeholder texts instead of downloaded ones.
 * registerViewForInteraction only sets click listeners on the clickable views, ignoring the media
 * and icon views that the real SDK renders into.
 */
public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener adListener;
    private final List<View> registeredViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                adListener.onError(this, new AdError("No fill: the placement id is empty"));
                return;
            }
            adListener.onMediaDownloaded(this);
            adListener.onAdLoaded(this);
        });
    }

    public String getAdvertiserName() {
        return "Advertiser of " + placementId;
    }

    public String getAdBodyText() {
        return "Placeholder ad for " + placementId;
    }

    public String getAdSocialContext() {
        return "Placeholder social context";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public boolean hasCallToAction() {
        return !TextUtils.isEmpty(getAdCallToAction());
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
        unregisterView();
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> adListener.onAdClicked(this));
            registeredViews.add(clickable);
        }
    }

    public void unregisterView() {
        for (View registered : registeredViews) {
            registered.setOnClickListener(null);
        }
        registeredViews.clear();
    }
}
