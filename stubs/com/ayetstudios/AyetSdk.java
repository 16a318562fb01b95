/* Stand-in for the ayeT-Studios publisher SDK (not served here): only what the ayetstudios activity calls. */
package com.ayetstudios;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * init() succeeds for a non-empty app key and user, else fails. There is no offer wall to show:
 * showOfferwall() does nothing.
 */
public final class AyetSdk {
    public interface InitCallback {
        void onInitialized();

        void onFailed(String message);
    }

    public static void init(final String appKey, final String userId, final InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(userId)) {
                    callback.onFailed("Invalid app key or user id");
                } else {
                    callback.onInitialized();
                }
            }
        });
    }

    public static void showOfferwall(String adSlot) {
    }
}
