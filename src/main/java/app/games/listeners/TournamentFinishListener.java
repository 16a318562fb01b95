package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.TournamentRes;

/**
 * Click handler that finishes the TournamentRes activity; the clicked view is ignored.
 */
public final class TournamentFinishListener implements View.OnClickListener {
    public final TournamentRes activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public TournamentFinishListener(TournamentRes activity) {
        this.activity = activity;
    }
}
