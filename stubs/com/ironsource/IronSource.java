/* Stand-in for the ironSource SDK (not served here): only what the ironsrc_c and ironsrc_v activities call. */
package com.ironsource;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * show() opens the offer wall or rewarded video for a non-empty app key (an empty key leaves
 * nothing to open). No content is served and no reward is given by itself: the open listener is
 * kept in "shown", and its reward and close come from whoever drives it (the user or a test).
 */
public final class IronSource {
    public static Listener shown;

    public abstract static class Listener {
        public void onOpened() {
        }

        public void onRewarded() {
        }

        public void onClosed() {
        }
    }

    public static void show(final String appKey, String userId, final Listener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(appKey)) {
                    shown = listener;
                    listener.onOpened();
                }
            }
        });
    }
}
