/*
 * Shows a Vungle rewarded video when the "info" map and "user" are both present; otherwise it
 * finishes at once. The listener ties the rest together: a reward sets Offers.refreshBalance,
 * closing finishes, and a failure toasts through VungleToast and then finishes.
 */
package com.syvatia.zed.sdkoffers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vungle.Vungle;
import com.syvatia.zed.offers.Offers;

import java.util.HashMap;

import app.offers.callbacks.VungleToast;
import app.ui.UiUtils;

/**
 * Activity that shows a Vungle rewarded video for the "app_id", "placement_id" and user; a reward asks
 * Offers to reload the balance, the video's close finishes it, a failure is toasted.
 */
public class vungle extends Activity {
    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        Intent intent = getIntent();
        HashMap<String, String> info = UiUtils.getMapExtra(intent, "info");
        String user = intent.getStringExtra("user");
        if (info != null && user != null) {
            Vungle.showRewardedVideo(info.get("app_id"), info.get("placement_id"), user, new Vungle.Listener() {
                @Override
                public void onRewarded() {
                    // The flag is set only on an actual reward.
                    Offers.refreshBalance = true;
                }

                @Override
                public void onClosed() {
                    finish();
                }

                @Override
                public void onFailed(String message) {
                    // The toast is queued on the UI thread, and finish is called right after it.
                    vungle.this.runOnUiThread(new VungleToast(vungle.this, message));
                    finish();
                }
            });
        }
        else {
            finish();
        }
    }
}
