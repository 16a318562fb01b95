/*
 * Loads a list of records the same way rHistory does, with one authenticated text request through
 * HistoryResponseHandler, and shows each record as one multi-line row. It also hands row taps to
 * WHistoryItemClickListener and gives the screen back and close buttons. The loading dialog stays
 * up until the reply's success or failure callback dismisses it.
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

import app.account.listeners.WHistoryBackClickListener;
import app.account.listeners.WHistoryCloseClickListener;
import app.account.listeners.WHistoryItemClickListener;
import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.HistoryResponseHandler;
import app.api.ResultListenerAdapter;
import app.ui.UiUtils;

/** The user's gift requests; a row opens its full text. */
public class wHistory extends AppCompatActivity {
    public ListView list;
    public Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_whistory);
        list = findViewById(R.id.whistory_list);
        // Until onList sets an adapter the list has no rows, so no tap can reach this listener.
        list.setOnItemClickListener(new WHistoryItemClickListener(this));
        findViewById(R.id.whistory_back).setOnClickListener(new WHistoryBackClickListener(this));
        findViewById(R.id.whistory_close).setOnClickListener(new WHistoryCloseClickListener(this));
        loadingDialog = UiUtils.createLoadingDialog(this);
        loadingDialog.show();
        // The path comes from a different table entry than rHistory uses; the token and handler
        // are the same.
        EncryptedPrefs.requestText(this, getString(R.string.domain_name) + DeviceIdHelper.stringTable[31],
                DeviceIdHelper.getToken(this), new HistoryResponseHandler(new HistoryListener()));
    }

    public class HistoryListener extends ResultListenerAdapter {
        @Override
        public void onList(ArrayList<HashMap<String, String>> rows) {
            loadingDialog.dismiss();
            ArrayList<String> lines = new ArrayList<>();
            for (HashMap<String, String> row : rows) {
                // The field order follows HashMap iteration, not the order of the reply, so the
                // lines of one row may come in any order.
                lines.add(TextUtils.join("\n", row.values()));
            }
            // The adapter's rows are these joined strings, so a tapped position matches the record
            // at the same index in the reply.
            list.setAdapter(new ArrayAdapter<>(wHistory.this, android.R.layout.simple_list_item_1, lines));
        }

        @Override
        public void onFailure(int code, String message) {
            loadingDialog.dismiss();
            Toast.makeText(wHistory.this, message, Toast.LENGTH_LONG).show();
        }
    }
}
