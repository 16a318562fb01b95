/*
 * Callback for the tournament results screen that reloads the result through the outer activity
 * when an action is done, then dismisses its result dialog.
 */
package app.games.listeners;

import com.syvatia.zed.games.TournamentRes.TournamentResListener;

import app.listeners.ActionCallback;

public final class TournamentResCallback implements ActionCallback {
    public final TournamentResListener owner;
    public TournamentResCallback(TournamentResListener owner) {
        this.owner = owner;
    }
    @Override
    public final void onDone() {
        this.owner.outer.loadResult();
        this.owner.outer.resultDialog.dismiss();
    }
}
