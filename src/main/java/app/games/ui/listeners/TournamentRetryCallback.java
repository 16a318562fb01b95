/*
 * Starts loadQuestion on the Tournament first and only then dismisses errorDialog.
 */
package app.games.ui.listeners;

import com.syvatia.zed.games.Tournament;

import app.listeners.ActionCallback;

/**
 * Retry of the question request (error -9): loads the question again and closes the dialog.
 */
public final class TournamentRetryCallback implements ActionCallback {
    public final Tournament tournament;

    public TournamentRetryCallback(Tournament tournament) {
        this.tournament = tournament;
    }

    @Override
    public final void onDone() {
        tournament.loadQuestion();
        tournament.errorDialog.dismiss();
    }
}
