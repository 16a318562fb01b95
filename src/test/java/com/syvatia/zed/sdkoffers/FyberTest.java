/*
 * Tests the fyber screen and the OfferWallActivity and RemoteFileTask it relies on. A start with
 * app_id and security_token opens OfferWallActivity with a URL carrying appid, the user id u1 and
 * a 40-character signature, sets refreshBalance, and finishes after one second. A start without an
 * app id toasts and opens nothing. SdkCore.instance is replaced before each test so no state from
 * an earlier start carries over.
 */
package com.syvatia.zed.sdkoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvatia.zed.offers.Offers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;

import app.net.OfferWallActivity;
import app.net.request.RemoteFileTask;
import app.net.request.SdkCore;

@RunWith(RobolectricTestRunner.class)
public class FyberTest {


    @Before
    public void reset() {
        Offers.refreshBalance = false;
        SdkCore.instance = new SdkCore();
    }

    @Test
    public void wallIsOpenedWithSignedUrlAndActivityFinishesAfterASecond() {
        fyber a = SdkScreens.start(fyber.class, "app_id", "1234", "security_token", "token");
        Intent wall = shadowOf(a).getNextStartedActivity();
        assertEquals(OfferWallActivity.class.getName(), wall.getComponent().getClassName());
        Uri url = Uri.parse(wall.getStringExtra(OfferWallActivity.EXTRA_URL));
        assertEquals("1234", url.getQueryParameter("appid"));
        assertEquals("u1", url.getQueryParameter("uid"));
        // Only the signature's length is checked, so the test does not depend on how the signature
        // is computed.
        assertEquals(40, url.getQueryParameter("signature").length());
        assertTrue(Offers.refreshBalance);
        assertFalse(a.isFinishing());
        // The close is delayed, and 1000 ms of main-looper time runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(a.isFinishing());
    }

    @Test
    public void missingAppIdToastsAndFinishes() {
        fyber a = SdkScreens.start(fyber.class);
        assertEquals("A valid App ID must be provided", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(Offers.refreshBalance);
        assertTrue(a.isFinishing());
    }

    @Test
    public void wallPageThatFailsToLoadIsToastedAsASentenceAndClosed() {
        // The wall gets a bare query string as its URL, because only its error path is exercised
        // here.
        OfferWallActivity wall = Robolectric.buildActivity(OfferWallActivity.class,
                new Intent().putExtra(OfferWallActivity.EXTRA_URL, "?appid=1234")).setup().get();
        // The page is the first child of the content view. Its WebViewClient is taken from the
        // shadow and handed a host lookup error directly.
        WebView page = (WebView) ((ViewGroup) wall.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "no host", "?appid=1234");
        // ERROR_HOST_LOOKUP is expected to become a full sentence about the connection rather than
        // the raw description "no host".
        assertEquals("The offer wall could not be loaded: no internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(wall.isFinishing());
    }

    @Test
    public void errorReplyWithoutBodyReadsAsEmpty() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // A response length of -1 sends the 404 status with no body at all.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        try {
            // call() runs on the test thread. A reply with an error status and no body must give
            // an empty string.
            assertEquals("", new RemoteFileTask("http://127.0.0.1:" + server.getAddress().getPort() + "/wall.js").call());
        } finally {
            // Stopping the server in finally frees the port even when the assertion fails.
            server.stop(0);
        }
    }
}
