/* Stand-in for the AppLovin SDK (applovin-sdk, not served here): only the members the app calls. */
package com.applovin.sdk;

/** Only a parameter type of AppLovinIncentivizedInterstitial.show here. */
public interface AppLovinAdClickListener {
}
