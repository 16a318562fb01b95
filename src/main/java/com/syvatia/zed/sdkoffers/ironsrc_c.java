/*
 * Opens the ironSource offer wall when "info" and "user" are both present; otherwise it finishes.
 * A progress dialog shows until onOpened, which also sets completed and Offers.refreshBalance, and
 * onClosed finishes. IronSourceDismissTask receives this activity 10000 ms after the call and can
 * read the public completed and progressDialog fields.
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

import app.offers.callbacks.IronSourceDismissTask;
import app.ui.UiUtils;

/**
 * Activity that opens the ironSource offer wall for the "app_key" and user; it finishes when the
 * wall closes, or after 10 s if the wall never opened.
 */
public class ironsrc_c extends Activity {
    /**
     * Stays false until the wall reports opening; the timed dismiss task can check it.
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
                    // For the wall the flag is set on opening, since no reward callback is given.
                    Offers.refreshBalance = true;
                }

                @Override
                public void onClosed() {
                    finish();
                }
            });
            // The 10000 ms (10 s) timer starts right after show returns, whether or not the wall
            // has opened yet.
            new Handler().postDelayed(new IronSourceDismissTask(this), 10000);
        }
        else {
            finish();
        }
    }
}
