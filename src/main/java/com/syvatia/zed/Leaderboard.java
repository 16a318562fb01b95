/*
 * Shows the top-player list from the server when the screen opens. onCreate binds the list and the
 * close button, then loadLeaderboard sends the request with the device token and passes the reply
 * through ResultListHandler to LoadListener. LoadListener fills the ListView with one
 * name-and-score row per entry, or on failure shows either a retry dialog whose callback gets the
 * listener or a toast with the server message.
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
import app.api.ResultListHandler;
import app.api.ResultListenerAdapter;
import app.api.StatsReporter;
import app.ui.UiUtils;
import app.home.LeaderboardCloseListener;
import app.home.LeaderboardDialogCallback;

/**
 * Top players loaded from the server.
 */
public class Leaderboard extends AppCompatActivity {
    /**
     * Kept across failures so each call to showRetryDialog receives the dialog returned by the
     * previous one.
     */
    public Dialog errorDialog;
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaderboard);
        listView = findViewById(R.id.leaderboard_list);
        findViewById(R.id.leaderboard_close).setOnClickListener(new LeaderboardCloseListener(this));
        loadLeaderboard();
    }

    /** Asked on a worker thread; the reply comes back on the main thread. */
    public void loadLeaderboard() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                EncryptedPrefs.requestText(Leaderboard.this, getString(R.string.domain_name) + StatsReporter.stringTable[32],
                        DeviceIdHelper.getToken(Leaderboard.this), new ResultListHandler(new LoadListener()));
            }
        });
    }

    /** Rows "name" and "score"; a network error (-9) offers a retry, other failures a toast. */
    public class LoadListener extends ResultListenerAdapter {
        public final Leaderboard owner = Leaderboard.this;

        @Override
        public void onList(ArrayList<HashMap<String, String>> list) {
            // "name" fills the first line and "score" the second; an entry missing a key shows
            // that line blank.
            listView.setAdapter(new SimpleAdapter(owner, list, android.R.layout.simple_list_item_2,
                    new String[]{"name", "score"}, new int[]{android.R.id.text1, android.R.id.text2}));
        }

        @Override
        public void onFailure(int code, String message) {
            if (code == -9) {
                // The returned dialog replaces the field, so repeated network failures keep
                // passing the same dialog back.
                errorDialog = UiUtils.showRetryDialog(errorDialog, owner, new LeaderboardDialogCallback(this));
            } else {
                Toast.makeText(owner, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
