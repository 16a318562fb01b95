/*
 * Error dialog action for Leaderboard: it retries loadLeaderboard on the load listener's owner,
 * then dismisses that owner's error dialog.
 */
package app.home;

import com.syvatia.zed.Leaderboard;

import app.listeners.ActionCallback;

public final class LeaderboardDialogCallback implements ActionCallback {
    public final Leaderboard.LoadListener host;

    @Override
    public final void onDone() {
        host.owner.loadLeaderboard();
        this.host.owner.errorDialog.dismiss();
    }

    public LeaderboardDialogCallback(Leaderboard.LoadListener host) {
        this.host = host;
    }
}
