/*
 * Resends the tournament answer through the static Tournament.submitAnswer on the owner's
 * tournament, and only then dismisses errorDialog.
 */
package app.games.listeners;

import com.syvatia.zed.games.Tournament;

import app.listeners.ActionCallback;

/**
 * Retry of the answer request (error -9): sends the answer again and closes the dialog.
 */
public final class RetryCallback implements ActionCallback {
    public final TournamentRequestCallback owner;

    public RetryCallback(TournamentRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onDone() {
        Tournament.submitAnswer(owner.tournament);
        owner.tournament.errorDialog.dismiss();
    }
}
