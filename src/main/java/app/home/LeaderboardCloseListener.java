/*
 * Click handler that finishes the Leaderboard activity it holds, closing that screen.
 */
package app.home;

import android.view.View;

import com.syvatia.zed.Leaderboard;

public final class LeaderboardCloseListener implements View.OnClickListener {
    public final Leaderboard leaderboard;

    @Override
    public final void onClick(final View v) {
        this.leaderboard.finish();
    }

    public LeaderboardCloseListener(Leaderboard leaderboard) {
        this.leaderboard = leaderboard;
    }
}
