/*
 * Runs the ayeT-Studios offer wall. With both the "info" map and "user" present it shows a
 * progress dialog and calls AyetSdk.init with a BalanceCallback; otherwise it finishes at once. On
 * a successful init the wall opens, Offers.refreshBalance is set and AyetDismissTask is posted
 * 1000 ms later. On failure the message is toasted and the same task is posted with no delay. The
 * task receives the callback and reaches this activity through outer.
 */
package com.syvatia.zed.sdkoffers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.ayetstudios.AyetSdk;
import com.syvatia.zed.offers.Offers;

import java.util.HashMap;

import app.offers.callbacks.AyetDismissTask;
import app.ui.UiUtils;

/**
 * Activity that starts the ayeT-Studios SDK for the "app_key" and user and opens the offer wall of
 * the "adslot", closing itself a second later; a failed start is toasted and closes it at once.
 */
public class ayetstudios extends Activity {
    /**
     * Created only when both extras are present; otherwise it stays null.
     */
    public ProgressDialog progressDialog;
    public HashMap<String, String> info;

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        Intent intent = getIntent();
        info = UiUtils.getMapExtra(intent, "info");
        String user = intent.getStringExtra("user");
        if (info != null && user != null) {
            progressDialog = UiUtils.createProgressDialog(this);
            progressDialog.show();
            AyetSdk.init(info.get("app_key"), user, new BalanceCallback());
        }
        else {
            finish();
        }
    }

    /** The SDK's start callback; AyetDismissTask closes this activity through outer. */
    public class BalanceCallback implements AyetSdk.InitCallback {
        public final ayetstudios outer = ayetstudios.this;

        @Override
        public void onInitialized() {
            AyetSdk.showOfferwall(info.get("adslot"));
            // The static flag is set as soon as the wall opens, whatever the user then earns.
            Offers.refreshBalance = true;
            // 1000 ms is the one-second delay before the dismiss task runs.
            new Handler().postDelayed(new AyetDismissTask(this), 1000);
        }

        @Override
        public void onFailed(String message) {
            Toast.makeText(outer, message, Toast.LENGTH_LONG).show();
            new Handler().post(new AyetDismissTask(this));
        }
    }
}
