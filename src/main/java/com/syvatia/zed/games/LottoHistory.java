/*
 * Loads the player's lotto history in one request and shows it as a list. onCreate calls
 * loadHistory, whose reply reaches LottoHistoryListener through HistoryResponseHandler. Rows fill
 * the list; a -9 failure opens a retry dialog built with a LottoHistoryCallback holding this
 * listener, and any other failure shows a toast.
 */
package com.syvatia.zed.games;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatia.zed.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.HistoryResponseHandler;
import app.api.ResultListenerAdapter;
import app.api.StatsReporter;
import app.games.listeners.CloseClickListener;
import app.games.listeners.LottoHistoryCallback;
import app.ui.UiUtils;

/** The player's past lotto tickets, as rows of the history reply. */
public class LottoHistory extends AppCompatActivity {
    /**
     * Passed to showRetryDialog and reassigned from its return value on each -9 failure.
     */
    public Dialog dialog;
    public Dialog loadingDialog;
    public ListView listView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.game_lotto_history);
        listView = findViewById(R.id.game_lotto_history_list);
        findViewById(R.id.game_lotto_history_close).setOnClickListener(new CloseClickListener(this));
        loadingDialog = UiUtils.createLoadingDialog(this);
        loadHistory();
    }

    public void loadHistory() {
        // Guarded so that a retry while the dialog is still up does not show it a second time.
        if (!loadingDialog.isShowing()) loadingDialog.show();
        String url = getString(R.string.domain_name) + StatsReporter.stringTable[17];
        EncryptedPrefs.requestText(this, url, DeviceIdHelper.getToken(this), new HistoryResponseHandler(new LottoHistoryListener()));
    }

    public class LottoHistoryListener extends ResultListenerAdapter {
        public final LottoHistory outer = LottoHistory.this;

        @Override
        public void onList(ArrayList<HashMap<String, String>> rows) {
            loadingDialog.dismiss();
            // The column keys come from the handler's own key table: entries 1, 3 and 7 fill the
            // two text fields and the date, in that order.
            String[] keys = HistoryResponseHandler.strings;
            // SimpleAdapter reads each row map by those keys; a row without one of them leaves
            // that field empty.
            listView.setAdapter(new SimpleAdapter(outer, rows, R.layout.game_lotto_history_item,
                    new String[]{keys[1], keys[3], keys[7]},
                    new int[]{R.id.game_lotto_history_item_a, R.id.game_lotto_history_item_b, R.id.game_lotto_history_item_date}));
        }

        @Override
        public void onFailure(int code, String message) {
            loadingDialog.dismiss();
            if (code == -9) {
                dialog = UiUtils.showRetryDialog(dialog, outer, new LottoHistoryCallback(this));
                return;
            }
            // Any other failure keeps the screen open and only shows the message.
            Toast.makeText(outer, message, Toast.LENGTH_LONG).show();
        }
    }
}
