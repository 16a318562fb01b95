/*
 * Shows a Chartboost rewarded video when the "info" map and "user" are both present; otherwise it
 * finishes at once. The listener ties the rest together: a reward sets Offers.refreshBalance,
 * closing finishes, and a failure toasts through ChartboostToast and finishes.
 */
package com.syvatia.zed.sdkoffers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.chartboost.Chartboost;
import com.syvatia.zed.offers.Offers;

import java.util.HashMap;

import app.offers.callbacks.ChartboostToast;
import app.ui.UiUtils;

/**
 * Activity that shows a Chartboost rewarded video for the "app_id", "app_signature" and user; a reward asks
 * Offers to reload the balance, the video's close finishes it, a failure is toasted.
 */
public class chartboost extends Activity {
    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        Intent intent = getIntent();
        HashMap<String, String> info = UiUtils.getMapExtra(intent, "info");
        String user = intent.getStringExtra("user");
        if (info != null && user != null) {
            Chartboost.showRewardedVideo(info.get("app_id"), info.get("app_signature"), user, new Chartboost.Listener() {
                @Override
                public void onRewarded() {
                    // Unlike the offer walls, the flag is set only on an actual reward.
                    Offers.refreshBalance = true;
                }

                @Override
                public void onClosed() {
                    finish();
                }

                @Override
                public void onFailed(String message) {
                    // runOnUiThread runs the toast at once on the UI thread, or posts it there
                    // from any other thread; finish follows right away.
                    chartboost.this.runOnUiThread(new ChartboostToast(chartboost.this, message));
                    finish();
                }
            });
        }
        else {
            finish();
        }
    }
}
