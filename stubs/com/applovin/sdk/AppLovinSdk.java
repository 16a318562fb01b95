/* Stand-in for the AppLovin SDK (applovin-sdk, not served here): only the members the app calls. */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    public final String sdkKey;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public AppLovinSdk(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        // Returns a new object each call, unlike AppLovin's shared instance.
        return new AppLovinSdk(sdkKey);
    }

    /**
     * Ignored here; AppLovin stores the id.
     */
    public void setUserIdentifier(String userIdentifier) {
    }

    /** Completes on the main thread; ads load only for a non-empty sdk key (see preload). */
    public void initializeSdk(final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSdkInitialized(new AppLovinSdkConfiguration());
            }
        });
    }
}
