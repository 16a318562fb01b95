/* Stand-in for the Chartboost SDK (not served here): only what the chartboost activity calls. */
package com.chartboost;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * showRewardedVideo() shows a video when the app id and app signature are not empty, else fails. No video
 * is served and no reward is given by itself: the listener is kept in "shown", and its reward and
 * close come from whoever drives it (the user or a test).
 */
public final class Chartboost {
    public static Listener shown;

    public abstract static class Listener {
        public void onRewarded() {
        }

        public void onClosed() {
        }

        public void onFailed(String message) {
        }
    }

    public static void showRewardedVideo(final String appId, final String appSignature, String userId,
                                         final Listener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSignature)) {
                    listener.onFailed("Invalid app id or app signature");
                } else {
                    shown = listener;
                }
            }
        });
    }
}
