/*
 * Application subclass that, at process start, initializes the Audience Network SDK, creates the
 * shared SessionManager, builds API_URL from two string resources and installs a default HTTPS
 * socket factory; it also hands out one Volley request queue, created on first use. The static
 * helpers create banner, rectangle, interstitial and native ads using unit IDs read from
 * SessionManager. They add these ads to a caller's LinearLayout or NativeAdLayout and react to
 * them through listeners. The helpers share static state: each call replaces the matching ad
 * field, adLoad records recent load outcomes, and click counters kept in SessionManager decide
 * whether a failed Audience Network ad falls back to a Google Mobile Ads one. onCreate must have
 * run before any helper, because the helpers read sessionManagers and getInstance().
 */
package com.milario.setunemaker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();
    /**
     * fbInter, fbInter2, googleInter and fbBanner set this to true when an ad loads and false when
     * loading fails. googleBanner, googleRecBanner, fbRecBanner and the native ad path leave it
     * alone, so it reflects only the latest of those four kinds of events.
     */
    public static boolean adLoad=false;
    /**
     * Each of these ad fields holds only the most recently created ad of its kind; every helper
     * call overwrites it. A listener that reads the field instead of a captured local may
     * therefore see a newer ad.
     */
    public static com.google.android.gms.ads.AdView gAdview;
    public static AdView fAdview;
    public static InterstitialAd fInterstitialAd;
    public static com.google.android.gms.ads.InterstitialAd gInterstitialAd;
    /**
     * Card inflated by the most recent inflateAd call.
     */
    public static CardView adView;
    /**
     * Empty until onCreate fills it in.
     */
    public static String API_URL = "";
    private RequestQueue mRequestQueue;
    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    private static AppController mInstance;
    /**
     * Latest native ad; its load callback compares against this field to drop callbacks from ads
     * that a newer loadNativeAd call has replaced.
     */
    public static NativeAd nativeAd;
    /**
     * Working copies of the persisted interstitial and banner click counts, reloaded from
     * SessionManager just before each increment.
     */
    public static int bninter,bnclick;

    /**
     * Created in onCreate and read by the ad-loading helpers for unit IDs and click counts.
     */
    public static SessionManager sessionManagers;

    /**
     * Returns the Application assigned in onCreate.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public void onCreate() {
        super.onCreate();
        Resources res = getResources();
        // Initializes the Audience Network SDK ahead of any ad that the fb helpers or loadNativeAd
        // create.
        AudienceNetworkAds.initialize(AppController.this);
        AudienceNetworkAds.isInAdsProcess(AppController.this);
        // The static helpers depend on these two assignments, so they work only after onCreate has
        // reached this point.
        mInstance = this;
        sessionManagers= new SessionManager(this);
        // Joined by plain string concatenation, with no separator inserted between the two
        // resources.
        API_URL = res.getString(R.string.base_url) +res.getString(R.string.url);
        // Replaces the process-wide default HTTPS socket factory; see nuke.
        nuke();
    }

    public RequestQueue getRequestQueue() {
        // Created on first use with the application context, so the queue is not tied to any
        // Activity; later calls reuse the same queue.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // The tag lets callers cancel requests by tag; a null or empty tag falls back to TAG,
        // since TextUtils.isEmpty treats both as empty.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public static String getMusicCache() {
        // Builds the path external-storage-root/app_name/Cache/Music/ with a trailing slash;
        // nothing here creates the directory.
        return android.os.Environment.getExternalStorageDirectory().toString() + "/"
                + getInstance().getString(R.string.app_name) + "/Cache/Music/";
    }
    /**
     * Initializes an SSLContext for the "SSL" protocol name with default key managers, default
     * trust managers and a new SecureRandom. Its factory then becomes the default for every
     * HttpsURLConnection opened later in the process. Any failure is only logged, and the previous
     * default stays in place.
     */
    public void nuke() {
        try {
            // Install an SSL socket factory backed by the platform's default trust managers
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            Log.e("ssl error", e.getMessage());
        }
    }

    /**
     * Creates a new smart-banner AdView for the stored Google banner unit, starts loading it and
     * adds it to linearLay. If the load fails, the listener calls fbBanner on the same layout with
     * no click-count check and hides this banner. The layout can then hold both views, with the
     * Google one gone from view.
     */
    public static void googleBanner( Context context,LinearLayout linearLay){

        gAdview =new com.google.android.gms.ads.AdView(context);
        gAdview.setAdSize(AdSize.SMART_BANNER);// banner size
        gAdview.setAdUnitId(sessionManagers.getGoogleBanner());
        AdRequest adTestRequest = new AdRequest.Builder().addTestDevice("A2BC950ABD5D395A0259AA06EF1372E7").build();
        gAdview.loadAd(adTestRequest);

        // Exceptions from adding the view are printed and swallowed, so the listener below is
        // still attached.
        try {
            if (linearLay.getParent() != null) {
                ((ViewGroup) linearLay.getParent()).removeView(AppController.gAdview);
            }
            linearLay.addView(AppController.gAdview);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Captured so the failure callback hides this banner even if a later call has replaced
        // gAdview.
        com.google.android.gms.ads.AdView bannerView = AppController.gAdview;
        AppController.gAdview.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                fbBanner(context,linearLay);
                bannerView.setVisibility(View.GONE);

            }
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // Reads the persisted banner click count, adds one and stores it. For example, a
                // stored 1 becomes 2, which stops fbRecBanner from falling back to
                // googleRecBanner.
                AppController.bnclick = sessionManagers.isClickBanner();
                AppController.bnclick++;
                sessionManagers.setClickBanner(AppController.bnclick);
                Log.e("tot ban click",""+sessionManagers.isClickBanner());

            }
        });
    }

    /**
     * Loads an interstitial for the stored Google unit and shows it as soon as it loads. When open
     * is true, closing the ad starts activity and finishes context, so context must then be an
     * Activity or the cast throws. A load failure only clears adLoad; nothing is shown and no
     * navigation happens from this path.
     */
    public static void googleInter(Context context, Class<?> activity,boolean open){
        gInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        gInterstitialAd.setAdUnitId(sessionManagers.getGoogleInter());
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("A2BC950ABD5D395A0259AA06EF1372E7").build();
        gInterstitialAd.loadAd(adRequest);
        gInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adLoad = true;
                // A later googleInter call may have replaced gInterstitialAd with an ad that has
                // not loaded yet.
                if(gInterstitialAd.isLoaded()) {
                    gInterstitialAd.show();
                }
            }
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if(open) {
                    try {
                        // Class.forName on activity's own name gives back that class; its checked
                        // ClassNotFoundException is why the try block is needed.
                        Intent intent = new Intent(context, Class.forName(activity.getName()));
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adLoad = false;
            }
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // Same read, increment and store as the banner counter. fbInter uses this count
                // and falls back to Google only while it is 0 or 1.
                AppController.bninter = sessionManagers.isClick();
                AppController.bninter++;
                sessionManagers.setClick(AppController.bninter);
                Log.e("tot inter click",""+sessionManagers.isClick());
            }
        });
    }

    /**
     * Loads an Audience Network interstitial with the first stored inter ID and shows it once it
     * loads. Dismissal navigates the same way as in googleInter. On error it may hand the same
     * arguments to googleInter.
     */
    public static void fbInter(Context context, Class<?> activity, boolean open){
        fInterstitialAd = new InterstitialAd(context, sessionManagers.getInterId());
        fInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                if(open) {
                    try {
                        Intent intent = new Intent(context, Class.forName(activity.getName()));
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("fbInterError", adError.getErrorMessage());
                // The fallback depends on the stored interstitial click count. For example, a
                // count of 2 skips googleInter, so nothing is shown, while 0 or 1 tries a Google
                // interstitial with the same navigation settings.
                if (sessionManagers.isClick()==0||sessionManagers.isClick()==1){
                    googleInter(context,activity,open);
                }
                // Cleared right after the fallback starts; googleInter's own callbacks update
                // adLoad later, when its ad finishes loading.
                adLoad = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad
                adLoad = true;
                if(fInterstitialAd != null && fInterstitialAd.isAdLoaded()) {
                    fInterstitialAd.show();
                }
            }
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        // Loading starts only after the listener is attached, so no callback can arrive before the
        // listener exists.
        fInterstitialAd.loadAd();

    }

    /**
     * Same as fbInter, but it uses the second stored inter ID and has no Google fallback: an error
     * only clears adLoad, and with open true no navigation follows.
     */
    public static void fbInter2(Context context, Class<?> activity, boolean open){
        fInterstitialAd = new InterstitialAd(context, sessionManagers.getInterId2());
        fInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                if(open) {
                    try {
                        Intent intent = new Intent(context, Class.forName(activity.getName()));
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                adLoad = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad
                adLoad = true;
                // As in fbInter, a later call may have replaced fInterstitialAd with an ad that
                // has not loaded yet.
                if(fInterstitialAd != null && fInterstitialAd.isAdLoaded()) {
                    fInterstitialAd.show();
                }
            }
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        fInterstitialAd.loadAd();

    }

    /**
     * Adds a BANNER_HEIGHT_50 Audience Network banner for the stored fb banner unit to linearLay
     * and loads it. If it fails, the banner is hidden and adLoad is cleared, with no further
     * fallback. googleBanner calls this method when its own banner fails.
     */
    public static void fbBanner(Context context, LinearLayout linearLay){

        fAdview = new AdView(context, sessionManagers.getFbBanner(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        if (linearLay.getParent() != null) {
            ((ViewGroup) linearLay.getParent()).removeView(fAdview);
        }
        linearLay.addView(fAdview);

        fAdview.loadAd();
        // Captured so onError hides this banner rather than whatever fAdview holds later.
        AdView bannerView = fAdview;
        fAdview.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adLoad=false;
                bannerView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adLoad = true;
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

    }

    /**
     * Medium-rectangle form of googleBanner that uses the same Google banner unit ID. On failure
     * it only hides itself, with no fallback. Its clicks add to the same persisted banner counter
     * that fbRecBanner checks.
     */
    public static void googleRecBanner( Context context,LinearLayout linearLay){

        gAdview =new com.google.android.gms.ads.AdView(context);
        gAdview.setAdSize(AdSize.MEDIUM_RECTANGLE);// banner size
        gAdview.setAdUnitId(sessionManagers.getGoogleBanner());
        AdRequest adTestRequest = new AdRequest.Builder().addTestDevice("A2BC950ABD5D395A0259AA06EF1372E7").build();
        gAdview.loadAd(adTestRequest);

        try {
            if (linearLay.getParent() != null) {
                ((ViewGroup) linearLay.getParent()).removeView(AppController.gAdview);
            }
            linearLay.addView(AppController.gAdview);
        } catch (Exception e) {
            e.printStackTrace();
        }

        com.google.android.gms.ads.AdView bannerView = AppController.gAdview;
        AppController.gAdview.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                bannerView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                AppController.bnclick = sessionManagers.isClickBanner();
                AppController.bnclick++;
                sessionManagers.setClickBanner(AppController.bnclick);
                Log.e("tot rec click",""+sessionManagers.isClickBanner());

            }
        });
    }

    /**
     * Requests a native ad with the stored fbRec unit ID, using the Application as context, and
     * inflates it into nativeAdLayout once it has loaded. Load errors are only logged.
     */
    public static void loadNativeAd(NativeAdLayout nativeAdLayout, String tag) {

        nativeAd = new NativeAd(getInstance(), sessionManagers.getFbRec());

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a load callback for any ad other than the one currently in nativeAd, so
                // only the latest request is inflated.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                inflateAd(nativeAd, nativeAdLayout);

                Log.e(TAG, "Native ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(TAG, "Native ad impression logged!");

            }
        });
        nativeAd.loadAd();
    }

    /**
     * Detaches ad from any earlier views and inflates native_ad_layout as a CardView. It adds the
     * card to nativeAdLayout at full width and a fixed 500-pixel height, fills the text fields
     * from the ad's metadata, and registers the card with its media and icon views. Each call adds
     * another card without removing earlier ones.
     */
    public static void inflateAd(NativeAd ad, NativeAdLayout nativeAdLayout) {

        ad.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(getInstance());
        // attachToRoot is false, so the card is added explicitly on the next line with its own
        // layout params.
        adView = (CardView) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getInstance(), ad, nativeAdLayout);
        // Cleared first so the container holds exactly one AdOptionsView, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        ad.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    /**
     * Adds a RECTANGLE_HEIGHT_250 Audience Network ad for the fbRec unit to fbBannerCont and loads
     * it. On error it hides the ad and may load googleRecBanner into the same container. It never
     * changes adLoad.
     */
    public static void fbRecBanner(Context context, LinearLayout fbBannerCont){

        fAdview = new AdView(context, sessionManagers.getFbRec(), com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
        if (fbBannerCont.getParent() != null) {
            ((ViewGroup) fbBannerCont.getParent()).removeView(fAdview);
        }
        fbBannerCont.addView(fAdview);
        fAdview.loadAd();
        AdView bannerView = fAdview;
        fAdview.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // For example, clicks from googleBanner or googleRecBanner that raise the stored
                // banner count to 2 stop this fallback, and the failed rectangle simply
                // disappears.
                if (sessionManagers.isClickBanner()==0||sessionManagers.isClickBanner()==1){
                    googleRecBanner(context,fbBannerCont);
                }
                bannerView.setVisibility(View.GONE);

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

    }

}
