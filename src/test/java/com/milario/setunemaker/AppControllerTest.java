/*
 * Checks AppController as the Application that Robolectric creates from the manifest. The tests
 * cover its static instance, its API URL, its HTTPS socket factory and a manifest permission. They
 * also cover the shared Volley queue against a local HTTP server, the music cache path, and
 * SessionManager settings read back through a second instance.
 */
package com.milario.setunemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.android.volley.toolbox.StringRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/** The app as Robolectric starts it from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    @Test
    public void appStartsFromManifest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the application class named in the manifest, and getInstance is
        // expected to return that same object.
        assertTrue(app instanceof AppController);
        assertSame(app, AppController.getInstance());
        // The two string resources are joined with nothing in between.
        assertEquals(app.getString(R.string.base_url) + app.getString(R.string.url), AppController.API_URL);
        assertNotNull(AppController.sessionManagers);
        // The app is expected to install its own default HTTPS socket factory at start-up,
        // replacing the platform default.
        assertNotSame(SSLSocketFactory.getDefault(), HttpsURLConnection.getDefaultSSLSocketFactory());
        // Manifest here is the app's generated class, so reading the permission back by name shows
        // that the app's manifest declares it.
        assertEquals(Manifest.permission.C2D_MESSAGE,
                app.getPackageManager().getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0).name);
    }

    @Test
    public void sharedQueueSendsRequestAndDefaultsTag() throws Exception {
        // Port 0 lets the system pick a free port. Every path gets a 200 response with the body
        // "pong".
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "pong".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            AppController app = AppController.getInstance();
            AtomicReference<String> answer = new AtomicReference<>();
            StringRequest request = new StringRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/ping",
                    answer::set, error -> answer.set("error: " + error));
            // An empty tag is expected to be replaced by AppController.TAG.
            app.addToRequestQueue(request, "");
            assertEquals(AppController.TAG, request.getTag());
            // Volley fetches on its own threads but delivers responses through the main looper,
            // which Robolectric keeps paused. The loop therefore idles the looper until an answer
            // or error arrives, or 10 seconds pass.
            long deadline = System.currentTimeMillis() + 10000;
            while (answer.get() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals("pong", answer.get());
            // Two calls must return the same queue, so it is created once and then reused.
            assertSame(app.getRequestQueue(), app.getRequestQueue());

            // This request only checks that a non-empty tag is kept, and it is cancelled without
            // waiting for any response.
            StringRequest tagged = new StringRequest("http://127.0.0.1/", response -> { }, null);
            app.addToRequestQueue(tagged, "search");
            assertEquals("search", tagged.getTag());
            tagged.cancel();
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void musicCacheIsUnderExternalStorage() {
        // For example, with an app name of "X" the path is the external storage directory followed
        // by "/X/Cache/Music/", including the trailing slash.
        assertEquals(Environment.getExternalStorageDirectory() + "/"
                + RuntimeEnvironment.getApplication().getString(R.string.app_name) + "/Cache/Music/",
                AppController.getMusicCache());
    }

    @Test
    public void sessionManagerStoresEverySetting() {
        SessionManager set = AppController.sessionManagers;
        // On fresh settings, webOff reads "off", the Google banner id is empty, the click count is
        // 0 and rating is false.
        assertEquals("off", set.getWebOff());
        assertEquals("", set.getGoogleBanner());
        assertEquals(0, set.isClick());
        assertFalse(set.isRate());

        set.setClick(3);
        set.setClickBanner(4);
        set.setOtherApp("other");
        set.setApplogo("logo");
        set.setPkgname("pkg");
        set.setApptext("text");
        set.setRateOk(true);
        set.setIsPermission(true);
        set.setStatusCode("200");
        set.setGoogleInter("gInter");
        set.setGoogleBanner("gBanner");
        set.setFbBanner("fBanner");
        set.setFbRec("fRec");
        set.setFbNative("fNative");
        set.setInterId("fInter");
        set.setInterId2("fInter2");
        set.setActChange("act");
        set.setAppUpdate(true);
        set.setAdBannerOff("bannerOff");
        set.setWebOff("on");
        set.setAppnextBanner("nextBanner");
        set.setAppnextInter("nextInter");

        // A separate SessionManager on the same context reads back every value, so each setter
        // stores its value outside the instance that wrote it.
        SessionManager read = new SessionManager(RuntimeEnvironment.getApplication());
        assertEquals(3, read.isClick());
        assertEquals(4, read.isClickBanner());
        assertEquals("other", read.getOtherApp());
        assertEquals("logo", read.getApplogo());
        assertEquals("pkg", read.getPkgname());
        assertEquals("text", read.getApptext());
        assertTrue(read.isRate());
        assertTrue(read.isPermission());
        assertEquals("200", read.getStatusCode());
        assertEquals("gInter", read.getGoogleInter());
        assertEquals("gBanner", read.getGoogleBanner());
        assertEquals("fBanner", read.getFbBanner());
        assertEquals("fRec", read.getFbRec());
        assertEquals("fNative", read.getFbNative());
        assertEquals("fInter", read.getInterId());
        assertEquals("fInter2", read.getInterId2());
        assertEquals("act", read.getActChange());
        assertTrue(read.getAppUpdate());
        assertEquals("bannerOff", read.getAdBannerOff());
        assertEquals("on", read.getWebOff());
        assertEquals("nextBanner", read.getAppnextBanner());
        assertEquals("nextInter", read.getAppnextInter());
    }
}
