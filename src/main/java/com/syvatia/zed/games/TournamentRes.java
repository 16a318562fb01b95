/*
 * Fetches the tournament results with one request and shows them as plain text in a single
 * TextView. onCreate wires the close button and calls loadResult. Its reply reaches
 * TournamentResListener through ResultListHandler, whose key table names the columns read from
 * each row. A -9 failure opens a retry dialog built with TournamentResCallback, and any other
 * failure shows a toast.
 */
package com.syvatia.zed.games;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatia.zed.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.ResultListHandler;
import app.api.ResultListenerAdapter;
import app.api.StatsReporter;
import app.ui.UiUtils;
import app.games.listeners.TournamentFinishListener;
import app.games.listeners.TournamentResCallback;

/**
 * Tournament results: one line a row of the result list, the first row being the header.
 */
public class TournamentRes extends AppCompatActivity {
    public Dialog loadingDialog;
    public Dialog resultDialog;
    public TextView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_tour_res);
        listView = findViewById(R.id.game_tour_res_list);
        findViewById(R.id.game_tour_res_close).setOnClickListener(new TournamentFinishListener(this));
        loadingDialog = UiUtils.createLoadingDialog(this);
        loadResult();
    }

    public void loadResult() {
        // Guarded so that a retry while the dialog is still up does not show it again.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String domain = getString(R.string.domain_name);
        EncryptedPrefs.requestText(this, domain + StatsReporter.stringTable[2], DeviceIdHelper.getToken(this),
                new ResultListHandler(new TournamentResListener()));
    }

    /** The listener of loadResult's request; TournamentResCallback retries it through outer. */
    public class TournamentResListener extends ResultListenerAdapter {
        public final TournamentRes outer = TournamentRes.this;

        @Override
        public void onList(ArrayList<HashMap<String, String>> rows) {
            loadingDialog.dismiss();
            StringBuilder text = new StringBuilder();
            String[] keys = ResultListHandler.keys;
            // Row 0 gives two columns (keys 7 and 4), and every other row three (keys 5, 1 and 8).
            // Each line is joined with two spaces and ends with a newline; an empty reply leaves
            // the text empty.
            for (int i = 0; i < rows.size(); i++) {
                HashMap<String, String> row = rows.get(i);
                String[] columns = i == 0 ? new String[]{row.get(keys[7]), row.get(keys[4])}
                        : new String[]{row.get(keys[5]), row.get(keys[1]), row.get(keys[8])};
                text.append(TextUtils.join("  ", columns)).append('\n');
            }
            // The whole text is replaced, so a successful retry does not append to an earlier
            // result.
            listView.setText(text);
        }

        @Override
        public void onFailure(int code, String reason) {
            loadingDialog.dismiss();
            if (code == -9) {
                resultDialog = UiUtils.showRetryDialog(resultDialog, outer, new TournamentResCallback(this));
            } else {
                // Other codes leave the current text as it is and only show the reason.
                Toast.makeText(outer, reason, Toast.LENGTH_LONG).show();
            }
        }
    }
}
