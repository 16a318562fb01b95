/*
 * Shows an ironSource rewarded video when "info" and "user" are both present; otherwise it
 * finishes. A progress dialog shows until onOpened, which also sets completed, and onClosed
 * finishes. IronSourceVideoDismissTask receives this activity 10000 ms after the call and can read
 * the public completed and progressDialog fields.
 */
package com.syvatia.zed.sdkoffers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.ironsource.IronSource;
import com.syvatia.zed.offers.Offers;

import java.util.HashMap;

import app.offers.callbacks.IronSourceVideoDismissTask;
import app.ui.UiUtils;

/**
 * Activity that shows an ironSource rewarded video for the "app_key" and user; a reward asks
 * Offers to reload the balance. It finishes when the video closes, or after 10 s if none opened.
 */
public class ironsrc_v extends Activity {
    /**
     * Stays false until the video reports opening; the timed dismiss task can check it.
     */
    public boolean completed;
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
            IronSource.show(info.get("app_key"), user, new IronSource.Listener() {
                @Override
                public void onOpened() {
                    completed = true;
                    progressDialog.dismiss();
                }

                @Override
                public void onRewarded() {
                    // Unlike ironsrc_c, the flag is set only when a reward is given, not when the
                    // video opens.
                    Offers.refreshBalance = true;
                }

                @Override
                public void onClosed() {
                    finish();
                }
            });
            // The 10-second timer starts right after show returns.
            new Handler().postDelayed(new IronSourceVideoDismissTask(this), 10000);
        }
        else {
            finish();
        }
    }
}
