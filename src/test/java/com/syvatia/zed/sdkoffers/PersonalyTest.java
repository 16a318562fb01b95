/*
 * Robolectric tests of the personaly launcher and of the persona SDK helpers it relies on: wall
 * start per placement, input checks, connection type, cache folders, unzip and the app wall
 * screen. SDK work goes to TaskPool.executor, so settle() waits on that pool and then idles the
 * main looper before asserts. PersonaSdk.instance, Advertise.placements and Offers.refreshBalance
 * are static and are cleared before each test. A placement is marked shown when its
 * OfferWallActivity is created, and a later launch for the same placement toasts an error instead
 * of opening the wall again.
 */
package com.syvatia.zed.sdkoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.syvatia.zed.offers.Offers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ly.persona.sdk.AppWallActivity;
import ly.persona.sdk.OfferWallActivity;
import persona.sdk.Advertise;
import persona.sdk.AppUtils;
import persona.sdk.PersonaSdk;
import persona.sdk.AppWallSession;
import persona.sdk.concurrent.TaskPool;

@RunWith(RobolectricTestRunner.class)
public class PersonalyTest {

    /**
     * The info map gets "app_id" and "placement_id"; settle() follows because the launch continues
     * on the task pool after setup returns.
     */
    static personaly start(String appId, String placementId) throws Exception {
        personaly a = SdkScreens.start(personaly.class, "app_id", appId, "placement_id", placementId);
        settle();
        return a;
    }

    /**
     * Submits an empty task and blocks on get() until it has run, as a barrier behind work queued
     * earlier. Then it idles the main looper so results that work posted back are delivered.
     */
    static void settle() throws Exception {
        TaskPool.executor.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void reset() {
        Offers.refreshBalance = false;
        // With instance null the next launch initializes the SDK again, and an empty placements
        // map forgets which placements were shown.
        PersonaSdk.instance = null;
        Advertise.placements.clear();
    }

    @Test
    public void wallOpensOnceForThePlacement() throws Exception {
        personaly a = start("app-1", "pl-1");
        Intent wall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OfferWallActivity.class.getName(), wall.getComponent().getClassName());
        // The placement id travels under "OfferWallAd"; the launcher sets the balance flag and
        // finishes without waiting for the wall.
        assertEquals("pl-1", wall.getStringExtra("OfferWallAd"));
        assertTrue(Offers.refreshBalance);
        assertTrue(a.isFinishing());

        // Creating the wall activity is what marks pl-1 as shown, and the second launch below
        // depends on that.
        OfferWallActivity w = Robolectric.buildActivity(OfferWallActivity.class, wall).setup().get();
        assertTrue(w.webView.isShown());
        assertTrue(Advertise.forPlacement("pl-1").shown);

        // A shown wall is not shown twice: the placement's error is toasted.
        PersonaSdk.instance = null;
        // Only the SDK instance was cleared; Advertise.placements still holds pl-1 as shown, so
        // this launch gets as far as the placement check.
        start("app-1", "pl-1");
        assertEquals("Advertise already has been showed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingAppIdOrPlacementIsToastedAndFinishes() throws Exception {
        // An empty app id is rejected before any SDK instance exists, so instance stays null.
        personaly a = start("", "pl-1");
        assertEquals("Token is empty", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertNull(PersonaSdk.instance);

        a = start("app-1", "");
        assertEquals("appId should not be empty.", ShadowToast.getTextOfLatestToast());
        // An empty placement starts no wall: nothing is queued on the application's
        // started-activity list.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(a.isFinishing());
    }

    @Test
    public void initializeWithoutCallbackAndEmptyTokenCanBeRetried() throws Exception {
        // An empty token with a null callback must not throw and must leave instance null, so that
        // a later initialize can still run.
        PersonaSdk.initialize(RuntimeEnvironment.getApplication(), "", null);
        settle();
        assertNull(PersonaSdk.instance);
    }

    @Test
    public void wifiOnlyDeviceOffWifiHasNoConnection() throws Exception {
        start("app-1", "pl-1");
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Removing the mobile entry while Wi-Fi is not connected leaves no network, which
        // getConnectionType reports as "NO".
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertFalse(cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting());
        assertEquals("NO", AppUtils.getConnectionType());
    }

    @Test
    public void cacheFoldersAreMadeWithTheirParentOnFirstRun() throws Exception {
        start("app-1", "pl-1");
        // The persona folder is deleted before each getter, so each one has to create both its own
        // folder and the missing persona parent.
        File persona = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "persona");
        AppUtils.deleteRecursively(persona);
        assertTrue(AppUtils.getVideoCacheDir().isDirectory());
        AppUtils.deleteRecursively(persona);
        assertTrue(AppUtils.getWebCacheDir().isDirectory());
    }

    @Test
    public void unzipMakesTheFoldersOfItsEntries() throws Exception {
        // The zip holds one entry, "css/site.css", and no folder entries, so unzip must create
        // persona/web/css itself before writing the file.
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File zip = new File(dir, "page.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("css/site.css"));
        out.write("p{}".getBytes("UTF-8"));
        out.close();
        AppUtils.unzip(zip.getPath(), new File(dir, "persona/web").getPath());
        assertEquals("p{}", AppUtils.readFile(new File(dir, "persona/web/css/site.css")));
    }

    @Test
    public void appWallShowsItsLoadedPageAndClosesOnCloseAd() {
        // The screen looks up its session by id in the static sessions map and loads the session's
        // html into its web view as data.
        AppWallSession session = new AppWallSession();
        session.html = "<p>wall</p>";
        AppWallSession.sessions.put("s1", session);
        Intent intent = new Intent().putExtra(AppWallActivity.APP_WALL_AD_SESSION_ID, "s1");
        AppWallActivity w = Robolectric.buildActivity(AppWallActivity.class, intent).setup().get();
        assertFalse(w.isFinishing());
        assertEquals("<p>wall</p>", shadowOf(w.webView).getLastLoadData().data);
        // closeAd finishes the screen, which stays open until then.
        w.closeAd();
        assertTrue(w.isFinishing());

        // A session that was never loaded closes at once.
        intent.putExtra(AppWallActivity.APP_WALL_AD_SESSION_ID, "s2");
        // The same intent now names "s2", which was never put in the sessions map, so the screen
        // finishes during setup().
        assertTrue(Robolectric.buildActivity(AppWallActivity.class, intent).setup().get().isFinishing());
    }
}
