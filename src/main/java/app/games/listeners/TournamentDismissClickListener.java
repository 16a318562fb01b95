/*
 * Click handler that only dismisses the tournament's quit dialog, so the dialog must exist before
 * this button can be tapped.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.Tournament;

public final class TournamentDismissClickListener implements View.OnClickListener {
    public final Tournament tournament;
    public TournamentDismissClickListener(Tournament tournament) {
        this.tournament = tournament;
    }
    @Override
    public final void onClick(View view) {
        tournament.quitDialog.dismiss();
    }
}
