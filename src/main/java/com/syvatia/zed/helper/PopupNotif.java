/*
 * Loads the notifications on a worker thread: it requests the domain plus a stringTable path with
 * the device token. JsonMapResponseHandler hands the reply map to LoadListener.onProfile, which
 * stores "unread" and appends one row for each key "0", "1", … in turn. Back returns unread as the
 * result code.
 */
package com.syvatia.zed.helper;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatia.zed.R;

import java.util.HashMap;

import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.JsonMapResponseHandler;
import app.api.ResultListenerAdapter;
import app.api.StatsReporter;
import app.listeners.PopupNotifBackListener;

/**
 * Notifications list. It closes with the unread count as result code (Home's badge).
 */
public class PopupNotif extends AppCompatActivity {
    /**
     * Stays 0 until a reply arrives, so backing out early or after a failure reports 0.
     */
    public int unread;
    /**
     * A plain LinearLayout: rows are only ever appended, never recycled.
     */
    public LinearLayout listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_notif);
        listView = findViewById(R.id.popup_notif_list);
        findViewById(R.id.popup_notif_back).setOnClickListener(new PopupNotifBackListener(this));
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                EncryptedPrefs.requestText(PopupNotif.this, getString(R.string.domain_name) + StatsReporter.stringTable[30],
                        DeviceIdHelper.getToken(PopupNotif.this), new JsonMapResponseHandler(new LoadListener()));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or it would not
        // reach the caller.
        setResult(unread);
        super.onBackPressed();
    }

    /** The reply: "unread" and the notifications under "0".."n". */
    public class LoadListener extends ResultListenerAdapter {
        @Override
        public void onProfile(HashMap<String, String> map) {
            // A missing or non-numeric "unread" makes parseInt throw before any row is added.
            unread = Integer.parseInt(map.get("unread"));
            // The loop stops at the first missing index. For example, keys "0", "1" and "3" give
            // two rows, and "3" is never shown.
            for (int i = 0; map.containsKey(String.valueOf(i)); i++) {
                TextView row = new TextView(PopupNotif.this);
                // Adds 16 px above and below each row's text.
                row.setPadding(0, 16, 0, 16);
                row.setText(map.get(String.valueOf(i)));
                listView.addView(row);
            }
        }

        @Override
        public void onFailure(int code, String message) {
            // The screen stays open with an empty list, and unread stays 0.
            Toast.makeText(PopupNotif.this, message, Toast.LENGTH_LONG).show();
        }
    }
}
