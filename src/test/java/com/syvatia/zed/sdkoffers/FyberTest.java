package com.syvatia.zed.sdkoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.syvatia.zed.offers.Offers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import app.net.OfferWallActivity;
import app.net.request.SdkCore;

@RunWith(RobolectricTestRunner.class)
public class FyberTest {

    static fyber start(HashMap<String, String> info) {
        Intent intent = new Intent().putExtra("user", "u1").putExtra("info", info);
        return Robolectric.buildActivity(fyber.class, intent).setup().get();
    }

    @Before
    public void reset() {
        Offers.refreshBalance = false;
        SdkCore.instance = new SdkCore();
    }

    @Test
    public void wallIsOpenedWithSignedUrlAndActivityFinishesAfterASecond() {
        HashMap<String, String> info = new HashMap<>();
        info.put("app_id", "1234");
        info.put("security_token", "token");
        fyber a = start(info);
        Intent wall = shadowOf(a).getNextStartedActivity();
        assertEquals(OfferWallActivity.class.getName(), wall.getComponent().getClassName());
        Uri url = Uri.parse(wall.getStringExtra(OfferWallActivity.EXTRA_URL));
        assertEquals("1234", url.getQueryParameter("appid"));
        assertEquals("u1", url.getQueryParameter("uid"));
        assertEquals(40, url.getQueryParameter("signature").length());
        assertTrue(Offers.refreshBalance);
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(a.isFinishing());
    }

    @Test
    public void missingAppIdToastsAndFinishes() {
        fyber a = start(new HashMap<>());
        assertEquals("A valid App ID must be provided", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(Offers.refreshBalance);
        assertTrue(a.isFinishing());
    }
}
