/*
 * Sends the tournament's close button through onBackPressed, so taps and the back key take one
 * path.
 */
package app.games.ui.listeners;

import android.view.View;

import com.syvatia.zed.games.Tournament;

/**
 * The tournament's close button: same as pressing back (asks first once an answer is held).
 */
public final class TournamentCloseClickListener implements View.OnClickListener {
    public final Tournament tournament;

    public TournamentCloseClickListener(Tournament tournament) {
        this.tournament = tournament;
    }

    @Override
    public final void onClick(View view) {
        tournament.onBackPressed();
    }
}
