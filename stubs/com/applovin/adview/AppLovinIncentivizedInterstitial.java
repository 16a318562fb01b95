/* Stand-in for the AppLovin SDK (applovin-sdk, not served here): only the members the app calls. */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * preload gives an ad when the sdk key is not empty, else fails with ERROR_INVALID_SDK_KEY. No ad
 * content is served: show() only reports the ad as displayed and keeps its listeners; hiding it
 * comes from whoever closes it (the user or a test) through displayListener.
 */
public class AppLovinIncentivizedInterstitial {
    public static final int ERROR_INVALID_SDK_KEY = -1;
    public final AppLovinSdk sdk;
    public AppLovinAdDisplayListener displayListener;

    public AppLovinIncentivizedInterstitial(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(sdk);
    }

    public void preload(final AppLovinAdLoadListener listener) {
        // A null listener loads nothing here, unlike AppLovin, which still preloads with null.
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (sdk.sdkKey == null || sdk.sdkKey.isEmpty()) {
                    listener.failedToReceiveAd(ERROR_INVALID_SDK_KEY);
                } else {
                    listener.adReceived(new AppLovinAd());
                }
            }
        });
    }

    /**
     * The context and the reward, playback and click listeners are ignored here; AppLovin plays
     * the ad and reports through them.
     */
    public void show(AppLovinAd ad, Context context, AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener playbackListener,
                     AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        this.displayListener = displayListener;
        if (displayListener != null) {
            displayListener.adDisplayed(ad);
        }
    }
}
