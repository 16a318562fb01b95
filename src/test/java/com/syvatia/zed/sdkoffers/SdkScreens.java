/*
 * Shared launch helper for the sdkoffers tests: info is passed as keys and values in turn, as the
 * callers pass them, e.g. "app_key", "key-1". The returned screen has been created, started and
 * resumed, and the main looper has been idled. Anything it posted while being created has
 * therefore already run.
 */
package com.syvatia.zed.sdkoffers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.syvatia.zed.Screens;

import org.robolectric.Robolectric;

/** Starts an SDK screen as an Offers tile does: user "u1" and the tile's info map. */
final class SdkScreens {
    private SdkScreens() {
    }

    static <T extends Activity> T start(Class<T> type, String... info) {
        Intent intent = new Intent().putExtra("user", "u1").putExtra("info", Screens.row(info));
        T a = Robolectric.buildActivity(type, intent).setup().get();
        // This idle is why callers can assert on toasts, started activities and the finishing
        // state right after start returns.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }
}
