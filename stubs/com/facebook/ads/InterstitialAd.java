// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): a full-screen ad shown
// as a plain Dialog placeholder, answering on the main looper as a plain ad network would.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

/**
 * Fills on the main looper for any non-empty placement id, where the real SDK requests an ad over
 * the network. show puts up a plain full-screen Dialog.
 */
public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !TextUtils.isEmpty(placementId);
            if (loaded) {
                adListener.onAdLoaded(this);
            } else {
                adListener.onError(this, new AdError("No fill: the placement id is empty"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View placeholder = new View(context);
        placeholder.setBackgroundColor(Color.rgb(66, 103, 178));
        placeholder.setOnClickListener(v -> adListener.onAdClicked(this));
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(d -> adListener.onInterstitialDismissed(this));
        dialog.show();
        adListener.onInterstitialDisplayed(this);
        return true;
    }
}
