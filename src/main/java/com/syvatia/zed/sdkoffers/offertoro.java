/*
 * Starts OfferToroWallActivity with the app id, secret key and user, then always finishes. This
 * covers missing extras, a successful start and a start that threw IllegalArgumentException, whose
 * message is toasted through OfferToroToast.
 */
package com.syvatia.zed.sdkoffers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.offertoro.sdk.ui.activity.OfferToroWallActivity;
import com.syvatia.zed.offers.Offers;

import java.util.HashMap;

import app.offers.callbacks.OfferToroToast;
import app.ui.UiUtils;

/**
 * Activity that opens the OfferToro wall for the "app_id", "secret_key" and user, then finishes; a
 * refused start is toasted.
 */
public class offertoro extends Activity {
    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        Intent intent = getIntent();
        HashMap<String, String> info = UiUtils.getMapExtra(intent, "info");
        String user = intent.getStringExtra("user");
        if (info != null && user != null) {
            try {
                OfferToroWallActivity.start(this, info.get("app_id"), info.get("secret_key"), user);
                // Reached only when start returns without throwing, so a refused start leaves the
                // flag untouched.
                Offers.refreshBalance = true;
            }
            catch (IllegalArgumentException e) {
                runOnUiThread(new OfferToroToast(this, e.getMessage()));
            }
        }
        // Finishing right after the start removes this screen, so leaving the wall returns to the
        // screen below it.
        finish();
    }
}
