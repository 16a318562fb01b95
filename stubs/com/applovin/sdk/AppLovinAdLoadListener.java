/* Stand-in for the AppLovin SDK (applovin-sdk, not served here): only the members the app calls. */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
