/*
 * Dismisses quitDialog before finishing the Tournament activity, so the dialog is not left
 * attached to a finishing window.
 */
package app.games.ui.listeners;

import android.view.View;

import com.syvatia.zed.games.Tournament;

/**
 * "Yes" of the tournament's quit dialog: closes the dialog and leaves the tournament.
 */
public final class TournamentQuitClickListener implements View.OnClickListener {
    public final Tournament tournament;

    public TournamentQuitClickListener(Tournament tournament) {
        this.tournament = tournament;
    }

    @Override
    public final void onClick(View view) {
        tournament.quitDialog.dismiss();
        tournament.finish();
    }
}
