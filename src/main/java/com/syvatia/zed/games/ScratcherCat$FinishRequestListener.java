package com.syvatia.zed.games;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ResultListenerAdapter;
import app.games.listeners.ScratcherCatHideProgressTask;
import app.games.listeners.ScratcherCatOkListener;
import app.listeners.SessionCache;
import app.ui.UiUtils;

/**
 * Reply to ScratcherCat.finishCat: the card kinds with the cards owned ("0".."n"), kept in
 * SessionCache under "scratcher_cat". -9 offers a retry.
 */
public class ScratcherCat$FinishRequestListener extends ResultListenerAdapter {
    public final ScratcherCat this$0;

    public ScratcherCat$FinishRequestListener(ScratcherCat owner) {
        this.this$0 = owner;
    }

    @Override
    public void onList(ArrayList<HashMap<String, String>> rows) {
        SessionCache.dataCache.put("scratcher_cat", rows);
        this$0.show(rows);
    }

    @Override
    public void onFailure(int code, String message) {
        this$0.loadingDialog.dismiss();
        new ScratcherCatHideProgressTask(this$0).run();
        if (code == -9) {
            this$0.confirmDialog = UiUtils.showRetryDialog(this$0.confirmDialog, this$0, new ScratcherCatOkListener(this));
            return;
        }
        Toast.makeText(this$0, message, Toast.LENGTH_LONG).show();
    }
}
