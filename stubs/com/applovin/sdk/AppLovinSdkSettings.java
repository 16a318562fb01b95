/* Stand-in for the AppLovin SDK (applovin-sdk, not served here): only the members the app calls. */
package com.applovin.sdk;

public class AppLovinSdkSettings {
    public boolean verboseLogging;

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }
}
