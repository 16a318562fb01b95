/*
 * Shows a list of questions and answers fetched from the server when the screen opens. onCreate
 * binds the list and the close button, then calls loadFaq, which sends the request with the device
 * token and hands the reply through ListCallback to LoadListener. LoadListener fills the ListView
 * with two-line rows, or on failure shows either a retry dialog whose callback gets the listener
 * or a toast with the server message.
 */
package com.syvatia.zed;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.ListCallback;
import app.api.ResultListenerAdapter;
import app.api.StatsReporter;
import app.ui.UiUtils;
import app.home.FaqCloseListener;
import app.home.FaqDialogCallback;

/**
 * Questions and answers loaded from the server.
 */
public class Faq extends AppCompatActivity {
    /**
     * Kept across failures so each call to showRetryDialog receives the dialog returned by the
     * previous one.
     */
    public Dialog errorDialog;
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faq);
        listView = findViewById(R.id.faq_list);
        findViewById(R.id.faq_close).setOnClickListener(new FaqCloseListener(this));
        loadFaq();
    }

    /** Asked on a worker thread; the reply comes back on the main thread. */
    public void loadFaq() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                EncryptedPrefs.requestText(Faq.this, getString(R.string.domain_name) + StatsReporter.stringTable[31],
                        DeviceIdHelper.getToken(Faq.this), new ListCallback(new LoadListener()));
            }
        });
    }

    /** Rows "q" and "a"; a network error (-9) offers a retry, other failures a toast. */
    public class LoadListener extends ResultListenerAdapter {
        public final Faq owner = Faq.this;

        @Override
        public void onList(ArrayList<HashMap<String, String>> list) {
            // Each row map's "q" value fills the first line and "a" the second; a row missing a
            // key gets a blank line there.
            listView.setAdapter(new SimpleAdapter(owner, list, android.R.layout.simple_list_item_2,
                    new String[]{"q", "a"}, new int[]{android.R.id.text1, android.R.id.text2}));
        }

        @Override
        public void onFailure(int code, String message) {
            if (code == -9) {
                errorDialog = UiUtils.showRetryDialog(errorDialog, owner, new FaqDialogCallback(this));
            } else {
                Toast.makeText(owner, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
