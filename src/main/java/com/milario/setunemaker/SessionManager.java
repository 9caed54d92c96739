/*
 * Wraps the private SharedPreferences file "SetTune" with typed getters and setters for ad unit
 * IDs, two click counters, flags and assorted strings. Each setter writes one key through the
 * shared editor and commits synchronously, so the value is on disk before the setter returns.
 * Getters return a default when a key was never written: an empty string, false or 0, except
 * getWebOff, which returns "off". AppController reads the unit IDs and click counts from here to
 * choose which ads to load and when to fall back.
 */
package com.milario.setunemaker;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {
    private static String TAG = SessionManager.class.getSimpleName();
    SharedPreferences pref;
    /**
     * One editor is created in the constructor and reused by every setter.
     */
    SharedPreferences.Editor editor;
    Context _context;
    /**
     * MODE_PRIVATE keeps the preference file readable only by this app.
     */
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "SetTune";
    /**
     * These two keys hold int counts, not booleans; see isClick and isClickBanner.
     */
    private static final String KEY_IS_CLICK = "isClick";
    private static final String KEY_IS_CLICK_BANNER = "isClickBanner";
    private static final String RATE_OK = "IsRatingDone";
    private static final String IS_PERMISSION = "isPermission";
    private static final String STATUS_CODE = "statusCode";
    private static final String GOOGLE_INTER = "googleInter";
    private static final String GOOGLE_BANNER = "googleBanner";
    private static final String FB_BANNER = "fbBanner";
    private static final String FB_REC = "fbRec";
    private static final String FB_NATIVE = "fbNative";
    private static final String FB_INTER = "fbInter";
    private static final String FB_INTER2 = "fbInter2";
    private static final String ACT_CHANGE = "actchng";
    private static final String APP_UPDATE = "appUpdate";
    private static final String AD_BANNER_OFF="adBannerOff";
    private static final String WEB_OFF="webOff";
    private static final String OTHER_APP="otherapp";
    private static final String APPLOGO="applogo";
    private static final String PKGNAME="pkgname";
    private static final String APPTEXT="apptext";
    private static final String APPNEXT_BANNER="appnextBanner";
    private static final String APPNEXT_INTER="appnextInter";

    /**
     * Opens the preference file and its editor once, so later calls need no further setup.
     */
    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Overwrites the interstitial click count; AppController passes the previous value plus one
     * after each interstitial click.
     */
    public void setClick(int press) {
        editor.putInt(KEY_IS_CLICK, press);
        editor.commit();
    }

    /**
     * Overwrites the banner click count, which both Google banner helpers increment.
     */
    public void setClickBanner(int press) {
        editor.putInt(KEY_IS_CLICK_BANNER, press);
        editor.commit();
    }

    public void setOtherApp(String otherApp) {
        editor.putString(OTHER_APP, otherApp);
        editor.commit();
    }
    public String getOtherApp() {
        return pref.getString(OTHER_APP, "");
    }

    public void setApplogo(String applogo) {
        editor.putString(APPLOGO, applogo);
        editor.commit();
    }
    public String getApplogo() {
        return pref.getString(APPLOGO, "");
    }

    public void setPkgname(String pkgname) {
        editor.putString(PKGNAME, pkgname);
        editor.commit();
    }
    public String getPkgname() {
        return pref.getString(PKGNAME, "");
    }

    public void setApptext(String apptext) {
        editor.putString(APPTEXT, apptext);
        editor.commit();
    }
    public String getApptext() {
        return pref.getString(APPTEXT, "");
    }

    /**
     * Returns the stored interstitial click count, or 0 if none has been stored; fbInter treats 0
     * and 1 alike when deciding on a Google fallback.
     */
    public int isClick() {
        return pref.getInt(KEY_IS_CLICK, 0);
    }

    /**
     * Returns the stored banner click count, or 0 if none has been stored; fbRecBanner falls back
     * to googleRecBanner only while it is 0 or 1.
     */
    public int isClickBanner() {
        return pref.getInt(KEY_IS_CLICK_BANNER, 0);
    }

    public void setRateOk(boolean isRatingDone) {
        editor.putBoolean(RATE_OK, isRatingDone);
        editor.commit();
    }

    /**
     * False until setRateOk(true) has been committed.
     */
    public boolean isRate() {
        return pref.getBoolean(RATE_OK, false);
    }

    public void setIsPermission(boolean isPermission) {
        editor.putBoolean(IS_PERMISSION, isPermission);
        editor.commit();
    }

    /**
     * False until setIsPermission(true) has been committed.
     */
    public boolean isPermission() {
        return pref.getBoolean(IS_PERMISSION, false);
    }

    public void setStatusCode(String statusCode) {
        editor.putString(STATUS_CODE, statusCode);
        editor.commit();
    }

    public String getStatusCode() {
        return pref.getString(STATUS_CODE, "");
    }

    public void setGoogleInter(String inter) {
        editor.putString(GOOGLE_INTER, inter);
        editor.commit();
    }

    public String getGoogleInter() {
        return pref.getString(GOOGLE_INTER, "");
    }

    public void setGoogleBanner(String unitId) {
        editor.putString(GOOGLE_BANNER, unitId);
        editor.commit();
    }

    /**
     * Unit ID used by both googleBanner and googleRecBanner.
     */
    public String getGoogleBanner() {
        return pref.getString(GOOGLE_BANNER, "");
    }


    public void setFbBanner(String unitId) {
        editor.putString(FB_BANNER, unitId);
        editor.commit();
    }

    public String getFbBanner() {
        return pref.getString(FB_BANNER, "");
    }


    public void setFbRec(String unitId) {
        editor.putString(FB_REC, unitId);
        editor.commit();
    }

    public void setFbNative(String unitId) {
        editor.putString(FB_NATIVE, unitId);
        editor.commit();
    }


    /**
     * Unit ID read by both fbRecBanner and loadNativeAd.
     */
    public String getFbRec() {
        return pref.getString(FB_REC, "");
    }

    public String getFbNative() {
        return pref.getString(FB_NATIVE, "");
    }


    public void setInterId(String unitId) {
        editor.putString(FB_INTER, unitId);
        editor.commit();
    }

    /**
     * First Audience Network interstitial ID, read by fbInter.
     */
    public String getInterId() {
        return pref.getString(FB_INTER, "");
    }

    public void setInterId2(String unitId) {
        editor.putString(FB_INTER2, unitId);
        editor.commit();
    }

    /**
     * Second Audience Network interstitial ID, read by fbInter2.
     */
    public String getInterId2() {
        return pref.getString(FB_INTER2, "");
    }

    public void setActChange(String token) {
        editor.putString(ACT_CHANGE, token);
        editor.commit();
    }

    public String getActChange() {
        return pref.getString(ACT_CHANGE, "");
    }

    public void setAppUpdate(boolean appUpdate) {
        editor.putBoolean(APP_UPDATE, appUpdate);
        editor.commit();
    }

    /**
     * False until an update flag has been stored.
     */
    public boolean getAppUpdate() {
        return pref.getBoolean(APP_UPDATE, false);
    }

     public void setAdBannerOff(String offStatus) {
        editor.putString(AD_BANNER_OFF, offStatus);
        editor.commit();
    }
    public String getAdBannerOff() {
        return pref.getString(AD_BANNER_OFF, "");
    }

    public void setWebOff(String offStatus) {
        editor.putString(WEB_OFF, offStatus);
        editor.commit();
    }
    public String getWebOff() {
        // The only string getter whose default is "off" instead of an empty string.
        return pref.getString(WEB_OFF, "off");
    }

    public void setAppnextBanner(String appnextBanner) {
        editor.putString(APPNEXT_BANNER, appnextBanner);
        editor.commit();
    }

    public void setAppnextInter(String appnextInter) {
        editor.putString(APPNEXT_INTER, appnextInter);
        editor.commit();
    }

    public String getAppnextBanner() {
        return pref.getString(APPNEXT_BANNER, "");
    }

    public String getAppnextInter() {
        return pref.getString(APPNEXT_INTER, "");
    }

}
