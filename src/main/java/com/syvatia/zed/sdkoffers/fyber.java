/*
 * Starts the Sdk with the app id and security token from the intent's "info" map and the "user"
 * extra, then requests an intent through ActivityLauncher. On a result it starts that intent,
 * schedules FyberFinishTask one second later and sets Offers.refreshBalance. On a request error it
 * dismisses the dialog, toasts the message and finishes, and any exception during setup is toasted
 * and also finishes.
 */
package com.syvatia.zed.sdkoffers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.syvatia.zed.offers.Offers;

import java.util.HashMap;

import app.util.StringDecoder;
import app.ui.UiUtils;
import app.net.Sdk;
import app.offers.callbacks.FyberFinishTask;
import app.offers.callbacks.FyberToast;
import app.net.callback.ActivityLauncher;
import app.net.callback.IntentResultListener;
import app.net.callback.RequestError;

public class fyber extends Activity {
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

            try {
                // The setup order is create, security token, user id, then start, all before the
                // launcher is built.
                Sdk sdk = Sdk.create(info.get("app_id"), this);
                sdk.setSecurityToken(info.get("security_token"));
                sdk.setUserId(user);
                sdk.start();
                IntentResultListener listener = new AdListener() {
                    @Override
                    public void onIntentResult(Intent intent) {
                        fyber.this.startActivity(intent);
                        // new Handler() uses the looper of the thread running this callback;
                        // FyberFinishTask receives the listener and reaches the activity through
                        // its outer field.
                        new Handler().postDelayed(new FyberFinishTask(this), 1000);
                        // The static flag is set right after the intent is started, before the
                        // delayed task runs.
                        Offers.refreshBalance = true;
                    }

                    @Override
                    public void onRequestError(RequestError err) {
                        // The isShowing guard avoids dismissing a dialog that is already gone.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        fyber.this.runOnUiThread(
                                new FyberToast(fyber.this,
                                StringDecoder.builder("").append(err.message).
                                toString()));
                        finish();
                    }
                };
                ActivityLauncher activityLauncher = new ActivityLauncher(listener);
                activityLauncher.launch(this);
            }
            catch (Exception e) {
                Toast.makeText(this, StringDecoder.builder("").append(e.getMessage()).toString(), Toast.LENGTH_LONG).show();
                finish();
            }
        }
        else {
            // Missing extras close the activity before any Sdk call.
            finish();
        }

    }

    /** The wall listener; FyberFinishTask closes this activity through outer. */
    public abstract class AdListener implements IntentResultListener {
        public final fyber outer = fyber.this;
    }
}
