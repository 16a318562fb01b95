/*
 * Shows a loading dialog and sends one authenticated text request, built from the domain_name
 * string and a table entry, to HistoryResponseHandler. When a list comes back, the list view gets
 * one text row per record; on failure the dialog closes and the server's message appears as a
 * toast.
 */
package com.syvatia.zed.account;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatia.zed.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.account.listeners.RHistoryCloseClickListener;
import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.HistoryResponseHandler;
import app.api.ResultListenerAdapter;
import app.ui.UiUtils;

/** The users who joined with this user's referral code. */
public class rHistory extends AppCompatActivity {
    public ListView list;
    public Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_rhistory);
        list = findViewById(R.id.rhistory_list);
        findViewById(R.id.rhistory_close).setOnClickListener(new RHistoryCloseClickListener(this));
        loadingDialog = UiUtils.createLoadingDialog(this);
        // Only the listener's callbacks dismiss this dialog, so each of them must do it or the
        // dialog stays up.
        loadingDialog.show();
        EncryptedPrefs.requestText(this, getString(R.string.domain_name) + DeviceIdHelper.stringTable[30],
                DeviceIdHelper.getToken(this), new HistoryResponseHandler(new HistoryListener()));
    }

    public class HistoryListener extends ResultListenerAdapter {
        @Override
        public void onList(ArrayList<HashMap<String, String>> rows) {
            loadingDialog.dismiss();
            ArrayList<String> lines = new ArrayList<>();
            for (HashMap<String, String> row : rows) {
                // Each record becomes one line per field value, joined with newlines. HashMap
                // iteration order sets the field order, so for a record with keys name and date
                // the date may come first.
                lines.add(TextUtils.join("\n", row.values()));
            }
            // Every onList call sets a new adapter, so rows from an earlier reply are replaced,
            // not appended.
            list.setAdapter(new ArrayAdapter<>(rHistory.this, android.R.layout.simple_list_item_1, lines));
        }

        @Override
        public void onFailure(int code, String message) {
            loadingDialog.dismiss();
            Toast.makeText(rHistory.this, message, Toast.LENGTH_LONG).show();
        }
    }
}
