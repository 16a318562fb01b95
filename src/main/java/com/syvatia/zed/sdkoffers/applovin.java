/*
 * Initializes the AppLovin SDK with the sdk_key from the intent's "info" map and the "user" extra
 * as its user identifier, then hands control to AppLovinInitListener. The public incentivizedAd
 * and adDisplayListener fields are not assigned in this class, and onDestroy nulls them together
 * with the init listener.
 */
package com.syvatia.zed.sdkoffers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.HashMap;

import app.ui.UiUtils;
import app.offers.callbacks.AppLovinInitListener;

public class applovin extends Activity {
    public ProgressDialog progressDialog;
    public AppLovinIncentivizedInterstitial incentivizedAd;
    public AppLovinAdDisplayListener adDisplayListener;
    public AppLovinSdk.SdkInitializationListener sdkInitListener;
    public AppLovinSdk sdk;

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        Intent intent = getIntent();
        HashMap<String, String> info = UiUtils.getMapExtra(intent, "info");
        String user = intent.getStringExtra("user");
        if (info != null && user != null) {
            progressDialog = UiUtils.createProgressDialog(this);
            progressDialog.show();

            AppLovinSdkSettings settings = new AppLovinSdkSettings();
            settings.setVerboseLogging(false);

            // The instance is created from the key, the settings and this activity; the user
            // identifier is set before initialization starts.
            sdk = AppLovinSdk.getInstance(info.get("sdk_key"), settings, this);
            sdk.setUserIdentifier(user);

            // The init listener is kept in a field so onDestroy can release it.
            sdkInitListener = new AppLovinInitListener(this);
            sdk.initializeSdk(sdkInitListener);
        }
        else {
            // Missing extras close the activity before any SDK call, leaving progressDialog null
            // for onDestroy.
            finish();
        }

    }

    @Override
    public void onDestroy() {
        // The listeners and the ad are released, and a showing progress dialog dismissed, when the
        // activity is destroyed.
        adDisplayListener = null;
        incentivizedAd = null;
        sdkInitListener = null;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
