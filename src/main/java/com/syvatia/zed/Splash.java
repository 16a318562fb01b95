/*
 * Runs at launch: onCreate reads the default preferences and the device's country, then queues
 * FetchAdIdRunnable and SplashRequestRunnable on AsyncTask's serial executor, so they run one at a
 * time in that order. The reply ends in proceed, which shows a dialog that cannot be dismissed and
 * whose button decides where the user goes next.
 */
package com.syvatia.zed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import app.ui.UiUtils;
import app.home.FetchAdIdRunnable;
import app.home.SplashDialogClickListener;
import app.home.SplashRequestRunnable;

/**
 * Launcher screen: stores the advertising id, sends the start-up check and routes its reply
 * (SplashCallback) to Home, Tos or Login.
 */
public class Splash extends AppCompatActivity {
    public SharedPreferences prefs;
    /**
     * Country of the default locale at creation, e.g. "US".
     */
    public String countryCode;
    public Dialog updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        countryCode = Locale.getDefault().getCountry();
        // One after the other, off the main thread: the id is stored before the request reads it.
        AsyncTask.SERIAL_EXECUTOR.execute(new FetchAdIdRunnable(this));
        startRequest();
    }

    public void startRequest() {
        // Also on the serial executor, so a later call waits behind any task already queued there.
        AsyncTask.SERIAL_EXECUTOR.execute(new SplashRequestRunnable(this));
    }

    /**
     * Shows the reply's message; its button goes on to Home (or Tos) when proceedToHome is true,
     * else to Login.
     */
    public static void proceed(Splash splash, boolean proceedToHome, String message) {
        Dialog dialog = UiUtils.createDialog(splash, R.layout.dialog_splash, 0.8f);
        // Not cancelable, so neither back nor a tap outside closes it; the button is the only way
        // on.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.dialog_splash_desc)).setText(message);
        dialog.findViewById(R.id.dialog_splash_btn).setOnClickListener(new SplashDialogClickListener(splash, dialog, proceedToHome));
        dialog.show();
    }
}
