package com.milario.setunemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The ad helpers, called from a plain Activity as the app's screens call them. */
@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {
    /** The screen an interstitial opens when it is closed. */
    public static class NextActivity extends Activity {
    }

    /**
     * AppController's own SessionManager, so the ids and counters written here are the ones the
     * helpers read.
     */
    private SessionManager session;
    private Activity activity;
    private LinearLayout container;

    @Before
    public void setUp() {
        session = AppController.sessionManagers;
        // setup() takes the activity through create, start and resume, so it can host views and
        // start activities.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new LinearLayout(activity);
        activity.setContentView(container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickLatestDialog() {
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    /** Lets the interstitial load, checks that it shows, and closes it. */
    private static Dialog closeShownAd() {
        // The first idle lets the posted load result arrive so the helper can show the ad. The
        // second idle lets the dismiss callback, which Dialog delivers as a message, reach the
        // helper.
        idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        shown.dismiss();
        idle();
        return shown;
    }

    /**
     * The helper is expected to start NextActivity and also finish the calling activity.
     */
    private void assertOpened(Activity caller) {
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(NextActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(caller.isFinishing());
    }

    @Test
    public void googleBannerFillsCountsClicksAndFallsBackToFacebook() {
        session.setGoogleBanner("google-banner");
        AppController.googleBanner(activity, container);
        idle();
        assertEquals(1, container.getChildCount());
        assertSame(AppController.gAdview, container.getChildAt(0));
        assertEquals(View.VISIBLE, AppController.gAdview.getVisibility());
        AppController.gAdview.performClick();
        assertEquals(1, session.isClickBanner());

        LinearLayout other = new LinearLayout(activity);
        // With an empty Google id, the Google view is still added first but hidden after the
        // failed load, and the Facebook banner is appended as the second child.
        session.setGoogleBanner("");
        session.setFbBanner("fb-banner");
        AppController.googleBanner(activity, other);
        idle();
        assertEquals(2, other.getChildCount());
        assertEquals(View.GONE, AppController.gAdview.getVisibility());
        assertSame(AppController.fAdview, other.getChildAt(1));
        assertEquals(View.VISIBLE, AppController.fAdview.getVisibility());
    }

    @Test
    public void fbBannerFillsOrHides() {
        session.setFbBanner("fb-banner");
        AppController.fbBanner(activity, container);
        idle();
        assertSame(AppController.fAdview, container.getChildAt(0));
        assertEquals(View.VISIBLE, AppController.fAdview.getVisibility());

        session.setFbBanner("");
        AppController.fbBanner(activity, container);
        idle();
        assertEquals(View.GONE, AppController.fAdview.getVisibility());
    }

    @Test
    public void fbRecBannerFillsOrFallsBackToGoogleUntilTwoClicks() {
        session.setFbRec("fb-rec");
        AppController.fbRecBanner(activity, container);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, AppController.fAdview.getVisibility());

        // A failed Facebook rectangle leaves its hidden view as the first child, and the Google
        // banner fallback is added second.
        session.setFbRec("");
        session.setGoogleBanner("google-banner");
        LinearLayout fallback = new LinearLayout(activity);
        AppController.fbRecBanner(activity, fallback);
        idle();
        assertEquals(2, fallback.getChildCount());
        assertEquals(View.GONE, AppController.fAdview.getVisibility());
        assertSame(AppController.gAdview, fallback.getChildAt(1));
        assertEquals(View.VISIBLE, AppController.gAdview.getVisibility());

        // Once two banner clicks are recorded, the fallback is skipped: only the failed Facebook
        // view is added, although the Google id is still set.
        session.setClickBanner(2);
        LinearLayout capped = new LinearLayout(activity);
        AppController.fbRecBanner(activity, capped);
        idle();
        assertEquals(1, capped.getChildCount());
        assertEquals(View.GONE, AppController.fAdview.getVisibility());
    }

    @Test
    public void googleRecBannerCountsBannerClicksOrHides() {
        session.setGoogleBanner("google-banner");
        // The interstitial count is set to 5, so the stored and logged 1 can only come from the
        // separate banner counter.
        session.setClick(5);
        AppController.googleRecBanner(activity, container);
        idle();
        AppController.gAdview.performClick();
        assertEquals(1, session.isClickBanner());
        // ShadowLog keeps Log calls, and the helper is expected to log the new banner click total
        // under this tag.
        assertEquals("1", ShadowLog.getLogsForTag("tot rec click").get(0).msg);

        session.setGoogleBanner("");
        AppController.googleRecBanner(activity, container);
        idle();
        assertEquals(View.GONE, AppController.gAdview.getVisibility());
    }

    @Test
    public void googleInterShowsCountsClicksAndOpensOnClose() {
        session.setGoogleInter("google-inter");
        AppController.googleInter(activity, NextActivity.class, true);
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The click reaches onAdLeftApplication, which the helper counts as an interstitial click.
        // The dismiss then fires onAdClosed, which opens NextActivity because the flag is true.
        clickLatestDialog();
        assertEquals(1, session.isClick());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertOpened(activity);

        Activity stays = Robolectric.buildActivity(Activity.class).setup().get();
        // With the flag false, closing the ad neither starts an activity nor finishes the caller.
        AppController.googleInter(stays, NextActivity.class, false);
        closeShownAd();
        assertNull(shadowOf(stays).getNextStartedActivity());
        assertFalse(stays.isFinishing());
    }

    @Test
    public void fbInterShowsOpensOnDismissAndFallsBackToGoogleUntilTwoClicks() {
        session.setInterId("fb-inter");
        AppController.fbInter(activity, NextActivity.class, true);
        Dialog facebook = closeShownAd();
        assertOpened(activity);

        // An empty Facebook id fails the load, and the helper falls back to a Google interstitial,
        // which shows a new Dialog.
        session.setInterId("");
        session.setGoogleInter("google-inter");
        AppController.fbInter(activity, NextActivity.class, true);
        Dialog google = closeShownAd();
        assertTrue(google != facebook);

        // Both ids are unchanged from the fallback case, so the click count of 2 alone stops the
        // fallback. No new Dialog appears, and the Google one is still the latest.
        session.setClick(2);
        AppController.fbInter(activity, NextActivity.class, true);
        idle();
        assertSame(google, ShadowDialog.getLatestDialog());
    }

    @Test
    public void fbInter2UsesSecondIdAndHasNoFallback() {
        session.setInterId2("fb-inter-2");
        AppController.fbInter2(activity, NextActivity.class, true);
        Dialog shown = closeShownAd();
        assertOpened(activity);

        // Even with a Google id set, an empty second Facebook id shows nothing, so the latest
        // Dialog is still the earlier one.
        session.setInterId2("");
        session.setGoogleInter("google-inter");
        AppController.fbInter2(activity, NextActivity.class, true);
        idle();
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void nativeAdInflatesCardFromTheAd() {
        session.setFbRec("fb-native");
        NativeAdLayout layout = new NativeAdLayout(activity);
        activity.setContentView(layout);
        AppController.loadNativeAd(layout, "native");
        idle();

        // The inflated card is the layout's only child, and each text view shows the value of the
        // matching NativeAd getter.
        assertEquals(1, layout.getChildCount());
        CardView card = AppController.adView;
        assertSame(card, layout.getChildAt(0));
        TextView title = card.findViewById(R.id.native_ad_title);
        TextView callToAction = card.findViewById(R.id.native_ad_call_to_action);
        assertEquals(AppController.nativeAd.getAdvertiserName(), title.getText().toString());
        assertEquals(AppController.nativeAd.getAdBodyText(),
                ((TextView) card.findViewById(R.id.native_ad_body)).getText().toString());
        assertEquals(AppController.nativeAd.getAdSocialContext(),
                ((TextView) card.findViewById(R.id.native_ad_social_context)).getText().toString());
        assertEquals(AppController.nativeAd.getSponsoredTranslation(),
                ((TextView) card.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        assertEquals(AppController.nativeAd.getAdCallToAction(), callToAction.getText().toString());
        assertEquals(View.VISIBLE, callToAction.getVisibility());
        LinearLayout choices = card.findViewById(R.id.ad_choices_container);
        // The helper is expected to put exactly one AdOptionsView into the choices container.
        assertEquals(1, choices.getChildCount());
        assertTrue(choices.getChildAt(0) instanceof AdOptionsView);
        assertTrue(title.hasOnClickListeners());
        assertTrue(callToAction.hasOnClickListeners());
        assertFalse(card.findViewById(R.id.native_ad_body).hasOnClickListeners());
    }
}
