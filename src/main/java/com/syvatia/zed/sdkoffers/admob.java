/*
 * Loads one rewarded ad for the ad unit in the "rewarded_slot" entry of the intent's "info" map
 * and shows it as soon as it loads. The "user" extra becomes the server-side verification user id.
 * A load failure dismisses the progress dialog, toasts the error message and finishes, while
 * AdmobFullScreenCallback and RewardListener handle what follows the show.
 */
package com.syvatia.zed.sdkoffers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;

import java.util.HashMap;
import java.util.Objects;

import app.util.StringDecoder;
import app.ui.UiUtils;
import app.offers.callbacks.AdmobFullScreenCallback;
import app.offers.callbacks.AdmobToast;
import app.offers.callbacks.RewardListener;

public class admob extends Activity {
    public static final int NO_FLAGS = 0;
    public ProgressDialog progressDialog;
    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        Intent intent = getIntent();
        HashMap<String, String> info = UiUtils.getMapExtra(intent, "info");
        String user = intent.getStringExtra("user");
        if (info != null && user != null) {
            progressDialog = UiUtils.createProgressDialog(this);
            progressDialog.show();

            // A default request built with no extras or targeting.
            AdRequest adRequest = new AdRequest.Builder().build();

            // requireNonNull makes a missing rewarded_slot throw NullPointerException here, after
            // the dialog is already showing.
            RewardedAd.load(admob.this, Objects.requireNonNull(info.get("rewarded_slot")),
                    adRequest, new LoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            progressDialog.dismiss();
                            // The toast is posted through runOnUiThread so it runs on the main
                            // thread.
                            admob.this.runOnUiThread(
                                    new AdmobToast(admob.this,
                                    StringDecoder.builder("").append(loadAdError.getMessage()).
                                    toString()));
                            finish();
                        }

                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            progressDialog.dismiss();
                            // Verification options are attached before show so that server-side
                            // verification callbacks carry this user id.
                            ServerSideVerificationOptions options = new ServerSideVerificationOptions
                                    .Builder().setUserId(user).build();
                            rewardedAd.setServerSideVerificationOptions(options);
                            rewardedAd.setFullScreenContentCallback(new AdmobFullScreenCallback(this));
                            rewardedAd.show(admob.this, RewardListener.INSTANCE);
                        }
                    });

        }
        else {
            // Without info or user the activity closes at once and no dialog is created.
            finish();
        }

    }

    /** The load callback; the full-screen callback reaches this activity through outer. */
    public abstract class LoadCallback extends RewardedAdLoadCallback {
        public final admob outer = admob.this;
    }
}
