/*
 * Starts the Persona.ly SDK when "info" and "user" are both present; otherwise it finishes. It
 * keeps a PlacementListener that toasts placement errors, sets the SDK's user id, then calls
 * initialize with an InitHandler that holds the info map. On an init error the handler toasts and
 * finishes the activity.
 */
package com.syvatia.zed.sdkoffers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import app.offers.callbacks.PersonalyToast;
import app.ui.UiUtils;
import persona.sdk.PersonaSdk;
import persona.sdk.listener.PlacementListener;
import persona.sdk.model.SdkError;

/**
 * Activity that initializes the Persona.ly SDK with the "app_id" and the user; on success the SDK
 * opens the offer wall of the "placement_id" and finishes this screen. Errors are toasted.
 */
public class personaly extends Activity {
    /**
     * Kept in a field so the listener lives as long as this activity.
     */
    public PlacementListener listener;

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        Intent intent = getIntent();
        HashMap<String, String> info = UiUtils.getMapExtra(intent, "info");
        String user = intent.getStringExtra("user");
        if (info != null && user != null) {
            listener = new PlacementListener() {
                @Override
                public void onError(SdkError error) {
                    personaly.this.runOnUiThread(new PersonalyToast(personaly.this, error.getMessage()));
                }
            };
            // The user id is set before initialize runs, so it is already in place during startup.
            PersonaSdk.settings.userId = user;
            PersonaSdk.initialize(this, info.get("app_id"), new InitHandler(info));
        }
        else {
            finish();
        }
    }

    /** The init callback; the SDK reads the placement from capturedParams and closes owner. */
    public class InitHandler implements PersonaSdk.InitCallback {
        public final personaly owner = personaly.this;
        /**
         * The same info map that onCreate read, including "placement_id".
         */
        public final Map<String, String> capturedParams;

        public InitHandler(Map<String, String> capturedParams) {
            this.capturedParams = capturedParams;
        }

        public void onError(Throwable error) {
            // The toast is queued on the UI thread, and the finish follows right away.
            owner.runOnUiThread(new PersonalyToast(owner, error.getMessage()));
            owner.finish();
        }
    }
}
