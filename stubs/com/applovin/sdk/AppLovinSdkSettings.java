/* Stand-in for the AppLovin SDK (applovin-sdk, not served here): only the members the app calls. */
package com.applovin.sdk;

public class AppLovinSdkSettings {
    /**
     * Ignored here; AppLovin turns on verbose logs.
     */
    public void setVerboseLogging(boolean verboseLogging) {
    }
}
