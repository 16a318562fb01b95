/*
 * Callback for the lotto history screen that reloads the history through the outer activity when
 * an action is done, then dismisses that activity's dialog.
 */
package app.games.listeners;

import com.syvatia.zed.games.LottoHistory.LottoHistoryListener;

import app.listeners.ActionCallback;

public final class LottoHistoryCallback implements ActionCallback {
    public final LottoHistoryListener owner;
    public LottoHistoryCallback(LottoHistoryListener owner) {
        this.owner = owner;
    }
    @Override
    public final void onDone() {
        this.owner.outer.loadHistory();
        this.owner.outer.dialog.dismiss();
    }
}
