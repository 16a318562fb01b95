/*
 * Runnable that asks the tournament to load a question, so the load can be posted to a handler.
 */
package app.games.listeners;

import com.syvatia.zed.games.Tournament;

public final class TournamentRunnable implements Runnable {
    public final Tournament tournament;

    public TournamentRunnable(Tournament tournament) {
        this.tournament = tournament;
    }

    @Override
    public final void run() {
        tournament.loadQuestion();
    }
}
