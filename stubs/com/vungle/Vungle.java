/* Stand-in for the Vungle SDK (not served here): only what the vungle activity calls. */
package com.vungle;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * showRewardedVideo() shows a video when the app id and placement id are not empty, else fails. No video
 * is served and no reward is given by itself: the listener is kept in "shown", and its reward and
 * close come from whoever drives it (the user or a test).
 */
public final class Vungle {
    public static Listener shown;

    public abstract static class Listener {
        public void onRewarded() {
        }

        public void onClosed() {
        }

        public void onFailed(String message) {
        }
    }

    public static void showRewardedVideo(final String appId, final String placementId, String userId,
                                         final Listener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(placementId)) {
                    listener.onFailed("Invalid app id or placement id");
                } else {
                    shown = listener;
                }
            }
        });
    }
}
