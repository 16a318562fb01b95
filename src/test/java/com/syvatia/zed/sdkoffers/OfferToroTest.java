/*
 * Robolectric tests of the offertoro launcher and of the wall and history screens it leads to.
 * Pages are served from files under a temporary folder: UrlBuilder.base points at it as a file:
 * URL, and reply() writes each page's JSON at sdk_wall/<page>. AsyncTask work runs inline, and
 * open() idles the main looper so results posted back are applied before the asserts. The tests
 * follow launcher, wall intent, wall, currency click and history screen, and they check the error
 * texts for a missing secret key, an unreadable page and no server.
 */
package com.syvatia.zed.sdkoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.offertoro.sdk.ui.activity.OfferToroWallActivity;
import com.offertoro.sdk.ui.activity.UserInfoActivity;
import com.syvatia.zed.offers.Offers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.offers.UrlBuilder;
import app.offers.model.HistoryItem;

@RunWith(RobolectricTestRunner.class)
public class OfferToroTest {
    /**
     * JUnit makes a fresh folder before each test and deletes it afterwards, so replies written by
     * one test never reach another.
     */
    @Rule
    public TemporaryFolder server = new TemporaryFolder();

    @Before
    public void reset() {
        Offers.refreshBalance = false;
        // The rule's folder already exists here because rules wrap @Before methods. A request for
        // page "offers" thus reads <root>/sdk_wall/offers, and with an empty base only
        // "/sdk_wall/offers" is left, as the last test shows.
        UrlBuilder.base = "file:" + server.getRoot().getPath();
        // Every AsyncTask background step runs synchronously on the thread that submits it, so no
        // worker thread has to be awaited; what it posts to the main thread still waits for a
        // looper idle.
        ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
            @Override
            public void execute(Runnable task) {
                task.run();
            }
        });
    }

    /**
     * mkdirs creates sdk_wall on first use, and Files.write replaces earlier content; for example,
     * reply("offers", "{}") writes the two characters to <root>/sdk_wall/offers.
     */
    void reply(String page, String json) throws Exception {
        File file = new File(server.getRoot(), "sdk_wall/" + page);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
    }

    /**
     * The info map carries "app_id" and "secret_key"; an empty secret key is the case the launcher
     * rejects.
     */
    static offertoro start(String appId, String secretKey) {
        return SdkScreens.start(offertoro.class, "app_id", appId, "secret_key", secretKey);
    }

    /**
     * Builds, starts and resumes the screen with the given intent, then idles the main looper so
     * loaded pages have been applied to the views before any assert.
     */
    static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void wallLoadsOffersAndOpensTheNewestFirstHistory() throws Exception {
        reply("offers", "{\"currency_name\":\"Coins\",\"count\":2,"
                + "\"offers\":[{\"name\":\"Install A\",\"amount\":50},{\"name\":\"Survey B\",\"amount\":80}]}");
        reply("history", "{\"currency_name\":\"coins\",\"offers\":[{\"name\":\"Old\",\"amount\":5,\"time\":100},"
                + "{\"name\":\"New\",\"amount\":9,\"time\":200}]}");
        // The launcher finishes at once and sets the refresh flag; the wall intent it started
        // carries the user "u1" that SdkScreens put in the launch intent.
        offertoro a = start("7", "secret");
        assertTrue(a.isFinishing());
        assertTrue(Offers.refreshBalance);
        Intent wallIntent = shadowOf(a).getNextStartedActivity();
        assertEquals("u1", wallIntent.getStringExtra("user_id"));

        OfferToroWallActivity wall = open(OfferToroWallActivity.class, wallIntent);
        // The offers page's "Coins" fills the heading; its two offers give a count of 2, and the
        // first renders as name and amount, "Install A: 50".
        assertEquals("Complete offers to earn Coins", wall.earnText.getText().toString());
        assertEquals(View.VISIBLE, wall.offerList.getVisibility());
        assertEquals(View.GONE, wall.progressView.getVisibility());
        assertEquals(2, wall.adapter.getCount());
        assertEquals("Install A: 50", wall.adapter.getItem(0).toString());

        // Clicking the currency text is what starts the history screen; that intent is taken from
        // the wall's shadow and opened the same way.
        wall.myCurrencyText.performClick();
        UserInfoActivity history = open(UserInfoActivity.class, shadowOf(wall).getNextStartedActivity());
        assertEquals("Coins", history.currencyTitle.getText().toString());
        assertEquals("Your coins", history.currencyText.getText().toString());
        assertEquals(View.VISIBLE, history.historyList.getVisibility());
        // History items come out newest first: "New" (time 200) ahead of "Old" (time 100),
        // although the page lists "Old" first.
        assertEquals("New", ((HistoryItem) history.adapter.getItem(0)).name);
    }

    @Test
    public void missingSecretKeyIsToastedAndFinishes() {
        offertoro a = start("7", "");
        // With an empty secret key no wall is started and the balance flag stays false; the toast
        // is the only output before the launcher finishes.
        assertEquals("Invalid app id or secret key", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(Offers.refreshBalance);
        assertTrue(a.isFinishing());
    }

    @Test
    public void unreadableWallShowsItsErrorAndEmptyCurrencyKeepsHistory() throws Exception {
        // An object with no offers array makes the wall show its no-offers message. A history page
        // with an empty currency name and no offers still shows its list, with an empty title.
        reply("offers", "{}");
        reply("history", "{\"currency_name\":\"\",\"offers\":[]}");
        // Both screens are opened straight from one intent holding app_id, secret_key and user_id,
        // without going through the launcher.
        Intent intent = new Intent().putExtra("app_id", "7").putExtra("secret_key", "s").putExtra("user_id", "u1");
        OfferToroWallActivity wall = open(OfferToroWallActivity.class, intent);
        assertEquals(View.VISIBLE, wall.errorText.getVisibility());
        assertEquals("Sorry, there are no offers for your location at the moment, try again later",
                wall.errorText.getText().toString());

        UserInfoActivity history = open(UserInfoActivity.class, intent);
        assertEquals("", history.currencyTitle.getText().toString());
        assertEquals(View.VISIBLE, history.historyList.getVisibility());
    }

    @Test
    public void wallWithoutServerNamesThePageButNotTheSecretKey() {
        // With an empty base the request has only the path, so the error names "/sdk_wall/offers";
        // matching the whole text also proves the secret key "s" is not in it.
        UrlBuilder.base = "";
        Intent intent = new Intent().putExtra("app_id", "9").putExtra("secret_key", "s").putExtra("user_id", "u-9");
        OfferToroWallActivity wall = open(OfferToroWallActivity.class, intent);
        assertEquals("No OfferToro server: /sdk_wall/offers", wall.errorText.getText().toString());
    }
}
